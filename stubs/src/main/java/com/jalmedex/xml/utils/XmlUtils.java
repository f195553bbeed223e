/*
 * Stand-in for the maker's XML utilities (com.jalmedex.xml.utils.XmlUtils): turning an XML name
 * into a Java identifier.
 */
package com.jalmedex.xml.utils;

public class XmlUtils
{
	/**
	 * The XML name as a Java identifier: characters a Java identifier cannot hold are dropped and
	 * the letter after each of them is upper-cased; a leading digit gets a '_' before it. With
	 * firstLower the first letter is lower case (a member name), otherwise upper case (a class).
	 */
	public static String xmlToJavaName(String name, Boolean firstLower)
	{
		StringBuffer b = new StringBuffer();
		boolean upper = false;
		for (int i = 0; i < name.length(); i++)
		{
			char c = name.charAt(i);
			if (!Character.isJavaIdentifierPart(c) || c == '$')
			{
				upper = b.length() > 0;
				continue;
			}
			b.append(upper ? Character.toUpperCase(c) : c);
			upper = false;
		}
		if (b.length() == 0)
			return "_";
		if (!Character.isJavaIdentifierStart(b.charAt(0)))
			b.insert(0, '_');
		char first = b.charAt(0);
		b.setCharAt(0, firstLower.booleanValue() ? Character.toLowerCase(first) : Character.toUpperCase(first));
		return b.toString();
	}
}
