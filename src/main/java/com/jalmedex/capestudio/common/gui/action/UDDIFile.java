package com.jalmedex.capestudio.common.gui.action;

/**
 * <p>Title: UDDIFile</p>
 * <p>Description: Interface implemented by handlers for making
 * updates to a file, for use with the FileActions class.</p>
 */
public interface UDDIFile
    extends File
{
    /**
     * Load a file from a UDDI repository.
     */
    public void loadFromUDDI();
}
