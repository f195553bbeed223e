package com.jalmedex.capestudio.common.gui.event;

/**
 * Listener interface that responds to table events posted on
 * the EventListenerList of the TablePanelEventManager class.
 */
public interface TablePanelListener extends java.util.EventListener
{
    // Update the tables in the model and view.
    public void tableUpdated(TablePanelEvent e);
}
