package com.jalmedex.capestudio.textschemaeditor.gui.action;

import com.jalmedex.capestudio.common.gui.event.AbstractAction;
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
 * A class that holds all of the import actions
 */
public class ImportActions implements Actions {
	/**
	 * Every resource string, icon and mnemonic is read from this bundle, and only while the
	 * actions are being created, so swapping bundles later changes nothing already built.
	 */
	private BaseResourceBundle resourceBundle;
	private HashMap actions;
	
	//the object upon which the actions act
	Import imported;

	/**
	 * Uses the text schema editor's shared bundle; no import target is set yet, so the actions do
	 * nothing until setImport is called.
	 */
	public ImportActions() {
		this(TextSchemaEditorResourceBundle.getHandle());
	}

	public ImportActions(BaseResourceBundle resourceBundle) {
		this.resourceBundle = resourceBundle;
		createActions();
	}

	/**
	 * The target is set after the actions exist; they read the field when fired, so the order does
	 * not matter to them.
	 */
	public ImportActions(Import imported) {
		this();
		setImport(imported);
	}

	public ImportActions(BaseResourceBundle resourceBundle, Import imported) {
		this(resourceBundle);
		setImport(imported);
	}
	
	/**
	 * Get the relevant action from the type
	 *
	 * @param	type	an type object that identifies exactly which action
	 * 					is required
	 */
	public Action getAction(ImportType type) {
		// Returns null for any type that has no registered action.
		return (Action)actions.get(type);
	}

	/**
	 * Return an action list that can be used to create the menu bars
	 */
	public ActionList getMenuBarActions() {
		// Import actions are left out of the menu bar; callers get an empty list and reach them
		// through getAction.
		return new ActionList();
	}

	/**
	 * Return an action list that can be used to create the tool bars
	 */
	public ActionList getToolBarActions() {
		return new ActionList();
	}

	/**
	 * Set the imported to be used by the actions
	 */
	public void setImport(Import imported) {
		// The target may be null or replaced at any time, because each action reads this field
		// only when it fires.
		this.imported = imported;
	}

	/**
	 * Create all the actions
	 */
	private void createActions() {
		actions = new HashMap();
		
		// Footer and header use separate keys in the map, so the order in which they are created
		// does not matter.
		createFooterAction();
		createHeaderAction();
	}
	
	/**
	 * Create the footer action
	 */
	public void createFooterAction() {
		String name = resourceBundle.getResourceString("ACTION_IMPORT_FOOTER_NAME");
		ImageIcon image = ResourceUtils.getImageIcon(resourceBundle.getResourceString("ACTION_IMPORT_FOOTER_IMAGE"));
		String tooltip = resourceBundle.getResourceString("ACTION_IMPORT_FOOTER_TOOLTIP");
		String mnemonic = resourceBundle.getResourceString("ACTION_IMPORT_FOOTER_MNEMONIC_KEY");
		
		Action action = new AbstractAction(name, image, tooltip, mnemonic) {
				public void actionPerformed(ActionEvent e) {
					// With no target set, firing the action is silently ignored.
					if(imported != null) {
						imported.setFooter();
					}
				}
			};
		
		actions.put(ImportType.FOOTER, action);
	}

	/**
	 * Create the header action
	 */
	public void createHeaderAction() {
		String name = resourceBundle.getResourceString("ACTION_IMPORT_HEADER_NAME");
		ImageIcon image = ResourceUtils.getImageIcon(resourceBundle.getResourceString("ACTION_IMPORT_HEADER_IMAGE"));
		String tooltip = resourceBundle.getResourceString("ACTION_IMPORT_HEADER_TOOLTIP");
		String mnemonic = resourceBundle.getResourceString("ACTION_IMPORT_HEADER_MNEMONIC_KEY");
		
		Action action = new AbstractAction(name, image, tooltip, mnemonic) {
				public void actionPerformed(ActionEvent e) {
					if(imported != null) {
						imported.setHeader();
					}
				}
			};
		
		actions.put(ImportType.HEADER, action);
	}
}
