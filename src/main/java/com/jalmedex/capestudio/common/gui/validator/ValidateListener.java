package com.jalmedex.capestudio.common.gui.validator;

import java.util.EventListener;

/**
 * interface used by VerifiablePlainDocument to notify listeners that
 * an invalid edit has occured.
 */
public interface ValidateListener extends EventListener {

    /**
     * Called after the document has already applied or dropped the edit, depending on the
     * validator's let-through setting.
     */
    public void invalidInsert(ValidateEvent event);

    public void invalidRemove(ValidateEvent event);
}
