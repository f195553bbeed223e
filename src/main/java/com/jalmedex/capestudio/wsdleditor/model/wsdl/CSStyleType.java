/*
 * A fixed set of SOAP binding styles, document and rpc. The private constructor means these two
 * constants are the only instances. Lookups by name scan the class's public fields, and the
 * default comes from a system property.
 */
package com.jalmedex.capestudio.wsdleditor.model.wsdl;

import com.jalmedex.capestudio.common.util.CollectionUtils;
import com.jalmedex.capestudio.common.util.StringUtils;
import com.jalmedex.capestudio.common.util.Type;

import java.lang.reflect.Field;

public class CSStyleType implements Type {

	public static final CSStyleType DOCUMENT = new CSStyleType("document");
	public static final CSStyleType RPC = new CSStyleType("rpc");
	
	private String _name;
	
	private CSStyleType(String name) {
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
	 * Reads the class's public fields by reflection and passes them to
	 * CollectionUtils.toObjectArray; getType scans the result and casts each entry to CSStyleType.
	 */
	public static Object[] getTypes() {
		Field[] fields = CSStyleType.class.getFields();
		return CollectionUtils.toObjectArray(fields);
	}

	/**
	 * Uses an exact, case-sensitive match: "document" finds DOCUMENT, while "Document" or null
	 * gives null.
	 */
	public static Object getType(String styleName) {
		if (styleName == null) {
			return null;
		}
		
		Object[] types = getTypes();
		for (int i = 0; i < types.length; i++) {
			CSStyleType styleType = (CSStyleType)types[i];
			if (styleName.equals(styleType.getTypeName())) {
				return types[i];
			}
		}
		return null;
	}

	public String[] getTypeNames() {
		return StringUtils.toStringArray(this.getClass().getFields());
	}
	
	/**
	 * The cs.wsdleditor.soap-binding-style property picks the style. A value that is unset or does
	 * not match, such as "RPC", falls back to RPC.
	 */
	public static CSStyleType getDefault() {
		String prop = System.getProperty("cs.wsdleditor.soap-binding-style");		
		CSStyleType defaultStyle = (CSStyleType)getType(prop);
		if (defaultStyle != null) {
			return defaultStyle;
		} else {
			return RPC;
		}
	}
	
}
