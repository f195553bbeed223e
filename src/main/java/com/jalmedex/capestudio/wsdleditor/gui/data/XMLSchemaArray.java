/*
 * Models a SOAP-encoded array type and renders it as a standalone XML Schema DOM fragment. The
 * editable properties (definition kind, item name, occurrence bounds and WSDL array type) are held
 * as plain fields. getSchemaFragmentContent combines them with the name, type, documentation and
 * element flag inherited from XMLSchemaObject, and builds a definition that restricts
 * SOAP-ENC:Array with one item element and one arrayType attribute. Each build also resets the
 * inherited imported-namespace list to the namespaces this fragment refers to. Schema element
 * names are prefixed through the definition given to setDefinition, so that call must come before
 * any build.
 */
package com.jalmedex.capestudio.wsdleditor.gui.data;

import com.jalmedex.capestudio.common.util.TypeImpl;
import com.jalmedex.capestudio.common.xml.dom.SchemaFragmentContent;
import com.jalmedex.capestudio.common.xml.dom.XMLSchemaContent;
import com.jalmedex.capestudio.common.xml.util.XMLQName;
import com.jalmedex.capestudio.common.xml.util.XMLSchemaConstants;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Encapsulates an XML array.
 */
public class XMLSchemaArray extends XMLSchemaObject {

  /**
   * Selects the outer definition element. ELEMENT inserts an anonymous complex type between it and
   * the array content, and any other value puts the content directly under it. A null value makes
   * getDefinitionTypeName return null.
   */
  private DefinitionType definitionType;
  private String itemName;
  /**
   * Both bounds are kept as text and written unchanged as the item element's minOccurs and
   * maxOccurs, so values such as "0" or "unbounded" pass straight through.
   */
  private String minOccurs;
  private String maxOccurs;
  /**
   * Written verbatim as the wsdl:arrayType attribute on the SOAP-ENC:arrayType attribute
   * reference.
   */
  private String wsdlArrayType;

  public XMLSchemaArray(XMLSchemaContent parentSchema) {
    super(parentSchema);
  }

  public XMLSchemaArray(
    XMLSchemaContent parentSchema, 
    String name,
    TypeImpl type) 
  {
    super(parentSchema, name, type);
  }
  /**
   * Constructs a new <code>XMLSchemaArray</code>
   */
  public XMLSchemaArray(
    XMLSchemaContent parentSchema, 
    String name,
    TypeImpl type,
    String documentation,
    DefinitionType definitionType,
    String itemName,
    String minOccurs,
    String maxOccurs,
    String wsdlArrayType) 
  {
    super(parentSchema, name ,type, documentation);

    this.definitionType = definitionType;
    this.itemName = itemName;
    this.minOccurs = minOccurs;
    this.maxOccurs = maxOccurs;
    this.wsdlArrayType = wsdlArrayType;
  }

  /**
   * Returns the definition type.
   */
  public DefinitionType getDefinitionType() {
    return definitionType;
  }

  /**
   * Returns the definition type name.
   */
  public String getDefinitionTypeName() {
    if(definitionType == null)
      return null;

    // Maps the enum to its schema qualified name through DefinitionUtils, then prefixes it with
    // getXMLSchemaString, which reads the definition set by setDefinition.
    return getXMLSchemaString(
      DefinitionUtils.getTypeName(definitionType)
    );
  }

  /**
   * Returns the item name.
   */
  public String getItemName() {
    return itemName;
  }

  /**
   * Returns the maximum occurrence.
   */
  public String getMaxOccurs() {
    return maxOccurs;
  }

  /**
   * Returns the minimum occurrence.
   */
  public String getMinOccurs() {
    return minOccurs;
  }

  /**
   * Returns the WSDL array type.
   */
  public String getWSDLArrayType() {
    return wsdlArrayType;
  }

  /**
   * Sets the definition type.
   */
  public void setDefinitionType(DefinitionType definitionType) {
    this.definitionType = definitionType;
  }

  /**
   * Sets the definition type from its qualified name.
   */
  public void setDefinitionTypeName(XMLQName name) {
    // Replaces the definition type with the one DefinitionUtils maps the given qualified name to.
    definitionType = DefinitionUtils.getType(name);
  }

  /**
   * Sets the item name.
   */
  public void setItemName(String itemName) {
    this.itemName = itemName;
  }

  /**
   * Sets the maximum occurrence property.
   */
  public void setMaxOccurs(String maxOccurs) {
    this.maxOccurs  = maxOccurs;
  }

  /**
   * Sets the minimum occurrence property.
   */
  public void setMinOccurs(String minOccurs) {
    this.minOccurs = minOccurs;
  }

  /**
   * Sets the WSDL array type property.
   */
  public void setWSDLArrayType(String wsdlArrayType) {
    this.wsdlArrayType = wsdlArrayType;
  }

  /**
   * @see com.jalmedex.capestudio.wsdleditor.gui.data.XMLSchemaFragment#getSchemaFragmentContent()
   */
  public SchemaFragmentContent getSchemaFragmentContent() {
    SchemaFragmentContent content = null;

    try {
      // With a parent schema, the fragment takes over its namespace declarations and target
      // namespace, so prefixes used below resolve as they do in the parent. Without one, an empty
      // fragment is created.
      if (parentSchema != null) {
        content = new SchemaFragmentContent(parentSchema.getNamespaces());
        content.setTargetNamespace( parentSchema.getTargetNamespace());
      } else {
        content = new SchemaFragmentContent();
      }

      Document document = content.getDOM();
      Element root = content.getDOM().getDocumentElement();
      Element parent = null;

      // The element name is the prefixed schema name of the definition type; a null definition
      // type gives a null name, and the resulting exception is passed on below.
      Element def =
        document.createElementNS(
          "http://www.w3.org/2001/XMLSchema",
          getDefinitionTypeName());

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

      // For ELEMENT the output nests element > complexType > complexContent; otherwise the
      // definition itself holds complexContent. parent records where that content goes.
      if (getDefinitionType() == DefinitionType.ELEMENT) {
        Element complexType =
          document.createElementNS(
            "http://www.w3.org/2001/XMLSchema",
            getXMLSchemaString(DefinitionUtils.getTypeName(DefinitionType.COMPLEX_TYPE)));
        def.appendChild(complexType);
        parent = complexType;
      }
      else {
        parent = def;
      }

      Element complexContent =
        document.createElementNS(
          "http://www.w3.org/2001/XMLSchema",
          getXMLSchemaString(XMLSchemaConstants.XMLQNAME_ELEMENT_COMPLEX_CONTENT));

      Element restriction =
        document.createElementNS(
          "http://www.w3.org/2001/XMLSchema",
          getXMLSchemaString(XMLSchemaConstants.XMLQNAME_ELEMENT_RESTRICTION));

      // The base here and the attribute reference below use the literal SOAP-ENC and wsdl
      // prefixes, which is why those two namespaces are added to the imported list further down.
      restriction.setAttribute("base", "SOAP-ENC:Array");

      Element sequence =
        document.createElementNS(
          "http://www.w3.org/2001/XMLSchema",
          getXMLSchemaString(XMLSchemaConstants.XMLQNAME_ELEMENT_SEQUENCE));

      //add element
      Element element =
        document.createElementNS(
          "http://www.w3.org/2001/XMLSchema",
          getXMLSchemaString(XMLSchemaConstants.XMLQNAME_ELEMENT_ELEMENT));

      // When the items are a referenced global element, the item is written as a ref to the type
      // name instead of a name and type pair.
      if (!isElement) {
        element.setAttribute("name", getItemName());
        element.setAttribute("type", getTypeName());
      }
      else {
        element.setAttribute("ref", getTypeName());
      }

      // The occurrence values are copied as given; a null value here throws, and the failure is
      // passed on below.
      element.setAttribute("maxOccurs", getMaxOccurs());
      element.setAttribute("minOccurs", getMinOccurs());

      sequence.appendChild(element);

      Element attribute =
        document.createElementNS(
          "http://www.w3.org/2001/XMLSchema",
          getXMLSchemaString(XMLSchemaConstants.XMLQNAME_ELEMENT_ATTRIBUTE));

      attribute.setAttribute("ref", "SOAP-ENC:arrayType");
      attribute.setAttribute("wsdl:arrayType", getWSDLArrayType());

      // Clearing first means each build reports only this fragment's namespaces. These are the
      // item type's namespace, added when a definition is set and the namespace is neither the
      // target nor the XML Schema one, plus the SOAP encoding and WSDL namespaces.
      importedNamespaces.clear();
      addTypeImportedNamespace();

      importedNamespaces.add("http://schemas.xmlsoap.org/soap/encoding/");
      importedNamespaces.add("http://schemas.xmlsoap.org/wsdl/");


      // The sequence is appended before the attribute because XML Schema requires particles to
      // precede attribute declarations inside a restriction.
      restriction.appendChild(sequence);
      restriction.appendChild(attribute);

      complexContent.appendChild(restriction);

      parent.appendChild(complexContent);
      root.appendChild(def);

    } catch (Exception ex) {
      // Any failure, including an unset definition, surfaces as an IllegalStateException that
      // carries the cause.
      throw new IllegalStateException("Could not build the array schema fragment", ex);
    }

    return content;
  }
}
