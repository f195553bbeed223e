/*
 * Keeps a table of message parts in step with a WSDL message in both directions. Edits made in the
 * table, such as renaming, retyping, documenting, adding, removing or moving a part, are written
 * to the message through a message manipulator or the part's own setters. Changes raised by the
 * model during undo and redo are copied back into the table cells. While the table is being
 * written, the controllers that forward table edits are removed and then added again, so that
 * mirrored values are not sent back to the model. The table model also holds each part object,
 * keyed by row.
 */
package com.jalmedex.capestudio.wsdleditor.gui.controller;

import com.jalmedex.capestudio.common.event.Change;
import com.jalmedex.capestudio.common.event.ChangeEvent;
import com.jalmedex.capestudio.common.gui.dialog.MessageDialog;
import com.jalmedex.capestudio.common.gui.model.ObjectTableModel;
import com.jalmedex.capestudio.common.xml.util.CSQName;
import com.jalmedex.capestudio.common.xml.util.SchemaQName;
import com.jalmedex.capestudio.common.xml.util.XMLSchemaConstants;
import com.jalmedex.capestudio.wsdleditor.gui.manager.InstanceManager;
import com.jalmedex.capestudio.wsdleditor.gui.view.panel.MessagePanel;
import com.jalmedex.capestudio.wsdleditor.manipulation.model.IManipulator;
import com.jalmedex.capestudio.wsdleditor.manipulation.model.MessageManipulator;
import com.jalmedex.capestudio.wsdleditor.manipulation.model.MessageManipulatorImpl;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSDefinition;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSMessage;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSPart;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSPartImpl;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.IndexedWSDLObject;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.event.WSDLChangeOperation;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.util.Iterator;
import java.util.List;

//========== MessagePanelController Class Definition ===========================

public class MessagePanelController extends BaseController
{
	/**
	* Class logger.
	**/
	private static final Logger logger = LogControl.getLogger(MessagePanelController.class);

	/**
	 * Column value meaning the whole row rather than one cell; in updateRow it selects the move
	 * branch, with lastRow as the target position.
	 */
	private static final int ALL = -1;

	/**
	 * Performs the part removals, moves and type changes for this panel, and is also handed out
	 * through getManipulator.
	 */
	private MessageManipulator _manipulator;


//== Constructor =============================================================

public MessagePanelController(InstanceManager instanceManager, MessagePanel panel)
{
	// The base class keeps the instance manager and panel; the rest of the class reads them as
	// _instanceManager and _panel.
	super(instanceManager, panel);

	// Created once per controller and used for every later edit.
	_manipulator = new MessageManipulatorImpl();
}


//== Public Implementation =====================================================

public IManipulator getManipulator()
{
	return _manipulator;
}

/* (non-Javadoc)
 * @see com.jalmedex.capestudio.wsdleditor.gui.controller.BaseController#processChangeEvent(com.jalmedex.capestudio.common.event.ChangeEvent)
 */
protected boolean processChangeEvent(ChangeEvent e)
{
	// The base class gets the event first; only when it declines does this class route the event
	// by source: a message change alters table rows, and a part change rewrites one cell. Any
	// other source returns false, so the caller sees the event as unhandled.
	if(!super.processChangeEvent(e))
	{
		//
		//	No-one else was able to handle this event with regards to
		//	undo and redo, so we must.
		//
		Change change = e.getChange();
		boolean processed = false;
		if(e.getSource() instanceof CSMessage)
		{
			processMessageUndoRedo(change);
			processed = true;
		}
		else if(e.getSource() instanceof CSPart)
		{
			processPartUndoRedo((CSPart)e.getSource(), change);
			processed = true;
		}

		return processed;
	}
	else
	{
		return true;
	}
}


//== Private Implementation ==================================================

private void processMessageUndoRedo(Change change)
{
	// Only ADD_PART, REMOVE_PART and MOVE_PART change the table here; any other operation on a
	// message is ignored.
	WSDLChangeOperation operation = (WSDLChangeOperation)change.getChangeOperation();

	if (operation == WSDLChangeOperation.ADD_PART)
	{
		if (MessagePanelController.logger.isDebugEnabled())
		{
			MessagePanelController.logger.debug("Received Change, adding part to table: " + change.getNewObject());
		}

		// For ADD_PART the new object carries both the part and its position; an empty row is
		// inserted at that index first so that addPartToTable fills that row.
		IndexedWSDLObject indexedPart = (IndexedWSDLObject)change.getNewObject();

		// Remove control listeners
		this.removeControllers();

		// Add part to the table
		((MessagePanel)_panel).getTable().addRowAt(indexedPart.getIndex());
		// addPartToTable adds the controllers back at its end, which balances the
		// removeControllers call above.
		this.addPartToTable((CSPart)indexedPart.getWSDLObject(), indexedPart.getIndex());
	}
	else if (operation == WSDLChangeOperation.REMOVE_PART)
	{
		if (MessagePanelController.logger.isDebugEnabled())
		{
			MessagePanelController.logger.debug("Received Change, removing part from table: " + change.getNewObject());
		}

		// REMOVE_PART also uses the new object for the indexed part, and only its index is used.
		IndexedWSDLObject indexedPart = (IndexedWSDLObject)change.getNewObject();

		// Remove part from the table
		this.removeFromTable(indexedPart.getIndex());
	}
	else if (operation == WSDLChangeOperation.MOVE_PART)
	{
		// MOVE_PART carries plain Integer row positions, where the old object is the source row
		// and the new object the target; for example old 0 and new 2 pass switchRows(0, 2).
		int newIndex = ((Integer) change.getNewObject()).intValue();
		int oldIndex = ((Integer) change.getOldObject()).intValue();

		if (MessagePanelController.logger.isDebugEnabled())
		{
			MessagePanelController.logger.debug("Received Change, moving part from "
				+ oldIndex + " to " + newIndex);
		}

		// Remove control listeners
		this.removeControllers();

		// Move the row in the table
		((MessagePanel)_panel).getTable().switchRows(oldIndex, newIndex);

		// Add control listeners
		this.addControllers();

	}
}

/**
 * Finds the table row by counting positions in the message's ordered part list, which relies on
 * table rows following that same order. For example, a part third in the list is reloaded at row
 * 2.
 */
private void processPartUndoRedo(CSPart part, Change change)
{
	if (_panel == null)
	{
		return;
	}
	MessagePanel panel = (MessagePanel)_panel;
	CSMessage message = (CSMessage)panel.getWSDLObject();


	// Find the part in the message and reload the data
	List partsList = message.getOrderedParts();
	Iterator iterator = partsList.listIterator();
	int row = 0;
	while (iterator.hasNext())
	{
		CSPart csPart = (CSPart)iterator.next();
		// The test uses identity, so a different part object that is merely equal is not matched;
		// the loop does not stop at a match.
		if (part == csPart)
		{
			this.reloadPart(row, change);
		}
		row++;
	}
}

/**
 * Rewrites one cell from the change's new value converted to a string; operations other than name,
 * type and documentation only remove and add the controllers.
 */
private void reloadPart(int row, Change change)
{
	WSDLChangeOperation operation = (WSDLChangeOperation)change.getChangeOperation();

	// Remove control listeners
	this.removeControllers();

	if (operation == WSDLChangeOperation.SET_NAME)
	{
		if (MessagePanelController.logger.isDebugEnabled())
		{
			MessagePanelController.logger.debug("Seting name at row: " + row + " to "
				+ change.getNewObject().toString());
		}
		((MessagePanel)_panel).getTable().reloadValue(change.getNewObject().toString(), row, MessagePanel.NAME);
	}
	else if (operation == WSDLChangeOperation.SET_PART_TYPE)
	{
		if (MessagePanelController.logger.isDebugEnabled())
		{
			MessagePanelController.logger.debug("Seting type at row: " + row + " to "
				+ change.getNewObject().toString());
		}
		((MessagePanel)_panel).getTable().reloadValue(change.getNewObject().toString(), row, MessagePanel.TYPE);
	}
	else if (operation == WSDLChangeOperation.SET_DOCUMENTATION)
	{
		if (MessagePanelController.logger.isDebugEnabled())
		{
			MessagePanelController.logger.debug("Seting documentation at row: " + row
				+ " to " + change.getNewObject().toString());
		}
		((MessagePanel)_panel).getTable().reloadValue(change.getNewObject().toString(), row, MessagePanel.DOCUMENTATION);
	}

	// Add control listeners
	this.addControllers();
}



/**
 * Commits the text of the cell being edited to the part bound to that row; only the name and
 * documentation columns are handled, and the type column goes through updateRow.
 */
protected void forwardTableTextEdits()
{
	if (_panel == null)
	{
		return;
	}
	MessagePanel panel = (MessagePanel)_panel;

	// Find the cell being edited
	int row = panel.getTable().getEditingRow();
	int col = panel.getTable().getEditingColumn();

	if (MessagePanelController.logger.isDebugEnabled())
	{
		MessagePanelController.logger.debug("Currently editing row:" + row + ", col:" + col);
	}

	// A negative row or column means no cell is being edited, so there is nothing to commit.
	if (row < 0 || col < 0)
	{
		return;
	}

	// Get the text from the cell
	String text = panel.getTable().getEditingTableText();
	if (text == null)
	{
		return;
	}

	// Model writes are bracketed by setUpdating(true) and setUpdating(false).
	setUpdating(true);

	if (col == MessagePanel.NAME)
	{
		// Name field changed
		ObjectTableModel model = (ObjectTableModel)panel.getTable().getModel();
		// The table model maps each row to the part object linked to it by addPartToTable.
		CSPart part = (CSPart)model.getUserObjectAt(row);
		if (part == null)
		{
			if (MessagePanelController.logger.isDebugEnabled())
			{
				MessagePanelController.logger.debug("Part is null so ignoring change to: " + text);
			}
		}
		else if (text.equals(part.getName()))
		{
			if (MessagePanelController.logger.isDebugEnabled())
			{
				MessagePanelController.logger.debug("Part name is already this so ignoring change to: " + text);
			}
		}
		// Check to see if part name exists
		else if (((CSMessage)panel.getWSDLObject()).getPart(text) != null)
		{
			if (MessagePanelController.logger.isDebugEnabled())
			{
				MessagePanelController.logger.debug("Part name exists so ignoring change to: " + text);
			}
		}
		else
		{
			if (MessagePanelController.logger.isDebugEnabled())
			{
				MessagePanelController.logger.debug("Renaming Part to: " + text);
			}
			part.setName(text);
		}
	}
	else if (col == MessagePanel.DOCUMENTATION)
	{
		// Documentation changed
		if (MessagePanelController.logger.isDebugEnabled())
		{
			MessagePanelController.logger.debug("Renaming Part Documentation to : " + text);
		}

		// Documentation is written without comparing it to the current value.
		CSPart part = (CSPart)((ObjectTableModel)panel.getTable().getModel()).getUserObjectAt(row);
		if (part != null)
		{
			part.setDocumentation(text);
		}
	}

	setUpdating(false);
}

//== Row Editing =============================================================

public void removeRow(int row)
{
	// Removes the part at the given row through the manipulator; on failure the exception is
	// logged and shown in a dialog.
	if (_panel == null)
	{
		return;
	}
	MessagePanel panel = (MessagePanel)_panel;

	// Remove control listeners
	this.removeControllers();

	if (MessagePanelController.logger.isDebugEnabled())
	{
		MessagePanelController.logger.debug("Removing Part : " + row);
	}

	try
	{
		_manipulator.removePart((CSMessage)panel.getWSDLObject(), row);
	}
	catch (Exception ex)
	{
		MessagePanelController.logger.exception(ex, "Unable to remove part : " + ex.getMessage());
		MessageDialog.displayException(_instanceManager.getFrame(), ex.getMessage());
	}

	//
	//	Below is special case for undo/redo.
	//
	_instanceManager.getWSDLDataManager().getUndoManager().markLastEditAsSignificant();

	// Add control listeners
	this.addControllers();
}

/**
 * Creates a new part with a generated name and the schema string type, adds it to the panel's
 * message, and then fills the last table row from it.
 */
public void addRow()
{
	if (_panel == null)
	{
		return;
	}
	MessagePanel panel = (MessagePanel)_panel;

	panel.getTable().getModel().getRowCount();

	setUpdating(true);

	CSDefinition definition = _instanceManager.getWSDLDataManager().getWSDLManager().getCSDefinition();
	CSPart part = new CSPartImpl(_instanceManager.getWSDLDataManager().getWSDLManager());
	// Change events are off while the name and type are set, and are turned back on before the
	// part is added to the message.
	part.setFireChangeEvents(false);
	part.setName(definition.createPartName((CSMessage)panel.getWSDLObject()));
	SchemaQName type = new SchemaQName(XMLSchemaConstants.XMLQNAME_TYPE_STRING,
		definition.getWSDLManager());
	part.setSchemaQName(type);
	part.setFireChangeEvents(true);

	// Add to the model
	((CSMessage)panel.getWSDLObject()).addPart(part);

	setUpdating(false);

	//
	//	Below is special case for undo/redo.
	//
	_instanceManager.getWSDLDataManager().getUndoManager().markLastEditAsSignificant();

	// Show the new part in the last table row.
	addPartToTable(part);
}

private void addPartToTable(CSPart part)
{
	// Writes into the current last row, rowCount minus 1; for example, a table with 4 rows has row
	// 3 filled.
	addPartToTable(part, ((MessagePanel)_panel).getTable().getRowCount()-1);
}

/**
 * Writes name, type and documentation into the given row and then appends the part to the model's
 * user objects.
 */
private void addPartToTable(CSPart part, int row)
{
	// Remove control listeners
	this.removeControllers();

	if (MessagePanelController.logger.isDebugEnabled())
	{
		MessagePanelController.logger.debug("Adding part to table: " + part);
	}

	String name = part.getName();
	// The type cell receives the CSQName object itself, whereas reloadPart writes a string.
	CSQName type = part.getSchemaQName();
	String documentation = part.getDocumentation();

	((MessagePanel)_panel).getTable().setValueAt(name, row, MessagePanel.NAME);
	((MessagePanel)_panel).getTable().setValueAt(type, row, MessagePanel.TYPE);
	((MessagePanel)_panel).getTable().setValueAt(documentation, row, MessagePanel.DOCUMENTATION);


	// Link the part to the table model
	ObjectTableModel model = (ObjectTableModel)((MessagePanel)_panel).getTable().getModel();

	model.addUserObject(part);

	// Add control listeners
	this.addControllers();
}

/**
 * Applies row-level and type-cell edits: column ALL with a non-negative lastRow moves a part, and
 * the type column sets the part's type.
 */
protected void updateRow(int row, int lastRow, int col)
{
	if (_panel == null)
	{
		return;
	}
	MessagePanel panel = (MessagePanel)_panel;

	if (row < 0)
	{
		return;
	}

	setUpdating(true);

	Object value = null;
	// Only positive columns have a cell to read; for ALL the value stays null.
	if (col > 0)
	{
		value = panel.getTable().getValueAt(row, col);
	}

	switch (col)
	{
		// With a non-negative lastRow the row was moved, and the part goes from row to lastRow;
		// for example, row 1 and lastRow 3 call movePart(message, 1, 3).
		case MessagePanelController.ALL:
		{
			// If moving a part
			if (col < 0 && lastRow >= 0)
			{
				if (MessagePanelController.logger.isDebugEnabled())
				{
					MessagePanelController.logger.debug("Moving Part : " + row + " to " + lastRow);
				}

				try
				{
					_manipulator.movePart((CSMessage)panel.getWSDLObject(), row, lastRow);
					//
					//	Below is special case for undo/redo.
					//
					_instanceManager.getWSDLDataManager().getUndoManager().markLastEditAsSignificant();
				}
				catch (Exception ex)
				{
					MessagePanelController.logger.exception(ex,
						"Unable to move part : " + ex.getMessage());
					MessageDialog.displayException(_instanceManager.getFrame(), ex.getMessage());
				}
			}

			break;
		}

		// The type is applied only when the cell holds a SchemaQName; any other value is ignored.
		// The undo mark is set only after setPartType returns without an exception.
		case MessagePanel.TYPE: //part type
		{
			try
			{
				if (value instanceof SchemaQName)
				{
					if (MessagePanelController.logger.isDebugEnabled())
					{
						MessagePanelController.logger.debug("Renaming Part Type to : " + value);
					}
					_manipulator.setPartType((CSMessage)panel.getWSDLObject(), row, (SchemaQName)value);

					//
					//	Below is special case for undo/redo.
					//
					_instanceManager.getWSDLDataManager().getUndoManager().markLastEditAsSignificant();
				}
			}
			catch (Exception ex)
			{
				MessagePanelController.logger.exception(ex, "Unable to rename part type.");
				MessageDialog.displayException(_instanceManager.getFrame(), ex.getMessage());
			}

			break;
		}
	}

	// Columns not matched by the switch reach this line without any model change.
	setUpdating(false);
}

}
//========== End of File =======================================================
