/*
 * Declares the operations that MessageActions invokes when its message menu and tool bar actions
 * fire.
 */
package com.jalmedex.capestudio.wsdltester.gui.action;

public interface Message
{
    void send ();

    void abort ();
    
    void formatRequest ();
    
    void toggleResponseMessageFormatting ();

    void displaySampleResponse ();
}
