/*
 * Checks which strings XPathUtils.isValidNCName accepts as NCNames for the editor's fields.
 */
package com.jalmedex.capestudio.common.xpath;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class XPathUtilsTest {

    @Test
    void namesOfTheEditorsFieldsAreCheckedAsNCNames() {
        assertTrue(XPathUtils.isValidNCName("order"));
        assertTrue(XPathUtils.isValidNCName("_line-item.2"));
        assertTrue(XPathUtils.isValidNCName("\u00e9t\u00e9"));
        assertFalse(XPathUtils.isValidNCName("1st"));
        assertFalse(XPathUtils.isValidNCName(""));
        // Operator, node-type and axis names are still plain NCNames, so they must pass.
        assertTrue(XPathUtils.isValidNCName("and"));
        assertTrue(XPathUtils.isValidNCName("text"));
        assertTrue(XPathUtils.isValidNCName("child"));
        // A prefix colon, an inner or leading space, an ampersand or axis syntax each make the
        // name invalid.
        assertFalse(XPathUtils.isValidNCName("ns:order"));
        assertFalse(XPathUtils.isValidNCName("first name"));
        assertFalse(XPathUtils.isValidNCName(" order"));
        assertFalse(XPathUtils.isValidNCName("a&b"));
        assertFalse(XPathUtils.isValidNCName("child::a"));
    }
}
