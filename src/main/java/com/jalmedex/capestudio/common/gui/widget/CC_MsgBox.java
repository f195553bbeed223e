package com.jalmedex.capestudio.common.gui.widget;

import com.jalmedex.capestudio.common.gui.dialog.MessageDialog;

import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * Thin wrapper that gives MessageDialog's show overloads capitalised Show names; every call
 * returns the parent's byte result unchanged.
 */
public class CC_MsgBox extends MessageDialog {
	
	public CC_MsgBox() { super(); }
	/**
	 * Frame and dialog owners without a modal flag get a non-modal dialog.
	 */
	public CC_MsgBox(JFrame frame) { super(frame, false); }
	public CC_MsgBox(JFrame frame, boolean modal) { super(frame, modal); }
	public CC_MsgBox(JDialog frame) { super(frame, false); }
	public CC_MsgBox(JDialog frame, boolean modal) { super(frame, modal); }

	/**
	 * Display message dialog.
	 * @param strTitle title
	 * @param msg message
	 * @param byteButtonsSet symbol set
	 * @param intIcon icon type
	 * @return byte result
	 */
    public byte Show(String strTitle, String msg, byte byteButtonsSet, int intIcon)    {
    	// The byte and int overloads differ only by parameter type, so callers must pass a byte
    	// for the button set; a plain int literal selects the icon overload.
    	return super.show(strTitle, msg, byteButtonsSet, intIcon);
    }

	/**
	 * Display message dialog.
	 * @param msg message
	 * @return byte result
	 */
    public byte Show(String msg) {
		return super.show(msg);
	}

	/**
	 * Display message dialog.
	 * @param strTitle title
	 * @param msg message
	 * @return byte result
	 */
    public byte Show(String strTitle, String msg) {
		return super.show(strTitle, msg);
	}

	/**
	 * Display message dialog.
	 * @param strTitle title
	 * @param msg message
	 * @param byteButtonsSet symbol set
	 * @return byte result
	 */
    public byte Show(String strTitle, String msg, byte byteButtonsSet)	{
    	return super.show(strTitle, msg, byteButtonsSet);
	}

	/**
	 * Display message dialog.
	 * @param msg message
	 * @param byteButtonsSet symbol set
	 * @return byte result
	 */
    public byte Show(String msg, byte byteButtonsSet) {
		return super.show(msg, byteButtonsSet);
	}

	/**
	 * Display message dialog.
	 * @param msg message
	 * @param intIcon icon type
	 * @return byte result
	 */
    public byte Show(String msg, int intIcon) {
		return super.show(msg, intIcon);
	}

	/**
	 * Display message dialog.
	 * @param strTitle title
	 * @param msg message
	 * @param intIcon icon type
	 * @return byte result
	 */
    public byte Show(String strTitle, String msg, int intIcon) {
		return super.show(strTitle, msg, intIcon);
	}

	/**
	 * Display message dialog.
	 * @param msg message
	 * @param byteButtonsSet symbol set
	 * @param intIcon icon type
	 * @return byte result
	 */
    public byte Show(String msg, byte byteButtonsSet, int intIcon) {
		return super.show(msg, byteButtonsSet, intIcon);
	}
	
	public static void displayMapperException(JFrame parent, String message) {
    	CC_MsgBox mb = new CC_MsgBox(parent);
    	// The button set 2 and icon 10 are passed through to MessageDialog unchanged; both mapper
    	// overloads must use the same values to look alike.
    	mb.Show("Error", message, BUTTON_OK, ICON_ALERT);

	}
	
	/**
	 * Same as the JFrame version, for owners that are dialogs.
	 */
	public static void displayMapperException(JDialog parent, String message) {
    	CC_MsgBox mb = new CC_MsgBox(parent);
    	mb.Show("Error", message, BUTTON_OK, ICON_ALERT);

	}
	
}
