/*
 * Stand-in for the maker's DOM XML reader (com.jalmedex.serialization.xml.dom): reads an element into
 * a generated class through XmlBinder.
 */
package com.jalmedex.serialization.xml.dom;

import com.jalmedex.serialization.CCTypeMapping;
import com.jalmedex.serialization.xml.XmlBinder;
import com.jalmedex.serialization.xml.XmlReader;

import javax.xml.namespace.QName;

import org.w3c.dom.Element;

public class XmlReaderImpl implements XmlReader {

    private final Element element;

    public XmlReaderImpl(Element element, CCTypeMapping mapping) {
        this.element = element;
    }

    public Object readObject(QName name, Class type, Object unused) throws Exception {
        return XmlBinder.read(element, type);
    }
}
