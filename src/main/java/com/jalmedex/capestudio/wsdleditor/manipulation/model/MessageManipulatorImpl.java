package com.jalmedex.capestudio.wsdleditor.manipulation.model;

import com.jalmedex.capestudio.common.xml.util.CSQName;
import com.jalmedex.capestudio.common.xml.util.SchemaQName;
import com.jalmedex.capestudio.wsdleditor.exception.WSDLManipulationException;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSDefinition;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSMessage;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSPart;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSPartImpl;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSWSDLBase;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.util.List;

import javax.wsdl.Part;
import javax.xml.namespace.QName;

/**
 * Element manipulator.  Provides interface for any model manipulations to a
 * model element.  Includes tests to ensure that manipulation requests are valid.
 */
public class MessageManipulatorImpl implements MessageManipulator
{
	/**
	 * A single logger is shared by all instances; it is used for debug tracing and error
	 * reporting.
	 */
	private static final Logger logger = LogControl.getLogger(MessageManipulatorImpl.class);

	public MessageManipulatorImpl()
	{
	}

	/**
	 * Set the name of the message
	 */
	public void setName(CSWSDLBase message, String newMessageName)
		throws WSDLManipulationException
	{
		// The message keeps its namespace and only the local part of its QName changes. No
		// uniqueness check is made here; messageIsUnique is not called.
		QName qname = new QName(((CSMessage)message).getQName().getNamespaceURI(), newMessageName);
		((CSMessage)message).setQName(qname);
	}

	/**
	 * @param message the message
	 * @param documentation to set on the main element
	 */
	public void setDocumentation(CSWSDLBase message, String documentation)
	{
		message.setDocumentation(documentation);
	}

	/**
	 * Get documentation for the message
	 * @param message the message
	 * @return String documentation
	 */
	public String getDocumentation(CSWSDLBase message)
	{
		return message.getDocumentation();
	}

	////////////////
	//// Parts
	////////////////
	/**
	 * Add a part to a message
	 * @param message the message
	 * @param partName the name of the part
	 * @param partTypeName the typeName of the part
	 * @param documentation the documentation for the part
	 * @return the part created
	 */
	public CSPart addPart(CSMessage message, String partName, SchemaQName partTypeName, String documentation)
		throws WSDLManipulationException
	{
		// A part type is required. With no type, nothing is created and the message stays
		// unchanged.
		if (partTypeName == null)
		{
			logger.error("Cannot add part - " + partName + " must supply partType");
			throw new WSDLManipulationException("MANIPULATION_MUST_SUPPLY_PART_TYPE",
				new Object[] {message.getQName().toString(), partName});
		}
	
		CSPart part = new CSPartImpl(message.getWSDLManager());
		// Change events stay off while name, type and documentation are filled in, so listeners
		// see no half-built part. If any of those steps throws, the part is dropped before it is
		// added and events are never turned back on for it.
		part.setFireChangeEvents(false);

		// The name must be unique within the message, or this throws before anything is attached
		// to the message.
		setPartName(message, part, partName);
		setPartType(message, part, partTypeName);
		if (documentation != null)
		{
			part.setDocumentation(documentation);
		}

		part.setFireChangeEvents(true);
		// The part joins the message only after events are back on, so this add is reported once,
		// with the part complete.
		message.addPart(part);

		if (logger.isDebugEnabled())
		{
			logger.debug("Added part " + part.toString());
		}

		return part;
	}

	/**
	 * @param message the message
	 * @param partIndex the index of the part
	 */
	public void removePart(CSMessage message, int partIndex)
		throws WSDLManipulationException
	{
		message.removePart(partIndex);	
	}

	/**
	 * Rename a part
	 * @param message the message
	 * @param oldPartName the old name of the part
	 * @param newPartName the new name of the part
	 */
	public void renamePart(CSMessage message, String oldPartName, String newPartName)
		throws WSDLManipulationException
	{
		Part part = getPart(message, oldPartName);
		if (part == null)
		{
			logger.error("Cannot find part - " + oldPartName + " to rename");
			throw new WSDLManipulationException("MANIPULATION_NO_SUCH_PART_NAME",
				new Object[] { oldPartName });
		}

		setPartName(message, (CSPart)part, newPartName);
	}

	/**
	 * Rename a part
	 * @param message the message
	 * @param oldPartIndex the index of the part to rename
	 * @param newPartName the new name of the part
	 */
	public void renamePart(CSMessage message, int oldPartIndex, String newPartName)
		throws WSDLManipulationException
	{
		Part part = getPart(message, oldPartIndex);
		if (part == null)
		{
			logger.error("Cannot find part at index " + oldPartIndex + " to remove");
			throw new WSDLManipulationException("MANIPULATION_NO_SUCH_PART_NAME",
				new Object[] { new Integer(oldPartIndex)});
		}

		setPartName(message, (CSPart)part, newPartName);

		if (logger.isDebugEnabled())
		{
			logger.debug("Renamed part " + part.toString() + " at index " + oldPartIndex);
		}
	}

	/**
	 * @param message
	 * @param partIndex
	 * @param newIndex
	 */
	public void movePart(CSMessage message, int partIndex, int newIndex)
		throws WSDLManipulationException
	{
		message.movePart(partIndex, newIndex);
	}

	/**
	 * Set the part type of a part
	 * @param message the message
	 * @param partName the name of the part
	 * @param newPartType the new part type
	 */
	public void setPartType(CSMessage message, String partName, SchemaQName newPartType)
		throws WSDLManipulationException
	{
		Part part = getPart(message, partName);
		if (part == null)
		{
			logger.error("Cannot find part - " + partName + " to rename");
			throw new WSDLManipulationException("MANIPULATION_NO_SUCH_PART_NAME",
				new Object[] { partName });
		}

		setPartType(message, (CSPart)part, newPartType);
	}

	public void setPartType(CSMessage message, int partIndex, SchemaQName newPartType)
		throws WSDLManipulationException
	{
		Part part = getPart(message, partIndex);
		if (part == null)
		{
			logger.error("Cannot find part at index " + partIndex + " to remove");
			throw new WSDLManipulationException("MANIPULATION_NO_SUCH_PART_NAME",
				new Object[] { new Integer(partIndex)});
		}

		setPartType(message, (CSPart)part, newPartType);
	}

	public CSQName getPartType(CSMessage message, String partName)
	{
		// This reads the message directly rather than going through getPart, so an exception from
		// the lookup reaches the caller instead of becoming null.
		Part part = message.getPart(partName);
		if (part == null)
		{
			return null;
		}
		else
		{
			return ((CSPart)part).getSchemaQName();
		}
	}

	/**
	 * Set the part documentation of a part
	 * @param message the message
	 * @param partName the name of the part
	 * @param partDocumentation the new part documentation
	 */
	public void setPartDocumentation(CSMessage message, String partName, String partDocumentation)
		throws WSDLManipulationException
	{
		Part part = getPart(message, partName);
		if (part == null)
		{
			logger.error("Cannot find part - " + partName + " to set documentation");
			throw new WSDLManipulationException("MANIPULATION_NO_SUCH_PART_NAME",
				new Object[] { partName });
		}

		((CSPart)part).setDocumentation(partDocumentation);
	}

	/**
	 * Set the part documentation of a part
	 * @param message the message
	 * @param partIndex the index of the part
	 * @param partDocumentation the new part documentation
	 */
	public void setPartDocumentation(CSMessage message, int partIndex, String partDocumentation)
		throws WSDLManipulationException
	{
		Part part = getPart(message, partIndex);
		if (part == null)
		{
			logger.error("Cannot find part at index " + partIndex + " to set documentation");
			throw new WSDLManipulationException("MANIPULATION_NO_SUCH_PART_NAME",
				new Object[] { new Integer(partIndex)});
		}

		((CSPart)part).setDocumentation(partDocumentation);
	}

	public String getPartDocumentation(CSMessage message, String partName)
	{
		Part part = message.getPart(partName);
		if (part == null)
		{
			return null;
		}
		return ((CSPart)part).getDocumentation();
	}

	private Part getPart(CSMessage message, String partName)
	{
		Part p = null;
		try
		{
			p = message.getPart(partName);
		}
		catch (Exception e)
		{
			// Any failure in the name lookup is logged and reported as a null part, so callers
			// raise "no such part" instead of passing the original exception on.
			logger.exception(e, "Caught exception getting Part " + partName);
		}
		return p;
	}

	private Part getPart(CSMessage message, int partIndex)
	{
		List parts = message.getOrderedParts();
		// Unlike the name lookup, an index outside the part list is not caught here, so it throws
		// rather than returning null. The null checks in the index-based callers only cover a null
		// entry in the list.
		return (Part)parts.get(partIndex);
	}

	/**
	 * Check that the message name is not used by another message element
	 */
	private boolean messageIsUnique(CSMessage message, String newMessageName)
	{
		CSDefinition def = message.getWSDLManager().getCSDefinition();
		Object match = def.getMessages().get(new QName(message.getQName().getNamespaceURI(), newMessageName));
		return (match == null);
	}

	/**
	 * Check that partName is not used by another part element
	 */
	private boolean partIsUnique(CSMessage message, String partName)
	{
		CSPart part = (CSPart)message.getParts().get(partName);
		if (logger.isDebugEnabled())
		{
			logger.debug("partIsUnique : part for " + partName + " is " + part);
		}
		return (part == null);
	}

	private void setPartName(CSWSDLBase message, CSWSDLBase part, String newPartName)
		throws WSDLManipulationException
	{
		// Check if we are assigning a name which we have already - if so just ignore it
		if (((CSPart)part).getName()!=null && ((CSPart)part).getName().equals(newPartName))
		{
			return;
		}

		// Uniqueness is checked by exact name against the message's part map, so names differing
		// only in case are allowed here even though isEqual treats them as equal.
		if (partIsUnique((CSMessage)message, newPartName) )
		{
			((CSPart)part).setName(newPartName);
		}
		else
		{
			WSDLManipulationException we = new WSDLManipulationException("MANIPULATION_PART_NAME_MUST_BE_UNIQUE",
				new Object[] { ((CSMessage)message).getQName().toString(), newPartName});
			logger.exception(we, we.getMessage());
			throw we;
		}
	}

	/*
	 * Sets the part type of a CSPart
	 */
	private void setPartType(CSMessage message, CSPart part, SchemaQName newPartType)
		throws WSDLManipulationException
	{
		// Any failure to set the type is reported as an invalid part type
		try
		{
			part.setSchemaQName(newPartType);
		}
		catch (Exception ex)
		{
			throw new WSDLManipulationException("MANIPULATION_INVALID_PART_TYPE",
				new Object[] {part.getName(), newPartType});
		}

		if (logger.isDebugEnabled())
		{
			logger.debug("Set part type " + part.toString());
		}
	}

	////////////////
	//// Children
	////////////////
	/*
	 * Add a child part to the Message
	 */
	public void addChild(CSWSDLBase component, List childParameters)
		throws WSDLManipulationException
	{
		// Should contain 3 parameters for the part to add: partName, partTypeName, partDocumentation
		addPart((CSMessage)component, (String)childParameters.get(0),
			(SchemaQName)childParameters.get(1), (String)childParameters.get(2));
	}

	/*
	 * Remove the last child part from the Message
	 */
	public void removeChild(CSWSDLBase component, List childParameters)
		throws WSDLManipulationException
	{
		((CSMessage)component).removePart(((CSMessage)component).getParts().size()-1);
	}

	/*
	 * Rename a child part of the Message
	 */
	public void renameChildAt(CSWSDLBase component, List childParameters)
		throws WSDLManipulationException
	{
		// Expects a list of [Integer index, String newName].
		renamePart((CSMessage)component, ((Integer)childParameters.get(0)).intValue(),
			(String)childParameters.get(1));
	}

	/*
	 * Set a property of a child part of the Message
	 */
	public void setChildPropertyAt(CSWSDLBase component, List childParameters)
		throws WSDLManipulationException
	{
		// Expects a list of [property, Integer index, value]. The property match ignores case; an
		// unrecognised property is silently ignored.
		String property = (String)childParameters.get(0);
		// Set part type
		if (property.equalsIgnoreCase("TypeName"))
		{
			setPartType((CSMessage)component, ((Integer)childParameters.get(1)).intValue(),
				(SchemaQName)childParameters.get(2));
		}
		// Set part documentation
		else if (property.equalsIgnoreCase("Documentation"))
		{
			setPartDocumentation((CSMessage)component, ((Integer)childParameters.get(1)).intValue(),
				(String)childParameters.get(2));
		}
	}

	/**
	 * @return true if the parts have the same name (ignoring case) and the same type name
	 */
	public boolean isEqual(Object first, Object second)
	{
		// Both arguments must be CSPart with a non-null name and type name, or this throws.
		CSPart csp1 = (CSPart)first;
		CSPart csp2 = (CSPart)second;
		return (csp1.getName().equalsIgnoreCase(csp2.getName()) &&
			csp1.getTypeName().equals(csp2.getTypeName()));
	}

}
