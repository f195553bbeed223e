package com.jalmedex.capestudio.designcenter.config;

import java.io.Serializable;

/**
 * This class represents an external tool within CapeStudio.
 * 
 */
public class Tool implements Serializable
{
    
    /**
     * The useLauncher value meaning the launcher dialog is not used.
     */
    public static final String DO_NOT_USE_LAUNCHER = "false";

    
    /**
     * The identifier for this tool
     */
    protected String identifier;
    
    /**
     * The name of the class for this tool
     */
    protected String className;
    
    /**
     * Used by the toolbar items to determine whether the launcher dialog should
     * be used or now.
     */
    protected String useLauncher;

    /**
     * Empty constructor
     */
    public Tool()
    {
    }
    
    /**
     * Constructor to set all of the details.
     * 
     * @param identifier The identifier for the tool.
     * @param className The classnane fo the tool.
     * @param useLauncher Whether the launcher dialog should be used for this tool.
     */
    public Tool(String identifier, String className, String useLauncher)
    {
        this.identifier = identifier;
        this.className = className;
        // useLauncher is a string, not a boolean; the value "false" (DO_NOT_USE_LAUNCHER) means
        // the launcher dialog is skipped.
        this.useLauncher = useLauncher;
    }
    
    /**
     * Set the tool identifier
     */
    public void setIdentifier(String identifier) 
    {
        this.identifier = identifier;
    }

    /**
     * Get the tool identifier
     */
    public String getIdentifier() 
    {
        return this.identifier;
    }

    /**
     * Set the classname of the tool
     */
    public void setClassname(String className) 
    {
        // The accessor is named Classname, with a lower-case n, so property-based mapping uses
        // "classname" and not "className".
        this.className = className;
    }

    /**
     * Get the classname
     */
    public String getClassname() 
    {
        return this.className;
    }
    
    /**
     * Set the property determining whether this tool uses the launcher dialog
     */
    public void setUseLauncher(String useLauncher) 
    {
        // Compare this against DO_NOT_USE_LAUNCHER as a string; it is not parsed as a boolean.
        this.useLauncher = useLauncher;
    }
    
    /**
     * Returns the property determining whether this tool uses the launcher dialog.
     */
    public String getUseLauncher()
    {
        return this.useLauncher;
    }
    
 
}
