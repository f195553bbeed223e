package com.jalmedex.tools;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

/**
 *<p>Defines some methods and properties which can be used by
 * SwingToolFrames.
 */
public class SwingToolAction extends AbstractAction {

	/**
	 *<p>Action value key under which the name of the SwingToolModel
	 * property associated with this action is stored.
	 */
	public static final String MODEL_KEY = "ModelKey";

	/**
	 *<p>Create the SwingToolAction for a specific property in the SwingToolModel.
	 * The property need not define any of the Action's properties, this can
	 * easily be done by calling putValue on the SwingToolAction.
	 */
	public SwingToolAction(String property, String name) {
		putValue(MODEL_KEY, property);
		putValue(Action.NAME, name);
	}

	/**
	 * Leaves MODEL_KEY and NAME unset; subclasses fill them in with putValue.
	 */
	public SwingToolAction() {
	}

	/**
	 *<p>Does nothing; subclasses override it.
	 */
	public void actionPerformed(ActionEvent e) {
	}
}
