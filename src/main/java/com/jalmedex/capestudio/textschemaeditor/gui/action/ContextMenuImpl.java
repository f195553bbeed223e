/*
 * Carries out the schema tree's context-menu commands by editing the schema object model behind
 * the selected tree nodes, then refreshing the editor. Each public command first asks the data
 * manager whether updates are allowed and returns quietly if not. add and rename act on a single
 * selection, while remove walks every selected node. removeNode dispatches on the node's object
 * type, and removing a model group can cascade to its complex type and that type's element. Edits
 * are followed by updateUI, which refreshes the panel and tree, flags the schema file and re-runs
 * validation.
 */
package com.jalmedex.capestudio.textschemaeditor.gui.action;

import com.jalmedex.capestudio.common.gui.dialog.MessageDialog;
import com.jalmedex.capestudio.editor.gui.action.ContextMenu;
import com.jalmedex.capestudio.editor.gui.manager.InstanceManager;
import com.jalmedex.capestudio.textschemaeditor.gui.manager.SchemaDataManager;
import com.jalmedex.capestudio.textschemaeditor.gui.manager.SchemaDialogManager;
import com.jalmedex.capestudio.textschemaeditor.gui.manager.SchemaFileManager;
import com.jalmedex.capestudio.textschemaeditor.gui.manager.SchemaPanelManager;
import com.jalmedex.capestudio.textschemaeditor.gui.manager.SchemaTreeManager;
import com.jalmedex.capestudio.textschemaeditor.gui.panel.SchemaDetailsPanel;
import com.jalmedex.capestudio.textschemaeditor.gui.tree.SchemaTreeNode;
import com.jalmedex.capestudio.textschemaeditor.utils.TextSchemaHelper;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;
import com.jalmedex.xml.schema.SchemaConstants;
import com.jalmedex.xml.schema.som.Capabilities;
import com.jalmedex.xml.schema.som.NamedSchemaDecl;
import com.jalmedex.xml.schema.som.Schema;
import com.jalmedex.xml.schema.som.SchemaDeclBase;
import com.jalmedex.xml.schema.som.XsdComplexType;
import com.jalmedex.xml.schema.som.XsdElement;
import com.jalmedex.xml.schema.som.XsdModelGroup;
import com.jalmedex.xml.schema.som.XsdParticle;
import com.jalmedex.xml.schema.som.XsdSchemaType;

import java.util.Iterator;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Context menu actions for the schema tree.
 *
 */
public class ContextMenuImpl implements ContextMenu {

    private static final Logger logger =
    LogControl.getLogger(ContextMenuImpl.class);

    /**
     * Single source of every manager used here; the private getters cast each manager to its
     * schema-specific subtype.
     */
    private InstanceManager instanceManager;


    public ContextMenuImpl(InstanceManager instanceManager) {
        this.instanceManager = instanceManager;
    }

    /**
     * Adds a child under the last selected node. A schema gets a new root element, a complex type
     * gets a new element in its model group, and a model group gets a new element directly.
     */
    public void add() {
        if (!getDataManager().canUpdate()) {
            return;
        }

        List nodes = getTreeManager().getCurrentTree().getSelectedNodes();
        // A missing or empty selection is logged and nothing changes.
        if (nodes == null || nodes.size() == 0) {
            logger.error("add() unable to get the schema node.");
            return;
        }

        // last selected
        SchemaTreeNode node = (SchemaTreeNode)nodes.get(nodes.size() - 1);
        Object userObject = node.getUserObject();

        if (userObject instanceof Schema) {
            try {
                TextSchemaHelper.createRootElement((Schema)userObject);
                updateUI();
            } catch (Exception ex) {
                // Failures are only logged; updateUI sits inside the try, so a failed add leaves
                // the display untouched.
                logger.error("add() unable to add field to schema : " + ex.getMessage());
            }
        } else if (userObject instanceof XsdComplexType) {
            try {
                XsdModelGroup group = ((XsdComplexType)userObject).getModelGroup();
                // A complex type with no model group gets nothing added and no refresh.
                if (group != null) {
                    // The names already present in the current tree are passed to the helper along
                    // with the group.
                    TextSchemaHelper.createElement(group, getTreeManager().getCurrentTree().getNodeNames());
                    updateUI();
                }
            } catch (Exception ex) {
                logger.error("add() unable to add field to complex type : " + ex.getMessage());
            }
        } else if (userObject instanceof XsdModelGroup) {
            try {
                TextSchemaHelper.createElement((XsdModelGroup)userObject, getTreeManager().getCurrentTree().getNodeNames());
                updateUI();
            } catch (Exception ex) {
                logger.error("add() unable to add field to model group : " + ex.getMessage());
            }
        } else {
            // Any other node type, for example an element, is only logged.
            logger.error("add() unexpected object received : " + userObject.getClass().getName());
        }
    }

    /**
     * Removes each selected node in selection order and then refreshes once, even when some
     * removals failed.
     */
    public void remove() {
        if (!getDataManager().canUpdate()) {
            return;
        }

        List nodes = getTreeManager().getCurrentTree().getSelectedNodes();
        Iterator i = nodes.iterator();
        while (i.hasNext()) {
            removeNode((DefaultMutableTreeNode)i.next());
        }

        updateUI();
    }

    /**
     * A group nested in another group is detached and its parent becomes the selection. A group
     * that is a complex type's content model is removed together with that type.
     */
    private void removeModelGroup(XsdModelGroup parentGroup) {
        Object parent = parentGroup.getParent();

        if (parent instanceof XsdModelGroup) {
            try {
                ((XsdModelGroup)parent).removeModelGroup(parentGroup);
                getTreeManager().getCurrentTree().selectUserObject(parent);
            } catch (Exception ex) {
                logger.error("remove() unable to remove model group : " + ex.getMessage());
            }
        } else if (parent instanceof XsdComplexType) {
            // Once the content model is gone the complex type is empty, so the type is removed
            // from its element as well.
            try {
                ((XsdComplexType)parent).removeContentModel();
                removeComplexType((XsdComplexType)parent);
            } catch (Exception ex) {
                logger.error("remove() unable to remove model group from type : " + ex.getMessage());
            }
        } else {
            logger.error("Unexpected parent for modelGroup : " + parent.getClass().getName());
        }
    }

    private void removeComplexType(XsdComplexType type) {
        Object parent = type.getParent();

        // The element loses its own complex type and is reset to the string type, so it still has
        // a type. The element is then selected so the selection no longer points at the removed
        // type.
        if (parent instanceof XsdElement) {
            try {
                ((XsdElement)parent).removeType();
                ((XsdElement)parent).setType(SchemaConstants.TYPE_STRING);
                getTreeManager().getCurrentTree().selectUserObject(parent);
            } catch (Exception ex) {
                logger.error("remove() unable to remove complexType : " + ex.getMessage());
            }
        } else {
            logger.error("Unexpected parent for complexType : " + parent.getClass().getName());
        }
    }

    /**
     * Validation is switched off while the model is changed. Exceptions inside the try are logged
     * and shown in a dialog rather than thrown, so the later call that switches validation back on
     * is still reached.
     */
    private void removeNode(DefaultMutableTreeNode selectedNode) {
        Object selected = selectedNode.getUserObject();

        if (selected == null) {
            return;
        }

        if (logger.isDebugEnabled()) {
            logger.debug("Removing Context : " + selected);
        }

        instanceManager.getValidationManager().setValidation(false);
        try {
            // A parent is looked up only for particles; the schema type and model group branches
            // don't use it.
            SchemaDeclBase parent = null;

            if (selected instanceof XsdParticle) {
                parent = ((XsdParticle)selected).getParent();
            }

            if (selected instanceof XsdElement) {
                // An element is removed from either its model group or, for a top-level element,
                // the schema, and the parent is then selected.
                if (parent instanceof XsdModelGroup) {
                    ((XsdModelGroup)parent).removeElement((XsdElement)selected);
                    getTreeManager().getCurrentTree().selectUserObject(parent);
                } else if (parent instanceof Schema) {
                    ((Schema)parent).removeElement((XsdElement)selected);
                    getTreeManager().getCurrentTree().selectUserObject(parent);
                } else {
                    logger.error("Unexpected parent for element : " + parent.getClass().getName());
                }
            } else if (selected instanceof XsdSchemaType) {
                // A schema type is removed from its owning schema; the tree selection is left
                // unchanged.
                Schema schema = ((XsdSchemaType)selected).getOwningSchema();
                schema.removeType((XsdSchemaType)selected);
            } else if (selected instanceof XsdModelGroup) {
                removeModelGroup((XsdModelGroup)selected);
            }
        } catch (Exception ex) {
            logger.error("Error removing node : " + ex.getMessage());
            MessageDialog.displayException(instanceManager.getFrame(), ex.getMessage());
        }

        instanceManager.getValidationManager().setValidation(true);
    }

    public void removeAll() {
        if (!getDataManager().canUpdate()) {
            return;
        }

        logger.error("Context Menu removeAll() not implemented.");
    }

    /**
     * Renames the selected object only if it supports names, seeding the rename dialog with its
     * current local name.
     */
    public void rename() {
        if (!getDataManager().canUpdate()) {
            return;
        }

        Object selected = getTreeManager().getCurrentTree().getSelectedObject();

        if (logger.isDebugEnabled()) {
            logger.debug("Renaming Context : " + selected);
        }

        Capabilities.NameCapable selectedNamed = null;

        if (selected instanceof Capabilities.NameCapable) {
            selectedNamed = (Capabilities.NameCapable)selected;

            try {
                String name = getDialogManager().showRenameDialog(selectedNamed.getLocalName());
                if (name != null) {
                    // A null result, an empty name or an unchanged name leaves the model untouched
                    // with no refresh. For example, renaming "Order" to "Order" does nothing.
                    if (name.length() > 0 && !name.equals(selectedNamed.getLocalName())) {
                        // Root status is checked before setName, while the object still has its
                        // old name. If it was the root, the root element name is updated
                        // afterwards to match the new name.
                        boolean rootElement = TextSchemaHelper.isRootName(getDataManager().getNamespaceManager(), (NamedSchemaDecl)selectedNamed);

                        selectedNamed.setName(name);

                        if (rootElement) {
                            TextSchemaHelper.setRootElementName(getDataManager().getNamespaceManager(), (NamedSchemaDecl)selectedNamed);
                        }

                        // Refreshes the tree and panels, then rebuilds the details panel for the
                        // renamed object so it shows the new name.
                        updateUI();
                        ((SchemaDetailsPanel)instanceManager.getViewManager().getTreeView().getDetails()).setupPanel(selectedNamed);
                    }
                }
            } catch (Exception ex) {
                // Failures from the dialog or the model are logged only.
                logger.error("Unable to update name : " + ex.getMessage());
            }
        }
    }

    private SchemaDataManager getDataManager() {
        return ((SchemaDataManager)instanceManager.getDataManager());
    }

    private SchemaDialogManager getDialogManager() {
        return ((SchemaDialogManager)instanceManager.getDialogManager());
    }

    private SchemaFileManager getFileManager() {
        return ((SchemaFileManager)instanceManager.getFileManager());
    }

    private SchemaPanelManager getPanelManager() {
        return ((SchemaPanelManager)instanceManager.getPanelManager());
    }

    private SchemaTreeManager getTreeManager() {
        return ((SchemaTreeManager)instanceManager.getTreeManager());
    }

    /**
     * Repaints the schema panel, rebuilds the tree, flags the SCHEMA file as updated, then
     * validates the current panel, so validation runs against the refreshed view.
     */
    private void updateUI() {
        getPanelManager().getSchemaPanel().updatePane();
        getTreeManager().updateTree();

        getFileManager().setFileUpdated(SchemaFileManager.SCHEMA);
        instanceManager.getValidationManager().validateCurrentPanel();
    }

}
