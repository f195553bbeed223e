package com.jalmedex.capestudio.wsdleditor.gui.action;

import com.jalmedex.capestudio.common.gui.event.AbstractAction;
import com.jalmedex.capestudio.common.gui.event.ActionGroup;
import com.jalmedex.capestudio.common.gui.event.ActionList;
import com.jalmedex.capestudio.common.gui.event.Actions;
import com.jalmedex.capestudio.common.gui.resource.ResourceUtils;
import com.jalmedex.capestudio.wsdleditor.gui.util.WSDLEditorResourceBundle;

import java.awt.event.ActionEvent;
import java.util.HashMap;

import javax.swing.Action;
import javax.swing.ImageIcon;

/**
 * WSDL Editor Context Menu Actions implementation.
 *
 */
public class ContextMenuActions implements Actions
{
	/**
	 * The resource bundle for the CapeStudio application.
	 */
	private static WSDLEditorResourceBundle resourceBundle;

	
	/**
	 * An HashMap used to store the actions information for the current
	 * Context Menu.
	 */
	private HashMap actions;
	
	/**
	 * An HashMap used to store the default name of each action.
	 */
	private HashMap defaultActionNames;	

	/**
	 * The context menu actions interface.
	 */
	ContextMenu contextMenu;

	
	/**
	 * Default Constructor.
	 */
	public ContextMenuActions() 
	{
		// The bundle field is static, so each new instance reassigns the handle shared by every
		// instance; it must be set before createActions, which reads it.
		resourceBundle = WSDLEditorResourceBundle.getHandle();
		
		// Fills both maps; getAction and appendActionName rely on every ContextMenuType key being
		// present afterwards.
		createActions();
	} 

	
	/**
	 * Constructor that specifies the Context Menu actions Interface.
	 *
	 * @param contextMenu the context menu actions interface.
	 */
	public ContextMenuActions(ContextMenu contextMenu) 
	{
		// Runs the default constructor first so the actions exist before the handler is attached;
		// they work without it because each checks for a null contextMenu.
		this();
		
		setContextMenu(contextMenu);
	} 
	
	
	/**
	 * Returns the action requested by the action type.
	 *
	 * @param actionType the action type.
	 * @return the action requested.
	 */
	public Action getAction(ContextMenuType actionType) 
	{
		// Returns null for a type that was never stored, since the map is only filled by the four
		// create methods.
		return (Action)actions.get(actionType);
	}
	
	
	/**
	 * Sets the specified action name by appending the supplied text.
	 *
	 * @param actionType the action type.
	 * @param appendText the text to append to the default action name.
	 */
	public void appendActionName(ContextMenuType actionType, String appendText)
	{
		((Action)actions.get(actionType)).putValue(
			Action.NAME,
			(String)defaultActionNames.get(actionType) + " " + appendText);
	}

	
	/**
	 * Returns the menu bar actions.
	 *
	 * @return the menu bar actions.
	 */
	public ActionList getMenuBarActions() 
	{	
		// Builds a fresh ActionList on each call, but the list holds the same shared Action
		// objects, so a name appended through appendActionName shows on every list.
		return getActionList();
	}

	
	/**
	 * Returns the tool bar actions.
	 *
	 * @return the tool bar actions.
	 */
	public ActionList getToolBarActions() 
	{	
		// Same list as the menu bar; both bars share the four actions and their enabled state and
		// names.
		return getActionList();
	}

	
	/**
	 * Sets the Context Menu Action Interface.
	 *
	 * @param contextMenu the Context Menu Action Interface.
	 */
	public void setContextMenu(ContextMenu contextMenu)
	{
		// May be set or replaced at any time, and the actions look the field up when fired, so a
		// later handler takes effect on existing menu items.
		this.contextMenu = contextMenu;
	}
	

	/**
	 * Create the Context Menu actions.
	 */
	private void createActions() 
	{
		// Initialize the actions HashMap.
		actions = new HashMap();
		// Holds each action's name as first created, so repeated appends do not pile up; for
		// example "Add" with "Binding" gives "Add Binding" each time, not "Add Binding Binding".
		defaultActionNames = new HashMap();

		// Context Menu Actions creation.
		createAddAction();
		createRemoveAction();
		createRemoveAllAction();
		createRenameAction();
	}
	

	/**
	 * Create the Add action.
	 */
	private void createAddAction() 
	{
		// Name, icon, tooltip and mnemonic all come from the bundle by key; the same pattern
		// repeats for each action below.
		final String name = 
			resourceBundle.getResourceString("ACTION_CONTEXT_MENU_ADD_NAME");

		final ImageIcon image = 
			ResourceUtils.getImageIcon(
				resourceBundle.getResourceString("ACTION_CONTEXT_MENU_ADD_IMAGE"));

		final String tooltip = 
			resourceBundle.getResourceString("ACTION_CONTEXT_MENU_ADD_TOOLTIP");
		
		final String mnemonic =
			resourceBundle.getResourceString("ACTION_CONTEXT_MENU_ADD_MNEMONIC_KEY");

		 final Action action = new AbstractAction(name, image, tooltip, mnemonic) 
		 {
			public void actionPerformed(ActionEvent e) 
			{
				// A null handler makes the action a silent no-op instead of throwing.
				if(contextMenu != null)
				{
					contextMenu.add();
				}
			}
		};
		
		// Store the action.
		actions.put(ContextMenuType.ADD, action);
		
		// Store the action's default name.
		defaultActionNames.put(ContextMenuType.ADD, action.getValue(Action.NAME));
	}
	

	/**
	 * Create the Remove action.
	 */
	private void createRemoveAction() 
	{
		final String name = 
			resourceBundle.getResourceString("ACTION_CONTEXT_MENU_REMOVE_NAME");

		final ImageIcon image = 
			ResourceUtils.getImageIcon(
				resourceBundle.getResourceString("ACTION_CONTEXT_MENU_REMOVE_IMAGE"));

		final String tooltip = 
			resourceBundle.getResourceString("ACTION_CONTEXT_MENU_REMOVE_TOOLTIP");
		
		final String mnemonic =
			resourceBundle.getResourceString("ACTION_CONTEXT_MENU_REMOVE_MNEMONIC_KEY");

		 final Action action = new AbstractAction(name, image, tooltip, mnemonic) 
		 {
			public void actionPerformed(ActionEvent e) 
			{
				if(contextMenu != null)
				{
					contextMenu.remove();
				}
			}
		};
		
		// Store the action.
		actions.put(ContextMenuType.REMOVE, action);
		
		// Store the action's default name.
		defaultActionNames.put(ContextMenuType.REMOVE, action.getValue(Action.NAME));
	}		
	

	/**
	 * Create the Remove All action.
	 */
	private void createRemoveAllAction() 
	{
		final String name = 
			resourceBundle.getResourceString("ACTION_CONTEXT_MENU_REMOVE_ALL_NAME");

		final ImageIcon image = 
			ResourceUtils.getImageIcon(
				resourceBundle.getResourceString("ACTION_CONTEXT_MENU_REMOVE_ALL_IMAGE"));

		final String tooltip = 
			resourceBundle.getResourceString("ACTION_CONTEXT_MENU_REMOVE_ALL_TOOLTIP");
		
		final String mnemonic =
			resourceBundle.getResourceString("ACTION_CONTEXT_MENU_REMOVE_ALL_MNEMONIC_KEY");

		 final Action action = new AbstractAction(name, image, tooltip, mnemonic) 
		 {
			public void actionPerformed(ActionEvent e) 
			{
				if(contextMenu != null)
				{
					contextMenu.removeAll();
				}
			}
		};
		
		// Store the action.
		actions.put(ContextMenuType.REMOVE_ALL, action);
		
		// Store the action's default name.
		defaultActionNames.put(ContextMenuType.REMOVE_ALL, action.getValue(Action.NAME));
	}


	/**
	 * Create the Rename action.
	 */
	private void createRenameAction() 
	{
		final String name = 
			resourceBundle.getResourceString("ACTION_CONTEXT_MENU_RENAME_NAME");

		final ImageIcon image = 
			ResourceUtils.getImageIcon(
				resourceBundle.getResourceString("ACTION_CONTEXT_MENU_RENAME_IMAGE"));

		final String tooltip = 
			resourceBundle.getResourceString("ACTION_CONTEXT_MENU_RENAME_TOOLTIP");
		
		final String mnemonic =
			resourceBundle.getResourceString("ACTION_CONTEXT_MENU_RENAME_MNEMONIC_KEY");

		 final Action action = new AbstractAction(name, image, tooltip, mnemonic) 
		 {
			public void actionPerformed(ActionEvent e) 
			{
				if(contextMenu != null)
				{
					contextMenu.rename();
				}
			}
		};
		
		// Store the action.
		actions.put(ContextMenuType.RENAME, action);
		
		// Store the action's default name.
		defaultActionNames.put(ContextMenuType.RENAME, action.getValue(Action.NAME));
	}


	/**
	 * Returns the Context Menu actions.
	 *
	 * @return the Context Menu actions.
	 */
	private ActionList getActionList()
	{
		// Create the menu action list.
		ActionList actionList = new ActionList();		

		// Add a Context Menu action group.
		ActionGroup actionGroup = new ActionGroup();	
		actionGroup.addAction(getAction(ContextMenuType.ADD));
		actionGroup.addAction(getAction(ContextMenuType.REMOVE));
		actionGroup.addAction(getAction(ContextMenuType.REMOVE_ALL));
		// The group order here sets the order of the items in the menu.
		actionGroup.addAction(getAction(ContextMenuType.RENAME));
		actionList.addActionGroup(actionGroup);

		// Set the menu name and mnemonic.
		actionList.setName(
			resourceBundle.getResourceString("ACTION_CONTEXT_MENU_MENU_NAME"));
		// The mnemonic is passed as the raw bundle string.
		actionList.setMnemonic(
			resourceBundle.getResourceString("ACTION_CONTEXT_MENU_MNEMONIC_KEY"));

		return actionList;
	}
}
