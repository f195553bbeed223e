/*
 * Runs a modal two-sided dialog for choosing the source and result definition files (XML Schema or
 * WSDL) of a new mapping, and returns those choices to the caller. File names arrive from the
 * project, from the Browse buttons or as text typed into the editable combos. Each name passes
 * through InsertSourceFile or InsertResultFile into a name-to-URL-flag table and into its combo.
 * Selecting a name runs PopulateFrom or PopulateTo, which opens the file and fills that side's
 * bindings combo and element or operation list. EnableDisable keeps the radio buttons, list
 * selection modes and OK button in step with what is loaded. Show blocks until the dialog closes
 * and, on OK, packs everything chosen into a Vector; on cancel it returns null.
 */
package com.jalmedex.capestudio.xsltmapper.gui.OpenWizard;

import com.jalmedex.capestudio.common.gui.util.ComponentUtils;
import com.jalmedex.capestudio.common.launcher.FileType;
import com.jalmedex.capestudio.common.xml.dom.DOMContent;
import com.jalmedex.capestudio.common.xml.dom.DOMContentFactory;
import com.jalmedex.capestudio.common.xml.dom.WSDLContent;
import com.jalmedex.capestudio.common.xml.dom.XMLSchemaContent;
import com.jalmedex.capestudio.common.xml.io.DOMFile;
import com.jalmedex.capestudio.common.xml.io.XMLIOException;
import com.jalmedex.capestudio.common.xml.io.XMLOpener;
import com.jalmedex.capestudio.uddibrowser.client.RequiredServiceInfo;
import com.jalmedex.capestudio.xsltmapper.gui.CC_List;
import com.jalmedex.capestudio.xsltmapper.gui.CC_MsgBox;
import com.jalmedex.capestudio.xsltmapper.gui.CapeStudioLive;
import com.jalmedex.capestudio.xsltmapper.gui.MainFrame;
import com.jalmedex.capestudio.xsltmapper.gui.XMLOpenerErrorHandler;
import com.jalmedex.capestudio.xsltmapper.xml.ErrorAdapter;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.plaf.basic.BasicComboBoxEditor;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/*-----------------------------------------------------------------
*CC_OpenWizard2.java
-----------------------------------------------------------------*/

public class CC_OpenWizard2 extends JDialog implements ActionListener
{
        /**
         * Title for the no-bindings message in updateWSDLComboBox; PopulateFrom and PopulateTo
         * overwrite it with their side's title before each load, so the message names the side
         * being opened.
         */
        String strNoBindingsTitle="Unable to proceed";

	String strFROM_noBindingsTitle = "Source File - Unable to proceed";
	String strTO_noBindingsTitle   = "Result File - Unable to proceed";

	/**
	 * Editors of the two editable file combos; the Enter listeners read the typed text from these.
	 */
	BasicComboBoxEditor 	cbEditorFrom;
	BasicComboBoxEditor 	cbEditorTo;

        /**
         * Heading texts that PopulateFileContent puts on a side's content list: operations for
         * WSDL files, elements for schemas.
         */
        String strOperationsLabelText  = "File Content: Operation";
        String strElementsLabelText    = "File Content: Element";	    

	/**
	 * Map each file name offered on a side to a Boolean telling whether it is a URL. The flag
	 * picks the wording of error messages and is returned by Show. Putting a name again replaces
	 * its flag.
	 */
	Hashtable 		hashSourceFiles = new Hashtable();
	Hashtable 		hashResultFiles = new Hashtable();

	/**
	 * File chooser shared by both Browse buttons; its title is reset before each use.
	 */
	CSGetFile getFileDialog;

        private static final String TEXT_FROM = "Select the file containing the definitions of the document or message you wish to map from:";
        private static final String TEXT_TO ="Select the file containing the definitions of the document or message you wish to map to:";
        private static final String NO_CHILD_ELEMENTS_MESSAGE
                    = "This file does not define any elements. It may be useful when imported into another file but "+
                      "cannot be used on its own to create a mapping.";

	/**
	 * Directory handed in by the caller; it is only stored here.
	 */
	File 			srcCurrentDir		= null;
 
	/**
	 * Names last passed to PopulateFrom and PopulateTo. Show builds File objects and looks up URL
	 * flags from them.
	 */
	String 			sourceName               = null;
	String 			resultName               = null;
	/**
	 * Set true by Cancel or by closing the window, and false by OK; Show reads it after the modal
	 * dialog returns to choose between null and a result.
	 */
	boolean 		boolCancel               = false;
	/**
	 * Content built from the most recently loaded file of each side; whether it is WSDL decides
	 * which controls are enabled.
	 */
	DOMContent		sourceDOMContent         = null;
	DOMContent 		resultDOMContent         = null;
	File 			sourceFile               = null;
	File 			resultFile               = null;
	boolean 		boolStep2Combo           = false;
	boolean 		boolCombo1               = false;
	String 			sourceWSDLbinding        = null;
	String 			resultWSDLbinding        = null;
	/**
	 * Values selected in each side's content list, kept by the list selection listeners; several
	 * operations are possible for WSDL, and the value is null when nothing is selected.
	 */
	ArrayList 		sourceWSDLoperation      = null;
	ArrayList 		resultWSDLoperation      = null;

	/**
	 * Optional UDDI service details; for a WSDL result, Show appends the result one's endpoints to
	 * the endpoint list.
	 */
	RequiredServiceInfo sourceUDDIServiceInfo    = null;
	RequiredServiceInfo resultUDDIServiceInfo    = null;

	/**
	 * Message types computed in Show: 1 request, 2 response, 3 faults.
	 */
	int 			sourceMessageType;
	int 			resultMessageType;

	/**
	 * Reports problems building the source tree: warnings go only to the log, while fatal errors
	 * also show a message box owned by this dialog.
	 */
	class SourceErrorAdapter extends ErrorAdapter {

	  public void onWarning(String message)   {
              CapeStudioLive.GenerateLogInfo(null, "Open Wizard Source Error Adapter",
                                   message, 4);
      }

      public void onFatalError(String message) {
         CC_MsgBox mb = new CC_MsgBox(CC_OpenWizard2.this);
		 mb.Show("Internal Error","Error creating source tree DOM as follows: \n"+ message, 12);
		 CapeStudioLive.GenerateLogInfo(null, "Open Wizard source error adapter", message, 3);
	  }

	}
	
	/**
	 * Same as the source adapter, but worded for the result tree.
	 */
	class ResultErrorAdapter extends ErrorAdapter {

	   public void onWarning(String message)   {
			CapeStudioLive.GenerateLogInfo(null, "Open Wizard Result Error Adapter",
                               message, 4);
	   }

	   public void onFatalError(String message) {
			CC_MsgBox mb = new CC_MsgBox(CC_OpenWizard2.this);
		    mb.Show("Internal Error","Error creating result tree DOM as follows: \n"+ message, 12);
			CapeStudioLive.GenerateLogInfo(null, "Open Wizard Result Error Adapter", message, 3);
		}
	
	}

	SourceErrorAdapter   sourceErrorAdapter = new SourceErrorAdapter();
	ResultErrorAdapter   resultErrorAdapter = new ResultErrorAdapter();

	/**
	 * Owning frame: it is used for centering, for the close-mapping check on OK, and for the
	 * toolbar Open button refreshed on close.
	 */
	MainFrame parent;
	JPanel jPanel_MAIN = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel jPanel_BORDER = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    Border border1;
    TitledBorder titledBorder1;
    JPanel jPanel_Message = new JPanel();
    JPanel jPanel_Content = new JPanel();
    JPanel jPanel_File = new JPanel();
    JPanel jPanel_Text = new JPanel();
    JScrollPane jScrollPane1 = new JScrollPane();
    BorderLayout borderLayout3 = new BorderLayout();
    JTextArea jTextArea_From = new JTextArea();
    BorderLayout borderLayout4 = new BorderLayout();
    JPanel jPanel1 = new JPanel();
    /**
     * Editable combo holding every file name offered for the source side; its selected entry is
     * the file that gets loaded.
     */
    JComboBox jComboBox_FileFrom = new JComboBox();
    JButton jButton_BrowseFrom = new JButton();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    BorderLayout borderLayout5 = new BorderLayout();
    JPanel jPanel2 = new JPanel();
    BorderLayout borderLayout6 = new BorderLayout();
    JComboBox jComboBox_BindingsFrom = new JComboBox();
    JPanel jPanel3 = new JPanel();
    BorderLayout borderLayout7 = new BorderLayout();
    BorderLayout borderLayout8 = new BorderLayout();
    /**
     * Message-type choice for the source side; it applies to WSDL and is enabled only then.
     */
    JRadioButton jRadioButton_RequestFrom = new JRadioButton();
    JRadioButton jRadioButton_ResponseFrom = new JRadioButton();
    JRadioButton jRadioButton_FaultFrom = new JRadioButton();
    Border border2;
    ButtonGroup buttonGroup1 = new ButtonGroup();
    ButtonGroup buttonGroup2 = new ButtonGroup();
    GridBagLayout gridBagLayout2 = new GridBagLayout();
    JLabel jLabel1 = new JLabel();
    Border border3;
    JPanel jPanel_BUTTONS = new JPanel();
    BorderLayout borderLayout10 = new BorderLayout();
    JPanel jPanel4 = new JPanel();
    JButton jButton_Cancel = new JButton();
    JButton jButton_OK = new JButton();
    Border border4;
    GridBagLayout gridBagLayout3 = new GridBagLayout();
    GridBagLayout gridBagLayout4 = new GridBagLayout();
    JPanel jPanel_File1 = new JPanel();
    JPanel jPanel7 = new JPanel();
    JScrollPane jScrollPane2 = new JScrollPane();
    JButton jButton_BrowseTo = new JButton();
    JPanel jPanel_Message1 = new JPanel();
    JPanel jPanel_BORDER1 = new JPanel();
    JPanel jPanel_Content1 = new JPanel();
    JComboBox jComboBox_FileTo = new JComboBox();
    JPanel jPanel_Text1 = new JPanel();
    BorderLayout borderLayout12 = new BorderLayout();
    JLabel jLabel_ElementsTo = new JLabel();
    BorderLayout borderLayout14 = new BorderLayout();
    JLabel jLabel2 = new JLabel();
    BorderLayout borderLayout15 = new BorderLayout();
    BorderLayout borderLayout16 = new BorderLayout();
    JTextArea jTextArea_To = new JTextArea();
    Border border5;
    TitledBorder titledBorder2;
    Border border6;
    JPanel jPanel8 = new JPanel();
    BorderLayout borderLayout17 = new BorderLayout();
    Border border7;
    TitledBorder titledBorder3;
    Border border8;
    TitledBorder titledBorder4;
    Border border9;
    TitledBorder titledBorder5;
    Border border10;
    Border border11;
    JScrollPane jScrollPane3 = new JScrollPane();
    /**
     * Source content list: operation names for a WSDL file, top-level element names for a schema.
     */
    CC_List jList_ElementsFrom = new CC_List();
    JLabel jLabel_ElementsFrom = new JLabel();
    BorderLayout borderLayout18 = new BorderLayout();
    BorderLayout borderLayout11 = new BorderLayout();
    BorderLayout borderLayout13 = new BorderLayout();
    JComboBox jComboBox_BindingsTo = new JComboBox();
    JRadioButton jRadioButton_RequestTo = new JRadioButton();
    JRadioButton jRadioButton_ResponseTo = new JRadioButton();
    JRadioButton jRadioButton_FaultTo = new JRadioButton();
    JPanel jPanel9 = new JPanel();
    JPanel jPanel5 = new JPanel();
    JPanel jPanel6 = new JPanel();
    CC_List jList_ElementsTo = new CC_List();
    JScrollPane jScrollPane4 = new JScrollPane();
    GridLayout gridLayout1 = new GridLayout(0, 1);
    JPanel jPanel10 = new JPanel();
    JPanel jPanel11 = new JPanel();
    JLabel jLabel3 = new JLabel();
    BorderLayout borderLayout9 = new BorderLayout();
    BorderLayout borderLayout19 = new BorderLayout();
    Border border12;
    Border border13;
    Border border14;
    JPanel jPanel12 = new JPanel();
    JPanel jPanel13 = new JPanel();
    BorderLayout borderLayout20 = new BorderLayout();
    BorderLayout borderLayout21 = new BorderLayout();
    JLabel jLabel4 = new JLabel();

	/*--------------------------------------------
	CC_OpenWizard2 - constructor
	--------------------------------------------*/
	public CC_OpenWizard2(MainFrame parent, File srcCurrentDir)
	{
	  // Passing the frame to JDialog makes it the owner, so the modal dialog stays above it.
	  super(parent);

	  this.parent = parent;
	  // Window events must be enabled so that processWindowEvent sees a close request and can
	  // record it as a cancel.
	  enableEvents(AWTEvent.WINDOW_EVENT_MASK);

	  try
	  {
		  this.srcCurrentDir	= srcCurrentDir;

		  // Builds and wires every component; an exception here is only logged by the catch below,
		  // leaving the dialog partly built.
		  jbInit();
		  
		  Point pnt = parent.getLocation();

		  // pack lays out the components; the fixed 600x600 size set next replaces the packed
		  // size.
		  pack();

		  //set location and size
		  setSize(600,600);

		  // Centers on the parent rather than the screen; getSize returns a copy, so the clamping
		  // only affects the position. Example: a 1000x800 parent at (100,50) puts the dialog at
		  // (300,150); a parent 500 wide clamps the width to 500, giving the parent's own x.
		  Dimension screenSize = parent.getSize();
		  Dimension frameSize = this.getSize();
		  if (frameSize.height > screenSize.height) 
		  {
			frameSize.height = screenSize.height;
		  }
		  if (frameSize.width > screenSize.width) 
		  {
			frameSize.width = screenSize.width;
		  }
		  this.setLocation((screenSize.width - frameSize.width) / 2 + pnt.x, (screenSize.height - frameSize.height) / 2 + pnt.y);
	  
		  // Both lists start single-select; setElementSelectionModel later switches a WSDL side to
		  // multi-select. The listeners keep the selected-value fields and the OK button current.
		  jList_ElementsTo.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		  jList_ElementsTo.getSelectionModel().addListSelectionListener(new jList_ElementsTo_SelectionEvent());

		  jList_ElementsFrom.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		  jList_ElementsFrom.getSelectionModel().addListSelectionListener(new jList_ElementsFrom_SelectionEvent());

		  // Created once with this dialog as owner, and reused by both Browse buttons.
		  getFileDialog = new CSGetFile(this, null); 

          ComponentUtils.setFontBold(jLabel_ElementsFrom);
          ComponentUtils.setFontBold(jLabel_ElementsTo);

          ComponentUtils.setFontBold(jLabel1);
          ComponentUtils.setFontBold(jLabel2);
          ComponentUtils.setFontBold(jLabel3);
		  ComponentUtils.setFontBold(jLabel4);

	  }
	  catch(Exception e) 
	  { 
	     CapeStudioLive.GenerateLogInfo(e, "Exception in Open Wizard2: constructor", 
                 "Exception in Open Wizard2: constructor", 1);	
	  }
  }

 /*-------------------------------------------------
 ExtractAllSourceResultFilesFromProject
 -------------------------------------------------*/
  public void ExtractAllSourceResultFilesFromProject()
  {
    // Offers the project's WSDL file, then each schema file, to both sides. Every insert selects
    // its name, and the combo's action listener loads it, so each file is opened in turn. The last
    // one inserted ends up selected on both sides.
    try
    {
      // Without an open project the combos stay as they are.
      if (CapeStudioLive.project==null) return;
   
      String  name;
	  Iterator iterator;

      if (CapeStudioLive.project.getFile(FileType.WSDL)!=null)
      {  name = CapeStudioLive.project.getFile(FileType.WSDL); 
         InsertSourceFile(name);
		 InsertResultFile(name);
      }
 
      if (CapeStudioLive.project.getFile(FileType.SCHEMA)!=null)
      {  
		 iterator = CapeStudioLive.project.getFiles(FileType.SCHEMA).iterator();

		 while ( iterator.hasNext() )
		 {
		   name = (String) iterator.next();
		   InsertSourceFile(name);
		   InsertResultFile(name);
         }
	  }
    }
    catch(Exception e) 
    { 
      CapeStudioLive.GenerateLogInfo(e, "Exception in Open Wizard: ExtractAllSourceResultFilesFromProject", 
                  "Exception in Open Wizard: ExtractAllSourceResultFilesFromProject", 1);	
    }
  }

  /**
   * Inserts with the URL flag derived from the name.
   */
  public void InsertSourceFile(String fileName)
  { InsertSourceFile(fileName, null);           
  }

  public void InsertSourceFile(String fileName, Boolean isURL)
  {
    if (fileName==null)
	{ return;
    }

    Boolean boolIsURL = null;

	if (isURL==null)
	{ if (fileName.startsWith("http://")) 
	             boolIsURL = new Boolean(true);
        else boolIsURL = new Boolean(false);
	}
	else boolIsURL = isURL;

	// The flag goes into the table before LoadFile, because selecting the name loads the file, and
	// PopulateFrom only adds a derived flag for names that are missing.
	hashSourceFiles.put(fileName, boolIsURL); //add file to hash
    LoadFile(jComboBox_FileFrom, fileName);   //repopulate combo correctly
  }

  public void InsertResultFile(String fileName)
  { InsertResultFile(fileName, null);           
  }

  /**
   * Result-side twin of InsertSourceFile, writing to hashResultFiles and the result combo.
   */
  public void InsertResultFile(String fileName, Boolean isURL)
  {
    if (fileName==null)
	{ return;
    }

    Boolean boolIsURL = null;

	if (isURL==null)
	{ if (fileName.startsWith("http://")) 
	             boolIsURL = new Boolean(true);
        else boolIsURL = new Boolean(false);
	}
	else boolIsURL = isURL;

	// Stored before selection for the same reason as on the source side.
	hashResultFiles.put(fileName, boolIsURL); //add file to hash
    LoadFile(jComboBox_FileTo, fileName);     //repopulate combo correctly
  }

  /*----------------------------
Initialisation
-----------------------------*/
private void jbInit() throws Exception
  { 
  // Spacing borders for the binding label rows and the binding panels.
  border12 = BorderFactory.createEmptyBorder(4, 0, 0, 0);
  border13 = BorderFactory.createEmptyBorder(0, 0, 6, 0);
  border14 = BorderFactory.createEmptyBorder(0, 0, 0, 5);

	// CC_List setup runs before any rows are added.
	jList_ElementsFrom.Init();
	jList_ElementsTo.Init();

    //set booleans
    boolCancel  = false;

    border1 = BorderFactory.createEtchedBorder(Color.white,new Color(142, 142, 142));
  titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(142, 142, 142)),
                                   " Map From ");
  // The source half gets an etched " Map From " title with inner padding; border6 does the same
  // for the result half with " Map To ".
  border2 = BorderFactory.createCompoundBorder(new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(142, 142, 142)),
                                   " Map From "), BorderFactory.createEmptyBorder(0, 5, 3, 5));
  border3 = BorderFactory.createEmptyBorder(0, 0, 0, 6);
  border4 = BorderFactory.createEmptyBorder(5, 5, 0, 5);
border5 = BorderFactory.createEtchedBorder(Color.white,new Color(142, 142, 142));

  titledBorder2 = new TitledBorder(border5," Map To ");
border6 = BorderFactory.createCompoundBorder(new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(142, 142, 142)),
                                   " Map To "), BorderFactory.createEmptyBorder(0, 5, 3, 5));
  border7 = BorderFactory.createEtchedBorder(Color.white,new Color(142, 142, 142));
  titledBorder3 = new TitledBorder(border7," Message ");
  border8 = BorderFactory.createEtchedBorder(Color.white,new Color(142, 142, 142));
  titledBorder4 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(142, 142, 142)),
                                   " Bindings: ");
  border9 = BorderFactory.createEtchedBorder(Color.white,new Color(142, 142, 142));
  titledBorder5 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(142, 142, 142)),
                                   " Message: ");
  border10 = BorderFactory.createCompoundBorder(titledBorder5, BorderFactory.createEmptyBorder(0, 5, 0, 0));
  border11 = BorderFactory.createCompoundBorder(new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(142, 142, 142)),
                                   " Bindings: "), BorderFactory.createEmptyBorder(0, 4, 0, 4));
    // Modal, so show() in Show blocks until dispose is called.
    this.setModal(true);
    this.setTitle("Create New Mapping");
    this.getContentPane().setLayout(borderLayout1);
    jPanel_BORDER.setLayout(borderLayout2);
    jPanel_BORDER.setBorder(border2);
    // This GridBagLayout replaces the BorderLayout set on the line above; the children below are
    // added with GridBagConstraints.
    jPanel_BORDER.setLayout(gridBagLayout2);
    jPanel_Text.setLayout(borderLayout3);
    jPanel_File.setLayout(borderLayout4);
    jPanel_Content.setLayout(borderLayout5);
    jPanel_Message.setLayout(borderLayout7);
    // The instruction text sits in a disabled, non-editable, transparent text area with black
    // disabled text, so it reads like a wrapping label.
    jTextArea_From.setWrapStyleWord(true);
    jTextArea_From.setPreferredSize(new Dimension(566, 37));
    jTextArea_From.setLineWrap(true);
    jTextArea_From.setOpaque(false);
    jTextArea_From.setEnabled(false);
    jTextArea_From.setBorder(null);
    jTextArea_From.setMinimumSize(new Dimension(566, 37));
    jTextArea_From.setText(TEXT_FROM);
    jTextArea_From.setAutoscrolls(false);
    jTextArea_From.setDisabledTextColor(Color.black);
    jTextArea_From.setEditable(false);
    jTextArea_From.setVerifyInputWhenFocusTarget(false);
    // No scroll bars; the scroll pane only hosts the wrapped instruction text.
    jScrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
    jScrollPane1.setBorder(null);
    jScrollPane1.setMinimumSize(new Dimension(7, 37));
    jScrollPane1.setOpaque(false);
    jScrollPane1.setRequestFocusEnabled(false);
    jPanel1.setLayout(gridBagLayout1);
    jButton_BrowseFrom.setFont(new java.awt.Font("Dialog", 0, 12));
    jButton_BrowseFrom.setActionCommand("BrowseFrom");
    jButton_BrowseFrom.setText("Browse ...");
    jButton_BrowseFrom.addActionListener(new java.awt.event.ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          jButton_BrowseFrom_actionPerformed(e);
        }
      });

    // Editable combos let the user type a path or URL instead of browsing.
    jComboBox_FileFrom.setEditable(true);
    jComboBox_FileTo.setEditable(true);
    // Editor listeners fire when the user presses Enter in the editable combo, letting typed paths
    // or URLs be registered like browsed ones. They are added after setEditable, which adds the
    // combo UI's own editor listener, so that they run first.
    cbEditorTo   = (BasicComboBoxEditor)jComboBox_FileTo.getEditor();

	cbEditorTo.addActionListener(new java.awt.event.ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          jComboBox_FileTo_EDITOR_actionPerformed(e);
        }
      });

    cbEditorFrom   = (BasicComboBoxEditor)jComboBox_FileFrom.getEditor();

	cbEditorFrom.addActionListener(new java.awt.event.ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          jComboBox_FileFrom_EDITOR_actionPerformed(e);
        }
      });

    jComboBox_FileFrom.setBackground(Color.white);
    jComboBox_FileFrom.addItemListener(new java.awt.event.ItemListener()
      {
        public void itemStateChanged(ItemEvent e)
        {
          jComboBox_FileFrom_itemStateChanged(e);
        }
      });
    // Any change of selection fires this and opens that file, whether it comes from the drop-down,
    // from LoadFile or from removing the selected entry.
    jComboBox_FileFrom.addActionListener(new java.awt.event.ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          jComboBox_FileFrom_actionPerformed(e);
        }
      });
    jPanel2.setLayout(borderLayout6);
    jComboBox_BindingsFrom.setBackground(Color.white);
    jComboBox_BindingsFrom.setMinimumSize(new Dimension(150, 26));
    jComboBox_BindingsFrom.setPreferredSize(new Dimension(150, 26));
    jComboBox_BindingsFrom.setMaximumRowCount(10);
    // Fires when a binding is selected, including while updateWSDLComboBox fills the combo, so the
    // operations list follows the binding.
    jComboBox_BindingsFrom.addActionListener(new java.awt.event.ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          jComboBox_BindingsFrom_actionPerformed(e);
        }
      });
    jPanel3.setLayout(borderLayout8);
    jRadioButton_RequestFrom.setBorder(border3);
    // Request is the source default and Response the result default; when the buttons are disabled
    // for a schema, these defaults still reach Show as types 1 and 2.
    jRadioButton_RequestFrom.setSelected(true);
    jRadioButton_RequestFrom.setText("Request ");
    jRadioButton_RequestFrom.setFont(new java.awt.Font("Dialog", 0, 12));
    jRadioButton_ResponseFrom.setBorder(border3);
    jRadioButton_ResponseFrom.setText("Response");
    jRadioButton_ResponseFrom.setFont(new java.awt.Font("Dialog", 0, 12));
    jRadioButton_FaultFrom.setBorder(border3);
    jRadioButton_FaultFrom.setText("Faults");
    jRadioButton_FaultFrom.setFont(new java.awt.Font("Dialog", 0, 12));
    jPanel_MAIN.setLayout(gridLayout1);
    jLabel1.setForeground(Color.black);
    jLabel1.setText("Source File:");
    jPanel_BUTTONS.setLayout(borderLayout10);
    jButton_Cancel.setText("Cancel");
    jButton_Cancel.addActionListener(new java.awt.event.ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          jButton_Cancel_actionPerformed(e);
        }
      });
    // OK stays disabled until EnableOKbutton finds a file and a content row selected on both
    // sides.
    jButton_OK.setEnabled(false);
    jButton_OK.setMargin(new Insets(2, 25, 2, 25));
    jButton_OK.setText("OK");
    jButton_OK.addActionListener(new java.awt.event.ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          jButton_OK_actionPerformed(e);
        }
      });
    jPanel_MAIN.setBorder(border4);
    jPanel_File1.setLayout(borderLayout15);
    jPanel7.setLayout(gridBagLayout4);
    jScrollPane2.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    jScrollPane2.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
    jScrollPane2.setBorder(null);
    jScrollPane2.setMinimumSize(new Dimension(7, 37));
    jScrollPane2.setOpaque(false);
    jScrollPane2.setRequestFocusEnabled(false);
    jButton_BrowseTo.setFont(new java.awt.Font("Dialog", 0, 12));
    jButton_BrowseTo.setActionCommand("BrowseTo");
    jButton_BrowseTo.setText("Browse ...");
    jButton_BrowseTo.addActionListener(new java.awt.event.ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          jButton_BrowseTo_actionPerformed(e);
        }
      });
    jPanel_Message1.setLayout(borderLayout12);
    jPanel_BORDER1.setLayout(gridBagLayout2);
    jPanel_BORDER1.setBorder(border6);
    jPanel_Content1.setLayout(borderLayout14);
    jComboBox_FileTo.setBackground(Color.white);
    // Result counterpart of the source file combo listener: each selection change loads the
    // selected result file.
    jComboBox_FileTo.addActionListener(new java.awt.event.ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          jComboBox_FileTo_actionPerformed(e);
        }
      });
    jPanel_Text1.setLayout(borderLayout16);
    jLabel_ElementsTo.setForeground(Color.black);
    jLabel_ElementsTo.setText("File Content:");
    jLabel2.setForeground(Color.black);
    jLabel2.setText("Result File:");
    jTextArea_To.setWrapStyleWord(true);
    jTextArea_To.setPreferredSize(new Dimension(566, 37));
    jTextArea_To.setLineWrap(true);
    jTextArea_To.setOpaque(false);
    jTextArea_To.setEnabled(false);
    jTextArea_To.setBorder(null);
    jTextArea_To.setMinimumSize(new Dimension(566, 37));
    jTextArea_To.setText(TEXT_TO);
    jTextArea_To.setAutoscrolls(false);
    jTextArea_To.setDisabledTextColor(Color.black);
    jTextArea_To.setEditable(false);
    jTextArea_To.setVerifyInputWhenFocusTarget(false);
    jPanel_Text.setMinimumSize(new Dimension(7, 17));
    jPanel_Text.setPreferredSize(new Dimension(569, 20));
    jPanel_Text1.setMinimumSize(new Dimension(7, 17));
    jPanel_Text1.setPreferredSize(new Dimension(569, 20));
    jPanel8.setLayout(borderLayout17);
    jPanel3.setBorder(border10);
    // Content lists start grey and disabled; PopulateFileContent or updateWSDLOperations enables a
    // list once it has rows.
    jList_ElementsFrom.setBackground(Color.lightGray);
    jList_ElementsFrom.setEnabled(false);
    jList_ElementsFrom.setVisibleRowCount(3);
    jLabel_ElementsFrom.setForeground(Color.black);
    jLabel_ElementsFrom.setText("File Content:");
    jComboBox_BindingsTo.setMaximumRowCount(10);
    jComboBox_BindingsTo.addActionListener(new java.awt.event.ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          jComboBox_BindingsTo_actionPerformed(e);
        }
      });
    jComboBox_BindingsTo.setPreferredSize(new Dimension(150, 26));
    jComboBox_BindingsTo.setMinimumSize(new Dimension(150, 26));
    jComboBox_BindingsTo.setBackground(Color.white);
    jRadioButton_RequestTo.setFont(new java.awt.Font("Dialog", 0, 12));
    jRadioButton_RequestTo.setText("Request ");
    jRadioButton_RequestTo.setBorder(border3);
    jRadioButton_ResponseTo.setFont(new java.awt.Font("Dialog", 0, 12));
    jRadioButton_ResponseTo.setText("Response");
    jRadioButton_ResponseTo.setBorder(border3);
    jRadioButton_ResponseTo.setSelected(true);
    jRadioButton_FaultTo.setFont(new java.awt.Font("Dialog", 0, 12));
    jRadioButton_FaultTo.setText("Faults");
    jRadioButton_FaultTo.setBorder(border3);
    // Response and Faults are both marked here, but they join buttonGroup1 only later.
    // ButtonGroup.add clears a selected button added to a group that already has one, and Response
    // is added first, so Response stays selected.
    jRadioButton_FaultTo.setSelected(true);
    jPanel9.setLayout(borderLayout18);
    jPanel5.setLayout(borderLayout11);
    jPanel5.setBorder(border10);
    jPanel6.setLayout(borderLayout13);
    jList_ElementsTo.setBackground(Color.lightGray);
    jList_ElementsTo.setEnabled(false);
    jList_ElementsTo.setVisibleRowCount(3);
    jLabel3.setForeground(Color.black);
    jLabel3.setText("Bindings:");
    jPanel11.setLayout(borderLayout9);
    jPanel10.setLayout(borderLayout19);
    jPanel11.setBorder(border12);
    jPanel10.setBorder(border13);
    jPanel2.setBorder(border14);
    jPanel6.setBorder(border14);
    jPanel13.setLayout(borderLayout20);
    jPanel12.setLayout(borderLayout21);
    jPanel12.setBorder(border13);
    jLabel4.setForeground(Color.black);
    jLabel4.setText("Bindings:");
    jPanel13.setBorder(border12);
    // Each half stacks four rows. Row 0 is the instruction text and row 1 the file combo with
    // Browse. Row 2 is the content list, the only row with vertical weight, so it takes any extra
    // height. Row 3 holds the bindings combo and the message buttons.
    jPanel_BORDER.add(jPanel_Text, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
        GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
        new Insets(1, 0, 1, 0), 0, 0));
    jPanel_Text.add(jScrollPane1, BorderLayout.NORTH);
    jScrollPane1.getViewport().add(jTextArea_From, null);
    jPanel_BORDER.add(jPanel_File, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0,
        GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
        new Insets(6, 0, 6, 0), 0, 0));
    jPanel_File.add(jPanel1, BorderLayout.SOUTH);
    jPanel1.add(jComboBox_FileFrom,     new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 5), 0, 0));
    jPanel1.add(jButton_BrowseFrom,     new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    jPanel_File.add(jLabel1, BorderLayout.NORTH);
    jPanel_BORDER.add(jPanel_Content, new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, -2), 0, 0));
    jPanel_Content.add(jPanel8, BorderLayout.NORTH);
    jPanel8.add(jPanel3, BorderLayout.EAST);
    jPanel3.add(jRadioButton_RequestFrom, BorderLayout.WEST);
    jPanel3.add(jRadioButton_ResponseFrom, BorderLayout.CENTER);
    jPanel3.add(jRadioButton_FaultFrom, BorderLayout.EAST);
    jPanel8.add(jPanel2, BorderLayout.CENTER);
    jPanel2.add(jComboBox_BindingsFrom, BorderLayout.CENTER);
    jPanel2.add(jPanel10, BorderLayout.SOUTH);
    jPanel2.add(jPanel11, BorderLayout.NORTH);
    jPanel11.add(jLabel3, BorderLayout.WEST);
    jPanel_BORDER.add(jPanel_Message, new GridBagConstraints(0, 2, 1, 1, 1.0,
        1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
        new Insets(6, 0, 6, 0), 0, 0));
    jPanel_Message.add(jScrollPane3, BorderLayout.CENTER);
    jPanel_Message.add(jLabel_ElementsFrom, BorderLayout.NORTH);
    // jPanel_MAIN is a single-column grid, so Map From sits above Map To and each half gets equal
    // height.
    jPanel_MAIN.add(jPanel_BORDER, null);
    jPanel_BORDER1.add(jPanel_Text1, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
        GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
        new Insets(1, 0, 1, 0), 0, 0));
    jPanel_Text1.add(jScrollPane2, BorderLayout.NORTH);
    jPanel_BORDER1.add(jPanel_File1, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(6, 0, 6, 0), 0, 0));
    jPanel_File1.add(jPanel7, BorderLayout.SOUTH);
    jPanel7.add(jComboBox_FileTo, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 6), 0, 0));
    jPanel7.add(jButton_BrowseTo, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    jPanel_File1.add(jLabel2, BorderLayout.NORTH);
    jPanel_BORDER1.add(jPanel_Content1, new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, -2), 0, 0));
    jPanel_Content1.add(jPanel9, BorderLayout.NORTH);
    jPanel9.add(jPanel5, BorderLayout.EAST);
    jPanel5.add(jRadioButton_RequestTo, BorderLayout.WEST);
    jPanel5.add(jRadioButton_ResponseTo, BorderLayout.CENTER);
    jPanel5.add(jRadioButton_FaultTo, BorderLayout.EAST);
    jPanel9.add(jPanel6, BorderLayout.CENTER);
    jPanel6.add(jComboBox_BindingsTo, BorderLayout.CENTER);
    jPanel6.add(jPanel12, BorderLayout.SOUTH);
    jPanel6.add(jPanel13, BorderLayout.NORTH);
    jPanel13.add(jLabel4, BorderLayout.WEST);
    jPanel_BORDER1.add(jPanel_Message1, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(6, 0, 6, 0), 0, 0));
    jPanel_Message1.add(jLabel_ElementsTo, BorderLayout.NORTH);
    jPanel_Message1.add(jScrollPane4, BorderLayout.CENTER);
    jScrollPane4.getViewport().add(jList_ElementsTo, null);
    jScrollPane2.getViewport().add(jTextArea_To, null);
    jScrollPane3.getViewport().add(jList_ElementsFrom, null);
    // OK and Cancel sit at the right of a strip along the bottom.
    this.getContentPane().add(jPanel_BUTTONS, BorderLayout.SOUTH);
    jPanel_BUTTONS.add(jPanel4, BorderLayout.EAST);
    jPanel4.add(jButton_OK, null);
    jPanel4.add(jButton_Cancel, null);
    this.getContentPane().add(jPanel_MAIN, BorderLayout.CENTER);
    jPanel_MAIN.add(jPanel_BORDER1, null);
    // Each side's three message-type buttons are grouped so that only one per side is selected.
    buttonGroup1.add(jRadioButton_RequestTo);
    buttonGroup1.add(jRadioButton_ResponseTo);
    buttonGroup1.add(jRadioButton_FaultTo);
    buttonGroup2.add(jRadioButton_RequestFrom);
    buttonGroup2.add(jRadioButton_ResponseFrom);
    buttonGroup2.add(jRadioButton_FaultFrom);
 }

/*----------------------------
Clean up
-----------------------------*/
	protected void processWindowEvent(WindowEvent e)
	{
	    // A close from the title bar counts as a cancel. Setting boolCancel first makes cancel
	    // skip the mapping warning and makes Show return null.
	    if (e.getID() == WindowEvent.WINDOW_CLOSING)
		{
		boolCancel = true;
		cancel();
	    }
	    // Default window handling still runs after the dialog has been disposed.
	    super.processWindowEvent(e);
	}

	/*----------------------------
	Cancel
	-----------------------------*/
	void cancel()
    {
		// For OK (boolCancel false), the parent may veto closing through CloseMappingWarning; the
		// dialog then stays open. Cancel and window close skip this check.
		if ((!boolCancel) && (!parent.CloseMappingWarning())) return;

		// Refreshes the parent's toolbar Open button; dispose then ends the modal show() in Show.
		parent.jButton_Toolbar_Open.updateUI();
		dispose();
    }

	/*----------------------------
	ActionPerformed
	-----------------------------*/
    public void actionPerformed(ActionEvent e)
    {
	// Handles an event from the Cancel button as that button's own listener does, marking the
	// dialog cancelled and closing it; other sources are ignored.
	if (e.getSource() == jButton_Cancel)
	{
	    //check for changes is done before
	    boolCancel = true;
	    cancel();
	}
    }


    /**
     * Opens the wizard and blocks until it closes. Returns null on cancel, and on OK a 17-element
     * Vector. Indices 0 to 5 are source content, File, selection list, binding, the same selection
     * list again and message type. Indices 6 to 11 are the same six for the result. Then 12 the
     * result endpoint list, 13 and 14 the URL flags, 15 and 16 the names.
     */
    public Vector Show()
	{
	   CapeStudioLive.GenerateLogInfo(null, "Open Wizard2", "Open Dialog - New Mapping: Initiated", 5);	

       // Brings the controls in line with files already loaded, for example by
       // ExtractAllSourceResultFilesFromProject, before the user sees them.
       EnableDisable();
	   EnableAllBindings();

	   // Modal show blocks here until cancel calls dispose.
	   show();
	   Vector vectorResult = null;

		//if cancelled
		if (boolCancel)
		{
	    	CapeStudioLive.GenerateLogInfo(null, "Open Wizard", "Open Dialog - New Mapping: Cancelled", 5);	
		    return null;
		}

		//fill the vector result
		vectorResult = new Vector();

		vectorResult.addElement(sourceDOMContent);
		// A File is built from the name even for a URL; the URL flag near the end of the Vector
		// tells the caller which it is.
		sourceFile = new File(sourceName);
		vectorResult.addElement(sourceFile);
		vectorResult.addElement(sourceWSDLoperation);

		// With no binding selected, as for a schema, getSelectedItem is null and toString throws,
		// so the binding becomes an empty string.
		try
		{ sourceWSDLbinding = jComboBox_BindingsFrom.getSelectedItem().toString();
		}
		catch(Exception e) 
		{ sourceWSDLbinding = ""; //initiate wsdl binding is empty
		}
		
		vectorResult.addElement(sourceWSDLbinding);
		
		vectorResult.addElement(sourceWSDLoperation);

		//determine messagetype to see if request/response or fault is selected
		if (jRadioButton_RequestFrom.isSelected()) sourceMessageType = 1;
			else 
				if (jRadioButton_ResponseFrom.isSelected()) sourceMessageType = 2;
					else sourceMessageType = 3;
	
		//fill vector with source message type
		vectorResult.addElement(new Integer(sourceMessageType));

		//get soap endpoint (if any) for the result WSDL binding
		List resultEndpointURLs = null;
		
		// Result entries follow in the same order as the source ones.
		vectorResult.addElement(resultDOMContent);
		
		resultFile = new File(resultName);
		
		vectorResult.addElement(resultFile); //add result DOM file        
		vectorResult.addElement(resultWSDLoperation);
		
		// Same empty-string fallback as on the source side when no result binding is selected.
		try
		{ resultWSDLbinding = jComboBox_BindingsTo.getSelectedItem().toString();
		}
		catch(Exception e) 
		{ resultWSDLbinding = ""; //initiate wsdl binding is empty
		}

		vectorResult.addElement(resultWSDLbinding);

		vectorResult.addElement(resultWSDLoperation);
		
		// Same mapping as for the source side: Request gives 1, Response 2, otherwise 3 for
		// Faults; the buttons' states are read even when disabled for a schema.
		if (jRadioButton_RequestTo.isSelected())
		{ resultMessageType = 1;}
		else {
				if (jRadioButton_ResponseTo.isSelected())  resultMessageType = 2;
				else resultMessageType = 3;
			 }

		//fill vector result with result message type
		vectorResult.addElement(new Integer(resultMessageType));

		// Endpoints are gathered only for a WSDL result; for a schema, index 12 stays null.
		if (resultDOMContent instanceof WSDLContent)
		{
		  // SOAP endpoints of the chosen result binding; UDDI endpoints, when present, are
		  // appended to this same list.
		  resultEndpointURLs = ((WSDLContent)resultDOMContent).getSoapEndPoints(resultWSDLbinding);

		  if (resultUDDIServiceInfo!=null)
		  { String[] endPoints = resultUDDIServiceInfo.getEndPoints();

			      for(int i = 0; i < endPoints.length; i ++)
				  { resultEndpointURLs.add(endPoints[i]);
			      }
		  }
		}

		//fill vector with endpoints
		vectorResult.addElement(resultEndpointURLs);
		// The URL flags are looked up by the names last loaded, which PopulateFrom and PopulateTo
		// make sure are keys.
		vectorResult.addElement (hashSourceFiles.get(sourceName));
        vectorResult.addElement (hashResultFiles.get(resultName));
		vectorResult.addElement(sourceName);
		vectorResult.addElement(resultName);
		CapeStudioLive.GenerateLogInfo(null, "Open Wizard", "New Mapping: Creation in Progress ...", 5);	

	    return vectorResult;
	} 

  /**
   * Cancel skips CloseMappingWarning because boolCancel is set before cancel runs.
   */
  void jButton_Cancel_actionPerformed(ActionEvent e) 
  {
	//check for changes is done before...
	boolCancel = true;
	this.cancel();
  }

  /**
   * OK clears boolCancel so that cancel asks the parent to confirm; if the parent refuses, the
   * dialog stays open.
   */
  void jButton_OK_actionPerformed(ActionEvent e) 
  {
	boolCancel = false; 
	this.cancel();
  }

  /**
   * Shows the chooser and registers the pick with the chooser's own URL flag; a null name from a
   * cancelled chooser is ignored by InsertSourceFile.
   */
  void jButton_BrowseFrom_actionPerformed(ActionEvent e) 
  {
      getFileDialog.setTitle("Open Source XML-Schema or WSDL File");
      String fileName = getFileDialog.Show();
      InsertSourceFile(fileName, new Boolean(getFileDialog.IsURL()));
  }

  /**
   * Result-side twin of the source Browse handler.
   */
  void jButton_BrowseTo_actionPerformed(ActionEvent e) 
  {
      getFileDialog.setTitle("Open Result XML-Schema or WSDL File");
      String fileName = getFileDialog.Show();
      InsertResultFile(fileName, new Boolean(getFileDialog.IsURL()));
  }

  /**
   * Adds the name unless an equal entry exists, then selects it. Selecting fires the combo's
   * action listener, so the file is loaded even when it was already listed: inserting a.xsd twice
   * lists it once but opens it both times.
   */
  void LoadFile(JComboBox jComboBox, String fileName) 
  {

		try
		{
		   if (fileName!=null)
		   {  int max  = jComboBox.getItemCount();

			  boolean boolExist = false;
			  int ii=0;
 
			  for (ii=0; ii<max; ii++)
			  { if (fileName.equals(jComboBox.getItemAt(ii)))
				{ boolExist = true;
				  break;
				}

			  }

			  if (!boolExist) jComboBox.addItem(fileName);
			  if (jComboBox.getItemCount() >= 1) 
                  jComboBox.setSelectedItem(fileName);

			  return;
		   }
		}
		catch(Exception e) 
		{  CapeStudioLive.GenerateLogInfo(e, "CC_OpenWizard2", "CC_OpenWizard2.Loadfile() - Exception", 1);	 
		}

  }

  /**
   * Refreshes controls after a load: the radio buttons, the OK button and each list's selection
   * mode. The bindings combos are left to PopulateFileContent and EnableAllBindings.
   */
  void EnableDisable()
  {
	EnableRadioButtons();
	EnableOKbutton();
    setElementSelectionModel(jComboBox_FileFrom.getSelectedItem(), jList_ElementsFrom, sourceDOMContent);
    setElementSelectionModel(jComboBox_FileTo.getSelectedItem(), jList_ElementsTo, resultDOMContent);
  }

  void EnableAllBindings()
  {
    EnableBindings(jComboBox_FileFrom.getSelectedItem(), jComboBox_BindingsFrom, sourceDOMContent);
    EnableBindings(jComboBox_FileTo.getSelectedItem(), jComboBox_BindingsTo, resultDOMContent);
  }

  /**
   * Enabled only when a file is selected and its loaded content is WSDL; a schema, other content
   * or no selection disables it.
   */
  void EnableBindings(Object objSelected, JComboBox jcb, DOMContent domContent)
  {
   if (objSelected!=null)
   { if ( (domContent!=null) && 
	      (domContent instanceof WSDLContent) )
         jcb.setEnabled(true);
       else jcb.setEnabled(false);
   }
   else jcb.setEnabled(false);
  }

  void EnableRadioButtons()
  {
    EnableRadioGroup(jComboBox_FileFrom.getSelectedItem(), jRadioButton_RequestFrom, jRadioButton_ResponseFrom, jRadioButton_FaultFrom, sourceDOMContent);
    EnableRadioGroup(jComboBox_FileTo.getSelectedItem(), jRadioButton_RequestTo, jRadioButton_ResponseTo, jRadioButton_FaultTo, resultDOMContent);
  }

  /**
   * All three buttons share one state: enabled only for a selected WSDL file.
   */
  void EnableRadioGroup(Object objSelected, JRadioButton jRadioButton_Request, JRadioButton jRadioButton_Response, JRadioButton jRadioButton_Fault, DOMContent domContent)
  {
    boolean enable = false;

    if ( (objSelected!=null) && 
	     (domContent!=null) &&
	     (domContent instanceof WSDLContent) )
       enable=true; 

    jRadioButton_Request.setEnabled(enable);
    jRadioButton_Response.setEnabled(enable); 
    jRadioButton_Fault.setEnabled(enable); 
  }

  /**
   * A WSDL side allows several operations in any intervals; anything else allows a single element.
   */
  void setElementSelectionModel(Object objSelected, JList list, DOMContent domContent)
  {
    boolean isWSDL = false;

    if ( (objSelected!=null) && 
	     (domContent!=null) &&
	     (domContent instanceof WSDLContent) )
       isWSDL=true; 

    if (isWSDL)
    { list.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    }
    else
    { list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	}
  }

  /**
   * Needs a selected file and a selected content row on both sides. For example, a source schema
   * with its first element selected and an empty result list keeps OK disabled.
   */
  void EnableOKbutton()
  {
    boolean isEnabled = false;

    if ( (jComboBox_FileTo.getSelectedIndex()>-1) &&
    	 (jComboBox_FileFrom.getSelectedIndex()>-1) &&
    	 (jList_ElementsFrom.GetSelectedIndex()>-1) &&
		 (jList_ElementsTo.GetSelectedIndex()>-1) )
       isEnabled=true; 

    jButton_OK.setEnabled(isEnabled);
  }

  

  /*-----------------------------------------
  PopulateFrom
  -----------------------------------------*/
  void PopulateFrom (String fileName)
  {
	try
	{
        if (fileName!=null)
		{
			if (fileName.trim().length()<1) return;

			// Set before loading so that a no-bindings message raised during this load carries the
			// source title.
			strNoBindingsTitle = strFROM_noBindingsTitle;

			// Set before opening, so sourceName names this file even if the open fails.
			sourceName = fileName;
			if (!hashSourceFiles.containsKey(sourceName))
				hashSourceFiles.put(sourceName, new Boolean(sourceName.startsWith("http://")));
			
			XMLOpenerErrorHandler sourceErrorHandler = new XMLOpenerErrorHandler(this, fileName);
			
			DOMFile domFile = XMLOpener.openDOMFile(fileName, sourceErrorHandler);
			
			// The field is replaced here, before PopulateFileContent checks whether the content is
			// usable.
			sourceDOMContent = DOMContentFactory.newDOMContent(domFile);
			
			// The name is in hashSourceFiles by now; a name selected without InsertSourceFile is
			// added above.
			PopulateFileContent( ((Boolean)hashSourceFiles.get(sourceName)).booleanValue(), jComboBox_BindingsFrom,
								 jList_ElementsFrom, jLabel_ElementsFrom,
								 domFile, sourceDOMContent, jComboBox_FileFrom );	
		}
	}
	catch (XMLIOException ex)   
	{  CapeStudioLive.GenerateLogInfo(ex, "CC_OpenWizard2", "CC_OpenWizard2.PopulateFrom() - XMLIOException", 1);	 
	   // The XMLIOException's nested message is shown as is. Removing the entry lets the default
	   // combo model select a neighbouring name, which fires the combo's listener and loads that
	   // file.
	   displayFileOpeningError(ex.getNestedMessage());
	   RemoveFileSelection(jComboBox_FileFrom);
	}
	catch (Exception ex)   
	{  CapeStudioLive.GenerateLogInfo(ex, "CC_OpenWizard2", "CC_OpenWizard2.PopulateFrom() - Exception", 1);	 
	   // The URL flag chooses the wording of the message.
	   displayFileOpeningError (    ((Boolean) hashSourceFiles.get(sourceName) ).booleanValue(), ex);
	   RemoveFileSelection(jComboBox_FileFrom);
    }

	// Runs after success and after handled failures alike.
	EnableDisable();
  }

  /*-----------------------------------------
  PopulateTo
  -----------------------------------------*/
  void PopulateTo (String fileName)
  {
	try
	{
        if (fileName!=null)
		{
			if (fileName.trim().length()<1) return;

			strNoBindingsTitle = strTO_noBindingsTitle;

			resultName = fileName;
			if (!hashResultFiles.containsKey(resultName))
				hashResultFiles.put(resultName, new Boolean(resultName.startsWith("http://")));
			
			XMLOpenerErrorHandler resultErrorHandler = new XMLOpenerErrorHandler(this, fileName);
			
			DOMFile domFile = XMLOpener.openDOMFile(fileName, resultErrorHandler);
			
			resultDOMContent = DOMContentFactory.newDOMContent(domFile);
			
			PopulateFileContent( ((Boolean)hashResultFiles.get(resultName)).booleanValue(), jComboBox_BindingsTo,
								 jList_ElementsTo, jLabel_ElementsTo,
								 domFile, resultDOMContent, jComboBox_FileTo );
		}
	}
	catch (XMLIOException ex)   
	{  CapeStudioLive.GenerateLogInfo(ex, "CC_OpenWizard2", "CC_OpenWizard2.PopulateTo() - XMLIOException", 1);	
	   displayFileOpeningError(ex.getNestedMessage());
	   RemoveFileSelection(jComboBox_FileTo);
	}
	catch (Exception ex)   
	{  CapeStudioLive.GenerateLogInfo(ex, "CC_OpenWizard2", "CC_OpenWizard2.PopulateTo() - Exception", 1);	
	   displayFileOpeningError( ((Boolean) hashResultFiles.get(resultName) ).booleanValue(), ex);
	   RemoveFileSelection(jComboBox_FileTo);
    }

	EnableDisable();
  }

  /*-----------------------------------------
  PopulateFileContent
  -----------------------------------------*/
  void PopulateFileContent(boolean isURL, JComboBox sourceBindingComboBox,
						   CC_List jList_ElementsFrom, JLabel jLabel_ElementsFrom,
						   DOMFile domFile, DOMContent sourceDOMContent, JComboBox jComboBox_File)
  {
	 //determine DOM content and populate correct list box
	//display hour glass
	this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

	try
	{
	   // Emptied and disabled first, so a failed or rejected load leaves no rows from the previous
	   // file.
	   jList_ElementsFrom.ClearAllRows();
	   jList_ElementsFrom.SetEnabled(false);
	   
	   // A file that parsed into no document is treated as invalid and removed from the combo.
	   if (sourceDOMContent==null || sourceDOMContent.getDOM() == null)
	   {
		   CapeStudioLive.GenerateLogInfo(null, "CC_OpenWizard2", "CC_OpenWizard2.PopulateFileContent() - sourceDOMContent == null", 3);	
		   displayInvalidFile(isURL);
		   RemoveFileSelection(jComboBox_File);
		   this.setCursor(Cursor.getDefaultCursor()); //set cursor back to default
		   return;
	   }

	   //now process the sourceDOMContent accordingly

	   if ((sourceDOMContent instanceof WSDLContent)) 
	   {   
		   //operations are displayed in lower list box
		  jLabel_ElementsFrom.setText(strOperationsLabelText); 

		  try
		  {
			 ((WSDLContent) sourceDOMContent).loadImports();
			 // Filling the bindings combo selects its first binding, which fires the bindings
			 // listener and so fills the operations list through updateWSDLOperations; the
			 // returned status is only stored.
			 boolCombo1 = updateWSDLComboBox(sourceBindingComboBox, (WSDLContent) sourceDOMContent);
		  }
		  catch(Exception cbe) 
		  {  CapeStudioLive.GenerateLogInfo(cbe, "CC_OpenWizard2", "CC_OpenWizard2.PopulateFileContent():WSDLContent - Exception", 1);	 
		     // A failure in loadImports or while filling the combo removes the file from the
		     // combo, like other failed loads.
		     displayInvalidWSDL(cbe);
			  RemoveFileSelection(jComboBox_File);
	     }
		
		this.setCursor(Cursor.getDefaultCursor()); //set cursor back to default

		return;
	   }
	   else{
		// Schemas have no bindings: the combo is emptied, which fires its listener with no
		// selection that the null check ignores, and it is then disabled.
		if ((sourceDOMContent instanceof XMLSchemaContent))
		{
			//initialise the binding combo box
			if (sourceBindingComboBox.getItemCount()>0) 
				 sourceBindingComboBox.removeAllItems();

			sourceBindingComboBox.setEnabled(false);
			
			//elements are displayed in lower list box
			jLabel_ElementsFrom.setText(strElementsLabelText); 

			// A schema without top-level element declarations is reported but stays selected; the
			// list stays empty and disabled, so this side offers nothing to select.
			if (!DOMContainsChildElements(sourceDOMContent.getDOM()))
			{ 
				displayNoChildElements();
				this.setCursor(Cursor.getDefaultCursor()); //reset cursor
				return;
			}

			jList_ElementsFrom.ClearAllRows();

			// A null name list ends the load quietly, with the list still disabled.
			List elements = ((XMLSchemaContent)sourceDOMContent).getTopLevelElementNames();

			if(elements == null) {
				this.setCursor(Cursor.getDefaultCursor()); //reset cursor
				return;
			}

			jList_ElementsFrom.SetEnabled(true);
			String[] dataRow = new String[1];

			for(Iterator i = elements.iterator(); i.hasNext();)
			{ dataRow[0] = (String) i.next();
				jList_ElementsFrom.AddRow(dataRow);
			}

			// Preselects the first element, so OK can be enabled by the EnableDisable call that
			// follows in PopulateFrom or PopulateTo.
			jList_ElementsFrom.SetSelectedRow(0);

			// Parser warnings are shown after the list is filled; the file stays selected.
			if (domFile.hasWarning())
			{ displayWarning(domFile.getWarning());
			}

			this.setCursor(Cursor.getDefaultCursor()); //reset cursor

			return;

		}
		else {
			// Content that is neither WSDL nor schema is rejected and its name removed.
			displayNotSchemaOrWSDL();
			RemoveFileSelection(jComboBox_File);
			this.setCursor(Cursor.getDefaultCursor()); //reset cursor
			return;
		  }
	   }
	}
	catch (Exception ex)
	{  CapeStudioLive.GenerateLogInfo(ex, "CC_OpenWizard2", "CC_OpenWizard2.PopulateFileContent() - General Exception", 1);	
	   displayFileOpeningError(isURL, ex);
	   RemoveFileSelection(jComboBox_File);
	   this.setCursor(Cursor.getDefaultCursor());  //reset cursor
	   return;
	}
  }

  /**
   * Removes the selected entry and ignores any exception. Removing it may select another entry and
   * fire the combo's action listener.
   */
  void RemoveFileSelection(JComboBox jcb)
  { try
	{ jcb.removeItem(jcb.getSelectedItem());
	}
	catch(Exception e) 
	{ }
  }

    /**
     * Replaces the combo's items with the binding names and selects the first; bindings [A, B]
     * leave A selected. Returns false without touching the combo when there are no bindings, after
     * a message titled by strNoBindingsTitle. Also returns false if filling throws.
     */
    private boolean updateWSDLComboBox(JComboBox jcb, WSDLContent wsdlContent)
    {
        String selectedBinding = null;
        boolean status = false;

        List vectorResult = wsdlContent.getBindingNames();
		int max = vectorResult.size();

		if (max<1)
		{   CapeStudioLive.GenerateLogInfo(null, "CC_OpenWozard2", "CC_OpenWozard2:updateWSDLComboBox() - The WSDL file you have selected does not contain any bindings." +
                                 "[wsdlContent.getBindingNames().size() = "+max+"]", 3);

            CC_MsgBox mb = new CC_MsgBox(this);
		    mb.Show(strNoBindingsTitle,"The WSDL file you have selected does not contain any bindings.\n"+
                "File: "+wsdlContent.getFile().getAbsolutePath(), 12);
			return false;
		}

		try
        {
            // Enabled before items are added; the first addItem into the emptied combo selects
            // that item and fires the bindings listener.
            jcb.setEnabled(true);

            if (jcb.getItemCount()>0) jcb.removeAllItems();

            for (int i = 0; i < max; i++) 
			{
				if (i==0) { selectedBinding = (String) vectorResult.get(i); jcb.addItem(selectedBinding); }
				else jcb.addItem(vectorResult.get(i));
			}

			jcb.setSelectedItem(selectedBinding);
			status = true;
        }
        catch(Exception ex) 
		{ CapeStudioLive.GenerateLogInfo(ex, "Combo Box Exception", "CC_OpenWozard2:updateWSDLComboBox():bindings combo box - add/set SelectedItem", 1); 
		}

		return status;
    }

    /**
     * Lists the operations of the binding selected in the combo and selects the first. Returns
     * false with the table empty when nothing is selected. Also false when the binding has no
     * operations (a message is shown) or when an exception occurs (message and log).
     */
    boolean updateWSDLOperations(JComboBox bindingsComboBox, CC_List operationsTable, WSDLContent wsdlContent)
    {
        String binding = null;

        try
        {
		  // Cleared first, so operations of a previously selected binding never remain.
		  operationsTable.ClearAllRows();

		  if (bindingsComboBox.getSelectedItem()==null) return false;

		  binding = bindingsComboBox.getSelectedItem ().toString();

		  // A null list is treated like an empty one.
		  List vectorResult = wsdlContent.getBindingOperationNames(binding);

		  int max = 0;
		  if (vectorResult!=null)  max = vectorResult.size();

		  if (max == 0)
		  {  CC_MsgBox mb = new CC_MsgBox(this);
			 mb.Show("No Operations Found","There were no operations found for this binding: "+binding,12);
			 CapeStudioLive.GenerateLogInfo(null, "Open Wizard - UpdateWSDLoperationsSourceTable",
											  "Null result. No operations found for this binding: "+binding, 3);
			 return false;
		  }

		  operationsTable.SetEnabled(true);
		  String[] dataRow = new String[1];

		  for (int ii=0; ii<max; ii++)
		  {  dataRow[0] = (String) vectorResult.get(ii);
			 operationsTable.AddRow(dataRow);
		  }

		  // First operation preselected; with the multi-interval mode set for WSDL, the user can
		  // extend the selection.
		  operationsTable.SetSelectedRow(0);
          return true;
		}
		catch(Exception ce) 
		{   CC_MsgBox mb = new CC_MsgBox(this);
			mb.Show("Internal Error","CapeStudio could not display the operations for the following binding: "+binding+
			"\nThe following exception occurred: \n"+ ce,12);
			CapeStudioLive.GenerateLogInfo(ce, "Open Wizard - UpdateWSDLoperationsSourceTable",
									"Exception during extracting all operations for this WSDL binding: "+binding, 1);
		}
        
		return false;
    }

	// true if the document element has a direct child element named "element"
	private boolean DOMContainsChildElements(Document dom) {

		// An empty root element holds no declarations.
		if(!dom.getDocumentElement().hasChildNodes())
		{ return false;
		}

		// Only direct children of the root are examined and only local names are compared. So
		// xs:element and xsd:element both count, while deeper declarations do not; a root holding
		// only xs:complexType and xs:import gives false.
		NodeList nodes = dom.getDocumentElement().getChildNodes();

		int max = nodes.getLength();

		for(int i = 0; i < max; i++) {
			if(nodes.item(i).getNodeType() == Node.ELEMENT_NODE)
			{ if(nodes.item(i).getLocalName().equals("element"))
			  {  return true;
			  }
			}
		}

		return false;
	}


  /*-----------------------------------------
  displayInvalidFile
  -----------------------------------------*/
	private void displayInvalidFile(boolean isURL)
	{
		// The cursor is reset first so the modal message is not shown under the wait cursor set by
		// PopulateFileContent; the text asks for a URL or a file to match the flag.
		setCursor(Cursor.getDefaultCursor());

		CC_MsgBox mb = new CC_MsgBox(this);

		StringBuffer errorMessage = new StringBuffer();

		if (isURL)
		{ errorMessage.append("The file you are trying to open is invalid.\nPlease type a URL for a valid file.");
		}
		else
		{ errorMessage.append("The file you have selected is invalid.\nPlease select a valid file.");
		}

		mb.Show("Invalid File", errorMessage.toString(),12);
	}

/*-----------------------------------------
  displayNoChildElements
  -----------------------------------------*/
  private void displayNoChildElements()
  {
		// Unlike most other messages here, this one is also written to the log.
		setCursor(Cursor.getDefaultCursor());
		CC_MsgBox mb = new CC_MsgBox(this);
		mb.Show("No Child Elements Found", NO_CHILD_ELEMENTS_MESSAGE,12);
		CapeStudioLive.GenerateLogInfo(null, "File - parsing", NO_CHILD_ELEMENTS_MESSAGE, 1);
  }

/*-----------------------------------------
  displayWarning
  -----------------------------------------*/
  private void displayWarning(String warning) {

		// Shows a parser warning; the file stays loaded.
		setCursor(Cursor.getDefaultCursor());
		CC_MsgBox mb = new CC_MsgBox(this);
		mb.Show("Warning", warning,13);
  }

/*-----------------------------------------
  displayNotSchemaOrWSDL
  -----------------------------------------*/
  private void displayNotSchemaOrWSDL()
  {
		// Shown when the content is neither WSDL nor schema; the caller removes the name
		// afterwards.
		setCursor(Cursor.getDefaultCursor());
		CC_MsgBox mb = new CC_MsgBox(this);
		String errorMessage = "File can not be opened. File must be a valid XML Schema, DTD, Biztalk Schema or WSDL file.";
		mb.Show("Warning", errorMessage,10);
  }

/*-----------------------------------------
  displayFileOpeningError
  -----------------------------------------*/
  private void displayFileOpeningError(String message)
  {
		// Shows an XMLIOException's nested message without adding wording.
		setCursor(Cursor.getDefaultCursor());
		CC_MsgBox mb = new CC_MsgBox(this);
		mb.Show("Error Opening File", message, 10);
  }

  /**
   * The wording depends on whether the name was a URL; the exception's message is appended, and
   * the exception is logged.
   */
  private void displayFileOpeningError(boolean isURL, Exception ex) 
  {   
	  setCursor(Cursor.getDefaultCursor());
	  CC_MsgBox mb = new CC_MsgBox(this);

	  StringBuffer errorMessage = new StringBuffer();

	  if (isURL)
	  { errorMessage.append("The following error has occured while opening the file from the URL: \n");
	  }
	  else
	  { errorMessage.append("The following error has occured while opening the file: \n");
	  }

	  mb.Show("Internal Error",errorMessage.toString()+ ex.getMessage(), 12);
	  CapeStudioLive.GenerateLogInfo(ex, "WSDL parser Exception", null, 1);
  }

  /*-----------------------------------------
  displayInvalidWSDL
  -----------------------------------------*/
  private void displayInvalidWSDL(Exception ex)
  {
		// Shows and logs the exception from loading WSDL imports or filling the bindings combo.
		setCursor(Cursor.getDefaultCursor());
		CC_MsgBox mb = new CC_MsgBox(this);

		mb.Show( "Internal Error",
					   "The following error occurred while displaying the available WSDL port types: \n" + ex,
					   12);
		CapeStudioLive.GenerateLogInfo(ex, "An Exception occurred while extracting WSDL port types", null, 1);
  }

  //==========================================================================
  class jList_ElementsFrom_SelectionEvent implements ListSelectionListener
  {
    /**
     * Keeps sourceWSDLoperation equal to the list's current selection, null when none, and
     * rechecks OK after each change.
     */
    public void valueChanged(ListSelectionEvent e)
    {
	  if (jList_ElementsFrom.GetSelectedIndex()<0) sourceWSDLoperation = null;
	  else sourceWSDLoperation = getSelectedValues(jList_ElementsFrom);  
      EnableOKbutton();
    }
  }

  class jList_ElementsTo_SelectionEvent implements ListSelectionListener
  {
    public void valueChanged(ListSelectionEvent e)
    {
	  // Result counterpart: resultWSDLoperation becomes null when nothing is selected.
	  if (jList_ElementsTo.GetSelectedIndex()<0) 
		  resultWSDLoperation = null;
	  else resultWSDLoperation = getSelectedValues(jList_ElementsTo);
      EnableOKbutton();
    }
  }

  void jComboBox_FileFrom_actionPerformed(ActionEvent e) 
  { jComboBox_FileFrom_ACTION();
  }

  /**
   * Enter in the source editor registers the typed text as a source name; InsertSourceFile derives
   * the URL flag, and selecting the name loads the file.
   */
  void jComboBox_FileFrom_EDITOR_actionPerformed(ActionEvent e) {

	  //check input and open file if new
	  Object editedItem = cbEditorFrom.getItem();

	  if (editedItem == null) return;

	  InsertSourceFile(editedItem.toString(), null); //check if exists & if not, add it
  }

  /**
   * Same as the source editor handler, for the result combo.
   */
  void jComboBox_FileTo_EDITOR_actionPerformed(ActionEvent e) {

	  //check input and open file if new
	  Object editedItem = cbEditorTo.getItem();

	  if (editedItem == null) return;

	  InsertResultFile(editedItem.toString(), null); //check if exists & if not, add it
  }

  /**
   * Loads whatever is now selected; a null selection, as after the combo is emptied, does nothing.
   */
  void jComboBox_FileFrom_ACTION() 
  { Object selected = jComboBox_FileFrom.getSelectedItem();
	if (selected!=null)
	PopulateFrom(selected.toString());
  }

  void jComboBox_FileTo_ACTION() 
  { Object selected = jComboBox_FileTo.getSelectedItem();
	if (selected!=null)
	 PopulateTo(selected.toString());
  }

  void jComboBox_FileTo_actionPerformed(ActionEvent e) 
  { jComboBox_FileTo_ACTION();
  }

  /**
   * The null check ignores events fired while the combo is emptied; this combo only ever holds
   * binding names from WSDL content.
   */
  void jComboBox_BindingsFrom_actionPerformed(ActionEvent e)
  {
      if ((jComboBox_BindingsFrom.getSelectedItem()!=null))
      updateWSDLOperations(jComboBox_BindingsFrom, jList_ElementsFrom, (WSDLContent)sourceDOMContent);
  }

  void jComboBox_BindingsTo_actionPerformed(ActionEvent e)
  {
 	 if ((jComboBox_BindingsTo.getSelectedItem() != null))
     updateWSDLOperations(jComboBox_BindingsTo, jList_ElementsTo, (WSDLContent)resultDOMContent);
  }

	void jComboBox_FileFrom_itemStateChanged(ItemEvent e) 
	{
	}

  /*
   * A utility method to get multiple selections from a list. 
   */
  private ArrayList  getSelectedValues(JList jlist) 
  {
    // Copies the selected values in list order into a new list; with nothing selected the list is
    // empty.
    ArrayList list = new ArrayList();
    Object[]  values = jlist.getSelectedValues();

    for(int i = 0; i < values.length; i++) 
               list.add(values[i]);
 
    return list;
  }

}//END
