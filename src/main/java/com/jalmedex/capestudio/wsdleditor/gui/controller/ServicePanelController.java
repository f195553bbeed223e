package com.jalmedex.capestudio.wsdleditor.gui.controller;

import com.jalmedex.capestudio.common.event.Change;
import com.jalmedex.capestudio.common.event.ChangeEvent;
import com.jalmedex.capestudio.common.gui.dialog.MessageDialog;
import com.jalmedex.capestudio.common.gui.model.ObjectTableModel;
import com.jalmedex.capestudio.common.xml.util.CSQName;
import com.jalmedex.capestudio.wsdleditor.exception.WSDLManipulationException;
import com.jalmedex.capestudio.wsdleditor.gui.manager.InstanceManager;
import com.jalmedex.capestudio.wsdleditor.gui.view.panel.ServicePanel;
import com.jalmedex.capestudio.wsdleditor.manipulation.model.IManipulator;
import com.jalmedex.capestudio.wsdleditor.manipulation.model.ServiceManipulator;
import com.jalmedex.capestudio.wsdleditor.manipulation.model.ServiceManipulatorImpl;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSBinding;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSDefinition;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSPort;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSPortImpl;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSService;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.IndexedWSDLObject;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.event.WSDLChangeOperation;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.soap.CSSOAPAddressImpl;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Table controller for a service: each table row is one port, with columns 0 name, 1 binding (a
 * CSQName), 2 address and 3 documentation.
 */
public class ServicePanelController extends BaseController 
{
	// logging category
	private static final Logger			logger = LogControl.getLogger(ServicePanelController.class);

	
	/**
	 * The component responsible for manipulating wsdl objects
	 */
	private ServiceManipulator		_manipulator;

	/**
	 * Creates a new instance of a Service Panel Controller
	 */
	public ServicePanelController(InstanceManager instanceManager, ServicePanel panel) 
	{
		super(instanceManager, panel);
		_manipulator = (ServiceManipulator) (new ServiceManipulatorImpl());
	}

	/**
	 * Returns the manipulator
	 */
	public IManipulator getManipulator()
	{
		return _manipulator;
	}

    /**
     * Updates the name and then refreshes the service ports shown in the panel.
     */
    protected void updateName() {
        super.updateName();
        // now tell the panel that the ports should be updated
        ((ServicePanel)getPanel()).setupServicePorts((CSService)getPanel().getWSDLObject());
    }
    
	/**
	 * Adds a new port with a generated name, the first available binding and a generated SOAP
	 * address, as one undoable step.
	 */
	protected void addRow() 
	{
		if (_panel == null) {
			return;
		}
		
		CSDefinition 		definition = _instanceManager.getWSDLDataManager().getWSDLManager().getCSDefinition();
		
		Map 			bindings;
		String 			addedString;
		CSPort			csPort;
		CSSOAPAddressImpl	soapAddress;
		
		/* If there aren't any bindings, fall back to the global bindings. */
		bindings = definition.getBindings();
		// When the definition has no bindings of its own, the global bindings are used; if both
		// are empty the port is created without a binding and a warning is shown.
		if (bindings.size() == 0) {
			bindings = definition.getGlobalBindings();
		}
		
		// The updating flag stays set while the model and table change together and is cleared
		// before the warning dialog opens.
		setUpdating(true);
		if (logger.isDebugEnabled()) {
			logger.debug("Adding Port : ");
		}
		
		_panel.getTable().getRowCount();
		
        addedString = _instanceManager.getWSDLDataManager().getWSDLManager().getCSDefinition().createPortName((CSService)_panel.getWSDLObject());
		
		// create and add the port to the service
		csPort = new CSPortImpl(_instanceManager.getWSDLDataManager().getWSDLManager());
		
		// don't fire create events for the ExtensibilityElements of the port, and the port itself
		// so that we can undoably do them as one step
		csPort.setFireChangeEvents(false);
		csPort.setName(addedString);
		if(bindings.size() > 0) {
			// just set the csPort's binding to the first binding in the hash map
			csPort.setBinding((CSBinding) (bindings.values().iterator().next()));
		}
		soapAddress = new CSSOAPAddressImpl(_instanceManager.getWSDLDataManager().getWSDLManager());
		// Setting the location fires no event; the address only joins the undo history when the
		// port is added to the service.
		soapAddress.setFireChangeEvents(false);
		soapAddress.setLocationURI(_instanceManager.getWSDLDataManager().getWSDLManager().createAddressString((CSService)_panel.getWSDLObject()));
		soapAddress.setFireChangeEvents(true);
        
		csPort.addExtensibilityElement(soapAddress);
		// Events are switched back on before addPort, so that addition is the one change recorded
		// for the port and its address.
		csPort.setFireChangeEvents(true);
        
		((CSService)_panel.getWSDLObject()).addPort(csPort);
		
		// mark the addition as a significant edit
		_instanceManager.getWSDLDataManager().getUndoManager().markLastEditAsSignificant();
		// The row index is the last row, so the table must already hold an empty row for the new
		// port before this runs.
		addPortToTable(csPort);
		
		setUpdating(false);
		
		if (bindings.size() == 0) 
		{
			MessageDialog.displayWarning(_instanceManager.getFrame(), 
										 "No Binding added to Port", 
										 "You will have to create a binding and assign the binding to the port created.");
		}
	}
	
	/**
	 * Adds the ports to the table (simple version which places them at the last row)
	 * 
	 * @param	port			The port that should be added to the table.
	 */
	private void addPortToTable(CSPort port) {
		// Writes into the last existing row; if the table is empty the index is -1.
		addPortToTable(port, _panel.getTable().getRowCount() - 1);
	}

	/**
	 * Adds the ports to the table (full version where row is supplied)
	 * 
	 * @param	port			The port that should be added to the table.
	 * @param	row				The row in which the port should be added to the table.
	 */
	private void addPortToTable(CSPort port, int row) {
		if (_panel == null) {
			return;
		}

		// remove controllers while we update the table
		removeControllers();
		
		if(logger.isDebugEnabled()) {
			logger.debug("Adding port to table: " + port);
		}
                
		String 				name;
		CSQName 			binding;
		CSSOAPAddressImpl		address;
		String 				addressString;
		String 				documentation;
		
		binding = null;
		
		name = port.getName();
		if (port.getBinding() != null) 
		{
			binding = ((CSBinding) port.getBinding()).getCSQName();
		}
		// get the first address from the port
		address = (CSSOAPAddressImpl)port.getExtensibilityElements().get(0);
		addressString = address.toString();

		documentation = port.getDocumentation();

		_panel.getTable().setValueAt(name, row, ServicePanel.NAME);
		_panel.getTable().setValueAt(binding, row, ServicePanel.BINDING);
		_panel.getTable().setValueAt(addressString, row, ServicePanel.ADDRESS);
		_panel.getTable().setValueAt(documentation, row, ServicePanel.DOCUMENTATION);
			
		((ObjectTableModel)_panel.getTable().getModel()).addUserObject(port);

		// re-add the controllers so that it is listening again
		addControllers();
	}
    
	/**
	 * Only the model is changed here; the table row is removed through the REMOVE_PORT change
	 * event.
	 */
	protected void removeRow(int row) 
	{
		if (_panel == null) {
			return;
		}
		setUpdating(true);
		if(logger.isDebugEnabled()) {
			logger.debug("Removing port at row: " + row);
		}
		
		((CSService) (_panel.getWSDLObject())).removePort(row);
		
		_instanceManager.getWSDLDataManager().getUndoManager().markLastEditAsSignificant();
          
		setUpdating(false);
		
	}
	
    /**
     * Undo and redo changes are routed by source: service changes add or remove rows, and changes
     * on a port or its SOAP address refresh that port's row.
     */
    protected boolean processChangeEvent(ChangeEvent changeEvent) {
        boolean handledChangeEvent = false;
        
        // we let the superclass attempt to handle first
        if (!super.processChangeEvent(changeEvent)) {
            // now check for it locally, in case we can handle this
            Change change = changeEvent.getChange();
            if (changeEvent.getSource() instanceof CSService) {
                processServiceUndoRedo(change);
                handledChangeEvent = true;
            } else if (changeEvent.getSource() instanceof CSPort) {
                // try to find changed port
                processPortUndoRedo((CSPort)changeEvent.getSource(), change);
                handledChangeEvent = true;
            } else if (changeEvent.getSource() instanceof CSSOAPAddressImpl) {
                // it is a soap endpoint, so we need to get its parent port
                processPortUndoRedo((CSPort)((CSSOAPAddressImpl)changeEvent.getSource()).getParent(), change);
                handledChangeEvent = true;
            }
        } else {
            // it was handled by the super.processChangeEvent
            handledChangeEvent = true;
        }
        
        return handledChangeEvent;
    }
    
    /**
     * Processes a change event when it was fired from the service
     */
	private void processServiceUndoRedo(Change change) {
		WSDLChangeOperation op;
        IndexedWSDLObject  iPort;
        
        op = (WSDLChangeOperation)change.getChangeOperation();
        if (op == WSDLChangeOperation.ADD_PORT) {
            if(logger.isDebugEnabled()) {
                logger.debug("Received Change, adding port to table: " + change.getNewObject());
            }
            iPort = (IndexedWSDLObject)change.getNewObject();
            
			// remove controllers while we update the table
			removeControllers();
            
            // The row is inserted at the port's model index before it is filled, so table order
            // stays the same as getOrderedPorts.
            _panel.getTable().addRowAt(iPort.getIndex());
            addPortToTable((CSPort)iPort.getWSDLObject(), iPort.getIndex());
        } else if (op == WSDLChangeOperation.REMOVE_PORT) {
            if(logger.isDebugEnabled()) {
                logger.debug("Received Change, removing port from table: " + change.getNewObject());
            }
            iPort = (IndexedWSDLObject)change.getNewObject();
            removeFromTable(iPort.getIndex());
        }
    }
    
    
    /**
     * Processes a change event when it was fired from a port
     */
    private void processPortUndoRedo(CSPort csPort, Change change) {
        List          ports;
        Iterator      iterator;
        CSPort        port;
        int           i;
        
        if (_panel == null) {
	          return;
        }

        ports = ((CSService)_panel.getWSDLObject()).getOrderedPorts();
        iterator = ports.listIterator();
        i = 0;
        while (iterator.hasNext()) {
            port = (CSPort)(iterator.next());
            if (csPort == port) {
                reloadPort(i, change);
            }
            ++i;
        }        
    }

    /**
     * Reloads the specified port based on the given change
     */
    private void reloadPort(int row, Change change) {
        WSDLChangeOperation op;
        
        op = (WSDLChangeOperation)change.getChangeOperation();

		// remove controllers while we update the table
		removeControllers();
		
        if (op == WSDLChangeOperation.SET_NAME) {
            if(logger.isDebugEnabled()) {
                logger.debug("Setting name at row: " + row + " to " + change.getNewObject().toString());
            }
            _panel.getTable().reloadValue(change.getNewObject().toString(), row, ServicePanel.NAME);
        } else if (op == WSDLChangeOperation.SET_DOCUMENTATION) {
            if(logger.isDebugEnabled()) {
                logger.debug("Setting documentation at row: " + row + " to " + change.getNewObject().toString());
            }
            _panel.getTable().reloadValue(change.getNewObject().toString(), row, ServicePanel.DOCUMENTATION);              
        } else if (op == WSDLChangeOperation.SET_SOAP_ENDPOINT) {
            if(logger.isDebugEnabled()) {
                logger.debug("Setting soap end point at row: " + row + " to " + change.getNewObject());
            }
            String locationURI;            
            locationURI = (String)change.getNewObject();
            _panel.getTable().reloadValue(locationURI, row, ServicePanel.ADDRESS);              
        } else if (op == WSDLChangeOperation.SET_BINDING) {
            if(logger.isDebugEnabled()) {
                logger.debug("Setting binding at row: " + row + " to " + change.getNewObject());
            }
            CSBinding binding = (CSBinding) change.getNewObject();
            // A null new binding clears the cell.
            _panel.getTable().reloadValue(binding == null ? null : binding.getCSQName(), row, ServicePanel.BINDING);              
        }
		// re-add the controllers so that it is listening again
		addControllers();
    }

	/**
	 * Sends a finished text edit in a cell to the port; column 1 (binding) is handled in updateRow
	 * instead.
	 */
	protected void forwardTableTextEdits() {
		if (_panel == null) {
			return;
		}
		
		int			row;
		int			col;
		String		value;
		CSPort      port;
		
		row = _panel.getTable().getEditingRow();
		col = _panel.getTable().getEditingColumn();
		
		if(logger.isDebugEnabled()) {
			logger.debug("ServicePanel: updating table text: row:" + row + ", col:" + col);
		}
		if (row < 0 || col < 0) {
			return;
		}

		value = _panel.getTable().getEditingTableText();		
		if (value == null) {
			return;
		}
		
		setUpdating(true);

		port = (CSPort) ( ((ObjectTableModel)_panel.getTable().getModel()).getUserObjectAt(row) );
		
		// Without a port the updating flag is cleared and nothing is changed.
		if (port == null) {
			setUpdating(false);
			return;
		}
		
		switch(col){
	  	  case ServicePanel.NAME:
			if(logger.isDebugEnabled()) {
				logger.debug("Renaming Port to: " + value);
			}
            
			port.setName(value);
	  	  break;
			case ServicePanel.DOCUMENTATION:
			if(logger.isDebugEnabled()) {
				logger.debug("Renaming Port Documentation to : " + value);
			}
			port.setDocumentation(value);
	  	  break;
		  case ServicePanel.ADDRESS:
			  if(logger.isDebugEnabled()) {
				  logger.debug("Renaming address to : " + value);
			  }
			  try 
			  {
				  // The address goes through the manipulator by row index, and a failure is shown
				  // to the user instead of being thrown.
				  _manipulator.setPortAddress((CSService)_panel.getWSDLObject(), row, value);
			  } 
			  catch (WSDLManipulationException e) 
			  {
				  logger.exception(e, "Unable to rename address : " + e.getMessage());
				  MessageDialog.displayException(_instanceManager.getFrame(), e.getMessage());
			  }
	  	  break;
		  default:
	  	  	break;	  	  	
		}
		
		setUpdating(false);
	}

	/**
	 * Updates the port's binding after it was changed in the service table.
	 */
	protected void updateRow(int row, int lastRow, int col) {
		if (_panel == null) {
			return;
		}
		if (row < 0) {
			return;
		}
		setUpdating(true);
		
		if (col == ServicePanel.BINDING) {
			// change in binding
			try {
				Object val = _panel.getTable().getValueAt(row, ServicePanel.BINDING);
				if(logger.isDebugEnabled()) {
					logger.debug("Changing binding to: " + val);
				}
				// The check counts the global bindings, as addRow does, and changes nothing unless
				// the cell holds a CSQName.
				if (getPanel().getWSDLObject().getWSDLManager().getCSDefinition().getGlobalBindings().size() > 0 && val instanceof CSQName) {
					_manipulator.setPortBinding((CSService)_panel.getWSDLObject(), row, (CSQName)val);
					_instanceManager.getWSDLDataManager().getUndoManager().markLastEditAsSignificant();
				} else {
					// A null value would throw here; the catch below logs it.
					logger.debug("Binding change did not take place : " + val.getClass().getName());
				}
			} catch (Exception e) {
				logger.exception(e, "Unable change binding.");
			}
		}
		setUpdating(false);
	}
	

}
