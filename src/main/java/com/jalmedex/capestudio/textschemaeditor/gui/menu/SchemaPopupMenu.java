/*
 * Builds a context menu with schema validation, a separator, then cut, copy and paste, each item
 * wrapping an action taken from the instance manager's action manager. The constructor loads the
 * dialog font before adding items, because addAction applies that font to every item it builds.
 */
package com.jalmedex.capestudio.textschemaeditor.gui.menu;

import com.jalmedex.capestudio.common.gui.action.EditActions;
import com.jalmedex.capestudio.common.gui.action.EditType;
import com.jalmedex.capestudio.common.gui.resource.BaseResourceBundle;
import com.jalmedex.capestudio.editor.gui.manager.InstanceManager;
import com.jalmedex.capestudio.textschemaeditor.gui.action.ActionType;
import com.jalmedex.capestudio.textschemaeditor.gui.action.SchemaActions;
import com.jalmedex.capestudio.textschemaeditor.gui.action.SchemaType;
import com.jalmedex.capestudio.textschemaeditor.gui.resource.TextSchemaEditorResourceDefaults;

import java.awt.Font;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class SchemaPopupMenu extends JPopupMenu
{
    private BaseResourceBundle resourceBundle;
    private InstanceManager instanceManager;
    private Font menuFont;

    public SchemaPopupMenu(InstanceManager instanceManager)
    {
        super();

        this.instanceManager = instanceManager;
        resourceBundle = instanceManager.getResourceBundle();

        // This must run before any addAction call, since each item reads menuFont when it is
        // created.
        menuFont = resourceBundle.getResourceFont(
            "FONT_DIALOG", TextSchemaEditorResourceDefaults.FONT_DIALOG);

        // Each lookup casts the action group for its ActionType to a concrete actions class, so a
        // group of another class would throw ClassCastException here.
        addAction(((SchemaActions) instanceManager.getActionManager()
            .getActions(ActionType.SCHEMA)).getAction(SchemaType.VALIDATE));
        addSeparator();

        addAction(((EditActions) instanceManager.getActionManager().
            getActions(ActionType.EDIT)).getAction(EditType.CUT));
        
        addAction(((EditActions) instanceManager.getActionManager().
                getActions(ActionType.EDIT)).getAction(EditType.COPY));
    
        addAction(((EditActions) instanceManager.getActionManager().
                getActions(ActionType.EDIT)).getAction(EditType.PASTE));

    }

    private void addAction(Action action)
    {
        JMenuItem menuItem = new JMenuItem(action);
        menuItem.setFont(menuFont);
        // JMenuItem(Action) copies the action's mnemonic and accelerator, so these two calls clear
        // them and the popup items show no key hints.
        menuItem.setMnemonic(KeyEvent.VK_UNDEFINED);
        menuItem.setAccelerator(null);
        add(menuItem);
    }
}
