/*
 * Shows a schema as a Swing tree of CC_Node items and passes user actions to subclasses through
 * the abstract On... callbacks. Init must run first, because it creates the model, selection
 * model, renderer and listeners that later methods use. BuildTheTree walks a SchemaWalker and
 * turns each Location into a node through CreateNode. It indexes each node by location string in
 * hTable and stops descending past a depth or node budget, marking those nodes incomplete.
 * treeWillExpand later fills an incomplete node from the shared CapeStudioLive.schemaWalker, but
 * only once ExpandTree() or ExpandTreeNode(int) has switched buildOnExpansion on.
 */
package com.jalmedex.capestudio.xsltmapper.gui;

import com.jalmedex.capestudio.common.gui.resource.ResourceUtils;
import com.jalmedex.capestudio.xsltmapper.config.CapeStudioProperties;
import com.jalmedex.capestudio.xsltmapper.domwalker.SchemaWalker;
import com.jalmedex.capestudio.xsltmapper.util.Location;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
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
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.plaf.metal.MetalIconFactory;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.ExpandVetoException;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * The tree is its own drop listener, drag gesture listener, popup-menu action listener and
 * will-expand listener. The constructor and the popup item methods register it in those roles.
 */
public abstract class CC_Tree extends JTree
    implements ActionListener, DragGestureListener, DropTargetListener, 
    MouseMotionListener, TreeWillExpandListener {
	/**
	 * Recursion depth given to a fresh BuildTheTree call; nodes whose children lie deeper are left
	 * incomplete for later expansion.
	 */
	private static final int initialDepth = 10;
	/**
	 * Node budget per build pass, checked after each node is counted: once the 501st node has been
	 * counted, no further node gets its children built in that pass.
	 */
	private static final int maxNumberOfNodes = 500;
	/**
	 * While false, treeWillExpand vetoes expanding incomplete nodes instead of building them; it
	 * starts false and only ExpandTree() and ExpandTreeNode(int) switch it on, after their
	 * expansion pass.
	 */
	private boolean buildOnExpansion = false;
	/**
	 * Nodes created in the current build pass; reset by each public BuildTheTree call and by each
	 * on-demand expansion.
	 */
	private int nodeCount;
	/**
	 * Decides whether treeWillExpand calls processSource or processResult on the shared walker;
	 * set by Init.
	 */
	private boolean isSource;
	/**
	 * Shared by every tree instance: icon file name mapped to the loaded ImageIcon, filled by
	 * getCachedResource.
	 */
	private static Hashtable cachedResources = new Hashtable();

    protected boolean boolDropAcceptStatus;
    /**
     * Maps Location.toString() to a Vector of every node built for that location, in build order;
     * GetNode returns the first one and LightAll walks them all.
     */
    public Hashtable hTable;
    public Vector vectorHighLightedNodes;
	/**
	 * Location strings of nodes whose definition could not be found, appended by CreateNode.
	 */
	public Vector vectorUndefinedNodes;
    /**
     * Every node built since the last ClearAll, in creation order.
     */
    public Vector vectorNodes;
    /**
     * When false, Insert and AddTreeNode skip the full model reload, so a caller can add many
     * nodes and reload once.
     */
    public boolean boolRedraw;
    public Icon iconDIR;
    public Icon iconFILE;
    public CC_Node root;
    public DefaultTreeModel model;
    public DefaultTreeSelectionModel selectionModel;
    JPopupMenu popupMenu;
    JPopupMenu popupMenu2;
    JMenuItem menuItem;
    /**
     * Arguments accepted by SetTreeProperty and RemoveTreeProperty.
     */
    public final byte PROPERTY_VERTICAL_LINES = 1;
    public final byte PROPERTY_HORIZONTAL_LINES = 2;
    public final byte PROPERTY_VERT_HOR_LINES = 3;
    protected ImageIcon image;
    /**
     * Node text used when a location has no name, so a node is never created with null text.
     */
    final String invisibleNodeText = " ";
    /**
     * User object of the default root and first element of every array built by LocationToArray.
     */
    final String rootText = "TreeRoot";
    /**
     * Action command strings of the first popup menu's items, index-aligned with the items;
     * actionPerformed maps a command back to its index.
     */
    public Vector vectorPopupMenuItems;
    public Vector vectorPopupMenuItems2;

    public DragSource dragSource;
    protected DropTarget dropTarget;

    /**
     * Subclass hooks: selection changes reach OnTreeNodeSelected, popup items reach
     * OnTreePopupMenuSelected with the item index, and drops reach OnDragAndDropObjectAdded.
     */
    public abstract void OnTreeNodeSelected(TreePath treePath, CC_Node node, TreePath[] treeSelectedPaths);
    public abstract void OnTreeNodeDoubleClick(TreePath treePath, CC_Node node, TreePath[] treeSelectedPaths);
    public abstract void OnClearSelection();
    public abstract boolean OnBeforePopupMenuAppears(JPopupMenu popupMenu);
    public abstract void OnTreePopupMenuSelected(int index, TreePath treePath, CC_Node node);
    public abstract void OnDragAndDropObjectAdded(CC_Node targetNode, TreePath path, CC_Node source, TreePath p);

    /**
     * Drag source listener whose handlers all ignore their events.
     */
    private class G_DragSourceListener
        implements DragSourceListener
    {
        public void dragDropEnd(DragSourceDropEvent dragsourcedropevent) { }
        public void dragEnter(DragSourceDragEvent dragsourcedragevent) { }
        public void dragExit(DragSourceEvent dragsourceevent) { }
        public void dragOver(DragSourceDragEvent dragsourcedragevent) { }
        public void dropActionChanged(DragSourceDragEvent dragsourcedragevent) { }
    }


    public DragSourceListener dragSourceListener = new G_DragSourceListener();

//------------------------------------------------------------------------------
//
// zoom level in the Application

    public static final int ZOOM_LEVEL_NORMAL = 1;
    public static final int ZOOM_LEVEL_MEDIUM = 2;
    public static final int ZOOM_LEVEL_SMALL = 3;

    /**
     * Static, so one zoom level applies to every tree; ChangeFont scales the requested font size
     * by the factor matching this level.
     */
    public static int zoomLevel = ZOOM_LEVEL_MEDIUM;
    public static int zoomFactor_medium = 100; // recomputed from the icon sizes when the tree is built
    public static int zoomFactor_small = 100;  // recomputed from the icon sizes when the tree is built

//------------------------------------------------------------------------------
//
// constructors

    public CC_Tree() {
    	nodeCount = 0;
    	buildOnExpansion = false;
    	
    	// Registers this tree as drag gesture listener on the default drag source and as listener
    	// of a drop target covering the whole tree, so drop() receives drops anywhere on it.
    	dragSource = DragSource.getDefaultDragSource();
        dragSource.createDefaultDragGestureRecognizer(this, 2, this);
        dropTarget = new DropTarget(this, this);

        boolRedraw = true;
        
        popupMenu = new JPopupMenu();
        popupMenu2 = new JPopupMenu();
		image = null;
        vectorPopupMenuItems = new Vector();
        vectorPopupMenuItems2 = new Vector();
        vectorNodes = new Vector();
        iconDIR = MetalIconFactory.getTreeFolderIcon();
        iconFILE = MetalIconFactory.getTreeLeafIcon();

        boolDropAcceptStatus = true;

        hTable = new Hashtable();
        vectorHighLightedNodes = new Vector();
		vectorUndefinedNodes = new Vector();

        // Starts from the font configured in CapeStudioProperties, in plain style; ChangeFont
        // replaces it later.
        setFont(new Font(CapeStudioProperties.getTreeFontName(), java.awt.Font.PLAIN, 
            CapeStudioProperties.getTreeFontSize()));
            
        // Needed so that treeWillExpand can build or veto the expansion of incomplete nodes.
        addTreeWillExpandListener(this);

    }
//------------------------------------------------------------------------------
//
// changeFont

    public void ChangeFont(String fontName, int Style, int size) {

        int sizeZoom = size;

        // Scales with integer arithmetic: size 12 at medium zoom with factor 75 gives 12*75/100 =
        // 9. An unknown zoom level keeps the size unchanged.
        switch (CC_Tree.zoomLevel) {
            case CC_Tree.ZOOM_LEVEL_NORMAL:
                sizeZoom = size;
                break;
            case CC_Tree.ZOOM_LEVEL_MEDIUM:
                sizeZoom = size * CC_Tree.zoomFactor_medium/100;
                break;
            case CC_Tree.ZOOM_LEVEL_SMALL:
                sizeZoom = size * CC_Tree.zoomFactor_small/100;
                break;
        }

        int sizeTemp = sizeZoom;
        int StyleTemp = Style;

        // A negative style or size selects the defaults: plain style and 12 points.
        if (StyleTemp <= -1) { StyleTemp = Font.PLAIN; }
        if (sizeTemp <= -1)  { sizeTemp = 12;   }

        setFont(new Font(fontName, StyleTemp, sizeTemp));

        // The selection is saved around updateUI, which rebuilds the UI delegate for the new font,
        // and restored after it.
        TreePath treePaths[] = selectionModel.getSelectionPaths();

        updateUI();

        selectionModel.setSelectionPaths(treePaths);

    }

//------------------------------------------------------------------------------    
    public synchronized void drop(java.awt.dnd.DropTargetDropEvent dropTargetDropEvent) {
        // Ignores the drop position and the transferred data. The target is the selected node or,
        // with nothing selected, the root; the source arguments passed on are null.
        CC_Node TreeSelectedNodeTarget = null;
        TreePath treePathTarget = getSelectionPath();

        if (treePathTarget == null) {
            TreeSelectedNodeTarget = root;
            treePathTarget = new TreePath(TreeSelectedNodeTarget.getPath());
        }
        else {
            TreeSelectedNodeTarget = (CC_Node) treePathTarget.getLastPathComponent();
        }

        OnDragAndDropObjectAdded(TreeSelectedNodeTarget, treePathTarget, null, null);
    }

// end drop
//------------------------------------------------------------------------------

    public void SetDropAccept(boolean Status)
    {
        boolDropAcceptStatus = Status;
    }

    /**
     * Reports the lead selected path and all selected paths to OnTreeNodeSelected; a cleared
     * selection is ignored.
     */
    class ThisSelectionEvent implements TreeSelectionListener {
        public void valueChanged(TreeSelectionEvent e) {
            
            //get the selected tree node
            TreePath curPath = selectionModel.getSelectionPath();
            if (curPath == null) {
                return;
            }
            
            CC_Node selectedNode = (CC_Node) curPath.getLastPathComponent();

	    OnTreeNodeSelected(curPath, selectedNode, selectionModel.getSelectionPaths());
        }
    }

//------------------------------------------------------------------------------

    public void Init(Object rootObject, boolean boolIconVisible, URL backgroundImage, boolean boolSource) {
        // Any failure during setup is printed and swallowed, leaving the tree partly initialised.
        try {
        	isSource = boolSource;
            setLargeModel (true);

            root = new CC_Node(rootObject);
            root.SetIcon(MetalIconFactory.getTreeFolderIcon());
            // asksAllowsChildren is true, so the model treats a node as a leaf by its
            // allowsChildren flag rather than by having no children; ExpandTreeNode relies on
            // model.isLeaf.
            model = new DefaultTreeModel(root, true);
            setModel(model);

            selectionModel = new DefaultTreeSelectionModel();
            setSelectionModel(selectionModel);

            setCellRenderer(new CC_TreeCellRenderer());

            // With the root hidden, its children appear as top-level rows that still have expand
            // handles.
            setRootVisible(false);
            setShowsRootHandles(true);
            // A zero row height lets each row take the renderer's preferred height, which varies
            // with the icon and font size.
            setRowHeight(0);
            addTreeSelectionListener(new ThisSelectionEvent());

            addMouseListener(new CCTreeClosure(this));

    SetBackgroundImage(backgroundImage);

            this.setToolTipText(""); // this line turns on the mouse tool tip rendering.
        }catch (Exception ex) {ex.printStackTrace();
        }

    }

    /**
     * Uses rootText as the user object of the root.
     */
    public void Init(boolean boolIconVisible, URL backgroundImage, boolean boolSource) {
        Init(rootText, boolIconVisible, backgroundImage, boolSource);
    }

//------------------------------------------------------------------------------

    public void ClearAll() {
        // Empties the tree and every index built alongside it; the root node itself stays.
        root.removeAllChildren();
        Reload();
        hTable.clear();
        vectorHighLightedNodes.clear();
        vectorNodes.clear();
        vectorUndefinedNodes.clear();
    }
        
//------------------------------------------------------------------------------

    public void mouseDragged(MouseEvent e) {
        // Selects the row under the pointer while dragging; over empty space the selection stays
        // cleared.
        getSelectionModel().clearSelection();

        if (getRowForLocation(e.getX(), e.getY()) == -1) return;

        getSelectionModel().setSelectionPath(getPathForLocation(e.getX(), e.getY()));

    }

    public void mouseMoved(MouseEvent e) {
    }

//------------------------------------------------------------------------------

    public void Reload () {
        model.reload();
    }

//------------------------------------------------------------------------------

    public void ExpandTreeNode(CC_Node treeNode, int howDeep) {
    	
    	int ii;
    	TreePath thePath;
    	CC_Node theNode;
    	// howDeep counts the levels left. 0 stops, a positive value drops by one per level, and a
    	// negative value never reaches 0, so depth is unlimited. Example: howDeep 2 expands the
    	// root's non-leaf children, recurses with 1 to expand theirs, and the calls with 0 return.
    	if (howDeep == 0)
    	{
    		return;
    	}
    	else if (howDeep > 0)
    	{
    		howDeep--;	
    	}
    	int childCount = model.getChildCount(treeNode);
        for (ii=0; ii < childCount; ii++) {
            theNode = (CC_Node)treeNode.getChildAt(ii);
            if (!model.isLeaf(theNode)) {        	    
    	        // Expansion goes through the path to the child's last descendant leaf rather than
    	        // the child itself, and is skipped when that path is already expanded.
    	        thePath = new TreePath(theNode.getLastLeaf().getPath());
                if (!isExpanded(thePath)) expandPath (thePath);
                ExpandTreeNode(theNode, howDeep);
            }
        }
    } 

    public void ExpandTree(CC_Node theNode)
    {
        java.util.Enumeration e;
        // Postorder visits descendants before their ancestors; expandPath opens each node together
        // with its ancestors and has no effect on paths ending in a model leaf.
        e = theNode.postorderEnumeration();
        CC_Node theChild;
        TreePath thePath;
        while (e.hasMoreElements()) {
           theChild = (CC_Node)e.nextElement();
   	       thePath = new TreePath(theChild.getPath());
           expandPath (thePath);
	    }
    }

//------------------------------------------------------------------------------
    public void ExpandTree()
    {
    	// Incomplete nodes are vetoed during the pass so they stay collapsed; afterwards on-demand
    	// building is switched on for later expansions.
    	buildOnExpansion = false;
    	ExpandTree(root);
    	buildOnExpansion = true;
    }
    
//------------------------------------------------------------------------------

    public void ExpandTreeNode(int howDeepExpand) {
    	// Same flag handling as ExpandTree(): no on-demand builds during the pass, switched on
    	// afterwards.
    	buildOnExpansion = false;
        ExpandTreeNode(root, howDeepExpand);
    	buildOnExpansion = true;
    } 

//------------------------------------------------------------------------------

    public void ExpandTreeNode() {
        // Expands without a depth limit and leaves buildOnExpansion as it is, so incomplete nodes
        // are built here only if it is already on.
        ExpandTreeNode(root, -1);
    } 

//------------------------------------------------------------------------------

    public void collapseAll()
    {
        // Collapses from the last row upward: collapsing a row only removes rows below it, so the
        // indices still to visit stay valid.
        for (int row = getRowCount()-1; row >= 0; row--)
            collapseRow(row);
    }

//------------------------------------------------------------------------------

    public boolean AddTreePopupMenuItem(String itemTitle) {
        return AddTreePopupMenuItem (itemTitle, null);
    }

    public boolean AddTreePopupMenuItem(String itemTitle, Icon icon) {
        try {
            if (icon == null) {
                menuItem = new JMenuItem(itemTitle);
                }
            else {
                menuItem = new JMenuItem(itemTitle, icon);
                }

            menuItem.addActionListener(this);

            // The action command is the item's index plus a trailing space, so the third item gets
            // "2 "; actionPerformed looks this string up again to recover the index.
            int max = vectorPopupMenuItems.size();
            String ActCommand = max+" ";
            vectorPopupMenuItems.addElement(ActCommand);
            menuItem.setActionCommand(ActCommand);
            popupMenu.add(menuItem);
            popupMenu.setOpaque(true);
            popupMenu.setLightWeightPopupEnabled(true);

            return true;
            }
        catch(Exception ex) {
            // Any failure while creating or adding the item is reported as false.
            return false;
            }
    }

    public void AddTreePopupMenuSeparator() {
        popupMenu.addSeparator();
    }

    public boolean AddTreePopupMenuItem2(String itemTitle) {
        return AddTreePopupMenuItem2 (itemTitle, null);
    }

    /**
     * Same as AddTreePopupMenuItem, but for the second menu. Its commands are numbered from "0 "
     * on their own, so both menus produce the same command strings.
     */
    public boolean AddTreePopupMenuItem2(String itemTitle, Icon icon) {
        try {
            if (icon == null) {
                menuItem = new JMenuItem(itemTitle);
                }
            else {
                menuItem = new JMenuItem(itemTitle, icon);
                }

            menuItem.addActionListener(this);

            int max = vectorPopupMenuItems2.size();
            String ActCommand = max+" ";
            vectorPopupMenuItems2.addElement(ActCommand);
            menuItem.setActionCommand(ActCommand);
            popupMenu2.add(menuItem);
            popupMenu2.setOpaque(true);
            popupMenu2.setLightWeightPopupEnabled(true);

            return true;
            }
        catch(Exception ex) {
            return false;
            }
    }

    public void AddTreePopupMenuSeparator2() {
        popupMenu2.addSeparator();
    }

//------------------------------------------------------------------------------

    public void actionPerformed(ActionEvent actionEvent) {

		TreePath treePathTarget;
		CC_Node TreeSelectedNodeTarget;

		// With nothing selected, getSelectionPath returns null and the following call throws, so
		// the action is dropped without a callback.
		try {
        	treePathTarget = getSelectionPath();
        	TreeSelectedNodeTarget = (CC_Node) treePathTarget.getLastPathComponent();
		}
        catch (Exception ex) { return; }

		int nodeType = TreeSelectedNodeTarget.location.getType();
	
		// template nodes (type 13) use the second popup menu
		int max = 0;
		// Both menus number their commands from "0 ", so the selected node's type decides which
		// list the command is matched against and what the reported index means. Example: a
		// template node and command "1 " report index 1 of the second menu.
		if (nodeType == Location.TEMPLATE) {
			max = vectorPopupMenuItems2.size();
		}
		else {
			max = vectorPopupMenuItems.size();
		}

        String ActCommand;
        for (int ii = 0; ii<max; ii++){
			ActCommand = "";
		if (nodeType == Location.TEMPLATE) {
			ActCommand = (String)vectorPopupMenuItems2.elementAt(ii);
		}
		else {
            ActCommand = (String)vectorPopupMenuItems.elementAt(ii);
		}

        if ( actionEvent.getActionCommand().equals(ActCommand)) {
               OnTreePopupMenuSelected (ii, treePathTarget, TreeSelectedNodeTarget);
               break;                
            }
        }

    }
//------------------------------------------------------------------------------

    public CC_Node Insert(CC_Node parentNode, CC_Node childNode, int insertIndex) {
        // insertIndex must lie between 0 and the current child count, as
        // DefaultMutableTreeNode.insert requires; the full reload only happens when boolRedraw is
        // true.
        parentNode.insert(childNode, insertIndex);
        if (boolRedraw) model.reload();

        return childNode;
    }

    public CC_Node AddTreeNode(CC_Node parentNode, CC_Node childNode) {
        // DefaultMutableTreeNode.add first detaches the child from any previous parent, then
        // appends it as the last child.
        parentNode.add(childNode);
        if (boolRedraw) model.reload();

        return childNode;
    }

    /**
     * The node must have a parent, otherwise removeNodeFromParent throws IllegalArgumentException;
     * the whole model is reloaded afterwards.
     */
    public void RemoveTreeNode(MutableTreeNode theNode) {
        model.removeNodeFromParent(theNode);
        
        model.reload();
        }

    public void RemoveChildren(CC_Node resultNode) {
        // removeAllChildren sends no model events, so the following reload is what updates the
        // view.
        resultNode.removeAllChildren();
        Reload();
    }

//------------------------------------------------------------------------------
//
    public String getToolTipText(MouseEvent evt) {
        // Returns null over empty space so no tooltip shows; otherwise returns the tooltip stored
        // on the node under the pointer.
        if (getRowForLocation(evt.getX(), evt.getY()) == -1) return null;

        TreePath curPath = getPathForLocation(evt.getX(), evt.getY());

        CC_Node selectedNode = (CC_Node) curPath.getLastPathComponent();
        return selectedNode.GetToolTipText();
    }
    
//------------------------------------------------------------------------------
//
    public void SetTreeProperty(byte property) {
        // Maps the constants onto the JTree.lineStyle client property read by the Metal look and
        // feel; any other value only repaints.
        if (property == PROPERTY_VERTICAL_LINES) {
            putClientProperty("JTree.lineStyle", "Angled");
        }
        else if (property == PROPERTY_HORIZONTAL_LINES) {
            putClientProperty("JTree.lineStyle", "Horizontal");
        }
        else if (property == PROPERTY_VERT_HOR_LINES) {
            putClientProperty("JTree.lineStyle", "Angled");
            putClientProperty("JTree.lineStyle", "Horizontal");
        }

        repaint();
    }

//------------------------------------------------------------------------------

    public void RemoveTreeProperty(byte property) {

        // Every known constant removes the lineStyle property, returning the lines to the
        // look-and-feel default.
        if (property == PROPERTY_VERTICAL_LINES) {
            putClientProperty("JTree.lineStyle", null);
        }
        else if (property == PROPERTY_HORIZONTAL_LINES) {
            putClientProperty("JTree.lineStyle", null);
        }
        else if (property == PROPERTY_VERT_HOR_LINES) {
            putClientProperty("JTree.lineStyle", null);
            putClientProperty("JTree.lineStyle", null);
        }

        repaint();
    }

//------------------------------------------------------------------------------

    public void paint(Graphics g) {
        // The size checks keep the tiling loops from never advancing on an image with zero or
        // negative size, which ImageIcon reports for an image that failed to load.
        if (image != null && image.getIconWidth() > 0 && image.getIconHeight() > 0) {
            Dimension d = getSize();
			// tile the background image over the whole tree
			for (int x = 0; x < d.width; x+= image.getIconWidth()) {
				for (int y = 0; y < d.height; y+= image.getIconHeight()) {
	                g.drawImage(image.getImage(), x, y, null, null);
				}
            }

        }
    // The tree paints over the tiles; SetBackgroundImage made it non-opaque so that its own
    // background does not hide them.
    super.paint(g);    
    }
    
    public void SetBackgroundImage(URL backgroundImage) {
    // A null URL removes the image and restores an opaque tree; if loading throws, the image is
    // dropped and opacity stays as it was.
    if(backgroundImage == null) {
	image = null;
	setOpaque(true);   //canvas defaults
	}
    else {
	try {
            image = new ImageIcon(backgroundImage);
	    setOpaque(false);  //show background image
	    } catch(Exception ex) { image = null; }
	}
    }   

//------------------------------------------------------------------------------

	boolean boolZoomFactor = true;

    /**
     * Moves the walker to the first child of its current node before building, so parentNode
     * receives that node's children. It also restarts the zoom factor computation and the node
     * budget.
     */
    public void BuildTheTree(CC_Node parentNode, SchemaWalker schemaWalker) throws Exception {
		schemaWalker.firstChild();
		boolZoomFactor = true;
		nodeCount = 0;
		BuildTheTree(parentNode, schemaWalker, true, initialDepth); 
	}

    /**
     * Expects the walker already on the first location to add; with processFollowingSiblings
     * false, only that location and its subtree are built.
     */
    public void BuildTheTree(CC_Node parentNode, SchemaWalker schemaWalker, boolean processFollowingSiblings) throws Exception {
    	boolZoomFactor = true;
		nodeCount = 0;
		BuildTheTree(parentNode, schemaWalker, processFollowingSiblings, initialDepth); 
	}

    private CC_Node CreateNode(Location location, boolean boolCanRuleBeSpecified, boolean canRuleBeSpecifiedYet, boolean isRuleSpecified) throws Exception {

				String tooltipPrefix = "Data Type - ";
				String iconName = null;
				String iconName_rule = null;        		
				String iconName_medium = null;
				String iconName_rule_medium  = null;	
				String iconName_small = null;
				String iconName_rule_small = null;
				Icon nodeIcon = null;
				Icon nodeIcon_rule = null;
				Icon nodeIcon_medium = null;
				Icon nodeIcon_rule_medium  = null;
				Icon nodeIcon_small = null;
				Icon nodeIcon_rule_small = null;
				boolean boolSelection = false;
				boolean boolCanHaveRule = false;
				int locationType = -1;

                // The tooltip starts as the data type of the location's last path step, with a
                // prefix; the switch below may replace it.
                String nodeToolTip = location.getDataType(location.getSize()-1);

				if (nodeToolTip != null) {
					nodeToolTip = tooltipPrefix + nodeToolTip;
				}
				locationType = location.getType();

				// The location type picks an icon base name and whether the node is selectable.
				// Any type that sets no icon name here ends up with the unsupported icon below.
				switch(locationType) {

                	case 0:
                	case 5:
                	case 8:
                	case 10:
                		nodeToolTip = "The node has unsupported feature.";
                		boolSelection = true;
                		break;

                	case 1:
		                iconName = "all";
		                 boolSelection = false;
                    	break;

                	case 2:
		                iconName = "element";
		                boolSelection = true;
                		break;

                	case 3:
                	case 4:
		                iconName = "attribute";
		                boolSelection = true;
                		break;

                	case 6:
		                iconName = "choice";
		                boolSelection = true;
                		break;

                	case 7:
		                iconName = "element";
		                // A one-step location named Envelope in the SOAP envelope namespace gets
		                // the message icon and cannot be selected.
		                if (location.getSize() == 1 && "Envelope".equals(location.getName()) && "http://schemas.xmlsoap.org/soap/envelope/".equals(location.getNameSpace())) {
			                iconName = "message";
			                boolSelection = false;
		                }
		                else {
			                boolSelection = true;
		                }
                		break;

                	case 9:
		                iconName = "sequence";
		                // Sequences are selectable only where the walker allows a rule.
		                if (boolCanRuleBeSpecified) {
			                boolSelection = true;
		                }
		                else {
			                boolSelection = false;
		                }
                		break;

					case 12:
						vectorUndefinedNodes.add(location.toString());
						nodeToolTip = "The definition for this node cannot be found.";
						break;

					case 13:
						iconName = "template";
						boolSelection = true;
						nodeToolTip = tooltipPrefix + "xsd:template";
						// Templates that the rules manager reports as custom use the _custom icon
						// variant.
						if (CapeStudioLive.rulesManager.isCustomTemplate(location.getName())) {
							iconName += "_custom";
						}
						break;
				}

		        if (iconName != null) {
                	// Each listed occurrence rule adds a suffix to the icon name; any other rule
                	// adds none.
                	switch(location.occurrenceRules() ) {
                  		case Location.PROHIBITED:  iconName += "_cross";    break;
                  		case Location.OPTIONAL:  iconName += "_question"; break;
                  		case Location.ZERO_OR_MORE:  iconName += "_asterisk"; break;
                  		case Location.ONE_OR_MORE:  iconName += "_plus";     break;
                		}

                    // Non-template icons get a rule variant named before _norule is added.
                    // Example: an optional element where a rule can be specified uses
                    // element_question_norule.gif, with element_question_rule.gif as its rule
                    // icon.
                    if (locationType != 13) {
                    		iconName_rule  = iconName + "_rule";
                    		boolCanHaveRule = true;

                        	if (boolCanRuleBeSpecified) {
                            		iconName += "_norule";
                        	}
                    }
				}

            	// Covers every type that set no icon name and replaces the tooltip chosen in the
            	// switch; such nodes never get rule icons.
            	if (iconName == null) {
                		iconName = "unsupported";
                		nodeToolTip = "unsupported type";
                		boolCanHaveRule = false;
            	}

				try {
                    // Each icon exists in three sizes, whose file names differ by a _medium or
                    // _small suffix before .gif.
                    String virtualName = iconName;
                    
                    iconName = virtualName + ".gif";
                    ImageIcon image_nodeIcon = getCachedResource(iconName);
                    nodeIcon = image_nodeIcon;

                    iconName_medium  = virtualName + "_medium" + ".gif";
                	ImageIcon image_nodeIcon_medium = getCachedResource(iconName_medium);
                    nodeIcon_medium = image_nodeIcon_medium;

                    iconName_small  = virtualName + "_small" + ".gif";
	              	ImageIcon image_nodeIcon_small = getCachedResource(iconName_small);
                    nodeIcon_small = image_nodeIcon_small;

                    // calculate zoom factor, just once time
					if (boolZoomFactor) {
                    	int nodeIcon_height = image_nodeIcon.getIconHeight();
						int nodeIcon_medium_height = image_nodeIcon_medium.getIconHeight();
	
	                    int nodeIcon_small_height = image_nodeIcon_small.getIconHeight();
            	        CC_Tree.zoomFactor_medium = nodeIcon_medium_height * 100/nodeIcon_height;
                 	    CC_Tree.zoomFactor_small = nodeIcon_small_height * 100/nodeIcon_height;
						boolZoomFactor = false;
					}    
			}

            	catch (Exception ex) {
                		// While the factors are still pending, a missing icon makes the height
                		// lookup throw. All three sizes then fall back to the folder icon and
                		// boolZoomFactor stays set, so the next node retries.
                		nodeIcon        = iconDIR;
                		nodeIcon_medium = iconDIR;
				  		nodeIcon_small  = iconDIR;
		            CapeStudioLive.GenerateLogInfo(ex, "Building the graphics tree", "nodeIcon exception. The Icon name is: " + iconName, 1);
            	} 

			   String nodeText = location.getName();
            if (nodeText == null) nodeText = invisibleNodeText;

            CC_Node node = new CC_Node(nodeText);
            node.SetIcon(nodeIcon);
            node.SetIcon_medium(nodeIcon_medium);
		  	node.SetIcon_small(nodeIcon_small);
            node.SetToolTipText(nodeToolTip);
				// Rule icons are attached only to selectable nodes that can carry a rule, and only
				// then is boolRule taken from isRuleSpecified.
				if (boolCanHaveRule && boolSelection && iconName_rule != null) {
		try {
                    String virtualName = iconName_rule;
                    
                    iconName_rule = virtualName + ".gif";
                    nodeIcon_rule = getCachedResource(iconName_rule);

                    iconName_rule_medium  = virtualName + "_medium" + ".gif";
                	nodeIcon_rule_medium = getCachedResource(iconName_rule_medium);

                    iconName_rule_small  = virtualName + "_small" + ".gif";
                	nodeIcon_rule_small = getCachedResource(iconName_rule_small);
			}
			catch (Exception ex) {
				CapeStudioLive.GenerateLogInfo(ex, "Building the graphics tree", "nodeIcon_rule exception. The Icon name is: " + iconName_rule, 1);
	                		nodeIcon_rule        	= iconDIR;
	                		nodeIcon_rule_medium 	= iconDIR;
					  		nodeIcon_rule_small 	= iconDIR;
				}
            node.SetRuleIcon(nodeIcon_rule);
            node.SetRuleIcon_medium(nodeIcon_rule_medium);
						node.SetRuleIcon_small(nodeIcon_rule_small);
            node.boolRule = isRuleSpecified;
				}
				
				node.boolSelection = 			boolSelection;
				node.location = 				location;
				// The node is enabled only when the walker reports that a rule can be specified
				// yet.
				node.SetEnabled(canRuleBeSpecifiedYet);
				
				return node;
	}

	private void BuildTheTree(CC_Node parentNode, SchemaWalker schemaWalker, boolean processFollowingSiblings, int deep) throws Exception {
    	CC_Node newNode;
		// A building thread that has been interrupted stops at the next call; Thread.interrupted
		// also clears the flag.
		if (Thread.interrupted()) return;

			//get current node
        Location location = schemaWalker.getCurrentNode();

			//create new node for current (and all siblings) and process them
		do {
				// Builds the current location and, when processFollowingSiblings is set, each
				// following sibling. Every node counts against the budget and is indexed in hTable
				// and vectorNodes.
				newNode = CreateNode(location, schemaWalker.canRuleBeSpecified(), schemaWalker.canRuleBeSpecifiedYet(), schemaWalker.isRuleSpecified());
				nodeCount++;
        			parentNode.add(newNode);
				AddToHashTable(newNode.location, newNode);
				vectorNodes.add(newNode);

        			// firstChild moves the walker down when a child exists. The recursive call
        			// returns it through its own final parentNode, and the deferred branch does so
        			// directly, so the walker is back on newNode before nextSibling.
        			if (schemaWalker.firstChild() != null) {
					//process children
					if (deep != 0 && nodeCount <= maxNumberOfNodes) {
            				BuildTheTree(newNode, schemaWalker, true, deep-1);
					}
					else {
						// children are built later, when the node is expanded
						newNode.setIncomplete(true);
						schemaWalker.parentNode();
					}
            		}
			location = schemaWalker.nextSibling();
        	} while (location != null && processFollowingSiblings);
		// Leaves the walker on the parent of the locations just built, balancing the caller's
		// firstChild.
		schemaWalker.parentNode();
    }

	private ImageIcon getCachedResource(String name) {
		ImageIcon icon = (ImageIcon)cachedResources.get(name);
		// Failed loads are not cached, so a missing file is looked up again on every request.
		if (icon == null) {
			icon = ResourceUtils.getImageIcon(name);
			if (icon != null) {
				cachedResources.put(name, icon);
			}
		}
		return icon;
	}

//------------------------------------------------------------------------------
    
    public Object[] LocationToArray(Location location) { 
        Object[] array;
        // Builds path components from names rather than nodes: rootText, then each step of the
        // location, with a null step replaced by a space. Example: a location of size 3 gives
        // {rootText, step 0, step 1, step 2}.
        array = new Object[location.getSize()+1];

        for (int ii=0; ii<array.length; ii++) {
            array[ii] = new Object();
        }
        
        array[0] = rootText; 

        for (int ii = 0, max=(array.length-1); ii < max; ii++){
            array[ii+1] = location.getPath(ii);

            if (array[ii+1] == null) {
                array[ii+1] = " ";
            }

        }

        return array;
    }

//------------------------------------------------------------------------------
    
    public TreePath LocationToPath(Location location) { 
        // The resulting path holds the objects from LocationToArray, not CC_Node instances.
        return new TreePath(LocationToArray(location));
    }

//------------------------------------------------------------------------------

    public void LightAll(boolean light) {
        Vector vector;
        CC_Node ccNode;
        // Sets the highlight flag on every node indexed in hTable, then refreshes the whole view
        // while keeping the selection.
        Enumeration e = hTable.elements();

        while (e.hasMoreElements()) {
            vector = (Vector)e.nextElement();
            for (int i=0; i<vector.size(); i++) {
					  ccNode = (CC_Node)vector.get(i);
				  	ccNode.boolHighLighted = light;
            }
		  }
		  
		  Refresh();
    }

//------------------------------------------------------------------------------

    public void LightOFF() {
        // Clears only the nodes listed in vectorHighLightedNodes, notifying the model for each,
        // and then empties the list.
        if (!vectorHighLightedNodes.isEmpty()) {
            int max = vectorHighLightedNodes.size();
            CC_Node ccNode;

            for (int i=0; i<max; i++) { 
                ccNode = (CC_Node)vectorHighLightedNodes.elementAt(i);
                ccNode.boolHighLighted = false;
                model.nodeChanged(ccNode);
            }

            vectorHighLightedNodes.clear();
        }
    }

//------------------------------------------------------------------------------

    public void Refresh(CC_Node ccNode) {
        model.nodeChanged(ccNode);
    }
    
//------------------------------------------------------------------------------

    public void Refresh() {
		// Keeps the selection across updateUI; a null selection is not passed back.
		TreePath treePaths[] = selectionModel.getSelectionPaths();
		updateUI();
		if (treePaths != null) {
			selectionModel.setSelectionPaths(treePaths);
		}
    }

//------------------------------------------------------------------------------

    public void SelectNode(CC_Node ccNode) 
	{
		try 
		{
	        // A null node, for example from an unknown location, throws before the selection is
	        // touched; the exception is swallowed, so the selection stays as it was.
	        TreePath path = new TreePath(ccNode.getPath());
	        scrollPathToVisible(path);
	        selectionModel.clearSelection();
	        selectionModel.setSelectionPath(path);
        }
        catch (Exception ex) {}
    }

//------------------------------------------------------------------------------

		public void SelectNode(Location location) {
			SelectNode(GetNode(location));
		}

//------------------------------------------------------------------------------

		public void SelectNode(String locationPath) {
			SelectNode(GetNode(locationPath));
		}

//------------------------------------------------------------------------------

    private void AddToHashTable(Location location, CC_Node node) {
		// Nodes that share a location string collect in one Vector, in build order.
		Vector vector = (Vector)hTable.get(location.toString());
		if (vector == null) {
   	     	vector = new Vector();
			hTable.put(location.toString(), vector);  
		}
		vector.add(node);
}

//------------------------------------------------------------------------------

		public CC_Node GetNode(Location location) {
			return GetNode(location.toString());
		}

//------------------------------------------------------------------------------

    public CC_Node GetNode(String locationPath) {
		// Returns the first node built for the path, or null when none was indexed.
		Vector vector = (Vector)hTable.get(locationPath);
		if (vector != null) {
			return (CC_Node)vector.get(0);
		}
		return null;
	}

//------------------------------------------------------------------------------

	public TreePath GetPath(CC_Node node) {
		return new TreePath(node.getPath());
	}
	
//------------------------------------------------------------------------------

	public TreePath GetPath(Location location) {
		return new TreePath(GetNode(location).getPath());
	}
	
//------------------------------------------------------------------------------

    public CC_Node GetSelectedNode() {

        TreePath treePathTarget = null;

        try {
				// Uses the lead selection path; with several rows selected, only that node is
				// returned.
				treePathTarget = selectionModel.getSelectionPath();
			}
        catch (Exception ex) {};

        if (treePathTarget == null) {
            return null;
        }
        else {
            return (CC_Node) treePathTarget.getLastPathComponent();
        }
    }

//------------------------------------------------------------------------------

    public String GetSelectedNodeText() {

        String selectedNodeText = null;
        CC_Node selectedNode = GetSelectedNode();
        
        if (selectedNode != null) {
            selectedNodeText = selectedNode.GetNodeText();
        }
        return selectedNodeText;
    }

//------------------------------------------------------------------------------

	public Location GetSelectedLocation() {
		CC_Node selectedNode = GetSelectedNode();
		if (selectedNode == null) {
			return null;
		}
		return selectedNode.location;
	}

//------------------------------------------------------------------------------

	public void treeWillExpand(TreeExpansionEvent e) throws ExpandVetoException {
		CC_Node node = (CC_Node)e.getPath().getLastPathComponent();
		// Only incomplete nodes need work; complete nodes expand normally.
		if (node.isIncomplete()) {
    		if (!buildOnExpansion) {
    			// The veto leaves the node collapsed and still incomplete; JTree absorbs the
    			// exception when it expands a path.
    			throw new ExpandVetoException(e);
    		}
			try {	
				// The shared walker is switched to the side this tree was built from, then placed
				// on the node's first child.
				if (isSource) {
					CapeStudioLive.schemaWalker.processSource();
				}
				else {
					CapeStudioLive.schemaWalker.processResult();
				}
           		CapeStudioLive.schemaWalker.setCurrentNode(node.location);
				CapeStudioLive.schemaWalker.firstChild();
				nodeCount = 0;
				// Depth 0 builds just the node's children; those with children of their own become
				// incomplete in turn.
				BuildTheTree(node, CapeStudioLive.schemaWalker, true, 0);
				node.setIncomplete(false);
				// Expands the new subtree with on-demand building off, so nested incomplete nodes
				// stay collapsed.
				buildOnExpansion = false;
	    		ExpandTree(node);
	    		buildOnExpansion = true;
			}
			catch (Exception ex)  {
				// On failure, the user sees an error box, the error is logged and the expansion is
				// vetoed. The node stays incomplete, so a later expansion tries again.
				CC_MsgBox mb = new CC_MsgBox();
				mb.Show(CapeStudioLive.resources.getString("COMMON.strError"), CapeStudioLive.resources.getString("CC_TREE.errorOnExpansion") + " " + ex, 10);
				CapeStudioLive.GenerateLogInfo(ex, "treeWillExpand - Building tree on expansion", "treeWillExpand - Building tree on expansion", 2);
				throw new ExpandVetoException(e);
			}    		     		
    	}
    }
    
    public void treeWillCollapse(TreeExpansionEvent e) {
    }


}
