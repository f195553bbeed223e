/*
 * Maps each of the twelve FacetType constants to the local name that FacetUtils returns as its
 * name. Facet also uses that name for the element it writes into a schema fragment.
 */
package com.jalmedex.capestudio.wsdleditor.gui.data;

import java.util.HashMap;

/**
 * Facet constants.
 */
public class FacetConstants {
    /* --------------------------------------------------------------
     * Public members
     * -------------------------------------------------------------- */

    /* The facet display types. */
    public static final HashMap DISPLAY_TYPES = new HashMap();

    /* static initializer */
    static {
        // FacetUtils.getType compares against these strings exactly and case-sensitively, so the
        // spelling here is the only accepted input. A constant missing from this map has a null
        // name.
        DISPLAY_TYPES.put(FacetType.ENUMERATION,   "enumeration");
        DISPLAY_TYPES.put(FacetType.FRACTION_DIGITS,"fractionDigits");
        DISPLAY_TYPES.put(FacetType.LENGTH,        "length");
        DISPLAY_TYPES.put(FacetType.MAX_EXCLUSIVE, "maxExclusive");
        DISPLAY_TYPES.put(FacetType.MAX_INCLUSIVE, "maxInclusive");
        DISPLAY_TYPES.put(FacetType.MAX_LENGTH,    "maxLength");
        DISPLAY_TYPES.put(FacetType.MIN_EXCLUSIVE, "minExclusive");
        DISPLAY_TYPES.put(FacetType.MIN_INCLUSIVE, "minInclusive");
        DISPLAY_TYPES.put(FacetType.MIN_LENGTH,    "minLength");
        DISPLAY_TYPES.put(FacetType.PATTERN,       "pattern");
        DISPLAY_TYPES.put(FacetType.TOTAL_DIGITS,  "totalDigits");
        DISPLAY_TYPES.put(FacetType.WHITE_SPACE,   "whiteSpace");
    }
}
