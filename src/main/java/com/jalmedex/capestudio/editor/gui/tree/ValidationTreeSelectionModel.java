/*
 * Tree selection model that lets a new selection through only when the validation manager accepts
 * the current panel.
 */
package com.jalmedex.capestudio.editor.gui.tree;

import com.jalmedex.capestudio.editor.gui.manager.InstanceManager;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreePath;

public class ValidationTreeSelectionModel extends DefaultTreeSelectionModel {
    //The logger for this class
    private static final Logger logger = LogControl.getLogger(ValidationTreeSelectionModel.class);
    
    private InstanceManager instanceManager;

    public ValidationTreeSelectionModel(InstanceManager instanceManager) {
        this.instanceManager = instanceManager;
    }
    
    /**
     * On failed validation it returns before the superclass runs, so the old selection stays and
     * selection listeners hear nothing.
     */
    public void setSelectionPaths(TreePath[] path) {
        if (!instanceManager.getValidationManager().validateCurrentPanel()) {
            return;
        }
        super.setSelectionPaths(path);
    }
}
