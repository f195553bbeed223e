package com.jalmedex.capestudio.common.xml.util;

/**
 * Represents an XML namespace definition.
 */
public class Namespace {
    /**
     * Both fields may be null. The setters change the object in place, and NamespaceManager
     * returns these same objects to callers.
     */
    private String prefix, namespaceURI;
    
    /**
     * Creates a <code>Namespace</code> with the specified
     * prefix and namespace URI.
     * @param prefix the prefix
     * @param namespaceURI the namespace URI
     */
    public Namespace(String prefix, String namespaceURI) {
        this.prefix = prefix;
        this.namespaceURI = namespaceURI;
    }
    
    /**
     * Returns the namespace prefix.
     * @return the namespace prefix
     */
    public final String getPrefix() {
        return prefix;
    }
    
    /**
     * Sets the namespace prefix.
     * @param prefix the namespace prefix
     */
    public final void setPrefix(String prefix) {
        this.prefix = prefix;
    }
    
    /**
     * Returns the namespace URI.
     * @return the namespace URI
     */
    public final String getNamespaceURI() {
        return namespaceURI;
    }
    
    /**
     * Sets the namespace URI.
     * @param namespaceURI the namespace URI
     */
    public final void setNamespaceURI(String namespaceURI) {
        this.namespaceURI = namespaceURI;
    }
    
    public String toString() {
        // Null fields print as "null". For example, prefix "tns" with URI "urn:a" gives
        // "Namespace[tns, urn:a]".
        return new StringBuffer().append("Namespace")
        .append("[").append(prefix)
        .append(", ").append(namespaceURI)
        .append("]").toString();
    }
}
