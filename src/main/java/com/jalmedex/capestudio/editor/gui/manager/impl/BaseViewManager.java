package com.jalmedex.capestudio.editor.gui.manager.impl;

import com.jalmedex.capestudio.editor.gui.manager.InstanceManager;
import com.jalmedex.capestudio.editor.gui.manager.ViewManager;
import com.jalmedex.capestudio.editor.gui.panel.TextPanel;
import com.jalmedex.capestudio.editor.gui.panel.TreePanel;
import com.jalmedex.capestudio.editor.gui.panel.XMLEditorPanel;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * The main view panel of the editor. It shows either the text view or,
 * if one is provided, the tree view.
 */
public class BaseViewManager extends JPanel  implements ViewManager {

    protected static final Logger  logger = LogControl.getLogger(BaseUndoManager.class);
    protected InstanceManager      instanceManager;

    private JPanel          contentPanel = new JPanel();
    private BorderLayout    thisBorderLayout    = new BorderLayout();
    private BorderLayout    contentBorderLayout = new BorderLayout();

    protected TextPanel     textPanel;
    protected TreePanel     treePanel;

    /**
     * Values for currentPanel. It stays 0 if setCurrentView is only ever given a panel that is
     * neither view.
     */
    protected static final int TEXT = 1;
    protected static final int TREE = 2;

    /**
     * This indicates which view is the current focus, either tree or text view
     */
    protected int currentPanel;


    public BaseViewManager(InstanceManager im) {
        this.instanceManager = im;
        setLayout(thisBorderLayout);
        add(contentPanel, BorderLayout.CENTER);
        contentPanel.setLayout(contentBorderLayout);
        // Both panels come from overridable factory methods called inside the constructor, so
        // overrides run before any subclass fields are initialised.
        textPanel = getEditorPanel();
        treePanel = getTreePanel();

        // With no tree panel the text view is the starting view; otherwise the tree view is shown
        // first.
        if (treePanel == null) {
            // The cast requires the text panel to be a JPanel; any other implementation throws a
            // ClassCastException here.
            setCurrentView((JPanel) textPanel);
        } else {
            setCurrentView(treePanel);
        }
    }

    public TextPanel getTextView() {
        return textPanel;
    }

    public TreePanel getTreeView() {
        return treePanel;
    }

    /**
     * This returns true if the current view is the text view else returns false
     *
     * @return True if the text view, false tree view
     */
    public boolean isTextView() {
        return  ((currentPanel == TEXT) ?  true : false);
    }

    /**
     * This returns true if the current view is the tree view else returns false
     *
     * @return True if the tree view, false text view
     */
    public boolean isTreeView() {
        return  ((currentPanel == TREE) ?  true : false);
    }


    /**
     * This sets the current view. Only allows for predetermined Panels
     *
     * @param panel The panel to show
     */
    public void setCurrentView(JPanel panel) {
        // The content is hidden while its child is swapped and then shown again, so the new child
        // is laid out when it becomes visible.
        contentPanel.setVisible(false);
        contentPanel.removeAll();

        // Any panel other than the two views leaves contentPanel empty and currentPanel unchanged.
        if (textPanel != null && textPanel.equals(panel)) {
            contentPanel.add((JPanel)textPanel, BorderLayout.CENTER);
            currentPanel = TEXT;
        }
        else if (treePanel != null && treePanel.equals(panel)) {
            contentPanel.add(treePanel, BorderLayout.CENTER);
            currentPanel = TREE;
        }

        contentPanel.setVisible(true);
    }

    /**
     * This method allows you to implement your own text Panel to be used as a
     * view panel. The Editor Panel Class needs to implement the TextView Interface.
     *
     * @return The editor panel
     */
    protected TextPanel getEditorPanel() {
        return(new XMLEditorPanel(instanceManager));
    }


    /**
     * This method allows you to implement your own Tree Panel to be used as
     * tree view. The tree panel needs to implement the TreeView Interface.
     *
     * @return The tree panel, or null when there is no tree view.
     */
    protected TreePanel getTreePanel() {
        return ( null );
    }

}
