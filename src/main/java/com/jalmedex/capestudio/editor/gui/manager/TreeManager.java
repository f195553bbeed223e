/*
 * Holds one current Tree; updateTree refreshes it, and setCurrentTree replaces it.
 */
package com.jalmedex.capestudio.editor.gui.manager;

import com.jalmedex.capestudio.common.gui.tree.Tree;

/**
 * Holds the editor's tree.
 */
public interface TreeManager {
    Tree getCurrentTree();
    void setCurrentTree(Tree tree);
    void updateTree();
}
