/*
 * A modal dialog that hosts the UDDI publish wizard built by UDDIPublishUtils. Each constructor
 * stores either a service name or a launcher callback and then calls jbInit. jbInit works out the
 * title and service name, builds the wizard, and maps the wizard's "cancel" and "finish" commands
 * to the package-visible cancelled flag before hiding the dialog. Every display after the first
 * resets the wizard. Each time the dialog is shown, the license is checked; on failure the dialog
 * is disposed or the process exits.
 */
package com.jalmedex.capestudio.uddipublisher.gui;

import com.jalmedex.capestudio.common.gui.licensing.LicenseManager;
import com.jalmedex.capestudio.common.gui.util.ComponentUtils;
import com.jalmedex.capestudio.common.launcher.LauncherCallBack;
import com.jalmedex.capestudio.uddipublisher.gui.util.UDDIPublisherResourceBundle;
import com.jalmedex.licensing.FeatureSet;
import com.jalmedex.tools.WizardView;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.AbstractAction;
import javax.swing.JDialog;
import javax.swing.JFrame;

public class UDDIPublishDialog extends JDialog {
    private static final int    WIDTH       = 525;
    private static final int    HEIGHT      = 600;
    private static final String UNTITLED    = "Untitled";
    private static final String WSDL_SUFFIX = ".wsdl";

    private WizardView    view;
    /**
     * Callers read this after a modal setVisible(true) returns: finish sets it false and cancel
     * sets it true, and it keeps its previous value if the dialog is hidden some other way.
     */
    boolean               cancelled;          // true->cancelled
    /**
     * Set true in jbInit and cleared by the first setVisible(true), so the first display skips the
     * wizard reset.
     */
    private boolean       firsttime;
    private String        webservice;
    private LauncherCallBack    project;

    public UDDIPublishDialog(String title) {
        this(new JFrame(), title);
    }
    public UDDIPublishDialog(JFrame owner, String title) {
        this(owner, title, (String)null);
    }
    public UDDIPublishDialog(JFrame parent, String title, String webservice) {
        super(parent, title);
        this.webservice = webservice;
        jbInit();
    }
    /**
     * The dialog is created without a title here, so jbInit falls back to the title from the
     * resource bundle.
     */
    public UDDIPublishDialog(JFrame parent, String title, LauncherCallBack project) {
        super(parent);
        this.project = project;
        jbInit();
    }
    private void jbInit() {
        firsttime = true;
        setModal(true);
        UDDIPublisherResourceBundle resource = UDDIPublisherResourceBundle.getHandle();
        String title = getTitle();
        // A null or empty title is replaced with UDDIPUBLISHER_TITLE_TEXT from the bundle.
        if (title==null || title.length()==0) {
            title = resource.getResourceString("UDDIPUBLISHER_TITLE_TEXT");
        }
        String imageName = resource.getResourceString("IMAGE_CAPESTUDIO_LOGO");

        // The service name comes from the explicit argument first, then the project's service,
        // then "Untitled"; for example "SampleService" gives the window name "SampleService.wsdl".
        if (webservice==null) {
            if (project!=null && project.getService()!=null) {
                webservice = project.getService();
            } else {
                webservice = UNTITLED;
            }
        }
        ComponentUtils.setupMainWindow(this, webservice + WSDL_SUFFIX, title, imageName);

        // With a project, the callback travels on to the wizard's validators; with only a name,
        // they receive a null callback.
        if (project!=null) {
            view = UDDIPublishUtils.createUDDIPublishWizard(this, project);
        } else {
            view = UDDIPublishUtils.createUDDIPublishWizard(this, webservice);
        }
        view.addActionListener(
            new AbstractAction() {
                public void actionPerformed(ActionEvent e) {
                    // compareTo(...) == 0 is plain string equality here; any other action command
                    // leaves the flag and the visibility unchanged.
                    if (e.getActionCommand().compareTo("cancel") == 0) {
                        // Set the status to be cancelled.
                        cancelled = true;

                        setVisible(false);
                    } else if (e.getActionCommand().compareTo("finish") == 0) {
                        cancelled = false;

                        setVisible(false);
                    }
                }
            });
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(view, BorderLayout.CENTER);
        setSize(WIDTH, HEIGHT);
        addComponentListener(new ComponentAdapter() {
            public void componentShown(ComponentEvent e) {
                thisComponentShown(e);
            }
        });
    }

    /**
     * The dialog is modal, so super.setVisible(true) blocks until a wizard command or dispose
     * hides it.
     */
    public void setVisible(boolean value) {
        if(value) {
            if(firsttime==false) {
                // On a reopen, the wizard is cleared and given a fresh model from
                // createDefaultModel.
                UDDIPublishUtils.reset(view);
            } else {
                firsttime=false;
            }
        }
        super.setVisible(value);
    }

    final void thisComponentShown(ComponentEvent e) {
        validateLicense();
    }

    private void validateLicense() {
        // Any Throwable from the license check, including errors, leaves valid false and so counts
        // as unlicensed.
        boolean valid = false;
        try {
          valid = LicenseManager.getInstance().isEnabledGui(FeatureSet.UDDI_PUBLISHER, this);
        } catch (Throwable e) {
          // Treated as not licensed.
        }

        if (!valid) {
          // An embedded dialog is only disposed; when it is the application's main window the
          // whole process exits. The search starts at the owner (from the dialog itself it always
          // finds the dialog).
          if (ComponentUtils.getMainWindow(getParent()) != this) {
            dispose();
          } else {
            System.exit(0);
          }
        }
    }

    public static void main(String[] args) {
        // A null title makes jbInit use the bundle title; the process exits with status 1 once the
        // modal dialog closes.
        UDDIPublishDialog dialog = new UDDIPublishDialog(new JFrame(), null, "SampleService");
        dialog.setVisible(true);
        System.exit(1);
    }
}
