package com.jalmedex.capestudio.wsdleditor.gui.data;

import java.util.HashMap;

/**
 * Occurrence constants.
 */
public class OccurrenceConstants {
    /* --------------------------------------------------------------
     * Public members
     * -------------------------------------------------------------- */

    /** The occurrence String to display for the <code>MULTIPLE</code> type */
    public static final String MULTIPLE = "Multiple";
    /** The occurrence String to display for the <code>OPTIONAL</code> type */
    public static final String OPTIONAL = "Optional";
    /** The occurrence String to display for the <code>REQUIRED</code> type */
    public static final String REQUIRED = "Required";

    /* The content display types */
    public static final HashMap DISPLAY_TYPES = new HashMap();

    /* static initializer */
    static {
        // Keys are type singletons and values are the display strings, which also serve as the
        // text OccurrenceUtils matches against.
        DISPLAY_TYPES.put(OccurrenceType.MULTIPLE,
                          MULTIPLE);
        DISPLAY_TYPES.put(OccurrenceType.OPTIONAL,
                          OPTIONAL);
        DISPLAY_TYPES.put(OccurrenceType.REQUIRED,
                          REQUIRED);
    }
}
