package com.jalmedex.capestudio.common.gui;

import com.jalmedex.capestudio.common.gui.resource.CommonResourceBundle;
import com.jalmedex.capestudio.common.gui.resource.ResourceUtils;
import com.jalmedex.capestudio.common.util.ToolType;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JLabel;
import javax.swing.JWindow;

/**
 * The <code>Splash</code> class represents the splash
 * screen for CapeStudio.
 * <p>
 * A splash screen is displayed as the CapeStudio client
 * is loaded.
 * <p>
 * The user of this class must make visible this splash
 * screen explicitly by calling {@link #show()}.
 *
 * @see    com.jalmedex.capestudio.common.gui.Splash#show()
 */

public class Splash {
    
    private static final Logger logger = LogControl.getLogger(Splash.class);

    //
    // Member Variables
    //

    private JWindow splashScreen;
    private JLabel splashLabel;


    /**
     * Creates the splash for CapeStudio
     */
    public Splash() {
        this.create(null);
    }
    
    
    /**
     * Creates the splash based on the tool type.
     * 
     * @param toolType the tool type that selects the splash image
     */
    public Splash(ToolType toolType) {
        this.create(toolType);
    }
    
    
    /**
     * Makes the CapeStudio splash visible.
     *
     */
    public void show() {
        // Does nothing once hide() has run or if no window exists, so calling show() after hide()
        // never reopens the splash.
        if (splashScreen == null) {
            return;
        }
        splashScreen.show();
    }

    
    /**
     * Hides the CapeStudio splash.
     *
     */
    public void hide() {
        if (splashScreen == null) {
            return;
        }
        splashScreen.setVisible(false);
        // Dropping both references makes the splash single-use; a later show() becomes a no-op,
        // and a second hide() returns at once.
        splashScreen = null;
        splashLabel = null;
    }
    
    
    private void create(ToolType toolType) { 
        
        try {
            CommonResourceBundle rb = CommonResourceBundle.getHandle();
            // A null tool type, as from the no-argument constructor, falls through to the default
            // splash image.
            if (ToolType.DESIGN_CENTER == toolType) {
                splashLabel = new JLabel(ResourceUtils.getImageIcon(rb.getResourceString("IMAGE_SPLASHBOX_CENTER")));
            } else {
                splashLabel = new JLabel(ResourceUtils.getImageIcon(rb.getResourceString("IMAGE_SPLASHBOX")));
            }
        } catch (Exception ex) {
            logger.error("Exception Generating " + this.getClass().getName(), ex);
        }
        
        splashScreen = new JWindow();
        splashScreen.getContentPane().add(splashLabel);
        
        // Packing must come before centring, because getSize() is zero until pack() sizes the
        // window to the label.
        splashScreen.pack();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres on the screen: a 1280x1024 screen and a 400x300 window give a location of (440,
        // 362).
        splashScreen.setLocation(screenSize.width / 2 - splashScreen.getSize().width / 2, screenSize.height / 2 - splashScreen.getSize().height / 2);
    
    }

}
