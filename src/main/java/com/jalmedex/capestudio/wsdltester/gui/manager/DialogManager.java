/*
 * Opens the session's dialogs. Each dialog is created on first use with the session frame as
 * parent and reused on later calls, so its state persists between showings. The show methods
 * return the user's choice: a string for a URL, a file or a UDDI service's WSDL, and a list for
 * recently used files. The constructor reads the frame from the InstanceManager, so the frame must
 * be set before this object is built. The resource bundle is static and is reassigned by every
 * constructor.
 */
package com.jalmedex.capestudio.wsdltester.gui.manager;

import com.jalmedex.capestudio.common.gui.dialog.AboutDialog;
import com.jalmedex.capestudio.common.gui.dialog.FileDialog;
import com.jalmedex.capestudio.common.gui.dialog.LoadURLDialog;
import com.jalmedex.capestudio.common.gui.dialog.RecentlyUsedFilesDialog;
import com.jalmedex.capestudio.common.gui.dialog.SettingsDialog;
import com.jalmedex.capestudio.uddibrowser.client.RequiredServiceInfo;
import com.jalmedex.capestudio.uddibrowser.gui.UDDIBrowserDialog;
import com.jalmedex.capestudio.wsdltester.gui.util.WSDLTesterResourceBundle;

import java.util.List;

import javax.swing.JFrame;

public class DialogManager {

    /**
     * Static and so shared by all instances; each constructor assigns it again from getHandle.
     */
    private static WSDLTesterResourceBundle resourceBundle;
    private InstanceManager _instanceManager;
    private JFrame _parent;
    private AboutDialog _aboutDialog;
    private LoadURLDialog _loadWSDLFromURLDialog;
    private SettingsDialog _settingsDialog;
    private UDDIBrowserDialog _uddibrowserDialog;
    private FileDialog _wsdlFileDialog;
    private RecentlyUsedFilesDialog _rufDialog;


    public DialogManager( InstanceManager instanceManager ) {
        this._instanceManager = instanceManager;
        resourceBundle = WSDLTesterResourceBundle.getHandle();
        // The frame is captured once, and every dialog created later uses it as its parent.
        this._parent = _instanceManager.getFrame();
    }

    public void showAboutDialog() {
        getAboutDialog().show();
    }


    public String showLoadWSDLFromURLDialog() {
        return getLoadWSDLFromURLDialog().showDialog();
    }

    /**
     * The list is read from the DataManager on every call, so files added since the last showing
     * appear.
     */
    public List showRecentlyUsedFilesDialog() {
        return getRecentlyUsedFilesDialog().showDialog(
            _instanceManager.getDataManager().getRecentlyUsedFiles());
    }

    
    public void showSettingsDialog() {
        getSettingsDialog().setVisible(true);
    }

    /**
     * Returns null when the dialog returns no service; otherwise it returns the WSDL of the chosen
     * service.
     */
    public String showUDDIBrowserDialog() {
        RequiredServiceInfo service =
                getUDDIBrowserDialog().showDialog();
        return (service==null) ? null : service.getWSDL();
    }


    /**
     * Open and save share one FileDialog instance.
     */
    public String showWSDLOpenDialog() {
        return getWSDLFileDialog().showOpenDialog();
    }

    public String showWSDLSaveDialog() {
        return getWSDLFileDialog().showSaveDialog();
    }


    private AboutDialog getAboutDialog() {
        if (_aboutDialog == null) {
            _aboutDialog = new AboutDialog(_parent);
        }
        return _aboutDialog;
    }

    private LoadURLDialog getLoadWSDLFromURLDialog() {
        if (_loadWSDLFromURLDialog == null) {
            _loadWSDLFromURLDialog = new LoadURLDialog(_parent);
        }
        return _loadWSDLFromURLDialog;
    }

    protected RecentlyUsedFilesDialog getRecentlyUsedFilesDialog() {
        if (_rufDialog == null) {
            _rufDialog = new RecentlyUsedFilesDialog(_parent);
            // Headings are set only once, when the dialog is first created.
            _rufDialog.setHeadings(getHeadings());
        }
        return _rufDialog;
    }

    private SettingsDialog getSettingsDialog() {
        if (this._settingsDialog == null) {
            _settingsDialog = new SettingsDialog(
                _parent, false);
        }
        return _settingsDialog;
    }

    private UDDIBrowserDialog getUDDIBrowserDialog() {
        if (_uddibrowserDialog == null) {
            _uddibrowserDialog = new UDDIBrowserDialog(_parent);
        }
        return _uddibrowserDialog;
    }

    private FileDialog getWSDLFileDialog() {
        if (_wsdlFileDialog == null) {
            _wsdlFileDialog = new FileDialog(_parent,
                246, 4);
            // The title is set once at creation, so the save dialog shows the same title.
            _wsdlFileDialog.setDialogTitle("Open File");
        }
        return _wsdlFileDialog;
    }

    /**
     * Builds a single-column heading whose text comes from the shared resource bundle.
     */
    protected String[] getHeadings() {
        return new String[] {
            resourceBundle.getResourceString("TABLE_COLUMN_FILES") };
    }

}
