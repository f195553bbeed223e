/*
 * Stand-in for the maker's runtime application descriptor beans (com.jalmedex.capeconnect.application.config):
 * the parts of ws-application.xml the studio reads and writes through the config store.
 */
package com.jalmedex.capeconnect.application.config;

/** Maps a WSDL interface to the lookup name of its implementation. */
public class WsdlTargetMapping
{
	private String interfaceName;
	private String lookupName;

	public String getInterfaceName()
	{
		return interfaceName;
	}

	public void setInterfaceName(String interfaceName)
	{
		this.interfaceName = interfaceName;
	}

	public String getLookupName()
	{
		return lookupName;
	}

	public void setLookupName(String lookupName)
	{
		this.lookupName = lookupName;
	}
}
