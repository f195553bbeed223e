package com.jalmedex.capestudio.common.config;

import com.jalmedex.capestudio.common.util.PropertyUtils;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

/**
 * Contains the functionality to manage the Cape Studio specific properties.
 * These include working with "cs.properties" and "cs_default.properties".
 */
public class CSProperties {

    /** The filename of the Cape Studio properties file. */
    static final String PROPERTIES_FILENAME =
            PropertyUtils.getCSHome() + File.separator + "conf" + File.separator + "cs.properties";

    /** The filename of the Cape Studio default properties file. */
    private static final String DEFAULT_PROPERTIES_FILENAME =
            PropertyUtils.getCSHome() + File.separator + "conf" + File.separator + "cs_default.properties";

    /** The comment to be added to the Cape Studio properties file when saving. */
    static final String PROPERTIES_MESSAGE =
            "Cape Studio Properties containing the list of system properties.";

    /** The instance to the Cape Studio properties. This is used so the singleton pattern is used. */
    private static CSProperties csProperties;

    /** The properties of the user. */
    private Properties userProperties;

    /** The default properties to be obtained. */
    private static Properties defaultProperties;

    /**
     * Creates a CSProperties instance. This will load the user's properties for
     * the system.
     */
    private CSProperties() {
        // Retrieve the user properties.
        userProperties = PropertyUtils.loadProperties(PROPERTIES_FILENAME);

        // Ensure they are in the system properties.
        uploadSystemProperties();
    }

    /**
     * Gets a handle to the instance of CSProperties. If an instance of CSProperties is not
     * created, one will be created and returned.
     *
     * @return the CSProperties handle.
     */
    public static CSProperties getHandle() {
        // Not synchronized; concurrent first calls can each build an instance and load the
        // properties file twice.
        if (csProperties == null) {
            csProperties = new CSProperties();
        }
        return csProperties;
    }

    /**
     * Updates the system and properties file with the changed properties.
     *
     * @param changes the properties that have changed.
     */
    public void updateProperties(Hashtable changes) {
        // A null or empty table leaves both the system properties and the saved file unchanged.
        if (changes == null || changes.size() == 0) return;
        String key = null;
        String value = null;
        for (Enumeration iterator = changes.keys(); iterator.hasMoreElements();) {
            key = (String) iterator.nextElement();
            // Keys and values must be Strings; other types throw ClassCastException here.
            value = (String) changes.get(key);
            userProperties.setProperty(key, value);
            PropertyUtils.setSystemProperty(key, value);
        }
        // The file is written once, after all changes have been applied.
        PropertyUtils.saveProperties(PROPERTIES_FILENAME, userProperties, PROPERTIES_MESSAGE);
    }

    /**
     * Returns the user's Cape Studio properties.
     *
     * @return the user Properties
     */
    public Properties getSettings() {
        // Returns the live Properties object, so removing entries from it changes what is later
        // saved by updateProperties.
        return userProperties;
    }

    /**
     * Returns the default Cape Studio properties.
     *
     * @return the default properties.
     */
    public Properties getDefaultSettings() {
        return getDefaultSettings(null);
    }

    /**
     * Returns the default Cape Studio properties.
     *
     * @param properties the properties to only get.
     * @return the default properties.
     */
    public Properties getDefaultSettings(List properties) {
        Properties retProperties = null;
        // The defaults file is loaded on first use and then kept for the life of the class.
        if (defaultProperties == null) defaultProperties = PropertyUtils.loadProperties(DEFAULT_PROPERTIES_FILENAME);
        if (properties == null || properties.size() == 0) {
            // Returns the shared default Properties object itself, not a copy.
            retProperties = defaultProperties;
        } else {
            retProperties = new Properties();

            Iterator itemIterator = properties.iterator();
            String name = null;
            String value = null;

            while (itemIterator.hasNext()) {
                name = (String) itemIterator.next();
                // A name with no default maps to an empty string, so every requested name appears
                // in the result.
                value = defaultProperties.getProperty(name, "");
                // A null name is skipped here, but getProperty has already been called with it.
                if (name != null && value != null) {
                    retProperties.put(name, value);
                }
            }

        }
        return retProperties;
    }

    /**
     * Places the properties in the system properties.
     */
    private void uploadSystemProperties() {
        if (userProperties == null) return;

        String key = null;
        String value = null;

        for (Enumeration iterator = userProperties.keys(); iterator.hasMoreElements();) {
            key = (String) iterator.nextElement();
            value = userProperties.getProperty(key);
            PropertyUtils.setSystemProperty(key, value);
        }
    }
}
