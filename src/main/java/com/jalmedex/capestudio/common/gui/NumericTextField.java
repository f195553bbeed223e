/*
 * The no-argument constructor installs a VerifiablePlainDocument backed by a NumericValidator, and
 * the other constructors chain to it before setting text.
 */
package com.jalmedex.capestudio.common.gui;

import com.jalmedex.capestudio.common.gui.validator.NumericValidator;
import com.jalmedex.capestudio.common.gui.validator.VerifiablePlainDocument;

import javax.swing.JTextField;

/**
 * This JTextField enforces numeric restrictions on the text entered.
 *
 */
public class NumericTextField extends JTextField {

    public NumericTextField() {
        super();
        setDocument(new VerifiablePlainDocument(new NumericValidator()));
    }

    /**
     * i must be non-null; its decimal string becomes the initial text.
     */
    public NumericTextField(Integer i) {
        this(i.toString());
    }

    public NumericTextField(String s) {
        this();
        setText(s);
    }
}
