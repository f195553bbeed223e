package com.jalmedex.capestudio.wsdleditor.gui.controller;

import com.jalmedex.capestudio.common.gui.tree.SchemaTreeNode;
import com.jalmedex.capestudio.wsdleditor.gui.action.ActionType;
import com.jalmedex.capestudio.wsdleditor.gui.action.SchemaActions;
import com.jalmedex.capestudio.wsdleditor.gui.action.SchemaType;
import com.jalmedex.capestudio.wsdleditor.gui.manager.InstanceManager;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Listens to selected nodes in the WSDL tree that specify that a different panel 
 * should be shown.
 * 
 */
public class WSDLTreeSelectionListener
  implements TreeSelectionListener
{
    /**
     * A reference to the global instance manager
     */
    private InstanceManager instanceManager;

    /**
     * Constructs an instance of a WSDLTreeSelectionListener
     *
     * @param instanceManager the global InstanceManager
     */
    public WSDLTreeSelectionListener(InstanceManager instanceManager)
    {
        super();
        this.instanceManager = instanceManager;
    }

    private void updateValue() {
        DefaultMutableTreeNode       node;
	      
	      node = (DefaultMutableTreeNode)instanceManager.getTreeManager().getCurrentTree().getLastSelectedPathComponent();
	      // An empty selection changes neither the panel nor the export action.
	      if(node == null) {
            return;
	      }

        // enable disable the export menu and toolbar item
        
        ((SchemaActions) instanceManager.getActionManager().getActions(ActionType.SCHEMA)).getAction(SchemaType.EXPORT_SCHEMA)
            .setEnabled(node instanceof SchemaTreeNode);
        
        instanceManager.getPanelManager().setCurrentPanel(node.getUserObject());
    }

    public void valueChanged(TreeSelectionEvent event) {
        updateValue();
    }

}
