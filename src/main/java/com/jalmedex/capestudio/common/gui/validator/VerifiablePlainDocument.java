/*
 * Plain-text document that asks an optional TextValidator before each insert and remove. A
 * rejected edit is still applied when the validator's let-through flag is set. Either way,
 * registered ValidateListeners receive a ValidateEvent with the text involved. With no validator,
 * every edit is applied unchanged and no event fires.
 */
package com.jalmedex.capestudio.common.gui.validator;

import com.jalmedex.capestudio.common.util.StringUtils;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import javax.swing.event.EventListenerList;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.GapContent;
import javax.swing.text.PlainDocument;

public class VerifiablePlainDocument extends PlainDocument {

    private static final Logger logger = LogControl.getLogger(VerifiablePlainDocument.class);

    private TextValidator validator;
    /**
     * Holds ValidateListener registrations as class/listener pairs, which is the layout the fire
     * methods walk.
     */
    private EventListenerList listenerList = new EventListenerList();

    public VerifiablePlainDocument() {
        // The cast selects the Content overload, and a null content becomes a new GapContent in
        // the two-argument constructor.
        this((AbstractDocument.Content) null);
    }

    public VerifiablePlainDocument(AbstractDocument.Content content) {
        this(null, content);
    }

    public VerifiablePlainDocument(TextValidator validator) {
        // Uses PlainDocument's default content store.
        this.validator = validator;
    }

    public VerifiablePlainDocument(TextValidator validator, AbstractDocument.Content content) {
        super(content != null ? content : new GapContent());
        this.validator = validator;
    }

    private String getContentString() throws BadLocationException {
        return getText(0, getLength());
    }

    public void insertString(int offs, String str, AttributeSet attributes)
            throws BadLocationException {

        if (str == null) {
            return;
        }

        boolean isValid = true;
        // Both flags start true, so that without a validator the edit is applied and no event
        // fires.
        boolean letThrough = true;

        if (validator != null) {
            if (logger.isDebugEnabled()) {
                logger.debug("Offset : " + offs + " String : [" + str + "]");
            }

            //
            // clean up any bad characters
            //
            StringBuffer buf = new StringBuffer(str);
            if (str.indexOf('\r') != -1) {
                StringUtils.replaceText(buf, "\r", "");
            }
            if (str.indexOf('\n') != -1) {
                StringUtils.replaceText(buf, "\n", "");
            }
            if (str.indexOf('\t') != -1) {
                StringUtils.replaceText(buf, "\t", "");
            }
            // Carriage returns, newlines and tabs are dropped and the ends trimmed, so " 12\n"
            // becomes "12". This cleaned text is what gets validated, inserted and reported.
            str = buf.toString().trim();

            // The content passed here is the text as it was before this insertion.
            isValid = validator.validateInsert(offs, str, getContentString());
            letThrough = validator.isLetThrough();
        }

        // A let-through edit is applied before the event fires, so listeners of the invalid event
        // already see it in the document.
        if (isValid || letThrough) {
            if (logger.isDebugEnabled()) {
                logger.debug("inserting string...");
            }
            super.insertString(offs, str, attributes);
            if (logger.isDebugEnabled()) {
                logger.debug("inserted.");
            }
        }

        if (!isValid) {
            if (logger.isDebugEnabled()) {
                logger.debug("firing invalid insert event...");
            }
            fireInvalidInsertEvent(str);
            if (logger.isDebugEnabled()) {
                logger.debug("fired.");
            }
        }
    }

    public void remove(int offs, int len) throws BadLocationException {
        boolean isValid = true;
        boolean letThrough = true;

        // Removing the whole text skips validation. Clearing the document, as a full replace does,
        // therefore always succeeds, even when the validator would reject empty text.
        if (validator != null && (offs != 0 || len != getLength())) {
            isValid = validator.validateRemove(offs, len, getContentString());
            letThrough = validator.isLetThrough();
        }

        // capture the text before it is removed
        String removed = isValid ? null : getText(offs, len);

        if (isValid || letThrough) {
            super.remove(offs, len);
        }

        if (!isValid) {
            fireInvalidRemoveEvent(removed);
        }
    }

    public void addValidateListener(ValidateListener listener) {
        listenerList.add(ValidateListener.class, listener);
    }

    public void removeValidateListener(ValidateListener listener) {
        listenerList.remove(ValidateListener.class, listener);
    }

    private void fireInvalidInsertEvent(String str) {
        ValidateEvent e = new ValidateEvent(this, ValidateEvent.INSERT, str);
        Object[] listeners = listenerList.getListenerList();

        // Walks the pairs from the end, so the most recently added listener is notified first.
        // Each pair holds the class at the lower index and the listener in the slot after it.
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == ValidateListener.class) {
                ((ValidateListener) listeners[i + 1]).invalidInsert(e);
            }
        }
    }

    private void fireInvalidRemoveEvent(String str) {
        ValidateEvent e = new ValidateEvent(this, ValidateEvent.REMOVE, str);
        Object[] listeners = listenerList.getListenerList();

        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == ValidateListener.class) {
                ((ValidateListener) listeners[i + 1]).invalidRemove(e);
            }
        }
    }
}
