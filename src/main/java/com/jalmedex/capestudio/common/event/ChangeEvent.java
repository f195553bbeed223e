/*
 * ChangeEvent pairs a Change with the object that raised it, keeping the source in EventObject so
 * that a listener receives both in one argument.
 */
package com.jalmedex.capestudio.common.event;

import java.util.EventObject;

public class ChangeEvent extends EventObject {
    private Change change;

    public ChangeEvent(Object source, Change change) {
        super(source);
        this.change = change;
    }

    public Change getChange() {    
        return change;
    }
    
    public String toString() {
        StringBuffer sb = new StringBuffer(new StringBuffer().append("Source Object: ").append(getSource()).append(", ").toString());
        // change.toString() is called directly, so this method needs the Change given to the
        // constructor to be non-null.
        sb.append(new StringBuffer().append("Change Object: ").append(change.toString()).toString());
        return sb.toString();
    }

}
