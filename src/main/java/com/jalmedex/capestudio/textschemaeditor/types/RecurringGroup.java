package com.jalmedex.capestudio.textschemaeditor.types;

import com.jalmedex.capestudio.common.util.CollectionUtils;
import com.jalmedex.capestudio.common.util.StringUtils;
import com.jalmedex.capestudio.textschemaeditor.utils.TextSchemaEditorConstants;
import com.jalmedex.capestudio.textschemaeditor.utils.TextSchemaHelper;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;
import com.jalmedex.serialization.textschema.attributes.Align;
import com.jalmedex.serialization.textschema.attributes.Quoted;
import com.jalmedex.serialization.textschema.schema.TextSchemaConstants;
import com.jalmedex.xml.schema.SchemaValidityException;
import com.jalmedex.xml.schema.som.Capabilities;
import com.jalmedex.xml.schema.som.Schema;
import com.jalmedex.xml.schema.som.XsdElement;
import com.jalmedex.xml.schema.som.XsdModelGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

import javax.xml.namespace.QName;

/**
 * RecurringGroup.java
 *	
 * This class represents a recurring group.
 *
 */
public class RecurringGroup extends Field implements SchemaElement {
	/** The logger */
	private static final Logger logger = LogControl.getLogger(RecurringGroup.class);

	// fields which may be explicitly set by the user.
	private boolean delimited = false;
	private int importFrom = 1;
	private boolean groupUpdated;
	private boolean useFooter;
	private String footerStartTag;
	private List positions;
	private List separators; // List<String>;
	private List headerFields; // List<Field>;

	// fields which may be determined by the system heuristics or
	// specified explicitly by the user.
	private List fields; // <List<Field>

	// physical property values
	private Properties delimitedSchemaProperties;
	private Properties fixedWidthSchemaProperties;

	public RecurringGroup() {
		super(null);
		initProperties();
	}

	/**
	 * @param name
	 * @param importFrom
	 * @param separators
	 */
	public RecurringGroup(String name, int importFrom, String[] separators) {
		this(name, importFrom, separators, null /*fields*/);
	}

	/**
	 * @param name
	 * @param importFrom
	 * @param separators
	 * @param fields
	 */
	public RecurringGroup(String name, int importFrom, String[] separators, Field[] fields) {
		this(name, importFrom, separators, fields, null /*headers*/);
	}

	/**
	 * @param name
	 * @param importFrom
	 * @param separators
	 * @param fields
	 * @param headerFields
	 */
	public RecurringGroup(String name, int importFrom, String[] separators, Field[] fields, Field[] headerFields) {
		super(name);
		initProperties();
  
		this.importFrom = importFrom;
		setSeparators(separators);
		setFields(fields);
		setHeaders(headerFields);
	}

	public boolean isDelimited() {
		return delimited;
	}

	/**
	 * @param delimited
	 */
	public void setDelimited(boolean delimited) {
		this.delimited = delimited;
		groupUpdated = true;
	}

	
  	/**
  	 * @param field
  	 */
  	public void addField(Field field) {
  		if (fields == null) {
  			fields = new ArrayList();
  		}
		if(field != null) {
	  		fields.add(field);
		}
  		groupUpdated = true;
 	}

  	/**
  	 * @param pos
  	 * @param field
  	 */
  	public void addField(int pos, Field field) {
  		if (fields == null) {
  			fields = new ArrayList();
  		}
		if(field != null) {
	  		fields.add(pos, field);
		}
  		groupUpdated = true;
 	}
 	
  	public Field[] getFields() {
		if(fields == null) {
			return null;
		}
		Field[] objs = new Field[fields.size()];
        fields.toArray(objs);
		return objs;
 	}
 	
   	/**
  	 * @param index
  	 * @return
  	 */
  	public Field getField(int index) {
		if(fields == null) {
			return null;
		}
  		return (Field) fields.get(index);
 	}
 	

	public int getFieldCount() {
		if (fields == null) {
			return 0;
		}
		return fields.size();
	}
	

 	/**
 	 * @param pos
 	 */
 	public void removeField(int pos) {
 		if(fields == null) {
 			return;
 		}
 	
 		fields.remove(pos);
  		// An emptied list is reset to null, so getFields() returns null rather than an empty
  		// array. The same rule holds for headers, separators and positions.
  		if(fields.size() == 0) {
	 	    fields = null;
		}
   	}
   	
 	/**
 	 * @param field
 	 */
 	public void removeField(Field field) {
 		if(fields == null) {
 			return;
 		}
 	
 		if(field != null) {
	 		fields.remove(field);
		}
  		if(fields.size() == 0) {
	 	    fields = null;
		}
  	}
   	
	/**
	 * @param fieldObjs
	 */
	public void setFields(Field[] fieldObjs) {
		if (fieldObjs == null) {
			fields = null;
		} else {
			fields = new ArrayList();
			for (int i = 0; i < fieldObjs.length; i++) {
				fields.add(fieldObjs[i]);
			}
		}
		
		groupUpdated = true;
	}

	/**
	 * @param header
	 */
	public void addHeader(Field header) {
  		if (headerFields == null) {
  			headerFields = new ArrayList();
  		}
  		if(header != null) {
      		headerFields.add(header);
		}
   	}
		
	/**
	 * @param pos
	 * @param header
	 */
	public void addHeader(int pos, Field header) {
  		if (headerFields == null) {
  			headerFields = new ArrayList();
  		}
  		if(header != null) {
      		headerFields.add(pos, header);
		}
  	}
   	
  	public Field[] getHeaders() {
		if(headerFields == null) {
			return null;
		}
		Field[] objs = new Field[headerFields.size()];
        headerFields.toArray(objs);
		return objs;
 	}
 	
  	/**
  	 * @param index
  	 * @return
  	 */
  	public Field getHeader(int index) {
		if(headerFields == null) {
			return null;
		}
  		return (Field) headerFields.get(index);
 	}
 	

	public int getHeaderCount() {
		if (headerFields == null) {
			return 0;
		}
		return headerFields.size();
	}
	

 	/**
 	 * @param pos
 	 */
	public void removeHeader(int pos) {
 		if(headerFields == null) {
 			return;
 		}
 	
 		headerFields.remove(pos);
  		if(headerFields.size() == 0) {
	 	    headerFields = null;
		}
  	}
   	
 	/**
 	 * @param header
 	 */
  	public void removeHeader(Field header) {
 		if(headerFields == null) {
 			return;
 		}
 	
 		if(header != null) {
	 		headerFields.remove(header);
		}
  		if(headerFields.size() == 0) {
	 	    headerFields = null;
		}
  	}
  	
	/**
 	* @param headerFields
 	*/
  	public void setHeaders(Field[] headerFields) {
  		if (headerFields == null) {
  			this.headerFields = null;
  		} else {
  			this.headerFields = new ArrayList(Arrays.asList(headerFields));
  		}
  	}


	public boolean hasFooter() {
		return useFooter;
	}

	/**
	 * @param useFooter
	 */
	public void setUseFooter(boolean useFooter) {
		this.useFooter = useFooter;
	}

	/**
	 * The stored tag is kept when the footer is switched off but is hidden here. It reappears if
	 * setUseFooter(true) is called again.
	 */
	public String getFooterStartTag() {
		return useFooter ? footerStartTag : null;
	}

	/**
	 * @param footerStartTag
	 */
	public void setFooterStartTag(String footerStartTag) {
		// Setting a non-null tag switches the footer on. Setting null never switches it off.
		if (!useFooter && footerStartTag != null) {
			useFooter = true;
		}
		this.footerStartTag = footerStartTag;
	}

	public int getImportFrom() {
		return importFrom;
	}

	/**
	 * @param importFrom
	 */
	public void setImportFrom(int importFrom) {
		this.importFrom = importFrom;
		groupUpdated = true;
	}
	
	public boolean isGroupUpdated() {
		return groupUpdated;
	}
	
	/**
	 * @param value
	 */
	public void setGroupUpdated(boolean value) {
		groupUpdated = value;
	}
		
	/**
	 * @param separator
	 */
	public void addSeparator(String separator) {
  		if (separators == null) {
  			separators = new ArrayList();
  		}
  		if (separator != null) {
      		separators.add(separator);
		}
  		groupUpdated = true;
 	}
		
	/**
	 * @param pos
	 * @param separator
	 */
	public void addSeparator(int pos, String separator) {
  		if (separators == null) {
  			separators = new ArrayList();
  		}
  		if (separator != null) {
      		separators.add(pos, separator);
		}
  		groupUpdated = true;
  	}
   	
	/**
	 * @param separator
	 * @return
	 */
	public boolean containsSeparator(String separator) {
		if (separators == null || separator == null) {
			return false;
		}
		return separators.contains(separator);
	 }

 	/**
 	 * Separators and positions come back as an empty array when unset, but fields and headers come
 	 * back as null. Callers must check null for fields and headers.
 	 */
 	public String[] getSeparators() {
		if(separators == null) {
			return new String[0];
		}
		String[] objs = new String[separators.size()];
        separators.toArray(objs);
		return objs;
 	}
 	
	public boolean hasSeparators() {
		return (separators != null && separators.size() > 0);
	}
	
 	/**
 	 * @param pos
 	 */
 	public void removeSeparator(int pos) {
 		if(separators == null) {
 			return;
 		}
 	
 		separators.remove(pos);
  		if(separators.size() == 0) {
	 	    separators = null;
		}
   	}
   	
 	/**
 	 * @param separator
 	 */
 	public void removeSeparator(String separator) {
 		if(separators == null) {
 			return;
 		}
 	
 		if(separator != null) {
	 		separators.remove(separator);
		}
  		if(separators.size() == 0) {
	 	    separators = null;
		}
  	}
   	
 	/**
 	* @param separators
 	*/
  	public void setSeparators(String[] separators) {
  		if (separators == null) {
  			this.separators = null;
  		} else {
  			this.separators = new ArrayList(Arrays.asList(separators));
  		}
		groupUpdated = true;
  	}

  	
  	/* ***************************** Position Methods *******************************/
 	
	/**
	 * @param position
	 */
	public void addPosition(Integer position) {
  		if (positions == null) {
  			positions = new ArrayList();
  		}
		// Duplicate positions are ignored, and so is null. The group is still marked as updated
		// even when nothing was added.
		if (position != null && !CollectionUtils.contains(positions.toArray(), position)) {
      		positions.add(position);
		}
		groupUpdated = true;
  	}
		
	/**
	 * @param pos
	 * @param position
	 */
  	public void addPosition(int pos, Integer position) {
  		if (positions == null) {
  			positions = new ArrayList();
  		}
		if (position != null && !CollectionUtils.contains(positions.toArray(), position)) {
      		positions.add(pos, position);
		}
		groupUpdated = true;
	}
	
	/**
	 * @return the positions in ascending order
	 */
	public Integer[] getPositions() {
		if (positions == null) {
			return new Integer[0] ;
		}
		Integer[] objs = new Integer[positions.size()];
        positions.toArray(objs);
        Arrays.sort(objs);
		return objs;
  	}
   
	/**
	 * Unlike the other getters, this returns the live list and creates it when absent. Changes
	 * made through the list bypass the duplicate check and the updated flag.
	 */
	public List getPositionsList() {
		if (positions == null) {
			positions = new ArrayList();
		}
		return positions;
  	}
  
	public boolean hasPositions() {
		return (positions != null && positions.size() > 0);
	}
  
	/**
	 * @param pos
	 */
	public void removePosition(int pos) {
		if (positions == null) {
			return;
		}
	
		positions.remove(pos);
		if (positions.size() == 0) {
	    	positions = null;
		}
	}
	
	/**
	 * @param position
	 */
	public void removePosition(Integer position) {
		if (positions == null) {
			return;
		}
	
		if (position != null) {
			positions.remove(position);
		}
		if (positions.size() == 0) {
	    	positions = null;
		}
	}
	
  /**
  * @param positions
  */
	public void setPositions(Integer[] positions) {
		if (positions == null) {
			this.positions = null;
		} else {
			this.positions = new ArrayList(Arrays.asList(positions));
		}
		groupUpdated = true;
	}

  /* ************************ End of Position Methods  ********************/
  	
	public Properties getSchemaProperties() {
		// The result follows the current delimited flag, so changing the flag after construction
		// switches which set toElement copies. Every constructor initialises both sets.
		if(isDelimited()) {
			return delimitedSchemaProperties;
		}
		return fixedWidthSchemaProperties;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append("Recurring Group[import from:");
		buf.append(importFrom);
		buf.append("][separators:");
		buf.append(separators != null ? separators.toString() : "null");
		buf.append("][fields:");
		buf.append(fields);
		buf.append("][headerFields:");
		buf.append(headerFields);
		buf.append("]");
		return buf.toString();
	}

	public void fromElement(XsdElement element) {
		//TODO implement fromElement()
	}

	public XsdElement toElement() throws SchemaValidityException {
		return toElement(TextSchemaHelper.createSchema(null));
	}
	
	/**
	 * The index is ignored, and the group is always added at the end of the parent's element list.
	 */
	public XsdElement toElement(Capabilities.ElementListCapable parent, int index) throws SchemaValidityException {
		// TODO implement toElement(int)
		return toElement(parent);
	}


	/**
	 * Appends the group as an xsd:element to the parent.
	 * 
	 * @param parent
	 *            ElementListCapable which should be the parent of the xsd
	 *            encoding of the group.
	 * @return XsdElement representing the xsd encoding of the group
	 * @throws SchemaValidityException
	 */
	public XsdElement toElement(Capabilities.ElementListCapable parent) throws SchemaValidityException {
		// Both values are read once so that the File, records and footer attributes all agree on
		// the same newline.
		String newLine = TextSchemaHelper.getPreferredNewline();
		boolean usePreferred = TextSchemaHelper.usePreferredNewline(newLine);
		// Only a Schema parent gets the root-element attribute and the default physical
		// properties. Any other parent only receives the File element. Every constructor
		// initialises the property sets used by getSchemaProperties().
		if(parent instanceof Schema) {
			// the root element of the schema is the File element created below
			Schema schema = (Schema) parent;
			TextSchemaHelper.addAttribute(schema, TextSchemaConstants.QNAME_ROOT_ELEMENT, "tns:File");

			Properties props = getSchemaProperties();
			Enumeration keys = props.keys();
			Object key = null;
			while (keys.hasMoreElements()) {
				key = keys.nextElement();
				// Only QName keys become schema attributes. The String key "guessAlign" in the
				// fixed-width set is skipped here, so it never reaches the schema.
				if (key instanceof QName) {
					TextSchemaHelper.addAttribute(schema, (QName) key, (String) props.get(key));
				}
			}
		}

		XsdElement fileElement = parent.createElement("File");
		XsdModelGroup fileModel = fileElement.createComplexType(null).createModelGroup(11);		
		
		// The separator on the File element is always the unix newline;
		// the preferred newline is added as well when one is in use.
		TextSchemaHelper.addAttribute(fileModel, TextSchemaConstants.QNAME_SEPARATOR, "\\n");
		
		if(usePreferred){
			TextSchemaHelper.addAttribute(fileModel, TextSchemaConstants.QNAME_PREF_SEPARATOR, newLine);		
		}
		
		if (headerFields != null) {
			for (int i = 0; i < headerFields.size(); ++i) {
				((Field) headerFields.get(i)).toElement(fileModel);
			}
		}

		// When a footer start tag is set, the records are wrapped in a
		// "records" element so that the footer can be their sibling.
		XsdModelGroup recordsModel = null;
		// The records wrapper is created only for a non-empty start tag. useFooter alone, with a
		// null or empty tag, leaves the records directly under File, and the footer below is still
		// emitted with that tag.
		if(useFooter && footerStartTag != null && footerStartTag.length() > 0) {
			XsdElement recordsElement = fileModel.createElement("records");
			recordsModel = TextSchemaHelper.createModelGroup(recordsElement);
		}

		String name = getName();
		if(name == null) {
			name = "record";
		}
	
		XsdElement recordElement = null;
		// Without a wrapper the record element itself repeats, 0 to unbounded (-1). With a wrapper
		// the records model group repeats instead, and the record element keeps its default
		// occurrence.
		if(recordsModel == null) {
			recordElement = fileModel.createElement(name);
			recordElement.setMaxOccurs(-1);
			recordElement.setMinOccurs(0);
		
			// "\\n+" lets one or more newlines separate records when reading, and the preferred
			// value gives the single newline used when writing.
			TextSchemaHelper.addAttribute(recordElement, TextSchemaConstants.QNAME_OCCUR_SEPARATOR, "\\n+");
	        TextSchemaHelper.addAttribute(recordElement, TextSchemaConstants.QNAME_PREF_OCCUR_SEPARATOR, "\\n");
		} else {
			recordElement = recordsModel.createElement(name);
			recordsModel.setMaxOccurs(-1);
			recordsModel.setMinOccurs(0);
			
			TextSchemaHelper.addAttribute(recordsModel, TextSchemaConstants.QNAME_OCCUR_SEPARATOR, "\\n+");
			// The preferred newline only replaces the occurrence separator in the wrapped case.
			// The unwrapped branch above always writes "\\n".
			String prefString = "\\n";
			if(usePreferred) {
				prefString = newLine;
			}
	        TextSchemaHelper.addAttribute(recordsModel, TextSchemaConstants.QNAME_PREF_OCCUR_SEPARATOR, prefString);
	        
		}
		XsdModelGroup recordModel = recordElement.createComplexType(null).createModelGroup(11);
		

		// Separators only apply when the group is delimited. A fixed-width group ignores the list,
		// even if it is set.
		if (delimited && separators != null && separators.size() > 0) {
			String sepString = new String();
			// Several separators are joined as an alternation, and the first one becomes the
			// preferred separator. For example, [",", ";"] gives separator "(,|;)" and preferred
			// separator ",". Separator strings are joined as given, so regex metacharacters in
			// them are not escaped.
			if (separators.size() == 1) {
				sepString = (String) separators.get(0);
			} else {
				sepString += "(";
				for (int i = 0; i < separators.size(); ++i) {
					if (i == 0) {
						TextSchemaHelper.addAttribute(recordModel, TextSchemaConstants.QNAME_PREF_SEPARATOR, (String) separators.get(i));
					} else {
						sepString += "|";
					}
					sepString += separators.get(i);
				}
				sepString += ")";
			}
			TextSchemaHelper.addAttribute(recordModel, TextSchemaConstants.QNAME_SEPARATOR, sepString);
		}

		if (fields != null) {
			for (int i = 0; i < fields.size(); ++i) {
				((Field) fields.get(i)).toElement(recordModel);
			}
		}

		// This tests useFooter alone, while the wrapper test above also needs a non-empty tag. So
		// setUseFooter(true) with no tag still creates a footer whose start tag may be null.
		if (useFooter) {
			XsdElement footerElement = null;
			// The footer is created as a sibling of the records.
			if(recordsModel != null) {
				footerElement =  recordsModel.createElement("footer");				
			} else {
				footerElement = fileModel.createElement("footer");
			}
			
			TextSchemaHelper.setAttribute(footerElement, TextSchemaConstants.QNAME_START_TAG, footerStartTag);
			
			// The footer tag is stored with literal "\\n" escapes, and the preferred copy swaps
			// each one for the preferred newline.
			if(usePreferred && footerStartTag != null) {
				StringBuffer buf = new StringBuffer(footerStartTag);
				StringUtils.replaceText(buf, "\\n", newLine);
				TextSchemaHelper.addAttribute(footerElement,
						TextSchemaConstants.QNAME_PREF_START_TAG, buf.toString());
			}
			
			footerElement.setType(TextSchemaEditorConstants.DEFAULT_TYPE);
			footerElement.setMinOccurs(0);
		}
		
		if (logger.isDebugEnabled()) {
			logger.debug(toString());
		}

		return fileElement;
	}

	
	/**
	 * @return
	 * @throws SchemaValidityException
	 */
	public Schema toSchema() throws SchemaValidityException {
		// The schema is printed, then parsed again and printed, when debugging. Failures in that
		// round trip are only logged, so the schema is still returned.
		Schema schema = TextSchemaHelper.createSchema(null);
		toElement(schema);
		if (logger.isDebugEnabled()) {
			try {
				String string = TextSchemaHelper.toString(schema);
				logger.debug(string);
				logger.debug(TextSchemaHelper.toString(TextSchemaHelper.toSchema(string)));
			} catch (Exception ex) {
				logger.error("Unable to get schema string : " + ex.getMessage());
			}
		}
		return schema;
	}

	/**
	 * This is called from the no-argument constructor and from the named constructor that the
	 * others delegate to, so both property sets are always initialised.
	 */
	private void initProperties() {
		delimitedSchemaProperties = new Properties();
		delimitedSchemaProperties.put(TextSchemaConstants.QNAME_ALIGN, Align.CENTER.toString());
		delimitedSchemaProperties.put(TextSchemaConstants.QNAME_EOFSTRIP, "\n"); 
		delimitedSchemaProperties.put(TextSchemaConstants.QNAME_PADDING, " +"); 
		delimitedSchemaProperties.put(TextSchemaConstants.QNAME_QUOTED, Quoted.OPTIONAL.toString());
		delimitedSchemaProperties.put(TextSchemaConstants.QNAME_NUMBERFORMAT, "#,###.#"); 
		
		fixedWidthSchemaProperties = new Properties();
		fixedWidthSchemaProperties.put(TextSchemaConstants.QNAME_ALIGN, Align.CENTER.toString());
		fixedWidthSchemaProperties.put(TextSchemaConstants.QNAME_EOFSTRIP, "\n");
		fixedWidthSchemaProperties.put(TextSchemaConstants.QNAME_PADDING, " +");
		fixedWidthSchemaProperties.put(TextSchemaConstants.QNAME_PREF_PADDING, " ");
		fixedWidthSchemaProperties.put("guessAlign", new Boolean(true));
	}

}
