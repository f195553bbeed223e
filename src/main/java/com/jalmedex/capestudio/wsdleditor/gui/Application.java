/*
 * Starts the WSDL editor as a standalone program by handing the first command-line argument to the
 * shared EditorApplication base class, which creates editors through the factory class named here.
 */
package com.jalmedex.capestudio.wsdleditor.gui;

import com.jalmedex.capestudio.editor.gui.EditorApplication;

import java.io.IOException;

public class Application extends EditorApplication {

  private static final String FACTORY_CLASS = "com.jalmedex.capestudio.wsdleditor.gui.WSDLEditorFactory";

  /**
   * Run the WSDL Editor application
   */
  public static void main(String[] args) {
    try {
      // Only the first argument is used; with none given, "--newWindow" is passed instead.
      new Application((args.length > 0) ? args[0] : "--newWindow");
    }
    catch (Exception ex) {
      // Any construction failure, including IOException or NumberFormatException, is only logged.
      logger.error("Unable to run WSDL Editor Application.", ex);
    }
  }

  private Application(String arg) throws IOException, NumberFormatException {
    super(arg);
  }

  protected String getFactoryClass() {
    // Must stay equal to WSDLEditorFactory's fully qualified class name.
    return FACTORY_CLASS;
  }
}
