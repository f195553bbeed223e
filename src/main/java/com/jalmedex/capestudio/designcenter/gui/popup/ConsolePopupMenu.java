/*
 * Builds a one-item popup for the console area whose inner listener clears the Console passed to
 * the constructor. The listener tells items apart by action command, so the item's label and the
 * string it is compared against must stay the same, ignoring case.
 */
package com.jalmedex.capestudio.designcenter.gui.popup;

import com.jalmedex.capestudio.designcenter.gui.console.Console;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * Popup menu which appears on the console area.
 */
public class ConsolePopupMenu extends JPopupMenu  {

    private Console     _console;
    private String      MENU_ITEM_CLEAR  =   "Clear";


    public ConsolePopupMenu(Console console) {
        _console = console;

        JMenuItem menuFileRun           = new JMenuItem(MENU_ITEM_CLEAR);
        add(menuFileRun);
        
        MenuListener myListener = new MenuListener();
        menuFileRun.addActionListener(myListener);
    }

    
    private class MenuListener implements ActionListener {

        MenuListener() {
            super();
        }

        public void actionPerformed(ActionEvent e) {
            String menuItem = e.getActionCommand();
            // A JMenuItem's action command defaults to its label text, so this matches the single
            // item added in the constructor.
            if (menuItem.equalsIgnoreCase(MENU_ITEM_CLEAR)) {
                clearConsole();
            } 
        }

        private void clearConsole() {
            _console.clearConsole();
        }

    }

}
