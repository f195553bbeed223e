package com.jalmedex.capestudio.common.xml.validation;

import com.jalmedex.capestudio.common.resource.CSResourceBundle;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.util.ResourceBundle;

/**
 * A resource bundle for validation error messages.
 */
public class XMLValidationErrorResourceBundle implements CSResourceBundle
{
    private static final Logger logger = LogControl.getLogger(
        XMLValidationErrorResourceBundle.class);

    private static final String RESOURCE_BUNDLE_NAME = "XMLValidationError";

    private ResourceBundle resourceBundle;

    /**
     * Lazily created on first getHandle call and shared after that.
     */
    private static XMLValidationErrorResourceBundle bundle;

    /**
     * Create a XMLValidationErrorResourceBundle using the
     * standard XMLValidationError properites file.
     */
    private XMLValidationErrorResourceBundle()
    {
        // Uses the default locale; throws MissingResourceException if the bundle cannot be found.
        resourceBundle = ResourceBundle.getBundle(RESOURCE_BUNDLE_NAME);
    }

    /**
     * Returns the handle of this ResourceBundle.
     *
     * @returns This object.
     */
    public static XMLValidationErrorResourceBundle getHandle()
    {
        // Not synchronized, so two threads racing on first use may each build an instance; either
        // one works, since both load the same bundle.
        if (bundle == null)
        {
            bundle = new XMLValidationErrorResourceBundle();
        }
        return bundle;
    }

    /**
     * Lookup the string resource for an error key.
     */
    public String getResourceString(String key)
    {
        try
        {
            return (resourceBundle.getString(key));
        }

        // trap the error
        catch (Exception ex)
        {
            logger.error("Unable to getResourceString : " + key, ex);
            // The empty string makes the formatted message empty, not an exception.
            return new String();
        }
    }
}
