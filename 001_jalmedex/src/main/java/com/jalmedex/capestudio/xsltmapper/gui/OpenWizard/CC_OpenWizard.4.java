package com.jalmedex.capestudio.xsltmapper.gui.OpenWizard;
import com.jalmedex.capestudio.common.gui.resource.ResourceUtils;
import com.jalmedex.capestudio.common.gui.util.ComponentUtils;
import com.jalmedex.capestudio.xsltmapper.gui.CC_List;
import com.jalmedex.capestudio.xsltmapper.gui.CapeStudioLive;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * Modal "Create New Mapping" wizard with one JPanel per step. Step 1 picks the source schema or
 * WSDL file and step 2 the source element, in an XSD or a WSDL variant. Step 3 picks the result
 * file and step 4 the result element, again in an XSD or a WSDL variant. Step 5 is a summary in
 * four variants, one for each XSD/WSDL pairing of source and result. The dialog is itself an
 * ActionListener, and every Cancel button is registered with it.
 */
public class CC_OpenWizard extends JDialog implements ActionListener {
	/**
	 * jbInit sets this back to false before it builds anything, so each initialisation starts in
	 * the not-cancelled state.
	 */
	boolean boolCancel = false;//Open Wizard not cancelled
	Border border1;
	
	/**
	 * Step 1 page. It is the only step page that jbInit adds to the content pane.
	 */
	JPanel jPanel_OpenSource = new JPanel();
	JPanel jPanel_BOTTOM = new JPanel();
	JButton jButton_Cancel = new JButton();
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel jPanel_TOP = new JPanel();
	JPanel jPanel_CENTER = new JPanel();
	JPanel jPanel_CANCEL = new JPanel();
	JPanel jPanel_NEXT = new JPanel();
	/**
	 * Step 1 chooser for the source file. jbInit hides its own buttons and restricts it to files.
	 */
	JFileChooser jFileChooser_OpenSource = new JFileChooser();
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
	 * Step 2 page for an XSD source. It holds the jTable_step2_RootElements list.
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
	/**
	 * Root element list for step 2 XSD. jbInit calls Init on it before setting its selection mode
	 * and placing it in jScrollPane1.
	 */
	CC_List jTable_step2_RootElements = new CC_List();	
	JPanel jPanel_NEXT2 = new JPanel();
	JButton jButton_Cancel2 = new JButton();
	JPanel jPanel3 = new JPanel();
	JButton jButton_Back2 = new JButton();
	JPanel jPanel4 = new JPanel();
	/**
	 * Root element list for step 4 XSD. It gets the same Init-first treatment and goes into
	 * jScrollPane2.
	 */
	CC_List jTable_step4_RootElements = new CC_List();	
	/**
	 * Step 4 page for an XSD result.
	 */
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
	/**
	 * Step 3 page. It picks the result file and is laid out like step 1, but it also has a Back
	 * button.
	 */
	JPanel jPanel_OpenResult = new JPanel();
	JButton jButton_Next3 = new JButton();
	JPanel jPanel_CENTER3 = new JPanel();
	JLabel jLabel_TOP3 = new JLabel();
	BorderLayout borderLayout18 = new BorderLayout();
	BorderLayout borderLayout19 = new BorderLayout();
	JButton jButton_Cancel3 = new JButton();
	/**
	 * Step 3 chooser for the result file, configured the same way as the step 1 chooser.
	 */
	JFileChooser jFileChooser_OpenResult = new JFileChooser();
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
	/**
	 * Step 5 summary shown when both source and result are XSD.
	 */
	JPanel jPanel_step5_XSD = new JPanel();
	BorderLayout borderLayout110 = new BorderLayout();
	JLabel jLabel1 = new JLabel();
	JLabel jLabel2 = new JLabel();
	JLabel jLabel3 = new JLabel();
	JLabel jLabel4 = new JLabel();
	JLabel jLabel7 = new JLabel();
	JLabel jLabel8 = new JLabel();
	JLabel jLabel9 = new JLabel();
	JLabel jLabel11 = new JLabel();
	JLabel jLabel12 = new JLabel();
	JLabel jLabel14 = new JLabel();
	JLabel jLabel15 = new JLabel();
	JLabel jLabel16 = new JLabel();
	JLabel jLabel5 = new JLabel();
	JLabel jLabel6 = new JLabel();
	JLabel jLabel17 = new JLabel();
	JLabel jLabel18 = new JLabel();
	JLabel jLabel19 = new JLabel();
	JLabel jLabel20 = new JLabel();
	JLabel jLabel110 = new JLabel();
	JLabel jLabel111 = new JLabel();
	JLabel jLabel112 = new JLabel();
	JLabel jLabel114 = new JLabel();
	JLabel jLabel21 = new JLabel();
	JLabel jLabel22 = new JLabel();
	JLabel jLabel23 = new JLabel();
	JLabel jLabel24 = new JLabel();
	JLabel jLabel25 = new JLabel();
	JLabel jLabel120 = new JLabel();
	JLabel jLabel26 = new JLabel();
	JLabel jLabel27 = new JLabel();
	JLabel jLabel36 = new JLabel();
	JLabel jLabel37 = new JLabel();
	JLabel jLabel38 = new JLabel();
	JLabel jLabel39 = new JLabel();
	JLabel jLabel40 = new JLabel();
	JLabel jLabel41 = new JLabel();
	JLabel jLabel43 = new JLabel();
	JLabel jLabel45 = new JLabel();


	/**
	 * Makes the wizard's field-name and prompt labels bold through ComponentUtils. jbInit never
	 * sets the font of any label listed here, so this method and jbInit can run in either order
	 * without one overwriting the other.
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
	 * Builds every wizard page. Borders are created first because panels take them later.
	 * Listeners and component properties come next, then the component trees page by page. The
	 * radio button groups for the file location come last. Any exception is passed to the caller.
	 */
	private void jbInit() throws Exception {
		boolCancel = false;//Open Wizard not cancelled
		// Plain 1 px gray line border.
		border1 = BorderFactory.createLineBorder(Color.gray, 1);
		// The "control" colour is read from UIManager once, here. A later look-and-feel change
		// does not alter this border.
		border2 = BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.white, UIManager.getColor("control"), new Color(142, 142, 142), UIManager.getColor("control"));
		// 9 px above the button rows of the step 5 WSDL, XSD_WSDL and WSDL_XSD pages. The step 5
		// XSD page builds its own border with the same insets.
		border3 = BorderFactory.createEmptyBorder(9, 0, 0, 0);
		border4 = BorderFactory.createEtchedBorder(Color.white, new Color(142, 142, 142));
		// titledBorder1 frames the step 1 file chooser panel as "Local File". titledBorder3 does
		// the same for step 3.
		titledBorder1 = new TitledBorder(border4, " Local File ");
		border5 = BorderFactory.createEtchedBorder(Color.white, new Color(142, 142, 142));
		titledBorder2 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(142, 142, 142)), " URL/UDDI Repository ");
		// Frames the step 1 URL row: the titled etched border is outside, with 5 px of padding
		// left and right inside. border13 is the matching border for step 3.
		border6 = BorderFactory.createCompoundBorder(titledBorder2, BorderFactory.createEmptyBorder(0, 5, 0, 5));
		border7 = BorderFactory.createEmptyBorder(0, 5, 0, 0);
		// 5 px top, left and right, 0 bottom. One instance is shared by every step page, since an
		// empty border holds only its insets.
		border8 = BorderFactory.createEmptyBorder(5, 5, 0, 5);
		// border9 puts 5 px above and below the location radio rows. border10 puts 3 px on each
		// side of the title and radio panels.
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
		// border16 puts 5 px under each step title. border17 puts 5 px above the Cancel and Next
		// panels, on steps 1 and 3 only.
		border16 = BorderFactory.createEmptyBorder(0, 0, 5, 0);
		border17 = BorderFactory.createEmptyBorder(5, 0, 0, 0);
		
		// Init has to run on both XSD lists before the later calls that set their selection mode
		// and put them into scroll panes.
		jTable_step2_RootElements.Init();
		jTable_step4_RootElements.Init();
		
		// Each wizard button and both binding combo boxes get a hand cursor and forward their
		// event to a same-named _actionPerformed method. Cancel, Next and Cancel1 also reach this
		// dialog's own actionPerformed.
		jButton_Cancel.setCursor(new Cursor(Cursor.HAND_CURSOR));
		// Step 1 Cancel. It is also registered with this dialog further down, so one click runs
		// both listeners.
		jButton_Cancel.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jButton_Cancel_actionPerformed(e);
			}
		});

		// Step 1 Next. Step 1 has no Back button.
		jButton_Next.setCursor(new Cursor(Cursor.HAND_CURSOR));
		jButton_Next.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jButton_Next_actionPerformed(e);
			}
		});
		// Cancel1, Back1 and Next1 belong to the step 2 XSD page.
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
		// Cancel6, Back6 and Next4 belong to the step 2 WSDL page, so the button numbers do not
		// follow the step numbers.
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
		// A JComboBox also fires an action event when its selection changes from code, for example
		// the first addItem into an empty box. Filling this box therefore runs the handler too.
		sourceBindingComboBox.setCursor(new Cursor(Cursor.HAND_CURSOR));
		sourceBindingComboBox.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				sourceBindingComboBox_actionPerformed(e);
			}
		});
		// Cancel3, Back3 and Next3 belong to step 3.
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
		// Cancel2, Back2 and Next2 belong to the step 4 XSD page.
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
		// Cancel7, Back7 and Next5 belong to the step 4 WSDL page.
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
		// Result-side binding box for step 4 WSDL. It fires on selection changes made from code,
		// just like sourceBindingComboBox.
		resultBindingComboBox.setCursor(new Cursor(Cursor.HAND_CURSOR));
		resultBindingComboBox.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				resultBindingComboBox_actionPerformed(e);
			}
		});
		// Cancel4, Back4 and FinishXSD belong to the step 5 page where both sides are XSD.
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
		// Cancel5, Back5 and FinishXSD1 belong to the step 5 page where both sides are WSDL.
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
		
		// Cancel8, Back8 and FinishXSD2 belong to the step 5 XSD-to-WSDL page. This Cancel is
		// registered with the dialog and with its own handler, so both run on every click.
		jButton_Cancel8.addActionListener(this);
		jButton_Cancel8.setText("Cancel");
		jButton_Cancel8.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					jButton_Cancel8_actionPerformed(e);
				}
			});
		jButton_Cancel8.setCursor(new Cursor(Cursor.HAND_CURSOR));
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
		// Font style 1 is Font.BOLD. The 16 pt size matches every other step title.
		jLabel_TOP8.setFont(new java.awt.Font("Dialog", 1, 16));
		jLabel_TOP8.setForeground(Color.black);
		jLabel_TOP8.setText("Step 5:  Summary");
		// Summary fields are display-only: they cannot be edited and use the shared info
		// background colour.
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
		// jLabel113 holds only five spaces. It is a gap between the Operation field and the
		// Message pair in the same row.
		jLabel113.setText("     ");
		jLabel114.setText("Message:   ");
		jPanel125.setLayout(borderLayout2111);
		jPanel127.setLayout(borderLayout2214);
		jLabel_Picture2.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel_Picture2.setIcon(ResourceUtils.getImageIcon("openwindow02.gif"));
		jButton_Back8.setCursor(new Cursor(Cursor.HAND_CURSOR));
		jButton_Back8.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jButton_Back8_actionPerformed(e);
			}
		});
		jButton_Back8.setText("< Back");
		// jPanel2111 lays out the Operation field and the Message label and field pair next to
		// each other.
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
		// Cancel9, Back9 and FinishXSD3 belong to the step 5 WSDL-to-XSD page. Like the other
		// Cancel buttons, this one reaches both the dialog and its own handler.
		jButton_Cancel9.addActionListener(this);
		jButton_Cancel9.setText("Cancel");
		jButton_Cancel9.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					jButton_Cancel9_actionPerformed(e);
				}
			});
		jButton_Cancel9.setCursor(new Cursor(Cursor.HAND_CURSOR));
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
		// A white viewport colours the area under the last list row, which would otherwise show
		// the panel background.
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
		// The result message defaults to Request, while the source message defaults to Response.
		// The button is selected before it joins buttonGroup2. ButtonGroup keeps that selection
		// because no other member of the group is selected at that point.
		this.jRadioButtonResultRequest.setSelected(true);
		jPanel_CANCEL4.setLayout(borderLayout61);
		this.jPanel_NEXT4.setLayout(borderLayout62);
		this.jPanel102.setLayout(borderLayout63);
		// "Map From" and "Map To" headings on every summary page use 14 pt bold, one step below
		// the 16 pt titles.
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
		this.jTable_step2_RootElements.setSelectionMode(0);
		this.jTable_step2_RootElements.addMouseListener(new java.awt.event.MouseAdapter() {
		});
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
		// Step 1 starts on Local File. The URL field and the Browse UDDI button start disabled to
		// match.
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
		// The light gray background marks the field as unavailable. setEnabled alone does not
		// change an explicitly set background, so the colour has to be switched separately
		// whenever the field is enabled.
		this.jTextField_Source_URL.setBackground(Color.lightGray);
		this.jTextField_Source_URL.setEnabled(false);
		this.jTextField_Source_URL.setToolTipText("URL Source");
		// jRadioButton_Source_File1 and jRadioButton_Source_URL1 sit on the step 3 (result) page
		// and belong to buttonGroup4. They start the same way as the step 1 pair.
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
		// Step 4 XSD list, configured like the step 2 list.
		this.jTable_step4_RootElements.setSelectionMode(0);
		this.jTable_step4_RootElements.addMouseListener(new java.awt.event.MouseAdapter() {
		});
    this.jTable_step2_RootElements_WSDL.addMouseListener(new java.awt.event.MouseAdapter() {
		});
    this.jTable_step4_RootElements_WSDL.addMouseListener(new java.awt.event.MouseAdapter() {
		});
		// 1 px top and bottom margins keep the button about as tall as the URL text field in the
		// same row, with 14 px at the sides.
		jButton_UDDI.setMargin(new java.awt.Insets(1, 14, 1, 14));
		jButton_UDDI.setText("Browse UDDI ...");
		jButton_UDDI.setToolTipText("Browse UDDI");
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
		jPanel56.setBorder(border6);
		jPanel62.setLayout(borderLayout97);
		jPanel62.setBorder(border13);
		// 9 px above the step 5 XSD button row. This is the same inset as border3, but in its own
		// instance.
		jPanel_BOTTOM4.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		jPanel_BOTTOM5.setBorder(border3);
		jPanel_BOTTOM8.setBorder(border3);
		jPanel_BOTTOM9.setBorder(border3);
		// Titles the step 1 chooser area "Local File", next to the "URL/UDDI Repository" frame
		// below it.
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
		// The group's add order does not set the on-screen order. The panel shows Request,
		// Response, Faults.
		buttonGroup1.add(jRadioButtonSourceResponse);
		buttonGroup1.add(jRadioButtonSourceRequest);
		buttonGroup1.add(jRadioButtonSourceFault);
		buttonGroup2.add(jRadioButtonResultResponse);
		buttonGroup2.add(jRadioButtonResultRequest);
		buttonGroup2.add(jRadioButtonResultFault);
		
		// Because the dialog is modal, setVisible(true) blocks the caller until the dialog is
		// hidden or disposed.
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
		// With the chooser's own Approve and Cancel buttons hidden, the wizard's Cancel and Next
		// row is the only visible button row. FILES_ONLY keeps directories from becoming the
		// selected file.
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
		// Only the step 1 page goes into the content pane here. The other step pages are fully
		// built below but not attached.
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
		// jPanel28 lays out the Operation field and the Message label and field pair next to each
		// other.
		jPanel28.setLayout(gridLayout1);
		jPanel29.setLayout(borderLayout30);
		jPanel30.setLayout(borderLayout31);
		jTextField8.setBackground(CapeStudioLive.infoColor);
		jTextField8.setEditable(false);
		// jLabel10 and jLabel13 are five-space gaps that separate the Operation field from the
		// Message label.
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
		// The source message defaults to Response. jRadioButtonSourceResponse is already in
		// buttonGroup1, so selecting it clears any other member.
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

		// Step 1 tree. The title is WEST in jPanel_TOP, and the location radio row sits SOUTH of
		// it with its prompt on the left. The chooser fills the CENTER. The bottom area has Cancel
		// WEST, Next EAST and the URL group NORTH, which places the URL group between the chooser
		// and the buttons.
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
		// URL row. Column 0 is the label at its natural width. Column 1 is the text field, which
		// has weightx 1.0 and BOTH fill, so it takes all spare width. Column 2 is the Browse UDDI
		// button at its natural width. Every cell has 5 px above and below, and the field also has
		// 5 px at each side.
		jPanel246.add(jLabel43, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 5, 0), 0, 0));
		jPanel246.add(jTextField_Source_URL, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
		jPanel246.add(jButton_UDDI, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 0, 5, 0), 0, 0));
		// Step 3 repeats the step 1 structure with its own panels, radio buttons, chooser and URL
		// row. Back is added before Next in jPanel65.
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
		this.jPanel_TOP1.add(this.jLabel_TOP1, BorderLayout.CENTER);
		this.jPanel_step2_XSD.add(this.jPanel_CENTER1, BorderLayout.CENTER);
		this.jPanel_CENTER1.add(this.jPanel1, BorderLayout.NORTH);
		this.jPanel1.add(this.jLabel_step2_SelectedFile, BorderLayout.NORTH);
		this.jPanel1.add(this.jTextField_step2_SelectedFile, BorderLayout.CENTER);
		this.jPanel_CENTER1.add(this.jPanel2, BorderLayout.CENTER);
		this.jPanel2.add(this.jScrollPane1, BorderLayout.CENTER);
		this.jPanel2.add(this.jPanel32, BorderLayout.NORTH);
		this.jPanel32.add(this.jPanel200, BorderLayout.CENTER);
		// "Select Root Element" sits at the bottom of the header, directly above the list it
		// labels.
		this.jPanel32.add(this.jLabel36, BorderLayout.SOUTH);
		this.jPanel_CENTER1.add(this.jPanel6, BorderLayout.SOUTH);
		// Adding the list to the viewport makes it the scrolled view of jScrollPane1.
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
    // A new JPanel uses FlowLayout by default, so the buttons show in add order: Request,
    // Response, Faults.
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
    // The WSDL lists and the step 4 XSD list go into their scroll panes only after the page trees
    // are built. The scroll panes are already in the trees, so the lists show up wherever those
    // panes are placed.
    this.jScrollPane4.getViewport().add(this.jTable_step4_RootElements_WSDL, null);
    this.jScrollPane3.getViewport().add(this.jTable_step2_RootElements_WSDL, null);
		this.jScrollPane2.getViewport().add(this.jTable_step4_RootElements, null);
		
		// STEP 5 XSD
		this.jPanel_step5_XSD.add(this.jPanel_TOP4, BorderLayout.NORTH);
		this.jPanel_TOP4.add(this.jLabel_TOP4, BorderLayout.CENTER);
		this.jPanel_step5_XSD.add(this.jPanel_CENTER4, BorderLayout.CENTER);
		// Summary blocks use a label column and a field column. Each label and its field go into
		// the same BorderLayout region of their column so the rows line up. For example, jLabel2
		// "File Name" and jTextField2 are both NORTH, and jLabel1 "Root Element" and jTextField1
		// are both SOUTH. Moving only one of a pair breaks the alignment.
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
		// Map To block for XSD. jLabel3 "File Name" pairs with jTextField3 in NORTH, and jLabel4
		// "Root Element" pairs with jTextField4 in SOUTH.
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
		this.jPanel_TOP5.add(this.jLabel_TOP5, BorderLayout.CENTER);
		this.jPanel_step5_WSDL.add(this.jPanel_CENTER5, BorderLayout.CENTER);
		this.jPanel_CENTER5.add(this.jPanel12, BorderLayout.NORTH);
		this.jPanel12.add(this.jLabel_Picture1, BorderLayout.CENTER);
		// Map From block for WSDL. "File Name" pairs with jTextField7 in NORTH, "Binding" with
		// jTextField23 in CENTER, and "Operation" with jPanel28 in SOUTH. jPanel28 holds both the
		// operation field and the message field.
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
		// Map To block for WSDL. jLabel16 pairs with jTextField12 in NORTH and jLabel15 with
		// jTextField24 in CENTER. jLabel14 pairs with jPanel211 in SOUTH, which holds jTextField11
		// and the jLabel12/jTextField10 message pair.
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
		this.jPanel_TOP8.add(this.jLabel_TOP8, BorderLayout.CENTER);
		this.jPanel_step5_XSD_WSDL.add(this.jPanel_CENTER8, BorderLayout.CENTER);
		// XSD-to-WSDL summary. Map From (jPanel131) shows the file in jTextField16 and the root
		// element in jTextField17. Map To (jPanel1117) shows the file in jTextField13, the binding
		// in jTextField25, the operation in jTextField14 and the message in jTextField15.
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
		this.jPanel_TOP9.add(this.jLabel_TOP9, BorderLayout.CENTER);
		// WSDL-to-XSD summary. Map From (jPanel1120) shows the file in jTextField22, the binding
		// in jTextField26, the operation in jTextField21 and the message in jTextField20. Map To
		// (jPanel1118) shows the file in jTextField19 and the root element in jTextField18.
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

		// Local File on each page was selected earlier and is added to its group first, so the
		// group keeps it selected. ButtonGroup.add deselects an incoming button only when another
		// member is already selected, so swapping these add calls would not change that outcome.
		// Selecting the URL buttons beforehand would.
		buttonGroup3.add(jRadioButton_Source_File);
		buttonGroup3.add(jRadioButton_Source_URL);

		buttonGroup4.add(jRadioButton_Source_File1);
		buttonGroup4.add(jRadioButton_Source_URL1);
	}

}
