package com.jalmedex.capestudio.wsdlassistant;

import com.jalmedex.capestudio.common.exception.CSException;
import com.jalmedex.capestudio.common.gui.resource.BaseResourceBundle;

/**
 * An exception reported by the Assistant.
 */
public class AssistantException extends CSException {

    private String messageKey;
    private BaseResourceBundle resourceBundle;

    {
        // Every instance resolves its message against the WSDL assistant bundle, whichever
        // constructor runs.
        resourceBundle = WSDLAssistantResourceBundle.getHandle();
    }

    /**
     * The key is also passed to the superclass, with no parameters and no cause.
     */
    public AssistantException(String messageKey) {
        super(messageKey, null, null);
        this.messageKey = messageKey;
    }

    /**
     * Constructs an assistant exception with the specified key for the message that identifies it from
     * the Properties file, and a set of message parameters.
     */
    public AssistantException(String messageKey, Object messageParameters[]) {
        super(messageKey, messageParameters, null);
        this.messageKey = messageKey;
    }

    /**
     * Constructs an assistant exception with the specified key for the message that identifies it from
     * the Properties file, and the specified cause.
     */
    public AssistantException(String messageKey, Throwable cause) {
        super(messageKey, null, cause);
        this.messageKey = messageKey;
    }

    /**
     * Constructs an assistant exception with the specified key for the message that identifies it from
     * the Properties file, a set of message parameters, and the specified cause.
     */
    public AssistantException(String messageKey, Object messageParameters[], Throwable cause) {
        super(messageKey, messageParameters, cause);
        this.messageKey = messageKey;
    }

    /**
     * Looks up the message text for the key in the assistant bundle instead of returning the raw
     * key.
     */
    public String getMessage() {
        return getMessage(resourceBundle);
    }
}
