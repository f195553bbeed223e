package com.jalmedex.capestudio.common.xml.validation;

import java.net.URL;

/**
 * Validator.
 * A validator checks an XML document to see if it is valid.
 */
public interface Validator {
    /**
     * Validate the XML document in the specified string.
     */
    public ValidationResult validate(String xml);

    /**
     * Validate the XML document at the specified URL
     */
    public ValidationResult validate(URL url);

    /**
     * Validate the XML document which is specified by source name and XML text.
     */
    public ValidationResult validate(String name, String xml);

}
