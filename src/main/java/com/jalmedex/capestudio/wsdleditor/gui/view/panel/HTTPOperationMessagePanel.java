/*
 * Builds a Swing panel with three labelled rows for an HTTP operation message: a combo box of HTTP
 * types, and two text fields for the part and the MIME type. The constructor runs jbInit, which
 * creates the three MutableAttribute rows and nests them through BorderLayouts. If jbInit throws,
 * the exception is only logged. The typed getters cast each row's component, so they rely on
 * jbInit having created the attributes. Callers fill the rows through the setters, and setTypes
 * can replace the combo box choices.
 */
package com.jalmedex.capestudio.wsdleditor.gui.view.panel;

import com.jalmedex.capestudio.common.gui.model.CSComboBoxModel;
import com.jalmedex.capestudio.common.gui.util.BorderConstants;
import com.jalmedex.capestudio.common.gui.util.ComponentUtils;
import com.jalmedex.capestudio.common.gui.util.UIManagerProperties;
import com.jalmedex.capestudio.common.gui.widget.MutableAttribute;
import com.jalmedex.capestudio.wsdleditor.gui.util.WSDLEditorResourceBundle;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSHTTPType;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.BorderLayout;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class HTTPOperationMessagePanel extends JPanel {

	static Class operationMessagePanelClass;

	/**
	 * The Class object for the named class is looked up once and kept in the static field. If that
	 * class cannot be loaded, classForName raises a NoClassDefFoundError while this class
	 * initializes.
	 */
	private static final Logger logger = LogControl.getLogger(operationMessagePanelClass == null ? (operationMessagePanelClass = classForName("com.jalmedex.capestudio.wsdleditor.gui.view.panel.OperationMessagePanel"))
	                : operationMessagePanelClass);

	/**
	 * Shared by all instances and reassigned each time jbInit runs.
	 */
	protected static WSDLEditorResourceBundle resourceBundle;

	private BorderLayout thisBorderLayout = new BorderLayout();
	private JPanel contentPanel = new JPanel();
	private BorderLayout contentBorderLayout = new BorderLayout();
	private JPanel httpTypePanel = new JPanel();
	private BorderLayout httpTypePanelBorderLayout = new BorderLayout();
	private MutableAttribute httpTypeAttribute;
	private JPanel httpPartPanel = new JPanel();
	private BorderLayout httpPartPanelBorderLayout = new BorderLayout();
	private MutableAttribute httpPartAttribute;
	private JPanel httpMimeTypePanel = new JPanel();
	private BorderLayout httpMimeTypePanelBorderLayout = new BorderLayout();
	private MutableAttribute httpMimeTypeAttribute;

	private HTTPBindingOperationPanel parent;

	public HTTPOperationMessagePanel(HTTPBindingOperationPanel inParent) {
		parent = inParent;
		try {
			jbInit();
		} catch (Exception e) {
			logger.exception(e, "Exception Generating " + this.getClass().getName());
		}
	}

	public JTextField getHTTPMimeType() {
		// The cast assumes the row was built around a JTextField; getHTTPPart makes the same
		// assumption.
		return (JTextField) httpMimeTypeAttribute.getAttributeComponent();
	}

	public JTextField getHTTPPart() {
		return (JTextField) httpPartAttribute.getAttributeComponent();
	}

	public JComboBox getHTTPType() {
		return (JComboBox) httpTypeAttribute.getAttributeComponent();
	}

	public MutableAttribute getHTTPMIMETypeAttribute() {
		return httpMimeTypeAttribute;
	}

	public MutableAttribute getHTTPPartAttribute() {
		return httpPartAttribute;
	}

	public MutableAttribute getHTTPTypeAttribute() {
		return httpTypeAttribute;
	}

	public void setHTTPPart(String inPart) {
		if (inPart != null && inPart.length() == 0) {
		}
		getHTTPPart().setText(inPart);
	}

	public void setHTTPMimeType(String inType) {
		if (inType != null && inType.length() == 0) {
		}
		getHTTPMimeType().setText(inType);
	}

	public void setHTTPType(String inPart) {
		if (inPart != null && inPart.length() == 0) {
		}
		// For a non-editable JComboBox, a value that is not in the current model leaves the
		// selection unchanged.
		getHTTPType().setSelectedItem(inPart);
	}

	public void setTypes(Object[] inTypes) {
		// The new model replaces the one that jbInit built from CSHTTPType.getTypes(). After that,
		// the selection comes from the new model.
		CSComboBoxModel model = new CSComboBoxModel(inTypes);
		getHTTPType().setModel(model);
	}

	private void jbInit() throws Exception {
		resourceBundle = WSDLEditorResourceBundle.getHandle();
		this.setLayout(thisBorderLayout);
		this.add(contentPanel, java.awt.BorderLayout.CENTER);
		contentPanel.setLayout(contentBorderLayout);
		httpTypePanel.setLayout(httpTypePanelBorderLayout);
		httpPartPanel.setLayout(httpPartPanelBorderLayout);
		httpMimeTypePanel.setLayout(httpMimeTypePanelBorderLayout);

		// The type row gets an explicit JComboBox, while the part and MIME rows use the label-only
		// constructor. All three must exist before getHTTPType is called below.
		httpTypeAttribute = new MutableAttribute(resourceBundle.getResourceString("LABEL_TYPE"), new JComboBox(), BorderLayout.WEST);
		httpPartAttribute = new MutableAttribute(resourceBundle.getResourceString("LABEL_PART"));
		httpMimeTypeAttribute = new MutableAttribute(resourceBundle.getResourceString("LABEL_ELEMENT_TYPE"));
		CSComboBoxModel model = new CSComboBoxModel(CSHTTPType.getTypes());
		getHTTPType().setModel(model);

		// Each row sits in NORTH of its own panel, and the next panel fills CENTER. This stacks
		// the rows at their preferred heights from the top: type, then part, then MIME type.
		contentPanel.add(httpTypePanel, BorderLayout.NORTH);
		contentPanel.setBorder(BorderConstants.INDENT);
		httpTypePanel.add(httpTypeAttribute, BorderLayout.NORTH);
		httpTypePanel.add(httpPartPanel, BorderLayout.CENTER);
		httpPartPanel.add(httpPartAttribute, BorderLayout.NORTH);
		httpPartPanel.add(httpMimeTypePanel, BorderLayout.CENTER);
		httpMimeTypePanel.add(httpMimeTypeAttribute, BorderLayout.NORTH);

	}
	
	/**
	 * For testing
	 *
	 * @param args
	 */
	public static void main(String[] args) {

		UIManagerProperties.init();

		OperationMessagePanel cp = new OperationMessagePanel(null);
		JFrame jFrame = ComponentUtils.createTestMainFrame(cp.getClass().getName(), 300, 300, cp);

		jFrame.setVisible(true);
	}

    /**
     * @see java.lang.Class#forName(String)
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            // Converts the checked exception so the lookup can run inside a static field
            // initializer.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
