package com.jalmedex.tools;

/**
 * Implementing classes represents a model in the sense of MVC (model, view controller).
 * The model knows nothing about how it is viewed. The ToolModel interface just defines
 * get and set of the properties it holds.
 */
public interface ToolModel
{

	/**
	 * Gets the value of the <b>property</b> in the model.
	 */
	public Object get(String property);

	/**
	 * Sets the <b>property</b> in the model to be <b>value</b>.
	 */
	public void set(String property, Object value);
}
