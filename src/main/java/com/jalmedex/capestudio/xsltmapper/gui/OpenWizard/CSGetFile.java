/*
 * Modal dialog that asks for one source, either a local file picked in an embedded chooser or an
 * http URL typed in or filled from a UDDI browser. Show syncs the controls, then blocks until the
 * dialog is disposed, and returns the chosen path or URL, or null after Cancel; IsURL then tells
 * which kind it was. The Open button and the chooser's approve action both go through OpenOK,
 * which validates via GetSourceFile and closes only on success. The radio buttons call
 * EnableDisable so that only the selected mode's controls are usable.
 */
package com.jalmedex.capestudio.xsltmapper.gui.OpenWizard;

import com.jalmedex.capestudio.common.gui.util.ComponentUtils;
import com.jalmedex.capestudio.uddibrowser.client.RequiredServiceInfo;
import com.jalmedex.capestudio.uddibrowser.gui.UDDIBrowserDialog;
import com.jalmedex.capestudio.xsltmapper.gui.CC_MsgBox;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public class CSGetFile extends JDialog {
    /**
     * Built on the first Browse click by createUDDIDialog and reused for later clicks.
     */
    private UDDIBrowserDialog uddiDialog = null;

	/**
	 * Only its WSDL string is used, copied into the URL field.
	 */
	RequiredServiceInfo sourceUDDIServiceInfo = null;

	/**
	 * Taken from the URL radio button each time GetSourceFile runs; read by IsURL after Show
	 * returns.
	 */
	boolean isURL = false;

	/**
	 * Cancel sets this to true and a successful OpenOK sets it to false; Show returns null while
	 * it is true.
	 */
	boolean boolCancel = false;

	File sourceFile = null;
	/**
	 * The dialog's result: the file's path in file mode, or the trimmed URL in URL mode.
	 */
	String sourceName = null;

	JPanel panel_MAIN = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel jPanel_NORTH = new JPanel();
	JPanel jPanel_SOUTH = new JPanel();
	JPanel jPanel_CENTER = new JPanel();
	JLabel jLabel1 = new JLabel();
	JRadioButton jRadioButton_File = new JRadioButton();
	JRadioButton jRadioButton_URL = new JRadioButton();
	BorderLayout borderLayout3 = new BorderLayout();
	JPanel jPanel_URL = new JPanel();
	JPanel jPanel_BUTTONS = new JPanel();
	BorderLayout borderLayout4 = new BorderLayout();
	JPanel jPanel1 = new JPanel();
	JButton jButton_Cancel = new JButton();
	JButton jButton_OK = new JButton();
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	Border border1;
	TitledBorder titledBorder1;
	Border border2;
	TitledBorder titledBorder2;
	Border border3;
	Border border4;
	BorderLayout borderLayout5 = new BorderLayout();
	JLabel jLabel2 = new JLabel();
	JPanel jPanel_URL_CENTER = new JPanel();
	Border border5;
	JLabel jLabel3 = new JLabel();
	JTextField jTextField_URL = new JTextField();
	JButton jButton_BrowseUDDI = new JButton();
	GridBagLayout gridBagLayout2 = new GridBagLayout();
	Border border6;
	ButtonGroup buttonGroup1 = new ButtonGroup();
	/**
	 * Embedded chooser whose approve action, such as double-clicking a file, runs OpenOK just like
	 * the Open button.
	 */
	JFileChooser jFileChooser = new OpenOKFileDialog(this, this, 244);
	BorderLayout borderLayout6 = new BorderLayout();
	Border border7;
	TitledBorder titledBorder3;
	BorderLayout borderLayout2 = new BorderLayout();
	JPanel jPanel2 = new JPanel();

	public CSGetFile(JDialog frame, String dlgTitle) {
		// Modal, so the show() call in Show blocks until dispose.
		super(frame, dlgTitle, true);
		try {

			// A null title becomes "Open File"; the setTitle below runs after jbInit and overrides
			// the title set there.
			if(dlgTitle==null)
				dlgTitle="Open File";

			jbInit();
			pack();
			// The fixed size replaces the size computed by pack.
			setSize(600, 600);
			// With a null frame this throws; the catch below prints the stack trace, and the
			// location and title are left unset.
			Point pnt = frame.getLocation();
			setLocation(20 + pnt.x, 20 + pnt.y);
			setTitle(dlgTitle);

			ComponentUtils.setFontBold(jLabel1);
			ComponentUtils.setFontBold(jLabel3);

		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * EnableDisable runs first so the controls match the radio buttons before the dialog appears.
	 */
	public String Show() {
		EnableDisable();
		show();
		if (boolCancel)
			return null;
		return sourceName;
	}

	public boolean IsURL() {
		return isURL;
	}

	void cancel() {
		dispose();
	}

	/**
	 * Each helper shows its own message and returns null on bad input; sourceName is then left as
	 * it was, which is null when called from OpenOK.
	 */
	void GetSourceFile() {
		isURL = jRadioButton_URL.isSelected();
		if (!isURL) {
			sourceFile = getFile(jFileChooser);

			if (sourceFile == null) {
				return;
			}

			sourceName = sourceFile.getPath();
		} else {
			sourceName = getURL(jTextField_URL);

			if (sourceName == null) {
				return;
			}
		}
	}

	/**
	 * Accepts only an existing regular file: with no selection, or a folder selected, isFile
	 * fails, a message is shown and null is returned.
	 */
	private File getFile(JFileChooser chooser) {
		File file = chooser.getSelectedFile();
		if (file != null && file.isFile())
			return file;

		CC_MsgBox mb = new CC_MsgBox(this);
		mb.Show("No File Selected", "No file has been selected.\n Please select a file.", 10);
		return null;
	}

	private String getURL(JTextField textField) {
		String url = textField.getText().trim();
		if (url != null && !"".equals(url) && url.startsWith("http://"))
			return url;

		CC_MsgBox mb = new CC_MsgBox(this);
		mb.Show("Invalid URL", "The URL you have typed is invalid.\n Please check the URL and type again.", 10);
		return null;
	}

	/**
	 * Layout: radio buttons in the north, chooser in the centre, and the URL panel above the
	 * Open/Cancel buttons in the south.
	 */
	void jbInit() throws Exception {
		border1 = BorderFactory.createEtchedBorder(Color.white, new Color(142, 142, 142));
		titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(142, 142, 142)),
		 " URL/UDDI Repository ");
		border2 = BorderFactory.createEtchedBorder(Color.white, new Color(142, 142, 142));
		titledBorder2 = new TitledBorder(border2, " Local File ");
		border3 = BorderFactory.createEmptyBorder(5, 0, 0, 0);
		border4 = BorderFactory.createEmptyBorder(5, 5, 5, 5);
		border5 = BorderFactory.createEmptyBorder(5, 0, 0, 0);
		border6 = BorderFactory.createCompoundBorder(titledBorder1,BorderFactory.createEmptyBorder(0, 5, 0, 5));
		border7 = BorderFactory.createEtchedBorder(Color.white, new Color(142, 142, 142));
		titledBorder3 = new TitledBorder(border7, " File Location ");
		panel_MAIN.setLayout(borderLayout1);
		setModal(true);
		setTitle("Open File");
		jPanel_NORTH.setLayout(borderLayout2);
		jLabel1.setFont(new java.awt.Font("Dialog", 0, 12));
		jLabel1.setForeground(Color.black);
		jLabel1.setText("Select the location for required file:   ");
		jRadioButton_File.setSelected(true);
		jRadioButton_File.setText("Local File");
		jRadioButton_File.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jRadioButton_File_actionPerformed(e);
			}
		});
		jRadioButton_URL.setText("URL/UDDI Repository");
		jRadioButton_URL.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jRadioButton_URL_actionPerformed(e);
			}
		});
		jPanel_SOUTH.setLayout(borderLayout3);
		jPanel_BUTTONS.setLayout(borderLayout4);
		jButton_Cancel.setText("Cancel");
		jButton_Cancel.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jButton_Cancel_actionPerformed(e);
			}
		});
		jButton_OK.setMargin(new Insets(2, 20, 2, 20));
		jButton_OK.setText("Open");
		jButton_OK.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jButton_OK_actionPerformed(e);
			}
		});
		jPanel1.setLayout(gridBagLayout1);
		jPanel_URL.setBorder(border6);
		jPanel_URL.setLayout(borderLayout5);
		jPanel_CENTER.setBorder(titledBorder2);
		jPanel_CENTER.setLayout(borderLayout6);
		jPanel_BUTTONS.setBorder(border3);
		panel_MAIN.setBorder(border4);
		jLabel2.setFont(new java.awt.Font("Dialog", 0, 12));
		jLabel2.setForeground(Color.black);
		jLabel2.setText("Enter full URL address or click on 'Browse UDDI' to locate a file in the UDDI Repository.");
		jPanel_URL_CENTER.setLayout(gridBagLayout2);
		jLabel3.setForeground(Color.black);
		jLabel3.setText("URL:");
		// URL controls start disabled to match the initially selected file button; EnableDisable
		// keeps them in step afterwards.
		jButton_BrowseUDDI.setEnabled(false);
		jButton_BrowseUDDI.setFont(new java.awt.Font("Dialog", 0, 12));
		jButton_BrowseUDDI.setText("Browse UDDI ...");
		jButton_BrowseUDDI.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jButton_BrowseUDDI_actionPerformed(e);
			}
		});
		jTextField_URL.setEditable(false);
		// The chooser's own buttons are hidden; the dialog's Open and Cancel buttons drive the
		// choice.
		jFileChooser.setControlButtonsAreShown(false);
		jFileChooser.setNextFocusableComponent(jTextField_URL);
		getContentPane().add(panel_MAIN);
		panel_MAIN.add(jPanel_NORTH, BorderLayout.NORTH);
		jPanel_NORTH.add(jPanel2, BorderLayout.WEST);
		jPanel2.add(jLabel1, null);
		jPanel2.add(jRadioButton_File, null);
		jPanel2.add(jRadioButton_URL, null);
		panel_MAIN.add(jPanel_SOUTH, BorderLayout.SOUTH);
		jPanel_SOUTH.add(jPanel_URL, BorderLayout.NORTH);
		jPanel_URL.add(jLabel2, BorderLayout.NORTH);
		jPanel_URL.add(jPanel_URL_CENTER, BorderLayout.CENTER);
		jPanel_URL_CENTER.add(jLabel3,
		 new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5,0, 5, 0), 0, 0));
		jPanel_URL_CENTER.add(jTextField_URL,
		 new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 5,5, 5), 0, 0));
		jPanel_URL_CENTER.add(jButton_BrowseUDDI,
		 new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 0, 5, 0),0, 0));
		jPanel_SOUTH.add(jPanel_BUTTONS, BorderLayout.SOUTH);
		jPanel_BUTTONS.add(jPanel1, BorderLayout.EAST);
		jPanel1.add(jButton_OK,
		 new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 5),0, 0));
		jPanel1.add(jButton_Cancel,
		 new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 2),0, 0));

		panel_MAIN.add(jPanel_CENTER, BorderLayout.CENTER);
		jPanel_CENTER.add(jFileChooser, BorderLayout.CENTER);
		// The group makes the two radio buttons mutually exclusive.
		buttonGroup1.add(jRadioButton_File);
		buttonGroup1.add(jRadioButton_URL);
	}

	void jButton_Cancel_actionPerformed(ActionEvent e) {
		// Set before dispose so that Show, unblocked by the dispose, returns null.
		boolCancel = true;
		cancel();
	}

	void jButton_OK_actionPerformed(ActionEvent e) {
		OpenOK();
	}

	/**
	 * Keeps the dialog open when GetSourceFile rejected the input, so the user can correct it.
	 */
	void OpenOK() {
		// Cleared so that a value left over from an earlier valid attempt cannot pass as success.
		sourceName = null;
		GetSourceFile();
		if (sourceName == null)
			return;
		// Reset before dispose, so Show returns the new sourceName even after an earlier Cancel.
		boolCancel = false;
		cancel();
	}

    private void createUDDIDialog() {
        if (uddiDialog == null) {
            uddiDialog = new UDDIBrowserDialog(this);
        }
    }

	void jButton_BrowseUDDI_actionPerformed(ActionEvent e) {
        createUDDIDialog();
		sourceUDDIServiceInfo = uddiDialog.showDialog();
		// A null result, such as the browser being dismissed, leaves the URL field unchanged.
		if(sourceUDDIServiceInfo==null)
			return;
		jTextField_URL.setText(sourceUDDIServiceInfo.getWSDL());
	}

	void jRadioButton_File_actionPerformed(ActionEvent e) {
		EnableDisable();
	}

	void jRadioButton_URL_actionPerformed(ActionEvent e) {
		EnableDisable();
	}

	/**
	 * File mode shows the chooser and locks the URL field and Browse button; URL mode hides the
	 * chooser and unlocks both.
	 */
	void EnableDisable() {
		boolean enableFILE = jRadioButton_File.isSelected();

		if(enableFILE)
			jFileChooser.setVisible(true);
		else
			jFileChooser.setVisible(false);

		jTextField_URL.setEditable(!enableFILE);
		jButton_BrowseUDDI.setEnabled(!enableFILE);
	}
}
