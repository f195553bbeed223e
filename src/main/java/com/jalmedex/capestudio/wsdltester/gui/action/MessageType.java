package com.jalmedex.capestudio.wsdltester.gui.action;

import com.jalmedex.capestudio.common.util.Type;

/**
 * A Type-Safe Enumeration that represents all the different message actions
 * the user can perform within the program.
 *
 * @see Type
 */
public class MessageType implements Type {
    public static final MessageType SEND =
            new MessageType();
    public static final MessageType ABORT =
            new MessageType();
    public static final MessageType FORMAT_REQUEST =
            new MessageType();
    public static final MessageType FORMAT_RESPONSE =
            new MessageType();
    public static final MessageType DISPLAY_SAMPLE_RESPONSE =
            new MessageType();


    /**
     * A private constructor keeps the five constants as the only instances.
     */
    private MessageType() {
    }

    /**
     * Every constant prints as the same empty string, so toString cannot be used to tell them
     * apart or as a map key.
     */
    public String toString() {
        return getTypeName();
    }

    /**
     * Returns the type name, which is always an empty string for this
     * enumeration.
     *
     * @return The type name.
     */
    public String getTypeName() {
        return new String();
    }

    /**
     * Returns the type names that are assosiated with compound types.
     * This Enumeration does not have sub-Enumerations so it returns an
     * array of length 0.
     *
     * @return The names of the types.
     */
    public String[] getTypeNames() {
        return new String[0];
    }
}
