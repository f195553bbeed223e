/*
 * Represents the XML Schema built-in datatypes as a fixed set of singleton objects, one public
 * constant per datatype, which can be told apart by identity. An instance holds no state: its name
 * comes from XMLSchemaUtils.getTypeName, which looks it up in XMLSchemaConstants.DISPLAY_TYPES.
 * The list of all names is built by reflection over the class's public fields.
 */
package com.jalmedex.capestudio.common.xml.util;

import com.jalmedex.capestudio.common.util.StringUtils;
import com.jalmedex.capestudio.common.util.Type;

/**
 * <p>Title: XMLSchemaType</p>
 * <p>Description: XMLSchema simple type access</p>
 */
public class XMLSchemaType implements Type {

  /**
   * Each constant is a distinct empty object that carries no name itself; only its entry in
   * DISPLAY_TYPES links it to a datatype local name.
   */
  public static final XMLSchemaType ANY_TYPE = new XMLSchemaType();
  public static final XMLSchemaType ANY_URI = new XMLSchemaType();
  public static final XMLSchemaType BASE64_BINARY = new XMLSchemaType();
  public static final XMLSchemaType BOOLEAN = new XMLSchemaType();
  public static final XMLSchemaType BYTE = new XMLSchemaType();
  public static final XMLSchemaType DATE = new XMLSchemaType();
  public static final XMLSchemaType DATE_TIME = new XMLSchemaType();
  public static final XMLSchemaType DECIMAL= new XMLSchemaType();
  public static final XMLSchemaType DOUBLE = new XMLSchemaType();
  public static final XMLSchemaType DURATION = new XMLSchemaType();
  public static final XMLSchemaType ENTITY = new XMLSchemaType();
  public static final XMLSchemaType ENTITIES = new XMLSchemaType();
  public static final XMLSchemaType FLOAT = new XMLSchemaType();
  public static final XMLSchemaType GDAY = new XMLSchemaType();
  public static final XMLSchemaType GMONTH = new XMLSchemaType();
  public static final XMLSchemaType GMONTH_DAY = new XMLSchemaType();
  public static final XMLSchemaType GYEAR = new XMLSchemaType();
  public static final XMLSchemaType GYEAR_MONTH = new XMLSchemaType();
  public static final XMLSchemaType HEX_BINARY = new XMLSchemaType();
  public static final XMLSchemaType ID = new XMLSchemaType();
  public static final XMLSchemaType IDREF = new XMLSchemaType();
  public static final XMLSchemaType IDREFS = new XMLSchemaType();
  public static final XMLSchemaType INT = new XMLSchemaType();
  public static final XMLSchemaType INTEGER = new XMLSchemaType();
  public static final XMLSchemaType LANGUAGE = new XMLSchemaType();
  public static final XMLSchemaType LONG = new XMLSchemaType();
  public static final XMLSchemaType NAME = new XMLSchemaType();
  public static final XMLSchemaType NCNAME = new XMLSchemaType();
  public static final XMLSchemaType NEGATIVE_INTEGER = new XMLSchemaType();
  public static final XMLSchemaType NMTOKEN = new XMLSchemaType();
  public static final XMLSchemaType NMTOKENS = new XMLSchemaType();
  public static final XMLSchemaType NON_NEGATIVE_INTEGER = new XMLSchemaType();
  public static final XMLSchemaType NON_POSITIVE_INTEGER = new XMLSchemaType();
  public static final XMLSchemaType NORMALIZED_STRING = new XMLSchemaType();
  public static final XMLSchemaType NOTATION = new XMLSchemaType();
  public static final XMLSchemaType POSITIVE_INTEGER = new XMLSchemaType();
  public static final XMLSchemaType QNAME = new XMLSchemaType();
  public static final XMLSchemaType SHORT = new XMLSchemaType();
  public static final XMLSchemaType STRING = new XMLSchemaType();
  public static final XMLSchemaType TIME = new XMLSchemaType();
  public static final XMLSchemaType TOKEN = new XMLSchemaType();
  public static final XMLSchemaType UNSIGNED_BYTE = new XMLSchemaType();
  public static final XMLSchemaType UNSIGNED_INT = new XMLSchemaType();
  public static final XMLSchemaType UNSIGNED_LONG = new XMLSchemaType();
  public static final XMLSchemaType UNSIGNED_SHORT = new XMLSchemaType();

  /**
   * Private, so these 45 constants are the only instances, and reference comparison is enough to
   * tell types apart.
   */
  private XMLSchemaType() {
    super();
  }

  public String toString() {
    // Delegates to getTypeName, so string concatenation or logging prints the local name, for
    // example dateTime for DATE_TIME.
    return this.getTypeName();
  }

  public String getTypeName() {
    return XMLSchemaUtils.getTypeName(this);
  }

  public String[] getTypeNames() {
    // Reflects over the public fields of the runtime class, which here are exactly the 45
    // constants, and passes them to StringUtils.toStringArray. getFields returns them in no
    // guaranteed order. The receiver instance does not affect the result, which is why any
    // constant, such as ANY_TYPE, can be used to call it.
    return StringUtils.toStringArray(this.getClass().getFields());
  }
}
