/*
 * Builds and holds the WSDL editor's action groups, one per menu category, and exposes them by
 * category and as keyboard shortcuts. The constructor stores the instance manager and then fills a
 * map that links each wsdleditor ActionType constant to an Actions group wrapping an
 * implementation object. Most of these implementation objects receive the instance manager.
 * Callers fetch a group with getActions. getKeyBindings builds a fresh shortcut map and fetches
 * its groups through the instance manager's action manager rather than reading this map directly.
 */
package com.jalmedex.capestudio.wsdleditor.gui.manager;

import com.jalmedex.capestudio.common.gui.action.ActionType;
import com.jalmedex.capestudio.common.gui.action.EditActions;
import com.jalmedex.capestudio.common.gui.action.EditType;
import com.jalmedex.capestudio.common.gui.action.FileActions;
import com.jalmedex.capestudio.common.gui.action.HelpActions;
import com.jalmedex.capestudio.common.gui.action.HelpType;
import com.jalmedex.capestudio.common.gui.action.UDDIFileActions;
import com.jalmedex.capestudio.common.gui.action.UDDIFileType;
import com.jalmedex.capestudio.common.gui.event.Actions;
import com.jalmedex.capestudio.common.gui.xhtml.XHTMLEditorActionManager;
import com.jalmedex.capestudio.common.util.StudioUtils;
import com.jalmedex.capestudio.wsdleditor.gui.action.ContextMenuActions;
import com.jalmedex.capestudio.wsdleditor.gui.action.ContextMenuImpl;
import com.jalmedex.capestudio.wsdleditor.gui.action.EditImpl;
import com.jalmedex.capestudio.wsdleditor.gui.action.FileImpl;
import com.jalmedex.capestudio.wsdleditor.gui.action.HelpImpl;
import com.jalmedex.capestudio.wsdleditor.gui.action.InsertionActions;
import com.jalmedex.capestudio.wsdleditor.gui.action.InsertionImpl;
import com.jalmedex.capestudio.wsdleditor.gui.action.OperationGenerationContextMenuActions;
import com.jalmedex.capestudio.wsdleditor.gui.action.OperationGenerationContextMenuImpl;
import com.jalmedex.capestudio.wsdleditor.gui.action.SchemaActions;
import com.jalmedex.capestudio.wsdleditor.gui.action.SchemaImpl;
import com.jalmedex.capestudio.wsdleditor.gui.action.ToolsActions;
import com.jalmedex.capestudio.wsdleditor.gui.action.ToolsImpl;
import com.jalmedex.capestudio.wsdleditor.gui.action.ViewActions;
import com.jalmedex.capestudio.wsdleditor.gui.action.ViewImpl;
import com.jalmedex.capestudio.wsdleditor.gui.action.WSDLActions;
import com.jalmedex.capestudio.wsdleditor.gui.action.WSDLImpl;
import com.jalmedex.capestudio.wsdleditor.gui.action.WSDLType;
import com.jalmedex.capestudio.wsdleditor.gui.util.WSDLEditorResourceBundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements the editor-level ActionManager contract for the WSDL editor, so callers holding that
 * interface get WSDL-specific groups.
 */
public class ActionManager implements com.jalmedex.capestudio.editor.gui.manager.ActionManager
{
    /**
     * Raw map from category key to Actions group; it is filled once by init with eleven entries
     * and never changed afterwards.
     */
    private HashMap actions;
    /**
     * Passed to every implementation object except ToolsImpl, and used by getKeyBindings to reach
     * the registered action manager.
     */
    private InstanceManager instanceManager;

    /**
     * The instance manager must be assigned before init runs, because every create method except
     * the tools one hands it to an implementation constructor; swapping these two steps would pass
     * null.
     */
    public ActionManager(InstanceManager im) {
        this.instanceManager = im;
        actions = new HashMap();
        init();
    }

    /**
     * Plain map lookup; a key with no entry yields null, which the cast lets through, so callers
     * must handle null.
     */
    public Actions getActions(ActionType actionType) {
        return (Actions)actions.get(actionType);
    }

    /**
     * Same lookup as the other overload but typed to the wsdleditor ActionType, which is the type
     * that init uses for every key.
     */
    public Actions getActions(com.jalmedex.capestudio.wsdleditor.gui.action.ActionType actionType) {
        return (Actions)actions.get(actionType);
    }

    /**
     * Returns a new map on each call, keyed by shortcut strings in which "C+" prefixes a
     * control-key combination and a bare name such as "F3" is a function key.
     */
    public Map getKeyBindings() {
        Map map = new HashMap();
        // On runtimes where the Java 1.4 check fails, callers get an empty map and no shortcuts
        // are bound.
        if (!StudioUtils.isJava1_4()) return map;

        // Each group is cast to its concrete type, so the group returned for a category must be of
        // that type or a ClassCastException is thrown; a null group would instead fail on the
        // following getAction call.
        FileActions fileActions = (FileActions)instanceManager.getActionManager().getActions(com.jalmedex.capestudio.editor.gui.action.ActionType.FILE);
        map.put("C+D", fileActions.getAction(UDDIFileType.LOAD_FROM_UDDI));
        map.put("C+R", fileActions.getAction(UDDIFileType.LOAD_FROM_URL));
        map.put("C+N", fileActions.getAction(UDDIFileType.NEW));
        map.put("C+O", fileActions.getAction(UDDIFileType.OPEN));
        map.put("C+P", fileActions.getAction(UDDIFileType.PRINT));
        map.put("C+S", fileActions.getAction(UDDIFileType.SAVE));

        EditActions editActions = (EditActions)instanceManager.getActionManager().getActions(com.jalmedex.capestudio.editor.gui.action.ActionType.EDIT);
        // Each shortcut string is used once, so no binding overwrites another; reusing a key would
        // silently replace the earlier action.
        map.put("C+C", editActions.getAction(EditType.COPY));
        map.put("C+X", editActions.getAction(EditType.CUT));
        map.put("C+F", editActions.getAction(EditType.FIND));
        map.put("F3", editActions.getAction(EditType.FIND_NEXT));
        map.put("C+V", editActions.getAction(EditType.PASTE));
        map.put("C+Y", editActions.getAction(EditType.REDO));
        map.put("C+A", editActions.getAction(EditType.SELECT_ALL));
        map.put("C+Z", editActions.getAction(EditType.UNDO));

        // Only validation gets a shortcut from the WSDL group; other WSDL actions stay menu-only.
        WSDLActions wsdlActions = (WSDLActions)instanceManager.getActionManager().getActions(com.jalmedex.capestudio.wsdleditor.gui.action.ActionType.WSDL);
        map.put("F9", wsdlActions.getAction(WSDLType.VALIDATE));

        HelpActions helpActions = (HelpActions)instanceManager.getActionManager().getActions(com.jalmedex.capestudio.editor.gui.action.ActionType.HELP);
        map.put("F1", helpActions.getAction(HelpType.TOPICS));

        return map;
    }

    /**
     * Each create method adds one entry under a distinct key, so the call order does not affect
     * the result.
     */
    private void init() {
        createContextMenuActions();
        createEditActions();
        createFileActions();
        createFormattingActions();
        createHelpActions();
        createInsertionActions();
        createOperationGenerationContextMenuActions();
        createSchemaActions();
        createToolsActions();
        createViewActions();
        createWSDLActions();
    }

    private void createContextMenuActions() {
        ContextMenuImpl contextMenuImpl = new ContextMenuImpl(instanceManager);
        ContextMenuActions contextMenuActions = new ContextMenuActions(contextMenuImpl);
        actions.put(com.jalmedex.capestudio.wsdleditor.gui.action.ActionType.CONTEXT_MENU, contextMenuActions);
    }

    private void createEditActions() {
        EditImpl editImpl = new EditImpl(instanceManager);
        EditActions editActions = new EditActions(editImpl);
        actions.put(com.jalmedex.capestudio.wsdleditor.gui.action.ActionType.EDIT, editActions);
    }

    private void createFileActions() {
        FileImpl fileImpl = new FileImpl(instanceManager);
        // Unlike the other groups, file actions also take the WSDL editor resource bundle handle,
        // and the group is the UDDI-aware file variant.
        UDDIFileActions fileActions = new UDDIFileActions(WSDLEditorResourceBundle.getHandle(), fileImpl);
        actions.put(com.jalmedex.capestudio.wsdleditor.gui.action.ActionType.FILE, fileActions);
    }

    private void createFormattingActions() {
        // No implementation object is built here; the formatting group is whatever
        // XHTMLEditorActionManager.getActions returns.
        actions.put(com.jalmedex.capestudio.wsdleditor.gui.action.ActionType.FORMATTING, XHTMLEditorActionManager.getActions());
    }

    private void createHelpActions() {
        HelpImpl helpImpl = new HelpImpl(instanceManager);
        HelpActions helpActions = new HelpActions(helpImpl);
        actions.put(com.jalmedex.capestudio.wsdleditor.gui.action.ActionType.HELP, helpActions);
    }

    private void createInsertionActions() {
        InsertionImpl insertionImpl = new InsertionImpl(instanceManager);
        InsertionActions insertionActions = new InsertionActions(insertionImpl);
        actions.put(com.jalmedex.capestudio.wsdleditor.gui.action.ActionType.INSERTION, insertionActions);
    }

    private void createOperationGenerationContextMenuActions() {
        OperationGenerationContextMenuImpl operationGenerationContextMenuImpl = new OperationGenerationContextMenuImpl(instanceManager);
        OperationGenerationContextMenuActions operationGenerationContextMenuActions = new OperationGenerationContextMenuActions(operationGenerationContextMenuImpl);
        actions.put(com.jalmedex.capestudio.wsdleditor.gui.action.ActionType.OPERATION_GENERATION_CONTEXT_MENU, operationGenerationContextMenuActions);
    }

    private void createSchemaActions() {
        SchemaImpl schemaImpl = new SchemaImpl(instanceManager);
        SchemaActions schemaActions = new SchemaActions(schemaImpl);
        actions.put(com.jalmedex.capestudio.wsdleditor.gui.action.ActionType.SCHEMA, schemaActions);
    }

    private void createToolsActions() {
        // ToolsImpl is constructed without the instance manager, so tools actions have no access
        // to it through this path.
        ToolsImpl toolsImpl = new ToolsImpl();
        ToolsActions toolsActions = new ToolsActions(toolsImpl);
        actions.put(com.jalmedex.capestudio.wsdleditor.gui.action.ActionType.TOOLS, toolsActions);
    }

    private void createViewActions() {
        ViewImpl viewImpl = new ViewImpl(instanceManager);
        ViewActions viewActions = new ViewActions(viewImpl);
        actions.put(com.jalmedex.capestudio.wsdleditor.gui.action.ActionType.VIEW, viewActions);
    }

    private void createWSDLActions() {
        // The WSDL group registered here supplies the VALIDATE action that getKeyBindings binds to
        // F9 whenever the action manager it queries returns this group.
        WSDLImpl wsdlImpl = new WSDLImpl(instanceManager);
        WSDLActions wsdlActions = new WSDLActions(wsdlImpl);
        actions.put(com.jalmedex.capestudio.wsdleditor.gui.action.ActionType.WSDL, wsdlActions);
    }
}
