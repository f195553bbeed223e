package com.jalmedex.capestudio.editor.gui.action;

import com.jalmedex.capestudio.editor.gui.manager.InstanceManager;

/**
 * Help menu actions of an editor: About shows the editor's about dialog, the others go to the
 * common help.
 */
public class HelpImpl extends com.jalmedex.capestudio.common.gui.action.HelpImpl {

    protected InstanceManager instanceManager;

    /**
     * The instance manager is used only by about; the other Help actions come from the common
     * class unchanged.
     */
    public HelpImpl(InstanceManager instanceManager) {
        this.instanceManager = instanceManager;
    }

    public void about() {
        instanceManager.getDialogManager().showAboutDialog();
    }
}
