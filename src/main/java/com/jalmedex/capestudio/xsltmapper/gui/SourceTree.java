package com.jalmedex.capestudio.xsltmapper.gui;

import com.jalmedex.capestudio.xsltmapper.util.LocationList;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragSource;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetEvent;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JPopupMenu;
import javax.swing.tree.TreePath;

/**
 * The mapper's source-side tree: nodes are dragged from here onto the result tree, and the source
 * nodes of a selected template are framed by a rectangle from rectPath1 to rectPath2.
 */
public class SourceTree extends CC_Tree
{
	private MainFrame parent = null;

	/** First and last source path of the template selected in the result tree, or null. */
	public TreePath rectPath1;
	public TreePath rectPath2;

	public SourceTree(MainFrame p)
	{
		parent = p;
	}

	public void Init()
	{
		super.Init(true, null, true);
		SetTreeProperty((byte) 1);
	}

	public void OnTreeNodeSelected(TreePath path, CC_Node node, TreePath[] selectedPaths)
	{
		if (selectedPaths == null)
			return;
		parent.ShowProperties(node, "Source: ");
		// Show where the selected source node is used in the result.
		parent.jTree_Result.LightOFF();
		try {
			LocationList results = CapeStudioLive.rulesManager.getResultNodes(node.location);
			if (results != null) {
				Iterator iter = results.iterator();
				while (iter.hasNext()) {
					Object loc = iter.next();
					if (loc == null)
						continue;
					Vector v = (Vector) parent.jTree_Result.hTable.get(loc.toString());
					if (v == null)
						continue;
					for (int i = 0; i < v.size(); i++) {
						CC_Node e = (CC_Node) v.get(i);
						// Unlike ResultTree.LightNodes, no info rows are added, and locations
						// without a tree node are skipped.
						e.boolHighLighted = true;
						parent.jTree_Result.vectorHighLightedNodes.add(e);
						parent.jTree_Result.model.nodeChanged(e);
					}
				}
			}
		}
		catch (Exception e) {
			CapeStudioLive.GenerateLogInfo(e, "Exception on highlighting result nodes", "SourceTree:OnTreeNodeSelected", 1);
		}
		// Create and Remove Mapping in the result tree depend on the source selection, so its
		// toolbar state is recomputed here.
		parent.jTree_Result.MainToolbarButtons();
		parent.lgp.repaint();
	}

	public void OnTreeNodeDoubleClick(TreePath path, CC_Node node, TreePath[] selectedPaths)
	{
		parent.lgp.repaint();
	}

	public void OnClearSelection()
	{
		parent.jTree_Result.LightOFF();
		parent.jTree_Result.MainToolbarButtons();
		parent.lgp.repaint();
	}

	public boolean OnBeforePopupMenuAppears(JPopupMenu popupMenu)
	{
		// This tree never changes popup items and always returns false.
		return false;
	}

	public void OnTreePopupMenuSelected(int index, TreePath path, CC_Node node) {}

	public void OnDragAndDropObjectAdded(CC_Node target, TreePath targetPath, CC_Node source, TreePath sourcePath) {}

	/** Starts dragging the selected source node; the result tree creates the mapping on drop. */
	public void dragGestureRecognized(DragGestureEvent dge)
	{
		CC_Node node = GetSelectedNode();
		// Only nodes with boolSelection set can be dragged.
		if (node == null || !node.boolSelection)
			return;
		node.setTransferData(node);
		try {
			dragSource.startDrag(dge, DragSource.DefaultMoveDrop, node, dragSourceListener);
		}
		catch (Exception e) {
			CapeStudioLive.GenerateLogInfo(e, "Exception on starting drag", "SourceTree:dragGestureRecognized", 1);
		}
	}

	public void dragEnter(DropTargetDragEvent dtde) {}
	public void dragExit(DropTargetEvent dte) {}
	public void dragOver(DropTargetDragEvent dtde) {}
	public void dropActionChanged(DropTargetDragEvent dtde) {}

	public void paint(Graphics g)
	{
		// Drawn after super.paint so the frame lies over the rows.
		super.paint(g);
		if (rectPath1 == null)
			return;
		// getPathBounds gives null when the row is not showing, for instance under a collapsed
		// parent. Without r1 nothing is drawn, and without r2 only the first row is framed.
		Rectangle r1 = getPathBounds(rectPath1);
		Rectangle r2 = rectPath2 == null ? null : getPathBounds(rectPath2);
		if (r1 == null)
			return;
		// The frame spans both rows. For example, r1 at (10,20) sized 80x16 and r2 at (10,68)
		// sized 60x16 give (10,20) sized 80x64, drawn as (8,19) sized 84x65.
		Rectangle r = (r2 == null) ? r1 : r1.union(r2);
		g.setColor(new Color(255, 170, 0));
		g.drawRect(r.x - 2, r.y - 1, r.width + 4, r.height + 1);
	}
}
