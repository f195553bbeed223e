package com.jalmedex.capestudio.editor.gui.manager;

import javax.swing.JPanel;

/**
 * Shows the panel for the selected object.
 */
public interface PanelManager {
    JPanel getCurrentPanel();
    void ignoreChanges(boolean value);
    void setCurrentPanel(Object obj);
}
