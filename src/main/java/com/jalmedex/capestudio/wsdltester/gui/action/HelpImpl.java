/*
 * Handles the tester's help commands: about opens the dialog manager's about dialog, and topics
 * starts the shared help for the web service tester tool type.
 */
package com.jalmedex.capestudio.wsdltester.gui.action;

import com.jalmedex.capestudio.common.util.StudioUtils;
import com.jalmedex.capestudio.common.util.ToolType;
import com.jalmedex.capestudio.wsdltester.gui.manager.InstanceManager;

public class HelpImpl extends com.jalmedex.capestudio.common.gui.action.HelpImpl
{
    private InstanceManager instanceManager;

    public HelpImpl (InstanceManager instanceManager)
    {
        this.instanceManager = instanceManager;
    }

    public void about ()
    {
        instanceManager.getDialogManager ().showAboutDialog ();
    }

    public void topics ()
    {
        StudioUtils.startHelpTopics (ToolType.WEB_SERVICE_TESTER);
    }
}
