/*
 * Backs the result (target) tree of the mapper window and drives the owning MainFrame from it.
 * Selecting a node shows its rule summary, highlights the source nodes its rule uses in the source
 * tree and the info list, and recomputes which toolbar buttons and menu items are enabled. The
 * popup menu and a drop from the source tree both end in MainFrame actions such as CreateMapping.
 * Init must run after construction to build the popup whose item positions the other methods rely
 * on. dragOver stores the current drop target in parent.oldCurPath, and OnDragAndDropObjectAdded
 * consumes and resets it.
 */
package com.jalmedex.capestudio.xsltmapper.gui;

import com.jalmedex.capestudio.common.gui.resource.ResourceUtils;
import com.jalmedex.capestudio.xsltmapper.config.CapeStudioProperties;
import com.jalmedex.capestudio.xsltmapper.exception.MapperException;
import com.jalmedex.capestudio.xsltmapper.util.Location;
import com.jalmedex.capestudio.xsltmapper.util.LocationList;

import java.awt.Color;
import java.awt.Point;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetEvent;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JPopupMenu;
import javax.swing.tree.TreeSelectionModel;
import javax.swing.tree.TreePath;

public class ResultTree extends CC_Tree
{
	/**
	 * Owning frame whose widgets, source tree and actions every handler here reads or calls; it is
	 * only set by the constructor.
	 */
	private MainFrame parent=null;
	
	public ResultTree(MainFrame p)
	{
		parent=p;
	}
	/**
	 * Must be called once after construction; the popup built here is later addressed by fixed
	 * positions, so the add order below is part of the contract.
	 */
	public void Init()
	{
		super.Init(true,null,false);
		// Single selection keeps MainToolbarButtons' use of the first selection path equal to the
		// whole selection.
		this.selectionModel.setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);	
		
		SetTreeProperty((byte) 1);

		// PopupMenuEnable and BeforePopupMenuAppears address these items by component index (0 to
		// 2, 4, 5, 7, 9 to 11), skipping 3, 6 and 8 where the separators sit, so reordering here
		// changes which item they switch.
		AddTreePopupMenuItem("Create Mapping",ResourceUtils.getImageIcon("create_mapping.gif"));
		AddTreePopupMenuItem("Remove Mapping",ResourceUtils.getImageIcon("remove_mapping.gif"));
		AddTreePopupMenuItem("Remove All Mappings",ResourceUtils.getImageIcon("remove_all_mapping.gif"));
		AddTreePopupMenuSeparator();
		AddTreePopupMenuItem("Edit Rule ...",ResourceUtils.getImageIcon("edit_rule.gif"));
		AddTreePopupMenuItem("Change Node Sets ...",ResourceUtils.getImageIcon("node_settings.gif"));
		AddTreePopupMenuSeparator();
		AddTreePopupMenuItem("Apply Local Table ...",ResourceUtils.getImageIcon("apply_table3.gif"));
		AddTreePopupMenuSeparator();
		AddTreePopupMenuItem("Create New Template ...",ResourceUtils.getImageIcon("template_new.gif"));
		AddTreePopupMenuItem("Create Custom Template ...",ResourceUtils.getImageIcon("template_customise.gif"));
		AddTreePopupMenuItem("Call Templates ...",ResourceUtils.getImageIcon("template_call.gif"));
		// TreePopupMenuSelectedTemplate and BeforePopupMenuAppearsTemplate refer to these two
		// entries as indices 0 and 1, in this order.
		AddTreePopupMenuItem2("Edit Template ...",ResourceUtils.getImageIcon("template_edit.gif"));
		AddTreePopupMenuItem2("Convert to Custom Template ...",ResourceUtils.getImageIcon("convertcustom.gif"));

	}

	/**
	 * Double click does nothing to the mapping; it only repaints the frame's lgp panel.
	 */
	public void OnTreeNodeDoubleClick(TreePath _selectedTreePath,CC_Node _selectedTreeNode,TreePath[] multipleSelectedTreePath)
	{
		parent.lgp.repaint();
	}	
	/**
	 * A null selection array means no real selection event, so nothing is updated, not even the
	 * lgp repaint at the end.
	 */
	public void OnTreeNodeSelected(TreePath _selectedTreePath,CC_Node _selectedTreeNode,TreePath[] multipleSelectedTreePath)
	{
		if(multipleSelectedTreePath==null)
			return;	
		parent.ShowProperties(_selectedTreeNode,"Result: ");
		try
		{
		
		    // The summary is the detailed form only when the rules editing level is 2; a node
		    // without a rule clears the text and the source highlighting instead.
		    if(CapeStudioLive.rulesManager.isRuleSpecified(_selectedTreeNode.location)) {
		    	parent.jTextField_RuleDescription.setText(CapeStudioLive.rulesManager.getRuleSummary(_selectedTreeNode.location, 
		                                    CapeStudioProperties.getRulesEditingLevel() == 2));
	    			LightNodes(_selectedTreeNode,true);
		    }
	    else {
	    	parent.jTextField_RuleDescription.setText("");
		    parent.jTree_Source.LightOFF();
	    }	

		// Clears highlighting in this tree only; the source highlighting set by LightNodes just
		// above stays.
		this.LightOFF();
				
		int type=_selectedTreeNode.location.getType();
		// A node stays selected only when its boolSelection flag is set and it is not a direct
		// child of root, except that top-level templates may stay selected.
		if(_selectedTreeNode.boolSelection) {
    		if(_selectedTreeNode.GetParent()==root && type!=Location.TEMPLATE)
    		    this.selectionModel.clearSelection();    			    
    	}
    	else {
    		this.selectionModel.clearSelection();    			
    	}

		
	    // Runs after the possible clearSelection above, so a cleared selection makes
	    // MainToolbarButtons find no node and disable the mapping and rule controls.
	    MainToolbarButtons();
			
		// Update the Recent Nodes List				
		DynamicMenu.UpdateSelectedItem(1,_selectedTreeNode.location.getName());							
		
		// Update the selected template source nodes
		if(	type == Location.TEMPLATE ||
			CapeStudioLive.rulesManager.isTemplateChild(_selectedTreeNode.location)) {
			// These three settings run after MainToolbarButtons and override what it set for
			// jMenuItem33, jMenuItem30 and jMenuItem31.
			parent.jMenuItem33.setEnabled(true);

		    parent.jMenuItem30.setEnabled(false);
			parent.jMenuItem31.setEnabled(false);

			// The first two locations returned for the template path become rectPath1 and
			// rectPath2 on the source tree; with fewer than two, or a null among the two, only
			// rectPath1 is reset to null.
			Vector v=CapeStudioLive.rulesManager.locations(_selectedTreeNode.location.getPath(0));
			if(v!=null && v.size()>1) {
				Location l1=(Location)v.get(0);
				Location l2=(Location)v.get(1);
				if(l1!=null && l2!=null) {
					try {
						parent.jTree_Source.rectPath1=parent.jTree_Source.GetPath(l1);
						parent.jTree_Source.rectPath2=parent.jTree_Source.GetPath(l2);
						parent.jTree_Source.model.nodeChanged((CC_Node)parent.jTree_Source.rectPath1.getLastPathComponent());
						parent.jTree_Source.scrollPathToVisible(parent.jTree_Source.rectPath1);
					}
					catch(Exception e) {
						// Failure to resolve the paths is logged here so the root nodeChanged
						// below still runs.
						CapeStudioLive.GenerateLogInfo(e,"Exception on extracting template source rectangle paths","MainFrame:Result:OnTreeNodeSelected:Extracting template source rectangle paths",1);	
					}
				}
				else {
					parent.jTree_Source.rectPath1=null;
				}
			}
			else {
				parent.jTree_Source.rectPath1=null;
			}
		}
		else {
			parent.jTree_Source.rectPath1=null;
		}		

		// Notifying on the source root makes the source tree redraw with the new rectangle paths
		// and highlighting.
		parent.jTree_Source.model.nodeChanged(parent.jTree_Source.root);
		}
		catch(MapperException me)
		{
			// MapperException is logged at level 2, anything else at level 1; neither is rethrown
			// and the lgp repaint still happens.
			CapeStudioLive.GenerateLogInfo(me,"Mapper Exception on showing rule description","MainFrame:OnTreeNodeSelected:mapper exception",2);	
		}	
		catch(Exception e)
		{
			CapeStudioLive.GenerateLogInfo(e,"Exception on showing rule description","MainFrame:OnTreeNodeSelected:general exception",1);	
		}
		
		
		parent.lgp.repaint();	
	}

	/**
	 * A null source list returns before anything is cleared, so earlier highlighting and info rows
	 * stay.
	 */
	public void LightNodes(CC_Node _selectedTreeNode,boolean _state) throws MapperException {	    						
		LocationList locations =  CapeStudioLive.rulesManager.getSourceNodes(_selectedTreeNode.location);
		if(locations==null)
    	{
    		return;
    	}	   
		Iterator iter = locations.iterator();
		// Clears old highlighting and info rows before adding the new set, so they never
		// accumulate across selections.
		parent.jTree_Source.LightOFF();
		parent.jList_Info.ClearAllRows();				
		parent.jList_Info.sourceOrigin=0;								
		while(iter.hasNext()) { 
		    Location curr = (Location)iter.next();
		    if(curr==null)
		    	continue;
		    // hTable maps a location's string form to every source node for it; one location can
		    // yield several rows. Example: two locations, the first with three nodes in the table
		    // and the second absent, give four info rows, three highlighted nodes.
		    Vector v=(Vector)parent.jTree_Source.hTable.get(curr.toString());
		    if(v!=null){
		        for (int i=0; i<v.size(); ++i)	   { 
		            CC_Node e = (CC_Node)v.get(i);
					e.boolHighLighted=_state;
					parent.jList_Info.AddRow(e);
		            parent.jTree_Source.vectorHighLightedNodes.add(e);
		            parent.jTree_Source.model.nodeChanged(e);
		        }
		    }
			else {
		    		// A location with no source nodes is still listed, as itself, so the info list
		    		// shows every rule source.
		    		parent.jList_Info.AddRow(curr);
			}

		}
		// Preselects the first row when at least one row was added.
		if(!parent.jList_Info.IsEmpty())
			parent.jList_Info.setSelectedIndex(0);
	}	
		
	
	
	
	/**
	 * Clearing the selection drops source highlighting and recomputes the toolbar and menu items,
	 * which then find no selected node.
	 */
	public void OnClearSelection()
	{
		parent.jTree_Source.LightOFF();	
		MainToolbarButtons();	
		parent.lgp.repaint();
	}
	/**
	 * Resets every non-separator item to enabled so BeforePopupMenuAppears only has to disable; it
	 * works on this tree's own popupMenu, not the argument.
	 */
	private void PopupMenuEnable() {
		this.popupMenu.getComponent(0).setEnabled(true);
		this.popupMenu.getComponent(1).setEnabled(true);
		this.popupMenu.getComponent(2).setEnabled(true);
		
		this.popupMenu.getComponent(4).setEnabled(true);
		this.popupMenu.getComponent(5).setEnabled(true);				
		this.popupMenu.getComponent(7).setEnabled(true);				
					
		this.popupMenu.getComponent(9).setEnabled(true);				
		this.popupMenu.getComponent(10).setEnabled(true);				
		this.popupMenu.getComponent(11).setEnabled(true);
	}
	/**
	 * Returns false when no node is selected; template nodes use the template menu rules, all
	 * others the mapping menu rules.
	 */
	public boolean OnBeforePopupMenuAppears(JPopupMenu _popupMenu)
	{
		CC_Node selectedTreeNode = GetSelectedNode();
		if(selectedTreeNode==null)
			return false;
		if(selectedTreeNode.location.getType() == Location.TEMPLATE)
			return BeforePopupMenuAppearsTemplate(_popupMenu,selectedTreeNode);
		
		return BeforePopupMenuAppears(_popupMenu,selectedTreeNode);
	}
	private boolean BeforePopupMenuAppearsTemplate(JPopupMenu _popupMenu,CC_Node _selectedTreeNode) {
		if(_selectedTreeNode.location.getType()==Location.TEMPLATE) {
			// Item 1 is enabled only for a template the rules manager reports as complex.
			if(CapeStudioLive.rulesManager.isComplexTemplate(_selectedTreeNode.location.getName()))
				// templates that are already custom ones 
				_popupMenu.getComponent(1).setEnabled(true);
			else
				// templates that are not custom ones
				_popupMenu.getComponent(1).setEnabled(false);
		}
		return true;				
	}
	

	/**
	 * A null menu or node returns true before any rule checks, leaving items as PopupMenuEnable
	 * set them.
	 */
	private boolean BeforePopupMenuAppears(JPopupMenu _popupMenu,CC_Node _selectedTreeNode)
    {	    	
		if(_popupMenu==null)
			return true;
		PopupMenuEnable();
		if(_selectedTreeNode==null)
			return true;
			
			
			
		boolean areTargetsMapped;
		boolean canRuleBeSpecifiedYet;
		boolean canRuleBeSpecified;
		boolean boolIsRuleSpecified;
		boolean boolCanFixedRuleBeSpecified;
		boolean boolSelectedResultNodeEnabled;
		TreePath[] sourceArray=null;
		if(parent.jTree_Source.selectionModel!=null)
			sourceArray=parent.jTree_Source.selectionModel.getSelectionPaths();
		
		try {	
		    boolSelectedResultNodeEnabled=_selectedTreeNode.IsEnabled();
			int type=_selectedTreeNode.location.getType();
		    canRuleBeSpecified=CapeStudioLive.rulesManager.canRuleBeSpecified(_selectedTreeNode.location);
			// The flags are checked in a chain: can-be-specified-yet only when a rule can be
			// specified at all, and the fixed-rule and rule-exists checks only when both hold;
			// skipped flags stay false.
			canRuleBeSpecifiedYet=boolCanFixedRuleBeSpecified=boolIsRuleSpecified=false;

			// get the conditions boolean values
		    if(canRuleBeSpecified) {
				canRuleBeSpecifiedYet=CapeStudioLive.rulesManager.canRuleBeSpecifiedYet(_selectedTreeNode.location);
				if(canRuleBeSpecifiedYet) {	
		        	boolCanFixedRuleBeSpecified = CapeStudioLive.rulesManager.canFixedRuleBeSpecified(_selectedTreeNode.location);
					boolIsRuleSpecified=CapeStudioLive.rulesManager.isRuleSpecified(_selectedTreeNode.location);
				}
		    }
			
			areTargetsMapped=false;
	    	// Remove Mapping needs the selected source nodes to be part of the existing rule, so
	    	// their locations are collected and tested together only when a rule exists and source
	    	// nodes are selected.
	    	if(sourceArray!=null && boolIsRuleSpecified){
	        	LocationList locations = new LocationList();
	        	CC_Node e;
	        	for(int i=0; i < sourceArray.length; ++i)
	    		{
	    			e=(CC_Node)sourceArray[i].getLastPathComponent();
	    			locations.add(e.location);
	    		}
	        	areTargetsMapped = CapeStudioLive.rulesManager.areNodesInRule(locations, _selectedTreeNode.location);
	    	}

		    		    
		    //pop up menu state management here...
			_popupMenu.getComponent(11).setEnabled(boolSelectedResultNodeEnabled);
			if(type==Location.SEQUENCE || type==Location.CHOICE || type==Location.ALL || 
				type==Location.ANY_ATTRIBUTE || (!boolSelectedResultNodeEnabled && !_selectedTreeNode.location.isSimple()))
			{
				_popupMenu.getComponent(9).setEnabled(false);
				_popupMenu.getComponent(10).setEnabled(false);
				_popupMenu.getComponent(11).setEnabled(false);
			}
			if(type==Location.ANY)
			{	
				_popupMenu.getComponent(9).setEnabled(false);
			}
			// Edit Rule needs an existing rule or a possible fixed rule; Apply Local Table needs a
			// rule on a simple node; neither is enabled for ANY nodes.
			_popupMenu.getComponent(4).setEnabled((type==Location.ANY)?false:(boolIsRuleSpecified || boolCanFixedRuleBeSpecified));
			_popupMenu.getComponent(7).setEnabled((type==Location.ANY)?false:(boolIsRuleSpecified && _selectedTreeNode.location.isSimple()));

			// Returning here keeps the template, Edit Rule and Apply Local Table states already
			// set above.
			if(!canRuleBeSpecified || !canRuleBeSpecifiedYet)
			{
				_popupMenu.getComponent(0).setEnabled(false);
				_popupMenu.getComponent(1).setEnabled(false);
				_popupMenu.getComponent(2).setEnabled(false);
				_popupMenu.getComponent(5).setEnabled(false);
				return true;
			}

		    if(!boolIsRuleSpecified)
		    {
		        _popupMenu.getComponent(0).setEnabled((sourceArray!=null));
		        _popupMenu.getComponent(1).setEnabled(false);
		        _popupMenu.getComponent(2).setEnabled(false);    	
		        _popupMenu.getComponent(5).setEnabled(false);    	
		    }
		    else
		    {
		    	_popupMenu.getComponent(0).setEnabled((sourceArray!=null));
		        _popupMenu.getComponent(1).setEnabled(areTargetsMapped);
		        _popupMenu.getComponent(2).setEnabled(true);
		    	
					// Change Node Sets is enabled only when the existing rule has at least one
					// source node.
					if(CapeStudioLive.rulesManager.getSourceNodes(_selectedTreeNode.location).isEmpty())
		        	_popupMenu.getComponent(5).setEnabled(false);
					else
		        	_popupMenu.getComponent(5).setEnabled(true);
		    }
		    
			
		}
		catch(MapperException me)
		{
		    // Any failure logs and returns false, with items left as far as they were set.
		    CapeStudioLive.GenerateLogInfo(me,"Popup Menu - Mapper Exception ",null,2);	
			return false;
		}	
		catch(Exception e)
		{
		    CapeStudioLive.GenerateLogInfo(e,"Popup Menu - Exception",null,1);	
			return false;
		}
	    return true;
	}
	/**
	 * Recomputes toolbar buttons and frame menu items from the first selected result node, its
	 * rule state and whether source nodes are selected.
	 */
	public void MainToolbarButtons() {
		try {
			boolean selectedNodeEnabled=true,canRuleBeSpecifiedYet,canRuleBeSpecified;
			TreePath[] path=null;
			TreePath[] sourceArray=null;
			int type=0;
			CC_Node e=null;

			type=12;
			if(selectionModel!=null) {
				path=selectionModel.getSelectionPaths();
			    if(path!=null && path.length >=1)
			    {    
			    	e=(CC_Node)path[0].getLastPathComponent();	
			    }
			    if(e!=null) {
					type=e.location.getType();
					selectedNodeEnabled=e.IsEnabled();
			    }				
			}
			
			if(parent.jTree_Source.selectionModel!=null)
				sourceArray=parent.jTree_Source.selectionModel.getSelectionPaths();

			// Any-attribute nodes take the same all-disabled path as having no selection.
			if(e!=null && type!=Location.ANY_ATTRIBUTE) { 
		        this.parent.jMenuItem31.setEnabled(selectedNodeEnabled);
		        this.parent.jMenuItem33.setEnabled(false);
				        
		        this.parent.jMenuItem30.setEnabled(true);
		        this.parent.jMenuItem30_1.setEnabled(true);
		        this.parent.jMenuItem32.setEnabled(true);
                
				LocationList locations;
				boolean boolAreTargetsMapped=false;
				
			    // The mapped-targets test needs both an existing rule and a source selection, the
			    // same rule as in the popup.
			    boolean boolIsRuleSpecified=CapeStudioLive.rulesManager.isRuleSpecified(e.location);
		    	if(sourceArray!=null && boolIsRuleSpecified){
		        	locations = new LocationList();
		        	CC_Node x;
		        	for(int i=0; i < sourceArray.length; ++i)
		    		{
		    			x=(CC_Node)sourceArray[i].getLastPathComponent();
		    			locations.add(x.location);
		    		}
		    		boolAreTargetsMapped = CapeStudioLive.rulesManager.areNodesInRule(locations, e.location);
		    	}

		    	// get the conditions boolean values
		    	
		    	canRuleBeSpecifiedYet=CapeStudioLive.rulesManager.canRuleBeSpecifiedYet(e.location);
		        canRuleBeSpecified = CapeStudioLive.rulesManager.canRuleBeSpecified(e.location);

                
		        //check for rule specified
		        //imp...edit rule button should only be enabled if 1) rule is already specified 
		        //or 2) only a fixed rule can be specified.
		        if(!boolIsRuleSpecified &&
                   (!(CapeStudioLive.rulesManager.canFixedRuleBeSpecified(e.location))
                   || !canRuleBeSpecifiedYet))
                   {
			        parent.jButton_Toolbar_EditRule.setEnabled(false);
                    parent.jMenuItem9.setEnabled(false);
                   }
		        else
                   {
                    parent.jButton_Toolbar_EditRule.setEnabled(true);
                    parent.jMenuItem9.setEnabled(true);
                   }
		        
		        // Same condition as popup item 7: a rule must exist and the location must be
		        // simple.
		        if(!boolIsRuleSpecified || !e.location.isSimple()) {
		            parent.jMenuItem26.setEnabled(false);
		        }
		        else
		            parent.jMenuItem26.setEnabled(true);

		        //check can specify rule
				if(!canRuleBeSpecified || !canRuleBeSpecifiedYet){
    				parent.jMenuItem22.setEnabled(false);
    				parent.jMenuItem21.setEnabled(false);
            		parent.jMenuItem20.setEnabled(false);

			        parent.jButton_Toolbar_CreateMapping.setEnabled(false);
			        parent.jButton_Toolbar_DeleteMapping.setEnabled(false);
			        parent.jButton_Toolbar_RemoveAllMapping.setEnabled(false);
                
			        // Change Node Settings Button
			        parent.jButton_Toolbar_NodeSets.setEnabled(false);
			        parent.jMenuItem10.setEnabled(false);
			        // The type 9/6/1 and type 2 template overrides are applied here because this
			        // return skips the overrides below.
					if(type==Location.SEQUENCE || type==Location.CHOICE || type==Location.ALL || 
						(!selectedNodeEnabled && !e.location.isSimple()))
					{
		            	parent.jMenuItem31.setEnabled(false);
				        parent.jMenuItem30.setEnabled(false);
					}
					if(type==Location.ANY)
				        parent.jMenuItem30.setEnabled(false);
			        return;
				}
			
				
				// check for rule specified
				if(!boolIsRuleSpecified)
	    		{
            		if(sourceArray!=null){
    				    parent.jMenuItem22.setEnabled(true);
            		    parent.jButton_Toolbar_CreateMapping.setEnabled(true);
            		} else {
    				    parent.jMenuItem22.setEnabled(false);
            		    parent.jButton_Toolbar_CreateMapping.setEnabled(false);
            		}

    				parent.jMenuItem21.setEnabled(false);
            		parent.jMenuItem20.setEnabled(false);
			        parent.jButton_Toolbar_DeleteMapping.setEnabled(false);
			        parent.jButton_Toolbar_RemoveAllMapping.setEnabled(false);


			        // Change Node Settings Button
			        parent.jButton_Toolbar_NodeSets.setEnabled(false);
			        parent.jMenuItem10.setEnabled(false);
	    		}
				else
				{
            		// With a rule, deleting needs the selected source nodes to be in it; Remove
            		// All and Edit Rule are always available.
            		if(sourceArray!=null){
			        	parent.jMenuItem22.setEnabled(true);
            		    parent.jMenuItem21.setEnabled(boolAreTargetsMapped);
            		    parent.jButton_Toolbar_DeleteMapping.setEnabled(boolAreTargetsMapped);
            		    parent.jButton_Toolbar_CreateMapping.setEnabled(true);
            		} else {
            		    parent.jMenuItem22.setEnabled(false);
            		    parent.jMenuItem21.setEnabled(false);
            		    parent.jButton_Toolbar_CreateMapping.setEnabled(false);
            		    parent.jButton_Toolbar_DeleteMapping.setEnabled(false);
            		}
            		
		    		parent.jMenuItem20.setEnabled(true);
			        parent.jButton_Toolbar_RemoveAllMapping.setEnabled(true);
			        parent.jButton_Toolbar_EditRule.setEnabled(true);
	                parent.jMenuItem9.setEnabled(true);
				
			        // Change Node Settings Button
					if(CapeStudioLive.rulesManager.getSourceNodes(e.location).isEmpty())
					{
						parent.jButton_Toolbar_NodeSets.setEnabled(false);
				        parent.jMenuItem10.setEnabled(false);
					}
					else
					{
				        parent.jButton_Toolbar_NodeSets.setEnabled(true);
				        parent.jMenuItem10.setEnabled(true);
					}
				}
			
				// Applied after the rule branches so these type overrides win over them.
				if(type==Location.SEQUENCE || type==Location.CHOICE || type==Location.ALL || 
					(!selectedNodeEnabled && !e.location.isSimple()))
				{
	            	parent.jMenuItem31.setEnabled(false);
			        parent.jMenuItem30.setEnabled(false);
				}
				// ANY nodes lose mapping, rule, node-set and table controls even when a rule can
				// be specified, while jMenuItem32 stays enabled.
				if(type==Location.ANY)
				{
    			    parent.jMenuItem22.setEnabled(false);
	            	parent.jButton_Toolbar_CreateMapping.setEnabled(false);
			        parent.jButton_Toolbar_EditRule.setEnabled(false);
                    parent.jMenuItem9.setEnabled(false);
			        parent.jButton_Toolbar_NodeSets.setEnabled(false);
                    parent.jMenuItem10.setEnabled(false);
			        parent.jMenuItem26.setEnabled(false);
		            parent.jMenuItem33.setEnabled(false);
			        parent.jMenuItem30.setEnabled(false);
		            parent.jMenuItem32.setEnabled(true);
			    }
			    	
			}
			else {  
				// no usable selection: disable the mapping and rule items
				parent.jMenuItem22.setEnabled(false);
				parent.jMenuItem21.setEnabled(false);
		    	parent.jMenuItem20.setEnabled(false);

		        parent.jButton_Toolbar_CreateMapping.setEnabled(false);
		        parent.jButton_Toolbar_DeleteMapping.setEnabled(false);
		        parent.jButton_Toolbar_RemoveAllMapping.setEnabled(false);

		        // Change Node Settings Button
		        parent.jButton_Toolbar_EditRule.setEnabled(false);
                parent.jMenuItem9.setEnabled(false);
		        parent.jButton_Toolbar_NodeSets.setEnabled(false);
                parent.jMenuItem10.setEnabled(false);
		        parent.jMenuItem26.setEnabled(false);
	            parent.jMenuItem33.setEnabled(false);
            	parent.jMenuItem31.setEnabled(false);
		        parent.jMenuItem30.setEnabled(false);
		        parent.jMenuItem32.setEnabled(true);
			}
		}
		catch(MapperException me)
		{
		    // Failures are only logged, so controls keep whatever state the code reached before
		    // the exception.
		    CapeStudioLive.GenerateLogInfo(me,"Updating Main Toolbar Buttons - Mapper Exception ",null,2);	
		}
		catch(Exception e)
		{
		    CapeStudioLive.GenerateLogInfo(e,"Updating Main Toolbar Buttons Exception",null,1);	
		}		    
	}//end MainToolbarButtons
		
	/**
	 * The node type chooses which index table applies to the chosen popup item.
	 */
	public void OnTreePopupMenuSelected(int _index,TreePath _oldSelectedTreePath,CC_Node _oldSelectedTreeNode)
	{
		if(_oldSelectedTreeNode.location.getType() == Location.TEMPLATE)
			TreePopupMenuSelectedTemplate(_index);
		else
			TreePopupMenuSelected(_index);
	}
	private void TreePopupMenuSelectedTemplate(int _index)
	{
		switch(_index)
		{
 		case 0:
 			parent.EditTemplate();
 			break;
		case 1:
			parent.EditAsCustomTemplate();
			break;
		}
	}
	/**
	 * Indices count menu items only, not separators, so 3 is Edit Rule although its component
	 * index is 4; 6 and 7 both create a template, 7 passing true.
	 */
	private void TreePopupMenuSelected(int _index)
{
		switch(_index)
		{
		case 0:
			parent.CreateMapping();
			break;			
		case 1:
			parent.RemoveMapping();
			break;			
		case 2:
			parent.RemoveAllMappings();
			break;
		case 3:
			parent.EditRule();
			break;			
		case 4:
			parent.NodeSets();
			break;
		case 5:
			parent.ApplyLookupTable();
			break;							
		case 6:
			parent.NewTemplate();
			break;
		case 7:
			parent.NewTemplate(true);
			break;
		case 8:	
			parent.CallTemplates();
			break;	
		}
	}
	/**
	 * Empty, so this tree does not start drags of its own.
	 */
	public void dragGestureRecognized(DragGestureEvent dge){}	
	public void OnDragAndDropObjectAdded(CC_Node _oldSelectedTreeNode,TreePath _oldSelectedTreePath,CC_Node _newAddedTreeNode,TreePath _newAddedTreePath)
	{	
		// oldCurPath is set by dragOver only when the cursor rests on a node that can take a rule;
		// without it the drop maps nothing.
		if(parent.oldCurPath!=null)
		{
			// Selecting the drop target first makes CreateMapping act on it; the target is then
			// forgotten and the selection cleared so the next drag starts fresh.
			this.getSelectionModel().setSelectionPath(_oldSelectedTreePath);
			parent.CreateMapping();
			parent.oldCurPath=null;
			this.getSelectionModel().clearSelection();
		}	
		
		HideHelpScreen();
	}		
	/**
	 * Help texts shown by dragOver for empty space, a node that can never take a rule, a valid
	 * target and a node waiting for its parent's rule.
	 */
	String strHelp2="  Drop over a node to create a mapping.  ";
	String strHelp3="  This node cannot have a rule or be mapped.  ";
	String strHelp4="  Drop 'Source' node here to create a mapping.  ";
	String strHelp5="  Create rule for parent node in order to enable this node.  ";

			public void dragEnter(DropTargetDragEvent dtde){}
			public void dragExit(DropTargetEvent dte)
			{
				HideHelpScreen();					
			}


	
	
	/**
	 * Places the help popup in screen coordinates by adding the tree's screen position to the
	 * cursor position; with the tree at (100,200) and the cursor at (15,30), the help appears at
	 * (115,230).
	 */
	public void dragOver(DropTargetDragEvent dtde)
	{
		try
		{
			Point p=dtde.getLocation();
			int oldX=p.x;
			int oldY=p.y;
			p=this.getLocationOnScreen();
			int x=p.x+oldX;
			int y=p.y+oldY;
			// Row -1 means the cursor is over no row, so the drop target is forgotten and only the
			// general hint may show.
			if(this.getRowForLocation(oldX,oldY)==-1)
			{
				parent.oldCurPath=null;
				this.getSelectionModel().clearSelection();        	
				if(CapeStudioProperties.showDndHelp)
					ShowHelpScreen(strHelp2,Color.white,Color.black,x,y);
				else
					HideHelpScreen();				
				return;
			}
			// Breaking out of this block skips the selection update, so a node that cannot take a
			// rule never becomes the drop target. A target from an earlier node is forgotten.
			ud:
			{
				TreePath curPath=this.getPathForLocation(oldX,oldY);
				CC_Node curTreeNode = (CC_Node)curPath.getLastPathComponent();

				boolean canRuleBeSpecified = CapeStudioLive.rulesManager.canRuleBeSpecified(curTreeNode.location);
	    	    boolean canRuleBeSpecifiedYet = CapeStudioLive.rulesManager.canRuleBeSpecifiedYet(curTreeNode.location);

					// Not-yet nodes get the parent-rule hint, other refused nodes the cannot-map
					// hint; both show whatever showDndHelp says.
					if(!canRuleBeSpecified || !canRuleBeSpecifiedYet)
					{
						if(!canRuleBeSpecifiedYet)
							ShowHelpScreen(strHelp5,parent.helpColor,Color.black,x,y);
						else
							ShowHelpScreen(strHelp3,parent.helpColor,Color.black,x,y);
						parent.oldCurPath=null;
						this.getSelectionModel().clearSelection();
						break ud;
					}
					
					if(CapeStudioProperties.showDndHelp)
						ShowHelpScreen(strHelp4,CapeStudioLive.infoColor,Color.black,x,y);
					else
						HideHelpScreen();

				// Only entering a new node selects it, records it as the drop target and hides the
				// help; while the cursor stays on the same node, later calls show the hint again.
				if(!curPath.equals(parent.oldCurPath))
				{
					this.getSelectionModel().setSelectionPath(curPath);
					parent.oldCurPath=curPath;
					HideHelpScreen();
				}	

				
				
			}
		}
		catch(MapperException me)
		{
			// Failures hide the help before logging, so no stale hint stays on screen.
			HideHelpScreen();
		    CapeStudioLive.GenerateLogInfo(me,"Mapper Exception - Drag Over Event",null,2);	
		}
		catch(Exception e)
		{
			HideHelpScreen();
		    CapeStudioLive.GenerateLogInfo(e,"Exception - Drag Over Event",null,1);	
		}
	  
	}
	/**
	 * A changed drop action only hides the help; the drop target and selection are kept.
	 */
	public void dropActionChanged(DropTargetDragEvent dtde)
	{
		HideHelpScreen();					
	}		

	/**
	 * Both help helpers pass straight through to the owning frame, which owns the help popup.
	 */
	private void HideHelpScreen()
	{
		parent.HideHelpScreen();
	}
	private void ShowHelpScreen(String strHelp,Color bcolor,Color fcolor,int x,int y)
	{
		parent.ShowHelpScreen(strHelp,bcolor,fcolor,x,y);
	}
	
}
