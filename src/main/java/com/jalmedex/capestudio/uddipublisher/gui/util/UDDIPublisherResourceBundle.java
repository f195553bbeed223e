/*
 * Gives one shared lookup that holds the UDDI publisher's own resource bundle followed by the
 * common resource bundles. It is created on first request.
 */
package com.jalmedex.capestudio.uddipublisher.gui.util;

import com.jalmedex.capestudio.common.gui.resource.BaseResourceBundle;
import com.jalmedex.capestudio.common.gui.resource.CommonResourceBundle;

import java.util.ResourceBundle;

public class UDDIPublisherResourceBundle extends BaseResourceBundle {

    private static final String RESOURCE_BUNDLE_NAME = "UDDIPublisherBundle";
    private static UDDIPublisherResourceBundle bundle;

    /**
     * The publisher bundle is added before the common bundles, so it sits ahead of them in
     * resourceBundles.
     */
    private UDDIPublisherResourceBundle() {
        // add this class' resource bundle
        resourceBundles.add(ResourceBundle.getBundle(RESOURCE_BUNDLE_NAME));
        // add the common resource bundles
        resourceBundles.addAll(CommonResourceBundle.getHandle().getResourceBundles());
    }

    /**
     * Builds the instance only on the first call; every later call returns that same object.
     */
    public static UDDIPublisherResourceBundle getHandle() {
        if (bundle == null) {
            bundle = new UDDIPublisherResourceBundle();
        }
        return bundle;
    }
}
