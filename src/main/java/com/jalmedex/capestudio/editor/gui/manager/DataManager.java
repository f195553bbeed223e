package com.jalmedex.capestudio.editor.gui.manager;

import com.jalmedex.capestudio.common.launcher.LauncherCallBack;

/**
 * Holds the edited content and the project the editor was started for.
 */
public interface DataManager {
    Object getContent();
    void setContent(Object content);
    LauncherCallBack getProject();
    void setProject(LauncherCallBack project);
    String createName();
    String createTargetNamespace();
}
