/*
 * Builds and edits an XSLT stylesheet DOM that maps one XML Schema or WSDL, the source, onto
 * another, the result. Each constructor turns both sides into schema DOMs and registers them, with
 * any extra or imported schemas, through DefinitionLocator's static calls. It then creates a
 * TemplateBuilder that performs the low-level DOM edits. One constructor reopens an existing
 * stylesheet and reads its binding details back from top-level comments; the other writes a
 * skeleton stylesheet from scratch. Public methods resolve a schema Location to XSLT nodes through
 * TemplateLocation, then read or rewrite values, conditions, choices, lookup calls and applied
 * templates. Named templates are found by a "start of template" comment, followed by a generation
 * comment and a namespace comment that later methods parse by position.
 */
package com.jalmedex.capestudio.xsltmapper.templates;

import com.jalmedex.capestudio.common.wsdl.util.WSDL2Schema;
import com.jalmedex.capestudio.common.xml.dom.DOMContent;
import com.jalmedex.capestudio.common.xml.dom.WSDLContent;
import com.jalmedex.capestudio.common.xml.dom.XMLContent;
import com.jalmedex.capestudio.common.xml.dom.XMLFragmentContent;
import com.jalmedex.capestudio.common.xml.dom.XMLSchemaContent;
import com.jalmedex.capestudio.common.xml.io.XMLIOException;
import com.jalmedex.capestudio.common.xml.validation.ValidationException;
import com.jalmedex.capestudio.xsltmapper.exception.MapperException;
import com.jalmedex.capestudio.xsltmapper.util.DefinitionLocator;
import com.jalmedex.capestudio.xsltmapper.util.Location;
import com.jalmedex.capestudio.xsltmapper.util.LocationList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.wsdl.WSDLException;

import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class TemplateGenerator {

	//Dom version of xsd or wsdl
	private DOMContent sourceDOMContent;
	/**
	 * Schema DOM used for source-side lookups: the DOM itself for a schema, or the schema
	 * WSDL2Schema derives for a WSDL, while sourceDOMContent keeps the original content.
	 */
	private Document sourceDOM;

	private DOMContent resultDOMContent;
	/**
	 * Result-side counterpart of sourceDOM; getWSDLNameSpace and createBasicXSLTString read
	 * resultDOMContent, not this converted DOM.
	 */
	private Document resultDOM;

	/**
	 * The stylesheet being edited; every TemplateLocation in this class is built over it, and
	 * getXSLT hands it back.
	 */
	private Document xsltDOM;
	/**
	 * Scratch stylesheet for the template that createTemplate assembles before saving it into
	 * xsltDOM.
	 */
	private Document currentTemplateDOM;

	private TemplateBuilder builder;
	/**
	 * Replaced by a new store over xsltDOM on every addTemplate call.
	 */
	private DOMTemplateDataStore ds;

	/**
	 * Refilled by each getTemplateNames call and returned directly, so a caller that removes
	 * entries, as getAvailableComplexTemplates and getAvailableSimpleTemplates do, edits this
	 * shared vector until the next refill.
	 */
	private Vector templateNames = new Vector();
	/**
	 * templateValue, selectedNode and commentNode are written only by getTemplateDefaultParameters
	 * and read back through getValue, getSelectedNode and getSelectedCommentNode, so those getters
	 * reflect the last template looked up.
	 */
	private String templateValue = "";
	private Node selectedNode = null;
	private Node commentNode = null;
	/**
	 * Select expression for the apply-templates call that createTemplate adds when a source
	 * location is given; setContextNode changes it, and it starts as the current node.
	 */
	private String newTemplateContextNode = ".";
	/**
	 * soapAction and soapEndPoints are filled only when getDOM processes the result side of a
	 * WSDL.
	 */
	private String soapAction;
	private List soapEndPoints;

	/**
	 * Reopens an existing stylesheet. xsltDOM must be set before getWSDLDetails runs, because the
	 * binding details are parsed out of its top-level comments.
	 */
	public TemplateGenerator(DOMContent source, DOMContent result, Document xslt) throws MapperException {
		sourceDOMContent = source;
		resultDOMContent = result;
		xsltDOM = xslt;
		// Called before either side hands a schema to DefinitionLocator.addSchema.
		DefinitionLocator.Initialise();

		// Get the DOM for the source & result schemas.
		// If they are wsdl's covert them to schema first.

		if (source instanceof WSDLContent) {
			// For a WSDL, getWSDLDetails parses the binding comment and getDOM registers the
			// derived schema, so no addSchema call follows on this branch.
			sourceDOM = getWSDLDetails(true, source);
		} else {
			sourceDOM = sourceDOMContent.getDOM();
			// add the schema to the DefinitionLocator
			DefinitionLocator.addSchema(true, sourceDOM);
		}
		if (result instanceof WSDLContent) {
			resultDOM = getWSDLDetails(false, result);

		} else {
			resultDOM = resultDOMContent.getDOM();
			// add the schema to the DefinitionLocator
			DefinitionLocator.addSchema(false, resultDOM);
		}

		// The builder receives the original content DOMs rather than the converted schema DOMs
		// held in sourceDOM and resultDOM.
		builder = new TemplateBuilder(xslt, source.getDOM(), result.getDOM());

		if (resultDOMContent instanceof WSDLContent) {
			// Endpoints recorded in a "Soap End Points" comment of the stylesheet are added back
			// onto the result WSDL content.
			loadSoapEndPoints((WSDLContent) resultDOMContent);
		}
	}

	// Used to generate a basic XSLT template when a WSDL / SCHEMA file
	// has been selected to be mapped to another WSDL / SCHEMA
	// the from parameters relate to the source WSDL / SCHEMA the to
	// parameters relate to the target.

	public TemplateGenerator(	String srcFilename, 
								DOMContent source, 
								List mapFrom, 
								String fromBinding, 
								int fromMessageType, 
								String resFilename,
								DOMContent result, 
								List mapTo, 
								String toBinding,
								int toMessageType) throws MapperException{
	
		sourceDOMContent = source;
		resultDOMContent = result;

		DefinitionLocator.Initialise();

		// Only the result call records soapAction and soapEndPoints. Every result path reads the
		// first entry of mapTo, either inside getDOM for a WSDL or in the lookup below for a
		// schema, so mapTo must not be empty.
		sourceDOM = getDOM(true, source, mapFrom, fromBinding, fromMessageType);
		resultDOM = getDOM(false, result, mapTo, toBinding, toMessageType);
		Location toLocation;
		
		// A WSDL result is mapped through its SOAP Envelope declaration; a schema result is mapped
		// through the top-level xsd:element named by the first entry of mapTo.
		if(result instanceof WSDLContent){
			toLocation = new Location(DefinitionLocator.findGlobalDeclaration(	resultDOM, 
																				"Envelope", 
																				"http://schemas.xmlsoap.org/soap/envelope/", 
																				7));
		} else {
			// If findNode throws, the stack trace is printed and the name is looked up as a global
			// declaration with no namespace instead.
			try {
				toLocation = new Location(DefinitionLocator.findNode(	"element",
																		"http://www.w3.org/2001/XMLSchema",
																		(String)mapTo.get(0),
																		resultDOM.getDocumentElement()));				
			} catch(Exception ex){
				ex.printStackTrace();
				toLocation = new Location(DefinitionLocator.findGlobalDeclaration(	resultDOM, 
																					(String)mapTo.get(0), 
																					(String)null, 
																					7));
			}
		}
		// The source location only feeds the match pattern of the skeleton template; the result
		// location seeds the empty template built at the end.
		Location fromLocation;
		if(source instanceof WSDLContent){
			fromLocation = new Location( DefinitionLocator.findGlobalDeclaration(	sourceDOM, 
																					"Envelope", 
																					"http://schemas.xmlsoap.org/soap/envelope/", 
																					7));
		} else {
			try{
				fromLocation = new Location( DefinitionLocator.findNode(	"element",
																			"http://www.w3.org/2001/XMLSchema",
																			(String)mapFrom.get(0),
																			sourceDOM.getDocumentElement()));
			}catch(Exception ex){
				ex.printStackTrace();
				fromLocation = new Location( DefinitionLocator.findGlobalDeclaration(	sourceDOM, 
																						(String)mapFrom.get(0), 
																						(String)null, 
																						7));
			}
		}
		String xsltString = createBasicXSLTString(	srcFilename, 
													fromLocation, 
													mapFrom, 
													fromBinding, 
													fromMessageType, 
													resFilename, 
													mapTo, 
													toBinding,
													toMessageType);
		// A parse failure is swallowed here and reported by the null check that follows, whose
		// message includes the full generated text.
		try{
			xsltDOM = new XMLContent(xsltString).getDOM();
		}catch(com.jalmedex.capestudio.common.xml.io.XMLIOException e){
		}
		if(xsltDOM==null){
			throw new MapperException("Internal Error: Failed to create basic XSLT DOM from the string'" + xsltString + "'");
		}
		// The skeleton holds a single xsl:template, whose match was built from fromLocation;
		// createEmptyTemplate fills it for toLocation.
		Node root = findFirst(xsltDOM.getDocumentElement(),"xsl:template");
		
		builder = new TemplateBuilder( xsltDOM, source.getDOM(), result.getDOM());
		builder.createEmptyTemplate(toLocation, root);
	}

	/**
	 * Returns the schema DOM for one side and registers it, plus any schemas it depends on, with
	 * DefinitionLocator under isSource. For a WSDL, the binding, the operation names in map and
	 * the message type choose what WSDL2Schema builds. The message type uses the numbering that
	 * getWSDLDetails parses and getMessageType prints.
	 */
	private Document getDOM(boolean isSource, DOMContent domContent, List map, String binding, int messageType) throws MapperException {

		Document document = null;

		try {
			if (domContent instanceof WSDLContent) {
				WSDL2Schema converter = new WSDL2Schema((WSDLContent) domContent);
				document = converter.getSchema(binding, map, messageType);
				List schemas = converter.getAdditionalSchemas();
				Iterator i = schemas.iterator();

				while (i.hasNext()) {
					Document doc = (Document) i.next();
					DefinitionLocator.addSchema(isSource, doc);
				}
				// now get any schemas that are imported in the imports section
				addImportedSchemas(isSource, (WSDLContent) domContent);
				
				// Only the result side records the SOAP action, taken for the first operation in
				// map, and the binding's endpoints.
				if(!isSource){
					soapAction = ((WSDLContent) domContent).getSOAPAction(binding, (String) map.get(0));
					soapEndPoints = ((WSDLContent) domContent).getSoapEndPoints(binding);
				}
			} else {
				document = domContent.getDOM();
			}

			// add the schema to the DefinitionLocator
			DefinitionLocator.addSchema(isSource, document);
			
			return document;
		} catch (WSDLException e) {
			throw new MapperException(e.getMessage());
		} catch (ValidationException e) {
			throw new MapperException(e.getMessage());
		}
	}

	/**
	 * Registers every imported document: a plain schema is added whole, a nested WSDL contributes
	 * the schemas embedded in it, and any other content type is skipped.
	 */
	private void addImportedSchemas( boolean isRequest, WSDLContent wsdlContent) {

		List imports = wsdlContent.getAllContent();

		for (int i = 0; i < imports.size(); i++) {

			DOMContent content = (DOMContent) imports.get(i);

			if (content instanceof XMLSchemaContent) {
				DefinitionLocator.addSchema(isRequest, content.getDOM());

			} else if (content instanceof WSDLContent) {
				DefinitionLocator.addEmbeddedSchemas(isRequest,content.getDOM());
			}
		}

	}

	public Document getSourceDOM() {
		return sourceDOM;
	}

	public Document getResultDOM() {
		return resultDOM;
	}

	public String getSOAPAction(){
	    return soapAction;
	}
	
	public List getSOAPEndPoints(){
	    return soapEndPoints;
	}
	/**
	 * Resolves the root source declaration from the match pattern of the first xsl:template in the
	 * stylesheet. A match of "/ns0:Order" is stripped to "ns0:Order" and looked up in sourceDOM,
	 * with the template element passed along. With no template the result is null; a match that
	 * resolves to nothing throws.
	 */
	public Location getSourceElement() throws MapperException {
		String name = null;
		Element template;
		Location sourceLocation = null;

		template = (Element) findFirst(xsltDOM.getDocumentElement(), "xsl:template");

		if (template != null) {
			name = template.getAttribute("match");

			if (name != null && name.startsWith("/")) {
				name = name.substring(1);
			}
			Element rootElement = DefinitionLocator.findGlobalDeclaration( sourceDOM,
					name, template, 7);

			if (rootElement != null) {
				sourceLocation = new Location(rootElement);
			} else {
				throw new MapperException("Unable to find root element :" + name);
			}
		}
		return sourceLocation;
	}

	/**
	 * Uses the first xsl:element in document order: its name, stripped of any prefix, and its
	 * namespace attribute are looked up in resultDOM. Returns null when the stylesheet contains no
	 * xsl:element.
	 */
	public Location getResultElement() {

		Element element = (Element) findFirst(xsltDOM.getDocumentElement(),"xsl:element");

		if (element != null) {
			return new Location( DefinitionLocator.findGlobalDeclaration(resultDOM,
					DefinitionLocator.getUnqualifiedName(element.getAttribute("name")),
					element.getAttribute("namespace"), 7));
		}
		return null;
	}

	// parses the binding comment of the form: binding\operations\messageType
	private Document getWSDLDetails(boolean isSource, DOMContent domContent) throws MapperException {
		try {
			String tag = (isSource) ? "Source Binding": "Result Binding";
			String comment = extractFilename(xsltDOM, tag);

			if (comment != null) {
				StringTokenizer st = new StringTokenizer(comment, "\\");
				String binding = st.nextToken();
				String operationsString = st.nextToken();
				String messageTypeString = st.nextToken();

				st = new StringTokenizer(operationsString, ",");
				ArrayList operations = new ArrayList();
				while (st.hasMoreTokens()) {
					operations.add(st.nextToken().trim());
				}
				int messageType = 1;
				if (messageTypeString.equals("Request")) {
					messageType = 1;
				} else if (messageTypeString.equals("Response")) {
					messageType = 2;
				} else {
					messageType = 3;
				}
				return getDOM(isSource, domContent, operations, binding,messageType);
			}

		} catch (Exception e) {
			System.out
					.println("Error parsing comments in the XSLT: " + e.toString());
			throw new MapperException(
					"Error parsing comments in the XSLT: " + e.toString());
		}
		throw new MapperException(
				"Error parsing comments in the XSLT: Unable to find WSDL Details comment.");
	}

	/**
	 * The filename helpers read and rewrite the "Source File" and "Result File" comments that
	 * createBasicXSLTString writes ahead of the stylesheet element.
	 */
	public static String getSourceFilename(Document xslt) {
		return extractFilename(xslt, "Source File");
	}

	public static String getResultFilename(Document xslt) {
		return extractFilename(xslt, "Result File");
	}

	/**
	 * Rewrites an existing comment only; setFilename never adds one.
	 */
	public static void setSourceFilename(Document xslt, String filename) {
		setFilename(xslt, "Source File", filename);
	}

	public static void setResultFilename(Document xslt, String filename) {
		setFilename(xslt, "Result File", filename);
	}

	public Document getXSLT() {
		return xsltDOM;
	}

	/**
	 * Sets the select of the rule's value element, first building any missing rules. Throws when
	 * TemplateLocation reports too little surrounding XSLT to build them. If the rule holds no
	 * value element, nothing changes.
	 */
	public void setSimpleContent(Location rule, String valueExp)	throws MapperException {
		TemplateLocation tl = new TemplateLocation(xsltDOM, rule);

		if (tl.getRule() == null) {
			if( !tl.canRuleBeCreated()) {
				throw new MapperException("Not enough XSLT exists to create rule for " + rule);				
			}
			builder.createMissingRules(tl, rule);
		}
		Element value = tl.getValue();
		if (value != null) {
			value.setAttribute("select", valueExp);
		}
	}

	/**
	 * Returns the value element's select. Without a value element, it returns the modes of applied
	 * templates joined by ", " (modes [a, b] give "a, b"); failing both, null.
	 */
	public String getSimpleContent(TemplateLocation tl) throws MapperException {

		Element value = tl.getValue();
		if (value != null) {
			return value.getAttribute("select");
		} else {
			// if no value element exists
			// then it may have applied templates
			Vector names = getAppliedTemplateNames(tl);

			if (!names.isEmpty()) {
				StringBuffer sb = new StringBuffer();
				for (int i = 0; i < names.size(); i++) {
					if (i != 0) {
						sb.append(", ");
					}
					sb.append(names.get(i));
				}
				return sb.toString();
			}
		}
		return null;
	}

	public String getSimpleContent(Location rule) throws MapperException {
		TemplateLocation tl = new TemplateLocation(xsltDOM, rule);
		return getSimpleContent(tl);
	}

	/**
	 * Applies the condition according to the rule's occurrence; prohibited and required rules
	 * throw. Optional rules keep an if wrapper: an empty condition removes it, except on a
	 * sequence, where it becomes "true()" so the wrapper stays, and a non-empty one updates or
	 * creates it. Repeating rules set the select of their for-each.
	 */
	public void setCondition(Location rule, String condition, boolean isBoolean) throws MapperException {
		TemplateLocation tl = new TemplateLocation(xsltDOM, rule);

		if (tl.getRule() == null) {
			if( !tl.canRuleBeCreated()) {
				throw new MapperException("Not enough XSLT exists to create rule for " + rule);				
			}
			builder.createMissingRules(tl, rule);
		}
		
		switch ( rule.occurrenceRules()) {
			case Location.PROHIBITED:
				throw new MapperException("Can not create a rule for prohibited elements or attribute: " + rule);
			case Location.OPTIONAL: {
				// optional elements and attributes set a condition in an if
				// statement
				if (((condition == null) || (condition.length() == 0)) && (rule.getType() == Location.SEQUENCE)) {
					condition = "true()";
				}
				if ((condition == null) || (condition.length() == 0)) {
					// find the ifstatement, if one exists
					Element ifStatement = tl.getCondition();
					if (ifStatement != null) {
						Element ruleNode = tl.getRule();
						// replaceChild moves the wrapped rule into the if's place, discarding the
						// if.
						ifStatement.getParentNode().replaceChild(ruleNode, ifStatement);
					}
				} else {
					Element ifStatement = tl.getCondition();
					if (ifStatement != null) {
						// the value attibute of the if may have changed
						ifStatement.setAttribute("test", condition);
					} else {
						// Put an if around the current rule or the exist
						// definitionRule if necessary
						Element ruleNode = tl.getRule();
						if (ruleNode != null) {
							Node parent = ruleNode.getParentNode();
							// The sibling is captured before createCondition runs, so the new if
							// is inserted where the rule stood.
							Node insertBefore = ruleNode.getNextSibling();
							ifStatement = builder.createCondition(condition, true, ruleNode, 0);
							parent.insertBefore(ifStatement, insertBefore);
						} else {
							// no current mapping
							ifStatement = builder.createCondition(condition, true, ruleNode, 0);
							tl.insertRule(tl.size() - 1, ifStatement);
						}
					}
				}
			}
			break;
			case Location.REQUIRED:
				throw new MapperException("Can not create a condition for element or attributes that are required: " + rule);
			case Location.ZERO_OR_MORE:
			case Location.ONE_OR_MORE: {
				// Repeating rules are expected to have a for-each here; its select is replaced
				// with the condition as given, empty or not.
				Element forEach = tl.getCondition();
				forEach.setAttribute("select", condition);
			}
			break;
		}
	}

	/**
	 * A for-each carries its expression in select and an if carries it in test, so a non-empty
	 * select wins. Returns null when no condition element exists.
	 */
	public String getCondition(TemplateLocation tl) throws MapperException {
		Element condition = tl.getCondition();

		if (condition != null) {
			if (condition.getAttribute("select").length() != 0) {
				return condition.getAttribute("select");
			}
			return condition.getAttribute("test");
		}
		return null;
	}

	public String getCondition(Location rule) throws MapperException {
		TemplateLocation tl = new TemplateLocation(xsltDOM, rule);
		return getCondition(tl);
	}

	/**
	 * A lookup call is one whose name is among the names getTemplateNames lists. An existing call
	 * is only renamed. Otherwise the value-of is replaced by a call passing its select as the
	 * "key" parameter, so the rule must already hold a value element.
	 */
	public void applyTableMapping(Location rule, String templateName)
			throws MapperException {
		TemplateLocation tl = new TemplateLocation(xsltDOM, rule);

		if (tl.getRule() == null) {
			throw new MapperException("The rule for " + rule	+ " must exist before a table mapping can be applied.");
		}

		if (!rule.isSimple()) {
			throw new MapperException("Table mappings can only be applied to simple types.");
		}

		Element call = tl.getCallToLookUpTemplate(getTemplateNames());

		if (call != null) {
			// already has a lookup applied, change name
			call.setAttribute("name", templateName);
		} else {
			// add apply templates call
			Element value = tl.getValue();
			call = builder.createCallToTemplate(templateName, "key", value.getAttribute("select"));
			value.getParentNode().replaceChild(call, value);
		}
	}

	// If there are applied templates they are still using
	// lookup tables and should not be removed

	public void removeTableMapping(Location rule) {
		TemplateLocation tl = new TemplateLocation(xsltDOM, rule);
		Element call = tl.getCallToLookUpTemplate(getTemplateNames());
		if (call != null) {
			Element value = tl.getValue();
			Element valueOf = xsltDOM.createElementNS("http://www.w3.org/1999/XSL/Transform", "xsl:value-of");
			if (value != null) {
				valueOf.setAttribute("select", value.getAttribute("select"));
			} else {
				valueOf.setAttribute("select", "\"\"");
			}
			if (tl.getAppliedTemplates().isEmpty()) {
				call.getParentNode().replaceChild(valueOf, call);
			}
		}
	}

	/**
	 * Returns the name of the lookup template called for the rule, or null when there is none.
	 */
	public String getTableMappingName(Location rule) throws MapperException {
		TemplateLocation tl = new TemplateLocation(xsltDOM, rule);

		Element call = tl.getCallToLookUpTemplate(getTemplateNames());

		if (call != null) {
			return call.getAttribute("name");
		}
		return null;
	}

	/**
	 * which and when run in parallel: the i-th option is guarded by the i-th test, and an empty
	 * test means otherwise. Both vectors are reordered in place, so the caller sees the change.
	 */
	public void setChoice(Location rule, LocationList which, Vector when) throws MapperException {

		// make sure the empty string comes last
		for (int i = 0; i < when.size() - 1; i++) {
			if (((String) when.get(i)).length() == 0) {
				when.add(when.remove(i));
				which.add(which.remove(i));
				break;
			}
		}
		
		// A nested rule needs its parent's XSLT before a choose can be inserted into it; a
		// single-step location has no parent to build.
		if (rule.getSize() > 1) {
			// Create a template for the parent rule, if necessary.
			Location parentLocation = new Location(rule, rule.getSize() - 2);
			TemplateLocation parent = new TemplateLocation(xsltDOM, parentLocation);
			if (parent.getRule() == null) {
				if( !parent.canRuleBeCreated()) {
					throw new MapperException("Not enough XSLT exists to create rule for " + rule);				
				}
				builder.createMissingRules(parent, parentLocation);
			}
		}

		TemplateLocation tl = new TemplateLocation(xsltDOM, rule);

		// A missing choose is built from scratch; an existing one only has its branches reordered
		// and retested.
		if (tl.getRule() == null) {
			// no choice exists
			Element choose = builder.createChoiceRule(rule, which, when);
			tl.insertElementRule(tl.size() - 1, choose);
		} else {
			reorderWhenStatements(tl, which, when);
		}
	}

	/**
	 * Each schema option's rule sits inside a when or otherwise element. Those branches are
	 * swapped, in document order, for placeholder elements that hold their positions. The slots
	 * are then refilled so that slot i gets the branch of which[i], with when[i] as its test. For
	 * example, branches for A then B with which [B, A] put B's branch first.
	 */
	private void reorderWhenStatements(TemplateLocation tl, LocationList which,	Vector when) {

		LocationList children = tl.getDefinition().children();
		Vector rules = new Vector();
		for (int i = 0; i < children.size(); i++) {
			rules.add(new TemplateLocation(xsltDOM, children.get(i)));
		}

		// Find when or otherwise nodes associated with each possible when/otherwise
		Vector nodes = new Vector();
		for (int i = 0; i < rules.size(); i++) {
			// nodes[i] belongs to children[i] and is null when that option has no rule, which
			// keeps the indexes aligned.
			nodes.add(findWhenNodes(((TemplateLocation) rules.get(i)).getRule()));
		}

		// Find the order the when statements should be in.
		// Order them with respect to the schema order
		LocationList whichDom = new LocationList();
		getWhichOrder(tl.getRule().getFirstChild(), whichDom, children, nodes);
	
		// Order the when nodes with respect to the dom order
		Vector nodesDomOrder = new Vector();
		// Passing nodes as both lists makes getWhenOrder collect the branch nodes themselves, in
		// document order.
		getWhenOrder(tl.getRule().getFirstChild(), nodesDomOrder, nodes, nodes);

		// Create Dummy Index
		Vector dummyRules = new Vector();
		for (int i = 0; i < nodes.size(); i++) {
			dummyRules.add(xsltDOM.createElementNS("http://www.w3.org/1999/XSL/Transform", "xsl:element"));
		}

		// Replace the when elements with dummy elements
		Node ruleNode = tl.getRule();

		for (int i = 0; i < nodesDomOrder.size(); i++) {
			ruleNode.replaceChild((Node) dummyRules.get(i), (Node) nodesDomOrder.get(i));
		}

		// Replace when statements in the correct positions nodes
		for (int i = 0; i < which.size(); i++) {
			for (int n = 0; n < rules.size(); n++) {
				if (which.get(i).equals(((TemplateLocation) rules.get(n)).getDefinition())) {

					// Found the correct schema rule
					Element node = (Element) nodes.get(n);

					node = replaceWhenTest(node, (String) when.get(i));

					// Replace dummy node with when node
					ruleNode.replaceChild(node, (Node) dummyRules.get(i));
					break;
				}
			}
		}
	}

	/**
	 * A non-empty xpath yields an xsl:when with that test; an empty one yields an xsl:otherwise.
	 * When the element kind must change, a new element is created and the children are moved into
	 * it. The old attributes are not carried over, and the caller must put the returned element
	 * into the tree.
	 */
	private Element replaceWhenTest(Element node, String xpath) {

		if (xpath.length() != 0) {
			if (!node.getNodeName().equals("xsl:when")) {
				Element tmp = xsltDOM.createElementNS("http://www.w3.org/1999/XSL/Transform", "xsl:when");
				while (node.hasChildNodes()) {
					tmp.appendChild(node.getFirstChild());
				}
				node = tmp;
			}
			node.setAttribute("test", xpath);
		} else {
			if (!node.getNodeName().equals("xsl:otherwise")) {
				Element tmp = xsltDOM.createElementNS("http://www.w3.org/1999/XSL/Transform", "xsl:otherwise");
				while (node.hasChildNodes()) {
					tmp.appendChild(node.getFirstChild());
				}
				node = tmp;
			}
		}
		return node;
	}

	/**
	 * Returns the schema options in the order their branches appear in the choose, or null when
	 * the rule has no XSLT; options with no branch are left out.
	 */
	public LocationList getChoiceWhich(Location rule, TemplateLocation tl) throws MapperException {
		if (tl.getRule() == null) {
			return null;
		}

		LocationList children = rule.children();
		Vector rules = new Vector();
		for (int i = 0; i < children.size(); i++) {
			rules.add(new TemplateLocation(xsltDOM, children.get(i)));
		}

		// Find when or otherwise nodes associated with each possible when/otherwise
		Vector nodes = new Vector();

		for (int i = 0; i < rules.size(); i++) {
			nodes.add(findWhenNodes(((TemplateLocation) rules.get(i)).getRule()));
		}

		// return the when statements in the correct order.
		LocationList which = new LocationList();
		getWhichOrder(tl.getRule().getFirstChild(), which, children, nodes);
		return which;
	}

	public LocationList getChoiceWhich(Location rule) throws MapperException {
		TemplateLocation tl = new TemplateLocation(xsltDOM, rule);
		return getChoiceWhich(rule, tl);
	}

	/**
	 * Walks node and its following siblings depth first, stopping at each when or otherwise and
	 * appending the schema child that owns that branch. Branches that belong to no option add
	 * nothing.
	 */
	private void getWhichOrder(	Node node, LocationList which,	LocationList children, Vector nodes) {
		// compare the children,nodes vectors to find
		// which in schema order for the supplied node

		if (node != null) {
			do {
				if ((node.getNodeType() == Node.ELEMENT_NODE) && (node.getNodeName().equals("xsl:when") || node.getNodeName().equals("xsl:otherwise"))) {
					if (nodes.contains(node)) {
						which.add(children.get(nodes.indexOf(node)));
					}
				} else {
					getWhichOrder(node.getFirstChild(), which, children, nodes);
				}
				node = node.getNextSibling();
			} while (node != null);
		}
	}

	/**
	 * Returns the tests in the same branch order, with "" standing for otherwise, so the result
	 * lines up with getChoiceWhich.
	 */
	public Vector getChoiceWhen(Location rule) throws MapperException {
		TemplateLocation tl = new TemplateLocation(xsltDOM, rule);

		if (tl.getRule() == null) {
			return null;
		}

		LocationList children = rule.children();
		Vector rules = new Vector();
		for (int i = 0; i < children.size(); i++) {
			rules.add(new TemplateLocation(xsltDOM, children.get(i)));
		}

		// Find when statements in schema order
		Vector whenSchemaOrder = new Vector();
		Element element;
		Vector nodes = new Vector();

		// Options without a branch are skipped in both vectors, which keeps whenSchemaOrder[k]
		// paired with nodes[k].
		for (int i = 0; i < rules.size(); i++) {
			element = (Element) findWhenNodes(((TemplateLocation) rules.get(i)).getRule());
			if (element != null) {
				nodes.add(element);
				if (element.getNodeName().equals("xsl:when")) {
					whenSchemaOrder.add(element.getAttribute("test"));
				} else {
					whenSchemaOrder.add("");
				}
			}
		}

		Vector when = new Vector();
		getWhenOrder(tl.getRule().getFirstChild(), when, whenSchemaOrder, nodes);
		return when;
	}

	/**
	 * Same walk as getWhichOrder, but it emits the entry of whenSchemaOrder paired with each
	 * branch it finds.
	 */
	private void getWhenOrder( 	Node node, Vector when, Vector whenSchemaOrder,	Vector nodes) {

		// compare the children,nodes vectors to find
		// which in dom order for the supplied node
		if (node != null) {
			do {
				if ((node.getNodeType() == Node.ELEMENT_NODE) && (node.getNodeName().equals("xsl:when") || node.getNodeName().equals("xsl:otherwise"))) {
					if (nodes.contains(node)) {
						when.add(whenSchemaOrder.get(nodes.indexOf(node)));
					}
				} else {
					getWhenOrder(node.getFirstChild(), when, whenSchemaOrder, nodes);
				}
				node = node.getNextSibling();
			} while (node != null);
		}
	}

	/**
	 * Climbs from node, itself included, through its ancestors to the nearest when or otherwise;
	 * null input or no such ancestor gives null.
	 */
	private Node findWhenNodes(Node node) {
		while (node != null) {
			if ((node.getNodeType() == Node.ELEMENT_NODE) && (node.getNodeName().equals("xsl:when") || node.getNodeName().equals("xsl:otherwise"))) {
				return node;
			}
			// keep going up the dom tree until you find when/otherwise parent
			// nodes
			node = node.getParentNode();
		}
		return null;
	}

	/**
	 * Removes the condition element (if or for-each) when one exists, otherwise the rule element;
	 * when neither exists, nothing changes.
	 */
	public void removeRule(Location rule) throws MapperException {
		TemplateLocation tl = new TemplateLocation(xsltDOM, rule);
		Element condition = tl.getCondition();
		if (condition != null) {
			condition.getParentNode().removeChild(condition);
		} else {
			Element value = tl.getRule();
			if (value != null) {
				value.getParentNode().removeChild(value);				
			}
		}
	}

	/**
	 * False when the rule has no XSLT. Otherwise it is true when the rule's subtree holds a
	 * for-each, or a value-of with a non-empty select other than ''. The rule's own value element
	 * is not counted.
	 */
	public boolean hasChildRules(Location rule) throws MapperException {
		TemplateLocation tl = new TemplateLocation(xsltDOM, rule);

		Node ruleNode = tl.getRule();
		if (ruleNode == null) {
			return false;
		}
		return hasChildRules(ruleNode, tl.getValue());
	}

	/**
	 * Builds a one-line comment naming the schema's version and id attributes and leaving out
	 * whichever is empty; both empty gives "". For "Source" with version 1.2 and no id, the result
	 * is <!-- Source version="1.2" -->.
	 */
	private String createVersionString(String schema, String version, String id) {
		if ((version.length() == 0) && (id.length() == 0)) {
			return "";
		}
		return new StringBuffer().append("<!-- ")
								 .append(schema)
								 .append(" ")
								 .append((version.length() != 0) ? "version=\"" + version + "\" " : "")
								 .append((id.length() != 0) ? "id=\"" + id + "\" " : "")
								 .append("-->\n").toString();
	}

	/**
	 * Writes the skeleton stylesheet as text. It holds a header, the source and result file
	 * comments, binding comments for a WSDL or version comments for a schema, and any result SOAP
	 * endpoints. Then comes a stylesheet with one empty template matching the source root. The
	 * comments sit before the stylesheet element, where extractFilename, getWSDLDetails and
	 * loadSoapEndPoints look for them.
	 */
	private String createBasicXSLTString(	String srcFilename, 
											Location fromLocation, 
											List mapFrom, 
											String fromBinding, 
											int fromMessageType, 
											String resFilename, 
											List mapTo, 
											String toBinding,
											int toMessageType) {

		String fromName = listToString(mapFrom);
		String toName = listToString(mapTo);

		StringBuffer sb = new StringBuffer();
		
		sb.append("<?xml version=\"1.0\"?>\n");
		sb.append("<!--Generated by the XSLT Mapper - http://www.xslt-mapper.example -->\n");
		sb.append("<!-- Source File: ").append(srcFilename).append(" -->\n");

		if(sourceDOMContent instanceof WSDLContent){
			String fromMessage = getMessageType(fromMessageType);
			// The binding comment reads binding\operations\messageType, for example B\opA,
			// opB\Request, which getWSDLDetails splits on backslashes and commas.
			sb.append("<!-- Source Binding: ").append(fromBinding).append("\\")
			  						  .append(fromName).append("\\")
			  						  .append(fromMessage).append(" -->\n");			
		} else {
			sb.append(createVersionString("Source", 
										  sourceDOMContent.getDOM().getDocumentElement().getAttribute("version"),
										  sourceDOMContent.getDOM().getDocumentElement().getAttribute("id")));
		}
		
		sb.append("<!-- Result File: ").append(resFilename).append(" -->\n");
		if(resultDOMContent instanceof WSDLContent){
			String toMessage = getMessageType(toMessageType);
			sb.append("<!-- Result Binding: ").append(toBinding).append("\\")
									  .append(toName).append("\\")
									  .append(toMessage).append(" -->\n");
			List endPoints = ((WSDLContent)resultDOMContent).getSoapEndPoints(toBinding);
			if(endPoints.size() > 0){
				sb.append("<!-- Soap End Points: ");
				for (int i = 0; i < endPoints.size(); i++) {
					sb.append(endPoints.get(i)).append(" ");
				}
				sb.append("-->\n");
			}
																									
		} else {
			sb.append(createVersionString("Result", 
										  resultDOMContent.getDOM().getDocumentElement().getAttribute("version"),
										  resultDOMContent.getDOM().getDocumentElement().getAttribute("id")));
		}

		String mapFromName = DefinitionLocator.getUnqualifiedName(fromLocation.getName());
		String mapFromNamespace = fromLocation.getNameSpace();
		String mapFromNamespacePrefix = DefinitionLocator.getPrefix(fromLocation.getName());
		// A namespaced source root needs a prefix for the match pattern, so the source document's
		// xmlns declarations are searched for one bound to that URI. "xmlns:" is six characters,
		// so substring(6) leaves the prefix.
		if(mapFromNamespace != null && mapFromNamespacePrefix == null) {
			NamedNodeMap list = sourceDOMContent.getDOM().getDocumentElement().getAttributes(); 	    		
			for(int i=0; i < list.getLength() ; i++){
				if(list.item(i).getNodeName().startsWith("xmlns:")){
					if(mapFromNamespace.equals(list.item(i).getNodeValue())){
						mapFromNamespacePrefix = list.item(i).getNodeName().substring(6);
						break;
					}
				}
			}
			// fall back to a generic prefix when none is found or it clashes with a reserved one
			if (mapFromNamespacePrefix == null
					|| mapFromNamespacePrefix.equals("SOAP-ENV")
					|| mapFromNamespacePrefix.equals("SOAP-ENC")
					|| mapFromNamespacePrefix.equals("xsl")) {
				mapFromNamespacePrefix = "ns0";
			}
		}		

	 	sb.append("<xsl:stylesheet xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\"");
	 	// The source prefix is declared only when the root has a namespace; an unqualified root is
	 	// matched by its bare name.
	 	if(mapFromNamespace != null) {
	 		sb.append(" xmlns:").append(mapFromNamespacePrefix).append("=\"").append(mapFromNamespace).append("\""); 
	 	}
	 	if(sourceDOMContent instanceof WSDLContent || resultDOMContent instanceof WSDLContent){
	 		sb.append(" xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\"");
	 		sb.append(" xmlns:SOAP-ENC=\"http://schemas.xmlsoap.org/soap/encoding/\"");		
	 	}
	 	// getWSDLNameSpace gives the XML Schema namespace the result uses; xsi is declared as that
	 	// URI plus "-instance".
	 	if(resultDOMContent instanceof WSDLContent){
	 		String WSDLNameSpace = getWSDLNameSpace();
	 		sb.append(" xmlns:xsi=\"").append(WSDLNameSpace).append("-instance\"\n");
	 		sb.append(" xmlns:xsd=\"").append(WSDLNameSpace).append("\"\n");
	 	     
	 	}		
		sb.append(" version=\"1.0\">\n");
		sb.append("<xsl:output method = 'xml' indent='yes' />\n");
		sb.append("<xsl:strip-space elements='*' />\n");
		sb.append("<xsl:param name='SOURCE_FILENAME' />\n");
		// The match pattern is "/" plus an optional "prefix:" plus the local name, for example
		// /ns0:Order; getSourceElement strips the "/" when reading it back.
		sb.append("<xsl:template match=\"/");
		if(mapFromNamespace != null) {
			sb.append(mapFromNamespacePrefix).append(":"); 
		}
		sb.append(mapFromName) ;
		sb.append("\">\n");
		sb.append("</xsl:template>\n");
		sb.append("</xsl:stylesheet>\n");		
		
		return sb.toString();
	}

	/**
	 * Joins entries with ", ", so [a, b] gives "a, b", the separator getWSDLDetails splits on.
	 */
	private String listToString(List list) {
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < list.size(); i++) {
			if (i > 0) {
				buffer.append(", ");
			}
			buffer.append(list.get(i));
		}
		return buffer.toString();
	}

	/**
	 * Inverse of the parsing in getWSDLDetails: 1 is request, 2 is response, and any other number
	 * is fault.
	 */
	private String  getMessageType(int type){
		switch(type){
			case 1 : return "Request";
			case 2 : return "Response";
			default : return "Fault";
		}
	}
	
    /**
     * Prefers the namespace URI of the schema root DefinitionLocator finds in the result content.
     * Otherwise it scans the root's xmlns: declarations and returns the first URI ending in
     * "XMLSchema". If none does, it returns the last declared xmlns: URI, and with no declarations
     * it returns the XML Schema namespace.
     */
    public String getWSDLNameSpace(){
	    
	    String namespace="http://www.w3.org/2001/XMLSchema"; 
	    
	   	if(DefinitionLocator.findSchemaRoot(resultDOMContent.getDOM())!= null){
	   		return DefinitionLocator.findSchemaRoot(resultDOMContent.getDOM()).getNamespaceURI();    
	   	} else {
		    NamedNodeMap list = resultDOMContent.getDOM().getDocumentElement().getAttributes(); 	    		
			for(int i=0; i < list.getLength() ; i++){
				if(list.item(i).getNodeName().startsWith("xmlns:")){
					namespace = list.item(i).getNodeValue();
					if(namespace.endsWith("XMLSchema")){
						return namespace;
					}
				}
			}
	    }
		return namespace;
    }

	/**
	 * Preorder depth-first search over node, its descendants, then each following sibling and its
	 * descendants; it never climbs to ancestors. node must not be null.
	 */
	private Node findFirst(Node node, String name) {
		do {
			if ((node.getNodeType() == Node.ELEMENT_NODE) && (node.getNodeName().equals(name))) {
				return node;
			}

			if (node.getFirstChild() != null) {
				Node newNode = findFirst(node.getFirstChild(), name);
				if (newNode != null) {
					return newNode;
				}
			}
		} while ((node = node.getNextSibling()) != null);
		return null;
	}

	/**
	 * Looks only at comments that are direct children of the document, outside the stylesheet
	 * element. For " Source File: in.xsd " and tag "Source File", it returns "in.xsd", the trimmed
	 * text after the first colon. Returns null when no comment matches.
	 */
	private static String extractFilename(Document xslt, String tag) {

		NodeList list = xslt.getChildNodes();
		for (int i = 0; i < list.getLength(); i++) {
			if (list.item(i).getNodeType() == Node.COMMENT_NODE) {
				String text = ((Comment) list.item(i)).getData().trim();
				if (text.startsWith(tag) && (text.indexOf(':') != -1)) {
					return text.substring(text.indexOf(':') + 1).trim();
				}
			}
		}
		return null;
	}

	/**
	 * A null value leaves the document unchanged. The first top-level comment starting with tag is
	 * rewritten as "tag:value". Otherwise a " tag: value " comment is added after the last
	 * top-level comment, or first in the document when there is none. Both forms read back the
	 * same through extractFilename.
	 */
	public static void setComment(Document xslt, String tag, String value) {
		NodeList list = xslt.getChildNodes();
		Comment comment = null;
		if (value == null) {
			return;
		}
		
		for (int i = 0; i < list.getLength(); i++) {
			if (list.item(i).getNodeType() == Node.COMMENT_NODE) {
				// When the loop ends, comment holds the last top-level comment seen, which is the
				// insertion point used below.
				comment = (Comment) list.item(i);
				String text = comment.getData().trim();
				if (text.startsWith(tag)) {
					comment.setData(tag + ":" + value);
					return;
				}
			}
		}
		
		/* No comment with this tag exists, so add one after the last top-level comment
		 * */
		Comment newComment = xslt.createComment(" " + tag + ": " + value + " ");
		
		if (comment != null) {
			xslt.insertBefore(newComment, comment.getNextSibling());
		} else {
			xslt.insertBefore(newComment, xslt.getFirstChild());
		}
	}
	
	/**
	 * Rewrites every matching top-level comment and adds none when no comment matches.
	 */
	private static void setFilename(Document xslt, String tag, String value) {

		NodeList list = xslt.getChildNodes();
		for (int i = 0; i < list.getLength(); i++) {
			if (list.item(i).getNodeType() == Node.COMMENT_NODE) {
				String text = ((Comment) list.item(i)).getData().trim();
				if (text.startsWith(tag) && (text.indexOf(':') != -1)) {
					((Comment) list.item(i)).setData(tag + ":" + value);
				}
			}
		}
	}

	/**
	 * Splits the text after the colon of a "Soap End Points" comment on whitespace, as
	 * createBasicXSLTString wrote it, and adds each URL to the WSDL content.
	 */
	private void loadSoapEndPoints(WSDLContent wsdlContent) {
		NodeList list = xsltDOM.getChildNodes();
		for (int i = 0; i < list.getLength(); i++) {
			if (list.item(i).getNodeType() == Node.COMMENT_NODE) {
				String text = ((Comment) list.item(i)).getData().trim();
				if (text.startsWith("Soap End Points") && (text.indexOf(':') != -1)) {
					String urls =  text.substring(text.indexOf(':') + 1).trim();
					StringTokenizer st = new StringTokenizer(urls);
					while(st.hasMoreTokens()) {
						wsdlContent.addSoapEndPoint(st.nextToken());
					}
				}
			}
		}
	}
	
	/**
	 * Recursive search of node's subtree, node included; valueOf itself is not counted, but its
	 * descendants are still searched.
	 */
	private boolean hasChildRules(Node node, Element valueOf) throws MapperException {
		String value;

		if (node != null) {
			if ((node.getNodeType() == Node.ELEMENT_NODE) && (node != valueOf)) {
				if ("xsl:for-each".equals(node.getNodeName())) {
					return true;
				} else if ("xsl:value-of".equals(node.getNodeName())) {
					value = ((Element) node).getAttribute("select");
					if ((value.length() != 0) && !value.equals("''")) {
						return true;
					}
				}
			}

			for (node = node.getFirstChild(); node != null; node = node.getNextSibling()) {
				if (hasChildRules(node,valueOf)) { 
					return true;
				}
			}
		}
		return false;
	}

	public String getNamespacePrefix(String namespaceURI) throws MapperException {
		return builder.getNamespacePrefix( namespaceURI);	
	}

	/**
	 * Generic method used on Design templates to get complex type names, simple
	 * type names, Element Definition names , Attribute definition names, Group
	 * Definition names, AttributegroupNames
	 */
	public Vector getNames(Node startNode, String nodeName) {

		// Starts at the first nodeName element under startNode and collects the name attribute of
		// it and of each following sibling with the same node name. startNode must contain such an
		// element.
		Vector localVector = new Vector();
		Node n;
		Node node = startNode;
		Node root = findFirst(node, nodeName);
		
		do {
			n = root;
			if ((n.getNodeType() == Node.ELEMENT_NODE) && (root.hasAttributes())) {
				if ((((Element) root).getAttribute("name") != null)	|| (!((Element) root).getAttribute("name").equals(""))) {
					if (n.getNodeName().equals(nodeName)) {
						localVector.add(((Element) root).getAttribute("name"));
					}
				}
			}
		} while ((root = root.getNextSibling()) != null);
		return localVector;
	}

	/**
	 * Collects names from comments directly under the stylesheet element that begin with "start of
	 * template". That phrase is 17 characters plus one separator, so "start of template price"
	 * yields "price". Comments of 17 characters or fewer are skipped.
	 */
	public Vector getTemplateNames() {
		String value;
		String comment = "";
		templateNames.clear();

		Node rule = xsltDOM.getDocumentElement();
		NodeList nodeList = rule.getChildNodes();

		// check if template comment matches, otherwise continue until it does
		for (int i = 0; i < nodeList.getLength(); i++) {
			if (nodeList.item(i).getNodeType() == Node.COMMENT_NODE) {
				comment = ((Comment) nodeList.item(i)).getData();

				if (comment.length() > 17) {
					value = comment.substring(0, 17);

					if (value.equals("start of template")) {
						// get template name
						comment = comment.substring(18, comment.length());
						templateNames.add(comment.trim());
					}
				}
			}
		}
		return templateNames;
	}

	/**
	 * Keeps every template whose kind is not "simple", so complex, custom and unclassified ones
	 * remain. i is stepped back after a removal so the shifted entry is not skipped.
	 */
	public Vector getAvailableComplexTemplates() {
		
		Vector complexTemplates = getTemplateNames();
		
		for(int i = 0; i < complexTemplates.size(); i++) {
			String theString = isComplexTemplate((String) complexTemplates.get(i));
			if(theString.equals("simple")) {
				complexTemplates.remove(i);
				i--;
			} 
		}
		return complexTemplates;
	}
	
	/**
	 * Mirror of getAvailableComplexTemplates that drops only "complex" templates, so custom ones
	 * appear in both lists.
	 */
	public Vector getAvailableSimpleTemplates() {
		
		Vector simpleTemplates = getTemplateNames();
		
		for(int i = 0; i < simpleTemplates.size(); i++) {
			String theString = isComplexTemplate((String) simpleTemplates.get(i));
			if(theString.equals("complex")) {
				simpleTemplates.remove(i);
				i--;
			} 
		}
		return simpleTemplates;
	}
	
	/**
	 * Names of the named template's direct xsl:param children, in document order, or an empty
	 * vector if the template is not found. Only the first unnamed parameter is dropped.
	 */
	public Vector getTemplateParamNames(String templateName) {
		
		Vector paramNames = new Vector();
		Element currentNode;
		Node child = null;

		currentNode = DefinitionLocator.findNode("template", "http://www.w3.org/1999/XSL/Transform", templateName, xsltDOM.getDocumentElement());
		
		if (currentNode != null) {
			child = currentNode.getFirstChild();
		}
		
		if (child != null) {
			do {
				if ((child != null) && (child.getNodeName().equals("xsl:param"))) {
					paramNames.add(((Element) child).getAttribute("name"));
				}
			} while (((child = child.getNextSibling()) != null));
		}

		// purge "" from parameter names
		if (!paramNames.isEmpty() && paramNames.contains("")) {
			int index = paramNames.indexOf("");
			paramNames.remove(index);
		}
		return paramNames;
	}

	// Method will create xsl:apply-templates nodes
	// then lookup the paramNames/paramValues arrays
	// the arrays are indexed like the applyTemplate
	// vector, and fill in the params of each call.
	// The inner vectors contain a list of parameter names.
	public void createCallToTemplate(Location source, Location result,Vector applyTemplateNames, Vector[] paramNames, Hashtable[] paramValues,boolean isCreate, Hashtable select) throws MapperException {

		Element rule;
		Element call;
		TemplateLocation teLoc = new TemplateLocation(xsltDOM, result);
		if (applyTemplateNames.isEmpty()) {
			if (removeCallsToTemplates(teLoc, false)) {
				// if template calls have been removed we rebuild the rule empty
				removeRule(result);
				teLoc = new TemplateLocation(xsltDOM, result);
				builder.createMissingRules(teLoc, result);
				builder.createEmptyTemplate(teLoc);
			}
			return;
		}
	
		// An any or anyAttribute result is rebuilt from scratch and given exactly one call.
		if ((result.getType() == Location.ANY) || (result.getType() == Location.ANY_ATTRIBUTE)) {
			if (applyTemplateNames.size() > 1) {
				throw new MapperException("Only a single template may be called when the result node is an xsd:any or xsd:anyAttribute.");
			}
			removeRule(result);
			teLoc = new TemplateLocation(xsltDOM, result);
			builder.createMissingRules(teLoc, result);
			call = builder.createApplyTemplates( (String) applyTemplateNames.get(0), (String) select.get(applyTemplateNames.get(0)), paramValues[0]);
			teLoc.insertRule(teLoc.size() - 1, call);
		} else {
	
			builder.createMissingRules(teLoc, result);

			// set first parameter to value when the result is simple
			if (!isCreate && result.isSimple()) {
				// Must run before the rule is cleared below, since it reads the select of the
				// value element that the clearing removes.
				setFirstParameterToValue( teLoc, paramNames, paramValues);
			}
			// remove apply templates now, we will add the updated
			// templates to the rule
			removeCallsToTemplates(teLoc, true);

			rule = teLoc.getRule();
			if (rule != null) {
				for (int counter = 0; counter < applyTemplateNames.size(); counter++) {
					call = builder.createApplyTemplates((String) applyTemplateNames.get(counter), (String) select.get(applyTemplateNames.get(counter)), paramValues[counter]);
					rule.appendChild(call);
				}
			}
		}
	}

	/**
	 * Once templates have been applied to one template, the 1st parameter of
	 * the applied template gets the value of the current node
	 */
	private void setFirstParameterToValue( TemplateLocation teLoc,Vector[] paramNames, Hashtable[] paramValues) {
		String valueOfSelect;
		Element value;

		value = teLoc.getValue();

		if (value != null) {
			String name;
			// templates are being applied, but there is a value element
			// in the rule, check if # there are params
			valueOfSelect = value.getAttribute("select");
			if (!valueOfSelect.equals("''") && (paramNames.length > 0) && 
					!paramNames[0].isEmpty()) {
				name = (String) paramNames[0].get(0);
				if (paramValues[0].get(name) == null) {
					paramValues[0].put(name, valueOfSelect);
				}
			}
		}
	}

	/**
	 * Modes of the rule's applied-template calls, skipping blank modes.
	 */
	public Vector getAppliedTemplateNames(TemplateLocation tl) {

		Vector templates = tl.getAppliedTemplates();
		Vector names = new Vector();

		for (int i = 0; i < templates.size(); i++) {
			String name = ((Element) templates.get(i)).getAttribute("mode");

			if ((name != null) && (name.trim().length() != 0)) {
				names.add(name);
			}

		}
		return names;
	}

	public Vector getAppliedTemplateNames(Location result) {

		TemplateLocation tl = new TemplateLocation(xsltDOM, result);
		return getAppliedTemplateNames(tl);
	}

	/**
	 * Returns the named template's parameter defaults, mapping each name to its select. As side
	 * effects, it stores the template's start comment, its template element and a text form of its
	 * body in the fields behind getSelectedCommentNode, getSelectedNode and getValue. Unlike
	 * getTemplateNames, it compares the name after "start of template" untrimmed.
	 */
	public Hashtable getTemplateDefaultParameters(String templateName) {
		Hashtable defaultparam = new Hashtable();
		Node tmp;
		Node d;
		String comment = "";
		String value;

		Node rule = xsltDOM.getDocumentElement();
		NodeList nodeList = rule.getChildNodes();
		
		//reset
		this.templateValue = "";
		this.selectedNode = null;
		this.commentNode = null;
		boolean isCustom = false;
		
		// custom templates keep their whole body as the value
		if( isComplexTemplate(templateName).equals("custom")){
			isCustom = true;
		}
		for (int i = 0; i < nodeList.getLength(); i++) {
			if (nodeList.item(i).getNodeType() == Node.COMMENT_NODE) {
				comment = ((Comment) nodeList.item(i)).getData();
				if (comment.length() > 17) {
					value = comment.substring(0, 17);
					if (value.equals("start of template")) {
						// get template name
						comment = comment.substring(18, comment.length());
						if (comment.equals(templateName)) {
							this.commentNode = nodeList.item(i);
							// findFirst also searches following siblings, so this finds the first
							// template after the start comment.
							Node node = findFirst(nodeList.item(i), "xsl:template");
							this.selectedNode = node;
							if (node != null) {
								if (node.hasChildNodes()) {
									tmp = node.getFirstChild();
									do {
										if (tmp.getNodeName().equals("xsl:param")) {
											defaultparam.put(((Element) tmp).getAttribute("name"),((Element) tmp).getAttribute("select"));
										} 
										else if (tmp.getNodeName().equals("xsl:value-of") && !isCustom) {
											templateValue = ((Element) tmp).getAttribute("select");													
										} else {												
											if(node!= null){
												XMLContent e = new XMLContent((Element)node);
												templateValue = (new XMLContent((Element) node)).toString();												
												d = e.getDOM().getDocumentElement();
												d = d.getFirstChild();
												// Skips whitespace text and parameters to find the
												// first body element, whose tag marks where the cut
												// starts.
												while((d.getNodeType()==Node.TEXT_NODE) || (d.getNodeName().equals("xsl:param"))){
													d = d.getNextSibling();
												}										
												//Remove xslns & xsl in front of template
												if(tmp!=null){
													// If a marker is not found, the substring throws and
													// the full serialized template is kept.
													try{
														templateValue = templateValue.substring(templateValue.indexOf("<"+d.getNodeName()),templateValue.indexOf("</xsl:template>"));
													}
													catch(Exception er){
													}
												}
											}else{
												templateValue = "";
											}											
										}
									} while (((tmp = tmp.getNextSibling()) != null));
								}
							}
						}
					}
				}
			}
		}
		return defaultparam;
	}

	/**
	 * Method is called to get parameters that are assigned for a call for
	 * an applied template.
	 */
	public Hashtable getTemplateParameters(Location result,String templateName) {

		Hashtable param = new Hashtable();
		TemplateLocation location = new TemplateLocation(xsltDOM, result);
		Element element = location.getRule();
		Node template;
		Node call = null;

		if (element != null) {
			if (element.hasChildNodes()) {
				template = element.getFirstChild();
				do {
					if (template.getNodeName().equals("xsl:apply-templates")) {
						// check whether this apply is applying to the template
						// you want to find params for
						if (((Element) template).getAttribute("mode").equals(templateName)) {
							call = template.getFirstChild();
							if (call != null) {
								do {
									if (call.getNodeName().equals("xsl:with-param")) {
										param.put(((Element) call).getAttribute("name"), ((Element) call).getAttribute("select"));
									}
								} while ((call = call.getNextSibling()) != null);
							}
						}
					}
				} while ((template = template.getNextSibling()) != null);
			}
		}
		return param;
	}

	/**
	 * With all true, every child of the rule is removed; otherwise only apply-templates children
	 * are. Returns whether anything was removed.
	 */
	private boolean removeCallsToTemplates(TemplateLocation tl, boolean all) {
		Node node;
		Node tmp;
		boolean foundCalls = false;

		/* get rule node
		 * loop through children nodes: remove them*/
		node = tl.getRule();
		if (node != null) {
			Node i = node.getFirstChild();
			while (i != null) {
				if ((all) || (i.getNodeName().equals("xsl:apply-templates"))) {
					tmp = i;
					// The next sibling is taken before removal, since a detached node no longer
					// has siblings.
					i = i.getNextSibling();
					node.removeChild(tmp);
					foundCalls = true;
				} else {
					i = i.getNextSibling();
				}
			}
		}
		return foundCalls;
	}

	public void setTemplateParameters(Location result, String templateName,	Hashtable param) {
	}

	/**
	 * Saves the template into a data store backed by the XSLT DOM.
	 * 
	 * @param template TemplateContent to be added to the Datastore.
	 */
	public void addTemplate(TemplateContent template) {
	    
    	// A fresh store over xsltDOM is made for each save, and the previous one in ds is dropped.
    	ds = new DOMTemplateDataStore(xsltDOM, true);
	    ds.saveTemplate( template);
	}
	
	// Creates a simple, complex or custom template and optionally
	// applies it to the result location.

	public void createTemplate(Location source,
							   Location result,
							   String templateName,
							   Vector paramNames,
							   Hashtable paramValues,
							   String simpleValue,
							   boolean isComplex,
							   boolean apply,
							   boolean copy,
							   boolean editMode,
							   boolean isCustom,
							   String xPath,
							   String data,
							   String editTemplate ) throws Exception 
	{
		String generationComment = "Mapper defined";
		Vector[] temp;
		Hashtable[] tempTable;
		Vector tempApplyTemplates;
		Hashtable tempHashTable;
		Node root; Node node;
		Location sourceRoot = source;
		Element valueOf;
		
		// create temp template
		TemplateContent template = new TemplateContent(templateName);
		// The template is assembled in its own DOM first, then saved into xsltDOM by addTemplate.
		currentTemplateDOM = template.getDOM();

		// prepare the stylesheet root and a fresh template element
		root = findFirst(currentTemplateDOM.getDocumentElement(), "xsl:stylesheet");
		
		((Element)root).setAttribute("version","1.0");
		((Element)root).setAttribute("xmlns:xsl","http://www.w3.org/1999/XSL/Transform");
		node = findFirst(currentTemplateDOM.getDocumentElement(), "xsl:template");

		// The template element that TemplateContent starts with is replaced by an empty one, named
		// and moded after templateName and matching any node.
		root.removeChild(node);
		root.appendChild(currentTemplateDOM.createElementNS("http://www.w3.org/1999/XSL/Transform", "xsl:template"));
		node = findFirst(currentTemplateDOM.getDocumentElement(),"xsl:template");
		((Element)node).setAttribute("name",templateName);
		((Element)node).setAttribute("mode",templateName);
		((Element)node).setAttribute("match","node()");

		// Custom templates take their body from simpleValue as raw XSLT, so they skip the complex
		// path.
		if((isCustom==true) ){
			isComplex = false;
		}
		
		// Handle parameters
		if (paramNames != null && paramValues != null && isComplex == false) {
			for (int i = 0; i < paramNames.size(); i++) {
				node.appendChild(currentTemplateDOM.createElementNS("http://www.w3.org/1999/XSL/Transform","xsl:param"));
				root = findFirst(currentTemplateDOM.getDocumentElement(),"xsl:param");
				
				// Walks to the first param still lacking a name, which is the one just appended.
				while(((Element)root).hasAttribute("name")){
					root = root.getNextSibling();									
				}
				((Element) root).setAttribute("name",(String)paramNames.get(i));
				if(!paramValues.get(paramNames.get(i)).equals("")){
					((Element) root).setAttribute("select",(String)paramValues.get(paramNames.get(i)));					
				}
			}
		}					
		
		//create a custom template if necessary
		if((isCustom == true) ) {
			// The comments are added after saving, because addTemplateComment locates the saved
			// template's start comment.
			template.setDOM(currentTemplateDOM);
			this.addTemplate(template);
		    generationComment = "Custom Defined";
		    addTemplateComment(templateName,generationComment);

			String theNameSpace = null;
		    if(result!=null){
		    	theNameSpace = result.getDataType(0);
		    }
			// The namespace comment holds the namespace of the result's data type if it has one,
			// else the result's own namespace, else placeholder text; getTemplateNameSpace reads
			// it back.
			if (theNameSpace != null) {
				theNameSpace = result.getDataTypeNamespace(0);
			} else if(result!=null) {
				theNameSpace = result.getNameSpace();
			}
			if (theNameSpace == null) {
				theNameSpace = "No Target NameSpace defined for this template";
			} 
			addTemplateComment(templateName, "Namespace: "+ theNameSpace);
			
			root = DefinitionLocator.findNode("template","http://www.w3.org/1999/XSL/Transform",templateName,xsltDOM.getDocumentElement());
			Document customDom = null;
			Node customRoot = null;
			
			XMLFragmentContent content = null;
			StringBuffer sb = new StringBuffer();
			
			// The body is parsed as a fragment with the xsl prefix bound; a parse failure is
			// reported as an Exception that asks for correction.
			sb.append(simpleValue);
			try{
				HashMap map = new HashMap();
				map.put("xsl","http://www.w3.org/1999/XSL/Transform");
				content = (new XMLFragmentContent(map,sb.toString()));			
			}
			catch(com.jalmedex.capestudio.common.xml.io.XMLIOException e1){
				throw new Exception("The XSLT in the body of the template is not well formed. Please correct the errors.\n" + e1.getMessage());
			}
			
			if(content!=null)
				customDom = content.getDOM();
			
			if(customDom!=null){
				if(content!=null){
					try{
						customRoot = content.getRootElement();
					}
					catch(Exception eb){
						throw new Exception("The XSLT in the body of the template is not well formed. Please correct the errors.");
					}
				}
			}
			if(customRoot!=null){
				// Each top-level node of the parsed body, from the root element on, is imported
				// into xsltDOM and appended to the saved template.
				while(customRoot!=null){
					Node copyRoot = this.xsltDOM.importNode(customRoot,true);	
					root.appendChild(copyRoot);
					customRoot = customRoot.getNextSibling();
				}
			}
		} 
		if ((isComplex == false) && (isCustom == false)) {
			
			root = findFirst(currentTemplateDOM.getDocumentElement(),"xsl:template");
			valueOf = currentTemplateDOM.createElementNS("http://www.w3.org/1999/XSL/Transform","xsl:value-of");
			// An empty value becomes the empty-string literal, so the value-of still has a valid
			// expression.
			if (simpleValue.equals("")) {
				simpleValue = "\"\"";
			}
			valueOf.setAttribute("select", simpleValue);
			root.appendChild(valueOf);

			// save Simple Template			
			generationComment = generationComment + "/simple";
			
			if (result != null) {
				generationComment = generationComment + "/'" + result.toString() + "'";
			}
			else{
				generationComment = generationComment + "/'No specified node'";
			}
			
			if(editMode == true){
				generationComment = data;
			}

			template.setDOM(currentTemplateDOM);
			this.addTemplate(template);
		    
			addTemplateComment(templateName,generationComment);
			
			String theNameSpace = null;
		    if(result!=null){
		    	theNameSpace = result.getDataType(0);
		    }
			if (theNameSpace != null) {
				theNameSpace = result.getDataTypeNamespace(0);
			} else if(result!=null) {
				theNameSpace = result.getNameSpace();
			}
			if (theNameSpace == null) {
				theNameSpace = "No Target NameSpace defined for this template";
			} 
			addTemplateComment(templateName, "Namespace: "+ theNameSpace);
		}

		if ((isComplex == true) && (isCustom == false)) {
			/* A complex template gets a rule tree for the result definition,
			   either empty or copied from the existing rule of the result node,
			   followed by its generation and namespace comments. */
	
			Location tempLoc = null;
			Element ruleTemplate = null;
			Node child = null;
			Node tempChild = null;
			
		    // save Complex Template	
			generationComment = generationComment + "/complex";
			// result must be non-null on this path, since its string form goes into the comment.
			generationComment = generationComment + "/'" + result.toString() + "'";
			
			if(editMode == true){
				generationComment = data;
			}			
			else {
				// The trailing "Input: xPath" is what getTemplateContextNode and
				// validSourceComplexTemplate parse after a colon.
				generationComment += "/Input: " + xPath;
			}
			if(editMode == false){
				// A location named after the template over the result's definition, so
				// TemplateLocation can address the new template's rules.
				tempLoc = new Location(result.getDefinition(),templateName,true);
				template.setDOM(currentTemplateDOM);
				this.addTemplate(template);			
			    
			    addTemplateComment(templateName,generationComment);			    
			    
			    if (editMode == false ) {
					String theNameSpace = result.getDataType(0);
					if (theNameSpace != null) {
						theNameSpace = result.getDataTypeNamespace(0);
					} else {
						theNameSpace = result.getNameSpace();
					}
					if (theNameSpace == null) {
						theNameSpace = "No Target NameSpace defined for this template";
					} 
					addTemplateComment(templateName, "Namespace: "+ theNameSpace);
				}
			    
	        	TemplateLocation tel = new TemplateLocation(xsltDOM, tempLoc);                
	        	
		    	// Either an empty rule tree is built, or the children of the result's current rule
		    	// are deep-cloned into the new template's rule.
		    	if (copy == false) {
		 			try {
						builder.createEmptyTemplate(tel);
					} catch (MapperException e) {
						e.printStackTrace();
					}
				} else {
		 			// copy existing template to new template
		 			
					TemplateLocation tel2 = new TemplateLocation(xsltDOM,result);
					Element t = tel2.getRule();
					Element t2 = tel.getRule();
					if(t!=null){
				 		if(t.hasChildNodes()){
				 			Node chi = t.getFirstChild(); 
				 			while(chi!=null){
				 				t2.appendChild(chi.cloneNode(true));
				 				chi = chi.getNextSibling();
				 			}
				 		}
					}
				}				

	        }
			ruleTemplate = DefinitionLocator.findNode("template",
													  "http://www.w3.org/1999/XSL/Transform",
													  templateName,
													  xsltDOM.getDocumentElement());
			
			// When editing under a new name, the template is still stored under its previous name,
			// editTemplate, and is renamed here.
			if(ruleTemplate==null && editMode){
				ruleTemplate = DefinitionLocator.findNode("template",
						  								  "http://www.w3.org/1999/XSL/Transform",
						  								  editTemplate,
						  								  xsltDOM.getDocumentElement());
				if(ruleTemplate!=null){
					ruleTemplate.setAttribute("name",templateName);
				}
			}				
	        
			// Get template by name		
			if(ruleTemplate!=null){
				child = ruleTemplate.getFirstChild();
			}
			
			// The sibling is read before removal, so the walk continues past removed params.
			if(child!=null){
				while(child!=null){
					tempChild = child;
					child = child.getNextSibling();
					if(tempChild.getNodeName().equals("xsl:param")){
						tempChild.getParentNode().removeChild(tempChild);
					}
				}
			}
			
			// delete all parameters and recreate parameters
			if (paramNames != null && paramValues != null && ruleTemplate != null) {
				for (int i = 0; i < paramNames.size(); i++) {	
					// Each param is appended and then moved to the front, so they end up reversed:
					// names [a, b] give b, then a.
					Node ruleNode = ruleTemplate.appendChild(xsltDOM.createElementNS("http://www.w3.org/1999/XSL/Transform","xsl:param"));
					ruleTemplate.insertBefore(ruleNode,ruleTemplate.getFirstChild());
					((Element)ruleNode).setAttribute("name",(String)paramNames.get(i));
					if(!paramValues.get(paramNames.get(i)).equals("")){
						((Element)ruleNode).setAttribute("select",(String)paramValues.get(paramNames.get(i)));	
					}
				}
			}
		}
		// Applying calls the new template once, with no parameters. It selects
		// newTemplateContextNode when a source is given and "." otherwise, and nothing is called
		// when result is null.
		if(apply==true){
			temp = new Vector[1];
			temp[0] = new Vector();
			tempTable = new Hashtable[1];
			tempTable[0] = new Hashtable();
			tempApplyTemplates = new Vector();
			tempApplyTemplates.add(templateName);
			tempHashTable = new Hashtable();
			if(sourceRoot!=null){
				tempHashTable.put(templateName,newTemplateContextNode);
			}
			else{
				tempHashTable.put(templateName,".");
			}
			if(result!=null){
				this.createCallToTemplate(sourceRoot,result,tempApplyTemplates,temp,tempTable,true,tempHashTable);
			}				
		}
	}
	
	/**
	 * Walks result's children in step with location's, pairing them by index, so both must list
	 * their children in the same order. A result child with an empty value element whose
	 * counterpart has no value gets an empty rule built for that counterpart. For elements and
	 * attributes with a value, copy takes the result's select, and edit mode then overrides it
	 * from currentValues, keyed by the counterpart rule's name attribute. Sequences, elements and
	 * attributes are descended into; other kinds are skipped.
	 */
	public void recursiveRules( Location result, Location location, Hashtable currentValues, boolean copy, boolean editMode) { 
		   
		LocationList xsltChildren = result.children();
	   	LocationList templateChildren = location.children();
	   	
	    for(int i = 0; i < xsltChildren.size(); i++) { 
	    	Element tempRule = null;
	    	TemplateLocation tempLoc = null;

    		TemplateLocation tempLocation = new TemplateLocation(xsltDOM, xsltChildren.get(i));
    		Element rule = tempLocation.getValue();
    		if(rule!=null){
    			tempLoc = new TemplateLocation(xsltDOM, templateChildren.get(i));
    			tempRule = tempLoc.getValue();
    			if((!rule.hasChildNodes()) && tempRule==null){
    				try {
						builder.createEmptyRule(templateChildren.get(i),0);
					} catch (MapperException e) {
						e.printStackTrace();
					}
    			}
    		} 	  		
	        switch(xsltChildren.get(i).getType()) {
	        	case Location.ELEMENT : 
	        	case Location.ATTRIBUTE :    {
	            	if(tempRule!=null){
	            		if(copy==true){
		        			tempRule.setAttribute("select",rule.getAttribute("select"));
	            		}
	            		if(editMode==true && currentValues.containsKey(tempLoc.getRule().getAttribute("name"))){
	            			tempRule.setAttribute("select",(String)currentValues.get(tempLoc.getRule().getAttribute("name")));
	            		}
	            	}
	        	} break;
	        	case Location.SEQUENCE    :   break;
	        	default   :   continue;
	        } 
	        recursiveRules(xsltChildren.get(i), templateChildren.get(i),currentValues,copy,editMode);
	    } 
	   	   	
	}
	
	/**
	 * Inserts the new comment after the template's start comment and any comments and text already
	 * following it, so successive calls keep their order: generation comment, then namespace. A
	 * start comment must exist and be followed by some other node.
	 */
	public void addTemplateComment(String templateName, String templateComment) {
		Node nextNode = null;
		Node newComment = null;
		
		nextNode = getTemplateComment(templateName);
		nextNode = nextNode.getNextSibling();
		boolean temp = true;

		// skip past text and existing comments
		while(temp == true) {
			if((nextNode.getNodeType() == Node.TEXT_NODE) || (nextNode.getNodeType() == Node.COMMENT_NODE)) {
				nextNode = nextNode.getNextSibling();
			} else {
				temp = false;
			}
		}
		newComment = xsltDOM.createComment(templateComment);
		xsltDOM.getDocumentElement().insertBefore(newComment, nextNode);
	}

	/**
	 * Returns the start comment for templateName among the stylesheet element's children, the last
	 * one if several match, or null. The name is compared without trimming.
	 */
	public Node getTemplateComment(String templateName)	{
		String value;
		String comment = "";
		Node templateComment = null;

		NodeList list = xsltDOM.getDocumentElement().getChildNodes();
		
		for(int i=0; i < list.getLength(); i++) {			
			short nodeType = list.item(i).getNodeType();

			if(nodeType==Node.COMMENT_NODE) {
				comment = ((Comment) list.item(i)).getData();

				if (comment.length() > 17) {
					value = comment.substring(0, 17);

					if (value.equals("start of template")) {
						// get template name
						comment = comment.substring(18,comment.length());
						if (comment.equals(templateName)) {
							templateComment = list.item(i);
						}
					}
				}
			}
		}
		return templateComment;
	}
	
	/**
	 * Removes the first two comments after the start comment, the generation and namespace
	 * comments, and writes "Custom Defined" and the placeholder namespace in their place;
	 * isComplexTemplate then reports "custom".
	 */
	public void convertTemplateToCustom(String templateName) {
		Node mapperDefinedNode = null;
		Node nameSpaceNode = null;
		
		mapperDefinedNode = getTemplateComment(templateName);
		mapperDefinedNode = mapperDefinedNode.getNextSibling();
		while(!(mapperDefinedNode.getNodeType()==Node.COMMENT_NODE)) {
			mapperDefinedNode = mapperDefinedNode.getNextSibling();
		}
		
		nameSpaceNode = mapperDefinedNode.getNextSibling();
		while(!(nameSpaceNode.getNodeType()==Node.COMMENT_NODE)) {
			nameSpaceNode = nameSpaceNode.getNextSibling();
		}		
		mapperDefinedNode.getParentNode().removeChild(mapperDefinedNode);
		nameSpaceNode.getParentNode().removeChild(nameSpaceNode);
		addTemplateComment(templateName, "Custom Defined");
		addTemplateComment(templateName, "Namespace: No Target NameSpace defined for this template");
	}

	// Reads the generation comment that follows the template's start comment
	// and returns the kind of template: "simple", "complex", "custom" or "".
	
	public String isComplexTemplate(String templateName) {
		StringTokenizer token;
		String[] tokens = new String[10];
		
		String data = "";
		int counter = 0;
		Node comment = null;
		
		if(!((comment = 
			getTemplateComment(templateName))==null)){
			comment = comment.getNextSibling();
			
			if(!(comment==null)){
				// Only text nodes are skipped; if the next node is not a comment, data stays empty
				// and "" is returned.
				while(comment.getNodeType()==Node.TEXT_NODE){
					comment = comment.getNextSibling();
				}
				
				if(comment.getNodeType()==Node.COMMENT_NODE){
					data = ((Comment)comment).getData();
				}
		  //Data is empty i.e. no comment exists)
				
				if(data.equals("")){
					return "";
				}
				
		   //Custom Defined templates
				if(data.equals("Custom Defined")){
						return "custom";
				}
				// The generation comment has the form "Mapper defined/simple/'path'" or "Mapper
				// defined/complex/'path'/Input: xpath", so the second "/" token is the kind. The
				// array is sized to hold every "/" token.
				token = new StringTokenizer(data,"/");
				tokens = new String[Math.max(10, token.countTokens())];
				while(token.hasMoreElements()) {
					tokens[counter] = token.nextToken();
					counter ++;
				}			
			}
			// Splitting Mapper defined/complex/'R'/Input: x gives "Mapper defined", "complex", and
			// so on, so index 1 is the kind. With nothing after the start comment, or a one-token
			// comment, tokens[1] is still null and null is returned.
			return tokens[1];
		}
		return "";
	}
	
    
	// Returns the template body captured by getTemplateDefaultParameters
	
	public String getValue(String templateName)	{
		// The argument is not consulted; the result depends only on the last
		// getTemplateDefaultParameters call.
		return this.templateValue;
	}
	
	// This method will return a node
	
	public Node getSelectedNode(){
		return this.selectedNode;
	}
	
	public Node getSelectedCommentNode(){
		return this.commentNode;
	}
	
	public void removeTemplate(Node templateNode){
	    if (templateNode != null)
		templateNode.getParentNode().removeChild(templateNode);
	}
	
    /**
     * Renames the mode of every apply-templates under startNode, at any depth, from oldName to
     * newName, so calls follow a renamed template.
     */
    public void replaceCallTemplate(Node startNode, String oldName, String newName) {

		NodeList  list = startNode.getChildNodes();
    	
		for(int i=0; i < list.getLength(); i++) {
        		
			short nodeType = list.item(i).getNodeType();
        		
        	if(nodeType==Node.ELEMENT_NODE) {
	   			if(list.item(i).getNodeName().equals("xsl:apply-templates")) {
    					if(((Element)list.item(i)).getAttribute("mode").equals(oldName)) {
    					  ((Element)list.item(i)).setAttribute("mode",newName);
    					} 
	   			}
			}
			if(list.item(i).hasChildNodes())  {
    				replaceCallTemplate(list.item(i),oldName,newName);
			}
    	}
    }	
  
	// Returns true if the result location is equivalent to the
	// result location recorded for the template
	    
	public boolean validComplexTemplate(Location resultNode, String templateName) {
		// Compares with Location.equivalent against the location recorded in the template's
		// generation comment, which is null for custom templates and for ones with no specified
		// node.
		Location loc = null;
		
		loc = getTemplateResultLocation(templateName);
		if(resultNode.equivalent(loc)) {
			return true;
		}
		return false;
	}
	
	// Method is passed an argument of a selected source location
	// if it is equal to the source node inside the complex type,
	// it returns true, else false   
    
	public boolean validSourceComplexTemplate(Location sourceNode,String templateName) {    	
    	Node commentNode = getTemplateComment(templateName);
    	commentNode = commentNode.getNextSibling();
    	String data = "";
		
		while(commentNode.getNodeType()==Node.TEXT_NODE) {
			commentNode = commentNode.getNextSibling();
		}		
		if(commentNode.getNodeType()==Node.COMMENT_NODE){
			data = ((Comment)commentNode).getData().trim();
		}
		if(data.equals("")) {
			return false;
		}
		
		StringTokenizer token = new StringTokenizer(data,":");
		
		while(token.hasMoreTokens()) {
				data = token.nextToken();
		}	    
		data = data.trim();
		Location contextNode = sourceNode.getLocation(data);

		if(contextNode!=null){
			if(contextNode.equals(sourceNode)) {
			    return true;
			}		    
		}
		return false;    	
    }    

    /**
     * Custom templates use node itself. Otherwise the text after the first colon of the generation
     * comment, for example /a from ...Input: /a, is resolved relative to node. The first non-text
     * node after the start comment must be a comment.
     */
    public Location getTemplateContextNode(String templateName, Location node) {
		Node comment;
		String data;

		comment = getTemplateComment(templateName);
		comment = comment.getNextSibling();
		
		if (comment != null) {
			while (comment.getNodeType() == Node.TEXT_NODE) {
				comment = comment.getNextSibling();
			}

			data = ((Comment) comment).getData();
			if (data.equals("Custom Defined")) {
				//get the comment that states that a custom template is defined 
				//and return source location
				return node;
			}

			data = data.substring(data.indexOf(":") + 1, data.length());

			return node.getLocation(data.trim());
		} else {
			return node;
		}

	}

   /**
    * Returns the quoted part of the generation comment. Splitting Mapper defined/simple/'/x/y' on
    * quotes gives "Mapper defined/simple/" and "/x/y", and index 1 is taken. Custom, empty and "No
    * specified node" comments give null; otherwise the path is resolved from getResultElement.
    */
   public Location getTemplateResultLocation(String templateName) {
	   String[] output;
	   int counter = 0;
	   String data = "";
	   StringTokenizer token;
	   Node commentNode = getTemplateComment(templateName);	   
	   commentNode = commentNode.getNextSibling();
	   
	   if(commentNode==null){
		   return null;
	   }
	   
	   while(commentNode.getNodeType()==Node.TEXT_NODE){
		   commentNode = commentNode.getNextSibling();
	   }
	   
	   output = new String[10];
	   if(commentNode!=null){
		   if(commentNode.getNodeType() == Node.COMMENT_NODE){
			   data = ((Comment)commentNode).getData().trim();
		   }
	   }
	   if(data.equals("Custom Defined")){
		   return null;
	   }
	   if(data.equals("")){
		   return null;
	   }
	   token = new StringTokenizer(data,"'");
	   while(token.hasMoreTokens()) { 		  
		   output[counter] = token.nextToken();
		   counter++;
	   }
	   data = output[1].trim();
	   if(data.equals("No specified node")){
		   return null;
	   }
	   return getResultElement().getLocation(data);	    
   }
   
   /* Removes the xsl:apply-templates calls to the named template below startNode,
    * adding an empty xsl:value-of where the parent is left without child elements. */

	public void removeCallElements(Node startNode, String templateName) {
		Node n;
		Node callElement = startNode;
		boolean addValue = true;
		NodeList list = callElement.getChildNodes();
    	
		// Children are handled before the node itself, so nested calls are removed first.
		for(int i =0; i< list.getLength(); i++) {
			if(list.item(i).hasChildNodes()) {
				removeCallElements(list.item(i),templateName);
			}
			if(list.item(i).getNodeName().equals("xsl:apply-templates")) {
				if(((Element) list.item(i)).getAttribute("mode").equals(templateName)) {
					n = list.item(i).getParentNode();
					list.item(i).getParentNode().removeChild(list.item(i));
					// Calls nested directly in another apply-templates get no replacement
					// value-of; other parents get one only when no element children remain.
					if((n.hasChildNodes()) && (!n.getNodeName().equals("xsl:apply-templates")))
					{
						Node t = n.getFirstChild();
						do{
							if(t.getNodeType() == Node.ELEMENT_NODE)
								addValue = false;
						} while((t = t.getNextSibling())!=null);
					}

					if((addValue) && !(n.getNodeName().equals("xsl:apply-templates"))) {
						Element valueOf = xsltDOM.createElementNS("http://www.w3.org/1999/XSL/Transform","xsl:value-of");
						valueOf.setAttribute("select","''");
						n.appendChild(valueOf);
					}
				}
			}
		}		
	}
	
	// collects the name attribute of each element that contains
	// a call to the template
		
	public void getCallElements(Node startNode,String templateName,Vector resultVector){
		Node callElement = startNode;
    	    	
		NodeList  list = callElement.getChildNodes();
		// Descendants are visited before the node itself, so inner calls come first; a parent
		// without a name attribute adds "".
		int max = list.getLength();
		
		for(int i =0; i< max; i++){
			Node currentNode = list.item(i);
			if(currentNode.hasChildNodes()){
				getCallElements(currentNode, templateName, resultVector);
			}
			if(currentNode.getNodeName().equals("xsl:apply-templates")){
				if( ( (Element) currentNode).getAttribute("mode").equals(templateName)){
					String nodeName = ( (Element) currentNode.getParentNode()).getAttribute("name");
					resultVector.add(nodeName);
				}
			}
		}
	}
	
	/**
	 * Skips the text after the start comment to reach the generation comment, then moves on to the
	 * next comment, the namespace comment. It returns the trimmed text after that comment's first
	 * colon, so "Namespace: urn:x" gives "urn:x". Returns null when nothing follows the start
	 * comment or no later comment exists.
	 */
	public String getTemplateNameSpace(String templateName){
			Node commentNode = getTemplateComment(templateName);
			
	    	commentNode = commentNode.getNextSibling();
	    	String data = "";
			
	    	if(commentNode==null){
	    		return null;
	    	}
	    	
			while(commentNode.getNodeType()==Node.TEXT_NODE){
				commentNode = commentNode.getNextSibling();
			}
			
			commentNode = commentNode.getNextSibling();
			while((commentNode != null) && (commentNode.getNodeType() != Node.COMMENT_NODE))
				commentNode = commentNode.getNextSibling();
			
			if(commentNode == null){
				return null;
			}
			
			data = ((Comment)commentNode).getData();
    	    
			if(data==null){
				return null;
			}
			
			data = data.substring(data.indexOf(":")+1,data.length());
	  
	        return data.trim();	
	}
	
	/**
	 * Returns the select of the apply-templates directly under the rule whose mode is selectName
	 * (the last one if several match), or "" when there is none. The rule must exist.
	 */
	public String getCallTemplateContextNode(Location result, String selectName) {
	        TemplateLocation templateLocation = null;
	        Element rule = null;
	        Node template = null;
	        String output = "";
	        
	        templateLocation = new TemplateLocation(xsltDOM, result);
	        rule = templateLocation.getRule();
	        
	        if(rule.hasChildNodes()){
				template = rule.getFirstChild();
				do{
					if(template.getNodeName().equals("xsl:apply-templates")){// check whether this apply is applying to 
																// the template you want
						if( ((Element)template).getAttribute("mode").equals(selectName)){
							output = ((Element)template).getAttribute("select");
						}
					} 															
				} while ( ( (template = template.getNextSibling()) != null));
			}
	        return output;
	}
	
	/**
	 * Affects only later createTemplate calls that apply the new template.
	 */
	public void setContextNode(String contextNode) {
	    this.newTemplateContextNode = contextNode;
	}
}
