/*
 * Modal dialog for typing and checking an XPath expression. Its function and operator lists come
 * from a CalculatorSupport built on the context node, and each function's parameter count is kept
 * for insertion. Insert buttons and the source-value picker write at the caret through insert, and
 * an UndoManager records every edit. OK returns only after validateExpression accepts the text;
 * validation builds a new CalculatorSupport on the source node in predicate mode and the context
 * node otherwise. The caller calls Show, which blocks, and then reads the result, which stays null
 * on Cancel or close.
 */
package com.jalmedex.capestudio.xsltmapper.gui.Calculator;

import com.jalmedex.capestudio.xsltmapper.exception.MapperException;
import com.jalmedex.capestudio.xsltmapper.gui.CC_MsgBox;
import com.jalmedex.capestudio.xsltmapper.gui.CapeStudioLive;
import com.jalmedex.capestudio.xsltmapper.gui.OtherSourceValues.CC_OtherSourceValues;
import com.jalmedex.capestudio.xsltmapper.util.Location;
import com.jalmedex.capestudio.xsltmapper.xman.CalculatorSupport;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.undo.UndoManager;

/**
 * The XPath Expression Builder: a modal dialog for editing a value, condition, predicate or
 * template parameter expression. Functions, operators, source values and parameters are inserted
 * at the caret; the expression is checked through CalculatorSupport before OK.
 */
public class CalculatorUIFrame extends JDialog
{
	/** A node set with predicates (Change Node Sets). */
	public static final int MODE_PREDICATE = 1;
	/** A template parameter value or template body. */
	public static final int MODE_TEMPLATE = 2;
	/** A boolean condition. */
	public static final int MODE_CONDITION = 3;
	/** The value of a rule (Edit Rule). */
	public static final int MODE_VALUE = 4;

	/**
	 * One of the MODE_ constants; it chooses the title and which location validation is based on.
	 */
	private final int mode;
	private final Location source;
	private final Location context;
	/**
	 * Stays null unless OK was pressed with an expression that passed validation.
	 */
	private String result = null;

	JTextArea jTextArea_Expression = new JTextArea(6, 50);
	JComboBox jComboBox_Functions = new JComboBox();
	JComboBox jComboBox_Operators = new JComboBox();
	JComboBox jComboBox_Parameters = new JComboBox();
	UndoManager undo = new UndoManager();
	/**
	 * Function name to its parameter count, taken from the CalculatorSupport tables;
	 * insertFunction uses it.
	 */
	private Hashtable paramCounts = new Hashtable();

	/** Predicate mode: edits the node set of source relative to the context node. */
	public CalculatorUIFrame(Window owner, int mode, Location source, Location context, String expression)
	{
		// Passes no parameters, so the Parameters row is not shown.
		this(owner, mode, source, context, expression, null);
	}

	public CalculatorUIFrame(Window owner, Location context, int mode, String expression, Vector parameters)
	{
		// Template form: the parameter names become the "$name" items of the Parameters list.
		this(owner, mode, null, context, expression, parameters);
	}

	public CalculatorUIFrame(Window owner, Location context, int mode, String expression)
	{
		this(owner, mode, null, context, expression, null);
	}

	private CalculatorUIFrame(Window owner, int mode, Location source, Location context, String expression, Vector parameters)
	{
		// Application modality makes setVisible in Show block until the dialog is disposed.
		super(owner, "Expression Builder", ModalityType.APPLICATION_MODAL);
		this.mode = mode;
		this.source = source;
		this.context = context;
		// A null expression opens as an empty text area.
		jbInit(expression == null ? "" : expression, parameters);
		pack();
		setLocationRelativeTo(owner);
	}

	private void jbInit(String expression, Vector parameters)
	{
		// The heading names what is edited; MODE_TEMPLATE, and any other value, reads "Template
		// value".
		String what = mode == MODE_PREDICATE ? "Node set" : mode == MODE_CONDITION ? "Condition"
			: mode == MODE_VALUE ? "Value" : "Template value";
		JLabel title = new JLabel(what + (context == null ? "" : "  (context node: " + context.getName() + ")"));
		title.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));

		jTextArea_Expression.setText(expression);
		jTextArea_Expression.setLineWrap(true);
		// Every change to the text, typed or inserted, is recorded for the Undo and Redo buttons.
		jTextArea_Expression.getDocument().addUndoableEditListener(undo);

		// The function and operator lists come from CalculatorSupport's tables. It is built as a calculator:
		// on the source side an empty node set takes the undo path, which needs an earlier expression.
		CalculatorSupport support = new CalculatorSupport("", context, new Hashtable(),
			CapeStudioLive.rulesManager.getSource(), true, true);
		// Four tables go into one list; each maps a function name to its parameter count.
		addFunctions(support.nodesets);
		addFunctions(support.functions);
		addFunctions(support.conversion);
		addFunctions(support.other);
		for (int i = 0; i < support.operators.size(); i++)
			jComboBox_Operators.addItem(support.operators.get(i));
		// Condition operators are appended only when not already among the general operators, so
		// each appears once.
		for (int i = 0; i < support.conditions.size(); i++)
			if (!support.operators.contains(support.conditions.get(i)))
				jComboBox_Operators.addItem(support.conditions.get(i));
		if (parameters != null)
			for (int i = 0; i < parameters.size(); i++)
				jComboBox_Parameters.addItem("$" + parameters.get(i));

		JPanel tools = new JPanel(new GridLayout(0, 3, 4, 4));
		tools.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
		tools.add(new JLabel("Functions:"));
		tools.add(jComboBox_Functions);
		tools.add(button("Insert Function", new ActionListener() { public void actionPerformed(ActionEvent e) { insertFunction(); } }));
		tools.add(new JLabel("Operators:"));
		tools.add(jComboBox_Operators);
		tools.add(button("Insert Operator", new ActionListener() { public void actionPerformed(ActionEvent e) {
			insert(" " + jComboBox_Operators.getSelectedItem() + " "); } }));
		// The Parameters row is only added when at least one parameter was passed in.
		if (jComboBox_Parameters.getItemCount() > 0) {
			tools.add(new JLabel("Parameters:"));
			tools.add(jComboBox_Parameters);
			tools.add(button("Insert Parameter", new ActionListener() { public void actionPerformed(ActionEvent e) {
				insert((String) jComboBox_Parameters.getSelectedItem()); } }));
		}
		tools.add(button("Source Value...", new ActionListener() { public void actionPerformed(ActionEvent e) { insertSourceValue(); } }));
		tools.add(button("Undo", new ActionListener() { public void actionPerformed(ActionEvent e) { if (undo.canUndo()) undo.undo(); } }));
		tools.add(button("Redo", new ActionListener() { public void actionPerformed(ActionEvent e) { if (undo.canRedo()) undo.redo(); } }));
		tools.add(button("Clear", new ActionListener() { public void actionPerformed(ActionEvent e) { jTextArea_Expression.setText(""); } }));
		tools.add(button("Validate", new ActionListener() { public void actionPerformed(ActionEvent e) {
			if (validateExpression())
				new CC_MsgBox(CalculatorUIFrame.this, true).Show("Expression Builder", "The expression is valid.", 13); } }));

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(button("OK", new ActionListener() { public void actionPerformed(ActionEvent e) {
			if (validateExpression()) {
				// The text is trimmed before it is returned; an empty result still counts as OK.
				result = jTextArea_Expression.getText().trim();
				dispose();
			} } }));
		// Cancel disposes without setting result, so callers get null.
		buttons.add(button("Cancel", new ActionListener() { public void actionPerformed(ActionEvent e) { dispose(); } }));

		JPanel south = new JPanel(new BorderLayout());
		south.add(tools, BorderLayout.CENTER);
		south.add(buttons, BorderLayout.SOUTH);
		getContentPane().add(title, BorderLayout.NORTH);
		getContentPane().add(new JScrollPane(jTextArea_Expression), BorderLayout.CENTER);
		getContentPane().add(south, BorderLayout.SOUTH);
	}

	private void addFunctions(Hashtable table)
	{
		// Hashtable enumeration order is unspecified, so functions are listed in no fixed order.
		for (Enumeration e = table.keys(); e.hasMoreElements();) {
			Object name = e.nextElement();
			paramCounts.put(name, table.get(name));
			jComboBox_Functions.addItem(name);
		}
	}

	private static JButton button(String text, ActionListener l)
	{
		JButton b = new JButton(text);
		b.addActionListener(l);
		return b;
	}

	private CalculatorSupport support(String expression)
	{
		Hashtable locations = new Hashtable();
		// Predicate mode checks the expression against the source node, with the fifth flag false.
		// The other modes use the context node with the flag true.
		return new CalculatorSupport(expression, mode == MODE_PREDICATE ? source : context, locations,
			CapeStudioLive.rulesManager.getSource(), mode != MODE_PREDICATE, true);
	}

	private void insert(String text)
	{
		// replaceSelection replaces selected text, or inserts at the caret when nothing is
		// selected.
		jTextArea_Expression.replaceSelection(text);
		jTextArea_Expression.requestFocus();
	}

	/** Inserts the function with one empty argument slot per parameter, around any selected text. */
	private void insertFunction()
	{
		String name = (String) jComboBox_Functions.getSelectedItem();
		// For example, a function with 3 parameters and "a" selected becomes "name(a,,)". With 0
		// or 1 parameters it becomes "name(a)", or "name()" with nothing selected.
		int params = ((Integer) paramCounts.get(name)).intValue();
		String selected = jTextArea_Expression.getSelectedText();
		StringBuffer sb = new StringBuffer(name).append('(');
		if (selected != null)
			sb.append(selected);
		for (int i = 1; i < params; i++)
			sb.append(',');
		insert(sb.append(')').toString());
	}

	private void insertSourceValue()
	{
		// The picker returns null when cancelled, and then nothing is inserted.
		String path = new CC_OtherSourceValues(this).Show(source, context);
		if (path != null)
			insert(path);
	}

	private boolean validateExpression()
	{
		String text = jTextArea_Expression.getText().trim();
		// An empty value or condition is allowed: it clears it.
		if (text.length() == 0)
			return true;
		try {
			// A new CalculatorSupport is built for each check, so validation does not depend on an
			// earlier one.
			support(text).validate();
			return true;
		}
		catch (MapperException e) {
			new CC_MsgBox(this, true).Show("Expression Builder", e.getMessage(), 10);
			return false;
		}
		catch (RuntimeException e) {
			new CC_MsgBox(this, true).Show("Expression Builder", "The expression is invalid: " + e, 10);
			return false;
		}
	}

	/** Shows the dialog and blocks until it is closed. */
	public void Show()
	{
		setVisible(true);
	}

	/** The edited expression, or null when the dialog was cancelled. */
	public String getExpression()
	{
		// Same value as getTemplateResult; both return the field set by OK.
		return result;
	}

	/** The edited template value, or null when the dialog was cancelled. */
	public String getTemplateResult()
	{
		return result;
	}
}
