/*
 * Rebuilds the schema tree's right-click menu each time it is shown: setupActionList clears the
 * old items, then picks actions by the selected object's kind (a Schema, a model group or a named
 * declaration), and show opens the rebuilt menu at the given point. Context-menu actions get a
 * name appended on the shared action set before they are fetched, and keep their icons. Schema
 * actions are added without icons, and only when the matching flag on the tree manager is set.
 */
package com.jalmedex.capestudio.textschemaeditor.gui.tree;

import com.jalmedex.capestudio.common.gui.resource.BaseResourceBundle;
import com.jalmedex.capestudio.editor.gui.action.ContextMenuActions;
import com.jalmedex.capestudio.editor.gui.action.ContextMenuType;
import com.jalmedex.capestudio.editor.gui.manager.InstanceManager;
import com.jalmedex.capestudio.textschemaeditor.gui.action.ActionType;
import com.jalmedex.capestudio.textschemaeditor.gui.action.SchemaActions;
import com.jalmedex.capestudio.textschemaeditor.gui.action.SchemaType;
import com.jalmedex.capestudio.textschemaeditor.gui.manager.SchemaTreeManager;
import com.jalmedex.capestudio.textschemaeditor.gui.resource.TextSchemaEditorResourceDefaults;
import com.jalmedex.capestudio.textschemaeditor.utils.TextSchemaHelper;
import com.jalmedex.xml.schema.som.NamedSchemaDecl;
import com.jalmedex.xml.schema.som.Schema;
import com.jalmedex.xml.schema.som.XsdComplexType;
import com.jalmedex.xml.schema.som.XsdModelGroup;

import java.awt.Component;
import java.awt.Font;

import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * Enables different actions depending upon which Editor the current tree node
 * represents.
 */
public class SchemaTreePopupMenu extends JPopupMenu {
	
	private InstanceManager instanceManager;
	private Font menuFont;
	private BaseResourceBundle resourceBundle;
	
  private static final boolean SHOW_ICON = true;
  private static final boolean NO_SHOW_ICON = false;
	
	/**
	 * The dialog font is read once here, and every menu item built later shares it.
	 */
	public SchemaTreePopupMenu(InstanceManager manager) {
		this.instanceManager = manager;
		this.resourceBundle = manager.getResourceBundle();
    this.menuFont = this.resourceBundle.getResourceFont("FONT_DIALOG", TextSchemaEditorResourceDefaults.FONT_DIALOG);
	}
	
	/**
	 * setupActionList must run before the inherited show so the items match the object passed in;
	 * a null object opens an empty menu.
	 */
	public void show(Object obj, Component source, int x, int y) {
		this.setupActionList(obj);
		this.show(source, x, y);	
	}
	
	private void addAction(Action action) {
	  this.addAction(action, SHOW_ICON);
	}
	
	/**
	 * The mnemonic and accelerator are cleared so the items show no key hints. The icon is cleared
	 * only on this item, which leaves the Action itself unchanged.
	 */
	private void addAction(Action action, boolean showIcon ) {
		JMenuItem menuItem = new JMenuItem(action);
    menuItem.setFont(menuFont);
    menuItem.setMnemonic(java.awt.event.KeyEvent.VK_UNDEFINED);
    menuItem.setAccelerator(null);

    if (!showIcon) {
      menuItem.setIcon(null);
    }

		this.add(menuItem);
	}

  /**
   * Adds the appropriate actions to the action list.
   * @param obj The users last selected item in the tree.
   */
	private void setupActionList(Object obj) {
		// removeAll comes first so items from the previous popup don't pile up.
		this.removeAll();
	
    if (obj == null) {
      return;
    }
    
    String actionName = null;
    
	  ContextMenuActions actions = (ContextMenuActions) instanceManager.getActionManager().getActions(ActionType.CONTEXT_MENU);
    SchemaActions schemaActions = ((SchemaActions) instanceManager.getActionManager().getActions(ActionType.SCHEMA));

		if (obj instanceof Schema) {
			// Allow actions on Schema
      Schema schema = (Schema) obj;

      // An Add Field item is offered on the Schema only while it has no elements. For example, an
      // empty schema gets one Add item, while a schema with one element gets no items.
      if (schema.getElementList().size() == 0) {
	      setupAction("Field", actions, ContextMenuType.ADD);
      }
		} else if (obj instanceof XsdModelGroup) {
      // The Remove item's name for a model group is the content-type text that TextSchemaHelper
      // gives for that group.
      setupAction(TextSchemaHelper.getContentType(((XsdModelGroup) obj).getContentType()),
                  actions, ContextMenuType.REMOVE);

      setupAction("Field", actions, ContextMenuType.ADD);
    } else if (obj instanceof NamedSchemaDecl) {
      if (obj instanceof XsdComplexType) {
        setupAction("Field", actions, ContextMenuType.ADD);
      }

      // Remove and Rename both use the declaration's local name, or "" when it has none.
      setupAction(getSelectedActionName(((NamedSchemaDecl)obj)), actions, ContextMenuType.REMOVE);
      setupAction(getSelectedActionName(((NamedSchemaDecl)obj)), actions, ContextMenuType.RENAME);

      // Each schema action below depends on its own flag from the tree manager, so a declaration
      // may get none, some or all of them.
      if(getTreeManager().isEditable()) {
        setupAction(schemaActions, SchemaType.EDIT_FIELD);
      }

      if(getTreeManager().isConsecutive()) {
        setupAction(schemaActions, SchemaType.GROUP_FIELDS);
      }

      if(getTreeManager().isChoiceable()) {
        setupAction(schemaActions, SchemaType.CREATE_CHOICE);
      }

      if(getTreeManager().isGlobal()) {
        setupAction(schemaActions, SchemaType.CREATE_GLOBAL_FIELD);
      }
    }
	}

  /**
   * This cast needs the instance manager's tree manager to be a SchemaTreeManager, or it throws
   * ClassCastException.
   */
  private SchemaTreeManager getTreeManager() {
    return (SchemaTreeManager) instanceManager.getTreeManager();
  }

  /**
   * Appends the name for this action type on the shared action set, then adds that type's action
   * as a menu item with its icon.
   */
  private void setupAction(String actionName, ContextMenuActions actions, ContextMenuType actionType) {
    actions.appendActionName(actionType, actionName);
    Action action = actions.getAction(actionType);

    addAction(action);
  }

  private void setupAction(SchemaActions actions, SchemaType actionType) {
    Action action = actions.getAction(actionType);

    addAction(action, NO_SHOW_ICON);
  }

  /**
   * Returns "" when the local name is null or reading it throws, so the menu setup always gets a
   * non-null name.
   */
  private String getSelectedActionName(NamedSchemaDecl obj) {
    try {
      String actionName = obj.getLocalName();
      if (actionName == null) {
        return "";
      }
      return actionName;
    } catch (Exception e) {
      return "";
    }
  }
}
