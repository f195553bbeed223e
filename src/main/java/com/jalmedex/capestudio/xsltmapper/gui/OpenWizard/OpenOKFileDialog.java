/*
 * Chooser used inside CSGetFile whose approve action calls the owner's OpenOK, so approving a file
 * validates and closes like the Open button.
 */
package com.jalmedex.capestudio.xsltmapper.gui.OpenWizard;

import com.jalmedex.capestudio.common.gui.dialog.FileDialog;

import java.awt.Component;

/** Overrides 'approveSelection' method of 'FileDialog' with 'OpenOK()'.
 */
class OpenOKFileDialog extends FileDialog {

    private final CSGetFile owner;

    OpenOKFileDialog(CSGetFile owner, Component parent, int dialogType) {
        super(parent, dialogType);
        this.owner = owner;
    }

    public void approveSelection() {
        owner.OpenOK();
    }
}
