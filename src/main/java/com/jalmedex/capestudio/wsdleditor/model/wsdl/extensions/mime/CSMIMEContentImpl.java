/*
 * Adapts a WSDL4J MIMEContent to the editor's model base class. Every get and set call for element
 * type, required flag, part and type is forwarded to a wrapped delegate, so the wrapper stores
 * none of these values itself. The one-argument constructor supplies a new, empty MIMEContentImpl.
 * The two-argument constructor wraps an existing object, and getDelegate hands it back to callers
 * that need the underlying instance.
 */
package com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.mime;

import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSWSDLBaseImpl;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.WSDLManager;
import com.ibm.wsdl.extensions.mime.MIMEContentImpl;

import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.extensions.mime.MIMEContent;
import javax.xml.namespace.QName;

public class CSMIMEContentImpl extends CSWSDLBaseImpl 
    implements ExtensibilityElement, MIMEContent {

    /**
     * Qualified name of the content element in the WSDL MIME namespace.
     */
    public static final QName QNAME =
        new QName("http://schemas.xmlsoap.org/wsdl/mime/", "content");

    private MIMEContent delegate;

    public CSMIMEContentImpl( WSDLManager wsdlManager ) {
        this( wsdlManager, new MIMEContentImpl() );
    }
    
    public CSMIMEContentImpl( WSDLManager wsdlManager, MIMEContent delegate ) {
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

    public String getPart() { return delegate.getPart(); }

    public void setPart( String part ) { delegate.setPart( part ); }

    public String getType() { return delegate.getType(); }

    public void setType( String type ) { delegate.setType( type ); }

};
