/*
 * Stand-in for the maker's XML reader interface (com.jalmedex.serialization.xml).
 */
package com.jalmedex.serialization.xml;

import javax.xml.namespace.QName;

public interface XmlReader {
    /** Reads the reader's element into a new instance of type (the name is not checked). */
    Object readObject(QName name, Class type, Object unused) throws Exception;
}
