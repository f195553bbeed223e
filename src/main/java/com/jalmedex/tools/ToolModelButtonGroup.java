package com.jalmedex.tools;

import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;

/**
 * This class is used to group together a number of <b>AbstractButton</b>s
 * that are here related to a <b>ToolModel</b>. That means that each button
 * in the group represent an <b>property</b> in the <b>ToolModel</b>.
 * <p>
 * The buttons are tied to users model <b>property</b> via the "ModelKey"
 * value of the action used by the button.
 */
public class ToolModelButtonGroup extends ButtonGroup
{

	// this is a model to property table, used to retrieve the property based
	// on model
	protected Map properties = new HashMap();

	// this is a property to model table, used to retrieve the model based on
	// property
	protected Map models = new HashMap();


	/**
	 * Adds a button to the group. The button must have an action whose
	 * "ModelKey" value holds the <b>property</b>; a table indexed by this
	 * <b>property</b> will hold the model in the button. Buttons without
	 * such an action are ignored.
	 * @param b <b>AbstractButton</b> this button will participate in the button group.
	 */
	public void add(AbstractButton b)
	{
		// A null button is ignored rather than reaching the map or the group.
		if (b==null) // if a null button is added we drop the request
			return;

		// test for action
		Action action = b.getAction();
		if (action!=null) {
			// we have an action
			String property = (String)action.getValue("ModelKey");
			if (property!=null) {
				// we are ready to add this button, the action has a ModelKey
				this.add(property, b.getModel());
				// Only buttons with a ModelKey join the real group; others are not grouped at all.
				super.add(b);
			}
		}
	}

	/**
	 * Adds a <b>property</b> - <b>ButtonModel</b> pair to the group. After
	 * this the <b>ButtonModel</b> is said to represent a <b>property</b>
	 * in the group.
	 *
	 * @param property the <b>property</b> this button should represent in this group.
	 * @param model this button should represent the following <b>ButtonModel</b>.
	 */
	public void add(String property, ButtonModel model)
	{
		// Both maps are kept as inverses. Reusing a property or a model leaves a stale entry in
		// the other map.
		properties.put(model,    property);
		models.put(    property, model);
	}

	/**
	 * Removes the property - model pair of the given button; the button
	 * itself is not removed from the underlying group.
	 * @param b which button to remove.
	 */
	public void remove(AbstractButton b)
	{
		if (b==null) // cannot remove a null button, so we can as well drop it here
			return;

		// Removes the model's entry first and then uses the property it returned to drop the
		// reverse entry; an unknown button removes nothing.
		models.remove(properties.remove(b.getModel()));
	}

	/**
	 * Sets the selected value for the <b>ButtonModel</b> associated with
	 * the <b>property</b> (if present in the group), to be the boolean
	 * <b>selected</b>.
	 * @param property which <b>AbstractButton</b> to select.
	 * @param selected set the button to this selection state.
	 */
	public void setSelected(String property, boolean selected)
	{
		// An unknown property passes a null model on to ButtonGroup.setSelected.
		setSelected((ButtonModel)models.get(property), selected);
	}

	/**
	 * This will return the <b>property</b> given by the buttons model that is
	 * currently selected or null if there is none.
	 */
	public String getSelectedProperty()
	{
		// Gives null when nothing is selected or the selected model has no property.
		return (String)properties.get(getSelection());
	}
	
}
