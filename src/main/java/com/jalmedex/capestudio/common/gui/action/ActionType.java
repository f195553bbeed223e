package com.jalmedex.capestudio.common.gui.action;

import com.jalmedex.capestudio.common.util.Type;

/**
 * 
 * A type-safe enumeration class for a set of menu types.
 * 
 */
public class ActionType
	implements Type
{

	/**
	 * Creates a new ActionType object.
	 */
	protected ActionType()
	{
		// no-op
	}

	/**
	 * Returns a generic type name for a menu
	 * 
	 * @return a type identifying a menu
	 */
	public String getTypeName()
	{
		// Every constant returns a fresh empty string, so names cannot tell EDIT, FILE and HELP
		// apart; only reference identity distinguishes them.
		return new String();
	}

	/**
	 * Returns the names of the available types
	 */
	public String[] getTypeNames()
	{
		// No type names are listed, so callers get an empty array for every constant.
		return new String[0];
	}

	/**
	 * Returns the name of this <code>ActionType</code>
	 * 
	 * @return the type
	 */
	public String toString()
	{
		return getTypeName();
	}

	/**
	 * An edit constant to indicate the "Edit" menu
	 */
	public static final ActionType EDIT = new ActionType();

	/**
	 * A file constant to indicate the "File" menu
	 */
	public static final ActionType FILE = new ActionType();

	/**
	 * A help constant to indicate the "Help" menu
	 */
	public static final ActionType HELP = new ActionType();
}
