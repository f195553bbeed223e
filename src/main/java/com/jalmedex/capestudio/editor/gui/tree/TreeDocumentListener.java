/*
 * Watches the text document of a tree cell editor. On each insert or remove, while enabled, it
 * reads the whole text and compares it with the toString of the target node's user object. The
 * renderer sets the model and node, and focus changes turn it on and off. A differing non-empty
 * text is only written to the debug log.
 */
package com.jalmedex.capestudio.editor.gui.tree;

import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;

public class TreeDocumentListener implements DocumentListener {
	//The logger for this class
    private static final Logger logger =
        LogControl.getLogger(TreeDocumentListener.class);

	private TreeModel model;
	private TreeNode node;
	private boolean isEnabled;

	/**
	 * Starts with no node, so events produce nothing until setNode is called.
	 */
	public TreeDocumentListener() {
	    this(null);
	}
	
	public TreeDocumentListener(TreeNode node) {
		this.node = node;
	}

	public void changedUpdate(DocumentEvent e) {}
	
	/**
	 * Gives null when the node is null or not a DefaultMutableTreeNode, which stops updateName.
	 */
	public Object getUserObject() {
		if(node instanceof DefaultMutableTreeNode)
			return ((DefaultMutableTreeNode)node).getUserObject();
		return null;
	}

	public void insertUpdate(DocumentEvent e) {
		updateName(e);
	}
	
	public boolean isEnabled() {
        return isEnabled;
    }

	public void removeUpdate(DocumentEvent e) {
		updateName(e);
	}

	public void setEnabled(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }
	
	public void setModel(TreeModel model) {
        this.model = model;
    }
	
	public void setNode(TreeNode node) {
        this.node = node;
    }

	/**
	 * Reads the full text from offset 0 to the document length. For example, a user object "Tests"
	 * with text "Tests2" is logged, while text "Tests" or "" is not. A failed read leaves name
	 * null and only logs the error.
	 */
	private void updateName(DocumentEvent e) {
		if (!isEnabled)
		    return;
		Object userObj = getUserObject();
        String name = null;
		try {
		    name = e.getDocument().getText(0, e.getDocument().getLength());
		} catch (Exception ex) {
		    logger.error("Unable to get name.", ex);
		}
        if(isEnabled &&
                name != null &&
				name.length() != 0 &&
                userObj != null &&
				name.compareTo(userObj.toString()) != 0) {
			if(logger.isDebugEnabled()) {
			    logger.debug("Updating Object : " + userObj);
                logger.debug("Inserting Text : " + name);
            }
		}
	}
}
