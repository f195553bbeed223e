/*
 * Checks a whole ToolModel or a single property of it; ValidateEvent later copies the failing
 * property and reason from the two getters.
 */
package com.jalmedex.tools;

public interface ToolModelValidator
{
	public boolean validate(ToolModel model) throws Exception;

	public boolean validate(ToolModel model, String property) throws Exception;

	public String getInvalidReason();

	public String getInvalidProperty();

}
