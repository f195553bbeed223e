/*
 * Routes the file chooser's approve action to the owning wizard's GetSourceFile instead of the
 * chooser's own approval handling.
 */
package com.jalmedex.capestudio.xsltmapper.gui.OpenWizard;

import com.jalmedex.capestudio.common.gui.dialog.FileDialog;

import java.awt.Component;

/** Overrides 'approveSelection' method of 'FileDialog' with 'GetSourceFile()'.
 */
class CCOpenWizardClosure extends FileDialog {

    private final CC_OpenWizard owner;

    CCOpenWizardClosure(CC_OpenWizard owner, Component parent, int dialogType) {
        super(parent, dialogType);
        this.owner = owner;
    }

    /**
     * No super call, so the inherited approval step never runs here.
     */
    public void approveSelection() {
        owner.GetSourceFile();
    }
}
