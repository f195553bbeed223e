package com.jalmedex.capestudio.textschemaeditor.gui.panel;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Clears the status bar text when the focus is lost.
 *
 */
class BackgroundSchemaTextEditorPanelClosure3 extends FocusAdapter {

    private final BackgroundSchemaTextEditorPanel panel;

    /**
     * Keeps the owning panel so its instance manager's status bar can be reached when focus is
     * lost.
     */
    BackgroundSchemaTextEditorPanelClosure3(BackgroundSchemaTextEditorPanel panel) {
        this.panel = panel;
    }

    public void focusLost(FocusEvent e) {
        // The status bar may be absent, so it is only cleared when one exists.
        if (panel.instanceManager.getStatusBar() != null) {
            panel.instanceManager.getStatusBar().setText("");
        }
    } //end method focusLost(FocusEvent)

}
