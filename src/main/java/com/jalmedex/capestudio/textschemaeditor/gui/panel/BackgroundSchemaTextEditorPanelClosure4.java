/*
 * Forwards every mouse click it receives to the panel's resultTableMouseClicked method, passing
 * the event unchanged, so click handling lives in the panel that owns this adapter.
 */
package com.jalmedex.capestudio.textschemaeditor.gui.panel;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
             * The mouse listener for the result table.
             */
class BackgroundSchemaTextEditorPanelClosure4 extends MouseAdapter {

    private final BackgroundSchemaTextEditorPanel panel;

    BackgroundSchemaTextEditorPanelClosure4(BackgroundSchemaTextEditorPanel panel) {
        this.panel = panel;
    }

    public void mouseClicked(MouseEvent e) {
        panel.resultTableMouseClicked(e);
    }
}
