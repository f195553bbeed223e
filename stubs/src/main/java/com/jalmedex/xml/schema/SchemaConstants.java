/*
 * Stand-in for the maker's schema library (com.jalmedex.xml.schema.SchemaConstants): the built-in
 * XML Schema type names the callers use.
 */
package com.jalmedex.xml.schema;

import javax.xml.XMLConstants;
import javax.xml.namespace.QName;

public interface SchemaConstants {

    QName TYPE_STRING = new QName(XMLConstants.W3C_XML_SCHEMA_NS_URI, "string");
    QName TYPE_DATE = new QName(XMLConstants.W3C_XML_SCHEMA_NS_URI, "date");
    QName TYPE_DATETIME = new QName(XMLConstants.W3C_XML_SCHEMA_NS_URI, "dateTime");
    QName TYPE_TIME = new QName(XMLConstants.W3C_XML_SCHEMA_NS_URI, "time");
    QName TYPE_DECIMAL = new QName(XMLConstants.W3C_XML_SCHEMA_NS_URI, "decimal");
    QName TYPE_INTEGER = new QName(XMLConstants.W3C_XML_SCHEMA_NS_URI, "integer");
    QName TYPE_INT = new QName(XMLConstants.W3C_XML_SCHEMA_NS_URI, "int");
}
