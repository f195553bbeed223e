/*
 * Rejects an insertion whose text is null, empty or contains a space, and accepts anything else.
 * Only the inserted piece is checked, never the whole resulting text, and every removal passes.
 */
package com.jalmedex.capestudio.common.gui.validator;

public class URIValidator implements TextValidator {

    /**
     * The no-arg constructor sets this to false.
     */
    private boolean letthrough;

    //
    // constructors
    //

    public URIValidator() {
        this(false);
    }

    public URIValidator(boolean letthrough) {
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

        // VerifiablePlainDocument trims inserts, so a typed " " arrives here as empty text and is
        // rejected.
        if (text == null || text.length() == 0) {
            return invalid();
        }

        // spaces are not allowed in a URI
        if (text.indexOf(" ") != -1) {
            return invalid();
        }

        return true;
    }

    private boolean invalid() {
        return false;
    }
}
