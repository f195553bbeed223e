package com.jalmedex.capestudio.designcenter.gui.action;

import com.jalmedex.capestudio.designcenter.config.MenuItem;
import com.jalmedex.capestudio.designcenter.gui.manager.InstanceManager;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

public class ProjectImpl implements Project {

	static Class projectImplClass;

	/**
	 * Caches the class on first use so the logger is keyed by the class resolved by name.
	 */
	private static final Logger logger = LogControl.getLogger(projectImplClass == null ? (projectImplClass = classForName("com.jalmedex.capestudio.designcenter.gui.action.ProjectImpl")) : projectImplClass);

	private InstanceManager instanceManager;

    /**
     * Creates a new instance of <code>ProjectImpl</code>.
     */
    public ProjectImpl(InstanceManager instanceManager) {
        this.instanceManager = instanceManager;
    }

        /**
         * All menu actions go to the instance manager, which decides what the item does.
         */
        public void menuItem_execute(MenuItem menuItem) {
        instanceManager.executeMenuItem(menuItem);
    }


	/**
	 * Returns the <code>Class</code> object associated with the class or interface with the given string
	 * name.
	 * <p>
	 * This method is used to add the <i>$class</i> synthetic field to the class representing the the enclosing <code>ProjectImpl</code> class
	 * 
	 * @param className
	 *            fully qualified name of the desired class.
	 * @return the <code>Class</code> object for the class with the specified name.
	 * @exception NoClassDefFoundError
	 *                if the class could not be found.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
