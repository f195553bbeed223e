/*
 * Keeps the caret and selection of an editor pane from resting just after a soft carriage return
 * character, the marker that ShiftedEnterKeyAdapter inserts. On every caret update it compares the
 * new position with the position recorded after the previous update. A one-step forward move skips
 * past the marker, and any other landing steps back before it. It detaches itself while it moves
 * the caret, then reattaches and records the final position in lastPos.
 */
package com.jalmedex.capestudio.textschemaeditor.gui.event;

import com.jalmedex.capestudio.common.gui.panel.EditorPane;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

public class NewLineCaretListener implements CaretListener {
    private static final Logger logger = LogControl.getLogger(NewLineCaretListener.class);

    /**
     * Caret position recorded at the end of the previous update, starting at 0; it is what tells a
     * single forward step onto the marker apart from any other arrival.
     */
    private int lastPos;
    private EditorPane editorPane;


    public NewLineCaretListener(EditorPane editorPane) {
        this.editorPane = editorPane;
    }


    /**
     * Moves the caret off a soft carriage return.
     */
    public void caretUpdate(CaretEvent e) {
        updateCaretPosition();
    }


    /**
     * Synchronized so that two overlapping updates cannot interleave the detach, move, reattach
     * and lastPos steps.
     */
    private synchronized void updateCaretPosition() {

        if (logger.isDebugEnabled()) {
            logger.debug("\n\nCaret Position : " + editorPane);
            logger.debug("Last Position : " + lastPos);
            logger.debug("Caret Position : " + editorPane.getCaretPosition());
            logger.debug("Start : " + editorPane.getSelectionStart());
            logger.debug("End : " + editorPane.getSelectionEnd());
            logger.debug("Direction : " + editorPane.getSelectionDirection());
        }
        /* Get Position */
        int caretPos = editorPane.getCaretPosition();

        /* No character precedes position zero */
        if (caretPos == 0) {
            // Recording 0 keeps lastPos current, so a later move from 0 to 1 past a marker at
            // offset 0 counts as a forward step.
            lastPos = caretPos;
            return;
        }

        // The listener is removed before select or setCaretPosition so that those moves do not
        // fire caretUpdate again and recurse.
        editorPane.removeCaretListener(this);

        try {
            /* Get Character */
            String text = editorPane.getText(caretPos - 1, 1);

            // Checks the character just before the caret: with the caret at 5, the character at
            // offset 4 is read.
            if ("\u00ac".equals(text)) {

                /* If the caret moved forward onto the soft return,
                 * skip past it */
                if (lastPos == caretPos - 1) {
                    // With a selection, one end is kept as the anchor and the other becomes the
                    // shifted caret position; getSelectionDirection true is taken as forward.
                    // Example: lastPos 4 and caret 5 with a marker at 4 moves the caret to 6.
                    if (editorPane.getSelectionStart() != editorPane.getSelectionEnd()) {
                        if (editorPane.getSelectionDirection()) { //forward
                            editorPane.select(editorPane.getSelectionEnd(), ++caretPos);
                        }
                        else {
                            editorPane.select(editorPane.getSelectionStart(), ++caretPos);
                        }
                    }
                    else {
                        editorPane.setCaretPosition(++caretPos);
                    }
                }

                /* Otherwise, step back before it */
                else {
                    // Any other arrival steps back: jumping from 10 to 5 with a marker at 4 puts
                    // the caret at 4, before the marker.
                    if (editorPane.getSelectionStart() != editorPane.getSelectionEnd()) {
                        if (editorPane.getSelectionDirection()) { //forward
                            editorPane.select(editorPane.getSelectionEnd(), --caretPos);
                        }
                        else {
                            editorPane.select(editorPane.getSelectionStart(), --caretPos);
                        }
                    }
                    else {
                        editorPane.setCaretPosition(--caretPos);
                    }
                }

            }

        }
        catch (Exception ex) {
            // A failed read or move is only logged; control still reaches the reattach below.
            logger.error("Invalid caretPosition : " + caretPos + " : " + ex.getMessage());
        }

        // Reattached after the try/catch, so the listener is restored whether or not the move
        // failed; lastPos takes the adjusted position.
        editorPane.addCaretListener(this);
        lastPos = caretPos;
    }

}
