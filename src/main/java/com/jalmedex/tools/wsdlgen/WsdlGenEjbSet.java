package com.jalmedex.tools.wsdlgen;

/**
 * One session bean picked in the wizard: its names and its bean, home and remote classes.
 */
public class WsdlGenEjbSet {
    /**
     * Every field starts null, and a set is filled field by field.
     */
    public String strBeanName = null;
    public String strJNDIName = null;
    public Class classHomeClass = null;
    public Class classRemoteInterface = null;
    public Class classEjbClass = null;
}
