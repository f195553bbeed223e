/*
 * Stand-in for the maker's SSL set-up (com.jalmedex.utils.net): the JDK's default SSL context is used
 * as it is, so there is nothing to initialise.
 */
package com.jalmedex.utils.net;

public final class SSLUtils {

    private SSLUtils() {
    }

    public static void initSSL() {
        // the JDK's defaults serve
    }
}
