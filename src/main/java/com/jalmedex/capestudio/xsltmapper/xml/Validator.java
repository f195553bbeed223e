package com.jalmedex.capestudio.xsltmapper.xml;

import com.jalmedex.capestudio.common.xml.dom.XMLContent;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * This class provides utilities to ease XML Schema validation.
 * 
 */

public class Validator extends DefaultHandler {

    static String name = Validator.class.getName();

    public static String SCHEMA_DIR = "schema/";

    /**
     * All state is static, so every check shares these flags and the error buffer, and concurrent
     * checks interfere with each other.
     */
    private static boolean valid = true;

    private static boolean wellFormed = true;

    private static ErrorAdapter adapter = null;

    private static DocumentBuilder builder = null;

    private static SAXParser parser = null;
    
    private static Validator handler;
    
    private final static String XSI_NS_URI = "http://www.w3.org/2001/XMLSchema-instance";
    
    private static StringBuffer _error = new StringBuffer();
    
    static {
        // Create an error listener to record and error messages.
        adapter = new ErrorAdapter() {

            public void onError(String message) {
                // Errors and fatal errors make a document invalid, while warnings are only
                // recorded.
                valid = false;
                _error.append(message).append("\n");
            }

            public void onWarning(String message) {
                _error.append(message).append("\n");
            }

            public void onFatalError(String message) {
                valid = false;
                _error.append(message).append("\n");
            }

        };

        // create the DocumentBuilder and add the
        // validator as a listener.
        builder = new DocumentBuilder();
        // Without this listener, the valid flag would never leave true, because the builder drops
        // SAX errors.
        builder.addErrorListener(adapter);

        // set up a SAX parser for well-formedness test
        try {
            SAXParserFactory spf = SAXParserFactory.newInstance();
            spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            //Get a new instance of parser
            parser = spf.newSAXParser();
        } catch (ParserConfigurationException pce) {
            pce.printStackTrace(System.err);
        } catch (SAXException saxEx) {
            saxEx.printStackTrace(System.err);
        }
        
        // setup a non-validating builder for assertions checking
        try {
        	DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        	factory.setNamespaceAware(true);
        	factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        	factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        	// The field is declared after this block, but assigning a static field in textual
        	// order before its declaration is legal Java, and its lack of an initializer means
        	// this value is kept.
        	_nonValidatingBuilder = factory.newDocumentBuilder();
        } catch (ParserConfigurationException exp) {
        	exp.printStackTrace(System.err);
        }
        
        // The handler is a plain DefaultHandler for the well-formedness parse, so only exceptions,
        // not callbacks, decide the result.
        handler = new Validator();
    }
    
    static javax.xml.parsers.DocumentBuilder _nonValidatingBuilder;
    
    /**
     * Turn a schema location into a URI; http locations are returned unchanged,
     * anything else is treated as a local file.
     */
    private static String getSchemaURI(String localFile) {
        if(localFile != null) {
            // Only the http prefix is kept as given; an https or file URL is passed to File and
            // turned into a local file URL.
            if(localFile.startsWith("http://")) {
                return localFile;
            }

            File file = new File(localFile);

            try {
                return file.toURL().toString();
            } catch (MalformedURLException exp) {
                return localFile;
            }
        } 
        
        // A null location yields an empty string, which makes the target namespace lookup fail to
        // a null result and leads to a no-namespace location.
        return "";
    }
    
    /**
     * Add a reference to the given schema (or DTD) to the XML, unless it already has one.
     * @param xml the XML document as a String.
     * @param schema location of the XML Schema or DTD.
     * @return the XML with the schema reference, or the original XML on error.
     */
    public static String assertXml(String xml, Document dom, String schema) {
    	String schemaURL = getSchemaURI(schema);
 
    	// build a new DOM to be validated without a type specifier
        InputSource xmlInputSource = new InputSource(new StringReader(xml));
        Document srcdom = null;
        try {
        	// The input is re-parsed from the String, so the supplied dom is not used.
        	srcdom = _nonValidatingBuilder.parse(xmlInputSource);
        } catch (SAXException exp) {
        	_error.setLength(0);
            _error.append(exp.getMessage());
            return xml;
        } catch (IOException ioe) {
            _error.setLength(0);
            _error.append(ioe.getMessage());
            return xml;
        }
        
        // get hold of the document element
        Element elem = srcdom.getDocumentElement();
        
        if (schema.endsWith(".dtd")) {
        	int indexOfXMLPI = xml.indexOf("<?xml");
        	if (indexOfXMLPI == -1) return xml;
        	try {
        		// If no '>' follows, indexOf gives -1 and the sum is 0, so the -1 check never
        		// fires and the DOCTYPE would go at the start.
        		int insertIndex = xml.indexOf(">", indexOfXMLPI) + 1;
        		if (insertIndex == -1) return xml;
        		int nextBracket = xml.indexOf("<", insertIndex);
        		if (nextBracket == -1) return xml;
        		// A remaining text shorter than nine characters makes substring throw, which the
        		// catch turns into returning the XML unchanged.
        		String possibleDoctype = xml.substring(nextBracket, nextBracket + 9);
        		if (possibleDoctype.equals("<!DOCTYPE")) return xml;
        		StringBuffer sb = new StringBuffer(xml);
        		// insert <!DOCTYPE root-node-name SYSTEM "dtdLocation">
        		String docTypeDeclaration = new StringBuffer().append("\n<!DOCTYPE ").append(elem.getNodeName()).toString();
        		// Example: root "order" and schema "o.dtd" insert a line reading <!DOCTYPE order
        		// SYSTEM "o.dtd"> right after the XML declaration.
        		docTypeDeclaration = new StringBuffer(docTypeDeclaration).append(" SYSTEM \"").append(schema).append("\">").toString();
        		sb.insert(insertIndex, docTypeDeclaration);
        		return sb.toString();	// correctly formatted XML document
        	} catch (Exception e) {
        		// get out of here
        		return xml;
        	}
        	
        }
        
        // set namespace declarations, if necessary
        String attribute = "schemaLocation";
        // A schema that cannot be fetched or parsed counts as having no target namespace, so a
        // no-namespace location is added.
        Attr targetNamespace = getSchemaTargetNamespace(schemaURL);
        Attr location = null;
        if (targetNamespace == null) {
            attribute = "noNamespaceSchemaLocation";
            // An existing location attribute is left as it is, even if it points at a different
            // schema.
            location = elem.getAttributeNodeNS(XSI_NS_URI, attribute);
            if (location == null) {
	            // create the value of the xmlns:xsi attribute
	            Attr xsiURI = srcdom.createAttribute("xmlns:xsi");
	            xsiURI.setValue(XSI_NS_URI);	            
	            elem.setAttributeNode(xsiURI);
	            
	            // now add xsi:noNamespaceSchemaLocation
	            location = srcdom.createAttributeNS(XSI_NS_URI, "xsi:" + attribute);
	            location.setValue(schemaURL);
	            elem.setAttributeNode(location);
            }
        } else {
            location = elem.getAttributeNodeNS(XSI_NS_URI, attribute);
            if (location == null) {
	        	// create the value of the xmlns:xsi attribute
	            Attr xsiURI = srcdom.createAttribute("xmlns:xsi");
	            xsiURI.setValue(XSI_NS_URI);
	            
	            elem.setAttributeNode(xsiURI);
	            
	            // now add xsi:schemaLocation
	            location = srcdom.createAttributeNS(XSI_NS_URI, "xsi:" + attribute); 
	            // The schemaLocation value is a namespace and location pair separated by a space,
	            // for example "urn:a file:/s.xsd".
	            location.setValue(targetNamespace.getValue() + " " + schemaURL);
	            elem.setAttributeNode(location);
            }
        }
        
        // now return a string representation of the XML
        return new XMLContent(srcdom).toString();
    }
    
    /**
     * Get the error message as a String
     * 
     * @return an error message as a String.
     */
    public static String getError() {
        return _error.toString();
    }

    private static Attr getSchemaTargetNamespace(String schema) {
        Document dom = null;

        if (schema != null) {
            try {
                // get an input stream for the schema
                URL schemaURL = new URL(schema);
                InputStream stream = schemaURL.openStream();
                // The stream is not closed after parsing.
                dom = _nonValidatingBuilder.parse(stream);
            } catch (MalformedURLException exp) {
                return null;
            } catch (IOException exp) {
                return null;
            }
            catch (SAXException exp) {
            	return null;
            }

            Element elem = dom.getDocumentElement();
            // Only the attribute node is returned; a schema without targetNamespace gives null,
            // which callers treat as no namespace.
            return elem.getAttributeNode("targetNamespace");
        }

        return null;
    }

    /**
     * Is XML data valid.
     *
     * @param xmlString String of XML to check for validity.
     * @return <code>true</code> if the file was a valid XML document,
     *         <code>false</code> otherwise.
     */
    public static boolean isValid(String xmlString) {
		// start over each time the parser is used
		_error.setLength(0);
		// Both the flag and the buffer are reset so errors from an earlier check do not carry
		// over.
		valid = true;
        // Wrap the XML String in an input source.
        InputSource xmlInputSource = new InputSource(new StringReader(xmlString));
        // Check the XML using the DocumentBuilder.
        builder.parse(xmlInputSource);

        // The result depends on listener callbacks made during the parse, since builder.parse
        // reports nothing by return value.
        return valid;
    }

    /**
     * Is XML data in a file valid.
     *
     * @param xmlFile  File object referring to the XML file to check.
     * @return <code>true</code> if the file was a valid XML document,
     *         <code>false</code> otherwise.
     */
    public static boolean isValid(File xmlFile) {
		// start over each time the parser is used
		_error.setLength(0);
        valid = true;

        // Check file using the DocumentBuilder.
        builder.parse(xmlFile);

        return valid;
    }
    
    /**
     * Is XML data well formed.
     *
     * @param xmlString String of XML to check for well-formedness.
     * @return <code>true</code> if the XML was well formed,
     *         <code>false</code> otherwise.
     */
    public static boolean isWellFormed(String xmlString) {
        wellFormed = true;
        // Wrap the XML String in an input source.
        InputSource xmlInputSource = new InputSource(new StringReader(xmlString));

        // Now use the SAX parser to check for well-formedness
        try {
	        // A thrown SAXException or an IO failure marks the input as not well formed.
	        parser.parse(xmlInputSource, handler);
	    } catch (SAXException exp) {
	        wellFormed = false;
	    } catch (IOException ioEx) {
	    	wellFormed = false;
	    	ioEx.printStackTrace(System.err);
	    } 

        return wellFormed;
    }

    /**
     * Is XML data in a file well formed.
     *
     * @param file File object referring to the XML file to check.
     * @return <code>true</code> if the file was well formed,
     *         <code>false</code> otherwise.
     */
    public static boolean isWellFormed(File file) {
        wellFormed = true;

        // Check file using the SAX parser
        try {
	        // Unlike isValid, this does not clear the error buffer, so getError still holds
	        // messages from the last validity check.
	        parser.parse(file, handler);
	    } catch (SAXException exp) {
	        wellFormed = false;
	    } catch (IOException ioEx) {
	    	wellFormed = false;
	    	ioEx.printStackTrace(System.err);
	    } 

        return wellFormed;
    }
}
