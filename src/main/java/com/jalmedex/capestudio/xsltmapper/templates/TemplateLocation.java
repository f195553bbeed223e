package com.jalmedex.capestudio.xsltmapper.templates;

import com.jalmedex.capestudio.xsltmapper.exception.MapperException;
import com.jalmedex.capestudio.xsltmapper.util.DefinitionLocator;
import com.jalmedex.capestudio.xsltmapper.util.Location;
import com.jalmedex.capestudio.xsltmapper.util.LocationList;

import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.Vector;

import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A class representing the path of template rules in an XSLT document from
 * the top level to the schema location it applies to.
 */
public class TemplateLocation
{
	/**
	 * Can be xsl:for-each, xsl:if to represent nodes(s) to process. Can be
	 * <code>xsl:element</code>, <code>xsl:attribute</code>,
	 * <code>xsl:choose</code>, or <code>xsl:when</code> to represent a rule.
	 * The last element is the rule to apply when processing the node(s).
	 */
	private ArrayList path;
	
	/**
	 * The location where the rule applies.
	 */
	private Location definition;
	
	/**
	 * Construct a TemplateLocation that starts at the top level in the given
	 * xslt and terminates at the given location. No xsl:when element are
	 * included to distinguish element group members since these will not be
	 * included if no details were saved in the mapping.
	 */
	public TemplateLocation(Document xslt, Location definition)
	{
		// Two possible ways of encoding the full path are invoked depending
		// upon whether the top level rule was found by name or created
		// using <xsl:element>.
		//
		Element rule;
		
		this.definition = definition;
		
		path = new ArrayList(definition.getSize());
		int n = 0;
		
		// Type 13 marks a named top-level template; otherwise the first xsl:element in the
		// document is taken as the root rule.
		if (definition.getType(n) == Location.TEMPLATE)
		{
			rule = DefinitionLocator.findNode(
				"template",
				"http://www.w3.org/1999/XSL/Transform",
				definition.getPath(n),
				xslt.getDocumentElement());
		}
		else
		{
			rule = findFirst(xslt.getDocumentElement(), "xsl:element");
		}
		
		Location current = new Location(definition, n);
		if (rule != null)
			addRule(n, rule, current);
		
		// Descent stops at the first step with no matching rule; the loop below pads the rest of
		// the path with nulls so that size() always equals the definition size.
		while (n < definition.getSize() && rule != null)
		{
			ArrayList childRules = findChildRules(getRule(n));
			LocationList possibleChildRules = calculatePossibleChildRules(current);
			
			n++;
			// Schema steps that are not direct rule children of the current location, such as
			// flattened groups, are skipped, so path positions can stay null.
			while ((n < definition.getSize()) &&
					!possibleChildRules.contains(new Location(definition, n)))
				n++;
			
			if (n >= definition.getSize())
				break;
			
			current = new Location(definition, n);
			int order = getOrderNumber(current, possibleChildRules);
			rule = findRuleNode(childRules, current.getName(), current.getType(), order);
			
			if (rule != null)
				addRule(n, rule, current);
		}
		
		while (path.size() < definition.getSize())
			path.add(null);
	}
	
	/**
	 * Clone the original template location.
	 */
	public TemplateLocation(TemplateLocation original, Location definition)
	{
		this.definition = definition;
		
		this.path = new ArrayList(definition.getSize());
		for (int n = 0; n < original.path.size(); n++)
			path.add(original.path.get(n));
		
		while (path.size() < definition.getSize())
			path.add(null);
	}
	
	/**
	 * Construct a TemplateLocation from the top level rule in the xslt down
	 * to the given rule element, looking up the root definition in the given
	 * schema.
	 * 
	 * @throws MapperException if the definition of the root node cannot be
	 *         found.
	 */
	public TemplateLocation(Document schema, Element node)
		throws MapperException
	{
		ArrayList nodes = new ArrayList();
		this.path = new ArrayList();
		
		Node child = node;
		while (child != null)
		{
			// Ancestors are collected from the node upward and prepended, so nodes ends up ordered
			// root first. The for-each, if and apply-template wrappers count only when they carry
			// a positioning comment.
			if ("xsl:element".equals(child.getNodeName()) ||
				"xsl:attribute".equals(child.getNodeName()) ||
				"xsl:choose".equals(child.getNodeName()) ||
				("xsl:if".equals(child.getNodeName()) || 
					 "xsl:for-each".equals(child.getNodeName()) ||
					 "xsl:apply-templates".equals(child.getNodeName())) &&
					 findComment((Element)child) != null)
			{
				nodes.add(0, child);
			}
			
			child = child.getParentNode();
		}
		
		// Hard wire the addition of the root node.
		Location current = null;
		// Throws IndexOutOfBoundsException if neither the node nor any ancestor is a rule element.
		Element rootNode = (Element)nodes.get(0);

		String nodeNameWithoutNS =
			DefinitionLocator.getUnqualifiedName(rootNode.getAttribute("name"));

		Element globalElement = null;
		// For WSDL the root comes from the message named by a top-level "Result Port" comment, or
		// failing that a "Result Service" comment, in the XSLT.
		if (DefinitionLocator.isWSDL(schema))
		{
			Location messageRootNodePath = getMessagePath("Result Port", schema, node.getOwnerDocument());
			if (messageRootNodePath == null)
				messageRootNodePath = getMessagePath("Result Service", schema, node.getOwnerDocument());
				
			if (messageRootNodePath != null)
				globalElement = messageRootNodePath.getDefinition();
		}
		else
		{
			globalElement =
				DefinitionLocator.findGlobalDeclaration(schema, nodeNameWithoutNS,
					rootNode.getAttribute("namespace"), 7);
		}

		if (globalElement == null)
		{
			throw new MapperException("Unable to find the definition of the "
				+ "root node: " + rootNode.getAttribute("name"));
		}
		
		current = new Location(globalElement);
		addRule(0, rootNode, current);
		
		// Add the rest of the terms by working down from the root node.
		for (int n = 1; n < nodes.size(); n++)
		{
			rootNode = (Element)nodes.get(n);
			LocationList possibleChildRules = calculatePossibleChildRules(current);
			
			// Work down the possible rules and see if you have a rule that
			// matches rootNode. If so, make it current and continue.
			for (int k = 0; k < possibleChildRules.size(); k++)
				if (equalsNameTypeAndOrder(
						rootNode,
						DefinitionLocator.getUnqualifiedName(possibleChildRules.get(k).getName()),
						possibleChildRules.get(k).getType(),
						getOrderNumber(possibleChildRules.get(k), possibleChildRules)))
				{
					current = possibleChildRules.get(k);
					break;
				}				
		
			// If no possible child matches, current stays on the parent location and the rule is
			// written at the parent's last position again.
			addRule(current.getSize() - 1, rootNode, current);
		}
		
		definition = current;
	}
	
	/**
	 * Construct a TemplateLocation whose path is the path of the given
	 * TemplateLocation with the given node appended.
	 * @param parentRule the location of the parent rule
	 * @param node the node that the new template will encapsulate
	 * @param definition the location in the schema
	 */
	public TemplateLocation(TemplateLocation parentRule, Element node,
							Location definition)
	{
		// The parent's list is copied, so adding to it leaves the parent's path unchanged.
		path = new ArrayList(parentRule.path);
		path.add(node);
		this.definition = definition;
	}
	
	public Element getRule()
	{
		return getRule(path.size() - 1);
	}
	
	public Element getRule(int n)
	{
		return (Element)path.get(n);
	}
	
	/**
	 * @return a reference to the current xsl:value-of or xsl:with-param
	 *         element (or null).
	 */
	public Element getValue()
	{
		return getValue(path.size() - 1);
	}
	
	/**
	 * @return a reference to the current xsl:value-of or xsl:with-param
	 *         element (or null).
	 */
	public Element getValue(int n)
	{
		Element result;
		Element rule = getRule(n);
		
		if (rule == null)
			return null;
		
		// Check for idential mapping
		result = findFirst(rule, "xsl:value-of");
		if (result != null)
			return result;
		
		result = findFirst(rule, "xsl:call-template");
		if (result != null)
			// direct mapping, see if there is a param connected.
			return findFirst(result, "xsl:with-param");
		
		// only direct mapping has a value
		return null;
	}
	
	/**
	 * Get the xsl:for-each or xsl:if element that conditions the rule, or null.
	 */
	public Element getCondition()
	{
		return getCondition(path.size() - 1);
	}
	
	/**
	 * Get the xsl:for-each or xsl:if element that conditions the rule, or null.
	 */
	public Element getCondition(int n)
	{
		Element result = getRule(n);
		if (result == null)
			return null;
		
		if (result.getNodeName().equals("xsl:for-each") ||
			result.getNodeName().equals("xsl:if"))
			return result;
		
		Node parent = result.getParentNode();
		// A parent wrapper counts as a condition only without a comment; a commented wrapper is a
		// positioning rule, not a condition.
		if (parent.getNodeType() == Node.ELEMENT_NODE &&
			(parent.getNodeName().equals("xsl:for-each") ||
			 parent.getNodeName().equals("xsl:if")) &&
			findComment((Element)parent) == null)
			return (Element)parent;
			
		return null;
	}
	
	/**
	 * @return a reference to the first xsl:call-template element within the
	 *         current rule (or null).
	 */
	public Element getCallToLookUpTemplate(java.util.Vector mappingSource)
	{
		return getCallToLookUpTemplate(path.size() - 1, mappingSource);
	}
	
	
	/**
	 * @return the xsl:apply-templates elements with a mode attribute that are
	 *         applied from this location
	 */
	public java.util.Vector getAppliedTemplates()
	{
		java.util.Vector inplaceTemplateContainers = new java.util.Vector();
	
		Element rule = getRule();
		if (rule != null)
		{
			if ((rule.getNodeType() == Node.ELEMENT_NODE) && 
			 (rule.getNodeName().equals("xsl:apply-templates")) &&
			 (rule.hasAttribute("mode")))
			{
				inplaceTemplateContainers.add(rule);
			}
			 else
			{
				Node childNode = rule.getFirstChild();
				
				while (childNode != null)
				{
					if ((childNode.getNodeType() == Node.ELEMENT_NODE) && 
							 (childNode.getNodeName().equals("xsl:apply-templates")) &&
							 (((Element)childNode).hasAttribute("mode")) &&
							 (findComment((Element)childNode) == null))
						inplaceTemplateContainers.add(childNode);
					childNode = childNode.getNextSibling();
				}
			}
		}
	
		return inplaceTemplateContainers;
	}	


	/**
	 * @return a reference to the first xsl:call-template element within the
	 *         rule at the given position (or null).
	 */
	public Element getCallToLookUpTemplate(int n, java.util.Vector mappingSource)
	{
		Element rule = getRule(n);
		if (rule != null)
			return findFirst(rule, "xsl:call-template");
		
		return null;
	}

	/**
	 * @return a reference to the node definition at this location.
	 */
	public Location getDefinition()
	{
		return this.definition;
	}
	
	public int size()
	{
		return path.size();
	}
	
	/**
	 * @return false if this location includes nodes that are not included in
	 *         the mapping and cannot be created; true if a rule can
	 *         potentially be added to this location in the mapping.
	 */
	public boolean canRuleBeCreated()
	{
		// Missing intermediate rules for steps with occurrence rules 1, 4 or 5 cannot be created,
		// so no rule can be added below them. The root at index 0 and the last step are not
		// checked here.
		for (int n = size() - 2; n > 0 && path.get(n) == null; n--)
		{
			if ((definition.occurrenceRules(n) == Location.PROHIBITED)
					|| (definition.occurrenceRules(n) == Location.ZERO_OR_MORE)
					|| (definition.occurrenceRules(n) == Location.ONE_OR_MORE))
				return false;
		}

		for (int n = size() - 1; n > 0 && path.get(n) == null; n--)
		{
			if ((definition.getType(n) == Location.ATTRIBUTE_GROUP) ||
				definition.getType(n) == Location.COMPLEX_TYPE ||
				definition.getType(n) == Location.UNDEFINED ||
				definition.getType(n) == Location.INVISIBLE ||
				definition.getType(n) == Location.GROUP)
				return false;
		}
		
		// A choice step needs an existing rule, and the child must not sit under an xsl:when whose
		// test is "false()"; only the nearest xsl:when between the child and the choice rule is
		// checked.
		for (int n = size() - 2; n > 0; n--)
		{
			if ((definition.getType(n) == Location.CHOICE))
			{
				if (path.get(n) == null)
					return false;
				else				
				{
					// This reads the entry after the choice; if it is null, the loop does not run
					// and the choice is accepted.
					Node node = (Node) path.get(n + 1);
					Node choiceRuleForChild = (Node) path.get(n);
					while (node != null && node != choiceRuleForChild)
					{
						if (node.getNodeType() == Node.ELEMENT_NODE &&
							node.getNodeName().equals("xsl:when"))
						{
							if ("false()".equals(((Element)node).getAttribute("test")))
								return false;
							else
								break;
						}							
						node = node.getParentNode();
					}
				}
			}
		}

		return true;
	}
	
	/**
	 * Insert the given rule into the template and add it to the current
	 * location path.
	 */
	public void insertRule(int i, Element node) throws MapperException
	{
		addRule(i, node, definition);
		int n = i - 1;
		
		// Find the closest ancestor rule present in the path
		while (n >= 0 && path.get(n) == null)
			n--;
		
		Node parent = (Node)path.get(n);
		
		LocationList possibleBeforeChildren =
				calculatePossibleChildRules(new Location(definition, n));
			
		ArrayList beforeChildren = findChildRules(getRule(n));
	
		Location currentLocation = new Location(definition, i);
		int index = possibleBeforeChildren.indexOf(currentLocation);
		Element beforeToken = null;
				
		if (index != -1)
		{
			// The scan starts at the new rule's own place and moves forward, so the new rule goes
			// before the first later sibling that already exists. A null token appends it at the
			// end.
			while (index < possibleBeforeChildren.size() && beforeToken == null)
			{
				Location beforeRule = possibleBeforeChildren.get(index);
				int ruleCount = getOrderNumber(beforeRule, possibleBeforeChildren);
				beforeToken = findRuleNode(beforeChildren, beforeRule.getName(), 
								beforeRule.getType(), ruleCount);
				index++;
			}
		}
		
		// Otherwise an attribute goes before the first child element.
		if (beforeToken == null && currentLocation.getType() == Location.ATTRIBUTE)
		{
			Node child = parent.getFirstChild();
			while (child != null)
			{
				if (child.getNodeType() == Node.ELEMENT_NODE)
				{
					beforeToken = (Element)child;
					break;
				}
				child = child.getNextSibling();
			}
		}
	
		parent.insertBefore(node, beforeToken);
		
		// Add a guiding comment for the positioning.
		if (currentLocation.getType() == Location.SEQUENCE ||
			currentLocation.getType() == Location.ANY || 
			currentLocation.getType() == Location.ANY_ATTRIBUTE || 
			getOrderNumber(currentLocation, possibleBeforeChildren) > 1)
		{
			String ruleComment = getRuleComment(currentLocation, possibleBeforeChildren);
			Comment comment = node.getOwnerDocument().createComment(ruleComment);
			node.insertBefore(comment, getFirstChildElement(node));
		}
	}
	
	public static String getRuleComment(Location location, LocationList nodes)
	{
		int type = location.getType();
		String result;
		switch (type)
		{
			case 9 :
				result = "sequence";
				break;
			case 1 :
				result = "all";
				break;
			case 2 :
				result = "any";
				break;
			case 6 :
				result = "choice";
				break;
			case 3 :
				result = "anyAttribute";
				break;
			default :
				result = DefinitionLocator.getUnqualifiedName(location.getName());
		}
		
		int orderNo = getOrderNumber(location, nodes);
		// Order 1 is left implicit, so the first "x" is "x" and the second is "x[2]".
		if (orderNo > 1)
			result += "[" + orderNo + "]";
		
		return result;
	}
	
	
	/**
	 * Insert the given rule into the template and add it to the current
	 * location path.
	 */
	public void insertAttributeRule(int i, Node node) throws MapperException
	{
		insertRule(i, (Element)node);
	}
	
	/**
	 * Insert the given rule into the template and add it to the current
	 * location path.
	 */
	public void insertElementRule(int i, Node node) throws MapperException
	{
		insertRule(i, (Element)node);
	}
	
	/**
	 * @return a list of possible child rules of the current rule.
	 */
	public ArrayList getPossibleChildRules()
	{
		return getChildRules(true);
	}
	
	/**
	 * @return a list of actual child rules of the current rule.
	 */
	public ArrayList getChildRules()
	{
		return getChildRules(false);
	}
	
	private ArrayList getChildRules(boolean includePossibleChildren)
	{
		ArrayList result = new ArrayList();
	
		// Context the current element and create the child nodes.
		Element current = getRule(path.size() - 1);

		if (current == null)
			return result;
		
		// Get the possible child rules and their counts.
		ArrayList childNodes = findChildRules(current);
		
		LocationList possibleChildRules = calculatePossibleChildRules(definition);				
		
		for (int n = 0; n < possibleChildRules.size(); n++)
		{	
			Location currentLocation = possibleChildRules.get(n);
			int orderNo = getOrderNumber(currentLocation, possibleChildRules);
			
			Element currentRule = findRuleNode(childNodes, currentLocation.getName(), currentLocation.getType(), orderNo);
			
			if (currentRule != null || includePossibleChildren)
				result.add(new TemplateLocation(this, currentRule, currentLocation));
		}	

		return result;
	}
	
	/**
	 * @return the LocationList that describes possible children of the current location
	 */
	private LocationList calculatePossibleChildRules(Location parent)
	{
		LocationList possibleChildRules = parent.children();
		
		/* Replace each all group, and each sequence with occurrence rule 3
		 * outside a choice, by its children. */
		int i = 0;
		while (i < possibleChildRules.size())
		{
			Location thisLocation = possibleChildRules.get(i);
			int thisType = thisLocation.getType();
			
			// All groups, and sequences with occurrence rule 3 not under a choice, produce no rule
			// of their own, so their children are spliced in at the same index. They are inserted
			// in reverse so they keep their order, and i is not advanced so nested groups are
			// flattened too.
			if ((thisType == 1) || 
				((thisType == 9) && 
				 (thisLocation.occurrenceRules() == Location.REQUIRED) && 
				 (parent.getType() != Location.CHOICE)))
			{
				possibleChildRules.remove(i);		

				LocationList thisChildren = thisLocation.children();
				for (int j = thisChildren.size() - 1; j >= 0; j--)
					possibleChildRules.add(i, thisChildren.get(j));
			}
			else
				i++;
		}

		return possibleChildRules;
	}
	
	/**
	 * @return the current order number.
	 */
	private static int getOrderNumber(Location location, LocationList nodes)
	{
		int count = 0;
		int type = location.getType();
		String name = DefinitionLocator.getUnqualifiedName(location.getName());
	
		for (int n = 0; n < nodes.size(); n++)
		{
			switch (type)
			{
				case 4:
				case 7:
				{
					if (name.equals(DefinitionLocator.getUnqualifiedName(
							nodes.get(n).getName())))
						count++;
				}
				break;
				default :
				{
					if (nodes.get(n).getType() == type)
						count++;
				}
			}
			// The count stops at the given location, so it is that location's 1-based position
			// among the nodes of the same name (types 4 and 7) or the same type (others); with
			// names a, b, a the second a gives 2. If the location is absent, the total count is
			// returned.
			if (location.equals(nodes.get(n)))
				return count;
		}
	
		return count;
	}
	
	/**
	 * @return A search of nodes for the one whose number is the order given
	 * using the type and name to ascertain the domain.
	 */
	private Location getLocationByOrderNumber(int type, String name, int index, LocationList nodes)
	{
		for (int n = 0; n < nodes.size(); n++)
		{
			Location current = nodes.get(n);
			if (current.getType() == type &&
					(name == null || 
					name.equals(DefinitionLocator.getUnqualifiedName(current.getName()))))
			{
				if (index == 1)
					return current;
				index--;
			}
		}

		return null;
	}
	
	/**
	 * Helper to get the first descendant element with the given name, not
	 * searching inside xsl:element or xsl:attribute nodes.
	 */
	private Element findFirst(Node node, String nodeName)
	{
		if (node == null)
			return null;

		node = node.getFirstChild();
		if (node == null)
			return null;

		do
		{
			if (node.getNodeType() == Node.ELEMENT_NODE &&
				node.getNodeName().equals(nodeName))
				return (Element)node;
		
			// Never search inside an xsl:element or xsl:attribute node.
			if ((node.getNodeType() != Node.ELEMENT_NODE) ||
				(!node.getNodeName().equals("xsl:element") &&
				 !node.getNodeName().equals("xsl:attribute")))
			{
				Element result = findFirst(node, nodeName);
				if (result != null)
					return result;
			}
		}
		while ((node = node.getNextSibling()) != null);

		return null;
	}
	
	/**
	 * Set the space at the given position in the template path to the given
	 * node. If the position is not yet in the list, appends null objects until
	 * it is.
	 */
	private void addRule(int pos, Element node, Location location)
	{
		while (pos >= path.size())
			path.add(null);
		
		// For for-each and if wrappers around an element, attribute or choice step, the path
		// stores the inner rule, which is the wrapper's last child element, and getCondition finds
		// the wrapper as its parent.
		if (!"xsl:for-each".equals(node.getNodeName()) &&
			!"xsl:if".equals(node.getNodeName()))
			path.set(pos, node);
		else
		{
			switch (location.getType(pos))
			{
				case Location.ATTRIBUTE:
				case Location.CHOICE:
				case Location.ELEMENT:
					path.set(pos, getLastChildElement(node));
					break;
				default:
					path.set(pos, node);
			}
		}
	}
	
	/**
	 * Find all immediate child rule elements in the maximum descendent
	 * recursion as a flat list in order of "appearance" in the XSLT.
	 */
	private ArrayList findChildRules(Element node)
	{
		ArrayList result = new ArrayList();
		
		NodeList children = node.getChildNodes();
		for (int n = 0; n < children.getLength(); n++)
		{
			if (children.item(n).getNodeType() == Node.ELEMENT_NODE)
			{
				String nodeName = children.item(n).getNodeName();

				if (nodeName.equals("xsl:for-each") ||
					nodeName.equals("xsl:if") ||
					nodeName.equals("xsl:element") ||
					nodeName.equals("xsl:attribute") ||
					nodeName.equals("xsl:choose") || 
					nodeName.equals("xsl:apply-templates"))
					result.add(children.item(n));
					
				else if (nodeName.equals("xsl:when") ||
					nodeName.equals("xsl:otherwise"))
				{
					NodeList moreChildren = children.item(n).getChildNodes();

					for (int i = 0; i < moreChildren.getLength(); i++)
					{
						if (moreChildren.item(i).getNodeType() == Node.ELEMENT_NODE)
						{
							if (moreChildren.item(i).getNodeName().equals(
									"xsl:element") ||
								moreChildren.item(i).getNodeName().equals(
									"xsl:choose"))
							{
								result.add(moreChildren.item(i));
							}
							else if (moreChildren.item(i).getNodeName().equals(
										 "xsl:if") ||
									 moreChildren.item(i).getNodeName().equals(
										 "xsl:for-each"))
							{
								// Only xsl:element children one node deep
								// inside an xsl:if or xsl:for-each are collected
								NodeList evenMoreChildren = moreChildren.item(i)
										.getChildNodes();
										
								for (int j = 0; j < evenMoreChildren.getLength(); j++)
								{
									if (evenMoreChildren.item(j).getNodeType() ==
										Node.ELEMENT_NODE &&
										evenMoreChildren.item(j).getNodeName().equals(
											"xsl:element"))
									{
										result.add(evenMoreChildren.item(j));
									}
								}
							}
						}
						else if (moreChildren.item(i).getNodeType() == Node.COMMENT_NODE)
						{
							// A comment inside xsl:when or xsl:otherwise adds the when/otherwise
							// element itself, once for each such comment.
							result.add(children.item(n));
						}
					}
				}
			}
		}

		return result;
	}
	
	/**
	 * @return The comment under the node for the rule, or null if not found.
	 */
	private String findComment(Element node)
	{
		NodeList children = node.getChildNodes();
		for (int n = 0; n < children.getLength(); n++)
		{
			if (children.item(n).getNodeType() == Node.COMMENT_NODE)
				return ((Comment)children.item(n)).getData();
		}

		return null;
	}
	
	/**
	 * @return true if the name, type and count of occurrence of the given rule
	 * matches the given parameters.
	 */
	private boolean equalsNameTypeAndOrder(Element rule, String name, int type, int orderNo)
	{
		String comment = null;
	
		// Find out if this is an "added" rule.
		if (rule.getNodeName().equals("xsl:for-each") ||
			rule.getNodeName().equals("xsl:if") ||
			rule.getNodeName().equals("xsl:apply-templates"))
		{
			comment = findComment(rule);
			
			Element ruleAsElement = getLastChildElement(rule);
			// A for-each or if wrapper is matched through its last child element unless its own
			// comment marks it as a sequence or any group; the comment is then re-read from that
			// child.
			if (ruleAsElement != null && (comment == null ||
					comment.indexOf("sequence") == -1 &&
					comment.indexOf("any") == -1 &&
					comment.indexOf("anyAttribute") == -1))
			{
				rule = ruleAsElement;
				comment = findComment(rule);
			}
		}
		else
			comment = findComment(rule);
			
		// There is either no comment and the conversion create something 
		// that needs no comment
		// or the comment is specific and matches.
		
		if (name != null && !name.equals("*"))
		{
			// Names beginning "xml:" are compared with the full name attribute, since removing the
			// prefix would drop the xml namespace; other names are compared unqualified. A null or
			// "*" name skips the name check.
			if (name.startsWith("xml:"))
			{
				// If it is specific "xml:", compare it fully.
				if (!name.equals(
					rule.getAttribute("name")))
					return false;
			}
			else
			{
				if (!name.equals(
					DefinitionLocator.getUnqualifiedName(rule.getAttribute("name"))))
					return false;
			}
		}
	
		// Anything that is not xsl:element, xsl:attribute, xsl:choose or a commented
		// xsl:apply-templates is treated as type 9, the sequence type.
		int ruleType = 9;
	
		if (rule.getNodeName().equals("xsl:element"))
			ruleType = 7;
		else if (rule.getNodeName().equals("xsl:attribute"))
			ruleType = 4;
		else if (rule.getNodeName().equals("xsl:choose"))
			ruleType = 6;
		else if (rule.getNodeName().equals("xsl:apply-templates") && (comment != null))
		{
			// "anyAttribute" is tested before "any" because it also contains "any".
			if (comment.indexOf("anyAttribute") != -1)
				ruleType = 3;
			else if (comment.indexOf("any") != -1)
				ruleType = 2;
		}
		
		if (type != ruleType)
			return false;
	
		int ruleOrderNo = 1;
		if (comment != null && comment.indexOf('[') != -1 &&
				comment.indexOf(']') != -1)
		{
			String value = comment.substring(comment.indexOf('[') + 1,
				comment.indexOf(']'));
			// The order number is the text between the first '[' and the first ']' of the comment,
			// so "choice[2]" gives 2; a non-numeric value there throws NumberFormatException.
			ruleOrderNo = Integer.valueOf(value).intValue();
		}
	
		return orderNo == ruleOrderNo;
	}
	
	/**
	 * Find the rule in the child node list compatible with the name, type and
	 * count of occurrence. The comment below it in the list will match the
	 * rule.
	 */
	private Element findRuleNode(ArrayList nodes, String name, int type, int orderNo)
	{
		for (int n = 0; n < nodes.size(); n++)
		{
			Element rule = (Element)nodes.get(n);
			
			if (equalsNameTypeAndOrder(rule, name, type, orderNo))
				return rule;
		}
		
		return null;
	}
	
	/**
	 * @return the last child element of the given node, or null.
	 */
	private Element getLastChildElement(Node node)
	{
		if (node != null)
		{
			node = node.getLastChild();
			while (node != null && node.getNodeType() != Node.ELEMENT_NODE)
				node = node.getPreviousSibling();
		}
		
		return (Element)node;
	}

	/**
	 * @return the first child element of the given node, or null.
	 */
	private Element getFirstChildElement(Node node)
	{
		if (node != null)
		{
			node = node.getFirstChild();
			while (node != null && node.getNodeType() != Node.ELEMENT_NODE)
				node = node.getNextSibling();
		}
		
		return (Element)node;
	}
	
	private static Location getMessagePath(String pathType, Document schema, Document xslt)
	{
		String portType = "";
		String operation = "";
		String messageType = "";

		try
		{
			// Find the comment naming the message path
			NodeList childnodes = xslt.getChildNodes();
			for (int i = 0; i < childnodes.getLength(); i++)
			{
				if (childnodes.item(i) instanceof Comment)
				{
					String comment = ((Comment)childnodes.item(i)).getData();
					
					if (comment.indexOf(pathType) != -1)
					{
						// Tokenize to get the xpath
						StringTokenizer st = new StringTokenizer(comment, ":");
						st.nextToken();
						String path = st.nextToken();
						
						// get the message primary key from the xpath
						st = new StringTokenizer(path.trim(), "\\");
						portType = st.nextToken();
						operation = st.nextToken();
						messageType = st.nextToken();								
					
						break;
					}
				}
			}
			
			if (portType.equals(""))
				return null; //some mapping has no root node
				
			if (pathType.indexOf("Service") != -1)
				portType = DefinitionLocator.findPortTypeNameFromServiceName(portType, operation, schema);	
			
			boolean isRequest = false;
			// Any message type other than "Request" selects the response message.
			if (messageType.equals("Request"))
				isRequest = true;
		
			return new Location(DefinitionLocator.findMessage(schema,
				operation, portType, isRequest));
		}
		catch (Exception e)
		{
			System.out.println("Error parsing comments in the XSLT: " + e.toString());
			e.printStackTrace();
		}
		
		return null;
	}
}
