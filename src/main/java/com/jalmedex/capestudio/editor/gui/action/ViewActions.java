/*
 * Builds the View menu and tool bar actions of an editor, one Swing action per ViewType, stored in
 * a map. Each action takes its name, icon, tooltip and mnemonic from the resource bundle under a
 * shared key prefix. When fired, an action reads the current View at that moment and calls text,
 * graphical or viewSwitch on it. The menu bar gets TEXT and GRAPHICAL, the tool bar only
 * VIEW_SWITCH, each wrapped in a list carrying the View menu's name and mnemonic.
 */
package com.jalmedex.capestudio.editor.gui.action;

import com.jalmedex.capestudio.common.gui.event.AbstractAction;
import com.jalmedex.capestudio.common.gui.event.ActionGroup;
import com.jalmedex.capestudio.common.gui.event.ActionList;
import com.jalmedex.capestudio.common.gui.event.Actions;
import com.jalmedex.capestudio.common.gui.resource.BaseResourceBundle;
import com.jalmedex.capestudio.common.gui.resource.ResourceUtils;
import com.jalmedex.capestudio.editor.gui.resource.EditorResourceBundle;

import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Action;

/**
 * The View menu actions (text, graphical) and the tool bar's view switch. The actions call the
 * View set with setView when they fire, so they do nothing until one is set.
 */
public class ViewActions implements Actions {

    protected BaseResourceBundle resourceBundle;
    /**
     * Maps each ViewType to its Action; filled by createActions and read by getAction.
     */
    protected Map actions;
    protected View view;

    public ViewActions() {
        this(EditorResourceBundle.getHandle());
    }

    public ViewActions(BaseResourceBundle resourceBundle) {
        this.resourceBundle = resourceBundle;
        // The map must exist before createActions runs; a subclass override also runs before that
        // subclass's own fields are initialised.
        actions = new HashMap();
        // Subclasses add their own actions in createActions, after the fields above are set.
        createActions();
    }

    public ViewActions(View view) {
        this(EditorResourceBundle.getHandle(), view);
    }

    public ViewActions(BaseResourceBundle resourceBundle, View view) {
        this(resourceBundle);
        // The view is set only after the actions exist, so the actions see it through the field.
        setView(view);
    }

    public void setView(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }

    public Action getAction(ViewType type) {
        // Returns null for a type no createAction call registered.
        return (Action) actions.get(type);
    }

    public void viewSwitch() {
        // Same null check as in the fired actions: without a view nothing happens.
        if (view != null) {
            view.viewSwitch();
        }
    }

    /**
     * One group holding TEXT and GRAPHICAL.
     */
    public ActionList getMenuBarActions() {
        ActionGroup group = new ActionGroup();
        group.addAction(getAction(ViewType.TEXT));
        group.addAction(getAction(ViewType.GRAPHICAL));
        return createActionList(group);
    }

    /**
     * Only the view switch, whose icon and tooltip follow the view it leads to.
     */
    public ActionList getToolBarActions() {
        ActionGroup group = new ActionGroup();
        group.addAction(getAction(ViewType.VIEW_SWITCH));
        return createActionList(group);
    }

    protected void createActions() {
        createAction(ViewType.TEXT, "ACTION_VIEW_TEXT");
        createAction(ViewType.GRAPHICAL, "ACTION_VIEW_GRAPHICAL");
        createAction(ViewType.VIEW_SWITCH, "ACTION_VIEW_SWITCH");
    }

    private void createAction(final ViewType type, String key) {
        // For the key ACTION_VIEW_TEXT this reads ACTION_VIEW_TEXT_NAME, ACTION_VIEW_TEXT_IMAGE,
        // ACTION_VIEW_TEXT_TOOLTIP and ACTION_VIEW_TEXT_MNEMONIC_KEY.
        Action action = new AbstractAction(resourceBundle.getResourceString(key + "_NAME"),
                ResourceUtils.getImageIcon(resourceBundle.getResourceString(key + "_IMAGE")),
                resourceBundle.getResourceString(key + "_TOOLTIP"),
                resourceBundle.getResourceString(key + "_MNEMONIC_KEY")) {
            public void actionPerformed(ActionEvent e) {
                // The view is read when the action fires, so a later setView redirects actions
                // that already exist.
                if (view == null) {
                    return;
                }
                if (type == ViewType.TEXT) {
                    view.text();
                } else if (type == ViewType.GRAPHICAL) {
                    view.graphical();
                } else {
                    view.viewSwitch();
                }
            }
        };
        actions.put(type, action);
    }

    private ActionList createActionList(ActionGroup group) {
        ActionList list = new ActionList();
        list.addActionGroup(group);
        // Menu bar and tool bar lists both take this same name and mnemonic.
        list.setName(resourceBundle.getResourceString("ACTION_VIEW_MENU_NAME"));
        list.setMnemonic(resourceBundle.getResourceString("ACTION_VIEW_MNEMONIC_KEY"));
        return list;
    }
}
