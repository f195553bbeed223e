/*
 * Checks edits with XPathUtils.isValidNCName. An insert is judged on the inserted text alone,
 * while a remove is judged on the whole text that would remain. Only the three-argument removal
 * check works; the two-argument one throws.
 */
package com.jalmedex.capestudio.common.gui.validator;

import com.jalmedex.capestudio.common.xpath.XPathUtils;

public class XMLNameValidator implements TextValidator {

    /**
     * The initial true is overwritten by every constructor, and the no-arg constructor sets false.
     */
    private boolean letthrough = true;

    //
    // constructors
    //

    public XMLNameValidator() {
        this(false);
    }

    public XMLNameValidator(boolean letthrough) {
        setLetThrough(letthrough);
    }

    //
    // implements interface TextValidator
    //

    /**
     * @see com.jalmedex.capestudio.common.gui.validator.TextValidator#isLetThrough()
     */
    public boolean isLetThrough() {
        return letthrough;
    }

    /**
     * @see com.jalmedex.capestudio.common.gui.validator.TextValidator#setLetThrough(boolean)
     */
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
        throw new RuntimeException("Use validateRemove(int, int, String)");
    }

    public boolean validateRemove(int offset, int numChars, String content) {

        // Removing nothing is accepted without looking at the content.
        if (numChars == 0) {
            return true;
        }

        String afteredit;

        if (offset == 0) {
            afteredit = content.substring(offset + numChars);
        } else {
            // For example, content "abcd" with offset 1 and 2 chars gives "a" + "d" = "ad", which
            // is then checked as a complete name from offset 0.
            afteredit =
                    content.substring(0, offset) + content.substring(offset + numChars);
        }

        return validEdit(0, afteredit);
    }

    //
    // Utility methods
    //

    private boolean validEdit(int offset, String text) {

        if (text == null || text.trim().length() == 0) {
            return invalid();
        }

        if (text.indexOf("\n") != -1 || text.indexOf("\r") != -1) {
            return invalid();
        }

        // A fragment inserted after the start gets a "_" prefix, which is a legal first name
        // character, so the fragment only has to be valid name content. For example, "1" at offset
        // 0 is checked as "1", but at offset 3 it is checked as "_1".
        if (offset > 0) {
            text = "_" + text;
        }

        if (!XPathUtils.isValidNCName(text)) {
            return invalid();
        }

        return true;
    }

    private boolean invalid() {
        return false;
    }
}
