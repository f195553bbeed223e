/*
 * Stand-in for the maker's runtime application descriptor beans (com.jalmedex.capeconnect.application.config):
 * the parts of ws-application.xml the studio reads and writes through the config store.
 */
package com.jalmedex.capeconnect.application.config;

/** When a new implementation instance is made: once per application, request, session or user. */
public final class ActivationPolicy
{
	public static final ActivationPolicy INSTANCE_APPLICATION = new ActivationPolicy("application");
	public static final ActivationPolicy INSTANCE_REQUEST = new ActivationPolicy("request");
	public static final ActivationPolicy INSTANCE_SESSION = new ActivationPolicy("session");
	public static final ActivationPolicy INSTANCE_USER = new ActivationPolicy("user");

	private final String name;

	private ActivationPolicy(String name)
	{
		this.name = name;
	}

	public String toString()
	{
		return name;
	}
}
