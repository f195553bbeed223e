/*
 * Twelve ProjectType constants, one for each project command, created through a private
 * constructor so no other instances exist. toString delegates to getTypeName, which returns a new
 * empty string, and getTypeNames returns an empty array. The names therefore cannot tell the
 * constants apart.
 */
package com.jalmedex.capestudio.designcenter.gui.action;

import com.jalmedex.capestudio.common.util.Type;

public class ProjectType implements Type {

    /**
     * Since equals is not overridden and every name is empty, the constants can only be
     * distinguished by reference comparison.
     */
    public static final ProjectType EXIT = new ProjectType();
    public static final ProjectType LOAD_FROM_UDDI = new ProjectType();
    public static final ProjectType LOAD_FROM_URL = new ProjectType();
    public static final ProjectType OPEN = new ProjectType();
    public static final ProjectType RECENTLY_USED_FILES = new ProjectType();
    public static final ProjectType NEW = new ProjectType();
    public static final ProjectType CLOSE = new ProjectType();
    public static final ProjectType SAVE = new ProjectType();
    public static final ProjectType SAVE_AS = new ProjectType();
    public static final ProjectType ADD_FILE = new ProjectType();
    public static final ProjectType NEW_FOLDER = new ProjectType();
    public static final ProjectType REMOVE_FROM_PROJECT = new ProjectType();

    private ProjectType() {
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
