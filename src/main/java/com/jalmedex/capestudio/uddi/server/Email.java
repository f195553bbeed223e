package com.jalmedex.capestudio.uddi.server;

import java.io.Serializable;

/**
 * Bean class which encapsulates a single email in
 * a uddi service.
 */
public class Email implements Serializable {

    /**
     * Text body of the element. The useType attribute is kept separately.
     */
    private String simpleContent;

    /**
     * Sets the content for this Email which is simply a String.
     *
     * @param content the content for this Email
     */
    public void setContent(String content) {
        this.simpleContent = content;
    }

    /**
     * Gets the content for this Email which is simply the encapsulated String.
     *
     * @return the content for this Email
     */
    public String getContent() {
        return this.simpleContent;
    }

    /**
     * Stays null when no use type is supplied.
     */
    private String useType;

    /**
     * Return the useType for this Email
     * @return the useType for this Email
     */
    public String getUseType() {
        return useType;
    }

    /**
     * Sets the useType for this Email.
     * @param useType the useType for this Email
     */
    public void setUseType(String useType) {
        this.useType = useType;
    }


}
