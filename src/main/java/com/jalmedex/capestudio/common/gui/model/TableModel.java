package com.jalmedex.capestudio.common.gui.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * The suite's table model: rows are Lists of cell values, and each column may carry a type
 * prototype (a String, Name, URIName, Documentation, Type or Boolean instance) from which Table
 * picks the column's editor. A model is read-only until setEditable(true) (EditableTablePanel
 * does that); setColumnEditable then locks single columns.
 */
public class TableModel extends AbstractTableModel
{
	protected String[] columnNames = new String[0];
	protected Object[] columnTypes = new Object[0];
	protected boolean[] columnEditable = new boolean[0];
	protected ArrayList data = new ArrayList();
	protected boolean editable = false;

	public TableModel()
	{
	}

	public TableModel(String[] columnNames, Object[] types)
	{
		setupModel(columnNames, types);
	}

	public TableModel(String[] columnNames, Object[][] data)
	{
		setupModel(columnNames, data);
	}

	public void setupModel(String[] columnNames, Object[] types)
	{
		setColumnNamesOnly(columnNames);
		columnTypes = types == null ? new Object[0] : types;
		// Existing rows are discarded along with the old structure.
		data = new ArrayList();
		fireTableStructureChanged();
	}

	public void setupModel(String[] columnNames, Object[][] data)
	{
		setColumnNamesOnly(columnNames);
		// The type prototypes are dropped, so every column reports Object and new rows get empty
		// strings.
		columnTypes = new Object[0];
		setRows(data);
		fireTableStructureChanged();
	}

	public int getColumnCount()
	{
		return columnNames.length;
	}

	public int getRowCount()
	{
		return data.size();
	}

	public String getColumnName(int column)
	{
		return columnNames[column];
	}

	/** The class of the column's type prototype, so Boolean columns get check boxes. */
	public Class getColumnClass(int column)
	{
		Object type = getColumnClassObject(column);
		// Any other prototype, including a missing one, maps to Object.
		return type instanceof Boolean ? Boolean.class : Object.class;
	}

	/** The column's type prototype, or null when the model was set up from data alone. */
	public Object getColumnClassObject(int column)
	{
		return column < columnTypes.length ? columnTypes[column] : null;
	}

	public Object getValueAt(int row, int column)
	{
		List cells = (List)data.get(row);
		// A row shorter than the column count reads as null in its missing columns.
		return column < cells.size() ? cells.get(column) : null;
	}

	public void setValueAt(Object value, int row, int column)
	{
		List cells = (List)data.get(row);
		// Pads a short row with nulls until the column index exists.
		while (cells.size() <= column)
		{
			cells.add(null);
		}
		cells.set(column, value);
		fireTableCellUpdated(row, column);
	}

	public boolean isCellEditable(int row, int column)
	{
		// Columns past the end of the flags array count as editable, but no cell is editable while
		// the model is read-only.
		return editable && (column >= columnEditable.length || columnEditable[column]);
	}

	public void setEditable(boolean editable)
	{
		this.editable = editable;
	}

	public void setColumnEditable(int column, boolean editable)
	{
		if (column >= columnEditable.length)
		{
			// The new flags start as true, so only the named column changes.
			columnEditable = widen(columnEditable, column + 1);
		}
		columnEditable[column] = editable;
	}

	public void setColumnNames(String[] columnNames)
	{
		setColumnNamesOnly(columnNames);
		fireTableStructureChanged();
	}

	public void setColumnName(int column, String name)
	{
		// A structure event, even for a single name, so that views rebuild their column headers.
		columnNames[column] = name;
		fireTableStructureChanged();
	}

	public void setColumnTypes(Object[] types)
	{
		columnTypes = types == null ? new Object[0] : types;
		fireTableStructureChanged();
	}

	/** Appends a row of empty cells: "" (or the String prototype), FALSE for Boolean columns. */
	public void addRow()
	{
		addRowAt(data.size());
	}

	public void addRowAt(int position)
	{
		ArrayList cells = new ArrayList();
		for (int i = 0; i < columnNames.length; i++)
		{
			Object type = getColumnClassObject(i);
			if (type instanceof Boolean)
				cells.add(Boolean.FALSE);
			else if (type instanceof String)
				cells.add(type);
			else
				cells.add("");
		}
		// position must lie from 0 to the row count inclusive, or the list throws
		// IndexOutOfBoundsException.
		data.add(position, cells);
		fireTableRowsInserted(position, position);
	}

	public void addRows(Object[][] rows)
	{
		if (rows == null || rows.length == 0)
		{
			return;
		}
		int first = data.size();
		for (int i = 0; i < rows.length; i++)
		{
			// Each row is copied into its own ArrayList so that setValueAt can grow it;
			// Arrays.asList on its own returns a fixed-size list.
			data.add(new ArrayList(Arrays.asList(rows[i])));
		}
		fireTableRowsInserted(first, data.size() - 1);
	}

	public void removeRow(int row)
	{
		if (row < 0 || row >= data.size())
		{
			return;
		}
		data.remove(row);
		fireTableRowsDeleted(row, row);
	}

	public void switchRows(int first, int second)
	{
		Object row = data.get(first);
		data.set(first, data.get(second));
		data.set(second, row);
		// One event covers every row between the two. Example: switching rows 2 and 5 reports rows
		// 2 to 5.
		fireTableRowsUpdated(Math.min(first, second), Math.max(first, second));
	}

	/** Replaces every row; null empties the table. */
	public void setData(Object[][] rows)
	{
		setRows(rows);
		fireTableDataChanged();
	}

	/** The rows, each a List of its cell values in column order. */
	public ArrayList getData()
	{
		return data;
	}

	private void setRows(Object[][] rows)
	{
		data = new ArrayList();
		if (rows != null)
		{
			for (int i = 0; i < rows.length; i++)
			{
				data.add(new ArrayList(Arrays.asList(rows[i])));
			}
		}
	}

	private void setColumnNamesOnly(String[] names)
	{
		columnNames = names == null ? new String[0] : names;
		// a column locked before the columns were set up stays locked
		columnEditable = widen(columnEditable, columnNames.length);
	}

	private static boolean[] widen(boolean[] flags, int length)
	{
		// Never shrinks: widening 4 flags to length 2 keeps all 4, and any added entries start as
		// true.
		boolean[] wider = new boolean[Math.max(length, flags.length)];
		Arrays.fill(wider, true);
		System.arraycopy(flags, 0, wider, 0, flags.length);
		return wider;
	}
}
