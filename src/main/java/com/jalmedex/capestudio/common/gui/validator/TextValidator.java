package com.jalmedex.capestudio.common.gui.validator;

/**
 * Decides whether an edit to a VerifiablePlainDocument is allowed; false marks it invalid.
 */
public interface TextValidator {

    /**
     * method called by VerifiablePlainDocument when inserting text
     */
    public boolean validateInsert(int offset, String insert);

    /**
     * method called by VerifiablePlainDocument when inserting text
     */
    public boolean validateInsert(int offset, String insert, String content);

    /**
     * method called by VerifiablePlainDocument when removing text
     */
    public boolean validateRemove(int offset, int numChars);

    /**
     * method called by VerifiablePlainDocument when removing text
     */
    public boolean validateRemove(int offset, int numChars, String content);

    /**
     * Allow invalid edits to go through after firing the corresponding event.
     */
    public boolean isLetThrough();

    /**
     * Allow invalid edits to go through after firing the corresponding event.
     */
    public void setLetThrough(boolean letthrough);
}
