/*
 * Supplies the WSDL editor's Help menu commands on top of the shared Help implementation: about
 * opens the about dialog through the dialog manager, and topics starts help for the WSDL editor
 * tool type.
 */
package com.jalmedex.capestudio.wsdleditor.gui.action;

import com.jalmedex.capestudio.common.util.StudioUtils;
import com.jalmedex.capestudio.common.util.ToolType;
import com.jalmedex.capestudio.wsdleditor.gui.manager.InstanceManager;

public class HelpImpl extends com.jalmedex.capestudio.common.gui.action.HelpImpl
{
  private InstanceManager instanceManager;
  
  public HelpImpl(InstanceManager instanceManager) {
    this.instanceManager = instanceManager;
  }
  
  public void about() {
    instanceManager.getDialogManager().showAboutDialog();
  }
  
  public void topics() {
    StudioUtils.startHelpTopics(ToolType.WSDL_EDITOR);
  }
}
