/*
 * Stand-in for the maker's type-safe enumeration base (com.jalmedex.utils.types): each constant registers
 * itself by name in its subclass's value map.
 */
package com.jalmedex.utils.types;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;

public abstract class EnumType implements Serializable {

    private final String name;

    protected EnumType(String name) {
        this.name = name;
        getValueMap().put(name, this);
    }

    protected abstract Map getValueMap();

    protected static Object fromString(Class type, Map values, String name) {
        Object value = name == null ? null : values.get(name);
        if (value == null) {
            throw new IllegalArgumentException("'" + name + "' is not a " + type.getName());
        }
        return value;
    }

    protected static Object fromValue(Class type, Map values, Object value) {
        for (Iterator i = values.values().iterator(); i.hasNext();) {
            Object constant = i.next();
            if (constant.equals(value) || constant.toString().equals(String.valueOf(value))) {
                return constant;
            }
        }
        throw new IllegalArgumentException("'" + value + "' is not a " + type.getName());
    }

    public String toString() {
        return name;
    }
}
