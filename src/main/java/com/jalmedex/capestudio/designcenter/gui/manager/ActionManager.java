/*
 * Builds one ProjectActions per menu that the InstanceManager reports at construction, with all of
 * them sharing a single ProjectImpl, and serves them by string key.
 */
package com.jalmedex.capestudio.designcenter.gui.manager;

import com.jalmedex.capestudio.common.gui.event.Actions;
import com.jalmedex.capestudio.designcenter.gui.action.ActionType;
import com.jalmedex.capestudio.designcenter.gui.action.ProjectActions;
import com.jalmedex.capestudio.designcenter.gui.action.ProjectImpl;

import java.util.HashMap;

public class ActionManager {
	private HashMap actions;
	private InstanceManager instanceManager;

	public ActionManager(InstanceManager instanceManager) {
		this.instanceManager = instanceManager;
		actions = new HashMap();
		// init reads instanceManager, so the field must be assigned before this call.
		init();
	}

	public Actions getActions(ActionType actionType) {
		return ((Actions) actions.get(actionType));
	}

	public Actions getActions(String actionType) {
		// The key must match exactly, so menu 2 is found with "2 " and not "2"; an unknown key
		// returns null.
		return ((Actions) actions.get(actionType));
	}

	private void init() {
		int menuIndex = 0;

		// One ProjectImpl is shared by every menu's ProjectActions.
		com.jalmedex.capestudio.designcenter.gui.action.ProjectImpl project = new ProjectImpl(instanceManager);
		for (menuIndex = 0; menuIndex < instanceManager.getMenusCount(); menuIndex++){
			ProjectActions projectActions = new ProjectActions(project, menuIndex, instanceManager);
			// key is the menu index followed by a single space
			actions.put(new StringBuffer().append(menuIndex)
												.append(" ")
												.toString(), projectActions);
		}
	}
}
