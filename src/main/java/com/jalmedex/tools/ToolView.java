package com.jalmedex.tools;

/**
 * Moves values between a model and on-screen controls.
 */
public interface ToolView
{
	// load(model) this should load all relevant information from the model and fill
	// out tables, selections, text, etc.
	// store(model) reverse of load method.

	public void load(ToolModel model);
	
	/**
	 * Writes the current control values back into the model.
	 */
	public void store(ToolModel model);
}
