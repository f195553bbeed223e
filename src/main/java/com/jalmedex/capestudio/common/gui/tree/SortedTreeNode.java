package com.jalmedex.capestudio.common.gui.tree;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

/**
 * A tree node that, when sorting is on, inserts added children in the order
 * of their string form.
 */
public class SortedTreeNode extends DefaultMutableTreeNode {
  private boolean isSorted = true;

  public SortedTreeNode(Object userObj) {
    super(userObj);
  }

  public SortedTreeNode(Object userObj, boolean sort) {
    this(userObj);
    // Set after this(userObj) so it overrides the default of sorting on.
    this.isSorted = sort;
  }

  public void setSorted(boolean isSorted) {
    this.isSorted = isSorted;
  }

  public boolean isSorted() {
    return this.isSorted;
  }

  public void add(MutableTreeNode childNode) {
    if (childNode == null) return;
    //the sort order is taken from the children's toString().
    if (getChildCount() == 0 || !isSorted) {
      super.add(childNode);
    } else {//calc sort order then insert the child in its correct location.
      List children = new ArrayList();
      Enumeration childEn = children();
      TreeNode child = null;
      while (childEn.hasMoreElements()) {
        child = (TreeNode) childEn.nextElement();
        children.add(child.toString());
      }
      String childName = childNode.toString();
      children.add(childName);

      // The new child goes at the first index of its label in the sorted list. For example, adding
      // "b" to ["a","c"] inserts it at 1. If a sibling has the same label, the new child goes
      // before it.
      Collections.sort(children);
      insert(childNode, children.indexOf(childName));
    }
  }
}
