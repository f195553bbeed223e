package com.jalmedex.capestudio.editor.gui.manager;

import com.jalmedex.capestudio.common.xml.validation.ValidationProcess;

/**
 * Validates the content of the current panel.
 */
public interface ValidationManager {
    ValidationProcess getValidationProcess();
    boolean getValidation();
    void setValidation(boolean validation);
    boolean validateCurrentPanel();
}
