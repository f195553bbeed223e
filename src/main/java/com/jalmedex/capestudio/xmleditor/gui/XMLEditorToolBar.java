package com.jalmedex.capestudio.xmleditor.gui;

import com.jalmedex.capestudio.editor.gui.impl.EditorToolBarImpl;
import com.jalmedex.capestudio.editor.gui.manager.InstanceManager;
import com.jalmedex.capestudio.xmleditor.gui.action.ActionType;

/**
 * The XMLEditorToolBar class populates tool bar items to the toolbar GUI.
 * 
 */
public class XMLEditorToolBar extends EditorToolBarImpl {
	
	/**
     * Constructor for creating the toolbar.
     * 
     * @param instanceManager the XML Editor Instance Manager
     */
	public XMLEditorToolBar(InstanceManager instanceManager) {
		super(instanceManager);
	}

	/* (non-Javadoc)
	 * @see com.jalmedex.capestudio.editor.gui.impl.EditorToolBarImpl#addTools()
	 */
	public void addTools() {
        // There is no Edit group on the toolbar, unlike the menu bar.
        addActionList(instanceManager.getActionManager().getActions(ActionType.FILE).getToolBarActions());
        addActionList(instanceManager.getActionManager().getActions(ActionType.XML).getToolBarActions());
        addActionList(instanceManager.getActionManager().getActions(ActionType.HELP).getToolBarActions());
	}
}
