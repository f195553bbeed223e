/*
 * Stand-in for the maker's debug flags (com.jalmedex.debug): a named level, read from the system
 * property "debug.<name>" (0 when unset).
 */
package com.jalmedex.debug;

public class DebugFlag {

    private final String name;
    private final int level;

    DebugFlag(String name, int level) {
        this.name = name;
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public int getDebugLevel() {
        return level;
    }
}
