/*
 * A set of DataList objects that can be listed and fetched by name.
 */
package com.jalmedex.capestudio.uddibrowser.client;

import java.util.Vector;

public interface DataLists {
	public String[] getNames();
	public Vector getNamesVector();
	public DataList getDataList(String name);
}
