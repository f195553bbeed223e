package com.jalmedex.capestudio.xsltmapper.xml;

import com.jalmedex.capestudio.xsltmapper.exception.MapperException;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * This class is a wrapper to a JAXP DocumentBuilder.
 * 
 */
public class DocumentBuilder {
	
	// The wrapped parser class.
	private javax.xml.parsers.DocumentBuilder builder;
	/**
	 * One factory is shared by every instance and configured once in the static block below, so
	 * each builder made from it is namespace aware and validating.
	 */
	private static DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
	
	/**
	 * Parser error handler.
	 */
	ErrorHandler errorHandler = new ErrorHandler();
	
	static {
		// Turn on namespace awareness and validation.
		factory.setNamespaceAware(true);
		// With validation on, grammar errors reach the ErrorHandler through error() rather than
		// aborting the parse, which is how Validator records them.
		factory.setValidating(true);
		// Do not resolve external entities.
		try {
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (ParserConfigurationException exp) {
			// A parser that does not support these features is only logged here; the factory stays
			// usable, but external entities may then still be resolved.
			exp.printStackTrace(System.err);
		}
	}
	
	/**
	 * Constructor
	 */
	public DocumentBuilder() {
		try {
			// If this fails, builder stays null and the setErrorHandler call below throws
			// NullPointerException, so the constructor never returns a half-built object.
			builder = factory.newDocumentBuilder();
		} catch (ParserConfigurationException exp) {
			exp.printStackTrace(System.err);
			errorHandler.applicationError(exp.getMessage());
		}
		// The handler must be set before any parse, or listeners added later would receive no
		// parser messages.
		builder.setErrorHandler(errorHandler);
		
	}
	
	/**
	 * Get the encapsulated <code>javax.xml.parsers.DocumentBuilder</code>.
	 */
	public javax.xml.parsers.DocumentBuilder getDocumentBuilder() {
		return builder;
	}
	
	/**
	 * Get an in-memory DOM representation of the XML document at <code>uri</code>.
	 * @param uri URI of the XML data to parse.
	 * @return DOM document representing the XML data or <code>null</code> if an 
	 *         error occurred.
	 */
	public Document getDOM(String uri) {
		try {	
			// SAX errors are dropped here because the ErrorHandler has already passed them on to
			// listeners; callers see only a null result.
			return builder.parse(uri);
		} catch (IllegalArgumentException argExp) {
			argExp.printStackTrace(System.err);
			errorHandler.applicationError(argExp.getMessage());
		} catch (SAXException exp) {
		} catch (IOException ioe) {
			ioe.printStackTrace();
			errorHandler.applicationError(ioe.getMessage());
		}
		return null;
	}
	
	/**
	 * Get an in-memory DOM representation of the XML document in <code>file</code>.
	 * @param file File of the XML data to parse.
	 * @return DOM document representing the XML data or <code>null</code> if an 
	 *         error occurred.
	 * @throws MapperException file does not exist.
	 */
	public Document getDOM(File file) throws MapperException {
		// Does the file passed exist?
		if (!file.exists()) throw new MapperException("'" + file.getName() + "' does not exist.");
		
		try {	
			// Unlike the URI form, a SAXException here is also printed, but it is still not
			// rethrown, so the result is null.
			return builder.parse(file);
		} catch (IllegalArgumentException argExp) {
			argExp.printStackTrace(System.err);
			errorHandler.applicationError(argExp.getMessage());
		} catch (SAXException exp) {
			exp.printStackTrace(System.err);
		} catch (IOException ioe) {
			ioe.printStackTrace();
			errorHandler.applicationError(ioe.getMessage());
		}
		return null;
	}
	
	/**
	 * Get an in-memory DOM representation of the XML document in <code>is</code>.
	 * @param is InputStream of the XML data to parse.
	 * @return DOM document representing the XML data or <code>null</code> if an 
	 *         error occurred.
	 * @throws MapperException when an error occurs parsing the XML document.
	 */
	public Document getDOM(InputStream is) throws MapperException {
		try {	
			InputSource source = new InputSource(is);
			// A SAXException is turned into a MapperException here, so callers of the stream and
			// reader forms must handle both that and a null result.
			return builder.parse(source);
		} catch (IllegalArgumentException argExp) {
			argExp.printStackTrace(System.err);
			errorHandler.applicationError(argExp.getMessage());
		} catch (SAXException exp) {
			exp.printStackTrace(System.err);
			throw new MapperException(exp.getMessage());
		} catch (IOException ioe) {
			ioe.printStackTrace();
			errorHandler.applicationError(ioe.getMessage());
		}
		return null;
	}
	
	/**
	 * Get an in-memory DOM representation of the XML document in <code>Reader</code>.
	 * @param r Reader of the XML data to parse.
	 * @return DOM document representing the XML data or <code>null</code> if an 
	 *         error occurred.
	 * @throws MapperException when an error occurs parsing the XML document.
	 */
	public Document getDOM(Reader r) throws MapperException {
		try {	
			InputSource source = new InputSource(r);
			return builder.parse(source);
		} catch (IllegalArgumentException argExp) {
			argExp.printStackTrace(System.err);
			errorHandler.applicationError(argExp.getMessage());
		} catch (SAXException exp) {
			exp.printStackTrace(System.err);
			throw new MapperException(exp.getMessage());
		} catch (IOException ioe) {
			ioe.printStackTrace();
			errorHandler.applicationError(ioe.getMessage());
		}
		return null;
	}
	
	/**
	 * Make a DOM from a String.
	 * The String will be written to a temporary file in UTF-8 encoding and then read
	 * when parsing begins.
	 * @param xml a String containing XML.
	 */
	public Document getDOMFromString(String xml) throws MapperException {
		// Writing and reading back with the same encoding keeps every character the String can
		// hold.
		return getDOMFromString(xml, "UTF-8");
	}
	
	/**
	 * Make a DOM from a String.
	 * The String will be written to a temporary file using the supplied encoding and then 
	 * read when parsing begins
	 * @param xml a String containing XML.
	 * @param enc the character encoding of the output file
	 */
	public Document getDOMFromString(String xml, String enc) throws MapperException {
		try {
			// Make tmp file from system properties.
			String tmpDir = System.getProperty("java.io.tmpdir");
			if (!tmpDir.endsWith(File.separator)) tmpDir += File.separator;
			// Each call gets its own uniquely named temporary file, deleted after the parse.
			File tmpFile = File.createTempFile("dom-from-string", ".tmp", new File(tmpDir));
			String tmpFilename = tmpFile.getPath();
			
			// Output String
			BufferedWriter out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(tmpFilename), enc));
			// If write throws, the stream is not closed and the exception goes to the IOException
			// handler below.
			out.write(xml);
			out.close();
			
			// Read temp File as input stream.
			Reader in = new InputStreamReader(new FileInputStream(tmpFilename), enc);
			
			// Make DOM
			DocumentBuilder db = this;
			// This builder is used, so listeners added to this instance also get the parser
			// messages from this parse.
			try {
				return db.getDOM(in);
			} finally {
				in.close();
				tmpFile.delete();
			}
		} catch (IllegalArgumentException argExp) {
			argExp.printStackTrace(System.err);
			errorHandler.applicationError(argExp.getMessage());
		} catch (IOException ioe) {
			ioe.printStackTrace();
			errorHandler.applicationError(ioe.getMessage());
		}
		return null;
	}
	
	/**
	 * Add a listener for parser error messages.
	 * @param listener Parser error handler.
	 */
	public void addErrorListener(ErrorListener listener) {
		// Listeners are not checked for duplicates; adding one twice delivers every message to it
		// twice.
		errorHandler.addListener(listener);
	}
	
	/**
 	 * Parse an XML data source.
	 */
	void parse(InputSource source) {
		try {	
			// The parsed document is thrown away; this form exists only so parse errors reach the
			// listeners.
			builder.parse(source);
		} catch (IllegalArgumentException argExp) {
			argExp.printStackTrace(System.err);
			errorHandler.applicationError(argExp.getMessage());
		} catch (SAXException exp) {
		} catch (IOException ioe) {
			ioe.printStackTrace();
			errorHandler.applicationError(ioe.getMessage());
		}
	}
	
	/**
 	 * Parse an XML data source.
	 */
	void parse(File file) {
		try {	
			builder.parse(file);
		} catch (IllegalArgumentException argExp) {
			argExp.printStackTrace(System.err);
			errorHandler.applicationError(argExp.getMessage());
		} catch (SAXException exp) {
		} catch (IOException ioe) {
			ioe.printStackTrace();
			errorHandler.applicationError(ioe.getMessage());
		}
		
	}
	
}
