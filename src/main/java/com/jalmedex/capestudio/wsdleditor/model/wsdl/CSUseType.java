/*
 * A fixed set of SOAP body use values, encoded and literal. The private constructor means these
 * two constants are the only instances. Lookups by name scan the class's public fields, and the
 * default comes from a system property.
 */
package com.jalmedex.capestudio.wsdleditor.model.wsdl;

import com.jalmedex.capestudio.common.util.CollectionUtils;
import com.jalmedex.capestudio.common.util.StringUtils;
import com.jalmedex.capestudio.common.util.Type;

import java.lang.reflect.Field;

public class CSUseType implements Type {

	public static final CSUseType ENCODED = new CSUseType("encoded");
	public static final CSUseType LITERAL = new CSUseType("literal");
		
	private String _name;
	
	private CSUseType(String name) {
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
	 * getType scans the result and casts each entry to CSUseType.
	 */
	public static Object[] getTypes() {
		Field[] fields = CSUseType.class.getFields();
		return CollectionUtils.toObjectArray(fields);
	}

	/**
	 * Uses an exact, case-sensitive match: "literal" finds LITERAL, while "LITERAL" or null gives
	 * null.
	 */
	public static Object getType(String encoding) {
		if (encoding == null) {
			return null;
		}
		
		Object[] types = getTypes();
		for (int i = 0; i < types.length; i++) {
			CSUseType useType = (CSUseType)types[i];
			if (encoding.equals(useType.getTypeName())) {
				return types[i];
			}
		}
		return null;
	}

	public String[] getTypeNames() {
		return StringUtils.toStringArray(this.getClass().getFields());
	}
	
	/**
	 * The cs.wsdleditor.soap-binding-use property picks the value. If it is unset or does not
	 * match, LITERAL is used.
	 */
	public static CSUseType getDefault() {
		String prop = System.getProperty("cs.wsdleditor.soap-binding-use");		
		CSUseType use = (CSUseType)getType(prop);
		if (use != null) {
			return use;
		} else {
			return LITERAL;
		}
	}
	
}
