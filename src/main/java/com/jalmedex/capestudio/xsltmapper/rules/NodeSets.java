package com.jalmedex.capestudio.xsltmapper.rules;

import com.jalmedex.capestudio.xsltmapper.exception.MapperException;
import com.jalmedex.capestudio.xsltmapper.util.Location;
import com.jalmedex.capestudio.xsltmapper.util.LocationList;
import com.jalmedex.capestudio.xsltmapper.xman.XMan;
import com.jalmedex.capestudio.xsltmapper.xpression.XPression;

import java.util.Hashtable;
import java.util.Vector;

/**
 * NodeSets - makes sense out of the XPaths in a location or source-nodes
 *
 * A location or source-nodes is an XML content element. The value, condition
 * and when attributes contain references (xpaths) to the source-nodes of that
 * location. These references need to be tracked if either the location or the
 * source-nodes are mapped to a different source-node. This class identifies
 * the references and provides the ability to update them when location/node
 * mappings are performed.
 *
 * The class also provides a collection of facilities to aid the developer
 * in constructing new xpaths. eg getAlternativeXPaths, addQuickFilter.
 */
public class NodeSets {

  /** a Location or NodeSet */
  private Location location;

  /** location is context node when using this.condition */
  private Location currentNode;

  /** location is context node when using this.value or this.when */
  private Location valueCurrentNode;

  /** the source nodes of this.location */
  private LocationList sourceNodes;

  /** nodesets implied by value, when and condition */
  private Hashtable nodesets;

  /** nodesets implied by value and when */
  private Hashtable valueNodesets;

  /** nodesets implied by condition */
  private Hashtable conditionNodesets;

  private XPression xPression;

  /** an XML Manipulator for utility services */
  private XMan xMan;

  private String condition;
  private String value;

  // stuff for choice
  private LocationList which;
  private Vector when;

  /**
   * Class constructor. Use this constructor when the location is not a choice.
   *
   * @param location the LHS ("alias") of the rule
   * @param value an RHS XPath expression, can contain alias references (may be null)
   * @param condition LHS rule xpath condition (may be null)
   * @param currentNode the current node of location/condition
   * @param valueCurrentNode the current node of value(s)
   * @param sourceNodes a list of source nodes (Locations)
   * @param xMan an XML manipulator
   * @param xPression an xPression for changing XPaths
   */
  public NodeSets(Location location, String value, String condition,
                  Location currentNode, Location valueCurrentNode,
                  LocationList sourceNodes, XMan xMan, XPression xPression)
  {
    this.location = location;
    this.value = value;
    this.condition = condition;
    this.currentNode = currentNode;
    this.valueCurrentNode = valueCurrentNode;
    this.sourceNodes = sourceNodes;
    this.xMan = xMan;
    this.xPression = xPression;

    // extract the nodesets from this rule
    nodesets = new Hashtable();
    valueNodesets = new Hashtable();
    conditionNodesets = new Hashtable();
    if (value != null) {
      // Each expression is extracted twice: once into the combined map and once into its own map.
      // getContextNode relies on the separate condition map.
      xMan.extractNodeSets(value, valueCurrentNode, nodesets);
      xMan.extractNodeSets(value, valueCurrentNode, valueNodesets);
    }
    if (condition != null) {
      xMan.extractNodeSets(condition, currentNode, nodesets);
      xMan.extractNodeSets(condition, currentNode, conditionNodesets);
    }
  }

  /**
   * Class constructor. Use this constructor when the location is a choice.
   *
   * @param location the LHS ("alias") of the rule
   * @param which  the variable nodes (Location elements)
   * @param when  the LHS xpaths expressions
   * @param condition LHS rule xpath condition (may be null)
   * @param currentNode the current node of location/condition
   * @param valueCurrentNode the current node of value(s)
   * @param sourceNodes a list of source nodes (Locations)
   * @param xMan an XML manipulator
   * @param xPression an xPression for changing XPaths
   */
  public NodeSets(Location location, LocationList which, Vector when,
                  String condition, Location currentNode, Location valueCurrentNode,
                  LocationList sourceNodes, XMan xMan, XPression xPression)
  {
    // A value of null means the plain constructor extracts only from the condition. The when
    // expressions are added afterwards against valueCurrentNode.
    this(location, null, condition, currentNode, valueCurrentNode, sourceNodes, xMan, xPression);

    this.which = which;
    this.when = when;

    // A null when leaves only the condition nodesets.
    if (when != null)
      for (int i=0; i < when.size(); i++) {
        xMan.extractNodeSets((String)when.get(i), valueCurrentNode, nodesets);
        xMan.extractNodeSets((String)when.get(i), valueCurrentNode, valueNodesets);
      }
  }

  /**
   * @return the LHS location
   */
  public Location getLocation() {
    return location;
  }

  /**
   * @return the LHS xpath condition (may be null)
   */
  public String getCondition() {
    return condition;
  }

  /**
   * @return the RHS XPath expression (may be null)
   */
  public String getValue() {
    return value;
  }

  /**
   * Only valid for choice locations
   *
   * @return the locations in location that can be mapped (may be null)
   */
  public LocationList getWhich() {
    return which;
  }

  /**
   * Only valid for choice locations
   *
   * @return the LHS xpath expressions (may be null)
   */
  public Vector getWhen() {
    return when;
  }

  /**
   * @return a list of source nodes for the rule's location
   */
  public LocationList getSourceNodes() {
    return sourceNodes;
  }

  /**
   * Get the nodeset variable name for a source node (may be null)
   *
   * @param source a source node (Location) of the rule's location
   * @return the nodeset name that the source is bound to
   */
  public String getNodeSet(Location source) {
    return (String)nodesets.get(source);
  }

  /**
   * Get the context node (value or condition) associated with a source node
   *
   * @param source a source node (Location) of the rule's location
   * @return the location (valueCurrentNode or currentNode) of the source's nodeset
   */
  public Location getContextNode(Location source) {
    // A source that appears in the condition is resolved against currentNode, even if it also
    // appears in the value.
    if (conditionNodesets.get(source) != null)
      return currentNode;
    else
      return valueCurrentNode;
  }

  /**
   * Set the nodeset variable for a source
   *
   * @param source a source node (Location) of the rule's location
   * @param nodeset a node set variable name
   * @throws MapperException
   */
  public void setNodeSet(Location source, String nodeset) throws MapperException {
    nodesets.put(source, nodeset);

    if (condition != null)
      condition = xMan.replaceNodeSets(condition, currentNode, source, nodeset);

    // When the two context nodes differ, a reference to valueCurrentNode itself is left alone in
    // the value and when expressions. Only the condition is rewritten for it.
    if (value != null)
      if (currentNode.equals(valueCurrentNode) ||
          !source.equals(valueCurrentNode))
      {
        value = xMan.replaceNodeSets(value, valueCurrentNode, source, nodeset);
      }

    if (when != null) {
      if (currentNode.equals(valueCurrentNode) ||
          !source.equals(valueCurrentNode))
      {
        for (int i = 0; i < when.size(); i++) {
          String xpath = (String)when.get(i);
          // Empty when entries are skipped, so placeholder slots stay empty.
          if (xpath.length() > 0) {
            xpath = xMan.replaceNodeSets(xpath, valueCurrentNode, source, nodeset);
            when.setElementAt(xpath, i);
          }
        }
      }
    }
  }

  /**
   * get all the alternative xpaths for a node
   * @param source the source node
   * @return an array of Paths
   */
  public Vector getAlternativeXPaths(Location source) throws MapperException {
    // Paths to the value context node are built relative to currentNode, because building them
    // relative to the node itself would be meaningless. All other sources use valueCurrentNode.
    if (source.equals(valueCurrentNode)) {
      return xPression.allPaths(source, currentNode);
    } else {
      return xPression.allPaths(source, valueCurrentNode);
    }
  }

  /**
   * get a list of the quick filters for source.
   */
  public Vector getQuickFilters(Location source) {
    // Only the position in this list matters. Indices 0 to 3 must match the cases in
    // addQuickFilter and the values returned by getSelectedQuickFilter.
    Vector filters = new Vector();
    filters.add("(none)");
    filters.add("first");
    filters.add("last");
    filters.add("no duplicates");
    return filters;
  }

  /**
   * add a quick filter to nodeset for source
   */
  public String addQuickFilter(Location source, int filter, String nodeset)
    throws MapperException {
    String predicate = null;

    // An index outside 0 to 3 returns the nodeset unchanged, without trimming it and without
    // removing predicates.
    switch (filter) {
    case 0:
      predicate = "";
      break;
    case 1:
      predicate = "[ 1 ]";
      break;
    case 2:
      predicate = "[ last() ]";
      break;
    case 3:
      // This keeps only nodes whose string value does not match any earlier node with the same
      // name anywhere before them in the document.
      predicate =
        "[ not( . = preceding::" + source.getName() + " ) ]";
      break;
    default:
      return nodeset;
    }

    // remove any pre-existing predicates as they are no longer needed when using any of these filters
    nodeset = nodeset.trim();
    // All trailing predicates are removed, not just one. For example, "a[1][@x]" becomes "a"
    // before the new filter is added.
    while (nodeset.endsWith("]"))
      nodeset = removeLastPredicate(nodeset);

    // Filter 0 on "." is allowed because it adds nothing.
    if ( nodeset.equals(".") && (!predicate.equals("")) )
      throw new MapperException("XPath does not allow predicates to be used with the location path \".\"");

    return nodeset + predicate;
  }

  /**
   * get the selected quick filter
   */
  public int getSelectedQuickFilter(Location source, String nodeset) {
    // The nodeset is normalised first, so spacing differences still match the exact forms written
    // by addQuickFilter.
    nodeset = xMan.normaliseString(nodeset);
    if (nodeset.endsWith("[ 1 ]")) {
      return 1;
    } else if (nodeset.endsWith("[ last() ]")) {
      return 2;
    } else if (nodeset.endsWith(
      "[ not( . = preceding::" + source.getName() + " ) ]"))
    {
      return 3;
    } else {
      return 0;
    }
  }

  /**
   * remove the last predicate from an XPath
   */
  private String removeLastPredicate(String nodeset) {
    int i = 0;

    if (nodeset.endsWith("]")) {
      int nest = 1;
      // Scans backwards from the character just before the final "]", counting nested brackets.
      // After the loop, i sits one position before the matching "[". For example, in "a[b[1]]" the
      // result is "a".
      for (i = nodeset.length() - 2; i >= 0 && nest > 0; i--) {
        switch (nodeset.charAt(i)) {
        case '[':
          nest--;
          break;
        case ']':
          nest++;
          break;
        default:
          continue;
        }
      }
      return nodeset.substring(0, i + 1).trim();
    } else {
      return nodeset;
    }
  }

  /**
   * Remove all predicates from an XPath expression
   */
  public String removeAllPredicates(String xpath) {
    return xMan.removeAllPredicates(xpath);
  }

  /**
   * set nodeset to an alternative xpath
   *
   * @param source
   * @param alternative full xpath (including context)
   * @param nodeset
   * @return a full xpath
   */
  public String setAlternativePath(Location source, int alternative,
                                   String nodeset) throws MapperException {

    Vector paths = getAlternativeXPaths(source);

    // no predicates to carry over
    if (nodeset.indexOf('[') == -1) {
      // With no predicates to keep, the chosen alternative is returned unchanged.
      return (String)paths.get(alternative);
    }

    Vector nodesetPredicates = xMan.getStepsAndPredicates(nodeset);
    Vector chosenPredicates = xMan.getStepsAndPredicates((String)paths.get(
      alternative));

    // copy steaps and predicates for nodeset into 2 separate vectors
    Vector nodesetSteps = new Vector();
    Vector nodesetPreds = new Vector();
    // Pairs each step with the predicate that follows it, or with "" if there is none. This gives
    // a steps list and a predicates list of equal length.
    for (int i=0; i<nodesetPredicates.size(); i++) {
      nodesetSteps.add(nodesetPredicates.get(i));
      if ((i+1 < nodesetPredicates.size()) && (((String)nodesetPredicates.get(i+1)).startsWith("[")) ) {
        i = i + 1;
        nodesetPreds.add(nodesetPredicates.get(i));
      }else{
        nodesetPreds.add("");
      }
    }
    
    // compare nodeset with chosenPath

    int indexInNodeset = nodesetSteps.size() - 1;
    int indexInChosen  = chosenPredicates.size() - 1;
    // Matching runs backwards from the last step while the names agree, ignoring a leading "/".
    // Index 0 is never compared.
    while ( indexInNodeset > 0 && 
            indexInChosen > 0 &&
            compareNames((String)nodesetSteps.get(indexInNodeset), (String)chosenPredicates.get(indexInChosen))){
      indexInNodeset--;
      indexInChosen--;
    }
        
    StringBuffer newNodeSet = new StringBuffer();

    // for each step in the chosen xpath, reconstruct the step and recycle those older predicates left.
    for (int i = 0; i < chosenPredicates.size(); i++) {
      String thisChosenStep = (String)chosenPredicates.get(i);
      newNodeSet.append(thisChosenStep);
      // Steps before the matched tail, and "." and "..", get no old predicate. Each later step
      // gets the predicate from the step in the same position from the end of the old nodeset.
      if ( i < indexInChosen		|| 	//not far enough along
           (i == indexInChosen &&
            !compareNames((String)nodesetSteps.get(indexInNodeset), thisChosenStep)) ||
           thisChosenStep.equals(".") ||
           thisChosenStep.equals(".."))
        continue;
      	//only add previously existing predicates, otherwise the steps don't match
      	newNodeSet.append(nodesetPreds.get(indexInNodeset + (i - indexInChosen)));
      }
      
    return newNodeSet.toString();
  }

  private boolean compareNames(String rhs, String lhs){
    //compare two names, non NULL safe
  	if ( rhs.startsWith("/") )
  		rhs = rhs.substring(1);
  	if ( lhs.startsWith("/") )
  		lhs = lhs.substring(1);
  	
  	return rhs.equals(lhs);
  }
  
  /**
   * Get the xpression associated with the mapper
   */
  public XPression getXPression() {
    return xPression;
  }
}
