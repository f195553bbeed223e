package com.jalmedex.capestudio.xsltmapper.xml;

import java.util.ArrayList;

import org.xml.sax.SAXParseException;

/**
 * Handles parser messages during XML document parsing and passes them on
 * to the registered listeners.
 *
 */
public class ErrorHandler implements org.xml.sax.ErrorHandler {
	
	/**
	 * List of listening error handlers.
	 */
	private ArrayList listeners = new ArrayList();
	
	/**
	 * A recoverable error has occured during parsing.
	 * @param exception SAX parse exception wrapping the parser error.
	 */
	public void error(SAXParseException exception) {
		// The size is read once before the loop, so a listener added during a callback is not told
		// of the current message.
		for (int i = 0, size = listeners.size(); i < size; i++) {
			((ErrorListener)listeners.get(i)).onError(exception.getMessage());
		} 
	}
	
	/**
	 * A fatal error has occured during parsing.
	 * @param exception SAX parse exception wrapping the parser error.
	 */
	public void fatalError(SAXParseException exception) {
		for (int i = 0, size = listeners.size(); i < size; i++) {
			((ErrorListener)listeners.get(i)).onFatalError(exception.getMessage());
		} 
	}
	
	/**
	 * Non-fatal error occured during parsing.
	 * @param exception SAX parse exception wrapping the parser error.
	 */
	public void warning(SAXParseException exception) {
		for (int i = 0, size = listeners.size(); i < size; i++) {
			((ErrorListener)listeners.get(i)).onWarning(exception.getMessage());
		} 
	}
	
	/**
	 * Notify registered listeners of an application error.
	 * @param message Parser message.
	 */
	protected void applicationError(String message) {
		// Application errors such as IO failures are reported to listeners as fatal errors, so
		// they mark a document invalid the same way a fatal parse error does.
		for (int i = 0, size = listeners.size(); i < size; i++) {
			((ErrorListener)listeners.get(i)).onFatalError(message);
		} 
	}
	
	/**
	 * Add a listener for parser error messages.
	 * @param listener Parser error handler.
	 */
	public void addListener(ErrorListener listener) {
		listeners.add(listener);		
	}
	
}
