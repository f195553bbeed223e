/*
 * Builds the editor panel for a WSDL import on top of BasePanel. The name field becomes a URI
 * field labelled as the namespace. A read-only location row, plus Edit and View buttons, is added
 * to the inherited base panel. When the panel's object is a CSImport, setupPanelObject copies its
 * namespace URI, documentation and location URI into the fields. The buttons get only text and
 * font here; callers reach them through the getters to attach behaviour.
 */
package com.jalmedex.capestudio.wsdleditor.gui.view.panel;

import com.jalmedex.capestudio.common.gui.Button;
import com.jalmedex.capestudio.common.gui.URINameTextField;
import com.jalmedex.capestudio.common.gui.panel.BrowserEditableTablePanel;
import com.jalmedex.capestudio.common.gui.util.BorderConstants;
import com.jalmedex.capestudio.common.gui.util.ComponentUtils;
import com.jalmedex.capestudio.common.gui.util.UIManagerProperties;
import com.jalmedex.capestudio.common.gui.widget.MutableAttribute;
import com.jalmedex.capestudio.wsdleditor.gui.util.WSDLEditorResourceDefaults;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSImport;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSWSDLBase;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

public class ImportPanel extends BasePanel {

	static Class importPanelClass;

	/**
	 * Cached Class lookup for the logger; a missing class is raised as NoClassDefFoundError.
	 */
	private static final Logger logger = LogControl.getLogger(importPanelClass == null ? (importPanelClass = classForName("com.jalmedex.capestudio.wsdleditor.gui.view.panel.ImportPanel"))
	                : importPanelClass);

	private BrowserEditableTablePanel importTable;

	private JPanel importPanel = new JPanel();
	private BorderLayout importPanelBorderLayout = new BorderLayout();
	private MutableAttribute importAttribute;
	private JPanel mainButtonPanel = new JPanel();
	private BorderLayout mainButtonPanelBorderLayout = new BorderLayout();
	private JPanel buttonPanel = new JPanel();
	private Button editButton = new Button();
	private Button viewButton = new Button();

	public ImportPanel() {
		super();
		init();
		// Runs after init because importTable is only created inside jbInit, and before that the
		// field is null.
		importTable.setupTable(columnNames, columnTypes);
	}

	public ImportPanel(CSWSDLBase inImport) {
		super(inImport);
		init();
	}

	private void init() {
		try {
			jbInit();
		} catch (Exception e) {
			// Construction errors are logged rather than thrown, so the panel may be left partly
			// built.
			logger.exception(e, "Error occured while creating: " + this.getClass().getName());
		}
	}

	private void jbInit() throws Exception {
		// The name component is replaced first, and its label is changed to the namespace below.
		setNameComponent(new URINameTextField());
		importTable = new BrowserEditableTablePanel();

		titleLabel.setText(resourceBundle.getResourceString("LABEL_IMPORT"));
		infoTextArea.setText(resourceBundle.getResourceString("TEXTAREA_IMPORT"));
		baseObjectPanel.setNameLabel(resourceBundle.getResourceString("LABEL_NAMESPACE"));
		JTextField uriNameTextField = new JTextField();
		// The location is shown, not typed: the field is read-only and uses the info background,
		// with WSDLEditorResourceDefaults.COLOR_INFO passed as the default colour.
		uriNameTextField.setEditable(false);
		uriNameTextField.setBackground(resourceBundle.getResourceColor("COLOR_INFO", WSDLEditorResourceDefaults.COLOR_INFO));

		importPanel.setLayout(importPanelBorderLayout);
		importAttribute = new MutableAttribute(resourceBundle.getResourceString("LABEL_LOCATION"), uriNameTextField);
		setupButtons();
		buttonPanel.add(editButton, null);
		buttonPanel.add(viewButton, null);
		mainButtonPanel.setLayout(mainButtonPanelBorderLayout);
		// Placing the button row in EAST keeps both buttons at the right edge of the location
		// block.
		mainButtonPanel.add(buttonPanel, java.awt.BorderLayout.EAST);

		importPanel.setBorder(BorderConstants.INDENT);
		importPanel.add(importAttribute, java.awt.BorderLayout.NORTH);
		importPanel.add(mainButtonPanel, java.awt.BorderLayout.CENTER);
		basePanel.add(importPanel, java.awt.BorderLayout.CENTER);
	}

	public void setLocation(String inName) {
		((JTextField) importAttribute.getAttributeComponent()).setText(inName);
	}

	public JTextComponent getLocationComponent() {
		return (JTextField) importAttribute.getAttributeComponent();
	}

	public Button getEditButton() {
		return editButton;
	}

	public Button getViewButton() {
		return viewButton;
	}

	protected void setupPanelObject() {
		// Any other object type leaves the fields as they are.
		if (wsdlObject instanceof CSImport) {
			setupImport((CSImport) wsdlObject);
		}
	}

	private void setupButtons() {
		viewButton.setText(resourceBundle.getResourceString("BUTTON_TEXT_VIEW"));
		ComponentUtils.setFontPlain(viewButton);
		editButton.setText(resourceBundle.getResourceString("BUTTON_TEXT_EDIT"));
		ComponentUtils.setFontPlain(editButton);
	}

	private void setupImport(CSImport inImport) {
		setName(inImport.getNamespaceURI());
		setDocumentation(inImport.getDocumentation());
		setLocation(inImport.getLocationURI());
	}

	/**
	 * For testing.
	 * @param args
	 */
	public static final void main(String[] args) {

		UIManagerProperties.init();
		ImportPanel cp = new ImportPanel(null);
		JFrame jFrame = ComponentUtils.createTestMainFrame(cp.getClass().getName(), 500, 500, cp);
		jFrame.setVisible(true);
	}

	/**
	 * @see java.lang.Class#forName(String)
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

} // class ImportPanel
