package com.jalmedex.capestudio.textschemaeditor.gui.util;

import com.jalmedex.capestudio.common.exception.CSException;

/**
 * Implemented by each panel step so that its model can be refreshed and its mandatory fields
 * checked through one type.
 */
public interface Step
{
	/**
	 * This method should update its underlying model and refresh the UI.
	 */
	public void update();

	/**
	 * Validates all mandatory fields in the panel.
	 * 
	 * @throws CSException any validation errors will be reported in the exception,
	 * this allows for multiple errors to be reported if necessary.
	 */
	public void validatePanel() throws CSException;
}
