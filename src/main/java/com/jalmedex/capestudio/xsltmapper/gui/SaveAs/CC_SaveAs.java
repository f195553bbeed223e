/*
 * A modal Save As dialog that embeds a file chooser, with an encoding combo box below it. Show
 * sets up the chooser's Save button, title, start directory and filter, then blocks on the modal
 * show until the dialog is disposed. The nested chooser disposes the dialog from both of its
 * buttons, and its cancel path sets boolCancel first. Closing the window also sets boolCancel, and
 * Show turns that flag into CANCEL_OPTION or APPROVE_OPTION. GetEncoding then reads the chosen
 * encoding from the combo box.
 */
package com.jalmedex.capestudio.xsltmapper.gui.SaveAs;

import com.jalmedex.capestudio.xsltmapper.gui.CapeStudioLive;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.filechooser.FileFilter;

// ####################################################################
//
// This class inherits from JDialog class
// It is the 'Save As' dialog box for CapeStudio 
//
// ####################################################################

public class CC_SaveAs extends JDialog implements ActionListener
{	
	/**
	 * Set to true by the chooser's cancel and by window closing, and reset to false in jbInit.
	 * Show reads it after the modal dialog closes.
	 */
	public boolean boolCancel = false;
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel jPanel_MAIN = new JPanel();
	BorderLayout borderLayout2 = new BorderLayout();
	File selectedFile = null;
  String selectedEncoding = null;
	/**
	 * Both chooser buttons dispose the owning dialog, which releases the modal show() in Show.
	 * Approving leaves the flag unchanged, so Show reports APPROVE_OPTION.
	 */
	public static class CustomChooser extends JFileChooser
	{
		// This is a necessary chunk of code to forward the
		// custom choices (OK or Cancel) on to the main dialog.
		
	  private final CC_SaveAs owner;

		public CustomChooser(final CC_SaveAs owner)
		{
			this.owner = owner;
		}

		public void approveSelection()
		{
			owner.cancel();
		}

		public void cancelSelection()
		{
			// The flag must be set before cancel(), because dispose lets Show resume and read it.
			owner.boolCancel = true;
			owner.cancel();
		}
	}

	/**
	 * The chooser stores this dialog during field initialization and only uses it later, when a
	 * button is pressed.
	 */
	public CustomChooser jFileChooser1 = new CustomChooser(this);
	JPanel jPanel1 = new JPanel();
	BorderLayout borderLayout3 = new BorderLayout();
	JLabel jLabel1 = new JLabel();
	JComboBox jComboBox1 = new JComboBox();
	JLabel jLabel2 = new JLabel();
	
	public CC_SaveAs(JFrame parent)
	{
		super(parent);
		// Without this mask processWindowEvent would not receive WINDOW_CLOSING, and closing the
		// window would not be counted as a cancel.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		try
		{
			jbInit();
			pack();
			// The fixed size replaces the packed size.
			setSize(600,460);
			
			// This centers the window over the parent.
			
			Point pnt = parent.getLocation();
			Dimension screenSize = parent.getSize();
			Dimension frameSize = getSize();

			// frameSize is a copy returned by getSize, so clamping only affects the position, not
			// the dialog. For example, a 500-wide parent clamps the width to 500, which gives an x
			// offset of 0.
			if (frameSize.height > screenSize.height)
				frameSize.height = screenSize.height;
			if (frameSize.width > screenSize.width)
				frameSize.width = screenSize.width;
			// For a parent of 800x600 at (100,50), the location is x = (800-600)/2+100 = 200 and y
			// = (600-460)/2+50 = 120.
			setLocation( (screenSize.width - frameSize.width) / 2 + pnt.x, (screenSize.height - frameSize.height) / 2 + pnt.y);
			UpdateProportions();
		} //try
		catch(Exception e)
		{
      // A null parent throws at getLocation after the components are built; it is caught here, so
      // the dialog stays unpositioned.
      CapeStudioLive.GenerateLogInfo(e,"Save As dialog - constructor",null,1);
		}
	}

	public CC_SaveAs(final JDialog parent)
	{
		super(parent);
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		try
		{
			jbInit();
			pack();
			setSize(600,460);

			// This centers the window over the parent.

			Point pnt = parent.getLocation();
			Dimension screenSize = parent.getSize();
			Dimension frameSize = getSize();

			if (frameSize.height > screenSize.height)
				frameSize.height = screenSize.height;
			if (frameSize.width > screenSize.width)
				frameSize.width = screenSize.width;
			setLocation( (screenSize.width - frameSize.width) / 2 + pnt.x, (screenSize.height - frameSize.height) / 2 + pnt.y);
			UpdateProportions();
		} //try
		catch(Exception e)
		{
      CapeStudioLive.GenerateLogInfo(e,"Save As dialog - constructor",null,1);
		}
	}
	
	void UpdateProportions()
	{
	}
	
	
	private void jbInit() throws Exception
	{
		boolCancel = false;
		// Being modal is what makes show() in Show block until the dialog is disposed.
		setModal(true);
		setTitle("Save As ...");
		addComponentListener(new ComponentAdapter()
		{
			public void componentResized(ComponentEvent e)
			{
				this_componentResized(e);
			}
		});
		getContentPane().setLayout(borderLayout1);
		jPanel_MAIN.setLayout(borderLayout2);
		jPanel1.setLayout(borderLayout3);
		jLabel1.setBorder(BorderFactory.createEmptyBorder(0,10,0,30));
		jLabel1.setText("Encoding:");
		jComboBox1.setBackground(Color.white);
		jComboBox1.setToolTipText("Select file encoding.");
		jPanel_MAIN.setBorder(BorderFactory.createEmptyBorder(0, 8, 8, 8));
		jLabel2.setBorder(BorderFactory.createEmptyBorder(0,90,0,0));
		jLabel2.setText(" ");
		getContentPane().add(jPanel_MAIN, BorderLayout.CENTER);
		jPanel_MAIN.add(jFileChooser1, BorderLayout.CENTER);
		jPanel_MAIN.add(jPanel1, BorderLayout.SOUTH);
		jPanel1.add(jLabel1, BorderLayout.WEST);
		jPanel1.add(jComboBox1, BorderLayout.CENTER);
		jPanel1.add(jLabel2, BorderLayout.EAST);
		// The first added item becomes the selection, so GetEncoding returns "UTF-8" unless the
		// user picks another item.
		jComboBox1.addItem("UTF-8");
		jComboBox1.addItem("UTF-16");
		jComboBox1.addItem("US-ASCII");
	}

	// Window exit event handler.

	protected void processWindowEvent(final WindowEvent e)
	{
		// Marks the close as a cancel and disposes before the event reaches JDialog's own
		// handling.
		if(e.getID() == WindowEvent.WINDOW_CLOSING)
		{
			boolCancel = true;
			cancel();
		}
		super.processWindowEvent(e);
	}
	
	public void cancel()
	{
		dispose();
	}

	public void actionPerformed(ActionEvent e)
	{
	}

	/**
	 * Shows the modal dialog with the file chooser and returns
	 * JFileChooser.CANCEL_OPTION if it was cancelled, otherwise
	 * JFileChooser.APPROVE_OPTION.
	 */
	 
	public int Show(String saveDialogTitle, String srcCurrentDir, FileFilter filter)
	{
		// With CUSTOM_DIALOG, the approve button uses the text, tooltip and mnemonic set below.
		jFileChooser1.setDialogType(JFileChooser.CUSTOM_DIALOG);
		jFileChooser1.setApproveButtonText("Save");
		jFileChooser1.setApproveButtonToolTipText("Save");
		jFileChooser1.setApproveButtonMnemonic('S');
		// A null or empty title falls back to "Save As".
		if(saveDialogTitle == null || saveDialogTitle.equals("")) saveDialogTitle = "Save As";
		// A relative path is resolved against the working directory. A null directory leaves the
		// chooser where it was.
		if(srcCurrentDir != null) jFileChooser1.setCurrentDirectory(new File(new File(srcCurrentDir).getAbsolutePath()));
		setTitle(saveDialogTitle);
		jFileChooser1.setFileFilter(filter);
		// Blocks until a chooser button or the window close disposes the dialog.
		this.show();
    
    if(boolCancel) return JFileChooser.CANCEL_OPTION;
		return JFileChooser.APPROVE_OPTION;
	}

	void this_componentResized(ComponentEvent e)
	{
		UpdateProportions();
	}

	public String GetEncoding() {
    // The combo is filled in jbInit, so a selection exists and its text is returned.
    return jComboBox1.getSelectedItem().toString();
	}
}
