/*
 * Implements InputMethodListener for a LicenseDialog.LicenseTextField, which it keeps from
 * construction, and ignores caret position changes.
 */
package com.jalmedex.capestudio.common.gui.dialog;

import java.awt.event.InputMethodEvent;
import java.awt.event.InputMethodListener;

class LicenseDialogClosure6 implements InputMethodListener {
	private final LicenseDialog.LicenseTextField textField;
	
	LicenseDialogClosure6(LicenseDialog.LicenseTextField textField) {
		this.textField = textField;
	}
	
    public void inputMethodTextChanged(InputMethodEvent event) {
    	inputMethodTextChanged(event);
    }
    
    public void caretPositionChanged(InputMethodEvent event) {
    }
}
