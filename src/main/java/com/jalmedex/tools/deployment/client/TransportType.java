/*
 * Closed set of transport names. Each name is a single shared instance registered in a static map
 * so it can be looked up by string.
 */
package com.jalmedex.tools.deployment.client;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class TransportType {
  private String value;
  /**
   * Declared before the constants so the map already exists when each static block registers one.
   * If it were moved below them, those puts would hit null and fail with NullPointerException.
   */
  private static Map values = new HashMap();
  protected TransportType(String value) {
    this.value = value;
  }

  /**
   * Per-instance cache in which -1 means not yet computed. The first hashCode call adds the hash
   * of every registered key to -1, so all instances end up with the same value.
   */
  int hashCode = -1;
  public final static String _HTTP = "HTTP";
  public final static TransportType HTTP = new TransportType(_HTTP);
  static {
    values.put(String.valueOf(_HTTP),HTTP);
  }

  public final static String _HTTPS = "HTTPS";
  public final static TransportType HTTPS = new TransportType(_HTTPS);
  static {
    values.put(String.valueOf(_HTTPS),HTTPS);
  }

  public final static String _JMS = "JMS";
  public final static TransportType JMS = new TransportType(_JMS);
  static {
    values.put(String.valueOf(_JMS),JMS);
  }


  public String getValue() { return value; }
  /**
   * Lookup is case-sensitive: fromValue("HTTPS") returns HTTPS, while "https" or null throws
   * IllegalArgumentException.
   */
  public static TransportType fromValue(String value)
    { TransportType result = (TransportType)values.get(String.valueOf(value));
    if(result == null) throw new IllegalArgumentException("Invalid Value :" + value); return result; }
  public static TransportType fromString(String value)
    { TransportType result = (TransportType)values.get(value);
    if(result == null) throw new IllegalArgumentException("Invalid Value :" + value); return result; }
  public String toString() { return String.valueOf(value); }
  public boolean equals(Object obj) { return (this==obj); }
  public int hashCode() { if(hashCode == -1) {
  Iterator iter = values.keySet().iterator();
  while (iter.hasNext()) { hashCode+=iter.next().hashCode(); }
  } return hashCode; }

}
