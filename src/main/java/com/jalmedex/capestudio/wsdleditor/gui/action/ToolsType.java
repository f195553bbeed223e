/*
 * Defines three identity-only constants that ToolsActions uses as keys for its actions. The
 * private constructor allows no further instances.
 */
package com.jalmedex.capestudio.wsdleditor.gui.action;

import com.jalmedex.capestudio.common.util.Type;

public class ToolsType implements Type {

	public static final ToolsType MAPPER = new ToolsType();
	public static final ToolsType WSDL_ASSISTANT = new ToolsType();
	public static final ToolsType WSDL_DOC = new ToolsType();

	private ToolsType() {}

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
