package com.jalmedex.capestudio.uddibrowser.gui;

/**
 * An editable column of text that describes the name and value pair.
 */
public class CC_EditableDescription extends CC_Description {

    public CC_EditableDescription() {
        // The description text area, defined in CC_Description, is made editable so the user can
        // type the value.
        descJTextArea.setEditable(true);
    }

    public CC_EditableDescription(String name, String value){
        super(name, value);
        // Editability is set after the super call, because the parent constructor sets up the text
        // area.
        descJTextArea.setEditable(true);
    }

    // For testing purposes only.
    public static void main(String[] args) {
        String OPENER_FRAME_NAME = "Acme Description";

        CC_EditableDescription opener = new CC_EditableDescription("Name:", "Acme Widgets");
        ComponentHelper.createMainFrame(OPENER_FRAME_NAME, 200, 200, opener).show();
    }

} // CC_EditableDescription
