/*
 * Builds and runs a modal settings dialog for the XSLT mapper. Its five tabs are General, Schema
 * Trees, Runtime, Connection and Log. Show first calls populateUI, which copies current values
 * into the widgets: most come from CapeStudioProperties, but the proxy comes from the JVM's
 * http.proxyHost/http.proxyPort system properties. Show then blocks until the dialog is disposed.
 * Each "Restore Default Settings" button loads defaults into its tab's widgets only. Nothing is
 * stored until OK. OK first parses the external processor command line. Only if that succeeds does
 * captureValues write every widget back through CapeStudioProperties and HTTPProxyConfig, and
 * saveUserProperties then persists the values. Cancel or the window close box sets boolCancel, so
 * Show returns -1 instead of 1.
 */
package com.jalmedex.capestudio.xsltmapper.gui.Properties;

import com.jalmedex.capestudio.common.config.HTTPProxyConfig;
import com.jalmedex.capestudio.common.gui.util.UIManagerProperties;
import com.jalmedex.capestudio.common.util.PropertyUtils;
import com.jalmedex.capestudio.common.xsltprocess.CommandLineParser;
import com.jalmedex.capestudio.xsltmapper.config.CapeStudioProperties;
import com.jalmedex.capestudio.xsltmapper.gui.CC_MsgBox;
import com.jalmedex.capestudio.xsltmapper.gui.CapeStudioLive;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * jbInit builds every widget once, in the constructor; each later Show call reuses them and only
 * refreshes their values. The class is registered as an ActionListener nowhere in this class: each
 * button wires its own anonymous listener to a private handler.
 */
public class CC_Properties extends JDialog implements ActionListener {
  /**
   * Set to true by the Cancel handler and by a window-closing event, and read by Show after the
   * modal show returns to pick -1. Only jbInit resets it to false, so once set it remains true for
   * any later Show on the same instance.
   */
  private boolean  boolCancel = false;
  private BorderLayout borderLayout1 = new BorderLayout();
  private JPanel jPanel_MAIN = new JPanel();
  private BorderLayout borderLayout2 = new BorderLayout();
  private JPanel jPanel_CENTER = new JPanel();
  private BorderLayout borderLayout4 = new BorderLayout();
  private JPanel bottomPanel = new JPanel();
  private BorderLayout borderLayout3 = new BorderLayout();
  private JPanel OKCancelButtonPanel = new JPanel();
  private JButton jButton_Cancel = new JButton();
  private JButton jButton_OK = new JButton();
  private JPanel jPanel5 = new JPanel();
  private GridLayout gridLayout1 = new GridLayout();
  private JTabbedPane jTabbedPane1 = new JTabbedPane();
  private JPanel jPanel_TREES = new JPanel();
  private BorderLayout borderLayout5 = new BorderLayout();
  private JPanel jPanel6 = new JPanel();
  private BorderLayout borderLayout7 = new BorderLayout();
  private JPanel jPanel11 = new JPanel();
  private BorderLayout borderLayout8 = new BorderLayout();
  private BorderLayout borderLayout10 = new BorderLayout();
  private BorderLayout borderLayout11 = new BorderLayout();
  private BorderLayout borderLayout12 = new BorderLayout();
  private JPanel jPanel13 = new JPanel();
  private JPanel jPanel14 = new JPanel();
  private BorderLayout borderLayout6 = new BorderLayout();
  private JPanel jPanel_RUNTIME = new JPanel();
  private JPanel jPanel19 = new JPanel();
  private JCheckBox jCheckBox_XSLT_validation = new JCheckBox();
  private JCheckBox jCheckBox_BiDirectHighLight = new JCheckBox();
  private JPanel jPanel20 = new JPanel();
  private BorderLayout borderLayout13 = new BorderLayout();
  private JPanel jPanel21 = new JPanel();
  private JPanel jPanel23 = new JPanel();
  private BorderLayout borderLayout14 = new BorderLayout();
  private JButton jButton_RestoreTrees = new JButton();
  private JPanel jPanel27 = new JPanel();
  private BorderLayout borderLayout16 = new BorderLayout();
  private JPanel jPanel28 = new JPanel();
  private JPanel jPanel29 = new JPanel();
  private JPanel jPanel30 = new JPanel();
  private BorderLayout borderLayout17 = new BorderLayout();
  private JPanel jPanel32 = new JPanel();
  private JPanel jPanel33 = new JPanel();
  private BorderLayout borderLayout18 = new BorderLayout();
  private JButton jButton_RestoreRuntime = new JButton();
  /**
   * Pairs the Standard and Advanced rules-editing radios (joined at the end of jbInit), so
   * selecting one deselects the other.
   */
  private ButtonGroup buttonGroup1 = new ButtonGroup();
  private JPanel jPanel42 = new JPanel();
  private BorderLayout borderLayout23 = new BorderLayout();
  private BorderLayout borderLayout24 = new BorderLayout();
  private JPanel jPanel45 = new JPanel();
  private BorderLayout borderLayout25 = new BorderLayout();
  private JPanel jPanel51 = new JPanel();
  private BorderLayout borderLayout26 = new BorderLayout();
  private JPanel jPanel53 = new JPanel();
  private BorderLayout borderLayout27 = new BorderLayout();
  private JPanel jPanel55 = new JPanel();
  /**
   * Groups the external (jRadioButton1) and internal (jRadioButton2) XSLT processor radios.
   */
  private ButtonGroup buttonGroup2 = new ButtonGroup();
  private JPanel jPanel52 = new JPanel();
  private BorderLayout borderLayout28 = new BorderLayout();
  private BorderLayout borderLayout29 = new BorderLayout();
  private JPanel jPanel54 = new JPanel();
  private BorderLayout borderLayout30 = new BorderLayout();
  /**
   * Selecting this radio means processor type 2 in captureValues and makes the command line area
   * editable.
   */
  private JRadioButton jRadioButton1 = new JRadioButton();
  private JPanel jPanel56 = new JPanel();
  private JPanel jPanel57 = new JPanel();
  private BorderLayout borderLayout31 = new BorderLayout();
  /**
   * Selecting this radio means processor type 1 in captureValues; while it is selected the command
   * line area is disabled and grey.
   */
  private JRadioButton jRadioButton2 = new JRadioButton();
  private BorderLayout borderLayout32 = new BorderLayout();
  private JPanel jPanel59 = new JPanel();
  private JPanel jPanel60 = new JPanel();
  private BorderLayout borderLayout33 = new BorderLayout();
  private JScrollPane jScrollPane1 = new JScrollPane();
  private JPanel jPanel61 = new JPanel();
  /**
   * Despite its name this is a multi-line JTextArea, shown inside jScrollPane1, that holds the
   * external processor command line. OK trims its text and parses it before anything is saved.
   */
  private JTextArea jTextField1 = new JTextArea();
  private BorderLayout borderLayout34 = new BorderLayout();
  private JPanel jPanel1 = new JPanel();
  private JPanel jPanel2 = new JPanel();
  private JPanel jPanel7 = new JPanel();
  private BorderLayout borderLayout35 = new BorderLayout();
  private JPanel jPanel8 = new JPanel();
  private JPanel jPanel9 = new JPanel();
  private JPanel jPanel10 = new JPanel();
  private JLabel jLabel4 = new JLabel();
  private BorderLayout borderLayout36 = new BorderLayout();
  private BorderLayout borderLayout37 = new BorderLayout();
  private JTextArea jTextArea1 = new JTextArea();
  private JPanel jPanel15 = new JPanel();
  private BorderLayout borderLayout38 = new BorderLayout();
  private JPanel jPanel16 = new JPanel();
  private BorderLayout borderLayout39 = new BorderLayout();
  private JLabel jLabel5 = new JLabel();
  private JPanel jPanel18 = new JPanel();
  private BorderLayout borderLayout40 = new BorderLayout();
  private JPanel jPanel17 = new JPanel();
  private BorderLayout borderLayout44 = new BorderLayout();
  private JPanel jPanel_TAB_GENERAL = new JPanel();
  private BorderLayout borderLayout9 = new BorderLayout();
  private JButton jButton_RestoreGeneral = new JButton();
  private JPanel jPanel38 = new JPanel();
  private JPanel jPanel310 = new JPanel();
  private BorderLayout borderLayout110 = new BorderLayout();
  private BorderLayout borderLayout111 = new BorderLayout();
  private BorderLayout borderLayout112 = new BorderLayout();
  private BorderLayout borderLayout15 = new BorderLayout();
  private JPanel jPanel212 = new JPanel();
  private JPanel jPanel116 = new JPanel();
  private JPanel jPanel413 = new JPanel();
  private JRadioButton jRadioButton_ReportSummary = new JRadioButton();
  private BorderLayout borderLayout210 = new BorderLayout();
  private BorderLayout borderLayout211 = new BorderLayout();
  private JPanel jPanel311 = new JPanel();
  private BorderLayout borderLayout212 = new BorderLayout();
  private JPanel jPanel36 = new JPanel();
  private JLabel jLabel9 = new JLabel();
  private BorderLayout borderLayout113 = new BorderLayout();
  private JPanel jPanel24 = new JPanel();
  private JRadioButton jRadioButton_ReportDetailed = new JRadioButton();
  /**
   * Groups the "Parent and child nodes" (level 2) and "Parent nodes only" (level 1) report radios.
   */
  private ButtonGroup buttonGroup3 = new ButtonGroup();
  private JPanel jPanel12 = new JPanel();
  private BorderLayout borderLayout50 = new BorderLayout();
  private Border border1;
  private BorderLayout borderLayout51 = new BorderLayout();
  private JRadioButton jRadioButton_HelpAdvanced1 = new JRadioButton();
  private JLabel jLabel11 = new JLabel();
  private BorderLayout borderLayout411 = new BorderLayout();
  private JPanel jPanel114 = new JPanel();
  private JPanel jPanel313 = new JPanel();
  private BorderLayout borderLayout216 = new BorderLayout();
  private BorderLayout borderLayout217 = new BorderLayout();
  private BorderLayout borderLayout218 = new BorderLayout();
  private JRadioButton jRadioButton_HelpBeginners1 = new JRadioButton();
  private JPanel jPanel314 = new JPanel();
  private JPanel jPanel418 = new JPanel();
  private Border border2;
  /**
   * Groups the Beginners and Advanced drag-and-drop hint radios. Beginners maps to showDndHelp
   * true.
   */
  private ButtonGroup buttonGroup4 = new ButtonGroup();
  private BorderLayout borderLayout410 = new BorderLayout();
  private BorderLayout borderLayout415 = new BorderLayout();
  private JPanel jPanel112 = new JPanel();
  private JPanel jPanel113 = new JPanel();
  private JCheckBox jCheckBox_HideSequenceNodes = new JCheckBox();
  private JTextArea jTextArea2 = new JTextArea();
  private Border border3;
  private Border border4;
  private Border border6;
  private JPanel jPanel_TAB_CONNECTION = new JPanel();
  private BorderLayout borderLayout52 = new BorderLayout();
  /**
   * Its listener enables or greys the address and port fields. In captureValues its state decides
   * whether HTTPProxyConfig enables or disables the proxy.
   */
  private JCheckBox jCheckBox_UseProxy = new JCheckBox();
  private BorderLayout borderLayout412 = new BorderLayout();
  private BorderLayout borderLayout416 = new BorderLayout();
  private JPanel jPanel115 = new JPanel();
  private JPanel jPanel117 = new JPanel();
  private JPanel jPanel26 = new JPanel();
  private BorderLayout borderLayout53 = new BorderLayout();
  private JTextField jTextField_ProxyAddress = new JTextField();
  private JLabel jLabel10 = new JLabel();
  private JLabel jLabel1 = new JLabel();
  private JTextField jTextField_ProxyPort = new JTextField();
  private Border border7;
  private TitledBorder titledBorder1;
  private JPanel jPanel31 = new JPanel();
  private BorderLayout borderLayout54 = new BorderLayout();
  private JPanel jPanel_TAB_LOG = new JPanel();
  private BorderLayout borderLayout55 = new BorderLayout();
  private BorderLayout borderLayout213 = new BorderLayout();
  private BorderLayout borderLayout114 = new BorderLayout();
  private BorderLayout borderLayout214 = new BorderLayout();
  private JPanel jPanel210 = new JPanel();
  private BorderLayout borderLayout215 = new BorderLayout();
  private JRadioButton jRadioButton_LogDetailed = new JRadioButton();
  private JPanel jPanel415 = new JPanel();
  private JPanel jPanel312 = new JPanel();
  private JPanel jPanel37 = new JPanel();
  private JRadioButton jRadioButton_LogStandard = new JRadioButton();
  private Border border8;
  private TitledBorder titledBorder2;
  private JPanel jPanel34 = new JPanel();
  private BorderLayout borderLayout56 = new BorderLayout();
  private JTextArea jTextArea4 = new JTextArea();
  private JPanel jPanel211 = new JPanel();
  private BorderLayout borderLayout115 = new BorderLayout();
  private JButton jButton_RestoreLog = new JButton();
  private JPanel jPanel213 = new JPanel();
  private BorderLayout borderLayout116 = new BorderLayout();
  private JButton jButton_RestoreConnection = new JButton();
  /**
   * Groups the Standard and Detailed log radios. Detailed maps to logging stack traces.
   */
  private ButtonGroup buttonGroup5 = new ButtonGroup();
  private JPanel jPanel40 = new JPanel();
  private BorderLayout borderLayout57 = new BorderLayout();
  private TitledBorder titledBorder3;
  private JTextArea jTextArea5 = new JTextArea();
  private JTextArea jTextArea6 = new JTextArea();
  private BorderLayout borderLayout59 = new BorderLayout();
  private JPanel jPanel510 = new JPanel();
  private Border border10;
  private JLabel jLabel12 = new JLabel();
  private TitledBorder titledBorder4;
  private JCheckBox jCheckBox_XSLT_outputValidation = new JCheckBox();
  /**
   * Refilled by every populateUI call with two items, in this order: VALIDATE_OUTPUT_ALWAYS at
   * index 0, then VALIDATE_OUTPUT_WHEN_RULES_CREATED at index 1. The stored condition is that
   * item's index, not its text.
   */
  private JComboBox jComboBox_XSLT_outputValidation = new JComboBox();
  private Border border12;
  private TitledBorder titledBorder5;
  private Border border13;
  private Border border14;
  private JPanel jPanel416 = new JPanel();
  private BorderLayout displayTitledPanelLayout = new BorderLayout();
  private JPanel jPanel417 = new JPanel();
  private BorderLayout borderLayout414 = new BorderLayout();
  private JPanel jPanel419 = new JPanel();
  private BorderLayout borderLayout417 = new BorderLayout();
  private BorderLayout borderLayout418 = new BorderLayout();
  private BorderLayout displayPanelLayout = new BorderLayout();
  private JPanel displayPanel = new JPanel();
  private JPanel displayTitledPanel = new JPanel();
  private JLabel jLabel13 = new JLabel();
  private JLabel jLabel14 = new JLabel();
  /**
   * Holds the strings "8" to "30". captureValues reads the selected string back with
   * Integer.parseInt, so the items must stay numeric strings.
   */
  private JComboBox jComboBox_Trees_FontSize = new JComboBox();
  /**
   * Filled with the font family names of the local graphics environment each time the dialog is
   * shown.
   */
  private JComboBox jComboBox_Trees_FontName = new JComboBox();
  private JPanel jPanel214 = new JPanel();
  private Border border16;
  private JPanel jPanel4 = new JPanel();
  private BorderLayout borderLayout41 = new BorderLayout();
  private Border border17;
  private BorderLayout borderLayout219 = new BorderLayout();
  private BorderLayout borderLayout117 = new BorderLayout();
  private BorderLayout borderLayout221 = new BorderLayout();
  private JPanel jPanel25 = new JPanel();
  private JRadioButton jRadioButton_EditRuleAdvanced = new JRadioButton();
  private JPanel jPanel43 = new JPanel();
  private JPanel jPanel315 = new JPanel();
  private JPanel jPanel316 = new JPanel();
  private JRadioButton jRadioButton_EditRuleStandard = new JRadioButton();
  private JLabel jLabel6 = new JLabel();
  private Border border18;
  private TitledBorder displayTitledPanelBorder;
  private JTextArea jTextArea3 = new JTextArea();
  private BorderLayout borderLayout19 = new BorderLayout();
  private JTextArea jTextArea7 = new JTextArea();
  private JTextArea jTextArea8 = new JTextArea();
  private BorderLayout showLinesLayout = new BorderLayout();
  private JPanel showLinesPanel = new JPanel();
  private JCheckBox showLinesCheckBox = new JCheckBox();

  /**
   * Builds the widgets and sizes the dialog to a fixed 600x570, replacing the size pack computed.
   * It then centres the dialog over the parent frame. Example: for a parent at (100,50) of size
   * 800x600, x = (800-600)/2+100 = 200 and y = (600-570)/2+50 = 65.
   */
  public CC_Properties(JFrame parent) {
    super(parent);
    // Window events must be enabled so processWindowEvent receives WINDOW_CLOSING even though no
    // WindowListener is registered.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try {
      jbInit();
      pack();
      setSize(600, 570);
      Point pnt = parent.getLocation();
      Dimension screenSize = parent.getSize();
      // Component.getSize returns a new Dimension, so the clamping below changes only this local
      // value used for positioning, never the dialog's real size.
      Dimension frameSize = this.getSize();

      // If the parent is smaller than the dialog, the offset is clamped to zero. Example: for a
      // 500-wide parent at x=100, frameSize.width becomes 500, so x = (500-500)/2+100 = 100, and
      // the dialog lines up with the parent's left edge.
      if (frameSize.height > screenSize.height) {
        frameSize.height = screenSize.height;
      }
      if (frameSize.width > screenSize.width) {
        frameSize.width = screenSize.width;
      }
      this.setLocation((screenSize.width - frameSize.width) / 2 + pnt.x,
                       (screenSize.height - frameSize.height) / 2 + pnt.y);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Creates the borders, sets the text, fonts and listeners of every widget, nests the panels into
   * the tabbed pane, and groups the radio buttons. It sets no selection from stored properties;
   * populateUI does that on each Show.
   */
  private void jbInit() throws Exception {
    boolCancel = false;

    // Border objects keep no per-component state, so one instance can be set on several panels.
    // border4, for example, is set on jPanel313, jPanel37, displayPanel and jPanel316.
    border1 = BorderFactory.createEmptyBorder();
    border2 = BorderFactory.createEmptyBorder(0, 0, 10, 0);
    border3 = BorderFactory.createEmptyBorder(0, 5, 5, 5);
    border4 = BorderFactory.createEmptyBorder(0, 5, 5, 5);
    border6 = BorderFactory.createEmptyBorder(0, 5, 5, 5);
    border7 = BorderFactory.createEtchedBorder(Color.white,new Color(142, 142, 142));
    titledBorder1 = new TitledBorder(border7," Proxy Server ");
    border8 = BorderFactory.createEtchedBorder(Color.white,new Color(142, 142, 142));
    titledBorder2 = new TitledBorder(border8," Output ");
    titledBorder3 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(142, 142, 142))," Rules Editing ");
    border10 = BorderFactory.createEmptyBorder(20,0,0,0);
    titledBorder4 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(142, 142, 142)), " Validation ");
    border12 = BorderFactory.createEtchedBorder(Color.white,new Color(142, 142, 142));
    titledBorder5 = new TitledBorder(border12, " XSLT Processor ");
    // The compound border draws the " XSLT Processor " title outside and adds 7 pixels of padding
    // inside on the left and right. border14 at 327 does the same for the " Validation " group.
    border13 = BorderFactory.createCompoundBorder(titledBorder5, BorderFactory.createEmptyBorder(0,7,0,7));
    border14 = BorderFactory.createCompoundBorder(titledBorder4, BorderFactory.createEmptyBorder(0,7,0,7));
    border16 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(142, 142, 142)), " Reports of Unmapped Nodes ");
    border17 = BorderFactory.createEmptyBorder(10, 0, 10, 0);
    border18 = BorderFactory.createEtchedBorder(Color.white,new Color(142, 142, 142));
    displayTitledPanelBorder = new TitledBorder(border18," Display ");

    // Being modal makes show() in Show block until cancel() disposes the dialog, and only then can
    // Show read boolCancel.
    this.setModal(true);
    this.setTitle("XSLT Mapper Settings");
    this.getContentPane().setLayout(borderLayout1);
    jPanel_MAIN.setLayout(borderLayout2);
    jPanel_CENTER.setLayout(borderLayout4);
    bottomPanel.setLayout(borderLayout3);
    jButton_Cancel.setText("Cancel");
    jButton_Cancel.setCursor(new Cursor(Cursor.HAND_CURSOR));
    // Cancel routes to jButton_Cancel_actionPerformed, which sets boolCancel before disposing.
    // Show therefore returns -1 for this path.
    jButton_Cancel.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButton_Cancel_actionPerformed();
      }
    }
                                    );
    jButton_OK.setText("   OK   ");
    jButton_OK.setCursor(new Cursor(Cursor.HAND_CURSOR));
    // OK routes to jButton_OK_actionPerformed, which can leave the dialog open when the command
    // line fails to parse.
    jButton_OK.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButton_OK_actionPerformed();
      }
    }
                                    );
    jPanel5.setLayout(gridLayout1);
    jPanel_TREES.setLayout(borderLayout5);
    jPanel_TREES.setBorder(CapeStudioLive.border_TLBR);
    jPanel6.setLayout(borderLayout7);
    jPanel11.setLayout(borderLayout8);
    jPanel13.setLayout(borderLayout10);
    jPanel14.setLayout(borderLayout11);
    jPanel_RUNTIME.setLayout(borderLayout6);
    jPanel19.setLayout(borderLayout12);
    jPanel19.setBorder(CapeStudioLive.border_TLBR);
    jCheckBox_XSLT_validation.setText("Validate the input XML against the source schema");
    jCheckBox_XSLT_validation.setFont(new Font("Dialog", 0, 12));
    jCheckBox_BiDirectHighLight.setText("Bi-Directional Mapping Indication");
    jCheckBox_BiDirectHighLight.setFont(new Font("Dialog", 0, 12));
    jPanel20.setLayout(borderLayout13);
    jPanel23.setLayout(borderLayout14);
    jButton_RestoreTrees.setFont(new Font("Dialog", 0, 12));
    jButton_RestoreTrees.setText("Restore Default Settings");
    jButton_RestoreTrees.setCursor(new Cursor(Cursor.HAND_CURSOR));
    jButton_RestoreTrees.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButton_RestoreTrees_actionPerformed();
      }
    }
                                    );
    jPanel27.setLayout(borderLayout16);
    jPanel30.setLayout(borderLayout17);
    jPanel32.setLayout(borderLayout18);
    jButton_RestoreRuntime.setFont(new Font("Dialog", 0, 12));
    jButton_RestoreRuntime.setText("Restore Default Settings");
    jButton_RestoreRuntime.setCursor(new Cursor(Cursor.HAND_CURSOR));
    jButton_RestoreRuntime.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButton_RestoreRuntime_actionPerformed();
      }
    }
                                    );
    jPanel42.setLayout(borderLayout23);
    jPanel28.setLayout(borderLayout24);
    jPanel45.setLayout(borderLayout25);
    jPanel45.setBorder(border13);
    jPanel51.setLayout(borderLayout26);
    jPanel53.setLayout(borderLayout27);
    jPanel55.setLayout(borderLayout28);
    jPanel52.setLayout(borderLayout29);
    jPanel54.setLayout(borderLayout30);
    jRadioButton1.setText("Use external XSLT Processor");
    jRadioButton1.setFont(new Font("Dialog", 0, 12));
    // ActionEvents fire only on user clicks, not on setSelected calls. This listener therefore
    // toggles the command line area only for clicks, and populateUI and the Runtime restore set
    // the area's state themselves.
    jRadioButton1.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jRadioButton1_actionPerformed();
      }
    }
                                    );
    jPanel57.setLayout(borderLayout31);
    jRadioButton2.setText("Use internal XSLT Processor - ' Xalan '");
    jRadioButton2.setFont(new Font("Dialog", 0, 12));
    jRadioButton2.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jRadioButton2_actionPerformed();
      }
    }
                                    );
    jPanel56.setLayout(borderLayout32);
    jPanel59.setLayout(borderLayout33);
    jTextField1.setWrapStyleWord(true);
    jTextField1.setRows(4);
    jTextField1.setLineWrap(true);
    jPanel61.setLayout(borderLayout34);
    jPanel1.setLayout(borderLayout35);
    jLabel4.setFont(new Font("Dialog", 0, 12));
    jLabel4.setForeground(Color.black);
    // @IN, @XSLT and @OUT are the placeholders that this label and the help text below describe.
    // CommandLineParser decides whether a given line is valid.
    jLabel4.setText("Command line should be in the form: Processor.exe @IN @XSLT @OUT");
    jPanel10.setLayout(borderLayout36);
    jPanel9.setLayout(borderLayout37);
    jTextArea1.setWrapStyleWord(true);
    jTextArea1.setRows(4);
    jTextArea1.setLineWrap(true);
    // The help text areas are disabled, non-opaque and non-editable, with a black disabled text
    // colour. They read as plain wrapped labels that take no focus or input.
    jTextArea1.setOpaque(false);
    jTextArea1.setEnabled(false);
    jTextArea1.setText("Where @IN will be replaced with the XML input file name, @XSLT with XSL " +
        "stylesheet file name, and @OUT with the output file name. You may add " +
        "any other parameters that are required by the external processor.  \n" +
        "Note:  Use @INurl, @OUTurl and @XSLTurl if your XSLT processor requires " +
        "URLs instead of file names.");
    jTextArea1.setDisabledTextColor(Color.black);
    jTextArea1.setEditable(false);
    jPanel15.setLayout(borderLayout38);
    jPanel16.setLayout(borderLayout39);
    jLabel5.setText("Enter command line for executing an external XSLT processor:");
    jPanel18.setLayout(borderLayout40);
    jPanel18.setBorder(border14);
    jPanel17.setLayout(borderLayout44);
    jPanel_TAB_GENERAL.setLayout(borderLayout9);
    jButton_RestoreGeneral.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButton_RestoreGeneral_actionPerformed();
      }
    });
    jButton_RestoreGeneral.setCursor(new Cursor(Cursor.HAND_CURSOR));
    jButton_RestoreGeneral.setText("Restore Default Settings");
    jButton_RestoreGeneral.setFont(new java.awt.Font("Dialog", 0, 12));
    jPanel38.setLayout(borderLayout110);
    jPanel310.setLayout(borderLayout111);
    jPanel212.setLayout(borderLayout112);
    jPanel116.setLayout(borderLayout15);
    jPanel116.setBorder(CapeStudioLive.border_TLBR);
    jPanel413.setLayout(borderLayout210);
    jRadioButton_ReportSummary.setText("Parent nodes only");
    jRadioButton_ReportSummary.setFont(new java.awt.Font("Dialog", 0, 12));
    jPanel311.setLayout(borderLayout211);
    jPanel36.setLayout(borderLayout212);
    jPanel36.setBorder(border6);
    jLabel9.setFont(new java.awt.Font("Dialog", 0, 12));
    jLabel9.setForeground(Color.black);
    jLabel9.setText("Select the level of detail to include in the report:");
    jPanel24.setLayout(borderLayout113);
    jPanel24.setBorder(border16);
    jRadioButton_ReportDetailed.setText("Parent and child nodes   ");
    jRadioButton_ReportDetailed.setFont(new java.awt.Font("Dialog", 0, 12));
    jPanel12.setLayout(borderLayout50);
    jPanel12.setBorder(border1);
    jPanel21.setLayout(borderLayout51);
    jRadioButton_HelpAdvanced1.setText("Advanced:    Displays hints only for nodes that cannot be mapped.");
    jRadioButton_HelpAdvanced1.setFont(new java.awt.Font("Dialog", 0, 12));
    jLabel11.setText("Select Level of Help Hints:");
    jLabel11.setForeground(Color.black);
    jLabel11.setBorder(BorderFactory.createEmptyBorder(0,0,0,10));
    jLabel11.setFont(new Font("Dialog", 0, 12));
    jPanel114.setBorder(new TitledBorder(BorderFactory.createEtchedBorder()," Drag and Drop Hints "));
    jPanel114.setLayout(borderLayout411);
    jPanel313.setLayout(borderLayout216);
    jPanel313.setBorder(border4);
    jRadioButton_HelpBeginners1.setText("Beginners:   Displays hints for all nodes. ");
    jRadioButton_HelpBeginners1.setFont(new java.awt.Font("Dialog", 0, 12));
    jPanel314.setLayout(borderLayout217);
    jPanel418.setLayout(borderLayout218);
    jPanel21.setBorder(border2);
    jPanel112.setLayout(borderLayout415);
    jPanel112.setBorder(border3);
    jPanel113.setLayout(borderLayout410);
    jPanel113.setBorder(new TitledBorder(BorderFactory.createEtchedBorder()," Sequence Nodes "));
    jCheckBox_HideSequenceNodes.setText("Hide Sequence Nodes");
    jCheckBox_HideSequenceNodes.setFont(new Font("Dialog", 0, 12));
    jTextArea2.setWrapStyleWord(true);
    jTextArea2.setRows(3);
    jTextArea2.setLineWrap(true);
    jTextArea2.setOpaque(false);
    jTextArea2.setRequestFocusEnabled(false);
    jTextArea2.setEnabled(false);
    jTextArea2.setText("The children of an element node are a sequence of nodes. You can decrease the height of the tree by hiding " +
        "the Sequence icon. This will not take effect until the XSLT file is reloaded.");
    jTextArea2.setDisabledTextColor(Color.black);
    jTextArea2.setEditable(false);
    jPanel_TAB_CONNECTION.setLayout(borderLayout52);
    jPanel_TAB_CONNECTION.setBorder(CapeStudioLive.border_TLBR);
    jCheckBox_UseProxy.setFont(new java.awt.Font("Dialog", 0, 12));
    // Toggling the checkbox only switches whether the address and port fields are enabled and
    // editable. The text in them is kept.
    jCheckBox_UseProxy.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jCheckBox_UseProxy_actionPerformed();
      }
    });
    jCheckBox_UseProxy.setBorder(border10);
    jCheckBox_UseProxy.setText("Use Proxy Server");
    jPanel115.setBorder(titledBorder1);
    jPanel115.setLayout(borderLayout412);
    jPanel117.setLayout(borderLayout416);
    jPanel117.setBorder(border3);
    jPanel26.setLayout(borderLayout53);
    jLabel10.setFont(new java.awt.Font("Dialog", 0, 12));
    jLabel10.setForeground(Color.gray);
    jLabel10.setBorder(BorderFactory.createEmptyBorder(0,0,0,30));
    jLabel10.setText("Port:");
    jLabel1.setFont(new java.awt.Font("Dialog", 0, 12));
    jLabel1.setForeground(Color.gray);
    jLabel1.setBorder(BorderFactory.createEmptyBorder(0,0,0,6));
    jLabel1.setText("Address:");
    // Width 100 keeps the port field short in the WEST slot of jPanel40. The field starts
    // non-editable until initHTTPProxyUI sets its state from the proxy properties.
    jTextField_ProxyPort.setPreferredSize(new Dimension(100, 21));
    jTextField_ProxyPort.setEditable(false);
    jPanel31.setLayout(borderLayout54);
    jPanel31.setBorder(BorderFactory.createEmptyBorder(10,0,0,0));
    jPanel_TAB_LOG.setLayout(borderLayout55);
    jPanel_TAB_LOG.setBorder(CapeStudioLive.border_TLBR);
    jPanel210.setBorder(titledBorder2);
    jPanel210.setLayout(borderLayout114);
    jRadioButton_LogDetailed.setText("Detailed");
    jRadioButton_LogDetailed.setFont(new java.awt.Font("Dialog", 0, 12));
    jPanel415.setLayout(borderLayout213);
    jPanel312.setLayout(borderLayout214);
    jPanel37.setLayout(borderLayout215);
    jPanel37.setBorder(border4);
    jRadioButton_LogStandard.setText("Standard  ");
    jRadioButton_LogStandard.setFont(new java.awt.Font("Dialog", 0, 12));
    jPanel34.setLayout(borderLayout56);
    jTextArea4.setWrapStyleWord(true);
    jTextArea4.setRows(2);
    jTextArea4.setLineWrap(true);
    jTextArea4.setOpaque(false);
    jTextArea4.setEnabled(false);
    jTextArea4.setText("Note:  To report Technical Support issues, select Detailed and send the CapeStudio.log file to support@vendor.example");
    jTextArea4.setDisabledTextColor(Color.black);
    jTextArea4.setEditable(false);
    jPanel34.setBorder(BorderFactory.createEmptyBorder(10,0,0,0));
    jPanel211.setLayout(borderLayout115);
    jButton_RestoreLog.setFont(new java.awt.Font("Dialog", 0, 12));
    jButton_RestoreLog.setText("Restore Default Settings");
    jButton_RestoreLog.setCursor(new Cursor(Cursor.HAND_CURSOR));
    jButton_RestoreLog.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButton_RestoreLog_actionPerformed();
      }
    }
    );
    jPanel213.setLayout(borderLayout116);
    jButton_RestoreConnection.setFont(new java.awt.Font("Dialog", 0, 12));
    jButton_RestoreConnection.setText("Restore Default Settings");
    jButton_RestoreConnection.setCursor(new Cursor(Cursor.HAND_CURSOR));
    jButton_RestoreConnection.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButton_RestoreConnection_actionPerformed();
      }
    }
    );
    jPanel26.setBorder(BorderFactory.createEmptyBorder(5,0,0,0));
    jPanel40.setLayout(borderLayout57);
    jTextArea5.setEditable(false);
    jTextArea5.setDisabledTextColor(Color.black);
    jTextArea5.setText("Messages are sent to the JalmeDex Studio log file. Select the level of detail required in the JalmeDex Studio log file:");
    jTextArea5.setEnabled(false);
    jTextArea5.setOpaque(false);
    jTextArea5.setLineWrap(true);
    jTextArea5.setRows(2);
    jTextArea5.setWrapStyleWord(true);
    jTextArea6.setEditable(false);
    jTextArea6.setDisabledTextColor(Color.black);
    jTextArea6.setText("The proxy server is used when downloading XML schema or WSDL files and when invoking Web services. Changing your proxy settings will affect all JalmeDex Studio intranet and Internet connections.");
    jTextArea6.setEnabled(false);
    jTextArea6.setOpaque(false);
    jTextArea6.setLineWrap(true);
    jTextArea6.setRows(2);
    jTextArea6.setWrapStyleWord(true);
    jPanel510.setBorder(BorderFactory.createEmptyBorder(10,0,0,0));
    jPanel510.setLayout(borderLayout59);
    jLabel12.setText("Select XSLT processor for transforming XML data in the source document:");
    jLabel12.setForeground(Color.black);
    jLabel12.setFont(new java.awt.Font("Dialog", 0, 12));
    jCheckBox_XSLT_outputValidation.setFont(new Font("Dialog", 0, 12));
    jCheckBox_XSLT_outputValidation.setText("Validate the output XML automatically:");
    jComboBox_XSLT_outputValidation.setBackground(Color.white);
    jComboBox_XSLT_outputValidation.setFont(new java.awt.Font("Dialog", 0, 12));
    jPanel416.setBorder(CapeStudioLive.border_LR);
    jPanel416.setLayout(borderLayout414);
    jPanel417.setLayout(borderLayout417);
    jPanel419.setLayout(borderLayout418);
    displayPanel.setLayout(displayPanelLayout);
    displayPanel.setBorder(border4);
    displayTitledPanel.setLayout(displayTitledPanelLayout);
    displayTitledPanel.setBorder(displayTitledPanelBorder);
    jLabel13.setFont(new java.awt.Font("Dialog", 0, 12));
    jLabel13.setForeground(Color.black);
    jLabel13.setText("Font size:  ");
    jLabel14.setFont(new java.awt.Font("Dialog", 0, 12));
    jLabel14.setForeground(Color.black);
    jLabel14.setText("Font type:  ");
    jComboBox_Trees_FontSize.setBackground(Color.white);
    jComboBox_Trees_FontName.setBackground(Color.white);
    jPanel4.setLayout(borderLayout41);
    jPanel4.setBorder(border17);
    jPanel25.setBorder(titledBorder3);
    jPanel25.setLayout(borderLayout117);
    jRadioButton_EditRuleAdvanced.setText("Advanced:");
    jRadioButton_EditRuleAdvanced.setFont(new java.awt.Font("Dialog", 0, 12));
    jPanel43.setLayout(borderLayout219);
    jPanel315.setLayout(borderLayout19);
    jPanel316.setLayout(borderLayout221);
    jPanel316.setBorder(border4);
    jRadioButton_EditRuleStandard.setText("Standard:  ");
    jRadioButton_EditRuleStandard.setFont(new Font("Dialog", 0, 12));
    jLabel6.setFont(new Font("Dialog", 0, 12));
    jLabel6.setForeground(Color.black);
    jLabel6.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 10));
    jLabel6.setText("Select a rules editing mode:");
    jTextArea3.setEditable(false);
    jTextArea3.setDisabledTextColor(Color.black);
    jTextArea3.setText("Select the following display properties for the XSLT Mapper:");
    jTextArea3.setEnabled(false);
    jTextArea3.setRequestFocusEnabled(false);
    jTextArea3.setOpaque(false);
    jTextArea3.setLineWrap(true);
    jTextArea3.setRows(2);
    jTextArea3.setWrapStyleWord(true);
    jTextArea7.setWrapStyleWord(true);
    jTextArea7.setRows(2);
    jTextArea7.setLineWrap(true);
    jTextArea7.setOpaque(false);
    jTextArea7.setRequestFocusEnabled(false);
    jTextArea7.setEnabled(false);
    jTextArea7.setText("Replaces location paths with the short name of the node");
    jTextArea7.setDisabledTextColor(Color.black);
    jTextArea7.setEditable(false);
    jPanel315.setBorder(BorderFactory.createEmptyBorder(7,0,0,0));
    jTextArea8.setWrapStyleWord(true);
    jTextArea8.setRows(2);
    jTextArea8.setLineWrap(true);
    jTextArea8.setOpaque(false);
    jTextArea8.setRequestFocusEnabled(false);
    jTextArea8.setEnabled(false);
    jTextArea8.setText("Displays the entire location path and enables you to edit expressions in the Edit Rule and Edit Choice Rule dialogs.");
    jTextArea8.setDisabledTextColor(Color.black);
    jTextArea8.setEditable(false);
    jPanel311.setBorder(BorderFactory.createEmptyBorder(7,0,0,0));
    jPanel314.setBorder(BorderFactory.createEmptyBorder(7,0,0,0));
    jPanel415.setBorder(BorderFactory.createEmptyBorder(7,0,0,0));
    // From here the containment tree is assembled. The tabs are added in the order General, Schema
    // Trees, Runtime, Connection, Log, and the OK and Cancel buttons sit at the bottom right of
    // jPanel_CENTER, outside the tabs.
    this.getContentPane().add(jPanel_MAIN, "Center");
    jPanel_MAIN.add(jPanel_CENTER, "Center");
    jPanel_CENTER.add(jPanel5, "Center");
    jPanel5.add(jTabbedPane1, null);
    jTabbedPane1.add(jPanel_TAB_GENERAL, " General ");
    jPanel_TAB_GENERAL.add(jPanel116, "Center");

    jPanel116.add(jPanel212, "North");
    jPanel212.add(jPanel24, "South");
    jPanel24.add(jPanel36, "Center");
    jPanel36.add(jLabel9, "North");
    jPanel36.add(jPanel311, "Center");
    jPanel311.add(jPanel413, "Center");
    jPanel413.add(jRadioButton_ReportDetailed, "West");
    jPanel413.add(jRadioButton_ReportSummary, "Center");

    jPanel212.add(jPanel4, "Center");
    jPanel4.add(displayTitledPanel, "Center");
    // The display group holds the intro text, the font type and font size combos, and the "Show
    // mapping lines" checkbox. Their restore button is on the General tab, even though the Schema
    // Trees restore also resets the lines checkbox.
    displayTitledPanel.add(displayPanel, "North");
    displayPanel.add(jPanel416, BorderLayout.WEST);
    displayPanel.add(showLinesPanel, BorderLayout.SOUTH);
    jPanel416.add(jPanel417, BorderLayout.EAST);
    jPanel417.add(jPanel214, BorderLayout.WEST);
    jPanel417.add(jLabel13, BorderLayout.CENTER);
    jPanel417.add(jComboBox_Trees_FontSize, BorderLayout.EAST);
    jPanel416.add(jPanel419, BorderLayout.CENTER);
    jPanel419.add(jLabel14, BorderLayout.WEST);
    jPanel419.add(jComboBox_Trees_FontName, BorderLayout.CENTER);
    displayPanel.add(jTextArea3, BorderLayout.NORTH);

    jPanel212.add(jPanel25, "North");
    jPanel25.add(jPanel316, "Center");

    jPanel316.add(jLabel6, "North");
    jPanel316.add(jPanel315, "Center");
    jPanel315.add(jRadioButton_EditRuleStandard, "Center");
    jPanel315.add(jPanel43, "South");
    jPanel43.add(jRadioButton_EditRuleAdvanced, "Center");
    jPanel43.add(jTextArea7, BorderLayout.NORTH);
    jPanel43.add(jTextArea8, BorderLayout.SOUTH);

    jPanel116.add(jPanel310, "South");
    jPanel310.add(jPanel38, "South");
    jPanel38.add(jButton_RestoreGeneral, "East");
    jTabbedPane1.add(jPanel_TREES, " Schema Trees ");
    jPanel_TREES.add(jPanel6, "North");
    jPanel6.add(jPanel11, "Center");
    jPanel11.add(jPanel20, "North");
    jPanel20.add(jPanel21, "South");

    jPanel21.add(jPanel114, BorderLayout.NORTH);
    jPanel114.add(jPanel313, BorderLayout.NORTH);
    jPanel313.add(jLabel11, BorderLayout.NORTH);
    jPanel313.add(jPanel314, BorderLayout.CENTER);
    jPanel314.add(jPanel418, BorderLayout.CENTER);
    jPanel418.add(jRadioButton_HelpBeginners1, BorderLayout.WEST);
    jPanel418.add(jRadioButton_HelpAdvanced1, BorderLayout.SOUTH);

    jPanel20.add(jPanel42, "North");
    jPanel6.add(jPanel12, "South");
    jPanel12.add(jPanel113, BorderLayout.NORTH);
    jPanel113.add(jPanel112, BorderLayout.NORTH);
    jPanel112.add(jCheckBox_HideSequenceNodes, "Center");
    jPanel112.add(jTextArea2, "North");

    jPanel_TREES.add(jPanel23, "South");
    jPanel23.add(jButton_RestoreTrees, "East");
    jTabbedPane1.add(jPanel_RUNTIME, " Runtime ");
    jPanel_RUNTIME.add(jPanel19, "Center");
    jPanel19.add(jPanel14, "Center");
    jPanel14.add(jPanel13, "Center");
    jPanel13.add(jPanel18, "Center");
    jPanel18.add(jPanel17, BorderLayout.NORTH);
    jPanel17.add(jCheckBox_XSLT_validation, BorderLayout.NORTH);
    jPanel17.add(jCheckBox_XSLT_outputValidation, BorderLayout.WEST);
    jPanel17.add(jComboBox_XSLT_outputValidation, BorderLayout.CENTER);
    jPanel14.add(jPanel27, "North");
    jPanel27.add(jPanel28, "North");
    jPanel28.add(jPanel45, "Center");
    jPanel45.add(jPanel51, "Center");
    jPanel51.add(jPanel53, "North");
    jPanel53.add(jPanel55, "Center");
    jPanel55.add(jPanel54, "South");
    jPanel54.add(jRadioButton1, "West");
    jPanel54.add(jPanel56, "South");
    jPanel56.add(jPanel59, "Center");
    jPanel59.add(jScrollPane1, "Center");
    // The command line area is the view of jScrollPane1, so long command lines scroll within the
    // four visible rows.
    jScrollPane1.getViewport().add(jTextField1, null);
    jPanel59.add(jPanel61, "South");
    jPanel61.add(jPanel1, "Center");
    jPanel1.add(jPanel8, "Center");
    jPanel1.add(jPanel9, "South");
    jPanel9.add(jTextArea1, "Center");
    jPanel1.add(jPanel10, "North");
    jPanel10.add(jLabel4, "Center");
    jPanel61.add(jPanel2, "North");
    jPanel61.add(jPanel7, "South");
    jPanel59.add(jPanel15, "North");
    jPanel15.add(jPanel16, "Center");
    jPanel16.add(jLabel5, "West");
    jPanel56.add(jPanel60, "West");
    jPanel55.add(jPanel57, "Center");
    jPanel57.add(jRadioButton2, "West");
    jPanel53.add(jPanel52, "North");
    jPanel52.add(jLabel12, "West");

    jPanel27.add(jPanel29, "South");
    jPanel14.add(jPanel30, "South");
    jPanel30.add(jPanel32, "South");
    jPanel32.add(jButton_RestoreRuntime, "East");
    jPanel30.add(jPanel33, "North");

    jTabbedPane1.add(jPanel_TAB_CONNECTION, " Connection ");
    jPanel_TAB_CONNECTION.add(jPanel115, BorderLayout.NORTH);
    jPanel115.add(jPanel117, BorderLayout.NORTH);
    jPanel117.add(jPanel26, BorderLayout.CENTER);
    jPanel26.add(jTextField_ProxyAddress, BorderLayout.CENTER);
    jPanel26.add(jLabel1, BorderLayout.WEST);
    jPanel117.add(jPanel31, BorderLayout.SOUTH);
    jPanel31.add(jLabel10, BorderLayout.WEST);
    jPanel31.add(jPanel40, BorderLayout.CENTER);
    jPanel40.add(jTextField_ProxyPort, BorderLayout.WEST);
    // In jPanel117 the explanation text and Use Proxy checkbox go NORTH, the address row CENTER,
    // and the port row SOUTH.
    jPanel117.add(jPanel510, BorderLayout.NORTH);
    
    jPanel510.add(jTextArea6, BorderLayout.NORTH);
    jPanel510.add(jCheckBox_UseProxy, BorderLayout.SOUTH);

    jTabbedPane1.add(jPanel_TAB_LOG, " Log ");    
    jPanel_TAB_LOG.add(jPanel210, BorderLayout.NORTH);
    jPanel210.add(jPanel37, BorderLayout.CENTER);
    jPanel37.add(jPanel312, BorderLayout.CENTER);
    jPanel312.add(jPanel415, BorderLayout.CENTER);
    jPanel415.add(jRadioButton_LogStandard, BorderLayout.WEST);
    jPanel415.add(jRadioButton_LogDetailed, BorderLayout.CENTER);
    jPanel37.add(jPanel34, BorderLayout.SOUTH);
    jPanel34.add(jTextArea4, BorderLayout.CENTER);
    jPanel37.add(jTextArea5, BorderLayout.NORTH);


    jPanel_TAB_LOG.add(jPanel211, BorderLayout.SOUTH);
    jPanel211.add(jButton_RestoreLog, BorderLayout.EAST);

    jPanel213.add(jButton_RestoreConnection, BorderLayout.EAST);
    jPanel_TAB_CONNECTION.add(jPanel213, BorderLayout.SOUTH);
    jPanel_CENTER.add(bottomPanel, "South");
    bottomPanel.add(OKCancelButtonPanel, "East");
    OKCancelButtonPanel.add(jButton_OK, null);
    OKCancelButtonPanel.add(jButton_Cancel, null);
    // Each ButtonGroup holds one pair of radios, so at most one per pair is selected. Selecting
    // one member deselects the other.
    buttonGroup2.add(jRadioButton2);
    buttonGroup2.add(jRadioButton1);
    buttonGroup3.add(jRadioButton_ReportDetailed);
    buttonGroup3.add(jRadioButton_ReportSummary);
    buttonGroup4.add(jRadioButton_HelpBeginners1);
    buttonGroup4.add(jRadioButton_HelpAdvanced1);
    buttonGroup5.add(jRadioButton_LogStandard);
    buttonGroup5.add(jRadioButton_LogDetailed);
    jTextField1.setBackground(Color.lightGray);
    buttonGroup1.add(jRadioButton_EditRuleStandard);
    buttonGroup1.add(jRadioButton_EditRuleAdvanced);

    // The lines checkbox panel is configured after it was added to displayPanel; Swing lays the
    // panel out when the dialog is shown, so this order still applies.
    showLinesPanel.setLayout(showLinesLayout);
    showLinesPanel.setBorder(BorderFactory.createEmptyBorder(15,5,10,5));
    showLinesPanel.add(showLinesCheckBox, BorderLayout.CENTER);
    showLinesCheckBox.setText("Show mapping lines");
    showLinesCheckBox.setFont(new Font("Dialog", 0, 12));

		UIManagerProperties.init();
  }

  /**
   * Treats the close box like Cancel: it marks the dialog cancelled and disposes it before the
   * default window handling runs, so Show returns -1.
   */
  protected void processWindowEvent(WindowEvent e) {
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      boolCancel = true;
      cancel();
    }
    super.processWindowEvent(e);
  }

  /**
   * Disposing ends the modal show() in Show. OK also calls this after saving, so the name covers
   * both closing paths.
   */
  private void cancel() {
    dispose();
  }

  /**
   * Handles only events whose source is the Cancel button. It closes the dialog without setting
   * boolCancel, unlike jButton_Cancel_actionPerformed.
   */
  public void actionPerformed(ActionEvent e) {
    if (e.getSource() == jButton_Cancel) {
      cancel();
    }
  }

  /**
   * Refreshes the widgets from stored settings, then blocks in the modal show until the dialog is
   * disposed. It returns 1 after a successful OK and -1 after Cancel or the close box. A failed OK
   * keeps the dialog open, so it never reaches the return.
   */
  public int Show() {
    populateUI();
    this.show();
    if (boolCancel) {
      return -1;
    }
    return 1;
  }

  /**
   * Validates by building a CommandLineParser and discarding it. Returns null when construction
   * succeeds, otherwise the thrown exception's message, which callers show to the user.
   */
  public static String parseXSLTCommandLine(String commandLine) {
    String error = null;
    try {
      new CommandLineParser(commandLine);
    } catch(Exception e) {
      error = e.getMessage();
    }
    return error;
  }

  /**
   * Stores the command line only when it parses; an invalid value is silently dropped, and the
   * stored line stays as it was.
   */
  public static void setXSLTCommandLine(String value) {
    // Needed to perform error checking
    String error = parseXSLTCommandLine(value);
    if(error == null) {
      // If there is no error the command line is valid
      CapeStudioProperties.setXSLTCommandLine(value);
    }
  }

  /**
   * The command line is checked whichever processor radio is selected. Text left in the disabled
   * area must therefore still parse, or OK shows the message box and saves nothing. On success the
   * values are captured and persisted, then the dialog closes.
   */
  private void jButton_OK_actionPerformed() {
    /* if there is any error, the properties won't be saved */
    String xsltCommandLine = jTextField1.getText().trim();
    String error = parseXSLTCommandLine(xsltCommandLine);
    if(error == null) {
      captureValues();
      CapeStudioProperties.saveUserProperties();
      cancel();
    } else {
      // The message box is parented to this dialog and appends the parser's own message to the
      // fixed explanation.
      CC_MsgBox mb = new CC_MsgBox(this);
      String message = "The command line you entered for the external XSLT processor is invalid. "+
                     error;
      mb.Show("Invalid Command Line",message,(byte) 2, 10);
    }
  }

  /**
   * Marks the dialog cancelled before disposing; no widget values are written back, so edits in
   * any tab are discarded.
   */
  private void jButton_Cancel_actionPerformed() {
    boolCancel = true;
    cancel();
  }

  /**
   * Rebuilds the font list each time: clear it, add every family whose trimmed name is longer than
   * one character, then select the stored name. On a non-editable JComboBox, selecting a name not
   * in the list leaves the current selection, which is the first family added. Any exception is
   * swallowed and leaves whatever was added so far.
   */
  private void ComboBoxFontNameUpdate(){
    try{
      if(jComboBox_Trees_FontName.getItemCount()>0)
        jComboBox_Trees_FontName.removeAllItems();
      GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
      String[] fontNames = ge.getAvailableFontFamilyNames();
      int fontCount = fontNames.length;
      for (int ii = 0; ii < fontCount; ii++){
        if((fontNames[ii]!=null)&&(fontNames[ii].trim().length()>1))
          jComboBox_Trees_FontName.addItem(fontNames[ii]);
      }
      jComboBox_Trees_FontName.setSelectedItem(CapeStudioProperties.getTreeFontName());
    }catch(Exception cbe){}
  }

  /**
   * Fills the list with the 23 strings "8" through "30". ii+" " trimmed is simply the number as
   * text. The stored size is matched the same way: 12 becomes "12" and is selected. A stored size
   * such as 40 is not in the list, so the first item, "8", stays selected.
   */
  private void ComboBoxFontSizeUpdate(){
    try{
      String fname  = new String();
      if(jComboBox_Trees_FontSize.getItemCount()>0)
          jComboBox_Trees_FontSize.removeAllItems();
      for(int ii=8; ii<31; ii++){
        fname=ii+" ";
        jComboBox_Trees_FontSize.addItem(fname.trim());
      }
      fname=CapeStudioProperties.getTreeFontSize()+" ";
      jComboBox_Trees_FontSize.setSelectedItem(fname.trim());
    }catch(Exception cbe){}
  }

  /**
   * Loads the Schema Trees defaults into the widgets: hint level, sequence hiding, and mapping
   * lines. They are not stored until OK runs captureValues.
   */
  private void jButton_RestoreTrees_actionPerformed() {
    // The showDndHelp default true maps to the Beginners radio. False maps to Advanced, the same
    // mapping that populateUI and captureValues use.
    if (CapeStudioProperties.getShowDndHelpDefault()) {
      jRadioButton_HelpAdvanced1.setSelected(false);
      jRadioButton_HelpBeginners1.setSelected(true);
    } else {
      jRadioButton_HelpAdvanced1.setSelected(true);
      jRadioButton_HelpBeginners1.setSelected(false);
    }

    if (CapeStudioProperties.getHideSequencesDefault()) {
      jCheckBox_HideSequenceNodes.setSelected(true);
    } else {
      jCheckBox_HideSequenceNodes.setSelected(false);
    }

    if (CapeStudioProperties.getShowLinesDefault()) {
      showLinesCheckBox.setSelected(true);
    } else {
      showLinesCheckBox.setSelected(false);
    }
  }

  /**
   * Loads the Runtime defaults into the widgets. The output-validation default is an index into
   * the two combo items that populateUI added. The area's enabled, editable and background state
   * is set here because setSelected fires no ActionEvent to the radio listeners.
   */
  private void jButton_RestoreRuntime_actionPerformed() {
    jCheckBox_XSLT_validation.setSelected(CapeStudioProperties.getValidateInputDefault());
    jComboBox_XSLT_outputValidation.setSelectedIndex(CapeStudioProperties.getXSLTOutputValidationConditionDefault());
    jCheckBox_XSLT_outputValidation.setSelected(CapeStudioProperties.getValidateOutputDefault());
    // 1 = internal processor
    if (CapeStudioProperties.getXSLTProcessorTypeDefault() == 1) {
      jRadioButton1.setSelected(false);
      jRadioButton2.setSelected(true);
      jTextField1.setEnabled(false);
      jTextField1.setEditable(false);
      jTextField1.setBackground(Color.lightGray);
    } else {
      jRadioButton1.setSelected(true);
      jRadioButton2.setSelected(false);
      jTextField1.setEnabled(true);
      jTextField1.setEditable(true);
      jTextField1.setBackground(Color.white);
    }
    // The default command line is loaded even when the internal processor is the default, so OK
    // still parses this text.
    jTextField1.setText(CapeStudioProperties.getXSLTCommandLineDefault());
  }

  /**
   * Clicking the external-processor radio makes the command line area enabled, editable and white.
   */
  private void jRadioButton1_actionPerformed() {
    jTextField1.setEnabled(true);
    jTextField1.setEditable(true);
    jTextField1.setBackground(Color.white);
  }

  /**
   * Clicking the internal-processor radio disables the command line area and greys it; its text
   * stays and is still parsed on OK.
   */
  private void jRadioButton2_actionPerformed() {
    jTextField1.setEnabled(false);
    jTextField1.setEditable(false);
    jTextField1.setBackground(Color.lightGray);
  }

  /**
   * Loads the General tab defaults into the widgets. Rules level 1 means Standard and any other
   * value Advanced; report level 2 means detailed and any other value summary. The font size
   * default is turned into a string with ""+ so it matches the combo's string items.
   */
  private void jButton_RestoreGeneral_actionPerformed() {
    int codeLevel = CapeStudioProperties.getRulesEditingLevelDefault();
    // 1 = standard rules editing
    if(codeLevel == 1){
      jRadioButton_EditRuleStandard.setSelected(true);
      jRadioButton_EditRuleAdvanced.setSelected(false);
    }
    else{
      jRadioButton_EditRuleStandard.setSelected(false);
      jRadioButton_EditRuleAdvanced.setSelected(true);
    }
    jComboBox_Trees_FontSize.setSelectedItem(""+CapeStudioProperties.getTreeFontSizeDefault());
    jComboBox_Trees_FontName.setSelectedItem(CapeStudioProperties.getTreeFontNameDefault());
    showLinesCheckBox.setSelected(CapeStudioProperties.getShowLinesDefault());
    int rpt = CapeStudioProperties.getReportDetailLevelDefault();
    // 2 = detailed report
    if(rpt == 2){
      jRadioButton_ReportDetailed.setSelected(true);
      jRadioButton_ReportSummary.setSelected(false);
    }
    else{
      jRadioButton_ReportDetailed.setSelected(false);
      jRadioButton_ReportSummary.setSelected(true);
    }
  }

  /**
   * Copies stored settings into every tab. The font combos are refilled first so their stored
   * selections can be applied. The output-validation combo is refilled last, inside a try block,
   * after every other tab is set.
   */
  private void populateUI(){
    ComboBoxFontNameUpdate();
    ComboBoxFontSizeUpdate();

    /**** General and Schema Trees tabs  ****/
    if(CapeStudioProperties.showDndHelp){
      jRadioButton_HelpAdvanced1.setSelected(false);
      jRadioButton_HelpBeginners1.setSelected(true);
    } else {
      jRadioButton_HelpAdvanced1.setSelected(true);
      jRadioButton_HelpBeginners1.setSelected(false);
    }
    if(CapeStudioProperties.getRulesEditingLevel() == 1){
      jRadioButton_EditRuleStandard.setSelected(true);
      jRadioButton_EditRuleAdvanced.setSelected(false);
    } else {
      jRadioButton_EditRuleStandard.setSelected(false);
      jRadioButton_EditRuleAdvanced.setSelected(true);
    }
    if (CapeStudioProperties.getHideSequences()) {
      jCheckBox_HideSequenceNodes.setSelected(true);
    } else {
      jCheckBox_HideSequenceNodes.setSelected(false);
    }
    if (CapeStudioProperties.getShowLines()) {
      showLinesCheckBox.setSelected(true);
    } else {
      showLinesCheckBox.setSelected(false);
    }

    /**** Runtime tab  ****/
    jCheckBox_XSLT_validation.setSelected(CapeStudioProperties.getValidateInput());
    jCheckBox_XSLT_outputValidation.setSelected(CapeStudioProperties.getValidateOutput());
    // Both processor radios are cleared first. With a shared ButtonGroup it is the
    // setSelected(true) in the matching case that actually moves the selection.
    jRadioButton1.setSelected(false);
    jRadioButton2.setSelected(false);
    // Only types 1 (internal) and 2 (external) are handled. Any other value leaves the radios and
    // the command line area as they were.
    switch(CapeStudioProperties.getXSLTProcessorType()) {
      case 1: // internal processor
        jRadioButton2.setSelected(true);
        jTextField1.setEnabled(false);
        jTextField1.setEditable(false);
        jTextField1.setBackground(java.awt.Color.lightGray);
        break;
      case 2: // external processor
        jRadioButton1.setSelected(true);
        jTextField1.setEnabled(true);
        jTextField1.setEditable(true);
        jTextField1.setBackground(Color.white);
        break;
    }
    // The stored command line is loaded regardless of type, so the area always shows the last
    // saved external command.
    jTextField1.setText(CapeStudioProperties.getXSLTCommandLine());

    /**** General tab  ****/
      int rpt = CapeStudioProperties.getReportDetailLevel();
      if(rpt == 1){
        jRadioButton_ReportDetailed.setSelected(false);
        jRadioButton_ReportSummary.setSelected(true);
      }
      else{
        jRadioButton_ReportDetailed.setSelected(true);
        jRadioButton_ReportSummary.setSelected(false);
      }
      
      // The proxy widgets come from the current JVM system properties rather than from
      // CapeStudioProperties.
      initHTTPProxyUI();
      
      if (CapeStudioProperties.getLogShowStackTraces()) {
        jRadioButton_LogDetailed.setSelected(true);
        jRadioButton_LogStandard.setSelected(false);
      }
      else {
        jRadioButton_LogDetailed.setSelected(false);
        jRadioButton_LogStandard.setSelected(true);
      }
      
    // Rebuilt on every Show so it never holds duplicate items. Example: a stored condition of 1
    // selects VALIDATE_OUTPUT_WHEN_RULES_CREATED. An index outside 0..1 makes setSelectedIndex
    // throw, the catch swallows it, and the default first-item selection remains.
    try{
      if(jComboBox_XSLT_outputValidation.getItemCount()>0)
        jComboBox_XSLT_outputValidation.removeAllItems();
      jComboBox_XSLT_outputValidation.addItem(CapeStudioProperties.VALIDATE_OUTPUT_ALWAYS);
      jComboBox_XSLT_outputValidation.addItem(CapeStudioProperties.VALIDATE_OUTPUT_WHEN_RULES_CREATED);
      jComboBox_XSLT_outputValidation.setSelectedIndex(CapeStudioProperties.getXSLTOutputValidationCondition());
    }catch(Exception cbe){}
    }

  /**
   * Writes every tab's widget state through the CapeStudioProperties setters and HTTPProxyConfig.
   * It does not persist; the OK handler calls saveUserProperties right after this. OK runs it only
   * once the command line has parsed.
   */
  private void captureValues(){
    /**** General and Schema Trees tabs  ****/
    CapeStudioProperties.setTreeFontSize(Integer.parseInt((String)jComboBox_Trees_FontSize.getSelectedItem()));
    CapeStudioProperties.setTreeFontName((String)jComboBox_Trees_FontName.getSelectedItem());
    // Advanced maps to showDndHelp false; any other state, Beginners included, maps to true.
    if (jRadioButton_HelpAdvanced1.isSelected()) {
      CapeStudioProperties.setShowDndHelp(false);
    } else {
      CapeStudioProperties.setShowDndHelp(true);
    }
    if(jRadioButton_EditRuleStandard.isSelected())
      CapeStudioProperties.setRulesEditingLevel(1);
    else
      CapeStudioProperties.setRulesEditingLevel(2);
    CapeStudioProperties.setHideSequences(jCheckBox_HideSequenceNodes.isSelected());
    CapeStudioProperties.setShowLines(showLinesCheckBox.isSelected());

    /**** Runtime tab  ****/
    CapeStudioProperties.setValidateInput(jCheckBox_XSLT_validation.isSelected());
    CapeStudioProperties.setValidateOutput(jCheckBox_XSLT_outputValidation.isSelected());
    CapeStudioProperties.setXSLTOutputValidationCondition(jComboBox_XSLT_outputValidation.getSelectedIndex());
    // Internal sets type 1 and leaves the stored command line as it was. External sets type 2 and
    // stores the trimmed text through setXSLTCommandLine. That text already passed the same parse
    // in the OK handler.
    if (jRadioButton2.isSelected()) {
      CapeStudioProperties.setXSLTProcessorType(1);
    } else {
      CapeStudioProperties.setXSLTProcessorType(2);
      setXSLTCommandLine(jTextField1.getText().trim());
    }

    /**** General tab  ****/
    if(jRadioButton_ReportDetailed.isSelected())
        CapeStudioProperties.setReportDetailLevel(2);
      else
        CapeStudioProperties.setReportDetailLevel(1);

    /**** Connection tab  ****/
    if ( jCheckBox_UseProxy.isSelected() ) {
      HTTPProxyConfig.enableHTTPProxyUse(jTextField_ProxyAddress.getText(), jTextField_ProxyPort.getText());
    }
    else {
      HTTPProxyConfig.disableHTTPProxyUse();
    }

    /**** Log tab  ****/
    if (jRadioButton_LogDetailed.isSelected())
      CapeStudioProperties.setLogShowStackTraces(true);
    else
      CapeStudioProperties.setLogShowStackTraces(false);
  }

  /**
   * Switches only the fields' enabled and editable state and the label colour, black when on and
   * grey when off. The proxy settings change only through captureValues on OK.
   */
  private void jCheckBox_UseProxy_actionPerformed() {
    if (jCheckBox_UseProxy.isSelected()){
      initHTTPProxyUI(true, Color.black);
    }
    else {
      initHTTPProxyUI(false, Color.gray);
    }
  }

  /**
   * Loads the default log level into the radios; nothing is stored until OK.
   */
  private void jButton_RestoreLog_actionPerformed() {
    if (CapeStudioProperties.getLogShowStackTracesDefault()) {
      jRadioButton_LogDetailed.setSelected(true);
      jRadioButton_LogStandard.setSelected(false);
    }
    else {
      jRadioButton_LogDetailed.setSelected(false);
      jRadioButton_LogStandard.setSelected(true);
    }
  }

  /**
   * Resets the Connection tab to the proxy now set in the JVM system properties, the same source
   * populateUI uses, rather than to a separate default value.
   */
  private void jButton_RestoreConnection_actionPerformed() {
    initHTTPProxyUI();
  }
  
  /**
   * A missing http.proxyHost unchecks Use Proxy, blanks both fields and greys the labels. When the
   * host is set, the checkbox is ticked and both fields get the property values, with the port
   * read separately.
   */
  private void initHTTPProxyUI(){
    boolean state = true;
    String host = PropertyUtils.getSystemProperty("http.proxyHost");
    String port = PropertyUtils.getSystemProperty("http.proxyPort");
    Color color = Color.black;
    if ((host == null)) {
      state = false;
      host = "";
      port = "";
      color = Color.gray;
    }
    jCheckBox_UseProxy.setSelected(state);
    initHTTPProxyUI(state, color);
    jTextField_ProxyAddress.setText(host);
    jTextField_ProxyPort.setText(port);
  }
  
  /**
   * The state flag sets both enabled and editable on the two text fields, so a disabled field can
   * neither take focus nor be typed into. The colour is applied only to the Address and Port
   * labels.
   */
  private void initHTTPProxyUI(boolean state, Color color) {
    jTextField_ProxyAddress.setEditable(state);
    jTextField_ProxyAddress.setEnabled(state);
    jTextField_ProxyPort.setEditable(state);
    jTextField_ProxyPort.setEnabled(state);
    jLabel1.setForeground(color);
    jLabel10.setForeground(color);
  }
  
}
