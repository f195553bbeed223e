/*
 * Three ActionType constants that differ only by object identity. The private constructor prevents
 * any other instances. Every instance reports an empty type name and an empty array of type names.
 */
package com.jalmedex.capestudio.designcenter.gui.action;

import com.jalmedex.capestudio.common.util.Type;

public class ActionType implements Type {

    public static final ActionType EDIT = new ActionType();
    public static final ActionType PROJECT = new ActionType();
    public static final ActionType HELP = new ActionType();

    private ActionType() {
    }

    public String toString()
    {
        return getTypeName();
    }

    public String getTypeName() {
        return new String();
    }

    public String[] getTypeNames() {
        return new String[0];
    }

}
