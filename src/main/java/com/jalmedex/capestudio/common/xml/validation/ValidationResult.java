package com.jalmedex.capestudio.common.xml.validation;

import java.util.ArrayList;
import java.util.List;

/**
 * The result of a validation process.
 */
public class ValidationResult
{
    /**
     * Holds ValidationError objects in the order they were added; nulls are not filtered out.
     */
    private List errors;

    /**
     * Create an empty ValidationResult to hold serious and non-serious
     * errors.
     */
    public ValidationResult()
    {
        errors = new ArrayList();
    }

    /**
     * Add a validation result to this validation result.
     *
     * @param result <code>ValidationResult</code> to be added to this
     * result.
     */
    public void add(ValidationResult result)
    {
        // A null result adds nothing, so a validator may return null to mean no errors.
        if (result == null)
        {
            return;
        }
        ValidationError[] tempErrors = result.getErrors();
        for (int i = 0; i < tempErrors.length; i++)
        {
            // Errors are copied one by one, so later additions to the source result do not show up
            // here.
            add(tempErrors[i]);
        }
    }

    /**
     * Add an error to this validation result.
     *
     * @param error <code>ValidationError</code> returned by the validation
     * process.
     */
    public void add(ValidationError error)
    {
        errors.add(error);
    }

    /**
     * Get all the errors in this result.
     *
     * @return The total list of errors.
     */
    public ValidationError[] getErrors()
    {
        // Returns a fresh array, so callers cannot change the stored list through it.
        ValidationError[] tempErrors = new ValidationError[errors.size()];
        errors.toArray(tempErrors);
        return tempErrors;
    }

    /**
     * Determine whether the validation result has any serious errors.
     *
     * @return true if the result has serious errors, false otherwise.
     */
    public boolean hasSeriousErrors()
    {
        if (errors.size() > 0)
        {
            ValidationError[] errs = getErrors();
            for (int i = 0; i < errs.length; i++)
            {
                // Identity comparison works because the constructor of ValidationErrorType is
                // private; only ERROR counts as serious, not WARNING or SUGGESTION.
                if (errs[i].getType() == ValidationErrorType.ERROR)
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Determine whether the validation result has any errors.
     *
     * @return true if the result has errors, false otherwise.
     */
    public boolean hasErrors()
    {
        // Warnings and suggestions count too, so this can be true while hasSeriousErrors is false.
        if (errors.size() > 0)
        {
            return true;
        }
        return false;
    }

    /**
     * Get a string representation of all the validation errors.
     *
     * @return The validation errors as a string.
     */
    public String toString()
    {
        return errors.toString();
    }
}
