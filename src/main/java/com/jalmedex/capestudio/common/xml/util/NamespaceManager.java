/*
 * Keeps the prefix-to-URI bindings used to resolve XML qualified names. Ordinary bindings sit in
 * an ordered list, while the empty prefix and the "tns" prefix are held in two fixed Namespace
 * objects whose URIs are overwritten rather than appended. Prefix lookups search the list before
 * falling back to those two entries. URI lookups check the target entry first, then the list, then
 * the default entry. createMap flattens all three sources into one map.
 */
package com.jalmedex.capestudio.common.xml.util;

import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

/**
 * Implements PrefixManager so that code holding only the interface can resolve prefixes and URIs
 * in both directions.
 */
public class NamespaceManager implements PrefixManager {
    private static final Logger logger = LogControl.getLogger(NamespaceManager.class);

    public static final String DEFAULT_NAMESPACE_PREFIX = "";
    public static final String TARGET_NAMESPACE_PREFIX = "tns";
    /**
     * Raw list of Namespace entries in insertion order; the index-based methods address it
     * directly, and every cast assumes it holds only Namespace objects.
     */
    private ArrayList namespaces = new ArrayList();
    /**
     * Both fixed entries start with a null URI, so until one is set, URI lookups never match it
     * and prefix lookups for it fall through to UNDEFINED_NAMESPACE.
     */
    private Namespace defaultNamespace =
    new Namespace(DEFAULT_NAMESPACE_PREFIX, null);
    private Namespace targetNamespace =
    new Namespace(TARGET_NAMESPACE_PREFIX, null);
    
    /**
     * Returned by getNamespace(String) for an unbound, non-null prefix instead of null.
     */
    public static final String UNDEFINED_NAMESPACE = "undefined";
    
    public NamespaceManager() {
    }
    
    /**
     * Keeps only the local part and takes the URI from the namespace, so the original URI and
     * prefix of qName are dropped.
     */
    public QName createQName(Namespace namespace, QName qName) {
        if (qName == null) return null;
        if (namespace == null) return qName;
        return new QName(namespace.getNamespaceURI(), qName.getLocalPart());
    }
    
    public int getNamespaceCount() {
        return namespaces.size();
    }
    
    private boolean isSpecialNamespace(Namespace namespace) {
        return isDefaultPrefix(namespace.getPrefix())
        || isTargetPrefix(namespace.getPrefix());
    }
    
    public void addNamespace(Namespace namespace) {
        boolean special = namespace != null && isSpecialNamespace(namespace);
        if (namespace == null) return;
        // A special prefix only updates the URI of the fixed entry; for example, adding ("tns",
        // "urn:a") sets the target URI to "urn:a" and leaves getNamespaceCount unchanged.
        if (special) {
            if (isDefaultPrefix(namespace.getPrefix()))
                defaultNamespace.setNamespaceURI(namespace.getNamespaceURI());
            else if (isTargetPrefix(namespace.getPrefix()))
                targetNamespace.setNamespaceURI(namespace.getNamespaceURI());
            return;
        }
        // Duplicates are not rejected; later lookups by prefix or URI return the first match in
        // list order.
        namespaces.add(namespace);
    }
    
    /**
     * Only list entries are included, so the separately held "" and "tns" prefixes never appear
     * here.
     */
    public List getPrefixes() {
        List prefixes = new ArrayList();
        Namespace[] namespaces = getNamespaces();
        if (namespaces == null) return prefixes;
        for (int i = 0; i < namespaces.length; i++)
            prefixes.add(namespaces[i].getPrefix());
        return prefixes;
    }
    
    /**
     * Inserts with no special-prefix handling, so a "tns" entry added this way lands in the list;
     * a bad index makes ArrayList throw IndexOutOfBoundsException.
     */
    public void addNamespace(int index, Namespace namespace) {
        if (namespace == null) return;
        namespaces.add(index, namespace);
    }
    
    /**
     * The entry is changed in place, so any caller holding it from getNamespaces or
     * lookupNamespace sees the new prefix.
     */
    public void setPrefix(int index, String prefix) {
        Namespace namespace = getNamespace(index);
        namespace.setPrefix(prefix);
    }
    
    public void setNamespaceURI(int index, String namespaceURI) {
        Namespace namespace = getNamespace(index);
        namespace.setNamespaceURI(namespaceURI);
    }
    
    public Namespace getNamespace(int index) {
        return (Namespace) namespaces.get(index);
    }
    
    /**
     * The array is new, so callers cannot restructure the list, but the Namespace objects in it
     * are shared.
     */
    public Namespace[] getNamespaces() {
        Namespace[] namespaces = new Namespace[this.namespaces.size()];
        for (int i = 0; i < this.namespaces.size(); i++)
            namespaces[i] = (Namespace) this.namespaces.get(i);
        return namespaces;
    }
    
    public String getNamespace(String prefix) {
        if (prefix == null) {
            return null;
        }
        // The list is searched first, so a list entry with prefix "tns" or "" wins over the fixed
        // entries.
        Iterator iter = namespaces.iterator();
        Namespace namespace = null;
        while (iter.hasNext()) {
            namespace = (Namespace) iter.next();
            if (prefix.equals(namespace.getPrefix())) {
                return namespace.getNamespaceURI();
            }
        }
        String namespaceURI = null;
        // Recover the default namespace or target namespace
        if (prefix.equals(TARGET_NAMESPACE_PREFIX)) {
            namespaceURI = getTargetNamespaceURI();
            // A null or empty URI counts as unset; for example, prefix "tns" with target URI ""
            // gives "undefined".
            if (namespaceURI != null && namespaceURI.length() > 0) {
                return namespaceURI;
            }
        }
        if (prefix.equals(DEFAULT_NAMESPACE_PREFIX)) {
            namespaceURI = getDefaultNamespaceURI();
            if (namespaceURI != null && namespaceURI.length() > 0) {
                return namespaceURI;
            }
        }
        return UNDEFINED_NAMESPACE;
    }
    
    public String getPrefix(int index) {
        // Skips building the message string unless isDebugEnabled returns true.
        if (logger.isDebugEnabled())
            logger.debug("Getting namespace at index "+index+": "
                +((Namespace) namespaces.get(index)).getPrefix());
        return ((Namespace) namespaces.get(index)).getPrefix();
    }
    
    public String getNamespaceURI(int index) {
        return ((Namespace) namespaces.get(index)).getNamespaceURI();
    }
    
    /**
     * An unknown or null URI yields "" instead of null, the same result as a default-namespace
     * binding.
     */
    public String getPrefix(String namespaceURI) {
        Namespace namespace = lookupNamespace(namespaceURI);
        if (namespace != null) return namespace.getPrefix();
        return DEFAULT_NAMESPACE_PREFIX;
    }
    
    public Map createMap() {
        Map map = new HashMap();
        Namespace namespace = null;
        // The fixed entries go in first, so a list entry with prefix "tns" or "" overwrites them;
        // values may be null when unset.
        map.put(targetNamespace.getPrefix(), targetNamespace.getNamespaceURI());
	    map.put(defaultNamespace.getPrefix(),defaultNamespace.getNamespaceURI());
        for (int i = 0; i < namespaces.size(); i++) {
            namespace = (Namespace) namespaces.get(i);
            map.put(namespace.getPrefix(), namespace.getNamespaceURI());
        }
        return map;
    }
    
    public Namespace lookupNamespace(String namespaceURI) {
        if (namespaceURI == null) return null;
        // Target is checked before the list and default after it; if target and default share
        // "urn:x", the target entry with prefix "tns" is returned.
        if (isTargetNamespace(namespaceURI)) return targetNamespace;
        Iterator iter = namespaces.iterator();
        Namespace namespace = null;
        while (iter.hasNext()) {
            namespace = (Namespace) iter.next();
            if (namespaceURI.equals(namespace.getNamespaceURI())) return namespace;
        }
        if (isDefaultNamespace(namespaceURI)) return defaultNamespace;
        return null;
    }
    
    public Namespace lookupNamespace(QName name) {
        if (name == null) return null;
        return lookupNamespace(name.getNamespaceURI());
    }
    
    /**
     * Only list entries can be removed; the fixed entries can only have their URI reset.
     */
    public Namespace removeNamespace(int index) {
        return (Namespace) namespaces.remove(index);
    }
    
    public String toString() {
        return namespaces.toString();
    }
    
    public Namespace getDefaultNamespace() {
        return defaultNamespace;
    }
    
    public String getDefaultNamespaceURI() {
        return defaultNamespace.getNamespaceURI();
    }
    
    public Namespace getTargetNamespace() {
        return targetNamespace;
    }
    
    public String getTargetNamespaceURI() {
        return targetNamespace.getNamespaceURI();
    }
    
    public boolean isDefaultNamespace(String namespaceURI) {
        String defaultURI = getDefaultNamespaceURI();
        // compareTo returns 0 only for equal strings; a null on either side gives false.
        if (namespaceURI != null && defaultURI != null &&
        namespaceURI.compareTo(defaultURI) == 0) return true;
        return false;
    }
    
    public boolean isDefaultPrefix(String prefix) {
        if (prefix != null && DEFAULT_NAMESPACE_PREFIX.compareTo(prefix) == 0)
            return true;
        return false;
    }
    
    public boolean isTargetNamespace(String namespaceURI) {
        String targetURI = getTargetNamespaceURI();
        if (namespaceURI != null && targetURI != null &&
        namespaceURI.compareTo(targetURI) == 0) return true;
        return false;
    }
    
    public boolean isTargetPrefix(String prefix) {
        if (prefix != null && TARGET_NAMESPACE_PREFIX.compareTo(prefix) == 0)
            return true;
        return false;
    }
    
    public void setDefaultNamespaceURI(String uri) {
        defaultNamespace.setNamespaceURI(uri);
    }
    
    public void setTargetNamespaceURI(String uri) {
        targetNamespace.setNamespaceURI(uri);
    }
}
