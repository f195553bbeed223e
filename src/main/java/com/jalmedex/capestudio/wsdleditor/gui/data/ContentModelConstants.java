/*
 * Maps each of the three content model type constants to its schema element qualified name, and
 * ContentModelUtils reads this map both ways: from type to name for display, and from name back to
 * type.
 */
package com.jalmedex.capestudio.wsdleditor.gui.data;

import com.jalmedex.capestudio.common.xml.util.XMLSchemaConstants;

import java.util.HashMap;

/**
 * Content model constants.
 */
public class ContentModelConstants {
    /* --------------------------------------------------------------
     * Public members
     * -------------------------------------------------------------- */

    /* The content display types. */
    public static final HashMap DISPLAY_TYPES = new HashMap();

    /* static initializer */
    static {
        // A ContentModelType constant left out of this map gets an empty XMLQName as its name, and
        // no search by name ever returns it.
        DISPLAY_TYPES.put(ContentModelType.ALL,
                          XMLSchemaConstants.XMLQNAME_ELEMENT_ALL);
        DISPLAY_TYPES.put(ContentModelType.CHOICE,
                          XMLSchemaConstants.XMLQNAME_ELEMENT_CHOICE);
        DISPLAY_TYPES.put(ContentModelType.SEQUENCE,
                          XMLSchemaConstants.XMLQNAME_ELEMENT_SEQUENCE);
    }
}
