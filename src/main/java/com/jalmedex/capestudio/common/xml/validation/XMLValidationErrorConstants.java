/*
 * Message keys that XMLValidationHelper looks up in a resource bundle, where a missing key gets
 * logged as an error.
 */
package com.jalmedex.capestudio.common.xml.validation;

/**
 * Error message keys used by the Validator.
 *
 */
public class XMLValidationErrorConstants
{
    public static final String XML_FILE_DOES_NOT_EXIST =
            "XML_FILE_DOES_NOT_EXIST";

    public static final String XML_TEXT_IS_BLANK = "XML_TEXT_IS_BLANK";
    public static final String XML_TEXT_IS_INVALID = "XML_TEXT_IS_INVALID";
    /**
     * Each value equals its field name, though this key is longer than the matching code
     * CONTENT_INCORRECT.
     */
    public static final String XML_VALIDATION_CONTENT_INCORRECT = "XML_VALIDATION_CONTENT_INCORRECT";
}
