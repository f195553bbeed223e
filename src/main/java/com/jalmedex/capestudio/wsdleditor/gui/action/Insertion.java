/*
 * Declares the eight WSDL element insertions that the editor's insertion menu and toolbar actions
 * call through.
 */
package com.jalmedex.capestudio.wsdleditor.gui.action;

public interface Insertion
{
  public void addImport();
    
  public void addEmbeddedSchema();
  
  public void addEmbeddedSchemaFromFile();
  
  public void addMessage();
  
  public void addPortType();
  
  public void addOperation();
  
  public void addBinding();
  
  public void addService();
}
