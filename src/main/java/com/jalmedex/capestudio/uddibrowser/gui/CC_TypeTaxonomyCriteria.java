/*
 * Lets the user pick the type taxonomy tModels to match on in a search: a list shows the chosen
 * names and an Edit button opens a selection dialog. The chosen references live in a
 * TModelInfosHolder kept in tmodels, which callers read with getValue and replace with setValue.
 * Pressing Edit runs edit, which finds an owner window, passes the current holder to
 * CC_ListSelectionDialog, stores the holder the dialog returns, and refills the list model with
 * that holder's names.
 */
package com.jalmedex.capestudio.uddibrowser.gui;

import com.jalmedex.capestudio.common.gui.Button;
import com.jalmedex.capestudio.uddibrowser.client.TModelLists;
import com.jalmedex.capestudio.uddibrowser.client.holder.TModelInfosHolder;
import com.jalmedex.capestudio.uddibrowser.client.util.UDDIObjectStringifier;
import com.jalmedex.capestudio.uddibrowser.gui.util.UDDIBrowserResourceBundle;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.Border;

/**
 * This component allows a user to select which Type Taxonomy references
 * to use when searching.
 */
public class CC_TypeTaxonomyCriteria extends JPanel
{
    /**
     * Same lazy, name-based Class lookup as the logger in CC_ServiceDetails, cached in
     * typeTaxonomyCriteriaClass.
     */
    private static final Logger logger = 
    			LogControl.getLogger(CC_TypeTaxonomyCriteria.typeTaxonomyCriteriaClass == null ?
			    	typeTaxonomyCriteriaClass =
					loadClass("com.jalmedex.capestudio.uddibrowser.gui.CC_TypeTaxonomyCriteria") :
					CC_TypeTaxonomyCriteria.typeTaxonomyCriteriaClass);
    /**
     * Current selection. The constructor creates it empty, and both setValue and every edit
     * replace it. The constructor assigns it only after jbInit returns, so it stays null if jbInit
     * throws.
     */
    private TModelInfosHolder tmodels;
    /**
     * Static, so all instances share one field, and each construction reassigns it in jbInit.
     */
    private static UDDIBrowserResourceBundle resourceBundle;

    private JPanel           infoComponentsJPanel = new JPanel();
    private BorderLayout     mainBorderLayout = new BorderLayout();
    private BorderLayout     infoComponentsBorderLayout = new BorderLayout();
    private JPanel           criteriaJPanel = new JPanel();
    private BorderLayout     descriptionBorderLayout = new BorderLayout();
    private JPanel           selectedJPanel = new JPanel();
    private BorderLayout     selectedBorderLayout = new BorderLayout();
    private Border           criteriaBorder;
    private JPanel           buttonJPanel = new JPanel();
    private JPanel           buttonEastJPanel = new JPanel();
    private Button           editButton = new Button();
    private BorderLayout     buttonJPanelBorderLayout = new BorderLayout();
    private JList            addJList = new JList();
    private JPanel           detailsCenterJPanel = new JPanel();
    private BorderLayout     detailsCenterJPanelBorderLayout = new BorderLayout();
    private JScrollPane      addListJScrollPane = new JScrollPane();
    private JPanel           addListJPanel = new JPanel();
    private BorderLayout     addListJPanelBorderLayout = new BorderLayout();
    private JLabel           descriptionJLabel = new JLabel();
    private Border           listBorder;
    /**
     * Backs addJList and holds only the tModel names for display; the references themselves stay
     * in tmodels.
     */
    private CC_ListModel      listModel = new CC_ListModel();
    static Class             typeTaxonomyCriteriaClass;


    /**
     * Construct a new TypeTaxonomyCriteria component.
     */
    public CC_TypeTaxonomyCriteria()
    {
        // Exceptions from jbInit are logged rather than rethrown, so the constructor returns
        // normally even when the layout failed.
        try
        {
            jbInit();
            tmodels = new TModelInfosHolder();
        }
        catch (Exception ex)
        {
            logger.exception(ex, "Exception creating " +
                                    getClass().getName());
        }
    }

    /**
     * Gets the current Type Taxonomy references in the component
     *
     * @return a <code>TModelInfosHolder</code> instance containing the 
     * TModelInfo objects that represent the references to the selected
     * type taxonomies.
     */
    public TModelInfosHolder getValue()
    {
        // Returns the field itself, not a new holder.
        return tmodels;
    }

    /**
     * Set the <code>TModelInfosHolder</code> instance for use in this component.
     *
     * @param value The TModelInfosHolder with which to initialise this 
     *              component.
     */
    public void setValue(TModelInfosHolder value)
    {
        // Wraps value in a new holder through its constructor. The names shown in the list are not
        // touched here; they are rebuilt only when edit runs.
        tmodels = new TModelInfosHolder(value);
    }

    /**
     * Nesting from outer to inner: this panel holds the etched infoComponentsJPanel, which holds
     * criteriaJPanel with a 4-pixel margin on the top, left and bottom. The CENTER of
     * criteriaJPanel carries the label above the scrolling list. Its SOUTH carries the Edit
     * button, pushed to the right edge by the EAST slot of buttonJPanel.
     */
    private void jbInit() throws Exception
    {
        // Must run before the button, tooltip and label texts below are looked up.
        resourceBundle = UDDIBrowserResourceBundle.getHandle();

        criteriaBorder = BorderFactory.createEmptyBorder(4,4,4,0);
        listBorder = BorderFactory.createEmptyBorder(0,0,0,4);

        this.setLayout(mainBorderLayout);
        this.setPreferredSize(new Dimension(200, 100));

        infoComponentsJPanel.setBorder(BorderFactory.createEtchedBorder());
        criteriaJPanel.setBorder(criteriaBorder);

        buttonJPanel.setLayout(buttonJPanelBorderLayout);
        editButton.setText(resourceBundle.getResourceString("BUTTON_TEXT_EDIT"));
        editButton.setFont(ComponentHelper.CC_TEXT_FIELD_FONT);
        editButton.setToolTipText(
                        resourceBundle.getResourceString("TOOLTIP_EDIT_TYPE_TAXONOMY"));

        detailsCenterJPanel.setLayout(detailsCenterJPanelBorderLayout);
        addListJScrollPane.setPreferredSize(new Dimension(200, 132));
        addListJPanel.setLayout(addListJPanelBorderLayout);

        descriptionJLabel.setText(
                        resourceBundle.getResourceString(
                                        "LABEL_TYPE_TAXONOMIES_TO_MATCH_ON"));
        descriptionJLabel.setFont(ComponentHelper.CC_LABEL_FONT);
        descriptionJLabel.setForeground(ComponentHelper.CC_LABEL_COLOR);
        addListJPanel.setBorder(listBorder);

        this.add(infoComponentsJPanel, BorderLayout.CENTER);
        infoComponentsJPanel.setLayout(infoComponentsBorderLayout);
        infoComponentsJPanel.add(criteriaJPanel, BorderLayout.CENTER);
        criteriaJPanel.setLayout(descriptionBorderLayout);
        selectedJPanel.setLayout(selectedBorderLayout);

        selectedJPanel.add(detailsCenterJPanel, BorderLayout.CENTER);
        detailsCenterJPanel.add(addListJPanel, BorderLayout.CENTER);
        addListJPanel.add(addListJScrollPane, BorderLayout.CENTER);
        detailsCenterJPanel.add(descriptionJLabel, BorderLayout.NORTH);
        // The list goes into the viewport, so it scrolls once the names outgrow the 132-pixel
        // preferred height of the scroll pane.
        addListJScrollPane.getViewport().add(addJList, null);

        criteriaJPanel.add(buttonJPanel, BorderLayout.SOUTH);
        buttonJPanel.add(buttonEastJPanel, BorderLayout.EAST);
        buttonEastJPanel.add(editButton, null);


        criteriaJPanel.add(selectedJPanel, BorderLayout.CENTER);

        addJList.setModel(listModel);
        addJList.setBackground(
                        ComponentHelper.CC_TABLE_INFO_COLOR);

        // The listener only forwards to editButtonActionPerformed, which calls edit.
        editButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                editButtonActionPerformed();
            }
        });

    }

    /**
     * Choosing the dialog's owner: with no containing window, or one that is neither a JFrame nor
     * a JDialog, a new frame from ComponentHelper becomes the parent, and its title differs
     * between those two cases. A JFrame or JDialog ancestor is used directly. In every case the
     * dialog gets the current tmodels, a fresh TModelLists and the label "Type Taxonomy".
     */
    private void edit()
    {
        CC_ListSelectionDialog dialog = null;
        TModelLists tmodelLists = new TModelLists();
        Window mainWindow = ComponentHelper.getMainWindow(this);

        if(mainWindow == null)
        {
            dialog = new CC_ListSelectionDialog(
                            ComponentHelper.createMainFrame(
                                            "Select Type Taxonomies",
                                            new JPanel()),
                            tmodels,
                            tmodelLists,
                            "Type Taxonomy");
        }
        else
        {
            if(mainWindow instanceof JFrame)
            {
                dialog = new CC_ListSelectionDialog((JFrame)mainWindow,
                                                       tmodels,
                                                       tmodelLists,
                                                       "Type Taxonomy");
            }
            else if(mainWindow instanceof JDialog)
            {
                dialog = new CC_ListSelectionDialog((JDialog)mainWindow,
                                                       tmodels,
                                                       tmodelLists,
                                                       "Type Taxonomy");
            }
            else
            {
                dialog = new CC_ListSelectionDialog(
                                ComponentHelper.createMainFrame(
                                               "Select Categories",
                                               new JPanel()),
                                tmodels,
                                tmodelLists,
                                "Type Taxonomy");
            }
        }

        // The dialog's result replaces tmodels outright. The cast throws ClassCastException if
        // showDialog returns anything other than a TModelInfosHolder.
        tmodels = 
            (TModelInfosHolder)dialog.showDialog();

        // The guard avoids building the stringified tModel list when debug output is off.
        if(logger.isDebugEnabled())
            logger.debug(
              UDDIObjectStringifier.getTModelInfos(tmodels.getTModelInfos()));

        String names[] = tmodels.getTModelNames();

        // Clearing first stops names from piling up across edits. For example, with A already
        // shown, choosing A and B leaves exactly A then B in the list.
        listModel.removeAllElements();

        for(int i = 0; i < names.length; i++)
        {
            listModel.addElement(names[i]);
        }
    }

    /**
     * Called only by the Edit button's listener.
     */
    private void editButtonActionPerformed()
    {
        edit();
    }

    /**
     * This is a test of this class.
     * You invoke it like this:<br>
     * <code>java CC_TypeTaxonomyCriteria</code>
     */
    public static void main(String[] args)
    {

        final String OPENER_FRAME_NAME = "Examplesoft TypeTaxonomy Criteria";

        // Shows the component alone in a frame from ComponentHelper, starting with the holder the
        // constructor made.
        CC_TypeTaxonomyCriteria opener = new CC_TypeTaxonomyCriteria();

        ComponentHelper.createMainFrame(
                    OPENER_FRAME_NAME,
                    300,
                    400,
                    opener).show();
    }

    /**
     * Same as in CC_ServiceDetails: a missing class becomes NoClassDefFoundError, so class
     * initialization fails with that Error.
     */
    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }


}
