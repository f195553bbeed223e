package com.jalmedex.capestudio.xsltmapper.rules;

import com.jalmedex.capestudio.common.xml.dom.DOMContent;
import com.jalmedex.capestudio.common.xml.dom.WSDLContent;
import com.jalmedex.capestudio.xsltmapper.exception.MapperException;
import com.jalmedex.capestudio.xsltmapper.templates.DOMTemplateDataStore;
import com.jalmedex.capestudio.xsltmapper.templates.LookupTableDataStore;
import com.jalmedex.capestudio.xsltmapper.templates.TemplateContent;
import com.jalmedex.capestudio.xsltmapper.templates.TemplateDataStore;
import com.jalmedex.capestudio.xsltmapper.templates.TemplateGenerator;
import com.jalmedex.capestudio.xsltmapper.templates.TemplateLocation;
import com.jalmedex.capestudio.xsltmapper.util.Location;
import com.jalmedex.capestudio.xsltmapper.util.LocationList;
import com.jalmedex.capestudio.xsltmapper.xman.XMan;
import com.jalmedex.capestudio.xsltmapper.xpression.XPression;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The RulesManager is an intermediate class between the user interface and the
 * TemplateGenerator. It is responsible for calling the correct TemplateGenerator
 * functions and checking that these methods will not cause inconsistent rules. 
 */

public class RulesManager
{
	// Type constants
  public static final int REQUEST = 1;
  public static final int RESPONSE = 2;
  public static final int FAULT = 3;
	
  // Resources for creating the mapping between the source and result.
	private DOMContent sourceDOMContent;
  private DOMContent resultDOMContent;
  private Document xsltDOM;
  private TemplateGenerator templateGenerator;
  private XPression xPression;
  private XMan xMan;
  private ResultNodeCache resultNodeCache = new ResultNodeCache();
  
  // Lookup table data store
  private TemplateDataStore localTableDataStore;
  
  // Flag to indicate whether any rules have been specified for the mapping
  private boolean areAnyRulesSpecified = false;

  // Variables used when managing multiple applied templates within the rule
	private Hashtable[] tempLates = new Hashtable[50];
	private Vector templateNames;
	private Vector[] paramNames = new Vector[50];
	
	private Hashtable templateContextNodes = new Hashtable();

	private Location resultNode = null;
	private String newTemplate = "";
	private String sourceNodeValue = ".";

	private Hashtable newTemplateParameters = new Hashtable();
	private Vector newParameterNames = new Vector();
	private String expression = "";
	boolean isTemplateCustom = false;
	private boolean editMode = false;
	private String editTemplate = "";
  private LocationList templateLocationList = new LocationList();
  private boolean isApply = false;
  private Location templateContextNode = null;
  

  /**
   * Constructor for a mapping backed by an existing XSLT document.
   * 
   * @param source  the source DOM
   * @param result  the result DOM
   * @param xslt    the XSLT document
   * 
   * @throws MapperException
   */
  public RulesManager (
    DOMContent source,
    DOMContent result,
    Document xslt) throws MapperException
  {
    this.sourceDOMContent = source;
    this.resultDOMContent = result;
    this.xsltDOM = xslt;

    templateGenerator = new TemplateGenerator (source, result, xslt);
    xPression = new XPression (templateGenerator.getSourceDOM(), templateGenerator, true);
    xMan = new XMan (templateGenerator.getSourceDOM());
    localTableDataStore = new DOMTemplateDataStore(xsltDOM, false);
  
    // Populate the result node cache from the rules in the existing XSLT.
    
    Location resultElement = templateGenerator.getResultElement(); 
    
    TemplateLocation tl = new TemplateLocation(xsltDOM, resultElement);
    updateResultNodeCache (tl, true);
    areAnyRulesSpecified = true;
  }


  /**
   * Constructor which generates a new XSLT document for the mapping.
   * 
   * @param srcFilename  Source file name
   * @param source       DOMContent for the source 
   * @param mapFrom      list of inner nodes to map from
   * @param fromBinding  location bindings for the from nodes 
   * @param fromMessageType  message type for the from nodes
   * @param resFilename      Result file name
   * @param result       DOMContent for the result
   * @param mapTo        list of inner nodes to map to
   * @param toBinding    location bindings for the to nodes 
   * @param toMessageType    message type for the to nodes
   * 
   */
  public RulesManager (
    String srcFilename,
    DOMContent source,
    List mapFrom,
    String fromBinding,
    int fromMessageType,
    String resFilename,
    DOMContent result,
    List mapTo,
    String toBinding,
    int toMessageType) throws MapperException
  {
    this.sourceDOMContent = source;
    this.resultDOMContent = result;
    
    templateGenerator = new TemplateGenerator (srcFilename, source, mapFrom, fromBinding, fromMessageType, 
                                               resFilename, result, mapTo, toBinding, toMessageType);
    xsltDOM = templateGenerator.getXSLT();
    xPression = new XPression (templateGenerator.getSourceDOM(), templateGenerator, true);
    xMan = new XMan (templateGenerator.getSourceDOM());
    localTableDataStore = new DOMTemplateDataStore(xsltDOM, false);
    
    // Add the interceptor xpath
    TemplateGenerator.setComment(
      xsltDOM,
      "Interceptor XPath",
      this.getInterceptorExpression(source instanceof WSDLContent));
    
    // If the result DOM is derived from a WSDL, then rules must have 
    // been specified
    if (resultDOMContent instanceof WSDLContent)
      areAnyRulesSpecified = true;
  }
  

  /**
   * Returns the source DOM.
   */
  public Document getSource()
  {
		return sourceDOMContent.getDOM();
	}


  /**
   * Returns the sources DOM content.
   */
  public DOMContent getSourceDOMContent()
  {
    return this.sourceDOMContent;
  }


  /**
   * Returns the result DOM content.
   */
  public DOMContent getResultDOMContent()
  {
    return this.resultDOMContent;
  }
  

  /**
   * Returns the result DOM.
   */
  public Document getResult()
  {
		return resultDOMContent.getDOM();
	}
	
	/**
	 * Returns the root location for the source.
	 */

	public Location getSourceRoot() throws MapperException
  {
    return templateGenerator.getSourceElement(); 
	}

  /**
   * Returns the root location for the result. 
   *
   * @return The location element
   */

  public Location getResultRoot() throws MapperException
  {
		return templateGenerator.getResultElement(); 
	}

  /**
   * Returns the xslt DOM.
   * 
   * @return The xslt document
   */
  public Document getXSLT()
  {
    return xsltDOM;
  }


  /**
   * Returns the SOAP Action, allowing for a null value if not set.
   *
   * @return The SOAPAction or null if not set.
   */
  public String getSOAPAction()
  {
    return templateGenerator.getSOAPAction(); 
  }


  /**
   * Returns an ordered List of SOAP endpoints where the index of each element 
   * corresponds to the index of the SOAPAction binding.
   *
   * @return The SOAP endpoint list
   */
   public List getSOAPEndPoints()
   {
     return templateGenerator.getSOAPEndPoints(); 
   }

   
  /**
   * Creates a rule for the provided result node, or adds the source nodes to 
   * the existing rule for it.
   * @param source - The source nodes to use in the rule 
   * @param result - The result node you want to create the rule for  
   *
   * @throws MapperException
   */
	public void createRule(
    LocationList source,
    Location result) throws MapperException
  {
		preRuleCreationChecks (source, result);

    areAnyRulesSpecified = true;

    if (!isRuleSpecified (result))
      createNewRule (source, result);
    else
    {
			/*
			 * This section deals with the case when the user creates a new rule 
       * for a result node which already has a rule. In this case 
       * we add the current node(s) to the existing xpath value.
			 */

			String value = templateGenerator.getSimpleContent(result);

			switch (result.getType())
			{
				case Location.ATTRIBUTE :  // attribute
				case Location.ELEMENT :  // element
	        if (result.isSimple())
          {
						Location currentNode = calculateCurrentNode (result, true);
						// The value '' is the empty placeholder used for a rule with no source, so
						// it is replaced outright instead of having nodes merged into it.
						if (value.trim().equals ("''"))
							value = createNewValue (currentNode, source);
						else
						{
              Vector nodesets = new Vector();
				      Iterator iter = source.iterator();
              while (iter.hasNext())
              {
                nodesets.add(xPression.relativePath((Location)iter.next(), currentNode));
              }
						  value = xMan.addToValue (value, nodesets);
						}
						
						templateGenerator.setSimpleContent (result, value);
            resultNodeCache.addResultNodes(source, result);
					}
          else
					{
            // A complex element that repeats or is optional may hold only one source node, because
            // that node drives the for-each. Adding another one is refused.
            switch (result.occurrenceRules())
            {
              case Location.ZERO_OR_MORE :
              case Location.ONE_OR_MORE :  
		            throw new MapperException (
				          "Only one source node may be included in the rule for " + result);
            }
					}
				
					break;
        
        case Location.CHOICE :  // choice
					Location currentNode = calculateCurrentNode (result, true);
					LocationList which = templateGenerator.getChoiceWhich (result);
					Vector when = templateGenerator.getChoiceWhen (result);
					
					LocationList existingSourceNodes = getSourceNodes (result);
					
					// Create a list of nodes to be added
					LocationList nodesToAdd = new LocationList();					
					for (int i=0; i<source.size(); i++)
					{
						// Nodes already present anywhere in the choice are skipped, so adding the
						// same node twice does not create a second branch.
						if (!existingSourceNodes.contains (source.get(i)))
							nodesToAdd.add (source.get(i));
					}

					// Put the nodes to be added into the false() conditions, and
					// then into the empty "otherwise" condition, of the "when"
					// vector. 
					
					while (!nodesToAdd.isEmpty())
					{
						// New source nodes fill the unused branches first, those still set to
						// false(), and then the empty otherwise branch. Each branch receives one
						// node in order.
						int index = when.indexOf("false()");
						if (index == -1) 
              index = when.indexOf("");
            if (index == -1) 
              break;
						
						when.set (index,
											 xPression.relativePath (nodesToAdd.remove(0), currentNode));
					}
					
					// If all false()'s are overwritten then join the remaining
					// to the first one.
					if (!nodesToAdd.isEmpty())
					{
            Vector nodesets = new Vector();
            for (int i=0; i<nodesToAdd.size(); i++)
            {
              nodesets.add(xPression.relativePath(nodesToAdd.get(i), currentNode));
            }
						when.set (0, xMan.addToValue ((String) when.get (0), nodesets));
					}
					
					templateGenerator.setChoice (result, which, when);
          resultNodeCache.addResultNodes(source, result);
			
					break;

        case Location.SEQUENCE :  // sequence
          if (result.occurrenceRules() == Location.OPTIONAL)
          {
            String condition = templateGenerator.getCondition (result);
					  currentNode = calculateCurrentNode (result, false);
					
					  // A null condition or true() means the optional sequence has no real test
					  // yet, so the new nodes form the condition instead of being joined onto
					  // true().
					  if (condition == null || condition.trim().equals ("true()"))
						  condition = createNewValue(currentNode, source); 
					  else
					  {
              Vector nodesets = new Vector();
				      Iterator iter = source.iterator();
              while (iter.hasNext())
              {
                nodesets.add(xPression.relativePath((Location)iter.next(), currentNode));
              }
						  condition = xMan.addToValue (condition, nodesets);
            }
						templateGenerator.setCondition (result, condition, true);
            resultNodeCache.addResultNodes(source, result);
          }
          break;
			}
		}
	}


  /**
   * Creates a rule mapping a single source node to the result node.
   *
   * @param source  The source location to map
   * @param result  The selected result location
   *
   * @throws MapperException
   */
  public void createRule(
    Location source,
    Location result) throws MapperException
  {
    LocationList list = new LocationList();
    list.add(source);
    createRule(list, result);
  }

  
  private void preRuleCreationChecks (LocationList source, Location result)
		throws MapperException
  {
    // Check that a rule creation is ok according to the Schema and that the 
    // appropriate parent rules or applied templates exist.
    if (!canRuleBeSpecified (result))
      throw new MapperException ("The schema definition dictates that no rule is needed for " 
                                 + result); 

    if (!canRuleBeSpecifiedYet (result))
      throw new MapperException (
        "You must create rules for the parent nodes before creating one for " + result); 
		 
		// The user has to use a call template for xsd:any and xsd:anyAttribute, 
		// so we do not want Map Data to create rules for them.		
				
    if (result.getType() == Location.ANY)
      throw new MapperException (
        "To create a rule for an xsd:any you must call a template."); 	 

		if (result.getType() == Location.ANY_ATTRIBUTE)
      throw new MapperException (
        "To create a rule for an xsd:anyAttribute you must call a template."); 	 
				 
    // Check that the source nodes are elements or attributes.
		for (int i=0; i<source.size(); i++)
		{
			switch (source.get(i).getType())
			{
				// Types 2 and 3 in the source are accepted here. In the result they are rejected
				// further up and must be filled by calling a template.
				case Location.ANY :
				case Location.ANY_ATTRIBUTE :
        case Location.ATTRIBUTE :
        case Location.ELEMENT :
          break;  // these are ok
				  
				default:
					throw new MapperException (source.get(i).toString() + 
						" can not be used in a rule. Only elements and attributes in the source may be used in rules."); 	 
			}  
		}
	
    // If the rule is of type must_occur_multiple_times or optional in which 
    // case only one source node may be included.
		
		int occurrenceRules = result.occurrenceRules();
    // Occurrence rules 4 and 5 are the repeating and optional cases that produce a for-each, so
    // source nodes are limited or must match in type.
    if (occurrenceRules == Location.ONE_OR_MORE  
      || occurrenceRules == Location.ZERO_OR_MORE)
    {
      int type = result.getType();
      LocationList sourcenodes = getSourceNodes (result);

      if (isRuleSpecified (result))
      {
        if (type == Location.CHOICE
          || (type == Location.ELEMENT && result.isSimple()))
        {
          /*
           * in the case of an element which has an existing rule, or a choice element
           * which already has one or more existing conditions, no further checking 
           * is required.
           */     
        }
        else  
        {
				  // In all other cases of addition to the constraint for an existing 
          // rule we need to check that the source nodes in the existing rule are of
          // the same type as those for the "from" side of the mapping.        
  			
	        for (int j=0; j<source.size(); j++)
		        for (int k=0; k<sourcenodes.size(); k++)
							if (!source.get(j).equivalent(sourcenodes.get(k)))
		           	throw new MapperException (
                 "All nodes in the rule for " + result + " must be of the same type. The " + 
                 (sourcenodes.get(k)).getName() + 
                 " node conflicts with " + (sourcenodes.get(k)).getName() + ".");
        }
      }
      // In the case of a new rule for a complex result node, only one 
			// source node should be used.
			else if(!result.isSimple() && source.size() != 1)
			{ 
				// The passed-in source nodes are compared with the first of them.
				Location firstnode = source.get(0);
				for (int l=0; l<source.size(); l++)
					if (!(source.get(l)).equivalent(firstnode))
					{
						throw new MapperException(
							"Only one source node may be included in the rule for " + 
							result);
					}  
			}
		}
	}

  
  private void createNewRule(LocationList source, Location result)
    throws MapperException
  {
    // This is the first time that the rule is being created 
    // and hence there is no constraint to be added to, simply
    // a new one to be created.
    
    // Create the xpath for the conditional node set if needed
		
		switch (result.occurrenceRules())
		{
			case Location.ZERO_OR_MORE :
			case Location.ONE_OR_MORE :
			{
				Location currentNode = calculateCurrentNode (result, false);
			  // Only the first source node becomes the for-each select. Any further nodes go into
			  // the value below, relative to the node this select produces.
			  String condition = xPression.relativePath (source.get(0), currentNode);
			  templateGenerator.setCondition (result, condition, false);
        resultNodeCache.addResultNode(source.get(0), result);
        break;
			}

      case Location.OPTIONAL :
      {
        // An optional node gets a boolean condition only when it is a sequence or a complex
        // element. Simple optional nodes carry just a value.
        if (result.getType() == Location.SEQUENCE || 
           (result.getType() == Location.ELEMENT && !result.isSimple()))
        {
					Location currentNode = calculateCurrentNode (result, false);
					String condition = createNewValue (currentNode, source);
					templateGenerator.setCondition (result, condition, false);
          resultNodeCache.addResultNode(source.get(0), result);
        }
        break;
      }
		} // end switch

    // The current node is computed after the condition is written, so it already includes the
    // rule's own for-each.
    Location currentNode = calculateCurrentNode (result, true);
    
    switch (result.getType())
    {
      case Location.ATTRIBUTE :  // attribute
				if (result.isSimple())
        {
				  String value = createNewValue(currentNode, source);
 					templateGenerator.setSimpleContent (result, value);
          resultNodeCache.addResultNodes(source, result);
        }
        
        // else we're dealing with a complex type -- into which only a template 
        // may be called. No data manipulation or mapping may occur from here on.
        
       break;
			
      case Location.ELEMENT :  // element
				if (result.isSimple()) 
        {
          String value = createNewValue(currentNode, source);
 					templateGenerator.setSimpleContent (result, value);
          resultNodeCache.addResultNodes(source, result);
        }
        
        // else we're dealing with a complex type -- into which only a template 
        // may be called. No data manipulation or mapping may occur from here on.
        
			 break;

			case Location.CHOICE :  // choice
				LocationList which = result.children();
				Vector when = new Vector (which.size());
        // The first child of the choice gets the mapped value. The middle children get false(),
        // and the last child gets the empty otherwise branch. For four children this gives [value,
        // false(), false(), ""].
        when.add (createNewValue (currentNode, source));
        // With one or two children no false() placeholders are added. A single child receives only
        // the value and no otherwise branch.
        for (int i=1; i<which.size()-1; i++)
        {
          when.add ("false()");
        }
				// The empty string marks the otherwise branch. The fill logic in createRule and
				// the summary both read "" as otherwise, not as a missing condition.
				if (which.size() > 1)
          when.add ("");
        
        templateGenerator.setChoice (result, which, when);
        resultNodeCache.addResultNodes(source, result);
    		break;
		}
  }


  /**
   * Deletes an entire rule for the given result node if source is null or 
   * deletes only the given source nodes from the rule otherwise.
   *
   * @param source  list of source nodes to delete
   * @param result  result node
   *
   * @throws MapperException
   */
	public void deleteRule(LocationList source, Location result)
    throws MapperException
  {
    if (!isRuleSpecified(result))
      throw new MapperException ("Delete rule called for " + result + 
        " when no rule exists.");

    // A rule is deleted in full either when no source list is given, or when removing the listed
    // nodes would leave no source and no condition.
    if (isEntireRuleToBeDeleted(source, result))
    {  
      resultNodeCache.removeResultNodes(getSourceNodes(result), result);

      deleteEntireRule(result);
    }
    else    
    {
			int occurrence = result.occurrenceRules();

			String condition = templateGenerator.getCondition (result);
			
			// With no source list the condition is cleared to an empty string, not removed. The
			// third argument marks a boolean condition (occurrence 2).
			if (condition != null)
			{
				if (source == null)
					condition = "";
				else
				{
					Location currentNode = calculateCurrentNode (result, false);
					condition = xMan.removeFromExpression (condition, currentNode, source);
				}	
				templateGenerator.setCondition (result, condition, (occurrence == Location.OPTIONAL));
			}	

			if (result.getType() == Location.CHOICE)
			{
				Location currentNode = calculateCurrentNode (result, true);

				LocationList which = templateGenerator.getChoiceWhich (result);
				Vector when = templateGenerator.getChoiceWhen (result);

				for (int i=0; i<when.size(); i++)
				{
					String xpath = (String) when.get(i);
					
          // Empty otherwise branches and false() placeholders have no source nodes, so they are
          // left unchanged.
          if (xpath.length() != 0 && !xpath.equals("false()"))
					{
						if (source == null)
							xpath = "false()";
						else
						{
							xpath =	xMan.removeFromExpression (xpath, currentNode, source);
							// When removing nodes leaves a branch with no expression, it falls
							// back to false(). The branch keeps its place and the which/when lists
							// stay aligned.
							if (xpath == null)
								xpath = "false()";
						}
						
						when.set(i, xpath);
					}

					// The choice is written back on every pass of the loop, so the DOM holds the
					// partly updated when vector after each branch.
					templateGenerator.setChoice (result, which, when);
				}
			}   // end if choice
			
			else if (result.isSimple())
			{
				String value = templateGenerator.getSimpleContent (result);

				if (value != null)
				{
					if (source != null)
					{
						Location currentNode = calculateCurrentNode (result, true);
						value = xMan.removeFromExpression (value, currentNode, source);
					}
					
					// An expression with no nodes left, or a delete of the whole value, goes back
					// to the '' placeholder that the other methods treat as having no value.
					if (value == null || source == null)
						value = "''";
					
					templateGenerator.setSimpleContent (result, value);
				}
			}

      // The cache update runs even when source is null; whatever removeResultNodes does with a
      // null list applies here.
      resultNodeCache.removeResultNodes(source, result);
    }  // end else not deleting entire rule
	}  // end deleteRule



  /**
   * This method should be used to determine if the conditions for deleting an 
   * entire rule have been met. Returns false if the result node is within a 
   * choice.
   * 
   * @param source  list of source nodes
   * @param result  result node
   * 
   * @return true if the entire rule should be deleted
   *
   * @throws MapperException
   */
  private boolean isEntireRuleToBeDeleted(
    LocationList source, 
    Location result) throws MapperException
  {
    // For children of choice elements we never delete the entire rule here.
    
    if (result.getSize() > 1 && result.getType(result.getSize()-2) == Location.CHOICE)
      return false;
        
		// No source list means the whole rule is to be deleted.
		if (source == null)  
			return true;
				
    // Check that source contains only nodes already in the rule.
		
    LocationList list = getSourceNodes (result);
    
		// Every node to be removed must already be in the rule. This check throws before anything
		// is changed.
		for (int i=0; i<source.size(); i++)
			if (!list.contains (source.get(i)))
				throw new MapperException ("The rule for " + result + 
					" does not contain the source node " + source.get(i) + ".");
					
		// Remove the source nodes from the list of nodes in the rule
		
    for (int i=0; i<source.size(); i++)
			if (list.contains (source.get(i)))
        list.remove (list.indexOf(source.get(i)));

		// If the list is zero size then all nodes have been removed
		
		if (list.size() == 0 && 
        !(result.occurrenceRules()==Location.OPTIONAL
          && !result.isSimple()))
			return true; 
  
    // Possibly the user has been removing nodes from the condition, so we 
    // check for empty condition in this case.
    if (result.occurrenceRules() == Location.ZERO_OR_MORE  
        || result.occurrenceRules() == Location.ONE_OR_MORE)
    {
      String condition = templateGenerator.getCondition (result);
 
      if (condition != null)
      {
        Location conditionCurrentNode = calculateCurrentNode (result, false);
        if (xMan.removeFromExpression (condition, 
                                      conditionCurrentNode, source) == null)
          return true;
      }
    }
    
    return false;
  }


  /**
   * Check the given list of source nodes, returning true if they are all
   * found in the rule collected for the given result node.
   *
   * @return true if the given sourceNodes are all present in the result mapping
   *
   * @throws MapperException
   */
  public boolean areNodesInRule(LocationList source, Location result)
    throws MapperException
  {
    LocationList list = getSourceNodes (result);
		
    for (int i=0; i<source.size(); i++)
			if (!list.contains (source.get(i)))
        return false;

    return true;
  }
  

  /**
   * Deletes the entire rule. Afterwards the ancestor rules which have no
   * child rules, value or condition left are removed as well.
   *
   * @throws MapperException
   */
  private void deleteEntireRule(Location result) throws MapperException
  {
    int occurrenceRules = result.occurrenceRules();

    boolean isMultipleOccurrence =
       (occurrenceRules == Location.ZERO_OR_MORE
        || occurrenceRules == Location.ONE_OR_MORE); 

    // Only nodes that carry their own conditional wrapper (for-each, if or choose) have a rule
    // element to remove from the XSLT. The cache is cleared for the whole subtree first, while the
    // rule can still be read.
    if (isMultipleOccurrence
        || result.getType() == Location.CHOICE
        || occurrenceRules == Location.OPTIONAL)
    {
      TemplateLocation tl = new TemplateLocation(xsltDOM, result);

      updateResultNodeCache(tl, false);
      templateGenerator.removeRule (result);
    }

    // A mandatory node (occurrence 3) has no wrapper to remove. Its value is reset to '' and any
    // lookup table mapping is dropped.
    if (occurrenceRules == Location.REQUIRED)
    {
			if (result.isSimple())
			{
				templateGenerator.setSimpleContent (result, "''");
				templateGenerator.removeTableMapping(result);
			}
      // else do nothing
    }
		else
		{
			// traverse upwards removing ancestor rules which no longer have 
			// child rules, a value or a condition.
		
      if (result.getSize() > 2)
      {
        Location tmp = new Location(result, result.getSize()-2);
        // The walk goes up while the ancestor has no child rules left. Only optional ancestors
        // with no value and no condition are removed, and any other kind of ancestor is passed
        // over, not stopped at.
        while (tmp.getSize() >= 2 && hasChildRules(tmp) == false)
        {

          if (tmp.occurrenceRules() == Location.OPTIONAL)
          {
            String tmpValue = templateGenerator.getSimpleContent (tmp);
            String tmpCondition = templateGenerator.getCondition (tmp);

            if ((tmpValue == null || tmpValue.equals("''")) && tmpCondition == null)
            {
              TemplateLocation tmpl = new TemplateLocation(xsltDOM, tmp);
              
              updateResultNodeCache (tmpl, false);              
              templateGenerator.removeRule (tmp);
            }
            else
              break;
          }
          
          // The next ancestor is built from the original result path, not from tmp, cutting it to
          // one level shorter than the current tmp.
          tmp = new Location(result, tmp.getSize()-2);

        } // end while
      }
    } // end else
  }  // end deleteEntireRule


  /**
   * Deletes the given source node from the rule for the result node.
   * 
   * @throws MapperException
   */
  public void deleteRule(Location source, Location result)
    throws MapperException
  {
    LocationList list = new LocationList();
    list.add(source);
    deleteRule(list, result);
  }

  /**
   * Deletes the entire rule for the result node.
   * 
   * @throws MapperException
   */
  public void deleteRule(Location result) throws MapperException
  {
    deleteRule((LocationList)null, result);
  }


  /**
   * Returns true if the given location has any child rules applied below it.
   * 
   * @throws MapperException
   */
  public boolean hasChildRules(Location result) throws MapperException
  {
    return templateGenerator.hasChildRules (result);
  }
  
        
  /**
   * Returns true if the given result node has a valid parent rule in order to be
   * constrained or a template call into which the data may flow. You should call 
   * this method before creating a rule.
   * 
   * @throws MapperException
   */
  public boolean canRuleBeSpecifiedYet(Location result) throws MapperException
  { 
		// Types 12 and 0 can never hold a rule, even before any rules exist.
		if (result.getType() == Location.UNDEFINED || result.getType() == Location.INVISIBLE)
			return false;
		
    // If we've created rules then we use TemplateLocations
    if (areAnyRulesSpecified)
    {
      TemplateLocation tl = new TemplateLocation(xsltDOM, result);
      
      return tl.canRuleBeCreated();
    }

    // otherwise no rules are specified yet
    // check for an element which has a repeating or optional
    // ancestor OR is part of a CHOICE. If so return false;

    for (int i = result.getSize() - 2; i >= 0; --i)
    {
      switch (result.occurrenceRules(i))
      {
        case Location.ZERO_OR_MORE:
        case Location.ONE_OR_MORE:
          return false;

        default:
          if (result.getType(i) == Location.CHOICE)
            return false;
      }
    } // end for
    
    return true;
  }
	

	/**
	 * Returns true if the schema definition of the result node allows a rule
   * to be specified for it.
	 */
	
  public boolean canRuleBeSpecified (Location result) throws MapperException
  {  
    int type = result.getType();

    switch (type)
    {
			case 3 :
      case 5 : 
      case 8 :
      case 10 : 
      case 12 :
      case 13 :
        return false;

        
      default:  // other possible types
        break;
    }

		// test for occurrence rules for which mapper rules are
		// always applicable
		
     switch (result.occurrenceRules())
     {
       case Location.OPTIONAL :
       case Location.ZERO_OR_MORE :
       case Location.ONE_OR_MORE :
        return true;

      case Location.PROHIBITED : 
        return false;

        default:
          break;
      }
   
		// Now test for other possible rule-attachable types. 
    // If an element is not simple then its parent will have the rule.

		switch (type)
		{
      case 2 :  // any
        return true;

      case 4 :  // attribute
        return true;
        
      case 7 :  // element
				return result.isSimple();

      case 6 :  // choice
        return true;
				  			
      default :
				return false;
		}
	}
	

  /**
   * Returns true if a fixed rule can be specified for the given result node.
   */
  public boolean canFixedRuleBeSpecified (Location result)
	  {
		// Only nodes defined in this mapper's result document may get a fixed rule. Nodes defined
		// elsewhere, such as inside a template, are excluded.
		if (result.getDefinition().getOwnerDocument() != resultDOMContent.getDOM())
			return false;

            
    if (result.occurrenceRules() == Location.PROHIBITED)
      return false;

    // A choice that is not itself repeating or optional can hold fixed branches. A repeating
    // choice needs a source node to iterate.
    if (result.getType() == Location.CHOICE 
				&& result.occurrenceRules() !=  Location.ONE_OR_MORE
				&& result.occurrenceRules() !=  Location.ZERO_OR_MORE)
      return true;

    if (result.occurrenceRules() == Location.OPTIONAL)
      return true;

		return result.isSimple(); 
		}
	

  /**
   * Collects the constraint and value information for the result node
   * and formats it in English for display.
   * 
   * @param result  result node
   * @param isAdvanced  flag for advanced view of the rule
   * 
   * @return the rules summary string
   * 
   * @throws MapperException
   */
	public String getRuleSummary(Location result, boolean isAdvanced)
    throws MapperException
  {
    if (!isRuleSpecified(result))
      return null;

    StringBuffer sb = new StringBuffer();
		String condition = templateGenerator.getCondition (result);
		
		boolean isBoolean =
      result.occurrenceRules() == Location.OPTIONAL;

		
		if (condition != null)
		{
			Location currentNode = calculateCurrentNode (result, false);

			if (!isAdvanced)
				condition = xMan.replacePathsWithNodeNames (condition, currentNode);

			if (isBoolean)
				sb.append(" Create the ").append(summaryName(result))
                .append(", if \"").append(condition).append("\" ");
			else
        sb.append(" Create an ").append(summaryName(result))
          .append(" for each \"").append(condition).append("\" in the source ");
		  }
		
		if (result.getType() != Location.CHOICE)
		{				
			String value = templateGenerator.getSimpleContent (result);	

      if (value != null)
			{
				Location currentNode = calculateCurrentNode (result, true);
				// A value that names no source nodes is shown literally, because there are no
				// paths to turn into node names.
				if (isAdvanced == true || xMan.extractSourceNodes (value, currentNode).size() == 0)
				{
					if (condition != null)
						sb.append("and set its value to ");
					else
            sb.append(" Set the value of the result ").append(summaryName(result))
              .append(" to \"");

					sb.append(value).append("\".");
				}
        else
				{
					value = xMan.replacePathsWithNodeNames (value, currentNode);
					
					if (condition != null)
						sb.append("and set its value to the contents of \"");
					else
            sb.append(" Set the value of the result ").append(summaryName(result))
              .append(" to the contents of \"");

          sb.append(value).append("\" in the source");

          // Add any named table association
          TemplateLocation tl = new TemplateLocation(xsltDOM, result);
          // Only values that read from the source can go through a lookup table, so the table name
          // is added only in this branch.
          Element call = tl.getCallToLookUpTemplate(templateGenerator.getTemplateNames());
          if (call != null)
            sb.append(" (converted using the table: ")
              .append(call.getAttribute("name"))
              .append(")");
          
          sb.append(".");
		    }
			}
		}
		else
		{
			Location currentNode = calculateCurrentNode (result, true);
			
			LocationList which = templateGenerator.getChoiceWhich (result);
			Vector when = templateGenerator.getChoiceWhen (result);
			
			for (int i=0; i<which.size(); i++)
			{
				String xpath = (String) when.get(i);

        // An empty branch is the otherwise branch. false() branches are unused placeholders and
        // are left out of the summary.
        if (xpath.length() == 0)
          sb.append(" otherwise create ").append(summaryName(which.get(i))).append(".");
				else if (!xpath.equals ("false()"))
				{
					sb.append(" create ").append(summaryName(which.get(i))).append(" when \"");

          if (isAdvanced == true)
						sb.append(xpath);
					else
						sb.append(xMan.replacePathsWithNodeNames (xpath, currentNode));
					
					sb.append("\"");
				}
			}  // end for
		} // end else
		
    return sb.toString(); 
	}
	
  
	/**
	 * Private function to provide suitable summary descriptions for the rule summary
	 * when showing what the nodes represent.
	 */
	
	private String summaryName(Location location)
	{
		switch (location.getType())
		{
      case Location.ATTRIBUTE : 
        return "attribute \"" + location.getName() + "\"";

      case Location.CHOICE : 
        return "contents of the choice";

      case Location.ELEMENT : 
        return "element \"" + location.getName() + "\"";

			case Location.ALL : 
        return "contents of the all";

      case Location.SEQUENCE : 
        return "contents of the sequence";
			
      default :
        return location.getName();
		}
	}
	
  
  /**
   * Return the source nodes used in the rule for the given result. This 
   * provides zero source nodes if no rule has been specified.
   * 
   * @throws MapperException
   */
	public LocationList getSourceNodes (Location result) throws MapperException
  {
		LocationList nodes = new LocationList();
		
    String condition = templateGenerator.getCondition (result);

    // Optional and multiples have conditions
    if (condition != null)
    {
			// Condition paths are relative to the context above the rule's own for-each, and value
			// paths to the context inside it, so each is read with its own current node.
			Location currentNode = calculateCurrentNode (result, false);
      nodes = xMan.extractSourceNodes (condition, currentNode);
    }

    Location currentNode = calculateCurrentNode (result, true);
		
		if (result.getType() != Location.CHOICE)
		{
      // simple content
			String value = templateGenerator.getSimpleContent (result);

      // The '' placeholder names no source nodes, so it is skipped before extraction.
      if (value != null && !value.equals("''"))
			{
				LocationList values = xMan.extractSourceNodes(value, currentNode);
				for (int i=0; i<values.size(); i++)
				{
					if (!nodes.contains(values.get(i)))  // eliminate duplicates
            nodes.add(values.get(i));
				}
			}
		}
		else
		{
      // choice elements
			Vector when = templateGenerator.getChoiceWhen (result);
			
			if (when != null)
			{
				for (int i=0; i<when.size(); i++)
        {
          LocationList values = xMan.extractSourceNodes((String)when.get(i), currentNode);
					for (int n=0; n<values.size(); n++)
					{
						if (!nodes.contains(values.get(n)))  // eliminate duplicates
              nodes.add(values.get(n));
					}
        }
			}
		}
		return nodes;
	}
  
  
  /**
   * Returns the result nodes which are mapped from the given source node.
   * 
   * @param source  source node
   * 
   * @return list of result nodes
   * 
   * @throws MapperException
   */
  public LocationList getResultNodes (Location source)
    throws MapperException
  {
    return resultNodeCache.getResultNodes(source);
  }
 

  /**
   * Return true if any aspect of a rule has been specified - a simple value,
   * constraints, applied templates or some combination of these.
   * 
   * @throws MapperException
   */
  public boolean isRuleSpecified (Location result) throws MapperException
  {
    // Before any rule exists, the XSLT has no rule structure to look at, so every node counts as
    // unspecified.
    if (areAnyRulesSpecified)
    {
      TemplateLocation tl = new TemplateLocation(xsltDOM, result);
      String condition = templateGenerator.getCondition(tl);
      if (condition != null)
        return true;
      
			boolean valueSpecified = false;
			
			switch (result.getType())
			{
				case Location.ANY:
				case Location.ANY_ATTRIBUTE:
					if (!tl.getAppliedTemplates().isEmpty())
						return true;
					break;

				case Location.ATTRIBUTE:
				case Location.ELEMENT:
					String value = templateGenerator.getSimpleContent(tl);
					valueSpecified = (value != null && !value.equals("''"));
					break;
					
				case Location.CHOICE:
					valueSpecified = (templateGenerator.getChoiceWhich(result, tl) != null);
					break;
					
				default:
					break;
					
			}
			
			if (valueSpecified)
			  return true;
			  
	    // Any node that calls templates counts as having a rule, even with no condition or value.
	    if (!tl.getAppliedTemplates().isEmpty())
	      return true; 
    }
    
    return false;
  }


  /**
   * Return a Rule object for the location specified.
   * 
   * @param location
   * 
   * @return rule
   */
  public Rule getRule(Location location) throws MapperException
  {
    Rule rule;
    
    if (location.getType() != Location.CHOICE)
    {
      rule = new Rule(location,
          calculateCurrentNode(location, false),
          calculateCurrentNode(location, true),
          getSourceNodes(location),
          templateGenerator.getSimpleContent(location),
          templateGenerator.getCondition(location),
          xMan, xPression);
    }
    else
    {
      LocationList which = templateGenerator.getChoiceWhich(location);
      Vector when = templateGenerator.getChoiceWhen(location);
    
      // Safety catch - if there is no choice specified, then set one up
      // which has all falses
      if (which == null)
      {
        // The fallback gives every child false(), so no branch is active and there is no otherwise
        // branch.
        which = location.children();
        when = new Vector(which.size());
        for (int i = 0 ; i < which.size() ; ++i)
          when.add("false()");
      }

      rule = new Rule(location, 
          calculateCurrentNode(location, false),
          calculateCurrentNode(location, true),
          getSourceNodes(location),
          templateGenerator.getCondition(location),
          which, when, xMan, xPression);
    }
    
    return rule;
  }


  /*
   * Modify a rule with the given Rule object. The rule object contains all the
   * data previously read from the rule. After the UI has changed any values you
   * call this method to write the data back to the underlying maps
   * @param rule
   */
  public void modifyRule(Rule rule) throws MapperException
  {
    areAnyRulesSpecified = true;

    Location location = rule.getLocation();
    boolean isForEach = location.occurrenceRules() == Location.ONE_OR_MORE
                        || location.occurrenceRules() == Location.ZERO_OR_MORE;

    Location oldContextNode = rule.getValueCurrentNode();
    Location newContextNode = null;
    
    // Check that the condition works and that we still have a valid 
    // context node for a for-each.
    
    if (rule.canHaveCondition())
    {
      // For a repeating node the condition is a for-each select, so it must resolve to a real
      // source node. Otherwise the current node of everything below it cannot be worked out.
      if (isForEach)
      {
        Location currentNode = calculateCurrentNode (rule.getLocation(), false);

        // Test for a real node in the current context
        newContextNode = currentNode.getLocation(
          xMan.removeAllPredicates(rule.getCondition()));
        
        // Otherwise try the condition relative to the old context node
        if (newContextNode == null)
        {
          // A condition written relative to the old context node is resolved there and then
          // rewritten relative to the current node.
          newContextNode = oldContextNode.getLocation(rule.getCondition());
          if (newContextNode != null)
          {
            String newCondition = xPression.relativePath(newContextNode, currentNode);
            rule.setCondition(newCondition);
          }
        }
        
        // No valid context node found
        if (newContextNode == null)
        {
          throw new MapperException(
            "Unable to find the node '"
            + rule.getCondition()
            + "' in the source. "
            + "A source node must be used as the value of the condition for this node.");
        }

        // If the context node has changed, the value of this rule must be 
        // made relative to the new context node.

        if (!oldContextNode.equals(newContextNode))
          changeContextNode(rule, false, true, newContextNode, oldContextNode);
      }

      // For optional/multi nodes, the condition may be an empty string
      if (rule.getLocation().occurrenceRules() != Location.OPTIONAL
          || rule.getCondition().length() != 0)
      {
        // Check the validity of the definition
        if (!xMan.isValid(rule.getCondition()))
        {
          throw new MapperException(
              "Syntax error found in condition.\n" +
              xMan.output);
        }
      }
      
      // If this is not a sequence, then a "true()" is the same as ""
      if (rule.getCondition().trim().equals("true()") &&
          rule.getLocation().getType() != Location.SEQUENCE)
      {
        rule.setCondition("");
      }
    }

    if (rule.canHaveValue())
    {
      // Check the value still works
      if (!xMan.isValid(rule.getValue()))
      {
        throw new MapperException(
            "Syntax error found in value.\n" +
            xMan.output);
      }
    }
    
    if (rule.canHaveCondition())
    {
      // We've checked the syntax of the values, so write the output back
      templateGenerator.setCondition(rule.getLocation(), 
                                     rule.getCondition(), 
                                     rule.getLocation().occurrenceRules() == Location.OPTIONAL);
    }
    
		if (rule.getLocation().getType() != Location.CHOICE)
    {
      if (rule.canHaveValue())
      {
        templateGenerator.setSimpleContent (rule.getLocation(), rule.getValue());
      }
		}
		else
		{
      templateGenerator.setChoice (rule.getLocation(), rule.getWhich(), rule.getWhen());
		}
		
    // The cache is updated from the difference between the nodes read before the edit and the
    // nodes parsed back out of the written XSLT. Only changed nodes are added or removed.
    LocationList oldList = rule.getSourceNodes();
		LocationList newList = getSourceNodes(rule.getLocation());
		
		LocationList deletedNodes = new LocationList();
		for (int i=0; i < oldList.size(); ++i)
		{
			if (!newList.contains (oldList.get(i)))
        deletedNodes.add(oldList.get(i));
		}  // end for

    // update cache removing any nodes which were deleted
    if (!deletedNodes.isEmpty())
    {
      resultNodeCache.removeResultNodes(deletedNodes, rule.getLocation());    
    }

    LocationList addedNodes = new LocationList();
    for (int i=0; i < newList.size(); ++i)
		{
			if (!oldList.contains (newList.get(i)))
        addedNodes.add(newList.get(i));
		}  // end for
    
    // update cache adding any nodes which were added
    if (!addedNodes.isEmpty())
    {
      resultNodeCache.addResultNodes(addedNodes, rule.getLocation());    
    }

    // Change the context node of the child rules as well
    if (rule.canHaveCondition())
    {
      if (isForEach)
      {
        if (!oldContextNode.equals(newContextNode))
        {
          TemplateLocation tl = new TemplateLocation(xsltDOM, location);
          changeContextNode (tl, newContextNode, oldContextNode);
        }
      }
    }

		return;
  }


  /** 
   * Find source nodes deleted as a result of the most recent modification to
   * the mapping. Always returns null.
   *
   * @param rule the rule to test
   * 
   * @return null
   * 
   * @throws MapperException
   */
  public LocationList getDeletedSourceNodes (Rule rule)
		throws MapperException
	{
    return null;  
 	}
  

  /**
   * Returns a NodeSets object for the given location.
   * 
   * @param result  result node location
   * 
   * @return node sets
   * 
   * @throws MapperException
   */
  public NodeSets getNodeSets(Location result) throws MapperException
  {
    NodeSets nodesets;

    if (result.getType() != Location.CHOICE)
      nodesets =
        new NodeSets(result,
          templateGenerator.getSimpleContent(result),
          templateGenerator.getCondition(result),
          calculateCurrentNode (result, false),
          calculateCurrentNode (result, true),
					getSourceNodes (result),
          xMan, xPression);
    else
      nodesets =
        new NodeSets(result, 
          templateGenerator.getChoiceWhich(result),
          templateGenerator.getChoiceWhen(result),
          templateGenerator.getCondition(result),
          calculateCurrentNode (result, false),
          calculateCurrentNode (result, true),
					getSourceNodes (result),
          xMan, xPression);
    
    return nodesets;
  }


  /**
   * Modify the nodesets for a result location.
   * 
   * @param nodeset  node sets to be modified
   * 
   * @throws MapperException
   */
  public void modifyNodeSets(NodeSets nodeset) throws MapperException
  {
    if (nodeset.getCondition() != null)
    {
      templateGenerator.setCondition(nodeset.getLocation(),
                                     nodeset.getCondition(), 
                                     nodeset.getLocation().occurrenceRules() == Location.OPTIONAL);
    }
		
    if (nodeset.getLocation().getType() != Location.CHOICE)
    {
      if (nodeset.getValue() != null)
			{
        templateGenerator.setSimpleContent(nodeset.getLocation(),
                                           nodeset.getValue());
			}  // end if not null
		}
		else
		{
			if (nodeset.getWhich() != null)
			{
				templateGenerator.setChoice (nodeset.getLocation(), 
																		 nodeset.getWhich(), 
																		 nodeset.getWhen());
			}  // end if not null
		}  // else choice
		
    return;
  }

  
  /**
   * Returns the lookup tables for a given location. 
   * Only applicable to simple types.
   * 
   * @param result  result node location
   * 
   * @return the lookup tables
   * 
   * @throws MapperException
   */
  public LookupTables getLookupTables(Location result)
    throws MapperException
  {
    if (!result.isSimple())
      throw new MapperException (
				"Lookup tables can not be applied to " + result);
		
		String name = null;
		boolean isCalledFromElsewhere = false;
		
		TemplateLocation tl = new TemplateLocation(xsltDOM, result);
		Element call = tl.getCallToLookUpTemplate (
										templateGenerator.getTemplateNames());
		if (call != null)
		{
			name = call.getAttribute ("name");
      isCalledFromElsewhere =
        isTableCalledFromElseWhere(xsltDOM.getDocumentElement(), name, call);
		}
		
    LookupTables lookupTables =
      new LookupTables(result, name, isCalledFromElsewhere, localTableDataStore); 
    return lookupTables;
	}


  /**
   * Update the given location with the selected lookup table
   * If the data store retrieved a template from a different location then we 
   * need to save it in this location's data store and reference it from the 
   * callto-lookup-table in the DOM.
   *
   * @throws MapperException
   */
  public void modifyLookupTables(LookupTables lookupTables)
      throws MapperException
  {
    String tableName = lookupTables.getLookupTableName();

    // The old table is deleted from this file only when its call was removed, no other call uses
    // it, and removal from the file was asked for.
    if (lookupTables.hasCallToTableBeenRemoved() 
      && !lookupTables.isOriginalTableUsedElsewhere()
      && lookupTables.getRemoveFromCurrentFile())
    {
      localTableDataStore.deleteTemplate(lookupTables.getOriginalLookupTableName());
    }

    if (tableName == null)
		{
      // No table is specified
			templateGenerator.removeTableMapping(lookupTables.getLocation());
		}
		else
		{
			templateGenerator.applyTableMapping (lookupTables.getLocation(), tableName);
      // Now add this table (if we need to)
      if (!localTableDataStore.getTemplateList().contains(tableName))
      {
        TemplateContent template =
          LookupTableDataStore.getInstance().getTemplate(tableName);
        localTableDataStore.saveTemplate(template);
      }
		}  // end applyTable
  }


  /**
   * Utility to check if the table which was previously applied to 
   * the source node has become obselete or if it is still being used
   *
   * @param node     Current node in the recursion (initial call is the root)
   * @param name     Table name
   * @param original Original node in the tree
   *
   * @return true if table is still being used
   */
  private boolean isTableCalledFromElseWhere(
    Node node,
    String name,
    Node original)
  {
    if (node != null)
    {
      if (node.getNodeType() == Node.ELEMENT_NODE
        && "xsl:call-template".equals(node.getNodeName()))
      {
        Element element = (Element)node;
        
        if (
          name.equals(element.getAttribute("name"))
          && node != original)
        {
          return true;
        }
      }

      // Recursively check all children
      for (Node child = node.getFirstChild() ; child != null ; child = child.getNextSibling())
      {
        if (isTableCalledFromElseWhere(child, name, original))
        {
          return true;
        }
      }
    }

    return false;
  }


  /**
   * Adds or removes the source nodes of the given rule and all its child
   * rules in the result node cache.
   *
   * @param rule  Rule to process
   * @param add   true to add the nodes, false to remove them
   *
   * @throws MapperException
   */
  private void updateResultNodeCache (TemplateLocation rule, boolean add)
    throws MapperException
  {
    Location result = rule.getDefinition();
    LocationList source = getSourceNodes (result);

    if (source != null)
    {
      if (add)
        resultNodeCache.addResultNodes(source, result);
      else
        resultNodeCache.removeResultNodes(source, result);
    }

    ArrayList children = rule.getChildRules();
    for (int i = 0 ; i < children.size() ; ++i)
      updateResultNodeCache ((TemplateLocation)children.get(i), add);
  }


  /**
   * Calculates the source node which is the current node for the rule of
   * the given result node, following the for-each statements above it.
   *
   * @param result    result node
   * @param forValue  true to include the rule of the result node itself
   *
   * @return the current node in the source
   *
   * @throws MapperException
   */
  public Location calculateCurrentNode (Location result, boolean forValue)
    throws MapperException
  {
    // The walk starts at the source root and moves down one for-each at a time, so every select is
    // read relative to the node found at the previous level.
    Location currentNode = getSourceRoot();

    // Nodes inside a named template take their context from the template's recorded context node,
    // not from the for-each chain of the main mapping.
    if (result.isTemplate())
      return templateGenerator.getTemplateContextNode(result.getPath(0), currentNode);

    TemplateLocation tl = new TemplateLocation(xsltDOM, result);
    int size = tl.size();
    // Leaving out the last level gives the context in which the rule's own condition is evaluated;
    // keeping it gives the context its value is evaluated in, which is one for-each deeper when
    // the rule itself iterates.
    if (!forValue)
      size--;

    for (int i = 0 ; i < size ; ++i)
    {
      Element condition = tl.getCondition(i);
      if (condition != null && condition.getNodeName().equals("xsl:for-each"))
      {
        LocationList list =
          xMan.extractSourceNodes(condition.getAttribute("select"), currentNode);
        switch (list.size())
        {
          // A for-each select that resolves to no source node leaves no context to carry down, so
          // the walk stops with an error rather than keep the previous node.
          case 0:
            throw new MapperException(
              "Unable to calculate current node for :" + result
              + "\nCan't make jump from " + currentNode
              + " to " + condition.getAttribute("select"));

          case 1:
            currentNode = list.get(0);
            break;

          default:
            // A select that names two or more source nodes cannot give a single current node, so
            // every rule below such a for-each is rejected.
            throw new MapperException(
              "Only a single source node may be referenced from the select expression of a for-each statement. ");
        }
      }
    }

    return currentNode;
  }


  public XPression getXPression()
  {
    return xPression;
  }


  /**
   * Creates a value from the given source nodes relative to the current node,
   * joined by concat() if there is more than one.
   *
   * @throws MapperException
   */
  private String createNewValue (Location currentNode, LocationList list)
    throws MapperException
  {
    StringBuffer sb = new StringBuffer();

    // Two or more nodes are wrapped in concat(). For example, nodes a and b give "concat( a , b
    // )", and one node gives just its relative path.
    if (list.size() > 1)
      sb.append("concat( ");

    Iterator iter = list.iterator();
    while (iter.hasNext())
    {
      sb.append(xPression.relativePath((Location)iter.next(), currentNode));
      if (iter.hasNext())
        sb.append(" , ");
    }

    if (list.size() > 1)
      sb.append(" )");

    return sb.toString();
  }

  
  /**
   * Change the context of an xpath, including any of its nodes which are 
   * nested within predicates.
   *
   * @throws MapperException
   */
 private String changeContextNode(
    String xpath,
    Location newContextNode,
    Location oldContextNode) throws MapperException
{
  // Replace each nodeset relative to the old context node with the
  // nodeset relative to the new context node.
  
  LocationList list = xMan.extractSourceNodes(xpath, oldContextNode);
  // Each extracted node set is replaced in turn with its path relative to the new context,
  // including those inside predicates.
  for (int i = 0; i < list.size(); ++i)
  {
    String newNodeSet =
      xPression.relativePath(list.get(i), newContextNode);
    xpath = xMan.replaceNodeSets(
              xpath, oldContextNode, list.get(i), newNodeSet);
  } // end for
  
  return xpath;
}


  /**
   * Change the context node for this rule.
   * 
   * @param rule              Rule to modify
   * @param modifyCondition   Flag to indicate whether a condition needs changing
   * @param modifyValue       Flag to indicate whether a simple value needs changing
   * @param newContextNode    New context node location 
   * @param oldContextNode    Old context node location 
   *
   * @throws MapperException
   */
	private void changeContextNode (Rule rule,
                                  boolean modifyCondition, 
                                  boolean modifyValue, 
                                  Location newContextNode,
                                  Location oldContextNode)
		throws MapperException
  {
    if (modifyCondition)
    {
      String condition = rule.getCondition();
      if (condition != null && condition.length() != 0)
      {
        condition = changeContextNode (
                    condition, 
                    newContextNode,
                    oldContextNode);
        rule.setCondition(condition);
      }
    }

		if (modifyValue)
		{
			if (rule.getLocation().getType() != Location.CHOICE)
			{
				String value = rule.getValue();
				
        if (value != null && value.length() != 0)
				{
          value = changeContextNode(
                    value, 
                    newContextNode,
                    oldContextNode);
					rule.setValue(value);
				}
			}
			else
			{
				Vector when = rule.getWhen();
        for (int i = 0; i < when.size(); i++)
        {
          String condition = (String)when.get(i);
          if (condition.length() != 0)
          {
            condition = changeContextNode(
              condition, 
              newContextNode,
              oldContextNode);
            when.set(i, condition);
          }
        }
          
        rule.setWhen(when);
      }
    }
  }


  /**
   * Change context node for each child rule of the rule for this location
   * 
   * @param tl                TemplateLocation to modify
   * @param newContextNode    New context node location 
   * @param oldContextNode    Old context node location 
   *
   * @throws MapperException
   */
	private void changeContextNode (TemplateLocation tl,
                                  Location newContextNode,
                                  Location oldContextNode)
		throws MapperException
  {
    ArrayList list = tl.getPossibleChildRules();
    for (int i = 0 ; i < list.size() ; ++i)
    {
      TemplateLocation child = (TemplateLocation)list.get(i);
      if (child.getRule() != null)
      {
        int occurrence = child.getDefinition().occurrenceRules();
        // A child with its own for-each gets a context of its own. Only its condition is rebased,
        // and the walk does not go below it.
        boolean containsForEach =
          (occurrence == Location.ONE_OR_MORE  
           || occurrence == Location.ZERO_OR_MORE);

        Rule rule = getRule(child.getDefinition());
        changeContextNode(rule, true, !containsForEach, 
                          newContextNode, oldContextNode);
        
        if (!containsForEach)
          changeContextNode(child, newContextNode, oldContextNode);
        
        // modifyRule writes the rebased rule back and refreshes the cache for it.
        modifyRule(rule);
      }
    }
	}


  public boolean isComplexNode(Location result){
	  if(result.isSimple()) return false;
	  return true;
  }
  
  /*
   * Methods for New template creation
   */
  
	public void initialiseNewTemplate(Location result, boolean isCustom){
		isTemplateCustom = isCustom;
		editMode = false;
		resultNode = result;
		newTemplateParameters = new Hashtable();
		newParameterNames = new Vector();
	}

	public void setNewParameterNames(String paramName, int index){
		if(!newParameterNames.contains(paramName)){
			// A name already at this index is replaced rather than pushed along. Names already
			// present anywhere are ignored.
			if(newParameterNames.size() > index){
				if((String) newParameterNames.get(index) != null)
					newParameterNames.remove(index);
			}	
			newParameterNames.add(index, paramName);
		}
	}

	public Vector getNewParameterNames(){
		return newParameterNames;
	}


	public Vector getParametersForExpression(String currentParameter){
		Vector input = new Vector();
		for(int i=0; i < newParameterNames.size(); ++i){
			if(!newParameterNames.get(i).equals(currentParameter))
				input.add("$" + (String) newParameterNames.get(i));
		}
		return input;
	}

	public boolean isExistingTemplate(String templateName, boolean editMode){
		Vector currentTemplates = getAvailableTemplateNames();
		if(editMode){
			if(templateName.equals(editTemplate))
				return false;
			else if(currentTemplates.contains(templateName))
				return true;
			else
			  return false;
		}	
	else{
		if(currentTemplates.contains(templateName))
			return true;
		else
			return false;
		}
	}

	public void setNewParameterValues(String paramName, String value, int index) throws MapperException{
		Vector temp = new Vector();
		temp = getNewParameterNames();
		// An empty name is rejected. A name already held at a different index is a duplicate,
		// while the same index is an update in place.
		if(paramName.equals(("")))
			throw new MapperException("A parameter name cannot be an empty string.\nPlease enter the parameter name.");
		else if(!temp.contains(paramName)){
			setNewParameterNames(paramName, index);
			newTemplateParameters.put(paramName, value);
		}
		else if(temp.indexOf(paramName) != index)
			throw new MapperException("That parameter name already exists. Please enter another name.\n");
		else{
			setNewParameterNames(paramName, index);
			newTemplateParameters.put(paramName, value);
		}
	}


	public void removeNewParameter(String paramName){
		if(newTemplateParameters.containsKey(paramName))
			newTemplateParameters.remove(paramName);
		if(newParameterNames.contains(paramName)){
			int index = newParameterNames.indexOf(paramName);
			newParameterNames.remove(index);
		}
	}

	public Hashtable getNewParameterValues(){
		return newTemplateParameters;
	}

	public void setNewExpression(String expn){
		expression = expn;
	}

	public String getNewExpression(){
		return expression;
	}


	public void addTemplate(String templateName, String value, boolean copy, boolean apply, boolean editMode, boolean isCustom) throws Exception{
		Location contextNode = null;
    Location tempContextNode = null;
		String data = "";
		String xpath = "";

		isApply = apply;
		newTemplate = templateName;

		try{
			contextNode = calculateCurrentNode(resultNode, true);
			} catch(Exception exception){
				throw new Exception("The current node could not be calculated.");
			}
    tempContextNode = contextNode;
    // A context node set through setTemplateContextNode takes precedence for this one creation
    // only.
    if (templateContextNode != null)
    {
      contextNode = templateContextNode;
      // set the templateContextNode back to null now that it
      // has been used so that it can no longer be used to influence
      // template contexts after the template has been created.
      templateContextNode = null;
    }
		try{
			xpath = xPression.relativePath (contextNode, templateGenerator.getSourceElement());
			} catch(Exception e){
				throw new Exception("The current node could not be calculated.");
			}

		if(editMode){
			Node commentNode = templateGenerator.getTemplateComment(editTemplate).getNextSibling();
			// Whitespace text between the template's start comment and the following comment is
			// skipped, so the node reached is expected to be a comment.
			while(commentNode.getNodeType() == Node.TEXT_NODE)
				commentNode = commentNode.getNextSibling();
			data = ((Comment)commentNode).getData().trim();
		}

		templateGenerator.setContextNode(xpath);

		try{ 
			templateGenerator.createTemplate(contextNode, resultNode, templateName, newParameterNames, newTemplateParameters, value, true, apply, copy, editMode, isCustom, xpath, data, editTemplate);
			} catch (Exception exc){
				if(templateNames.contains(templateName)){
				}

				if(isCustom)
					throw new Exception("The XSLT in the body of the template is not well formed. Please correct the errors.");
				else
					throw new Exception("An error occurred in the creation of this template");
			}
    
    // Change the context node throughout the whole of the new template
    if (copy){
      try{
        Location templateLocation = null;

        Location loc2 = templateGenerator.getTemplateResultLocation(templateName);
        if (loc2 != null)
          templateLocation = new Location(
                                  loc2.getDefinition(), 
                                  templateName,
                                  true);
        

        if (templateLocation != null)
          changeContextNode(new TemplateLocation(xsltDOM, templateLocation), contextNode, tempContextNode);
      }
      catch(MapperException e){
        throw new Exception("The current node could not calculated correctly.");
      }
    }
		// Renaming in edit mode rewrites both boundary comments and every call to the old name.
		if(!newTemplate.equals(editTemplate) && editMode){
			Node templateComment = templateGenerator.getSelectedCommentNode();
			((Comment)templateComment).setData("start of template:" + newTemplate);
			templateComment = templateComment.getNextSibling();
			while(templateComment.getNodeType() != Node.ELEMENT_NODE)
				templateComment = templateComment.getNextSibling();
			while(templateComment.getNodeType() != Node.COMMENT_NODE)
				templateComment = templateComment.getNextSibling();
			((Comment)templateComment).setData("end of template:" + newTemplate);
			
			templateGenerator.replaceCallTemplate(xsltDOM.getDocumentElement(), editTemplate, newTemplate);
		}
	}


	public void addTemplate(String templateName, String value, boolean apply, boolean editMode, boolean isCustom) throws Exception{
		String data = "";

		isApply = apply;
		this.editMode = editMode;

		if(editMode){
			Node commentNode = templateGenerator.getTemplateComment(editTemplate).getNextSibling();
			while(commentNode.getNodeType() == Node.TEXT_NODE)
				commentNode = commentNode.getNextSibling();
			data = ((Comment)commentNode).getData().trim();
		}
		try{
			templateGenerator.createTemplate(null, resultNode, templateName, newParameterNames, newTemplateParameters, value, false, apply, false, editMode, isCustom, "", data, editTemplate);
		} catch (Exception exc){
			if(isCustom)
				throw new Exception(exc.getMessage());
			else
				throw new Exception("An error occurred in the creation of the template.");
			}
		
		newTemplate = templateName;
		if(!newTemplate.equals(editTemplate) && editMode){
			Node startComment = templateGenerator.getSelectedCommentNode();
			// Nodes are removed from the start comment up to the node just before the selected
			// template, and after that the template itself and the two comments around it.
			while(startComment != templateGenerator.getSelectedNode().getPreviousSibling()){
				Node n = startComment;
				startComment = startComment.getNextSibling();
				n.getParentNode().removeChild(n);
			}
				templateGenerator.removeTemplate(templateGenerator.getSelectedNode());
				Node endComment = startComment.getNextSibling();
				startComment.getParentNode().removeChild(startComment);
				endComment.getParentNode().removeChild(endComment);
				templateGenerator.replaceCallTemplate(xsltDOM.getDocumentElement(), editTemplate, newTemplate);
		}
	}

	
	public Vector locations(String templateName){
		Vector locationBox = new Vector();
		Location source = null;
		Location finalChild = null;
		
		if(isComplexTemplate(templateName)){
			try{
				source = templateGenerator.getTemplateContextNode(templateName, getSourceRoot());
			} catch(MapperException e){
			}
			if(source != null)
				finalChild = getFinalLocation(source.children());
		}
			// For templates that are not complex, source is still null here, so both entries added
			// are null.
			if(finalChild == null)
				finalChild = source;
			locationBox.add(source);
			locationBox.add(finalChild);
			return locationBox;
		}	


	private Location getFinalLocation(LocationList children){
		Location finalChild = null;
			for(int i=0; i<children.size(); i++){
				// The last leaf found in depth order wins. Sequence and type 10 nodes are always
				// descended into, even when they have no children.
				if(children.get(i).getType() != Location.SEQUENCE && children.get(i).getType() != Location.COMPLEX_TYPE && children.get(i).children().isEmpty()){
						finalChild = children.get(i);
					
				}else{
					finalChild = getFinalLocation(children.get(i).children());
				}
			}
		return finalChild;
	}


	public Vector getAvailableTemplateNames(){
		return templateGenerator.getTemplateNames();
	}

	public Vector getSpecificTypeTemplates(){
		if(resultNode == null)
			return templateGenerator.getTemplateNames();
		else if(isComplexNode(resultNode))
			return templateGenerator.getAvailableComplexTemplates();
		else
			return templateGenerator.getAvailableSimpleTemplates();
	}


	public Vector getAppliedTemplateNames(Location result){
		return templateGenerator.getAppliedTemplateNames(result);
	}

	public Vector getCurrentTemplates(){
		return templateNames;
	}


	public void initialiseTemplates(Location newResult){
		
		templateContextNodes = new Hashtable();
		
		resultNode = newResult;
		templateNames = getAppliedTemplateNames(resultNode);
		
		if(!templateNames.isEmpty()){
			for(int i=0; i<templateNames.size(); ++i){
        // At most 50 applied templates fit, which is the size of the paramNames and tempLates
        // arrays.
        paramNames[i] = 
          templateGenerator.getTemplateParamNames((String)templateNames.get(i));
        
				tempLates[i] = 
          getTemplateParameters(resultNode, (String)templateNames.get(i));
        
				// The default context is the source context value, "." unless set otherwise. An
				// empty call-template context keeps that default.
				String contextValue = sourceNodeValue;
				if(!(templateGenerator.getCallTemplateContextNode(
							resultNode, (String)templateNames.get(i))).equals(""))
					contextValue = 
            templateGenerator.getCallTemplateContextNode(
              resultNode, (String)templateNames.get(i));
            
				templateContextNodes.put(templateNames.get(i), contextValue);
			}
		}
	}


	public Hashtable getTemplateParameters(Location result, String templateName){
		return templateGenerator.getTemplateParameters(result, templateName);
	}

	public void removeAppliedTemplate(String templateName){
		int index = templateNames.indexOf(templateName);
	
		templateNames.remove(index);
		// Entries after the removed one move down by one, and the last slot is filled with an
		// empty table and an empty vector.
		tempLates[tempLates.length-1] = new Hashtable();
		paramNames[paramNames.length -1] = new Vector();
		
		for(int i=index; i<tempLates.length; ++i){
			if(i != tempLates.length-1)
				tempLates[i] = tempLates[i+1];
		}
		
		for(int i=index; i<paramNames.length; ++i){
			if(i != paramNames.length-1)
				paramNames[i] = paramNames[i+1];	
		}
	}


	public void addTemplateToCall(String templateName){
		if(!templateNames.contains(templateName)){
			
			templateNames.add(templateName);
			int index = templateNames.indexOf(templateName);
			paramNames[index] = templateGenerator.getTemplateParamNames(templateName);
			tempLates[index] = new Hashtable();
			templateContextNodes.put(templateName, sourceNodeValue);
		}
	}

	public Vector getTemplateProperties(String templateName){
		return templateGenerator.getTemplateParamNames(templateName);
	}


	public Vector getTemplateExpressions(String templateName){
		Vector newParameters = getTemplateProperties(templateName);
		Vector input = new Vector();
		
		for(int i=0; i < newParameters.size(); ++i){
			input.add("$" + (String) newParameters.get(i));
		}
		if(input.isEmpty()) 
      return null;
    
    return input;
	}


	public String getParameterValue(String templateName, String paramName){
		String value = "";
		int index = templateNames.indexOf(templateName);
		if(tempLates[index].containsKey(paramName)){
			value = (String) tempLates[index].get(paramName);
			return value;
		}
		else
			return "";	
	}


  /**
	 *  Returns the Hashtable of default parameters for the named template
	 */
	public Hashtable getDefaultTemplateParameters(String templateName){
		return (templateGenerator.getTemplateDefaultParameters(templateName));
	}

	public void setParameterValue(String templateName, String param, String value){
		int index = templateNames.indexOf(templateName);
		
		tempLates[index].put(param, value);
	}


	public  void alterTemplatePosition(String templateName, boolean up){
		int index = templateNames.indexOf(templateName);
		
		if(up){
			if(index > 0){
				templateNames.remove(index);
				// The entry above is copied into the index slot and then the template is placed
				// one slot higher. The parameter tables are swapped to match.
				templateNames.add(index, templateNames.get(index-1));
				templateNames.remove(index-1);
				templateNames.add(index-1, templateName);

				Hashtable tempTable = tempLates[index];
				tempLates[index] = tempLates[index-1];
				tempLates[index-1] = tempTable;

				Vector tempVector = paramNames[index];
				paramNames[index] = paramNames[index-1];
				paramNames[index-1] = tempVector;
			}
		}
		else{
			if(index < templateNames.size() -1 ){
				
				templateNames.remove(index);
				templateNames.add(index+1, templateName);

				Hashtable tempTable = tempLates[index];
				tempLates[index] = tempLates[index+1];
				tempLates[index+1] = tempTable;

				Vector tempVector = paramNames[index];
				paramNames[index] = paramNames[index+1];
				paramNames[index+1] = tempVector;
			}
		}

	}


	public void setTemplates() throws MapperException{
		Location sourceNode = null;
		try{
			sourceNode = calculateCurrentNode(resultNode, true);
		} catch (MapperException exception){
			exception.printStackTrace();
		}
	
		templateGenerator.createCallToTemplate(sourceNode, resultNode, 
																					 templateNames, paramNames, tempLates, false, templateContextNodes);
	}


	public boolean isComplexTemplate(String templateName){
		// This check also sets the edit target and loads its default parameters as a side effect.
		editTemplate = templateName;
		initialiseEditTemplate(templateName);
		String type = templateGenerator.isComplexTemplate(templateName);
		if(type.equals("complex"))
			return true;
		else
			return false;
	}


  public boolean isCustomTemplate(String templateName)
  {
    String type = templateGenerator.isComplexTemplate(templateName);
    if (type.equals("custom"))
      return true;
    
    return false;
  }


	public void initialiseEditTemplate(String templateName){
		newTemplateParameters = getTemplateDefaultParameters(templateName);
		newParameterNames = getTemplateProperties(templateName);
	}
	
	
	/**
	 * Returns the Hashtable of default parameters for the named template
	 */
	public Hashtable getTemplateDefaultParameters (String templateName){
		return (templateGenerator.getTemplateDefaultParameters(templateName));
	}

	
  public LocationList getTemplateElementLocation(){
		templateLocationList = new LocationList();

		Vector templateList = getAvailableTemplateNames();
		
		for(int i=0; i< templateList.size(); ++i){
			Element elem = xsltDOM.createElementNS(
                       "http://www.w3.org/1999/XSL/Transform",
                       "template");			
			elem.setAttribute("type", "xsd:template");
			elem.setAttribute("name", (String)templateList.get(i));
			Location loc2 = templateGenerator.getTemplateResultLocation(
                                          (String)templateList.get(i));
			
			Location loc = null; 
			if (loc2 != null) 			
				loc = 	new Location(
								loc2.getDefinition(), (String)templateList.get(i), true);	
			else
				loc = new Location(elem);
			
			if(loc != null)
				templateLocationList.add(loc);
		}
		return templateLocationList;

	}


	public Location getNewTemplateLocation(){
		Location location = null;

		if(!newTemplate.equals("")){
			Element element = xsltDOM.createElementNS(
                        "http://www.w3.org/1999/XSL/Transform",
                        "template");
			
			element.setAttribute("type", "xsd:template");
			element.setAttribute("name", newTemplate);
			if(resultNode != null){
				if (resultNode.isSimple())
					location = new Location(element);
				else if (!isTemplateCustom){
					location = new Location(
                       resultNode.getDefinition(), newTemplate, true);
				}
        else
					location = new Location(element);
			}
			else
				location = new Location(element);
		}

		// In edit mode the new location replaces the old one at the edited template's index.
		// Otherwise it is appended. Index 0 is used when no name matches.
		int index = 0;
		for(int i=0; i<templateLocationList.size(); ++i){
			if(editTemplate.equals(templateLocationList.get(i).getName()))
				index = i;
		}
		
		editTemplate = "";

		if(!editMode)
			templateLocationList.add(location);
		else{
			templateLocationList.add(index, location);
			templateLocationList.remove(index+1);
		}

	return location;
  }

	public LocationList getTemplateLocationList(){
		return templateLocationList;
	}

	public String getValue(String templateName){
		return templateGenerator.getValue(templateName);
	}

	public String getOldTemplateName(){
		return editTemplate;
	}


	public String getNewTemplateName(){
		return newTemplate;
	}


	public Location getRemovedLocation(){
		return null;
	}

	public boolean restoreChildren(){
		if(isComplexNode(resultNode) && getAppliedTemplateNames(resultNode).size() == 0)
			return true;
		else
			return false;
	}


  public boolean validComplexTemplate(Location resultNode, String templateName){
    if(resultNode.isSimple()) return true;
    else 
      return templateGenerator.validComplexTemplate(resultNode, templateName);
  }

  public boolean isApplyTemplate()
  {
    return isApply;
  }


	public void setTemplateContextNode(Location contextNode)
  {
    if (contextNode != null)
    {
      templateContextNode = contextNode;
    }
	}

	
  public boolean containsTemplateCall(Location result){
		if(templateGenerator.getAppliedTemplateNames(result).size() > 0)
			return true;
		else 
      return false;
	}


	public boolean isEqualContextNode(Location selectedNode, Location result){
		boolean output = true;

    if (selectedNode == null)
      return true;

		try{
			output = selectedNode.equals(calculateCurrentNode(result, true));
			} catch (MapperException e){
				e.printStackTrace();
			}
		return output;
	}

	public Location getCurrentContextNode(Location result){
		Location output = null;
		try{
			output = calculateCurrentNode(result, true);
			} catch (MapperException e){
				e.printStackTrace();
			}
		return output;
	}
  
  
	public Location getTemplateContextNode (Location resultNode)
  {
    try
    {
      if (resultNode.isSimple())
        return calculateCurrentNode (resultNode, true);
      else if (templateContextNode != null)
        return templateContextNode;
      else
        return calculateCurrentNode (resultNode, true);
    }
    catch (MapperException exc)
    {
      exc.printStackTrace(); 
      return null;
    }
  }


	public void removeCallElements(String templateName){
		templateGenerator.removeCallElements(xsltDOM.getDocumentElement(), templateName);
	}

	public boolean containsValidNameSpace(String templateName){
		String data = templateGenerator.getTemplateNameSpace(templateName);
		// A null namespace is tested first, before any equals call on it.
		if(data == null || data.equals("No Target NameSpace defined for this template") || data.equals(""))
			return false;
		else
			return true;
	}

  /** Gets the "call template" nodes for the given template name.
   */
  public void getCallElements (String templateName, 
                               java.util.Vector resultVector) 
  {
		 templateGenerator.getCallElements
       (xsltDOM.getDocumentElement(), templateName, resultVector);	
  }

	public void setSourceContextNode(Location sourceNode){
		sourceNodeValue = xPression.absolutePath(sourceNode);
	}

	public void setSourceContextNode(String sourceNode){
		sourceNodeValue = sourceNode;
	}

	public String getCallTemplateContextNode(Location result, String selectName){
		return templateGenerator.getCallTemplateContextNode(result, selectName);
	}
	
	public String getCallContextNode(String templateName){
		if(templateContextNodes.containsKey(templateName))
			return (String) templateContextNodes.get(templateName);
		else
			return ".";
	}

	public void setCallContextNode(String templateName, String select){
		templateContextNodes.put(templateName, select);
	}

	public boolean templateContainsNameSpace(TemplateContent content){
		return (getImportTemplateComment(content));
	}
	
	private boolean getImportTemplateComment(TemplateContent content){
		Document dom = content.getDOM();
		Element root =  dom.getDocumentElement();
		NodeList children = root.getChildNodes();
		
		for(int i=0; i<children.getLength(); ++i){
			Node childNode = children.item(i);
			if(childNode.getNodeType() == Node.COMMENT_NODE){
				String data = ((Comment)childNode).getData();
				// The first comment starting with Namespace decides the result. Text after the
				// first colon is compared with the no-namespace marker.
				if(data.startsWith("Namespace")){
					data = data.substring(data.indexOf(":")+1, data.length() );
					if(data.trim().equals("No Target NameSpace defined for this template")){
						return false;
					}
					return true;
				}
				
        // Mapper defined or custom templates
        if (data.startsWith("Mapper defined/simple")
          || data.startsWith("Custom Defined"))
				{
          return true;
        }
			}
		}
			return false;
	}
	
	public boolean isTemplateChild(Location selectedNode){
		if(templateGenerator.getTemplateNames() != null && !templateGenerator.getTemplateNames().isEmpty()){
			if(templateGenerator.getTemplateNames().contains(selectedNode.getPath(0)))
				return true;
			else
				return false;
		}
		return false;
	}


	public void convertToCustom(String templateName){
		templateGenerator.convertTemplateToCustom(templateName);
  }
  
  
  /**
   * Utility method to calculate the interceptor expression that we need to
   * insert into the generated XSLT
   *
   * @return  the xpath as a string
   *
   * @throws MapperException
   */
  private String getInterceptorExpression(boolean isWSDL)
    throws MapperException
  {
    String expression = null;
    
    if (!isWSDL)
    {
      // Start with the document element
      Location node = getSourceRoot();
      
      // Go through the entire source tree to find the actual element
      // which is getting mapped out. This excludes the sequence 
      // structure nodes which can occur in the scheme.
      LocationList children = node.children(); 
      // Single mandatory wrapper elements and sequences are descended through until the tree
      // branches, to reach the element that is actually mapped.
      while (   children.size() == 1 
             && children.get(0).occurrenceRules() == Location.REQUIRED
             && (   children.get(0).getType() == Location.ELEMENT
                 || children.get(0).getType() == Location.SEQUENCE))
      {
        node = children.get(0);
        children = node.children();
      }
  
      // Go back up the tree to find an "element" and not an attribute or 
      // schema definition literal etc. We need this because we are using 
      // the root of the source to construct the XPath expression.
      while (node.getSize() > 1 && node.getType() != Location.ELEMENT)
      {
        node = new Location(node, node.getSize() - 2);
      }

      expression = xPression.absolutePath(node);
    }
    else
    {
        Location envelope = getSourceRoot();
        
        // Only document wrapped WSDLs are supported here.
        Location seq = getChild(envelope, 9, null);
        if (seq != null)
        {
          Location body = getChild(seq, 7, "Body");
          if (body != null)
          {
            seq = getChild(body, 9, null);
            if (seq != null)
            {
              LocationList children = seq.children();
              // With several operations in the body, the Body is matched when all of them are
              // present, joined by "and" inside a predicate.
              switch(children.size())
              {
                case 0: 
                  // Nothing in the body sequence - just return the Body element
                  expression = xPression.absolutePath(body);
                  break;
                case 1:
                  // Only one thing here, so it must be the operation
                  Location operation = getChild(seq, 7, null);
                  if (operation != null)
                    expression = xPression.absolutePath(operation);
                  else
                    expression = xPression.absolutePath(body);
                  break;
                default:
                  // example: for two children "getInt" and "getString":
                  // /env:Envelope/env:Body[env:getInt and env:getString]
                  
                  StringBuffer sb = new StringBuffer();
                  
                  // Get the xpath to the body element
                  sb.append(xPression.absolutePath(body));
                  
                  // Add the conditionals
                  sb.append("[");
                  sb.append(xPression.relativePath(children.get(0), body));
                  for (int i = 1 ; i < children.size() ; ++i)
                  {
                    sb.append(" and ");
                    sb.append(xPression.relativePath(children.get(i), body));
                  }
                  sb.append("]");

                  expression = sb.toString();
            }
          }  // end if seq
        }  // end if body
      }  // end if seq
    } // end WSDL
    return expression;
  }


  /**
   * Find a direct child location of the given type, with the given name.
   *
   * @param parent The parent node to search under
   * @param type   The type of node to find under the parent
   * @param name   The name of the node if required
   *
   * @return The child, or null if not found
   */
  private Location getChild(Location parent, int type, String name)
  {
    LocationList children = parent.children();
    for (int i = 0 ; i < children.size() ; ++i)
    {
      Location child = children.get(i);
      if (child.getType() == type
          && (name == null
              || name.equals(child.getName())))
      {
        return child;
      }
    }

    return null;
  }
}
