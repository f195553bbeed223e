/*
 * Keeps an on/off validation flag, which starts enabled and changes only through its setter.
 * Fetching a validation process or validating the current panel only logs a debug message, then
 * returns a new process or false.
 */
package com.jalmedex.capestudio.editor.gui.manager.impl;

import com.jalmedex.capestudio.common.xml.validation.ValidationProcess;
import com.jalmedex.capestudio.editor.gui.manager.InstanceManager;
import com.jalmedex.capestudio.editor.gui.manager.ValidationManager;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

public class BaseValidationManager implements ValidationManager
{
    protected static final Logger logger =
            LogControl.getLogger(BasePanelManager.class);

    protected InstanceManager instanceManager;
    protected boolean validation;

    public BaseValidationManager(InstanceManager instanceManager)
    {
        this.instanceManager = instanceManager;
        // Validation starts enabled until setValidation turns it off.
        validation = true;
    }

    public ValidationProcess getValidationProcess()
    {
        logger.debug("getValidationProcess() not implemented.");
        // A new process is built on each call, so no two calls get the same object.
        return (new ValidationProcess());
    }

    public boolean getValidation()
    {
        return validation;
    }

    public void setValidation(boolean validation)
    {
        this.validation = validation;
    }

    public boolean validateCurrentPanel()
    {
        logger.debug("validateCurrentPanel() not implemented.");
        // False is returned whatever the panel holds or the flag says.
        return (false);
    }
}
