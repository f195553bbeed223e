/*
 * Carries out the tester's file commands by asking the dialog manager for a file name, URL or file
 * list and handing the result to the data manager to load. Load failures are logged and shown in
 * an exception dialog over the frame instead of being thrown to the caller. New, save, save as,
 * print and page setup have empty bodies.
 */
package com.jalmedex.capestudio.wsdltester.gui.action;

import com.jalmedex.capestudio.common.gui.action.UDDIFile;
import com.jalmedex.capestudio.common.gui.dialog.MessageDialog;
import com.jalmedex.capestudio.wsdltester.gui.manager.InstanceManager;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.util.List;

public class FileImpl implements UDDIFile
{
    private static final Logger logger =
        LogControl.getLogger (FileImpl.class);

    private InstanceManager instanceManager;

    public FileImpl (InstanceManager instanceManager)
    {
        this.instanceManager = instanceManager;
    }

    public void closeFile ()
    {
        instanceManager.getDataManager ().closeFile ();
    }

    public void exit ()
    {
        // The frame is disposed first; the process is ended only when the data manager reports no
        // project.
        instanceManager.getFrame ().dispose ();

        if (instanceManager.getDataManager ().getProject () == null) System.exit (0);
    }

    public void loadFromUDDI ()
    {
        loadFile (instanceManager.getDialogManager ().showUDDIBrowserDialog ());
    }

    public void loadFromURL ()
    {
        loadFile (instanceManager.getDialogManager ().showLoadWSDLFromURLDialog ());
    }

    public void openFile ()
    {
        loadFile (instanceManager.getDialogManager ().showWSDLOpenDialog ());
    }

    public void newFile ()
    {
    }

    public void pageSetup ()
    {
    }

    public void print ()
    {
    }

    public void recentlyUsedFiles ()
    {
        List fileList = instanceManager.getDialogManager ().showRecentlyUsedFilesDialog ();

        // A null or empty list loads nothing; when several files come back, only the first is
        // loaded.
        if (null != fileList && fileList.size () > 0)
            loadFile ((String) fileList.get (0));
    }

    public void save ()
    {
    }

    public void saveAs ()
    {
    }

    private void loadFile (String fileName)
    {
        // A null name means nothing is loaded and no dialog is shown.
        if (fileName != null)
        {
            try
            {
                instanceManager.getDataManager ().loadFile (fileName);
            }
            catch (NullPointerException e)
            {
                // A NullPointerException may carry no message, so its toString text is logged and
                // shown instead of getMessage.
                logger.exception (e, e.toString ());
                MessageDialog.displayException (instanceManager.getFrame (), e.toString ());
            }
            catch (Exception e)
            {
                logger.exception (e, e.getMessage ());
                MessageDialog.displayException (instanceManager.getFrame (), e.getMessage ());
            }
        }
    }
}
