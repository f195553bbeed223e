package com.jalmedex.capestudio.xsltmapper.gui.OpenWizard;

import com.jalmedex.capestudio.common.gui.model.CSListModel;
import com.jalmedex.capestudio.common.xml.dom.DOMContent;
import com.jalmedex.capestudio.uddibrowser.gui.UDDIBrowserDialog;
import com.jalmedex.capestudio.xsltmapper.gui.CC_List;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.HeadlessException;
import java.awt.event.ActionListener;
import java.io.File;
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

// Wizard dialog for choosing the source and result files of a mapping.
public class CC_OpenWizard extends JDialog implements ActionListener {

    //Error message strings

    String strRequest = "Request";
    String strResponse = "Response";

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
    /**
     * str11 and str12 hold the same text as str7 and str8 but are separate fields, so editing one
     * pair leaves the other unchanged.
     */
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
    String strSpace = " ";
    String strSpace2 = "  ";
    String NO_CHILD_ELEMENTS_MESSAGE = "This file does not define any elements. It may be useful when imported into another file but cannot be used on its own to create a mapping.";

    /**
     * These three names start as null, so code that reads them has to allow for no value having
     * been set.
     */
    String sourceName = null;
    String resultName = null;
    String selectedBinding = null;
    boolean boolCancel = false;
    /**
     * No initializer, so uddiDialog is null until it is assigned.
     */
    private UDDIBrowserDialog uddiDialog;
    /**
     * Both DOMContent fields have no initializer and stay null until they are assigned.
     */
    DOMContent sourceDOMContent;
    DOMContent resultDOMContent;

    /**
     * Both files start as null, so readers have to allow for no file having been set.
     */
    File sourceFile = null;
    File resultFile = null;

    JPanel jPanel_OpenSource = new JPanel();
    JPanel jPanel_BOTTOM = new JPanel();
    JButton jButton_Cancel = new JButton();
    /**
     * A BorderLayout records which component sits at each position for a single container. Every
     * panel therefore gets its own instance here; giving one instance to two panels would mix
     * their children.
     */
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel jPanel_TOP = new JPanel();
    JPanel jPanel_CENTER = new JPanel();
    JPanel jPanel_CANCEL = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    JPanel jPanel_NEXT = new JPanel();
    /**
     * The anonymous subclass overrides createDialog because showOpenDialog and showDialog build
     * their window through this method. It is the one place to change that window before it
     * appears. Here the window takes its icon from CC_Info.getFrameIcon() and is made modal, so
     * the call that shows it returns only once the user closes it. getFrameIcon() must return a
     * non-null icon, or opening the chooser fails with a NullPointerException.
     */
    JFileChooser jFileChooser_OpenSource = new JFileChooser(){
        protected JDialog createDialog(Component parent) throws HeadlessException {
            JDialog dlg = super.createDialog(parent);
            dlg.setIconImage(CC_Info.getFrameIcon().getImage());
            dlg.setModal(true);
            return dlg;
        }
    };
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
    /**
     * Steps 2, 4 and 5 each come as separate XSD and WSDL panel sets, with their own buttons,
     * labels and lists. A change to one step's layout has to be made in each set.
     */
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
     * Same override as the source chooser. Each chooser builds its own window through its own
     * subclass, so a change to one has to be repeated in the other.
     */
    JFileChooser jFileChooser_OpenResult = new JFileChooser(){
        protected JDialog createDialog(Component parent) throws HeadlessException {
                JDialog dlg = super.createDialog(parent);
                dlg.setIconImage(CC_Info.getFrameIcon().getImage());
                dlg.setModal(true);
                return dlg;
            }
    };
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
    /**
     * The no-argument GridLayout means one row with any number of columns, so children sit side by
     * side until rows or columns are set.
     */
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
     * Each WSDL list gets its own CSListModel instance, so the source and result lists never share
     * entries.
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
    JComboBox sourceBindingComboBox = new JComboBox();
    BorderLayout borderLayout36 = new BorderLayout();
    JPanel jPanel42 = new JPanel();
    JPanel jPanel43 = new JPanel();
    JPanel jPanel44 = new JPanel();
    JLabel jLabel17 = new JLabel();
    /**
     * A ButtonGroup keeps at most one of its buttons selected, and only for buttons that have been
     * added to it. The three source radio buttons exclude each other only once they are added
     * here. Until one is chosen or set selected, no button in the group is selected.
     */
    ButtonGroup buttonGroup1 = new ButtonGroup();
    JRadioButton jRadioButtonSourceResponse = new JRadioButton();
    JRadioButton jRadioButtonSourceRequest = new JRadioButton();
    JRadioButton jRadioButtonSourceFault = new JRadioButton();
    JPanel jPanel_NEXT7 = new JPanel();
    JLabel jLabel18 = new JLabel();
    BorderLayout borderLayout124 = new BorderLayout();
    /**
     * Separate model from the source list, so the result entries stay apart from the source
     * entries.
     */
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
    /**
     * Same rule as buttonGroup1, applied to the three result radio buttons.
     */
    ButtonGroup buttonGroup2 = new ButtonGroup();
    JButton jButton_Cancel8 = new JButton();
    BorderLayout borderLayout2111 = new BorderLayout();
    BorderLayout borderLayout310 = new BorderLayout();
    BorderLayout borderLayout311 = new BorderLayout();
    JPanel jPanel1114 = new JPanel();
    JPanel jPanel1115 = new JPanel();
    JPanel jPanel1116 = new JPanel();
    JPanel jPanel1117 = new JPanel();
    /**
     * Step 5 has this third panel besides jPanel_step5_XSD and jPanel_step5_WSDL, with its own
     * components.
     */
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
    
}
