/*
 * A ListResourceBundle whose table is built once, at class load, from strings in
 * UDDIPublisherResourceBundle. Each entry key is a resource name joined to a property suffix
 * (".ActionCommandKey", ".Name" or ".ShortDescription"). A leading entry stores "." under
 * "resource_name_seperator". getContents returns the same static array on every call.
 */
package com.jalmedex.capestudio.uddipublisher.gui;

import com.jalmedex.capestudio.uddipublisher.gui.util.UDDIPublisherResourceBundle;

import java.util.ListResourceBundle;

public class UDDIPublishResources extends ListResourceBundle {

    /**
     * Static fields initialize in declaration order, so this must stay above contents; otherwise
     * createObjectArray would run while it is still null.
     */
    private static final UDDIPublisherResourceBundle resource = UDDIPublisherResourceBundle.getHandle();
    private static final String SEP_ID = "resource_name_seperator";
    private static final String SEP_VALUE = ".";

    public Object[][] getContents() {
	return contents;
    }
    
    /**
     * For example, createObjectArray("BUTTON_TEXT_LOGIN", ".Name") adds the key
     * "BUTTON_TEXT_LOGIN.Name", mapped to the bundle string for BUTTON_TEXT_LOGIN.
     */
    private static final Object[][] contents = {
        { SEP_ID, SEP_VALUE }
        ,createObjectArray("BUTTON_TEXT_LOGIN", ".ActionCommandKey")
        ,createObjectArray("BUTTON_TEXT_LOGIN", ".Name")
        ,createObjectArray("BUTTON_TEXT_LOGIN", ".ShortDescription", "BUTTON_TOOLTIP_LOGIN")
        ,createObjectArray("BUTTON_TEXT_PUBLISH", ".ActionCommandKey")
        ,createObjectArray("BUTTON_TEXT_PUBLISH", ".Name")
        ,createObjectArray("BUTTON_TEXT_PUBLISH", ".ShortDescription", "BUTTON_TOOLTIP_PUBLISH")

        ,createObjectArray("LABEL_PUBLISH_ORGANISATION_EXISTING", ".ActionCommandKey")
        ,createObjectArray("LABEL_PUBLISH_ORGANISATION_EXISTING", ".Name")
        ,createObjectArray("LABEL_PUBLISH_ORGANISATION_EXISTING", ".ShortDescription", "LABEL_PUBLISH_ORGANISATION_EXISTING_DESCRIPTION")

        ,createObjectArray("LABEL_PUBLISH_ORGANISATION_NEW", ".ActionCommandKey")
        ,createObjectArray("LABEL_PUBLISH_ORGANISATION_NEW", ".Name")
        ,createObjectArray("LABEL_PUBLISH_ORGANISATION_NEW", ".ShortDescription", "LABEL_PUBLISH_ORGANISATION_NEW_DESCRIPTION")

        ,createObjectArray("LABEL_PUBLISH_SERVICE_TYPE_EXISTING", ".ActionCommandKey")
        ,createObjectArray("LABEL_PUBLISH_SERVICE_TYPE_EXISTING", ".Name")
        ,createObjectArray("LABEL_PUBLISH_SERVICE_TYPE_EXISTING", ".ShortDescription", "LABEL_PUBLISH_SERVICE_TYPE_EXISTING_DESCRIPTION")

        ,createObjectArray("LABEL_PUBLISH_SERVICE_TYPE_NEW", ".ActionCommandKey")
        ,createObjectArray("LABEL_PUBLISH_SERVICE_TYPE_NEW", ".Name")
        ,createObjectArray("LABEL_PUBLISH_SERVICE_TYPE_NEW", ".ShortDescription", "LABEL_PUBLISH_SERVICE_TYPE_NEW_DESCRIPTION")
    };
    
    /**
     * The value is looked up under the same key that forms the entry's prefix.
     */
    private static Object[] createObjectArray(String key, String suffix) {
        String[] objs = new String[2];
        objs[0] = key + suffix;
        objs[1] = resource.getResourceString(key);
        return objs;
    }
    
    /**
     * The value comes from a separate key, such as a tooltip or description, while the entry key
     * is still built from key plus suffix.
     */
    private static Object[] createObjectArray(String key, String suffix, String value) {
        String[] objs = new String[2];
        objs[0] = key + suffix;
        objs[1] = resource.getResourceString(value);
        return objs;
    }
}
