/*
 * Attaches one SignificantTextListener to a text component as caret, key, mouse, focus and
 * document listener, and detaches it again from all five. The overloads take either a
 * JTextComponent or an EditTextArea, and each add has a matching remove.
 */
package com.jalmedex.capestudio.editor.gui.util;

import com.jalmedex.capestudio.common.gui.syntax.EditTextArea;
import com.jalmedex.capestudio.editor.gui.event.SignificantTextListener;

import javax.swing.text.JTextComponent;

/**
 *  Utility class for editor objects
 */
public class EditorUtils {

    /**
     * Adding twice registers the controller twice on each list, so each add needs its own remove.
     */
    public static void addTextController(JTextComponent textComponent, SignificantTextListener controller) {
        textComponent.addCaretListener(controller);
        textComponent.addKeyListener(controller);
        textComponent.addMouseListener(controller);
        textComponent.addFocusListener(controller);
        // Registers on the document the component holds now; if the document is later replaced,
        // the controller stays on the old one.
        textComponent.getDocument().addDocumentListener(controller);
    }    
    
    public static void addTextController(EditTextArea textComponent, SignificantTextListener controller) {
        textComponent.addCaretListener(controller);
        textComponent.addKeyListener(controller);
        textComponent.addMouseListener(controller);
        textComponent.addFocusListener(controller);
        textComponent.getDocument().addDocumentListener(controller);
    }
    
    /**
     * Must run while the component still holds the same document, or the document listener is
     * removed from the wrong document.
     */
    public static void removeTextController(JTextComponent textComponent, SignificantTextListener controller) {
        textComponent.removeCaretListener(controller);
        textComponent.removeKeyListener(controller);
        textComponent.removeMouseListener(controller);
        textComponent.removeFocusListener(controller);
        textComponent.getDocument().removeDocumentListener(controller);
    }
    
    /**
     * Same five removals as the JTextComponent version, for EditTextArea components.
     */
    public static void removeTextController(EditTextArea textComponent, SignificantTextListener controller) {
        textComponent.removeCaretListener(controller);
        textComponent.removeKeyListener(controller);
        textComponent.removeMouseListener(controller);
        textComponent.removeFocusListener(controller);
        textComponent.getDocument().removeDocumentListener(controller);
    } 
}
