/*
 * Turns edits in the tree's name field into renames of the model object held by the current node.
 * On each insert or remove it reads the whole document text. If the listener is enabled and the
 * text is non-empty and differs from the object's toString, it passes the text to the manipulator
 * that matches the object's class. setModel and setNode must be called before edits take effect,
 * and setEnabled turns handling on and off. During a rename a FileTreeModel is marked not
 * updatable, then updatable again afterwards.
 */
package com.jalmedex.capestudio.wsdleditor.gui.view.tree;

import com.jalmedex.capestudio.wsdleditor.manipulation.model.BindingManipulatorImpl;
import com.jalmedex.capestudio.wsdleditor.manipulation.model.DefinitionManipulatorImpl;
import com.jalmedex.capestudio.wsdleditor.manipulation.model.MessageManipulatorImpl;
import com.jalmedex.capestudio.wsdleditor.manipulation.model.OperationManipulatorImpl;
import com.jalmedex.capestudio.wsdleditor.manipulation.model.PortTypeManipulatorImpl;
import com.jalmedex.capestudio.wsdleditor.manipulation.model.ServiceManipulatorImpl;
import com.jalmedex.capestudio.wsdleditor.model.tree.FileTreeModel;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSBinding;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSDefinition;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSMessage;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSOperation;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSPort;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSPortType;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSService;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSWSDLBase;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;

public class FileTreeDocumentListener implements DocumentListener {

	private static final Logger logger = LogControl.getLogger(FileTreeDocumentListener.class);
	private TreeModel model;
	/**
	 * Node whose user object is renamed; null until setNode is called, unless the constructor was
	 * given one.
	 */
	private TreeNode node;
	/**
	 * Starts false, so no rename happens until setEnabled(true).
	 */
	private boolean isEnabled;

	public FileTreeDocumentListener() {
		this(null);
	}

	public FileTreeDocumentListener(TreeNode node) {
		this.node = node;
	}

	/**
	 * Attribute changes do not change the text, so they are ignored.
	 */
	public void changedUpdate(DocumentEvent e) {}

	/**
	 * Null when the node is null or is not a DefaultMutableTreeNode, which makes updateName
	 * return.
	 */
	public Object getUserObject() {
		if (node instanceof DefaultMutableTreeNode) {
			return ((DefaultMutableTreeNode)node).getUserObject();
		}
		return null;
	}

	public void insertUpdate(DocumentEvent e) {
		updateName(e);
	}

	public boolean isEnabled() {return isEnabled;}

	public void removeUpdate(DocumentEvent e) {
		updateName(e);
	}

	public void setEnabled(boolean enabled) {isEnabled = enabled;}

	public void setModel(TreeModel model) {
		this.model = model;
	}

	public void setNode(TreeNode node) {this.node = node;}

	/**
	 * Uses the full document text, not just the inserted or removed piece; for example, typing "s"
	 * after "Order" gives the name "Orders".
	 */
	private void updateName(DocumentEvent e) {
		if (!isEnabled) {return;}

		Object userObj = getUserObject();

		String name = null;
		try {
			name = e.getDocument().getText(0, e.getDocument().getLength());
		} catch (Exception ex) {
			logger.error("Unable to get name.", ex);
		}
		// Empty text is never applied, and text equal to the object's toString counts as no
		// change; for example, the text "Order" on an object shown as "Order" returns here.
		if (!isEnabled || name == null || (name.length() == 0) || userObj == null || name.compareTo(userObj.toString()) == 0) {return;}

		if (logger.isDebugEnabled()) {
			logger.debug("Updating Object : " + userObj);
			logger.debug("Inserting Text : " + name) ;
		}

		// Renames happen only with a FileTreeModel; with any other model, edits are ignored.
		if (model instanceof FileTreeModel) {
			((FileTreeModel)model).setUpdatable(false);

			try {
				CSWSDLBase obj = null;

				if (userObj instanceof CSWSDLBase) {
					obj = (CSWSDLBase) userObj;
				}

				// Each type check is a separate if, so an object matching several types would be
				// passed to each matching manipulator.
				if (obj instanceof CSBinding) {
					(new BindingManipulatorImpl()).setName(obj,name);
				}
				if (obj instanceof CSDefinition) {
					(new DefinitionManipulatorImpl()).setName(obj,name);
				}
				if (obj instanceof CSMessage) {
					(new MessageManipulatorImpl()).setName(obj,name);
				}
				if (obj instanceof CSOperation) {
					(new OperationManipulatorImpl()).setName(obj,name);
				}
				if (obj instanceof CSPort) {
				}
				if (obj instanceof CSPortType) {
					(new PortTypeManipulatorImpl()).setName(obj,name);
				}
				if (obj instanceof CSService) {
					(new ServiceManipulatorImpl()).setName(obj,name);
				}
			} catch (Exception ex) {
				// A failed rename is only logged; setUpdatable(true) comes after the catch, so the
				// model is made updatable again.
				logger.error("Unable to manipulate name.", ex);
			}

			((FileTreeModel)model).setUpdatable(true);
		}
	}
}
