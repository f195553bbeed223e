/*
 * Collects discovery URLs, either wrapping plain strings with the fixed use type or taking
 * ready-made DiscoveryURL objects, and returns them as an array in insertion order. No input is
 * filtered, so a null DiscoveryURL is stored as given. toString formats the array through
 * UDDIObjectStringifier.
 */
package com.jalmedex.capestudio.uddibrowser.client.holder;

import com.jalmedex.capestudio.uddibrowser.client.util.UDDIObjectStringifier;

import java.util.Enumeration;
import java.util.Vector;

import org.uddi4j.util.DiscoveryURL;

public class DiscoveryURLsHolder
{
	/**
	 * Discovery URL use type constant.
	 */
	public final static String USE_TYPE = "businessEntity";
	
	private Vector urls = null;
	//-------------------------------------------------------------
	public DiscoveryURLsHolder()
	{
		this.urls = new Vector();
	}
	//-------------------------------------------------------------
	public void addDiscoveryURL(String url)
	{
		// Every string URL gets USE_TYPE, so a URL added as a string cannot carry any other use
		// type.
		DiscoveryURL discoveryURL = new DiscoveryURL(url, USE_TYPE);
		this.urls.addElement(discoveryURL);
	}
	//-------------------------------------------------------------
	public void addDiscoveryURL(DiscoveryURL url)
	{
		this.urls.addElement(url);
	}
	//-------------------------------------------------------------
	public DiscoveryURL[] getDiscoveryURLs()
	{
		Enumeration enumeration = this.urls.elements();
		// The array is sized from the vector and filled in enumeration order; an empty holder
		// gives an empty array.
		DiscoveryURL[] elements = new DiscoveryURL[this.urls.size()];
		int i = 0;
		while (enumeration.hasMoreElements())
		{
			elements[i++] = (DiscoveryURL)enumeration.nextElement();
		}
		return elements;
	}
	//-------------------------------------------------------------
	public boolean hasDiscoveryURLs()
	{
		if (this.urls.size() > 0)
		{
			return true;
		}
		return false;
	}
	//-------------------------------------------------------------
	public String toString()
	{
		return UDDIObjectStringifier.getDiscoveryURLs(getDiscoveryURLs());
	}
}
