package com.jalmedex.tools;

import javax.swing.JTextArea;
import javax.swing.UIManager;

/**
 * A read-only label whose text wraps at word boundaries over as many lines as it needs.
 */
public class MultiLineLabel extends JTextArea {

    public MultiLineLabel(String text) {
        super(text);
        setEditable(false);
        setFocusable(false);
        setLineWrap(true);
        setWrapStyleWord(true);
        // Transparent and borderless so the wrapped text sits on the parent's background like an
        // ordinary label.
        setOpaque(false);
        setBorder(null);
        // Uses the look-and-feel label font rather than the text-area font, so it matches plain
        // labels.
        setFont(UIManager.getFont("Label.font"));
    }
}
