package com.jalmedex.capestudio.wsdlassistant.gui;

import com.jalmedex.capestudio.common.launcher.FileType;
import com.jalmedex.capestudio.common.launcher.Launcher;
import com.jalmedex.capestudio.common.launcher.LauncherCallBack;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import javax.swing.JFrame;

/**
 * Services into the StudioLaunchers framework
 *
 */
public class DCLauncher implements Launcher {
    
    private static final Logger logger = LogControl.getLogger(DCLauncher.class);

    /**
     * Opens a new main frame on every call and replaces the reference to any earlier one. An
     * unknown menu identifier opens the general assistant frame, and a null identifier throws.
     */
    public void launch(String filename, 
                       String menuIdentifier,
                       LauncherCallBack callback) {
    	
        logger.debug("DCLauncher inputs: filename=[" + filename 
        			+ "] : menuIdentifier=[" + menuIdentifier + "]");
        
        if (menuIdentifier.equals("WSDL_2_HTML")) {
            logger.debug("launch WSDLDocMainFrame");
            mainFrame = new WSDLDocMainFrame(callback);            
        } else if (menuIdentifier.equals("SCHEMA_2_WSDL")) {
            logger.debug("launch GenWSDLMainFrame");
            mainFrame = new GenWSDLMainFrame(callback);
        } else {
            logger.debug("launch WSDLAssistantMainFrame");
            mainFrame = new WSDLAssistantMainFrame(menuIdentifier, callback);
        }
    }
    
    /**
     * This method decides if this plugin is available or not.
     * Basically, that decision is made based on the existence of
     * a WSDL file in the project.
     * 
     * @param   callback   The callback instance to communicate with the IDE
     * @param   menuIdentifier   The user's menu selection
     */
    public boolean isEnabled(String filename, String menuIdentifier, LauncherCallBack callback) {
        
    	// This menu entry is always disabled, whatever files the project contains.
    	if (menuIdentifier.equals("WSDL_2_EJB_SERVER")) {
    		return false;
    	}
    	
    	
        // Enabled only when the IDE reports a WSDL file; the filename argument is not consulted.
        String wsdl = callback.getFile(FileType.WSDL);
    
        if (wsdl == null) {
            return false;
        } else {
            return true;
        }
    }
    
    
    JFrame mainFrame;
}
