/*
 * Stand-in for the maker's XML library (com.jalmedex.xml.dom.CCDOMParser): a xerces DOM parser
 * whose documents are made of CCElements.
 */
package com.jalmedex.xml.dom;

import java.io.IOException;
import java.io.Reader;

import org.apache.xerces.dom.DocumentImpl;
import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class CCDOMParser {

    /** Option bit: names are read with their namespaces. */
    private static final int NAMESPACES = 1;
    /** Option bit: text nodes holding only white space are dropped. */
    private static final int STRIP_WHITESPACE = 2;

    private int options = NAMESPACES;
    private Document document;

    /** The document class the parser fills: its elements are CCElements. */
    public static class CCDocument extends DocumentImpl {
        public Element createElementNS(String namespaceURI, String qualifiedName) {
            return new CCElement(this, namespaceURI, qualifiedName);
        }

        public Element createElementNS(String namespaceURI, String qualifiedName, String localName) {
            return new CCElement(this, namespaceURI, qualifiedName);
        }

        public Element createElement(String tagName) {
            return new CCElement(this, null, tagName);
        }
    }

    /** A sum of the option bits. */
    public void setOptions(int options) {
        this.options = options;
    }

    public void parse(Reader reader) throws SAXException, IOException {
        DOMParser parser = new DOMParser();
        parser.setFeature("http://xml.org/sax/features/namespaces", (options & NAMESPACES) != 0);
        parser.setFeature("http://apache.org/xml/features/dom/defer-node-expansion", false);
        parser.setProperty("http://apache.org/xml/properties/dom/document-class-name", CCDocument.class.getName());
        parser.parse(new InputSource(reader));
        document = parser.getDocument();
        if ((options & STRIP_WHITESPACE) != 0) {
            strip(document.getDocumentElement());
        }
    }

    public Document getDocument() {
        return document;
    }

    private static void strip(Node node) {
        Node child = node.getFirstChild();
        while (child != null) {
            Node next = child.getNextSibling();
            if (child.getNodeType() == Node.TEXT_NODE && child.getNodeValue().trim().length() == 0) {
                node.removeChild(child);
            } else {
                strip(child);
            }
            child = next;
        }
    }
}
