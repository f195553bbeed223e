/*
 * Maps the two SimpleDefinitionType constants to schema element qualified names.
 * SimpleDefinitionUtils reads the map to name a type and to find the type for a name.
 */
package com.jalmedex.capestudio.wsdleditor.gui.data;

import com.jalmedex.capestudio.common.xml.util.XMLSchemaConstants;

import java.util.HashMap;

/**
 * SimpleType definition constants.
 */
public class SimpleDefinitionConstants {
    /* --------------------------------------------------------------
     * Public members
     * -------------------------------------------------------------- */

    /* The simpleType definition types. */
    public static final HashMap DISPLAY_TYPES = new HashMap();

    /* static initializer */
    static {
        DISPLAY_TYPES.put(SimpleDefinitionType.SIMPLE_TYPE,
                          XMLSchemaConstants.XMLQNAME_ELEMENT_SIMPLE_TYPE);
        // ELEMENT maps to the same qualified name that DefinitionConstants uses for
        // DefinitionType.ELEMENT, but the keys here are SimpleDefinitionType instances.
        DISPLAY_TYPES.put(SimpleDefinitionType.ELEMENT,
                          XMLSchemaConstants.XMLQNAME_ELEMENT_ELEMENT);
    }
}
