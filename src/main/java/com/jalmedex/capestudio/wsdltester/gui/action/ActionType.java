/*
 * Supplies one shared MESSAGE action type whose name methods return an empty string and an empty
 * array; the private constructor prevents any other instance.
 */
package com.jalmedex.capestudio.wsdltester.gui.action;

public class ActionType extends com.jalmedex.capestudio.common.gui.action.ActionType
{
    public final static ActionType MESSAGE = new ActionType ();

    public String toString ()
    {
        return getTypeName ();
    }

    public String getTypeName ()
    {
        return new String ();
    }

    public String[] getTypeNames ()
    {
        return new String[0];
    }

    private ActionType ()
    {
        super ();
    }

}
