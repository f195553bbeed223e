package com.jalmedex.tools;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class chains various actions together.  For example, we may have a series of action buttons that should be pressed in order and the action of one button leads to the performance of the next button.  So, the action of this class is to perform each action added to it on the model passed to it via the model method.  The performance stops at the first action that does not succeed.<br><br>
 * The actions are kept in a list so that they are performed in the order that they are added.
 */
public class CompositeAction implements ToolAction, Iterator {
   /**
    * The default initial capacity of the list of actions.
    */
   public static int DEFAULT_SIZE = 10;

   /**
    * The actions in this group of actions.
    */
   private List actions;

   /**
    * The next action to perform
    */
   private int nextAction;
   
	/**
	 * Creates an empty group of actions
	 */
	public CompositeAction() {
		// DEFAULT_SIZE is a public static that is not final, so changes to it affect later
		// instances.
		this(new ArrayList(DEFAULT_SIZE));
	}
	
	/**
	 * Creates a group of actions based on the actions List provided.
	 * @param actions An list of actions in which the order is important (i.e., this is kept to ensure the order the actions are performed in is correct).
	 */
	public CompositeAction(List actions) {
		// The list given is kept, not copied, so later changes by the caller show up here.
		this.actions = actions;
		// The cursor starts at the first action.
		reset();
	}

	/**
	 * Adds an action to the list of actions.
	 * @param action The action to add.
	 */
	public void addAction(ToolAction action) {actions.add(action);}

	/**
	 * Adds a list of actions to the list of actions.
	 * @param action The list of actions to add.
	 */
	public void addAction(CompositeAction action) {
		// All of the other composite's actions are copied; its cursor is neither read nor moved.
		actions.addAll(action.actions);
	}

	/**
	 * Removes the specified action from this list of actions.
	 * @param action The action to remove.
	 */
	public void removeAction(ToolAction action) {
		actions.remove(action);
	}

	/**
	 * Removes the action at the specified index
	 * @param index The index where the action to remove is.
	 */
	public ToolAction removeActionAt(int index) {
		return (ToolAction)actions.remove(index);
	}

   /**
    * Performs the next action on the model.  This method assumes that the model is updated
    * after this action is performed.
    *
    * @param model The model on which the next action is to perform.
    */
	public boolean performNext(ToolModel model) throws Exception {
		boolean success = false;
		
		if(hasNext()) {
			// performNext reports false when no action is left, the same as a failing action.
			success = ((ToolAction)next()).perform(model);
		}
		
		return success;
	}
	
   /**
    * Performs each action on the model.  This method assumes that the model is updated
    * after this action is performed.
    *
    * @param model The model on which the action is to perform on all the actions.
    */
	public boolean perform(ToolModel model) throws Exception {
		// An empty list gives false; otherwise the result of the last action run.
		boolean success = false;
		// perform uses its own iterator, so it neither reads nor moves the nextAction cursor.
		Iterator actionIterator = actions.iterator();
		
		while(actionIterator.hasNext()) {
			ToolAction action = (ToolAction)actionIterator.next();
			success = action.perform(model);
			if(!success) {
				break;
			}
		}
		
		return success;
	}

	public void reset() {nextAction = 0;}

	public int size() {return actions.size();}

	/**
	 * Returns true if there are more actions in this actions list
	 * @return True if there're more actions, false otherwise.
	 */
	public boolean hasNext() {return nextAction < size();}

	/**
	 * Returns the next action in the list.  This method assumes that hasNext() is called first.
	 */
	public Object next() {return actions.get(nextAction++);}

	/**
	 * Removes the current action.  Meaning, if only next() was called, then removes that action;
	 * however, if hasNext() is called and it returns false, and next() is not called, then this method
	 * has no action.
	 */
	public void remove() {if(size() > 0 && nextAction != 0) actions.remove(--nextAction);}
}
