/*
 * Carries a change notice for one named property, with the EventObject source and an optional
 * nested event passed through untouched.
 */
package com.jalmedex.tools;

import java.util.EventObject;

public class PropertyChangeEvent extends EventObject {

    private String property;
    private Object event;

    public PropertyChangeEvent(final String property, final Object source, final Object nestedEvent) {
        super(source);
        this.property = property;
        this.event = nestedEvent;
    }

    public String getProperty() { return property; }

    public Object getNestedEvent() { return event; }

    /**
     * Shows the property and the nested event's own string form, or null when no nested event was
     * given.
     */
    public String toString(){
        return new StringBuffer().append(this.getClass().getName()).append(" [property: ")
                .append(this.getProperty()).append(", nested event: ").append(this.getNestedEvent())
                .append("].").toString();
    }
}
