package com.jalmedex.capestudio.uddibrowser.gui;

import javax.swing.plaf.basic.BasicComboBoxEditor;

/**
 * Combo box editor whose text can be selected and copied but not changed.
 */
public class CC_CopyableComboBoxEditor extends BasicComboBoxEditor {

    public CC_CopyableComboBoxEditor() {
        super();
        // setEditable(false) on the inner text field blocks typing but still lets the user select
        // and copy its text.
        editor.setEditable(false);
        editor.setFont(ComponentHelper.CC_TEXT_FIELD_FONT);
        editor.setBackground(ComponentHelper.CC_TEXT_FIELD_COLOR);
    }
}
