package com.jalmedex.capestudio.editor.gui.action;

import com.jalmedex.capestudio.common.util.Type;

/**
 * A simple base class for use in an enumeration of action types.
 *
 */
public class ContextMenuType implements Type
{
	/**
	 * A Context Menu add action type.
	 */
	public static final ContextMenuType ADD = new ContextMenuType();

	/**
	 * A Context Menu remove action type.
	 */
	public static final ContextMenuType REMOVE = new ContextMenuType();
	
	/**
	 * A Context Menu remove all action type.
	 */
	public static final ContextMenuType REMOVE_ALL = new ContextMenuType();
	
	/**
	 * A Context Menu rename action type.
	 */
	public static final ContextMenuType RENAME = new ContextMenuType();
	
	
	/**
	 * Empty private constructor.
	 */
	private ContextMenuType()
	{
	}
	
	
	/**
	 * @see Type#getTypeName()
	 */
    public String getTypeName()
    {
   		// Every constant returns the same empty name, so toString cannot tell the four types
   		// apart; they differ only by identity, which is what the action map keys rely on.
   		return new String();
    }


    /**
     * @see Type#getTypeNames()
     */
    public String[] getTypeNames()
    {
    	// No type names are listed for this enumeration.
    	return new String[] {};
    }

 
	/**
	 * Return a string representation of the Object.
	 *
	 * @return A string representation of the Object.
	 */
	public String toString()
	{
		// Delegates to getTypeName, so a constant printed in a log or a map dump shows as an empty
		// string; compare constants with == instead.
		return getTypeName();
	}
}
