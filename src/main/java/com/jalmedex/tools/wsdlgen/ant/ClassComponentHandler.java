/*
 * Connects the class-component XML element to the generator's ClassComponent configuration, in
 * both directions. On the Ant path, the no-arg constructor starts with empty lists that
 * addConfiguredExpose and addConfiguredRequired fill. getLoader then turns those entries into a
 * ConfigClassLoader, and getComponent resolves each exposed class, method and type through it into
 * a ClassComponent. The two-argument constructor goes the other way: it rebuilds RequiredHandler
 * and ExposeHandler lists from an existing loader and component, so the retrieveConfigured methods
 * can report those settings back. Loader and component are both cached once set, so later list
 * changes do not reach them.
 */
package com.jalmedex.tools.wsdlgen.ant;

import com.jalmedex.capeconnect.wsdl.generator.config.ClassComponent;
import com.jalmedex.capeconnect.wsdl.generator.config.ConfigFactory;
import com.jalmedex.capeconnect.wsdl.generator.loader.ConfigClassFinder;
import com.jalmedex.capeconnect.wsdl.generator.loader.ConfigClassFinderException;
import com.jalmedex.capeconnect.wsdl.generator.loader.ConfigClassLoader;
import com.jalmedex.capestudio.common.task.InvalidParameterException;
import com.jalmedex.debug.DebugControl;
import com.jalmedex.debug.DebugFlag;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.io.File;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * class-component element.
 * <P>The class-component element serves as the container for the required libs,
 * and the expose list.</P>
 * <P>XML syntax:
 * <PRE>
 * &lt;class-component&gt;
 *     &lt;required path="C:\jaxrpc-1.1\fcs-ri\lib\saaj-api.jar"/&gt;
 *     &lt;required path="C:\jaxrpc-1.1\fcs-ri\lib\persistence.jar"/&gt;
 *     &lt;required path="C:\jaxrpc-1.1\fcs-ri\lib\j2ee.jar"/&gt;
 *     &lt;expose&gt;
 *         &lt;class name="my.source.sample.SimpleQuotes"&gt;
 *             &lt;method name="getQRCode(com.jalmedex.example.service.vo.Quote1)" /&gt;
 *         &lt;/class&gt;
 *     &lt;/expose&gt;
 * &lt;/class-component&gt;
 * </PRE>
 *
 * @see ExposeHandler
 * @see MethodsHandler
 * @see MethodHandler
 * @see RequiredHandler
 */
public class ClassComponentHandler {

    // properties
    private List expose;
    private List required;
    /**
     * Built on the first getLoader call, or set directly by the two-argument constructor; once
     * non-null it is never rebuilt.
     */
    private ConfigClassLoader loader;
    /**
     * Once non-null, getComponent returns it as-is and no longer reads the expose and required
     * lists.
     */
    private ClassComponent component;

    // debugging
    private static String MODULE = "ClassComponentHandler";
    private static final DebugFlag DEBUG = DebugControl.getDebugFlag(MODULE);
    /**
     * Shared by all instances; getComponent reports unresolvable classes and methods here as
     * warnings instead of failing.
     */
    protected static Logger logger = LogControl.getLogger(MODULE);

    /**
     * Default Constructor.
     *
     * @see #addConfiguredExpose
     * @see #addConfiguredRequired
     */
    public ClassComponentHandler() {
        expose = new ArrayList();
        required = new ArrayList();
    }

    /**
     * Constructor.
     *
     * This constructor initializes the internal information from a ConfigClassLoader and
     * a ClassComponent.
     */
    public ClassComponentHandler(ConfigClassLoader loader, ClassComponent component)
                                                                  throws ConfigClassFinderException {
        // Because both fields are set here, getLoader and getComponent return these objects
        // unchanged and never rebuild them from the handler lists.
        this.loader = loader;
        this.component = component;

        // Each required file of the loader becomes one RequiredHandler, in the order the loader
        // returns them.
        File[] req = loader.getRequired();
        required = new ArrayList(req.length);
        for (int i = 0; i < req.length; i++) {    // for each 'required' file
            required.add(new RequiredHandler(req[i]));
        }

        // One ExposeHandler is built per file known to the loader, from that file's finder.
        File[] files = loader.getFiles();
        expose = new ArrayList(files.length);
        for (int i = 0; i < files.length; i++) {
            expose.add(createExposeHandler(loader.getConfigClassFinder(files[i]), component));
        }
    }

    /**
     * Internal builder for an ExposeHandler.
     */
    private ExposeHandler createExposeHandler(ConfigClassFinder finder, ClassComponent component) {

        // methods
        List methodsHandlers = new ArrayList(component.getClassesCount());
        // Only classes of the component that this file's finder reports containing are listed
        // under this file's handler.
        for (Iterator classes = component.getClasses(); classes.hasNext();) {
            Class cls = (Class) classes.next();

            if (finder.containsClass(cls)) {
                methodsHandlers.add( createMethodsHandler(cls, component.getMethods(cls)) );
            }
        }

        // types
        List typeHandlers = new ArrayList(component.getTypesCount());
        for(Iterator types = component.getTypes(); types.hasNext();) {
            Class type = (Class) types.next();

            if (finder.containsClass(type)) {
                typeHandlers.add( createTypeHandler(type) );
            }
        }

        // Uses finder.getFile so the handler names the same file the finder was obtained for.
        return new ExposeHandler(finder.getFile(), methodsHandlers, typeHandlers);
    }

    private MethodsHandler createMethodsHandler(Class cls, Iterator methods) {
        List methodhandlers = new ArrayList();
        MethodHandler handler;

        // Null entries from the method iterator are dropped, because createMethodHandler returns
        // null for them.
        while (methods.hasNext()) {
            handler = createMethodHandler( (Method)methods.next() );
            if (handler != null) {
                methodhandlers.add(handler);
            }
        }
        return new MethodsHandler(cls.getName(), methodhandlers);
    }

    private MethodHandler createMethodHandler(Method method) {
        if (method == null)  {
            return null;
        }

        // Stays null for a method with no parameters, so MethodHandler gets null rather than an
        // empty string.
        String    params = null;
        Class[]   paramTypes = method.getParameterTypes();
        if (paramTypes != null && paramTypes.length > 0) {
            // Each converted name is followed by ", ". For two parameters converted to A and B the
            // buffer holds "A, B, ", and the substring drops the last two characters, giving "A,
            // B". The 1024 is only an initial capacity.
            StringBuffer buf = new StringBuffer(1024);
            for (int i = 0; i < paramTypes.length; i++) {
                // Class.getName gives JVM forms for arrays, for example a leading "["; the
                // conversion to a source-style name is left to ConfigClassLoader.toJavaName.
                String name = ConfigClassLoader.toJavaName(paramTypes[i].getName());
                buf.append(name);
                buf.append(',');
                buf.append(' ');
            }
            params = buf.substring(0, buf.length() - 2);    // delete trailing ", "
        }

        return new MethodHandler(method.getName(), params);
    }

    private TypeHandler createTypeHandler(Class type) {
        return new TypeHandler(type.getName());
    }

    /**
     * Build the Exposes.
     *
     * @see ExposeHandler
     */
    public void addConfiguredExpose(ExposeHandler fh) throws InvalidParameterException {
        // Appends in call order, with no duplicate check; this has no effect once getLoader or
        // getComponent has cached its result.
        expose.add(fh);
    }

    /**
     * Retrieves configured Expose objects.
     *
     * @see ExposeHandler
     */
    public ExposeHandler[] retrieveConfiguredExpose() {
        ExposeHandler[] handlers = new ExposeHandler[expose.size()];
        for (int i = 0; i < handlers.length; i++) {
            handlers[i] = (ExposeHandler) expose.get(i);
        }
        return handlers;
    }


    /**
     * Add required handlers.
     *
     * @see RequiredHandler
     */
    public void addConfiguredRequired(RequiredHandler reqhandler) {
        required.add(reqhandler);
    }

    /**
     * Retrieve required handlers.
     *
     * @see RequiredHandler
     */
    public RequiredHandler[] retrieveConfiguredRequired() {
        RequiredHandler[] handlers = new RequiredHandler[required.size()];
        for (int i = 0; i < handlers.length; i++) {
            handlers[i] = (RequiredHandler) required.get(i);
        }
        return handlers;
    }

    /**
     * On the first call, builds a loader from this class's own class loader. Every required file
     * is added first. A finder is then requested for each expose file, only for its effect on the
     * loader, since the returned finder is not kept. Later calls reuse the loader even if more
     * entries have been added since.
     */
    ConfigClassLoader getLoader() throws ConfigClassFinderException {
        if (loader == null) {
            loader = new ConfigClassLoader(getClass().getClassLoader(), true);
            for (Iterator requiredList = required.iterator(); requiredList.hasNext();) {
                RequiredHandler req = (RequiredHandler) requiredList.next();
                loader.addRequired( req.getFile() );
            }
            for (Iterator exposeList = expose.iterator(); exposeList.hasNext();) {
                ExposeHandler filehandler = (ExposeHandler) exposeList.next();
                loader.getConfigClassFinder( filehandler.getFile() );
            }
        }
        return loader;
    }

    /**
     * Lazily builds the ClassComponent from the expose handlers. A class or method that cannot be
     * resolved is logged and skipped. A loader or parse failure ends the build with an
     * InvalidParameterException.
     */
    ClassComponent getComponent() throws InvalidParameterException {
        if (component == null) {
            component = ConfigFactory.createClassComponent();

            ConfigClassFinder finder;
            ConfigClassLoader loader;
            String classname;
            Class cls;
            Method method;
            try {
                // getLoader may throw ConfigClassFinderException, which is mapped to
                // InvalidParameterException below.
                loader = getLoader();

                // methods and types
                for (Iterator exposeList = expose.iterator(); exposeList.hasNext();) {

                    ExposeHandler filehandler = (ExposeHandler) exposeList.next();
                    File file = filehandler.getFile();
                    // Expose files missing on disk are skipped silently, without a warning.
                    if (! file.exists()) {                      // ignore non-existant files
                        continue;
                    }

                    finder = loader.getConfigClassFinder(file);

                    MethodsHandler[] methodhandlers = filehandler.getMethodsHandlers();
                    for (int i = 0; i < methodhandlers.length; i++) {
                        classname = methodhandlers[i].getClassname();

                        try
                        {
                            // A class that is not found skips only this methods entry; the other
                            // entries, the types and the remaining files are still processed.
                            cls = finder.getClass(classname);

                            // add all methods of the class
                            if (methodhandlers[i].isAllMethods()) {
                                // When isAllMethods is set, the whole class is added and any
                                // listed method names are not consulted.
                                component.add(cls);
                            } else {
                                String[] methods = methodhandlers[i].getMethods();
                                for (int j = 0; j < methods.length; j++) {
                                    try
                                    {
                                        // Each method is looked up through the loader by its
                                        // signature string and added under cls; if a lookup fails,
                                        // only that method is skipped.
                                        method = loader.getMethod(methods[j]);
                                        component.add(method, cls);
                                    }
                                    catch (ClassNotFoundException exc)
                                    {
                                        logger.warning("Nothing will be generated for the class", exc);
                                    }
                                    catch (NoSuchMethodException exc)
                                    {
                                        logger.warning("Nothing will be generated for the method", exc);
                                    }
                                }
                            }
                        }
                        catch (ClassNotFoundException exc)
                        {
                            logger.warning("Nothing will be generated for the class", exc);
                        }
                    }

                    // types
                    String[] types = filehandler.getTypes();
                    for (int i = 0; i < types.length; i++) {
                        try
                        {
                            // Types are resolved through the same finder as the classes; a missing
                            // type is logged and skipped.
                            cls = finder.getClass(types[i]);
                            component.addType(cls);
                        }
                        catch (ClassNotFoundException exc)
                        {
                            logger.warning("Nothing will be generated for the class", exc);
                        }
                    }
                }
            }
            catch (ConfigClassFinderException exc)
            {
                // Both checked loading errors become an InvalidParameterException with the same
                // message.
                throw new InvalidParameterException("while loading classes", exc);
            }
            catch (ParseException exc)
            {
                throw new InvalidParameterException("while loading classes", exc);
            }
        }
        return component;
    }
}
