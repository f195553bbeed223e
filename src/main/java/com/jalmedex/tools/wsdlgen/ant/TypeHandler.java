package com.jalmedex.tools.wsdlgen.ant;

/**
 * type element of an expose list: an extra class whose schema type is generated even when no
 * exposed method uses it.
 */
public class TypeHandler {

  /**
   * Null until set, and the name is not checked.
   */
  private String classname;

  public TypeHandler() {
  }

  public TypeHandler(String classname) {
    setClassname(classname);
  }

  public void setClassname(String classname) {
    this.classname = classname;
  }

  public String getClassname() {
    return classname;
  }
}
