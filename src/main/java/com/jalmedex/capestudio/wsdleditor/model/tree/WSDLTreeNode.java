package com.jalmedex.capestudio.wsdleditor.model.tree;

import com.jalmedex.capestudio.common.gui.tree.SortedTreeNode;

/**
 * A TreeNode implementation that represents a WSDL element in the tree.
 */
public class WSDLTreeNode extends SortedTreeNode {

  /**
   * Creates a new WSDLTreeNode instance and sets its user object to
   * the specified user object.
   *
   * @param userObject The user object for this tree node
   */
  public WSDLTreeNode(Object userObject) {
    // Whether children are sorted in this case is left to the superclass default.
    super(userObject);
  }

  /**
   * Constructs a WSDLTreeNode instance and sets its user object to
   * the specified user object.  If allowsSorting is true then the
   * children that are added to the node will be sorted.
   */
  public WSDLTreeNode(Object userObject, boolean allowsSorting) {
    // When allowsSorting is false, children keep the order in which they are added.
    super(userObject, allowsSorting);
  }

  /**
   * Returns the user object's toString value, or an empty string if there
   * is no user object.
   *
   * @return a string
   */
  public String toString() {
      // A node with no user object shows as an empty label instead of throwing on toString.
      if(getUserObject() == null) {
        return new String();
      }
      return getUserObject().toString();
  }

}
