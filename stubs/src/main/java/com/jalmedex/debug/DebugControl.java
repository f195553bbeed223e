/*
 * Stand-in for the maker's debug control (com.jalmedex.debug): hands out DebugFlags whose level comes
 * from the system property "debug.<name>".
 */
package com.jalmedex.debug;

public final class DebugControl {

    private DebugControl() {
    }

    public static DebugFlag getDebugFlag(String name) {
        return new DebugFlag(name, Integer.getInteger("debug." + name, 0).intValue());
    }
}
