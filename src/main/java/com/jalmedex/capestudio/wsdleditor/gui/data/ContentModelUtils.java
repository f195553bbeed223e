package com.jalmedex.capestudio.wsdleditor.gui.data;

import com.jalmedex.capestudio.common.xml.util.XMLQName;

import java.util.Iterator;

/**
 * Definition Content Utilities.
 */
public class ContentModelUtils {
    /**
     * Get the definition content type for the given XMLQName.
     *
     * @param tag The XML qualified name representing the content type
     * @return The definition content type or null if the
     *             XMLQName is null or if no match was found.
     */
    public static ContentModelType getType(final XMLQName tag) {
        // A null tag is answered with null rather than searching, so callers get one result for
        // both null and unknown input.
        if (tag == null) {
            return null;
        }

        ContentModelType               type  = null;
        // A linear scan over the values, because the map is keyed by type and has no reverse
        // index; with three entries the cost is trivial.
        Iterator                       iter  = ContentModelConstants.DISPLAY_TYPES.keySet().iterator();

        while (iter.hasNext()) {
            type = (ContentModelType)iter.next();

            XMLQName uri  = (XMLQName)ContentModelConstants.DISPLAY_TYPES.get(type);

            // Relies on XMLQName equality, so a tag must match both namespace and local part of a
            // constant to be recognised.
            if (tag.equals(uri)) {
                return type;
            }
        }

        return null;
    }

    /**
     * Find the name associated with the tag given the
     * content type constants.
     *
     * @return The name associated with the given tag
     */
    public static XMLQName getTypeName(final ContentModelType type) {
        // A type missing from the map yields a fresh empty XMLQName instead of null, so
        // getTypeName callers never need a null check.
        XMLQName name = (XMLQName)ContentModelConstants.DISPLAY_TYPES.get(type);

        if (name == null) {
            name = new XMLQName();
        }

        return name;
    }
}
