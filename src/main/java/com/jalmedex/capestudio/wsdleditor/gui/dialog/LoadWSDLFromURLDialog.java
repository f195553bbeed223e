package com.jalmedex.capestudio.wsdleditor.gui.dialog;

import com.jalmedex.capestudio.common.gui.dialog.LoadURLDialog;
import com.jalmedex.capestudio.common.gui.event.WindowCloseAndExit;
import com.jalmedex.capestudio.common.gui.util.UIManagerProperties;
import com.jalmedex.capestudio.wsdleditor.gui.util.WSDLEditorResourceBundle;

import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * Dialog to load a WSDL from a User-supplied URL.
 */
public class LoadWSDLFromURLDialog extends LoadURLDialog
{
    /**
     * Creates a new LoadWSDLFromURLDialog from the supplied parent frame.
     */
    public LoadWSDLFromURLDialog(JFrame f)
    {
        super(f);
    }

    /**
     * Creates a new LoadWSDLFromURLDialog from the supplied parent dialog.
     */
    public LoadWSDLFromURLDialog(JDialog d)
    {
        super(d);
    }

    /**
     * Initialize resources such as title, strings, etc...
     */
    protected void initResources()
    {
        resourceBundle = WSDLEditorResourceBundle.getHandle();

        setTitle(resourceBundle.getResourceString("LOADURL_TITLE_TEXT"));
        instructions.setText(resourceBundle.getResourceString("LOADURL_INSTRUCTIONS"));
        openLabel.setText(resourceBundle.getResourceString("LOADURL_LABEL_OPEN"));
    }

    /**
     * main method for testing the dialog.
     */
    public static void main(String[] argv)
    {
        // Look-and-feel properties are set up before any component is created so the dialog picks
        // them up.
        UIManagerProperties.init();

        JFrame f = new JFrame();
        LoadWSDLFromURLDialog d = new LoadWSDLFromURLDialog(f);
        d.addWindowListener(new WindowCloseAndExit(d));
        d.showDialog();
    }
}
