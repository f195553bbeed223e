package com.jalmedex.capestudio.editor.gui.event;

import com.jalmedex.capestudio.editor.gui.manager.InstanceManager;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Shows the panel of the node selected in the editor's tree.
 */
public class TreeSelectionListener implements javax.swing.event.TreeSelectionListener {

    protected InstanceManager instanceManager;

    public TreeSelectionListener(InstanceManager instanceManager) {
        this.instanceManager = instanceManager;
    }

    public void valueChanged(TreeSelectionEvent event) {
        updateValue(event);
    }

    /**
     * An empty selection leaves the panel as it is.
     */
    protected void updateValue(TreeSelectionEvent event) {
        // The event argument is not read; the node comes from the tree manager's current tree.
        Object node = instanceManager.getTreeManager().getCurrentTree().getLastSelectedPathComponent();
        // instanceof is false for null, so an empty selection, or a node of another kind, changes
        // nothing.
        if (node instanceof DefaultMutableTreeNode) {
            instanceManager.getPanelManager().setCurrentPanel(((DefaultMutableTreeNode) node).getUserObject());
        }
    }
}
