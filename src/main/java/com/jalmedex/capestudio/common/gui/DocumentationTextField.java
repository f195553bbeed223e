/*
 * A panel pairing a text field with a button that opens an XHTMLEditorDialog seeded with the
 * field's text and, when the dialog returns a value, writes that value back into the field. The
 * dialog is created on the first press, parented to the enclosing JDialog or JFrame or to a new
 * JFrame when no main window is found, and reused on later presses. setEnabled switches the field
 * and the button together.
 */
package com.jalmedex.capestudio.common.gui;

import com.jalmedex.capestudio.common.gui.dialog.XHTMLEditorDialog;
import com.jalmedex.capestudio.common.gui.resource.CommonResourceBundle;
import com.jalmedex.capestudio.common.gui.util.ComponentUtils;
import com.jalmedex.capestudio.common.util.Documentation;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * This class provides a text String with a button that launches a dialog allowing the user to edit
 * the documentation string.
 *
 */
public class DocumentationTextField extends JPanel {
    private final static Logger logger = LogControl.getLogger(DocumentationTextField.class);

    private final static CommonResourceBundle resourceBundle = CommonResourceBundle.getHandle();

    private static final int BUTTON_WIDTH = 40;

    private JTextField textField = new JTextField();
    private Button button = new Button();
    private BorderLayout thisBorderLayout = new BorderLayout();
    
    /**
     * Null until the first button press, then kept so that later presses reuse the same dialog and
     * parent.
     */
    private XHTMLEditorDialog editorDialog;
    
    /**
     * Creates a new DocumentationTextField
     */
    public DocumentationTextField() {
        this(new String());
    }

    /**
     * Creates a new DocumentationTextField
     */
    public DocumentationTextField(Documentation documentation) {
        // Only the documentation's value string is used, so documentation must be non-null.
        this(documentation.getValue());
    }

    /**
     * Creates a new DocumentationTextField
     */
    public DocumentationTextField(String text) {
        init();
        setText(text);
    }

    public String getText() {
        return textField.getText();
    }

    public JTextField getTextField() {
        return textField;
    }
    
    public void setEnabled(boolean enabled) {
        textField.setEnabled(enabled);
        button.setEnabled(enabled);
    }

    public void setText(String text) {
        textField.setText(text);
    }

    private void init() {
        try {
            button.setText(resourceBundle.getResourceString("BUTTON_TEXT_DOT_DOT_DOT"));
            button.setToolTipText(resourceBundle.getResourceString("TOOLTIP_SHOW_DOCUMENTATION_WINDOW"));
            ComponentUtils.setFontPlain(button);
            setLayout(thisBorderLayout);
            // Preferred and maximum sizes pin the button at BUTTON_WIDTH by 21 pixels, and
            // BorderLayout.CENTER gives the text field all remaining width.
            button.setPreferredSize(new Dimension(BUTTON_WIDTH, 21));
            button.setMaximumSize(new Dimension(BUTTON_WIDTH, 21));
            add(textField, BorderLayout.CENTER);
            add(button, BorderLayout.EAST);
            button.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        showDocumentationDialog();
                    }
                }
            );
        } catch (Exception ex) {
            // A setup failure is logged rather than thrown, so construction still completes with
            // whatever was built.
            logger.error("Exception Generating " + getClass().getName(), ex);
        }
    }

    private void showDocumentationDialog() {
        if (editorDialog == null) {
            // The dialog's owner is chosen by the window type so it stays attached to the
            // enclosing frame or dialog.
            Window window = ComponentUtils.getMainWindow(this);
            if (window == null) {
                editorDialog = new XHTMLEditorDialog(new JFrame());
            } else if (window instanceof JDialog) {
                editorDialog = new XHTMLEditorDialog((JDialog)window);
            } else if (window instanceof JFrame) {
                editorDialog = new XHTMLEditorDialog((JFrame)window);
            }
            editorDialog.setTitle(resourceBundle.getResourceString("DIALOG_TITLE_DOCUMENTATION"));
        } 
        
        // The dialog is reloaded from the field on every press, so text typed directly into the
        // field since the last edit appears in the editor.
        editorDialog.setText(textField.getText());
        String value = editorDialog.showDialog();
        // A null result leaves the field's text unchanged.
        if (value != null) {
            setText(value);
        } 
    } 
}
