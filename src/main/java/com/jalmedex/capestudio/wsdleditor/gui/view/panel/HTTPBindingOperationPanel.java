/*
 * Edits an HTTP binding operation. It has a location field, plus request and response tabs that
 * each hold an HTTPOperationMessagePanel with a type combo box, a part field and a MIME type
 * field. When wsdlObject is a CSBindingOperation, setupPanelObject fills the title, name,
 * documentation and location, then each side's type, part and MIME type. Every type change goes
 * through the field status methods, which enable only the fields that type uses and clear and
 * disable the rest. Public getters expose the inner components so other code can read or listen to
 * them.
 */
package com.jalmedex.capestudio.wsdleditor.gui.view.panel;

import com.jalmedex.capestudio.common.gui.util.BorderConstants;
import com.jalmedex.capestudio.common.gui.util.ComponentUtils;
import com.jalmedex.capestudio.common.gui.util.UIManagerProperties;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSBindingOperation;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSHTTPType;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.BorderLayout;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

/**
 * Panel used to view/edit the attributes of a WSDL HTTP binding operation.
 */
public class HTTPBindingOperationPanel extends BasePanel
{
    private static final Logger logger = LogControl.getLogger(BindingOperationPanel.class);

    private JPanel locationPanel = new JPanel();
    private BorderLayout locationPanelBorderLayout = new BorderLayout();
    private com.jalmedex.capestudio.common.gui.widget.MutableAttribute locationAttribute;

    /**
     * Holds the request/response tabbed pane and is placed in the centre of infoPanel.
     */
    private JPanel messagePanel;
    private BorderLayout messagePanelLayout;

    private JPanel requestPanel;
    private BorderLayout requestPanelLayout;

    private JPanel responsePanel;
    private BorderLayout responsePanelLayout;
    /**
     * Both message panels are created in jbInit, so these getters and the component getters that
     * use them work only after init.
     */
    private HTTPOperationMessagePanel request;
    private HTTPOperationMessagePanel response;

    private JTabbedPane viewTabbedPane;

    public HTTPBindingOperationPanel()
    {
        super();

        init();
    }

    public HTTPBindingOperationPanel(com.jalmedex.capestudio.wsdleditor.model.wsdl.CSWSDLBase operation)
    {
        super(operation);

        init();
    }

    public HTTPOperationMessagePanel getRequest()
    {
        return request;
    }

    public HTTPOperationMessagePanel getResponse()
    {
        return response;
    }

    public JTextComponent getLocationComponent()
    {
        return (JTextComponent)locationAttribute.getAttributeComponent(); 
    }

    public JTextField getRequestHTTPPartComponent()
    {
        return request.getHTTPPart();
    }

    public JTextField getResponseHTTPPartComponent()
    {
        return response.getHTTPPart();
    }    

    public JTextField getRequestHTTPMimeTypeComponent()
    {
        return request.getHTTPMimeType();
    }

    public JTextField getResponseHTTPMimeTypeComponent()
    {
        return response.getHTTPMimeType();
    }

    public JComboBox getRequestHTTPTypeComponent()
    {
        return request.getHTTPType();
    }

    public JComboBox getResponseHTTPTypeComponent()
    {
        return response.getHTTPType();
    }

    public void setLocation(String location)
    {
        // Empty and non-empty values are written the same way; the text is set exactly as given.
        if(location != null && location.length() == 0)
        {
        }

        getLocationComponent().setText(location);
    }

    public void setRequestHTTPPart(String part)
    {
        if(part != null && part.length() == 0)
        {
        }

        getRequestHTTPPartComponent().setText(part);
    }

    public void setResponseHTTPPart(String part)
    {
        if(part != null && part.length() == 0)
        {
        }
        
        getResponseHTTPPartComponent().setText(part);
    }    

    public void setRequestHTTPMimeType(String part)
    {
        if(part != null && part.length() == 0)
        {
        }
        
        getRequestHTTPMimeTypeComponent().setText(part);
    }

    public void setResponseHTTPMimeType(String part)
    {
        if(part != null && part.length() == 0)
        {
        }
        
        getResponseHTTPMimeTypeComponent().setText(part);
    }

    /**
     * The selection comes first and then the field state follows the same type, so the combo box
     * and the enabled fields agree.
     */
    public void setRequestHTTPType(CSHTTPType type)
    {
        getRequestHTTPTypeComponent().setSelectedItem(type);
        setRequestFieldStatus(type);
    }
    public void setResponseHTTPType(CSHTTPType type)
    {
        getResponseHTTPTypeComponent().setSelectedItem(type);
        setResponseFieldStatus(type);
    }

    public void setResponseFieldStatus(CSHTTPType type)
    {
        // Only MIME_CONTENT uses the MIME type field; any other type, including null, clears and
        // disables it.
        if(type == CSHTTPType.MIME_CONTENT)
        {
            enableResponseHTTPMimeType();
        }
        else
        {
            disableResponseHTTPMimeType();
        }

        // URL-encoded and URL-replacement types take no part name, so the part field is cleared
        // and disabled for them and enabled for every other type. For example, MIME_MIME_XML
        // disables the MIME field but enables the part field.
        if(type == CSHTTPType.HTTP_URL_ENCODED
            || type == CSHTTPType.HTTP_URL_REPLACEMENT)
        {
            disableResponseHTTPPart();
        }
        else
        {
            enableResponseHTTPPart();
        }
    }

    public void setRequestFieldStatus(CSHTTPType type)
    {
        if(type == CSHTTPType.MIME_CONTENT)
        {
            enableRequestHTTPMimeType();
        }
        else
        {
            disableRequestHTTPMimeType();
        }

        if(type == CSHTTPType.HTTP_URL_ENCODED
            || type == CSHTTPType.HTTP_URL_REPLACEMENT)
        {
            disableRequestHTTPPart();
        }
        else
        {
            enableRequestHTTPPart();
        }
    }
    /**
     * The text is cleared before disabling, so a disabled field never keeps a value from an
     * earlier type; enabling leaves any current text as it is.
     */
    private void disableResponseHTTPMimeType()
    {
        getResponseHTTPMimeTypeComponent().setText("");
        getResponse().getHTTPMIMETypeAttribute().setEnabled(false);
    }

    private void enableResponseHTTPMimeType()
    {
        getResponse().getHTTPMIMETypeAttribute().setEnabled(true);
    }

    private void disableRequestHTTPMimeType()
    {
        getRequestHTTPMimeTypeComponent().setText("");
        getRequest().getHTTPMIMETypeAttribute().setEnabled(false);
    }

    private void enableRequestHTTPMimeType()
    {
        getRequest().getHTTPMIMETypeAttribute().setEnabled(true);
    }

    private void disableResponseHTTPPart()
    {
        getResponseHTTPPartComponent().setText("");
        getResponse().getHTTPPartAttribute().setEnabled(false);
    }

    private void enableResponseHTTPPart()
    {
        getResponse().getHTTPPartAttribute().setEnabled(true);
    }

    private void disableRequestHTTPPart()
    {
        getRequestHTTPPartComponent().setText("");
        getRequest().getHTTPPartAttribute().setEnabled(false);
    }

    private void enableRequestHTTPPart()
    {
        getRequest().getHTTPPartAttribute().setEnabled(true);
    }

    private void init()
    {
        try
        {
            jbInit();
        }
        catch(Exception e)
        {
            logger.exception(e, 
                "Error occured while creating: " + this.getClass().getName());
        }
    }

    private void jbInit()
        throws Exception
    {
        // Setup this panel
        removeNameComponent();

        // Setup the location panel
        locationPanel.setLayout(locationPanelBorderLayout);

        // Setup the location attribute
        locationAttribute = 
            new com.jalmedex.capestudio.common.gui.widget.MutableAttribute(
                    resourceBundle.getResourceString("LABEL_LOCATION"));

        locationPanel.setBorder(BorderConstants.INDENT);
        // The location field sits at the top of basePanel's centre area, above whatever the base
        // panel places elsewhere.
        basePanel.add(locationPanel, BorderLayout.CENTER);
        locationPanel.add(locationAttribute, BorderLayout.NORTH);

        // Setup the message panel
        messagePanel = new JPanel();
        messagePanelLayout = new BorderLayout();

        requestPanel = new JPanel();        
        requestPanelLayout = new BorderLayout();

        responsePanel = new JPanel();
        responsePanelLayout = new BorderLayout();

        request = new HTTPOperationMessagePanel(this);
        response = new HTTPOperationMessagePanel(this);
        // The response combo offers only these two types, while the request panel keeps whatever
        // list HTTPOperationMessagePanel sets up by default.
        response.setTypes(new Object[]{CSHTTPType.MIME_CONTENT, CSHTTPType.MIME_MIME_XML});

        // Main panel properties
        titleLabel.setText(resourceBundle.getResourceString("LABEL_HTTP_BINDING_OPERATION"));
        infoTextArea.setText(resourceBundle.getResourceString("TEXTAREA_HTTP_BINDING_OPERATION"));

        requestPanel.setLayout(requestPanelLayout);
        requestPanel.add(request, BorderLayout.CENTER);

        responsePanel.setLayout(responsePanelLayout);
        responsePanel.add(response, BorderLayout.CENTER);

        JPanel allFaultsPanel = new JPanel();
        BorderLayout allFaultsPanelLayout = new BorderLayout();
        allFaultsPanel.setLayout(allFaultsPanelLayout);

        // Setup the tabbed pane
        viewTabbedPane = new JTabbedPane();
        // The request tab is added first, so it is the one selected at start.
        viewTabbedPane.add(requestPanel, resourceBundle.getResourceString("LABEL_REQUEST"));
        viewTabbedPane.add(responsePanel, resourceBundle.getResourceString("LABEL_RESPONSE"));

        messagePanel.setLayout(messagePanelLayout);
        messagePanel.add(viewTabbedPane, BorderLayout.CENTER);

        infoPanel.add(messagePanel, BorderLayout.CENTER);
    }

    protected void setupPanelObject()
    {
        // The instanceof check also rejects null, so setupBindingOperation always gets a non-null
        // operation from here.
        if(wsdlObject instanceof CSBindingOperation)
        {
            setupBindingOperation((CSBindingOperation)wsdlObject);
        }
    }

    private void setTitleName(String name)
    {
        // titleNameLabel is inherited from BasePanel and shows the operation name next to the
        // title.
        titleNameLabel.setText(name);
    }

    private void setupBindingOperation(CSBindingOperation operation)
    {
        setTitleName(operation.getName());
        setName(operation.getName());
        setDocumentation(operation.getDocumentation());

        setLocation(operation.getLocationURI());

        // Request and response are filled separately, because each side has its own HTTP type,
        // part and MIME type in the operation.
        setupRequest(operation);
        setupResponse(operation);
    }    

    private void setupRequest(CSBindingOperation operation)   
    {
        // The type is applied before the part and MIME values, so the fields are enabled or
        // disabled before their values from the operation are written.
        setRequestHTTPType(operation.getInputHTTPType());
        setRequestHTTPPart(operation.getRequestPart());
        setRequestHTTPMimeType(operation.getRequestMimeType());
    }

    private void setupResponse(CSBindingOperation operation)   
    {
        setResponseHTTPType(operation.getOutputHTTPType());
        setResponseHTTPPart(operation.getResponsePart());
        setResponseHTTPMimeType(operation.getResponseMimeType());
    }
 
    // main for testing...
    public static void main(String[] args)
    {
        UIManagerProperties.init();

        BindingOperationPanel panel = new BindingOperationPanel(null);

        JFrame frame = ComponentUtils.createTestMainFrame(panel.getClass().getName(), 500, 500, panel);
        frame.setVisible(true);
    }
}
