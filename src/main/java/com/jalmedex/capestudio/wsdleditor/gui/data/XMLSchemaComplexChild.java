/*
 * Represents one child particle of a complex type and renders it as a schema fragment holding a
 * single element declaration. The occurrence chosen for the child becomes a minOccurs/maxOccurs
 * pair. Each build rebuilds the inherited imported-namespace list from the child's type, and
 * XMLSchemaComplexType copies these fragments and lists into its own content model.
 */
package com.jalmedex.capestudio.wsdleditor.gui.data;

import com.jalmedex.capestudio.common.util.TypeImpl;
import com.jalmedex.capestudio.common.xml.dom.SchemaFragmentContent;
import com.jalmedex.capestudio.common.xml.dom.XMLSchemaContent;
import com.jalmedex.capestudio.common.xml.io.XMLIOException;
import com.jalmedex.capestudio.common.xml.util.XMLSchemaConstants;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Encapsulates the complex type child.
 */
public class XMLSchemaComplexChild extends XMLSchemaObject {

  /**
   * A null occurrence, or any value other than the three handled below, leaves both occurrence
   * attributes out.
   */
  private OccurrenceType occurrence;

  public XMLSchemaComplexChild(XMLSchemaContent parentSchema) {
    super(parentSchema);
  }

  /**
   * Constructs a new <code>XMLSchemaComplexChild</code>.
   */
  public XMLSchemaComplexChild(
    XMLSchemaContent parentSchema, 
    String name, 
    TypeImpl type,
    OccurrenceType occurrence) 
  {
    super(parentSchema, name, type);
    this.occurrence = occurrence;
  }

  /**
   * Returns the occurrence.
   */
  public OccurrenceType getOccurrence() {
    return occurrence;
  }

  /**
   * Returns the occurrence name.
   */
  public String getOccurrenceName() {
    if(occurrence == null)
      return null;

    return occurrence.toString();
  }

  /**
   * @see com.jalmedex.capestudio.wsdleditor.gui.data.XMLSchemaFragment#getSchemaFragmentContent()
   */
  public SchemaFragmentContent getSchemaFragmentContent()
    throws XMLIOException
  {
    SchemaFragmentContent content = null;


    try {
      // create a new content.
      if (parentSchema != null) {
        content = new SchemaFragmentContent(parentSchema.getNamespaces());
        content.setTargetNamespace(parentSchema.getTargetNamespace());
      } 
      else {
        content = new SchemaFragmentContent();
      }

      Document document = content.getDOM();
      Element root = content.getDOM().getDocumentElement();


      Element child =
        document.createElementNS(
          "http://www.w3.org/2001/XMLSchema",
          getXMLSchemaString(XMLSchemaConstants.XMLQNAME_ELEMENT_ELEMENT));

      // A reference child becomes ref="typeName"; otherwise it is declared with this object's name
      // and type.
      if (!isElement) {
        child.setAttribute("name", getName());
        child.setAttribute("type", getTypeName());
      }
      else {
        child.setAttribute("ref", getTypeName());
      }

      // REQUIRED gives 1..1, MULTIPLE gives 1..unbounded and OPTIONAL gives 0..1. For example, a
      // MULTIPLE child ends up with minOccurs="1" maxOccurs="unbounded".
      if (OccurrenceType.REQUIRED.equals(getOccurrence())) {
        child.setAttribute("maxOccurs", "1");
        child.setAttribute("minOccurs", "1");
      }
      else if (OccurrenceType.MULTIPLE.equals(getOccurrence())) {
        child.setAttribute("maxOccurs", "unbounded");
        child.setAttribute("minOccurs", "1");
      }
      else if (OccurrenceType.OPTIONAL.equals(getOccurrence())) {
        child.setAttribute("maxOccurs", "1");
        child.setAttribute("minOccurs", "0");
      }


      // The list is reset before the type's namespace is added, so repeated builds do not
      // accumulate entries. The parent complex type reads this list after each build.
      importedNamespaces.clear();
      addTypeImportedNamespace();

      root.appendChild(child);
    } 
    catch (Exception ex) {}

    return content;
  }
}
