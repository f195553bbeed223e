package com.jalmedex.capestudio.wsdleditor.gui.manager;

import com.jalmedex.capestudio.common.find.FindCriteria;
import com.jalmedex.capestudio.common.gui.config.GenericSettingsPanel;
import com.jalmedex.capestudio.common.gui.dialog.FileDialog;
import com.jalmedex.capestudio.common.gui.dialog.MessageDialog;
import com.jalmedex.capestudio.common.gui.dialog.SettingsDialog;
import com.jalmedex.capestudio.common.gui.util.ComponentUtils;
import com.jalmedex.capestudio.common.util.URLUtils;
import com.jalmedex.capestudio.common.xml.dom.XMLSchemaContent;
import com.jalmedex.capestudio.common.xml.io.DOMFile;
import com.jalmedex.capestudio.common.xml.io.XMLOpener;
import com.jalmedex.capestudio.editor.gui.manager.impl.BaseDialogManager;
import com.jalmedex.capestudio.uddibrowser.client.RequiredServiceInfo;
import com.jalmedex.capestudio.uddibrowser.gui.UDDIBrowserDialog;
import com.jalmedex.capestudio.uddibrowser.gui.UDDILoadURLDialog;
import com.jalmedex.capestudio.wsdlassistant.gui.WSDLDocMainFrame;
import com.jalmedex.capestudio.wsdleditor.gui.WSDLEditor;
import com.jalmedex.capestudio.wsdleditor.gui.config.FunctionSettingsPanel;
import com.jalmedex.capestudio.wsdleditor.gui.data.XMLSchemaArray;
import com.jalmedex.capestudio.wsdleditor.gui.data.XMLSchemaComplexType;
import com.jalmedex.capestudio.wsdleditor.gui.data.XMLSchemaElement;
import com.jalmedex.capestudio.wsdleditor.gui.data.XMLSchemaEnumeration;
import com.jalmedex.capestudio.wsdleditor.gui.data.XMLSchemaSimpleType;
import com.jalmedex.capestudio.wsdleditor.gui.dialog.LoadWSDLFromURLDialog;
import com.jalmedex.capestudio.wsdleditor.gui.dialog.NewArrayDialog;
import com.jalmedex.capestudio.wsdleditor.gui.dialog.NewComplexTypeDialog;
import com.jalmedex.capestudio.wsdleditor.gui.dialog.NewElementFromTypeDialog;
import com.jalmedex.capestudio.wsdleditor.gui.dialog.NewEnumerationDialog;
import com.jalmedex.capestudio.wsdleditor.gui.dialog.NewSimpleTypeDialog;
import com.jalmedex.capestudio.wsdleditor.gui.dialog.NewWSDLDialog;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.SkeletonWSDLSettings;
import com.jalmedex.capestudio.xmleditor.gui.XMLEditor;

import java.awt.Cursor;
import java.util.List;

import javax.swing.JPanel;

/**
 * Class responsible for managing some WSDLEditor operations
 * like opening the dialogs from the WSDLEditor.
 * 
 */
public class DialogManager extends BaseDialogManager {

  /**
   * WSDL file dialog
   */
  
  private FileDialog _fileDialog;
  
  /**
   * Created on first use by getXSDFileDialog, separately from the WSDL file dialog so each keeps
   * its own file type setting and last location.
   */
  private FileDialog _xsdFileDialog;

  /**
   * Dialog to enter the URL of the WSDL File to open.
   */
  private LoadWSDLFromURLDialog _loadWSDLFromURLDialog;

  /**
   * New Array dialog
   */
  private NewArrayDialog _newArrayDialog;

  /**
   * New Complex Type dialog
   */
  private NewComplexTypeDialog _newComplexTypeDialog;

  /**
   * New Element from Type dialog
   */
  private NewElementFromTypeDialog _newElementFromTypeDialog;

  /**
   * New Enumeration Dialog
   */
  private NewEnumerationDialog _newEnumerationDialog;

  /**
   * New Simple Type dialog
   */
  private NewSimpleTypeDialog _newSimpleTypeDialog;

  /**
   * New WSDL document dialog
   */
  private NewWSDLDialog _newWSDLDialog;

  /**
   * UDDI browser dialog
   */
  private UDDIBrowserDialog _uddiBrowserDialog;

  /**
   * UDDI Load WSDL from URL dialog
   */
  private UDDILoadURLDialog _uddiLoadURLDialog;

  /**
   * WSDL Doc Main Frame
   */
  private WSDLDocMainFrame _wsdlDocMainFrame;

  /**
   * Create new DialogManager for the WSDLEditor 
   * 
   * @param instanceManager The instance manager to use
   */
  public DialogManager(InstanceManager instanceManager) {
    super(instanceManager);
  }

  /**
   * Open the selected file in an editor matching its content type,
   * or start it externally if no editor matches.
   * 
   * @param text           The URL of the file to open
   */
  public void createNewWSDLEditor(String text) {

    // Any failure while opening or launching, including a malformed URL or unreadable file, ends
    // in a warning dialog showing the exception message instead of propagating.
    try {

      // Open the document to find out its content type
      DOMFile file = XMLOpener.openDOMFile( text, getWSDLDataManager().getFileName(), 
                                            getWSDLDataManager().getWSDLManager().getCSDefinition().getTargetNamespace() );
      
      // The content type decides the editor: 1 opens a WSDL editor, 0 and 6 open an XML editor,
      // and every other value hands the file to URLUtils.start to open outside the editor.
      switch (file.getContentType()) {
  
        case DOMFile.WSDL_FILE:
          // The wait cursor is set before building the editor and reset after it; if the
          // constructor throws, the catch block does not restore the default cursor.
          instanceManager.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
          new WSDLEditor(file.getSystemIdentifier());
          instanceManager.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
          break;
  
        case DOMFile.XML_SCHEMA_FILE:
        case DOMFile.XML_FILE:
          instanceManager.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
          new XMLEditor(file.getSystemIdentifier());
          instanceManager.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
          break;
  
        default:
          // No cursor change here, since starting the file externally does not build a window in
          // this process.
          URLUtils.start(file.getSystemIdentifier());
          break;
      }
      
    } catch (Exception ex) {
      MessageDialog.displayWarning(instanceManager.getFrame(), ex.getMessage());
    }
  }

  /**
   * Display the About Dialog for the WSDL Editor
   */
  public void showAboutDialog() {
    getAboutDialog().show();
  }

  /**
   * Display the Find WSDL dialog box
   *
   * @return The criteria for the find.
   */
  public FindCriteria showFindDialog() {
    return showFindDialog(null);
  }

  /**
   * Display the Find WSDL dialog box with the suggested text
   *
   * @param text The text to use in the dialog
   *
   * @return The criteria for the find.
   */
  public FindCriteria showFindDialog(String text) {
    return getFindDialog().showDialog(text);
  }
  
  /**
   * Display the dialog to load the WSDL file from a URL.
   *
   * @return The URL the user entered.
   */
  public String showLoadWSDLFromURLDialog() {
    return getLoadWSDLFromURLDialog().showDialog();
  }

  /**
   * Display the dialog to load the WSDL file from a URL
   * with the specified location as the default location.
   *
   * @param location The default location.
   *
   * @return The URL the user entered.
   */
  public String showLoadWSDLFromURLDialog(String location) {
    return getLoadWSDLFromURLDialog().showDialog(location);
  }
  
  /**
   * Display the dialog to Create a New Array.
   *
   * @param schema The schema to use in the dialog.
   *
   * @return The array returned by the dialog.
   */
  public XMLSchemaArray showNewArrayDialog(XMLSchemaContent schema) {
    return getNewArrayDialog().showDialog(schema);
  }

  /**
   * Display the dialog to Create a New Complex Type.
   *
   * @param schema The schema to use in the dialog.
   *
   * @return The complex type returned by the dialog.
   */
  public XMLSchemaComplexType showNewComplexTypeDialog(XMLSchemaContent schema) {
    return getNewComplexTypeDialog().showDialog(schema);
  }

  /**
   * Display the dialog to Create a New Element from a Type.
   *
   * @param schema The schema to use in the dialog.
   *
   * @return The element returned by the dialog.
   */
  public XMLSchemaElement showNewElementFromTypeDialog(XMLSchemaContent schema) {
    return getNewElementFromTypeDialog().showDialog(schema);
  }

  /**
   * Display the dialog to Create a New Enumeration.
   *
   * @param schema The schema to use in the dialog.
   *
   * @return The enumeration returned by the dialog.
   */
  public XMLSchemaEnumeration showNewEnumerationDialog(XMLSchemaContent schema) {
    return getNewEnumerationDialog().showDialog(schema);
  }

  /**
   * Display the dialog to Create a New Simple Type.
   *
   * @param schema The schema to use in the dialog.
   *
   * @return The simple type returned by the dialog.
   */
  public XMLSchemaSimpleType showNewSimpleTypeDialog(XMLSchemaContent schema) {
    return getNewSimpleTypeDialog().showDialog(schema);
  }

  /**
   * Not supported by the WSDL Editor.
   *
   * @return Always false.
   */
  public boolean showNewLDialog() {
    // Always reports no dialog shown, so callers treat this option as unavailable in the WSDL
    // Editor.
    return false;
  }

  /**
   * Display the dialog to Create a New WSDL Document.
   *
   * @return The object containing information about the WSDL
   * document.
   */
  public SkeletonWSDLSettings showNewWSDLDialog() {
    return getNewWSDLDialog().showDialog();
  }

  /**
   * Display the WSDL Editor Settings Dialog Box
   */
  public void showSettingsDialog() {
    getSettingsDialog().setVisible(true);
  }

  /**
   * Show the UDDI Browser Dialog, and return the contents of the
   * selected wsdl
   *
   * @return the contents of the selected wsdl, or null if none was selected
   */
  public String showUDDIBrowserDialog() {
    RequiredServiceInfo service = getUDDIBrowserDialog().showDialog();

    // A null result means the user closed or cancelled the browser without choosing a service.
    if (service == null) {
      return null;
    }
    
    return service.getWSDL();
  }

  /**
   * Display the Load URL Dialog. Returns the User
   * entered URL
   */
  public String showLoadURLDialog() {
    // Passing false selects the boolean overload of showDialog, unlike the String overloads used
    // by the other UDDI methods.
    return getUDDILoadURLDialog().showDialog(false);
  }

  /**
   * Display the UDDI Load URL Dialog. Returns the User
   * entered URL
   *
   * @return The URL to the UDDI to load.
   */
  public String showUDDILoadURLDialog() {
    // The cast picks the String overload of showDialog; a bare null would be ambiguous between the
    // boolean and String overloads.
    return getUDDILoadURLDialog().showDialog((String)null);
  }

  /**
   * Display the UDDI Load URL Dialog. Returns the User
   * entered URL
   *
   * @param text The default URL to display.
   *
   * @return The URL to the UDDI to load.
   */
  public String showUDDILoadURLDialog(String text) {
    return getUDDILoadURLDialog().showDialog(text);
  }
  

  /**
   * Display the Open Dialog. Returns the User
   * selected file name
   *
   * @return The name of the file to open.
   */
  public String showOpenDialog() {
      return showWSDLOpenDialog();
  }
	
  /**
   * Display the WSDL Doc Dialog
   */
   public void showWSDLDocDialog()
   {
   	   // The WSDL file is set on the doc task before the frame is shown, so the frame always uses
   	   // the file currently open in this editor.
   	   getWSDLDocDialog().getDocTask().setWsdlFile(getWSDLDataManager().getFileName());
       getWSDLDocDialog().Show(false);
   }
   

  /**
   * Display the WSDL Open Dialog. Returns the WSDL File
   * name
   *
   * @return The name of the WSDL to open.
   */
  public String showWSDLOpenDialog() {
    return getWSDLFileDialog().showOpenDialog();
  }

  /**
   * Display the Save Dialog. Returns the User
   * entered file name
   *
   * @param text The default text to display in the file name field.
   *
   * @return The name of the file to save.
   */
  public String showSaveDialog(String text) {
     return showWSDLSaveDialog(text);
  }

  /**
   * Display the Save As Dialog. Returns the User
   * entered file name
   *
   * @param text The default text to display in the file name field.
   *
   * @return The name of the file to save.
   */
  public String showSaveAsDialog(String text) {
      return showWSDLSaveDialog(text);
   }
	
  /**
   * Display the WSDL Save Dialog. Returns the WSDL File
   * name
   *
   * @param text The default text to display in the file name field.
   *
   * @return The name of the WSDL to save.
   */
  public String showWSDLSaveDialog(String text) {
    return getWSDLFileDialog().showSaveDialog(text);
  }

  /**
   * Display the XSD Save As Dialog. Returns the User
   * entered file name
   *
   * @param text The default text to display in the file name field.
   *
   * @return The name of the file to save.
   */
  public String showXSDSaveAsDialog(String text) {
    return getXSDFileDialog().showSaveDialog(text);
  }

  /**
   * This method initializes loadWSDLFromURLDialog 
   *
   * @return the Dialog
   */
  private LoadWSDLFromURLDialog getLoadWSDLFromURLDialog() {
    // Each dialog below is created once per manager and reused, so field values from the previous
    // use can persist into the next.
    if(_loadWSDLFromURLDialog == null) {
      _loadWSDLFromURLDialog = new LoadWSDLFromURLDialog(instanceManager.getFrame());
    }
    return _loadWSDLFromURLDialog;
  }

  /**
   * Get the dialog, creating it on first use.
   *
   * @return The dialog to use.
   */
  private NewArrayDialog getNewArrayDialog() {
    if (_newArrayDialog == null) {
      _newArrayDialog = new NewArrayDialog(instanceManager);
    }
    return _newArrayDialog;
  }

  /**
   * Get the dialog, creating it on first use.
   *
   * @return The dialog to use.
   */
  private NewComplexTypeDialog getNewComplexTypeDialog() {
    if (_newComplexTypeDialog == null) {
      _newComplexTypeDialog = new NewComplexTypeDialog(instanceManager);
    }
    return _newComplexTypeDialog;
  }

  /**
   * Get the dialog, creating it on first use.
   *
   * @return The dialog to use.
   */
  private NewElementFromTypeDialog getNewElementFromTypeDialog() {
    if (_newElementFromTypeDialog == null) {
      _newElementFromTypeDialog = new NewElementFromTypeDialog(instanceManager);
    }
    return _newElementFromTypeDialog;
  }

  /**
   * Get the dialog, creating it on first use.
   *
   * @return The dialog to use.
   */
  private NewEnumerationDialog getNewEnumerationDialog() {
    if (_newEnumerationDialog == null) {
      _newEnumerationDialog = new NewEnumerationDialog(instanceManager);
    }
    return _newEnumerationDialog;
  }

  /**
   * Get the dialog, creating it on first use.
   *
   * @return The dialog to use.
   */
  private NewSimpleTypeDialog getNewSimpleTypeDialog() {
    if (_newSimpleTypeDialog == null) {
      _newSimpleTypeDialog = new NewSimpleTypeDialog(instanceManager);
    }
    return _newSimpleTypeDialog;
  }

  /**
   * Get the dialog, creating it on first use.
   *
   * @return The dialog to use.
   */
  private NewWSDLDialog getNewWSDLDialog() {
    if (_newWSDLDialog == null) {
      _newWSDLDialog = new NewWSDLDialog(instanceManager);
    }
    return _newWSDLDialog;
  }

  /**
   * This method initialized settingsDialog
   *
   * @return the Settings Dialog
   */
  protected SettingsDialog getSettingsDialog() {
    
    // The settings dialog is built once; panels are added in this order, so the function panel
    // comes before the global panel.
    if(settingsDialog == null) {
        
      settingsDialog = new SettingsDialog(instanceManager.getFrame());
      // The generic panel gets the filter list from getFilters, which includes this editor's own
      // prefix.
      GenericSettingsPanel genericSettings = new GenericSettingsPanel(settingsDialog, resourceBundle.getResourceString("LABEL_GLOBAL"), getFilters());
      FunctionSettingsPanel functionSettings = new FunctionSettingsPanel(settingsDialog, resourceBundle.getResourceString("LABEL_FUNCTION"));
      settingsDialog.addPanels(new JPanel[] { functionSettings, genericSettings });
    }
    return settingsDialog;
  }

  /**
   * This method initializes the wsdl browser dialog (UDDI)
   *
   * @return the Dialog
   */
  private UDDIBrowserDialog getUDDIBrowserDialog() {
    if (_uddiBrowserDialog == null) {
      _uddiBrowserDialog = new UDDIBrowserDialog(instanceManager.getFrame());
    }
    return _uddiBrowserDialog;
  }
	
  /**
   * This method initializes loadURLDialog
   *
   * @return the Dialog
   */
  private UDDILoadURLDialog getUDDILoadURLDialog() {
    if (_uddiLoadURLDialog == null) {
      _uddiLoadURLDialog = new UDDILoadURLDialog(instanceManager.getFrame(), true, false);
      // Title, instructions and label come from this editor's resource bundle, so the shared UDDI
      // dialog is worded for importing.
      _uddiLoadURLDialog.setupDialog(resourceBundle.getResourceString("IMPORT_TITLE_TEXT"), resourceBundle.getResourceString("IMPORT_INSTRUCTIONS"), resourceBundle.getResourceString("LABEL_IMPORT_COLON"));
      // 132 is passed as the file dialog type; it is the sum of the values 4 and 128 used for the
      // WSDL and XSD file dialogs.
      _uddiLoadURLDialog.setFileDialog(132);
    }
    return _uddiLoadURLDialog;
  }

  /**
   * This method initializes wsdlDocDialog
   *
   * @return the Dialog
   */
  private WSDLDocMainFrame getWSDLDocDialog() {
    if (_wsdlDocMainFrame == null) {
 
      _wsdlDocMainFrame = new WSDLDocMainFrame(instanceManager.getDataManager().getProject());
      // Centred only when first created; later calls reuse the frame wherever the user left it.
      ComponentUtils.centerWindow(_wsdlDocMainFrame);
   
    }
    return _wsdlDocMainFrame;
  }
  
    
    
  
  /**
   * Get the list of the entries to be filtered
   */
  protected List getFilters() {
    // The list from the base class is changed in place by adding this editor's prefix.
    List filterList = super.getFilters();
    filterList.add("cs.wsdleditor.");
    return filterList;
  }

  /**
   * @return the WSDL file dialog
   */
  private FileDialog getWSDLFileDialog() {
    if (_fileDialog == null) {
      // 4 is the file type passed for WSDL files; the XSD dialog below passes 128.
      _fileDialog = new FileDialog(instanceManager.getFrame(), 4);
    }
    return _fileDialog;
  }
  
  /**
   * @return the XSD file dialog
   */
  private FileDialog getXSDFileDialog() {
    if (_xsdFileDialog == null) {
      _xsdFileDialog = new FileDialog(instanceManager.getFrame(), 128);
    }
    return _xsdFileDialog;
  }
  
  /**
   * Get the WSDL data manager
   * 
   * @return Get the data manager
   */
  private DataManager getWSDLDataManager() {
    // The cast assumes the instance manager always holds the WSDL DataManager, as InstanceManager
    // builds it.
    return (DataManager)instanceManager.getDataManager();
  }

}
