/*
 * Fills the Design Center toolbar from the instance manager, adding each menu's toolbar actions in
 * menu index order. The constructor stores the manager and sets the shared resource bundle before
 * it adds tools. A failure while adding is logged and also printed to standard error, so the
 * toolbar may be left partly filled.
 */
package com.jalmedex.capestudio.designcenter.gui;

import com.jalmedex.capestudio.common.gui.toolbar.ToolBar;
import com.jalmedex.capestudio.designcenter.gui.manager.InstanceManager;
import com.jalmedex.capestudio.designcenter.gui.util.DesignCenterResourceBundle;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.AWTEvent;

/**
 * Design Center ToolBar.
 */
public class DesignCenterToolBar extends ToolBar {

    /**
     * This field is static, so every toolbar instance shares the handle most recently assigned by
     * a constructor.
     */
    private static DesignCenterResourceBundle resourceBundle;

    private static final Logger logger = LogControl.getLogger(
        DesignCenterToolBar.designCenterToolBarClass == null ? (designCenterToolBarClass = loadClass("com.jalmedex.capestudio.designcenter.gui.DesignCenterToolBar")) : DesignCenterToolBar.designCenterToolBarClass);

    private InstanceManager instanceManager;


    /**
     * Contructor of the toolbar
     *
     * @param instanceManager the instance manager supplying the actions
     */
    public DesignCenterToolBar(InstanceManager instanceManager){

        // This must be assigned before addTools runs, because addTools reads the menu count and
        // actions from it.
        this.instanceManager = instanceManager;

        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        resourceBundle = DesignCenterResourceBundle.getHandle();

        try {
            addTools();
        }
        catch (Exception ex) {
            logger.exception(ex,"Unable to create the design center toolbar");
            ex.printStackTrace();
        }

    }

    /*
     * Retrieve toolbar icon actions and add them to toolbar
     */
    private void addTools(){
        int menuIndex = 0;

        for (menuIndex = 0; menuIndex < instanceManager.getMenusCount(); menuIndex++){
            // Each key is the menu index followed by a space; for example, the third menu uses "2
            // ".
            addActionList(instanceManager.getActionManager().getActions(menuIndex+" ").getToolBarActions());
        }

    }



    static Class designCenterToolBarClass;

    static Class loadClass(final String name) {
        try {
            return Class.forName(name);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
