/*
 * Defines a closed set of tool kinds as seven shared ToolType constants, each holding a display
 * name that toString and getTypeName return; the private constructor keeps other code from
 * creating more.
 */
package com.jalmedex.capestudio.common.util;

import java.lang.reflect.Field;

public class ToolType implements Type {

	private String name;
	public static final ToolType DESIGN_CENTER = new ToolType("Design Center");
	public static final ToolType WEB_SERVICE_TESTER = new ToolType("Web Service Tester");
	public static final ToolType WSDL_ASSISTANT = new ToolType("WSDL Assistant");
	public static final ToolType WSDL_EDITOR = new ToolType("WSDL Editor");
	public static final ToolType XML_EDITOR = new ToolType("XML Editor");
	public static final ToolType XSLT_DEPLOYER = new ToolType("XSLT Deployer");
	public static final ToolType XSLT_MAPPER = new ToolType("XSLT Mapper");	

	private ToolType(String name) {
		this.name = name;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return getTypeName();
	}
	
	/* (non-Javadoc)
	 * @see com.jalmedex.capestudio.common.util.Type#getTypeName()
	 */
	public String getTypeName() {
		return name;
	}

	/* (non-Javadoc)
	 * @see com.jalmedex.capestudio.common.util.Type#getTypeNames()
	 */
	public String[] getTypeNames() {
		// getFields returns every public field, here only the seven constants since name is
		// private, in an order Java does not guarantee; StringUtils.toStringArray turns the Field
		// array into strings.
		Field[] fields = getClass().getFields();
		return StringUtils.toStringArray(fields);
	}

}
