/*
 * Connects the text fields and type combo boxes of an HTTP binding operation panel to the
 * CSBindingOperation it shows. createControllers builds one listener per field, and each listener
 * calls an update method that copies the field's value into the model between setUpdating(true)
 * and setUpdating(false). addControllers and removeControllers attach and detach those same
 * listener instances. When an undo or redo change arrives for the operation or its input or
 * output, processChangeEvent detaches the listeners, writes the recorded new value into the
 * matching field, and then reattaches them.
 */
package com.jalmedex.capestudio.wsdleditor.gui.controller;

import com.jalmedex.capestudio.common.event.Change;
import com.jalmedex.capestudio.common.event.ChangeEvent;
import com.jalmedex.capestudio.common.gui.text.TextManipulator;
import com.jalmedex.capestudio.wsdleditor.gui.manager.InstanceManager;
import com.jalmedex.capestudio.wsdleditor.gui.view.panel.HTTPBindingOperationPanel;
import com.jalmedex.capestudio.wsdleditor.manipulation.model.BindingOperationManipulator;
import com.jalmedex.capestudio.wsdleditor.manipulation.model.BindingOperationManipulatorImpl;
import com.jalmedex.capestudio.wsdleditor.manipulation.model.IManipulator;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSBindingInput;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSBindingOperation;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSBindingOutput;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSHTTPType;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.event.WSDLChangeOperation;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class HTTPBindingOperationPanelController extends BaseController {

	private static final Logger logger = LogControl.getLogger(HTTPBindingOperationPanelController.bindingOperationPanelControllerClass == null ? (HTTPBindingOperationPanelController.bindingOperationPanelControllerClass = classForName("com.jalmedex.capestudio.wsdleditor.gui.controller.BindingOperationPanelController")) : HTTPBindingOperationPanelController.bindingOperationPanelControllerClass);

	/**
	 * Handed out by getManipulator; it is created once per controller and never replaced.
	 */
	private BindingOperationManipulator _manipulator = new BindingOperationManipulatorImpl();

	/**
	 * These listener fields are assigned only in createControllers and are null before it runs, so
	 * addControllers and removeControllers depend on createControllers having been called first.
	 */
	private SignificantTextListener _locationTextListener;
	private SignificantTextListener _outputTextListener;
	private SignificantTextListener _inputTextListener;
	private SignificantTextListener _mimeTypeInputTextListener ;
	private SignificantTextListener _mimeTypeOutputTextListener;
	private ActionListener _typeComboBoxInputActionListener;
	private ActionListener _typeComboBoxOutputActionListener;

	public HTTPBindingOperationPanelController(InstanceManager instanceManager, HTTPBindingOperationPanel panel) {
		super(instanceManager, panel);
	}

	/**
	 * Registers the five text listeners and the two combo box action listeners after the base
	 * class registrations. Detaching later works only because removeControllers passes the very
	 * same instances held in the fields.
	 */
	public void addControllers() {
		super.addControllers();
		addTextController(((HTTPBindingOperationPanel) _panel).getLocationComponent(), _locationTextListener);
		addTextController(((HTTPBindingOperationPanel) _panel).getRequestHTTPPartComponent(), _inputTextListener);
		addTextController(((HTTPBindingOperationPanel) _panel).getResponseHTTPPartComponent(), _outputTextListener);
		addTextController(((HTTPBindingOperationPanel) _panel).getRequestHTTPMimeTypeComponent(), _mimeTypeInputTextListener);
		addTextController(((HTTPBindingOperationPanel) _panel).getResponseHTTPMimeTypeComponent(), _mimeTypeOutputTextListener);
		((HTTPBindingOperationPanel) _panel).getRequestHTTPTypeComponent().addActionListener(_typeComboBoxInputActionListener);
		((HTTPBindingOperationPanel) _panel).getResponseHTTPTypeComponent().addActionListener(_typeComboBoxOutputActionListener);
	}

	public void removeControllers() {
		super.removeControllers();
		removeTextController(((HTTPBindingOperationPanel) _panel).getLocationComponent(), _locationTextListener);
		removeTextController(((HTTPBindingOperationPanel) _panel).getRequestHTTPPartComponent(), _inputTextListener);
		removeTextController(((HTTPBindingOperationPanel) _panel).getResponseHTTPPartComponent(), _outputTextListener);
		removeTextController(((HTTPBindingOperationPanel) _panel).getRequestHTTPMimeTypeComponent(), _mimeTypeInputTextListener);
		removeTextController(((HTTPBindingOperationPanel) _panel).getResponseHTTPMimeTypeComponent(), _mimeTypeOutputTextListener);
		((HTTPBindingOperationPanel) _panel).getRequestHTTPTypeComponent().removeActionListener(_typeComboBoxInputActionListener);
		((HTTPBindingOperationPanel) _panel).getResponseHTTPTypeComponent().removeActionListener(_typeComboBoxOutputActionListener);
	}

	public IManipulator getManipulator() {
		return _manipulator;
	}

	/**
	 * Returns without effect when no panel is attached. Otherwise it copies the location text into
	 * the operation's location URI, then flags the last edit recorded by the data manager's undo
	 * manager as significant.
	 */
	public void updateLocation() {
		if (_panel == null) return;
		// The updating flag is raised around the model write and cleared after it; there is no
		// finally block, so an exception from the setter leaves the flag raised.
		setUpdating(true);
		if (logger.isDebugEnabled()) logger.debug("Location Changed : " + ((HTTPBindingOperationPanel) _panel).getLocationComponent().getText());
		((CSBindingOperation) _panel.getWSDLObject()).setLocationURI(((HTTPBindingOperationPanel) _panel).getLocationComponent().getText());
		_instanceManager.getWSDLDataManager().getUndoManager().markLastEditAsSignificant();
		setUpdating(false);
	}

	/**
	 * Copies the request part text into the operation's request part; unlike the location and MIME
	 * type paths, this method makes no call to the undo manager.
	 */
	public void updatePartInput() {
		if (_panel == null) return;
		setUpdating(true);
		String partName = ((HTTPBindingOperationPanel) _panel).getRequest().getHTTPPart().getText();
		if (logger.isDebugEnabled()) logger.debug("Input Changed : " + partName);
		((CSBindingOperation) _panel.getWSDLObject()).setRequestPart(partName);
		setUpdating(false);
	}

	public void updatePartOutput() {
		if (_panel == null) return;
		// The response part text is read before the updating flag is raised; the write to the
		// model still happens inside the raised flag.
		String part = ((HTTPBindingOperationPanel) _panel).getResponse().getHTTPPart().getText();
		setUpdating(true);
		if (logger.isDebugEnabled()) logger.debug("Output Changed : " + part);
		((CSBindingOperation) _panel.getWSDLObject()).setResponsePart(part);
		setUpdating(false);
	}

	public void updateInputType() {
		if (_panel == null) return;
		setUpdating(true);
		// The selected item is cast to CSHTTPType, and with no selection a null is passed on. The
		// type is written to the binding input object, then the panel adjusts its request fields
		// for that type, and only after both steps is the edit marked significant.
		CSHTTPType type = (CSHTTPType) ((HTTPBindingOperationPanel) _panel).getRequest().getHTTPType().getSelectedItem();
		if (logger.isDebugEnabled()) logger.debug("Input Type Changed : " + type);
		((CSBindingInput) ((CSBindingOperation) _panel.getWSDLObject()).getBindingInput()).setHTTPType(type);
		((HTTPBindingOperationPanel) _panel).setRequestFieldStatus(type);
		_instanceManager.getWSDLDataManager().getUndoManager().markLastEditAsSignificant();
		setUpdating(false);
	}

	public void updateOutputType() {
		if (_panel == null) return;
		setUpdating(true);
		// Mirrors updateInputType for the response side: it writes to the binding output and calls
		// setResponseFieldStatus.
		CSHTTPType type = (CSHTTPType) ((HTTPBindingOperationPanel) _panel).getResponse().getHTTPType().getSelectedItem();
		if (logger.isDebugEnabled()) logger.debug("Output Type Changed : " + type);
		((CSBindingOutput) ((CSBindingOperation) _panel.getWSDLObject()).getBindingOutput()).setHTTPType(type);
		((HTTPBindingOperationPanel) _panel).setResponseFieldStatus(type);
		_instanceManager.getWSDLDataManager().getUndoManager().markLastEditAsSignificant();
		setUpdating(false);
	}

	/**
	 * Copies the request MIME type text into the operation and marks the resulting edit
	 * significant.
	 */
	public void updateMimeTypeInput() {
		if (_panel == null) return;
		setUpdating(true);
		String typeName = ((HTTPBindingOperationPanel) _panel).getRequest().getHTTPMimeType().getText();
		if (logger.isDebugEnabled()) logger.debug("Input Changed : " + typeName);
		((CSBindingOperation) _panel.getWSDLObject()).setRequestMimeType(typeName);
		_instanceManager.getWSDLDataManager().getUndoManager().markLastEditAsSignificant();
		setUpdating(false);
	}

	public void updateMimeTypeOutput() {
		if (_panel == null) return;
		setUpdating(true);
		String mimeType = ((HTTPBindingOperationPanel) _panel).getResponse().getHTTPMimeType().getText();
		if (logger.isDebugEnabled()) logger.debug("Output Changed : " + mimeType);
		((CSBindingOperation) _panel.getWSDLObject()).setResponseMimeType(mimeType);
		_instanceManager.getWSDLDataManager().getUndoManager().markLastEditAsSignificant();
		setUpdating(false);
	}

	/**
	 * Each TextManipulator's setText delegates to one update method, and each is wrapped in a
	 * SignificantTextListener that shares the data manager's undo manager; the combo boxes get
	 * plain ActionListeners instead. Every call replaces the fields with new instances, so
	 * listeners still attached from an earlier call can no longer be detached through
	 * removeControllers.
	 */
	protected void createControllers() {
		super.createControllers();
		TextManipulator locationTextManipulator = new TextManipulator() {
			public void setText() {
				updateLocation();
			}
		};
		TextManipulator inputTextManipulator = new TextManipulator() {
			public void setText() {
				updatePartInput();
			}
		};
		TextManipulator outputTextManipulator = new TextManipulator() {
			public void setText() {
				updatePartOutput();
			}
		};
		TextManipulator mimeTypeInputTextManipulator = new TextManipulator() {
			public void setText() {
				updateMimeTypeInput();
			}
		};
		TextManipulator mimeTypeOutputTextManipulator = new TextManipulator() {
			public void setText() {
				updateMimeTypeOutput();
			}
		};

		_locationTextListener = new SignificantTextListener(_instanceManager.getWSDLDataManager().getUndoManager(), locationTextManipulator);
		_inputTextListener = new SignificantTextListener(_instanceManager.getWSDLDataManager().getUndoManager(), inputTextManipulator);
		_outputTextListener = new SignificantTextListener(_instanceManager.getWSDLDataManager().getUndoManager(), outputTextManipulator);
		_mimeTypeInputTextListener = new SignificantTextListener(_instanceManager.getWSDLDataManager().getUndoManager(), mimeTypeInputTextManipulator);
		_mimeTypeOutputTextListener = new SignificantTextListener(_instanceManager.getWSDLDataManager().getUndoManager(), mimeTypeOutputTextManipulator);
		_typeComboBoxInputActionListener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				updateInputType();
			}
		};
		_typeComboBoxOutputActionListener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				updateOutputType();
			}
		};
	}

	/**
	 * Returns true when the base class handled the event. Otherwise only sources that are a
	 * binding operation, input or output are processed, and any other source returns false.
	 * Listeners are detached while the panel fields are rewritten, so those programmatic changes
	 * do not reach the update methods and get written back into the model.
	 */
	protected boolean processChangeEvent(ChangeEvent e) {
		if (!super.processChangeEvent(e)) {
			Change change = e.getChange();
			boolean processed = false;
			if (e.getSource() instanceof CSBindingOperation || e.getSource() instanceof CSBindingInput || e.getSource() instanceof CSBindingOutput) {
				removeControllers();
				processBindingOperationsUndoRedo(change);
				addControllers();
				processed = true;
			}
			return processed;
		} else
			return true;
	}

	/**
	 * Only name, location, input part and output part changes are pushed back into the panel; any
	 * other operation is logged and ignored.
	 */
	private void processBindingOperationsUndoRedo(Change change) {
		// Assumes the change operation is a WSDLChangeOperation; any other type fails this cast
		// with a ClassCastException.
		WSDLChangeOperation operation = (WSDLChangeOperation) change.getChangeOperation();

		// Each handled case puts the new value into its field and then requests focus on that
		// field.
		if (operation == WSDLChangeOperation.SET_NAME) {
			if (logger.isDebugEnabled()) logger.debug("Setting name to: " + change.getNewObject());
			((HTTPBindingOperationPanel) _panel).setName((String) change.getNewObject());
			((HTTPBindingOperationPanel) _panel).getNameComponent().requestFocus();
		} else if (operation == WSDLChangeOperation.SET_HTTP_LOCATION_URI) {
			if (logger.isDebugEnabled()) logger.debug("Setting location to: " + change.getNewObject());
			((HTTPBindingOperationPanel) _panel).setLocation((String) change.getNewObject());
			((HTTPBindingOperationPanel) _panel).getLocationComponent().requestFocus();
		} else if (operation == WSDLChangeOperation.SET_INPUT_HTTP_PART) {
			if (logger.isDebugEnabled()) logger.debug("Setting input field to: " + change.getNewObject());
			((HTTPBindingOperationPanel) _panel).getRequest().setHTTPPart((String) change.getNewObject());
			((HTTPBindingOperationPanel) _panel).getRequest().getHTTPPart().requestFocus();
		} else if (operation == WSDLChangeOperation.SET_OUTPUT_HTTP_PART) {
			if (logger.isDebugEnabled()) logger.debug("Setting output field to: " + change.getNewObject());
			((HTTPBindingOperationPanel) _panel).getResponse().setHTTPPart((String) change.getNewObject());
			((HTTPBindingOperationPanel) _panel).getResponse().getHTTPPart().requestFocus();
		}
		else {
			if (logger.isDebugEnabled()) logger.debug("Unknown BindingOperation Unodo/Redo Event: " + change);
		}
	}

	/**
	 * Resolves a class by name for the cached logger lookup. It turns the checked
	 * ClassNotFoundException into NoClassDefFoundError, so the call can be used inside a static
	 * field initializer.
	 */
	static Class classForName(String s) {
		try {
			return Class.forName(s);
		} catch (java.lang.ClassNotFoundException classnotfoundexception) {
			throw new NoClassDefFoundError(classnotfoundexception.getMessage());
		}
	}

	/**
	 * Holds the Class resolved for the logger; it is filled on first use by the logger's
	 * initializer expression.
	 */
	static Class bindingOperationPanelControllerClass;

}
