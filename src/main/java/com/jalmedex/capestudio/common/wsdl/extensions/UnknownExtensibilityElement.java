package com.jalmedex.capestudio.common.wsdl.extensions;

import javax.xml.namespace.QName;

/**
 * An extension element the editors keep as plain DOM (wsdl4j's own kind), under one registry key.
 */
public class UnknownExtensibilityElement extends javax.wsdl.extensions.UnknownExtensibilityElement
{
	public static final QName QNAME = new QName("", "unknown");
}
