package com.jalmedex.capestudio.common.xml.util;

import javax.xml.namespace.QName;

/**
 * Represents a qualified XML schema name.
 *
 * @see javax.xml.namespace.QName
 */

public class SchemaQName extends CSQName {
    /**
     * Names count as types unless setIsType(false) marks them as elements.
     */
    private boolean isType = true;
    private boolean isDuplicate;
    
    public SchemaQName() {
    }
    
    /**
     * Creates a <code>SchemaQName</code> from the specified
     * <code>QName</code>.
     *
     * @param qName the qualified name
     */
    public SchemaQName(QName qName) {
        super(qName);
    }
    
    /**
     * Creates a <code>SchemaQName</code> from the specified
     * <code>XMLQName</code>.
     *
     * @param xmlQName the qualified name
     */
    public SchemaQName(XMLQName xmlQName) {
        super(xmlQName);
    }
    
    /**
     * Creates a <code>SchemaQName</code> from the specified
     * <code>QName</code> and prefix manager.
     *
     * @param qName the qualified name
     * @param prefixManager the prefix manager
     */
    public SchemaQName(QName qName, PrefixManager prefixManager) {
        super(qName, prefixManager);
    }
    
    /**
     * Creates a <code>SchemaQName</code> from the specified
     * <code>XMLQName</code> and prefix manager.
     *
     * @param xmlQName the qualified name
     * @param prefixManager the prefix manager
     */
    public SchemaQName(XMLQName xmlQName, PrefixManager prefixManager) {
        super(xmlQName, prefixManager);
    }
    
    public void setIsType(boolean isType) {
        this.isType = isType;
    }
    
    /**
     * Returns whether the given object is an equal schema name
     * of the same kind (type or element).
     *
     * @return <code>true</code> if the names are equal,
     * <code>false</code> otherwise
     */
    public boolean equals(Object obj) {
        // The kind takes part in equality, so a type and an element with the same qualified name
        // are unequal. isDuplicate is ignored here.
        if (super.equals(obj) && obj instanceof SchemaQName)
            return ((SchemaQName) obj).isType() == this.isType();
        return false;
    }
    
    /**
     * Returns whether or not this is a type name.
     *
     * @return <code>true</code> if this is a type name,
     * <code>false</code> otherwise
     */
    public boolean isType() {
        return isType;
    }
    
    /**
     * Returns whether or not this is a duplicate name.
     *
     * @return <code>true</code> if this is a duplicate name,
     * <code>false</code> otherwise
     */
    public boolean isDuplicate() {
        return isDuplicate;
    }
    
    public void setDuplicate(boolean isDuplicate) {
        this.isDuplicate = isDuplicate;
    }
    
    /**
     * Returns the string representation of this schema name.
     *
     * @return the string representation of this schema name
     */
    public String toString() {
        String value = super.toString();
        // The kind is shown only for duplicates, where the same name exists as both. For example,
        // an element name gets " [element]" appended.
        if (isDuplicate)
            value += (isType ? " [type]" : " [element]");
        return value;
    }
}
