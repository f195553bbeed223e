package com.jalmedex.capestudio.common.gui.widget;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.Test;

/** The common list and tree as their callers drive them. Needs a display (Xvfb). */
class WidgetsTest {

    @Test
    void aListIsEmptyAgainOnceItsRowsAreRemoved() {
        CC_List list = new CC_List();
        list.Init();
        list.AddRow("a");
        list.AddRow("b");
        list.RemoveElement("a");
        list.RemoveElement(0);
        assertTrue(list.IsEmpty());
    }

    @Test
    void anItemOfTheSecondTreePopupIsReportedByItsOwnIndex() throws Exception {
        List chosen = new ArrayList();
        SwingUtilities.invokeAndWait(() -> {
            CC_Tree tree = new CC_Tree() {
                public void OnTreePopupMenuSelected(int itemIndex, TreePath curPath, CC_Node selectedNode) { chosen.add(itemIndex); }
                public void OnTreeNodeSelected(TreePath p, CC_Node n, TreePath[] all) {}
                public void OnTreeNodeDoubleClick(TreePath p, CC_Node n, TreePath[] all) {}
                public void OnTreeNodeSingleClick(TreePath p, CC_Node n, TreePath[] all) {}
                public void OnClearSelection() {}
                public boolean OnBeforePopupMenuAppears(JPopupMenu menu) { return true; }
                public void OnDragAndDropObjectAdded(CC_Node d, TreePath dp, CC_Node c, TreePath cp) {}
                public void dragGestureRecognized(DragGestureEvent e) {}
                public void dragEnter(DropTargetDragEvent e) {}
                public void dragOver(DropTargetDragEvent e) {}
                public void dropActionChanged(DropTargetDragEvent e) {}
                public void dragExit(DropTargetEvent e) {}
            };
            tree.Init(false, false, null);
            CC_Node node = tree.AddTreeNode(tree.root, "node", (javax.swing.Icon) null, null, null, false);
            tree.setSelectionPath(new TreePath(node.getPath()));
            tree.AddTreePopupMenuItem("Open");
            tree.AddTreePopupMenuItem2("Edit");
            tree.AddTreePopupMenuItem2("Convert");
            ((JMenuItem) tree.popupMenu2.getComponent(1)).doClick();
        });
        assertEquals(List.of(1), chosen);
    }
}
