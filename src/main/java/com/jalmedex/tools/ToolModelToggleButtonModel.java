package com.jalmedex.tools;

import javax.swing.ButtonGroup;
import javax.swing.JToggleButton;

/**
 * This button model is a special implementation of the <b>ToggleButtonModel</b> class that
 * knows a little more than default about the model for an <b>AbstractButton</b>.
 * <p>
 * Mainly, lets the <b>ButtonGroup</b> that the button sits in know about this button. This way
 * when the group is informed about a selection of a button, this class will be able to produce
 * the property entry in the <b>ToolModel</b> correct. <i>Read the code for more information</i>.
 *
 */
public class ToolModelToggleButtonModel extends JToggleButton.ToggleButtonModel
{

	// the <b>property</b> of the <b>ToolModel<b> this button model should represent
	// when giving input into the model.
	private String property;
	

	/**
	 * Creates a new toggle button with the supplied <b>property</b> witch will be the model
	 * represented by this button model.
	 */
	public ToolModelToggleButtonModel(String property)
	{
		// May be null, and is then stored in the group's tables as a null key.
		this.property = property;
	}

	/**
	 * Returns the <b>property</b> in the model that this model represents.
	 */
	public String getToolModelProperty()
	{
		return property;
	}
	
	/**
	 * Adds to the group the group specified property for this model.
	 * The grouping is based on the instance of the <b>ButtonGroup</b>, that is if the
	 * the assigned group is of class <b>ToolModelButtonGroup</b> we will add this button
	 * to the group, else we only continue our work and do nothing.
	 * <p>
	 * This fact is used when performing the action connected to the button, that is we
	 * use the conclusion that each of this buttons models represents a property in the
	 * <b>ToolModel</b> and that the group this button is added to knows about these 
	 * properties.
	 */
	public void setGroup(ButtonGroup group)
	{
		// The property is registered before super.setGroup so the group knows it before any
		// selection.
		if (group instanceof ToolModelButtonGroup)
			// this button is part of a group, the group cares about the properties so we
			// inform this group about which model property our button model represents.
			((ToolModelButtonGroup)group).add(this.getToolModelProperty(), this);
		
		// A null group still reaches super, which clears the group link.
		super.setGroup(group);
	}
}
