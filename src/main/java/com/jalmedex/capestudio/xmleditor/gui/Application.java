package com.jalmedex.capestudio.xmleditor.gui;

import com.jalmedex.capestudio.editor.gui.EditorApplication;

import java.io.IOException;

/**
 * The <code>Application</code> class is used to run the main XML Editor
 * application window.
 * 
 */
public class Application extends EditorApplication {

    /**
     * Class name as a string, returned by getFactoryClass for the base class to use.
     */
    private static final String FACTORY_CLASS = "com.jalmedex.capestudio.xmleditor.gui.XMLEditorFactory";
    
    /**
     * Main Application method to start the XML Editor Application.
     * 
     * @param args
     */
    public static void main(String[] args) {
        try {
        	// With no arguments, "--newWindow" is passed so a fresh window opens.
        	new Application(args.length > 0 ? args[0] : "--newWindow");
        } catch (Exception ex) {
            // Any startup failure, including IOException and NumberFormatException from the
            // constructor, is logged rather than rethrown.
            logger.error("Unable to run XML Editor Application.", ex);
        }
    }

    private Application(String arg) throws IOException, NumberFormatException {
        super(arg);
    }

	/* (non-Javadoc)
	 * @see com.jalmedex.capestudio.editor.gui.EditorApplication#getFactoryClass()
	 */
	protected String getFactoryClass() {
		return FACTORY_CLASS;
	}
}
