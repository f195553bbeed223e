/*
 * The no-argument constructor installs a VerifiablePlainDocument backed by an XMLNameValidator,
 * and the other constructors chain to it so the document is in place before setText runs.
 */
package com.jalmedex.capestudio.common.gui;

import com.jalmedex.capestudio.common.gui.validator.VerifiablePlainDocument;
import com.jalmedex.capestudio.common.gui.validator.XMLNameValidator;
import com.jalmedex.capestudio.common.util.Name;

import javax.swing.JTextField;

/**
 * This JTextField enforces XML Name restrictions on the text entered.
 *
 */
public class NameTextField extends JTextField {

    public NameTextField() {
        super();
        setDocument(new VerifiablePlainDocument(new XMLNameValidator()));
    }

    /**
     * name must be non-null; only its value string becomes the initial text.
     */
    public NameTextField(Name name) {
        this(name.getValue());
    }

    public NameTextField(String s) {
        this();
        setText(s);
    }
}
