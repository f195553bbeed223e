/*
 * A log4j appender that writes each formatted event into a Swing text area. For events from the
 * logger named APPENDER_CATEGORY whose level string is PRIORITY_WARNING or PRIORITY_ERROR, it also
 * shows a modal message box. That box is owned by the dialog if one was given, otherwise by the
 * frame. All state is static, so each constructor call replaces the text area, bundle and owner
 * that every instance uses. The no-arg constructor leaves that state as it was.
 */
package com.jalmedex.capestudio.wsdlassistant.gui;

import com.jalmedex.capestudio.common.gui.dialog.MessageDialog;
import com.jalmedex.capestudio.wsdlassistant.WSDLAssistantResourceBundle;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTextArea;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Level;
import org.apache.log4j.spi.LoggingEvent;

/**
 * Custom log4j Appender for use with the WSDL Assistant.
 *
 */

public class ConsoleAppender extends AppenderSkeleton {
    
    /**
     * Static: the last constructed appender decides where every instance writes.
     */
    private static JTextArea area;    
    private static WSDLAssistantResourceBundle resourceBundle;
    
    private static JFrame frame; 
    private static JDialog dialog;
    
    public ConsoleAppender(JTextArea area, WSDLAssistantResourceBundle bundle, JFrame frame) {
        ConsoleAppender.area = area;
        resourceBundle = bundle;
        ConsoleAppender.frame = frame;
    }
    
    public ConsoleAppender(JTextArea area, WSDLAssistantResourceBundle bundle, JDialog dialog) {
        ConsoleAppender.area = area;
        resourceBundle = bundle;
        ConsoleAppender.dialog = dialog;
    }
    
    
    /**
     * Gives log4j the no-argument constructor it needs when it creates appenders from
     * configuration; output waits until another constructor has set the area.
     */
    public ConsoleAppender(){}

    public void append(LoggingEvent event) {
        // Events logged before any area is set are dropped.
        if (area == null) return;
        
        String[] trace = null;
        
        Level priority = event.getLevel();
        String priorityStr = priority.toString();
              
        String category = event.getLoggerName();
        // Only this logger name can raise a dialog; events from every other logger just go to the
        // text area.
        if (category.equals("APPENDER_CATEGORY")) {

            if (priorityStr.equals("PRIORITY_INFO")) {
            
            }
            
            if (priorityStr.equals("PRIORITY_WARNING")) {
                // The dialog owner is used when one was supplied, otherwise the frame.
                if (dialog == null) {
                    MessageDialog.displayWarning(frame,
                                                 resourceBundle.getResourceString("MESSAGE_WARNING"),
                                                 (String)event.getMessage());
                } else {
                    MessageDialog.displayWarning(dialog,
                                                 resourceBundle.getResourceString("MESSAGE_WARNING"),
                                                 (String)event.getMessage());                    
                }
            }
            
            if (priorityStr.equals("PRIORITY_ERROR")) {
                if (dialog == null) {
                    MessageDialog.displayWarning(frame,
                                                 resourceBundle.getResourceString("MESSAGE_ERROR"),
                                                 (String)event.getMessage());                
                } else {
                    MessageDialog.displayWarning(dialog,
                                                 resourceBundle.getResourceString("MESSAGE_ERROR"),
                                                 (String)event.getMessage());                
                    
                }
            }
        }
        
        area.setCaretPosition(area.getText().length());        
        // Uses the layout from AppenderSkeleton; requiresLayout returns true, and without a layout
        // set this line throws NullPointerException.
        area.append(this.layout.format(event));        
        
        
        if (trace != null)
            for (int i=0; i<trace.length; i++) 
                area.append(trace[i]+"\n");
    }

    /**
     * Nothing is released on close, because the text area belongs to the GUI.
     */
    public void close() {
    
    }

    public boolean requiresLayout() {
        return true;
    }
}
