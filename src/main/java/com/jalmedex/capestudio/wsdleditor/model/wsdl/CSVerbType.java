/*
 * A fixed set of HTTP verbs, GET and POST. The private constructor means these two constants are
 * the only instances. Lookups by name scan the class's public fields found by reflection.
 */
package com.jalmedex.capestudio.wsdleditor.model.wsdl;

import com.jalmedex.capestudio.common.util.CollectionUtils;
import com.jalmedex.capestudio.common.util.StringUtils;
import com.jalmedex.capestudio.common.util.Type;

import java.lang.reflect.Field;

public class CSVerbType implements Type {

	public static final CSVerbType GET = new CSVerbType("GET");
	public static final CSVerbType POST = new CSVerbType("POST");
		
	private String _name;
	
	private CSVerbType(String name) {
		_name = name;
	}
	
	/* (non-Javadoc)
	 * @see com.jalmedex.capestudio.common.util.Type#toString()
	 */
	public String toString() {
		return getTypeName();
	}

	/* (non-Javadoc)
	 * @see com.jalmedex.capestudio.common.util.Type#getTypeName()
	 */
	public String getTypeName() {
		return _name;
	}
	
	/**
	 * Reads the public fields by reflection and passes them to CollectionUtils.toObjectArray;
	 * getType scans the result and casts each entry to CSVerbType.
	 */
	public static Object[] getTypes() {
		Field[] fields = CSVerbType.class.getFields();
		return CollectionUtils.toObjectArray(fields);
	}

	/**
	 * Uses an exact, case-sensitive match: "POST" finds POST, while "post" or null gives null.
	 */
	public static Object getType(String verb) {
		if (verb == null) {
			return null;
		}
		
		Object[] types = getTypes();
		for (int i = 0; i < types.length; i++) {
			CSVerbType httpType = (CSVerbType)types[i];
			if (verb.equals(httpType.getTypeName())) {
				return types[i];
			}
		}
		return null;
	}

	public String[] getTypeNames() {
		return StringUtils.toStringArray(this.getClass().getFields());
	}
	
}
