package com.jalmedex.capestudio.common.gui.event;

import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * WindowAdapter subclass that safely disposes of the window in the event
 * that the user invokes window close from the title bar menu.
 */
public class WindowCloseAndExit extends WindowAdapter
{
    private static final Logger logger = LogControl.getLogger(WindowCloseAndExit.class);
    private Window window;

    public WindowCloseAndExit(Window window)
    {
        this.window = window;
    }

    /**
     * Exits even when dispose throws, because the exception is logged and swallowed first.
     */
    public void windowClosing(WindowEvent e)
    {
        try
        {
            window.dispose();
        }
        catch (Exception ex)
        {
            logger.error("Exception closing window.", ex);
        }

        // Ends the whole JVM with status 1, not only this window.
        System.exit(1);
    }
}
