/*
 * Starts the WSDL tester through Bootstrapper and keeps track of its open main frames. main passes
 * the first argument, or "--newWindow" when there is none, and start then either opens a blank
 * frame or preloads that argument as a file. A splash screen is shown on the event thread while
 * the frame is built. Each frame is registered in a static list with this object as its window
 * listener. When a frame is closing it is removed and disposed, and when the list becomes empty
 * the process exits.
 */
package com.jalmedex.capestudio.wsdltester.gui;

import com.jalmedex.capestudio.common.bootstrapper.Bootstrapper;
import com.jalmedex.capestudio.common.gui.Splash;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.IOException;
import java.util.List;
import java.util.Vector;

import javax.swing.SwingUtilities;

public class Application extends Bootstrapper
                         implements  WindowListener {

    private static final Logger logger = LogControl.getLogger(Application.class);

    /**
     * Shared by all Application instances; emptying it ends the process.
     */
    private static List windows = new Vector();

    private Splash splash = null;

    public static void main(String[] args) {
        try {
            new Application(args.length > 0 ? args[0] : "--newWindow");
        } catch (Exception exc) {
            logger.exception(exc, "Unable to run WSDLTester.");
        }
    }

    private Application(String arg) throws IOException, NumberFormatException {
        super(arg);
    }
    
    public void start(String arg) {
        WSDLTesterMainFrame mainFrame = null;

        try {
            splash = new Splash();
            // The splash is shown later on the event thread, so start may already have hidden and
            // cleared it; the null check inside the runnable covers that case.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    if (splash != null) {
                        splash.show();
                    }
                }
            });
        } catch (Exception se) {
            // Ignore problems with the splash screen
        }        
        
        // "--newWindow" is the default from main and opens a frame with no file.
        if ("--newWindow".equals(arg)) {
            mainFrame = new WSDLTesterMainFrame();
        } else {
            mainFrame = new WSDLTesterMainFrame(arg);
        }
        if (splash != null) {
            splash.hide();
            splash = null;
        }                
        
        mainFrame.addWindowListener(this);
        windows.add(mainFrame);

    }

    public void started(String arg) {
        start(arg);
    }
    
    
    private static void closeWindow(Window window) {
        windows.remove(window);
        window.dispose();
        if (windows.size() == 0) {
            // Exits with status 1 once the last tracked frame is closed.
            System.exit(1);
        }
    }

    public void windowActivated(WindowEvent e) {

    }

    public void windowClosed(WindowEvent e) {

    }

    /**
     * Only windowClosing does any work; the other listener methods are left empty.
     */
    public void windowClosing(WindowEvent e) {
        closeWindow(e.getWindow());
    }

    public void windowDeactivated(WindowEvent e) {

    }

    public void windowDeiconified(WindowEvent e) {

    }

    public void windowIconified(WindowEvent e) {

    }

    public void windowOpened(WindowEvent e) {

    }
}
