/*
 * Shows a two-column panel with a JTree of model properties on the left and a card panel on the
 * right that displays a view for the selected node. The root node holds a model value, and each
 * later addChildren call appends one child per property, or one child per element when the value
 * is an array. Views come from the ViewFactory and are filed in the card layout under the node's
 * full property key, "name" or "name-index". With lazy views a card is built the first time its
 * node is shown; otherwise each card is built as its child is added. The constructor builds the
 * tree model, then the JTree, then the layout.
 */
package com.jalmedex.tools;

import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;
import com.jalmedex.tools.test.DummyViewFactory;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeSelectionModel;

/**
 *<p>A tree of model properties beside a card panel that shows the view
 * of the selected node.
 */
public class StaticJTreeView extends JPanelView {

	private static final Logger logger =
		LogControl.getLogger(StaticJTreeView.class);

	/**
	 * Pixel gap used between cards and between the tree column and the view column.
	 */
	private static final int space = 6;
	private static final Insets insets = new Insets(space, space, space, space);
	private static final Dimension horizdim = new Dimension(space, 0);

	private JPanel viewpanel;
	/**
	 * Cards are named by PropertyNode.getFullProperty, and showView checks contains on that name
	 * before adding one.
	 */
	private PropertyCardLayout views;
	private ViewFactory factory;
	private boolean lazyviews;

	private String rootproperty;
	private JTree tree;

	private DefaultTreeModel treemodel;
	private DefaultMutableTreeNode rootnode;
	private ShowViewAction selectionlistener;

	private Map properties = new HashMap();
	private Map indicies = new HashMap();

	public StaticJTreeView(String rootproperty, ViewFactory factory,
						   SwingToolModel model) {
		// Defaults to lazy view creation.
		this(rootproperty, factory, model, true);
	}

	public StaticJTreeView(String rootproperty, ViewFactory factory,
						   SwingToolModel model, boolean lazyviews) {
		super(model);
		this.rootproperty = rootproperty;
		this.factory = factory;
		this.lazyviews = lazyviews;

		// No child property is given here, so the tree starts with only the root node.
		layoutView(getTree(rootproperty, null), rootproperty);
	}

	private JTree getTree(String rootproperty, String childproperty) {
		// The tree model is built only on the first call, but each call creates a new JTree and a
		// new selection listener.
		if (treemodel == null) {
			if (rootproperty != null) {
				setRoot(rootproperty);
			}

			if (childproperty != null) {
				addChildren(childproperty);
			}
		}

		tree = new JTree(treemodel);
		tree.setCellRenderer(new ToolTreeCellRenderer());
		tree.getSelectionModel().setSelectionMode
			(TreeSelectionModel.SINGLE_TREE_SELECTION);
		// Row 0 is selected before the listener is attached, so that selection does not trigger
		// showView; layoutView shows the root card explicitly instead.
		tree.setSelectionRow(0);
		tree.expandRow(0);
		selectionlistener = new ShowViewAction();
		tree.addTreeSelectionListener(selectionlistener);
		return tree;
	}

	private void layoutView(JTree tree, String viewproperty) {
		views = new PropertyCardLayout(space, space);
		viewpanel = new JPanel(views);
		// viewpanel and views must exist before this call, so the root's card is the first card
		// added.
		showView((PropertyNode) tree.getModel().getRoot());
		viewpanel.setBorder(BorderFactory.createEtchedBorder());

		JScrollPane treepane = new JScrollPane(tree);
		Dimension size = tree.getPreferredSize();
		// Fixes the tree column at 200 pixels wide and takes its height from the tree's preferred
		// size.
		size.width = 200;
		treepane.setMaximumSize(size);
		treepane.setMinimumSize(size);
		treepane.setPreferredSize(size);

		JScrollPane viewpane = new JScrollPane(viewpanel);
		viewpane.setBorder(BorderFactory.createEmptyBorder());
		// Sized from the preferred size of the panel at this moment, when only the root card is
		// present.
		size = viewpanel.getPreferredSize();
		viewpane.setMaximumSize(size);
		viewpane.setMinimumSize(size);
		viewpane.setPreferredSize(size);

		setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(0, 0, 0, space);
		gbc.gridx = 0;
		gbc.gridy = 0;
		// A weightx of 0 sends all extra horizontal space to the view column, and both columns
		// stretch vertically.
		gbc.weightx = 0.0d;
		gbc.weighty = 1.0d;
		add(treepane, gbc);
		gbc.gridx = 1;
		gbc.weightx = 1.0d;
		gbc.insets.right = 0;
		add(viewpane, gbc);
	}

	public void setRoot(String rootproperty) {
		if (logger.isDebugEnabled()) {
			logger.debug("setRoot( "
						 + rootproperty
						 + " )");
		}
		Object rootvalue = model.get(this.rootproperty);
		rootnode = new PropertyNode(rootproperty, rootvalue, true);
		// On later calls the root is replaced by a new childless node, and addChild then attaches
		// nodes to this new root.
		if (treemodel == null) {
			treemodel = new DefaultTreeModel(rootnode);
		} else {
			treemodel.setRoot(rootnode);
		}
	}

	public void addChildren(String childproperty) {
		if (logger.isDebugEnabled()) {
			logger.debug("addChildren( "
						  + childproperty
						  + " )");
		}
		Object value = model.get(childproperty);
		// The value must be non-null, and an array value must be an object array for the cast to
		// Object[]; for example "array" holding four strings gives children keyed array-0 through
		// array-3.
		if (value.getClass().isArray()) {
			Object[] children = (Object[]) value;
			for (int i=0; i<children.length; i++) {
				addChild(new PropertyNode(childproperty, i, children[i],
										  false));
			}
		} else {
			addChild(new PropertyNode(childproperty, value, false));
		}
		// tree is still null when this runs from getTree, because the JTree is created only
		// afterwards.
		if(tree != null) {
			tree.setSelectionRow(0);
			tree.expandRow(0);
		}
	}

	private void addChild(PropertyNode node) {
		// Nothing is added while no root has been set; insertNodeInto appends at the last position
		// and notifies the tree's listeners.
		if (treemodel != null) {
			if (logger.isInfoEnabled()) {
				logger.info("addChild( "
							 + node
							 + " )");
			}
			treemodel.insertNodeInto(node, rootnode,
									 treemodel.getChildCount(rootnode));
			if (!lazyviews) {
				viewpanel.add(getView(node), node.getFullProperty());
			}
		}
	}

	private void showView(PropertyNode node) {
		if (logger.isDebugEnabled()) {
			logger.debug("showView( "
						 + node
						 + " )");
		}
		// Each full property gets at most one card, and later selections of that node only switch
		// to it.
		if (!views.contains(node.getFullProperty())) {
			viewpanel.add(getView(node), node.getFullProperty());
		}
		views.show(viewpanel, node.getFullProperty());
	}

	private JPanelView getView(PropertyNode node) {
		if (logger.isDebugEnabled()) {
			logger.debug("getView("
						  + node
						  + ")");
		}
		// NO_INDEX selects the factory's non-indexed method; array elements pass their position.
		JPanelView view =
			(node.index == PropertyNode.NO_INDEX) ?
			factory.createView(node.property, model) :
			factory.createView(node.property, node.index, model);
		return view;
	}

	private class ShowViewAction implements TreeSelectionListener {
		public void valueChanged(TreeSelectionEvent e) {
			// Single-selection mode makes the last path component the chosen node, and the cast
			// assumes every node is a PropertyNode.
			showView((PropertyNode) e.getPath().getLastPathComponent());
		}
	}

	/**
	 * Demo with a root, two simple properties and two four-element arrays, giving 1 + 4 + 1 + 4 =
	 * 10 child nodes.
	 */
	public static void main(String[] args) {
		try {
			String rootname = "root";
			String simplename = "simple";
			String secondsimplename = "secondsimple";
			String arrayname = "array";
			String[] array = { "one", "two", "three", "four" };

			String secondarrayname = "secondarray";
			String[] secondarray = { "five", "six", "seven", "eight" };

			SwingToolModel model = new SwingToolModel();
			model.set(rootname, rootname);
			model.set(simplename, simplename);
			model.set(arrayname, array);
			model.set(secondsimplename, secondsimplename);
			model.set(secondarrayname, secondarray);

			StaticJTreeView view =
				new StaticJTreeView(rootname, new DummyViewFactory(), model);
			view.addChildren(simplename);
			view.addChildren(arrayname);
			view.addChildren(secondsimplename);
			view.addChildren(secondarrayname);
			JFrame f = new JFrame();
			f.getContentPane().add(view);
			f.pack();
			f.setVisible(true);
		} catch (Exception exc) {
			exc.printStackTrace();
		}
	}

	/**
	 * Tree node that records the model property name and array position used for the card key and
	 * the factory lookup.
	 */
	private static class PropertyNode extends DefaultMutableTreeNode {
		private String property;
		private int index;
		private String fullproperty;

		/**
		 * Marks a node that stands for a whole property rather than one array element.
		 */
		private static final int NO_INDEX = -1;

		private PropertyNode(String property, Object userObject,
								boolean allowsChildren) {
			this(property, NO_INDEX, userObject, allowsChildren);
		}

		private PropertyNode(String property, int index, Object userObject,
							 boolean allowsChildren) {
			super(userObject, allowsChildren);
			this.property = property;
			this.index = index;
		}

		private String getFullProperty() {
			if (fullproperty == null) {
				// Computed once and cached, which holds because property and index are set only in
				// the constructor; for example property "array" at index 2 gives "array-2".
				fullproperty = (index == NO_INDEX) ?
					property : property + "-" + index;
			}
			return fullproperty;
		}

		public String toString() {
			// Used in the debug and info log messages in this file.
			return getClass().getName() + "[property: " + property
				+ ", index: " + index + ", value: " + userObject + "]";
		}
	}
}
