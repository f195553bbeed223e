/*
 * Fixed set of three parameter directions with display names Request, Response and Both.
 */
package com.jalmedex.capestudio.wsdleditor.model.wsdl;

import com.jalmedex.capestudio.common.util.StringUtils;
import com.jalmedex.capestudio.common.util.Type;

public class CSParameterDirection implements Type {

  private String _name;

  public static final CSParameterDirection IN = 
  	new CSParameterDirection("Request");

  public static final CSParameterDirection OUT = 
  	new CSParameterDirection("Response");

  public static final CSParameterDirection IN_OUT = 
  	new CSParameterDirection("Both");

  /**
   * The private constructor allows no instances beyond the constants, so directions can be
   * compared by identity.
   */
  private CSParameterDirection(String name) {
    _name = name;
  }

  
  public String getTypeName() {
    return _name;
  }

  /**
   * Reflects over the class's public fields, which include the three constants, and hands them to
   * StringUtils.toStringArray.
   */
  public String[] getTypeNames() {
    return StringUtils.toStringArray(getClass().getFields());
  }
  
  public String toString() {
  	return getTypeName();
  }
}
