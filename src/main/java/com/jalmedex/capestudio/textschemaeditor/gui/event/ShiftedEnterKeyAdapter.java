/*
 * Inserts the soft carriage return marker into a text component's document at the caret when Enter
 * is typed with Shift held; NewLineCaretListener then keeps the caret off that marker.
 */
package com.jalmedex.capestudio.textschemaeditor.gui.event;

import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.text.JTextComponent;

public class ShiftedEnterKeyAdapter extends KeyAdapter {
    private static final Logger logger = LogControl.getLogger(ShiftedEnterKeyAdapter.class);

    private JTextComponent component;


    public ShiftedEnterKeyAdapter(JTextComponent component) {
        this.component = component;
    }


    /**
     * When SHIFT-<ENTER> is pressed a soft
     * carriage return is inserted at the caret
     */
    @Override
    public void keyTyped(KeyEvent e) {
        // With no component there is no document to insert into.
        if (component == null)
            return;

        /* If SHIFT and <ENTER> add separator */
        if (e.isShiftDown() && e.getKeyChar() == '\n') {
            try {
                // Inserted through the document at the current caret offset with no attributes.
                component.getDocument().insertString(component.getCaretPosition(), "\u00ac", null);
            }
            catch (Exception ex) {
                // A failure such as an invalid offset is logged at debug level only, and the key
                // press is otherwise left alone.
                logger.debug("Adding Newline Character failed : " + ex.getMessage());
            }
        }
    }

}
