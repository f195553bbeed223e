package com.jalmedex.capestudio.xsltmapper.xman;

import com.jalmedex.capestudio.common.util.OrderedHashtable;
import com.jalmedex.capestudio.common.xpath.Token;
import com.jalmedex.capestudio.common.xpath.TokenMgrError;
import com.jalmedex.capestudio.xsltmapper.exception.MapperException;
import com.jalmedex.capestudio.xsltmapper.util.Location;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import org.w3c.dom.Document;

public class CalculatorSupport {
	// XPath String
	private String expression;
	private boolean calculatorindicator;
	
	// advanced mode: source values are inserted as full location paths
	private boolean mode;
	private Location currentnode;

	public OrderedHashtable nodesets = new OrderedHashtable();
	public OrderedHashtable functions = new OrderedHashtable();
	public OrderedHashtable conversion = new OrderedHashtable();
	public OrderedHashtable other = new OrderedHashtable();

	// Stores all source locations
	private Hashtable locations;

	private int index;
	private Integer zero = new Integer(0);
	private Integer one = new Integer(1);
	private Integer two = new Integer(2);
	private Integer three = new Integer(3);
	// provides methods for manipulating expression
	StringBuffer stringbuffer;

	private String whitespace = " ";
	private boolean addspace = false;

	private XMan xMan;

	// brackets that surround a location when it is selected from the XPath tree
	private String brackets = "[]";

	// stores current location path
	private String currentpath = "";

	public Vector operators;
	public Vector conditions;

	// **********Intelligent Node Selection********
	// vector implementation of undo stack
	private Vector undoVector = new Vector();
	private Vector positionVector = new Vector();
	int undoIndex = -1;
	private boolean selectedtext = false;

	// sets the maximum and minimum index of the current node
	private int minIndex;
	private int maxIndex;
	// vector of individual node names
	private Vector nodenames = new Vector();
	private int nodeIndex = -1; 
	private int maxNodeIndex;

	// stores initial expression
	private String path = "";

	// stores index for a node will get confused if the expression contains
	// another node of the same name
	private int endofrepeat = 0;

	// stores functions that have been inserted
	private Vector functinsert = new Vector();

	// stores variable for undo method
	private boolean addUndoString = true;

	// set when a source value has been inserted, so that a following "-"
	// gets a leading space (it may be an operator or a minus symbol)
	private boolean addMinusSpace = false;

	private StringBuffer newExpression;

	public CalculatorSupport(String xpath, Location current,
			Hashtable locations, Document sourceDom, boolean ispredicates,
			boolean isadvanced) {
		operators = new Vector();
		operators.add("div");
		operators.add("mod");
		operators.add("floor()");
		operators.add("ceiling()");
		operators.add("round()");
		operators.add("+");
		operators.add("-");
		operators.add("*");

		conditions = new Vector();
		conditions.add(")");
		conditions.add("]");
		conditions.add("and");
		conditions.add("not()");
		conditions.add("or");
		conditions.add("|");
		conditions.add("NaN");
		conditions.add("_");

		xMan = new XMan(sourceDom);
		currentnode = current;
		calculatorindicator = ispredicates;
		mode = isadvanced;

		currentpath = expression;

		if (xpath != null) {
			xpath = xpath.replace('\n', ' ').replace('\r', ' ');
		}

		// replace the location paths with node names
		if (!mode && !calculatorindicator == false) {
			if (!xpath.equals("")) {
				try {
					modifyExpression(xMan.replacePathsWithNodeNames(xpath,
							currentnode));
				} catch (MapperException err) {
					modifyExpression(xpath);
				} catch (NullPointerException exception) {
				}
			} else {
				modifyExpression("");
			}

		} else {
			try {
				modifyExpression(xpath);
			} catch (NullPointerException exception) {
			}

			// On the source side the expression is a location path edited inside one predicate.
			// Every step name is recorded here before the brackets are handled.
			if (!calculatorindicator) {
				initPredicate(expression);

				// sets current path (path that will actually be set)
				if (!expression.endsWith("]")) {
					currentpath = expression;
					expression = expression + brackets;
				} else {
					// currentpath keeps only the text before the first '[', so it holds the steps
					// without predicates.
					currentpath = expression.substring(0, expression
							.indexOf("["));

					StringBuffer predfilter = new StringBuffer(expression);

					// Removes one space just inside each '[' and one just before each ']', so "[ x
					// ]" becomes "[x]". The index arithmetic in setMinIndex and setMaxIndex
					// assumes this tight form.
					for (int i = 0; i < predfilter.length(); i++) {
						char f = predfilter.charAt(i);
						if (f == '[') {
							char g = predfilter.charAt(i + 1);
							if (g == ' ') {
								predfilter.deleteCharAt(i + 1);
							}
						} else if (f == ']') {
							char g = predfilter.charAt(i - 1);
							if (g == ' ') {
								predfilter.deleteCharAt(i - 1);
							}
						}
					}
					expression = predfilter.toString();
				}
				modifyExpression(expression);

			}
		}

		// On the source side the cursor starts at maxIndex, the position of the last predicate's
		// closing ']'. On the calculator side it starts at the end of the text.
		if (!calculatorindicator) {
			newExpression = new StringBuffer(expression);
			setIndices();
			path = currentpath;
			index = maxIndex();

		} else {
			index = expression.length();
			// moves cursor within the quotes
			if (expression.equals("''")) {
				index = expression.length() - 1; 
			}
		}
				
				
		this.locations = locations;

		// adds XPath functions
		nodesets.put("count", one);
		nodesets.put("current", one);
		nodesets.put("document", one);
		nodesets.put("id", one);
		nodesets.put("key", two);
		nodesets.put("last", zero);
		nodesets.put("position", zero);
		nodesets.put("sum", one);

		functions.put("concat", two);
		functions.put("contains", two);
		functions.put("generate-id", one);
		functions.put("local-name", one);
		functions.put("name", one);
		functions.put("namespace-uri", one);
		functions.put("normalize-space", one);
		functions.put("starts-with", two);
		functions.put("string-length", one);
		functions.put("substring", three);
		functions.put("substring-after", two);
		functions.put("substring-before", two);
		functions.put("translate", three);
		functions.put("unparsed-entity-uri", one);

		conversion.put("boolean", one);
		conversion.put("format-number", two);
		conversion.put("number", one);
		conversion.put("string", one);

		other.put("element-available", one);
		other.put("function-available", one);
		other.put("lang", one);
		other.put("system-property", one);

	}

	// initialse the node indices ("name[]" ---->nodenames [name])
	public void initPredicate(String expression) {
		String tempstart = "";
		StringBuffer tempend = new StringBuffer(expression);
		String temp2 = expression;

		boolean contains = false;

		int start = 0;
		int end = 0;

		for (int o = 0; o < expression.length(); o++) {
			if (expression.charAt(o) == '[') {
				contains = true;
			}
		}

		// Cuts out the text from a '[' through the first following ']' until no '[' remains, so a
		// '/' inside a predicate is never taken as a step separator.
		while (contains) {
			tempstart = temp2.substring(0, temp2.indexOf("]") + 1);
			temp2 = (temp2.substring(0, tempstart.indexOf("[")))
					+ (temp2.substring(temp2.indexOf("]") + 1, temp2.length()));

			contains = false;
			for (int m = 0; m < temp2.length(); m++) {
				if (temp2.charAt(m) == '[') {
					contains = true;
				}
			}
		}
		expression = temp2;

		String temp = "";

		// adds '/' to indicate the last token on the predicate
		String text = expression + "/";

		// separate string into individual tokens
		StringTokenizer token = new StringTokenizer(text, "/");

		while (token.hasMoreTokens()) {
			nodenames.add(token.nextToken());
			nodeIndex++;
		}

		// removes instances of "[]"
		for (int i = 0; i < nodenames.size(); i++) {
			if (nodenames.get(i).toString().endsWith("]")) {

				temp = nodenames.get(i).toString();
				nodenames.remove(i);
				nodenames.add(i, temp.substring(0, temp.indexOf("[")));
			}
		}
		maxNodeIndex = nodeIndex;
		expression = tempend.toString();

	}

	// predicate index
	public void predicateIndex(int index) {
		// finds the index of the end of the node at which the predicate will be
		// inserted
		int tempIndex = 0;
		StringBuffer predfilter = new StringBuffer(expression);

		int endOfNode = 0;
		int newMinIndex = 0;
		int currentMinIndex = 0;
		int currentMaxIndex = 0;
		int newIndex = 0;

		String previousnode = "";

		// parity of the single quotes in the predicate
		int n = 0;
		// number of quotes in predicate
		int counter = 0;
		int counter2 = 0;
		// parity of the double quotes in the predicate
		int n2 = 0;

		// Only the '[' that sits just before minIndex is the current predicate.
		for (int k = 0; k < expression.length(); k++) {
			counter = 0;
			counter2 = 0;

			char f = expression.charAt(k);

			if ((f == '[') && (minIndex() == k + 1)) {
				// the predicate upto the ending square bracket
				String rest = expression.substring(k + 1, expression.length());
				String predicate = rest.substring(0, rest.indexOf("]"));
				StringBuffer s = new StringBuffer(predicate);

				// checks if there are an odd or even number of quotes in the
				// predicate
				for (int w = 0; w < s.length(); w++) {
					if (s.substring(w, w + 1).equals("'")) {
						counter++;
					}

					if (s.substring(w, w + 1).equals("\"")) {
						counter2++;
					}
				}
				n = counter % 2;
				n2 = counter2 % 2;

				// An odd number of single or double quotes means a literal was left open. The
				// closing quote goes before ']', or before a ')' that directly precedes the ']'.
				if (n != 0) {
					if (predfilter.toString().charAt(k + rest.indexOf("]")) != ')') {
						predfilter.insert(k + 1 + rest.indexOf("]"), "'");
					} else {
						predfilter.insert(k + rest.indexOf("]"), "'");
					}
				}
				if (n2 != 0) {
					if (predfilter.toString().charAt(k + rest.indexOf("]")) != ')')
						predfilter.insert(k + 1 + rest.indexOf("]"), "\"");
					else {
						predfilter.insert(k + rest.indexOf("]"), "\"");
					}
				}
			}
		}
		expression = predfilter.toString();
		modifyExpression(expression);
		setIndices();

		// Moving left is allowed only when a step exists to the left of the current one.
		if (index < minIndex()) {
			if (nodeIndex != 0) {
				// save the node name that will be moved
				previousnode = nodenames.get(nodeIndex).toString();

				// Removes empty "[]" pairs first, so the step being left does not keep an unused
				// predicate.
				for (int i = 0; i < predfilter.length(); i++) {
					char f = predfilter.charAt(i);

					if (f == '[') {
						char g = predfilter.charAt(i + 1);
						if (g == ']')
							predfilter.delete(i, i + 2);
					}
				}

				expression = predfilter.toString();
				newExpression = new StringBuffer(expression);
			
				boolean change = false;

				// Predicate contents are masked with '*' so that names and '/' inside predicates
				// are not matched by the offset searches that follow.
				for (int j = 0; j < newExpression.length(); j++) {

					if (newExpression.charAt(j) == ']') {
						change = false;
					}
					if (change) {
						newExpression.deleteCharAt(j);
						newExpression.insert(j, "*");
					}

					if (newExpression.charAt(j) == '[') {
						change = true;
					}
				}

				// length of a predicate on the current node, including its brackets
				int predlength = 0;

				// This points just before the current step name. If a ']' is found there, the
				// previous step already has a predicate, and its length including the brackets is
				// counted.
				int len = (minIndex()) - nodenames.get(nodeIndex).toString().length() - 3;

				// checks for additional predicates on the node
				if (newExpression.toString().charAt(len) == ']') {
					len--;
					while (newExpression.toString().charAt(len) != '[') {
						predlength++;
						len--;
					}
					predlength = predlength + 2;
				}

				// Gives the start offset of the previous step: minIndex, minus both step names,
				// minus the '/' and '[' between them, minus any predicate on the previous step.
				// The first "[]" is inserted after that step.
				endofrepeat = minIndex() - nodenames.get(nodeIndex - 1).toString().length() - nodenames.get(nodeIndex).toString().length();

				endofrepeat = endofrepeat - 2 - predlength;

				String temp = newExpression.toString().substring(endofrepeat,
						newExpression.toString().length());
				temp = temp.substring(0, temp.indexOf("/") + 1);
				// At offset 0 the previous step is the first step, so the text up to the first '/'
				// is taken directly.
				if (endofrepeat == 0) {
					temp = newExpression.toString().substring(endofrepeat,
							newExpression.toString().indexOf("/") + 1);
				}

				nodeIndex--;

				endOfNode = endofrepeat + nodenames.get(nodeIndex).toString().length();

				tempIndex = temp.length() - 1;

				// "[]" is added only when the previous step does not already end in a predicate.
				if (temp.charAt(tempIndex - 1) != ']') {
					predfilter.insert(endOfNode, "[]");
				}

				modifyExpression(predfilter.toString());
				setIndices();

			}
			// if predicate is being inserted to the right of the current
			// predicate
		} else if ((index > maxIndex()) && (nodeIndex != maxNodeIndex)) {

			for (int i = 0; i < predfilter.length(); i++) {
				char f = predfilter.charAt(i);
				if (f == '[') {
					char g = predfilter.charAt(i + 1);
					if (g == ']')
						predfilter.delete(i, i + 2);
				}
			}
			expression = predfilter.toString();
			StringBuffer newExpression = new StringBuffer(expression);

			boolean change = false;

			for (int j = 0; j < newExpression.length(); j++) {

				if (newExpression.charAt(j) == '[') {
					change = true;
				}

				if (newExpression.charAt(j) == ']') {
					change = false;
				}

				if (change) {
					newExpression.replace(j, j + 1, "*");
				}
			}

			nodeIndex++;
			String tempexpn = newExpression.toString().substring(index,
					newExpression.toString().length());

			// Searches the masked text from the click index for the next step's name, so a name
			// that also appears inside a predicate is not matched.
			endOfNode = index + tempexpn.indexOf((String) nodenames.get(nodeIndex)) + 
				nodenames.get(nodeIndex).toString().length();
			
			// The last step receives "[]" at the end of the string, and any other step receives it
			// right after its name.
			if (nodeIndex == maxNodeIndex) {
				if (!expression.endsWith("]")) {
					predfilter.append("[]");
				}
			} else {
				if (expression.charAt(endOfNode) != '[') {
					predfilter.insert(endOfNode, "[]");
				}
			}
			modifyExpression(predfilter.toString());
			setIndices();
		}
	}

	public Location getCurrentNode() {
		return currentnode;
	}

	/**
	 * The current path is always returned with an empty predicate appended.
	 */
	public String getCurrentPath() {
		return currentpath+brackets;
	}

	// sets the current path from the expression
	public void setCurrentPath() {

		String temp = "";
		String tempExpression = expression;

		int num = maxNodeIndex + 1;
		int delimiterIndex = 0;
		int startindex = 0;
		int maxStartingPos = 0;
		newExpression = new StringBuffer(expression);
			
		
		boolean change = false;

		for (int j = 0; j < newExpression.length(); j++) {

			if (newExpression.charAt(j) == ']') {
				change = false;
			}

			if (change) {
				newExpression.deleteCharAt(j);
				newExpression.insert(j, "*");
			}

			if (newExpression.charAt(j) == '[') {
				change = true;
			}
		}

		expression = newExpression.toString();

		temp = expression;

		if (temp.startsWith("/")) {
			temp = temp.substring(1, temp.length());
		}

		// Each pass adds the distance to the next '/'. Passes after the first add 1 for the '/'
		// already consumed. The result is the offset of the last separator.
		for (int y = 0; y < num; y++) {

			if (delimiterIndex != 0) {
				delimiterIndex++;
			}
			delimiterIndex = delimiterIndex + temp.indexOf("/");

			startindex = temp.indexOf("/") + 1;
			temp = temp.substring(startindex, temp.length());
		}

		if (newExpression.toString().startsWith("/")) {
			delimiterIndex++;
		}
		maxStartingPos = delimiterIndex + 1;

		expression = tempExpression;
		currentpath = (expression.substring(0, maxStartingPos));
		currentpath = currentpath + nodenames.get(maxNodeIndex).toString();
	}

	/**
	 * Returns the location reached by following the steps up to nodeIndex from the current node,
	 * keeping a leading '/' if the expression has one.
	 */
	public Location getContextNode() {
		String initialExpression = "";
		if (expression.startsWith("/")) {
			initialExpression = "/";
		}

		for (int i = 0; i < nodeIndex + 1; i++) {
			initialExpression = initialExpression + nodenames.get(i).toString();
			if (i != nodeIndex) {
				initialExpression = initialExpression + "/";
			}
		}
		return currentnode.getLocation(initialExpression);
	}

	public int minIndex() {
		return minIndex;
	}

	public int maxIndex() {
		return maxIndex;
	}

	/**
	 * An argument of 0 computes the offset just after the current step's '['. For "/a/b[]" with
	 * nodeIndex 1, the result is 2 + 1 + 2 = 5, the position between '[' and ']'. Any other value
	 * is stored as given.
	 */
	public void setMinIndex(int index) {
		// used to calculate index
		String temp = newExpression.toString();
		int ind = 0;
		int start = 0;

		if (index == 0) {
			if (temp.startsWith("/")) {
				temp = temp.substring(1, temp.length());
			}

			for (int h = 0; h < nodeIndex; h++) {

				if (ind != 0) {
					ind++;
				}
				ind = ind + temp.indexOf("/");

				start = temp.indexOf("/") + 1;
				temp = temp.substring(start, temp.length());
			}
			if (newExpression.toString().startsWith("/")) {
				ind++;
			}
			ind = ind + nodenames.get(nodeIndex).toString().length() + 2;
			minIndex = ind;
		} else {
			minIndex = index;
		}
	}
	
	/**
	 * Removes padding inside brackets and all empty "[]", then moves the cursor to the end. This
	 * gives the form of the expression that is stored.
	 */
	public void setExpression() {
		StringBuffer predfilter = new StringBuffer(expression);
		for(int i=0; i<predfilter.length(); i++) {
				char f = predfilter.charAt(i);
				if(f=='[') {
					char g = predfilter.charAt(i+1);
					if(g==' ') {
						predfilter.deleteCharAt(i+1);
					}
				} 
				else if (f==']') {
					char g= predfilter.charAt(i-1);
					if(g==' ')
					predfilter.deleteCharAt(i-1);
				}
			}	
				
			for (int i = 0; i < predfilter.length(); i++) {
				char f = predfilter.charAt(i);
				if (f == '[') {
					char g = predfilter.charAt(i + 1);
					if (g == ']')
						predfilter.delete(i, i + 2);
				}
			}
		modifyExpression(predfilter.toString());
		index=expression.length();	
	}

	/**
	 * The nodename argument is not read. maxIndex becomes one less than the '/' that ends the
	 * current step. For "/a/b[]/c[]" with nodeIndex 1, the '/' is at 6, so maxIndex is 5, the
	 * position of b's ']'.
	 */
	public void setMaxIndex(String nodename) {
		int num;
		int delimiterIndex;
		String temp;
		int startindex;

		// used to calculate index
		temp = newExpression.toString();
		num = nodeIndex + 1;
		delimiterIndex = 0;
		startindex = 0;
		if (temp.startsWith("/")) {
			temp = temp.substring(1, temp.length());
		}

		for (int y = 0; y < num; y++) {
			if (delimiterIndex != 0) {
				delimiterIndex++;
			}
			delimiterIndex = delimiterIndex + temp.indexOf("/");
			startindex = temp.indexOf("/") + 1;
			temp = temp.substring(startindex, temp.length());
		}
		if (newExpression.toString().startsWith("/")) {
			delimiterIndex++;
		}
		maxIndex = delimiterIndex - 1;

	}

	public void setMaxIndex(int index) {
		maxIndex = index;
	}

	/**
	 * Must run after any edit on the source side. The masked copy in newExpression is what
	 * setMinIndex and setMaxIndex measure against.
	 */
	public void setIndices() {
		// recomputes the current path and the cursor boundaries of the
		// current node
		int endOfNode = 0;
		int currentMinIndex = 0;
		int currentMaxIndex = 0;

		setCurrentPath();

		newExpression = new StringBuffer(expression);
		
		boolean change = false;

		for (int j = 0; j < newExpression.length(); j++) {

			if (newExpression.charAt(j) == ']') {
				change = false;
			}

			if (change) {
				newExpression.deleteCharAt(j);
				newExpression.insert(j, "*");
			}

			if (newExpression.charAt(j) == '[') {
				change = true;
			}
		}

		currentMaxIndex = maxIndex();
		currentMinIndex = minIndex();

		// Without an offset stored by predicateIndex, the first occurrence of the step name is
		// used. endofrepeat is reset at the end of this method, so it only applies to the next
		// call.
		if (endofrepeat == 0) {
			endOfNode = newExpression.toString().indexOf(
					nodenames.get(nodeIndex).toString())
					+ nodenames.get(nodeIndex).toString().length();
		} else {
			endOfNode = endofrepeat
					+ nodenames.get(nodeIndex).toString().length();
		}

		// first node
		if (nodeIndex == 0) {
			setMinIndex(endOfNode + 1);

			if (nodenames.size() > 1) {
				setMaxIndex(nodenames.get(nodeIndex + 1).toString());

			} else
				setMaxIndex(expression.length() - 1);
		}
		// last node
		else if (nodeIndex == maxNodeIndex) {
			setMaxIndex(expression.length() - 1);
			if (expression.endsWith("]")) {
				setMinIndex(0);
			} else {
				// With no trailing predicate, minIndex is derived from the previous maxIndex plus
				// the name length and the "/[" and "]" characters.
				setMinIndex(currentMaxIndex
						+ nodenames.get(nodeIndex).toString().length() + 3);
			}
		} else {
			setMinIndex(0);
			setMaxIndex(nodenames.get(nodeIndex + 1).toString());
		}
		endofrepeat = 0;
	}

	/**
	 * Snaps a clicked position to a token boundary in the direction of movement. On the source
	 * side the result is then clamped to [minIndex, maxIndex].
	 */
	public int newCursorPosition(int newIndex) {

		// moves cursor position when mouse is clicked outside of the cursor
		// boundary
		Token token;
		int startpos = 1;
		int endpos = 1;
		if (!calculatorindicator) {
			predicateIndex(newIndex);
		}

		if (newIndex != index) {
			try {
				token = xMan.tokenise(expression);
				while (token != null) {
					startpos = 1;
					endpos = 1;
					// A one-character token is matched on its own columns when moving right, and
					// one column earlier when moving left.
					if ((token.endColumn - token.beginColumn) == 0) {
						if (newIndex > index) {
							startpos = 0;
							endpos = 0;
						}
					}
					if ((token.beginColumn - startpos <= newIndex && newIndex <= token.endColumn
							- endpos)) {
						break;
					}
					token = token.next;
				}

				// If no token contains the click, the cursor moves back one place, or on moving
				// right goes to the end or to maxIndex. It stays put at 0.
				if (token == null) {
					if (!(index == 0)) {
						if (newIndex < index) {
							index--;
						} else {
							if (calculatorindicator) {
								index = expression.length();
							} else {
								index = maxIndex();
								index = newCursorPosition(index);
							}
						}
					}
				} else if (token.kind == 14
						|| token.kind == 16) {
					index = newIndex;
				} else {
					if (newIndex > index) {
						if (token.specialToken == null) {
							index = token.endColumn;

						} else
							index = token.endColumn;

					} else if (newIndex < index) {
						index = token.beginColumn - 1;
						if (token.specialToken != null)
							index = token.specialToken.beginColumn - 1;
					}
				}
			} catch (TokenMgrError tmg) {

				index = newIndex;

			}
		}

		// source side, to ensure cursor stays within boundaries
		if (!calculatorindicator && (newIndex <= minIndex()
				|| newIndex >= maxIndex())) {
			if (newIndex <= minIndex()) {
				index = minIndex();
			} else
				index = maxIndex();
		}

		return (index);
	}

	// add what is currently in the expression to the "undo" stack
	private void modifyExpression(String newValue) {

		if (newValue.equals("") && !calculatorindicator) {
			newValue = (String) undoVector.get(undoIndex);
		}
		if (!newValue.equals(expression)) {
			expression = newValue;

			if (addUndoString) {
				// remove all items following undoIndex as the expression has
				// changed

				for (int i = undoVector.size() - 1; i > undoIndex; i--) {
					undoVector.remove(i);
				}

				undoVector.add(newValue);
				undoIndex++;
			}

			else {
				addUndoString = true;
			}
		}
	}

	/* returns the undo entry at undoIndex with empty "[]" and padding inside brackets removed */
	public String previousExpression() {
		StringBuffer tempExpn = new StringBuffer(
				(String) undoVector.get(undoIndex));
		char f, g;
		// remove any empty "[]"

		for (int i = 0; i < tempExpn.length(); i++) {
			f = tempExpn.charAt(i);
			if (f == '[') {
				g = tempExpn.charAt(i + 1);
				if (g == ']')
					tempExpn.delete(i, i + 2);
			}
		}

		for (int i = 0; i < tempExpn.length(); i++) {
			f = tempExpn.charAt(i);

			if (f == '[') {

				g = tempExpn.charAt(i + 1);
				if (g == ' ')
					tempExpn.deleteCharAt(i + 1);
			} else if (f == ']') {
				g = tempExpn.charAt(i - 1);
				if (g == ' ')
					tempExpn.deleteCharAt(i - 1);
			}
		}
		return tempExpn.toString();
	}

	/** Undoes the previous operation. */
	public String undo() {
		if (undoIndex > 0) {

			undoIndex--;

			// the location path before "repairing" it to include cursor
			// boundaries
			expression = previousExpression();

			if (!calculatorindicator && undoIndex == 0) {
				// the index needs to include the '[]' at the end of path
				expression = path + brackets;

			}

			if (!calculatorindicator) {
				if (!expression.endsWith("]")) {

					expression = expression + brackets;
				}

				nodeIndex = maxNodeIndex;
				setIndices();
				index = maxIndex();

			} else {
				index = expression.length();
			}

		}

		if (!calculatorindicator) {

			if (undoIndex == 0) {
				expression = path;
			}
			if (!expression.endsWith("]")) {

				expression = expression + brackets;
			}

			nodeIndex = maxNodeIndex;
			setIndices();
			index = maxIndex();

		}
		return expression;
	}

	public boolean canUndo() {
		return (undoIndex > 0);

	}

	/** Redoes the previous operation. */
	public String redo() {
		if (undoIndex < undoVector.size() - 1) {
			undoIndex++;
			expression = previousExpression();

			if (!calculatorindicator) {
				if (!expression.endsWith("]")) {

					expression = expression + brackets;
				}

				nodeIndex = maxNodeIndex;
				setIndices();
				index = maxIndex();

			} else {
				index = expression.length();
			}

			if (!calculatorindicator) {

				if (undoIndex == 0) {
					expression = path;
				}
				if (!expression.endsWith("]")) {

					expression = expression + brackets;

				}

				nodeIndex = maxNodeIndex;
				setIndices();
				index = maxIndex();

			}
		}
		return expression;
	}

	public boolean canRedo() {
		return (undoIndex < undoVector.size() - 1);
	}

	
	/**
	 * Deletes the character or token before the cursor. Inside an open quote, or after characters
	 * that the tokenizer handles poorly, exactly one character is removed. Otherwise the whole
	 * token ending at the cursor is removed. The index must be at least 1.
	 */
	public void backspace() {
		int newIndex = 0;
		int offset = 0;
		String tempExpression = expression;
		String temp = "";
		boolean nonToken = false;
		
		int counter = 0;
		int counterInverted = 0;
		StringBuffer s = new StringBuffer(expression);
		for(int w=0; w<s.length(); w++) {
			if(s.substring(w,w+1).equals("'")) 
				counter++;
			if(s.substring(w,w+1).equals("\"")) 
				counterInverted++;	
		}
		
		int n = counter%2;
		int nInverted = counterInverted%2;
		
		if(n!=0 || nInverted!=0 ) {
				nonToken=true;
		}
		
		if ((expression.charAt(index-1) == ';')|| (expression.charAt(index-1)=='$')||
			(expression.charAt(index-1)=='#')||	(expression.charAt(index-1)=='{')||
			(expression.charAt(index-1)=='}')||	(expression.charAt(index-1)=='^') ||
			(expression.charAt(index-1)=='?') || (expression.charAt(index-1)=='!') ||
			(expression.charAt(index-1)=='`') ||	(expression.charAt(index-1)=='^') ||
			(expression.charAt(index-1)=='.') || (expression.charAt(index-1)=='%') ||
			(expression.charAt(index-1)=='&') ||	(expression.charAt(index-1)=='\'')||
			(expression.charAt(index-1)=='"') || (expression.charAt(index-1)=='\u00a3') ||
			(expression.charAt(index-1)==' ')||(expression.charAt(index-1)=='~')){
			nonToken = true;
		}
		
		// check the expression against all characters which need to be handle,
		// as some characters are problematic for the JavaCC tokenizer
		// search for '\' character... 
		if (expression.substring(index-1).equals("\\")){
			nonToken=true; 
		}
		if (!calculatorindicator) {

			setIndices();
		}
		// generate a set of tokens based on the current expression
		if (!nonToken) {
			
			// Inside a quoted literal only one character is removed, so the literal is not
			// tokenised as a whole.
			if(insideCommas("'") || insideCommas ("\"")) {
				s=new StringBuffer(expression);
				temp = new String(s.deleteCharAt(getIndex()-1));
				modifyExpression(temp);
				index--;
				nonToken=false;
				
				
			} else {
			
			try {
				
				Token token = xMan.tokenise(expression);
				StringBuffer buffer = new StringBuffer();
				// default will be the end of the token
				
				newIndex = index;
				
				while (token != null) {
					// When the cursor sits at the end of a token, that token is dropped and the
					// cursor moves to its start, or to the start of its preceding whitespace.
					if (index == token.endColumn) {
						newIndex = token.beginColumn - 1;

						if (token.specialToken != null) {
							newIndex = token.specialToken.beginColumn - 1;
						}
					
						if (newIndex == 0) {
							break;
						}
					}
					
					/**
					 * If the cursor falls within the token, modify the index
					 * (pretend that the cursor is immediately after the token),
					 * and fall through to process the token as usual.
					 */
					else if (token.beginColumn <= newIndex && newIndex <= token.endColumn) {

					// store current value of index (preserve current boundaries)	
					int tempIndex = getIndex();  
						index = (token.endColumn);
						backspace();

						if (!calculatorindicator) {
							newIndex=index;
						} else {
							index = tempIndex;
						}
						
					}
					else {
						String text = token.image;
						StringBuffer buf = new StringBuffer(text);
						
						// prepend any special token (e.g. token is a cursor boundary)
										
						if (token.specialToken != null && index!=(token.endColumn-(token.beginColumn-1))) {
								text = token.specialToken.image + text;
						}
						buffer.append(text);
					}
					token = token.next;
				}

				// If the first token was removed, the text after the last token is kept as it is.
				if (newIndex == 0) {
					buffer.append(expression.substring((token.endColumn + offset),expression.length()));
					modifyExpression(buffer.toString());
					if (!calculatorindicator) {
						setCurrentPath();
						setIndices();
					}
					index=newIndex;
				}

				else if (newIndex <= buffer.length()				
				// If newIndex is within the bounds of the buffer, save the new
				// string and set
				// the new index.
				&& newIndex >= 0) {
					modifyExpression(buffer.toString());
					if (!calculatorindicator) {
						setCurrentPath();
						setIndices();
					}
					index = newIndex;

				}

				else {
					modifyExpression(buffer.toString());
					if (!calculatorindicator) {
						setCurrentPath();
						setIndices();
					}
					index = buffer.length();

					if (!calculatorindicator && true) {
						setMaxIndex(expression.length() - 1);
						index = maxIndex();
					}
				}
				/**
				 * If the cursor is at the start of the location path range,
				 * revert to the previous string value in the undo history
				 * (remove the ']' at the end of the string. If the string is
				 * empty pretend nothing happened.
				 */
				if (!calculatorindicator && (index) == minIndex() - 1) {
					undoIndex--;
					modifyExpression(tempExpression);

					if (!calculatorindicator) {
						setCurrentPath();
						setIndices();
					}
					index = minIndex();
				}
				/** Handle a backspace when the cursor is at the start of the string. */
				if (index == 0 && expression.length() > 1) {
					modifyExpression(expression.substring(1, expression.length()));
					if (!calculatorindicator) {
						setCurrentPath();
						setIndices();
					}
				}
			}

			catch (TokenMgrError tmg) {
				// If the text cannot be tokenised, a single character is removed instead.
				modifyExpression(
						expression.substring(0, (index - 1)) +
						expression.substring(index));
				index--;	
			}
			if (!calculatorindicator) {
					setCurrentPath();
					setIndices();
			}
		}
	}
		
		// nonToken = true
		else {
			
			s = new StringBuffer(expression);
			if (calculatorindicator == true) {
			
				temp = new String(s.deleteCharAt(getIndex() - 1));
				modifyExpression(temp);
				index--;

			}
			
			else {
				// On the source side nothing before minIndex is deleted. The cursor is held at
				// minIndex.
				if (index > minIndex()) {
					temp = new String(s.deleteCharAt(getIndex() - 1));
					modifyExpression(temp);
					index--;
				}
				else
					index = minIndex();
				
			}
			nonToken=false;
		
		}
		return;

	}
	
	/**
	 * Reports whether the character before the cursor lies between a matching pair of the given
	 * quote character. Pairs are taken left to right, and an unmatched final quote is ignored
	 * because the count is halved.
	 */
	public boolean insideCommas(String commas) {
		
		int counter=0;
		String temp = "";
		String temp2 = "";
		int j=0;
		int counter2 = 0;
		// count the occurrences of the quote character in the expression
		for(int i=0; i<expression.length(); i++) {
			if(expression.substring(i,i+1).equals(commas))
				counter++;
		}
		
		counter=counter/2;
		
		temp2=expression;
		
		
		int t = 0;
		while(counter2<counter) {
			
			int tempCommaIndex = temp2.indexOf(commas);
	
			j=t;
			temp = temp2.substring(tempCommaIndex+1, temp2.length());
			t = t + temp.indexOf(commas)+tempCommaIndex+1;
	
			if(j+tempCommaIndex <= getIndex()-1 && getIndex()-1< t) {
				return true;
			}
			temp2 = temp.substring((temp.indexOf(commas)+1), temp.length());
			counter2++;
			t++;
			
		}
		
		return false;
	}

	/**
	 * The source side returns to the bare step names with an empty trailing predicate. The
	 * calculator side becomes empty, and because modifyExpression only substitutes on the source
	 * side, that empty text is kept.
	 */
	public void clearAll() {
		String initialExpression = "";
		if (!calculatorindicator) {
			if (expression.startsWith("/")) {
				initialExpression = "/";
			}

			for (int i = 0; i < maxNodeIndex + 1; i++) {
				initialExpression = initialExpression
						+ nodenames.get(i).toString();
				if (i != maxNodeIndex) {
					initialExpression = initialExpression + "/";
				}
			}
			initialExpression = initialExpression + brackets;

			modifyExpression(initialExpression);
			nodeIndex = maxNodeIndex;
			setIndices();
			index = minIndex();

		}

		else {

			modifyExpression("");
			index = 0;
		}
	}

	/** Inserts the given XPath function into the current expression */
	public void insertFunction(String function, String selectedText,
			int start, int end) {

		// used to determine the number of parameters that need to be inserted

		Integer numparam;

		int param = 0;

		functinsert.add(function);

		if (nodesets.containsKey(function)) {
			numparam = (Integer) nodesets.get(function);
		} else if (functions.containsKey(function)) {
			numparam = (Integer) functions.get(function);
		} else if (conversion.containsKey(function)) {
			numparam = (Integer) conversion.get(function);
		} else {
			numparam = (Integer) other.get(function);
		}
		// Throws if the name is in none of the four tables.
		param = numparam.intValue();

		if (param == 0 || param == 1) {
			// add function with empty parentheses
			String output = function + "()";
			if (selectedText != null && calculatorindicator == true) {
				if (!function.equals("position") && !function.equals("last"))
					insertSelectedFunctions(output, selectedText, start, end);
				else {
					insertText(output,param);
				}
			} else {
				insertText(output, param);
			}

		} else {

			// creates appropriate number of parameters
			String output = function + "(";

			// Selected text on the calculator side becomes the first argument. Commas are then
			// added for the remaining parameters, and the selection is replaced.
			if (selectedText != null && calculatorindicator == true) {
				output = output + selectedText;
				selectedtext = true;
			}

			for (int i = 0; i < param - 1; i++) {
				output = output + "" + ",";
			}
			output = output + ")";

			if (selectedtext == false)
				insertText(output, param);
			else {
				StringBuffer expressionbuffer = new StringBuffer(expression);
				expressionbuffer.replace(start, end, output);
				modifyExpression(expressionbuffer.toString());
				selectedtext = false;
				index = expression.length();
			}
		}
	}

	/** Inserts the selected text into the current expression */
	public void insertText(String text, int offset) {
		Token token = null;
		Token nextToken = null;
		addspace = false;
		int length = 0;

		stringbuffer = new StringBuffer(expression);
		// adds whitespace conditionally before xpath operators
		if (index != 0) {
			stringbuffer.substring(0, index);

			try {
				token = xMan.tokenise(expression);
			} catch (TokenMgrError err) {
			}

			// Finds the token ending at the cursor, which decides whether a space is needed before
			// single-character input.
			while ((token != null) && (token.endColumn != index)) {
				nextToken = token;
				token = token.next;
			}

			if (text.length() != 1)
			/* more than one character is inserted such as function */{
				if (calculatorindicator) {
					text = whitespace + text;
				}

				else if (expression.charAt(index - 1) != '[') {
					text = whitespace + text;
				}
			} else {

				// test if a space is needed after operator or condition
				for (int counter = 0; counter < operators.size(); counter++) {
					if ((text.equals(operators.get(counter)))
							|| (text.equals(conditions.get(counter)))) {
						if (!(operators.get(counter).equals("-"))) {
							addspace = true;

						}

						else {
							// if a subtraction symbol, test variable is
							// true
							// indicates the spacebar will be the character
							// before the token
							if (addMinusSpace) {
								addspace = true;
							}
							// A '-' gets a leading space only right after a source value, where it
							// is subtraction. It is then cleared, so a second '-' counts as a
							// sign.
							addMinusSpace = false;
						}
					}
				}
				// indicates if a token is equal to "and", "or",
				// ")"
				if (token != null) {

					if (!addspace) {

						// test if a space is needed before
						for (int counter = 0; counter < operators.size(); counter++) {
							if ((token.image.equals(operators.get(counter)))
									|| (token.image.equals(conditions
											.get(counter)))) {
								addspace = true;
							}
						}
					}

				}
				// add whitespace
				if (addspace)
					text = (whitespace + text);
			}

			stringbuffer.insert(index, text);
			modifyExpression(stringbuffer.toString());

			StringBuffer buffer1 = new StringBuffer(text);

			int margin = (buffer1.length() - offset);

			index += margin;

		} else {

			// At position 0 the text is prepended, with a space only if the existing expression is
			// longer than one character.
			if (expression.length() > 1) {
				expression = whitespace + expression;
			}

			expression = text + expression;

			StringBuffer buffer = new StringBuffer(text);

			int margin = (buffer.length() - offset);

			index += margin;
		}

		// move the cursor inside the inserted quotes or brackets
		if (text.trim().equals("''") || text.trim().equals("[]")
				|| text.trim().equals("()") || text.trim().equals("round()")
				|| text.trim().equals("ceiling()")
				|| text.trim().equals("not()")
				|| text.trim().equals("floor()")) {

			int move = index - 1;
			index = move;
		}

		addspace = false;

		if (!calculatorindicator) {
			newExpression = new StringBuffer(expression);
			
			
			boolean change = false;

			for (int j = 0; j < newExpression.length(); j++) {

				if (newExpression.charAt(j) == ']') {
					change = false;
				}

				if (change) {
					newExpression.deleteCharAt(j);
					newExpression.insert(j, "*");
				}

				if (newExpression.charAt(j) == '[') {
					change = true;
				}
			}

			setCurrentPath();
			setIndices();
		}
	}

	/** Inserts the source values into the current expression */
	public void insertSourceValues(Location nodename) {
		String output;

		// Advanced mode inserts the full location path from locations, and basic mode inserts only
		// the node name.
		if (mode) {
			output = (String) locations.get(nodename);

		} else {
			output = nodename.getName();
		}
		addMinusSpace = true;
		insertText(output, 0);
	}

	/** Inserts the other XPath values into the current expression */
	public void insertOtherValues(String xpath) {
		insertText(xpath, 0);
	}

	/** Inserts selected range of text within an XPath function */
	public void insertSelectedFunctions(String function, String selectedText,
			int start, int end) {
		String expn = insertSelectedText(function, selectedText, start, end);
		modifyExpression(expn);
		index = expression.length();
	}

	/** Returns Location string that has replaced selected text with function */
	public String insertSelectedText(String function, String selectedText,
			int start, int end) {

		StringBuffer expressionbuffer = new StringBuffer(expression);

		String addition = function.substring(0, function.indexOf("("));

		// add paranteheses containing the highlighted (selected) text
		addition = addition + "(" + selectedText + ")";

		expressionbuffer.replace(start, end, addition);

		return expressionbuffer.toString();
	}

	/**
	 * Returns the expression with the source locations being expanded into the
	 * full XPath representation.
	 */
	public String getRawXPath() {
		Enumeration keylist = locations.keys();
		String output = expression;
		if (!mode) {
			while (keylist.hasMoreElements()) {
				Location location = (Location) keylist.nextElement();

				try {
					output = xMan.replaceNodeSets(output, location.getName(),
							locations.get(location).toString());
				} catch (MapperException err) {
				}
			}
		}
		return output.trim();
	}

	/** Returns the current cursor index */
	public int getIndex() {
		return index;
	}

	/** Returns the update XPath expressions */
	public String update() {
		return expression;
	}

	/** Indicates which mode is used */
	public boolean getMode() {
		return calculatorindicator;
	}

	/**
	 * Deletes the selected range of text; on the source side only if the range
	 * lies within the boundaries of the current predicate.
	 */

	public void remove(int start, int end) {
		if (!calculatorindicator) {
			setIndices();
		}

		StringBuffer expressionbuffer = new StringBuffer(expression);
		if (calculatorindicator) {
			expressionbuffer.delete(start, end);
		}

		else if (start >= minIndex() && end <= maxIndex()) {
			expressionbuffer.delete(start, end);
		}

		modifyExpression(expressionbuffer.toString());

		if (expression.endsWith(whitespace)) {
			modifyExpression(expression.substring(0, (expression.length() - 1)));
		}

		// Deleting from 0 puts the cursor at 0. Otherwise it goes to the end of the text, or to
		// the final ']' on the source side.
		if (start != 0) {
			if (calculatorindicator) {
				index = expression.length();
			}

			else {
				setMaxIndex(expression.length() - 1);
				index = maxIndex();
			}
		} else {
			index = 0;
		}
	}

	public void validFunctions() {
		String function = "";
		String temp = expression;
		int commacounter = 0;

		if (functinsert.size() > 0) {
			for (int i = 0; i < functinsert.size(); i++) {
				commacounter = 0;
				temp = expression;
				function = (String) functinsert.get(i);
				temp = temp.substring(temp.indexOf(function), temp.length());
				temp = temp.substring(temp.indexOf("(") + 1, temp.indexOf(")"));
				StringBuffer buffer = new StringBuffer(temp);
				for (int k = 0; k < buffer.length(); k++) {
					if (buffer.charAt(k) == ',') {
						commacounter++;
					}
				}
			}
		}
	}

	public void isLocationPath(String xpath) throws MapperException {
		if (!xMan.isValidLocation(xpath)) {
			throw new MapperException(
					"The expression used in this condition must evaluate to a node set identifying a specific source node. "
							+ "To fix this error clear the expression and select one of the values in the Source Values section, "
							+ "or click Cancel to discard the changes.\n");
		}
	}

	public int firstInvalidCharacter() {
		return xMan.invalidCharacterIndex(expression);
	}

	/**
	 * The source side first refocuses on the last step so the bounds match the final path.
	 */
	public void validate() throws MapperException {
		if (!calculatorindicator) {
			nodeIndex = maxNodeIndex;
			setIndices();
			index = maxIndex();
		}

		if (!xMan.isValid(expression))
			throw new MapperException(
					"The expression is invalid. Fix the errors or click Cancel to discard the changes.\n");
	}

	public void verifyNodeSets() throws MapperException {
		String message;

		// Checks the expanded paths relative to currentnode and reports all failing paths in a
		// single message.
		Vector list = xMan.verifyNodeSets(getRawXPath(), currentnode);
		if (!list.isEmpty()) {
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < list.size(); i++) {
				sb.append(list.get(i));
				if (i < list.size() - 1)
					sb.append(" ,");
			}

			if (list.size() == 1)
				message = "The location path "
						+ sb
						+ " does not appear to identify a valid source node. "
						+ "Location paths should be constructed relative to the context node "
						+ currentnode + ".";
			else
				message = "The location paths "
						+ sb
						+ " do not appear to identify valid source nodes. "
						+ "Location paths should be constructed relative to the context node "
						+ currentnode + ".";
			throw new MapperException(message);
		}
	}
}
