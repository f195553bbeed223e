package com.jalmedex.capestudio.textschemaeditor.gui.tree;

import com.jalmedex.capestudio.common.gui.tree.SortedTreeNode;
import com.jalmedex.capestudio.textschemaeditor.utils.TextSchemaHelper;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;
import com.jalmedex.xml.schema.som.Capabilities;
import com.jalmedex.xml.schema.som.NamedSchemaDecl;
import com.jalmedex.xml.schema.som.Schema;
import com.jalmedex.xml.schema.som.XsdElement;
import com.jalmedex.xml.schema.som.XsdModelGroup;

import javax.xml.namespace.QName;

/**
 * Encapsulates the Schema Object Model objects thus allowing them to be stored
 * in the tree structure and also holds extra information like the x-path
 * location.
 */
public class SchemaTreeNode extends SortedTreeNode {

  protected static final Logger logger = LogControl.getLogger(SchemaTreeNode.class);

  private static final String SCHEMA = "Schema";

  /**
   * the xpath of the underlying SchemaObject
   */
  private String xpath;

  /**
   * the xpath of the instance
   */
  private String instanceXPath;

  /**
   * Constructs this object without a parent node or child list.
   * 
   * @param object the user object to encapsulate
   */
  public SchemaTreeNode(Object object) {
    this(object, false);
  }

  /**
   * Constructs this object with or without a sorted child list.
   * 
   * @param object   the user object to encapsulate
   * @param isSorted whether the child list should be sorted.
   */
  public SchemaTreeNode(Object object, boolean isSorted) {
    this(object, isSorted, null);
  }

  /**
   * Constructs this object without a parent node or child list.
   * 
   * @param object    the user object to encapsulate
   * @param xpathLoc the xpath location in the associated instance document
   */
  public SchemaTreeNode(Object object, String xpathLoc) {
    this(object, false, xpathLoc);
  }

  /**
   * Constructs this object with our without a sorted list and the given x-path
   * location.
   * 
   * @param object   the user object to encapsulate
   * @param isSorted whether the child list should be sorted.
   * @param xpathLoc The x-path location in the associated instance document.
   */
  public SchemaTreeNode(Object object, boolean isSorted, String xpathLoc) {
    super(object, isSorted);
    // The schema location is captured once at construction, so later changes to the model object
    // are not reflected in getXPath.
    if (object instanceof Capabilities.LocationCapable) {
      this.xpath = ((Capabilities.LocationCapable) object).getLocation();
    }
    // May be null when built through the constructors that take no location.
    instanceXPath = xpathLoc;
  }

  /**
   * Provide access to the schema object's Xpath location.
   * 
   * @return The schemas Xpath location.
   */
  public String getXPath() {
    return this.xpath;
  }

  /**
   * Provide access to the associated Model Xpath location.
   * 
   * @return The instance Xpath location.
   */
  public String getInstanceXPath() {
    return this.instanceXPath;
  }

  /**
   * This returns the name from the SCHEMA model.
   * 
   * @return the name from the SCHEMA model.
   */
  public String toString() {
    Object userObject = this.getUserObject();

    // If Null return empty string.
    if (userObject == null) {
      return new String();
    }

    // If Schema return name
    if (userObject instanceof Schema) {
      return SCHEMA;
    }

    // If Named Decl return local name
    if (userObject instanceof NamedSchemaDecl) {
      // A named declaration with a null name falls through to the later checks instead of
      // returning.
      QName qname = ((NamedSchemaDecl) this.getUserObject()).getName();
      if (qname != null)
        return qname.getLocalPart();
    }

    // If XsdModelGroup based return processing order.
    if (userObject instanceof XsdModelGroup) {
      // Model groups display their content type name, matching the icon chosen by the renderer.
      return TextSchemaHelper.getContentType(((XsdModelGroup) userObject).getContentType());
    }

    // If RefCapable return ref local name
    if (userObject instanceof Capabilities.RefCapable) {
      // Resolving a ref can throw; the failure is logged and the node falls back to the checks
      // below.
      try {
        QName qname = ((Capabilities.RefCapable) this.getUserObject()).getRef();
        if (qname != null)
          return qname.getLocalPart();
      } catch (Exception ex) {
        logger.error("Unable to get reffed element : " + ex.getMessage());
      }
    }

    // If an XsdElement without name or ref return nothing.
    if (userObject instanceof XsdElement) {
      // An anonymous element with no ref shows as an empty label rather than reaching the error
      // log.
      return new String();
    }

    // Reached only for types not handled above, so this logs once per unexpected object each time
    // a label is drawn.
    logger.error("Unexpected User Object : " + userObject.getClass().getName());

    // Fall back to default toString()
    return userObject.toString();
  }
}
