/*
 * Stand-in for the maker's call context factory (com.jalmedex.capeconnect.application): the context of
 * the call running on this thread, for code running inside the SOAP host.
 */
package com.jalmedex.capeconnect.application;

import com.jalmedex.capeconnect.application.impl.CallContextImpl;
import com.jalmedex.capeconnect.rpc.ServiceImpl;

import java.io.File;

public final class CallContextFactory {

    private static final ThreadLocal<CallContext> CURRENT = new ThreadLocal<CallContext>();

    private CallContextFactory() {
    }

    /** This thread's context, made on the first call for an application running in the working folder. */
    public static CallContext getCurrentContext() throws Exception {
        if (CURRENT.get() == null)
            CURRENT.set(new CallContextImpl(new ApplicationContext(new ServiceImpl(), new File(".").toURI().toURL())));
        return CURRENT.get();
    }
}
