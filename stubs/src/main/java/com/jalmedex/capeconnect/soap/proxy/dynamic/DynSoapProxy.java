/*
 * Stand-in for the maker's dynamic SOAP proxy interface (com.jalmedex.capeconnect.soap.proxy.dynamic),
 * implemented by every proxy ServiceInvocationHandler serves.
 */
package com.jalmedex.capeconnect.soap.proxy.dynamic;

import com.jalmedex.capeconnect.application.ApplicationContext;
import com.jalmedex.capeconnect.soap.proxy.authenticator.CCAuthenticator;
import com.jalmedex.capeconnect.transport.ClientTransport;

public interface DynSoapProxy {

    void dispose();

    ClientTransport getTransport();

    ApplicationContext getApplicationContext();

    /** Later calls send the authenticator's login token. */
    void setAuthenticator(CCAuthenticator authenticator);
}
