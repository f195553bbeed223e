package com.jalmedex.capestudio.xsltmapper.gui;

import java.awt.Color;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JList;

/**
 * Plain list whose displayed text lives in listModel; nodeList holds the CC_Node behind each row,
 * matched by row index.
 */
public class CC_List extends JList {

    //-----------------------------------------------------------------------------
    //--- INTERNAL CONSTANTS
    //-----------------------------------------------------------------------------
    public static final int NONE = -1;
    public static final int SOURCE_TREE = 0;
    public static final int RESULT_TREE = 1;

    //-----------------------------------------------------------------------------
    //--- VARIABLES
    //-----------------------------------------------------------------------------
    public int sourceOrigin = NONE;

    //The listModel for CC_List. THIS is the DATA for CC_List
    public DefaultListModel listModel;

    //A vector to store a "invisible" node data to provide additional info about a row item.
    //for example, we do not display full path of a source node. however, a row item may need
    //information about the full path, therefore by putting extra data into this vector that CAN
    //"parallel" link to the row item, we will be able to retrieve additional data from the row item
    //easily
    public Vector nodeList;

    //set when rows are added, reset when the list is cleared
    boolean boolEmpty;

    /**
     * Constructor for CC_List
     */
    public CC_List() {
        super();
        listModel = new DefaultListModel();
        boolEmpty=true;
        nodeList = new Vector();
    }

	public void Init()
	{
        setModel(listModel);
	}

    //-----------------------------------------------------------------------------
    //--- List ADD/REMOVE
    //-----------------------------------------------------------------------------
    /**
     * clears the rows, the node data and the source origin
     */
    public void ClearAllRows() {
        // The node data is cleared together with the rows so that row indexes keep matching
        // nodeList.
        sourceOrigin = NONE;
        nodeList.removeAllElements();
        listModel.clear();
        boolEmpty=true;
    }


    public void AddRow(Object[] objRowData) {
        // Only the first element is shown; an empty array throws.
        listModel.addElement(objRowData[0]);
        boolEmpty=false;
    }

    public void AddRow(Object obj) {
        listModel.addElement(obj);
        boolEmpty=false;
    }

    public void AddRow(CC_Node node)
    {
        // Shows the node's location text and stores the node at the same index for
        // GetSelectedNode; a null location throws.
        listModel.addElement(node.location.toString());
        boolEmpty=false;

        //add extra info to nodeList
        nodeList.add(node);
    }
        
    public void RemoveElement(int index) {
        // The row and its entry in nodeList, if any, are removed together.
        if (index < nodeList.size()) {
            nodeList.removeElementAt(index);
        }
        listModel.removeElementAt(index);
        boolEmpty=listModel.isEmpty();
    }

    /**
     * remove the selected element aka the element been pointed by the cursor
     */
    public void RemoveSelectedElement() {
        int index = GetSelectedIndex();
        if (index < 0) //nothing is selected
        {
            return;
        }

        RemoveElement(index);
    }

    /**
     * add n elements for an iterator into the list
     */
    public void AddIterator(Iterator names) {
        if (names == null) {
            return;
        }
        while (names.hasNext()) {
            AddRow(names.next());
        }

    }
    /**
     * add n elements for an vector into the list
     */
    public void AddVector(Vector v) {
        if (v == null) {
            return;
        }
        Enumeration e = v.elements();
        while (e.hasMoreElements()) {
            AddRow(e.nextElement());
        }

    }

    //-----------------------------------------------------------------------------
    //--- SELECTIONS
    //-----------------------------------------------------------------------------

    public void SetSelectedRow(int index) {
      this.setSelectedIndex(index);
    }


    public void SetSelectedRow(Object anObject) {
        this.setSelectedValue(anObject,true);
    }

    public int GetSelectedIndex() {
        return this.getSelectedIndex();
    }

    public Object GetSelectedRow() {
        return this.getSelectedValue();
    }

    /**
     * if row is a node (source list view or result list view, then return the node it is associated with
     */
    public CC_Node GetSelectedNode()
    {
        int index = this.getSelectedIndex();
        // The bounds check returns null for rows added without a node, for example through
        // AddRow(Object).
        if ((index >= 0) && (nodeList!=null) && (nodeList.size()>index))
        {
            Object node = nodeList.get(index);
            if (node instanceof CC_Node)
                return (CC_Node)node;
        }

        return null;
    }

    public Object[] GetSelectedRows() {
      return this.getSelectedValues();
    }

    //-----------------------------------------------------------------------------
    //--- OTHER
    //-----------------------------------------------------------------------------

    public int GetItemsCount() {
       return this.listModel.getSize();
    }

    public boolean IsEmpty() {
        return boolEmpty;
    }

    public void SetEnabled(boolean b) {
        if (!b) {
            setBackground(Color.lightGray);
        }
        else {
            setBackground(Color.white);
        }

        super.setEnabled(b);
    }

}
