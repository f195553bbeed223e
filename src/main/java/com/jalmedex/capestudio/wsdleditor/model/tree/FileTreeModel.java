/*
 * Mirrors a WSDL definition as a Swing tree: a root node wrapping the definition holds six folder
 * nodes for imports, types, messages, port types, bindings and services, each filled from the
 * matching part of the definition, with operations nested under port types and bindings and global
 * schema types nested under each schema. A full build runs through addDefinition, which clears the
 * folders, reattaches them to the root and appends one node per model object; setDefinition
 * repeats this for a new root. After that the model is kept current step by step: changeHappened
 * receives change events, picks a handler by the type of the event source, and each handler finds
 * the affected node by its user object and adds, removes or refreshes it while firing
 * DefaultTreeModel events for the views. The folder nodes are created once per model and reused
 * for every definition, so getNode keeps returning the same instances.
 */
package com.jalmedex.capestudio.wsdleditor.model.tree;

import com.jalmedex.capestudio.common.event.Change;
import com.jalmedex.capestudio.common.event.ChangeEvent;
import com.jalmedex.capestudio.common.event.ChangeListener;
import com.jalmedex.capestudio.common.gui.tree.SchemaFragmentTreeNode;
import com.jalmedex.capestudio.common.gui.tree.SchemaTreeNode;
import com.jalmedex.capestudio.common.xml.dom.DOMContent;
import com.jalmedex.capestudio.common.xml.dom.SchemaFragmentContent;
import com.jalmedex.capestudio.common.xml.dom.XMLSchemaContent;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSBinding;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSBindingOperation;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSDefinition;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSImport;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSMessage;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSOperation;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSPortType;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSService;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSWSDLBase;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.event.WSDLChangeOperation;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.wsdl.Binding;
import javax.wsdl.BindingOperation;
import javax.wsdl.Import;
import javax.wsdl.Message;
import javax.wsdl.Operation;
import javax.wsdl.PortType;
import javax.wsdl.Service;

/**
 * The wsdl files tree model.
 * 
 */
public class FileTreeModel extends DefaultTreeModel implements ChangeListener
{
    /**
     * Shared class logger; every message in this class is built only inside an isDebugEnabled
     * check, so the string building costs nothing when debug output is off.
     */
    private static final Logger logger = LogControl.getLogger(FileTreeModel.class);
    /**
     * The root node of the tree.
     */
    private WSDLTreeNode _root;
    
    /**
     * The WSDL model instance of the file for this tree.
     */
    private CSDefinition _definition;

    /**
     * Currently the tree operates with 6 top level elements.  These are used
     * for grouping.
     */
    private WSDLTreeNode _imports = new WSDLTreeNode(FolderType.IMPORTS);
    /**
     * These folders are set by field initialisers, which Java runs right after the superclass
     * constructor returns, so they already exist when the constructor body calls addDefinition.
     */
    private WSDLTreeNode _types = new WSDLTreeNode(FolderType.TYPES);
    private WSDLTreeNode _messages = new WSDLTreeNode(FolderType.MESSAGES);
    private WSDLTreeNode _portTypes = new WSDLTreeNode(FolderType.PORTTYPES);
    private WSDLTreeNode _bindings = new WSDLTreeNode(FolderType.BINDINGS);
    private WSDLTreeNode _services = new WSDLTreeNode(FolderType.SERVICES);

    /**
     * Whether the tree is marked as updatable.
     */
    private boolean _isUpdatable;

    /**
     * Constructs a new default tree model.
     */
    public FileTreeModel()
    {
        // Delegates with no definition, which leaves the root holding only the six empty folders.
        this(null);
    }

    /**
     * Constructs a new tree model.
     * 
     * @param definition holds the definition object of with wsdl model informations
     */
    public FileTreeModel(CSDefinition definition)
    {
        // The root node is created inline because the superclass constructor must run first; _root
        // then caches it with its WSDLTreeNode type.
        super(new WSDLTreeNode(definition, false));
        _root = (WSDLTreeNode) getRoot();
        // Fills the folders and attaches them to the root in one pass; the folder fields are
        // initialised by this point.
        addDefinition(definition);
    }

    /**
     * @return _isUpdatable
     */
    public boolean isUpdatable()
    {
        // The flag is only stored and returned; nothing in this class reads it to change its own
        // behaviour.
        return _isUpdatable;
    }

    /**
     * @param type the folder type
     * @return The folder node for the given type, or null if unknown
     */
    public WSDLTreeNode getNode(FolderType type)
    {
        // Compares against each FolderType constant by identity; any other value, including null,
        // yields null. The nodes returned stay the same instances across setDefinition calls.
        if (type == FolderType.BINDINGS)
            return _bindings;
        if (type == FolderType.IMPORTS)
            return _imports;
        if (type == FolderType.MESSAGES)
            return _messages;
        if (type == FolderType.PORTTYPES)
            return _portTypes;
        if (type == FolderType.SERVICES)
            return _services;
        if (type == FolderType.TYPES)
            return _types;
        return null;
    }

    /**
     * Sets the definition object of this model.
     * 
     * @param definition holds the definition object of with wsdl model informations
     */
    public void setDefinition(CSDefinition definition)
    {
        // Detaching everything from the old root frees the shared folder nodes so that init can
        // attach them to the new root.
        _root.removeAllChildren();
        _root = new WSDLTreeNode(definition, false);
        addDefinition(definition);
        // setRoot comes last so that a single structure change is announced for the fully built
        // tree rather than for an empty root.
        setRoot(_root);
    }

    /**
     * Sets the updatable flag.
     * 
     * @param isUpdatable the new value of the flag
     */
    public void setUpdatable(boolean isUpdatable)
    {
        _isUpdatable = isUpdatable;
    }

    /**
     * Sets a new definition to this object and refresh the tree structure.
     * 
     * @param definition holds the definition object of with wsdl model informations
     */
    private void addDefinition(CSDefinition definition)
    {
        // Kept for later use: the SET_XML_SCHEMA handler calls addTypes, which reads _definition
        // again.
        _definition = definition;
        // Folder contents are cleared before init reattaches the folders, so a rebuild never keeps
        // nodes from a previous definition.
        removeAllChildren();
        init();
        // Without a definition only the empty folders are shown.
        if (_definition == null)
        {
            return;
        }
        // The fill order does not affect the layout, because init already fixed the folder order
        // as imports, types, messages, port types, bindings, services, and each fill touches only
        // its own folder.
        addImports();
        addTypes();
        addMessages();
        addPortTypes();
        addBindings();
        addServices();
    }

    /**
     * Appends imports to the imports folder.
     */
    private void addImports()
    {
        // getImports maps each key to a list of imports, so one key can yield several nodes; for
        // example, a key holding two Import entries adds two children to the imports folder.
        Map map = _definition.getImports();
        Iterator itr = map.keySet().iterator();

        while (itr.hasNext())
        {
            Object key = itr.next();
            List list = (List) map.get(key);
            Iterator imports = list.iterator();

            while (imports.hasNext())
            {
                Import def = (Import) imports.next();
                WSDLTreeNode node = new WSDLTreeNode(def);
                _imports.add(node);
            }
        }
    }

    /**
     * Appends schema types to the types folder.
     */
    private void addTypes()
    {
        List list = _definition.getSchemaContents();
        // A null or empty schema list leaves the types folder empty.
        if (list == null || list.size() == 0)
        {
            return;
        }
        List stnList = null;
        Iterator stnListIterator = null;

        SchemaTreeNode schemaNode = null;
        XMLSchemaContent xmlObj = null;
        SchemaFragmentContent stnObj = null;

        for (int i = 0; i < list.size(); i++)
        {
            xmlObj = (XMLSchemaContent) list.get(i);
            // Each schema becomes a node under the types folder and its global types become that
            // node's children; getGlobalTypes is iterated without a null check here, so this path
            // needs a non-null list, whereas addSchema accepts null.
            schemaNode = new SchemaTreeNode(xmlObj);
            _types.add(schemaNode);

            stnList = xmlObj.getGlobalTypes();
            stnListIterator = stnList.iterator();
            while (stnListIterator.hasNext())
            {
                stnObj = (SchemaFragmentContent) stnListIterator.next();
                schemaNode.add(new SchemaFragmentTreeNode(stnObj));
            }
        }
    }

    /**
     * Appends messages to the messages folder.
     */
    private void addMessages()
    {
        // Node order follows the map's key iteration order.
        Map map = _definition.getMessages();
        Iterator itr = map.keySet().iterator();

        while (itr.hasNext())
        {
            Object key = itr.next();
            Message mes = (Message) map.get(key);
            // Messages the definition reports as undefined are skipped and get no node.
            if (!mes.isUndefined())
            {
                WSDLTreeNode node = new WSDLTreeNode(mes);
                _messages.add(node);
            }
        }
    }

    /**
     * Appends port types to the port types folder.
     */
    private void addPortTypes()
    {
        Map map = _definition.getPortTypes();
        Iterator itr = map.keySet().iterator();

        while (itr.hasNext())
        {
            Object key = itr.next();
            PortType porttype = (PortType) map.get(key);
            if (!porttype.isUndefined())
            {
                WSDLTreeNode node = new WSDLTreeNode(porttype);
                _portTypes.add(node);
                // Operations are attached right after their port type node is added, so each port
                // type node carries its defined operations as children.
                addOperations(node, porttype);
            }
        }
    }

    /**
     * Appends the defined operations of a port type to the given node.
     * 
     * @param operationsNode node receiving the operations
     * @param porttype port type holding the operations
     */
    private void addOperations(WSDLTreeNode operationsNode, PortType porttype)
    {
        // Skips undefined operations in the same way the folders do; order follows getOperations.
        List operations = porttype.getOperations();
        Iterator itr = operations.iterator();
        while (itr.hasNext())
        {
            Operation operation = (Operation) itr.next();
            if (!operation.isUndefined())
                operationsNode.add(new WSDLTreeNode(operation));
        }
    }

    /**
     * Appends the operations of a binding to the given node.
     * 
     * @param operationsNode node receiving the operations
     * @param binding binding holding the operations
     */
    private void addOperations(WSDLTreeNode operationsNode, Binding binding)
    {
        // Unlike the port type overload, every binding operation becomes a node; no undefined
        // check is made.
        List operations = binding.getBindingOperations();
        Iterator itr = operations.iterator();
        while (itr.hasNext())
        {
            BindingOperation operation = (BindingOperation) itr.next();
            operationsNode.add(new WSDLTreeNode(operation));
        }
    }
    
    /**
     * Appends bindings to the bindings folder.
     */
    private void addBindings()
    {
        Map map = _definition.getBindings();
        Iterator itr = map.keySet().iterator();

        while (itr.hasNext())
        {
            Object key = itr.next();
            Binding binding = (Binding) map.get(key);
            // An undefined binding is skipped together with all its operations.
            if (!binding.isUndefined())
            {
                WSDLTreeNode node = new WSDLTreeNode(binding);
                _bindings.add(node);
                addOperations(node, binding);
            }
        }
    }

    /**
     * Appends services to the services folder.
     */
    private void addServices()
    {
        Map map = _definition.getServices();
        Iterator itr = map.keySet().iterator();

        while (itr.hasNext())
        {
            Object key = itr.next();
            // Services are added without an undefined check, each as a leaf with no nested nodes.
            Service service = (Service) map.get(key);
            WSDLTreeNode node = new WSDLTreeNode(service);
            _services.add(node);
        }
    }

    /**
     * Check to see if this folder is already there.
     * 
     * @param node parent node to search
     * @param type folder type to look for
     * @return the existing or newly appended folder node
     */
    private WSDLTreeNode appendFolderIfNecessary(WSDLTreeNode node, FolderType type)
    {
        // Scans every child and compares its user object to the folder type by identity; the loop
        // does not stop early, so when there are duplicates the last match is returned. Example:
        // for MESSAGES with children [MESSAGES, TYPES, MESSAGES], the third node is returned. If
        // nothing matches, a new folder node is appended and returned without firing a tree event.
        WSDLTreeNode result = null;
        for (int i = 0; i < node.getChildCount(); i++)
        {
            WSDLTreeNode tn = (WSDLTreeNode) node.getChildAt(i);
            if (tn.getUserObject() == type)
                result = tn;
        }
        if (result == null)
        {
            result = new WSDLTreeNode(type);
            node.add(result);
        }
        return result;
    }

    /**
     * Iterates through all children of the given node and calls nodeChanged() to update
     * visuals.
     * 
     * @param node - to iterate through
     */
    private void parentNodeChanged(TreeNode node)
    {
        // Non-recursive form that refreshes only the direct children.
        parentNodeChanged(node, false);
    }

    /**
     * Iterates through all children of the given node and calls nodeChanged() to update
     * visuals.
     * 
     * @param node - to iterate through
     * @param recurse - recurses into each child
     */
    private void parentNodeChanged(TreeNode node, boolean recurse)
    {
        // Fires nodeChanged for each child in order and, when recurse is set, descends depth first
        // into non-leaf children; the given node itself is never refreshed, only its descendants.
        Enumeration enumeration = node.children();
        
        if (logger.isDebugEnabled()) 
        {
            logger.debug(new StringBuffer().append(node)
                .append(" has ").append(node.getChildCount()).append(" children.").toString());
        }
            
        while (enumeration.hasMoreElements())
        {
            TreeNode child = (TreeNode)enumeration.nextElement();
            
            if (logger.isDebugEnabled()) 
            {
                logger.debug(new StringBuffer().append("updating node: ").append(child.toString()).toString());
            }
            
            nodeChanged(child);
            
            // Leaves are not descended into because they have no children to refresh.
            if (recurse && !child.isLeaf())
            {
                parentNodeChanged(child, recurse);
            }
        }
    }

    /**
     * Notifies a change of the child node holding the given user object.
     * 
     * @param node parent node to search
     * @param obj user object that changed
     */
    private void userObjectChanged(DefaultMutableTreeNode node, Object obj)
    {
        // Stops at the first matching child, so only one node is refreshed; if no child matches,
        // no event fires.
        Enumeration enumeration = node.children();
        
        if (logger.isDebugEnabled()) 
        {
            logger.debug(new StringBuffer().append("User object changed parentNode=").append(node).append(", userObject=").append(obj).toString());
        }
        
        Object tempObject = null;
        
        while (enumeration.hasMoreElements())
        {
            DefaultMutableTreeNode child = (DefaultMutableTreeNode)enumeration.nextElement();
            
            tempObject = child.getUserObject();
            
			if (logger.isDebugEnabled()) 
			{
				logger.debug(new StringBuffer().append("updating node: ").append(child.toString()).toString());
			}
            
            // Identity is tried first; as a fallback, two DOMContent objects count as the same
            // when their toString texts are equal, and that fallback applies only when both sides
            // are DOMContent.
            if (tempObject == obj)
            {
                nodeChanged(child);
                return;
		    }
		    else if (tempObject instanceof DOMContent && obj instanceof DOMContent)
		    {
		        if (tempObject.toString().compareTo(obj.toString()) == 0)
		        {
                    nodeChanged(child);
                    return;
		        }
		    }
        }        
    }

    /**
     * Gets the tree node object and adds the new WSDLObject into it.
     * 
     * @param parentNode tree node receiving the new child
     * @param userObject user object of the new child
     */
    private void addUserObject(DefaultMutableTreeNode parentNode, Object userObject)
    {
        if (logger.isDebugEnabled()) 
        {
	        logger.debug(new StringBuffer()
	            .append("Processing adding : ")
	            .append(parentNode).toString());
        }
        
        // A missing parent is only logged and the object is dropped, so callers may pass the
        // result of a failed lookup directly.
        if (parentNode == null )
        {
            if (logger.isDebugEnabled()) 
            {
		        logger.debug(new StringBuffer()
		            .append("Parent Node is null and should not be for user object : ")
		            .append(userObject).toString());
            }
        	return;
        }
                
        // Picks the node class from the user object's type, testing CSWSDLBase first; an object
        // matching none of the three branches is ignored, and no node is added and no event fires.
        if (userObject instanceof CSWSDLBase)
        {
            parentNode.add(new WSDLTreeNode(userObject));
            // nodeStructureChanged reports the whole subtree of the parent as changed instead of a
            // single insertion.
            nodeStructureChanged(parentNode);
        }
        else if (userObject instanceof XMLSchemaContent)
        {
        	parentNode.add(new SchemaTreeNode((XMLSchemaContent) userObject));
            nodeStructureChanged(parentNode);
        }
        else if (userObject instanceof SchemaFragmentContent)
        {
        	parentNode.add(new SchemaFragmentTreeNode((SchemaFragmentContent) userObject));
            nodeStructureChanged(parentNode);
        }
    }

    /**
     * Goes through the children of a tree node and removes those
     * holding the given user object.
     * 
     * @param parentNode parent object of the tree node
     * @param userObject user object to remove
     */
    private void removeUserObject(DefaultMutableTreeNode parentNode, Object userObject)
    {
        if (logger.isDebugEnabled()) 
        {
	        logger.debug(new StringBuffer()
	            .append("Removing : ")
	            .append(userObject)
	            .append(" from parent node: ")
	            .append(parentNode).toString());
        }
        
        // A null parent returns before any event fires, which lets callers pass
        // getNodeFromUserObject results without checking them.
        if (parentNode == null)
            return ;
        
        Enumeration enumeration = parentNode.children();
        
        Object attachedObject = null ;
        DefaultMutableTreeNode tNode = null;
        
        while (enumeration.hasMoreElements())
        {
       	    tNode = (DefaultMutableTreeNode) enumeration.nextElement();
            attachedObject = tNode.getUserObject();
            
            // A child matches by identity or, when its user object is DOMContent, by equal
            // toString text; only the attached side is type-checked, and userObject.toString is
            // called in that case.
            if (attachedObject == userObject)
	        {
           		parentNode.remove(tNode);
	        }
            else if (attachedObject instanceof DOMContent)
            {
                if (attachedObject.toString().compareTo(userObject.toString()) == 0)
                {
                    parentNode.remove(tNode);
                }
            }
        }
        
        // Fires a structure change for the parent even when nothing was removed.
        nodeStructureChanged(parentNode);
    }

    /**
     * Finds the child node holding the given user object.
     * 
     * @param parentNodeToSearch parent node to search
     * @param userObject user object to look for
     * @return the matching child node, or null if none
     */
    private DefaultMutableTreeNode getNodeFromUserObject(DefaultMutableTreeNode parentNodeToSearch, Object userObject)
    {
        // Uses the same matching rule as removeUserObject and returns the first match in child
        // order, or null. Only direct children are searched, so callers must pass the folder that
        // should hold the object.
        Enumeration enumeration = parentNodeToSearch.children();
        
        Object attachedObject = null ;
        DefaultMutableTreeNode tNode = null;
        
        while (enumeration.hasMoreElements())
        {
       	    tNode = (DefaultMutableTreeNode) enumeration.nextElement();
            attachedObject = tNode.getUserObject();
            
            if (attachedObject == userObject)
	        {
           	    return tNode;
	        }
            else if (attachedObject instanceof DOMContent)
            {
                if (attachedObject.toString().compareTo(userObject.toString()) == 0)
                {
                   	return tNode;
                }
            }
        }
        
        return null;
    }    
    /**
     * Adds the grouping folders to the root node.
     */
    private void init()
    {
        // Each call appends the six folders to _root in this fixed order; addDefinition calls it
        // once per root, after the folders have been cleared.
        _root.add(_imports);
        _root.add(_types);
        _root.add(_messages);
        _root.add(_portTypes);
        _root.add(_bindings);
        _root.add(_services);
    }

    /**
     * Removes all children from the grouping folders.
     */
    private void removeAllChildren()
    {
        // Only the contents of the folders are cleared; the folders stay attached to their current
        // parent, and no tree event is fired here.
        _bindings.removeAllChildren();
        _imports.removeAllChildren();
        _messages.removeAllChildren();
        _portTypes.removeAllChildren();
        _services.removeAllChildren();
        _types.removeAllChildren();
    }

    /**
     * @see com.jalmedex.capestudio.common.event.ChangeListener#changeHappened(com.jalmedex.capestudio.common.event.ChangeEvent)
     */
    public void changeHappened(ChangeEvent event)
    {
    	if (logger.isDebugEnabled()) 
		{
			logger.debug(new StringBuffer()
		    	.append("Received ChangeEvent: ")
		    	.append(event)
		    	.toString());
		}
     	// The change operation is cast to WSDLChangeOperation, so an event carrying another
     	// operation type fails here with a ClassCastException before any handler runs.
     	Change change = event.getChange(); 
        Object source = event.getSource();
        WSDLChangeOperation changeOperation = (WSDLChangeOperation)change.getChangeOperation();        
        // Bindings are handled by a standalone if rather than by the chain below, so a CSBinding
        // source also goes on into the else-if chain; within the chain the first matching type
        // wins. Sources of any other type are ignored.
        if (source instanceof CSBinding)
        {
        	processBindingChange(source, change, changeOperation);
        }
        
        if(source instanceof CSBindingOperation)
        {
        	processBindingOperationChange((CSBindingOperation)source, change, changeOperation);
        }
        else if(source instanceof CSDefinition)
        {
        	processDefinitionChange(source, change, changeOperation);
        }
        else if(source instanceof CSImport)
        {
        	processImportChange(source, change, changeOperation);
        }
        else if(source instanceof CSMessage)
        {
        	processMessageChange(source, change, changeOperation);
        }
        else if(source instanceof CSOperation)
        {
        	processOperationChange((CSOperation)source, change, changeOperation);
        }
        else if(source instanceof CSPortType)
        {
        	processPortTypeChange((CSPortType)source, change, changeOperation);
        }
        else if(source instanceof CSService)
        {
            processServiceChange(source, change, changeOperation);
        }
        else if(source instanceof XMLSchemaContent)
        {
            processSchemaChange(source, change, changeOperation);
        }
    }

    /**
     * Handles changes whose source is the definition itself by adding, removing or clearing
     * entries in the folders, or by refreshing the root.
     */
    private void processDefinitionChange(Object source, Change change, WSDLChangeOperation changeOperation)
    {
    	if (logger.isDebugEnabled()) 
		{
			logger.debug("Processing definition change.");
		}

    	// Each branch compares the operation constant by identity, and an operation not listed
    	// leaves the tree untouched; a QName change refreshes only the root's label.
    	if (changeOperation  ==  WSDLChangeOperation.SET_QNAME)
        {
            nodeChanged(_root);
        }
        else if (changeOperation  ==  WSDLChangeOperation.ADD_BINDING)
        {
        	// Bindings and port types go through their own methods so that their operations are
        	// added as children; imports, messages and services go through addUserObject and get a
        	// single node.
        	addBinding((CSBinding)change.getNewObject());
        }
        else if (changeOperation  ==  WSDLChangeOperation.REMOVE_BINDING)
        {
        	// For removals, the removed object is read from getNewObject, not from getOldObject.
        	removeUserObject(_bindings, change.getNewObject());
        }    	    	
        else if (changeOperation  ==  WSDLChangeOperation.REMOVE_ALL_BINDINGS)
        {
        	// removeAllChildren on a node fires no model event, so the structure change must be
        	// announced here explicitly.
        	_bindings.removeAllChildren();
        	nodeStructureChanged(_bindings);
        }
        else if (changeOperation  ==  WSDLChangeOperation.UPDATE_SCHEMA)
        {
            // The old schema node is removed and the new one appended, so an updated schema moves
            // to the end of the types folder.
            removeUserObject(_types, change.getOldObject());
            addSchema((XMLSchemaContent)change.getNewObject());
        }
        else if (changeOperation  ==  WSDLChangeOperation.ADD_SCHEMA)
        {
            addSchema((XMLSchemaContent)change.getNewObject());
        }        
        else if (changeOperation  ==  WSDLChangeOperation.REMOVE_SCHEMA)
        {
        	removeUserObject(_types, change.getNewObject());
        }    	    	
        else if (changeOperation  ==  WSDLChangeOperation.REMOVE_ALL_SCHEMAS)
        {
        	_types.removeAllChildren();
        	nodeStructureChanged(_types);
        }
        else if (changeOperation  ==  WSDLChangeOperation.ADD_IMPORT)
        {
        	addUserObject(_imports, change.getNewObject());
        }
        else if (changeOperation  ==  WSDLChangeOperation.REMOVE_IMPORT)
        {
        	removeUserObject(_imports, change.getNewObject());
        }    	    	
        else if (changeOperation  ==  WSDLChangeOperation.REMOVE_ALL_IMPORTS)
        {
        	_imports.removeAllChildren();
        	nodeStructureChanged(_imports);
        }
        else if (changeOperation  ==  WSDLChangeOperation.ADD_MESSAGE)
        {
        	addUserObject(_messages, change.getNewObject());
        }
        else if (changeOperation  ==  WSDLChangeOperation.REMOVE_MESSAGE)
        {
        	removeUserObject(_messages, change.getNewObject());
        }    	    	
        else if (changeOperation  ==  WSDLChangeOperation.REMOVE_ALL_MESSAGES)
        {
        	_messages.removeAllChildren();
        	nodeStructureChanged(_messages);
        }
        else if (changeOperation  ==  WSDLChangeOperation.ADD_PORT_TYPE)
        {
        	addPortType((CSPortType)change.getNewObject());
        }
        else if (changeOperation  ==  WSDLChangeOperation.REMOVE_PORT_TYPE)
        {
        	removeUserObject(_portTypes, change.getNewObject());
        }    	    	
        else if (changeOperation  ==  WSDLChangeOperation.REMOVE_ALL_PORT_TYPES)
        {
        	_portTypes.removeAllChildren();
        	nodeStructureChanged(_portTypes);
        }
        else if (changeOperation  ==  WSDLChangeOperation.ADD_SERVICE)
        {
        	addUserObject(_services, change.getNewObject());
        }
        else if (changeOperation  ==  WSDLChangeOperation.REMOVE_SERVICE)
        {
        	removeUserObject(_services, change.getNewObject());
        }    	    	
        else if (changeOperation  ==  WSDLChangeOperation.REMOVE_ALL_SERVICES)
        {
        	_services.removeAllChildren();
        	nodeStructureChanged(_services);
        }
        else if (changeOperation  ==  WSDLChangeOperation.SET_XML_SCHEMA)
        {
        	// Rebuilds the whole types folder from the stored _definition rather than from the
        	// event, so it shows what the definition holds at this moment.
        	_types.removeAllChildren();
        	addTypes();
        	nodeStructureChanged(_types);
        }
    }
    
	/**
	 * @param portType port type to add together with its operations
	 */
	private void addPortType(CSPortType portType)
	{
		// Unlike the addOperations overload for port types, this adds every operation, undefined
		// ones included, and fires one structure event per operation; a port type with three
		// operations fires four events in all.
		WSDLTreeNode parent = new WSDLTreeNode(portType);
		_portTypes.add(parent);
        nodeStructureChanged(_portTypes);	
        WSDLTreeNode current = null;
        Iterator iter = portType.getOperations().iterator();
        while (iter.hasNext()) {
            current = new WSDLTreeNode(iter.next());
            parent.add(current);
            nodeStructureChanged(parent);
        }
	}	
	/**
	 * @param binding binding to add together with its operations
	 */
	private void addBinding(CSBinding binding)
	{
		// Same pattern as addPortType: one event for the bindings folder, then one per binding
		// operation.
		WSDLTreeNode parent = new WSDLTreeNode(binding);
		_bindings.add(parent);
        nodeStructureChanged(_bindings);	
        WSDLTreeNode current = null;
        Iterator iter = binding.getBindingOperations().iterator();
        while (iter.hasNext()) {
            current = new WSDLTreeNode(iter.next());
            parent.add(current);
            nodeStructureChanged(parent);
        }
	}

    /**
     * @param schema schema to add together with its global types
     */
    private void addSchema(XMLSchemaContent schema)
    {
        // The schema node is appended and announced before its global types are read, so a null
        // type list still leaves an empty schema node in place.
        SchemaTreeNode parent = new SchemaTreeNode(schema);
        _types.add(parent);
        nodeStructureChanged(_types);

        List list = schema.getGlobalTypes();
        if (list == null)
            return;

        SchemaFragmentTreeNode stn = null;
        Iterator iter = list.iterator();
        while (iter.hasNext()) {
            stn = new SchemaFragmentTreeNode((SchemaFragmentContent) iter.next());
            parent.add(stn);
            nodeStructureChanged(parent);
        }
    }    
    
    /**
     * @param source schema that changed
     * @param change the change
     * @param changeOperation kind of the change
     */
    private void processSchemaChange(Object source, Change change, WSDLChangeOperation changeOperation)
    {
        // The source schema is searched for among the direct children of the types folder; a
        // failed lookup yields null, which addUserObject and removeUserObject both ignore.
        if (changeOperation == WSDLChangeOperation.ADD_SCHEMA_TYPE)
        {
            DefaultMutableTreeNode tNode = getNodeFromUserObject(_types, source);
        	if ( logger.isDebugEnabled() )
        	{
        		logger.debug(new StringBuffer().append("Adding a schema type to node: ").append(tNode).toString());
        	}
                
            // The new schema type is appended under the schema node, as a SchemaFragmentTreeNode
            // when it is SchemaFragmentContent.
            this.addUserObject(tNode, change.getNewObject());
        }
        else if (changeOperation == WSDLChangeOperation.REMOVE_SCHEMA_TYPE)
        {
            DefaultMutableTreeNode tNode = getNodeFromUserObject(_types, source);
        	if ( logger.isDebugEnabled() )
        	{
        		logger.debug(new StringBuffer().append("Removing schema type from node: ").append(tNode).toString());
        	}
                
            this.removeUserObject(tNode, change.getNewObject());
        }        
        else if (changeOperation == WSDLChangeOperation.REMOVE_ALL_SCHEMA_TYPES)
        {
            // The null check is needed here because removeAllChildren is called on the found node
            // directly, not through the null-tolerant helpers.
            DefaultMutableTreeNode node = getNodeFromUserObject(_types, source);
            if (node == null)
            {
                return;
            }
            node.removeAllChildren();
            nodeStructureChanged(node);
        }    
    }
    
    /**
     * Handles changes to a binding, covering renames and its list of binding operations, each
     * found under the bindings folder.
     */
    private void processBindingChange(Object source, Change change, WSDLChangeOperation changeOperation)
    {
        if (changeOperation == WSDLChangeOperation.SET_QNAME)
	    {
            if (logger.isDebugEnabled()) 
			{
				logger.debug("Processing bindings QName change.");
			}
            
	        // A rename only refreshes the binding's label in place; its position among its
	        // siblings does not change.
	        this.userObjectChanged(_bindings, source);
	    }
        else if (changeOperation == WSDLChangeOperation.ADD_BINDING_OPERATION)
        {
        	CSBindingOperation newOp = (CSBindingOperation)change.getNewObject();
	        DefaultMutableTreeNode node = getNodeFromUserObject(_bindings, source);
            // An unknown binding drops the new operation rather than creating a binding node for
            // it.
            if (node == null)
                return;
            
	        this.addUserObject(node, newOp);
        }
        else if (changeOperation == WSDLChangeOperation.REMOVE_BINDING_OPERATION)
        {
            CSBindingOperation bindingOp = (CSBindingOperation)change.getNewObject();
            DefaultMutableTreeNode node = getNodeFromUserObject(_bindings, source);
            // node may be null here; removeUserObject then returns without any effect.
            this.removeUserObject(node, bindingOp);
        }    	    	
        else if (changeOperation == WSDLChangeOperation.REMOVE_ALL_BINDING_OPERATIONS)
        {
            DefaultMutableTreeNode node = getNodeFromUserObject(_bindings, source);
            if (node == null)
            {
                return;
            }
            node.removeAllChildren();
            nodeStructureChanged(node);
        }
    }

    private void processBindingOperationChange(CSBindingOperation source, Change change, WSDLChangeOperation changeOperation)
    {
        if (changeOperation == WSDLChangeOperation.SET_NAME)
        {
            if (logger.isDebugEnabled()) 
			{
				logger.debug("Processing binding operation Name change.");
			}

            // Binding operation nodes sit under their binding, so the parent binding is found
            // first among the bindings folder's children and the operation is refreshed inside it;
            // a failed lookup at either step leaves the tree unchanged.
            CSBinding parent = (CSBinding)source.getParent();
            DefaultMutableTreeNode parentNode = getNodeFromUserObject(_bindings, parent);
            if (parentNode == null)
                return;
            this.userObjectChanged(parentNode, source);
       }
    }

	private void processImportChange(Object source, Change change, WSDLChangeOperation changeOperation)
	{
        // Only a location URI change is handled, by refreshing the import node's label.
        if (changeOperation == WSDLChangeOperation.SET_LOCATION_URI)
	    {
            if (logger.isDebugEnabled()) 
			{
				logger.debug("Processing imports Namespace URI change.");
			}
            
	        this.userObjectChanged(_imports, source);
	    }
	}

	private void processMessageChange(Object source, Change change, WSDLChangeOperation changeOperation)
	{
        // Only QName changes are handled for messages, by refreshing the matching node under the
        // messages folder.
        if (changeOperation == WSDLChangeOperation.SET_QNAME)
	    {
            if (logger.isDebugEnabled()) 
			{
				logger.debug("Processing messages QName change.");
			}
            
	        this.userObjectChanged(_messages, source);
	    }
	}

	private void processPortTypeChange(CSPortType source, Change change, WSDLChangeOperation changeOperation)
	{
        // A QName change is handled by its own if; the chain that follows handles changes to the
        // operation list.
        if (changeOperation == WSDLChangeOperation.SET_QNAME)
	    {
            if (logger.isDebugEnabled()) 
			{
				logger.debug("Processing port type QName change.");
			}
            
	        this.userObjectChanged(_portTypes, source);
	    }
        
        if (changeOperation == WSDLChangeOperation.ADD_OPERATION)
        {
            CSOperation newOp = (CSOperation)change.getNewObject();
            // The port type node is found from the operation's parent, not from the event source;
            // if none is found, addUserObject ignores the null parent.
            DefaultMutableTreeNode node = getNodeFromUserObject(_portTypes, newOp.getParent());
            this.addUserObject(node, newOp);
        }
        else if(changeOperation == WSDLChangeOperation.REMOVE_OPERATION)
        {
            CSOperation op = (CSOperation)change.getNewObject();
            this.removeUserObject(getNodeFromUserObject(_portTypes, op.getParent()), op);
        }
        else if(changeOperation == WSDLChangeOperation.REMOVE_ALL_OPERATIONS)
        {
            // The new object here is the list of removed operations, and the parent of its first
            // entry identifies the port type node. Example: removing both operations of port type
            // P clears every child of P's node, while an empty list changes nothing.
            List allOps = (List)change.getNewObject();
            if (allOps.size() > 0)
            {
                CSOperation anOp = (CSOperation)allOps.get(0);
                DefaultMutableTreeNode node = getNodeFromUserObject(_portTypes, anOp.getParent());
                if (node == null)
                    return;
                node.removeAllChildren();
                nodeStructureChanged(node);
            }
        }
    }    
    
	private void processOperationChange(CSOperation source, Change change, WSDLChangeOperation changeOperation)
	{
        if (changeOperation == WSDLChangeOperation.SET_NAME)
	    {
            if (logger.isDebugEnabled()) 
			{
				logger.debug("Processing operation name change.");
			}
            
            // Operations sit under their port type, so that node is located first; the cast
            // requires the operation's parent to be a CSPortType.
            CSPortType parent = (CSPortType)source.getParent();
            
            DefaultMutableTreeNode parentNode = getNodeFromUserObject(_portTypes, parent);
            if (parentNode == null)
                return;
	        this.userObjectChanged(parentNode, source);
	    }
	}

	private void processServiceChange(Object source, Change change, WSDLChangeOperation changeOperation)
	{
        if (changeOperation == WSDLChangeOperation.SET_QNAME)
	    {
            if (logger.isDebugEnabled()) 
			{
				logger.debug("Processing service QName change.");
			}
            
	        // Refreshes the service node's label in place; its position in the services folder
	        // does not change.
	        this.userObjectChanged(_services, source);
	    }
	}

}
