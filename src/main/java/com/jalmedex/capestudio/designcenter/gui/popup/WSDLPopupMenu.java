/*
 * Builds the popup for one WSDL entry in the WSDL panel, offering edit and delete through one
 * listener that matches the action command against the localized labels. Edit hands the WSDL's
 * location to the instance manager's file action. Delete asks the project to remove the file at
 * that location and shows an error dialog if removal fails or throws.
 */
package com.jalmedex.capestudio.designcenter.gui.popup;

import com.jalmedex.capestudio.common.gui.dialog.MessageDialog;
import com.jalmedex.capestudio.designcenter.gui.WSDLPanel;
import com.jalmedex.capestudio.designcenter.gui.manager.InstanceManager;
import com.jalmedex.capestudio.designcenter.gui.util.DesignCenterResourceBundle;
import com.jalmedex.capestudio.designcenter.gui.wsdl.WSDL;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * Popup menu which appears on a WSDL file in the WSDL panel.
 */
public class WSDLPopupMenu extends JPopupMenu {

    WSDLPanel     _parent;
    WSDL          _wsdlObj;
    InstanceManager _instanceManager;

    private String MENU_ITEM_EDIT    = DesignCenterResourceBundle.getHandle().getResourceString("WSDL_MENU_ITEM_EDIT");
    private String MENU_ITEM_DELETE  = DesignCenterResourceBundle.getHandle().getResourceString("WSDL_MENU_ITEM_DELETE");


    public WSDLPopupMenu(WSDLPanel parent, WSDL wsdlObj, InstanceManager instanceManager) {       
        _parent          = parent;
        _wsdlObj         = wsdlObj;
        _instanceManager = instanceManager;

        JMenuItem menuFileEdit     = new JMenuItem(MENU_ITEM_EDIT); // edit
        JMenuItem menuFileDelete   = new JMenuItem(MENU_ITEM_DELETE); // delete

        // A missing WSDL gets only the delete item; the edit item is still built and wired but not
        // added.
        if (!wsdlObj.isMissing())       
            add(menuFileEdit);
        add(menuFileDelete);

        MenuListener myListener = new MenuListener();
        menuFileEdit.addActionListener(myListener);
        menuFileDelete.addActionListener(myListener);

    }

    
    private class MenuListener implements ActionListener {

        MenuListener() {
            super();
        }

        public void actionPerformed(ActionEvent e) {
            String menuItem = e.getActionCommand();
            if (menuItem.equalsIgnoreCase(MENU_ITEM_EDIT)) {
                editWSDL();
            }
            if (menuItem.equalsIgnoreCase(MENU_ITEM_DELETE)) {
                deleteWSDL();
            }
        }

        private void editWSDL() {
            InstanceManager instanceManager = _parent.getInstanceManager();

            // Looks up the instance manager through the panel rather than the constructor's; with
            // a null manager or null WSDL the action does nothing.
            if (instanceManager != null && _wsdlObj != null){
                String location = _wsdlObj.getLocation();

                instanceManager.executeFileAction(location);
            }
        }

        private void deleteWSDL() {
            InstanceManager instanceManager = _parent.getInstanceManager();
            String location = null;
            if (instanceManager != null && _wsdlObj != null) {
                location = _wsdlObj.getLocation();

                // A null location skips the deletion without any message.
                if (location != null) {
                    try {
                        // Removal goes through the project of the instance manager passed to the
                        // constructor; a false result and a thrown exception show the same error
                        // dialog.
                        boolean success = _instanceManager.getProject().removeFile(location);
                        if (!success) {
                            MessageDialog.displayException(instanceManager.getFrame(), DesignCenterResourceBundle.getHandle().getResourceString("LABEL_ERROR_DELETING_FILE"),
                                                           DesignCenterResourceBundle.getHandle().getResourceString("TEXTAREA_ERROR_DELETING_FILE"));
                        }
                    }
                    catch(Exception ex) {
                        MessageDialog.displayException(instanceManager.getFrame(), DesignCenterResourceBundle.getHandle().getResourceString("LABEL_ERROR_DELETING_FILE"),
                                                       DesignCenterResourceBundle.getHandle().getResourceString("TEXTAREA_ERROR_DELETING_FILE"));
                    }
                }
            }
        }

    }

}
