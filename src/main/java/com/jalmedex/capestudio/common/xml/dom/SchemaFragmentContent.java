package com.jalmedex.capestudio.common.xml.dom;

import com.jalmedex.capestudio.common.xml.io.XMLIOException;
import com.jalmedex.capestudio.common.xml.util.DOMUtils;

import java.util.Map;

import org.w3c.dom.Element;

/**
 * An class to manipulate XML Schema file content as a DOM.
 * This class is responsible for handling Fragments (types 
 * or elements) of Schema code.
 */
public class SchemaFragmentContent extends XMLFragmentContent {
   
   /**
    * Constructor.
    */   
   public SchemaFragmentContent() {
      super();
   }
   
   /**
    * Constructor.
    * @param namespaces Namespace constants.
    */   
   public SchemaFragmentContent(Map namespaces) throws XMLIOException {
      super(namespaces);
   }
   
   /**
    * Constructor.
    * @param doc Root element.
    */   
   public SchemaFragmentContent(Element doc) throws XMLIOException {
      super(doc);
   }
   
   /**
    * Constructor.
    * @param namespaces Namespace constants.
    * @param doc Root element.
    */   
   public SchemaFragmentContent(Map namespaces, Element doc) throws XMLIOException {
      super(namespaces, doc);
   }
   
   /**
    * Constructor.
    * @param content Content.
    */   
   public SchemaFragmentContent(String content) throws XMLIOException {
      super(content);
   }
   
   /**
    * Constructor.
    * @param namespaces Namespace constants.
    * @param content Content.
    */   
   public SchemaFragmentContent(Map namespaces, String content) throws XMLIOException {
      super(namespaces, content);
   }

   /**
    * Sets the content of this SchemaFragment to the given Schema String,
    * without any additional namespaces.
    * @param fragment Schema Fragment.
    */
   public void setDOM(String fragment) throws XMLIOException {
      // The cast picks the two-argument overload with no namespace map; without it a bare null
      // would be ambiguous between overloads.
      setDOM((Map)null, fragment);
   }
   
   /**
    * Method to determine whether the underlying Schema content
    * represents a type, i.e. its root is not an element declaration.
    */
   public boolean isType() {
      // Only the root element's name is checked, so any root other than "element" (complexType,
      // simpleType, group and so on) counts as a type.
      Element rootElement = getRootElement();
      String name = DOMUtils.getNodeName(rootElement);
   
      // A root with no element, or with no name, is not guarded against here and would fail before
      // reaching this check.
      if (name.equals("element")) {
         return false;
      }
   
      return true;
   }
   
   /**
    * Method to determine whether the underlying Schema content
    * represents an element declaration.
    */
   public boolean isElement() {
      // Type and element are exact opposites here, so a fragment is always exactly one of the two.
      return !isType();
   }
   
}
