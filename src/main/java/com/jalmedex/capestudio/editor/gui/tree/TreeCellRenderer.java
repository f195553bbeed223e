/*
 * Chooses each tree node's icon from a resource key picked by the node's user object, and caches
 * the loaded images by key. For a selected node that isEditable approves, while the tree has a
 * cell editor, it also fetches the editor component. It wires one shared TreeDocumentListener to
 * that component, points the listener at the node and switches tree editing on. The base
 * isEditable refuses every object, so editing only happens in subclasses that override it.
 */
package com.jalmedex.capestudio.editor.gui.tree;

import com.jalmedex.capestudio.common.gui.resource.BaseResourceBundle;
import com.jalmedex.capestudio.common.gui.resource.ResourceUtils;
import com.jalmedex.capestudio.editor.gui.manager.InstanceManager;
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

/**
 * The TreeCellRenderer renders the nodes of the tree control with icons
 * looked up through the resource bundle of an InstanceManager.
 */
public class TreeCellRenderer extends DefaultTreeCellRenderer {

    // The logger for this class
    private static final Logger logger = LogControl
            .getLogger(TreeCellRenderer.class);

    /**
     * Taken from the InstanceManager at construction and used to turn image keys into image names.
     */
    protected BaseResourceBundle resourceBundle;

    /**
     * Maps image name to ImageIcon; only found icons are stored, so a name that fails to load is
     * retried on every render.
     */
    protected HashMap images;

    /**
     * Stays null until the first JTextField editor is seen, then is reused for every later
     * editable selection.
     */
    protected TreeDocumentListener listener;

    public TreeCellRenderer(InstanceManager instanceManager) {
        resourceBundle = instanceManager.getResourceBundle();
        images = new HashMap();
    }

    /**
     * Runs for every painted row and returns this renderer itself; the editability changes below
     * only happen for the selected row.
     */
    public Component getTreeCellRendererComponent(JTree tree, Object value,
            boolean sel, boolean expanded, boolean leaf, int row,
            boolean hasFocus) {
        // Let the superclass set up the default rendering
        super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf,
                row, hasFocus);
        // Get the user object
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
        Object obj = node.getUserObject();
        // Find and set the icon
        ImageIcon icon = getImageIcon(evaluateImageName(node));
        // With no icon found, the icon chosen by the superclass stays in place.
        if (icon != null)
            setIcon(icon);
        // If the node is editable then activate the cell editor,
        // otherwise specify that the tree component is not editable
        if (sel && isEditable(obj) && tree.getCellEditor() != null) {
            // Fetching the editor component here lets the listener be attached before the user
            // starts typing.
            Component component = tree.getCellEditor()
                    .getTreeCellEditorComponent(tree, value, sel, expanded,
                            leaf, row);
            // Only the first JTextField editor gets a listener, because of the null check in
            // createManipulationListener.
            createManipulationListener(component, tree);
            // Retargets the shared listener so typed text is compared against this node's user
            // object.
            listener.setNode(node);
            tree.setEditable(true);
        } else if (sel) {
            // A selected node that is not editable turns editing off; unselected rows leave the
            // flag as it is.
            tree.setEditable(false);
        }
        return this;
    }

    private void createManipulationListener(Component editor, JTree tree) {
        if (editor instanceof JTextField && listener == null) {
            listener = new TreeDocumentListener();
            listener.setModel(tree.getModel());
            ((JTextField) editor).getDocument().addDocumentListener(listener);
            ((JTextField) editor).addFocusListener(new FocusListener() {
                // The listener reacts only while the text field has focus, so document changes
                // made without focus are ignored.
                public void focusGained(FocusEvent e) {
                    listener.setEnabled(true);
                }

                public void focusLost(FocusEvent e) {
                    listener.setEnabled(false);
                }
            });
        }
    }

    protected boolean isEditable(Object obj) {
        return false;
    }

    /**
     * A FolderType object gets the container image key; anything else, or any exception, falls
     * through to the invalid-image key. A null user object throws only when debug logging is on,
     * and the catch then returns the invalid key.
     */
    protected String evaluateImageName(DefaultMutableTreeNode node) {
        Object obj = node.getUserObject();
        // Determine the image to use
        try {
            if (obj instanceof FolderType)
                return resourceBundle
                        .getResourceString("TREE_CONTAINER_IMAGE");
            else {
                if (logger.isDebugEnabled())
                    logger.debug("Unexpected Node Type : " + obj.getClass());
            }
        } catch (Exception ex) {
            logger.error("Unable to get icon for node : " + obj, ex);
        }
        return resourceBundle.getResourceString("TREE_INVALID_IMAGE");
    }

    /**
     * Returns the cached icon when present, otherwise loads it through ResourceUtils; the result
     * is null when loading fails.
     */
    private ImageIcon getImageIcon(String imageName) {
        ImageIcon image = null;
        if (images.containsKey(imageName))
            image = (ImageIcon) images.get(imageName);
        else {
            if (logger.isDebugEnabled())
                logger.debug("Getting Image : " + imageName);
            image = ResourceUtils.getImageIcon(imageName);
            if (image != null)
                images.put(imageName, image);
        }
        return image;
    }
}
