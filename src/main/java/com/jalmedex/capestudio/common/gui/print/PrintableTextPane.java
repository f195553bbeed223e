/*
 * Gives a JTextPane the same printing flow as the editor pane: a cached printer job and page
 * format, optional print and page dialogs, and per-page painting through a PrintView built once
 * per job. Unlike the editor pane, it keeps no document field, so printing reads whatever document
 * is installed when a job starts. getText also passes its result through StringUtils.replaceText.
 */
package com.jalmedex.capestudio.common.gui.print;

import com.jalmedex.capestudio.common.gui.panel.EditorPane;
import com.jalmedex.capestudio.common.util.StringUtils;

import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.JTextPane;
import javax.swing.plaf.basic.BasicTextUI;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.StyleContext;
import javax.swing.text.View;

public class PrintableTextPane extends JTextPane
	implements EditorPane, Printable, PrintablePane
{
	protected PrintView printView;
	protected StyleContext styleContext;
	protected PrinterJob printerJob;
	protected PageFormat pageFormat;

	public PrintableTextPane()
	{
		init();
	}

	public PrintableTextPane(String str)
	{
		this();
		setText(str);
	}

	public int getDocumentLength()
	{
		return getDocument().getLength();
	}

	public void print_2() throws PrinterException
	{
		print(true);
	}

	private PrinterJob getPrinterJob()
	{
		if(printerJob == null)
		{
			printerJob = PrinterJob.getPrinterJob();
		}
		return printerJob;
	}

	private PageFormat getPageFormat()
	{
		if(pageFormat == null)
		{
			pageFormat = getPrinterJob().defaultPage();
		}
		return pageFormat;
	}

	/**
	 * Gives false for a forward selection (mark 2, dot 9) and true when the mark is at or after
	 * the dot.
	 */
	public boolean getSelectionDirection()
	{
		if(getCaret().getMark() < getCaret().getDot())
		{
			return false;
		}
		return true;
	}

	public void pageDialog()
	{
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		PageFormat tempFormat = getPrinterJob().pageDialog(getPageFormat());
		if(tempFormat != null)
		{
			pageFormat = tempFormat;
		}
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	public void print(boolean showDialog) throws PrinterException
	{
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		getPrinterJob().setPrintable(this, getPageFormat());
		// With showDialog false the job prints at once; a cancelled dialog resets the cursor and
		// skips printing.
		if(showDialog == true && printerJob.printDialog() == false)
		{
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			return;
		}
		printerJob.print();
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	public int print(Graphics graphics, PageFormat pageFormat, int pageIndex) throws PrinterException
	{
		// Moves the origin to the printable area, and the clip below keeps painting inside it.
		graphics.translate(
			(int)pageFormat.getImageableX(),
			(int)pageFormat.getImageableY());

		int wPage = (int)pageFormat.getImageableWidth();
		int hPage = (int)pageFormat.getImageableHeight();
		graphics.setClip(0, 0, wPage, hPage);

		// Uses getDocument() rather than a stored document, so a document set after construction
		// is the one printed.
		if (printView == null)
		{
			BasicTextUI btui = (BasicTextUI)getUI();
			View root = btui.getRootView(this);
			printView =
				new PrintView(
					getDocument().getDefaultRootElement(),
					root,
					wPage,
					hPage);
		}
		boolean shouldContinue = printView.paintPage(graphics, hPage, pageIndex);
		if (shouldContinue)
		{
			return PAGE_EXISTS;
		} else {
			// Resetting here makes the next job build a fresh view.
			printView = null;
			return NO_SUCH_PAGE;
		}
	}

	public String getText()
	{
		// Because the return value of replaceText is not used, only changes it makes to this
		// buffer reach the caller.
		StringBuffer text = new StringBuffer(super.getText());
		StringUtils.replaceText(text, "\r\n", "\n");
		return text.toString();
	}

	private void init()
	{
		styleContext = new StyleContext();
		setDocument(new DefaultStyledDocument(styleContext));
	}
}
