/*
 * Writes a mime:content extension as one self-closing tag with part, type and, when set,
 * wsdl:required. The prefix comes from the editor's namespace manager when it knows the MIME
 * namespace, and otherwise from the namespaces declared on the Definition. Editor wrappers are
 * unwrapped to their delegate before any attribute is read. Anything that is neither a wrapper nor
 * a MIMEContent produces no output.
 */
package com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.mime;

import com.jalmedex.capestudio.common.xml.util.Namespace;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.WSDLManager;
import com.ibm.wsdl.Constants;
import com.ibm.wsdl.extensions.mime.MIMEConstants;
import com.ibm.wsdl.extensions.mime.MIMEContentSerializer;
import com.ibm.wsdl.util.xml.DOMUtils;

import java.io.PrintWriter;

import javax.wsdl.Definition;
import javax.wsdl.WSDLException;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.extensions.ExtensionRegistry;
import javax.wsdl.extensions.mime.MIMEContent;
import javax.xml.namespace.QName;

/**
 * Writes mime:content as an empty element, prefixed by the editor's namespace manager.
 */
public class CSMIMEContentSerializer extends MIMEContentSerializer {

    private WSDLManager manager;

    public CSMIMEContentSerializer(WSDLManager manager) {
        super();
        this.manager = manager;
    }

    public void marshall(Class parentType, QName extensionType, ExtensibilityElement extension,
                         PrintWriter pw, Definition def, ExtensionRegistry extReg) throws WSDLException {
        MIMEContent content = null;
        // The wrapper also implements MIMEContent, so it is tested first.
        if (extension instanceof CSMIMEContentImpl) {
            content = (MIMEContent) ((CSMIMEContentImpl) extension).getDelegate();
        } else if (extension instanceof MIMEContent) {
            content = (MIMEContent) extension;
        }
        // Skipping here means an unrecognized extension leaves no trace in the written WSDL.
        if (content == null) {
            return;
        }
        QName elemType = MIMEConstants.Q_ELEM_MIME_CONTENT;
        Namespace namespace = manager.getNamespaceManager().lookupNamespace(elemType);
        pw.print("<");
        if (namespace == null) {
            // The prefix is resolved from the namespace declarations of def.
            pw.print(DOMUtils.getQualifiedValue(elemType.getNamespaceURI(), elemType.getLocalPart(), def));
        } else {
            String prefix = namespace.getPrefix();
            // A null or blank prefix writes the bare local name, for example <content part="body"
            // type="text/xml"/>.
            if (prefix != null && prefix.trim().length() > 0) {
                pw.print(prefix + ":");
            }
            pw.print(elemType.getLocalPart());
        }
        // printAttribute writes nothing for a null value, so an unset part or type is simply
        // omitted.
        DOMUtils.printAttribute("part", content.getPart(), pw);
        DOMUtils.printAttribute("type", content.getType(), pw);
        Boolean required = content.getRequired();
        // Null means required was never set, so the attribute is left out instead of being written
        // as false.
        if (required != null) {
            DOMUtils.printQualifiedAttribute(Constants.Q_ATTR_REQUIRED, required.toString(), def, pw);
        }
        pw.println("/>");
    }
}
