package com.jalmedex.capestudio.xsltmapper.domwalker;

import com.jalmedex.capestudio.xsltmapper.config.CapeStudioProperties;
import com.jalmedex.capestudio.xsltmapper.exception.MapperException;
import com.jalmedex.capestudio.xsltmapper.rules.RulesManager;
import com.jalmedex.capestudio.xsltmapper.util.Location;
import com.jalmedex.capestudio.xsltmapper.util.LocationList;

import java.util.Stack;

/**
 * Encapsulates the traversal of the XML Schema XML representations.
 * Unbounded Sequence nodes can optionally be hidden so that their
 * children appear directly under the enclosing element.
 */
public class SchemaWalker {
	
    
	/** The RuleManager */
	private RulesManager rulesManager;

	/** The current Stack of Sibling Nodes */
	private Stack siblings;

    /** The current node */
    private Location currentLocation;

    /** Tells the class which tree we're using. */
    private boolean usingSource; 

    /** 
     * Tells the class whether we're hiding generated numbered Sequence nodes.
     */
	private boolean hideSequences = false;

	/**
	 * Prevents creating a walker without a rules manager, since every move reads from it.
	 */
	@SuppressWarnings("unused")
    private SchemaWalker() {}

    /**
     * Creates a walker starting at the Source root.
     * @param manager the rules manager providing the trees to iterate over
     */
    public SchemaWalker(RulesManager manager) throws MapperException {
    	// The manager must be set before processSource(), which reads the roots from it.
    	this.rulesManager = manager;
    	// Always start with Source
    	this.processSource();
    }

    /**
     * Tell the walker to walk the Source tree.
     */
    public void processSource() throws MapperException {
    	usingSource = true;
    	// This is always the starting point for iteration
    	getRoot();
    }

    /**
     * Tell the walker to walk the Result tree.
     */
    public void processResult() throws MapperException {
    	usingSource = false;
    	// This is always the starting point for iteration
    	getRoot();
    }

    /**
     * Return the Location for the current state of the Walker.
     * @return the Location for the current state of the Walker.
     */
    public Location getCurrentNode() {
        return currentLocation;
    }
    
    /**
     * Walker returns to the root node.
     * @return walker returns to the root node.
     */
    public Location getRoot() throws MapperException {
    	
    	if (usingSource) {
    		LocationList newSource = new LocationList();
    		newSource.add(rulesManager.getSourceRoot());
            currentLocation = new Location(newSource);
    	} else {
    	    LocationList newResult = new LocationList();
    	    newResult.add(rulesManager.getResultRoot());
            // Also get any template element locations
    	    LocationList templates = rulesManager.getTemplateElementLocation();
    	    newResult.addAll(templates);
    	    currentLocation = new Location(newResult);
    	}
    	// Create the stack of sibling lists.
    	siblings = new Stack();	        	
    	hideSequences = CapeStudioProperties.getHideSequences();
    	return currentLocation;
    }


    /**
     * @return the current Location's first child or null if it doesn't have one.
     */
    public Location firstChild() {
        // If not moving down source tree and
        // a rule is applied (because there's no choice but to return null)
    	if (!usingSource && !rulesManager.getAppliedTemplateNames(currentLocation).isEmpty()) {
    		return null;
    	}
        LocationList children = removeSequences(currentLocation.children());
        // could be an element with no children
        if (children.isEmpty() || children.get(0) == null) {
            return null;
        }
        currentLocation = children.get(0);
        if (siblings != null) {
        	// Each push here is matched by a pop in parentNode(); once setCurrentNode() has
        	// cleared the stack, neither happens.
        	siblings.push(children);
        }
        return currentLocation;
    }

    /**
     * Returns the next sibling of the current child.
     * @return the next sibling of the current child.
     */
    public Location nextSibling() {
    	LocationList localSiblings = null;
        // If we're on the first child then currentLocation's parent has no
        // siblings above it in the stack, as this is the first peek.
        // But if it has a size > 1 then there will be at least 2 elements
        // in the source tree and therefore siblings. 
        if (siblings != null && !siblings.isEmpty()) {
        	localSiblings = (LocationList)siblings.peek();
        } else if (currentLocation.getSize() > 1) {
        	// -2 because this will yield its parent's children
    		Location parent = new Location(currentLocation, currentLocation.getSize()-2);
        	localSiblings = removeSequences(parent.children());
        }
        if (localSiblings != null) {
		    // The lookup relies on Location equality; a location not in the list yields no
		    // sibling.
		    int index = localSiblings.indexOf(currentLocation);
		    if (index != -1) {
		    	if (index + 1 < localSiblings.size()) {
		    		currentLocation = localSiblings.get(index + 1);
		    		return currentLocation;
		    	}
		    }
        }
        return null;
    }

    /**
     * Moves to the parent of the current node.
     * @return the parent of the current node, or null if there is none.
     */
    public Location parentNode() {
        // A size of 1 is a root, which has no parent.
        if (currentLocation.getSize() > 1) {
    		Location tmp = new Location(currentLocation, currentLocation.getSize()-2);
    		if (tmp != null) {
    			// Skip a hidden unbounded Sequence above this node
    			if (hideSequences) {
    				// The same test as in removeSequences(): when sequences are hidden the walk
    				// goes up two levels, because the hidden Sequence was never shown as a node.
    				if (tmp.getType() == Location.SEQUENCE && tmp.occurrenceRules() == Location.REQUIRED
    						&& tmp.getType(tmp.getSize()-2) == Location.ELEMENT) {
	        			tmp = new Location(tmp, tmp.getSize()-2);
    				}
    			}
    			if (tmp != null) {
	    			currentLocation = tmp;
	    			if (siblings != null) {
	    				siblings.pop();
	    			}
    			}
    		}
        	return tmp;
        }    	
        
        return null;
    }


    /**
     * Set the walker at the specified location.
     * @param newLocation the specified location
     */
    public void setCurrentNode(Location newLocation) {
        if (newLocation != null) {
            currentLocation = newLocation;
            siblings = null;
        }
    }

    public boolean canRuleBeSpecifiedYet() throws MapperException {
    	if (usingSource) {
    		return true;
    	}
    	return rulesManager.canRuleBeSpecifiedYet(currentLocation);
    }
    
    public boolean canRuleBeSpecified() throws MapperException {
    	if (usingSource) {
    		return false;
    	}
    	return rulesManager.canRuleBeSpecified(currentLocation);
    }
    
    public boolean isRuleSpecified() throws MapperException {
    	if (usingSource) {
    		return false;
    	}
    	return rulesManager.isRuleSpecified(currentLocation);
    }

	/**
	 * When sequences are hidden, replaces every unbounded Sequence node whose
	 * parent is an element with that Sequence's children.
	 * @param list the locations to process; modified in place
	 * @return the processed list
	 */
	private LocationList removeSequences(LocationList list) {
		// Works on the list in place. The inserted children are visited next by the loop, so
		// nested qualifying sequences are flattened too.
		if (hideSequences) {
			for (int i = 0; i < list.size(); i++) {
				Location l = list.get(i);
				if (l.getType() == Location.SEQUENCE && l.occurrenceRules() == Location.REQUIRED) {
					int parentType = l.getType(l.getSize()-2);
					if (parentType == 7) {
		        		LocationList children = l.children();
		        		// The children are inserted from last to first at the same index, so their
		        		// order is kept. For example, [a, S(b, c), d] becomes [a, b, c, d].
		        		list.remove(i);
		        		for (int n = children.size()-1; n >= 0; n--) {
		        			list.add(i, children.get(n));
		        		}
					}
				}
			}
		}
    	return list;
	}

}
