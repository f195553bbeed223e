/*
 * Stand-in for the maker's transport endpoint (com.jalmedex.capeconnect.transport): an address and
 * the HTTP client transport that reaches it.
 */
package com.jalmedex.capeconnect.transport;

public class Endpoint {

    private final String address;

    private final ClientTransport transport = new ClientTransport();

    public Endpoint(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public ClientTransport getClientTransport() {
        return transport;
    }
}
