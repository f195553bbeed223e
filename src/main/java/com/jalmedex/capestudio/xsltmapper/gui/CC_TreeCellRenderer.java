/*
 * Renders each CC_Tree row from its CC_Node. It picks the node's full, medium or small icon from
 * the shared static CC_Tree.zoomLevel, greys out disabled nodes, and applies a highlight style
 * that takes precedence over the selection style.
 */
package com.jalmedex.capestudio.xsltmapper.gui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.tree.DefaultTreeCellRenderer;

class CC_TreeCellRenderer extends DefaultTreeCellRenderer {
    //default text color is a dark blue

    private static final Color defaultTextColor = new Color(0, 0, 130);

    //orange text for highlighted nodes
    private static final Color highlightedTextColor = new Color(255, 170, 0);

    private static Border emptyBorder = BorderFactory.createEmptyBorder(1, 1, 1,
        1);
    private static Border highlightBorder = BorderFactory.createLineBorder(
        Color.darkGray);

    public CC_TreeCellRenderer() {
        super();
    }

    public java.awt.Component getTreeCellRendererComponent(JTree tree,
        Object value, boolean isSelected, boolean expanded, boolean leaf,
        int row, boolean hasFocus) {

        super.getTreeCellRendererComponent(tree, value, isSelected, expanded,
                                           leaf, row, hasFocus);

        // Every value in the tree is expected to be a CC_Node; each icon getter returns the rule
        // variant when boolRule is set.
        CC_Node node = (CC_Node) value;

        // visible icon according to the zoomLevel
        switch (CC_Tree.zoomLevel) {
        // Zoom 1 is full size, 2 medium, 3 small; any other level keeps the icon the default
        // renderer chose.
        case 1:
            setIcon(node.GetIcon());
            break;
        case 2:    
            setIcon(node.GetIcon_medium());
            break;
        case 3:    
            setIcon(node.GetIcon_small());
            break;
        default:                
        }

        setEnabled(node.IsEnabled());

        //use the font of the tree
        setFont( tree.getFont() );

        // Background is painted only for selected or highlighted rows; other rows show the tree
        // behind them.
        setOpaque(isSelected || node.boolHighLighted);

        // Highlight wins over selection: a highlighted row stays orange on white with a dark
        // border even when it is selected.
        if (node.boolHighLighted) {
            setForeground(highlightedTextColor);
            setBackground(Color.white);

            setBorder(highlightBorder);
        } else if(isSelected) {
            setForeground(Color.black);
            setBackground(UIManager.getColor("Menu.selectionBackground"));
            setBorder(emptyBorder);
        } else {
            setForeground(defaultTextColor);
            
            //use the look and feel's tree text background color
            setBackground( UIManager.getColor("Tree.textBackground") );

            setBorder(emptyBorder);
        }

        return this;
    }
}
