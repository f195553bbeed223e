/*
 * Shows a modal dialog with the source schema as a tree; when a node is picked, it lists path
 * expressions that reach that node and hands the chosen one back to the caller. The constructor
 * builds the layout, centers the dialog over its parent and fills the tree from
 * CapeStudioLive.schemaWalker. The caller then calls Show with the rule's source and result
 * locations, which highlights those nodes and blocks until the dialog is disposed. Selecting a
 * node in the nested SourceTREE refills jList1 from the shared XPression and turns the Insert
 * button on or off. The boolCancel flag is set by Cancel or by closing the window but not by
 * Insert, and it decides whether Show returns the selected row or null.
 */
package com.jalmedex.capestudio.xsltmapper.gui.OtherSourceValues;

import com.jalmedex.capestudio.xsltmapper.config.CapeStudioProperties;
import com.jalmedex.capestudio.xsltmapper.exception.MapperException;
import com.jalmedex.capestudio.xsltmapper.gui.CC_List;
import com.jalmedex.capestudio.xsltmapper.gui.CC_Node;
import com.jalmedex.capestudio.xsltmapper.gui.CC_Tree;
import com.jalmedex.capestudio.xsltmapper.gui.CapeStudioLive;
import com.jalmedex.capestudio.xsltmapper.util.Location;
import com.jalmedex.capestudio.xsltmapper.xpression.XPression;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowEvent;
import java.net.URLClassLoader;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.border.Border;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class CC_OtherSourceValues extends JDialog implements ActionListener
{
    /**
     * Read by Show once the modal show() returns; jbInit is the only place that resets it to
     * false, so it is not cleared between Show calls on the same instance.
     */
    boolean boolCancel=false;
    /**
     * Created in a field initializer with this as owner, so the tree exists before the constructor
     * body runs jbInit, which calls its Init.
     */
    SourceTREE jTree_Source=new SourceTREE(this);
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel jPanel_MAIN = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    JPanel jPanel_CENTER = new JPanel();
    BorderLayout borderLayout4 = new BorderLayout();
    JPanel jPanel_S = new JPanel();
    BorderLayout borderLayout3 = new BorderLayout();
    JPanel jPanel3 = new JPanel();
    JButton jButton_Cancel = new JButton();
    JButton jButton_OK = new JButton();
    JPanel jPanel5 = new JPanel();
    GridLayout gridLayout1 = new GridLayout();
    JSplitPane jSplitPane1 = new JSplitPane();
    JPanel jPanel_TOP = new JPanel();
    JPanel jPanel_BOTTOM = new JPanel();
    BorderLayout borderLayout5 = new BorderLayout();
    BorderLayout borderLayout6 = new BorderLayout();
    JPanel jPanel6_C = new JPanel();
    BorderLayout borderLayout7 = new BorderLayout();
    JPanel jPanel6 = new JPanel();
    BorderLayout borderLayout10 = new BorderLayout();
    JScrollPane jScrollPane1 = new JScrollPane();
    JLabel jLabel1 = new JLabel();
    JPanel jPanel13_C = new JPanel();
    BorderLayout borderLayout11 = new BorderLayout();
    JPanel jPanel13 = new JPanel();
    JPanel jPanel15 = new JPanel();
    JPanel jPanel16 = new JPanel();
    JScrollPane jScrollPane2 = new JScrollPane();
    BorderLayout borderLayout12 = new BorderLayout();
    BorderLayout borderLayout13 = new BorderLayout();
    JLabel jLabel3 = new JLabel();
    BorderLayout borderLayout14 = new BorderLayout();
    JPanel jPanel22 = new JPanel();
    BorderLayout borderLayout16 = new BorderLayout();
    JTextArea jTextArea1 = new JTextArea();
    /**
     * Holds the candidate expressions for the picked tree node; the row selected here is what Show
     * returns after Insert.
     */
    CC_List jList1 = new CC_List();
    /**
     * Both are set by Show before the dialog becomes visible. Paths relative to currentlocation
     * get a current() prefix, while paths relative to contextLocation are listed as returned.
     */
    Location currentlocation=null, contextLocation=null;
    /**
     * Replaced from CapeStudioLive.rulesManager on every tree selection, so it always reflects the
     * expression current at the time of the click.
     */
    XPression expression = null;
    Border border1;


    public CC_OtherSourceValues(JDialog parent)
    {
        super(parent);
        // Window events must be enabled so that processWindowEvent receives WINDOW_CLOSING and can
        // mark the dialog as cancelled.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        try
        {
            jbInit();
            pack();
            // The fixed 500 by 700 size overrides the packed size; pack mainly serves to lay out
            // the child components first.
            setSize(500,700);

            //center the window over the parent
            Point pnt = parent.getLocation();
            Dimension screenSize = parent.getSize();
            Dimension frameSize = this.getSize();
            // The dialog size is clamped to the parent only for the placement arithmetic. Example:
            // a parent at (100,50) sized 800x600 and a dialog of 500x700 gives x = (800-500)/2+100
            // = 250 and y = (600-600)/2+50 = 50.
            if (frameSize.height > screenSize.height)
                frameSize.height = screenSize.height;
            if (frameSize.width > screenSize.width)
                frameSize.width = screenSize.width;
            this.setLocation(((screenSize.width - frameSize.width) / 2)+pnt.x, ((screenSize.height - frameSize.height) / 2)+pnt.y);
            // Uses the split pane's laid-out height, which replaces the divider position of 300
            // set at the end of jbInit.
            UpdateProportions();
            //load Source
            try
            {
                // The walker must process the source before BuildTheTree reads from it; any
                // failure is only printed, leaving the tree as far as it got.
                jTree_Source.ClearAll();
                CapeStudioLive.schemaWalker.processSource();
                jTree_Source.BuildTheTree(jTree_Source.root, CapeStudioLive.schemaWalker);
                jTree_Source.boolRedraw=true;
                jTree_Source.Reload();
                jTree_Source.ExpandTreeNode(CapeStudioProperties.getTreeExpansionLevel());
            }
            catch (Exception pe) {pe.printStackTrace();}
         }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * Puts the divider two thirds of the way down, using integer division. For a height of 700
     * that is 700 - 233 = 467, so the tree panel gets the larger upper part.
     */
    void UpdateProportions()
    {
        Dimension splitSize=jSplitPane1.getSize();
        jSplitPane1.setDividerLocation(splitSize.height-splitSize.height/3);
    }

    private void jbInit() throws Exception
    {
        boolCancel=false;
        border1 = BorderFactory.createEmptyBorder();
        jTree_Source.Init();
        jList1.Init();
        jList1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        jList1.ClearAllRows();

        // Because the dialog is modal, this.show() in Show blocks until cancel() disposes the
        // dialog.
        this.setModal(true);
        this.setTitle("Other Source Values");
        this.addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentResized(ComponentEvent e) {
                CC_OtherSourceValues.this.this_componentResized(e);
            }
        });
        this.getContentPane().setLayout(borderLayout1);
        jPanel_MAIN.setLayout(borderLayout2);
        jPanel_CENTER.setLayout(borderLayout4);
        jPanel_S.setLayout(borderLayout3);
        jButton_Cancel.setText("Cancel");
        jButton_Cancel.setCursor(new Cursor(Cursor.HAND_CURSOR));
        jButton_Cancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                CC_OtherSourceValues.this.jButton_Cancel_actionPerformed(e);
            }
        });
        jButton_OK.setText("Insert");
        jButton_OK.setCursor(new Cursor(Cursor.HAND_CURSOR));
        // Starts disabled; SourceTREE.OnTreeNodeSelected enables it only once jList1 holds at
        // least one expression.
        jButton_OK.setEnabled(false);
        jButton_OK.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                CC_OtherSourceValues.this.jButton_OK_actionPerformed(e);
            }
        });
        jPanel5.setLayout(gridLayout1);
        jSplitPane1.setOrientation(JSplitPane.VERTICAL_SPLIT);
        jSplitPane1.setContinuousLayout(true);
        jSplitPane1.setDividerSize(8);
        jPanel_TOP.setLayout(borderLayout5);
        jPanel_BOTTOM.setLayout(borderLayout6);
        jPanel6_C.setLayout(borderLayout7);
        jPanel6.setLayout(borderLayout10);
        jLabel1.setFont(new java.awt.Font("Dialog", 1, 14));
        jLabel1.setForeground(Color.black);
        jLabel1.setText("Select required node:");
        jPanel13_C.setLayout(borderLayout11);
        jPanel15.setLayout(borderLayout12);
        jPanel13.setLayout(borderLayout13);
        jLabel3.setFont(new java.awt.Font("Dialog", 1, 14));
        jLabel3.setForeground(Color.black);
        jLabel3.setBorder(CapeStudioLive.border_T);
        jLabel3.setText("Path to Selected Node:");
        jPanel16.setLayout(borderLayout14);
        jPanel22.setLayout(borderLayout16);
        jTextArea1.setWrapStyleWord(true);
        jTextArea1.setLineWrap(true);
        jTextArea1.setOpaque(false);
        jTextArea1.setBorder(border1);
        jTextArea1.setText("Select a path and click 'Insert' to enter it into the expression.");
        jTextArea1.setEditable(false);
        jPanel_BOTTOM.setBorder(CapeStudioLive.border_TLBR);
        jPanel_CENTER.setBorder(CapeStudioLive.border_TLR);
        jPanel_TOP.setBorder(CapeStudioLive.border_TLBR);



        this.getContentPane().add(jPanel_MAIN, java.awt.BorderLayout.CENTER);
        jPanel_MAIN.add(jPanel_CENTER, java.awt.BorderLayout.CENTER);
        jPanel_CENTER.add(jPanel5, BorderLayout.CENTER);
        jPanel5.add(jSplitPane1, null);
        // In a vertical split, LEFT is the top pane (the tree) and RIGHT is the bottom pane (the
        // path list).
        jSplitPane1.add(jPanel_TOP, JSplitPane.LEFT);
        jPanel_TOP.add(jPanel6_C, BorderLayout.CENTER);
        jPanel6_C.add(jPanel6, BorderLayout.CENTER);
        jPanel6.add(jScrollPane1, BorderLayout.CENTER);
        jScrollPane1.getViewport().add(jTree_Source, null);

        jPanel6_C.add(jLabel1, BorderLayout.NORTH);
        jSplitPane1.add(jPanel_BOTTOM, JSplitPane.RIGHT);
        jPanel_BOTTOM.add(jPanel13_C, BorderLayout.CENTER);
        jPanel13_C.add(jPanel13, BorderLayout.NORTH);
        jPanel13.add(jLabel3,  BorderLayout.SOUTH);
        jPanel13.add(jTextArea1, BorderLayout.CENTER);
        jPanel13_C.add(jPanel15, BorderLayout.CENTER);
        jPanel15.add(jScrollPane2, BorderLayout.CENTER);
        jScrollPane2.getViewport().add(jList1, null);
        jPanel13_C.add(jPanel16, BorderLayout.SOUTH);
        jPanel16.add(jPanel22, BorderLayout.CENTER);
        jPanel_CENTER.add(jPanel_S,  BorderLayout.SOUTH);
        jPanel_S.add(jPanel3, BorderLayout.EAST);
        jPanel3.add(jButton_OK, null);
        jPanel3.add(jButton_Cancel, null);
        jSplitPane1.setDividerLocation(300);
    }


    protected void processWindowEvent(WindowEvent e)
    {
        // Closing the window counts as Cancel, so Show returns null. The dialog is disposed before
        // the event is passed on to the superclass.
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {boolCancel=true; cancel();}
        super.processWindowEvent(e);
    }

    void cancel() {this.dispose();}

    /**
     * Disposes the dialog only when the source is jButton_Cancel; the buttons registered in jbInit
     * use their own anonymous listeners.
     */
    public void actionPerformed(ActionEvent e)
    {
        if (e.getSource()==jButton_Cancel) cancel();
    }


    /**
     * Highlights the source and result nodes, applies the configured tree font, then blocks while
     * the modal dialog is open. It returns null if the dialog was cancelled, otherwise the row
     * selected in jList1.
     */
    public String Show(Location sourceNodeLocation, Location resultNodeLocation)
    {
        currentlocation = sourceNodeLocation;
        contextLocation = resultNodeLocation;

        try
        {
            Vector vector= null;
            int i = 0;
            if (currentlocation != null)  {
                // hTable maps a location's string form to a Vector of tree nodes. If a location
                // has no entry, the resulting exception is swallowed by the empty catch, and the
                // rest of this highlighting block is skipped.
                vector = (Vector)jTree_Source.hTable.get(currentlocation.toString());
                for (i=0; i < vector.size(); i++) {
                    CC_Node ccNode = (CC_Node)vector.get(i);
                    ccNode.boolHighLighted = true;
                    ccNode.SetToolTipText("Rule Context Node");
                }
            }
            if (contextLocation != null)  {
                vector = (Vector)jTree_Source.hTable.get(contextLocation.toString());
                for (i=0; i < vector.size(); i++) {
                    CC_Node ccNode = (CC_Node)vector.get(i);
                    ccNode.boolHighLighted = true;
                    ccNode.SetToolTipText("Context Node");
                }
            }
        }
        catch (Exception he) {}

        try
        {
            String fontName = CapeStudioProperties.getRuntimeFontName();
            jTree_Source.ChangeFont(fontName, -1, CapeStudioProperties.getTreeFontSize());
        }
        catch (Exception cbe)
        {
           // A font failure is only logged, and the dialog is still shown.
           CapeStudioLive.GenerateLogInfo(cbe,"OtherSourceValues:Exception on changing font",null, 1);
        }

        this.show();

        // Insert disposes the dialog without setting boolCancel, so only Cancel or closing the
        // window reaches this early return.
        if (boolCancel==true) return null;

        String selection = (String)jList1.GetSelectedRow();

        return selection;
    }



    /**
     * The source tree for this dialog. It keeps a reference to the dialog so that selection events
     * can fill the dialog's list and toggle its Insert button.
     */
    static class SourceTREE extends CC_Tree
    {
        private final CC_OtherSourceValues owner;
        SourceTREE(CC_OtherSourceValues owner){ this.owner = owner;}

        public void Init()
        {
            // The node icon is loaded as the classpath resource xml.gif through the system class
            // loader.
            super.Init
            (
                true,
                URLClassLoader.getSystemClassLoader().getResource("xml.gif"),
                true
            );
            selectionModel.setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
            SetTreeProperty((byte)1);
        }
        public void OnTreeNodeDoubleClick(TreePath selectedTreePath, CC_Node selectedTreeNode, TreePath[] allPaths) {}
        public void OnTreeNodeSelected(TreePath selectedTreePath, CC_Node selectedTreeNode, TreePath[] allPaths)
        {
            if (allPaths==null) return;

            // Removes from the selection every path whose last node has boolSelection false, so
            // only selectable nodes stay selected.
            for (int i=0; i<allPaths.length; i++)
            {
                if (((CC_Node)allPaths[i].getLastPathComponent()).boolSelection==true) continue;
                selectionModel.removeSelectionPath(allPaths[i]);
            }

            // When a non-selectable node is clicked, the list is emptied but the Insert button
            // keeps its previous enabled state.
            if (selectedTreeNode.boolSelection==false) { owner.jList1.ClearAllRows(); return; }

            owner.jList1.ClearAllRows();

            Vector vectorResult = null;
            String data[] = new String[1];
            int max, ii;

            owner.expression = CapeStudioLive.rulesManager.getXPression();
            if (owner.contextLocation !=null)   {
                try    {
                    // Paths to the selected node from the result context are added unchanged, and
                    // they come before the current()-based rows.
                    vectorResult = owner.expression.allPaths(selectedTreeNode.location, owner.contextLocation, true);
                    max=vectorResult.size();
                    for (ii=0; ii<max; ii++)     {
                        data[0]=(String)vectorResult.elementAt(ii);
                        owner.jList1.AddRow(data);
                    }
                    // Whenever the list is non-empty, Insert is enabled and row 0 is preselected,
                    // so Insert always has a row to return.
                    if (owner.jList1.IsEmpty() == false) {
                        owner.jButton_OK.setEnabled(true);
                        owner.jList1.SetSelectedRow(0);
                    }
                    else owner.jButton_OK.setEnabled(false);
                }
                catch (MapperException e)
                {
                    CapeStudioLive.GenerateLogInfo (e,
                    "Other source values - on Fill the List for the currentLocation ",null,1);
                }
            }
            try     {
                // If contextLocation was null, vectorResult is still null here; the inner catch
                // absorbs that exception so the second lookup still runs.
                try  {
                    vectorResult.clear();
                    vectorResult  = null;
                } catch (Exception eee){}
                vectorResult = owner.expression.allPaths(selectedTreeNode.location, owner.currentlocation, false);
                max=vectorResult.size();
                for (ii=0; ii<max; ii++)    {
                    // A path of "." becomes "current()", and any other path is prefixed, so "a/b"
                    // becomes "current()/a/b".
                    if (".".equals((String)vectorResult.elementAt(ii))){
                        data[0]="current()";
                    }
                    else data[0]= new StringBuffer().append("current()/").append((String)vectorResult.elementAt(ii)).toString();
                    owner.jList1.AddRow(data);
                }
                // The check covers the whole list, so rows from the context lookup keep Insert
                // enabled even if this lookup adds none.
                if (owner.jList1.IsEmpty() == false) {
                    owner.jButton_OK.setEnabled(true);
                    owner.jList1.SetSelectedRow(0);
                }
                else owner.jButton_OK.setEnabled(false);
            }
            catch (MapperException e)
            {
                CapeStudioLive.GenerateLogInfo (e,
                "Other source values - on Fill the List for the currentLocation ",null,1);
            }
        }
        public void OnClearSelection() {}
        /**
         * Returning false means the tree offers no popup menu in this dialog.
         */
        public boolean OnBeforePopupMenuAppears(JPopupMenu popupMenu) {return false;}
        public void OnTreePopupMenuSelected(int menuItemIndex, TreePath selectedTreePath, CC_Node selectedTreeNode) {}

        /**
         * Drag-and-drop callbacks do nothing here, because this tree is used only for picking a
         * node.
         */
        public void dragGestureRecognized(DragGestureEvent dragGestureEvent) {}
        public void OnDragAndDropObjectAdded(CC_Node parentNode, TreePath parentNodePath, CC_Node newAddedNode, TreePath newAddedNodePath) {}
        public void dragEnter(DropTargetDragEvent dropTargetDragEvent) {}
        public void dragExit(DropTargetEvent dropTargetEvent) {}
        public void dragOver(DropTargetDragEvent dropTargetDragEvent) {}
        public void dropActionChanged(DropTargetDragEvent dropTargetDragEvent) {}
   }

    /**
     * Disposes the dialog without setting boolCancel, which makes Show return the selected list
     * row.
     */
    void jButton_OK_actionPerformed(ActionEvent e)
    {
        cancel();
    }

    void jButton_Cancel_actionPerformed(ActionEvent e)
    {
        boolCancel=true;
        cancel();
    }

    /**
     * Keeps the divider at two thirds of the split height whenever the dialog is resized.
     */
    void this_componentResized(ComponentEvent e)
    {
        UpdateProportions();
    }
}
