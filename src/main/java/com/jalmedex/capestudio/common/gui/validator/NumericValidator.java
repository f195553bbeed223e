/*
 * Accepts an insertion only when the inserted text parses as an int on its own. The offset and the
 * current content are ignored, and every removal is accepted.
 */
package com.jalmedex.capestudio.common.gui.validator;

public class NumericValidator implements TextValidator {

    /**
     * The no-arg constructor sets this to false. VerifiablePlainDocument reads it to decide
     * whether a rejected edit is still applied.
     */
    private boolean letthrough;

    //
    // constructors
    //

    public NumericValidator() {
        this(false);
    }

    public NumericValidator(boolean letthrough) {
        setLetThrough(letthrough);
    }

    //
    // implements interface TextValidator
    //

    public boolean isLetThrough() {
        return letthrough;
    }

    public void setLetThrough(boolean letthrough) {
        this.letthrough = letthrough;
    }

    public boolean validateInsert(int offset, String insert) {
        return validEdit(offset, insert);
    }

    public boolean validateInsert(int offset, String insert, String content) {
        return validEdit(offset, insert);
    }

    public boolean validateRemove(int offset, int numChars) {
        return true;
    }

    public boolean validateRemove(int offset, int numChars, String content) {
        return true;
    }

    //
    // Utility methods
    //

    private boolean validEdit(int offset, String text) {
        if (text == null || text.length() == 0) {
            return invalid();
        }

        // Follows Integer parsing rules: "42" and "-7" pass, while "4.2", "abc" or a value beyond
        // int range throw and are rejected.
        try {
            new Integer(text);
            return true;
        } catch (Exception ex) {
            return invalid();
        }
    }

    private boolean invalid() {
        return false;
    }

}
