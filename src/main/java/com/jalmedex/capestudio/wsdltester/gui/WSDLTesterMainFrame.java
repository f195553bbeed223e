package com.jalmedex.capestudio.wsdltester.gui;

import com.jalmedex.capestudio.common.gui.event.WindowCloseAndExit;
import com.jalmedex.capestudio.common.gui.licensing.LicenseManager;
import com.jalmedex.capestudio.common.gui.util.ComponentUtils;
import com.jalmedex.capestudio.common.launcher.LauncherCallBack;
import com.jalmedex.capestudio.wsdltester.gui.manager.InstanceManager;
import com.jalmedex.capestudio.wsdltester.gui.util.WSDLTesterResourceBundle;
import com.jalmedex.licensing.FeatureSet;

import java.awt.BorderLayout;

import javax.swing.JFrame;

public class WSDLTesterMainFrame extends JFrame {

    /** Resource bundle. */
    private static WSDLTesterResourceBundle resourceBundle;

    /**
     * The instance manager for this frame.
     */
    private InstanceManager instanceManager;

    /**
     * Creates a new Main Frame with a blank filename
     */
    public WSDLTesterMainFrame() {
        this(null);
    }

    /**
     * Creates a new Main Frame with file wsdlURL preloaded
     * @param wsdlURL    WSDL Url to preload
     */
    public WSDLTesterMainFrame(String wsdlURL) {
    	this(wsdlURL, null);
	}
    
    /*
    * Creates a new Main Frame
    * @param filename      Filename of the WSDL
    * @param project		the project to attach to WSDLTester
    */
    public WSDLTesterMainFrame(String filename, LauncherCallBack project) {
        // The resource bundle is static and is refetched by every new frame.
        resourceBundle = WSDLTesterResourceBundle.getHandle();
        ComponentUtils.setupMainWindow(this, filename, resourceBundle.getResourceString("WSDLTESTER_TITLE_TEXT"), resourceBundle.getResourceString("IMAGE_WSDLTESTER_LOGO"));
        instanceManager = new InstanceManager(this, filename, project);
        setJMenuBar(instanceManager.getMenuBar());
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(instanceManager.getToolBar(), BorderLayout.NORTH);
        getContentPane().add(instanceManager.getMainPanel(), BorderLayout.CENTER);
        getContentPane().add(instanceManager.getStatusBar(), BorderLayout.SOUTH);
        ComponentUtils.enlargeWindow(this);
        ComponentUtils.centerWindow(this);
        // The frame is shown before the licence check, so the check can use it as its parent.
        setVisible(true);
        // Check license
        if (!LicenseManager.getInstance().isEnabledGui(FeatureSet.WSDL_TESTER, this)) {
        	dispose();
            // Without a project the frame is standalone and the JVM exits; when launched from a
            // project only this frame is discarded.
            if (project == null) {
                System.exit(0);
            }
        }
    }

    public void loadFile(String filename) {
        try {
            instanceManager.getDataManager().loadFile(filename);
        } catch (Exception e) {
            // Load failures are printed and not rethrown, so callers cannot tell whether the file
            // loaded.
            System.out.println("Unable to load file:" + filename);
        }
    }

    public static void main(String[] args) {
        WSDLTesterMainFrame frame = new WSDLTesterMainFrame();
        frame.addWindowListener(new WindowCloseAndExit(frame));
    }
}
