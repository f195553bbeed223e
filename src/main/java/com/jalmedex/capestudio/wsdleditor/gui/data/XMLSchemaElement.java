/*
 * Represents a global element declaration and renders it as a schema fragment containing one
 * element node. The declaration is written either as a name/type pair or, when flagged as a
 * referenced element, as a ref to the type name. Documentation, when present, is nested inside it.
 * Each build resets the inherited imported-namespace list to the namespace of the element's type.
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
 * Encapsulates the global element/type.
 */
public class XMLSchemaElement extends XMLSchemaObject {

  public XMLSchemaElement(XMLSchemaContent parentSchema) {
    super(parentSchema);
  }

  /**
   * Constructs a new <code>XMLSchemaElement</code>.
   */
  public XMLSchemaElement(
    XMLSchemaContent parentSchema, 
    String name,
    TypeImpl type,
    String documentation) 
  {
    super(parentSchema, name, type, documentation);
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

      Element element =
        document.createElementNS(
          "http://www.w3.org/2001/XMLSchema",
          getXMLSchemaString(XMLSchemaConstants.XMLQNAME_ELEMENT_ELEMENT));

      // When isElement is set, the declaration becomes ref="typeName" and this object's name is
      // not written.
      if (!isElement) {
        element.setAttribute("name", name);
        element.setAttribute("type", getTypeName());
      }
      else {
        element.setAttribute("ref", getTypeName());
      }

      //add documentation
      if ((documentation != null) && (documentation.length() > 0)) {
        // Reached only for non-empty documentation; the annotation is nested inside the element
        // declaration itself.
        Element annontation =
          document.createElementNS(
            "http://www.w3.org/2001/XMLSchema",
            getXMLSchemaString(XMLSchemaConstants.XMLQNAME_ELEMENT_ANNOTATION));
        Element documentationElement =
          document.createElementNS(
            "http://www.w3.org/2001/XMLSchema",
            getXMLSchemaString(XMLSchemaConstants.XMLQNAME_ELEMENT_DOCUMENTATION));
        Node documentationNode = document.createTextNode(documentation);
        documentationElement.appendChild(documentationNode);
        annontation.appendChild(documentationElement);
        element.appendChild(annontation);
      }

      // After clearing, the list holds at most the type's namespace. addTypeImportedNamespace adds
      // it only when a definition is set and the prefix maps to a namespace other than the target
      // and XML Schema ones.
      importedNamespaces.clear();
      addTypeImportedNamespace();

      root.appendChild(element);
    } 
    catch (Exception ex) {}

    return content;
  }
}
