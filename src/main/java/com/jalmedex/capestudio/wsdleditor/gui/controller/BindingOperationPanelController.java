/*
 * Connects the Swing binding-operation editor panel to a CSBindingOperation model. Edits flow one
 * way through listeners: text fields, combo boxes and buttons call update methods that write to
 * the binding operation or its binding input and output. The fault, header, header-fault and
 * attachment tables each keep a list of user objects, and after an insert, delete or cell edit
 * that whole list is written back to the model. Most table edits detach the listeners, set the
 * updating flag, change the model and cells, then call reInitControllers, so cell writes made here
 * are not handled as new user edits. Undo and redo travel the other way, through
 * processChangeEvent into the panel's setters while the listeners are detached.
 */
package com.jalmedex.capestudio.wsdleditor.gui.controller;

import com.jalmedex.capestudio.common.event.Change;
import com.jalmedex.capestudio.common.event.ChangeEvent;
import com.jalmedex.capestudio.common.gui.CSCellEditor;
import com.jalmedex.capestudio.common.gui.dialog.MessageDialog;
import com.jalmedex.capestudio.common.gui.model.CSComboBoxModel;
import com.jalmedex.capestudio.common.gui.model.ObjectTableModel;
import com.jalmedex.capestudio.common.gui.text.TextManipulator;
import com.jalmedex.capestudio.common.util.CollectionUtils;
import com.jalmedex.capestudio.common.util.FormatUtils;
import com.jalmedex.capestudio.common.util.PropertyUtils;
import com.jalmedex.capestudio.common.util.StringUtils;
import com.jalmedex.capestudio.common.util.TypeImpl;
import com.jalmedex.capestudio.common.xml.util.CSQName;
import com.jalmedex.capestudio.common.xml.util.Namespace;
import com.jalmedex.capestudio.wsdleditor.exception.WSDLManipulationException;
import com.jalmedex.capestudio.wsdleditor.gui.manager.InstanceManager;
import com.jalmedex.capestudio.wsdleditor.gui.util.WSDLEditorResourceBundle;
import com.jalmedex.capestudio.wsdleditor.gui.view.panel.BindingOperationPanel;
import com.jalmedex.capestudio.wsdleditor.gui.view.table.WSDLTable;
import com.jalmedex.capestudio.wsdleditor.manipulation.model.BindingOperationManipulator;
import com.jalmedex.capestudio.wsdleditor.manipulation.model.BindingOperationManipulatorImpl;
import com.jalmedex.capestudio.wsdleditor.manipulation.model.IManipulator;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSBinding;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSBindingFault;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSBindingInput;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSBindingOperation;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSBindingOutput;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSMIMEPart;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSMIMEType;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSMessage;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSOperation;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSPart;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSPortType;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSStyleType;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSUseType;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSWSDLBase;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.event.WSDLChangeOperation;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.soap.CSSOAPFaultImpl;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.soap.CSSOAPHeaderFaultImpl;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.soap.CSSOAPHeaderImpl;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.xml.namespace.QName;

/**
 * Relies on the base controller for _panel, _instanceManager, setUpdating, addTextController and
 * the generic table hooks addRow, removeRow and updateRow, which here drive the SOAP faults table
 * returned by _panel.getTable().
 */
public class BindingOperationPanelController extends BaseController
{
    private static final Logger logger = LogControl.getLogger(BindingOperationPanelController.class);
    /**
     * Static and not final, so one counter is shared by every controller instance in the JVM; each
     * fault created with the name "Default" takes the current value and increments it, giving
     * Default1, Default2 and so on across all panels.
     */
    private static int DEFAULT_COUNTER = 1;
    
    /**
     * Handed out through getManipulator; no method in this class calls the manipulator itself.
     */
    private BindingOperationManipulator _manipulator = new BindingOperationManipulatorImpl();
    
    // Component listeners
    private ActionListener _addRequestPartsActionListener;
    private ActionListener _addResponsePartsActionListener;
    /**
     * Each text listener wraps a TextManipulator whose setText calls one update method of this
     * class, and it is built with the document's undo manager; the action listeners serve the two
     * add-parts buttons and the style and use combo boxes.
     */
    private SignificantTextListener _requestEncodingStylesTextListener;
    private SignificantTextListener _requestNamespaceTextListener;
    private SignificantTextListener _requestPartsTextListener;
    private ActionListener _requestUseActionListener;
    private SignificantTextListener _responseEncodingStylesTextListener;
    private SignificantTextListener _responseNamespaceTextListener;
    private SignificantTextListener _responsePartsTextListener;
    private ActionListener _responseUseActionListener;
    private SignificantTextListener _soapActionTextListener;
    private ActionListener _styleActionListener;
    
    // Table Controllers
    private SignificantTextListener _requestHeaderTableTextListener;
    /**
     * Each table gets two listeners: a SignificantTextListener installed as the table's text
     * controller for in-progress cell text, and a TableModelListener that turns insert, delete and
     * update events into model changes.
     */
    private TableModelListener _requestHeaderTableListener;
    private SignificantTextListener _responseHeaderTableTextListener;
    private TableModelListener _responseHeaderTableListener;
    private SignificantTextListener _requestHeaderFaultTableTextListener;
    private TableModelListener _requestHeaderFaultTableListener;
    private SignificantTextListener _responseHeaderFaultTableTextListener;
    private TableModelListener _responseHeaderFaultTableListener;
    private SignificantTextListener _requestAttachmentsTableTextListener;
    private TableModelListener _requestAttachmentsTableListener;
    private SignificantTextListener _responseAttachmentsTableTextListener;
    private TableModelListener _responseAttachmentsTableListener;
    
    /**
     * Supplies the dialog title for failed inserts and the table labels placed in the "no messages
     * defined" exceptions.
     */
    private WSDLEditorResourceBundle resourceBundle = WSDLEditorResourceBundle.getHandle();

    public BindingOperationPanelController(InstanceManager instanceManager, BindingOperationPanel panel)
    {
        super(instanceManager, panel);
    }

    /**
     * Attaches every listener created by createControllers; it has to stay the exact mirror of
     * removeControllers, because the edit methods call the pair repeatedly and a listener missing
     * from one side would end up registered twice or never removed.
     */
    public void addControllers()
    {
        super.addControllers();
        ((BindingOperationPanel)_panel).getAddRequestPartsComponent().addActionListener(_addRequestPartsActionListener);
        ((BindingOperationPanel)_panel).getAddResponsePartsComponent().addActionListener(_addResponsePartsActionListener);
        ((BindingOperationPanel)_panel).getStyleComponent().addActionListener(_styleActionListener);
        // Plain text fields are wired through the base helper, while the tables below receive
        // their text listener through setTextController and their model listener directly on the
        // table model.
        addTextController(((BindingOperationPanel)_panel).getSOAPActionComponent(), _soapActionTextListener);
        addTextController(((BindingOperationPanel)_panel).getRequestEncodingStylesComponent(), _requestEncodingStylesTextListener);
        addTextController(((BindingOperationPanel)_panel).getRequestNamespaceComponent(), _requestNamespaceTextListener);
        addTextController(((BindingOperationPanel)_panel).getRequestPartsComponent(), _requestPartsTextListener);
        ((BindingOperationPanel)_panel).getRequestUseComponent().addActionListener(_requestUseActionListener);
        ((BindingOperationPanel)_panel).getRequestHeadersTable().setTextController(_requestHeaderTableTextListener);
        ((BindingOperationPanel)_panel).getRequestHeadersTable().getModel().addTableModelListener(_requestHeaderTableListener);
        addTextController(((BindingOperationPanel)_panel).getResponseEncodingStylesComponent(), _responseEncodingStylesTextListener);
        addTextController(((BindingOperationPanel)_panel).getResponseNamespaceComponent(), _responseNamespaceTextListener);
        addTextController(((BindingOperationPanel)_panel).getResponsePartsComponent(), _responsePartsTextListener);
        ((BindingOperationPanel)_panel).getResponseUseComponent().addActionListener(_responseUseActionListener);
        ((BindingOperationPanel)_panel).getResponseHeadersTable().setTextController(_responseHeaderTableTextListener);
        ((BindingOperationPanel)_panel).getResponseHeadersTable().getModel().addTableModelListener(_responseHeaderTableListener);
        ((BindingOperationPanel)_panel).getRequestHeaderFaultsTable().setTextController(_requestHeaderFaultTableTextListener);
        ((BindingOperationPanel)_panel).getRequestHeaderFaultsTable().getModel().addTableModelListener(_requestHeaderFaultTableListener);
        ((BindingOperationPanel)_panel).getResponseHeaderFaultsTable().setTextController(_responseHeaderFaultTableTextListener);
        ((BindingOperationPanel)_panel).getResponseHeaderFaultsTable().getModel().addTableModelListener(_responseHeaderFaultTableListener);
        ((BindingOperationPanel)_panel).getRequestAttachmentsTable().setTextController(_requestAttachmentsTableTextListener);
        ((BindingOperationPanel)_panel).getRequestAttachmentsTable().getModel().addTableModelListener(_requestAttachmentsTableListener);
        ((BindingOperationPanel)_panel).getResponseAttachmentsTable().setTextController(_responseAttachmentsTableTextListener);
        ((BindingOperationPanel)_panel).getResponseAttachmentsTable().getModel().addTableModelListener(_responseAttachmentsTableListener);
        return;
    }

    /**
     * Detaches the same listeners addControllers attached; the tables' text controllers are
     * cleared by setting them to null rather than by passing the listener back.
     */
    public void removeControllers()
    {
        super.removeControllers();
        ((BindingOperationPanel)_panel).getAddRequestPartsComponent().removeActionListener(_addRequestPartsActionListener);
        ((BindingOperationPanel)_panel).getAddResponsePartsComponent().removeActionListener(_addResponsePartsActionListener);
        ((BindingOperationPanel)_panel).getStyleComponent().removeActionListener(_styleActionListener);
        removeTextController(((BindingOperationPanel)_panel).getSOAPActionComponent(), _soapActionTextListener);
        removeTextController(((BindingOperationPanel)_panel).getRequestEncodingStylesComponent(), _requestEncodingStylesTextListener);
        removeTextController(((BindingOperationPanel)_panel).getRequestNamespaceComponent(), _requestNamespaceTextListener);
        removeTextController(((BindingOperationPanel)_panel).getRequestPartsComponent(), _requestPartsTextListener);
        ((BindingOperationPanel)_panel).getRequestUseComponent().removeActionListener(_requestUseActionListener);
        ((BindingOperationPanel)_panel).getRequestHeadersTable().setTextController(null);
        ((BindingOperationPanel)_panel).getRequestHeadersTable().getModel().removeTableModelListener(_requestHeaderTableListener);
        removeTextController(((BindingOperationPanel)_panel).getResponseEncodingStylesComponent(), _responseEncodingStylesTextListener);
        removeTextController(((BindingOperationPanel)_panel).getResponseNamespaceComponent(), _responseNamespaceTextListener);
        removeTextController(((BindingOperationPanel)_panel).getResponsePartsComponent(), _responsePartsTextListener);
        ((BindingOperationPanel)_panel).getResponseUseComponent().removeActionListener(_responseUseActionListener);
        ((BindingOperationPanel)_panel).getResponseHeadersTable().setTextController(null);
        ((BindingOperationPanel)_panel).getResponseHeadersTable().getModel().removeTableModelListener(_responseHeaderTableListener);
        ((BindingOperationPanel)_panel).getRequestHeaderFaultsTable().setTextController(null);
        ((BindingOperationPanel)_panel).getRequestHeaderFaultsTable().getModel().removeTableModelListener(_requestHeaderFaultTableListener);
        ((BindingOperationPanel)_panel).getResponseHeaderFaultsTable().setTextController(null);
        ((BindingOperationPanel)_panel).getResponseHeaderFaultsTable().getModel().removeTableModelListener(_responseHeaderFaultTableListener);
        ((BindingOperationPanel)_panel).getRequestAttachmentsTable().setTextController(null);
        ((BindingOperationPanel)_panel).getRequestAttachmentsTable().getModel().removeTableModelListener(_requestAttachmentsTableListener);
        ((BindingOperationPanel)_panel).getResponseAttachmentsTable().setTextController(null);
        ((BindingOperationPanel)_panel).getResponseAttachmentsTable().getModel().removeTableModelListener(_responseAttachmentsTableListener);
        return;
    }

    /**
     * Gives callers the binding-operation manipulator created when the controller was constructed.
     */
    public IManipulator getManipulator()
    {
        return _manipulator;
    }
    
    /**
     * Fills the request parts field with the names of all parts in the input message of the
     * port-type operation, joined by spaces; for parts named a and b the field shows "a b" in the
     * order CollectionUtils.toObjectArray returns them.
     */
    public void updateAddRequestParts()
    {
        if (_panel == null)
            return;
        
        // Creates the binding input if it is missing, so a later write of the parts text lands on
        // an existing element.
        checkRequestExists();
        ((BindingOperationPanel)_panel).setRequestParts(getPartsString((((CSBindingOperation)_panel.getWSDLObject()).getOperation().getInput().getMessage().getParts())));
        return;
    }
    
    /**
     * Response counterpart: ensures a binding output exists and shows the output message's part
     * names, space separated.
     */
    public void updateAddResponseParts()
    {
        if (_panel == null)
            return;
        
        checkResponseExists();
        ((BindingOperationPanel)_panel).setResponseParts(getPartsString((((CSBindingOperation)_panel.getWSDLObject()).getOperation().getOutput().getMessage().getParts())));
        return;
    }
    
    /**
     * Copies the request encoding styles text to the binding operation while the updating flag is
     * set; the text listener that calls this handles undo significance, so no explicit mark is
     * made here.
     */
    public void updateRequestEncodingStyles()
    {
        if (_panel == null)
            return;
        
        setUpdating(true);
        if (logger.isDebugEnabled())
            logger.debug("RequestEncodingStyles Changed : "+((BindingOperationPanel)_panel).getRequestEncodingStylesComponent().getText());

        // The binding input may not exist yet for a new operation, so it is created before the
        // setter runs.
        checkRequestExists();
        ((CSBindingOperation)_panel.getWSDLObject()).setRequestEncodingStyles(((BindingOperationPanel)_panel).getRequestEncodingStylesComponent().getText());
        setUpdating(false);
    }
    
    /**
     * Same pattern as the encoding styles handler, for the request namespace URI.
     */
    public void updateRequestNamespace()
    {
        if (_panel == null)
            return;
        
        setUpdating(true);
        if (logger.isDebugEnabled())
            logger.debug("RequestNamespace Changed : "+((BindingOperationPanel)_panel).getRequestNamespaceComponent().getText());

        checkRequestExists();
        ((CSBindingOperation)_panel.getWSDLObject()).setRequestNamespaceURI(((BindingOperationPanel)_panel).getRequestNamespaceComponent().getText());
        setUpdating(false);
    }
    
    /**
     * Same pattern for the request parts text, stored as entered without parsing it here.
     */
    public void updateRequestParts()
    {
        if (_panel == null)
            return;
        
        setUpdating(true);
        if (logger.isDebugEnabled())
            logger.debug("RequestParts Changed : "+((BindingOperationPanel)_panel).getRequestPartsComponent().getText());

        checkRequestExists();
        ((CSBindingOperation)_panel.getWSDLObject()).setRequestParts(((BindingOperationPanel)_panel).getRequestPartsComponent().getText());
        setUpdating(false);
    }
    
    /**
     * Stores the selected request use and then rereads the namespace and encoding-style fields
     * from the model, so those fields show whatever the binding input holds after the change.
     */
    public void updateRequestUse()
    {
        if (_panel == null)
            return;
        
        setUpdating(true);
        if (logger.isDebugEnabled())
            logger.debug("RequestUse Changed : "+((BindingOperationPanel)_panel).getRequestUseComponent().getSelectedItem());

        checkRequestExists();
        ((CSBindingOperation)_panel.getWSDLObject()).setRequestUse((CSUseType)((BindingOperationPanel)_panel).getRequestUseComponent().getSelectedItem());
        
        updateLabels();
        
        // A combo selection is not routed through a SignificantTextListener, so the last edit is
        // marked significant here to make it one undo step.
        _instanceManager.getWSDLDataManager().getUndoManager().markLastEditAsSignificant();
        
        setUpdating(false);
    }
    
    /**
     * Response counterpart of the request encoding styles handler; creates the binding output
     * first when it is absent.
     */
    public void updateResponseEncodingStyles()
    {
        if (_panel == null)
            return;
        
        setUpdating(true);
        if (logger.isDebugEnabled())
            logger.debug("ResponseEncodingStyles Changed : "+((BindingOperationPanel)_panel).getResponseEncodingStylesComponent().getText());

        checkResponseExists();
        ((CSBindingOperation)_panel.getWSDLObject()).setResponseEncodingStyles(((BindingOperationPanel)_panel).getResponseEncodingStylesComponent().getText());
        setUpdating(false);
    }
    
    /**
     * Response namespace handler; the binding output is created on demand before the URI is
     * written.
     */
    public void updateResponseNamespace()
    {
        if (_panel == null)
            return;
        
        setUpdating(true);
        if (logger.isDebugEnabled())
            logger.debug("ResponseNamespace Changed : "+((BindingOperationPanel)_panel).getResponseNamespaceComponent().getText());

        checkResponseExists();
        ((CSBindingOperation)_panel.getWSDLObject()).setResponseNamespaceURI(((BindingOperationPanel)_panel).getResponseNamespaceComponent().getText());
        setUpdating(false);
    }
    
    /**
     * Response parts handler, following the same create-then-write order as the request side.
     */
    public void updateResponseParts()
    {
        if (_panel == null)
            return;
        
        setUpdating(true);
        if (logger.isDebugEnabled())
            logger.debug("ResponseParts Changed : "+((BindingOperationPanel)_panel).getResponsePartsComponent().getText());

        checkResponseExists();
        ((CSBindingOperation)_panel.getWSDLObject()).setResponseParts(((BindingOperationPanel)_panel).getResponsePartsComponent().getText());
        setUpdating(false);
    }
    
    /**
     * Lazily adds a binding input to the operation through the definition; it reads _panel without
     * a null check, so callers test _panel first.
     */
    private void checkRequestExists()
    {
        CSBindingOperation operation = (CSBindingOperation)_panel.getWSDLObject();
        if (operation.getBindingInput() == null)
            operation.getWSDLManager().getCSDefinition().addBindingInput(operation);
        return;
    }
    
    /**
     * Output-side twin of checkRequestExists; request-side and response-side edits call the
     * matching one before touching the input or output.
     */
    private void checkResponseExists()
    {
        CSBindingOperation operation = (CSBindingOperation)_panel.getWSDLObject();
        if (operation.getBindingOutput() == null)
            operation.getWSDLManager().getCSDefinition().addBindingOutput(operation);
        return;
    }
    
    /**
     * Stores the selected response use, refreshes the dependent fields and marks the change as one
     * undo step.
     */
    public void updateResponseUse()
    {
        if (_panel == null)
            return;
        
        setUpdating(true);
        if (logger.isDebugEnabled())
            logger.debug("ResponseUse Changed : "+((BindingOperationPanel)_panel).getResponseUseComponent().getSelectedItem());

        checkResponseExists();
        ((CSBindingOperation)_panel.getWSDLObject()).setResponseUse((CSUseType)((BindingOperationPanel)_panel).getResponseUseComponent().getSelectedItem());
        
        updateLabels();
        
        _instanceManager.getWSDLDataManager().getUndoManager().markLastEditAsSignificant();
        
        setUpdating(false);
    }
    
    /**
     * Rewrites the four namespace and encoding-style fields from the current binding input and
     * output, showing empty text when either element is absent.
     */
    private void updateLabels()
    {
        CSBindingOperation operation = (CSBindingOperation)_panel.getWSDLObject();
        
        // update labels from the binding input and output
        if ((CSBindingInput)operation.getBindingInput() != null)
        {
            ((BindingOperationPanel)_panel).getRequestNamespaceComponent().setText(((CSBindingInput)operation.getBindingInput()).getNamespaceURI());
            ((BindingOperationPanel)_panel).getRequestEncodingStylesComponent().setText(((CSBindingInput)operation.getBindingInput()).getEncodingStyles());
        }
        else
        {
            ((BindingOperationPanel)_panel).getRequestNamespaceComponent().setText("");
            ((BindingOperationPanel)_panel).getRequestEncodingStylesComponent().setText("");
        }
        
        // Output side handled separately, so an operation with an input but no output shows values
        // only on the request side.
        if ((CSBindingOutput)operation.getBindingOutput() != null)
        {
            ((BindingOperationPanel)_panel).getResponseNamespaceComponent().setText(((CSBindingOutput)operation.getBindingOutput()).getNamespaceURI());
            ((BindingOperationPanel)_panel).getResponseEncodingStylesComponent().setText(((CSBindingOutput)operation.getBindingOutput()).getEncodingStyles());
        }
        else
        {
            ((BindingOperationPanel)_panel).getResponseNamespaceComponent().setText("");
            ((BindingOperationPanel)_panel).getResponseEncodingStylesComponent().setText("");
        }
    }

    /**
     * Applies the chosen style, refreshes the labels, then rebuilds the header and fault tables
     * for the new style.
     */
    public void updateStyle()
    {
        if (_panel == null)
            return;
        
        setUpdating(true);
        if (logger.isDebugEnabled())
            logger.debug("Style Changed : "+((BindingOperationPanel)_panel).getStyleComponent().getSelectedItem());

        CSBindingOperation operation = (CSBindingOperation)_panel.getWSDLObject();
        // The style is written to the operation before the tables are rebuilt, so the setup calls
        // below read the new value.
        operation.setStyle((CSStyleType)((BindingOperationPanel)_panel).getStyleComponent().getSelectedItem());
        
        updateLabels();
        
        _instanceManager.getWSDLDataManager().getUndoManager().markLastEditAsSignificant();
        
        // The updating flag is cleared before the rebuild; the listeners are removed separately so
        // the setup calls cannot trigger the insert or delete handlers.
        setUpdating(false);
        
        // Rebuilding table contents fires table model events; with the listeners detached these
        // events do not reach addRequestHeader, removeRequestHeader and the other handlers.
        removeControllers();
        
        ((BindingOperationPanel)_panel).setupRequestHeaders(operation);
        ((BindingOperationPanel)_panel).setupResponseHeaders(operation);
        ((BindingOperationPanel)_panel).setupFaults(operation);
        ((BindingOperationPanel)_panel).setupRequestHeaderFaults(operation);
        ((BindingOperationPanel)_panel).setupResponseHeaderFaults(operation);
        
        // Reattaches the listeners once all five tables are rebuilt.
        addControllers();
        return;
    }

    // Set the SOAPAction URI Text from the Text Field's Text property
    public void updateSOAPAction()
    {
        // Writes straight to the binding operation, so unlike the request and response setters no
        // binding input or output needs to be created first.
        if (_panel == null)
            return;
        
        setUpdating(true);
        if (logger.isDebugEnabled())
            logger.debug("SOAPAction Changed : "+((BindingOperationPanel)_panel).getSOAPActionComponent().getText());

        ((CSBindingOperation)_panel.getWSDLObject()).setSOAPActionURI(((BindingOperationPanel)_panel).getSOAPActionComponent().getText());
        setUpdating(false);
    }

    /**
     * Builds every listener object but attaches none; addControllers does that, and it has to run
     * after this method because the listener fields are null until then.
     */
    protected void createControllers()
    {
        super.createControllers();
        
        // create handler objects and listeners
        _addRequestPartsActionListener = new ActionListener()
        {
            public void actionPerformed(final ActionEvent e)
            {
                updateAddRequestParts();
                return;
            }
        };
        
        _addResponsePartsActionListener = new ActionListener()
        {
            public void actionPerformed(final ActionEvent e)
            {
                updateAddResponseParts();
                return;
            }
        };
        
        _styleActionListener = new ActionListener()
        {
            public void actionPerformed(final ActionEvent e)
            {
                updateStyle();
                return;
            }
        };
        
        // Each TextManipulator only routes setText to an update method; the wrapping
        // SignificantTextListener decides when that happens.
        TextManipulator soapActionTextManipulator = new TextManipulator()
        {
            public void setText()
            {
                updateSOAPAction();
                return;
            }
        };
        // Every SignificantTextListener built here shares the single undo manager of the
        // document's data manager.
        _soapActionTextListener = new SignificantTextListener(_instanceManager.getWSDLDataManager().getUndoManager(), soapActionTextManipulator);
        
        TextManipulator requestEncodingStylesTextManipulator = new TextManipulator()
        {
            public void setText()
            {
                updateRequestEncodingStyles();
                return;
            }
        };
        _requestEncodingStylesTextListener = new SignificantTextListener(_instanceManager.getWSDLDataManager().getUndoManager(), requestEncodingStylesTextManipulator);
        
        TextManipulator requestNamespaceTextManipulator = new TextManipulator()
        {
            public void setText()
            {
                updateRequestNamespace();
                return;
            }
        };
        _requestNamespaceTextListener = new SignificantTextListener(_instanceManager.getWSDLDataManager().getUndoManager(), requestNamespaceTextManipulator);
        
        TextManipulator requestPartsTextManipulator = new TextManipulator()
        {
            public void setText()
            {
                updateRequestParts();
                return;
            }
        };
        _requestPartsTextListener = new SignificantTextListener(_instanceManager.getWSDLDataManager().getUndoManager(), requestPartsTextManipulator);
        
        _requestUseActionListener = new ActionListener()
        {
            public void actionPerformed(final ActionEvent e)
            {
                updateRequestUse();
                return;
            }
        };
        
        // Table text edits are routed to a method that reads the cell editor's current text, not
        // the committed cell value.
        TextManipulator requestHeaderTableTextManipulator = new TextManipulator()
        {
            public void setText()
            {
                forwardRequestHeaderTableTextEdits();
                return;
            }
        };
        _requestHeaderTableTextListener = new SignificantTextListener(_instanceManager.getWSDLDataManager().getUndoManager(), requestHeaderTableTextManipulator);
        // Request headers table listener; the header fault and attachment tables below use the
        // same three-way dispatch.
        _requestHeaderTableListener = new TableModelListener()
        {
            public void tableChanged(TableModelEvent e)
            {
                // DELETE and UPDATE pass only the first row of the event; an UPDATE whose column
                // is TableModelEvent.ALL_COLUMNS (-1) reaches updateHeader with a negative column,
                // which reads no value and returns without changes.
                int type = e.getType();
                if (type == TableModelEvent.DELETE)
                    removeRequestHeader(e.getFirstRow());
                else if (type == TableModelEvent.INSERT)
                {
                    try
                    {
                        // Throws when the definition has no messages, since a new header needs one
                        // to refer to.
                        addRequestHeader();
                    }
                    catch (WSDLManipulationException ex)
                    {
                        // The failure is shown as a dialog titled with the resource string for the
                        // missing-messages case, using the exception's message as its text.
                        MessageDialog.displayException(_instanceManager.getFrame(), resourceBundle.getResourceString("MESSAGE_NO_MESSAGES_DEFINED_TITLE"), ex.getMessage());
                    }
                }
                else if (type == TableModelEvent.UPDATE)
                    updateRequestHeader(e.getFirstRow(), e.getColumn());
                return;
            }
        };
        ((BindingOperationPanel)_panel).getRequest().getHeadersTable().addMouseListener(new BindingOperationPanelControllerClosure11(this));
        
        
        // Header-fault table edits follow the same path as header edits but end in
        // updateHeaderFault.
        TextManipulator requestHeaderFaultTableTextManipulator = new TextManipulator()
        {
            public void setText()
            {
                forwardRequestHeaderFaultTableTextEdits();
                return;
            }
        };
        _requestHeaderFaultTableTextListener = new SignificantTextListener(_instanceManager.getWSDLDataManager().getUndoManager(), requestHeaderFaultTableTextManipulator);
        _requestHeaderFaultTableListener = new TableModelListener()
        {
            public void tableChanged(TableModelEvent e)
            {
                int type = e.getType();
                if (type == TableModelEvent.DELETE)
                    removeRequestHeaderFault(e.getFirstRow());
                else if (type == TableModelEvent.INSERT)
                {
                    try
                    {
                        addRequestHeaderFault();
                    }
                    catch (WSDLManipulationException ex)
                    {
                        MessageDialog.displayException(_instanceManager.getFrame(), resourceBundle.getResourceString("MESSAGE_NO_MESSAGES_DEFINED_TITLE"), ex.getMessage());
                    }
                }
                else if (type == TableModelEvent.UPDATE)
                    updateRequestHeaderFault(e.getFirstRow(), e.getColumn());
                return;
            }
        };
        ((BindingOperationPanel)_panel).getRequestHeaderFaultsTable().addMouseListener(new BindingOperationPanelControllerClosure14(this));
        
        // Response-side listeners mirror the request side and call the response update methods.
        TextManipulator responseEncodingStylesTextManipulator = new TextManipulator()
        {
            public void setText()
            {
                updateResponseEncodingStyles();
                return;
            }
        };
        _responseEncodingStylesTextListener = new SignificantTextListener(_instanceManager.getWSDLDataManager().getUndoManager(), responseEncodingStylesTextManipulator);
        
        TextManipulator responseNamespaceTextManipulator = new TextManipulator()
        {
            public void setText()
            {
                updateResponseNamespace();
                return;
            }
        };
        _responseNamespaceTextListener = new SignificantTextListener(_instanceManager.getWSDLDataManager().getUndoManager(), responseNamespaceTextManipulator);
        
        TextManipulator responsePartsTextManipulator = new TextManipulator()
        {
            public void setText()
            {
                updateResponseParts();
                return;
            }
        };
        _responsePartsTextListener = new SignificantTextListener(_instanceManager.getWSDLDataManager().getUndoManager(), responsePartsTextManipulator);
        
        // Response use combo listener; like the request one it marks its own undo step inside
        // updateResponseUse.
        _responseUseActionListener = new ActionListener()
        {
            public void actionPerformed(final ActionEvent e)
            {
                updateResponseUse();
                return;
            }
        };
        
        // Forwards in-progress text in the response headers table to the shared header update code
        // with direction false.
        TextManipulator responseHeaderTableTextManipulator = new TextManipulator()
        {
            public void setText()
            {
                forwardResponseHeaderTableTextEdits();
                return;
            }
        };
        _responseHeaderTableTextListener = new SignificantTextListener(_instanceManager.getWSDLDataManager().getUndoManager(), responseHeaderTableTextManipulator);
        // Response headers table listener: delete, insert and update map to the response header
        // handlers.
        _responseHeaderTableListener = new TableModelListener()
        {
            public void tableChanged(TableModelEvent e)
            {
                int type = e.getType();
                if (type == TableModelEvent.DELETE)
                    removeResponseHeader(e.getFirstRow());
                else if (type == TableModelEvent.INSERT)
                {
                    try
                    {
                        addResponseHeader();
                    }
                    catch (WSDLManipulationException ex)
                    {
                        MessageDialog.displayException(_instanceManager.getFrame(), resourceBundle.getResourceString("MESSAGE_NO_MESSAGES_DEFINED_TITLE"), ex.getMessage());
                    }
                }
                else if (type == TableModelEvent.UPDATE)
                    updateResponseHeader(e.getFirstRow(), e.getColumn());
                return;
            }
        };
        ((BindingOperationPanel)_panel).getResponse().getHeadersTable().addMouseListener(new BindingOperationPanelControllerClosure21(this));
        
        TextManipulator responseHeaderFaultTableTextManipulator = new TextManipulator()
        {
            public void setText()
            {
                forwardResponseHeaderFaultTableTextEdits();
                return;
            }
        };
        _responseHeaderFaultTableTextListener = new SignificantTextListener(_instanceManager.getWSDLDataManager().getUndoManager(), responseHeaderFaultTableTextManipulator);
        // Response header-fault table listener; an insert failure shows the same missing-messages
        // dialog.
        _responseHeaderFaultTableListener = new TableModelListener()
        {
            public void tableChanged(TableModelEvent e)
            {
                int type = e.getType();
                if (type == TableModelEvent.DELETE)
                    removeResponseHeaderFault(e.getFirstRow());
                else if (type == TableModelEvent.INSERT)
                {
                    try
                    {
                        addResponseHeaderFault();
                    }
                    catch (WSDLManipulationException ex)
                    {
                        MessageDialog.displayException(_instanceManager.getFrame(), resourceBundle.getResourceString("MESSAGE_NO_MESSAGES_DEFINED_TITLE"), ex.getMessage());
                    }
                }
                else if (type == TableModelEvent.UPDATE)
                    updateResponseHeaderFault(e.getFirstRow(), e.getColumn());
                return;
            }
        };
        ((BindingOperationPanel)_panel).getResponseHeaderFaultsTable().addMouseListener(new BindingOperationPanelControllerClosure24(this));
        
        // Attachment tables get text and model listeners but, unlike the header and header-fault
        // tables, no mouse listener is added to them here.
        TextManipulator requestAttachmentsTableTextManipulator = new TextManipulator()
        {
            public void setText()
            {
                forwardRequestAttachmentsTableTextEdits();
                return;
            }
        };
        _requestAttachmentsTableTextListener = new SignificantTextListener(_instanceManager.getWSDLDataManager().getUndoManager(), requestAttachmentsTableTextManipulator);
        // Request attachments table listener dispatching to the attachment handlers.
        _requestAttachmentsTableListener = new TableModelListener()
        {
            public void tableChanged(TableModelEvent e)
            {
                int type = e.getType();
                if (type == TableModelEvent.DELETE)
                    removeRequestAttachment(e.getFirstRow());
                else if (type == TableModelEvent.INSERT)
                {
                    try
                    {
                        addRequestAttachment();
                    }
                    catch (WSDLManipulationException ex)
                    {
                        MessageDialog.displayException(_instanceManager.getFrame(), resourceBundle.getResourceString("MESSAGE_NO_MESSAGES_DEFINED_TITLE"), ex.getMessage());
                    }
                }
                else if (type == TableModelEvent.UPDATE)
                    updateRequestAttachment(e.getFirstRow(), e.getColumn());
                return;
            }
        };
        
        TextManipulator responseAttachmentsTableTextManipulator = new TextManipulator()
        {
            public void setText()
            {
                forwardResponseAttachmentsTableTextEdits();
                return;
            }
        };
        _responseAttachmentsTableTextListener = new SignificantTextListener(_instanceManager.getWSDLDataManager().getUndoManager(), responseAttachmentsTableTextManipulator);
        // Response attachments table listener with the same dispatch.
        _responseAttachmentsTableListener = new TableModelListener()
        {
            public void tableChanged(TableModelEvent e)
            {
                int type = e.getType();
                if (type == TableModelEvent.DELETE)
                    removeResponseAttachment(e.getFirstRow());
                else if (type == TableModelEvent.INSERT)
                {
                    try
                    {
                        addResponseAttachment();
                    }
                    catch (WSDLManipulationException ex)
                    {
                        MessageDialog.displayException(_instanceManager.getFrame(), resourceBundle.getResourceString("MESSAGE_NO_MESSAGES_DEFINED_TITLE"), ex.getMessage());
                    }
                }
                else if (type == TableModelEvent.UPDATE)
                    updateResponseAttachment(e.getFirstRow(), e.getColumn());
                return;
            }
        };
        
        return;
    }
    
    /**
     * Returns true if the base controller handled the event, or if the source is the binding
     * operation or its input or output; other sources return false.
     */
    protected boolean processChangeEvent(ChangeEvent e)
    {
        if (!super.processChangeEvent(e))
        {
            Change change = e.getChange();
            boolean processed = false;
            
            // handle events from the binding operation and its input and output
            if (e.getSource() instanceof CSBindingOperation || e.getSource() instanceof CSBindingInput || e.getSource() instanceof CSBindingOutput)
            {
                // Listeners are detached while the panel setters run, so showing an undone or
                // redone value does not write back to the model and record a new edit.
                removeControllers();
                processBindingOperationsUndoRedo(change);
                addControllers();
                processed = true;
            }

            // False tells the caller that no part of this controller handled the change.
            return processed;
        }
        return true;
    }
    
    /**
     * Maps one undo or redo change onto the matching panel setter and moves focus to the edited
     * field; most branches return as soon as they match.
     */
    private void processBindingOperationsUndoRedo(Change change)
    {
        /*
         *  SET_NAME 
         *  SET_INPUT_ENCODING_STYLES 
         *  SET_INPUT_NAMESPACE_URI 
         *  SET_INPUT_PARTS 
         *  SET_INPUT_USE
         *  SET_INPUT_SOAP_HEADERS 
         *  SET_OUTPUT_ENCODING_STYLES 
         *  SET_OUTPUT_NAMESPACE_URI 
         *  SET_OUTPUT_PARTS 
         *  SET_OUTPUT_USE 
         *  SET_OUTPUT_SOAP_HEADERS 
         *  SET_STYLE 
         *  SET_SOAP_ACTION 
         */
        
        WSDLChangeOperation changeOperation = (WSDLChangeOperation)change.getChangeOperation();
        // The change's new object is cast straight to the field's type, so a SET_NAME change must
        // carry a String.
        if (changeOperation == WSDLChangeOperation.SET_NAME)
        {
            if (logger.isDebugEnabled())
                logger.debug("Setting name to: "+change.getNewObject());

            _panel.setName((String)change.getNewObject());
            _panel.getNameComponent().requestFocus();
            return;
        }
        if (changeOperation == WSDLChangeOperation.SET_INPUT_ENCODING_STYLES)
        {
            if (logger.isDebugEnabled())
                logger.debug("Setting EncodingStyles to: "+change.getNewObject());

            ((BindingOperationPanel)_panel).setRequestEncodingStyles((String)change.getNewObject());
            ((BindingOperationPanel)_panel).getRequestEncodingStylesComponent().requestFocus();
            return;
        }
        if (changeOperation == WSDLChangeOperation.SET_INPUT_NAMESPACE_URI)
        {
            if (logger.isDebugEnabled())
                logger.debug("Setting Namespace to: "+change.getNewObject());

            ((BindingOperationPanel)_panel).setRequestNamespace((String)change.getNewObject());
            ((BindingOperationPanel)_panel).getRequestNamespaceComponent().requestFocus();
            return;
        }
        if (changeOperation == WSDLChangeOperation.SET_INPUT_PARTS)
        {
            if (logger.isDebugEnabled())
                logger.debug("Setting Parts to: "+change.getNewObject());

            ((BindingOperationPanel)_panel).setRequestParts((String)change.getNewObject());
            ((BindingOperationPanel)_panel).getRequestPartsComponent().requestFocus();
            return;
        }
        if (changeOperation == WSDLChangeOperation.SET_INPUT_USE)
        {
            if (logger.isDebugEnabled())
                logger.debug("Setting Use to: "+change.getNewObject());

            ((BindingOperationPanel)_panel).setRequestUse((CSUseType)change.getNewObject());
            ((BindingOperationPanel)_panel).getRequestUseComponent().requestFocus();
            return;
        }
        // Headers are replaced as a list on the request panel with no focus change; this branch
        // has no return, so the checks below still run.
        if (changeOperation == WSDLChangeOperation.SET_INPUT_SOAP_HEADERS)
        {
            if (logger.isDebugEnabled())
                logger.debug("Setting Use to: "+change.getNewObject());

            ((BindingOperationPanel)_panel).getRequest().setHeaders((List)change.getNewObject());
        }
        if (changeOperation == WSDLChangeOperation.SET_OUTPUT_ENCODING_STYLES)
        {
            if (logger.isDebugEnabled())
                logger.debug("Setting EncodingStyles to: "+change.getNewObject());

            ((BindingOperationPanel)_panel).setResponseEncodingStyles((String)change.getNewObject());
            ((BindingOperationPanel)_panel).getResponseEncodingStylesComponent().requestFocus();
            return;
        }
        if (changeOperation == WSDLChangeOperation.SET_OUTPUT_NAMESPACE_URI)
        {
            if (logger.isDebugEnabled())
                logger.debug("Setting Namespace to: "+change.getNewObject());

            ((BindingOperationPanel)_panel).setResponseNamespace((String)change.getNewObject());
            ((BindingOperationPanel)_panel).getResponseNamespaceComponent().requestFocus();
            return;
        }
        if (changeOperation == WSDLChangeOperation.SET_OUTPUT_PARTS)
        {
            if (logger.isDebugEnabled())
                logger.debug("Setting Parts to: "+change.getNewObject());

            ((BindingOperationPanel)_panel).setResponseParts((String)change.getNewObject());
            ((BindingOperationPanel)_panel).getResponsePartsComponent().requestFocus();
            return;
        }
        if (changeOperation == WSDLChangeOperation.SET_OUTPUT_USE)
        {
            if (logger.isDebugEnabled())
                logger.debug("Setting Use to: "+change.getNewObject());
            
            ((BindingOperationPanel)_panel).setResponseUse((CSUseType)change.getNewObject());
            ((BindingOperationPanel)_panel).getResponseUseComponent().requestFocus();
            return;
        }
        // Output headers replace the response panel's header list, again with no focus change and
        // no return.
        if (changeOperation == WSDLChangeOperation.SET_OUTPUT_SOAP_HEADERS)
        {
            if (logger.isDebugEnabled())
                logger.debug("Setting Use to: "+change.getNewObject());

            ((BindingOperationPanel)_panel).getResponse().setHeaders((List)change.getNewObject());
        }
        // Style changes only set the combo box here; the header and fault tables are not rebuilt
        // on this path.
        if (changeOperation == WSDLChangeOperation.SET_STYLE)
        {
            if (logger.isDebugEnabled())
                logger.debug("Setting style to: "+change.getNewObject());

            ((BindingOperationPanel)_panel).setStyle((CSStyleType)change.getNewObject());
            ((BindingOperationPanel)_panel).getStyleComponent().requestFocus();
            return;
        }
        if (changeOperation == WSDLChangeOperation.SET_SOAP_ACTION)
        {
            if (logger.isDebugEnabled())
                logger.debug("Setting soapAction to: "+change.getNewObject());

            ((BindingOperationPanel)_panel).setSOAPAction((String)change.getNewObject());
            ((BindingOperationPanel)_panel).getSOAPActionComponent().requestFocus();
            return;
        }
        // Operations not listed above are only logged at debug level.
        if (logger.isDebugEnabled())
            logger.debug("Unknown BindingOperation Unodo/Redo Event: "+change);
    }
    
    /**
     * Turns a map of CSPart values into their names joined by single spaces; an empty map gives an
     * empty array, and the result then depends on StringUtils.toString for zero names.
     */
    private String getPartsString(Map parts)
    {
        Object[] partObjects = CollectionUtils.toObjectArray(parts);
        String[] partNames = new String[partObjects.length];
        for (int i=0; i < partNames.length; i++)
            partNames[i] = ((CSPart)partObjects[i]).getName();
        
        return StringUtils.toString(partNames, " ");
    }
    
    /**
     * Closing half of an edit: clears the updating flag and reattaches the listeners removed at
     * its start.
     */
    private void reInitControllers()
    {
        setUpdating(false);
        addControllers();
        return;
    }
    
    // header table part combo box
    final void refreshHeaderPartTypes(WSDLTable table)
    {
        // Refreshes the part-name choices of the header table's part column from the message in
        // the selected row; with no selected row (-1) nothing happens.
        int row = table.getSelectedRow();
        if (row >= 0)
        {
            // Column 0 of the headers table holds the message name.
            Object messageName = table.getValueAt(row, 0);
            if (logger.isDebugEnabled())
                logger.debug(messageName.getClass().getName()+" "+messageName);

            CSMessage message = null;
            // Only a CSQName is resolved to a message; any other cell value leaves message null
            // and the method returns.
            if (messageName instanceof CSQName)
                message = (CSMessage)_panel.getWSDLObject().getWSDLManager().getCSDefinition().getMessage(((CSQName)messageName).getDelegate());
            if (message == null)
                return;

            // find combo box and update the values for the selected message
            TypeImpl partTypes = new TypeImpl(message.getOrderedPartNames().toArray());
            // The part editor is taken from column 1 of the header's column model and must be a
            // CSCellEditor.
            Object editor = ((CSCellEditor)table.getTableHeader().getColumnModel().getColumn(1).getCellEditor()).getComponent();
            if (editor instanceof JComboBox)
            {
                Object[] objs = ((CSComboBoxModel)((JComboBox)editor).getModel()).toArray();
                // The combo model is only replaced when its items differ from the message's
                // ordered part names, so an unchanged list keeps its current model and selection.
                boolean equal = CollectionUtils.compare(objs, partTypes.getTypeNames());
                if (!equal)
                {
                    ((JComboBox)editor).setModel(new CSComboBoxModel(partTypes.getTypeNames()));
                }
            }
        }
    }
    
    // header fault table part combo box
    final void refreshHeaderFaultPartTypes(WSDLTable table)
    {
        // Header-fault version of the refresh, reading the message from the HEADER_FAULT_MESSAGE
        // column.
        int row = table.getSelectedRow();
        if (row >= 0)
        {
            Object messageName = table.getValueAt(row, BindingOperationPanel.HEADER_FAULT_MESSAGE);
            if (logger.isDebugEnabled())
                logger.debug(messageName.getClass().getName()+" "+messageName);

            CSMessage message = null;
            if (messageName instanceof CSQName)
                message = (CSMessage)_panel.getWSDLObject().getWSDLManager().getCSDefinition().getMessage(((CSQName)messageName).getDelegate());
            if (message == null)
                return;

            // find combo box and update the values for the selected message
            TypeImpl partTypes = new TypeImpl(message.getOrderedPartNames().toArray());
            // The part editor is read from column index 2 of the header-fault table.
            Object editor = ((CSCellEditor)table.getTableHeader().getColumnModel().getColumn(2).getCellEditor()).getComponent();
            if (editor instanceof JComboBox)
            {
                Object[] objs = ((CSComboBoxModel)((JComboBox)editor).getModel()).toArray();
                boolean equal = CollectionUtils.compare(objs, partTypes.getTypeNames());
                if (!equal)
                {
                    ((JComboBox)editor).setModel(new CSComboBoxModel(partTypes.getTypeNames()));
                }
            }
        }
    }

    // SOAPFaults
    protected void addRow() {
        // Adds a SOAP fault for the row the fault table has just gained and rebuilds the
        // operation's binding faults from the table's user objects.
        if (_panel == null)
            return;
        
        // Listeners are detached because the cell writes below would otherwise come back as update
        // events.
        setUpdating(true);
        removeControllers();

        if (logger.isDebugEnabled())
            logger.debug("Adding Fault : ");
        
        // add fault
        int row = (_panel.getTable().getRowCount()-1);
        // The panel's fault-name choice supplies the new fault's name; a copy is passed so
        // createSOAPFault does not work on the panel's own object.
        TypeImpl faultNames = ((BindingOperationPanel)_panel).getFaults();
        TypeImpl clonedFaultNames = new TypeImpl(faultNames);
        CSUseType use = CSUseType.getDefault();

        CSBindingOperation bindingOperation = (CSBindingOperation)_panel.getWSDLObject();
        // Style falls back from the operation to its parent binding and then to the default, the
        // same order used by the use-change code in updateRow.
        CSStyleType style  = bindingOperation.getStyle();
        if (style == null) {
            style = ((CSBinding)bindingOperation.getParent()).getStyle();
            if (style == null)
                style = CSStyleType.getDefault();
        }
        // Empty encoding and namespace strings make createSOAPFault generate defaults instead of
        // copying values.
        String encodingURIs = new String();
        String namespaceURI = new String();
        CSSOAPFaultImpl fault = createSOAPFault(clonedFaultNames, style, use, encodingURIs, namespaceURI);
        ObjectTableModel model = (ObjectTableModel)_panel.getTable().getModel();
        // The fault is added as a user object before the binding faults are rebuilt, so the
        // rebuild includes it.
        model.addUserObject(fault);
        
        setSOAPFaults(model.getUserObjects());
        
        // mark this operation as significant
        _instanceManager.getWSDLDataManager().getUndoManager().markLastEditAsSignificant();
                
        if (logger.isDebugEnabled())
            logger.debug("Adding fault to table: "+fault);
                
        // update the created row
        _panel.getTable().setValueAt(fault.getName(), row, BindingOperationPanel.FAULT_NAME);
        // The created row is filled from the fault object, so cells show any generated name, use
        // and defaults.
        _panel.getTable().setValueAt(fault.getUse(), row, BindingOperationPanel.FAULT_USE);
        // Encoding styles are joined with single spaces, matching how updateRow splits them back;
        // a fault with no encoding styles shows an empty cell.
        if (fault.getEncodingStyles() != null) {
            _panel.getTable().setValueAt(StringUtils.toString(fault.getEncodingStyles().toArray(), " "), row, BindingOperationPanel.FAULT_ENCODING_STYLES);
        } else {
            _panel.getTable().setValueAt("", row, BindingOperationPanel.FAULT_ENCODING_STYLES);
        }
        _panel.getTable().setValueAt(fault.getNamespaceURI(), row, BindingOperationPanel.FAULT_NAMESPACE);
        
        // Restores the listeners; the updating flag set at the start is cleared here.
        reInitControllers();
    }
    
    /**
     * Replaces all binding faults of the operation with one new binding fault per SOAP fault,
     * named after it and in list order.
     */
    private void setSOAPFaults(List soapFaults) {
        // rebuild the binding faults, one per SOAPFault
        CSBindingOperation operation = (CSBindingOperation)_panel.getWSDLObject();
        // Clearing first means a fault deleted from the table also disappears from the model when
        // the list is rebuilt.
        operation.getBindingFaults().clear();
        Iterator soapFaultsIterator = soapFaults.iterator();
        CSBindingFault bindingFault = null;
        CSSOAPFaultImpl soapFault = null;
        while (soapFaultsIterator.hasNext()) {
            // Each binding fault is newly created by the definition, so earlier binding-fault
            // objects are not reused.
            bindingFault = (CSBindingFault)operation.getWSDLManager().getCSDefinition().createBindingFault();
            soapFault = (CSSOAPFaultImpl)soapFaultsIterator.next();
            
            bindingFault.setSOAPFault(soapFault);
            bindingFault.setName(soapFault.getName());
            operation.addBindingFault(bindingFault);
        }
    }
    
    /**
     * Builds a SOAP fault from a name, style, use and optional encoding-style and namespace text,
     * filling defaults where the text is empty.
     */
    private CSSOAPFaultImpl createSOAPFault(TypeImpl name, CSStyleType style, CSUseType use, String encodingStyles, String namespaceURI)
    {
        CSSOAPFaultImpl fault = new CSSOAPFaultImpl(_panel.getWSDLObject().getWSDLManager());
        fault.setName(name.getTypeName());
        // Only the exact name "Default" gets a suffix; with the counter at 3 the fault becomes
        // Default3 and the counter moves to 4.
        if ("Default".compareTo(fault.getName()) == 0)
            fault.setName(fault.getName()+DEFAULT_COUNTER++);
        if (use == null)
            use = CSUseType.getDefault();
        fault.setUse(use.toString());
        // Literal use gets no encoding styles; otherwise space-separated text is split into a
        // list, or the default list is used when the text is empty.
        if (use != CSUseType.LITERAL)
        {
            if ((encodingStyles == null) || (encodingStyles.length() == 0))
                fault.setEncodingStyles(createEncodingStyles());
            else
                fault.setEncodingStyles(StringUtils.toList(encodingStyles, " "));
        }
        
        // A namespace is set only when style is not DOCUMENT and use is not LITERAL; for an empty
        // URI it is derived from the port-type operation.
        if ((style != CSStyleType.DOCUMENT) && (use != CSUseType.LITERAL))
            if ((namespaceURI == null) || (namespaceURI.length() == 0))
                fault.setNamespaceURI(createNamespace((CSOperation)((CSBindingOperation)_panel.getWSDLObject()).getOperation()));
            else
                fault.setNamespaceURI(namespaceURI);
        
        return fault;
    }

    /**
     * Rebuilds the binding faults after a table delete; the row index is not used because the
     * table model's remaining user objects already describe the result.
     */
    protected void removeRow(int row)
    {
        if (_panel == null)
            return;
        
        setUpdating(true);
        removeControllers();
        
        // The rebuild reads every remaining user object, so the model's faults match the table
        // after the delete.
        ObjectTableModel model = (ObjectTableModel)_panel.getTable().getModel();
        setSOAPFaults(model.getUserObjects());
        
        _instanceManager.getWSDLDataManager().getUndoManager().markLastEditAsSignificant();
        
        reInitControllers();
    }

    /**
     * Applies one edited fault cell to the fault object behind that row; a negative row or column,
     * or a null cell value, changes nothing.
     */
    protected void updateRow(int row, int lastRow, int col)
    {
        if (_panel == null)
            return;
        
        // get the valueAt the specified row and column.
        if (row < 0)
            return;
        Object value = null;
        if (col >= 0)
            value = _panel.getTable().getValueAt(row, col);
        // This return comes before the listeners are detached, so no reInitControllers call is
        // needed on this path.
        if (value == null)
            return;
        
        setUpdating(true);
        removeControllers();
        if (logger.isDebugEnabled())
        {
            logger.debug("Changing fault "+row+","+col+" to: "+value);
            if (value!=null)
                logger.debug("Changing fault type: "+value.getClass().getName());
        }
        
        ObjectTableModel model = (ObjectTableModel)_panel.getTable().getModel();
        // The table's user object at the row is the live SOAP fault, changed in place and then
        // used to rebuild the binding faults.
        CSSOAPFaultImpl fault = (CSSOAPFaultImpl)model.getUserObjectAt(row);

        // A name edit renames the SOAP fault; the rebuild below also renames its binding fault.
        if (col == BindingOperationPanel.FAULT_NAME)
        {
            if (value == null)
            {
                reInitControllers();
                return;
            }
            fault.setName(value.toString());
        }
        else if (col == BindingOperationPanel.FAULT_USE)
        {
            // The use cell may hold a CSUseType or typed text; any other type only logs its class
            // and restores the listeners.
            if ((value instanceof CSUseType) || (value instanceof String))
            {
                String stringValue = value.toString();
                fault.setUse(stringValue);
                // Literal use clears encoding styles and namespace on the fault and in the two
                // cells.
                if (CSUseType.LITERAL.toString().equals(stringValue))
                {
                    fault.setEncodingStyles(null);
                    fault.setNamespaceURI(null);
                    _panel.getTable().setValueAt(fault.getEncodingStyles(), row, BindingOperationPanel.FAULT_ENCODING_STYLES);
                    _panel.getTable().setValueAt(fault.getNamespaceURI(), row, BindingOperationPanel.FAULT_NAMESPACE);
                }
                else
                {
                    // For non-literal use the style is resolved from operation, binding or default
                    // to decide whether a namespace belongs.
                    CSBindingOperation bindingOperation = (CSBindingOperation)_panel.getWSDLObject();
                    CSStyleType style  = bindingOperation.getStyle();
                    if (style == null) {
                        style = ((CSBinding)bindingOperation.getParent()).getStyle();
                        if (style == null)
                            style = CSStyleType.getDefault();
                    }
                    // Existing encoding text is kept; only an empty cell gets the default list,
                    // written back joined by spaces.
                    String encodingStyles = (String)_panel.getTable().getValueAt(row, BindingOperationPanel.FAULT_ENCODING_STYLES);
                    if ((encodingStyles == null) || (encodingStyles.length() == 0))
                    {
                        fault.setEncodingStyles(createEncodingStyles());
                        _panel.getTable().setValueAt(StringUtils.toString(fault.getEncodingStyles().toArray(), " "), row, BindingOperationPanel.FAULT_ENCODING_STYLES);
                    }
                    // Document style clears the namespace; other styles fill it only when the cell
                    // is empty, using createNamespace.
                    if (CSStyleType.DOCUMENT.equals(style))
                    {
                        fault.setNamespaceURI(null);
                        _panel.getTable().setValueAt(fault.getNamespaceURI(), row, BindingOperationPanel.FAULT_NAMESPACE);
                    }
                    else
                    {
                        String namespace = (String)_panel.getTable().getValueAt(row, BindingOperationPanel.FAULT_NAMESPACE);
                        if ((namespace == null) || (namespace.length() == 0))
                        {
                            fault.setNamespaceURI(createNamespace((CSOperation)bindingOperation.getOperation()));
                            _panel.getTable().setValueAt(fault.getNamespaceURI(), row, BindingOperationPanel.FAULT_NAMESPACE);
                        }
                    }
                }
            }
            else
            {
                if (logger.isDebugEnabled())
                    logger.debug("Use Value is : "+value.getClass().getName());

                reInitControllers();
                return;
            }
        }
        else if (col == BindingOperationPanel.FAULT_ENCODING_STYLES)
        {
            // An empty string clears the encoding styles; other text splits on spaces, so "a b"
            // becomes the list [a, b].
            if (value == null)
            {
                reInitControllers();
                return;
            }
            else if (value.toString().length() == 0)
                fault.setEncodingStyles(null);
            else
                fault.setEncodingStyles(StringUtils.toList(value.toString(), " "));
        }
        else if (col == BindingOperationPanel.FAULT_NAMESPACE)
        {
            if (value == null)
            {
                reInitControllers();
                return;
            }

            // An empty namespace string is stored as null rather than as an empty URI.
            if (value.toString().length() == 0)
                fault.setNamespaceURI(null);
            else
                fault.setNamespaceURI(value.toString());
        }
        
        // rebuild the binding faults from the table's SOAPFaults
        setSOAPFaults(model.getUserObjects());
        
        // Cell edits are marked as significant undo steps after the binding faults are rebuilt.
        _instanceManager.getWSDLDataManager().getUndoManager().markLastEditAsSignificant();
        
        reInitControllers();
    }
    
    // SOAPHeaders
    private void forwardRequestHeaderTableTextEdits()
    {
        // Forwards in-progress text from the request headers table with direction true, meaning
        // the binding input.
        if (_panel == null)
            return;
        
        forwardHeaderTableTextEdits(((BindingOperationPanel)_panel).getRequestHeadersTable(), true);
        return;
    }
    
    private void forwardResponseHeaderTableTextEdits()
    {
        // Response variant, passing direction false so the binding output is updated.
        if (_panel == null)
            return;
        
        forwardHeaderTableTextEdits(((BindingOperationPanel)_panel).getResponseHeadersTable(), false);
        return;
    }
    
    /**
     * Applies the text currently in a header cell editor, before it is committed, through
     * updateHeader; direction true selects the binding input and false the binding output.
     */
    private void forwardHeaderTableTextEdits(WSDLTable table, boolean direction)
    {
        // get the cell that is being edited, not necessarily the selected cell
        int row = table.getEditingRow();
        int col = table.getEditingColumn();
        if (logger.isDebugEnabled())
            logger.debug("Currently editing row:"+row+", col:"+col);
        // Both indices are -1 when no cell is being edited, so nothing is forwarded.
        if (row < 0 || col < 0)
            return;
        
        // get the text being edited
        String value = table.getEditingTableText();
        // A null text means the editor supplies no text, and nothing is applied.
        if (value == null)
            return;
        
        CSBindingOperation operation = (CSBindingOperation)_panel.getWSDLObject();
        // The value passed on is always a String, so edits in the message column, which needs a
        // CSQName, are ignored further down.
        if (direction)
            updateHeader(table, operation, (CSBindingInput)operation.getBindingInput(), row, col, value, direction);
        else
            updateHeader(table, operation, (CSBindingOutput)operation.getBindingOutput(), row, col, value, direction);
        
        return;
    }
    
    /**
     * Reads the committed cell value for a table update event and hands it to the full
     * updateHeader; a negative row or column, or a null value, ends the call.
     */
    private void updateHeader(WSDLTable table, CSBindingOperation operation, CSWSDLBase binding, int row, int col, boolean direction)
    {
        if (row < 0)
            return;
        
        Object value = null;
        if (col >= 0)
            value = table.getValueAt(row, col);
        if (value == null)
            return;
        
        updateHeader(table, operation, binding, row, col, value, direction);
        return;
    }
    
    /**
     * Applies one header cell to the SOAP header user object of that row, then writes the table's
     * header list back to the binding input or output; columns are 0 message, 1 part, 2 use, 3
     * encoding styles and 4 namespace.
     */
    private void updateHeader(WSDLTable table, CSBindingOperation operation, CSWSDLBase binding, int row, int col, Object value, boolean direction)
    {
        // Listeners come off before any cell is rewritten, since columns 0 and 2 write other cells
        // of the same row.
        removeControllers();
        setUpdating(true);
        if (logger.isDebugEnabled())
        {
            logger.debug("Changing header "+row+","+col+" to: "+value);
            
            if (value!=null)
                logger.debug("Changing header type: "+value.getClass().getName());
        }
        
        ObjectTableModel model = (ObjectTableModel)table.getModel();
        CSSOAPHeaderImpl header = (CSSOAPHeaderImpl)model.getUserObjectAt(row);
        // A row with no user object returns at once, before the listeners are reattached.
        if (header == null)
            return;
        
        // Choosing a message also resets the part to that message's first part and refreshes the
        // part choices for the table's direction.
        if (col == 0)
        {
            // Typed text in this column is not a CSQName and is discarded.
            if (!(value instanceof CSQName))
            {
                reInitControllers(); // invalid message name
                return;
            }
            
            // update message
            QName qname = ((CSQName)value).getDelegate();
            header.setMessage(qname);
            
            // update part
            Map partsMap = _panel.getWSDLObject().getWSDLManager().getCSDefinition().getMessage(qname).getParts();
            String[] parts = null;
            String partName = null;
            // Part names come from the message's parts map in its values() order; a message with
            // no parts gives an empty part and an empty choice list.
            if ((partsMap != null) && (partsMap.size() > 0))
            {
                List names = new ArrayList();
                Iterator iterator = partsMap.values().iterator();
                while (iterator.hasNext())
                    names.add(((CSPart)iterator.next()).getName());
                // The first name collected becomes the header's part; for parts a and b the part
                // cell shows a.
                partName = (String)names.get(0);
                parts = new String[names.size()];
                names.toArray(parts);
            }
            else
            {
                partName = "";
                parts = new String[0];
            }
            header.setPart(partName);
            // The part cell is written through the table model directly, with the model listener
            // already detached.
            table.getModel().setValueAt(partName, row, 1);
            
            // update part types
            if (direction)
                ((BindingOperationPanel)_panel).getRequest().setPartTypes(parts);
            else
                ((BindingOperationPanel)_panel).getResponse().setPartTypes(parts);
        }
        else if (col == 1)
        {
            if (value == null)
            {
                reInitControllers();
                return;
            }
            header.setPart(value.toString());
        }
        else if (col == 2)
        {
            // Use edits follow the same rules as for faults: literal clears columns 3 and 4,
            // otherwise empty cells are filled with the default encoding list and, for
            // non-document styles, a derived namespace.
            if ((value instanceof CSUseType) || (value instanceof String))
            {
                String stringValue = value.toString();
                header.setUse(stringValue);
                if (CSUseType.LITERAL.toString().equals(stringValue))
                {
                    header.setEncodingStyles(null);
                    header.setNamespaceURI(null);
                    table.setValueAt(header.getEncodingStyles(), row, 3);
                    table.setValueAt(header.getNamespaceURI(), row, 4);
                }
                else
                {
                    CSBindingOperation bindingOperation = (CSBindingOperation)_panel.getWSDLObject();
                    CSStyleType style  = bindingOperation.getStyle();
                    if (style == null) {
                        style = ((CSBinding)bindingOperation.getParent()).getStyle();
                        if (style == null)
                            style = CSStyleType.getDefault();
                    }
                    // Encoding text already present in column 3 is kept; only an empty cell gets
                    // the default list.
                    String encodingStyles = (String)table.getValueAt(row, 3);
                    if ((encodingStyles == null) || (encodingStyles.length() == 0))
                    {
                        header.setEncodingStyles(createEncodingStyles());
                        table.setValueAt(StringUtils.toString(header.getEncodingStyles().toArray(), " "), row, 3);
                    }
                    // Document style clears the namespace in the header and in column 4.
                    if (CSStyleType.DOCUMENT.equals(style))
                    {
                        header.setNamespaceURI(null);
                        table.setValueAt(header.getNamespaceURI(), row, 4);
                    }
                    else
                    {
                        String namespace = (String)table.getValueAt(row, 4);
                        if ((namespace == null) || (namespace.length() == 0))
                        {
                            header.setNamespaceURI(createNamespace((CSOperation)bindingOperation.getOperation()));
                            table.setValueAt(header.getNamespaceURI(), row, 4);
                        }
                    }
                }
            }
            else
            {
                reInitControllers();
                return;
            }
        }
        else if (col == 3)
        {
            if (value == null)
            {
                reInitControllers();
                return;
            }
            // Encoding text is split on spaces; unlike the fault table an empty string is passed
            // to StringUtils.toList instead of becoming null.
            header.setEncodingStyles(StringUtils.toList(value.toString(), " "));
        }
        else if (col == 4)
        {
            if (value == null)
            {
                reInitControllers();
                return;
            }
            // Namespace text is stored as typed, including an empty string.
            header.setNamespaceURI(value.toString());
        }
        
        // The whole header list of the table replaces the binding's headers, which keeps header
        // order equal to row order.
        setSOAPHeaders(binding, model.getUserObjects());
        
        _instanceManager.getWSDLDataManager().getUndoManager().markLastEditAsSignificant();
        
        reInitControllers();
        return;
    }
    
    /**
     * Table update event on the request headers: resolves the binding input and reads the
     * committed value at the row and column.
     */
    private void updateRequestHeader(int row, int col)
    {
        if (_panel == null)
            return;
        
        CSBindingOperation operation = (CSBindingOperation)_panel.getWSDLObject();
        updateHeader(((BindingOperationPanel)_panel).getRequestHeadersTable(), operation, (CSBindingInput)operation.getBindingInput(), row, col, true);
        return;
    }
    
    /**
     * Response counterpart, targeting the binding output.
     */
    private void updateResponseHeader(int row, int col)
    {
        if (_panel == null)
            return;
        
        CSBindingOperation operation = (CSBindingOperation)_panel.getWSDLObject();
        updateHeader(((BindingOperationPanel)_panel).getResponseHeadersTable(), operation, (CSBindingOutput)operation.getBindingOutput(), row, col, false);
        return;
    }
    
    /**
     * Writes the header list to the binding input or output, refreshes that side's parts display,
     * and rebuilds both header-fault tables from the operation after the header list changes.
     */
    private void setSOAPHeaders(CSWSDLBase binding, List soapHeaders)
    {
        CSBindingOperation operation = (CSBindingOperation)_panel.getWSDLObject();
        // The branch is chosen by the type of binding, but the write goes to the operation's
        // current input or output; a binding of any other type writes no headers.
        if (binding instanceof CSBindingInput)
        {
            ((CSBindingInput)operation.getBindingInput()).setSOAPHeaders(soapHeaders);
            ((BindingOperationPanel)_panel).getRequest().setParts(operation.getRequestParts());
        }
        else if (binding instanceof CSBindingOutput)
        {
            ((CSBindingOutput)operation.getBindingOutput()).setSOAPHeaders(soapHeaders);
            ((BindingOperationPanel)_panel).getResponse().setParts(operation.getResponseParts());
        }
        
        ((BindingOperationPanel)_panel).setupRequestHeaderFaults(operation);
        ((BindingOperationPanel)_panel).setupResponseHeaderFaults(operation);
    }
    
    /**
     * After a delete the table's remaining user objects become the binding's header list.
     */
    private void removeHeader(WSDLTable table, CSWSDLBase binding)
    {
        removeControllers();
        setUpdating(true);
        
        ObjectTableModel model = (ObjectTableModel)table.getModel();
        setSOAPHeaders(binding, model.getUserObjects());
        
        _instanceManager.getWSDLDataManager().getUndoManager().markLastEditAsSignificant();
        
        reInitControllers();
    }
    
    /**
     * The row is only logged; removeHeader rebuilds from the whole remaining list.
     */
    private void removeRequestHeader(int row)
    {
        if (logger.isDebugEnabled()) {
            logger.debug("Removing requestHeader at row: "+row);
        }
        
        if (_panel == null)
            return;

        CSBindingOperation operation = (CSBindingOperation)_panel.getWSDLObject();
        removeHeader(((BindingOperationPanel)_panel).getRequestHeadersTable(), (CSBindingInput)operation.getBindingInput());
        return;
    }
    
    private void removeResponseHeader(int row)
    {
        if (logger.isDebugEnabled()) {
            logger.debug("Removing responseHeader at row: "+row);
        }
        
        if (_panel == null)
            return;

        CSBindingOperation operation = (CSBindingOperation)_panel.getWSDLObject();
        removeHeader(((BindingOperationPanel)_panel).getResponseHeadersTable(), (CSBindingOutput)operation.getBindingOutput());
        return;
    }
    
    /**
     * Adds a header for a new row in the request headers table, creating the binding input first
     * if needed.
     */
    private void addRequestHeader() throws WSDLManipulationException
    {
        if (logger.isDebugEnabled()) {
            logger.debug("Adding requestHeader to table");
        }
        
        if (_panel == null)
            return;

        CSBindingOperation operation = (CSBindingOperation)_panel.getWSDLObject();
        // The binding input is created before it is read on the next line, so addHeader never
        // receives a missing input for a new operation.
        checkRequestExists();
        addHeader(((BindingOperationPanel)_panel).getRequestHeadersTable(), operation, (CSBindingInput)operation.getBindingInput());
        return;
    }
    
    /**
     * Response counterpart, creating the binding output before the header is added.
     */
    private void addResponseHeader() throws WSDLManipulationException
    {
        if (logger.isDebugEnabled()) {
            logger.debug("Adding responseHeader to table");
        }
        
        if (_panel == null)
            return;

        CSBindingOperation operation = (CSBindingOperation)_panel.getWSDLObject();
        checkResponseExists();
        addHeader(((BindingOperationPanel)_panel).getResponseHeadersTable(), operation, (CSBindingOutput)operation.getBindingOutput());
        return;
    }
    
    /**
     * Creates a header that refers to the first message of the definition, adds it to the table's
     * user objects, and writes the list back to the binding.
     */
    private void addHeader(WSDLTable table, CSBindingOperation operation, CSWSDLBase binding) throws WSDLManipulationException
    {
        setUpdating(true);
        removeControllers();

        // The row count is read before the user object is added, so row-1 below is the last row
        // the table had when the insert event arrived; with 3 rows, row 2 is filled.
        int row = table.getModel().getRowCount();

        CSQName[] csQNames = _instanceManager.getWSDLDataManager().getWSDLManager().getCSDefinition().getMessageQNames();
        // A new header needs a message, so with no messages the listeners are restored and the
        // insert is refused with an exception naming the headers table.
        if (csQNames == null || csQNames.length == 0)
        {
            reInitControllers();
            throw new WSDLManipulationException("MANIPULATION_NO_MESSAGES_DEFINED", new Object[] { resourceBundle.getResourceString("LABEL_HEADERS") });
        }

        // The first message QName is used; the user can pick another one later in column 0.
        CSMessage message = (CSMessage)_instanceManager.getWSDLDataManager().getWSDLManager().getCSDefinition().getMessage(csQNames[0].getDelegate());
        // Style comes from the parent binding and use, encoding and namespace from the operation's
        // request settings.
        CSSOAPHeaderImpl header = createSOAPHeader(message, ((CSBinding)operation.getParent()).getStyle(), operation.getRequestUse(), operation.getRequestEncodingStyles(), operation.getRequestNamespaceURI());
        
        // add a new userobject to the tablemodel
        ObjectTableModel model = (ObjectTableModel)table.getModel();
        model.addUserObject(header);
        
        setSOAPHeaders(binding, model.getUserObjects());
        
        // mark this operation as significant
        _instanceManager.getWSDLDataManager().getUndoManager().markLastEditAsSignificant();
        
        // The row is filled from the header so the cells show the message, the chosen part and any
        // defaults.
        updateHeaderInTable(table, header, row-1);
        
        reInitControllers();
        return;
    }
    
    /**
     * Writes a header's fields into the five header columns of one row; encoding styles are joined
     * by spaces, or null when the header has none.
     */
    private void updateHeaderInTable(WSDLTable table, CSSOAPHeaderImpl header, int row)
    {
        CSQName messageName = new CSQName(header.getMessage(), _panel.getWSDLObject().getWSDLManager());
        String partName = header.getPart();
        String use = header.getUse();
        String encodingStyles = null;
        if (header.getEncodingStyles() != null)
            encodingStyles = StringUtils.toString(header.getEncodingStyles().toArray(), " ");
        String namespaceURI = header.getNamespaceURI();
        
        table.setValueAt(messageName, row, 0);
        table.setValueAt(partName, row, 1);
        table.setValueAt(use, row, 2);
        table.setValueAt(encodingStyles, row, 3);
        table.setValueAt(namespaceURI, row, 4);
        
        return;
    }
    
    /**
     * Builds a SOAP header for a message; the part is the first of its ordered parts, left unset
     * when the message has none.
     */
    private CSSOAPHeaderImpl createSOAPHeader(CSMessage message, CSStyleType style, CSUseType use, String encodingStyles, String namespaceURI)
    {
        CSSOAPHeaderImpl header = new CSSOAPHeaderImpl(_panel.getWSDLObject().getWSDLManager());
        header.setMessage(message.getCSQName().getDelegate());
        List parts = message.getOrderedParts();
        if ((parts != null) && (parts.size() > 0))
            header.setPart(((CSPart)parts.get(0)).getName());
        
        if (use == null)
            use = CSUseType.getDefault();
        header.setUse(use.toString());
        // Encoding styles are taken only for non-literal use, split on spaces from the given text.
        if (use != CSUseType.LITERAL)
            header.setEncodingStyles(StringUtils.toList(encodingStyles, " "));
        // A namespace is set only for RPC style, regardless of use.
        if (style == CSStyleType.RPC)
            header.setNamespaceURI(namespaceURI);
        
        return header;
    }
    
    // Attachments
    private void forwardRequestAttachmentsTableTextEdits()
    {
        // Forwards in-progress text from the request attachments table with direction true.
        if (_panel == null)
            return;
        
        forwardAttachmentsTableTextEdits(((BindingOperationPanel)_panel).getRequestAttachmentsTable(), true);
        return;
    }
    
    private void forwardResponseAttachmentsTableTextEdits()
    {
        // Response variant, forwarding with direction false.
        if (_panel == null)
            return;
        
        forwardAttachmentsTableTextEdits(((BindingOperationPanel)_panel).getResponseAttachmentsTable(), false);
        return;
    }
    
    /**
     * Same editor-text forwarding as for headers, ending in updateAttachment; the String value
     * only fits the name and value columns, since the type column needs a CSMIMEType.
     */
    private void forwardAttachmentsTableTextEdits(WSDLTable table, boolean direction)
    {
        // get the cell that is being edited, not necessarily the selected cell
        int row = table.getEditingRow();
        int col = table.getEditingColumn();
        if (logger.isDebugEnabled())
            logger.debug("Currently editing row:"+row+", col:"+col);
        if (row < 0 || col < 0)
            return;
        
        // get the text being edited
        String value = table.getEditingTableText();
        if (value == null)
            return;
        
        CSBindingOperation operation = (CSBindingOperation)_panel.getWSDLObject();
        if (direction)
            updateAttachment(table, operation, (CSBindingInput)operation.getBindingInput(), row, col, value);
        else
            updateAttachment(table, operation, (CSBindingOutput)operation.getBindingOutput(), row, col, value);
        
        return;
    }
    
    /**
     * Reads the committed attachment cell value and hands it on; a negative row or column, or a
     * null value, stops here.
     */
    private void updateAttachment(WSDLTable table, CSBindingOperation operation, CSWSDLBase binding, int row, int col)
    {
        if (row < 0)
            return;
        
        Object value = null;
        if (col >= 0)
            value = table.getValueAt(row, col);
        if (value == null)
            return;
        
        updateAttachment(table, operation, binding, row, col, value);
        return;
    }
    
    /**
     * Applies one attachment cell to the CSMIMEPart of that row and writes the table's parts back
     * as MIME parts of the binding input or output.
     */
    private void updateAttachment(WSDLTable table, CSBindingOperation operation, CSWSDLBase binding, int row, int col, Object value)
    {
        removeControllers();
        setUpdating(true);
        if (logger.isDebugEnabled())
        {
            logger.debug("Changing attachment "+row+","+col+" to: "+value);
            
            if (value!=null)
                logger.debug("Changing attachment type: "+value.getClass().getName());
        }
        
        ObjectTableModel model = (ObjectTableModel)table.getModel();
        CSMIMEPart attachment = (CSMIMEPart)model.getUserObjectAt(row);
        
        // The type column only accepts a CSMIMEType; other values are dropped.
        if (col == BindingOperationPanel.ATTACHMENT_PART_TYPE)
        {
            if (!(value instanceof CSMIMEType))
            {
                reInitControllers();
                return;
            }
            
            attachment.setMIMEType((CSMIMEType)value);
            
            // Switching to the XML MIME type clears the value cell.
            if (CSMIMEType.MIME_MIME_XML.equals(value))
                table.setValueAt("", row, BindingOperationPanel.ATTACHMENT_PART_VALUE);
        }
        else if (col == BindingOperationPanel.ATTACHMENT_PART_NAME)
        {
            // An empty part name is refused; the cast means this column has to hold a String.
            if ((value == null) || (((String)value).length() <= 0))
            {
                reInitControllers();
                return;
            }
            
            attachment.setPartName((String)value);
        }
        else if (col == BindingOperationPanel.ATTACHMENT_PART_VALUE)
        {
            if (value == null)
            {
                reInitControllers();
                return;
            }
            
            attachment.setPartValue((String)value);
        }
        
        // A failure while storing the MIME parts is logged, and the edit is still marked
        // significant and the listeners restored.
        try
        {
            setSOAPAttachments(binding, model.getUserObjects());
        }
        catch (Exception ex)
        {
            logger.error("Exception updating attachment.", ex);
        }
        
        _instanceManager.getWSDLDataManager().getUndoManager().markLastEditAsSignificant();
        
        reInitControllers();
        return;
    }
    
    /**
     * Table update event on request attachments, resolved against the binding input.
     */
    private void updateRequestAttachment(int row, int col)
    {
        if (_panel == null)
            return;
        
        CSBindingOperation operation = (CSBindingOperation)_panel.getWSDLObject();
        updateAttachment(((BindingOperationPanel)_panel).getRequestAttachmentsTable(), operation, (CSBindingInput)operation.getBindingInput(), row, col);
        return;
    }
    
    /**
     * Response counterpart, resolved against the binding output.
     */
    private void updateResponseAttachment(int row, int col)
    {
        if (_panel == null)
            return;
        
        CSBindingOperation operation = (CSBindingOperation)_panel.getWSDLObject();
        updateAttachment(((BindingOperationPanel)_panel).getResponseAttachmentsTable(), operation, (CSBindingOutput)operation.getBindingOutput(), row, col);
        return;
    }
    
    // Header Faults
    private void forwardRequestHeaderFaultTableTextEdits()
    {
        // Forwards in-progress text from the request header-faults table with direction true.
        if (_panel == null)
            return;
        
        forwardHeaderFaultTableTextEdits(((BindingOperationPanel)_panel).getRequestHeaderFaultsTable(), true);
        return;
    }
    
    private void forwardResponseHeaderFaultTableTextEdits()
    {
        // Response variant, forwarding with direction false.
        if (_panel == null)
            return;
        
        forwardHeaderFaultTableTextEdits(((BindingOperationPanel)_panel).getResponseHeaderFaultsTable(), false);
        return;
    }
    
    /**
     * Same editor-text forwarding as for headers, ending in updateHeaderFault; in the name column
     * typed text can match a header's "message/part" name.
     */
    private void forwardHeaderFaultTableTextEdits(WSDLTable table, boolean direction)
    {
        // get the cell that is being edited, not necessarily the selected cell
        int row = table.getEditingRow();
        int col = table.getEditingColumn();
        if (logger.isDebugEnabled())
            logger.debug("Currently editing row:"+row+", col:"+col);
        if (row < 0 || col < 0)
            return;
        
        // get the text being edited
        String value = table.getEditingTableText();
        if (value == null)
            return;
        
        CSBindingOperation operation = (CSBindingOperation)_panel.getWSDLObject();
        if (direction) 
            updateHeaderFault(table, operation, (CSBindingInput)operation.getBindingInput(), row, col, value, direction);
        else
            updateHeaderFault(table, operation, (CSBindingOutput)operation.getBindingOutput(), row, col, value, direction);

        return;
    }
    
    /**
     * Reads the committed header-fault cell value and hands it on; a negative row or column, or a
     * null value, stops here.
     */
    private void updateHeaderFault(WSDLTable table, CSBindingOperation operation, CSWSDLBase binding, int row, int col, boolean direction)
    {
        if (row < 0)
            return;
        
        Object value = null;
        if (col >= 0)
            value = table.getValueAt(row, col);
        if (value == null)
            return;
        
        updateHeaderFault(table, operation, binding, row, col, value, direction);
        return;
    }
    
    /**
     * Applies one header-fault cell to the CSSOAPHeaderFaultImpl of that row, then regroups every
     * header fault of the table under its header.
     */
    private void updateHeaderFault(WSDLTable table, CSBindingOperation operation, CSWSDLBase binding, int row, int col, Object value, boolean direction)
    {
        removeControllers();
        setUpdating(true);
        if (logger.isDebugEnabled())
        {
            logger.debug("Changing headerFault "+row+","+col+" to: "+value);
            
            if (value!=null)
                logger.debug("Changing headerFault type: "+value.getClass().getName());
        }
        
        ObjectTableModel model = (ObjectTableModel)table.getModel();
        CSSOAPHeaderFaultImpl headerFault = (CSSOAPHeaderFaultImpl)model.getUserObjectAt(row);
        
        // The name column picks which header owns the fault; names are built by createHeaderName,
        // e.g. a header on message M with part token is named M's QName text followed by "/token".
        if (col == BindingOperationPanel.HEADER_FAULT_NAME)
        {
            // reparent the header fault to the header with the selected name
            CSSOAPHeaderImpl header = (CSSOAPHeaderImpl)headerFault.getParent();
            String oldValue = createHeaderName(header);
            // Choosing the current owner's name changes nothing.
            if (value.equals(oldValue))
            {
                reInitControllers();
                return;
            }
            
            // determine which list to get the headers from
            List soapHeaders = null;
            // Candidate owners come from the headers of the matching direction only.
            if (direction)
                soapHeaders = ((CSBindingInput)operation.getBindingInput()).getSOAPHeaders();
            else
                soapHeaders = ((CSBindingOutput)operation.getBindingOutput()).getSOAPHeaders();

            // loop through headers
            CSSOAPHeaderImpl newHeader = null;
            String headerName = null;
            boolean finished = false;
            Iterator headerIterator = soapHeaders.iterator();
            // The first header with a matching name becomes the parent; later headers with the
            // same name are not reached.
            while (headerIterator.hasNext() && (!finished))
            {
                newHeader = (CSSOAPHeaderImpl)headerIterator.next();
                headerName = createHeaderName(newHeader);
                if (value.equals(headerName))
                {
                    headerFault.setParent(newHeader);
                    finished = true;
                }
            }
            // A name matching no header leaves the fault with its old parent.
            if (!finished)
            {
                reInitControllers();
                return;
            }
        }
        else if (col == BindingOperationPanel.HEADER_FAULT_MESSAGE)
        {
            // The message column needs a CSQName; typed text is ignored.
            if (!(value instanceof CSQName))
            {
                reInitControllers();
                return;
            }
            
            CSQName qname = (CSQName)value;
            headerFault.setMessage(qname.getDelegate());
            
            // The part resets to the message's first ordered part name, or to an empty string when
            // the message has none, and the part choices for the direction are updated.
            List parts = ((CSMessage)operation.getWSDLManager().getCSDefinition().getMessage(qname.getDelegate())).getOrderedPartNames();
            String part = new String();
            if (parts.size() > 0)
                part = (String)parts.get(0);
            headerFault.setPart(part);
            table.setValueAt(part, row, BindingOperationPanel.HEADER_FAULT_PART);
            
            if (direction)
                ((BindingOperationPanel)_panel).setRequestHeaderFaultPartTypes(parts);
            else
                ((BindingOperationPanel)_panel).setResponseHeaderFaultPartTypes(parts);
        }
        else if (col == BindingOperationPanel.HEADER_FAULT_PART)
        {
            if (value == null)
            {
                reInitControllers();
                return;
            }
            
            headerFault.setPart(value.toString());
        }
        else if (col == BindingOperationPanel.HEADER_FAULT_USE)
        {
            // Use edits follow the same literal and non-literal rules as headers and faults,
            // writing the HEADER_FAULT_ENCODING_STYLES and HEADER_FAULT_NAMESPACE cells.
            if ((value instanceof CSUseType) || (value instanceof String))
            {
                String stringValue = value.toString();
                headerFault.setUse(stringValue);
                if (CSUseType.LITERAL.toString().equals(stringValue))
                {
                    headerFault.setEncodingStyles(null);
                    headerFault.setNamespaceURI(null);
                    table.setValueAt(headerFault.getEncodingStyles(), row, BindingOperationPanel.HEADER_FAULT_ENCODING_STYLES);
                    table.setValueAt(headerFault.getNamespaceURI(), row, BindingOperationPanel.HEADER_FAULT_NAMESPACE);
                }
                else
                {
                    CSBindingOperation bindingOperation = (CSBindingOperation)_panel.getWSDLObject();
                    CSStyleType style  = bindingOperation.getStyle();
                    if (style == null) {
                        style = ((CSBinding)bindingOperation.getParent()).getStyle();
                        if (style == null)
                            style = CSStyleType.getDefault();
                    }
                    String encodingStyles = (String)table.getValueAt(row, BindingOperationPanel.HEADER_FAULT_ENCODING_STYLES);
                    if ((encodingStyles == null) || (encodingStyles.length() == 0))
                    {
                        headerFault.setEncodingStyles(createEncodingStyles());
                        table.setValueAt(StringUtils.toString(headerFault.getEncodingStyles().toArray(), " "), row, BindingOperationPanel.HEADER_FAULT_ENCODING_STYLES);
                    }
                    if (CSStyleType.DOCUMENT.equals(style))
                    {
                        headerFault.setNamespaceURI(null);
                        table.setValueAt(headerFault.getNamespaceURI(), row, BindingOperationPanel.HEADER_FAULT_NAMESPACE);
                    }
                    else
                    {
                        String namespace = (String)table.getValueAt(row, BindingOperationPanel.HEADER_FAULT_NAMESPACE);
                        if ((namespace == null) || (namespace.length() == 0))
                        {
                            headerFault.setNamespaceURI(createNamespace((CSOperation)bindingOperation.getOperation()));
                            table.setValueAt(headerFault.getNamespaceURI(), row, BindingOperationPanel.HEADER_FAULT_NAMESPACE);
                        }
                    }
                }
            }
            else
            {
                reInitControllers();
                return;
            }
        }
        else if (col == BindingOperationPanel.HEADER_FAULT_ENCODING_STYLES)
        {
            if (value == null)
            {
                reInitControllers();
                return;
            }
            // Encoding text splits on spaces, as for headers.
            headerFault.setEncodingStyles(StringUtils.toList(value.toString(), " "));
        }
        else if (col == BindingOperationPanel.HEADER_FAULT_NAMESPACE)
        {
            if (value == null)
            {
                reInitControllers();
                return;
            }
            headerFault.setNamespaceURI(value.toString());
        }
        
        // Regrouping failures are logged; the edit is still marked and the listeners restored.
        try
        {
            setSOAPHeaderFaults(binding, model.getUserObjects());
        }
        catch (Exception ex)
        {
            logger.error("Exception updating header fault.", ex);
        }
        
        _instanceManager.getWSDLDataManager().getUndoManager().markLastEditAsSignificant();
        
        reInitControllers();
        return;
    }
    
    /**
     * Table update event on request header faults, resolved against the binding input.
     */
    private void updateRequestHeaderFault(int row, int col)
    {
        if (_panel == null)
            return;

        CSBindingOperation operation = (CSBindingOperation)_panel.getWSDLObject();
        updateHeaderFault(((BindingOperationPanel)_panel).getRequestHeaderFaultsTable(), operation,  (CSBindingInput)operation.getBindingInput(), row, col, true);
        return;
    }
    
    /**
     * Response counterpart, resolved against the binding output.
     */
    private void updateResponseHeaderFault(int row, int col)
    {
        if (_panel == null)
            return;
        
        CSBindingOperation operation = (CSBindingOperation)_panel.getWSDLObject();
        updateHeaderFault(((BindingOperationPanel)_panel).getResponseHeaderFaultsTable(), operation,  (CSBindingOutput)operation.getBindingOutput(), row, col, false);
        return;
    }
    
    /**
     * Stores the attachment list as the MIME parts of the binding input or output and refreshes
     * that side's parts display.
     */
    private void setSOAPAttachments(CSWSDLBase binding, List soapAttachments)
    {
        CSBindingOperation operation = (CSBindingOperation)_panel.getWSDLObject();
        if (binding instanceof CSBindingInput)
        {
            ((CSBindingInput)operation.getBindingInput()).setMIMEParts(soapAttachments);
            ((BindingOperationPanel)_panel).getRequest().setParts(operation.getRequestParts());
        }
        else if (binding instanceof CSBindingOutput)
        {
            ((CSBindingOutput)operation.getBindingOutput()).setMIMEParts(soapAttachments);
            ((BindingOperationPanel)_panel).getResponse().setParts(operation.getResponseParts());
        }
        
        return;
    }
    
    /**
     * Regroups header faults: every header of the input or output first loses its faults, then
     * each fault in the table list is added back to its parent header.
     */
    private void setSOAPHeaderFaults(CSWSDLBase binding, List soapHeaderFaults)
    {
        // clear the faults of all headers, then re-add every header fault to its header
        CSBindingOperation operation = (CSBindingOperation)_panel.getWSDLObject();
        List headers = new ArrayList();
        // For a binding of any other type the list stays empty, so only the faults' own parents
        // are collected.
        if (binding instanceof CSBindingInput)
            headers = ((CSBindingInput)operation.getBindingInput()).getSOAPHeaders();
        else if (binding instanceof CSBindingOutput)
            headers = ((CSBindingOutput)operation.getBindingOutput()).getSOAPHeaders();
        
        // Clearing first means a fault deleted from the table, or moved to another header, leaves
        // its old header.
        for (int i=0; i < headers.size(); i++)
            ((CSSOAPHeaderImpl)headers.get(i)).clearSOAPHeaderFaults();
        
        // for each fault update corresponding header
        Iterator iterator = soapHeaderFaults.iterator();
        CSSOAPHeaderImpl soapHeader = null;
        CSSOAPHeaderFaultImpl soapHeaderFault = null;
        while (iterator.hasNext())
        {
            soapHeaderFault = (CSSOAPHeaderFaultImpl)iterator.next();
            soapHeader = (CSSOAPHeaderImpl)soapHeaderFault.getParent();
            // A parent not yet in the list is cleared and appended, so a header made just for a
            // new fault becomes part of the binding.
            if (!headers.contains(soapHeader))
            {
                soapHeader.clearSOAPHeaderFaults();
                headers.add(soapHeader);
            }
            
            soapHeader.addSOAPHeaderFault(soapHeaderFault);
        }
        
        // Writing the list back makes any appended headers part of the binding input or output.
        if (binding instanceof CSBindingInput)
            ((CSBindingInput)operation.getBindingInput()).setSOAPHeaders(headers);
        else if (binding instanceof CSBindingOutput)
            ((CSBindingOutput)operation.getBindingOutput()).setSOAPHeaders(headers);
        
        return;
    }
    
    /**
     * After a delete the remaining attachment user objects become the binding's MIME parts;
     * failures are logged.
     */
    private void removeAttachment(WSDLTable table, CSWSDLBase binding)
    {
        removeControllers();
        setUpdating(true);
        
        ObjectTableModel model = (ObjectTableModel)table.getModel();
        try
        {
            setSOAPAttachments(binding, model.getUserObjects());
        }
        catch (Exception ex)
        {
            logger.error("Exception removing attachment.", ex);
        }
        
        _instanceManager.getWSDLDataManager().getUndoManager().markLastEditAsSignificant();
        
        reInitControllers();
        return;
    }
    
    /**
     * The row is only logged; the list is rebuilt from the table.
     */
    private void removeRequestAttachment(int row)
    {
        if (logger.isDebugEnabled()) {
            logger.debug("Removing requestAttachments at row: "+row);
        }
        
        if (_panel == null)
            return;

        CSBindingOperation operation = (CSBindingOperation)_panel.getWSDLObject();
        removeAttachment(((BindingOperationPanel)_panel).getRequestAttachmentsTable(), (CSBindingInput)operation.getBindingInput());
        return;
    }
    
    /**
     * Response counterpart; the row is only logged and the list rebuilt from the table.
     */
    private void removeResponseAttachment(int row)
    {
        if (logger.isDebugEnabled()) {
            logger.debug("Removing responseAttachments at row: "+row);
        }
        
        if (_panel == null)
            return;

        CSBindingOperation operation = (CSBindingOperation)_panel.getWSDLObject();
        removeAttachment(((BindingOperationPanel)_panel).getResponseAttachmentsTable(), (CSBindingOutput)operation.getBindingOutput());
        return;
    }
    
    /**
     * After a delete the remaining header faults are regrouped under their headers; failures are
     * logged.
     */
    private void removeHeaderFault(WSDLTable table, CSWSDLBase binding)
    {
        removeControllers();
        setUpdating(true);
        
        ObjectTableModel model = (ObjectTableModel)table.getModel();
        try
        {
            setSOAPHeaderFaults(binding, model.getUserObjects());
        }
        catch (Exception ex)
        {
            logger.error("Exception removing header fault.", ex);
        }
        
        _instanceManager.getWSDLDataManager().getUndoManager().markLastEditAsSignificant();
        
        reInitControllers();
        return;
    }
    
    /**
     * The row is only logged; regrouping uses every remaining fault.
     */
    private void removeRequestHeaderFault(int row)
    {
        if (logger.isDebugEnabled()) {
            logger.debug("Removing requestHeaderFault at row: "+row);
        }
        
        if (_panel == null)
            return;

        CSBindingOperation operation = (CSBindingOperation)_panel.getWSDLObject();
        removeHeaderFault(((BindingOperationPanel)_panel).getRequestHeaderFaultsTable(), (CSBindingInput)operation.getBindingInput());
        return;
    }
    
    /**
     * Response counterpart; the row is only logged.
     */
    private void removeResponseHeaderFault(int row)
    {
        if (logger.isDebugEnabled()) {
            logger.debug("Removing responseHeaderFault at row: "+row);
        }
        
        if (_panel == null)
            return;

        CSBindingOperation operation = (CSBindingOperation)_panel.getWSDLObject();
        removeHeaderFault(((BindingOperationPanel)_panel).getResponseHeaderFaultsTable(), (CSBindingOutput)operation.getBindingOutput());
        return;
    }
    
    /**
     * Adds an attachment for a new request row, creating the binding input first.
     */
    private void addRequestAttachment() throws WSDLManipulationException
    {
        if (logger.isDebugEnabled()) {
            logger.debug("Adding requestAttachment to table");
        }
        
        if (_panel == null)
            return;

        CSBindingOperation operation = (CSBindingOperation)_panel.getWSDLObject();
        checkRequestExists();
        addAttachment(((BindingOperationPanel)_panel).getRequestAttachmentsTable(), operation, (CSBindingInput)operation.getBindingInput());
        return;
    }
    
    /**
     * Response counterpart, creating the binding output first.
     */
    private void addResponseAttachment() throws WSDLManipulationException
    {
        if (logger.isDebugEnabled()) {
            logger.debug("Adding responseAttachment to table");
        }
        
        if (_panel == null)
            return;

        CSBindingOperation operation = (CSBindingOperation)_panel.getWSDLObject();
        checkResponseExists();
        addAttachment(((BindingOperationPanel)_panel).getResponseAttachmentsTable(), operation, (CSBindingOutput)operation.getBindingOutput());
        return;
    }
    
    /**
     * Adds a header fault for a new request row, creating the binding input first.
     */
    private void addRequestHeaderFault() throws WSDLManipulationException
    {
        if (logger.isDebugEnabled()) {
            logger.debug("Adding requestHeaderFault to table");
        }
        
        if (_panel == null)
            return;

        CSBindingOperation operation = (CSBindingOperation)_panel.getWSDLObject();
        checkRequestExists();
        addHeaderFault(((BindingOperationPanel)_panel).getRequestHeaderFaultsTable(), operation, (CSBindingInput)operation.getBindingInput());
        return;
    }
    
    /**
     * Response counterpart, creating the binding output first.
     */
    private void addResponseHeaderFault() throws WSDLManipulationException
    {
        if (logger.isDebugEnabled()) {
            logger.debug("Adding responseHeaderFault to table");
        }
        
        if (_panel == null)
            return;

        CSBindingOperation operation = (CSBindingOperation)_panel.getWSDLObject();
        checkResponseExists();
        addHeaderFault(((BindingOperationPanel)_panel).getResponseHeaderFaultsTable(), operation, (CSBindingOutput)operation.getBindingOutput());
        return;
    }
    
    /**
     * Adds an empty CSMIMEPart for the new row; like headers, it is refused when the definition
     * has no messages.
     */
    private void addAttachment(WSDLTable table, CSBindingOperation operation, CSWSDLBase binding) throws WSDLManipulationException
    {
        setUpdating(true);
        removeControllers();

        // Read before the user object is added, so row-1 is the last row present when the insert
        // event arrived.
        int row = table.getModel().getRowCount();

        CSQName[] csQNames = _instanceManager.getWSDLDataManager().getWSDLManager().getCSDefinition().getMessageQNames();
        if (csQNames == null || csQNames.length == 0)
        {
            reInitControllers();
            throw new WSDLManipulationException("MANIPULATION_NO_MESSAGES_DEFINED", new Object[] { resourceBundle.getResourceString("LABEL_ATTACHMENTS") });
        }

        // add mime namespace.
        String prefix = _instanceManager.getWSDLDataManager().getWSDLManager().getNamespaceManager().getPrefix("http://schemas.xmlsoap.org/wsdl/mime/");
        // The MIME namespace is declared under the prefix "mime" only when no prefix is bound to
        // it yet.
        if (prefix == null || prefix.length() == 0)
            _instanceManager.getWSDLDataManager().getWSDLManager().getNamespaceManager().addNamespace(new Namespace("mime", "http://schemas.xmlsoap.org/wsdl/mime/"));
        
        // The new part starts with no type, name or value; the cells below show whatever the part
        // returns.
        CSMIMEPart attachment = new CSMIMEPart(_instanceManager.getWSDLDataManager().getWSDLManager());
        
        // add a new userobject to the tablemodel
        ObjectTableModel model = (ObjectTableModel)table.getModel();
        model.addUserObject(attachment);
        
        setSOAPAttachments(binding, model.getUserObjects());
        
        // mark this operation as significant
        _instanceManager.getWSDLDataManager().getUndoManager().markLastEditAsSignificant();
        
        // Copies the new part's fields into the three attachment columns of the last row.
        updateAttachmentInTable(table, attachment, row-1);
        
        reInitControllers();
        return;
    }
    
    /**
     * Creates a header fault tied to an existing header of the input or output, or to a new header
     * built from the first message, and regroups the faults.
     */
    private void addHeaderFault(WSDLTable table, CSBindingOperation operation, CSWSDLBase binding) throws WSDLManipulationException
    {
        setUpdating(true);
        removeControllers();

        int row = table.getModel().getRowCount();

        CSQName[] csQNames = _instanceManager.getWSDLDataManager().getWSDLManager().getCSDefinition().getMessageQNames();
        if (csQNames == null || csQNames.length == 0)
        {
            reInitControllers();
            throw new WSDLManipulationException("MANIPULATION_NO_MESSAGES_DEFINED", new Object[] { resourceBundle.getResourceString("LABEL_HEADER_FAULTS") });
        }

        CSMessage message = (CSMessage)_instanceManager.getWSDLDataManager().getWSDLManager().getCSDefinition().getMessage(csQNames[0].getDelegate());
        CSBinding bind = null;
        List headers = null;
        // The binding is found by type; for an input or output it is two parents up, input to
        // binding operation to binding, and that side's headers become the candidate parents.
        if (binding instanceof CSBinding)
            bind = (CSBinding)binding;
        else if (binding instanceof CSBindingInput)
        {
            bind = (CSBinding)binding.getParent().getParent();
            headers = ((CSBindingInput)binding).getSOAPHeaders();
        }
        else if (binding instanceof CSBindingOutput)
        {
            bind = (CSBinding)binding.getParent().getParent();
            headers = ((CSBindingOutput)binding).getSOAPHeaders();
        }
        else
            logger.error("Binding is of an unexpected type : "+binding.getClass().getName());
        
        // A null header is passed, so createSOAPHeaderFault takes the first existing header or
        // builds a new one.
        CSSOAPHeaderFaultImpl headerFault = createSOAPHeaderFault(message, bind.getStyle(), operation.getRequestUse(), operation.getRequestEncodingStyles(), operation.getRequestNamespaceURI(), null, headers);
        
        // add a new userobject to the tablemodel
        ObjectTableModel model = (ObjectTableModel)table.getModel();
        model.addUserObject(headerFault);
        
        setSOAPHeaderFaults(binding, model.getUserObjects());
        
        // mark this operation as significant
        _instanceManager.getWSDLDataManager().getUndoManager().markLastEditAsSignificant();
        
        // Fills the new row, including the owner name built by createHeaderName.
        updateHeaderFaultInTable(table, headerFault, row-1);
        
        reInitControllers();
        return;
    }
    
    /**
     * Writes a MIME part's type, name and value into the attachment columns of one row.
     */
    private void updateAttachmentInTable(WSDLTable table, CSMIMEPart part, int row)
    {
        table.setValueAt(part.getMIMEType(), row, BindingOperationPanel.ATTACHMENT_PART_TYPE);
        table.setValueAt(part.getPartName(), row, BindingOperationPanel.ATTACHMENT_PART_NAME);
        table.setValueAt(part.getPartValue(), row, BindingOperationPanel.ATTACHMENT_PART_VALUE);

        return;
    }
    
    /**
     * Writes a header fault into the six header-fault columns; the name column stays null when the
     * fault has no parent header.
     */
    private void updateHeaderFaultInTable(WSDLTable table, CSSOAPHeaderFaultImpl headerFault, int row)
    {
        CSQName messageName = new CSQName(headerFault.getMessage(), _panel.getWSDLObject().getWSDLManager());
        String partName = headerFault.getPart();
        String use = headerFault.getUse();
        String encodingStyles = null;
        if (headerFault.getEncodingStyles() != null)
            encodingStyles = StringUtils.toString(headerFault.getEncodingStyles().toArray(), " ");
        String namespaceURI = headerFault.getNamespaceURI();
        
        String name = null;
        CSSOAPHeaderImpl header = (CSSOAPHeaderImpl)headerFault.getParent();
        if (header != null)
            name = createHeaderName(header);
        
        table.setValueAt(name, row, BindingOperationPanel.HEADER_FAULT_NAME);
        table.setValueAt(messageName, row, BindingOperationPanel.HEADER_FAULT_MESSAGE);
        table.setValueAt(partName, row, BindingOperationPanel.HEADER_FAULT_PART);
        table.setValueAt(use, row, BindingOperationPanel.HEADER_FAULT_USE);
        table.setValueAt(encodingStyles, row, BindingOperationPanel.HEADER_FAULT_ENCODING_STYLES);
        table.setValueAt(namespaceURI, row, BindingOperationPanel.HEADER_FAULT_NAMESPACE);
        
        return;
    }
    
    /**
     * Builds a header fault and chooses its parent: with no header given and a non-empty list the
     * first listed header is used, otherwise a new header is built from the message.
     */
    private CSSOAPHeaderFaultImpl createSOAPHeaderFault(CSMessage message, CSStyleType style, CSUseType use, String encodingStyles, String namespaceURI, CSSOAPHeaderImpl header, List headers)
    {
        CSSOAPHeaderFaultImpl headerFault = new CSSOAPHeaderFaultImpl(_panel.getWSDLObject().getWSDLManager());
        
        if ((header == null) && (headers != null) && (headers.size() > 0))
            header = (CSSOAPHeaderImpl)headers.get(0);
        else
            header = createSOAPHeader(message, style, use, encodingStyles, namespaceURI);
        
        headerFault.setParent(header);
        // The fault's message follows its parent header's message, which may differ from the
        // message passed in when an existing header is used.
        headerFault.setMessage(header.getMessage());
        CSMessage useMessage = (CSMessage)_panel.getWSDLObject().getWSDLManager().getCSDefinition().getMessage(header.getMessage());
        // The part is the first ordered part of that message, left unset when the message has
        // none.
        List parts = useMessage.getOrderedParts();
        if ((parts != null) && (parts.size() > 0))
            headerFault.setPart(((CSPart)parts.get(0)).getName());
        
        if (use == null)
            use = CSUseType.getDefault();
        headerFault.setUse(use.toString());
        // Encoding styles and, for RPC style, the namespace are set only for non-literal use,
        // whereas createSOAPHeader sets an RPC namespace for any use.
        if (use != CSUseType.LITERAL)
        {
            headerFault.setEncodingStyles(StringUtils.toList(encodingStyles, " "));
            if (style == CSStyleType.RPC)
                headerFault.setNamespaceURI(namespaceURI);
        }
        
        return headerFault;
    }
    
    /**
     * Builds a content-type MIME part named after the message's first ordered part with an empty
     * value; the message needs at least one part.
     */
    private CSMIMEPart createSOAPAttachment(CSMessage message)
    {
        CSMIMEPart part = new CSMIMEPart(_instanceManager.getWSDLDataManager().getWSDLManager());
        part.setPart(CSMIMEType.MIME_CONTENT, ((CSPart)message.getOrderedParts().get(0)).getName(), "");
        return part;
    }
    
    /**
     * Returns a one-element list; the system property text, when set and non-empty, is added
     * whole, so "a b" becomes the single item "a b" rather than two.
     */
    private List createEncodingStyles()
    {
        List encodingStyles = new ArrayList();
        String styles = PropertyUtils.getSystemProperty("cs.wsdleditor.soap-binding-encoding-styles");
        if ((styles == null) || (styles.length() == 0))
            styles = "http://schemas.xmlsoap.org/soap/encoding/";
        // Falls back to the built-in SOAP encoding URI when the property is missing or empty.
        encodingStyles.add(styles);
        return encodingStyles;
    }
    
    /**
     * Chooses a namespace for encoded headers and faults: the expanded system property when it is
     * set and expands without error, otherwise one derived from the port type.
     */
    private String createNamespace(CSOperation operation)
    {
        // try to format the provided string else default
        String namespace = PropertyUtils.getSystemProperty("cs.wsdleditor.soap-binding-namespace");
        if ((namespace != null) && (namespace.length() != 0)) {
            try {
                // Any exception from expanding the format falls through to the port-type
                // derivation.
                return FormatUtils.expandFormat(namespace);
            } catch (Exception ex) {
                // fall back to the portType namespace
            }
        }

        // use the portType namespace
        CSPortType portType = (CSPortType)operation.getParent();
        // The port type's namespace loses everything from its last dot, then gains "/binding":
        // "urn:orders.types" becomes "urn:orders/binding", and "urn:orders" without a dot becomes
        // "urn:orders/binding".
        if ((portType != null) && (portType.getQName() != null))
        {
            namespace = portType.getQName().getNamespaceURI();
            int lastDot = namespace.lastIndexOf(".");
            if (lastDot != -1)
                namespace = namespace.substring(0, lastDot);
        }
        else
            namespace = "";

        namespace = namespace+"/binding";
        return namespace;
    }
    
    /**
     * Names a header as its message QName's string form, a slash and its part, the same text used
     * to match names in the header-fault name column.
     */
    private String createHeaderName(CSSOAPHeaderImpl header)
    {
        return (new CSQName(header.getMessage(), _instanceManager.getWSDLDataManager().getWSDLManager()).toString()+"/"+header.getPart());
    }
};
