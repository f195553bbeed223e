/*
 * Models one XML Schema simple definition and serializes it into a standalone
 * SchemaFragmentContent DOM. The simpleDefinitionType field chooses both the outer element's name
 * and its nesting, and each facet contributes its own fragment, which is copied into a shared
 * restriction element. getSchemaFragmentContent assembles the outer element with its optional
 * annotation, the restriction and the facets, then attaches the result under the fragment's
 * document element. It also resets importedNamespaces so that they hold only this type's
 * namespace.
 */
package com.jalmedex.capestudio.wsdleditor.gui.data;

import com.jalmedex.capestudio.common.util.TypeImpl;
import com.jalmedex.capestudio.common.xml.dom.SchemaFragmentContent;
import com.jalmedex.capestudio.common.xml.dom.XMLSchemaContent;
import com.jalmedex.capestudio.common.xml.util.XMLSchemaConstants;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XMLSchemaSimpleType extends XMLSchemaObject {
   /**
    * Chooses the outer element name and whether the restriction is wrapped; while it is null, no
    * fragment can be built because the element name comes out null.
    */
   private SimpleDefinitionType simpleDefinitionType;
   /**
    * May be null for no facets, but each entry is dereferenced, so a null entry fails the build.
    */
   private Facet[] facets;
   
   public XMLSchemaSimpleType(XMLSchemaContent parentSchema) {
      super(parentSchema);
   }
   
   public XMLSchemaSimpleType(XMLSchemaContent parentSchema, String name, TypeImpl type, String documentation, SimpleDefinitionType simpleDefinitionType, Facet[] facets) {
      super(parentSchema, name, type, documentation);
      this.simpleDefinitionType = simpleDefinitionType;
      this.facets = facets;
   }
   
   public SimpleDefinitionType getSimpleDefinitionType() {
      return simpleDefinitionType;
   }
   
   /**
    * Returns null when no kind is set; otherwise the kind's type name is passed through
    * getXMLSchemaString to form the element name.
    */
   public String getSimpleDefinitionTypeName() {
      if(simpleDefinitionType == null) return null;
      
      return getXMLSchemaString(SimpleDefinitionUtils.getTypeName(simpleDefinitionType));
   }
   
   /**
    * Any failure while building the fragment, including a facet that cannot be built, is thrown
    * to the caller.
    */
   public SchemaFragmentContent getSchemaFragmentContent() {
      SchemaFragmentContent content = null;

      try {
         if(parentSchema != null) {
            // With a parent schema, the fragment copies its namespace declarations and target
            // namespace, so prefixed names such as the restriction base can resolve.
            content = new SchemaFragmentContent(parentSchema.getNamespaces());
            content.setTargetNamespace(parentSchema.getTargetNamespace());
         }
         else {
            content = new SchemaFragmentContent();
         }
         Document document = content.getDOM();
         Element root = content.getDOM().getDocumentElement();
         Element element = null;
         String elementName = getSimpleDefinitionTypeName();
         
         element = document.createElementNS("http://www.w3.org/2001/XMLSchema", elementName);
         element.setAttribute("name", name);
         
         // Both null and empty documentation skip the annotation entirely, so no empty
         // annotation/documentation pair is written.
         if(documentation != null && documentation.length() > 0) {
            Element annotation = document.createElementNS("http://www.w3.org/2001/XMLSchema", getXMLSchemaString(XMLSchemaConstants.XMLQNAME_ELEMENT_ANNOTATION));
            Element documentationElement = document.createElementNS("http://www.w3.org/2001/XMLSchema", getXMLSchemaString(XMLSchemaConstants.XMLQNAME_ELEMENT_DOCUMENTATION));
            Node documentationNode = document.createTextNode(documentation);
            documentationElement.appendChild(documentationNode);
            annotation.appendChild(documentationElement);
            element.appendChild(annotation);
         }
         
         Element restriction = document.createElementNS("http://www.w3.org/2001/XMLSchema", getXMLSchemaString(XMLSchemaConstants.XMLQNAME_ELEMENT_RESTRICTION));
         // The base is the name returned by getTypeName, not the simple type's own name.
         restriction.setAttribute("base", getTypeName());
         
         SchemaFragmentContent facetContent = null;
         if(facets != null) {
            Node childNode = null;
            for(int i = 0; i< facets.length; i++) {
               // A facet whose fragment is null adds nothing. The others are deep-copied with
               // importNode, because DOM refuses to append nodes owned by another Document.
               facetContent = facets[i].getSchemaFragmentContent();
               
               if(facetContent != null) {
                  childNode = document.importNode(facetContent.getRootElement(), true);
                  restriction.appendChild(childNode);
               }
                  
            } // for
         }
         // An element definition wraps its restriction in an anonymous simpleType
         if(getSimpleDefinitionType() == SimpleDefinitionType.ELEMENT) {
            // For ELEMENT the result is element, optional annotation, simpleType, restriction and
            // facets; any other kind puts restriction directly under element.
            Element simpleType = document.createElementNS("http://www.w3.org/2001/XMLSchema", getXMLSchemaString(SimpleDefinitionUtils.getTypeName(SimpleDefinitionType.SIMPLE_TYPE)));
            simpleType.appendChild(restriction);
            element.appendChild(simpleType);
            root = simpleType;         
         }
         else {
            element.appendChild(restriction);
            root = element;         
         }
         // Clearing before adding keeps repeated calls from piling up namespaces from earlier
         // builds.
         this.importedNamespaces.clear();
         this.addTypeImportedNamespace();
         // Attached only after all its children are built, so a failure midway leaves the
         // fragment's document element without this element.
         content.getDOM().getDocumentElement().appendChild(element);
         
      } catch (Exception ex) {
         throw new IllegalStateException("Could not build the simple type schema fragment", ex);
      }
      
      return content;
   }
 
}
