/*
 * Picks the DOMContent subclass for a DOMFile from its content type code and casts the file to the
 * matching DOMFile subtype. XML Schema files are recognised by class only after the codes are
 * checked, and anything else is wrapped as plain XMLContent.
 */
package com.jalmedex.capestudio.common.xml.dom;

import com.jalmedex.capestudio.common.xml.io.DOMFile;
import com.jalmedex.capestudio.common.xml.io.EmbeddedDTDFile;
import com.jalmedex.capestudio.common.xml.io.WSDLFile;
import com.jalmedex.capestudio.common.xml.io.XDRFile;
import com.jalmedex.capestudio.common.xml.io.XMLIOException;
import com.jalmedex.capestudio.common.xml.io.XMLSchemaFile;
import com.jalmedex.capestudio.common.xml.io.XSLTFile;

public class DOMContentFactory {

    public static DOMContent newDOMContent(DOMFile domFile) throws XMLIOException {

        // Content types: 1 = WSDL, 5 = XSLT, 3 = embedded DTD, 4 = XDR
        if (domFile.getContentType() == 1) {
            return new WSDLContent((WSDLFile) domFile);
        } else if (domFile.getContentType() == 5) {
            return new XSLTContent((XSLTFile) domFile);
        } else if (domFile.getContentType() == 3) {
            return new EmbeddedDTDContent((EmbeddedDTDFile) domFile);
        } else if (domFile.getContentType() == 4) {
            // XDR construction may throw other exceptions: an XMLIOException is rethrown
            // unchanged, and anything else is wrapped as a transformation error so callers only
            // handle XMLIOException.
            try {
                return new XDRContent((XDRFile) domFile);
            } catch (Exception e) {
                if (e instanceof XMLIOException) {
                    throw (XMLIOException) e;
                }
                throw new XMLIOException("XML_IO_TRANSFORMATION_EXCEPTION", e);
            }
        } else if (domFile instanceof XMLSchemaFile) {
            // Checked after the codes, so a schema file whose code matches a branch above takes
            // that branch instead.
            return new XMLSchemaContent((XMLSchemaFile) domFile);
        } else {
            return new XMLContent(domFile);
        }

    }

}
