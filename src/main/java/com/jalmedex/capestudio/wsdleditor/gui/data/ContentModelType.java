package com.jalmedex.capestudio.wsdleditor.gui.data;

import com.jalmedex.capestudio.common.util.StringUtils;
import com.jalmedex.capestudio.common.util.TypeImpl;

import java.util.ArrayList;

/**
 * Defines the different types of content models.
 */
public class ContentModelType extends TypeImpl {
    /* --------------------------------------------------------------
     * Public members
     * -------------------------------------------------------------- */

    public static final ContentModelType ALL      = new ContentModelType();
    /**
     * Each constant is a distinct instance with no state of its own; its name comes only from the
     * entry for it in ContentModelConstants.
     */
    public static final ContentModelType CHOICE   = new ContentModelType();
    public static final ContentModelType SEQUENCE = new ContentModelType();

    /* --------------------------------------------------------------
     * Standard methods
     * -------------------------------------------------------------- */

    /**
     * String representation of this object.
     */
    public String toString() {
        // Delegates so that display text and type name always agree.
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
        // Uses the whole qualified name's string form, unlike the definition types, which use only
        // the local name.
        return ContentModelUtils.getTypeName(this).toString();
    }

    /**
     * Return the string representations of all possible types.
     */
    public String[] getTypeNames() {
        // The order here fixes the order of names shown to callers: all, choice, sequence.
        ArrayList values = new ArrayList();

        values.add(ALL.toString());
        values.add(CHOICE.toString());
        values.add(SEQUENCE.toString());

        return StringUtils.toStringArray(values.toArray());
    }

    /* --------------------------------------------------------------
     * Private methods
     * -------------------------------------------------------------- */

    /* Hidden default constructor */
    private ContentModelType() {
    }
}
