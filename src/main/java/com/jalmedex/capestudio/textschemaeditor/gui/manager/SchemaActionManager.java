/*
 * Builds and registers the text schema editor's action groups on top of the base action manager.
 * init runs the base initialisation, then creates the context menu, import, schema and view
 * groups. Each creator builds an implementation object, wraps it in an actions object and stores
 * that under its ActionType key in the inherited actions map. It also keeps the implementation in
 * a field for the getters. Schema editing actions are disabled as soon as they are created.
 * getKeyBindings adds extra shortcuts to the base bindings only when StudioUtils reports Java 1.4.
 */
package com.jalmedex.capestudio.textschemaeditor.gui.manager;

import com.jalmedex.capestudio.common.gui.action.Edit;
import com.jalmedex.capestudio.common.util.StudioUtils;
import com.jalmedex.capestudio.editor.gui.action.ContextMenu;
import com.jalmedex.capestudio.editor.gui.action.ContextMenuActions;
import com.jalmedex.capestudio.editor.gui.action.EditImpl;
import com.jalmedex.capestudio.editor.gui.manager.InstanceManager;
import com.jalmedex.capestudio.editor.gui.manager.impl.BaseActionManager;
import com.jalmedex.capestudio.textschemaeditor.gui.action.ActionType;
import com.jalmedex.capestudio.textschemaeditor.gui.action.ContextMenuImpl;
import com.jalmedex.capestudio.textschemaeditor.gui.action.EditActions;
import com.jalmedex.capestudio.textschemaeditor.gui.action.File;
import com.jalmedex.capestudio.textschemaeditor.gui.action.FileActions;
import com.jalmedex.capestudio.textschemaeditor.gui.action.FileImpl;
import com.jalmedex.capestudio.textschemaeditor.gui.action.FileType;
import com.jalmedex.capestudio.textschemaeditor.gui.action.Import;
import com.jalmedex.capestudio.textschemaeditor.gui.action.ImportActions;
import com.jalmedex.capestudio.textschemaeditor.gui.action.ImportImpl;
import com.jalmedex.capestudio.textschemaeditor.gui.action.Schema;
import com.jalmedex.capestudio.textschemaeditor.gui.action.SchemaActions;
import com.jalmedex.capestudio.textschemaeditor.gui.action.SchemaImpl;
import com.jalmedex.capestudio.textschemaeditor.gui.action.SchemaType;
import com.jalmedex.capestudio.textschemaeditor.gui.action.View;
import com.jalmedex.capestudio.textschemaeditor.gui.action.ViewActions;
import com.jalmedex.capestudio.textschemaeditor.gui.action.ViewImpl;

import java.util.Map;

public class SchemaActionManager extends BaseActionManager {

    /**
     * Each field holds an implementation object and stays null until its create method has run.
     */
    private ContextMenu contextMenu;
    private Edit edit;
    /**
     * Set only by createFileActions, which this class's init does not call directly.
     */
    private File file;
    /**
     * Named imported because import is a Java keyword and cannot be a field name.
     */
    private Import imported;
    private Schema schema;
    private View view;


    public SchemaActionManager(InstanceManager instanceManager) {
        super(instanceManager);
    }

    public ContextMenu getContextMenu() {
        return contextMenu;
    }

    public File getFile() {
        return file;
    }

    public Import getImport() {
        return imported;
    }

    public Schema getSchema() {
        return schema;
    }

    public View getView() {
        return view;
    }

    /* (non-Javadoc)
     * @see com.jalmedex.capestudio.editor.gui.manager.impl.BaseActionManager#init()
     */
    protected void init() {
        // The base initialisation runs before the four groups are created; a getter returns null
        // for any group whose creator has not yet run.
        super.init();
        createContextMenuActions();
        createImportActions();
        createSchemaActions();
        createViewActions();
    }


    /**
     * Creates the ContextActions.
     */
    protected void createContextMenuActions() {
        contextMenu = new ContextMenuImpl(instanceManager);
        ContextMenuActions actions = new ContextMenuActions(contextMenu);
        // Map put replaces any group stored earlier under the same key.
        this.actions.put(ActionType.CONTEXT_MENU, actions);
    }


    /**
     * Creates the EditActions.
     */
    protected void createEditActions() {
        // Set only by createEditActions; this class exposes no getter for it.
        edit = new EditImpl(instanceManager);
        EditActions actions = new EditActions(edit);
        this.actions.put(ActionType.EDIT, actions);
    }


    /**
     * Creates the FileActions.
     */
    protected void createFileActions() {
        file = new FileImpl(instanceManager);
        FileActions actions = new FileActions(file);
        this.actions.put(ActionType.FILE, actions);
    }


    /**
     * Creates the ImportActions.
     */
    protected void createImportActions() {
        imported = new ImportImpl(instanceManager);
        ImportActions actions = new ImportActions(imported);
        this.actions.put(ActionType.IMPORT, actions);
    }


    /**
     * Creates the SchemaActions.
     */
    protected void createSchemaActions() {
        schema = new SchemaImpl(instanceManager);
        SchemaActions actions = new SchemaActions(schema);
        this.actions.put(ActionType.SCHEMA, actions);
        /* Disable all actions which relate to schema editing. */
        boolean enabledFlag = false;
        // Seven schema editing actions are switched off right after the group is built, overriding
        // whatever enabled state they were constructed with.
        actions.getAction(SchemaType.CREATE_CHOICE).setEnabled(enabledFlag);
        actions.getAction(SchemaType.CREATE_FIELD).setEnabled(enabledFlag);
        actions.getAction(SchemaType.CREATE_FIELD_WIZARD).setEnabled(enabledFlag);
        actions.getAction(SchemaType.CREATE_GLOBAL_FIELD).setEnabled(enabledFlag);
        actions.getAction(SchemaType.CREATE_GROUP_WIZARD).setEnabled(enabledFlag);
        actions.getAction(SchemaType.EDIT_FIELD).setEnabled(enabledFlag);
        actions.getAction(SchemaType.GROUP_FIELDS).setEnabled(enabledFlag);
    }


    /**
     * Creates the ViewActions.
     */
    protected void createViewActions() {
        view = new ViewImpl(instanceManager);
        ViewActions actions = new ViewActions(view);
        this.actions.put(ActionType.VIEW, actions);
    }

    /**
     * The bindings for this action manager.
     * @return Map
     */
    public Map getKeyBindings() {
        // Entries are added to the map returned by the base bindings, and that same map is
        // returned.
        Map map = super.getKeyBindings();
        
        // map a few Java1.4 only key bindings
        if (! StudioUtils.isJava1_4()) {
            // Without Java 1.4 only the base bindings are returned.
            return map;
        }

        // Looked up through the instance manager's action manager rather than this.actions. The
        // file group is keyed by the editor package's ActionType, while the schema group uses this
        // package's ActionType.
        FileActions fileActions = (FileActions) instanceManager.getActionManager().getActions(
                com.jalmedex.capestudio.editor.gui.action.ActionType.FILE);
        // Map put overwrites any base binding that already uses the same key string.
        map.put("C+R", fileActions.getAction(FileType.LOAD_FROM_URL));
        map.put("CS+A", fileActions.getAction(FileType.SAVE_ALL));        
        
        SchemaActions sTActions = (SchemaActions) instanceManager.getActionManager().getActions(
            ActionType.SCHEMA);
        // F9 runs schema validation.
        map.put("F9", sTActions.getAction(SchemaType.VALIDATE));
        return map;
    }

}
