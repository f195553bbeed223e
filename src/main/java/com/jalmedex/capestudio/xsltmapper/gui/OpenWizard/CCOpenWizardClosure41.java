/*
 * Mouse listener that hands every click, unchanged, to the wizard's
 * jTable_step4_RootElements_WSDL_mouseClicked handler.
 */
package com.jalmedex.capestudio.xsltmapper.gui.OpenWizard;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CCOpenWizardClosure41 extends MouseAdapter {

    private final CC_OpenWizard owner;

    CCOpenWizardClosure41(CC_OpenWizard owner) {
        this.owner = owner;
    }

    public void mouseClicked(MouseEvent e) {
        owner.jTable_step4_RootElements_WSDL_mouseClicked(e);
    }
}
