/*
 * Stand-in for the maker's request URI (com.jalmedex.capeconnect.soap): the SOAP action of a call.
 */
package com.jalmedex.capeconnect.soap;

public final class RequestUri {

    private final String uri;

    private RequestUri(String uri) {
        this.uri = uri;
    }

    public static RequestUri createFrom(String uri) {
        return new RequestUri(uri);
    }

    public String toString() {
        return uri;
    }
}
