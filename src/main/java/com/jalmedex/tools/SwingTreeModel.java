package com.jalmedex.tools;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.EventListenerList;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/** Simple swing tree model, uses a model and a collection to represent
  * a tree.
  * The model is a text document (root - top level item in the tree).
  * The collection is a list of items inside this model (children). If any 
  * items in the list change, this is an insertion, deletion or a change of 
  * this item. 
  */

public class SwingTreeModel implements TreeModel
{

	// provide a listener list
	protected EventListenerList listenerList = new EventListenerList();

	// this is the model (root) and collection (child items) for the tree.
	private Document          root;
	/**
	 * One shared listener serves both the list and, by its type, the document, so it must outlive
	 * any single child collection.
	 */
	private DefaultListModel  children;
	private ChildrenListener  childlistener;

	/** Creates new SwingTreeModel */
	public SwingTreeModel()
	{
	}

	/** Creates new SwingTreeModel, creates listener, sets the document (root) and child list
	  * @param doc model for root node in the tree
	  * @param child collection of children of this root node
	  */
	public SwingTreeModel(Document doc, DefaultListModel child)
	{
		// The listener is created before setRoot so that setRoot can register it and cache the
		// root text.
		childlistener = new ChildrenListener();
		setRoot(doc);
		setChildren(child);
	}

	/** set the document (root of the tree).
	  * if we already have a document, it will be replaced with a new one
	  * @param doc the new root document
	  */
	public void setRoot(Document doc)
	{
		// The listener moves from the old document to the new one, so edits to the document
		// reach ChildrenListener here.
		if (root != null)
		{
			root.removeDocumentListener(childlistener);
		}
		
		root = doc;
		if (root != null)
			root.addDocumentListener(childlistener);
		if (childlistener != null)
			childlistener.getRootText();
	}

	/** set the collection to listen to (children of the tree).
	  * if we already have children, they will be replaced with a new collection
	  * @param chil the collection that well be listening to (children)
	  */
	public void setChildren(DefaultListModel chil)
	{
		// The old collection is detached first, or its changes would keep firing events for a tree
		// that no longer shows it.
		if (children != null)
			// clean up the listener we have on the old children.
			children.removeListDataListener(childlistener);

		children = chil;
		// A null collection throws here, so the constructor requires a non-null list.
		children.addListDataListener(childlistener);
	}

	/** returns the object representing the root node of this tree.
	  */
	public Object getRoot()
	{
		// Stays null if the document rejects the range, and JTree then shows no root label.
		Object text  = null;
		try {
			text = root.getText(0, root.getLength());
		}
		catch (BadLocationException exc) {
			; // we simple do not set the root text
		}
		return text;
	}

	/** returns the index of a given child node in the given parent node. 
	  * @param parent an item in the tree
	  * @param child a possible child of parent
	  * @return index of child if it is a child of the parent, or -1 if child is not a child of parent 
	  */	   
	public int getIndexOfChild(Object parent, Object child)
	{
		// The parent is ignored, since there is only one level of children; a string equal to the
		// root text is treated as that child too.
		return children.indexOf(child);
	}

	/** returns the leaf status for node, a node is a leaf if it is a child of an other node.
	  * this is a very simple way to do this, consider if both root and 1 child to the root
	  * both have the same name, would you not want the root to be a leaf as well in this case.
	  * @param node item in tree that should be checked
	  * @return true if node is a leaf
	  */
	public boolean isLeaf(Object node)
	{
		// Anything in the list is a leaf, so the root is reported as a leaf when its text equals a
		// child's text.
		return children.contains(node);
	}   

	/** returns node at index in parent, this is the same as asking parent for his index-th child.
	  * @param parent item in the tree
	  * @param index the index of the child we are interested in
	  * @return the index-the child of parent
	  */
	public Object getChild(Object parent, int index)
	{
		// Every node, including leaves, answers with the same list, so callers must only ask the
		// root.
		return children.elementAt(index);
	}

	/** returns the number of children of parent
	  * @param parent item in the tree
	  * @return number of children of parent
	  */
	public int getChildCount(Object parent)
	{
		return children.size();
	}

	/**
	 * Edits made through the tree are only printed and never written back to the document or the
	 * list.
	 */
	public void valueForPathChanged(TreePath path, Object newValue)
	{
		System.out.println("valueForPathChanged(" + path +", " + newValue + ")");
	}

	/**
	 * Adds a listener for the TreeModelEvent posted after the tree changes.
	 */
	public void addTreeModelListener(TreeModelListener l)
	{
		// The class is resolved once and cached, and later add, remove and fire calls reuse that
		// same key.
		listenerList.add(treeModelListenerClass == null ? 
		(treeModelListenerClass = classForName("javax.swing.event.TreeModelListener")) :
		treeModelListenerClass,l);
	}

	/**
	 * Removes a listener previously added with <B>addTreeModelListener()</B>.
	 */
	public void removeTreeModelListener(TreeModelListener l)
	{
		listenerList.remove((treeModelListenerClass == null ? 
		(treeModelListenerClass = classForName("javax.swing.event.TreeModelListener")) :
		treeModelListenerClass),l);
	}

	/**
	 * Sends out info on treeNode changes to all interested listeners.
	 */
	protected void fireTreeNodesChanged(Object source, Object[] path, 
	int[] childIndices, 
	Object[] children)
	{ 
		// Guaranteed to return a non-null array
		Object[] listeners = listenerList.getListenerList();

		// Process the listeners last to first, notifying
		// those that are interested in this event
		TreeModelEvent e = null;
		// The listener array holds (type, listener) pairs, so the step of two and the start at
		// length-2 visit each pair from last to first.
		for (int i = listeners.length-2; i>=0; i-=2) 
  	{
			// Compared by identity, since EventListenerList stores the exact Class object passed
			// to add.
			if (listeners[i]== (treeModelListenerClass == null ? 
			(treeModelListenerClass = classForName("javax.swing.event.TreeModelListener")) :
			treeModelListenerClass)) 
    {
				// Lazily create the event:
				if (e == null)
					e = new TreeModelEvent(source, path, childIndices, children);
				((TreeModelListener)listeners[i+1]).treeNodesChanged(e);
			}
		}
	}

	/** sends out info about newly inserted nodes to all intereted listeners.
	 */
	protected void fireTreeNodesInserted(Object source, Object[] path, 
	int[] childIndices, 
	Object[] children)
	{ 
		// Guaranteed to return a non-null array
		Object[] listeners = listenerList.getListenerList();

		// Process the listeners last to first, notifying
		// those that are interested in this event
		TreeModelEvent e = null;
		for (int i = listeners.length-2; i>=0; i-=2) 
  	{
			if (listeners[i]==(treeModelListenerClass == null ? 
			(treeModelListenerClass = classForName("javax.swing.event.TreeModelListener")) :
			treeModelListenerClass)) 
    {
				// Lazily create the event:
				if (e == null)
					e = new TreeModelEvent(source, path, childIndices, children);
				((TreeModelListener)listeners[i+1]).treeNodesInserted(e);
			}
		}
	}

	/** sends out info about removed nodes to all interested listeners.
	 */
	protected void fireTreeNodesRemoved(Object source, Object[] path, 
	int[] childIndices, 
	Object[] children)
	{ 
		// Guaranteed to return a non-null array
		Object[] listeners = listenerList.getListenerList();

		// Process the listeners last to first, notifying
		// those that are interested in this event
		TreeModelEvent e = null;
		for (int i = listeners.length-2; i>=0; i-=2) 
  	{
			if (listeners[i]==(treeModelListenerClass == null ? 
			(treeModelListenerClass = classForName("javax.swing.event.TreeModelListener")) :
			treeModelListenerClass)) 
    {
				// Lazily create the event:
				if (e == null)
					e = new TreeModelEvent(source, path, childIndices, children);
				((TreeModelListener)listeners[i+1]).treeNodesRemoved(e);
			}
		}
	}


	/** some ugle test code for the SwingTreeModel */
	public static void main(String[] args)
	{
		// The same document backs the text field and the tree root, so typing changes the root
		// text.
		Document          doc   = new PlainDocument();
		final DefaultListModel  model = new DefaultListModel();

		JButton           add   = new JButton("Add");
		add.addActionListener(new ActionListener()
		{ 
			public void actionPerformed(ActionEvent e)
			{ 
				try {
					// Appends the current text field contents as a new child; the list fires
					// intervalAdded and the tree shows the new node.
					model.addElement(doc.getText(0, doc.getLength()));
				}
				catch (Exception exe) {
					exe.printStackTrace();
				}
			} 
		});

		JFrame f = new JFrame("SwingTreeModel");
		f.getContentPane().setLayout(new FlowLayout());
		f.getContentPane().add(add);
		f.getContentPane().add(new JTextField(doc, "one", 20));
		f.getContentPane().add(new JList(model));
		f.getContentPane().add(new JTree(new SwingTreeModel(doc, model)));
		f.pack();
		f.setVisible(true);
	}

	// lazily resolved TreeModelListener class, used as listener type key
	static Class treeModelListenerClass;
	
	/**
	 * A missing class is turned into an Error, so callers need not handle a checked exception.
	 */
	static Class classForName(String className)
	{
		try {
			return Class.forName(className);
		}
		catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	} 
	
	/** small help class to listen on changes to the children and document class given */
	private class ChildrenListener implements DocumentListener, ListDataListener 
	{
		// this part of the class is responsible to listen to the root document
		/////////////

		// roottext needs to be keept for generating path arrays later
		private String    roottext;

		/**
		 * Caches the root text as it stands at construction; that is null when the root is not yet
		 * set.
		 */
		private ChildrenListener()
		{
			getRootText();
		}

		/**
		 * Refreshes the cached text, which later events use as the path; with no document it
		 * returns an empty string and leaves the cache unchanged.
		 */
		private String getRootText()
		{
			if (root==null) // we have no document to listen to.
				return new String();
			
			try {
				Document doc  = root;
				roottext = doc.getText(0, doc.getLength());
			}
			catch (BadLocationException exc) {
				; // we simple do not set the roottext
			}
			return roottext;
		}

		public void insertUpdate(DocumentEvent e)
		{
			// The old path is taken before getRootText updates the cache, so the event names the
			// node by its previous text.
			Object[] old = getPath();
			Object[] newt = new Object[]{getRootText()};
			fireTreeNodesChanged(SwingTreeModel.this, old, null, newt); 
		}

		public void removeUpdate(DocumentEvent e)
		{
			Object[] old = getPath();
			Object[] newt = new Object[]{getRootText()};
			fireTreeNodesChanged(SwingTreeModel.this, old, null, newt);
		}

		public void changedUpdate(DocumentEvent e)
		{
			Object[] old = getPath();
			Object[] newt = new Object[]{getRootText()};
			fireTreeNodesChanged(SwingTreeModel.this, old, null, newt);
		}

		// this part of the class is responsible to listen to the children document class
		/////////////

		public void intervalRemoved(ListDataEvent e)
		{
			fireTreeNodesRemoved(SwingTreeModel.this, getPath(), 
			getIndicies(e), null); 
		}

		public void contentsChanged(ListDataEvent e)
		{
			fireTreeNodesChanged(SwingTreeModel.this, getPath(), 
			getIndicies(e), getChildren(e)); 
		}

		public void intervalAdded(ListDataEvent e)
		{
			fireTreeNodesInserted(SwingTreeModel.this, getPath(), 
			getIndicies(e), getChildren(e)); 
		}

		/**
		 * The path is the single cached root element; it is not refreshed by list events.
		 */
		private Object[] getPath()
		{
			return new Object[]{roottext};
		}

		// we need to create a int[] of the indicises from/to in the listdataevent
		private int[] getIndicies(ListDataEvent e)
		{
			// A single-item event has index0 equal to index1 and gives one index, e.g. 3..3 gives
			// {3}. Otherwise index1 is inclusive, so 2..5 gives {2,3,4,5}.
			int start = e.getIndex0(), end = e.getIndex1()+1 ;
			int[] indices = new int[end-start];
			for (int i=0;i<indices.length;i++)
				indices[i] = start+i;
			
			return indices;
		}

		// we need to create a Object[] of the children in the listdataevent 
		private Object[] getChildren(ListDataEvent e)
		{
			// Uses the same range rule as getIndicies, so the arrays line up; after a removal
			// those slots hold the items that moved up, or throw past the end, so removals do not
			// use it.
			int start = e.getIndex0(), end = e.getIndex1()+1 ;
			Object[] childers = new Object[end-start];
			for (int i=0;i<childers.length;i++)
				childers[i] = children.getElementAt(start+i);
			
			return childers;
		}
	}
}
