/*
 * Builds one Swing Action for each EditType from resource-bundle strings and keeps them in a map
 * keyed by that type. Each action forwards its event to whichever Edit target is set when the
 * event fires, and does nothing while none is set, so the target can be attached or swapped after
 * construction. The menu-bar and tool-bar methods pull actions from the map into grouped
 * ActionLists named from the bundle. A second map keeps each action's name as first built, so
 * appendActionName can rewrite a label without stacking suffixes.
 */
package com.jalmedex.capestudio.common.gui.action;

import com.jalmedex.capestudio.common.gui.event.AbstractAction;
import com.jalmedex.capestudio.common.gui.event.ActionGroup;
import com.jalmedex.capestudio.common.gui.event.ActionList;
import com.jalmedex.capestudio.common.gui.event.Actions;
import com.jalmedex.capestudio.common.gui.resource.BaseResourceBundle;
import com.jalmedex.capestudio.common.gui.resource.CommonResourceBundle;
import com.jalmedex.capestudio.common.gui.resource.ResourceUtils;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.HashMap;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

/**
 * Description of the actions within an Edit menu.
 * 
 */
public class EditActions
	implements Actions
{

	/**
	 * Delegates to the bundle constructor with the shared CommonResourceBundle handle, so all
	 * actions are built at once.
	 */
	public EditActions()
	{
		this(CommonResourceBundle.getHandle());
	}

	/**
	 * The bundle must be stored before createActions runs, because every create method reads it; a
	 * null bundle throws NullPointerException at the first lookup.
	 */
	public EditActions(BaseResourceBundle resourceBundle)
	{
		this.resourceBundle = resourceBundle;
		createActions();
	}

	/**
	 * Actions are built by this() before the target is attached; that works because each action
	 * reads the edit field only when it fires.
	 */
	public EditActions(Edit edit)
	{
		this();
		setEdit(edit);
	}

	public EditActions(BaseResourceBundle resourceBundle, Edit edit)
	{
		this(resourceBundle);
		setEdit(edit);
	}

	/**
	 * Returns null for a key that was never put; createActions puts all nine EditType constants.
	 * EditType does not override equals or hashCode, so lookup matches the exact constant
	 * instance.
	 */
	public Action getAction(EditType key)
	{
		return (Action) actions.get(key);
	}

	/**
	 * Five groups are built and then added in the order undo/redo, find, cut/copy/paste, select
	 * all, settings, so the find group comes second even though it is built last.
	 */
	public ActionList getMenuBarActions()
	{
		ActionList actionList = new ActionList();
		ActionGroup baseGroup = new ActionGroup();
		baseGroup.addAction(getAction(EditType.UNDO));
		baseGroup.addAction(getAction(EditType.REDO));

		ActionGroup extendedGroup = new ActionGroup();
		extendedGroup.addAction(getAction(EditType.CUT));
		extendedGroup.addAction(getAction(EditType.COPY));
		extendedGroup.addAction(getAction(EditType.PASTE));

		ActionGroup selectedGroup = new ActionGroup();
		selectedGroup.addAction(getAction(EditType.SELECT_ALL));

		ActionGroup thirdGroup = new ActionGroup();
		thirdGroup.addAction(getAction(EditType.SETTINGS));

		ActionGroup findGroup = new ActionGroup();
		findGroup.addAction(getAction(EditType.FIND));
		findGroup.addAction(getAction(EditType.FIND_NEXT));

		actionList.addActionGroup(baseGroup);
		actionList.addActionGroup(findGroup);
		actionList.addActionGroup(extendedGroup);
		actionList.addActionGroup(selectedGroup);
		actionList.addActionGroup(thirdGroup);

		// Uses the same bundle keys for name and mnemonic as the tool-bar list, so both lists
		// carry the same label.
		actionList.setName(resourceBundle.getResourceString("ACTION_EDIT_MENU_NAME"));
		actionList.setMnemonic(resourceBundle.getResourceString("ACTION_EDIT_MNEMONIC_KEY"));
		return actionList;
	}

	/**
	 * Holds only the settings action, and it is the same Action object the menu bar gets, so a
	 * name change through appendActionName shows in both.
	 */
	public ActionList getToolBarActions()
	{
		ActionList actionList = new ActionList();
		ActionGroup baseGroup = new ActionGroup();
		baseGroup.addAction(getAction(EditType.SETTINGS));
		actionList.addActionGroup(baseGroup);
		actionList.setName(resourceBundle.getResourceString("ACTION_EDIT_MENU_NAME"));
		actionList.setMnemonic(resourceBundle.getResourceString("ACTION_EDIT_MNEMONIC_KEY"));
		return actionList;
	}

	/**
	 * Builds the label from the saved default rather than the current name, so calls replace
	 * rather than accumulate: with a default of "Undo", appending "Typing" gives "Undo Typing",
	 * and a later append of "Paste" gives "Undo Paste". A type with no entry throws
	 * NullPointerException; a null append yields the text "null" after the space.
	 */
	public void appendActionName(EditType type, String append)
	{
		((Action) actions.get(type)).putValue(Action.NAME, (String) defaultActionNames.get(type) + " " + append);
	}

	/**
	 * May be null or replaced at any time; actions then call the new target, or do nothing, on
	 * their next event.
	 */
	public void setEdit(Edit edit)
	{
		this.edit = edit;
	}

	/**
	 * Both maps are created fresh here, so calling this again replaces every Action object and any
	 * the caller already holds are no longer in the map. The create calls can run in any order
	 * because each writes only its own key.
	 */
	protected void createActions()
	{
		actions = new HashMap();
		defaultActionNames = new HashMap();
		createCopyAction();
		createCutAction();
		createFindAction();
		createFindNextAction();
		createPasteAction();
		createRedoAction();
		createSelectAllAction();
		createSettingsAction();
		createUndoAction();
	}

	/**
	 * Every create method follows this pattern: name, icon, tooltip and mnemonic come from bundle
	 * keys with a shared prefix, the anonymous action forwards to one Edit method, and the name is
	 * recorded as the default.
	 */
	private void createCopyAction()
	{
		String name = resourceBundle.getResourceString("ACTION_EDIT_COPY_NAME");
		ImageIcon image = ResourceUtils.getImageIcon(resourceBundle.getResourceString("ACTION_EDIT_COPY_IMAGE"));
		String tooltip = resourceBundle.getResourceString("ACTION_EDIT_COPY_TOOLTIP");
		String mnemonic = resourceBundle.getResourceString("ACTION_EDIT_COPY_MNEMONIC_KEY");
		Action tmpAction = new AbstractAction(name, image, tooltip, mnemonic)
		{
			public void actionPerformed(ActionEvent e)
			{
				// The field is read when the event fires, not captured at creation, so the check
				// guards against events that arrive before setEdit or after it was cleared.
				if (edit != null)
				{
					edit.copy();
				}
			}
		};
		// The false argument binds the shortcut to key press rather than release, here Ctrl+C.
		tmpAction.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke('C', InputEvent.CTRL_MASK, false));
		actions.put(EditType.COPY, tmpAction);
		// Read back from the action after construction, so the default is whatever name the action
		// ended up with; appendActionName builds on this value.
		defaultActionNames.put(EditType.COPY, tmpAction.getValue(Action.NAME));
	}

	private void createCutAction()
	{
		String name = resourceBundle.getResourceString("ACTION_EDIT_CUT_NAME");
		ImageIcon image = ResourceUtils.getImageIcon(resourceBundle.getResourceString("ACTION_EDIT_CUT_IMAGE"));
		String tooltip = resourceBundle.getResourceString("ACTION_EDIT_CUT_TOOLTIP");
		String mnemonic = resourceBundle.getResourceString("ACTION_EDIT_CUT_MNEMONIC_KEY");
		Action tmpAction = new AbstractAction(name, image, tooltip, mnemonic)
		{
			public void actionPerformed(ActionEvent e)
			{
				if (edit != null)
				{
					edit.cut();
				}
			}
		};
		tmpAction.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke('X', InputEvent.CTRL_MASK, false));
		actions.put(EditType.CUT, tmpAction);
		defaultActionNames.put(EditType.CUT, tmpAction.getValue(Action.NAME));
	}

	private void createFindAction()
	{
		String name = resourceBundle.getResourceString("ACTION_EDIT_FIND_NAME");
		ImageIcon image = ResourceUtils.getImageIcon(resourceBundle.getResourceString("ACTION_EDIT_FIND_IMAGE"));
		String tooltip = resourceBundle.getResourceString("ACTION_EDIT_FIND_TOOLTIP");
		String mnemonic = resourceBundle.getResourceString("ACTION_EDIT_FIND_MNEMONIC_KEY");
		Action tmpAction = new AbstractAction(name, image, tooltip, mnemonic)
		{
			public void actionPerformed(ActionEvent e)
			{
				if (edit != null)
				{
					edit.find();
				}
			}
		};
		tmpAction.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke('F', InputEvent.CTRL_MASK, false));
		actions.put(EditType.FIND, tmpAction);
		defaultActionNames.put(EditType.FIND, tmpAction.getValue(Action.NAME));
	}

	private void createFindNextAction()
	{
		String name = resourceBundle.getResourceString("ACTION_EDIT_FIND_NEXT_NAME");
		ImageIcon image = ResourceUtils.getImageIcon(resourceBundle.getResourceString("ACTION_EDIT_FIND_NEXT_IMAGE"));
		String tooltip = resourceBundle.getResourceString("ACTION_EDIT_FIND_NEXT_TOOLTIP");
		String mnemonic = resourceBundle.getResourceString("ACTION_EDIT_FIND_NEXT_MNEMONIC_KEY");
		Action tmpAction = new AbstractAction(name, image, tooltip, mnemonic)
		{
			public void actionPerformed(ActionEvent e)
			{
				if (edit != null)
				{
					edit.findNext();
				}
			}
		};
		// F3 with no modifier keys, using the key-code form of getKeyStroke rather than the
		// character form used by the other actions.
		tmpAction.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0));
		actions.put(EditType.FIND_NEXT, tmpAction);
		defaultActionNames.put(EditType.FIND_NEXT, tmpAction.getValue(Action.NAME));
	}

	private void createPasteAction()
	{
		String name = resourceBundle.getResourceString("ACTION_EDIT_PASTE_NAME");
		ImageIcon image = ResourceUtils.getImageIcon(resourceBundle.getResourceString("ACTION_EDIT_PASTE_IMAGE"));
		String tooltip = resourceBundle.getResourceString("ACTION_EDIT_PASTE_TOOLTIP");
		String mnemonic = resourceBundle.getResourceString("ACTION_EDIT_PASTE_MNEMONIC_KEY");
		Action tmpAction = new AbstractAction(name, image, tooltip, mnemonic)
		{
			public void actionPerformed(ActionEvent e)
			{
				if (edit != null)
				{
					edit.paste();
				}
			}
		};
		tmpAction.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke('V', InputEvent.CTRL_MASK, false));
		actions.put(EditType.PASTE, tmpAction);
		defaultActionNames.put(EditType.PASTE, tmpAction.getValue(Action.NAME));
	}

	private void createRedoAction()
	{
		String name = resourceBundle.getResourceString("ACTION_EDIT_REDO_NAME");
		ImageIcon image = ResourceUtils.getImageIcon(resourceBundle.getResourceString("ACTION_EDIT_REDO_IMAGE"));
		String tooltip = resourceBundle.getResourceString("ACTION_EDIT_REDO_TOOLTIP");
		String mnemonic = resourceBundle.getResourceString("ACTION_EDIT_REDO_MNEMONIC_KEY");
		Action tmpAction = new AbstractAction(name, image, tooltip, mnemonic)
		{
			public void actionPerformed(ActionEvent e)
			{
				if (edit != null)
				{
					edit.redo();
				}
			}
		};
		// Redo is bound to Ctrl+Y.
		tmpAction.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke('Y', InputEvent.CTRL_MASK, false));
		actions.put(EditType.REDO, tmpAction);
		defaultActionNames.put(EditType.REDO, tmpAction.getValue(Action.NAME));
	}

	private void createSelectAllAction()
	{
		String name = resourceBundle.getResourceString("ACTION_EDIT_SELECT_ALL_NAME");
		ImageIcon image = ResourceUtils.getImageIcon(resourceBundle.getResourceString("ACTION_EDIT_SELECT_ALL_IMAGE"));
		String tooltip = resourceBundle.getResourceString("ACTION_EDIT_SELECT_ALL_TOOLTIP");
		String mnemonic = resourceBundle.getResourceString("ACTION_EDIT_SELECT_ALL_MNEMONIC_KEY");
		Action tmpAction = new AbstractAction(name, image, tooltip, mnemonic)
		{
			public void actionPerformed(ActionEvent e)
			{
				if (edit != null)
				{
					edit.selectAll();
				}
			}
		};
		tmpAction.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke('A', InputEvent.CTRL_MASK, false));
		actions.put(EditType.SELECT_ALL, tmpAction);
		defaultActionNames.put(EditType.SELECT_ALL, tmpAction.getValue(Action.NAME));
	}

	private void createSettingsAction()
	{
		String name = resourceBundle.getResourceString("ACTION_EDIT_SETTINGS_NAME");
		ImageIcon image = ResourceUtils.getImageIcon(resourceBundle.getResourceString("ACTION_EDIT_SETTINGS_IMAGE"));
		String tooltip = resourceBundle.getResourceString("ACTION_EDIT_SETTINGS_TOOLTIP");
		String mnemonic = resourceBundle.getResourceString("ACTION_EDIT_SETTINGS_MNEMONIC_KEY");
		Action tmpAction = new AbstractAction(name, image, tooltip, mnemonic)
		{
			public void actionPerformed(ActionEvent e)
			{
				if (edit != null)
				{
					edit.editSettings();
				}
			}
		};
		// Settings gets no accelerator, unlike the other eight actions.
		actions.put(EditType.SETTINGS, tmpAction);
		defaultActionNames.put(EditType.SETTINGS, tmpAction.getValue(Action.NAME));
	}

	private void createUndoAction()
	{
		String name = resourceBundle.getResourceString("ACTION_EDIT_UNDO_NAME");
		ImageIcon image = ResourceUtils.getImageIcon(resourceBundle.getResourceString("ACTION_EDIT_UNDO_IMAGE"));
		String tooltip = resourceBundle.getResourceString("ACTION_EDIT_UNDO_TOOLTIP");
		String mnemonic = resourceBundle.getResourceString("ACTION_EDIT_UNDO_MNEMONIC_KEY");
		Action tmpAction = new AbstractAction(name, image, tooltip, mnemonic)
		{
			public void actionPerformed(ActionEvent e)
			{
				if (edit != null)
				{
					edit.undo();
				}
			}
		};
		tmpAction.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke('Z', InputEvent.CTRL_MASK, false));
		actions.put(EditType.UNDO, tmpAction);
		defaultActionNames.put(EditType.UNDO, tmpAction.getValue(Action.NAME));
	}

	/**
	 * Set once by the constructor and read by every create method and by both list builders.
	 */
	protected BaseResourceBundle resourceBundle;

	/**
	 * Maps each EditType to the action name recorded at creation; only appendActionName reads it.
	 */
	protected HashMap defaultActionNames;

	/**
	 * Maps each EditType to its Action; filled only by createActions.
	 */
	protected HashMap actions;

	/**
	 * Null until setEdit is called or an Edit-taking constructor runs; while null, every action
	 * ignores its events.
	 */
	protected Edit edit;

}
