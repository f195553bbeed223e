package com.jalmedex.capestudio.designcenter.gui.action;

import com.jalmedex.capestudio.common.gui.Table;
import com.jalmedex.capestudio.common.gui.panel.TablePanel;
import com.jalmedex.capestudio.common.launcher.Launcher;
import com.jalmedex.capestudio.common.launcher.LauncherCallBack;
import com.jalmedex.capestudio.designcenter.gui.DesignCenterMainPanel;
import com.jalmedex.capestudio.designcenter.gui.TaskPanel;
import com.jalmedex.capestudio.designcenter.gui.console.Console;
import com.jalmedex.capestudio.designcenter.gui.manager.InstanceManager;
import com.jalmedex.capestudio.designcenter.gui.popup.TaskTablePopupMenu;
import com.jalmedex.capestudio.designcenter.gui.task.TaskList;
import com.jalmedex.capestudio.designcenter.gui.task.TaskTable;
import com.jalmedex.capestudio.designcenter.gui.util.DesignCenterResourceBundle;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

/**
 * Handles the task table's launcher entries by replaying the matching popup menu action on the
 * current selection.
 */
public class TaskMenuImpl implements Launcher {

	private static final Logger logger = LogControl.getLogger(ProjectImpl.class);

	private InstanceManager instanceManager;

	private TaskTablePopupMenu popupMenu;

	private String MENU_ITEM_RUN = DesignCenterResourceBundle.getHandle().getResourceString("TASK_TABLE_MENU_ITEM_RUN");

	private String MENU_ITEM_RUN_ALL = DesignCenterResourceBundle.getHandle().getResourceString("TASK_TABLE_MENU_ITEM_RUN_ALL");

	private String MENU_ITEM_EDIT = DesignCenterResourceBundle.getHandle().getResourceString("TASK_TABLE_MENU_ITEM_EDIT");

	private String MENU_ITEM_DELETE = DesignCenterResourceBundle.getHandle().getResourceString("TASK_TABLE_MENU_ITEM_DELETE");

	private String MENU_ITEM_RENAME = DesignCenterResourceBundle.getHandle().getResourceString("TASK_TABLE_MENU_ITEM_RENAME");

	private String MENU_ITEM_MOVE_UP = DesignCenterResourceBundle.getHandle().getResourceString("TASK_TABLE_MENU_ITEM_MOVE_UP");

	private String MENU_ITEM_MOVE_DOWN = DesignCenterResourceBundle.getHandle().getResourceString("TASK_TABLE_MENU_ITEM_MOVE_DOWN");

	private int row;

	public TaskMenuImpl(InstanceManager instanceManager) {
		this.instanceManager = instanceManager;
	}

	/**
	 * Builds a fresh popup menu on every launch so it captures the selection at the time of the
	 * call; popupMenu is null when any panel is missing.
	 */
	private void init() {

		DesignCenterMainPanel parent = instanceManager.getMainPanel();
		popupMenu = null;
		if (parent != null) {
			Console console = parent.getConsole();
			// Resetting row to -1 means a missing panel skips the single-task actions as
			// "no selection".
			row = -1;
			TaskPanel taskPanel = parent.getTaskPanel();
			if (taskPanel != null) {
				TaskList tasks = taskPanel.getTasks();
				TaskTable csTable = taskPanel.getTaskTable();
				TablePanel csTablePanel = taskPanel.getTablePanel();
				if (csTablePanel != null) {
					Table table = csTablePanel.getTable();
					if (table != null) {
						// getSelectedRow gives -1 when nothing is selected, which launch uses to
						// skip the single-task actions.
						row = csTable.getSelectedRow();
						popupMenu = new TaskTablePopupMenu(row, tasks, console, csTable, parent);
					}
				}
			}
		}
	}

	/**
	 * The menuIdentifier values are matched exactly and case-sensitively; an unknown identifier
	 * does nothing.
	 */
	public void launch(String filename, String menuIdentifier, LauncherCallBack project) {

		// first set everything up.
		init();
		if (popupMenu == null) {
			return;
		}

		// run all tasks?
		if ("runall".equals(menuIdentifier)) {
			// Run all needs no selection, so it is checked before the row test.
			runAll();
		} else if (row != -1) {
			if ("run".equals(menuIdentifier)) {
				run();
			} else if ("edit".equals(menuIdentifier)) {
				edit();
			} else if ("delete".equals(menuIdentifier)) {
				delete();
			} else if ("rename".equals(menuIdentifier)) {
				rename();
			} else if ("moveup".equals(menuIdentifier)) {
				moveup();
			} else if ("movedown".equals(menuIdentifier)) {
				movedown();
			}
		}
	}

	/**
	 * Every entry is always reported enabled, whatever the selection.
	 */
	public boolean isEnabled(String filename, String menuIdentifier, LauncherCallBack project) {
		boolean isEnabled = true;

		return isEnabled;
	}

	/**
	 * Do whatever is required to run the selected task.
	 */
	private void run() {
		popupMenu.executeMenuAction(MENU_ITEM_RUN);
	}

	/**
	 * Do whatever is required to run all the tasks.
	 */
	private void runAll() {
		popupMenu.executeMenuAction(MENU_ITEM_RUN_ALL);
	}

	/**
	 * Do whatever is required to edit the selected task.
	 */
	private void edit() {
		popupMenu.executeMenuAction(MENU_ITEM_EDIT);
	}

	/**
	 * Do whatever is required to delete the selected task.
	 */
	private void delete() {
		popupMenu.executeMenuAction(MENU_ITEM_DELETE);
	}

	/**
	 * Do whatever is required to rename the selected task.
	 */
	private void rename() {
		popupMenu.executeMenuAction(MENU_ITEM_RENAME);
	}

	/**
	 * Do whatever is required to move up the selected task.
	 */
	private void moveup() {
		popupMenu.executeMenuAction(MENU_ITEM_MOVE_UP);
	}

	/**
	 * Do whatever is required to move down the selected task.
	 */
	private void movedown() {
		popupMenu.executeMenuAction(MENU_ITEM_MOVE_DOWN);
	}

}
