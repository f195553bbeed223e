package com.jalmedex.capestudio.common.gui.event;

import javax.swing.event.EventListenerList;

/**
 * Eventmanager for events posted to the StatusBar portion of the interface.
 */
public class StatusBarEventManager
{
    private EventListenerList listenerList = new EventListenerList();

    public void addStatusBarListener(StatusBarListener listener)
    {
        listenerList.add(StatusBarListener.class, listener);
    }

    public void removeStatusBarListener(StatusBarListener listener)
    {
        listenerList.remove(StatusBarListener.class, listener);
    }

    /**
     * Fires with StatusBarEvent.CLEAR_TEXT as the text.
     */
    protected void fireStatusBarUpdate()
    {
        fireStatusBarUpdate(StatusBarEvent.CLEAR_TEXT);
    }

    protected void fireStatusBarUpdate(String text)
    {
        fireStatusBarUpdate(new StatusBarEvent(this, text));
    }

    /**
     * EventListenerList stores class/listener pairs side by side, so the loop steps by two and the
     * listener sits at i + 1.
     */
    private void fireStatusBarUpdate(StatusBarEvent evt)
    {
        // Guaranteed to return a non-null array
        Object[] listeners = listenerList.getListenerList();

        // Process the listeners last to first, notifying
        // those that are interested in this event
        for (int i = listeners.length - 2; i >= 0; i -= 2)
        {
            // Identity comparison picks only entries registered under StatusBarListener.class.
            if (listeners[i] == StatusBarListener.class)
            {
                ((StatusBarListener)listeners[i + 1]).statusChanged(evt);
            }
        }
    }

}
