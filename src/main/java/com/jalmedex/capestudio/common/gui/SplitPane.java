/*
 * Extends JSplitPane so that every constructor passes the orientation and the optional left and
 * right components to the superclass, then calls init to turn on continuous layout and an 8-pixel
 * divider.
 */
package com.jalmedex.capestudio.common.gui;

import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import javax.swing.JComponent;
import javax.swing.JSplitPane;

/**
 * The base class for all users of a split pane.
 */

public class SplitPane extends JSplitPane {

    private static final Logger logger = LogControl.getLogger(SplitPane.class);

    public SplitPane() {
        // Horizontal is the default orientation, and the null components leave both sides empty
        // until they are set later.
        super(JSplitPane.HORIZONTAL_SPLIT, null, null);
        init();
    }
    
    public SplitPane(int orientation) {
        super(orientation, null, null);
        init();
    }

    public SplitPane(JComponent leftComponent, JComponent rightComponent) {
        super(JSplitPane.HORIZONTAL_SPLIT, leftComponent, rightComponent);
        init();
    }

    public SplitPane(int orientation, JComponent leftComponent, JComponent rightComponent) {
        super(orientation, leftComponent, rightComponent);
        init();
    }

    private void init() {
        try {
            setContinuousLayout(true);
            setDividerSize(8);
        } catch (Exception ex) {
            // A failure is only logged, so the pane keeps Swing's defaults.
            logger.error("Exception Generating " + this.getClass().getName(), ex);
        }
    }
}
