package com.jalmedex.capestudio.textschemaeditor.gui.manager;

import com.jalmedex.capestudio.editor.gui.action.ActionType;
import com.jalmedex.capestudio.editor.gui.manager.InstanceManager;
import com.jalmedex.capestudio.editor.gui.manager.impl.BaseViewManager;
import com.jalmedex.capestudio.editor.gui.panel.TextPanel;
import com.jalmedex.capestudio.editor.gui.panel.TreePanel;
import com.jalmedex.capestudio.textschemaeditor.gui.action.ViewActions;
import com.jalmedex.capestudio.textschemaeditor.gui.action.ViewType;
import com.jalmedex.capestudio.textschemaeditor.gui.panel.SchemaEditorPanel;
import com.jalmedex.capestudio.textschemaeditor.gui.panel.SchemaTreePanel;

/**
 * Class which manages the different view modes. The following are the view
 * modes:
 * 
 * input - a grammar view schema - a tree view xml - an XML view
 * 
 * 
 */
public class SchemaViewManager extends BaseViewManager {

	/**
	 * Creates a new SchemaViewManager for the given InstanceManager.
	 * 
	 * @param instanceManager
	 *            the InstanceManager.
	 */
	public SchemaViewManager(InstanceManager instanceManager) {
		super(instanceManager);
    // The text and input view actions start out disabled for this editor.
    ViewActions actions = (ViewActions) instanceManager.getActionManager().getActions(ActionType.VIEW);
    actions.getAction(ViewType.TEXT).setEnabled(false);
    actions.getAction(ViewType.INPUT).setEnabled(false);
	}

	public TextPanel getTextView() {
    // The current panel is cast to TextPanel, so it can only be a panel that implements TextPanel.
    return (TextPanel) instanceManager.getPanelManager().getCurrentPanel();
	}

	public boolean isTextView() {
		// This editor is always in a text view, whatever panel is shown.
		return true;
	}

  /**
   * Returns the editor panel appropriate for this editor run
   * @return editor panel
   */
  protected TextPanel getEditorPanel() {
    // Each call creates a new panel rather than reusing one.
    return new SchemaEditorPanel(instanceManager);
  }
  
  /**
   * Returns the tree panel appropriate for this editor run
   * @return tree panel
   */
  protected TreePanel getTreePanel() {
    return new SchemaTreePanel(instanceManager);
  }
}
