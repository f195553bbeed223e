/*
 * Static helpers that route setting values into an optional SettingsDialog and read them back,
 * preferring the dialog's pending change over the system value.
 */
package com.jalmedex.capestudio.common.gui.config;

import com.jalmedex.capestudio.common.gui.dialog.SettingsDialog;
import com.jalmedex.capestudio.common.util.PropertyUtils;

import java.util.Properties;

public class SettingsPanelHelper  {
  
  /**
   * Reads name from properties, giving an empty string when it is missing, and forwards it to the
   * dialog; null properties forward nothing and return an empty string.
   */
  public static String updateSetting( SettingsDialog dialog, 
                                       Properties properties,
                                       String name ) {
    String value = new String();

    if (null != properties) {
      value = properties.getProperty(name, "");
      SettingsPanelHelper.updateSetting(dialog, name, value);
    }

    return value;
  }

  /**
   * A null dialog is ignored, so callers without one need no check.
   */
  public static void updateSetting( SettingsDialog dialog, 
                                    String name,
                                    String value ) {
    if( null != dialog ) {
      dialog.setProperty(name, value);
    }
  }

  /**
   * Returns the dialog's value only when it reports the key changed; otherwise the system property
   * from PropertyUtils.
   */
  public static String getPropertyValue(SettingsDialog dialog, String key) {
    if (dialog != null && dialog.hasPropertyChanged(key)) {
       return dialog.getProperty(key);
    }
    return PropertyUtils.getSystemProperty(key);
   }

}
