package com.jalmedex.capestudio.common.xml.util;

/**
 * A qualified XML name: namespace URI and local name, equal when both are equal. The empty name
 * has "" for both.
 */
public class XMLQName
{
	private String namespace;
	private String name;

	public XMLQName()
	{
		this("", "");
	}

	public XMLQName(String namespace, String name)
	{
		this.namespace = namespace;
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	public String getNamespace()
	{
		return namespace;
	}

	public boolean equals(Object obj)
	{
		if (!(obj instanceof XMLQName))
			return false;
		XMLQName other = (XMLQName)obj;
		return same(namespace, other.namespace) && same(name, other.name);
	}

	public int hashCode()
	{
		// Null parts hash as 0, which keeps hashCode consistent with equals, since equals treats
		// two nulls as equal.
		return (namespace == null ? 0 : namespace.hashCode()) * 31 + (name == null ? 0 : name.hashCode());
	}

	public String toString()
	{
		// Printed as {namespace}name, for example {urn:a}b; the empty name prints as {}.
		return "{" + namespace + "}" + name;
	}

	private static boolean same(String a, String b)
	{
		return a == null ? b == null : a.equals(b);
	}
}
