/*
 * Stand-in for the maker's runtime application descriptor beans (com.jalmedex.capeconnect.application.config):
 * the parts of ws-application.xml the studio reads and writes through the config store.
 */
package com.jalmedex.capeconnect.application.config;

/** How instances of the application's implementation are activated. */
public class ActivationConfig
{
	private ActivationPolicy policy = ActivationPolicy.INSTANCE_APPLICATION;
	private int timeoutSeconds;
	private int maxRetries;

	public ActivationPolicy getPolicy()
	{
		return policy;
	}

	public void setPolicy(ActivationPolicy policy)
	{
		this.policy = policy;
	}

	public int getTimeoutSeconds()
	{
		return timeoutSeconds;
	}

	public void setTimeoutSeconds(int timeoutSeconds)
	{
		this.timeoutSeconds = timeoutSeconds;
	}

	public int getMaxRetries()
	{
		return maxRetries;
	}

	public void setMaxRetries(int maxRetries)
	{
		this.maxRetries = maxRetries;
	}
}
