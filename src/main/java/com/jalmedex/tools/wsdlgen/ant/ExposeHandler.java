package com.jalmedex.tools.wsdlgen.ant;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * ANT helper class. For ejb purpose.
 * Contains methods to set up and get the findings (classes, methods ...) from ant.
 */
public class ExposeHandler {
  /**
   * Holds either the configured handlers or the handlers passed in by EjbComponentHandler. In both
   * cases the lists stay null until they are first used.
   */
  private File  file;
  private List  methods;
  private List  types;


  /**
   * Constructor
   */
  public ExposeHandler() {
  }


  /**
   * Constructor
   * @param file The file
   * @param methods The methods
   * @param types The types
   */
  public ExposeHandler(File file, List methods, List types)
  {
    setFile(file);
    this.methods = methods;
    this.types   = types;
  }


  /**
   * Sets a file
   * @param file The file
   */
  public void setFile(File file) {
    this.file = file;
  }


  /**
   * Returns the file
   * @return File
   */
  public File getFile() {
    return file;
  }


  /**
   * Adds a configured MethodsHandler
   * @param mh the MethodsHandler
   */
  public void addConfiguredMethods(MethodsHandler mh) {
    getMethodsList().add(mh);
  }


  /**
   * Returns an array of configured MethodsHandler/s
   * @return MethodsHandler[] the configured MethodsHandlers/s
   */
  public MethodsHandler[] retrieveConfiguredMethods()
  {
    List list = getMethodsList();

    MethodsHandler[] handlers = new MethodsHandler[list.size()];

    for (int i = 0; i < handlers.length; i++) {
      handlers[i] = (MethodsHandler) list.get(i);
    }
    
    return handlers;
  }
  
  
  /**
   * Adds a configured TypeHandler
   * @param th the TypeHandler
   */
  public void addConfiguredType(TypeHandler th)
  {
    getTypesList().add(th);
  }
  
  
  /**
   * Returns an array of configured TypeHandler/s
   * @return TypeHandler[] the configured TypeHandlers/s
   */
  public TypeHandler[] retrieveConfiguredType()
  {
  	List list = getTypesList();
    TypeHandler[] handlers = new TypeHandler[list.size()];

    for (int i = 0; i < handlers.length; i++) {
      handlers[i] = (TypeHandler) list.get(i);
    }
        
    return handlers;
  }
  
  
  /**
   * Returns an array of MethodsHandler/s
   * @return MethodsHandler[] the MethodsHandler/s
   */
  MethodsHandler[] getMethodsHandlers()
  {
    // A handler that was never configured yields an empty array rather than null, which lets
    // callers loop over it directly.
    if (methods == null) {
      return new MethodsHandler[0];
    }

    MethodsHandler[] handlers = new MethodsHandler[methods.size()];
    methods.toArray(handlers);

    return handlers;
  }
  

  /**
   * Returns the class names of the TypeHandler/s
   * @return String[] the class names
   */
  String[] getTypes()
  {
    if (types == null) {
      return new String[0];
    }

    // This local array shadows the field, so the field is reached through this.types.
    String[] types = new String[this.types.size()];
    
    for (int i = 0; i < types.length; i++) {
      types[i] = ((TypeHandler) this.types.get(i)).getClassname();
    }

    return types;
  }
  
  
  /**
   * Creates the list on first add. Afterwards, getMethodsHandlers can no longer return its
   * empty-array default.
   */
  private List getMethodsList()
  {
    if (methods == null) {
      methods = new ArrayList();
    }

    return methods;
  }
  
  
  private List getTypesList()
  {
    if (types == null) {
      types = new ArrayList();
    }

    return types;
  }

}
