/*
 * Orders TreePaths by the position of their last node in a breadth-first walk of the tree,
 * recorded when the comparator is built. Nodes added after construction, or never in the tree, get
 * index -1 and sort before every recorded node.
 */
package com.jalmedex.capestudio.common.gui.tree;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Orders tree paths by the breadth-first position of their last node in the tree.
 */
public class TreePathComparator implements Comparator {

  /**
   * This is a snapshot of the tree, and each compare runs a linear indexOf over it.
   */
  private List nodes = new ArrayList();

  public TreePathComparator(Tree tree) {
    Object root = tree.getModel().getRoot();
    if (root instanceof DefaultMutableTreeNode) {
      Enumeration en = ((DefaultMutableTreeNode)root).breadthFirstEnumeration();
      while (en.hasMoreElements()) {
        nodes.add(en.nextElement());
      }
    }
  }

  public int compare(Object o, Object o1) {
    // A non-TreePath first argument always compares as smaller, even when the second argument is
    // also not a TreePath.
    if (!(o instanceof TreePath)) return -1;
    if (!(o1 instanceof TreePath)) return 1;
    TreePath p1 = (TreePath)o;
    TreePath p2 = (TreePath)o1;
    // With root O, children A and B, and A's child A1, the list is [O, A, B, A1]. A path ending at
    // B (index 2) therefore sorts before one ending at A1 (index 3).
    int pos1 = nodes.indexOf(p1.getLastPathComponent());
    int pos2 = nodes.indexOf(p2.getLastPathComponent());
    if (pos1 < pos2) return -1;
    if (pos1 > pos2) return 1;
    return 0;
  }
}
