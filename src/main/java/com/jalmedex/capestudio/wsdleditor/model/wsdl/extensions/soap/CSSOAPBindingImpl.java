/*
 * Wraps a javax.wsdl SOAPBinding, which holds the style and transport of a soap:binding element,
 * so the editor model can hold it, forwarding each getter and setter straight to the delegate.
 * None of the setters here fire change events, unlike the location setter on the address wrapper.
 */
package com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.soap;

import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSWSDLBaseImpl;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.WSDLManager;
import com.ibm.wsdl.extensions.soap.SOAPBindingImpl;

import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.extensions.soap.SOAPBinding;
import javax.xml.namespace.QName;

public class CSSOAPBindingImpl
    extends CSWSDLBaseImpl
    implements ExtensibilityElement, SOAPBinding
{
    /**
     * Qualified name of the binding element in the WSDL 1.1 SOAP namespace.
     */
    public static final QName QNAME =
        new QName("http://schemas.xmlsoap.org/wsdl/soap/","binding");

    private SOAPBinding delegate;

    public CSSOAPBindingImpl(WSDLManager wsdlManager)
    {
        // Default delegate is a fresh library SOAPBindingImpl.
        this(wsdlManager, new SOAPBindingImpl());
    }

    public CSSOAPBindingImpl(WSDLManager wsdlManager, SOAPBinding delegate)
    {
        super(wsdlManager, null);

        this.delegate = delegate;
    }

    /**
     * Returned as Object, so callers cast it back to SOAPBinding to reach the wrapped library
     * object.
     */
    public Object getDelegate()
    {
        return delegate;
    }

// javax.wsdl.extensions.soap.SOAPBinding implementation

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

    public String getStyle()
    {
        return delegate.getStyle();
    }

    public void setStyle(String style)
    {
        delegate.setStyle(style);
    }

    public String getTransportURI()
    {
        return delegate.getTransportURI();
    }

    public void setTransportURI(String uri)
    {
        delegate.setTransportURI(uri);
    }
}
