package com.jalmedex.capestudio.wsdltester.gui.util;

import com.jalmedex.capestudio.common.gui.resource.BaseResourceBundle;
import com.jalmedex.capestudio.common.gui.resource.CommonResourceBundle;

import java.util.ResourceBundle;

/**
 * The WSDLTesterResourceBundle class extends the BaseResourceBundle class
 * to provide localisable resources for WSDL Tester. Notably, this class manages
 * the resource bundles associated with this application and the common
 * components.
 * 
 */
public class WSDLTesterResourceBundle extends BaseResourceBundle {

    private static final String RESOURCE_BUNDLE_NAME = "WSDLTesterBundle";

    private static WSDLTesterResourceBundle bundle = null;

    private WSDLTesterResourceBundle() {
        
		// The tool's own bundle is added before the common ones, so its entries come first in the
		// list.
		resourceBundles.add(ResourceBundle.getBundle(RESOURCE_BUNDLE_NAME));
        resourceBundles.addAll(CommonResourceBundle.getHandle().getResourceBundles());
    }

    public static WSDLTesterResourceBundle getHandle() {

        // Lazy creation with no locking, so concurrent first calls could each build an instance.
        if (null == bundle) {

            bundle = new WSDLTesterResourceBundle();
        }

        return bundle;
    }
}
