/*
 * Stand-in for the maker's logging library (com.jalmedex.logger), written from its callers.
 * Loggers hand on to log4j 1.2, so log4j appenders (such as the Design Center console) receive the messages.
 */
package com.jalmedex.logger;

public final class LogControl {

    private LogControl() {
    }

    public static Logger getLogger(Class c) {
        return new Logger(org.apache.log4j.Logger.getLogger(c));
    }

    public static Logger getLogger(String name) {
        return new Logger(org.apache.log4j.Logger.getLogger(name));
    }
}
