package com.jalmedex.capestudio.common.gui;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTextField;

/**
 * Table's cell editor: a DefaultCellEditor over a text field (plain, Name or URIName), a drop-down
 * list or a DocumentationTextField (a panel: its inner text field carries the value).
 */
public class CSCellEditor extends DefaultCellEditor
{
	public CSCellEditor(JTextField textField)
	{
		super(textField);
	}

	public CSCellEditor(JComboBox comboBox)
	{
		super(comboBox);
	}

	public CSCellEditor(final DocumentationTextField documentationField)
	{
		super(documentationField.getTextField());
		// While editing, the table shows the whole panel rather than its inner field. The delegate
		// below reads and writes the panel's text instead of the text field's.
		editorComponent = documentationField;
		delegate = new EditorDelegate()
		{
			public void setValue(Object value)
			{
				// A null cell value opens the editor with an empty field.
				documentationField.setText(value == null ? "" : value.toString());
			}

			public Object getCellEditorValue()
			{
				return documentationField.getText();
			}
		};
	}
}
