package com.jalmedex.capestudio.xsltmapper.xml;

/**
 * An object that implements this interface handles parser messages during
 * XML document parsing.
 * 
 */
public interface ErrorListener {
	
	/**
	 * A recoverable error has occured during parsing.
	 * @param message Parser message.
	 */
	public void onError(String message);
	
	/**
	 * A fatal error has occured during parsing.
	 * @param message Parser message.
	 */
	public void onFatalError(String message);
	
	/**
	 * Non-fatal error occured during parsing.
	 * @param message Parser message.
	 */
	public void onWarning(String message);
	
}
