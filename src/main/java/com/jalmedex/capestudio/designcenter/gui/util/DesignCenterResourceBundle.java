/*
 * Builds one shared resource bundle for the Design Center on the first getHandle call, whose list
 * holds the DesignCenterBundle properties first and then every common bundle.
 */
package com.jalmedex.capestudio.designcenter.gui.util;

import com.jalmedex.capestudio.common.gui.resource.BaseResourceBundle;
import com.jalmedex.capestudio.common.gui.resource.CommonResourceBundle;

import java.util.ResourceBundle;

/**
 * The resources of the Design Center: its own bundle first, then the common ones.
 */
public class DesignCenterResourceBundle extends BaseResourceBundle {

    private static final String RESOURCE_BUNDLE_NAME = "DesignCenterBundle";

    private static DesignCenterResourceBundle bundle = null;

    private DesignCenterResourceBundle() {
        // ResourceBundle.getBundle throws MissingResourceException when DesignCenterBundle cannot
        // be found, so getHandle fails then.
        resourceBundles.add(ResourceBundle.getBundle(RESOURCE_BUNDLE_NAME));
        resourceBundles.addAll(CommonResourceBundle.getHandle().getResourceBundles());
    }

    public static DesignCenterResourceBundle getHandle() {
        if (null == bundle) {
            bundle = new DesignCenterResourceBundle();
        }
        return bundle;
    }
}
