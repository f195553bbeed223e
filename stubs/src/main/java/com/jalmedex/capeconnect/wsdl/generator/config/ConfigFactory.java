/*
 * Stand-in for the maker's WSDL generator configuration (com.jalmedex.capeconnect.wsdl.generator.config):
 * makes empty components and default settings.
 */
package com.jalmedex.capeconnect.wsdl.generator.config;

import com.jalmedex.capeconnect.wsdl.generator.config.impl.CorbaComponentImpl;

public class ConfigFactory {

    public static ClassComponent createClassComponent() { return new ClassComponent(); }

    public static EjbComponent createEjbComponent() { return new EjbComponent(); }

    public static CorbaComponent createCorbaComponent() { return new CorbaComponentImpl(); }

    public static GenerationProperties createGenerationProperties() { return new GenerationProperties(); }
}
