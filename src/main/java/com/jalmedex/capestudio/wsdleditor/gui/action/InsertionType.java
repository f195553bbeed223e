/*
 * Lists the WSDL Editor's insertion kinds as fixed constants. The private constructor means these
 * eight instances are the only ones, so code compares them by identity. getTypeName and toString
 * return an empty string for each constant, and getTypeNames returns an empty array.
 */
package com.jalmedex.capestudio.wsdleditor.gui.action;

import com.jalmedex.capestudio.common.util.Type;

/**
 * The <code>InsertionType</code> class contains all the possible insertion
 * types available in the WSDL Editor.
 */
public class InsertionType implements Type {

  // Static constants
  public final static InsertionType BINDING = new InsertionType();
  public final static InsertionType EMBEDDED_SCHEMA = new InsertionType();
  public final static InsertionType EMBEDDED_SCHEMA_FROM_FILE = new InsertionType();
  public final static InsertionType IMPORT = new InsertionType();
  public final static InsertionType MESSAGE = new InsertionType();
  public final static InsertionType OPERATION = new InsertionType();
  public final static InsertionType PORT_TYPE = new InsertionType();
  public final static InsertionType SERVICE = new InsertionType();

  // Prevent instantions of this class
  private InsertionType() {}

  //---------------------------------------------------------------------------
  // Public method(s)
  //---------------------------------------------------------------------------
  public String toString() {
    return getTypeName();
  }

  public String getTypeName() {
    // Each call returns a new empty String, the same for every constant.
    return new String();
  }

  public String[] getTypeNames() {
    return new String[0];
  }
}
