/*
 * Starts the XSLT Mapper either through the Launcher interface, when a host project calls launch
 * or isEnabled, or standalone through main. The first non-edit launch runs InitialSetup. That sets
 * the look and feel, checks the resource file, and calls show, which shows the splash, builds
 * MainFrame and authenticates the license. Then PopupMapperDialogs runs the requested menu action.
 * Later non-edit launches reuse mainFrame and only re-authenticate, while "edit" launches always
 * go through show. show must run before PopupMapperDialogs, because it creates mainFrame and sets
 * boolLicenseValid, which gates every dialog.
 */
package com.jalmedex.capestudio.xsltmapper.gui;

import com.jalmedex.capestudio.common.gui.Splash;
import com.jalmedex.capestudio.common.gui.licensing.LicenseManager;
import com.jalmedex.capestudio.common.gui.util.ComponentUtils;
import com.jalmedex.capestudio.common.gui.util.UIManagerProperties;
import com.jalmedex.capestudio.common.launcher.FileType;
import com.jalmedex.capestudio.common.launcher.Launcher;
import com.jalmedex.capestudio.common.launcher.LauncherCallBack;
import com.jalmedex.licensing.FeatureSet;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class Application implements Launcher
{

    boolean packFrame = false;

    /**
     * Created by show and used by every later launch, PopupMapperDialogs and authenticate.
     */
    MainFrame mainFrame = null;
    Splash splash = null;

    /**
     * Set by authenticate; when false, PopupMapperDialogs does nothing.
     */
    boolean boolLicenseValid = false;

    //initial setup flag
    private boolean boolInitialSetupPassed = false;

    /**
     * Implementation for com.jalmedex.capestudio.common.launcher.Launcher
     */
    public void launch(String filename, String menuIdentifier, LauncherCallBack project) {
        // Kept in a static field so authenticate can choose between exiting the JVM (no project)
        // and disposing only the frame (hosted).
        CapeStudioLive.project = project;

        // The edit branch calls show whether or not setup has already run, so each edit launch
        // builds a fresh MainFrame and re-authenticates before opening the file.
        if (menuIdentifier.equals("edit")) {
            // If we do get the filename, use it...
            if (filename == null
                    && project != null) {
                // ... else find the filename...
                filename = project.getFile(FileType.XSLT);
            }

            // ... and make sure CapeStudio is visible & authenticated
            show();
            PopupMapperDialogs(filename, menuIdentifier);
            
                        
        } else if (boolInitialSetupPassed) {
            // With the frame already showing and a file requested, the open mapping is kept: the
            // frame is raised and the user is told to close it first.
            if (mainFrame.isVisible() && filename != null) {
                mainFrame.toFront();
                CC_MsgBox mb = new CC_MsgBox(mainFrame);
                mb.Show("XSLT Mapper",
                "The XSLT Mapper is already open. Please close the existing XSLT Mapper before loading a new file.",
                13);
                return;
            }
            // Reuse branch: the existing frame is shown and the license is checked again each
            // time, since authenticate may dispose the frame.
            mainFrame.Show();
            boolLicenseValid = authenticate();
            PopupMapperDialogs(filename, menuIdentifier);            
            
        } else {        
            // First launch without "edit", for example "create": full setup, then the menu action.
            InitialSetup(filename, menuIdentifier);
        }
        
        // This runs on every path; the listener is registered only when a project is attached,
        // since the edit branch allows null.
        if (project != null) {
            project.addProjectListener(mainFrame);
        }
    }

    /**
     * "create" opens a new mapping through NewMapping(true) and "edit" opens filename; any other
     * identifier only leaves the frame shown. The constant-first equals lets a null identifier
     * fall through safely.
     */
    private void PopupMapperDialogs(String filename, String menuIdentifier)
    {                
        if (!boolLicenseValid) {
            return;
        }
        
        if ("create".equals(menuIdentifier)) {
            mainFrame.NewMapping(true);
        }

        if ("edit".equals(menuIdentifier)) {
            mainFrame.XSLT_Open(filename);
        }
    }
    
    /**
     * Implementation for com.jalmedex.capestudio.common.launcher.Launcher
     */
    public boolean isEnabled (String filename, String menuIdentifier, LauncherCallBack project) {
        // Only "edit" is gated. The project must have an XSLT file, and filename must be among its
        // XSLT files. Example: filename null gives false; project files {a.xsl} with filename
        // b.xsl gives false; with a.xsl gives true. Every other identifier returns true.
        if ("edit".equals(menuIdentifier)) {
            // We need to have the same XSLT file set to enable the edit menu.
            if (project.getFile(FileType.XSLT)==null) {
                return false;
            } else {
                if (filename!=null) {
                    if (!project.getFiles(FileType.XSLT).contains(filename)) {
                        return false;
                    }                
                } else {
                    return false;
                }
            }
        }

        return true;
    }

    private void InitialSetup(String filename, String menuIdentifier){
        try {
            // A look-and-feel failure is only printed; setup continues with the current one.
            UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        try {
            CapeStudioLive.CheckResourceFile();

            show();

            PopupMapperDialogs(filename, menuIdentifier);

        }
        catch (NoSuchMethodError e) {
            // Rethrown as a new error of the same type, so the caller sees the explanatory text
            // followed by the original message.
            throw new NoSuchMethodError("A fatal error has occurred.\n" +
                    "This is probably because CapeStudio has been " +
                    "installed using the wrong JRE.\n" +
                    "A JRE version 1.3.1 or later is required in order " +
                    "to run CapeStudio.\n\n" +
                    "Detailed error Message:\n" +
                    e.getMessage());
        }
        catch(NoClassDefFoundError e) {
            e.printStackTrace();
            throw new NoClassDefFoundError("A fatal error has occurred.\n" +
                    "This is probably because CapeStudio has been " +
                    "installed using the wrong JRE.\n" +
                    "A JRE version 1.3.1 or later is required in order " +
                    "to run CapeStudio.\n\n" +
                    "Detailed error Message:\n" +
                    e.getMessage());
        }
        catch(Exception e) {
            e.printStackTrace();
            // Any other exception is turned into an Error, so it propagates past callers that
            // catch only Exception.
            throw new NoClassDefFoundError(" " + e.getMessage());
        }
    }
    /**
     * Shows the splash, builds the main frame and authenticates the license
     */
    public void show() {
        //pop up the splash image
        try {
            // If the splash cannot be built it stays null, and both queued runnables skip it.
            splash = new Splash();
        }
        catch (Exception se) {
            se.printStackTrace();
        }

        // The splash is shown on the event dispatch thread while the frame is built on the calling
        // thread.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                if (splash != null) {
                    splash.show();
                }
            }
        });

        // Application-wide init and look-and-feel setup run before MainFrame is constructed; any
        // exception here is printed and the method continues.
        try {
            CapeStudioLive.Init();
            UIManagerProperties.init();

            ComponentUtils.setLookAndFeel();
            mainFrame = new MainFrame();

            mainFrame.Init();

            //extract source and result trees from project and persistent them in memory.
            mainFrame.wizard2.ExtractAllSourceResultFilesFromProject();
        }

        catch(Exception e){
            e.printStackTrace();
        }
        // Queued after the splash runnable, so on the event thread the splash appears first, then
        // the frame is shown and the splash is hidden and released.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                //show the main frame
                mainFrame.setVisible(true);

                //remove the splash
                if (splash != null) {
                    splash.hide();
                    splash = null;
                }
            }
        });


        //Validate frames that have preset sizes
        mainFrame.validate();

        //authenticate the license
        boolLicenseValid = authenticate();
        // Set even when the license is invalid, so later non-edit launches take the reuse branch
        // instead of running setup again.
        boolInitialSetupPassed = true;
    }

    //show MainFrame
    public void ShowMainFrame()
    {
             mainFrame.setVisible(true);
             
    }

    /**
     * Asks the license manager whether XSLT_MAPPER is enabled, using mainFrame as the dialog
     * parent; any error leaves valid false. On failure, standalone use (no project) exits the JVM
     * with status 0, while hosted use disposes only the frame so the host keeps running.
     */
    private boolean authenticate(){
	
        LicenseManager manager;
        boolean valid=false;

    	try {
            manager = (LicenseManager) LicenseManager.getInstance();
            valid = manager.isEnabledGui(FeatureSet.XSLT_MAPPER,mainFrame);
    	}
    	catch (NoClassDefFoundError err)
    	{
            err.printStackTrace();
    	}
    	catch (Exception e) {
    		e.printStackTrace();
    	}
	
        try {
        if (!valid){
        	if (CapeStudioLive.project == null) {
    			System.exit(0);
    		}
    		else {
    			mainFrame.dispose();
    		}
        }
        }
        catch (Exception ex){
        	ex.printStackTrace();
        }
        return valid;
   } 

    /**
     * Main method.
     */

    public static void main(String[] args) {

        // "system" selects the system look and feel, and any other argument is taken as the file,
        // so the last one wins. Example: {"a.xsl","system","b.xsl"} gives the system look and feel
        // and opens b.xsl. Null args set no look and feel.
        String filename = null;
        try {
            if (args != null) {
                boolean system = false;
                for (int i = 0; i < args.length; i++) {
                    if (args[i].equals("system")) {
                        system = true;
                    } else {
                        // not system, must be file
                        filename = args[i];
                    }
                }
                if (system) {
                    UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
                } else {
                    UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());                }                    
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        try {
            CapeStudioLive.CheckResourceFile();

            Application newApp = new Application();
            newApp.show();
            // A file named on the command line is opened as an edit once show has built the frame.
            if (filename != null) {
                newApp.PopupMapperDialogs(filename, "edit");
            }
        }
        catch (NoSuchMethodError e) {
            // Same wrapping as in InitialSetup: linkage errors get an explanatory message, and
            // other exceptions become an Error.
            throw new NoSuchMethodError("A fatal error has occurred.\n" +
                "This is probably because CapeStudio has been " +
                "installed using the wrong JRE.\n" +
                "A JRE version 1.3.1 or later is required in order " +
                "to run CapeStudio.\n\n" +
                "Detailed error Message:\n" +
                e.getMessage());
        }
        catch(NoClassDefFoundError e) {
            e.printStackTrace();
            throw new NoClassDefFoundError("A fatal error has occurred.\n" +
                "This is probably because CapeStudio has been " +
                "installed using the wrong JRE.\n" +
                "A JRE version 1.3.1 or later is required in order " +
                "to run CapeStudio.\n\n" +
                "Detailed error Message:\n" +
                e.getMessage());
        }
        catch(Exception e) {
            e.printStackTrace();
            throw new NoClassDefFoundError(" " + e.getMessage());
        }
    }

}
