/*
 * Fixed integer error codes, 101 to 104, which differ from the -1 that ValidationError keeps when
 * no code is set.
 */
package com.jalmedex.capestudio.common.xml.validation;

/**
 * Error codes for validation errors.
 */
public class XMLValidationErrorCodes {
    public static final int XML_TEXT_IS_BLANK = 101;

    public static final int XML_TEXT_IS_INVALID = 102;
    
    public static final int CONTENT_INCORRECT = 103;

    public static final int XML_FILE_DOES_NOT_EXIST = 104;
}
