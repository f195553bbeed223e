package com.jalmedex.capestudio.common.gui.action;

/**
 * Interface to a generic editor 'File' menu
 * 
 */
public interface File
{

	/**
	 * Opens a new document host with nothing in it.
	 * <p>This function has a place on the File menu.</p>
	 */
	void newFile();

	/**
	 * Obtains a file name from the user (using a File Open dialog) and opens that file.
	 * <p>This function has a place on the File menu.</p>
	 */
	void openFile();

	/**
	 * Loads a file from the user-specified 'well-formed' URL.
	 * <p>This function has a place on the File menu.</p>
	 */
	void loadFromURL();

	/**
	 * Clears the document host contents, optionally putting up a prompt asking the user to save the document if
	 * it is dirty.
	 * <p>This function has a place on the File menu.</p>
	 */
	void closeFile();

	/**
	 * If a file is open, the document host will attempt to save the file with the same name under which it was
	 * opened.  If a file name for saving is not specified, this function will cause the document host to
	 * begin saveAs functionality, which will allow the user to specify the name of the saved file.
	 * <p>This function has a place on the File menu.</p>
	 */
	void save();

	/**
	 * Saves the document host contents to a file with a name specified by the user in a File 'Save As' dialog.
	 * <p>This function has a place on the File menu.</p>
	 */
	void saveAs();

	/**
	 * Prints out the contents of the Document host.
	 * <p>This function has a place on the File menu.</p>
	 */
	void print();

	/**
	 * Sets up page settings for the document host
	 * <p>This function has a place on the File menu.</p>
	 */
	void pageSetup();

	/**
	 * Allows the user to select from a list of recently used files, and open that file.
	 * <p>This function has a place on the File menu.</p>
	 */
	void recentlyUsedFiles();

	/**
	 * The document host might ask the user to save their changes if the document has been modified.
	 * <p>This function has a place on the File menu.</p>
	 */
	void exit();
}
