package com.jalmedex.capestudio.common.gui.toolbar;

import com.jalmedex.capestudio.common.gui.resource.CommonResourceBundle;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.Timer;
import javax.swing.border.Border;

/**
 * ToolBarAnimatedButton is a JButton that manages and loops
 * through an array of Icon's. It uses a swing Timer to change
 * the Icon displayed when the Timer fires (when a delay of x
 * milliseconds occurs - see setDelay method to change the default
 * delay).
 */
public class ToolBarAnimatedButton
        extends JButton
        implements ActionListener {

    private static final CommonResourceBundle resourceBundle =
        CommonResourceBundle.getHandle();

    // empty border around the icon
    private Border iconBorder;

    /**
     * Fires every 50 ms by default and moves to the next icon each time it fires.
     */
    private Timer timer;
    private Icon[] icons;

    /**
     * Index of the frame shown; it starts at 0, so the first tick shows frame 1 and frame 0 is
     * shown only after wrapping.
     */
    private int iconDisplayed;

    /**
     * ToolBarAnimatedButton constructor. Do not use this constructor
     * but instead utilise a sub-class of ToolBarAnimatedButton e.g. 
     * ToolBarAnimatedPagesButton
     * @see ToolBarAnimatedPagesButton
     */
    public ToolBarAnimatedButton() {
        // With no icons, calling start() makes every timer tick throw when it reads icons.length.
        init((Icon[])null, null);
    }

    /**
     * ToolBarAnimatedButton constructor.
     *
     * @param iconStrings The icon images (strings) to be loaded (should be an array of gifs)
     */
    public ToolBarAnimatedButton(String[] iconStrings) {
        init(iconStrings, (String)null);
    }

    /**
     * ToolBarAnimatedButton constructor.
     *
     * @param icons The icon images (ImageIcons) (should be an array of gifs)
     */
    public ToolBarAnimatedButton(ImageIcon[] icons) {
        init(icons, null);
    }

    /**
     * ToolBarAnimatedButton constructor.
     *
     * @param iconStrings The icon images (strings) to be loaded (should be an array of gifs)
     * @param tooltipText The displayed tooltip text
     */
    public ToolBarAnimatedButton(String[] iconStrings, String tooltipText) {
        init(iconStrings, tooltipText);
    }

    /**
     * ToolBarAnimatedButton constructor.
     *
     * @param icons The icon images to be loaded (should be an array of gifs)
     * @param tooltipText The displayed tooltip text
     */
    public ToolBarAnimatedButton(ImageIcon[] icons, String tooltipText) {
        init(icons, tooltipText);
    }

    protected void init(String[] iconStrings, String tooltipText) {
        ImageIcon[] imageIcons = null;
        if (iconStrings != null) {
            imageIcons = new ImageIcon[iconStrings.length];
            for (int i=0; i < imageIcons.length; i++) {
                // Each string is loaded as a file name or path through ImageIcon, not as a
                // classpath resource.
                imageIcons[i] = new ImageIcon(iconStrings[i]);
            }
        }
        init(imageIcons, tooltipText);
    }

    protected void init(Icon[] icons, String tooltipText) {

        this.icons = icons;
        iconBorder = BorderFactory.createEmptyBorder(2, 2, 2, 2);

        setBorder(iconBorder);
        setCursor(new Cursor(Cursor.HAND_CURSOR));
        setFocusPainted(false);
        setToolTipText(tooltipText);
        // The timer is built here but only starts in start().
        timer = new Timer(50, this);
    }

    /**
     * Sets the button enabled or disabled.
     */
    public void setEnabled(boolean b) {
        if (!b) {
            // Resets the border on disable so a highlight does not stay on a disabled button.
            setBorder(iconBorder);
        }
        super.setEnabled(b);
    }

    /**
     * Starts the Timer firing.
     */
    public void start() {
        timer.start();
    }

    /**
     * Stops the Timer firing and clears the icon.
     */
    public void stop() {
        timer.stop();
        // Clears the icon so the button shows nothing while idle; iconDisplayed is kept, so the
        // next start resumes from the following frame.
        setIcon(null);
    }

    /**
     * Sets the delay in milliseconds that the Timer
     * fires at.
     *
     * @param delay The timer's delay in milliseconds.
     */
    public void setDelay(int delay) {
        timer.setDelay(delay);
    }

    /**
     * The Timer fires and this method is called.
     *
     * @param evt The event that needs to be processed.
     */
    public void actionPerformed(ActionEvent evt) {
        // Wraps round; with 17 frames the index goes 1..16 and then back to 0.
        if (++iconDisplayed >= icons.length) {
            iconDisplayed = 0;
        }
        setIcon(icons[iconDisplayed]);
    }
}
