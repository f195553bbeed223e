/*
 * Stand-in for the maker's text schema runtime (com.jalmedex.serialization.textschema.attributes.RoundingMethod):
 * how numbers are rounded to the scale, as written in the ts: attribute.
 */
package com.jalmedex.serialization.textschema.attributes;

public final class RoundingMethod {
    public static final RoundingMethod CEILING = new RoundingMethod("ceiling");
    public static final RoundingMethod DOWN = new RoundingMethod("down");
    public static final RoundingMethod FLOOR = new RoundingMethod("floor");
    public static final RoundingMethod HALFDOWN = new RoundingMethod("halfDown");
    public static final RoundingMethod HALFEVEN = new RoundingMethod("halfEven");
    public static final RoundingMethod HALFUP = new RoundingMethod("halfUp");
    public static final RoundingMethod NONE = new RoundingMethod("none");
    public static final RoundingMethod UP = new RoundingMethod("up");

    private final String value;

    private RoundingMethod(String value) {
        this.value = value;
    }

    public String toString() {
        return value;
    }
}
