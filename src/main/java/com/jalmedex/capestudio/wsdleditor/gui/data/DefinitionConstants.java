/*
 * Maps the two DefinitionType constants to schema element qualified names. DefinitionUtils reads
 * the map to give a type its name and to find the type for a given name.
 */
package com.jalmedex.capestudio.wsdleditor.gui.data;

import com.jalmedex.capestudio.common.xml.util.XMLSchemaConstants;

import java.util.HashMap;

/**
 * Definition constants.
 */
public class DefinitionConstants {
    /* --------------------------------------------------------------
     * Public members
     * -------------------------------------------------------------- */

    /* The definition types. */
    public static final HashMap DISPLAY_TYPES = new HashMap();

    /* static initializer */
    static {
        // A type with no entry here gets an empty XMLQName from DefinitionUtils.getTypeName.
        DISPLAY_TYPES.put(DefinitionType.COMPLEX_TYPE,
                          XMLSchemaConstants.XMLQNAME_ELEMENT_COMPLEX_TYPE);
        DISPLAY_TYPES.put(DefinitionType.ELEMENT,
                          XMLSchemaConstants.XMLQNAME_ELEMENT_ELEMENT);
    }
}
