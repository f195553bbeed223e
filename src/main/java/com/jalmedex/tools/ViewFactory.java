package com.jalmedex.tools;

/**
 * This is a factory interface which is used to create views based on
 * a given ToolModel. When invoked, this factory class will create a JPanelView that
 * represents a view on a specific property in the ToolModel, the model being loaded
 * into the view (the created view).
 *
 */
public interface ViewFactory
{
	/**
	 * Creates a view for one property, filled from the model.
	 */
	public JPanelView createView(String property, SwingToolModel model);

	/**
	 * The index picks one entry of an indexed property.
	 */
	public JPanelView createView(String property, int index, SwingToolModel model);
	
	/**
	 * The given value is used in place of the model's stored value.
	 */
	public JPanelView createView(String property, Object value, SwingToolModel model);
}
