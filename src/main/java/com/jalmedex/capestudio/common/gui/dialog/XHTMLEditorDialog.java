/*
 * Shows an XHTMLEditorPanel in a fixed-size dialog with OK and Cancel buttons, and hands back the
 * edited text through showDialog. showDialog marks the dialog as cancelled, disables OK and shows
 * the dialog. Any caret update in the editor pane enables OK again. OK clears the cancelled flag
 * before hiding the dialog, so showDialog returns getText(). Cancel leaves the flag set, so
 * showDialog returns null. Closing the window also leaves it set, because a JDialog hides on close
 * by default.
 */
package com.jalmedex.capestudio.common.gui.dialog;

import com.jalmedex.capestudio.common.gui.Button;
import com.jalmedex.capestudio.common.gui.resource.CommonResourceBundle;
import com.jalmedex.capestudio.common.gui.util.BorderConstants;
import com.jalmedex.capestudio.common.gui.util.ComponentUtils;
import com.jalmedex.capestudio.common.gui.xhtml.XHTMLEditorPanel;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.event.CaretEvent;

/**
 * A dialog which wraps up a XHTML Editor panel and and provides an interface
 * for obtaining some XHTML formatted text.
 */
public class XHTMLEditorDialog extends JDialog {
    private static final Logger logger = LogControl.getLogger(XHTMLEditorDialog.class);

    private static final int DIALOG_WIDTH = 400;
    private static final int DIALOG_HEIGHT = 300;

    /**
     * Static, so every instance shares it, and each call to init reassigns it.
     */
    private static CommonResourceBundle resourceBundle;

    private BorderLayout thisBorderLayout = new BorderLayout();
    private JPanel mainPanel = new JPanel();
    private BorderLayout mainPanelBorderLayout = new BorderLayout();
    private JPanel buttonPanel = new JPanel();
    private JPanel buttonEastPanel = new JPanel();
    private BorderLayout buttonBorderLayout = new BorderLayout();
    private Button okButton = new Button();
    private Button cancelButton = new Button();
    private XHTMLEditorPanel editorPanel;

    /**
     * Set to true by showDialog and cleared only by the OK handler; showDialog reads it once
     * setVisible returns.
     */
    private boolean isCancelled;

    public XHTMLEditorDialog(JFrame frame) {
        this(frame, true);
    }

    /**
     * The size is taken from the frame's insets, and the dialog is centred over the frame.
     */
    public XHTMLEditorDialog(JFrame frame, boolean modal) {
        super(frame, modal);
        init();
        /* Size the dialog and move it to the correct location */
        ComponentUtils.setDialogSize(this, frame.getInsets());
        ComponentUtils.setDialogLocation(this, 
            ComponentUtils.centerWindow(frame.getLocation(), frame.getSize(), this.getSize()));
    }

    public XHTMLEditorDialog(JDialog dialog) {
        this(dialog, true);
    }

    /**
     * Unlike the frame constructor, this places the dialog at the parent dialog's location rather
     * than centring it over the parent.
     */
    public XHTMLEditorDialog(JDialog dialog, boolean modal) {
        super(dialog, modal);
        init();
        /* Size the dialog and move it to the correct location */
        ComponentUtils.setDialogSize(this, dialog.getInsets());
        ComponentUtils.setDialogLocation(this, dialog.getLocation());
    }

    public String getText() {
        return editorPanel.getText();
    }

    public void setText(String text) {
        editorPanel.setText(text);
    }

    /**
     * Returns the edited text, or null when the user cancels. The one-argument constructors make
     * the dialog modal, so setVisible blocks until a button hides it. With a non-modal dialog,
     * setVisible returns at once while isCancelled is still true, so this returns null.
     */
    public String showDialog() {
        isCancelled = true;
        // OK stays disabled until the first caret update reaches checkOpenable, which enables it
        // again.
        okButton.setEnabled(false);
        this.setVisible(true);

        if (!isCancelled) {
            if (logger.isDebugEnabled()) {
                logger.debug(getText());
            }
            return getText();
        }
        return null;
    }

    private void init() {
        try {
            // Must come before setupButtons, which reads the static bundle for the button labels.
            resourceBundle = CommonResourceBundle.getHandle();

            editorPanel = new XHTMLEditorPanel();

            this.setSize(DIALOG_WIDTH, DIALOG_HEIGHT);
            this.setResizable(false);

            this.getContentPane().setLayout(thisBorderLayout);

            buttonPanel.setLayout(buttonBorderLayout);

            setupButtons();

            editorPanel.setBorder(BorderConstants.SPACE);
            this.getContentPane().add(mainPanel, BorderLayout.CENTER);
            this.getContentPane().add(buttonPanel, BorderLayout.SOUTH);
            mainPanel.setLayout(mainPanelBorderLayout);
            mainPanel.add(editorPanel, BorderLayout.CENTER);
            mainPanel.setBorder(BorderConstants.INDENT_WITH_SPACE);
            buttonPanel.add(buttonEastPanel, BorderLayout.EAST);
            buttonEastPanel.add(okButton, null);
            buttonEastPanel.add(cancelButton, null);
            /* Listen to the caret being updated; once the text has been touched */
            /* the OK button is clickable */
            editorPanel.getEditorPane().addCaretListener(new javax.swing.event.CaretListener() {

                @Override
                public void caretUpdate(CaretEvent e) {
                    checkOpenable();
                }
            });
        }
        catch(Exception ex) {
            logger.error("Exception Generating " + getClass().getName(), ex);

        }
    }

    /**
     * Enables OK whatever the caret event holds, and nothing here disables it again until the next
     * showDialog call.
     */
    private void checkOpenable() {
        okButton.setEnabled(true);
    }

    private void setupButtons() {
        /* Cancel button used to dismiss the dialog */
        cancelButton.setText(resourceBundle.getResourceString("BUTTON_TEXT_CANCEL"));
        cancelButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                cancelButtonActionPerformed(e);
            }
        });

        /* OK button used to dismiss the dialog, and thus signal that the text is accepted */
        okButton.setText(resourceBundle.getResourceString("BUTTON_TEXT_OK"));
        okButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                okButtonActionPerformed(e);
            }
        });
    }

    /**
    * Handles the Cancel Button being pressed
    *
    * @param e Action event details
    */
    private void cancelButtonActionPerformed(ActionEvent e) {
        // Hides the dialog without touching isCancelled, which showDialog set to true, so
        // showDialog returns null.
        setVisible(false);
    }

    /**
    * Handles the OK Button being pressed
    *
    * @param e Action event details
    */
    private void okButtonActionPerformed(ActionEvent e) {
        // Must come before setVisible(false), because hiding a modal dialog lets showDialog resume
        // and read this flag.
        isCancelled = false;
        this.setVisible(false);
    }

}
