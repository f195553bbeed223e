package com.jalmedex.tools.wsdlgen.ant;

import com.jalmedex.capeconnect.wsdl.generator.WsdlGen;
import com.jalmedex.capeconnect.wsdl.generator.WsdlGenException;
import com.jalmedex.capeconnect.wsdl.generator.config.ClassComponent;
import com.jalmedex.capeconnect.wsdl.generator.config.Component;
import com.jalmedex.capeconnect.wsdl.generator.config.Config;
import com.jalmedex.capeconnect.wsdl.generator.config.EjbComponent;
import com.jalmedex.capeconnect.wsdl.generator.config.impl.ConfigImpl;
import com.jalmedex.capeconnect.wsdl.generator.loader.ConfigClassFinderException;
import com.jalmedex.capeconnect.wsdl.generator.loader.ConfigClassLoader;
import com.jalmedex.capestudio.common.licensing.LicenseManager;
import com.jalmedex.capestudio.common.task.InvalidParameterException;
import com.jalmedex.capestudio.common.task.StudioTask;
import com.jalmedex.licensing.LicensingException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.apache.tools.ant.BuildException;

/**
 * The WSDL Generator Unit that can be managed from Ant.
 *
 * The XML syntax for the generator is as follows:
 * <PRE>
 *   &lt;wsdlgen name="ws-application-name"
 *           comment="My Comment"
 *           filename="My Filename"
 *           targetNamespace="My Target Namespace"
 *           schemaNamespace="My Schema Namespace"&gt;
 *
 *       &lt;properties<logging-level>&lt;/properties&gt;
 *
 *       &lt;class-component&gt;
 *           &lt;required file="C:\My\Source\HelloWorld\build\classes" /&gt;
 *           &lt;expose&gt;
 *               &lt;class name="my.source.sample.SimpleQuotes"&gt;
 *                   &lt;method name="getQRCode(com.jalmedex.example.service.vo.Quote1)" /&gt;
 *               &lt;/class&gt;
 *           &lt;/expose&gt;
 *       &lt;/class-component&gt;
 *       or
 *       &lt;ejb-component&gt;
 *           &lt;remote type="com.jalmedex.simple.ejb.SimpleEJBIntfHome" ref="ejb/SimpleEJB" /&gt;
 *           &lt;required file="C:\My\Source\HelloWorld\lib\..." /&gt;
 *           &lt;expose&gt;
 *               &lt;session name="com.mysource.ejb.MyClass">
 *                   &lt;method name="myMethod()" /&gt;
 *               &lt;/session&gt;
 *           &lt;/expose&gt;
 *       &lt;/ejb-component&gt;
 *       or
 *       &lt;corba-component&gt;
 *           &lt;idl name="file" packageprefix="my.package.prefix"&gt;
 *               &lt;define name="WINSOCK" /&gt;
 *               &lt;includedir path="C:\path\Bank" /&gt;
 *           &lt;/idl&gt;
 *       &lt;/corba-component&gt;
 *   &lt;/wsdlgen&gt;
 * </PRE>
 *
 * @see Config
 */
public class AntWSDLGen extends StudioTask {

    private ConfigClassLoader loader;
    private Config config;
    private GenerationPropertiesHandler properties;
    private ClassComponentHandler classComponent;
    private EjbComponentHandler ejbComponent;
    private CorbaComponentHandler corbaComponent;

    /**
     * Default constructor.
     *
     * The default construtor initializes all elements to the default configuration.
     * Usually this is not used, rather the constructor is invoked indirectly through XML
     * configuration using the setX() and addConfiguredX() methods.
     */
    public AntWSDLGen() {
        init();
    }

    /**
     * Construct an AntWSDLGen from another.
     */
    public AntWSDLGen(AntWSDLGen task) throws ConfigClassFinderException {
        // Copies the other task's configuration and loader, so the loader is resolved (and built
        // if needed) before the copy; that can throw ConfigClassFinderException.
        this(task._getConfig(), task._getLoader());
    }

    /**
     * Constructor
     */
    public AntWSDLGen(Config config, ConfigClassLoader loader) {
        // Runs init() first, which installs an empty ConfigImpl and a null loader; both are
        // overwritten just below, so the order matters.
        this();

        this.loader = loader;
        this.config = config;

        //
        // Rebuild the handlers from the settings passed in.
        //
        properties = new GenerationPropertiesHandler(config.getProperties());
        try
        {
            Component component = config.getComponent();

            // Component type 0 is a class component, 1 an EJB component and 2 a CORBA component;
            // any other value leaves every component handler null.
            switch (config.getComponentType())
            {
                case 0: {
                    // The cast relies on the type code matching the stored component; a mismatch
                    // fails with ClassCastException, not InvalidParameterException.
                    classComponent = new ClassComponentHandler(loader, (ClassComponent) component);
                    break;
                }
                case 1: {
                    ejbComponent = new EjbComponentHandler(loader, (EjbComponent) component);
                    break;
                }
                case 2: {
                    // The CORBA handler reads the component from the whole config rather than from
                    // the local variable, and needs no loader.
                    corbaComponent = new CorbaComponentHandler(config);
                    break;
                }
            };
        }
        catch (ConfigClassFinderException exc)
        {
            // Wraps the checked finder exception so the constructor only declares the unchecked
            // path used by the other setters.
            throw new InvalidParameterException("while loading new component", exc);
        }
    }

    /**
     * Implements the initializing operation for StudioTask.
     *
     * @see StudioTask#init()
     * @see AntWSDLGen#AntWSDLGen()
     */
    public void init() {
        // Touch the license manager so we are able to run
        LicenseManager.getInstance();

        // A fresh configuration starts with no component, so _getConfig() will fill it in from
        // whichever handler is configured later.
        config = new ConfigImpl();
        // A null loader is built lazily by _getLoader() from the configured component handler.
        loader = null;
    }

    /**
     * Implements the parameter checking operation for StudioTask.
     *
     * This currently does not do anything.
     *
     * @see StudioTask#validateParameters()
     */
    public void validateParameters() throws InvalidParameterException {
    }

    /**
     * Implements the execution operation for StudioTask.
     *
     * @see StudioTask#execute()
     */
    public void execute() throws BuildException {
        try {
            // _getConfig() pushes any configured handler into the config before generation, so it
            // must be used here instead of the config field directly.
            WsdlGen.generate(_getConfig());
        } catch (WsdlGenException exc) {
            throw new BuildException(exc);
        } catch (LicensingException exc) {
            throw new BuildException(exc);
        }

        // Cleanup only happens after a successful generate; if generation throws, the CORBA
        // component is not cleaned up.
        if (config.getComponentType() == 2) {
            // For type 2 this assumes corbaComponent is set; _getConfig() only sets a CORBA
            // component from a non-null corbaComponent, and the copy constructor also creates one.
            corbaComponent.cleanup();
        }
    }

    /**
     * Set the name of the web service application.
     *
     * <p>XML:
     * <pre>
     *   &lt;wsdlgen name="name of the web service application" /&gt;
     * </pre>
     *
     * @param name  the name of the application
     */
    public void setName(String name) throws InvalidParameterException {
        config.setName(name);
    }

    /**
     * Retrieve the name of the web service application.
     *
     * @return the name of the application
     */
    public String getName() {
        return config.getName();
    }

    /**
     * Set the comment for the generated schema/wsdl.
     *
     * <p>XML:
     * <pre>
     *   &lt;wsdlgen comment="wsdlgen comment" /&gt;
     * </pre>
     *
     * @param  comment  The comment of the wsdlgen.
     */
    public void setComment(String comment) throws InvalidParameterException {
        config.setComment(comment);
    }

    /**
     * Retrieve the wsdl/wsdd file comment
     *
     * @return the file comment
     */
    public String getComment() {
        return config.getComment();
    }

    /**
     * Set the wsdl/wsdd filename for output.
     *
     * <p>XML:
     * <pre>
     *   &lt;wsdlgen filename="wsdl/wsdd filename" /&gt;
     * </pre>
     *
     * @param  filename  The filename of the wsdl/wsdd to be created
     */
    public void setFileName(String filename) throws InvalidParameterException {
        config.setFileName(filename);
    }

    /**
     * Retrieve the wsdl/wsdd file name for output.
     *
     * @return the  file name
     */
    public String getFileName() {
        return config.getFileName();
    }

    /**
     * Set the name of the Target Namespace
     *
     * <P>XML:
     * <PRE>
     *    &lt;wsdlgen targetNamespace="targetNamespace"/&gt;
     * </PRE>
     *
     * @param tns the Target namespace
     */
    public void setTargetNamespace(String tns) throws InvalidParameterException {
        config.setTargetNamespace(tns);
    }

    /**
     * Get the name of the Target Namespace
     * @return the name of the Target namespace
     */
    public String getTargetNamespace() {
        return config.getTargetNamespace();
    }

    /**
     * Set the name of the Schema Namespace
     *
     * <P>XML:
     * <PRE>
     *    &lt;wsdlgen schemaNamespace="schemaNamespace"/&gt;
     * </PRE>
     *
     * @param sns the Schema namespace
     */
    public void setSchemaNamespace(String sns) throws InvalidParameterException {
        config.setSchemaNamespace(sns);
    }

    /**
     * Get the name of the Schema Namespace
     * @return the name of the Schema namespace
     */
    public String getSchemaNamespace() {
        return config.getSchemaNamespace();
    }

    /**
     * Set the location of the web-service application.
     *
     * <p>XML:
     * <pre>
     *   &lt;wsdlgen wsApplication="web service application file" /&gt;
     * </pre>
     *
     * @param  wsapp  the name of the web-service application file
     */
    public void setWsApplication(File wsapp) {
        try {
            config.setWsApplication(wsapp);
        } catch (IOException exc) {
            // The IOException is rethrown as InvalidParameterException, so this setter declares no
            // checked exception.
            throw new InvalidParameterException("while setting the ws-application.xml file", exc);
        }
    }

    /**
     * Retrieve the name of the wsapplication file.
     *
     * @return the name of the wsapplication file
     */
    public File getWsApplication() {
        return config.getWsApplication();
    }

    /**
     * Set the location for the finished wsdl/wsdd definition.
     *
     * <p>XML:
     * <pre>
     *   &lt;wsdlgen outputDir="output directory" /&gt;
     * </pre>
     *
     * @param  outputDir    the name of the directory where output files will go to
     */
    public void setOutputDir(File outputDir) throws InvalidParameterException {
        try {
            config.setOutputDirectory(outputDir);
        } catch (FileNotFoundException exc) {
            throw new InvalidParameterException("while setting output directory", exc);
        }
    }

    /**
     * Retrieve the name of the output directory.
     *
     * @return the name of the output directory
     */
    public File getOutputDir() {
        return config.getOutputDirectory();
    }

    /**
     * Replaces any earlier properties element; only the last one reaches the configuration.
     */
    public void addConfiguredProperties(GenerationPropertiesHandler properties)
                                                throws InvalidParameterException {
        this.properties = properties;
    }

    /**
     * Necessary method for supporting configured objects through XML
     *   bindings for the properties-element.
     *
     * @see com.jalmedex.capeconnect.wsdl.generator.xml.Reader
     */
    public GenerationPropertiesHandler[] retrieveConfiguredProperties() {
        // Always returns a one-element array, which holds null when no properties element was
        // configured.
        return new GenerationPropertiesHandler[] { properties };
    }

    /**
     * Necessary method for supporting configured objects through XML
     *   bindings for the class-component element.
     *
     * @param component  the configuration element for the Class Component
     * @see com.jalmedex.capeconnect.wsdl.generator.xml.Reader
     */
    public void addConfiguredClassComponent(ClassComponentHandler component)
                                                       throws InvalidParameterException {
        // Exactly one component kind is kept; adding one clears the other two, so the last
        // component element wins.
        classComponent = component;
        ejbComponent = null;
        corbaComponent = null;
    }

    /**
     * Necessary method for supporting configured objects through XML
     *   bindings for the class-component element.
     *
     * @see com.jalmedex.capeconnect.wsdl.generator.xml.Reader
     */
    public ClassComponentHandler[] retrieveConfiguredClassComponent() {
        // The array always has one element, which may be null if another component kind was
        // configured.
        return new ClassComponentHandler[] { classComponent };
    }

    /**
     * Necessary method for supporting configured objects through XML
     *   bindings for the ejb-component element.
     *
     * @param component  the configuration element for the Ejb Component
     * @see com.jalmedex.capeconnect.wsdl.generator.xml.Reader
     */
    public void addConfiguredEjbComponent(EjbComponentHandler component)
                                                       throws InvalidParameterException {
        ejbComponent = component;
        classComponent = null;
        corbaComponent = null;
    }

    /**
     * Necessary method for supporting configured objects through XML
     *   bindings for the ejb-component element.
     *
     * @see com.jalmedex.capeconnect.wsdl.generator.xml.Reader
     */
    public EjbComponentHandler[] retrieveConfiguredEjbComponent() {
        return new EjbComponentHandler[] { ejbComponent };
    }


    /**
     * Necessary method for supporting configured objects through XML
     *   bindings for the corba-component element.
     *
     * @param component  the configuration element for the Corba Component
     * @see com.jalmedex.capeconnect.wsdl.generator.xml.Reader
     */
    public void addConfiguredCorbaComponent(CorbaComponentHandler component)
                                                       throws InvalidParameterException {
        corbaComponent = component;
        // Unlike the other component setters, the IDL is parsed at once against the configuration;
        // _getConfig() here may already fix the component into the config.
        component.parseIdl(_getConfig());
        ejbComponent = null;
        classComponent = null;
    }

    /**
     * Necessary method for supporting configured objects through XML
     *   bindings for the corba-component element.
     *
     * @see com.jalmedex.capeconnect.wsdl.generator.xml.Reader
     */
    public CorbaComponentHandler[] retrieveConfiguredCorbaComponent() {
        return new CorbaComponentHandler[] { corbaComponent };
    }

    /**
     * Magic method to gain access to the whole configuration at a certain point.
     *
     * @return the configuration item
     */
    public Config _getConfig() {
        // -1: no component has been set on the configuration yet
        if (config.getComponentType() == -1) {
            if (properties != null) {
                // Properties and component are copied only while the config has no component (type
                // -1); once set, later handler changes are not picked up.
                config.setProperties(properties.getProperties());
            }
            if (classComponent != null) {
                // The check order decides priority if several handlers are non-null: class first,
                // then EJB, then CORBA.
                config.setComponent(classComponent.getComponent());
            } else if (ejbComponent != null) {
                config.setComponent(ejbComponent.getComponent());
            } else if (corbaComponent != null) {
                config.setComponent(corbaComponent.getComponent());
            }
        }

        return config;
    }

    /**
     * Magic method to get to the loader holding all loaded class files.
     *
     * @return the loader
     */
    public ConfigClassLoader _getLoader() throws ConfigClassFinderException {
        // The loader is built once and cached; later component changes do not rebuild it.
        if (loader == null) {
            if (classComponent != null) {
                // class-component
                loader = classComponent.getLoader();
            } else if (ejbComponent != null) {
                // ejb-component
                loader = ejbComponent.getLoader();
            } else {
                // anything else
                loader = new ConfigClassLoader(getClass().getClassLoader(), true);
            }
        }
        return loader;
    }
}
