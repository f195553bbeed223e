/*
 * Shows a modal dialog with two template lists side by side and lets the user move templates
 * between them. The left list reads a DOMTemplateDataStore built over the XSLT held by
 * CapeStudioLive.rulesManager. The right list reads whichever store the
 * CategorizedTemplateDataStore returns for the category picked in the combo box; that store is
 * kept in masterTemplateDataStore, which stays null until UpdateComboBox or a combo action sets
 * it. Show() must run first, because it fills the local list and the categories before the dialog
 * opens. The Copy, Save and Delete handlers change a store and then reload the matching list, and
 * two selection listeners enable or disable each list's buttons.
 */
package com.jalmedex.capestudio.xsltmapper.gui.Templates;

import com.jalmedex.capestudio.common.gui.util.ComponentUtils;
import com.jalmedex.capestudio.xsltmapper.exception.MapperException;
import com.jalmedex.capestudio.xsltmapper.gui.CC_List;
import com.jalmedex.capestudio.xsltmapper.gui.CC_MsgBox;
import com.jalmedex.capestudio.xsltmapper.gui.CapeStudioLive;
import com.jalmedex.capestudio.xsltmapper.templates.CategorizedTemplateDataStore;
import com.jalmedex.capestudio.xsltmapper.templates.DOMTemplateDataStore;
import com.jalmedex.capestudio.xsltmapper.templates.TemplateDataStore;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowEvent;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The CC_ManageTemplates Class is a dialog used to manage templates. <p> The
 * window is split into two parts: the left hand list shows the templates in
 * the current XSLT file (Local) and the right hand list shows the templates of
 * the selected category in the master store (Master). Templates may be copied
 * between them with the Copy and Save buttons.
 */
public class CC_ManageTemplates extends JDialog implements ActionListener {
	/**
	 * Holds every category; jComboBox1 lists its category names, and getDataStore maps the chosen
	 * name to the store shown on the right.
	 */
	CategorizedTemplateDataStore categorizedTemplateDataStore = new CategorizedTemplateDataStore();
	/**
	 * Store for the category currently shown on the right; null until a category has been
	 * selected, so the master handlers depend on UpdateComboBox having found at least one
	 * category.
	 */
	TemplateDataStore masterTemplateDataStore = null;
	/**
	 * Built once, when the dialog is created, from the XSLT that rulesManager returns at that
	 * moment; every local read, save and delete in this dialog goes through it.
	 */
	TemplateDataStore localTemplateDataStore = new DOMTemplateDataStore(CapeStudioLive.rulesManager.getXSLT(), true);
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel jPanel_MAIN = new JPanel();
	BorderLayout borderLayout2 = new BorderLayout();
	JPanel jPanel_CENTER = new JPanel();
	JPanel jPanel_NORTH = new JPanel();
	BorderLayout borderLayout4 = new BorderLayout();
	JPanel jPanel_S = new JPanel();
	BorderLayout borderLayout3 = new BorderLayout();
	JPanel jPanel3 = new JPanel();
	JButton jButton_OK = new JButton();
	JPanel jPanel5 = new JPanel();
	BorderLayout borderLayout17 = new BorderLayout();
	BorderLayout borderLayout5 = new BorderLayout();
	JPanel jPanel9 = new JPanel();
	JPanel jPanel8 = new JPanel();
	JPanel jPanel7 = new JPanel();
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	JScrollPane jScrollPane3 = new JScrollPane();
	JPanel jPanel6_C = new JPanel();
	JScrollPane jScrollPane1 = new JScrollPane();
	JPanel jPanel10 = new JPanel();
	/**
	 * The left (local) list, filled from localTemplateDataStore; its selected row's text is the
	 * template name passed to the stores.
	 */
	CC_List jList_Local = new CC_List();
	/**
	 * The right (master) list, filled from masterTemplateDataStore for the selected category.
	 */
	CC_List jList_Master = new CC_List();
	BorderLayout borderLayout15 = new BorderLayout();
	BorderLayout borderLayout10 = new BorderLayout();
	JLabel jLabel7 = new JLabel();
	JLabel jLabel6 = new JLabel();
	BorderLayout borderLayout9 = new BorderLayout();
	BorderLayout borderLayout7 = new BorderLayout();
	JLabel jLabel2 = new JLabel();
	BorderLayout borderLayout6 = new BorderLayout();
	JPanel jPanel_TOP = new JPanel();
	JPanel jPanel6 = new JPanel();
	BorderLayout borderLayout8 = new BorderLayout();
	JLabel jLabel1 = new JLabel();
	JComboBox jComboBox1 = new JComboBox();
	JLabel jLabel3 = new JLabel();
	JPanel jPanel11 = new JPanel();
	JButton jButton_Export = new JButton();
	JButton jButton_Import = new JButton();
	JPanel jPanel12 = new JPanel();
	BorderLayout borderLayout11 = new BorderLayout();
	JLabel jLabel4 = new JLabel();
	BorderLayout borderLayout12 = new BorderLayout();
	JPanel jPanel13 = new JPanel();
	BorderLayout borderLayout13 = new BorderLayout();
	BorderLayout borderLayout14 = new BorderLayout();
	JPanel jPanel15 = new JPanel();
	BorderLayout borderLayout18 = new BorderLayout();
	JButton jButton_PreviewMaster = new JButton();
	JPanel jPanel16 = new JPanel();
	BorderLayout borderLayout19 = new BorderLayout();
	JScrollPane jScrollPane2 = new JScrollPane();
	JTextArea jTextArea1 = new JTextArea();
	JPanel jPanel1 = new JPanel();
	BorderLayout borderLayout20 = new BorderLayout();
	JPanel jPanel2 = new JPanel();
	JButton jButton_DeleteMaster = new JButton();
	BorderLayout borderLayout21 = new BorderLayout();
	JButton jButton_DeleteLocal = new JButton();
	JPanel jPanel17 = new JPanel();
	JPanel jPanel18 = new JPanel();
	JButton jButton_EditLocal = new JButton();
	BorderLayout borderLayout22 = new BorderLayout();
	BorderLayout borderLayout23 = new BorderLayout();

	/**
	 * Constructor takes the parent frame as an argument.
	 */
	public CC_ManageTemplates(JFrame parent) {
		super(parent);
		// Turns on window events so processWindowEvent sees the title bar close without a
		// registered listener.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		try {
			jbInit();
			// pack() lays the components out first; setSize then overrides the packed size with a
			// fixed 600 by 480.
			pack();
			setSize(600, 480);

			//Centre a dialog box over its parent frame in Swing
			Point pnt = parent.getLocation();
			Dimension screenSize = parent.getSize();
			// getSize returns a new Dimension, so clamping it below only changes the position
			// maths, not the dialog's real size.
			Dimension frameSize = getSize();
			if (frameSize.height > screenSize.height) {
				frameSize.height = screenSize.height;
			}
			if (frameSize.width > screenSize.width) {
				frameSize.width = screenSize.width;
			}
			// Centres the dialog on the parent. Example: parent at (100, 50) sized 800x600 with a
			// 600x480 dialog gives x = (800-600)/2+100 = 200 and y = (600-480)/2+50 = 110. If the
			// parent were only 500 wide, the width is clamped to 500, so x equals the parent's own
			// x.
			setLocation(((screenSize.width - frameSize.width) / 2) + pnt.x, ((screenSize.height - frameSize.height) / 2) + pnt.y);
		} catch (Exception e) {
			// A failure while building the layout is only logged, so the dialog object still
			// exists and may be shown partly built.
			CapeStudioLive.GenerateLogInfo(e, "Edit Rules - constructor", null, 1);
		}
	}

	/**
	 * Initializes and sets all graphical components and layouts for this
	 * dialog.
	 */
	private void jbInit() throws Exception {
		// The combo's preferred height becomes a top empty border on the local and middle column
		// headers. This pushes them down by the space the Category combo takes on the master side,
		// so the two list headings and the lists line up.
		int comboH = jComboBox1.getPreferredSize().height; // used to help align P&Ps
		jList_Local.Init();
		jList_Local.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Both lists allow a single selection only, because every handler acts on one selected
		// row; each listener toggles only the buttons of its own list.
		jList_Local.getSelectionModel().addListSelectionListener(new jList_LocalSelectionEvent());
		jList_Master.Init();
		jList_Master.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		jList_Master.getSelectionModel().addListSelectionListener(new jList_MasterSelectionEvent());
		// Modal, so show() blocks the caller until cancel() disposes the dialog.
		setModal(true);
		setTitle("Manage Templates");
		addComponentListener(new CCManageTemplatesClosure(this));
		//**** jPanel Layouts ****
		getContentPane().setLayout(borderLayout1);
		jPanel_MAIN.setLayout(borderLayout2);
		jPanel_NORTH.setLayout(borderLayout17);
		jPanel_CENTER.setLayout(borderLayout4);
		jPanel_S.setLayout(borderLayout3);
		jButton_OK.setText("Close");
		jButton_OK.setCursor(new Cursor(Cursor.HAND_CURSOR));
		jButton_OK.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jButton_OK_actionPerformed(e);
			}
		});
		jPanel5.setLayout(borderLayout5);
		jPanel3.setLayout(borderLayout14);
		jPanel9.setLayout(borderLayout10);
		jPanel8.setLayout(borderLayout7);
		jPanel7.setLayout(borderLayout9);
		jPanel6_C.setLayout(gridBagLayout1);
		jPanel10.setLayout(borderLayout15);
		jLabel7.setFont(new java.awt.Font("Dialog", 1, 14));
		ComponentUtils.setFontBold(jLabel7);

		jLabel7.setText("   ");
		jLabel6.setForeground(Color.black);
		ComponentUtils.setFontBold(jLabel6);
		jLabel6.setText("Local Templates:");
		jLabel2.setForeground(Color.black);
		ComponentUtils.setFontBold(jLabel2);
		jLabel2.setText("Master Templates:");
		jPanel_TOP.setLayout(borderLayout6);
		jPanel_TOP.setBorder(CapeStudioLive.border_TLBR);
		jPanel5.setBorder(BorderFactory.createEtchedBorder());
		jPanel6.setLayout(borderLayout8);
		jLabel1.setForeground(Color.black);
		ComponentUtils.setFontBold(jLabel1);

		jLabel1.setText("Category:");
		jComboBox1.setBackground(Color.white);
		// Every action on the combo, including those caused by filling it in UpdateComboBox, goes
		// through jComboBox1_actionPerformed and reloads the master list.
		jComboBox1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jComboBox1_actionPerformed(e);
			}
		});
		jLabel3.setFont(new java.awt.Font("Dialog", 1, 14));
		ComponentUtils.setFontBold(jLabel3);

		jLabel3.setText("   ");
		jPanel10.setBorder(BorderFactory.createEmptyBorder(comboH, 0, 0, 0));
		jPanel11.setLayout(borderLayout12);
		jButton_Export.setFont(new java.awt.Font("Dialog", 0, 12));
		jButton_Export.setMargin(new Insets(2, 2, 2, 2));
		jButton_Export.setText("Save >>");
		jButton_Export.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jButton_Export_actionPerformed(e);
			}
		});
		jButton_Export.setCursor(new Cursor(Cursor.HAND_CURSOR));
		// Save and Copy start disabled and are enabled only by the refresh methods or the
		// selection listeners once their source list has a selection.
		jButton_Export.setEnabled(false);
		jButton_Import.setFont(new java.awt.Font("Dialog", 0, 12));
		jButton_Import.setMargin(new Insets(2, 2, 2, 2));
		jButton_Import.setText("<< Copy");
		jButton_Import.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jButton_Import_actionPerformed(e);
			}
		});
		jButton_Import.setCursor(new Cursor(Cursor.HAND_CURSOR));
		jButton_Import.setEnabled(false);
		jButton_PreviewMaster.setCursor(new Cursor(Cursor.HAND_CURSOR));
		jButton_PreviewMaster.setEnabled(false);
		jPanel12.setLayout(borderLayout11);
		jLabel4.setFont(new java.awt.Font("Dialog", 1, 14));
		jLabel4.setForeground(Color.black);
		jLabel4.setText("   ");
		jPanel12.setBorder(BorderFactory.createEmptyBorder(comboH, 0, 0, 0));
		jPanel13.setLayout(borderLayout13);
		jPanel13.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));
		jPanel8.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
		jPanel_S.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));
		jPanel15.setLayout(borderLayout18);
		jButton_PreviewMaster.setFont(new java.awt.Font("Dialog", 0, 12));
		jButton_PreviewMaster.setText("Preview");
		jPanel15.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));
		jPanel16.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));
		jPanel16.setLayout(borderLayout19); 
		jPanel_CENTER.setBorder(BorderFactory.createEmptyBorder(0, 7, 0, 7));
		jTextArea1.setWrapStyleWord(true);
		jTextArea1.setRows(2);
		jTextArea1.setLineWrap(true);
		jTextArea1.setOpaque(false);
		jTextArea1.setEnabled(false);
		jTextArea1.setBorder(null);
		// Disabled, non-opaque and with a black disabled colour, the text area serves as a
		// read-only wrapped label rather than an input field.
		jTextArea1.setText("Use this window to copy templates from the Master list into the Local list and vice versa. A template copied to the Master list is added to the currently selected category");
		jTextArea1.setDisabledTextColor(Color.black);
		jTextArea1.setEditable(false);
		jPanel_NORTH.setBorder(BorderFactory.createEmptyBorder(7, 7, 7, 7));
		// Both scroll bars are turned off, so the explanatory text must fit in its two wrapped
		// rows.
		jScrollPane2.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		jScrollPane2.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
		jScrollPane2.setBorder(null);
		jPanel1.setLayout(borderLayout20);
		jButton_DeleteMaster.setText("Delete");
		jButton_DeleteMaster.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jButton_DeleteMaster_actionPerformed(e);
			}
		});
		jButton_DeleteMaster.setFont(new java.awt.Font("Dialog", 0, 12));
		jButton_DeleteMaster.setCursor(new Cursor(Cursor.HAND_CURSOR));
		jButton_DeleteMaster.setEnabled(false);
		jPanel2.setLayout(borderLayout21);
		jPanel2.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 5));
		jButton_DeleteLocal.setCursor(new Cursor(Cursor.HAND_CURSOR));
		jButton_DeleteLocal.setEnabled(false);
		jButton_DeleteLocal.setFont(new java.awt.Font("Dialog", 0, 12)); 
		jButton_DeleteLocal.setText("Delete");
		jButton_DeleteLocal.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jButton_DeleteLocal_actionPerformed(e);
			}
		});
		jPanel17.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 5));
		jPanel17.setLayout(borderLayout22);
		jPanel18.setLayout(borderLayout23);
		jButton_EditLocal.setCursor(new Cursor(Cursor.HAND_CURSOR));
		jButton_EditLocal.setEnabled(false);
		jButton_EditLocal.setFont(new java.awt.Font("Dialog", 0, 12));
		jButton_EditLocal.setText("Edit");
		jButton_EditLocal.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jButton_EditLocal_actionPerformed(e);
			}
		});
		getContentPane().add(jPanel_MAIN, BorderLayout.CENTER);
		jPanel_MAIN.add(jPanel_NORTH, BorderLayout.NORTH);
		jPanel_NORTH.add(jScrollPane2, BorderLayout.CENTER);
		jScrollPane2.getViewport().add(jTextArea1, null);
		jPanel_MAIN.add(jPanel_CENTER, BorderLayout.CENTER);
		jPanel_CENTER.add(jPanel5, BorderLayout.CENTER);
		jPanel5.add(jPanel_TOP, BorderLayout.CENTER);
		//The Right Hand Panel (Master)
		jPanel_TOP.add(jPanel6_C, BorderLayout.CENTER);
		// Column 2 holds the master side; weight 1.0 in both directions lets it share spare space
		// with the local column, and the internal padding of 159 by 50 sets its minimum size.
		jPanel6_C.add(jPanel7, new GridBagConstraints(2, 0, 1, 1, 1.0, 1.0
			, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 159, 50));

		jPanel7.add(jScrollPane1, BorderLayout.CENTER);
		jPanel7.add(jPanel6, BorderLayout.NORTH);
		jPanel6.add(jLabel2, BorderLayout.SOUTH);
		jPanel6.add(jLabel1, BorderLayout.NORTH);
		jPanel6.add(jComboBox1, BorderLayout.CENTER);
		jPanel7.add(jPanel15, BorderLayout.SOUTH);
		jPanel15.add(jPanel1, BorderLayout.EAST);
		jPanel1.add(jPanel2, BorderLayout.CENTER);
		jPanel1.add(jButton_DeleteMaster, BorderLayout.WEST);
		// Column 1 holds the Copy and Save buttons with zero weight, so it keeps its padded width
		// while the two list columns grow.
		jPanel6_C.add(jPanel8, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
			, GridBagConstraints.CENTER, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 20, 50));
		jPanel8.add(jPanel10, BorderLayout.NORTH);
		jPanel10.add(jLabel7, BorderLayout.CENTER);
		jPanel10.add(jLabel3, BorderLayout.NORTH);
		jPanel10.add(jPanel11, BorderLayout.SOUTH);
		jPanel11.add(jButton_Export, BorderLayout.SOUTH);
		jPanel11.add(jPanel13, BorderLayout.NORTH);
		jPanel13.add(jButton_Import, BorderLayout.CENTER);
		//The Left Hand Panel (Local)
		jPanel6_C.add(jPanel9, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
			, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 1), 159, 50));
		jPanel9.add(jScrollPane3, BorderLayout.CENTER);
		jPanel9.add(jPanel12, BorderLayout.NORTH);
		jPanel12.add(jLabel6, BorderLayout.SOUTH);
		jPanel12.add(jLabel4, BorderLayout.NORTH);
		jPanel9.add(jPanel16, BorderLayout.SOUTH);
		jPanel16.add(jPanel18, BorderLayout.EAST);
		jPanel18.add(jPanel17, BorderLayout.CENTER);
		jPanel18.add(jButton_DeleteLocal, BorderLayout.WEST);
		jScrollPane3.getViewport().add(jList_Local, null);
		//master jList
		jScrollPane1.getViewport().add(jList_Master, null);
		jPanel_CENTER.add(jPanel_S, BorderLayout.SOUTH);
		jPanel_S.add(jPanel3, BorderLayout.EAST);
		jPanel3.add(jButton_OK, BorderLayout.WEST);
	}

	/**
	 * Handles window events; specifically window closings from the [X] button
	 * in the titlebar, and calls the cancel method.
	 */
	protected void processWindowEvent(WindowEvent e) {
		// The dialog is disposed before the superclass handles the closing event, so the title bar
		// close and the Close button both end in cancel().
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			cancel();
		}
		super.processWindowEvent(e);
	}

	/**
	 * Closes the dialog.
	 */
	void cancel() {
		dispose();
	}

	/**
	 * Closes the dialog.
	 */
	public void actionPerformed(ActionEvent e) { 
		cancel();
	}

	/**
	 * Refreshes the local templates and categories, then shows the dialog.
	 */
	public void Show() {
		// Local templates load before the categories, and both refreshes run before show() because
		// show() blocks on this modal dialog.
		UpdateLocalTemplates();
		UpdateComboBox();
		show();
	}

	/**
	 * Fills the comboBox with the template categories and selects the first
	 * one.
	 */
	void UpdateComboBox() {
		try {
			// Clearing first keeps repeated Show() calls from adding the categories twice.
			if (jComboBox1.getItemCount() > 0) {
				jComboBox1.removeAllItems();
			}
			java.util.List categories = categorizedTemplateDataStore.getCategories();
			if (!categories.isEmpty()) {
				for (int i = 0; i < categories.size(); i++) {
					jComboBox1.addItem(categories.get(i));
				}
				// Select the first category
				jComboBox1.setSelectedIndex(0);
				masterTemplateDataStore = categorizedTemplateDataStore.getDataStore((String) categories.get(0));
			}
		} catch (Exception cbe) {
			CapeStudioLive.GenerateLogInfo(cbe, "ManageTemplates -> UpdateComboBox", null, 1);
		}
	}

	/**
	 * Updates the local template list shown in the window.
	 */
	void UpdateLocalTemplates() {
		// The previous selection is read before the rows are cleared and restored by index
		// afterwards. After a deletion, that index may now point at the following template or at
		// no row.
		int index = jList_Local.GetSelectedIndex();
		jList_Local.ClearAllRows();
		jList_Local.AddIterator(localTemplateDataStore.getTemplateList().iterator());
		if (index > -1) {
			jList_Local.SetSelectedRow(index);
		}
		// Button state is set from the final selection, because refilling the list may leave
		// nothing selected.
		boolean enable = !jList_Local.isSelectionEmpty();
		jButton_DeleteLocal.setEnabled(enable);
		jButton_EditLocal.setEnabled(enable);
		jButton_Export.setEnabled(enable);
	}

	/**
	 * Updates the master template list shown in the window.
	 */
	void UpdateMasterTemplates() {
		jList_Master.ClearAllRows();
		// Without a master store the list is only cleared, and the master buttons keep their
		// current state.
		if (masterTemplateDataStore != null) {
			int index = jList_Master.GetSelectedIndex();
			jList_Master.ClearAllRows();
			jList_Master.AddIterator(masterTemplateDataStore.getTemplateList().iterator());
			if (index > -1) {
				jList_Master.SetSelectedRow(index);
			}
			boolean enable = !jList_Master.isSelectionEmpty();
			jButton_DeleteMaster.setEnabled(enable);
			jButton_PreviewMaster.setEnabled(enable);
			jButton_Import.setEnabled(enable);
		}
	}

	void jButton_OK_actionPerformed(ActionEvent e) {
		cancel();
	}

	/**
	 * Empty handler; no code in this class calls it or registers it.
	 */
	void this_componentResized(ComponentEvent e) {
	}

	/**
	 * Manages button enabling and disabling for the List
	 */
	class jList_LocalSelectionEvent implements ListSelectionListener {

		/**
		 * Keeps Delete, Edit and Save in step with the local selection: all three are disabled
		 * when no row is selected, since each of them reads the selected row.
		 */
		public void valueChanged(ListSelectionEvent e) {
			// If no item is selected, disable the buttons
			if (jList_Local.GetSelectedIndex() < 0) {
				jButton_DeleteLocal.setEnabled(false);
				jButton_EditLocal.setEnabled(false);
				jButton_Export.setEnabled(false);
			} else {
				jButton_DeleteLocal.setEnabled(true);
				jButton_EditLocal.setEnabled(true);
				jButton_Export.setEnabled(true);
			}
		}
	}

	/**
	 * Manages button enabling and disabling for the List
	 */
	class jList_MasterSelectionEvent implements ListSelectionListener {

		/**
		 * Keeps Delete, Preview and Copy in step with the master selection, because Copy and
		 * Delete read the selected master row.
		 */
		public void valueChanged(ListSelectionEvent e) {
			// If no item is selected, disable the buttons
			if (jList_Master.GetSelectedIndex() < 0) {
				jButton_DeleteMaster.setEnabled(false);
				jButton_PreviewMaster.setEnabled(false);
				jButton_Import.setEnabled(false);
			} else {
				jButton_DeleteMaster.setEnabled(true);
				jButton_PreviewMaster.setEnabled(true);
				jButton_Import.setEnabled(true);
			}
		}
	}

	void jComboBox1_actionPerformed(ActionEvent e) {
		// Get the selected category name and set the current datastore
		String name = (String) jComboBox1.getSelectedItem();
		// getDataStore receives the combo's current item, which is null while the combo is empty,
		// and its result replaces the master store before the list reloads.
		masterTemplateDataStore = categorizedTemplateDataStore.getDataStore(name);
		UpdateMasterTemplates();
	}

	void jButton_Import_actionPerformed(ActionEvent e) {
		// Grab the selected master template name
		String selectedTableName = jList_Master.GetSelectedRow().toString();
		CC_MsgBox mb;
		// A name already in the local store triggers a confirmation; only a return value of 2 from
		// the message box lets the copy go on and replace the local version.
		if (localTemplateDataStore.getTemplateList().contains(selectedTableName)) {
			mb = new CC_MsgBox(this);
			byte res = mb.Show("Import Template",
				"The template '" + selectedTableName + "' already exists in the current XSLT file.\n"
				+ "If you continue the version in the current XSLT file will be replaced with the version in the templates subdirectory.",
				(byte) 4, 10);
			if (res != 2) {
				return;
			}
		}
		try {
			// The master template is checked for a namespace before copying; if it has none, a
			// warning is shown and a return value of 1 cancels the copy.
			boolean res = CapeStudioLive.rulesManager.templateContainsNameSpace(masterTemplateDataStore.getTemplate(selectedTableName));
			if (!res) {
				mb = new CC_MsgBox(this);
				byte result = mb.Show("Warning",
					"This complex type template does not contain a target namespace. Copying this template will result in this template being displayed\n"
					+ "as a custom template in the XSLT. \nDo you want to proceed?",
					(byte) 9, 11);
				if (result == 1) {
					return;
				}
			}
			// Copy the master template into the local XSLT
			localTemplateDataStore.saveTemplate(
				masterTemplateDataStore.getTemplate(selectedTableName));
			UpdateLocalTemplates();
		} catch (MapperException me) {
			mb = new CC_MsgBox(this);
			mb.Show("General Error", " " + me, 10);
			CapeStudioLive.GenerateLogInfo(me, "Mapper Exception during import of a template", "CC_MappingTable_Manage -> jButton_Import_actionPerformed", 2);
		} catch (Exception re) {
			mb = new CC_MsgBox(this);
			mb.Show("Internal Error",
				"The following internal error has occurred:\n" + re,
				12);
			CapeStudioLive.GenerateLogInfo(re, "Exception during import of a template", "CC_MappingTable_Manage -> jButton_Import_actionPerformed", 1);
		}
	}

	void jButton_Export_actionPerformed(ActionEvent e) {
		// Grab the selected local template name
		String name = jList_Local.GetSelectedRow().toString();
		// A name already in the current category triggers a confirmation; any return value other
		// than 2 leaves the master store unchanged.
		if (masterTemplateDataStore.getTemplateList().contains(name)) {
			CC_MsgBox mb = new CC_MsgBox(this);
			byte res = mb.Show("Save Template",
				"The template '" + name + "' already exists in the templates subdirectory.\n"
				+ "If you continue the version in the templates subdirectory will be replaced with the version in the current XSLT file.",
				(byte) 4, 10);
			if (res != 2) {
				return;
			}
		}
		// A missing namespace only produces a warning here; unlike Copy, the Save still goes ahead
		// once the user closes the message.
		if (!CapeStudioLive.rulesManager.containsValidNameSpace(name)) {
			CC_MsgBox mb = new CC_MsgBox(this);
			mb.Show("Warning",
				"The result schema used to create the template '" + name + "' does not have a target namespace. "
				+ "If you try to use it within mappings created using a different result schema format, the template may not be displayed correctly. ",
				10);
		}
		try {
			// The local template is saved into the store of the category selected in the combo,
			// and the master list is reloaded to show it.
			masterTemplateDataStore.saveTemplate(localTemplateDataStore.getTemplate(name));
			UpdateMasterTemplates();
		} catch (MapperException ex) {
			CC_MsgBox mb = new CC_MsgBox(this);
			mb.Show("General Error",
				"The following error has occurred:\n" + ex,
				10);
			CapeStudioLive.GenerateLogInfo(ex, "Manage Tables -> jButton_Export_actionPerformed", "MapperException", 2);
		} catch (Exception re) {
			CC_MsgBox mb = new CC_MsgBox(this);
			mb.Show("Internal Error",
				"The following internal error has occurred:\n" + re,
				12);
			CapeStudioLive.GenerateLogInfo(re, "Manage Tables -> jButton_Export_actionPerformed", "Exception", 1);
		}
	}

	void jButton_DeleteLocal_actionPerformed(ActionEvent e) {
		// Grab the currently selected local template name
		String name = jList_Local.GetSelectedRow().toString();
		CC_MsgBox mb = new CC_MsgBox(this);
		Vector resultNodesVector = new Vector();
		// Determine any calls that reference this template
		CapeStudioLive.rulesManager.getCallElements(name, resultNodesVector);
		String strAffectedNodes = "";
		String strMessage = "";
		if (resultNodesVector != null) {
			// Builds one indented line per affected node. With two nodes A and B the text becomes
			// "   A\n   B\n" and the warning comes before the question; with none, only the
			// question is shown.
			int max = resultNodesVector.size();
			if (max > 0) {
				int i = 0;
				while (i < max) {
					strAffectedNodes = strAffectedNodes + "   " + resultNodesVector.get(i).toString() + "\n";
					i++;
				}
				strMessage = "Deleting the template [" + name + "] will also delete all calls to it from the following nodes:\n" + strAffectedNodes;
			}
			strMessage = strMessage + "Are you sure you want to delete the local template: " + name + " ?";
		}
		byte result = mb.Show("Delete Template",
			strMessage,
			(byte) 9, 11);
		// Stop if the user declined the deletion
		if (result == 1) {
			return;
		}
		try {
			// Now delete this item
			localTemplateDataStore.deleteTemplate(name);
			UpdateLocalTemplates();
			CapeStudioLive.rulesManager.removeCallElements(name);
			// When the list is empty no row can be selected, so the local buttons are disabled
			// explicitly.
			if (jList_Local.GetItemsCount() < 1) {
				jButton_DeleteLocal.setEnabled(false);
				jButton_EditLocal.setEnabled(false);
				jButton_Export.setEnabled(false);
			}
		} catch (Exception re) {
			mb.Show("Internal Error",
				"The following internal error has occurred:\n" + re,
				12);
			CapeStudioLive.GenerateLogInfo(re, "Manage Tables -> jButton_DeleteLocal_actionPerformed", "Exception", 1);
			re.printStackTrace();
		}
	}

	void jButton_DeleteMaster_actionPerformed(ActionEvent e) {
		// Grab the currently selected master template name
		String name = jList_Master.GetSelectedRow().toString();
		CC_MsgBox mb = new CC_MsgBox(this);
		byte result = mb.Show("Delete Template",
			"Are you sure you want to delete this master template: " + name + " ?",
			(byte) 9, 11);
		// Stop if the user declined the deletion
		if (result == 1) {
			return;
		}
		try {
			// Now delete this item
			masterTemplateDataStore.deleteTemplate(name);
			UpdateMasterTemplates();
			// An emptied master list leaves nothing to preview, copy or delete, so those buttons
			// are turned off.
			if (jList_Master.GetItemsCount() < 1) {
				jButton_DeleteMaster.setEnabled(false);
				jButton_PreviewMaster.setEnabled(false);
				jButton_Import.setEnabled(false);
			}
		} catch (Exception re) {
			mb.Show("Internal Error",
				"The following internal error has occurred:\n" + re,
				12);
			CapeStudioLive.GenerateLogInfo(re, "Manage Tables -> jButton_DeleteMaster_actionPerformed", "Exception", 1);
		}
	}

	void jButton_EditLocal_actionPerformed(ActionEvent e) {
		CC_MsgBox mb = new CC_MsgBox(this);
		// Edit shows only a message box; no template is opened or changed.
		mb.Show("Waiting for integration :-)");
	}
}
