/*
 * Builds and fills a Swing editor for one SOAP binding operation of a WSDL model. The top of the
 * editor holds the SOAP action and style fields, and below them are five tabs: request, response,
 * faults, header faults and attachments. jbInit creates every component and the column name and
 * type arrays once. setupPanelObject then passes a CSBindingOperation to setupBindingOperation,
 * which enables tabs according to the operation style and fills each section. Before each table is
 * loaded, the selectable lists (TypeImpl) in its column-type array are rebuilt from the model, and
 * each ObjectTableModel holds its model objects in the same order as its rows. The public getters
 * expose the inner components and tables to callers.
 */
package com.jalmedex.capestudio.wsdleditor.gui.view.panel;

import com.jalmedex.capestudio.common.gui.Button;
import com.jalmedex.capestudio.common.gui.SplitPane;
import com.jalmedex.capestudio.common.gui.model.CSComboBoxModel;
import com.jalmedex.capestudio.common.gui.model.ObjectTableModel;
import com.jalmedex.capestudio.common.gui.panel.EditableTablePanel;
import com.jalmedex.capestudio.common.gui.util.BorderConstants;
import com.jalmedex.capestudio.common.gui.util.ComponentUtils;
import com.jalmedex.capestudio.common.gui.util.UIManagerProperties;
import com.jalmedex.capestudio.common.gui.widget.MutableAttribute;
import com.jalmedex.capestudio.common.util.StringUtils;
import com.jalmedex.capestudio.common.util.TypeImpl;
import com.jalmedex.capestudio.common.xml.util.CSQName;
import com.jalmedex.capestudio.wsdleditor.gui.view.table.WSDLTable;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSBinding;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSBindingFault;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSBindingInput;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSBindingOperation;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSBindingOutput;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSMIMEPart;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSMIMEType;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSMessage;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSPart;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSStyleType;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSUseType;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSWSDLBase;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.soap.CSSOAPFaultImpl;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.soap.CSSOAPHeaderFaultImpl;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.soap.CSSOAPHeaderImpl;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.text.JTextComponent;
import javax.wsdl.Fault;
import javax.wsdl.OperationType;

public class BindingOperationPanel
    extends BasePanel 
{
    /**
     * Used only by init, to log an exception thrown while jbInit builds the panel.
     */
    private static final Logger logger = LogControl.getLogger(BindingOperationPanel.class);

    /**
     * Column indexes of the faults table. They follow the order of columnNames and columnTypes
     * built in jbInit, and setupFaults writes the current fault-name list into slot FAULT_NAME.
     */
    public static final int FAULT_NAME                 = 0;
    public static final int FAULT_USE                  = 1;
    public static final int FAULT_ENCODING_STYLES      = 2;
    public static final int FAULT_NAMESPACE            = 3;
    
    /**
     * Column indexes shared by the request and response header-fault tables, in the order of
     * headerFaultsColumnNames. The NAME, MESSAGE and PART slots hold choice lists that are rebuilt
     * for each operation, while USE keeps the fixed CSUseType list.
     */
    public static final int HEADER_FAULT_NAME          = 0;
    public static final int HEADER_FAULT_MESSAGE       = 1;
    public static final int HEADER_FAULT_PART          = 2;
    public static final int HEADER_FAULT_USE           = 3;
    public static final int HEADER_FAULT_ENCODING_STYLES = 4;
    public static final int HEADER_FAULT_NAMESPACE     = 5;
    
    /**
     * Column indexes of both attachment tables. Only ATTACHMENT_PART_NAME is replaced per
     * operation, with the part names of the operation's input or output message.
     */
    public static final int ATTACHMENT_PART_TYPE  = 0;
    public static final int ATTACHMENT_PART_NAME  = 1;
    public static final int ATTACHMENT_PART_VALUE = 2;

    /**
     * Tab indexes into viewTabbedPane. They are correct only because jbInit adds the five tabs in
     * exactly this order, so changing that order means renumbering these constants and the
     * enabling logic in setupBindingOperation.
     */
    public static final int REQUEST_TAB      = 0;
    public static final int RESPONSE_TAB     = 1;
    public static final int FAULT_TAB        = 2;
    public static final int HEADER_FAULT_TAB = 3;
    public static final int ATTACHMENT_TAB   = 4;
    
    private JPanel soapActionPanel = new JPanel();
    private BorderLayout soapActionPanelBorderLayout = new BorderLayout();
    /**
     * Label plus editor for the SOAP action; getSOAPActionComponent reads its component as a
     * JTextComponent.
     */
    private MutableAttribute soapActionAttribute;
    
    private JPanel stylePanel = new JPanel();
    private BorderLayout stylePanelBorderLayout = new BorderLayout();
    /**
     * Label plus JComboBox for the operation style; the combo's model is filled from
     * CSStyleType.getTypes in jbInit.
     */
    private MutableAttribute styleAttribute;
    
    private JPanel messagePanel;
    private BorderLayout messagePanelLayout;
    
    private JPanel requestPanel;
    private BorderLayout requestPanelLayout;
    
    private JPanel responsePanel;
    private BorderLayout responsePanelLayout;
    
    private OperationMessagePanel request;
    private OperationMessagePanel response;
    
    private JPanel faultsPanel;
    private BorderLayout faultsPanelLayout;
    
    /**
     * Table of the operation's SOAP faults; the no-argument getTable returns this table.
     */
    private EditableTablePanel faults;
    
    /**
     * types holds the definition's message QNames, set by setupTypes. faultTypes holds the fault
     * names of the abstract operation and is offered as the choices in the fault-name column.
     */
    private TypeImpl types;
    private TypeImpl faultTypes;
    
    /**
     * Choice lists for the request header-fault table: one "message/part" entry per SOAP header of
     * the binding input, every message QName of the definition, and the part names of one message.
     */
    private TypeImpl requestHeaderFaultNameTypes;
    private TypeImpl requestHeaderFaultTypes;
    private TypeImpl requestHeaderFaultPartTypes;
    
    /**
     * Response counterparts of the request header-fault lists above, built from the binding output
     * instead of the input.
     */
    private TypeImpl responseHeaderFaultNameTypes;
    private TypeImpl responseHeaderFaultTypes;
    private TypeImpl responseHeaderFaultPartTypes;
    
    /**
     * Part names of the input or output message, offered in the ATTACHMENT_PART_NAME column of the
     * matching attachment table.
     */
    private TypeImpl requestAttachmentsTypes;
    private TypeImpl responseAttachmentsTypes;
    
    private JPanel requestHeaderFaultsPanel;
    private BorderLayout requestHeaderFaultsPanelLayout;
    private EditableTablePanel requestHeaderFaults;
    
    private JPanel responseHeaderFaultsPanel;
    private BorderLayout responseHeaderFaultsPanelLayout;
    private EditableTablePanel responseHeaderFaults;
    
    private JPanel requestAttachmentsPanel;
    private BorderLayout requestAttachmentsPanelLayout;
    private EditableTablePanel requestAttachments;
    
    private JPanel responseAttachmentsPanel;
    private BorderLayout responseAttachmentsPanelLayout;
    private EditableTablePanel responseAttachments;
    
    /**
     * The tabs are added in the order given by REQUEST_TAB through ATTACHMENT_TAB, and
     * setupBindingOperation enables and selects them by those indexes.
     */
    private JTabbedPane viewTabbedPane;
    
    /**
     * Both header-fault tables share one name array, but each keeps its own type array so that the
     * request and response choice lists can differ.
     */
    private String[] headerFaultsColumnNames;
    private Object[] requestHeaderFaultsColumnTypes;
    private Object[] responseHeaderFaultsColumnTypes;
    
    /**
     * Both attachment tables share one name array, but each keeps its own type array so that its
     * part-name column can list only the parts of its own message.
     */
    private String[] attachmentsColumnNames;
    private Object[] requestAttachmentsColumnTypes;
    private Object[] responseAttachmentsColumnTypes;
    
    /**
     * Runs init, which already calls setupTable on the faults table, and then applies names and
     * types to all five tables. At this point the name, message and part entries of both
     * header-fault type arrays are still null, because they are only filled per operation.
     */
    public BindingOperationPanel()
    {        
        init();
        
        this.faults.setupTable(columnNames, columnTypes);
        
        this.requestHeaderFaults.setupTable(headerFaultsColumnNames, 
                                            requestHeaderFaultsColumnTypes);
        
        this.responseHeaderFaults.setupTable(headerFaultsColumnNames, 
                                             responseHeaderFaultsColumnTypes);
        
        this.requestAttachments.setupTable(attachmentsColumnNames, 
                                           requestAttachmentsColumnTypes);
        
        this.responseAttachments.setupTable(attachmentsColumnNames, 
                                            responseAttachmentsColumnTypes);
    }

    /**
     * Hands the operation to BasePanel and runs init. Unlike the no-argument constructor, it does
     * not call setupTable afterwards on the four header-fault and attachment tables.
     */
    public BindingOperationPanel(CSWSDLBase operation)
    {        
        super(operation);
        init();
    }

    /**
     * Delegates to the request OperationMessagePanel created in jbInit; the request and response
     * getters below follow the same pattern.
     */
    public Button getAddRequestPartsComponent()
    {
        return request.getAddPartsComponent();
    }

    public Button getAddResponsePartsComponent()
    {
        return response.getAddPartsComponent();
    }

    /**
     * Returns the fault-name list currently in use. setupFaults assigns a new TypeImpl each time,
     * so a reference held by a caller keeps the old list after the next operation is loaded.
     */
    public TypeImpl getFaults()
    {
        return faultTypes;
    }

    public OperationMessagePanel getRequest()
    {
        return request;
    }

    /**
     * The cast holds because jbInit builds each EditableTablePanel around a WSDLTable.
     */
    public WSDLTable getRequestAttachmentsTable()
    {
        return (WSDLTable)requestAttachments.getTable();
    }

    public JTextComponent getRequestEncodingStylesComponent()
    {
        return request.getEncodingStylesComponent();
    }

    public WSDLTable getRequestHeaderFaultsTable()
    {
        return (WSDLTable)requestHeaderFaults.getTable();
    }

    public WSDLTable getRequestHeadersTable()
    {
        return request.getHeadersTable();
    }

    public JTextComponent getRequestNamespaceComponent()
    {
        return request.getNamespaceComponent();
    }

    public JTextComponent getRequestPartsComponent()
    {
        return request.getPartsComponent();
    }

    public JComboBox getRequestUseComponent()
    {
        return request.getUseComponent();
    }

    public OperationMessagePanel getResponse()
    {
        return response;
    }

    public WSDLTable getResponseAttachmentsTable()
    {
        return (WSDLTable)responseAttachments.getTable();
    }

    public JTextComponent getResponseEncodingStylesComponent()
    {
        return response.getEncodingStylesComponent();
    }

    public WSDLTable getResponseHeaderFaultsTable()
    {
        return (WSDLTable)responseHeaderFaults.getTable();
    }

    public WSDLTable getResponseHeadersTable()
    {
        return response.getHeadersTable();
    }

    public JTextComponent getResponseNamespaceComponent()
    {
        return response.getNamespaceComponent();
    }

    public JTextComponent getResponsePartsComponent()
    {
        return response.getPartsComponent();
    }

    public JComboBox getResponseUseComponent()
    {
        return response.getUseComponent();
    }

    /**
     * The cast relies on the component that MutableAttribute creates from a label alone being a
     * JTextComponent.
     */
    public JTextComponent getSOAPActionComponent()
    {
        return (JTextComponent)soapActionAttribute.getAttributeComponent();
    }

    /**
     * The cast holds because jbInit builds styleAttribute with an explicit JComboBox.
     */
    public JComboBox getStyleComponent()
    {
        return (JComboBox)styleAttribute.getAttributeComponent();
    }

    /**
     * Returns the faults table only; the header-fault and attachment tables have their own
     * getters.
     */
    public WSDLTable getTable()
    {
        return (WSDLTable)this.faults.getTable();
    }

    public void setRequestEncodingStyles(String requestEncodingStyles)
    {
        request.setEncodingStyles(requestEncodingStyles);
    }

    public void setRequestNamespace(String requestNamespace)
    {
        request.setNamespace(requestNamespace);
    }

    public void setRequestParts(String requestParts)
    {
        request.setParts(requestParts);
    }

    /**
     * A null use is replaced with CSUseType.getDefault() before it reaches the combo, so a binding
     * input without a use value shows the default.
     */
    public void setRequestUse(CSUseType requestUse)
    {
        if (requestUse == null) 
        {
            requestUse = CSUseType.getDefault();
        }
        
        request.setUse(requestUse);
    }

    public void setResponseEncodingStyles(String responseEncodingStyles)
    {
        response.setEncodingStyles(responseEncodingStyles);
    }

    public void setResponseNamespace(String responseNamespace)
    {
        response.setNamespace(responseNamespace);
    }

    public void setResponseParts(String responseParts)
    {
        response.setParts(responseParts);
    }

    /**
     * Mirrors setRequestUse for the response message panel, with the same null-to-default rule.
     */
    public void setResponseUse(CSUseType responseUse)
    {
        if (responseUse == null) 
        {
            responseUse = CSUseType.getDefault();
        }
        
        response.setUse(responseUse);
    }

    public void setSOAPAction(String soapAction)
    {
        if (soapAction != null && soapAction.length() == 0)
        {
        }
        
        this.getSOAPActionComponent().setText(soapAction);
    }
    
    /**
     * A null style is resolved in two steps: first the parent binding's style, then
     * CSStyleType.getDefault(). For example, an operation with no style under a binding whose
     * style is set shows the binding's style. When the style is null, the cast requires the parent
     * of wsdlObject to be a CSBinding.
     */
    public void setStyle(CSStyleType style)
    {
        if (style == null)
        {
           CSBinding binding = (CSBinding)wsdlObject.getParent();
           
           style = binding.getStyle();
           
           if (style == null)
           {
               style = CSStyleType.getDefault();
           }
        }
        
        // Selection works by matching an entry of the CSStyleType model that jbInit installed on
        // this combo.
        this.getStyleComponent().setSelectedItem(style);
    }

    /**
     * Any exception from jbInit is logged together with the class name, and construction continues
     * with whatever jbInit had already built.
     */
    private void init()
    {
        try
        {
            jbInit();
        }
        catch(Exception ex)
        {
            logger.error("Error occured while creating: "+getClass().getName(), ex);
        }
    }

    private void jbInit()
        throws Exception
    {
        removeNameComponent();
        
        soapActionPanel.setLayout(soapActionPanelBorderLayout);
        
        soapActionAttribute = new MutableAttribute(resourceBundle.getResourceString("LABEL_SOAP_ACTION"));
        
        soapActionPanel.setBorder(BorderConstants.INDENT);
        
        stylePanel.setLayout(stylePanelBorderLayout);
        
        // The combo model comes from CSStyleType.getTypes, so setStyle can select the operation's
        // style with setSelectedItem.
        styleAttribute = new MutableAttribute(resourceBundle.getResourceString("LABEL_STYLE"), new JComboBox(), BorderLayout.WEST);
        
        CSComboBoxModel model = new CSComboBoxModel(CSStyleType.getTypes());
        
        this.getStyleComponent().setModel(model);
        
        // soapActionPanel fills the centre of basePanel. The action field sits at its north, and
        // stylePanel sits at its centre with the style field at its own north, so the two fields
        // stack at the top.
        basePanel.add(soapActionPanel, BorderLayout.CENTER);
        soapActionPanel.add(soapActionAttribute, BorderLayout.NORTH);
        soapActionPanel.add(stylePanel, BorderLayout.CENTER);
        stylePanel.add(styleAttribute, BorderLayout.NORTH);
        
        messagePanel = new JPanel();
        messagePanelLayout = new BorderLayout();
        
        requestPanel = new JPanel();
        requestPanelLayout = new BorderLayout();
        
        responsePanel = new JPanel();
        responsePanelLayout = new BorderLayout();
        
        // Request and response are two separate OperationMessagePanel instances, each given this
        // panel; they differ here only in the tooltips on their header add and remove buttons.
        request = new OperationMessagePanel(this);
        request.getHeadersTablePanel().getAddButton()
          .setToolTipText(resourceBundle.getResourceString("TOOLTIP_ADD_REQUEST_MESSAGE_HEADER"));
        request.getHeadersTablePanel().getRemoveButton()
          .setToolTipText(resourceBundle.getResourceString("TOOLTIP_REMOVE_REQUEST_MESSAGE_HEADER"));
        
        response = new OperationMessagePanel(this);
        response.getHeadersTablePanel().getAddButton()
          .setToolTipText(resourceBundle.getResourceString("TOOLTIP_ADD_RESPONSE_MESSAGE_HEADER"));
        response.getHeadersTablePanel().getRemoveButton()
          .setToolTipText(resourceBundle.getResourceString("TOOLTIP_REMOVE_RESPONSE_MESSAGE_HEADER"));
        
        faultsPanel = new JPanel();
        faultsPanelLayout = new BorderLayout();
        
        // Each of the five tables is an EditableTablePanel around a WSDLTable backed by a new
        // ObjectTableModel. The setup methods later cast getModel() back to ObjectTableModel to
        // store rows and the model objects behind them.
        faults = new EditableTablePanel(new WSDLTable(new ObjectTableModel()));
        faults.getAddButton().setToolTipText(resourceBundle.getResourceString("TOOLTIP_ADD_SOAP_OPERATION_FAULT"));
        faults.getRemoveButton().setToolTipText(resourceBundle.getResourceString("TOOLTIP_REMOVE_SOAP_OPERATION_FAULT"));
        
        requestHeaderFaultsPanel = new JPanel();
        requestHeaderFaultsPanelLayout = new BorderLayout();
        
        requestHeaderFaults = new EditableTablePanel(new WSDLTable(new ObjectTableModel()));
        requestHeaderFaults.getAddButton().setToolTipText(resourceBundle.getResourceString("TOOLTIP_ADD_REQUEST_MESSAGE_HEADER_FAULT"));
        requestHeaderFaults.getRemoveButton().setToolTipText(resourceBundle.getResourceString("TOOLTIP_REMOVE_REQUEST_MESSAGE_HEADER_FAULT"));
        
        responseHeaderFaultsPanel = new JPanel();
        responseHeaderFaultsPanelLayout = new BorderLayout();
        
        responseHeaderFaults = new EditableTablePanel(new WSDLTable(new ObjectTableModel()));
        responseHeaderFaults.getAddButton().setToolTipText(resourceBundle.getResourceString("TOOLTIP_ADD_RESPONSE_MESSAGE_HEADER_FAULT"));
        responseHeaderFaults.getRemoveButton().setToolTipText(resourceBundle.getResourceString("TOOLTIP_REMOVE_RESPONSE_MESSAGE_HEADER_FAULT"));
        
        requestAttachmentsPanel = new JPanel();
        requestAttachmentsPanelLayout = new BorderLayout();
        
        requestAttachments = new EditableTablePanel(new WSDLTable(new ObjectTableModel()));
        requestAttachments.getAddButton().setToolTipText(resourceBundle.getResourceString("TOOLTIP_ADD_ATTACHMENT"));
        requestAttachments.getRemoveButton().setToolTipText(resourceBundle.getResourceString("TOOLTIP_REMOVE_ATTACHMENT"));
        
        responseAttachmentsPanel = new JPanel();
        responseAttachmentsPanelLayout = new BorderLayout();
        
        responseAttachments = new EditableTablePanel(new WSDLTable(new ObjectTableModel()));
        responseAttachments.getAddButton().setToolTipText(resourceBundle.getResourceString("TOOLTIP_ADD_ATTACHMENT"));
        responseAttachments.getRemoveButton().setToolTipText(resourceBundle.getResourceString("TOOLTIP_REMOVE_ATTACHMENT"));
        
        // These calls must come before the column arrays are built: setupFaultTypes(null) gives
        // faultTypes an empty TypeImpl, so columnTypes[FAULT_NAME] is not null when the faults
        // table is set up.
        setupTypes();
        setupFaultTypes(null);
        
        // columnNames and columnTypes are inherited fields. A TypeImpl entry supplies a list of
        // choices, while the String entries stand for the encoding-styles and namespace columns.
        columnNames = new String[]
                      {
                          resourceBundle.getResourceString("TABLE_COLUMN_NAME"),
                          resourceBundle.getResourceString("TABLE_COLUMN_USE"),
                          resourceBundle.getResourceString("TABLE_COLUMN_ENCODING_STYLES"),
                          resourceBundle.getResourceString("TABLE_COLUMN_NAMESPACE"),
                      };

        columnTypes = new Object[]
                      {
                          faultTypes,
                          new TypeImpl(CSUseType.getTypes()),
                          new String(),
                          new String(),
                      };

        faults.setupTable(columnNames, columnTypes);
        
        headerFaultsColumnNames = new String[]
                      {
                          resourceBundle.getResourceString("TABLE_COLUMN_HEADER"),
                          resourceBundle.getResourceString("TABLE_COLUMN_MESSAGE"),
                          resourceBundle.getResourceString("TABLE_COLUMN_PART"),
                          resourceBundle.getResourceString("TABLE_COLUMN_USE"),
                          resourceBundle.getResourceString("TABLE_COLUMN_ENCODING_STYLES"),
                          resourceBundle.getResourceString("TABLE_COLUMN_NAMESPACE"),
                      };

        // The first three entries are null here, because those fields are only built per
        // operation. setupRequestHeaderFaults overwrites slots NAME and MESSAGE, and
        // setupRequestHeaderFaultPartTypes overwrites PART.
        requestHeaderFaultsColumnTypes = new Object[]
                      {
                          requestHeaderFaultNameTypes,
                          requestHeaderFaultTypes,
                          requestHeaderFaultPartTypes,
                          new TypeImpl(CSUseType.getTypes()),
                          new String(),
                          new String(),
                      };
        
        // Response counterpart of the request array, with the same null entries until
        // setupResponseHeaderFaults runs.
        responseHeaderFaultsColumnTypes = new Object[]
                      {
                          responseHeaderFaultNameTypes,
                          responseHeaderFaultTypes,
                          responseHeaderFaultPartTypes,
                          new TypeImpl(CSUseType.getTypes()),
                          new String(),
                          new String(),
                      };
        
        attachmentsColumnNames = new String[]
                      {
                          resourceBundle.getResourceString("TABLE_COLUMN_PART_TYPE"),
                          resourceBundle.getResourceString("TABLE_COLUMN_NAME"),
                          resourceBundle.getResourceString("TABLE_COLUMN_TYPE"),
                      };
        
        // Both arrays are created only if they are still null, and their part-name slot starts as
        // an empty list until an operation is loaded.
        createRequestAttachmentsColumnTypes();
        createResponseAttachmentsColumnTypes();
        
        // titleLabel, infoTextArea and infoPanel are inherited from BasePanel; the message tabs
        // are placed in the centre of infoPanel.
        titleLabel.setText(resourceBundle.getResourceString("LABEL_SOAP_BINDING_OPERATION"));
        infoTextArea.setText(resourceBundle.getResourceString("TEXTAREA_SOAP_BINDING_OPERATION"));
        
        requestPanel.setLayout(requestPanelLayout);
        requestPanel.add(request, BorderLayout.CENTER);
        responsePanel.setLayout(responsePanelLayout);
        responsePanel.add(response, BorderLayout.CENTER);
        
        faultsPanel.setLayout(faultsPanelLayout);
        faultsPanel.setBorder(ComponentUtils.createTitledBorder(resourceBundle.getResourceString("LABEL_FAULTS")));
        faultsPanel.add(faults, BorderLayout.CENTER);
        
        requestHeaderFaultsPanel.setLayout(requestHeaderFaultsPanelLayout);
        requestHeaderFaultsPanel.setBorder(ComponentUtils.createTitledBorder(resourceBundle.getResourceString("LABEL_REQUEST_HEADER_FAULTS")));
        requestHeaderFaultsPanel.add(requestHeaderFaults, BorderLayout.CENTER);
        
        responseHeaderFaultsPanel.setLayout(responseHeaderFaultsPanelLayout);
        responseHeaderFaultsPanel.setBorder(ComponentUtils.createTitledBorder(resourceBundle.getResourceString("LABEL_RESPONSE_HEADER_FAULTS")));
        responseHeaderFaultsPanel.add(responseHeaderFaults, BorderLayout.CENTER);
        
        requestAttachmentsPanel.setLayout(requestAttachmentsPanelLayout);
        requestAttachmentsPanel.setBorder(ComponentUtils.createTitledBorder(resourceBundle.getResourceString("LABEL_REQUEST_ATTACHMENTS")));
        requestAttachmentsPanel.add(requestAttachments, BorderLayout.CENTER);
        
        responseAttachmentsPanel.setLayout(responseAttachmentsPanelLayout);
        responseAttachmentsPanel.setBorder(ComponentUtils.createTitledBorder(resourceBundle.getResourceString("LABEL_RESPONSE_ATTACHMENTS")));
        responseAttachmentsPanel.add(responseAttachments, BorderLayout.CENTER);
        
        // Request header faults go above response header faults. The divider starts in the middle
        // and a resize weight of 0.5 shares extra height equally. The 100x100 minimum sizes limit
        // how far the divider can be dragged, so neither half can collapse completely.
        SplitPane headerFaultsPanel = new SplitPane(SplitPane.VERTICAL_SPLIT);
        headerFaultsPanel.setDividerLocation(0.5);
        headerFaultsPanel.setResizeWeight(0.5);
        
        this.requestHeaderFaults.setMinimumSize(new Dimension(100, 100));
        this.responseHeaderFaults.setMinimumSize(new Dimension(100, 100));
        
        headerFaultsPanel.setLeftComponent(requestHeaderFaultsPanel);
        headerFaultsPanel.setRightComponent(responseHeaderFaultsPanel);
        
        // Same vertical split for the attachments tab, with request attachments above response
        // attachments.
        SplitPane attachmentsPanel = new SplitPane(SplitPane.VERTICAL_SPLIT);
        attachmentsPanel.setDividerLocation(0.5);
        attachmentsPanel.setResizeWeight(0.5);
        
        this.requestAttachments.setMinimumSize(new Dimension(100, 100));
        this.responseAttachments.setMinimumSize(new Dimension(100, 100));
        
        attachmentsPanel.setLeftComponent(requestAttachmentsPanel);
        attachmentsPanel.setRightComponent(responseAttachmentsPanel);
        
        // The add order here defines REQUEST_TAB through ATTACHMENT_TAB.
        viewTabbedPane = new JTabbedPane();
        viewTabbedPane.add(requestPanel, resourceBundle.getResourceString("LABEL_REQUEST"));
        viewTabbedPane.add(responsePanel, resourceBundle.getResourceString("LABEL_RESPONSE"));
        viewTabbedPane.add(faultsPanel, resourceBundle.getResourceString("LABEL_FAULTS"));
        viewTabbedPane.add(headerFaultsPanel, resourceBundle.getResourceString("LABEL_HEADER_FAULTS"));
        viewTabbedPane.add(attachmentsPanel, resourceBundle.getResourceString("LABEL_ATTACHMENTS"));
        
        messagePanel.setLayout(messagePanelLayout);
        messagePanel.add(viewTabbedPane, BorderLayout.CENTER);
        
        infoPanel.add(messagePanel, BorderLayout.CENTER);
    }

    /**
     * @see com.jalmedex.capestudio.wsdleditor.gui.view.panel.BasePanel#setupPanelObject()
     */
    @Override
    protected void setupPanelObject()
    {
        // Only a CSBindingOperation is loaded; for any other model object nothing is changed and
        // the panel keeps its previous contents.
        if (wsdlObject instanceof CSBindingOperation)
        {
            setupBindingOperation((CSBindingOperation)wsdlObject);
        }
    }

    private void setTitleName(String name)
    {
        titleNameLabel.setText(name);
    }
    
    private void setupBindingOperation(CSBindingOperation operation)
    {
        // One-way operations have only an input, so the response and fault tabs are disabled.
        // Request and response tables share the header-fault and attachment tabs, so those tabs
        // stay enabled and only their response-side tables are disabled.
        if (OperationType.ONE_WAY.equals(operation.getOperation().getStyle()))
        {
            viewTabbedPane.setEnabledAt(REQUEST_TAB, true);
            this.requestAttachments.setEnabled(true);
            
            // The selection moves to the request tab before the response and fault tabs are
            // disabled, so the visible tab is not one that is being disabled.
            if ((viewTabbedPane.getSelectedIndex() == RESPONSE_TAB) || (viewTabbedPane.getSelectedIndex() == FAULT_TAB))
            {
                viewTabbedPane.setSelectedIndex(REQUEST_TAB);
            }
            
            viewTabbedPane.setEnabledAt(RESPONSE_TAB, false);
            viewTabbedPane.setEnabledAt(FAULT_TAB, false);
            this.responseHeaderFaults.setEnabled(false);
            this.responseAttachments.setEnabled(false);
        }
        else if (OperationType.NOTIFICATION.equals(operation.getOperation().getStyle()))
        {
            viewTabbedPane.setEnabledAt(RESPONSE_TAB, true);
            this.responseAttachments.setEnabled(true);
            
            if ((viewTabbedPane.getSelectedIndex() == REQUEST_TAB) || (viewTabbedPane.getSelectedIndex() == FAULT_TAB))
            {
                viewTabbedPane.setSelectedIndex(RESPONSE_TAB);
            }
            
            viewTabbedPane.setEnabledAt(REQUEST_TAB, false);
            viewTabbedPane.setEnabledAt(FAULT_TAB, false);
            this.requestHeaderFaults.setEnabled(false);
            this.requestAttachments.setEnabled(false);
        }
        else
        {
            viewTabbedPane.setEnabledAt(REQUEST_TAB, true);
            viewTabbedPane.setEnabledAt(RESPONSE_TAB, true);
            viewTabbedPane.setEnabledAt(FAULT_TAB, true);
            
            this.requestHeaderFaults.setEnabled(true);
            this.responseHeaderFaults.setEnabled(true);
            this.requestAttachments.setEnabled(true);
            this.responseAttachments.setEnabled(true);
        }
        
        // Once tab states are settled, the operation name goes to both the title and the name, and
        // documentation, style and SOAP action follow. Request, response and faults are then
        // filled in that order.
        setTitleName(operation.getName());
        setName(operation.getName());
        setDocumentation(operation.getDocumentation());
        setStyle(operation.getStyle());
        setSOAPAction(operation.getSOAPActionURI());
        
        setupRequest(operation);
        setupResponse(operation);
        setupFaults(operation);
    }

    /**
     * Returns before touching any request field or table when the operation has no binding input.
     * The header, header-fault and attachment setup below cast getBindingInput() without a null
     * check, so they rely on this guard.
     */
    private void setupRequest(CSBindingOperation operation)
    {
        CSBindingInput bindingInput = (CSBindingInput)operation.getBindingInput();
        
        if (bindingInput == null) return;
        
        setRequestParts(bindingInput.getParts());
        setRequestUse(bindingInput.getUse());
        setRequestEncodingStyles(bindingInput.getEncodingStyles());
        setRequestNamespace(bindingInput.getNamespaceURI());
        
        setupRequestHeaders(operation);
        setupRequestHeaderFaults(operation);
        setupRequestAttachments(operation);
    }

    /**
     * Output-side counterpart of setupRequest; it returns early when there is no binding output.
     */
    private void setupResponse(CSBindingOperation operation)
    {
        CSBindingOutput bindingOutput = (CSBindingOutput)operation.getBindingOutput();
        
        if (bindingOutput == null) return;
        
        setResponseParts(bindingOutput.getParts());
        setResponseUse(bindingOutput.getUse());
        setResponseEncodingStyles(bindingOutput.getEncodingStyles());
        setResponseNamespace(bindingOutput.getNamespaceURI());
            
        setupResponseHeaders(operation);
        setupResponseHeaderFaults(operation);
        setupResponseAttachments(operation);
    }

    /**
     * Builds one faults-table row in FAULT_NAME, FAULT_USE, FAULT_ENCODING_STYLES, FAULT_NAMESPACE
     * order. A null value becomes an empty string, and the encoding-style list is joined by
     * StringUtils.toString with a single space as separator.
     */
    private Object[] getSOAPFault(CSSOAPFaultImpl fault)
    {
        Object[] array = new Object[4];
        
        int i = 0;
        
        if (fault.getName() != null)
        {
            array[i++] = new String(fault.getName());
        }
        else 
        {
            array[i++] = new String();
        }
        
        if (fault.getUse() != null)
        {
            array[i++] = new String(fault.getUse());
        }
        else 
        {
            array[i++] = new String();
        }
        
        if (fault.getEncodingStyles() != null)
        {
            array[i++] = new String(StringUtils.toString(fault.getEncodingStyles().toArray(), " "));
        }
        else 
        {
            array[i++] = new String();
        }
        
        if (fault.getNamespaceURI() != null)
		{
            array[i++] = new String(fault.getNamespaceURI());
		}
        else
        {
            array[i++] = new String();
        }
        
		return array;
    }
    
    /**
     * Builds one header-fault row in HEADER_FAULT_* order. The first cell joins the enclosing
     * header's message QName text and part with "/". This is the same format
     * setupRequestHeaderFaultTypes and setupResponseHeaderFaultTypes use, so the cell matches one
     * of the name-column choices, and the two must be changed together. For example, a header
     * message printing as tns:Login with part user gives tns:Login/user.
     */
    private Object[] getSOAPHeaderFault(CSSOAPHeaderImpl header, CSSOAPHeaderFaultImpl headerFault)
    {
        Object[] array = new Object[6];
        
        int i = 0;
        
        String headerMessage = new CSQName(header.getMessage(), wsdlObject.getWSDLManager()).toString();
        
        String headerPart = header.getPart();
        
        CSQName message = new CSQName(headerFault.getMessage(), wsdlObject.getWSDLManager());
        
        String part = headerFault.getPart();
        
        array[i++] = new String(headerMessage + "/" + headerPart);
        // The message stays a CSQName object rather than text, matching the CSQName array from
        // getMessageQNames that fills the message column's choices.
        array[i++] = message;
        array[i++] = new String(part);
        
        array[i++] = new String(headerFault.getUse());
        
        if (headerFault.getEncodingStyles() != null)
        {
            array[i++] = new String(StringUtils.toString(headerFault.getEncodingStyles().toArray(), " "));
        }
        else 
        {
            array[i++] = new String();
        }
        
        if (headerFault.getNamespaceURI() != null)
        {
            array[i++] = new String(headerFault.getNamespaceURI());
        }
        else
        {
            array[i++] = new String();
        }
        
        return array;
    }
    
    /**
     * Builds one attachment row: the CSMIMEType object itself (matching the CSMIMEType choice
     * list), the part name, and the part value, with null shown as an empty string.
     */
    private Object[] getMIMEPart(CSMIMEPart mimePart)
    {
        Object[] array = new Object[3];
        
        int i = 0;
        
        array[i++] = mimePart.getMIMEType();
        array[i++] = mimePart.getPartName();
        
        String value = mimePart.getPartValue();
        
        if( value == null )
        {
            value = "";
        }
        
        array[i++] = value;
        return array;
    }
    
    /**
     * Null gives an empty list, which jbInit uses before any operation exists. Otherwise the names
     * of the abstract operation's faults are collected in the iteration order of its fault map.
     */
    private void setupFaultTypes(CSBindingOperation op)
    {
        if (op == null)
        {
            faultTypes = new TypeImpl();
        }
        else
        {
            List names = new ArrayList();
    
            Iterator faultsIterator = op.getOperation().getFaults().values().iterator();
            
            while(faultsIterator.hasNext())
            {
                names.add(((Fault)faultsIterator.next()).getName());
            }
    
            faultTypes = new TypeImpl(names.toArray());
        }
    }
    
    /**
     * Falls back to an empty list when the panel has no WSDL object; otherwise it lists every
     * message QName of the definition.
     */
    private void setupTypes()
    {
        if (wsdlObject == null)
        {
            types = new TypeImpl();
        }
        else
        {
            types = new TypeImpl(wsdlObject.getWSDLManager().getCSDefinition().getMessageQNames());
        }
    }

    /**
     * Builds the header-fault name and message choices for the request side. With two SOAP headers
     * on the binding input, names gets two "message/part" entries in header order. The message
     * list holds every message QName of the definition, not only those used by headers.
     */
    private void setupRequestHeaderFaultTypes(CSBindingOperation operation)
    {
        if (operation == null)
        {
            requestHeaderFaultNameTypes = new TypeImpl();
            requestHeaderFaultTypes = new TypeImpl();
        }
        else
        {
            // Expects a non-null binding input, because the cast and getSOAPHeaders run without a
            // check.
            List headers = ((CSBindingInput)operation.getBindingInput()).getSOAPHeaders();
            
            CSQName[] messageNames = operation.getWSDLManager().getCSDefinition().getMessageQNames();
            
            String[] names = new String[headers.size()];
            
            CSQName messageName = null;
            
            for (int i = 0; i < names.length; i++)
            {
                messageName = new CSQName(((CSSOAPHeaderImpl)headers.get(i)).getMessage(), operation.getWSDLManager());
                
                names[i] = messageName.toString() + "/" + ((CSSOAPHeaderImpl)headers.get(i)).getPart();
            }
            
            requestHeaderFaultNameTypes = new TypeImpl(names);
            requestHeaderFaultTypes = new TypeImpl(messageNames);
        }
    }
    
    /**
     * Output-side counterpart of setupRequestHeaderFaultTypes; it expects a non-null binding
     * output.
     */
    private void setupResponseHeaderFaultTypes(CSBindingOperation operation)
    {        
        if (operation == null)
        {
            responseHeaderFaultNameTypes = new TypeImpl();
            responseHeaderFaultTypes = new TypeImpl();
        }
        else
        {
            List headers = ((CSBindingOutput)operation.getBindingOutput()).getSOAPHeaders();
            
            CSQName[] messageNames = operation.getWSDLManager().getCSDefinition().getMessageQNames();
            
            String[] names = new String[headers.size()];
            
            CSQName messageName = null;
            
            for (int i = 0; i < names.length; i++)
            {
                messageName = new CSQName(((CSSOAPHeaderImpl)headers.get(i)).getMessage(), operation.getWSDLManager());
                
                names[i] = messageName.toString() + "/" + ((CSSOAPHeaderImpl)headers.get(i)).getPart();
            }
            
            responseHeaderFaultNameTypes = new TypeImpl(names);
            responseHeaderFaultTypes = new TypeImpl(messageNames);
        }
    }

    /**
     * Replaces the request part choices, stores them in the PART slot and reapplies all column
     * types to the table. A null list is ignored and keeps the previous choices.
     */
    public void setupRequestHeaderFaultPartTypes(List partNames)
    {
        if (partNames == null) return;
        
        requestHeaderFaultPartTypes = new TypeImpl(partNames.toArray());
        requestHeaderFaultsColumnTypes[HEADER_FAULT_PART] = requestHeaderFaultPartTypes;
        
        requestHeaderFaults.getTable().setupTableTypes(requestHeaderFaultsColumnTypes);
    }

    /**
     * Only replaces the stored request part list, which getRequestHeaderFaultPartTypes returns. It
     * does not touch the column-type array or the table, and a null list is ignored.
     */
    public void setRequestHeaderFaultPartTypes(List partNames)
    {
        if (partNames == null) return;
        
        requestHeaderFaultPartTypes = new TypeImpl(partNames.toArray());
    }

    /**
     * Response counterpart of setupRequestHeaderFaultPartTypes, with the same null rule.
     */
    public void setupResponseHeaderFaultPartTypes(List partNames)
    {
        if (partNames == null) return;
        
        responseHeaderFaultPartTypes = new TypeImpl(partNames.toArray());
        responseHeaderFaultsColumnTypes[HEADER_FAULT_PART] = responseHeaderFaultPartTypes;
        
        responseHeaderFaults.getTable().setupTableTypes(responseHeaderFaultsColumnTypes);
    }

    /**
     * Response counterpart of setRequestHeaderFaultPartTypes: only the stored list changes.
     */
    public void setResponseHeaderFaultPartTypes(List partNames)
    {
        if (partNames == null) return;
        
        responseHeaderFaultPartTypes = new TypeImpl(partNames.toArray());
    }

    /**
     * Replaces the part-name choices of the request attachment table and reapplies its column
     * types; a null list is ignored.
     */
    public void setupRequestAttachmentTypes(List partNames)
    {
        if (partNames == null) return;
        
        requestAttachmentsTypes = new TypeImpl(partNames.toArray());
        requestAttachmentsColumnTypes[ATTACHMENT_PART_NAME] = requestAttachmentsTypes;
        requestAttachments.getTable().setupTableTypes(requestAttachmentsColumnTypes);
    }

    public TypeImpl getRequestHeaderFaultPartTypes()
    {
        return requestHeaderFaultPartTypes;
    }

    public TypeImpl getResponseHeaderFaultPartTypes()
    {
        return responseHeaderFaultPartTypes;
    }

    /**
     * Response counterpart of setupRequestAttachmentTypes.
     */
    public void setupResponseAttachmentTypes(List partNames)
    {
        if (partNames == null) return;
        
        responseAttachmentsTypes = new TypeImpl(partNames.toArray());
        responseAttachmentsColumnTypes[ATTACHMENT_PART_NAME] = responseAttachmentsTypes;
        responseAttachments.getTable().setupTableTypes(responseAttachmentsColumnTypes);
    }
    
    /**
     * First clears the rows, then rebuilds the fault-name choices for this operation and reapplies
     * the column types, and only then loads the new rows. This order ensures the name column
     * offers the new operation's faults when its rows appear.
     */
    public void setupFaults(CSBindingOperation operation)
    {
        faults.getTable().clearAllRows();
        
        setupFaultTypes(operation);
        columnTypes[FAULT_NAME] = faultTypes;
        faults.getTable().setupTableTypes(columnTypes);

        // Collects the SOAP fault extension of each binding fault, in the iteration order of the
        // binding-fault map.
        List list = new ArrayList();
        
        Iterator iterator = operation.getBindingFaults().values().iterator();
        
        while(iterator.hasNext())
        {
            list.add(((CSBindingFault)iterator.next()).getSOAPFault());
        }

        // Rows and user objects are added in the same loop, so row n of the table always
        // corresponds to user object n of the model.
        Object[][] data = new Object[list.size()][];
        
        int i = 0;
        
        Iterator listIterator = list.iterator();
        
        ObjectTableModel model = (ObjectTableModel)faults.getTable().getModel();        
        model.removeAllUserObjects();
        
        CSSOAPFaultImpl fault = null;
        
        while(listIterator.hasNext())
        {
            fault = (CSSOAPFaultImpl)listIterator.next();
        
            data[i++] = getSOAPFault(fault);
            model.addUserObject(fault);
        }
        
        model.setData(data);
    }
    
    /**
     * Reloads the request header-fault table. The name and message choice lists are refreshed from
     * the binding input's SOAP headers, the part choices are refreshed when possible, and then one
     * row is added per header fault. It expects the operation to have a binding input.
     */
    public void setupRequestHeaderFaults(CSBindingOperation operation)
    {        
        requestHeaderFaults.getTable().clearAllRows();
        
        setupRequestHeaderFaultTypes(operation);
        
        requestHeaderFaultsColumnTypes[HEADER_FAULT_NAME]    = requestHeaderFaultNameTypes;
        requestHeaderFaultsColumnTypes[HEADER_FAULT_MESSAGE] = requestHeaderFaultTypes;
        
        // If the value the message list reports through getType is a CSQName, that message is
        // looked up in the definition and its ordered part names become the part-column choices.
        // Otherwise the part slot keeps its earlier value.
        if (requestHeaderFaultTypes.getType() instanceof CSQName)
        {
            CSQName qname = (CSQName)requestHeaderFaultTypes.getType();
            
            CSMessage message = (CSMessage)wsdlObject.getWSDLManager().getCSDefinition().getMessage(qname.getDelegate());
            
            if (message != null)
            {
                setupRequestHeaderFaultPartTypes(message.getOrderedPartNames());
            }
        }
        
        requestHeaderFaults.getTable().setupTableTypes(requestHeaderFaultsColumnTypes);
        
        ObjectTableModel model = (ObjectTableModel)requestHeaderFaults.getTable().getModel();
        
        model.removeAllUserObjects();
        
        CSSOAPHeaderImpl header = null;
        
        CSSOAPHeaderFaultImpl headerFault = null;
        
        Iterator subIterator = null;
        
        // Rows are flattened over headers and their header faults. For example, a first header
        // with two faults and a second with one give three rows in that order, and the user
        // objects are added in that same order.
        Iterator iterator = ((CSBindingInput)operation.getBindingInput()).getSOAPHeaders().iterator();
        
        List list = new ArrayList();
        
        while (iterator.hasNext())
        {
            header = (CSSOAPHeaderImpl)iterator.next();
            
            subIterator = header.getSOAPHeaderFaults().iterator();
            
            while (subIterator.hasNext())
            {
                headerFault = (CSSOAPHeaderFaultImpl)subIterator.next();
                
                model.addUserObject(headerFault);
                
                list.add(getSOAPHeaderFault(header, headerFault));
            }
        }
        
        Object[][] data = new Object[list.size()][];
        
        Iterator i = list.iterator();
        
        int ii = 0;
        
        while(i.hasNext())
        {
            data[ii++] = (Object[])i.next();
        }
        
        model.setData(data);
    }

    /**
     * Creates the request attachment column types only once. The part-name slot starts from an
     * empty TypeImpl, and setupRequestAttachments later replaces it with the input message's part
     * names.
     */
    private void createRequestAttachmentsColumnTypes()
    {
        if (requestAttachmentsColumnTypes == null)
        {
            if (requestAttachmentsTypes == null)
            {
                requestAttachmentsTypes = new TypeImpl();
            }
            
            requestAttachmentsColumnTypes = new Object[]
                                            {
                                                new TypeImpl(CSMIMEType.getTypes()),
                                                new TypeImpl(requestAttachmentsTypes),
                                                new String(),
                                            };
        }
    }
    
    /**
     * Response counterpart of createRequestAttachmentsColumnTypes.
     */
    private void createResponseAttachmentsColumnTypes()
    {
        if (responseAttachmentsColumnTypes == null)
        {
            if (responseAttachmentsTypes == null)
            {
                responseAttachmentsTypes = new TypeImpl();
            }
            
            responseAttachmentsColumnTypes = new Object[]
                                             {
                                                 new TypeImpl(CSMIMEType.getTypes()),
                                                 new TypeImpl(responseAttachmentsTypes),
                                                 new String(),
                                             };
        }
    }

    /**
     * Reloads the request attachment table: part-name choices from the input message, then one row
     * for each MIME part that is not the SOAP body.
     */
    private void setupRequestAttachments(CSBindingOperation operation)
    {
        requestAttachments.getTable().clearAllRows();
        
        List parts = null;
        
        try
        {
            // The part list is read through the panel's wsdlObject. Any exception along this chain
            // is caught and leaves parts null, which results in an empty part-name list below.
            parts = ((CSBindingOperation)wsdlObject).getOperation().getInput().getMessage().getOrderedParts(null);
        }
        catch (Exception ex)
        {
        }
        
        if (parts != null && parts.size() > 0)
        {
            Object[] partNames = new String[parts.size()];
            
            for (int i = 0; i < parts.size(); i++)
            {
                partNames[i] = ((CSPart)parts.get(i)).getName();
            }
            
            requestAttachmentsTypes = new TypeImpl(partNames);
        }
        else 
        {
            requestAttachmentsTypes = new TypeImpl();
        }
        
        requestAttachmentsColumnTypes[ATTACHMENT_PART_NAME] = requestAttachmentsTypes;
        
        requestAttachments.getTable().setupTableTypes(requestAttachmentsColumnTypes);
        
        List list = ((CSBindingInput)operation.getBindingInput()).getMIMEParts();
        
        Object[][] data = new Object[list.size()][];
        
        int i = 0;
        
        Iterator iterator = list.iterator();
        
        ObjectTableModel model = (ObjectTableModel)requestAttachments.getTable().getModel();
        model.removeAllUserObjects();
        
        CSMIMEPart mimePart = null;
        
        // data is sized for every MIME part, but only non-SOAP_BODY parts fill it, from index 0
        // upward. For example, with three parts where the middle one is SOAP_BODY, slots 0 and 1
        // are filled and ignored is 1. The copy then keeps the first 3 - 1 = 2 rows, which stay
        // aligned with the two user objects.
        int ignored = 0;
        
        while(iterator.hasNext())
        {
            mimePart = (CSMIMEPart)iterator.next();
            
            // The type is compared by reference with the SOAP_BODY constant.
            if (mimePart.getMIMEType() != CSMIMEType.SOAP_BODY)
            {
                data[i++] = getMIMEPart(mimePart);
                model.addUserObject(mimePart);
            }
            else 
            {
                ignored++;
            }
        }
        
        Object[][] tempData = new Object[data.length - ignored][];
        
        System.arraycopy(data, 0, tempData, 0, tempData.length);
        
        model.setData(tempData);
    }
    
    /**
     * Output-side mirror of setupRequestAttachments, reading the output message's parts and the
     * binding output's MIME parts.
     */
    private void setupResponseAttachments(CSBindingOperation operation)
    {
        responseAttachments.getTable().clearAllRows();
        
        List parts = null;
        
        try
        {
            parts = ((CSBindingOperation)wsdlObject).getOperation().getOutput().getMessage().getOrderedParts(null);
        }
        catch (Exception ex)
        {
        }
        
        if (parts != null && parts.size() > 0)
        {
            Object[] partNames = new String[parts.size()];
            
            for (int i = 0; i < parts.size(); i++)
            {
                partNames[i] = ((CSPart)parts.get(i)).getName();
            }
            
            responseAttachmentsTypes = new TypeImpl(partNames);
        }
        else 
        {
            responseAttachmentsTypes = new TypeImpl();
        }
        
        responseAttachmentsColumnTypes[ATTACHMENT_PART_NAME] = responseAttachmentsTypes;
        
        responseAttachments.getTable().setupTableTypes(responseAttachmentsColumnTypes);
        
        List list = ((CSBindingOutput)operation.getBindingOutput()).getMIMEParts();
        
        Object[][] data = new Object[list.size()][];
        
        int i = 0;
        
        Iterator iterator = list.iterator();
        
        ObjectTableModel model = (ObjectTableModel)responseAttachments.getTable().getModel();
        model.removeAllUserObjects();
        
        CSMIMEPart mimePart = null;
        
        int ignored = 0;
        
        while(iterator.hasNext())
        {
            mimePart = (CSMIMEPart)iterator.next();
            
            if (mimePart.getMIMEType() != CSMIMEType.SOAP_BODY)
            {
                data[i++] = getMIMEPart(mimePart);
                model.addUserObject(mimePart);
            }
            else 
            {
                ignored++;
            }
        }
        
        Object[][] tempData = new Object[data.length - ignored][];
        
        System.arraycopy(data, 0, tempData, 0, tempData.length);
        
        model.setData(tempData);
    }

    /**
     * Hands the binding input's SOAP header list to the request OperationMessagePanel, which fills
     * its own headers table. It expects a non-null binding input.
     */
    public void setupRequestHeaders(CSBindingOperation operation)
    {
        request.setHeaders(((CSBindingInput)operation.getBindingInput()).getSOAPHeaders());
    }
    
    /**
     * Output-side mirror of setupRequestHeaderFaults, built from the binding output's SOAP
     * headers.
     */
    public void setupResponseHeaderFaults(CSBindingOperation operation)
    {                
        responseHeaderFaults.getTable().clearAllRows();
        
        setupResponseHeaderFaultTypes(operation);
        
        responseHeaderFaultsColumnTypes[HEADER_FAULT_NAME]    = responseHeaderFaultNameTypes;
        responseHeaderFaultsColumnTypes[HEADER_FAULT_MESSAGE] = responseHeaderFaultTypes;
        
        if (responseHeaderFaultTypes.getType() instanceof CSQName)
        {
            CSQName qname = (CSQName)responseHeaderFaultTypes.getType();
            
            CSMessage message = (CSMessage)wsdlObject.getWSDLManager().getCSDefinition().getMessage(qname.getDelegate());
            
            if (message != null)
            {
                setupResponseHeaderFaultPartTypes(message.getOrderedPartNames());
            }
        }
        
        responseHeaderFaults.getTable().setupTableTypes(responseHeaderFaultsColumnTypes);
        
        ObjectTableModel model = (ObjectTableModel)responseHeaderFaults.getTable().getModel();
        
        model.removeAllUserObjects();
        
        CSSOAPHeaderImpl header = null;
        
        CSSOAPHeaderFaultImpl headerFault = null;
        
        Iterator subIterator = null;
        
        Iterator iterator = ((CSBindingOutput)operation.getBindingOutput()).getSOAPHeaders().iterator();
        
        List list = new ArrayList();
        
        while (iterator.hasNext())
        {
            header = (CSSOAPHeaderImpl)iterator.next();
            
            subIterator = header.getSOAPHeaderFaults().iterator();
            
            while (subIterator.hasNext())
            {
                headerFault = (CSSOAPHeaderFaultImpl)subIterator.next();
                
                model.addUserObject(headerFault);
                
                list.add(getSOAPHeaderFault(header, headerFault));
            }
        }
        
        Object[][] data = new Object[list.size()][];
        
        Iterator i = list.iterator();
        
        int ii = 0;
        
        while(i.hasNext())
        {
            data[ii++] = (Object[])i.next();
        }
        
        model.setData(data);
    }

    /**
     * Hands the binding output's SOAP header list to the response OperationMessagePanel; it
     * expects a non-null binding output.
     */
    public void setupResponseHeaders(CSBindingOperation operation)
    {
        response.setHeaders(((CSBindingOutput)operation.getBindingOutput()).getSOAPHeaders());
    }

    /**
     * Shows the panel without any operation in a 500 by 500 test frame, after the UI properties
     * have been initialized.
     */
    public static void main(String[] args)
    {
        UIManagerProperties.init();
        BindingOperationPanel panel = new BindingOperationPanel((CSWSDLBase)null);
        JFrame frame = ComponentUtils.createTestMainFrame(panel.getClass().getName(), 500, 500, panel);
        frame.setVisible(true);
    }
}
