/*
 * Connects an operation editing panel to its WSDL operation model in both directions. User edits
 * reach the model through combo box, text, table model, tab and table-panel listeners that
 * createControllers builds once. They are written to the CSOperation, its input and output, its
 * parameters and its faults, usually between setUpdating(true) and setUpdating(false), and the
 * last undo edit is then marked significant. Change events coming back from the model, such as
 * undo and redo, are routed by processChangeEvent to handlers that repaint the matching widget.
 * Those handlers detach the listeners with removeControllers before touching a widget and reattach
 * them with addControllers afterwards, so programmatic updates are not fed back into the model as
 * new edits.
 */
package com.jalmedex.capestudio.wsdleditor.gui.controller;

import com.jalmedex.capestudio.common.event.Change;
import com.jalmedex.capestudio.common.event.ChangeEvent;
import com.jalmedex.capestudio.common.gui.dialog.MessageDialog;
import com.jalmedex.capestudio.common.gui.dialog.PropertyMessageDialog;
import com.jalmedex.capestudio.common.gui.event.TablePanelEvent;
import com.jalmedex.capestudio.common.gui.event.TablePanelListener;
import com.jalmedex.capestudio.common.gui.model.ObjectTableModel;
import com.jalmedex.capestudio.common.gui.text.TextManipulator;
import com.jalmedex.capestudio.common.util.PropertyUtils;
import com.jalmedex.capestudio.common.xml.util.CSQName;
import com.jalmedex.capestudio.common.xml.util.SchemaQName;
import com.jalmedex.capestudio.common.xml.util.XMLSchemaConstants;
import com.jalmedex.capestudio.wsdleditor.gui.manager.InstanceManager;
import com.jalmedex.capestudio.wsdleditor.gui.util.WSDLEditorResourceBundle;
import com.jalmedex.capestudio.wsdleditor.gui.view.panel.OperationPanel;
import com.jalmedex.capestudio.wsdleditor.gui.view.table.WSDLTable;
import com.jalmedex.capestudio.wsdleditor.manipulation.model.IManipulator;
import com.jalmedex.capestudio.wsdleditor.manipulation.model.OperationManipulator;
import com.jalmedex.capestudio.wsdleditor.manipulation.model.OperationManipulatorImpl;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSBindingOperation;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSDefinition;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSFault;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSFaultImpl;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSInput;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSMessage;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSMessageImpl;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSOperation;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSOutput;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSParameter;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSParameterDirection;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSParameterImpl;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.IndexedWSDLObject;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.event.WSDLChangeOperation;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.wsdl.Message;
import javax.wsdl.OperationType;
import javax.xml.namespace.QName;

/**
 *
 * <p>
 * OperationPanelController acts as a pseudo MVC transaction controller,
 * to handle events from the UI and convey them upto a commmon manipulator.
 * It also handles Undo Redo events, reags on change events from the manipulator.
 * </p>
 */
public class OperationPanelController extends BaseController
{
      // ************************************************************
      // Static
      // ************************************************************

  private static final Logger logger = LogControl.getLogger(OperationPanelController.class);

      // ************************************************************
      // Instance
      // ************************************************************

  private OperationManipulator _manipulator = new OperationManipulatorImpl();

  /* Combobox and button listeners */
  private OperationComboBoxActionListener _typeComboBoxActionListener;
  /**
   * One listener class serves all three combo boxes; the type code given to its constructor in
   * createControllers picks which box's selection it handles.
   */
  private OperationComboBoxActionListener _requestNameComboBoxActionListener;
  private OperationComboBoxActionListener _responseNameComboBoxActionListener;
  /**
   * Each documentation listener wraps a TextManipulator whose setText callback calls
   * updateDocumentation with the matching constant; addControllers attaches them to the request
   * and response text fields.
   */
  private SignificantTextListener _requestDocumentationTextListener;
  private SignificantTextListener _responseDocumentationTextListener;
  /**
   * Set as the fault table's text controller while controllers are attached and replaced by null
   * in removeControllers; its callback is forwardFaultTableTextEdits.
   */
  private SignificantTextListener _faultTableTextListener;

  /**
   * Turns insert, delete and update events of the fault table model into addFault, removeFault and
   * updateFault calls.
   */
  private FaultTableModelListener _faultTableModelListener;
  /**
   * Runs parameter list validation and the required-message check whenever the selected tab
   * changes.
   */
  private TabChangeListener _tabChangeListener;
  /**
   * Rebuilds the parameter table, keeping the selected parameter, whenever the parameters table
   * panel reports an update.
   */
  private TablePanelListener _tablePanelListener;

  /** Defines requestDocumentation */
  private static final int REQUEST_DOCUMENTATION = 1;

  /** Defines responseDocumentation */
  private static final int RESPONSE_DOCUMENTATION = 2;

  /** Defines all */
  private static final int ALL = -1;

   /** Defines input message */
  private static final int REQUEST_MESSAGE = 1;

  /** Defines output message */
  private static final int RESPONSE_MESSAGE = 2;

  /**
   * Constructor
   */
  public OperationPanelController( InstanceManager instanceManager, OperationPanel panel )
  {
    super( instanceManager, panel );
  }

  /**
   * Returns the single OperationManipulatorImpl created with this controller; the style combo box
   * listener applies style changes through the same instance.
   */
  public IManipulator getManipulator()
  {
    return(_manipulator);
  }

  /**
   * The base class gets the first chance and a true result from it ends processing. Otherwise the
   * event is dispatched on the type of its source, and false is returned for any source that is
   * not an operation, input, output, parameter or fault, so the caller can tell the event was not
   * handled here.
   */
  protected boolean processChangeEvent(ChangeEvent e)
  {
    if(!super.processChangeEvent(e))
    {


       Change change = e.getChange();
       boolean processed = false;

        if(logger.isDebugEnabled())
        {
          logger.debug("Received Change " + e.getChange() );
        }

       // The checks run in this order and the first matching type wins, so a source that is a
       // CSOperation never reaches the later branches.
       if (e.getSource() instanceof CSOperation)
       {
         processOperationUndoRedo(change );
         processed = true;
       }
       else if(e.getSource() instanceof CSInput)
       {
         processInputUndoRedo(change);
         processed = true;
       }
       else if(e.getSource() instanceof CSOutput)
       {
         processOutputUndoRedo(change);
         processed = true;
       }
       else if (e.getSource() instanceof CSParameter)
       {
         processParameterUndoRedo((CSParameter)e.getSource(), change );
         processed = true;
       }
       else if(e.getSource() instanceof CSFault)
       {
         processFaultUndoRedo((CSFault)e.getSource(), change);
         processed=true;
       }
       return(processed);
    }
    else
    {
      return(true);
    }
  }

  /**
   * The change operation is compared by identity with the WSDLChangeOperation constants; an
   * operation that matches none of them leaves the panel unchanged.
   */
  private void processOperationUndoRedo( Change change )
  {
    WSDLChangeOperation changeOperation = (WSDLChangeOperation )change.getChangeOperation();

    if(changeOperation == WSDLChangeOperation.SET_NAME )
    {
        if (logger.isDebugEnabled())
          logger.debug("Received Change, setting operation name: " + change.getNewObject() );

      // Listeners are detached first so that setting the name text is not picked up as a fresh
      // user edit and written back to the model.
      removeControllers();
      _panel.getNameComponent().setText(change.getNewObject().toString() );
      _panel.getNameComponent().requestFocus();
      addControllers();
    }
    else if(changeOperation == WSDLChangeOperation.SET_OPERATION_STYLE)
    {
       if (logger.isDebugEnabled())
          logger.debug("Received Change, setting operation style: " + change.getNewObject() );

      removeControllers();
      OperationType style = (OperationType)change.getNewObject();
      ((OperationPanel)_panel).setOperationType(style);
      addControllers();
    }
    else if( changeOperation == WSDLChangeOperation.SET_INPUT_MESSAGE )
    {
        if (logger.isDebugEnabled())
          logger.debug("Received Change, setting input messsage: " + change.getNewObject() );

      removeControllers();

      CSMessage message = (CSMessage)change.getNewObject();
      // The combo box holds CSQName items, so a message is selected through its CSQName, while a
      // null message clears the selection.
      if( message==null )
      {
        ((OperationPanel)_panel).getRequestNameComboBox().setSelectedItem(null);
      }
      else
      {
        ((OperationPanel)_panel).getRequestNameComboBox().setSelectedItem(message.getCSQName() );
      }
      addControllers();
    }
    else if( changeOperation == WSDLChangeOperation.SET_OUTPUT_MESSAGE )
    {
       if (logger.isDebugEnabled())
          logger.debug("Received Change, setting output messsage: " + change.getNewObject() );

      removeControllers();

      CSMessage message = (CSMessage)change.getNewObject();
      if( message==null )
      {
        ((OperationPanel)_panel).getResponseNameComboBox().setSelectedItem(null);
      }
      else
      {
        ((OperationPanel)_panel).getResponseNameComboBox().setSelectedItem(message.getCSQName() );
      }

      addControllers();
    }
    else if( changeOperation == WSDLChangeOperation.ADD_PARAMETER )
    {
      removeControllers();

      ((OperationPanel)_panel).setupParameters((CSOperation)_panel.getWSDLObject());
      // setupParameters has just rebuilt the table from the operation, so the added parameter is
      // looked up by equality in the new model and its row selected.
      CSParameter parameter = (CSParameter)change.getNewObject();
      int row = ((ObjectTableModel)_panel.getTable().getModel()).indexOfEqualUserObject(parameter);
      _panel.getTable().setSelectedRow(row);

       if (logger.isDebugEnabled())
          logger.debug("Received Change, added parameter: " + change.getNewObject() + " at row: " + row);

      addControllers();

    }
    else if( changeOperation == WSDLChangeOperation.REMOVE_PARAMETER )
    {
      removeControllers();

      // The row is read before the rebuild because the removed parameter is no longer in the
      // operation afterwards; selecting the same index then highlights the row that moved up into
      // its place, for example the former row 3 after removing row 2.
      CSParameter parameter = (CSParameter)change.getNewObject();
      int row = ((ObjectTableModel)_panel.getTable().getModel()).indexOfEqualUserObject(parameter);

      ((OperationPanel)_panel).setupParameters((CSOperation)_panel.getWSDLObject());
      _panel.getTable().setSelectedRow(row);

       if (logger.isDebugEnabled())
          logger.debug("Received Change, removed parameter: " + change.getNewObject() + " at row: " + row);

      addControllers();
    }
    else if(changeOperation == WSDLChangeOperation.MOVE_PARAMETER)
    {
      removeControllers();

      // As with removal, the row is taken from the table before setupParameters rebuilds it, so
      // the selection lands on the position the parameter held before the move.
      CSParameter parameter = (CSParameter)change.getNewObject();
      int row = ((ObjectTableModel)_panel.getTable().getModel()).indexOfEqualUserObject(parameter);

      ((OperationPanel)_panel).setupParameters((CSOperation)_panel.getWSDLObject());
      _panel.getTable().setSelectedRow(row);

       if (logger.isDebugEnabled())
          logger.debug("Received Change, moved parameter: " + change.getNewObject() + " at row: " + row);

      addControllers();

    }
    else if(changeOperation == WSDLChangeOperation.ADD_FAULT)
    {
       if (logger.isDebugEnabled())
          logger.debug("Received Change, adding fault to table: " + change.getNewObject() );

      // The new value carries both the fault and its index; a blank row is inserted at that index
      // and filled by addFaultToTable, which also reattaches the listeners removed here.
      IndexedWSDLObject indexedFault = (IndexedWSDLObject)change.getNewObject();
      CSFault fault = (CSFault)indexedFault.getWSDLObject();
      removeControllers();
      ((OperationPanel)_panel).getFaultTable().addRowAt(indexedFault.getIndex() );
      addFaultToTable( fault, indexedFault.getIndex() );

    }
    else if(changeOperation == WSDLChangeOperation.REMOVE_FAULT)
    {
       if (logger.isDebugEnabled())
          logger.debug("Received Change, removing fault from table: " + change.getNewObject() );

      IndexedWSDLObject indexedFault = (IndexedWSDLObject)change.getNewObject();
      // The index carried by the change identifies the row to drop from the fault table.
      removeFromTable( ((OperationPanel)_panel).getFaultTable(), indexedFault.getIndex() );
    }
  }

  /**
   * Only documentation changes on the input are reflected; the request documentation field is
   * rewritten with listeners detached.
   */
  private void processInputUndoRedo( Change change )
  {
    WSDLChangeOperation changeOperation = (WSDLChangeOperation )change.getChangeOperation();

    if(changeOperation == WSDLChangeOperation.SET_DOCUMENTATION )
    {
       if (logger.isDebugEnabled())
         logger.debug("Received Change, setting input documentation: " + change.getNewObject() );

      removeControllers();
      ((OperationPanel)_panel).getRequestDocumentation().setText(change.getNewObject().toString() );
      addControllers();
    }
  }

  /**
   * Mirrors processInputUndoRedo for the output and the response documentation field.
   */
  private void processOutputUndoRedo( Change change )
  {
    WSDLChangeOperation changeOperation = (WSDLChangeOperation )change.getChangeOperation();

    if(changeOperation == WSDLChangeOperation.SET_DOCUMENTATION )
    {
       if (logger.isDebugEnabled())
         logger.debug("Received Change, setting output documentation: " + change.getNewObject() );

      removeControllers();
      ((OperationPanel)_panel).getResponseDocumentation().setText(change.getNewObject().toString() );
      addControllers();
    }
  }



  /**
   * The specific parameter and change are not used; the whole parameter table is rebuilt from the
   * operation and the previous selection restored.
   */
  private void processParameterUndoRedo( CSParameter parameter, Change change )
  {
    if (_panel == null)
      return;

    refreshParameters();
  }

  /**
   * Writes a single parameter cell from a change: the name as text, the direction and type as
   * their objects, all with listeners detached so the table writes do not trigger edit handlers.
   */
  private void reloadParameter( int row, Change change )
  {
    WSDLChangeOperation changeOperation = (WSDLChangeOperation)change.getChangeOperation();

    removeControllers();
    if( changeOperation == WSDLChangeOperation.SET_NAME )
    {
       if (logger.isDebugEnabled())
         logger.debug("Seting name at row: " + row + " to " + change.getNewObject().toString() );

      _panel.getTable().reloadValue(change.getNewObject().toString(), row, OperationPanel.PARAMETER_NAME );
    }
    else if(changeOperation == WSDLChangeOperation.SET_PARAMETER_DIRECTION)
    {
         if (logger.isDebugEnabled())
          logger.debug("Seting parameter direction at row: " + row + " to " + change.getNewObject() );

     _panel.getTable().reloadValue(change.getNewObject(), row, OperationPanel.PARAMETER_DIRECTION);
    }
    else if(changeOperation == WSDLChangeOperation.SET_PARAMETER_TYPE)
    {
      if (logger.isDebugEnabled())
        logger.debug("Seting parameter type at row: " + row + " to " + change.getNewObject() );

      _panel.getTable().reloadValue(change.getNewObject(), row, OperationPanel.PARAMETER_TYPE );
    }
    addControllers();
  }

  /**
   * The fault's row is found in the fault table model and the changed cell is reloaded there.
   */
  private void processFaultUndoRedo( CSFault fault, Change change )
  {
    if (_panel == null)
      return;

    int row = ((ObjectTableModel)((OperationPanel)_panel).getFaultTable().getModel()).indexOfUserObject(fault);

    if (logger.isDebugEnabled())
    {
      logger.debug("Received Change: " + change + ", reloading fault at row " + row );
    }
    reloadFault(row, change);
  }

  private void reloadFault( int row, Change change )
  {
    WSDLChangeOperation changeOperation = (WSDLChangeOperation)change.getChangeOperation();

    removeControllers();
    if( changeOperation == WSDLChangeOperation.SET_NAME )
    {
       if (logger.isDebugEnabled())
         logger.debug("Seting name at row: " + row + " to " + change.getNewObject().toString() );

      ((OperationPanel)_panel).getFaultTable().reloadValue(change.getNewObject().toString(), row, OperationPanel.FAULT_NAME );
    }
    else if(changeOperation == WSDLChangeOperation.SET_FAULT_MESSAGE)
    {
       if (logger.isDebugEnabled())
         logger.debug("Seting parameter type at row: " + row + " to " + change.getNewObject() );

      // The message cell shows the message's CSQName, the same kind of value updateFault later
      // reads back from that column.
      CSMessage message = (CSMessage)change.getNewObject();
      ((OperationPanel)_panel).getFaultTable().reloadValue(message.getCSQName(), row, OperationPanel.FAULT_MESSAGE);
    }
    else if(changeOperation == WSDLChangeOperation.SET_DOCUMENTATION)
    {
       if (logger.isDebugEnabled())
         logger.debug("Seting documentation at row: " + row + " to " + change.getNewObject().toString() );

      ((OperationPanel)_panel).getFaultTable().reloadValue(change.getNewObject().toString(), row, OperationPanel.FAULT_DOCUMENTATION );
    }
    addControllers();
  }

  /**
   * Creates only the messages the selected style needs and that have no selection yet:
   * request-response and solicit-response need both, notification only the response and one-way
   * only the request. These are the same rules validateParameterTabSelected uses to decide that a
   * message is missing.
   */
  private void createNewMessage( OperationType operationType, OperationPanel operationPanel )
  {
    if( OperationType.REQUEST_RESPONSE.equals(operationType) )
    {
      if( operationPanel.getRequestNameComboBox().getSelectedItem()==null )
        createNewMessage(REQUEST_MESSAGE);

      if( operationPanel.getResponseNameComboBox().getSelectedItem()==null )
        createNewMessage(RESPONSE_MESSAGE);
    }
    else if( OperationType.SOLICIT_RESPONSE.equals(operationType) )
    {
      if( operationPanel.getRequestNameComboBox().getSelectedItem()==null )
        createNewMessage(REQUEST_MESSAGE);

      if( operationPanel.getResponseNameComboBox().getSelectedItem()==null )
        createNewMessage(RESPONSE_MESSAGE);
    }
    else if( OperationType.NOTIFICATION.equals(operationType) )
    {
      if( operationPanel.getResponseNameComboBox().getSelectedItem()==null )
        createNewMessage(RESPONSE_MESSAGE);
    }
    else if( OperationType.ONE_WAY.equals(operationType) )
    {
      if( operationPanel.getRequestNameComboBox().getSelectedItem()==null )
        createNewMessage(REQUEST_MESSAGE);
    }
  }

  /**
   * Builds the message name from the operation name plus a suffix, so an operation named getQuote
   * gives getQuoteRequest or getQuoteResponse. That base name and the existing message keys go to
   * createUniqueNonBasedQName for the QName. The message is added to the definition, the type
   * choices are rebuilt, the new message is selected in the combo box and set on the operation,
   * and the SOAP details of every binding operation are updated.
   */
  private synchronized void createNewMessage( int messageType )
  {
    ((OperationPanel)_panel).getTabbedPane().getSelectedIndex();

    // Any value other than REQUEST_MESSAGE, including RESPONSE_MESSAGE, takes the Response suffix.
    String messageName = ((CSOperation)_panel.getWSDLObject()).getName();
    if( messageType == REQUEST_MESSAGE)
    {
      messageName += "Request";
    }
    else
    {
      messageName += "Response";
    }

    CSDefinition definition = _instanceManager.getWSDLDataManager().getWSDLManager().getCSDefinition();
    QName messageQName =  _instanceManager.getWSDLDataManager().getWSDLManager().createUniqueNonBasedQName(definition.getMessages().keySet(), messageName);
    CSMessageImpl message = new CSMessageImpl(_instanceManager.getWSDLDataManager().getWSDLManager());
    ((Message)message.getDelegate()).setQName(messageQName);
    message.setUndefined(false);

    // Add the message without reacting to its change event
     setIgnoreChanges(true);
        definition.addMessage(message);
     setIgnoreChanges(false);

    // Listeners stay detached while setupTypes reloads the choices and the new message is
    // selected, so the combo box listener does not also set the message on the operation.
    removeControllers();
    ((OperationPanel)_panel).setupTypes();

    CSOperation operation = (CSOperation)_panel.getWSDLObject();
	// Undo events are switched off on the operation for the message assignment below and switched
	// back on before the last edit is marked significant.
	operation.setFireUndoEvents(false);
    if (messageType == REQUEST_MESSAGE)
    {
      ( (OperationPanel) _panel).getRequestNameComboBox().setSelectedItem(message.getCSQName());
      addControllers();
      operation.setInputMessage(message);
      // Each binding operation of this operation gets its SOAP input refreshed against the new
      // request message.
      Iterator operationsIterator = operation.getBindingOperations().iterator();
      CSBindingOperation bindingOperation = null;
      while(operationsIterator.hasNext()){
          bindingOperation = (CSBindingOperation)operationsIterator.next();
          bindingOperation.updateSOAP(operation, bindingOperation.getBindingInput());
      }
    }
    else
    {
      ( (OperationPanel) _panel).getResponseNameComboBox().setSelectedItem(message.getCSQName());
      addControllers();
      operation.setOutputMessage(message);

      // The same refresh for the binding outputs when a response message was created.
      Iterator operationsIterator = operation.getBindingOperations().iterator();
      CSBindingOperation bindingOperation = null;
      while(operationsIterator.hasNext()){
          bindingOperation = (CSBindingOperation)operationsIterator.next();
          bindingOperation.updateSOAP(operation, bindingOperation.getBindingOutput());
      }
    }

    // creating message is not undoable
    operation.setFireUndoEvents(true);
    _instanceManager.getWSDLDataManager().getUndoManager().markLastEditAsSignificant();
  }

  /**
   * Builds each listener instance once, and addControllers and removeControllers attach and detach
   * these same objects, so removal matches what was added. The two new-message button listeners
   * are added directly here and not in addControllers, so removeControllers never detaches them.
   */
  protected void createControllers()
  {
    super.createControllers();

    // Combobox and button listeners
    _typeComboBoxActionListener = new OperationComboBoxActionListener(OperationComboBoxActionListener.STYLE);
    _requestNameComboBoxActionListener = new OperationComboBoxActionListener(OperationComboBoxActionListener.REQUEST_NAME);
    _responseNameComboBoxActionListener = new OperationComboBoxActionListener(OperationComboBoxActionListener.RESPONSE_NAME);

    // Request Description
    TextManipulator requestDocumentationTextManipulator =
          new TextManipulator()
          {
            public void setText()
            {
              updateDocumentation(REQUEST_DOCUMENTATION);
            }
          };

      _requestDocumentationTextListener = new SignificantTextListener(_instanceManager.getWSDLDataManager().getUndoManager(),requestDocumentationTextManipulator );

      //  Response Description
    TextManipulator responseDocumentationTextManipulator =
          new TextManipulator()
          {
            public void setText()
            {
              updateDocumentation(RESPONSE_DOCUMENTATION);
            }
          };

      _responseDocumentationTextListener = new SignificantTextListener(_instanceManager.getWSDLDataManager().getUndoManager(), responseDocumentationTextManipulator );

    // Each button listener is bound to one message kind and calls createNewMessage with it.
    ActionListener createRequestMessage = new CreateMessageActionListener(REQUEST_MESSAGE);
    ActionListener createResponseMessage = new CreateMessageActionListener(RESPONSE_MESSAGE);

    ((OperationPanel)_panel).getNewRequestMessageButton().addActionListener(createRequestMessage );
    ((OperationPanel)_panel).getNewResponseMessageButton().addActionListener(createResponseMessage );


    // Fault table cell text edits are forwarded through forwardFaultTableTextEdits, which applies
    // name and documentation columns only.
    TextManipulator faultTableTextManipulator =
          new TextManipulator()
          {
            public void setText()
            {
              forwardFaultTableTextEdits();
            }
          };
    _faultTableTextListener = new SignificantTextListener( _instanceManager.getWSDLDataManager().getUndoManager(),faultTableTextManipulator );

    _faultTableModelListener = new FaultTableModelListener();

    _tabChangeListener = new TabChangeListener();

    // A table panel update is answered by rebuilding the parameters from the operation while
    // keeping the selected parameter.
    _tablePanelListener = new TablePanelListener()
    {
        public void tableUpdated(TablePanelEvent e)
        {
          refreshParameters();
        }
    };
  }

  /**
   * Must stay in step with removeControllers: every add here has a matching removal there. Swing
   * listener lists accept duplicates, so calling this twice without a removal in between would
   * make each event handled twice.
   */
  public void addControllers()
  {
    super.addControllers();
    // Operation Tab
    ((OperationPanel)_panel).getTypeComboBox().addActionListener(_typeComboBoxActionListener);
    ((OperationPanel)_panel).getRequestNameComboBox().addActionListener(_requestNameComboBoxActionListener);
    ((OperationPanel)_panel).getResponseNameComboBox().addActionListener(_responseNameComboBoxActionListener);

    // Request Description
    addTextController(((OperationPanel)_panel).getRequestDocumentation().getTextField(), _requestDocumentationTextListener );
    // The text listeners go through the inherited addTextController rather than being added to the
    // fields directly.
    addTextController(((OperationPanel)_panel).getResponseDocumentation().getTextField(), _responseDocumentationTextListener );
    ((OperationPanel)_panel).getFaultTable().setTextController(_faultTableTextListener);
    ((OperationPanel)_panel).getFaultTable().getModel().addTableModelListener(_faultTableModelListener);

    ((OperationPanel)_panel).getTabbedPane().addChangeListener(_tabChangeListener);
    ((OperationPanel)_panel).getParametersTablePanel().addTablePanelListener(_tablePanelListener);
  }

  /**
   * Detaches exactly the listeners addControllers attaches; the fault table's text controller is
   * cleared by setting it to null.
   */
  public void removeControllers()
  {
    super.removeControllers();

    // Operation Tab
    ((OperationPanel)_panel). getTypeComboBox().removeActionListener(_typeComboBoxActionListener);
    ((OperationPanel)_panel). getRequestNameComboBox().removeActionListener(_requestNameComboBoxActionListener);
    ((OperationPanel)_panel). getResponseNameComboBox().removeActionListener(_responseNameComboBoxActionListener);

    // Request Description
    removeTextController(((OperationPanel)_panel). getRequestDocumentation().getTextField(), _requestDocumentationTextListener);  // TextController
    // Mirrors the addTextController calls through the inherited removeTextController.
    removeTextController(((OperationPanel)_panel). getResponseDocumentation().getTextField(), _responseDocumentationTextListener);  // TextController
    ((OperationPanel)_panel).getFaultTable().setTextController(null);
    ((OperationPanel)_panel).getFaultTable().getModel().removeTableModelListener(_faultTableModelListener);
    ((OperationPanel)_panel).getTabbedPane().removeChangeListener(_tabChangeListener);
    ((OperationPanel)_panel).getParametersTablePanel().removeTablePanelListener(_tablePanelListener);
  }

  /**
   * Reads the current text of the chosen documentation field and stores it on the operation's
   * input or output. Any other type value changes nothing, and a missing panel stops the method
   * before the updating flag is set.
   */
  private void updateDocumentation( int type )
  {
    if (_panel == null)
      return;

    setUpdating(true);

    if( type == REQUEST_DOCUMENTATION )
    {
      String text = ((OperationPanel)_panel).getRequestDocumentation().getText();
      if(logger.isDebugEnabled() )
      {
         logger.debug("Changing request documentation: " + text );
      }
      ((CSInput)((CSOperation)_panel.getWSDLObject()).getInput()).setDocumentation(text);
    }
    else if( type == RESPONSE_DOCUMENTATION )
    {
      String text = ((OperationPanel)_panel).getResponseDocumentation().getText();
      if(logger.isDebugEnabled() )
      {
         logger.debug("Changing response documentation: " + text );
      }
      ((CSOutput)((CSOperation)_panel.getWSDLObject()).getOutput()).setDocumentation(text);
    }
    setUpdating(false);
  }

  /**
   * Handles text edits in the parameter table. Nothing happens when no cell is being edited, where
   * row or column is negative, or when the editor text is null. Only the name column is applied to
   * the parameter; other columns arrive through updateRow.
   */
  protected void forwardTableTextEdits()
  {
    if (_panel == null)
      return;

    int row = _panel.getTable().getEditingRow();
    int col = _panel.getTable().getEditingColumn();

    if(logger.isDebugEnabled() )
    {
      logger.debug("Currently editing row:" + row + ", col:" + col);
    }

    if( row >= 0 && col >= 0 )
    {
        String text = _panel.getTable().getEditingTableText();

        if( text == null)
          return;

        CSParameter parameter = (CSParameter)((ObjectTableModel)_panel.getTable().getModel()).getUserObjectAt(row);
        if( parameter == null )
          logger.error("Parameter should not be null at row : " + row);

        setUpdating(true);
        if( col == OperationPanel.PARAMETER_NAME )
        {
          if(logger.isDebugEnabled() )
          {
            logger.debug("Renaming parameter "+ parameter + " to: " + text );
          }
          parameter.setName(text);
        }
        setUpdating(false);
    }
  }

  /**
   * Applies a parameter table change. A column of -1, the same value as
   * TableModelEvent.ALL_COLUMNS, treats row and lastRow as two parameters to swap; the direction
   * and type columns set the parameter's value when the cell holds the expected type. A negative
   * row or missing panel leaves everything unchanged.
   */
  protected void updateRow( int row, int lastRow, int col )
  {
    if (_panel == null)
      return;

    if( row < 0 )
      return;

   setUpdating(true);

    Object value = null;

    // The cell value is read only for columns above 0, so for a column of -1 it stays null.
    if( col>0)
    {
      value = _panel.getTable().getValueAt(row,col);
    }

    CSParameter parameter = (CSParameter)((ObjectTableModel)_panel.getTable().getModel()).getUserObjectAt(row);

    switch( col )
    {
      case ALL:
      {
        // lastRow must lie inside the table; for example row 1 with lastRow 2 swaps the parameters
        // shown in rows 1 and 2 through moveParameter.
        if( col < 0 && lastRow>=0 && lastRow < _panel.getTable().getRowCount() )
        {
          CSParameter switchParameter = (CSParameter)((ObjectTableModel)_panel.getTable().getModel()).getUserObjectAt(lastRow);
          if(logger.isDebugEnabled() )
          {
            logger.debug("Switching parameter : "+ parameter + " with " + switchParameter );
          }
          ((CSOperation)_panel.getWSDLObject()).moveParameter(parameter, switchParameter);

          // When the operation has no parameter ordering after the move, a warning dialog is shown
          // and the method returns before marking the edit significant.
          if( ((CSOperation)_panel.getWSDLObject()).getParameterOrdering() == null )
          {
             WSDLEditorResourceBundle resource = WSDLEditorResourceBundle.getHandle();
             MessageDialog.displayWarning(_instanceManager.getFrame(), resource.getResourceString("MESSAGE_PARAMETER_ORDERING_NOT_POSSIBLE_TITLE"), resource.getResourceString("MESSAGE_PARAMETER_ORDERING_NOT_POSSIBLE") );
             return;
          }
        }
        break;
      }
      // Only a CSParameterDirection value is applied, and an existing parameter ordering is
      // recomputed because the direction affects it.
      case OperationPanel.PARAMETER_DIRECTION:
      {
        if(logger.isDebugEnabled() )
        {
          logger.debug("Changing parameter direction to: " + value + ", type: " + value.getClass().getName() );
        }

        if(value instanceof CSParameterDirection)
        {
          parameter.setDirection((CSParameterDirection)value);

          if( ((CSOperation)_panel.getWSDLObject()).getParameterOrdering() != null )
          {
            ((CSOperation)_panel.getWSDLObject()).updateParameterOrdering();
          }
        }
        else
        {
          setUpdating(true);
          return;
        }
        break;
      }
      // Only a SchemaQName value is applied as the parameter's type.
      case OperationPanel.PARAMETER_TYPE:
      {
        if(logger.isDebugEnabled() )
        {
           logger.debug("Changing parameter type to: " + value + ", type: " + value.getClass().getName() );
        }

        if(value instanceof SchemaQName)
        {
          SchemaQName qname = (SchemaQName)value;
          parameter.setSchemaQName(qname);
        }
        else
        {
          setUpdating(true);
          return;
        }
        break;
      }
    }
    // Marks the edit just made as significant in the undo manager, so it is treated as its own
    // undo step.
    _instanceManager.getWSDLDataManager().getUndoManager().markLastEditAsSignificant();
    setUpdating(false);
  }

  /**
   * Removes the parameter at the given table row from the operation, treating the table row as an
   * index into the operation's parameter list; a row at or past that list's size is logged as an
   * error.
   */
  public void removeRow( int row )
  {
    if (_panel == null)
      return;

    removeControllers();

    CSOperation operation = (CSOperation)_panel.getWSDLObject();
    int size = operation.getParameters().size();

    if( row >= size  )
    {
      logger.error("Parameter Row ["+row+"] is greater than the parameter order list ["+size+"]");
      return;
    }

    CSParameter parameter = (CSParameter)operation.getParameters().get(row);
    if(logger.isDebugEnabled() )
    {
      logger.debug("Removing Parameter : "+ parameter );
    }

    operation.removeParameter(parameter);
    _instanceManager.getWSDLDataManager().getUndoManager().markLastEditAsSignificant();
    addControllers();
  }

  /**
   * Adds a default parameter: a generated name, the XML Schema string type and direction IN.
   * Change events stay off while these fields are set, so only the addParameter call reports a
   * change.
   */
  public void addRow()
  {
    if (_panel == null)
      return;

    // The row count is taken from the table as it stands, and the new values are written to index
    // count minus one, its last row.
    int row = _panel.getTable().getModel().getRowCount();
    setUpdating(true);
    CSDefinition definition = _instanceManager.getWSDLDataManager().getWSDLManager(). getCSDefinition();
    CSOperation operation = (CSOperation)_panel.getWSDLObject();

    CSParameter parameter = new CSParameterImpl( _instanceManager.getWSDLDataManager().getWSDLManager() );
    parameter.setFireChangeEvents( false );
    parameter.setName(definition.createParameterName(operation));
    parameter.setParent(operation);
    parameter.setSchemaQName(new SchemaQName(XMLSchemaConstants.XMLQNAME_TYPE_STRING, definition.getWSDLManager()));
    parameter.setDirection(CSParameterDirection.IN);
    parameter.setFireChangeEvents( true );

    operation.addParameter(parameter);
    setUpdating(false);
    _instanceManager.getWSDLDataManager().getUndoManager().markLastEditAsSignificant();
    addParameterToTable( parameter, row-1);
  }

  /**
   * Writes the parameter's name, direction and type into the given row and binds the parameter as
   * that row's user object, with listeners detached so the writes are not taken as user edits.
   */
  private void addParameterToTable( CSParameter parameter, int row )
  {
    removeControllers();

    if(logger.isDebugEnabled() )
    {
      logger.debug("Adding parameter to table: " + parameter);
    }

    String name = parameter.getName();
    CSParameterDirection direction = parameter.getDirection();
    SchemaQName type = parameter.getSchemaQName();

    _panel.getTable().setValueAt( name, row, OperationPanel.PARAMETER_NAME );
    _panel.getTable().setValueAt( direction, row, OperationPanel.PARAMETER_DIRECTION);
    _panel.getTable().setValueAt( type, row, OperationPanel.PARAMETER_TYPE);

    ObjectTableModel model = (ObjectTableModel)_panel.getTable().getModel();
    model.addUserObject(parameter);
    addControllers();
  }

  /**
   * Remembers the parameter in the selected row, rebuilds the table from the operation, then
   * reselects that parameter by equality; when no parameter was selected the rebuilt table is left
   * as it is.
   */
  private void refreshParameters()
  {
    CSParameter parameter = (CSParameter)((ObjectTableModel)_panel.getTable().getModel()).getUserObjectAt(_panel.getTable().getSelectedRow());

    ((OperationPanel)_panel).setupParameters((CSOperation)_panel.getWSDLObject());

    if (parameter == null)
    {
      return;
    }
    else
    {
      int row = ((ObjectTableModel)_panel.getTable().getModel()).indexOfEqualUserObject(parameter);
      _panel.getTable().setSelectedRow(row);
    }
  }

  /**
   * Applies an in-progress text edit in the fault table to the fault bound to that row. Only the
   * name and documentation columns are handled; message changes come through updateFault. Nothing
   * happens when no cell is being edited or the editor text is null.
   */
  private void forwardFaultTableTextEdits()
  {
    if (_panel == null)
      return;

      WSDLTable faultTable = ((OperationPanel)_panel).getFaultTable();
    int row = faultTable.getEditingRow();
    int col = faultTable.getEditingColumn();

    if(logger.isDebugEnabled() )
    {
      logger.debug("Currently editing row:" + row + ", col:" + col);
    }

    if( row >= 0 && col >= 0 )
    {
        String text = faultTable.getEditingTableText();
        if( text == null)
          return;

        setUpdating(true);
        CSFault fault = (CSFault)((ObjectTableModel)((OperationPanel)_panel).getFaultTable().getModel()).getUserObjectAt(row);
        if( col == OperationPanel.FAULT_NAME )
        {
          if(logger.isDebugEnabled() )
          {
            logger.debug("Renaming fault "+ fault + " to: " + text );
          }
          fault.setName(text );
        }
        else if(col == OperationPanel.FAULT_DOCUMENTATION)
        {
          if(logger.isDebugEnabled() )
          {
            logger.debug("Renaming fault documentation to : " + text );
          }
          fault.setDocumentation(text);
        }
        setUpdating(false);
    }
  }

  /**
   * Only the message column has an effect: a CSQName cell value is resolved to the definition's
   * message through its delegate QName and set on the fault. The undo edit is marked significant
   * only when a message was set.
   */
  private void updateFault( int row, int lastRow, int col )
  {
    if (_panel == null)
      return;

    if( row < 0 )
      return;

      setUpdating(true);

   Object value = null;

    if( col>0 )
    {
      value = ((OperationPanel)_panel).getFaultTable().getValueAt(row,col);
    }

    CSFault fault = (CSFault)((ObjectTableModel)((OperationPanel)_panel).getFaultTable().getModel()).getUserObjectAt(row);

    if( col == OperationPanel.FAULT_MESSAGE )
    {
      if(logger.isDebugEnabled() )
      {
        logger.debug("Changing fault message to: " + value + ", type: " + value.getClass().getName() );
      }
      if(value instanceof CSQName)
      {
        CSQName csQName = (CSQName)value;
        CSMessage message = (CSMessage)_instanceManager.getWSDLDataManager().getWSDLManager(). getCSDefinition().getMessage(csQName.getDelegate());
        fault.setMessage(message);
        _instanceManager.getWSDLDataManager().getUndoManager().markLastEditAsSignificant();
      }
    }

    setUpdating(false);
  }

  /**
   * Removes the fault at the given index from the operation, treating the table row as the
   * operation's fault index, then refreshes the SOAP details of each binding operation.
   */
  private void removeFault( int row )
  {
    if (_panel == null)
      return;

     setUpdating(true);

    if(logger.isDebugEnabled() )
    {
      logger.debug("Removing fault at row: " + row);
    }

    CSOperation operation = (CSOperation)_panel.getWSDLObject();
    operation.removeFault(row);
    Iterator operationsIterator = operation.getBindingOperations().iterator();
    CSBindingOperation bindingOperation = null;
    Object[]bindingFaults = null;
    while(operationsIterator.hasNext()){
      bindingOperation = (CSBindingOperation)operationsIterator.next();
      bindingOperation.updateSOAP(operation);
    }

    _instanceManager.getWSDLDataManager().getUndoManager().markLastEditAsSignificant();
    setUpdating(false);
  }

   /**
  *  Method for adding a fault to the operation
  */
  private void addFault()
  {
    // Called for a row inserted into the fault table, so the row count below already includes the
    // new row. With two existing faults the count is 3, the fault is named fault3 and its values
    // go into row 2.
    if(logger.isDebugEnabled() )
    {
      logger.debug("Adding fault to table");
    }


    if (_panel == null)
      return;

    int row = ((OperationPanel)_panel).getFaultTable().getModel().getRowCount();
    CSFault fault = new CSFaultImpl( _instanceManager.getWSDLDataManager().getWSDLManager() );

    CSOperation operation = (CSOperation)_panel.getWSDLObject();

    CSQName[] csQNames = _instanceManager.getWSDLDataManager().getWSDLManager(). getCSDefinition().getMessageQNames();
    CSMessage message = null;
    // The fault's message defaults to the first message QName of the definition; only when the
    // definition has none is a new message created, with change processing suppressed so its own
    // event is ignored.
    if(csQNames.length>0)
    {
      message = (CSMessage)_instanceManager.getWSDLDataManager().getWSDLManager(). getCSDefinition().getMessage(csQNames[0].getDelegate());
    }
    else
    {
       setIgnoreChanges(true);
         message = (CSMessage)_instanceManager.getWSDLDataManager().getWSDLManager(). getCSDefinition().createMessage();
       setIgnoreChanges(false);
    }
    // Change events are off while the name and message are set, so the fault reports no changes
    // before it is added to the operation.
    fault.setFireChangeEvents( false );
    fault.setName("fault"+Integer.toString(row));
    fault.setMessage(message);
    fault.setFireChangeEvents( true );
    setUpdating(true);
    operation.addFault(fault);
    // Each binding operation has its SOAP details refreshed so it reflects the new fault.
    Iterator operationsIterator = operation.getBindingOperations().iterator();
    CSBindingOperation bindingOperation = null;
    Object[]bindingFaults = null;
    while(operationsIterator.hasNext()){
      bindingOperation = (CSBindingOperation)operationsIterator.next();
      bindingOperation.updateSOAP(operation);
    }


    _instanceManager.getWSDLDataManager().getUndoManager().markLastEditAsSignificant();
    setUpdating(false);
    addFaultToTable( fault, row-1);
  }

  /**
   * Writes the fault's name, message and documentation into the given row and binds the fault as
   * that row's user object. The message cell is left untouched when the fault has no message.
   */
  private void addFaultToTable( CSFault fault, int row )
  {
    removeControllers();
    if(logger.isDebugEnabled() )
    {
      logger.debug("Adding fault to table: " + fault);
    }

    String name         = fault.getName();
    CSMessage message   = (CSMessage)fault.getMessage();
    String documentation = fault.getDocumentation();

    ((OperationPanel)_panel).getFaultTable().setValueAt( name,          row,  OperationPanel.FAULT_NAME  );
    if( message != null )
    {
      ((OperationPanel)_panel).getFaultTable().setValueAt( message.getCSQName(),  row, OperationPanel.FAULT_MESSAGE );
    }
    ((OperationPanel)_panel).getFaultTable().setValueAt( documentation, row,  OperationPanel.FAULT_DOCUMENTATION );

    ObjectTableModel model = (ObjectTableModel)((OperationPanel)_panel).getFaultTable().getModel();
    model.addUserObject(fault);
    addControllers();
  }

  // *************************************************************
  // Listeners
  // *************************************************************

  private class FaultTableModelListener implements TableModelListener
  {
      public FaultTableModelListener(){}

      /**
       * Dispatches on the event type. Deletes and updates pass the event's row range, while an
       * insert ignores it because addFault always works on the last row. Programmatic table writes
       * elsewhere detach this listener first, so they do not reach here.
       */
      public void tableChanged(TableModelEvent e)
      {
        setUpdating(true);
        int type = e.getType();

        if(type == TableModelEvent.DELETE )
        {
          removeFault(e.getFirstRow());
        }
        else if(type == TableModelEvent.INSERT)
        {
          addFault();
        }
        else if( type == TableModelEvent.UPDATE)
        {
          updateFault(e.getFirstRow(),e.getLastRow(), e.getColumn());
        }
        setUpdating(false);
      }
  }

 /**
  *
  * <p>
  * CreateMessageActionListener creates a new request or response message
  * when its button is pressed.
  * </p>
  */
  private class CreateMessageActionListener implements ActionListener
  {
    /**
     * Either REQUEST_MESSAGE or RESPONSE_MESSAGE, fixed at construction.
     */
    private int _type;

    public CreateMessageActionListener(int type)
    {
      _type = type;
    }

    /**
     * Creates the message for this listener's kind directly, whatever the operation style is.
     */
    public void actionPerformed( ActionEvent e )
    {
      createNewMessage( _type );
    }
  }



 /**
  *
  * <p>
  * OperationComboBoxActionListener traps the selecting of a combo box item.
  * The passed in type selects which combo box event is processed.
  * </p>
  */
  private class OperationComboBoxActionListener implements ActionListener
  {
    /**
     * One of STYLE, REQUEST_NAME or RESPONSE_NAME; it decides which branch actionPerformed takes.
     */
    private int _type;
    public static final int STYLE         = 1;
    public static final int REQUEST_NAME  = 2;
    public static final int RESPONSE_NAME = 3;

    public OperationComboBoxActionListener( int type )
    {
      _type = type;
    }

    public void actionPerformed( ActionEvent e )
    {
        setUpdating(true);

      if( _type == STYLE )
      {
        // The selected item's display text is converted back to an OperationType by the panel.
        OperationType style = ((OperationPanel)getPanel()).getOperationType(((JComboBox)e.getSource()).getSelectedItem().toString() );

        // Styles other than request-response and one-way need the user's confirmation
        if( OperationType.REQUEST_RESPONSE.equals(style) || OperationType.ONE_WAY.equals(style) )
        {
            _manipulator.setStyle(((CSOperation)_panel.getWSDLObject()), style);
        }
        else
        {
           WSDLEditorResourceBundle resource = WSDLEditorResourceBundle.getHandle();

           // A yes/no dialog is shown with the property key; afterwards the same key is read as a
           // boolean system property.
           byte result = PropertyMessageDialog.displayYesNo(_instanceManager.getFrame(),
                 "cs.wsdleditor.operation-style-display-ok",
                  null,
                  resource.getResourceString("MESSAGE_DIALOG_WARNING_TEXT"),
                  resource.getResourceString("MESSAGE_AMEND_OPERATION_STYLE_WARNING")
                  );

             boolean display = PropertyUtils.getSystemPropertyAsBoolean("cs.wsdleditor.operation-style-display-ok");
             // The new style is applied when the user answered yes or the property is false;
             // otherwise the combo box is reset to the operation's current style.
             if( result == MessageDialog.BUTTON_YES || !display)
             {
                  _manipulator.setStyle(((CSOperation)_panel.getWSDLObject()), style);
             }
            else
            {
                ((OperationPanel)_panel).setOperationType(((CSOperation)_panel.getWSDLObject()).getStyle());
            }
        }
      }
      else if( _type == REQUEST_NAME || _type == RESPONSE_NAME)
      {
        // The request and response boxes hold CSQName items; a null selection, as after clearing
        // the box, returns at once.
        CSQName messageName = (CSQName)((JComboBox)e.getSource()).getSelectedItem();

        if(messageName == null )
        {
          return;
        }

        CSDefinition definition = _instanceManager.getWSDLDataManager().getWSDLManager(). getCSDefinition();
        // The selected name is resolved to the definition's message through its delegate QName
        // before being set as the operation's input or output.
        CSMessage message = (CSMessage)definition.getMessage(messageName.getDelegate());

        if(_type == REQUEST_NAME )
        {
           if(logger.isDebugEnabled())
           {
            logger.debug("Changing request message: " + message.getCSQName().toString() );
           }
           ((CSOperation)_panel.getWSDLObject()).setInputMessage(message);
        }
        else
        {
           if(logger.isDebugEnabled())
           {
            logger.debug("Changing response message: " + message.getCSQName().toString() );
           }
           ((CSOperation)_panel.getWSDLObject()).setOutputMessage(message);
        }
      }
      // Reached after the style branch and after either message branch, so each selection counts
      // as its own undo step.
      _instanceManager.getWSDLDataManager().getUndoManager().markLastEditAsSignificant();
      setUpdating(false);
    }
  }

 /**
  *
  * <p>
  *  TabChangeListener checks whether the user has changed tabs to make use
  *  that he/she has defined messages if they have left the operation tab
  * </p>
  *
  * @see javax.swing.event.ChangeListener
  */
  private class TabChangeListener implements ChangeListener
  {
    public TabChangeListener()
    {}

    /**
     * The parameter list is validated before the message check, which may switch the tab back.
     */
    public void stateChanged(javax.swing.event.ChangeEvent e)
    {
        OperationPanel currentPanel = (OperationPanel)_panel;
        CSOperation operation = (CSOperation)currentPanel.getWSDLObject();
        JTabbedPane tabs = ((OperationPanel)_panel).getTabbedPane();

      validateParameterList( tabs, currentPanel );
      validateParameterTabSelected( tabs, currentPanel );
    }

    private void validateParameterTabSelected( JTabbedPane tabs, OperationPanel currentPanel )
    {
      //
      //  Validate the operation definition, by checking the type
      //  against the messages defined on the first screen
      //

      int index = tabs.getSelectedIndex();
      // The message check runs only when the tab at index 1 has just been selected.
      if(  index != 1)
        return;

      boolean messageRequired = false;

      // Check the selected style against what's selected
      OperationType operationType  = currentPanel.getOperationType();

      // The same style rules as the style-based createNewMessage decide whether a message is still
      // missing.
      if( OperationType.REQUEST_RESPONSE.equals(operationType) )
      {
        if( currentPanel.getRequestNameComboBox().getSelectedItem()==null ||
            currentPanel.getResponseNameComboBox().getSelectedItem()==null)
          messageRequired = true;

      }
      else if( OperationType.SOLICIT_RESPONSE.equals(operationType) )
      {
        if( currentPanel.getRequestNameComboBox().getSelectedItem()==null ||
            currentPanel.getResponseNameComboBox().getSelectedItem()==null)
          messageRequired = true;
      }
      else if( OperationType.NOTIFICATION.equals(operationType) )
      {
        if( currentPanel.getResponseNameComboBox().getSelectedItem()==null )
          messageRequired = true;
      }
      else if( OperationType.ONE_WAY.equals(operationType) )
      {
        if( currentPanel.getRequestNameComboBox().getSelectedItem()==null )
          messageRequired = true;
      }

      if( messageRequired )
      {
        WSDLEditorResourceBundle resource = WSDLEditorResourceBundle.getHandle();

        byte result = MessageDialog.displayYesNoCancel(_instanceManager.getFrame(),
                                                         resource.getResourceString("MESSAGE_MESSAGE_DEFINITION_REQUIRED_TITLE"),
                                                         resource.getResourceString("MESSAGE_MESSAGE_DEFINITION_REQUIRED") );
        // Yes creates the missing messages; no and cancel both send the user back to the first
        // tab.
        if( result == MessageDialog.BUTTON_YES )
        {
          createNewMessage( operationType, currentPanel );
        }
        else
        {
          // Listeners are detached while switching tabs so this listener is not re-entered by its
          // own change.
          removeControllers();
          tabs.setSelectedIndex(0);
          addControllers();
        }
      }
     // Ensure that the tabs are re-setup correctly
      currentPanel.setupParameters((CSOperation)currentPanel.getWSDLObject());
    }

    /**
     * Collects the parameters bound to the table rows and passes them to the validation manager
     * whenever the selected tab is not the parameter tab.
     */
    private void validateParameterList( JTabbedPane tabs, OperationPanel currentPanel )
    {
      if(logger.isDebugEnabled())
      {
         logger.debug("Selected tab: " + tabs.getSelectedIndex() );
      }

      List parameters = ((ObjectTableModel)_panel.getTable().getModel()).getUserObjects();
      if( tabs.getSelectedIndex()!= OperationPanel.PARAMETER_TAB )
      {
         _instanceManager.getWSDLValidationManager().validateParameterList(parameters, currentPanel);
      }
    }
  }
}
