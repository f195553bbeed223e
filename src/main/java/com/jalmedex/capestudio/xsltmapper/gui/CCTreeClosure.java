package com.jalmedex.capestudio.xsltmapper.gui;

import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.tree.TreePath;

/**
 * Handles selection and popup menus on mouse release, keeping at most one selected row.
 */
class CCTreeClosure extends MouseAdapter
{
  CCTreeClosure(CC_Tree adaptee)
  {
    this.tree = adaptee;
  }

  public void mouseReleased(MouseEvent e) {

    //retrieve the selected row (left-click) via the row-number,
    //set the maximum number of selected rows to ONE
    int button = e.getModifiers();
    int clickCount = e.getClickCount();

    int x = e.getX();
    int y = e.getY();
    // A click outside any row clears the selection and the detail view.
    if (tree.getRowForLocation(x, y) == -1) {
        //nothing is selected
        tree.selectionModel.clearSelection();

        //and clear the detail attribute list
        tree.OnClearSelection();
        return;
    }

    TreePath curPath = tree.getPathForLocation(x, y);

    // Matches the modifiers exactly, so a click with any extra modifier key set falls through and
    // is ignored.
    switch (button) {
      case InputEvent.BUTTON1_MASK: // Left-click... call event
        //clear all selections
        tree.selectionModel.clearSelection();
        //re-select the current row, to avoid moving the mouse by 
        //just ONE PIXEL which can unselected the selected row.
        tree.selectionModel.addSelectionPath(curPath);

        // Double-click handling only on the left button, after the single selection is set.
        if (clickCount == 2)
        {
          tree.OnTreeNodeDoubleClick(curPath, (CC_Node) curPath.getLastPathComponent(),
              tree.selectionModel.getSelectionPaths());
        }

        break;

      case InputEvent.BUTTON2_MASK: // middle-click?
        break;

      case InputEvent.BUTTON3_MASK: // Right-click... call menu
        //use the current selection of tree.
        //IF no selection, then no popup is displayed at all (just bail out)


        //first clear all selections
        tree.selectionModel.clearSelection();
        //re-select the current row, to avoid moving the mouse by
        //just one pixel.
        tree.selectionModel.addSelectionPath(curPath);
        TreePath selPath = null;
        try {
          selPath = tree.selectionModel.getSelectionPath();
        }
        catch (Exception nosel) {
        }

        //only bring up menu if a node is selected
        if (selPath == null)
          return;

        //nodes of location type 13 get the second popup menu
        CC_Node selectedNode = (CC_Node) selPath.getLastPathComponent();
        // Reads location without a null check; a node with no location throws here.
        if (selectedNode.location.getType() == 13) {
            if (tree.OnBeforePopupMenuAppears(tree.popupMenu2))
            tree.popupMenu2.show( (JComponent) e.getSource(), e.getX(), e.getY());
        } else {
            if (tree.OnBeforePopupMenuAppears(tree.popupMenu))
            tree.popupMenu.show( (JComponent) e.getSource(), e.getX(), e.getY());
        }
        break;
    }

  }

  private final CC_Tree tree;
}
