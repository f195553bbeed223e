/*
 * Stand-in for the maker's runtime config store library (com.jalmedex.capeconnect.configstore):
 * the store could not read, map or write its file.
 */
package com.jalmedex.capeconnect.configstore;

public class ConfigStoreException extends Exception
{
	public ConfigStoreException(String message)
	{
		super(message);
	}

	public ConfigStoreException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
