/*
 * Stand-in for the maker's utilities (com.jalmedex.utils.io.TrackedFileDataSource): a file as a
 * javax.activation data source.
 */
package com.jalmedex.utils.io;

import javax.activation.FileDataSource;

public class TrackedFileDataSource extends FileDataSource {
    public TrackedFileDataSource(String name) {
        super(name);
    }
}
