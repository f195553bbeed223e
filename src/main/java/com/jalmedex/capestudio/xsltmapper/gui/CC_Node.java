package com.jalmedex.capestudio.xsltmapper.gui;

import com.jalmedex.capestudio.xsltmapper.util.Location;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Tree-nodes of CC_Tree are build upon this class.
 */
public class  CC_Node extends DefaultMutableTreeNode implements Transferable
{
    /**
     * Tree node that is also a drag source; the transfer data comes from nodeDNDdata, not from
     * this node itself.
     */
    boolean incomplete;
    //------------------------------------------------------------------------
    //--- ICONS
    //------------------------------------------------------------------------
    Icon icon;
    Icon icon_rule;
    Icon icon_medium;
    Icon icon_rule_medium;
    Icon icon_small;
    Icon icon_rule_small;
    protected String toolTipText = null;
    private static String toolTipDisabledNodeWarning =
        "Create rule for parent node in order to enable this node.";


    //this variable is used to indicate that if this node has been mapped to
    //another node.
    public boolean boolHighLighted = false;

    public boolean boolSelection = false;

    //boolean if there is a rule in the forest by this node is the source index
    public boolean boolRule = false;

    //location of this node; its text is shown when the node is added to a CC_List
    public Location location = null;

    public static final int DND_TREE = 0; //0: represents the tree
    public static final int DND_STRING = 1; //1: represents the string

    /**
     * These constants index the flavors array, so their order must match it.
     */
    public static final int DND_PLAIN_TEXT = 2; //2: represents the plain text

    /**
     * CC_Node as used for internal DnD operations
     */
    public static final DataFlavor DEFAULT_MUTABLE_TREENODE_FLAVOR =
    new DataFlavor(CC_Node.class, "CC_Node");

    /**
     * Available Data Flavors
     */
    static DataFlavor [] flavors = {
        DEFAULT_MUTABLE_TREENODE_FLAVOR,
        DataFlavor.stringFlavor,
        DataFlavor.getTextPlainUnicodeFlavor()
    };


    /**
     * Keep a local copy of the tree node to provice as transfer data
     */
    private CC_Node nodeDNDdata ;



    /**
     * Set up the tree node for drag and drop
     */
    public void setTransferData(CC_Node data) {
        nodeDNDdata = data;
    }


    /**
     * Returns all Data Flavors for this Transferable object
     */
    public DataFlavor[] getTransferDataFlavors() {
        return flavors;
    }
    /**
     * Returns the Transferable object
     */
    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
        // Tree Node requested (internal use only)
        if (flavor.equals (flavors[DND_TREE])) {
            return nodeDNDdata;

            // String flavor requested
        } else if (flavor.equals (flavors[DND_STRING])) {
            // Throws if setTransferData was never called; falls back to toString when there is no
            // user object.
            Object userObj = nodeDNDdata.getUserObject();

            if (userObj == null)
                return nodeDNDdata.toString();
            else
                return userObj.toString();

            // Plain text flavor requested
        } else if (flavor.equals (flavors[DND_PLAIN_TEXT])) {
            Object userObj = nodeDNDdata.getUserObject();
            String data = null;

            if (userObj == null)
                data = nodeDNDdata.toString();
            else
                data = userObj.toString();

            // Uses the charset declared by the requested flavor for the bytes.
            return new ByteArrayInputStream (data.getBytes(flavor.getParameter("charset")));

            // Requested flavor not supported
        } else throw new UnsupportedFlavorException (flavor);
    }
    /**
     * Returns whether the given flavor is one of the available flavors.
     */
    public boolean isDataFlavorSupported (DataFlavor flavor) {
        boolean returnValue = false;
        int ct = flavors.length;

        for (int i = 0; i < ct; i++) {
            if (flavor.equals (flavors[i])) {
                returnValue = true;
              break;
            }
        }
        return returnValue;
    }

    /**
     * Creates a tree node that has no parent and no children, but which
     * allows children.
     */
    public CC_Node() {
        this(null);
    }

    /**
     * Creates a tree node with no parent, no children, but which allows
     * children, and initializes it with the specified user object.
     *
     * @param userObject an Object provided by the user that
     *                   constitutes the node's data
     */
    public CC_Node(Object userObject) {
        this(userObject, true);
    }

    /**
     * Creates a tree node with no parent, no children, initialized with the
     * specified user object, and that allows children only if specified.
     *
     * @param userObject an Object provided by the user that
     *                   constitutes the node's data
     * @param allowsChildren if true, the node is allowed to have child
     *                nodes -- otherwise, it is always a leaf node
     */
    public CC_Node(Object userObject, boolean allowsChildren) {
        super(userObject, allowsChildren);
    }


    //------------------------------------------------------------------------
    //--- PUBLIC Icon LISTS
    //------------------------------------------------------------------------
    public void SetIcon(Icon ico) {
          icon = ico;
    }

    public void SetRuleIcon(Icon icon) {
        icon_rule = icon;
    }

    public void SetIcon_medium(Icon ico) {
          icon_medium = ico;
    }

    public void SetRuleIcon_medium(Icon icon) {
        icon_rule_medium = icon;
    }

    public void SetIcon_small(Icon ico) {
          icon_small = ico;
    }

    public void SetRuleIcon_small(Icon icon) {
        icon_rule_small = icon;
    }

    public void SetIcon(URL icon) {
        SetIcon(new ImageIcon(icon));
    }

    //------------------------------------------------------------------------
    //--- PUBLIC PROPERTY ACCESS METHODS
    //------------------------------------------------------------------------

    //return the icon associated with the node
    public Icon GetIcon() {
        // When the node has a rule, the rule variant is returned at each size even if it is null.
        if (boolRule) {
            return icon_rule;
        } else {
            return icon;
        }
    }

    public Icon GetIcon_medium() {
        if (boolRule) {
            return icon_rule_medium;
        } else {
            return icon_medium;
        }
    }


    public CC_Node GetParent() {
        return (CC_Node) getParent();
    }


    public Icon GetIcon_small() {
        if (boolRule) {
            return icon_rule_small;
        } else {
            return icon_small;
        }
    }

    public String GetToolTipText() {
        // A disabled node always shows the fixed warning in place of its own tooltip.
        if(boolEnabled){
            return toolTipText;
        } else{
            return toolTipDisabledNodeWarning;
        }
    }

    public void SetToolTipText( String newToolTipText ) {
        toolTipText = newToolTipText;
    }



    //------------------------------------------------------------------------
    //--- PUBLIC ENABLING/DISABLING
    //------------------------------------------------------------------------
    protected boolean boolEnabled = true;


    public void SetEnabled(boolean enable){
        if(boolEnabled == enable){
            return;
        }
        boolEnabled = enable;
        // Disabling also clears the highlight; enabling again does not restore it.
        if(!boolEnabled){
            boolHighLighted = false;
        }
    }

    public boolean IsEnabled(){
        return boolEnabled;
    }

    public String GetNodeText() {
        // Null when there is no user object, unlike the drag path which falls back to toString.
        if (getUserObject() != null) {
            return getUserObject().toString();
        }
        return null;
    }

    public boolean isIncomplete(){
		return incomplete;
	}
	
	public void setIncomplete(boolean b){
		incomplete = b;
	}
}
