package com.jalmedex.capestudio.common.xml.dom;

import com.jalmedex.capestudio.common.xml.io.DOMFile;
import com.jalmedex.capestudio.common.xml.io.XMLIOException;
import com.jalmedex.capestudio.common.xml.io.XMLOpener;
import com.jalmedex.capestudio.common.xml.util.DOMUtils;
import com.jalmedex.capestudio.common.xml.util.EncodingUtils;
import com.jalmedex.capestudio.common.xml.util.PrefixManager;
import com.jalmedex.capestudio.common.xml.util.SchemaQName;
import com.jalmedex.capestudio.common.xml.validation.ValidationException;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilder;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXParseException;

/**
 *
 * <p>
 *
 * Object representation of an XML Schema Doc.
 * <p>
 *
 * Standard IDE implementation.
 *
 */

public class XMLSchemaContent extends DOMContent {
    
    /**
     * The class reference is looked up by name once and cached in xmlSchemaContentClass, so later
     * reads of the field skip the lookup.
     */
    private static final Logger logger = LogControl.getLogger(XMLSchemaContent.xmlSchemaContentClass == null ? (XMLSchemaContent.xmlSchemaContentClass = classForName("com.jalmedex.capestudio.common.xml.dom.XMLSchemaContent")) : XMLSchemaContent.xmlSchemaContentClass);
    
    static Class xmlSchemaContentClass;
    
    
    /**
     *
     * Creates a new XMLSchemaContent object for the extended DOM file.
     *
     *
     */
    
    
    public XMLSchemaContent () {
        super();
        // The root is created with the "xsd" prefix, and the matching xmlns declaration is added
        // next so the prefix resolves when the document is serialized.
        Element _root = _dom.createElementNS("http://www.w3.org/2001/XMLSchema", "xsd:schema");
        DOMUtils.addNamespace(_dom, "xsd", "http://www.w3.org/2001/XMLSchema");
        // The root is appended only after the namespace declaration, so a new empty schema always
        // has exactly one xsd:schema document element.
        _dom.appendChild(_root);
        
    }
    
    
    /**
     *
     * Creates a new XMLSchemaContent object from an Element object.
     *
     * @param - root - The element used as the root.
     *
     */
    
    public XMLSchemaContent (Element root) {
        super(root);
    }
    
    
    /**
     *
     * Creates a new XMLSchemaContent object from the specified Document
     * object.
     *
     * @param - dom - The DOM document that represents the schema.
     *
     */
    
    
    public XMLSchemaContent (Document dom) {
        super(dom);
    }
    
    
    /**
     * Creates a new XMLSchemaContent object from the specified Document object.
     *
     * @param - dom - The DOM document.
     * @param - encoding - Text encoding (e.g.ISO-8859_1)
     *
     */
    
    
    public XMLSchemaContent (Document dom, String encoding) {
        super(dom, encoding);
    }
    
    
    /**
     *
     * Creates a new XMLSchemaContent object from a DOM File.
     *
     * @param - domFile - The DOM file used to create the object.
     *
     */
    
    
    public XMLSchemaContent (DOMFile domFile) {
        super(domFile);
    }
    
    
    /**
     *
     * Creates a new XMLSchemaContent object from a string.
     *
     * @param - String - The string used to create the object.
     *
     * @exception XMLIOException - Thrown when an I/O error occurs.
     *
     */
    
    
    public XMLSchemaContent (String xmlString) throws XMLIOException {
        super(xmlString);
    }
    
    
    /**
     *
     * Creates a new XMLSchemaContent object from a string.
     * @param - String - The string used to create the object.
     * @param - encoding - The encoding name e.g. ISO-8859_1
     *
     * @exception XMLIOException - Thrown when an I/O error occurs.
     *
     */
    
    
    public XMLSchemaContent (String xmlString, String encoding) throws XMLIOException {
        super(xmlString, encoding);
    }
    
    
    /**
     *
     * Adds an import to the document.
     *
     * @param - namespace - The namespace to add.
     *
     * @exception Exception - Thrown when an error occurs adding the import.
     *
     */
    
    
    public void addImportedNamespace (String namespace) throws Exception {
        
        try {
        
            if( logger.isDebugEnabled() ) {
                logger.debug("Adding imported namespace to dom:\n" + namespace);
            }
            
            Element element = _dom.createElementNS("http://www.w3.org/2001/XMLSchema", "xsd:import");
            // The schemaLocation attribute is never set here, so getImports will skip this import
            // until a location is added.
            element.setAttribute("namespace", namespace);
            
            if( logger.isDebugEnabled() ) {
                logger.debug("Appending node to dom: " + element);
            }
            
            // Inserting before the first child keeps every import at the top of the schema, where
            // XML Schema requires imports to appear before type and element declarations. If the
            // root has no children, insertBefore with null appends instead.
            _dom.getDocumentElement().insertBefore(element, _dom.getDocumentElement().getFirstChild());
            
        } catch (Exception ex) {
            logger.error("Error adding imported namespace to schema.", ex);
            // The original exception is rethrown unchanged after logging, so callers see the real
            // failure type.
            throw ex;
        }
    }
    
    
    /**
     *
     * Removes an import from the document.
     *
     * @param namespace - The namespace to remove.
     *
     * @exception XMLIOException - Thrown when an error occurs removing the import.
     *
     */
    
    
    public void removeImportedNamespace (String namespace) throws XMLIOException {
        
        try {
            
            if( logger.isDebugEnabled() ) {
                logger.debug("Attempting to remove imported namespace " + namespace );
            }
            
            // The top-level elements are collected into a list before the loop, so removing a
            // child from the live DOM does not disturb the iteration.
            Iterator iterator = this.getTopLevelElements().iterator();
            
            Element element = null;
            
            while( iterator.hasNext() ) {
                
                element = (Element) iterator.next();
                
                // Every import with a matching namespace is removed, not just the first one. A
                // null namespace matches no element, because getAttribute returns an empty string
                // for an absent attribute.
                if( DOMUtils.getNodeName(element).equals("import") &&
                        (element.getAttribute("namespace")).equals( namespace )
                    ) {
                        
                        if( logger.isDebugEnabled() ) {
                            logger.debug("Removing element from dom " + element );
                        }
                        
                        _dom.getDocumentElement().removeChild( element );
                        
                    }
                
            }
            
        } catch( Exception ex ) {
            logger.error("Error removing global type from schema", ex);
            // The cause is logged but not attached, so callers receive only the message key.
            throw new XMLIOException("XML_IO_TRANSFORMATION_EXCEPTION");
        }
        
    }
    
    /**
     * Adds a type to the document.
     *
     * @param fragment - The SchemaFragmentContent object to add.
     *
     * @exception Exception - Thrown when an error occurs adding the type.
     *
     */
    public void addGlobalType (SchemaFragmentContent fragment) throws Exception {
        try {
            if( logger.isDebugEnabled() ) {
                logger.debug("Importing fragment to dom:\n" + fragment.debugString());
            }
            Node rootElement = fragment.getRootElement();
            // copy the fragment's root into this document
            Node node = _dom.importNode(rootElement, true);
            if( logger.isDebugEnabled() ) {
                logger.debug("Appending node to dom: " + node);
            }
            // The copy goes after every existing child, so any imports added by
            // addImportedNamespace stay ahead of it.
            _dom.getDocumentElement().appendChild(node);
        } catch( Exception ex ) {
            logger.error("Error adding type to schema: ", ex);
            throw ex;
        }
    }
    
    
    /**
     *
     * @param typeName  The name of the type to remove as defined in the
     *                  schema.
     * @param isType    <b>true</b> to remove a type definition, <b>false</b>
     *                  to remove a global element.
     *
     */
    
    
    public void removeGlobalType (String typeName, boolean isType) throws XMLIOException {
        try {
            
            if( logger.isDebugEnabled() ) {
                logger.debug("Attempting to remove type " + typeName);
            }
            
            // A missing name is not an error; the method simply returns without changing anything.
            Element element = this.findSchemaType(typeName, isType);
            
            if( element == null ) {
                return;
            }
            
            if( logger.isDebugEnabled() ) {
                logger.debug("Removing element from dom " + element);
            }
            
            _dom.getDocumentElement().removeChild(element);
            
        } catch( Exception ex ) {
            logger.error("Error removing global type from schema", ex);
            throw new XMLIOException("XML_IO_TRANSFORMATION_EXCEPTION");
        }
    }
    
    
    /**
     *
     * Removes all child nodes of the schema root element.
     *
     * @throws com.jalmedex.capestudio.common.xml.io.XMLIOException
     */
    
    public void removeGlobalTypes () throws XMLIOException {
        try {
            
            if( logger.isDebugEnabled() ) {
                logger.debug("Attempting to remove global types.");
            }
            
            
            NodeList children = _dom.getDocumentElement().getChildNodes();
            Node child = null;
            
            // The loop runs from the last child down because the NodeList is live. Removing
            // children in forward order would shift the indexes and skip every other node.
            for( int i = children.getLength() - 1; i >= 0; i-- ) {
                child = children.item(i);
                
                // All child nodes are removed, including imports, annotations, text and comments,
                // not only type definitions.
                _dom.getDocumentElement().removeChild(child);
                
            }
            
        } catch( Exception ex ) {
            logger.error("Error removing global types from schema", ex);
            throw new XMLIOException("XML_IO_TRANSFORMATION_EXCEPTION");
        }
    }
    
    
    /**
     *
     * @return A list of SchemaFragmentContent objects that represent
     *   element, complex type or simple type definitions found in the schema.
     *
     */
    
    
    public List getGlobalTypes () {
        Node root = _dom.getDocumentElement();
        NodeList children = root.getChildNodes();
        
        ArrayList list = new ArrayList();
        
        SchemaFragmentContent fragment = null;
        
        int len = children.getLength();
        
        for( int i = 0;  i < len; i++ ) {
            
            Node child = children.item(i);
            
            if( child.getNodeType() == Node.ELEMENT_NODE ) {
                
                
                // Only top-level element, complexType and simpleType children are wrapped.
                // Imports, groups and attributes are skipped.
                if( DOMUtils.getNodeName(child).equals("element") ||
                        DOMUtils.getNodeName(child).equals("complexType") ||
                        DOMUtils.getNodeName(child).equals("simpleType")
                    ) {
                        
                        try {
                            // Each fragment takes this schema's namespace map and target
                            // namespace, so prefixes used inside the fragment still resolve when
                            // it is handled on its own.
                            fragment = new SchemaFragmentContent( this.getNamespaces(), (Element) child )  ;
                            fragment.setTargetNamespace( this.getTargetNamespace() );
                            list.add( fragment );
                        } catch ( XMLIOException e ) {
                            // A child that cannot be wrapped is logged and left out, so the list
                            // can be shorter than the number of matching children.
                            logger.error("Error retrieving global types", e);
                        }
                        
                        
                        
                    }
                
            }
            
        }
        
        return list;
    }
    
    
    /**
     *
     * Returns a list containing the global element names for
     * the schema. It ignores the complex types.
     *
     * @return A list of all global element names defined in a schema.
     *
     */
    
    
    public List getGlobalElementNames() {
        
        Node root = _dom.getDocumentElement();
        NodeList children = root.getChildNodes();
        
        List names = new ArrayList();
        
        NamedNodeMap attributes = null;
        
        int len = children.getLength();
        
        for( int i = 0;  i < len; i++ ) {
            
            Node child = children.item(i);
            
            if( child.getNodeType() == Node.ELEMENT_NODE ) {
                if( DOMUtils.getNodeName(child).equals("element") &&
                        child.hasAttributes()
                    ) {
                        
                        attributes = child.getAttributes();
         
                        int len2 = attributes.getLength();
         
                        boolean nameFound = false;
         
                        // Only the first attribute whose name is exactly "name" is taken. An
                        // element with no name attribute, such as one using ref, adds nothing.
                        for (int j=0; (j < len2) && !nameFound; j++) {
         
                            if ( "name".compareTo( attributes.item(j).getNodeName() ) == 0 ) {
                                names.add( attributes.item(j).getNodeValue() );
                                nameFound = true;
                            }
                        }
                    }
                
            }
        }
        
        return names;
    }
    
    
    /**
     *
     * @return A list containing global type and global element names
     *   for the schema.
     *
     */
    
    
    public List getGlobalTypeNames() {
        return getGlobalTypeNames(true);
    }
    
    
    /**
     *
     * @param includeElements <b>true</b> if global element and complex
     *   type names should be included, <b>false</b> otherwise.
     *
     * @return A list containing global type names for the schema.
     *
     */
    
    public List getGlobalTypeNames(boolean includeElements) {
        
        Node root = _dom.getDocumentElement();
        NodeList children = root.getChildNodes();
        
        List names = new ArrayList();
        
        NamedNodeMap attributes = null;
        
        int len = children.getLength();
        
        for( int i = 0;  i < len; i++ ) {
            
            Node child = children.item(i);
            
            if( child.getNodeType() == Node.ELEMENT_NODE ) {
                // With includeElements false, only complexType and simpleType names are returned;
                // element names are dropped.
                if( 
                    ((includeElements && DOMUtils.getNodeName(child).equals("element")) ||
                        DOMUtils.getNodeName(child).equals("complexType") ||
                        DOMUtils.getNodeName(child).equals("simpleType")) &&
                        child.hasAttributes()
                    ) {
                        
                        attributes = child.getAttributes();
         
                        int len2 = attributes.getLength();
         
                        boolean nameFound = false;
         
                        for (int j=0; (j < len2) && !nameFound; j++) {
         
                            if ( "name".compareTo( attributes.item(j).getNodeName() ) == 0 ) {
                                names.add( attributes.item(j).getNodeValue() );
                                nameFound = true;
                            }
                        }
                    }
                
            }
        }
        
        return names;
    }
    
    
    /**
     *
     * Retrieves the global type names as well as whether they are elements or types.
     *
     * @return a nested list of the following form:
     * <br><b>List[ List[name, Boolean (is type)], List[name, Boolean (is type)], ...]</b>
     *
     */
    
    
    public List getGlobalTypeNameValues() {
        Node root = _dom.getDocumentElement();
        NodeList children = root.getChildNodes();
        
        List nameValues = new ArrayList();
        
        NamedNodeMap attributes = null;
        
        int len = children.getLength();
        
        Boolean isType = null;
        List list = null;
        
        for( int i = 0;  i < len; i++ ) {
            
            Node child = children.item(i);
            
            // A child with no attributes is skipped before its kind is checked, so unnamed
            // definitions never appear.
            if( child.getNodeType() == Node.ELEMENT_NODE &&
                    child.hasAttributes()
                ) {
                
                boolean nameFound = false;
                
                if( DOMUtils.getNodeName(child).equals("element") ) {
                    
                    // Each entry pairs a name with a Boolean: false marks a global element and
                    // true marks a complexType or simpleType. addSchemaTypes reads the entries
                    // back by index 0 and 1.
                    isType = new Boolean(false);
                    
                } else if( DOMUtils.getNodeName(child).equals("complexType") ||
                        DOMUtils.getNodeName(child).equals("simpleType") )
                    {
                    
                    
                    isType = new Boolean( true );
                    
                } else {
                    // skip anything that is neither an element nor a type
                    nameFound = true;
                }
                
                
                // For a child of any other kind, nameFound is already true here, so the attribute
                // loop below does nothing.
                attributes = child.getAttributes();
                
                int len2 = attributes.getLength();
                
                
                
                for (int j=0; (j < len2) && !nameFound; j++) {
                    
                    if ( "name".compareTo( attributes.item(j).getNodeName() ) == 0 ) {
                        
                        // A new inner list is created for each match, so the entries in nameValues
                        // never share state.
                        list = new ArrayList();
                        
                        list.add( attributes.item(j).getNodeValue() );
                        list.add( isType );
                        
                        nameValues.add( list );
                        nameFound = true;
                    }
                }
            }
        }
        
        return nameValues;
    }
    
    
    /**
     *
     * @returns a map containing imported namespace/schema location key/value pairs.
     *
     */
    
    public HashMap getImports() {
        Node root = _dom.getDocumentElement();
        NodeList children = root.getChildNodes();
        
        HashMap props = new HashMap();
        
        NamedNodeMap attributes = null;
        
        int len = children.getLength();
        
        String namespace = null;
        String location = null;
        
        for( int i = 0;  i < len; i++ ) {
            
            Node child = children.item(i);
            
            if( child.getNodeType() == Node.ELEMENT_NODE &&
                    child.hasAttributes() &&
                    DOMUtils.getNodeName(child).equals("import")
                )
            {
            
                namespace = null;
                // The values are reset for each import, so one import's location cannot leak into
                // the next.
                location = null;
                
                attributes = child.getAttributes();
                
                int len2 = attributes.getLength();
                
                for (int j=0; j < len2; j++) {
                    
                    if ( "namespace".compareTo( attributes.item(j).getNodeName() ) == 0 ) {
                        namespace = attributes.item(j).getNodeValue();
                    } 
                    if ( "schemaLocation".compareTo( attributes.item(j).getNodeName() ) == 0 ) {
                        location = attributes.item(j).getNodeValue();
                    }
            
                }
                
                // An import is recorded only when it has both namespace and schemaLocation. When
                // the same namespace is imported twice, the later location wins.
                if( namespace != null && location != null ) {
                    props.put(namespace, location);
                }
            }
        }
        
        return props;
    }
    
    
    
    /**
     *
     * @return a list of imported namespaces.
     *
     */
    
    public List getImportedNamespaces() {
        Node root = _dom.getDocumentElement();
        NodeList children = root.getChildNodes();
        
        List nameValues = new ArrayList();
        
        NamedNodeMap attributes = null;
        
        int len = children.getLength();
        
        for( int i = 0;  i < len; i++ ) {
            
            Node child = children.item(i);
            
            if( child.getNodeType() == Node.ELEMENT_NODE &&
                    child.hasAttributes() &&
                    DOMUtils.getNodeName(child).equals("import")
                )
            {
                
                attributes = child.getAttributes();
                
                int len2 = attributes.getLength();
                // The namespace of every import is listed, with or without a schemaLocation, so
                // this list can be longer than the map from getImports.
                for (int j=0; j < len2; j++) {
                    
                    if ( "namespace".compareTo( attributes.item(j).getNodeName() ) == 0 ) {
                        nameValues.add( attributes.item(j).getNodeValue() );
                        
                    }
                }
            }
        }
        
        return nameValues;
    }
    
    
    
    /**
     *
     * Returns a list containing the names of elements appearing
     * at the root.
     *
     * @return A list of all element names defined in a schema.
     *
     */
    
    
    public List getTopLevelElementNames () {
        Node root = _dom.getDocumentElement();
        NodeList children = root.getChildNodes();
        return getRootElementNames(children);
    }
    
    
    
    
    /**
     * Returns the first top-level element whose name matches and whose kind fits: an "element"
     * when isType is false, and any other kind when isType is true. This means an import or a
     * group with a matching name also counts as a type.
     */
    private Element findSchemaType(String typeName, boolean isType) {
        Iterator i = getTopLevelElements().iterator();
        while (i.hasNext()) {
            Element e = (Element) i.next();
            String schemaTypeName = e.getAttribute("name");
            if (schemaTypeName.equals(typeName)) {
                if( DOMUtils.getNodeName(e).equals("element") ) {
                    if( !isType ) { return e; }
                } else if( isType ) {
                    return e;
                }
            }
        }
        return null;
    }



    private List getRootElementNames(NodeList elements) {
        ArrayList list = new ArrayList();
        int numElements = elements.getLength();


        for( int i = 0; i < numElements; i++) {
            
            Node node = elements.item(i);
            
            if( node.getNodeType() == Node.ELEMENT_NODE ) {

                if(DOMUtils.getNodeName(node).equals("element") ) {

                    // An element with no name attribute, such as one using ref, adds an empty
                    // string instead of being skipped.
                    list.add( ((Element) node).getAttribute("name") );

                }
            }

        }
        return list;
    }
    
    
    /**
     *
     * Validates the XML Schema by writing it and a test instance
     * document that references it to temporary files and parsing
     * the instance with validation enabled.
     *
     */
    
    
    public void validate() throws ValidationException {
        
        Reader in = null;
        File instanceFile = null;
        File schemaFile = null;
        ValidationErrorHandler validator = null;
        
        try {
            
            
            // The test instance has a root element with no namespace. It only exists to trigger
            // validation against the temporary schema through noNamespaceSchemaLocation.
            XMLContent testInstanceContent = new XMLContent();
            Document dom = testInstanceContent.getDOM();
            Element rootElement = dom.createElement("testInstance");
            dom.appendChild(rootElement);
            
            DOMUtils.addNamespace(dom, "xsi", "http://www.w3.org/2001/XMLSchema-instance");
            
            Map namespaces = this.getNamespaces();
            
            Iterator i = namespaces.keySet().iterator();
            
            String prefix = null;
            String namespaceURI = null;
            
            while ( i.hasNext() ){
                
                prefix = (String) i.next();
                namespaceURI = (String) namespaces.get(prefix);
                
                // Every prefix declared on the schema is copied onto the instance, so qualified
                // names carried over from the schema can still resolve.
                DOMUtils.addNamespace(dom, prefix, namespaceURI);
                
            }
            
            schemaFile = writeAsTempFile();
            
            // point the test instance at the temporary schema file
            String key = "xsi:noNamespaceSchemaLocation";
            // File.toURL gives a file: URL that the parser can use to find the schema on disk.
            String value = schemaFile.toURL().toString();
            rootElement.setAttributeNS("http://www.w3.org/2001/XMLSchema-instance", key, value);
            
            if( logger.isDebugEnabled() ) {
                logger.debug("validating: " + testInstanceContent.toString() + "\nagainst: " + this.toString());
            }
         
            
            // The instance is written to disk so the parser reads it back the same way it would
            // read a real document.
            instanceFile = testInstanceContent.writeAsTempFile();
            
            in = new InputStreamReader( new FileInputStream( instanceFile ), EncodingUtils.getDefaultEncoding() );
            
            InputSource inputSource = new InputSource( in );
            
            // The setValidating flag lives on the shared factory, so it is switched off again on
            // every path to avoid leaving later parses in validating mode.
            documentBuilderFactory.setValidating(true);
            DocumentBuilder builder = documentBuilderFactory.newDocumentBuilder();
            
            validator = new ValidationErrorHandler();
            builder.setErrorHandler(validator);
            
            builder.parse(inputSource);
            
        } catch( SAXParseException spe ) {
            
            documentBuilderFactory.setValidating(false);
            
            // Parse errors carry their line and column on into the ValidationException.
            throw new ValidationException (spe.getMessage(), spe.getLineNumber(), spe.getColumnNumber() );
            
        } catch( Exception ex ) {
            
            documentBuilderFactory.setValidating(false);
            
            throw new ValidationException(ex.getMessage());
            
        } finally {
            
            // Both temporary files are deleted in every case. If deletion fails right away, they
            // are scheduled for removal when the JVM exits.
            if( schemaFile != null && !schemaFile.delete() ) {
                schemaFile.deleteOnExit();
            }
            
            if( instanceFile != null && !instanceFile.delete() ) {
                instanceFile.deleteOnExit();
            }
            
            try {
                if( in != null ) {
                    in.close();
                }
            } catch( IOException e ) {
                logger.error("Unable to close reader", e);
            }
            
        }
        
        documentBuilderFactory.setValidating(false);
        
        // Problems that the handler collected without throwing are checked only after cleanup. The
        // validator is non-null here because every failure earlier has already thrown.
        if( !validator.isValid() ){
            throw new ValidationException( validator.getWarning() );
        }
    }
    
    
    
    /**
     *
     * Gets the schema type qnames.
     *
     * @param manager       The prefix manager used to generate the qnames.
     * @param schemaContent The schema whose types and imported types are collected.
     *
     * @return The qnames derived from the document.
     *
     */
    
    public static SchemaQName[] getSchemaTypeQNames( PrefixManager manager, XMLSchemaContent schemaContent) {
        
        List list = new ArrayList();
        
        // get the local objects first
        addSchemaTypes(manager, schemaContent, list, null);
        
        // get the elements and complex types from imported schema docs
        String namespace = null;
        String schemaLocation = null;
        
        HashMap imports = schemaContent.getImports();
        
        XMLSchemaContent xmlSchemaContent = null;
        
        
        // Imports are visited in HashMap order, so the order of the types taken from imported
        // schemas is not fixed.
        Iterator i = imports.keySet().iterator();
        
        while( i.hasNext() ) {
            
            namespace = (String) i.next();
            
            // try the location as given, then resolved against the system
            // identifier, then appended to the system identifier
            
            try {
                
                schemaLocation = (String) imports.get(namespace);
                
                // The first attempt treats schemaLocation as usable exactly as written, whether it
                // is an absolute URL or a path.
                xmlSchemaContent = new XMLSchemaContent( XMLOpener.openDOMFile(schemaLocation) );
                addSchemaTypes(manager, xmlSchemaContent, list, namespace);
                
                
            } catch (Exception ex) {
                
                logger.error( "Unable to get imported schema type qnames : " + ex.getMessage() );
                
                try {
                    xmlSchemaContent = new XMLSchemaContent
                        (XMLOpener.openDOMFile(new URL(new URL(schemaContent.getSystemIdentifier()), schemaLocation)));
                    addSchemaTypes(manager, xmlSchemaContent, list, namespace);
                    
                } catch ( Exception ex2 ) {
                    
                    logger.error( "Unable to get imported schema type qnames : " + ex2.getMessage() );
                    
                    try {
                        
                        // The last attempt joins the two strings directly, which helps when the
                        // system identifier is a directory that ends in a separator. If all three
                        // attempts fail, that import is only logged and skipped.
                        xmlSchemaContent = new XMLSchemaContent( XMLOpener.openDOMFile(schemaContent.getSystemIdentifier()+schemaLocation) );
                        addSchemaTypes(manager, xmlSchemaContent, list, namespace);
                        
                    } catch (Exception ex3 ) {
                        
                        logger.error( "Unable to get imported schema type qnames : " + ex3.getMessage() );
                        
                    }
                    
                }
                
                
            }
            
        }
        
        
        // The result lists local types first, followed by those from each import that loaded.
        SchemaQName[] qnames = new SchemaQName[ list.size() ];
        
        for( int j = 0; j < list.size(); j++) {
            
            qnames[j] = (SchemaQName) list.get(j);
            
        }
        
        return qnames;
    }
    
    
    /**
     *
     * Adds the schema types to the list.
     *
     * @param manager         The prefix manager used to generate the qnames.
     * @param schemaContent   The content to add to the manager.
     * @param list            The list which will hold the new values.
     * @param namespace       The namespace of the qnames; if blank, the
     *                        schema's target namespace is used.
     *
     */
    
    public static void addSchemaTypes(PrefixManager manager, XMLSchemaContent schemaContent, List list, String namespace) {
        
        // An explicit namespace wins. A null or blank one falls back to the targetNamespace
        // attribute on the root, then to getTargetNamespace.
        if( namespace == null || namespace.trim().length() == 0 ) {
            namespace = schemaContent.getDOM().getDocumentElement().getAttribute("targetNamespace");
        }
        
        if( namespace == null || namespace.trim().length() == 0 ) {
            namespace = schemaContent.getTargetNamespace();
        }
        
        List innerTypes =  schemaContent.getGlobalTypeNameValues();
        
        Iterator j = innerTypes.iterator();
        
        List innerTypesList = null;
        String fragmentName = null;
        SchemaQName schemaQName = null;
        
        while( j.hasNext() ) {
            // Each entry has the form [name, Boolean] built by getGlobalTypeNameValues.
            innerTypesList = (ArrayList) j.next();
            
            fragmentName = (String) innerTypesList.get(0);
            
            schemaQName = new SchemaQName( new QName( namespace, fragmentName ), manager );
            schemaQName.setIsType(  (Boolean) innerTypesList.get(1) );
            list.add( schemaQName );
        }
    }

    /**
     * Implementation of the dynamic call to Class.forName()
     * that was generated for new-mechanism class literals.
     * 
     * @see java.lang.Class#forName(java.lang.String)
     */
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            // A lookup failure becomes an error rather than a checked exception, so the static
            // initializer can call this method.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
