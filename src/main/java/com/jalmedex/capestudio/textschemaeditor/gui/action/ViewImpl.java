package com.jalmedex.capestudio.textschemaeditor.gui.action;

import com.jalmedex.capestudio.common.gui.dialog.MessageDialog;
import com.jalmedex.capestudio.common.gui.tree.Tree;
import com.jalmedex.capestudio.editor.gui.manager.InstanceManager;
import com.jalmedex.capestudio.textschemaeditor.gui.manager.SchemaPanelManager;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import javax.swing.Action;

/**
 * This class provides event-based functions for switching 
 * between editor views.
 */
public class ViewImpl extends com.jalmedex.capestudio.editor.gui.action.ViewImpl implements View {
	/**
	 * Logger
	 */
	private static final Logger logger = LogControl.getLogger(ViewImpl.class);
	

	/**
	 * Constructor
	 */
	public ViewImpl(InstanceManager instanceManager){
		super(instanceManager);
		// The editor opens on the Input view, so viewSwitch starts its cycle from there.
		view = ViewType.INPUT;
	}

	/**
	 * Switches to the Schema view.
	 * 
	 * @see com.jalmedex.capestudio.textschemaeditor.gui.action.View#schema()
	 */
	public void schema() {
		this.schema(true);
	}

	/**
	 * Switches to the Schema view.
	 * 
	 * @see com.jalmedex.capestudio.textschemaeditor.gui.action.View#schema(boolean)
	 */
	public void schema(boolean showWarning) {
		if(logger.isDebugEnabled()) {
			logger.debug("Switiching the view to schema");
		}
		// Validate the current panel.
		if(instanceManager.getValidationManager().validateCurrentPanel()) {
			SchemaPanelManager manager = getPanelManager();
			manager.setCurrentPanel(manager.getSchemaPanel());
			// The view must be updated before changeAction, which disables the menu item matching
			// the current view.
			view = ViewType.SCHEMA;
			// The toolbar switch is given the icon of the next view in the cycle, here XML.
			changeAction(ViewType.XML);
			manager.getSchemaPanel().getEditorPane().requestFocus();
			// Select the current Tree node.
			Tree tree = instanceManager.getTreeManager().getCurrentTree();
			// No tree may be open, in which case the schema panel keeps its own selection.
			if (tree != null) {
				manager.getSchemaPanel().findObject(tree.getSelectedObject());
			}
		} else {
			// Callers can pass false to switch silently, for example when chaining switches
			// programmatically.
			if(showWarning) showWarning();
		}
	}
	
	/**
	 * Switches to the Input view.
	 * 
	 * @see com.jalmedex.capestudio.textschemaeditor.gui.action.View#input()
	 */
	public void input() {
		this.input(true);
	}

	/**
	 * Switches to the Input view.
	 * 
	 * @see com.jalmedex.capestudio.textschemaeditor.gui.action.View#input(boolean)
	 */
	public void input(boolean showWarning) {
		if(logger.isDebugEnabled()) {
			logger.debug("Switiching the view to input");
		}
		// Validate the current panel.
		if(!instanceManager.getValidationManager().validateCurrentPanel()) {
			if(showWarning) showWarning();
			return;
		}
		
		SchemaPanelManager manager = getPanelManager();
		manager.setCurrentPanel(manager.getTextPanel());
		view = ViewType.INPUT;
		// The toolbar switch now advertises Schema, the next view after Input.
		changeAction(ViewType.SCHEMA);
		manager.getTextPanel().getEditorPane().requestFocus();
	}

	/**
	 * Switches to the Xml view.
	 * 
	 * @see com.jalmedex.capestudio.textschemaeditor.gui.action.View#xml()
	 */
	public void xml() {
		this.xml(true);
	}

	/**
	 * Switches to the Xml view.
	 * 
	 * @see com.jalmedex.capestudio.textschemaeditor.gui.action.View#xml(boolean)
	 */
	public void xml(boolean showWarning) {
		if(logger.isDebugEnabled()) {
			logger.debug("Switiching the view to xml");
		}
		// Validate the current panel.
		if(!instanceManager.getValidationManager().validateCurrentPanel()) {
			if(showWarning) showWarning();
			return;
		}
		
		SchemaPanelManager manager = getPanelManager();
		manager.setCurrentPanel(manager.getXMLPanel());
		view = ViewType.XML;
		// The toolbar switch now advertises Input, closing the cycle.
		changeAction(ViewType.INPUT);
		manager.getXMLPanel().getEditorPane().requestFocus();
	}
	
	/**
	 * Changes the editor view toolbar button to the specified 
	 * view.
	 * 
	 * @param type The new view type
	 */
	protected void changeAction(ViewType type) {
		// Assumes the action manager's VIEW entry is this package's ViewActions; any other type
		// throws ClassCastException.
		ViewActions viewActions = (ViewActions)instanceManager.getActionManager().getActions(ActionType.VIEW);
		// Get the toolbar switch action.
		Action toolBarAction = viewActions.getAction(ViewType.VIEW_SWITCH);
		
		// Update the enabled status of the menubar items.
		viewActions.getAction(ViewType.INPUT).setEnabled(
			ViewType.INPUT != view
		);
		viewActions.getAction(ViewType.SCHEMA).setEnabled(
			ViewType.SCHEMA != view
		);
		viewActions.getAction(ViewType.XML).setEnabled(
			ViewType.XML != view
		);
		
		// Change the action
		toolBarAction.putValue(
			Action.SMALL_ICON, 
			viewActions.getAction(type).getValue(Action.SMALL_ICON)
		);
		// Only the icon and tooltip are copied; the switch action's behaviour stays the same, so
		// its label and handler never change.
		toolBarAction.putValue(
			Action.SHORT_DESCRIPTION, 
			viewActions.getAction(type).getValue(Action.SHORT_DESCRIPTION)
		);
	}

	/*
	 * Gets the panel manager.
	 */
	private SchemaPanelManager getPanelManager() {
		return (SchemaPanelManager)instanceManager.getPanelManager();
	}
	
	/**
	 * Displays a warning message on the main app frame.
	 */
	public void showWarning() {
		MessageDialog.displayWarning(
			instanceManager.getFrame(),
			instanceManager.getResourceBundle().getResourceString(
				"MESSAGE_TEXT_HAS_ERRORS_TITLE"
			),
			instanceManager.getResourceBundle().getResourceString(
				"MESSAGE_TEXT_HAS_ERRORS"
			)
		);
	}

	/**
	 * Toggle between the three main views: Input (text), graphic,
	 * or Xml.
	 * 
	 * @see com.jalmedex.capestudio.textschemaeditor.gui.action.View#viewSwitch()
	 */
	public void viewSwitch() {
		// Cycles Input to Schema to XML and back to Input; each step validates the current panel
		// first, so an invalid panel stops the cycle where it is.
		if (view.equals(ViewType.INPUT)) {
			schema();
		} else if (view.equals(ViewType.SCHEMA)) {
			xml();
		} else if (view.equals(ViewType.XML)) {
			input();
		}
	}

}
