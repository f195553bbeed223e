/*
 * Turns one configured menu into Swing actions. The full constructor records the menu index and
 * the Project, reads that menu's MenuItems from InstanceManager, and then createActions stores one
 * action per item under the key "menuIndex,itemIndex". getMenuBarActions and getToolBarActions
 * look up those same keys to build grouped ActionLists. Each action forwards its click to whatever
 * Project is set at that moment.
 */
package com.jalmedex.capestudio.designcenter.gui.action;

import com.jalmedex.capestudio.common.gui.event.AbstractAction;
import com.jalmedex.capestudio.common.gui.event.ActionGroup;
import com.jalmedex.capestudio.common.gui.event.ActionList;
import com.jalmedex.capestudio.common.gui.event.Actions;
import com.jalmedex.capestudio.common.gui.resource.ResourceUtils;
import com.jalmedex.capestudio.designcenter.config.MenuItem;
import com.jalmedex.capestudio.designcenter.gui.manager.InstanceManager;
import com.jalmedex.capestudio.designcenter.gui.util.DesignCenterResourceBundle;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.HashMap;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

/**
 * This class provides a set of AbstractActions, used by the Project menu
 */
public class ProjectActions implements Actions {


    /**
     * menuItemIndex is a shared field that all three loops use as their counter, so after any of
     * them it holds the item count.
     */
    int menuIndex=0;
    int menuItemIndex=0;

    private InstanceManager instanceManager;


    /**
     * Static, so every construction reassigns the same bundle handle.
     */
    private static DesignCenterResourceBundle resourceBundle;

    /**
     * Constructs a new instance of ProjectActions
     */

    public ProjectActions() {
        resourceBundle = DesignCenterResourceBundle.getHandle();
    }

    /**
     * Get an action from the hashmap of actions
     */

    public Action getAction (String type) {
        // The map is null until createActions has run.
        return (Action) actions.get(type);
    }

    /**
     * Put the action in the hashmap
     */

    public void putAction(String type, Action action) {
        actions.put(type, action);
    }


    private MenuItem[] menuItems;

    public ProjectActions(Project project, int whichMenu, InstanceManager instanceManager) {
        this();
        this.menuIndex=whichMenu;
        this.instanceManager = instanceManager;
        // The project and menuItems must be set before createActions, because the actions read
        // both.
        setEdit(project);

        menuItems=instanceManager.getMenu(menuIndex).getMenuItems();
        createActions();
    }


    /**
     * Returns a ActionList for this menu
     */

    public ActionList getMenuBarActions() {
        ActionList actionList = new ActionList();

        ActionGroup actionGroup= new ActionGroup();

        for (menuItemIndex=0;menuItemIndex<menuItems.length; menuItemIndex++) {
            // first item in the array doesn't have a group separator
            if (menuItems[menuItemIndex].getNewGroup() ) {

                if (actionGroup!=null) {
                    actionList.addActionGroup(actionGroup);
                }
                actionGroup= new ActionGroup();
            }
            // Must match the key format used in createActions. For example, menu 2, item 3 gives
            // "2,3".
            String menuItemID= new String(this.menuIndex+","+menuItemIndex);
            actionGroup.addAction( getAction(menuItemID) );
        }

        // The last open group is added here, because the loop adds a group only when the next one
        // starts.
        actionList.addActionGroup(actionGroup);

        actionList.setName(instanceManager.getMenu(this.menuIndex).getName());
        actionList.setMnemonic(instanceManager.getMenu(this.menuIndex).getMnemonic());
        return actionList;
    }

    /**
     * Returns a ActionList for this menu
     */

    public ActionList getToolBarActions() {
        ActionList actionList = new ActionList();

        ActionGroup actionGroup= new ActionGroup();

        for (menuItemIndex=0;menuItemIndex<menuItems.length; menuItemIndex++) {
            // Items flagged for the toolbar all go into one group, in menu order.
            if (menuItems[menuItemIndex].getShowOnToolbar()) {

                actionGroup.addAction( getAction(this.menuIndex+","+menuItemIndex) );
            }
        }

        actionList.addActionGroup(actionGroup);
        actionList.setName(instanceManager.getMenu(this.menuIndex).getName());
        actionList.setMnemonic(instanceManager.getMenu(this.menuIndex).getMnemonic());
        return actionList;
    }



    /**
     * The project package currently using these actions.
     */

    Project project;

    /**
     * The actions read this field when clicked, so calling setEdit later redirects every existing
     * action.
     */
    public void setEdit(Project project) {
        this.project = project;
    }

    /**
     * Actions - Automatically created per menuItem from the config file

     */

    private HashMap actions = null;

    /**
     * Replaces any earlier map, so actions built before are no longer returned by getAction.
     */
    private void createActions() {


        // First clear the actions
        if (actions != null)
            actions.clear();
        // Create a new HashMap
        actions = new HashMap();

        for (menuItemIndex=0;menuItemIndex<menuItems.length; menuItemIndex++) {

            String name=menuItems[menuItemIndex].getName();

            String imageName=menuItems[menuItemIndex].getToolbarImage();

            ImageIcon image = ResourceUtils.getImageIcon(imageName);
            String tooltip=menuItems[menuItemIndex].getToolTip();
            String mnemonic=menuItems[menuItemIndex].getMnemonic();

            // A final local copy is captured so each action runs its own item rather than reading
            // the changing loop field.
            final MenuItem menuItem = menuItems[menuItemIndex];
            Action action = new AbstractAction(name,image,tooltip,mnemonic) {
                public void actionPerformed (ActionEvent e)  {
                    // With no project set, the click is ignored.
                    if (project != null) project.menuItem_execute(menuItem);
                }
            };

            String accel=menuItems[menuItemIndex].getAcceleratorKey();
            if (accel!=null) {

                try {
                    // Matching ignores case. "F1" maps to F1 with no modifier. Any other name, for
                    // example "s" upper-cased to "S", is mapped through getAccelKey and combined
                    // with Ctrl. If resolving it throws, the action is left without an
                    // accelerator.
                    accel=accel.toUpperCase();
                    if (accel.equals("F1")) {
                        action.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke (KeyEvent.VK_F1, 0, false));
                    } else {
                        action.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke (instanceManager.getAccelKey(accel), ActionEvent.CTRL_MASK, false));
                    }
                } catch (Exception ae) {
                            // An accelerator that cannot be resolved is ignored
                }
            }

            String menuItemID= new String(menuIndex+","+menuItemIndex);


            putAction(menuItemID, action);


        }
    }
}
