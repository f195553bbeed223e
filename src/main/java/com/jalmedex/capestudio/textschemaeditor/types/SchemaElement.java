package com.jalmedex.capestudio.textschemaeditor.types;

import com.jalmedex.xml.schema.SchemaValidityException;
import com.jalmedex.xml.schema.som.Capabilities;
import com.jalmedex.xml.schema.som.XsdElement;

/**
 * SchemaElement.java
 * 
 * This interface is implemented by elements which can be represented as an XSD, such as
 *
 * <code>com.jalmedex.capestudio.textschemaeditor.types.Field</code>
 * 
 */
public interface SchemaElement {
	
	/**
	 * Initialises the object from the given element.
	 * 
	 * @param element  XsdElement to convert
	 */
	void fromElement(XsdElement element);

 	/**
	 * Returns an XSD representation of the object in a new XSD
	 * Schema document.
	 * 
	 * @return the xsd representation of this object.
	 * @throws SchemaValidityException
	 */
	XsdElement toElement() throws SchemaValidityException;

 	/**
	 * Returns the xsd representation as a child of the given parent element.
	 * 
	 * @param parent  ElementListCapable to be used to create a new XsdElement
	 * @return the xsd representation
	 * @throws SchemaValidityException
	 */
	XsdElement toElement(Capabilities.ElementListCapable parent ) throws SchemaValidityException;

 	/**
	 * Returns the xsd representation as a child of the given parent element at a particular insert index.
	 * 
	 * @param parent  ElementListCapable to be used to create a new XsdElement
	 * @param index  insert index
	 * @return the xsd representation
	 * @throws SchemaValidityException
	 */
	XsdElement toElement(Capabilities.ElementListCapable parent, int index ) throws SchemaValidityException;
}
