/*
 * Converts between XMLSchemaType constants and their datatype local names through
 * XMLSchemaConstants.DISPLAY_TYPES, and builds qualified names in the schema namespace for every
 * type name.
 */
package com.jalmedex.capestudio.common.xml.util;

import java.util.Iterator;
import java.util.Set;

import javax.xml.namespace.QName;

public class XMLSchemaUtils {

  public static XMLSchemaType getType(String xmlSchemaTypeName) {
    if (xmlSchemaTypeName == null) {
      return null;
    }
    Set keys = XMLSchemaConstants.DISPLAY_TYPES.keySet();
    XMLSchemaType key = null;
    for (Iterator it = keys.iterator(); it.hasNext();) {
      key = (XMLSchemaType) it.next();
      String value = (String) XMLSchemaConstants.DISPLAY_TYPES.get(key);
      // A linear, case-insensitive scan: for example, DATETIME matches dateTime and returns
      // DATE_TIME. Null input or no match gives null.
      if (xmlSchemaTypeName.compareToIgnoreCase(value) == 0) {
        return key;
      }
    }
    return null;
  }

  public static String getTypeName(XMLSchemaType type) {
    String result = (String) XMLSchemaConstants.DISPLAY_TYPES.get(type);
    if (result == null)  {
      // An unmapped type yields an empty string, not null.
      result = new String();
    }
    return result;
  }

  public static SchemaQName[] createSchemaQNames(PrefixManager prefixManager) {
    String[] typeNames = XMLSchemaType.ANY_TYPE.getTypeNames();
    SchemaQName[] result = new SchemaQName[typeNames.length];
    for (int i = 0; i < typeNames.length; ++i) {
      // Builds one SchemaQName per name, all sharing the given prefixManager.
      result[i] = new SchemaQName(new QName(XMLSchemaConstants.XML_NAMESPACE_2001, typeNames[i]), prefixManager);
    }
    return result;
  }
}
