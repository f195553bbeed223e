/*
 * Read view over one named list: its metadata, plus its items by array, by index and by name.
 */
package com.jalmedex.capestudio.uddibrowser.client;

import java.util.Vector;

public interface DataList {
	public String getDescription();
	public String getDisplayName();
	public String getKey();
	public String getName();
	public Object[] getData();
	public Object getData(int index);
	public String[] getDataNames();
	public Vector getDataNamesVector();
}
