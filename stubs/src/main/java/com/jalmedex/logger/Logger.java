/*
 * Stand-in for the maker's logger (com.jalmedex.logger.Logger): a thin wrapper handing on to log4j 1.2.
 */
package com.jalmedex.logger;

import org.apache.log4j.Level;

public class Logger {

    private final org.apache.log4j.Logger delegate;

    Logger(org.apache.log4j.Logger delegate) {
        this.delegate = delegate;
    }

    public boolean isDebugEnabled() {
        return delegate.isDebugEnabled();
    }

    public boolean isInfoEnabled() {
        return delegate.isInfoEnabled();
    }

    public boolean isWarnEnabled() {
        return delegate.isEnabledFor(Level.WARN);
    }

    public void debug(Object message) {
        delegate.debug(message);
    }

    public void debug(Object message, Throwable t) {
        delegate.debug(message, t);
    }

    public void info(Object message) {
        delegate.info(message);
    }

    public void info(Object message, Throwable t) {
        delegate.info(message, t);
    }

    public void warning(Object message) {
        delegate.warn(message);
    }

    public void warning(Object message, Throwable t) {
        delegate.warn(message, t);
    }

    public void error(Object message) {
        delegate.error(message);
    }

    public void error(Object message, Throwable t) {
        delegate.error(message, t);
    }

    public void fatal(Object message) {
        delegate.fatal(message);
    }

    public void fatal(Object message, Throwable t) {
        delegate.fatal(message, t);
    }

    public void exception(Throwable t, Object message) {
        delegate.error(message, t);
    }
}
