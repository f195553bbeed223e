/*
 * Stand-in for the maker's runtime application descriptor beans (com.jalmedex.capeconnect.application.config):
 * the parts of ws-application.xml the studio reads and writes through the config store.
 */
package com.jalmedex.capeconnect.application.config;

/** The application's WSDL settings: which interface is served under which lookup name. */
public class WsdlDescriptor
{
	private WsdlTargetMapping[] targetMappings;

	public WsdlTargetMapping[] getTargetMappings()
	{
		return targetMappings;
	}

	public void setTargetMappings(WsdlTargetMapping[] targetMappings)
	{
		this.targetMappings = targetMappings;
	}
}
