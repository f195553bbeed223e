/*
 * Builds one JMenu per ActionList passed in, with a JMenuItem for each non-null Action of each
 * ActionGroup and separators between groups, all in the dialog font from CommonResourceBundle.
 * Hovering an item shows its action's short description in the StatusBar given to setStatusBar,
 * and leaving it clears the text.
 */
package com.jalmedex.capestudio.common.gui;

import com.jalmedex.capestudio.common.gui.event.ActionGroup;
import com.jalmedex.capestudio.common.gui.event.ActionList;
import com.jalmedex.capestudio.common.gui.resource.CommonResourceBundle;
import com.jalmedex.capestudio.common.gui.resource.CommonResourceDefaults;

import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

public class MenuBar extends JMenuBar {
    private Font menuFont;
    private StatusBar statusBar;
           
    
    public MenuBar() {
        menuFont = CommonResourceBundle.getHandle().getResourceFont("FONT_DIALOG", CommonResourceDefaults.FONT_DIALOG);
    }   
    
    public void addActionList(ActionList list) {
        if (list == null) {
            return;
        }
                    
        JMenu menu = new JMenu();    
        menu.setFont(menuFont);

        if (list.getName() != null) {    
            menu.setText(list.getName());       
        }    

        // '\0' marks a list with no mnemonic.
        if (list.getMnemonic() != '\0') {    
            menu.setMnemonic(list.getMnemonic());       
        }    
        
        ActionGroup[] groups = list.getActionGroups();        
        Action[] actions = null;
        JMenuItem menuItem = null;

        for (int i = 0; i < groups.length; i++) {        
            actions = groups[i].getActions();
                            
            for (int j = 0; j < actions.length; j++) {                                
                if (actions[j] != null) {  
                    menuItem = new JMenuItem(actions[j]);
                    // SHORT_DESCRIPTION is read with toString(), so every non-null action added
                    // here must define one.
                    addMouseListener(menuItem, actions[j].getValue(Action.SHORT_DESCRIPTION).toString());                                           
                    // The icon the item takes from its action is cleared, so menu items show text
                    // only.
                    menuItem.setIcon(null);
                    menuItem.setFont(menuFont);
                    // An action without ACCELERATOR_KEY yields null, which setAccelerator takes as
                    // no shortcut.
                    menuItem.setAccelerator((KeyStroke)actions[j].getValue(Action.ACCELERATOR_KEY));
                    menu.add(menuItem);     
                }         
            }
                            
           // A separator follows every group except the last, e.g. three groups give two
           // separators.
           if (i < groups.length - 1) {            
               menu.addSeparator();            
           }
        }     
       
        this.add(menu);              
    }    
             
    public void setStatusBar(StatusBar statusBar) {
        this.statusBar = statusBar;
    }
    
    private void addMouseListener(JMenuItem menuItem, final String tooltip) {
        menuItem.addMouseListener(new MouseAdapter() {
            public void mouseEntered(MouseEvent e) {
                setStatusBarText(tooltip);                
            }
            
            public void mouseExited(MouseEvent e) {
                setStatusBarText("");                
            }
        });        
    }
    
    private void setStatusBarText(String text) {
        // statusBar is read at hover time, not when items are built, so setStatusBar may be called
        // after menus are added; until then hover text is dropped.
        if (statusBar != null && text != null) {
            statusBar.setText(text);
        }
    }
    
}
