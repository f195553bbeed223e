package com.jalmedex.capestudio.xmleditor.gui;

import com.jalmedex.capestudio.editor.gui.impl.EditorMenuBarImpl;
import com.jalmedex.capestudio.editor.gui.manager.InstanceManager;
import com.jalmedex.capestudio.xmleditor.gui.action.ActionType;

/**
 * The XMLEditorMenuBar class populates menu items to the menu bar of the GUI.
 * 
 */
public class XMLEditorMenuBar extends EditorMenuBarImpl {

	/**
	 * Constructor for creating the menu.
	 * 
	 * @param instanceManager the XML Editor Instance Manager
	 */
	public XMLEditorMenuBar(InstanceManager instanceManager) {
		super(instanceManager);
	}

	/* (non-Javadoc)
	 * @see com.jalmedex.capestudio.editor.gui.impl.EditorMenuBarImpl#addMenus()
	 */
	public void addMenus() {
        // Menus are added in this order: File, Edit, XML, Help; reordering these lines reorders
        // the menu bar.
        addActionList(instanceManager.getActionManager().getActions(ActionType.FILE).getMenuBarActions());
        addActionList(instanceManager.getActionManager().getActions(ActionType.EDIT).getMenuBarActions());
        // XML is the XML Editor's own ActionType, not one of the common types.
        addActionList(instanceManager.getActionManager().getActions(ActionType.XML).getMenuBarActions());
        addActionList(instanceManager.getActionManager().getActions(ActionType.HELP).getMenuBarActions());
	}
}
