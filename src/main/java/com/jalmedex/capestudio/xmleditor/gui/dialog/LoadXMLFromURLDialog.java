package com.jalmedex.capestudio.xmleditor.gui.dialog;

import com.jalmedex.capestudio.common.gui.dialog.LoadURLDialog;
import com.jalmedex.capestudio.xmleditor.gui.resource.XMLEditorResourceBundle;

import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * Dialog that retrieves a XML from a URL and opens the contents in the
 * document editor.
 */
public class LoadXMLFromURLDialog extends LoadURLDialog {

    /**
     * Constructs a new LoadXMLFromURL dialog.
     *
     * @param parent   The parent frame of the dialog.
     */
    public LoadXMLFromURLDialog(JFrame parent) {
        super(parent);
    }

    /**
     * Constructs a new LoadXMLFromURL dialog.
     *
     * @param parent   The parent dialog of the dialog.
     */
    public LoadXMLFromURLDialog(JDialog parent) {
        super(parent);
    }

    /**
     * Initializes the resource properties for this dialog from the global
     * resource file.
     */
    protected void initResources() {
        // The bundle is assigned first because the lines below read from it.
        resourceBundle = XMLEditorResourceBundle.getHandle();
        setTitle(resourceBundle.getResourceString("LOADURL_TITLE_TEXT"));
        // Overrides the generic dialog text with the XMLEditor bundle strings; the base
        // constructor is expected to call this.
        instructions.setText(
            resourceBundle.getResourceString("LOADURL_INSTRUCTIONS")
        );
        openLabel.setText(
            resourceBundle.getResourceString("LOADURL_LABEL_OPEN")
        );
    }
}
