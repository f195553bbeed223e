/*
 * Supplies default names and target namespaces for new XML documents. It uses the project's name
 * when the project callback exists and its name is non-empty, and falls back to fixed defaults
 * otherwise. Both methods apply the same project test, so they switch between project and default
 * together.
 */
package com.jalmedex.capestudio.xmleditor.gui.manager;

import com.jalmedex.capestudio.common.launcher.LauncherCallBack;
import com.jalmedex.capestudio.editor.gui.manager.InstanceManager;
import com.jalmedex.capestudio.editor.gui.manager.impl.BaseDataManager;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

/**
 * The data manager implementation for the XMLEditor.
 */
public class XMLDataManager 
    extends BaseDataManager {

    private static final Logger logger = 
        LogControl.getLogger(XMLDataManager.class);

    public static final boolean EXIT = true;
    public static final boolean NO_EXIT = false;
    public static final String DEFAULT_NAME = "Untitled";
    public static final String DEFAULT_COMPANY_URL = "http://www.your-company.com/";
    public static final String DEFAULT_FILE_SUFFIX = ".xml";
    /**
     * Joins the company URL, the default name and the suffix. This is the same shape
     * createTargetNamespace builds around a project name.
     */
    public static final String DEFAULT_TARGET_NAMESPACE = DEFAULT_COMPANY_URL + DEFAULT_NAME + DEFAULT_FILE_SUFFIX;

    /**
     * Constructor.
     *
     * @param instanceManager The instance manager for the application.
     * @param project         The project instance.
     */
    public XMLDataManager(InstanceManager instanceManager, 
                          LauncherCallBack project) {
        super(instanceManager, project);
    }

    /**
     * Creates a component name.
     *
     * @return The new name.
     */
    public String createName() {
        String name = null;
        // A null project, null name or empty name all fall back to the default. A non-empty but
        // blank name, such as a single space, is kept.
        if(project != null && project.getProjectName() != null && project.getProjectName().length() > 0) {
            name = project.getProjectName();
        } else {
            name = DEFAULT_NAME;
        }
        return name;
    }

    /**
     * Creates a component target namespace.
     *
     * @return The new namespace.
     */
    public String createTargetNamespace() {
        String namespace = null;
        // For a project named Orders, this yields the company URL followed by Orders.xml.
        if(project != null && project.getProjectName() != null && project.getProjectName().length() > 0) {
            namespace = DEFAULT_COMPANY_URL + createName() + DEFAULT_FILE_SUFFIX;
        } else {
            namespace = DEFAULT_TARGET_NAMESPACE;
        }
        return namespace;
    }    
}
