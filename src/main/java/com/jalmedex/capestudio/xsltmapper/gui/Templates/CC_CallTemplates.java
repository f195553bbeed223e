/*
 * Runs a modal dialog in which the user chooses which templates are called for one result node,
 * orders them, and edits each call's parameter values and context node, all stored through
 * CapeStudioLive.rulesManager. Show prepares the rules manager for the node, fills the available
 * list (jList1) and the applied list (jList2), then blocks in show() until the dialog is disposed.
 * Selecting an applied template loads its parameters into jTable1 and its context node into
 * jTextArea_Value. The selectedTemplateName field records whose context node the text area holds,
 * so the text is written back before the selection moves or OK is pressed. Cancel and window
 * closing set boolCancel, which decides whether Show returns null or an empty Vector.
 */
package com.jalmedex.capestudio.xsltmapper.gui.Templates;

import com.jalmedex.capestudio.common.gui.util.ComponentUtils;
import com.jalmedex.capestudio.xsltmapper.config.CapeStudioProperties;
import com.jalmedex.capestudio.xsltmapper.exception.MapperException;
import com.jalmedex.capestudio.xsltmapper.gui.CC_List;
import com.jalmedex.capestudio.xsltmapper.gui.CC_MsgBox;
import com.jalmedex.capestudio.xsltmapper.gui.CC_Node;
import com.jalmedex.capestudio.xsltmapper.gui.CC_Table;
import com.jalmedex.capestudio.xsltmapper.gui.Calculator.CalculatorUIFrame;
import com.jalmedex.capestudio.xsltmapper.gui.CapeStudioLive;
import com.jalmedex.capestudio.xsltmapper.gui.MainFrame;
import com.jalmedex.capestudio.xsltmapper.util.Location;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Every button is wired to its own anonymous listener in jbInit; the dialog's own actionPerformed
 * reacts only to an event whose source is jButton_Cancel.
 */
public class CC_CallTemplates extends JDialog implements ActionListener
{
  /**
   * Set in Show from the source tree's selection, or from the rules manager's source root when
   * nothing is selected there; it then becomes the source context node.
   */
  Location 		selectedSourceLocation=null;
  /**
   * The result node passed to Show; Add checks templates against its location and Set Value asks
   * for the template context node of that location.
   */
  CC_Node 		globalResultNode;
  /**
   * Set by the Cancel button and by window closing, and read by Show after the modal show()
   * returns; only jbInit resets it to false.
   */
  boolean 		boolCancel=false;
  BorderLayout 	borderLayout1 = new BorderLayout();
  JPanel 			jPanel_MAIN = new JPanel();
  BorderLayout 	borderLayout2 = new BorderLayout();
  JPanel 			jPanel_CENTER = new JPanel();
  JPanel 			jPanel_NORTH = new JPanel();
  BorderLayout 	borderLayout4 = new BorderLayout();
  JPanel 			jPanel1 = new JPanel();
  JPanel 			jPanel2 = new JPanel();
  JPanel 			jPanel_S = new JPanel();
  BorderLayout 	borderLayout3 = new BorderLayout();
  JPanel 			jPanel3 = new JPanel();
  JButton 		jButton_Cancel = new JButton();
  JButton 		jButton_OK = new JButton();
  JPanel 			jPanel4 = new JPanel();
  JPanel 			jPanel5 = new JPanel();
  GridLayout 		gridLayout1 = new GridLayout();
  JSplitPane 			jSplitPane1 = new JSplitPane();
  JPanel 			jPanel_TOP = new JPanel();
  JPanel 			jPanel_BOTTOM = new JPanel();
  BorderLayout 	borderLayout5 = new BorderLayout();
  BorderLayout 	borderLayout6 = new BorderLayout();
  JPanel 			jPanel6_C = new JPanel();
  JPanel 			jPanel13_C = new JPanel();
  BorderLayout 	borderLayout11 = new BorderLayout();
  JPanel 			jPanel13 = new JPanel();
  JPanel 			jPanel15 = new JPanel();
  JPanel 			jPanel16 = new JPanel();
  JScrollPane 		jScrollPane2 = new JScrollPane();
  BorderLayout 	borderLayout12 = new BorderLayout();
  BorderLayout 	borderLayout13 = new BorderLayout();
  JLabel 				jLabel3 = new JLabel();
  JLabel 				jLabel4 = new JLabel();
  BorderLayout 	borderLayout14 = new BorderLayout();
  JPanel 			jPanel22 = new JPanel();
  BorderLayout 	borderLayout16 = new BorderLayout();
  JButton 				jButton_setValue = new JButton();
  JLabel 				jLabel5 = new JLabel();
  BorderLayout 	borderLayout17 = new BorderLayout();
  JPanel 			jPanel24 = new JPanel();
  BorderLayout 	borderLayout18 = new BorderLayout();
  JPanel 			jPanel27 = new JPanel();
  JPanel 			jPanel28 = new JPanel();
  BorderLayout 	borderLayout19 = new BorderLayout();
  /**
   * These strings are both the column headers and the keys that Set Value and
   * AppliedTemplateSelected pass to GetValueAt and SetValueAt, so a change here renames and rekeys
   * the columns together.
   */
  String					strTableCol_Name="Parameter", strTableCol_Value="Value";
  /**
   * Parameter table for the selected applied template; its columns, listener and selection mode
   * are set up in jbInit.
   */
  CC_Table	jTable1 = new CCCallTemplatesClosure(this);
  JPanel 			jPanel7 = new JPanel();
  JPanel 			jPanel8 = new JPanel();
  JPanel 			jPanel9 = new JPanel();
  GridBagLayout 	gridBagLayout1 = new GridBagLayout();
  BorderLayout 	borderLayout7 = new BorderLayout();
  BorderLayout 	borderLayout9 = new BorderLayout();
  BorderLayout 	borderLayout10 = new BorderLayout();
  JLabel 			jLabel2 = new JLabel();
  JLabel 			jLabel6 = new JLabel();
  JPanel 			jPanel10 = new JPanel();
  BorderLayout 	borderLayout15 = new BorderLayout();
  JLabel 				jLabel7 = new JLabel();
  JScrollPane 		jScrollPane1 = new JScrollPane();
  JScrollPane 		jScrollPane3 = new JScrollPane();
  /**
   * Available templates, placed under the "Available Templates:" label; filled in Show from
   * getSpecificTypeTemplates.
   */
  CC_List 		jList1 = new CC_List();
  /**
   * Applied templates, placed under the "Applied Templates:" label; refilled by
   * UpdateAppliedTemplates after every add, remove or move.
   */
  CC_List 		jList2 = new CC_List();
  BorderLayout 	borderLayout23 = new BorderLayout();
  BorderLayout 	borderLayout24 = new BorderLayout();
  BorderLayout 	borderLayout25 = new BorderLayout();
  JPanel 			jPanel18 = new JPanel();
  JPanel 			jPanel19 = new JPanel();
  JPanel 			jPanel110 = new JPanel();
  JButton 				jButton_Up = new JButton();
  JButton 				jButton_Remove = new JButton();
  JButton 				jButton_Down = new JButton();
  JPanel 			jPanel11 = new JPanel();
  JButton 				jButton_Add = new JButton();
  BorderLayout 	borderLayout20 = new BorderLayout();
  Border 					border1;
  Border 						border2;
  JPanel 			jPanel12 = new JPanel();
  JTextField 			jTextField1 = new JTextField();
  BorderLayout 	borderLayout21 = new BorderLayout();
  JLabel 				jLabel8 = new JLabel();
  BorderLayout 	borderLayout8 = new BorderLayout();
  JPanel 			jPanel6 = new JPanel();
  BorderLayout 	borderLayout22 = new BorderLayout();
  JPanel 			jPanel14 = new JPanel();
  BorderLayout 	borderLayout26 = new BorderLayout();
  JButton 				jButton_setNode = new JButton();
  JPanel 			jPanel111 = new JPanel();
  BorderLayout 	borderLayout110 = new BorderLayout();
  /**
   * Holds the call context node of the selected applied template and sits under the "Current
   * Node:" label; its text goes back to the rules manager through setCallContextNode.
   */
  JTextArea 			jTextArea_Value = new JTextArea();
  
  /** Document that ignores inserted line breaks. */
  private static class CustomTextDocument extends PlainDocument
  {
    private final CC_CallTemplates owner;
    
    CustomTextDocument(CC_CallTemplates owner)
    {
      this.owner = owner;
    }
    
    public void insertString(int offset, String str, AttributeSet attr) throws BadLocationException
    {
      // Only an insert whose whole string is exactly "\n" is dropped, so pressing Enter adds
      // nothing, while pasted text that has line breaks among other characters is inserted as it
      // is.
      if (str.equals("\n"))
        return;
      super.insertString(offset, str, attr);
    }
  }

  BorderLayout 	borderLayout27 = new BorderLayout();
  BorderLayout 	borderLayout28 = new BorderLayout();
  JScrollPane 		jScrollPane4 = new JScrollPane();
  BorderLayout 	borderLayout29 = new BorderLayout();
  JPanel 			jPanel17 = new JPanel();
  BorderLayout 	borderLayout111 = new BorderLayout();
  JPanel 			jPanel112 = new JPanel();
  JPanel 			jPanel6_C1 = new JPanel();
  JPanel 			jPanel20 = new JPanel();
  JLabel 				jLabel1 = new JLabel();
  BorderLayout 	borderLayout30 = new BorderLayout();
  /**
   * Parent frame, kept so that Show can read the selection of its source tree.
   */
  MainFrame mainFrame;
  /**
   * Name of the applied template whose context node is in jTextArea_Value, or null while no
   * applied template is selected; List2SelectionEvent and OK use it to write the text back before
   * it is lost.
   */
  String selectedTemplateName=null;
  

  /**
   * After building the components, the dialog is packed, sized to 600 by 600 and centred over the
   * parent. For example, a parent at (100,50) sized 800 by 700 puts the dialog at (100+100, 50+50)
   * = (200,100).
   */
  public CC_CallTemplates(MainFrame parent)
  {
    super (parent);
    mainFrame=parent;

    // Window events are enabled so that processWindowEvent receives WINDOW_CLOSING and can mark
    // the dialog as cancelled.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try
    {
      jbInit();
      pack();
      setSize(600,600);
      Point pnt = parent.getLocation();
      Dimension    screenSize = parent.getSize();
      Dimension    frameSize = getSize();

      // The clamping changes only the size used to compute the position; the dialog itself keeps
      // its 600 by 600 size, so with a parent 500 wide the x offset becomes 0 and the dialog
      // starts at the parent's left edge.
      if (frameSize.height > screenSize.height) {
        frameSize.height = screenSize.height;
      }
      if (frameSize.width > screenSize.width) {
        frameSize.width = screenSize.width;
      }
      setLocation((screenSize.width - frameSize.width) / 2 + pnt.x, (screenSize.height - frameSize.height) / 2 + pnt.y);
      // Replaces the fixed divider position set at the end of jbInit with half the split pane's
      // height.
      UpdateProportions();
    }catch(Exception e)
    {
      // Any failure while building is only logged, so the constructor still returns a dialog that
      // may be partly built.
      CapeStudioLive.GenerateLogInfo(e, "Edit Rules - constructor", null, 1);
    }
  }
  /**
   * Places the split divider at half the split pane's current height; for example, a height of 420
   * puts it at 210. It is called from the constructor and from this_componentResized.
   */
  void UpdateProportions()
  {
    Dimension splitSize=jSplitPane1.getSize();
    jSplitPane1.setDividerLocation(splitSize.height/2);
  }
  
  /**
   * Builds and wires every component. The listeners are registered before anything is shown, and
   * all the action buttons start disabled until a selection listener enables them.
   */
  private void jbInit()throws Exception
  {
    border1 = BorderFactory.createEmptyBorder(5,0,0,0);
    border2 = BorderFactory.createEmptyBorder(5,0,0,0);
    
    jTable1.Init();
    // Each selection change in the parameter table enables or disables Set Value through
    // ThisSelectionEvent.
    jTable1.getSelectionModel().addListSelectionListener(new ThisSelectionEvent());
    jTable1.setShowGrid(true);
    jTable1.setBackground(CapeStudioLive.infoColor);
    jTable1.setGridColor(Color.lightGray);
    jTable1.AddColumn(strTableCol_Name);
    jTable1.AddColumn(strTableCol_Value);
    jTable1.setColumnSelectionAllowed(false);
    // Single selection is needed because Set Value acts on the one row returned by GetSelectedRow.
    jTable1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    
    jList1.Init();
    // Selecting an available template enables Add through ListSelectionEvent.
    jList1.getSelectionModel().addListSelectionListener(new ListSelectionEvent());
    
    jList2.Init();
    // Selecting or clearing an applied template drives most of the dialog's state through
    // List2SelectionEvent.
    jList2.getSelectionModel().addListSelectionListener(new List2SelectionEvent());
    
    
    boolCancel=false;
    // Being modal makes the show() call in Show block until dispose, which is why Show can read
    // boolCancel right afterwards.
    this.setModal(true);
    this.setTitle("Call Templates");
    this.addComponentListener(new CCCallTemplatesClosure2(this));
    getContentPane().setLayout(borderLayout1);
    jPanel_MAIN.setLayout(borderLayout2);
    
    jPanel_NORTH.setLayout(borderLayout17);
    
    jPanel_CENTER.setLayout(borderLayout4);
    jPanel_S.setLayout(borderLayout3);
    jButton_Cancel.setText("Cancel");
    jButton_Cancel.setCursor(new Cursor(Cursor.HAND_CURSOR));
    jButton_Cancel.setMnemonic('0');
    jButton_Cancel.addActionListener(new java.awt.event.ActionListener()
    {
        public void actionPerformed(ActionEvent e)
    {
      jButton_Cancel_actionPerformed();
    }
    });
    jButton_OK.setText("   OK   ");
    jButton_OK.setCursor(new Cursor(Cursor.HAND_CURSOR));
    jButton_OK.addActionListener(new java.awt.event.ActionListener()
    {
        public void actionPerformed(ActionEvent e)
    {
      jButton_OK_actionPerformed();
    }
    });
    jPanel5.setLayout(gridLayout1);
    // With a vertical split, the component added as LEFT is the top pane (template lists) and
    // RIGHT is the bottom pane (context node and parameters).
    jSplitPane1.setOrientation(JSplitPane.VERTICAL_SPLIT);
    jSplitPane1.setContinuousLayout(true);
    jSplitPane1.setDividerSize(8);
    jPanel_TOP.setLayout(borderLayout5);
    jPanel_BOTTOM.setLayout(borderLayout6);
    jPanel6_C.setLayout(gridBagLayout1);
    jPanel_TOP.setBorder(CapeStudioLive.border_TLBR);
    jPanel13_C.setLayout(borderLayout11);
    jPanel_BOTTOM.setBorder(CapeStudioLive.border_TLBR);
    jPanel15.setLayout(borderLayout12);
    jPanel13.setLayout(borderLayout13);
    jLabel3.setForeground(Color.black);
    ComponentUtils.setFontBold(jLabel3);
    jLabel3.setText("Details for Applied Template: ");
    jPanel16.setLayout(borderLayout14);
    jPanel22.setLayout(borderLayout16);
    jButton_setValue.setFont(new java.awt.Font("Dialog", 0, 12));
    jButton_setValue.setText("Set Value");
    jButton_setValue.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        jButton_setValue_actionPerformed();
      }
    });
    jButton_setValue.setCursor(new Cursor(Cursor.HAND_CURSOR));
    // Set Value stays disabled until a parameter row is selected.
    jButton_setValue.setEnabled(false);
    jLabel5.setText(" ");
    jPanel24.setLayout(borderLayout18);
    jPanel28.setLayout(borderLayout19);
    jScrollPane2.getViewport().setBackground(Color.white);
    jPanel22.setBorder(border2);
    jPanel7.setLayout(borderLayout9);
    jPanel9.setLayout(borderLayout10);
    jPanel8.setLayout(borderLayout7);
    jLabel2.setForeground(Color.black);
    ComponentUtils.setFontBold(jLabel2);
    jLabel2.setText("Available Templates:");
    jLabel6.setForeground(Color.black);
    ComponentUtils.setFontBold(jLabel6);
    jLabel6.setText("Applied Templates:");
    jPanel10.setLayout(borderLayout15);
    ComponentUtils.setFontBold(jLabel7);
    jLabel7.setText("   ");
    jPanel3.setLayout(borderLayout8);
    jPanel18.setBorder(BorderFactory.createEmptyBorder(0,5,0,5));
    jPanel18.setLayout(borderLayout23);
    jPanel19.setLayout(borderLayout24);
    jPanel110.setLayout(borderLayout25);
    jPanel110.setBorder(border1);
    jButton_Up.setFont(new java.awt.Font("Dialog", 0, 12));
    jButton_Up.setText("Up");
    jButton_Up.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        jButton_Up_actionPerformed();
      }
    });
    jButton_Up.setCursor(new Cursor(Cursor.HAND_CURSOR));
    // Up, Remove and Down are enabled only while an applied template is selected.
    jButton_Up.setEnabled(false);
    jButton_Remove.setFont(new java.awt.Font("Dialog", 0, 12));
    jButton_Remove.setText("Remove");
    jButton_Remove.addActionListener(new java.awt.event.ActionListener()
    {
        public void actionPerformed(ActionEvent e)
    {
      jButton_Remove_actionPerformed();
    }
    });
    jButton_Remove.setCursor(new Cursor(Cursor.HAND_CURSOR));
    jButton_Remove.setEnabled(false);
    jButton_Down.setFont(new java.awt.Font("Dialog", 0, 12));
    jButton_Down.setMargin(new Insets(2, 6, 2, 6));
    jButton_Down.setText("Down");
    jButton_Down.addActionListener(new java.awt.event.ActionListener()
    {
        public void actionPerformed(ActionEvent e)
    {
      jButton_Down_actionPerformed();
    }
    });
    jButton_Down.setCursor(new Cursor(Cursor.HAND_CURSOR));
    jButton_Down.setEnabled(false);
    jPanel11.setLayout(borderLayout20);
    jButton_Add.setFont(new java.awt.Font("Dialog", 0, 12));
    jButton_Add.setMargin(new Insets(2, 2, 2, 2));
    jButton_Add.setText("Add >>");
    jButton_Add.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        jButton_Add_actionPerformed();
      }
    });
    jButton_Add.setCursor(new Cursor(Cursor.HAND_CURSOR));
    jButton_Add.setEnabled(false);
    jPanel11.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));
    jPanel8.setBorder(BorderFactory.createEmptyBorder(0,5,0,5));
    jPanel12.setBorder(BorderFactory.createEmptyBorder(0, 0, 5, 0));
    jPanel12.setLayout(borderLayout21);
    jTextField1.setEditable(false);
    jLabel8.setForeground(Color.black);
    ComponentUtils.setFontBold(jLabel8);
    jLabel8.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 7));
    jLabel8.setText("Result Node Templates Called for:");
    jPanel6.setLayout(borderLayout22);
    jPanel6.setBorder(BorderFactory.createEmptyBorder(0,5,0,0));
    jPanel_S.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));
    jPanel_NORTH.setBorder(BorderFactory.createEmptyBorder(7, 0, 7, 0));
    jLabel4.setForeground(Color.black);
    jPanel14.setLayout(borderLayout26);
    jButton_setNode.setEnabled(false);
    jButton_setNode.setCursor(new Cursor(Cursor.HAND_CURSOR));
    jButton_setNode.addActionListener(new java.awt.event.ActionListener()
    {
        public void actionPerformed(ActionEvent e)
    {
      jButton_setNode_actionPerformed();
    }
    });
    jButton_setNode.setText("Set Current Node");
    jButton_setNode.setFont(new java.awt.Font("Dialog", 0, 12));
    jPanel111.setLayout(borderLayout110);
    // The custom document keeps the context node on one logical line, while word wrap lets long
    // text spread over several visual rows.
    jTextArea_Value.setDocument(new CustomTextDocument(this));
    // Disabled until List2SelectionEvent enables it for a selected applied template.
    jTextArea_Value.setEnabled(false);
    jTextArea_Value.setNextFocusableComponent(jButton_setNode);
    jTextArea_Value.setDisabledTextColor(Color.black);
    jTextArea_Value.setWrapStyleWord(true);
    jTextArea_Value.setRows(1);
    jTextArea_Value.setLineWrap(true);
    jPanel17.setLayout(borderLayout28);
    jPanel112.setLayout(borderLayout27);
    jPanel20.setLayout(borderLayout111);
    jLabel1.setForeground(Color.black);
    jLabel1.setText("Current Node:");
    ComponentUtils.setFontBold(jLabel1);
    jPanel6_C1.setLayout(borderLayout30);
    jPanel111.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));
    getContentPane().add(jPanel_MAIN, BorderLayout.CENTER);
    jPanel_MAIN.add(jPanel_NORTH, BorderLayout.NORTH);
    jPanel_NORTH.add(jPanel24, BorderLayout.CENTER);
    jPanel24.add(jPanel27, BorderLayout.WEST);
    jPanel24.add(jPanel28, BorderLayout.CENTER);
    jPanel28.add(jLabel5, BorderLayout.CENTER);
    jPanel_MAIN.add(jPanel_CENTER, BorderLayout.CENTER);
    jPanel_CENTER.add(jPanel5, BorderLayout.CENTER);
    jPanel5.add(jSplitPane1, null);
    jSplitPane1.add(jPanel_TOP, JSplitPane.LEFT);
    jPanel_TOP.add(jPanel6_C, BorderLayout.CENTER);
    jPanel6_C.add(jPanel7,
        new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
        , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 159, 50));
    jPanel7.add(jLabel2, BorderLayout.NORTH);
    jPanel7.add(jScrollPane1, BorderLayout.CENTER);
    jScrollPane1.getViewport().add(jList1, null);
    jPanel6_C.add(jPanel8,
        new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
        , GridBagConstraints.CENTER, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 20, 50));
    jPanel8.add(jPanel10, BorderLayout.NORTH);
    jPanel10.add(jLabel7, BorderLayout.CENTER);
    jPanel10.add(jPanel11, BorderLayout.SOUTH);
    jPanel11.add(jButton_Add, BorderLayout.CENTER);
    jPanel6_C.add(jPanel9,
        new GridBagConstraints(2, 0, 1, 1, 1.0, 1.0
        , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 1), 159, 50));
    jPanel9.add(jLabel6, BorderLayout.NORTH);
    jPanel9.add(jScrollPane3, BorderLayout.CENTER);
    jPanel_TOP.add(jPanel110, BorderLayout.SOUTH);
    jPanel110.add(jPanel19, BorderLayout.EAST);
    jPanel19.add(jPanel18, BorderLayout.CENTER);
    jPanel18.add(jButton_Up, BorderLayout.CENTER);
    jPanel19.add(jButton_Down, BorderLayout.EAST);
    jPanel19.add(jButton_Remove, BorderLayout.WEST);
    jPanel_TOP.add(jPanel12, BorderLayout.NORTH);
    jPanel12.add(jLabel8, BorderLayout.NORTH);
    jPanel12.add(jTextField1, BorderLayout.CENTER);
    jScrollPane3.getViewport().add(jList2, null);
    jSplitPane1.add(jPanel_BOTTOM, JSplitPane.RIGHT);
    jPanel_BOTTOM.add(jPanel13_C, BorderLayout.CENTER);
    jPanel13_C.add(jPanel13, BorderLayout.NORTH);
    jPanel13.add(jLabel3, BorderLayout.WEST);
    jPanel13.add(jLabel4, BorderLayout.CENTER);
    jPanel13_C.add(jPanel15, BorderLayout.CENTER);
    jPanel15.add(jScrollPane2, BorderLayout.CENTER);
    jScrollPane2.getViewport().add(jTable1, null);
    jPanel13_C.add(jPanel16, BorderLayout.SOUTH);
    jPanel16.add(jPanel22, BorderLayout.CENTER);
    jPanel22.add(jButton_setValue, BorderLayout.EAST);
    jPanel_BOTTOM.add(jPanel14, BorderLayout.NORTH);
    jPanel14.add(jPanel6_C1, BorderLayout.CENTER);
    jPanel6_C1.add(jPanel20, BorderLayout.CENTER);
    jPanel20.add(jScrollPane4, BorderLayout.CENTER);
    jPanel6_C1.add(jPanel112, BorderLayout.SOUTH);
    jPanel112.add(jPanel111, BorderLayout.CENTER);
    jPanel111.add(jButton_setNode, BorderLayout.EAST);
    jPanel6_C1.add(jPanel17, BorderLayout.NORTH);
    jPanel17.add(jLabel1, BorderLayout.WEST);
    jScrollPane4.getViewport().add(jTextArea_Value, null);
    jPanel_CENTER.add(jPanel_S, BorderLayout.SOUTH);
    jPanel_S.add(jPanel3, BorderLayout.EAST);
    jPanel3.add(jButton_OK, BorderLayout.WEST);
    jPanel3.add(jButton_Cancel, BorderLayout.EAST);
    jPanel3.add(jPanel6, BorderLayout.CENTER);
    jPanel_S.add(jPanel4, BorderLayout.CENTER);
    jPanel_MAIN.add(jPanel1, BorderLayout.WEST);
    jPanel_MAIN.add(jPanel2, BorderLayout.EAST);
    // Initial divider position only; the constructor then moves it to half the height.
    jSplitPane1.setDividerLocation(200);
  }
  
  /**
   * A close from the window frame counts as Cancel: boolCancel is set before dispose, and the
   * event is still passed on to the superclass.
   */
  protected void processWindowEvent(WindowEvent e)
  {
    if (e.getID() == WindowEvent.WINDOW_CLOSING)
    {
      boolCancel=true;
      cancel();
    }
    super.processWindowEvent(e);
  }

  /**
   * Both OK and Cancel end here, so only boolCancel tells Show which of them closed the dialog.
   */
  private void cancel()
  {
    dispose();
  }

  /**
   * Unlike jButton_Cancel_actionPerformed, this path disposes the dialog without setting
   * boolCancel.
   */
  public void actionPerformed(ActionEvent e)
  {
    if (e.getSource() == jButton_Cancel)
    {
      cancel();
    }
  }
  /**
   * Prepares the rules manager for resultNode, fills both lists, sets the editing controls for the
   * current editing level, then blocks until the dialog closes. It returns null when cancelled and
   * a new empty Vector otherwise, so a caller can only tell OK from cancel by testing for null.
   */
  public Vector Show(CC_Node resultNode)
  {
    globalResultNode=resultNode;
    selectedSourceLocation=mainFrame.jTree_Source.GetSelectedLocation();
    Location location=null;
    try{
      location=CapeStudioLive.rulesManager.getSourceRoot();
    }catch(MapperException exc)
    {
      // A failure to get the source root is only printed; location stays null, and the context
      // node is then null if the tree has no selection either.
      exc.printStackTrace();
    }
    if(selectedSourceLocation==null)
      selectedSourceLocation=location; 
    jTextField1.setBackground(CapeStudioLive.infoColor);
    jTextField1.setText(resultNode.location.toString());
    // Editing level 2 is shown as Advanced, and every other level as Standard; the same test
    // decides whether parameter values and the context node can be edited.
    if (CapeStudioProperties.getRulesEditingLevel()==2)
    {
      jLabel5.setText("Edit Mode: Advanced ");
    }
    else
    {
      jLabel5.setText("Edit Mode: Standard ");
    }
    
    // A failure to change the table font is ignored so the dialog still opens.
    try{jTable1.ChangeFont();}catch(Exception fe){}
    // Order matters: the source context node is set, then templates are initialised for the result
    // node, and only then are the available and applied lists read from the rules manager.
    CapeStudioLive.rulesManager.setSourceContextNode(selectedSourceLocation);
    CapeStudioLive.rulesManager.initialiseTemplates(resultNode.location);
    jList1.ClearAllRows();
    jList1.AddVector(CapeStudioLive.rulesManager.getSpecificTypeTemplates());
      
    UpdateAppliedTemplates();
    // The editable flag and background chosen here persist, but the area is disabled again just
    // below whatever the level, until List2SelectionEvent enables it for a selected applied
    // template.
    if (CapeStudioProperties.getRulesEditingLevel()==2)
    {
      jTextArea_Value.setEditable(true);
      jTextArea_Value.setEnabled(true);
      jTextArea_Value.setBackground(Color.white);
    }
    else
    {
      jTextArea_Value.setEditable(false);
      jTextArea_Value.setEnabled(false);
      jTextArea_Value.setBackground(CapeStudioLive.infoColor);
    }
    
    jTextArea_Value.setEnabled(false);
    jTextArea_Value.setText("");
    // Blocks here because the dialog is modal; the code below runs only after OK, Cancel or window
    // closing has disposed it.
    show();
    Vector vectorResult=null;
    if (boolCancel==true)
    {
      return null;
    }
    else
    {
      vectorResult=new Vector();
      return vectorResult;
    }
  }
  /**
   * Reloads jList2 from getCurrentTemplates, so it reflects the rules manager's current order
   * after an add, remove or move.
   */
  private void UpdateAppliedTemplates()
  {
    jList2.ClearAllRows();
    jList2.AddVector(CapeStudioLive.rulesManager.getCurrentTemplates());
  }
  /**
   * Ends any cell edit, writes the current template's context node back, passes the text area's
   * content to setSourceContextNode, commits with setTemplates, then closes. On any exception the
   * error is shown and logged and the dialog stays open with boolCancel still false.
   */
  private void jButton_OK_actionPerformed()
  {
    jTable1.StopEditing();
    try
    {
      if(selectedTemplateName!=null)
        CapeStudioLive.rulesManager.setCallContextNode(selectedTemplateName,jTextArea_Value.getText());
        
      CapeStudioLive.rulesManager.setSourceContextNode(jTextArea_Value.getText());
      CapeStudioLive.rulesManager.setTemplates();
      cancel();
      
    }catch(Exception ex)
    {
      CC_MsgBox mb = new CC_MsgBox(this);
      mb.Show("Error", " "+ex, (byte)10);
      CapeStudioLive.GenerateLogInfo(ex, "CallTemplates -> jButton_OK_actionPerformed", null, 1);
    }
  }
  
  /**
   * Closes as cancelled; nothing here undoes changes already passed to the rules manager by Add,
   * Remove, Up, Down, Set Value or Set Current Node.
   */
  private void jButton_Cancel_actionPerformed()
  {
    boolCancel=true;
    cancel();
  }
  
  /**
   * Keeps the divider at half the split pane's height whenever this method is called on a resize.
   */
  final void this_componentResized()
  {
    UpdateProportions();
  }
  
  /**
   * Opens the calculator in template mode with the selected parameter's current value and the
   * template context node of the result node. A non-null result is stored for the template named
   * in jLabel4, which AppliedTemplateSelected set, and is copied into the table row. The button is
   * enabled only while a row is selected, so row is expected to be 0 or more here.
   */
  private void jButton_setValue_actionPerformed()
  {
    jTable1.StopEditing();
    try
    {
      int row=jTable1.GetSelectedRow();      
      String theName=jTable1.GetValueAt(row, strTableCol_Name).toString().trim();
      String theValue=jTable1.GetValueAt(row, strTableCol_Value).toString().trim();
      String templateName=jLabel4.getText();
      Vector vectorProperties=new Vector();
      CalculatorUIFrame calc=new CalculatorUIFrame( this, CapeStudioLive.rulesManager.getTemplateContextNode(globalResultNode.location) , CalculatorUIFrame.MODE_TEMPLATE, theValue, vectorProperties);
      calc.Show();
      // Null means no new value, and nothing is changed; an empty string is not filtered out here
      // and is stored like any other value.
      String theNewValue=calc.getTemplateResult();
      if(theNewValue!=null)
      {
        CapeStudioLive.rulesManager.setParameterValue(templateName, theName, theNewValue);
        jTable1.SetValueAt(theNewValue, row, strTableCol_Value);
      }
      
    }catch(Exception je)
    {
      CC_MsgBox mb = new CC_MsgBox(this);
      mb.Show("Application Error", "The following error has occurred:\n"+je, (byte)10);
      CapeStudioLive.GenerateLogInfo(je, "CallTemplates - jButton_setValue_actionPerformed", null, 1);
    }
  }
  
  /**
   * Loads the selected applied template into the lower pane. jLabel4 gets its name, jTable1 gets
   * one row per parameter name with the value from getParameterValue, and the text area gets its
   * call context node. When getTemplateProperties returns null, the table is only cleared and the
   * label and text area are left as they are.
   */
  private void AppliedTemplateSelected()
  {
    try
    {
      if (jList2.GetSelectedIndex()<0) return;
			
			Object selectedObj=jList2.GetSelectedRow();
      String selectedString=selectedObj.toString();
      jLabel4.setText(selectedString);
      String[] tableRow=new String[2];
      Vector v=CapeStudioLive.rulesManager.getTemplateProperties(selectedString);
      if(v==null) {jTable1.ClearAllRows(); return;}
      jTable1.ClearAllRows();
      int i=0; 
      // The table was just rebuilt, so Set Value waits until ThisSelectionEvent sees a newly
      // selected row.
      jButton_setValue.setEnabled(false);
      for (Enumeration en = v.elements(); en.hasMoreElements() ;)
      {
        tableRow[0]=(String)en.nextElement();
        tableRow[1]=CapeStudioLive.rulesManager.getParameterValue(selectedString, tableRow[0]);
        jTable1.AddRow(tableRow);
        // i counts the rows added since the table was cleared, so it is the index of the row just
        // added; for parameters [a, b], rows 0 and 1 get these settings. The name column is never
        // editable, and the value column is editable only at editing level 2.
        jTable1.SetEditable(i, 0, false);
        if (CapeStudioProperties.getRulesEditingLevel()==2)
        {
          jTable1.SetEditable(i, 1, true);
        }
        else
        {
          jTable1.SetEditable(i, 1, false);
        } 
        i++;
      }
      if (CapeStudioProperties.getRulesEditingLevel()==2)
      {
        jTable1.setToolTipText("If required, edit the 'Value' column. ");
      }
      else
      {
        jTable1.setToolTipText("'Value' column is editable only in 'Advanced' mode. ");
      }
      // After the parameters are loaded, the context-node text area shows the template's stored
      // context node ("." when none is stored).
      jTextArea_Value.setText(CapeStudioLive.rulesManager.getCallContextNode(selectedString));
    }catch(Exception ex_c)
    {
      // Failures are only logged; the table may be left partly filled.
      CapeStudioLive.GenerateLogInfo(ex_c, "CallTemplates -> Applied Templates List -> mouse clicked", null, 1);
    }
  }
  
  /** Inner Class for handling ListSelection events.
   * It enables the Set Value button while a parameter row of jTable1 is selected.
   */
  class ThisSelectionEvent implements ListSelectionListener
  {
    
    /**
     * Runs on every change of the table selection, so Set Value is enabled exactly while some row
     * is selected.
     */
    public void valueChanged(javax.swing.event.ListSelectionEvent e)
    {
      
      if(jTable1.GetSelectedRow()<0){
        jButton_setValue.setEnabled(false);
      }
      else{
        jButton_setValue.setEnabled(true);
      }
      
    }
  }
  
  /** Inner Class for handling ListSelection events.
   * It enables the Add button while an item in jList1 is selected.
   */
  class ListSelectionEvent implements ListSelectionListener
  {
    public void valueChanged(javax.swing.event.ListSelectionEvent e)
    {
      // Add can act only on a selected available template, so the button follows the list's
      // selection.
      if(jList1.GetSelectedIndex()<0)
      {
        jButton_Add.setEnabled(false);
      }
      else
      {
        jButton_Add.setEnabled(true);
      }
    }
  }

  /**
   * Adds the selected available template to the calls. If validComplexTemplate rejects it for the
   * result node's location, a warning asks the user first: a result of 1 returns without adding,
   * and any other result continues. After adding, the list is reloaded and the new entry is
   * selected by name, which loads its parameters through List2SelectionEvent.
   */
  private void jButton_Add_actionPerformed() 
  {
    Object selectedObj=jList1.GetSelectedRow();
    String selectedString=selectedObj.toString();
    
    // Check that the complex template that we are trying to apply was created specifically for this result node
    if(CapeStudioLive.rulesManager.validComplexTemplate(globalResultNode.location, selectedString)==false)
    {
      CC_MsgBox mb = new CC_MsgBox(this);
      byte result=mb.Show("Warning", "The template you are trying to apply was not created for this result node. Applying this template will result in output that does not conform to the result schema.\nDo you wish to continue?", (byte)9, 11);
      if(result==1){return;}
    }
    
    CapeStudioLive.rulesManager.addTemplateToCall(selectedString);
    UpdateAppliedTemplates();
    if(jList2.GetItemsCount()>0)
      jList2.SetSelectedRow(selectedString);
    
  }
  private class List2SelectionEvent implements ListSelectionListener
  {
    /**
     * The two branches keep the buttons, text area and selectedTemplateName in step with jList2's
     * selection.
     */
    public void valueChanged(javax.swing.event.ListSelectionEvent e)
    {
      if(jList2.GetSelectedIndex()<0)
      {
        // Rebuilding the list clears the selection; the text of the template selected until now
        // is saved first, as below.
        if(selectedTemplateName!=null)
          CapeStudioLive.rulesManager.setCallContextNode(selectedTemplateName,jTextArea_Value.getText());
        jButton_Remove.setEnabled(false);
        jButton_Up.setEnabled(false);
        jButton_Down.setEnabled(false);
        jButton_setNode.setEnabled(false);
        jTextArea_Value.setEnabled(false);
        jTextArea_Value.setText("");
        jLabel4.setText(" ");
        jTable1.ClearAllRows();
        // Cleared so that a later selection does not write the now empty text area into any
        // template.
        selectedTemplateName=null;
      }
      else
      {
        // Ends any cell edit before the buttons change and the table is rebuilt for the newly
        // selected template.
        jTable1.StopEditing();
        jButton_Remove.setEnabled(true);
        jButton_Up.setEnabled(true);
        jButton_setNode.setEnabled(true);
        jTextArea_Value.setEnabled(true);
        jButton_Down.setEnabled(true);
        // Must run before selectedTemplateName is replaced and before AppliedTemplateSelected
        // overwrites the text area; otherwise the previous template's edited context node would be
        // lost.
        if(selectedTemplateName!=null)
          CapeStudioLive.rulesManager.setCallContextNode(selectedTemplateName,jTextArea_Value.getText());
        selectedTemplateName=jList2.GetSelectedRow().toString();
        AppliedTemplateSelected();
      }
    }
  }
  /**
   * Removes the selected applied template, reloads the list and selects the entry just above the
   * removed one. For example, removing index 3 selects index 2, and removing index 0 gives -1,
   * which is clamped to 0, the new first entry. When the list becomes empty, Set Value, Remove, Up
   * and Down are disabled instead.
   */
  private void jButton_Remove_actionPerformed() 
  {
    try{
      int selectedIndex=jList2.GetSelectedIndex()-1;
      CapeStudioLive.rulesManager.removeAppliedTemplate(jList2.GetSelectedRow().toString());
      UpdateAppliedTemplates();
      jLabel4.setText(" ");
      jTable1.ClearAllRows();
      if(jList2.GetItemsCount()<1)
      {
        jButton_setValue.setEnabled(false);
        jButton_Remove.setEnabled(false);
        jButton_Up.setEnabled(false);
        jButton_Down.setEnabled(false);
      }
      else
      {
        if(selectedIndex<0){selectedIndex=0;}
        jList2.SetSelectedRow(selectedIndex);
      }
    }
    catch(Exception ex_C)
    {
      CC_MsgBox mb = new CC_MsgBox(this);
      mb.Show("General Error", " "+ex_C, (byte)10);
      CapeStudioLive.GenerateLogInfo(ex_C, "CallTemplates -> Applied Templates List -> jButton_Remove_actionPerformed", null, 1);
    }
  }

  /**
   * Moves the selected template one place with alterTemplatePosition(name, true), reloads the list
   * and reselects the same object, which reloads its details through List2SelectionEvent. Failures
   * are shown and logged.
   */
  private void jButton_Up_actionPerformed() 
  {
    try {
      Object selectedObject=jList2.GetSelectedRow();
      CapeStudioLive.rulesManager.alterTemplatePosition(selectedObject.toString(),true);
      UpdateAppliedTemplates();
      jList2.SetSelectedRow(selectedObject);
    }
    catch(Exception ex_C) {
      CC_MsgBox mb = new CC_MsgBox(this);
      mb.Show("General Error", " "+ex_C, (byte)10);
      CapeStudioLive.GenerateLogInfo(ex_C, "CallTemplates -> Applied Templates List -> jButton_Up_actionPerformed", null, 1);
    }
  }

  /**
   * Same as Up, but passes false to alterTemplatePosition.
   */
  private void jButton_Down_actionPerformed() 
  {
    try {
      Object selectedObject=jList2.GetSelectedRow();
      CapeStudioLive.rulesManager.alterTemplatePosition(selectedObject.toString(),false);
      UpdateAppliedTemplates();
      jList2.SetSelectedRow(selectedObject);
    }
    catch(Exception ex_C) {
      CC_MsgBox mb = new CC_MsgBox(this);
      mb.Show("General Error", " "+ex_C, (byte)10);
      CapeStudioLive.GenerateLogInfo(ex_C, "CallTemplates -> Applied Templates List -> jButton_Down_actionPerformed", null, 1);
    }
  }
  
  /**
   * Opens the calculator in template mode on the source root, starting from the current context
   * node text. Only a non-null, non-empty result replaces the text, but the text area's content is
   * stored for the template named in jLabel4 either way. Exceptions are only printed.
   */
  void jButton_setNode_actionPerformed() 
  {
    try
    {
      Vector vectorProperties=new Vector();      
      CalculatorUIFrame calc=new CalculatorUIFrame( this, CapeStudioLive.rulesManager.getSourceRoot() , CalculatorUIFrame.MODE_TEMPLATE, jTextArea_Value.getText(), vectorProperties);
      calc.Show();
      String theNewValue=calc.getTemplateResult();
      if(theNewValue!=null && !theNewValue.equals("")){
        jTextArea_Value.setText(theNewValue);
      }
      CapeStudioLive.rulesManager.setCallContextNode(jLabel4.getText(), jTextArea_Value.getText());
    }
    catch(Exception exc)
    {
      exc.printStackTrace();
    }
  }

}
