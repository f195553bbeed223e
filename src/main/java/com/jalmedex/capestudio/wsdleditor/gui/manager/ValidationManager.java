/*
 * Checks what a user has edited in the WSDL editor before the edit is accepted, and asks whether
 * WSDL messages or schema fragments may be removed. validateCurrentPanel chooses a path from the
 * active view: in the text view the whole document text runs through a ValidationProcess, and in
 * the tree view the selected panel is dispatched by type to name, part, port, parameter or schema
 * checks. A failed check shows a warning built from resource bundle keys, selects or focuses the
 * offending field, and returns false, though several schema checks let the user continue after a
 * yes/no question. The _validation flag and the isChanging mode set by validateCurrentPanel are
 * shared state read by the later checks, and schema edits that pass are written back into the
 * schema or definition, the tree node and the undo manager.
 */
package com.jalmedex.capestudio.wsdleditor.gui.manager;

import com.jalmedex.capestudio.common.gui.dialog.MessageDialog;
import com.jalmedex.capestudio.common.gui.model.ObjectTableModel;
import com.jalmedex.capestudio.common.gui.tree.SchemaTreeNode;
import com.jalmedex.capestudio.common.util.CollectionUtils;
import com.jalmedex.capestudio.common.wsdl.validation.WSDLRecommendationValidator;
import com.jalmedex.capestudio.common.wsdl.validation.WSDLValidator;
import com.jalmedex.capestudio.common.xml.dom.DOMContent;
import com.jalmedex.capestudio.common.xml.dom.SchemaFragmentContent;
import com.jalmedex.capestudio.common.xml.dom.XMLParseException;
import com.jalmedex.capestudio.common.xml.dom.XMLSchemaContent;
import com.jalmedex.capestudio.common.xml.util.SchemaQName;
import com.jalmedex.capestudio.common.xml.validation.ValidationError;
import com.jalmedex.capestudio.common.xml.validation.ValidationException;
import com.jalmedex.capestudio.common.xml.validation.ValidationProcess;
import com.jalmedex.capestudio.common.xml.validation.ValidationResult;
import com.jalmedex.capestudio.wsdleditor.gui.util.WSDLEditorResourceBundle;
import com.jalmedex.capestudio.wsdleditor.gui.view.panel.BasePanel;
import com.jalmedex.capestudio.wsdleditor.gui.view.panel.BindingOperationPanel;
import com.jalmedex.capestudio.wsdleditor.gui.view.panel.BindingPanel;
import com.jalmedex.capestudio.wsdleditor.gui.view.panel.DefinitionPanel;
import com.jalmedex.capestudio.wsdleditor.gui.view.panel.ImportPanel;
import com.jalmedex.capestudio.wsdleditor.gui.view.panel.MessagePanel;
import com.jalmedex.capestudio.wsdleditor.gui.view.panel.OperationMessagePanel;
import com.jalmedex.capestudio.wsdleditor.gui.view.panel.OperationPanel;
import com.jalmedex.capestudio.wsdleditor.gui.view.panel.PortTypePanel;
import com.jalmedex.capestudio.wsdleditor.gui.view.panel.SchemaFragmentPanel;
import com.jalmedex.capestudio.wsdleditor.gui.view.panel.SchemaPanel;
import com.jalmedex.capestudio.wsdleditor.gui.view.panel.ServicePanel;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSBinding;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSBindingOperation;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSDefinition;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSImport;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSMessage;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSOperation;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSParameter;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSParameterDirection;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSPart;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSPort;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSPortType;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSService;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSWSDLBase;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.xml.namespace.QName;

/**
 * This Class supports validation
 */
public class ValidationManager implements com.jalmedex.capestudio.editor.gui.manager.ValidationManager {
    /**
     * Static, so all instances share it, and each constructor call assigns it again from
     * WSDLEditorResourceBundle.getHandle(); every dialog title and message is looked up through it
     * by key.
     */
    private static WSDLEditorResourceBundle resourceBundle;
    private static final Logger logger = LogControl.getLogger(ValidationManager.class);
    /**
     * Source of the view, tree, panel and WSDL data managers and of the frame that owns every
     * dialog shown here.
     */
    private InstanceManager _instanceManager;
    /**
     * Master switch read by validateTextViewPanel and validateTreeViewPanel: while false both
     * return true without checking anything; validateSchema turns it off for the length of a
     * schema update.
     */
    private boolean _validation;
    /**
     * Built once in the constructor and reused for every text view check, holding a WSDLValidator
     * followed by a WSDLRecommendationValidator.
     */
    private ValidationProcess _wsdlValidationProcess;

    /**
     * The two values for the changing argument of validateCurrentPanel.
     */
    public static final boolean CHANGING = true;
    public static final boolean NOT_CHANGING = false;
    /**
     * Mode of the most recent validateCurrentPanel call. When false, a parse error in a schema
     * fragment panel, or any parse or validation error in a schema panel, returns false at once
     * instead of asking the user whether to continue.
     */
    private boolean isChanging = CHANGING;

    /**
     * Constructor for ValidationManager
     * @param instanceManager WSDLEditor InstanceManager
     */
    public ValidationManager(InstanceManager instanceManager) {
        resourceBundle = WSDLEditorResourceBundle.getHandle();
        _instanceManager = instanceManager;
        _validation = true;
        // Validation starts switched on, and the validators are added to the process in the order
        // the text view checks will use.
        _wsdlValidationProcess = new ValidationProcess();
        _wsdlValidationProcess.add(new WSDLValidator());
        _wsdlValidationProcess.add(new WSDLRecommendationValidator(true));
    }

    /**
     * @return <code>ValidationProcess</code>
     */
    public ValidationProcess getValidationProcess() {
        // Returns the same process instance that validateTextViewPanel uses, so changes made to it
        // through this getter affect text view checks.
        return _wsdlValidationProcess;
    }

    /**
     * Get validation state
     *
     * @return true if validation is turned on else false
     */
    public boolean getValidation() {
        return _validation;
    }

    /**
     * Set validation state
     *
     * @param validation If true validation is turned on
     */
    public void setValidation(boolean validation) {
        this._validation = validation;
    }

    /**
     * validate the current panel
     * @param changing <code>boolean</code>
     * @return <code>boolean</code>
     */
    public boolean validateCurrentPanel(boolean changing) {
        // Stored before dispatch so the schema checks further down the tree view path can read the
        // mode; it stays in effect until the next call.
        isChanging = changing;

        // The text view is tested first; when neither view is active nothing is checked and the
        // panel is accepted.
        if (_instanceManager.getViewManager().isTextView()) {
            return validateTextViewPanel();
        } else if (_instanceManager.getViewManager().isTreeView()) {
            return validateTreeViewPanel();
        } else {
            return true;
        }
    }

    /**
     * validate the current panel
     *
     * @return true if validation is successful else false
     */
    public boolean validateCurrentPanel() {
        // Defaults to CHANGING, so a schema parse error raises a yes/no question rather than just
        // failing.
        return validateCurrentPanel(CHANGING);
    }

    /**
     * validate the xml panel of textview
     *
     * @return true if it is valid else false
     */
    private boolean validateTextViewPanel() {
        // With validation switched off the text is accepted unchecked, and any result already
        // shown in the text view is left as it was.
        if (!_validation) {
            return true;
        }
        String text = _instanceManager.getViewManager().getTextView().getEditorPane().getText();
        // Validates the entire editor text as one document, identified by the WSDL data manager's
        // system identifier.
        ValidationResult result = _wsdlValidationProcess.validate(
                _instanceManager.getWSDLDataManager().getSystemIdentifier(),
                text
        );
        // Errors are always shown in the text view, but only serious errors block: a result that
        // holds only non-serious errors is displayed and the method still returns true.
        if (result != null && result.hasErrors()) {
            _instanceManager.getViewManager().getTextView().setValidationResult(result);
            if (result.hasSeriousErrors()) {
                return false;
            }
        }
        else {
            // A null result or one without errors clears the marks left by an earlier check.
            _instanceManager.getViewManager().getTextView().setValidationResult(null);
        }

        return true;
    }

    /**
     * validate the panel of treeview
     *
     * @return true if it is valid else false
     */
    private boolean validateTreeViewPanel() {
        //No nodes are currently selected
        if (_instanceManager.getTreeManager().getCurrentTree().getSelectionPaths() == null) {
            return true;
        }

        // These early exits run in order (no selection, validation switched off, no loaded
        // definition), and each one accepts the panel without looking at it.
        if (!_validation) {
            return true;
        }

        JPanel currentPanel = _instanceManager.getPanelManager().getCurrentPanel();
        if (_instanceManager.getWSDLDataManager().getWSDLManager().getCSDefinition() == null) {
            return true;
        }

        // BasePanel covers the WSDL object panels; the two schema panel kinds are handled below
        // and any other panel passes.
        if (currentPanel instanceof BasePanel) {
            return validateBase((BasePanel) currentPanel);
        }
        else {
            // Schema
            boolean value = false;
            if (currentPanel instanceof SchemaFragmentPanel) {
                value = validateSchema((SchemaFragmentPanel) currentPanel);
                // A passing schema check clears the panel's validation marks, while a failure
                // keeps the marks set during the check so the user can see where the problem is.
                if(value == true) {
                	((SchemaFragmentPanel)currentPanel).setValidationResult(null);
                }
                return value;
            }
            else if (currentPanel instanceof SchemaPanel) {
                value = validateSchema((SchemaPanel) currentPanel);
                if(value == true) {
                	((SchemaPanel)currentPanel).setValidationResult(null);
                }
                return value;
            }
            // Panels of any other kind are not checked.
            return true;
        }
    }

    /**
     * Check the type name is unique
     * @param currentSchema WSDL current schema
     * @param name name of the type
     * @param type boolean
     * @return <code>boolean</code>
     */
    public boolean checkTypeIsUnique(XMLSchemaContent currentSchema, String name, boolean type) {
        // Without a schema, or without its list of global type names, there is nothing a new name
        // could clash with.
        if (currentSchema == null) {
            return true;
        }

        List l = currentSchema.getGlobalTypeNameValues();
        if (l == null) {
            return true;
        }

        Iterator i = l.iterator();
        List itemList = null;
        String typeName = null;
        while (i.hasNext()) {
            // Each entry is a list holding the type name at index 0 and a Boolean kind flag at
            // index 1, which is compared with the type argument.
            itemList = (ArrayList) i.next();
            typeName = (String) itemList.get(0);
            // A clash needs both an equal name and an equal flag: for name Address with type true,
            // the entry [Address, true] fails while [Address, false] does not. The first clash
            // shows a warning naming the type and ends the search.
            if ((typeName.compareTo(name) == 0)
                && (((Boolean) itemList.get(1)).booleanValue() == type)) {
                displayWarning("MESSAGE_TYPE_NAME_MUST_BE_UNIQUE_TITLE",
                        "MESSAGE_TYPE_NAME_MUST_BE_UNIQUE",
                        new Object[] {name});
                return false;
            }
        }
        return true;
    }

    /**
     * validate the panel of schematreenode and it's <code>SchemaFragmentContent</code>
     * @param currentPanel <code>SchemaFragmentPanel</code>
     * @return value if it is valid else false
     */
    private boolean validateSchema(SchemaFragmentPanel currentPanel) {
        DefaultMutableTreeNode node = null;
        DefaultMutableTreeNode parent = null;

        // Uses the first selected path only: its last component is the fragment's tree node and
        // the component before it is that node's parent.
        TreePath[] paths = _instanceManager.getTreeManager().getCurrentTree().getSelectionPaths();
        TreePath path = paths[0];
        node = (DefaultMutableTreeNode) path.getPathComponent(path.getPathCount() - 1);
        parent = (DefaultMutableTreeNode) path.getPathComponent(path.getPathCount() - 2);
        // The fragment is checked only when its parent is a SchemaTreeNode, against the
        // XMLSchemaContent that parent holds; under any other parent the panel passes unchecked.
        if (parent instanceof SchemaTreeNode) {
            boolean result = validateSchemaFragment(node, currentPanel,
                    (XMLSchemaContent) ((SchemaTreeNode) parent).getUserObject());
            if(logger.isDebugEnabled()){
                if(result){
                    logger.debug("schema fragment is valid");
                }
                else {
                    logger.debug("schema fragment is not valid");
                }
            }
            return result;
        }
        else {
            return true;
        }
    }

    /**
     * validate the panel of schematreenode
     * @param currentPanel <code>SchemaPanel</code>
     * @return boolean true if it is valid else false
     */
    private boolean validateSchema(SchemaPanel currentPanel) {
        DefaultMutableTreeNode node = null;

        TreePath[] paths = _instanceManager.getTreeManager().getCurrentTree().getSelectionPaths();
        // The last component of the first selected path is the schema's own tree node, whose user
        // object is the schema being replaced.
        TreePath path = paths[0];
        node = (DefaultMutableTreeNode) path.getPathComponent(path.getPathCount() - 1);
        boolean result = validateSchema(node, currentPanel);
        if(logger.isDebugEnabled()){
            if(result){
                logger.debug("schema is valid");
            }
            else {
                logger.debug("schema is not valid");
            }
        }
        return result;
    }

    /**
     * validate the schemafragmentpanel using it's <code>SchemaFragmentContent</code>
     * @param selectedNode <code>DefaultMutableTreeNode</code>
     * @param panel <code>SchemaFragmentPanel</code>
     * @param schema <code>XMLSchemaContent</code>
     * @return <code>boolean</code>
     */
    private boolean validateSchemaFragment(DefaultMutableTreeNode selectedNode, SchemaFragmentPanel panel,
            XMLSchemaContent schema) {
        // An unedited panel needs no parsing and keeps whatever marks it already has.
        if (!panel.hasChanged()) {
            return true;
        }
        
        /* Reset the validation icon */
        panel.setValidationResult(null);

        SchemaFragmentContent fragment = null;
        // The fragment now held by the tree node; its name and kind decide what is removed from
        // the schema, and pending undo text edits are keyed on it.
        SchemaFragmentContent oldFragment = (SchemaFragmentContent) selectedNode.getUserObject();
        XMLSchemaContent clonedSchema = null;

        // merge namespaces
        //
        // take all the namespaces from the definition; where the schema
        // uses the same prefix the schema's namespace wins, and a differing
        // definition URI is kept under a new unique prefix
        Map clonedSchemaNamespaces = schema.getNamespaces();
        // Example: definition {xsd: X, tns: T, wsdl: W} and schema {xsd: X, tns: T2}.
        // extraNamespaces starts with all three; xsd is shared with the same URI and is dropped;
        // tns is shared with a different URI, so it is dropped and T is added back under a new
        // prefix made unique against the schema's prefixes; wsdl stays as it is.
        Map clonedDefinitionNamespaces = _instanceManager.getWSDLDataManager().getWSDLManager().getCSDefinition().getNamespaces();
        Map extraNamespaces = new HashMap();
        Map allNamespaces = new HashMap();
        extraNamespaces.putAll(clonedDefinitionNamespaces);
        // With no schema namespaces at all, every definition namespace counts as extra and is kept
        // under its own prefix.
        if(clonedSchemaNamespaces != null){
            Iterator it = clonedSchemaNamespaces.keySet().iterator();
            while(it.hasNext()){
                Object key = it.next();
                if(clonedDefinitionNamespaces.containsKey(key)){
                    Object value = clonedDefinitionNamespaces.get(key);
                    extraNamespaces.remove(key);
                    //Compare the value in the definition map with the one in the schema map.
                    //If they are different then map the definition value to a new unique prefix.
                    if(!value.equals(clonedSchemaNamespaces.get(key))){
                        String newKey = CollectionUtils.createUniqueName(clonedSchemaNamespaces.keySet(), (String)key);
                        extraNamespaces.put(newKey, value);
                    }
                }
            }
        }

        if(clonedSchemaNamespaces != null){
            allNamespaces.putAll(clonedSchemaNamespaces);
        }
        // Extra keys are either absent from the schema map or made unique against it, so putting
        // them in second never overwrites a schema binding.
        allNamespaces.putAll(extraNamespaces);

        if(logger. isDebugEnabled()){
            Iterator it = extraNamespaces.keySet().iterator();
            logger.debug("ExtraNamespaces:");
            while(it.hasNext()){
                Object key = it.next();
                logger.debug(new StringBuffer().append("[").append(key).append(", ").
                            append(extraNamespaces.get(key)).append("]").toString());
            }
        }
        
        try {

            // take the new text and parse it into a SchemaFragmentContent
            // add all the namespaces to make sure that the fragment will have them
            // even if they are not listed in the new text
            fragment = new SchemaFragmentContent(allNamespaces,panel.getXMLText());

            // The parsed fragment takes the target namespace of the schema it belongs to, which
            // the name checks and the save below rely on.
            fragment.setTargetNamespace(schema.getTargetNamespace());
            if (logger.isDebugEnabled()) {
                logger.debug(new StringBuffer().append("Fragment with all namespaces: ").append(fragment.debugString()).toString());
            }

            // Uniqueness is checked only when the name or the type/element kind differs from the
            // old fragment, so saving under an unchanged name does not clash with the fragment's
            // own entry.
            boolean isNameChanged = !oldFragment.getName().equals(fragment.getName());
            boolean isTypeChanged = oldFragment.isType() != fragment.isType();
            if (isNameChanged || isTypeChanged) {
                if (checkTypeIsUnique(schema, fragment.getName(), fragment.isType()) == false) {
                    return false;
                }
            }

        }
        catch (XMLParseException ex) {
            // Marks the panel with one error at the parser's line and character position so the
            // user can find the bad text.
            ValidationError error = new ValidationError(ex.getMessage(), -1, ex.getLineNumber(), ex.getCharacterPosition());
            ValidationResult result = new ValidationResult();
            result.add(error);
            panel.setValidationResult(result);

            // In changing mode the user decides: No keeps the user on the panel by returning
            // false, and Yes returns true while the schema and tree stay untouched, since the
            // trial edit and save below are never reached. Outside changing mode a parse error
            // simply returns false.
            if(isChanging) {
                byte result1 = MessageDialog.displayYesNo(_instanceManager.getFrame(),
                        resourceBundle.getResourceString("MESSAGE_SCHEMA_VALIDATION_ERROR_TITLE"),
                        new StringBuffer().append(resourceBundle.getResourceString("MESSAGE_SCHEMA_VALIDATION_ERROR")).append(" ").append(resourceBundle.getResourceString("MESSAGE_WOULD_YOU_LIKE_TO_CONTINUE")).toString()
                );
                if (result1 == MessageDialog.BUTTON_NO) {
                    return false;
                }
                else {
                    return true;
                }
            } else {
                return false;
            }
        }
        catch (Exception ex) {
            // Any other failure while parsing or checking the name is reported, the fragment's
            // pending text edits are dropped from the undo manager, and the panel is accepted
            // without saving.
            MessageDialog.displayWarning(_instanceManager.getFrame(),
                    resourceBundle.getResourceString("MESSAGE_SCHEMA_CANNOT_ADD_TYPE_TO_SCHEMA"));
            _instanceManager.getWSDLDataManager().getUndoManager().discardTextEdits(oldFragment);
            return true;
        }

        // check that the new fragment still results in a well-formed schema
        try {
            // schema does not contain extra namespaces, we must add all
            // namespaces back to correctly revalidate
            clonedSchema = (XMLSchemaContent) schema.clone();
            // The clone gets the merged map so that prefixes used by the new text resolve during
            // the trial edit, while the real schema stays unchanged until the save below.
            clonedSchema.addNamespaces(allNamespaces);
            // Removal uses the old fragment's name and kind, as the save below does, so the
            // clone matches the schema that will be saved.
            clonedSchema.removeGlobalType(oldFragment.getName(), oldFragment.isType());
            clonedSchema.addGlobalType(fragment);
        }
        catch (Exception ex) {
            // If the trial edit throws, No keeps the user on the panel, while Yes drops the
            // pending text edits and accepts the panel without saving anything.
            byte result = MessageDialog.displayYesNo(_instanceManager.getFrame(),
                    resourceBundle.getResourceString("MESSAGE_SCHEMA_NOT_WELL_FORMED_TITLE"),
                    new StringBuffer().append(resourceBundle.getResourceString("MESSAGE_SCHEMA_NOT_WELL_FORMED")).append(" ").append(ex.getMessage()).append(" ").append(resourceBundle.getResourceString("MESSAGE_WOULD_YOU_LIKE_TO_CONTINUE")).toString()
                    );
            if (result == MessageDialog.BUTTON_NO) {
                return false;
            }
            else {
                _instanceManager.getWSDLDataManager().getUndoManager().discardTextEdits(oldFragment);
                return true;
            }
        }

        // check that the new fragment in a schema will pass Schema Validation
        try {
            // Schema validation runs on the trial copy only, so a failure here leaves the real
            // schema as it was.
            clonedSchema.validate();
        }
        catch (ValidationException ex) {
            ValidationError error = new ValidationError(ex.getMessage(), -1, ex.getLineNumber(), ex.getCharacterPosition());
            ValidationResult result = new ValidationResult();
            result.add(error);
            panel.setValidationResult(result);
            // The panel is marked as for a parse error. No keeps the user on the panel, while Yes
            // falls through and saves the fragment despite the error; unlike the parse error case,
            // this question is asked whatever isChanging holds.
            byte result2 = MessageDialog.displayYesNo(_instanceManager.getFrame(),
                    resourceBundle.getResourceString("MESSAGE_SCHEMA_VALIDATION_ERROR_TITLE"),
                    new StringBuffer().append(resourceBundle.getResourceString("MESSAGE_SCHEMA_VALIDATION_ERROR")).append(" ").append(resourceBundle.getResourceString("MESSAGE_WOULD_YOU_LIKE_TO_CONTINUE")).toString()
                    );
            if (result2 == MessageDialog.BUTTON_NO) {
                return false;
            }
        }

        // save the schema
        try {
            // Order matters here: the old global type is removed by its old name and kind, all
            // namespaces are added so the new fragment's prefixes resolve while it is added, and
            // then only the extras are removed again so the stored schema keeps its own prefix
            // bindings.
            schema.removeGlobalType(oldFragment.getName(), oldFragment.isType());
            schema.addNamespaces(allNamespaces);
            schema.addGlobalType(fragment);
            if(logger.isDebugEnabled()){
                logger.debug(new StringBuffer().append("schema with extra namespaces: ").append(schema).toString());
            }
            
            schema.removeNamespaces(extraNamespaces);
            if(logger.isDebugEnabled()){
                logger.debug(new StringBuffer().append("schema with extra namespaces removed: ").append(schema).toString());
            }
            // The tree node now holds the new fragment, the undo manager moves text edits recorded
            // against the old fragment onto the new one, and nodeChanged makes the tree redraw
            // that node.
            selectedNode.setUserObject(fragment);
            _instanceManager.getWSDLDataManager().getUndoManager().setTextEditSource(oldFragment, fragment);
            ((DefaultTreeModel) _instanceManager.getTreeManager().getCurrentTree().getModel()).nodeChanged(selectedNode);
        }
        catch (Exception ex) {
            // A failure while saving is reported and the pending text edits are dropped, yet the
            // panel is still accepted by the return below.
            MessageDialog.displayWarning(_instanceManager.getFrame(),
                    resourceBundle.getResourceString("MESSAGE_SCHEMA_CANNOT_ADD_TYPE_TO_SCHEMA"));
            _instanceManager.getWSDLDataManager().getUndoManager().discardTextEdits(oldFragment);
        }
        return true;
    }

    private Map createExtraNamespaces(Map clonedSchemaNamespaces) {
        Map extraNamespaces = new HashMap();
        Map clonedDefinitionNamespaces = _instanceManager.getWSDLDataManager().getWSDLManager().getCSDefinition().getNamespaces();
        extraNamespaces.putAll(clonedDefinitionNamespaces);
        if(clonedSchemaNamespaces != null){
            Iterator it = clonedSchemaNamespaces.keySet().iterator();
            while(it.hasNext()){
                Object key = it.next();
                if(clonedDefinitionNamespaces.containsKey(key)){
                    Object value = clonedDefinitionNamespaces.get(key);
                    extraNamespaces.remove(key);
                    //Compare the value in the definition map with the one in the schema map.
                    //If they are different then map the definition value to a new unique prefix.
                    if(!value.equals(clonedSchemaNamespaces.get(key))){
                        String newKey = CollectionUtils.createUniqueName(clonedSchemaNamespaces.keySet(), (String)key);
                        extraNamespaces.put(newKey, value);
                    }
                }
            }
        }
        if(logger. isDebugEnabled()){
            Iterator it = extraNamespaces.keySet().iterator();
            logger.debug("ExtraNamespaces:");
            while(it.hasNext()){
                Object key = it.next();
                logger.debug(new StringBuffer().append("[").append(key).append(", ").
                            append(extraNamespaces.get(key)).append("]").toString());
            }
        }
        return extraNamespaces;
    }

    /**
     * validate the schemapanel
     * @param selectedNode <code>DefaultMutableTreeNode</code>
     * @param panel <code>SchemaPanel</code>
     * @return boolean true if it is valid else false
     */
    private boolean validateSchema(DefaultMutableTreeNode selectedNode, SchemaPanel panel) {
        // An unedited schema panel passes without parsing or validating anything.
        if (!panel.hasChanged()) {
            return true;
        }

        XMLSchemaContent oldSchema = (XMLSchemaContent) selectedNode.getUserObject();
        XMLSchemaContent schema = null;

        try {
            // getSchema builds the schema from the panel's content, and parsing and validation
            // failures are handled by the same catch block.
            schema = panel.getSchema();
            schema.validate();
        }
        catch (Exception ex) {
            // Mark the panel with the parse error
            if(ex instanceof XMLParseException){
                // Only a parse error carries a line and character position to mark on the panel;
                // other failures go straight to the question.
                ValidationError error = new ValidationError(((XMLParseException)ex).getMessage(),
                        -1, ((XMLParseException)ex).getLineNumber(), ((XMLParseException)ex).getCharacterPosition());
                ValidationResult result = new ValidationResult();
                result.add(error);
                panel.setValidationResult(result);                
            }
            // In changing mode Yes accepts the panel and leaves the definition unchanged, because
            // the update below is skipped; outside changing mode any parse or validation error
            // returns false.
            if(isChanging) {
                byte result = MessageDialog.displayYesNo(_instanceManager.getFrame(),
                        resourceBundle.getResourceString("MESSAGE_SCHEMA_VALIDATION_ERROR_TITLE"),
                        new StringBuffer().append(resourceBundle.getResourceString("MESSAGE_SCHEMA_VALIDATION_ERROR")).append(" ").append(resourceBundle.getResourceString("MESSAGE_WOULD_YOU_LIKE_TO_CONTINUE")).toString()
                );
                if (result == MessageDialog.BUTTON_NO) {
                    return false;
                }
                else {
                    return true;
                }
            } else {
                return false;
            }
        }

        // Identical text means there is nothing to replace, so the definition and the tree are
        // left as they are.
        if (oldSchema.toString().compareTo(schema.toString()) == 0) {
            return true;
        }

        // While the flag is false, validateTextViewPanel and validateTreeViewPanel return true at
        // once, so any panel validation reached during the update or the node expansion passes
        // unchecked; the flag is set back afterwards even if the update throws, because the catch
        // below handles that error.
        setValidation(false);
        try {
            // remove the old and add the new
            _instanceManager.getWSDLDataManager().getWSDLManager().getCSDefinition().updateSchema(oldSchema, schema);
            // expand the current tree node
            _instanceManager.getTreeManager().getCurrentTree().expandCurrentNode();
        }
        catch (Exception ex) {
            MessageDialog.displayWarning(_instanceManager.getFrame(),
                    resourceBundle.getResourceString("MESSAGE_SCHEMA_CANNOT_UPDATE_SCHEMA"));
        }
        setValidation(true);

        return true;
    }

    /**
     * validate the importpanel
     * @param currentPanel <code>ImportPanel</code>
     * @return boolean true if it is valid else false
     */
    private boolean validateImport(ImportPanel currentPanel) {
        CSImport imp = null;

        // The import's namespace must be neither null nor empty; a panel with no import object
        // passes this check.
        imp = (CSImport) currentPanel.getWSDLObject();
        if (imp != null &&
                (imp.getNamespaceURI() == null || imp.getNamespaceURI().length() == 0)) {
            MessageDialog.displayWarning(_instanceManager.getFrame(),
                    resourceBundle.getResourceString("MESSAGE_IMPORT_NAMESPACE_IS_REQUIRED_TITLE"),
                    resourceBundle.getResourceString("MESSAGE_IMPORT_NAMESPACE_IS_REQUIRED"));
            // Focus goes to the name component, which on an import panel holds the namespace that
            // must be filled in.
            currentPanel.getNameComponent().requestFocus();
            return false;
        }

        return true;
    }

    /**
     * validate the definitionpanel
     * @param currentPanel <code>DefinitionPanel</code>
     * @return boolean true if it is valid else false
     */
    private boolean validateDefinition(DefinitionPanel currentPanel) {
        // Column 0 of each table row holds a namespace prefix; the first row whose value is null
        // or blank, whitespace counting as blank, is reported, selected and focused.
        int rc = currentPanel.getTable().getRowCount();
        String bodyMessage = null;
        if (rc > 0) {
            Object data = null;

            for (int i = 0; i < rc; i++) {
                data = currentPanel.getTable().getValueAt(i, 0);
                if (data == null || data.toString().trim().length() == 0) {
                    bodyMessage = resourceBundle.getResourceString("MESSAGE_NAMESPACE_PREFIX_MUST_NOT_BE_BLANK");
                    MessageDialog.displayWarning(_instanceManager.getFrame(),
                            resourceBundle.getResourceString("MESSAGE_NAMESPACE_PREFIX_MUST_NOT_BE_BLANK_TITLE"),
                            bodyMessage);
                    currentPanel.getTable().setSelectedRow(i);
                    currentPanel.getTable().requestFocus();
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * validate the MessagePanel
     * @param currentPanel <code>MessagePanel</code>
     * @return boolean true if it is valid else false
     */
    private boolean validateMessage(MessagePanel currentPanel)  {
        // Any other message with an equal qualified name is a clash; the identity test keeps the
        // edited message from matching itself.
        CSMessage msg = (CSMessage) currentPanel.getWSDLObject();

        Collection values = _instanceManager.getWSDLDataManager().getWSDLManager().
                getCSDefinition().getMessages().values();
        Iterator it = values.iterator();

        while (it.hasNext()) {
            CSMessage treeMessage = (CSMessage) it.next();
            if (treeMessage != msg && treeMessage.getCSQName().equals(msg.getCSQName())) {
                displayWarning("MESSAGE_MESSAGE_NAME_MUST_BE_UNIQUE_TITLE",
                        "MESSAGE_MESSAGE_NAME_MUST_BE_UNIQUE",
                        new Object[] {msg.getCSQName().getLocalPart()});
                currentPanel.getNameComponent().requestFocus();
                return false;
            }
        }

        // Once the message name is unique, the names of its parts are checked.
        return validateParts(msg, currentPanel);
    }

    /**
     * Check the parts of the message
     * @param message <code>CSMessage</code>
     * @return int position of the invalid part
     */
    private int validateParts(CSMessage message) {
        // Returns the index of the first part whose name another part also uses, or -1 when the
        // message or its part list is missing or all names differ. For parts named a, b, a, the
        // part at 0 matches the one at 2, so 0 is returned.
        if (message == null) {
            return -1;
        }
        List orderedParts = message.getOrderedParts();
        if (orderedParts == null) {
            return -1;
        }

        Iterator it = orderedParts.iterator();
        while (it.hasNext()) {
            CSPart part = (CSPart) it.next();
            Iterator it2 = orderedParts.iterator();
            while (it2.hasNext()) {
                CSPart part2 = (CSPart) it2.next();
                if (part != part2 && part.getName().equals(part2.getName())) {
                    return orderedParts.indexOf(part);
                }
            }
        }
        return -1;
    }

    /**
     * Validate the parts in the messagepanel
     * @param message <code>CSMessage</code>
     * @param currentPanel <code>MessagePanel</code>
     * @return <code>boolean</code>
     */
    private boolean validateParts(CSMessage message,MessagePanel currentPanel){
        // The model's parts are checked first; only when they pass are the table's column 0 values
        // compared as well.
        int position = validateParts(message);
        if (position == -1) {
            int rc = currentPanel.getTable().getRowCount();
            if (rc > 0) {
                String data = null;

                // Collects the column 0 text of every row so each row can be tested with
                // CollectionUtils.contains against the collected values, with its own index passed
                // along; the first row reported ends the loop.
                String[] allValues = new String[rc];
                for (int index = 0; index < rc; index++) {
                    allValues[index] = currentPanel.getTable().getValueAt(index, 0).toString();
                }

                for (int i = 0; i < rc && position == -1; i++) {
                    data = currentPanel.getTable().getValueAt(i, 0).toString();
                    if (CollectionUtils.contains(allValues, data, i)) {
                        position = i;
                    }
                }
            }
        }
        // The warning names the part at the same index in the message's ordered parts, and that
        // table row is selected and opened for editing.
        if (position != -1) {
            String name = ((CSPart) message.getOrderedParts().get(position)).getName();
            currentPanel.getTable().setSelectedRow(position);
            currentPanel.getTable().editCellAt(position, 0);
            displayWarning("MESSAGE_PART_NAME_MUST_BE_UNIQUE_TITLE",
                    "MESSAGE_PART_NAME_MUST_BE_UNIQUE",
                    new Object[] {name});
            return false;
        }
        return true;
    }

    /**
     * validate the porttypepanel
     * @param currentPanel <code>PortTypePanel</code>
     * @return <code>boolean</code>
     */
    private boolean validatePortType(PortTypePanel currentPanel) {
        // Same rule as for messages: port types compare qualified names, and the identity test
        // skips the edited port type itself.
        CSPortType pt = (CSPortType) currentPanel.getWSDLObject();

        Collection values = _instanceManager.getWSDLDataManager().getWSDLManager().
                getCSDefinition().getPortTypes().values();
        Iterator it = values.iterator();

        while (it.hasNext()) {
            CSPortType treePortType = (CSPortType) it.next();
            if (treePortType != pt && treePortType.getCSQName().equals(pt.getCSQName())) {
                displayWarning("MESSAGE_PORTTYPE_NAME_MUST_BE_UNIQUE_TITLE",
                        "MESSAGE_PORTTYPE_NAME_MUST_BE_UNIQUE",
                        new Object[] {pt.getCSQName().getLocalPart()});
                currentPanel.getNameComponent().requestFocus();
                return false;
            }
        }
        return true;
    }

    /**
     * validate basepanel
     * @param currentPanel <code>BasePanel</code>
     * @return <code>boolean</code>
     */
    private boolean validateBase(BasePanel currentPanel) {
        // The blank-name check runs before the type-specific checks and never applies to a
        // DefinitionPanel; a panel without a name component skips it too.
        if (currentPanel.getNameComponent() != null
                && currentPanel.getNameComponent().getText().length() == 0 &&
                !(currentPanel instanceof DefinitionPanel)) {
            //import namespace is a required field
            if (currentPanel instanceof ImportPanel) {
                // On an import panel the name component holds the namespace, so the
                // import-specific message is shown instead of the generic blank-name one.
                MessageDialog.displayWarning(_instanceManager.getFrame(),
                        resourceBundle.getResourceString("MESSAGE_IMPORT_NAMESPACE_IS_REQUIRED_TITLE"),
                        resourceBundle.getResourceString("MESSAGE_IMPORT_NAMESPACE_IS_REQUIRED"));
                currentPanel.getNameComponent().requestFocus();
                return false;
            }
            else {
                MessageDialog.displayWarning(_instanceManager.getFrame(),
                        resourceBundle.getResourceString("MESSAGE_NAME_MUST_NOT_BE_BLANK_TITLE"),
                        resourceBundle.getResourceString("MESSAGE_NAME_MUST_NOT_BE_BLANK"));
                currentPanel.getNameComponent().requestFocus();
                return false;
            }
        }
        // Each panel kind then gets its own checks; any other BasePanel passes once its name is
        // filled in.
        if (currentPanel instanceof DefinitionPanel) {
            return validateDefinition((DefinitionPanel) currentPanel);
        }
        else if (currentPanel instanceof ImportPanel) {
            return validateImport((ImportPanel) currentPanel);
        }
        else if (currentPanel instanceof MessagePanel) {
            return validateMessage((MessagePanel) currentPanel);
        }
        else if (currentPanel instanceof PortTypePanel) {
            return validatePortType((PortTypePanel) currentPanel);
        }
        else if (currentPanel instanceof OperationPanel) {
            return validateOperation((OperationPanel) currentPanel);
        }
        else if (currentPanel instanceof BindingPanel) {
            return validateBinding((BindingPanel) currentPanel);
        }
        else if (currentPanel instanceof BindingOperationPanel) {
            return validateBindingOperation((BindingOperationPanel) currentPanel);
        }
        else if (currentPanel instanceof ServicePanel) {
            return validateService((ServicePanel) currentPanel);
        }
        return true;
    }

    /**
     * validate the bindingpanel
     * @param currentPanel <code>BindingPanel</code>
     * @return <code>boolean</code>
     */
    private boolean validateBinding(BindingPanel currentPanel) {
        // Bindings follow the same qualified-name uniqueness rule as messages and port types.
        CSBinding binding = (CSBinding) currentPanel.getWSDLObject();

        Collection values = _instanceManager.getWSDLDataManager().getWSDLManager().
                getCSDefinition().getBindings().values();
        Iterator it = values.iterator();

        while (it.hasNext()) {
            CSBinding treeBinding = (CSBinding) it.next();
            if (treeBinding != binding && treeBinding.getCSQName().equals(binding.getCSQName())) {
                displayWarning("MESSAGE_BINDING_NAME_MUST_BE_UNIQUE_TITLE",
                        "MESSAGE_BINDING_NAME_MUST_BE_UNIQUE",
                        new Object[] {binding.getCSQName().getLocalPart()});
                currentPanel.getNameComponent().requestFocus();
                return false;
            }
        }

        return true;
    }

    /**
     * validate the bindingoperationpanel
     * @param currentPanel <code>BindingOperationPanel</code>
     * @return <code>boolean</code>
     */
    private boolean validateBindingOperation(BindingOperationPanel currentPanel) {
        CSBindingOperation bindingOperation = (CSBindingOperation) currentPanel.getWSDLObject();

        // The request side is checked before the response side, and a false from either one ends
        // the check.
        if (validateBindingOperation(bindingOperation, currentPanel.getRequest(), "request") == false) {
            return false;
        }

        if (validateBindingOperation(bindingOperation, currentPanel.getResponse(), "response") == false) {
            return false;
        }

        return true;
    }

    /**
     * validate the bindingoperation
     * @param bindingOperation <code>CSBindingOperation</code>
     * @param subPanel <code>OperationMessagePanel</code>
     * @param direction <code>String</code>
     * @return <code>boolean</code>
     */
    private boolean validateBindingOperation(CSBindingOperation bindingOperation,
            OperationMessagePanel subPanel,
            String direction) {
        return true;
    }
    
    /**
     * validates the operationpanel
     * @param currentPanel <code>OperationPanel</code>
     * @return <code>boolean</code>
     */
    private boolean validateOperation(OperationPanel currentPanel) {
        // The parameters checked are the user objects of the operation table's model.
        List parameterList = ((ObjectTableModel) currentPanel.getTable().getModel()).getUserObjects();
        return validateParameterList(parameterList, currentPanel);
    }

    /**
     * Selects and opens for editing the first table row whose column 0 value equals value, falling
     * back to row 0 when none does. With three rows and no match, row ends at 3, which equals
     * count, and is reset to 0.
     */
    private void setRowSelected(String value, BasePanel currentPanel){
        int row = 0;
        boolean found = false;

        int count = currentPanel.getTable().getRowCount();
        while (row < count && !found) {
            if (value.equals(currentPanel.getTable().getValueAt(row, 0))) {
                found = true;
            }
            else {
                row++;
            }
        }
        //current parameter not found in the parameter table
        if (row == count) {
            row = 0;
        }
        currentPanel.getTable().setSelectedRow(row);
        currentPanel.getTable().editCellAt(row, 0);
    }

    /**
     * Validate the parameterList
     * @param parameterList <code> List</code>
     * @param currentPanel <code>OperationPanel</code>
     * @return <code>boolean</code>
     */
    public boolean validateParameterList(List parameterList, OperationPanel currentPanel) {

        // A missing parameter list means there is nothing to check.
        if (parameterList == null) {
            return true;
        }

        CSOperation operation = (CSOperation) currentPanel.getWSDLObject();
        int position = -1;
        String name = new String();
        //check the output message
        if (operation.getOutput() != null) {
            // Output message parts are checked before input parts; a duplicate part name selects
            // that parameter's row, shows a warning and switches to tab 1.
            position = validateParts((CSMessage) operation.getOutput().getMessage());
            if (position != -1) {
                name = ((CSPart) ((CSMessage) operation.getOutput().getMessage()).getOrderedParts().get(position)).getName();
                setRowSelected(name, currentPanel);
                displayWarning("MESSAGE_PARAMETER_NAME_MUST_BE_UNIQUE_TITLE",
                        "MESSAGE_PARAMETER_NAME_MUST_BE_UNIQUE",
                        new Object[] {name});
                currentPanel.getTabbedPane().setSelectedIndex(1);
                return false;
            }
        }
        //check the input message
        if (operation.getInput() != null) {
            // Same duplicate-part check for the input message, reached only when the output
            // message passes.
            position = validateParts(((CSMessage) operation.getInput().getMessage()));
            if (position != -1) {
                name = ((CSPart) ((CSMessage) operation.getInput().getMessage()).
                        getOrderedParts().get(position)).getName();
                setRowSelected(name, currentPanel);
                displayWarning("MESSAGE_PARAMETER_NAME_MUST_BE_UNIQUE_TITLE",
                        "MESSAGE_PARAMETER_NAME_MUST_BE_UNIQUE",
                        new Object[] {name});
                currentPanel.getTabbedPane().setSelectedIndex(1);
                return false;
            }
        }
        //Check the parameter ordering
        if (operation.getParameterOrdering() == null) {
            // Without a parameter ordering, the pairwise parameter check below is skipped and the
            // operation passes.
            return true;
        }
        int index = 0;

        Iterator it = parameterList.iterator();
        while (it.hasNext()) {
            CSParameter parameter = (CSParameter) it.next();
            Iterator it2 = parameterList.iterator();
            while (it2.hasNext()) {
                CSParameter parameter2 = (CSParameter) it2.next();
                // A clash needs the same name with different schema types and overlapping
                // directions. Example: IN id of one type and OUT id of another pass; IN with IN,
                // or IN_OUT with anything, fail; two parameters sharing both name and type never
                // clash here.
                if (parameter != parameter2 && parameter.getName().equals(parameter2.getName()) &&
                        !parameter.getSchemaQName().equals(parameter2.getSchemaQName()) &&
                        //a clash if either parameter is in-out or both have the same direction
                        (parameter.getDirection() == CSParameterDirection.IN_OUT ||
                        parameter2.getDirection() == CSParameterDirection.IN_OUT ||
                        parameter.getDirection() == parameter2.getDirection())) {
                    // index counts the outer loop, so it is the list position of the first
                    // clashing parameter and is used as its table row.
                    currentPanel.getTable().setSelectedRow(index);
                    currentPanel.getTable().editCellAt(index, 0);
                    displayWarning("MESSAGE_PARAMETER_NAME_MUST_BE_UNIQUE_TITLE",
                            "MESSAGE_PARAMETER_NAME_MUST_BE_UNIQUE",
                            new Object[] {parameter.getName()});
                    currentPanel.getTabbedPane().setSelectedIndex(1);
                    return false;
                }
            }
            index++;
        }

        return true;
    }

    /**
     * Display the warning message for the given title and message
     * @param title title for the warning
     * @param message message body
     * @param placeHolders placeholders
     */
    private void displayWarning(String title, String message, Object[] placeHolders) {
        // title and message are resource keys; the message text is a MessageFormat pattern filled
        // from placeHolders, so {0} in it becomes the first placeholder.
        MessageDialog.displayWarning(_instanceManager.getFrame(),
                resourceBundle.getResourceString(title),
                MessageFormat.format(resourceBundle.getResourceString(message), placeHolders));
    }

    /**
     * Validate the service
     * @param currentPanel <code>ServicePanel</code>
     * @return boolean
     */
    private boolean validateService(ServicePanel currentPanel) {
        CSService service = (CSService) currentPanel.getWSDLObject();

        Collection values = _instanceManager.getWSDLDataManager().getWSDLManager().
                getCSDefinition().getServices().values();
        Iterator it = values.iterator();

        while (it.hasNext()) {
            CSService treeService = (CSService) it.next();
            // Services compare getQName rather than getCSQName, and the identity test skips the
            // edited service itself.
            if (treeService != service && treeService.getQName().equals(service.getQName())) {
                displayWarning("MESSAGE_SERVICE_NAME_MUST_BE_UNIQUE_TITLE",
                        "MESSAGE_SERVICE_NAME_MUST_BE_UNIQUE",
                        new Object[] {service.getQName().getLocalPart()});
                currentPanel.getNameComponent().requestFocus();
                return false;
            }
        }
        // Port names inside the service are checked only after the service name passes.
        return validatePorts(service, currentPanel);
    }

    /**
     * Validate the ports of the service
     * @param service CSService
     * @param currentPanel <code>ServicePanel</code>
     * @return <code>boolean</code>
     */
    private boolean validatePorts(CSService service, ServicePanel currentPanel) {
        List orderedPorts = service.getOrderedPorts();
        if (orderedPorts == null) {
            return true;
        }

        // The first port whose name another port also uses is selected and opened for editing at
        // its index in the ordered list, and the warning names it.
        Iterator it = orderedPorts.iterator();
        while (it.hasNext()) {
            CSPort port = (CSPort) it.next();
            Iterator it2 = orderedPorts.iterator();
            while (it2.hasNext()) {
                CSPort port2 = (CSPort) it2.next();
                if (port != port2 && port.getName().equals(port2.getName())) {
                    int row = orderedPorts.indexOf(port);
                    currentPanel.getTable().setSelectedRow(row);
                    currentPanel.getTable().editCellAt(row, 0);
                    displayWarning("MESSAGE_PORT_NAME_MUST_BE_UNIQUE_TITLE",
                            "MESSAGE_PORT_NAME_MUST_BE_UNIQUE",
                            new Object[] {port.getName()});
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Check whether a wsdlobject can be removed from the object model
     * @param wsdlObject <code>CSWSDLBase</code>
     * @return <code>boolean</code>
     */
    public boolean canRemoveFromObjectModel(CSWSDLBase wsdlObject) {
        // Only messages are checked before removal; any other WSDL object may be removed without
        // asking.
        if (wsdlObject instanceof CSMessage) {
            return canRemoveMessage((CSMessage) wsdlObject);
        }
        return true;
    }

    /**
     * Check whether a domcontent can be removed from the object model
     * @param content <code>DOMContent</code>
     * @return <code>boolean</code>
     */
    public boolean canRemoveFromObjectModel(DOMContent content) {
        // Only schema fragments are checked before removal; any other content may be removed
        // without asking.
        if (content instanceof SchemaFragmentContent) {
            return canRemoveFragment((SchemaFragmentContent) content);
        }
        return true;
    }

    /**
     * Check whether a fragment can be removed.
     * @param content SchemaFragmentContent
     * @return boolean
     */
    private boolean canRemoveFragment(SchemaFragmentContent content) {
        CSDefinition def = this._instanceManager.getWSDLDataManager().getWSDLManager().getCSDefinition();
        // With no definition or no messages, no part can refer to the fragment.
        if (def == null || def.getMessages() == null || def.getMessages().size() == 0) {
            return true;
        }

        // create a SchemaQName for the given fragments target namespace and name
        SchemaQName schemaQName =
                new SchemaQName(
                        new QName(content.getTargetNamespace(), content.getName()),
                        def.getWSDLManager());

        CSMessage msg = null;
        List params = null;
        Iterator it2 = null;
        CSPart param = null;
        // Searches the parts of every message and stops at the first part whose schema QName
        // equals the fragment's; the found flag ends both loops, so msg and param still hold that
        // message and part afterwards.
        Iterator it = def.getMessages().values().iterator();
        boolean found = false;
        while (it.hasNext() && !found) {
            msg = (CSMessage) it.next();
            params = msg.getOrderedParts();
            if (params != null) {
                it2 = params.iterator();
                while (it2.hasNext() && !found) {
                    param = (CSPart) it2.next();
                    if (param.getSchemaQName().equals(schemaQName)) {
                        found = true;
                    }
                }
            }
        }

        if (found) {
            String message = java.text.MessageFormat.format(
                    resourceBundle.getResourceString("MESSAGE_SCHEMA_TYPE_IS_REFERENCED_BY_MESSAGE_WARNING"),
                    new Object[] {msg.getQName().getLocalPart(), param.getName()}
            );
            // The user decides: No blocks the removal, and Yes allows it despite the reference.
            byte result = MessageDialog.displayYesNo(
                    _instanceManager.getFrame(),
                    resourceBundle.getResourceString("MESSAGE_SCHEMA_TYPE_IS_REFERENCED_BY_MESSAGE_WARNING_TITLE"),
                    message);
            if (result == MessageDialog.BUTTON_NO) {
                return false;
            }
            else {
                return true;
            }
        }

        return true;
    }

    /**
     * Check whether a message can be removed
     * @param msg <code>CSMessage</code>
     * @return <code>boolean</code>
     */
    private boolean canRemoveMessage(CSMessage msg) {
        // check the message is not referenced by an operation
        List operations = msg.getOperations();
        // A message that no operation uses may be removed without asking.
        if (operations == null || operations.size() == 0) {
            return true;
        }

        // report the first referencing operation
        CSOperation operation = (CSOperation) operations.get(0);
        // Only the first referencing operation is reported; its parent is cast to the port type
        // whose name appears in the warning.
        CSPortType portType = (CSPortType) operation.getParent();
        String message = java.text.MessageFormat.format(
                resourceBundle.getResourceString("MESSAGE_MESSAGE_IS_REFERENCED_BY_OPERATION_WARNING"),
                new Object[] {operation.getName(), portType.getQName().getLocalPart()}
        );
        byte result = MessageDialog.displayYesNo(
                _instanceManager.getFrame(),
                resourceBundle.getResourceString("MESSAGE_MESSAGE_IS_REFERENCED_BY_OPERATION_WARNING_TITLE"),
                message);
        // No blocks the removal, and Yes allows it even though operations still refer to the
        // message.
        if (result == MessageDialog.BUTTON_NO) {
            return false;
        }
        else {
            return true;
        }
    }
}
