package com.jalmedex.capestudio.uddi.server;

import java.io.Serializable;

/**
 * Bean class which encapsulates a single discoveryURL in
 * a uddi service.
 */
public class DiscoveryURL implements Serializable {

    /**
     * Holds the element's text body. It is separate from useType, which carries the attribute
     * value. Both start null until set.
     */
    private String simpleContent;

    /**
     * Sets the content for this DiscoveryURL which is simply a String.
     *
     * @param content the content for this DiscoveryURL
     */
    public void setContent(String content) {
        this.simpleContent = content;
    }

    /**
     * Gets the content for this DiscoveryURL which is simply the encapsulated String.
     *
     * @return the content for this DiscoveryURL
     */
    public String getContent() {
        return this.simpleContent;
    }

    /**
     * Stored apart from the text content. It stays null when no use type was given.
     */
    private String useType;

    /**
     * Return the useType for this DiscoveryURL
     * @return the useType for this DiscoveryURL
     */
    public String getUseType() {
        return useType;
    }

    /**
     * Sets the useType for this DiscoveryURL.
     * @param useType the useType for this DiscoveryURL
     */
    public void setUseType(String useType) {
        this.useType = useType;
    }


}
