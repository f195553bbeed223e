/*
 * Opens the Text Schema Editor from the studio launcher: the "editFile" menu item opens a schema
 * file, and any other identifier opens an editor with no file.
 */
package com.jalmedex.capestudio.textschemaeditor.gui;

import com.jalmedex.capestudio.common.launcher.FileType;
import com.jalmedex.capestudio.common.launcher.Launcher;
import com.jalmedex.capestudio.common.launcher.LauncherCallBack;

/**
 * Launcher for the Text Schema Editor in Studio
 * 
 */
public class DCLauncher implements Launcher {

    public void launch(String fileName, String menuIdentifier, LauncherCallBack project) {
        if("editFile".equals(menuIdentifier)) {
            String schemaFileName = fileName;
            // When no file name is given, the project's schema file is used instead; the final
            // true is the openFile flag.
            if (schemaFileName == null && project != null) {
                schemaFileName = project.getFile(FileType.SCHEMA);
            }

            new TextSchemaEditor(schemaFileName, project, true);
        } else {
            new TextSchemaEditor(null, project);
        }
    }

    public boolean isEnabled(String fileName, String menuIdentifier, LauncherCallBack project) {
        if("editFile".equals(menuIdentifier)) {
            // "editFile" is enabled only when the project reports a schema file; every other menu
            // item is enabled.
            return project.getFile(FileType.SCHEMA) != null;
        }

        return true;
    }

}
