package com.jalmedex.capestudio.xmleditor.gui.action;

import com.jalmedex.capestudio.editor.gui.manager.InstanceManager;
import com.jalmedex.capestudio.xmleditor.gui.panel.XMLPanel;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

/**
 * 
 * XMLImpl XML is used to provide implementation for the XMLActions class.
 * Implementation is provided on a by-method-name basis.
 * <br><br>
 * The implemented methods are:
 * <ul>
 * <li> validate
 * </ul>
 *
 */
public class XMLImpl implements XML {

    /**
     * The logger is created for FileImpl.class, so log output is attributed to FileImpl.
     */
    private static final Logger logger = LogControl.getLogger(FileImpl.class);
    
    private InstanceManager instanceManager;

    /**
     * Constructor for creating a XML.
     * 
     * @param instanceManager the XML instanceManager.
     */
    public XMLImpl(InstanceManager instanceManager) {
        this.instanceManager = instanceManager;
    }

    public void validate() {
    	// Validation runs only when the current panel is an XMLPanel; otherwise the status bar is
    	// untouched.
    	if (instanceManager.getPanelManager().getCurrentPanel() instanceof XMLPanel) {
    		// Clears any previous message before validating.
    		instanceManager.getStatusBar().setText(new String());
    		if (instanceManager.getValidationManager().validateCurrentPanel()) {
    		    instanceManager.getStatusBar().setText(instanceManager.getResourceBundle().getResourceString("MESSAGE_VALIDATE_OK"));
    		} else {
    		    instanceManager.getStatusBar().setText(instanceManager.getResourceBundle().getResourceString("MESSAGE_VALIDATE_ERROR"));
    		}
    	}
    }
}
