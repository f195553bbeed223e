/*
 * Owns a text view and a tree view; setCurrentView takes either panel as a JPanel, and the two is
 * methods report which one shows.
 */
package com.jalmedex.capestudio.editor.gui.manager;

import com.jalmedex.capestudio.editor.gui.panel.TextPanel;
import com.jalmedex.capestudio.editor.gui.panel.TreePanel;

import javax.swing.JPanel;

/**
 * Switches between the text and tree views.
 */
public interface ViewManager {
    TextPanel getTextView();
    TreePanel getTreeView();
    boolean isTextView();
    boolean isTreeView();
    void setCurrentView(JPanel panel);
}
