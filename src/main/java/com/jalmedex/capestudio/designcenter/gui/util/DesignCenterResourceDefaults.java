package com.jalmedex.capestudio.designcenter.gui.util;

import com.jalmedex.capestudio.common.gui.resource.CommonResourceDefaults;

/**
 * Defaults for the Design Center resources loaded from the properties bundles.
 */
public class DesignCenterResourceDefaults extends CommonResourceDefaults {
}
