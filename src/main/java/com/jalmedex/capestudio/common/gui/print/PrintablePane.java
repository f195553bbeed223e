package com.jalmedex.capestudio.common.gui.print;

import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;

/**
 * Printing contract shared by the printable editor and text panes.
 */
public interface PrintablePane
{
	/**
	 * Print the content
	 *
	 * @exception	PrinterException	If we fail to print.
	 */
	void print_2() throws PrinterException;

	/**
	 * Displays the page dialog.
	 */
	void pageDialog();

	/**
	 * Print with or without the UI dialog.
	 *
	 * @param show	If true, shows the Print dialog.
	 * @exception	PrinterException	If we fail to print.
	 */
	void print(boolean show) throws PrinterException;

    /**
     * Print the graphics.
     * <b>Do not call explicitly.</b>
     *
     * @param graphics		Graphics.
     * @param pageFormat	PageFormat.
     * @param pageIndex		Int.
     * @return int
     * @exception	PrinterException	If we fail to print.
     */
	int print(Graphics graphics, PageFormat pageFormat, int pageIndex) throws PrinterException;
}
