/*
 * Callbacks that supply replacement file locations, including when an import's namespace
 * mismatches the document's.
 */
package com.jalmedex.capestudio.wsdleditor.io;

public interface FileNotFoundListener {
	public String getFileLocation(String oldLoc);
	public String getNewFileLocation(String oldLoc, String namespaceURI);
	public String namespaceMisMatch(String documentNamespace, String importNamespace, String oldFileLocation);
}
