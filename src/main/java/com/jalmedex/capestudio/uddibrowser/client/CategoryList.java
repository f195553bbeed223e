/*
 * Holds one category taxonomy as UDDI keyed references read from a properties file. The
 * constructor stores the list's name, display name, description and tModel key, then loads the
 * file: each property name and value becomes a KeyedReference tagged with that key and is added to
 * a CategoriesHolder. The DataList getters then return the holder's references and names, or empty
 * results while no holder exists.
 */
package com.jalmedex.capestudio.uddibrowser.client;

import com.jalmedex.capestudio.uddibrowser.client.holder.CategoriesHolder;
import com.jalmedex.capestudio.uddibrowser.client.util.VectorProperties;

import java.util.Vector;

import org.uddi4j.util.KeyedReference;

public class CategoryList implements DataList {

	private String name;
	private String displayName;
	private String description;
	private String key;
	private CategoriesHolder categories;

	public CategoryList(
		String name, 
		String displayName, 
		String description, 
		String key, 
		String fileName) {
		
		this.name 			= name;
		this.displayName 	= displayName;
		this.description 	= description;
		this.key 			= key;
		loadPropsFile(fileName);
	}

	public String getDescription() {
		return description;
	}

	public String getDisplayName() {
		return displayName;
	}

	public String getKey() {
		return key;
	}
	
	public String getName() {
		return name;
	}

	public Object[] getData() {
		if (categories == null) {
			return new KeyedReference[0];
		}
		return categories.getCategoryArray();
	}
	
	public Object getData(int index) {
		if (categories == null) {
			return null;
		}
		return categories.getCategory(index);
	}

	public String[] getDataNames() {
		if (categories == null) {
			return new String[]{};
		}
		return categories.getCategoryNames();
	}

	public Vector getDataNamesVector() {
		if (categories == null) {
			return new Vector();
		}
		return categories.getCategoryNamesVector();
	}
	
	/**
	 * Each property pair becomes one reference, with the name as key name and the value as key
	 * value. A pair is skipped if either part is null. Every pair is skipped when the list's key
	 * is null, so that list stays empty.
	 */
	private void loadPropsFile(String filename) {
		VectorProperties props = VectorProperties.loadVectorProperties(filename);
		String name 		= null;
		String value 	= null;
		
		categories = new CategoriesHolder();
		
		Object[] names = props.propertyNames();
		Object[] values = props.propertyValues();
		for (int i = 0; i < names.length; i++) {
			name  = (String)names[i];
			value = (String)values[i];
			if ((name != null) && (value != null) && (key != null)) {
				KeyedReference keyedRef = new KeyedReference(name, value);
				keyedRef.setTModelKey(key);
				categories.addCategory(keyedRef);
			}
		}
	}
}
