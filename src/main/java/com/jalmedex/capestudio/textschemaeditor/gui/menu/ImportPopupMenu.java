package com.jalmedex.capestudio.textschemaeditor.gui.menu;

import com.jalmedex.capestudio.common.gui.resource.BaseResourceBundle;
import com.jalmedex.capestudio.editor.gui.manager.InstanceManager;
import com.jalmedex.capestudio.textschemaeditor.gui.action.ActionType;
import com.jalmedex.capestudio.textschemaeditor.gui.action.ImportActions;
import com.jalmedex.capestudio.textschemaeditor.gui.action.ImportType;
import com.jalmedex.capestudio.textschemaeditor.gui.resource.TextSchemaEditorResourceDefaults;

import java.awt.Font;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * Popup menu offering the header and footer import actions, taken from the instance manager's
 * import action set.
 */
public class ImportPopupMenu extends JPopupMenu
{
    private BaseResourceBundle resourceBundle;
    private InstanceManager instanceManager;
    private Font menuFont;
    
    public ImportPopupMenu(InstanceManager instanceManager)
    {
        super();
        
        // set the TextSchemaEditor environment details
        this.instanceManager = instanceManager;
        
        // set the resource bundle for this class
        this.resourceBundle = instanceManager.getResourceBundle();

        // extract some useful menu look and feel properties
        menuFont =
            resourceBundle.getResourceFont(
                "FONT_DIALOG", TextSchemaEditorResourceDefaults.FONT_DIALOG);
        
        // build the popup menu
        addAction(
            ((ImportActions) instanceManager.getActionManager().
                getActions(ActionType.IMPORT)).getAction(ImportType.HEADER));
        
        // Each lookup casts the IMPORT action set to ImportActions, so any other type registered
        // there fails here with a ClassCastException.
        addAction(
            ((ImportActions) instanceManager.getActionManager().
                getActions(ActionType.IMPORT)).getAction(ImportType.FOOTER));
    
    }
    
    private void addAction(Action action)
    {
        // configure the menu item look and feel and control code
        JMenuItem menuItem = new JMenuItem(action);
        menuItem.setFont(menuFont);
        // Mnemonic and accelerator are cleared on the item so the popup shows no key hints, even
        // when the shared action defines them.
        menuItem.setMnemonic(KeyEvent.VK_UNDEFINED);
        menuItem.setAccelerator(null);
        
        // add the menu item to this popup menu
        add(menuItem);
    }

}
