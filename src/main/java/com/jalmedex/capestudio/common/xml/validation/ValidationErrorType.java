package com.jalmedex.capestudio.common.xml.validation;

import com.jalmedex.capestudio.common.util.StringUtils;
import com.jalmedex.capestudio.common.util.Type;

/**
 * ValidationErrorType is used to indicate the type of a validation error.
 *
 */
public class ValidationErrorType implements Type
{
    /**
     * List of ValidationErrorTypes.
     */
    public static final ValidationErrorType ERROR = new ValidationErrorType(
        "Error");

    /**
     * SUGGESTION is listed by getTypes, so getType("Suggestion") returns it.
     */
    public static final ValidationErrorType SUGGESTION =
            new ValidationErrorType("Suggestion");

    public static final ValidationErrorType WARNING = new ValidationErrorType(
        "Warning");


    /**
     * Name of the type.
     */
    private String _name;

    /**
     * Create a ValidationErrorType with the name specified as a string.
     *
     * @param name The name of the ValidationErrorType.
     */
    private ValidationErrorType(String name)
    {
        _name = name;
    }

    /**
     * Convert the ValidationErrorType to a string.
     *
     * @return The name of the ValidationErrorType as a string.
     */
    public String toString()
    {
        return getTypeName();
    }

    /**
     * Get the name of the type.
     *
     * @return The name of the type.
     */
    public String getTypeName()
    {
        return _name;
    }

    /**
     * Get the possible types of ValidationErrorType.
     *
     * @return The possible types.
     */
    public static Object[] getTypes()
    {
        // A new array is built on each call, so callers may change it without affecting later
        // calls.
        Object[] types =
        {
            ERROR, WARNING, SUGGESTION
        };
        return types;
    }

    /**
     * Given a string, return the equivalent ValidationErrorType.
     *
     * @return The specified ValidationErrorType.  Null, will be returned
     * if there is no such ValidationErrorType.
     */
    public static Object getType(String name)
    {
        if (name == null)
        {
            return null;
        }
        Object types[] = getTypes();
        for (int i = 0; i < types.length; ++i)
        {
            // Matching is case-sensitive on the display name, so "error" finds nothing while
            // "Error" finds ERROR.
            if (name.equals(((ValidationErrorType) types[i]).getTypeName()))
            {
                return types[i];
            }
        }
        return null;
    }

    /**
     * Get the names of the types for the ValidationErrorType.
     *
     * @return The type names.
     */
    public String[] getTypeNames()
    {
        // Reflects over the public fields, which here are the three type constants, so SUGGESTION
        // is included as it is in getTypes.
        return StringUtils.toStringArray(getClass().getFields());
    }
}
