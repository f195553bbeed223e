package com.jalmedex.capestudio.wsdleditor.gui.data;

import com.jalmedex.capestudio.common.util.StringUtils;
import com.jalmedex.capestudio.common.util.TypeImpl;

import java.util.ArrayList;

/**
 * The simpleType definition type class.
 */
public class SimpleDefinitionType extends TypeImpl {

    /* --------------------------------------------------------------
     * Public members
     * -------------------------------------------------------------- */

    public static final SimpleDefinitionType SIMPLE_TYPE = new SimpleDefinitionType();
    /**
     * Instances hold no data; the name comes from SimpleDefinitionConstants.
     */
    public static final SimpleDefinitionType ELEMENT     = new SimpleDefinitionType();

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
        // Returns only the local part of the mapped qualified name.
        return SimpleDefinitionUtils.getTypeName(this).getName();
    }

    /**
     * Return the string representations of all possible types.
     */
    public String[] getTypeNames() {
        ArrayList values = new ArrayList();

        // The order of returned names is simple type, then element.
        values.add(SIMPLE_TYPE.toString());
        values.add(ELEMENT.toString());

        return StringUtils.toStringArray(values.toArray());
    }

    /* --------------------------------------------------------------
     * Private methods
     * -------------------------------------------------------------- */

    /* Hidden default constructor */
    private SimpleDefinitionType() {
    }
}
