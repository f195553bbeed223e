/*
 * Stand-in for the maker's value library (com.jalmedex.ccvalue.CompoundValue): named member
 * values, in the order added.
 */
package com.jalmedex.ccvalue;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

public class CompoundValue extends CCValue {
    private final Map members = new LinkedHashMap();

    CompoundValue() {
        super(null, null);
    }

    public int getTypeIndex() {
        return 1;
    }

    public Object getValue() {
        return this;
    }

    /** The member names. */
    public Iterator memberIterator() {
        return members.keySet().iterator();
    }

    public CCValue getMemberRepresentation(String name) {
        CCValue member = (CCValue) members.get(name);
        if (member == null) {
            throw new NoSuchElementException(name);
        }
        return member;
    }

    /** Adds the value under its name, in place of a member of that name. */
    public void addMemberRepresentation(CCValue value) {
        members.put(value.getName(), value);
    }
}
