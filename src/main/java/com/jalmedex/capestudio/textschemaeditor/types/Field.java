/*
 * Holds one field of a text schema as a set of editable properties and converts it both ways with
 * an XSD element that carries those properties as extra attributes. fromElement reads an element's
 * text-schema attributes, occurrence bounds, name, ref and type into this object; for a complex
 * type it builds a child Field for each element of the model group. toElement writes the same
 * state back under a parent that can hold elements, and recurses into the child fields. equals and
 * hashCode cover the same set of properties, including the child list, so two fields match only
 * when every property and every child matches.
 */
package com.jalmedex.capestudio.textschemaeditor.types;

import com.jalmedex.capestudio.textschemaeditor.utils.TextSchemaHelper;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;
import com.jalmedex.serialization.textschema.attributes.Align;
import com.jalmedex.serialization.textschema.attributes.Quoted;
import com.jalmedex.serialization.textschema.schema.TextSchemaConstants;
import com.jalmedex.xml.schema.SchemaValidityException;
import com.jalmedex.xml.schema.som.Capabilities;
import com.jalmedex.xml.schema.som.Schema;
import com.jalmedex.xml.schema.som.XsdComplexType;
import com.jalmedex.xml.schema.som.XsdElement;
import com.jalmedex.xml.schema.som.XsdSchemaType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.namespace.QName;

public class Field implements SchemaElement {
  private final static Logger logger = LogControl.getLogger(Field.class);
  /**
   * Read once when the class loads, so a later change to the logger's level does not turn the
   * equality debug messages in equals on or off.
   */
  private final static boolean DEBUG = logger.isDebugEnabled();
  /**
   * Starting value for both occurrence bounds. toElement omits minOccurs and maxOccurs when they
   * equal this value.
   */
  private final static int DEFAULT_OCCURRENCE = 1;
  private boolean isGlobal;
  private String name;
  private String defaulted;
  private QName type;
  private QName ref;
  private int minOccurs = DEFAULT_OCCURRENCE;
  private int maxOccurs = DEFAULT_OCCURRENCE;
  private String format;
  private Quoted quoted;
  /**
   * -1 means no fixed length is set. toElement writes the attribute only for values of 0 or more,
   * and only when no format is set.
   */
  private int fixedLength = -1;
  private String startTag;
  private String preferredStartTag;
  private String endTag;
  private String preferredEndTag;
  private Align align;
  /**
   * Padding is kept as raw characters. getPadding turns them into a string that ends with the
   * repeat marker.
   */
  private char[] padding;
  private String preferredPadding;
  private String parentSeparator;
  private String occurrenceSeparator;
  private String preferredOccurrenceSeparator;
  private String dateFormat;
  private String dateLanguage;
  private String numberFormat;
  private String decimalSeparator;
  private String groupingSeparator;
  /**
   * Child Field objects, filled by fromElement when the element has a complex type. toElement
   * turns each one into an element of a model group.
   */
  private List fields = new ArrayList();

  public Field() {
  }

  public Field(boolean isGlobal) {
    this();
    this.isGlobal = isGlobal;
  }

  public Field(String name) {
    this();
    this.name = name;
  }

  public Field(String name, boolean isGlobal) {
    this(name);
    this.isGlobal = isGlobal;
  }

  /**
   * Returns the string form of the parsed Align value, or null when no alignment has been set.
   */
  public String getAlign() {
    if (align == null) {
      return null;
    }

    return align.toString();
  }

  /**
   * Parses the text through Align.fromString, so the value returned by getAlign comes from that
   * enum's toString and may differ from the input.
   */
  public void setAlign(String align) {
    this.align = Align.fromString(align);
  }

  public String getEndTag() {
    return endTag;
  }

  public void setEndTag(String endTag) {
    this.endTag = endTag;
  }

  public int getMaxOccurs() {
    return maxOccurs;
  }

  public void setMaxOccurs(int maxOccurs) {
    this.maxOccurs = maxOccurs;
  }

  public int getMinOccurs() {
    return minOccurs;
  }

  public void setMinOccurs(int minOccurs) {
    this.minOccurs = minOccurs;
  }

  public String getStartTag() {
    return startTag;
  }

  public void setStartTag(String startTag) {
    this.startTag = startTag;
  }

  public String getPreferredStartTag() {
    return preferredStartTag;
  }

  public void setPreferredStartTag(String preferredStartTag) {
    this.preferredStartTag = preferredStartTag;
  }

  public String getPreferredEndTag() {
    return preferredEndTag;
  }

  public void setPreferredEndTag(String preferredEndTag) {
    this.preferredEndTag = preferredEndTag;
  }

  public String getPreferredOccurrenceSeparator() {
    return preferredOccurrenceSeparator;
  }

  public void setPreferredOccurrenceSeparator(
      String preferredOccurrenceSeparator) {
    this.preferredOccurrenceSeparator = preferredOccurrenceSeparator;
  }

  public String getDateFormat() {
    return dateFormat;
  }

  public void setDateFormat(String dateFormat) {
    this.dateFormat = dateFormat;
  }

  public String getDateLanguage() {
    return dateLanguage;
  }

  public void setDateLanguage(String dateLanguage) {
    this.dateLanguage = dateLanguage;
  }

  public String getNumberFormat() {
    return numberFormat;
  }

  public void setNumberFormat(String numberFormat) {
    this.numberFormat = numberFormat;
  }

  public int getFixedLength() {
    return fixedLength;
  }

  public void setFixedLength(int fixedLength) {
    this.fixedLength = fixedLength;
  }

  public String getFormat() {
    return format;
  }

  public void setFormat(String format) {
    this.format = format;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getDefault() {
    return defaulted;
  }

  public void setDefault(String defaulted) {
    this.defaulted = defaulted;
  }

  /**
   * Returns the stored array itself, so changes made to it through the caller also change this
   * field.
   */
  public char[] getPaddingChars() {
    return padding;
  }

  /**
   * Builds the padding text by adding one character at a time and makes sure it ends with "+". For
   * example, {'0'} gives "0+" and {'*','+'} gives "*+". Null or empty padding gives null rather
   * than an empty string.
   */
  public String getPadding() {
    if (padding == null || padding.length == 0)
      return null;

    String paddingStr = new String();

    for (int i = 0; i < padding.length; i++) {
      paddingStr += padding[i];
    }

    //Ensure the padding string ends with the "+" repeat marker
    if (paddingStr.endsWith("+"))
      return paddingStr;

    // The marker is added only when it is missing, so a value that already ends with "+" is not
    // doubled.
    return paddingStr + "+";
  }

  public void setPaddingChars(char[] padding) {
    this.padding = padding;
  }

  public String getPreferredPadding() {
    return preferredPadding;
  }

  public void setPreferredPadding(String preferredPadding) {
    this.preferredPadding = preferredPadding;
  }

  public String getDecimalSeparator() {
    return decimalSeparator;
  }

  public void setDecimalSeparator(String decimalSeparator) {
    this.decimalSeparator = decimalSeparator;
  }

  public String getGroupingSeparator() {
    return groupingSeparator;
  }

  public void setGroupingSeparator(String groupingSeparator) {
    this.groupingSeparator = groupingSeparator;
  }

  public String getOccurrenceSeparator() {
    return occurrenceSeparator;
  }

  public void setOccurrenceSeparator(String occurrenceSeparator) {
    this.occurrenceSeparator = occurrenceSeparator;
  }

  public String getParentSeparator() {
    return parentSeparator;
  }

  public void setParentSeparator(String parentSeparator) {
    this.parentSeparator = parentSeparator;
  }

  /**
   * Same pattern as getAlign: the string form of the parsed Quoted value, or null when unset.
   */
  public String getQuoted() {
    if (quoted == null) {
      return null;
    }

    return quoted.toString();
  }

  public void setQuoted(String quoted) {
    this.quoted = Quoted.fromString(quoted);
  }

  public QName getRef() {
    return ref;
  }

  public void setRef(QName ref) {
    this.ref = ref;
  }

  public QName getType() {
    return type;
  }

  public void setType(QName type) {
    this.type = type;
  }

  public boolean isGlobal() {
    return isGlobal;
  }

  public void setGlobal(boolean isGlobal) {
    this.isGlobal = isGlobal;
  }

  /**
   * Copies the element's state into this field. Each text-schema attribute is read in its own try
   * block, so one bad value is logged and skipped while the rest are still read. For example, a
   * fixed length of "abc" logs an error and leaves fixedLength at its earlier value. Attributes
   * that are absent (null) leave the current value in place. A null element returns at once and
   * changes nothing.
   */
  public void fromElement(XsdElement element) {
    if (element == null) {
      return;
    }

    String value = null;

    try {
      value = TextSchemaHelper.getAttribute(element,
          TextSchemaConstants.QNAME_ALIGN);

      if (value != null) {
        setAlign(value);
      }
    } catch (Exception ex) {
      logger.error("Invalid field align : " + ex.getMessage());
    }

    try {
      value = TextSchemaHelper.getAttribute(element,
          TextSchemaConstants.QNAME_DATEFORMAT);

      if (value != null) {
        setDateFormat(value);
      }
    } catch (Exception ex) {
      logger.error("Invalid field date format : " + ex.getMessage());
    }

    try {
      value = TextSchemaHelper.getAttribute(element,
          TextSchemaConstants.QNAME_DATE_LANGUAGE);

      if (value != null) {
        setDateLanguage(value);
      }
    } catch (Exception ex) {
      logger.error("Invalid field date language : " + ex.getMessage());
    }

    try {
      value = TextSchemaHelper.getAttribute(element,
          TextSchemaConstants.QNAME_DECIMAL_SEPARATOR);

      if (value != null) {
        setDecimalSeparator(value);
      }
    } catch (Exception ex) {
      logger.error("Invalid field decimal separator : " + ex.getMessage());
    }

    // Copied even when the element has no default, so a null default clears any earlier value.
    try {
      setDefault(element.getDefault());
    } catch (Exception ex) {
      logger.error("Invalid default for field : " + ex.getMessage());
    }

    try {
      value = TextSchemaHelper.getAttribute(element,
          TextSchemaConstants.QNAME_END_TAG);

      if (value != null) {
        setEndTag(value);
      }
    } catch (Exception ex) {
      logger.error("Invalid field end tag : " + ex.getMessage());
    }

    try {
      value = TextSchemaHelper.getAttribute(element,
          TextSchemaConstants.QNAME_PREF_END_TAG);

      if (value != null) {
        setPreferredEndTag(value);
      }
    } catch (Exception ex) {
      logger.error("Invalid field preferred end tag : " + ex.getMessage());
    }

    try {
      value = TextSchemaHelper.getAttribute(element,
          TextSchemaConstants.QNAME_FIXED_LENGTH);

      if (value != null) {
        // The attribute text is parsed as a decimal integer, for example "12" becomes 12. Text
        // that is not a number throws, and the catch below logs it.
        setFixedLength(new Integer(value).intValue());
      }
    } catch (Exception ex) {
      logger.error("Invalid field fixed length : " + ex.getMessage());
    }

    try {
      value = TextSchemaHelper.getAttribute(element,
          TextSchemaConstants.QNAME_FORMAT);

      if (value != null) {
        setFormat(value);
      }
    } catch (Exception ex) {
      logger.error("Invalid field format : " + ex.getMessage());
    }

    try {
      value = TextSchemaHelper.getAttribute(element,
          TextSchemaConstants.QNAME_GROUPING_SEPARATOR);

      if (value != null) {
        setGroupingSeparator(value);
      }
    } catch (Exception ex) {
      logger.error("Invalid field grouping separator : " + ex.getMessage());
    }

    // The occurrence bounds and the ref below are copied without checks, so they always replace
    // the current values.
    setMaxOccurs(element.getMaxOccurs());
    setMinOccurs(element.getMinOccurs());

    // Only the local part is kept and the namespace is dropped. Without a name, the current name
    // stays.
    if (element.getName() != null)
      setName(element.getName().getLocalPart());

    try {
      value = TextSchemaHelper.getAttribute(element,
          TextSchemaConstants.QNAME_NUMBERFORMAT);

      if (value != null) {
        setNumberFormat(value);
      }
    } catch (Exception ex) {
      logger.error("Invalid field number format : " + ex.getMessage());
    }

    try {
      value = TextSchemaHelper.getAttribute(element,
          TextSchemaConstants.QNAME_OCCUR_SEPARATOR);

      if (value != null) {
        setOccurrenceSeparator(value);
      }
    } catch (Exception ex) {
      logger.error("Invalid field occurrence separator : " + ex.getMessage());
    }

    try {
      value = TextSchemaHelper.getAttribute(element,
          TextSchemaConstants.QNAME_PREF_OCCUR_SEPARATOR);

      if (value != null) {
        setPreferredOccurrenceSeparator(value);
      }
    } catch (Exception ex) {
      logger.error("Invalid field preferred occurrence separator : " + ex.getMessage());
    }

    try {
      value = TextSchemaHelper.getAttribute(element,
          TextSchemaConstants.QNAME_PADDING);

      if (value != null) {
        setPaddingChars(value.toCharArray());
      }
    } catch (Exception ex) {
      logger.error("Invalid field padding : " + ex.getMessage());
    }

    try {
      value = TextSchemaHelper.getAttribute(element,
          TextSchemaConstants.QNAME_PREF_PADDING);

      if (value != null) {
        setPreferredPadding(value);
      }
    } catch (Exception ex) {
      logger.error("Invalid field preferred padding : " + ex.getMessage());
    }

    try {
      value = TextSchemaHelper.getAttribute(element,
          TextSchemaConstants.QNAME_QUOTED);

      if (value != null) {
        setQuoted(value);
      }
    } catch (Exception ex) {
      logger.error("Invalid field quoted : " + ex.getMessage());
    }

    setRef(element.getRef());

    try {
      value = TextSchemaHelper.getAttribute(element,
          TextSchemaConstants.QNAME_START_TAG);

      if (value != null) {
        setStartTag(value);
      }
    } catch (Exception ex) {
      logger.error("Invalid field start tag : " + ex.getMessage());
    }

    try {
      value = TextSchemaHelper.getAttribute(element,
          TextSchemaConstants.QNAME_PREF_START_TAG);

      if (value != null) {
        setPreferredStartTag(value);
      }
    } catch (Exception ex) {
      logger.error("Invalid field preferred start tag : " + ex.getMessage());
    }

    // A simple type keeps only its QName. A complex type becomes child fields instead, and its own
    // type name is not stored. Any failure in this block, including one while reading a child, is
    // logged as an invalid type.
    try {
      XsdSchemaType type = element.getType();

      if (type instanceof com.jalmedex.xml.schema.som.XsdSimpleType) {
        setType(type.getName());
      } else if (type instanceof com.jalmedex.xml.schema.som.XsdComplexType) {
        XsdComplexType complexType = (XsdComplexType) type;
        com.jalmedex.xml.schema.som.XsdModelGroup modelGroup = complexType.getModelGroup();
        List groupFields = modelGroup.getElementList();
        Field tempField = null;

        // Each child is read by the same method, recursively, so nested complex types turn into
        // nested Field trees. Children are appended to the existing list, in the model group's
        // order.
        for (int i = 0; i < groupFields.size(); i++) {
          tempField = new Field();
          tempField.fromElement((XsdElement) groupFields.get(i));
          fields.add(tempField);
        }
      } else {
        setType(null);
        logger.error("Unexpected Schema Type : " + type.getClass().getName());
      }
    } catch (Exception ex) {
      logger.error("Invalid type for field : " + ex.getMessage());
    }
  }

  /**
   * Builds the element inside a fresh schema made by createSchema(null) and returns only the
   * element.
   */
  public com.jalmedex.xml.schema.som.XsdElement toElement()
      throws SchemaValidityException {
    return toElement(TextSchemaHelper.createSchema(null));
  }

  /**
   * Delegates with index -1, which toElement reads as "no position given".
   */
  public com.jalmedex.xml.schema.som.XsdElement toElement(
      Capabilities.ElementListCapable parent) throws SchemaValidityException {
    return toElement(parent, -1);
  }

  /**
   * Writes this field as a new element under the parent and returns it, or returns null when there
   * is no parent. Attributes are added only for properties that are set, so unset values produce
   * no attribute.
   */
  public com.jalmedex.xml.schema.som.XsdElement toElement(
      Capabilities.ElementListCapable parent, int index) throws SchemaValidityException {
    if (parent == null) {
      return null;
    }

    XsdElement fieldElement = null;

    // With -1 the element is created through the name-only form. Any other index is passed on to
    // the parent's indexed form.
    if (index == -1)
      fieldElement = parent.createElement(name);
    else
      fieldElement = parent.createElement(name, index);

    // Only one kind of content is written, in this order of priority: the type QName, then the
    // ref, then the child fields. For example, a field with both a type and children writes only
    // the type.
    if (type != null) {
      fieldElement.setType(type);
    } else if (ref != null) {
      fieldElement.setRef(ref);
    } else if (fields != null && fields.size() > 0) {
      com.jalmedex.xml.schema.som.XsdModelGroup modelGroup = TextSchemaHelper.createModelGroup(fieldElement);

      // Each child is written into the model group created under this element, so the output nests
      // in the same way as the fields list.
      for (int i = 0; i < fields.size(); i++) {
        ((Field) fields.get(i)).toElement(modelGroup);
      }
    }

    if (defaulted != null) {
      fieldElement.setDefault(defaulted);
    }

    // Bounds are written only when they differ from 1 and the created element is not global. For
    // example, minOccurs 0 on a local element becomes minOccurs="0", while a global element never
    // gets occurrence bounds from here.
    if (minOccurs != DEFAULT_OCCURRENCE && !fieldElement.isGlobal()) {
      fieldElement.setMinOccurs(minOccurs);
    }

    if (maxOccurs != DEFAULT_OCCURRENCE && !fieldElement.isGlobal()) {
      fieldElement.setMaxOccurs(maxOccurs);
    }

    // Format takes priority over fixed length: when both are set, only the format attribute is
    // written.
    if (format != null) {
      TextSchemaHelper.addAttribute(fieldElement,
          TextSchemaConstants.QNAME_FORMAT, format);
    } else if (fixedLength >= 0) {
      TextSchemaHelper.addAttribute(fieldElement,
          TextSchemaConstants.QNAME_FIXED_LENGTH, ("" + fixedLength));
    }

    if (quoted != null) {
      TextSchemaHelper.addAttribute(fieldElement,
          TextSchemaConstants.QNAME_QUOTED, quoted.toString());
    }

    if (startTag != null) {
      TextSchemaHelper.addAttribute(fieldElement,
          TextSchemaConstants.QNAME_START_TAG, startTag);
    }

    if (preferredStartTag != null) {
      TextSchemaHelper.addAttribute(fieldElement,
          TextSchemaConstants.QNAME_PREF_START_TAG, preferredStartTag);
    }

    if (endTag != null) {
      TextSchemaHelper.addAttribute(fieldElement,
          TextSchemaConstants.QNAME_END_TAG, endTag);
    }

    if (preferredEndTag != null) {
      TextSchemaHelper.addAttribute(fieldElement,
          TextSchemaConstants.QNAME_PREF_END_TAG, preferredEndTag);
    }

    // Written through getPadding, so the attribute always ends with the repeat marker even when
    // the stored characters do not.
    if (padding != null && padding.length > 0) {
      TextSchemaHelper.addAttribute(fieldElement,
          TextSchemaConstants.QNAME_PADDING, getPadding());
    }

    if (preferredPadding != null) {
      TextSchemaHelper.addAttribute(fieldElement,
          TextSchemaConstants.QNAME_PREF_PADDING, preferredPadding);
    }

    if (align != null) {
      TextSchemaHelper.addAttribute(fieldElement,
          TextSchemaConstants.QNAME_ALIGN, align.toString());
    }

    if (occurrenceSeparator != null) {
      TextSchemaHelper.addAttribute(fieldElement,
          TextSchemaConstants.QNAME_OCCUR_SEPARATOR, occurrenceSeparator);
    }

    if (preferredOccurrenceSeparator != null) {
      TextSchemaHelper.addAttribute(fieldElement,
          TextSchemaConstants.QNAME_PREF_OCCUR_SEPARATOR,
          preferredOccurrenceSeparator);
    }

    if (dateFormat != null) {
      TextSchemaHelper.addAttribute(fieldElement,
          TextSchemaConstants.QNAME_DATEFORMAT, dateFormat);
    }

    if (dateLanguage != null) {
      TextSchemaHelper.addAttribute(fieldElement,
          TextSchemaConstants.QNAME_DATE_LANGUAGE, dateLanguage);
    }

    if (numberFormat != null) {
      TextSchemaHelper.addAttribute(fieldElement,
          TextSchemaConstants.QNAME_NUMBERFORMAT, numberFormat);
    }

    if (groupingSeparator != null) {
      TextSchemaHelper.addAttribute(fieldElement,
          TextSchemaConstants.QNAME_GROUPING_SEPARATOR, groupingSeparator);
    }

    if (decimalSeparator != null) {
      TextSchemaHelper.addAttribute(fieldElement,
          TextSchemaConstants.QNAME_DECIMAL_SEPARATOR, decimalSeparator);
    }

    return fieldElement;
  }

  /**
   * Creates a new schema, adds this field to it as an element, and returns the schema, not the
   * element.
   */
  public com.jalmedex.xml.schema.som.Schema toSchema()
      throws SchemaValidityException {
    Schema schema = TextSchemaHelper.createSchema(null);
    toElement(schema);

    return schema;
  }

  /**
   * Lists every property, including parentSeparator, which fromElement and toElement do not touch.
   * Child fields are printed through the list's own toString, which calls each child's toString.
   */
  public String toString() {
    StringBuffer buf = new StringBuffer();

    buf.append("Field : " + "Name [" + name + "] ");
    buf.append("Default [" + defaulted + "] ");
    buf.append("Fixed Length [" + fixedLength + "] ");
    buf.append("Format [" + format + "] ");
    buf.append("Start Tag [" + startTag + "] ");
    buf.append("Preferred Start Tag [" + preferredStartTag + "] ");
    buf.append("End Tag [" + endTag + "] ");
    buf.append("Preferred End Tag [" + preferredEndTag + "] ");
    buf.append("Parent Separator [" + parentSeparator + "] ");
    buf.append("Quoted [" + quoted + "] ");
    buf.append("Type [" + type + "] ");
    buf.append("Ref [" + ref + "] ");
    buf.append("IsGlobal [" + isGlobal + "] ");
    buf.append("MinOccurs [" + minOccurs + "] ");
    buf.append("MaxOccurs [" + maxOccurs + "] ");
    buf.append("Align [" + align + "] ");
    // Uses getPadding, so the text shows the repeat marker even when the stored characters lack
    // it.
    buf.append("Padding [" + getPadding() + "] ");
    buf.append("Preferred Padding [" + preferredPadding + "] ");
    buf.append("Occurrence Separator [" + occurrenceSeparator + "] ");
    buf.append("Preferred Occurrence Separator ["
        + preferredOccurrenceSeparator + "] ");
    buf.append("Date Format [" + dateFormat + "] ");
    buf.append("Date Language [" + dateLanguage + "] ");
    buf.append("Number Format [" + numberFormat + "] ");
    buf.append("Decimal Separator [" + decimalSeparator + "] ");
    buf.append("Grouping Separator [" + groupingSeparator + "] ");
    buf.append("Child Fields [" + fields + "]");

    return buf.toString();
  }

  /**
   * Compares the properties one at a time with null-safe checks and stops at the first difference,
   * which is logged when debug is enabled. Strings and QNames use their equals methods, while
   * primitives use ==.
   */
  public boolean equals(Object o) {
    // The instanceof test already returns false for null, so the explicit null check only makes
    // the intent visible.
    if (o == null || !(o instanceof Field)) {
      return false;
    }

    Field temp = (Field) o;

    if ((name == null && temp.name != null)
        || (name != null && !name.equals(temp.name))) {
      if (DEBUG) {
        logger.debug("Name not equal");
      }

      return false;
    }

    if ((defaulted == null && temp.defaulted != null)
        || (defaulted != null && !defaulted.equals(temp.defaulted))) {
      if (DEBUG) {
        logger.debug("Default not equal");
      }

      return false;
    }

    if (fixedLength != temp.fixedLength) {
      if (DEBUG) {
        logger.debug("Fixed Length not equal");
      }

      return false;
    }

    if ((format == null && temp.format != null)
        || (format != null && !format.equals(temp.format))) {
      if (DEBUG) {
        logger.debug("Format not equal");
      }

      return false;
    }

    if ((startTag == null && temp.startTag != null)
        || (startTag != null && !startTag.equals(temp.startTag))) {
      if (DEBUG) {
        logger.debug("Start Tag not equal");
      }

      return false;
    }

    if ((preferredStartTag == null && temp.preferredStartTag != null)
        || (preferredStartTag != null && !preferredStartTag.equals(temp.preferredStartTag))) {
      if (DEBUG) {
        logger.debug("Preferred Start Tag not equal");
      }

      return false;
    }

    if ((endTag == null && temp.endTag != null)
        || (endTag != null && !endTag.equals(temp.endTag))) {
      if (DEBUG) {
        logger.debug("End Tag not equal");
      }

      return false;
    }

    if ((preferredEndTag == null && temp.preferredEndTag != null)
        || (preferredEndTag != null && !preferredEndTag.equals(temp.preferredEndTag))) {
      if (DEBUG) {
        logger.debug("Preferred End Tag not equal");
      }

      return false;
    }

    if ((parentSeparator == null && temp.parentSeparator != null)
        || (parentSeparator != null && !parentSeparator.equals(temp.parentSeparator))) {
      if (DEBUG) {
        logger.debug("Parent Separator not equal");
      }

      return false;
    }

    if ((quoted == null && temp.quoted != null)
        || (quoted != null && !quoted.equals(temp.quoted))) {
      if (DEBUG) {
        logger.debug("Quoted not equal");
      }

      return false;
    }

    if ((type == null && temp.type != null)
        || (type != null && !type.equals(temp.type))) {
      if (DEBUG) {
        logger.debug("Type not equal");
      }

      return false;
    }

    if ((ref == null && temp.ref != null)
        || (ref != null && !ref.equals(temp.ref))) {
      if (DEBUG) {
        logger.debug("Ref not equal");
      }

      return false;
    }

    if (isGlobal != temp.isGlobal) {
      if (DEBUG) {
        logger.debug("Is Global not equal");
      }

      return false;
    }

    if (minOccurs != temp.minOccurs) {
      if (DEBUG) {
        logger.debug("Min Occurs not equal");
      }

      return false;
    }

    if (maxOccurs != temp.maxOccurs) {
      if (DEBUG) {
        logger.debug("Max Occurs not equal");
      }

      return false;
    }

    // Padding is compared by its raw characters, not through getPadding. So {'0'} and {'0','+'}
    // are not equal, even though both give "0+".
    if ((padding == null && temp.padding != null)
        || (padding != null && temp.padding == null)) {
      if (DEBUG) {
        logger.debug("Padding not equal");
      }

      return false;
    }

    // At this point both arrays are non-null, because the check above returned when only one of
    // them was null. Both length and content must match.
    if (padding != null) {
      if (padding.length != temp.padding.length) {
        if (DEBUG) {
          logger.debug("Padding not equal");
        }

        return false;
      }

      for (int i = 0; i < padding.length; i++) {
        if (padding[i] != temp.padding[i]) {
          if (DEBUG) {
            logger.debug("Padding not equal");
          }

          return false;
        }
      }
    }

    if ((preferredPadding == null && temp.preferredPadding != null)
        || (preferredPadding != null && !preferredPadding.equals(temp.preferredPadding))) {
      if (DEBUG) {
        logger.debug("PreferredPadding not equal");
      }

      return false;
    }

    if ((align == null && temp.align != null)
        || (align != null && !align.equals(temp.align))) {
      if (DEBUG) {
        logger.debug("Align not equal");
      }

      return false;
    }

    if ((occurrenceSeparator == null && temp.occurrenceSeparator != null)
        || (occurrenceSeparator != null && !occurrenceSeparator.equals(temp.occurrenceSeparator))) {
      if (DEBUG) {
        logger.debug("Occurrence Separator not equal");
      }

      return false;
    }

    if ((preferredOccurrenceSeparator == null && temp.preferredOccurrenceSeparator != null)
        || (preferredOccurrenceSeparator != null && !preferredOccurrenceSeparator.equals(temp.preferredOccurrenceSeparator))) {
      if (DEBUG) {
        logger.debug("Preferred Occurrence Separator not equal");
      }

      return false;
    }

    if ((dateFormat == null && temp.dateFormat != null)
        || (dateFormat != null && !dateFormat.equals(temp.dateFormat))) {
      if (DEBUG) {
        logger.debug("Date Format not equal");
      }

      return false;
    }

    if ((dateLanguage == null && temp.dateLanguage != null)
        || (dateLanguage != null && !dateLanguage.equals(temp.dateLanguage))) {
      if (DEBUG) {
        logger.debug("Date Language not equal");
      }

      return false;
    }

    if ((numberFormat == null && temp.numberFormat != null)
        || (numberFormat != null && !numberFormat.equals(temp.numberFormat))) {
      if (DEBUG) {
        logger.debug("Number Format not equal");
      }

      return false;
    }

    if ((decimalSeparator == null && temp.decimalSeparator != null)
        || (decimalSeparator != null && !decimalSeparator.equals(temp.decimalSeparator))) {
      if (DEBUG) {
        logger.debug("Decimal Separator not equal");
      }

      return false;
    }

    if ((groupingSeparator == null && temp.groupingSeparator != null)
        || (groupingSeparator != null && !groupingSeparator.equals(temp.groupingSeparator))) {
      if (DEBUG) {
        logger.debug("Grouping Separator not equal");
      }

      return false;
    }

    // List.equals compares the children in order, using Field.equals on each, so the whole child
    // tree takes part in the comparison.
    if ((fields == null && temp.fields != null)
        || (fields != null && !fields.equals(temp.fields))) {
      if (DEBUG) {
        logger.debug("Fields not equal");
      }

      return false;
    }

    return true;
  }

  /**
   * Combines with XOR the hash of every property that equals compares, using 0 for null values and
   * Arrays.hashCode for the padding characters. Equal fields therefore always get the same hash.
   * Two identical non-null values in different properties cancel each other out in the XOR.
   */
  public int hashCode() {
    return ((name != null) ? name.hashCode() : 0)
        ^ ((defaulted != null) ? defaulted.hashCode() : 0)
        ^ ((type != null) ? type.hashCode() : 0)
        ^ ((ref != null) ? ref.hashCode() : 0) ^ (isGlobal ? 1 : 0) ^ minOccurs
        ^ maxOccurs ^ ((format != null) ? format.hashCode() : 0)
        ^ ((quoted != null) ? quoted.hashCode() : 0) ^ fixedLength
        ^ ((startTag != null) ? startTag.hashCode() : 0)
        ^ ((preferredStartTag != null) ? preferredStartTag.hashCode() : 0)
        ^ ((endTag != null) ? endTag.hashCode() : 0)
        ^ ((preferredEndTag != null) ? preferredEndTag.hashCode() : 0)
        ^ ((align != null) ? align.hashCode() : 0)
        ^ ((padding != null) ? Arrays.hashCode(padding) : 0)
        ^ ((preferredPadding != null) ? preferredPadding.hashCode() : 0)
        ^ ((parentSeparator != null) ? parentSeparator.hashCode() : 0)
        ^ ((occurrenceSeparator != null) ? occurrenceSeparator.hashCode() : 0)
        ^ ((preferredOccurrenceSeparator != null) ? preferredOccurrenceSeparator.hashCode()
            : 0)
        ^ ((dateFormat != null) ? dateFormat.hashCode() : 0)
        ^ ((dateLanguage != null) ? dateLanguage.hashCode() : 0)
        ^ ((numberFormat != null) ? numberFormat.hashCode() : 0)
        ^ ((decimalSeparator != null) ? decimalSeparator.hashCode() : 0)
        ^ ((groupingSeparator != null) ? groupingSeparator.hashCode() : 0)
        ^ ((fields != null) ? fields.hashCode() : 0);
  }
}
