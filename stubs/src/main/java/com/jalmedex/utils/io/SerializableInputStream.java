/*
 * Stand-in for the maker's stream utility (com.jalmedex.utils.io.SerializableInputStream).
 */
package com.jalmedex.utils.io;

import java.io.IOException;
import java.io.InputStream;

public final class SerializableInputStream {

    private SerializableInputStream() {
    }

    public static byte[] getBytesFromStream(InputStream in) throws IOException {
        return in.readAllBytes();
    }
}
