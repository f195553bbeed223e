package com.jalmedex.tools;

import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Tree renderer for the property nodes of a StaticJTreeView: each node shows its value's text
 * (DefaultMutableTreeNode renders its user object), without the folder and leaf icons.
 */
public class ToolTreeCellRenderer extends DefaultTreeCellRenderer {

    public ToolTreeCellRenderer() {
        // Null icons leave only the text on every node, whether leaf, open or closed.
        setLeafIcon(null);
        setOpenIcon(null);
        setClosedIcon(null);
    }
}
