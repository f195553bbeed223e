package com.jalmedex.capestudio.wsdleditor.gui.data;

import com.jalmedex.capestudio.common.xml.util.XMLQName;

import java.util.Iterator;

/**
 * SimpleType Definition Utilities.
 */
public class SimpleDefinitionUtils {
    /**
     * Get the simpleType definition type for the given XMLQName.
     *
     * @param tag The XML qualified name representing the type
     * @return The simpleType definition type or null if the
     *             XMLQName is null or if no match was found.
     */
    public static SimpleDefinitionType getType(final XMLQName tag) {
        // Null input returns null, the same result as no match.
        if (tag == null) {
            return null;
        }

        SimpleDefinitionType type  = null;
        // Scans values because the map is keyed by type.
        Iterator             iter  = SimpleDefinitionConstants.DISPLAY_TYPES.keySet().iterator();

        while (iter.hasNext()) {
            type = (SimpleDefinitionType)iter.next();

            XMLQName uri  = (XMLQName)SimpleDefinitionConstants.DISPLAY_TYPES.get(type);

            // Requires full XMLQName equality, namespace included.
            if (tag.equals(uri)) {
                return type;
            }
        }

        return null;
    }

    /**
     * Find the name associated with the tag given the
     * simpleType definition constants.
     *
     * @return The name associated with the given tag
     */
    public static XMLQName getTypeName(final SimpleDefinitionType type) {
        // An unknown type gives an empty XMLQName, never null.
        XMLQName name = (XMLQName)SimpleDefinitionConstants.DISPLAY_TYPES.get(type);

        if (name == null) {
            name = new XMLQName();
        }

        return name;
    }
}
