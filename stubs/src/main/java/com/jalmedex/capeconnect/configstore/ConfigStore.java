/*
 * Stand-in for the maker's runtime config store library (com.jalmedex.capeconnect.configstore):
 * named JavaBeans kept in an XML file. The only store is impl.FileConfigStore (its comment gives
 * the file format).
 */
package com.jalmedex.capeconnect.configstore;

import com.jalmedex.capeconnect.configstore.impl.FileConfigStore;

import java.net.URL;

public abstract class ConfigStore
{
	public static ConfigStore getConfigStore(URL url) throws ConfigStoreException
	{
		return new FileConfigStore(url);
	}

	/** The flag (keep the store for reuse) makes no difference here: each call reads the file. */
	public static ConfigStore getConfigStore(URL url, boolean shared) throws ConfigStoreException
	{
		return new FileConfigStore(url);
	}

	/** The object stored under the id, built as the given bean class. */
	public abstract Object getObject(String id, Class type) throws ConfigStoreException;

	/** Puts the bean under the id (replacing what was there); write() saves it. */
	public abstract void saveObject(String id, Object bean) throws ConfigStoreException;

	/** Writes the store back to its file. */
	public abstract void write() throws ConfigStoreException;
}
