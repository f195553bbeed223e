package com.jalmedex.capestudio.editor.gui.manager.impl;

import com.jalmedex.capestudio.common.gui.tree.Tree;
import com.jalmedex.capestudio.editor.gui.manager.InstanceManager;
import com.jalmedex.capestudio.editor.gui.manager.TreeManager;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

/**
 * Base tree manager: it holds the selected tree and the editor's instance manager, and leaves tree
 * updating to subclasses.
 */
public class BaseTreeManager implements TreeManager
{
    protected static final Logger logger =
            LogControl.getLogger(BaseTreeManager.class);
    protected InstanceManager instanceManager;

    /**
     * This is the currently selected tree.
     */
    private Tree currentTree;

    public BaseTreeManager(InstanceManager instanceManager)
    {
        this.instanceManager = instanceManager;
    }

    /**
     * Gets the currently selected tree.
     *
     * @return The tree that is currently selected.
     */
    public Tree getCurrentTree()
    {
        return (currentTree);
    }

    /**
     * Set the currently selected tree.
     *
     * @param tree The tree that is currently selected.
     */
    public void setCurrentTree(Tree tree)
    {
        // No check is made here, so null clears the selection and getCurrentTree then returns
        // null.
        currentTree = tree;
    }

    /**
     * Updates the current tree. Not implemented in this base class.
     */
    public synchronized void updateTree()
    {
        // Synchronized on this manager, so an overriding update cannot run alongside another
        // updateTree call on the same instance.
        logger.debug("updateTree() not implemented.");
    }
}
