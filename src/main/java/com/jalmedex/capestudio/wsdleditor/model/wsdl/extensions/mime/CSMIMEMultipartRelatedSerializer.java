/*
 * Writes a mime:multipartRelated extension element and its nested parts as XML text to a
 * PrintWriter, overriding the inherited WSDL4J serializer. marshall accepts the editor's wrapper,
 * which it unwraps, or a plain MIMEMultipartRelated. It prints the opening tag with a prefix from
 * the manager's namespace manager and passes the part list to printMIMEParts. That method prints
 * one element per part. For each extensibility element inside a part, it looks up a registry
 * serializer under the CSMIMEPart class and lets that serializer write the child.
 */
package com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.mime;

import com.jalmedex.capestudio.common.xml.util.Namespace;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSMIMEPart;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.WSDLManager;
import com.ibm.wsdl.Constants;
import com.ibm.wsdl.extensions.mime.MIMEMultipartRelatedSerializer;
import com.ibm.wsdl.util.xml.DOMUtils;

import java.io.PrintWriter;
import java.util.Iterator;
import java.util.List;

import javax.wsdl.Definition;
import javax.wsdl.WSDLException;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.extensions.ExtensionRegistry;
import javax.wsdl.extensions.ExtensionSerializer;
import javax.wsdl.extensions.mime.MIMEMultipartRelated;
import javax.wsdl.extensions.mime.MIMEPart;
import javax.xml.namespace.QName;

public class CSMIMEMultipartRelatedSerializer 
    extends MIMEMultipartRelatedSerializer {

    /**
     * Supplies the namespace manager used for tag prefixes and the wrapper lookup table applied to
     * each part's children.
     */
    private WSDLManager manager;

    public CSMIMEMultipartRelatedSerializer( WSDLManager manager ) {
        super();
        this.manager = manager;
    }

    public void marshall( Class parentType, QName extensionType,
                          ExtensibilityElement extension,
                          PrintWriter pw, Definition def,
                          ExtensionRegistry extReg )
        throws WSDLException {
        MIMEMultipartRelated multipart = null;
        
        // Anything that is neither the wrapper nor a MIMEMultipartRelated leaves multipart null,
        // and nothing is written.
        if ( extension instanceof CSMIMEMultipartRelatedImpl ) {
            multipart = (MIMEMultipartRelated)
                ((CSMIMEMultipartRelatedImpl)
                     extension).getDelegate();
        } else if ( extension instanceof MIMEMultipartRelated ) {
            multipart = (MIMEMultipartRelated) extension;
        }
        
        if ( multipart != null ) {
            QName name = multipart.getElementType();
            Namespace namespace =
                manager.getNamespaceManager().lookupNamespace(name);

            pw.print("<");
            // The prefixed tag name is kept in value so the closing tag uses exactly the same
            // text. For example, prefix "mime" with local part "multipartRelated" gives
            // "<mime:multipartRelated", while a null or all-blank prefix gives
            // "<multipartRelated".
            String value = new String();
            String prefix = namespace.getPrefix();
            if ( prefix != null && prefix.trim().length() > 0 ) {
                value += prefix + ":";
            }
            value += name.getLocalPart();
            pw.print( value );
            
            // The required attribute is written only when the Boolean is set; null omits the
            // attribute rather than writing false.
            Boolean required = multipart.getRequired();
            if (required != null) {
                DOMUtils.printQualifiedAttribute(Constants.Q_ATTR_REQUIRED, 
                    required.toString(), def, pw);
            }
            
            pw.println( '>' );
            
            // Parts are printed with the parent's Namespace, so their prefix comes from the
            // multipartRelated element's lookup rather than from each part's own element type.
            printMIMEParts( multipart.getMIMEParts(), pw, def, extReg, name, namespace );
                    
            pw.println("</" + value + ">");
        }
    }
    
    private void printMIMEParts(List mimeParts, 
                                 PrintWriter pw,
                                 Definition def,
                                 ExtensionRegistry extReg,
                                 QName name,
                                 Namespace namespace) throws WSDLException {
        if ( mimeParts != null ) {
            Iterator mimePartIterator = mimeParts.iterator();
            Object part = null;
            MIMEPart mimePart = null;

            while (mimePartIterator.hasNext()) {
                part = mimePartIterator.next();

                // A CSMIMEPart is unwrapped to its delegate, and a plain MIMEPart is used
                // directly.
                if ( part instanceof CSMIMEPart ) {
                    mimePart = ((CSMIMEPart) part).getDelegate();
                } else if ( part instanceof MIMEPart ) {
                    mimePart = (MIMEPart) part;
                }
                if (mimePart != null) {
                    pw.print("<");
                    String value = new String();
                    String prefix = namespace.getPrefix();
                    if ( prefix != null && prefix.trim().length() > 0 ) {
                        value += prefix + ":";
                    }
                    value += mimePart.getElementType().getLocalPart();
                    pw.print( value );
                    
                    Boolean required = mimePart.getRequired();

                    if (required != null) {
                        DOMUtils.printQualifiedAttribute(Constants.Q_ATTR_REQUIRED, 
                            required.toString(), def, pw);
                    }

                    pw.println('>');
                    
                    List extensibilityElements = mimePart.getExtensibilityElements();
                    
                    if (extensibilityElements != null) {
                        Iterator extensibilityElementIterator = extensibilityElements.iterator();
                        ExtensibilityElement ext = null;
                        ExtensionSerializer extSer = null;
                        QName extensionType = null;
                          
                        while (extensibilityElementIterator.hasNext()) {
                            ext = (ExtensibilityElement) 
                                extensibilityElementIterator.next();
                            
                            // Each child is replaced by the object the manager's wrapper lookup
                            // table returns for it. The element type and serializer lookup below
                            // use that returned object.
                            ext = (ExtensibilityElement) 
                                manager.getWrapperLookupTable().getWrapperObject(ext);
                                 
                            extensionType = ext.getElementType();
                            
                            // The registry is queried with CSMIMEPart as the parent type, so it
                            // must hold a serializer for that parent and this child's element
                            // type. The Class is loaded by name on first use and cached in
                            // csMIMEPartClass for later calls.
                            extSer = extReg.querySerializer(csMIMEPartClass == null ? (csMIMEPartClass = classForName("com.jalmedex.capestudio.wsdleditor.model.wsdl.CSMIMEPart")) : csMIMEPartClass, 
                                extensionType);                            
            
                            extSer.marshall(csMIMEPartClass == null ? (csMIMEPartClass = classForName("com.jalmedex.capestudio.wsdleditor.model.wsdl.CSMIMEPart")) : csMIMEPartClass, 
                                         extensionType, ext, pw, def, extReg);
                            
                        }                            
                    }
                    
                    pw.println("</" + value + ">");
                }
            }
        }
        
    }    

    // Class of CSMIMEPart, loaded lazily on first use.
    static Class csMIMEPartClass;
 
    /**
     * Converts a missing class into the unchecked NoClassDefFoundError, so the lookups above need
     * no checked-exception handling.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }  
      
}
