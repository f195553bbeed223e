package com.jalmedex.capestudio.xsltmapper.util;

import com.jalmedex.capestudio.common.xml.util.DOMUtils;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

public class Location {
	private String  fullpath = null;

    /*
     * Occurence rules constants
     */
    public static final int PROHIBITED      = 1;
    public static final int OPTIONAL        = 2;
    public static final int REQUIRED        = 3;
    public static final int ZERO_OR_MORE    = 4;
    public static final int ONE_OR_MORE     = 5;

    private static final String  ALLNODE      = "<all>";
    private static final String  CHOICENODE   = "<choice>";
    private static final String  SEQUENCENODE = "<sequence>";
    private static final String  ANYNODE      = "<any>";

	private ArrayList path;       // This will hold all the nodes that make up this path.
	private Element currentnode;  // This is the node for this (last) part of the path.


    /*
     * Node types constants
     */
    public static final int INVISIBLE       = 0;

    public static final int ALL             = 1;
    public static final int ANY             = 2;
    public static final int ANY_ATTRIBUTE   = 3;
    public static final int ATTRIBUTE       = 4;
    public static final int ATTRIBUTE_GROUP = 5;
    public static final int CHOICE          = 6;
    public static final int ELEMENT         = 7;
    public static final int GROUP           = 8;
    public static final int SEQUENCE        = 9;
    public static final int COMPLEX_TYPE    = 10;
    public static final int UNDEFINED	    = 12;
    public static final int TEMPLATE		= 13;
	private boolean isSimpleValue = false;
	private boolean isSimpleAlreadyCalculated = false;

    private int cachedType = -1;
    
    public static final String WSDL_NAMESPACE_URI = "http://schemas.xmlsoap.org/wsdl/";
    public static final String WSDL_SOAP_NAMESPACE_URI = "http://schemas.xmlsoap.org/wsdl/soap/";
    public static final String WSDL_SOAP_NAMESPACE_URI_SHORT = "http://schemas.xmlsoap.org/wsdl/soap";

    public static final String SOAP_ENCODING_URI = "http://schemas.xmlsoap.org/soap/encoding/";
    
    private LocationList children = null;
    private boolean isList = false;

    private boolean isTemplate = false;

	private String templateName = "";
    
    private static Hashtable nodeTypes = new Hashtable();

    static {
        nodeTypes.put("all", new Integer(ALL));
        nodeTypes.put("any",new Integer(ANY));
        nodeTypes.put("anyAttribute", new Integer(ANY_ATTRIBUTE));
        nodeTypes.put("attribute", new Integer(ATTRIBUTE));
        nodeTypes.put("attributeGroup", new Integer(ATTRIBUTE_GROUP));
        nodeTypes.put("choice", new Integer(CHOICE));
        nodeTypes.put("element", new Integer(ELEMENT));
        nodeTypes.put("group", new Integer(GROUP));
        nodeTypes.put("sequence", new Integer(SEQUENCE));
        nodeTypes.put("complexType", new Integer(COMPLEX_TYPE));
		nodeTypes.put("template", new Integer(TEMPLATE));
		nodeTypes.put("simpleType", new Integer(COMPLEX_TYPE));
	}



	/**
	 * Default constructor should never be used
	 */ 	
	private Location() {
	}
	


	/**
	 * Constructs a new Location
	 * 
	 * @param node     The Node that this location belongs to.
	 */ 	
	public Location(Node node) {
		if (node == null) {
			throw new NullPointerException();
		}

		currentnode = (Element) node;
		path = new ArrayList();
		Node arraynode = currentnode;
		
		// Walks from the node up to the document root, prepending only visible schema nodes, so
		// the path runs outermost first and skips wrappers such as unnamed complexTypes and the
		// schema element.
		while (arraynode != null) {
				// only visible schema nodes become part of the path
				if (getType(arraynode)!=INVISIBLE)
					path.add(0,arraynode);
			arraynode = arraynode.getParentNode();
		}
		// A node outside the schema namespaces leaves the path empty; keeping the node itself
		// guarantees getSize() is at least 1, which the index arithmetic elsewhere relies on.
		if (path.size() == 0) {
			path.add(currentnode);
		}
	}

	/*
	 * Constructs a Location that represents a list of locations;
	 * the first entry of the list provides the definition node.
	 */	
	public Location(LocationList concatlocations) {
		children = concatlocations;
		isList = true;
		// The list must hold at least one entry; its first Location supplies the definition node
		// and the one-entry path.
		currentnode = children.get(0).getDefinition();
		path = new ArrayList();
		path.add(currentnode);
	}
	
	//Special constructor for template functions
	public Location(Node node,String name,boolean isTemplate) {
		currentnode = (Element) node;
		path = new ArrayList();
		path.add(currentnode);
		templateName = name;
		this.isTemplate = isTemplate;
	}

	/**
	 * Constructs a new Location
	 * 
	 * @param reference     The Location up to the current node.
	 * @param node     The Node that this location belongs to.
	 */
	public Location(Location reference, Node node) {
		path = new ArrayList();
		for (int i = 0; i < reference.getSize(); i++) {
			path.add(reference.getDefinition(i));
		}
		
		currentnode = (Element) node;
		// A template marker at the front of the reference is carried over, so index 0 of the new
		// path still reports the template name and type.
		isTemplate = (reference.getType(0) == TEMPLATE);
		
		if (isTemplate)
			templateName = reference.getPath(0);
		
		path.add(node);
	}
	
    
	/**
	 * Constructs a new Location from section of another location
	 * 
	 * @param reference     The Location up to the current node.
	 * @param index     making sub location from beginning up to index
	 */
	public Location(Location reference, int index) {
		path = new ArrayList();
		// The index is inclusive: an index of 2 copies path entries 0, 1 and 2, giving a
		// sub-location of size 3 that ends at that node.
		for (int i = 0; i <= index; i++) {
			path.add(reference.getDefinition(i));
		}
		currentnode = reference.getDefinition(index);
		isTemplate = (reference.getType(0) == TEMPLATE);
		
		if (isTemplate)
			templateName = reference.getPath(0);
	}
    

	/**
	 * Get the bottom Element node for this location that defines this node from an XML Schema or WSDL (Web Services Definition Language) document.
	 *
	 * @return Node     The node that defines the bottom node of this location in an XML schema document as an Element.
	 *         null     If the defining Element node could not be found.
	 */
	public Element getDefinition() {
		return currentnode;
	}

	
	/**
	 * Get the Element node for this location that defines this node from an XML Schema or WSDL (Web Services Definition Language) document.
	 *
	 *
	 *
	 * @param index     The index into the current locaton object.
	 * @return Element     The node that defines this location in an XML schema document as an Element
	 *         null        If the defining Element node could not be found.
	 */
	public Element getDefinition(int index) {
		// Negative indexes are not checked here and reach the list, which throws.
		if(index < getSize())
			return (Element) path.get(index);
		else return null;
		}

    /**
     *
     * Get the name of the location at index
     *
     * @param index     The index into the current location object
     * @return String   The specific name of the location, if index is within range,
     *                  else null
     */
	public String getPath(int index)
    {
		// Index 0 of a template location reports the template name instead of a name or ref
		// attribute.
		if(isTemplate && index == 0)
			return templateName;
					
		if(index < getSize()) {

            switch(getType(index)) {
                case ANY:
                    return "*";
                case ANY_ATTRIBUTE:
                    return "*";
                default:
                    return getName((Node) path.get(index));
		        }
            }
        else
            return null;
    }
    

	/**
	 * 
	 * @return name
	 */
	public String getName() {
		if (isTemplate && getSize() == 1)	//Template function
				return templateName;
		
		switch(getType()) {
		case ANY:
			return "*";
		case ANY_ATTRIBUTE:
			return "*";
		default:
			return getName(currentnode);
		}
	}
    
	private String getName(Node node) {
		// Returns the local part of the name attribute, or of ref when no name exists, and null
		// when neither is set.
		if (((Element)node).getAttribute("name").length() != 0)
			return DefinitionLocator.getUnqualifiedName(((Element)node).getAttribute("name"));
		else if (((Element)node).getAttribute("ref").length() != 0)
			return DefinitionLocator.getUnqualifiedName(((Element)node).getAttribute("ref"));
		else
			return null;
	}

	
	/**
	 *
	 * Return a Location object corresponding to an XPath expression.
	 *
	 * @param XPath   The XPath expression String; if it starts with / it is resolved from the document element.
     *                Predicates are not supported; prefixes of qualified names are ignored.
	 * @return Location     The location that corresponds to the XPath expression passed in.
	 *                   null     If the location could not be found.
	 */
	public Location getLocation(String XPath) {

		Vector steps = new Vector();
		// Empty steps are dropped by the tokenizer, so "a//b" resolves like "a/b"; it does not
		// mean descendant search.
		StringTokenizer st = new StringTokenizer(XPath,"/",false);
		while (st.hasMoreTokens()) {
			steps.add(st.nextToken().trim());
		}
		
		Location start = this;
		// An absolute path restarts from the document element of the current definition, whatever
		// location this method was called on.
		if(XPath.startsWith("/")) {
			start = new Location(getDefinition().getOwnerDocument().getDocumentElement());
		}
		return getLocation(start,steps,0);
	}
	
	private Location getLocation(Location start,Vector steps,int index) {
		
		//If we're done with steps return start
		if (index == steps.size())
			return start;
		
		//get the name of the next step
		String nodename = (String)steps.get(index);
		
		//stay on the same location for ., and ascend for ..
		if (nodename.equals(".")) {
			return getLocation(start,steps,index+1);
		} else if (nodename.equals("..")) {
			// Starting from size - 2 skips the current node; compositor entries are stepped over
			// so ".." lands on the nearest enclosing element or attribute.
			int i = start.getSize() - 2;
			while (i >= 0 && start.getType(i)!=ELEMENT) 
				i--;
			
			if (i >= 0)
				return getLocation(new Location(start,i),steps,index+1);
			// A leading ".." with no enclosing element falls back to the document element; a later
			// one with no parent fails the lookup.
			if (index == 0)
				return getLocation(new Location(getDefinition().getOwnerDocument().getDocumentElement()),steps,index+1);
			return null;
		}
		
		//get all children of this element
		LocationList list = new LocationList();
		// Children are flattened to elements and attributes, so compositors between this node and
		// the step target never have to be written as steps.
		start.children(start.getDefinition(),list,false,false,true,false);

		//handle attribute syntax
		boolean attributesOnly = false;
		if (nodename.startsWith("@")) {
			nodename = nodename.substring(1).trim();
			attributesOnly  = true;
		}                                                            

		// Only the local part of a prefixed step is compared, so two children with equal local
		// names in different namespaces are not told apart.
		if (nodename.indexOf(":") != -1)
			nodename = DefinitionLocator.getUnqualifiedName(nodename);
		//search children for matching node
		for (int i = 0; i < list.size(); i++) {
			if (nodename.equals(list.get(i).getName()) && (!attributesOnly || list.get(i).getType() == ATTRIBUTE || list.get(i).getType() == ANY_ATTRIBUTE)) {
				// Candidates are tried in order and the first one that resolves all remaining
				// steps wins, so a name match that dead-ends lets later siblings with the same
				// name be tried.
				Location newLocation = getLocation(list.get(i),steps,index+1);
				if (newLocation != null)
					return newLocation;
			}
		}

		//return null if not found
		return null;
	}
	
	/**
	 * Get occurrence rules
	 *
	 * @return node_type    The one of the above occurance rules constants.
	 * @param int index		which part of the location
	 */
	public int occurrenceRules(int index) {
		Node pathnode = getDefinition(index);
		// getType() is the type of the whole location, not of the node at index, so a template
		// location reports REQUIRED for every index.
		if(getType() == TEMPLATE)
			return REQUIRED;	//No rules for template functions
		
		if (getType(pathnode) != ATTRIBUTE) {
			if("part".equals(pathnode.getLocalName()))
				return OPTIONAL;
			String minoccurs = ((Element)pathnode).getAttribute("minOccurs");
			String maxoccurs = ((Element)pathnode).getAttribute("maxOccurs");

			//minOccurs defaults to 1 if it's not defined
			if (minoccurs.length() == 0)
				minoccurs = "1";
			//maxOccurs defaults to 1 if it's not defined
			if (maxoccurs.length() == 0)
				maxoccurs = "1";
			
			// The values are compared as strings, so "01" or " 1" fall to the ONE_OR_MORE branch;
			// minOccurs 0 with maxOccurs 5 gives ZERO_OR_MORE.
			if (minoccurs.equals("1") && maxoccurs.equals("1"))
				return REQUIRED;    //required 1
			if (minoccurs.equals("0") && maxoccurs.equals("1"))
				return OPTIONAL;    //optional 1
			if (minoccurs.equals("0") && maxoccurs.equals("0"))
				return PROHIBITED;    //PROHIBITED 0 .. 0
			if (minoccurs.equals("0"))
				return ZERO_OR_MORE;    //zeroOrMore
			else
				return ONE_OR_MORE;    //oneOrMore
		}
		
		//It's an attribute
		else
		{
			// The use attribute is read from the last node even when index points elsewhere in the
			// path.
			String use = currentnode.getAttribute("use");
			
			if (use.equals("required"))
				return REQUIRED;
			
			if (use.equals("optional"))
				return OPTIONAL;
			
			if (use.equals("prohibited"))
				return PROHIBITED;
			
			return OPTIONAL;    //optional is the default value for attributes
		}
	}
	
	
	/**
	 * Get occurrence rules for the entire location
	 *
	 * @return node_type    The one of the above occurance rules constants.
	 */
	public int occurrenceRules() {
		// With the one-entry minimum of the constructors, this is always a valid index.
		return occurrenceRules(getSize()-1);
	}

    private static String getNodeName(Node node) {
        String localName = node.getLocalName();
        // Documents parsed without namespace awareness have no local name, so the tag name is
        // used, and any prefix in it then prevents a table match.
        if (localName == null && node.getNodeType() == Node.ELEMENT_NODE)
			localName = ((Element)node).getTagName();
        return localName;
	}
	
	
	/**
	 * Get the node type for this node as defined in the above node types constants.
	 *
	 * @param node     The node you want to find what type it is.
	 * @return int     The one of the above node types that this Location is.
	 */

	public static int getType(Node node) {
        if (node == null || node.getNodeType() != Node.ELEMENT_NODE) return INVISIBLE;

        String namespace = node.getNamespaceURI();
        if (namespace==null
            || (! (namespace.startsWith("http://www.w3.org/") &&  namespace.endsWith("/XMLSchema")
                   || namespace.equals(WSDL_NAMESPACE_URI)
                  ) 
               )
           ) {
            return INVISIBLE;
        }

        Integer type = (Integer) nodeTypes.get(getNodeName(node));		
			if (type!=null) {
				// Only named complexType and simpleType nodes are visible; anonymous ones are
				// treated as transparent wrappers.
				if (type.intValue()==COMPLEX_TYPE
					&& (node.getAttributes()==null
						|| node.getAttributes().getNamedItem("name")==null)) {
					return INVISIBLE;
				}
				return type.intValue();
			}

        return INVISIBLE;
    }

	
	/**
	 * Get The type definition that is referenced by the node currently defined.
	 *
	 * @param node     The node that is defined as a reference in an XML schema document or included/imported XML schema document.
	 *                 Handles extension bases, group references and attributeGroup references.
	 * @return The referenced global declaration, or null if the node does not reference one.
	 */
	public Node getReferencedType(Node node) {
        if (node == null || node.getNodeType() != Node.ELEMENT_NODE) return null;

        String namespace = node.getNamespaceURI();
        if (namespace==null
            || (! (namespace.startsWith("http://www.w3.org/") &&  namespace.endsWith("/XMLSchema")
                   || namespace.equals(WSDL_NAMESPACE_URI)
                  ) 
               )
           ) {
            return null;
        }

		if ("extension".equals(getNodeName(node))) {
			String base = ((Element)node).getAttribute("base");
			return DefinitionLocator.findGlobalDeclaration(node.getOwnerDocument(),base, node,COMPLEX_TYPE);
		} else
		if ("group".equals(getNodeName(node))) {
			String ref = ((Element)node).getAttribute("ref");
			return DefinitionLocator.findGlobalDeclaration(node.getOwnerDocument(),ref, node, GROUP);
		} else
		if ("attributeGroup".equals(getNodeName(node))) {
			String ref = ((Element)node).getAttribute("ref");
			return DefinitionLocator.findGlobalDeclaration(node.getOwnerDocument(),ref, node, ATTRIBUTE_GROUP);
		}
		return null;
	}

	
	/**
	 * Get the node type for this node as defined in the above node types constants.
	 *
	 * @return int     The one of the above node types that this node is. Possible values include:
     * 
     * <xmp>
	 * 	public static final int INVISIBLE       = 0;
	 * 	public static final int ALL             = 1;
	 * 	public static final int ANY             = 2;
	 * 	public static final int ANY_ATTRIBUTE   = 3;
	 * 	public static final int ATTRIBUTE       = 4;
	 * 	public static final int ATTRIBUTE_GROUP = 5;
	 * 	public static final int CHOICE          = 6;
	 * 	public static final int ELEMENT         = 7;
	 * 	public static final int GROUP           = 8;
	 * 	public static final int SEQUENCE        = 9;
	 * 	public static final int COMPLEX_TYPE    = 10;
	 * 	public static final int UNDEFINED    	= 12;
	 * 	public static final int TEMPLATE    	= 13;
	 *  
     * </xmp>
     * 
     */
	public int getType() {
		// The result is cached once computed, including UNDEFINED; later changes to the DOM are
		// not picked up.
		if (cachedType != -1)
			return cachedType;
		if (isTemplate && getSize() == 1)
		{
			cachedType = TEMPLATE;	//Template function
			return TEMPLATE;
		}
		
		
		int type = getType(currentnode);
		
		Element element = currentnode;
		
		//Resolve ref if this is an element
		if(element.getAttribute("ref") != null && element.getAttribute("ref").length() != 0 &&
			!DefinitionLocator.isSchemaPrimitive(currentnode.getOwnerDocument(), element.getAttribute("ref"), currentnode,type)) {
			
			Node ref_node = DefinitionLocator.findGlobalDeclaration(currentnode.getOwnerDocument(),element.getAttribute("ref"), currentnode,type);
			
			if (ref_node == null) {
				cachedType = UNDEFINED;
				return UNDEFINED;			
			}
		}
		
		//See if we have a type that's not primitive or a complexType, and if the global type can't be found, mark as undefined

		if (element.getAttribute("type").length() != 0 &&
			!DefinitionLocator.isSchemaPrimitive(currentnode.getOwnerDocument(), element.getAttribute("type"), currentnode,COMPLEX_TYPE)) {

			Node ref_node = DefinitionLocator.findGlobalDeclaration(currentnode.getOwnerDocument(),element.getAttribute("type"), currentnode,COMPLEX_TYPE);
			
			if (ref_node == null) {
				
				//Check to see if these are arguments to a template function
				if (getDefinition().getNodeName().equals("template")) {
					cachedType = TEMPLATE;
					return TEMPLATE;
				}				
				
				cachedType = UNDEFINED;				
				return UNDEFINED;
			}
		}
		
		cachedType = type;
		return type;
	}


    /**
	 * Get the node type for this node as defined in the above node types constants.
	 *
	 * @return int     The one of the above node types that this node is.
	 */
	public int getType(int index) {
		if(isTemplate && index == 0)
			return TEMPLATE;
		
		if (index == path.size()-1)
			return getType();
		
		return getType((Node)path.get(index));
	}
	

	/**
	 * Get the number of nodes that make up this location's path.
	 *
	 * @return The size of the path.
	 */
	
	public int getSize() {
	  return path.size();
	}
	
	public Properties getProperties() {
		Properties node_properties = new Properties();
		
		String name = currentnode.getAttribute("name");
		String minoccurs = currentnode.getAttribute("minOccurs");
		String maxoccurs = currentnode.getAttribute("maxOccurs");
		String ref=currentnode.getAttribute("ref");
		String type = currentnode.getAttribute("type");
		Element typeNode = currentnode;
		
		Element node;
		switch(getType()) {
			case ANY:
				node_properties.setProperty("content model", ANYNODE);
				addProperty(currentnode,"namespace",node_properties);
				addProperty(currentnode,"processContents",node_properties);
			break;
			
			case CHOICE:
				node_properties.setProperty("content model",CHOICENODE );
				break;
			case ALL:															
				node_properties.setProperty("content model", 									ALLNODE);
				break;
			case SEQUENCE:
				node_properties.setProperty("content model", SEQUENCENODE);
				break;

			// ELEMENT falls through to share the ref resolution with ATTRIBUTE; a ref that cannot
			// be resolved still yields a name taken from the ref's local part.
			case ATTRIBUTE:
			case ELEMENT:
				node=currentnode;
				if (ref.length() != 0) {
					node=DefinitionLocator.findGlobalDeclaration(currentnode.getOwnerDocument(),ref, currentnode,getType());
					if (node!=null) {
						name=node.getAttribute("name");
						type=node.getAttribute("type");
						typeNode = node;
					} else
						name=DefinitionLocator.getUnqualifiedName(ref);
				}
				
				if (name.length() != 0) {
					node_properties.setProperty("name", name);
				}
				
				
			if (getType() == ATTRIBUTE) {
				
				// When the ref cannot be resolved, node is null and addProperty skips each
				// attribute.
				addProperty(node,"default",node_properties);
				addProperty(node,"fixed",node_properties);
				addProperty(node,"form",node_properties);
				addProperty(node,"use",node_properties);
				
			} else { // it's an element
				addProperty(node,"abstract",node_properties);
				addProperty(node,"block",node_properties);
				addProperty(node,"default",node_properties);
				addProperty(node,"final",node_properties);
				addProperty(node,"fixed",node_properties);
				addProperty(node,"form",node_properties);
				addProperty(node,"default",node_properties);
				addProperty(node,"nillable",node_properties);
				addProperty(node,"substitutionGroup",node_properties);
				
			}//element
												
			break;
			
			case UNDEFINED:
				node_properties.setProperty("Warning", "The definition for this node can not be found!");
            if (ref.length() != 0) {
                node_properties.setProperty("ref", ref);
            }
			break;
			default:
			node_properties.setProperty("content model",currentnode.getNodeName());
		}// switch								
		
		//Save type information
		if (type.length() != 0 && isSimple()) {
			node_properties.setProperty("type", type);

			String namespace = DefinitionLocator.resolveNamespacePrefix(DefinitionLocator.getPrefix(type),typeNode);
			if (namespace != null)
				node_properties.setProperty("type namespace",namespace);
		}
		

		if (minoccurs.length() != 0 ) {
			node_properties.setProperty("minOccurs", minoccurs);					
		}
		
		if (maxoccurs.length() != 0 ) {						
			node_properties.setProperty("maxOccurs", maxoccurs);					
		}
		
		String namespace = getNameSpace();
		if (namespace!=null) {
			node_properties.setProperty("namespace", namespace);
		}
		
		// Enumeration information overrides any type set above.
		if (currentnode.getNodeType() == Node.ELEMENT_NODE && DefinitionLocator.containsEnumeration(currentnode)) {
			Properties enumerationProperties = DefinitionLocator.getEnumerationProperties(currentnode);
			type = (String)enumerationProperties.get("type");
			node_properties.setProperty("type",type);
			node_properties.setProperty("enumeration",(String)enumerationProperties.get("enumeration"));
			namespace = DefinitionLocator.resolveNamespacePrefix(DefinitionLocator.getPrefix(type),typeNode);
			if (namespace != null)
				node_properties.setProperty("type namespace",namespace);
		}

		node_properties.setProperty("location", toString());

        // Save documentation, if any
        String documentation = getDocumentation(currentnode);
        if (documentation!=null) {
            node_properties.put("documentation", documentation);
        }

		return node_properties;
	}
	
	private void addProperty(Element node,String name,Properties properties) {
		if (node!=null && node.hasAttribute(name))
		properties.setProperty(name,node.getAttribute(name));
	}

    private String getDocumentation(Node node) {
        Node annotation = DOMUtils.findNode("annotation",
                                            "http://www.w3.org/2001/XMLSchema",
                                            null, node, false);

        if (annotation!=null) {
            Node documentation = DOMUtils.findNode("documentation",
                                                   "http://www.w3.org/2001/XMLSchema",
                                                   null, annotation, false);
            if (documentation!=null) {
                Node textNode = documentation.getFirstChild();
                if (textNode!=null && textNode.getNodeType()==Node.TEXT_NODE) {
                    return ((Text)textNode).getData();
                }
            }
        }
        return null;
    }


	
	/*******************************************************************************
	 * Returns the enumeration values defined for the current node.
	 *******************************************************************************/
	
	public Vector getEnumerations() {
		return DefinitionLocator.getEnumerations(currentnode);
	}
	
    /*****************************************************************************
     * This method checks if currentnode is of simple type and 
     * returns boolean value
     ******************************************************************************/

	public boolean isSimple() {
		if (isSimpleAlreadyCalculated )
			return isSimpleValue;
		
		// Cached after the first call; the answer is for the last path node.
		isSimpleValue = isSimple(path.size()-1);
		isSimpleAlreadyCalculated = true;
		return isSimpleValue;
	}


	/*****************************************************************************
	 * This method checks if the node at index is of simple type and
	 * returns boolean value
	 ******************************************************************************/

	public boolean isSimple(int index)
	{
		int type = getType(index);
		
		switch(type) {
			
			case ANY:
			case ANY_ATTRIBUTE:
			case ATTRIBUTE:
				return true;	
			
			case ATTRIBUTE_GROUP:
			case GROUP:						
			case CHOICE:
			case SEQUENCE:
			case ALL:						
			case COMPLEX_TYPE:
				return false;
				
			case TEMPLATE:
				return false;
				
			case ELEMENT:
			{
				LocationList list = new LocationList();
				// An element is simple when it has no child elements, attributes alone being
				// allowed; only the first element found matters.
				children((Node)path.get(index),list,false,false,false,true);
				for (int i = 0; i < list.size(); i++)
					if (list.get(i).getType() != ATTRIBUTE)
						return false;
			}
			return true;
			
			default:
			return false;
		}

	}
	
	/**
	 * Test to see if this is the same Location as the specified object
	 */
	public boolean equals(Object value) {
		// Path nodes are compared by identity, so two Locations over equal but separate DOM nodes
		// are not equal.
		if (value instanceof Location && path.size() == ((Location)value).path.size()) {
			Iterator iter1 = path.iterator();
			Iterator iter2 = ((Location)value).path.iterator();
			while (iter1.hasNext())
				if (iter1.next() != iter2.next())
					return false;
				
			// Template locations with one entry also have to agree on the template name.
			if (isTemplate && path.size() == 1)
				return templateName.equals(((Location)value).getName());
			
			return true;
		}
		return false;
	}

	public int hashCode() {
		// Hashing the XPath text keeps equal locations hashing alike, since equal paths yield the
		// same string.
		return toString().hashCode();
	}
	
	/**
	 * Collects the visible child Locations of node into list, following ref and non-primitive type
	 * attributes to their global declarations first. The flags select recursion checks, inclusion
	 * of named complexTypes, flattening of compositors and stopping at the first element.
	 */
	private void children(Node node, LocationList list, boolean checkForRecursion,boolean includeComplexTypes, boolean elementsAndAttributesOnly, boolean justLookForElements) {
		if (node != null) {
			
			String ref = ((Element)node).getAttribute("ref");
			if (ref.length() != 0) {
				boolean recursionDetected = false;
				if (checkForRecursion) {
					// Recursion is judged by comparing the ref against every path node except the
					// last, which is the node being expanded; a repeated ref ends the expansion
					// with no children instead of looping through a recursive schema.
					for (int i = 0; i < path.size()-1; i++) {
						if (ref.equals(((Element)path.get(i)).getAttribute("ref"))) {
							recursionDetected = true;
						}
					}
				}
				if (!recursionDetected)
					node = DefinitionLocator.findGlobalDeclaration(node.getOwnerDocument(),ref,node,getType(node));
				else node = null;
			}
			if (getType(node) == ELEMENT) {
				String type = ((Element)node).getAttribute("type");
				if (type.length() != 0 && !DefinitionLocator.isSchemaPrimitive(node.getOwnerDocument(),type,node,ELEMENT)) {
					boolean recursionDetected = false;
					if (checkForRecursion) {
						for (int i = 0; i < path.size()-1; i++) {
							if (type.equals(((Element)path.get(i)).getAttribute("type"))) {
								recursionDetected = true;
							}
						}
					}
					if (!recursionDetected)
						node = DefinitionLocator.findGlobalDeclaration(node.getOwnerDocument(),type,node, COMPLEX_TYPE);
					else node = null;
				}

			}
			
			if (node != null)
				node = node.getFirstChild();
			
			if (node != null) {
				do {
                int nodeType = getType(node);
                if (node.getNodeType() == Node.ELEMENT_NODE
                    && (includeComplexTypes || nodeType != COMPLEX_TYPE)
                    && nodeType != INVISIBLE && nodeType !=GROUP && nodeType !=ATTRIBUTE_GROUP) {

    					// Compositors such as sequence or choice are not listed themselves in this
    					// mode; their children are collected through a temporary Location one step
    					// deeper, so the collected entries carry the compositor in their path.
    					if(elementsAndAttributesOnly && nodeType != ELEMENT && nodeType != ATTRIBUTE && nodeType != ANY
                          && nodeType != ANY_ATTRIBUTE)
    					{
    						//Temp Location
    						Location temp_loc = new Location(this,node);
    						temp_loc.children(node,list,checkForRecursion,includeComplexTypes,true, justLookForElements);
    					}
    
    					else
    					if (!list.isEmpty() && (nodeType == ATTRIBUTE || nodeType == ANY_ATTRIBUTE)) {
    						// Attributes are inserted before the last entry rather than appended,
    						// so an attribute found after earlier children lands just ahead of the
    						// most recent one instead of at the end; an empty list falls through
    						// to a plain append.
    						list.add(list.size()-1, new Location(this,node));
    					} 
    					else {
                            list.add(new Location(this,node));
    						// When only checking for elements, the first element found is enough
    						// to decide that the node is not simple, so the walk stops early; this
    						// return leaves only the current recursion level.
    						if(justLookForElements && (nodeType == ELEMENT)) {
    							return;
                            }
                        }
                    }
                    else {
	    // Recurses for unnamed (anonymous) complextypes and referenced types.

                        Node base = getReferencedType(node);
                        if (base != null) {
                            children(base, list, checkForRecursion,includeComplexTypes, elementsAndAttributesOnly, justLookForElements);
                        }

                        if (node.getFirstChild() != null) {
					        children(node,list,checkForRecursion,includeComplexTypes,elementsAndAttributesOnly, justLookForElements);
                        }
                    }
				} while ((node = node.getNextSibling()) != null);
			}
		}
	}
	
	/**
	 * Skips non-element siblings; a matching attribute or element is returned directly when its
	 * tag name matches, or resolved to its global declaration when its ref matches.
	 */
	private Node getChildNode(Node node, String name) {
		if (node != null) {
			node = node.getFirstChild();
		}
		
		String nodename, ref;
		
		if(node != null) {
			do {
				if(node.getNodeType() != Node.ELEMENT_NODE )
					continue;
				
				if(getType(node) == ATTRIBUTE || getType(node) == ELEMENT) {
					nodename = node.getNodeName();
					ref = ((Element)node).getAttribute("ref");
					// nodename equal to the name
					// so return that node
					if (nodename.equals(name))
						return node;

					// if real reference name has been found return that node
					if (ref.equals(name))
						return DefinitionLocator.findGlobalDeclaration(node.getOwnerDocument(),ref,node,getType(node));

					node = node.getNextSibling();
				}
			}while((node = node.getNextSibling()) != null);
		}
		// default
		return null;
	}

	
	/**
	 * Get the list of locations whose parent is this object's definition node.
	 *	- YOU SHOULD NEVER SET THE INFORMATION IN THIS LOCAL LIST - 
	 *
	 * @return The list of the children of this object's definition node.
	 *
	 */
	public LocationList children() {
		LocationList list = new LocationList();
		if (!isList) {
			// The list is built twice when a SOAP encoded array is found, because the first pass
			// ran before the synthetic sequence existed and still holds only the arrayType
			// attribute.
			children(currentnode,list,true,false,false,false);
			if (checkForSOAPEncodedArrays(list)) {
				list = new LocationList();
				children(currentnode, list, true, false, false, false);
			}
		} else {
			list = children;
		}
		
		return list;
	}
	
	/*              
	 * Checks whether a definition uses a SOAP encoded array whose only child is the
	 * arrayType attribute, and if so adds a sequence with an optional, unbounded
	 * "item" element of the array's data type to the definition.
	 *
	 * Returns true if the definition was changed.
	 */
	private boolean checkForSOAPEncodedArrays(LocationList list) {
		//only a single child
		if (list.size() == 1) {
			Location child = list.get(0);
			// A size above 1 means the attribute came from inside a definition rather than being a
			// lone root.
			if (child.getSize() > 1 && child.getType() == ATTRIBUTE && "arrayType".equals(child.getName())) {
				String dataType = child.getDefinition().getAttributeNS(WSDL_NAMESPACE_URI,"arrayType");
				// The array dimensions are cut off, so "xsd:string[]" becomes "xsd:string".
				if (dataType != null && dataType.indexOf('[')!=-1) {
					dataType = dataType.substring(0,dataType.indexOf('['));
				}
				Node node = currentnode;
				
				String ref = ((Element)node).getAttribute("ref");
				if (ref.length() != 0)
					node = DefinitionLocator.findGlobalDeclaration(node.getOwnerDocument(),ref,node,getType(node));
				
				if (node != null) {
					String type = ((Element)node).getAttribute("type");
					if (type.length() != 0
						&& !DefinitionLocator.isSchemaPrimitive(node.getOwnerDocument(),type,node,ELEMENT))
						node = DefinitionLocator.findGlobalDeclaration(node.getOwnerDocument(),type, node,COMPLEX_TYPE);
				}
				
				if (node != null) {
					Element sequence = node.getOwnerDocument().createElementNS("http://www.w3.org/2001/XMLSchema","sequence");
					Element item = node.getOwnerDocument().createElementNS("http://www.w3.org/2001/XMLSchema","element");
					
					
					//Create optional item here
					item.setAttribute("name","item");
					item.setAttribute("minOccurs", "0");
					item.setAttribute("maxOccurs", "unbounded");
					item.setAttribute("type", dataType);
					sequence.appendChild(item);
					// Appending changes the shared schema DOM itself, so every later Location
					// built over this definition sees the synthesized sequence and the repair is
					// not repeated.
					node.appendChild(sequence);
					return true;
				}
			}
		}
		return false;
	}


	/**
	 * Get the last step of the XPath expression for this location.
	 */
	private String toStringFinalNode() {
		switch (getType()) {
		case ALL:
			return ALLNODE;
		case CHOICE:
			return CHOICENODE;
		case SEQUENCE:
			return SEQUENCENODE;
		case ANY:
			return "*";
		case ANY_ATTRIBUTE:
			return "@*";
		default:
			if (getName() != null) {
				if (getType() == ATTRIBUTE)
					return  "@"+getName();
				else return getName();
			}
		}
		
		return "";
	}
	
	/**
	 * Get the complete XPath expression to this node.
	 */
	public String toString() {
		if (path == null)
			return null;
		
		if(fullpath == null) {
			StringBuffer sb = new StringBuffer();
			// Every node except the last contributes its name; unnamed compositors return null and
			// are left out, and the last node uses compositor markers such as "<sequence>" or "@"
			// for attributes.
			for (int i = 0; i < path.size()-1; i++) {
					if (getPath(i) != null) {
						sb.append("/");
						sb.append(getPath(i));
	    			}
				}
			sb.append("/");
			sb.append(toStringFinalNode());
			// The text is computed once and cached; it also backs hashCode.
			fullpath = sb.toString();
		}
		
		return fullpath;
	}
	
	/**
	 * Static method to check to see if a document is a schema.
	 *****************************************************************************
	 * @param document The document to be tested.
	 *****************************************************************************
	 * @return <tt>true</tt> if {@code document} is a schema document.
	 *****************************************************************************
	 */
	public static boolean isSchema(Document document) {
		// Assumes a namespace-aware document with a root element; a missing local name or
		// namespace throws.
		Element root = document.getDocumentElement();
		if (root.getLocalName().equals("schema") 
				&& root.getNamespaceURI().startsWith("http://www.w3.org/")
				&& root.getNamespaceURI().endsWith("/XMLSchema")) {
			return true;
		} else {
			return false;
		}
	}

    /**
     * Creates a shortened but equivalent version of this location.
     * This will be a new Location built from the actual schema definition
     * (the referenced declaration or the global type, if one can be found).
     */
    public Location shorten() {
		// A ref takes precedence over a type attribute; when neither resolves, the Location is
		// rebuilt over the node itself, so comparison still uses its visible ancestors.
		Element definition = currentnode;
		if (definition.getAttribute("ref").length() != 0) {
			Element globalDefinition = DefinitionLocator.findGlobalDeclaration(definition.getOwnerDocument(),definition.getAttribute("ref"),definition,getType(definition));
			if (globalDefinition != null)
				definition = globalDefinition;
		} else {
			String typeAttribute = definition.getAttribute("type");
			if (typeAttribute.length() != 0 
				&& !DefinitionLocator.isSchemaPrimitive(definition.getOwnerDocument(),typeAttribute,definition, ELEMENT)) {
				Element complexType = DefinitionLocator.findGlobalDeclaration(definition.getOwnerDocument(),typeAttribute,definition, COMPLEX_TYPE);
				if (complexType != null) {
					definition = complexType;
				}
			}
		}
		return new Location(definition);
    }
    
    /**
     * Compares this location with another and returns true if 
     * both shortened locations are equal
     */
	public boolean equivalent(Location location) {
		if (location != null)
			return shorten().equals(location.shorten());
		else return false;
	}
			
	/* returns namespace of current definition */
	public String getNameSpace() {
		return getNameSpace(path.size()-1);
	}

	/* returns namespace of current definition at index */
	public String getNameSpace(int index) {
		String nameSpace = null;
		int type = getType(index);
		if (type == ATTRIBUTE || type == ELEMENT)
		{ 
			Element node = (Element)path.get(index);
			if (node == null)
				return null;
			
			if (node.getAttribute("ref").length() != 0)
				node = DefinitionLocator.findGlobalDeclaration(node.getOwnerDocument(),node.getAttribute("ref"),node,type);
			if (node == null)
				return null;
			
			//names with the xml: prefix belong to the XML namespace
			if (node.getAttribute("name").startsWith("xml:"))
				return "http://www.w3.org/XML/1998/namespace";
			
            Element root = DefinitionLocator.findSchemaRoot(node.getOwnerDocument(),node);
			String targetNameSpace = root.getAttribute("targetNamespace");
			if (targetNameSpace == null || targetNameSpace.length() == 0)
				return null;
			
			Node parent = node.getParentNode();
			boolean isQualified = false;
			String form = node.getAttribute("form");
			String formDefault;
			if (getType(index) == ELEMENT)
				formDefault = root.getAttribute("elementFormDefault");
			else formDefault = root.getAttribute("attributeFormDefault");
			
			//(if it's a global declaration)
			if ("schema".equals(parent.getLocalName()))
				isQualified = true;
			//explicitly qualified
			else
			if (form.length() != 0)
				isQualified = form.equals("qualified");
			//explicitly default qualified
			else if (form.length() == 0 && "qualified".equals(formDefault))
					isQualified = true;
			
			//otherwise it's unqualified
			if (isQualified)
				nameSpace = targetNameSpace;
		}
		
		if(nameSpace == null || nameSpace.length() == 0) {
			return null;
		} else {
		  return nameSpace;
		}
	}

	/**
	 * Returns the literal type attribute, prefix included, of the node or of its referenced
	 * declaration, or null when neither has one.
	 */
	public String getDataType(int index) {
		Element node = (Element)path.get(index);
		
		//Return simple type
		if (node.getAttribute("type").length() != 0)
			return node.getAttribute("type");
		
		//Resolve ref
		if (node.getAttribute("ref").length() != 0) {
			Node rnode = DefinitionLocator.findGlobalDeclaration(node.getOwnerDocument(),node.getAttribute("ref"),node,getType(index));
			
			if (rnode != null && ((Element)rnode).getAttribute("type").length() != 0)
				return  ((Element)rnode).getAttribute("type");
		}
		
		return null;
	}

	public String getDataTypeNamespace(int index) {
		Element node = (Element)path.get(index);

		//Return simple type
		if (node.getAttribute("type").length() != 0)
            return DefinitionLocator.resolveNamespacePrefix(
            					DefinitionLocator.getPrefix(node.getAttribute("type")),node);
		
		//Resolve ref
		if (node.getAttribute("ref").length() != 0) {
			Element rnode = DefinitionLocator.findGlobalDeclaration(node.getOwnerDocument(),node.getAttribute("ref"),node,getType(index));
			
			if (rnode != null && rnode.getAttribute("type").length() != 0)
				return DefinitionLocator.resolveNamespacePrefix(
						DefinitionLocator.getPrefix(rnode.getAttribute("type")),rnode);	
		}
		
		return null;
	}
	
	public boolean isTemplate() {
		return isTemplate;
	}
}
