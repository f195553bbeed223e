/*
 * Runs a modal wizard that collects the source and the result side of a new mapping. For each side
 * the user picks a local file or an http URL (which the UDDI browser can fill in), and the
 * document is parsed into a DOMContent. The next page depends on the parsed type: a WSDL needs a
 * binding, operations and a message kind, while a schema needs one top-level element. Only one
 * step panel sits in the content pane at a time, and every handler removes the current panel
 * before adding the next one. ShowStep5 records the choices in fields, and Show() returns them
 * once the dialog closes.
 */
package com.jalmedex.capestudio.xsltmapper.gui.OpenWizard;

import com.jalmedex.capestudio.common.gui.dialog.FileDialog;
import com.jalmedex.capestudio.common.gui.model.CSListModel;
import com.jalmedex.capestudio.common.gui.resource.ResourceUtils;
import com.jalmedex.capestudio.common.gui.util.ComponentUtils;
import com.jalmedex.capestudio.common.xml.dom.DOMContent;
import com.jalmedex.capestudio.common.xml.dom.DOMContentFactory;
import com.jalmedex.capestudio.common.xml.dom.WSDLContent;
import com.jalmedex.capestudio.common.xml.dom.XMLSchemaContent;
import com.jalmedex.capestudio.common.xml.io.DOMFile;
import com.jalmedex.capestudio.common.xml.io.XMLIOException;
import com.jalmedex.capestudio.common.xml.io.XMLOpener;
import com.jalmedex.capestudio.uddibrowser.client.RequiredServiceInfo;
import com.jalmedex.capestudio.uddibrowser.gui.UDDIBrowserDialog;
import com.jalmedex.capestudio.xsltmapper.gui.CC_List;
import com.jalmedex.capestudio.xsltmapper.gui.CC_MsgBox;
import com.jalmedex.capestudio.xsltmapper.gui.CapeStudioLive;
import com.jalmedex.capestudio.xsltmapper.gui.MainFrame;
import com.jalmedex.capestudio.xsltmapper.gui.XMLOpenerErrorHandler;
import com.jalmedex.capestudio.xsltmapper.xml.ErrorAdapter;
import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.HeadlessException;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

// Wizard dialog for choosing the source and result files of a mapping.
public class CC_OpenWizard extends JDialog implements ActionListener {

    //Error message strings

    String strRequest = "Request";
    /**
     * The two message-kind labels, strRequest above and strResponse here, are used by the
     * Request/Response radios on both WSDL pages and returned by messageTypeToString for codes 1
     * and 2. InitResources replaces these English defaults when a bundle is loaded.
     */
    String strResponse = "Response";

    /**
     * str1 to str29 are the texts shown by the message boxes below. The English values are only
     * defaults: InitResources overwrites each from the key CC_OpenWizard.strN, and they stay as
     * written only when CapeStudioLive.resources is null. str11/str12 repeat str7/str8 because the
     * result-element check has its own pair.
     */
    String str1 = "No Operations Found";
    String str2 = "There were no operations found for this binding:";
    String str3 = "Error creating source tree DOM as follows:";
    String str4 = "Error creating result tree DOM as follows:";
    String str5 = "CapeStudio could not display the operations for the following binding:";
    String str6 = "The following exception occurred:";
    String str7 = "You have not selected a root element.";
    String str8 = "Please select an element to continue.";
    String str9 = "You have not selected an operation for the WSDL file.";
    String str10 = "Please select an operation to continue.";
    String str11 = "You have not selected a root element.";
    String str12 = "Please select an element to continue.";
    String str13 = "No file has been selected.";
    String str14 = "Please select a file.";
    String str15 = "Invalid URL";
    String str16 = "The URL you have typed is invalid.";
    String str17 = "Please check the URL and type again.";
    String str18 = "Invalid File";
    String str19 = "The file you are trying to open is invalid.";
    String str20 = "Please type a URL for a valid file.";
    String str21 = "The file you have selected is invalid.";
    String str22 = "Please select a valid file.";
    String str23 = "No Child Elements Found";
    String str24 = "File can not be opened. File must be a valid XML Schema, DTD, Biztalk Schema or WSDL file.";
    String str25 = "Error Opening File";
    String str26 = "The following error has occured while opening the file from the URL:";
    String str27 = "The following error has occured while opening the file:";
    String str28 = "The following error occurred while displaying the available WSDL port types:";
    String str29 = "The WSDL file you have selected does not contain any bindings.";
    /**
     * strSpace pads the localized titles of the four titled borders on both sides. strSpace2 is
     * appended to every summary caption so the caption does not touch its text field.
     */
    String strSpace = " ";
    String strSpace2 = "  ";
    /**
     * Shown by displayNoChildElements when a schema root has no direct element child. It is
     * replaced from resources like the numbered strings.
     */
    String NO_CHILD_ELEMENTS_MESSAGE = "This file does not define any elements. It may be useful when imported into another file but cannot be used on its own to create a mapping.";

    /**
     * Path of the chosen local file, or the typed URL, for the source side. GetSourceFile sets it
     * before parsing; it is shown on the step 2 and summary pages and returned at index 15 of
     * Show's Vector. resultName plays the same role for the result side at index 16.
     */
    String sourceName = null;
    String resultName = null;
    /**
     * First binding name of the WSDL most recently loaded by updateWSDLComboBox. Both sides share
     * it, so loading the result WSDL overwrites the value left by the source load.
     */
    String selectedBinding = null;
    /**
     * Every Cancel button and the window close box set this to true before calling cancel(); the
     * Finish buttons leave it false. Show() reads it after the modal show() returns: true means
     * return null, false means build the result Vector. jbInit starts it at false.
     */
    boolean boolCancel = false;
    /**
     * Built on first use by createUDDIDialog and then reused by both UDDI buttons.
     */
    private UDDIBrowserDialog uddiDialog;
    /**
     * Parsed documents for each side, built by DOMContentFactory in GetSourceFile and
     * GetResultFile. Their runtime type (WSDLContent or XMLSchemaContent) decides which step 2 or
     * step 4 page appears and which of the four summaries ShowStep5 mounts. Show returns them at
     * indexes 0 and 6.
     */
    DOMContent sourceDOMContent;
    DOMContent resultDOMContent;

    /**
     * Local files chosen in the embedded choosers, returned at indexes 1 and 7. In URL mode these
     * fields are not assigned; the Booleans at indexes 13 and 14 tell the caller whether the name
     * came from the URL field.
     */
    File sourceFile = null;
    File resultFile = null;

    /**
     * Root panel of step 1. It is the only step panel jbInit adds to the content pane; every other
     * step panel is swapped in later by the navigation handlers.
     */
    JPanel jPanel_OpenSource = new JPanel();
    JPanel jPanel_BOTTOM = new JPanel();
    JButton jButton_Cancel = new JButton();
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel jPanel_TOP = new JPanel();
    JPanel jPanel_CENTER = new JPanel();
    JPanel jPanel_CANCEL = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    JPanel jPanel_NEXT = new JPanel();
    /**
     * Embedded chooser of the source step: approving a selection (double-click or Enter) goes to
     * GetSourceFile().
     */
    JFileChooser jFileChooser_OpenSource = new CCOpenWizardClosure(this, this, FileDialog.ALL);
    BorderLayout borderLayout3 = new BorderLayout();
    BorderLayout borderLayout4 = new BorderLayout();
    JLabel jLabel_TOP = new JLabel();
    BorderLayout borderLayout5 = new BorderLayout();
    JButton jButton_Next = new JButton();
    JPanel jPanel_CANCEL1 = new JPanel();
    JPanel jPanel_BOTTOM1 = new JPanel();
    JPanel jPanel_CENTER1 = new JPanel();
    JLabel jLabel_TOP1 = new JLabel();
    JPanel jPanel_NEXT1 = new JPanel();
    JButton jButton_Cancel1 = new JButton();
    JPanel jPanel_step2_XSD = new JPanel();
    BorderLayout borderLayout6 = new BorderLayout();
    JPanel jPanel_TOP1 = new JPanel();
    JButton jButton_Next1 = new JButton();
    BorderLayout borderLayout7 = new BorderLayout();
    BorderLayout borderLayout8 = new BorderLayout();
    BorderLayout borderLayout9 = new BorderLayout();
    JButton jButton_Back1 = new JButton();
    JPanel jPanel1 = new JPanel();

    BorderLayout borderLayout10 = new BorderLayout();
    JPanel jPanel2 = new JPanel();
    JLabel jLabel_step2_SelectedFile = new JLabel();
    JTextField jTextField_step2_SelectedFile = new JTextField();
    BorderLayout borderLayout11 = new BorderLayout();
    JScrollPane jScrollPane1 = new JScrollPane();
    /**
     * Element lists for the source (step 2) and result (step 4) schema pages, one top-level
     * element name per row. jbInit sets selection mode 0 on both, so at most one element can be
     * chosen. CC_List is passed where getSelectedValues expects a JList.
     */
    CC_List jTable_step2_RootElements = new CC_List();
    JPanel jPanel_NEXT2 = new JPanel();
    JButton jButton_Cancel2 = new JButton();
    JPanel jPanel3 = new JPanel();
    JButton jButton_Back2 = new JButton();
    JPanel jPanel4 = new JPanel();
    CC_List jTable_step4_RootElements = new CC_List();
    JPanel jPanel_step4_XSD = new JPanel();
    JLabel jLabel_TOP2 = new JLabel();
    JScrollPane jScrollPane2 = new JScrollPane();
    JPanel jPanel_BOTTOM2 = new JPanel();
    JPanel jPanel_TOP2 = new JPanel();
    JPanel jPanel_CANCEL2 = new JPanel();
    JPanel jPanel_CENTER2 = new JPanel();
    BorderLayout borderLayout12 = new BorderLayout();
    BorderLayout borderLayout13 = new BorderLayout();
    BorderLayout borderLayout14 = new BorderLayout();
    BorderLayout borderLayout15 = new BorderLayout();
    BorderLayout borderLayout16 = new BorderLayout();
    BorderLayout borderLayout17 = new BorderLayout();




    JButton jButton_Next2 = new JButton();
    JLabel jLabel_step4_SelectedFile = new JLabel();
    JTextField jTextField_step4_SelectedFile = new JTextField();
    JPanel jPanel_BOTTOM3 = new JPanel();
    JPanel jPanel_OpenResult = new JPanel();
    JButton jButton_Next3 = new JButton();
    JPanel jPanel_CENTER3 = new JPanel();
    JLabel jLabel_TOP3 = new JLabel();
    BorderLayout borderLayout18 = new BorderLayout();
    BorderLayout borderLayout19 = new BorderLayout();
    JButton jButton_Cancel3 = new JButton();
    /**
     * Embedded chooser of the result step: approving a selection goes to GetResultFile().
     */
    JFileChooser jFileChooser_OpenResult = new CCOpenWizardClosure2(this, this, FileDialog.ALL);
    BorderLayout borderLayout20 = new BorderLayout();

    BorderLayout borderLayout21 = new BorderLayout();
    JPanel jPanel_TOP3 = new JPanel();
    JPanel jPanel_NEXT3 = new JPanel();

    JPanel jPanel_CANCEL3 = new JPanel();
    JButton jButton_Back3 = new JButton();
    JPanel jPanel6 = new JPanel();
    JPanel jPanel8 = new JPanel();
    JPanel jPanel_NEXT4 = new JPanel();
    JButton jButton_Cancel4 = new JButton();
    JButton jButton_Back4 = new JButton();
    JLabel jLabel_TOP4 = new JLabel();
    JPanel jPanel_BOTTOM4 = new JPanel();
    JPanel jPanel_TOP4 = new JPanel();
    JPanel jPanel_CANCEL4 = new JPanel();
    JPanel jPanel_step5_XSD = new JPanel();
    BorderLayout borderLayout110 = new BorderLayout();
    BorderLayout borderLayout111 = new BorderLayout();
    JPanel jPanel_CENTER4 = new JPanel();
    BorderLayout borderLayout112 = new BorderLayout();
    BorderLayout borderLayout113 = new BorderLayout();
    JButton jButton_FinishXSD = new JButton();
    JPanel jPanel9 = new JPanel();
    JPanel jPanel11 = new JPanel();
    JLabel jLabel_Picture = new JLabel();
    JPanel jPanel13 = new JPanel();
    BorderLayout borderLayout22 = new BorderLayout();
    JPanel jPanel14 = new JPanel();
    BorderLayout borderLayout23 = new BorderLayout();
    BorderLayout borderLayout24 = new BorderLayout();
    JPanel jPanel15 = new JPanel();
    BorderLayout borderLayout25 = new BorderLayout();
    JPanel jPanel19 = new JPanel();
    BorderLayout borderLayout26 = new BorderLayout();
    JPanel jPanel16 = new JPanel();
    BorderLayout borderLayout27 = new BorderLayout();
    JPanel jPanel17 = new JPanel();
    BorderLayout borderLayout28 = new BorderLayout();
    JLabel jLabel1 = new JLabel();
    JLabel jLabel2 = new JLabel();
    JTextField jTextField1 = new JTextField();
    JTextField jTextField2 = new JTextField();
    JPanel jPanel20 = new JPanel();
    JPanel jPanel21 = new JPanel();
    JPanel jPanel22 = new JPanel();
    JPanel jPanel110 = new JPanel();
    JPanel jPanel23 = new JPanel();
    JTextField jTextField3 = new JTextField();
    JPanel jPanel111 = new JPanel();
    JTextField jTextField4 = new JTextField();
    JPanel jPanel112 = new JPanel();
    JPanel jPanel113 = new JPanel();
    JPanel jPanel114 = new JPanel();
    BorderLayout borderLayout29 = new BorderLayout();
    BorderLayout borderLayout210 = new BorderLayout();
    BorderLayout borderLayout211 = new BorderLayout();
    JLabel jLabel3 = new JLabel();
    BorderLayout borderLayout212 = new BorderLayout();
    JLabel jLabel4 = new JLabel();
    BorderLayout borderLayout213 = new BorderLayout();
    JPanel jPanel_NEXT5 = new JPanel();
    JLabel jLabel_Picture1 = new JLabel();
    JButton jButton_Back5 = new JButton();
    BorderLayout borderLayout114 = new BorderLayout();
    BorderLayout borderLayout115 = new BorderLayout();
    BorderLayout borderLayout116 = new BorderLayout();
    BorderLayout borderLayout117 = new BorderLayout();
    JPanel jPanel_TOP5 = new JPanel();
    JPanel jPanel26 = new JPanel();
    JPanel jPanel_step5_WSDL = new JPanel();
    JPanel jPanel27 = new JPanel();
    JPanel jPanel12 = new JPanel();
    JTextField jTextField7 = new JTextField();
    JPanel jPanel_CANCEL5 = new JPanel();
    JLabel jLabel7 = new JLabel();
    JLabel jLabel8 = new JLabel();
    JPanel jPanel_BOTTOM5 = new JPanel();
    JPanel jPanel_CENTER5 = new JPanel();
    JLabel jLabel_TOP5 = new JLabel();
    JButton jButton_FinishXSD1 = new JButton();
    JButton jButton_Cancel5 = new JButton();
    JPanel jPanel115 = new JPanel();
    JPanel jPanel18 = new JPanel();
    JPanel jPanel116 = new JPanel();
    JPanel jPanel117 = new JPanel();
    JPanel jPanel118 = new JPanel();
    BorderLayout borderLayout219 = new BorderLayout();
    JPanel jPanel119 = new JPanel();
    BorderLayout borderLayout220 = new BorderLayout();
    JPanel jPanel120 = new JPanel();
    BorderLayout borderLayout222 = new BorderLayout();
    BorderLayout borderLayout223 = new BorderLayout();
    BorderLayout borderLayout224 = new BorderLayout();
    BorderLayout borderLayout225 = new BorderLayout();
    JLabel jLabel9 = new JLabel();
    JPanel jPanel28 = new JPanel();
    GridLayout gridLayout1 = new GridLayout();
    JPanel jPanel29 = new JPanel();
    JPanel jPanel30 = new JPanel();
    BorderLayout borderLayout30 = new BorderLayout();
    BorderLayout borderLayout31 = new BorderLayout();
    JTextField jTextField8 = new JTextField();
    JLabel jLabel10 = new JLabel();
    JLabel jLabel11 = new JLabel();
    JTextField jTextField9 = new JTextField();
    BorderLayout borderLayout227 = new BorderLayout();
    JLabel jLabel12 = new JLabel();
    JLabel jLabel13 = new JLabel();
    BorderLayout borderLayout2110 = new BorderLayout();
    JPanel jPanel31 = new JPanel();
    JPanel jPanel210 = new JPanel();
    JPanel jPanel211 = new JPanel();
    JPanel jPanel212 = new JPanel();
    JPanel jPanel213 = new JPanel();
    JTextField jTextField10 = new JTextField();
    JTextField jTextField11 = new JTextField();
    JTextField jTextField12 = new JTextField();
    JLabel jLabel14 = new JLabel();
    JLabel jLabel15 = new JLabel();
    BorderLayout borderLayout32 = new BorderLayout();
    JLabel jLabel16 = new JLabel();
    BorderLayout borderLayout33 = new BorderLayout();
    JPanel jPanel122 = new JPanel();
    JPanel jPanel1110 = new JPanel();
    JPanel jPanel1111 = new JPanel();
    JPanel jPanel1112 = new JPanel();
    JPanel jPanel1113 = new JPanel();
    GridLayout gridLayout2 = new GridLayout();
    BorderLayout borderLayout228 = new BorderLayout();
    BorderLayout borderLayout229 = new BorderLayout();
    JPanel jPanel32 = new JPanel();
    JPanel jPanel33 = new JPanel();
    JPanel jPanel_NEXT6 = new JPanel();
    BorderLayout borderLayout118 = new BorderLayout();
    JPanel jPanel34 = new JPanel();
    BorderLayout borderLayout119 = new BorderLayout();
    BorderLayout borderLayout120 = new BorderLayout();
    BorderLayout borderLayout121 = new BorderLayout();
    BorderLayout borderLayout122 = new BorderLayout();
    BorderLayout borderLayout123 = new BorderLayout();
    JButton jButton_Next4 = new JButton();
    JButton jButton_Back6 = new JButton();
    /**
     * Operation lists for the two WSDL pages; updateWSDLOperations replaces the contents of their
     * CSListModel. They keep JList's default multiple-interval selection mode, so several
     * operations can be chosen, and ShowStep5 joins them with commas for the summary.
     */
    JList jTable_step2_RootElements_WSDL = new JList(new CSListModel());
    JPanel jPanel_TOP6 = new JPanel();
    JPanel jPanel35 = new JPanel();
    JPanel jPanel_CANCEL6 = new JPanel();
    JPanel jPanel37 = new JPanel();
    JPanel jPanel38 = new JPanel();
    JPanel jPanel_BOTTOM6 = new JPanel();
    JPanel jPanel_CENTER6 = new JPanel();
    JLabel jLabel_TOP6 = new JLabel();
    JButton jButton_Cancel6 = new JButton();
    JPanel jPanel_step2_WSDL = new JPanel();
    JScrollPane jScrollPane3 = new JScrollPane();
    JPanel jPanel39 = new JPanel();
    JPanel jPanel40 = new JPanel();
    BorderLayout borderLayout34 = new BorderLayout();
    BorderLayout borderLayout35 = new BorderLayout();
    JLabel jLabel5 = new JLabel();
    JTextField jTextField5 = new JTextField();
    JPanel jPanel41 = new JPanel();
    JLabel jLabel6 = new JLabel();
    /**
     * Binding chooser for the source WSDL page; resultBindingComboBox is its result twin.
     * updateWSDLComboBox refills it, and its action handler reloads the operation list whenever a
     * different binding is selected.
     */
    JComboBox sourceBindingComboBox = new JComboBox();
    BorderLayout borderLayout36 = new BorderLayout();
    JPanel jPanel42 = new JPanel();
    JPanel jPanel43 = new JPanel();
    JPanel jPanel44 = new JPanel();
    JLabel jLabel17 = new JLabel();
    /**
     * buttonGroup1 (source) and buttonGroup2 (result) make the Request/Response/Faults radios
     * exclusive on each WSDL page. ShowStep5 turns the selected radio into the 1/2/3 message code.
     */
    ButtonGroup buttonGroup1 = new ButtonGroup();
    JRadioButton jRadioButtonSourceResponse = new JRadioButton();
    JRadioButton jRadioButtonSourceRequest = new JRadioButton();
    JRadioButton jRadioButtonSourceFault = new JRadioButton();
    JPanel jPanel_NEXT7 = new JPanel();
    JLabel jLabel18 = new JLabel();
    BorderLayout borderLayout124 = new BorderLayout();
    JList jTable_step4_RootElements_WSDL = new JList(new CSListModel());
    BorderLayout borderLayout125 = new BorderLayout();
    BorderLayout borderLayout126 = new BorderLayout();
    BorderLayout borderLayout127 = new BorderLayout();
    JRadioButton jRadioButtonResultResponse = new JRadioButton();
    JPanel jPanel310 = new JPanel();
    JRadioButton jRadioButtonResultRequest = new JRadioButton();
    JRadioButton jRadioButtonResultFault = new JRadioButton();
    JPanel jPanel311 = new JPanel();
    JPanel jPanel312 = new JPanel();
    JPanel jPanel314 = new JPanel();
    JPanel jPanel315 = new JPanel();
    JButton jButton_Back7 = new JButton();
    JButton jButton_Next5 = new JButton();
    JComboBox resultBindingComboBox = new JComboBox();
    BorderLayout borderLayout1110 = new BorderLayout();

    BorderLayout borderLayout1111 = new BorderLayout();
    JPanel jPanel_TOP7 = new JPanel();

    BorderLayout borderLayout37 = new BorderLayout();
    BorderLayout borderLayout38 = new BorderLayout();
    JTextField jTextField6 = new JTextField();
    BorderLayout borderLayout39 = new BorderLayout();
    JPanel jPanel_CANCEL7 = new JPanel();
    JLabel jLabel19 = new JLabel();
    JLabel jLabel20 = new JLabel();
    JPanel jPanel_BOTTOM7 = new JPanel();
    JPanel jPanel_CENTER7 = new JPanel();
    JLabel jLabel_TOP7 = new JLabel();
    JButton jButton_Cancel7 = new JButton();
    JPanel jPanel_step4_WSDL = new JPanel();
    JScrollPane jScrollPane4 = new JScrollPane();
    JPanel jPanel45 = new JPanel();
    JPanel jPanel46 = new JPanel();
    JPanel jPanel47 = new JPanel();
    JPanel jPanel48 = new JPanel();
    JPanel jPanel49 = new JPanel();
    ButtonGroup buttonGroup2 = new ButtonGroup();
    JButton jButton_Cancel8 = new JButton();
    BorderLayout borderLayout2111 = new BorderLayout();
    BorderLayout borderLayout310 = new BorderLayout();
    BorderLayout borderLayout311 = new BorderLayout();
    JPanel jPanel1114 = new JPanel();
    JPanel jPanel1115 = new JPanel();
    JPanel jPanel1116 = new JPanel();
    JPanel jPanel1117 = new JPanel();
    JPanel jPanel_step5_XSD_WSDL = new JPanel();
    BorderLayout borderLayout2210 = new BorderLayout();
    BorderLayout borderLayout2211 = new BorderLayout();
    BorderLayout borderLayout2212 = new BorderLayout();
    BorderLayout borderLayout2213 = new BorderLayout();
    BorderLayout borderLayout2214 = new BorderLayout();
    BorderLayout borderLayout2215 = new BorderLayout();
    JPanel jPanel316 = new JPanel();
    JPanel jPanel_TOP8 = new JPanel();
    JButton jButton_FinishXSD2 = new JButton();
    BorderLayout borderLayout1112 = new BorderLayout();
    BorderLayout borderLayout1113 = new BorderLayout();
    BorderLayout borderLayout1114 = new BorderLayout();
    BorderLayout borderLayout1115 = new BorderLayout();
    JLabel jLabel_TOP8 = new JLabel();
    JTextField jTextField13 = new JTextField();
    JTextField jTextField14 = new JTextField();
    JLabel jLabel110 = new JLabel();
    JTextField jTextField15 = new JTextField();
    JPanel jPanel124 = new JPanel();
    JLabel jLabel111 = new JLabel();
    JLabel jLabel112 = new JLabel();
    JLabel jLabel113 = new JLabel();
    JLabel jLabel114 = new JLabel();
    JPanel jPanel125 = new JPanel();
    JPanel jPanel127 = new JPanel();
    JLabel jLabel_Picture2 = new JLabel();
    JPanel jPanel_CANCEL8 = new JPanel();
    GridLayout gridLayout3 = new GridLayout();
    JPanel jPanel219 = new JPanel();
    JButton jButton_Back8 = new JButton();
    JPanel jPanel1119 = new JPanel();
    JPanel jPanel2110 = new JPanel();
    JPanel jPanel2111 = new JPanel();
    JPanel jPanel2112 = new JPanel();
    JPanel jPanel_CENTER8 = new JPanel();
    JPanel jPanel_NEXT8 = new JPanel();
    JPanel jPanel_BOTTOM8 = new JPanel();

    BorderLayout borderLayout214 = new BorderLayout();
    BorderLayout borderLayout215 = new BorderLayout();
    BorderLayout borderLayout216 = new BorderLayout();
    BorderLayout borderLayout217 = new BorderLayout();
    BorderLayout borderLayout218 = new BorderLayout();
    JLabel jLabel21 = new JLabel();
    JLabel jLabel22 = new JLabel();
    JPanel jPanel214 = new JPanel();
    JPanel jPanel215 = new JPanel();
    JPanel jPanel123 = new JPanel();

    JPanel jPanel128 = new JPanel();

  JPanel jPanel129 = new JPanel();
  JPanel jPanel130 = new JPanel();
  JPanel jPanel131 = new JPanel();


  JTextField jTextField16 = new JTextField();
  JTextField jTextField17 = new JTextField();
  JButton jButton_Cancel9 = new JButton();
  BorderLayout borderLayout314 = new BorderLayout();
  BorderLayout borderLayout315 = new BorderLayout();
  JPanel jPanel_step5_WSDL_XSD = new JPanel();
  BorderLayout borderLayout2220 = new BorderLayout();
  BorderLayout borderLayout2221 = new BorderLayout();
  BorderLayout borderLayout2222 = new BorderLayout();
  JLabel jLabel23 = new JLabel();
  BorderLayout borderLayout2223 = new BorderLayout();
  BorderLayout borderLayout2224 = new BorderLayout();
  JLabel jLabel24 = new JLabel();
  JLabel jLabel25 = new JLabel();
  BorderLayout borderLayout2225 = new BorderLayout();
  JPanel jPanel318 = new JPanel();
  JPanel jPanel_TOP9 = new JPanel();
  JButton jButton_FinishXSD3 = new JButton();
  BorderLayout borderLayout2113 = new BorderLayout();
  JPanel jPanel216 = new JPanel();
  JPanel jPanel217 = new JPanel();
  JPanel jPanel220 = new JPanel();
  BorderLayout borderLayout1116 = new BorderLayout();
  JPanel jPanel221 = new JPanel();
  BorderLayout borderLayout1117 = new BorderLayout();
  BorderLayout borderLayout1118 = new BorderLayout();
  BorderLayout borderLayout1119 = new BorderLayout();
  JPanel jPanel132 = new JPanel();
  JLabel jLabel_TOP9 = new JLabel();
  JPanel jPanel133 = new JPanel();
  JLabel jLabel120 = new JLabel();
  JLabel jLabel121 = new JLabel();
  JPanel jPanel1212 = new JPanel();
  JLabel jLabel_Picture3 = new JLabel();
  JPanel jPanel_CANCEL9 = new JPanel();
  GridLayout gridLayout5 = new GridLayout();
  JTextField jTextField20 = new JTextField();
  JTextField jTextField21 = new JTextField();
  JTextField jTextField22 = new JTextField();
  JPanel jPanel1120 = new JPanel();
  JButton jButton_Back9 = new JButton();
  JPanel jPanel1121 = new JPanel();
  JPanel jPanel1122 = new JPanel();
  JPanel jPanel1123 = new JPanel();
  JPanel jPanel1124 = new JPanel();
  JPanel jPanel_CENTER9 = new JPanel();
  JPanel jPanel_NEXT9 = new JPanel();
  JPanel jPanel_BOTTOM9 = new JPanel();
  BorderLayout borderLayout230 = new BorderLayout();
  JLabel jLabel26 = new JLabel();
  JLabel jLabel27 = new JLabel();
  BorderLayout borderLayout2112 = new BorderLayout();
  BorderLayout borderLayout2114 = new BorderLayout();
  BorderLayout borderLayout2115 = new BorderLayout();
  BorderLayout borderLayout2116 = new BorderLayout();
  JPanel jPanel223 = new JPanel();
  JPanel jPanel224 = new JPanel();
  JTextField jTextField18 = new JTextField();
  JTextField jTextField19 = new JTextField();
  JPanel jPanel1118 = new JPanel();
  JPanel jPanel1125 = new JPanel();
  JPanel jPanel1126 = new JPanel();
  JPanel jPanel1127 = new JPanel();
  JPanel jPanel1128 = new JPanel();
  JPanel jPanel52 = new JPanel();
  BorderLayout borderLayout40 = new BorderLayout();
  BorderLayout borderLayout41 = new BorderLayout();
  JPanel jPanel54 = new JPanel();
  JPanel jPanel56 = new JPanel();
  BorderLayout borderLayout42 = new BorderLayout();
  JPanel jPanel57 = new JPanel();
  JPanel jPanel60 = new JPanel();
  BorderLayout borderLayout43 = new BorderLayout();
  JPanel jPanel62 = new JPanel();
  BorderLayout borderLayout44 = new BorderLayout();
  JPanel jPanel63 = new JPanel();
  BorderLayout borderLayout45 = new BorderLayout();
  JPanel jPanel65 = new JPanel();
  BorderLayout borderLayout46 = new BorderLayout();
  JPanel jPanel70 = new JPanel();
  BorderLayout borderLayout47 = new BorderLayout();
  JPanel jPanel72 = new JPanel();
  JPanel jPanel74 = new JPanel();
  BorderLayout borderLayout48 = new BorderLayout();
  BorderLayout borderLayout49 = new BorderLayout();
  JPanel jPanel76 = new JPanel();
  BorderLayout borderLayout50 = new BorderLayout();
  JPanel jPanel78 = new JPanel();
  BorderLayout borderLayout51 = new BorderLayout();
  JPanel jPanel82 = new JPanel();
  BorderLayout borderLayout52 = new BorderLayout();
  JPanel jPanel84 = new JPanel();
  BorderLayout borderLayout53 = new BorderLayout();
  JPanel jPanel86 = new JPanel();
  BorderLayout borderLayout54 = new BorderLayout();
  JPanel jPanel87 = new JPanel();
  JPanel jPanel88 = new JPanel();
  BorderLayout borderLayout55 = new BorderLayout();
  BorderLayout borderLayout56 = new BorderLayout();
  JPanel jPanel91 = new JPanel();
  BorderLayout borderLayout57 = new BorderLayout();
  JPanel jPanel93 = new JPanel();
  BorderLayout borderLayout58 = new BorderLayout();
  JPanel jPanel95 = new JPanel();
  BorderLayout borderLayout59 = new BorderLayout();
  JPanel jPanel96 = new JPanel();
  JPanel jPanel97 = new JPanel();
  BorderLayout borderLayout60 = new BorderLayout();
  BorderLayout borderLayout61 = new BorderLayout();
  JPanel jPanel98 = new JPanel();
  BorderLayout borderLayout62 = new BorderLayout();
  JPanel jPanel100 = new JPanel();
  JPanel jPanel102 = new JPanel();
  BorderLayout borderLayout63 = new BorderLayout();
  JLabel jLabel28 = new JLabel();
  JPanel jPanel103 = new JPanel();
  JPanel jPanel104 = new JPanel();
  JPanel jPanel105 = new JPanel();
  JPanel jPanel108 = new JPanel();
  BorderLayout borderLayout64 = new BorderLayout();
  JLabel jLabel29 = new JLabel();
  JPanel jPanel109 = new JPanel();
  JPanel jPanel134 = new JPanel();
  JPanel jPanel135 = new JPanel();
  JPanel jPanel136 = new JPanel();
  JPanel jPanel137 = new JPanel();
  JPanel jPanel138 = new JPanel();
  JPanel jPanel139 = new JPanel();
  BorderLayout borderLayout65 = new BorderLayout();
  JPanel jPanel142 = new JPanel();
  BorderLayout borderLayout66 = new BorderLayout();
  JPanel jPanel144 = new JPanel();
  JPanel jPanel146 = new JPanel();
  BorderLayout borderLayout67 = new BorderLayout();
  JPanel jPanel147 = new JPanel();
  JPanel jPanel148 = new JPanel();
  JPanel jPanel149 = new JPanel();
  JLabel jLabel30 = new JLabel();
  JPanel jPanel150 = new JPanel();
  BorderLayout borderLayout68 = new BorderLayout();
  JPanel jPanel151 = new JPanel();
  JPanel jPanel152 = new JPanel();
  JPanel jPanel153 = new JPanel();
  JLabel jLabel31 = new JLabel();
  JPanel jPanel154 = new JPanel();
  BorderLayout borderLayout69 = new BorderLayout();
  JTextField jTextField23 = new JTextField();
  JPanel jPanel155 = new JPanel();
  JPanel jPanel156 = new JPanel();
  JPanel jPanel157 = new JPanel();
  BorderLayout borderLayout70 = new BorderLayout();
  JPanel jPanel158 = new JPanel();
  JPanel jPanel159 = new JPanel();
  JTextField jTextField24 = new JTextField();
  FlowLayout flowLayout1 = new FlowLayout();
  FlowLayout flowLayout2 = new FlowLayout();
  BorderLayout borderLayout71 = new BorderLayout();
  JPanel jPanel162 = new JPanel();
  BorderLayout borderLayout72 = new BorderLayout();
  JPanel jPanel164 = new JPanel();
  JPanel jPanel166 = new JPanel();
  BorderLayout borderLayout73 = new BorderLayout();
  JPanel jPanel167 = new JPanel();
  JPanel jPanel168 = new JPanel();
  JPanel jPanel169 = new JPanel();
  JLabel jLabel32 = new JLabel();
  JPanel jPanel170 = new JPanel();
  BorderLayout borderLayout74 = new BorderLayout();
  JPanel jPanel171 = new JPanel();
  JPanel jPanel172 = new JPanel();
  JPanel jPanel173 = new JPanel();
  JLabel jLabel33 = new JLabel();
  JPanel jPanel174 = new JPanel();
  JPanel jPanel175 = new JPanel();
  JPanel jPanel176 = new JPanel();
  BorderLayout borderLayout75 = new BorderLayout();
  JPanel jPanel177 = new JPanel();
  JPanel jPanel178 = new JPanel();
  JTextField jTextField25 = new JTextField();
  JPanel jPanel179 = new JPanel();
  BorderLayout borderLayout76 = new BorderLayout();
  JPanel jPanel182 = new JPanel();
  BorderLayout borderLayout77 = new BorderLayout();
  JPanel jPanel184 = new JPanel();
  JPanel jPanel186 = new JPanel();
  BorderLayout borderLayout78 = new BorderLayout();
  JPanel jPanel187 = new JPanel();
  JPanel jPanel188 = new JPanel();
  JPanel jPanel189 = new JPanel();
  JLabel jLabel34 = new JLabel();
  JPanel jPanel190 = new JPanel();
  BorderLayout borderLayout79 = new BorderLayout();
  JPanel jPanel191 = new JPanel();
  JPanel jPanel192 = new JPanel();
  JTextField jTextField26 = new JTextField();
  JPanel jPanel193 = new JPanel();
  JPanel jPanel194 = new JPanel();
  BorderLayout borderLayout80 = new BorderLayout();
  JPanel jPanel195 = new JPanel();
  JPanel jPanel196 = new JPanel();
  JPanel jPanel197 = new JPanel();
  JLabel jLabel35 = new JLabel();
  JPanel jPanel198 = new JPanel();
  JPanel jPanel199 = new JPanel();

  /**
   * Assigned from updateWSDLComboBox when the result (boolStep2Combo) or source (boolCombo1) WSDL
   * is loaded, and set back to false by the matching Back handler.
   */
  boolean boolStep2Combo = false;
  boolean boolCombo1  = false;

  /**
   * Selections captured by ShowStep5: the root element lists, binding names and operation lists
   * for each side. Only the fields for the current WSDL/schema combination are assigned on each
   * pass; the others keep what they held before, which is null if they were never set.
   */
  ArrayList sourceXSDrootElement = null;
  ArrayList resultXSDrootElement = null;
  String sourceWSDLbinding = null;
  String resultWSDLbinding = null;
  ArrayList sourceWSDLoperation = null;
  ArrayList resultWSDLoperation = null;

  /**
   * Service picked in the UDDI browser for each side. The source service only supplies the URL
   * text; Show() also appends the result service's endpoints to the endpoint list it returns.
   */
  RequiredServiceInfo sourceUDDIServiceInfo = null;
  RequiredServiceInfo resultUDDIServiceInfo = null;

  /**
   * Message codes set by ShowStep5: 1 for Request, 2 for Response, 3 for Faults.
   * messageTypeToString maps them back to labels, and Show returns them boxed at indexes 5 and 11.
   */
  int sourceMessageType, resultMessageType;

  /**
   * Error adapter for the source tree. Warnings only go to the log; a fatal error is shown in a
   * message box after the str3 prefix and then logged.
   */
  class SourceErrorAdapter extends ErrorAdapter {
    public void onWarning(String msg) {
      CapeStudioLive.GenerateLogInfo( null, "Open Wizard Source Error Adapter", msg, 4);
    }

    public void onFatalError(String msg) {
      CC_MsgBox mb = new CC_MsgBox(CC_OpenWizard.this);
      mb.Show(CapeStudioLive.strInternalError, str3 + " \n" + msg, 12 );

      CapeStudioLive.GenerateLogInfo( null, "Open Wizard source error adapter", msg, 3);
      // Do nothing as the user has already been notified.
    }
  }

  /**
   * Result-tree counterpart of SourceErrorAdapter, using the str4 prefix for fatal errors.
   */
  class ResultErrorAdapter extends ErrorAdapter {
    public void onWarning(String msg) {
      CapeStudioLive.GenerateLogInfo( null, "Open Wizard Result Error Adapter", msg, 4);
    }

    public void onFatalError(String msg) {
      CC_MsgBox mb = new CC_MsgBox(CC_OpenWizard.this);
      mb.Show(CapeStudioLive.strInternalError, str4 + "\n" + msg, 12 );

      CapeStudioLive.GenerateLogInfo( null, "Open Wizard Result Error Adapter", msg, 3);
      // Do Nothing as the user has already been notified.
    }
  }

  /**
   * One adapter instance per side, created with the dialog.
   */
  SourceErrorAdapter sourceErrorAdapter = new SourceErrorAdapter();
  ResultErrorAdapter resultErrorAdapter = new ResultErrorAdapter();

  BorderLayout borderLayout81 = new BorderLayout();
  JPanel jPanel200 = new JPanel();
  JLabel jLabel36 = new JLabel();
  BorderLayout borderLayout82 = new BorderLayout();
  JPanel jPanel201 = new JPanel();
  JLabel jLabel37 = new JLabel();
  BorderLayout borderLayout83 = new BorderLayout();
  JPanel jPanel202 = new JPanel();
  JLabel jLabel38 = new JLabel();
  BorderLayout borderLayout84 = new BorderLayout();
  JPanel jPanel203 = new JPanel();
  JLabel jLabel39 = new JLabel();
  JPanel jPanel204 = new JPanel();
  BorderLayout borderLayout85 = new BorderLayout();
  JPanel jPanel205 = new JPanel();
  BorderLayout borderLayout86 = new BorderLayout();
  JPanel jPanel209 = new JPanel();
  BorderLayout borderLayout87 = new BorderLayout();
  JPanel jPanel225 = new JPanel();
  JLabel jLabel40 = new JLabel();
  BorderLayout borderLayout88 = new BorderLayout();
  JPanel jPanel231 = new JPanel();
  BorderLayout borderLayout89 = new BorderLayout();
  /**
   * Location radios for step 1 (jRadioButton_Source_File/_URL) and step 3 (the pair ending in 1).
   * buttonGroup3 and buttonGroup4 pair them at the end of jbInit. isFile reads the Local File
   * radio to decide between the chooser and the URL field.
   */
  JRadioButton jRadioButton_Source_File = new JRadioButton();
  ButtonGroup buttonGroup3 = new ButtonGroup();
  JPanel jPanel233 = new JPanel();
  BorderLayout borderLayout90 = new BorderLayout();
  JRadioButton jRadioButton_Source_URL = new JRadioButton();
  /**
   * The URL fields start grey and disabled because Local File is preselected; the URL radio
   * handlers enable them and hide the chooser.
   */
  JTextField jTextField_Source_URL = new JTextField();
  JRadioButton jRadioButton_Source_File1 = new JRadioButton();
  JPanel jPanel2214 = new JPanel();

  JRadioButton jRadioButton_Source_URL1 = new JRadioButton();
  JLabel jLabel41 = new JLabel();
  JPanel jPanel2010 = new JPanel();
  BorderLayout borderLayout91 = new BorderLayout();
  JPanel jPanel2014 = new JPanel();
  JPanel jPanel2015 = new JPanel();

  JTextField jTextField_Source_URL1 = new JTextField();
  JPanel jPanel234 = new JPanel();
  JPanel jPanel236 = new JPanel();
  BorderLayout borderLayout810 = new BorderLayout();
  BorderLayout borderLayout811 = new BorderLayout();
  BorderLayout borderLayout812 = new BorderLayout();
  BorderLayout borderLayout813 = new BorderLayout();
  BorderLayout borderLayout814 = new BorderLayout();
  ButtonGroup buttonGroup4 = new ButtonGroup();
  /**
   * Owning main window. It supplies the dialog position and size, the CloseMappingWarning check
   * used by cancel(), and the toolbar Open button refreshed on close.
   */
  MainFrame parent;
  JButton jButton_UDDI = new JButton();

  JButton jButton_UDDI1 = new JButton();
  JPanel jPanel240 = new JPanel();
  BorderLayout borderLayout93 = new BorderLayout();
  JPanel jPanel241 = new JPanel();
  BorderLayout borderLayout94 = new BorderLayout();
  /**
   * All borders are created in jbInit. titledBorder1 to titledBorder4 must exist before
   * InitResources sets their localized titles.
   */
  Border border1;
  Border border2;
  BorderLayout borderLayout97 = new BorderLayout();
  Border border3;
  Border border4;
  TitledBorder titledBorder1;
  Border border5;
  TitledBorder titledBorder2;
  JLabel jLabel42 = new JLabel();
  JPanel jPanel246 = new JPanel();
  JLabel jLabel43 = new JLabel();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  Border border6;
  Border border7;
  Border border8;
  Border border9;
  Border border10;
  Border border11;
  TitledBorder titledBorder3;
  Border border12;
  TitledBorder titledBorder4;
  JLabel jLabel44 = new JLabel();
  JPanel jPanel50 = new JPanel();
  JLabel jLabel45 = new JLabel();
  GridBagLayout gridBagLayout2 = new GridBagLayout();

  Border border13;
  Border border14;
  Border border15;
  Border border16;
  Border border17;


  /**
   * Builds the components, localizes them and places the dialog 20 pixels right and down from the
   * parent. jbInit must run before InitResources: InitResources sets titles on borders that jbInit
   * creates and overwrites the English texts jbInit assigns. In the other order the borders would
   * still be null and the English texts would win. Any exception here is only logged, so the
   * dialog can open partly built. Show() recomputes the position later.
   */
  public CC_OpenWizard(MainFrame parent, File srcCurrentDir)
  {
                super( parent );
                this.parent = parent;
                // Lets processWindowEvent receive window events such as WINDOW_CLOSING even though
                // no WindowListener is registered.
                enableEvents(AWTEvent.WINDOW_EVENT_MASK);

                try
                {
                  jbInit();
                  InitResources();
                  InitCommonResources();
                  Point pnt = parent.getLocation();
                  setLocation( 20 + pnt.x, 20 + pnt.y );
                }
                catch(Exception e)
                {
                  CapeStudioLive.GenerateLogInfo( e, "Exception during Open Wizard Init", null, 1);
                }
 }


	/**
	 * Replaces the English defaults from the field initializers and jbInit with strings from
	 * CapeStudioLive.resources. It also applies the shared big and medium fonts to step titles and
	 * Map From/To labels, and loads the summary picture icons by resource key.
	 */
	void InitResources()
	{

		// Without a bundle the user is told once and every default text stays. The constructor
		// still goes on to InitCommonResources.
		if(CapeStudioLive.resources==null)
		{
			CC_MsgBox mb=new CC_MsgBox(this);
			mb.Show("Resources Not Found","The resource file is not found.",12);

			CapeStudioLive.GenerateLogInfo(null, 
			"Open Wizard",
			"CC_OpenWizard.InitResources(): Cannot find the resource file. Default resource strings will be used", 
			3); 
			
			return; 
		}

	    // Set dialog title
	    setTitle(CapeStudioLive.resources.getString("CC_OpenWizard.DIALOG_TITLE"));

	    // Message strings
	    strRequest = CapeStudioLive.resources.getString("CC_OpenWizard.text_Request");
	    strResponse = CapeStudioLive.resources.getString("CC_OpenWizard.text_Response");

		NO_CHILD_ELEMENTS_MESSAGE = CapeStudioLive.resources.getString("CC_OpenWizard.NO_CHILD_ELEMENTS_MESSAGE");
	    str1 = CapeStudioLive.resources.getString("CC_OpenWizard.str1");
	    str2 = CapeStudioLive.resources.getString("CC_OpenWizard.str2");
	    str3 = CapeStudioLive.resources.getString("CC_OpenWizard.str3");
	    str4 = CapeStudioLive.resources.getString("CC_OpenWizard.str4");
	    str5 = CapeStudioLive.resources.getString("CC_OpenWizard.str5");
	    str6 = CapeStudioLive.resources.getString("CC_OpenWizard.str6");
	    str7 = CapeStudioLive.resources.getString("CC_OpenWizard.str7");
	    str8 = CapeStudioLive.resources.getString("CC_OpenWizard.str8");
	    str9 = CapeStudioLive.resources.getString("CC_OpenWizard.str9");
	    str10 = CapeStudioLive.resources.getString("CC_OpenWizard.str10");
	    str11 = CapeStudioLive.resources.getString("CC_OpenWizard.str11");
	    str12 = CapeStudioLive.resources.getString("CC_OpenWizard.str12");
	    str13 = CapeStudioLive.resources.getString("CC_OpenWizard.str13");
	    str14 = CapeStudioLive.resources.getString("CC_OpenWizard.str14");
	    str15 = CapeStudioLive.resources.getString("CC_OpenWizard.str15");
	    str16 = CapeStudioLive.resources.getString("CC_OpenWizard.str16");
	    str17 = CapeStudioLive.resources.getString("CC_OpenWizard.str17");
	    str18 = CapeStudioLive.resources.getString("CC_OpenWizard.str18");
	    str19 = CapeStudioLive.resources.getString("CC_OpenWizard.str19");
	    str20 = CapeStudioLive.resources.getString("CC_OpenWizard.str20");
	    str21 = CapeStudioLive.resources.getString("CC_OpenWizard.str21");
	    str22 = CapeStudioLive.resources.getString("CC_OpenWizard.str22");
	    str23 = CapeStudioLive.resources.getString("CC_OpenWizard.str23");
	    str24 = CapeStudioLive.resources.getString("CC_OpenWizard.str24");
	    str25 = CapeStudioLive.resources.getString("CC_OpenWizard.str25");
	    str26 = CapeStudioLive.resources.getString("CC_OpenWizard.str26");
	    str27 = CapeStudioLive.resources.getString("CC_OpenWizard.str27");
	    str28 = CapeStudioLive.resources.getString("CC_OpenWizard.str28");
	    str29 = CapeStudioLive.resources.getString("CC_OpenWizard.str29");

	    // First page - select file location
	    jLabel_TOP.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_STEP1"));
	    // The shared big font replaces the Dialog bold 16 font set in jbInit; every step title
	    // gets the same treatment below.
	    jLabel_TOP.setFont(CapeStudioLive.resourcesBigFont);
	    jLabel40.setText( CapeStudioLive.resources.getString("CC_OpenWizard.SelectFileLocation"));
	    // radio buttons for local file or URL
	    jRadioButton_Source_File.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jRadioButton_Source_File"));
	    jRadioButton_Source_URL.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jRadioButton_Source_URL"));
	    // Group boxes for local file panel and URL panel
	    titledBorder1.setTitle(strSpace + CapeStudioLive.resources.getString("CC_OpenWizard.titledBorder_LocalFile") + strSpace);
	    // Each border title is wrapped in single spaces so the etched line does not touch the
	    // text.
	    titledBorder2.setTitle(strSpace + CapeStudioLive.resources.getString("CC_OpenWizard.borderTitle_URL") + strSpace);
	    // URL stuff
	    jLabel42.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_URLguideText"));
	    jLabel43.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_URL"));
	    jButton_UDDI.setText( CapeStudioLive.resources.getString("CC_OpenWizard.jButton_BrowseUDDI"));
	    jButton_UDDI.setToolTipText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_BrowseUDDI_Tooltip"));
	    // Buttons
	    jButton_Cancel.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Cancel"));
	    jButton_Cancel.setToolTipText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Cancel_Tooltip"));
	    jButton_Next.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Next"));
	    jButton_Next.setToolTipText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Next_Tooltip"));

	    // Next page - select root element
	    jLabel_TOP1.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_STEP2"));
	    jLabel_TOP1.setFont(CapeStudioLive.resourcesBigFont);
	    jLabel_step2_SelectedFile.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_step2_SelectedFile"));
	    jButton_Cancel1.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Cancel"));
	    jButton_Cancel1.setToolTipText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Cancel_Tooltip"));
	    jButton_Next1.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Next"));
	    jButton_Next1.setToolTipText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Next_Tooltip"));
	    jButton_Back1.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Back"));
	    jButton_Back1.setToolTipText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Back_Tooltip"));
	    jLabel36.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_step2_RootElement"));
	    
	    // Third page - select result file location
	    jLabel_TOP3.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_STEP3"));
	    jLabel_TOP3.setFont(CapeStudioLive.resourcesBigFont);
	    jLabel41.setText( CapeStudioLive.resources.getString("CC_OpenWizard.SelectFileLocation"));
	    // radio buttons for local file or URL
	    jRadioButton_Source_File1.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jRadioButton_Source_File"));
	    jRadioButton_Source_URL1.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jRadioButton_Source_URL"));
	    // Group boxes for local file panel and URL panel
	    titledBorder3.setTitle(strSpace + CapeStudioLive.resources.getString("CC_OpenWizard.titledBorder_LocalFile") + strSpace);
	    titledBorder4.setTitle(strSpace + CapeStudioLive.resources.getString("CC_OpenWizard.borderTitle_URL") + strSpace);
	    // URL stuff
	    jLabel44.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_URLguideText"));
	    jLabel45.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_URL"));
	    jButton_UDDI1.setText( CapeStudioLive.resources.getString("CC_OpenWizard.jButton_BrowseUDDI"));
	    jButton_UDDI1.setToolTipText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_BrowseUDDI_Tooltip"));
	    // Buttons
	    jButton_Cancel3.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Cancel"));
	    jButton_Cancel3.setToolTipText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Cancel_Tooltip"));
	    jButton_Next3.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Next"));
	    jButton_Next3.setToolTipText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Next_Tooltip"));
	    jButton_Back3.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Back"));
	    jButton_Back3.setToolTipText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Back_Tooltip"));

	    // Result file page - select root element
	    jLabel_TOP2.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_STEP4"));
	    jLabel_TOP2.setFont(CapeStudioLive.resourcesBigFont);
	    jLabel_step4_SelectedFile.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_SelectedResultFile"));
	    jButton_Cancel2.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Cancel"));
	    jButton_Cancel2.setToolTipText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Cancel_Tooltip"));
	    jButton_Next2.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Next"));
	    jButton_Next2.setToolTipText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Next_Tooltip"));
	    jButton_Back2.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Back"));
	    jButton_Back2.setToolTipText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Back_Tooltip"));
	    jLabel37.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_step2_RootElement"));

	    // Last page - summary for root elements on both sides
	    jLabel_TOP4.setText( CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_STEP5"));
	    jLabel_TOP4.setFont(CapeStudioLive.resourcesBigFont);
	    jButton_Cancel4.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Cancel"));
	    jButton_Cancel4.setToolTipText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Cancel_Tooltip"));
	    jButton_FinishXSD.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Finish"));
	    jButton_FinishXSD.setToolTipText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Finish_Tooltip"));
	    jButton_Back4.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Back"));
	    jButton_Back4.setToolTipText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Back_Tooltip"));
	    jLabel28.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_MapFrom"));
	    jLabel29.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_MapTo"));
	    jLabel28.setFont(CapeStudioLive.resourcesMediumFont);
	    jLabel29.setFont(CapeStudioLive.resourcesMediumFont);
	    // Summary captions get two trailing spaces from strSpace2, matching the padding of the
	    // English defaults in jbInit.
	    jLabel2.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_FileName") + strSpace2);
	    jLabel3.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_FileName") + strSpace2);
	    jLabel1.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_RootElement") + strSpace2);
	    jLabel4.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_RootElement") + strSpace2);
	    jLabel_Picture.setIcon(ResourceUtils.getImageIcon(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_Picture")));
	    
	    // Last page for WSDL - summary for bindings and operations on both sides
	    jLabel_TOP5.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_STEP5"));
	    jLabel_TOP5.setFont(CapeStudioLive.resourcesBigFont);
	    jButton_Cancel5.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Cancel"));
	    jButton_Cancel5.setToolTipText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Cancel_Tooltip"));
	    jButton_FinishXSD1.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Finish"));
	    jButton_FinishXSD1.setToolTipText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Finish_Tooltip"));
	    jButton_Back5.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Back"));
	    jButton_Back5.setToolTipText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Back_Tooltip"));
	    jLabel30.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_MapFrom"));
	    jLabel31.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_MapTo"));
	    jLabel30.setFont(CapeStudioLive.resourcesMediumFont);
	    jLabel31.setFont(CapeStudioLive.resourcesMediumFont);
	    jLabel7.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_FileName") + strSpace2);
	    jLabel16.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_FileName") + strSpace2);
	    jLabel8.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_Binding") + strSpace2);
	    jLabel15.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_Binding") + strSpace2);
	    jLabel9.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_Operation") + strSpace2);
	    jLabel14.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_Operation") + strSpace2);
	    jLabel11.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_Message") + strSpace2);
	    jLabel12.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_Message") + strSpace2);
	    jLabel_Picture1.setIcon(ResourceUtils.getImageIcon(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_Picture1")));  
	    
	   // Next page (WSDLs) - select binding and operation
	    jLabel_TOP6.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_STEP2_WSDL"));
	    jLabel_TOP6.setFont(CapeStudioLive.resourcesBigFont);
	    jLabel5.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_step2_SelectedFile"));
	    jLabel6.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_Binding"));
	    jLabel38.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_Operations"));
	    jLabel17.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_Message"));
	    // The message radio texts reuse strRequest/strResponse, so those two must be loaded before
	    // this point, as they are above. Faults has no resource key and stays English.
	    jRadioButtonSourceRequest.setText(strRequest);
	    jRadioButtonSourceResponse.setText(strResponse);
	    jRadioButtonSourceFault.setText("Faults");
	    jButton_Cancel6.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Cancel"));
	    jButton_Cancel6.setToolTipText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Cancel_Tooltip"));
	    jButton_Next4.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Next"));
	    jButton_Next4.setToolTipText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Next_Tooltip"));
	    jButton_Back6.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Back"));
	    jButton_Back6.setToolTipText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Back_Tooltip"));

	    // Next page (WSDLs) for the result file - select binding and operation
	    jLabel_TOP7.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_STEP4_WSDL"));
	    jLabel_TOP7.setFont(CapeStudioLive.resourcesBigFont);
	    jLabel20.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_SelectedResultFile"));
	    jLabel19.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_Binding"));
	    jLabel39.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_Operations"));
	    jLabel18.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_Message"));
	    jRadioButtonResultRequest.setText(strRequest);
	    jRadioButtonResultResponse.setText(strResponse);
	    jRadioButtonResultFault.setText("Faults");
	    jButton_Cancel7.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Cancel"));
	    jButton_Cancel7.setToolTipText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Cancel_Tooltip"));
	    jButton_Next5.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Next"));
	    jButton_Next5.setToolTipText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Next_Tooltip"));
	    jButton_Back7.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Back"));
	    jButton_Back7.setToolTipText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Back_Tooltip"));
	    
	    // Last page - mixed summary of file, binding, root element, operation and message
	    jLabel_TOP8.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_STEP5"));
	    jLabel_TOP8.setFont(CapeStudioLive.resourcesBigFont);
	    jButton_Cancel8.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Cancel"));
	    jButton_Cancel8.setToolTipText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Cancel_Tooltip"));
	    jButton_FinishXSD2.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Finish"));
	    jButton_FinishXSD2.setToolTipText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Finish_Tooltip"));
	    jButton_Back8.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Back"));
	    jButton_Back8.setToolTipText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Back_Tooltip"));
	    jLabel32.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_MapFrom"));
	    jLabel33.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_MapTo"));
	    jLabel32.setFont(CapeStudioLive.resourcesMediumFont);
	    jLabel33.setFont(CapeStudioLive.resourcesMediumFont);
	    jLabel21.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_FileName") + strSpace2);
	    jLabel110.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_FileName") + strSpace2);
	    jLabel111.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_Binding") + strSpace2);
	    jLabel22.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_RootElement") + strSpace2);
	    jLabel112.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_Operation") + strSpace2);
	    jLabel114.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_Message") + strSpace2);
	    jLabel_Picture2.setIcon(ResourceUtils.getImageIcon(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_Picture2")));
	    
	    // Extra last page - mixed summary of file, binding, root element, operation and message
	    jLabel_TOP9.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_STEP5"));
	    jLabel_TOP9.setFont(CapeStudioLive.resourcesBigFont);
	    jButton_Cancel9.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Cancel"));
	    jButton_Cancel9.setToolTipText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Cancel_Tooltip"));
	    jButton_FinishXSD3.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Finish"));
	    jButton_FinishXSD3.setToolTipText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Finish_Tooltip"));
	    jButton_Back9.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Back"));
	    jButton_Back9.setToolTipText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Back_Tooltip"));
	    jLabel34.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_MapFrom"));
	    jLabel35.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_MapTo"));
	    jLabel34.setFont(CapeStudioLive.resourcesMediumFont);
	    jLabel35.setFont(CapeStudioLive.resourcesMediumFont);
	    jLabel25.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_FileName") + strSpace2);
	    jLabel27.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_FileName") + strSpace2);
	    jLabel24.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_Binding") + strSpace2);
	    jLabel26.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_RootElement") + strSpace2);
	    jLabel23.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_Operation") + strSpace2);
	    jLabel120.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_Message") + strSpace2);
	    // The WSDL-to-schema summary reuses the jLabel_Picture2 key, so both mixed summaries show
	    // the same picture.
	    jLabel_Picture3.setIcon(ResourceUtils.getImageIcon(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_Picture2")));
	}


	/**
	 * Bolds the caption labels on every page. It runs after InitResources whether or not a bundle
	 * was found, so the captions are bold in both cases.
	 */
	void InitCommonResources(){
		ComponentUtils.setFontBold(  jLabel40);
		ComponentUtils.setFontBold(  jLabel41);
		ComponentUtils.setFontBold(  jLabel43);
		ComponentUtils.setFontBold(  jLabel36  );
		ComponentUtils.setFontBold(  jLabel37  );
		ComponentUtils.setFontBold(  jLabel45  );
		ComponentUtils.setFontBold(  jLabel2   );
		ComponentUtils.setFontBold(  jLabel1   );
		ComponentUtils.setFontBold(  jLabel3   );
		ComponentUtils.setFontBold(  jLabel4   );
		ComponentUtils.setFontBold(  jLabel7   );
		ComponentUtils.setFontBold(  jLabel8   );
		ComponentUtils.setFontBold(  jLabel9   );
		ComponentUtils.setFontBold(  jLabel16  );
		ComponentUtils.setFontBold(  jLabel15  );
		ComponentUtils.setFontBold(  jLabel14  );
		ComponentUtils.setFontBold(  jLabel5   );
		ComponentUtils.setFontBold(  jLabel6   );
		ComponentUtils.setFontBold(  jLabel38  );
		ComponentUtils.setFontBold(  jLabel17  );
		ComponentUtils.setFontBold(  jLabel20  );
		ComponentUtils.setFontBold(  jLabel19  );
		ComponentUtils.setFontBold(  jLabel39  );
		ComponentUtils.setFontBold(  jLabel18  );
		ComponentUtils.setFontBold(  jLabel21  );
		ComponentUtils.setFontBold(  jLabel22  );
		ComponentUtils.setFontBold(  jLabel110 );
		ComponentUtils.setFontBold(  jLabel111 );
		ComponentUtils.setFontBold(  jLabel112 );
		ComponentUtils.setFontBold(  jLabel114 );
		ComponentUtils.setFontBold(  jLabel25  );
		ComponentUtils.setFontBold(  jLabel24  );
		ComponentUtils.setFontBold(  jLabel23  );
		ComponentUtils.setFontBold(  jLabel20  );
		ComponentUtils.setFontBold(  jLabel27  );
		ComponentUtils.setFontBold(  jLabel26  );
		ComponentUtils.setFontBold(  jLabel_step2_SelectedFile );
		ComponentUtils.setFontBold(  jLabel_step4_SelectedFile );
		ComponentUtils.setFontBold(  jLabel11  );
		ComponentUtils.setFontBold(  jLabel12  );
		ComponentUtils.setFontBold(  jLabel114 );
		ComponentUtils.setFontBold(  jLabel120 );		
	}

	/**
	 * Creates the borders, wires every button, radio, combo box and list to its handler, and sets
	 * English default texts, fonts and layouts. It then assembles the component trees of all ten
	 * step panels. Only jPanel_OpenSource goes into the content pane here; the other panels stay
	 * detached until the navigation handlers add them.
	 */
	private void jbInit() throws Exception {
		boolCancel = false;//Open Wizard not cancelled
		// Roles of the borders: border3 (9 pixels on top) spaces the button row of three summary
		// pages, and border8 pads each step panel. border16 and border17 space the titles and
		// button cells. border6 and border13 wrap the URL/UDDI boxes of steps 1 and 3 with 5-pixel
		// side insets.
		border1 = BorderFactory.createLineBorder(Color.gray, 1);
		border2 = BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.white, UIManager.getColor("control"), new Color(142, 142, 142), UIManager.getColor("control"));
		border3 = BorderFactory.createEmptyBorder(9, 0, 0, 0);
		border4 = BorderFactory.createEtchedBorder(Color.white, new Color(142, 142, 142));
		titledBorder1 = new TitledBorder(border4, " Local File ");
		border5 = BorderFactory.createEtchedBorder(Color.white, new Color(142, 142, 142));
		titledBorder2 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(142, 142, 142)), " URL/UDDI Repository ");
		border6 = BorderFactory.createCompoundBorder(titledBorder2, BorderFactory.createEmptyBorder(0, 5, 0, 5));
		border7 = BorderFactory.createEmptyBorder(0, 5, 0, 0);
		border8 = BorderFactory.createEmptyBorder(5, 5, 0, 5);
		border9 = BorderFactory.createEmptyBorder(5, 0, 5, 0);
		border10 = BorderFactory.createEmptyBorder(0, 3, 0, 3);
		border11 = BorderFactory.createEtchedBorder(Color.white, new Color(142, 142, 142));
		titledBorder3 = new TitledBorder(border11, " Local File ");
		border12 = BorderFactory.createEtchedBorder(Color.white, new Color(142, 142, 142));
		titledBorder4 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(142, 142, 142)), 
				" URL/UDDI Repository ");
		border13 = BorderFactory.createCompoundBorder(titledBorder4, BorderFactory.createEmptyBorder(0, 5, 0, 5));
		border14 = BorderFactory.createEmptyBorder(0, 5, 0, 0);
		border15 = BorderFactory.createEmptyBorder(10, 0, 10, 0);
		border16 = BorderFactory.createEmptyBorder(0, 0, 5, 0);
		border17 = BorderFactory.createEmptyBorder(5, 0, 0, 0);
		
		// Init() is called on both element lists before GetSourceFile or GetResultFile adds any
		// rows.
		jTable_step2_RootElements.Init();
		jTable_step4_RootElements.Init();
		
		// Each button gets the hand cursor and an anonymous listener that forwards to a handler
		// named after the button, which is the quickest way to find the page a button belongs to.
		jButton_Cancel.setCursor(new Cursor(Cursor.HAND_CURSOR));
		jButton_Cancel.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jButton_Cancel_actionPerformed(e);
			}
		});

		jButton_Next.setCursor(new Cursor(Cursor.HAND_CURSOR));
		jButton_Next.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jButton_Next_actionPerformed(e);
			}
		});
		jButton_Cancel1.setCursor(new Cursor(Cursor.HAND_CURSOR));
		jButton_Cancel1.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jButton_Cancel1_actionPerformed(e);
			}
		});
		jButton_Back1.setCursor(new Cursor(Cursor.HAND_CURSOR));
		jButton_Back1.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jButton_Back1_actionPerformed(e);
			}
		});
		jButton_Next1.setCursor(new Cursor(Cursor.HAND_CURSOR));
		jButton_Next1.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jButton_Next1_actionPerformed(e);
			}
		});
		jButton_Cancel6.setCursor(new Cursor(Cursor.HAND_CURSOR));
		jButton_Cancel6.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jButton_Cancel6_actionPerformed(e);
			}
		});
		jButton_Back6.setCursor(new Cursor(Cursor.HAND_CURSOR));
		jButton_Back6.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jButton_Back6_actionPerformed(e);
			}
		});
		jButton_Next4.setCursor(new Cursor(Cursor.HAND_CURSOR));
		jButton_Next4.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jButton_Next4_actionPerformed(e);
			}
		});
		sourceBindingComboBox.setCursor(new Cursor(Cursor.HAND_CURSOR));
		sourceBindingComboBox.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				sourceBindingComboBox_actionPerformed(e);
			}
		});
		jButton_Cancel3.setCursor(new Cursor(Cursor.HAND_CURSOR));
		jButton_Cancel3.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jButton_Cancel3_actionPerformed(e);
			}
		});
		jButton_Back3.setCursor(new Cursor(Cursor.HAND_CURSOR));
		jButton_Back3.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jButton_Back3_actionPerformed(e);
			}
		});
		jButton_Next3.setCursor(new Cursor(Cursor.HAND_CURSOR));
		jButton_Next3.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jButton_Next3_actionPerformed(e);
			}
		});
		jButton_Cancel2.setCursor(new Cursor(Cursor.HAND_CURSOR));
		jButton_Cancel2.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jButton_Cancel2_actionPerformed(e);
			}
		});
		jButton_Back2.setCursor(new Cursor(Cursor.HAND_CURSOR));
		jButton_Back2.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jButton_Back2_actionPerformed(e);
			}
		});
		jButton_Next2.setCursor(new Cursor(Cursor.HAND_CURSOR));
		jButton_Next2.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jButton_Next2_actionPerformed(e);
			}
		});
		jButton_Cancel7.setCursor(new Cursor(Cursor.HAND_CURSOR));
		jButton_Cancel7.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jButton_Cancel7_actionPerformed(e);
			}
		});
		jButton_Back7.setCursor(new Cursor(Cursor.HAND_CURSOR));
		jButton_Back7.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jButton_Back7_actionPerformed(e);
			}
		});
		jButton_Next5.setCursor(new Cursor(Cursor.HAND_CURSOR));
		jButton_Next5.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jButton_Next5_actionPerformed(e);
			}
		});
		resultBindingComboBox.setCursor(new Cursor(Cursor.HAND_CURSOR));
		resultBindingComboBox.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				resultBindingComboBox_actionPerformed(e);
			}
		});
		jButton_Cancel4.setCursor(new Cursor(Cursor.HAND_CURSOR));
		jButton_Cancel4.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jButton_Cancel4_actionPerformed(e);
			}
		});
		jButton_Back4.setCursor(new Cursor(Cursor.HAND_CURSOR));
		jButton_Back4.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jButton_Back4_actionPerformed(e);
			}
		});
		jButton_FinishXSD.setCursor(new Cursor(Cursor.HAND_CURSOR));
		jButton_FinishXSD.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jButton_FinishXSD_actionPerformed(e);
			}
		});
		jButton_Cancel5.setCursor(new Cursor(Cursor.HAND_CURSOR));
		jButton_Cancel5.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jButton_Cancel5_actionPerformed(e);
			}
		});
		jButton_Back5.setCursor(new Cursor(Cursor.HAND_CURSOR));
		jButton_Back5.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jButton_Back5_actionPerformed(e);
			}
		});
		jButton_FinishXSD1.setCursor(new Cursor(Cursor.HAND_CURSOR));
		jButton_FinishXSD1.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jButton_FinishXSD1_actionPerformed(e);
			}
		});
		
		// Cancel8 also registers the dialog itself, but actionPerformed only reacts to
		// jButton_Cancel, so this button works through the anonymous listener added next.
		jButton_Cancel8.addActionListener(this);
		jButton_Cancel8.setText("Cancel");
		jButton_Cancel8.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					jButton_Cancel8_actionPerformed(e);
				}
			});
		jButton_Cancel8.setCursor(new Cursor(Cursor.HAND_CURSOR));
		// Layouts for the schema-to-WSDL summary (jPanel_step5_XSD_WSDL). Its read-only info
		// fields are written only by ShowStep5.
		jPanel1114.setLayout(borderLayout2213);
		jPanel1115.setLayout(borderLayout2212);
		jPanel1116.setLayout(borderLayout2210);
		jPanel1117.setBorder(BorderFactory.createEtchedBorder());
		jPanel1117.setLayout(borderLayout2211);
		jPanel_step5_XSD_WSDL.setLayout(borderLayout1115);
		jPanel316.setLayout(borderLayout311);
		jPanel_TOP8.setLayout(borderLayout1113);
		jButton_FinishXSD2.setCursor(new Cursor(Cursor.HAND_CURSOR));
		jButton_FinishXSD2.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jButton_FinishXSD2_actionPerformed(e);
			}
		});
		jButton_FinishXSD2.setText("Finish");
		// Style 1 is Font.BOLD. InitResources later replaces this font with
		// CapeStudioLive.resourcesBigFont when a bundle is loaded.
		jLabel_TOP8.setFont(new java.awt.Font("Dialog", 1, 16));
		jLabel_TOP8.setForeground(Color.black);
		jLabel_TOP8.setText("Step 5:  Summary");
		// Summary fields use the shared info background and are read-only, so users can see but
		// not edit what ShowStep5 writes.
		jTextField13.setBackground(CapeStudioLive.infoColor);
		jTextField13.setEditable(false);
		jTextField14.setBackground(CapeStudioLive.infoColor);
		jTextField14.setEditable(false);
		jLabel110.setText("File Name:   ");
		jTextField15.setBackground(CapeStudioLive.infoColor);
		jTextField15.setEditable(false);
		jPanel124.setBackground(Color.white);
		jPanel124.setBorder(BorderFactory.createLoweredBevelBorder());
		jPanel124.setLayout(borderLayout2215);
		jLabel111.setText("Binding:  ");
		jLabel112.setText("Operation: ");
		// A blank label used as padding to the right of the operations field, matching jLabel10,
		// jLabel13 and jLabel121 on the other summaries.
		jLabel113.setText("     ");
		jLabel114.setText("Message:   ");
		jPanel125.setLayout(borderLayout2111);
		jPanel127.setLayout(borderLayout2214);
		jLabel_Picture2.setHorizontalAlignment(SwingConstants.CENTER);
		// English default picture; InitResources replaces it from the jLabel_Picture2 key when a
		// bundle is loaded.
		jLabel_Picture2.setIcon(ResourceUtils.getImageIcon("openwindow02.gif"));
		jButton_Back8.setCursor(new Cursor(Cursor.HAND_CURSOR));
		jButton_Back8.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jButton_Back8_actionPerformed(e);
			}
		});
		jButton_Back8.setText("< Back");
		jPanel2111.setLayout(gridLayout3);
		jPanel2112.setLayout(borderLayout310);
		jPanel_CENTER8.setLayout(borderLayout1114);
		jPanel_BOTTOM8.setLayout(borderLayout1112);
		jLabel21.setText("File Name:   ");
		jLabel22.setText("Root Element:   ");
		jPanel123.setLayout(borderLayout216);
		jPanel128.setLayout(borderLayout214);
		jPanel129.setLayout(borderLayout215);
		jPanel130.setLayout(borderLayout217);
		jPanel131.setBorder(BorderFactory.createEtchedBorder());
		jPanel131.setLayout(borderLayout218);
		jTextField16.setBackground(CapeStudioLive.infoColor);
		jTextField16.setEditable(false);
		jTextField17.setBackground(CapeStudioLive.infoColor);
		jTextField17.setEditable(false);
		jButton_Cancel9.addActionListener(this);
		jButton_Cancel9.setText("Cancel");
		jButton_Cancel9.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					jButton_Cancel9_actionPerformed(e);
				}
			});
		jButton_Cancel9.setCursor(new Cursor(Cursor.HAND_CURSOR));
		// Defaults for the WSDL-to-schema summary (jPanel_step5_WSDL_XSD), which shows source
		// binding, operation and message next to a result root element.
		jPanel_step5_WSDL_XSD.setLayout(borderLayout1119);
		jLabel23.setText("Operation:");
		jLabel24.setText("Binding:  ");
		jLabel25.setText("File Name:   ");
		jPanel318.setLayout(borderLayout314);
		jPanel_TOP9.setLayout(borderLayout1117);
		jButton_FinishXSD3.setCursor(new Cursor(Cursor.HAND_CURSOR));
		jButton_FinishXSD3.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jButton_FinishXSD3_actionPerformed(e);
			}
		});
		jButton_FinishXSD3.setText("Finish");
		jPanel216.setLayout(borderLayout315);
		jPanel217.setLayout(gridLayout5);
		jPanel132.setLayout(borderLayout2113);
		jLabel_TOP9.setFont(new java.awt.Font("Dialog", 1, 16));
		jLabel_TOP9.setForeground(Color.black);
		jLabel_TOP9.setText("Step 5:  Summary");
		jPanel133.setBackground(Color.white);
		jPanel133.setBorder(BorderFactory.createLoweredBevelBorder());
		jPanel133.setLayout(borderLayout2221);
		jLabel120.setText("Message:   ");
		jLabel121.setText("     ");
		jPanel1212.setLayout(borderLayout2220);
		jLabel_Picture3.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel_Picture3.setIcon(ResourceUtils.getImageIcon("openwindow02.gif"));
		jTextField20.setBackground(CapeStudioLive.infoColor);
		jTextField20.setEditable(false);
		jTextField21.setBackground(CapeStudioLive.infoColor);
		jTextField21.setEditable(false);
		jTextField22.setBackground(CapeStudioLive.infoColor);
		jTextField22.setEditable(false);
		jPanel1120.setBorder(BorderFactory.createEtchedBorder());
		jPanel1120.setLayout(borderLayout2222);
		jButton_Back9.setCursor(new Cursor(Cursor.HAND_CURSOR));
		jButton_Back9.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jButton_Back9_actionPerformed(e);
			}
		});
		jButton_Back9.setText("< Back");
		jPanel1122.setLayout(borderLayout2223);
		jPanel1123.setLayout(borderLayout2225);
		jPanel1124.setLayout(borderLayout2224);
		jPanel_CENTER9.setLayout(borderLayout1118);
		jPanel_BOTTOM9.setLayout(borderLayout1116);
		jLabel26.setText("Root Element:   ");
		jLabel27.setText("File Name:   ");
		jTextField18.setEditable(false);
		jTextField18.setBackground(CapeStudioLive.infoColor);
		jTextField19.setBackground(CapeStudioLive.infoColor);
		jTextField19.setEditable(false);
		jPanel1118.setLayout(borderLayout2112);
		jPanel1118.setBorder(BorderFactory.createEtchedBorder());
		jPanel1125.setLayout(borderLayout2114);
		jPanel1126.setLayout(borderLayout2116);
		jPanel1127.setLayout(borderLayout230);
		jPanel1128.setLayout(borderLayout2115);
		this.jPanel_CANCEL.setLayout(borderLayout41);
		this.jPanel52.setLayout(borderLayout40);
		this.jPanel_NEXT.setLayout(borderLayout42);
		this.jPanel60.setLayout(borderLayout43);
		this.jPanel_CANCEL3.setLayout(borderLayout44);
		this.jPanel_NEXT3.setLayout(borderLayout45);
		// White viewport backgrounds for the four scroll panes that hold the element and operation
		// lists.
		this.jScrollPane1.getViewport().setBackground(Color.white);
		this.jPanel_CANCEL1.setLayout(borderLayout46);
		this.jPanel_NEXT1.setLayout(borderLayout47);
		this.jPanel74.setLayout(borderLayout48);
		this.jScrollPane2.getViewport().setBackground(Color.white);
		this.jPanel_CANCEL2.setLayout(borderLayout49);
		this.jPanel_NEXT2.setLayout(borderLayout50);
		this.jScrollPane3.getViewport().setBackground(Color.white);
		this.jPanel_CANCEL6.setLayout(borderLayout51);
		this.jPanel_NEXT6.setLayout(borderLayout52);
		this.jPanel86.setLayout(borderLayout54);
		this.jPanel88.setLayout(borderLayout55);
		this.jScrollPane4.getViewport().setBackground(Color.white);
		this.jPanel_CANCEL7.setLayout(borderLayout56);
		this.jPanel_NEXT7.setLayout(borderLayout57);
		this.jPanel95.setLayout(borderLayout59);
		this.jPanel97.setLayout(borderLayout60);
		// Preselects Request on the result WSDL page, while the source page preselects Response
		// further down. With untouched radios ShowStep5 therefore sets resultMessageType 1 and
		// sourceMessageType 2.
		this.jRadioButtonResultRequest.setSelected(true);
		jPanel_CANCEL4.setLayout(borderLayout61);
		this.jPanel_NEXT4.setLayout(borderLayout62);
		this.jPanel102.setLayout(borderLayout63);
		jLabel28.setFont(new java.awt.Font("Dialog", 1, 14));
		jLabel28.setForeground(Color.black);
		jLabel28.setText("Map From:");
		this.jPanel108.setLayout(borderLayout64);
		jLabel29.setFont(new java.awt.Font("Dialog", 1, 14));
		jLabel29.setForeground(Color.black);
		jLabel29.setText("Map To:");
		jPanel_CANCEL5.setLayout(borderLayout65);
		this.jPanel_NEXT5.setLayout(borderLayout66);
		jPanel146.setLayout(borderLayout67);
		jLabel30.setFont(new java.awt.Font("Dialog", 1, 14));
		jLabel30.setForeground(Color.black);
		jLabel30.setText("Map From:");
		jPanel150.setLayout(borderLayout68);
		jLabel31.setFont(new java.awt.Font("Dialog", 1, 14));
		jLabel31.setForeground(Color.black);
		jLabel31.setText("Map To:");
		jPanel154.setLayout(borderLayout69);
		jTextField23.setBackground(CapeStudioLive.infoColor);
		jTextField23.setEditable(false);
		jPanel157.setLayout(borderLayout70);
		jTextField24.setBackground(CapeStudioLive.infoColor);
		jTextField24.setEditable(false);
		jPanel_CANCEL8.setLayout(borderLayout71);
		this.jPanel_NEXT8.setLayout(borderLayout72);
		jPanel166.setLayout(borderLayout73);
		jLabel32.setFont(new java.awt.Font("Dialog", 1, 14));
		jLabel32.setForeground(Color.black);
		jLabel32.setText("Map From:");
		jPanel170.setLayout(borderLayout74);
		jLabel33.setFont(new java.awt.Font("Dialog", 1, 14));
		jLabel33.setForeground(Color.black);
		jLabel33.setText("Map To:");
		jPanel176.setLayout(borderLayout75);
		jTextField25.setBackground(CapeStudioLive.infoColor);
		jTextField25.setEditable(false);
		jPanel_CANCEL9.setLayout(borderLayout76);
		this.jPanel_NEXT9.setLayout(borderLayout77);
		jPanel186.setLayout(borderLayout78);
		jLabel34.setFont(new java.awt.Font("Dialog", 1, 14));
		jLabel34.setForeground(Color.black);
		jLabel34.setText("Map From:");
		jPanel190.setLayout(borderLayout79);
		jTextField26.setBackground(CapeStudioLive.infoColor);
		jTextField26.setEditable(false);
		jPanel194.setLayout(borderLayout80);
		jLabel35.setFont(new java.awt.Font("Dialog", 1, 14));
		jLabel35.setForeground(Color.black);
		jLabel35.setText("Map To:");
		// Mode 0 is ListSelectionModel.SINGLE_SELECTION, so getSelectedValues later yields at most
		// one source root element.
		this.jTable_step2_RootElements.setSelectionMode(0);
		this.jTable_step2_RootElements.addMouseListener(new CCOpenWizardClosure34(this));
		jPanel32.setLayout(borderLayout81);
		jLabel36.setText("Select Root Element:");
		this.jPanel33.setLayout(borderLayout82);
		jLabel37.setText("Select Root Element:");
		this.jPanel34.setLayout(borderLayout83);
		jLabel38.setText("Operations:");
		this.jPanel315.setLayout(borderLayout84);
		jLabel39.setText("Operations:");
		this.jPanel204.setLayout(borderLayout85);
		this.jPanel205.setLayout(borderLayout86);
		this.jPanel209.setLayout(borderLayout87);
		jLabel40.setForeground(Color.black);
		jLabel40.setText("Select the location for required file:");
		jPanel225.setLayout(borderLayout88);
		jPanel231.setLayout(borderLayout89);
		// Local File starts selected, which matches the disabled URL field and UDDI button
		// configured below.
		this.jRadioButton_Source_File.setSelected(true);
		this.jRadioButton_Source_File.setText("Local File");
		this.jRadioButton_Source_File.setFont(new java.awt.Font("Dialog", 0, 12));
		this.jRadioButton_Source_File.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jRadioButton_Source_File_actionPerformed(e);
			}
		});
		jPanel233.setLayout(borderLayout90);
		this.jRadioButton_Source_URL.setText("URL/UDDI Repository");
		this.jRadioButton_Source_URL.setFont(new java.awt.Font("Dialog", 0, 12));
		this.jRadioButton_Source_URL.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jRadioButton_Source_URL_actionPerformed(e);
			}
		});
		// The URL field stays disabled and grey until the URL radio handler enables it.
		this.jTextField_Source_URL.setBackground(Color.lightGray);
		this.jTextField_Source_URL.setEnabled(false);
		this.jTextField_Source_URL.setToolTipText("URL Source");
		this.jRadioButton_Source_File1.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jRadioButton_Source_File1_actionPerformed(e);
			}
		});
		this.jRadioButton_Source_File1.setFont(new java.awt.Font("Dialog", 0, 12));
		this.jRadioButton_Source_File1.setText("Local File");
		this.jRadioButton_Source_File1.setSelected(true);
		jPanel2214.setLayout(borderLayout811);
		this.jRadioButton_Source_URL1.setText("URL/UDDI Repository");
		this.jRadioButton_Source_URL1.setFont(new java.awt.Font("Dialog", 0, 12));
		this.jRadioButton_Source_URL1.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jRadioButton_Source_URL1_actionPerformed(e);
			}
		});
		jLabel41.setText("Select the location for required file:");
		jPanel2010.setLayout(borderLayout812);
		jPanel2014.setLayout(borderLayout813);
		jPanel2015.setLayout(borderLayout814);
		this.jTextField_Source_URL1.setBackground(Color.lightGray);
		this.jTextField_Source_URL1.setEnabled(false);
		this.jTextField_Source_URL1.setToolTipText("URL Source");
		jPanel234.setLayout(borderLayout91);
		this.jPanel236.setLayout(borderLayout810);
		this.jTable_step4_RootElements.setSelectionMode(0);
		this.jTable_step4_RootElements.addMouseListener(new CCOpenWizardClosure39(this));
    this.jTable_step2_RootElements_WSDL.addMouseListener(new CCOpenWizardClosure40(this));
    this.jTable_step4_RootElements_WSDL.addMouseListener(new CCOpenWizardClosure41(this));
		jButton_UDDI.setMargin(new java.awt.Insets(1, 14, 1, 14));
		jButton_UDDI.setText("Browse UDDI ...");
		jButton_UDDI.setToolTipText("Browse UDDI");
		// The UDDI button is only enabled while the URL radio of step 1 is selected.
		jButton_UDDI.setEnabled(false);
		jButton_UDDI.setFont(new java.awt.Font("Dialog", 0, 12));
		jButton_UDDI.setCursor(new Cursor(Cursor.HAND_CURSOR));
		jButton_UDDI.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jButton_UDDI_actionPerformed(e);
			}
		});
		jButton_UDDI1.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jButton_UDDI1_actionPerformed(e);
			}
		});
		jButton_UDDI1.setText("Browse UDDI ...");
		jButton_UDDI1.setToolTipText("Browse UDDI");
		jButton_UDDI1.setEnabled(false);
		jButton_UDDI1.setFont(new java.awt.Font("Dialog", 0, 12));
		jButton_UDDI1.setCursor(new Cursor(Cursor.HAND_CURSOR));
		jButton_UDDI1.setMargin(new java.awt.Insets(1, 14, 1, 14));
		jPanel240.setLayout(borderLayout93);
		jPanel56.setLayout(borderLayout94);
		// border6 and border13 contain titledBorder2 and titledBorder4, so the URL boxes show the
		// titles InitResources sets on those borders.
		jPanel56.setBorder(border6);
		jPanel62.setLayout(borderLayout97);
		jPanel62.setBorder(border13);
		jPanel_BOTTOM4.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		jPanel_BOTTOM5.setBorder(border3);
		jPanel_BOTTOM8.setBorder(border3);
		jPanel_BOTTOM9.setBorder(border3);
		// The step 1 chooser area carries titledBorder1, whose title is localized later.
		jPanel_CENTER.setBorder(titledBorder1);
		jLabel42.setFont(new java.awt.Font("Dialog", 0, 12));
		jLabel42.setForeground(Color.black);
		jLabel42.setText("Enter full URL address or click on 'Browse UDDI' to locate a file in the UDDI Repository.");
		jLabel43.setForeground(Color.black);
		jLabel43.setText("URL:");
		jPanel246.setLayout(gridBagLayout1);
		jPanel225.setBorder(border7);
		this.jPanel_OpenSource.setBorder(border8);
		this.jPanel204.setBorder(border9);
		this.jPanel205.setBorder(border10);
		this.jPanel52.setBorder(border10);
		this.jPanel_CENTER3.setBorder(titledBorder3);
		jLabel44.setFont(new java.awt.Font("Dialog", 0, 12));
		jLabel44.setForeground(Color.black);
		jLabel44.setText("Enter full URL address or click on 'Browse UDDI' to locate a file in the UDDI Repository.");
		jLabel45.setForeground(Color.black);
		jLabel45.setText("URL:");
		jPanel50.setLayout(gridBagLayout2);
		jPanel236.setBorder(border14);
		jPanel_OpenResult.setBorder(border8);
		this.jPanel60.setBorder(border10);
		this.jPanel2015.setBorder(border9);
		this.jPanel2014.setBorder(border10);
		this.jPanel_step4_XSD.setBorder(border8);
		this.jPanel_TOP2.setBorder(border16);
		jPanel_step2_XSD.setBorder(border8);
		jPanel_TOP1.setBorder(border16);
		jPanel_TOP4.setBorder(border16);
		jPanel_step5_XSD.setBorder(border8);
		jPanel_TOP5.setBorder(border16);
		jPanel_step5_WSDL.setBorder(border8);
		jPanel_TOP6.setBorder(border16);
		jPanel_step2_WSDL.setBorder(border8);
		jPanel_TOP7.setBorder(border16);
		jPanel_step4_WSDL.setBorder(border8);
		jPanel_TOP8.setBorder(border16);
		jPanel_step5_XSD_WSDL.setBorder(border8);
		jPanel_TOP9.setBorder(border16);
		jPanel_step5_WSDL_XSD.setBorder(border8);
		jPanel_CANCEL.setBorder(border17);
		jPanel_NEXT.setBorder(border17);
		jPanel_CANCEL3.setBorder(border17);
		jPanel_NEXT3.setBorder(border17);
		// Groups the Response, Request and Faults radios of each side.
		buttonGroup1.add(jRadioButtonSourceResponse);
		buttonGroup1.add(jRadioButtonSourceRequest);
		buttonGroup1.add(jRadioButtonSourceFault);
		buttonGroup2.add(jRadioButtonResultResponse);
		buttonGroup2.add(jRadioButtonResultRequest);
		buttonGroup2.add(jRadioButtonResultFault);
		
		// Modal, so the show() call in Show() blocks until cancel() disposes the dialog.
		this.setModal(true);
		this.setTitle("Create New Mapping");
		jPanel_OpenSource.setLayout(borderLayout1);
		jButton_Cancel.setText("Cancel");
		jButton_Cancel.addActionListener(this);
		jPanel_CENTER.setLayout(borderLayout3);
		jPanel_BOTTOM.setLayout(borderLayout5);
		jPanel_TOP.setLayout(borderLayout4);
		jLabel_TOP.setFont(new java.awt.Font("Dialog", 1, 16));
		jLabel_TOP.setForeground(Color.black);
		jLabel_TOP.setText("Step 1:  Select Source Schema or WSDL file");
		// The embedded chooser hides its own approve and cancel buttons, so the wizard's Next and
		// Cancel buttons drive it. FILES_ONLY, together with the isFile check in getFile, keeps
		// directories from being accepted.
		jFileChooser_OpenSource.setControlButtonsAreShown(false);
		jFileChooser_OpenSource.setFileSelectionMode(JFileChooser.FILES_ONLY);
		jButton_Next.setText("Next >");
		jPanel_BOTTOM1.setLayout(borderLayout6);
		jPanel_CENTER1.setLayout(borderLayout8);
		jLabel_TOP1.setFont(new java.awt.Font("Dialog", 1, 16));
		jLabel_TOP1.setForeground(Color.black);
		jLabel_TOP1.setText("Step 2:  Select Source Element To Map From");
		jButton_Cancel1.setText("Cancel");
		jButton_Cancel1.addActionListener(this);
		jPanel_step2_XSD.setLayout(borderLayout9);
		jPanel_TOP1.setLayout(borderLayout7);
		jButton_Next1.setText("Next >");
		jPanel_BOTTOM3.setLayout(borderLayout18);
		jPanel_OpenResult.setLayout(borderLayout21);
		jButton_Next3.setText("Next >");
		jPanel_CENTER3.setLayout(borderLayout20);
		jLabel_TOP3.setFont(new java.awt.Font("Dialog", 1, 16));
		jLabel_TOP3.setForeground(Color.black);
		jLabel_TOP3.setText("Step 3:  Select Result Schema or WSDL file");
		jButton_Cancel3.setText("Cancel");
		jButton_Cancel3.addActionListener(this);
		jFileChooser_OpenResult.setControlButtonsAreShown(false);
		jFileChooser_OpenResult.setFileSelectionMode(JFileChooser.FILES_ONLY);
		jPanel_TOP3.setLayout(borderLayout19);
		// Only step 1 is mounted now; the handlers swap the other step panels in later.
		this.getContentPane().add(jPanel_OpenSource, null);

		jButton_Back1.setText("< Back");
		jPanel1.setLayout(borderLayout10);
		jLabel_step2_SelectedFile.setText("Selected Source File:");
		jTextField_step2_SelectedFile.setBackground(CapeStudioLive.infoColor);
		jTextField_step2_SelectedFile.setEditable(false);
		jPanel2.setLayout(borderLayout11);
		jScrollPane1.setBorder(BorderFactory.createLoweredBevelBorder());
		jButton_Cancel2.setText("Cancel");
		jButton_Cancel2.addActionListener(this);
		jPanel3.setLayout(borderLayout12);
		jButton_Back2.setText("< Back");
		jPanel4.setLayout(borderLayout13);
		jPanel_step4_XSD.setLayout(borderLayout14);
		jLabel_TOP2.setFont(new java.awt.Font("Dialog", 1, 16));
		jLabel_TOP2.setForeground(Color.black);
		jLabel_TOP2.setText("Step 4:  Select Result Element To Map To");
		jScrollPane2.setBorder(BorderFactory.createLoweredBevelBorder());
		jPanel_BOTTOM2.setLayout(borderLayout17);
		jPanel_TOP2.setLayout(borderLayout16);
		jPanel_CENTER2.setLayout(borderLayout15);
		jButton_Next2.setText("Next >");
		jLabel_step4_SelectedFile.setText("Selected Source File:");
		jTextField_step4_SelectedFile.setBackground(CapeStudioLive.infoColor);
		jTextField_step4_SelectedFile.setEditable(false);
		jButton_Back3.setText("< Back");
		jButton_Cancel4.setText("Cancel");
		jButton_Cancel4.addActionListener(this);
		jButton_Back4.setText("< Back");
		jLabel_TOP4.setFont(new java.awt.Font("Dialog", 1, 16));
		jLabel_TOP4.setForeground(Color.black);
		jLabel_TOP4.setText("Step 5:  Summary");
		jPanel_BOTTOM4.setLayout(borderLayout110);
		jPanel_TOP4.setLayout(borderLayout111);
		jPanel_step5_XSD.setLayout(borderLayout113);
		jPanel_CENTER4.setLayout(borderLayout112);
		jButton_FinishXSD.setText("Finish");
		jLabel_Picture.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel_Picture.setIcon(ResourceUtils.getImageIcon("openwindow01.gif"));
		jPanel11.setLayout(borderLayout22);
		jPanel13.setBorder(BorderFactory.createEtchedBorder());
		jPanel13.setLayout(borderLayout24);
		jPanel9.setBackground(Color.white);
		jPanel9.setBorder(BorderFactory.createLoweredBevelBorder());
		jPanel9.setLayout(borderLayout23);
		jPanel15.setLayout(borderLayout25);
		jPanel19.setLayout(borderLayout26);
		jPanel16.setLayout(borderLayout27);
		jPanel17.setLayout(borderLayout28);
		jLabel1.setText("Root Element:   ");
		jLabel2.setText("File Name:   ");
		jTextField2.setBackground(CapeStudioLive.infoColor);
		jTextField2.setEditable(false);
		jTextField1.setBackground(CapeStudioLive.infoColor);
		jTextField1.setEditable(false);
		jPanel110.setLayout(borderLayout211);
		jTextField3.setEditable(false);
		jTextField3.setBackground(CapeStudioLive.infoColor);
		jPanel111.setLayout(borderLayout29);
		jTextField4.setBackground(CapeStudioLive.infoColor);
		jTextField4.setEditable(false);
		jPanel112.setLayout(borderLayout210);
		jPanel113.setLayout(borderLayout212);
		jPanel114.setBorder(BorderFactory.createEtchedBorder());
		jPanel114.setLayout(borderLayout213);
		jLabel3.setText("File Name:   ");
		jLabel4.setText("Root Element:   ");
		jLabel_Picture1.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel_Picture1.setIcon(ResourceUtils.getImageIcon("openwindow03.gif"));
		jButton_Back5.setText("< Back");
		jPanel_TOP5.setLayout(borderLayout116);
		jPanel_step5_WSDL.setLayout(borderLayout114);
		jPanel12.setBackground(Color.white);
		jPanel12.setBorder(BorderFactory.createLoweredBevelBorder());
		jPanel12.setLayout(borderLayout224);
		jTextField7.setBackground(CapeStudioLive.infoColor);
		jTextField7.setEditable(false);
		jLabel7.setText("File Name:   ");
		jLabel8.setText("Binding:  ");
		jPanel_BOTTOM5.setLayout(borderLayout117);
		jPanel_CENTER5.setLayout(borderLayout115);
		jLabel_TOP5.setFont(new java.awt.Font("Dialog", 1, 16));
		jLabel_TOP5.setForeground(Color.black);
		jLabel_TOP5.setText("Step 5:  Summary");
		jButton_FinishXSD1.setText("Finish");
		jButton_Cancel5.setText("Cancel");
		jButton_Cancel5.addActionListener(this);
		jPanel115.setLayout(flowLayout1);
		jPanel18.setLayout(borderLayout219);
		jPanel116.setLayout(borderLayout220);
		jPanel117.setLayout(borderLayout222);
		jPanel119.setBorder(BorderFactory.createEtchedBorder());
		jPanel119.setLayout(borderLayout223);
		jPanel120.setLayout(borderLayout225);
		jLabel9.setText("Operation:");
		jPanel28.setLayout(gridLayout1);
		jPanel29.setLayout(borderLayout30);
		jPanel30.setLayout(borderLayout31);
		jTextField8.setBackground(CapeStudioLive.infoColor);
		jTextField8.setEditable(false);
		jLabel10.setText("     ");
		jLabel11.setText("Message:   ");
		jTextField9.setBackground(CapeStudioLive.infoColor);
		jTextField9.setEditable(false);
		jLabel12.setText("Message:   ");
		jLabel13.setText("     ");
		jPanel31.setLayout(borderLayout32);
		jPanel210.setLayout(borderLayout33);
		jPanel211.setLayout(gridLayout2);
		jTextField10.setBackground(CapeStudioLive.infoColor);
		jTextField10.setEditable(false);
		jTextField11.setBackground(CapeStudioLive.infoColor);
		jTextField11.setEditable(false);
		jTextField12.setBackground(CapeStudioLive.infoColor);
		jTextField12.setEditable(false);
		jLabel14.setText("Operation:");
		jLabel15.setText("Binding:  ");
		jLabel16.setText("File Name:   ");
		jPanel122.setLayout(borderLayout2110);
		jPanel1110.setBorder(BorderFactory.createEtchedBorder());
		jPanel1110.setLayout(borderLayout228);
		jPanel1111.setLayout(borderLayout229);
		jPanel1112.setLayout(borderLayout227);
		jPanel1113.setLayout(flowLayout2);
		jButton_Next4.setText("Next >");
		jButton_Back6.setText("< Back");
		jPanel_TOP6.setLayout(borderLayout119);
		jPanel37.setLayout(borderLayout122);
		jPanel38.setLayout(borderLayout123);
		jPanel_BOTTOM6.setLayout(borderLayout118);
		jPanel_CENTER6.setLayout(borderLayout120);
		jLabel_TOP6.setFont(new java.awt.Font("Dialog", 1, 16));
		jLabel_TOP6.setForeground(Color.black);
		jLabel_TOP6.setText("Step 2:  Select WSDL Source Information");
		jButton_Cancel6.setText("Cancel");
		jButton_Cancel6.addActionListener(this);
		jPanel_step2_WSDL.setLayout(borderLayout121);
		jScrollPane3.setBorder(BorderFactory.createLoweredBevelBorder());
		jPanel39.setLayout(borderLayout34);
		jPanel40.setLayout(borderLayout35);
		jLabel5.setText("Selected Source File:");
		jLabel6.setText("Binding:");
		sourceBindingComboBox.setBackground(Color.white);
		jTextField5.setBackground(CapeStudioLive.infoColor);
		jTextField5.setEditable(false);
		jPanel35.setLayout(borderLayout36);
		jPanel43.setLayout(borderLayout53);
		jLabel17.setText("Message:");
		jRadioButtonSourceResponse.setSelected(true);
		jRadioButtonSourceResponse.setText("Response");
		jRadioButtonSourceResponse.setFont(new java.awt.Font("Dialog", 0, 12));
		jRadioButtonSourceRequest.setText("Request");
		jRadioButtonSourceRequest.setFont(new java.awt.Font("Dialog", 0, 12));
		jRadioButtonSourceFault.setText("Faults");
		jRadioButtonSourceFault.setFont(new java.awt.Font("Dialog", 0, 12));
		jLabel18.setText("Message:");
		jRadioButtonResultResponse.setText("Response");
		jRadioButtonResultResponse.setFont(new java.awt.Font("Dialog", 0, 12));
		jRadioButtonResultFault.setText("Faults");
		jRadioButtonResultFault.setFont(new java.awt.Font("Dialog", 0, 12));
		jPanel310.setLayout(borderLayout39);
		jRadioButtonResultRequest.setText("Request");
		jRadioButtonResultRequest.setFont(new java.awt.Font("Dialog", 0, 12));
		jPanel311.setLayout(borderLayout124);
		jPanel312.setLayout(borderLayout125);
		jPanel314.setLayout(borderLayout37);
		jButton_Back7.setText("< Back");
		jButton_Next5.setText("Next >");
		resultBindingComboBox.setBackground(Color.white);
		this.jPanel_TOP7.setLayout(borderLayout1110);
		jTextField6.setBackground(CapeStudioLive.infoColor);
		jTextField6.setEditable(false);
		jLabel19.setText("Binding:");
		jLabel20.setText("Selected Result File:");
		this.jPanel_BOTTOM7.setLayout(borderLayout1111);
		this.jPanel_CENTER7.setLayout(borderLayout127);
		jLabel_TOP7.setFont(new java.awt.Font("Dialog", 1, 16));
		jLabel_TOP7.setForeground(Color.black);
		jLabel_TOP7.setText("Step 4:  Select WSDL Result File Information");
		jButton_Cancel7.setText("Cancel");
		this.jButton_Cancel7.addActionListener(this);
		this.jPanel_step4_WSDL.setLayout(borderLayout126);
		jScrollPane4.setBorder(BorderFactory.createLoweredBevelBorder());
		jPanel46.setLayout(borderLayout58);
		jPanel49.setLayout(borderLayout38);

		// Step 1 tree: title and location radios on top, file chooser in the centre, and at the
		// bottom the URL/UDDI box above the Cancel and Next cells.
		jPanel_OpenSource.add(jPanel_TOP, BorderLayout.NORTH);
		jPanel_TOP.add(jPanel52, BorderLayout.WEST);
		jPanel52.add(jLabel_TOP, BorderLayout.CENTER);
		jPanel_TOP.add(jPanel204, BorderLayout.SOUTH);
		jPanel204.add(jPanel205, BorderLayout.CENTER);
		jPanel205.add(jPanel209, BorderLayout.CENTER);
		jPanel209.add(jPanel225, BorderLayout.CENTER);
		jPanel225.add(jPanel231,  BorderLayout.CENTER);
		jPanel231.add(jRadioButton_Source_File, BorderLayout.WEST);
		jPanel231.add(jPanel233, BorderLayout.CENTER);
		jPanel233.add(jRadioButton_Source_URL, BorderLayout.WEST);
		jPanel209.add(jLabel40, BorderLayout.WEST);
		jPanel_OpenSource.add(jPanel_CENTER, BorderLayout.CENTER);
		jPanel_CENTER.add(jFileChooser_OpenSource, BorderLayout.CENTER);
		jPanel_OpenSource.add(jPanel_BOTTOM, BorderLayout.SOUTH);
		jPanel_BOTTOM.add(jPanel_CANCEL, BorderLayout.WEST);
		jPanel_CANCEL.add(this.jPanel54, BorderLayout.CENTER);
		jPanel54.add(jButton_Cancel, null);
		jPanel_BOTTOM.add(jPanel_NEXT, BorderLayout.EAST);
		jPanel_NEXT.add(this.jPanel57, BorderLayout.CENTER);
		jPanel57.add(jButton_Next, null);
		jPanel_BOTTOM.add(jPanel56, BorderLayout.NORTH);
		jPanel56.add(jLabel42, BorderLayout.NORTH);
		jPanel56.add(jPanel246, BorderLayout.CENTER);
		// Grid bag row: the URL label in column 0, the text field in column 1 with weightx 1.0 and
		// fill BOTH so it takes all spare width, and the UDDI button in column 2.
		jPanel246.add(jLabel43, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 5, 0), 0, 0));
		jPanel246.add(jTextField_Source_URL, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
		jPanel246.add(jButton_UDDI, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 0, 5, 0), 0, 0));
		// Step 3 (result location) mirrors step 1 but puts a Back button next to Next.
		jPanel_OpenResult.add(jPanel_TOP3, BorderLayout.NORTH);
		jPanel_TOP3.add(jPanel60, BorderLayout.WEST);
		jPanel60.add(jLabel_TOP3, BorderLayout.CENTER);
		jPanel_TOP3.add(jPanel2015, BorderLayout.SOUTH);
		jPanel2015.add(jPanel2014, BorderLayout.CENTER);
		jPanel2014.add(jPanel2010, BorderLayout.CENTER);
		jPanel2010.add(jPanel2214, BorderLayout.CENTER);
		jPanel2214.add(jPanel236, BorderLayout.CENTER);
		jPanel236.add(jRadioButton_Source_File1, BorderLayout.WEST);
		jPanel236.add(jPanel234, BorderLayout.CENTER);
		jPanel234.add(jRadioButton_Source_URL1, BorderLayout.WEST);
		jPanel234.add(jPanel240, BorderLayout.EAST);
		jPanel240.add(jPanel241, BorderLayout.WEST);
		jPanel2010.add(jLabel41, BorderLayout.WEST);
		jPanel_OpenResult.add(jPanel_CENTER3, BorderLayout.CENTER);
		jPanel_CENTER3.add(jFileChooser_OpenResult, BorderLayout.CENTER);
		jPanel_OpenResult.add(jPanel_BOTTOM3, BorderLayout.SOUTH);
		jPanel_BOTTOM3.add(jPanel_CANCEL3, BorderLayout.WEST);
		jPanel_CANCEL3.add(this.jPanel63, BorderLayout.CENTER);
		jPanel63.add(jButton_Cancel3, null);
		jPanel_BOTTOM3.add(jPanel_NEXT3, BorderLayout.EAST);
		jPanel_NEXT3.add(this.jPanel65, BorderLayout.CENTER);
		jPanel65.add(jButton_Back3, null);
		jPanel65.add(jButton_Next3, null);
		jPanel_BOTTOM3.add(jPanel62, BorderLayout.NORTH);
		jPanel62.add(jLabel44, BorderLayout.NORTH);
		jPanel62.add(jPanel50, BorderLayout.CENTER);
		jPanel50.add(jLabel45, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 5, 0), 0, 0));
		jPanel50.add(jTextField_Source_URL1, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
		jPanel50.add(jButton_UDDI1, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 0, 5, 0), 0, 0));
		
		// STEP 2 XSD		
		this.jPanel_step2_XSD.add(this.jPanel_TOP1, BorderLayout.NORTH);
		// Step 2 schema page: the selected-file field on top, the root element list in the centre
		// scroll pane, and Cancel, Back and Next at the bottom.
		this.jPanel_TOP1.add(this.jLabel_TOP1, BorderLayout.CENTER);
		this.jPanel_step2_XSD.add(this.jPanel_CENTER1, BorderLayout.CENTER);
		this.jPanel_CENTER1.add(this.jPanel1, BorderLayout.NORTH);
		this.jPanel1.add(this.jLabel_step2_SelectedFile, BorderLayout.NORTH);
		this.jPanel1.add(this.jTextField_step2_SelectedFile, BorderLayout.CENTER);
		this.jPanel_CENTER1.add(this.jPanel2, BorderLayout.CENTER);
		this.jPanel2.add(this.jScrollPane1, BorderLayout.CENTER);
		this.jPanel2.add(this.jPanel32, BorderLayout.NORTH);
		this.jPanel32.add(this.jPanel200, BorderLayout.CENTER);
		this.jPanel32.add(this.jLabel36, BorderLayout.SOUTH);
		this.jPanel_CENTER1.add(this.jPanel6, BorderLayout.SOUTH);
		this.jScrollPane1.getViewport().add(this.jTable_step2_RootElements, null);
		this.jPanel_step2_XSD.add(this.jPanel_BOTTOM1, BorderLayout.SOUTH);
		this.jPanel_BOTTOM1.add(this.jPanel_CANCEL1, BorderLayout.WEST);
		this.jPanel_CANCEL1.add(this.jPanel70, BorderLayout.CENTER);
		this.jPanel70.add(this.jButton_Cancel1, null);
		this.jPanel_BOTTOM1.add(this.jPanel_NEXT1, BorderLayout.EAST);
		this.jPanel_NEXT1.add(this.jPanel72, BorderLayout.CENTER);
		this.jPanel72.add(this.jButton_Back1, null);
		this.jPanel72.add(this.jButton_Next1, null);

		// STEP 4 XSD
		this.jPanel_step4_XSD.add(this.jPanel_TOP2, BorderLayout.NORTH);
		// Step 4 schema page, with the same arrangement for the result file.
		this.jPanel_TOP2.add(this.jPanel74, BorderLayout.CENTER);
		this.jPanel74.add(this.jLabel_TOP2, BorderLayout.CENTER);
		this.jPanel_step4_XSD.add(this.jPanel_CENTER2, BorderLayout.CENTER);
		this.jPanel_CENTER2.add(this.jPanel4, BorderLayout.NORTH);
		this.jPanel4.add(this.jLabel_step4_SelectedFile, BorderLayout.NORTH);
		this.jPanel4.add(this.jTextField_step4_SelectedFile, BorderLayout.CENTER);
		this.jPanel4.add(this.jPanel33, BorderLayout.SOUTH);
		this.jPanel33.add(this.jPanel201, BorderLayout.CENTER);
		this.jPanel33.add(this.jLabel37, BorderLayout.SOUTH);
		this.jPanel_CENTER2.add(this.jPanel3, BorderLayout.CENTER);
		this.jPanel3.add(this.jScrollPane2, BorderLayout.CENTER);
		this.jPanel_CENTER2.add(this.jPanel8, BorderLayout.SOUTH);
		this.jPanel_step4_XSD.add(this.jPanel_BOTTOM2, BorderLayout.SOUTH);
		this.jPanel_BOTTOM2.add(this.jPanel_CANCEL2, BorderLayout.WEST);
		this.jPanel_CANCEL2.add(this.jPanel76, BorderLayout.CENTER);
		this.jPanel76.add(this.jButton_Cancel2, null);
		this.jPanel_BOTTOM2.add(this.jPanel_NEXT2, BorderLayout.EAST);
		this.jPanel_NEXT2.add(this.jPanel78, BorderLayout.CENTER);
		this.jPanel78.add(this.jButton_Back2, null);
		this.jPanel78.add(this.jButton_Next2, null);
		
		
		// STEP 2 WSDL
		this.jPanel_step2_WSDL.add(this.jPanel_TOP6, BorderLayout.NORTH);
		// Step 2 WSDL page: the file field and binding combo box on top, the operation list in the
		// middle and the message radios below it.
		this.jPanel_TOP6.add(this.jLabel_TOP6, BorderLayout.CENTER);
		this.jPanel_step2_WSDL.add(this.jPanel_CENTER6, BorderLayout.CENTER);
		this.jPanel_CENTER6.add(this.jPanel37, BorderLayout.NORTH);
    this.jPanel37.add(this.jPanel34, BorderLayout.SOUTH);
		this.jPanel34.add(this.jPanel202, BorderLayout.CENTER);
		this.jPanel34.add(this.jLabel38, BorderLayout.SOUTH);
		this.jPanel37.add(this.jPanel39, BorderLayout.NORTH);
		this.jPanel39.add(this.jLabel5, BorderLayout.NORTH);
		this.jPanel39.add(this.jTextField5, BorderLayout.CENTER);
		this.jPanel39.add(this.jPanel41, BorderLayout.SOUTH);
		this.jPanel37.add(this.jPanel40, BorderLayout.CENTER);
		this.jPanel40.add(this.jLabel6, BorderLayout.NORTH);
		this.jPanel40.add(this.sourceBindingComboBox, BorderLayout.CENTER);
		this.jPanel_CENTER6.add(this.jPanel38, BorderLayout.CENTER);
		this.jPanel38.add(this.jScrollPane3, BorderLayout.CENTER);
		this.jPanel_CENTER6.add(this.jPanel35, BorderLayout.SOUTH);
		this.jPanel35.add(this.jPanel42, BorderLayout.NORTH);
		this.jPanel35.add(this.jPanel43, BorderLayout.CENTER);
		this.jPanel43.add(jLabel17, BorderLayout.WEST);
		this.jPanel43.add(this.jPanel86, BorderLayout.CENTER);
		this.jPanel86.add(this.jPanel87, BorderLayout.WEST);
		this.jPanel86.add(this.jPanel88, BorderLayout.CENTER);
    // The radios go into a JPanel with its default FlowLayout, so they appear as Request,
    // Response, Faults whatever order they joined buttonGroup1 in.
    JPanel radioButtonSourcePanel = new JPanel();
    radioButtonSourcePanel.add(jRadioButtonSourceRequest);
    radioButtonSourcePanel.add(jRadioButtonSourceResponse);
    radioButtonSourcePanel.add(jRadioButtonSourceFault);    
		this.jPanel88.add(radioButtonSourcePanel, BorderLayout.WEST);
		this.jPanel35.add(this.jPanel44, BorderLayout.SOUTH);
		this.jPanel_step2_WSDL.add(this.jPanel_BOTTOM6, BorderLayout.SOUTH);
		this.jPanel_BOTTOM6.add(this.jPanel_CANCEL6, BorderLayout.WEST);
		this.jPanel_CANCEL6.add(this.jPanel82, BorderLayout.CENTER);
		this.jPanel82.add(this.jButton_Cancel6, null);
		this.jPanel_BOTTOM6.add(this.jPanel_NEXT6, BorderLayout.EAST);
		this.jPanel_NEXT6.add(this.jPanel84, BorderLayout.CENTER);
		this.jPanel84.add(this.jButton_Back6, null);
		this.jPanel84.add(this.jButton_Next4, null);		


		// STEP 4 WSDL
		this.jPanel_step4_WSDL.add(this.jPanel_TOP7, BorderLayout.NORTH);
		// Step 4 WSDL page, with the same arrangement for the result side.
		this.jPanel_TOP7.add(this.jLabel_TOP7, BorderLayout.CENTER);
		this.jPanel_step4_WSDL.add(this.jPanel_CENTER7, BorderLayout.CENTER);
		this.jPanel_CENTER7.add(this.jPanel312, BorderLayout.NORTH);
		this.jPanel312.add(this.jPanel315, BorderLayout.SOUTH);
		this.jPanel315.add(this.jPanel203, BorderLayout.CENTER);
		this.jPanel315.add(this.jLabel39, BorderLayout.SOUTH);
		this.jPanel312.add(this.jPanel310, BorderLayout.NORTH);
		this.jPanel310.add(this.jLabel20, BorderLayout.NORTH);
		this.jPanel310.add(this.jTextField6, BorderLayout.CENTER);
		this.jPanel310.add(this.jPanel48, BorderLayout.SOUTH);
		this.jPanel312.add(this.jPanel49, BorderLayout.CENTER);
		this.jPanel49.add(this.jLabel19, BorderLayout.NORTH);
		this.jPanel49.add(this.resultBindingComboBox, BorderLayout.CENTER);
		this.jPanel_CENTER7.add(this.jPanel311, BorderLayout.CENTER);
		this.jPanel311.add(this.jScrollPane4, BorderLayout.CENTER);
		this.jPanel_CENTER7.add(this.jPanel314, BorderLayout.SOUTH);
		this.jPanel314.add(this.jPanel47, BorderLayout.NORTH);
		this.jPanel314.add(this.jPanel46, BorderLayout.CENTER);
		this.jPanel46.add(jLabel18, BorderLayout.WEST);
		this.jPanel46.add(this.jPanel95, BorderLayout.CENTER);
		this.jPanel95.add(this.jPanel96, BorderLayout.WEST);
		this.jPanel95.add(this.jPanel97, BorderLayout.CENTER);
    JPanel radioButtonPanel = new JPanel();
    radioButtonPanel.add(jRadioButtonResultRequest);
    radioButtonPanel.add(jRadioButtonResultResponse);
    radioButtonPanel.add(jRadioButtonResultFault);    
		this.jPanel97.add(radioButtonPanel, BorderLayout.WEST);
		this.jPanel314.add(this.jPanel45, BorderLayout.SOUTH);

		this.jPanel_step4_WSDL.add(this.jPanel_BOTTOM7, BorderLayout.SOUTH);
		this.jPanel_BOTTOM7.add(this.jPanel_CANCEL7, BorderLayout.WEST);
		this.jPanel_CANCEL7.add(this.jPanel91, BorderLayout.CENTER);
		this.jPanel91.add(this.jButton_Cancel7, null);
		this.jPanel_BOTTOM7.add(this.jPanel_NEXT7, BorderLayout.EAST);
		this.jPanel_NEXT7.add(this.jPanel93, BorderLayout.CENTER);
		this.jPanel93.add(this.jButton_Back7, null);
		this.jPanel93.add(this.jButton_Next5, null);
    // The lists are placed into their scroll pane viewports only after all pages are built.
    this.jScrollPane4.getViewport().add(this.jTable_step4_RootElements_WSDL, null);
    this.jScrollPane3.getViewport().add(this.jTable_step2_RootElements_WSDL, null);
		this.jScrollPane2.getViewport().add(this.jTable_step4_RootElements, null);
		
		// STEP 5 XSD
		this.jPanel_step5_XSD.add(this.jPanel_TOP4, BorderLayout.NORTH);
		// Schema-to-schema summary: a picture, a Map From box with jTextField2 (file) and
		// jTextField1 (element), and a Map To box with jTextField3 and jTextField4.
		this.jPanel_TOP4.add(this.jLabel_TOP4, BorderLayout.CENTER);
		this.jPanel_step5_XSD.add(this.jPanel_CENTER4, BorderLayout.CENTER);
		this.jPanel_CENTER4.add(this.jPanel9, BorderLayout.NORTH);
		this.jPanel9.add(this.jLabel_Picture, BorderLayout.CENTER);
		this.jPanel_CENTER4.add(this.jPanel11, BorderLayout.SOUTH);
		this.jPanel11.add(this.jPanel13, BorderLayout.NORTH);
		this.jPanel13.add(this.jPanel15, BorderLayout.CENTER);
		this.jPanel15.add(this.jPanel16, BorderLayout.CENTER);
		this.jPanel16.add(this.jTextField1, BorderLayout.SOUTH);
		this.jPanel16.add(this.jTextField2, BorderLayout.NORTH);
		this.jPanel16.add(this.jPanel138, BorderLayout.CENTER);
		this.jPanel15.add(this.jPanel17, BorderLayout.WEST);
		this.jPanel17.add(this.jLabel1, BorderLayout.SOUTH);
		this.jPanel17.add(this.jLabel2, BorderLayout.NORTH);
		this.jPanel15.add(this.jPanel136, BorderLayout.SOUTH);
		this.jPanel13.add(this.jPanel19, BorderLayout.SOUTH);
		this.jPanel13.add(this.jPanel20, BorderLayout.WEST);
		this.jPanel13.add(this.jPanel21, BorderLayout.EAST);
		this.jPanel13.add(this.jPanel102, BorderLayout.NORTH);
		this.jPanel102.add(this.jLabel28, BorderLayout.CENTER);
		this.jPanel102.add(this.jPanel103, BorderLayout.SOUTH);
		this.jPanel102.add(this.jPanel104, BorderLayout.WEST);
		this.jPanel102.add(this.jPanel105, BorderLayout.NORTH);
		this.jPanel11.add(this.jPanel14, BorderLayout.CENTER);
		this.jPanel11.add(this.jPanel114, BorderLayout.SOUTH);
		this.jPanel114.add(this.jPanel113, BorderLayout.CENTER);
		this.jPanel113.add(this.jPanel112, BorderLayout.CENTER);
		this.jPanel112.add(this.jTextField4, BorderLayout.SOUTH);
		this.jPanel112.add(this.jTextField3, BorderLayout.NORTH);
		this.jPanel112.add(this.jPanel139, BorderLayout.CENTER);
		this.jPanel113.add(this.jPanel111, BorderLayout.WEST);
		this.jPanel111.add(this.jLabel4, BorderLayout.SOUTH);
		this.jPanel111.add(this.jLabel3, BorderLayout.NORTH);
		this.jPanel113.add(this.jPanel137, BorderLayout.SOUTH);
		this.jPanel114.add(this.jPanel110, BorderLayout.SOUTH);
		this.jPanel114.add(this.jPanel23, BorderLayout.WEST);
		this.jPanel114.add(this.jPanel22, BorderLayout.EAST);
		this.jPanel114.add(this.jPanel108, BorderLayout.NORTH);
		this.jPanel108.add(this.jLabel29, BorderLayout.CENTER);
		this.jPanel108.add(this.jPanel109, BorderLayout.WEST);
		this.jPanel108.add(this.jPanel134, BorderLayout.NORTH);
		this.jPanel108.add(this.jPanel135, BorderLayout.SOUTH);
		this.jPanel_step5_XSD.add(this.jPanel_BOTTOM4, BorderLayout.SOUTH);
		this.jPanel_BOTTOM4.add(this.jPanel_CANCEL4, BorderLayout.WEST);
		this.jPanel_CANCEL4.add(this.jPanel98, BorderLayout.CENTER);
		this.jPanel98.add(this.jButton_Cancel4, null);
		this.jPanel_BOTTOM4.add(this.jPanel_NEXT4, BorderLayout.EAST);
		this.jPanel_NEXT4.add(this.jPanel100, BorderLayout.CENTER);
		this.jPanel100.add(this.jButton_Back4, null);
		this.jPanel100.add(this.jButton_FinishXSD, null);
		

		// STEP 5 WSDL
		this.jPanel_step5_WSDL.add(this.jPanel_TOP5, BorderLayout.NORTH);
		// WSDL-to-WSDL summary. Each side shows file, binding, operations and message: the source
		// uses jTextField7, 23, 8 and 9, and the result uses jTextField12, 24, 11 and 10.
		this.jPanel_TOP5.add(this.jLabel_TOP5, BorderLayout.CENTER);
		this.jPanel_step5_WSDL.add(this.jPanel_CENTER5, BorderLayout.CENTER);
		this.jPanel_CENTER5.add(this.jPanel12, BorderLayout.NORTH);
		this.jPanel12.add(this.jLabel_Picture1, BorderLayout.CENTER);
		this.jPanel_CENTER5.add(this.jPanel120, BorderLayout.SOUTH);
		this.jPanel120.add(this.jPanel119, BorderLayout.NORTH);
		this.jPanel119.add(this.jPanel117, BorderLayout.CENTER);
		this.jPanel117.add(this.jPanel116, BorderLayout.CENTER);
		this.jPanel116.add(this.jTextField7, BorderLayout.NORTH);
		this.jPanel116.add(this.jPanel28, BorderLayout.SOUTH);
		this.jPanel28.add(this.jPanel29, null);
		this.jPanel29.add(this.jTextField8, BorderLayout.CENTER);
		this.jPanel29.add(this.jLabel10, BorderLayout.EAST);
		this.jPanel28.add(this.jPanel30, null);
		this.jPanel30.add(this.jLabel11, BorderLayout.WEST);
		this.jPanel30.add(this.jTextField9, BorderLayout.CENTER);
		this.jPanel116.add(this.jPanel154, BorderLayout.CENTER);
		this.jPanel154.add(this.jTextField23, BorderLayout.CENTER);
		this.jPanel154.add(this.jPanel155, BorderLayout.SOUTH);
		this.jPanel154.add(this.jPanel156, BorderLayout.NORTH);
		this.jPanel117.add(this.jPanel18, BorderLayout.WEST);
		this.jPanel18.add(this.jLabel8, BorderLayout.CENTER);
		this.jPanel18.add(this.jLabel7, BorderLayout.NORTH);
		this.jPanel18.add(this.jLabel9, BorderLayout.SOUTH);
		this.jPanel119.add(this.jPanel115, BorderLayout.SOUTH);
		this.jPanel119.add(this.jPanel27, BorderLayout.WEST);
		this.jPanel119.add(this.jPanel26, BorderLayout.EAST);
		this.jPanel119.add(this.jPanel146, BorderLayout.NORTH);
		this.jPanel146.add(this.jPanel147, BorderLayout.WEST);
		this.jPanel146.add(this.jPanel148, BorderLayout.NORTH);
		this.jPanel146.add(this.jPanel149, BorderLayout.SOUTH);
		this.jPanel146.add(this.jLabel30, BorderLayout.CENTER);
		this.jPanel120.add(this.jPanel118, BorderLayout.CENTER);
		this.jPanel120.add(this.jPanel1110, BorderLayout.SOUTH);
		this.jPanel1110.add(this.jPanel1111, BorderLayout.CENTER);
		this.jPanel1111.add(this.jPanel1112, BorderLayout.CENTER);
		this.jPanel1112.add(this.jTextField12, BorderLayout.NORTH);
		this.jPanel1112.add(this.jPanel211, BorderLayout.SOUTH);
		this.jPanel211.add(this.jPanel210, null);
		this.jPanel210.add(this.jTextField11, BorderLayout.CENTER);
		this.jPanel210.add(this.jLabel13, BorderLayout.EAST);
		this.jPanel211.add(this.jPanel31, null);
		this.jPanel31.add(this.jLabel12, BorderLayout.WEST);
		this.jPanel31.add(this.jTextField10, BorderLayout.CENTER);
		this.jPanel1112.add(this.jPanel157, BorderLayout.CENTER);
		this.jPanel157.add(this.jPanel158, BorderLayout.NORTH);
		this.jPanel157.add(this.jPanel159, BorderLayout.SOUTH);
		this.jPanel157.add(this.jTextField24, BorderLayout.CENTER);
		this.jPanel1111.add(this.jPanel122, BorderLayout.WEST);
		this.jPanel122.add(this.jLabel15, BorderLayout.CENTER);
		this.jPanel122.add(this.jLabel16, BorderLayout.NORTH);
		this.jPanel122.add(this.jLabel14, BorderLayout.SOUTH);
		this.jPanel1110.add(this.jPanel1113, BorderLayout.SOUTH);
		this.jPanel1110.add(this.jPanel212, BorderLayout.WEST);
		this.jPanel1110.add(this.jPanel213, BorderLayout.EAST);
		this.jPanel1110.add(this.jPanel150, BorderLayout.NORTH);
		this.jPanel150.add(this.jPanel151, BorderLayout.WEST);
		this.jPanel150.add(this.jPanel152, BorderLayout.NORTH);
		this.jPanel150.add(this.jPanel153, BorderLayout.SOUTH);
		this.jPanel150.add(this.jLabel31, BorderLayout.CENTER);
		this.jPanel_step5_WSDL.add(this.jPanel_BOTTOM5, BorderLayout.SOUTH);
		this.jPanel_BOTTOM5.add(this.jPanel_CANCEL5, BorderLayout.WEST);
		this.jPanel_CANCEL5.add(this.jPanel142, BorderLayout.CENTER);
		this.jPanel142.add(this.jButton_Cancel5, null);
		this.jPanel_BOTTOM5.add(this.jPanel_NEXT5, BorderLayout.EAST);
		this.jPanel_NEXT5.add(this.jPanel144, BorderLayout.CENTER);
		this.jPanel144.add(this.jButton_Back5, null);
		this.jPanel144.add(this.jButton_FinishXSD1, null);

		
		// STEP 5 XSD WSDL
		this.jPanel_step5_XSD_WSDL.add(this.jPanel_TOP8, BorderLayout.NORTH);
		// Schema-to-WSDL summary: source file jTextField16 and element 17; result file 13, binding
		// 25, operations 14 and message 15.
		this.jPanel_TOP8.add(this.jLabel_TOP8, BorderLayout.CENTER);
		this.jPanel_step5_XSD_WSDL.add(this.jPanel_CENTER8, BorderLayout.CENTER);
		this.jPanel_CENTER8.add(this.jPanel124, BorderLayout.NORTH);
		this.jPanel124.add(this.jLabel_Picture2, BorderLayout.CENTER);
		this.jPanel_CENTER8.add(this.jPanel127, BorderLayout.SOUTH);
		this.jPanel127.add(this.jPanel1119, BorderLayout.CENTER);
		this.jPanel127.add(this.jPanel1117, BorderLayout.SOUTH);
		this.jPanel1117.add(this.jPanel1116, BorderLayout.CENTER);
		this.jPanel1116.add(this.jPanel1115, BorderLayout.CENTER);
		this.jPanel1115.add(this.jTextField13, BorderLayout.NORTH);
		this.jPanel1115.add(this.jPanel2111, BorderLayout.SOUTH);
		this.jPanel2111.add(this.jPanel2112, null);
		this.jPanel2112.add(this.jTextField14, BorderLayout.CENTER);
		this.jPanel2112.add(this.jLabel113, BorderLayout.EAST);
		this.jPanel2111.add(this.jPanel316, null);
		this.jPanel316.add(this.jLabel114, BorderLayout.WEST);
		this.jPanel316.add(this.jTextField15, BorderLayout.CENTER);
		this.jPanel1115.add(this.jPanel176, BorderLayout.CENTER);
		this.jPanel176.add(this.jPanel177, BorderLayout.NORTH);
		this.jPanel176.add(this.jPanel178, BorderLayout.SOUTH);
		this.jPanel176.add(this.jTextField25, BorderLayout.CENTER);
		this.jPanel1116.add(this.jPanel125, BorderLayout.WEST);
		this.jPanel125.add(this.jLabel111, BorderLayout.CENTER);
		this.jPanel125.add(this.jLabel110, BorderLayout.NORTH);
		this.jPanel125.add(this.jLabel112, BorderLayout.SOUTH);
		this.jPanel1116.add(this.jPanel179, BorderLayout.SOUTH);
		this.jPanel1117.add(this.jPanel1114, BorderLayout.SOUTH);
		this.jPanel1117.add(this.jPanel2110, BorderLayout.WEST);
		this.jPanel1117.add(this.jPanel219, BorderLayout.EAST);
		this.jPanel1117.add(this.jPanel170, BorderLayout.NORTH);
		this.jPanel170.add(this.jPanel171, BorderLayout.WEST);
		this.jPanel170.add(this.jPanel172, BorderLayout.NORTH);
		this.jPanel170.add(this.jPanel173, BorderLayout.SOUTH);
		this.jPanel170.add(this.jLabel33, BorderLayout.CENTER);
		this.jPanel127.add(this.jPanel131, BorderLayout.NORTH);
		this.jPanel131.add(this.jPanel130, BorderLayout.CENTER);
		this.jPanel130.add(this.jPanel129, BorderLayout.CENTER);
		this.jPanel129.add(this.jTextField17, BorderLayout.SOUTH);
		this.jPanel129.add(this.jTextField16, BorderLayout.NORTH);
		this.jPanel129.add(this.jPanel174, BorderLayout.CENTER);
		this.jPanel130.add(this.jPanel128, BorderLayout.WEST);
		this.jPanel128.add(this.jLabel22, BorderLayout.SOUTH);
		this.jPanel128.add(this.jLabel21, BorderLayout.NORTH);
		this.jPanel130.add(this.jPanel175, BorderLayout.SOUTH);
		this.jPanel131.add(this.jPanel123, BorderLayout.SOUTH);
		this.jPanel131.add(this.jPanel215, BorderLayout.WEST);
		this.jPanel131.add(this.jPanel214, BorderLayout.EAST);
		this.jPanel131.add(this.jPanel166, BorderLayout.NORTH);
		this.jPanel166.add(this.jPanel167, BorderLayout.WEST);
		this.jPanel166.add(this.jPanel168, BorderLayout.NORTH);
		this.jPanel166.add(this.jPanel169, BorderLayout.SOUTH);
		this.jPanel166.add(this.jLabel32, BorderLayout.CENTER);
		this.jPanel_step5_XSD_WSDL.add(this.jPanel_BOTTOM8, BorderLayout.SOUTH);
		this.jPanel_BOTTOM8.add(this.jPanel_CANCEL8, BorderLayout.WEST);
		this.jPanel_CANCEL8.add(this.jPanel162, BorderLayout.CENTER);
		this.jPanel162.add(this.jButton_Cancel8, null);
		this.jPanel_BOTTOM8.add(this.jPanel_NEXT8, BorderLayout.EAST);		
		this.jPanel_NEXT8.add(this.jPanel164, BorderLayout.CENTER);
		this.jPanel164.add(this.jButton_Back8, null);
		this.jPanel164.add(this.jButton_FinishXSD2, null);
		
		
		// STEP 5 WSDL XSD
		this.jPanel_step5_WSDL_XSD.add(this.jPanel_TOP9, BorderLayout.NORTH);
		// WSDL-to-schema summary: source file jTextField22, binding 26, operations 21 and message
		// 20; result file 19 and element 18.
		this.jPanel_TOP9.add(this.jLabel_TOP9, BorderLayout.CENTER);
		this.jPanel_step5_WSDL_XSD.add(this.jPanel_CENTER9, BorderLayout.CENTER);
		this.jPanel_CENTER9.add(this.jPanel133, BorderLayout.NORTH);
		this.jPanel133.add(this.jLabel_Picture3, BorderLayout.CENTER);
		this.jPanel_CENTER9.add(this.jPanel1212, BorderLayout.SOUTH);
		this.jPanel1212.add(this.jPanel1120, BorderLayout.NORTH);
		this.jPanel1120.add(this.jPanel1122, BorderLayout.CENTER);
		this.jPanel1122.add(this.jPanel1123, BorderLayout.CENTER);
		this.jPanel1123.add(this.jTextField22, BorderLayout.NORTH);
		this.jPanel1123.add(this.jPanel217, BorderLayout.SOUTH);
		this.jPanel217.add(this.jPanel216, null);
		this.jPanel216.add(this.jTextField21, BorderLayout.CENTER);
		this.jPanel216.add(this.jLabel121, BorderLayout.EAST);
		this.jPanel217.add(this.jPanel318, null);
		this.jPanel318.add(this.jLabel120, BorderLayout.WEST);
		this.jPanel318.add(this.jTextField20, BorderLayout.CENTER);
		this.jPanel1123.add(this.jPanel190, BorderLayout.CENTER);
		this.jPanel190.add(this.jPanel191, BorderLayout.NORTH);
		this.jPanel190.add(this.jPanel192, BorderLayout.SOUTH);
		this.jPanel190.add(this.jTextField26, BorderLayout.CENTER);
		this.jPanel1122.add(this.jPanel132, BorderLayout.WEST);
		this.jPanel132.add(this.jLabel24, BorderLayout.CENTER);
		this.jPanel132.add(this.jLabel25, BorderLayout.NORTH);
		this.jPanel132.add(this.jLabel23, BorderLayout.SOUTH);
		this.jPanel1122.add(this.jPanel193, BorderLayout.SOUTH);
		this.jPanel1120.add(this.jPanel1124, BorderLayout.SOUTH);
		this.jPanel1120.add(this.jPanel220, BorderLayout.WEST);
		this.jPanel1120.add(this.jPanel221, BorderLayout.EAST);
		this.jPanel1120.add(this.jPanel186, BorderLayout.NORTH);
		this.jPanel186.add(this.jPanel187, BorderLayout.WEST);
		this.jPanel186.add(this.jPanel188, BorderLayout.NORTH);
		this.jPanel186.add(this.jPanel189, BorderLayout.SOUTH);
		this.jPanel186.add(this.jLabel34, BorderLayout.CENTER);
		this.jPanel1212.add(this.jPanel1121, BorderLayout.CENTER);
		this.jPanel1212.add(this.jPanel1118, BorderLayout.SOUTH);
		this.jPanel1118.add(this.jPanel1125, BorderLayout.CENTER);
		this.jPanel1125.add(this.jPanel1126, BorderLayout.CENTER);
		this.jPanel1126.add(this.jTextField18, BorderLayout.SOUTH);
		this.jPanel1126.add(this.jTextField19, BorderLayout.NORTH);
		this.jPanel1126.add(this.jPanel198, BorderLayout.CENTER);
		this.jPanel1125.add(this.jPanel1127, BorderLayout.WEST);
		this.jPanel1127.add(this.jLabel26, BorderLayout.SOUTH);
		this.jPanel1127.add(this.jLabel27, BorderLayout.NORTH);
		this.jPanel1125.add(this.jPanel199, BorderLayout.SOUTH);
		this.jPanel1118.add(this.jPanel1128, BorderLayout.SOUTH);
		this.jPanel1118.add(this.jPanel223, BorderLayout.WEST);
		this.jPanel1118.add(this.jPanel224, BorderLayout.EAST);
		this.jPanel1118.add(this.jPanel194, BorderLayout.NORTH);
		this.jPanel194.add(this.jPanel195, BorderLayout.WEST);
		this.jPanel194.add(this.jPanel196, BorderLayout.NORTH);
		this.jPanel194.add(this.jPanel197, BorderLayout.SOUTH);
		this.jPanel194.add(this.jLabel35, BorderLayout.CENTER);
		this.jPanel_step5_WSDL_XSD.add(this.jPanel_BOTTOM9, BorderLayout.SOUTH);
		this.jPanel_BOTTOM9.add(this.jPanel_CANCEL9, BorderLayout.WEST);
		this.jPanel_CANCEL9.add(this.jPanel182, BorderLayout.CENTER);
		this.jPanel182.add(this.jButton_Cancel9, null);
		this.jPanel_BOTTOM9.add(this.jPanel_NEXT9, BorderLayout.EAST);
		this.jPanel_NEXT9.add(this.jPanel184, BorderLayout.CENTER);
		this.jPanel184.add(this.jButton_Back9, null);
		this.jPanel184.add(this.jButton_FinishXSD3, null);

		// Groups the Local File and URL radios of each location step so exactly one of the pair is
		// selected.
		buttonGroup3.add(jRadioButton_Source_File);
		buttonGroup3.add(jRadioButton_Source_URL);

		buttonGroup4.add(jRadioButton_Source_File1);
		buttonGroup4.add(jRadioButton_Source_URL1);
	}

  /**
   * Registered on jButton_Cancel and on several other Cancel buttons, but it reacts only to
   * jButton_Cancel. The other Cancel buttons act through their own anonymous listeners.
   */
  public void actionPerformed(ActionEvent e) {
	if (e.getSource() == jButton_Cancel)
	{
	 boolCancel = true;
	 cancel();
	}
}
  /**
   * Closing the window counts as Cancel. boolCancel is set first, so cancel() skips the
   * close-mapping question and Show() returns null; the event then continues to JDialog's own
   * handling.
   */
  protected void processWindowEvent(WindowEvent e) {
		if (e.getID() == WindowEvent.WINDOW_CLOSING)
		{
			boolCancel = true;
			cancel();
		}
		super.processWindowEvent(e);
	}

	/**
	 * Closes the dialog. When boolCancel is false (a Finish button), it first asks the parent
	 * through CloseMappingWarning and stays open on the summary page if that returns false. After
	 * that it refreshes the toolbar Open button, and dispose() ends the modal show() inside
	 * Show().
	 */
	void cancel ()
	{
		// unless the wizard was cancelled explicitly, ask before closing the current mapping
		if (!boolCancel)
		if (!parent.CloseMappingWarning())
			return;
		// Refreshes the parent's Open toolbar button before the dialog goes away.
		parent.jButton_Toolbar_Open.updateUI();
		dispose();
	}
  /**
   * Opens the wizard, blocks until it closes and reports the choices, or returns null on cancel.
   * Vector order: indexes 0-5 hold the source DOMContent, File, root elements, binding, operations
   * and message code, and indexes 6-11 hold the same six for the result. Index 12 is the result
   * endpoint list, 13 and 14 are the URL-mode Booleans for source and result, and 15 and 16 are
   * the source and result names.
   */
  public Vector Show() {
	CapeStudioLive.GenerateLogInfo(null,"Open Wizard","New Mapping: Initiated",5);
	// The size is fixed at 590 by 600 after pack(), so every step panel gets the same frame.
	pack();
	setSize(590,600);

	// Centres the dialog over the parent. For a parent at (100, 50) sized 1000 by 800: x = (1000 -
	// 590) / 2 + 100 = 305 and y = (800 - 600) / 2 + 50 = 150. getSize() returns a new Dimension,
	// so clamping frameSize only changes this arithmetic, not the dialog's size.
	Point pnt=parent.getLocation();
	Dimension screenSize=parent.getSize();
	Dimension frameSize = this.getSize();
	if (frameSize.height > screenSize.height)
		frameSize.height = screenSize.height;
	if (frameSize.width > screenSize.width)
		frameSize.width = screenSize.width;
	setLocation((screenSize.width-frameSize.width)/2+pnt.x,(screenSize.height-frameSize.height)/2+pnt.y);
    // Blocks here because the dialog is modal; execution resumes after cancel() disposes it.
    show();
    Vector vectorResult=null;
    // Set by any Cancel button or the close box, and left false by Finish.
    if (boolCancel)
	{
		CapeStudioLive.GenerateLogInfo(null,"Open Wizard","New Mapping: Cancelled",5);
		return null;
	}
    vectorResult = new Vector();
    // The source half of the result, indexes 0 to 5; fields that do not apply to the source type,
    // such as the binding for a schema source, are whatever ShowStep5 left in them.
    vectorResult.addElement (sourceDOMContent);
    vectorResult.addElement (sourceFile);
    vectorResult.addElement (sourceXSDrootElement);
    vectorResult.addElement (sourceWSDLbinding);
    vectorResult.addElement (sourceWSDLoperation);
	vectorResult.addElement(new Integer (sourceMessageType));
	// Stays null unless the result side is a WSDL.
	List resultEndpointURLs = null;
    vectorResult.addElement(resultDOMContent);
    vectorResult.addElement(resultFile);
    vectorResult.addElement(resultXSDrootElement);
    vectorResult.addElement(resultWSDLbinding);
    vectorResult.addElement(resultWSDLoperation);
	vectorResult.addElement(new Integer (resultMessageType));
	// For a WSDL result the list starts with the SOAP endpoints of the chosen result binding. If a
	// UDDI service was picked for the result, its endpoints are added after them: one binding
	// endpoint plus two UDDI endpoints gives a list of three.
	if (resultDOMContent instanceof WSDLContent) {
		resultEndpointURLs = ((WSDLContent)resultDOMContent).getSoapEndPoints(resultWSDLbinding);
		// add the UDDI service end points to the returned list.
		if (resultUDDIServiceInfo!=null ) {
			String [] endPoints = resultUDDIServiceInfo.getEndPoints();
			
			for ( int i=0 ; i < endPoints.length ; i++ ) {
				resultEndpointURLs.add(endPoints[i]);
			}
		}
		
	}
	vectorResult.addElement(resultEndpointURLs);
	// Tells the caller whether sourceName and resultName came from a URL field rather than a local
	// file.
	vectorResult.addElement(new Boolean (jRadioButton_Source_URL.isSelected()));
	vectorResult.addElement(new Boolean (jRadioButton_Source_URL1.isSelected()));
	vectorResult.addElement(sourceName);
    vectorResult.addElement(resultName);
	CapeStudioLive.GenerateLogInfo(null,"Open Wizard","New Mapping: Creation in Progress ...",5);
    return vectorResult;
  }
  

  /**
   * Cancel on step 1: marks the wizard cancelled so Show() returns null.
   */
  void jButton_Cancel_actionPerformed(ActionEvent e) {
    boolCancel = true;
	cancel();
  }
	  
  /**
   * Next on step 1 loads the source document, the same work done when a file is approved in the
   * embedded chooser.
   */
  void jButton_Next_actionPerformed(ActionEvent e) {
	GetSourceFile();
  }
	  
  /**
   * Loads the source document and advances to the matching step 2 page. It reads the chosen file
   * or URL into sourceFile/sourceName, parses it with XMLOpener and wraps it with
   * DOMContentFactory. A WSDL fills the binding combo box and operation list; a schema fills the
   * root element list. Each failure shows a message, restores the cursor and stays on step 1. A
   * parse warning is shown only after the page switch.
   */
  void GetSourceFile()
  {
	// Wait cursor while parsing; each return path below puts the default cursor back.
	setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	boolean isURL = false;
	if (isFile (jRadioButton_Source_File))
	{
		sourceFile = getFile (jFileChooser_OpenSource);
		if (sourceFile == null)
		{
		  setCursor(Cursor.getDefaultCursor());
		  return;
		}
		// Files are identified by their path, so later steps and the returned Vector get a plain
		// string in both modes.
		sourceName = sourceFile.getPath();
		isURL = false;
	}
	else
	{
		// getURL has already shown its message and reset the cursor when it returns null.
		sourceName = getURL (jTextField_Source_URL);
		if (sourceName == null)
		{
		  setCursor(Cursor.getDefaultCursor());
		  return;
		}
		isURL = true;
	}
    try {
		// Parse the file as a DOM structure
		XMLOpenerErrorHandler sourceErrorHandler = new XMLOpenerErrorHandler(this, sourceName);
		// XMLOpenerErrorHandler reports parse problems against this name. A read failure surfaces
		// as XMLIOException, handled at the bottom of the method.
		DOMFile domFile = XMLOpener.openDOMFile(sourceName, sourceErrorHandler);
		// Set up the appropriate DOMContent derivative.
		sourceDOMContent = DOMContentFactory.newDOMContent(domFile);	    
		// A null content means the factory did not recognise the document; a null DOM means
		// nothing usable was parsed. Both are reported as an invalid file or URL.
		if (sourceDOMContent==null || sourceDOMContent.getDOM()==null)
		{
			displayInvalidFile(isURL);
			setCursor(Cursor.getDefaultCursor());
			return;
		}
		// WSDL path. With no bindings, updateWSDLComboBox leaves the combo box empty;
		// updateWSDLOperations then returns false at its null check and the page does not change.
		// A binding without operations also returns false. An exception from loading imports or
		// reading bindings goes to displayInvalidWSDL.
		if (sourceDOMContent instanceof WSDLContent) {
			try {
			((WSDLContent)sourceDOMContent).loadImports();
			boolCombo1 = updateWSDLComboBox(sourceBindingComboBox, (WSDLContent)sourceDOMContent);
			if (!updateWSDLOperations (sourceBindingComboBox, jTable_step2_RootElements_WSDL, (WSDLContent)sourceDOMContent)) {
				setCursor(Cursor.getDefaultCursor());
				return;
			}
			} catch (Exception cbe) {
				displayInvalidWSDL(cbe);
				setCursor(Cursor.getDefaultCursor());
				return;
			}
			// The page switches only after both the combo box and the operation list are filled.
			jTextField5.setText(sourceName);
			getContentPane().remove (jPanel_OpenSource);
			getContentPane().add (jPanel_step2_WSDL, null);
			jPanel_step2_WSDL.updateUI();
		} else if (sourceDOMContent instanceof XMLSchemaContent) {  
			// Schema path. A schema whose root has no direct element child (for example, one
			// holding only type definitions) cannot supply a root element, so it is rejected.
			if (!DOMContainsChildElements(sourceDOMContent.getDOM()))
			{
				displayNoChildElements();
				setCursor(Cursor.getDefaultCursor());
				return;
			}
			// Clears rows left from an earlier visit, adds one single-column row per top-level
			// element name and selects row 0, so Next works without a click.
			jTable_step2_RootElements.ClearAllRows();
			// display the elements
			java.util.List elements = ((XMLSchemaContent)sourceDOMContent).getTopLevelElementNames();
			// A null list leaves the wizard on step 1 without a message.
			if (elements==null)
			{
				setCursor(Cursor.getDefaultCursor());
				return;
			}
		   String [] dataRow = new String [1];
			Iterator i = elements.iterator();
			while (i.hasNext()) {
				dataRow[0] = (String)i.next();
				jTable_step2_RootElements.AddRow(dataRow);
			} // while
			jTable_step2_RootElements.SetSelectedRow (0);
			jTextField_step2_SelectedFile.setText(sourceName);
			getContentPane().remove (jPanel_OpenSource);
			getContentPane().add (jPanel_step2_XSD, null);
			jPanel_step2_XSD.updateUI();
		} else {
			// Anything that is neither WSDL nor schema content is refused with str24.
			displayNotSchemaOrWSDL();
			setCursor(Cursor.getDefaultCursor());
			return;
		}
		// Parser warnings are shown after the page has switched, so the user sees them over the
		// new page.
		if (domFile.hasWarning()) {
			displayWarning(domFile.getWarning());	  
		}
	} catch (XMLIOException ex) {
		// This handler does not return, so the code below still syncs the result chooser directory
		// and resets the cursor.
		displayFileOpeningError(ex.getNestedMessage());
	}
	catch (Exception e) {
		// Any other exception is shown with the URL or file wording, logged, and ends the method
		// before the directory sync.
		displayFileOpeningError(isURL, e);
		setCursor(Cursor.getDefaultCursor());
		return;
	} 
	// The result chooser opens in the directory last browsed for the source. This line is reached
	// after a successful page switch or an XMLIOException.
	jFileChooser_OpenResult.setCurrentDirectory(jFileChooser_OpenSource.getCurrentDirectory());
	setCursor(Cursor.getDefaultCursor());
  }
   
  /**
   * Refills an operation list from the binding selected in the combo box and selects the first
   * operation. It returns false when no binding is selected (silently), when the binding has no
   * operations (with a message) or when reading them throws (with an error box and log entry).
   * Callers treat false as "stay on this page".
   */
  boolean updateWSDLOperations (JComboBox bindingsComboBox, JList operationsList, WSDLContent wsdlContent) 
	{
		String binding = null;
		
		try {
			// Clearing first drops any selection left from a previous binding.
			operationsList.clearSelection();
			// check for empty combobox
			if (bindingsComboBox.getSelectedItem()==null)
				return false;
			
			// updateWSDLComboBox adds plain Strings, so toString() yields the binding name.
			binding = bindingsComboBox.getSelectedItem().toString();
			
			java.util.List operations = wsdlContent.getBindingOperationNames(binding);
			// Null and empty are treated alike: str1/str2 with the binding name, a log entry and
			// false, and the list keeps its old contents.
			if (operations == null || operations.isEmpty()) {
				CC_MsgBox mb = new CC_MsgBox (this);
				mb.Show (str1, str2+" "+binding, 12);
				CapeStudioLive.GenerateLogInfo (null, "Open Wizard - UpdateWSDLoperationsSourceTable", "Null result. No operations found for this binding: "+binding, 3);
				return false;
			  }
			((CSListModel)operationsList.getModel()).setElements (new Vector (operations));
			// Preselecting index 0 means a single Next goes ahead with the first operation.
			operationsList.setSelectedIndex (0);
			return true;	
		} catch (Exception ce) {
		    CC_MsgBox mb = new CC_MsgBox (this);
			mb.Show (CapeStudioLive.strInternalError, str5+" "+binding+"\n"+str6+" \n"+ce, 12);
			CapeStudioLive.GenerateLogInfo (ce, "Open Wizard - UpdateWSDLoperationsSourceTable", "Exception during extracting all operations for this WSDL binding: "+binding, 1);
			return false;
		}
	}
	  
  /**
   * Cancel on the step 2 schema page.
   */
  void jButton_Cancel1_actionPerformed(ActionEvent e) {
	boolCancel = true;
	cancel();
  }

  /**
   * Back from step 2 schema to step 1. The loaded source content and list rows stay until another
   * file is loaded.
   */
  void jButton_Back1_actionPerformed(ActionEvent e) {
    getContentPane().remove (jPanel_step2_XSD);
    getContentPane().add (jPanel_OpenSource, null);
    jPanel_OpenSource.updateUI();
  }
		
  /**
   * ActionEvent form used by the Next button; the no-argument form below is also called by the
   * double-click handler.
   */
  void jButton_Next1_actionPerformed(ActionEvent e) {
	  jButton_Next1_actionPerformed();
  }
	  
  void jButton_Next1_actionPerformed() {
	  
	// With a single-selection list, a negative index means nothing is selected, so the user sees
	// str7/str8 and stays on the page.
	if (jTable_step2_RootElements.getSelectedIndex()<0) {
	  CC_MsgBox mb = new CC_MsgBox (this);
	  mb.Show (CapeStudioLive.strSelectItemToProceed, str7+"\n "+str8, 10);
	} else {
	  // Step 2 schema goes on to the step 3 result location page.
	  getContentPane().remove (jPanel_step2_XSD);
	  getContentPane().add (jPanel_OpenResult, null);
	  jPanel_OpenResult.updateUI();
	}
  }
	  
  /**
   * Cancel on the step 2 WSDL page.
   */
  void jButton_Cancel6_actionPerformed(ActionEvent e) {
	  boolCancel = true;
	  cancel();
  }

  /**
   * Back from step 2 WSDL to step 1, resetting the flag assigned when this page was filled.
   */
  void jButton_Back6_actionPerformed(ActionEvent e) {
	  boolCombo1 = false;
	  getContentPane().remove(jPanel_step2_WSDL);
	  getContentPane().add (jPanel_OpenSource, null);
	  jPanel_OpenSource.updateUI();
  }

  void jButton_Next4_actionPerformed(ActionEvent e) {
	  jButton_Next4_actionPerformed();
  }
	  
  /**
   * Needs at least one selected operation; more than one is allowed. Also reached by
   * double-clicking the source operation list.
   */
  void jButton_Next4_actionPerformed() {
	  
	if (jTable_step2_RootElements_WSDL.getSelectedIndex()<0) {
	  CC_MsgBox mb = new CC_MsgBox (this);
	  mb.Show (CapeStudioLive.strSelectItemToProceed, str9+"\n "+str10, 10);
	} else {
	  getContentPane().remove (jPanel_step2_WSDL);
	  getContentPane().add (jPanel_OpenResult, null);
	  jPanel_OpenResult.updateUI();
	}
  }
	  
  /**
   * Reloads the operation list whenever a different source binding is picked. The cast holds
   * during use of this page because the combo box is only filled while sourceDOMContent is a
   * WSDLContent.
   */
  void sourceBindingComboBox_actionPerformed(ActionEvent e) {
	if(sourceBindingComboBox.getSelectedItem() != null) 
			updateWSDLOperations (sourceBindingComboBox, jTable_step2_RootElements_WSDL, (WSDLContent)sourceDOMContent);
  }

  /**
   * Cancel on step 3.
   */
  void jButton_Cancel3_actionPerformed(ActionEvent e) {
	boolCancel = true;
	cancel();
  }

  /**
   * Step 3 returns to the step 2 page that matches the source type. Only WSDL and schema content
   * can reach step 3, so anything that is not a WSDL is treated as a schema.
   */
  void jButton_Back3_actionPerformed(ActionEvent e) {
	getContentPane().remove (jPanel_OpenResult);
	if (sourceDOMContent instanceof WSDLContent) {
	  getContentPane().add (jPanel_step2_WSDL, null);
	  jPanel_step2_WSDL.updateUI(); 
	} else {
	  getContentPane().add (jPanel_step2_XSD, null);
	  jPanel_step2_XSD.updateUI(); 
	} 
  }

  /**
   * Next on step 3 loads the result document.
   */
  void jButton_Next3_actionPerformed(ActionEvent e) {
	  GetResultFile();
  }
  	
  /**
   * Result-side twin of GetSourceFile: the same validation, parsing and error handling, using the
   * step 3 controls and filling the step 4 WSDL or schema page. Unlike GetSourceFile it copies no
   * chooser directory at the end.
   */
  void GetResultFile()
  {
	setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	boolean isURL = false;
	if (isFile (jRadioButton_Source_File1))
	{
		resultFile = getFile (jFileChooser_OpenResult);
		if (resultFile == null)
		{
		  setCursor(Cursor.getDefaultCursor());
		  return;
		}
		// As on the source side, the path string becomes the name used by later steps.
		resultName = resultFile.getPath();
		isURL = false;
	}
	else
	{
		resultName = getURL (jTextField_Source_URL1);
		if (resultName == null)
		{
		  setCursor(Cursor.getDefaultCursor());
		  return;
		}
		isURL = true;
	}
    try {
		// Parse the file as a DOM structure
		XMLOpenerErrorHandler resultErrorHandler = new XMLOpenerErrorHandler(this, resultName);
		DOMFile domFile = XMLOpener.openDOMFile(resultName, resultErrorHandler);
		// Set up the appropriate DOMContent derivative.
		resultDOMContent = DOMContentFactory.newDOMContent(domFile);
		if (resultDOMContent==null || resultDOMContent.getDOM()==null)
		{
			displayInvalidFile(isURL);
			setCursor(Cursor.getDefaultCursor());
			return;
		}
		if (resultDOMContent instanceof WSDLContent) {
			try {
			((WSDLContent)resultDOMContent).loadImports();
			// Same empty-binding trace as the source side: no bindings leave the combo box empty,
			// so the next call returns false and the page stays.
			boolStep2Combo = updateWSDLComboBox(resultBindingComboBox, (WSDLContent)resultDOMContent);
			if (!updateWSDLOperations (resultBindingComboBox, jTable_step4_RootElements_WSDL, (WSDLContent)resultDOMContent)) {
				setCursor(Cursor.getDefaultCursor());
				return;
			}
			} catch (Exception cbe) {
				displayInvalidWSDL(cbe);
				setCursor(Cursor.getDefaultCursor());
				return;
			}
			jTextField6.setText(resultName);
			getContentPane().remove (jPanel_OpenResult);
			getContentPane().add (jPanel_step4_WSDL, null);
			jPanel_step4_WSDL.updateUI();
		} else if (resultDOMContent instanceof XMLSchemaContent) {
			if (!DOMContainsChildElements(resultDOMContent.getDOM()))
			{
				displayNoChildElements();
				setCursor(Cursor.getDefaultCursor());
				return;
			}
			// Rows from a previous result file are cleared before the new top-level element names
			// are listed; row 0 is preselected below.
			jTable_step4_RootElements.ClearAllRows();
			// display the elements
			java.util.List elements = ((XMLSchemaContent)resultDOMContent).getTopLevelElementNames();
			if (elements==null)
			{
				setCursor(Cursor.getDefaultCursor());
				return;
			}
		   String [] dataRow = new String [1];
			Iterator i = elements.iterator();
			while (i.hasNext()) {
				dataRow[0] = (String)i.next();
				jTable_step4_RootElements.AddRow(dataRow);
			} // while
			jTable_step4_RootElements.SetSelectedRow (0);
			jTextField_step4_SelectedFile.setText(resultName);
			getContentPane().remove (jPanel_OpenResult);
			getContentPane().add (jPanel_step4_XSD, null);
			jPanel_step4_XSD.updateUI();
		} else {
			displayNotSchemaOrWSDL();
			setCursor(Cursor.getDefaultCursor());
			return;
		}
		if (domFile.hasWarning()) {
			displayWarning(domFile.getWarning());	  
		}

	}	  
	catch (XMLIOException ex) {
		// As on the source side, an XMLIOException shows only its nested message and then falls
		// through to the cursor reset.
		displayFileOpeningError(ex.getNestedMessage());
	}
	catch (Exception e) {
		displayFileOpeningError(isURL, e);
		setCursor(Cursor.getDefaultCursor());
		return;
	} 
	setCursor(Cursor.getDefaultCursor());
  }

	
  /**
   * Cancel on the step 4 schema page.
   */
  void jButton_Cancel2_actionPerformed(ActionEvent e) {
	  boolCancel = true;
	  cancel();
  }

  /**
   * Back from step 4 schema to step 3.
   */
  void jButton_Back2_actionPerformed(ActionEvent e) {
	getContentPane().remove (jPanel_step4_XSD);
	getContentPane().add (jPanel_OpenResult, null);
	jPanel_OpenResult.updateUI();
  }
	  
  void jButton_Next2_actionPerformed(ActionEvent e) {
	  jButton_Next2_actionPerformed();
  }
	  
  /**
   * Used by Next and by double-clicking the result element list; a selected result element is
   * required before the summary is built.
   */
  void jButton_Next2_actionPerformed() {
	  
	if (jTable_step4_RootElements.getSelectedIndex()<0) {
	  CC_MsgBox mb = new CC_MsgBox (this);
	  mb.Show (CapeStudioLive.strSelectItemToProceed, str11+"\n "+str12, 10);
	} else {
	  // The step 4 panel is removed here because ShowStep5 only adds the summary panel.
	  getContentPane().remove (jPanel_step4_XSD);
	  ShowStep5();
	}
  }

    
    /**
     * Fills and mounts the summary for the current source/result combination. File names go into
     * all four summaries. The message radios are always converted, even for schema sides whose
     * radios were never shown, so a schema-to-schema mapping returns 2 and 1 unless the radios
     * were changed on an earlier WSDL visit. The four branch conditions cover every pair of "is a
     * WSDL" results, so exactly one runs.
     */
    void ShowStep5() {
       
       
        String src = sourceName;
        String res = resultName;

        // The source name goes into the four summaries in the order schema/schema, WSDL/WSDL,
        // schema/WSDL and WSDL/schema; the result name follows below in the same order.
        jTextField2.setText(src);
        jTextField7.setText(src);
        jTextField16.setText(src);
        jTextField22.setText(src);

        jTextField3.setText(res);
        jTextField12.setText(res);
        jTextField13.setText(res);
        jTextField19.setText(res);
               
       
        
        // Request gives 1, Response gives 2, and anything else (Faults) gives 3;
        // messageTypeToString maps these back.
        if (jRadioButtonSourceRequest.isSelected()) {
            sourceMessageType = 1;
        } else if (jRadioButtonSourceResponse.isSelected()) {
            sourceMessageType = 2;
        } else {
            sourceMessageType = 3;
        }
        

        // The same conversion for the result radios.
        if (jRadioButtonResultRequest.isSelected()) {
            resultMessageType = 1;
        } else if (jRadioButtonResultResponse.isSelected()) {
            resultMessageType = 2;
        } else {
            resultMessageType = 3;
        }
        // Both sides are WSDL: a binding, operations and message kind for each. getSelectedItem()
        // is non-null on this path because the WSDL pages are only left forward after
        // updateWSDLOperations found a selected binding.
        if ((sourceDOMContent instanceof WSDLContent)
            && (resultDOMContent instanceof WSDLContent)) {
            sourceWSDLbinding = sourceBindingComboBox.getSelectedItem().toString();
            jTextField23.setText(sourceWSDLbinding);
            // The current list selection is copied into a new ArrayList and joined for display, so
            // selected operations a and b show as "a, b".
            sourceWSDLoperation = getSelectedValues(jTable_step2_RootElements_WSDL);
            setText(jTextField8, sourceWSDLoperation);  
                       
            jTextField9.setText(messageTypeToString(sourceMessageType));
           

            resultWSDLbinding =
                resultBindingComboBox.getSelectedItem().toString();
            jTextField24.setText(resultWSDLbinding);
            resultWSDLoperation = getSelectedValues(jTable_step4_RootElements_WSDL);
            setText(jTextField11, resultWSDLoperation);     
            
            jTextField10.setText(messageTypeToString(resultMessageType));
           

            // Mounts the WSDL-to-WSDL summary; its Back button returns to step 4 WSDL.
            this.getContentPane().add(jPanel_step5_WSDL, null);
            jPanel_step5_WSDL.updateUI();
  
        }
        else if (!(sourceDOMContent instanceof WSDLContent)
                  && (resultDOMContent instanceof WSDLContent)) {
            // Schema source, WSDL result: one root element for the source, and binding, operations
            // and message kind for the result.
            sourceXSDrootElement = getSelectedValues(jTable_step2_RootElements);          
            setText(jTextField17, sourceXSDrootElement);
 

            resultWSDLbinding = resultBindingComboBox.getSelectedItem().toString();
            jTextField25.setText(resultWSDLbinding);
            
            resultWSDLoperation = getSelectedValues(jTable_step4_RootElements_WSDL);
            setText(jTextField14, resultWSDLoperation);             

            jTextField15.setText(messageTypeToString(resultMessageType));          

            this.getContentPane().add(jPanel_step5_XSD_WSDL, null);
            jPanel_step5_XSD_WSDL.updateUI();

        }
        else if ((sourceDOMContent instanceof WSDLContent)
                  && !(resultDOMContent instanceof WSDLContent)) {
            // WSDL source, schema result: binding, operations and message kind for the source, and
            // one root element for the result.
            sourceWSDLbinding = sourceBindingComboBox.getSelectedItem().toString();   
            jTextField26.setText(sourceWSDLbinding);
            sourceWSDLoperation = getSelectedValues(jTable_step2_RootElements_WSDL);
            setText(jTextField21, sourceWSDLoperation);
            

            jTextField20.setText(messageTypeToString(sourceMessageType));
            

            resultXSDrootElement = getSelectedValues(jTable_step4_RootElements);         
            setText(jTextField18, resultXSDrootElement);
            

            this.getContentPane().add(jPanel_step5_WSDL_XSD, null);
            jPanel_step5_WSDL_XSD.updateUI();

        }
        else if (!(sourceDOMContent instanceof WSDLContent)
                  && !(resultDOMContent instanceof WSDLContent)) {
            // Schema on both sides: only the two root elements are recorded and shown.
            sourceXSDrootElement = getSelectedValues(jTable_step2_RootElements);
            setText(jTextField1, sourceXSDrootElement);
          
            resultXSDrootElement = getSelectedValues(jTable_step4_RootElements);
            setText(jTextField4, resultXSDrootElement);          

            this.getContentPane().add(jPanel_step5_XSD, null);
            jPanel_step5_XSD.updateUI();

        }
    }
    
    
    

    
    /**
     * Cancel on the step 4 WSDL page.
     */
    void jButton_Cancel7_actionPerformed(ActionEvent e) {
        boolCancel = true;
        cancel();
    }

    /**
     * Back from step 4 WSDL to step 3, resetting boolStep2Combo.
     */
    void jButton_Back7_actionPerformed(ActionEvent e) {
        boolStep2Combo = false;

        this.getContentPane().remove(jPanel_step4_WSDL);
        this.getContentPane().add(jPanel_OpenResult, null);
        jPanel_OpenResult.updateUI();
    }

    void jButton_Next5_actionPerformed(ActionEvent e) {
        jButton_Next5_actionPerformed();
    }

    /**
     * Used by Next and by double-clicking the result operation list. It needs at least one
     * selected operation, then removes step 4 and lets ShowStep5 mount the summary.
     */
    void jButton_Next5_actionPerformed() {

        if (jTable_step4_RootElements_WSDL.getSelectedIndex() < 0) {
            CC_MsgBox mb = new CC_MsgBox(this);
            mb.Show(CapeStudioLive.strSelectItemToProceed,
                    str9 + "\n " +
                    str10, 10);
            return;
        }

        this.getContentPane().remove(jPanel_step4_WSDL);
        ShowStep5();

    }

    /**
     * Reloads the result operations when another result binding is chosen; it is guarded like the
     * source handler.
     */
    void resultBindingComboBox_actionPerformed(ActionEvent e) {
        if (resultBindingComboBox.getSelectedItem() != null) {           
            updateWSDLOperations(resultBindingComboBox,jTable_step4_RootElements_WSDL,(WSDLContent)resultDOMContent);
        }
    }

    /**
     * Cancel on the schema-to-schema summary.
     */
    void jButton_Cancel4_actionPerformed(ActionEvent e) {
        boolCancel = true;
        cancel();
    }

    /**
     * From the schema-to-schema summary back to step 4 schema. Pressing Next again makes ShowStep5
     * rebuild the summary from the current selections.
     */
    void jButton_Back4_actionPerformed(ActionEvent e) {
        this.getContentPane().remove(jPanel_step5_XSD);
        this.getContentPane().add(jPanel_step4_XSD, null);
        jPanel_step4_XSD.updateUI();
    }

    /**
     * Finish leaves boolCancel false, so cancel() asks the parent before closing, and Show() then
     * returns the collected Vector.
     */
    void jButton_FinishXSD_actionPerformed(ActionEvent e) {
        cancel();
    }

    void jButton_Cancel5_actionPerformed(ActionEvent e) {
        boolCancel = true;
        cancel();
    }

    /**
     * From the WSDL-to-WSDL summary back to step 4 WSDL.
     */
    void jButton_Back5_actionPerformed(ActionEvent e) {
        this.getContentPane().remove(jPanel_step5_WSDL);
        this.getContentPane().add(jPanel_step4_WSDL, null);
        jPanel_step4_WSDL.updateUI();
    }

    /**
     * Finish on the WSDL-to-WSDL summary, which works the same way as the other Finish buttons.
     */
    void jButton_FinishXSD1_actionPerformed(ActionEvent e) {

        cancel();

    }

    void jButton_Cancel8_actionPerformed(ActionEvent e) {
        boolCancel = true;
        cancel();
    }

    /**
     * Finish on the schema-to-WSDL summary.
     */
    void jButton_FinishXSD2_actionPerformed(ActionEvent e) {
        cancel();
    }

    /**
     * The schema-to-WSDL summary has a WSDL result, so Back goes to the step 4 WSDL page.
     */
    void jButton_Back8_actionPerformed(ActionEvent e) {
        this.getContentPane().remove(jPanel_step5_XSD_WSDL);
        this.getContentPane().add(jPanel_step4_WSDL, null);
        jPanel_step4_WSDL.updateUI();
    }

    void jButton_Cancel9_actionPerformed(ActionEvent e) {
        boolCancel = true;
        cancel();
    }

    /**
     * Finish on the WSDL-to-schema summary.
     */
    void jButton_FinishXSD3_actionPerformed(ActionEvent e) {
        cancel();
    }

    /**
     * The WSDL-to-schema summary has a schema result, so Back goes to the step 4 schema page.
     */
    void jButton_Back9_actionPerformed(ActionEvent e) {
        this.getContentPane().remove(jPanel_step5_WSDL_XSD);
        this.getContentPane().add(jPanel_step4_XSD, null);
        jPanel_step4_XSD.updateUI();
    }

    /**
     * Local File on step 1: greys and disables the URL field and UDDI button and shows the chooser
     * again.
     */
    void jRadioButton_Source_File_actionPerformed(ActionEvent e) {
        
        jTextField_Source_URL.setBackground(Color.lightGray);
        jTextField_Source_URL.setEnabled(false);
        jButton_UDDI.setEnabled(false);
        jFileChooser_OpenSource.setVisible(true);
        

        
    }

    /**
     * URL on step 1: hides the chooser and enables the URL field and UDDI button. It selects the
     * existing text and focuses the field so typing replaces it.
     */
    void jRadioButton_Source_URL_actionPerformed(ActionEvent e) {
               
        jTextField_Source_URL.setBackground(Color.white);
        jTextField_Source_URL.setEnabled(true);
        jButton_UDDI.setEnabled(true);
        jFileChooser_OpenSource.setVisible(false);
        jTextField_Source_URL.selectAll();
        jTextField_Source_URL.requestFocus();     
    }

    /**
     * Local File on step 3, mirroring the step 1 handler.
     */
    void jRadioButton_Source_File1_actionPerformed(ActionEvent e) {
        jTextField_Source_URL1.setBackground(Color.lightGray);
        jTextField_Source_URL1.setEnabled(false);
        jButton_UDDI1.setEnabled(false);
        jFileChooser_OpenResult.setVisible(true);
        
    }

    /**
     * URL on step 3, mirroring the step 1 handler.
     */
    void jRadioButton_Source_URL1_actionPerformed(ActionEvent e) {
        jTextField_Source_URL1.setBackground(Color.white);
        jTextField_Source_URL1.setEnabled(true);
        jButton_UDDI1.setEnabled(true);
        jFileChooser_OpenResult.setVisible(false);
        jTextField_Source_URL1.selectAll();
        jTextField_Source_URL1.requestFocus();   
    }

    /**
     * A double-click (click count of 2 or more) on a source root element acts like Next; a single
     * click only selects.
     */
    void jTable_step2_RootElements_mouseClicked(MouseEvent e) {
        if (e.getClickCount() > 1) {
            jButton_Next1_actionPerformed();
        }
    }

    /**
     * Double-clicking a result root element acts like Next on step 4 schema.
     */
    void jTable_step4_RootElements_mouseClicked(MouseEvent e) {
        if (e.getClickCount() > 1) {
            jButton_Next2_actionPerformed();
        }
    }

    /**
     * Double-clicking a source operation acts like Next on step 2 WSDL.
     */
    void jTable_step2_RootElements_WSDL_mouseClicked(MouseEvent e) {
        if (e.getClickCount() > 1) {
            jButton_Next4_actionPerformed();
        }
    }

    /**
     * Double-clicking a result operation acts like Next on step 4 WSDL.
     */
    void jTable_step4_RootElements_WSDL_mouseClicked(MouseEvent e) {
        if (e.getClickCount() > 1) {
            jButton_Next5_actionPerformed();
        }
    }

    // true if the root element has a direct child element named "element" (node type 1 = element node)
    private boolean DOMContainsChildElements(Document dom) {
        // Only direct children of the root are checked. A schema root holding an element child
        // passes, while one holding only type definitions returns false; a root with no children
        // fails at once.
        if (!dom.getDocumentElement().hasChildNodes()) {
            return false;
        } else {
            NodeList nodes = dom.getDocumentElement().getChildNodes();
            for (int i = 0; i < nodes.getLength(); i++) {
                if (nodes.item(i).getNodeType() == 1 &&
                    nodes.item(i).getLocalName().equals("element")) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * True when the Local File radio of that step is selected.
     */
    private boolean isFile(JRadioButton button) { 
    	return button.isSelected();
    }

    /**
     * Returns the chooser's selection only if it names an existing regular file. Otherwise it
     * resets the cursor, shows str13/str14 and returns null, which the callers treat as a reason
     * to stop.
     */
    private File getFile(JFileChooser chooser) {
        File file = chooser.getSelectedFile();
        if (file != null && file.isFile()) return file;
        
        setCursor(Cursor.getDefaultCursor());
        CC_MsgBox mb = new CC_MsgBox(this);
        mb.Show(CapeStudioLive.strSelectItemToProceed, str13 + "\n " + str14, 10);
        return null;            
    }
   
    private String  getURL(JTextField textField) {
        String url = textField.getText().trim();
        if (url != null && !"".equals(url) && url.startsWith("http://")) return url;
        
        setCursor(Cursor.getDefaultCursor());
        CC_MsgBox mb = new CC_MsgBox(this);
        mb.Show(str15, str16 + "\n " + str17, 10);
        return null;
    }   

    /**
     * Uses the URL wording (str19/str20) or the file wording (str21/str22) under the str18 title.
     */
    private void  displayInvalidFile(boolean isURL) {
        setCursor(Cursor.getDefaultCursor());
        CC_MsgBox mb = new CC_MsgBox(this);
        StringBuffer  errorMessage = new StringBuffer();
        if (isURL) 
            errorMessage.append(str19 + "\n" + str20);       
        else
            errorMessage.append(str21 + "\n" + str22);       
        mb.Show(str18, errorMessage.toString(), 12);
    }
   
    /**
     * Also logs the message, since this rejection ends the step.
     */
    private void displayNoChildElements() {
        setCursor(Cursor.getDefaultCursor());  
        CC_MsgBox mb = new CC_MsgBox(this);
        mb.Show(str23, NO_CHILD_ELEMENTS_MESSAGE, 12);
        CapeStudioLive.GenerateLogInfo(null, "File - parsing", NO_CHILD_ELEMENTS_MESSAGE, 1);
    }
    
    /**
     * Shows the parser warning text unchanged under the shared warning title.
     */
    private void displayWarning(String warning) {
        setCursor(Cursor.getDefaultCursor());  
        CC_MsgBox mb = new CC_MsgBox(this);
        mb.Show(CapeStudioLive.strWarning,warning,13);
    }

    /**
     * Shown when DOMContentFactory returned content that is neither WSDL nor schema.
     */
    private void displayNotSchemaOrWSDL() {
        setCursor(Cursor.getDefaultCursor());  
        CC_MsgBox mb = new CC_MsgBox(this);
        mb.Show(CapeStudioLive.strWarning,str24,10);
    }

    /**
     * Used for XMLIOException: shows its nested message under str25, without logging.
     */
    private void displayFileOpeningError(String message) {
        setCursor(Cursor.getDefaultCursor());  
        CC_MsgBox mb = new CC_MsgBox(this);
        mb.Show(str25,message,10);
    }
   
    /**
     * Used for other exceptions: puts the URL (str26) or file (str27) line before the exception
     * message, then logs the exception.
     */
    private void displayFileOpeningError(boolean isURL, Exception ex) {
        setCursor(Cursor.getDefaultCursor());  
        CC_MsgBox mb = new CC_MsgBox(this);
        StringBuffer errorMessage = new StringBuffer();
        if (isURL) { 
            errorMessage.append(str26 + "\n" );
        } else {
            errorMessage.append(str27 + "\n" );            
        }        
        mb.Show(CapeStudioLive.strInternalError,errorMessage.toString()+ex.getMessage(), 12);
        CapeStudioLive.GenerateLogInfo(ex, "WSDL parser Exception", null, 1);
    }   

    /**
     * Used when loading imports or binding names of a WSDL throws: shows str28 with the exception
     * text and logs it.
     */
    private void displayInvalidWSDL(Exception ex) {
        setCursor(Cursor.getDefaultCursor());
        CC_MsgBox mb = new CC_MsgBox(this);
        mb.Show(CapeStudioLive.strInternalError,
                str28 + "\n" + ex, 12);
        CapeStudioLive.GenerateLogInfo(ex, "CC_OpenWizard", "CC_OpenWizard - An Exception occurred while extracting WSDL port types", 1);
    }

    /**
     * Replaces the combo box items with the WSDL's binding names, in the order getBindingNames
     * returns them, and selects the first, which is also stored in selectedBinding. With no
     * bindings it shows str29 and returns, leaving the combo box empty.
     */
    private boolean updateWSDLComboBox(JComboBox jcb, WSDLContent wsdlContent) {

        boolean status = false;
        // Clearing first drops the bindings of a previously loaded WSDL when the user goes back
        // and opens another file.
        if (jcb.getItemCount() > 0) {
            jcb.removeAllItems();
        }
        // The list is used directly, so getBindingNames must return a list, possibly empty, rather
        // than null.
        List vectorResult = wsdlContent.getBindingNames();
        int max = vectorResult.size();
        if (max == 0) {
            CC_MsgBox mb = new CC_MsgBox(this);
            mb.Show(CapeStudioLive.strError,str29, 12);
            return false;
        }

        for (int i = 0; i < max; i++) {
            status = false;
            if (i == 0) {
                selectedBinding = (String) vectorResult.get(i);
                jcb.addItem(selectedBinding);
            } else {
                jcb.addItem((String) vectorResult.get(i));
            }
        }

        // Explicitly selects the first name. An exception here is only logged, and the combo box
        // keeps whatever selection addItem produced.
        try {
            jcb.setSelectedItem(selectedBinding);
        } catch (Exception ex) {
            CapeStudioLive.GenerateLogInfo(ex, "Combo Box Exception", null, 1);
        }
        return status;
    }
   
    
    /**
     * Builds the UDDI browser lazily, once, and shares it between steps 1 and 3.
     */
    private void createUDDIDialog(){
        if (uddiDialog == null)
            uddiDialog = new UDDIBrowserDialog(this);
    }
    
    void jButton_UDDI_actionPerformed(ActionEvent e) {
        createUDDIDialog();    
        sourceUDDIServiceInfo = uddiDialog.showDialog();
        if (sourceUDDIServiceInfo == null)
            return;     
        jTextField_Source_URL.setText(sourceUDDIServiceInfo.getWSDL());
    }    
   
    /**
     * Result-side UDDI browse. The stored service also supplies the endpoints Show() appends to
     * the result endpoint list.
     */
    void jButton_UDDI1_actionPerformed(ActionEvent e) {
        createUDDIDialog();
        resultUDDIServiceInfo = uddiDialog.showDialog();
        if (resultUDDIServiceInfo == null)
            return;
        jTextField_Source_URL1.setText(resultUDDIServiceInfo.getWSDL());
    }   
    
    /**
     * Copies the current selection of a list into a new ArrayList, which is empty when nothing is
     * selected. It serves both the single-selection element lists and the multi-selection
     * operation lists.
     */
    private ArrayList getSelectedValues(JList jlist) {
	    ArrayList list = new ArrayList();
	    Object[] values = jlist.getSelectedValues();
	    for (int i = 0; i < values.length; i++) {
	        list.add(values[i]);
	    }
	    return list;
	}
    
    /**
     * Joins the values with ", " between items: [a] gives "a", [a, b] gives "a, b", and an empty
     * list clears the field.
     */
    private void setText(JTextField textField, ArrayList values) {
	    StringBuffer buffer = new StringBuffer();
	    for (int i = 0; i < values.size(); i++) {
	        if (i > 0) {
	            buffer.append(", ");
	        }
	
	        buffer.append(values.get(i));
	    }
	    textField.setText(buffer.toString());
	}

    
    /**
     * Maps 1 and 2 to the localized Request and Response labels; any other code, including 3,
     * gives the fixed text Faults.
     */
    private String messageTypeToString(int messageType) {
        switch (messageType) {
        case 1:
            return strRequest;
        case 2:
            return strResponse;
        }

        return "Faults";
    }
}
