package com.jalmedex.capestudio.xmleditor.gui.action;

import com.jalmedex.capestudio.common.util.StudioUtils;
import com.jalmedex.capestudio.common.util.ToolType;
import com.jalmedex.capestudio.editor.gui.manager.InstanceManager;

/**
 * The HelpImpl class implements all methods used by certain Actions that are
 * defined in the EditorActionManager. It extends the editor HelpImpl because it
 * contains all definitions from that class. However, this is an 
 * opportunity to override certain methods that are defined in the base class
 * for XML Editor. Overriding these methods allows a different behavior to be
 * generated for the XML Editor tool.
 * 
 */
public class HelpImpl extends com.jalmedex.capestudio.editor.gui.action.HelpImpl {

	/**
	 * Constructor for create the HelpImpl.
	 * 
	 * @param instanceManager the XMLInstanceManager
	 */
	public HelpImpl(InstanceManager instanceManager) {
		// Only topics() is overridden; all other help actions come from the editor HelpImpl.
		super(instanceManager);
	}

	/**
     * This method launches the html topics associated with this tool.
     */
    public void topics() {
        // Opens the help topics for the XML Editor tool type.
        StudioUtils.startHelpTopics(ToolType.XML_EDITOR);
    }
	
}
