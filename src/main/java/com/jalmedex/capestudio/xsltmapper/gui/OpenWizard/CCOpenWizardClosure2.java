/*
 * Routes the file chooser's approve action to the owning wizard's GetResultFile instead of the
 * chooser's own approval handling.
 */
package com.jalmedex.capestudio.xsltmapper.gui.OpenWizard;

import com.jalmedex.capestudio.common.gui.dialog.FileDialog;

import java.awt.Component;

/** Overrides 'approveSelection' method of 'FileDialog' with 'GetResultFile()'.
 */
class CCOpenWizardClosure2 extends FileDialog {

    private final CC_OpenWizard owner;

    CCOpenWizardClosure2(CC_OpenWizard owner, Component parent, int dialogType) {
        super(parent, dialogType);
        this.owner = owner;
    }

    /**
     * No super call, so the inherited approval step never runs here.
     */
    public void approveSelection() {
        owner.GetResultFile();
    }
}
