/*
 * Stand-in for the maker's runtime application descriptor beans (com.jalmedex.capeconnect.application.config):
 * the parts of ws-application.xml the studio reads and writes through the config store.
 */
package com.jalmedex.capeconnect.application.config;

/** The adapter settings of an application. */
public class AdapterParams
{
	private ActivationConfig activationConfig = new ActivationConfig();

	public ActivationConfig getActivationConfig()
	{
		return activationConfig;
	}

	public void setActivationConfig(ActivationConfig activationConfig)
	{
		this.activationConfig = activationConfig;
	}
}
