/*
 * Builds the Swing actions behind a File menu and toolbar, with text, icons, tooltips and
 * mnemonics taken from a resource bundle, and forwards each action to a settable File target. The
 * constructor fills two maps keyed by FileType: one of Action objects and one of default names.
 * getMenuBarActions and getToolBarActions then group those same instances into ActionLists. The
 * target is read only when an action fires, so setFile can be called before or after the lists are
 * built. Until a non-null target is set, firing any action does nothing.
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
import java.awt.event.KeyEvent;
import java.util.HashMap;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

/**
 * File-based Actions
 *
 * @see Actions
 */
public class FileActions implements Actions {

    /**
     * Equals the zero-based position of the import group among the groups added by
     * getMenuBarActions: base is 0, import is 1.
     */
    public static final int IMPORT_GROUP = 1;

    /**
     * Source of every label, icon path, tooltip and mnemonic. It is never null after construction,
     * because a null argument is replaced with the common bundle.
     */
    protected BaseResourceBundle resourceBundle;
    /**
     * Maps each FileType to its Action. It is filled once by createActions, and getAction returns
     * these instances rather than copies.
     */
    protected HashMap            actions;
    /**
     * Maps a FileType to the label it had when built, so appendActionName can rebuild a label from
     * it. Only CLOSE and SAVE get entries.
     */
    protected HashMap            defaultActionNames;
    /**
     * Receives the calls made by every action. Each handler reads this field at the moment it
     * fires, so replacing it redirects all existing actions at once.
     */
    public    File               file;

    public FileActions() {
        // The cast picks the bundle constructor over the File one, since a bare null would match
        // both.
        this((BaseResourceBundle) null);
    }


    public FileActions(BaseResourceBundle resourceBundle) {

        // A null bundle falls back to the shared common bundle, so the create methods below never
        // have to check for null.
        if (resourceBundle == null) {
            this.resourceBundle = CommonResourceBundle.getHandle();
        } else {
            this.resourceBundle = resourceBundle;
        }
        // Must run after the bundle is chosen, because every create method reads its strings from
        // it.
        createActions();
    }


    public FileActions(File file) {
        this(null, file);
    }


    public FileActions(BaseResourceBundle resourceBundle, File file) {

        // The actions are built before the target is stored. This order is harmless because
        // handlers look the target up only when they fire.
        this(resourceBundle);
        setFile(file);
    }


    /**
     * Append text onto the action name
     */
    public void appendActionName(FileType type, String name) {

        // If the type has no entry in actions, this is null and the putValue below throws.
        Action action = (Action) this.actions.get(type);

        // The label is rebuilt from the stored default each call, so appends do not pile up. With
        // a default of "Save", appending "Report" gives "Save Report", and a later append of
        // "Draft" gives "Save Draft".
        action.putValue(action.NAME, (((String) this.defaultActionNames.get(type)) + " " + name));
        action.putValue(action.SMALL_ICON, action.getValue(action.SMALL_ICON));
    }


    /**
     * Get an File control action
     */
    public Action getAction(FileType type) {
        // Returns null for a type with no registered action.
        return (Action) this.actions.get(type);
    }


    public File getFile() {
        return this.file;
    }


    /**
     * Get all of the menu bar actions
     */
    public ActionList getMenuBarActions() {

        ActionList actionList;
        ActionGroup baseGroup,
                    importGroup,
                    extendedGroup,
                    thirdGroup,
                    fourthGroup,
                    fifthGroup;

        // Menu layout, top to bottom: new/open/close, load from URL, save/save as, page
        // setup/print, recently used files, then exit, with each group a separate section.
        actionList    = new ActionList();
        baseGroup     = new ActionGroup();
        baseGroup.addAction(getAction(FileType.NEW));
        baseGroup.addAction(getAction(FileType.OPEN));
        baseGroup.addAction(getAction(FileType.CLOSE));
        importGroup   = new ActionGroup();
        importGroup.addAction(getAction(FileType.LOAD_FROM_URL));
        extendedGroup = new ActionGroup();
        extendedGroup.addAction(getAction(FileType.SAVE));
        extendedGroup.addAction(getAction(FileType.SAVE_AS));
        thirdGroup    = new ActionGroup();
        thirdGroup.addAction(getAction(FileType.PAGE_SETUP));
        thirdGroup.addAction(getAction(FileType.PRINT));
        fourthGroup   = new ActionGroup();
        fourthGroup.addAction(getAction(FileType.RECENTLY_USED_FILES));
        fifthGroup    = new ActionGroup();
        fifthGroup.addAction(getAction(FileType.EXIT));

        actionList.addActionGroup(baseGroup);
        actionList.addActionGroup(importGroup);
        actionList.addActionGroup(extendedGroup);
        actionList.addActionGroup(thirdGroup);
        // Only add fourth group if it has actions to offer
        if (fourthGroup.getActions().length > 0) {
            actionList.addActionGroup(fourthGroup);
        }
        actionList.addActionGroup(fifthGroup);
        // Menu and toolbar lists share the same name and mnemonic keys, so both show the same File
        // label.
        actionList.setName(this.resourceBundle.getResourceString("ACTION_FILE_MENU_NAME"));
        actionList.setMnemonic(this.resourceBundle.getResourceString("ACTION_FILE_MNEMONIC_KEY"));

        return actionList;
    }


    /**
     * Get all of the tool bar actions
     */
    public ActionList getToolBarActions() {

        ActionList actionList;
        ActionGroup baseGroup;

        // The toolbar exposes only new, open, save and print, in a single group. These are the
        // same Action objects the menu uses.
        actionList    = new ActionList();
        baseGroup     = new ActionGroup();
        baseGroup.addAction(getAction(FileType.NEW));
        baseGroup.addAction(getAction(FileType.OPEN));
        baseGroup.addAction(getAction(FileType.SAVE));
        baseGroup.addAction(getAction(FileType.PRINT));

        actionList.addActionGroup(baseGroup);
        actionList.setName(this.resourceBundle.getResourceString("ACTION_FILE_MENU_NAME"));
        actionList.setMnemonic(this.resourceBundle.getResourceString("ACTION_FILE_MNEMONIC_KEY"));

        return actionList;
    }


    public void setFile(File file) {
        this.file = file;
    }


    protected void createActions() {

        // Both maps must exist before the create calls below, because each one stores its result
        // into them. Calling this again replaces all actions and drops any appended names.
        this.actions             = new HashMap();
        this.defaultActionNames  = new HashMap();
        createCloseAction();
        createExitAction();
        createLoadFromURLAction();
        createNewFileAction();
        createOpenFileAction();
        createPageSetupFileAction();
        createPrintFileAction();
        createRecentlyUsedFilesAction();
        createSaveFileAction();
        createSaveAsFileAction();
    }


    //
    // Actions

    private void createCloseAction() {

        String   name;
        ImageIcon image;
        Action   action;
        String   tooltip;
        String   mnemonic;

        name     = this.resourceBundle.getResourceString("ACTION_FILE_CLOSE_NAME");
        image    = ResourceUtils.getImageIcon(this.resourceBundle.getResourceString("ACTION_FILE_CLOSE_IMAGE"));
        tooltip  = this.resourceBundle.getResourceString("ACTION_FILE_CLOSE_TOOLTIP");
        mnemonic = this.resourceBundle.getResourceString("ACTION_FILE_CLOSE_MNEMONIC_KEY");

        action   = new AbstractAction(name, image, tooltip, mnemonic) {
                public void actionPerformed(ActionEvent e) {
                    // With no target set, the click is ignored.
                    if (FileActions.this.file != null) {
                        FileActions.this.file.closeFile();
                    }
                }
            };

        this.actions.put(FileType.CLOSE, action);
        // The label is saved as the base that appendActionName later appends to for CLOSE.
        this.defaultActionNames.put(FileType.CLOSE, action.getValue(action.NAME));
    }


    private void createExitAction() {

        String   name;
        ImageIcon image;
        Action   action;
        String   tooltip;
        String   mnemonic;

        name     = this.resourceBundle.getResourceString("ACTION_FILE_EXIT_NAME");
        image    = ResourceUtils.getImageIcon(this.resourceBundle.getResourceString("ACTION_FILE_EXIT_IMAGE"));
        tooltip  = this.resourceBundle.getResourceString("ACTION_FILE_EXIT_TOOLTIP");
        mnemonic = this.resourceBundle.getResourceString("ACTION_FILE_EXIT_MNEMONIC_KEY");

        action   = new AbstractAction(name, image, tooltip, mnemonic) {
                public void actionPerformed(ActionEvent e) {
                    if (FileActions.this.file != null) {
                        // Close and exit have no keyboard accelerator; they are reachable through
                        // the mnemonic only.
                        FileActions.this.file.exit();
                    }
                }
            };

        this.actions.put(FileType.EXIT, action);
    }


    private void createLoadFromURLAction() {

        String   name;
        ImageIcon image;
        Action   action;
        String   tooltip;
        String   mnemonic;

        name     = this.resourceBundle.getResourceString("ACTION_FILE_LOAD_FROM_URL_NAME");
        image    = ResourceUtils.getImageIcon(this.resourceBundle.getResourceString("ACTION_FILE_LOAD_FROM_URL_IMAGE"));
        tooltip  = this.resourceBundle.getResourceString("ACTION_FILE_LOAD_FROM_URL_TOOLTIP");
        mnemonic = this.resourceBundle.getResourceString("ACTION_FILE_LOAD_FROM_URL_MNEMONIC_KEY");

        action   = new AbstractAction(name, image, tooltip, mnemonic) {
                public void actionPerformed(ActionEvent e) {
                    if (FileActions.this.file != null) {
                        FileActions.this.file.loadFromURL();
                    }
                }
            };

        // Ctrl+R, firing on key press because the release flag is false.
        action.putValue(action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_R, ActionEvent.CTRL_MASK, false));
        this.actions.put(FileType.LOAD_FROM_URL, action);
    }


    private void createNewFileAction() {

        String   name;
        ImageIcon image;
        Action   action;
        String   tooltip;
        String   mnemonic;
        String   mnemonicIndex;

        name      = resourceBundle.getResourceString("ACTION_FILE_NEW_NAME");
        image     = ResourceUtils.getImageIcon(resourceBundle.getResourceString("ACTION_FILE_NEW_IMAGE"));
        tooltip   = resourceBundle.getResourceString("ACTION_FILE_NEW_TOOLTIP");
        mnemonic  = resourceBundle.getResourceString("ACTION_FILE_NEW_MNEMONIC_KEY");
        mnemonicIndex = resourceBundle.getResourceString("ACTION_FILE_NEW_MNEMONIC_KEY");

        action    = new AbstractAction(name, image, tooltip, mnemonic) {
                public void actionPerformed(ActionEvent e) {
                    if (file != null) {
                        file.newFile();
                    }
                }
            };

        // Ctrl+N, on key press.
        action.putValue(action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_N, ActionEvent.CTRL_MASK, false));
        actions.put(FileType.NEW, action);

    }


    private void createOpenFileAction() {

        String   name;
        ImageIcon image;
        Action   action;
        String   tooltip;
        String   mnemonic;
        String   mnemonicIndex;

        name          = resourceBundle.getResourceString("ACTION_FILE_OPEN_NAME");
        image         = ResourceUtils.getImageIcon(resourceBundle.getResourceString("ACTION_FILE_OPEN_IMAGE"));
        tooltip       = resourceBundle.getResourceString("ACTION_FILE_OPEN_TOOLTIP");
        mnemonic      = resourceBundle.getResourceString("ACTION_FILE_OPEN_MNEMONIC_KEY");
        mnemonicIndex = resourceBundle.getResourceString("ACTION_FILE_OPEN_MNEMONIC_KEY");

        action        = new AbstractAction(name, image, tooltip, mnemonic) {
                public void actionPerformed(ActionEvent e) {
                    if (file != null) {
                        file.openFile();
                    }
                }
            };

        // Ctrl+O, on key press.
        action.putValue(action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_O, ActionEvent.CTRL_MASK, false));
        actions.put(FileType.OPEN, action);

    }


    private void createPageSetupFileAction() {

        String    name;
        ImageIcon image;
        Action    action;
        String    tooltip;
        String    mnemonic;
        String    mnemonicIndex;

        name          = resourceBundle.getResourceString("ACTION_FILE_PAGE_SETUP_NAME");
        image         = ResourceUtils.getImageIcon(resourceBundle.getResourceString("ACTION_FILE_PAGE_SETUP_IMAGE"));
        tooltip       = resourceBundle.getResourceString("ACTION_FILE_PAGE_SETUP_TOOLTIP");
        mnemonic      = resourceBundle.getResourceString("ACTION_FILE_PAGE_SETUP_MNEMONIC_KEY");
        mnemonicIndex = resourceBundle.getResourceString("ACTION_FILE_PAGE_SETUP_MNEMONIC_KEY");

        action        = new AbstractAction(name, image, tooltip, mnemonic) {
                public void actionPerformed(ActionEvent e) {
                    if (file != null) {
                        file.pageSetup();
                    }
                }
            };

        // Page setup gets no accelerator, unlike print.
        actions.put(FileType.PAGE_SETUP, action);
    }


    private void createPrintFileAction() {

        String   name;
        ImageIcon image;
        Action   action;
        String   tooltip;
        String   mnemonic;
        String   mnemonicIndex;

        name          = resourceBundle.getResourceString("ACTION_FILE_PRINT_NAME");
        image         = ResourceUtils.getImageIcon(resourceBundle.getResourceString("ACTION_FILE_PRINT_IMAGE"));
        tooltip       = resourceBundle.getResourceString("ACTION_FILE_PRINT_TOOLTIP");
        mnemonic      = resourceBundle.getResourceString("ACTION_FILE_PRINT_MNEMONIC_KEY");
        mnemonicIndex = resourceBundle.getResourceString("ACTION_FILE_PRINT_MNEMONIC_KEY");

        action        = new AbstractAction(name, image, tooltip, mnemonic) {
                public void actionPerformed(ActionEvent e) {
                    if (file != null) {
                        file.print();
                    }
                }
            };

        // Ctrl+P, on key press.
        action.putValue(action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_P, ActionEvent.CTRL_MASK, false));
        actions.put(FileType.PRINT, action);

    }


    private void createRecentlyUsedFilesAction() {

        String   name;
        ImageIcon image;
        Action   action;
        String   tooltip;
        String   mnemonic;

        name          = resourceBundle.getResourceString("ACTION_FILE_RECENTLY_USED_FILES_NAME");
        image         = ResourceUtils.getImageIcon(resourceBundle.getResourceString("ACTION_FILE_RECENTLY_USED_FILES_IMAGE"));
        tooltip       = resourceBundle.getResourceString("ACTION_FILE_RECENTLY_USED_FILES_TOOLTIP");
        mnemonic      = resourceBundle.getResourceString("ACTION_FILE_RECENTLY_USED_FILES_MNEMONIC_KEY");

        action        = new AbstractAction(name, image, tooltip, mnemonic) {
                public void actionPerformed(ActionEvent e) {
                    if (file != null) {
                        file.recentlyUsedFiles();
                    }
                }
            };

        // Stored like any other action; getMenuBarActions decides whether its group appears.
        actions.put(FileType.RECENTLY_USED_FILES, action);

    }


    private void createSaveFileAction() {

        String   name;
        ImageIcon image;
        Action   action;
        String   tooltip;
        String   mnemonic;
        String   mnemonicIndex;

        name          = resourceBundle.getResourceString("ACTION_FILE_SAVE_NAME");
        image         = ResourceUtils.getImageIcon(resourceBundle.getResourceString("ACTION_FILE_SAVE_IMAGE"));
        tooltip       = resourceBundle.getResourceString("ACTION_FILE_SAVE_TOOLTIP");
        mnemonic      = resourceBundle.getResourceString("ACTION_FILE_SAVE_MNEMONIC_KEY");
        mnemonicIndex = resourceBundle.getResourceString("ACTION_FILE_SAVE_MNEMONIC_KEY");

        action        = new AbstractAction(name, image, tooltip, mnemonic) {
                public void actionPerformed(ActionEvent e) {
                    if (file != null) {
                        file.save();
                    }
                }
            };

        // Ctrl+S, on key press.
        action.putValue(action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.CTRL_MASK, false));
        this.actions.put(FileType.SAVE, action);
        // As with CLOSE, this saved label lets appendActionName add text to the save entry without
        // losing its base.
        this.defaultActionNames.put(FileType.SAVE, action.getValue(action.NAME));

    }


    private void createSaveAsFileAction() {

        String    name;
        ImageIcon image;
        Action    action;
        String    tooltip;
        String    mnemonic;
        String    mnemonicIndex;

        name          = resourceBundle.getResourceString("ACTION_FILE_SAVE_AS_NAME");
        image         = ResourceUtils.getImageIcon(resourceBundle.getResourceString("ACTION_FILE_SAVE_AS_IMAGE"));
        tooltip       = resourceBundle.getResourceString("ACTION_FILE_SAVE_AS_TOOLTIP");
        mnemonic      = resourceBundle.getResourceString("ACTION_FILE_SAVE_AS_MNEMONIC_KEY");
        mnemonicIndex = resourceBundle.getResourceString("ACTION_FILE_SAVE_AS_MNEMONIC_KEY");

        action        = new AbstractAction(name, image, tooltip, mnemonic) {
                public void actionPerformed(ActionEvent e) {
                    if (file != null) {
                        file.saveAs();
                    }
                }
            };

        // Save as has no accelerator and no stored default name, so it is the save action, not
        // this one, whose label is meant to be extended.
        actions.put(FileType.SAVE_AS, action);
    }
}
