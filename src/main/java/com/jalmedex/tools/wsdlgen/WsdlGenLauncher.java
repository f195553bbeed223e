/*
 * open replaces the static CapeStudioLive state and builds a two-step WizardView of an input page
 * and a tree page over one shared model. It prefills the service name and output folder from the
 * project and wraps the wizard in a frame whose listener handles Next, Cancel and Finish. launch
 * shows that frame; it logs any failure while building it and rethrows it as a CSException. finish
 * runs the generation and reduces the outcome to null or one message.
 */
package com.jalmedex.tools.wsdlgen;

import com.jalmedex.capeconnect.wsdl.generator.config.impl.ConfigImpl;
import com.jalmedex.capeconnect.wsdl.generator.loader.ConfigClassLoader;
import com.jalmedex.capestudio.common.exception.CSException;
import com.jalmedex.capestudio.common.launcher.Launcher;
import com.jalmedex.capestudio.common.launcher.LauncherCallBack;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;
import com.jalmedex.tools.SwingToolModel;
import com.jalmedex.tools.WizardView;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.ResourceBundle;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.WindowConstants;

import org.apache.tools.ant.BuildException;

/**
 * Design Center launcher of the WSDL generator wizard (tool "wsdlgen"): step 1 picks the
 * component files, step 2 the classes/methods or beans; Finish runs WsdlGenAction, which writes
 * the WSDL and records the wsdlgen task, and the project hears wsdlGenDone (wsdlGenCorbaDone for
 * IDL). Failures are shown and the wizard stays open.
 */
public class WsdlGenLauncher implements Launcher {

    private static final Logger logger = LogControl.getLogger(WsdlGenLauncher.class);

    public void launch(String path, String format, LauncherCallBack project) throws CSException {
        try {
            // open returns the frame hidden; it is shown only here.
            open(project).setVisible(true);
        } catch (Exception exc) {
            logger.error("while opening the WSDL generator", exc);
            // Only the message is carried into the CSException; the stack trace stays in the log.
            throw new CSException(exc.getMessage());
        }
    }

    public boolean isEnabled(String path, String format, LauncherCallBack project) {
        // Path and format are ignored; only the presence of a project decides.
        return project != null;
    }

    /** Builds the wizard window for the project with fresh shared state. */
    public static JFrame open(final LauncherCallBack project) throws Exception {
        final ResourceBundle resources = WsdlGenUtils.getResources();
        final char sep = resources.getString(WsdlGenConstants.SEP_ID).charAt(0);
        // The shared state is replaced before any view is built, so views that read
        // CapeStudioLive.config see this wizard's settings. The new Hashtable drops methods picked
        // in an earlier wizard.
        CapeStudioLive.project = project;
        CapeStudioLive.config = new ConfigImpl();
        CapeStudioLive.configClassLoader = new ConfigClassLoader(WsdlGenLauncher.class.getClassLoader(), true);
        CapeStudioLive.hashJavaSelected = new Hashtable();

        final SwingToolModel model = new SwingToolModel();
        final WsdlGenInputView input = new WsdlGenInputView(model, resources);
        final JTreeView tree = new JTreeView(null, null, null, model, resources, input);
        final WizardView wizard = new WizardView(model);
        CapeStudioLive.jbFinish = wizard.GetFinishButton();
        wizard.addView(input);
        wizard.addView(tree);
        // Only the input page is given a validator here.
        wizard.addValidatorForView(input.getValidator(), input);
        wizard.reset(); // lays the button bar out for the first of the two steps

        if (project != null) {
            // The service name wins over the project name, and spaces become underscores, so "My
            // Service" is stored as "My_Service".
            String name = project.getService() != null ? project.getService() : project.getProjectName();
            if (name != null) model.set(WsdlGenConstants.WS_NAME, name.replace(' ', '_'));
            if (project.getProjectDirectory() != null) model.set(WsdlGenConstants.OUTPUT_DIR, project.getProjectDirectory());
        }

        final JFrame frame = new JFrame(resources.getString(WsdlGenConstants.WSDL_GEN_TOOL_DIALOG_TITLE));
        frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        frame.getContentPane().add(wizard, BorderLayout.CENTER);
        wizard.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                String command = e.getActionCommand();
                if (WizardView.NEXT_COMMAND.equals(command)) {
                    // On Next the tree records whether its preparation failed: BeforeToShow
                    // returning false sets boolERROR to true.
                    tree.boolERROR = !tree.BeforeToShow();
                } else if (WizardView.CANCEL_COMMAND.equals(command)) {
                    frame.dispose();
                } else if (WizardView.FINISH_COMMAND.equals(command)) {
                    // A failure keeps the frame open so the user can correct the input and press
                    // Finish again. Only success disposes the frame and notifies the project, with
                    // the CORBA callback when the chosen type is CORBA_COMP_TYPE.
                    String error = finish(model, tree, sep);
                    if (error != null) {
                        JOptionPane.showMessageDialog(frame, error,
                                resources.getString(WsdlGenConstants.WSDLGEN_ERROR), JOptionPane.ERROR_MESSAGE);
                    } else {
                        frame.dispose();
                        if (project != null) {
                            if (WsdlGenConstants.CORBA_COMP_TYPE.equals(model.get(WsdlGenConstants.WS_COMPONENT_TYPE))) project.wsdlGenCorbaDone();
                            else project.wsdlGenDone();
                        }
                    }
                }
            }
        });
        frame.setSize(new Dimension(700, 560));
        // With no project, setLocationRelativeTo(null) centres the frame on the screen.
        frame.setLocationRelativeTo(project == null ? null : project.getParentFrame());
        return frame;
    }

    /** Generates; returns null on success, else why it failed. */
    static String finish(SwingToolModel model, JTreeView tree, char sep) {
        try {
            // perform returning false is reported with the resource text under
            // "wsdlgen-missing-class".
            if (new WsdlGenAction(sep, tree).perform(model)) return null;
            return WsdlGenUtils.getResources().getString("wsdlgen-missing-class");
        } catch (Exception exc) {
            logger.error("while generating the WSDL", exc);
            StringBuffer text = new StringBuffer();
            // Walks the cause chain and keeps distinct messages, skipping Ant BuildException
            // wrappers, null messages and text already included. An exception "x" caused by a
            // BuildException caused by "y" gives "x", a newline, then "y".
            for (Throwable t = exc; t != null; t = t.getCause()) {
                String message = t.getMessage();
                if (t instanceof BuildException || message == null || text.indexOf(message) >= 0) continue;
                if (text.length() > 0) text.append('\n');
                text.append(message);
            }
            // When every message was skipped, the top exception's toString is used instead.
            return text.length() > 0 ? text.toString() : exc.toString();
        }
    }
}
