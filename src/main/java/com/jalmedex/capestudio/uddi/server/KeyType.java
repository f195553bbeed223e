package com.jalmedex.capestudio.uddi.server;

import com.jalmedex.xml.schema.types.NMToken;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 
 * The enumeration type KeyType.
 *
 */
public class KeyType {
  private NMToken value;
  /**
   * Maps each constant's string form to the constant. It must be declared before the constants,
   * since static initializers run in source order and the blocks below put into it.
   */
  private static Map values = new HashMap();
  int hashCode = -1;

  protected KeyType(NMToken value) {
    this.value = value;
  }

  /**
   *
   * @return the enumeration value
   */
  public NMToken getValue() {
    return this.value;
  }

  /**
   * 
   * @param Value: the value to be converted
   * @return the enumeration
   */
  public static KeyType fromValue(NMToken Value) {
    // Looked up by String.valueOf of the token, the same form used as the map key below. A null or
    // unregistered token throws IllegalArgumentException.
    KeyType c = (KeyType) values.get(String.valueOf(Value));
    if (c == null) {
      throw new IllegalArgumentException("Invalid Value :" + Value);
    }
    return c;
  }

  /**
   *
   * @param Value: the value from which the enumeration has to be obtained
   * @return the enumeration
   */
  public static KeyType fromString(String Value) {
    // A null string also finds no entry and throws.
    KeyType c = (KeyType) values.get(Value);
    if (c == null) {
      throw new IllegalArgumentException("Invalid Value :" + Value);
    }
    return c;
  }

  /**
   * @return a string representation of the object
   */
  public String toString() {
    return String.valueOf(this.value);
  }

  /**
   * @param o: the object with which it will be checked for equality
   * 
   * @return equality
   */
  public boolean equals(Object o) {
    // Identity equality: only the four constants below are registered, so comparisons must use
    // those instances.
    return this == o ? true : false;
  }

  /**
   *
   * @return a hash code representation of the object
   */
  public int hashCode() {
    // -1 marks the cached hash as not yet computed. The value comes from all registered names, so
    // every instance hashes alike.
    if (this.hashCode == -1) {
      Iterator i = values.keySet().iterator();
      while (i.hasNext()) {
        this.hashCode += i.next().hashCode();
      }
    }
    return this.hashCode;
  }

  public static final NMToken _businessKey = new NMToken("businessKey");

  /**
  * Value businessKey
  */
  public static final KeyType businessKey = new KeyType(_businessKey);
  static {
    values.put(String.valueOf(businessKey), businessKey);
  }

  public static final NMToken _tModelKey = new NMToken("tModelKey");

  /**
   * Value tModelKey
   */
  public static final KeyType tModelKey = new KeyType(_tModelKey);
  static {
    values.put(String.valueOf(tModelKey), tModelKey);
  }

  public static final NMToken _serviceKey = new NMToken("serviceKey");

  /**
  * Value serviceKey
  */
  public static final KeyType serviceKey = new KeyType(_serviceKey);
  static {
    values.put(String.valueOf(serviceKey), serviceKey);
  }

  public static final NMToken _bindingKey = new NMToken("bindingKey");

  /**
   * Value bindingKey
   */
  public static final KeyType bindingKey = new KeyType(_bindingKey);
  static {
    values.put(String.valueOf(bindingKey), bindingKey);
  }

}
