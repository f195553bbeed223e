package com.jalmedex.capestudio.textschemaeditor.gui.action;

import com.jalmedex.capestudio.common.gui.event.AbstractAction;
import com.jalmedex.capestudio.common.gui.event.ActionGroup;
import com.jalmedex.capestudio.common.gui.event.ActionList;
import com.jalmedex.capestudio.common.gui.resource.BaseResourceBundle;
import com.jalmedex.capestudio.common.gui.resource.ResourceUtils;
import com.jalmedex.capestudio.textschemaeditor.gui.resource.TextSchemaEditorResourceBundle;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

/**
 * Actions for the Text TextSchemaEditor.
 * 
 */
public class FileActions extends com.jalmedex.capestudio.common.gui.action.FileActions
{
  /** Positions in the menu bar for certain actions. */
  private final static int CLOSE_ALL_POSITION	= 4;

  /** Positions in the menu bar for certain actions. */
  private final static int IMPORT_MENU_POSITION	= 2;

  /** Positions in the tool bar for certain actions. */
  private final static int IMPORT_TOOL_POSITION	= 1;

  /** Positions in the menu bar for certain actions. */
  private final static int OPEN_SAMPLE_POSITION	= 2;

  /** Index to the File menu category. */
  private final static int MENU_OPEN	= 0;

  /** Index to the File menu category. */
  private final static int MENU_SAVE	= 3;

  /**
   * Create a new instance.
   */
  public FileActions()
  {
    // Uses this editor's shared resource bundle, so action names, icons and tooltips come from the
    // text schema editor's resources.
    this(TextSchemaEditorResourceBundle.getHandle());
  }

  /**
   * Create a new instance using the given resource bundle.
   * 
   * @param	resourceBundle The resources for the actions.
   */
  public FileActions(BaseResourceBundle resourceBundle)
  {
    super(resourceBundle);
  }

  /**
   * Create a new instance for the given file.
   *
   * @param		file The File.
   */
  public FileActions(File file)
  {
    this(TextSchemaEditorResourceBundle.getHandle(), file);
  }

  /**
   * Create a new instance using the given resource bundle and file.
   *
   * @param	resourceBundle The resources for the actions.
   * @param	file The File instance.
   */
  public FileActions(BaseResourceBundle resourceBundle, File file)
  {
    this(resourceBundle);

    // The file is set only after the actions have been built by the bundle constructor.
    setFile(file);
  }

  /**
   * Get list of actions for the menu bar.
   * This method is overridden to include applicable actions.
   *
   * @return	The actions for the menu bar.
   */
  public ActionList getMenuBarActions()
  {
    ActionList	al = super.getMenuBarActions();
    ActionGroup ag = new ActionGroup();

    ag.addAction(getAction(FileType.IMPORT_FILE));
    // The new import group is inserted at group index 2, which moves every later group up by one;
    // MENU_SAVE (3) is read after this insert, so it refers to the group index as it stands once
    // import is in place.
    al.addActionGroup(IMPORT_MENU_POSITION, ag);

    // OPEN_SAMPLE goes in at index 2 of the first group and CLOSE_ALL at index 4, so the close-all
    // index counts the open-sample entry already added; swapping these two lines shifts where
    // close-all lands.
    al.getActionGroups()[MENU_OPEN].addAction(OPEN_SAMPLE_POSITION, getAction(FileType.OPEN_SAMPLE));
    al.getActionGroups()[MENU_OPEN].addAction(CLOSE_ALL_POSITION, getAction(FileType.CLOSE_ALL));

    // The three save actions are appended to the end of the save group in this order, so they
    // follow whatever save entries the parent class already put there.
    al.getActionGroups()[MENU_SAVE].addAction(getAction(FileType.SAVE_CURRENT));
    al.getActionGroups()[MENU_SAVE].addAction(getAction(FileType.SAVE_CURRENT_AS));
    al.getActionGroups()[MENU_SAVE].addAction(getAction(FileType.SAVE_ALL));

    return al;
  }

  /**
   * Get list of actions for the tool bar.
   * This method is overridden to include applicable actions.
   *
   * @return	The actions for the tool bar.
   */
  public ActionList getToolBarActions()
  {
    ActionList	al = super.getToolBarActions();
    ActionGroup ag = new ActionGroup();

    ag.addAction(getAction(FileType.IMPORT_FILE));
    // The tool bar gets its own import group at index 1, apart from the menu bar, so moving one
    // bar's import position leaves the other unchanged.
    al.addActionGroup(IMPORT_TOOL_POSITION, ag);

    return al;
  }

  /**
   * Initialize the actions for this component.
   */
  protected void createActions()
  {
    // The parent's actions are created first; the actions added here are stored under their own
    // FileType keys and sit alongside the parent's entries in the same map.
    super.createActions();

    createCloseAllAction();
    createImportFileAction();
    createOpenSampleAction();
    createSaveAllAction();
    createSaveCurrentAction();
    createSaveCurrentAsAction();
  }

  /**
   * Create the action for closing all files.
   */
  private void createCloseAllAction()
  {
    String	name	  = resourceBundle.getResourceString("ACTION_FILE_CLOSE_ALL_NAME");
    ImageIcon	icon 	  = ResourceUtils.getImageIcon(resourceBundle.getResourceString("ACTION_FILE_CLOSE_ALL_IMAGE"));
    String	toolTip	  = resourceBundle.getResourceString("ACTION_FILE_CLOSE_ALL_TOOLTIP");
    String	mnemonic  = resourceBundle.getResourceString("ACTION_FILE_CLOSE_ALL_MNEMONIC_KEY");

    Action action = new AbstractAction(name, icon, toolTip, mnemonic)
    {
      public void actionPerformed(ActionEvent ae)
      {
        // The action does nothing until a File target has been set, for instance through the
        // constructor that takes one; the cast requires that target to be this package's File
        // type.
        if (file != null)
        {
          ((File)file).closeAll();
        }
      }
    };

    actions.put(FileType.CLOSE_ALL, action);
  }

  /**
   * Create the action for importing a file.
   */
  private void createImportFileAction()
  {
    String	name	  = resourceBundle.getResourceString("ACTION_FILE_IMPORT_FILE_NAME");
    ImageIcon	icon 	  = ResourceUtils.getImageIcon(resourceBundle.getResourceString("ACTION_FILE_IMPORT_FILE_IMAGE"));
    String	toolTip	  = resourceBundle.getResourceString("ACTION_FILE_IMPORT_FILE_TOOLTIP");
    String	mnemonic  = resourceBundle.getResourceString("ACTION_FILE_IMPORT_FILE_MNEMONIC_KEY");

    Action action = new AbstractAction(name, icon, toolTip, mnemonic)
    {
      public void actionPerformed(ActionEvent ae)
      {
        if (file != null)
        {
          ((File)file).importFile();
        }
      }
    };

    actions.put(FileType.IMPORT_FILE, action);
  }

  /**
   * Create the action for opening sample data.
   */
  private void createOpenSampleAction()
  {
    String	name	  = resourceBundle.getResourceString("ACTION_FILE_OPEN_SAMPLE_NAME");
    ImageIcon	icon 	  = ResourceUtils.getImageIcon(resourceBundle.getResourceString("ACTION_FILE_OPEN_SAMPLE_IMAGE"));
    String	toolTip	  = resourceBundle.getResourceString("ACTION_FILE_OPEN_SAMPLE_TOOLTIP");
    String	mnemonic  = resourceBundle.getResourceString("ACTION_FILE_OPEN_SAMPLE_MNEMONIC_KEY");

    Action action = new AbstractAction(name, icon, toolTip, mnemonic)
    {
      public void actionPerformed(ActionEvent ae)
      {
        if (file != null)
        {
          ((File)file).openSample();
        }
      }
    };

    actions.put(FileType.OPEN_SAMPLE, action);
  }

  /**
   * Create the action for calling <b>saveAll()</b>.
   */
  private void createSaveAllAction()
  {
    String	name	  = resourceBundle.getResourceString("ACTION_FILE_SAVE_ALL_NAME");
    ImageIcon	icon 	  = ResourceUtils.getImageIcon(resourceBundle.getResourceString("ACTION_FILE_SAVE_ALL_IMAGE"));
    String	toolTip	  = resourceBundle.getResourceString("ACTION_FILE_SAVE_ALL_TOOLTIP");
    String	mnemonic  = resourceBundle.getResourceString("ACTION_FILE_SAVE_ALL_MNEMONIC_KEY");

    Action action = new AbstractAction(name, icon, toolTip, mnemonic)
    {
      public void actionPerformed(ActionEvent ae)
      {
        if (file != null)
        {
          ((File)file).saveAll();
        }
      }
    };

    // Create and set keystroke for saving all files.
    action.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_A, ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK, false)); 

    actions.put(FileType.SAVE_ALL, action);
  }

  /**
   * Create the action for calling <b>saveCurrent()</b>.
   */
  private void createSaveCurrentAction()
  {
    String	name	  = resourceBundle.getResourceString("ACTION_FILE_SAVE_CURRENT_NAME");
    ImageIcon	icon 	  = ResourceUtils.getImageIcon(resourceBundle.getResourceString("ACTION_FILE_SAVE_CURRENT_IMAGE"));
    String	toolTip	  = resourceBundle.getResourceString("ACTION_FILE_SAVE_CURRENT_TOOLTIP");
    String	mnemonic  = resourceBundle.getResourceString("ACTION_FILE_SAVE_CURRENT_MNEMONIC_KEY");

    Action action = new AbstractAction(name, icon, toolTip, mnemonic)
    {
      public void actionPerformed(ActionEvent ae)
      {
        if (file != null)
        {
          ((File)file).saveCurrent();
        }
      }
    };

    actions.put(FileType.SAVE_CURRENT, action);
    // The name from the resource bundle is kept as the default, which lets the displayed name be
    // restored later; SAVE_ALL and the other actions added here record no default name.
    defaultActionNames.put(FileType.SAVE_CURRENT, action.getValue(Action.NAME));
  }

  /**
   * Create the action for calling <b>saveCurrentAs()</b>.
   */
  private void createSaveCurrentAsAction()
  {
    String	name	  = resourceBundle.getResourceString("ACTION_FILE_SAVE_CURRENT_AS_NAME");
    ImageIcon	icon 	  = ResourceUtils.getImageIcon(resourceBundle.getResourceString("ACTION_FILE_SAVE_CURRENT_AS_IMAGE"));
    String	toolTip	  = resourceBundle.getResourceString("ACTION_FILE_SAVE_CURRENT_AS_TOOLTIP");
    String	mnemonic  = resourceBundle.getResourceString("ACTION_FILE_SAVE_CURRENT_AS_MNEMONIC_KEY");

    Action action = new AbstractAction(name, icon, toolTip, mnemonic)
    {
      public void actionPerformed(ActionEvent ae)
      {
        if (file != null)
        {
          ((File)file).saveCurrentAs();
        }
      }
    };

    actions.put(FileType.SAVE_CURRENT_AS, action);
    defaultActionNames.put(FileType.SAVE_CURRENT_AS, action.getValue(Action.NAME));
  }
}
