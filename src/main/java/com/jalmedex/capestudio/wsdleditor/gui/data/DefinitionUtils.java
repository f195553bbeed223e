package com.jalmedex.capestudio.wsdleditor.gui.data;

import com.jalmedex.capestudio.common.xml.util.XMLQName;

import java.util.Iterator;

/**
 * Definition Utilities.
 */
public class DefinitionUtils {
    /**
     * Get the definition type for the given XMLQName.
     *
     * @param tag The XML qualified name representing the type
     * @return The definition type or null if the
     *             XMLQName is null or if no match was found.
     */
    public static DefinitionType getType(final XMLQName tag) {
        // Null input returns null before any lookup, matching the no-match result.
        if (tag == null) {
            return null;
        }

        DefinitionType     type  = null;
        // Reverse lookup by scanning the values, since the map is keyed by type.
        Iterator           iter  = DefinitionConstants.DISPLAY_TYPES.keySet().iterator();

        while (iter.hasNext()) {
            type = (DefinitionType)iter.next();

            XMLQName uri  = (XMLQName)DefinitionConstants.DISPLAY_TYPES.get(type);

            // Match needs full XMLQName equality, not just the local name.
            if (tag.equals(uri)) {
                return type;
            }
        }

        return null;
    }

    /**
     * Find the name associated with the tag given the
     * definition constants.
     *
     * @return The name associated with the given tag
     */
    public static XMLQName getTypeName(final DefinitionType type) {
        // An unknown type gives an empty XMLQName, never null.
        XMLQName name = (XMLQName)DefinitionConstants.DISPLAY_TYPES.get(type);

        if (name == null) {
            name = new XMLQName();
        }

        return name;
    }
}
