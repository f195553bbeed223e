/*
 * Stand-in for the maker's endpoint factory (com.jalmedex.capeconnect.transport).
 */
package com.jalmedex.capeconnect.transport;

public final class EndpointFactory {

    private EndpointFactory() {
    }

    public static Endpoint create(String address) {
        return new Endpoint(address);
    }
}
