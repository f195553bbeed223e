package com.jalmedex.capestudio.common.util;

/**
 * A value that is a documentation text (a table column of this type is edited in a DocumentationTextField).
 */
public class Documentation
{
	private final String value;

	public Documentation()
	{
		this("");
	}

	/**
	 * A null value is stored as given, so getValue and toString then return null.
	 */
	public Documentation(String value)
	{
		this.value = value;
	}

	public String getValue()
	{
		return value;
	}

	public String toString()
	{
		return value;
	}
}
