package com.jalmedex.capestudio.common.xml.validation;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * A ValidationProcess chains validators together.
 */
public class ValidationProcess implements Validator
{
    /**
     * Validators run in the order they were added, and their errors are appended in that order.
     */
    private List validators;

    /**
     * Create a ValidationProcess to validate XML with a set of Validators.
     */
    public ValidationProcess()
    {
        validators = new ArrayList();
    }

    /**
     * Add a validator to the validation process.
     * The validator will be used when validation is performed.
     *
     * @param validator The validator.
     */
    public void add(Validator validator)
    {
        validators.add(validator);
    }

    /**
     * Remove a validator from this validation process.
     * Removed validators will no longer be used when validation is performed.
     *
     * @param validator The validator.
     */
    public void remove(Validator validator)
    {
        // Removes only the first matching entry, so a validator added twice stays in the chain
        // once.
        validators.remove(validator);
    }

    // e.g. validate XML as a string
    /**
     * Validate the XML.
     *
     * @param xml The XML as a string.
     * @return The validation result.
     */
    public ValidationResult validate(String xml)
    {
        ValidationResult result = new ValidationResult();
        for (int count = 0; count < validators.size(); ++count)
        {
            // Calls the named overload with a null name, not validate(String), so a validator sees
            // exactly the same call as validate(null, xml).
            result.add(((Validator) validators.get(count)).validate(
                null, xml));
        }
        return result;
    }

    // validate XML in a URL
    /**
     * Validate XML located at a URL.
     *
     * @param url The URL for the XML.
     * @return The validation result.
     */
    public ValidationResult validate(URL url)
    {
        ValidationResult result = new ValidationResult();
        for (int count = 0; count < validators.size(); ++count)
        {
            // A null result from a validator is skipped, because ValidationResult.add ignores
            // null.
            result.add(((Validator) validators.get(count)).validate(url));
        }
        return result;
    }

    /**
     * Validate "named" XML as a string.
     *
     * @param name Name of the XML text, to be stored as part of the
     * error.
     * @param xml The XML as a string.
     * @return The validation result.
     */
    public ValidationResult validate(String name, String xml)
    {
        // An empty process returns an empty result, which reports no errors.
        ValidationResult result = new ValidationResult();
        for (int count = 0; count < validators.size(); ++count)
        {
            result.add(((Validator) validators.get(count)).validate(name, xml));
        }
        return result;    }
}
