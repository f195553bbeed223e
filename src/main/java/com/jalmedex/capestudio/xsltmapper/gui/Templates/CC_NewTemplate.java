/*
 * A modal Swing dialog that creates or edits a named template through the shared
 * CapeStudioLive.rulesManager. A caller uses a Show overload, which stores the result node,
 * template name and custom flag, then runs Init. Init sets up the manager and builds the bottom
 * half of the split pane, then displays the dialog and blocks until it is disposed. While open,
 * the parameter table, the value text area and the calculator windows opened by the Set buttons
 * push edits into rulesManager. OK validates the name and, for complex types, the XSLT body, then
 * saves with addTemplate. Show returns null after Cancel or a window close; otherwise it returns a
 * Vector holding the Apply checkbox state.
 */
package com.jalmedex.capestudio.xsltmapper.gui.Templates;

import com.jalmedex.capestudio.common.gui.Button;
import com.jalmedex.capestudio.common.gui.NameTextField;
import com.jalmedex.capestudio.common.gui.syntax.BaseTextAreaDefaults;
import com.jalmedex.capestudio.common.gui.syntax.EditTextArea;
import org.syntax.jedit.tokenmarker.XMLTokenMarker;
import com.jalmedex.capestudio.common.gui.util.ComponentUtils;
import com.jalmedex.capestudio.common.xml.dom.XMLFragmentContent;
import com.jalmedex.capestudio.common.xml.dom.XSLTContent;
import com.jalmedex.capestudio.xsltmapper.config.CapeStudioProperties;
import com.jalmedex.capestudio.xsltmapper.gui.CC_MsgBox;
import com.jalmedex.capestudio.xsltmapper.gui.CC_Node;
import com.jalmedex.capestudio.xsltmapper.gui.CC_Table;
import com.jalmedex.capestudio.xsltmapper.gui.Calculator.CalculatorUIFrame;
import com.jalmedex.capestudio.xsltmapper.gui.CapeStudioLive;
import com.jalmedex.capestudio.xsltmapper.gui.MainFrame;
import com.jalmedex.capestudio.xsltmapper.util.Location;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class CC_NewTemplate extends  JDialog  implements ActionListener 
{
  /**
   * Null means the dialog creates a new template; a name means an existing template is being
   * edited. Init and SetTableProperties branch on this.
   */
  String 					templateName=null;
  /**
   * True for custom templates. A custom template always gets an editable body area and the
   * "Template Body:" label instead of "Value:".
   */
  boolean 				boolCustom=false;
  
  /**
   * Copied from the result node passed to Show; it decides whether the Apply checkbox can be
   * ticked. When Show gets a null node, the previous value is kept.
   */
  boolean 				boolSelectedNodeEnabled=false;
  /**
   * Null when no result node was given. Init, the calculator buttons and the Apply checkbox logic
   * all treat null as "no node context".
   */
  Location 				resultNodeLocation;
  /**
   * Always equals templateName != null after Show. It is passed to isExistingTemplate and
   * addTemplate so that an edited template can keep its own name.
   */
  boolean 				boolEditTemplateMode=false;
  /**
   * Set in Init from the result node (new template) or from the template itself (edit). It chooses
   * the bottom-panel layout, the XML well-formedness check on OK, and the addTemplate overload.
   */
  boolean 				boolComplexType=false;

	/**
	 * Becomes true only through the Cancel button or closing the window; Show reads it after the
	 * modal show() returns to decide between null and a result Vector.
	 */
	boolean boolCancel=false;
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel jPanel_MAIN = new JPanel();
  BorderLayout borderLayout2 = new BorderLayout();
  JPanel jPanel_CENTER = new JPanel();
  JPanel jPanel_NORTH = new JPanel();
  BorderLayout borderLayout4 = new BorderLayout();
  JPanel jPanel1 = new JPanel();
  JPanel jPanel2 = new JPanel();
  JPanel jPanel_S = new JPanel();
  BorderLayout borderLayout3 = new BorderLayout();
  JPanel jPanel3 = new JPanel();
  JButton jButton_Cancel = new JButton();
  Button jButton_OK = new Button();
  JPanel jPanel4 = new JPanel();
  JPanel jPanel5 = new JPanel();
  GridLayout gridLayout1 = new GridLayout();
  JSplitPane jSplitPane1 = new JSplitPane();
  JPanel jPanel_TOP = new JPanel();
  JPanel jPanel_BOTTOM = new JPanel();
  BorderLayout borderLayout5 = new BorderLayout();
  BorderLayout borderLayout6 = new BorderLayout();
  JPanel jPanel13_C = new JPanel();
  BorderLayout borderLayout11 = new BorderLayout();
  JLabel jLabel5 = new JLabel();
  BorderLayout borderLayout17 = new BorderLayout();
  JPanel jPanel24 = new JPanel();
  BorderLayout borderLayout18 = new BorderLayout();
  JPanel jPanel27 = new JPanel();
  JPanel jPanel28 = new JPanel();
  BorderLayout borderLayout19 = new BorderLayout();
  /**
   * These strings serve both as the column headers and as the keys that GetColumnIndex, GetValueAt
   * and SetValueAt use to find columns, so renaming one here renames both.
   */
  String strTableCol_Name="Parameter Name";
  String strTableCol_Value="Parameter Value";
  BorderLayout borderLayout23 = new BorderLayout();
  BorderLayout borderLayout24 = new BorderLayout();
  BorderLayout borderLayout25 = new BorderLayout();
  JPanel jPanel18 = new JPanel();
  JPanel jPanel19 = new JPanel();
  JPanel jPanel110 = new JPanel();
  JButton jButton_Set = new JButton();
  JButton jButton_Add = new JButton();
	/**
	 * Set before Add, OK and Set Parameter Value run their checks on an edit in progress, and
	 * before Remove forces the editor to stop.
	 */
	int edit_row=-1;
	int edit_col=-1;
	boolean 	boolStopEditing=false;
	boolean 					boolContinueEditing=false;
  CC_Table jTable1 = new CCNewTemplateClosure(this);
  JScrollPane jScrollPane3 = new JScrollPane();
  BorderLayout borderLayout15 = new BorderLayout();
  JPanel jPanel17 = new JPanel();
  JPanel jPanel7 = new JPanel();
  BorderLayout borderLayout7 = new BorderLayout();
  JPanel jPanel9 = new JPanel();
  BorderLayout borderLayout9 = new BorderLayout();
  JCheckBox jCheckBox_Copy = new JCheckBox();
  JCheckBox jCheckBox_Apply = new JCheckBox();
  Border border1;
  TitledBorder titledBorder1;
  Border border2;
  JPanel jPanel10 = new JPanel();
  BorderLayout borderLayout10 = new BorderLayout();
  JPanel jPanel11 = new JPanel();
  JPanel jPanel13 = new JPanel();
  BorderLayout borderLayout12 = new BorderLayout();
  JButton jButton_setTemplateValue = new JButton();
  BorderLayout borderLayout13 = new BorderLayout();
  EditTextArea jTextArea1=null;
  Border border3;
  TitledBorder titledBorder2;
  Border border4;
  Border border5;
  JLabel jLabel2 = new JLabel();
  JPanel jPanel8 = new JPanel();
  NameTextField jTextField1 = new NameTextField();
  BorderLayout borderLayout14 = new BorderLayout();
  JLabel jLabel3 = new JLabel();
  BorderLayout borderLayout8 = new BorderLayout();
  JPanel jPanel6 = new JPanel();
  BorderLayout borderLayout16 = new BorderLayout();
  JLabel jLabel1 = new JLabel();
  JButton jButton_Remove = new JButton();
  Border border6;
	
	/**
	 * Owning frame; the dialog centres itself over it, and OK reads the current XSLT namespaces
	 * from it to parse a complex template body.
	 */
	MainFrame _parent = null;
	
  /**
   * Builds the widgets, then fixes the size at 700x700 and centres the dialog over the parent. Any
   * failure is logged rather than thrown, so the caller still gets a dialog.
   */
  public CC_NewTemplate(MainFrame parent)
	{
		super(parent);
		_parent = parent;
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		try 
		{
			jbInit();
			pack();
			// Set after pack(), so this fixed size replaces the packed preferred size.
			this.setSize(700,700);
			
			Point pnt=parent.getLocation();
			Dimension screenSize=parent.getSize();
			// getSize returns a copy, so the clamping below only changes the position arithmetic;
			// the dialog itself stays 700x700.
			Dimension frameSize=this.getSize();
			if (frameSize.height > screenSize.height) 
			{
				frameSize.height = screenSize.height;
			}
			if (frameSize.width > screenSize.width) 
			{
				frameSize.width = screenSize.width;
			}
			// Example: parent at (100,50), size 1000x800, gives x = (1000-700)/2+100 = 250 and y =
			// (800-700)/2+50 = 100. For a parent narrower than 700, the clamped width gives offset
			// 0, so the dialog's left edge lines up with the parent's.
			this.setLocation((screenSize.width - frameSize.width) / 2+pnt.x, (screenSize.height - frameSize.height) / 2+pnt.y);
		}
		catch(Exception e) 
		{
			CapeStudioLive.GenerateLogInfo(e,"Edit Rules - constructor",null,1);			
		}
  }
	
	/**
	 * Splits the table half and the bottom half evenly; for example, a 600-pixel-high split pane
	 * puts the divider at 300.
	 */
	void UpdateProportions()
	{
		Dimension splitSize=jSplitPane1.getSize();
		jSplitPane1.setDividerLocation(splitSize.height/2);
	} 
	
		/**
		 * Places the divider so that the bottom half is just tall enough for the options panel
		 * jPanel7 plus the 7-pixel top inset of border6. For example, with a split height of 600
		 * and an options panel of 80, the divider goes to 600-80-7 = 513.
		 */
		void UpdateProportions_Complex()
	{
		Dimension splitSize=jSplitPane1.getSize();
		Dimension fixedSize=jPanel7.getSize();
		
		jSplitPane1.setDividerLocation(splitSize.height-fixedSize.height-border6.getBorderInsets(jPanel_BOTTOM).top);
	} 
	
	/**
	 * Keeps Set Parameter Value and Remove enabled only while a table row is selected, because
	 * both act on GetSelectedRow.
	 */
	class ThisSelectionEvent implements ListSelectionListener
  {
    //Some row or rows have been selected
    public void valueChanged(ListSelectionEvent e) 
		{ 
			if(jTable1.GetSelectedRow()<0)
			{
				jButton_Set.setEnabled(false);
				jButton_Remove.setEnabled(false);
			}
			else
			{
				jButton_Set.setEnabled(true);
				jButton_Remove.setEnabled(true);
			
			}
	  }
	}
	
  /**
   * Builds the whole widget tree. The table is set to two columns and single selection, so
   * GetSelectedRow refers to one row. setModal(true) here is what makes show() in Show block until
   * dispose.
   */
  private void jbInit() throws Exception 
	{
		jTable1.Init();
		jTable1.getSelectionModel().addListSelectionListener(new ThisSelectionEvent());
		jTable1.setShowGrid(true);
		jTable1.setBackground(CapeStudioLive.infoColor);
		jTable1.setGridColor(Color.lightGray);
		
		
		// Escape handling for the table reaches jTable1_keyPressed via this listener object.
		jTable1.addKeyListener(new CCNewTemplateClosure2(this));
		
		jTable1.AddColumn(strTableCol_Name);
		jTable1.AddColumn(strTableCol_Value);
		jTable1.setColumnSelectionAllowed(false);
		jTable1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	
	
		boolCancel=false;
  border1 = new EtchedBorder(EtchedBorder.RAISED,Color.white,new Color(142, 142, 142));
  titledBorder1 = new TitledBorder(new EtchedBorder(EtchedBorder.RAISED,Color.white,new Color(142, 142, 142))," Options ");
  // A titled "Options" etched border with a 7-pixel left padding inside, wrapped around the
  // checkbox panel jPanel9.
  border2 = BorderFactory.createCompoundBorder(new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(142, 142, 142))," Options "),BorderFactory.createEmptyBorder(0,7,0,0));
  border3 = new EtchedBorder(EtchedBorder.RAISED,Color.white,new Color(142, 142, 142));
  titledBorder2 = new TitledBorder(border3," Template Type ");
  border4 = BorderFactory.createCompoundBorder(new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(142, 142, 142))," Template Type "),BorderFactory.createEmptyBorder(0,7,5,5));
  border5 = BorderFactory.createEmptyBorder(5,0,0,0);
  // Also used by UpdateProportions_Complex, which subtracts its top inset from the divider
  // position.
  border6 = BorderFactory.createEmptyBorder(7,7,7,7);
  // Modal: Show depends on show() not returning until the dialog is disposed.
  this.setModal(true);
  this.setTitle(" ");
  this.addComponentListener(new CCNewTemplateClosure3(this));
  this.getContentPane().setLayout(borderLayout1);
  jPanel_MAIN.setLayout(borderLayout2);
  jPanel_NORTH.setLayout(borderLayout17);
  jPanel_CENTER.setLayout(borderLayout4);
  jPanel_S.setLayout(borderLayout3);
  jButton_Cancel.setText("Cancel");
  jButton_Cancel.setCursor(new Cursor(Cursor.HAND_CURSOR));
  jButton_Cancel.setMnemonic('0');
  jButton_Cancel.addActionListener(new java.awt.event.ActionListener()
	{
    public void actionPerformed(ActionEvent e)
    {
      jButton_Cancel_actionPerformed(e);
    }
  });
  jButton_OK.setText("   OK   ");
  jButton_OK.setCursor(new Cursor(Cursor.HAND_CURSOR));
  jButton_OK.addActionListener(new java.awt.event.ActionListener()
	{
    public void actionPerformed(ActionEvent e)
    {
      jButton_OK_actionPerformed(e);
    }
  });
  jPanel5.setLayout(gridLayout1);
  jSplitPane1.setOrientation(JSplitPane.VERTICAL_SPLIT);
  jSplitPane1.setContinuousLayout(true);
  // Divider size starts at 0; Init later sets it to 8, or keeps it at 0 for complex non-custom
  // templates.
  jSplitPane1.setDividerSize(0);
  jPanel_TOP.setLayout(borderLayout5);
  jPanel_BOTTOM.setLayout(borderLayout6);
  jPanel_TOP.setBorder(CapeStudioLive.border_TLBR);
  jPanel13_C.setLayout(borderLayout11);
  jLabel5.setText(" ");
  jPanel24.setLayout(borderLayout18);
  jPanel28.setLayout(borderLayout19);
  jPanel3.setLayout(borderLayout8);
  jPanel18.setBorder(BorderFactory.createEmptyBorder(0,5,0,5));
  jPanel18.setLayout(borderLayout23);
  jPanel19.setLayout(borderLayout24);
  jPanel110.setLayout(borderLayout25);
  jPanel110.setBorder(border5);
  // Font style 0 is Font.PLAIN; style 1, used for jLabel1 below, is Font.BOLD.
  jButton_Set.setFont(new java.awt.Font("Dialog", 0, 12));
  jButton_Set.setText("Set Parameter Value");
  jButton_Set.addActionListener(new java.awt.event.ActionListener()
  {
    public void actionPerformed(ActionEvent e)
    {
      jButton_Set_actionPerformed(e);
    }
  });
  jButton_Set.setCursor(new Cursor(Cursor.HAND_CURSOR));
  // Disabled until a row is selected; ThisSelectionEvent switches it on.
  jButton_Set.setEnabled(false);
  jButton_Add.setFont(new java.awt.Font("Dialog", 0, 12));
  jButton_Add.setText("Add");
  jButton_Add.addActionListener(new java.awt.event.ActionListener()
  {
    public void actionPerformed(ActionEvent e)
    {
      jButton_Add_actionPerformed(e);
    }
  });
  jButton_Add.setCursor(new Cursor(Cursor.HAND_CURSOR));
  jPanel17.setLayout(borderLayout15);
  jScrollPane3.getViewport().setBackground(Color.white);
  jButton_Remove.setEnabled(false);
  jButton_Remove.setCursor(new Cursor(Cursor.HAND_CURSOR));
  jButton_Remove.addActionListener(new java.awt.event.ActionListener()
  {
    public void actionPerformed(ActionEvent e)
    {
      jButton_Remove_actionPerformed(e);
    }
  });
    jButton_setTemplateValue.addActionListener(new java.awt.event.ActionListener()
  {
    public void actionPerformed(ActionEvent e)
    {
      jButton_setTemplateValue_actionPerformed(e);
    }
  });
  jScrollPane3.getViewport().add(jTable1, null);
  jPanel7.setLayout(borderLayout7);
  jPanel9.setLayout(borderLayout9);
  jCheckBox_Copy.setText("Copy Existing Rules of Child Nodes to Template");
  jCheckBox_Copy.setFont(new java.awt.Font("Dialog", 0, 12));
  jCheckBox_Apply.setText("Apply Template to Selected Result Node");
  jCheckBox_Apply.setFont(new java.awt.Font("Dialog", 0, 12));
  jPanel9.setBorder(border2);
  jPanel10.setLayout(borderLayout10);
  jPanel13.setLayout(borderLayout12);
    jButton_setTemplateValue.setFont(new java.awt.Font("Dialog", 0, 12));
  jButton_setTemplateValue.setText("Set Value");
  jButton_setTemplateValue.setCursor(new Cursor(Cursor.HAND_CURSOR));
  jPanel11.setLayout(borderLayout13);
  jPanel13.setBorder(BorderFactory.createEmptyBorder(5,0,0,0));
  jPanel28.setBorder(BorderFactory.createEmptyBorder(0,0,5,0));
  jPanel_BOTTOM.setBorder(border6);
  jLabel2.setForeground(Color.black);
  jLabel2.setText("Template Details:");
  ComponentUtils.setFontBold(jLabel2);
  jPanel8.setBorder(BorderFactory.createEmptyBorder(0,0,5,0));
  jPanel8.setLayout(borderLayout14);
  
  jLabel3.setForeground(Color.black);
  ComponentUtils.setFontBold(jLabel3);
  jLabel3.setBorder(BorderFactory.createEmptyBorder(0,0,0,7));
  jLabel3.setText("Template Name:");
  jPanel_NORTH.setBorder(BorderFactory.createEmptyBorder(7,0,7,0));
  jPanel6.setLayout(borderLayout16);
  jPanel6.setBorder(BorderFactory.createEmptyBorder(0,5,0,0));
  jPanel_S.setBorder(BorderFactory.createEmptyBorder(5,0,5,0));
  jLabel1.setFont(new java.awt.Font("Dialog", 1, 12));
  ComponentUtils.setFontBold(jLabel1);
  jLabel1.setForeground(Color.black);
  jLabel1.setText("Value:");
  jButton_Remove.setFont(new java.awt.Font("Dialog", 0, 12));
  jButton_Remove.setText("Remove");
  this.getContentPane().add(jPanel_MAIN, BorderLayout.CENTER);
  jPanel_MAIN.add(jPanel_NORTH, BorderLayout.NORTH);
  jPanel_NORTH.add(jPanel24,  BorderLayout.CENTER);
  jPanel24.add(jPanel27, BorderLayout.WEST);
  jPanel24.add(jPanel28,  BorderLayout.CENTER);
  jPanel28.add(jLabel5,  BorderLayout.CENTER);
  
  jPanel_MAIN.add(jPanel_CENTER, BorderLayout.CENTER);
  jPanel_CENTER.add(jPanel5, BorderLayout.CENTER);
  jPanel5.add(jSplitPane1, null);
  jSplitPane1.add(jPanel_TOP, JSplitPane.LEFT);
  jPanel_TOP.add(jPanel110, BorderLayout.SOUTH);
  jPanel110.add(jPanel19,  BorderLayout.EAST);
  jPanel19.add(jPanel18,  BorderLayout.CENTER);
  jPanel18.add(jButton_Set, BorderLayout.CENTER);
  jPanel19.add(jButton_Add,  BorderLayout.WEST);
  jPanel19.add(jButton_Remove,  BorderLayout.EAST);
  jPanel_TOP.add(jPanel17, BorderLayout.CENTER);
  jPanel17.add(jScrollPane3, BorderLayout.CENTER);
  jPanel17.add(jLabel2,  BorderLayout.NORTH);
  jPanel_TOP.add(jPanel8,  BorderLayout.NORTH);
  jPanel8.add(jLabel3, BorderLayout.NORTH);
  
  jPanel8.add(jTextField1, BorderLayout.CENTER);
  
  jSplitPane1.add(jPanel_BOTTOM, JSplitPane.RIGHT);
  jPanel13_C.add(jPanel10, BorderLayout.NORTH);
  jPanel10.add(jLabel1, BorderLayout.WEST);
  jPanel13_C.add(jPanel11, BorderLayout.CENTER);
  jPanel13_C.add(jPanel13, BorderLayout.SOUTH);
  
  // Syntax-highlighting editor for the template value or body, using the XML token marker; a zero
  // minimum size lets the split pane shrink it freely.
  jTextArea1=new EditTextArea(BaseTextAreaDefaults.getDefaults());
  jTextArea1.setTokenMarker(new XMLTokenMarker());
	jTextArea1.setMinimumSize(new Dimension(0,0));
  jPanel11.add(jTextArea1,  BorderLayout.CENTER);
  
  jPanel13.add(jButton_setTemplateValue, BorderLayout.EAST);
  // jPanel7 and jPanel13_C are built here but not added to jPanel_BOTTOM; Init decides which of
  // them appear.
  jPanel7.add(jPanel9, BorderLayout.CENTER);
  jPanel9.add(jCheckBox_Copy, BorderLayout.SOUTH);
  
  jPanel_CENTER.add(jPanel_S, BorderLayout.SOUTH);
  jPanel_S.add(jPanel3, BorderLayout.EAST);
  jPanel3.add(jButton_OK, BorderLayout.WEST);
  jPanel3.add(jButton_Cancel, BorderLayout.EAST);
  jPanel3.add(jPanel6, BorderLayout.CENTER);
  jPanel_S.add(jPanel4, BorderLayout.CENTER);
  jPanel_MAIN.add(jPanel1, BorderLayout.WEST);
  jPanel_MAIN.add(jPanel2, BorderLayout.EAST);
  // Provisional divider position; the resize handling in this_componentResized overrides it from
  // the actual pane height.
  jSplitPane1.setDividerLocation(200);
  }
	
	
  //Overridden so we can exit when window is closed
  protected void processWindowEvent(WindowEvent e) 
	{
    // Closing the window counts as a cancel, so Show returns null just as it does for the Cancel
    // button.
    if (e.getID() == WindowEvent.WINDOW_CLOSING)
		{
			boolCancel=true;
      cancel();
    }
    super.processWindowEvent(e);
  }
	
  /**
   * Only disposes; whether the outcome counts as a cancel depends on boolCancel having been set
   * before this call.
   */
  void cancel() 
	{
    dispose();
  }
	
	/**
	 * Reacts only to events from jButton_Cancel. It disposes without touching boolCancel, so
	 * Show's result depends on that flag's earlier value.
	 */
	public void actionPerformed(ActionEvent e)
	{
		if(e.getSource()==jButton_Cancel)
		{
			cancel();
		}
	}
  
	/**
	 * Create mode with no template name and a non-custom template.
	 */
	public Vector Show(CC_Node resultNode)
	{
		return Show(resultNode,null,false);
	}
	
  /**
   * Edit mode; whether the template is custom comes from rulesManager rather than the caller.
   */
  public Vector Show(CC_Node resultNode, String templateName)
	{
		return Show(resultNode,templateName,CapeStudioLive.rulesManager.isCustomTemplate(templateName));
  }
	
	/**
	 * Main entry point. The fields must be set before Init, because Init reads templateName,
	 * boolCustom and resultNodeLocation. Init must run before the titles are chosen, because it
	 * sets boolComplexType.
	 */
	public Vector Show(CC_Node resultNode, String templateName, boolean boolCustom)
	{
		// Links the name field with the OK button through ComponentUtils before any state is set.
		com.jalmedex.capestudio.common.gui.util.ComponentUtils.tieTextComponentToButton(jTextField1, jButton_OK);
		this.templateName=templateName;
	  this.boolCustom=boolCustom;
		if(resultNode==null)resultNodeLocation=null;
		else 
		{
			resultNodeLocation=resultNode.location;
			boolSelectedNodeEnabled=resultNode.IsEnabled();
		}
		// Edit mode is derived only from the name being non-null; an empty string would still
		// count as edit mode.
		if(templateName==null)boolEditTemplateMode=false;
		else boolEditTemplateMode=true;
		
		Init();
		SetTextAreaSettings();
		if(templateName==null)
		{
			if(!boolCustom)
			{
				if(this.boolComplexType)setTitle("Create New Complex Type Template");
				else setTitle("Create New Simple Type Template");
			}
			else setTitle("Create Custom Template");
			
			// OK starts disabled when creating; CheckTextField keeps it disabled while the name
			// field is empty.
			jButton_OK.setEnabled(false);
		}
		else 
		{
			if(!boolCustom)setTitle("Edit Template");
			else setTitle("Edit Custom Template");
		}
		
		// Blocks here because the dialog is modal; every line below runs only after OK, Cancel or
		// a window close has disposed it.
		show();
		
		Vector vectorResult=null;
		
		if(this.boolCancel)return null;
		
		vectorResult=new Vector();
		// Index 0 of the result is the Apply checkbox state as a Boolean; it is the only element
		// returned.
		vectorResult.add(new Boolean(jCheckBox_Apply.isSelected()));
		return vectorResult;
  }
	
	
	/**
	 * Rules editing level 2 means Advanced mode: the body is editable with a white background. Any
	 * other level makes it read-only and tinted with infoColor. A custom template overrides both
	 * and is always editable.
	 */
	void SetTextAreaSettings()
	{
		if(CapeStudioProperties.getRulesEditingLevel()==2)
		{
			jTextArea1.setEditable(true);
			jTextArea1.setEnabled(true);
			jTextArea1.setBackground(Color.white);
			jLabel5.setText("Edit Mode: Advanced ");
		}
		else
		{
			jTextArea1.setEditable(false);
			jTextArea1.setBackground(CapeStudioLive.infoColor);
			jLabel5.setText("Edit Mode: Standard ");
		}
		if(boolCustom)
		{
			jTextArea1.setEditable(true);
			jTextArea1.setEnabled(true);
			jTextArea1.setBackground(Color.white);
		}
	}
	
	/**
	 * Runs only in edit mode. It fills the name field, one table row per template property, and
	 * the text area with the template's value. Failures are logged only, leaving whatever was
	 * filled so far.
	 */
	void SetTableProperties()
	{
		if(templateName==null)return;
		
		jTextField1.setText(templateName);
		try
		{
			String selectedString=templateName;
			String [] tableRow=new String[2];
			// The property list gives the row order; the default-parameter Hashtable gives each
			// row's value, looked up by property name.
			Vector v=CapeStudioLive.rulesManager.getTemplateProperties(selectedString);
			Hashtable hTable=CapeStudioLive.rulesManager.getDefaultTemplateParameters(selectedString);
			if(v!=null)
			{
				// Rows are cleared only when a property list exists; a null list leaves the table
				// as it was.
				jTable1.ClearAllRows();
				int i=0;
				for(Enumeration en=v.elements();en.hasMoreElements();)
				{
					tableRow[0]=(String)en.nextElement();
					tableRow[1]=(String)hTable.get(tableRow[0]);
					jTable1.AddRow(tableRow);
					SetTableRowSettings(i);
					i++;
				}		
			}
			jTextArea1.setText(CapeStudioLive.rulesManager.getValue(templateName));
			if(jTextArea1.getText().length()>0)
			{
				// Moves the caret to the start so the editor shows the top of a long value; it is
				// skipped on empty text.
				jTextArea1.setCaretPosition(0);
			}
		}
		catch(Exception ex)
		{
				CapeStudioLive.GenerateLogInfo(ex,"EditTemplates: table properties","EditTemplates:table properties",1);
		}
		
	}
	/**
	 * Prepares rulesManager for the new or edited template, then builds the bottom panel from
	 * three facts: complex or simple, create or edit, and custom or not. Only the options panel
	 * jPanel7 and the value panel jPanel13_C are ever added.
	 */
	void Init()
	{
		// Must run first: the later rulesManager calls (template checks, parameter edits,
		// addTemplate) work on the state this call sets up.
		CapeStudioLive.rulesManager.initialiseNewTemplate(resultNodeLocation,boolCustom);
		
		if(resultNodeLocation!=null)
		{
			// Copying child rules is offered only when the result node does not already contain a
			// template call.
			if(CapeStudioLive.rulesManager.containsTemplateCall(resultNodeLocation))
			{
				jCheckBox_Copy.setEnabled(false);	
			}
			if(templateName==null)
			{				
				// A new template takes its type from the result node; an edited one takes its type
				// from the template. With no result node, boolComplexType keeps its previous
				// value, false on first use.
				boolComplexType=CapeStudioLive.rulesManager.isComplexNode(resultNodeLocation);
			}
			else
			{
				boolComplexType=CapeStudioLive.rulesManager.isComplexTemplate(templateName);
			}
		}
		SetTableProperties();
		
		jSplitPane1.setDividerSize(8);
		
		if(boolComplexType)
		{
			// A complex non-custom template hides the divider; this matches the resize logic,
			// which then gives the bottom half only the options panel's height.
			if(!boolCustom)jSplitPane1.setDividerSize(0);
		
			if(templateName==null && resultNodeLocation!=null)
			{
				if(!boolCustom)
				{	
					// New complex non-custom template: the bottom shows only the options, with no
					// value area. Apply is offered unless the result node is itself a TEMPLATE
					// location.
					jPanel_BOTTOM.add(jPanel7, BorderLayout.SOUTH);
					if(resultNodeLocation.getType()!=Location.TEMPLATE)jPanel9.add(jCheckBox_Apply,  BorderLayout.NORTH);
				}
				else
				{
					jPanel_BOTTOM.add(jPanel13_C,  BorderLayout.CENTER);
					// Custom bodies drop the whole "Set Value" row, so the body is typed directly.
					// The copy option is removed for custom templates.
					jPanel13_C.remove(jPanel13);
					jLabel1.setText("Template Body:");
					jPanel_BOTTOM.add(jPanel7, BorderLayout.SOUTH);					
					if(resultNodeLocation.getType()!=Location.TEMPLATE)jPanel9.add(jCheckBox_Apply,  BorderLayout.NORTH);
					jPanel9.remove(jCheckBox_Copy);	
				}
			}
			else if(templateName!=null)
			{
				jPanel_BOTTOM.add(jPanel13_C,  BorderLayout.CENTER);
				if(boolCustom)
				{
					jLabel1.setText("Template Body:");
					// When editing a custom template, only the Set Value button is removed,
					// leaving its empty panel in place.
					jPanel13.remove(jButton_setTemplateValue);
				}
			}
		}
		else
		{
			// Simple templates always show the value area; the Copy checkbox is never shown for
			// them, since copying applies only to complex templates.
			if(templateName==null)
			{
				if(resultNodeLocation!=null)
				{
					if(!boolCustom)
					{
						jPanel_BOTTOM.add(jPanel13_C,  BorderLayout.CENTER);					
						jPanel_BOTTOM.add(jPanel7, BorderLayout.SOUTH);
						if(resultNodeLocation.getType()!=Location.TEMPLATE)jPanel9.add(jCheckBox_Apply,  BorderLayout.NORTH);
						jPanel9.remove(jCheckBox_Copy);
					}
					else
					{
						jPanel_BOTTOM.add(jPanel13_C,  BorderLayout.CENTER);
						jPanel13_C.remove(jPanel13);
						jLabel1.setText("Template Body:");					
						jPanel_BOTTOM.add(jPanel7, BorderLayout.SOUTH);
						if(resultNodeLocation.getType()!=Location.TEMPLATE)jPanel9.add(jCheckBox_Apply,  BorderLayout.NORTH);
						jPanel9.remove(jCheckBox_Copy);
					}
				}
				else
				{
					if(!boolCustom)
					{
						jPanel_BOTTOM.add(jPanel13_C,  BorderLayout.CENTER);	
					}
					else
					{
						jPanel_BOTTOM.add(jPanel13_C,  BorderLayout.CENTER);
						jPanel13_C.remove(jPanel13);
					 	jLabel1.setText("Template Body:");						
					}
				}
			}
			else
			{
				jPanel_BOTTOM.add(jPanel13_C,  BorderLayout.CENTER);	
				if(boolCustom)
				{
					jLabel1.setText("Template Body:");
					jPanel13.remove(jButton_setTemplateValue);
				}
			}
		}
		
		// Apply can be ticked only when the selected result node was enabled; it remains disabled
		// in every layout where it is not added.
		jCheckBox_Apply.setEnabled(boolSelectedNodeEnabled);
		try
		{
			// A font failure is ignored so that it cannot stop the dialog from opening.
			jTable1.ChangeFont();
		}
		catch(Exception fe)
		{
			
		}
		
	}
	
  
  /**
   * Validates the input and saves. Any early return or error leaves the dialog open; only a
   * successful addTemplate reaches cancel(), and because boolCancel is still false there, Show
   * returns the result Vector.
   */
  void jButton_OK_actionPerformed(ActionEvent e) 
	{
		boolContinueEditing=true;
		// If either table check reports true about the cell being edited, the click does nothing.
		if(jTable1.IsEditingBlank())
		{
			return;
		}
		if(jTable1.IsEditingNumber())
		{
			return;
		}
		try
		{
			
			// This local shadows the field: the saved name is whatever is typed now, trimmed,
			// which may differ from the name Show was given.
			String templateName=jTextField1.getText().trim();
			if(templateName.length()<1)
			{
				CC_MsgBox mb=new  CC_MsgBox(this);
				mb.Show("Warning","Please enter template name.",10);
				jTextField1.grabFocus();
				return;
			}
			// In edit mode the manager is told so, letting the template keep its current name
			// without being treated as a duplicate.
			if(CapeStudioLive.rulesManager.isExistingTemplate(templateName,boolEditTemplateMode))
			{
				CC_MsgBox mb=new  CC_MsgBox(this);
				mb.Show("Warning","A template with this name already exists. Please enter a new name.",10);
				return;
			}
			String textAreaValue=jTextArea1.getText().trim();
			
			// Only complex bodies are checked. The text is parsed as an XML fragment using the
			// namespaces declared in the current XSLT, and getRootElement forces the parse. Any
			// failure becomes an Exception caught by the outer catch, which shows it to the user.
			if(boolComplexType)
			{
				try {
					XSLTContent content = _parent.getXSLTContent();
					
					Map namespaces = content.getNamespaces();
					
					XMLFragmentContent fragment = new XMLFragmentContent(namespaces,
																															 textAreaValue);
					
					fragment.getRootElement();
					
				} catch (Exception xmle) {
					throw new Exception("The XSLT in the body of the template is not well formed. Please correct the errors.\n" + xmle.getMessage());				
				}
				
			}
			boolean boolApply=jCheckBox_Apply.isSelected();
			if(boolComplexType)
			{
				boolean boolCopy=jCheckBox_Copy.isSelected();
				
				// Complex templates pass the extra copy-child-rules flag; simple templates use the
				// overload without it.
				CapeStudioLive.rulesManager.addTemplate(templateName,textAreaValue,boolCopy,boolApply,boolEditTemplateMode,boolCustom);
			}
			else 
			{
				CapeStudioLive.rulesManager.addTemplate(templateName,textAreaValue,boolApply,boolEditTemplateMode,boolCustom);
			}
			
			//close Edit Templates
			cancel();
		}
		catch(Exception ex)
		{
			CC_MsgBox mb=new  CC_MsgBox(this);
			mb.Show("Error"," An internal error occured:\n"+ex.getMessage(),10);
			CapeStudioLive.GenerateLogInfo(ex,"NewTemplate -> jButton_OK_actionPerformed",null,1);
		}
  }
	
  /**
   * Sets the cancel flag before disposing so Show returns null.
   */
  void jButton_Cancel_actionPerformed(ActionEvent e) 
	{
		boolCancel=true;
    cancel();
  }
	
  /**
   * Complex non-custom templates pin the divider above the options panel; every other layout
   * splits the height evenly.
   */
  void this_componentResized(ComponentEvent e) 
	{
		if(boolComplexType && !boolCustom)UpdateProportions_Complex();	
		else UpdateProportions();
  }
  
	/**
	 * Opens the calculator in condition mode for the template's context node, falling back to the
	 * source root when there is none. The calculator's result is not read back here.
	 */
	void jButton_Condition_actionPerformed(ActionEvent e) 
	{
		try 
		{
			Location contextNode=CapeStudioLive.rulesManager.getTemplateContextNode(resultNodeLocation);
			if(contextNode==null)contextNode=CapeStudioLive.rulesManager.getSourceRoot();
			
			CalculatorUIFrame calc=new CalculatorUIFrame(this,contextNode,CalculatorUIFrame.MODE_CONDITION,null);
			calc.Show();
		}
		catch (Exception je) 
		{
			CC_MsgBox mb=new  CC_MsgBox(this);
			mb.Show("Application Error","The following error has occurred:\n"+je,10);
			CapeStudioLive.GenerateLogInfo(je,"Edit Rules - jButton_Condition",null,1);
		}
	}
  
	/**
	 * Name cells are always editable; value cells are editable only at rules editing level 2.
	 * Columns are found by header text, so their order does not matter.
	 */
	void SetTableRowSettings(int row)
	{
		int indx=jTable1.GetColumnIndex(strTableCol_Value);
		jTable1.SetEditable(row,jTable1.GetColumnIndex(strTableCol_Name),true);
		if(CapeStudioProperties.getRulesEditingLevel()==2)
		{
			jTable1.SetEditable(row,indx,true);
		}
		else jTable1.SetEditable(row,indx,false);	
	}
	
	/**
	 * Appends a blank row, applies the editing rules, scrolls to the bottom and opens the editor
	 * on the new row's name cell. It is ignored while the table checks report a pending edit.
	 */
	void jButton_Add_actionPerformed(ActionEvent e)
	{
		boolContinueEditing=true;
		if(jTable1.IsEditingBlank())
		{
			return;
		}
		if(jTable1.IsEditingNumber())
		{
			return;
		}
		String[] tableRow=new String[2];
		tableRow[0]="";
		tableRow[1]=""; 
		jTable1.AddRow(tableRow);
		// The new row is the last one, so its index is the row count minus one; for example, 3
		// rows gives index 2.
		int row=jTable1.GetRowsCount()-1;
		SetTableRowSettings(row);
		jScrollPane3.getVerticalScrollBar().setValue(jScrollPane3.getVerticalScrollBar().getMaximum());
		jTable1.changeSelection(row, 2, false, false);
		jTable1.editCellAt(row,0);
		jTable1.getEditorComponent().requestFocus();
	}
  
  
	/**
	 * Stops any cell edit first so the name read below is the committed value. It then removes the
	 * parameter from rulesManager by its trimmed name and deletes the table row.
	 */
	void jButton_Remove_actionPerformed(ActionEvent e) 
	{
		boolStopEditing=true;
		jTable1.StopEditing();
		try
		{
			int row=jTable1.GetSelectedRow();
			if(row<0)
			{
				return;
			}
			String theName=jTable1.GetValueAt(row,strTableCol_Name).toString().trim();
			CapeStudioLive.rulesManager.removeNewParameter(theName);
			jTable1.RemoveRow(row);
			// With the row gone there is no selection, so Set and Remove are disabled again until
			// a row is chosen.
			jButton_Set.setEnabled(false);
			jButton_Remove.setEnabled(false);
			jButton_Add.setEnabled(true);
			
			if(jTable1.isEditing())
			{
				jTable1.getCellEditor().cancelCellEditing();
			}
		}
		catch (Exception je) 
		{
			CC_MsgBox mb=new  CC_MsgBox(this);
			mb.Show("Application Error","The following error has occurred:\n"+je,10);
			CapeStudioLive.GenerateLogInfo(je,"NewTemplate - jButton_Remove_actionPerformed",null,1);
		}
  }
	
	/**
	 * Opens the calculator in template mode for the selected row's parameter. It passes the
	 * current value and the parameters available for that name, with the context node falling back
	 * to the source root.
	 */
	void jButton_Set_actionPerformed(ActionEvent e) 
	{
		boolContinueEditing=true;
		if(jTable1.IsEditingBlank())
		{
			return;
		}
		if(jTable1.IsEditingNumber())
		{
			return;
		}
		try
		{
			int row=jTable1.GetSelectedRow();
			if(row<0)
			{
				return;
			}
			String theName=jTable1.GetValueAt(row,strTableCol_Name).toString().trim();
			String theValue=jTable1.GetValueAt(row,strTableCol_Value).toString().trim();
		
			Location contextNode=CapeStudioLive.rulesManager.getTemplateContextNode(resultNodeLocation);
			if(contextNode==null)contextNode=CapeStudioLive.rulesManager.getSourceRoot();
			
			Vector vectorProperties=CapeStudioLive.rulesManager.getParametersForExpression(theName);
			CalculatorUIFrame calc=new CalculatorUIFrame(this,contextNode,CalculatorUIFrame.MODE_TEMPLATE,theValue,vectorProperties);
			calc.Show();
			// Null means no new value was produced, so the manager and the table keep their old
			// values.
			String theNewValue=calc.getTemplateResult();
			if(theNewValue!=null)
			{
				// The manager receives the row index along with the name, so the table row and the
				// stored parameter must stay in the same order.
				CapeStudioLive.rulesManager.setNewParameterValues(theName,theNewValue,row);
				jTable1.SetValueAt(theNewValue,row,strTableCol_Value);
			}
		}
		catch (Exception je) 
		{
			CC_MsgBox mb=new  CC_MsgBox(this);
			mb.Show("Application Error","The following error has occurred:\n"+je,10);
			CapeStudioLive.GenerateLogInfo(je,"NewTemplate - jButton_Set_actionPerformed",null,1);
		}
	}

	/**
	 * Same calculator flow as Set Parameter Value, but it edits the whole template value in the
	 * text area. The parameter list is fetched for an empty name.
	 */
	void jButton_setTemplateValue_actionPerformed(ActionEvent e)
	{
		try
		{
			
			Location contextNode=CapeStudioLive.rulesManager.getTemplateContextNode(resultNodeLocation);
			if(contextNode==null)contextNode=CapeStudioLive.rulesManager.getSourceRoot();
			
			Vector vectorProperties=CapeStudioLive.rulesManager.getParametersForExpression("");
			CalculatorUIFrame calc=new CalculatorUIFrame(this,contextNode,CalculatorUIFrame.MODE_TEMPLATE,jTextArea1.getText().trim(),vectorProperties);
			calc.Show();
			String theNewValue=calc.getTemplateResult();
			if(theNewValue!=null)
			{
				jTextArea1.setText(theNewValue);
				if(jTextArea1.getText().length()>0)
				{
					jTextArea1.setCaretPosition(0);
				}
			}
		}
		catch (Exception je) 
		{
			CC_MsgBox mb=new  CC_MsgBox(this);
			mb.Show("Application Error","The following error has occurred:\n"+je,10);
			CapeStudioLive.GenerateLogInfo(je,"NewTemplate - jButton_Set_actionPerformed",null,1);
		}
	}

/**
 * Handles Escape on the table only when a row is selected.
 */
void jTable1_keyPressed(KeyEvent e)
{
	// when Escape key is pressed during editing the name column the editing stops;
					// the Parameter_Name should have a value different from empty string, 
					// otherwise a warning will appear
					if(e.getKeyCode()== KeyEvent.VK_ESCAPE)
					{
						int rowIndex = jTable1.GetSelectedRow();
						if(rowIndex<0)
						{
							return;
						}
						String name=jTable1.GetValueAt(rowIndex,strTableCol_Name).toString().trim();
						// A blank name is reported and logged at level 4, then the editor is
						// reopened on the name cell so the user must enter one.
						if(name.equals(""))
						{
							CC_MsgBox mb=new  CC_MsgBox(this);
							mb.Show("Warning"," '"+this.strTableCol_Name+"'"+" name should not be an empty string.",12);
							CapeStudioLive.GenerateLogInfo(null,"NewTemplate - editingCanceled",null,4);
							jTable1.editCellAt(rowIndex,0);
							jTable1.getEditorComponent().requestFocus();
						}
					}
					
}

/**
 * Only disables OK when the name field is empty; nothing here enables it again.
 */
void CheckTextField()
{
	if(this.jTextField1.getText().length()<1)
	{
		jButton_OK.setEnabled(false);
	}
}
}
