package com.jalmedex.capestudio.xmleditor.gui.action.menu;

import com.jalmedex.capestudio.common.gui.action.EditActions;
import com.jalmedex.capestudio.common.gui.action.EditType;
import com.jalmedex.capestudio.editor.gui.manager.InstanceManager;
import com.jalmedex.capestudio.xmleditor.gui.action.ActionType;
import com.jalmedex.capestudio.xmleditor.gui.action.XMLActions;
import com.jalmedex.capestudio.xmleditor.gui.action.XMLType;
import com.jalmedex.capestudio.xmleditor.gui.resource.XMLEditorResourceBundle;
import com.jalmedex.capestudio.xmleditor.gui.resource.XMLEditorResourceDefaults;

import java.awt.Font;

import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * The XMLPopupMenu is a JPopupMenu implementation that encapsulates the
 * creation of the context menu in the XMLEditor panels. The popup menu contains
 * the validate action and the cut, copy and paste edit actions.
 */
public class XMLPopupMenu extends JPopupMenu {

    /**
     * The associated instance manager.
     */
    private InstanceManager instanceManager;

    /**
     * The font to use for all menu items.
     */
    private Font menuFont;

    /**
     * The associated XMLEditor resource bundle.
     */
    private XMLEditorResourceBundle resourceBundle;


    /**
     * Constructs and instantiates a new XMLPopupMenu object with
     * its actions arranged appropriately.
     *
     * @param instanceManager The instance manager instance for this document.
     */
    public XMLPopupMenu(InstanceManager instanceManager) {
        this.instanceManager = instanceManager;
        this.resourceBundle = XMLEditorResourceBundle.getHandle();

        this.menuFont = resourceBundle.getResourceFont(
            "FONT_DIALOG", XMLEditorResourceDefaults.FONT_DIALOG);

        // The action manager must already hold the XML and EDIT groups; a missing group or a wrong
        // cast fails here, during construction.
        this.addAction(
            ((XMLActions) instanceManager.getActionManager().
                getActions(ActionType.XML)).
                    getAction(XMLType.VALIDATE)
        );

        // Separates the validate entry from the clipboard entries.
        this.addSeparator();

        this.addAction(
            ((EditActions) instanceManager.getActionManager().
                getActions(ActionType.EDIT)).
                    getAction(EditType.CUT)
        );
        this.addAction(
            ((EditActions) instanceManager.getActionManager().
                getActions(ActionType.EDIT)).
                    getAction(EditType.COPY)
        );
        this.addAction(
            ((EditActions) instanceManager.getActionManager().
                getActions(ActionType.EDIT)).
                    getAction(EditType.PASTE)
        );
    }

    /**
     * Adds an action to the popup menu.
     *
     * @param action The action to add to the menu.
     */
    private void addAction(Action action) {
        //Set mnemonic to zero because we don't want any for the menu items.
        JMenuItem menuItem = new JMenuItem(action);
        // Every item uses the dialog font from the resource bundle, not the look-and-feel default.
        menuItem.setFont(menuFont);
        // Mnemonic and accelerator are cleared per item, because the shared actions may carry keys
        // that belong to the main menu.
        menuItem.setMnemonic(0);
        menuItem.setAccelerator(null);

        // Items appear in the order added: validate, separator, cut, copy, paste.
        this.add(menuItem);
    }
}
