package com.jalmedex.capestudio.common.resource;

/**
 * Interface for resource bundle.
 *
 * This interface is created to shield the application from the
 * actual resource bundle class. You can change the way the resource
 * bundle is retrieved by creating a class that implements this
 * interface. Implementations delegate the lookup to the
 * actual resource bundle class.
 */
public interface CSResourceBundle {

    /**
     * Get the resource message
     *
     * @param key resource key
     * @return resource string
     */
    public String getResourceString(String key);
}
