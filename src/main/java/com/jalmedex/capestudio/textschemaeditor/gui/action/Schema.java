package com.jalmedex.capestudio.textschemaeditor.gui.action;

/**
 * An interface that should be implemented by any object that wishes to release actions to an
 * <code>SchemaActions</code> object for execution.
 */
public interface Schema {
	/**
	 * Validate the schema
	 */
	public void validate();
	
	/**
	 * Create field
	 */
	public void createField();
	
	/**
	 * Edit field
	 */
	public void editField();
	
	/**
	 * Create field wizard
	 */
	public void createFieldWizard();
	
	/**
	 * Create group wizard
	 */
	public void createGroupWizard();
	
	/**
	 * Create global field
	 */
	public void createGlobalField();
	
	/**
	 * Create choice
	 */
	public void createChoice();
	
	/**
	 * Group fields
	 */
	public void groupFields();
}
