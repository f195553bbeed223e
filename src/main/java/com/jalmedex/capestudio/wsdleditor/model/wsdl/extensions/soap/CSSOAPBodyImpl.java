/*
 * Wraps a javax.wsdl SOAPBody, the soap:body settings of a message, so it fits the editor model
 * while every call goes straight to the delegate. No setter here fires a change event, and the
 * lists returned by getEncodingStyles and getParts are whatever the delegate returns, with no copy
 * made here.
 */
package com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.soap;

import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSWSDLBaseImpl;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.WSDLManager;
import com.ibm.wsdl.extensions.soap.SOAPBodyImpl;

import java.util.List;

import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.extensions.soap.SOAPBody;
import javax.xml.namespace.QName;

public class CSSOAPBodyImpl
    extends CSWSDLBaseImpl
    implements ExtensibilityElement, SOAPBody
{
    /**
     * Qualified name of the body element in the WSDL 1.1 SOAP namespace.
     */
    public static final QName QNAME =
        new QName("http://schemas.xmlsoap.org/wsdl/soap/", "body");

    private SOAPBody delegate;

    public CSSOAPBodyImpl(WSDLManager wsdlManager)
    {
        // Default delegate is a fresh library SOAPBodyImpl.
        this(wsdlManager, new SOAPBodyImpl());
    }

    public CSSOAPBodyImpl(WSDLManager wsdlManager, SOAPBody delegate)
    {
        super(wsdlManager, null);

        this.delegate = delegate;
    }

    /**
     * Returned as Object; cast it to SOAPBody to use it.
     */
    public Object getDelegate()
    {
        return delegate;
    }

// javax.wsdl.extensions.soap.SOAPBody implementation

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

    public String getNamespaceURI()
    {
        return delegate.getNamespaceURI();
    }

    public void setNamespaceURI(String uri)
    {
        delegate.setNamespaceURI(uri);
    }

    public List getParts()
    {
        return delegate.getParts();
    }

    /**
     * The list is handed to the delegate as given; no element type is checked here.
     */
    public void setParts(List parts)
    {
        delegate.setParts(parts);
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
