/*
 * Collects the names used when reading or writing XML Schema documents: attribute names,
 * occurrence values, element local names and built-in datatype local names, each as a plain
 * string. Several element names and every datatype name are also paired with the XML Schema
 * namespace in XMLQName constants, built once at class load. A static block fills DISPLAY_TYPES,
 * which maps each XMLSchemaType singleton to its datatype local name. XMLSchemaUtils reads that
 * map in both directions, and XMLSchemaType.toString and getTypeName go through it, so the map
 * decides the printed name of every XMLSchemaType.
 */
package com.jalmedex.capestudio.common.xml.util;

import java.util.HashMap;

/**
 * <p>Title: XMLSchemaConstants</p>
 * <p>Description: XMLSchema elements, attributes, etc. utlity</p>
 */
public class XMLSchemaConstants {
  /**
   * Namespace URI of the W3C XML Schema language. Every XMLQName constant below is built in this
   * namespace, and XMLSchemaUtils.createSchemaQNames uses it too, so changing it moves all of them
   * at once.
   */
  public static final String XML_NAMESPACE_2001 = "http://www.w3.org/2001/XMLSchema";

  /**
   * Attribute local names as they appear on schema elements. XML names are case-sensitive, so the
   * exact spelling, such as the capital O in maxOccurs, matters wherever these strings are
   * matched.
   */
  public static final String ATTRIBUTE_BASE = "base";
  public static final String ATTRIBUTE_FIXED = "fixed";
  /**
   * maxOccurs and minOccurs carry occurrence bounds; their usual literal values are the VALUE_
   * constants further down.
   */
  public static final String ATTRIBUTE_MAX_OCCURS = "maxOccurs";
  public static final String ATTRIBUTE_MIN_OCCURS = "minOccurs";
  /**
   * In XML Schema, name declares a component while ref points at one declared elsewhere; base
   * names the type that a restriction derives from.
   */
  public static final String ATTRIBUTE_NAME = "name";
  public static final String ATTRIBUTE_REF = "ref";
  public static final String ATTRIBUTE_TARGET_NAMESPACE = "targetNamespace";
  public static final String ATTRIBUTE_TYPE = "type";
  /**
   * value holds a facet's literal text, such as one enumeration entry or the number in a
   * maxLength.
   */
  public static final String ATTRIBUTE_VALUE = "value";

  /**
   * Occurrence values are kept as strings because they are attribute text. In XML Schema,
   * unbounded is the only non-numeric value maxOccurs accepts.
   */
  public static final String VALUE_UNBOUNDED = "unbounded";
  /**
   * VALUE_ONE and VALUE_ZERO are the text forms of 1 and 0. With minOccurs, 0 makes an item
   * optional and 1 makes it required.
   */
  public static final String VALUE_ONE = "1";
  public static final String VALUE_ZERO = "0";

  /**
   * Element local names, covering structural ones such as all, choice, sequence and complexType,
   * and the facet names used inside a restriction, such as length, pattern and whiteSpace.
   */
  public static final String ELEMENT_ALL = "all";
  /**
   * annotation is the wrapper in which documentation elements carry human-readable text.
   */
  public static final String ELEMENT_ANNOTATION = "annotation";
  public static final String ELEMENT_ATTRIBUTE = "attribute";
  public static final String ELEMENT_CHOICE = "choice";
  public static final String ELEMENT_COMPLEX_CONTENT = "complexContent";
  public static final String ELEMENT_COMPLEX_TYPE = "complexType";
  public static final String ELEMENT_DOCUMENTATION = "documentation";
  public static final String ELEMENT_ELEMENT = "element";
  public static final String ELEMENT_ENUMERATION = "enumeration";
  /**
   * Of the facet names, only enumeration has an XMLQName constant below. fractionDigits through
   * whiteSpace exist only as strings, so code that needs them as qualified names has to pair them
   * with the namespace itself.
   */
  public static final String ELEMENT_FRACTION_DIGITS = "fractionDigits";
  public static final String ELEMENT_LENGTH = "length";
  public static final String ELEMENT_MAX_EXCLUSIVE = "maxExclusive";
  public static final String ELEMENT_MAX_INCLUSIVE = "maxInclusive";
  public static final String ELEMENT_MAX_LENGTH = "maxLength";
  public static final String ELEMENT_MIN_EXCLUSIVE = "minExclusive";
  public static final String ELEMENT_MIN_INCLUSIVE = "minInclusive";
  public static final String ELEMENT_MIN_LENGTH = "minLength";
  public static final String ELEMENT_PATTERN = "pattern";
  public static final String ELEMENT_RESTRICTION = "restriction";
  public static final String ELEMENT_SCHEMA = "schema";
  public static final String ELEMENT_SEQUENCE = "sequence";
  public static final String ELEMENT_SIMPLE_TYPE = "simpleType";
  public static final String ELEMENT_TOTAL_DIGITS = "totalDigits";
  public static final String ELEMENT_WHITE_SPACE = "whiteSpace";


  /**
   * Local names of the built-in XML Schema datatypes, spelled in the standard's mixed case, for
   * example NCName and gYearMonth. The 45 entries here line up one for one with the XMLSchemaType
   * constants and with the DISPLAY_TYPES entries.
   */
  public static final String TYPE_ANY_TYPE = "anyType";
  public static final String TYPE_ANY_URI = "anyURI";
  public static final String TYPE_BASE64_BINARY = "base64Binary";
  public static final String TYPE_BOOLEAN = "boolean";
  public static final String TYPE_BYTE = "byte";
  public static final String TYPE_DATE = "date";
  public static final String TYPE_DATE_TIME = "dateTime";
  public static final String TYPE_DECIMAL = "decimal";
  public static final String TYPE_DOUBLE = "double";
  public static final String TYPE_DURATION = "duration";
  /**
   * ENTITY, ENTITIES, ID, IDREF, IDREFS, NMTOKEN, NMTOKENS and NOTATION are upper case in the
   * standard, and Name and QName start with a capital. getType compares case-insensitively, so
   * lookups tolerate other casing, but these constants are what getTypeName returns and must keep
   * the standard spelling.
   */
  public static final String TYPE_ENTITY = "ENTITY";
  public static final String TYPE_ENTITIES = "ENTITIES";
  public static final String TYPE_FLOAT = "float";
  public static final String TYPE_GDAY = "gDay";
  public static final String TYPE_GMONTH = "gMonth";
  public static final String TYPE_GMONTH_DAY = "gMonthDay";
  public static final String TYPE_GYEAR = "gYear";
  public static final String TYPE_GYEAR_MONTH = "gYearMonth";
  public static final String TYPE_HEX_BINARY = "hexBinary";
  public static final String TYPE_ID = "ID";
  public static final String TYPE_IDREF = "IDREF";
  public static final String TYPE_IDREFS = "IDREFS";
  public static final String TYPE_INT = "int";
  public static final String TYPE_INTEGER = "integer";
  public static final String TYPE_LANGUAGE = "language";
  public static final String TYPE_LONG = "long";
  public static final String TYPE_NAME = "Name";
  public static final String TYPE_NCNAME = "NCName";
  public static final String TYPE_NEGATIVE_INTEGER = "negativeInteger";
  public static final String TYPE_NMTOKEN = "NMTOKEN";
  public static final String TYPE_NMTOKENS = "NMTOKENS";
  public static final String TYPE_NON_NEGATIVE_INTEGER = "nonNegativeInteger";
  public static final String TYPE_NON_POSITIVE_INTEGER = "nonPositiveInteger";
  public static final String TYPE_NORMALIZED_STRING = "normalizedString";
  public static final String TYPE_NOTATION = "NOTATION";
  public static final String TYPE_POSITIVE_INTEGER = "positiveInteger";
  public static final String TYPE_QNAME = "QName";
  public static final String TYPE_SHORT = "short";
  public static final String TYPE_STRING = "string";
  public static final String TYPE_TIME = "time";
  public static final String TYPE_TOKEN = "token";
  public static final String TYPE_UNSIGNED_BYTE = "unsignedByte";
  public static final String TYPE_UNSIGNED_INT = "unsignedInt";
  public static final String TYPE_UNSIGNED_LONG = "unsignedLong";
  public static final String TYPE_UNSIGNED_SHORT = "unsignedShort";

  /**
   * Qualified names that pair the XML Schema namespace with a structural element name. They are
   * created once at class initialization and shared, so code can refer to them instead of building
   * a new XMLQName for each element it meets.
   */
  public static final XMLQName XMLQNAME_ELEMENT_ALL = new XMLQName(XML_NAMESPACE_2001, ELEMENT_ALL);
  public static final XMLQName XMLQNAME_ELEMENT_ANNOTATION = new XMLQName(XML_NAMESPACE_2001, ELEMENT_ANNOTATION);
  public static final XMLQName XMLQNAME_ELEMENT_ATTRIBUTE = new XMLQName(XML_NAMESPACE_2001, ELEMENT_ATTRIBUTE);
  public static final XMLQName XMLQNAME_ELEMENT_CHOICE = new XMLQName(XML_NAMESPACE_2001, ELEMENT_CHOICE);
  public static final XMLQName XMLQNAME_ELEMENT_COMPLEX_CONTENT = new XMLQName(XML_NAMESPACE_2001, ELEMENT_COMPLEX_CONTENT);
  public static final XMLQName XMLQNAME_ELEMENT_COMPLEX_TYPE = new XMLQName(XML_NAMESPACE_2001, ELEMENT_COMPLEX_TYPE);
  public static final XMLQName XMLQNAME_ELEMENT_DOCUMENTATION = new XMLQName(XML_NAMESPACE_2001, ELEMENT_DOCUMENTATION);
  public static final XMLQName XMLQNAME_ELEMENT_ELEMENT = new XMLQName(XML_NAMESPACE_2001, ELEMENT_ELEMENT);
  public static final XMLQName XMLQNAME_ELEMENT_ENUMERATION = new XMLQName(XML_NAMESPACE_2001, ELEMENT_ENUMERATION);
  public static final XMLQName XMLQNAME_ELEMENT_RESTRICTION = new XMLQName(XML_NAMESPACE_2001, ELEMENT_RESTRICTION);
  public static final XMLQName XMLQNAME_ELEMENT_SCHEMA = new XMLQName(XML_NAMESPACE_2001, ELEMENT_SCHEMA);
  public static final XMLQName XMLQNAME_ELEMENT_SEQUENCE = new XMLQName(XML_NAMESPACE_2001, ELEMENT_SEQUENCE);
  public static final XMLQName XMLQNAME_ELEMENT_SIMPLE_TYPE = new XMLQName(XML_NAMESPACE_2001, ELEMENT_SIMPLE_TYPE);

  /**
   * Qualified names of every built-in datatype, in the same order as the TYPE_ strings. Each one
   * reuses the matching TYPE_ local name, so a spelling change there carries over here.
   */
  public static final XMLQName XMLQNAME_TYPE_ANY_TYPE = new XMLQName(XML_NAMESPACE_2001, TYPE_ANY_TYPE);
  public static final XMLQName XMLQNAME_TYPE_ANY_URI = new XMLQName(XML_NAMESPACE_2001, TYPE_ANY_URI);
  public static final XMLQName XMLQNAME_TYPE_BASE64_BINARY = new XMLQName(XML_NAMESPACE_2001, TYPE_BASE64_BINARY);
  public static final XMLQName XMLQNAME_TYPE_BOOLEAN = new XMLQName(XML_NAMESPACE_2001, TYPE_BOOLEAN);
  public static final XMLQName XMLQNAME_TYPE_BYTE = new XMLQName(XML_NAMESPACE_2001, TYPE_BYTE);
  public static final XMLQName XMLQNAME_TYPE_DATE = new XMLQName(XML_NAMESPACE_2001, TYPE_DATE);
  public static final XMLQName XMLQNAME_TYPE_DATE_TIME = new XMLQName(XML_NAMESPACE_2001, TYPE_DATE_TIME);
  public static final XMLQName XMLQNAME_TYPE_DECIMAL = new XMLQName(XML_NAMESPACE_2001, TYPE_DECIMAL);
  public static final XMLQName XMLQNAME_TYPE_DOUBLE = new XMLQName(XML_NAMESPACE_2001, TYPE_DOUBLE);
  public static final XMLQName XMLQNAME_TYPE_DURATION = new XMLQName(XML_NAMESPACE_2001, TYPE_DURATION);
  public static final XMLQName XMLQNAME_TYPE_ENTITY = new XMLQName(XML_NAMESPACE_2001, TYPE_ENTITY);
  public static final XMLQName XMLQNAME_TYPE_ENTITIES = new XMLQName(XML_NAMESPACE_2001, TYPE_ENTITIES);
  public static final XMLQName XMLQNAME_TYPE_FLOAT = new XMLQName(XML_NAMESPACE_2001, TYPE_FLOAT);
  public static final XMLQName XMLQNAME_TYPE_GDAY = new XMLQName(XML_NAMESPACE_2001, TYPE_GDAY);
  public static final XMLQName XMLQNAME_TYPE_GMONTH = new XMLQName(XML_NAMESPACE_2001, TYPE_GMONTH);
  public static final XMLQName XMLQNAME_TYPE_GMONTH_DAY = new XMLQName(XML_NAMESPACE_2001, TYPE_GMONTH_DAY);
  public static final XMLQName XMLQNAME_TYPE_GYEAR = new XMLQName(XML_NAMESPACE_2001, TYPE_GYEAR);
  public static final XMLQName XMLQNAME_TYPE_GYEAR_MONTH = new XMLQName(XML_NAMESPACE_2001, TYPE_GYEAR_MONTH);
  public static final XMLQName XMLQNAME_TYPE_HEX_BINARY= new XMLQName(XML_NAMESPACE_2001, TYPE_HEX_BINARY);
  public static final XMLQName XMLQNAME_TYPE_ID = new XMLQName(XML_NAMESPACE_2001, TYPE_ID);
  public static final XMLQName XMLQNAME_TYPE_IDREF = new XMLQName(XML_NAMESPACE_2001, TYPE_IDREF);
  public static final XMLQName XMLQNAME_TYPE_IDREFS = new XMLQName(XML_NAMESPACE_2001, TYPE_IDREFS);
  public static final XMLQName XMLQNAME_TYPE_INT = new XMLQName(XML_NAMESPACE_2001, TYPE_INT);
  public static final XMLQName XMLQNAME_TYPE_INTEGER = new XMLQName(XML_NAMESPACE_2001, TYPE_INTEGER);
  public static final XMLQName XMLQNAME_TYPE_LANGUAGE = new XMLQName(XML_NAMESPACE_2001, TYPE_LANGUAGE);
  public static final XMLQName XMLQNAME_TYPE_LONG = new XMLQName(XML_NAMESPACE_2001, TYPE_LONG);
  public static final XMLQName XMLQNAME_TYPE_NAME = new XMLQName(XML_NAMESPACE_2001, TYPE_NAME);
  public static final XMLQName XMLQNAME_TYPE_NCNAME = new XMLQName(XML_NAMESPACE_2001, TYPE_NCNAME);
  public static final XMLQName XMLQNAME_TYPE_NEGATIVE_INTEGER = new XMLQName(XML_NAMESPACE_2001, TYPE_NEGATIVE_INTEGER);
  public static final XMLQName XMLQNAME_TYPE_NMTOKEN = new XMLQName(XML_NAMESPACE_2001, TYPE_NMTOKEN);
  public static final XMLQName XMLQNAME_TYPE_NMTOKENS = new XMLQName(XML_NAMESPACE_2001, TYPE_NMTOKENS);
  public static final XMLQName XMLQNAME_TYPE_NON_NEGATIVE_INTEGER = new XMLQName(XML_NAMESPACE_2001, TYPE_NON_NEGATIVE_INTEGER);
  public static final XMLQName XMLQNAME_TYPE_NON_POSITIVE_INTEGER = new XMLQName(XML_NAMESPACE_2001, TYPE_NON_POSITIVE_INTEGER);
  public static final XMLQName XMLQNAME_TYPE_NORMALIZED_STRING = new XMLQName(XML_NAMESPACE_2001, TYPE_NORMALIZED_STRING);
  public static final XMLQName XMLQNAME_TYPE_NOTATION = new XMLQName(XML_NAMESPACE_2001, TYPE_NOTATION);
  public static final XMLQName XMLQNAME_TYPE_POSITIVE_INTEGER = new XMLQName(XML_NAMESPACE_2001, TYPE_POSITIVE_INTEGER);
  public static final XMLQName XMLQNAME_TYPE_QNAME = new XMLQName(XML_NAMESPACE_2001, TYPE_QNAME);
  public static final XMLQName XMLQNAME_TYPE_SHORT = new XMLQName(XML_NAMESPACE_2001, TYPE_SHORT);
  public static final XMLQName XMLQNAME_TYPE_STRING= new XMLQName(XML_NAMESPACE_2001, TYPE_STRING);
  public static final XMLQName XMLQNAME_TYPE_TIME = new XMLQName(XML_NAMESPACE_2001, TYPE_TIME);
  public static final XMLQName XMLQNAME_TYPE_TOKEN = new XMLQName(XML_NAMESPACE_2001, TYPE_TOKEN);
  public static final XMLQName XMLQNAME_TYPE_UNSIGNED_BYTE = new XMLQName(XML_NAMESPACE_2001, TYPE_UNSIGNED_BYTE);
  public static final XMLQName XMLQNAME_TYPE_UNSIGNED_INT = new XMLQName(XML_NAMESPACE_2001, TYPE_UNSIGNED_INT);
  public static final XMLQName XMLQNAME_TYPE_UNSIGNED_LONG = new XMLQName(XML_NAMESPACE_2001, TYPE_UNSIGNED_LONG);
  public static final XMLQName XMLQNAME_TYPE_UNSIGNED_SHORT= new XMLQName(XML_NAMESPACE_2001, TYPE_UNSIGNED_SHORT);

  /**
   * Raw map from each XMLSchemaType singleton to its TYPE_ local name. XMLSchemaType defines
   * neither equals nor hashCode, so keys match by identity; because its constructor is private,
   * the 45 constants are its only instances and a lookup with any of them finds its entry. Readers
   * cast keys to XMLSchemaType and values to String, so an entry of another type makes those casts
   * throw ClassCastException. The map is public and mutable, and anything put here changes what
   * getType and getTypeName return.
   */
  public static final HashMap DISPLAY_TYPES;
  static {
    // The static block runs once, during class initialization, so the final field holds all 45
    // entries before anything reads it. Referring to XMLSchemaType here initializes that class
    // first; its constructor does not touch this class, so the order cannot loop.
    DISPLAY_TYPES = new HashMap();
    // Example: getTypeName(XMLSchemaType.DATE_TIME) looks up this entry and returns dateTime.
    // getType with dateTime, DATETIME or datetime walks the entries until it reaches this one and
    // returns DATE_TIME.
    DISPLAY_TYPES.put(XMLSchemaType.ANY_TYPE, XMLSchemaConstants.TYPE_ANY_TYPE);
    DISPLAY_TYPES.put(XMLSchemaType.ANY_URI, XMLSchemaConstants.TYPE_ANY_URI);
    DISPLAY_TYPES.put(XMLSchemaType.BASE64_BINARY, XMLSchemaConstants.TYPE_BASE64_BINARY);
    DISPLAY_TYPES.put(XMLSchemaType.BOOLEAN, XMLSchemaConstants.TYPE_BOOLEAN);
    DISPLAY_TYPES.put(XMLSchemaType.BYTE, XMLSchemaConstants.TYPE_BYTE);
    DISPLAY_TYPES.put(XMLSchemaType.DATE, XMLSchemaConstants.TYPE_DATE);
    DISPLAY_TYPES.put(XMLSchemaType.DATE_TIME, XMLSchemaConstants.TYPE_DATE_TIME);
    DISPLAY_TYPES.put(XMLSchemaType.DECIMAL, XMLSchemaConstants.TYPE_DECIMAL);
    DISPLAY_TYPES.put(XMLSchemaType.DOUBLE, XMLSchemaConstants.TYPE_DOUBLE);
    DISPLAY_TYPES.put(XMLSchemaType.DURATION, XMLSchemaConstants.TYPE_DURATION);
    DISPLAY_TYPES.put(XMLSchemaType.ENTITY, XMLSchemaConstants.TYPE_ENTITY);
    DISPLAY_TYPES.put(XMLSchemaType.ENTITIES, XMLSchemaConstants.TYPE_ENTITIES);
    DISPLAY_TYPES.put(XMLSchemaType.FLOAT, XMLSchemaConstants.TYPE_FLOAT);
    DISPLAY_TYPES.put(XMLSchemaType.GDAY, XMLSchemaConstants.TYPE_GDAY);
    DISPLAY_TYPES.put(XMLSchemaType.GMONTH, XMLSchemaConstants.TYPE_GMONTH);
    DISPLAY_TYPES.put(XMLSchemaType.GMONTH_DAY, XMLSchemaConstants.TYPE_GMONTH_DAY);
    DISPLAY_TYPES.put(XMLSchemaType.GYEAR, XMLSchemaConstants.TYPE_GYEAR);
    DISPLAY_TYPES.put(XMLSchemaType.GYEAR_MONTH, XMLSchemaConstants.TYPE_GYEAR_MONTH);
    DISPLAY_TYPES.put(XMLSchemaType.HEX_BINARY, XMLSchemaConstants.TYPE_HEX_BINARY);
    DISPLAY_TYPES.put(XMLSchemaType.ID, XMLSchemaConstants.TYPE_ID);
    DISPLAY_TYPES.put(XMLSchemaType.IDREF, XMLSchemaConstants.TYPE_IDREF);
    DISPLAY_TYPES.put(XMLSchemaType.IDREFS, XMLSchemaConstants.TYPE_IDREFS);
    DISPLAY_TYPES.put(XMLSchemaType.INT, XMLSchemaConstants.TYPE_INT);
    DISPLAY_TYPES.put(XMLSchemaType.INTEGER, XMLSchemaConstants.TYPE_INTEGER);
    DISPLAY_TYPES.put(XMLSchemaType.LANGUAGE, XMLSchemaConstants.TYPE_LANGUAGE);
    DISPLAY_TYPES.put(XMLSchemaType.LONG, XMLSchemaConstants.TYPE_LONG);
    DISPLAY_TYPES.put(XMLSchemaType.NAME, XMLSchemaConstants.TYPE_NAME);

    // Each key appears once. A second put with the same key would replace the earlier name, and
    // getType, which walks the entries, would no longer find the replaced name.
    DISPLAY_TYPES.put(XMLSchemaType.NCNAME, XMLSchemaConstants.TYPE_NCNAME);
    DISPLAY_TYPES.put(XMLSchemaType.NEGATIVE_INTEGER, XMLSchemaConstants.TYPE_NEGATIVE_INTEGER);
    DISPLAY_TYPES.put(XMLSchemaType.NMTOKEN, XMLSchemaConstants.TYPE_NMTOKEN);
    DISPLAY_TYPES.put(XMLSchemaType.NMTOKENS, XMLSchemaConstants.TYPE_NMTOKENS);
    DISPLAY_TYPES.put(XMLSchemaType.NON_NEGATIVE_INTEGER, XMLSchemaConstants.TYPE_NON_NEGATIVE_INTEGER);
    DISPLAY_TYPES.put(XMLSchemaType.NON_POSITIVE_INTEGER, XMLSchemaConstants.TYPE_NON_POSITIVE_INTEGER);
    DISPLAY_TYPES.put(XMLSchemaType.NORMALIZED_STRING, XMLSchemaConstants.TYPE_NORMALIZED_STRING);
    DISPLAY_TYPES.put(XMLSchemaType.NOTATION, XMLSchemaConstants.TYPE_NOTATION);
    DISPLAY_TYPES.put(XMLSchemaType.POSITIVE_INTEGER, XMLSchemaConstants.TYPE_POSITIVE_INTEGER);
    DISPLAY_TYPES.put(XMLSchemaType.QNAME, XMLSchemaConstants.TYPE_QNAME);
    DISPLAY_TYPES.put(XMLSchemaType.SHORT, XMLSchemaConstants.TYPE_SHORT);
    DISPLAY_TYPES.put(XMLSchemaType.STRING, XMLSchemaConstants.TYPE_STRING);
    DISPLAY_TYPES.put(XMLSchemaType.TIME, XMLSchemaConstants.TYPE_TIME);
    DISPLAY_TYPES.put(XMLSchemaType.TOKEN, XMLSchemaConstants.TYPE_TOKEN);
    DISPLAY_TYPES.put(XMLSchemaType.UNSIGNED_BYTE, XMLSchemaConstants.TYPE_UNSIGNED_BYTE);
    DISPLAY_TYPES.put(XMLSchemaType.UNSIGNED_INT, XMLSchemaConstants.TYPE_UNSIGNED_INT);
    DISPLAY_TYPES.put(XMLSchemaType.UNSIGNED_LONG, XMLSchemaConstants.TYPE_UNSIGNED_LONG);
    // The last entry. Every XMLSchemaType constant has one, so getTypeName never falls back to its
    // empty-string result for those constants.
    DISPLAY_TYPES.put(XMLSchemaType.UNSIGNED_SHORT, XMLSchemaConstants.TYPE_UNSIGNED_SHORT);
  }
}
