/*
 * Writes a soap:operation as one self-closing tag with soapAction, style and, when set,
 * wsdl:required. CSSOAPSerializers handles unwrapping editor wrappers and choosing the prefix: the
 * editor's namespace manager first, then the Definition's declared prefix.
 */
package com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.soap;

import com.jalmedex.capestudio.wsdleditor.model.wsdl.WSDLManager;
import com.ibm.wsdl.extensions.soap.SOAPOperationSerializer;
import com.ibm.wsdl.extensions.soap.SOAPConstants;
import com.ibm.wsdl.util.xml.DOMUtils;

import java.io.PrintWriter;

import javax.wsdl.Definition;
import javax.wsdl.WSDLException;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.extensions.ExtensionRegistry;
import javax.wsdl.extensions.soap.SOAPOperation;
import javax.xml.namespace.QName;

/**
 * Writes soap:operation with the prefix of the editor's namespace manager.
 */
public class CSSOAPOperationSerializer extends SOAPOperationSerializer {

    private WSDLManager manager;

    public CSSOAPOperationSerializer(WSDLManager manager) {
        super();
        this.manager = manager;
    }

    public void marshall(Class parentType, QName elementType, ExtensibilityElement extension,
                         PrintWriter pw, Definition def, ExtensionRegistry extReg) throws WSDLException {
        SOAPOperation soap = (SOAPOperation) CSSOAPSerializers.unwrap(extension);
        if (soap == null) {
            // Null only for a missing extension or an empty wrapper, and then the element is not
            // written at all.
            return;
        }
        String tagName = CSSOAPSerializers.tagName(manager, SOAPConstants.Q_ELEM_SOAP_OPERATION, def);
        pw.print("<" + tagName);
        // Each attribute is skipped when its value is null, for example an operation with only a
        // style gives <soap:operation style="document"/>.
        DOMUtils.printAttribute("soapAction", soap.getSoapActionURI(), pw);
        DOMUtils.printAttribute("style", soap.getStyle(), pw);
        CSSOAPSerializers.printRequired(soap.getRequired(), def, pw);
        pw.println("/>");
    }
}
