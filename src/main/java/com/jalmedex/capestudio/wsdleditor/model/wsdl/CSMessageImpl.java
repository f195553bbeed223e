/*
 * Wraps a WSDL message so the editor can keep its parts in an explicit order, resolve its
 * namespace and notify listeners of edits. Each part edit changes both the delegate message and
 * the ordered list of part wrappers, then fires a change event and asks the operations that use
 * this message to refresh their parameter ordering. Those operations are found by scanning every
 * port type of the definition. Renaming the message also rewrites the SOAP header, header fault
 * and fault references in every binding that pointed at the old name.
 */
package com.jalmedex.capestudio.wsdleditor.model.wsdl;

import com.jalmedex.capestudio.common.xml.util.CSQName;
import com.jalmedex.capestudio.common.xml.util.Namespace;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.event.WSDLChangeOperation;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.soap.CSSOAPFaultImpl;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.soap.CSSOAPHeaderFaultImpl;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.soap.CSSOAPHeaderImpl;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;
import com.ibm.wsdl.MessageImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.wsdl.Message;
import javax.wsdl.Part;
import javax.xml.namespace.QName;

public class CSMessageImpl extends CSWSDLBaseImpl implements CSMessage
{
    /**
     * Underlying message that holds the parts by name; every read and write of name, parts and the
     * undefined flag goes through it.
     */
    private Message _delegate;
    /**
     * Part wrappers in editor order, kept in step with the delegate's part map by every add,
     * remove and rename.
     */
    private List _orderedParts;
    /**
     * Namespace resolved from the delegate's QName; getQName combines it with that QName, so it
     * must be looked up again whenever the QName changes.
     */
    private Namespace _namespace;
    
    public CSMessageImpl(WSDLManager wsdlManager)
    {
        // Gives the wrapper a new, empty delegate message.
        this(wsdlManager, new MessageImpl());
    }

    public CSMessageImpl(WSDLManager wsdlManager, Message delegate)
    {
        super(wsdlManager, delegate.getDocumentationElement());
        _delegate = delegate;
        _namespace = wsdlManager.getNamespaceManager().lookupNamespace(_delegate.getQName());
    
        // The parent is always the manager's current definition.
        _parent = wsdlManager.getCSDefinition();

        // Runs last because it reads _delegate and sets this object as the parent of each part
        // wrapper.
        initOrderedParts();
    }

    
    private void initOrderedParts()
    {
        // Asks the delegate for its parts with no explicit order list, then swaps each one for its
        // wrapper and reparents it to this message.
        List parts = _delegate.getOrderedParts(null);
        _orderedParts = new ArrayList();
        
        Iterator i = parts.iterator();
        while (i.hasNext())
        {
            Part part = (Part) i.next();
            CSPart wrapper = (CSPart) _wsdlManager.getWrapperLookupTable().getWrapperObject(part);
            wrapper.setParent(this);
            
            _orderedParts.add(wrapper);
        }
    }
    
    /*
     *  Returns the delegate.
     *  
     *  @see com.jalmedex.capestudio.wsdleditor.model.wsdl.WSDLObject#getDelegate()
     */
    public Object getDelegate()
    {
        return _delegate;
    }

    /*
     *  Set the QName of the CSMessage.
     *
     *  @see javax.wsdl.Message#setQName(javax.xml.namespace.QName)
     */
    public void setQName(QName name)
    {
        // The old name is read before the delegate changes, because updateHeaders needs it to find
        // the references to rewrite.
        QName oldQName = getQName();
        _delegate.setQName(name);
        // Without this lookup, getQName would still combine the new name with the old namespace.
        _namespace = getWSDLManager().getNamespaceManager().lookupNamespace(_delegate.getQName());
    
        fireChangeEvent(this, 
                        WSDLChangeOperation.SET_QNAME, 
                        name,
                        oldQName);
        
        // handle updating references to the CSMessage in the headers section.
        updateHeaders(oldQName);
    }

    /*
     *  @see javax.wsdl.Message
     */
    public QName getQName()
    {
        // Builds the returned name from the cached namespace and the delegate's QName, not from
        // the delegate's QName alone.
        return _wsdlManager.getNamespaceManager().createQName(_namespace, _delegate.getQName());
    }
    
    /*
     *  @see com.jalmedex.capestudio.wsdleditor.model.wsdl.CSMessage
     */
    public CSQName getCSQName()
    {
        return new CSQName(getQName(), _wsdlManager);
    }

    /*
     *  @see javax.wsdl.Message#addPart(javax.wsdl.Part)
     */
    public void addPart(Part part)
    {
        // Passing the current size appends the part at the end.
        addPart(part, _orderedParts.size());
    }


    /**
     * @param part
     * @param index
     */
    public void addPart(Part part, int index)
    {
        // Resolves the given part to its delegate, so the delegate message always stores the
        // unwrapped part and the ordered list stores the wrapper.
        Part delegate = (Part) _wsdlManager.getWrapperLookupTable().getDelegateObject(part);
        _delegate.addPart(delegate);

        // add to ordered parts.
        CSPart wrapper = (CSPart) _wsdlManager.getWrapperLookupTable().getWrapperObject(delegate);
        wrapper.setParent(this);
        
        // Any index outside 0 to size-1, such as -1 or the size itself, appends the part. With
        // three parts, index 5 appends at position 3, but the event below still reports index 5.
        if (index >= 0 && index < _orderedParts.size())
        {
             _orderedParts.add(index, wrapper);
        }
        else
        {
            _orderedParts.add(wrapper);
        }
        
        if (logger.isDebugEnabled())
        {
            logger.debug("Added part " + part.getName() + " at index " + index);
        }
        
        IndexedWSDLObject indexedPart = new IndexedWSDLObject(wrapper, index);
        fireChangeEvent(this, 
                        WSDLChangeOperation.ADD_PART, 
                        indexedPart);
        // Runs after the event so that operations rebuild their parameter ordering from the
        // updated part list.
        updateParameterOrdering();
    }

    /*
     * Asks each operation that uses this message and has a parameter ordering
     * to update that ordering.
     */
    public void updateParameterOrdering()
    {
        List operations = getOperations();
        // getOperations returns an empty list rather than null, so with no operations the loop
        // simply does nothing.
        if (operations == null)
        {
            return;
        }    
        
        CSOperation operation;
        List parameterOrder;
        Iterator i = operations.iterator();
        while (i.hasNext())
        {
            operation = (CSOperation)i.next();
            
            parameterOrder = operation.getParameterOrdering();
            // Operations with no parameter ordering are left alone.
            if (parameterOrder == null)
            {
                continue; // nothing to update
            }
    
            operation.updateParameterOrdering();
        }
    }
    
    /*
     * Renames a part.  This is done by removing the part, changing its name, and
     * adding it back at the same index.
     * 
     * @see com.jalmedex.capestudio.wsdleditor.model.wsdl.CSMessage#renamePart(com.jalmedex.capestudio.wsdleditor.model.wsdl.CSPart, java.lang.String)
     */
    public void renamePart(CSPart part, String newName) 
    {
        int index = _orderedParts.indexOf(part);
        if (index != -1)
        {
            // Change events are switched off, so listeners see neither the removal nor the re-add
            // that make up the rename.
            setFireChangeEvents(false);
            // The removal has to happen before setName, because the delegate's part map is keyed
            // by the old name.
            removePart(index);
            ((Part)part.getDelegate()).setName(newName);
            addPart(part, index);
            setFireChangeEvents(true);
        }
    }
    
    /*
     *  @see javax.wsdl.Message#removePart(java.lang.String)
     */
    public void removePart(CSPart part)
    {
        int index = _orderedParts.indexOf(part);
        if (index != -1)
        {
            removePart(index);
        }
    }


    /**
     * @param index
     */
    public void removePart(int index)
    {
        // ArrayList.get throws for an index outside the list, so callers must pass a valid
        // position.
        CSPart part = (CSPart) _orderedParts.get(index);
        if (part != null)
        {
            _wsdlManager.getWrapperLookupTable().remove(part.getDelegate());
            
            _orderedParts.remove(index);
            // Removes the part from the delegate's name-keyed map, so the name must still be the
            // one it was stored under.
            _delegate.getParts().remove(part.getName());
            // The event carries the removed wrapper together with the position it held.
            IndexedWSDLObject indexedPart = new IndexedWSDLObject (part, index);
            fireChangeEvent(this,
                            WSDLChangeOperation.REMOVE_PART,
                            indexedPart);
            
            // ensure consistency by updating the ParameterOrdering for the operations where the part is
            // used.
            updateParameterOrdering();
        }
        else
        {
            if (logger.isDebugEnabled())
            {
                logger.debug("Part " + part + " does not exist in ordered parts");
            }
        }        
    }

    
    public Part getPart(String name)
    {
        CSPart part = 
            (CSPart) _wsdlManager.getWrapperLookupTable().getWrapperObject(_delegate.getPart(name));
        
        // A name the delegate does not know yields null and not an exception.
        if (part == null)
        {
            return null;
        }
        
        part.setParent(this);
        return part;
    }

    /*
     *  @see javax.wsdl.Message#getParts()
     */
    public Map getParts()
    {
        // Returns the delegate's name-to-part map with each part replaced by its wrapper.
        return _wsdlManager.getWrapperLookupTable().getWrapperMap(_delegate.getParts());
    }
    

    public List getOrderedPartNames()
    {
        List list = new ArrayList();
        
        for (Iterator iterator = getOrderedParts().iterator(); iterator.hasNext();)
        {
            list.add(((CSPart)iterator.next()).getName());    
        }
        
        return list;
    }
    
    /**
     * Returns the position of the first part whose name matches; an unknown name, or a null one,
     * gives -1.
     */
    public int getOrderedPartIndex(String name)
    {
        List list = getOrderedPartNames();
        for (int i = 0; i < list.size(); i++)
        {
            if (list.get(i).toString().equals(name))
            {
                return i;
            }
        }
        
        return -1;
    }     
    
    /**
     * Ignores the partOrder argument and returns the internal list itself, so any change a caller
     * makes to it changes this message's part order.
     */
    public List getOrderedParts(List partOrder)
    {
        return _orderedParts;
    }

    /*
     *  @see javax.wsdl.Message#getOrderedParts(java.util.List)
     */
    public List getOrderedParts()
    {
        return _orderedParts;
    }
    
    /**
     * Swaps the two entries instead of shifting the ones between them: with [a, b, c], movePart(0,
     * 2) gives [c, b, a]. Only newIndex is range-checked here; an out-of-range newIndex is logged
     * as an error and nothing changes.
     */
    public void movePart(int oldIndex, int newIndex)
    {
        if ((newIndex >= 0) && (newIndex < getOrderedParts().size()))
        {
            CSPart oldPart = (CSPart)_orderedParts.get(oldIndex);
            CSPart newPart = (CSPart)_orderedParts.get(newIndex);
            _orderedParts.set(oldIndex, newPart);
            _orderedParts.set(newIndex, oldPart);
            fireChangeEvent(this,
                            WSDLChangeOperation.MOVE_PART, 
                            new Integer(oldIndex),
                            new Integer(newIndex)
            );  
            updateParameterOrdering();
        }
        else
        {
            logger.error("Cannot move part from " + oldIndex + " to index: " + newIndex + " (out of bounds)");
        }
    }
    
    
    
    /*
     *  @see javax.wsdl.Message#setUndefined(boolean)
     */
    public void setUndefined(boolean isUndefined)
    {
        _delegate.setUndefined(isUndefined);
    }

    /*
     *  @see javax.wsdl.Message#isUndefined()
     */
    public boolean isUndefined()
    {
        return _delegate.isUndefined();
    }
    
    
    /*
     * Get a string representation of this object.
     */
    public String toString()
    {
        // A message with no name prints as an empty string.
        QName name = getQName();
        if (name == null)
        {
            return "";
        }
        return name.getLocalPart();
    }
    
    /**
     * Collects every operation in every port type whose input or output refers to this exact
     * object by identity. An operation whose input and output both use this message appears twice
     * in the list.
     */
    public List getOperations()
    {
        Map portTypes = _wsdlManager.getCSDefinition().getPortTypes();
        
        CSPortType portType;
        CSOperation operation;
        List operations;
        List operationList = new ArrayList();
        if (portTypes == null)
        {
            return operationList;
        }
        
        Iterator i = portTypes.values().iterator();
        while (i.hasNext())
        {
            portType = (CSPortType)i.next();
            operations = portType.getOperations();

            if ((operations == null) || (operations.size() <= 0))
            {
                continue;
            }
            
            Iterator i1 = operations.iterator();
            while (i1.hasNext())
            {
                operation = (CSOperation)i1.next();
                if ((operation.getInput() != null) && (operation.getInput().getMessage() == this))
                {
                    operationList.add(operation);
                }
 
                if ((operation.getOutput() != null) && (operation.getOutput().getMessage() == this))
                {
                    operationList.add(operation);
                } 
            }
        }

        return operationList;
    }
    
    private void updateHeaders(QName qname)
    {
        // A message that had no previous name has no references to rewrite.
        if (qname == null)
        {
            return;
        }
        
        Collection coll = 
            _wsdlManager.getCSDefinition().getBindings().values();
        
        CSBinding[] bindings = new CSBinding[coll.size()];
        coll.toArray(bindings);
        
        List operationsList = null;  
        CSBindingOperation[] operations = null;  
        CSBindingInput input = null;
        CSBindingOutput output = null;
        Collection faultsColl = null;  
        CSBindingFault[] faults = null;
        
        // Fault names are matched as CSQName strings, while header and header fault messages are
        // matched as QNames below. Both strings are built once, before the loops.
        String qnameString = new CSQName(qname, _wsdlManager).toString();   
        String newQnameString = new CSQName(getQName(), _wsdlManager).toString();
        
        for (int i = 0; i < bindings.length; i++)
        {
            operationsList = bindings[i].getBindingOperations();
            operations = 
                new CSBindingOperation[operationsList.size()];
            operationsList.toArray(operations);
            
            for (int j = 0; j < operations.length; j++)
            {
                input = (CSBindingInput)operations[j].getBindingInput();
                if (input != null)
                {
                    // Updates the header list in place and then sets it back on the input.
                    input.setSOAPHeaders(updateHeaders(qname, input.getSOAPHeaders()));
                }

                output = (CSBindingOutput)operations[j].getBindingOutput();
                if (output != null)
                {
                    output.setSOAPHeaders(updateHeaders(qname, output.getSOAPHeaders()));
                }
                
                faultsColl = operations[j].getBindingFaults().values();
                faults = new CSBindingFault[faultsColl.size()];
                faultsColl.toArray(faults);                
                for (int k = 0; k < faults.length; k++)
                {
                    updateFault(qnameString, 
                                newQnameString,
                                faults[k].getSOAPFault());
                }               
            }            
        }
    }

    /**
     * Renames a SOAP fault only when its name is exactly the old name in string form.
     */
    private void updateFault(String qnameString, 
                             String newQNameString,
                             CSSOAPFaultImpl fault)
    {
        if (qnameString.equals(fault.getName()))
        {
            fault.setName(newQNameString);
        }
    }
    
    private List updateHeaders(QName qname, List headers)
    {
        CSSOAPHeaderImpl header = null;
        
        for (int i = 0; i < headers.size(); i++)
        {
            header = (CSSOAPHeaderImpl)headers.get(i);
            // The headers and header faults that referred to the old QName now point to the new
            // one; getQName is called after setQName has already updated the delegate.
            if (qname.equals(header.getMessage()))
            {
                header.setMessage(getQName());
            }

            // Header faults are checked for every header, including headers whose own message did
            // not match.
            header.setSOAPHeaderFaults(updateHeaderFaults(qname, header.getSOAPHeaderFaults()));
        }
        
        return headers;
    }
    
    private List updateHeaderFaults(QName qname, List headerFaults)
    {
        CSSOAPHeaderFaultImpl headerFault = null;
        
        for (int i = 0; i < headerFaults.size(); i++)
        {
            headerFault = (CSSOAPHeaderFaultImpl)headerFaults.get(i);
            if (qname.equals(headerFault.getMessage()))
            {
                headerFault.setMessage(getQName());
            }
        }
        
        return headerFaults;
    }
        
    /**
     * Caches the class object for the logger below; it is filled on first use through
     * classForName.
     */
    static Class csMessageImplClass;
    private static final Logger logger = 
        LogControl.getLogger(csMessageImplClass == null ? (csMessageImplClass = classForName("com.jalmedex.capestudio.wsdleditor.model.wsdl.CSMessageImpl")) : csMessageImplClass);
    
    /**
     * Loads a class by name and turns a ClassNotFoundException into a NoClassDefFoundError that
     * keeps the original message.
     */
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
}
