package com.jalmedex.capestudio.common.gui.event;

/**
 * Interface that describes methods for addition of ActionList objects
 * to menus and toolbars.
 */
public interface Actions
{
    /**
     * Each returns the ActionList used to build the menu bar or toolbar.
     */
    public ActionList getMenuBarActions();
    public ActionList getToolBarActions();
}
