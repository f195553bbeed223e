package com.jalmedex.capestudio.xmleditor.gui.action;

/**
 * Interface for implementing the XML actions.
 * 
 */
public interface XML {

    /**
     * Validates the current XML document.
     */
    void validate();
}
