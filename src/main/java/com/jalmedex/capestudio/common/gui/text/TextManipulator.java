package com.jalmedex.capestudio.common.gui.text;

/**
 * This interface is used to update GUI components with new text. e.g. 
 * translating the text into a language.
 */
public interface TextManipulator {

	/**
	 * Gets the component to use the new text.
	 */
	public void setText();
	
}
