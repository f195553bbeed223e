package com.jalmedex.capestudio.wsdleditor.model.tree;

import com.jalmedex.capestudio.common.util.StringUtils;
import com.jalmedex.capestudio.common.util.Type;

/**
 * FolderType is a typesafe constant for a folder type.
 *
 * <p>
 * Each constant is created with a String value, which becomes the name of
 * the folder type.
 *
 * <p>Example:
 * <pre>
 * public static final FolderType PORTTYPES = new FolderType("PortTypes");
 * </pre>
 *
 * <p>
 * You can use the following utilities with the constant folder types:
 * <ul>
 * <li> <code>toString()</code> returns the value of the constant.
 * <li> <code>getTypeName()</code> returns the value of the constant.
 * <li> <code>getTypeNames()</code> uses Reflection to return a list built from
 *      the public fields of the class.</li>
 * <li> <code>main()</code> prints the field names of this class, and shows how
 *      you can use <code>getTypeName()</code>.
 * </ul>
 */
public final class FolderType implements Type {

  // Typesafe constant type String
  public static final FolderType BINDINGS = new FolderType("Bindings");
  /**
   * The constants are compared by reference; the private constructor keeps these eight as the only
   * instances.
   */
  public static final FolderType IMPORTS = new FolderType("Imports");
  public static final FolderType MESSAGES = new FolderType("Messages");
  public static final FolderType OPERATIONS = new FolderType("Operations");
  public static final FolderType PORTS = new FolderType("Ports");
  public static final FolderType PORTTYPES = new FolderType("PortTypes");
  public static final FolderType SERVICES = new FolderType("Services");
  public static final FolderType TYPES = new FolderType("Types");

  private String _name;

  /**
   * Creates a new FolderType object.
   */
  private FolderType(String name) {
    // The name is kept exactly as given and is what toString and getTypeName return.
    _name = name;
  }

  /**
   * Returns the name of this folder type.
   */
  public String toString() {
    return getTypeName();
  }

  /**
   * Returns the name of this object.
   */
  public String getTypeName() {
    return _name;
  }

  /**
   * Uses Reflection to get a list built from the public fields of this class.
   */
  public String[] getTypeNames() {
    // Every public field is listed, so adding a public field of any kind adds an entry to this
    // array.
    return StringUtils.toStringArray(this.getClass().getFields());
  }

  /**
   * Prints information about the objects in this typesafe constant.
   */
  public static void main(String[] args) {
    // Print the list of typesafe constants
    StringBuffer sb = new StringBuffer();
    // Any constant would do here, since getTypeNames reads fields of the class rather than of the
    // instance.
    String[] names = BINDINGS.getTypeNames();

    for (int i = 0; i < names.length; i++) {
        sb.append(names[i]);
        // The separator goes only between entries, so an empty array prints nothing after the
        // colon.
        if (i < names.length - 1) {
           sb.append(", ");
        }
    }

    System.out.println("Types in this typesafe constant: " + sb.toString() + "\n");
    System.out.println("Bindings type: " + BINDINGS.getTypeName());
  }

}
