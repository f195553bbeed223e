/*
 * Lower-level WSDL I/O: loadFile reads a URI into a javax.wsdl Definition, consulting the listener
 * for missing files, and saveFile writes a given Definition to a location.
 */
package com.jalmedex.capestudio.wsdleditor.io;

import com.jalmedex.capestudio.common.xml.io.XMLIOException;
import com.jalmedex.capestudio.wsdleditor.exception.WSDLManipulationException;

import javax.wsdl.Definition;

public interface FileManipulator {
	
	public Definition loadFile(String resourceURI, FileNotFoundListener l) throws WSDLManipulationException, XMLIOException;

	public void saveFile(Definition definition, String fileLocation, String targetNamespace) throws WSDLManipulationException, XMLIOException;
}
