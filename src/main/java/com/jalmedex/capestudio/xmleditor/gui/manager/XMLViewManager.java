package com.jalmedex.capestudio.xmleditor.gui.manager;

import com.jalmedex.capestudio.editor.gui.manager.InstanceManager;
import com.jalmedex.capestudio.editor.gui.manager.impl.BaseViewManager;
import com.jalmedex.capestudio.editor.gui.panel.TextPanel;

/**
 * The XMLViewManager for the XMLEditor.
 */
public class XMLViewManager extends BaseViewManager {
    /**
     * Constructor.
     *
     * @param instanceManager The instance manager for this view manager.
     */
    public XMLViewManager(InstanceManager instanceManager) {
        super(instanceManager);
    }

    /**
     * Returns the current edtior panel.
     *
     * @return The editor panel.
     */
    protected TextPanel getEditorPanel() {

        // Assumes the current panel is a TextPanel; any other panel causes a ClassCastException.
        return (TextPanel) instanceManager.getPanelManager().getCurrentPanel();
    }
}
