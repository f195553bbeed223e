/*
 * Fills the WSDL editor's tool bar with the tool-bar actions of four action groups from the
 * instance manager's action manager.
 */
package com.jalmedex.capestudio.wsdleditor.gui;

import com.jalmedex.capestudio.editor.gui.impl.EditorToolBarImpl;
import com.jalmedex.capestudio.editor.gui.manager.InstanceManager;
import com.jalmedex.capestudio.wsdleditor.gui.action.ActionType;

public class WSDLEditorToolBar extends EditorToolBarImpl {
 
  /**
   * Instantiates the specialist <code>WSDLEditorToolBar</code>.
   */
  public WSDLEditorToolBar(InstanceManager instanceManager)
  {
    super( instanceManager );
  }
    
  public void addTools()
  {
    // Only File, View, WSDL and Help are used here, so the Edit, Insertion and Schema groups have
    // no effect on the tool bar.
    addActionList( instanceManager.getActionManager().getActions( ActionType.FILE ).getToolBarActions() );
    addActionList( instanceManager.getActionManager().getActions( ActionType.VIEW ).getToolBarActions() );
    addActionList( instanceManager.getActionManager().getActions( ActionType.WSDL ).getToolBarActions() );
    addActionList( instanceManager.getActionManager().getActions( ActionType.HELP ).getToolBarActions() );
  }
}
