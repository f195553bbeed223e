/*
 * Stand-in for the maker's DOM helpers (com.jalmedex.xml.utils.DOMUtils): lends namespace-aware
 * JAXP document builders.
 */
package com.jalmedex.xml.utils;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

public class DOMUtils {

    public static DocumentBuilder leaseDocumentBuilder() throws ParserConfigurationException {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        return factory.newDocumentBuilder();
    }

    /** Builders are not pooled; nothing to give back. */
    public static void releaseDocumentBuilder(DocumentBuilder builder) {
    }
}
