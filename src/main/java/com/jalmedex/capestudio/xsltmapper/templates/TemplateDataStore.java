package com.jalmedex.capestudio.xsltmapper.templates;

import com.jalmedex.capestudio.xsltmapper.exception.MapperException;

import java.util.List;

/**
 * Templates are identified by name: saving with an existing name replaces that template, and the
 * name is also the key used to get and delete it.
 */
public interface TemplateDataStore
{
    /**
     * Gets the list of templates in the data store
     * @return the list of templates
     */
    public List getTemplateList();
    
    /**
     * Gets the template which corresponds to the name passed
     * @param name the template's name
     */
    public TemplateContent getTemplate(String name) throws MapperException;
    
    /**
     * Saves a template
     * @param template the template to save
     */
    public void saveTemplate(TemplateContent template) throws MapperException;

    
    /**
     * No exception is declared, so an implementation cannot report a failed deletion to the
     * caller.
     */
    public void deleteTemplate(String name);
}
