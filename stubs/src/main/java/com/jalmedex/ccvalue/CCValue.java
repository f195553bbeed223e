/*
 * Stand-in for the maker's value library (com.jalmedex.ccvalue.CCValue): a named value; type
 * index 1 is a compound, 2 an array, 0 any other value.
 */
package com.jalmedex.ccvalue;

public class CCValue {
    private String name;
    private final Object value;

    CCValue(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTypeIndex() {
        return value != null && value.getClass().isArray() ? 2 : 0;
    }

    public Object getValue() throws CCValueException {
        return value;
    }

    public String toString() {
        return name + "=" + value;
    }
}
