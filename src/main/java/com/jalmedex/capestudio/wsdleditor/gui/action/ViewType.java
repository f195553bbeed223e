package com.jalmedex.capestudio.wsdleditor.gui.action;

import com.jalmedex.capestudio.common.util.Type;

/**
 * The <code>ViewType</code> class is used to enumerate
 * the type of view's available in the WSDLEditor.
 *
 * It is similar to enums in C.
 *
 *
 */
public class ViewType implements Type {
  ////// PUBLIC VARIABLE //////

  public static final ViewType GRAPHICAL = new ViewType();
  /**
   * Instances are compared by identity, as in changeAction's ==, so each constant is a distinct
   * value.
   */
  public static final ViewType TEXT = new ViewType();
  public static final ViewType SIMPLIFIED = new ViewType();
  public static final ViewType VIEW_SWITCH = new ViewType();

  ////// CONSTRUCTORS //////

  private ViewType() {
  }

  public String toString() {
    return getTypeName();
  }

  public String getTypeName() {
    // Every constant returns an empty name, so toString cannot tell the types apart.
    return new String();
  }

  public String[] getTypeNames() {
    return new String[0];
  }
}
