/*
 * A modal dialog for editing the node-set expression used for each source node of a result node.
 * Show fetches the NodeSets object for the node, fills the source-node combo and calls GetPaths.
 * GetPaths loads the chosen source's alternative paths into the list and its quick filters into
 * the second combo, and puts its expression in the text area. Quick-filter choices, list clicks
 * and the Custom Filter calculator each rewrite that text through NodeSets. OK stores the text for
 * the source at index and passes NodeSets to the rules manager. The boolCombo flags keep
 * programmatic combo changes from acting as user edits.
 */
package com.jalmedex.capestudio.xsltmapper.gui.NodeSets;

import com.jalmedex.capestudio.common.gui.util.ComponentUtils;
import com.jalmedex.capestudio.xsltmapper.config.CapeStudioProperties;
import com.jalmedex.capestudio.xsltmapper.exception.MapperException;
import com.jalmedex.capestudio.xsltmapper.gui.CC_List;
import com.jalmedex.capestudio.xsltmapper.gui.CC_MsgBox;
import com.jalmedex.capestudio.xsltmapper.gui.CC_Node;
import com.jalmedex.capestudio.xsltmapper.gui.Calculator.CalculatorUIFrame;
import com.jalmedex.capestudio.xsltmapper.gui.CapeStudioLive;
import com.jalmedex.capestudio.xsltmapper.rules.NodeSets;
import com.jalmedex.capestudio.xsltmapper.util.Location;
import com.jalmedex.capestudio.xsltmapper.util.LocationList;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;

/**
 * The dialog is modal, so a caller of Show blocks until OK, Cancel or window closing disposes it.
 */
public class CC_NodeSets extends JDialog implements ActionListener
{
	/**
	 * Set by Show from the rules manager and used by every handler to read and rewrite node sets,
	 * so no handler works before Show has run.
	 */
	NodeSets nodeSets = null;
	/**
	 * Source node locations in the same order as the items of jComboBox1, so a combo index is also
	 * an index into this list.
	 */
	LocationList children = null;

	/**
	 * Position in children of the source whose paths and node set are loaded. It stays -1 until
	 * GetPaths first runs, and OK saves the text area against this entry.
	 */
	int index = -1;
	/**
	 * While a flag is false, the next action event from its combo is ignored and the handler sets
	 * the flag back to true. Code clears the flag just before it adds items or changes the
	 * selection, so only user choices trigger a reload or a filter.
	 */
	boolean boolCombo1 = false, boolCombo2 = false;
	/**
	 * Set to true by Cancel and by window closing.
	 */
	boolean boolCancel = false;

	BorderLayout borderLayout1 = new BorderLayout();
	JPanel jPanel_MAIN = new JPanel();
	BorderLayout borderLayout2 = new BorderLayout();
	JPanel jPanel_CENTER = new JPanel();
	JPanel jPanel_NORTH = new JPanel();
	BorderLayout borderLayout4 = new BorderLayout();
	FlowLayout flowLayout1 = new FlowLayout();
	JPanel jPanel1 = new JPanel();
	JPanel jPanel2 = new JPanel();
	JPanel jPanel_S = new JPanel();
	BorderLayout borderLayout3 = new BorderLayout();
	JPanel jPanel3 = new JPanel();
	JButton jButton_Cancel = new JButton();
	JButton jButton_OK = new JButton();
	JPanel jPanel5_C = new JPanel();
	BorderLayout borderLayout5 = new BorderLayout();
	JSplitPane jSplitPane1 = new JSplitPane();
	JPanel jPanel5 = new JPanel();
	JPanel jPanel6 = new JPanel();
	BorderLayout borderLayout6 = new BorderLayout();
	BorderLayout borderLayout7 = new BorderLayout();
	JTextArea jTextArea1 = new JTextArea();
	JScrollPane jScrollPane1 = new JScrollPane();
	JLabel jLabel5 = new JLabel();
	BorderLayout borderLayout10 = new BorderLayout();
	JPanel jPanel7 = new JPanel();
	JButton jButton1 = new JButton();
	JPanel jPanel19 = new JPanel();
	JPanel jPanel18 = new JPanel();
	JPanel jPanel17 = new JPanel();
	JPanel jPanel16 = new JPanel();
	JPanel jPanel15 = new JPanel();
	JPanel jPanel14 = new JPanel();
	JScrollPane jScrollPane2 = new JScrollPane();
	JPanel jPanel11 = new JPanel();
	BorderLayout borderLayout19 = new BorderLayout();
	BorderLayout borderLayout18 = new BorderLayout();
	BorderLayout borderLayout17 = new BorderLayout();
	BorderLayout borderLayout16 = new BorderLayout();
	BorderLayout borderLayout15 = new BorderLayout();
	CC_List jList1 = new CC_List();
	BorderLayout borderLayout14 = new BorderLayout();
	BorderLayout borderLayout13 = new BorderLayout();
	JPanel jPanel26 = new JPanel();
	BorderLayout borderLayout11 = new BorderLayout();
	JPanel jPanel24 = new JPanel();
	JPanel jPanel23 = new JPanel();
	JPanel jPanel15_C = new JPanel();
	JPanel jPanel22 = new JPanel();
	JPanel jPanel21 = new JPanel();
	JPanel jPanel20 = new JPanel();
	JLabel jLabel4 = new JLabel();
	JLabel jLabel3 = new JLabel();
	JLabel jLabel2 = new JLabel();
	BorderLayout borderLayout22 = new BorderLayout();
	JComboBox jComboBox2 = new JComboBox();
	BorderLayout borderLayout21 = new BorderLayout();
	JComboBox jComboBox1 = new JComboBox();
	BorderLayout borderLayout20 = new BorderLayout();

	/**
	 * public constructor.
	 */
	public CC_NodeSets(JFrame parent)
	{
		// The parent must be non-null: the centering below reads its location and size, and the
		// catch would only print the resulting exception.
		super(parent);
		// Window events must be enabled so that processWindowEvent sees WINDOW_CLOSING and can
		// record the cancel.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);

		try
		{
			jbInit();
			pack();
			// The fixed size replaces the packed size, so the centering works on 600x500.
			setSize(600,500);

			//center the form at its parent.
			Point pnt = parent.getLocation();
			Dimension screenSize = parent.getSize();
			Dimension frameSize = getSize();

			// The dialog size is clamped to the parent so the offsets below are never negative.
			if(frameSize.height > screenSize.height)
				frameSize.height = screenSize.height;

			if(frameSize.width > screenSize.width)
				frameSize.width = screenSize.width;

			// For example, with a parent of 800x600 at (100,50), the 600x500 dialog is placed at
			// ((800-600)/2+100, (600-500)/2+50) = (200,100).
			setLocation((screenSize.width - frameSize.width) / 2 + pnt.x,
					(screenSize.height - frameSize.height) / 2 + pnt.y);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception
	{
		boolCancel = false;
		// Being modal is what makes show() in Show block until cancel() disposes the dialog.
		setModal(true);
		setTitle("Change Node Sets");
		getContentPane().setLayout(borderLayout1);
		jPanel_MAIN.setLayout(borderLayout2);
		jPanel_NORTH.setLayout(flowLayout1);
		jPanel_CENTER.setLayout(borderLayout4);
		jPanel_S.setLayout(borderLayout3);
		jButton_Cancel.setText("Cancel");
		jButton_Cancel.setCursor(new Cursor(Cursor.HAND_CURSOR));
		jButton_Cancel.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jButton_Cancel_actionPerformed(e);
			}
		});

		jButton_OK.setText("   OK   ");
		jButton_OK.setCursor(new Cursor(Cursor.HAND_CURSOR));
		jButton_OK.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jButton_OK_actionPerformed(e);
			}
		});

		jPanel5_C.setLayout(borderLayout5);
		jSplitPane1.setOrientation(JSplitPane.VERTICAL_SPLIT);
		jSplitPane1.setContinuousLayout(true);
		jSplitPane1.setDividerSize(8);
		jPanel5.setLayout(borderLayout6);
		jPanel6.setLayout(borderLayout7);
		jTextArea1.setWrapStyleWord(true);
		jTextArea1.setLineWrap(true);
		jTextArea1.setBackground(CapeStudioLive.infoColor);
		jTextArea1.setEditable(false);
		jLabel5.setForeground(Color.black);
		ComponentUtils.setFontBold( jLabel5 );
		jLabel5.setText("Node Set:");
		jPanel7.setLayout(borderLayout10);
		jPanel7.setBorder(CapeStudioLive.border_TLBR);
		jButton1.setMargin(new Insets(2, 20, 2, 20));
		jButton1.setCursor(new Cursor(Cursor.HAND_CURSOR));
		jButton1.setText("Custom Filter");
		jButton1.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jButton1_actionPerformed(e);
			}
		});
		jPanel18.setLayout(borderLayout17);
		jPanel17.setLayout(borderLayout16);
		jPanel16.setLayout(borderLayout15);
		jPanel15.setLayout(borderLayout18);
		jPanel14.setLayout(borderLayout13);
		jPanel11.setLayout(borderLayout11);
		jPanel11.setBorder(CapeStudioLive.border_TLBR);
		// Single selection keeps GetSelectedIndex pointing at exactly one alternative path.
		jList1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		jList1.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseReleased(MouseEvent e) {
				jList1_mouseReleased(e);
			}
		});
		jPanel24.setLayout(borderLayout22);
		jPanel23.setLayout(borderLayout21);
		jPanel15_C.setLayout(borderLayout14);
		jPanel22.setLayout(borderLayout20);
		jPanel20.setLayout(borderLayout19);
		jLabel4.setForeground(Color.black);
		ComponentUtils.setFontBold( jLabel4 );
		jLabel4.setText("Quick Filter:");
		jLabel3.setForeground(Color.black);
		ComponentUtils.setFontBold( jLabel3 );
		jLabel3.setText("Alternative Paths:");
		jLabel2.setForeground(Color.black);
		jLabel2.setText("Source Node:");
		ComponentUtils.setFontBold( jLabel2 );
		jComboBox2.setBackground(Color.white);
		jComboBox2.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jComboBox2_actionPerformed(e);
			}
		});
		jComboBox1.setBackground(Color.white);
		jComboBox1.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jComboBox1_actionPerformed(e);
			}
		});
		getContentPane().add(jPanel_MAIN, BorderLayout.CENTER);
		jPanel_MAIN.add(jPanel_NORTH, BorderLayout.NORTH);
		jPanel_MAIN.add(jPanel_CENTER, BorderLayout.CENTER);
		jPanel_CENTER.add(jPanel5_C, BorderLayout.CENTER);
		jPanel5_C.add(jSplitPane1, BorderLayout.CENTER);
		jSplitPane1.add(jPanel5, JSplitPane.LEFT);
		jPanel5.add(jPanel7, BorderLayout.CENTER);
		jPanel7.add(jScrollPane1, BorderLayout.CENTER);
		jPanel7.add(jLabel5, BorderLayout.NORTH);
		jScrollPane1.getViewport().add(jTextArea1, null);
		jSplitPane1.add(jPanel6, JSplitPane.RIGHT);
		jPanel6.add(jPanel11, BorderLayout.CENTER);
		jPanel11.add(jPanel14, BorderLayout.NORTH);
		jPanel14.add(jPanel17, BorderLayout.NORTH);
		jPanel17.add(jLabel2, BorderLayout.CENTER);
		jPanel14.add(jPanel18, BorderLayout.CENTER);
		jPanel18.add(jComboBox1, BorderLayout.CENTER);
		jPanel14.add(jPanel19, BorderLayout.SOUTH);
		jPanel11.add(jPanel15_C, BorderLayout.CENTER);
		jPanel15_C.add(jPanel15, BorderLayout.NORTH);
		jPanel15.add(jLabel3, BorderLayout.CENTER);
		jPanel15_C.add(jPanel20, BorderLayout.CENTER);
		jPanel20.add(jScrollPane2, BorderLayout.CENTER);
		jPanel15_C.add(jPanel21, BorderLayout.SOUTH);
		jPanel11.add(jPanel16, BorderLayout.SOUTH);
		jPanel16.add(jPanel22, BorderLayout.NORTH);
		jPanel22.add(jLabel4, BorderLayout.CENTER);
		jPanel16.add(jPanel23, BorderLayout.CENTER);
		jPanel23.add(jComboBox2, BorderLayout.CENTER);
		jPanel16.add(jPanel24, BorderLayout.SOUTH);
		jPanel24.add(jPanel26, BorderLayout.NORTH);
		jPanel24.add(jButton1, BorderLayout.WEST);
		jScrollPane2.getViewport().add(jList1, null);
		jPanel_CENTER.add(jPanel_S, BorderLayout.SOUTH);
		jPanel_S.add(jPanel3, BorderLayout.EAST);
		jPanel3.add(jButton_OK, null);
		jPanel3.add(jButton_Cancel, null);

		jPanel_MAIN.add(jPanel1, BorderLayout.WEST);
		jPanel_MAIN.add(jPanel2, BorderLayout.EAST);

		// The divider starts 100 pixels from the top, which gives the node-set text area the upper
		// part of the split.
		jSplitPane1.setDividerLocation(100);
		jList1.Init();
	}

	/**
	 * Handle the window event.
	 */
	protected void processWindowEvent(WindowEvent e)
	{
		// Closing the window is treated like Cancel: the flag is set and the dialog disposed
		// before the superclass handles the event.
		if(e.getID() == WindowEvent.WINDOW_CLOSING)
		{
			boolCancel = true;
			cancel();
		}

		//invoke parent.
		super.processWindowEvent(e);
	}

	/**
	 * Cancel the dialog.
	 */
	private void cancel()
	{
		// Both OK and Cancel end here. Disposing the modal dialog is what lets the show() call in
		// Show return.
		dispose();
	}

	/**
	 * Handle the action performed.
	 */
	public void actionPerformed(ActionEvent e)
	{
		//cancel the dialog.
		if(e.getSource() == jButton_Cancel)
			cancel();
	}

	/**
	 * Show Node Sets for the given node.
	 * @param resultNode the node for which Node Sets is to be applied.
	 */
	public void Show(CC_Node resultNode)
	{
		Iterator iter = null;
		Location child = null;

		try
		{
			// Get source tree nodes
			nodeSets = CapeStudioLive.rulesManager.getNodeSets(resultNode.location);
			children = nodeSets.getSourceNodes();
			// A null source list returns before show(), so the dialog never appears for such a
			// node.
			if ( children == null ) return;

			iter = children.iterator();
			// Load all children in combo box
			if (jComboBox1.getItemCount() > 0)
				jComboBox1.removeAllItems();

			while ( iter.hasNext() )
			{
				child = (Location) iter.next();
				if ( child != null )
				{
					// Adding the first item selects it and fires an action event; clearing the
					// flag makes the handler skip that event.
					boolCombo1 = false;
					jComboBox1.addItem(child.toString());
				}
			}

			// select the first child and set jList with its paths
			boolCombo1 = false;
			// The flag is cleared so the handler ignores this selection, and GetPaths is called
			// directly instead. An empty source list makes get(0) throw into the catch.
			jComboBox1.setSelectedItem(children.get(0).toString());

			GetPaths();
		}
		catch( Exception cbe )
		{
			CapeStudioLive.GenerateLogInfo( cbe, "Node Sets - show", null, 1 );
		}

		try
		{
			// Fonts are reapplied on every Show. A failure only leaves the current fonts in place.
			String str = CapeStudioProperties.getTreeFontName();
			jTextArea1.setFont( new Font(str, Font.PLAIN, CapeStudioProperties.fontSize_fixed) );
			jList1.setFont(new Font(str, Font.PLAIN, CapeStudioProperties.fontSize_fixed) );
			jComboBox1.setFont(new Font(str, Font.PLAIN, CapeStudioProperties.fontSize_fixed) );
			jComboBox2.setFont(new Font(str, Font.PLAIN, CapeStudioProperties.fontSize_fixed) );
		}
		catch(Exception fe)
		{
			//ignore.
		}

		// This call blocks until the dialog is disposed.
		show();

		if(boolCancel == true)
			return;
	}

	/**
	 * Handle the ok button actions.
	 */
	private void jButton_OK_actionPerformed(ActionEvent e)
	{
		try
		{
			// Save in memory and close
			nodeSets.setNodeSet( children.get(index), jTextArea1.getText() );
			CapeStudioLive.rulesManager.modifyNodeSets (nodeSets);
			cancel();
		}
		catch( MapperException me1 )
		{
			CC_MsgBox mb = new CC_MsgBox( this );
			mb.Show( "Internal Error", "The following error has occurred:\n" + me1, 10 );
			// Mapper errors are logged with level 2 and other exceptions with level 1, each after
			// a message box.
			CapeStudioLive.GenerateLogInfo( me1, "Node Sets - on OK", null, 2 );
		}
		catch( Exception me )
		{
			CC_MsgBox mb = new CC_MsgBox( this );
			mb.Show( "Application Error", "The following error has occurred:\n" + me, 10 );
			CapeStudioLive.GenerateLogInfo( me, "Node Sets - on OK", null, 1 );
		}
	}

	/**
	 * Handle the cancel button actions.
	 */
	void jButton_Cancel_actionPerformed(ActionEvent e)
	{
		boolCancel = true;
		cancel();
	}

	private void jComboBox1_actionPerformed(ActionEvent e)
	{
		// The handler acts only on a user change to a source other than the one loaded; events
		// that were suppressed just re-arm the flag below.
		if ( boolCombo1 && (index != jComboBox1.getSelectedIndex()) )
		{
			// The text is compared with the stored node set, so the warning appears only when the
			// user has unsaved edits.
			if (!jTextArea1.getText().equals(nodeSets.getNodeSet(children.get(index))))
			{
				CC_MsgBox mb = new CC_MsgBox(this);
				// A result of 1 keeps the edits: the old source is selected again and nothing
				// reloads. The nested event then sees an unchanged index and does nothing.
				if ( mb.Show( "Warning", "The changes in Node Set will be lost.\nDo you want to continue?", (byte) 9, 10 ) == 1 )
				{
					jComboBox1.setSelectedIndex(index);
					return;
				}
			}
			// Reloading replaces the text area, so any edits for the previous source are dropped.
			GetPaths();
		}
		boolCombo1 = true;
	}

	/**
	 * Load the alternative paths and quick filters of the selected source node.
	 */
	private void GetPaths()
	{
		try
		{
			// index is set first so that the handlers and OK that follow target the newly chosen
			// source.
			index = jComboBox1.getSelectedIndex();
			Location location = children.get(index);
			String nodeSet = nodeSets.getNodeSet(location);
			Vector vectorResult = nodeSets.getAlternativeXPaths(location);

			// The list is cleared before the null check. A null result leaves the list empty,
			// while the text area and quick filters keep the previous source's values.
			jList1.ClearAllRows();
			if(vectorResult == null)
				return;

			String dataRow[] = new String[1];
			int max = vectorResult.size();
			int ii = 0;
			for (ii = 0; ii < max; ++ii)
			{
				dataRow[0] = (String) vectorResult.elementAt(ii);
				jList1.AddRow(dataRow);
			}

			// The text and the button state change only when the source has at least one
			// alternative path.
			if (!jList1.IsEmpty())
			{
				// Predicates are stripped so that a filtered expression still selects its plain
				// path in the list.
				jList1.setSelectedValue(nodeSets.removeAllPredicates(nodeSet), true);
				jTextArea1.setText(nodeSet);
				// Custom Filter is disabled while the node set is just ".".
				jButton1.setEnabled(!nodeSet.equals("."));
			}
			vectorResult = nodeSets.getQuickFilters(location);
			max = vectorResult.size();
			if (jComboBox2.getItemCount()>0)
				jComboBox2.removeAllItems();
			for (ii=0; ii<max; ++ii)
			{
				// Each add can fire a selection event, so the flag is cleared before each one and
				// after the loop. Otherwise loading would apply a filter.
				boolCombo2 = false;
				jComboBox2.addItem(vectorResult.elementAt(ii));
			}
			boolCombo2 = false;
			// getSelectedQuickFilter gives the position of the filter matching the node set. Any
			// exception, such as an empty filter list, is silently ignored.
			jComboBox2.setSelectedItem(vectorResult.elementAt(nodeSets.getSelectedQuickFilter(location, nodeSet)));
		}
		catch( Exception cbe )
		{
			// ignore
		}
	}

	private void jComboBox2_actionPerformed(ActionEvent e)
	{
		// Only user selections apply a filter; programmatic ones just re-arm the flag.
		if(boolCombo2)
			QuickFilter();
		boolCombo2 = true;
	}

	/**
	 * Apply the selected quick filter to the node set.
	 */
	private void QuickFilter()
	{
		try
		{
			// NodeSets returns the current expression rewritten with the chosen filter, and the
			// result replaces the text.
			jTextArea1.setText(nodeSets.addQuickFilter(children.get(index), jComboBox2.getSelectedIndex(), jTextArea1.getText()));
		}
		catch(MapperException e)
		{
			CC_MsgBox mb = new CC_MsgBox(this);
			mb.Show("Error", e.getMessage(), 10);
			CapeStudioLive.GenerateLogInfo(e, "Node Sets - on Quick Filter", null, 2);
			// After an error the combo goes back to the first filter. The flag is cleared so this
			// reset does not apply a filter again.
			boolCombo2 = false;
			jComboBox2.setSelectedIndex(0);
		}
	}

	void jList1_mouseReleased(MouseEvent e)
	{
		// This runs on every mouse release, including a click on the row that is already selected.
		SetAlternativePath();
	}

	/**
	 * Apply the selected alternative path to the node set.
	 */
	private void SetAlternativePath()
	{
		int selIndex = jList1.GetSelectedIndex();

		// A negative index means no row is selected, so the text is left unchanged.
		if( selIndex < 0 )
			return;

		try
		{
			// NodeSets rewrites the current text to use the chosen path.
			jTextArea1.setText(nodeSets.setAlternativePath (children.get(index), selIndex, jTextArea1.getText()));
		}
		catch( MapperException e )
		{
			CC_MsgBox mb = new CC_MsgBox( this );
			mb.Show( "Internal Error", e.getMessage(), 10);
			// On failure, the list selection moves back to the path of the unchanged text, so the
			// list and the text stay consistent.
			jList1.setSelectedValue(nodeSets.removeAllPredicates(jTextArea1.getText()), true);
		}
		// The button is updated again because the chosen path may be ".".
		jButton1.setEnabled(!jTextArea1.getText().equals("."));
	}

	private void jButton1_actionPerformed(ActionEvent e)
	{
		try
		{
			// The source is taken from the combo selection and opened in the calculator in
			// predicate mode with its context node and the current text.
			Location source = children.get(jComboBox1.getSelectedIndex());
			CalculatorUIFrame calc = new CalculatorUIFrame(this, CalculatorUIFrame.MODE_PREDICATE, source, nodeSets.getContextNode(source), jTextArea1.getText());
			calc.Show();
			String str = calc.getExpression();
			// A null expression leaves the text as it was.
			if (str != null)
			{
				jTextArea1.setText(str);
				// The quick-filter combo is synced to the new expression with the flag cleared, so
				// the filter matching it is shown but not applied on top of it.
				boolCombo2 = false;
				jComboBox2.setSelectedItem(nodeSets.getQuickFilters(source).elementAt(nodeSets.getSelectedQuickFilter(source, str)));
			}
		}
		catch( Exception je )
		{
			CC_MsgBox mb = new CC_MsgBox( this );
			mb.Show( "Application Error", "The following error has occurred:\n" + je, 10 );
			CapeStudioLive.GenerateLogInfo( je, "Node Sets - Custom Filter", null, 1 );
		}
	}
}
