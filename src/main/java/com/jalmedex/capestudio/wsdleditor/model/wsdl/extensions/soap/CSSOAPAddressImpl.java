/*
 * Wraps a javax.wsdl SOAPAddress, the soap:address endpoint element, so the editor model can hold
 * it, forwarding every accessor to the delegate. Of the setters here, only setLocationURI also
 * reports a change, through the inherited fireChangeEvent, carrying both the new and the previous
 * URI.
 */
package com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.soap;

import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSWSDLBaseImpl;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.WSDLManager;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.event.WSDLChangeOperation;
import com.ibm.wsdl.extensions.soap.SOAPAddressImpl;

import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.extensions.soap.SOAPAddress;
import javax.xml.namespace.QName;

public class CSSOAPAddressImpl
    extends CSWSDLBaseImpl
    implements ExtensibilityElement, SOAPAddress
{
    /**
     * Qualified name of the address element in the WSDL 1.1 SOAP binding namespace.
     */
    public static final QName QNAME =
        new QName("http://schemas.xmlsoap.org/wsdl/soap/", "address");

    private SOAPAddress delegate;

    public CSSOAPAddressImpl(WSDLManager wsdlManager)
    {
        // Starts with a fresh library SOAPAddressImpl, so this path never leaves the delegate
        // null.
        this(wsdlManager, new SOAPAddressImpl());
    }

    public CSSOAPAddressImpl(WSDLManager wsdlManager, SOAPAddress delegate)
    {
        super(wsdlManager, null);

        this.delegate = delegate;
    }

// javax.wsdl.extensions.soap.SOAPAddress implementation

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

    public void setLocationURI(String locationURI)
    {
        // Read before the delegate is overwritten so the event can carry the old value; there is
        // no equality check, so setting the same URI again still fires.
        String oldLocationURI = delegate.getLocationURI();
        delegate.setLocationURI(locationURI);
        fireChangeEvent(this,
                        WSDLChangeOperation.SET_SOAP_ENDPOINT,
                        locationURI,
                        oldLocationURI);
    }

    public String getLocationURI()
    {
        return delegate.getLocationURI();
    }

// special methods

    public Object getDelegate()
    {
        return delegate;
    }

    public String toString()
    {
        // Prints as the bare endpoint URI held by the delegate.
        return delegate.getLocationURI();
    }
}
