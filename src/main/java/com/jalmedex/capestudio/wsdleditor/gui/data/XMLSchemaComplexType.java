/*
 * Models a named complex type or element definition whose content is a list of child particles,
 * and renders it as a schema fragment. Building composes the children. Each child builds its own
 * fragment, and its root node is deep-copied into this document under a content-model element. Its
 * imported namespaces are merged into this object's list. For the ELEMENT definition kind, an
 * anonymous complexType is inserted between the definition and that content model. Prefixed schema
 * names need the definition set by setDefinition.
 */
package com.jalmedex.capestudio.wsdleditor.gui.data;

import com.jalmedex.capestudio.common.xml.dom.SchemaFragmentContent;
import com.jalmedex.capestudio.common.xml.dom.XMLSchemaContent;
import com.jalmedex.capestudio.common.xml.util.XMLSchemaConstants;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Encapsulates the XML complex type.
 */
public class XMLSchemaComplexType extends XMLSchemaObject {

  private DefinitionType definitionType;
  /**
   * Names the compositor element that wraps the children; it is read only when at least one child
   * exists.
   */
  private ContentModelType contentModelType;
  /**
   * The children are used without a null check when the fragment is built; a null array makes
   * the build fail with an exception.
   */
  private XMLSchemaComplexChild[] children;

  /**
   * Constructs a new <code>XMLSchemaComplexType</code>.
   */
  public XMLSchemaComplexType(XMLSchemaContent parentSchema) {
    super(parentSchema);
  }

  /**
   * Constructs a new <code>XMLSchemaComplexType</code>.
   */
  public XMLSchemaComplexType(
    XMLSchemaContent parentSchema, 
    String name, 
    String documentation,
    DefinitionType definitionType,
    ContentModelType contentModelType,
    XMLSchemaComplexChild[] children) 
  {
    // Only the single-argument super constructor runs, so the inherited type stays null; name and
    // documentation are assigned directly.
    this(parentSchema);

    this.name = name;
    this.documentation = documentation;
    this.definitionType = definitionType;
    this.contentModelType = contentModelType;
    this.children = children;
  }

  /**
   * Returns all the children(Schema complex children).
   */
  public XMLSchemaComplexChild[] getChildren() {
    return children;
  }

  /**
   * Returns the content model type.
   */
  public ContentModelType getContentModelType() {
    return contentModelType;
  }

  /**
   * Returns the content model type name.
   */
  public String getContentModelTypeName() {
    if(contentModelType == null)
      return null;

    return getXMLSchemaString(
      ContentModelUtils.getTypeName(contentModelType)
    );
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

    return getXMLSchemaString(
      DefinitionUtils.getTypeName(definitionType)
    );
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
        content.setTargetNamespace(parentSchema.getTargetNamespace());
      } 
      else {
        content = new SchemaFragmentContent();
      }

      Document document = content.getDOM();
      Element root = content.getDOM().getDocumentElement();

      //check if its complex type or element
      String elementName = getDefinitionTypeName();

      Element parent = null;

      Element def =
        document.createElementNS(
          "http://www.w3.org/2001/XMLSchema",
          elementName);

      def.setAttribute("name", name);

      //add documentation
      if ((documentation != null) && (documentation.length() > 0)) {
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
        def.appendChild(annontation);
      }

      // ELEMENT yields element > complexType > content model; any other kind puts the content
      // model straight under the definition.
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

      // This type adds no namespace of its own. The list becomes the concatenation of the
      // children's lists, in child order.
      importedNamespaces.clear();

      // With no children, nothing is added below the definition and the result is an empty type.
      if (children.length > 0) {
        Element subType =
          document.createElementNS(
            "http://www.w3.org/2001/XMLSchema",
            getContentModelTypeName());

        // create the child element under complex type.
        Node childNode = null;

        for (int i = 0; i < children.length; i++) {
          // Each child builds a fresh fragment in its own Document, so the node is deep-copied
          // with importNode. Appending the foreign node directly would be rejected by DOM with a
          // wrong-document error.
          childNode = document.importNode(
            children[i].getSchemaFragmentContent().getRootElement(), 
            true
          );

          subType.appendChild(childNode);

          // Read after the child's build, which has just reset and refilled that child's list.
          importedNamespaces.addAll(children[i].getImportedNamespaces());
        }

        parent.appendChild(subType);
      }

      root.appendChild(def);
    } 
    catch (Exception ex) {
      // Failures from this build or from any child's build are rethrown as IllegalStateException
      // with the cause kept.
      throw new IllegalStateException("Could not build the complex type schema fragment", ex);
    }

    return content;
  }
}
