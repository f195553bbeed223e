/*
 * Two-way lookup between namespace prefixes and URIs, implemented by NamespaceManager.
 */
package com.jalmedex.capestudio.common.xml.util;

public interface PrefixManager 
{
    public String getPrefix(String namespaceURI);

    public String getNamespace(String prefix);    
}
