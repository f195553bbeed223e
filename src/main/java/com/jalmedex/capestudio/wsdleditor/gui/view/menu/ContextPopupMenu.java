/*
 * Builds and shows a right-click menu whose entries depend on the kind of tree object selected.
 * Each show clears the menu and refills it from the shared action sets held by the instance
 * manager. Folders get add and remove-all entries, schemas get remove and remove-all, and schema
 * fragments get remove plus four operation-generation entries. Port types get remove plus add and
 * remove-all for operations, other WSDL elements get only remove, and definitions and binding
 * operations get none. Labels come from the WSDL editor resource bundle or from the object's own
 * name, and each label is passed to its action before the action is wrapped in a menu item.
 */
package com.jalmedex.capestudio.wsdleditor.gui.view.menu;

import com.jalmedex.capestudio.common.xml.dom.DOMContent;
import com.jalmedex.capestudio.common.xml.dom.SchemaFragmentContent;
import com.jalmedex.capestudio.common.xml.dom.XMLSchemaContent;
import com.jalmedex.capestudio.wsdleditor.gui.action.ActionType;
import com.jalmedex.capestudio.wsdleditor.gui.action.ContextMenuActions;
import com.jalmedex.capestudio.wsdleditor.gui.action.ContextMenuType;
import com.jalmedex.capestudio.wsdleditor.gui.action.OperationGenerationContextMenuActions;
import com.jalmedex.capestudio.wsdleditor.gui.action.OperationGenerationContextMenuType;
import com.jalmedex.capestudio.wsdleditor.gui.manager.InstanceManager;
import com.jalmedex.capestudio.wsdleditor.gui.util.WSDLEditorResourceBundle;
import com.jalmedex.capestudio.wsdleditor.gui.util.WSDLEditorResourceDefaults;
import com.jalmedex.capestudio.wsdleditor.model.tree.FolderType;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSBindingOperation;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSDefinition;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSPortType;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSWSDLBase;

import java.awt.Component;
import java.awt.Font;

import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class ContextPopupMenu extends JPopupMenu {
    private InstanceManager        instanceManager;
    /**
     * Looked up once at construction and applied to every item this menu adds.
     */
    private Font                   menuFont;
    private WSDLEditorResourceBundle resourceBundle;

    public ContextPopupMenu(InstanceManager anInstanceManager) {
        super();

        instanceManager = anInstanceManager;
        resourceBundle = WSDLEditorResourceBundle.getHandle();
        menuFont = resourceBundle.getResourceFont("FONT_DIALOG", WSDLEditorResourceDefaults.FONT_DIALOG);
    }

    /**
     * With a null object the entries are still cleared, so the popup is shown with no items.
     */
    public void show(Object object, Component invoker, int x, int y) {
        setupActionList(object);

        show(invoker, x, y);
    }

    /**
     * JMenuItem picks up mnemonic and accelerator from the action; setting 0 and null clears them
     * on the popup item.
     */
    private void addAction(Action action) {
        JMenuItem menuItem = new JMenuItem(action);
        menuItem.setFont(menuFont);
        menuItem.setMnemonic(0);
        menuItem.setAccelerator(null);

        add(menuItem);
    }

    private void setupActionList(Object treeObject) {
		// Rebuild the menu for the current selection
		removeAll();
		// removeAll runs before this check, so a null selection leaves an empty menu rather than
		// stale entries.
		if (treeObject == null) {
			return;
		}

        String selectedObjectName = null;
        // The cast relies on the action manager returning ContextMenuActions for CONTEXT_MENU; any
        // other type throws ClassCastException.
        ContextMenuActions actions = (ContextMenuActions)instanceManager.getActionManager().getActions(ActionType.CONTEXT_MENU);

    	// The instanceof tests run in order and the first match wins, so the more specific WSDL
    	// types must stay ahead of the CSWSDLBase branch.
    	if (treeObject instanceof FolderType) {
            // For example, FolderType.MESSAGES labels ADD with TREE_ACTION_MESSAGES_SINGULAR_NAME
            // and REMOVE_ALL with TREE_ACTION_MESSAGES_PLURAL_NAME.
            setupAction(getSelectedSingularActionName((FolderType)treeObject), actions, ContextMenuType.ADD);
            setupAction(getSelectedPluralActionName((FolderType)treeObject), actions, ContextMenuType.REMOVE_ALL);
        } else if (treeObject instanceof XMLSchemaContent) {
            // Both labels ignore the selected schema and come from the fixed schema resource keys.
            setupAction(getSelectedSingularActionName((XMLSchemaContent)treeObject), actions, ContextMenuType.REMOVE);
            setupAction(getSelectedPluralActionName((XMLSchemaContent)treeObject), actions, ContextMenuType.REMOVE_ALL);
        } else if (treeObject instanceof SchemaFragmentContent) {
			// The fragment's name is computed once and reused for the remove entry and all four
			// generation entries.
			selectedObjectName = getSelectedActionName((SchemaFragmentContent)treeObject);
            setupAction(selectedObjectName, actions, ContextMenuType.REMOVE);
			// Separates the remove entry from the operation-generation entries.
			addSeparator();

            // Cast relies on OPERATION_GENERATION_CONTEXT_MENU mapping to
            // OperationGenerationContextMenuActions.
            OperationGenerationContextMenuActions operationActions = (OperationGenerationContextMenuActions)instanceManager.getActionManager().getActions(ActionType.OPERATION_GENERATION_CONTEXT_MENU);
			// Generate an ACCESSOR, MUTATOR, ECHO, or ALL operation for the selected schema fragment
            setupAction(selectedObjectName, operationActions, OperationGenerationContextMenuType.ACCESSOR);
            setupAction(selectedObjectName, operationActions, OperationGenerationContextMenuType.MUTATOR);
            setupAction(selectedObjectName, operationActions, OperationGenerationContextMenuType.ECHO);
            setupAction(selectedObjectName, operationActions, OperationGenerationContextMenuType.ALL);
		} else if (treeObject instanceof CSDefinition) {
			// no context actions for the definition
		} else if (treeObject instanceof CSBindingOperation) {
			// no context actions for binding operations
		} else if (treeObject instanceof CSWSDLBase) {
            // Reached by any CSWSDLBase not caught above, including any definition or binding
            // operation that is not a CSWSDLBase subtype.
            selectedObjectName = getSelectedActionName((CSWSDLBase)treeObject);
            setupAction(selectedObjectName, actions, ContextMenuType.REMOVE);

			// Port types also get operation entries labelled with the OPERATIONS folder names, the
			// same labels an operations folder would produce.
			if (treeObject instanceof CSPortType) {
	            setupAction(getSelectedSingularActionName(FolderType.OPERATIONS), actions, ContextMenuType.ADD);
	            setupAction(getSelectedPluralActionName(FolderType.OPERATIONS), actions, ContextMenuType.REMOVE_ALL);
			}
		}
    }

    /**
     * appendActionName runs before getAction so the label for this selection is applied before the
     * action is wrapped in a menu item.
     */
    private void setupAction(String selectedObjectName, ContextMenuActions actions, ContextMenuType type) {
        actions.appendActionName(type, selectedObjectName);
        Action action = actions.getAction(type);
		addAction(action);
    }

    /**
     * Same as the ContextMenuActions overload, for the operation-generation action set.
     */
    private void setupAction(String selectedObjectName, OperationGenerationContextMenuActions actions, OperationGenerationContextMenuType type) {
        actions.appendActionName(type, selectedObjectName);
        Action action = actions.getAction(type);
		addAction(action);
    }

    /**
     * The label is the object's toString.
     */
    private String getSelectedActionName(CSWSDLBase item) {
        return item.toString();
    }

    /**
     * The label is the fragment's name.
     */
    private String getSelectedActionName(SchemaFragmentContent item) {
        return item.getName();
    }

    /**
     * The argument is ignored; every DOMContent gets the schemas plural label.
     */
    private String getSelectedPluralActionName(DOMContent item) {
		return resourceBundle.getResourceString("TREE_ACTION_SCHEMAS_PLURAL_NAME");
    }

	/**
	 * The argument is ignored; every DOMContent gets the schemas singular label.
	 */
	private String getSelectedSingularActionName(DOMContent item) {
        return resourceBundle.getResourceString("TREE_ACTION_SCHEMAS_SINGULAR_NAME");
	}

    /**
     * Maps each known folder type to its plural resource key, e.g. PORTTYPES to
     * TREE_ACTION_PORT_TYPES_PLURAL_NAME.
     */
    private String getSelectedPluralActionName(FolderType item) {
        if (item.equals(FolderType.BINDINGS)) {
            return resourceBundle.getResourceString("TREE_ACTION_BINDINGS_PLURAL_NAME");
        } else if (item.equals(FolderType.IMPORTS)) {
            return resourceBundle.getResourceString("TREE_ACTION_IMPORTS_PLURAL_NAME");
        } else if (item.equals(FolderType.MESSAGES)) {
            return resourceBundle.getResourceString("TREE_ACTION_MESSAGES_PLURAL_NAME");
        } else if (item.equals(FolderType.OPERATIONS)) {
            return resourceBundle.getResourceString("TREE_ACTION_OPERATIONS_PLURAL_NAME");
        } else if (item.equals(FolderType.PORTTYPES)) {
            return resourceBundle.getResourceString("TREE_ACTION_PORT_TYPES_PLURAL_NAME");
        } else if (item.equals(FolderType.SERVICES)) {
            return resourceBundle.getResourceString("TREE_ACTION_SERVICES_PLURAL_NAME");
        } else if (item.equals(FolderType.TYPES)) {
            return resourceBundle.getResourceString("TREE_ACTION_TYPES_PLURAL_NAME");
        }

        // Folder types not listed above fall back to their toString.
        return item.toString();
    }

    /**
     * Maps each known folder type to its singular resource key, e.g. SERVICES to
     * TREE_ACTION_SERVICES_SINGULAR_NAME.
     */
    private String getSelectedSingularActionName(FolderType item) {
        if (item.equals(FolderType.BINDINGS)) {
            return resourceBundle.getResourceString("TREE_ACTION_BINDINGS_SINGULAR_NAME");
        } else if (item.equals(FolderType.IMPORTS)) {
            return resourceBundle.getResourceString("TREE_ACTION_IMPORTS_SINGULAR_NAME");
        } else if (item.equals(FolderType.MESSAGES)) {
            return resourceBundle.getResourceString("TREE_ACTION_MESSAGES_SINGULAR_NAME");
        } else if (item.equals(FolderType.OPERATIONS)) {
            return resourceBundle.getResourceString("TREE_ACTION_OPERATIONS_SINGULAR_NAME");
        } else if (item.equals(FolderType.PORTTYPES)) {
            return resourceBundle.getResourceString("TREE_ACTION_PORT_TYPES_SINGULAR_NAME");
        } else if (item.equals(FolderType.SERVICES)) {
            return resourceBundle.getResourceString("TREE_ACTION_SERVICES_SINGULAR_NAME");
        } else if (item.equals(FolderType.TYPES)) {
            return resourceBundle.getResourceString("TREE_ACTION_TYPES_SINGULAR_NAME");
        }

        // Folder types not listed above fall back to their toString.
        return item.toString();
    }
}
