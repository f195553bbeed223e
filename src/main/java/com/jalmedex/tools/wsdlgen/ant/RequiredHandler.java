package com.jalmedex.tools.wsdlgen.ant;

import java.io.File;

/**
 * ANT helper class. For ejb purpose.
 * Contains methods to set up and get the findings (classes, methods ...) from ant.
 */
public class RequiredHandler {
  private File  file;


  /**
   * Constructor
   */
  public RequiredHandler() {
  }


  /**
   * Constructor
   * @param file The file
   */
  public RequiredHandler(File file)
  {
    setName(file);
  }


  /**
   * Sets the name
   * @param file The file
   */
  public void setName(File file)
  {
    this.file = file;
  }


  /**
   * Returns the name
   * @return File The name
   */
  public File getName() {
    return( file );
  }


  /**
   * Same value as getName, used by EjbComponentHandler when it adds required files to the loader.
   */
  File getFile() {
    return getName();
  }

}
