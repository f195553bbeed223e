/*
 * Declares the editor-level WSDL file lifecycle: load from a URI, optionally with a
 * FileNotFoundListener, save, save under a new URI, and close. saveWSDL takes no arguments, so it
 * acts on a document the implementation already holds.
 */
package com.jalmedex.capestudio.wsdleditor.io;

import com.jalmedex.capestudio.common.xml.io.XMLIOException;
import com.jalmedex.capestudio.wsdleditor.exception.WSDLManipulationException;

public interface FileManager {
	public void loadWSDL(String wsdlURI) throws WSDLManipulationException, XMLIOException;
	public void loadWSDL(String wsdlURI, FileNotFoundListener l) throws WSDLManipulationException, XMLIOException;
	public void saveWSDL() throws WSDLManipulationException, XMLIOException;
	public void saveWSDLAs(String newURI)throws WSDLManipulationException, XMLIOException;
	public void closeWSDL()throws WSDLManipulationException;

}
