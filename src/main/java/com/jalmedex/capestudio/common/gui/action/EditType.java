package com.jalmedex.capestudio.common.gui.action;

import com.jalmedex.capestudio.common.util.Type;

/**
 * Type-safe enumeration class for a set of Edit menu types; the
 * intention here is for the menu types to match the keys of the
 * EditActions class, which contains descriptions for all the edit menu
 * actions.
 * 
 */
public class EditType
	implements Type
{

	/**
	 * Creates a new EditType object.
	 */
	private EditType()
	{
		// no-op
	}

	/**
	 * Returns a generic type name
	 * 
	 * @return a type identifying an Edit menu item
	 */
	public String getTypeName()
	{
		// Every constant returns a fresh empty string, so the names of the constants cannot tell
		// them apart; compare constants by reference.
		return new String();
	}

	/**
	 * Returns the names of the available types
	 */
	public String[] getTypeNames()
	{
		// No type names are listed for any constant.
		return new String[0];
	}

	/**
	 * Returns the name of this <code>EditType</code>
	 * 
	 * @return the type
	 */
	public String toString()
	{
		// toString is always the empty string, so log or debug output cannot show which constant
		// it is.
		return getTypeName();
	}

	/**
	 * A Copy menu item
	 */
	public static final EditType COPY = new EditType();

	/**
	 * A Cut menu item
	 */
	public static final EditType CUT = new EditType();

	/**
	 * A Find menu item
	 */
	public static final EditType FIND = new EditType();

	/**
	 * A Find Next Occurance menu item
	 */
	public static final EditType FIND_NEXT = new EditType();

	/**
	 * A Paste menu item
	 */
	public static final EditType PASTE = new EditType();

	/**
	 * A Redo menu item
	 */
	public static final EditType REDO = new EditType();

	/**
	 * A Select All menu item
	 */
	public static final EditType SELECT_ALL = new EditType();

	/**
	 * A Settings menu item
	 */
	public static final EditType SETTINGS = new EditType();

	/**
	 * A Undo menu item
	 */
	public static final EditType UNDO = new EditType();
}
