/*
 * Wraps MessageDialog for the mapper. The constructors take a JFrame or JDialog parent and are
 * non-modal unless told otherwise. The Show overloads pass their arguments unchanged to the
 * matching show and return its byte result. Static helpers give a one-call error box.
 */
package com.jalmedex.capestudio.xsltmapper.gui;

import com.jalmedex.capestudio.common.gui.dialog.MessageDialog;

import javax.swing.JDialog;
import javax.swing.JFrame;

public class CC_MsgBox extends MessageDialog {		
	public CC_MsgBox()
    {
        super();
    }
	/**
	 * A parent-only constructor passes false, so the dialog is non-modal; use the two-argument
	 * form for a modal one.
	 */
	public CC_MsgBox(JFrame parent)
    {
        super(parent,false);                
    }
	public CC_MsgBox(JFrame parent, boolean bUseModalDialog)
    {
        super(parent,bUseModalDialog);
    }
    
	public CC_MsgBox(JDialog parent)
    {
        super(parent,false);                
    }
	public CC_MsgBox(JDialog parent, boolean bUseModalDialog)
    {
        super(parent,bUseModalDialog);
    }

    /**
     * The capitalised name matches the calling convention used elsewhere in this package; the body
     * only delegates.
     */
    public byte Show(String strTitle, String strMessage, byte shMesType, int intIconType )
    {
        return super.show(strTitle, strMessage,shMesType,intIconType);                
    }
    public byte Show (String msg ) {
        return super.show(msg);                
    }
    public byte Show (String strTitle, String msg ) {
        return super.show(strTitle, msg);                
    }
    public byte Show (String strTitle, String msg, byte shMesType) {
        return super.show(strTitle, msg,shMesType);                
    }
    public byte Show (String msg, byte shMesType ) {
        return super.show(msg,shMesType );                
    }
    public byte Show (String msg, int iconType) {
        return super.show(msg,iconType);
    }
    public byte Show (String strTitle, String msg, int iconType) {
        return super.show(strTitle,msg,iconType);
    }
    public byte Show (String msg, byte shMesType, int iconType) {
        return super.show(msg,shMesType,iconType);                
    }

    /**
     * Builds a non-modal box on the parent and shows the message under the title "Error" with
     * fixed type and icon codes; the button result is discarded. The JDialog overload behaves the
     * same way.
     */
    public static void displayMapperException(JFrame parent, String message) {
        CC_MsgBox mb = new CC_MsgBox(parent);
        mb.Show("Error", message, (byte) 2, 10);
    }
    public static void displayMapperException(JDialog parent, String message) {
        CC_MsgBox mb = new CC_MsgBox(parent);
        mb.Show("Error", message, (byte) 2, 10);
    }
}
