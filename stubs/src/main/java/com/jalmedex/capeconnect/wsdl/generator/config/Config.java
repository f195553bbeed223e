/*
 * Stand-in for the maker's WSDL generator configuration (com.jalmedex.capeconnect.wsdl.generator.config):
 * one generation run: the service name, files, namespaces, settings and the component.
 */
package com.jalmedex.capeconnect.wsdl.generator.config;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public interface Config {

    String getComment();
    void setComment(String comment);
    String getName();
    void setName(String name);
    /** The WSDL file's name inside the output folder (name + ".wsdl" when unset). */
    String getFileName();
    void setFileName(String fileName);
    String getTargetNamespace();
    void setTargetNamespace(String ns);
    String getSchemaNamespace();
    void setSchemaNamespace(String ns);
    File getOutputDirectory();
    /** Creates the folder if needed; refuses one that is not a writable folder. */
    void setOutputDirectory(File dir) throws FileNotFoundException;
    File getWsApplication();
    void setWsApplication(File file) throws IOException;
    GenerationProperties getProperties();
    void setProperties(GenerationProperties properties);
    Component getComponent();
    void setComponent(Component component);
    /** -1 no component, 0 Java classes, 1 EJB, 2 CORBA. */
    int getComponentType();
}
