/*
 * Extends IManipulator with editing of a CSMessage's parts. Parts can be added with a schema type
 * and documentation, then removed, renamed, moved, retyped and documented, addressed either by
 * name or by index. A part's type and documentation can also be read back by name.
 */
package com.jalmedex.capestudio.wsdleditor.manipulation.model;

import com.jalmedex.capestudio.common.xml.util.CSQName;
import com.jalmedex.capestudio.common.xml.util.SchemaQName;
import com.jalmedex.capestudio.wsdleditor.exception.WSDLManipulationException;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSMessage;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSPart;

public interface MessageManipulator extends IManipulator {
	/**
	 * Returns the created CSPart so the caller can keep working with it.
	 */
	public CSPart addPart(CSMessage csMessage, String newPart, SchemaQName newType, String docs) throws WSDLManipulationException;
	public void removePart(CSMessage csMessage, int partIndex) throws WSDLManipulationException;
	public void renamePart(CSMessage csMessage, String oldPart, String newPart) throws WSDLManipulationException;
	public void renamePart(CSMessage csMessage, int partIndex, String newPart) throws WSDLManipulationException;
	/**
	 * partIndex is the part's current position and newIndex its target position.
	 */
	public void movePart(CSMessage csMessage, int partIndex, int newIndex) throws WSDLManipulationException;
	public void setPartType(CSMessage csMessage, String part, SchemaQName element) throws WSDLManipulationException;
	public void setPartType(CSMessage csMessage, int partIndex, SchemaQName element) throws WSDLManipulationException;
	/**
	 * Types are written as SchemaQName but read back as CSQName.
	 */
	public CSQName getPartType(CSMessage csMessage, String part);
	public void setPartDocumentation(CSMessage csMessage, String part, String documentation) throws WSDLManipulationException;
	public void setPartDocumentation(CSMessage csMessage, int partIndex, String documentation) throws WSDLManipulationException;
	public String getPartDocumentation(CSMessage csMessage, String part);
}
