/*
 * Keeps the binding form and its CSBinding in step in both directions. Going forward, the
 * combo-box action listeners and the transport SignificantTextListener call the update methods,
 * which write the panel's value into the binding and mark the undo edit as significant. Coming
 * back, undo/redo change events reach processChangeEvent; BaseController handles the name and
 * documentation, and processBindingsUndoRedo pushes the port type, style, transport or verb back
 * into the panel. Each write runs with the updating flag set, so changeHappened ignores the event
 * the binding fires about it.
 */
package com.jalmedex.capestudio.wsdleditor.gui.controller;

import com.jalmedex.capestudio.common.event.Change;
import com.jalmedex.capestudio.common.event.ChangeEvent;
import com.jalmedex.capestudio.common.gui.text.TextManipulator;
import com.jalmedex.capestudio.common.xml.util.CSQName;
import com.jalmedex.capestudio.wsdleditor.gui.manager.InstanceManager;
import com.jalmedex.capestudio.wsdleditor.gui.view.panel.BindingPanel;
import com.jalmedex.capestudio.wsdleditor.manipulation.model.BindingManipulator;
import com.jalmedex.capestudio.wsdleditor.manipulation.model.BindingManipulatorImpl;
import com.jalmedex.capestudio.wsdleditor.manipulation.model.IManipulator;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSBinding;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSPortType;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSStyleType;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSVerbType;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.event.WSDLChangeOperation;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.wsdl.PortType;

public class BindingPanelController extends BaseController {
	
	private static final Logger logger = LogControl.getLogger(BindingPanelController.class);
 
	private static final int ALL = -1;
	/**
	 * This initializer runs only after the BaseController constructor returns, so the manipulator
	 * does not exist while createControllers runs; it is first needed later, by the name and
	 * documentation handlers.
	 */
	private BindingManipulator _manipulator = new BindingManipulatorImpl();

	/**
	 * These listener fields are assigned inside createControllers, which the base constructor
	 * calls before this class's field initializers run. They must stay without initializers,
	 * because an initializer such as "= null" would overwrite the listeners once the super
	 * constructor returns.
	 */
	private ActionListener _portTypeActionListener;
	private ActionListener _styleActionListener;
	private ActionListener _verbActionListener;

	// text listeners
	private SignificantTextListener _transportTextListener;
	
	public BindingPanelController(InstanceManager instanceManager,BindingPanel panel) {
		super(instanceManager,panel);
	}
						
	/**
	 * The base addControllers first calls removeControllers, which dispatches to the override
	 * below. The combo and transport listeners are therefore detached before being attached again,
	 * so repeated calls never register them twice.
	 */
	public void addControllers() {
		super.addControllers();

		((BindingPanel)_panel).getPortTypeComponent().addActionListener(_portTypeActionListener);
		((BindingPanel)_panel).getStyleComponent().addActionListener(_styleActionListener);
		((BindingPanel)_panel).getVerbComponent().addActionListener(_verbActionListener);
			
		addTextController(((BindingPanel)_panel).getTransportComponent(),_transportTextListener);		
	}
	
	/**
	 * Mirrors addControllers so that processChangeEvent and removeFromTable can detach every
	 * listener of this form while they change it.
	 */
	public void removeControllers() {
		super.removeControllers();

		((BindingPanel)_panel).getPortTypeComponent().removeActionListener(_portTypeActionListener);
		((BindingPanel)_panel).getStyleComponent().removeActionListener(_styleActionListener);
		((BindingPanel)_panel).getVerbComponent().removeActionListener(_verbActionListener);
		
		removeTextController(((BindingPanel)_panel).getTransportComponent(),_transportTextListener);				
	}

	/**
	 * The manipulator used for CSBinding.
	 * @return BindingManipulator BindingManipulator implementation.
	 */
	public IManipulator getManipulator() {
		return _manipulator;
	}
	
	/**
	 * Shows the wait cursor on the instance frame while the port type lookup and operation setup
	 * run.
	 */
	public void updatePortType() {
		_instanceManager.getFrame().setCursor(Cursor.WAIT_CURSOR);
		_updatePortType();
		_instanceManager.getFrame().setCursor(Cursor.DEFAULT_CURSOR);
	}
	
	private void _updatePortType() {
		if (_panel == null) {
			return;
		}
	
		// The updating flag makes changeHappened skip the change event that setPortType fires, so
		// the panel is not rewritten while it is the source of the edit.
		setUpdating(true);
		Object qname = ((BindingPanel)_panel).getPortTypeComponent().getSelectedItem();
		if (logger.isDebugEnabled()) logger.debug("PortType Changed : "+qname);
		// The combo items are CSQName values; the wrapped delegate QName is used to look up the
		// matching PortType in the document's definition.
		PortType portType = _panel.getWSDLObject().getWSDLManager().getCSDefinition().getPortType(((CSQName)qname).getDelegate());
		((CSBinding)_panel.getWSDLObject()).setPortType(portType);
		// Closing the undo step here makes the port type change undo as one unit. The tree node is
		// then expanded and the panel's binding operations are rebuilt for the new port type.
		_instanceManager.getWSDLDataManager().getUndoManager().markLastEditAsSignificant();
		_instanceManager.getTreeManager().getCurrentTree().expandCurrentNode();
		
		((BindingPanel)_panel).setupBindingOperations();				
		setUpdating(false);
	}
	
	public void updateStyle() {
		if (_panel == null) {
			return;
		}
		// Uses the same pattern as the transport and verb updates: set the updating flag, copy the
		// selected value into the binding, mark the edit as significant for undo, then clear the
		// flag.
		setUpdating(true);
		if (logger.isDebugEnabled()) logger.debug("Style Changed : "+((BindingPanel)_panel).getStyleComponent().getSelectedItem());
		((CSBinding)_panel.getWSDLObject()).setStyle((CSStyleType)((BindingPanel)_panel).getStyleComponent().getSelectedItem());
		_instanceManager.getWSDLDataManager().getUndoManager().markLastEditAsSignificant();		
		setUpdating(false);				
	}
		
	/**
	 * Runs through the transport SignificantTextListener's manipulator and copies the full text of
	 * the transport field into the binding's transport URI.
	 */
	public void updateTransport() {
		if (_panel == null) {
			return;
		}
		setUpdating(true);
		if (logger.isDebugEnabled()) logger.debug("Transport Changed : "+((BindingPanel)_panel).getTransportComponent().getText());
		((CSBinding)_panel.getWSDLObject()).setTransportURI(((BindingPanel)_panel).getTransportComponent().getText());
		_instanceManager.getWSDLDataManager().getUndoManager().markLastEditAsSignificant();		
		setUpdating(false);
	}
		
	public void updateVerb() {
		if (_panel == null) {
			return;
		}				
		setUpdating(true);
		if (logger.isDebugEnabled()) logger.debug("Verb Changed : "+((BindingPanel)_panel).getVerbComponent().getSelectedItem());			
		((CSBinding)_panel.getWSDLObject()).setVerb((CSVerbType)((BindingPanel)_panel).getVerbComponent().getSelectedItem());
		_instanceManager.getWSDLDataManager().getUndoManager().markLastEditAsSignificant();		
		setUpdating(false);
	}
	
	/**
	 * Runs from the base constructor, after the name, documentation and table listeners are built.
	 * Each listener only forwards to an update method of this controller.
	 */
	protected void createControllers() {
		super.createControllers();

		_portTypeActionListener = new ActionListener() {
				public void actionPerformed(ActionEvent e) {												
					BindingPanelController.this.updatePortType();
				}
			};
								
		_styleActionListener = new ActionListener() {
				public void actionPerformed(ActionEvent e) {												
					BindingPanelController.this.updateStyle();
				}
			};

		_verbActionListener = new ActionListener() {
				public void actionPerformed(ActionEvent e) {												
					BindingPanelController.this.updateVerb();
				}
			};

		TextManipulator manipulator;
		
		
		manipulator = new TextManipulator() {
				public void setText() {
					BindingPanelController.this.updateTransport();
				}
			};
		_transportTextListener = new SignificantTextListener(_instanceManager.getWSDLDataManager().getUndoManager(),manipulator);

		
	}
	
	/**
	 * The base method returns true for a missing panel or object, in updating mode, and for name
	 * or documentation changes. For example, a SET_STYLE event from the shown CSBinding passes the
	 * base class check and returns false there, so it is handled here. Any event from a CSBinding
	 * is reported as handled, even when its operation is unknown.
	 */
	protected boolean processChangeEvent(ChangeEvent e) {
		if (super.processChangeEvent(e) == false) {
			Change change = e.getChange();
			boolean processed = false;		
			if (e.getSource() instanceof CSBinding) {
				processBindingsUndoRedo(change);
				processed = true;
			}
			return processed;
		} else {
			return true; // already handled by super obj
		}
	}
	
	private void processBindingsUndoRedo(Change change) {
		WSDLChangeOperation operation = (WSDLChangeOperation)change.getChangeOperation();
		// Each branch writes the undone or redone value into its control and focuses that control,
		// so the user sees which field changed.
		if (operation == WSDLChangeOperation.SET_PORT_TYPE) {
			if (logger.isDebugEnabled()) logger.debug("Setting port type to: "+change.getNewObject());

			// The combo holds CSQName items, so the new CSPortType's CSQName is what gets
			// selected.
			CSQName port = ((CSPortType)change.getNewObject()).getCSQName();
			((BindingPanel)_panel).getPortTypeComponent().setSelectedItem(port);
			((BindingPanel)_panel).getPortTypeComponent().requestFocus();	
		} else if (operation == WSDLChangeOperation.SET_STYLE) {
			if (logger.isDebugEnabled()) logger.debug("Setting style to: "+change.getNewObject());
			((BindingPanel)_panel).setStyle((CSStyleType)change.getNewObject());			
			((BindingPanel)_panel).getStyleComponent().requestFocus();				
		} else if (operation == WSDLChangeOperation.SET_TRANSPORT) {
			if (logger.isDebugEnabled()) logger.debug("Setting transport to: "+change.getNewObject());
			((BindingPanel)_panel).setTransport((String)change.getNewObject());
			((BindingPanel)_panel).getTransportComponent().requestFocus();								
		} else if (operation == WSDLChangeOperation.SET_VERB) {
			if (logger.isDebugEnabled()) logger.debug("Setting verb to: "+change.getNewObject());
			((BindingPanel)_panel).setVerb((CSVerbType)change.getNewObject());
			((BindingPanel)_panel).getVerbComponent().requestFocus();											
		} else {
			if (logger.isDebugEnabled()) logger.debug("Unknown Binding Unodo/Redo Event: "+change);
		}
	}
}
