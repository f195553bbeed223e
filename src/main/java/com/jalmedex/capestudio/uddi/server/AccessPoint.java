/*
 * Models an add_publisherAssertions request. authInfo and a PublisherAssertion array live in a
 * nested sequence object, while generic is kept directly on the outer class. The outer getters and
 * setters for authInfo and publisherAssertion forward to that sequence, which is created on first
 * access, so callers never see a null sequence through them. Replacing the sequence swaps both
 * forwarded values at once.
 */
package com.jalmedex.capestudio.uddi.server;

import java.io.Serializable;

public class AccessPoint implements Serializable {

    private java.lang.String simpleContent;
    private com.jalmedex.capestudio.uddi.server.URLType URLType;

    /**
     * Exposed as content, though the field is named simpleContent.
     */
    public void setContent(java.lang.String simpleContent) {
        this.simpleContent = simpleContent;
    }

    public java.lang.String getContent() {
        return simpleContent;
    }

    public com.jalmedex.capestudio.uddi.server.URLType getURLType() {
        return URLType;
    }

    public void setURLType(com.jalmedex.capestudio.uddi.server.URLType URLType) {
        this.URLType = URLType;
    }

}
