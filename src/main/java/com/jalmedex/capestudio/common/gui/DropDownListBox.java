/*
 * A JComboBox over a CSComboBoxModel whose combo is editable but whose editor text field is
 * read-only with a white background, so the user picks from the list rather than typing free text.
 * evaluateText applies one typed character to the editor text, asks the model for the index of the
 * resulting string and selects it, then restores the shown text unless Enter or Escape was typed.
 */
package com.jalmedex.capestudio.common.gui;

import com.jalmedex.capestudio.common.gui.model.CSComboBoxModel;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.Color;

import javax.swing.JComboBox;
import javax.swing.JTextField;

public class DropDownListBox extends JComboBox {
    private final static Logger logger = LogControl.getLogger(DropDownListBox.class);
    
    public DropDownListBox() {
        this(new CSComboBoxModel());
    }

    public DropDownListBox(Object[] data) {
        this(new CSComboBoxModel(data));
    }
    
    public DropDownListBox(CSComboBoxModel list) {
        super(list);
        init();        
    }
    
    private void init() {
        try {
            // The combo must be editable for its editor component to be shown; that component is
            // then locked below.
            setEditable(true);
            
            Object editor = getEditor().getEditorComponent();
            
            if (editor instanceof JTextField) {
                ((JTextField)editor).setEditable(false);                 
                ((JTextField)editor).setBackground(Color.white);
            } 
            
        } catch (Exception ex) {
            logger.error("Exception Generating DropDownListBox.", ex);
        }
      
    }
    
    private void evaluateText(char c) {
        try {                    
            if (getEditor().getEditorComponent() instanceof JTextField) {
                JTextField tf = (JTextField)getEditor().getEditorComponent();
                String text = tf.getText(); 
                String tempText = null;

                // Backspace drops the last character (empty text stays empty), Enter and Escape
                // keep the text, and any other character is appended; e.g. "ab" with 'c' gives
                // "abc", with '\b' gives "a".
                if (c == '\b') {
                    if ( text.length() == 0) {
                        tempText = text;
                    } else {
                        tempText = text.substring(0, text.length() - 1);
                    }
                } else if (c == '\n' || c == '\u001b') {
                    tempText = text;
                } else {
                    tempText = text + c;
                }

                // A negative index means no match, and the current selection is then left as it
                // was.
                int index = ((CSComboBoxModel)getModel()).getIndex(tempText);

                debugVariables(tempText, c, index);

                if (index > -1) {
                    setSelectedIndex(index);
                } 
                
                // On Enter or Escape the field shows the selected item's text, and a null
                // selection throws here and is logged below; otherwise the original text is put
                // back, so the candidate string is only used for matching.
                if (c == '\n' || c == '\u001b') {                            
                    tf.setText(getSelectedItem().toString());
                } else {
                    tf.setText(text);
                }                    
            }
        } catch(Exception ex) {
            logger.error("Unable to evaluate text.",  ex);
        }
    }
    
    /**
     * c is an int here, so the character is logged as its numeric code, e.g. 98 for 'b'.
     */
    private void debugVariables(String text, int c, int i) {
        if (logger.isDebugEnabled()) {
            logger.debug("Text : " + text);                     
            logger.debug("Char : " + c );
            logger.debug("Index : " + i);
        }
    }    
}
