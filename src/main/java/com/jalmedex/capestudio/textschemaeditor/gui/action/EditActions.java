package com.jalmedex.capestudio.textschemaeditor.gui.action;

import com.jalmedex.capestudio.common.gui.action.Edit;
import com.jalmedex.capestudio.common.gui.event.ActionList;
import com.jalmedex.capestudio.common.gui.resource.BaseResourceBundle;
import com.jalmedex.capestudio.textschemaeditor.gui.resource.TextSchemaEditorResourceBundle;

/**
 * This class is responsible for creating all the <code>Action</code>
 * objects that operate on the Edit menu.
 *
 */
public class EditActions extends com.jalmedex.capestudio.common.gui.action.EditActions {

    /**
     * The Edit menu bar group index for the undo/redo actions group
     */
    private static final int MENU_GROUP_UNDO_REDO = 0;

    public EditActions() {
        this(TextSchemaEditorResourceBundle.getHandle());
    }

    public EditActions(BaseResourceBundle bundle) {
        super(bundle);
    }

    public EditActions(Edit edit) {
        this(TextSchemaEditorResourceBundle.getHandle(), edit);
    }

    public EditActions(BaseResourceBundle bundle, Edit edit) {
        this(bundle);
        setEdit(edit);
    }

    public ActionList getMenuBarActions() {
        ActionList actions = super.getMenuBarActions();
        // The undo and redo group is dropped from the Edit menu of this editor only, and the other
        // Edit actions are kept.
        actions.removeActionGroup(MENU_GROUP_UNDO_REDO);
        return actions;
    }

}
