package com.jalmedex.capestudio.xsltdeploy.gui;

/**
 * Names shared by the XSLT deployer: the interceptor descriptor written into the project
 * directory and its elements.
 */
public interface XSLTDeployerConstants {

    /** Descriptor of the deployed XSLT mappings, in the project directory. */
    String DESCRIPTOR_FILE = "xslt-interceptors.xml";

    /**
     * These strings are the descriptor's file format; renaming one makes existing descriptors read
     * back with no mappings or with empty fields.
     */
    String ELEMENT_ROOT = "xslt-interceptors";
    String ELEMENT_MAPPING = "mapping";
    String ELEMENT_INBOUND = "inbound";
    String ELEMENT_OUTBOUND = "outbound";
    String ELEMENT_FAULT = "fault";
    String ATTR_NAME = "name";
    String ATTR_APPLICATION = "application";
    /**
     * The file path is stored under the attribute name "xslt".
     */
    String ATTR_FILE = "xslt";
    String ATTR_XPATH = "xpath";
    String ATTR_NAMESPACES = "namespaces";
    String ATTR_DESCRIPTION = "description";

    /** Endpoint the application name is appended to. */
    String DEFAULT_SOAP_ENDPOINT = "http://localhost:8080";
}
