/*
 * Wraps a javax.wsdl SOAPFault, the soap:fault settings of a binding fault, keeping it in the
 * editor model while each accessor forwards to the delegate unchanged. No setter fires a change
 * event, so this wrapper does not announce edits made through it.
 */
package com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.soap;

import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSWSDLBaseImpl;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.WSDLManager;
import com.ibm.wsdl.extensions.soap.SOAPFaultImpl;

import java.util.List;

import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.extensions.soap.SOAPFault;
import javax.xml.namespace.QName;

public class CSSOAPFaultImpl
    extends CSWSDLBaseImpl
    implements ExtensibilityElement, SOAPFault
{
    /**
     * Qualified name of the fault element in the WSDL 1.1 SOAP namespace.
     */
    public static final QName QNAME
        = new QName("http://schemas.xmlsoap.org/wsdl/soap/", "fault");

    private SOAPFault delegate;

    public CSSOAPFaultImpl(WSDLManager wsdlManager)
    {
        // Default delegate is a fresh library SOAPFaultImpl.
        this(wsdlManager, new SOAPFaultImpl());
    }

    public CSSOAPFaultImpl(WSDLManager wsdlManager, SOAPFault delegate)
    {
        super(wsdlManager, null);

        this.delegate = delegate;
    }

    /**
     * Returned as Object; callers cast it to SOAPFault to reach the library object.
     */
    public Object getDelegate()
    {
        return delegate;
    }

// javax.wsdl.extensions.soap.SOAPFault implementation

    public void setElementType(QName elementType)
    {
        delegate.setElementType(elementType);
    }

    public QName getElementType()
    {
        return delegate.getElementType();
    }

    public void setRequired(Boolean required)
    {
        delegate.setRequired(required);
    }

    public Boolean getRequired()
    {
        return delegate.getRequired();
    }

    public List getEncodingStyles()
    {
        return delegate.getEncodingStyles();
    }

    public void setEncodingStyles(List styles)
    {
        // Stored as given; no copy or element check is made here.
        delegate.setEncodingStyles(styles);
    }

    public String getName()
    {
        return delegate.getName();
    }

    public void setName(String name)
    {
        // The name is passed through with no check against the enclosing binding fault.
        delegate.setName(name);
    }

    public String getNamespaceURI()
    {
        return delegate.getNamespaceURI();
    }

    public void setNamespaceURI(String uri)
    {
        delegate.setNamespaceURI(uri);
    }

    public String getUse()
    {
        return delegate.getUse();
    }

    public void setUse(String use)
    {
        delegate.setUse(use);
    }
}
