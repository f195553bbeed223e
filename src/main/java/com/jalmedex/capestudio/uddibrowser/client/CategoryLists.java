/*
 * Keeps one shared set of category taxonomies, built from a taxonomy index file when the class
 * loads. Each index entry is parsed into a CategoryList, which loads its own category file, and
 * the lists are stored by display name. Callers get the instance through getHandle, list the
 * display names, and fetch a list by display name through the DataLists methods.
 */
package com.jalmedex.capestudio.uddibrowser.client;

import com.jalmedex.capestudio.common.util.StringUtils;
import com.jalmedex.capestudio.uddibrowser.client.util.UDDIObjectStringifier;
import com.jalmedex.capestudio.uddibrowser.client.util.VectorProperties;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.uddi4j.util.KeyedReference;

public class CategoryLists implements DataLists {

	private static final Logger logger = LogControl.getLogger(CategoryLists.class);
	private static final String CATEGORIES_FILE = "taxonomies/category.taxonomies";
	private static final String CATEGORIES_SEPARATOR = ";";
	private Hashtable lists;
	/**
	 * Created when the class loads, so the index file and every category file it names are read
	 * the first time the class is used.
	 */
	private static CategoryLists categoryLists = new CategoryLists();

	private CategoryLists() {
		lists = new Hashtable();
		loadPropsFile(CATEGORIES_FILE);
	}
	
	public static CategoryLists getHandle() {
		if (categoryLists == null) {
			categoryLists = new CategoryLists();
		}
		return categoryLists;
	}
	
	public String[] getNames() {
		String[] names = new String[lists.size()];
		Enumeration keys = lists.keys();
		int i = 0;

		while (keys.hasMoreElements()) {
			names[i++] = (String)keys.nextElement();
		}
		return names;
	}

	public Vector getNamesVector() {
		Vector names = new Vector();
		Enumeration keys = lists.keys();

		while (keys.hasMoreElements()) {
			names.addElement(keys.nextElement());
		}
		return names;
	}

	/**
	 * The argument is matched against display names, which are the keys loadPropsFile stores lists
	 * under. An unknown name gives null.
	 */
	public DataList getDataList(String displayName) {
		return (CategoryList)lists.get(displayName);
	}

	public void debug() {
		Object[] objs = null;
		KeyedReference[] categories = null;
		Enumeration elements = lists.elements();

		while (elements.hasMoreElements()) {
			objs = ((CategoryList)elements.nextElement()).getData();
			categories = new KeyedReference[objs.length];
			
			for (int i = 0; i < categories.length; i++) {
				categories[i] = (KeyedReference)objs[i];
			}
			if (logger.isDebugEnabled()) {
		    	logger.debug(UDDIObjectStringifier.getCategories(categories));
		    }
		}
	}
	
	public static void main(String[] args) {
		CategoryLists list = CategoryLists.getHandle();
		list.debug();
	}
	
	/**
	 * Each property's value must split on ';' into exactly four parts, in this order: display
	 * name, description, tModel key and category file name. Entries with any other count are
	 * skipped. When two entries share a display name, only the one stored last remains.
	 */
	private void loadPropsFile(String filename) {
		VectorProperties props = VectorProperties.loadVectorProperties(filename);
		Object[] values 			= null;

		CategoryList list = null;
		
		Object[] keys = props.propertyNames();
		for (int i = 0; i < keys.length; i++) {
			values = StringUtils.parseString(
				props.getProperty((String)keys[i]), CATEGORIES_SEPARATOR);
			if ((values != null) && (values.length == 4)) {
				list = new CategoryList((String)keys[i], 	// Name
					(String)values[0],						// Display name
					(String)values[1], 						// Description
					(String)values[2], 						// Key
					(String)values[3]); 					// Categories file name
				lists.put(list.getDisplayName(), list);
			}
		}
	}
}
