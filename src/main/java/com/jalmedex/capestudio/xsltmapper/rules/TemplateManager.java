package com.jalmedex.capestudio.xsltmapper.rules;

import java.util.Vector;

/**
 * A template manager
 */
public class TemplateManager {

  /** templates imported into the current stylesheet */
  private Vector  importTemplates;

  private Vector  currentTemplates;

  private String directory = "";
  private String schema_directory;

  public TemplateManager() {
    currentTemplates = new Vector();
    importTemplates = new Vector();
  }


  /**
   * Initialise the templates in the template manager
   */
  public void initialiseTemplates() {
    // These are example names
    currentTemplates.add("Template1");
    currentTemplates.add("Template2");
    currentTemplates.add("Template3");
    currentTemplates.add("Template4");
  }



  /**
   * Get a list of available templates
   *
   * @return Vector of template names - use for gui display
   */
  public Vector getAvailableTemplates() {

    return currentTemplates;
  }

  /**
   * Get a template
   *
   * @param templateName the name of the template to retrieve
   * @return String the content of the template (always null)
   */
  public String getTemplate(String templateName) {
    // Always returns null, whatever name is given.
    String file = null;

    return file;
  }

  public void saveEditTemplate(String templateName, String templateContent) {
  }

  /**
   * Delete an existing template
   *
   * @param templateName the name of the template to delete
   */
  public void deleteInternalTemplate(String templateName) {
    // remove it from the template catalogue
    if (currentTemplates.contains(templateName)) {
      // Vector.remove(Object) removes only the first occurrence. Duplicates added by
      // importTemplate remain.
      currentTemplates.remove(templateName);
    }
  }

  public void deleteExternalTemplate(String templateName) {
  }

  public String getExternalTemplate(String templateName) {

    return null;
  }

  /**
   * Import a template into the editor
   *
   * @param templateName the name of the template to import
   */
  public void importTemplate(String templateName) {
    // No duplicate check is made, so importing the same name twice lists it twice.
    currentTemplates.add(templateName);
  }


  public void exportTemplate(String templateName) {
  }

  public void setWorkingDirectory(String directory) {

  }

  /**
   * Tests whether a template is defined in the namespace of the mapper itself
   * or a user defined template
   *
   * @param templateName template name
   * @return always true
   */
  public boolean isMapperGenerated(String templateName) {
    // Every name counts as mapper generated, even one that is not in the catalogue.
    return true;
  }

}
