package com.jalmedex.capestudio.textschemaeditor.gui.action;

import com.jalmedex.capestudio.common.gui.event.AbstractAction;
import com.jalmedex.capestudio.common.gui.event.ActionGroup;
import com.jalmedex.capestudio.common.gui.event.ActionList;
import com.jalmedex.capestudio.common.gui.resource.BaseResourceBundle;
import com.jalmedex.capestudio.common.gui.resource.ResourceUtils;
import com.jalmedex.capestudio.textschemaeditor.gui.resource.TextSchemaEditorResourceBundle;

import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.ImageIcon;

/**
 * Provides actions to support updating the current view.
 */
public class ViewActions extends com.jalmedex.capestudio.editor.gui.action.ViewActions {

	/**
	 * Constructor. 
	 */
	public ViewActions() {
		this(TextSchemaEditorResourceBundle.getHandle());
	}
	
	/**
	 * Constructor.
	 */
	public ViewActions(BaseResourceBundle resourceBundle) {
		super(resourceBundle);
	}

	/**
	 * Constructor.
	 */
	public ViewActions(View view) {
		this(TextSchemaEditorResourceBundle.getHandle(), view);
	}

	/**
	 * Constructor.
	 */
	public ViewActions(BaseResourceBundle resourceBundle, View view) {
		// Actions are created by the superclass constructor before the view is attached, so the
		// action bodies must read the view field at click time.
		this(resourceBundle);
		setView(view);
	}

	/**
	 * Defines the default menubar items for schemas.
	 */
	public ActionList getMenuBarActions() {
		ActionList editorMenu = super.getMenuBarActions();
		// Assumes the inherited menu list has at least one group; the view entries live in the
		// first.
		ActionGroup baseGroup = editorMenu.getActionGroups()[0];
		
		// The base menu group holds generic text and graphical entries; they are swapped for the
		// three views this editor actually has, so the menu shows Input, Schema and XML only.
		baseGroup.removeAction(getAction(ViewType.TEXT));
		baseGroup.removeAction(getAction(ViewType.GRAPHICAL));
		// Insertion order decides menu order: Input, Schema, then XML.
		baseGroup.addAction(getAction(ViewType.INPUT));
		baseGroup.addAction(getAction(ViewType.SCHEMA));
		baseGroup.addAction(getAction(ViewType.XML));
		
		return editorMenu;
	}

	/**
	 * Provides the items for the tool bar.
	 */
	public ActionList getToolBarActions() {
		// The toolbar carries only the single view-switch button, whose icon and tooltip
		// ViewImpl.changeAction rewrites after each switch.
		ActionList actions = new ActionList();

		ActionGroup baseGroup = new ActionGroup();
		baseGroup.addAction(getAction(ViewType.VIEW_SWITCH));
		
		actions.addActionGroup(baseGroup);
		
		// Configure the menu.
		actions.setName(resourceBundle.getResourceString("ACTION_VIEW_MENU_NAME"));
		actions.setMnemonic(
			resourceBundle.getResourceString("ACTION_VIEW_MNEMONIC_KEY")
		);
		
		return actions;
	}

	protected void createActions() {

		// The inherited actions must exist first because the menu and toolbar builders look up
		// TEXT, GRAPHICAL and VIEW_SWITCH from the same map.
		super.createActions();

		createInputAction();
		createSchemaAction();
		createXMLAction();
	}
	
	/*
	 * Switch the view to the Input (or Text) view.
	 * 
	 */private void createInputAction() {
		// Find icons, etc from the resource bundle.
		String name = resourceBundle.getResourceString("ACTION_VIEW_INPUT_NAME");
		ImageIcon image = ResourceUtils.getImageIcon(
			resourceBundle.getResourceString("ACTION_VIEW_INPUT_IMAGE")
		);
		String tooltip = resourceBundle.getResourceString("ACTION_VIEW_INPUT_TOOLTIP");
		String mnemonic = resourceBundle.getResourceString("ACTION_VIEW_INPUT_MNEMONIC_KEY");
		
		// Define the action
		Action action = new AbstractAction(name, image, tooltip, mnemonic) {
			/**
			 * Modifies the current view.
			 */
			public void actionPerformed(ActionEvent e) {
				// The view may not be set yet when the action fires, since only two constructors
				// call setView; without a view the click does nothing.
				if (view != null) ((View)view).input();
			}
		};
		
		// Add it to the map.
		actions.put(ViewType.INPUT, action);		
	}	
	
	/*
	 * Switch the view to the Schema (or Graphic) view.
	 */
	private void createSchemaAction() {
		// Find icons, etc from the resource bundle.
		String name = resourceBundle.getResourceString("ACTION_VIEW_SCHEMA_NAME");
		ImageIcon image = ResourceUtils.getImageIcon(
			resourceBundle.getResourceString("ACTION_VIEW_SCHEMA_IMAGE")
		);
		String tooltip = resourceBundle.getResourceString("ACTION_VIEW_SCHEMA_TOOLTIP");
		String mnemonic = resourceBundle.getResourceString("ACTION_VIEW_SCHEMA_MNEMONIC_KEY");
		
		// Define the action
		Action action = new AbstractAction(name, image, tooltip, mnemonic) {
			/**
			 * Modifies the current view.
			 */
			public void actionPerformed(ActionEvent e) {
				// Same guard as the input action: with no view attached the click is ignored.
				if (view != null) ((View)view).schema();
			}
		};
		
		// Add it to the map.
		actions.put(ViewType.SCHEMA, action);		
	}	
	
	/*
	 * Switch the view to the XML view
	 */
	private void createXMLAction() {
		// Find icons, etc from the resource bundle.
		String name = resourceBundle.getResourceString("ACTION_VIEW_XML_NAME");
		ImageIcon image = ResourceUtils.getImageIcon(
			resourceBundle.getResourceString("ACTION_VIEW_XML_IMAGE")
		);
		String tooltip = resourceBundle.getResourceString("ACTION_VIEW_XML_TOOLTIP");
		String mnemonic = resourceBundle.getResourceString("ACTION_VIEW_XML_MNEMONIC_KEY");
		
		// Define the action
		Action action = new AbstractAction(name, image, tooltip, mnemonic) {
			/**
			 * Modifies the current view.
			 */
			public void actionPerformed(ActionEvent e) {
				// Same guard as the input action: with no view attached the click is ignored.
				if (view != null) ((View)view).xml();
			}
		};
		
		// Add it to the map.
		actions.put(ViewType.XML, action);		
	}
	
}
