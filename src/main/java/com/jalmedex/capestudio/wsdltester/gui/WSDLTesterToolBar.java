/*
 * Builds the tester's toolbar from the action manager's FILE, EDIT, MESSAGE and HELP groups,
 * adding each group's toolbar actions through the inherited addActionList. If building fails, the
 * error is logged and also shown in an exception dialog owned by the instance manager's frame. The
 * toolbar then keeps whatever tools were added before the failure.
 */
package com.jalmedex.capestudio.wsdltester.gui;

import com.jalmedex.capestudio.common.gui.dialog.MessageDialog;
import com.jalmedex.capestudio.common.gui.toolbar.ToolBar;
import com.jalmedex.capestudio.wsdltester.gui.action.ActionType;
import com.jalmedex.capestudio.wsdltester.gui.manager.InstanceManager;
import com.jalmedex.capestudio.wsdltester.gui.util.WSDLTesterResourceBundle;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.AWTEvent;

public class WSDLTesterToolBar extends ToolBar {

    /**
     * Static, so each new toolbar reassigns the one shared handle.
     */
    private static WSDLTesterResourceBundle resourceBundle;

    /**
     * The default <code>Logger</code> used by this class.
     */
    private static final Logger logger = LogControl.getLogger(WSDLTesterToolBar.toolBarClass == null ? (WSDLTesterToolBar.toolBarClass = loadClass("com.jalmedex.capestudio.wsdltester.gui.WSDLTesterToolBar")) : WSDLTesterToolBar.toolBarClass);


    private InstanceManager instanceManager;

    /**
     * Holds this class's Class object for the logger lookup; loadClass fills it on first use.
     */
    static Class toolBarClass;

    /**
     * Creates a new WSDLTesterToolBar instance
     *
     * @param instanceManager
     */
    public WSDLTesterToolBar(InstanceManager instanceManager) {
        // Stored first because both addTools and the error dialog go through it.
        this.instanceManager = instanceManager;
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        resourceBundle = WSDLTesterResourceBundle.getHandle();

        try {
            addTools();
        }
        catch (Exception ex) {
            logger.exception(ex, "Unable to create the wsdl tester toolbar");
            // Shows the failure to the user with the exception's message, after it has been
            // logged.
            MessageDialog.displayException(this.instanceManager.getFrame(),
                    new StringBuffer().append("An error occurred while creating the toolbar: ").append(ex.getMessage()).toString());
        }
    }

    /**
     * Method to create and add each tool to the ToolBar
     */
    private void addTools() {
        addActionList(instanceManager.getActionManager().getActions(ActionType.FILE).getToolBarActions());
        addActionList(instanceManager.getActionManager().getActions(ActionType.EDIT).getToolBarActions());
        addActionList(instanceManager.getActionManager().getActions(ActionType.MESSAGE).getToolBarActions());
        addActionList(instanceManager.getActionManager().getActions(ActionType.HELP).getToolBarActions());
    }

    /**
     * Converts ClassNotFoundException to NoClassDefFoundError so it can be called from the static
     * logger initializer.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
