/*
 * Three view constants used as map keys and dispatch tags, compared by identity; they carry no
 * name, so getTypeName and toString return an empty string.
 */
package com.jalmedex.capestudio.editor.gui.action;

import com.jalmedex.capestudio.common.util.Type;

/**
 * The views of an editor; constants are compared by identity.
 */
public class ViewType implements Type {

    public static final ViewType TEXT = new ViewType();
    public static final ViewType GRAPHICAL = new ViewType();
    public static final ViewType VIEW_SWITCH = new ViewType();

    /**
     * Protected rather than private, so subclasses may add further view constants.
     */
    protected ViewType() {
    }

    public String getTypeName() {
        return new String();
    }

    public String[] getTypeNames() {
        return new String[0];
    }

    public String toString() {
        return getTypeName();
    }
}
