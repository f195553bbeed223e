package com.jalmedex.capestudio.uddibrowser.gui;

import com.jalmedex.capestudio.common.gui.event.WindowCloseAndExit;
import com.jalmedex.capestudio.common.gui.licensing.LicenseManager;
import com.jalmedex.capestudio.common.gui.util.ComponentUtils;
import com.jalmedex.capestudio.common.gui.util.UIManagerProperties;
import com.jalmedex.capestudio.uddibrowser.client.RequiredServiceInfo;
import com.jalmedex.capestudio.uddibrowser.gui.util.UDDIBrowserResourceBundle;
import com.jalmedex.licensing.FeatureSet;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * Modal dialog hosting the UDDI browser panel. <code>showDialog()</code>
 * returns the <code>RequiredServiceInfo</code> of the selected service, or
 * null if the dialog was cancelled.
 */
public class UDDIBrowserDialog extends JDialog {

    private static final Logger logger = LogControl.getLogger(UDDIBrowserDialog.class);

    /**
     * This is set only by the cancel button or by closing the window. A successful select leaves
     * it false, so showDialog returns the panel's service info.
     */
    private boolean boolCancel   = false;

    private static final int FRAME_WIDTH                = 800;
    private static final int FRAME_HEIGHT               = 600;

    private UDDIBrowserResourceBundle  resourceBundle;
    private UDDIBrowserPanel               uddiBrowserPanel;

    /**
     * Constructor which returns a handle to the UDDI Browser Dialog.
     *
     * @param ownerFrame
     *              The <code>JFrame</code> which provides the parent window for this dialog.
     */
    public UDDIBrowserDialog(JFrame ownerFrame) {
        super(ownerFrame);
        jbInit();
    }

    /**
     * Constructor which returns a handle to the UDDI Browser Dialog.
     *
     * @param ownerDialog
     *              The <code>JDialog<code> which provides the parent window for this dialog.
     */
    public UDDIBrowserDialog(JDialog ownerDialog) {
        super(ownerDialog);
        jbInit();
    }

    /**
     * Initializes the UDDI Browser's looks and behaviours.
     */
    private void jbInit() {

        try {

            resourceBundle = UDDIBrowserResourceBundle.getHandle();
            uddiBrowserPanel = new UDDIBrowserPanel(this);

            pack();

            // This overrides the packed size, so centering always uses 800x600.
            setSize(new Dimension(FRAME_WIDTH, FRAME_HEIGHT));

            // The returned Dimension carries the top-left x in width and y in height.
            Dimension position =  ComponentHelper.centerWindow(getSize());
            setLocation(position.width, position.height);
            // Modal, so the show() call in showDialog blocks until the dialog is disposed.
            setModal(true);
            setTitle(resourceBundle.getResourceString("UDDIBROWSER_TITLE_TEXT"));
            getContentPane().add(uddiBrowserPanel, null);

            uddiBrowserPanel.getCancelButton().addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    cancelButtonActionPerformed(e);
                }
            });

            uddiBrowserPanel.getSelectButton().addActionListener((new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    selectButtonActionPerformed(e);
                }
            }));

            addComponentListener(new ComponentAdapter() {
                public void componentShown(ComponentEvent e) {
                    thisComponentShown(e);
                }
            });

        }
        catch (Exception e) {
            logger.exception(e,"Exception initializing " + getClass().getName());
        }
    }


    /**
     * Signals the dialog box to become visible. Returns null if the dialog
     * was cancelled, since no service is selected for use.
     *
     * @return
     *          The <code>RequiredServiceInfo</code> which contains the details
     *          of the selected service.
     */
    public RequiredServiceInfo showDialog() {
        // The flag is reset so that a cancel from an earlier showing does not make this one return
        // null.
        boolCancel = false;
        super.show();

        if (boolCancel) {
            return null;
        } else {
            return uddiBrowserPanel.getRequiredServiceInfo();
        }
    }

    /**
     * Gets called when the user selects a service; closes the dialog if the
     * service is valid.
     */
    public void selectService() {
        // If evaluateWSDL returns false, the dialog stays open. If it returns true, the dialog
        // closes without setting boolCancel.
        if(uddiBrowserPanel.evaluateWSDL()) {
            cancel();
        }
    }

    /**
     * Defines the <code>cancelButton</code>'s <code>ActionListener</code>'s
     * actionPerformed method.
     *
     * @param e
     *          The <code>ActionEvent</code> being listened for.
     */
    private void cancelButtonActionPerformed(ActionEvent e) {
        boolCancel = true;
        cancel();
    }

    /**
     * Defines the <code>selectButton</code>'s <code>ActionListener</code>'s
     * actionPerformed method.
     *
     * @param e
     *          The <code>ActionEvent</code> being listened for.
     */
    private void selectButtonActionPerformed(ActionEvent e) {
        selectService();
    }

    /**
     * Kick start the focus to the choice box cause that's the first
     * thing the user needs to interact with.
     *
     * @param e
     *          The <code>ComponentEvent</code> which indicates the component has beeen shown.
     */
    final void thisComponentShown(ComponentEvent e) {
        // Any failure while moving focus is only logged, and the dialog stays usable.
        try {
            uddiBrowserPanel.getRegistryChoice().getChoiceBox().grabFocus();
        } catch (Exception ex) {
            logger.exception(ex,"Exception getting registry choice focus.");
        }
    }

    /**
     * Validate the licence and check if UDDI browser is enabled
     */
    private void validateLicense() {
        boolean valid = false;
        try {
            valid = LicenseManager.getInstance().isEnabledGui(FeatureSet.UDDI_BROWSER,this);
        } catch (Throwable t) {
            // Failed
        }
        if (valid == false) {
            if (ComponentUtils.getMainWindow(this) != this) {
                dispose();
            }
            else System.exit(0);
        }
    }

    /**
     * Disposes the dialog.
     */
    private void cancel() {
        dispose();
    }

    /**
     * Filters all WindowEvents to check for a JDialog dispose request.
     *
     * @param e
     *         The <code>WindowEvent</code> which is filtered to determine if the
     *         dialog has been closed.
     */
    protected void processWindowEvent(WindowEvent e) {
      // Closing from the title bar counts as a cancel. The event is still passed to the superclass
      // afterwards.
      if(e.getID() == WindowEvent.WINDOW_CLOSING)
                               {
                                   boolCancel = true;
                                   cancel();
                               }
      super.processWindowEvent(e);
    }

    /**
     * Runs the UDDIBrowserDialog as a stand-alone dialog.
     *
     * @param args
     *         The <code>String</code> array of runtime arguments.
     */
    public static final void main(String args[]) {

        UIManagerProperties.init();

        JFrame applicationFrame = new JFrame();

        UDDIBrowserDialog NewLFrame = new UDDIBrowserDialog(applicationFrame);

        // Registers WindowCloseAndExit for the stand-alone run. The owner frame is never shown.
        NewLFrame.addWindowListener(new WindowCloseAndExit(NewLFrame));

        NewLFrame.showDialog();
    }
}
