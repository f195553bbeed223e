/*
 * Gathers FileCheck entries in insertion order, skipping a null array or null element, so
 * hasUpdates is true only once a non-null entry has been added.
 */
package com.jalmedex.capestudio.common.checker;

import java.util.ArrayList;
import java.util.List;

/**
 * FileCheckResult contains the files that have been changed in a FileChecker.
 */
public class FileCheckResult {

    private List checks;

    public FileCheckResult() {
        checks = new ArrayList();
    }

    public FileCheckResult(FileCheck[] updates) {
        this();
        addFileChecks(updates);
    }

    public void addFileChecks(FileCheck[] updates) {
        if (updates == null) {
            return;
        }
        for (int index = 0; index < updates.length; index++) {
            addFileCheck(updates[index]);
        }
    }

    public void addFileCheck(FileCheck update) {
        if (update == null) {
            return;
        }
        checks.add(update);
    }

    public boolean hasUpdates() {
        return checks.size() > 0;
    }

    public FileCheck[] getFileChecks() {
        // Sized exactly to the list so toArray fills this array; with no entries the result is a
        // zero-length array, not null.
        FileCheck[] results = new FileCheck[checks.size()];
        checks.toArray(results);
        return results;
    }
}
