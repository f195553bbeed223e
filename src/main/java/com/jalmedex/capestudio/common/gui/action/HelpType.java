package com.jalmedex.capestudio.common.gui.action;

import com.jalmedex.capestudio.common.util.Type;

/**
 * <p>Title: HelpType</p>
 * <p>Description: Typesafe enumeration class for help actions.</p>
 */
public class HelpType
    implements Type
{
    /**
     * Each constant is a separate instance. Identity alone tells the types apart, and they serve
     * as keys in the action map.
     */
    public static final HelpType ABOUT = new HelpType();
    public static final HelpType FEEDBACK = new HelpType();
    public static final HelpType FORUM = new HelpType();
    public static final HelpType MANUALS = new HelpType();
    public static final HelpType TOPICS = new HelpType();
    public static final HelpType TUTORIAL = new HelpType();
    public static final HelpType UPDATE = new HelpType();

    /** Only the constants above are created. */
    private HelpType() {
    }

    /**
     * Get the type name and return as a string.
     */
    public String toString() {
        // The printed form is whatever getTypeName returns.
        return getTypeName();
    }
    
    /**
     * Get the name of this type.
     * @return the name of this type.
     */
    public String getTypeName() {
        return new String();
    }
    
    /**
     * @return a string array of the type names.
     */
    public String[] getTypeNames() {
        return new String[] {
        };
    }
}
