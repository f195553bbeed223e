package com.jalmedex.capestudio.common.gui.event;

import javax.swing.event.EventListenerList;

/**
 * Eventmanager for table update/clear events.
 */
public class TablePanelEventManager
{
    private EventListenerList listenerList = new EventListenerList();

    public void addTablePanelListener(TablePanelListener listener)
    {
        listenerList.add(TablePanelListener.class, listener);
    }

    public void removeTablePanelListener(TablePanelListener listener)
    {
        listenerList.remove(TablePanelListener.class, listener);
    }

    public void fireTablePanelUpdate()
    {
        fireTablePanelUpdate(new TablePanelEvent(this));
    }

    /**
     * The array holds class/listener pairs, so the loop steps by two from the last pair down,
     * notifying the latest added listener first.
     */
    private void fireTablePanelUpdate(TablePanelEvent evt)
    {
        // Guaranteed to return a non-null array
        Object[] listeners = listenerList.getListenerList();

        // Process the listeners last to first, notifying
        // those that are interested in this event
        for (int i = listeners.length - 2; i >= 0; i -= 2)
        {
            if (listeners[i] == TablePanelListener.class)
            {
                ((TablePanelListener)listeners[i + 1]).tableUpdated(evt);
            }
        }
    }
}
