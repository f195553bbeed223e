/*
 * Shows a binding operation as read-only serialised XML under a small header. The constructor
 * keeps the WSDL manager and builds a header of a type label and a name label above an uneditable
 * text area. Each setupPanel call sets the name, then looks up the operation's element in the
 * manager's WSDL content by binding local name and operation name. It prints that element,
 * together with the document's namespaces, into the text area.
 */
package com.jalmedex.capestudio.wsdleditor.gui.view.panel;

import com.jalmedex.capestudio.common.gui.util.BorderConstants;
import com.jalmedex.capestudio.common.gui.util.ComponentUtils;
import com.jalmedex.capestudio.common.xml.dom.SchemaFragmentContent;
import com.jalmedex.capestudio.common.xml.dom.WSDLContent;
import com.jalmedex.capestudio.wsdleditor.gui.util.WSDLEditorResourceBundle;
import com.jalmedex.capestudio.wsdleditor.gui.util.WSDLEditorResourceDefaults;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSBinding;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSBindingOperation;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.WSDLManager;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

import org.w3c.dom.Element;

public class UnsupportedBindingOperationPanel extends JPanel
{
private static final Logger logger = LogControl.getLogger(UnsupportedBindingOperationPanel.class);

	// Internationalization
    protected static WSDLEditorResourceBundle _resourceBundle;

    /**
     * Read-only view of the operation's XML; setupPanel replaces its text on each successful
     * lookup.
     */
    private JTextArea _contentTextArea;
    private JLabel _operationTypeLabel;
    private JLabel _operationNameLabel;
    /**
     * Source of the WSDL content that setupPanel searches; kept for the life of the panel.
     */
    private WSDLManager _wsdlManager;

 	/**
 	 * Etched outline with inner padding of 2 pixels top and bottom and 4 on the left; used around
 	 * the header.
 	 */
 	public static final Border PANEL_TITLE_BORDER = BorderFactory.createCompoundBorder(
                                                        BorderConstants.ETCHED,
                                                        BorderFactory.createEmptyBorder(2,4,2,0));

 	public static final Border PANEL_BODY_BORDER = BorderFactory.createEmptyBorder(3, 4, 4, 4);

    /**
     * Failures while building the components are logged and not rethrown, so the constructor still
     * returns a panel.
     */
    public UnsupportedBindingOperationPanel(WSDLManager wsdlManager)
    {
    	super();
        _wsdlManager = wsdlManager;

    	try
        {
			jbInit();
    	}
        catch(Exception e)
        {
			logger.exception(e, "Error occured while creating the : " + this.getClass().getName());
    	}
   	}

    /**
     * bindingOperation must not be null and its parent must be a CSBinding, since both are
     * dereferenced and the parent is cast below.
     */
    public void setupPanel(CSBindingOperation bindingOperation)
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("Displaying new binding operation: "+bindingOperation.getClass().getName());
        }

		// The operation type label is left without text
		String operationTypeString = null;
		((CSBinding)bindingOperation.getParent()).getBindingType();

		// Passing null clears the label, so the header shows only the operation name.
		_operationTypeLabel.setText(operationTypeString);

		// Set the name of the operation
        _operationNameLabel.setText(bindingOperation.getName());

		// Now display the serialised WSDL for the binding operation
        try
        {
        	WSDLContent wsdlContent = _wsdlManager.getWSDLContent();

            // The lookup keys are the binding's local name and the operation name, so the
            // namespace of the binding QName plays no part.
            Element operationElement = wsdlContent.getBindingOperation(((CSBinding)bindingOperation.getParent()).getQName().getLocalPart(), bindingOperation.getName());

            // If no element matches, the text area keeps whatever it showed before.
            if (operationElement != null)
            {
			    // The fragment is built from the element together with the WSDL content's
			    // namespaces. Its string form is trimmed of leading and trailing whitespace before
			    // display.
			    SchemaFragmentContent schemaFragmentContent = new SchemaFragmentContent(wsdlContent.getNamespaces(), operationElement);

                _contentTextArea.setText(schemaFragmentContent.toString().trim());
            }
        }
        catch(Exception e)
        {
            // Any failure while reading or serialising is logged, and the panel keeps its previous
            // content.
            logger.error("Unable to add binding operation element.",e);
        }
    }

    private void jbInit() throws Exception
	{
		// To get label
		_resourceBundle = WSDLEditorResourceBundle.getHandle();
        Font labelFont = _resourceBundle.getResourceFont("FONT_DIALOG_BOLD", WSDLEditorResourceDefaults.FONT_DIALOG_BOLD);
        Font largeLabelFont = _resourceBundle.getResourceFont("FONT_DIALOG_BOLD_LARGE", WSDLEditorResourceDefaults.FONT_DIALOG_BOLD_LARGE);

        // A zero minimum size lets an enclosing layout shrink this panel completely.
        this.setMinimumSize(new Dimension(0,0));

        _contentTextArea = new JTextArea();
        _contentTextArea.setEditable(false);
        _contentTextArea.setBorder(BorderConstants.ETCHED);
        // The info colour comes from the resource bundle, falling back to the editor default when
        // the key is absent.
        _contentTextArea.setBackground(_resourceBundle.getResourceColor("COLOR_INFO", WSDLEditorResourceDefaults.COLOR_INFO));

        _operationTypeLabel = new JLabel();
        _operationTypeLabel.setFont(largeLabelFont);
        _operationTypeLabel.setBorder(BorderConstants.INDENT_WITH_SPACE);

        _operationNameLabel = new JLabel();
        _operationNameLabel.setFont(largeLabelFont);
        ComponentUtils.setFontPlain(_operationNameLabel);

   		this.setLayout(new BorderLayout());

   		JPanel headerPanel = new JPanel(new BorderLayout());
   		headerPanel.setBorder(PANEL_TITLE_BORDER);
   		// The type label sits on the left at its preferred width, and the name label takes the
   		// remaining header width.
   		headerPanel.add(_operationTypeLabel, BorderLayout.WEST);
   		headerPanel.add(_operationNameLabel, BorderLayout.CENTER);

   		JPanel centerPanel = new JPanel(new BorderLayout());
   		centerPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
   		centerPanel.add(_contentTextArea, BorderLayout.CENTER);

   		// Header across the top, with the padded text area filling the rest.
   		this.add(headerPanel, BorderLayout.NORTH);
   		this.add(centerPanel, BorderLayout.CENTER);
    }
}
