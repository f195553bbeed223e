/*
 * Declares one operation run against a ToolModel, which returns a boolean and may throw any
 * exception.
 */
package com.jalmedex.tools;

public interface ToolAction
{
	public boolean perform(ToolModel model) throws Exception;
}
