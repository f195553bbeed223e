/*
 * Translates between two forms of the same EJB exposure setup: a loader and component in memory,
 * and a tree of handlers that Ant fills from nested elements. The loader-and-component constructor
 * walks the loader's files and builds a RequiredHandler for each required file and an
 * ExposeHandler for each file holding any component class or type. getLoader and getComponent go
 * the other way: they build the loader from the handlers, then resolve bean names, methods and
 * types through an EjbClassFinder into a new component. getComponent calls getLoader for each
 * existing file, and both cache their result, so handlers added after the first call have no
 * effect.
 */
package com.jalmedex.tools.wsdlgen.ant;

import com.jalmedex.capeconnect.wsdl.generator.config.ConfigFactory;
import com.jalmedex.capeconnect.wsdl.generator.config.EjbComponent;
import com.jalmedex.capeconnect.wsdl.generator.loader.ConfigClassFinder;
import com.jalmedex.capeconnect.wsdl.generator.loader.ConfigClassFinderException;
import com.jalmedex.capeconnect.wsdl.generator.loader.ConfigClassLoader;
import com.jalmedex.capeconnect.wsdl.generator.loader.EjbClassFinder;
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
 * ANT helper class. For ejb purpose.
 * Contains methods to set up and get the findings (classes, methods ...) from ant.
 */
public class EjbComponentHandler {
  
  private static String MODULE = "EjbComponentHandler";
  private static final DebugFlag DEBUG  = DebugControl.getDebugFlag( MODULE );
  protected static Logger  logger =  LogControl.getLogger (MODULE);

  /**
   * Holds ExposeHandler and RequiredHandler entries in insertion order; getLoader and getComponent
   * read them, and the retrieve methods copy them out.
   */
  private List  expose;
  private List  required;

  /**
   * Null until given to the second constructor or built on the first getLoader call; component is
   * likewise filled by the constructor or by getComponent.
   */
  private ConfigClassLoader loader;
  private EjbComponent        component;


  /**
   * Constructor
   */
  public EjbComponentHandler()
  {
    // Ant creates the handler through this constructor, leaving loader and component null so they
    // are built lazily from the handlers it adds.
    this.expose    = new ArrayList();
    this.required  = new ArrayList();
  }
 

  /**
   * Constructor
   * @param loader The ConfigClassLoader
   * @param component The EjbComponent
   * @throws ConfigClassFinderException
   */
  public EjbComponentHandler(ConfigClassLoader loader, EjbComponent component)
  throws ConfigClassFinderException
  {
    this.loader            = loader;
    this.component         = component;

    // Each required file becomes a RequiredHandler, in the loader's order.
    File[] required = loader.getRequired(); 
    this.required = new ArrayList(required.length);

    for (int i = 0; i < required.length; i++) {
      this.required.add(new RequiredHandler(required[i]));
    }

    File[] files = loader.getFiles(); 
    this.expose  = new ArrayList(files.length);

    for (int i = 0; i < files.length; i++)
    {
      // A file with no matching class or type yields null and is skipped, so expose can hold fewer
      // entries than files.
      ExposeHandler exposehandler = createExposeHandler(loader.getConfigClassFinder(files[i]), component);

      if (exposehandler != null) {
        this.expose.add(exposehandler);
      }
    }
  }


  private ExposeHandler createExposeHandler(ConfigClassFinder finder, EjbComponent component)
  {
    // Every component class found in this file gets one MethodsHandler, named by its bean name and
    // the JNDI name the component maps to that bean name.
    List methodsHandlers = new ArrayList(component.getClassesCount());

    Iterator classes = component.getClasses();

    while (classes.hasNext())
    {
      Class cls = (Class) classes.next();

      if (finder.containsClass(cls))
      {
        String beanname = component.getBeanName(cls);
        String jndiname = component.getJndiName(beanname);

        methodsHandlers.add(
            createMethodsHandler(beanname, jndiname,  component.getMethods(cls)));
      }      
    }
    
    List typeHandlers = new ArrayList(component.getTypesCount());
      
    Iterator types = component.getTypes();
    
    while (types.hasNext()) {
    	Class type = (Class) types.next();

    	if (finder.containsClass(type)) {
        typeHandlers.add(createTypeHandler(type));    		
    	}
    }

    // A file that contributes neither methods nor types produces no handler.
    if ( (methodsHandlers.size() == 0) && (typeHandlers.size() == 0) ) {
    	return null;
    }

    return new ExposeHandler(finder.getFile(), methodsHandlers, typeHandlers);
  }


  private MethodsHandler createMethodsHandler(String beanname, String jndiname, Iterator methods)
  {
    List methodhandlers = new ArrayList();

    while (methods.hasNext()) {
      methodhandlers.add(createMethodHandler((Method) methods.next()));
    }
    
    return new MethodsHandler(beanname, jndiname, methodhandlers);
  }


  private MethodHandler createMethodHandler(Method method)
  {
    // Stays null for a method with no parameters.
    String params = null;
    Class[] paramTypes = method.getParameterTypes();
    
    if ( (paramTypes != null) && (paramTypes.length > 0) )
    {
      StringBuffer buf = new StringBuffer(1024);
      
      for (int i = 0; i < paramTypes.length; i++) {
        buf.append(paramTypes[i].getName());
        buf.append(',');
        buf.append(' ');
      }
      
      // Drops the trailing ", "; for parameters (String, int) the buffer holds "java.lang.String,
      // int, " and the result is "java.lang.String, int".
      params = buf.substring(0, buf.length() - 2);
    }
    
    return new MethodHandler(method.getName(), params);
  }


  private TypeHandler createTypeHandler(Class type)
  {
  	return new TypeHandler(type.getName());
  }


  /**
   * Adds a configured ExposeHandler
   * @param fh the ExposeHandler
   * @throws InvalidParameterException
   */
  public void addConfiguredExpose(ExposeHandler fh) throws InvalidParameterException
  {
    expose.add(fh);
  }


  /**
   * Returns an array of configured ExposeHandler/s
   * @return the configured ExposeHandlers
   */
  public ExposeHandler[] retrieveConfiguredExpose()
  {
    // Copies into a typed array, so callers cannot change the list through the result.
    ExposeHandler[] handlers = new ExposeHandler[expose.size()];

    for (int i = 0; i < handlers.length; i++) {
      handlers[i] = (ExposeHandler) expose.get(i);
    }

    return handlers;
  }


  /**
   * Adds a configured RequiredHandler
   * @param req the RequiredHandler
   */
  public void addConfiguredRequired(RequiredHandler req)
  {
    required.add(req);
  }


  /**
   * Returns an array of configured RequiredHandler/s
   * @return the configured RequiredHandlers
   */
  public RequiredHandler[] retrieveConfiguredRequired()
  {
    RequiredHandler[] handlers = new RequiredHandler[required.size()];

    for (int i = 0; i < handlers.length; i++) {
      handlers[i] = (RequiredHandler) required.get(i);
    }

    return handlers;
  }




  ConfigClassLoader getLoader()
  throws ConfigClassFinderException
  {
    // A loader passed to the constructor is used as is; the handler lists are ignored in that
    // case.
    if (loader == null)
    {
      // This class's class loader is passed as the parent.
      loader = new ConfigClassLoader(getClass().getClassLoader(), true);

      Iterator requiredList = this.required.iterator();

      while (requiredList.hasNext()) {
        RequiredHandler required = (RequiredHandler) requiredList.next();
        loader.addRequired(required.getFile());
      }

      Iterator exposeList = expose.iterator();

      while (exposeList.hasNext()) {
        ExposeHandler filehandler = (ExposeHandler) exposeList.next();
        // The returned finder is discarded, so the call is made only for what it does to the
        // loader.
        loader.getEjbClassFinder(filehandler.getFile());
      }
    }

    return loader;
  }



  EjbComponent getComponent()
  throws InvalidParameterException
  {
    if (component == null)
    {
      // Assigned before any lookup, so if an exception is thrown below, later calls return this
      // partly filled component without retrying.
      component = ConfigFactory.createEjbComponent();

      try {
        Iterator fileList = expose.iterator();

        while (fileList.hasNext())
        {
          ExposeHandler filehandler = (ExposeHandler) fileList.next();
          File file = filehandler.getFile();

          // Files that do not exist are skipped without a warning.
          if (!file.exists()) {
            continue;
          }

          EjbClassFinder finder = getLoader().getEjbClassFinder(file);

          // methods mode
          MethodsHandler[] methodhandlers = filehandler.getMethodsHandlers();

          for (int i = 0; i < methodhandlers.length; i++)
          {
            // A MethodsHandler without a bean name aborts the whole build, because an EJB file has
            // to be read by bean.
            if (methodhandlers[i].isEjb() == false) {
              throw new InvalidParameterException("is not an ejb jar");
            }

            String beanname = methodhandlers[i].getBeanname();
          
            String jndiname  = methodhandlers[i].getJndiname();
          
            Class home       = finder.getHomeInterface(beanname);
            Class remote     = finder.getRemoteInterface(beanname);

            component.setJndiName(beanname, jndiname);
          
            // A MethodsHandler with no nested methods exposes the whole bean class, not a chosen
            // list of methods.
            if (methodhandlers[i].isAllMethods()) {
              Class bean = finder.getEjbClass(beanname);
              component.add(beanname, home, remote, bean);
            }
            else
            {
              String[] methods = methodhandlers[i].getMethods();

              for (int j = 0; j < methods.length; j++) {
                try {
                  // Each getMethods entry starts with '#', preceded by the class name when one is
                  // set, so prepending the bean class name forms a key such as "BeanClass#method"
                  // for getLoader().getMethod.
                  String name = new StringBuffer().append(finder.getEjbClass(beanname).getName()).append(methods[j]).toString();
                  Method method = getLoader().getMethod(name);
                  component.add(beanname, home, remote, method);
                
                } catch (ClassNotFoundException exc) {
                  // A method that cannot be resolved is logged and skipped, so the remaining
                  // methods and beans are still added.
                  logger.warning("Nothing will be generated for the class",exc);
                } catch (NoSuchMethodException exc) {
                  logger.warning("Nothing will be generated for the method",exc);
                }
              }
            }
          }
          
          String[] types = filehandler.getTypes();
          
          for (int i = 0; i < types.length; i++) {
              try {
                  // A type class that cannot be found is logged and skipped, like an unresolved
                  // method.
                  component.addType(finder.getClass(types[i]));
                } catch (ClassNotFoundException exc) {
                    logger.warning("Nothing will be generated for the class",exc);
                }
          }
        }
      }
      catch (ConfigClassFinderException exc) {
        // Finder and parse failures are both wrapped as InvalidParameterException, the single
        // exception type this method declares.
        throw new InvalidParameterException("while loading classes", exc);
      } catch (ParseException exc) { 
    	  throw new InvalidParameterException("while loading classes", exc);
      }
    }

    return component;
  }
}
