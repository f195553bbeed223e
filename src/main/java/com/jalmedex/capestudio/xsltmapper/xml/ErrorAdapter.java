package com.jalmedex.capestudio.xsltmapper.xml;

/**
 * Implementation of <code>ErrorListener</code> that exposes the methods in
 * the interface.
 * 
 */
public abstract class ErrorAdapter implements ErrorListener {
	
	/**
	 * A recoverable error has occured during parsing.
	 * @param message Parser message.
	 */
	public void onError(String message) {}
	
	/**
	 * A fatal error has occured during parsing.
	 * @param message Parser message.
	 */
	public void onFatalError(String message) {}
	
	/**
	 * Non-fatal error occured during parsing.
	 * @param message Parser message.
	 */
	public void onWarning(String message) {}
	
}
