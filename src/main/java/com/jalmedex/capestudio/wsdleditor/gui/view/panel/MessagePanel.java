/*
 * Builds the editor panel for a WSDL message. Inside the inherited base panel it shows an ordered
 * table of the message's parts, with name, schema type and documentation columns and buttons to
 * add, remove and reorder parts. The type column takes its choices from a TypeImpl held by the
 * object's WSDL manager, or from a fresh TypeImpl when there is no object. When the object is a
 * CSMessage, setupPanelObject loads its name, documentation and parts. The table model then holds
 * each part both as a row and as a user object, in the same order.
 */
package com.jalmedex.capestudio.wsdleditor.gui.view.panel;

import com.jalmedex.capestudio.common.gui.model.ObjectTableModel;
import com.jalmedex.capestudio.common.gui.panel.OrderedEditableTablePanel;
import com.jalmedex.capestudio.common.gui.util.ComponentUtils;
import com.jalmedex.capestudio.common.util.Documentation;
import com.jalmedex.capestudio.common.util.Name;
import com.jalmedex.capestudio.common.util.TypeImpl;
import com.jalmedex.capestudio.wsdleditor.gui.view.table.WSDLTable;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSMessage;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSPart;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSWSDLBase;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.BorderLayout;
import java.util.Iterator;
import java.util.List;

import javax.swing.JFrame;

public class MessagePanel extends BasePanel {

	static Class messagePanelClass;

	private static final Logger logger = LogControl.getLogger(messagePanelClass == null ? (messagePanelClass = classForName("com.jalmedex.capestudio.wsdleditor.gui.view.panel.MessagePanel"))
	                : messagePanelClass);

	/** The message's name column index. */
	public static final int NAME = 0;
	/** The message's type  column index. */
	public static final int TYPE = 1;
	/** The message's documentation column index. */
	public static final int DOCUMENTATION = 2;

	/** The schema types. */
	private TypeImpl types;

	/** The Message Parts table. */
	private OrderedEditableTablePanel partTable;

	/**
	 * The default constructor.
	 */
	public MessagePanel() {
		super();
		init();
	}

	public MessagePanel(CSWSDLBase inMessage) {
		super(inMessage);
		init();
	}

	private void init() {
		try {
			jbInit();
		} catch (Exception e) {
			logger.exception(e, "Error occured while creating: " + this.getClass().getName());
		}
	}

	private void jbInit() throws Exception {
		partTable = new OrderedEditableTablePanel(new WSDLTable(new ObjectTableModel()));
		partTable.getAddButton().setToolTipText(resourceBundle.getResourceString("TOOLTIP_ADD_MESSAGE_PART"));
		partTable.getRemoveButton().setToolTipText(resourceBundle.getResourceString("TOOLTIP_REMOVE_MESSAGE_PART"));
		partTable.getMoveUpButton().setToolTipText(resourceBundle.getResourceString("TOOLTIP_MOVE_UP_MESSAGE_PART"));
		partTable.getMoveDownButton().setToolTipText(resourceBundle.getResourceString("TOOLTIP_MOVE_DOWN_MESSAGE_PART"));

		// Column headers must stay in the same order as the NAME, TYPE and DOCUMENTATION indices.
		columnNames = new String[] { resourceBundle.getResourceString("TABLE_COLUMN_NAME"), resourceBundle.getResourceString("TABLE_COLUMN_TYPE_NAME"),
		                resourceBundle.getResourceString("TABLE_COLUMN_DOCUMENTATION") };

		// Use the wsdl object's schema types if there is a wsdl object, otherwise create new ones.
		if (wsdlObject != null) {
			this.types = wsdlObject.getWSDLManager().getSchemaTypes();
		} else {
			this.types = new TypeImpl();
		}
		// The middle entry is the TypeImpl itself, which setupMessageParts later replaces in place
		// at index TYPE.
		columnTypes = new Object[] { new Name(), types, new Documentation() };
		partTable.setupTable(columnNames, columnTypes);

		titleLabel.setText(resourceBundle.getResourceString("LABEL_MESSAGE"));
		infoTextArea.setText(resourceBundle.getResourceString("TEXTAREA_MESSAGE"));
		infoLabel.setText(resourceBundle.getResourceString("LABEL_PARTS"));
		infoPanel.add(partTable, BorderLayout.CENTER);
	}

	public WSDLTable getTable() {
		return (WSDLTable) partTable.getTable();
	}

	/**
	 * Returns the schema type implementation.
	 * @return TypeImpl
	 */
	public TypeImpl getSchemaTypes() {
		return this.types;
	}

	protected void setupPanelObject() {
		if (wsdlObject instanceof CSMessage) {
			setupMessage((CSMessage) wsdlObject);
		}
	}

	private void setupMessage(CSMessage inMessage) {
		setName(inMessage.getQName().getLocalPart());
		setDocumentation(inMessage.getDocumentation());

		setupMessageParts(inMessage);
	}

	private void setupMessageParts(CSMessage inMessage) {
		// Existing rows are cleared before the message's parts are loaded, so reloading a message
		// does not append to the old rows.
		partTable.getTable().clearAllRows();

		// Get the schema types through the message's WSDL manager.
		this.types = inMessage.getWSDLManager().getSchemaTypes();
		// Refreshing the type column from this message's manager keeps the type choices in step
		// with the loaded document. This relies on columnTypes already holding three entries from
		// jbInit.
		columnTypes[TYPE] = this.types;
		((WSDLTable) partTable.getTable()).setupTableTypes(columnTypes);

		List partsList = inMessage.getOrderedParts();
		int partsCount = partsList.size();
		// One row per part, filled in getOrderedParts order. For a message with two parts the
		// array is 2 by 3, and the user objects end up as part 0 then part 1, matching the rows.
		Object[][] data = new Object[partsCount][];
		int index = 0;
		Iterator i = partsList.listIterator();
		ObjectTableModel objectTableModel = (ObjectTableModel) partTable.getTable().getModel();
		// Old user objects are removed first so that the list lines up with the new rows.
		objectTableModel.removeAllUserObjects();
		while (i.hasNext()) {
			CSPart part = (CSPart) i.next();
			data[index++] = createPartTableEntry(part);
			((ObjectTableModel) partTable.getTable().getModel()).addUserObject(part);
		}
		((ObjectTableModel) partTable.getTable().getModel()).setData(data);
	}

	private Object[] createPartTableEntry(CSPart inPart) {
		// Entries follow the column indices: name at NAME, the part's schema QName at TYPE, and
		// documentation at DOCUMENTATION.
		Object[] data = new Object[3];
		int columnIndex = 0;
		data[columnIndex++] = new Name(inPart.getName());
		data[columnIndex++] = inPart.getSchemaQName();
		data[columnIndex++] = new Documentation(inPart.getDocumentation());
		return data;
	}

	/**
	 * For testing.
	 * @param args
	 */
	public static void main(String[] args) {
		MessagePanel cp = new MessagePanel(null);
		JFrame jFrame = ComponentUtils.createTestMainFrame(cp.getClass().getName(), 500, 500, cp);
		jFrame.setVisible(true);
	}

	/**
	 * @see java.lang.Class#forName(String)
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

} // class MessagePanel
