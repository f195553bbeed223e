/*
 * Shows the UDDI browser inside an applet by placing a UDDIBrowserPanel, built with the applet as
 * its host, in the centre of the content pane; any construction exception is logged, leaving the
 * applet empty.
 */
package com.jalmedex.capestudio.uddibrowser.gui;

import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.BorderLayout;

import javax.swing.JApplet;

/**
 * Applet hosting the UDDI registry browser panel.
 */
public class UDDIBrowserApplet extends JApplet {

    private static final Logger logger = LogControl.getLogger(UDDIBrowserApplet.class);

    public UDDIBrowserApplet() {
        // Sets a root pane client property that tells Swing to skip its check for access to the
        // system event queue.
        getRootPane().putClientProperty("defeatSystemEventQueueCheck", Boolean.TRUE);
    }

    public void init() {
       try {
           UDDIBrowserPanel uddiBrowserPanel = new UDDIBrowserPanel(this);
           getContentPane().add(uddiBrowserPanel, BorderLayout.CENTER);
       } catch (Exception e) {
           logger.exception(e, "Exception instantiating UDDI Registry Browser Applet.");
       }
    }
}
