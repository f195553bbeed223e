package com.jalmedex.capestudio.editor.gui.manager.impl;

import com.jalmedex.capestudio.common.find.FindCriteria;
import com.jalmedex.capestudio.common.gui.action.ActionType;
import com.jalmedex.capestudio.common.gui.action.EditActions;
import com.jalmedex.capestudio.common.gui.action.EditType;
import com.jalmedex.capestudio.editor.gui.manager.FindManager;
import com.jalmedex.capestudio.editor.gui.manager.InstanceManager;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

/**
 * This class contains the methods used to perform text searches.
 *
 */
public class BaseFindManager implements FindManager {
	
    // Attributes.
    // Logger.
    protected static final Logger logger = LogControl.getLogger(BaseFindManager.class);

    // Instance manager for the application.
    protected InstanceManager instanceManager;

    // Search criteria used by the find manager.
    protected FindCriteria criteria;

    // Constructors.
    // Constructs FindManager.
    public BaseFindManager(InstanceManager instanceManager) {
        this.instanceManager = instanceManager;
        // Makes sure criteria is never null, and sets the Find Next action's state at
        // construction.
        setFindCriteria(new FindCriteria()); // Ensure criteria set.
    }

    // Methods.
    // Finds the specified text.
    public void find(String text) {
    	
        // Left to subclass.
        logger.debug("find(String) not implemented.");
    }

    // Finds the specified string in the text area.
    public void find(FindCriteria criteria) {
        // When neither view is active, find does nothing.
        if (instanceManager.getViewManager().isTextView()) {
            instanceManager.getViewManager().getTextView().find(criteria);
        } else if (instanceManager.getViewManager().isTreeView()) {
            instanceManager.getViewManager().getTreeView().find(criteria);
        }
    }

    // Selects the next string occurrence from the current position.
    public void findNext() {
        // When neither view is active, findNext does nothing.
        if (instanceManager.getViewManager().isTextView()) {
            instanceManager.getViewManager().getTextView().findNext();
        } else if (instanceManager.getViewManager().isTreeView()) {
            instanceManager.getViewManager().getTreeView().findNext();
        }
    }

    // Gets search criteria.
    public FindCriteria getFindCriteria() {
        return criteria;
    }

    // Sets search criteria for the find manager.
    public void setFindCriteria(FindCriteria findCriteria) {
        // A null argument is replaced with empty criteria, so getFindCriteria never returns null.
        if (findCriteria == null) {
        	findCriteria = new FindCriteria();
        }
    	criteria = findCriteria;
    	
    	// Enables or disables find next action.
    	boolean enabled = false;
        // Find Next stays enabled only while there is non-empty search text.
        if (criteria != null && criteria.getText() != null && criteria.getText().length() > 0) {
        	enabled = true;
        }
        ((EditActions)instanceManager.getActionManager().getActions(ActionType.EDIT)).getAction(EditType.FIND_NEXT).setEnabled(enabled);
    }
}
