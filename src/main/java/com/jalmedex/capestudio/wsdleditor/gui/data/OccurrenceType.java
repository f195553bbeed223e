package com.jalmedex.capestudio.wsdleditor.gui.data;

import com.jalmedex.capestudio.common.util.StringUtils;
import com.jalmedex.capestudio.common.util.Type;

import java.util.ArrayList;

/**
 * Defines the different types of occurrences supported by the
 * occurrence model.
 */
public class OccurrenceType implements Type {
    /* --------------------------------------------------------------
     * Public members
     * -------------------------------------------------------------- */

    public static final OccurrenceType MULTIPLE = new OccurrenceType();
    /**
     * Instances hold no data; names come from OccurrenceConstants.
     */
    public static final OccurrenceType OPTIONAL = new OccurrenceType();
    public static final OccurrenceType REQUIRED = new OccurrenceType();

    /* --------------------------------------------------------------
     * Standard methods
     * -------------------------------------------------------------- */

    /* Hidden default constructor */
    private OccurrenceType() {
    }

    /**
     * String representation of this object.
     */
    public String toString() {
        // Display text and type name always agree.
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
        // Unmapped types get an empty string, never null.
        return OccurrenceUtils.getTypeName(this);
    }

    /**
     * Return the string representations of all possible types.
     */
    public String[] getTypeNames() {
        ArrayList values = new ArrayList();

        // The constant strings are used directly here, so this list stays correct even if a map
        // entry is missing.
        values.add(OccurrenceConstants.MULTIPLE);
        values.add(OccurrenceConstants.OPTIONAL);
        values.add(OccurrenceConstants.REQUIRED);

        return StringUtils.toStringArray(values.toArray());
    }
}
