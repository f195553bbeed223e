/*
 * Stand-in for the maker's call context (com.jalmedex.capeconnect.application.impl): a JAX-RPC SOAP
 * message context holding the call's properties ("_r_u_" carries the SOAP action).
 */
package com.jalmedex.capeconnect.application.impl;

import com.jalmedex.capeconnect.application.ApplicationContext;
import com.jalmedex.capeconnect.application.CallContext;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.rpc.handler.soap.SOAPMessageContext;
import javax.xml.soap.SOAPMessage;

public class CallContextImpl implements CallContext, SOAPMessageContext {

    private final Map<String, Object> properties = new HashMap<String, Object>();

    private final ApplicationContext applicationContext;

    private SOAPMessage message;

    public CallContextImpl() {
        this(null);
    }

    public CallContextImpl(ApplicationContext applicationContext) {
        this.applicationContext = applicationContext;
    }

    public ApplicationContext getApplicationContext() {
        return applicationContext;
    }

    public SOAPMessage getMessage() {
        return message;
    }

    public void setMessage(SOAPMessage message) {
        this.message = message;
    }

    public String[] getRoles() {
        return new String[0];
    }

    public void setProperty(String name, Object value) {
        properties.put(name, value);
    }

    public Object getProperty(String name) {
        return properties.get(name);
    }

    public void removeProperty(String name) {
        properties.remove(name);
    }

    public boolean containsProperty(String name) {
        return properties.containsKey(name);
    }

    public Iterator getPropertyNames() {
        return properties.keySet().iterator();
    }
}
