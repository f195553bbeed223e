package com.jalmedex.capestudio;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/** The components inside a window the tests drive, depth first. */
public final class Components {

    private Components() {
    }

    public static <T> List<T> findAll(Container root, Class<T> type) {
        List<T> found = new ArrayList<>();
        // Depth first: a match is added before the matches inside it.
        for (Component c : root.getComponents()) {
            if (type.isInstance(c))
                found.add(type.cast(c));
            // Matching containers are searched too, so nested matches are found.
            if (c instanceof Container)
                found.addAll(findAll((Container) c, type));
        }
        return found;
    }

    /** The first of this type that passes the test, or null. */
    public static <T> T find(Container root, Class<T> type, Predicate<T> test) {
        // The whole tree is collected before the filter runs.
        return findAll(root, type).stream().filter(test).findFirst().orElse(null);
    }
}
