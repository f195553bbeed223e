/*
 * Carries out clipboard and settings commands for the tester window by routing each one to
 * whichever component owns focus in the instance manager's frame. Copy, cut and paste act only
 * when the focused component is a Swing text component or an EditTextArea; any other owner, or no
 * focus owner at all, makes them do nothing. Settings opens the dialog manager's settings dialog,
 * while find, undo, redo and select-all have empty bodies.
 */
package com.jalmedex.capestudio.wsdltester.gui.action;

import com.jalmedex.capestudio.common.gui.action.Edit;
import com.jalmedex.capestudio.common.gui.syntax.EditTextArea;
import com.jalmedex.capestudio.wsdltester.gui.manager.InstanceManager;

import java.awt.Component;

import javax.swing.text.JTextComponent;

public class EditImpl implements Edit
{
    private InstanceManager instanceManager;

    public EditImpl (InstanceManager instanceManager)
    {
        this.instanceManager = instanceManager;
    }
    
    public void copy ()
    {
        // The JTextComponent test comes first, so a component that is both types uses the Swing
        // text method.
        Component component = instanceManager.getFrame ().getFocusOwner ();
    
        if (component instanceof JTextComponent)
            ((JTextComponent) component).copy ();
        else if (component instanceof EditTextArea)
            ((EditTextArea) component).copy ();
    }
    
    public void cut ()
    {
        Component component = instanceManager.getFrame ().getFocusOwner ();
    
        if (component instanceof JTextComponent)
            ((JTextComponent) component).cut ();
        else if (component instanceof EditTextArea)
            ((EditTextArea) component).cut ();
    }
    
    public void editSettings ()
    {
        instanceManager.getDialogManager ().showSettingsDialog ();
    }
    
    public void find ()
    {
    }
    
    public void findNext ()
    {
    }
    
    public void paste ()
    {
        Component component = instanceManager.getFrame ().getFocusOwner ();
    
        if (component instanceof JTextComponent)
            ((JTextComponent) component).paste ();
        else if (component instanceof EditTextArea)
            ((EditTextArea) component).paste ();
    }
    
    public void redo ()
    {
    }
    
    public void selectAll ()
    {
    }
    
    public void undo ()
    {
    }

    private void setupUndoManager ()
    {
    }
}
