package com.jalmedex.capestudio.xsltmapper.templates;

import com.jalmedex.capestudio.xsltmapper.exception.MapperException;
import com.jalmedex.capestudio.xsltmapper.util.DefinitionLocator;
import com.jalmedex.capestudio.xsltmapper.util.Location;
import com.jalmedex.capestudio.xsltmapper.util.LocationList;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

// Builds the xslt rules and templates for the mapper

public class TemplateBuilder
{
    // The mapper DOM
    private Document xsltDOM;
    
    // The source document DOM
    private Document sourceDOM;
    
    // The result document DOM
    private Document resultDOM;
    
    // Is this mapper WSDL specific?
    private boolean isWSDL;
    
    // The XSLT namespace
    public static final String namespaceXSL = "http://www.w3.org/1999/XSL/Transform";

    private TemplateBuilder()
    {
    }
    
    public TemplateBuilder(Document xslt, Document sourceDOM, Document resultDOM)
    {
        this.xsltDOM = xslt;
        this.sourceDOM = sourceDOM;
        this.resultDOM = resultDOM;
        // isWSDL is worked out once from the result document; it controls xsi:type, arrayType and
        // encodingStyle output and stops exclude-result-prefixes from being set.
        this.isWSDL = DefinitionLocator.isWSDL(resultDOM);
        // This has to run after xsltDOM and isWSDL are set, because it reads both.
        updateExcludedPrefixed();
    }
    
    /**
     * Adds an empty rule below this location
     * @param definition the location the rule will be created for
     * @param xslt the point in the xslt where the rule will be added
     */
    public void createEmptyTemplate(Location definition, Node xslt) throws MapperException
    {
        try {    
            // Only the last step of the location gets a rule; createRule returns null for types it
            // cannot map, and then nothing is appended.
            Element rule = createRule(definition, definition.getSize() - 1);
            // If we can map the last element (eg. element, attribute) ...
            if (rule != null) {
                // ... add it to the template
                xslt.appendChild(rule);
                
                createEmptyTemplate(new TemplateLocation(xsltDOM, definition));
            }
        } catch (Exception e) {
            // Exceptions are printed and swallowed here, so a caller never gets the declared
            // MapperException from this overload.
            e.printStackTrace();
        }
    }
    
    /**
     * Adds an empty rule below this location if the rule is required (minOccurs > 0)
     * @param parent the location the rule will be created for
     */
    public void createEmptyTemplate(TemplateLocation parent) throws MapperException
    {
        ArrayList list = parent.getPossibleChildRules();
        
        // Create a empty rule for those elements which require a rule
        for (int i=0; i < list.size(); i++) {
            TemplateLocation tl = (TemplateLocation) list.get(i);
            
            switch (tl.getDefinition().getType()) {
                // ignore these types
                case Location.ANY:
                    break;
                case Location.ANY_ATTRIBUTE:
                    break;
                default:
                    // && binds tighter than ||, so the test reads (type != 6 && occurrenceRules ==
                    // 3) || the WSDL arrayType case; that arrayType case does not depend on the
                    // occurrence rule.
                    if (tl.getDefinition().getType() != Location.CHOICE &&
                        tl.getDefinition().occurrenceRules() == Location.REQUIRED || 
                        // special case for arrays
                        (isWSDL && tl.getDefinition().getType() == Location.ATTRIBUTE && 
                            "http://schemas.xmlsoap.org/soap/encoding/".equals(tl.getDefinition().getNameSpace()) && 
                            "arrayType".equals(DefinitionLocator.getUnqualifiedName(tl.getDefinition().getName())))) {
                    
                        // if there is no template, then create one
                        if (tl.getRule() == null) {
                            // create an empty rule for this location
                            Element rule = createRule(tl.getDefinition(), tl.getDefinition().getSize()-1);
                    
                            // The rule is put at the last step of the child location; the method
                            // then recurses into the child, so required descendants are filled in
                            // as well.
                            tl.insertRule(tl.size()-1, rule);
                        }
                        
                        // create an empty rule for elements and attributes inside it which also have rules
                        createEmptyTemplate(tl);
                    }
                    break;
            }
        }
    }
    
    /**
     * Creates an xsl:if or xsl:for-each statement that tests a condition and the relevant statements to be evaluated within that condition
     * @param condition the condition to test
     * @param isBoolean if the condition returns a boolean
     * @param child the statements to add within the xsl:if or xsl:for-each statement
     * @param index the index we are using in the source document
     * @return the xsl:if or xsl:for-each statement
     */
    public Element createCondition(String condition, boolean isBoolean, Node child, int index)
    {
        Element rule = null;
        
        if (isBoolean) {
            // The condition is a boolean e.g. exists(ns1:part)
            rule = xsltDOM.createElementNS(namespaceXSL, "xsl:if");
			// The isBoolean flag picks between test for xsl:if and select for xsl:for-each; the
			// condition string is used exactly as given, and index is not read.
			rule.setAttribute("test", condition);
        } else {
            rule = xsltDOM.createElementNS(namespaceXSL, "xsl:for-each");
			rule.setAttribute("select", condition);
        }
        
        if (child != null) {
            // Use the child
            rule.appendChild(child);
        }
        
        return rule;
    }
    
    /**
     * Creates an empty rule for a location e.g. xsl:attribute or xsl:element
     * @param location the location
     * @param index the index of the location we want to map
     * @return the new rule or null if the location passed cannot be mapped
     */
    public Element createRule(Location location, int index) throws MapperException
    {
        Element rule = null;
        // The quoted empty string is an XPath string literal, so xsl:value-of writes nothing until
        // a real select is put in; only the arrayType case replaces it.
        String value = "''";// as default for the xsl:value-of statement
        
        // Check we can map this location
        switch (location.getType(index)) {
            case Location.ATTRIBUTE:
                rule = xsltDOM.createElementNS(namespaceXSL, "xsl:attribute");
                break;
            case Location.ELEMENT:
                rule = xsltDOM.createElementNS(namespaceXSL, "xsl:element");
                break;
            default:
                return null;
        }
        
        // namespace of the location (might not be the same as the default namespace as this location may
        // have a different namespace)
        String namespace = location.getNameSpace(index);
        
		String name = location.getPath(index);
        
        if (namespace == null) {
			rule.setAttribute("name", name);
        } else {
            // We know we need a prefix now
			rule.setAttribute("name", qualifiedName(name, namespace));
			
            // Set the namespace on the new rule
            rule.setAttribute("namespace", namespace);
        }
        
        if (isWSDL) {
            // We may need to generate a <xsi:type> sub rule
            String dataType = location.getDataType(index);
            String typeNamespace = location.getDataTypeNamespace(index);
        
            // Attributes never get an xsi:type child, since an xsl:attribute cannot contain
            // another attribute.
            if (location.getType(index) != Location.ATTRIBUTE && dataType != null) {
                String unqualifiedDataType = DefinitionLocator.getUnqualifiedName(dataType);
                // Create an xsi:type set of rules
                Element attributeRule = xsltDOM.createElementNS(namespaceXSL, "xsl:attribute");
                attributeRule.setAttribute("name", "xsi:type");
            
                Element textRule = xsltDOM.createElementNS(namespaceXSL, "xsl:text");
            
                textRule.appendChild(xsltDOM.createTextNode( qualifiedName(unqualifiedDataType, typeNamespace) ));
                
                attributeRule.appendChild(textRule);
            
                rule.appendChild(attributeRule);
            }
            
            // Add the arrayType attribute
            if ("http://schemas.xmlsoap.org/soap/encoding/".equals(namespace) &&
                location.getType(index) == Location.ATTRIBUTE &&
                "arrayType".equals(DefinitionLocator.getUnqualifiedName(name))) {
                // Use the arrayType of the definition as the value
                location.getDefinition(index).getAttributeNS("http://schemas.xmlsoap.org/wsdl/", "arrayType");
                // The value is wrapped in single quotes to make an XPath literal, so an arrayType
                // value that contains a single quote would give a broken select expression.
                value = "'" + (location.getDefinition(index).getAttributeNS("http://schemas.xmlsoap.org/wsdl/", "arrayType")) + "'";
            }
            
            // The encodingStyle attribute is added to the root element
            if (index == 0) {
                // Add the encodingStyle attribute
                Element attributeRule = xsltDOM.createElementNS(namespaceXSL, "xsl:attribute");
                attributeRule.setAttribute("name", "SOAP-ENV:encodingStyle");
            
                Element textRule = xsltDOM.createElementNS(namespaceXSL, "xsl:text");
            
                textRule.appendChild(xsltDOM.createTextNode( "http://schemas.xmlsoap.org/soap/encoding/" ));
                
                attributeRule.appendChild(textRule);
            
                rule.appendChild(attributeRule);
            }
        } 
		
        
        
        // The value-of is added last, after any xsl:attribute children, because XSLT requires
        // attributes to be created before content is written to an element.
        if (location.isSimple(index)) {
            // Add the value of the source
            Element valueOfRule = xsltDOM.createElementNS(namespaceXSL, "xsl:value-of");
            valueOfRule.setAttribute("select", value);
            
            rule.appendChild(valueOfRule);
        }
        
        return rule;
    }

    /**
     * Creates a call-template statement
     * @param templateName the name of the template to call
     * @param parameterName the name of the parameter
     * @param parameterExpression the expression to evaluate passed as the parameter
     * @return the call-template statement
     */
    public Element createCallToTemplate(String templateName, String parameterName, String parameterExpression) throws MapperException
    {
        Element callTemplate = xsltDOM.createElementNS(namespaceXSL, "xsl:call-template");
        callTemplate.setAttribute("name", templateName);
        
        // We create the xsl:with-param elements
        Element withParam = xsltDOM.createElementNS(namespaceXSL, "xsl:with-param");
        withParam.setAttribute("name", parameterName);
        withParam.setAttribute("select", parameterExpression);
        
        callTemplate.appendChild(withParam);
        
        return callTemplate;
    }

    /**
     * Creates an apply-templates statement
     * @param templateName the name of the template to call
     * @param select the select crieteria
     * @param parameters the hashtable of parameters eg. parameters.put(name, value);
     * @return the apply-templates statement
     */
    public Element createApplyTemplates(String templateName, String select, Hashtable parameters) throws MapperException
    {
        Element applyTemplates = xsltDOM.createElementNS(namespaceXSL, "xsl:apply-templates");
        applyTemplates.setAttribute("mode", templateName);
        applyTemplates.setAttribute("select", select);

        // We create the xsl:with-param elements
        for (Enumeration e = parameters.keys(); e.hasMoreElements();) {
            String name = (String) e.nextElement();
            String value = (String) parameters.get(name);
            // Parameters whose value is blank or only whitespace are left out; a null value would
            // throw here, and Hashtable enumeration order decides the order of with-param.
            if (value.trim().equals("")) {
                // skip parameters with an empty value
                continue;
            }
            Element withParam = xsltDOM.createElementNS(namespaceXSL, "xsl:with-param");
            withParam.setAttribute("name", name);
            withParam.setAttribute("select", value);
            applyTemplates.appendChild(withParam);
        }

        return applyTemplates;
    }
    
    /**
     * Creates a set of statements needed to add an empty rule (nothing or xsl:for-each)
     * @param location the location containing information about the statements to add
     * @param index the index of the location we want to map
     * @return the rule (Node) added
     */
    public Element createEmptyRule(Location location, int index) throws MapperException
    {
        // createRule can return null, and then the repeat wrap is a for-each with no child;
        // occurrence rules 4 and 5 wrap the rule in xsl:for-each select=".".
        Element newRule = createRule(location, index);
        
        switch (location.occurrenceRules(index)) {
            case Location.ZERO_OR_MORE:
            case Location.ONE_OR_MORE:
                newRule = createCondition(".", false, newRule, index);
                break;
            default:
                break;
        }
        
        return newRule;
    }
    
    /**
     * Creates a choice rule
     * @param location the location we are adding a choice rule for
     * @param which the list of locations in the choice
     * @param when the list of when statements
     * @return the choices as a choice element
     * @throws MapperException an exception occured creating the rule
     */
    public Element createChoiceRule(Location location, LocationList which, Vector when) throws MapperException
    {
        // Create a rule for the choice
        Element rule = null;
        
		rule = xsltDOM.createElementNS(namespaceXSL, "xsl:choose");
        
        // Create an xsl:when section for each item in the choice
        for (int i=0; i < when.size(); i++) {
            Element whenElement = null;
            // An empty condition string becomes xsl:otherwise; which and when are matched by
            // index, so which must have at least when.size() entries.
            if (when.get(i).equals("")) {
                whenElement = xsltDOM.createElementNS(namespaceXSL, "xsl:otherwise");
            } else {
                whenElement = xsltDOM.createElementNS(namespaceXSL, "xsl:when");

                whenElement.setAttribute("test", (String) when.get(i));
            }
        
            // Add this location to the rule
            Location child = which.get(i);
        
            switch(child.getType()) {
                case Location.ALL:
                case Location.SEQUENCE:
                    if (child.occurrenceRules() == Location.OPTIONAL) {
                        whenElement.appendChild( createEmptyRule(child, child.getSize()-1) );
                    } else {
                        // Types 1 and 9 get a real rule only when occurrenceRules is 2; otherwise
                        // a placeholder comment is put in its place.
                        whenElement.appendChild( whenElement.getOwnerDocument().createComment(TemplateLocation.getRuleComment(child, which)) );
                    }
                    break;
                case Location.ATTRIBUTE:
                case Location.ELEMENT:
                    whenElement.appendChild( createEmptyRule(child, child.getSize()-1) );
                    break;
                case Location.CHOICE:
                    LocationList which2 = child.children();
                    // These don't have actual when statements, so create a list of them
                    Vector when2 = new Vector(which2.size());
                    for (int n=0; n < which2.size(); n++) {
                        // Nested choices get false() tests, so every branch is off until the user
                        // edits it.
                        when2.add("false()");
                    }
                    // For nested choice rules e.g. xsl:choose ... xsl:when ... xsl:choose
                    
                    whenElement.appendChild( createChoiceRule(child, which2, when2) );
                    break;
                default:
                    break;
            }
            
            // Add the when element to the choice element
            rule.appendChild(whenElement);
        }
        
        return rule;
    }
    
    /**
     * Checks to see if any locations are missing rules and creates them if required
     */
    public void createMissingRules(TemplateLocation tl, Location location) throws MapperException
    {
        String value = null;
        
        // Create a empty rule for those elements which require a rule
        for (int i=0; i < tl.size(); i++) {
            // Find any rules that dont exist and create them
            if (tl.getRule(i) == null) {
                
                // Create the rule depending on the type of the location
                switch (location.getType(i)) {
                    case Location.ATTRIBUTE:
                    case Location.ELEMENT:
                        // Create an empty rule
                        tl.insertRule(i, createEmptyRule(location, i));
						
						// For a WSDL element rule that has just been created, its direct children
						// are searched for SOAP-encoded arrayType attributes that have no rule
						// yet, and those rules are added.
						if (isWSDL && location.getType(i) == Location.ELEMENT) {

                            TemplateLocation tmp = new TemplateLocation(xsltDOM, new Location(location, i));
                            ArrayList list = tmp.getPossibleChildRules();
                    
                            // Create an arrayType to any elements that need the rule
                            for (int n=0; n < list.size(); n++) {
                    
                                TemplateLocation tl2 = (TemplateLocation) list.get(n);
                                
                                // Add required arrayType attributes
                                if ((tl2.getDefinition().getType() == Location.ATTRIBUTE && 
                                    "http://schemas.xmlsoap.org/soap/encoding/".equals(tl2.getDefinition().getNameSpace()) && 
                                    "arrayType".equals(DefinitionLocator.getUnqualifiedName(tl2.getDefinition().getName()))) && tl2.getRule() == null) {
                                
                                    Element arrayRule = createRule(tl2.getDefinition(), tl2.getDefinition().getSize()-1);
                            
                                    tl2.insertRule(tl2.size()-1, arrayRule);
                                }
                            }
						}
						
                        break;
                    case Location.SEQUENCE:
                        // Create an empty condition
                        switch (location.occurrenceRules(i)) {
                            case Location.OPTIONAL:
                                // A condition with no child is left empty; true() is used for
                                // occurrence 2 and a for-each over "." for 4 and 5.
                                tl.insertRule(i, createCondition("true()", true, null, i));
                                break;
                            case Location.ZERO_OR_MORE:
                            case Location.ONE_OR_MORE:
                                tl.insertRule(i, createCondition(".", false, null, i));
                                break;
                            default:
                                break;
                        }
                        break;
                    case Location.CHOICE:
                        // Create a choice on the fly
                        switch (location.occurrenceRules(i)) {
                            case Location.ZERO_OR_MORE:
                            case Location.ONE_OR_MORE:
                                LocationList which = new Location(location, i).children();
                                
                                Vector when = new Vector(which.size());
                                for (int n=0; n < which.size(); n++) {
                                    when.add("false()");
                                }
                                
                                // Create an empty choice template
                                Element choice = createChoiceRule(location, which, when);
                                
                                choice = createCondition(".", false, choice, i);
								
                                tl.insertElementRule(i, choice);
                                break;
                            default:
                                break;
                        }
                        break;
                    default:
                        break;
                }

            }
        }
        
        // After the missing steps along the path are filled in, the required descendants of tl are
        // filled in too.
        createEmptyTemplate(tl);
    }
    
    /**
     * Gets a table of namespaceURI -> prefix containing each namespaceURI needed in the document
     * @param dom the XML document
     */
    private Hashtable getNamespacePrefixes(Document dom)
    {
        Hashtable table = new Hashtable();
        
        NamedNodeMap list = dom.getDocumentElement().getAttributes();
        for (int i=0; i < list.getLength(); i++) {
            String name = list.item(i).getNodeName();
            // Add the xmlns:name -> value mappings
            if (name.startsWith("xmlns:")) {
                // The table is keyed by URI, so when several prefixes share one URI, the one seen
                // last wins.
                table.put(list.item(i).getNodeValue(), name.substring(6));// strip off 'xmlns:'
            }
        }
        
        return table;
    }
    
    /**
     * Gets the namespace prefix. Creates a prefix if one does not exist
     * @param namespaceURI the namespaceURI
     */
    public String getNamespacePrefix(String namespaceURI) throws MapperException
    {
        if (namespaceURI.equals("http://www.w3.org/XML/1998/namespace")) {
            return "xml";
        }
    
        // Check the XSLT first...
        if (xsltDOM != null) {
            NamedNodeMap list = xsltDOM.getDocumentElement().getAttributes();
            for (int i=0; i < list.getLength(); i++) {
                // A prefix already declared in the stylesheet is reused before the source and
                // result documents are looked at.
                if (list.item(i).getNodeName().startsWith("xmlns:") && namespaceURI.equals(list.item(i).getNodeValue())) {
                    return list.item(i).getNodeName().substring(6);
                }
            }
        }
        
        // We have not found a namespace with the specified name in the xslt 
        String newPrefix = null;
    
        // Check the source DOM, then the result definition
        NamedNodeMap list = sourceDOM.getDocumentElement().getAttributes();
        for (int i=0; i < list.getLength(); i++) {
            if (list.item(i).getNodeName().startsWith("xmlns:") && namespaceURI.equals(list.item(i).getNodeValue())) {
                newPrefix = list.item(i).getNodeName().substring(6);
                break;
            }
		}
        
        // Only check the result definition for a prefix if none was found in the source
        if (newPrefix == null) {
            
            list = resultDOM.getDocumentElement().getAttributes();
            for (int i=0; i < list.getLength(); i++) {
                if (list.item(i).getNodeName().startsWith("xmlns:") && namespaceURI.equals(list.item(i).getNodeValue())) {
                    newPrefix = list.item(i).getNodeName().substring(6);
                    break;
                }
            }
        }
        
        // Use the prefix found if it is not already used in the xslt
        if (newPrefix != null && (xsltDOM == null || xsltDOM.getDocumentElement().getAttribute("xmlns:" + newPrefix).equals(""))) {
            
            if (xsltDOM != null) {
			    // Declare the prefix in the xslt
			    xsltDOM.getDocumentElement().setAttribute("xmlns:" + newPrefix, namespaceURI);
                updateExcludedPrefixed();
            }
            
            return newPrefix;
        } else {
			// make up a prefix for some namespace that isnt already used
			
            if (xsltDOM == null) {
                // With no stylesheet, "ns0" is returned and nothing is declared, so calls for
                // different URIs all get ns0.
                return "ns0";
            }
            
			// The first free prefix from ns0 to ns999 is declared; once all thousand are taken, an
			// exception is thrown.
			for (int i=0; i < 1000; i++) {
				if (xsltDOM.getDocumentElement().getAttribute("xmlns:ns" + i).equals("")) {
					xsltDOM.getDocumentElement().setAttribute("xmlns:ns" + i, namespaceURI);
                    updateExcludedPrefixed();
				
					return "ns" + i;
				}
			}
		    
			throw new MapperException("Unable to create a namespace prefix for " + namespaceURI);
        }
        
    }

    /**
     * Gets the namespace from a qualified name
     * @param qualifiedName the qualified name to get the namespace from
     */
    public String getNamespace(String qualifiedName)
    {
        if (qualifiedName.indexOf(':') != -1) {
            String prefix = qualifiedName.substring(0, qualifiedName.indexOf(':'));
            if (prefix.equals("xml")) {
                // Reserved
                return "http://www.w3.org/XML/1998/namespace";
            }
            
            
            // Do we have the namespace?
            return xsltDOM.getDocumentElement().getAttribute("xmlns:" + prefix);
        }
        
        return null;
    }
	
    /**
     * Returns a qualified name for a qname
     * @param name the name of a node
     * @param namespace the namespace of a node
     * @return the qualified version of the qname.. eg foo:test
     */
    private String qualifiedName(String name, String namespace) throws MapperException
    {
		if (namespace == null) {
			return DefinitionLocator.getUnqualifiedName(name);
		}		
		
		String prefix = getNamespacePrefix(namespace);
			
		return prefix + ":" + DefinitionLocator.getUnqualifiedName(name);
	}

    /**
     * Updates the exclude-result-prefixes attribute of the xslt
     */
    public void updateExcludedPrefixed()
    {
        StringBuffer prefixes = new StringBuffer();

        if (!this.isWSDL && xsltDOM != null) {
            NamedNodeMap list = xsltDOM.getDocumentElement().getAttributes();
        
            for (int i = 0; i < list.getLength(); i++) {
                // Add the prefix of each xmlns:name attribute
                String name = list.item(i).getNodeName();
                if ( name.startsWith("xmlns:")) {
                    String prefix = list.item(i).getNodeName().substring(6);
                    prefixes.append(prefix);
                    prefixes.append(" ");
                }
            }
	
            // The attribute is rebuilt from every xmlns: prefix each time one is added, so
            // prefixes declared only for the mapping are kept out of the output.
            xsltDOM.getDocumentElement().setAttribute("exclude-result-prefixes", prefixes.toString().trim());
        }
    }
}
