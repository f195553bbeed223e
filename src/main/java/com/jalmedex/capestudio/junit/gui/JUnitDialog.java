/*
 * Runs JUnit's Swing TestRunner as a project launcher. Launch stores the project and its test
 * class names, and tries to load the first class. If that fails, it builds a URLClassLoader over
 * the project's jars and shows the runner with that class as suite. Because the dialog is its own
 * TestSuiteLoader, load and reload resolve suites through the loader field. After each run with a
 * buildable suite, runSuite adds a JUnit Ant task to the project.
 */
package com.jalmedex.capestudio.junit.gui;

import com.jalmedex.capestudio.common.gui.dialog.MessageDialog;
import com.jalmedex.capestudio.common.gui.resource.CommonResourceBundle;
import com.jalmedex.capestudio.common.launcher.FileType;
import com.jalmedex.capestudio.common.launcher.Info;
import com.jalmedex.capestudio.common.launcher.Launcher;
import com.jalmedex.capestudio.common.launcher.LauncherCallBack;
import com.jalmedex.capestudio.junit.task.JUnitTask;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComboBox;

import junit.framework.Test;
import junit.runner.TestSuiteLoader;
import junit.swingui.TestRunner;

import org.w3c.dom.Node;

/**
 * The main frame for the JUnitDialog
 */
public class JUnitDialog extends TestRunner implements Launcher, TestSuiteLoader {

    // The logger for this class
    private static final Logger logger = LogControl.getLogger(JUnitDialog.class);
    
    /* FOLDER WITHIN THE PROJECT USED AS OUTPUT DIRECTORY */
    private static final String JAVA_CLIENT = "javaclient";
    
    /**
     * Labels for the Ant task that runSuite registers with the project.
     */
    private static final String TASK_DESCRIPTION = "Run the JUnit tests";
    private static final String TASK_ID = "junittestrunner";
    private static final String TASK_NAME = "Run JUnit Tests";

    /* PRIVATE INSTANCE VARIABLES */
    private ClassLoader loader;
    private LauncherCallBack project;
    private List classNames;

    /**
     * Disposes the window but keeps fFrame, so the next launch resets and shows the same frame.
     */
    public void terminate() {
        fFrame.dispose(); 
    }

    /**
     * The suite is built from the suite field text after the run; when it resolves to null, no
     * task is added.
     */
    public synchronized void runSuite() {
        super.runSuite();
        Test testSuite = getTest(getSuiteText());
        if (testSuite != null) {
            try {
                // Build the junit ant task and add it to the project
                JUnitTask task = new JUnitTask();
                if (project != null) {
                    task.setOutputDirectory(project.getProjectDirectory() + File.separator + JAVA_CLIENT);
                    Node antNode = task.createJUnitTaskNode();
                    Info info = new Info("", "", TASK_NAME, TASK_DESCRIPTION);
                    project.addTask(antNode, info, false);
                }
            } catch (Error ex) {
                MessageDialog.displayException(fFrame, ex.getMessage());
            } catch (Exception ex) {
                MessageDialog.displayException(fFrame, ex.getMessage());
            }
        }
    }
    
    /**
     * Returning this makes the runner load suites through load and reload below.
     */
    public TestSuiteLoader getLoader() {
        return this;
    }

    /**
     * If setup throws, args stays empty and the runner opens with no suite argument.
     */
    public void launch(String filename, String menuIdentifier, LauncherCallBack project) {            
        String[] args = {};
        
        //Return if there is no project
        if (project == null) {
            return;
        }
        // Now we set the project in order to use/set the path to run the tests
        this.project = project;
        
        String className = null;
        String clientJar = null;
        try {       
            // get the test classes of the project
            classNames = this.project.getFiles(FileType.JUNIT_TEST_CLASS);
            // No test classes gives an empty name, which later triggers the information dialog.
            if (classNames == null || classNames.size() == 0) {
                className = "";
            } else {
                className = (String) classNames.get(0);                          
            }

            try {
                // On a first launch loader is null, so Class.forName uses the bootstrap loader.
                // Project classes, and the empty name, then fail and take the jar path.
                getLoader().load(className);
            } catch (Exception ex) {
                // The client jar is placed after the required jars. For example, two required jars
                // plus the client jar give three URLs in that order.
                List jars = this.project.getFiles(FileType.REQUIRED_JAR);
                clientJar = this.project.getFile(FileType.CLIENT_JAR);
                if (clientJar != null) {
                    jars.add(clientJar);
                }
                if (jars.size() > 0) {
                    URL[] urls = new URL[jars.size()];
                    for (int i = 0; i < jars.size(); i++) {
                        urls[i] = new File((String)jars.get(i)).toURL();
                    }
                    // The new loader uses the system class loader as parent; with no jars, loader
                    // keeps its previous value.
                    loader = URLClassLoader.newInstance(urls);
                    Thread.currentThread().setContextClassLoader(loader);       
                }        
            }
            // Build the args array
            args = new String[1];
            args[0] = className;
        } catch (Exception ex) {
            logger.error("Unable to setup test  " + className + " in client jar " + clientJar, ex);
        }       
        // Fall back to the system class loader when no client jars were loaded
        if (loader == null) {
            loader = URLClassLoader.getSystemClassLoader();
        }        
        // Process args and create UI if needed       
        String suiteName = processArguments(args);
        // The first launch builds the frame, and later launches reset and reuse it.
        if (fFrame == null) {
            fFrame= createUI(suiteName);
        } else {
            reset();
        }
        fFrame.pack();
        fFrame.setVisible(true);
        if (suiteName != null)
            setSuite(suiteName);
        // Shown after the frame is visible, so the message appears over the runner.
        if (className == null || className.length() == 0) {
            CommonResourceBundle resourceBundle = CommonResourceBundle.getHandle();
            MessageDialog.displayInformation(fFrame, resourceBundle.getResourceString("JUNIT_DIALOG_NO_TEST_CLIENT_TITLE"),
                    resourceBundle.getResourceString("JUNIT_DIALOG_NO_TEST_CLIENT"));
        }      
    }
    
    /**
     * Appends the project's test class names after the superclass's entries, skipping any that
     * fail with a debug note.
     */
    protected JComboBox createSuiteCombo() {
        JComboBox box = super.createSuiteCombo();
        if (classNames != null) {
            for (Iterator iterator = classNames.iterator(); iterator.hasNext();) {
                try {
                    box.addItem(iterator.next());
                } catch (Exception ex) {
                    logger.debug("Unable to add item to the list : " + ex.getMessage());   
                }           
            }
        }
        return box;
    }
    
    /**
     * Available for every file, menu and project.
     */
    public boolean isEnabled(String filename, String menuIdentifier, LauncherCallBack project) {
        return true;
    }

    /**
     * Loads without running static initializers, through the loader chosen in launch.
     */
    public Class load(String suiteClassName) throws ClassNotFoundException {
        return Class.forName(suiteClassName, false, loader);
    }
    
    /**
     * The same loader returns the class it already defined, so reload does not pick up recompiled
     * code.
     */
    public Class reload(Class aClass) throws ClassNotFoundException {
        return Class.forName(aClass.getName(), false, loader);
    }
}
