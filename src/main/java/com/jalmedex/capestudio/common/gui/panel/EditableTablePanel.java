/*
 * Makes a table panel user-editable. Every constructor runs init, which marks the table editable
 * and puts Add and Remove buttons at the east of the panel's south area. It also ties Remove's
 * enabled state to the table's row selection. Each click changes the rows, fires a panel update
 * and rechecks Remove, so listeners learn of every row change made through these buttons.
 */
package com.jalmedex.capestudio.common.gui.panel;

import com.jalmedex.capestudio.common.gui.Button;
import com.jalmedex.capestudio.common.gui.Table;
import com.jalmedex.capestudio.common.gui.resource.CommonResourceDefaults;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * A TablePanel whose table the user edits, with Add and Remove buttons (and any added through
 * addButton) under it. Adding or removing rows tells the panel's TablePanelListeners.
 */
public class EditableTablePanel extends TablePanel
{
	private static final Logger logger = LogControl.getLogger(EditableTablePanel.class);

	/**
	 * Set by init from the resource bundle; subclasses read it for their own buttons after super()
	 * returns.
	 */
	protected Font buttonFont;
	protected JPanel buttonsJPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 0));
	private Button addButton = new Button();
	private Button removeButton = new Button();

	public EditableTablePanel()
	{
		this(new Table());
	}

	public EditableTablePanel(Table table)
	{
		super(table);
		init();
	}

	public EditableTablePanel(Table table, String[] columnNames, Object[][] data)
	{
		super(table, columnNames, data);
		init();
	}

	public Button getAddButton()
	{
		return addButton;
	}

	public Button getRemoveButton()
	{
		return removeButton;
	}

	/** Puts another button beside Add and Remove. */
	public void addButton(Button button)
	{
		buttonsJPanel.add(button);
	}

	/** Add is possible while the panel is enabled and its table has columns. */
	public void checkAddable()
	{
		addButton.setEnabled(isEnabled() && dataTable.getColumnCount() > 0);
	}

	/** Remove is possible while the panel is enabled and a row is selected. */
	public void checkRemovable()
	{
		removeButton.setEnabled(isEnabled() && dataTable.getSelectedRow() >= 0);
	}

	public void setEnabled(boolean enabled)
	{
		// The parent is updated first because both checks read isEnabled(); in the other order
		// they would see the previous state.
		super.setEnabled(enabled);
		checkAddable();
		checkRemovable();
	}

	private void init()
	{
		try
		{
			buttonFont = resourceBundle.getResourceFont("FONT_DIALOG", CommonResourceDefaults.FONT_DIALOG);
			dataTable.setTableEditable(true);
			setColorToEditable();

			addButton.setText(resourceBundle.getResourceString("BUTTON_TEXT_ADD"));
			addButton.setFont(buttonFont);
			addButton.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					dataTable.addRow();
					eventManager.fireTablePanelUpdate();
					// Remove is rechecked after each change, since adding or removing rows can
					// alter the selection it depends on.
					checkRemovable();
				}
			});
			removeButton.setText(resourceBundle.getResourceString("BUTTON_TEXT_REMOVE"));
			removeButton.setFont(buttonFont);
			removeButton.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					dataTable.removeRows();
					eventManager.fireTablePanelUpdate();
					checkRemovable();
				}
			});
			buttonsJPanel.add(addButton);
			buttonsJPanel.add(removeButton);
			southJPanel.add(buttonsJPanel, BorderLayout.EAST);

			// Any selection change re-evaluates Remove, so it is enabled only while some row is
			// selected; the call after the listener sets the state for the initial, usually empty,
			// selection.
			dataTable.getSelectionModel().addListSelectionListener(new ListSelectionListener()
			{
				public void valueChanged(ListSelectionEvent e)
				{
					checkRemovable();
				}
			});
			checkRemovable();
		}
		catch (Exception ex)
		{
			// A failure anywhere in init is only logged: the constructor still returns, with the
			// panel possibly missing its buttons or its editable state.
			logger.error("Exception Generating " + getClass().getName(), ex);
		}
	}
}
