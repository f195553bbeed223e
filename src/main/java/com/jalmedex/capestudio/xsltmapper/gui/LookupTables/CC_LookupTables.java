/*
 * Modal dialog that picks the lookup table for one result node and edits its key/value rows and
 * optional default. The offered names merge the mapping's own tables with the shared library's.
 * Tables are loaded into the edited cache when first chosen, and keepRows copies the screen back
 * into the current one before each switch, save or OK. OK stores the chosen table in the
 * LookupTables object, records the name (null for "(no table)") and the remove option, and passes
 * it to rulesManager.modifyLookupTables. Show returns whether that succeeded.
 */
package com.jalmedex.capestudio.xsltmapper.gui.LookupTables;

import com.jalmedex.capestudio.xsltmapper.exception.MapperException;
import com.jalmedex.capestudio.xsltmapper.gui.CC_MsgBox;
import com.jalmedex.capestudio.xsltmapper.gui.CapeStudioLive;
import com.jalmedex.capestudio.xsltmapper.rules.LookupTables;
import com.jalmedex.capestudio.xsltmapper.templates.LookupTable;
import com.jalmedex.capestudio.xsltmapper.templates.LookupTableDataStore;
import com.jalmedex.capestudio.xsltmapper.util.Location;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.TreeSet;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

/**
 * "Apply Local Table": chooses the lookup table that translates the value of a result node,
 * and edits its key/value rows. Tables come from the mapping itself or from the shared tables
 * folder; the chosen one is stored in the mapping.
 */
public class CC_LookupTables extends JDialog
{
	private static final String NONE = "(no table)";

	/**
	 * Loaded by Show for the result node; ok writes the choice back into it.
	 */
	private LookupTables lookupTables;
	/**
	 * The table whose rows are on screen, or null when "(no table)" is chosen.
	 */
	private LookupTable current;
	/**
	 * Table name to its LookupTable, so rows edited in one table survive switching to another and
	 * back.
	 */
	private final Hashtable edited = new Hashtable();
	private boolean applied = false;
	/**
	 * True while Show fills the list, so the list's action events do not run selectTable on a
	 * half-built list.
	 */
	private boolean loading = false;

	JComboBox jComboBox_Tables = new JComboBox();
	DefaultTableModel rows = new DefaultTableModel(new Object[] { "Key", "Value" }, 0);
	JTable jTable_Rows = new JTable(rows);
	JCheckBox jCheckBox_Default = new JCheckBox("Default value:");
	JTextField jTextField_Default = new JTextField(15);
	JCheckBox jCheckBox_Remove = new JCheckBox("Remove the previous table from this mapping");

	public CC_LookupTables(JFrame parent)
	{
		super(parent, "Apply Local Table", true);
		jbInit();
		setSize(480, 420);
		setLocationRelativeTo(parent);
	}

	private void jbInit()
	{
		JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
		top.add(new JLabel("Table:"));
		top.add(jComboBox_Tables);
		top.add(button("New Table...", new ActionListener() { public void actionPerformed(ActionEvent e) { newTable(); } }));
		// Selecting an entry, including through newTable, keeps the current rows and shows the
		// chosen table.
		jComboBox_Tables.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) { if (!loading) selectTable(); } });

		JPanel rowButtons = new JPanel(new FlowLayout(FlowLayout.LEFT));
		rowButtons.add(button("Add Row", new ActionListener() { public void actionPerformed(ActionEvent e) {
			// New rows start blank; a row left with a blank key is dropped by keepRows.
			rows.addRow(new Object[] { "", "" }); } }));
		rowButtons.add(button("Delete Row", new ActionListener() { public void actionPerformed(ActionEvent e) {
			// The open editor is committed before removal so it does not write into a shifted row.
			stopEditing();
			int r = jTable_Rows.getSelectedRow();
			if (r >= 0) rows.removeRow(r); } }));
		rowButtons.add(jCheckBox_Default);
		rowButtons.add(jTextField_Default);

		JPanel center = new JPanel(new BorderLayout());
		center.add(new JScrollPane(jTable_Rows), BorderLayout.CENTER);
		center.add(rowButtons, BorderLayout.SOUTH);

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(button("Save to Library", new ActionListener() { public void actionPerformed(ActionEvent e) { exportTable(); } }));
		buttons.add(button("OK", new ActionListener() { public void actionPerformed(ActionEvent e) { ok(); } }));
		buttons.add(button("Cancel", new ActionListener() { public void actionPerformed(ActionEvent e) { dispose(); } }));
		JPanel south = new JPanel(new BorderLayout());
		south.add(jCheckBox_Remove, BorderLayout.NORTH);
		south.add(buttons, BorderLayout.SOUTH);

		getContentPane().add(top, BorderLayout.NORTH);
		getContentPane().add(center, BorderLayout.CENTER);
		getContentPane().add(south, BorderLayout.SOUTH);
	}

	private static JButton button(String text, ActionListener l)
	{
		JButton b = new JButton(text);
		b.addActionListener(l);
		return b;
	}

	/** Shows the dialog for a simple result node; returns true when a change was applied. */
	public boolean Show(Location result)
	{
		try {
			lookupTables = CapeStudioLive.rulesManager.getLookupTables(result);
		}
		catch (MapperException e) {
			CC_MsgBox.displayMapperException((JFrame) getOwner(), e.getMessage());
			return false;
		}
		setTitle("Apply Local Table - " + result.getName());
		// The TreeSet sorts the names and lists a name that exists in both places once.
		TreeSet names = new TreeSet(lookupTables.getTemplateList());
		names.addAll(LookupTableDataStore.getInstance().getTemplateList());
		loading = true;
		jComboBox_Tables.addItem(NONE);
		for (java.util.Iterator it = names.iterator(); it.hasNext();)
			jComboBox_Tables.addItem(it.next());
		String name = lookupTables.getLookupTableName();
		// A name missing from the list leaves the first item, NONE, selected, because the list
		// cannot be edited.
		jComboBox_Tables.setSelectedItem(name == null ? NONE : name);
		loading = false;
		// Called once by hand because the selection events were suppressed while loading.
		selectTable();
		// Removing the old table is only offered when the mapping had one and nothing else uses
		// it.
		jCheckBox_Remove.setEnabled(lookupTables.getOriginalLookupTableName() != null
			&& !lookupTables.isOriginalTableUsedElsewhere());
		setVisible(true);
		return applied;
	}

	private void newTable()
	{
		String name = JOptionPane.showInputDialog(this, "Name of the new lookup table:");
		if (name == null || name.trim().length() == 0)
			return;
		name = name.trim();
		// The new table goes into the cache and then into the list; selecting it shows its empty
		// rows.
		edited.put(name, new LookupTable(name));
		jComboBox_Tables.addItem(name);
		jComboBox_Tables.setSelectedItem(name);
	}

	/** Keeps the rows of the table being shown and loads the newly chosen one. */
	private void selectTable()
	{
		// Saves the table being left before current is replaced.
		keepRows();
		current = null;
		rows.setRowCount(0);
		jCheckBox_Default.setSelected(false);
		jTextField_Default.setText("");
		String name = (String) jComboBox_Tables.getSelectedItem();
		if (name == null || NONE.equals(name))
			return;
		try {
			current = (LookupTable) edited.get(name);
			if (current == null) {
				// A table from the mapping is copied from its template; otherwise it comes from
				// the shared library. Either way it is cached so later switches reuse it.
				if (lookupTables.isTableInCurrentFile(name))
					current = new LookupTable(lookupTables.getTemplate(name));
				else
					current = LookupTableDataStore.getInstance().getLookupTable(name);
				edited.put(name, current);
			}
		}
		catch (MapperException e) {
			CC_MsgBox.displayMapperException(this, e.getMessage());
			return;
		}
		// Rows follow Hashtable enumeration order, not insertion order.
		Hashtable entries = current.getLookupTable();
		for (Enumeration keys = entries.keys(); keys.hasMoreElements();) {
			Object key = keys.nextElement();
			rows.addRow(new Object[] { key, entries.get(key) });
		}
		jCheckBox_Default.setSelected(current.getHasDefault());
		jTextField_Default.setText(current.getDefaultValue());
	}

	private void stopEditing()
	{
		if (jTable_Rows.isEditing())
			jTable_Rows.getCellEditor().stopCellEditing();
	}

	/** Writes the rows on screen back into the current table. */
	private void keepRows()
	{
		stopEditing();
		if (current == null)
			return;
		// The table is rebuilt from the screen, so rows deleted there are gone from it too.
		current.clearLookupTable();
		for (int i = 0; i < rows.getRowCount(); i++) {
			String key = String.valueOf(rows.getValueAt(i, 0)).trim();
			// Keys are trimmed, and rows whose key is blank are skipped.
			if (key.length() == 0)
				continue;
			try {
				// A rejected row is reported and skipped; the other rows are still added.
				current.addRow(key, String.valueOf(rows.getValueAt(i, 1)));
			}
			catch (MapperException e) {
				CC_MsgBox.displayMapperException(this, e.getMessage());
			}
		}
		// Unchecking the box drops the default, whatever the text field holds.
		if (jCheckBox_Default.isSelected())
			current.setDefaultValue(jTextField_Default.getText());
		else
			current.setHasDefault(false);
	}

	private void exportTable()
	{
		keepRows();
		if (current == null)
			return;
		try {
			// Writes the current table, with the rows just kept, into the shared library.
			LookupTableDataStore.getInstance().saveTemplate(current);
		}
		catch (MapperException e) {
			CC_MsgBox.displayMapperException(this, e.getMessage());
		}
	}

	private void ok()
	{
		keepRows();
		try {
			// With a table shown, it is saved into the mapping under the selected name. With "(no
			// table)" the name is set to null.
			String name = (String) jComboBox_Tables.getSelectedItem();
			if (current != null) {
				lookupTables.saveTemplate(current);
				lookupTables.setLookupTableName(name);
			}
			else
				lookupTables.setLookupTableName(null);
			// The remove request only counts when the box is enabled, so a hidden earlier tick is
			// ignored.
			lookupTables.setRemoveFromCurrentFile(jCheckBox_Remove.isEnabled() && jCheckBox_Remove.isSelected());
			CapeStudioLive.rulesManager.modifyLookupTables(lookupTables);
			// Set only after modifyLookupTables succeeds; on an error the dialog stays open and
			// Show returns false if it is then cancelled.
			applied = true;
			dispose();
		}
		catch (MapperException e) {
			CC_MsgBox.displayMapperException(this, e.getMessage());
		}
	}
}
