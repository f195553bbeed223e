package com.jalmedex.capestudio.xsltmapper.templates;

import com.jalmedex.capestudio.common.util.OrderedHashtable;
import com.jalmedex.capestudio.common.xml.io.XMLIOException;
import com.jalmedex.capestudio.xsltmapper.exception.MapperException;
import com.jalmedex.capestudio.xsltmapper.util.DefinitionLocator;

import java.util.Enumeration;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A lookup table held as an XSL stylesheet: a named template, an xsl:key
 * and a lookup element whose entry elements map keys to values.
 */
public class LookupTable extends TemplateContent implements Cloneable {

    // The lookup namespace prefix
    public static final String LOOKUP_PREFIX = "csl";

    // The lookup namespace URI
    public static final String LOOKUP_URI = "http://www.jalmedex.com/capestudio/lookup";

    // The XSL transform namespace URI
    public static final String TRANSFORM_URI = "http://www.w3.org/1999/XSL/Transform";

    private String _description;

    private boolean _hasDefault;
    private String _defaultValue;

    private boolean _hasDisplayError;
    private String _displayErrorValue;

    // False when the DOM lacks the structure of a generated lookup table
    private boolean _isCapeStudioTable;

    // The table implementation is a hashtable of string string pairs.
    private OrderedHashtable _entries;

    /**
     * Constructs the instance with no name
     */
    public LookupTable() {
        super();
        _description = "";
        _defaultValue = "";
        _isCapeStudioTable = true;
        // The name is read at construction time, so a later rename does not change this default
        // message. The {$key} is kept as XSLT attribute-value-template text.
        _displayErrorValue = "The value {$key} could not be found in the table " +
                            this.getName();
        _entries = new OrderedHashtable();
    }

    /**
     * Constructs an instance with the specified name and no content
     *
     * @param name The name of the lookup table
     */
    public LookupTable(String name) {
        super(name);
        _description = "";
        _defaultValue = "";
        _isCapeStudioTable = true;
        _displayErrorValue = "The value {$key} could not be found in the table " +
                            this.getName();
        _entries = new OrderedHashtable();
    }

    /**
     * Constructs an instance with the specified Transform as the DOM
     *
     * @param definition The xsl transform text for this lookup table
     * @param name The name of the lookup table
     */
    public LookupTable(String definition, String name) throws XMLIOException {
        super(definition, name);
        _description = "";
        _defaultValue = "";
        _isCapeStudioTable = true;
        _displayErrorValue = "The value {$key} could not be found in the table " +
                            this.getName();
        _entries = new OrderedHashtable();
        populateInstanceFieldsFromDOM();
    }

    /**
     * Constructs an instance from an existing template content.
     * @param mainTemplateContent The template content to read the table from
     */
    public LookupTable(TemplateContent mainTemplateContent) {
        super(mainTemplateContent, mainTemplateContent.getName());
        _description = "";
        _defaultValue = "";
        _isCapeStudioTable = true;
        _displayErrorValue = "The value {$key} could not be found in the table " +
                            this.getName();
        _entries = new OrderedHashtable();
        populateInstanceFieldsFromDOM();
    }
    /**
     * Clones the table, giving the clone its own copy of the entries.
     */
    public Object clone() throws CloneNotSupportedException
    {
    	LookupTable ltClone = (LookupTable) super.clone();
    	// Without this, the clone would share one entries table with the original, and edits to
    	// one would show up in the other.
    	ltClone._entries = (OrderedHashtable) this._entries.clone();
    	
    	return ltClone;    	
    }

    /**
     * Returns the description of this lookup table.
     *
     * @return The description
     */
    public String getDescription() {
        return _description;
    }

    /**
     * Sets the description of this lookup table.
     *
     * @param value The description
     */
    public void setDescription(String value) {
        _description = value;
    }


    public boolean getHasDefault() {
        return _hasDefault;
    }

    public boolean getHasDisplayError() {
        return _hasDisplayError;
    }

    public void setHasDefault(boolean value) {
        _hasDefault = value;
    }

    public void setHasDisplayError(boolean value) {
        _hasDisplayError = value;
    }

    public String getDefaultValue() {
        return _defaultValue;
    }

    public String getDisplayErrorValue() {
        return _displayErrorValue;
    }

    /**
     * Sets a default value.
     *
     * @param value A non-null string value
     */
    public void setDefaultValue(String value) {
        _hasDefault = true;
        _defaultValue = value;
    }

    public void setDisplayErrorValue(String value) {
        _hasDisplayError = true;
        _displayErrorValue = value;
    }

    /**
     * Returns the lookup table as a Hashtable of Strings.
     *
     * @return The table as a Hashtable
     */
    public OrderedHashtable getLookupTable() {
        return _entries;
    }

    /**
     * Returns true if the DOM representation of this class has the minimum
     * structure of a generated lookup table.
     */
    public boolean isCapeStudioTable() {
        return _isCapeStudioTable;
    }

    /**
     * Clears the local lookup table of entries.
     */
    public void clearLookupTable() {
        _entries.clear();
    }
    
    /**
     * Adds a row into the lookup table.
     */
    public void addRow(String key, String value) throws MapperException {
        if(_entries.containsKey(key)) {
            throw new MapperException(
                "Cannot add duplicate source value to lookup table: " +
                key + " = " + value);
        }
        _entries.put(key, value);
    }

    public void deleteRow(String existingKey) {
        _entries.remove(existingKey);
    }
    /**
     * Delete a row from the lookup table by mapping the row index
     * to its key.
     */
    public void deleteRow(int row) {
        // Row is a position in insertion order. An index out of range throws from the key list.
        String key = (String) _entries.keyList().get(row);
        deleteRow(key);
    }
    /**
     * Sets the value stored for the given key.
     */
    public void editRow(String newKey, String newValue) {
        // Unlike addRow, this overwrites an existing key or adds a new one without checking for
        // duplicates. It never renames a key.
        _entries.put(newKey, newValue);
    }
    /**
     * Returns the lookup table in an XSL Transform.
     *
     * @return The table in an XSL Transform
     */
    public Document getDOM() {
        // Tables read from a foreign stylesheet are returned as they are, because rebuilding them
        // would drop content the generator doesn't know.
        if (_isCapeStudioTable) {
            StringBuffer doc = new StringBuffer();
            doc.append("<?xml version=\"1.0\" encoding=\"" + getEncoding() + "\"?>\n");
            doc.append("<!-- Generated by the Bayfield XSLTMapper - http://www.bayfield.example -->\n");

            doc.append("<xsl:stylesheet ");
            doc.append("xmlns:xsl=\"" + TRANSFORM_URI + "\" ");
            doc.append("xmlns:" + LOOKUP_PREFIX + "=");
            doc.append("\"" + LOOKUP_URI + "\">\n");

            doc.append("<!-- Description: " + insertCharacterReferences(_description) + "-->\n");
            doc.append(generateNamedTemplate());
            doc.append(generateKey());
            doc.append(generateLookupTable());
            doc.append("</xsl:stylesheet>");

            try {
                setDOM(doc.toString(), getEncoding());
            }
            catch (XMLIOException e) {
                System.err.println(e.toString());
            }
        }
        return _dom;
    }

    /**
     * This method generates the template element for the lookup table.
     * It is generated using a bunch of string concats, so don't forget spaces.
     */
    private String generateNamedTemplate() {
        StringBuffer template = new StringBuffer();
        // The name is inserted unescaped into attributes and XPath string literals, so a name
        // containing a quote or apostrophe produces a broken stylesheet.
        template.append("<xsl:template name=\"" + getName() + "\">");
        template.append("<xsl:param name=\"key\"/>");
        // document('') switches context to the stylesheet itself, so key() and the lookup path
        // search the embedded csl:lookup instead of the input document.
        template.append("<xsl:for-each select=\"document('')\">");
        template.append("<xsl:variable name=\"lookupResult\" " +
                            "select=\"key('" + getName() + "', $key)\"/>");
        template.append("<xsl:variable name=\"defaultValue\" ");
        template.append("select=\"/xsl:stylesheet/" + LOOKUP_PREFIX +
                ":lookup[@name = '" + getName() + "']/@default\"/>");
        // The order is: the found value, then the default, then a terminating error message if
        // reportError is "yes", and otherwise the key itself.
        template.append("<xsl:choose xmlns:exslt=\"http://exslt.org/common\">");
        template.append("<xsl:when test=\"$lookupResult\">");
        template.append("<xsl:value-of select=\"$lookupResult\"/>");
        template.append("</xsl:when>");
        template.append("<xsl:when test=\"$defaultValue\">");
        template.append("<xsl:value-of select=\"$defaultValue\"/>");
        template.append("</xsl:when>");
        template.append("<xsl:when test=\"/xsl:stylesheet/" + LOOKUP_PREFIX +
                ":lookup[@name = '" + getName() + "']/@reportError = 'yes'\">");
        template.append("<xsl:variable name=\"message\">");
        // The message is inserted with character references, and it must keep the holder/@message
        // shape that populateInstanceFieldsFromDOM reads back.
        template.append("<holder message=\"" + insertCharacterReferences(_displayErrorValue) + "\"/>");        
        template.append("</xsl:variable>");
        template.append("<xsl:message terminate=\"yes\">");
        template.append("<xsl:value-of ");
        template.append("select=\"exslt:node-set($message)/holder/@message\"/>");
        template.append("</xsl:message>");
        template.append("</xsl:when>");
        template.append("<xsl:otherwise>");
        template.append("<xsl:value-of select=\"$key\"/>");
        template.append("</xsl:otherwise>");
        template.append("</xsl:choose>");
        template.append("</xsl:for-each>");
        template.append("</xsl:template>");

        return template.toString();
    }

    /**
     * This method generates the key element for the transform that corresponds
     * to the LookupTable.
     */
    private String generateKey() {
        StringBuffer key = new StringBuffer();
        key.append("<xsl:key ");
        key.append("name=\"" + getName() + "\" ");
        key.append("match=\"" + LOOKUP_PREFIX + ":lookup[@name = '" +
            getName() + "']/" + LOOKUP_PREFIX + ":entry\" ");
        key.append("use=\"@key\"/>");
        return key.toString();
    }

    /**
     * This method generates the lookup element for the transform that corresponds to the
     * LookupTable.
     */
    private String generateLookupTable() {
        StringBuffer table = new StringBuffer();

        table.append("<" +
            LOOKUP_PREFIX + ":lookup name=\"" + getName() + "\"");
        // A default takes priority, so reportError is never written when both flags are set.
        if (_hasDefault) {
            table.append(" default=\"" + insertCharacterReferences(_defaultValue) + "\"");
        }
        else if(_hasDisplayError) {
            table.append(" reportError=\"yes\"");
        }
        table.append(">");

        Enumeration keys = _entries.keys();
        while (keys.hasMoreElements()) {
            String key = (String) keys.nextElement();
            // there will be an entry element for key even if key is empty
            table.append("<" + LOOKUP_PREFIX + ":entry key=" +
                "\"" + insertCharacterReferences(key) + "\">");
            table.append(insertCharacterReferences((String) _entries.get(key)));
            table.append("</" + LOOKUP_PREFIX + ":entry>");
        }
        table.append("</" + LOOKUP_PREFIX + ":lookup>");

        return table.toString();
    }

    /**
     * This method takes a DOM and attempts to populate the local instance fields.
     */
    private void populateInstanceFieldsFromDOM() {
        NodeList children = _dom.getDocumentElement().getChildNodes();

        StringBuffer tempDescription = new StringBuffer();

        for (int i=0; i < children.getLength(); i++) {
            Node n = children.item(i);
            if (n.getNodeType() == Node.COMMENT_NODE) {
                String s = n.getNodeValue().trim();
                // The match is case-insensitive. The text after the 12-character "description:" is
                // appended, so several description comments are joined.
                if ((s.length() > 12) && (s.substring(0,12).equalsIgnoreCase("description:"))) {
                    tempDescription.append(s.substring(12, s.length()));
                }
            }
        }
        _description = normalize(tempDescription.toString().trim());

        // Locate the lookup element
        Element lookupElement =
            DefinitionLocator.findNode("lookup", LOOKUP_URI, null, _dom.getDocumentElement());
        // A stylesheet without a csl:lookup element is marked foreign, and getDOM then leaves it
        // as it is.
        if (lookupElement == null) {
            _isCapeStudioTable = false;
            return;
        }

        // See if it has a default or reportError attr
        if (lookupElement.hasAttribute("default")) {
            _hasDefault = true;
            _defaultValue = lookupElement.getAttribute("default");
            _hasDisplayError = false;
        }
        else if (lookupElement.hasAttribute("reportError")) {
            _hasDefault = false;
            _hasDisplayError = true;
            // This assumes the first xsl:template, its choose and the first variable exist. If any
            // of them is missing, a NullPointerException follows, which getLookupTable in the DOM
            // store swallows.
            Element templateElement =
                DefinitionLocator.findNode("template", TRANSFORM_URI, null, 
                    _dom.getDocumentElement());
            Element chooseElement = 
                DefinitionLocator.findNode("choose", TRANSFORM_URI, null, templateElement);
            Element messageVariableElement = 
                DefinitionLocator.findNode("variable", TRANSFORM_URI, null, chooseElement);
            String s = messageVariableElement.getAttribute("name");
            if(s != null && s.equals("message")) {
                // Expected: <xsl:variable name="message"><holder message="..."/></xsl:variable>
                Node valueOfElement = messageVariableElement.getFirstChild();
                if(valueOfElement != null) {
                    NamedNodeMap attributes = null;
                    attributes = valueOfElement.getAttributes();
                    Node n = null;
                    if(attributes != null) {
                        n = attributes.getNamedItem("message");
                    }
                    // The holder element may be preceded by a whitespace text node
                    if (n == null) {
                        valueOfElement = valueOfElement.getNextSibling();
                        // This assumes a sibling follows the whitespace node. If there is none, it
                        // throws a NullPointerException.
                        attributes = valueOfElement.getAttributes();
                        if (attributes != null) {
                            n = attributes.getNamedItem("message");                        
                        }
                    }
                    if(n != null) {
                        _displayErrorValue = n.getNodeValue();
                        _displayErrorValue = normalize(_displayErrorValue);
                    }
                }
            }
        }
        else {
            _hasDefault = false;
            _hasDisplayError = false;
        }

        // Select the entry elements in document order
        NodeList entryList = lookupElement.getElementsByTagNameNS(LOOKUP_URI, "entry");

        // A lookup element without entries but with other child elements
        // is not a generated lookup table
        if (entryList.getLength() == 0) {
            NodeList children2 = lookupElement.getChildNodes();
            for (int j=0; j < children2.getLength(); j++) 
            {
               	if (children2.item(j).getNodeType() == Node.ELEMENT_NODE) {
                    _isCapeStudioTable = false;
                    return;
            	}
            }
        }

        // populate the hashmap
        for (int j=0; j < entryList.getLength(); j++) {
            Element entry = (Element)entryList.item(j);
            // A later entry with the same key overwrites an earlier one here, while addRow would
            // reject the duplicate.
            String key = entry.getAttribute("key");
            StringBuffer value = new StringBuffer();

            // The value is the concatenated values of all child nodes
            NodeList contents = entry.getChildNodes();
            for (int k = 0; k < contents.getLength(); k++) {
                // Child elements have a null node value, so their content is appended as the text
                // "null".
                value.append(contents.item(k).getNodeValue());
            }
            _entries.put(key, normalize(value.toString()));
        }
    }

    /**
     * This function inserts character references, if necessary, for entity characters
     * when writing to destination output.
     *
     * @param str The string to process
     * @return The string with entity character references inserted
     */
    private String insertCharacterReferences(String str) {
        StringBuffer sb = new StringBuffer();
        char c;
        /*
         * The first checks if we need to put a character reference in place for the
         * character that is about to be appended to our string.  The subsequent
         * if-then-elses check for special cases where an ampersand has to be treated
         * as a character reference rather than what it would be represented by in XML.
         */
        String amp = "&amp;";
        String apos = "&apos;";
        String quot = "&quot;";
        String gt = "&gt;";
        String lt = "&lt;";
        String check6 = "";
        String check5 = "";
        String check4 = "";

        for (int i=0; i<str.length(); i++) {
            c = str.charAt(i);
            if (c == '&') {
                check6 = "";
                check5 = "";
                check4 = "";
                if (i+6 <= str.length()) {
                    check6 = str.substring(i, i+6);
                }
                if (i+5 <= str.length()) {
                    check5 = str.substring(i, i+5);
                }
                if (i+4 <= str.length()) {
                    check4 = str.substring(i, i+4);
                }

                // Keep ampersands that already start a character reference
                if (check6.equals(apos) || check6.equals(quot) ||
                    check5.equals(amp)  ||
                    check4.equals(lt) || check4.equals(gt)) {
                    sb.append(c);
                }
                else {
                    sb.append(amp);
                }

            }
            else if (c == '<') {
                sb.append(lt);
            }
            else if (c == '>') {
                sb.append(gt);
            }
            else if (c == '"') {
                sb.append(quot);
            }
            else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
    /*
     * Collapses runs of whitespace to a single character, drops leading
     * whitespace and turns line breaks into spaces.
     */
    private String normalize(String str)
    {
        char c = '\0';
        char prevChar = '\0';
        StringBuffer sb = new StringBuffer();
        if(str != null) {
            for (int i=0; i<str.length(); i++) {
                c = str.charAt(i);

                // if we're at the beginning of the source string...
                if (prevChar == '\0') {
                    // This branch only runs while prevChar is '\0', so leading whitespace is
                    // dropped until the first non-whitespace character. The inner check for '\r'
                    // and '\n' can never be true there.
                    if (!Character.isWhitespace(c)) {
                        if (c == '\r' || c == '\n') {
                            sb.append(' ');
                        }
                        else {
                            sb.append(c);
                        }
                    }
                }
                // we're in the middle somewhere
                else {
                    //if the char is whitespace and previousChar isn't whitespace, append whitespace
                    if (Character.isWhitespace(c)) { 
                        // The first whitespace in a run is kept and the rest are dropped, with
                        // line breaks turned into a space. For example, " a\n\n b" becomes "a b".
                        // One trailing whitespace character can remain.
                        if (!Character.isWhitespace(prevChar)) {
                            if (c == '\r' || c == '\n') {
                                sb.append(' ');
                            }
                               else {
                                sb.append(c);
                        }
                        }
                    }
                    //current char isn't whitespace:
                    else {
                        sb.append(c);
                    }
                }
                prevChar = c;
            }
        }
        return sb.toString();
    }
}
