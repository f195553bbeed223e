package com.jalmedex.capestudio.common.xml.dom;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;

class DOMContentTest {

    /** A prefix rename reaches end tags too, so the renamed text parses and replaces the DOM. */
    @Test
    void aPrefixRenameCoversElementsWithContent() throws Exception {
        String xsd = "http://www.w3.org/2001/XMLSchema";
        XMLContent content = new XMLContent("<xs:schema xmlns:xs=\"" + xsd + "\"><xs:element name=\"a\">"
                + "<xs:complexType/></xs:element></xs:schema>");
        content.updatePrefix("xsd", "xs", xsd);
        assertEquals("xsd:element", ((Element) content.getTopLevelElements().get(0)).getTagName());
        assertEquals(xsd, content.getNamespaces().get("xsd"));
    }
}
