package com.jalmedex.capestudio.designcenter.gui;

import com.jalmedex.capestudio.common.gui.dialog.MessageDialog;
import com.jalmedex.capestudio.common.gui.resource.ResourceUtils;
import com.jalmedex.capestudio.common.gui.util.ComponentUtils;
import com.jalmedex.capestudio.common.util.FileUtils;
import com.jalmedex.capestudio.designcenter.gui.manager.InstanceManager;
import com.jalmedex.capestudio.designcenter.gui.util.DesignCenterResourceBundle;

import java.awt.BorderLayout;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.JFrame;

/**
 * This class is the main GUI container for the Developer Center, it creates the main menu and toolbar
 * and loads the startup project.
 * 
 */

public class DesignCenterMainFrame extends JFrame
{

    /**
     * The resource bundle containing resources used by the Design Center.
     */
    private static DesignCenterResourceBundle resourceBundle;

    /**
     * The DesignCenterInstanceManager for this frame
     */
    private InstanceManager instanceManager;

    /**
     * This method opens up a Design Center with a blank project.
     */
    public DesignCenterMainFrame()
    {
        this(null);
    }

    /**
     * This method opens up a Developer Center with a chosen project.
     */
    public DesignCenterMainFrame(String filename)
    {
        // Create the resource bundle
        resourceBundle = DesignCenterResourceBundle.getHandle();
        // If a valid file is passed in then check for errors
        if (filename != null)
        {
            // Convert from relative to absolute path if appropriate
            filename = FileUtils.getAbsolutePath(filename);
            // The relative path is made absolute first, so the existence check does not rely on
            // the working directory.
            File prjFile = new File(filename);
            if (!prjFile.exists())
            {
                // Then the file is not found
                String error =
                    filename 
                        + " "
                        + DesignCenterResourceBundle.getHandle().getResourceString(
                            "ERROR_FILE_NOT_FOUND");
                // Set file name to null to show no project file window
                filename = null;
                // The error is shown before setupMainWindow runs, and the frame then opens with no
                // project because filename was cleared.
                MessageDialog.displayException(
                    this,
                    DesignCenterResourceBundle.getHandle().getResourceString(
                    		"LABEL_ERROR_LOADING_FILE"),
                    error);
            }
        }
        
        // Setup the window
        ComponentUtils.setupMainWindow(
            this,
            filename,
            resourceBundle.getResourceString("DESIGNCENTER_TITLE_TEXT"),
            resourceBundle.getResourceString("IMAGE_CAPESTUDIO_LOGO"));

        // Set the size to the last saved size ("height;width;x;y")
        String display = System.getProperty("cs.display");
        // The saved value has the form "height;width;x;y"; for example, "600.0;800.0;10.0;20.0"
        // gives size 800x600 at (10,20).
        if (display != null && display.length() > 0)
        {
            try
            {
                int index = display.indexOf(';');
                String heightStr = display.substring(0, index);
                display = display.substring(index + 1);
                index = display.indexOf(';');
                String widthStr = display.substring(0, index);
                display = display.substring(index + 1);
                index = display.indexOf(';');
                String posxStr = display.substring(0, index);
                display = display.substring(index + 1);
                String posyStr = display;

                // Doubles are parsed and then truncated, since closeWindow writes the values as
                // doubles.
                int height = (int) (Double.parseDouble(heightStr));
                int width = (int) (Double.parseDouble(widthStr));
                int posx = (int) (Double.parseDouble(posxStr));
                int posy = (int) (Double.parseDouble(posyStr));
                setLocation(posx, posy);
                setSize(width, height);
            }
            catch (Exception e)
            {
                // A malformed value, such as one with too few ';' parts, falls back to the default
                // enlarged window.
                ComponentUtils.enlargeWindow(this);
            }
        }
        else
        {
            ComponentUtils.enlargeWindow(this);
        }

        // Create the instance manager
        instanceManager = new InstanceManager(this);

        // Add the top level components
        setJMenuBar(instanceManager.getMenuBar());
        // The toolbar, main panel and status bar all come from the instance manager, so it must be
        // created before this.
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(instanceManager.getToolBar(), BorderLayout.NORTH);
        getContentPane().add(instanceManager.getMainPanel(), BorderLayout.CENTER);
        getContentPane().add(instanceManager.getStatusBar(), BorderLayout.SOUTH);
        // Set the icon
        setIconImage(ResourceUtils.getImage(
            resourceBundle.getResourceString("IMAGE_CAPESTUDIO_LOGO")));

        // If there is a project file name then load it into the Developer Center
        if (filename != null)
        {
            // The project is loaded only after the components are in place, because loading fills
            // them in.
            instanceManager.getDataManager().loadProject(filename);
        }
        // Enable / Disable the menu items
        instanceManager.enableDisableMenus();
        // Show the window
        this.setVisible(true);
    }

    /**
     * Called when the window has an event, this method will attempt to
     * close the window when the user selects the window closing event.
     * 
     * @param e The event that occured.
     */
    protected void processWindowEvent(WindowEvent e)
    {
        if (e.getID() == WindowEvent.WINDOW_CLOSING)
        {
            // The event is not passed to super here, so the window closes only if attemptToExit
            // closes it.
            instanceManager.attemptToExit();
        }
        // check to see if we could not show all the warnings about the files.
        else if (e.getID() == WindowEvent.WINDOW_ACTIVATED)
        {
            // The default handling runs first. The file check then runs on every activation.
            super.processWindowEvent(e);
            instanceManager.getDataManager().checkFiles();
        }
        else
        {
            super.processWindowEvent(e);
        }
    }
}
