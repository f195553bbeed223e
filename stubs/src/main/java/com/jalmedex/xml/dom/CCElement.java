/*
 * Stand-in for the maker's XML library (com.jalmedex.xml.dom.CCElement): the element class of the
 * documents CCDOMParser builds (a xerces DOM element).
 */
package com.jalmedex.xml.dom;

import org.apache.xerces.dom.CoreDocumentImpl;
import org.apache.xerces.dom.ElementNSImpl;

public class CCElement extends ElementNSImpl {

    CCElement(CoreDocumentImpl owner, String namespaceURI, String qualifiedName) {
        super(owner, namespaceURI, qualifiedName);
    }
}
