package com.jalmedex.capestudio.wsdleditor.gui.action;

import com.jalmedex.capestudio.common.gui.event.AbstractAction;
import com.jalmedex.capestudio.common.gui.event.ActionGroup;
import com.jalmedex.capestudio.common.gui.event.ActionList;
import com.jalmedex.capestudio.common.gui.event.Actions;
import com.jalmedex.capestudio.common.gui.resource.ResourceUtils;
import com.jalmedex.capestudio.wsdleditor.gui.util.WSDLEditorResourceBundle;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.HashMap;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

/**
 * The <code>WSDLActions</code> class is the <code>ActionGroup</code>
 * for all the <code>WSDL</code> <code>Action</code>'s.
 *
 * @see com.jalmedex.capestudio.common.gui.event.ActionGroup
 * @see com.jalmedex.capestudio.wsdleditor.gui.action.WSDL
 *
 */

public class WSDLActions implements Actions {
  ////// PRIVATE VARIABLES //////
  private static WSDLEditorResourceBundle resourceBundle;
  /**
   * Keyed by WSDLType, with one action for DOCUMENT and one for VALIDATE.
   */
  private HashMap actions;

  /**
   * Reference to an implementation of the <code>WSDL</code>
   * interface.
   *
   * @see com.jalmedex.capestudio.wsdleditor.gui.action.WSDL
   *
   */
  WSDL wsdl;

  ////// CONSTRUCTORS //////

  /**
   * Constructor for WSDLActions
   */
  public WSDLActions() {
    super();
    resourceBundle = WSDLEditorResourceBundle.getHandle();
    createActions();
  }

  /**
   * Constructor use to set the Receiver for these
   * WSDL Action's
   */
  public WSDLActions(WSDL wsdl) {
    // The actions are created before the receiver is set, and they read wsdl only when they fire.
    this();
    setWSDL(wsdl);
  }

  /**
   * Sets the WSDL Receiver
   */
  public void setWSDL(WSDL wsdl) {
    this.wsdl = wsdl;
  }

  /**
   * Method getAction.
   * Return the cached Action for the given WSDLType.
   * @param key
   * @return Action
   */
  public Action getAction(WSDLType key) {
    return (Action) actions.get(key);
  }

  /**
   * Return the ActionList for the menu bar.
   */
  public ActionList getMenuBarActions() {
    ActionList list = getActionList();
    // getActionList adds exactly one group, so index 0 is that group; the document action then
    // goes after validate, on the menu only.
    list.getActionGroups()[0].addAction(getAction(WSDLType.DOCUMENT));
    return list;
  }

  /**
   * Return the ActionList for the tool bar.
   */
  public ActionList getToolBarActions() {
    // Each call builds a new list, so adding to the menu list never affects the tool bar list.
    return getActionList();
  }

  ////// PRIVATE METHODS //////

  /**
   * Set up's the <code>WSDL</code> <code>Action</code>'s.
   * Caches them for later uses.
   *
   * @see com.jalmedex.capestudio.common.gui.event.AbstractAction
   *
   */
  private void createActions() {
    actions = new HashMap();

    // create the Document Action
    createDocumentAction();

    // create the Validate Action
    createValidateAction();
  }

  /**
   * Method createDocumentAction.
   * Set up's the Document Action.
   */
  private void createDocumentAction() {
    String name = resourceBundle.getResourceString("ACTION_WSDL_DOCUMENT_NAME");
    ImageIcon image = ResourceUtils.getImageIcon(resourceBundle.getResourceString("ACTION_WSDL_DOCUMENT_IMAGE"));
    String tooltip = resourceBundle.getResourceString("ACTION_WSDL_DOCUMENT_TOOLTIP");
    String mnemonic = resourceBundle.getResourceString("ACTION_WSDL_DOCUMENT_MNEMONIC_KEY");

    Action action =
      new AbstractAction(name, image, tooltip, mnemonic) {
        public void actionPerformed(ActionEvent e) {
          // With no receiver set, the action does nothing.
          if (wsdl != null) {
            wsdl.document();
          }
        }
      };
    actions.put(WSDLType.DOCUMENT, action);
  }

  /**
   * Method createValidateAction.
   * Set up's the Validate Action.
   */
  private void createValidateAction() {
    String name = resourceBundle.getResourceString("ACTION_WSDL_VALIDATE_NAME");
    ImageIcon image = ResourceUtils.getImageIcon(resourceBundle.getResourceString("ACTION_WSDL_VALIDATE_IMAGE"));
    String tooltip = resourceBundle.getResourceString("ACTION_WSDL_VALIDATE_TOOLTIP");
    String mnemonic = resourceBundle.getResourceString("ACTION_WSDL_VALIDATE_MNEMONIC_KEY");

    Action action =
      new AbstractAction(name, image, tooltip, mnemonic) {
        public void actionPerformed(ActionEvent e) {
          if (wsdl != null) {
            wsdl.validate();
          }
        }
      };
    // F9 with no modifiers triggers validate, but only once the action is installed somewhere that
    // registers its accelerator.
    action.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_F9, 0));
    actions.put(WSDLType.VALIDATE, action);
  }

  /**
   * Method getActionList.
   * Return an ActionList for the menu/toolbar bar.
   * @return ActionList
   */
  private ActionList getActionList() {
    ActionList actionList = new ActionList();
    ActionGroup baseGroup = new ActionGroup();
    
    // Validate is the only shared entry; document is appended only by getMenuBarActions.
    baseGroup.addAction(getAction(WSDLType.VALIDATE));

    actionList.addActionGroup(baseGroup);
    actionList.setName(resourceBundle.getResourceString("ACTION_WSDL_MENU_NAME"));
    actionList.setMnemonic(resourceBundle.getResourceString("ACTION_WSDL_MNEMONIC_KEY"));

    return actionList;
  }
}
