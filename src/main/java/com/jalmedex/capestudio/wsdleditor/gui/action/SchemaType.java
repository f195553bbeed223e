/*
 * Defines seven fixed SchemaType constants whose names match the seven commands of SchemaImpl. The
 * private constructor allows no other instances, so the constants are told apart by identity, and
 * getTypeName and getTypeNames return the same for each.
 */
package com.jalmedex.capestudio.wsdleditor.gui.action;

import com.jalmedex.capestudio.common.util.Type;

public class SchemaType implements Type {

	public static final SchemaType EXPORT_SCHEMA = new SchemaType();
	public static final SchemaType INSERT_ARRAY = new SchemaType();
	public static final SchemaType INSERT_COMPLEX_TYPE = new SchemaType();
	public static final SchemaType INSERT_ELEMENT_FROM_TYPE = new SchemaType();
	public static final SchemaType INSERT_ENUMERATION = new SchemaType();
	public static final SchemaType INSERT_IMPORT = new SchemaType();
	public static final SchemaType INSERT_SIMPLE_TYPE = new SchemaType();

	private SchemaType() {}

	public String toString() {
		return getTypeName();
	}

	public String getTypeName() {
		return new String();
	}

	public String[] getTypeNames() {
		return new String[0];
	}

}
