/*
 * Writes a mime:mimeXml extension element as a single self-closing XML tag, overriding the
 * inherited WSDL4J serializer. It unwraps a CSMIMEXMLImpl to its delegate or takes a plain
 * MIMEMimeXml directly. It then prints the tag name with the prefix the manager's namespace
 * manager gives for the element type, followed by the part attribute and, when set, the qualified
 * required attribute.
 */
package com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.mime;

import com.jalmedex.capestudio.common.xml.util.Namespace;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.WSDLManager;
import com.ibm.wsdl.Constants;
import com.ibm.wsdl.extensions.mime.MIMEMimeXmlSerializer;
import com.ibm.wsdl.util.xml.DOMUtils;

import java.io.PrintWriter;

import javax.wsdl.Definition;
import javax.wsdl.WSDLException;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.extensions.ExtensionRegistry;
import javax.wsdl.extensions.mime.MIMEMimeXml;
import javax.xml.namespace.QName;

public class CSMIMEXMLSerializer extends MIMEMimeXmlSerializer {

    private WSDLManager manager;

public CSMIMEXMLSerializer(WSDLManager manager) {
    super();
    this.manager = manager;
}

public void marshall(Class parentType, QName extensionType,
		     ExtensibilityElement extension,
		     PrintWriter pw, Definition def,
		     ExtensionRegistry extReg)
     throws WSDLException {
    MIMEMimeXml mimeXML = null;

    // Any other extension type leaves mimeXML null and produces no output.
    if ( extension instanceof CSMIMEXMLImpl ) {
        mimeXML = (MIMEMimeXml)
            ((CSMIMEXMLImpl)
                 extension).getDelegate();
    } else if ( extension instanceof MIMEMimeXml ) {
        mimeXML = (MIMEMimeXml) extension;
    }

    if ( mimeXML != null ) {
	QName                elemType = mimeXML.getElementType();
	Namespace prefix = 
	    manager.getNamespaceManager().lookupNamespace(elemType);

	pw.print("<");
	String prefixStr = prefix.getPrefix();
	// A null or all-blank prefix writes the bare local name, e.g. "<mimeXml", while prefix "mime"
	// gives "<mime:mimeXml".
	if (prefixStr != null && prefixStr.trim().length() > 0)
	    pw.print(prefixStr + ":");
	pw.print(elemType.getLocalPart());
	DOMUtils.printAttribute("part", mimeXML.getPart(), pw);
	Boolean required = mimeXML.getRequired();

	if (required != null) {
	    DOMUtils.printQualifiedAttribute(Constants.Q_ATTR_REQUIRED,
			     required.toString(), def, pw);
	}

	pw.println("/>");
    }
}

}
