/*
 * A fixed-height panel that shows one line of status text in a label. Callers can read and write
 * the text directly, or get the listener from getStatusBarListener and register it with a status
 * source so that each StatusBarEvent replaces the label text. The listener is created at the end
 * of init, so it stays null if an earlier step there throws.
 */
package com.jalmedex.capestudio.common.gui;

import com.jalmedex.capestudio.common.gui.event.StatusBarEvent;
import com.jalmedex.capestudio.common.gui.event.StatusBarListener;
import com.jalmedex.capestudio.common.gui.util.BorderConstants;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class StatusBar extends JPanel {

    private static final Logger logger = LogControl.getLogger(DocumentationTextField.class);

    private BorderLayout thisBorderLayout = new BorderLayout();

    private JLabel textLabel = new JLabel();

    private StatusBarListener listener;


    //
    //
    // Constructors
    //
    //

    public StatusBar() {
        super();
        init();
    }

    public String getText() {
        return textLabel.getText();
    }

    public void setText(String text) {
        textLabel.setText(text);
    }

    //
    //
    // Private methods
    //
    //

    private void init() {
        try {

            this.setLayout(thisBorderLayout);
            this.setBorder(BorderConstants.BEVEL);
            // Setting the minimum, preferred and maximum sizes pins the height at 20 pixels, while
            // the width can stretch up to 32767 wherever the parent layout allows it.
            this.setMaximumSize(new Dimension(32767, 20));
            this.setMinimumSize(new Dimension(0, 20));
            this.setPreferredSize(new Dimension(0, 20));

            this.add(textLabel, BorderLayout.NORTH);

            textLabel.setBorder(BorderConstants.INDENT);

            listener = new StatusBarListener() {
                public void statusChanged(StatusBarEvent e) {
                    // Event text goes through setText, so the label shows it.
                    StatusBar.this.setText(e.getText());
                }
            };
        } catch (Exception ex) {
            logger.error("Exception Generating " + this.getClass().getName(), ex);
        }
    }

    public StatusBarListener getStatusBarListener() {
        return listener;
    }

}
