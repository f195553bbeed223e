/*
 * Carries a rejected edit from VerifiablePlainDocument to its listeners: whether it was an insert
 * or a remove, and the text involved.
 */
package com.jalmedex.capestudio.common.gui.validator;

import java.util.EventObject;

public class ValidateEvent extends EventObject {

    public static final int INSERT = 0;
    public static final int REMOVE = 1;

    private int type;
    /**
     * For an insert this is the cleaned-up inserted text; for a remove it is the text that was
     * removed.
     */
    private String editstring;

    public ValidateEvent(Object source, int type, String editString) {
        super(source);
        this.type = type;
        this.editstring = editString;
    }

    public int getType() {
        return type;
    }

    public String getEditString() {
        return editstring;
    }

    public String toString() {
        StringBuffer buf = new StringBuffer();

        buf.append(getClass().getName());

        buf.append(" [type: ");
        // Any type other than INSERT prints as "REMOVE".
        buf.append(getType() == INSERT ? "INSERT" : "REMOVE");

        buf.append(", edit string: ");
        buf.append(editstring);

        buf.append("]");

        return buf.toString();
    }

}
