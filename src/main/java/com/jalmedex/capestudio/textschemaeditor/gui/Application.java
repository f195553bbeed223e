package com.jalmedex.capestudio.textschemaeditor.gui;

import com.jalmedex.capestudio.editor.gui.EditorApplication;

import java.io.IOException;

/**
 * Entry point for the Text Schema Editor.
 * Accepts an optional launch parameter.
 * 
 */
public class Application extends EditorApplication {

    private static final String FACTORY_CLASS = "com.jalmedex.capestudio.textschemaeditor.gui.TextSchemaEditorFactory";

    /**
     * Standard main method.
     *
     * @param args the specified parameters
     */
    public static void main(String[] args) {
        try {
            // With no arguments the editor starts with "--newWindow"; only the first argument is
            // used and any others are ignored.
            new Application((args.length > 0) ? args[0] : "--newWindow");
        } catch (Exception ex) {
            // Startup failures, including the IOException and NumberFormatException the
            // constructor declares, are logged instead of ending main with a stack trace.
            logger.error("Unable to run TextSchema Editor Application.", ex);
        }
    }

    private Application(String arg) throws IOException, NumberFormatException {
        super(arg);
    }

    protected String getFactoryClass() {
        // The base class is given the factory by class name, so renaming or moving
        // TextSchemaEditorFactory requires updating this string.
        return FACTORY_CLASS;
    }

}
