package com.jalmedex.capestudio.common.gui.config;

import com.jalmedex.capestudio.common.gui.panel.TitledPanel;

/**
 * Define the basic adapter for all settings panels. This will prevent casting.
 */
public interface SettingsPanel extends TitledPanel {

  /**
   * Allow the panel to refresh it's settings.
   */
  public void refreshSettings();
}
