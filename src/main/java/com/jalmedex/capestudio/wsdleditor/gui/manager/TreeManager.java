/*
 * Builds and holds the WSDL file tree view and reports which schema is selected in it. The
 * constructor wires the tree with a validating selection model, a selection listener, a popup
 * mouse listener and a custom renderer, each given the same InstanceManager, and then makes that
 * tree current. Other code reaches the tree through getCurrentTree, and setCurrentTree can replace
 * it with any Tree.
 */
package com.jalmedex.capestudio.wsdleditor.gui.manager;

import com.jalmedex.capestudio.common.gui.tree.Tree;
import com.jalmedex.capestudio.common.xml.dom.SchemaFragmentContent;
import com.jalmedex.capestudio.common.xml.dom.XMLSchemaContent;
import com.jalmedex.capestudio.wsdleditor.gui.controller.WSDLTreeSelectionListener;
import com.jalmedex.capestudio.wsdleditor.gui.view.menu.ContextPopupListener;
import com.jalmedex.capestudio.wsdleditor.gui.view.tree.FileTreeCellRenderer;
import com.jalmedex.capestudio.wsdleditor.gui.view.tree.FileTreeView;
import com.jalmedex.capestudio.wsdleditor.gui.view.tree.ValidationTreeSelectionModel;
import com.jalmedex.capestudio.wsdleditor.model.tree.FileTreeModel;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import javax.swing.tree.DefaultMutableTreeNode;

public class TreeManager implements com.jalmedex.capestudio.editor.gui.manager.TreeManager {

   private static final Logger logger = LogControl.getLogger(
     TreeManager.class);

    private Tree _currentTreeView;

    private FileTreeView _fileTreeView;

    private InstanceManager _instanceManager;

    private WSDLTreeSelectionListener _listener;

    private ContextPopupListener _popupListener;

    public TreeManager( InstanceManager instanceManager ) {

        _instanceManager = instanceManager;

        _fileTreeView = new FileTreeView( new FileTreeModel() );

        ValidationTreeSelectionModel selModel =
            new ValidationTreeSelectionModel(_instanceManager);

        _fileTreeView.setSelectionModel(selModel);

        _listener = new WSDLTreeSelectionListener( _instanceManager );
        _popupListener = new ContextPopupListener( _instanceManager );

        _fileTreeView.addTreeSelectionListener( _listener );
        _fileTreeView.addMouseListener( _popupListener );

        // Swing client property asking the tree to draw angled lines between parent and child
        // nodes; a look and feel that does not read it ignores it.
        _fileTreeView.putClientProperty("JTree.lineStyle", "Angled");

        _fileTreeView.setCellRenderer( new FileTreeCellRenderer() );

        // The file tree is current from the start, so getCurrentTree never returns null unless
        // setCurrentTree is later passed null.
        setCurrentTree( _fileTreeView );
    }

    public Tree getCurrentTree() {
        return _currentTreeView;
    }

	public void initTreeView() {
		// Expands whichever tree is current, which need not be the file tree built in the
		// constructor.
		getCurrentTree().expandAll();
	}
    
	public void setCurrentTree (Tree tree) {
		_currentTreeView = tree;
	}

	public    void updateTree() {
	}

	public XMLSchemaContent getSelectedSchema() {

        if( logger.isDebugEnabled() ) {
            logger.debug("Getting selected schema.");
        }

        // The cast assumes the current tree's nodes are DefaultMutableTreeNode instances; if
        // nothing is selected the result is null.
        DefaultMutableTreeNode node =
            (DefaultMutableTreeNode) getCurrentTree().getSelectedNode();

        if( node == null ) {
            return null;
        }

        Object nodeObject = node.getUserObject();

        if( nodeObject instanceof XMLSchemaContent ) {
            return (XMLSchemaContent)nodeObject;
        }

        if( nodeObject instanceof SchemaFragmentContent ) {

            // A fragment resolves to the schema held by its parent node, so a fragment node must
            // sit directly under a schema node or the cast throws ClassCastException.
            DefaultMutableTreeNode typesNode = (DefaultMutableTreeNode) node.getParent();
            
            return (XMLSchemaContent)typesNode.getUserObject();
        }
        // Any other selection, such as a WSDL object or a folder, gives null.
        return null;
    }

}
