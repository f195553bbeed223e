package com.jalmedex.capestudio.textschemaeditor.utils;

import com.jalmedex.applications.duplo.ExcelCsvConvertor;
import com.jalmedex.capestudio.common.exception.CSException;
import com.jalmedex.capestudio.common.util.CollectionUtils;
import com.jalmedex.capestudio.common.util.PropertyUtils;
import com.jalmedex.capestudio.common.util.StringUtils;
import com.jalmedex.capestudio.common.util.StudioUtils;
import com.jalmedex.capestudio.common.xml.util.PrefixManager;
import com.jalmedex.capestudio.common.xml.util.SchemaQName;
import com.jalmedex.capestudio.textschemaeditor.types.Field;
import com.jalmedex.capestudio.textschemaeditor.types.OccurrenceType;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;
import com.jalmedex.serialization.textschema.schema.TextSchemaConstants;
import com.jalmedex.serialization.textschema.tokens.TextSchemaToken;
import com.jalmedex.utils.io.TrackedFileDataSource;
import com.jalmedex.xml.Namespaces;
import com.jalmedex.xml.schema.SchemaConstants;
import com.jalmedex.xml.schema.SchemaValidityException;
import com.jalmedex.xml.schema.parser.SchemaParser;
import com.jalmedex.xml.schema.som.NamedSchemaDecl;
import com.jalmedex.xml.schema.som.Schema;
import com.jalmedex.xml.schema.som.SchemaDeclBase;
import com.jalmedex.xml.schema.som.SchemaManager;
import com.jalmedex.xml.schema.som.XsdComplexType;
import com.jalmedex.xml.schema.som.XsdElement;
import com.jalmedex.xml.schema.som.XsdModelGroup;
import com.jalmedex.xml.schema.som.XsdSchemaType;
import com.jalmedex.xml.schema.writers.XmlTextSchemaWriter;
import com.jalmedex.xml.utils.XmlFormatter;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.activation.DataHandler;
import javax.xml.namespace.QName;

import org.xml.sax.InputSource;

/**
 * <p>
 * A TextSchemaHelper.
 * </p>
 * 
 */
public class TextSchemaHelper
{
	private static final Logger logger = LogControl.getLogger(TextSchemaHelper.class);
	
	private static final String DEFAULT_NAMESPACE = "http://www.your-company.com/Untitled.xsd";
	public static final String DEFAULT_ROOT_ELEMENT_NAME = "File";
	
	private static final int DEFAULT_INDENTATION = 2;
	private static final boolean OVERRIDE_DEFAULT_INDENTATION = true;

	/**
	 * Add an attribute to an object.
	 * @param base
	 * @param qname
	 * @param value
	 */
	public static void addAttribute(SchemaDeclBase base, QName qname, String value)
		throws SchemaValidityException
	{
		base.addOtherNSAttribute(qname, value);
	}

	/**
	 * Get an attribute for an object, or null if no such attribute exists.
	 * @param base
	 * @param qname
	 * @return
	 */
	public static String getAttribute(SchemaDeclBase base, QName qname)
	{
		return base.getOtherNSAttribute(qname);
	}

	/**
	 * Get an array of global XSD datatype names.
	 */	
	public static String[] getGlobalTypeNames(Schema schema, PrefixManager manager, String xpath)
	{
		SchemaQName[] qnameArray = getGlobalTypeQNames(schema, manager, xpath);
		
		String[] array = new String[qnameArray.length];
		for (int i = 0; i < qnameArray.length; i++)
		{
			array[i] = qnameArray[i].toString();
		}
		
		return array;
	}

	/**
	 * Get an array of global XSD datatype QNames.
	 */	
	public static SchemaQName[] getGlobalTypeQNames(Schema schema, PrefixManager manager, String xpath)
	{
		List tempList = new ArrayList();
		
		List types = schema.getTypeList();
		int total = types.size();
		
		Object type = null;
		XsdSchemaType xsdType = null;
		SchemaQName qname = null;
		
		String endXPath = new String();
		if (xpath != null)
		{
			int pos = xpath.lastIndexOf('/');
			if (pos != -1)
			{
				endXPath = xpath.substring(pos);
			}
		}
		if (logger.isDebugEnabled())
		{
			logger.debug("XPath : " + xpath);
			logger.debug("End XPath : " + endXPath);
		}
		
		for (int i = 0; i < total; i++)
		{
			type = types.get(i);
			if (type instanceof XsdSchemaType)
			{
				xsdType = (XsdSchemaType)type;
				if (xsdType.isGlobal())
				{
					qname = new SchemaQName(xsdType.getName(), manager);
					qname.setIsType(true);
					if (xpath == null || xpath.indexOf(qname.getLocalPart() + "[") == -1 || endXPath.indexOf(qname.getLocalPart() + "[") != -1)
					{
						tempList.add(qname);
					}
				}
			}
			else
			{
				logger.error("Unexpected Type object : " + type.getClass().getName());
			}	
		}
		
		SchemaQName[] array = new SchemaQName[tempList.size()];
		tempList.toArray(array);
		
		return array;
	}

	/**
	 * Get an array of global XSD element QNames.
	 */	
	public static SchemaQName[] getGlobalElementQNames(Schema schema, PrefixManager manager, String xpath)
	{
		List tempList = new ArrayList();
		
		List elements = schema.getElementList();
		int total = elements.size();
		
		XsdElement element = null;
		SchemaQName qname = null;
		
		String endXPath = new String();
		if (xpath != null)
		{
			int pos = xpath.lastIndexOf('/');
			if (pos != -1)
			{
				endXPath = xpath.substring(pos);
			}
		}
		if (logger.isDebugEnabled())
		{
			logger.debug("XPath : " + xpath);
			logger.debug("End XPath : " + endXPath);
		}
		
		for (int i = 0; i < total; i++)
		{
			element = (XsdElement)elements.get(i);
			if (element.isGlobal())
			{
				qname = new SchemaQName(element.getName(), manager);
				qname.setIsType(false);
				
				if (xpath == null || xpath.indexOf(qname.getLocalPart() + "[") == -1 || endXPath.indexOf(qname.getLocalPart() + "[") != -1)
				{ //Do add
					if (logger.isDebugEnabled())
					{
						logger.debug("Add QName : " + qname.getLocalPart());
					}					
					tempList.add(qname);
				}
				else
				{ //Do not add
					if (logger.isDebugEnabled())
					{
						logger.debug("Ignore QName : " + qname.getLocalPart());
					}
				}
			}
		}
		
		SchemaQName[] array = new SchemaQName[tempList.size()];
		tempList.toArray(array);
		
		return array;
	}

	/**
	 * Get an array of global element names.
	 */	
	public static String[] getGlobalElementNames(Schema schema, PrefixManager manager, String xpath)
	{
		SchemaQName[] qnameArray = getGlobalElementQNames(schema, manager, xpath);
		
		String[] array = new String[qnameArray.length];
		for (int i = 0; i < qnameArray.length; i++)
		{
			array[i] = qnameArray[i].toString();
		}
		
		return array;
	}

	/**
	 * <p>
	 * Gets that default newline("\n") constant as obtained 
	 * from the vm system property, cs.textschemaeditor.default-newline
	 * </p>
	 */
	public static String getPreferredNewline()
	{
		return System.getProperty("cs.textschemaeditor.default-newline");
	}

	/**
	 * <p>
	 * Returns true if the preffered newline is something
	 * other than "\n".
	 * </p>
	 */
	public static boolean usePreferredNewline(String newlinePreference)
	{
		return newlinePreference != null && !newlinePreference.equals("\\n");
	}

	/**
	 * <p>
	 * Create a field name for a list of current field names.
	 * </p>
	 */
	public static String createFieldName(Collection current)
	{
		return CollectionUtils.createUniqueName(current, getDefaultFieldName());
	}

	/**
	 * <p>
	 * Get the default name for a field.
	 * </p>
	 */
	public static String getDefaultFieldName()
	{
		String name = PropertyUtils.getSystemProperty("cs.textschemaeditor.default-field-name");

		/* Set a default, in case it's not in the vm properties */
		if (name == null)
		{
			name = "Untitled";
		}

		return name;
	}

    /**
     * <p>
     * Get the OccurrenceType from the minimum and maximum occurrence.
     * </p>
     */
    public static OccurrenceType getOccurrenceType (int min, int max)
    {
        OccurrenceType type;

        if (min <= 1 && max != -1)
        {
            if (min == 0)
            {
                type = OccurrenceType.OPTIONAL;
            }
        	else
	        {
	            type = OccurrenceType.REQUIRED;
	        }
        }
        else
        {
	        if (min == 0)
	        {
	            type = OccurrenceType.MULTIPLE;
	        }
	        else
	        {
	            type = OccurrenceType.MULTIPLE_REQUIRED;
	        }
        }

        return type;
    }
    
    /**
	 * <p>
	 * Get the min and max occurrence for an occurrence type.
	 * </p>
	 */
	public static int[] getOccurrence(OccurrenceType type)
	{
        int[] array;

        if (type == OccurrenceType.MULTIPLE)      {array = new int[] { 0, -1 };}
        else if (type == OccurrenceType.MULTIPLE_REQUIRED)  {array = new int[] { 1, -1 };}
        else if (type == OccurrenceType.OPTIONAL)    {array = new int[] { 0,  1 };}
        else                            			 {array = new int[] { 1,  1 };}

        return array;
	}

	/**
	 * Print the TextSchemaTokens to System.out.
	 * @param tokens
	 */
	public static void printTokens(TextSchemaToken[] tokens)
	{
		PrintStream out = System.out;

		if (tokens == null)
		{
			out.println("TextSchemaTokens are null.");
			return;
		}

		int length = tokens.length;
		out.println("TextSchemaTokens length : " + length);

		TextSchemaToken token = null;
		for (int i = 0; i < tokens.length; i++)
		{
			token = tokens[i];
			out.println("Token [" + token.getStart() + "," + token.getLength() + "] " + "Type : " + token.getType() + " XPath : " + token.getXPath() + " Instance XPath : " + token.getInstanceXPath());
		}
	}

	/**
	 * Check to see if the input filename is an excel filename.
	 * @param inputFilename
	 * @return
	 */
	public static boolean checkExcelFile(String inputFilename)
	{
		return (inputFilename != null && inputFilename.toLowerCase().endsWith(".xls"));
	}
	
	/**
	 * Convert an excel file to CSV.
	 * @param inputFilename
	 * @return
	 */
	public static String convertExcelFile(String inputFilename)
		throws CSException
	{
		boolean isExcelFile = checkExcelFile(inputFilename);
		
		if (!isExcelFile)
		{
			return null;
		}
		
		try
		{
			ExcelCsvConvertor convertor = new ExcelCsvConvertor();
			
			DataHandler excelFile = new DataHandler(new TrackedFileDataSource(inputFilename));
			
			DataHandler dh = convertor.workbookToCSV(excelFile);
			if (dh == null)
			{
				return null;
			}
			
			Object content = dh.getContent();
			if (content == null)
			{
				return null;
			}
			
			return content.toString();
		}
		catch (Exception ex)
		{
			logger.error("Input filename was not excel file : " + ex.getMessage());
			throw new CSException("TEXTSCHEMA_IMPORT_FROM_EXCEL_FILE_FAILED", new Object[] {inputFilename, ex.getMessage()});
		}
	}

	/**
	 * Copies one model group to a new model group.  This is used to switch between
	 * sequence / choice.
	 */
	public static void copyModelGroup(XsdModelGroup newModelGroup, XsdModelGroup oldModelGroup)
	{
		//Copy the attributes
		Map map = oldModelGroup.getOtherNSAttributeMap();
		
		Iterator it = map.keySet().iterator();
		Object qname = null;
		while (it.hasNext())
		{
			qname = it.next();
			try
			{
				newModelGroup.addOtherNSAttribute((QName)qname, (String)map.get(qname));
			}
			catch (Exception ex)
			{
				logger.error("Unable to add attribute : " + qname);
			}
		}
		
		List particles = oldModelGroup.getParticleList();
		int total = particles.size();
		
		Object obj = null;
		Field tempField = null;
		XsdElement tempElement = null;
		
		for (int i = 0; i < total; i++)
		{
			obj = particles.get(i);
			if (obj instanceof XsdElement)
			{
				tempElement = (XsdElement)obj;
				tempField = new Field();
				tempField.fromElement(tempElement);
				
				try
				{
					tempField.toElement(newModelGroup);
				}
				catch (Exception ex)
				{
					logger.error("Unable to add element : " + tempField);
				}
			}
			else
			{
				logger.error("copyModelGroup() unexpected particle received : " + obj.getClass().getName());
			}
		}
	}

	/**
	 * Convert the schema text to a schema object.
	 * @param text
	 * @return
	 * @throws IOException
	 * @throws SchemaValidityException
	 */
	public static Schema toSchema(String text)
		throws IOException, SchemaValidityException
	{
		SchemaManager foundry = SchemaManager.newInstance();
		SchemaParser parser = foundry.getSchemaParser();
		return parser.parse(new InputSource(new StringReader(text)), false);
	}

	/**
	 * Create a new schema with the target namespace given.
	 */
	public static Schema createSchema(String targetNamespace)
	{
		if( targetNamespace == null )
		{
			targetNamespace = DEFAULT_NAMESPACE;
		}
		Schema schema = new Schema(targetNamespace);
		Namespaces namespaces = schema.getDefinedNamespaces();
        namespaces.addNamespacePrefix("ts", "http://schemas.jalmedex.com/2003/02/TextSchema");
		
		return schema;
	}

    /**
     * <p>
     * Create an XsdElement for a model group in a Schema.
     * </p>
     */
	public static XsdElement createElement(XsdModelGroup modelGroup, Collection current)
		throws SchemaValidityException
	{
		/* Create an element for the group */
		String fieldName = createFieldName(current);
        XsdElement element = modelGroup.createElement(fieldName);
		element.setType(TextSchemaEditorConstants.DEFAULT_TYPE);
		element.setMinOccurs(0);
		return element;
	}
	
	/**
	 * Create a root element in a Schema with the default name.
	 * @param schema
	 * @return
	 */
	public static XsdElement createRootElement(Schema schema)
		throws SchemaValidityException
	{
        XsdElement element = schema.createElement(DEFAULT_ROOT_ELEMENT_NAME);
	    addAttribute(schema, TextSchemaConstants.QNAME_ROOT_ELEMENT, "tns:" + DEFAULT_ROOT_ELEMENT_NAME);
        element.setType(TextSchemaEditorConstants.DEFAULT_TYPE);
		
		return element;
	}

	/**
	 * Create a sequence for an XsdElement.
	 * @param element
	 * @return
	 */
	public static XsdModelGroup createModelGroup(XsdElement element)
		throws SchemaValidityException
	{
		// 11 is the sequence model group type
		return createModelGroup(element, 11);
	}

	/**
	 * Create a model group for an XsdElement.
	 * @param element
	 * @return
	 */
	public static XsdModelGroup createModelGroup(XsdElement element, int modelGroupType)
		throws SchemaValidityException
	{
        XsdComplexType type = element.createComplexType(null);
		
		return type.createModelGroup(modelGroupType);
	}

	/**
	 * Escape the special characters in a string to regular expression characters.
	 * "$" to "\$"
	 */
	public static String escapeRegex(String str)
	{
		if (str == null)
		{
			return null;
		}
	
		StringBuffer strBuf = new StringBuffer(str);
		
		char ch = '\u0000';
		String escape = "\\";
		char escapeChar = escape.charAt(0);
		for (int i = 0; i < strBuf.length(); i++)
		{
			ch = strBuf.charAt(i);
			
			if ("$()*+.[]?\\/^{}|".indexOf(ch) != -1)
			{
				//Look back at the previous character to see if it's "\" character...
				if (i == 0 || strBuf.charAt(i-1) != escapeChar)
				{
					strBuf.insert(i, escape);
					i += escape.length(); //Update the loop to ignore the "\"...
				}
			}
		}
		
		return strBuf.toString();
	}

	/**
	 * Unescape the special characters in a string from regular expression characters to
	 * regular characters.
	 * "\$" to "$"
	 */
	public static String unescapeRegex(String str)
	{
		if (str == null)
		{
			return null;
		}
	
		StringBuffer strBuf = new StringBuffer(str);
		
		char ch = '\u0000';
		char escapeChar = '\\';
		for (int i = strBuf.length()-2; i >= 0; i--)
		{
			ch = strBuf.charAt(i+1);
			
			if ("$()*+.[]?\\/^{}|".indexOf(ch) != -1)
			{
				if (strBuf.charAt(i) == escapeChar)
				{
					strBuf.deleteCharAt(i--);
				}
			}
		}
		
		return strBuf.toString();
	}

	/**
	 * Format a string containing XML text.
	 * @return
	 */
	public static String format(String s)
	{
		boolean replaceWithCarriageReturn = true;

		/** Determine if we need to use the \r character */
		if (File.separator.equals("/"))
		{
			replaceWithCarriageReturn = false;
		}

		return format(s, replaceWithCarriageReturn);
	}
	
	/**
	 * Format a string containing XML text.
	 * @return
	 */
	public static String format(String s, boolean replaceWithCarriageReturn)
	{
		/* Determine the indentation to format with */
		XmlFormatter formatter = new XmlFormatter(StudioUtils.createIndentation("cs.textschemaeditor.schema-indentation", OVERRIDE_DEFAULT_INDENTATION, DEFAULT_INDENTATION), replaceWithCarriageReturn);

		return formatter.formatXmlText(s);
	}

	/**
	 * Determine if a QName represents a date type.
	 * @param type
	 * @return
	 */
	public static boolean isDateType(QName type)
	{
		if (type != null && (   type.equals(SchemaConstants.TYPE_DATE) || 
								type.equals(SchemaConstants.TYPE_DATETIME) || 
								type.equals(SchemaConstants.TYPE_TIME)))
		{
			return true;
		}
		return false;
	}

	/**
	 * Determine if a QName represents a decimal type.
	 * @param type
	 * @return
	 */
	public static boolean isDecimalType(QName type)
	{
		if (type != null && type.equals(SchemaConstants.TYPE_DECIMAL))
		{
			return true;
		}
		return false;
	}

	/**
	 * Determine if a QName represents a numeric type.
	 * @param type
	 * @return
	 */
	public static boolean isNumericType(QName type)
	{
		if (	type != null && 
				(type.equals(SchemaConstants.TYPE_DECIMAL) || 
				type.equals(SchemaConstants.TYPE_INTEGER) || 
				type.equals(SchemaConstants.TYPE_INT)))
		{
			return true;
		}
		return false;
	}

	/**
	 * Is the object represented here a root element and the root element name?
	 * @param prefixManager
	 * @param namedObject
	 * @return
	 */
	public static boolean isRootName(PrefixManager prefixManager, NamedSchemaDecl namedObject)
	{
		try
		{
			String rootElementName = getAttribute(namedObject.getOwningSchema(), TextSchemaConstants.QNAME_ROOT_ELEMENT);
			String myName = (new SchemaQName(namedObject.getName(), prefixManager)).toString();
			return (rootElementName != null && rootElementName.equals(myName));
		}
		catch (Exception ex)
		{
			logger.debug("Exception ex : " + ex.getMessage());
		}
	
		return false;
	}

	/**
	 * <p>
	 * This will replace '\r\n', '\n' and '\\n' with '\u00AC' + '\n'.
	 * </p>
	 */
	public static String replace(String text)
	{
		return replace(text, true);
	}

	/**
	 * <p>
	 * This will replace '\r\n', '\n' and '\\n' with '\u00AC' + '\n'.
	 * </p>
	 */
	public static String replace(String text, boolean addReturn)
	{
		if (text == null)
		{
			return null;
		}

		StringBuffer buffer = new StringBuffer(text);

		String replaceWith = "\u00ac";
		if (addReturn)
		{
			replaceWith += "\n";
		}
	
		StringUtils.replaceText(buffer, "\r\n", "\n");
		StringUtils.replaceText(buffer, "\n", replaceWith);
		StringUtils.replaceText(buffer, "\\n", replaceWith);

		return buffer.toString();
	}
	
	/**
	 * <p>
	 * This will unreplace '\u00AC' + '\n' with '\n'.
	 * </p>
	 */
	public static String unreplace(String text)
	{
		return unreplace(text, true);
	}

	/**
	 * <p>
	 * This will unreplace '\u00AC' + '\n' with '\n'.
	 * </p>
	 */
	public static String unreplace(String text, boolean addCarriageReturn)
	{
		if (text == null)
		{
			return null;
		}

		StringBuffer buffer = new StringBuffer(text);

		String replaceWith = "\u00ac";
		if (addCarriageReturn)
		{
			replaceWith += "\n";
		}
		
		StringUtils.replaceText(buffer, replaceWith, "\n");

		return buffer.toString();
	}
	
	/**
	 * <p>
	 * This will unreplace '\u00AC' + '\\n' with '\\n'.
	 * </p>
	 */
	public static String unreplaceValue(String text)
	{
		return unreplaceValue(text, true);
	}

	/**
	 * <p>
	 * This will unreplace '\u00AC' + '\\n' with '\\n'.
	 * </p>
	 */
	public static String unreplaceValue(String text, boolean addCarriageReturn)
	{
		if (text == null)
		{
			return null;
		}

		StringBuffer buffer = new StringBuffer(text);

		String replaceWith = "\u00ac";
		if (addCarriageReturn)
		{
			replaceWith += "\\n";
		}
		
		StringUtils.replaceText(buffer, replaceWith, "\\n");

		return buffer.toString();
	}
	
	/**
	 * Convert the schema back to a string.
	 * @param schema
	 * @return
	 */
	public static String toString(Schema schema)
		throws IOException, SchemaValidityException
	{
		XmlTextSchemaWriter writer = new XmlTextSchemaWriter();
		writer.write(schema);
		String xmlText = writer.getXmlText();

		return format(xmlText);
	}
	
	/**
	 * Convert the schema back to a string with no \r.
	 * @param schema
	 * @return
	 */
	public static String toStringNoSlashR(Schema schema)
		throws IOException, SchemaValidityException
	{
		XmlTextSchemaWriter writer = new XmlTextSchemaWriter();
		writer.write(schema);
		String xmlText = writer.getXmlText();

		boolean replaceWithCarriageReturn = false;
	
		return format(xmlText, replaceWithCarriageReturn);
	}

	/**
	 * Get the content type based on the long interger value of the content type.
	 * @param contentType
	 * @return
	 */
	public static String getContentType(long contentType)
	{
		if (11L == contentType)
		{
			return "sequence";
		}
		else if (12L == contentType)
		{
			return "all";
		}
		else if (13L == contentType)
		{
			return "choice";
		}
		
		logger.error("Content Type : " + contentType);
		
		return new String();
	}

	/**
	 * Set an attribute on an object, or remove it if the value is null.
	 * @param base
	 * @param qname
	 * @param value
	 */
	public static void setAttribute(SchemaDeclBase base, QName qname, String value)
		throws SchemaValidityException
	{
		if (value == null)
		{
			base.removeOtherNSAttribute(qname);
		}
		else
		{
			addAttribute(base, qname, value);
		}
	}

	/**
	 * Mark an object as the root element name.
	 */
	public static void setRootElementName(PrefixManager prefixManager, NamedSchemaDecl namedObject)
		throws SchemaValidityException
	{
		String newRootElementName = (new SchemaQName(namedObject.getName(), prefixManager)).toString();

		if (newRootElementName.length() == 0)
		{
			newRootElementName = null;
		}

		setAttribute(namedObject.getOwningSchema(), TextSchemaConstants.QNAME_ROOT_ELEMENT, newRootElementName);
	}

	/**
	 * Get the number of newlines for the character position.
	 * @param text
	 * @param pos
	 * @return
	 */
	public static int countNewLines(String text, int pos)
	{
		int total = 0;
		for (int i = 0; i < text.length(); i++)
		{
			if (text.charAt(i) == '\n')
			{
				total++;
			}
			if (i-total == pos)
			{
				return total;
			}
		}
		return total;
	}

	/**
	 * Get the token position of an XPath.
	 */
	public static TokenPosition getPosition(String xpath, TextSchemaToken[] tokens)
	{
		TokenPosition position = new TokenPosition();
	
		if (logger.isDebugEnabled())
		{
			logger.debug("Getting xpath position = " + xpath);
			TextSchemaHelper.printTokens(tokens);
		}
	
		if (xpath == null || xpath.length() == 0 || tokens == null)
		{
			return position;
		}
	
		int length = tokens.length;
		TextSchemaToken token = null;
	
		int tempStart = -1;
		int tempFinish = -1;
	
		boolean firstToken = false;
		boolean allTokens = false;
		for (int i = 0; i < length && !allTokens; i++)
		{
			token = tokens[i];
	
			if (token.getInstanceXPath().startsWith(xpath))
			{
				tempStart = token.getStart();
				tempFinish = tempStart + token.getLength();
	
				if (position.getStart() == -1 || tempStart < position.getStart())
				{
					position.setStart(tempStart);
				}
				if (position.getFinish() == -1 || tempFinish > position.getFinish())
				{
					position.setFinish(tempFinish);
				}
				if (i == length-1)
				{
					position.setLastToken(true);
				}
	
				firstToken = true;
			}
			else if (firstToken)
			{
				//We have all of the tokens, set a flag to end the loop...
				allTokens = true;
			}
		}
	
		return position;
	}
	
	/**
	 * Should the SchemaView enable an attribute?
	 */
	public static boolean isSchemaEnabled(QName qname)
	{
        if (qname == TextSchemaConstants.QNAME_START_TAG ||
        	qname == TextSchemaConstants.QNAME_END_TAG ||
        	qname == TextSchemaConstants.QNAME_FORMAT ||
        	qname == TextSchemaConstants.QNAME_FIXED_LENGTH)
        {
			return false;
        }
        
		return true;
	}
	
}
