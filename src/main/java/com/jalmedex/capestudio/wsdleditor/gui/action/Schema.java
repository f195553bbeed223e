/*
 * Declares the schema editing commands an implementer provides: export, and inserting arrays,
 * types, elements, enumerations and imports.
 */
package com.jalmedex.capestudio.wsdleditor.gui.action;

public interface Schema
{
  public void exportSchema();
  
  public void insertArray();

  public void insertComplexType();

  public void insertElementFromType();

  public void insertEnumeration();

  public void insertImport();

  public void insertSimpleType();

}
