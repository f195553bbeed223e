/*
 * Extends the Swing tree with selection by user object, listings of all nodes, and recursive
 * expansion and collapse. Lookups walk the model from its root in pre-order through
 * DefaultMutableTreeNode children, and nodes of other types are skipped along with their subtrees.
 * Selection helpers convert between TreePaths, nodes and user objects, and can order a multiple
 * selection by tree position with TreePathComparator. Apart from what JTree already holds, no
 * state is kept, so each lookup rescans the current model.
 */
package com.jalmedex.capestudio.common.gui.tree;

import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public class Tree extends JTree {

  private final static Logger logger = LogControl.getLogger(Tree.class);

  /**
   * Named values for the boolean sort flag: with getSelectedNodes, true orders by tree position
   * and false keeps the order from getSelectionPaths.
   */
  public static final boolean TREE_PATH_SORT = true;
  public static final boolean TREE_SELECTION_SORT = false;

  /*****************************************************************************************************
   ****************************************[ CONSTRUCTORS ]*********************************************
   ****************************************************************************************************/
  public Tree() {
    super();
  }

  public Tree(TreeModel treeModel) {
    super(treeModel);
  }

  /*****************************************************************************************************
   ***************************************[ SELECTED OBJECT ]*******************************************
   ****************************************************************************************************/

  /**
   * Tree scheme:
   *    /-- A
   * O-+-- B
   *    \-- C
   * Given the above tree, returns A if A is selected, B for B, C for C etc.
   * @return the user object of the selected item (or null if no selected item)
   */
  public Object getSelectedObject() {
    Object obj = null;
    // Only the first selection path is considered. A selected node that is not a
    // DefaultMutableTreeNode yields null, the same as no selection.
    Object node = getSelectedNode();
    if (node != null && node instanceof DefaultMutableTreeNode) {
      obj = ((DefaultMutableTreeNode) node).getUserObject();
    }
    return obj;
  }

  public List getSelectedObjects() {
    return getSelectedObjects(false);
  }

  /**
   * Selected nodes that are not DefaultMutableTreeNodes are dropped, so the list can be shorter
   * than the selection.
   */
  public List getSelectedObjects(boolean sort) {
    List list = new ArrayList();
    Iterator iter = getSelectedNodes(sort).iterator();
    Object obj = null;
    while (iter.hasNext()) {
      obj = iter.next();
      if (obj != null && obj instanceof DefaultMutableTreeNode) {
        list.add(((DefaultMutableTreeNode) obj).getUserObject());
      }
    }
    return list;
  }

  /**
   * Scans the Tree for the Object and, if found, set it to the selected node in the Tree.
   * This method scans all the nodes in the tree, gets their user object, then
   * a '==' comparison is done on them. If found, the node is set as the selected value.
   *
   * @param userObject userObject to be selected from the tree.
   */
  public void selectUserObject(Object userObject) {
    TreePath path = getPathFromUserObject(userObject);
    if (logger.isDebugEnabled()) {
      logger.debug("found path " + path + " for user object: " + userObject);
    }
    // When the object is not found, the current selection is left unchanged.
    if (path != null) setSelectionPath(path);
  }

  public void selectUserObjects(List userObjects) {
    if (userObjects == null) return;
    int size = userObjects.size();
    TreePath[] paths = new TreePath[size];
    TreePath path = null;
    for (int i=0; i<size; i++) {
      // Entry i of the array matches element i of the list; an object that is not in the tree
      // gives a null entry.
      paths[i] = getPathFromUserObject(userObjects.get(i));
    }
    setSelectionPaths(paths);
  }

  public TreePath getPathFromUserObject(Object userObject) {
    DefaultMutableTreeNode node = getNodeFromUserObject(userObject);
    if (node == null) return null;
    // The node was found by walking this tree's model, so its root-to-node path is a valid path in
    // this tree.
    return new TreePath(node.getPath());
  }

  public DefaultMutableTreeNode getNodeFromUserObject(Object userObject) {
    // Each call rescans the whole tree. If the same object sits in several nodes, the first one in
    // pre-order wins.
    List allTreeNodes = getFlattenedNodes();
    Iterator i = allTreeNodes.iterator();
    while (i.hasNext()) {
      DefaultMutableTreeNode node = (DefaultMutableTreeNode)i.next();
      if (logger.isDebugEnabled()) {
        logger.debug(node.getUserObject() + " equals? " + userObject + " : " + (node.getUserObject() == userObject));
      }
      // Matching uses identity, so an equal but distinct object is not found.
      if (node.getUserObject() == userObject) {
        return node;
      }
    }
    if (logger.isDebugEnabled()) {
      logger.debug("Could not find node for user object: " + userObject);
    }
    return null;//couldn't find the userObject
  }

  /*****************************************************************************************************
   ********************************************[ GETTERS ]**********************************************
   ****************************************************************************************************/

  /**
   * Gets a collection of the names of all nodes inside the tree, starting with the root.
   *
   * @return a list (Strings) containing the names of all nodes in the tree
   */

  public Collection getNodeNames() {
    // Names come in pre-order with the root first, and duplicates are kept. The list is empty when
    // the root is not a DefaultMutableTreeNode.
    List nodeNames = new ArrayList();
    if (getModel().getRoot() instanceof DefaultMutableTreeNode) {
      nodeNames.add(((DefaultMutableTreeNode) getModel().getRoot()).toString());
      addToNodeNames(nodeNames, (DefaultMutableTreeNode) getModel().getRoot());
    }

    return nodeNames;
  }

  public List getFlattenedNodes() {
    List flatList = new ArrayList();
    if (getModel().getRoot() instanceof DefaultMutableTreeNode) {
      // With root O, children A and B, and A's child A1, the list is [O, A, A1, B].
      flatList.add(getModel().getRoot());
      addToFlattenedNodes(flatList, (DefaultMutableTreeNode) getModel().getRoot());
    }

    return flatList;
  }

  public void setSelectedRow(Point p) {
    setSelectedRow(p.x, p.y);
  }

  public void setSelectedRow(int x, int y) {
    // The coordinates are in the tree component's own space and are resolved to whichever row lies
    // under them.
    setSelectionRow(getRowForLocation(x, y));
  }

  /*****************************************************************************************************
   ******************************************[ EXPAND / COLLAPSE ]**************************************
   ****************************************************************************************************/
  public void expandAll() {
    // The tree is hidden while the paths expand and shown again afterwards, so intermediate states
    // are not displayed.
    setVisible(false);
    expandNode(getModel().getRoot());
    setVisible(true);
  }

  public void expandNode(Object o) {
    // A null argument can arrive from an empty model or, through expandCurrentNode, when nothing
    // is selected.
    if (o == null) return;
    if (o instanceof DefaultMutableTreeNode) {
      expandPath(new TreePath(((DefaultMutableTreeNode) o).getPath()));
    }
    // Children are read through the model. Only DefaultMutableTreeNode children are expanded, and
    // only non-leaf children are descended into.
    for (int i = 0; i < getModel().getChildCount(o); i++) {
      Object child = getModel().getChild(o, i);
      if (child instanceof DefaultMutableTreeNode) {
        DefaultMutableTreeNode camel = (DefaultMutableTreeNode) child;
        expandPath(new TreePath(camel.getPath()));
        if (!camel.isLeaf()) expandNode(camel);
      }
    }
  }

  /**
   * Only this node's path is collapsed; nothing is done to its descendants.
   */
  public void collapseNode(Object o) {
    if (o instanceof DefaultMutableTreeNode) {
      DefaultMutableTreeNode camel = (DefaultMutableTreeNode) o;
      collapsePath(new TreePath(camel.getPath()));
    }
  }

  public Object getSelectedNode() {
    TreePath path = getSelectionPath();
    if (path == null) return null;
    return path.getLastPathComponent();
  }

  public List getSelectedNodes() {
    return getSelectedNodes(false);
  }

  public List getSelectedNodes(boolean sort) {
    List outputList = new ArrayList();
    // getSelectionPaths returns null when nothing is selected, which produces an empty list.
    TreePath[] paths = getSelectionPaths();
    if (paths == null) return outputList;
    if (sort) {
      // A new comparator is built on each call, so its breadth-first snapshot matches the tree as
      // it is now.
      TreePathComparator comp = new TreePathComparator(this);
      Arrays.sort(paths, comp);
    }
    for (int i=0; i<paths.length; i++) {
      outputList.add(paths[i].getLastPathComponent());
    }
    return outputList;
  }

  /**
   * Callback for expanding the currently selected node in the tree
   */
  public void expandCurrentNode() {
    setVisible(false);
    expandNode(getSelectedNode());
    setVisible(true);
  }

  /**
   * Small helper method for collapsing the current selected node in the tree
   */
  public void collapseCurrentNode() {
    if (getSelectedNode() instanceof DefaultMutableTreeNode) {
      DefaultMutableTreeNode camel = (DefaultMutableTreeNode) getSelectedNode();
      collapsePath(new TreePath(camel.getPath()));
    }
  }

  /*****************************************************************************************************
   ******************************************[ UTILS ]**************************************************
   ****************************************************************************************************/
  private void addToFlattenedNodes(List r, DefaultMutableTreeNode parent) {
    // Recursion depth equals the depth of the tree below the parent.
    for (int i = 0; i < getModel().getChildCount(parent); i++) {
      Object child = getModel().getChild(parent, i);
      if (child instanceof DefaultMutableTreeNode) {
        DefaultMutableTreeNode camel = (DefaultMutableTreeNode) child;
        r.add(camel);
        if (!camel.isLeaf()) addToFlattenedNodes(r, camel);
      }
    }
  }

  private void addToNodeNames(List r, DefaultMutableTreeNode parent) {
    for (int i = 0; i < getModel().getChildCount(parent); i++) {
      Object child = getModel().getChild(parent, i);
      if (child instanceof DefaultMutableTreeNode) {
        DefaultMutableTreeNode camel = (DefaultMutableTreeNode) child;
        r.add(camel.toString());
        if (!camel.isLeaf()) addToNodeNames(r, camel);
      }
    }
  }

}
