package com.jalmedex.capestudio.common.xml.validation;

import com.jalmedex.capestudio.common.resource.CSResourceBundle;

import java.text.MessageFormat;

/**
 * Various utility methods to help with validation
 */
public class XMLValidationHelper {

    /**
     * Return a new error.
     * Use the standard XMLValidationErrorResourceBundle to determine the
     * error message for the message key.
     * @param messageKey The message key which may have arguments which are
     * specified in the {...} notation.
     * @param code The "code" stored in the error.
     */
    public static ValidationError createError(String messageKey, int code) {
        return createError(messageKey, code,
                XMLValidationErrorResourceBundle.getHandle());
    }

    /**
     * Return a new error.
     * @param messageKey The message key which may have arguments which are
     * specified in the {...} notation. The error message is looked up using
     * the key and the resource bundle to determine the message.
     * @param code The "code" stored in the error.
     * @param resourceBundle  Resource bundle to use for the error messages.
     */
    public static ValidationError createError(String messageKey, int code,
            CSResourceBundle resourceBundle) {
        return createError(messageKey, code, null, resourceBundle);
    }

    /**
     * Return a new error.
     * Use the standard XMLValidationErrorResourceBundle to determine the
     * error message for the specified message key.
     * @param messageKey The message key which may have arguments which are
     * specified in the {...} notation.
     * @param code The "code" stored in the error.
     * @param messageParameters Message parameters.
     */
    public static ValidationError createError(String messageKey, int code,
        Object[] messageParameters) {
        return createError(messageKey, code, messageParameters,
            XMLValidationErrorResourceBundle.getHandle());
    }

    /**
     * Return a new error.
     * @param messageKey The message key which may have arguments which are
     * specified in the {...} notation. The error message is looked up using
     * the key and the resource bundle to determine the message.
     * @param code The "code" stored in the error.
     * @param messageParameters Message parameters.
     * @param resourceBundle  Resource bundle to use for the error messages.
     */
    public static ValidationError createError(String messageKey, int code,
        Object[] messageParameters, CSResourceBundle resourceBundle) {
        ValidationError error;
        // The message is formatted before the error is built, so the stored message already has
        // the parameters filled in.
        error = new ValidationError(getErrorMessage(messageKey,
                messageParameters, resourceBundle),
                code);
        // The raw parameters are kept as well as the formatted text; null becomes an empty array.
        error.setParameters(messageParameters);
        return error;
    }

    public static ValidationError createError(String messageKey, int code,
        Object[] messageParameters, int line, int charPos) {
        return createError(messageKey, code, messageParameters, line, charPos,
            XMLValidationErrorResourceBundle.getHandle());
    }

    public static ValidationError createError(String messageKey, int code,
        Object[] messageParameters, int line, int charPos,
        CSResourceBundle resourceBundle) {
        // This constructor leaves the type null, so the error defaults to WARNING.
        ValidationError error = new ValidationError(
            getErrorMessage(messageKey, messageParameters, resourceBundle), code,
                line, charPos);
            error.setParameters(messageParameters);
            return error;
    }

    /**
     * Get the full text of the error, including message parameters.
     * Use the standard XMLValidationErrorResourceBundle to determine the
     * error message for the specified message key.
     * @param messageKey The message key for the error.
     * The message key may have arguments which are specified in the {...}
     * notation. The error message is looked up using the key
     * and the resource bundle to determine the message.
     * @param messageParameters Message parameters.
     * @return The full text of the error.
     */
    public static String getErrorMessage(String messageKey,
        Object[] messageParameters) {
            return getErrorMessage(messageKey, messageParameters,
                XMLValidationErrorResourceBundle.getHandle());
    }

    /**
     * Get the full text of the error, including message parameters.
     * @param messageKey The message key for the error.
     * The message key may have arguments which are specified in the {...}
     * notation. The error message is looked up using the key
     * and the resource bundle to determine the message.
     * @param messageParameters Message parameters.
     * @param resourceBundle  Resource bundle to use for the error messages.
     * @return The full text of the error.
     */
    public static String getErrorMessage(String messageKey,
        Object[] messageParameters, CSResourceBundle resourceBundle) {
        // A null bundle gives an empty message, not a failure.
        if (resourceBundle == null) {
            return new String();
        }

        Object parameters[] = null;
        if (messageParameters != null) {
            // Each parameter is turned into its string form so MessageFormat prints toString
            // output rather than formatting numbers or dates by locale.
            parameters = new Object[messageParameters.length];
            for (int count = 0; count < parameters.length; ++count) {
                parameters[count] = getName(messageParameters[count]);
            }
        }
        // For example, a pattern "File {0} missing" with parameter "a.xml" gives "File a.xml
        // missing"; with null parameters the placeholders stay as written.
        return MessageFormat.format(
            resourceBundle.getResourceString(messageKey), parameters);
    }

    /**
     * Return the name of the object.
     * @return The object name as a string.  Null, if the object is null.
     */
    public static String getName(Object object) {
        if (object == null) {
            return null;
        }
        return object.toString();
    }

}
