/*
 * Reads mapper.properties from the process's working directory and copies each entry into the JVM
 * system properties, where other code can read it with System.getProperty. Missing, unreadable or
 * unparsable files all surface as a ConfigurationException with a fixed message. save does
 * nothing.
 */
package com.jalmedex.capestudio.xsltmapper.config;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;

/**
 * Loads the configuration of the XSLT Mapper from 'mapper.properties'
 * into the system properties.
 */
public class Configuration {

    /**
     * Loads the configuration.
     * @throws ConfigurationException if 'mapper.properties' cannot be found or read
     */
    public void load() throws ConfigurationException {

        FileInputStream ins = null;
        
        try {
            // The bare file name is resolved against the working directory, not the classpath.
            ins = new FileInputStream("mapper.properties");
        } catch (FileNotFoundException exp) {
            throw new ConfigurationException("'mapper.properties' could not be found");
        } catch (java.lang.SecurityException security) {
            throw new ConfigurationException("No permission to read 'mapper.properties'");
        }

	    Properties props = null;
	    
	    try {
	        props = new Properties();
	        props.load(ins);
	        loadProperties(props);
	    } catch (IOException ioe) {
	        throw new ConfigurationException("An error occurred when reading 'mapper.properties'");
	    } finally {
	        // The stream is always non-null here, because a failed open already threw above. A
	        // failure while closing is ignored so it cannot hide the load result.
	        try {
	            ins.close();
	        } catch (IOException ignored) {
	        }
	    }
    }

    
    public void save() throws ConfigurationException {
    }

    private void loadProperties(Properties props) {
        Enumeration keys = props.keys();
        
        while (keys.hasMoreElements()) {
            String key = (String) keys.nextElement();
            // An existing system property with the same key is overwritten by the file's value.
            System.setProperty(key, props.getProperty(key));
        }
    }
}
