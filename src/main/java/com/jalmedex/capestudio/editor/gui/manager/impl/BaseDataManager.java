package com.jalmedex.capestudio.editor.gui.manager.impl;

import com.jalmedex.capestudio.common.launcher.LauncherCallBack;
import com.jalmedex.capestudio.editor.gui.manager.DataManager;
import com.jalmedex.capestudio.editor.gui.manager.InstanceManager;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

/**
 * Holds an editor's content and the project it was started for.
 */
public class BaseDataManager implements DataManager {

    protected static final Logger logger = LogControl.getLogger(BaseDataManager.class);

    public static final String DEFAULT_NAME = "Untitled";

    protected InstanceManager instanceManager;
    protected LauncherCallBack project;
    protected Object content;

    /**
     * project may be null; createName then returns "Untitled".
     */
    public BaseDataManager(InstanceManager instanceManager, LauncherCallBack project) {
        this.instanceManager = instanceManager;
        this.project = project;
    }

    public Object getContent() {
        return content;
    }

    /**
     * Stores the content and shows it in the text view; the view manager does not exist yet while
     * the instance manager is being built.
     */
    public void setContent(Object content) {
        this.content = content;
        if (instanceManager.getViewManager() != null) {
            // Also reached with null, which BaseFileManager.load uses to blank the view after a
            // parse error the user chose to continue past.
            instanceManager.getViewManager().getTextView().setupPanel(content);
        }
    }

    public LauncherCallBack getProject() {
        return project;
    }

    public void setProject(LauncherCallBack project) {
        this.project = project;
    }

    /**
     * The project's name, else "Untitled".
     */
    public String createName() {
        // An empty project name counts as missing.
        if (project != null && project.getProjectName() != null && project.getProjectName().length() > 0) {
            return project.getProjectName();
        }
        return DEFAULT_NAME;
    }

    public String createTargetNamespace() {
        // The name is appended as it is, with no escaping, so spaces or slashes in a project name
        // end up in the namespace.
        return "http://www.your-company.com/" + createName();
    }
}
