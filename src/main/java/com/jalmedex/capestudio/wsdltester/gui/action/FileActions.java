/*
 * Builds the file menu and tool bar entries for the tester from the file actions held by
 * UDDIFileActions. The menu has three groups: open, load from UDDI, load from URL and close; then
 * the recently used files entry; then exit. The tool bar holds only open, and both lists take
 * their name and mnemonic from the same resource bundle keys.
 */
package com.jalmedex.capestudio.wsdltester.gui.action;

import com.jalmedex.capestudio.common.gui.action.UDDIFile;
import com.jalmedex.capestudio.common.gui.action.UDDIFileActions;
import com.jalmedex.capestudio.common.gui.action.UDDIFileType;
import com.jalmedex.capestudio.common.gui.event.ActionGroup;
import com.jalmedex.capestudio.common.gui.event.ActionList;
import com.jalmedex.capestudio.common.gui.resource.BaseResourceBundle;

import javax.swing.Action;

public class FileActions extends UDDIFileActions
{
    public FileActions ()
    {
        super ();
    }

    public FileActions (BaseResourceBundle resourceBundle)
    {
        super (resourceBundle);
    }

    /**
     * Runs the no-argument constructor first, then passes the file handler to the parent through
     * setFile.
     */
    public FileActions (UDDIFile uddiFile)
    {
        this ();

        setFile (uddiFile);
    }

    /**
     * Looks the action up in the inherited actions collection keyed by file type and casts the
     * result to a Swing Action.
     */
    public Action getAction (UDDIFileType fileType)
    {
        return (Action) actions.get (fileType);
    }

    public ActionList getMenuBarActions ()
    {
        ActionList actionList = new ActionList ();

        ActionGroup baseGroup = new ActionGroup ();
        baseGroup.addAction (getAction (UDDIFileType.OPEN));
        baseGroup.addAction (getAction (UDDIFileType.LOAD_FROM_UDDI));
        baseGroup.addAction (getAction (UDDIFileType.LOAD_FROM_URL));
        baseGroup.addAction (getAction (UDDIFileType.CLOSE));

        ActionGroup fifthGroup = new ActionGroup ();
        fifthGroup.addAction (getAction (UDDIFileType.RECENTLY_USED_FILES));

        ActionGroup sixthGroup = new ActionGroup ();
        sixthGroup.addAction (getAction (UDDIFileType.EXIT));

        actionList.addActionGroup (baseGroup);
        actionList.addActionGroup (fifthGroup);
        actionList.addActionGroup (sixthGroup);

        actionList.setName (resourceBundle.getResourceString ("ACTION_FILE_MENU_NAME"));
        actionList.setMnemonic (resourceBundle.getResourceString ("ACTION_FILE_MNEMONIC_KEY"));

        return actionList;
    }

    public ActionList getToolBarActions ()
    {
        ActionList actionList = new ActionList ();

        ActionGroup baseGroup = new ActionGroup ();
        baseGroup.addAction (getAction (UDDIFileType.OPEN));
        actionList.addActionGroup (baseGroup);

        actionList.setName (resourceBundle.getResourceString ("ACTION_FILE_MENU_NAME"));
        actionList.setMnemonic (resourceBundle.getResourceString ("ACTION_FILE_MNEMONIC_KEY"));

        return actionList;
    }
}
