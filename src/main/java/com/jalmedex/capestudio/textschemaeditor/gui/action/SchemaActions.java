/*
 * Builds one Swing Action per schema operation, each with a name, icon, tooltip and mnemonic read
 * from a resource bundle, and stores them in a map keyed by SchemaType constants. When fired, each
 * action forwards to the matching method of whatever Schema is set at that moment, and does
 * nothing while none is set. getAction looks actions up by type, and the menu bar and tool bar
 * lists arrange them into three groups under a menu name taken from the bundle. The constructors
 * assign the bundle before calling createActions, since every action is built from it.
 */
package com.jalmedex.capestudio.textschemaeditor.gui.action;

import com.jalmedex.capestudio.common.gui.event.AbstractAction;
import com.jalmedex.capestudio.common.gui.event.ActionGroup;
import com.jalmedex.capestudio.common.gui.event.ActionList;
import com.jalmedex.capestudio.common.gui.event.Actions;
import com.jalmedex.capestudio.common.gui.resource.BaseResourceBundle;
import com.jalmedex.capestudio.common.gui.resource.ResourceUtils;
import com.jalmedex.capestudio.textschemaeditor.gui.resource.TextSchemaEditorResourceBundle;

import java.awt.event.ActionEvent;
import java.util.HashMap;

import javax.swing.Action;
import javax.swing.ImageIcon;

/**
 * A class that holds all of the schema actions.
 */
public class SchemaActions implements Actions {
	/**
	 * Source of every label, icon name, tooltip and mnemonic; it is read while the actions are
	 * built and again each time an action list is assembled.
	 */
	private BaseResourceBundle resourceBundle;
	/**
	 * Maps each SchemaType constant to its Action; createActions fills it once and getAction reads
	 * it.
	 */
	private HashMap actions;

	//the object upon which the actions act
	Schema schema;

	/**
	 * Uses the text schema editor's shared bundle handle; no schema is set, so the actions do
	 * nothing until setSchema is called.
	 */
	public SchemaActions() {
		this(TextSchemaEditorResourceBundle.getHandle());
	}

	/**
	 * The bundle is stored first because every create method reads it; swapping these two lines
	 * would make the create methods use a null bundle.
	 */
	public SchemaActions(BaseResourceBundle resourceBundle) {
		this.resourceBundle = resourceBundle;
		createActions();
	}

	/**
	 * The actions exist before the schema is set, which is harmless because they read the field
	 * only when fired.
	 */
	public SchemaActions(Schema schema) {
		this();
		setSchema(schema);
	}

	public SchemaActions(BaseResourceBundle resourceBundle, Schema schema) {
		this(resourceBundle);
		setSchema(schema);
	}

	/**
	 * Get the relevant action from the type
	 *
	 * @param	type	an type object that identifies exactly which action
	 * 					is required
	 */
	public Action getAction(SchemaType type) {
		// Returns null for a type with no entry in the map.
		return (Action)actions.get(type);
	}

	/**
	 * Return an action list that can be used to create the menu bars
	 */
	public ActionList getMenuBarActions() {
		// Builds a new ActionList on each call, so the menu bar and the tool bar get separate
		// lists that share the same Action instances.
		return getActionList();
	}

	/**
	 * Return an action list that can be used to create the tool bars
	 */
	public ActionList getToolBarActions() {
		return getActionList();
	}

	/**
	 * Set the object to be used by the actions
	 */
	public void setSchema(Schema schema) {
		// Takes effect at once for every action, since each reads this field when fired rather
		// than capturing it at creation; null turns them all into no-ops.
		this.schema = schema;
	}

	/**
	 * Get the current schema
	 */
	public Schema getSchema() {
		return schema;
	}

	/**
	 * Create all the actions
	 */
	private void createActions() {
		// A fresh map, so each SchemaActions owns its own Action objects. The calls below put one
		// entry per SchemaType, eight in all, and their order does not matter because each writes
		// a distinct key.
		actions = new HashMap();

		createChoiceAction();
		createEditFieldAction();
		createFieldAction();
		createFieldWizardAction();
		createGlobalFieldAction();
		createGroupFieldsAction();
		createGroupWizardAction();
		createValidateAction();
	}
	
	/**
	 * Create the create choice action
	 */
	public void createChoiceAction() {
		// The four bundle keys share one prefix; the image key yields a resource name that
		// ResourceUtils turns into an icon.
		String name        	= resourceBundle.getResourceString("ACTION_SCHEMA_CREATE_CHOICE_NAME");
		ImageIcon image     = ResourceUtils.getImageIcon(resourceBundle.getResourceString("ACTION_SCHEMA_CREATE_CHOICE_IMAGE"));
		String tooltip      = resourceBundle.getResourceString("ACTION_SCHEMA_CREATE_CHOICE_TOOLTIP");
		String mnemonic     = resourceBundle.getResourceString("ACTION_SCHEMA_CREATE_CHOICE_MNEMONIC_KEY");

		// The anonymous action reads the enclosing instance's schema field, so a later setSchema
		// retargets it without rebuilding it.
		Action action = new AbstractAction(name, image, tooltip, mnemonic) {
				public void actionPerformed(ActionEvent e) {
					// A click while no schema is set is silently ignored.
					if(schema != null) {
						schema.createChoice();
					}
				}
			};

		// Because this method is public it can be called again, which replaces the map entry;
		// actions handed out earlier keep working, but getAction then returns the new one.
		actions.put(SchemaType.CREATE_CHOICE, action);
	}

	/**
	 * Create the edit field action
	 */
	public void createEditFieldAction() {
		String name        	= resourceBundle.getResourceString("ACTION_SCHEMA_EDIT_FIELD_NAME");
		ImageIcon image     = ResourceUtils.getImageIcon(resourceBundle.getResourceString("ACTION_SCHEMA_EDIT_FIELD_IMAGE"));
		String tooltip      = resourceBundle.getResourceString("ACTION_SCHEMA_EDIT_FIELD_TOOLTIP");
		String mnemonic     = resourceBundle.getResourceString("ACTION_SCHEMA_EDIT_FIELD_MNEMONIC_KEY");

		Action action = new AbstractAction(name, image, tooltip, mnemonic) {
				public void actionPerformed(ActionEvent e) {
					if(schema != null) {
						schema.editField();
					}
				}
			};

		actions.put(SchemaType.EDIT_FIELD, action);
	}

	/**
	 * Create the create field action
	 */
	public void createFieldAction() {
		String name        	= resourceBundle.getResourceString("ACTION_SCHEMA_CREATE_FIELD_NAME");
		ImageIcon image     = ResourceUtils.getImageIcon(resourceBundle.getResourceString("ACTION_SCHEMA_CREATE_FIELD_IMAGE"));
		String tooltip      = resourceBundle.getResourceString("ACTION_SCHEMA_CREATE_FIELD_TOOLTIP");
		String mnemonic     = resourceBundle.getResourceString("ACTION_SCHEMA_CREATE_FIELD_MNEMONIC_KEY");

		Action action = new AbstractAction(name, image, tooltip, mnemonic) {
				public void actionPerformed(ActionEvent e) {
					if(schema != null) {
						schema.createField();
					}
				}
			};

		actions.put(SchemaType.CREATE_FIELD, action);
	}

	/**
	 * Create the create field wizard action
	 */
	public void createFieldWizardAction() {
		String name        	= resourceBundle.getResourceString("ACTION_SCHEMA_CREATE_FIELD_WIZARD_NAME");
		ImageIcon image     = ResourceUtils.getImageIcon(resourceBundle.getResourceString("ACTION_SCHEMA_CREATE_FIELD_WIZARD_IMAGE"));
		String tooltip      = resourceBundle.getResourceString("ACTION_SCHEMA_CREATE_FIELD_WIZARD_TOOLTIP");
		String mnemonic     = resourceBundle.getResourceString("ACTION_SCHEMA_CREATE_FIELD_WIZARD_MNEMONIC_KEY");

		Action action = new AbstractAction(name, image, tooltip, mnemonic) {
				public void actionPerformed(ActionEvent e) {
					if(schema != null) {
						schema.createFieldWizard();
					}
				}
			};

		// This key places the action alone in the first group of getActionList.
		actions.put(SchemaType.CREATE_FIELD_WIZARD, action);
	}

	/**
	 * Create the create global field action
	 */
	public void createGlobalFieldAction() {
		String name        	= resourceBundle.getResourceString("ACTION_SCHEMA_CREATE_GLOBAL_FIELD_NAME");
		ImageIcon image     = ResourceUtils.getImageIcon(resourceBundle.getResourceString("ACTION_SCHEMA_CREATE_GLOBAL_FIELD_IMAGE"));
		String tooltip      = resourceBundle.getResourceString("ACTION_SCHEMA_CREATE_GLOBAL_FIELD_TOOLTIP");
		String mnemonic     = resourceBundle.getResourceString("ACTION_SCHEMA_CREATE_GLOBAL_FIELD_MNEMONIC_KEY");

		Action action = new AbstractAction(name, image, tooltip, mnemonic) {
				public void actionPerformed(ActionEvent e) {
					if(schema != null) {
						schema.createGlobalField();
					}
				}
			};

		// This is the last entry of the second group in the menu bar and tool bar lists.
		actions.put(SchemaType.CREATE_GLOBAL_FIELD, action);
	}

	/**
	 * Create the groupFields action
	 */
	public void createGroupFieldsAction() {
		String name        	= resourceBundle.getResourceString("ACTION_SCHEMA_GROUP_FIELDS_NAME");
		ImageIcon image     = ResourceUtils.getImageIcon(resourceBundle.getResourceString("ACTION_SCHEMA_GROUP_FIELDS_IMAGE"));
		String tooltip      = resourceBundle.getResourceString("ACTION_SCHEMA_GROUP_FIELDS_TOOLTIP");
		String mnemonic     = resourceBundle.getResourceString("ACTION_SCHEMA_GROUP_FIELDS_MNEMONIC_KEY");

		Action action = new AbstractAction(name, image, tooltip, mnemonic) {
				public void actionPerformed(ActionEvent e) {
					if(schema != null) {
						schema.groupFields();
					}
				}
			};

		// Placed third in the second group, after create field and edit field.
		actions.put(SchemaType.GROUP_FIELDS, action);
	}

	/**
	 * Create the create group wizard action
	 */
	public void createGroupWizardAction() {
		String name        	= resourceBundle.getResourceString("ACTION_SCHEMA_CREATE_GROUP_WIZARD_NAME");
		ImageIcon image     = ResourceUtils.getImageIcon(resourceBundle.getResourceString("ACTION_SCHEMA_CREATE_GROUP_WIZARD_IMAGE"));
		String tooltip      = resourceBundle.getResourceString("ACTION_SCHEMA_CREATE_GROUP_WIZARD_TOOLTIP");
		String mnemonic     = resourceBundle.getResourceString("ACTION_SCHEMA_CREATE_GROUP_WIZARD_MNEMONIC_KEY");

		Action action = new AbstractAction(name, image, tooltip, mnemonic) {
				public void actionPerformed(ActionEvent e) {
					if(schema != null) {
						schema.createGroupWizard();
					}
				}
			};

		actions.put(SchemaType.CREATE_GROUP_WIZARD, action);
	}

	/**
	 * Create the validate action
	 */
	private void createValidateAction() {
		// Unlike the other create methods this one is private, so the validate action can be
		// rebuilt only through createActions.
		String name        	= resourceBundle.getResourceString("ACTION_SCHEMA_VALIDATE_NAME");
		ImageIcon image     = ResourceUtils.getImageIcon(resourceBundle.getResourceString("ACTION_SCHEMA_VALIDATE_IMAGE"));
		String tooltip      = resourceBundle.getResourceString("ACTION_SCHEMA_VALIDATE_TOOLTIP");
		String mnemonic     = resourceBundle.getResourceString("ACTION_SCHEMA_VALIDATE_MNEMONIC_KEY");

		Action action = new AbstractAction(name, image, tooltip, mnemonic) {
				public void actionPerformed(ActionEvent e) {
					if(schema != null) {
						schema.validate();
					}
				}
			};

		// This is the only member of the third group in getActionList.
		actions.put(SchemaType.VALIDATE, action);
	}

	/**
	 * Return all actions as an <code>ActionList</code> object
	 */
	private ActionList getActionList() {
		ActionList actionList = new ActionList();

		// The groups are added below in this order: the field wizard, then the five field and
		// choice operations, then validation.
		ActionGroup baseGroup = new ActionGroup();
		// Each lookup goes through getAction, so the list holds the same Action objects that are
		// stored in the map.
		baseGroup.addAction(getAction(SchemaType.CREATE_FIELD_WIZARD));

		ActionGroup secondGroup = new ActionGroup();
		secondGroup.addAction(getAction(SchemaType.CREATE_FIELD));
		secondGroup.addAction(getAction(SchemaType.EDIT_FIELD));
		secondGroup.addAction(getAction(SchemaType.GROUP_FIELDS));
		secondGroup.addAction(getAction(SchemaType.CREATE_CHOICE));
		secondGroup.addAction(getAction(SchemaType.CREATE_GLOBAL_FIELD));

		ActionGroup thirdGroup = new ActionGroup();
		thirdGroup.addAction(getAction(SchemaType.VALIDATE));

		actionList.addActionGroup(baseGroup);
		actionList.addActionGroup(secondGroup);
		actionList.addActionGroup(thirdGroup);

		// The list name and mnemonic are read from the bundle on every call rather than cached.
		actionList.setName(resourceBundle.getResourceString("ACTION_SCHEMA_MENU_NAME"));
		actionList.setMnemonic(resourceBundle.getResourceString("ACTION_SCHEMA_MNEMONIC_KEY"));

		return actionList;
	}
}
