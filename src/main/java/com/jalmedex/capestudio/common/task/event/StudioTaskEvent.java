/*
 * Event carrying the StudioTask it concerns as its source, passed to task listener callbacks.
 */
package com.jalmedex.capestudio.common.task.event;

import com.jalmedex.capestudio.common.task.StudioTask;

import java.util.EventObject;

public class StudioTaskEvent extends EventObject {

    public StudioTaskEvent(StudioTask source) {
        super(source);
    }

    public String toString() {
        return "StudioTaskEvent source: " +source.toString();
    }

}
