package com.jalmedex.capestudio.common.xml.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class DOMUtilsFormatTest {

    @Test
    void formatIndentsNestedElementsAndHonoursLineEnds() {
        assertEquals("<a>\n    <b>x</b>\n</a>", DOMUtils.formatXMLText("<a><b>x</b></a>", false));
        assertEquals("<a>\r\n    <b/>\r\n</a>", DOMUtils.formatXMLText("<a><b/></a>", true));
    }
}
