package com.jalmedex.tools.wsdlgen.ant;

import java.io.File;

/**
 *  ANT helper class. For ejb purpose.
 *  Contains methods to set up and get the findings (classes, methods ...) from ant.
 */
public class IncludeDirHandler {

  private File   _dirname;

  /**
   * Sets the name
   * @param dirname The name
   */
  public void setName(File dirname) {
     _dirname = dirname;
  }


  /**
   * Returns the name
   * @return File The name
   */
  public File getName() {
     return _dirname;
  }


  /**
   * Same value as getName, exposed package-private for the handlers.
   */
  File getDirectory() {
    return _dirname;  
  }

}
