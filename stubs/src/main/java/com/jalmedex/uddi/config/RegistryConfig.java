/*
 * Stand-in for the maker's UDDI registry configuration (com.jalmedex.uddi.config): the operator name,
 * the API version, the default language, the publishers (user.NAME=PASSWORD) and an optional seed file
 * of businessEntity/tModel elements, read from the properties file named by -Duddi.registry.config or
 * else from the class-path resource uddi-registry.properties.
 */
package com.jalmedex.uddi.config;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

public class RegistryConfig {

    private static RegistryConfig handle;

    private final Properties properties = new Properties();

    private RegistryConfig() {
        String file = System.getProperty("uddi.registry.config");
        try (InputStream in = file != null ? new FileInputStream(file)
                : RegistryConfig.class.getResourceAsStream("/uddi-registry.properties")) {
            if (in != null)
                properties.load(in);
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read the UDDI registry settings " + file, e);
        }
    }

    public static synchronized RegistryConfig getHandle() {
        if (handle == null)
            handle = new RegistryConfig();
        return handle;
    }

    public String getOperator() {
        return properties.getProperty("operator", "JalmeDex UDDI Registry");
    }

    public String getGeneric() {
        return properties.getProperty("generic", "2.0");
    }

    public String getDefaultLanguageCode() {
        return properties.getProperty("defaultLanguage", "en");
    }

    /** The password of a publisher, or null for an unknown user. */
    public String getPassword(String user) {
        return user == null ? null : properties.getProperty("user." + user);
    }

    /** The seed file (class-path resource or file path), or null. */
    public String getSeed() {
        return properties.getProperty("seed");
    }
}
