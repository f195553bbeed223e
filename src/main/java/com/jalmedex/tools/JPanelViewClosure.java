/*
 * Connects the Delete key to a JPanelView.RemoveListAction. The adapter keeps the action given at
 * construction and calls its RemoveListItems for each key release whose code is VK_DELETE. Key
 * presses and releases of any other key are ignored.
 */
package com.jalmedex.tools;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class JPanelViewClosure extends KeyAdapter{

////***************************************************************************
////                             CLASS PROPERTIES                             \\
//*****************************************************************************

    private final JPanelView.RemoveListAction action;


////***************************************************************************
////                              CONSTRUCTORS                                \\
//*****************************************************************************

    JPanelViewClosure(final JPanelView.RemoveListAction action) {
        // The action is fixed for the adapter's lifetime; a null action makes the first Delete
        // release throw NullPointerException.
        this.action = action;
    }


////***************************************************************************
////                             PUBLIC INTERFACE                             \\
//*****************************************************************************

    // Removes the selected list items when Delete is released.
    public void keyReleased(final KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_DELETE) this.action.RemoveListItems();
    }
}
