/*
 * Wires together everything that belongs to one session. The frame is stored first, then the
 * action, data and dialog managers, then the menu bar, toolbar and main panel. Finally one status
 * bar is created and shared by the toolbar and menu bar. The three-argument constructor builds all
 * of that, stores the project and, if a filename is given, loads it, showing an error dialog when
 * loading fails. The order matters: DialogManager reads the frame in its constructor, and loadFile
 * uses the main panel, action manager and frame, so loading happens only after this(frame)
 * completes.
 */
package com.jalmedex.capestudio.wsdltester.gui.manager;

import com.jalmedex.capestudio.common.gui.StatusBar;
import com.jalmedex.capestudio.common.gui.dialog.MessageDialog;
import com.jalmedex.capestudio.common.launcher.LauncherCallBack;
import com.jalmedex.capestudio.wsdltester.gui.WSDLTesterMainPanel;
import com.jalmedex.capestudio.wsdltester.gui.WSDLTesterMenuBar;
import com.jalmedex.capestudio.wsdltester.gui.WSDLTesterToolBar;

import javax.swing.JFrame;

/**
 * A class used to associate every object related to a user session.
 * An instance of this object is to be used per user session so that the user
 * can concurrently work in different files.
 */
public class InstanceManager {

    private ActionManager _actionManager;
    private DataManager _dataManager;
    private DialogManager _dialogManager;
    private StatusBar _statusBar;
    private WSDLTesterMenuBar _menuBar;
    private WSDLTesterToolBar _toolBar;
    private WSDLTesterMainPanel _mainPanel;
    private JFrame _frame;

    public InstanceManager( JFrame frame ) {
        // The frame must be set first, because DialogManager's constructor reads it through
        // getFrame.
        this._frame = frame;

        // Built first, so the Impl objects it creates receive this instance while its other
        // managers and panels are still null.
        this._actionManager = new ActionManager(this);

        this._dataManager = new DataManager(this);

        this._dialogManager = new DialogManager(this);

        this._menuBar = new WSDLTesterMenuBar(this);
        this._toolBar = new WSDLTesterToolBar(this);
        // The panels are created after all three managers, so they can reach the managers from
        // their own constructors.
        this._mainPanel = new WSDLTesterMainPanel(this);
        this._statusBar = new StatusBar();

        // A single StatusBar instance is given to both the toolbar and the menu bar.
        this._toolBar.setStatusBar(_statusBar);
        this._menuBar.setStatusBar(_statusBar);
    }

    public InstanceManager( JFrame frame, String wsdlFilename ) {
        this(frame, wsdlFilename, null);
    }

    public InstanceManager(JFrame frame, String wsdlFilename,
                           LauncherCallBack project) {
        this(frame);

        this._dataManager.setProject(project);

        // A null filename leaves an empty session with nothing loaded.
        if (wsdlFilename != null) {
            try {
                this.getDataManager().loadFile(wsdlFilename);
            } catch (Exception ex) {
                MessageDialog.displayException(
                    this.getFrame(), ex.getMessage());
            }
        }
    }

    public JFrame getFrame() {
        return _frame;
    }

    public ActionManager getActionManager() {
        return this._actionManager;
    }

    public DataManager getDataManager() {
        return this._dataManager;
    }

    public DialogManager getDialogManager() {
        return this._dialogManager;
    }

    public WSDLTesterMenuBar getMenuBar() {
        return this._menuBar;
    }

    public StatusBar getStatusBar() {
        return this._statusBar;
    }

    public WSDLTesterToolBar getToolBar() {
        return this._toolBar;
    }

    public WSDLTesterMainPanel getMainPanel() {
        return _mainPanel;
    }
}
