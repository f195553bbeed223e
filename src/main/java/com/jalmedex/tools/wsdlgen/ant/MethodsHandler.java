package com.jalmedex.tools.wsdlgen.ant;

import java.util.ArrayList;
import java.util.List;

/**
 * ANT helper class. For ejb purpose.
 * Contains methods to set up and get the findings (classes, methods ...) from ant.
 */
public class MethodsHandler {
  private String  classname;
  private String  beanname;
  private String  jndiname;
  private List    methods;


  /**
   * Constructor
   */
  public MethodsHandler() {
  }


  /**
   * Constructor
   */
  public MethodsHandler(String classname, List   methods)
  {
    setClassname(classname);
    this.methods  = methods;
  }


  /**
   * Constructor
   */
  public MethodsHandler(String beanname, String jndiname, List methods)
  {
    setBeanname(beanname);
    setJndiname(jndiname);
    this.methods  = methods;
  }


  /**
   * Sets the name of a java class
   * @param classname The name of a java class
   */
  public void setClassname(String classname) {
    this.classname = classname;
  }


  /**
   * Returns the name of a java class
   * @return String Name of a java class
   */
  public String getClassname() {
    // Once a bean name is set, the class name is hidden, so a handler acts either as a bean or as
    // a class.
    return ( (getBeanname() == null) ? classname : null );
  }


  /**
   * Sets the name of a ejb bean
   * @param beanname The name
   */
  public void setBeanname(String beanname)
  {
    this.beanname  = beanname;
    // Setting a bean name clears any class name set earlier, which makes the two settings mutually
    // exclusive.
    this.classname = null;
  }


  /**
   * Returns the bean name
   * @return String The name
   */
  public String getBeanname()
  {
    return this.beanname;
  }


  /**
   * Sets the jndiname
   * @param jndiname The jndi name
   */
  public void setJndiname(String jndiname) {
    this.jndiname  = jndiname;
  }


  /**
   * Returns the jndiname
   * @return The jndi name
   */
  public String getJndiname() {
    return this.jndiname;
  }


  /**
   * Adds a configured MethodHandler
   * @param mh the MethodHandler
   */
  public void addConfiguredMethod(MethodHandler mh)
  {
    getMethodsList().add(mh);
  }


  /**
   * Returns an array of configured MethodHandler/s
   * @return the configured MethodHandlers/s
   */
  public MethodHandler[] retrieveConfiguredMethod()
  {
    List list = (methods == null) ? new ArrayList() : methods;

    MethodHandler[] handlers = new MethodHandler[list.size()];
    
    for (int i = 0; i < handlers.length; i++) {
      handlers[i] = (MethodHandler) list.get(i);
    }

    return handlers;
  }


  boolean isEjb() {
    return getBeanname() != null;
  }


  /**
   * A null list means that all methods are exposed. The first addConfiguredMethod call creates the
   * list and turns this off.
   */
  boolean isAllMethods() {
    return methods == null;
  }


  String[] getMethods()
  {
    if (isAllMethods()) {
      return null;
    }
    
    String[] methods  = new String[this.methods.size()];

    for (int i = 0; i < methods.length; i++) {
      // Each entry is "classname#method". When there is no class name, as for beans, the entry is
      // just "#method".
      methods[i]= new StringBuffer().append((classname == null)
                                            ? ""
                                            : classname)
          .append('#').append(((MethodHandler) this.methods.get(i))
                                   .getMethod())
          .toString();
    }

    return methods;
  }


  private List getMethodsList() {
    if (methods == null) {
      methods = new ArrayList();
    }

    return methods;
  }

}
