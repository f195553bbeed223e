package com.jalmedex.capestudio.wsdleditor.gui.view.tree;

import com.jalmedex.capestudio.wsdleditor.gui.manager.InstanceManager;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreePath;

public class ValidationTreeSelectionModel extends DefaultTreeSelectionModel {
	private static final Logger logger = LogControl.getLogger(ValidationTreeSelectionModel.class);
	private InstanceManager instanceManager;
 
	/**
	 * The manager must not be null, since every selection change uses it.
	 */
	public ValidationTreeSelectionModel(InstanceManager instanceManager) {
		this.instanceManager = instanceManager;
	}
	/**
	 * Sets the selection to the given paths, but only if the current panel validates;
	 * otherwise the selection is left unchanged.
	 *
	 * @param paths the new paths to select
	 */
	public void setSelectionPaths(TreePath[] paths) {
		if (logger.isDebugEnabled()) {
			logger.debug ("Setting selected paths : " + paths);
		}

		// If the current panel does not validate, the call returns at once and the old selection
		// stays, so the user cannot leave a panel that fails validation.
		if (! instanceManager.getWSDLValidationManager().validateCurrentPanel()) {
			return;
		}

		super.setSelectionPaths(paths);
	}
}
