/*
 * Starts read-only; a mouse click makes the field editable, and keyTyped passes each typed
 * character to evaluateText, which makes it read-only again on Enter or Escape.
 */
package com.jalmedex.capestudio.common.gui;

import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTextField;

/**
 * A read-only text field that becomes editable when clicked and read-only again
 * when Enter or Escape is typed.
 *
 */
public class EditableLabel extends JTextField {
    private final static Logger logger = LogControl.getLogger(EditableLabel.class);

    /**
     * Creates a new EditableLabel
     */
    public EditableLabel() {
        this(new String());
    }

    /**
     * Creates a new EditableLabel
     */
    public EditableLabel(String text) {
        super(text);
        init();
    }

    private void init() {
        try {
            setEditable(false);            
            addMouseListener(new MouseAdapter() {
                public void mouseClicked(MouseEvent e) {
                    setEditable();
                }
            });
            addKeyListener(new KeyAdapter() {
                public void keyTyped(KeyEvent e) {
                   evaluateText(e.getKeyChar());
                }
            });
        } catch (Exception ex) {
            logger.error("Exception Generating " + getClass().getName(), ex);
        }
    }

    /**
     * Private no-argument overload, separate from JTextField.setEditable(boolean), that always
     * turns editing on.
     */
    private void setEditable() {
        this.setEditable(true);
    }

    private void evaluateText(char c) {
        // Other characters are left to the text field, and the typed text is kept when Enter or
        // Escape ends editing.
        if (c == '\n' || c == '\u001b') {
            setEditable(false);
        }
    }
}
