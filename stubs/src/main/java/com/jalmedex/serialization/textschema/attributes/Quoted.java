/*
 * Stand-in for the maker's text schema runtime (com.jalmedex.serialization.textschema.attributes.Quoted):
 * whether a value is written in double quotes, as written in the ts: attribute.
 */
package com.jalmedex.serialization.textschema.attributes;

public final class Quoted {
    public static final Quoted NEVER = new Quoted("never");
    public static final Quoted OPTIONAL = new Quoted("optional");
    public static final Quoted ALWAYS = new Quoted("always");

    private static final Quoted[] ALL = {NEVER, OPTIONAL, ALWAYS};

    private final String value;

    private Quoted(String value) {
        this.value = value;
    }

    /** The constant written as value, or null when there is none. */
    public static Quoted fromString(String value) {
        for (int i = 0; i < ALL.length; i++) {
            if (ALL[i].value.equalsIgnoreCase(value)) {
                return ALL[i];
            }
        }
        return null;
    }

    public String toString() {
        return value;
    }
}
