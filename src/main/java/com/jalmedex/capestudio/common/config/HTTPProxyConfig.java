package com.jalmedex.capestudio.common.config;

import com.jalmedex.capestudio.common.util.PropertyUtils;

import java.util.Hashtable;
import java.util.Properties;

/**
 * Contains the functionality to manage the Cape Studio HTTP proxy config.
 * These include working with the cs.properties file to keep the values of
 * the properties http.proxyHost and http.proxyPort.
 *
 * The HTTP proxy configuration allows both Java and Cape Studio programs to use
 * the configured HTTP proxy host and port by using setting of the system
 * properties.
 *
 * @see CSProperties
 */
public class HTTPProxyConfig {

    /**
     * Disables use of an HTTP proxy.  The configured http.proxyHost
     * and http.proxyPort values are removed from both the system
     * settings and the settings in the user's cs.properties file.
     *
     * Java uses the http.proxyHost and http.proxyPort system properties
     * as the default HTTP proxy.
     *
     * Cape Studio programs look for settings in cs.properties and copy their
     * values into the system properties.
     *
     * @see CSProperties
     */
    public static void disableHTTPProxyUse() {
        // Removes the entries from the live system properties, so later HTTP connections made
        // through the Java networking library stop using the proxy.
        Properties sysProps = System.getProperties();
        sysProps.remove(CSPropertyConstants.HTTP_PROXY_HOST);
        sysProps.remove(CSPropertyConstants.HTTP_PROXY_PORT);
        System.setProperties(sysProps);

        // The entries are removed from the settings, which are then saved to cs.properties.
        CSProperties.getHandle().getSettings().remove(CSPropertyConstants.HTTP_PROXY_HOST);
        CSProperties.getHandle().getSettings().remove(CSPropertyConstants.HTTP_PROXY_PORT);
        PropertyUtils.saveProperties(CSProperties.PROPERTIES_FILENAME, CSProperties.getHandle().getSettings(),
                CSProperties.PROPERTIES_MESSAGE);
    }

    /**
     * Enables use of an HTTP proxy.  The values are set into both the
     * system properties and the user's cs.properties file.
     *
     * Java uses the http.proxyHost and http.proxyPort system properties
     * as the default HTTP proxy.
     *
     * Cape Studio programs look for settings in cs.properties and copy their
     * values into the system properties.
     *
     * @see CSProperties
     */
    public static void enableHTTPProxyUse(String httpProxyHost, String httpProxyPort) {
        // Set the new http proxy host and port
        Hashtable changes = new Hashtable();
        // Hashtable rejects null values, so passing a null host or port throws
        // NullPointerException here.
        changes.put(CSPropertyConstants.HTTP_PROXY_HOST, httpProxyHost);
        changes.put(CSPropertyConstants.HTTP_PROXY_PORT, httpProxyPort);
        // Applies the values to the system properties and saves them to cs.properties in one call.
        CSProperties.getHandle().updateProperties(changes);
    }
}
