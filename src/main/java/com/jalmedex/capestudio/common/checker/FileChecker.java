/*
 * Holds a list of FileCheck entries and polls them: checkFiles asks each entry whether its file
 * changed and gathers the changed ones into a FileCheckResult. FileCheck.isModified advances its
 * stored timestamp when it reports a change, so each change is reported once per entry, and a file
 * that no longer exists counts as unchanged.
 */
package com.jalmedex.capestudio.common.checker;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * FileChecker contains the logic to determine if files are modified.
 * Each {@link FileCheck} that is given in a FileChecker will be used
 * for checking.
 */
public class FileChecker {

    private List fileChecks;

    public FileChecker() {
        fileChecks = new ArrayList();
    }

    public void add(FileCheck checking) {
        fileChecks.add(checking);
    }

    public void add(File file, Object task) throws IllegalArgumentException {
        fileChecks.add(new FileCheck(file, task));
    }

    public void clear() {
        fileChecks.clear();
    }

    public FileCheckResult checkFiles() {
        FileCheckResult results = new FileCheckResult();
        FileCheck fc = null;
        for (Iterator itemIterator = fileChecks.iterator(); itemIterator.hasNext();) {
            fc = (FileCheck) itemIterator.next();
            if (fc.isModified()) {
                results.addFileCheck(fc);
            }
        }
        return results;
    }

    public FileCheck[] getFileChecks() {
        FileCheck[] results = new FileCheck[fileChecks.size()];
        fileChecks.toArray(results);
        return results;
    }

    public void remove(int index) {
        fileChecks.remove(index);
    }

    public void remove(File file) {
        // Walks backwards so a removal does not shift indexes still to be visited; it matches by
        // file name only, so same-named files in different directories are all removed.
        for (int index = fileChecks.size() - 1; index >= 0; index--) {
            if (((FileCheck) fileChecks.get(index)).getFile().getName().compareTo(file.getName()) == 0) {
                fileChecks.remove(index);
            }
        }
    }

    public void remove(FileCheck fileCheck) {
        fileChecks.remove(fileCheck);
    }
}
