/*
 * Adds a Browse button to an editable table panel. A file picked in an open dialog becomes a new
 * last row whose first column holds the file's path, and then the panel's listeners are told.
 */
package com.jalmedex.capestudio.common.gui.panel;

import com.jalmedex.capestudio.common.gui.Button;
import com.jalmedex.capestudio.common.gui.Table;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFileChooser;

/**
 * An EditableTablePanel with a Browse button: the chosen file's path goes into a new row's first
 * column.
 */
public class BrowserEditableTablePanel extends EditableTablePanel
{
	private Button browseButton = new Button();

	public BrowserEditableTablePanel()
	{
		this(new Table());
	}

	public BrowserEditableTablePanel(Table table)
	{
		super(table);
		browseButton.setText(resourceBundle.getResourceString("BUTTON_TEXT_BROWSE"));
		browseButton.setFont(buttonFont);
		browseButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				JFileChooser chooser = new JFileChooser();
				if (chooser.showOpenDialog(BrowserEditableTablePanel.this) == JFileChooser.APPROVE_OPTION)
				{
					dataTable.addRow();
					// Column 0 of the last row takes the path; a cancelled dialog adds no row and
					// fires no update.
					dataTable.setValueAt(chooser.getSelectedFile().getPath(), dataTable.getRowCount() - 1, 0);
					eventManager.fireTablePanelUpdate();
				}
			}
		});
		// super(table) has already run init, so Browse is placed after Add and Remove in the
		// right-aligned button row.
		addButton(browseButton);
	}
}
