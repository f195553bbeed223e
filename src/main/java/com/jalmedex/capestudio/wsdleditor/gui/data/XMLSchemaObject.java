package com.jalmedex.capestudio.wsdleditor.gui.data;

import com.jalmedex.capestudio.common.util.TypeImpl;
import com.jalmedex.capestudio.common.xml.dom.SchemaFragmentContent;
import com.jalmedex.capestudio.common.xml.dom.XMLSchemaContent;
import com.jalmedex.capestudio.common.xml.io.XMLIOException;
import com.jalmedex.capestudio.common.xml.util.CSQName;
import com.jalmedex.capestudio.common.xml.util.XMLQName;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSDefinition;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents a XML schema object.
 */
public abstract class XMLSchemaObject implements XMLSchemaFragment {

  protected String name;
  protected TypeImpl type;
  protected boolean isElement;
  protected String documentation;
  protected CSDefinition definition;
  protected XMLSchemaContent parentSchema;

  /**
   * Filled by each getSchemaFragmentContent call and exposed directly, so callers see the latest
   * build's list.
   */
  protected List importedNamespaces;

  /**
   * Constructs a new <code>XMLSchemaObject</code>.
   */
  public XMLSchemaObject(XMLSchemaContent parentSchema) {
    this.parentSchema = parentSchema;
    importedNamespaces = new ArrayList();
  }


  /**
   * Constructs a new <code>XMLSchemaObject</code>.
   */
  public XMLSchemaObject(
    XMLSchemaContent parentSchema, 
    String name, 
    TypeImpl type) 
  {
    this(parentSchema);
    this.name = name;
    this.type = type;
  }


  /**
   * Constructs a new <code>XMLSchemaObject</code>.
   */
  public XMLSchemaObject(
    XMLSchemaContent parentSchema, 
    String name, 
    TypeImpl type,
    String documentation) 
  {
    this(parentSchema, name, type);
    this.documentation = documentation;
  }

  /**
   * Returns the documentation.
   */
  public String getDocumentation() {
    return documentation;
  }

  /**
   * Returns the imported namespaces
   */
  public List getImportedNamespaces() {
    return importedNamespaces;
  }

  /**
   * Returns the name.
   */
  public String getName() {
    return name;
  }

  /**
   * Returns the type
   */
  public TypeImpl getType() {
    return type;
  }

  /**
   * Returns the type name.
   */
  public String getTypeName() {
    if(type == null)
      return null;

    return type.toString();
  }

  /**
   * @see com.jalmedex.capestudio.wsdleditor.gui.data.XMLSchemaFragment#getSchemaFragmentContent()
   */
  public abstract SchemaFragmentContent getSchemaFragmentContent() 
    throws XMLIOException;

  /**
   * Sets the type name.
   */
  public void setTypeName(String name) {
    // A null name drops the type entirely instead of storing a null value.
    if(name == null)
      type = null;
    else {
      // A TypeImpl is created on first use; later calls only update the existing instance's value.
      if(type == null)
       type = new TypeImpl(new String[] { name });

     type.setValue(name);
    }
  }

  /**
   * Sets if this schema object inherits from an referenced element
   */
  public void setIsElement(boolean isElement) {
    this.isElement = isElement;
  }

  /**
   * Sets the parent definition
   */
  public void setDefinition(CSDefinition definition) {
    this.definition = definition;
  }

  /**
   * Adds the type imported namespace.
   */
  protected void addTypeImportedNamespace() {

    //if the parent definition is null, then return.
    if(definition == null)
      return;

    // The type must be set when a definition is present, or this throws a NullPointerException.
    String typeValue = type.getTypeName();

    // An unprefixed type name resolves to no namespace and adds nothing. For example, "tns:Foo"
    // looks up prefix "tns".
    int index = typeValue.indexOf(":");

    if(index != -1) {
      String uri = 
        definition.getNamespace(typeValue.substring(0, index));

      if(uri != null) {
        if(!importedNamespaces.contains(uri)) {
          //add if the namespace is not XML Schema or target namespace
          if(
            parentSchema == null ||
            !uri.equals(parentSchema.getTargetNamespace()) ) 
          {
            if(uri.compareTo(
                 "http://www.w3.org/2001/XMLSchema") != 0)
              importedNamespaces.add(uri);
          }
        }
      }
    }
  }

  /**
   * Returns the string in XML schema namesapce.
   */
  protected String getXMLSchemaString(
    XMLQName qname) 
  {
    // This needs a definition; without one it throws, and callers' catch blocks then leave the
    // fragment empty.
    return
      new CSQName(qname, definition.getWSDLManager()).toString();
  }

}
