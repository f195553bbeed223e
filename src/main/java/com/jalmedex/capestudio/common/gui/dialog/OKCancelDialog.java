/*
 * Provides a dialog frame with an empty content panel above a button row, with OK and Cancel at
 * its right end. Callers fill getContentPanel, may add to getButtonPanel, and must attach their
 * own listeners to the buttons, since none are registered here. centerOnFrame places the dialog
 * over its parent using the dialog's current size.
 */
package com.jalmedex.capestudio.common.gui.dialog;

import com.jalmedex.capestudio.common.gui.Button;
import com.jalmedex.capestudio.common.gui.resource.CommonResourceBundle;
import com.jalmedex.capestudio.common.gui.util.BorderConstants;
import com.jalmedex.capestudio.common.gui.util.ComponentUtils;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.BorderLayout;

import javax.swing.Box;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class OKCancelDialog extends JDialog
{
    private static final Logger logger = LogControl.getLogger(OKCancelDialog.class);

    /**
     * No action listeners are added in this class; callers reach the buttons through the getters.
     */
    private Button cancelButton = new Button();
    private Button okButton = new Button();
    private JPanel contentPanel = new JPanel(new BorderLayout());
    /**
     * BorderLayout, so that putting the OK and Cancel pair in EAST keeps them at the right edge,
     * leaving WEST and CENTER free for callers.
     */
    private JPanel buttonPanel = new JPanel(new BorderLayout());

    /**
     * Modal by default.
     */
    public OKCancelDialog(JFrame frame)
    {
        this(frame, true);
    }

    public OKCancelDialog(JFrame frame, boolean modal)
    {
        super(frame, modal);
        init();
    }

    public OKCancelDialog(JDialog dialog, boolean modal)
    {
        super(dialog, modal);
        init();
    }

    private void init()
    {
        try
        {
            // Starting size; call centerOnFrame after any later resize, because it reads the
            // current size.
            setSize(400, 300);
            JPanel mainPanel = new JPanel(new BorderLayout());
            CommonResourceBundle resourceBundle = CommonResourceBundle.getHandle();
            mainPanel.setBorder(BorderConstants.DIALOG_BORDER);
            buttonPanel.setBorder(BorderConstants.BUTTON_PANEL_BORDER);

            JPanel okCancelButtonPanel = new JPanel(new BorderLayout());
            cancelButton.setText(resourceBundle.getResourceString("BUTTON_TEXT_CANCEL"));
            // Cancel's text must be set first so that its preferred size is known; copying that
            // size to OK gives both buttons the same width, whatever OK's own text.
            okButton.setPreferredSize(cancelButton.getPreferredSize());
            okButton.setText(resourceBundle.getResourceString("BUTTON_TEXT_OK"));

            mainPanel.add(contentPanel, BorderLayout.CENTER);
            mainPanel.add(buttonPanel, BorderLayout.SOUTH);
            buttonPanel.add(okCancelButtonPanel, BorderLayout.EAST);
            okCancelButtonPanel.add(okButton, BorderLayout.WEST);
            // A fixed 6-pixel gap between the two buttons.
            okCancelButtonPanel.add(Box.createHorizontalStrut(6), BorderLayout.CENTER);
            okCancelButtonPanel.add(cancelButton, BorderLayout.EAST);

            getContentPane().setLayout(new BorderLayout());
            getContentPane().add(mainPanel, BorderLayout.CENTER);
        } catch (Exception ex)
        {
            // A failure is logged, and the dialog may be left without some of its panels.
            logger.error("Exception creating dialog: " + getClass().getName(), ex);
        }
    }

    /**
     * centerOnFrame - sets the location of the dialog so it is centered on
     *                 the parent frame
     */
    public void centerOnFrame()
    {
        // Without a parent nothing is moved, and the dialog keeps its current location.
        if (getParent() != null)
        {
            ComponentUtils.setDialogLocation(this,
                                            ComponentUtils.centerWindow(getParent().getLocation(),
                                                                        getParent().getSize(),
                                                                        getSize()));
        }
    }

    /**
     * Returns the panel the dialog displays, so components added to it appear in the dialog.
     */
    public JPanel getContentPanel()
    {
        return(contentPanel);
    }

    public JPanel getButtonPanel()
    {
        return(buttonPanel);
    }

    /**
     * getOKButton -
     * Returns the OK button.
     *
     * @return Button
     */
    public final Button getOKButton()
    {
        return(okButton);
    }

    /**
     * getCancelButton -
     * Returns the Cancel button.
     *
     * @return Button
     */
    public final Button getCancelButton()
    {
        return(cancelButton);
    }
}
