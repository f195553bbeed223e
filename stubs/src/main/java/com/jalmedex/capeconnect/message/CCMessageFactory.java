/*
 * Stand-in for the maker's message factory (com.jalmedex.capeconnect.message).
 */
package com.jalmedex.capeconnect.message;

import com.jalmedex.capeconnect.application.CallContext;

public final class CCMessageFactory {

    private static final CCMessageFactory INSTANCE = new CCMessageFactory();

    public static CCMessageFactory getInstance() {
        return INSTANCE;
    }

    public CCMessage createRequestMessage(CallContext context) {
        CCMessage message = new CCMessage();
        message.setCallContext(context);
        return message;
    }
}
