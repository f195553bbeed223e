/*
 * Defines twelve fixed facet type instances, which can only be reached through these constants
 * because the constructor is private. Each instance takes its display name from the FacetConstants
 * map through FacetUtils. toString and getTypeName both return that name, and getTypeNames lists
 * all twelve names in the order the constants are declared.
 */
package com.jalmedex.capestudio.wsdleditor.gui.data;

import com.jalmedex.capestudio.common.util.StringUtils;
import com.jalmedex.capestudio.common.util.TypeImpl;

import java.util.ArrayList;

/**
 * The facet type class.
 */
public class FacetType extends TypeImpl {
    /* --------------------------------------------------------------
     * Public members
     * -------------------------------------------------------------- */

    public static final FacetType LENGTH          = new FacetType();
    public static final FacetType MIN_LENGTH      = new FacetType();
    public static final FacetType MAX_LENGTH      = new FacetType();
    /**
     * PATTERN and ENUMERATION are the only two types that FacetFactory creates without allowing
     * the fixed flag.
     */
    public static final FacetType PATTERN         = new FacetType();
    public static final FacetType ENUMERATION     = new FacetType();
    public static final FacetType WHITE_SPACE     = new FacetType();
    /**
     * FacetUtils.getSupportedFacets offers the four bound types for numeric, date, time and
     * duration base types.
     */
    public static final FacetType MAX_INCLUSIVE   = new FacetType();
    public static final FacetType MAX_EXCLUSIVE   = new FacetType();
    public static final FacetType MIN_INCLUSIVE   = new FacetType();
    public static final FacetType MIN_EXCLUSIVE   = new FacetType();
    /**
     * FRACTION_DIGITS and TOTAL_DIGITS are offered only for DECIMAL and the integer base types.
     */
    public static final FacetType FRACTION_DIGITS = new FacetType();
    public static final FacetType TOTAL_DIGITS    = new FacetType();

    /* --------------------------------------------------------------
     * Standard methods
     * -------------------------------------------------------------- */

    /**
     * String representation of this object.
     */
    public String toString() {
        // Delegates to getTypeName, so MAX_LENGTH prints as "maxLength", and a type with no map
        // entry prints as null.
        return getTypeName();
    }

    /* --------------------------------------------------------------
     * Interface methods
     * -------------------------------------------------------------- */

    /**
     * Return the string representation of this type.
     *
     * @return A string representation of this type
     * @see Type
     */
    public String getTypeName() {
        // This is a plain map lookup with no fallback, so a type with no entry gives null rather
        // than an empty string.
        return FacetUtils.getTypeName(this);
    }

    /**
     * Return the string representations of all possible types.
     */
    public String[] getTypeNames() {
        // The list follows the order the constants are declared in, not the order of the map
        // entries. The result therefore starts with "length" and ends with "totalDigits".
        ArrayList values = new ArrayList();

        values.add(LENGTH.toString());
        values.add(MIN_LENGTH.toString());
        values.add(MAX_LENGTH.toString());
        values.add(PATTERN.toString());
        values.add(ENUMERATION.toString());
        values.add(WHITE_SPACE.toString());
        values.add(MAX_INCLUSIVE.toString());
        values.add(MAX_EXCLUSIVE.toString());
        values.add(MIN_INCLUSIVE.toString());
        values.add(MIN_EXCLUSIVE.toString());
        values.add(FRACTION_DIGITS.toString());
        values.add(TOTAL_DIGITS.toString());

        // The Object array from toArray is handed to StringUtils.toStringArray to produce the
        // String[] result.
        return StringUtils.toStringArray(values.toArray());
    }

    /* --------------------------------------------------------------
     * Private methods
     * -------------------------------------------------------------- */

    /* Hidden default constructor */
    private FacetType() {
    }
}
