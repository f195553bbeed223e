/*
 * Represents a named simple type that restricts a base type to a fixed list of values, and renders
 * it as a schema fragment. The inherited type becomes the restriction base and each stored value
 * becomes one enumeration facet. Documentation, when present, is written as an annotation before
 * the restriction. Each build resets the imported-namespace list to the base type's namespace.
 */
package com.jalmedex.capestudio.wsdleditor.gui.data;

import com.jalmedex.capestudio.common.util.TypeImpl;
import com.jalmedex.capestudio.common.xml.dom.SchemaFragmentContent;
import com.jalmedex.capestudio.common.xml.dom.XMLSchemaContent;
import com.jalmedex.capestudio.common.xml.util.XMLSchemaConstants;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Encapsulates the global simple enumerated/restricted type.
 */
public class XMLSchemaEnumeration extends XMLSchemaObject {

  /**
   * The values are used without a null check; a null array makes the build fail with an
   * exception.
   */
  private String[] enums;

  public XMLSchemaEnumeration(XMLSchemaContent parentSchema) {
    super(parentSchema);
  }

  /**
   * Constructs a new <code>XMLSchemaEnumeration</code>.
   */
  public XMLSchemaEnumeration(
    XMLSchemaContent parentSchema, 
    String name, 
    TypeImpl type,
    String documentation,
    String[] enums) 
  {
    super(parentSchema, name, type, documentation);
    this.enums = enums;
  }

  /**
   * Returns the values of this enumeration.
   */
  public String[] getEnums() {
    // Returns the stored array itself, so changes made to it show up in the next build.
    return enums;
  }

  /**
   * @see com.jalmedex.capestudio.wsdleditor.gui.data.XMLSchemaFragment#getSchemaFragmentContent()
   */
  public SchemaFragmentContent getSchemaFragmentContent() {
    SchemaFragmentContent content = null;

    try {
      // create content.
      if (parentSchema != null) {
        content = new SchemaFragmentContent(parentSchema.getNamespaces());
        content.setTargetNamespace( parentSchema.getTargetNamespace());
      } else {
        content = new SchemaFragmentContent();
      }

      Document document = content.getDOM();
      Element root = content.getDOM().getDocumentElement();

      Element def =
        document.createElementNS(
          "http://www.w3.org/2001/XMLSchema",
          getXMLSchemaString(XMLSchemaConstants.XMLQNAME_ELEMENT_SIMPLE_TYPE));

      def.setAttribute("name", name);

      //add documentation
      if ((documentation != null) && (documentation.length() > 0)) {
        Element annotation =
          document.createElementNS(
            "http://www.w3.org/2001/XMLSchema",
            getXMLSchemaString(XMLSchemaConstants.XMLQNAME_ELEMENT_ANNOTATION));

        Element documentationElement =
          document.createElementNS(
            "http://www.w3.org/2001/XMLSchema",
            getXMLSchemaString(XMLSchemaConstants.XMLQNAME_ELEMENT_DOCUMENTATION));

        Node documentationNode = document.createTextNode(documentation);
        documentationElement.appendChild(documentationNode);
        annotation.appendChild(documentationElement);
        def.appendChild(annotation);
      }

      Element restriction =
        document.createElementNS(
          "http://www.w3.org/2001/XMLSchema",
          getXMLSchemaString(XMLSchemaConstants.XMLQNAME_ELEMENT_RESTRICTION));

      // The base is the text of the inherited type as returned by getTypeName.
      restriction.setAttribute("base", getTypeName());

      // Facets are written in array order. An empty array yields a restriction with no enumeration
      // facets, which places no value limit on the base.
      if (enums.length > 0) {
        Element element = null;

        for (int i = 0; i < enums.length; i++) {

          element =
            document.createElementNS(
              "http://www.w3.org/2001/XMLSchema",
              getXMLSchemaString(XMLSchemaConstants.XMLQNAME_ELEMENT_ENUMERATION));

          element.setAttribute("value", enums[i]);

          restriction.appendChild(element);
        }
      }

      // The restriction is appended after the annotation, since XML Schema requires the annotation
      // to come first inside simpleType.
      def.appendChild(restriction);

      // Clearing first keeps repeated builds from piling up entries. The base type's namespace is
      // added only when it is neither the target nor the XML Schema namespace.
      importedNamespaces.clear();
      addTypeImportedNamespace();

      root.appendChild(def);
    } 
    catch (Exception ex) {
      // Any failure is rethrown as IllegalStateException with the cause attached.
      throw new IllegalStateException(ex);
    }

    return content;
  }
}
