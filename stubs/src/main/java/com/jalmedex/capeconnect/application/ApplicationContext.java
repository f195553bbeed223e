/*
 * Stand-in for the maker's application context (com.jalmedex.capeconnect.application): the client
 * service of an application and the folder it runs from.
 */
package com.jalmedex.capeconnect.application;

import java.net.URL;

import javax.xml.rpc.Service;

public class ApplicationContext {

    private final Service service;

    private final URL baseURL;

    public ApplicationContext(Service service, URL baseURL) {
        this.service = service;
        this.baseURL = baseURL;
    }

    public Service getService() {
        return service;
    }

    public URL getBaseURL() {
        return baseURL;
    }
}
