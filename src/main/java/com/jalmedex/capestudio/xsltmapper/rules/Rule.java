package com.jalmedex.capestudio.xsltmapper.rules;

import com.jalmedex.capestudio.xsltmapper.exception.MapperException;
import com.jalmedex.capestudio.xsltmapper.util.Location;
import com.jalmedex.capestudio.xsltmapper.util.LocationList;
import com.jalmedex.capestudio.xsltmapper.xman.XMan;
import com.jalmedex.capestudio.xsltmapper.xpression.XPression;

import java.util.Hashtable;
import java.util.Vector;

/**
 * A generic mapping rule without infrastructure for dealing with editing.
 */
public class Rule {

  /** a Location or NodeSet */
  private Location location;

  /** location is context node when using this.condition */
  private Location currentNode;

  /** location is context node when using this.value or this.when */
  private Location valueCurrentNode;

  private XPression xPression;
  private XMan xMan;

  private String condition;
  private String value;

  private LocationList sourceNodes;
  private Hashtable nodesets;

  // stuff for choice
  private boolean isChoiceRule;
  private LocationList which;
  private Vector   when;
  private int      selectedWhen;


  /**
   * Class constructor
   *
   * @param location the left side of the rule
   * @param currentNode used for getting node names for the condition
   * @param valueCurrentNode used for getting node names for the value
   * @param sourceNodes a list of source nodes for the location
   * @param value an xpath expression, can contain alias references (may be null)
   * @param condition rule condition (may be null)
   * @param xMan an XML manipulator
   * @param xPression an xPression for changing XPaths (may be null)
   */
  public Rule(Location location, Location currentNode, Location valueCurrentNode, LocationList sourceNodes,
              String value, String condition,
              XMan xMan, XPression xPression)
  {
    this.location          = location;
    this.currentNode       = currentNode;
    this.valueCurrentNode  = valueCurrentNode;
    this.sourceNodes       = sourceNodes;
    this.value             = value;
    this.condition         = condition;
    this.xMan              = xMan;
    this.xPression         = xPression;

    nodesets = new Hashtable();
    
    if ( value != null ) {
      xMan.extractNodeSets(value, valueCurrentNode, nodesets);
    } else {
      // A null value or condition is stored as "". Later getters therefore return "" and not null.
      this.value = "";
    }
    
    if (condition != null) {
      xMan.extractNodeSets(condition, currentNode, nodesets);
    } else {
      this.condition = "";
    }
    
    isChoiceRule = false;
  }

  /**
   * Class Constructor. A constructor for dealing with the location.type == choice rule
   *
   * @param location the left side of the rule
   * @param currentNode used for getting node names for the condition
   * @param valueCurrentNode used for getting node names for the value(s)
   * @param sourceNodes a list of source nodes for the location
   * @param condition rule condition (may be null)
   * @param which  the variable nodes
   * @param when  the RHS xpaths expressions
   * @param xMan an XML manipulator
   * @param xPression an xPression for changing XPaths (may be null)
   */
  public Rule(Location location, Location currentNode, Location valueCurrentNode,
              LocationList sourceNodes,
              String condition,
              LocationList which, Vector when,
              XMan xMan, XPression xPression)
  {
    this.location     = location;
    this.currentNode  = currentNode;
    this.valueCurrentNode  = valueCurrentNode;
    this.sourceNodes  = sourceNodes;
    this.condition    = condition;
    this.which        = which;
    this.when         = when;
    this.xMan         = xMan;
    this.xPression    = xPression;
    nodesets          = new Hashtable();

    // The choice constructor needs a non-null when and skips empty entries. Its value field stays
    // null.
    for ( int i = 0; i < when.size(); i++) {
      String xpath = (String)when.get(i);  
    	if ( !"".equals(xpath) ) {
    		xMan.extractNodeSets( xpath, valueCurrentNode, nodesets );
    	}      
    }
    
    if ( condition != null) {
     xMan.extractNodeSets(condition, currentNode, nodesets);
    } else {
      this.condition = "";
    }
    
    isChoiceRule  = true;
    selectedWhen  = 0;
  }

  /**
   * @return the LHS location
   */
  public Location getLocation() {
    return location;
  }

  /**
   * @return the current node used for conditions
   */
  public Location getConditionCurrentNode() {
    return currentNode;
  }

  /**
   * @return the current node used for value
   */
  public Location getValueCurrentNode() {
    return valueCurrentNode;
  }

  /**
   * get if this rule can or can't have a value
   */
  public boolean canHaveValue() {
    return location.isSimple();
  }

  /**
   * get the value's string description (needed to be called separately
   * for a simple value value) for the rule
   */
  public String valueDescription() {
    StringBuffer sb = new StringBuffer();

    if (isChoiceRule) {
      sb.append("Create the ");

      // This describes the which entry at the selected index, so which must have an entry at that
      // position.
      String name = which.get(selectedWhen).getName();
      if (name != null) {
        sb.append("element \"");
        sb.append(name);
        sb.append("\"");
      } else {
        switch (which.get(selectedWhen).getType()) {
        case Location.SEQUENCE:
          sb.append("<sequence>");
          break;
        case Location.CHOICE:
          sb.append("<choice>");
          break;
        case Location.ALL:
          sb.append("<all>");
          break;
        }
      }
      sb.append(" when...");
    } else {
      if (!canHaveValue()) {
        return null;
      }
      sb.append("Set the value of the ");
      if (location.getType() == Location.ELEMENT) {
        sb.append("element \"");
      } else {
        sb.append("attribute \"");
      }
      sb.append(location.getName());
      sb.append("\" to...");
    }
    return sb.toString();
  }

  /**
   * get if this rule can or can't have a condition
   */
  public boolean canHaveCondition() {
    // Occurrence rules 1 and 3 allow no condition.
    switch (location.occurrenceRules()) {
    case Location.PROHIBITED:
    case Location.REQUIRED:
      return false;
    default:
      return true;
    }
  }

  /**
   * get the condition's string description (needed to be called separately 
   * for every condition) for the rule.
   */
  public String conditionDescription() {
    if (!canHaveCondition())
      return null;

    StringBuffer sb = new StringBuffer();
    // Occurrence rule 2 reads as a single "if" condition. Every other rule reads as a repeated
    // "for each".
    if (location.occurrenceRules() == Location.OPTIONAL) {
      sb.append("Create the ");
    } else {
      sb.append("Create one ");
    }
    switch (location.getType()) {
    case Location.ALL:
      sb.append("<all> ");
      break;
    case Location.ANY:
      sb.append("<any> ");
      break;
    case Location.ANY_ATTRIBUTE:
      sb.append("<anyAttribute> ");
      break;
    case Location.ATTRIBUTE:
      sb.append("attribute ");
      break;
    case Location.ATTRIBUTE_GROUP:
      sb.append("<attributeGroup> ");
      break;
    case Location.CHOICE:
      sb.append("<choice> ");
      break;
    case Location.ELEMENT:
      sb.append("element ");
      break;
    case Location.GROUP:
      sb.append("<group> ");
      break;
    case Location.SEQUENCE:
      sb.append("<sequence> ");
      break;
    case Location.COMPLEX_TYPE:
      sb.append("<complexType> ");
      break;
    default:
      sb.append("the UNKNOWN ITEM ");
    }
    if (location.getName() != null) {
      sb.append("\"");
      sb.append(location.getName());
      sb.append("\" ");
    }

    if (location.occurrenceRules() == Location.OPTIONAL) {
      sb.append("if...");
    } else {
      sb.append("for each...");
    }

    return sb.toString();
  }


  /**
   * Set the condition for the rule. This method assumes the paths have
   * already been formatted.
   *
   * @param condition
   */
  public void setCondition(String condition) {
    this.condition = condition;
  }

  /**
   * Get the condition for the rule
   */
  public String getCondition() {
    return condition;
  }

  /**
   * Get the condition for the rule with node names instead of xpaths
   */
  public String getPrettyCondition() {
    try {
      if (condition == null)
        return null;
      else
        return xMan.replacePathsWithNodeNames(condition, currentNode);
    } catch (MapperException ex) {
      // If conversion fails, the raw condition is shown instead.
      return condition;
    }
  }

  /**
   * Set the value for the rule. This method assumes the paths have
   * already been formatted.
   *
   * @param value
   */
  public void setValue(String value) {
    // For choice rules the value is the when entry at the selected index, and it is replaced in
    // place.
    if (isChoiceRule)
      when.set(selectedWhen,value);
    else
      this.value = value;
  }

  /**
   * Get the value for the rule
   */
  public String getValue() {
    if (isChoiceRule)
      return (String)when.get(selectedWhen);
    else
      return value;
  }

  /**
   * Get the value for the rule with node names instead of xpaths
   */
  public String getPrettyValue() {
    try {
      if( isChoiceRule )
        return xMan.replacePathsWithNodeNames( (String)when.get(selectedWhen), valueCurrentNode );
      if( value == null )
        return null;
      else
        return xMan.replacePathsWithNodeNames(value, valueCurrentNode);
    } catch (MapperException ex) {
      // For a choice rule this fallback returns the value field, not the when entry.
      return value;
    }
  }

  /**
   * Get a list of the rules source-nodes.
   */
  public LocationList getSourceNodes() {
    return sourceNodes;
  }

  /**
   * Get the nodesets for the rule
   */
  public Hashtable getNodeSets() {
    return nodesets;
  }

  /**
   * Set the which for the location. Only valid for choice types
   * @param which the rule's which node
   */
  public void setWhich(LocationList which) {
    this.which = which;
  }

  /**
   * Get the which nodes for the location. Only valid for choice types
   * @return the which nodes (copy)
   */
  public LocationList getWhich() {
    // Returns a new list, so changes to it do not affect this rule. The Location elements
    // themselves are still shared.
    LocationList list = new LocationList(which.size());
    for (int i=0; i < which.size(); i++)
      list.add(which.get(i));
    return list;
  }

  /**
   * Set when for the location. Only valid for choice types
   */
  public void setWhen(Vector when) {
    this.when = when;
  }

  /**
   * Get the when for the location. Only valid for a choice type
   */
  public Vector getWhen() {
    // Returns a shallow clone. In contrast, setWhen keeps the Vector it is given.
    return (Vector)when.clone();
  }

  /**
   * Get the when for the location (with pretty node names).
   * Only valid for choice types
   */
  public Vector getPrettyWhen() {
    Vector vector = new Vector();
    for (int i=0;i < when.size(); i++) {
      try {
        vector.add( xMan.replacePathsWithNodeNames( (String)when.get(i), valueCurrentNode ) );
      } catch (MapperException ex) {
        vector.add(when.get(i));
      }
    }
    return vector;
  }

  /**
   * Set the index to when that gets updated in the rules user
   * interface
   * 
   * @param index the index of the when to update
   */
  public void setSelectedWhen(int index) {
     // The index is not checked. Later get and set calls on when will fail if it is out of range.
     selectedWhen = index;
  }
}
