/*
 * Stand-in for the maker's text schema runtime (com.jalmedex.serialization.textschema.attributes.Align):
 * field alignment inside a fixed length (where the padding goes), as written in the ts: attribute.
 */
package com.jalmedex.serialization.textschema.attributes;

public final class Align {
    public static final Align LEFT = new Align("left");
    public static final Align CENTER = new Align("center");
    public static final Align RIGHT = new Align("right");

    private static final Align[] ALL = {LEFT, CENTER, RIGHT};

    private final String value;

    private Align(String value) {
        this.value = value;
    }

    /** The constant written as value, or null when there is none. */
    public static Align fromString(String value) {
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
