/*
 * Stand-in for the maker's value library (com.jalmedex.ccvalue.CCValueFactory): makes values.
 */
package com.jalmedex.ccvalue;

public class CCValueFactory {
    public static CompoundValue getCompoundValue() {
        return new CompoundValue();
    }

    public static CCValue getCCValue(String name, Object value) throws CCValueException {
        if (value == null) {
            throw new CCValueException("No value for " + name);
        }
        return new CCValue(name, value);
    }
}
