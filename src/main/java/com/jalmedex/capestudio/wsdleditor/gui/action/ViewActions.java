package com.jalmedex.capestudio.wsdleditor.gui.action;

import com.jalmedex.capestudio.common.gui.event.AbstractAction;
import com.jalmedex.capestudio.common.gui.event.ActionGroup;
import com.jalmedex.capestudio.common.gui.event.ActionList;
import com.jalmedex.capestudio.common.gui.event.Actions;
import com.jalmedex.capestudio.common.gui.resource.ResourceUtils;
import com.jalmedex.capestudio.wsdleditor.gui.util.WSDLEditorResourceBundle;

import java.awt.event.ActionEvent;
import java.util.HashMap;

import javax.swing.Action;
import javax.swing.ImageIcon;

/**
 * The <code>ViewActions</code> class is the <code>ActionGroup</code>
 * for all the <code>View</code> <code>Action</code>'s.
 *
 * @see com.jalmedex.capestudio.common.gui.event.ActionGroup
 * @see com.jalmedex.capestudio.wsdleditor.gui.action.View
 *
 */

public class ViewActions implements Actions {
  ////// PRIVATE VARIABLES //////

  private static WSDLEditorResourceBundle resourceBundle;
  /**
   * Keyed by ViewType, filled once per instance by createActions; getAction returns null for a key
   * that was never put.
   */
  private HashMap actions;

  /**
   * Reference to an implementation of the <code>View</code>
   * interface.
   *
   * @see com.jalmedex.capestudio.wsdleditor.gui.action.View
   *
   */
  View view;

  ////// CONSTRUCTORS //////

  /**
   * Constructor for ViewActions.
   */
  public ViewActions() {
    super();
    // The bundle field is static, so every instance reassigns the same shared handle; it must be
    // set before createActions, which reads it.
    resourceBundle = WSDLEditorResourceBundle.getHandle();
    createActions();
  }

  /**
   * Constructor use to set the Receiver for these
   * View Action's
   */
  public ViewActions(View view) {
    // Chaining to the no-argument constructor builds the cached actions before the receiver is
    // stored, so the actions exist while view is still null.
    this();
    setView(view);
  }

  /**
   * Sets the View Receiver
   */
  public void setView(View view) {
    // The actions read this field when they fire, not when they are built, so replacing the
    // receiver redirects the already-cached actions.
    this.view = view;
  }

  /**
   * Method getAction.
   * Return the cached Action for the given ViewType.
   * @param key
   * @return Action
   */
  public Action getAction(ViewType key) {
    return (Action) actions.get(key);
  }

  /**
   * Return the ActionList for the menu bar.
   */
  public ActionList getMenuBarActions() {
    return getActionList();
  }

  /**
   * Return the ActionList for the tool bar.
   */
  public ActionList getToolBarActions() {
    ActionList actionList = new ActionList();
    ActionGroup baseGroup = new ActionGroup();

    // The tool bar shows only the switch action, whose icon and tooltip ViewImpl.changeAction
    // rewrites to show the next view.
    baseGroup.addAction(getAction(ViewType.VIEW_SWITCH));

    actionList.addActionGroup(baseGroup);
    actionList.setName(resourceBundle.getResourceString("ACTION_VIEW_MENU_NAME"));
    actionList.setMnemonic(resourceBundle.getResourceString("ACTION_VIEW_MNEMONIC_KEY"));

    return actionList;
  }

  /**
   * Method viewSwitch.
   *
   */
  public void viewSwitch() {
    // With no receiver set, the call does nothing rather than throwing.
    if (view != null) {
      view.viewSwitch();
    }
  }

  ////// PRIVATE METHODS //////

  /**
   * Creates the View Action's and cache's
   * them to be used later.
   *
   * @see com.jalmedex.capestudio.common.gui.event.AbstractAction
   *
   */
  private void createActions() {
    // Each call replaces the whole cache, so actions handed out earlier stop matching what
    // getAction returns.
    actions = new HashMap();

    // Create the View Action's //
    createGraphicalAction();
    // The order of the create calls has no effect, since each action goes under its own key.
    createSimplifiedAction();
    createTextAction();
    createViewSwitchAction();
  }

  /**
   * Method createGraphicalAction()
   * Create an Anonymous Action.
   * Add the Action to the cache.
   */
  private void createGraphicalAction() {
    String name = resourceBundle.getResourceString("ACTION_VIEW_GRAPHICAL_NAME");
    ImageIcon image = ResourceUtils.getImageIcon(resourceBundle.getResourceString("ACTION_VIEW_GRAPHICAL_IMAGE"));
    String tooltip = resourceBundle.getResourceString("ACTION_VIEW_GRAPHICAL_TOOLTIP");
    String mnemonic = resourceBundle.getResourceString("ACTION_VIEW_GRAPHICAL_MNEMONIC_KEY");

    Action action =
      new AbstractAction(name, image, tooltip, mnemonic) {
        public void actionPerformed(ActionEvent e) {
          // A null receiver makes the action a no-op, which covers the window between construction
          // and setView.
          if (view != null) {
            view.graphical();
          }
        }
    };
    actions.put(ViewType.GRAPHICAL, action);
  }

  /**
   * Method createSimplifiedAction()
   * Create an Anonymous Action.
   * Add the Action to the cache.
   */
  private void createSimplifiedAction() {
    String name = resourceBundle.getResourceString("ACTION_VIEW_SIMPLIFIED_NAME");
    ImageIcon image = ResourceUtils.getImageIcon(resourceBundle.getResourceString("ACTION_VIEW_SIMPLIFIED_IMAGE"));
    String tooltip = resourceBundle.getResourceString("ACTION_VIEW_SIMPLIFIED_TOOLTIP");
    String mnemonic = resourceBundle.getResourceString("ACTION_VIEW_SIMPLIFIED_MNEMONIC_KEY");
    resourceBundle.getResourceString("ACTION_VIEW_SIMPLIFIED_MNEMONIC_KEY");

    Action action =
      new AbstractAction(name, image, tooltip, mnemonic) {
        public void actionPerformed(ActionEvent e) {
          if (view != null) {
            view.simplified();
          }
        }
    };
    actions.put(ViewType.SIMPLIFIED, action);
  }

  /**
   * Method createTextAction()
   * Create an Anonymous Action.
   * Add the Action to the cache.
   */
  private void createTextAction() {
    String name = resourceBundle.getResourceString("ACTION_VIEW_TEXT_NAME");
    ImageIcon image = ResourceUtils.getImageIcon(resourceBundle.getResourceString("ACTION_VIEW_TEXT_IMAGE"));
    String tooltip = resourceBundle.getResourceString("ACTION_VIEW_TEXT_TOOLTIP");
    String mnemonic = resourceBundle.getResourceString("ACTION_VIEW_TEXT_MNEMONIC_KEY");

    Action action =
      new AbstractAction(name, image, tooltip, mnemonic) {
        public void actionPerformed(ActionEvent e) {
          if (view != null) {
            view.text();
          }
        }
    };
    actions.put(ViewType.TEXT, action);
  }

  /**
   * Method createViewSwitchAction.
   * Create an Anonymous Action.
   * Add the Action to the cache.
   */
  private void createViewSwitchAction() {
    String name = resourceBundle.getResourceString("ACTION_VIEW_SWITCH_NAME");
    ImageIcon image = ResourceUtils.getImageIcon(resourceBundle.getResourceString("ACTION_VIEW_SWITCH_IMAGE"));
    String tooltip = resourceBundle.getResourceString("ACTION_VIEW_SWITCH_TOOLTIP");
    String mnemonic = resourceBundle.getResourceString("ACTION_VIEW_SWITCH_MNEMONIC_KEY");

    Action action =
      new AbstractAction(name, image, tooltip, mnemonic) {
        public void actionPerformed(ActionEvent e) {
          if (view != null) {
            view.viewSwitch();
          }
        }
    };
    // VIEW_SWITCH is a real action in the cache, but getActionList leaves it out, so it appears
    // only on the tool bar.
    actions.put(ViewType.VIEW_SWITCH, action);
  }

  /**
   * Method getActionList.
   * Create an new ActionList and ActionGroup
   * Add the Actions
   * name the ActionList
   * set the Mnemonic
   * Return the ActionList
   * @return ActionList
   */
  private ActionList getActionList() {
    ActionList actionList = new ActionList();
    ActionGroup baseGroup = new ActionGroup();

    // The menu order is graphical, text, simplified, which differs from the order in which the
    // actions are created.
    baseGroup.addAction(getAction(ViewType.GRAPHICAL));
    baseGroup.addAction(getAction(ViewType.TEXT));
    baseGroup.addAction(getAction(ViewType.SIMPLIFIED));

    actionList.addActionGroup(baseGroup);
    // This uses the same menu name and mnemonic as getToolBarActions, so both lists carry the same
    // title.
    actionList.setName(resourceBundle.getResourceString("ACTION_VIEW_MENU_NAME"));
    actionList.setMnemonic(resourceBundle.getResourceString("ACTION_VIEW_MNEMONIC_KEY"));

    return actionList;
  }
}
