/*
 * Metal theme that changes only the second primary colour, to a light blue, and keeps the default
 * theme's other colours.
 */
package com.jalmedex.capestudio.common.gui.util;

import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.metal.DefaultMetalTheme;

public class BlueMetalTheme extends DefaultMetalTheme {

  private ColorUIResource primaryBlue2 = new ColorUIResource(209, 224, 240);

  protected ColorUIResource getPrimary2() {
    return primaryBlue2;
  }
}
