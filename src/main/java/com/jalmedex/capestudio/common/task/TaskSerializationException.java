package com.jalmedex.capestudio.common.task;

import com.jalmedex.utils.exception.NestingException;

/**
 * Exception thrown when an error occurs while serializing Ant Tasks.
 */
public class TaskSerializationException
        extends NestingException {
    /**
     * Construct with no message nor underlying exception
     * cause.
     */
    public TaskSerializationException() {
    }


    /**
     * Construct with a message, but no underlying exception
     * cause.
     */
    public TaskSerializationException(String message) {
        // Keeps the NestingException constructors so the cause is carried along with the message.
        super(message);
    }


    /**
     * Construct with a message and another exception that was the cause.
     */
    public TaskSerializationException(String message, Exception nested) {
        super(message, nested);
    }

    /**
     * Construct with a message and another exception that was the cause.
     */
    public TaskSerializationException(String message, Throwable nested) {
        super(message, nested);
    }
}
