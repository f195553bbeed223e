/*
 * Builds the edit menu and tool bar entries for the tester by grouping the cut, copy and paste
 * actions that the parent class holds. Both lists take their name and mnemonic from the same
 * resource bundle keys, so the menu and the tool bar carry one label.
 */
package com.jalmedex.capestudio.wsdltester.gui.action;

import com.jalmedex.capestudio.common.gui.action.Edit;
import com.jalmedex.capestudio.common.gui.action.EditType;
import com.jalmedex.capestudio.common.gui.event.ActionGroup;
import com.jalmedex.capestudio.common.gui.event.ActionList;
import com.jalmedex.capestudio.common.gui.resource.BaseResourceBundle;

public class EditActions extends com.jalmedex.capestudio.common.gui.action.EditActions
{
    public EditActions ()
    {
        super ();
    }

    public EditActions (BaseResourceBundle resourceBundle)
    {
        super (resourceBundle);
    }

    /**
     * Runs the no-argument constructor first, then passes the edit target to the parent through
     * setEdit.
     */
    public EditActions (Edit edit)
    {
        this ();

        setEdit (edit);
    }

    /**
     * Builds a new list on each call with a single group, in the order cut, copy, paste.
     */
    public ActionList getMenuBarActions ()
    {
        ActionList actionList = new ActionList ();

        ActionGroup secondGroup = new ActionGroup ();
        secondGroup.addAction (getAction (EditType.CUT));
        secondGroup.addAction (getAction (EditType.COPY));
        secondGroup.addAction (getAction (EditType.PASTE));

        actionList.addActionGroup (secondGroup);

        actionList.setName (resourceBundle.getResourceString ("ACTION_EDIT_MENU_NAME"));
        actionList.setMnemonic (resourceBundle.getResourceString ("ACTION_EDIT_MNEMONIC_KEY"));

        return actionList;
    }

    /**
     * The tool bar holds the same three actions in the same order as the menu bar list.
     */
    public ActionList getToolBarActions ()
    {
        ActionList actionList = new ActionList ();

        ActionGroup baseGroup = new ActionGroup ();
        baseGroup.addAction (getAction (EditType.CUT));
        baseGroup.addAction (getAction (EditType.COPY));
        baseGroup.addAction (getAction (EditType.PASTE));
        actionList.addActionGroup (baseGroup);

        actionList.setName (resourceBundle.getResourceString ("ACTION_EDIT_MENU_NAME"));
        actionList.setMnemonic (resourceBundle.getResourceString ("ACTION_EDIT_MNEMONIC_KEY"));

        return actionList;
    }

}
