/*
 * Specializes the generic editor for WSDL documents. Constructors chain down to the base Editor
 * with the WSDL resource bundle and an optional parent manager. createInstanceManager supplies a
 * WSDL-specific InstanceManager, and the private getters cast back to it to reach the WSDL data
 * and dialog managers. showEditor checks the license and then loads a given file, asks for one to
 * open, or creates a new document from the new-WSDL dialog.
 */
package com.jalmedex.capestudio.wsdleditor.gui;

import com.jalmedex.capestudio.common.gui.licensing.LicenseManager;
import com.jalmedex.capestudio.common.gui.resource.BaseResourceBundle;
import com.jalmedex.capestudio.common.launcher.LauncherCallBack;
import com.jalmedex.capestudio.editor.gui.Editor;
import com.jalmedex.capestudio.editor.gui.manager.InstanceManager;
import com.jalmedex.capestudio.wsdleditor.gui.manager.DataManager;
import com.jalmedex.capestudio.wsdleditor.gui.manager.DialogManager;
import com.jalmedex.capestudio.wsdleditor.gui.util.WSDLEditorResourceBundle;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.SkeletonWSDLSettings;
import com.jalmedex.licensing.FeatureSet;

public class WSDLEditor extends Editor {

  public WSDLEditor() {
    this(null, null);
  }

  public WSDLEditor(LauncherCallBack project) {
    this(null, project);
  }

  public WSDLEditor(String file) {
    this(file, null);
  }

  public WSDLEditor(String file, LauncherCallBack project) {
    this(file, project, false);
  }

  public WSDLEditor(String file, LauncherCallBack project, boolean isEditFile) {
    // Supplies the WSDL editor bundle when no resource bundle is given.
    super(file, project, isEditFile, WSDLEditorResourceBundle.getHandle());
  }

  public WSDLEditor(String file, LauncherCallBack project, boolean isEditFile, BaseResourceBundle resourceBundle) {
    this(file, project, isEditFile, resourceBundle, null);
  }

  public WSDLEditor(String file, LauncherCallBack project, boolean isEditFile, BaseResourceBundle resourceBundle,
                    InstanceManager parentManager) {
    super(file, project, isEditFile, resourceBundle, parentManager);
  }

  protected InstanceManager createInstanceManager(String file, LauncherCallBack project, BaseResourceBundle resourceBundle) {
    // Must return the WSDL subclass of InstanceManager, because getDataManager and
    // getDialogManager cast instanceManager to it.
    return new com.jalmedex.capestudio.wsdleditor.gui.manager.InstanceManager(getEditor(), file, project, resourceBundle);
  }

  public void showEditor(String file, LauncherCallBack project, boolean isEditFile) {
    // The project is set on the data manager before the file is loaded.
    instanceManager.getDataManager().setProject(project);
    showEditor(file, isEditFile);
  }

  public void showEditor(String file, boolean isEditFile) {
    // Nothing is shown or loaded if the license check fails.
    if (!validateLicense()) return;

    if (file != null) {
      // With a file given, it is loaded first and the window is shown after.
      getDataManager().loadFile(file);
      setVisible(true);
    }
    else {
      // Without a file, the window is shown first and the open or new-WSDL dialog follows.
      setVisible(true);

      if (isEditFile) {
        // The path chosen in the open dialog is passed straight to loadFile.
        getDataManager().loadFile(instanceManager.getDialogManager().showOpenDialog());
      }
      else {
        SkeletonWSDLSettings createSettings = getDialogManager().showNewWSDLDialog();

        // A null result from the new-WSDL dialog creates nothing and leaves an empty editor.
        if (createSettings != null) {
          getDataManager().createFile(createSettings);
        }
      }
    }
  }

  protected Editor getEditor() {
    return this;
  }

  protected Long getLicenseType() {
    LicenseManager.getInstance();
    return FeatureSet.WSDL_EDITOR;
  }

  private DataManager getDataManager() {
    // Throws ClassCastException if instanceManager is not the WSDL subclass.
    return ((com.jalmedex.capestudio.wsdleditor.gui.manager.InstanceManager) instanceManager).getWSDLDataManager();
  }

  private DialogManager getDialogManager() {
    return ((com.jalmedex.capestudio.wsdleditor.gui.manager.InstanceManager) instanceManager).getWSDLDialogManager();
  }
}
