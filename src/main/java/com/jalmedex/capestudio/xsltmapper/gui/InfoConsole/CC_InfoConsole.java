/*
 * Builds a non-modal console dialog, owned by the main frame, that shows the main frame's static
 * info text area in a scroll pane with Close, Clear and Copy buttons. The constructor first lays
 * out the components in jbInit, then replaces their hard-coded English labels with resource
 * strings, sizes the dialog and centres it over the parent. Because the text area is a static
 * field of MainFrame, clearing or copying here acts on that same component. Clear and Copy start
 * disabled; this class only ever disables them, and both buttons are public.
 */
package com.jalmedex.capestudio.xsltmapper.gui.InfoConsole;

import com.jalmedex.capestudio.xsltmapper.gui.CC_MsgBox;
import com.jalmedex.capestudio.xsltmapper.gui.CapeStudioLive;
import com.jalmedex.capestudio.xsltmapper.gui.MainFrame;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.border.Border;

public class CC_InfoConsole extends JDialog implements ActionListener
{

  //  Data members
  boolean     boolCancel   = false;

  // Constructor
  public CC_InfoConsole(MainFrame parent)
  {
    // Field initializers run after this call returns and before the next line, so every button and
    // panel already exists when jbInit uses them.
    super (parent);

    this.parent = parent;

    // Enable window events for processWindowEvent
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);

    try
    {

      // Order matters: jbInit sets default texts, and InitResources must run afterwards so that
      // its localized strings replace them.
      jbInit();
      InitResources();


      //  Set the correct size
      pack();
      // The fixed 600x400 size replaces whatever size pack computed.
      setSize(600, 400);


      // Center the window over the parent frame
      Point pnt = parent.getLocation();
      // Despite its name, screenSize holds the parent's size. For example, a 1000x800 parent at
      // (100,50) puts a 600x400 dialog at (300,250).
      Dimension screenSize = parent.getSize();
      Dimension frameSize = getSize();
      // Clamping changes only the numbers used for centring, not the dialog's real size. A
      // 500-wide parent gives an x offset of 0, so the dialog's left edge lines up with the
      // parent's.
      if (frameSize.height > screenSize.height)
      {
        frameSize.height = screenSize.height;
      }
      if (frameSize.width > screenSize.width)
      {
        frameSize.width = screenSize.width;
      }
      setLocation((screenSize.width - frameSize.width) / 2 + pnt.x, (screenSize.height - frameSize.height) / 2 + pnt.y);
    }
    catch (Exception e)
    {
      // Any failure during setup is only printed, which can leave a partly built dialog that is
      // still returned to the caller.
      e.printStackTrace();
    }
  }

  /**
   * Its texts override the literals set in jbInit, so a changed label must also be changed in the
   * resource entries.
   */
  void InitResources()
  {
    setTitle(CapeStudioLive.resources.getString("CC_InfoConsole.DIALOG_TITLE"));
    jButton_Cancel.setText(CapeStudioLive.resources.getString("CC_InfoConsole.jButton_Cancel"));
    jButton_Cancel.setToolTipText(CapeStudioLive.resources.getString("CC_InfoConsole.jButton_Cancel_Tooltip"));
    jButton_Clear.setText(CapeStudioLive.resources.getString("CC_InfoConsole.jButton_Clear"));
    jButton_Clear.setToolTipText(CapeStudioLive.resources.getString("CC_InfoConsole.jButton_Clear_Tooltip"));
    jButton_copy.setText(CapeStudioLive.resources.getString("CC_InfoConsole.jButton_copy"));
    jButton_copy.setToolTipText(CapeStudioLive.resources.getString("CC_InfoConsole.jButton_copy_Tooltip"));
  }

  //Component initialization
  private void jbInit() throws Exception
  {
    iconBorder = BorderFactory.createEmptyBorder(2, 2, 2, 2);
    boolCancel = false;

    this.setTitle("CapeStudio Console");
    // The componentShown handler gives focus to Close each time the dialog is shown. The resize
    // handler does nothing.
    this.addComponentListener(new ComponentAdapter()
    {
      public void componentResized(ComponentEvent e)
      {
        this_componentResized(e);
      }

      public void componentShown(ComponentEvent e)
      {
        this_componentShown(e);
      }


    });

    getContentPane().setLayout(borderLayout1);
    jPanel_MAIN.setLayout(borderLayout2);
    jPanel_NORTH.setLayout(borderLayout17);
    jPanel_CENTER.setLayout(borderLayout4);
    jPanel_CENTER.setBorder(CapeStudioLive.border_TLR);


    jPanel_S.setLayout(borderLayout3);
    jButton_Cancel.setText("Close");
    jButton_Cancel.setCursor(new Cursor(Cursor.HAND_CURSOR));
    // Keyboard focus cycles Close, Clear, Copy and back to Close.
    jButton_Cancel.setNextFocusableComponent(jButton_Clear);
    jButton_Cancel.setToolTipText("Close the Console");
    jButton_Cancel.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        jButton_Cancel_actionPerformed(e);
      }
    });
    jPanel5.setLayout(borderLayout5);
    jPanel1.setLayout(borderLayout6);

    jButton_Clear.setToolTipText("Clear the Console");

    jButton_Clear.setText("Clear");
    jButton_Clear.setCursor(new Cursor(Cursor.HAND_CURSOR));
    jButton_Clear.setEnabled(false);
    jButton_Clear.setNextFocusableComponent(jButton_copy);

    jButton_Clear.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        jButton_Clear_actionPerformed(e);
      }
    });

    jButton_copy.setEnabled(false);
    jButton_copy.setNextFocusableComponent(jButton_Cancel);
    jButton_copy.setToolTipText("Copy Selected Text in Console");
    jButton_copy.setText("Copy Selected Text");
    jButton_copy.addActionListener(new java.awt.event.ActionListener()
{
	public void actionPerformed(ActionEvent e)
{
        jButton_copy_actionPerformed(e);
      }
    });

    getContentPane().add(jPanel_MAIN, BorderLayout.CENTER);
    jPanel_MAIN.add(jPanel_NORTH, BorderLayout.NORTH);
    jPanel_MAIN.add(jPanel_CENTER, BorderLayout.CENTER);
    jPanel_CENTER.add(jPanel5, BorderLayout.CENTER);
    JViewport viewport = jScrollPane1.getViewport();
    // Container.add detaches the shared text area from any previous parent, so it appears only in
    // this dialog while attached here.
    viewport.add(MainFrame.jTextArea_Info, null);
    jPanel5.add(jScrollPane1,  BorderLayout.CENTER);
    jPanel_CENTER.add(jPanel_S, BorderLayout.SOUTH);
    // Copy and Close sit on the right edge; Clear sits alone on the left.
    jPanel_S.add(jPanel3, BorderLayout.EAST);

    jPanel3.add(jButton_copy, null);
    jPanel3.add(jButton_Cancel, null);
    jPanel_S.add(jPanel1, BorderLayout.WEST);

    jPanel1.add(jPanel2, BorderLayout.WEST);
    jPanel2.add(jButton_Clear, null);
  }

  // Overridden so we can dispose the dialog when the window is closed
  protected void processWindowEvent(WindowEvent e)
  {
    if (e.getID() == WindowEvent.WINDOW_CLOSING)
    {
      // Closing from the title bar records the same cancelled state as the Close button, then
      // disposes before the default handling runs.
      boolCancel = true;
      cancel();
    }
    super.processWindowEvent(e);
  }

  void cancel()
  {
    dispose();
  }

  /**
   * Reacts only to events from the Close button; events from any other source are ignored.
   */
  public void actionPerformed(ActionEvent e)
  {
    if (e.getSource() == jButton_Cancel)
    {
      cancel();
    }
  }

  public void Show()
  {
    // Because the dialog is non-modal, this returns right away instead of waiting for the console
    // to close.
    show();
  }

  BorderLayout borderLayout1 = new BorderLayout();
  JPanel jPanel_MAIN = new JPanel();
  BorderLayout borderLayout2 = new BorderLayout();
  JPanel jPanel_CENTER = new JPanel();
  JPanel jPanel_NORTH = new JPanel();
  BorderLayout borderLayout4 = new BorderLayout();
  JPanel jPanel_S = new JPanel();
  BorderLayout borderLayout3 = new BorderLayout();
  JPanel jPanel3 = new JPanel();
  JButton jButton_Cancel = new JButton();
  JPanel jPanel5 = new JPanel();
  BorderLayout borderLayout17 = new BorderLayout();
  JScrollPane jScrollPane1 = new JScrollPane();
  BorderLayout borderLayout5 = new BorderLayout();
  MainFrame parent;

  Border iconBorder     = null;
  JPanel jPanel1 = new JPanel();
  BorderLayout borderLayout6 = new BorderLayout();
  JPanel jPanel2 = new JPanel();
  public JButton jButton_Clear = new JButton();
  public JButton jButton_copy = new JButton();

  void jButton_Cancel_actionPerformed(ActionEvent e)
  {
    boolCancel = true;
    cancel();
  }

  void this_componentResized(ComponentEvent e)
  {
  }

void jButton_Clear_actionPerformed(ActionEvent e)
{

    // Asks for confirmation first. A result of 1 leaves the console untouched, and any other
    // result clears it.
    CC_MsgBox mb = new CC_MsgBox(this);
  // Ask for confirmation before clearing the console
  byte result = mb.Show(CapeStudioLive.resources.getString("CC_InfoConsole.str1"),
  CapeStudioLive.resources.getString("CC_InfoConsole.str2"),
  (byte) 9,
  11);

	if (result==1) return;

  // Replaces all text with a single space and disables Clear and Copy, which stay disabled until
  // other code enables them.
  MainFrame.jTextArea_Info.setText(" ");
	jButton_Clear.setEnabled(false);
	jButton_copy.setEnabled(false);
}

void jButton_copy_actionPerformed(ActionEvent e)
{
  // Copies only the current selection to the system clipboard; with nothing selected, the
  // clipboard is left unchanged.
  MainFrame.jTextArea_Info.copy();
}

void this_componentShown(ComponentEvent e)
{
  jButton_Cancel.grabFocus();
}


}
