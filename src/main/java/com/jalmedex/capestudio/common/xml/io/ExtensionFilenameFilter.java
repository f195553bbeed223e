package com.jalmedex.capestudio.common.xml.io;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Filters a directorys content for files which have the extension defined in
 * the addExtension method.
 */
public class ExtensionFilenameFilter implements FilenameFilter {

    // The extensions to filter based on.
    private List _extensions = new ArrayList();


    /**
     * Tests whether the file name has one of the registered extensions.
     *
     * @param dir The directory in which the file was found.
     * @param filename The name of the file to test.
     * @return Returns a boolean indicating whether the filename is acceptable.
     */
    public boolean accept(File dir, String filename) {
        // When there is no dot, lastIndexOf returns -1, so the whole filename is compared as the
        // extension. A name ending in a dot is always rejected.
        String dot = ".";
        if (filename.lastIndexOf(dot) < (filename.length()-1)) {
            String extension = filename.substring(filename.lastIndexOf(dot) + 1, filename.length());
            Iterator itr = _extensions.iterator();
            while (itr.hasNext()) {
                // Matching ignores case. Duplicate registrations have no effect on the result.
                if (extension.equalsIgnoreCase((String) itr.next())) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Defines that a file will be regarded as acceptable if the extension
     * matches the extension defined.
     *
     * @param extension The extension to accept.
     */
    public void addExtension(String extension) {
        // The extension should be given without the leading dot, since only the text after the
        // last dot is compared.
        _extensions.add(extension);
    }
}
