/*
 * Stand-in for the maker's transport message (com.jalmedex.capeconnect.message): the text of the root
 * part and the call context it travels with.
 */
package com.jalmedex.capeconnect.message;

import com.jalmedex.capeconnect.application.CallContext;

public class CCMessage {

    /** The root (and only) part of a message. */
    public static class Part {
        private String text;

        public String getText() {
            return text;
        }
    }

    private final Part rootPart = new Part();

    private CallContext callContext;

    public Part getRootPart() {
        return rootPart;
    }

    public void setRootPartText(String text) {
        rootPart.text = text;
    }

    public CallContext getCallContext() {
        return callContext;
    }

    public void setCallContext(CallContext callContext) {
        this.callContext = callContext;
    }
}
