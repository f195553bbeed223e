/*
 * Swing table over a DefaultTableModel, with columns looked up by header name and per-cell
 * editability. Cells are read-only unless marked with SetEditable, and a set of "row,col" keys
 * records which ones are. RemoveRow and ClearAllRows keep those keys in step with the rows. They
 * also stop any open editor first, so a pending edit lands before rows move. The editing helpers
 * read the live editor text of the first column before it is committed.
 */
package com.jalmedex.capestudio.xsltmapper.gui;

import java.awt.Component;
import java.util.HashSet;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.JTextComponent;

/**
 * Table whose columns are addressed by name and whose cells are editable one by one
 * (SetEditable). Used by the template dialogs for parameter name/value rows.
 */
public class CC_Table extends JTable
{
    /**
     * Keys of the editable cells, written as "row,col"; a cell not in the set is read-only.
     */
    private final HashSet editableCells = new HashSet();

    protected DefaultTableModel tableModel = new DefaultTableModel() {
        public boolean isCellEditable(int row, int col) {
            return editableCells.contains(row + "," + col);
        }
    };

    public CC_Table() {
        setModel(tableModel);
    }

    public void Init() {
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        getTableHeader().setReorderingAllowed(false);
        ChangeFont();
    }

    public void ChangeFont() {
        if (CapeStudioLive.resourcesFont != null) {
            setFont(CapeStudioLive.resourcesFont);
            // Rows are made four pixels taller than the font height so larger fonts are not
            // clipped.
            setRowHeight(getFontMetrics(getFont()).getHeight() + 4);
        }
    }

    public void AddColumn(String name) {
        tableModel.addColumn(name);
    }

    public void AddRow(Object[] rowData) {
        tableModel.addRow(rowData);
    }

    public void ClearAllRows() {
        // Any open editor is committed first so it does not write into a row that is about to
        // disappear.
        StopEditing();
        tableModel.setRowCount(0);
        editableCells.clear();
    }

    public void RemoveRow(int row) {
        StopEditing();
        tableModel.removeRow(row);
        // cells below the removed row move up one
        HashSet moved = new HashSet();
        // Keys of the removed row are dropped and those below move up one. For example, {"1,0",
        // "3,1"} after RemoveRow(1) becomes {"2,1"}.
        for (java.util.Iterator it = editableCells.iterator(); it.hasNext();) {
            String[] rc = ((String) it.next()).split(",");
            int r = Integer.parseInt(rc[0]);
            if (r != row)
                moved.add((r > row ? r - 1 : r) + "," + rc[1]);
        }
        editableCells.clear();
        editableCells.addAll(moved);
    }

    public int GetColumnIndex(String name) {
        // findColumn returns -1 for an unknown header name.
        return tableModel.findColumn(name);
    }

    public int GetRowsCount() {
        return tableModel.getRowCount();
    }

    public int GetSelectedRow() {
        return getSelectedRow();
    }

    public Object GetValueAt(int row, String column) {
        Object value = tableModel.getValueAt(row, GetColumnIndex(column));
        // An empty cell reads as "" instead of null.
        return value == null ? "" : value;
    }

    public void SetValueAt(Object value, int row, String column) {
        tableModel.setValueAt(value, row, GetColumnIndex(column));
    }

    public void SetEditable(int row, int col, boolean editable) {
        if (editable)
            editableCells.add(row + "," + col);
        else
            editableCells.remove(row + "," + col);
    }

    public void StopEditing() {
        if (isEditing())
            getCellEditor().stopCellEditing();
    }

    public void EditCellAt(int row, int col) {
        // editCellAt returns false for a cell that is not editable; then nothing is selected or
        // focused.
        if (editCellAt(row, col)) {
            changeSelection(row, col, false, false);
            Component editor = getEditorComponent();
            if (editor != null)
                editor.requestFocus();
        }
    }

    /** True while a name (first column) cell is being edited and its text is blank. */
    public boolean IsEditingBlank() {
        String text = editingNameText();
        return text != null && text.trim().length() == 0;
    }

    /** True while a name (first column) cell is being edited and its text starts with a digit. */
    public boolean IsEditingNumber() {
        String text = editingNameText();
        return text != null && text.trim().length() > 0 && Character.isDigit(text.trim().charAt(0));
    }

    /**
     * Null unless the first column is being edited with a text component, whose text is read
     * before it is committed.
     */
    private String editingNameText() {
        if (!isEditing() || getEditingColumn() != 0)
            return null;
        Component editor = getEditorComponent();
        return (editor instanceof JTextComponent) ? ((JTextComponent) editor).getText() : null;
    }
}
