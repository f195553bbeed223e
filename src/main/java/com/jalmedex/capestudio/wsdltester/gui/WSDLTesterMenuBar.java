/*
 * Builds the tester's menu bar from the action manager's groups in the order FILE, EDIT, MESSAGE,
 * HELP, passing each group's menu-bar actions to the inherited addActionList. A failure while
 * adding menus is logged, and the bar keeps any menus added before it.
 */
package com.jalmedex.capestudio.wsdltester.gui;

import com.jalmedex.capestudio.common.gui.MenuBar;
import com.jalmedex.capestudio.wsdltester.gui.action.ActionType;
import com.jalmedex.capestudio.wsdltester.gui.manager.InstanceManager;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.AWTEvent;

public class WSDLTesterMenuBar extends MenuBar {

    private static final Logger logger = LogControl.getLogger(WSDLTesterMenuBar.menuBarClass == null ? (WSDLTesterMenuBar.menuBarClass = loadClass("com.jalmedex.capestudio.wsdltester.gui.WSDLTesterMenuBar")) : WSDLTesterMenuBar.menuBarClass);

    private InstanceManager instanceManager;

    /**
     * Holds this class's Class object for the logger lookup; loadClass fills it on first use.
     */
    static Class menuBarClass;

    /**
     * Creates a new WSDLTesterMenuBar object
     *
     * @param instanceManager
     */
    public WSDLTesterMenuBar(InstanceManager instanceManager) {
        super();

        // Must be set before addMenus, which reaches the action manager through it.
        this.instanceManager = instanceManager;

        enableEvents(AWTEvent.WINDOW_EVENT_MASK);

        try {
            addMenus();
        }
        catch (Exception ex) {
            logger.exception(ex, "Unable to create the wsdl tester menubar");
        }
    }


    /**
     * Method to create and add each MenuObject to the MenuBar
     */
    private void addMenus() {
        addActionList(instanceManager.getActionManager().getActions(ActionType.FILE).getMenuBarActions());
        addActionList(instanceManager.getActionManager().getActions(ActionType.EDIT).getMenuBarActions());
        addActionList(instanceManager.getActionManager().getActions(ActionType.MESSAGE).getMenuBarActions());
        addActionList(instanceManager.getActionManager().getActions(ActionType.HELP).getMenuBarActions());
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
