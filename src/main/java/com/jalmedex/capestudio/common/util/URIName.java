package com.jalmedex.capestudio.common.util;

/**
 * A value that is a URI (a table column of this type is edited in a URINameTextField).
 */
public class URIName
{
	private final String value;

	/**
	 * The no-argument form holds the empty string, never null, so getValue and toString never
	 * return null from it.
	 */
	public URIName()
	{
		this("");
	}

	public URIName(String value)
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
