/*
 * Supplies the parent animated button with seventeen frames, held in a static array shared by all
 * instances, and a "busy" tooltip.
 */
package com.jalmedex.capestudio.common.gui.toolbar;

import com.jalmedex.capestudio.common.gui.resource.ResourceUtils;

import javax.swing.Icon;

public class ToolBarAnimatedPagesButton
        extends ToolBarAnimatedButton {

    private static Icon[] icons;

    public ToolBarAnimatedPagesButton() {

        // Frames load only on the first construction, and later instances reuse the same array.
        if (icons == null) {
            icons = new Icon[17];
            for (int i=0; i < 17; i++) {
                icons[i] = ResourceUtils.getImageIcon("animation_"+(i+1)+".gif");
            }
        }

        init(icons, "busy");
    }
}
