/*
 * Port type contract adding a CSQName view, a bindings list, operation names, name-based operation
 * lookup and operation removal.
 */
package com.jalmedex.capestudio.wsdleditor.model.wsdl;

import com.jalmedex.capestudio.common.xml.util.CSQName;

import java.util.List;

import javax.wsdl.PortType;

public interface CSPortType extends PortType, CSWSDLBase {
	public CSQName getCSQName();

	public List getBindings();

	public List getOperationNames();

	public List getOperations(String name);

	public void removeOperation(CSOperation operation);

	public void removeOperations();
}
