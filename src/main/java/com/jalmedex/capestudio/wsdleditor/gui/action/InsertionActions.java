/*
 * Builds one Swing Action per WSDL insertion and groups them for the menu bar and toolbar. The
 * constructor fills a map from InsertionType to Action with eight actions, each labeled from the
 * resource bundle. Each action forwards its click to whatever Insertion is set at that moment.
 * getMenuBarActions and getToolBarActions each build a fresh ActionList holding the same single
 * group in a fixed order, named from the bundle. The Insertion can be set or replaced after
 * construction, and the existing actions pick up the change because they read the field only when
 * clicked.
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

public class InsertionActions implements Actions
{
  /**
   * Static, yet reassigned from getHandle by every constructor; the create methods and
   * getActionList read it after that assignment.
   */
  private static WSDLEditorResourceBundle resourceBundle;
  
  /**
   * Keys are InsertionType constants and values are the Action built for each; only createActions
   * fills it, once, during construction.
   */
  private HashMap actions;
  
  /**
   * Package-private and read by every action at click time; while it is null, clicking any
   * insertion action does nothing.
   */
  Insertion insertion;

  /**
   * The bundle must be assigned before createActions runs, because every create method reads its
   * labels from it.
   */
  public InsertionActions() {
    resourceBundle = WSDLEditorResourceBundle.getHandle();

    createActions();
  }

  /**
   * Chains to the no-argument constructor, so the bundle and the action map exist before the
   * Insertion is stored.
   */
  public InsertionActions(Insertion insertion) {
    this();
    
    setInsertion(insertion);
  }
  
  /**
   * Returns null for a type with no entry in the map; the eight types registered by createActions
   * always resolve.
   */
  public Action getAction(InsertionType type) {
    return (Action)actions.get(type);
  }
  
  /**
   * Menu bar and toolbar get equal content but separate ActionList objects, built anew on each
   * call; the Action objects inside are the same instances in both.
   */
  public ActionList getMenuBarActions() {
    return getActionList();
  }

  public ActionList getToolBarActions() {
    return getActionList();
  }

  public Insertion getInsertion() {
    return insertion;
  }

  public void setInsertion(Insertion insertion) {
    this.insertion = insertion;
  }
  
  /**
   * Registration order here has no effect on display; getActionList alone fixes the order shown.
   */
  private void createActions() {
    actions = new HashMap();
    
    createAddBindingAction();
    createAddEmbeddedSchemaAction();
    createAddEmbeddedSchemaFromFileAction();
    createAddImportAction();
    createAddMessageAction();
    createAddOperationAction();
    createAddPortTypeAction();
    createAddServiceAction();
  }
  
  /**
   * Each create method follows the same pattern. Name, icon, tooltip and mnemonic come from bundle
   * keys that share one prefix. The icon is loaded by passing the image key's value to
   * ResourceUtils.getImageIcon. The anonymous action is then stored under its InsertionType.
   */
  private void createAddBindingAction() {
    String name   = resourceBundle.getResourceString("ACTION_INSERTION_ADD_BINDING_NAME");
    ImageIcon image    = ResourceUtils.getImageIcon(resourceBundle.getResourceString("ACTION_INSERTION_ADD_BINDING_IMAGE"));
    String tooltip  = resourceBundle.getResourceString("ACTION_INSERTION_ADD_BINDING_TOOLTIP");
    String mnemonic = resourceBundle.getResourceString("ACTION_INSERTION_ADD_BINDING_MNEMONIC_KEY");

    Action action = new AbstractAction(name, image, tooltip, mnemonic)  {

      public void actionPerformed(ActionEvent actionEvent) {
        // The null check lets the action exist and be shown before any Insertion is attached.
        if (insertion != null)
          insertion.addBinding();
      }
    };

    actions.put(InsertionType.BINDING, action);
  }
 
  private void createAddEmbeddedSchemaAction() {
    String name   = resourceBundle.getResourceString("ACTION_INSERTION_ADD_EMBEDDED_SCHEMA_NAME");
    ImageIcon image    = ResourceUtils.getImageIcon(resourceBundle.getResourceString("ACTION_INSERTION_ADD_EMBEDDED_SCHEMA_IMAGE"));
    String tooltip  = resourceBundle.getResourceString("ACTION_INSERTION_ADD_EMBEDDED_SCHEMA_TOOLTIP");
    String mnemonic = resourceBundle.getResourceString("ACTION_INSERTION_ADD_EMBEDDED_SCHEMA_MNEMONIC_KEY");
    
    Action action = new AbstractAction(name, image, tooltip, mnemonic) {
      
      public void actionPerformed(ActionEvent actionEvent) {
        if (insertion != null)
          insertion.addEmbeddedSchema();
      }
    };

    actions.put(InsertionType.EMBEDDED_SCHEMA, action);
  }

  private void createAddEmbeddedSchemaFromFileAction() {
    String name     = resourceBundle.getResourceString("ACTION_INSERTION_ADD_EMBEDDED_SCHEMA_FROM_FILE_NAME");
    ImageIcon image    = ResourceUtils.getImageIcon(resourceBundle.getResourceString("ACTION_INSERTION_ADD_EMBEDDED_SCHEMA_FROM_FILE_IMAGE"));
    String tooltip  = resourceBundle.getResourceString("ACTION_INSERTION_ADD_EMBEDDED_SCHEMA_FROM_FILE_TOOLTIP");
    String mnemonic = resourceBundle.getResourceString("ACTION_INSERTION_ADD_EMBEDDED_SCHEMA_FROM_FILE_MNEMONIC_KEY");
    
    Action action = new AbstractAction(name, image, tooltip, mnemonic) {

      public void actionPerformed(ActionEvent actionEvent) {
        if (insertion != null)
          insertion.addEmbeddedSchemaFromFile();
      }
    };

    actions.put(InsertionType.EMBEDDED_SCHEMA_FROM_FILE, action);
  }

  private void createAddImportAction() {
    String name     = resourceBundle.getResourceString("ACTION_INSERTION_ADD_IMPORT_NAME");
    ImageIcon image    = ResourceUtils.getImageIcon(resourceBundle.getResourceString("ACTION_INSERTION_ADD_IMPORT_IMAGE"));
    String tooltip  = resourceBundle.getResourceString("ACTION_INSERTION_ADD_IMPORT_TOOLTIP");
    String mnemonic = resourceBundle.getResourceString("ACTION_INSERTION_ADD_IMPORT_MNEMONIC_KEY");

    Action action = new AbstractAction(name, image, tooltip, mnemonic) {
      
      public void actionPerformed(ActionEvent actionEvent) {
        if (insertion != null)
          insertion.addImport();
      }
    };

    actions.put(InsertionType.IMPORT, action);
  }
  
  private void createAddMessageAction() {
    String name     = resourceBundle.getResourceString("ACTION_INSERTION_ADD_MESSAGE_NAME");
    ImageIcon image    = ResourceUtils.getImageIcon(resourceBundle.getResourceString("ACTION_INSERTION_ADD_MESSAGE_IMAGE"));
    String tooltip  = resourceBundle.getResourceString("ACTION_INSERTION_ADD_MESSAGE_TOOLTIP");
    String mnemonic = resourceBundle.getResourceString("ACTION_INSERTION_ADD_MESSAGE_MNEMONIC_KEY");

    Action action = new AbstractAction(name, image, tooltip, mnemonic) {
      
      public void actionPerformed(ActionEvent actionEvent) {
        if (insertion != null)
          insertion.addMessage();
      }
    };

    actions.put(InsertionType.MESSAGE, action);
  }

  private void createAddOperationAction() {
    String name     = resourceBundle.getResourceString("ACTION_INSERTION_ADD_OPERATION_NAME");
    ImageIcon image    = ResourceUtils.getImageIcon(resourceBundle.getResourceString("ACTION_INSERTION_ADD_OPERATION_IMAGE"));
    String tooltip  = resourceBundle.getResourceString("ACTION_INSERTION_ADD_OPERATION_TOOLTIP");
    String mnemonic = resourceBundle.getResourceString("ACTION_INSERTION_ADD_OPERATION_MNEMONIC_KEY");

    Action action = new AbstractAction(name, image, tooltip, mnemonic) {
      
      public void actionPerformed(ActionEvent actionEvent) {
        if (insertion != null)
          insertion.addOperation();
      }
    };

    actions.put(InsertionType.OPERATION, action);
  }

  private void createAddPortTypeAction() {
    String name     = resourceBundle.getResourceString("ACTION_INSERTION_ADD_PORT_TYPE_NAME");
    ImageIcon image    = ResourceUtils.getImageIcon(resourceBundle.getResourceString("ACTION_INSERTION_ADD_PORT_TYPE_IMAGE"));
    String tooltip  = resourceBundle.getResourceString("ACTION_INSERTION_ADD_PORT_TYPE_TOOLTIP");
    String mnemonic = resourceBundle.getResourceString("ACTION_INSERTION_ADD_PORT_TYPE_MNEMONIC_KEY");

    Action action = new AbstractAction(name, image, tooltip, mnemonic) {
      
      public void actionPerformed(ActionEvent actionEvent) {
        if (insertion != null)
          insertion.addPortType();
      }
    };

    actions.put(InsertionType.PORT_TYPE, action);
  }

  private void createAddServiceAction() {
    String name     = resourceBundle.getResourceString("ACTION_INSERTION_ADD_SERVICE_NAME");
    ImageIcon image    = ResourceUtils.getImageIcon(resourceBundle.getResourceString("ACTION_INSERTION_ADD_SERVICE_IMAGE"));
    String tooltip  = resourceBundle.getResourceString("ACTION_INSERTION_ADD_SERVICE_TOOLTIP");
    String mnemonic = resourceBundle.getResourceString("ACTION_INSERTION_ADD_SERVICE_MNEMONIC_KEY");

    Action action = new AbstractAction(name, image, tooltip, mnemonic) {
      
      public void actionPerformed(ActionEvent actionEvent) {
        if (insertion != null)
          insertion.addService();
      }
    };

    // Last of the eight registrations; after it the map holds one action for each type that
    // getActionList asks for.
    actions.put(InsertionType.SERVICE, action);
  }
  
  /**
   * Builds a one-group list in the order: import, embedded schema, embedded schema from file,
   * message, port type, operation, binding, service. This order differs from the creation order in
   * createActions.
   */
  private ActionList getActionList() {
    ActionList actionList = new ActionList();

    ActionGroup baseGroup = new ActionGroup();
    baseGroup.addAction(getAction(InsertionType.IMPORT));
    baseGroup.addAction(getAction(InsertionType.EMBEDDED_SCHEMA));
    baseGroup.addAction(getAction(InsertionType.EMBEDDED_SCHEMA_FROM_FILE));
    baseGroup.addAction(getAction(InsertionType.MESSAGE));
    baseGroup.addAction(getAction(InsertionType.PORT_TYPE));
    baseGroup.addAction(getAction(InsertionType.OPERATION));
    baseGroup.addAction(getAction(InsertionType.BINDING));
    baseGroup.addAction(getAction(InsertionType.SERVICE));
    actionList.addActionGroup(baseGroup);

    // The list's own name and mnemonic come from bundle keys separate from the per-action keys.
    actionList.setName(resourceBundle.getResourceString("ACTION_INSERTION_MENU_NAME"));
    actionList.setMnemonic(resourceBundle.getResourceString("ACTION_INSERTION_MNEMONIC_KEY"));
    
    return actionList;
  }
}
