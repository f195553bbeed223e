/*
 * Stand-in for the maker's call context (com.jalmedex.capeconnect.application): the properties of one
 * call and the application it belongs to.
 */
package com.jalmedex.capeconnect.application;

public interface CallContext {

    Object getProperty(String name);

    void setProperty(String name, Object value);

    ApplicationContext getApplicationContext();
}
