package com.jalmedex.capestudio.common.gui.action;

import com.jalmedex.capestudio.common.gui.event.AbstractAction;
import com.jalmedex.capestudio.common.gui.event.ActionGroup;
import com.jalmedex.capestudio.common.gui.event.ActionList;
import com.jalmedex.capestudio.common.gui.resource.BaseResourceBundle;
import com.jalmedex.capestudio.common.gui.resource.ResourceUtils;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

/**
 * <p>Title: UDDIFileActions</p>
 * <p>Description: Mappings of actions for a UDDI file: the
 * default file handler actions plus an action that loads
 * a file from a UDDI repository.</p>
 */
public class UDDIFileActions
    extends FileActions
{
    /**
     * Create handler UDDI file actions.
     */
    public UDDIFileActions() {
        // The superclass constructor calls the overridden createActions, so the UDDI action exists
        // once it returns.
        super();
    }
    
    /**
     * Create handler UDDI file actions with localized resources.
     */
    public UDDIFileActions(BaseResourceBundle resourceBundle) {
        super(resourceBundle);
    }

    /**
     * Create handler for UDDI file actions.
     */
    public UDDIFileActions(UDDIFile uddiFile) {
        // The resource bundle passed on here is null.
        this(null, uddiFile);
    }
    
    /**
     * Create handler for UDDI file actions.
     */
    public UDDIFileActions(BaseResourceBundle resourceBundle, UDDIFile uddiFile) {
        // The actions are built inside this super call. The file is attached afterwards, and the
        // actions read it only when invoked.
        super(resourceBundle);
        setFile(uddiFile);
    }

    /**
     * Get the action associated with the provided file type.
     * @param fileType a file action type.
     * @return the action associated with the provided file
     * type, or null if no action exists.
     */
    public Action getAction(FileType fileType) {
        // UDDIFileType extends FileType, so this single lookup also finds the LOAD_FROM_UDDI
        // action.
        return (Action)actions.get(fileType);
    }

    /**
     * Get all the file actions for a menu bar.
     * @return all the file actions for a menu bar.
     */
    public ActionList getMenuBarActions() {
        // This local list hides the actions field, which holds the type-to-action map.
        ActionList actions = super.getMenuBarActions();
        
        // Index 1 is the second group returned by the superclass. The superclass must return at
        // least two groups, or this throws ArrayIndexOutOfBoundsException.
        ActionGroup group1 = actions.getActionGroups()[1];
        // The UDDI action is appended to the end of that group, after the entries the superclass
        // already placed there.
        group1.addAction(getAction(UDDIFileType.LOAD_FROM_UDDI));

        return actions;
    }

    /**
     * Create the various actions for handling uddi files.
     */
    protected void createActions() {
        // The superclass creates its map and actions first. The UDDI action is then added to that
        // same map and does not replace it.
        super.createActions();
        createLoadFromUDDIAction();
    }

    /**
     * Create the "load from uddi" action.
     */
    private void createLoadFromUDDIAction() {
        String name = resourceBundle.getResourceString("ACTION_FILE_LOAD_FROM_UDDI_NAME");
        ImageIcon image = ResourceUtils.getImageIcon(resourceBundle.getResourceString(
            "ACTION_FILE_LOAD_FROM_UDDI_IMAGE"));
        String tooltip = resourceBundle.getResourceString("ACTION_FILE_LOAD_FROM_UDDI_TOOLTIP");
        String mnemonicKey = resourceBundle.getResourceString("ACTION_FILE_LOAD_FROM_UDDI_MNEMONIC_KEY");
        Action action = new AbstractAction(name, image, tooltip, mnemonicKey) {
            public void actionPerformed(ActionEvent e) {
                // The cast requires the current file to be a UDDIFile. The UDDIFile constructors
                // guarantee that, but a plain File set later would cause a ClassCastException
                // here.
                if (file != null) {
                    ((UDDIFile)file).loadFromUDDI();
                }
            }
        };
        // Ctrl+D, triggered on key press.
        action.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_D, InputEvent.CTRL_MASK, false));
        actions.put(UDDIFileType.LOAD_FROM_UDDI, action);
    }
}
