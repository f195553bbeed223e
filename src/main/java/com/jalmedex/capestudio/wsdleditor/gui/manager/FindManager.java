package com.jalmedex.capestudio.wsdleditor.gui.manager;

import com.jalmedex.capestudio.common.find.FindCriteria;
import com.jalmedex.capestudio.common.gui.action.EditActions;
import com.jalmedex.capestudio.common.gui.action.EditType;
import com.jalmedex.capestudio.wsdleditor.gui.action.ActionType;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

/**
 * The class managing the Find operation on the WSDL text
 *
 */
public class FindManager implements com.jalmedex.capestudio.editor.gui.manager.FindManager {

  /**
   * Log Writer instance
   */
  private static final Logger logger = LogControl.getLogger(FindManager.class);

  /**
   * The instance manager that this class is associated with
   */
  private InstanceManager instanceManager;

  /**
   * The current find criteria
   */
  private FindCriteria criteria;

  /**
   * Create the find manager for the WSDL Editor
   *
   * @param instanceManager The instance manager for the WSDL Editor
   */
  public FindManager(InstanceManager instanceManager) {
    this.instanceManager = instanceManager;

    // Starts with empty criteria, which also disables Find Next until text is given.
    setFindCriteria(new FindCriteria());
  }

  /**
   * Get the current findCriteria
   */
  public FindCriteria getFindCriteria() {
    return criteria;
  }

  /**
   * Set the new find criteria and enable "Find Next"
   * only when there is text to find.
   * 
   * @param findCriteria The criteria for the find.
   */
  public void setFindCriteria(FindCriteria findCriteria) {
      
    // A null argument is replaced with empty criteria, so getFindCriteria never returns null after
    // construction.
    if (findCriteria == null) {
      findCriteria = new FindCriteria();
    }

    criteria = findCriteria;
    
    boolean enabled = false;
    // Find Next is enabled only for non-empty search text; null or empty text disables it.
    if ((criteria != null) && (criteria.getText() != null) && (criteria.getText().length() > 0)) {
      enabled = true;
    }
    
    ((EditActions)instanceManager.getActionManager().getActions(ActionType.EDIT)).getAction(EditType.FIND_NEXT).setEnabled(enabled);
  }

  /**
   * Does nothing.
   *
   * @param text The text to find.
   */
  public void find(String text) {
      
  }

  /**
   * Find and highlight a specific String in the current view
   *
   * @param criteria The text and criteria to find and highlight for the user.
   */
  public void find(FindCriteria criteria) {
      
    // Only the text view and the tree view support searching; in any other view the call has no
    // effect.
    if (instanceManager.getViewManager().isTextView()) {
      instanceManager.getViewManager().getTextView().find(criteria);
    } 
    else  
      if (instanceManager.getViewManager().isTreeView()) {
          instanceManager.getViewManager().getTreeView().find(criteria);
    }
  } // find(FindCriteria)

  /**
   * Find the next instance of the the most recent string
   * that had find() called on it.
   */
  public void findNext() {
    // Continues the search in whichever view is active, using that view's own previous search
    // state.
    if(instanceManager.getViewManager().isTextView()) {
      instanceManager.getViewManager().getTextView().findNext();
    }
    else if (instanceManager.getViewManager().isTreeView()) {
      instanceManager.getViewManager().getTreeView().findNext();
    }
  }
  
  
} // class FindManager
