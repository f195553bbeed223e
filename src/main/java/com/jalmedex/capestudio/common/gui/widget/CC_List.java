package com.jalmedex.capestudio.common.gui.widget;

import java.awt.Color;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JList;

/**
 * Base JList container
 */

public class CC_List extends JList {
    public static final int NONE = -1;
    public static final int SOURCE_TREE = 0;
    public static final int RESULT_TREE = 1;

    /**
     * Holds NONE until set from outside; ClearAllRows resets it to NONE.
     */
    public int sourceOrigin = NONE;
    public DefaultListModel listModel = new DefaultListModel();
    public Vector nodeList;
    /**
     * True until any AddRow call; ClearAllRows and removing the last row set it back.
     */
    boolean boolEmpty = true;

    public CC_List() {
        boolEmpty = true;
        nodeList = new Vector();
    }
    /**
     * init method
     */
    public void Init() {
        // The constructor never installs listModel, and every method below casts getModel() to
        // DefaultListModel, so Init must run before any row is added, removed or counted.
        setModel(listModel);
    }

    /**
     * remove all list elements
     */
    public void ClearAllRows() {
        // Clearing resets the origin, the node list, the model and the empty flag together so they
        // start in step for the next fill.
        sourceOrigin = NONE;
        nodeList.removeAllElements();
        ((DefaultListModel)getModel()).clear();
        boolEmpty = true;
    }

    /**
     * add list element (first object only) to the end
     * @param objRowData Object
     */
    public void AddRow(Object[] objRowData) {
        ((DefaultListModel)getModel()).addElement(objRowData[0]);
        // Only the first array element is shown; an empty array throws
        // ArrayIndexOutOfBoundsException, and a null array throws NullPointerException.
        boolEmpty = false;
    }

    /**
     * add object row to the end
     * @param obj Object
     */
    public void AddRow(Object obj) {
        ((DefaultListModel)getModel()).addElement(obj);
        boolEmpty = false;
    }
    /**
     * add CC_Node element to the end
     * @param node CC_Node
     */
    public void AddRow(CC_Node node) {
        ((DefaultListModel)getModel()).addElement(node.GetNodeText());
        boolEmpty = false;
        // Only this overload records the node in nodeList, so nodeList indices match model indices
        // only while every row comes through here.
        nodeList.add(node);
    }

    /**
     * delete specified element from the list
     * @param index int
     */
    public void RemoveElement(int index) {
        ((DefaultListModel)getModel()).removeElementAt(index);
        if (index < nodeList.size()) {
            nodeList.removeElementAt(index);
        }
        boolEmpty = ((DefaultListModel)getModel()).isEmpty();
    }

    /**
     * delete specified element from the list
     * @param obj Object
     */
    public void RemoveElement(Object obj) {
        int index = ((DefaultListModel)getModel()).indexOf(obj);
        if (index >= 0) {
            RemoveElement(index);
        }
    }

    /**
    * delete selected element from the list
    */
    public void RemoveSelectedElement() {
       int index = GetSelectedIndex();
       if (index < 0) {
           return;
       }
       // Removes from the model and, when present, the matching nodeList entry, so GetSelectedNode
       // stays in step with the displayed row.
       RemoveElement(index);
    }

    /**
     * delete all selected elements from the list
     */
    public void RemoveAllSelectedElements() {
       Object[] objSelected = GetSelectedRows();
       if ((objSelected != null)&&(objSelected.length > 0)) {
           int max = objSelected.length;
           for (int i = 0; i < max; i++) {
               // Removes by value, so with duplicate values each call drops the first equal
               // element rather than the selected one.
               RemoveElement(objSelected[i]);
           }
       }
    }

    /**
    * add all list elements from specified iterator variable
    * @param names Iterator
    */
    public void AddIterator(Iterator names) {
        if (names == null) {
            return;
        }
        while (names.hasNext()) {
            // Goes through AddRow(Object) even for CC_Node values, so such nodes are not added to
            // nodeList.
            AddRow(names.next());
        }
    }

    /**
     * add all list elements from specified vector variable
     * @param v Vector
     */
    public void AddVector(Vector v) {
        if (v == null) {
            return;
        }
        Enumeration e = v.elements();
        while (e.hasMoreElements()) {
            // Same as AddIterator: elements are added as plain objects and nodeList is not
            // touched.
            AddRow(e.nextElement());
        }
    }

    /**
     * select specified row
     * @param index int
     */
    public void SetSelectedRow(int index) {
        setSelectedIndex(index);
    }

    /**
     * select specified row
     * @param anObject Object
     */
    public void SetSelectedRow(Object anObject) {
        // The second argument scrolls the list so the newly selected value is visible.
        setSelectedValue(anObject, true);
    }

    /**
     * @return int
     */
    public int GetSelectedIndex() {
        return getSelectedIndex();
    }

    /**
     * @return Object
     */
    public Object GetSelectedRow() {
        return getSelectedValue();
    }

    /**
     * @return CC_Node
     */
    public CC_Node GetSelectedNode() {
        // With no selection getSelectedIndex is -1 and Vector.get throws
        // ArrayIndexOutOfBoundsException; the index is only meaningful while rows were added as
        // CC_Node.
        return (CC_Node) nodeList.get(getSelectedIndex());
    }

    /**
     * @return Object[]
     */
    public Object[] GetSelectedRows() {
        return getSelectedValues();
    }

    /**
     * list size
     * @return int
     */
    public int GetItemsCount() {
        return ((DefaultListModel)getModel()).getSize();
    }

    /**
     * @return Object[]
     */
    public Object[] GetAllItems() {
        // Returns null rather than an empty array when the list has no rows, so callers must check
        // for null.
        Object[] obj = null;
        int max = ((DefaultListModel)getModel()).getSize();
        if (max > 0) {
            obj = new Object[max];
            for (int i = 0; i < max; i++) {
                obj[i] = ((DefaultListModel)getModel()).getElementAt(i);
            }
        }
        return obj;
    }

    /**
     * @return boolean
     */
    public boolean IsEmpty() {
        // Reflects the flag, not the model size.
        return boolEmpty;
    }

    public void SetEnabled(boolean b) {
        if (!b) {
            // The background is greyed as well, since a disabled JList does not change its
            // background by itself.
            setBackground(Color.lightGray);
        } else {
            setBackground(Color.white);
        }
        super.setEnabled(b);
    }
}
