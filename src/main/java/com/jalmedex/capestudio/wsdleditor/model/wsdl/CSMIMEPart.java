/*
 * Wraps one MIME part of an HTTP or SOAP binding and presents its extensibility elements as a
 * single editable kind, part name and value. The kind and the part name come from the first
 * element alone, while the value joins the type of every MIMEContent element, so several content
 * elements together stand for one space-separated value. setPart rebuilds the element list from
 * scratch, setMIMEType feeds it the current name and value, and setPartName and setPartValue edit
 * the existing elements in place. The WSDLManager is only passed to newly created elements.
 */
package com.jalmedex.capestudio.wsdleditor.model.wsdl;

import com.jalmedex.capestudio.common.util.StringUtils;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.mime.CSMIMEContentImpl;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.mime.CSMIMEXMLImpl;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.soap.CSSOAPBodyImpl;
import com.ibm.wsdl.extensions.mime.MIMEPartImpl;

import java.util.List;

import javax.wsdl.extensions.mime.MIMEContent;
import javax.wsdl.extensions.mime.MIMEMimeXml;
import javax.wsdl.extensions.mime.MIMEPart;
import javax.wsdl.extensions.soap.SOAPBody;

/**
 * This class is manages the MIME part in HTTP and SOAP bindings.
 */
public class CSMIMEPart {

    private MIMEPart delegate;
    private WSDLManager wsdlManager;

    public CSMIMEPart(WSDLManager wsdlManager) {
        this(wsdlManager, new MIMEPartImpl());
    }

    /**
     * Constrcuts a new CSMIMEPart.
     * 
     * @param wsdlManager
     * @param mimePart
     */
    public CSMIMEPart(WSDLManager wsdlManager, MIMEPart mimePart) {
        this.wsdlManager = wsdlManager;

        // A null mimePart leaves the delegate null; the one-argument constructor supplies a new
        // MIMEPartImpl instead.
        if (mimePart != null) {
            this.delegate = mimePart;
        }
    }

    /**
     * @return  The MIMEPart delegate.
     */
    public MIMEPart getDelegate() {
        return this.delegate;
    }

    /**
     * @return  The type of this mime part.
     */
    public CSMIMEType getMIMEType() {
        // Only the first extensibility element decides the kind: an empty or null list reports
        // MIME_CONTENT, and an element of any class other than the three checked reports
        // SOAP_BODY.
        List extElements = this.delegate.getExtensibilityElements();

        if (extElements == null || extElements.size() == 0) {
            // DEFAULT!
            return CSMIMEType.MIME_CONTENT;
        }

        Object extElement = extElements.get(0);

        if (extElement instanceof MIMEContent) {
            return CSMIMEType.MIME_CONTENT;
        } else if (extElement instanceof MIMEMimeXml) {
            return CSMIMEType.MIME_MIME_XML;
        } else if (extElement instanceof SOAPBody) {
            return CSMIMEType.SOAP_BODY;
        }

        return CSMIMEType.SOAP_BODY;
    }

    /**
     * @return  The name of the part.
     */
    public String getPartName() {
        // Only the part attribute of the first element is read; an empty list, a SOAP body or any
        // other element gives an empty string.
        List extElements = this.delegate.getExtensibilityElements();

        if (extElements == null || extElements.size() == 0) {
            // DEFAULT!
            return new String();
        }

        Object extElement = extElements.get(0);

        if (extElement instanceof MIMEContent) {
            return ((MIMEContent)extElement).getPart();
        } else if (extElement instanceof MIMEMimeXml) {
            return ((MIMEMimeXml)extElement).getPart();
        }

        return new String();
    }

    /**
     * @return  The value for the part.
     */
    public String getPartValue() {
        // Joins the type of every MIMEContent element and skips null types, then trims the
        // trailing space; for example, types text/xml and text/plain give "text/xml text/plain". A
        // mimeXML part always yields an empty value.
        String value = new String();
        List extElements = this.delegate.getExtensibilityElements();

        if (extElements == null) {
            return value;
        }

        Object extElement = null;
        for (int i = 0; i < extElements.size(); i++) {
            extElement = extElements.get(i);
            if (extElement instanceof MIMEContent) {
                if (((MIMEContent)extElement).getType() != null) {
                    value = value +
                        ((MIMEContent)extElement).getType() + " ";
                }
            }
        }

        return value.trim();
    }

    /**
     * @param mimeType  The MIME type.
     * @param partName  The part name.
     * @param value     The part value.
     */
    public void setPart(CSMIMEType mimeType, String partName, String value) {
        // remove existing extension elements
        delegate.getExtensibilityElements().clear();

        // The list was emptied just above, so SOAP_BODY, or any kind other than these two, leaves
        // the part with no elements.
        if (mimeType == CSMIMEType.MIME_CONTENT) {
            CSMIMEContentImpl content = null;

            // content types (value)
            String[] types = StringUtils.parseString(value, " ");
            // If parseString yields no types, one untyped content element still carries the part
            // name; otherwise each type gets its own element. For example, part "body" with value
            // "text/xml text/plain" gives two elements, both with part "body".
            if (types.length == 0) {
                content = new CSMIMEContentImpl(this.wsdlManager);
                content.setPart(partName);
                this.delegate.getExtensibilityElements().add(content);
            } else {
                for (int i = 0; i < types.length; i++) {
                    content = new CSMIMEContentImpl(this.wsdlManager);
                    content.setPart(partName);
                    content.setType(types[i]);
                    this.delegate.getExtensibilityElements().add(content);
                }
            }
        } else if (mimeType == CSMIMEType.MIME_MIME_XML) {
            // A mimeXML part holds one element carrying only the part name, so the value is
            // dropped.
            CSMIMEXMLImpl xml = new CSMIMEXMLImpl(this.wsdlManager);
            xml.setPart(partName);
            this.delegate.getExtensibilityElements().add(xml);
        }
    }

    /**
     * @param mimeType  The MIME type.
     */
    public void setMIMEType(CSMIMEType mimeType) {
        // The name and value are read before setPart clears the list, so they carry over.
        // Switching to mimeXML drops the types, and switching to SOAP_BODY leaves no elements.
        setPart(mimeType, getPartName(), getPartValue());
    }

    /**
     * @param partName  The name of the part.
     */
    public void setPartName(String partName) {
        // Every element is cast to the class of the first one, so this relies on all elements
        // being of that kind; a SOAP body part is left unchanged.
        CSMIMEType mimeType = getMIMEType();
        List extElements = this.delegate.getExtensibilityElements();

        if (mimeType == CSMIMEType.MIME_CONTENT) {
            for (int i = 0; i < extElements.size(); i++) {
                ((MIMEContent)extElements.get(i)).setPart(partName);
            }
        } else if (mimeType == CSMIMEType.MIME_MIME_XML) {
            for (int i = 0; i < extElements.size(); i++) {
                ((MIMEMimeXml)extElements.get(i)).setPart(partName);
            }
        }
    }

    /**
     * @param value  The value of the part.
     */
    public void setPartValue(String value) {
        CSMIMEType mimeType = getMIMEType();

        // Only content parts change here: the element count is first matched to the number of
        // types, and then each type is written by position.
        if (mimeType == CSMIMEType.MIME_CONTENT) {
            String[] types = StringUtils.parseString(value, " ");
            List extensibilityElements = this.delegate.getExtensibilityElements();

            // Extra elements beyond the given types are removed; a single element is kept when
            // no type is given, so the part name is not lost.
            if (types.length < extensibilityElements.size() && extensibilityElements.size() > 1) {
                // remove some extensibility elements
                for (int i = extensibilityElements.size() - 1; i >= types.length && i > 0; i--) {
                    // Removal runs from the last index down to types.length but never reaches
                    // index 0; for example, three elements and one type remove indexes 2 and 1.
                    extensibilityElements.remove(i);
                }
            } else if (types.length > extensibilityElements.size()) {
                // add some extensibility elements
                String name = getPartName();
                CSMIMEContentImpl content = null;
                // New elements take the part name read from the first element before any are
                // added; for example, one element and types a, b, c add two more.
                for (int i = extensibilityElements.size(); i < types.length; i++) {
                    content = new CSMIMEContentImpl(this.wsdlManager);
                    content.setPart(name);
                    this.delegate.getExtensibilityElements().add(content);
                }
            }

            // now add the values
            if ((types != null && types.length != 0) || extensibilityElements.size() <= 0) {
                // When no types are given but elements exist, the single remaining element keeps
                // its part name and has its type set to null.
                for (int i = 0; i < types.length; i++) {
                    ((MIMEContent)extensibilityElements.get(i)).setType(types[i]);
                }
            } else {
                ((MIMEContent)extensibilityElements.get(0)).setType(null);
            }
        }
    }

    /**
     * @param soapBody
     */
    public void addPart(CSSOAPBodyImpl soapBody) {
        // Appends without clearing the list, so getMIMEType still reports whatever kind the first
        // element has.
        delegate.getExtensibilityElements().add(soapBody);
    }
}
