/*
 * Printable text pane whose Print forwards to print, with or without the print dialog, and reports
 * a PrinterException as a stack trace instead of throwing it.
 */
package com.jalmedex.capestudio.xsltmapper.gui;

import com.jalmedex.capestudio.common.gui.print.PrintableTextPane;

import java.awt.print.PrinterException;

public class CC_TextArea extends PrintableTextPane {
    
    
    public void Print(boolean showPrintDialog) {
	    try {
        	print(showPrintDialog);
        }
        catch (PrinterException e) {
        	e.printStackTrace();
        }
            
    	
    }
}
