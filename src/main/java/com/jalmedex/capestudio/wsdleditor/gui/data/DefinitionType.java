package com.jalmedex.capestudio.wsdleditor.gui.data;

import com.jalmedex.capestudio.common.util.StringUtils;
import com.jalmedex.capestudio.common.util.TypeImpl;

import java.util.ArrayList;

/**
 * The definition type class.
 */
public class DefinitionType extends TypeImpl {
    /* --------------------------------------------------------------
     * Public members
     * -------------------------------------------------------------- */

    public static final DefinitionType COMPLEX_TYPE = new DefinitionType();
    /**
     * Instances carry no data; the name comes only from the DefinitionConstants entry for the
     * instance.
     */
    public static final DefinitionType ELEMENT      = new DefinitionType();

    /* --------------------------------------------------------------
     * Standard methods
     * -------------------------------------------------------------- */

    /**
     * String representation of this object.
     */
    public String toString() {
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
        // Only the local name is returned, so two qualified names differing just in namespace
        // would show the same text.
        return DefinitionUtils.getTypeName(this).getName();
    }

    /**
     * Return the string representations of all possible types.
     */
    public String[] getTypeNames() {
        ArrayList values = new ArrayList();

        // Order of the returned names follows this list: complex type, then element.
        values.add(COMPLEX_TYPE.toString());
        values.add(ELEMENT.toString());

        return StringUtils.toStringArray(values.toArray());
    }

    /* --------------------------------------------------------------
     * Private methods
     * -------------------------------------------------------------- */

    /* Hidden default constructor */
    private DefinitionType() {
    }
}
