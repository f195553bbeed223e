package com.jalmedex.capestudio.xmleditor.gui.action;

import com.jalmedex.capestudio.editor.gui.manager.InstanceManager;

/**
 * The EditImpl class implements all methods used by certain Actions that are
 * defined in the EditorActionManager.
 * 
 */
public class EditImpl extends com.jalmedex.capestudio.editor.gui.action.EditImpl {

    /**
     * Constructor for create the EditImpl.
     * 
     * @param instanceManager the XMLInstanceManager
     */
    public EditImpl(InstanceManager instanceManager) {
        // Adds no behaviour of its own yet; everything is inherited.
        super(instanceManager);
    }
}
