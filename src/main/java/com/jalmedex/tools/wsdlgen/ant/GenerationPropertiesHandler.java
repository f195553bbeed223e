package com.jalmedex.tools.wsdlgen.ant;

import com.jalmedex.capeconnect.wsdl.generator.config.ConfigFactory;
import com.jalmedex.capeconnect.wsdl.generator.config.GenerationProperties;

/**
 * ANT helper class. For java purpose.
 * Contains methods to set up and get the findings (classes, methods ...) from ant.
 */
public class GenerationPropertiesHandler {
  private static final String DEFAULT = "default";
  private static final String JAVABEAN = "javabean";
  private static final String REFLECTION = "reflection";

  private GenerationProperties properties;


  /**
   * Constructor
   */
  public GenerationPropertiesHandler()
  {
    this(ConfigFactory.createGenerationProperties());
  }


  /**
   * Constructor
   * @param properties the GenerationProperties
   */
  public GenerationPropertiesHandler(GenerationProperties properties)
  {
    this.properties = properties;
  }


  /**
   * Sets the adapter
   * @param adapter The adapter
   */
  public void setAdapter(String adapter)
  {
    properties.setAdapter(adapter);
  }


  /**
   * Returns the adapter
   * @return String The adapter
   */
  public String getAdapter() {
    return properties.getAdapter();
  }


  /**
   * Set whether schema inheritence is to be generated
   * @param inherit True or False
   */
  public void setInherit(boolean inherit) {
    properties.setSchemaInheritance(inherit);
  }


  /**
   * Return whether schema inheritence is to be generated
   * @return boolean True or False
   */
  public boolean getInherit() {
    return properties.doSchemaInheritance();
  }
  
  
  /**
   * Sets the base URI
   * @param baseUri The base URI
   */
  public void setBaseUri(String baseUri) {
    properties.setBaseUri(baseUri);
  }


  /**
   * Returns the base URI
   * @return String The base URI
   */
  public String getBaseUri() {
    return properties.getBaseUri();
  }


  /**
   * Sets the server URI
   * @param uri The server URI
   */
  public void setServerUri(String uri) {
    properties.setServerUri(uri);
  }


  /**
   * Returns the server URI
   * @return String The server URI
   */
  public String getServerUri() {
    return properties.getServerUri();
  }
  
  
  /**
   * Sets the soap endpoint
   * @param endpoint The endpoint
   */
  public void setEndpoint(String endpoint) {
    properties.setSoapEndpoint(endpoint);
  }


  /**
   * Returns the soap endpoint
   * @return String The endpoint
   */
  public String getEndpoint() {
    return properties.getSoapEndpoint();
  }
  
  
  /**
   * Sets the operation namespace format
   * @param format The operation namespace format
   */
  public void setOperationNamespaceFormat(String format) {
    properties.setOperationNamespaceFormat(format);
  }


  /**
   * Returns the operation namespace format
   * @return String The operation namespace format
   */
  public String getOperationNamespaceFormat() {
    return properties.getOperationNamespaceFormat();
  }
    
    
  /**
   * Sets the soap action format
   * @param format The soap action format
   */
  public void setSoapActionFormat(String format) {
    properties.setSoapActionFormat(format);
  }


  /**
   * Returns the soap action format
   * @return String The soap action format
   */
  public String getSoapActionFormat() {
    return properties.getSoapActionFormat();
  }
  
  
  /**
   * Sets whether duplicate names are allowed or not in generated WSDL/IDL
   * @param duplicates Boolean, true if duplicates are allowed, false otherwise.
   */
  public void setDuplicateNames(boolean duplicates) {
    properties.setAllowDuplicateNames(duplicates);
  }


  /**
   * Returns whether duplicate names are allowed or not in generated WSDL/IDL
   * @return Boolean, true if duplicates are allowed, false otherwise.
   */
  public boolean getDuplicateNames() {
    return properties.allowDuplicateNames();
  }
    
    
  /**
   * Sets the use
   * @param use The use
   */
  public void setUse(String use) {
    properties.setUse(use);
  }


  /**
   * Returns the use
   * @return String The use
   */
  public String getUse() {
    return properties.getUse();
  }
    
    
  /**
   * Sets whether lists of SimpleType (eg int[]) are wrapped as
   * simple type lists.
   * @param simpleTypeLists True or False
   */
  public void setSimpleTypeLists(boolean simpleTypeLists) {
    properties.setSimpleTypeLists(simpleTypeLists);
  }


  /**
   * Returns whether lists of SimpleType (eg int[]) are wrapped as
   * simple type lists.
   * @return boolean True or False
   */
  public boolean getSimpleTypeLists() {
    return properties.isSimpleTypeLists();
  }
  
  
  /**
   * If this is true, then arrays and collections of strings are
   * to be treated like SimpleType arrays and collections.
   * @param stringLists True or False
   */
  public void setStringLists(boolean stringLists) {
    properties.setStringLists(stringLists);
  }


  /**
   * If this is true, then arrays and collections of strings are
   * to be treated like SimpleType arrays and collections.
   * @return boolean True or False
   */
  public boolean getStringLists() {
    return properties.isStringLists();
  }
  
  
  /**
   * Sets the serialization method
   * @param method The serialization method
   */
  public void setSerialization(String method) {
    // An unrecognised or null name leaves the policy at -1, and that value is passed on unchanged.
    int methodId = -1;
    // The codes here must match the cases in getSerialization: reflection is 1, javabean is 2 and
    // default is 3.
    if (DEFAULT.equals(method)) {
      methodId = 3;
    } else if (JAVABEAN.equals(method)) {
      methodId = 2;
    } else if (REFLECTION.equals(method)) {
      methodId = 1;
    }

    properties.setSerializationPolicy(methodId);    
  }


  /**
   * Returns the serialization method
   * @return String The serialization method
   */
  public String getSerialization() {
    String method = null;
    // Any other policy value, including -1 from an unknown name, returns null.
    switch (properties.getSerializationPolicy()) {
      case 1 :
        method = REFLECTION;
        break;
      case 2 :
        method = JAVABEAN;
        break;
      case 3 :
        method = DEFAULT;
        break;
    }

    return method;
  }


  /**
   * Sets whether OMG IDL 2.3 scoping rules need to be suppressed or not
   * @param suppress boolean true if IDL 2.3 scoping rules need to be suppressed, false otherwise
   */
  public void setSuppress(boolean suppress) {
    properties.setSuppressIdl2_3ScopingRules(suppress);
  }


  /**
   * Returns whether OMG IDL 2.3 scoping rules need to be suppressed or not
   * @return boolean, true if IDL 2.3 scoping rules need to be suppressed, false otherwise
   */
  public boolean getSuppress() {
    return properties.doSuppressIdl2_3ScopingRules();
  }
    
    
  GenerationProperties getProperties() {
    return properties;
  }
  
  // Accepted attributes that are ignored
  public void setFacade(boolean facade) {};
  
  public void setSchemaNamespaceFormat(String format) {};
  
  public void setMap(boolean map) {};
}
