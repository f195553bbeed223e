/*
 * Keeps the definition panel (a target namespace field, a default namespace field and a two-column
 * prefix/URI table) and its CSDefinition in step in both directions. User edits flow to the model
 * through forwardTableTextEdits, addRow, removeRow and the two text-field listeners built in
 * createControllers. Model change events come back through processChangeEvent and are written into
 * the panel. Model writes are bracketed by setUpdating(true)/setUpdating(false), while panel
 * writes are bracketed by removeControllers/addControllers so the panel's own writes are not
 * picked up as user edits. createControllers must run before addControllers or removeControllers,
 * because those two pass on the listener fields it creates.
 */
package com.jalmedex.capestudio.wsdleditor.gui.controller;

import com.jalmedex.capestudio.common.event.Change;
import com.jalmedex.capestudio.common.event.ChangeEvent;
import com.jalmedex.capestudio.common.gui.dialog.MessageDialog;
import com.jalmedex.capestudio.common.gui.text.TextManipulator;
import com.jalmedex.capestudio.common.xml.util.Namespace;
import com.jalmedex.capestudio.wsdleditor.exception.WSDLManipulationException;
import com.jalmedex.capestudio.wsdleditor.gui.manager.InstanceManager;
import com.jalmedex.capestudio.wsdleditor.gui.view.panel.DefinitionPanel;
import com.jalmedex.capestudio.wsdleditor.manipulation.model.DefinitionManipulator;
import com.jalmedex.capestudio.wsdleditor.manipulation.model.DefinitionManipulatorImpl;
import com.jalmedex.capestudio.wsdleditor.manipulation.model.IManipulator;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSDefinition;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.IndexedWSDLObject;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.event.WSDLChangeOperation;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

/**
 * This class is the controller (MVC) for the Definition panel.
 * It is responsible for updating the CSDefinition model when the
 * user does something on the Definition panel.
 */
public class DefinitionPanelController extends BaseController {

	private static final Logger logger = LogControl.getLogger(DefinitionPanelController.class);

	/**
	 * Column indices in the namespace table: the prefix sits in column 0 and the URI in column 1.
	 */
	private static final int NAME = 0;
	private static final int URL = 1;

	/**
	 * Used only for target namespace changes and returned by getManipulator; default namespace
	 * changes are set directly on the CSDefinition instead.
	 */
	private DefinitionManipulator _manipulator;

	/**
	 * Both listeners are null until createControllers runs, and addControllers/removeControllers
	 * hand them to the field components as they are.
	 */
	private SignificantTextListener targetNamespaceTextListener;
	private SignificantTextListener defaultNamespaceTextListener;
	
	// ~ Constructor ///////////////////////////////////////////////////////////

	/**
	 * Creates the controller for the given Definition panel.
	 */
	public DefinitionPanelController(InstanceManager instanceManager, DefinitionPanel panel) {
		super(instanceManager,panel);
		_manipulator = new DefinitionManipulatorImpl();
	}
	
	// ~ Methods ///////////////////////////////////////////////////////////////

	public IManipulator getManipulator() {
		return _manipulator;
	}
	
	protected void addRow() {
		if (_panel == null) return;
		if (logger.isDebugEnabled())
			logger.debug("Adding Prefix.");
		// get a new namespace name and url
		int y = _panel.getTable().getRowCount();
		String name = ((CSDefinition)_panel.getWSDLObject()).createNamespaceName();
		String url = "http://";
		Namespace namespace = new Namespace(name,url);
		setUpdating(true);
		((CSDefinition)_panel.getWSDLObject()).addNamespace(namespace);
		setUpdating(false);
		// Marks the model addition as a significant edit in the undo manager, once the updating
		// flag has been cleared.
		_instanceManager.getWSDLDataManager().getUndoManager().markLastEditAsSignificant();
		// add prefix to table
		addNamespaceToTable(namespace);
	}

	private void addNamespaceToTable(Namespace namespace) {
		addNamespaceToTable(namespace,_panel.getTable().getRowCount()-1);
	}

	/**
	 * Writes the prefix into column NAME and the URI into column URL of the given row, with the
	 * field listeners detached during the writes.
	 */
	private void addNamespaceToTable(Namespace namespace,int row) {
		removeControllers();
		if (logger.isDebugEnabled())
			logger.debug("Adding namespace to table: " + namespace);
		_panel.getTable().setValueAt(namespace.getPrefix(),row,NAME);
		_panel.getTable().setValueAt(namespace.getNamespaceURI(),row,URL);
		addControllers();
	}

	/**
	 * The table row y is passed straight on as the namespace index, so table rows must map one to
	 * one onto the definition's namespace list; this method does not remove the row from the table
	 * itself.
	 */
	protected void removeRow(int y) {
		if (_panel == null) return;
		setUpdating(true);
		if (logger.isDebugEnabled())
			logger.debug("Removing Prefix : " + y);
		((CSDefinition)_panel.getWSDLObject()).removeNamespace(y);
		setUpdating(false);
		_instanceManager.getWSDLDataManager().getUndoManager().markLastEditAsSignificant();
	}
	
	/**
	 * Lets the base class try the event first and returns true if it handled it. Otherwise only
	 * events whose source is a CSDefinition are applied, and the method returns false for any
	 * other source. The listeners are detached while the panel is updated.
	 */
	protected boolean processChangeEvent(ChangeEvent e) {
		if (!super.processChangeEvent(e)) {
			Change change = e.getChange();
			removeControllers();
			boolean processed = false;
			if (e.getSource() instanceof CSDefinition) {
				processDefinitionUndoRedo(change);
				processed = true;
			}
			addControllers();
			return processed;
		}
		return true;
	}

	/**
	 * Updates the display for a changeevent on the definition element in the undo redo stack.
	 */
	private void processDefinitionUndoRedo(Change change) {
		WSDLChangeOperation operation = (WSDLChangeOperation) change.getChangeOperation();
		if (operation == WSDLChangeOperation.SET_TARGET_NAMESPACE) {
			Object changeObj = change.getNewObject();
			// A null new value is shown as an empty field, so toString below cannot fail; focus
			// then moves to the changed field.
			if(changeObj==null) changeObj = new String();
			if (logger.isDebugEnabled())
				logger.debug("Setting target namespace to: " + changeObj.toString());
			((DefinitionPanel)_panel).setTargetNamespace(changeObj.toString());
			((DefinitionPanel)_panel).getTargetNamespaceComponent().requestFocus();
		}
		else if (operation == WSDLChangeOperation.SET_DEFAULT_NAMESPACE) {
			Object changeObj = change.getNewObject();
			if(changeObj==null) changeObj = "";
			if (logger.isDebugEnabled())
				logger.debug("Setting default namespace to: " + changeObj.toString());
			((DefinitionPanel)_panel).setDefaultNamespace(changeObj.toString());
			((DefinitionPanel)_panel).getDefaultNamespaceComponent().requestFocus();
		}
		else if (operation == WSDLChangeOperation.SET_NAMESPACE_PREFIX) {
			// For prefix and URI changes the new object is an IndexedWSDLObject that carries the
			// value and its row index, and reloadValue puts the value into that row's column.
			IndexedWSDLObject prefix = (IndexedWSDLObject)change.getNewObject(); 
			if (logger.isDebugEnabled())
				logger.debug("Setting namespace prefix to: " + prefix.getWSDLObject());
			_panel.getTable().reloadValue(prefix.getWSDLObject(),prefix.getIndex(),NAME);
		}
		else if (operation == WSDLChangeOperation.SET_NAMESPACE_URI) {
			IndexedWSDLObject uri = (IndexedWSDLObject)change.getNewObject(); 
			if (logger.isDebugEnabled())
				logger.debug("Setting namespace uri to: " + uri.getWSDLObject());
			_panel.getTable().reloadValue(uri.getWSDLObject(),uri.getIndex(),URL);
		}
		else if (operation == WSDLChangeOperation.ADD_NAMESPACE) {
			IndexedWSDLObject namespace = (IndexedWSDLObject)change.getNewObject();
			if (logger.isDebugEnabled())
				logger.debug("Adding namespace: " + namespace);
			// Inserts an empty row at the namespace's index and then fills it; for example, index
			// 2 gives a new row 2 with the prefix in column 0 and the URI in column 1.
			_panel.getTable().addRowAt(namespace.getIndex());
			addNamespaceToTable((Namespace)namespace.getWSDLObject(),namespace.getIndex());
		}
		else if (operation == WSDLChangeOperation.REMOVE_NAMESPACE) {
			IndexedWSDLObject namespace = (IndexedWSDLObject)change.getNewObject();
			if (logger.isDebugEnabled())
				logger.debug("Removing namespace: " + namespace);
			// Drops the table row at the index carried by the change through removeFromTable.
			removeFromTable(namespace.getIndex());
		}
	}
	
	/**
	 * Creates the Controllers for the UI Components.
	 */
	protected void createControllers() {
		super.createControllers();
		// Each text field gets a TextManipulator whose setText pushes the field's current text to
		// the model, wrapped in a SignificantTextListener tied to the undo manager.
		TextManipulator targetNamespaceTextManipulator = new TextManipulator() { 
			public void setText() { updateTargetNamespace(); } 
		};
		targetNamespaceTextListener = new SignificantTextListener(_instanceManager.getWSDLDataManager().getUndoManager(),targetNamespaceTextManipulator); 
		TextManipulator defaultNamespaceTextManipulator = new TextManipulator() { 
			public void setText() { updateDefaultNamespace(); } 
		};
		defaultNamespaceTextListener = new SignificantTextListener(_instanceManager.getWSDLDataManager().getUndoManager(),defaultNamespaceTextManipulator); 
	}

	/**
	 * Adds the Controllers for the UI Components.
	 */
	public void addControllers() {
		super.addControllers();
		addTextController(((DefinitionPanel)_panel).getTargetNamespaceComponent(),targetNamespaceTextListener); 
		addTextController(((DefinitionPanel)_panel).getDefaultNamespaceComponent(),defaultNamespaceTextListener); 
	}
	
	/**
	 * Removes the Controllers for the UI Components.
	 */
	public void removeControllers() {
		super.removeControllers();
		removeTextController(((DefinitionPanel)_panel).getTargetNamespaceComponent(),targetNamespaceTextListener); 
		removeTextController(((DefinitionPanel)_panel).getDefaultNamespaceComponent(),defaultNamespaceTextListener); 
	}

	/**
	 * Reads the table cell that is being edited and returns at once when no cell is editing (a
	 * negative row or column) or when the text is null.
	 */
	protected void forwardTableTextEdits() {
	    if (_panel == null) return;
		int row = _panel.getTable().getEditingRow();
		int col = _panel.getTable().getEditingColumn();
		if (logger.isDebugEnabled()) 
			logger.debug("Currently editing row:" + row + ", col:" + col);
		if (row < 0 || col < 0) return; 
		// get text from table cell
		String text = _panel.getTable().getEditingTableText();
		if (text == null) return;
		setUpdating(true);
		// set prefix
		if (col == NAME) {
			// A blank prefix is ignored; for example, "  " trims to length 0 and the model keeps
			// its old prefix.
			if (text.trim().length() == 0) {
				if (logger.isDebugEnabled())
					logger.debug("Prefix can't be blank so ignoring change to.");
			} 
			else {
				if (logger.isDebugEnabled())
					logger.debug("Renaming Prefix to: " + text);
				// A failed prefix rename is only logged, whereas a failed URI change below is also
				// shown to the user in a dialog.
				try {
					((CSDefinition)_panel.getWSDLObject()).setPrefix(row,text);
				} 
				catch (Exception ex) {
					logger.exception(ex,"Unable to rename prefix : " + ex.getMessage()); 
				}
			}
		} 
		else if (col == URL) {
			// set uri
			if (logger.isDebugEnabled())
				logger.debug("Renaming prefix namespace to : " + text);
			try {
				((CSDefinition)_panel.getWSDLObject()).setNamespaceURI(row,text);
			} 
			catch (Exception ex) {
				logger.exception(ex,"Unable to rename prefix namespace: " + ex.getMessage());
				MessageDialog.displayException(_instanceManager.getFrame(),ex.getMessage());
			}
		}
		// Exceptions from the model calls are caught inside the branches, so this line still
		// clears the updating flag after a failed rename.
		setUpdating(false);
	}

	/**
	 * Updates the target namespace on the model.
	 */
	private void updateTargetNamespace() { 
		if (_panel == null) return;
		setUpdating(true); 
		if (logger.isDebugEnabled())
			logger.debug("Target Namespace Changed : " + ((DefinitionPanel)_panel).getTargetNamespaceComponent().getText());
		try {
			// Goes through the manipulator, which can throw WSDLManipulationException; the error
			// is only logged and the field keeps the user's text.
			_manipulator.setTargetNamespace((CSDefinition)_panel.getWSDLObject(),((DefinitionPanel)_panel).getTargetNamespaceComponent().getText());
		} 
		catch (WSDLManipulationException ex) {
			logger.exception(ex, "Unable to rename target namespace : " + ex.getMessage());
		}
		setUpdating(false); 
	}

	/**
	 * Updates the default namespace on the model.
	 */
	private void updateDefaultNamespace() { 
		if (_panel == null) return;
		setUpdating(true); 
		if (logger.isDebugEnabled())
			logger.debug("Default Namespace Changed : " + ((DefinitionPanel)_panel).getDefaultNamespaceComponent().getText());
		((CSDefinition)_panel.getWSDLObject()).setDefaultNamespace(((DefinitionPanel)_panel).getDefaultNamespaceComponent().getText());
		setUpdating(false); 
	}

}
