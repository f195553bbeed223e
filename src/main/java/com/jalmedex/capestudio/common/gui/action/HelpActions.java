/*
 * Builds the Swing actions for a Help menu and toolbar and routes each one to a replaceable Help
 * handler. Construction stores the resource bundle, then fills a map keyed by HelpType constants
 * with one action per type, each given a name, icon, tooltip and mnemonic from bundle keys. Menu
 * and toolbar lists are assembled on request by looking up those map entries and grouping them.
 * Each action reads the help field only when fired, so the handler can be set or replaced after
 * the actions are built, and a null handler makes every action do nothing.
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
 * <p>Title: HelpActions</p>
 * <p>Description: Mappings of actions for help options.</p>
 */
public class HelpActions
    implements Actions
{
    /** This resource bundle. */
    protected BaseResourceBundle resourceBundle;
    
    /** Actions map. */
    protected HashMap actions;
    
    /** Help object. */
    protected Help help;
    
    /**
     * Create handler Help actions with default localized resources.
     */
    public HelpActions() {
        // Delegates to the bundle constructor, so the actions use the common bundle and have no
        // help handler until setHelp is called.
        this(CommonResourceBundle.getHandle());
    }
    
    /**
     * Create handler of Help actions with localized resources.
     */
    public HelpActions(BaseResourceBundle resourceBundle) {
        // Assigned before createActions because every create method reads resourceBundle;
        // createActions is protected and runs from the constructor, so an overriding subclass
        // method runs before that subclass's own field initializers.
        this.resourceBundle = resourceBundle;
        createActions();
    }

    /**
     * Create handler of Help actions with default localized resources 
     * and Help object.
     */
    public HelpActions(Help help) {
        // this() builds all actions first and the handler is attached afterwards, which works
        // because the actions look up help only when fired.
        this();
        setHelp(help);
    }
    
    /**
     * Create handler of Help actions with localized resources 
     * and Help object.
     */
    public HelpActions(BaseResourceBundle resourceBundle, Help help) {
        // Same order as the one-argument Help constructor, but with the caller's bundle supplying
        // names, icons and mnemonics.
        this(resourceBundle);
        setHelp(help);
    }
    
    /**
     * Get the action associated with the provided help type.
     * @param helpType a help action type.
     * @return the action associated with the provided help
     * type, or null if no action exists.
     */
    public Action getAction(HelpType helpType) {
        // HelpType does not override equals or hashCode, so only the shared constants such as
        // HelpType.TOPICS match a key; any type never put in the map gives null.
        return (Action)actions.get(helpType);
    }
    
    /**
     * Get all the help actions.
     * @return all the help actions for a menu bar.
     */
    public ActionList getMenuBarActions() {
        // Builds a new list on every call; the groups are fresh but hold the same Action instances
        // stored in the map, so every list built here shares them.
        ActionList actions = new ActionList();
        
        // Three groups in order: topics, tutorial and manuals; forum and update; about. The
        // FEEDBACK action is created but placed in neither this list nor the toolbar list, so it
        // is reachable only through getAction.
        ActionGroup group1 = new ActionGroup();
        group1.addAction(getAction(HelpType.TOPICS));
        group1.addAction(getAction(HelpType.TUTORIAL));
        group1.addAction(getAction(HelpType.MANUALS));
        
        ActionGroup group2 = new ActionGroup();
        group2.addAction(getAction(HelpType.FORUM));
        group2.addAction(getAction(HelpType.UPDATE));
        
        ActionGroup group3 = new ActionGroup();
        group3.addAction(getAction(HelpType.ABOUT));
        
        actions.addActionGroup(group1);
        actions.addActionGroup(group2);
        actions.addActionGroup(group3);
        // These name and mnemonic keys are the same ones getToolBarActions uses, so both lists
        // carry identical labels.
        actions.setName(resourceBundle.getResourceString("ACTION_HELP_MENU_NAME"));
        actions.setMnemonic(resourceBundle.getResourceString("ACTION_HELP_MNEMONIC_KEY"));

        return actions;
    }

    /**
     * Get active help actions.
     * @return all the help actions for a toolbar.
     */
    public ActionList getToolBarActions() {
        // The toolbar variant holds a single group with only topics and tutorial.
        ActionList actions = new ActionList();
        
        ActionGroup group1 = new ActionGroup();
        group1.addAction(getAction(HelpType.TOPICS));
        group1.addAction(getAction(HelpType.TUTORIAL));
        
        actions.addActionGroup(group1);
        actions.setName(resourceBundle.getResourceString("ACTION_HELP_MENU_NAME"));
        actions.setMnemonic(resourceBundle.getResourceString("ACTION_HELP_MNEMONIC_KEY"));

        return actions;
    }
    
    /**
     * Set the Help object to use.
     */
    public void setHelp(Help help) {
        // No rebuild is needed, because each anonymous action reads this field inside
        // actionPerformed; passing null leaves the actions in place but makes them do nothing.
        this.help = help;
    }

    /**
     * Create the different actions, consisting of Help menu items.
     */
    protected void createActions() {
        // A fresh map on each call; the seven create methods each put one distinct HelpType key,
        // giving seven entries. Calling again discards earlier entries, though actions already
        // handed out still refer to this instance.
        actions = new HashMap();
        createAboutAction();
        createFeedbackAction();
        createForumAction();
        createManualsAction();
        createTopicsAction();
        createTutorialAction();
        createUpdateAction();
    }
    
    /**
     * Create the "about" action.
     */
    private void createAboutAction() {
        String name = resourceBundle.getResourceString("ACTION_HELP_ABOUT_NAME");
        // The bundle value is a resource name, which ResourceUtils turns into the icon.
        ImageIcon image = ResourceUtils.getImageIcon(resourceBundle.getResourceString(
            "ACTION_HELP_ABOUT_IMAGE"));
        String tooltip = resourceBundle.getResourceString("ACTION_HELP_ABOUT_TOOLTIP");
        String mnemonicKey = resourceBundle.getResourceString("ACTION_HELP_ABOUT_MNEMONIC_KEY");
        resourceBundle.getResourceString("ACTION_HELP_ABOUT_MNEMONIC_KEY");
        // The anonymous subclass captures this HelpActions instance, so it sees any later setHelp;
        // while help is null a click has no effect.
        Action action = new AbstractAction(name, image, tooltip, mnemonicKey) {
            public void actionPerformed(ActionEvent e) {
                if (help != null) {
                    help.about();
                }
            }
        };
        // ABOUT is the only action mapped to an abstract method in HelpImpl, so each concrete
        // handler supplies its own about behaviour.
        actions.put(HelpType.ABOUT, action);
    }
    
    /**
     * Create the "feedback" action.
     */
    private void createFeedbackAction() {
        String name = resourceBundle.getResourceString("ACTION_HELP_FEEDBACK_NAME");
        ImageIcon image = ResourceUtils.getImageIcon(resourceBundle.getResourceString(
            "ACTION_HELP_FEEDBACK_IMAGE"));
        String tooltip = resourceBundle.getResourceString("ACTION_HELP_FEEDBACK_TOOLTIP");
        String mnemonicKey = resourceBundle.getResourceString("ACTION_HELP_FEEDBACK_MNEMONIC_KEY");
        resourceBundle.getResourceString("ACTION_HELP_FEEDBACK_MNEMONIC_KEY");
        Action action = new AbstractAction(name, image, tooltip, mnemonicKey) {
            public void actionPerformed(ActionEvent e) {
                if (help != null) {
                    help.feedback();
                }
            }
        };
        // Stored under FEEDBACK even though neither grouped list includes it.
        actions.put(HelpType.FEEDBACK, action);
    }
    
    /**
     * Create the "forum" action.
     */
    private void createForumAction() {
        String name = resourceBundle.getResourceString("ACTION_HELP_FORUM_NAME");
        ImageIcon image = ResourceUtils.getImageIcon(resourceBundle.getResourceString(
            "ACTION_HELP_FORUM_IMAGE"));
        String tooltip = resourceBundle.getResourceString("ACTION_HELP_FORUM_TOOLTIP");
        String mnemonicKey = resourceBundle.getResourceString("ACTION_HELP_FORUM_MNEMONIC_KEY");
        resourceBundle.getResourceString("ACTION_HELP_FORUM_MNEMONIC_KEY");
        Action action = new AbstractAction(name, image, tooltip, mnemonicKey) {
            public void actionPerformed(ActionEvent e) {
                if (help != null) {
                    // The null check runs on every click, since the handler may change between
                    // clicks.
                    help.forum();
                }
            }
        };
        actions.put(HelpType.FORUM, action);
    }
    
    /**
     * Create the "manuals" action.
     */
    private void createManualsAction() {
        String name = resourceBundle.getResourceString("ACTION_HELP_MANUALS_NAME");
        ImageIcon image = ResourceUtils.getImageIcon(resourceBundle.getResourceString(
            "ACTION_HELP_MANUALS_IMAGE"));
        String tooltip = resourceBundle.getResourceString("ACTION_HELP_MANUALS_TOOLTIP");
        String mnemonicKey = resourceBundle.getResourceString("ACTION_HELP_MANUALS_MNEMONIC_KEY");
        resourceBundle.getResourceString("ACTION_HELP_MANUALS_MNEMONIC_KEY");
        Action action = new AbstractAction(name, image, tooltip, mnemonicKey) {
            public void actionPerformed(ActionEvent e) {
                if (help != null) {
                    help.manuals();
                }
            }
        };
        // MANUALS joins topics and tutorial in the first menu group.
        actions.put(HelpType.MANUALS, action);
    }
    
    /**
     * Create the "topics" action.
     */
    private void createTopicsAction() {
        String name = resourceBundle.getResourceString("ACTION_HELP_TOPICS_NAME");
        ImageIcon image = ResourceUtils.getImageIcon(resourceBundle.getResourceString(
            "ACTION_HELP_TOPICS_IMAGE"));
        String tooltip = resourceBundle.getResourceString("ACTION_HELP_TOPICS_TOOLTIP");
        String mnemonicKey = resourceBundle.getResourceString("ACTION_HELP_TOPICS_MNEMONIC_KEY");
        Action action = new AbstractAction(name, image, tooltip, mnemonicKey) {
            public void actionPerformed(ActionEvent e) {
                if (help != null) {
                    help.topics();
                }
            }
        };
        // F1 with no modifiers, fired on key press (the false argument); this is the only
        // accelerator set among the help actions.
        action.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0, false));
        actions.put(HelpType.TOPICS, action);
    }
    
    /**
     * Create the "tutorial" action.
     */
    private void createTutorialAction() {
        String name = resourceBundle.getResourceString("ACTION_HELP_TUTORIAL_NAME");
        ImageIcon image = ResourceUtils.getImageIcon(resourceBundle.getResourceString(
            "ACTION_HELP_TUTORIAL_IMAGE"));
        String tooltip = resourceBundle.getResourceString("ACTION_HELP_TUTORIAL_TOOLTIP");
        String mnemonicKey = resourceBundle.getResourceString("ACTION_HELP_TUTORIAL_MNEMONIC_KEY");
        Action action = new AbstractAction(name, image, tooltip, mnemonicKey) {
            public void actionPerformed(ActionEvent e) {
                if (help != null) {
                    help.tutorial();
                }
            }
        };
        // TUTORIAL is the second entry in both the menu and toolbar first groups.
        actions.put(HelpType.TUTORIAL, action);
    }
    
    /**
     * Create the "check for updates" action.
     */
    private void createUpdateAction() {
        String name = resourceBundle.getResourceString("ACTION_HELP_UPDATE_NAME");
        ImageIcon image = ResourceUtils.getImageIcon(resourceBundle.getResourceString(
            "ACTION_HELP_UPDATE_IMAGE"));
        String tooltip = resourceBundle.getResourceString("ACTION_HELP_UPDATE_TOOLTIP");
        String mnemonicKey = resourceBundle.getResourceString("ACTION_HELP_UPDATE_MNEMONIC_KEY");
        resourceBundle.getResourceString("ACTION_HELP_UPDATE_MNEMONIC_KEY");
        Action action = new AbstractAction(name, image, tooltip, mnemonicKey) {
            public void actionPerformed(ActionEvent e) {
                if (help != null) {
                    help.update();
                }
            }
        };
        // UPDATE shares the second menu group with FORUM and is absent from the toolbar.
        actions.put(HelpType.UPDATE, action);
    }
}
