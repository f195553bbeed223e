package com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.soap;

import com.jalmedex.capestudio.common.xml.util.Namespace;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSWSDLBase;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.WSDLManager;
import com.ibm.wsdl.Constants;
import com.ibm.wsdl.util.xml.DOMUtils;

import java.io.PrintWriter;

import javax.wsdl.Definition;
import javax.wsdl.WSDLException;
import javax.xml.namespace.QName;

/**
 * What the CSSOAP*Serializer classes share: the element is written with the prefix the editor's
 * namespace manager holds for its namespace (the Definition's prefix when the manager has none),
 * and the editor's wrappers are written as their wsdl4j delegates.
 */
final class CSSOAPSerializers {

    private CSSOAPSerializers() {
    }

    /** The wsdl4j object behind an editor wrapper, or the object itself. */
    static Object unwrap(Object extension) {
        // Objects that are not wrappers, including null, are returned as they are.
        return (extension instanceof CSWSDLBase) ? ((CSWSDLBase) extension).getDelegate() : extension;
    }

    /** The prefixed element name, e.g. "soap:body". */
    static String tagName(WSDLManager manager, QName elementType, Definition def) throws WSDLException {
        // The namespace is looked up by the element's QName in the editor's namespace manager.
        Namespace namespace = manager.getNamespaceManager().lookupNamespace(elementType);
        if (namespace == null) {
            // The manager does not know this namespace, so the prefix comes from the Definition.
            return DOMUtils.getQualifiedValue(elementType.getNamespaceURI(), elementType.getLocalPart(), def);
        }
        String prefix = namespace.getPrefix();
        // A null or blank prefix gives the bare local name, e.g. "body"; the prefix "soap" gives
        // "soap:body".
        return ((prefix != null && prefix.trim().length() > 0) ? prefix + ":" : "") + elementType.getLocalPart();
    }

    /** Writes wsdl:required when it is set. */
    static void printRequired(Boolean required, Definition def, PrintWriter pw) throws WSDLException {
        // Null means the flag is unset, so no attribute is written; otherwise the value is "true"
        // or "false".
        if (required != null) {
            DOMUtils.printQualifiedAttribute(Constants.Q_ATTR_REQUIRED, required.toString(), def, pw);
        }
    }
}
