package com.jalmedex.capestudio.designcenter.gui.action;

import com.jalmedex.capestudio.designcenter.config.MenuItem;

/**
 * This interface allows the 'project packages' to communicate with the core menu bar managers.
 */
public interface Project {

    /**
     * Called when a configured menu item is chosen.
     */
    public void menuItem_execute(MenuItem menuItem);
}
