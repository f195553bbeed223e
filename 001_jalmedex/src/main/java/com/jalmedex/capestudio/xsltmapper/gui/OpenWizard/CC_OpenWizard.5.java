package com.jalmedex.capestudio.xsltmapper.gui.OpenWizard;

import com.jalmedex.capestudio.common.gui.model.CSListModel;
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
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Wizard that opens a source document and a result document, each an XML Schema or a WSDL. For a
 * schema the user picks a root element; for a WSDL, a binding and an operation. The choices are
 * handed back through Show().
 */
public class CC_OpenWizard extends javax.swing.JDialog implements java.awt.event.ActionListener {

	JPanel jPanel_OpenSource = new JPanel();
	JButton jButton_Cancel = new JButton();
	JFileChooser jFileChooser_OpenSource = new JFileChooser();
	JPanel jPanel_step2_XSD = new JPanel();
	JTextField jTextField_step2_SelectedFile = new JTextField();
	CC_List jTable_step2_RootElements = new CC_List ();
	CC_List jTable_step4_RootElements = new CC_List ();
	JPanel jPanel_step4_XSD = new JPanel();
	JTextField jTextField_step4_SelectedFile = new JTextField();
	JPanel jPanel_OpenResult = new JPanel();
	JFileChooser jFileChooser_OpenResult = new JFileChooser();

  public void actionPerformed(ActionEvent e) {
	if (e.getSource() == jButton_Cancel)
	{
	 boolCancel = true;
	 cancel();
	}
}

  /**
   * str7/str8 serve the source root-element step and str11/str12 the result root-element step,
   * even though the text is the same.
   */
  String str1 = "No Operations Found",
  str2 = "There were no operations found for this binding:",
  str5 = "CapeStudio could not display the operations for the following binding:",
  str6 = "The following exception occurred:",
  str7 = "You have not selected a root element.",
  str8 = "Please select an element to continue.",
  str9 = "You have not selected an operation for the WSDL file.",
  str10 = "Please select an operation to continue.",
  str11 = "You have not selected a root element.",
  str12 = "Please select an element to continue.",
	  
  sourceName = null,
  resultName = null;
  boolean boolCancel = false;
  DOMContent sourceDOMContent, resultDOMContent;
  File sourceFile = null, resultFile = null;
  JPanel jPanel_step2_WSDL = new JPanel();  
  JTextField jTextField5 = new JTextField();
  JComboBox sourceBindingComboBox = new JComboBox();
  JList jTable_step2_RootElements_WSDL = new JList(new CSListModel()); 
  JList jTable_step4_RootElements_WSDL = new JList(new CSListModel());
  JComboBox resultBindingComboBox = new JComboBox();
  JTextField jTextField6 = new JTextField();
  JPanel jPanel_step4_WSDL = new JPanel();
  boolean boolStep2Combo = false, boolCombo1 = false;
  ArrayList sourceXSDrootElement = null, resultXSDrootElement = null;
  String sourceWSDLbinding = null, resultWSDLbinding = null;
  ArrayList sourceWSDLoperation = null, resultWSDLoperation = null;

	/** A holder for information about a UDDI SOAP service if appropriate. */
	RequiredServiceInfo resultUDDIServiceInfo = null;
	
  int sourceMessageType, resultMessageType;

  JRadioButton jRadioButton_Source_File = new JRadioButton();
  JRadioButton jRadioButton_Source_URL = new JRadioButton();
  JTextField jTextField_Source_URL = new JTextField();
  JRadioButton jRadioButton_Source_File1 = new JRadioButton();
  JRadioButton jRadioButton_Source_URL1 = new JRadioButton();
  JTextField jTextField_Source_URL1 = new JTextField();

  MainFrame parent;
  /**
   * The wizard is cancelled before the superclass applies the default close handling.
   */
  protected void processWindowEvent(WindowEvent e) {
		if (e.getID() == WindowEvent.WINDOW_CLOSING)
		{
			boolCancel = true;
			cancel();
		}
		super.processWindowEvent(e);
	}

	void cancel ()
	{
		// unless the wizard was cancelled explicitly, ask before closing the current mapping
		if (!boolCancel)
		if (!parent.CloseMappingWarning())
			return;
		parent.jButton_Toolbar_Open.updateUI();
		dispose();
	}
  public Vector Show() {
	CapeStudioLive.GenerateLogInfo(null,"Open Wizard","New Mapping: Initiated",5);
	pack();
	setSize(590,600);

	Point pnt=parent.getLocation();
	Dimension screenSize=parent.getSize();
	Dimension frameSize = this.getSize();
	// The dialog is centred over the parent frame, and the size is clamped only for this
	// calculation. For example, a 800x600 parent at (100,50) with a 590x600 dialog gives x =
	// (800-590)/2+100 = 205 and y = 50.
	if (frameSize.height > screenSize.height)
		frameSize.height = screenSize.height;
	if (frameSize.width > screenSize.width)
		frameSize.width = screenSize.width;
	setLocation((screenSize.width-frameSize.width)/2+pnt.x,(screenSize.height-frameSize.height)/2+pnt.y);
    show();
    Vector vectorResult=null;
    // Every cancel path sets boolCancel, so a null return means the user left the wizard rather
    // than finishing it.
    if (boolCancel)
	{
		CapeStudioLive.GenerateLogInfo(null,"Open Wizard","New Mapping: Cancelled",5);
		return null;
	}
    // The returned Vector is read by position, so keep this order: 0-5 source (content, file, root
    // element, binding, operation, message type), 6-11 the same for the result, 12 endpoint URLs,
    // 13-14 the URL-mode flags, 15-16 the source and result names. That is 17 entries in all.
    vectorResult = new Vector();
    vectorResult.addElement (sourceDOMContent);
    vectorResult.addElement (sourceFile);
    vectorResult.addElement (sourceXSDrootElement);
    vectorResult.addElement (sourceWSDLbinding);
    vectorResult.addElement (sourceWSDLoperation);
	vectorResult.addElement(new Integer (sourceMessageType));
	// This stays null unless the result is a WSDL document, so entry 12 is null for a schema
	// result.
	List resultEndpointURLs = null;
    vectorResult.addElement(resultDOMContent);
    vectorResult.addElement(resultFile);
    vectorResult.addElement(resultXSDrootElement);
    vectorResult.addElement(resultWSDLbinding);
    vectorResult.addElement(resultWSDLoperation);
	vectorResult.addElement(new Integer (resultMessageType));
	if (resultDOMContent instanceof WSDLContent) {
		resultEndpointURLs = ((WSDLContent)resultDOMContent).getSoapEndPoints(resultWSDLbinding);
		// add the UDDI service end points to the returned list.
		if (resultUDDIServiceInfo!=null ) {
			String [] endPoints = resultUDDIServiceInfo.getEndPoints();
			
			for ( int i=0 ; i < endPoints.length ; i++ ) {
				resultEndpointURLs.add(endPoints[i]);
			}
		}
		
	}
	vectorResult.addElement(resultEndpointURLs);
	vectorResult.addElement(new Boolean (jRadioButton_Source_URL.isSelected()));
	vectorResult.addElement(new Boolean (jRadioButton_Source_URL1.isSelected()));
	vectorResult.addElement(sourceName);
    vectorResult.addElement(resultName);
	CapeStudioLive.GenerateLogInfo(null,"Open Wizard","New Mapping: Creation in Progress ...",5);
    return vectorResult;
  }
  

  void jButton_Cancel_actionPerformed(ActionEvent e) {
    boolCancel = true;
	cancel();
  }
	  
  void jButton_Next_actionPerformed(ActionEvent e) {
	GetSourceFile();
  }
	  
  void GetSourceFile()
  {
	setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	boolean isURL = false;
	if (isFile (jRadioButton_Source_File))
	{
		sourceFile = getFile (jFileChooser_OpenSource);
		if (sourceFile == null)
		{
		  setCursor(Cursor.getDefaultCursor());
		  return;
		}
		sourceName = sourceFile.getPath();
		isURL = false;
	}
	else
	{
		sourceName = getURL (jTextField_Source_URL);
		if (sourceName == null)
		{
		  setCursor(Cursor.getDefaultCursor());
		  return;
		}
		isURL = true;
	}
    try {
		// Parse the file as a DOM structure
		XMLOpenerErrorHandler sourceErrorHandler = new XMLOpenerErrorHandler(this, sourceName);
		DOMFile domFile = XMLOpener.openDOMFile(sourceName, sourceErrorHandler);
		// Set up the appropriate DOMContent derivative.
		sourceDOMContent = DOMContentFactory.newDOMContent(domFile);	    
		if (sourceDOMContent==null || sourceDOMContent.getDOM()==null)
		{
			displayInvalidFile(isURL);
			setCursor(Cursor.getDefaultCursor());
			return;
		}
		// Imports are loaded before the binding combo box is filled, so the combo box works on the
		// document with its imports loaded. Any failure in this block rejects the file and keeps
		// the source step open.
		if (sourceDOMContent instanceof WSDLContent) {
			try {
			((WSDLContent)sourceDOMContent).loadImports();
			// boolCombo1 keeps the result of filling the combo box, and going Back from the WSDL
			// step resets it.
			boolCombo1 = updateWSDLComboBox(sourceBindingComboBox, (WSDLContent)sourceDOMContent);
			if (!updateWSDLOperations (sourceBindingComboBox, jTable_step2_RootElements_WSDL, (WSDLContent)sourceDOMContent)) {
				setCursor(Cursor.getDefaultCursor());
				return;
			}
			} catch (Exception cbe) {
				displayInvalidWSDL(cbe);
				setCursor(Cursor.getDefaultCursor());
				return;
			}
			jTextField5.setText(sourceName);
			// Steps are switched by removing the current panel and adding the next one, so only
			// one step panel is in the content pane at a time.
			getContentPane().remove (jPanel_OpenSource);
			getContentPane().add (jPanel_step2_WSDL, null);
			jPanel_step2_WSDL.updateUI();
		} else if (sourceDOMContent instanceof XMLSchemaContent) {  
			// A schema with no child elements has nothing to map, so it is rejected before any
			// root elements are listed.
			if (!DOMContainsChildElements(sourceDOMContent.getDOM()))
			{
				displayNoChildElements();
				setCursor(Cursor.getDefaultCursor());
				return;
			}
			jTable_step2_RootElements.ClearAllRows();
			// display the elements
			java.util.List elements = ((XMLSchemaContent)sourceDOMContent).getTopLevelElementNames();
			if (elements==null)
			{
				setCursor(Cursor.getDefaultCursor());
				return;
			}
		   String [] dataRow = new String [1];
			Iterator i = elements.iterator();
			while (i.hasNext()) {
				dataRow[0] = (String)i.next();
				jTable_step2_RootElements.AddRow(dataRow);
			} // while
			// The first root element is preselected so that Next works without a click.
			jTable_step2_RootElements.SetSelectedRow (0);
			jTextField_step2_SelectedFile.setText(sourceName);
			getContentPane().remove (jPanel_OpenSource);
			getContentPane().add (jPanel_step2_XSD, null);
			jPanel_step2_XSD.updateUI();
		} else {
			displayNotSchemaOrWSDL();
			setCursor(Cursor.getDefaultCursor());
			return;
		}
		if (domFile.hasWarning()) {
			displayWarning(domFile.getWarning());	  
		}
	} catch (XMLIOException ex) {
		displayFileOpeningError(ex.getNestedMessage());
	}
	catch (Exception e) {
		displayFileOpeningError(isURL, e);
		setCursor(Cursor.getDefaultCursor());
		return;
	} 
	// The result chooser opens in the directory the source file was picked from.
	jFileChooser_OpenResult.setCurrentDirectory(jFileChooser_OpenSource.getCurrentDirectory());
	setCursor(Cursor.getDefaultCursor());
  }
   
  /**
   * Fills the operations list for the selected binding and selects the first entry. It returns
   * false when no binding is selected, the binding has no operations, or the lookup throws; a
   * message box is shown in the last two cases.
   */
  boolean updateWSDLOperations (JComboBox bindingsComboBox, JList operationsList, WSDLContent wsdlContent) 
	{
		String binding = null;
		
		try {
			// Clearing the selection first means any failure below leaves no operation selected,
			// so the Next check on the WSDL step refuses to continue.
			operationsList.clearSelection();
			// check for empty combobox
			if (bindingsComboBox.getSelectedItem()==null)
				return false;
			
			binding = bindingsComboBox.getSelectedItem().toString();
			
			java.util.List operations = wsdlContent.getBindingOperationNames(binding);
			if (operations == null || operations.isEmpty()) {
				CC_MsgBox mb = new CC_MsgBox (this);
				mb.Show (str1, str2+" "+binding, 12);
				CapeStudioLive.GenerateLogInfo (null, "Open Wizard - UpdateWSDLoperationsSourceTable", "Null result. No operations found for this binding: "+binding, 3);
				return false;
			  }
			((CSListModel)operationsList.getModel()).setElements (new Vector (operations));
			operationsList.setSelectedIndex (0);
			return true;	
		} catch (Exception ce) {
		    CC_MsgBox mb = new CC_MsgBox (this);
			mb.Show (CapeStudioLive.strInternalError, str5+" "+binding+"\n"+str6+" \n"+ce, 12);
			CapeStudioLive.GenerateLogInfo (ce, "Open Wizard - UpdateWSDLoperationsSourceTable", "Exception during extracting all operations for this WSDL binding: "+binding, 1);
			return false;
		}
	}
	  
  void jButton_Cancel1_actionPerformed(ActionEvent e) {
	boolCancel = true;
	cancel();
  }

  void jButton_Back1_actionPerformed(ActionEvent e) {
    getContentPane().remove (jPanel_step2_XSD);
    getContentPane().add (jPanel_OpenSource, null);
    jPanel_OpenSource.updateUI();
  }
		
  void jButton_Next1_actionPerformed(ActionEvent e) {
	  jButton_Next1_actionPerformed();
  }
	  
  void jButton_Next1_actionPerformed() {
	  
	if (jTable_step2_RootElements.getSelectedIndex()<0) {
	  CC_MsgBox mb = new CC_MsgBox (this);
	  mb.Show (CapeStudioLive.strSelectItemToProceed, str7+"\n "+str8, 10);
	} else {
	  getContentPane().remove (jPanel_step2_XSD);
	  getContentPane().add (jPanel_OpenResult, null);
	  jPanel_OpenResult.updateUI();
	}
  }
	  
  void jButton_Cancel6_actionPerformed(ActionEvent e) {
	  boolCancel = true;
	  cancel();
  }

  void jButton_Back6_actionPerformed(ActionEvent e) {
	  boolCombo1 = false;
	  getContentPane().remove(jPanel_step2_WSDL);
	  getContentPane().add (jPanel_OpenSource, null);
	  jPanel_OpenSource.updateUI();
  }

  void jButton_Next4_actionPerformed(ActionEvent e) {
	  jButton_Next4_actionPerformed();
  }
	  
  void jButton_Next4_actionPerformed() {
	  
	if (jTable_step2_RootElements_WSDL.getSelectedIndex()<0) {
	  CC_MsgBox mb = new CC_MsgBox (this);
	  mb.Show (CapeStudioLive.strSelectItemToProceed, str9+"\n "+str10, 10);
	} else {
	  getContentPane().remove (jPanel_step2_WSDL);
	  getContentPane().add (jPanel_OpenResult, null);
	  jPanel_OpenResult.updateUI();
	}
  }
	  
  void sourceBindingComboBox_actionPerformed(ActionEvent e) {
	// This listener can fire while the combo box is being filled or emptied, so a null selection
	// is ignored.
	if(sourceBindingComboBox.getSelectedItem() != null) 
			updateWSDLOperations (sourceBindingComboBox, jTable_step2_RootElements_WSDL, (WSDLContent)sourceDOMContent);
  }

  void jButton_Cancel3_actionPerformed(ActionEvent e) {
	boolCancel = true;
	cancel();
  }

  /**
   * Back from the result step returns to whichever second step matches the source type.
   */
  void jButton_Back3_actionPerformed(ActionEvent e) {
	getContentPane().remove (jPanel_OpenResult);
	if (sourceDOMContent instanceof WSDLContent) {
	  getContentPane().add (jPanel_step2_WSDL, null);
	  jPanel_step2_WSDL.updateUI(); 
	} else {
	  getContentPane().add (jPanel_step2_XSD, null);
	  jPanel_step2_XSD.updateUI(); 
	} 
  }

  void jButton_Next3_actionPerformed(ActionEvent e) {
	  GetResultFile();
  }
  	
  void GetResultFile()
  {
	setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	boolean isURL = false;
	if (isFile (jRadioButton_Source_File1))
	{
		resultFile = getFile (jFileChooser_OpenResult);
		if (resultFile == null)
		{
		  setCursor(Cursor.getDefaultCursor());
		  return;
		}
		resultName = resultFile.getPath();
		isURL = false;
	}
	else
	{
		resultName = getURL (jTextField_Source_URL1);
		if (resultName == null)
		{
		  setCursor(Cursor.getDefaultCursor());
		  return;
		}
		isURL = true;
	}
    try {
		// Parse the file as a DOM structure
		XMLOpenerErrorHandler resultErrorHandler = new XMLOpenerErrorHandler(this, resultName);
		DOMFile domFile = XMLOpener.openDOMFile(resultName, resultErrorHandler);
		// Set up the appropriate DOMContent derivative.
		resultDOMContent = DOMContentFactory.newDOMContent(domFile);
		if (resultDOMContent==null || resultDOMContent.getDOM()==null)
		{
			displayInvalidFile(isURL);
			setCursor(Cursor.getDefaultCursor());
			return;
		}
		if (resultDOMContent instanceof WSDLContent) {
			try {
			((WSDLContent)resultDOMContent).loadImports();
			// boolStep2Combo holds the result of filling the result binding combo box.
			boolStep2Combo = updateWSDLComboBox(resultBindingComboBox, (WSDLContent)resultDOMContent);
			if (!updateWSDLOperations (resultBindingComboBox, jTable_step4_RootElements_WSDL, (WSDLContent)resultDOMContent)) {
				setCursor(Cursor.getDefaultCursor());
				return;
			}
			} catch (Exception cbe) {
				displayInvalidWSDL(cbe);
				setCursor(Cursor.getDefaultCursor());
				return;
			}
			jTextField6.setText(resultName);
			getContentPane().remove (jPanel_OpenResult);
			getContentPane().add (jPanel_step4_WSDL, null);
			jPanel_step4_WSDL.updateUI();
		} else if (resultDOMContent instanceof XMLSchemaContent) {
			if (!DOMContainsChildElements(resultDOMContent.getDOM()))
			{
				displayNoChildElements();
				setCursor(Cursor.getDefaultCursor());
				return;
			}
			jTable_step4_RootElements.ClearAllRows();
			// display the elements
			java.util.List elements = ((XMLSchemaContent)resultDOMContent).getTopLevelElementNames();
			if (elements==null)
			{
				setCursor(Cursor.getDefaultCursor());
				return;
			}
		   String [] dataRow = new String [1];
			Iterator i = elements.iterator();
			while (i.hasNext()) {
				dataRow[0] = (String)i.next();
				jTable_step4_RootElements.AddRow(dataRow);
			} // while
			jTable_step4_RootElements.SetSelectedRow (0);
			jTextField_step4_SelectedFile.setText(resultName);
			getContentPane().remove (jPanel_OpenResult);
			getContentPane().add (jPanel_step4_XSD, null);
			jPanel_step4_XSD.updateUI();
		} else {
			displayNotSchemaOrWSDL();
			setCursor(Cursor.getDefaultCursor());
			return;
		}
		if (domFile.hasWarning()) {
			displayWarning(domFile.getWarning());	  
		}

	}	  
	catch (XMLIOException ex) {
		displayFileOpeningError(ex.getNestedMessage());
	}
	catch (Exception e) {
		displayFileOpeningError(isURL, e);
		setCursor(Cursor.getDefaultCursor());
		return;
	} 
	setCursor(Cursor.getDefaultCursor());
  }

	
  void jButton_Cancel2_actionPerformed(ActionEvent e) {
	  boolCancel = true;
	  cancel();
  }

  void jButton_Back2_actionPerformed(ActionEvent e) {
	getContentPane().remove (jPanel_step4_XSD);
	getContentPane().add (jPanel_OpenResult, null);
	jPanel_OpenResult.updateUI();
  }
	  
  void jButton_Next2_actionPerformed(ActionEvent e) {
	  jButton_Next2_actionPerformed();
  }
	  
  void jButton_Next2_actionPerformed() {
	  
	if (jTable_step4_RootElements.getSelectedIndex()<0) {
	  CC_MsgBox mb = new CC_MsgBox (this);
	  mb.Show (CapeStudioLive.strSelectItemToProceed, str11+"\n "+str12, 10);
	} else {
	  getContentPane().remove (jPanel_step4_XSD);
	  ShowStep5();
	}
  }

}
