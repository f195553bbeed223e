package com.jalmedex.capestudio.common.gui.action;

import com.jalmedex.capestudio.common.util.Type;

/**
 * Provides typesafe elements that represent the standard File-based Actions
 *
 * @see Type
 */
public class FileType implements Type {

    // File

    /** Close */
    public static final FileType CLOSE                   = new FileType();

    /** Exit the program */
    public static final FileType EXIT                    = new FileType();

    /** Load the file from an URL */
    public static final FileType LOAD_FROM_URL           = new FileType();

    /** Create a new instance */
    public static final FileType NEW                     = new FileType();

    /** Open a file */
    public static final FileType OPEN                    = new FileType();

    /** Page setup */
    public static final FileType PAGE_SETUP              = new FileType();

    /** Print */
    public static final FileType PRINT                   = new FileType();

    /** Recently used files */
    public static final FileType RECENTLY_USED_FILES     = new FileType();

    /** Save the file */
    public static final FileType SAVE                    = new FileType();

    /** Save as */
    public static final FileType SAVE_AS                 = new FileType();


    /** Prevent outside construction */
    protected FileType() {}


    /**
     * Return the string representation
     *
     * @return The Type's string representation
     *
     * @see Type#getTypeName
     */
    public String toString() {
        // The string form is the type name, which is always empty here, so two constants print
        // alike.
        return getTypeName();
    }


    /**
     * Get the type name
     *
     * @return An empty string
     *
     * @see Type#getTypeName
     */
    public String getTypeName() {
        // Always an empty string; constants are told apart by identity, not by name.
        return new String();
    }


    /**
     * Get the type names
     *
     * @return An empty array
     *
     * @see Type#getTypeNames
     */
    public String[] getTypeNames() {
        // Always a new empty array; no type names are listed.
        return new String[0];
    }
}
