/*
 * Editor-model part combining the WSDL Part API with a SchemaQName view of its type.
 */
package com.jalmedex.capestudio.wsdleditor.model.wsdl;

import com.jalmedex.capestudio.common.xml.util.SchemaQName;

import javax.wsdl.Part;

public interface CSPart extends Part, CSWSDLBase {
	public SchemaQName getSchemaQName();
	
	public void setSchemaQName(SchemaQName qname);
}
