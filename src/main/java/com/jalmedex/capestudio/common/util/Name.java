package com.jalmedex.capestudio.common.util;

/**
 * A value that is an XML name (a table column of this type is edited in a NameTextField).
 */
public class Name
{
	private final String value;

	public Name()
	{
		this("");
	}

	/**
	 * A null value is stored as given, so toString then returns null.
	 */
	public Name(String value)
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
