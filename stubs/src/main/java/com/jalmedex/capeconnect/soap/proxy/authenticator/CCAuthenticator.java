/*
 * Stand-in for the maker's proxy authenticator (com.jalmedex.capeconnect.soap.proxy.authenticator): logs
 * in through a CCAuthenticate proxy and keeps the token; a proxy given it by
 * DynSoapProxy.setAuthenticator sends the token in a SOAP header on each call.
 */
package com.jalmedex.capeconnect.soap.proxy.authenticator;

import com.jalmedex.capeconnect.security.authentication.CCAuthenticate;
import com.jalmedex.capeconnect.soap.proxy.dynamic.ServiceInvocationHandler;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class CCAuthenticator {

    public static final String NS = "capeconnect:cc-authenticate";

    private final CCAuthenticate service;

    private String token;

    public CCAuthenticator(CCAuthenticate service) {
        this.service = service;
    }

    public void login(String username, char[] password) throws Exception {
        token = service.login(username, new String(password));
    }

    /** Adds the header <auth:token> holding the token to the envelope. */
    public void addHeader(Document envelope) {
        Element root = envelope.getDocumentElement();
        Element header = envelope.createElementNS(ServiceInvocationHandler.SOAP_ENV, "SOAP-ENV:Header");
        root.insertBefore(header, root.getFirstChild());
        header.appendChild(envelope.createElementNS(NS, "auth:token")).setTextContent(token);
    }
}
