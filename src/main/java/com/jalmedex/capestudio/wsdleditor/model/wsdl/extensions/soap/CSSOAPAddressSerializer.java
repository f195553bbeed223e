/*
 * Writes a soap:address as one self-closing tag carrying the location URI and, when set,
 * wsdl:required. Unwrapping of editor wrappers, the prefixed tag name and the required attribute
 * all come from CSSOAPSerializers. The prefix therefore follows the editor's namespace manager
 * first and falls back to the Definition's declarations.
 */
package com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.soap;

import com.jalmedex.capestudio.wsdleditor.model.wsdl.WSDLManager;
import com.ibm.wsdl.extensions.soap.SOAPAddressSerializer;
import com.ibm.wsdl.extensions.soap.SOAPConstants;
import com.ibm.wsdl.util.xml.DOMUtils;

import java.io.PrintWriter;

import javax.wsdl.Definition;
import javax.wsdl.WSDLException;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.extensions.ExtensionRegistry;
import javax.wsdl.extensions.soap.SOAPAddress;
import javax.xml.namespace.QName;

/**
 * Writes soap:address with the prefix of the editor's namespace manager.
 */
public class CSSOAPAddressSerializer extends SOAPAddressSerializer {

    private WSDLManager manager;

    public CSSOAPAddressSerializer(WSDLManager manager) {
        super();
        this.manager = manager;
    }

    public void marshall(Class parentType, QName elementType, ExtensibilityElement extension,
                         PrintWriter pw, Definition def, ExtensionRegistry extReg) throws WSDLException {
        SOAPAddress soap = (SOAPAddress) CSSOAPSerializers.unwrap(extension);
        // unwrap returns non-wrappers unchanged, so this is null only for a null extension or a
        // wrapper whose delegate is null. In that case nothing is written.
        if (soap == null) {
            return;
        }
        String tagName = CSSOAPSerializers.tagName(manager, SOAPConstants.Q_ELEM_SOAP_ADDRESS, def);
        pw.print("<" + tagName);
        // A null location URI leaves the location attribute out.
        DOMUtils.printAttribute("location", soap.getLocationURI(), pw);
        CSSOAPSerializers.printRequired(soap.getRequired(), def, pw);
        pw.println("/>");
    }
}
