/*
 * Fills the WSDL editor's menu bar with the menu-bar actions from seven action groups held by the
 * instance manager's action manager.
 */
package com.jalmedex.capestudio.wsdleditor.gui;

import com.jalmedex.capestudio.editor.gui.impl.EditorMenuBarImpl;
import com.jalmedex.capestudio.editor.gui.manager.InstanceManager;
import com.jalmedex.capestudio.wsdleditor.gui.action.ActionType;

public class WSDLEditorMenuBar extends EditorMenuBarImpl {

  /**
   * Instantiates the specialist <code>MenuBar</code>.
   */
  public WSDLEditorMenuBar(InstanceManager instanceManager)
  {
    super( instanceManager );
  }
  
  public void addMenus()
  {
    // The groups are added in a fixed call order: File, Edit, View, WSDL, Insertion, Schema, Help;
    // a group added here must also be defined in ActionType.
    addActionList( instanceManager.getActionManager().getActions( ActionType.FILE ).getMenuBarActions() );
    addActionList( instanceManager.getActionManager().getActions( ActionType.EDIT ).getMenuBarActions() );
    addActionList( instanceManager.getActionManager().getActions( ActionType.VIEW ).getMenuBarActions() );
    addActionList( instanceManager.getActionManager().getActions( ActionType.WSDL ).getMenuBarActions() );
    addActionList( instanceManager.getActionManager().getActions( ActionType.INSERTION ).getMenuBarActions() );
    addActionList( instanceManager.getActionManager().getActions( ActionType.SCHEMA ).getMenuBarActions() );
    addActionList( instanceManager.getActionManager().getActions( ActionType.HELP ).getMenuBarActions() );
  }
}
