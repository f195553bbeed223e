package com.jalmedex.capestudio.xsltmapper.util;

import com.jalmedex.capestudio.xsltmapper.exception.MapperException;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A utility class used to find and retrieve definitions from WSDL or XML
 * schema files.
 */
public class DefinitionLocator {

    /**
     * An NS to DOM resolver
     */
    private static SchemaLocator schemaLocator = new SchemaLocator();

    /**
     * The source schemas are stored in this hashtable. The key is the target NS.
     */
    private static Hashtable sourceSchemas;
    /**
     * The result schemas are stored in this hashtable. The key is the target NS.
     */
    private static Hashtable resultSchemas;

    /**
     * A cache of definitions that have already been found
     */
    private static Hashtable definitions = new Hashtable();
    private static final String WSDL_NAMESPACE_URI = "http://schemas.xmlsoap.org/wsdl/";

    /**
     * Replaces every static table, so all stored schemas and cached definitions are dropped; the
     * schema tables are only created here, so this must run before any schema is added or looked
     * up.
     */
    public static void Initialise(){
        schemaLocator = new SchemaLocator();
        definitions = new Hashtable();
        sourceSchemas = new Hashtable();
        resultSchemas = new Hashtable();
    }

    /**
     * Adds the specified XML schema to the list of schemas.
     */
    public static void addSchema(boolean isSource, Document schema){
        // The document element is filed under its targetNamespace; a document with no such
        // attribute is filed under the empty string.
        storeSchema(isSource, schema.getDocumentElement());
    }

    /**
     * Adds any embedded schemas from the specified WSDL document to the lists
     * of schemas.
     */
    public static void addEmbeddedSchemas(boolean isSource, Document wsdl){
        // Only direct element children of wsdl:types whose local name is "schema" are stored;
        // documents that are not WSDL definitions add nothing.
        if(isWSDL(wsdl)){
            Element types = findNode("types", WSDL_NAMESPACE_URI, null, wsdl.getDocumentElement());
            if(types!=null){
                NodeList children = types.getChildNodes();
                for(int i=0; i<children.getLength(); i++){
                    if(children.item(i).getNodeType()==Node.ELEMENT_NODE){
                        Element e = (Element)children.item(i);
                        if("schema".equals(e.getLocalName())){
                            storeSchema(isSource, e);
                        }
                    }
                }
            }
        }
    }

    /**
     * Finds the global declaration with the specified qualified name and
     * Location type. The definition is returned as an Element object.
     *
     * @param document the DOM of the document in which to search
     * @param qualifiedName the QName of the declaration
     * @param reference the node used to resolve the namespace prefix
     * @param type the Location type
     * @return an Element object representing the definition
     */
    public static Element findGlobalDeclaration(Document document, String qualifiedName, Node reference, int type){
        // A name with no colon gives a null prefix, so the default "xmlns" declaration is looked
        // up instead.
        String prefix = getPrefix(qualifiedName);
        String namespace = resolveNamespacePrefix(prefix, reference);

        // When both prefix and namespace are null the name is searched as written, in the schema
        // filed under the empty namespace.
        if(prefix!=null || namespace!=null)
            return findGlobalDeclaration(document, getUnqualifiedName(qualifiedName), namespace, type);
        else
            return findGlobalDeclaration(document, qualifiedName, (String)null, type);
    }

    /**
     * Finds the global declaration with the specified name, namespace and
     * Location type. The definition is returned as an Element object.
     *
     * @param document the DOM of the document in which to search
     * @param unqualifiedName the name of the declaration
     * @param namespace the namespace of the declaration
     * @param type the Location type
     * @return an Element object representing the definition
     */
    public static Element findGlobalDeclaration(Document document, String unqualifiedName, String namespace, int type){
        // Every schema sharing the namespace is tried in list order; the first one holding a match
        // wins.
        Vector roots = getNamespaceRootElement(namespace, document);
        if(roots!=null){
            for(int n=0; n<roots.size(); n++){
                Element root = (Element)roots.get(n);
                // A cache hit skips the child scan; definitions in the SOAP envelope namespace or
                // with no namespace are never cached, so they are rescanned on every call.
                Element definition = getCachedDefinition(root, unqualifiedName, namespace, type);
                if(definition!=null){
                    return definition;
                }else{
                    NodeList children = root.getChildNodes();
                    for(int i=0; i<children.getLength(); i++){
                        if(children.item(i).getNodeType()==Node.ELEMENT_NODE){
                            Element e = (Element)children.item(i);
                            // Only direct children of the schema root count as global; a matching
                            // name with a different Location type is passed over.
                            if(unqualifiedName.equals(e.getAttribute("name"))){
                                if(Location.getType(e)==type){
                                    // Found the global declaration. Cache and return it
                                    cacheDefinition(e, root, unqualifiedName, namespace, type);
                                    return e;
                                }
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Determines whether the prefix of the qualified name resolves to an
     * XML Schema namespace.
     */
    public static boolean isSchemaPrimitive(Document document, String qualifiedName, Node reference, int type){
        String prefix = getPrefix(qualifiedName);
        String namespace = resolveNamespacePrefix(prefix, reference);
        if(namespace!=null && namespace.startsWith("http://www.w3.org/") && namespace.endsWith("/XMLSchema"))
            return true;
        else
            return false;
    }

    /**
     * Depth-first, document-order search of the descendants of node (node itself is never tested);
     * tag and name lose any prefix first, and a null namespace or name matches anything.
     */
    public static Element findNode(String tag, String namespace, String name, Node node){

        tag = getUnqualifiedName(tag);
        name = getUnqualifiedName(name);

        if (node == null)
            return null;
        else
            node = node.getFirstChild();

        if (node == null)
            return null;

        do {
            if (node.getNodeType() == Node.ELEMENT_NODE) {
                // getLocalName is null for elements built without namespaces, so such elements
                // make this throw.
                if (node.getLocalName().equals(tag)) {
                    if (namespace == null || namespace.equals(node.getNamespaceURI())) {
                        if (name == null || name.equals(((Element)node).getAttribute("name"))) {
                            return (Element)node;
                        }
                    }
                }
            }

            Element tmp = findNode(tag, namespace, name, node);
            if (tmp != null)
                return tmp;
        } while ((node = node.getNextSibling()) != null);

        return null;
    }

    /**
     * This function is passed the service QName and operation QName and should return
     * the portTypeName with QNames for the given service.
     */
    public static String findPortTypeNameFromServiceName(String serviceName,
                                                         String operationName,
                                                         Document wsdlDOM) throws MapperException {

        String binding = "";
        String portTypeName = "";

        Element serviceElement = findNode("service", WSDL_NAMESPACE_URI, serviceName, wsdlDOM.getDocumentElement());

        // Throws MapperException if no service of that name exists.
        if (serviceElement == null)
            throw new MapperException("Unable to find the service called '" + serviceName + "' in WSDL file");
        NodeList ports = serviceElement.getElementsByTagNameNS(WSDL_NAMESPACE_URI, "port");

        // Each port overwrites binding, so the binding of the last port in document order is the
        // one used.
        for (int i = 0; i < ports.getLength(); i++){
            NodeList addresses = ((Element)ports.item(i)).getElementsByTagName("soap:address");
            // getElementsByTagName never returns null, so this exception is not reached even when
            // there are no matches.
            if (addresses == null)
                throw new MapperException("There are no soap bindings for this service: " + serviceName);
            binding = ((Element)ports.item(i)).getAttribute("binding");
            binding = getUnqualifiedName(binding);
        }

        Element bindingElement = findNode("binding", WSDL_NAMESPACE_URI, binding, wsdlDOM.getDocumentElement());
        if (bindingElement == null)
            throw new MapperException("Unable to find the binding called '" + binding + "' in WSDL file");

        portTypeName = bindingElement.getAttribute("type");
        portTypeName = getUnqualifiedName(portTypeName);
        operationName = getUnqualifiedName(operationName);

        Element portTypeElement = findNode("portType", WSDL_NAMESPACE_URI, portTypeName, wsdlDOM.getDocumentElement());
        if (portTypeElement == null)
            throw new MapperException("Unable to find the portType called '" + portTypeName + "' in WSDL file");

        return portTypeElement.getAttribute("name");
    }

    /**
     * Find the message definition in a WSDL document (or, where wsdl:faults and/or
     * multiple output messages exist, get the containing wsdl:choice from the
     * operation element).
     */
    public static Element findMessage(Document document, String operation, String portTypeName, boolean isRequest)
        throws MapperException {

        String requestMessageName = null;
        String responseMessageName = null;
        String operationName;

        // A form such as "Resp op(Req)" is split on spaces and parentheses into response name,
        // operation name and request name, in that order; fewer than three tokens throws
        // NoSuchElementException.
        if (operation.indexOf('(') != -1) {
            StringTokenizer st = new StringTokenizer(operation, " ()", false);
            // Operation with explicit message names
            responseMessageName = st.nextToken();
            operationName = st.nextToken();
            requestMessageName = st.nextToken();
        } else {
            operationName = operation;
        }

        operationName = getUnqualifiedName(operationName);

        Element portTypeElement = findNode("portType", WSDL_NAMESPACE_URI, portTypeName, document.getDocumentElement());
        if (portTypeElement == null)
            throw new MapperException("Unable to find the portType called '" + portTypeName + "' in WSDL file");

        Element operationElement = null;

        if (requestMessageName != null || responseMessageName != null) {
            // Operation with explicit message names
            for (Node child = portTypeElement.getFirstChild(); child != null; child = child.getNextSibling()) {
                // Overloaded operations share a name, so the input/output names select among them.
                if (child.getNodeType() == Node.ELEMENT_NODE
                    && child.getLocalName().equals("operation")
                    && child.getNamespaceURI().equals("http://schemas.xmlsoap.org/wsdl/")
                    && ((Element)child).getAttribute("name").equals(operationName)
                    && containsMessages((Element)child, operationName, requestMessageName, responseMessageName)
                    ) {
                    operationElement = (Element)child;
                    break;
                }
            }
        } else {
            // Operation with no explicit message names
            // So use the first one
            operationElement = findNode("operation", WSDL_NAMESPACE_URI, operationName, portTypeElement);
        }

        if (operationElement == null)
            throw new MapperException("Unable to find the operation " + operationName + " in WSDL file");

        // A choice found here may be one built by an earlier call, because the generated choice is
        // inserted into the operation element.
        Element choiceElement = findNode("choice", WSDL_NAMESPACE_URI, null, operationElement);
        if (choiceElement != null && !isRequest)
            return choiceElement;

        if (!isRequest) {
            Element faultElement = findNode("fault", WSDL_NAMESPACE_URI, null, operationElement);
            if (faultElement != null) {
                // Generate the choice element
                choiceElement = document.createElementNS(WSDL_NAMESPACE_URI, "choice");

                // Take the output message(s)
                NodeList outputs = operationElement.getElementsByTagNameNS(WSDL_NAMESPACE_URI, "output");
                // Take the fault(s)
                NodeList faults = operationElement.getElementsByTagNameNS(WSDL_NAMESPACE_URI, "fault");

                for (int i = 0; i < outputs.getLength(); i++)
                    choiceElement.appendChild(outputs.item(i).cloneNode(false));
                for (int i = 0; i < faults.getLength(); i++)
                    choiceElement.appendChild(faults.item(i).cloneNode(false));

                // Add it into the operation element
                operationElement.insertBefore(choiceElement, null);

                return choiceElement;
            }
        }

        String messageType;
        if (isRequest)
            messageType = "input";
        else
            messageType = "output";

        Element messageRef = findNode(messageType, WSDL_NAMESPACE_URI, null, operationElement);
        if (messageRef == null)
            throw new MapperException("Unable to find " + messageType + " for " + operationName + " in WSDL file");

        return messageRef;
    }

    /**
     * Helper method for findMessage()
     */
    private static boolean containsMessages(Element operation, String operationName, String request, String response) {
        Node input = findNode("input", WSDL_NAMESPACE_URI, null, operation);
        Node output = findNode("output", WSDL_NAMESPACE_URI, null, operation);

        String inputName = null;
        String outputName = null;

        if (input != null) {
            inputName = ((Element)input).getAttribute("name");
            // getAttribute returns "" for a missing attribute, so the WSDL default names
            // operationName + "Request"/"Response" are used, e.g. "getQuote" gives
            // "getQuoteRequest".
            if (inputName == null || inputName.length() == 0)
                inputName = operationName + "Request";
        }

        if (output != null) {
            outputName = ((Element)output).getAttribute("name");
            if (outputName == null || outputName.length() == 0)
                outputName = operationName + "Response";
        }

        // A missing input or output is not compared, so it matches any requested name.
        return (inputName == null || inputName.equals(request)) && (outputName == null || outputName.equals(response));
    }

    /**
     * Does this element contain an enumeration?
     */
    public static boolean containsEnumeration(Element e){

        Element simpleTypeRootElement = null;

        if("simpleType".equals(e.getLocalName())){
            simpleTypeRootElement = e;
        }else{
            Vector childElements = getElementsByLocalName(e, "simpleType");
            // With zero or several simpleType children the element is treated as having no
            // enumeration.
            if(childElements.size()==1){
                simpleTypeRootElement = (Element)childElements.elementAt(0);
            }
        }

        if(simpleTypeRootElement==null)
            return false;

        Vector grandChildElements = getElementsByLocalName(simpleTypeRootElement, "restriction");
        // Only a single restriction child is examined, and it needs at least one enumeration
        // child.
        if(grandChildElements.size()==1){
            Element grandChildElement = (Element)grandChildElements.elementAt(0);
            Vector greatGrandChildElements = getElementsByLocalName(grandChildElement, "enumeration");
            if(greatGrandChildElements.size()>0)
                return true;
        }
        return false;
    }

    /**
     * Returns the simpleType element of the element
     * specified or null if there is none.
     */
    private static Element getSimpleTypeRootElement(Element e){

        if(containsEnumeration(e)){
            if("simpleType".equals(e.getLocalName()))
                return e;
            return (Element)getElementsByLocalName(e, "simpleType").elementAt(0);
        }else{
            // check if its of type simpleType
            String type = getUnqualifiedName(e.getAttribute("type"));
            // Looks only at direct children of the document element; the type attribute is
            // compared without its prefix, so "tns:Colour" matches a simpleType named
            // "Colour".
            Vector simpleTypes = getElementsByLocalName(e.getOwnerDocument().getDocumentElement(), "simpleType");
            for(int i=0; i<simpleTypes.size(); i++){
                Element simpleTypeElement = (Element)simpleTypes.elementAt(i);
                String name = simpleTypeElement.getAttribute("name");
                if(name.equals(type)){
                    if(containsEnumeration(simpleTypeElement)){
                        return simpleTypeElement;
                    }
                }
            }
        }

        return null;
    }


    public static Properties getEnumerationProperties(Element e){
        Element simpleTypeRootElement = getSimpleTypeRootElement(e);
        if(simpleTypeRootElement!=null){
            Properties props = new Properties();
            Element restriction = (Element)getElementsByLocalName(simpleTypeRootElement, "restriction").elementAt(0);
            props.put("type", restriction.getAttribute("base"));
            Vector enumeration = getElementsByLocalName(restriction, "enumeration");
            StringBuffer sb = new StringBuffer();
            for(int i=0; i<enumeration.size(); i++){
                Element enumerationElement = (Element)enumeration.elementAt(i);
                if(enumerationElement.hasAttribute("value")){
                    sb.append(enumerationElement.getAttribute("value"));
                    // The separator depends on position, not on whether a value was added, so a
                    // trailing value without a "value" attribute leaves a trailing ", ".
                    if(i<enumeration.size()-1){
                        sb.append(", ");
                    }
                }
            }
            props.put("enumeration", sb.toString());
            return props;
        }
        return null;
    }

    /**
     * Gets all of the enumerations for the given simpleType element
     */
    public static Vector getEnumerations(Element e){
        try{
            Element simpleTypeRootElement = getSimpleTypeRootElement(e);
            // If no simpleType is found, the helper returns an empty Vector for null, and
            // elementAt(0) throws the exception caught below, giving null.
            Element restriction = (Element)getElementsByLocalName(simpleTypeRootElement, "restriction").elementAt(0);
            Vector enumeration = getElementsByLocalName(restriction, "enumeration");
            if(enumeration.size()==0)
                return null;
            Vector list = new Vector();
            for(int i=0; i<enumeration.size(); i++){
                Element enumerationElement = (Element)enumeration.elementAt(i);
                if(enumerationElement.hasAttribute("value")){
                    list.add(enumerationElement.getAttribute("value"));
                }
            }
            return list;
        }catch(ArrayIndexOutOfBoundsException ex){
            return null;
        }
    }

    /**
     * Finds children of e that have the localName specified. A child of a
     * child of e is not returned.
     */
    public static Vector getElementsByLocalName(Element e, String localName){
        Vector v = new Vector();
        if(e==null)
            return v;
        NodeList children = e.getChildNodes();
        for(int i=0; i<children.getLength(); i++){
            if(children.item(i).getNodeType()==Node.ELEMENT_NODE){
                // Assumes namespace-aware nodes; a null local name throws here.
                if(children.item(i).getLocalName().equals(localName)){
                    v.add(children.item(i));
                }
            }
        }
        return v;
    }

    /**
     * Gets the target namespace of the schema element
     */
    private static String getTargetNamespace(Element root){
        // getAttribute gives "" rather than null for a missing attribute, so a schema with no
        // target namespace is keyed under "".
        String namespace = root.getAttribute("targetNamespace");
        if (namespace == null)
            namespace = "";
        return namespace;
    }

    /**
     * Finds the prefix on a qualified name
     *
     * @return the prefix on the qualified name, or null if none found
     */
    public static String getPrefix(String qualifiedName) {
        if(qualifiedName==null)
            return null;
        int i = qualifiedName.indexOf(":");
        if (i != -1) {
            return qualifiedName.substring(0, i);
        }
        return null;
    }

    /**
     * Returns the xsd or wsdl portion of the qualified name
     * specified by peeling off the prefix (if present) from
     * the name before the ':' character.
     */
    public static String getUnqualifiedName(String qualifiedName){
        if (qualifiedName==null)
            return null;
        int i = qualifiedName.indexOf(":");
        if (i != -1) {
            return qualifiedName.substring(i+1).trim();
        }
        return qualifiedName;
    }

    /**
     * Finds the root element associated with the specified namespace URI.
     * The list the document belongs to is searched first, then the other one.
     */
    private static Vector getNamespaceRootElement(String namespace, Document document){
        boolean isSource = false;
        // A linear scan of every stored schema list; a null document or an unknown one is treated
        // as a result schema.
        if (document != null && isElementInTable(sourceSchemas, document.getDocumentElement()))
            isSource = true;

        // The document's own list is tried first, then the other list.
        Vector root = getSchema(isSource, namespace);
        if (root == null)
            root = getSchema(!isSource, namespace);

        if (root == null && namespace != null) {
            try {
                // A schema fetched by namespace is added to the list chosen above, so later
                // lookups find it without fetching again.
                Document doc = schemaLocator.getDOMFromNS(namespace);
                if (doc != null) {
                    storeSchema(isSource, doc.getDocumentElement());
                    root = getSchema(isSource, namespace);
                }
            } catch (MapperException e) {
                System.out.println(e);
                return null;
            }
        }

        return root;
    }

    /**
     * Resolves a namespace prefix into it's namespace. eg ns1 ---> "http://whatever"
     * Returns null if the namespace can't be found.
     */
    public static String resolveNamespacePrefix(String prefix, Node reference){
        String attribute = "xmlns";
        if(prefix!=null)
            attribute += ":" + prefix;

        while (reference != null) {
            // Empty declarations are skipped, so xmlns:p="" does not stop the search and the
            // ancestors are checked next.
            if (reference.getNodeType() == Node.ELEMENT_NODE && ((Element)reference).getAttribute(attribute).length() != 0) {
                return ((Element)reference).getAttribute(attribute);
            }
            reference = reference.getParentNode();
        }
        return null;
    }

    /**
     * @return True if this is a wsdl definition
     */
    public static boolean isWSDL(Document document){
        Element root = document.getDocumentElement();
        // Both getLocalName and getNamespaceURI must be non-null or this throws.
        if(root.getLocalName().equals("definitions") &&
            root.getNamespaceURI().equals("http://schemas.xmlsoap.org/wsdl/")){
            return true;
        }
        return false;
    }

    /**
     * Goes up the tree from Node 'node'
     * until it finds the schema element or until there are no more parents
     * Returns the Element of the schema or null if not found.
     */
    public static Element findSchemaRoot(Document document, Node node){
        Node currentNode = node;
        while(currentNode!=null){
            if (currentNode.getNodeType()==Node.ELEMENT_NODE){
                Element e = (Element)currentNode;
                // The WSDL-embedded case works because schema is matched by local name only, in
                // any namespace.
                if("schema".equals(e.getLocalName()))
                    return e;
            }
            currentNode = currentNode.getParentNode();
        }
        return null;
    }

    /**
     * Goes up the tree from the Node passed in to find the schema root element.
     * Returns the Element of the schema or null if not found.
     */
    public static Element findSchemaRoot(Node node){
        Node currentNode = node;
        while(currentNode!=null){
            if(currentNode.getNodeType()==Node.ELEMENT_NODE && "schema".equals(currentNode.getLocalName()))
                return (Element)currentNode;
            currentNode = currentNode.getParentNode();
        }
        return null;
    }

    /**
     * Adds the Node specified to the list of schemas (either result or source schema list).
     * The 'isSource' argument indicates which list to add the document to.
     */
    private static void storeSchema(boolean isSource, Element element){
        if (element != null) {
            String namespace = getTargetNamespace(element);
            if (isSource)
                addToHashTable(sourceSchemas, namespace, element);
            else
                addToHashTable(resultSchemas, namespace, element);
        }
    }

    /**
     * Finds the root element of the XML Schema with the specified namespace.
     *
     * @param namespace the target namespace to lookup
     */
    private static Vector getSchema(boolean isSource, String namespace){
        // null and "" find the same entry, matching how storeSchema files schemas with no target
        // namespace.
        if (namespace == null)
            namespace = "";

        if (isSource)
            return (Vector)sourceSchemas.get(namespace);
        else
            return (Vector)resultSchemas.get(namespace);
    }

    /**
     * Adds the Node stored in the table against the given key
     */
    private static void addToHashTable(Hashtable table, String key, Element element){
        Vector vector = (Vector)table.get(key);
        if (vector != null) {
            vector.add(element);
        } else {
            vector = new Vector();
            vector.add(element);
            table.put(key, vector);
        }
    }

    /**
     * Determines whether the specified element exists in the table
     */
    private static boolean isElementInTable(Hashtable table, Element element){
        Enumeration e = table.keys();
        while(e.hasMoreElements()){
            Vector vector = (Vector)table.get(e.nextElement());
            // Vector.contains uses equals, which for DOM nodes is usually identity.
            if(vector.contains(element)){
                return true;
            }
        }
        return false;
    }

    /**
     * Gets the definition named by the arguments as were passed to one of the 'find' methods
     * Looks in the Hashtable definitions to retrieve the Element
     */
    private static Element getCachedDefinition(Element root, String unqualifiedName, String namespace, int type){
        // Cache is per schema root, keyed "namespace:name:type", e.g. "urn:a:Order:2".
        Hashtable table = (Hashtable)definitions.get(root);
        if (table != null)
            return (Element)table.get(namespace + ":" + unqualifiedName + ":" + type);
        else
            return null;
    }

    /**
     * Caches the given Node in the Hashtable definitions
     */
    private static void cacheDefinition(Element definition, Element root, String unqualifiedName, String namespace, int type){
        // Stops caching for unqualified schemas and the SOAP envelope namespace.
        if ("http://schemas.xmlsoap.org/soap/envelope/".equals(namespace) || namespace == null || "".equals(namespace))
            return; // don't cache for these cases

        Hashtable table = (Hashtable)definitions.get(root);
        if (table == null) {
            table = new Hashtable();
            definitions.put(root, table);
        }

        table.put(namespace + ":" + unqualifiedName + ":" + type, definition);
    }
}
