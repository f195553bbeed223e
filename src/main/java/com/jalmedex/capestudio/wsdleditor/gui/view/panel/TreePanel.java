package com.jalmedex.capestudio.wsdleditor.gui.view.panel;

import com.jalmedex.capestudio.common.find.FindCriteria;
import com.jalmedex.capestudio.common.gui.SplitPane;
import com.jalmedex.capestudio.common.gui.dialog.MessageDialog;
import com.jalmedex.capestudio.common.gui.tree.Tree;
import com.jalmedex.capestudio.wsdleditor.gui.manager.InstanceManager;
import com.jalmedex.capestudio.wsdleditor.gui.util.WSDLEditorResourceBundle;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.text.MessageFormat;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

/**
 * Panel showing the current tree and the form panel side by side in a split pane,
 * with support for finding text in the tree nodes.
 */
public class TreePanel extends JPanel {
private static final Logger logger = LogControl.getLogger(TreePanel.class);

    /**
     * Used both as the divider position and as the resize weight, so the tree gets a quarter of
     * the width and a quarter of any extra space.
     */
    private static final double DEFAULT_SPLIT_PANE_HEIGHT = 0.25;
        /**
         * Resource bundle from properties file for
         * internationalization and strings
         *
         */
    private static WSDLEditorResourceBundle resourceBundle;
    private SplitPane splitPane;
    private JPanel contentPanel = new JPanel();
    private BorderLayout thisBorderLayout = new BorderLayout();
    private BorderLayout contentBorderLayout = new BorderLayout();
    private JScrollPane treeScrollPane = new JScrollPane();
    private JPanel treePanel = new JPanel();
    private BorderLayout treeBorderLayout = new BorderLayout();
    private JPanel formPanel = new JPanel();
    private BorderLayout formBorderLayout = new BorderLayout();

    private InstanceManager instanceManager;

    /**
     * Constructor
     *
     * @param instanceManager
     */
    public TreePanel(InstanceManager instanceManager)
    {
            super();
            resourceBundle = WSDLEditorResourceBundle.getHandle();
            this.instanceManager = instanceManager;
            try
            {
                    jbInit();
            }
            catch(Exception ex)
            {
                logger.exception(ex, "Exception Generating " + getClass().getName());
            }
    }

    /*
     *  Start the finding process on the current tree
     */
    public void find(FindCriteria findCriteria)
    {
		// Store the find criteria for later
        instanceManager.getFindManager().setFindCriteria(findCriteria);

        find(false);
    }

    public void findNext()
    {
    	find(true);
    }

    /**
     * Searches from just after the selected node to the end, then wraps round to the nodes before
     * it. ignoreStart is not read.
     */
    private void find(boolean ignoreStart)
    {

    	// Nothing to find for null or empty text
    	FindCriteria findCriteria = instanceManager.getFindManager().getFindCriteria();
		String textToFind = findCriteria.getText();

		// An empty or null search text returns at once, without a not-found message.
		if (textToFind == null || textToFind.length()==0)
		{
			return;
		}

    	// Get the currently selected tree from the tree manager
    	Tree tree = instanceManager.getTreeManager().getCurrentTree();

		// Get a list of all the nodes in the tree
		List nodes = tree.getFlattenedNodes();

		// Get the index of the selected node
		int selectedIndex = nodes.indexOf(tree.getSelectedNode());

        if (findNode(selectedIndex+1, nodes.size(), textToFind, nodes, tree, findCriteria))
		{
			// Found it!
			return;
		}
		else
        // If the selected node is the first one the search has gone through the whole model.
        // Since all nodes have already been searched we can exit from this loop
        if (selectedIndex == 0)
        {
            return;
        }
        else
        if (findNode(0, selectedIndex, textToFind, nodes, tree, findCriteria))
        {
            // Found it!
            return;
        }

        String messageText = MessageFormat.format(resourceBundle.getResourceString("MESSAGE_FIND_STRING_NOT_FOUND"),
        										  new Object[] {textToFind});
        instanceManager.getStatusBar().setText(messageText);
        MessageDialog.displayWarning(instanceManager.getFrame(),
        								resourceBundle.getResourceString("MESSAGE_FIND_STRING_NOT_FOUND_TITLE"),
        								messageText);
   	}

    /**
     * Matches by substring of the node's toString; on a match the tree row with the same index is
     * selected. Null nodes never match.
     */
    private boolean findNode(String textToFind, List nodes, int i, Tree tree, FindCriteria criteria)
    {
		// Get the current node from the list
    	Object nextNode = nodes.get(i);

        if (logger.isDebugEnabled())
    		logger.debug("Node Name : " + nextNode);

        if (nextNode != null)
		{
		    if (criteria.isCaseSensitive())
            {
				if (nextNode.toString().indexOf(textToFind) != -1)
				{
					// Found it!
					tree.setSelectionRow(i);
					return true;
				}
			}
			else
			{
				// Both sides are lower-cased so the match ignores case.
				if (nextNode.toString().toLowerCase().indexOf(textToFind.toLowerCase()) != -1)
				{
					// Found it!
					tree.setSelectionRow(i);
					return true;
				}
		    }
		}

		// Not found yet!
        return false;
    }

    /**
     * Forward mode checks indexes startIndex up to endIndex - 1. Backward mode first turns both
     * bounds into the highest and lowest indexes to check, going down from the end of the list.
     */
    private boolean findNode(int startIndex, int endIndex, String textToFind, List nodes, Tree tree, FindCriteria criteria)
    {
    	int val;

    	if (logger.isDebugEnabled())
    	{
    		logger.debug("Text to find : " + textToFind);
    	}

    	if (criteria.isForward())
		{
    		for (int i=startIndex; i<endIndex; i++)
    		{
    			if (findNode(textToFind, nodes, i, tree, criteria))
    			{
    				return true;
    			}
    		}
		}
		else
		{
			// There is a little work to handle the fact that the selected index does not get included in the backward search
			// A special case for when the selected node is top level (zero)
			if (startIndex <=1)
			{
				// If startIndex is 0 or 1, the backward scan starts from the last node.
				startIndex = nodes.size();
			}
			else
			{
				startIndex = startIndex - 1;
			}

			// Index has to be absolute not relative to the selected index
			endIndex = (endIndex == nodes.size()) ? 0 : endIndex + 1; // Lowest index checked in the backwards search

			for (int i=startIndex; i>endIndex; i--)
    		{
    			// i - 1 is used because startIndex was set one past the first index to check.
    			if (findNode(textToFind, nodes, i-1, tree, criteria))
    			{
					return true;
    			}
			}
		}

		// Not found yet!
        return false;
    }

        /**
         * This method creates the Layout of the TreePanel
         * @exception Exception
         */
	private void jbInit() throws Exception
	{
		this.setLayout(thisBorderLayout);
		Dimension treeDimension = new Dimension(250, 250);
		treeScrollPane.getViewport().add(instanceManager.getTreeManager().getCurrentTree());
		treePanel.setLayout(treeBorderLayout);
		treePanel.add(treeScrollPane, BorderLayout.CENTER);
		treePanel.setPreferredSize(treeDimension);
		treePanel.setMaximumSize(treeDimension);
		formPanel.setLayout(formBorderLayout);
		formPanel.add((JPanel)instanceManager.getPanelManager(), BorderLayout.CENTER);
		// A zero minimum size lets the split pane divider move all the way over the form panel.
		formPanel.setMinimumSize(new Dimension(0,0));
		contentPanel.setLayout(contentBorderLayout);
		splitPane = new SplitPane(JSplitPane.HORIZONTAL_SPLIT, treePanel, formPanel);
		splitPane.setDividerLocation(DEFAULT_SPLIT_PANE_HEIGHT);
		splitPane.setResizeWeight(DEFAULT_SPLIT_PANE_HEIGHT);
		contentPanel.add(splitPane, BorderLayout.CENTER);
		this.add(contentPanel, BorderLayout.CENTER);
	}
}
