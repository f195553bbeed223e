/*
 * Lazily reads the designcenter configuration through ConfigStore and hands out its menus and
 * tools. loadConfiguration fills the shared configuration field once, and getMenus and getTools
 * call it on first use, so callers need no set-up order. A failed load ends the process instead of
 * leaving callers to handle an error.
 */
package com.jalmedex.capestudio.designcenter.config;

import com.jalmedex.capeconnect.configstore.ConfigStore;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.io.File;
import java.net.URL;

/**
 * This class represents the CapeStudio configuration file.
 * 
 */
public class ConfigFile
{
    
    private static final String MODULE = "DesignCenterConfig";

    /**
     * The loggeer class.
     */
    private static final Logger logger = LogControl.getLogger(MODULE);

    /**
     * The filename for this file
     */
    private static final String CONFIG_FILENAME = "conf/designcenter.config";
    
    /**
     * The menu configuration
     */
    protected Configuration configuration;
    
    /**
     * Load the configuration
     */
    public void loadConfiguration()
    {
        // Once set, the loaded object is reused, so the file is read at most once per instance.
        if (configuration == null)
        {
            try
            {
                String filename = CONFIG_FILENAME;
                // The path is relative, so it resolves against the process's working directory.
                File myFile = new File(filename);
                URL url = myFile.toURL();
                ConfigStore config = ConfigStore.getConfigStore(url);
                configuration = (Configuration)
                    config.getObject("Configuration", Configuration.class);
            } 
            catch (Exception e) 
            {
                logger.error("Unable to load designcenter.config file : " + e);
                // Exits with status 1, so an exception here never returns to callers.
                System.exit(1);
            }
        }
    }

    /**
     * Get a list of menus.
     */
    public Menu[] getMenus()
    {
        if (configuration == null)
        {
            loadConfiguration();
        }
        if (configuration != null)
        {
            return configuration.getMenus();
        }
        // Reached only when ConfigStore returned no Configuration without throwing.
        return null;
    }

    /**
     * Get a list of all tools.
     */
    public Tool[] getTools()
    {
        if (configuration == null)
        {
            loadConfiguration();
        }
        if (configuration != null)
        {
            return configuration.getTools();
        }
        return null;
    }

}
