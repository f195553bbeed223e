package com.jalmedex.tools;

import com.jalmedex.capestudio.common.gui.util.SwingWorker;

/**
 * Runs a ToolAction against a ToolModel in the background; the result is a Boolean or the thrown
 * exception.
 */
public class CSSwingWorkerToolAction extends SwingWorker {

	/**
	 * The tool action to perform
	 */
	private ToolAction action;
	
	/**
	 * The model the action will perform on
	 */
	private ToolModel model;
	
	/**
	 * Creates a new tool action.
	 */
	public CSSwingWorkerToolAction() {
		
	}
	
	/**
	 * Create the tool action for the following model.
	 * @param action The tool action to perform.
	 * @param model The model the action will perform on.
	 */
	public CSSwingWorkerToolAction(ToolAction action, ToolModel model) {
		setAction(action);
		setModel(model);
	}
	
	public void setAction(ToolAction action) {this.action = action;}
	
	/**
	 * Gets the action to perform.
	 * @return The action to perform.
	 */
	public ToolAction getAction() { return action; }
	
	/**
	 * Sets the model to perform the Action on.
	 * @param model The model that the Action performs on.
	 */
	public void setModel(ToolModel model) {this.model = model;}
	
	/**
	 * Gets the model that the Action performs on.
	 * @return The model the Action performs on.
	 */
	public ToolModel getModel() { return model; }
	
    public Object construct() {
    	// performs the action on the model; an exception becomes the result
    	if(action == null) {
    		// The missing action or model is raised before the try, so it is not turned into a
    		// result.
    		throw new RuntimeException("you have to set the action");
    	}
    	
    	if(model == null) {
    		throw new RuntimeException("you have to set the model");
    	}
    	
    	Object result = null;
    	
    	try {
	    	// Any Exception from perform is returned as the result instead of thrown, so callers
	    	// must test the type of the result.
	    	result = new Boolean(getAction().perform(getModel()));
	    } catch(Exception exc) {
	    	result = exc;
		}
		return result;
    }
    
}
