/*
 * Converts a DTD read from a Reader into an equivalent W3C XML Schema held as a DOM document. The
 * constructor parses the DTD with the wutka DTDParser and keeps the result in _dtd. convert then
 * builds an xsd:schema root and fills it in three passes: element declarations, attribute lists
 * and notations. Content models are translated recursively by convertElementContent, which picks
 * complexType, sequence, choice or element-ref nodes from the DTD item class and carries DTD
 * cardinality into minOccurs/maxOccurs. The attribute pass relies on the element pass having run
 * first, because it finds each target declaration by name among the root's children and may
 * restructure it to accept attributes.
 */
package com.jalmedex.capestudio.common.xml.io;

import com.jalmedex.capestudio.common.xml.util.DOMUtils;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;
import com.wutka.dtd.DTD;
import com.wutka.dtd.DTDAny;
import com.wutka.dtd.DTDAttlist;
import com.wutka.dtd.DTDAttribute;
import com.wutka.dtd.DTDCardinal;
import com.wutka.dtd.DTDChoice;
import com.wutka.dtd.DTDContainer;
import com.wutka.dtd.DTDDecl;
import com.wutka.dtd.DTDElement;
import com.wutka.dtd.DTDEmpty;
import com.wutka.dtd.DTDEnumeration;
import com.wutka.dtd.DTDExternalID;
import com.wutka.dtd.DTDItem;
import com.wutka.dtd.DTDMixed;
import com.wutka.dtd.DTDName;
import com.wutka.dtd.DTDNotation;
import com.wutka.dtd.DTDNotationList;
import com.wutka.dtd.DTDPCData;
import com.wutka.dtd.DTDParseException;
import com.wutka.dtd.DTDParser;
import com.wutka.dtd.DTDPublic;
import com.wutka.dtd.DTDSequence;

import java.io.IOException;
import java.io.Reader;
import java.util.Enumeration;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.ErrorHandler;

/**
 * Converts DTDs into XML Schema as a DOM. 
 * 
 */
public class DTDFile extends XMLSchemaFile {

	static Class dtdFileClass;

	/** Logger. */
	private static final Logger logger = LogControl.getLogger(dtdFileClass == null ? (dtdFileClass = classForName("com.jalmedex.capestudio.common.xml.io.DTDFile")) : dtdFileClass);

	/**
	 * DTD.
	 */
	private DTD _dtd;

	/**
	 * @param in
	 * @param errorHandler
	 * @param encoding
	 * @throws XMLIOException
	 */
	DTDFile(Reader in, ErrorHandler errorHandler, String encoding) throws XMLIOException {
		// Passes on the name of the character set the caller used to build the reader.
		super.setEncoding(encoding);
		try {
			// Starts from an empty document instead of parsing the input as XML, since a DTD is
			// not an XML document; convert fills it in.
			_dom = documentBuilderFactory.newDocumentBuilder().newDocument();
			DTDParser parser = new DTDParser(in);
			_dtd = parser.parse();
			convert();
		} catch (DTDParseException e) {
			// Parser failures pass their message as a format argument so the DTD error text
			// reaches the user; any other exception is wrapped without arguments.
			throw new XMLIOException("XML_IO_DTD_PARSE_EXCEPTION", new Object[] { e.getMessage() }, e);
		} catch (Exception e) {
			throw new XMLIOException("XML_IO_DTD_PARSE_EXCEPTION", e);
		} finally {

			try {
				// The reader is closed here whether or not parsing succeeded, so the caller hands
				// over ownership; a close failure is only logged so it cannot replace an exception
				// already being thrown.
				in.close();
			} catch (IOException e) {
				logger.error("Unable to close reader.", e);
			}
		}
	}

	public int getContentType() {
		// Matches the code 2 that the factory's loadDOMFile uses to build a DTDFile.
		return 2;
	}

	/**
	 * Converts DTD into DOM representation of schema
	 *
	 * @throws Exception
	 */
	private void convert() throws Exception {
		// Every qualified name created in this class uses the xsd prefix, so the namespace
		// declaration added next must bind that same prefix.
		Element schemaElement = _dom.createElementNS("http://www.w3.org/2001/XMLSchema", "xsd:schema");
		DOMUtils.addNamespace(schemaElement, "xsd", "http://www.w3.org/2001/XMLSchema");
		schemaElement.setAttribute("elementFormDefault", "qualified");
		_dom.appendChild(schemaElement);

		// Order matters: convertAttlists looks up its targets among the root's children, so
		// element declarations must already exist, and notations come afterwards so that lookup
		// meets only xsd:element children.
		convertElements();
		convertAttlists();
		convertNotations();
	}

	private void convertElements() throws Exception {
		Class elementClass = Class.forName("com.wutka.dtd.DTDElement");
		Enumeration allelements = _dtd.getItemsByType(elementClass).elements();
		while (allelements.hasMoreElements()) {
			DTDElement element = (DTDElement) allelements.nextElement();
			convertElement(element);
		}
	}

	/**
	 * Converts a dtd element into xml schema
	 *
	 * @throws Exception
	 */
	private void convertElement(DTDElement dtdElement) throws Exception {

		Element xsdElement = _dom.createElementNS("http://www.w3.org/2001/XMLSchema", "xsd:element");
		xsdElement.setAttribute("name", dtdElement.getName());
		_dom.getDocumentElement().appendChild(xsdElement);

		// traverse content model
		DTDItem dtdContent = dtdElement.getContent();
		convertElementContent(xsdElement, dtdContent);
	}

	/**
	 * Converts element content into xml schema
	 *
	 * @throws Exception
	 */
	private void convertElementContent(Element xsdElement, DTDItem dtdContent) throws Exception {

		Element currentElement = xsdElement;

		// A bare name becomes a reference to that element's top-level declaration, e.g. b+ gives
		// an xsd:element with ref b and maxOccurs unbounded.
		if (dtdContent instanceof DTDName) {
			currentElement = appendElement(currentElement, "xsd:element");
			currentElement.setAttribute("ref", ((DTDName) dtdContent).getValue());
			setOptionalAttributes(currentElement, dtdContent.getCardinal());

		} else if (dtdContent instanceof DTDPCData) {
			// Text is typed only when it is the whole content, as in (#PCDATA) directly under the
			// declaration; inside a mixed choice it adds nothing because mixed=true already allows
			// text.
			if (currentElement.getNodeName().equals("xsd:element")) {
				currentElement.setAttribute("type", "xsd:string");
			}
		} else if (dtdContent instanceof DTDAny) {
			currentElement = addComplexTypeIfNecessary(currentElement);
			currentElement = appendElement(currentElement, "xsd:sequence");
			currentElement = appendElement(currentElement, "xsd:any");
		} else if (dtdContent instanceof DTDEmpty) {
			// EMPTY gets an empty complexType, which also gives attribute conversion a node to
			// hold the xsd:attribute children.
			currentElement = addComplexTypeIfNecessary(currentElement);
			// nothing to do
		} else if (dtdContent instanceof DTDContainer) {
			if (dtdContent instanceof DTDSequence) {
				currentElement = addComplexTypeIfNecessary(currentElement);
				currentElement = appendElement(currentElement, "xsd:sequence");
				setOptionalAttributes(currentElement, dtdContent.getCardinal());
			} else if (dtdContent instanceof DTDChoice) {
				currentElement = addComplexTypeIfNecessary(currentElement);
				// Example (a)*: the single-name case moves * onto a, giving sequence, then ref a
				// with minOccurs 0 and maxOccurs unbounded; a single nested group instead keeps
				// the cardinality on the sequence.
				if (((DTDContainer) dtdContent).getItems().length == 1) {
					// a choice of one item is written as a sequence
					currentElement = appendElement(currentElement, "xsd:sequence");

					DTDContainer dtdContainer = (DTDContainer) dtdContent;

					if (!dtdContainer.getCardinal().equals(DTDCardinal.NONE)) {
						// if single, then set no cardinal for choice with cardinal on element
						if (dtdContainer.getItems()[0] instanceof DTDName) {
							// push cardinal down to the single item
							dtdContainer.getItems()[0].setCardinal(dtdContainer.getCardinal());
							// This changes the parsed DTD model in place, and must happen before
							// the loop below converts the item so the pushed cardinality is read
							// there.
							dtdContainer.setCardinal(DTDCardinal.NONE);
						} else {
							setOptionalAttributes(currentElement, dtdContent.getCardinal());
						}

					} else {
						setOptionalAttributes(currentElement, dtdContent.getCardinal());
					}
				} else {
					// Example (a|b)+ gives an xsd:choice with maxOccurs unbounded holding one ref
					// per alternative.
					currentElement = appendElement(currentElement, "xsd:choice");
					setOptionalAttributes(currentElement, dtdContent.getCardinal());
				}
			} else if (dtdContent instanceof DTDMixed) {
				// If there's more than one element type defined,
				// then create a mixed choice element,
				// if there's none or one, then don't create a choice element

				if (((DTDContainer) dtdContent).getItems().length > 1) {
					// Example (#PCDATA|b)* gives complexType mixed=true, then a choice with
					// minOccurs 0 and maxOccurs unbounded, then ref b; with one item nothing is
					// added and the PCDATA branch types the declaration as xsd:string.
					currentElement = addComplexTypeIfNecessary(currentElement);
					currentElement.setAttribute("mixed", "true");
					currentElement = appendElement(currentElement, "xsd:choice");
					setOptionalAttributes(currentElement, dtdContent.getCardinal());
				}
			}

			// traverse child elements of a choice or a sequence
			DTDItem[] items = ((DTDContainer) dtdContent).getItems();
			// Children attach to whatever node the branch above left current: the new group, or
			// the unchanged parent for a mixed model of at most one item.
			for (int i = 0; i < items.length; i++) {
				convertElementContent(currentElement, items[i]);
			}

		}
	}

	private Element addComplexTypeIfNecessary(Element currentElement) throws Exception {
		// Only an element declaration gets a complexType; a group already inside one gets no
		// second one.
		if (currentElement.getNodeName().equals("xsd:element")) {
			// Returns the new complexType so the caller nests its group inside it; any other node
			// is returned unchanged.
			currentElement = appendElement(currentElement, "xsd:complexType");
		}

		return currentElement;
	}

	private void setOptionalAttributes(Element currentElement, DTDCardinal options) throws Exception {
		// DTD ? maps to minOccurs 0, * to minOccurs 0 with maxOccurs unbounded, + to maxOccurs
		// unbounded; no cardinality adds nothing, leaving the schema default of exactly one.
		if (options.equals(DTDCardinal.OPTIONAL)) {
			currentElement.setAttribute("minOccurs", "0");
		} else if (options.equals(DTDCardinal.ZEROMANY)) {
			currentElement.setAttribute("maxOccurs", "unbounded");
			currentElement.setAttribute("minOccurs", "0");
		} else if (options.equals(DTDCardinal.ONEMANY)) {
			currentElement.setAttribute("maxOccurs", "unbounded");
		}
	}

	private void convertNotations() throws Exception {
		Class notationClass = Class.forName("com.wutka.dtd.DTDNotation");
		Enumeration allnotations = _dtd.getItemsByType(notationClass).elements();
		while (allnotations.hasMoreElements()) {
			DTDNotation notation = (DTDNotation) allnotations.nextElement();
			convertNotation(notation);
		}
	}

	private void convertNotation(DTDNotation dtdNotation) throws Exception {
		Element xsdElement = _dom.createElementNS("http://www.w3.org/2001/XMLSchema", "xsd:notation");
		xsdElement.setAttribute("name", dtdNotation.getName());

		DTDExternalID externalID = dtdNotation.getExternalID();
		String publicID = "";
		String systemID = "";
		// Only a PUBLIC identifier produces a public attribute, while system is set in every case
		// from getSystem.
		if (externalID instanceof DTDPublic) {
			publicID = ((DTDPublic) externalID).getPub();
			xsdElement.setAttribute("public", publicID);
		}
		systemID = externalID.getSystem();
		xsdElement.setAttribute("system", systemID);
		_dom.getDocumentElement().appendChild(xsdElement);
	}

	/**
	 * Converts dtd attribute lists into xml schema attributes
	 */
	private void convertAttlists() throws Exception {
		Class attlistClass = Class.forName("com.wutka.dtd.DTDAttlist");
		Enumeration allAttlists = _dtd.getItemsByType(attlistClass).elements();
		while (allAttlists.hasMoreElements()) {
			DTDAttlist attlist = (DTDAttlist) allAttlists.nextElement();
			convertAttlist(attlist);
		}
	}

	private void convertAttlist(DTDAttlist dtdAttlist) throws Exception {

		String parentElementString = dtdAttlist.getName();
		Element parentElement = locateParentElement(parentElementString);
		DTDAttribute[] attributes = dtdAttlist.getAttribute();
		for (int i = 0; i < attributes.length; i++) {
			convertAttribute(parentElement, attributes[i]);
		}
	}

	private void convertAttribute(Element parentElement, DTDAttribute dtdAttribute) throws Exception {

		// From here parentElement is the new xsd:attribute, and later the deeper enumeration
		// nodes, so each following step builds inside it.
		parentElement = appendElement(parentElement, "xsd:attribute");

		parentElement.setAttribute("name", dtdAttribute.getName());

		// set use and value from the attribute's default declaration
		addDefaultAttributes(parentElement, dtdAttribute);

		Object attributeType = dtdAttribute.getType();
		if (attributeType instanceof String) {
			if (((String) attributeType).equals("CDATA")) {
				// CDATA maps to string; other tokenized types keep their name with the prefix,
				// e.g. ID becomes xsd:ID and NMTOKENS becomes xsd:NMTOKENS.
				attributeType = "string";
			}
			parentElement.setAttribute("type", new StringBuffer().append("xsd:").append(attributeType).toString());
		} else if (attributeType instanceof DTDEnumeration || attributeType instanceof DTDNotationList) {
			// Enumeration or Notation

			parentElement = appendElement(parentElement, "xsd:simpleType");
			parentElement = appendElement(parentElement, "xsd:restriction");
			// Example (red|green) gives simpleType, then restriction with base xsd:NMTOKEN holding
			// enumerations red and green; notation lists use base xsd:NOTATION.
			String baseType = "xsd:NMTOKEN";
			if (attributeType instanceof DTDNotationList) {
				baseType = "xsd:NOTATION";
			}
			parentElement.setAttribute("base", baseType);

			// display an optional list of choices
			String[] choices = attributeType instanceof DTDNotationList ? ((DTDNotationList) attributeType).getItem() : ((DTDEnumeration) attributeType).getItem();
			for (int i = 0; i < choices.length; i++) {
				Element choiceElement = appendElement(parentElement, "xsd:enumeration");
				choiceElement.setAttribute("value", choices[i]);
			}
		}
	}

	private void addDefaultAttributes(Element element, DTDAttribute attribute) throws Exception {

		DTDDecl decl = attribute.getDecl();
		String defaultValue = attribute.getDefaultValue();

		// #FIXED and a plain default both copy the declared default value; #REQUIRED sets
		// use=required; #IMPLIED adds nothing, leaving the attribute optional.
		if (decl.equals(DTDDecl.FIXED)) {
			element.setAttribute("fixed", defaultValue);
		} else if (decl.equals(DTDDecl.REQUIRED)) {
			element.setAttribute("use", "required");
		} else if (decl.equals(DTDDecl.VALUE)) {
			element.setAttribute("default", defaultValue);
		}
	}

	/**
	 * Traverses the children of the schema root to find the element
	 * to which the attributes of the named element are added
	 */
	private Element locateParentElement(String elementName) throws Exception {

		NodeList children = _dom.getDocumentElement().getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			// The cast holds because only elements have been appended to the root at this point,
			// and each top-level xsd:element carries a name attribute.
			Element currentElement = (Element) children.item(i);
			String currentElementName = currentElement.getAttributeNode("name").getValue();
			if (elementName.equals(currentElementName)) {
				// found!

				// a simple element can't have attributes set,
				// so it has to be made complex with simple content
				// so that the attribute element can be added

				if (currentElement.hasAttribute("type")) {
					// Example: an element declared (#PCDATA) was typed xsd:string; the type is
					// removed and complexType, simpleContent and an extension with base xsd:string
					// are built, and the extension receives the attributes.
					currentElement.removeAttribute("type");
					currentElement = appendElement(currentElement, "xsd:complexType");
					currentElement = appendElement(currentElement, "xsd:simpleContent");
					currentElement = appendElement(currentElement, "xsd:extension");
					currentElement.setAttribute("base", "xsd:string");
					return currentElement;
				} else if (elementIsTextOnly(elementName)) {
					// Reached when an earlier ATTLIST for the same text-only element already
					// removed the type and built that structure, so its extension is reused rather
					// than adding a second complexType.
					return (Element) currentElement.getFirstChild().getFirstChild().getFirstChild();
				} else {
					// For any other declaration the first child is the complexType made during
					// element conversion, which takes the attributes after its content group.
					return (Element) currentElement.getFirstChild();
				}
			}
		}
		// Returns null when no element declaration has the ATTLIST's name.
		return null;
	}

	/**
	 * Returns true if the element's content is mixed with a single item ('#PCDATA')
	 */
	private boolean elementIsTextOnly(String elementName) throws Exception {

		try {
			Class elementClass = Class.forName("com.wutka.dtd.DTDElement");
			Enumeration allelements = _dtd.getItemsByType(elementClass).elements();
			while (allelements.hasMoreElements()) {
				DTDElement element = (DTDElement) allelements.nextElement();

				if (elementName.equals(element.getName())) {
					DTDItem dtdContent = element.getContent();

					// look for textonly
					if (dtdContent instanceof DTDMixed && ((DTDMixed) dtdContent).getItems().length == 1) {
						return true;
					}
				}
			}
		} catch (Exception e) {
			// Errors are logged and treated as not text-only, so the caller falls through to the
			// complexType branch.
			logger.error("Exception checking whether elementIsTextOnly", e);
		}
		return false;
	}

	/**
	 * Append element as a child of parent
	 */
	private Element appendElement(Element currentElement, String elementName) throws Exception {

		// Names passed in already carry the xsd prefix, so the node is created in the XML Schema
		// namespace under that qualified name and returned so calls can be chained.
		Element newElement = _dom.createElementNS("http://www.w3.org/2001/XMLSchema", elementName);
		currentElement.appendChild(newElement);
		return newElement;
	}

	/**
	 * Turns a missing class into an error instead of a checked exception, so it can be called from
	 * the static logger initialiser.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
