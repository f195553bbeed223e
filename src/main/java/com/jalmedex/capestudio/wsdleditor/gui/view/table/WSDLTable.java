/*
 * Hooks a SignificantTextListener onto the text component of each cell editor as the table hands
 * it out, so the listener sees caret, key, mouse, focus and document events while a cell is being
 * edited. The listener is set through setTextController, and until then getCellEditor returns
 * editors untouched. The hookup needs the editor to be a CSCellEditor; any other kind is logged as
 * an error and returned unchanged.
 */
package com.jalmedex.capestudio.wsdleditor.gui.view.table;

import com.jalmedex.capestudio.common.gui.CSCellEditor;
import com.jalmedex.capestudio.common.gui.DocumentationTextField;
import com.jalmedex.capestudio.common.gui.Table;
import com.jalmedex.capestudio.common.gui.model.TableModel;
import com.jalmedex.capestudio.wsdleditor.gui.controller.SignificantTextListener;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.Component;

import javax.swing.table.TableCellEditor;
import javax.swing.text.JTextComponent;

public class WSDLTable extends Table{

	private static final Logger logger = LogControl.getLogger(WSDLTable.class);	
	/**
	 * Listener added to editor text components; while null, editors are returned with no listeners
	 * added.
	 */
	private SignificantTextListener _controller;
	
	public WSDLTable() {
	}
	
	public WSDLTable(TableModel tm) {
		super(tm);
	}

	public WSDLTable(String names[], Object[][] data) {
		super(names, data);
	}

	public WSDLTable(String names[], Object[] data) {
		super(names, data);
	}
	
	public void setTextController (SignificantTextListener controller) {
		if (logger.isDebugEnabled()) {
			logger.debug("Attached text controller to table");
		}
		_controller = controller;
	}

    /**
     * Runs on every editor request, and each run adds the listeners again with no check for ones
     * added earlier.
     */
    public TableCellEditor getCellEditor(int row,int column) {
		TableCellEditor tce = super.getCellEditor (row,column);
		if (!(tce instanceof CSCellEditor)) {
			logger.error("Celleditor should be an instanceof CSCellEditor instead found: " + tce.getClass().getName() + " at row: " +row + ", col: " + column);
			return tce;
		}
		Component c = ((CSCellEditor)tce).getComponent();
		if (_controller != null) {
			if (c instanceof JTextComponent) {	
				addSignificantTextControllers ((JTextComponent)c);
				if (logger.isDebugEnabled()) {
					logger.debug ("Attaching text controller to text component editor: " + row + ", " + column);
				}				
			} else if (c instanceof DocumentationTextField) {
				addSignificantTextControllers (((DocumentationTextField)c).getTextField());	
				if (logger.isDebugEnabled()) {
					logger.debug ("Attaching text controller to documentation editor: " + row + ", " + column);
				}				
			}
		} else if (logger.isDebugEnabled()) {
			logger.debug ("There is no text controller attached to the table");
		}
		return tce;
    }

	/**
	 * Registers the one controller under five listener interfaces; the document listener sits on
	 * the Document present now, so a Document swapped in later would not carry it.
	 */
	private void addSignificantTextControllers (JTextComponent c) {
		c.addCaretListener(_controller);
		c.addKeyListener(_controller);
		c.addMouseListener(_controller);
		c.addFocusListener(_controller);
		c.getDocument().addDocumentListener(_controller);
	}
	



}
