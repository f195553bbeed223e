/*
 * Adapts a WSDL4J MIMEMultipartRelated to the editor's model base class by forwarding element
 * type, required flag and part storage to a wrapped delegate. The delegate holds parts as plain
 * MIMEPart objects. The CSMIMEPart overload of addMIMEPart unwraps its argument before storing it,
 * and getMIMEParts wraps each part again on the way out.
 */
package com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.mime;

import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSMIMEPart;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSWSDLBaseImpl;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.WSDLManager;
import com.ibm.wsdl.extensions.mime.MIMEMultipartRelatedImpl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.extensions.mime.MIMEMultipartRelated;
import javax.wsdl.extensions.mime.MIMEPart;
import javax.xml.namespace.QName;

public class CSMIMEMultipartRelatedImpl extends CSWSDLBaseImpl 
    implements ExtensibilityElement, MIMEMultipartRelated {

    public static final QName QNAME = 
        new QName( "http://schemas.xmlsoap.org/wsdl/mime/", "multipartRelated" );

    private MIMEMultipartRelated delegate;

    public CSMIMEMultipartRelatedImpl( WSDLManager wsdlManager ) {
        this( wsdlManager, new MIMEMultipartRelatedImpl() );
    }

    public CSMIMEMultipartRelatedImpl( WSDLManager wsdlManager, 
            MIMEMultipartRelated delegate ) {
        super( wsdlManager, null );
        this.delegate = delegate;
    }

    public Object getDelegate() { return delegate; }

    public void setElementType( QName elementType ) {
        delegate.setElementType( elementType );
    }

    public QName getElementType() { return delegate.getElementType(); }

    public Boolean getRequired() { return delegate.getRequired(); }

    public void setRequired( Boolean required ) {
        delegate.setRequired( required );
    }

    public void addMIMEPart( MIMEPart part ) {
        delegate.addMIMEPart( part );
    }

    public void addMIMEPart( CSMIMEPart part ) {
        delegate.addMIMEPart( part.getDelegate() );
    }

    /**
     * Builds a new list on every call and wraps each delegate part in a new CSMIMEPart bound to
     * this object's manager. Adding to or removing from the returned list does not change the
     * delegate's parts, and two calls give distinct wrapper objects for the same part.
     */
    public List getMIMEParts() {
        List newList = new ArrayList();

        Iterator it = delegate.getMIMEParts().iterator();

        while ( it.hasNext() ) {
            newList.add( new CSMIMEPart( _wsdlManager, (MIMEPart) it.next() ) );
        }

        return newList;
    }

    public String toString() {
        return delegate.toString();
    }
}
