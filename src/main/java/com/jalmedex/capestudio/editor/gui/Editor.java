package com.jalmedex.capestudio.editor.gui;

import com.jalmedex.capestudio.common.gui.Splash;
import com.jalmedex.capestudio.common.gui.action.ActionType;
import com.jalmedex.capestudio.common.gui.action.FileActions;
import com.jalmedex.capestudio.common.gui.licensing.LicenseManager;
import com.jalmedex.capestudio.common.gui.resource.BaseResourceBundle;
import com.jalmedex.capestudio.common.gui.util.ComponentUtils;
import com.jalmedex.capestudio.common.launcher.LauncherCallBack;
import com.jalmedex.capestudio.editor.gui.manager.InstanceManager;
import com.jalmedex.capestudio.editor.gui.resource.EditorResourceBundle;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * The main window of an editor: menu bar, tool bar, view and status bar, all taken from the
 * editor's instance manager. Nothing is loaded or shown unless the licence allows the editor.
 */
public abstract class Editor extends JFrame {

    /** Splash shown while long loads run; one for all editor windows. */
    private static Splash splash;

    protected InstanceManager instanceManager;

    public Editor(String file, LauncherCallBack project, boolean isEditFile, BaseResourceBundle resourceBundle) {
        this(file, project, isEditFile, resourceBundle, null);
    }

    /**
     * @param parent an instance manager to reuse for this window, or null to create one
     */
    public Editor(String file, LauncherCallBack project, boolean isEditFile, BaseResourceBundle resourceBundle,
                  InstanceManager parent) {
        // A null bundle falls back to the editor bundle for the title and logo.
        BaseResourceBundle bundle = (resourceBundle != null) ? resourceBundle : EditorResourceBundle.getHandle();
        // Sets the look and feel before any component is built.
        ComponentUtils.setupMainWindow(this, file, bundle.getResourceString("EDITOR_TITLE_TEXT"),
                                       bundle.getResourceString("EDITOR_IMAGE_LOGO"));
        // A reused instance manager is pointed at this window. Otherwise the subclass builds a new
        // one.
        if (parent != null) {
            instanceManager = parent;
            instanceManager.setFrame(this);
        } else {
            instanceManager = createInstanceManager(file, project, resourceBundle);
        }

        setJMenuBar(instanceManager.getMenuBar());
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(instanceManager.getToolBar(), BorderLayout.NORTH);
        // The view manager must be a JPanel, or this cast throws ClassCastException.
        getContentPane().add((JPanel) instanceManager.getViewManager(), BorderLayout.CENTER);
        getContentPane().add(instanceManager.getStatusBar(), BorderLayout.SOUTH);

        // Closing the window goes through File > Exit, which asks about unsaved changes.
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                ((FileActions) instanceManager.getActionManager().getActions(ActionType.FILE)).getFile().exit();
            }
        });

        // This runs inside the constructor, so subclass overrides of getLicenseType and
        // createInstanceManager run before that subclass's own fields are initialised.
        showEditor(file, project, isEditFile);
    }

    protected abstract InstanceManager createInstanceManager(String file, LauncherCallBack project,
                                                             BaseResourceBundle resourceBundle);

    protected abstract Editor getEditor();

    /** The licence feature of this editor. */
    protected abstract Long getLicenseType();

    /**
     * Checks the editor's feature with the licence manager, which shows its refusal.
     */
    protected boolean validateLicense() {
        return LicenseManager.getGuiInstance().isEnabledGui(getLicenseType(), this);
    }

    /**
     * Loads the file, or the file chosen in the open dialog when isEditFile is set, or else
     * starts a new file; then shows the window.
     */
    public void showEditor(String file, LauncherCallBack project, boolean isEditFile) {
        // Without the licence, nothing is loaded and the window stays hidden, though its
        // components are already built.
        if (!validateLicense()) {
            return;
        }
        instanceManager.getDataManager().setProject(project);
        if (file != null) {
            instanceManager.getFileManager().load(file);
        } else if (isEditFile) {
            // Whatever the open dialog returns is passed straight to load.
            instanceManager.getFileManager().load(instanceManager.getDialogManager().showOpenDialog());
        } else {
            instanceManager.getFileManager().createFile();
        }
        setVisible(true);
    }

    /**
     * One splash is shared by all editor windows and reused until hideSplash is called.
     */
    public static void showSplash() {
        if (splash == null) {
            splash = new Splash();
        }
        splash.show();
    }

    public static void hideSplash() {
        if (splash != null) {
            splash.hide();
            // Dropping the reference makes the next showSplash build a new Splash.
            splash = null;
        }
    }
}
