/*
 * A log4j appender that writes each formatted event into MainFrame's info text area, adding the
 * throwable's stack lines only when CapeStudioProperties.logShowStackTraces is set.
 */
package com.jalmedex.capestudio.xsltmapper.gui;

import com.jalmedex.capestudio.xsltmapper.config.CapeStudioProperties;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.spi.LoggingEvent;

public class ConsoleAppender extends AppenderSkeleton {

    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    PrintStream exceptions = new PrintStream(bytes);

    public void append(LoggingEvent event) {

        // Events are dropped while the text area is not yet created.
        if(MainFrame.jTextArea_Info==null) return;

        String[] trace = null;
        if(CapeStudioProperties.logShowStackTraces){
        trace = event.getThrowableStrRep();
        }

        MainFrame.jTextArea_Info.append(layout.format(event));

        if (trace != null) {
            for (int i = 0; i < trace.length; i++) {
                MainFrame.jTextArea_Info.append(trace[i]);
                MainFrame.jTextArea_Info.append("\n");
            }
        }
    }


    public void close() {}

    /**
     * True because append formats every event with the configured layout.
     */
    public boolean requiresLayout() {
        return true;
    }
}
