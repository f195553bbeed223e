/*
 * A tree view that listens to its own model and logs each change at debug level. On a structure
 * change it also selects the tree path carried by the event. Both constructors register the view
 * with the model present after the superclass constructor has run.
 */
package com.jalmedex.capestudio.wsdleditor.gui.view.tree;

import com.jalmedex.capestudio.common.gui.tree.Tree;
import com.jalmedex.capestudio.wsdleditor.model.tree.FileTreeModel;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;

public class FileTreeView extends Tree implements TreeModelListener {

	private static final Logger logger = LogControl.getLogger(FileTreeView.class);


	public FileTreeView() {
		super();
		getModel().addTreeModelListener(this);
	}

	public FileTreeView(FileTreeModel model) {
		super(model);
		getModel().addTreeModelListener(this);
	}

	public void treeNodesChanged(TreeModelEvent e) {
		if (logger.isDebugEnabled()) {
			logger.debug("Tree nodes changed: " + e);
		}
	}

	public void treeNodesInserted(TreeModelEvent e) {
		if (logger.isDebugEnabled()) {
			logger.debug("Tree nodes inserted: " + e);
		}
	}


	public void treeNodesRemoved(TreeModelEvent e) {
		if (logger.isDebugEnabled()) {
			logger.debug("Tree nodes removed: " + e);
		}
	}

	public void treeStructureChanged(TreeModelEvent e) {
		if (logger.isDebugEnabled()) {
			logger.debug("Tree structure changed: " + e);
		}
		// Selecting the event's path keeps the node whose subtree was rebuilt selected after the
		// structure change.
		setSelectionPath(e.getTreePath());
	}
}
