package com.jalmedex.capestudio.wsdltester.gui.util;

import com.jalmedex.capestudio.common.gui.resource.CommonResourceDefaults;

/**
 * WSDLTesterResourceDefaults is a place to declare defaults for resources
 * that are loaded from the properties bundle.
 *
 * 
 */
public class WSDLTesterResourceDefaults extends CommonResourceDefaults {
}
