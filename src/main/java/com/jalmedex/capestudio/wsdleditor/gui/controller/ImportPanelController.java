/*
 * Connects an import panel to the CSImport it shows. A SignificantTextListener on the location
 * field calls updateLocationURI to copy the location into the model. The View button opens the
 * location in a new WSDL editor, while the Edit button lets the user choose a location through a
 * dialog and then reads that WSDL's target namespace into the name field. Undo and redo changes
 * for the import are written back into the name and location fields while the listeners are
 * detached.
 */
package com.jalmedex.capestudio.wsdleditor.gui.controller;

import com.jalmedex.capestudio.common.event.Change;
import com.jalmedex.capestudio.common.event.ChangeEvent;
import com.jalmedex.capestudio.common.gui.text.TextManipulator;
import com.jalmedex.capestudio.common.wsdl.io.WSDLReader;
import com.jalmedex.capestudio.wsdleditor.gui.manager.InstanceManager;
import com.jalmedex.capestudio.wsdleditor.gui.view.panel.ImportPanel;
import com.jalmedex.capestudio.wsdleditor.manipulation.model.IManipulator;
import com.jalmedex.capestudio.wsdleditor.manipulation.model.ImportManipulator;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSImport;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.event.WSDLChangeOperation;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.wsdl.Definition;

public class ImportPanelController extends BaseController {

	private static final Logger logger = LogControl.getLogger(((ImportPanelController.importPanelControllerClass == null) ? (ImportPanelController.importPanelControllerClass = classForName("com.jalmedex.capestudio.wsdleditor.gui.controller.ImportPanelController")) : ImportPanelController.importPanelControllerClass));

	private IManipulator _manipulator = new ImportManipulator();

	private SignificantTextListener _locationTextListener;

	public ImportPanelController(InstanceManager instanceManager, ImportPanel panel) {
		super(instanceManager, panel);
	}

	public IManipulator getManipulator() {
		return _manipulator;
	}

	/**
	 * The button listeners are added here rather than in addControllers, so they stay attached
	 * through the remove/add cycles in processChangeEvent. Each call to this method adds another
	 * pair to each button.
	 */
	protected void createControllers() {
		super.createControllers();

		TextManipulator locationTextManipulator = new TextManipulator() {
			public void setText() {
				updateLocationURI();
			}
		};

		_locationTextListener = new SignificantTextListener(_instanceManager.getWSDLDataManager().getUndoManager(), locationTextManipulator);
		((ImportPanel) _panel).getViewButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				view();
			}
		});

		((ImportPanel) _panel).getEditButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				edit();
			}
		});

	}

	/**
	 * Does nothing without a panel; otherwise it copies the location text into the import's
	 * location URI while the updating flag is raised.
	 */
	public void updateLocationURI() {
		if (_panel == null) return;
		setUpdating(true);
		if (logger.isDebugEnabled()) logger.debug("Location URI Changed : " + ((ImportPanel) _panel).getLocationComponent().getText());
		((CSImport) _panel.getWSDLObject()).setLocationURI(((ImportPanel) _panel).getLocationComponent().getText());
		setUpdating(false);
	}

	public void addControllers() {
		super.addControllers();
		addTextController(((ImportPanel) _panel).getLocationComponent(), _locationTextListener);
	}

	public void removeControllers() {
		super.removeControllers();
		removeTextController(((ImportPanel) _panel).getLocationComponent(), _locationTextListener);
	}

	private void view() {
		_instanceManager.getWSDLDialogManager().createNewWSDLEditor(((ImportPanel) _panel).getLocationComponent().getText());
	}

	/**
	 * A null result from the dialog leaves both the location and the namespace untouched.
	 * Otherwise the chosen location replaces the field text and the namespace is refreshed from
	 * it.
	 */
	private void edit() {
		String location = ((ImportPanel) _panel).getLocationComponent().getText();
		location = _instanceManager.getWSDLDialogManager().showUDDILoadURLDialog(location);
		if (location != null) {
			((ImportPanel) _panel).getLocationComponent().setText(location);
			updateNamespace(location);
		}
	}

	/**
	 * Reads the WSDL at the given location and copies its target namespace into the name field. A
	 * null definition, a null namespace, or any exception while reading leaves the field as it
	 * was.
	 */
	private void updateNamespace(String location) {
		Definition def;
		try {
			String nameSpaceValue = ((ImportPanel) _panel).getNameComponent().getText();
			def = WSDLReader.readWSDL(location);
			if (def == null) return;
			String targetNamespace = def.getTargetNamespace();
			if (targetNamespace != null) {
				((ImportPanel) _panel).getNameComponent().setText(targetNamespace);
			}
		} catch (Exception ex) {
			// the namespace is left unchanged if the WSDL cannot be read
		}
	}

	private void setLocation(String filename) {
		if (filename != null) {
			((ImportPanel) _panel).getLocationComponent().setText(filename);
			((ImportPanel) _panel).getLocationComponent().setCaretPosition(0);
		}
	}

	/**
	 * Listeners are detached for every event the base class does not handle, whatever its source.
	 * Only CSImport sources are processed and return true.
	 */
	protected boolean processChangeEvent(ChangeEvent e) {
		if (!super.processChangeEvent(e)) {
			Change change = e.getChange();
			removeControllers();
			boolean processed = false;
			if (e.getSource() instanceof CSImport) {
				processImportUndoRedo(change);
				processed = true;
			}
			addControllers();
			return processed;
		} else
			return true;
	}

	/**
	 * Only namespace and location changes refresh the panel; other operations are dropped
	 * silently, and a null new value clears the field.
	 */
	private void processImportUndoRedo(Change change) {
		// Assumes the change operation is a WSDLChangeOperation. The name field is reached through
		// the base panel type, while the location field needs the ImportPanel cast.
		WSDLChangeOperation operation = (WSDLChangeOperation) change.getChangeOperation();

		if (operation == WSDLChangeOperation.SET_NAMESPACE_URI) {
			if (logger.isDebugEnabled()) logger.debug("Setting namespace uri to: " + change.getNewObject());
			_panel.getNameComponent().setText(change.getNewObject() == null ? "" : change.getNewObject().toString());
			_panel.getNameComponent().requestFocus();
		} else if (operation == WSDLChangeOperation.SET_LOCATION_URI) {
			if (logger.isDebugEnabled()) logger.debug("Setting location uri to: " + change.getNewObject());
			((ImportPanel) _panel).getLocationComponent().setText(change.getNewObject() == null ? "" : change.getNewObject().toString());
			((ImportPanel) _panel).getLocationComponent().requestFocus();
		}
	}

	/**
	 * Same role as in the other controllers: it converts a missing class into NoClassDefFoundError
	 * so it can be used in the static logger initializer.
	 */
	static Class classForName(String s) {
		try {
			return Class.forName(s);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Caches the Class resolved for this controller's logger after its first lookup.
	 */
	static Class importPanelControllerClass;

}
