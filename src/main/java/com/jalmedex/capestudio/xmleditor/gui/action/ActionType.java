package com.jalmedex.capestudio.xmleditor.gui.action;

/**
 * Class used to keep track of the action types used for the XML Editor.
 * 
 */
public class ActionType extends com.jalmedex.capestudio.common.gui.action.ActionType {

    /**
     * ActionType used to store the Actions used on a Context Menu.
     */
    public static final ActionType CONTEXT_MENU = new ActionType();
    
	/**
     * ActionType used to store the Actions used for XML.
     */
    public static final ActionType XML = new ActionType();

	/**
	 * Constructor
	 */
	protected ActionType() {
		// Protected so subclasses can add more types; each instance is identified by reference.
		super();
	}

}
