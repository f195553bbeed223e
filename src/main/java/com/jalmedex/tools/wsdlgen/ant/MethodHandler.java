package com.jalmedex.tools.wsdlgen.ant;

/**
 * method element of a methods list: one method to expose, written as name(parameter types),
 * for example <code>getQuote(java.lang.String, int)</code>.
 */
public class MethodHandler {

  private String method;

  public MethodHandler() {
  }

  /**
   * @param name the method name
   * @param params the comma separated parameter types, or null for none
   */
  public MethodHandler(String name, String params) {
    // For example, ("getQuote", null) gives "getQuote()". The params text is used as given.
    setMethod(name + "(" + (params == null ? "" : params) + ")");
  }

  public void setMethod(String method) {
    this.method = method;
  }

  public String getMethod() {
    return method;
  }
}
