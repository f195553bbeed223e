package com.jalmedex.capestudio.common.wsdl.validation;

import com.jalmedex.capestudio.common.resource.CSResourceBundle;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.util.ResourceBundle;

/**
 * <code>WSDLValidationErrorResourceBundle</code> is the resource bundle for
 * the wsdl.validation package.
 */
public class WSDLValidationErrorResourceBundle implements CSResourceBundle {

    private static final Logger logger =
            LogControl.getLogger(WSDLValidationErrorResourceBundle.class);

    /**
     * Constant RESOURCE_BUNDLE_NAME for ResourceBundle
     */
    private static final String RESOURCE_BUNDLE_NAME =
            "WSDLValidationError";

    /**
     * Constructor for ResourceBundle
     */
    private WSDLValidationErrorResourceBundle() {
    }

    /** resourceBundle for ResourceBundle */
    private ResourceBundle resourceBundle =
            ResourceBundle.getBundle(RESOURCE_BUNDLE_NAME);

    /**
     * Created lazily without synchronisation, so concurrent first calls may each build an
     * instance; each loads the same bundle.
     */
    private static WSDLValidationErrorResourceBundle bundle;

    /**
     * Gets the handle.
     *
     * @return the handle.
     */
    public static WSDLValidationErrorResourceBundle getHandle() {
        // The bundle named by RESOURCE_BUNDLE_NAME loads in the field initialiser, so a missing
        // bundle fails here on first use, not on lookup.
        if (bundle == null) {
            bundle = new WSDLValidationErrorResourceBundle();
        }
        return bundle;
    }

    /**
     * getResourceString method.
     *
     * @param key of the resource
     * @return the resource string, or an empty string if it cannot be found
     */
    public String getResourceString(String key) {
        // A missing key is logged and turns into an empty string, so messages degrade to blank
        // text instead of throwing.
        try {
            return resourceBundle.getString(key);
        } catch (Exception e) {
            logger.error("Unable to getResourceString : " + key, e);
            return new String();
        }
    }
}
