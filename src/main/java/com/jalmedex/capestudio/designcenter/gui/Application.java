package com.jalmedex.capestudio.designcenter.gui;

import com.jalmedex.capestudio.common.bootstrapper.Bootstrapper;
import com.jalmedex.capestudio.common.config.CSProperties;
import com.jalmedex.capestudio.common.gui.Splash;
import com.jalmedex.capestudio.common.gui.dialog.LicenseDialog;
import com.jalmedex.capestudio.common.gui.licensing.LicenseManager;
import com.jalmedex.capestudio.common.util.ToolType;
import com.jalmedex.licensing.License;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.Point;
import java.awt.Window;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.swing.SwingUtilities;

/**
 * This class handles the creation of the Developer Center
 * Main frames and dialogs.
 * 
 */

public class Application extends Bootstrapper
        implements WindowListener
{
    
    /**
     * The splash screen object.
     */
    Splash splash = null;
    
    /**
     * To remember the location of the mainFrame when moved.
     */
    private static Point position = null;

    /**
     * To remember the height of the mainFrame when resized.
     */
    private static double height;

    /**
     * To remember the width of the mainFrame when resized.
     */
    private static double width;    
    
    /**
     * The main frame object from the Design Center.
     */
    private static DesignCenterMainFrame mainFrame = null;
    /**
     * The Logger object.
     */
    private static final Logger logger = LogControl.getLogger(Application.class);
    
    /**
     * The vector of opened Design Center windows.
     */
    private static List windows = new Vector();

    /**
     * Main entry point for the Design Center.  This is called by the start scripts
     */
    public static void main(String[] args)
    {
        try
        {
            // With no argument, the sentinel "--newWindow" is passed, which start treats as "open
            // no project".
            new Application(args.length > 0 ? args[0] : "--newWindow");
        }
        catch (Exception exc)
        {
            logger.error("Unable to run designcenter Bootstrapper.", exc);
            exc.printStackTrace();
        }
    }

    /**
     * Constructor.
     * @throws NumberFormatException
     */
    private Application(String arg) throws NumberFormatException
    {
        // The Bootstrapper superclass receives the argument, and it later arrives back in
        // started(arg).
        super(arg);
    }

    /**
     * Start the Design Center application.
     */
    public void start(String arg)
    {
        logger.debug("The Design Center is starting");
        try
        {
            // A missing splash screen is logged and ignored, so startup goes on without one.
            splash = new Splash(ToolType.DESIGN_CENTER);
        }
        catch (Exception se)
        {
            logger.error("Unable to load the splash screen. ",se);
            se.printStackTrace();
        }
        // The splash is shown on the event thread. The main frame is built meanwhile on the
        // calling thread.
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                if (splash != null)
                {
                    splash.show();
                }
            }
        });
        // Any argument other than the sentinel is treated as a project file name.
        if (!"--newWindow".equals(arg))
        {
            logger.debug("Creating the developer centers main frame with argument " + arg);
            mainFrame = new DesignCenterMainFrame(arg);
        }
        else
        {
            logger.debug("Creating the devenoper center with no arguments");
            mainFrame = new DesignCenterMainFrame();
        }
        if (splash != null)
        {
            // The splash is hidden only after the frame constructor returns, and by then the frame
            // is already visible.
            splash.hide();
            splash = null;
        }
        mainFrame.addWindowListener(this);
        mainFrame.addComponentListener(new ResizeListener());
        windows.add(mainFrame);
        // The size and position are captured now so closeWindow has values even if the frame is
        // never moved or resized.
        height = mainFrame.getHeight();
        height = mainFrame.getHeight();
        width = mainFrame.getWidth();
        position = mainFrame.getLocation();
        logger.debug("Check the licenses");
        License[] licenses = LicenseManager.getInstance().getLicenses();
        // A null or empty license list both cause the license dialog to open over the main frame.
        if (licenses == null || licenses.length == 0)
        {
            logger.debug("No licenses found. Displaying the licese dialog");
            LicenseDialog.showLicenseDialog(mainFrame);
        }
    }

    /**
     * Bootstrapper method, called after starting the Design Center.
     */
    public void started(String arg)
    {
        logger.debug("Developer Center started with argument: " + arg);
        start(arg);
    }

    /**
     * Closes the given window, persisting its size and position to the
     * CapeStudio properties, and exits when no windows remain.
     */
    private static void closeWindow(Window window)
    {
        // Save off the size / position
        Hashtable properties = new Hashtable();
        // The format is "height;width;x;y", using double values, for example
        // "600.0;800.0;10.0;20.0". DesignCenterMainFrame parses this order back.
        String display =
                    height + ";" + width + ";" + position.getX() + ";" + position.getY();
        properties.put("cs.display", display);
        CSProperties.getHandle().updateProperties(properties);
        // Close the window
        logger.debug(
                "Closing developer center window " + window.getName());
        // Both windowClosing and windowClosed reach this method, so the same window may be removed
        // twice.
        windows.remove(window);
        window.dispose();
        // Have we closed all of the windows?
        if (windows.size() == 0)
        {
            logger.debug("All windows closed, exiting developer center");
            // The process exits with status 1 once the last tracked window is closed.
            System.exit(1);
        }
    }
    
    /**
     * WindowListener.windowActivated(java.awt.event.WindowEvent)
     */
    public void windowActivated(WindowEvent e)
    {
        logger.debug("Window Activated");
    }

    /**
     * WindowListener.windowClosed(java.awt.event.WindowEvent)
     */
    public void windowClosed(WindowEvent e)
    {
        logger.debug("Window Closed");
        closeWindow(e.getWindow());
    }

    /**
     * WindowListener.windowClosing(java.awt.event.WindowEvent)
     */
    public void windowClosing(WindowEvent e)
    {
        logger.debug("Window Closing");
        closeWindow(e.getWindow());
    }

    /**
     * WindowListener.windowDeactivated(java.awt.event.WindowEvent)
     */
    public void windowDeactivated(WindowEvent e)
    {
        logger.debug("Window Deactivated");
    }

    /**
     * WindowListener.windowDeiconified(java.awt.event.WindowEvent)
     */
    public void windowDeiconified(WindowEvent e)
    {
        logger.debug("Window Deiconified");
    }

    /**
     * WindowListener.windowIconified(java.awt.event.WindowEvent)
     */
    public void windowIconified(WindowEvent e)
    {
        logger.debug("Window Iconified");
    }

    /**
     * WindowListener.windowOpened(java.awt.event.WindowEvent)
     */
    public void windowOpened(WindowEvent e)
    {
        logger.debug("Window Opened");
    }

    
    /**
     * This class is used to handle the change of either position or size of the mainFrame
     * window.
     */
    private static class ResizeListener extends ComponentAdapter
    {
        public void componentResized(ComponentEvent e)
        {
            // The bounds are always read from the shared mainFrame, not from the component that
            // raised the event.
            Application.height = Application.mainFrame.getHeight();
            Application.width = Application.mainFrame.getWidth();
            Application.position = Application.mainFrame.getLocation();
        }

        public void componentMoved(ComponentEvent e)
        {
            Application.position = Application.mainFrame.getLocation();
        }
    }
    
}
