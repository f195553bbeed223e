package com.jalmedex.capestudio.wsdleditor.gui.action;

/**
 * A simple base class for use in an enumeration of action types.
 *
 */
public class ActionType extends com.jalmedex.capestudio.common.gui.action.ActionType
{
	/**
	 * Context Menu Action.
	 */
	public static final ActionType CONTEXT_MENU = new ActionType();

	/**
	 * Formatting Action.
	 */
	public static final ActionType FORMATTING = new ActionType();
	
	/**
	 * Insertion Action.
	 */
	public static final ActionType INSERTION = new ActionType();

	/**
	 * Operation Generation Context Menu Action.
	 */
	public static final ActionType OPERATION_GENERATION_CONTEXT_MENU = new ActionType();

    /** 
     * Schema Action Type
     */
    public static final ActionType SCHEMA = new ActionType();

	/**
	 * Tools Action.
	 */
	public static final ActionType TOOLS = new ActionType();
	
    /**
     * View Action.
     */
    public static final ActionType VIEW = new ActionType();
    
    /**
     * WSDL Action.
     */
    public static final ActionType WSDL = new ActionType();
    
	
	/**
	 * Empty protected constructor.
	 */
	protected ActionType()
	{
	}
}
