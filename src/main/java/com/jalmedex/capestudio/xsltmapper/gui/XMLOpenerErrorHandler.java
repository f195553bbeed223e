package com.jalmedex.capestudio.xsltmapper.gui;

import com.jalmedex.capestudio.common.xml.io.LogErrorHandler;

import java.awt.Component;

import javax.swing.JDialog;
import javax.swing.JFrame;

import org.xml.sax.SAXParseException;

/**
 * Parse error handler for files the mapper opens: logs like LogErrorHandler and tells the user
 * about errors in a message box over the owning window.
 */
public class XMLOpenerErrorHandler extends LogErrorHandler
{
    private final Component owner;

    public XMLOpenerErrorHandler(Component owner, String source) {
        super(source);
        this.owner = owner;
    }

    /**
     * Errors and fatal errors are logged by LogErrorHandler first, and then shown to the user.
     */
    public void error(SAXParseException se) {
        super.error(se);
        show();
    }

    public void fatalError(SAXParseException se) {
        super.fatalError(se);
        show();
    }

    private void show() {
        CC_MsgBox mb;
        // The owner's type picks the CC_MsgBox constructor. Any other component, or null, gets a
        // box with no owner.
        if (owner instanceof JDialog)
            mb = new CC_MsgBox((JDialog) owner);
        else if (owner instanceof JFrame)
            mb = new CC_MsgBox((JFrame) owner);
        else
            mb = new CC_MsgBox();
        // A message box opens for each reported error, so a file with several errors shows several
        // boxes in turn.
        mb.Show(CapeStudioLive.strError, getLastError(), 10);
    }
}
