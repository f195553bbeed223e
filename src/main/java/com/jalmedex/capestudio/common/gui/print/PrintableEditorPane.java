/*
 * Makes a styled editor pane print its own content through the Java print API. The constructor
 * installs a DefaultStyledDocument over a new StyleContext. The printer job and page format are
 * created on first use and kept for later dialogs and jobs. print(boolean) starts a job with this
 * pane as its Printable, and the print system then calls print(Graphics, PageFormat, int) once per
 * page.
 */
package com.jalmedex.capestudio.common.gui.print;

import com.jalmedex.capestudio.common.gui.panel.EditorPane;

import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.JEditorPane;
import javax.swing.plaf.basic.BasicTextUI;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.StyleContext;
import javax.swing.text.View;

public class PrintableEditorPane extends JEditorPane
	implements EditorPane, Printable, PrintablePane
{
	protected PrintView printView;
	protected StyleContext styleContext;
	protected DefaultStyledDocument styledDocument;
	protected PrinterJob printerJob;
	protected PageFormat pageFormat;

	public PrintableEditorPane()
	{
		init();
	}

	public PrintableEditorPane(String str)
	{
		this();
		setText(str);
	}

	public int getDocumentLength()
	{
		return getDocument().getLength();
	}

	/**
	 * Returns false only when the mark lies before the dot, as in a forward selection (mark 3, dot
	 * 7); a backward selection or an empty one (mark equals dot) gives true.
	 */
	public boolean getSelectionDirection()
	{
		if(getCaret().getMark() < getCaret().getDot())
		{
			return false;
		}
		return true;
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
		// The job is bound to the cached page format, so a format chosen earlier in pageDialog
		// applies here.
		getPrinterJob().setPrintable(this, getPageFormat());
		// Cancelling the print dialog restores the cursor and returns without printing.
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
		graphics.translate(
			(int)pageFormat.getImageableX(),
			(int)pageFormat.getImageableY());
		int wPage = (int)pageFormat.getImageableWidth();
		int hPage = (int)pageFormat.getImageableHeight();

		graphics.setClip(0, 0, wPage, hPage);

		// Built once per job from the root of the document made in init and the UI's root view;
		// the cast needs the installed UI to be a BasicTextUI.
		if (printView == null)
		{
			BasicTextUI btui = (BasicTextUI)getUI();
			View root = btui.getRootView(this);
			printView =
				new PrintView(
					styledDocument.getDefaultRootElement(),
					root,
					wPage,
					hPage);
		}

		boolean shouldContinue = printView.paintPage(graphics, hPage, pageIndex);
		if (shouldContinue)
		{
			return PAGE_EXISTS;
		} else {
			// Clearing the view on the last page lets the next job rebuild it with that job's page
			// size.
			printView = null;
			return NO_SUCH_PAGE;
		}
	}

	public void setText(String str)
	{
		// A null text is swapped for an empty string before it reaches the superclass.
		if (str == null)
		{
			str = new String();
		}
		super.setText(str);
	}

	private void init()
	{
		styleContext = new StyleContext();
		styledDocument = new DefaultStyledDocument(styleContext);
		setDocument(styledDocument);
	}
}
