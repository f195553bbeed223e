package com.jalmedex.capestudio.common.xml.util;

import java.util.Comparator;

import javax.xml.namespace.QName;

/**
 * <p>This class represents an extension of the <tt>javax.xml.namespace.QName</tt> class.</p>
 * It contains a delegate <tt>QName</tt> object as well as a PrefixManager to manage prefixes.
 */
public class CSQName implements Comparator {
    private QName qname;
    protected PrefixManager manager;
    private boolean showQualifier = true;

    /**
     * Constructor, initializes with a null QName
     */
    public CSQName() {
    }
    /**
     * Constructor with a QName param passed in.
     * @param qname - the delegate QName object
     */
    public CSQName(QName qname) {
        this();
        this.qname = qname;
    }
    /**
     * Constructor with a XMLQName param passed in.
     * @param qname - the delegate XMLQName object
     */
    public CSQName(XMLQName qname) {
        this();
        setQName(qname);
    }
    /**
     * Constructor with a QName object and PrefixManager
     * @param qname - the delegate QName object
     * @param manager - the PrefixManager
     */
    public CSQName(QName qname, PrefixManager manager) {
        this(qname);
        this.manager = manager;
    }
    /**
     * Constructor with a XMLQName object and PrefixManager
     * @param qname - the delegate XMLQName object
     * @param manager - the PrefixManager
     */
    public CSQName(XMLQName qname, PrefixManager manager) {
        this(qname);
        this.manager = manager;
    }
    
    /**
     * Implements <tt>Comparator.compare()</tt> to compare the prefix maps to provide a 
     * sorted order for display of qnames in the UI.
     * @param o1 the first object to compare
     * @param o2 the second object to compare
     * @return a negative, zero or positive value as the first sorts before, equal to or after the second
     */
    public int compare(Object o1, Object o2) {
        // Non-CSQName objects sort before CSQName ones, and two non-CSQName objects compare as -1
        // either way round, which is not symmetric.
        if (!(o1 instanceof CSQName)) {
            return -1;
        }
        if (!(o2 instanceof CSQName)) {
            return 1;
        }
        CSQName q1 = (CSQName)o1;
        CSQName q2 = (CSQName)o2;
        // Requires a non-null manager on this comparator and a non-null prefix for each namespace,
        // otherwise this throws NullPointerException.
        String p1 = manager.getPrefix(q1.getNamespaceURI());
        String p2 = manager.getPrefix(q2.getNamespaceURI());
        int comp = p1.compareTo(p2);
        if (comp != 0) {
            return comp;
        }
        // Ties on prefix are broken by the display string, which depends on each name's
        // showQualifier setting and manager.
        return q1.toString().compareTo(q2.toString());
    }
    
     /**
     * Returns the delegate <tt>QName</tt> contained within this <tt>CSQName</tt> object.
     * @return <tt>QName</tt>
     */
    public QName getDelegate() {
        return qname;
    }
    
    /**
     * Return the local part of this QName.
     * @return <tt>String</tt>
     */
    public String getLocalPart() {
        return qname.getLocalPart();
    }
    
    /**
     * Return the Namespace URI of this QName.
     * @return <tt>String</tt>
     */
    public String getNamespaceURI() {
        return qname.getNamespaceURI();
    }
    
    /**
     * Sets the local part of this QName.
     * @param localPart - the value to set
     */
    public void setLocalPart(String localPart) {
        if (qname == null) {
            // A null namespace passed to QName is stored as the empty namespace.
            qname = new QName(null, localPart);
        } else {
            qname = new QName(qname.getNamespaceURI(), localPart);
        }
    }
    
    /**
     * Sets the namespace URI of this QName.
     * @param namespaceURI - the value to set
     */
    public void setNamespaceURI(String namespaceURI) {
        if (qname == null) {
            // QName rejects a null local part, so an empty local part is used until one is set.
            qname = new QName(namespaceURI, "");
        } else {
            qname = new QName(namespaceURI, qname.getLocalPart());
        }
    }
    
    /**
     * Converts from a XMLQName to a QName within the CSQName
     * @param qname - the XMLQName
     */
    public void setQName(XMLQName qname) {
        if (qname == null) {
            // A null XMLQName also reaches QName with a null local part, so it throws rather than
            // leaving an empty name.
            this.qname = new QName(null, null);
        } else {
            this.qname = new QName(qname.getNamespace(), qname.getName());
        }
    }
    
    /**
     * Allows the displayable qualifier part of the CSQName to be toggled on or off.
     * @param state - to show or not to show
     */
    public void showQualifier(boolean state) {
        showQualifier = state;
    }
    
    /**
     * Equals an <tt>Object</tt> to this CSQName.
     * @param obj - the <tt>Object</tt>
     * @return true if obj is a CSQName with the same local part and namespace URI
     */
    public boolean equals(Object obj) {
        if (obj == null) return false;
        CSQName cobj = null;
        if (obj instanceof CSQName) {
            cobj = (CSQName)obj;
            if (qname == null) {
                // Two CSQNames with no delegate are equal, and the prefix manager and
                // showQualifier play no part in equality.
                return cobj.getDelegate() == null;
            } else if (cobj.getDelegate() == null) {
                return false;
            }
            // Local parts are compared first and namespaces second; null matches only null in
            // each.
            if (qname.getLocalPart() == null) {
                if (cobj.getDelegate().getLocalPart() != null) {
                    return false;
                }
            } else if (!qname.getLocalPart().equals(cobj.getDelegate().getLocalPart())) {
                return false;
            }
            if (qname.getNamespaceURI() == null) {
                if (cobj.getDelegate().getNamespaceURI() != null) {
                    return false;
                }
            } else if (!qname.getNamespaceURI().equals(cobj.getDelegate().getNamespaceURI())) {
                return false;
            }
            return true;
        }
        return false;
    }
    
    public int hashCode() {
        return qname == null ? 0 : qname.hashCode();
    }
    
    public String toString() {
        if (qname == null) {
            // A name with no delegate displays as an empty string rather than "null".
            return new String();
        }
        StringBuffer buf = new StringBuffer();
        // The prefix is shown only when qualifiers are on and a manager is present; an empty
        // prefix gives the bare local part.
        if (showQualifier && manager != null) {
            String prefix = manager.getPrefix(qname.getNamespaceURI());
            if (prefix != null && prefix.length() > 0) {
                buf.append(prefix + ":");
            }
        }
        buf.append(qname.getLocalPart());
        return buf.toString();
    }
}
