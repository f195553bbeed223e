package com.jalmedex.capestudio.wsdleditor.gui.action;

import com.jalmedex.capestudio.common.gui.dialog.MessageDialog;
import com.jalmedex.capestudio.common.xml.dom.DOMContent;
import com.jalmedex.capestudio.common.xml.dom.SchemaFragmentContent;
import com.jalmedex.capestudio.common.xml.dom.XMLSchemaContent;
import com.jalmedex.capestudio.wsdleditor.exception.WSDLManipulationException;
import com.jalmedex.capestudio.wsdleditor.gui.manager.InstanceManager;
import com.jalmedex.capestudio.wsdleditor.model.tree.FolderType;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSBinding;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSDefinition;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSImport;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSMessage;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSOperation;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSPortType;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSService;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSWSDLBase;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.util.Collection;
import java.util.Iterator;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * WSDL Editor Context Menu implementation.
 *
 */
public class ContextMenuImpl implements ContextMenu 
{
	/**
	 * The Logger instance.
	 */
	private static final Logger logger = LogControl.getLogger(ContextMenuImpl.class);

	/**
	 * Reference to the InstanceManager.
	 */
	private InstanceManager instanceManager;
	
	
	/**
	 * Constructor for ContextMenuImpl.
	 *
	 * @param instanceManager the InstanceManager.
	 */
	public ContextMenuImpl(InstanceManager instanceManager)
	{
		// Every method below reaches the tree, data and validation managers through this
		// reference, so it must not be null.
		this.instanceManager = instanceManager;
	}
	
	
	/**
	 * @see com.jalmedex.capestudio.wsdleditor.gui.action.ContextMenu#add()
	 */
	public void add() 
	{
		InsertionActions insertionActions;
		Insertion insertion;
		CSDefinition definition;
		CSWSDLBase wsdlObject;
		Object treeSelectedObject;
		
		// Add works on the single selected object only, unlike remove, which handles every
		// selected node.
		treeSelectedObject = instanceManager.getTreeManager().getCurrentTree().getSelectedObject();
		if (logger.isDebugEnabled())
		{
			logger.debug("Adding Context : " + treeSelectedObject);
		}

		// Do nothing if no object selected on the tree.
		if (treeSelectedObject == null)
		{
			return;
		}
		
		try 
		{
			// get the definition.
			definition = getDefinition();
			
			// Do the necessary manipulations based on the selected object.
			if (treeSelectedObject instanceof FolderType) // Folder Selected.
			{
				// Cast the selected object into a FolderType.
				FolderType folder = (FolderType)treeSelectedObject;
				
				// Add a creation of the Folder object.
				if (folder.equals(FolderType.BINDINGS))
				{
					// Selecting the new object moves the tree focus onto it straight after
					// creation.
					instanceManager.getTreeManager().getCurrentTree().selectUserObject(definition.createBinding());
				}
				else if (folder.equals(FolderType.IMPORTS)) 
				{
					insertionActions = (InsertionActions)instanceManager.getActionManager().getActions(ActionType.INSERTION);
					insertion = insertionActions.getInsertion();
					// The insertion handler may be unset, in which case adding an import does
					// nothing.
					if (insertion != null) {
						insertion.addImport();
					}
				}
				else if (folder.equals(FolderType.MESSAGES)) 
				{
					instanceManager.getTreeManager().getCurrentTree().selectUserObject(definition.createMessage());
				}
				else if (folder.equals(FolderType.PORTTYPES)) 
				{
					instanceManager.getTreeManager().getCurrentTree().selectUserObject(definition.createPortType());
				}
				else if (folder.equals(FolderType.SERVICES)) 
				{
					instanceManager.getTreeManager().getCurrentTree().selectUserObject(instanceManager.getWSDLDataManager().createService());
				}
				else if (folder.equals(FolderType.TYPES)) 
				{
					instanceManager.getTreeManager().getCurrentTree().selectUserObject(instanceManager.getWSDLDataManager().createSchema());
				}
				else 
				{
					// An unhandled folder returns before the undo mark, so no empty edit is
					// recorded.
					return;
				}
			
				// Mark this as undoable.
				instanceManager.getWSDLDataManager().getUndoManager().markLastEditAsSignificant();
				
			}
			else if (treeSelectedObject instanceof CSWSDLBase)
			{
				// Add a creation of the object.

				// Cast the selected element into a CSWSDLBase.
				wsdlObject = (CSWSDLBase)treeSelectedObject;
				
				// Other CSWSDLBase kinds fall through silently, and this branch records no undo
				// mark.
				if (wsdlObject instanceof CSBinding)
				{
					instanceManager.getTreeManager().getCurrentTree().selectUserObject(((CSBinding)wsdlObject).createBindingOperation());
				}
				else if (wsdlObject instanceof CSPortType) 
				{
					// The new operation is not selected here, unlike the binding operation above.
					instanceManager.getWSDLDataManager().createOperation((CSPortType)wsdlObject);
				}					
			}
		} 
		catch (Exception e) 
		{
			// Log the exception.
			logger.error(e.getMessage(), e);

			// Display an error message dialog.
			MessageDialog.displayException(instanceManager.getFrame(), e.getMessage());
		}
	}
	
	
	/**
	 * @see com.jalmedex.capestudio.wsdleditor.gui.action.ContextMenu#remove()
	 */
	public void remove() 
	{
		Iterator itr;
		Collection nodes;
		DefaultMutableTreeNode node;

		// Get the selected nodes on the tree.
		nodes = instanceManager.getTreeManager().getCurrentTree().getSelectedNodes();
		
		// Remove the selected nodes on the tree.
		itr = nodes.iterator();
		while (itr.hasNext())
		{
			node = (DefaultMutableTreeNode)itr.next();
			// Each node is handled on its own; a node refused or failing does not stop the rest of
			// the loop.
			removeNode(node);
		}
	}
	
	private void removeNode(DefaultMutableTreeNode node)
	{
		CSDefinition definition;
		CSWSDLBase wsdlObject;
		Object treeSelectedObject;
		SchemaFragmentContent fragment;
		XMLSchemaContent schema;
		CSOperation operation;
		CSPortType portType;
		
		treeSelectedObject = node.getUserObject();
		// Selecting each node before removing it keeps the tree selection on the object being
		// processed.
		instanceManager.getTreeManager().getCurrentTree().selectUserObject(treeSelectedObject);
		
		// Do not remove objects that cannot be removed.
		if (treeSelectedObject instanceof CSWSDLBase)
		{
			// cast the selected object into a CSWSDLBase.
			wsdlObject = (CSWSDLBase)treeSelectedObject;
			
			// Determine if the object can be removed.
			if (!instanceManager.getWSDLValidationManager().canRemoveFromObjectModel(wsdlObject))
			{
				return;
			}
		}
		// This is a separate check, not an else, so an object that is both CSWSDLBase and
		// DOMContent must pass both checks.
		if (treeSelectedObject instanceof DOMContent)
		{
			// Determine if the object can be removed.
			if (!instanceManager.getWSDLValidationManager().canRemoveFromObjectModel((DOMContent)treeSelectedObject))
			{
				return;
			}
		}		

		// Turn validation off.
		instanceManager.getWSDLValidationManager().setValidation(false);

		// Validation is already off at this point; every path below turns it back on.
		if (logger.isDebugEnabled())
		{
			logger.debug("Removing Context : " + treeSelectedObject);
		}

		// Do nothing if no object selected on the tree.
		if (treeSelectedObject == null)
		{
			instanceManager.getWSDLValidationManager().setValidation(true);
			return;
		}
		
		try 
		{
			// get the definition.
			definition = getDefinition();

			// Do the necessary manipulations based on the selected object.
			if (treeSelectedObject instanceof XMLSchemaContent)
			{
				schema = (XMLSchemaContent)treeSelectedObject;
				definition.removeSchema(schema);
			}
			else if (treeSelectedObject instanceof SchemaFragmentContent)
			{
				fragment = (SchemaFragmentContent)treeSelectedObject;
				// A schema fragment's parent tree node must hold the XMLSchemaContent that owns
				// it, or this cast fails and lands in the catch.
				schema = (XMLSchemaContent)((DefaultMutableTreeNode)node.getParent()).getUserObject();
				definition.removeSchemaType(schema, fragment);
			}
			else if (treeSelectedObject instanceof CSWSDLBase)
			{
				// cast the selected object into a CSWSDLBase.
				wsdlObject = (CSWSDLBase)treeSelectedObject;
				
				// Remove the object.
				if (wsdlObject instanceof CSBinding)
				{
					definition.removeBinding((CSBinding)wsdlObject);
				}
				else if (wsdlObject instanceof CSImport)
				{
					definition.removeImport((CSImport)wsdlObject);
				}
				else if (wsdlObject instanceof CSMessage)
				{
					definition.removeMessage((CSMessage)wsdlObject);
				}
				else if (wsdlObject instanceof CSPortType) 
				{
					definition.removePortType((CSPortType)wsdlObject);
				}
				else if (wsdlObject instanceof CSOperation) 
				{
					operation = (CSOperation)wsdlObject;
					// An operation is removed through its parent port type rather than the
					// definition, so its parent must be a CSPortType.
					portType = (CSPortType)operation.getParent();
					portType.removeOperation(operation);
				}
				else if (wsdlObject instanceof CSService)
				{
					definition.removeService((CSService)wsdlObject);
				}
				else
				{
					return;
				}
			}
			else
			{
				return;
			}
			
			// Mark this as undoable.
			instanceManager.getWSDLDataManager().getUndoManager().markLastEditAsSignificant();
			
		} 
		catch (Exception e) 
		{
			// Log the exception.
			logger.error(e.getMessage(), e);

			// Display an error message dialog.
			MessageDialog.displayException(instanceManager.getFrame(), e.getMessage());
		}
		finally
		{
			// Validation is restored after the undo mark, on every path.
			instanceManager.getWSDLValidationManager().setValidation(true);
		}
	}
	
	/**
	 * @see com.jalmedex.capestudio.wsdleditor.gui.action.ContextMenu#removeAll()
	 */
	public void removeAll() 
	{
		CSDefinition definition;
		Object treeSelectedObject;
		CSPortType portType;
		FolderType folder;
		XMLSchemaContent schema;
		
		// Works on the whole selected folder, port type or schema, clearing its children.
		treeSelectedObject = instanceManager.getTreeManager().getCurrentTree().getSelectedObject();
		if (logger.isDebugEnabled())
		{
			logger.debug("Removing All Context : " + treeSelectedObject);
		}

		// Do nothing if no object selected on the tree.
		if (treeSelectedObject == null)
		{
			return;
		}
		
		try 
		{
			// get the definition.
			definition = getDefinition();
			
			// Do the necessary manipulations based on the selected object.
			if (treeSelectedObject instanceof FolderType) // Folder Selected.
			{
				// Cast the selected object into a FolderType.
				folder = (FolderType)treeSelectedObject;
				
				// Remove all objects of the folder.
				if (folder.equals(FolderType.BINDINGS))
				{
					definition.removeBindings();
				}
				else if (folder.equals(FolderType.IMPORTS)) 
				{
					definition.removeImports();
				}
				else if (folder.equals(FolderType.MESSAGES)) 
				{
					definition.removeMessages();
				}
				else if (folder.equals(FolderType.PORTTYPES)) 
				{
					definition.removePortTypes();
				}
				else if (folder.equals(FolderType.SERVICES)) 
				{
					definition.removeServices();
				}
				else if (folder.equals(FolderType.TYPES)) 
				{
					definition.removeSchemas();
				}
			}
			else if (treeSelectedObject instanceof CSPortType)
			{
				portType = (CSPortType)treeSelectedObject;
				// Clears every operation of the port type, whatever is selected below it.
				portType.removeOperations();
			}
			else if (treeSelectedObject instanceof XMLSchemaContent)
			{
				schema = (XMLSchemaContent)treeSelectedObject;
				definition.removeSchemaTypes(schema);
				
				// Switch the view to avoid a blank table.
				instanceManager.getPanelManager().setCurrentPanel(treeSelectedObject);

			}
			else
			{
				// Other selections return before the undo mark, so nothing is recorded.
				return;
			}
			
			// Mark this as undoable.
			instanceManager.getWSDLDataManager().getUndoManager().markLastEditAsSignificant();
		} 
		catch (Exception e) 
		{
			// Log the exception.
			logger.error(e.getMessage(), e);

			// Display an error message dialog.
			MessageDialog.displayException(instanceManager.getFrame(), e.getMessage());
		}
	}
	

	/**
	 * @see com.jalmedex.capestudio.wsdleditor.gui.action.ContextMenu#rename()
	 */
	public void rename() 
	{
		// Rename only logs the selection and changes nothing.
		Object selected = instanceManager.getTreeManager().getCurrentTree().getSelectedObject();
		if (logger.isDebugEnabled())
		{
			logger.debug("Renaming Context : " + selected);
		}
	}	

	/**
	 * Shared by add, remove and removeAll so that a missing definition aborts through their catch
	 * blocks with an error dialog.
	 */
	private CSDefinition getDefinition() throws WSDLManipulationException
	{
		// Get the current definition.
		CSDefinition definition = instanceManager.getWSDLDataManager().getWSDLManager().getCSDefinition();
		
		// When no Definition is specified, throw an exception and abort the operation.
		if (definition == null) 
		{
			// The message is a resource key rather than display text.
			throw new WSDLManipulationException("MANIPULATION_NO_DEFINITION_DEFINED");
		}
		else
		{
			return definition;
		}
	}
}
