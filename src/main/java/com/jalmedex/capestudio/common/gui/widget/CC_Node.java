package com.jalmedex.capestudio.common.gui.widget;

import java.awt.Color;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * <p>Description: base tree node</p>
 * @see CC_Tree
 */

public class CC_Node extends DefaultMutableTreeNode implements Transferable {
    public static final int TYPE_WSNAME   = 1;
    public static final int TYPE_JARFILE  = 2;
    public static final int TYPE_ZIPFILE  = 3;
    public static final int TYPE_CLASSFILE  = 4;
    public static final int TYPE_CLASS  = 5;
    public static final int TYPE_METHOD  = 6;
    public static final int TYPE_EARFILE = 7;
    public static final int TYPE_IDLFILE = 8;
    public static final int TYPE_DIR = 9;
	
    boolean boolCheckboxState = false;
    boolean boolCheckboxVisible = false;
    Icon icon;
	Icon icon_rule;
    Icon icon_medium;
	Icon icon_rule_medium;
    Icon icon_small; 
	Icon icon_rule_small;
    Object userObject = null;
    JComponent userComponent = null;
    protected String iconName = null;
    protected String nodeText = null;
    /**
     * Stored in place of a null extended text, so GetNodeTextExt never returns null.
     */
    protected final String strEmptyText = "";
    protected String strNodeTextExt = "";
    protected String toolTipText = null;
    protected Color textDefaultColor = null;
    /**
     * Used while boolTextExtHighLighted is false; textExtHighLightedColor otherwise.
     */
    protected Color textExtDefaultColor = new Color(50, 100, 230);
    protected boolean check = false;
    protected String strDataLine = null;
    protected boolean boolReference = false;
    public boolean boolHighLighted = false;
    boolean boolTextExtHighLighted = false;
    public boolean boolSelection = false;
	public boolean boolRule = false;
    protected Color textHighLightedColor = new Color(0xff, 0xaa, 0x00);
    protected Color textExtHighLightedColor = new Color(255, 153, 0);
    protected Color enabledColor = Color.black;
    protected Color disabledColor = Color.gray;
    protected boolean boolEnabled = true;
    CC_Tree treePtr = null;

    //flavors information
    public static final int DND_TREE = 0;
    public static final int DND_STRING = 1;
    public static final int DND_PLAIN_TEXT = 2;
    public static final byte CHECK_SELECTED = 1;
    public static final byte CHECK_NOT_SELECTED = 0;
    public static final byte CHECK_NOT_VISIBLE = -1;
	
    /**
     * Built from this class, so the flavor only matches transfers whose representation class is
     * CC_Node; nodeClass caches the lookup.
     */
    public static final DataFlavor DEFAULT_MUTABLE_TREENODE_FLAVOR = new DataFlavor(CC_Node.nodeClass==null ?(CC_Node.nodeClass=classForName("com.jalmedex.capestudio.common.gui.widget.CC_Node")):CC_Node.nodeClass, "CC_Node");

    /**
     * The DND_TREE, DND_STRING and DND_PLAIN_TEXT constants are indices into this array, so its
     * order must stay in step with them.
     */
    static DataFlavor[] flavors = {
	DEFAULT_MUTABLE_TREENODE_FLAVOR,
	DataFlavor.stringFlavor,
	DataFlavor.getTextPlainUnicodeFlavor(),
    };

    private CC_Node nodeDNDdata;
    
    static Class nodeClass;

    private int nodeType = 0;

    public int GetNodeType() {
    	return nodeType;
    }

    public void SetNodeType(int newType) {
    	nodeType = newType;
    }

    public void setTransferData(CC_Node data) {
	nodeDNDdata = data;
    }

    public DataFlavor[] getTransferDataFlavors() {
	return flavors;
    }

    public Object getTransferData(DataFlavor flavor) 
	throws UnsupportedFlavorException, IOException {
	Object returnObject;
	
	// Each branch reads nodeDNDdata, so setTransferData must be called first; with it unset the
	// string branches throw NullPointerException and the tree branch returns null.
	if (flavor.equals(flavors[DND_TREE])) {
	    returnObject = nodeDNDdata;
	} else if (flavor.equals(flavors[DND_STRING])){
	    // This local shadows the field and reads the DefaultMutableTreeNode user object, which
	    // SetNodeText keeps equal to the node text.
	    Object userObject = nodeDNDdata.getUserObject();
	    if (userObject == null) {
	    	returnObject = nodeDNDdata.toString();
	    }
	    else {
	    	returnObject = userObject.toString();
	    }
	} else if (flavor.equals(flavors[DND_PLAIN_TEXT])) {
	    Object userObject = nodeDNDdata.getUserObject();
	    String string = null;
	    if (userObject == null) {
	    	string = nodeDNDdata.toString();
	    }
	    else {
	    	string = userObject.toString();
	    }
	    // Bytes use the charset declared by the requested flavor.
	    returnObject = new ByteArrayInputStream(string.getBytes(flavor.getParameter("charset")));
	} else {
	    throw new UnsupportedFlavorException(flavor);
	}
	
	return returnObject;
    }

    public boolean isDataFlavorSupported(DataFlavor flavor) {
	// Linear scan of the three flavors; equals compares MIME type and representation class.
	boolean returnValue = false;
	
	for (int i = 0, n = flavors.length; i < n; i++) {
	    if (flavor.equals(flavors[i])) {
		returnValue = true;
		break;
	    }
	}
	
	return returnValue;
    }

    public CC_Node() {
        this(null);
    }

    public CC_Node(Object userObject) {
        this(userObject, true, null);
    }

    public CC_Node(Object userObject, boolean allowsChildren, Icon ico) {
        super(userObject, allowsChildren);
        icon = ico;
        try {
           // With a null user object toString throws, so the fallback text is shown instead of
           // failing construction.
           SetNodeText(userObject.toString());
        }
        catch (Exception ne) {
           SetNodeText("Internal Node Error");
        }
        // Set after the text so the node starts in the enabled colour.
        textDefaultColor = enabledColor;
        check = false;
    }

    /**
     * Change check state of the node
     * @param checkState State to set
     */
    public void SetCheck(boolean checkState) {
        check = checkState;
    }

    /**
     * @return Check state of rule node
     */
    public boolean GetCheck() {
        return check;
    }

	/**
	 * @param boolSelected Checkbox state
	 */
	public void SetCheckboxState(boolean boolSelected) {
		boolCheckboxState = boolSelected;
	}
	
	/**
	 * @return boolean
	 */
	public boolean GetCheckboxState() {
		return boolCheckboxState;
	}

    /**
     * Set an icon of the node
     * @param ico Specified icon
     */
    public void SetIcon(Icon ico) {
        icon = ico;
        Refresh();
    }

	/**
	 * Set an rule icon of the node
	 * @param icon Specified icon
	 */
	public void SetRuleIcon(Icon icon) {
		this.icon_rule = icon;
		Refresh();
	}


	/**
	 * Set an icon_medium of the node
	 * @param ico Specified icon
	 */
	public void SetIcon_medium(Icon ico) {
		icon_medium = ico;
		Refresh();
	}

	/**
	 * Set an rule_icon_medium of the node
	 * @param icon Specified icon
	 */
	public void SetRuleIcon_medium(Icon icon) {
		icon_rule_medium = icon;
		Refresh();
	}

	/**
	 * Set an icon_small of the node
	 * @param ico Specified icon
	 */
	public void SetIcon_small(Icon ico) {
		icon_small = ico;
		Refresh();
	}

	/**
	 * Set a rule_icon_small of the node
	 * @param icon Specified icon
	 */
	public void SetRuleIcon_small(Icon icon) {
		icon_rule_small = icon;
		Refresh();
	}


    /**
     * Set a URL path of the node icon
     * @param icon Specified path
     */
    public void SetIcon(URL icon) {
        SetIcon(new ImageIcon(icon));
        // SetIcon(Icon) has already refreshed, so the tree is refreshed twice.
        Refresh();
    }

    /**
     * @return Icon Icon of the node
     */
    public Icon GetIcon() {
		// Rule mode swaps in the rule icons for all three sizes, even when they are unset and so
		// null.
		if (boolRule)
                {return icon_rule;}
		return icon;
     }

    /**
     * Change visible state of the node checkbox
     * @param boolVisible boolean State to set
     */
    public void SetCheckboxVisible(boolean boolVisible) {
        boolCheckboxVisible = boolVisible;
        Refresh();
    }

    /**
     * @return boolean Return check
     */
    public boolean IsCheckboxVisible() {
        return boolCheckboxVisible;
    }

	/**
	 * @return Icon Icon medium of the node
	 */
	public Icon GetIcon_medium() {
		if (boolRule) return icon_rule_medium;
		return icon_medium;
	}

	public CC_Node GetParent() {
		return (CC_Node)getParent();
	}

	/**
	 * @return Icon Icon small of the node
	 */
	public Icon GetIcon_small() {
		if (boolRule) return icon_rule_small;
		return icon_small;
	}


    /**
     * @return Internal name of the icon
     */
    public String GetIconName() {
        // Throws NullPointerException when no icon was set.
        return icon.toString();
    }

    /**
     * @return ToolTip of the node
     */
    public String GetToolTipText() {
        return toolTipText;
    }

    /**
     * Default tool tip definition
     * @param newToolTipText String Tool tip
     */
    public void SetToolTipText(String newToolTipText) {
        toolTipText = newToolTipText;
    }

    /**
     * Set an object as a user object of the node
     * @param newUserObject Object
     */
    public void SetUserObject(Object newUserObject) {
        // Sets this class's own field, which the inherited getUserObject does not read;
        // getIconName uses this field.
        userObject = newUserObject;
    }

    /**
     * @return Object User object
     */
    public Object GetUserObject() {
        return userObject;
    }

    /**
     * @return JComponent User component
     */
    public JComponent GetUserComponent() {
        return userComponent;
    }

    /**
     * Set any JComponent as a user component of the node
     * @param newUserComponent Specified object
     */
    public void SetUserComponent(JComponent newUserComponent) {
        userComponent = newUserComponent;
    }

    /**
     * Set default color for the node text
     * @param newColor Color to set
     */
    public void SetTextDefaultColor(Color newColor) {
        textDefaultColor = newColor;
    }

    /**
     * @return GetTextDefaultColor Default color of node text
     */
    public Color GetTextDefaultColor() {
        // Highlighting outranks the enabled state; SetEnabled(false) clears the highlight, so
        // disabled nodes show disabledColor.
        if (!boolHighLighted) {
            if (boolEnabled) {
                return textDefaultColor;
            }
            else {
                return disabledColor;
            }
        }
        else {
            return textHighLightedColor;
        }
    }

    /**
    * Set default color of the extented node text
    * @param newColor Color to set
    */
    public void SetTextExtDefaultColor(Color newColor) {
        textExtDefaultColor = newColor;
        Refresh();
    }

    /**
    * Set default color of the extented highlighted node text
    * @param newColor Color to set
    */
    public void SetTextExtHighlightedDefaultColor(Color newColor) {
        textExtHighLightedColor = newColor;
        Refresh();
    }

	/**
    * Get default color of the extented node text
    */
    public Color GetTextExtDefaultColor() {
        if (!boolTextExtHighLighted) {
           return textExtDefaultColor;
        }
        else {
           return textExtHighLightedColor;
        }
    }

    /**
     * Defintion highlight node text
     * @param highlight boolean Highlight state
     */
    public void SetTextExtHighlighted(boolean highlight) {
        boolTextExtHighLighted = highlight;
        Refresh();
    }

	/**
	 * @return boolean Highlight state
	 */
	public boolean IsTextExtHighlighted() {
		return boolTextExtHighLighted;
    }

    /**
     * @return CC_Tree Source tree
     */
    public CC_Tree GetTree() {
        return treePtr;
    }

    /**
     * @param newTree CC_Tree Set a tree
     */
    public void SetTree(CC_Tree newTree) {
        treePtr = newTree;
    }

    /**
     * Refresh node in a tree
     */
    public void Refresh() {
        if (treePtr != null) {
            treePtr.Refresh(this);
        }
    }

    /**
     * Set node state <enabled> \ <disabled>
     * @param enable boolean Node state
     */
    public void SetEnabled(boolean enable) {
        // Returning early on no change avoids a needless tree refresh.
        if (boolEnabled == enable) {
            return;
        }
        boolEnabled = enable;
        if (!boolEnabled) {
            boolHighLighted = false;
        }
        Refresh();
    }

    /**
     * @return boolean Node state
     */
    public boolean IsEnabled() {
        return boolEnabled;
    }

    /**
     * Set text of the node
     * @param newNodeText String Name of node
     */
    public void SetNodeText(String newNodeText) {
        nodeText = newNodeText;
        // Also replaces the inherited user object, so the tree shows the same text and drag data
        // uses it.
        setUserObject(newNodeText);
        Refresh();
    }

    /**
     * @return String Name of node
     */
    public String GetNodeText() {
        return nodeText;
    }

    /**
     * Set data for the extended node text
     * @param newNodeTextExt String Extended text
     */
    public void SetNodeTextExt(String newNodeTextExt) {
        strNodeTextExt = newNodeTextExt;
        if (strNodeTextExt == null) {
            strNodeTextExt = strEmptyText;
        }
        Refresh();
    }

    /**
     * @return String Extented node text
     */
    public String GetNodeTextExt() {
        return strNodeTextExt;
    }

    /**
     * Set text data line of the node
     * @param strNewDataLine String Data
     */
    public void SetDataLine(String strNewDataLine) {
        strDataLine = strNewDataLine;
    }

    /**
     * @return String Text data line of the node
     */
    public String GetDataLine() {
        return strDataLine;
    }

    /** If node displays reference value
     * @return Boolean state
     */
    public boolean IsReference() {
        return boolReference;
    }

    /**
     * Set to display reference value
     */
    public void SetReference() {
        boolReference = true;
    }

	/**
	 * @return String Internal name of node icon
	 */
	public String getIconName() {
		// Uses the field set by SetUserObject; if that was never called this throws
		// NullPointerException. Returns the text after the last dot, or null when there is no dot,
		// e.g. "a.b.Icon" gives "Icon".
		String str = userObject.toString();
		int index = str.lastIndexOf(".");
		if (index != -1) {
			index++;
			str = str.substring(index);
			return str;
		}
		return null;
	}
	
	static Class classForName(String className) {
		    try {
			        return Class.forName(className);
			    } catch (ClassNotFoundException e) {
					        // Turned into an Error so a missing class fails static initialisation
					        // instead of needing a checked exception.
					        throw new NoClassDefFoundError(e.getMessage());
					    }
		}
}
