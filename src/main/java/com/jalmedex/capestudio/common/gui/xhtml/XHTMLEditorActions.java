/*
 * Builds five Swing actions (bold, code, italic, link and underline) from resource-bundle strings
 * and hands them out singly or as a named menu or toolbar list. Each action forwards one style
 * flag from XHTMLEditor to the editor currently attached through setXHTMLEditor. The resource
 * bundle must be fetched before createActions runs, and the actions must exist before
 * evaluateEnabled touches them; both constructors keep that order.
 */
package com.jalmedex.capestudio.common.gui.xhtml;

import com.jalmedex.capestudio.common.gui.event.AbstractAction;
import com.jalmedex.capestudio.common.gui.event.ActionGroup;
import com.jalmedex.capestudio.common.gui.event.ActionList;
import com.jalmedex.capestudio.common.gui.event.Actions;
import com.jalmedex.capestudio.common.gui.resource.CommonResourceBundle;
import com.jalmedex.capestudio.common.gui.resource.ResourceUtils;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

public class XHTMLEditorActions implements Actions
{
  /**
   * Static, but reassigned by every construction; the create methods and getActionList read it to
   * look up names, images, tooltips and mnemonics.
   */
  private static CommonResourceBundle resourceBundle;
  
  private Action boldAction;
  private Action codeAction;
  private Action italicAction;
  private Action linkAction;
  private Action underlineAction;
  
  /**
   * Null until setXHTMLEditor is called; every actionPerformed checks for null, so an action fired
   * with no editor attached does nothing.
   */
  XHTMLEditor editor;


  /**
   * This Constructor instantiates all the actions
   */
  public XHTMLEditorActions() {
    resourceBundle = CommonResourceBundle.getHandle();
    createActions();
  }
  
  public XHTMLEditorActions(XHTMLEditor editor) 
  {
    // Runs the no-arg constructor first so the actions exist before setXHTMLEditor calls
    // evaluateEnabled on them.
    this();
    this.setXHTMLEditor(editor);
  }
  
  public Action getBoldAction()
  {
    return boldAction;
  }
  
  public Action getCodeAction()
  {
    return codeAction;
  }
  
  public Action getItalicAction()
  {
    return italicAction;
  }
  
  public Action getLinkAction()
  {
    return linkAction;
  }
  
  public Action getUnderlineAction()
  {
    return underlineAction;
  }
  
  /**
   * Each call builds a new ActionList, but it always holds the same five Action instances, so a
   * menu and a toolbar built from them share enabled state.
   */
  public ActionList getMenuBarActions()
  {
    return getActionList();
  }

  public ActionList getToolBarActions()
  {
    return getActionList();
  }

  public void setXHTMLEditor(XHTMLEditor editor) 
  {
    this.editor = editor;
    
    // Re-evaluates enablement on each editor change, including a change to null.
    evaluateEnabled();
  }
  
  private void createActions() {
    createBoldAction();
    createCodeAction();
    createItalicAction();
    createLinkAction();
    createUnderlineAction();
  }
  
  private void createBoldAction()
  {
    String name = resourceBundle.getResourceString("XHTML_EDITOR_BOLD_NAME");
    ImageIcon image = ResourceUtils.getImageIcon(resourceBundle.getResourceString("XHTML_EDITOR_BOLD_IMAGE"));
    String tooltip = resourceBundle.getResourceString("XHTML_EDITOR_BOLD_TOOLTIP");
    String mnemonic = resourceBundle.getResourceString("XHTML_EDITOR_BOLD_MNEMONIC_KEY");

    // The action sends exactly one flag per click, for example BOLD = 0x00000002; whether that
    // flag toggles or replaces the editor's state is left to the editor's setState.
    boldAction = new AbstractAction(name, image, tooltip, mnemonic) {
      public void actionPerformed(ActionEvent e)
      {
        if(editor != null) editor.setState(XHTMLEditor.BOLD);
      }
    };
    // Ctrl+B; the false argument binds the key press rather than its release.
    boldAction.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_B, KeyEvent.CTRL_MASK, false));
  }

  private void createCodeAction()
  {
    String name = resourceBundle.getResourceString("XHTML_EDITOR_CODE_NAME");
    ImageIcon image = ResourceUtils.getImageIcon(resourceBundle.getResourceString("XHTML_EDITOR_CODE_IMAGE"));
    String tooltip = resourceBundle.getResourceString("XHTML_EDITOR_CODE_TOOLTIP");
    String mnemonic = resourceBundle.getResourceString("XHTML_EDITOR_CODE_MNEMONIC_KEY");

    codeAction = new AbstractAction(name, image, tooltip, mnemonic) {
      public void actionPerformed(ActionEvent e)
      {
        if(editor != null) editor.setState(XHTMLEditor.CODE);
      }
    };
    // Code uses Ctrl+E.
    codeAction.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_E, KeyEvent.CTRL_MASK, false));
  }
  
  private void createItalicAction()
  {
    String name = resourceBundle.getResourceString("XHTML_EDITOR_ITALIC_NAME");
    ImageIcon image = ResourceUtils.getImageIcon(resourceBundle.getResourceString("XHTML_EDITOR_ITALIC_IMAGE"));
    String tooltip = resourceBundle.getResourceString("XHTML_EDITOR_ITALIC_TOOLTIP");
    String mnemonic = resourceBundle.getResourceString("XHTML_EDITOR_ITALIC_MNEMONIC_KEY");

    italicAction = new AbstractAction(name, image, tooltip, mnemonic) {
      public void actionPerformed(ActionEvent e)
      {
        if(editor != null) editor.setState(XHTMLEditor.ITALIC);
      }
    };
    // Italic uses Ctrl+I.
    italicAction.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_I, KeyEvent.CTRL_MASK, false));
  }

  private void createLinkAction()
  {
    String name = resourceBundle.getResourceString("XHTML_EDITOR_LINK_NAME");
    ImageIcon image = ResourceUtils.getImageIcon(resourceBundle.getResourceString("XHTML_EDITOR_LINK_IMAGE"));
    String tooltip = resourceBundle.getResourceString("XHTML_EDITOR_LINK_TOOLTIP");
    String mnemonic = resourceBundle.getResourceString("XHTML_EDITOR_LINK_MNEMONIC_KEY");

    linkAction = new AbstractAction(name, image, tooltip, mnemonic) {
      public void actionPerformed(ActionEvent e)
      {
        if(editor != null) editor.setState(XHTMLEditor.LINK);
      }
    };
    // Link uses Ctrl+L and sends LINK = 0x00000010 like the other style flags.
    linkAction.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_L, KeyEvent.CTRL_MASK, false));
  }
  
  private void createUnderlineAction()
  {
    String name = resourceBundle.getResourceString("XHTML_EDITOR_UNDERLINE_NAME");
    ImageIcon image = ResourceUtils.getImageIcon(resourceBundle.getResourceString("XHTML_EDITOR_UNDERLINE_IMAGE"));
    String tooltip = resourceBundle.getResourceString("XHTML_EDITOR_UNDERLINE_TOOLTIP");
    String mnemonic = resourceBundle.getResourceString("XHTML_EDITOR_UNDERLINE_MNEMONIC_KEY");

    underlineAction = new AbstractAction(name, image, tooltip, mnemonic) {
      public void actionPerformed(ActionEvent e)
      {
        if(editor != null) editor.setState(XHTMLEditor.UNDERLINE);
      }
    };
    // Underline uses Ctrl+U.
    underlineAction.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_U, KeyEvent.CTRL_MASK, false));
  }
  
  private void evaluateEnabled() 
  {
    // The value is fixed at true, so every action is enabled whether or not an editor is attached.
    boolean state = true;

    boldAction.setEnabled(state);
    codeAction.setEnabled(state);
    italicAction.setEnabled(state);
    linkAction.setEnabled(state);
    underlineAction.setEnabled(state);
  }

  private ActionList getActionList()
  {
    // Bold, italic and underline go in the first group and code and link in the second, in that
    // order; the list's name and mnemonic come from the resource bundle.
    ActionList menuList = new ActionList();

    ActionGroup baseGroup = new ActionGroup();
    baseGroup.addAction(boldAction);
    baseGroup.addAction(italicAction);
    baseGroup.addAction(underlineAction);
    
    ActionGroup extendedGroup = new ActionGroup();
    extendedGroup.addAction(codeAction);
    extendedGroup.addAction(linkAction);
    
    menuList.addActionGroup(baseGroup);
    menuList.addActionGroup(extendedGroup);
    
    menuList.setName(resourceBundle.getResourceString("XHTML_EDITOR_MENU_NAME"));
    menuList.setMnemonic(resourceBundle.getResourceString("XHTML_EDITOR_MNEMONIC_KEY"));

    return menuList;
  }
}
