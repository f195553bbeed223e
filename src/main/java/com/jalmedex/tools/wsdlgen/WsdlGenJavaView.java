/*
 * Builds the panel where the user lists the helper JAR files the chosen components need, with an
 * optional WSML generation checkbox below it. The constructor stores the bundle and separator,
 * then runs jbInit to create the borders, the JAR chooser and the file lister. It then runs
 * InitResources to replace default label text with localized text. Any exception from either is
 * printed, and the panel is left as far as it got. The list is registered under the property
 * type+"helpers", so each component type keeps its own JAR list, and AdvancedOptionsAction opens
 * the advanced options dialog on the same model.
 */
package com.jalmedex.tools.wsdlgen;

import com.jalmedex.capestudio.common.gui.widget.CC_List;
import com.jalmedex.tools.JDialogView;
import com.jalmedex.tools.JPanelView;
import com.jalmedex.tools.ResourceAction;
import com.jalmedex.tools.SwingToolModel;
import com.jalmedex.tools.ToolsFileFilter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public class WsdlGenJavaView extends JPanelView implements WsdlGenConstants {
    
    public CC_List jList_Libraries  = new CC_List();
    
    String type="";

    /**
     * One spacing value drives both the insets (5 on every side) and the 5x0 horizontal spacer.
     */
    private final int space = 5;
    private final Insets insets = new Insets(space, space, space, space);
    private final Dimension horizdim = new Dimension(space, 0);
    private boolean showWsmlBox = true;
    /**
     * Runs during field initialization, after super(model) returns but before the constructor
     * body, so its title, filter and selection settings are applied later in jbInit.
     */
    private JFileChooser chooser = createJFileChooser();
    JPanel jPanel_Libraries = null;
    JPanel jPanel_WSMLCheck = null;
    private String strName = null;

    private ResourceBundle resources;
    private char sep;

    JPanel jPanel_LibsHolder = new JPanel();
    JPanel jPanel_WSMLHolder = new JPanel();
    Border border1;
    TitledBorder titledBorder1;
    Border border2;
    Border border3;
    TitledBorder titledBorder3;
    BorderLayout borderLayout1 = new BorderLayout();
    BorderLayout borderLayout2 = new BorderLayout();
    BorderLayout borderLayout4 = new BorderLayout();
    Border border4;
    Border border5;
    Border border7;
    JLabel jLabel1 = new JLabel();

    public WsdlGenJavaView(String type) {
        this(null, WsdlGenUtils.getResources(),true,type);
    }

    public WsdlGenJavaView(SwingToolModel model, ResourceBundle resources, String type) {
        this(model,resources,true,type);
    }

    public WsdlGenJavaView(SwingToolModel model, ResourceBundle resources, boolean showWsmlBox, String type) {
        super(model);
        super.SetProject( CapeStudioLive.project);
        this.resources = resources;
        // Only the first character of the bundle entry is used as the separator.
        sep = resources.getString("resource_name_seperator").charAt(0);
        this.showWsmlBox = showWsmlBox;
        this.type = type;
        try {
            jbInit();
            // InitResources must follow jbInit, which creates titledBorder3; called first,
            // setTitle would hit a null border.
            InitResources();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
    /**
     Initialize all user interface labels - especially those that 
     can be internalised
     */
    void InitResources()
    {
      titledBorder3.setTitle(" "+ resources.getString("helpers")+" ");
      jLabel1.setText(resources.getString("HELPER_JARS_TEXT"));
    }


    /**
     * initialization of objects
     */
    private void jbInit() throws Exception {
        jList_Libraries.Init();
        chooser.setDialogTitle( resources.getString("helpers-dialog--title"));
        chooser.setFileFilter( new ToolsFileFilter("jar") );
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        chooser.setMultiSelectionEnabled(true);
        // The files-only, multi-select chooser, filtered to "jar", feeds the lister; with type ""
        // the property is just "helpers".
        jPanel_Libraries = (JPanel) createFileLister(type+"helpers", chooser,true,jList_Libraries);
        border1 = BorderFactory.createEtchedBorder( Color.white, new Color(142, 142, 142));
        titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder( Color.white,new Color(142, 142, 142)),
                                         " WSML ");
        border2 = BorderFactory.createEtchedBorder( Color.white, new Color(142, 142, 142));
        border3 = BorderFactory.createEtchedBorder( Color.white, new Color(142, 142, 142));
        titledBorder3 = new TitledBorder(BorderFactory.createEtchedBorder( Color.white,new Color(142, 142, 142)),
                                                           " Required Libraries ");
        // The WSML box gets a titled etched border with 5 pixels of padding on the left, bottom
        // and right, while the libraries box below pads only the left and right.
        border4 = BorderFactory.createCompoundBorder(
									 		titledBorder1,
									 		BorderFactory.createEmptyBorder(0,5,5,5)
									 	);
        border5 = BorderFactory.createCompoundBorder(
                                    new TitledBorder(BorderFactory.createEtchedBorder( Color.white,new Color(142, 142, 142)),
                                                           " Required Libraries "),
									 	BorderFactory.createEmptyBorder(0,5,0,5)
                                    );
        border7 = BorderFactory.createEmptyBorder(1,1,1,1);
        jPanel_LibsHolder.setBorder(border5);
        // Under BorderLayout the centre panel still fills the leftover space, so the 1x1 preferred
        // size only keeps the JAR list from inflating this panel's own preferred size.
        jPanel_LibsHolder.setPreferredSize(new Dimension(1, 1));
        jPanel_LibsHolder.setLayout(borderLayout2);
        this.setLayout(borderLayout1);
        this.setBorder(border7);
        // Default English text, replaced by the bundle's HELPER_JARS_TEXT in InitResources.
        jLabel1.setText("Add JAR files required by the chosen components");
        jPanel_Libraries.setPreferredSize(new Dimension(1, 1));
        jPanel_LibsHolder.add(jPanel_Libraries, BorderLayout.CENTER);
        jPanel_LibsHolder.add(jLabel1, BorderLayout.NORTH);
        this.add(jPanel_LibsHolder, BorderLayout.CENTER);
        
        // When showWsmlBox is false the WSML holder is never added and jPanel_WSMLCheck stays
        // null.
        if (showWsmlBox) {
            jPanel_WSMLHolder.setBorder(border4);
            jPanel_WSMLHolder.setLayout(borderLayout4);
            // The WSML checkbox starts selected and is bound to "generate-wsml".
            jPanel_WSMLCheck =
                (JPanel) createInfoJCheckBox(
                    "generate-wsml",
                    resources.getString("generate-wsml"),
                    resources.getString("generate-wsml-info"),
                    true);
            jPanel_WSMLHolder.add(jPanel_WSMLCheck,BorderLayout.CENTER);
            this.add(jPanel_WSMLHolder,BorderLayout.SOUTH);
        }
    }


    /**
     * Wraps a checkbox, bound to the property and set to the given initial state, in an info box
     * with no title.
     */
    public Component createInfoJCheckBox (String property, String text, String info, boolean selected) {
        return createInfoBox(null, info, createJCheckBox(property, text, selected));
    }

    /*
     * opens the advanced options dialog, created on first use
     */
    public static class AdvancedOptionsAction extends ResourceAction {

        private final WsdlGenJavaView owner;
        private JDialogView dialog;
        public AdvancedOptionsAction (WsdlGenJavaView owner, String property, ResourceBundle resources) {
            super(property, resources);
            this.owner = owner;
        }
        public void actionPerformed (ActionEvent e) {
            // The dialog is built on the first action and reused afterwards, so later changes to
            // the owner's window do not re-parent it.
            if ( dialog == null ) {
                JPanelView view = new WsdlGenJavaAdvancedView(resources);
                // The dialog is owned by the panel's top-level Frame or Dialog when there is one;
                // otherwise the cast null selects the Frame constructor and the dialog has no
                // owner.
                Container parent = owner.getTopLevelAncestor();
                if ( parent instanceof Frame )
                    dialog = new JDialogView(
                            (Frame)parent, view, owner.model, "advanced-options", resources);
                else if ( parent instanceof Dialog )
                    dialog = new JDialogView(
                            (Dialog)parent, view, owner.model, "advanced-options", resources);
                else
                    dialog = new JDialogView(
                            (Frame)null, view, owner.model, "advanced-options", resources);
            } 
            dialog.setVisible(true);
        }
    }
    /**
     * Sets the component's preferred and maximum heights to the given value and keeps their
     * widths, e.g. height 24 on a 200x30 preferred size gives 200x24.
     */
    private void setHeight(int height, JComponent comp)
    {
		Dimension min = comp.getMinimumSize();
		min.height = height;
		Dimension pre = comp.getPreferredSize();
		pre.height = height;
		comp.setPreferredSize(pre);
		Dimension max = comp.getMaximumSize();
		max.height = height;
		comp.setMaximumSize(max);
    }

    public static void main(String[] args) {
            
    }
}
