package com.jalmedex.capestudio.common.gui.event;

/**
 * Listener interface that responds to status bar events posted on
 * the EventListenerList of the StatusBarEventManager class.
 */
public interface StatusBarListener extends java.util.EventListener
{
    // Update the status bar label text.
    public void statusChanged(StatusBarEvent e);
}
