/*
 * Adapts a WSDL4J MIMEMimeXml to the editor's model base class by forwarding the element type,
 * required flag and part name to a wrapped delegate that holds all the state. With one argument, a
 * new empty MIMEMimeXmlImpl is created. With two, the given object is wrapped. getDelegate returns
 * the wrapped object, which CSMIMEXMLSerializer calls before writing.
 */
package com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.mime;

import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSWSDLBaseImpl;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.WSDLManager;
import com.ibm.wsdl.extensions.mime.MIMEMimeXmlImpl;

import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.extensions.mime.MIMEMimeXml;
import javax.xml.namespace.QName;

public class CSMIMEXMLImpl extends CSWSDLBaseImpl 
    implements ExtensibilityElement, MIMEMimeXml {

    /**
     * Qualified name of the mimeXml element in the WSDL MIME namespace.
     */
    public static final QName QNAME =
        new QName("http://schemas.xmlsoap.org/wsdl/mime/", "mimeXml");

    private MIMEMimeXml delegate;

    public CSMIMEXMLImpl( WSDLManager wsdlManager ) {
        this( wsdlManager, new MIMEMimeXmlImpl() );
    }
    
    public CSMIMEXMLImpl( WSDLManager wsdlManager, MIMEMimeXml delegate ) {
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

};
