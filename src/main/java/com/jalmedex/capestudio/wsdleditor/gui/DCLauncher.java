/*
 * Opens the WSDL editor from a launcher menu, either on an existing WSDL file or as a new
 * document, and reports when the edit item is available.
 */
package com.jalmedex.capestudio.wsdleditor.gui;

import com.jalmedex.capestudio.common.launcher.FileType;
import com.jalmedex.capestudio.common.launcher.Launcher;
import com.jalmedex.capestudio.common.launcher.LauncherCallBack;

/**
 * <code>DCLauncher</code> launches the WSDL Editor
 */
public class DCLauncher implements Launcher {

  /**
   * Launch the WSDL Editor
   */
  public void launch(String file, String menuItem, LauncherCallBack project) {

    // For "editFile", a missing file falls back to the project's WSDL file; every other menu item
    // opens an editor with no file.
    if ("editFile".equals(menuItem)) {
      if (file == null && project != null) {
        file = project.getFile(FileType.WSDL);
      }
      new WSDLEditor(file, project, true);
    }
    else {
      new WSDLEditor(null, project);
    }
  }

  public boolean isEnabled(String file, String menuItem, LauncherCallBack project) {
    if ("editFile".equals(menuItem)) {
      // The project is dereferenced here without a null check, so "editFile" requires a non-null
      // project.
      return project.getFile(FileType.WSDL) != null;
    }
    return true;
  }
}
