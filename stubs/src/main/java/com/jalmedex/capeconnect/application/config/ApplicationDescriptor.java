/*
 * Stand-in for the maker's runtime application descriptor beans (com.jalmedex.capeconnect.application.config):
 * the parts of ws-application.xml the studio reads and writes through the config store.
 */
package com.jalmedex.capeconnect.application.config;

/** A web service application's descriptor (ws-application.xml); a new one has no target mappings and activates per application. */
public class ApplicationDescriptor
{
	private AdapterParams adapterParams = new AdapterParams();
	private WsdlDescriptor wsdl = new WsdlDescriptor();

	public AdapterParams getAdapterParams()
	{
		return adapterParams;
	}

	public void setAdapterParams(AdapterParams adapterParams)
	{
		this.adapterParams = adapterParams;
	}

	public WsdlDescriptor getWsdl()
	{
		return wsdl;
	}

	public void setWsdl(WsdlDescriptor wsdl)
	{
		this.wsdl = wsdl;
	}
}
