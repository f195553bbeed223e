package com.jalmedex.capestudio.editor.gui.panel;

import com.jalmedex.capestudio.common.find.FindCriteria;
import com.jalmedex.capestudio.common.gui.SplitPane;
import com.jalmedex.capestudio.common.gui.dialog.MessageDialog;
import com.jalmedex.capestudio.common.gui.resource.BaseResourceBundle;
import com.jalmedex.capestudio.common.gui.tree.Tree;
import com.jalmedex.capestudio.editor.gui.manager.InstanceManager;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.text.MessageFormat;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

/**
 * TreePanel is used to create a container to display the Object Tree Panel.
 * It gets the current tree from the TreeManager and displays the tree in the
 * first half of the panel and the associated form and detail components in
 * the second half of the panel.
 */
public class TreePanel extends JPanel
{
    private   static final Logger logger                        = LogControl.getLogger( TreePanel.class );
    private   static final double DEFAULT_SPLIT_PANE_HEIGHT     = 0.25;

    /**
     * Resource strings for status and dialog messages, taken from the instance manager.
     */
    protected BaseResourceBundle  resourceBundle;
    protected InstanceManager     instanceManager;

    private SplitPane	splitPane;
    private JPanel		contentPanel = new JPanel();		
    private BorderLayout thisBorderLayout	= new BorderLayout();
    private BorderLayout contentBorderLayout = new BorderLayout();
    
    private JScrollPane	treeScrollPane = new JScrollPane();
    private JPanel		treePanel = new JPanel();
    private BorderLayout treeBorderLayout = new BorderLayout();
    private JPanel		formPanel = new JPanel();
    private BorderLayout formBorderLayout = new BorderLayout();
    
    
    private SplitPane	detailsSplitPane;
    private JScrollPane	detailsScrollPane = new JScrollPane();
    private JPanel		detailsPanel = new JPanel();
    private BorderLayout detailsBorderLayout = new BorderLayout();
    private Component   detailsComponent;
    
    /**
     * TreePanel - constructor
     */
    public TreePanel( final InstanceManager instance ) 
    {
    	// The instance manager must be set before init(), which reads the current tree and panel
    	// manager from it.
    	this.instanceManager    = instance;
        this.resourceBundle     = instanceManager.getResourceBundle();
        init();
    }
    
    /**
     * Finds the next tree item based on the find criteria.
     * @param criteria FindCriteria object with the find information.
     */
    public void find( final FindCriteria criteria ) 
    {
        // Stores the criteria in the find manager so later findNext() calls reuse them.
        instanceManager.getFindManager().setFindCriteria( criteria );
        find( false );
    }
    
    /**
     * Shows the given component beside the form panel; a null component
     * removes the details.
     * @param component Component to be added to the details panel.
     */
    public void addDetails( final Component component ) 
    {
    	// A null component is treated as a request to clear the details instead of adding nothing.
    	if ( component == null ) {
			removeDetails();
			return;
    	}
		detailsComponent = component;	    	
	   	detailsScrollPane.getViewport().add( component, BorderLayout.CENTER );
     	// A new split pane is built on each call, placing the form on the left and the details on
     	// the right.
     	detailsSplitPane = new SplitPane( JSplitPane.HORIZONTAL_SPLIT, formPanel, detailsPanel );
	   	// A fractional divider location is a proportion of the width: 0.25 * 3 gives the form 75%
	   	// of the space.
	   	detailsSplitPane.setDividerLocation( DEFAULT_SPLIT_PANE_HEIGHT * 3);
	   	detailsSplitPane.setResizeWeight( DEFAULT_SPLIT_PANE_HEIGHT * 3);
	   	detailsSplitPane.setOneTouchExpandable( true );
	   	// Replaces whatever was on the right of the main split, whether the form panel or an
	   	// earlier details split.
	   	splitPane.setRightComponent( detailsSplitPane );	
    }
    
    /**
     * Get the currently displayed details panel
     */
    public Component getDetails()
    {
        return detailsComponent;
    }
    
    /**
     * Removes the details component and shows only the form panel.
     */
    public void removeDetails() 
    {
    	detailsComponent = null;
    	// Puts the form panel directly back on the right of the main split, dropping the details
    	// split pane.
    	splitPane.setRightComponent( formPanel );
    }
    
    /**
     * Finds the next tree item based on the find criteria.
     */
    public void findNext() 
    {
        find( true );
    }
    
    /**
     * Searches the flattened tree from just past the selection to the end, then wraps to the
     * start. When ignoreStart is true the search is continuing from findNext().
     */
    private void find( boolean ignoreStart ) 
    { 
    	FindCriteria criteria = instanceManager.getFindManager().getFindCriteria();
    	String textToFind = criteria.getText();

    	// Empty or null search text does nothing, with no message shown.
    	if ( (textToFind == null) || ( textToFind.length() == 0 ) ) return;
    	Tree tree = instanceManager.getTreeManager().getCurrentTree();
        List flattenedNodes = tree.getFlattenedNodes();
        // Is -1 when nothing is selected, so the first pass then covers the whole list from index
        // 0.
        int startIndex = flattenedNodes.indexOf( tree.getSelectedNode() );

    	if (findNode( startIndex + 1, flattenedNodes.size(), textToFind, 
    		flattenedNodes, tree, criteria)) {
    		return;
    	}
    	// With the first node selected, the first pass has already covered every other node, so
    	// there is nothing left to wrap to.
    	if (startIndex == 0 ){
    		return;
    	}
    	if (findNode( 0, startIndex, textToFind, flattenedNodes, tree, criteria)) {
    		return;
    	}
    	
			// Reached only when neither pass matched. The status bar and a warning dialog both
			// show the text that was searched for.
			String messageText = MessageFormat.format( resourceBundle.getResourceString("MESSAGE_FIND_STRING_NOT_FOUND"), new Object[] {textToFind} );
			instanceManager.getStatusBar().setText(messageText);
			MessageDialog.displayWarning(instanceManager.getFrame(),
				resourceBundle.getResourceString("MESSAGE_FIND_STRING_NOT_FOUND_TITLE"),messageText);
        }
    
    /**
     * Selects row i when the node's text contains the search text. Returns true only on a match.
     */
    private boolean findNode( String textToFind, List flattenedNodes,
    	int i, Tree tree, FindCriteria criteria) 
	{
	    Object node = flattenedNodes.get(i);
    		if (logger.isDebugEnabled()) logger.debug("Node Name : " + node.toString());
    		if (node != null ) {
    			if  (criteria.isCaseSensitive()) {
    				if (node.toString().indexOf(textToFind) != -1 ){
    					// Selection uses the flattened index as the row, so it relies on the
    					// flattened order matching the tree rows.
    					tree.setSelectionRow(i);
    					return true;
	        		}
    			} else {
    				// A case-insensitive match lowercases both the node text and the search text
    				// before comparing.
    				if (node.toString().toLowerCase().indexOf(textToFind.toLowerCase()) != -1 ){
    					tree.setSelectionRow(i);
    					return true;
	        		}
        		}
    		}
    	 return false;
    }

    // Searches the node range forwards, or backwards when the criteria say so.
    private boolean findNode( int startIndex, int endIndex, String textToFind,
    	List flattenedNodes, Tree tree, FindCriteria criteria) 
	{
    	if (logger.isDebugEnabled()) logger.debug("Text to find : " + textToFind);
    	if (criteria.isForward()) {
	    	for ( int i = startIndex ; i < endIndex; i++  ) {
    			if (findNode( textToFind, flattenedNodes, i, tree, criteria)) {
    				return true;
    			}
	    	}
    	} else {
    		// A backward search steps down one from the start position, and a start of 0 or 1
    		// wraps to the end of the list.
    		if ( startIndex <= 1  ) {
    			startIndex = flattenedNodes.size();
    		} else {
    			startIndex = startIndex - 1;
    		}
    		// Mirrors the end bound from the back. For example, with 10 nodes, start 5 and end 10,
    		// the start becomes 4 and the end 0, so indices 3 down to 0 are checked.
    		endIndex = flattenedNodes.size() - endIndex;
	     	for ( int i = startIndex ; i > endIndex; i-- ) {
				// The loop index is one past the checked node, so i - 1 keeps the access within
				// 0..size-1.
				if (findNode( textToFind, flattenedNodes, i - 1, tree, criteria)) {
    				return true;
    			}
	    	}
          }
    	return false;
    }
    
    /**
     * Initialize the instance variables of this object.  This method is called
     * from the constructor of this object.
     */
    private void init() 
    {
        setLayout( thisBorderLayout );
        // The tree shown is the current one at construction time, and this panel does not swap it
        // later.
        treeScrollPane.getViewport().add( instanceManager.getTreeManager().getCurrentTree() );
        treePanel.setLayout( treeBorderLayout );
        treePanel.add( treeScrollPane, BorderLayout.CENTER );
        // The width of 150 is only a preferred size. The zero minimum sizes let the split dividers
        // collapse a side completely.
        treePanel.setPreferredSize( new Dimension( 150, 0 ) );
        treePanel.setMinimumSize( new Dimension( 0, 0 ) );
        formPanel.setLayout( formBorderLayout );
        formPanel.add( (JPanel)(instanceManager.getPanelManager()), BorderLayout.CENTER );
        formPanel.setMinimumSize( new Dimension( 0, 0 ) );
        contentPanel.setLayout( contentBorderLayout );
        detailsPanel.setLayout( detailsBorderLayout );
        detailsPanel.add( detailsScrollPane, BorderLayout.CENTER );
        detailsPanel.setMinimumSize( new Dimension( 0, 0 ) );

        splitPane = new SplitPane( JSplitPane.HORIZONTAL_SPLIT, treePanel, formPanel );
        // A divider at 0.25 gives the tree a quarter of the width, and the resize weight gives it
        // a quarter of any extra space.
        splitPane.setDividerLocation( DEFAULT_SPLIT_PANE_HEIGHT );
        splitPane.setResizeWeight( DEFAULT_SPLIT_PANE_HEIGHT );
        splitPane.setOneTouchExpandable( true );
        contentPanel.add( splitPane, BorderLayout.CENTER );
        add( contentPanel, BorderLayout.CENTER);
    }

}
