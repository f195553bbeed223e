package com.jalmedex.capestudio.editor.gui.action;

import com.jalmedex.capestudio.common.gui.dialog.MessageDialog;
import com.jalmedex.capestudio.common.gui.resource.ResourceUtils;
import com.jalmedex.capestudio.common.gui.tree.Tree;
import com.jalmedex.capestudio.editor.gui.manager.InstanceManager;
import com.jalmedex.capestudio.editor.gui.manager.ViewManager;

import javax.swing.Action;
import javax.swing.JPanel;

/**
 * Switches an editor between its tree (graphical) and text views. A view is left only when the
 * current panel validates.
 */
public class ViewImpl implements View {

    protected InstanceManager instanceManager;

    /** The view shown; viewSwitch goes on from it. */
    protected ViewType view;

    public ViewImpl(InstanceManager instanceManager) {
        this.instanceManager = instanceManager;
        view = ViewType.GRAPHICAL;
    }

    public void graphical() {
        if (!instanceManager.getValidationManager().validateCurrentPanel()) {
            showWarning();
            return;
        }
        ViewManager viewManager = instanceManager.getViewManager();
        viewManager.setCurrentView(viewManager.getTreeView());
        view = ViewType.GRAPHICAL;
        changeAction("ACTION_VIEW_SWITCH_IMAGE_TEXT", ViewType.TEXT);
    }

    public void text() {
        if (!instanceManager.getValidationManager().validateCurrentPanel()) {
            showWarning();
            return;
        }
        ViewManager viewManager = instanceManager.getViewManager();
        viewManager.setCurrentView((JPanel) viewManager.getTextView());
        view = ViewType.TEXT;
        changeAction("ACTION_VIEW_SWITCH_IMAGE_GRAPHICAL", ViewType.GRAPHICAL);
        // Shows the text of the object selected in the tree.
        Tree tree = instanceManager.getTreeManager().getCurrentTree();
        if (tree != null) {
            viewManager.getTextView().findObject(tree.getSelectedObject());
        }
    }

    public void viewSwitch() {
        if (view == ViewType.GRAPHICAL) {
            text();
        } else {
            graphical();
        }
    }

    /**
     * Disables the menu item of the view shown and gives the switch button the icon and tooltip
     * of the view it leads to.
     */
    private void changeAction(String switchImageKey, ViewType next) {
        ViewActions actions = (ViewActions) instanceManager.getActionManager().getActions(ActionType.VIEW);
        actions.getAction(ViewType.TEXT).setEnabled(view != ViewType.TEXT);
        actions.getAction(ViewType.GRAPHICAL).setEnabled(view != ViewType.GRAPHICAL);
        Action switchAction = actions.getAction(ViewType.VIEW_SWITCH);
        switchAction.putValue(Action.SMALL_ICON, ResourceUtils.getImageIcon(
                instanceManager.getResourceBundle().getResourceString(switchImageKey)));
        switchAction.putValue(Action.SHORT_DESCRIPTION,
                actions.getAction(next).getValue(Action.SHORT_DESCRIPTION));
    }

    protected void showWarning() {
        MessageDialog.displayWarning(instanceManager.getFrame(),
                instanceManager.getResourceBundle().getResourceString("MESSAGE_TEXT_HAS_ERRORS_TITLE"),
                instanceManager.getResourceBundle().getResourceString("MESSAGE_TEXT_HAS_ERRORS"));
    }
}
