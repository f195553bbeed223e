/*
 * An exception for XML that cannot be parsed, carrying a message key, optional parameters and
 * cause, plus an optional line number and character position. The shorter constructors all
 * delegate to the three-argument one.
 */
package com.jalmedex.capestudio.common.xml.dom;

import com.jalmedex.capestudio.common.xml.io.XMLIOException;

/**
 * An <code>XMLParseException</code> thrown when XML content cannot be parsed.
 */
public class XMLParseException extends XMLIOException {
  public static final String XML_PARSE_SAX_EXCEPTION = "XML_PARSE_SAX_EXCEPTION";

  /**
   * Both positions stay at -1, meaning unknown, unless the five-argument constructor or the
   * setters assign them.
   */
  private int characterPosition = -1;
  private int lineNumber = -1;

  public XMLParseException(String key) {
    this(key, null, null);
  }

  public XMLParseException(String key, Object[] parms) {
    this(key, parms, null);
  }

  public XMLParseException(String key, Throwable cause) {
    this(key, null, cause);
  }

  public XMLParseException(String key, Object[] parms, Throwable cause) {
    super(key, parms, cause);
  }
  /**
   * Assigns the position through the public setters after the superclass constructor runs.
   */
  public XMLParseException(String key, Object[] parms, Throwable cause, int lineNumber, int characterPosition)  {
    super(key, parms, cause);
    setLineNumber(lineNumber);
    setCharacterPosition(characterPosition);
  }

  public int getCharacterPosition() { return characterPosition; }
  public int getLineNumber() { return lineNumber; }
  public void setCharacterPosition(int i) { characterPosition = i;}
  public void setLineNumber(int i) { lineNumber = i;}
}
