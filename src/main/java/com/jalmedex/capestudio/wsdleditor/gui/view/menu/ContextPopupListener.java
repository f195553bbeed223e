/*
 * Mouse listener that opens the context popup for the tree row under the pointer. A press made
 * with exactly the right button (no other modifier bits) first moves the current tree's selection
 * to the pointer. Both press and release then check for the popup trigger, because platforms
 * differ on which of the two events carries it. The popup is built from whatever object the tree
 * reports as selected at that moment.
 */
package com.jalmedex.capestudio.wsdleditor.gui.view.menu;

import com.jalmedex.capestudio.wsdleditor.gui.manager.InstanceManager;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class ContextPopupListener extends MouseAdapter {

    private InstanceManager	instanceManager;
    private ContextPopupMenu popupMenu;

    public ContextPopupListener(InstanceManager anInstanceManager) {
        super();

		instanceManager = anInstanceManager;
		// One menu is created per listener and reused for every popup; its entries are rebuilt on
		// each show.
		popupMenu = new ContextPopupMenu(instanceManager);
    }

    /*
     * (non-Javadoc)
     *
     * @see java.awt.event.MouseAdapter#mousePressed(java.awt.event.MouseEvent)
     */
    public void mousePressed(MouseEvent event) {
        // A right-button press selects the tree row under the pointer first
        if (event.getModifiers() == MouseEvent.BUTTON3_MASK) {
            (instanceManager.getTreeManager().getCurrentTree()).setSelectedRow(event.getPoint());
        }

        maybeShowPopup(event);
    }

    /*
     * (non-Javadoc)
     *
     * @see java.awt.event.MouseAdapter#mouseReleased(java.awt.event.MouseEvent)
     */
    public void mouseReleased(MouseEvent event) {
        maybeShowPopup(event);
    }

    private void maybeShowPopup(MouseEvent event) {
        if (event.isPopupTrigger()) {
	        // The selection is read after mousePressed may have changed it, so on a right-button
	        // press the menu targets the row that was just clicked.
	        Object treeObject = (instanceManager.getTreeManager().getCurrentTree()).getSelectedObject();
            popupMenu.show(treeObject, event.getComponent(), event.getX(), event.getY());
        }
    }
}
