/*
 * Builds one Swing Action for each operation generation type (accessor, mutator, echo, all),
 * labels each from resource-bundle strings, and hands them out by type or as one grouped
 * ActionList for menu and tool bars. Each action's handler forwards the click to the bound
 * OperationGenerationContextMenu, so the actions do nothing until a context menu has been set. Two
 * maps keyed by OperationGenerationContextMenuType are filled together when the object is built.
 * One holds the actions and the other their original names, so labels can be rewritten later
 * without piling up suffixes.
 */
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

/*
 * Groups the operation generation actions together and forwards them
 * to an instance of <code>OperationGenerationContextMenu</code>.
 */
public class OperationGenerationContextMenuActions implements Actions
{
  // Static variables
  private static WSDLEditorResourceBundle                          resourceBundle;

  // Attributes
  private HashMap                                                  actions;
  /**
   * Holds the original NAME of each action, captured when it is created, and used by
   * appendActionName as the fixed base for relabelling.
   */
  private HashMap                                                  defaultActionNames;

  // Constituents
  OperationGenerationContextMenu                                   contextMenu;

  /*
   * Constructor for <code>OperationGenerationContextMenuActions</code> objects.
   */
  public OperationGenerationContextMenuActions()
  {
    // Initialization
    resourceBundle = WSDLEditorResourceBundle.getHandle();

    // Must follow the bundle lookup above, because every create*Action method reads its strings
    // from the shared static resourceBundle.
    createActions();
  }

  /*
   * Constructor for <code>OperationGenerationContextMenuActions</code> objects
   * bound to the given context menu.
   */
  public OperationGenerationContextMenuActions(OperationGenerationContextMenu contextMenuIn)
  {
    // Runs the no-arg constructor first, so the bundle and both maps exist before the menu is
    // bound.
    this();

    setOperationGenerationContextMenu(contextMenuIn);
  }

  /**
   * Returns the shared action for a type, and that same instance is placed in every ActionList
   * that getActionList builds.
   */
  public Action getAction(OperationGenerationContextMenuType type)
  {
    return (Action) actions.get(type);
  }

  /**
   * Sets the label to the stored default name, a space, and objectName. With default "D" and
   * "Address" the label becomes "D Address", and a later call with "Phone" gives "D Phone", not "D
   * Address Phone". The change shows everywhere the action is used, because the lists share the
   * instance.
   */
  public void appendActionName(OperationGenerationContextMenuType type, String objectName)
  {
    ((Action) actions.get(type)).putValue(Action.NAME, (String) defaultActionNames.get(type) + " " + objectName);
  }

  /**
   * The menu bar and the tool bar each get a freshly built list holding the same four action
   * instances.
   */
  public ActionList getMenuBarActions()
  {
    return getActionList();
  }

  public ActionList getToolBarActions()
  {
    return getActionList();
  }

  /**
   * May be called at any time, and the actions ignore clicks until a non-null menu is bound.
   */
  public void setOperationGenerationContextMenu(OperationGenerationContextMenu contextMenuIn)
  {
    contextMenu = contextMenuIn;
  }

  /**
   * Recreates both maps and registers all four actions, and each create*Action writes the same key
   * into both maps.
   */
  private void createActions()
  {
    // Initialization
    actions = new HashMap();
    defaultActionNames = new HashMap();

    // Creating the various operations actions
    createAccessorAction();
    createMutatorAction();
    createEchoAction();
    createAllAction();
  }

  private void createAccessorAction()
  {
    // Initialization
    String name = resourceBundle.getResourceString("ACTION_OPERATION_GENERATION_CONTEXT_MENU_ACCESSOR_NAME");
    // The bundle supplies the image resource name, and ResourceUtils turns it into the icon.
    ImageIcon image = ResourceUtils.getImageIcon(resourceBundle.getResourceString("ACTION_OPERATION_GENERATION_CONTEXT_MENU_ACCESSOR_IMAGE"));
    String tooltip = resourceBundle.getResourceString("ACTION_OPERATION_GENERATION_CONTEXT_MENU_ACCESSOR_TOOLTIP");
    String mnemonic = resourceBundle.getResourceString("ACTION_OPERATION_GENERATION_CONTEXT_MENU_ACCESSOR_MNEMONIC_KEY");

    // The anonymous action reads the contextMenu field when it fires, not when it is built, so a
    // menu bound later is still reached.
    Action action = new AbstractAction(name, image, tooltip, mnemonic)
    {
      public void actionPerformed(ActionEvent event)
      {
        // The field stays null until a context menu is bound, and until then the click does
        // nothing.
        if (contextMenu != null)
        {
          contextMenu.createAccessor();
        }
      }
    };
    actions.put(OperationGenerationContextMenuType.ACCESSOR, action);
    // Stores NAME as the action reports it after construction, so appendActionName always starts
    // from this value.
    defaultActionNames.put(OperationGenerationContextMenuType.ACCESSOR, action.getValue(Action.NAME));
  }

  private void createMutatorAction()
  {
    // Initialization
    String name = resourceBundle.getResourceString("ACTION_OPERATION_GENERATION_CONTEXT_MENU_MUTATOR_NAME");
    ImageIcon image = ResourceUtils.getImageIcon(resourceBundle.getResourceString("ACTION_OPERATION_GENERATION_CONTEXT_MENU_MUTATOR_IMAGE"));
    String tooltip = resourceBundle.getResourceString("ACTION_OPERATION_GENERATION_CONTEXT_MENU_MUTATOR_TOOLTIP");
    String mnemonic = resourceBundle.getResourceString("ACTION_OPERATION_GENERATION_CONTEXT_MENU_MUTATOR_MNEMONIC_KEY");

    Action action = new AbstractAction(name, image, tooltip, mnemonic)
    {
      public void actionPerformed(ActionEvent event)
      {
        if (contextMenu != null)
        {
          contextMenu.createMutator();
        }
      }
    };
    actions.put(OperationGenerationContextMenuType.MUTATOR, action);
    defaultActionNames.put(OperationGenerationContextMenuType.MUTATOR, action.getValue(Action.NAME));
  }

  private void createEchoAction()
  {
    // Initialization
    String name = resourceBundle.getResourceString("ACTION_OPERATION_GENERATION_CONTEXT_MENU_ECHO_NAME");
    ImageIcon image = ResourceUtils.getImageIcon(resourceBundle.getResourceString("ACTION_OPERATION_GENERATION_CONTEXT_MENU_ECHO_IMAGE"));
    String tooltip = resourceBundle.getResourceString("ACTION_OPERATION_GENERATION_CONTEXT_MENU_ECHO_TOOLTIP");
    String mnemonic = resourceBundle.getResourceString("ACTION_OPERATION_GENERATION_CONTEXT_MENU_ECHO_MNEMONIC_KEY");

    Action action = new AbstractAction(name, image, tooltip, mnemonic)
    {
      public void actionPerformed(ActionEvent event)
      {
        if (contextMenu != null)
        {
          contextMenu.createEcho();
        }
      }
    };
    actions.put(OperationGenerationContextMenuType.ECHO, action);
    defaultActionNames.put(OperationGenerationContextMenuType.ECHO, action.getValue(Action.NAME));
  }

  private void createAllAction()
  {
    // Initialization
    String name = resourceBundle.getResourceString("ACTION_OPERATION_GENERATION_CONTEXT_MENU_ALL_NAME");
    ImageIcon image = ResourceUtils.getImageIcon(resourceBundle.getResourceString("ACTION_OPERATION_GENERATION_CONTEXT_MENU_ALL_IMAGE"));
    String tooltip = resourceBundle.getResourceString("ACTION_OPERATION_GENERATION_CONTEXT_MENU_ALL_TOOLTIP");
    String mnemonic = resourceBundle.getResourceString("ACTION_OPERATION_GENERATION_CONTEXT_MENU_ALL_MNEMONIC_KEY");

    // This action only calls createAll on the menu and does not fire the other three actions
    // itself.
    Action action = new AbstractAction(name, image, tooltip, mnemonic)
    {
      public void actionPerformed(ActionEvent event)
      {
        if (contextMenu != null)
        {
          contextMenu.createAll();
        }
      }
    };
    actions.put(OperationGenerationContextMenuType.ALL, action);
    defaultActionNames.put(OperationGenerationContextMenuType.ALL, action.getValue(Action.NAME));
  }

  // Action list creation
  private ActionList getActionList()
  {
    // Builds a new list on every call, so callers never share a list object, only the actions
    // inside it.
    ActionList actionList = new ActionList();
    ActionGroup group;

    // Operation generation actions
    group = new ActionGroup();
    group.addAction(getAction(OperationGenerationContextMenuType.ACCESSOR));
    group.addAction(getAction(OperationGenerationContextMenuType.MUTATOR));
    group.addAction(getAction(OperationGenerationContextMenuType.ECHO));
    group.addAction(getAction(OperationGenerationContextMenuType.ALL));
    actionList.addActionGroup(group);

    // Set the main menu name and mnemonic key.
    actionList.setName(resourceBundle.getResourceString("ACTION_OPERATION_GENERATION_CONTEXT_MENU_MENU_NAME"));
    // This name and mnemonic label the list itself and are separate from each action's own name
    // and mnemonic.
    actionList.setMnemonic(resourceBundle.getResourceString("ACTION_OPERATION_GENERATION_CONTEXT_MENU_MNEMONIC_KEY"));

    return actionList;
  }
}
