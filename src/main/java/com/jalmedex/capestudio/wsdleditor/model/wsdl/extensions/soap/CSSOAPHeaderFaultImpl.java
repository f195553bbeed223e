/*
 * Wraps a javax.wsdl SOAPHeaderFault, the soap:headerfault element nested in a soap:header,
 * forwarding every accessor to the delegate. The header wrapper builds these around its delegate's
 * faults, sets itself as parent on each, and unwraps them again through getDelegate when one is
 * added.
 */
package com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.soap;

import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSWSDLBaseImpl;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.WSDLManager;
import com.ibm.wsdl.extensions.soap.SOAPHeaderFaultImpl;

import java.util.List;

import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.extensions.soap.SOAPHeaderFault;
import javax.xml.namespace.QName;

public class CSSOAPHeaderFaultImpl
    extends CSWSDLBaseImpl
    implements ExtensibilityElement, SOAPHeaderFault
{
    /**
     * Qualified name of the headerfault element in the WSDL 1.1 SOAP namespace.
     */
    public static final QName QNAME =
        new QName("http://schemas.xmlsoap.org/wsdl/soap/", "headerfault");

    private SOAPHeaderFault delegate;

    public CSSOAPHeaderFaultImpl(WSDLManager wsdlManager)
    {
        // Default delegate is a fresh library SOAPHeaderFaultImpl.
        this(wsdlManager, new SOAPHeaderFaultImpl());
    }

    /**
     * Used by the header wrapper for each fault its delegate already holds; the field keeps that
     * same object, so edits here change the header's fault.
     */
    public CSSOAPHeaderFaultImpl(WSDLManager wsdlManager,
                                 SOAPHeaderFault delegate)
    {
        super(wsdlManager, null);

        this.delegate = delegate;
    }

    /**
     * Declared as Object; the header wrapper casts it to SOAPHeaderFault when adding this fault to
     * its own delegate.
     */
    public Object getDelegate()
    {
        return delegate;
    }

// javax.wsdl.extensions.soap.SOAPHeaderFault implementation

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
        delegate.setEncodingStyles(styles);
    }

    public QName getMessage()
    {
        return delegate.getMessage();
    }

    /**
     * Stored as given; the message QName is not resolved against any definitions here.
     */
    public void setMessage(QName message)
    {
        delegate.setMessage(message);
    }

    public String getNamespaceURI()
    {
        return delegate.getNamespaceURI();
    }

    public void setNamespaceURI(String uri)
    {
        delegate.setNamespaceURI(uri);
    }

    public String getPart()
    {
        return delegate.getPart();
    }

    public void setPart(String part)
    {
        delegate.setPart(part);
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
