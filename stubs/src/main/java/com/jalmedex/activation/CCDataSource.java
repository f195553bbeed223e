/*
 * Stand-in for the maker's data source (com.jalmedex.activation.CCDataSource): bytes with a content type.
 */
package com.jalmedex.activation;

import javax.mail.util.ByteArrayDataSource;

public class CCDataSource extends ByteArrayDataSource {

    public CCDataSource(byte[] data, String contentType) {
        super(data, contentType);
    }
}
