package com.jalmedex.capestudio.wsdleditor.gui.data;

import java.util.Iterator;

/**
 * Occurrence Utilities.
 */
public class OccurrenceUtils {
    /**
     * Get the occurrence type for the given string.
     *
     * @param tag The String representing the type
     * @return The occurrence type or null if no match was found.
     */
    public static OccurrenceType getType(final String tag) {
        // Null input gives null before the scan.
        if (tag == null) {
            return null;
        }

        OccurrenceType     type  = null;
        // Reverse lookup scans the three values.
        Iterator           iter  = OccurrenceConstants.DISPLAY_TYPES.keySet().iterator();

        while (iter.hasNext()) {
            type = (OccurrenceType)iter.next();

            String uri  = (String)OccurrenceConstants.DISPLAY_TYPES.get(type);

            // Case is ignored, so "optional" and "OPTIONAL" both give OPTIONAL.
            if (tag.compareToIgnoreCase(uri) == 0) {
                return type;
            }
        }

        return null;
    }

    /**
     * Find the name associated with the tag given the
     * occurrence constants.
     *
     * @return The name associated with the given tag
     */
    public static String getTypeName(final OccurrenceType type) {
        // An unknown type yields an empty string, not null.
        String name = (String)OccurrenceConstants.DISPLAY_TYPES.get(type);

        if (name == null) {
            name = new String();
        }

        return name;
    }
}
