package com.jalmedex.capestudio.xmleditor.gui.manager;

import com.jalmedex.capestudio.common.xml.dom.XMLValidator;
import com.jalmedex.capestudio.common.xml.validation.ValidationProcess;
import com.jalmedex.capestudio.common.xml.validation.ValidationResult;
import com.jalmedex.capestudio.editor.gui.manager.InstanceManager;
import com.jalmedex.capestudio.editor.gui.manager.impl.BaseValidationManager;

/**
 * The XMLValidationManager for the XMLEditor.
 */
public class XMLValidationManager extends BaseValidationManager {

    /**
     * The XML Validation process for this class.
     */
    private ValidationProcess xmlValidationProcess = new ValidationProcess();


    /**
     * Constructs a new XMLValidationManager instance.
     *
     * @param instanceManager The instance manager.
     */
    public XMLValidationManager(InstanceManager instanceManager) {
        super(instanceManager);

        // Validate with the basic XML validator.
        xmlValidationProcess.add(new XMLValidator());
    }

    /**
     * Returns the XML validation process for the current
     * instance.
     *
     * @return The XML validation process.
     */
    public ValidationProcess getValidationProcess() {
        return xmlValidationProcess;
    }

    /**
     * Validates the current panel.
     *
     * @return A value of false if the panel has serious validation
     * errors; otherwise a value of true.
     */
    public boolean validateCurrentPanel() {
        // Views other than the text view always pass.
        if (this.instanceManager.getViewManager().isTextView()) {
            return validateTextViewPanel();
        }

        return true;
    }

    /**
     * Validates the current panel as a text view panel. This
     * will only work due to the fact the valdiation is done
     * on text.
     *
     * @return A value of false if the text has serious validation
     * errors; otherwise a value of true.
     */
    private boolean validateTextViewPanel() {
        // When validation is turned off, every check passes.
        if (!this.validation) {
            return true;
        }

        String text =
            this.instanceManager.getViewManager().getTextView().getText();

        ValidationResult result = this.xmlValidationProcess.validate(text);

        // Non-serious errors are still shown but do not fail; a null result clears previous
        // markers.
        if (result != null && result.hasErrors()) {
            this.instanceManager.getViewManager().getTextView().
                setValidationResult(result);
            if (!result.hasSeriousErrors()) {
                return true;
            } else {
                return false;
            }
        } else {
            this.instanceManager.getViewManager().getTextView().
                setValidationResult(null);
            return true;
        }
    }
}
