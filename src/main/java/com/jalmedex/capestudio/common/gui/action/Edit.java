package com.jalmedex.capestudio.common.gui.action;

/**
 * Interface to represent a generic editor 'Edit' menu
 * 
 */
public interface Edit
{
	/**
	 * Undo a previous action.
	 * <p>This function has a place on the Edit menu.</p>
	 */
	void undo();

	/**
	 * Redoes a previously undone action.
	 * <p>This function has a place on the Edit menu.</p>
	 */
	void redo();

	/**
	 * Cut the current selection from the contents.
	 * <p>This function has a place on the Edit menu.</p>
	 */
	void cut();

	/**
	 * Copy the current selection from the contents.
	 * <p>This function has a place on the Edit menu.</p>
	 */
	void copy();

	/**
	 * Paste the current selection within the contents.
	 * <p>This function has a place on the Edit menu.</p>
	 */
	void paste();

	/**
	 * Select all of the contents.
	 * <p>This function has a place on the Edit menu.</p>
	 */
	void selectAll();

	/**
	 * Find a text string within the contents.
	 * <p>This function has a place on the Edit menu.</p>
	 */
	void find();

	/**
	 * Find the next occurrence of a specific string
	 * <p>This function has a place on the Edit menu.</p>
	 */
	void findNext();

	/**
	 * Edits the user's settings.
	 * <p>This function has a place on the Edit menu.</p>
	 */
	void editSettings();

}
