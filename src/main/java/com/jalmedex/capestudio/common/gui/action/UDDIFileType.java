package com.jalmedex.capestudio.common.gui.action;

/**
 * <p>Title: UDDIFileType</p>
 * <p>Description: Typesafe enumeration class for File actions for
 * supporting a file being loaded from UDDI.</p>
 */
public class UDDIFileType
    extends FileType
{
    /**
     * The load action is stored under this constant in the same map as the FileType actions.
     */
    public static final UDDIFileType LOAD_FROM_UDDI = new UDDIFileType();

    /** Contruction by subclasses only. */
    protected UDDIFileType() {
    }
}
