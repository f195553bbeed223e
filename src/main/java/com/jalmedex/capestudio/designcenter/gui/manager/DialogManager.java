/*
 * Opens the Design Center's dialogs and passes back what the user chose. Each dialog is built on
 * first use by a private getter and kept in a field, so every later call reuses the same instance
 * and whatever state it still holds. The public show methods call those getters and return the
 * dialog's result unchanged, with the UDDI browser as the one exception. Dialogs are owned by the
 * frame given to the constructor.
 */
package com.jalmedex.capestudio.designcenter.gui.manager;

import com.jalmedex.capestudio.common.gui.config.GenericSettingsPanel;
import com.jalmedex.capestudio.common.gui.dialog.AboutDialog;
import com.jalmedex.capestudio.common.gui.dialog.FileDialog;
import com.jalmedex.capestudio.common.gui.dialog.LicenseDialog;
import com.jalmedex.capestudio.common.gui.dialog.LoadURLDialog;
import com.jalmedex.capestudio.common.gui.dialog.SettingsDialog;
import com.jalmedex.capestudio.designcenter.gui.dialog.AutoTaskDialog;
import com.jalmedex.capestudio.designcenter.gui.dialog.NewProjectDialog;
import com.jalmedex.capestudio.designcenter.gui.dialog.RenameTaskDialog;
import com.jalmedex.capestudio.designcenter.gui.dialog.ServerLoginDialog;
import com.jalmedex.capestudio.designcenter.gui.util.DesignCenterResourceBundle;
import com.jalmedex.capestudio.uddibrowser.client.RequiredServiceInfo;
import com.jalmedex.capestudio.uddibrowser.gui.UDDIBrowserDialog;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class DialogManager {

    /**
     * Owner frame passed to the constructor of each dialog built here; the license dialog is
     * instead shown against the instance manager's frame.
     */
    private JFrame _parent;
    /**
     * Handed to the rename and new-project dialogs when they are used.
     */
    private InstanceManager _instanceManager;
    private AboutDialog _aboutDialog;
    private RenameTaskDialog _renameTaskDialog;
    private LicenseDialog _licenseDialog;
    private LoadURLDialog _loadWSDLFromURLDialog;
    private SettingsDialog _settingsDialog;
    private UDDIBrowserDialog _uddibrowserDialog;
    private FileDialog _wsdlFileDialog;
    private FileDialog _projectFileDialog;
    private NewProjectDialog _newProjectDialog;
    private ServerLoginDialog _serverLoginDialog;
    private AutoTaskDialog _autoTaskDialog;

    /**
     * Builds no dialogs, so a manager that is never used creates no windows; neither argument is
     * checked for null.
     */
    public DialogManager(JFrame parent, InstanceManager instanceManager) {
        super();
        _parent = parent;
        _instanceManager = instanceManager;
    }

    public void showAboutDialog() {
        this.getAboutDialog().setVisible(true);
    }

    /**
     * Returns the dialog's name as is, so a null from the dialog comes back as null; both branches
     * return the same value.
     */
    public String showRenameTaskDialog(String target) {
        String newTaskName = this.getRenameTaskDialog().showDialog(target, _instanceManager);

        if (newTaskName == null) {
            return null;
        } else {
            return newTaskName;
        }
    }
    
	/**
	 * Like the rename dialog, the password is passed back unchanged, null included.
	 */
	public String showServerLoginDialog() {
		String password = this.getServerLoginDialog().showDialog();

		if (password == null) {
			return null;
		} else {
			return password;
		}
	}

    /**
     * Uses the instance manager's current frame at show time rather than the stored parent.
     */
    public void showLicenseDialog() {
        this.getLicenseDialog().showLicenseDialog(_instanceManager.getFrame());
    }

    public String showLoadWSDLFromURLDialog() {
        return this.getLoadWSDLFromURLDialog().showDialog();
    }

    public void showSettingsDialog() {
        this.getSettingsDialog().setVisible(true);
    }

    /**
     * Keeps only the WSDL of the returned service info and discards the rest; when the browser
     * returns null, null is returned without calling getWSDL.
     */
    public String showUDDIBrowserDialog() {
        RequiredServiceInfo requiredWSInfo = getUDDIBrowserDialog().showDialog();

        if (requiredWSInfo != null) {
            return requiredWSInfo.getWSDL();
        } else {
            return null;
        }
    }

    /**
     * Open and save share one cached dialog, so both use the same instance and filter.
     */
    public String showWSDLOpenDialog() {
        return this.getWSDLFileDialog().showOpenDialog();
    }

    public String showWSDLSaveDialog() {
        return this.getWSDLFileDialog().showSaveDialog();
    }

    public boolean showNewProjectDialog(String wsdlFilename) {
        return this.getNewProjectDialog().showDialog(wsdlFilename);
    }

    /**
     * Passes an empty type, which is the same as calling the overload below with "".
     */
    public boolean showAutoTaskDialog() {
        return this.getAutoTaskDialog().showDialog("");
    }

    public boolean showAutoTaskDialog(String type) {
        return this.getAutoTaskDialog().showDialog(type);
    }

    public String showProjectOpenDialog() {
        return this.getProjectFileDialog().showOpenDialog();
    }

    public String showProjectSaveDialog() {
        return this.getProjectFileDialog().showSaveDialog();
    }

    /**
     * Each private getter follows this pattern: create on the first call, then return the cached
     * instance.
     */
    private AboutDialog getAboutDialog() {
        if (_aboutDialog == null) {
            _aboutDialog = new AboutDialog(_parent);
        }

        return _aboutDialog;
    }

    private RenameTaskDialog getRenameTaskDialog() {
        if (_renameTaskDialog == null) {
            _renameTaskDialog = new RenameTaskDialog(_parent);
        }

        return _renameTaskDialog;
    }
    
    private ServerLoginDialog getServerLoginDialog() {
		if (_serverLoginDialog == null) {
			_serverLoginDialog = new ServerLoginDialog(_parent);
		}

		return _serverLoginDialog;
    }

    private LicenseDialog getLicenseDialog() {
        if (_licenseDialog == null) {
            _licenseDialog = new LicenseDialog(_parent);
        }

        return _licenseDialog;
    }

    private LoadURLDialog getLoadWSDLFromURLDialog() {
        if (_loadWSDLFromURLDialog == null) {
            _loadWSDLFromURLDialog = new LoadURLDialog(_parent);
            // The title is read from the resource bundle once, when the dialog is created, and is
            // not refreshed on later calls.
            _loadWSDLFromURLDialog.setTitle(DesignCenterResourceBundle.getHandle().getResourceString("LABEL_LOAD_WSDL_FILE"));
        }

        return _loadWSDLFromURLDialog;
    }

    private NewProjectDialog getNewProjectDialog() {
        if (_newProjectDialog == null) {
            _newProjectDialog = new NewProjectDialog(_instanceManager, _parent);
        }

        return _newProjectDialog;
    }

    private AutoTaskDialog getAutoTaskDialog() {
        if (_autoTaskDialog == null) {
            _autoTaskDialog = new AutoTaskDialog(_parent);
        }

        return _autoTaskDialog;
    }

    private SettingsDialog getSettingsDialog() {
        if (_settingsDialog == null) {
            _settingsDialog = new SettingsDialog(_parent, false);

            // The generic panel is the only panel added, and this happens inside the null check,
            // so repeated shows do not add it again.
            GenericSettingsPanel genericsPanel = new GenericSettingsPanel(_settingsDialog, DesignCenterResourceBundle.getHandle().getResourceString("LABEL_GLOBAL"));
            _settingsDialog.addPanels(new JPanel[] { genericsPanel });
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
            // 4 selects the WSDL file filter
            _wsdlFileDialog = new FileDialog(_parent, 4);
        }

        return _wsdlFileDialog;
    }

    /**
     * Kept separate from the WSDL dialog so project and WSDL browsing each keep their own instance
     * and filter.
     */
    private FileDialog getProjectFileDialog() {
        if (_projectFileDialog == null) {
            // 256 selects the project file filter
            _projectFileDialog = new FileDialog(_parent, 256);
        }

        return _projectFileDialog;
    }
}
