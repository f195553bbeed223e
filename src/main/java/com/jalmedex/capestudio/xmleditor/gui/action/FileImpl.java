package com.jalmedex.capestudio.xmleditor.gui.action;

import com.jalmedex.capestudio.editor.gui.manager.InstanceManager;

/**
 * The FileImpl class implements all methods used by certain Actions that are
 * defined in the EditorActionManager. It extends the editor FileImpl because it
 * contains all definitions from that class. However, this is an
 * opportunity to override certain methods that are defined in the base class
 * for XML Editor. Overriding these methods allows a different behavior to be
 * generated for the XML Editor tool.
 * 
 */
public class FileImpl extends com.jalmedex.capestudio.editor.gui.action.FileImpl {

	/**
	 * Constructor for create the FileImpl.
	 * 
	 * @param instanceManager the XMLInstanceManager
	 */
	public FileImpl(InstanceManager instanceManager) {
		// Adds no overrides yet, so every action uses the inherited behaviour.
		super(instanceManager);
	}
	
}
