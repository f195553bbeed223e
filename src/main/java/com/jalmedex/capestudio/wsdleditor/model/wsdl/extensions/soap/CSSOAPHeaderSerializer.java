/*
 * Writes a soap:header, either as a self-closing tag or, when it has header faults, with one
 * self-closing soap:headerfault per fault nested before the closing tag. Header and faults share
 * printAttributes for message, part, use, encodingStyle and namespace, and each gets its own
 * wsdl:required. Tag names for both come from CSSOAPSerializers, and the closing tag reuses the
 * opening tag's name so the prefixes match.
 */
package com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.soap;

import com.jalmedex.capestudio.wsdleditor.model.wsdl.WSDLManager;
import com.ibm.wsdl.extensions.soap.SOAPConstants;
import com.ibm.wsdl.extensions.soap.SOAPHeaderSerializer;
import com.ibm.wsdl.util.StringUtils;
import com.ibm.wsdl.util.xml.DOMUtils;

import java.io.PrintWriter;
import java.util.Iterator;
import java.util.List;

import javax.wsdl.Definition;
import javax.wsdl.WSDLException;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.extensions.ExtensionRegistry;
import javax.wsdl.extensions.soap.SOAPHeader;
import javax.wsdl.extensions.soap.SOAPHeaderFault;
import javax.xml.namespace.QName;

/**
 * Writes soap:header and its soap:headerfault children with the prefix of the editor's
 * namespace manager.
 */
public class CSSOAPHeaderSerializer extends SOAPHeaderSerializer {

    private WSDLManager manager;

    public CSSOAPHeaderSerializer(WSDLManager manager) {
        super();
        this.manager = manager;
    }

    public void marshall(Class parentType, QName elementType, ExtensibilityElement extension,
                         PrintWriter pw, Definition def, ExtensionRegistry extReg) throws WSDLException {
        SOAPHeader header = (SOAPHeader) CSSOAPSerializers.unwrap(extension);
        if (header == null) {
            // Nothing is written for a null extension or for a wrapper without a delegate.
            return;
        }
        String tagName = CSSOAPSerializers.tagName(manager, SOAPConstants.Q_ELEM_SOAP_HEADER, def);
        pw.print("<" + tagName);
        printAttributes(header.getMessage(), header.getPart(), header.getUse(), header.getEncodingStyles(),
                        header.getNamespaceURI(), def, pw);
        CSSOAPSerializers.printRequired(header.getRequired(), def, pw);

        List faults = header.getSOAPHeaderFaults();
        // With no faults the header closes at once, for example <soap:header message="tns:H"
        // part="p" use="literal"/>.
        if (faults == null || faults.isEmpty()) {
            pw.println("/>");
            return;
        }
        // This finishes the start tag; the children and the end tag each follow on their own line.
        pw.println('>');
        // The headerfault prefix is looked up on its own, for its own element QName, not copied
        // from the header.
        String faultTagName = CSSOAPSerializers.tagName(manager, SOAPConstants.Q_ELEM_SOAP_HEADER_FAULT, def);
        for (Iterator it = faults.iterator(); it.hasNext();) {
            // Entries are unwrapped like the header itself, because the list may hold editor
            // wrappers.
            SOAPHeaderFault fault = (SOAPHeaderFault) CSSOAPSerializers.unwrap(it.next());
            pw.print("<" + faultTagName);
            printAttributes(fault.getMessage(), fault.getPart(), fault.getUse(), fault.getEncodingStyles(),
                            fault.getNamespaceURI(), def, pw);
            CSSOAPSerializers.printRequired(fault.getRequired(), def, pw);
            pw.println("/>");
        }
        // The end tag repeats the opening tagName, so it always matches the start tag's prefix.
        pw.println("</" + tagName + '>');
    }

    private static void printAttributes(QName message, String part, String use, List encodingStyles,
                                        String namespaceURI, Definition def, PrintWriter pw) throws WSDLException {
        // The message QName is printed as prefix:local using def's namespaces, for example
        // {urn:x}Hdr with urn:x bound to tns gives message="tns:Hdr".
        DOMUtils.printQualifiedAttribute("message", message, def, pw);
        DOMUtils.printAttribute("part", part, pw);
        DOMUtils.printAttribute("use", use, pw);
        DOMUtils.printAttribute("encodingStyle", StringUtils.getNMTokens(encodingStyles), pw);
        DOMUtils.printAttribute("namespace", namespaceURI, pw);
    }
}
