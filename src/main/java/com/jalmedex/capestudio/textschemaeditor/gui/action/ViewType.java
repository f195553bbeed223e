package com.jalmedex.capestudio.textschemaeditor.gui.action;

/**
 * Provides identifiers for various Text Schema Editor UI view types.
 */
public class ViewType extends com.jalmedex.capestudio.editor.gui.action.ViewType {

	/**
	 * Each constant is a distinct instance, so views are compared by identity.
	 */
	public static final ViewType INPUT = new ViewType();
	public static final ViewType SCHEMA = new ViewType();
	public static final ViewType XML = new ViewType();

	// Only the constants above and subclasses create instances.
	protected ViewType() { }

}
