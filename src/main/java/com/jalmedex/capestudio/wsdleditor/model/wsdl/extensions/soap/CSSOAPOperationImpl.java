/*
 * Wraps a javax.wsdl SOAPOperation, the soap:operation element carrying the SOAP action and style
 * of one binding operation, forwarding each accessor to the delegate. Its setters fire no change
 * events.
 */
package com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.soap;

import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSWSDLBaseImpl;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.WSDLManager;
import com.ibm.wsdl.extensions.soap.SOAPOperationImpl;

import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.extensions.soap.SOAPOperation;
import javax.xml.namespace.QName;

public class CSSOAPOperationImpl
    extends CSWSDLBaseImpl
    implements ExtensibilityElement, SOAPOperation
{
    /**
     * Qualified name of the operation element in the WSDL 1.1 SOAP namespace.
     */
    public static final QName QNAME =
        new QName("http://schemas.xmlsoap.org/wsdl/soap/", "operation");

    private SOAPOperation delegate;

    public CSSOAPOperationImpl(WSDLManager wsdlManager)
    {
        // Default delegate is a fresh library SOAPOperationImpl.
        this(wsdlManager, new SOAPOperationImpl());
    }

    public CSSOAPOperationImpl(WSDLManager wsdlManager, SOAPOperation delegate)
    {
        super(wsdlManager, null);

        this.delegate = delegate;
    }

    /**
     * Returned as Object; cast it to SOAPOperation to use it.
     */
    public Object getDelegate()
    {
        return delegate;
    }

// javax.wsdl.extensions.soap.SOAPOperation implementation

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

    public String getSoapActionURI()
    {
        return delegate.getSoapActionURI();
    }

    public void setSoapActionURI(String uri)
    {
        // Passed through as given; a null or empty action URI is not checked here.
        delegate.setSoapActionURI(uri);
    }

    public String getStyle()
    {
        return delegate.getStyle();
    }

    public void setStyle(String style)
    {
        delegate.setStyle(style);
    }
}
