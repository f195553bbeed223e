/*
 * Writes a soap:body as one self-closing tag. Its list-valued properties, parts and encoding
 * styles, are flattened into space-separated tokens. The prefixed tag name, unwrapping and
 * wsdl:required come from CSSOAPSerializers.
 */
package com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.soap;

import com.jalmedex.capestudio.wsdleditor.model.wsdl.WSDLManager;
import com.ibm.wsdl.extensions.soap.SOAPBodySerializer;
import com.ibm.wsdl.extensions.soap.SOAPConstants;
import com.ibm.wsdl.util.StringUtils;
import com.ibm.wsdl.util.xml.DOMUtils;

import java.io.PrintWriter;

import javax.wsdl.Definition;
import javax.wsdl.WSDLException;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.extensions.ExtensionRegistry;
import javax.wsdl.extensions.soap.SOAPBody;
import javax.xml.namespace.QName;

/**
 * Writes soap:body with the prefix of the editor's namespace manager.
 */
public class CSSOAPBodySerializer extends SOAPBodySerializer {

    private WSDLManager manager;

    public CSSOAPBodySerializer(WSDLManager manager) {
        super();
        this.manager = manager;
    }

    public void marshall(Class parentType, QName elementType, ExtensibilityElement extension,
                         PrintWriter pw, Definition def, ExtensionRegistry extReg) throws WSDLException {
        SOAPBody soap = (SOAPBody) CSSOAPSerializers.unwrap(extension);
        if (soap == null) {
            // No output for a missing extension or for a wrapper without a delegate.
            return;
        }
        String tagName = CSSOAPSerializers.tagName(manager, SOAPConstants.Q_ELEM_SOAP_BODY, def);
        pw.print("<" + tagName);
        // getNMTokens joins the list with spaces, for example [in, out] becomes parts="in out". A
        // null list yields null, and the attribute is then omitted.
        DOMUtils.printAttribute("parts", StringUtils.getNMTokens(soap.getParts()), pw);
        DOMUtils.printAttribute("use", soap.getUse(), pw);
        DOMUtils.printAttribute("encodingStyle", StringUtils.getNMTokens(soap.getEncodingStyles()), pw);
        DOMUtils.printAttribute("namespace", soap.getNamespaceURI(), pw);
        // Written last, after the body's own attributes, and only when required is set.
        CSSOAPSerializers.printRequired(soap.getRequired(), def, pw);
        pw.println("/>");
    }
}
