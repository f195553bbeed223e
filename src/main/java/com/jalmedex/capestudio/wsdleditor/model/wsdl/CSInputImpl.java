package com.jalmedex.capestudio.wsdleditor.model.wsdl;

import com.ibm.wsdl.InputImpl;

import java.util.Iterator;
import java.util.Map;

import javax.wsdl.Input;
import javax.wsdl.Message;
import javax.wsdl.OperationType;

/**
 * This class is a CapeStudio specific implementation of Input.
 */
public class CSInputImpl extends CSWSDLBaseImpl implements CSInput {

    private Input _delegate;

    /**
     * Constructs a new CSInputImpl.
     * 
     * @param wsdlManager  The WSDLManager parent.
     */
    public CSInputImpl(WSDLManager wsdlManager) {
        this(wsdlManager, new InputImpl());
    }

    /**
     * Constructs a new CSInputImpl.
     * 
     * @param wsdlManager  The WSDLManager parent.
     * @param delegate     The delegate imeplenentation.
     */
    public CSInputImpl(WSDLManager wsdlManager, Input delegate) {
        // No parent is passed here; getParent does not use it and searches the definition each
        // time instead.
        this(wsdlManager, null, delegate);
    }

    /**
     * Constructs a new CSInputImpl.
     * 
     * @param wsdlManager  The WSDLManager parent.
     * @param parent       The parent of this objecte.
     * @param delegate     The delegate imeplenentation.
     */
    public CSInputImpl(WSDLManager wsdlManager, CSOperation parent, Input delegate) {
        super(wsdlManager, delegate.getDocumentationElement(), parent);
        _delegate = delegate;
    }

    /**
     * @see com.jalmedex.capestudio.wsdleditor.model.wsdl.CSWSDLBase#getDelegate()
     */
    public Object getDelegate() {
        return _delegate;
    }

    /**
     * @see com.jalmedex.capestudio.wsdleditor.model.wsdl.CSWSDLBase#getParent()
     */
    public CSWSDLBase getParent() {
        // go through the definitions port types
        Map map = _wsdlManager.getCSDefinition().getPortTypes();
        Iterator iterator = map.keySet().iterator();
        Object key = null;
        CSPortType portType = null;
        CSOperation operation = null;
        Iterator i = null;
        while (iterator.hasNext()) {
            key = iterator.next();
            portType = (CSPortType) map.get(key);

            // go throught the operations
            i = portType.getOperations().iterator();
            while (i.hasNext()) {
                operation = (CSOperation) i.next();
                // The == check relies on the operation returning this same wrapper instance, not
                // an equal copy.
                if (operation.getInput() == this)
                    return operation;
            }
        }

        return null;
    }

    /**
     * @see com.jalmedex.capestudio.wsdleditor.model.wsdl.CSInput#setName(
     *          java.lang.String)
     */
    public void setName(String name) {
        _delegate.setName(name);
    }

    /**
     * @see com.jalmedex.capestudio.wsdleditor.model.wsdl.CSInput#getName()
     */
    public String getName() {
        return _delegate.getName();
    }

    /**
     * @see com.jalmedex.capestudio.wsdleditor.model.wsdl.CSInput#setMessage(
     *      javax.wsdl.Message)
     */
    public void setMessage(Message message) {
        // remember the operation style before the change
        OperationType oldStyle = null;
        // The parent and its style must be read before the message changes, because the style is
        // derived from the messages.
        CSOperation parent = (CSOperation) getParent();
        if (parent != null) {
            oldStyle = parent.getStyle();
        }

        if (message == null) {
            _delegate.setMessage(null);
        } else {
            // The delegate must hold the unwrapped Message; getMessage wraps it again through the
            // lookup table.
            message = (Message)
                _wsdlManager.getWrapperLookupTable().getDelegateObject(message);
            _delegate.setMessage(message);
        }

        // update the binding operations if their style changed
        _wsdlManager.getCSDefinition().updateBindingOperationStyle(
            parent, oldStyle);
    }

    /**
     * @see com.jalmedex.capestudio.wsdleditor.model.wsdl.CSInput#getMessage()
     */
    public Message getMessage() {
        return (Message)
            _wsdlManager.getWrapperLookupTable().getWrapperObject(_delegate.getMessage());
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return _delegate.toString();
    }
}
