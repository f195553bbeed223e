/*
 * Carries out the WSDL editor's insert actions, each adding one element (binding, embedded schema,
 * import, message, operation, port type or service) to the definition reached through the
 * InstanceManager. Each public action first calls canUpdateWSDL, which can push unsaved text edits
 * into the model or refuse when the open schema panel fails validation. Most actions then create
 * the element, select it in the current tree, mark the last undo edit significant and call
 * selectName to focus the new element's name. Errors in the public actions are logged and shown in
 * a message dialog. The schema-from-file and import actions ask for a URL on the calling thread
 * and then pass the loading to a SwingWorker; their helpers start the toolbar animation and wait
 * cursor and reset them through stopAnimation.
 */
package com.jalmedex.capestudio.wsdleditor.gui.action;

import com.jalmedex.capestudio.common.gui.dialog.MessageDialog;
import com.jalmedex.capestudio.common.gui.util.SwingWorker;
import com.jalmedex.capestudio.common.xml.dom.XMLSchemaContent;
import com.jalmedex.capestudio.common.xml.io.DOMFile;
import com.jalmedex.capestudio.common.xml.io.XMLOpener;
import com.jalmedex.capestudio.common.xml.util.Namespace;
import com.jalmedex.capestudio.common.xml.util.NamespaceManager;
import com.jalmedex.capestudio.wsdleditor.exception.WSDLManipulationException;
import com.jalmedex.capestudio.wsdleditor.gui.manager.InstanceManager;
import com.jalmedex.capestudio.wsdleditor.gui.util.WSDLEditorResourceBundle;
import com.jalmedex.capestudio.wsdleditor.gui.view.panel.BasePanel;
import com.jalmedex.capestudio.wsdleditor.gui.view.panel.SchemaPanel;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSDefinition;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSOperation;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSPortType;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.Cursor;

import javax.swing.JPanel;

/**
 * Implementation class for Insertion class. This specific implementation is
 * utilised by the WSDL Editor.
 */
public class InsertionImpl
    implements Insertion {
  //---------------------------------------------------------------------------
  // Constant(s)
  //---------------------------------------------------------------------------
  private static final Logger logger =
      LogControl.getLogger(InsertionImpl.class);
  //---------------------------------------------------------------------------
  // Instance Member(s)
  //---------------------------------------------------------------------------
  private InstanceManager instanceManager;
  //---------------------------------------------------------------------------
  // Constructor(s)
  //---------------------------------------------------------------------------
  /**
   * Public constructor.
   */
  public InsertionImpl(InstanceManager instanceManager) {
    // Every tree, view, panel, dialog and data access in this class goes through this manager;
    // nothing else is kept between calls.
    this.instanceManager = instanceManager;
  }
  //---------------------------------------------------------------------------
  // public method(s)
  //---------------------------------------------------------------------------
  /**
   * Adds a binding to the current wsdl definition.
   */
  public void addBinding() {
    // A false result means nothing is created; canUpdateWSDL has already shown any exception it
    // caught.
    if (!canUpdateWSDL()) {
      return;
    }

    if (logger.isDebugEnabled()) {
      logger.debug("Adding Binding.");
    }
    try {
      // getDefinition throws WSDLManipulationException when no definition is loaded, and the catch
      // below reports it. selectName runs last, so it works on whatever panel is current after the
      // new binding has been selected.
      instanceManager.getTreeManager().getCurrentTree().selectUserObject(
          getDefinition().createBinding());
      instanceManager.getWSDLDataManager().getUndoManager()
          .markLastEditAsSignificant();
      selectName();
    }
    catch (Exception ex) {
      // The error is logged and shown, then the action simply ends; it is not rethrown to the
      // caller.
      logger.error(ex.getMessage(), ex);
      MessageDialog.displayException(instanceManager.getFrame(),
          ex.getMessage());
    }
  }

  /**
   * Adds an embedded schema to the current wsdl Definition node.
   */
  public void addEmbeddedSchema() {
    if (!canUpdateWSDL()) {
      return;
    }

    if (logger.isDebugEnabled()) {
      logger.debug("Adding Embedded Schema.");
    }
    try {
      // The data manager creates the schema, so getDefinition's no-definition check is not applied
      // here.
      instanceManager.getTreeManager().getCurrentTree().selectUserObject(
          instanceManager.getWSDLDataManager().createSchema());
      instanceManager.getWSDLDataManager().getUndoManager()
          .markLastEditAsSignificant();
      selectName();
    }
    catch (Exception ex) {
      logger.error(ex.getMessage(), ex);
      MessageDialog.displayException(instanceManager.getFrame(),
          ex.getMessage());
    }
  }

  /**
   * Asks for a url. Returns after starting work on a seperate thread.
   */
  public void addEmbeddedSchemaFromFile() {
    if (!canUpdateWSDL()) {
      return;
    }
    if (logger.isDebugEnabled()) {
      logger.debug("Adding Embedded Schema From File.");
    }
    try {
      // The dialog runs on the calling thread before any worker starts; a null result means the
      // user cancelled, and nothing else happens.
      final String fileLocation =
          instanceManager.getWSDLDialogManager().showLoadURLDialog();
      if (fileLocation == null) {
        logger.debug("Adding Embedded Schema From File Cancelled.");
        return;
      }
      // construct runs the parse-and-embed work away from the calling thread; the final
      // fileLocation is captured for it, and the null result is not used.
      SwingWorker worker = new SwingWorker() {
        public Object construct() {
          addEmbeddedSchemaFromFile(fileLocation);
          return null;
        }
      };
      // Returns at once; success or failure is reported later by the helper, not by this method.
      worker.start();
    }
    catch (Exception ex) {
      logger.error(ex.getMessage(), ex);
      MessageDialog.displayException(instanceManager.getFrame(),
          ex.getMessage());
    }
  }

  /**
   * Does the actual work on a seperate thread.
   *
   * @param fileLocation the url to load and embed as an xml schema.
   */
  final void addEmbeddedSchemaFromFile(String fileLocation) {
    try {
      WSDLEditorResourceBundle resourceBundle =
          WSDLEditorResourceBundle.getHandle();
      // Busy feedback is shown before the possibly slow parse; stopAnimation undoes it on the
      // success, non-schema and exception paths.
      instanceManager.getToolBar().startAnimation();
      instanceManager.getFrame().setCursor(
          Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      instanceManager.getStatusBar().setText(
          new StringBuffer().append(resourceBundle.getResourceString(
              "MESSAGE_EMBEDDING")).append(" ").append(fileLocation).toString());

      // Work out the type of the file by parsing it.
      DOMFile domFile = XMLOpener.openDOMFile(fileLocation);

      // The type comes from parsing the file, not from its name. For anything other than an XML
      // schema, a message is shown and nothing is added, but stopAnimation still runs below.
      if (domFile.getContentType() != DOMFile.XML_SCHEMA_FILE) {
        MessageDialog.displayException(instanceManager.getFrame(),
            resourceBundle.getResourceString("MESSAGE_IMPORT_SCHEMA_FILES_ONLY"));
      }
      else {
        XMLSchemaContent schema = new XMLSchemaContent(domFile);
        CSDefinition def = instanceManager.getWSDLDataManager().getWSDLManager().
            getCSDefinition();
        // The schema joins the definition before its namespace is registered, so a failure in the
        // namespace step still leaves the schema added.
        def.addSchema(schema);

        NamespaceManager namespaceManager = instanceManager.getWSDLDataManager().
            getWSDLManager().getNamespaceManager();
        // A target namespace that already has a prefix is left as it is. Otherwise the schema's
        // own prefix is reused unless it is empty or already bound: for example, if the schema
        // maps "tns" to its target but the manager already binds "tns", createImportNamespaceName
        // supplies the prefix instead.
        String targetNamespace = schema.getTargetNamespace();
        if (null != targetNamespace) {
          String nsPrefix = namespaceManager.getPrefix(targetNamespace);

          if (null == nsPrefix || nsPrefix.length() == 0) {
            String prefix = schema.getNamespacePrefix(targetNamespace);
            String managedNS = namespaceManager.getNamespace(prefix);
            if (null == prefix || prefix.length() == 0 ||
                (null != managedNS && managedNS.length() > 0)) {
              prefix = def.createImportNamespaceName();
            }
            namespaceManager.addNamespace(
                new Namespace(prefix, targetNamespace));
          }
        }

        instanceManager.getTreeManager().getCurrentTree().selectUserObject(
            schema);
        instanceManager.getWSDLDataManager().getUndoManager()
            .markLastEditAsSignificant();
        selectName();
      }
      stopAnimation();
    }
    catch (Exception ex) {
      // Unlike the public actions, this path does not log the exception; it only resets the busy
      // feedback and shows the message.
      stopAnimation();
      MessageDialog.displayException(instanceManager.getFrame(),
          ex.getMessage());
    }
  }

  /**
   * Ask for a url. Then imports the wsdl definition at that url to the
   * current wsdl definition.
   */
  public void addImport() {
    if (!canUpdateWSDL()) {
      return;
    }

    if (logger.isDebugEnabled()) {
      logger.debug("Adding Import.");
    }
    // A null location means the dialog was cancelled, and the action ends without a message.
    final String importLocation =
        instanceManager.getWSDLDialogManager().showUDDILoadURLDialog();
    if (importLocation != null) {
      SwingWorker worker = new SwingWorker() {
        public Object construct() {
          addImport(importLocation);
          // selectName runs on the worker thread right after addImport, including when addImport
          // has already reported an error.
          selectName();
          return null;
        }
      };
      worker.start();
    }
  }

  /**
   * Adds a message to the current wsdl definition.
   */
  public void addMessage() {
    if (!canUpdateWSDL()) {
      return;
    }

    if (logger.isDebugEnabled()) {
      logger.debug("Adding Message.");
    }
    try {
      instanceManager.getTreeManager().getCurrentTree().selectUserObject(
          getDefinition().createMessage());
      instanceManager.getWSDLDataManager().getUndoManager()
          .markLastEditAsSignificant();
      selectName();
    }
    catch (Exception ex) {
      logger.error(ex.getMessage(), ex);
      MessageDialog.displayException(instanceManager.getFrame(),
          ex.getMessage());
    }
  }

  /**
   * Adds an operation to the current wsdl definition being edited. Based on
   * the current selection, adds an operation to the selected porttype or to
   * the port type of the selected operation. Otherwise a new port type is
   * created if there is none, or the first port type is used.
   */
  public void addOperation() {
    if (!canUpdateWSDL()) {
      return;
    }
    if (logger.isDebugEnabled()) {
      logger.debug("Adding Operation.");
    }
    try {
      // Chooses the port type: the selected one, the parent of a selected operation, a new one
      // when the definition has none, or else the one named by the first port type QName.
      Object currentNode =
          instanceManager.getTreeManager().getCurrentTree().getSelectedObject();
      CSPortType portType = null;
      if (currentNode instanceof CSPortType) {
        portType = (CSPortType) currentNode;
      }
      else if (currentNode instanceof CSOperation) {
        portType = (CSPortType) ( (CSOperation) currentNode).getParent();
      }
      else if (getDefinition().getPortTypes().size() == 0) {
        portType = (CSPortType) getDefinition().createPortType();
      }
      else {
        portType =
            (CSPortType) getDefinition().getPortType(getDefinition().
            getPortTypeQNames()[0].getDelegate());
      }
      // Unlike the other actions, this does not select the result in the tree or mark an undo edit
      // here; the data manager's createOperation is left to do whatever it does.
      instanceManager.getWSDLDataManager().createOperation(portType);
      selectName();
    }
    catch (Exception ex) {
      logger.error(ex.getMessage(), ex);
      MessageDialog.displayException(instanceManager.getFrame(),
          ex.getMessage());
    }
  }

  /**
   * Adds a new port type to the definition, selects it and focuses its name, with the same guard
   * and error reporting as addBinding.
   */
  public void addPortType() {
    if (!canUpdateWSDL()) {
      return;
    }

    if (logger.isDebugEnabled()) {
      logger.debug("Adding Port Type.");
    }
    try {
      instanceManager.getTreeManager().getCurrentTree().selectUserObject(
          getDefinition().createPortType());
      instanceManager.getWSDLDataManager().getUndoManager()
          .markLastEditAsSignificant();
      selectName();
    }
    catch (Exception ex) {
      logger.error(ex.getMessage(), ex);
      MessageDialog.displayException(instanceManager.getFrame(),
          ex.getMessage());
    }
  }

  /**
   * Creates the service through the data manager, not through getDefinition, so no no-definition
   * check runs before it.
   */
  public void addService() {
    if (!canUpdateWSDL()) {
      return;
    }

    if (logger.isDebugEnabled()) {
      logger.debug("Adding Service.");
    }
    try {
      instanceManager.getTreeManager().getCurrentTree().selectUserObject(
          instanceManager.getWSDLDataManager().createService());
      instanceManager.getWSDLDataManager().getUndoManager()
          .markLastEditAsSignificant();
      selectName();
    }
    catch (Exception ex) {
      logger.error(ex.getMessage(), ex);
      MessageDialog.displayException(instanceManager.getFrame(),
          ex.getMessage());
    }
  }
  //---------------------------------------------------------------------------
  // private method(s)
  //---------------------------------------------------------------------------
  private boolean canUpdateWSDL() {
    // Decides whether an insert may go ahead. Any exception, such as one from setWSDLContent, is
    // shown in a dialog and counts as a refusal.
    try {
      // Unsaved text-view edits are loaded into the data manager first, so the new element is
      // added to what the user currently sees.
      if (instanceManager.getViewManager().isTextView() &&
          instanceManager.getViewManager().getTextView().hasChanged()) {
        instanceManager.getWSDLDataManager().setWSDLContent(
            instanceManager.getViewManager().getTextView().getEditorPane().
            getText());
        return true;
      }
      else if (instanceManager.getViewManager().isTreeView() &&
               ( (instanceManager.getPanelManager().getCurrentPanel() instanceof
                  SchemaPanel)) &&
               !instanceManager.getWSDLValidationManager().
               validateCurrentPanel()) {
        // In tree view, an open schema panel that fails validation blocks the insert; every other
        // case is allowed.
        return false;
      }
      else {
        return true;
      }
    }
    catch (Exception ex) {
      MessageDialog.displayException(instanceManager.getFrame(),
                               ex.getMessage());
      return false;
    }
  }
  /**
   * Does the work of actually adding an import to the current wsdl definition.
   *
   * @param importLocation the location to be imported.
   */
  final void addImport(String importLocation) {
    try {
      WSDLEditorResourceBundle resourceBundle =
          WSDLEditorResourceBundle.getHandle();
      instanceManager.getToolBar().startAnimation();
      instanceManager.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.
          WAIT_CURSOR));
      instanceManager.getStatusBar().setText(
          new StringBuffer().append(resourceBundle.getResourceString(
              "MESSAGE_IMPORTING")).append(" ").append(importLocation).toString());
      // createImport receives the location as given; the new import is then selected in the
      // current tree.
      instanceManager.getTreeManager().getCurrentTree().selectUserObject(
          getDefinition().createImport(importLocation));
      // Only the text view is refreshed from the model, so that it shows the new import.
      if (instanceManager.getViewManager().isTextView()) {
        instanceManager.getWSDLDataManager().updateText();
      }
      instanceManager.getWSDLDataManager().getUndoManager()
          .markLastEditAsSignificant();
      stopAnimation();
    }
    catch (Exception ex) {
      stopAnimation();
      MessageDialog.displayException(instanceManager.getFrame(),
          ex.getMessage());
    }
  }

  /**
   * Reverses the busy state set by the two worker helpers: restores the default cursor, stops the
   * toolbar animation and clears the status text.
   */
  private void stopAnimation() {
    instanceManager.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.
        DEFAULT_CURSOR));
    instanceManager.getToolBar().stopAnimation();
    instanceManager.getStatusBar().setText("");
  }

  /**
   * Selects the name of the current panel (if editable)
   */
  final void selectName() {
    // For a BasePanel the whole name is selected, so typing replaces it; a SchemaPanel gets focus
    // in its editor pane; any other panel is left alone.
    JPanel panel = instanceManager.getPanelManager().getCurrentPanel();
    if (panel instanceof BasePanel) {
      ( (BasePanel) panel).getNameComponent().requestFocus();
      ( (BasePanel) panel).getNameComponent().selectAll();
    }
    else if (panel instanceof SchemaPanel) {
      ( (SchemaPanel) panel).getEditorPane().requestFocus();
    }
  }

  /**
   * Obtains the definition object in the current wsdl definition.
   */
  private CSDefinition getDefinition() throws WSDLManipulationException {
    CSDefinition definition = instanceManager.getWSDLDataManager().
        getWSDLManager().getCSDefinition();
    // The exception carries a resource key as its message; callers catch it and show that message
    // in a dialog.
    if (definition == null) {
      throw new WSDLManipulationException(
          "MANIPULATION_NO_DEFINITION_DEFINED");
    }
    return definition;
  }
}
