/*
 * Loads ui.properties once into the Swing UIManager defaults. init creates the single instance on
 * its first call, and the constructor performs the load, so later calls to init do nothing.
 */
package com.jalmedex.capestudio.common.gui.util;

import com.jalmedex.capestudio.common.gui.resource.ResourceUtils;
import com.jalmedex.capestudio.common.util.PropertyUtils;

import java.util.Enumeration;
import java.util.Properties;

import javax.swing.UIManager;

public class UIManagerProperties {

    private static final String PROPERTIES_FILENAME                = "ui.properties";

    public static final String PANEL_BACKGROUND            = "Panel.background";
    public static final String MENU_SELECTION_BACKGROUND   = "Menu.selectionBackground";
    public static final String TEXTAREA_SELECTION_BACKGROUND = "TextArea.selectionBackground";

	private static UIManagerProperties uiProperties;

    private UIManagerProperties() {
        uploadUIProperties();
    }

	public static void init() {
        if (uiProperties == null) {
            uiProperties = new UIManagerProperties();
        }
	}

    private void uploadUIProperties() {
		Properties props = PropertyUtils.loadProperties(PROPERTIES_FILENAME);
		// When loadProperties returns null, no defaults are changed.
		if (props == null) {
			return;
		}

		String key = null;
        Object value = null;
		for (Enumeration keys = props.keys(); keys.hasMoreElements();) {
			key = (String) keys.nextElement();
            // Each raw value is converted by ResourceUtils.getUIValue; a key whose value converts
            // to null is skipped, so the look-and-feel default for that key remains.
            value = ResourceUtils.getUIValue(props.getProperty(key));
            if (value != null) {
				UIManager.put(key, value);
			}
		}
    }
}
