/*
 * Creates one shared instance on first use, which loads the StudioException ResourceBundle for the
 * default locale and answers key lookups for CSException. A missing key is logged and answered
 * with an empty string instead of an exception, which CSException.getMessage treats as "no entry".
 */
package com.jalmedex.capestudio.common.exception;

import com.jalmedex.capestudio.common.resource.CSResourceBundle;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.util.ResourceBundle;

public class CommonExceptionResourceBundle implements CSResourceBundle {
    private final static Logger logger = LogControl.getLogger(CommonExceptionResourceBundle.class);

    private final static String RESOURCE_BUNDLE_NAME = "StudioException";

    private ResourceBundle resourceBundle;
    private static CommonExceptionResourceBundle bundle;
    
    /**
     *  Loads the exception message resource bundle
     */
    private CommonExceptionResourceBundle() {
        resourceBundle = ResourceBundle.getBundle(RESOURCE_BUNDLE_NAME);
    }

    
    /**
     *  Singleton approach to allow everyone to use the same instance
     *
     */
    public static CommonExceptionResourceBundle getHandle() {
        // The instance is built on the first call; ResourceBundle.getBundle throws
        // MissingResourceException at that point if the bundle cannot be found.
        if (bundle == null)
            bundle = new CommonExceptionResourceBundle();
        return bundle;
    }


    public String getResourceString(String key) {
        try {
            return resourceBundle.getString(key);
        } catch (Exception ex) {
            logger.error("Unable to get resource string : " + key, ex);
            return new String();
        }
    }
}
