package com.jalmedex.capestudio.designcenter.gui.console;

import com.jalmedex.capestudio.designcenter.gui.DesignCenterMainPanel;
import com.jalmedex.capestudio.designcenter.gui.popup.ConsolePopupMenu;
import com.jalmedex.capestudio.designcenter.gui.util.DesignCenterResourceBundle;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.IOException;
import java.io.OutputStream;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * This class represents the JTextArea display in the console.
 * 
 */
public class Console {

	private static final Logger logger = LogControl.getLogger(Console.class);

	/** Scollable text area for the console outpt */
	private JScrollPane _outputPane;

	/** Console output stream */
	private ConsoleOutputStream _stream;

	/** Resource bundle */
	static private DesignCenterResourceBundle resourceBundle;

	/** Reference to the JtextArea */
	private JTextArea _consoleTextArea;

	private DesignCenterMainPanel _parent;

	public Console(DesignCenterMainPanel parent) {

		_parent = parent;

		// Create the console output area
		_consoleTextArea = new JTextArea("");
		Dimension dim = new Dimension();
		// A zero minimum size lets the split pane divider close the console completely.
		dim.setSize(0, 0);
		_consoleTextArea.setMinimumSize(dim);
		resourceBundle = DesignCenterResourceBundle.getHandle();
		_consoleTextArea.setToolTipText(resourceBundle.getResourceString("CONSOLE_TOOL_TIP"));
		_consoleTextArea.setEditable(false);
		_consoleTextArea.setBackground(new Color(255, 255, 225));

		// The popup is shown on release only because isPopupTrigger is checked in mouseReleased.
		consoleMouseListener ml = new consoleMouseListener(this);
		_consoleTextArea.addMouseListener(ml);

		// Use custom output stream
		_stream = new ConsoleOutputStream(Console.this);

		// Specify the JScrollPane but not what two scrollbars to use
		_outputPane = new JScrollPane(_consoleTextArea);

		// Add scrolling vertical and horizontal override
		_outputPane.createHorizontalScrollBar();
		_outputPane.createVerticalScrollBar();
		_outputPane.setMinimumSize(dim);

		// route log messages into the console text area
		new DesignCenterConsoleAppender(_consoleTextArea);

	}

	/**
	 * Utility: get the console output stream
	 * @return ConsoleOutputStream
	 */
	public ConsoleOutputStream getOutputStream() {
		return _stream;
	}

	/**
	 * Utility; get the JScrollPane
	 * @return JScrollPane
	 */
	public JScrollPane getOutputPane() {
		return _outputPane;
	}

	/**
	 * Utility; set the ConsoleOutputStream
	 */
	public void setOutputStream(ConsoleOutputStream stream) {
		_stream = stream;
	}

	/**
	 * Utility; clear the console text area
	 */
	public void clearConsole() {
		_consoleTextArea.setText("");
	}

	private class consoleMouseListener implements MouseListener {

		Console console;

		public consoleMouseListener(Console console) {
			this.console = console;
		}

		public void mouseClicked(MouseEvent e) {

		}

		public void mousePressed(MouseEvent e) {

		}

		public void mouseReleased(MouseEvent e) {

			// Clicks made with a modifier key never open the console popup.
			if (e.isShiftDown() || e.isControlDown() || e.isAltDown()) {
				return;
			}
			if (e.isPopupTrigger()) {
				ConsolePopupMenu popMenu = new ConsolePopupMenu(console);
				popMenu.show(_consoleTextArea, e.getX(), e.getY());
			}
		}

		public void mouseEntered(MouseEvent e) {

		}

		public void mouseExited(MouseEvent e) {

		}

	}

	/**
	 * Output stream that writes into the JTextArea console.
	 */
	public static class ConsoleOutputStream extends OutputStream {
		private final Console console;

		ConsoleOutputStream(Console console) {
			this.console = console;
		}

		/**
		 * Write a byte to the output stream
		 * @param b The byte to write
		 */
		public void write(int b) throws IOException {
			// Open up the output
			open();

			// Each byte is decoded on its own with the platform charset, so a multi-byte character
			// written one byte at a time is split across separate lines.
			byte[] bytes = new byte[1];
			bytes[0] = (byte) b;
			String out = new String(bytes);
			// A write made only of the line separator is dropped, because every other write
			// already appends its own separator.
			if (out.equals(System.getProperty("line.separator"))) {
				return;
			}
			// Each write becomes its own line; for example, "a" and "b" written separately give
			// two lines.
			console._consoleTextArea.append(out + System.getProperty("line.separator"));
			// Moving the caret to the end keeps the newest output scrolled into view.
			console._consoleTextArea.setCaretPosition(console._consoleTextArea.getText().length());
		}

		/**
		 * Buffered array write
		 */
		public void write(byte b[], int off, int len) throws IOException {
			open();
			String out = new String(b, off, len);
			if (out.equals(System.getProperty("line.separator"))) {
				return;
			}
			console._consoleTextArea.append(out + System.getProperty("line.separator"));
			console._consoleTextArea.setCaretPosition(console._consoleTextArea.getText().length());
		}

		public void write(String out) throws IOException {
			open();
			if (out.equals(System.getProperty("line.separator"))) {
				return;
			}
			console._consoleTextArea.append(out + System.getProperty("line.separator"));
			console._consoleTextArea.setCaretPosition(console._consoleTextArea.getText().length());

		}

		/**
		 * Open the console
		 */
		private void open() {
			int dl = console._parent.mainPanel.getDividerLocation();
			int h = console._parent.mainPanel.getSize().height;
			// Reopens the console when the area below the divider is 13 pixels or less, or the
			// divider location is negative. With a height of 600 and a divider at 590, the gap is
			// 10, so the divider moves to 80 percent.
			if (h - dl <= 13 || dl < 0) {
				console._parent.mainPanel.setDividerLocation(0.8);
				console._parent.mainPanel.repaint();
			}
		}
	}

}
