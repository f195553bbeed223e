/*
 * Renders WSDL tree nodes with an icon picked from the node class and its user object, and arms
 * the tree's editor for in-place renaming when a selected node holds a model object. Icon names
 * come from the resource bundle, and each icon that loads is cached by name. When it paints a
 * selected CSWSDLBase node, it fetches the editor component, attaches a FileTreeDocumentListener
 * once, points that listener at the node and turns tree editing on. Any other selected node turns
 * editing off, and the listener acts only while the editor text field has focus.
 */
package com.jalmedex.capestudio.wsdleditor.gui.view.tree;

import com.jalmedex.capestudio.common.gui.resource.ResourceUtils;
import com.jalmedex.capestudio.common.gui.tree.SchemaFragmentTreeNode;
import com.jalmedex.capestudio.common.gui.tree.SchemaTreeNode;
import com.jalmedex.capestudio.wsdleditor.gui.util.WSDLEditorResourceBundle;
import com.jalmedex.capestudio.wsdleditor.model.tree.FolderType;
import com.jalmedex.capestudio.wsdleditor.model.tree.WSDLTreeNode;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSBinding;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSBindingOperation;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSDefinition;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSImport;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSMessage;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSOperation;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSPort;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSPortType;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSService;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSWSDLBase;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.HashMap;

import javax.swing.ImageIcon;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

public class FileTreeCellRenderer extends DefaultTreeCellRenderer {

	private static final Logger logger = LogControl.getLogger(FileTreeCellRenderer.class);
	/**
	 * Static but reassigned by every constructor, so all renderers share the handle set last.
	 */
	private static WSDLEditorResourceBundle resourceBundle;
	/**
	 * Maps image resource names to loaded icons; a name whose load returned null is not stored and
	 * is retried on each lookup.
	 */
	private HashMap images;
	/**
	 * Created on the first JTextField editor and then kept; only its target node changes from one
	 * paint to the next.
	 */
	private FileTreeDocumentListener listener;

	public FileTreeCellRenderer() {
		super();
		resourceBundle = WSDLEditorResourceBundle.getHandle();
		images = new HashMap();
	}


	public Component getTreeCellRendererComponent(JTree tree, Object object, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
		// The superclass sets the text, colors and default icon first; the chosen icon replaces
		// the default only when it loads.
		super.getTreeCellRendererComponent(tree, object, sel, expanded, leaf, row, hasFocus);
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) object;
        Object obj = node.getUserObject();
        ImageIcon icon = getImageIcon( evaluateImageName(node));
        if (icon != null) {setIcon(icon);}

        // Editing follows the selected node being painted: it is turned on for a CSWSDLBase object
        // when an editor is installed, off for any other selected node, and unselected rows leave
        // it alone.
        if (sel && isEditable(obj) && tree.getCellEditor() != null) {
			Component c = tree.getCellEditor().getTreeCellEditorComponent(tree, object, sel, expanded, leaf, row);
			createManipulationListener(c, tree);
			// Retargets the shared listener so that text typed in the editor renames this node's
			// object.
			listener.setNode(node);
			tree.setEditable (true);
        } else if (sel) {
        	tree.setEditable (false);
        }

		return this;
	}

	private void createManipulationListener(Component c, JTree tree) {

		// Only a JTextField editor gets a listener, and only once; later calls keep the first
		// listener and the model it was given.
		if (c instanceof JTextField && listener == null) {
			listener = new FileTreeDocumentListener();
			listener.setModel(tree.getModel());
			((JTextField)c).getDocument().addDocumentListener(listener);

			((JTextField)c).addFocusListener(
				new FocusListener() {
					// Document changes made while the field lacks focus are ignored, because the
					// listener returns early when disabled.
					public void focusGained(FocusEvent e) { listener.setEnabled(true);}
					public void focusLost(FocusEvent e) {listener.setEnabled(false);}
				}
			);
		}
	}

	/**
	 * True only for CSWSDLBase user objects; a null user object also gives false, since instanceof
	 * is false for null.
	 */
	private boolean isEditable(Object obj) {
		try {
			if (! (obj instanceof CSWSDLBase)) {return false;}
		} catch (Exception e) {
			logger.exception(e, "Unable to determine if object is editable : " + obj);
			return false;
		}
		return true;
	}

	/**
	 * Chooses a resource key in a fixed order: folder objects first, then the model type for a
	 * WSDLTreeNode, then the schema node classes. Anything unmatched, or anything that throws,
	 * falls through to TREE_INVALID_IMAGE. Example: a WSDLTreeNode holding a CSMessage gives
	 * TREE_MESSAGE_IMAGE.
	 */
	private String evaluateImageName(DefaultMutableTreeNode node) {
		Object obj = node.getUserObject();
		try {
			// The folder test looks at the user object, so it applies whatever the node class is.
			if (obj instanceof FolderType) {
				return resourceBundle.getResourceString("TREE_CONTAINER_IMAGE");
			} else if(node instanceof WSDLTreeNode) {
				if (obj instanceof CSDefinition) {return resourceBundle.getResourceString("TREE_DEFINITION_IMAGE");}
				if (obj instanceof CSMessage) {return resourceBundle.getResourceString("TREE_MESSAGE_IMAGE");}
				if (obj instanceof CSPortType) {return resourceBundle.getResourceString("TREE_PORTTYPE_IMAGE");}
				if (obj instanceof CSOperation) {return resourceBundle.getResourceString("TREE_OPERATION_IMAGE");}
				// A binding type other than the two cases leaves the switch and, matching none of
				// the later checks, ends at the invalid image.
				if (obj instanceof CSBinding) {
					// 1 = SOAP binding, 2 = HTTP binding
					switch (((CSBinding)obj).getBindingType())  {
						case CSBinding.SOAP_BINDING : return resourceBundle.getResourceString("TREE_SOAP_BINDING_IMAGE");
						case CSBinding.HTTP_BINDING : return resourceBundle.getResourceString("TREE_HTTP_BINDING_IMAGE");
					}
				}
				if (obj instanceof CSBindingOperation) {return resourceBundle.getResourceString("TREE_BINDING_OPERATION_IMAGE");}
				if (obj instanceof CSPort) {return resourceBundle.getResourceString("TREE_PORT_IMAGE");}
				if (obj instanceof CSService) {return resourceBundle.getResourceString("TREE_SERVICE_IMAGE");}
				if (obj instanceof CSImport) {return resourceBundle.getResourceString("TREE_IMPORT_IMAGE");}
			} else {
				if (node instanceof SchemaTreeNode) {
					return resourceBundle.getResourceString("TREE_SCHEMA_CONTAINER_IMAGE");
				} else if (node instanceof SchemaFragmentTreeNode) {
					return resourceBundle.getResourceString("TREE_SCHEMA_TYPE_IMAGE");
				}
			}
			
			if (logger.isDebugEnabled()) {
				logger.debug("Unexpected Node Type : " + obj.getClass());
			}
		} catch (Exception e) {
			logger.exception(e, "Unable to get icon for node : " + obj);
		}
		return resourceBundle.getResourceString("TREE_INVALID_IMAGE");
	}

	/**
	 * Returns the cached icon or loads it through ResourceUtils; a null result leaves the caller
	 * with the default icon.
	 */
	private ImageIcon getImageIcon( String image) {

		ImageIcon img = null;
		if (images.containsKey(image)) {
			img = ((ImageIcon)images.get(image));
		} else {
			if (logger.isDebugEnabled()) {
				logger.debug("Getting Image : " + image);
			}
			img = ResourceUtils.getImageIcon(image);
			if (img != null) {
				images.put (image, img);
			}
		}
		return img;
	}

}
