package com.jalmedex.tools.wsdlgen.ant;

import java.io.File;
import java.util.Vector;

/**
 * ANT helper class. For idl purpose.
 * Contains methods to set up and get the findings (classes, methods ...) from ant.
 */
public class IdlHandler {

  private Vector _includeDirs = new Vector();
  private File   _idlfile;
  private String _define;
  private String _undefine;
  private String _prefix;
  private IncludeDirHandler _idh;

  /**
   * Sets the name
   * @param filename The filename
   */
  public void setName(File filename) {
    _idlfile = filename;
  }


  /**
   * Returns the name
   * @return File The name
   */
  public File getName() {
    return _idlfile;
  }


  /**
   * Sets the define
   * @param define The define
   */
  public void setDefine(String define) {
    _define = define;
  }


  /**
   * Sets the undefine
   * @param undefine The undefine
   */
  public void setUndefine(String undefine) {
    _undefine = undefine;
  }


  /**
   * Adds a configured IncludeDirHandler
   * @param idh the IncludeDirHandler
   */
  public void addConfiguredIncludeDir(IncludeDirHandler idh) {
    // Only the most recent handler is kept for retrieval, but every directory is collected into
    // the include list.
    _idh = idh;
    _includeDirs.add(idh.getDirectory());
  }

  /**
   * Returns the last configured IncludeDirHandler in an array
   * @return the last configured IncludeDirHandler
   */
  public IncludeDirHandler[] retrieveConfiguredIncludeDir() {
    // With no include directories configured, this returns a one-element array that holds null.
    return new IncludeDirHandler[] {_idh};
  }


  /**
   * Returns the define
   * @return String The define
   */
  public String getDefine() {
    return _define;
  }


  /**
   * Returns the undefine
   * @return String The undefine
   */
  public String getUndefine() {
    return _undefine;
  }


  /**
   * Sets the prefix
   * @param prefix The namespace prefix
   */
  public void setPrefix(String prefix) {
    _prefix = prefix;
  }


  /**
   * Returns the prefix
   * @return String The namespace prefix
   */
  public String getPrefix() {
    return _prefix;
  }


  File getIdlFile() {
    return _idlfile;
  }


  /**
   * The directories come back in the order in which they were added.
   */
  File[] getIncludeDirs() {
     File[] includedirs = new File[_includeDirs.size()];
     for ( int i = 0; i < _includeDirs.size(); i ++)
        includedirs[i] = (File) _includeDirs.get(i);

     return includedirs;
  }

  // Accepted attributes that are ignored
  public void setIdlFile(String dummy) {}
  public void setIncludeDirs(String dummy) {   }  
}
