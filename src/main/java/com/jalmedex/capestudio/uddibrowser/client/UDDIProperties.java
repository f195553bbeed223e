package com.jalmedex.capestudio.uddibrowser.client;

import com.jalmedex.capestudio.common.util.PropertyUtils;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.util.Properties;

/**
 * <code>UDDIProperties</code> holds the values for the list of UDDI
 * Registry Urls.
 * It assists in opening and saving the configuration within the file system.
 */
public class UDDIProperties {
    private static final Logger logger = LogControl.getLogger (UDDIProperties.class);

    private static final String UDDI_FILENAME = "conf/uddi.properties";
    private static final String URL_KEY_STRING = "URL";
    public static final String URL_CAPE_CLEAR = "http://uddi.capescience.com/uddi/inquire";
	public static final String URL_IBM = "http://www-3.ibm.com/services/uddi/inquiryapi";
	public static final String URL_MICROSOFT = "http://uddi.microsoft.com/inquire";
	public static final String URL_XMETHODS = "http://uddi.xmethods.net/inquire";
    private static final String[] URL_LIST = {
        URL_CAPE_CLEAR,
        URL_IBM,
		URL_MICROSOFT,
		URL_XMETHODS
    };

    /**
     * Static, but it is written by the singleton's constructor, so it is only populated once
     * getHandle has been called.
     */
    private static Properties props;
    private static UDDIProperties uddiProps = null;

    /**
     * Private Constructor to allow singleton instance.
     */
    private UDDIProperties() {
        props = PropertyUtils.loadProperties(UDDI_FILENAME);
        // A missing or empty file is replaced by the built-in registry list plus the optional
        // local entry, and the result is written back to disk at once.
        if (props == null || props.size() == 0){
            if (logger.isDebugEnabled())
                logger.debug( "Invalid Props file, returning defaults.");
             addEntries( URL_LIST);
             addLocalhostEntry();
             PropertyUtils.saveProperties( UDDI_FILENAME, props,
                 "UDDI Properties containing the list of registry urls.");
        }
    }

    /**
     * Method used to return the singleton instance of the properties.
     * @return the singleton instance.
     */
    public static UDDIProperties getHandle() {
        // Lazy initialisation with no synchronisation: concurrent first calls may each build an
        // instance and load the file.
        if (uddiProps == null)
            uddiProps = new UDDIProperties();
        return uddiProps;
    }

    /**
     * Add a url to the list of registry urls to be saved.
     * @param value possible url.
     * @see #getURLs
     */
    public boolean addURL( String value) {
        if (logger.isDebugEnabled())
            logger.debug( "Adding a URL to the list of registry urls.");
        boolean result = addEntry (value);
        if (result)
            PropertyUtils.saveProperties(UDDI_FILENAME, props,
                "UDDI Properties containing the list of registry urls.");
        return result;
    }

    /**
     * Method used to get the list of urls.
     * @return properties as an array of Strings.
     * @see #addURL
     */
    public String[] getURLs() {
        return getEntries();
    }

    /** Private methods to manage the file properties */
    private boolean addEntry( String value) {
        // Despite its name, isNewURL returns true for a URL that is already listed, so duplicates
        // are rejected here along with null and empty values.
        if (value == null || value.length() == 0 || isNewURL(value))
             return false;
        if (props == null)
            props = new Properties();
        // Keys are URL0, URL1 and so on, numbered by the current size; this holds only while
        // entries are never removed, because findEntries reads indices from 0 to size-1.
        props.put(URL_KEY_STRING + props.size(), value);
        return true;
    }

    private void addEntries( String[] values) {
        for (int i = 0; i < values.length; i++)
            addEntry( values[i]);
    }

    /**
     * The local entry comes only from the named system property, and is added only when the CC
     * home is set and the property is non-empty.
     */
    private void addLocalhostEntry() {
        if (PropertyUtils.getCCHome() != null) {
            String browserURI
                = PropertyUtils.getSystemProperty("cs.common.uddi-inquire-uri");
            if (browserURI != null && browserURI.length() > 0) {
                // Goes through addURL, so a new local entry is saved to the file straight away; a
                // URL already in the list is ignored.
                addURL (browserURI);
            }
        }
    }

    private String[] findEntries() {
        if (props == null)
            return new String[0];
        String[] strings = new String[props.size()];
        for (int i = 0; i < strings.length; i++)
            strings[i] = props.getProperty (URL_KEY_STRING + i, "");
        if (logger.isDebugEnabled())
            for (int i = 0; i < strings.length; i++)
                logger.debug
                    (URL_KEY_STRING + i + " = " + strings[i] );
        return strings;
    }

    public String[] getEntries() {
        // Every read first tries to add the local entry; after the first successful add, the
        // duplicate check makes this a no-op.
        addLocalhostEntry();
        return findEntries();
    }

    // returns true when the url is already in the list
    private boolean isNewURL(String url) {
        String[] urls = findEntries();
        // An empty list means no URL can match, so the value counts as not yet present.
        if (urls == null || urls.length == 0)
            return false;
        for (int i = 0; i < urls.length; i++)
            if (url.compareTo(urls[i]) == 0)
                return true;
        return false;
    }

    /**
     * Loads a class by name, wrapping a missing class as an error.
     */
    static Class class$( String className)
    {
      try {
        return Class.forName(className);
      } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
      }
    }

}
