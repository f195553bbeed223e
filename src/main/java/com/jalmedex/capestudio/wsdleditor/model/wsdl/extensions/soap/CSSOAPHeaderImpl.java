/*
 * Wraps a javax.wsdl SOAPHeader, the soap:header element of a binding message, forwarding simple
 * accessors to the delegate. Nested header faults are stored in the delegate as plain library
 * objects and handed out as fresh CSSOAPHeaderFaultImpl wrappers whose parent is this header, so
 * one add overload unwraps on the way in and getSOAPHeaderFaults wraps on the way out.
 */
package com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.soap;

import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSWSDLBaseImpl;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.WSDLManager;
import com.ibm.wsdl.extensions.soap.SOAPHeaderImpl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.extensions.soap.SOAPHeader;
import javax.wsdl.extensions.soap.SOAPHeaderFault;
import javax.xml.namespace.QName;

public class CSSOAPHeaderImpl
    extends CSWSDLBaseImpl
    implements ExtensibilityElement, SOAPHeader
{
    /**
     * Qualified name of the header element in the WSDL 1.1 SOAP namespace.
     */
    public static final QName QNAME =
        new QName("http://schemas.xmlsoap.org/wsdl/soap/", "header");

    private SOAPHeader delegate;

    public CSSOAPHeaderImpl(WSDLManager wsdlManager)
    {
        this(wsdlManager, new SOAPHeaderImpl());
    }

    public CSSOAPHeaderImpl(WSDLManager wsdlManager, SOAPHeader delegate)
    {
        super(wsdlManager, null);

        this.delegate = delegate;
    }

    public Object getDelegate()
    {
        return delegate;
    }

// javax.wsdl.extensions.soap.SOAPHeader implementation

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

    public void clearSOAPHeaderFaults()
    {
        List headerFaults = delegate.getSOAPHeaderFaults();
        // Empties the list object the delegate returns, so the delegate changes only when that
        // list is its own backing list.
        headerFaults.clear();
    }

    public List getSOAPHeaderFaults()
    {
        // Each call builds a new list of new wrappers, so changing the result leaves the delegate
        // untouched, and two calls give distinct wrapper objects.
        List newList = new ArrayList();
        CSSOAPHeaderFaultImpl headerFault = null;
        List headerFaults = delegate.getSOAPHeaderFaults();
        Iterator faults = headerFaults.iterator();

        // wrap each delegate fault so it reports this header as its parent
        while (faults.hasNext())
        {
            // Built with the inherited _wsdlManager, so each wrapper shares this header's manager.
            headerFault = new CSSOAPHeaderFaultImpl(_wsdlManager,
                                                    (SOAPHeaderFault)faults.next());
            headerFault.setParent(this);
            newList.add(headerFault);
        }

        return newList;
    }

    public void setSOAPHeaderFaults(List headerFaults)
    {
        List delegateList = delegate.getSOAPHeaderFaults();
        // Cleared before the null check, so passing null empties the faults.
        delegateList.clear();

        if (headerFaults == null)
            return;

        // Elements are cast and added as they are, so a CSSOAPHeaderFaultImpl in the list is
        // stored as the wrapper itself, not its delegate.
        for (int i = 0; i < headerFaults.size(); i++)
            delegate.addSOAPHeaderFault((SOAPHeaderFault)headerFaults.get(i));
    }

    /**
     * Chosen when the argument's static type is CSSOAPHeaderFaultImpl; if the same object is typed
     * as SOAPHeaderFault, the other overload stores the wrapper unchanged.
     */
    public void addSOAPHeaderFault(CSSOAPHeaderFaultImpl fault)
    {
        delegate.addSOAPHeaderFault((SOAPHeaderFault)fault.getDelegate());
    }

    public void addSOAPHeaderFault(SOAPHeaderFault fault)
    {
        delegate.addSOAPHeaderFault(fault);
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
