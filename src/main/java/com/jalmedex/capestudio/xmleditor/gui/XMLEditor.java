package com.jalmedex.capestudio.xmleditor.gui;

import com.jalmedex.capestudio.common.gui.licensing.LicenseManager;
import com.jalmedex.capestudio.common.gui.resource.BaseResourceBundle;
import com.jalmedex.capestudio.common.launcher.LauncherCallBack;
import com.jalmedex.capestudio.editor.gui.Editor;
import com.jalmedex.capestudio.editor.gui.manager.InstanceManager;
import com.jalmedex.capestudio.xmleditor.gui.manager.XMLInstanceManager;
import com.jalmedex.capestudio.xmleditor.gui.resource.XMLEditorResourceBundle;
import com.jalmedex.licensing.FeatureSet;

/**
 * The XMLEditor class is used to bring up the main XML Editor application
 * window.
 * 
 */
public class XMLEditor extends Editor {

    public XMLEditor() {
		// Chains down to the five-argument constructor with no file and no project.
		this(null, null);
	}

	public XMLEditor(LauncherCallBack project) {
		this(null, project);
	}

	/**
     * Constructor for creating an XML Editor. The filename can be <code>null</code>
     * in both cases.
     * 
     * @param filename the xml file to load
     */
    public XMLEditor(String filename) {
        this(filename, null);
    }

    /**
     * Constructor for creating an XML Editor with the ability to import files
     * using a <code>LauncherCallBack</code> interface. The filename can be
     * <code>null</code> in both cases.
     * 
     * @param filename the xml file to load
     * @param project the project interface
     */
    public XMLEditor(String filename, LauncherCallBack project) {
        // openFile defaults to false, so the filename is passed but not loaded.
        this(filename, project, false);
    }

    /**
     * Constructor for creating an XML Editor with the ability to import files
     * using a <code>LauncherCallBack</code> interface. The filename can be
     * <code>null</code> or an empty <code>String</code> in both cases. The
     * parameter <code>openFile</code> determines if the file is loaded or not.
     * 
     * @param filename the xml file to load
     * @param project the project interface
     * @param openFile true if the file should be loaded, false otherwise
     */
    public XMLEditor(String filename, LauncherCallBack project, boolean openFile) {
        // Uses the XML Editor's shared resource bundle.
        this(filename, project, openFile, XMLEditorResourceBundle.getHandle());
    }

    /**
     * Constructor for creating an XML Editor with the ability to import files
     * using a <code>LauncherCallBack</code> interface. The filename can be
     * <code>null</code> or an empty string in both cases. The parameter
     * <code>openFile</code> determines if the file is loaded or not.
     * 
     * @param filename the xml file to load
     * @param project the project interface
     * @param openFile true if the file should be loaded, false otherwise
     * @param resourceBundle the resource bundle for the XML Editor
     */
    public XMLEditor(String filename, LauncherCallBack project, boolean openFile, BaseResourceBundle resourceBundle) {
        // A null InstanceManager is handed on to the superclass.
        this(filename, project, openFile, resourceBundle, null);
    }

    public XMLEditor(String filename, LauncherCallBack project,
            boolean openFile, BaseResourceBundle resourceBundle,
            InstanceManager instance) {
        super(filename, project, openFile, resourceBundle, instance);
    }

    /* (non-Javadoc)
     * @see com.jalmedex.capestudio.editor.gui.Editor#createInstanceManager(java.lang.String, com.jalmedex.capestudio.common.launcher.LauncherCallBack, com.jalmedex.capestudio.common.gui.resource.BaseResourceBundle)
     */
    protected InstanceManager createInstanceManager(String filename,
			LauncherCallBack project,
			BaseResourceBundle resourceBundle) {
		// Builds the XML-specific instance manager for this editor.
		return new XMLInstanceManager(getEditor(), filename, project, resourceBundle);
	}

	/* (non-Javadoc)
	 * @see com.jalmedex.capestudio.editor.gui.Editor#getEditor()
	 */
	protected Editor getEditor() {
		// Returns this XMLEditor as the Editor.
		return this;
	}

	/* (non-Javadoc)
	 * @see com.jalmedex.capestudio.editor.gui.Editor#getLicenseType()
	 */
	protected Long getLicenseType() {
        // Return value ignored; the call is made only for its initialisation side effect before
        // the feature id is returned.
        LicenseManager.getInstance(); // ensures the LicenseManager is initialised
        return FeatureSet.XML_EDITOR;
    }
}
