package com.jalmedex.capestudio.common.gui.event;

/**
 * Custom event used by the TablePanelEventManager to fire to listeners.
 */
public class TablePanelEvent extends java.util.EventObject
{
    /**
     * Carries only the source; listeners must query the source for the new table state.
     */
    public TablePanelEvent(Object source)
    {
        super(source);
    }
}
