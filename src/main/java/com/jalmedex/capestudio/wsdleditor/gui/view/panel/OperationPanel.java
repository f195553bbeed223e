/*
 * Builds and drives a Swing panel for editing one WSDL operation: its operation type, the request
 * and response messages with their documentation, an ordered parameter table and a fault table,
 * laid out in three tabs. jbInit assembles every component once, and setupPanelObject then loads a
 * CSOperation into them through setupOperation. A listener on the type combo box runs
 * evaluateOperationType on each selection, which enables or disables the request, response,
 * parameter and fault sections and clears parameter and fault rows when they do not apply.
 * Operation types are shown as resource-bundle strings, and setOperationType and getOperationType
 * translate between those strings and OperationType values. The fault and parameter column-type
 * arrays are shared with their tables and are patched in place when the message or schema lists
 * are refreshed.
 */
package com.jalmedex.capestudio.wsdleditor.gui.view.panel;

import com.jalmedex.capestudio.common.gui.Button;
import com.jalmedex.capestudio.common.gui.DocumentationTextField;
import com.jalmedex.capestudio.common.gui.model.CSComboBoxModel;
import com.jalmedex.capestudio.common.gui.model.ObjectTableModel;
import com.jalmedex.capestudio.common.gui.panel.EditableTablePanel;
import com.jalmedex.capestudio.common.gui.panel.OrderedEditableTablePanel;
import com.jalmedex.capestudio.common.gui.util.BorderConstants;
import com.jalmedex.capestudio.common.gui.util.ComponentUtils;
import com.jalmedex.capestudio.common.gui.util.UIManagerProperties;
import com.jalmedex.capestudio.common.gui.widget.MutableAttribute;
import com.jalmedex.capestudio.common.gui.widget.MutableButtonAttribute;
import com.jalmedex.capestudio.common.util.Documentation;
import com.jalmedex.capestudio.common.util.Name;
import com.jalmedex.capestudio.common.util.TypeImpl;
import com.jalmedex.capestudio.wsdleditor.gui.view.table.WSDLTable;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSFault;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSInput;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSMessage;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSOperation;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSOutput;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSParameter;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSParameterDirection;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSWSDLBase;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.wsdl.OperationType;

/**
 * Holds both the widgets and the display strings for the operation types, so the type combo box
 * and the two getOperationType methods must use the same four strings.
 */
public class OperationPanel extends BasePanel {

    private static final Logger logger = LogControl
            .getLogger(OperationPanel.class);

    /**
     * Column indices of a fault row; they follow the order of the columnNames array built in
     * jbInit and the rows built by getFault.
     */
    public static final int FAULT_NAME = 0;
    public static final int FAULT_MESSAGE = 1;
    public static final int FAULT_DOCUMENTATION = 2;

    /**
     * Column indices of a parameter row; they follow parameterColumnNames and the rows built by
     * getParameter.
     */
    public static final int PARAMETER_NAME = 0;
    public static final int PARAMETER_DIRECTION = 1;
    public static final int PARAMETER_TYPE = 2;

    /**
     * Tab indices; they are only correct because jbInit adds the messages, parameters and faults
     * tabs in that order.
     */
    public static final int MESSAGE_TAB = 0;
    public static final int PARAMETER_TAB = 1;
    public static final int FAULT_TAB = 2;

    private JPanel typePanel = new JPanel();
    private BorderLayout typePanelBorderLayout = new BorderLayout();
    private MutableAttribute typeAttribute;
    private JPanel messagePanel;
    private BorderLayout messagePanelLayout;

    private JPanel requestResponsePanel;
    private BorderLayout requestResponsePanelLayout;
    private JPanel requestPanel;
    private BorderLayout requestPanelLayout;
    private JPanel responsePanel;
    private BorderLayout responsePanelLayout;

    private JPanel requestNamePanel = new JPanel();
    private BorderLayout requestNamePanelBorderLayout = new BorderLayout();
    private MutableButtonAttribute requestNameAttribute;
    private JPanel requestMessagePanel;
    private BorderLayout requestMessagePanelBorderLayout;
    private JPanel requestDocumentationPanel = new JPanel();
    private BorderLayout requestDocumentationPanelBorderLayout = new BorderLayout();
    private MutableAttribute requestDocumentationAttribute;

    private JPanel responseMessagePanel;
    private BorderLayout responseMessagePanelBorderLayout;
    private JPanel responseNamePanel = new JPanel();
    private BorderLayout responseNamePanelBorderLayout = new BorderLayout();
    private MutableButtonAttribute responseNameAttribute;
    private JPanel responseDocumentationPanel = new JPanel();
    private BorderLayout responseDocumentationPanelBorderLayout = new BorderLayout();
    private MutableAttribute responseDocumentationAttribute;

    private JPanel parametersPanel;
    private BorderLayout parametersPanelLayout;
    private OrderedEditableTablePanel parameters;
    /**
     * Schema type list used as the parameter type column; replaced by setupParameters with the
     * schema types of the loaded operation.
     */
    private TypeImpl parameterTypes;
    private String[] parameterColumnNames;
    private Object[] parameterColumnTypes;

    private JPanel faultsPanel;
    private BorderLayout faultsPanelLayout;
    private EditableTablePanel faults;
    /**
     * List of message QNames used as the fault message column; rebuilt by setupMessageTypes each
     * time the fault messages are refreshed.
     */
    private TypeImpl types;

    private JTabbedPane viewTabbedPane;

    /**
     * Localized display names of the four operation types; they are both the combo box items and
     * the keys that getOperationType(String) matches against.
     */
    private String notification;
    private String oneway;
    private String requestResponse;
    private String solicitResponse;

    /**
     * Both constructors call setupTable for the faults table after init. Only this one calls it
     * again for parameters; the other relies on the setupTable call inside jbInit for parameters.
     */
    public OperationPanel() {
        super();
        init();
        faults.setupTable(columnNames, columnTypes);
        parameters.setupTable(parameterColumnNames, parameterColumnTypes);
    }

    public OperationPanel(CSWSDLBase operation) {
        // The super constructor calls setupPanelObject before init has run, so the object is set
        // up again once init has run.
        super(operation);
        init();
        faults.setupTable(columnNames, columnTypes);
        setupPanelObject();
    }

    private void init() {
        try {
            jbInit();
        } catch (Exception e) {
            // Failures are only logged, so construction goes on with whatever components jbInit
            // managed to create before the exception.
            logger.exception(e, //$NON-NLS-1$
                    "Error occured while creating: " + getClass().getName());

        }
    }

    public DocumentationTextField getRequestDocumentation() {
        // The casts hold because jbInit creates these attributes around a DocumentationTextField
        // and JComboBox instances.
        return (DocumentationTextField) requestDocumentationAttribute
                .getAttributeComponent();
    }

    public JComboBox getRequestNameComboBox() {
        return (JComboBox) requestNameAttribute.getAttributeComponent();
    }

    public DocumentationTextField getResponseDocumentation() {
        return (DocumentationTextField) responseDocumentationAttribute
                .getAttributeComponent();
    }

    public JComboBox getResponseNameComboBox() {
        return (JComboBox) responseNameAttribute.getAttributeComponent();
    }

    public JComboBox getTypeComboBox() {
        return (JComboBox) typeAttribute.getAttributeComponent();
    }

    public Button getNewRequestMessageButton() {
        return requestNameAttribute.getButton();
    }

    public Button getNewResponseMessageButton() {
        return responseNameAttribute.getButton();
    }

    public OrderedEditableTablePanel getParametersTablePanel() {
        return parameters;
    }

    /**
     * Returns the parameter table, not the fault table; the cast relies on jbInit having wrapped a
     * WSDLTable in the panel.
     */
    public WSDLTable getTable() {
        return (WSDLTable) parameters.getTable();
    }

    public WSDLTable getFaultTable() {
        return (WSDLTable) faults.getTable();
    }

    public JTabbedPane getTabbedPane() {
        return viewTabbedPane;
    }

    private void jbInit() throws Exception {

        // The four strings must be loaded first, because initType and the type mapping methods
        // compare against them.
        notification = resourceBundle
                .getResourceString("COMBOBOX_OPERATION_NOTIFICATION");
        oneway = resourceBundle
                .getResourceString("COMBOBOX_OPERATION_ONEWAY");
        requestResponse = resourceBundle
                .getResourceString("COMBOBOX_OPERATION_REQUEST_RESPONSE");
        solicitResponse = resourceBundle
                .getResourceString("COMBOBOX_OPERATION_SOLICIT_RESPONSE");

        /*
         * OperationType field
         */
        typePanel.setLayout(typePanelBorderLayout);
        typeAttribute = new MutableAttribute(resourceBundle
                .getResourceString("LABEL_TYPE"), new JComboBox(), //$NON-NLS-1$
                BorderLayout.WEST);
        typePanel.setBorder(BorderConstants.INDENT);
        typePanel.add(typeAttribute, BorderLayout.NORTH);

        // request panel
        // request name panel
        requestNamePanel.setLayout(requestNamePanelBorderLayout);
        JComboBox requestComboBox = new JComboBox();
        requestNameAttribute = new MutableButtonAttribute(resourceBundle
                .getResourceString("LABEL_NAME"), //$NON-NLS-1$
                requestComboBox, BorderLayout.WEST,
                resourceBundle.getResourceString("BUTTON_TEXT_NEW_MESSAGE"), //$NON-NLS-1$
                BorderLayout.CENTER);
        // The button exists only once requestNameAttribute has been built, so its tooltip can be
        // set no earlier than here.
        getNewRequestMessageButton().setToolTipText(
                resourceBundle.getResourceString("TOOLTIP_CREATE_REQUEST_MESSAGE"));

        requestMessagePanel = new JPanel();
        requestMessagePanelBorderLayout = new BorderLayout();
        requestMessagePanel.setLayout(requestMessagePanelBorderLayout);
        requestNameAttribute.add(requestMessagePanel, BorderLayout.EAST);

        // request documentation
        requestDocumentationPanel.setLayout(requestDocumentationPanelBorderLayout);
        requestDocumentationAttribute = new MutableAttribute(resourceBundle
                .getResourceString("LABEL_DOCUMENTATION"), //$NON-NLS-1$
                new DocumentationTextField());
        requestDocumentationPanel.add(requestDocumentationAttribute,
                BorderLayout.NORTH);

        requestNamePanel.add(requestNameAttribute, BorderLayout.NORTH);
        requestNamePanel.add(requestDocumentationPanel, BorderLayout.CENTER);
        requestDocumentationPanel.add(requestDocumentationAttribute,
                BorderLayout.NORTH);

        // response name panel
        responseNamePanel.setLayout(responseNamePanelBorderLayout);
        JComboBox responseComboBox = new JComboBox();
        responseNameAttribute = new MutableButtonAttribute(resourceBundle
                .getResourceString("LABEL_NAME"), //$NON-NLS-1$
                responseComboBox, BorderLayout.WEST,
                resourceBundle.getResourceString("BUTTON_TEXT_NEW_MESSAGE"),
                BorderLayout.CENTER);
        getNewResponseMessageButton().setToolTipText(
                resourceBundle.getResourceString("TOOLTIP_CREATE_RESPONSE_MESSAGE"));

        responseMessagePanel = new JPanel();
        responseMessagePanelBorderLayout = new BorderLayout();
        responseMessagePanel.setLayout(responseMessagePanelBorderLayout);
        responseNameAttribute.add(responseMessagePanel, BorderLayout.EAST);

        // response documentation 
        responseDocumentationPanel.setLayout(responseDocumentationPanelBorderLayout);
        responseDocumentationAttribute = new MutableAttribute(resourceBundle
                .getResourceString("LABEL_DOCUMENTATION"), //$NON-NLS-1$
                new DocumentationTextField());
        responseDocumentationPanel.add(responseDocumentationAttribute,
                BorderLayout.NORTH);

        responseNamePanel.add(responseNameAttribute, BorderLayout.NORTH);
        responseNamePanel.add(responseDocumentationPanel, BorderLayout.CENTER);
        responseDocumentationPanel.add(responseDocumentationAttribute,
                BorderLayout.NORTH);

        //create message panel which resides in the tabbed pane along with the parameters and faults tabs
        messagePanel = new JPanel();
        messagePanelLayout = new BorderLayout();

        requestResponsePanel = new JPanel();
        requestResponsePanelLayout = new BorderLayout();

        requestPanel = new JPanel();
        requestPanelLayout = new BorderLayout();
        responsePanel = new JPanel();
        responsePanelLayout = new BorderLayout();

        // parameters

        parametersPanel = new JPanel();
        parametersPanelLayout = new BorderLayout();

        parameters = new OrderedEditableTablePanel(new WSDLTable(
                new ObjectTableModel()));
        parameters.getAddButton().setToolTipText(resourceBundle.getResourceString("TOOLTIP_ADD_OPERATION_PARAMETER"));
        parameters.getRemoveButton().setToolTipText(
                resourceBundle.getResourceString("TOOLTIP_REMOVE_OPERATION_PARAMETER"));
        parameters.getMoveUpButton().setToolTipText(
                resourceBundle.getResourceString("TOOLTIP_MOVE_UP_OPERATION_PARAMETER"));
        parameters.getMoveDownButton().setToolTipText(
                resourceBundle.getResourceString("TOOLTIP_MOVE_DOWN_OPERATION_PARAMETER"));

        // faults
        faultsPanel = new JPanel();
        faultsPanelLayout = new BorderLayout();

        faults = new EditableTablePanel(new WSDLTable(new ObjectTableModel()));
        faults.getAddButton().setToolTipText(resourceBundle.getResourceString("TOOLTIP_ADD_OPERATION_FAULT"));
        faults.getRemoveButton().setToolTipText(resourceBundle.getResourceString("TOOLTIP_REMOVE_OPERATION_FAULT"));

        // Header order must stay name, message, documentation to match FAULT_NAME, FAULT_MESSAGE
        // and FAULT_DOCUMENTATION.
        columnNames = new String[] {
                resourceBundle.getResourceString("TABLE_COLUMN_NAME"), //$NON-NLS-1$
                resourceBundle.getResourceString("TABLE_COLUMN_MESSAGE"), //$NON-NLS-1$
                resourceBundle.getResourceString("TABLE_COLUMN_DOCUMENTATION") //$NON-NLS-1$
        };

        // setupMessageTypes has to run before columnTypes is built, since it fills the types list
        // that becomes the fault message column.
        setupMessageTypes();
        columnTypes = new Object[] { new Name(), types, new Documentation() };

        titleLabel.setText(resourceBundle
                .getResourceString("LABEL_OPERATION")); //$NON-NLS-1$
        infoTextArea.setText(resourceBundle
                .getResourceString("TEXTAREA_OPERATION")); //$NON-NLS-1$

        basePanel.add(typePanel, BorderLayout.CENTER);
        requestResponsePanel.setLayout(requestResponsePanelLayout);
        requestPanel.setLayout(requestPanelLayout);

        requestPanel.setBorder(ComponentUtils.createTitledBorder(resourceBundle
                .getResourceString("LABEL_REQUEST"))); //$NON-NLS-1$

        requestPanel.add(requestNamePanel, BorderLayout.CENTER);

        responsePanel.setLayout(responsePanelLayout);

        responsePanel.setBorder(ComponentUtils
                .createTitledBorder(resourceBundle
                        .getResourceString("LABEL_RESPONSE"))); //$NON-NLS-1$
        responsePanel.add(responseNamePanel, BorderLayout.CENTER);
        requestResponsePanel.add(requestPanel, BorderLayout.NORTH);
        requestResponsePanel.add(responsePanel, BorderLayout.CENTER);
        
        faultsPanel.setLayout(faultsPanelLayout);

        faultsPanel.setBorder(ComponentUtils
                .createTitledBorder(resourceBundle
                        .getResourceString("LABEL_FAULTS")));//$NON-NLS-1$
        faultsPanel.add(faults, BorderLayout.CENTER);

        //add request/response panels to the message panel

        messagePanel.setLayout(messagePanelLayout);
        messagePanel.add(requestResponsePanel, BorderLayout.NORTH);
        // The combo box model is set here, before the action listener below is attached, so
        // filling the model does not trigger evaluateOperationType while the tabbed pane does not
        // exist yet.
        initType();
        //------------------------------------------------------------------
        parameterColumnNames = new String[] {
                resourceBundle.getResourceString("TABLE_COLUMN_NAME"), //$NON-NLS-1$
                resourceBundle.getResourceString("TABLE_COLUMN_DIRECTION"), //$NON-NLS-1$
                resourceBundle.getResourceString("TABLE_COLUMN_TYPE_NAME") //$NON-NLS-1$
        };

        // Without a WSDL object the type column starts with an empty list; setupParameters later
        // swaps in the operation's schema types.
        if (wsdlObject != null) {
            parameterTypes = wsdlObject.getWSDLManager().getSchemaTypes();
        } else {
            parameterTypes = new TypeImpl();
        }
        // The direction column offers exactly IN, OUT and IN_OUT; getParameter copies this list
        // for each row and sets its value.
        parameterColumnTypes = new Object[] {
                new Name(),
                new TypeImpl(new CSParameterDirection[] {
                        CSParameterDirection.IN, CSParameterDirection.OUT,
                        CSParameterDirection.IN_OUT }), parameterTypes };

        parameters.setupTable(parameterColumnNames, parameterColumnTypes);
        parametersPanel.setPreferredSize(new Dimension(100, 250));
        parametersPanel.setLayout(parametersPanelLayout);
        parametersPanel.setBorder(ComponentUtils
                .createTitledBorder(resourceBundle
                        .getResourceString("LABEL_PARAMETERS")));//$NON-NLS-1$

        parametersPanel.add(parameters, BorderLayout.CENTER);
        //---------------------------------------------------------------

        //enable disable message name and request and response panels according to operation type
        getTypeComboBox().addActionListener(new ActionListener() {
            // Runs on every selection change, including programmatic ones made by setOperationType
            // and by getOperationType(String) when it falls back to request-response.
            public void actionPerformed(ActionEvent e) {
                evaluateOperationType();
            }
        });
        
        // Tabs are added in the order that MESSAGE_TAB, PARAMETER_TAB and FAULT_TAB assume.
        viewTabbedPane = new JTabbedPane();
        viewTabbedPane.add(messagePanel,resourceBundle
                .getResourceString("LABEL_MESSAGES")); //$NON-NLS-1$
        viewTabbedPane.add(parametersPanel,resourceBundle
                .getResourceString("LABEL_PARAMETERS"));//$NON-NLS-1$
        viewTabbedPane.add(faultsPanel,resourceBundle
                .getResourceString("LABEL_FAULTS"));//$NON-NLS-1$

    
        infoPanel.add(viewTabbedPane, BorderLayout.CENTER);
    }

    /**
     * Trace for NOTIFICATION: the response side is enabled, isEnabled becomes false, the request
     * side is disabled, and then parameters and faults are disabled and their rows cleared.
     * ONE_WAY is the mirror image. Request-response and solicit-response enable all four sections.
     */
    private void evaluateOperationType() {
        OperationType type = getOperationType();
        // parameters and faults are disabled and cleared for notification and one-way operations
        boolean isEnabled = true;
        // isEnabled is flipped between the two side calls so that its final value, false for these
        // two types, also drives the parameter and fault calls below.
        if (type.equals(OperationType.NOTIFICATION)) {
            setResponseEnabled(isEnabled);
            isEnabled = false;
            setRequestEnabled(isEnabled);
        } else if (type.equals(OperationType.ONE_WAY)) {
            setRequestEnabled(isEnabled);
            isEnabled = false;
            setResponseEnabled(isEnabled);
        } else {
            setRequestEnabled(isEnabled);
            setResponseEnabled(isEnabled);
        }
        setParametersEnabled(isEnabled);
        setFaultsEnabled(isEnabled);

        // After any type change the view returns to the messages tab, where the sections that just
        // changed state are shown.
        if ((viewTabbedPane.getTabCount() > 0)
                && (viewTabbedPane.getSelectedIndex() != MESSAGE_TAB)) {
            viewTabbedPane.setSelectedIndex(MESSAGE_TAB);
        }
    }

    /**
     * Disabling also deletes every fault row, so switching to notification or one-way loses the
     * fault rows shown in the table.
     */
    private void setFaultsEnabled(boolean isEnabled) {
        faults.setEnabled(isEnabled);
        if (!isEnabled) {
            faults.getTable().clearAllRows();
        }
    }

    private void setParametersEnabled(boolean isEnabled) {
        parameters.setEnabled(isEnabled);
        if (!isEnabled) {
            parameters.getTable().clearAllRows();
        }
    }

    /**
     * Re-enabling reloads the request selection and documentation from wsdlObject, so a choice
     * made while the section was enabled is replaced by the operation's stored input. With a null
     * wsdlObject setupRequest only clears the selection.
     */
    private void setRequestEnabled(boolean isEnabled) {
        requestNameAttribute.setEnabled(isEnabled);
        requestDocumentationAttribute.setEnabled(isEnabled);
        if (!isEnabled) {
            getRequestNameComboBox().setSelectedItem(null);
        }else{
            setupRequest((CSOperation) wsdlObject);
        }
    }

    /**
     * Mirror of setRequestEnabled for the output message: disabling clears the selection, enabling
     * reloads it from the operation.
     */
    private void setResponseEnabled(boolean isEnabled) {
        responseNameAttribute.setEnabled(isEnabled);
        responseDocumentationAttribute.setEnabled(isEnabled);
        if (!isEnabled) {
            getResponseNameComboBox().setSelectedItem(null);
        }else{
            setupResponse((CSOperation)wsdlObject);
        }
    }

    /**
     * The faults check covers the call made by the superclass constructor, which happens before
     * init has created the tables; the operation constructor calls this again afterwards. Objects
     * that are not a CSOperation are ignored.
     */
    protected void setupPanelObject() {
        if (faults == null) {
            return;
        }
        if (wsdlObject instanceof CSOperation) {
            setupOperation((CSOperation) wsdlObject);
        }
    }

    /**
     * The order of this list fixes the order of the choices in the type combo box, with
     * request-response first.
     */
    private void initType() {
        Vector operations = new Vector();
        operations.add(requestResponse);
        operations.add(oneway);
        operations.add(notification);
        operations.add(solicitResponse);
        CSComboBoxModel model = new CSComboBoxModel(operations);

        getTypeComboBox().setModel(model);

    }

    /**
     * A null type is shown as request-response, matching the fallback in getOperationType(String).
     */
    public void setOperationType(OperationType type) {
        String value = "";
        if (type == null || OperationType.REQUEST_RESPONSE.equals(type)) {
            value =requestResponse;
        } else if (OperationType.ONE_WAY.equals(type)) {
            value = oneway;
        } else if (OperationType.NOTIFICATION.equals(type)) {
            value =notification;
        } else if (OperationType.SOLICIT_RESPONSE.equals(type)){
            value =solicitResponse;
        }
        // Selecting an item fires the combo box action listener, so this can run
        // evaluateOperationType and clear or reload sections.
        getTypeComboBox().setSelectedItem(value);
    }

    /**
     * Expects an item to be selected in the type combo box, since its string form is what gets
     * mapped.
     */
    public OperationType getOperationType() {
        return getOperationType(getTypeComboBox().getSelectedItem().toString());
    }

    /**
     * Maps a display name to its operation type; unknown names select and
     * return request-response.
     */
    public OperationType getOperationType(String displayName) {
        // Matching uses compareTo equal to zero, which is an exact, case-sensitive string
        // comparison against the localized names.
        if (requestResponse.compareTo(displayName) == 0) {
            return OperationType.REQUEST_RESPONSE;
        } else if (oneway.compareTo(displayName) == 0) {
            return OperationType.ONE_WAY;
        } else if (notification.compareTo(displayName) == 0) {
            return OperationType.NOTIFICATION;
        } else if (solicitResponse.compareTo(displayName) == 0) {
            return OperationType.SOLICIT_RESPONSE;
        } 
    
        // This fallback changes the combo box selection as a side effect, and that selection in
        // turn fires the type listener.
        getTypeComboBox().setSelectedItem(requestResponse);
        return OperationType.REQUEST_RESPONSE;

    }

    /**
     * Does nothing without a WSDL object. Otherwise it rebuilds both name lists from the current
     * message QNames, so newly created messages appear, and then refreshes the fault message
     * column.
     */
    public void setupTypes() {
        if (wsdlObject != null) {
           
            // Each combo box gets its own model, because a Swing combo box model also holds the
            // selection and one shared model would tie the request and response choices together.
            DefaultComboBoxModel requestNamesModel = new DefaultComboBoxModel(
                    wsdlObject.getWSDLManager().getCSDefinition()
                            .getMessageQNames());
            // The current selection is read before the model is replaced and reapplied afterwards,
            // so refreshing the list keeps the chosen message.
            Object selectedRequest = getRequestNameComboBox().getSelectedItem();
            getRequestNameComboBox().setModel(requestNamesModel);
            getRequestNameComboBox().setSelectedItem(selectedRequest);

            DefaultComboBoxModel responseNamesModel = new DefaultComboBoxModel(
                    wsdlObject.getWSDLManager().getCSDefinition()
                            .getMessageQNames());
            Object selectedResponse = getResponseNameComboBox().getSelectedItem();

            getResponseNameComboBox().setModel(responseNamesModel);
            getResponseNameComboBox().setSelectedItem(selectedResponse);
            updateFaultMessages();
        }
    }

    /**
     * Order matters: setupTypes fills the message lists before anything is selected, and
     * setOperationType runs before the request, response, parameters and faults are loaded. That
     * way any clearing done by the type listener happens first, and the later calls fill the
     * sections again from the operation.
     */
    private void setupOperation(CSOperation operation) {
        setupTypes();
        setName(operation.getName());
        setDocumentation(operation.getDocumentation());
        setOperationType(operation.getStyle());
        setupRequest(operation);
        setupResponse(operation);
        setupParameters(operation);        
        setupFaults(operation);
        
        //select the parameters tab only when both input and output messages exist
        boolean showParameterTab = true;
        if (operation.getInput() != null && operation.getInput().getMessage() != null) {
            if (operation.getOutput() != null && operation.getOutput().getMessage() != null) {
            viewTabbedPane.setSelectedIndex(PARAMETER_TAB);
            }else{
                viewTabbedPane.setSelectedIndex(MESSAGE_TAB);
            }
        }else{
            viewTabbedPane.setSelectedIndex(MESSAGE_TAB);
        }
    }

    /**
     * Clears the selection first so that an input without a QName leaves no stale choice from a
     * previously loaded operation. When no input message exists only the name is cleared and the
     * documentation field keeps its text.
     */
    private void setupRequest(CSOperation operation) {
        //clear the selection before selecting the input message
     
        getRequestNameComboBox().setSelectedItem(null);
        if (operation != null && operation.getInput() != null
                && operation.getInput().getMessage() != null) {
            // The combo box holds CSQName values from getMessageQNames, so the message is cast to
            // CSMessage to select by the same kind of object.
            if (operation.getInput().getMessage().getQName() != null) {
                getRequestNameComboBox().setSelectedItem(
                        ((CSMessage) operation.getInput().getMessage())
                                .getCSQName());
            }

            getRequestDocumentation().setText(
                    ((CSInput) operation.getInput()).getDocumentation());
        } else {
            getRequestNameComboBox().setSelectedItem(null);
        }
    }

    /**
     * Same steps as setupRequest, applied to the output message and the response widgets.
     */
    private void setupResponse(CSOperation operation) {        
        
        getResponseNameComboBox().setSelectedItem(null);
        if (operation != null && operation.getOutput() != null
                && operation.getOutput().getMessage() != null) {
            if (operation.getOutput().getMessage().getQName() != null) {
                getResponseNameComboBox().setSelectedItem(
                        ((CSMessage) operation.getOutput().getMessage())
                                .getCSQName());
            }

            getResponseDocumentation().setText(
                    ((CSOutput) operation.getOutput()).getDocumentation());
        } else {
            getResponseNameComboBox().setSelectedItem(null);
        }
    }

    /**
     * Builds one fault row in FAULT_NAME, FAULT_MESSAGE, FAULT_DOCUMENTATION order, for example
     * {Name, message QName, Documentation}. A fault without a message gets a null message cell.
     */
    private Object[] getFault(CSFault fault) {
        // The index starts at FAULT_NAME and is advanced after each cell, so the cell order has to
        // match the fault column constants.
        Object[] array = new Object[3];
        int i = FAULT_NAME;
        array[i++] = new Name(fault.getName());
        
        CSMessage message = (CSMessage) fault.getMessage();
        array[i++] = message == null ? null : message.getCSQName();

        array[i++] = new Documentation(fault.getDocumentation());

        return array;
    }

    /**
     * Despite its name, returns the message QName list used by the fault message column, not the
     * fault rows.
     */
    public TypeImpl getFaults() {
        return types;
    }

    /**
     * Returns the schema type list currently set as the parameter type column.
     */
    public TypeImpl getSchemaTypes() {
        return parameterTypes;
    }

    /**
     * Builds an empty list when no WSDL object is set, so the fault message column still has a
     * type object to work with.
     */
    private void setupMessageTypes() {
        if (wsdlObject == null) {
            types = new TypeImpl();
        } else {
            types = new TypeImpl(wsdlObject.getWSDLManager().getCSDefinition()
                    .getMessageQNames());
        }
    }

    /**
     * The direction cell is a copy of the direction list used in the column types, with its value
     * set to the parameter direction.
     */
    private Object[] getParameter(CSParameter parameter) {
        // Example: a parameter named id with direction IN gives {Name of id, direction list with
        // value IN, its schema QName}.
        Object[] array = new Object[3];
        int i = PARAMETER_NAME;
        array[i++] = new Name(parameter.getName());
        TypeImpl paramTypes = new TypeImpl(
                (TypeImpl) parameterColumnTypes[PARAMETER_DIRECTION]);
        paramTypes.setValue(parameter.getDirection());
        array[i++] = paramTypes;
        // The third cell is the schema QName itself rather than a TypeImpl; the column's TypeImpl
        // supplies the choices.
        array[i++] = parameter.getSchemaQName();

        return array;
    }

    /**
     * Patches the shared columnTypes array in place and pushes it to the fault table, so the
     * message column offers the messages as they are now.
     */
    private void updateFaultMessages() {
        setupMessageTypes();
        columnTypes[FAULT_MESSAGE] = types;
        WSDLTable faultTable = (WSDLTable) faults.getTable();
        faultTable.setupTableTypes(columnTypes);
    }

    /**
     * Rows and user objects are added in the same loop, so row i and user object i always refer to
     * the same CSFault. The data array is sized from the ordered fault list, and with no faults
     * the table ends up empty.
     */
    public void setupFaults(CSOperation operation) {
        faults.getTable().clearAllRows();
        updateFaultMessages();

        List faultList = operation.getOrderedFaults();
        Object[][] data = new Object[faultList.size()][];
        int i = 0;
        Iterator iterator = faultList.iterator();
        String key = null;
        ObjectTableModel model = (ObjectTableModel) faults.getTable()
                .getModel();
        // User objects from any earlier operation are removed before new ones are added; otherwise
        // they would no longer line up with the rows.
        model.removeAllUserObjects();
        while (iterator.hasNext()) {
            CSFault fault = (CSFault) iterator.next();
            data[i++] = getFault(fault);
            model.addUserObject(fault);
        }

        model.setData(data);   
    }

    /**
     * Clears the rows and user objects, installs the schema types of the operation's manager as
     * the type column, and then loads one row per parameter.
     */
    public void setupParameters(CSOperation operation) {
        parameters.getTable().clearAllRows();
        ObjectTableModel model = (ObjectTableModel) parameters.getTable()
                .getModel();
        model.removeAllUserObjects();

        // add the schema types to the type column
        parameterTypes = operation.getWSDLManager().getSchemaTypes();
        parameterColumnTypes[PARAMETER_TYPE] = parameterTypes;

        WSDLTable parameterTable = (WSDLTable) parameters.getTable();
        parameterTable.setupTableTypes(parameterColumnTypes);
        // The add, remove and move buttons are re-evaluated here, against the table as it is after
        // clearing.
        parameters.checkAddable();
        parameters.checkRemovable();
        parameters.checkMovable();
        List parametersList = operation.getParameters();
        // A null parameter list leaves the table empty, with the column types already refreshed.
        if (parametersList == null) {
            return;
        }
        Object[][] data = new Object[parametersList.size()][];
        int i = 0;
        // As with faults, row i and user object i describe the same CSParameter, in the order
        // getParameters returns them.
        Iterator iterator = parametersList.listIterator();
        while (iterator.hasNext()) {
            CSParameter parameter = (CSParameter) iterator.next();
            data[i++] = getParameter(parameter);
            model.addUserObject(parameter);
        }
        model.setData(data);       
    }

    /**
     * Starts the panel alone in a 500 by 500 frame with no operation, so the lists start empty and
     * setupPanelObject loads nothing.
     */
    public static void main(String[] args) {
        UIManagerProperties.init();
        OperationPanel panel = new OperationPanel(null);
        JFrame frame = ComponentUtils.createTestMainFrame(panel.getClass()
                .getName(), 500, 500, panel);

        frame.setVisible(true);
    }


}
