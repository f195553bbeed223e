/*
 * An abstract Swing tree that wraps a DefaultTreeModel of CC_Node objects and turns selection,
 * mouse, popup-menu and drop events into abstract On... callbacks for subclasses. The constructor
 * sets up drag-and-drop, the popup menus and the icons, but Init must run before most other
 * methods, because it creates root, model, selectionModel and the cell renderer that they use.
 * Nodes enter through AddTreeNode or GetDirList, which also record them in vectorNodes and reload
 * the model unless boolRedraw is off. Popup items are matched back to their index through the
 * action-command strings kept in vectorPopupMenuItems and vectorPopupMenuItems2. Highlighting,
 * background tiling and line-style properties only change how the nodes are drawn.
 */
package com.jalmedex.capestudio.common.gui.widget;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.io.File;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.plaf.metal.MetalIconFactory;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Being abstract, concrete subclasses provide the On... callbacks that the listeners below invoke.
 */
public abstract class CC_Tree extends JTree implements DragGestureListener,
                                                       DropTargetListener,
		                                               MouseMotionListener,
                                                       ActionListener
{
	final Color node_color = new Color(0, 0, 130);

	final Color node_ref_color = new Color(0, 100, 0);

	//Important Vars
	public Hashtable          hTable = null;

	/**
	 * LightOFF switches off exactly the nodes listed here and then empties the list.
	 */
	public Vector vectorHighLightedNodes = new Vector();
	
    public Vector vectorUndefinedNodes = new Vector();
    
    /**
     * AddTreeNode appends each node it adds here, and the remove methods take nodes out again.
     */
    public Vector vectorNodes = new Vector();
    
    /**
     * When false, AddTreeNode and Insert skip model.reload(), so many nodes can be added and then
     * shown with a single Reload().
     */
    public boolean boolRedraw = true;
    
	public Icon iconDIR;
		
	public Icon iconFILE;
	
	public CC_Node root = null;
		
	public DefaultTreeModel model = null;
	
	public DefaultTreeSelectionModel selectionModel = null;
		
	protected G_CellRenderer sellRenderer = null;
	
	JPopupMenu popupMenu = null;
	
    JPopupMenu popupMenu2 = null;
    
    JMenuItem menuItem = null;
    
    /**
     * Only one of these values is passed to SetTreeProperty and RemoveTreeProperty at a time.
     */
    public final byte PROPERTY_VERTICAL_LINES = 1;
	
    public final byte PROPERTY_HORIZONTAL_LINES = 2;
	
    public final byte PROPERTY_VERT_HOR_LINES = 3;
	
	protected ImageIcon image = null;
	
	final String invisibleNodeText = " ";

	final String rootText = "TreeRoot";

	/**
	 * Holds the action command of each popupMenu item, with position i holding "i ", so a matched
	 * position equals the item's index.
	 */
	public Vector vectorPopupMenuItems = new Vector();
	
    public Vector vectorPopupMenuItems2 = new Vector();
    
    // --- Drag and Drop Variables
    public DragSource dragSource;
	DropTarget dropTarget;
	/**
	 * Does nothing on every drag-source event; the drop side is handled by drop().
	 */
	public DragSourceListener dragSourceListener = new G_DragSourceListener();
	class G_DragSourceListener implements DragSourceListener {
		public void dragDropEnd(DragSourceDropEvent e)
			{;}   public void dragEnter(DragSourceDragEvent e)
			{;}	public void dragExit(DragSourceEvent e)
			{;}	public void dragOver(DragSourceDragEvent e)
			{;}	public void dropActionChanged(DragSourceDragEvent e)
			{;} 
		}
	//Event callbacks
	public abstract void OnTreeNodeSelected(TreePath curPath,
		CC_Node selectedTree,
		TreePath[] multipleSelectedPaths);
		/**
		 * Fires on the release of a second left click, which comes after the single-click callback
		 * for the first release.
		 */
		public abstract void OnTreeNodeDoubleClick(TreePath curPath,
		CC_Node selectedTree,
		TreePath[] multipleSelectedPaths);
		public abstract void OnTreeNodeSingleClick(TreePath curPath,
		CC_Node selectedTree,
		TreePath[] multipleSelectedPaths);
		public abstract void OnClearSelection();
		
		/**
		 * Returning false suppresses the right-click menu for that click.
		 */
		public abstract boolean OnBeforePopupMenuAppears(JPopupMenu activePopUpMenu);
		
		public abstract void OnTreePopupMenuSelected(int itemIndex,
		TreePath curPath, CC_Node selectedNode);
		
		/**
		 * drop() passes null for the control node and path, so only the destination is filled in.
		 */
		public abstract void OnDragAndDropObjectAdded(CC_Node destNode,
		TreePath destPath, CC_Node controlNode, TreePath controlPath);
		/**
		 * Field initializers, including boolDropAcceptStatus = false below, run before this body,
		 * so the true set here is the value that stays.
		 */
		public CC_Tree() {
		dragSource = DragSource.getDefaultDragSource();
		// Registers this tree as the gesture listener for move drags started on it.
		dragSource.createDefaultDragGestureRecognizer(this,DnDConstants.ACTION_MOVE,this);
		dropTarget = new DropTarget(this, this);
		//----------- Right Click Menu
		popupMenu = new JPopupMenu();
		popupMenu2 = new JPopupMenu();
		iconDIR = MetalIconFactory.getTreeFolderIcon();
		iconFILE = MetalIconFactory.getTreeLeafIcon();
		boolDropAcceptStatus = true;
		hTable = new Hashtable();
	}
	
	/**
	 * The drop goes to the current selection; the event's own location is not used to pick a node.
	 */
	public synchronized void drop(DropTargetDropEvent dropTargetDropEvent)
	{
		CC_Node selection = null;
		TreePath path = this.getSelectionPath();
		String strResult = null;
		// With nothing selected, root becomes the destination, so Init must have run or root is
		// still null.
		if (path == null) {
			selection = root;
			path = new TreePath(selection.getPath());
		}
		else
			{selection = ((CC_Node)(path.getLastPathComponent()));
		}
		
        OnDragAndDropObjectAdded(selection, path, null, null); 	
	}
	
	protected boolean boolDropAcceptStatus = false;
	
	public void SetDropAccept(boolean acceptStatus)
	{
		boolDropAcceptStatus = acceptStatus;
	}
	/**
	 * Relies on selectionModel, which Init creates before registering this listener.
	 */
	class ThisSelectionEvent implements TreeSelectionListener {
		public void valueChanged(TreeSelectionEvent e) {
			TreePath curPath = selectionModel.getSelectionPath();
			if (curPath == null) {
				return;
			};
				CC_Node selectedNode = ((CC_Node)(curPath.getLastPathComponent()));
				// Checked nodes cannot stay selected: removing the path fires this listener again,
				// and the callback only runs for unchecked nodes.
				if (selectedNode.GetCheck())
					selectionModel.removeSelectionPath(curPath);
				else
					OnTreeNodeSelected(curPath, selectedNode, selectionModel.getSelectionPaths());
			}
		}
		
	//Other Methods
	public void Init(Object rootObject, boolean boolCheckBoxVisible, boolean boolIconVisible, URL backgroundImage) {
		// Any failure while building the tree is printed and swallowed, which leaves the fields
		// set so far in place.
		try {
			setLargeModel(true);
			root = new CC_Node(rootObject);
			root.SetIcon(MetalIconFactory.getTreeFolderIcon());
			// The true argument makes the model treat a node as a leaf when it does not allow
			// children, rather than when it has none.
			model = new DefaultTreeModel(root, true);
			setModel(model);
			selectionModel = new DefaultTreeSelectionModel();
            setSelectionModel(selectionModel);
			sellRenderer = new G_CellRenderer(boolCheckBoxVisible, boolIconVisible);
			setCellRenderer(sellRenderer);
			setRootVisible(false);
			setShowsRootHandles(true);
			// A row height of 0 or less lets the renderer decide each row's height.
			setRowHeight(0);
			addTreeSelectionListener(new ThisSelectionEvent());
			
			addMouseListener(new MouseAdapter() {
				public void mouseReleased(MouseEvent e) 
				{
					CC_Node selectedNode = null;
					// The switch compares the whole modifier mask, so a click with Shift or Ctrl
					// held matches neither case and does nothing.
					int button = e.getModifiers();
						int clickCount = e.getClickCount();
						int x = e.getX();
						int y = e.getY();
						// Releases outside any row return early, so curPath below is never null.
						if (getRowForLocation(x, y) == -1)
							return;
							TreePath curPath = getPathForLocation(x, y);
							switch(button) {
		// Right Button
		case InputEvent.BUTTON3_MASK:
			{
				// Right-clicking selects only the clicked row; if that node is checked, the
				// listener drops the selection again, selPath is null and no menu appears.
				selectionModel.clearSelection();
				selectionModel.addSelectionPath(curPath);
				TreePath selPath = null;
				try {
										selPath = selectionModel.getSelectionPath();
										}
									catch (Exception nosel) 
									{
	}
										if (selPath == null)
	return;
										if (OnBeforePopupMenuAppears(popupMenu))
	popupMenu.show((JComponent)e.getSource(), e.getX(), e.getY());
									break;
									}
									// Left Button
		case InputEvent.BUTTON1_MASK:
			{
			// Swing counts clicks per release, so a double click gives count 1 and then count 2,
			// and both callbacks fire in turn.
			if (clickCount == 2) {
	selectedNode = (CC_Node) curPath.getLastPathComponent();
											OnTreeNodeDoubleClick(curPath, selectedNode, selectionModel.getSelectionPaths());
	}
	
	else {
if (clickCount == 1) {
	selectedNode = (CC_Node) curPath.getLastPathComponent();
													OnTreeNodeSingleClick(curPath, selectedNode, selectionModel.getSelectionPaths());
	}
	}
													break;
													}
													}
													}
													});
													SetBackgroundImage(backgroundImage);
													// A non-null tip text registers the tree with the
													// tooltip manager, so the getToolTipText(MouseEvent)
													// override below is consulted.
													setToolTipText("");
													}
	catch (Exception eee) {
		eee.printStackTrace();
		}
		}
		
	/**
	 * Uses the fixed string "TreeRoot" as the root's user object; the root itself is hidden
	 * because root visibility is off.
	 */
	public void Init(boolean boolCheckBoxVisible, boolean boolIconVisible, URL backgroundImage) {
			Init(rootText, boolCheckBoxVisible, boolIconVisible, backgroundImage);
			}
			
	/**
	 * Clears the children directly on the node and then reloads, so the view does not keep rows
	 * for removed nodes.
	 */
	public void ClearAll() {
			root.removeAllChildren();
			Reload();
			hTable.clear();
			vectorHighLightedNodes.clear();
			vectorNodes.clear();
			vectorUndefinedNodes.clear();
		}
		// ---------------- MouseMotion
	public void mouseDragged(MouseEvent e)
	{
		// The selection is cleared first, so dragging over empty space leaves nothing selected.
		getSelectionModel().clearSelection();
		if (getRowForLocation(e.getX(), e.getY()) == -1)
			return;
		getSelectionModel().setSelectionPath(getPathForLocation(e.getX(),e.getY()));
	}
	
	public void mouseMoved(MouseEvent e)
	{
	}
	
	public void Reload()
	{
		model.reload();
	}   public void ExpandTreeNode(CC_Node treeNode, int howDeep) {
	// howDeep counts levels: 1 turns into 0 while the root's children are handled, and the
	// recursive calls then return at once; -1 never reaches 0, so expansion is unlimited.
	int childCount = model.getChildCount(treeNode);
	if (howDeep == 0)
	return;
	if (howDeep > 0)
	howDeep--;
	for (int ii = 0; ii < childCount; ii++) {
		CC_Node child = (CC_Node)treeNode.getChildAt(ii);
		// Children that the model reports as leaves are neither expanded nor descended into.
		if (model.isLeaf(child))
			continue;
			// The path built here ends at the last leaf under the child rather than at the child
			// itself.
			TreePath thePath = new TreePath(child.getLastLeaf().getPath());
			if (!isExpanded(thePath))
				expandPath(thePath);
				ExpandTreeNode(child, howDeep);
				}
				}
				
				
				public void ExpandTree(CC_Node node) {
				// Postorder visits the deepest nodes first, and every node on the way gets an
				// expandPath call.
				Enumeration e = node.postorderEnumeration();
				while (e.hasMoreElements()) {
	CC_Node child = (CC_Node)e.nextElement();
	TreePath thePath = new TreePath(child.getPath());
	expandPath(thePath);
	}}
	
	public void ExpandTree() {
		ExpandTree(root);
	}
	public void ExpandTreeNode(int howDeepExpand) {
		ExpandTreeNode(root, howDeepExpand);
	}
	public void ExpandTreeNode() {
		ExpandTreeNode(root, -1);
	}

	public void collapseAll() {
		   // Collapsing a row removes the rows below it, so walking upward keeps the rows still to
		   // be visited at their indices.
		   for (int row = getRowCount() - 1; row >= 0; row--) {
				            collapseRow(row);
				        }
		}
		
	public boolean AddTreePopupMenuItem(String itemTitle){
		return AddTreePopupMenuItem(itemTitle, null);
	}
	
	/**
	 * Returns false if any step throws; the shared menuItem field always ends up pointing at the
	 * last item that was created.
	 */
	public boolean AddTreePopupMenuItem(String itemTitle, Icon icon)
	{
		try
		{
			if (icon == null)
				menuItem = new JMenuItem(itemTitle);
				else
					menuItem = new JMenuItem(itemTitle, icon);
					menuItem.addActionListener(this);
					int max = vectorPopupMenuItems.size();
					// The command is the current count plus a space, so the first item gets "0 "
					// and the third gets "2 "; separators take no number.
					String actCommand = new StringBuffer().append(max).append(" ").toString();
					vectorPopupMenuItems.addElement(actCommand);
					menuItem.setActionCommand(actCommand);
					popupMenu.add(menuItem);
					popupMenu.setOpaque(true);
					popupMenu.setLightWeightPopupEnabled(true);
					return true;
				}			catch (Exception ve) {
		return false;
		}}
		
	public void AddTreePopupMenuSeparator()
	{
		popupMenu.addSeparator();
	}
	
	public boolean AddTreePopupMenuItem2(String itemTitle){
		return AddTreePopupMenuItem2(itemTitle, null);
	}
	
	/**
	 * Same scheme as AddTreePopupMenuItem but for popupMenu2, whose numbering starts again at "0
	 * ".
	 */
	public boolean AddTreePopupMenuItem2(String itemTitle, Icon icon)
	{
		try
		{
			if (icon == null)
				menuItem = new JMenuItem(itemTitle);
				else
					menuItem = new JMenuItem(itemTitle, icon);
					menuItem.addActionListener(this);
					int max = vectorPopupMenuItems2.size();
					String actCommand = new StringBuffer().append(max).append(" ").toString();
					vectorPopupMenuItems2.addElement(actCommand);
					menuItem.setActionCommand(actCommand);
					popupMenu2.add(menuItem);
					popupMenu2.setOpaque(true);
					popupMenu2.setLightWeightPopupEnabled(true);
					return true;
				}			catch (Exception ve) {
		return false;
		}}
		
	public void AddTreePopupMenuSeparator2()
	{
		popupMenu2.addSeparator();
	}
	
	
	
	/**
	 * Only items added by the AddTreePopupMenuItem methods register this listener, so the source
	 * is a menu item whose parent is one of the two popups.
	 */
	public void actionPerformed(ActionEvent ae) {
		TreePath path;
		CC_Node selectedNode;
		try {
		// With no selection, path is null, the cast throws, and the action is ignored.
		path = this.getSelectionPath();
		selectedNode = (CC_Node)(path.getLastPathComponent());
		}
		catch (Exception se) {
			return;
			}
			int max = 0;
		// Both popups number their items from 0, so the item's own popup decides which commands
		// are checked; the first match decides the index passed on.
		Vector items = (((JComponent)ae.getSource()).getParent() == popupMenu2) ? vectorPopupMenuItems2 : vectorPopupMenuItems;
				
		max = items.size();
		int ii = 0;
	
		// For example, command "2 " from popupMenu matches position 2 and calls
		// OnTreePopupMenuSelected(2, ...).
		for (ii = 0; ii < max; ii++)
		{
			String actCommand = "";
	
			actCommand = (String)items.elementAt(ii);
			if (ae.getActionCommand().equals(actCommand))
		{
		OnTreePopupMenuSelected(ii, path, selectedNode);
		break;
	}
	
	    }
	    }
	    
	    /**
	     * The node's user object is its text; the model is reloaded only while boolRedraw is true.
	     */
	    public CC_Node AddTreeNode(CC_Node parentNode, String strNodeText, Icon icon, String strToolTipText, Color textDefaultColor, boolean checkState) {
	    CC_Node child = new CC_Node(strNodeText);
	    	child.SetIcon(icon);
	    	child.SetToolTipText(strToolTipText);
	    	child.SetTextDefaultColor(textDefaultColor);
	    	child.SetCheck(checkState);
	    	parentNode.add(child);
	    	vectorNodes.add(child);	
	    	if (boolRedraw)
	    	model.reload();
	    	return child;
	    }
	    
	    public CC_Node AddTreeNode(CC_Node parentNode, String strNodeText, URL icon, String strToolTipText, Color textDefaultColor, boolean checkState) {
	    	return AddTreeNode(parentNode, strNodeText, new ImageIcon(icon), strToolTipText, textDefaultColor, checkState);
	    }
	    
	    /** Copies the features of child onto the existing node at childIndex. */
	    public CC_Node Insert(CC_Node parentNode, CC_Node child, int childIndex) {
	    	// No node is inserted: the node already at childIndex takes on child's features, and
	    	// child is returned, not the node that sits in the tree.
	    	CC_Node nodeToBeReplaced = ((CC_Node)parentNode.getChildAt(childIndex));
	    	CopyNodeFeatures(nodeToBeReplaced, child);
	    	if (boolRedraw)
	    	model.reload();
	    	return child;
		}
		
	/**
	 * Only these six attributes are copied; the icon and default text colour of target stay as
	 * they were.
	 */
	public void CopyNodeFeatures(CC_Node target, CC_Node src)
	{
		target.SetCheck(src.GetCheck());
		target.SetCheckboxState(src.GetCheckboxState());
		target.SetDataLine(src.GetDataLine());
		target.SetNodeText(src.GetNodeText());
		target.SetToolTipText(src.GetToolTipText());
		target.SetUserObject(src.GetUserObject());
	}
	
	public CC_Node AddTreeNode(CC_Node parentNode, CC_Node child)
	{
		parentNode.add(child);
		vectorNodes.add(child);	
		if (boolRedraw)
				    	model.reload();
		return child;
	}
	
	/**
	 * The model throws if the node has no parent, and in that case vectorNodes is left unchanged.
	 */
	public void RemoveTreeNode(MutableTreeNode node)
	{
		model.removeNodeFromParent(node);
		vectorNodes.remove(node);
        model.reload();
	}
	
	
	public void RemoveChildren(CC_Node resultNode)
	{
		try
		{
		// always take the first child, as removal shifts the remaining ones
		while (resultNode.getChildCount() > 0)
		{
			CC_Node node = (CC_Node)resultNode.getChildAt(0);
			model.removeNodeFromParent(node);
			// Only the direct children are taken out of vectorNodes; entries for their descendants
			// stay in it.
			vectorNodes.remove(node);		
		}
		}
		catch (Exception e)
		{
			
		}
		model.reload();
	}
	
	/**
	 * Returning null off the rows shows no tip there; on a row the tip comes from that node.
	 */
	public String getToolTipText(MouseEvent evt) {
		if (getRowForLocation(evt.getX(), evt.getY()) == -1)
	return null;
	TreePath curPath = getPathForLocation(evt.getX(), evt.getY());
	return ((CC_Node)(curPath.getLastPathComponent())).GetToolTipText();
	}
	
	
	/**
	 * The Metal look and feel reads "JTree.lineStyle"; for PROPERTY_VERT_HOR_LINES the second put
	 * overwrites the first, so the value ends up "Horizontal".
	 */
	public void SetTreeProperty(byte property)
	{
		if (property == PROPERTY_VERTICAL_LINES) 
		{
			putClientProperty("JTree.lineStyle", "Angled");
		}
		else
			if (property == PROPERTY_HORIZONTAL_LINES)
		{
			putClientProperty("JTree.lineStyle", "Horizontal");
			}
			else
				if (property == PROPERTY_VERT_HOR_LINES)
			{
				putClientProperty("JTree.lineStyle", "Angled");
				putClientProperty("JTree.lineStyle", "Horizontal");
			}
			repaint();
		}
	
	
	/**
	 * Every recognised value clears the same client property, so any of them removes whichever
	 * style was set.
	 */
	public void RemoveTreeProperty(byte property)
	{
		if (property == PROPERTY_VERTICAL_LINES) {
	putClientProperty("JTree.lineStyle", null);
	}
	else
		if (property == PROPERTY_HORIZONTAL_LINES)
	{
	putClientProperty("JTree.lineStyle", null);
	}
	else
		if (property == PROPERTY_VERT_HOR_LINES)
	{
	putClientProperty("JTree.lineStyle", null);
	putClientProperty("JTree.lineStyle", null);
	}
	repaint();
	}
	
	
	/**
	 * Returns 1 when the walk finishes and -1 when an exception stops it; nodes added before the
	 * failure stay in the tree.
	 */
	public byte GetDirList(CC_Node node, File f, String fileExt)
	{
		byte result = 0;
		
		try
		{
		CC_Node child = null;
		String fName = f.getName();
		
		if (!f.isDirectory()) {
			String fullPath = f.toString();
			// A null fileExt adds every file, otherwise only names ending in it: with ".java",
			// "A.java" is added and "b.txt" is skipped, yet the call still returns 1.
			if (fileExt == null)
		{
		child = AddTreeNode(node, (fName), iconFILE, fullPath, Color.red, false);
		child.SetDataLine(fullPath);
		}
		else {
		if (fName.endsWith(fileExt))
		{
		child = AddTreeNode(node, (fName), iconFILE, fullPath, Color.red, false);
				child.SetDataLine(fullPath);
		}
	}
	}
	else {
// Directory nodes are created checked, so the selection listener never lets them stay selected;
// files are created unchecked.
child = AddTreeNode(node, (fName), iconDIR, "DIR", Color.blue, true);
// listFiles returns null for an unreadable directory, which throws on .length and makes this level
// return -1.
File[] fList = f.listFiles();
for (int ii = 0; ii < fList.length; ii++)
GetDirList(child, fList[ii], fileExt);
}
if (child != null)
child.SetDataLine(f.getPath());
result = 1;
}
catch (Exception fioe)
{
result = -1;
}
// Every recursive level reloads the model, as well as each AddTreeNode call while boolRedraw is
// true.
model.reload();
return result;
}


public byte GetDirList(CC_Node node, String strf, String fileExt) {
return GetDirList(node, new File(strf), fileExt);
}


public byte GetDirList(File f, String fileExt)
{
return GetDirList(root, f, fileExt);
}

public byte GetDirList(String strf, String fileExt) {
return GetDirList(root, new File(strf), fileExt);
}
public void ShowCheckBoxes() {
sellRenderer.ShowCheckBox();
}
public void HideCheckBoxes() {
sellRenderer.HideCheckBox();
}
public void ShowIcons() {
sellRenderer.ShowIcon();
}
public void HideIcons() {
sellRenderer.HideIcon();
}
public void paint(Graphics g) {
// A width or height of 0 or less would stop the loops from advancing, so such images are not
// tiled; a 64x32 image on a 200x100 tree is drawn 4 by 4 times.
if (image != null && image.getIconWidth() > 0 && image.getIconHeight() > 0) {
Dimension d = getSize();
for (int x = 0; x < d.width; x += image.getIconWidth())
for (int y = 0; y < d.height; y += image.getIconHeight())
g.drawImage(image.getImage(), x, y, null, null);
}
super.paint(g);
}

/**
 * A transparent tree lets the tiles painted in paint() show through; a null URL restores an opaque
 * background with no image.
 */
public void SetBackgroundImage(URL backgroundImage)
{
if (backgroundImage == null) {
	image = null;
	setOpaque(true);
	}
	else {
try {
image = new ImageIcon(backgroundImage);
setOpaque(false);
}
catch (Exception ie)
{
image = null;
}
}
}

boolean boolZoomFactor = true;

public void BuildTheTree() throws Exception
{
		
}

//Light Methods
public void LightAll(boolean light)
{
	// Only the nodes stored in hTable are changed, and they are not added to
	// vectorHighLightedNodes.
	for (Enumeration e = hTable.elements(); e.hasMoreElements();) {
     Vector vector = (Vector)e.nextElement();
	 for (int i = 0; i < vector.size(); i++)
	(((CC_Node)vector.get(i))).boolHighLighted = light; 
	}	
     Refresh();
	}
	
	/**
	 * nodeChanged repaints each affected row without reloading the model, so expansion and
	 * selection are kept.
	 */
	public void LightOFF()
	{
		if (!(vectorHighLightedNodes.isEmpty()))
		{
			int max = vectorHighLightedNodes.size();
			for (int i = 0; i < max; i++)
			{
				CC_Node ccNode = (CC_Node)vectorHighLightedNodes.elementAt(i);
				ccNode.boolHighLighted = false;
				model.nodeChanged(ccNode);
			}
			vectorHighLightedNodes.clear();
		}
	}
	
	public void Refresh(CC_Node ccNode)
	  {
	   model.nodeChanged(ccNode);
	  }

	/**
	 * The selection paths are taken before updateUI and set again afterwards, so they are
	 * reapplied after the UI delegate is reinstalled.
	 */
	public void Refresh()
	   {
		TreePath[] tp = selectionModel.getSelectionPaths();
	    updateUI();
		
		if (tp != null)
	selectionModel.setSelectionPaths(tp);
	   }
	   
	 /**
	  * Any exception, such as from a null node, is swallowed and leaves the selection unchanged.
	  */
	 public void SelectNode(CC_Node ccNode) {
		   try
		   {
	 TreePath path = new TreePath(ccNode.getPath());

	scrollPathToVisible(path);
	selectionModel.clearSelection();
	selectionModel.setSelectionPath(path);
		   }
		   catch (Exception ee)
		   {
		   	
		   }
}

	 /**
	  * Nodes are checked in depth-first order; after GetDirList, the checked directories are
	  * passed over and the first file is selected, while an empty tree selects nothing.
	  */
	 public void SelectFirstSelectableNode()
	{
		Vector allNodes = GetAllNodes();
		Enumeration e = allNodes.elements();
		while (e.hasMoreElements())
		{
			CC_Node currentNode = (CC_Node)e.nextElement();
			if (!(currentNode.GetCheck()))
			{
				SelectNode(currentNode);
				return;
			}
		}
	}
	
	 public TreePath GetPath(CC_Node node)
	 {
	 	return new TreePath(node.getPath());
	 }
	 
	 /**
	  * With several paths selected, only the first one given by the selection model is used.
	  */
	 public CC_Node GetSelectedNode() {
		 TreePath path = null;
		try {
			path = selectionModel.getSelectionPath();
		}
		catch (Exception nosel) 
		{
			return null;
		}
			if (path == null)
		return null;
		return ((CC_Node)(path.getLastPathComponent()));
	 }
	 
	    
	 public String GetSelectedNodeText()
	 {
	     String selectedNodeText = null;
	     CC_Node selectedNode = GetSelectedNode();
	     if (selectedNode != null)
	         selectedNodeText = selectedNode.GetNodeText();
	     return selectedNodeText;
	 }
	 
	 public Vector GetAllNodes() {
		return GetAllNodesForParent(root);
	}  
		
	/**
	 * Builds a preorder list of every node below parent, not including parent, by walking the
	 * model.
	 */
	Vector GetAllNodesForParent(Object parent) {
		Vector resultVector = new Vector();
		int max = model.getChildCount(parent);
		int i = 0;
		for (i = 0; i < max; i++) 
		{
		Object node = model.getChild(parent, i);
		resultVector.add(node);
		// Nodes the model reports as leaves are listed but not descended into.
		if (!(model.isLeaf(node)))
		{
		Vector tempVector = GetAllNodesForParent(node);
		if (tempVector != null) {
		int tmax = tempVector.size();
		for (int j = 0; j < tmax; j++)
		resultVector.add(tempVector.get(j));
	}
	}
	}  
	return resultVector;
	}
}
