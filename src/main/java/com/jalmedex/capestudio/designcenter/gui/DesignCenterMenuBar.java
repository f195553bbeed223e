/*
 * Fills the Design Center menu bar from the instance manager, adding each menu's menu-bar actions
 * in menu index order. The constructor stores the manager and then populates the bar. An exception
 * during population is logged and not rethrown, so the bar may be left partly filled.
 */
package com.jalmedex.capestudio.designcenter.gui;

import com.jalmedex.capestudio.common.gui.MenuBar;
import com.jalmedex.capestudio.designcenter.gui.manager.InstanceManager;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.AWTEvent;

/**
 * Design Center menu bar.
 */
public class DesignCenterMenuBar extends MenuBar
{

    /**
     * Looks up this class by name once and caches it in designCenterMenuBarClass, and the logger
     * is keyed by it.
     */
    private static final Logger logger = LogControl.getLogger(
        DesignCenterMenuBar.designCenterMenuBarClass == null ? (designCenterMenuBarClass = loadClass("com.jalmedex.capestudio.designcenter.gui.DesignCenterMenuBar")) : DesignCenterMenuBar.designCenterMenuBarClass);

    private InstanceManager instanceManager;

    /**
     * DesignCenterMenuBar constructor
     */
    public DesignCenterMenuBar(InstanceManager instanceManager) {

        this.instanceManager = instanceManager;

        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        try {
            addMenus();
        }
        catch (Exception ex) {
            logger.exception(ex,"Unable to create the menubar");
        }

    }


    /*
     * Populate the menu bar with the menu bar actions of every menu
     */
    private void addMenus(){

        int menuIndex = 0;

        for (menuIndex = 0; menuIndex < instanceManager.getMenusCount(); menuIndex++){
            // Actions are looked up by the index followed by a space, so menu 0 uses the key "0 ".
            addActionList(instanceManager.getActionManager().getActions(menuIndex+" ").getMenuBarActions());
        }

    }


    static Class designCenterMenuBarClass;

    static Class loadClass(final String name) {
        try {
            return Class.forName(name);
        }
        catch (ClassNotFoundException e) {
            // The checked lookup failure becomes an error thrown during static initialization.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
