/*
 * Carries out the footer and header import actions by asking the InstanceManager for its dialog
 * manager and telling that manager's import dialog to update the matching part.
 */
package com.jalmedex.capestudio.textschemaeditor.gui.action;

import com.jalmedex.capestudio.editor.gui.manager.InstanceManager;
import com.jalmedex.capestudio.textschemaeditor.gui.manager.SchemaDialogManager;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

/**
 * Implementation of the import actions that updates the import dialog
 */
public class ImportImpl implements Import {
	private static final Logger logger = LogControl.getLogger(ImportImpl.class);
	private InstanceManager instanceManager;

	public ImportImpl(InstanceManager instanceManager) {
		this.instanceManager = instanceManager;
	}
	
	public void setFooter() {
		getDialogManager().getImportDialog().updateFooter();
	}
	
	public void setHeader() {
		getDialogManager().getImportDialog().updateHeader();
	}
	
	private SchemaDialogManager getDialogManager() {
		// The cast fails with a ClassCastException if the instance manager supplies any other kind
		// of dialog manager.
		return (SchemaDialogManager)instanceManager.getDialogManager();
	}
}
