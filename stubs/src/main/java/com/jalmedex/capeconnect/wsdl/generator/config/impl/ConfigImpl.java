/*
 * Stand-in for the maker's WSDL generator configuration (com.jalmedex.capeconnect.wsdl.generator.config.impl):
 * a plain Config.
 */
package com.jalmedex.capeconnect.wsdl.generator.config.impl;

import com.jalmedex.capeconnect.wsdl.generator.config.ClassComponent;
import com.jalmedex.capeconnect.wsdl.generator.config.Component;
import com.jalmedex.capeconnect.wsdl.generator.config.Config;
import com.jalmedex.capeconnect.wsdl.generator.config.CorbaComponent;
import com.jalmedex.capeconnect.wsdl.generator.config.EjbComponent;
import com.jalmedex.capeconnect.wsdl.generator.config.GenerationProperties;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class ConfigImpl implements Config {

    private String comment, name, fileName, targetNamespace, schemaNamespace;
    private File outputDirectory, wsApplication;
    private GenerationProperties properties = new GenerationProperties();
    private Component component;

    public String getComment() { return comment; }
    public void setComment(String comment) { this.comment = comment; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getFileName() { return fileName; }
    public void setFileName(String fileName) { this.fileName = fileName; }
    public String getTargetNamespace() { return targetNamespace; }
    public void setTargetNamespace(String ns) { this.targetNamespace = ns; }
    public String getSchemaNamespace() { return schemaNamespace; }
    public void setSchemaNamespace(String ns) { this.schemaNamespace = ns; }
    public File getOutputDirectory() { return outputDirectory; }

    public void setOutputDirectory(File dir) throws FileNotFoundException {
        if (dir == null) throw new FileNotFoundException("no output folder given");
        dir.mkdirs();
        if (!dir.isDirectory() || !dir.canWrite()) {
            throw new FileNotFoundException("the output folder " + dir + " cannot be written");
        }
        this.outputDirectory = dir;
    }

    public File getWsApplication() { return wsApplication; }

    public void setWsApplication(File file) throws IOException {
        File parent = file == null ? null : file.getAbsoluteFile().getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("cannot create the folder of " + file);
        }
        this.wsApplication = file;
    }

    public GenerationProperties getProperties() { return properties; }
    public void setProperties(GenerationProperties properties) { this.properties = properties; }
    public Component getComponent() { return component; }
    public void setComponent(Component component) { this.component = component; }

    public int getComponentType() {
        if (component instanceof EjbComponent) return 1;
        if (component instanceof ClassComponent) return 0;
        if (component instanceof CorbaComponent) return 2;
        return -1;
    }
}
