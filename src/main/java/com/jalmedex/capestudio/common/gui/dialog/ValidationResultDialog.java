package com.jalmedex.capestudio.common.gui.dialog;

import com.jalmedex.capestudio.common.gui.Button;
import com.jalmedex.capestudio.common.gui.resource.CommonResourceBundle;
import com.jalmedex.capestudio.common.gui.util.BorderConstants;
import com.jalmedex.capestudio.common.gui.util.ComponentUtils;
import com.jalmedex.capestudio.common.gui.validation.ValidationResultPanel;
import com.jalmedex.capestudio.common.xml.validation.ValidationResult;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Used to display a ValidationResult.
 * 
 * @see ValidationResultPanel
 */
public class ValidationResultDialog extends JDialog {
    private static final Logger logger = LogControl.getLogger(ValidationResultDialog.class);

    /**
     * Used with setSize in init; these constants hide the WIDTH and HEIGHT fields that Component
     * inherits through ImageObserver.
     */
    private static final int WIDTH = 600;
    private static final int HEIGHT = 300;

    private BorderLayout thisBorderLayout = new BorderLayout();
    private BorderLayout mainPanelBorderLayout = new BorderLayout();
    private JPanel mainPanel = new JPanel();
    private JPanel buttonPanel = new JPanel();
    private ValidationResultPanel resultPanel = new ValidationResultPanel();
    private Button okButton = new Button();

    /**
     * Unlike the other dialogs, setDialogLocation is called with the parent first and this dialog
     * second, and no explicit size adjustment is applied beyond the fixed 600 by 300.
     */
    public ValidationResultDialog(JDialog dialog) {
        super(dialog);
        init();
        /* Move the dialog to the correct location */
        ComponentUtils.setDialogLocation(dialog, this);
    }

    public ValidationResultDialog(JDialog dialog, String title) {
        super(dialog, title);
        init();
        /* Move the dialog to the correct location */
        ComponentUtils.setDialogLocation(dialog, this);
    }

    public ValidationResultDialog(JDialog dialog, String title, boolean modal) {
        super(dialog, title, modal);
        init();
        /* Move the dialog to the correct location */
        ComponentUtils.setDialogLocation(dialog, this);
    }

    public ValidationResultDialog(JFrame frame) {
        super(frame);
        init();
        /* Move the dialog to the correct location */
        ComponentUtils.setDialogLocation(frame, this);
    }

    public ValidationResultDialog(JFrame frame, String title) {
        super(frame, title);
        init();
        /* Move the dialog to the correct location */
        ComponentUtils.setDialogLocation(frame, this);
    }

    /**
     * Creates a validation result dialog
     *
     * @param frame parent
     * @param title title of dialog
     * @param modal modal or not?
     */
    public ValidationResultDialog(JFrame frame, String title, boolean modal) {
        super(frame, title, modal);
        init();
        /* Move the dialog to the correct location */
        ComponentUtils.setDialogLocation(frame, this);
    }

    /**
     * The passed result goes straight to the panel; calling this again replaces what is shown.
     */
    public void setResult(ValidationResult result) {
        resultPanel.setErrors(result);
    }

    /**
     * Private initialization method
     */
    private void init() {
        // A failure here is logged and swallowed, which can leave the dialog without its button or
        // result panel.
        try {
            mainPanel.setLayout(mainPanelBorderLayout);
            mainPanel.setBorder(BorderConstants.INDENT_WITH_SPACE);

            //set the frames size
            this.setSize(WIDTH, HEIGHT);

            //set the content pane layout
            this.getContentPane().setLayout(thisBorderLayout);

            /* OK button used to dismiss dialog */
            okButton.setText(CommonResourceBundle.getHandle().getResourceString("BUTTON_TEXT_OK"));
            okButton.addActionListener(new java.awt.event.ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    okButtonActionPerformed();
                }
            });

            this.getContentPane().add(mainPanel, BorderLayout.CENTER);

            /* Add the OK button */
            buttonPanel.add(okButton);
            // The button sits at SOUTH and the results take CENTER, so extra height goes to the
            // result list.
            mainPanel.add(buttonPanel, BorderLayout.SOUTH);

            mainPanel.add(resultPanel, BorderLayout.CENTER);
        }
        catch(Exception ex) {
            logger.error("Exception Generating " + getClass().getName(), ex);

        }
    }

    private void okButtonActionPerformed() {
        // Hides without disposing, so the same dialog can be shown again with a new result.
        hide();
    }

}
