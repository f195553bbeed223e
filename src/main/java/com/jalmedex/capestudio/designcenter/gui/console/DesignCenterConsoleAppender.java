/*
 * Copies each rendered log4j message into a Swing text area as one line. Because the area is
 * static, an instance built from a log4j config file writes into whichever area was last passed to
 * the other constructor, and logs nothing until then.
 */
package com.jalmedex.capestudio.designcenter.gui.console;

import javax.swing.JTextArea;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.spi.LoggingEvent;

public class DesignCenterConsoleAppender extends AppenderSkeleton {

	private static JTextArea area;

	public DesignCenterConsoleAppender(JTextArea textArea) {
		area = textArea;
	}

	public DesignCenterConsoleAppender() {
		// for log4j conf file creation-based initialisation of the class
		super();
	}

	public void close() {
		// do nothing.
	}

	public boolean requiresLayout() {
		return true;
	}

	public void append(LoggingEvent event) {

		if (area == null) {
			return;
		}
		area.setCaretPosition(area.getText().length());
		String message = event.getRenderedMessage();
		if (message == null) {
			return;
		}
		// Line breaks become spaces, so a multi-line message shows as a single console line.
		message = message.replace('\n', ' ');
		message = message.replace('\r', ' ');
		// Blank messages and ones starting with "console:" are dropped.
		if ((message.trim().length() > 0) && !(message.trim().startsWith("console:"))) {
			area.append(message);
			area.append("\r\n");

		}
	}

}
