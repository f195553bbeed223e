package com.jalmedex.capestudio.textschemaeditor.gui.tree;

import com.jalmedex.capestudio.editor.gui.manager.InstanceManager;

import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * MouseListener to popup the schema tree's popup menu.
 */
public class SchemaTreePopupListener extends MouseAdapter {

  private InstanceManager instanceManager;
  private SchemaTreePopupMenu popupMenu;

  /**
   * Constructs a new SchemaTreePopupListener for the given Schema Tree.
   * 
   * @param manager The instance manager for this tree.
   */
  public SchemaTreePopupListener(InstanceManager manager) {
    this.instanceManager = manager;
    this.popupMenu = new SchemaTreePopupMenu(manager);
  }

  /**
   * Allow popup's to be shown if necessary.
   * 
   * @param e The mouse event that has occurred.
   */
  public void mousePressed(MouseEvent e) {
    // Exact equality means a right press with any modifier key held does not move the selection
    // first.
    if (e.getModifiers() == InputEvent.BUTTON3_MASK)
      instanceManager.getTreeManager().getCurrentTree().setSelectedRow(e.getPoint());
    // Checked on both press and release because the popup trigger fires on different events on
    // different platforms.
    maybeShowPopup(e);
  }

  /**
   * Allow popup's to be shown if necessary.
   * 
   * @param e The mouse event that has occurred.
   */
  public void mouseReleased(MouseEvent e) {
    maybeShowPopup(e);
  }

  /**
   * Show popup if necessary. The actions are evaluated according to the objects
   * contained in the selected node.
   * 
   * @param e The mouse event that has occurred.
   */
  private void maybeShowPopup(MouseEvent e) {
    if (e.isPopupTrigger()) {

      // Relies on the right press having already updated the selection, so the menu matches the
      // row under the cursor.
      Object userObj = instanceManager.getTreeManager().getCurrentTree().getSelectedObject();
      popupMenu.show(userObj, e.getComponent(), e.getX(), e.getY());
    }
  }
}
