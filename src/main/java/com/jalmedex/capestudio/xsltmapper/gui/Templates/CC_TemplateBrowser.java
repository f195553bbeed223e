/*
 * A modal dialog that lists templates and returns the one the user picks. Show fills the list from
 * the given vector, selects the first row, enables the View button and then blocks on the modal
 * show. View, a double click, Cancel and the window close all dispose the dialog, but only Cancel
 * and close set boolCancel. After show returns, Show gives back a one-element vector holding the
 * selected row, or null on cancel or when nothing is selected.
 */
package com.jalmedex.capestudio.xsltmapper.gui.Templates;

import com.jalmedex.capestudio.xsltmapper.gui.CC_List;
import com.jalmedex.capestudio.xsltmapper.gui.CapeStudioLive;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class CC_TemplateBrowser extends JDialog implements ActionListener
{
	/**
	 * Set by Cancel and by window closing, and reset by Show before each display, so every call
	 * starts uncancelled.
	 */
	boolean boolCancel = false;
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel jPanel_MAIN = new JPanel();
	BorderLayout borderLayout2 = new BorderLayout();
	JPanel jPanel_CENTER = new JPanel();
	BorderLayout borderLayout4 = new BorderLayout();
	JPanel jPanel_S = new JPanel();
	BorderLayout borderLayout3 = new BorderLayout();
	JPanel jPanel3 = new JPanel();
	JButton jButton_Cancel = new JButton();
	JButton jButton_OK = new JButton();
	JPanel jPanel5 = new JPanel();
	BorderLayout borderLayout5 = new BorderLayout();
	BorderLayout borderLayout14 = new BorderLayout();
	JPanel jPanel14 = new JPanel();
	BorderLayout borderLayout16 = new BorderLayout();
	CC_List jList2 = new CC_List();
	JScrollPane jScrollPane3 = new JScrollPane();
	JLabel jLabel6 = new JLabel();
	BorderLayout borderLayout11 = new BorderLayout();
	BorderLayout borderLayout10 = new BorderLayout();
	JPanel jPanel9 = new JPanel();
	JPanel jPanel12 = new JPanel();

	public CC_TemplateBrowser(JFrame parent)
	{
		super(parent);
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		try
		{
			jbInit();
			pack();
			// For a 1024x768 parent at (0,0), the position below works out to x = (1024-300)/2 =
			// 362 and y = (768-300)/2 = 234.
			setSize(300,300);

			// This centers the window over the parent.
			
			Point pnt = parent.getLocation();
			Dimension screenSize = parent.getSize();
			Dimension frameSize = getSize();
			// Clamping to the parent keeps the offset from going negative, which would push the
			// dialog left of or above the parent.
			if (frameSize.height > screenSize.height)
				frameSize.height = screenSize.height;
			if (frameSize.width > screenSize.width)
				frameSize.width = screenSize.width;
			setLocation( (screenSize.width - frameSize.width) / 2 + pnt.x, (screenSize.height - frameSize.height) / 2 + pnt.y);
		} //try
		catch(Exception e)
		{
      CapeStudioLive.GenerateLogInfo(e,"Edit Rules - constructor",null,1);
		}
	}

	private void jbInit() throws Exception
	{
		// The list is initialized before listeners and rows are added to it.
		jList2.Init();
		boolCancel = false;
		setModal(true);
		setTitle("Browse Templates");
		addComponentListener(new ComponentAdapter()
		{
			public void componentResized(ComponentEvent e)
			{
				this_componentResized(e);
			}
		});
		getContentPane().setLayout(borderLayout1);
		jPanel_MAIN.setLayout(borderLayout2);
		jPanel_CENTER.setLayout(borderLayout4);
		jPanel_S.setLayout(borderLayout3);
		jButton_Cancel.setText("Cancel");
		jButton_Cancel.setCursor(new Cursor(Cursor.HAND_CURSOR));
		jButton_Cancel.setMnemonic('0');
		jButton_Cancel.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				jButton_Cancel_actionPerformed(e);
			}
		});
		jButton_OK.setText("View Template");
		jButton_OK.setCursor(new Cursor(Cursor.HAND_CURSOR));
		// Stays disabled until Show has loaded rows and selected one.
		jButton_OK.setEnabled(false);
		jButton_OK.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				jButton_OK_actionPerformed(e);
			}
		});
		jPanel5.setLayout(borderLayout5);
		jPanel3.setLayout(borderLayout14);
		jPanel14.setLayout(borderLayout16);
		jPanel14.setBorder(BorderFactory.createEmptyBorder(0,5,0,0));
		jPanel_S.setBorder(BorderFactory.createEmptyBorder(5,0,5,0));
		jPanel_MAIN.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));
		jLabel6.setForeground(Color.black);
		jLabel6.setText("Select a Template:");
		jPanel9.setLayout(borderLayout10);
		jPanel12.setLayout(borderLayout11);
		// A double click on the list counts as View; see jList2_mouseClicked.
		jList2.addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(MouseEvent e)
			{
				jList2_mouseClicked(e);
			}
		});
		getContentPane().add(jPanel_MAIN, BorderLayout.CENTER);
		jPanel_MAIN.add(jPanel_CENTER, BorderLayout.CENTER);
		jPanel_CENTER.add(jPanel5, BorderLayout.CENTER);
		jPanel5.add(jPanel9, BorderLayout.CENTER);
		jPanel9.add(jScrollPane3, BorderLayout.CENTER);
		jPanel9.add(jPanel12, BorderLayout.NORTH);
		jPanel12.add(jLabel6, BorderLayout.SOUTH);
		jScrollPane3.getViewport().add(jList2, null);
		jPanel_CENTER.add(jPanel_S, BorderLayout.SOUTH);
		jPanel_S.add(jPanel3, BorderLayout.EAST);
		jPanel3.add(jButton_OK, BorderLayout.WEST);
		jPanel3.add(jButton_Cancel, BorderLayout.EAST);
		jPanel3.add(jPanel14, BorderLayout.CENTER);
	}

	// Window exit event handler.

	protected void processWindowEvent(WindowEvent e)
	{
		if(e.getID() == WindowEvent.WINDOW_CLOSING)
		{
			boolCancel = true;
			cancel();
		}
		super.processWindowEvent(e);
	}

	void cancel()
	{
		dispose();
	}

	// Click handler for all buttons.

	public void actionPerformed(ActionEvent e)
	{
		if(e.getSource() == jButton_Cancel)
		{
			cancel();
		}
	} //action

	/**
	 * Shows the modal Browse Templates dialog and returns the selected
	 * template, or null if cancelled or nothing was selected.
	 */
	 
	public Vector Show(Vector vectorItems)
	{
		// A null vector returns null without showing the dialog.
		if(vectorItems == null) return null;
		int max = vectorItems.size();
		int ii = 0;
		// An empty vector skips the refill, so the list and the View button keep their current
		// state, and the dialog is still shown.
		if(max > 0)
		{
			jList2.ClearAllRows();
			for(ii = 0; ii < max; ii++)
				jList2.AddRow(vectorItems.get(ii));
			if(!jList2.IsEmpty())
			{
			// Preselecting the first row lets View return it without a click.
			jList2.setSelectedIndex(0);
			jButton_OK.setEnabled(true);
			}
		}
			// Resets the flag left over from an earlier cancel, so the result depends only on this
			// display.
			boolCancel = false;
			// Blocks until one of the dispose paths runs.
			show();
		// Build the vector to return with the selected template.
		Vector vectorResult = null;
		if(boolCancel) return null;
		vectorResult = new Vector();
		// Without a selection, a non-cancelled close also yields null.
		if(jList2.GetSelectedIndex() > -1)
		{
			// The returned vector holds exactly one element, the selected row.
			vectorResult.add(jList2.GetSelectedRow());
			return vectorResult;
		}
		return null;
	}

	void jButton_OK_actionPerformed(ActionEvent e)
	{
		// Disposes without setting boolCancel, so Show returns the selection.
		cancel();
	}

	void jButton_Cancel_actionPerformed(ActionEvent e)
	{
		boolCancel = true;
		cancel();
	}

	void this_componentResized(ComponentEvent e)
	{
	}

	void jList2_mouseClicked(MouseEvent e)
	{
		// Only a double click (count 2 or more) closes the dialog, the same way View does. A
		// single click just changes the selection.
		if(e.getClickCount() > 1) cancel();
	}
}
