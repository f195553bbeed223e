package com.jalmedex.capestudio.common.gui.toolbar;

import javax.swing.border.BevelBorder;
import com.jalmedex.capestudio.common.gui.resource.CommonResourceBundle;
import com.jalmedex.capestudio.common.gui.util.BorderConstants;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.event.MouseInputListener;

/**
 * ToolBarButton is a JButton that has a unique 3D roll over
 * look and feel. If the ToolBarButton is active (enabled) 
 * and the user moves the mouse into the button's bounds
 * the button gives the appearance of being in raised bevel border.
 * If the user moves the mouse out of the bounds of the button
 * the button will return to its normal state. If the user 
 * depresses the mouse button, whilst still in bounds, the button
 * gives the appearance of being in a lowered bevel border. Once 
 * the mouse leaves the bounds of the button, the button will return to 
 * its normal state.
 */
public class ToolBarButton extends JButton implements MouseInputListener {

    private static final CommonResourceBundle resourceBundle =
        CommonResourceBundle.getHandle();

    /**
     * A trailing " ..." on an action name is removed for the tooltip, e.g. "Open ..." becomes
     * "Open".
     */
    private static final String TOOLTIP_ENDING = " ...";

    /**
     * Tells mouseReleased whether to go back to the raised border or the plain border.
     */
    private boolean inButton;

    // beveled version of the border for over
    private BevelBorder raisedBevelBorder;

    // beveled version of the border for pressed
    private BevelBorder loweredBevelBorder;

    public ToolBarButton() {
        init((Icon)null, null);
    }

    public ToolBarButton(String iconString) {
        init(iconString, (String)null);
    }

    public ToolBarButton(ImageIcon icon) {
        init(icon, null);
    }

    public ToolBarButton(String iconString,
                         String tooltipText) {
        init(iconString, tooltipText);
    }

    public ToolBarButton(ImageIcon icon,
                         String tooltipText) {
        init(icon, tooltipText);
    }

    /**
     * Constructor for the ToolBarButton.
     *
     * @param action The action associated with the button.
     */
    public ToolBarButton(Action action) {
        init((Icon)null, null);
        // setAction copies the action's text and icon; updateAction then applies the toolbar rules
        // for tooltip and text.
        setAction(action);
        updateAction(action);
    }

    private void init(String iconString,
                      String tooltipText) {
        // The string is loaded as a file name or path through ImageIcon.
        init(new ImageIcon(iconString), tooltipText);
    }

    private void init(Icon icon,
                      String tooltipText) {

        loweredBevelBorder = new BevelBorder(BevelBorder.LOWERED);
        raisedBevelBorder = new BevelBorder(BevelBorder.RAISED);

        setBorder(BorderConstants.SMALL_INDENT_WITH_SMALL_SPACE);
        setCursor(new Cursor(Cursor.HAND_CURSOR));
        setFocusPainted(false);
        setIcon(icon);
        setToolTipText(tooltipText);
        addMouseListener(this);
    }

    private void updateAction(Action action) {

        if (action == null) return;

        Object name = action.getValue(Action.NAME);

        if (name != null && name.toString().length() > 0) {

            // set tool tip
            String tip = name.toString();
            if (tip.endsWith(TOOLTIP_ENDING)) {
                // Cuts at the first " ...", so a name with that sequence earlier loses everything
                // after it too.
                tip = tip.substring(0, tip.indexOf(TOOLTIP_ENDING));
            }
            setToolTipText(tip);
        }

        if (action.getValue(Action.SMALL_ICON) != null) {
            // Buttons with an icon show only the icon, with no text.
            setText("");
        }
    }

    /**
     * Sets the button enabled or disabled.
     */
    public void setEnabled(boolean b) {
        if (!b) {
            // Clears any bevel left from hovering or pressing, because the mouse handlers ignore a
            // disabled button.
            setBorder(BorderConstants.SMALL_INDENT_WITH_SMALL_SPACE);
        }
        super.setEnabled(b);
    }

    /**
     * Called if the mouse listener recognises a click.
     *
     * @param e The mouse event
     */
    public void mouseClicked(MouseEvent e) {
    }

    /**
     * Called if the mouse listener recognises a drag event.
     *
     * @param e The mouse event
     */
    public void mouseDragged(MouseEvent e) {
    }

    /**
     * Called if the mouse listener recognises that the mouse
     * has entered the button.
     *
     * @param e The mouse event
     */
    public void mouseEntered(MouseEvent e) {
        // A disabled button gets no rollover border and inButton is left unchanged.
        if (isEnabled()) {
            inButton = true;
            setBorder(raisedBevelBorder);
        }
    }

    /**
     * Called if the mouse listener recognises that the mouse
     * has exited the button.
     *
     * @param e The mouse event
     */
    public void mouseExited(MouseEvent e) {
        if (isEnabled()) {
            inButton = false;
            setBorder(BorderConstants.SMALL_INDENT_WITH_SMALL_SPACE);
        }
    }

    /**
     * Called if the mouse listener recognises a move action.
     *
     * @param e The mouse event
     */
    public void mouseMoved(MouseEvent e) {
    }

    /**
     * Called if the mouse listener recognises a pressed action.
     *
     * @param e The mouse event
     */
    public void mousePressed(MouseEvent e) {
        if (isEnabled()) {
            setBorder(loweredBevelBorder);
        }
    }

    /**
     * Called if the mouse listener recognises a released action.
     *
     * @param e The mouse event
     */
    public void mouseReleased(MouseEvent e) {
        if (isEnabled()) {
            if (inButton) {
                setBorder(raisedBevelBorder);
            } else {
                setBorder(BorderConstants.SMALL_INDENT_WITH_SMALL_SPACE);
            }
        }
    }

    /**
     * Returns false so that the focus will not traverse
     * to this JButton if tabbed to.
     *
     * @return The focus traversable attribute
     */
    public boolean isFocusTraversable() {
        // Together with the empty requestFocus, this keeps toolbar buttons out of keyboard focus.
        return false;
    }

    /**
     * No point of requesting the focus if it is not possible 
     * to do anything with it.
     */
    public void requestFocus(){
    }

    /**
     * Override the default Factory method from AbstractButton.
     * Returns an PropertyChangeListener which is intended to listen 
     * to PropertyChange events from the Action instead of the default 
     * ButtonActionPropertyChangeListener.
     * 
     * @param a The <CODE>Action</CODE> associated with this component.
     * @see javax.swing.AbstractButton
     */
    protected PropertyChangeListener createActionPropertyChangeListener(Action a) {
        // Replaces Swing's default listener, so only the properties handled below follow changes
        // to the action.
        return new ToolBarButtonActionPropertyChangeListener(this, a);
    }

    /**
     * A <CODE>ToolBarButtonActionPropertyChangeListener</CODE> has updates that 
     * are unique to the ToolBarButton.
     */
    private class ToolBarButtonActionPropertyChangeListener
            implements PropertyChangeListener {
        /**
         * This represents the AbstractButton the ActionPropertyChangeListener 
         * is registered on. 
         */ 
        AbstractButton button;

        /**
         * This the Action that the button is reading data from. 
         */ 
        Action action;

        /**
         * Constructor that keeps track of the button and action that the 
         * ActionPropertyChangeListener is associated with
         */
        ToolBarButtonActionPropertyChangeListener(AbstractButton b, Action a) {
            button = b;
            action = a;
        }

        public void propertyChange(PropertyChangeEvent e) {
            String propertyName = e.getPropertyName();

            // Runs on every property change, so the tooltip and text are set again from the name
            // each time.
            updateAction(action);

            // A new short description replaces the tooltip taken from the name; a null value
            // clears it.
            if (e.getPropertyName().equals(Action.SHORT_DESCRIPTION)) {
                // set the tool tip text
                String text = (String)e.getNewValue();
                setToolTipText(text);
            } else if (propertyName.equals("enabled")) {
                // Assumes a non-null Boolean value; a null value would throw here.
                Boolean enabledState = (Boolean)e.getNewValue();
                button.setEnabled(enabledState.booleanValue());
                button.repaint();
            } else if (e.getPropertyName().equals(Action.SMALL_ICON)) {
                // set button's icon
                Icon icon = (Icon)e.getNewValue();
                button.setIcon(icon);
                button.invalidate();
                button.repaint();
            } else if (e.getPropertyName().equals(Action.MNEMONIC_KEY)) {
                // Assumes a non-null Integer value; a null value would throw here.
                Integer mn = (Integer) e.getNewValue();
                button.setMnemonic(mn.intValue());
                button.invalidate();
                button.repaint();
            }
        }
    }
}
