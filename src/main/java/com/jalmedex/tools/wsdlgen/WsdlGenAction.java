package com.jalmedex.tools.wsdlgen;

import com.jalmedex.capeconnect.wsdl.generator.WsdlGen;
import com.jalmedex.capeconnect.wsdl.generator.config.ClassComponent;
import com.jalmedex.capeconnect.wsdl.generator.config.ConfigFactory;
import com.jalmedex.capeconnect.wsdl.generator.config.CorbaComponent;
import com.jalmedex.capeconnect.wsdl.generator.config.EjbComponent;
import com.jalmedex.capeconnect.wsdl.generator.config.GenerationProperties;
import com.jalmedex.capestudio.common.launcher.FileType;
import com.jalmedex.capestudio.common.launcher.Info;
import com.jalmedex.capestudio.common.task.TaskSerializer;
import com.jalmedex.capestudio.common.util.PropertyUtils;
import com.jalmedex.debug.DebugControl;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;
import com.jalmedex.tools.ToolAction;
import com.jalmedex.tools.ToolModel;
import com.jalmedex.tools.wsdlgen.ant.AntWSDLGen;
import com.jalmedex.xml.utils.DOMUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class WsdlGenAction implements ToolAction, WsdlGenConstants
{
  /**
   * DEBUG_LEVEL is read once at class load; getString only logs its joined output when this level
   * is above 14.
   */
  private static final Logger logger = LogControl.getLogger(WsdlGenAction.class);
  private static int DEBUG_LEVEL = DebugControl.getDebugFlag(WsdlGenAction.class.getName()).getDebugLevel();

  private static final Map xmlnames;
  static
  {
    Map temp = new HashMap();

    /* model property names that are written under a different name in the xml */
    temp.put("ws_component_type","type");
    // Wrapping the table as unmodifiable keeps the shared static map fixed after class
    // initialisation.
    xmlnames = Collections.unmodifiableMap(temp);
  }

  /**
   * Lookup falls back to the model name itself, so "ws_component_type" becomes "type" while "dir"
   * or "bean" stay unchanged.
   */
  private static String getXmlName(String modelname)
  {
    String xmlname = (String)xmlnames.get(modelname);
    return (xmlname == null ? modelname : xmlname);
  }

  /**
   * Joined between a component's string form and "dd" to form that component's descriptor key,
   * e.g. component "a.jar" with sep '/' reads key "a.jar/dd".
   */
  private char sep;
  public WsdlGenAction(char resource_seperator, JTreeView tree)
  {
    sep = resource_seperator;
    jTreeView = tree;
  }

  /**
   * Sections are appended in the fixed order name, backend, wsdl, options, output. addOptions
   * writes default flags back into the model, so calling this has side effects on the model.
   */
  public Document toDocument(ToolModel model) throws Exception
  {
    Document document = null;
    // The leased builder is handed back in the finally block, so it is returned even when a
    // section builder throws.
    DocumentBuilder builder = DOMUtils.leaseDocumentBuilder();
    try
    {
      document = builder.newDocument();
      Element rootElement = document.createElement(getXmlName("wsdl-generation-parameters"));
      document.appendChild(rootElement);
      addName(document,rootElement,model);
      addBackEnd(document,rootElement,model);
      addWSDL(document,rootElement,model);
      addOptions(document,rootElement,model);
      addOutput(document,rootElement,model);
    }
    finally
    {
      DOMUtils.releaseDocumentBuilder(builder);
    }
    return document;
  }

  private void addName(Document document,Element parent,ToolModel model)
  {
    Element nameElement = document.createElement("webservice-name");
    nameElement.appendChild(document.createTextNode((String)model.get("webservice-name")));
    parent.appendChild(nameElement);
  }

  private void addBackEnd(Document document,Element parent,ToolModel model)
  {
    Element backend = document.createElement("backend");
    Element[] backends = getBackEnds(document, model);
    for(int i=0;i<backends.length;i++)
    {
      backend.appendChild(backends[i]);
    }
    parent.appendChild(backend);
  }

  private void addWSDL(Document document,Element parent,ToolModel model)
  {
    Element wsdlElement = document.createElement(getXmlName("wsdl"));

    // the web service name is appended to the endpoint url
    String endpoint = (String)model.get("soap-endpoint");
    if (endpoint != null && endpoint.length() > 0)
    {
      // only add a '/' separator if the endpoint does not already end with one
      if (endpoint.charAt(endpoint.length() - 1) == '/')
      {
        endpoint = endpoint + (String)model.get("webservice-name");
      }
      else
      {
        endpoint = endpoint + '/' + (String)model.get("webservice-name");
      }
    }

    wsdlElement.appendChild(createTextElement(document,model,"base-uri"));
    wsdlElement.appendChild(createTextElement(document,model,"server-uri"));
    wsdlElement.appendChild(createTextElement(document,"soap-endpoint",endpoint));
    wsdlElement.appendChild(createTextElement(document,model,"schema-namespace-format"));
    wsdlElement.appendChild(createTextElement(document,model,"method-namespace-format"));
    wsdlElement.appendChild(createTextElement(document,model,"soap-action-format"));
    wsdlElement.appendChild(createTextElement(document,model,"comment"));
    parent.appendChild(wsdlElement);
  }

  /**
   * Each of the three generation flags becomes true when absent and is stored back into the model,
   * so a later read of the model sees the default rather than null.
   */
  private void addOptions(Document document,Element parent,ToolModel model)
  {
    Element optionsElement = document.createElement(getXmlName("options"));

    /* Unset generation flags default to true and are stored back in the model */
    Boolean genwsml = (Boolean)model.get("generate-wsml");
    if(genwsml==null)
    {
      genwsml = new Boolean(true);
      model.set("generate-wsml",genwsml);
    }

    Boolean genmap = (Boolean)model.get("generate-map");
    if(genmap==null)
    {
      genmap = new Boolean(true);
      model.set("generate-map",genmap);
    }

    Boolean inheritance = (Boolean)model.get("wsdl-inheritance");
    if(inheritance==null)
    {
      inheritance = new Boolean(true);
      model.set("wsdl-inheritance",inheritance);
    }

    optionsElement.appendChild(createTextElement(document,"generate-wsml",genwsml));
    optionsElement.appendChild(createTextElement(document,"generate-map",genmap));
    optionsElement.appendChild(createTextElement(document,"wsdl-inheritance",inheritance));

    /* Unset values get their defaults; the property name prefix is stripped from the stored value */
    Object value = model.get("wsdl-serialization");
    if(value == null)
      value = "wsdl-serialization-default";
    // Strips the name plus one separator character: "wsdl-serialization" is 18 characters, so
    // substring(19) turns "wsdl-serialization-default" into "default". A stored value shorter than
    // 19 characters makes substring throw StringIndexOutOfBoundsException.
    value = ((String)value).substring(("wsdl-serialization".length())+1);
    optionsElement.appendChild(createTextElement(document,"wsdl-serialization", value));

    value = model.get("include-methods");
    if(value == null)
      value = "include-methods-default";
    // Same scheme with the 15-character "include-methods": substring(16) turns
    // "include-methods-default" into "default".
    value = ((String)value).substring(("include-methods".length())+1);
    optionsElement.appendChild(createTextElement(document,"include-methods", value));

    // generate-facade has no default; when unset it is written as an empty element.
    optionsElement.appendChild(createTextElement(document,model,"generate-facade"));

    parent.appendChild(optionsElement);
  }

  private void addOutput(Document document,Element parent,ToolModel model)
  {
    Element outputElement = document.createElement(getXmlName("output"));
    outputElement.appendChild(createTextElement(document,model,"dir"));
    parent.appendChild(outputElement);
  }

  private Element createTextElement(Document document,ToolModel model,String property)
  {
    return createTextElement(document,property,model.get(property));
  }

  /**
   * The element is always created and appended by callers. Text is added only when the value is
   * meaningful, so null or "" yield an empty element rather than a missing one.
   */
  private Element createTextElement(Document document,String property, Object value)
  {
    Element element = document.createElement(getXmlName(property));
    if(meaningful(value))
      element.appendChild(document.createTextNode(value.toString()));
    return element;
  }

  /**
   * Dispatches on the exact ws_component_type string. Any other value, including null, returns
   * null.
   */
  protected Element[] getBackEnds(Document document,ToolModel model)
  {
    String type = (String)model.get("ws_component_type");
    Element[] backends = null;
    if("EJB_JAR_FILE".equals(type))
    {
      backends = getEjbBackends(document,model);
    }
    else if("CLASS_JAR_FILE".equals(type))
    {
      backends = getJavabeansBackends(document,model);
    }
    else if("CORBA_IDL_FILE".equals(type))
    {
      backends = getCorbaBackends(document,model);
    }
    return backends;
  }

  /**
   * Produces one file element per entry in the components array, in the same order.
   */
  protected Element[] getEjbBackends(Document document,ToolModel model)
  {
    Object[] components = (Object[])model.get("EJB_JAR_FILE-components");
    Element[] backends = new Element[components.length];
    for(int i=0;i<backends.length;i++)
    {
      backends[i] = getEjbBackend(document,model,components[i]);
    }
    return  backends;
  }

  /**
   * Builds a file element tagged EJB_JAR_FILE, with optional dd, helpers and source attributes,
   * one bean child per exposed entry, and finally the component name as text.
   */
  protected Element getEjbBackend(Document document,ToolModel model,Object component)
  {
    Element fileElement = document.createElement(getXmlName("file"));
    fileElement.setAttribute(getXmlName("ws_component_type"),"EJB_JAR_FILE");

    Object descriptor = model.get(component.toString() + sep + "dd");
    if(meaningful(descriptor))
      fileElement.setAttribute(getXmlName("dd"),descriptor.toString());

    // helpers and source are read from model-wide keys rather than per-component keys, so every
    // EJB file element gets the same values.
    String helperjars = getString((Object[])model.get("helpers"));
    if(meaningful(helperjars))
      fileElement.setAttribute(getXmlName("helpers"),helperjars);

    String sourcefiles = getString((Object[])model.get("source"));
    if(meaningful(sourcefiles))
      fileElement.setAttribute(getXmlName("source"),sourcefiles);

    // Per-component keys use the component's hashCode, e.g. hashCode 12345 gives
    // "EJB_JAR_FILE-components-12345-interfaces". The model must have been filled under the same
    // hash.
    String prefix = "EJB_JAR_FILE-components-"+component.hashCode()+"-";
    Object[] jndinames = (Object[])model.get(prefix+"interfaces");
    Object[] beannames = (Object[])model.get(prefix+"bean");
    Object[] exposeclasses = (Object[])model.get(prefix+"expose-class");
    // The three arrays are parallel by index and the expose-class array sets the length, so
    // interfaces and bean must hold at least as many entries. Each expose flag must be a Boolean.
    for(int i=0;i<exposeclasses.length;i++)
    {
      if(((Boolean)exposeclasses[i]).booleanValue())
      {
        Element bean = document.createElement(getXmlName("bean"));
        bean.setAttribute(getXmlName("jndi-name"),jndinames[i].toString());
        bean.appendChild(document.createTextNode(beannames[i].toString()));
        fileElement.appendChild(bean);
      }
    }
    // The component text is appended after the bean children, giving mixed content with the file
    // name last.
    fileElement.appendChild(document.createTextNode(component.toString()));
    return fileElement;
  }

  protected Element[] getJavabeansBackends(Document document,ToolModel model)
  {
    Object[] components = (Object[])model.get("CLASS_JAR_FILE-components");
    Element[] backends = new Element[components.length];
    for(int i=0;i<backends.length;i++)
    {
      backends[i] = getJavabeansBackend(document,model,components[i]);
    }
    return backends;
  }

  /**
   * Mirrors the EJB variant but writes class children holding the interface entry for each exposed
   * index. It has no descriptor or JNDI names.
   */
  protected Element getJavabeansBackend(Document document,ToolModel model,Object component)
  {
    Element fileElement = document.createElement(getXmlName("file"));
    fileElement.setAttribute(getXmlName("ws_component_type"),"CLASS_JAR_FILE");

    Object[] helperjars = (Object[])model.get("helpers");
    // For an array, meaningful only rules out null, because an array's toString is never empty. An
    // empty array still yields an empty helpers attribute.
    if(meaningful(helperjars))
      fileElement.setAttribute(getXmlName("helpers"),getString(helperjars));

    Object[] sourcefiles = (Object[])model.get("source");
    if(meaningful(sourcefiles))
      fileElement.setAttribute(getXmlName("source"),getString(sourcefiles));

    String prefix = "CLASS_JAR_FILE-components-"+component.hashCode()+"-";
    Object[] exposeclasses = (Object[])model.get(prefix+"expose-class");
    Object[] classnames = (Object[])model.get(prefix+"interfaces");
    for(int i=0;i<exposeclasses.length;i++)
    {
      if(((Boolean)exposeclasses[i]).booleanValue())
      {
        Element bean = document.createElement(getXmlName("class"));
        bean.appendChild(document.createTextNode(classnames[i].toString()));
        fileElement.appendChild(bean);
      }
    }
    fileElement.appendChild(document.createTextNode(component.toString()));
    return fileElement;
  }

  protected Element[] getCorbaBackends(Document document,ToolModel model)
  {
    Object[] components = (Object[])model.get("CORBA_IDL_FILE-components");
    Element[] backends = new Element[components.length];
    for(int i=0;i<backends.length;i++)
    {
      backends[i] = getCorbaBackend(document,model,components[i]);
    }
    return backends;
  }

  /**
   * Builds a file element tagged CORBA_IDL_FILE whose attributes come from model-wide keys:
   * prefix, includedirs, suppressIDLScoping, defines and undefines.
   */
  protected Element getCorbaBackend(Document document,ToolModel model,Object component)
  {
    Element fileElement = document.createElement(getXmlName("file"));
    fileElement.setAttribute(getXmlName("ws_component_type"),"CORBA_IDL_FILE");
    String prefix = (String)model.get("prefix");
    if(meaningful(prefix))
      fileElement.setAttribute(getXmlName("prefix"),prefix);

    Object[] includes = (Object[])model.get("includedirs");
    if(includes != null && includes.length > 0)
    {
      StringBuffer buf = new StringBuffer(1024);
      // Appends every entry but the last followed by a comma, then the last one, so ["a","b","c"]
      // becomes "a,b,c". The length check above guarantees the last index exists.
      for(int i=0;i<includes.length-1;i++)
      {
        buf.append(includes[i]);
        buf.append(',');
      }
      buf.append(includes[includes.length-1]);
      fileElement.setAttribute(getXmlName("includedirs"),buf.toString());
    }

    Boolean scoping = (Boolean)model.get("suppressIDLScoping");
    if(meaningful(scoping))
      fileElement.setAttribute(getXmlName("suppressIDLScoping"),scoping.toString());

    // Only null is filtered here, so an empty array is still written, as an empty attribute.
    String[] defines = (String[])model.get("defines");
    if(defines != null)
      fileElement.setAttribute(getXmlName("defines"),getString(defines));

    String[] undefines = (String[])model.get("undefines");
    if(undefines != null)
      fileElement.setAttribute(getXmlName("undefines"),getString(undefines));

    fileElement.appendChild(document.createTextNode(component.toString()));
    return fileElement;
  }

  /**
   * False for null or for a value whose toString is the empty string, true otherwise.
   */
  private boolean meaningful(Object s)
  {
    return !(s==null||s.toString().equals(""));
  }

  private static String getString(Object[] files)
  {
    return getString(files,',');
  }

  /**
   * Joins the entries' string forms with the separator between them, so ["x.jar","y.jar"] with ','
   * becomes "x.jar,y.jar". It returns null for a null array and "" for an empty one.
   */
  private static String getString(Object[] files,char seperator)
  {
    if(files==null)
      return null;
    StringBuffer buf = new StringBuffer(files.length*108);
    for(int i=0;i<files.length;i++)
    {
      buf.append(files[i]);
      if(i<files.length-1)
        buf.append(seperator);
    }
    if(DEBUG_LEVEL > 14)
      logger.info("returning string for file array: " + buf);
    return buf.toString();
  }

/**
 * Source of every user selection read during perform and the Setup methods; it is set only by the
 * constructor.
 */
private JTreeView jTreeView = null;

/**
 * Returns true only if every step through registering archive files completes. A
 * NoClassDefFoundError is logged and yields false, while any other exception propagates to the
 * caller.
 */
public boolean perform (ToolModel model) throws Exception
{
  if (logger.isDebugEnabled())
  {
    logger.debug("perform()");
  }
  boolean successful = false;

  String corbaStubs = null;
  try
  {
    // Name and output directory go into the shared config first, because the CORBA stubs path and
    // later output paths are built from them.
    CapeStudioLive.config.setName(jTreeView.GetWSName());
    CapeStudioLive.config.setOutputDirectory(jTreeView.GetOutputDir());

    String strNewComponentType = (String)model.get("ws_component_type");
    if (strNewComponentType.equals("EJB_JAR_FILE") == true) {
      SetupEjb();
    }
    else if (strNewComponentType.equals("CORBA_IDL_FILE") == true)
    {
      SetupCorba();
      // E.g. output directory "/out" and name "Calc" give "/out/Calc.jar" where the separator is
      // '/'. It is set only for CORBA and later added to the archive list.
      corbaStubs = CapeStudioLive.config.getOutputDirectory()
                                        + java.io.File.separator
                                        + CapeStudioLive.config.getName()
                                        + ".jar";
    }
    else if (strNewComponentType.equals("CLASS_JAR_FILE") == true) {
      SetupJava();
    }

    // Runs after the component setup, and installs a freshly built properties object on each run.
    SetupSettings(strNewComponentType);


    // The task reads the config and class loader prepared above. After execute, it is serialised
    // into an Ant node under the name "wsdlgen" for the project.
    AntWSDLGen antTask = new AntWSDLGen(CapeStudioLive.config, CapeStudioLive.configClassLoader);

    antTask.execute();

    Node antNode = TaskSerializer.toAntTaskNode(antTask, "wsdlgen");
    String outputWSDL = CapeStudioLive.config.getOutputDirectory()
                        + File.separator
                        + CapeStudioLive.config.getFileName();

    String ws_file = CapeStudioLive.config.getOutputDirectory()
                        + File.separator
                        + "ws-application.xml";

    String inputFileStr = "";
    File[] inputFiles = null;
    // component type 2 is CORBA, 1 is EJB, 0 is Java
    if (CapeStudioLive.config.getComponentType() != 2)
    {
      inputFiles = CapeStudioLive.configClassLoader.getFiles();
      if (inputFiles != null && inputFiles.length > 0)
      {
        // Only the first input file becomes the Info input path, even when several are loaded.
        inputFileStr = inputFiles[0].getAbsolutePath();
      }
      File[] required = CapeStudioLive.configClassLoader.getRequired();
      if (required != null && required.length > 0)
      {
        // Merges loaded files and required libraries into one array, loaded files first, so both
        // go into the archive list below.
        File[] tempInputFiles = new File[inputFiles.length + required.length];
        System.arraycopy(inputFiles, 0, tempInputFiles, 0, inputFiles.length);
        System.arraycopy(required, 0, tempInputFiles, inputFiles.length, required.length);
        inputFiles = tempInputFiles;
        if (CapeStudioLive.project != null)
        {
          for (int i = 0; i < required.length; i++)
          {
            // Each required library is registered in the project as a REQUIRED_JAR file.
            CapeStudioLive.project.setFile(FileType.REQUIRED_JAR, required[i].getAbsolutePath());
          }
        }
      }
    }
    else {
      inputFileStr = ((CorbaComponent) CapeStudioLive.config.getComponent()).getIdlFile().getAbsolutePath();
    }

    // The label stays "files" when the component type is none of 0, 1 or 2.
    String type = "files";
    if (CapeStudioLive.config.getComponentType() == 2)
    {
      type = "CORBA";
    }
    else if (CapeStudioLive.config.getComponentType() == 1)
    {
      type = "EJB";
    }
    else if (CapeStudioLive.config.getComponentType() == 0)
    {
      type = "Java";
    }
    Info info = new Info(inputFileStr, outputWSDL, "Generate WSDL from " + type, "Generate a WSDL file from a jar file or an IDL file.");

    if (CapeStudioLive.project != null)
    {
      // The first run adds the task. Later runs replace it, passing the previous Info so the
      // project can update the existing entry.
      if (CapeStudioLive.project.getTaskAntNode() == null)
      {
        CapeStudioLive.project.addTask(antNode, info);
        CapeStudioLive.project.setFile(FileType.WSDL, outputWSDL);
      }
      else
      {
        Info oldDCInfo = CapeStudioLive.project.getTaskInfo();
        CapeStudioLive.project.updateTask(antNode, oldDCInfo, info);
        CapeStudioLive.project.setFile(FileType.WSDL, outputWSDL);
      }
      // Archive list order: generated WSDL, ws-application.xml, input and required files, then the
      // CORBA stubs jar if any.
      List listData = new ArrayList();
      listData.add(outputWSDL);
      listData.add(ws_file);
      if (inputFiles != null)
      {
        for (int i = 0; i < inputFiles.length; i++)
        {
          // Null entries in the merged file array are skipped rather than added.
          if (inputFiles[i] != null)
            listData.add(inputFiles[i].getAbsolutePath());
        }
      }
      if (corbaStubs != null)
      {
        listData.add(corbaStubs);
      }
      String[] fileStrings = new String[listData.size()];
      listData.toArray(fileStrings);
      CapeStudioLive.project.addFilesToWSAR(fileStrings);
    }
    successful = true;

    if (logger.isDebugEnabled())
    {
    }
  } // try
  catch (NoClassDefFoundError err)
  {
    // The error message is used as the missing class name in the log text.
    String classname = err.getMessage();
    logger.error("Cannot find the class: "
                  + classname
                  + " The JAR file that contains this class needs to "
                  + "be added to the list of required libraries.");
  } // catch (NoClassDefFoundError err)

  return successful;
}

/**
 * Uses the first selected file as the IDL file, so at least one file must be selected. The
 * component is placed in the config before WsdlGen.addInterfaces reads that config.
 */
void SetupCorba() throws Exception
{
  CorbaComponent corbaComponent = ConfigFactory.createCorbaComponent();
  File[] files = jTreeView.GetComponentFiles();
  corbaComponent.setIdlFile(files[0], jTreeView.GetRequiredLibraries());
  corbaComponent.setDefine(jTreeView.GetCorbaDefines());
  corbaComponent.setUndefine(jTreeView.GetCorbaUndefines());
  corbaComponent.setPackagePrefix(jTreeView.GetCorbaPrefixPackageName());
  CapeStudioLive.config.setComponent(corbaComponent);
  WsdlGen.addInterfaces(CapeStudioLive.config, files[0]);
}

/**
 * Adds one entry per selection set, pairing its selected methods with its class. With no
 * selections the component stays empty but still replaces the config's component.
 */
void SetupJava()
{
  ClassComponent classComponent = ConfigFactory.createClassComponent();
  WsdlGenJavaSet[] selectedMethods = jTreeView.GetJavaClassesAllSelectedMethods();
  if (selectedMethods != null)
  {
    for (int i = 0; i < selectedMethods.length; i++)
    {
      classComponent.add(selectedMethods[i].methodSelectedMethods, selectedMethods[i].classJavaClass);
    }
  }
  CapeStudioLive.config.setComponent(classComponent);
}
void SetupEjb() {
  EjbComponent ejbComponent = ConfigFactory.createEjbComponent();
  WsdlGenEjbSet[] ejbSet = jTreeView.GetEjbAllSelectedInterfaces();
  // With no selected interfaces the empty component is set before returning, so the config never
  // keeps a component from an earlier run.
  if (ejbSet == null || ejbSet.length < 1)
  {
    CapeStudioLive.config.setComponent(ejbComponent);
    return;
  }

  // For each selection the bean is added first and then its JNDI name is set under the same bean
  // name.
  for (int i = 0; i < ejbSet.length; i++)
  {
    ejbComponent.add(ejbSet[i].strBeanName,
                      ejbSet[i].classHomeClass,
                      ejbSet[i].classRemoteInterface,
                      ejbSet[i].classEjbClass);
    ejbComponent.setJndiName(ejbSet[i].strBeanName, ejbSet[i].strJNDIName);
  }
  CapeStudioLive.config.setComponent(ejbComponent);
}

/**
 * Reads system properties afresh on every call, so changes between runs take effect on the next
 * generation.
 */
void SetupSettings(String strNewComponentType) {
  GenerationProperties generationProperties = ConfigFactory.createGenerationProperties();
  boolean boolResult = false;
  // Set up the schema inheritance flag
  boolResult = ("true".equalsIgnoreCase(PropertyUtils.getSystemProperty("cs.wsdlgenerator.javabean.use-schema-inheritance")));
  generationProperties.setSchemaInheritance(boolResult);
  generationProperties.setBaseUri(PropertyUtils.getSystemProperty("cs.common.base-uri"));
  generationProperties.setServerUri(PropertyUtils.getSystemProperty("cs.common.server-uri"));
  generationProperties.setSoapEndpoint(PropertyUtils.getSystemProperty("cs.common.soap-endpoint"));
  generationProperties.setSoapActionFormat(PropertyUtils.getSystemProperty("cs.common.soap-action-format"));
  generationProperties.setOperationNamespaceFormat(PropertyUtils.getSystemProperty("cs.common.method-namespace-format"));
  generationProperties.setUse(PropertyUtils.getSystemProperty("cs.wsdlgenerator.use"));
  // These three flags are read through the boolean helper rather than the string comparison used
  // for the inheritance flag.
  generationProperties.setSimpleTypeLists(PropertyUtils.getSystemPropertyAsBoolean("cs.wsdlgenerator.simple-type-lists"));
  generationProperties.setStringLists(PropertyUtils.getSystemPropertyAsBoolean("cs.wsdlgenerator.string-lists"));
  generationProperties.setOnewayOperations(PropertyUtils.getSystemPropertyAsBoolean("cs.wsdlgenerator.oneway-operations"));

  // An adapter is set only for EJB and CORBA. For CLASS_JAR_FILE it is left at the factory
  // default.
  if (strNewComponentType.equals("EJB_JAR_FILE") == true)
  {
    generationProperties.setAdapter(PropertyUtils.getSystemProperty("cs.wsdlgenerator.ejb.adaptor"));
  }
  else if (strNewComponentType.equals("CORBA_IDL_FILE") == true)
  {
    generationProperties.setAdapter(PropertyUtils.getSystemProperty("cs.wsdlgenerator.corba.adaptor"));
  }

  String serializationMethod = PropertyUtils.getSystemProperty("cs.wsdlgenerator.javabean.serialization-method");
  // 3 = javabeans with beaninfo (default), 2 = javabeans, 1 = reflection
  int serializationPolicy = 3;
  // An unset or unrecognised value keeps 3; matching ignores case, so "Reflection" gives 1.
  if ("javabeans_beaninfo".equalsIgnoreCase(serializationMethod))
  {
    serializationPolicy = 3;
  }
  else if ("javabeans".equalsIgnoreCase(serializationMethod))
  {
    serializationPolicy = 2;
  }
  else if ("reflection".equalsIgnoreCase(serializationMethod))
  {
    serializationPolicy = 1;
  }
  generationProperties.setSerializationPolicy(serializationPolicy);

  // Set up the suppressIdl2_3ScopingRules property
  boolResult = ("true".equalsIgnoreCase(PropertyUtils.getSystemProperty("cs.wsdlgenerator.corba.serialization-method.supress-corba-idl23")));
  generationProperties.setSuppressIdl2_3ScopingRules(boolResult);

  CapeStudioLive.config.setProperties(generationProperties);
}


  /**
   * Appends xmlengine and stubs under the home directory, and throws FileNotFoundException when no
   * home directory is known.
   */
  private static String getCapeConnectStubsDir() throws FileNotFoundException
  {
    String stubsdir = PropertyUtils.getJalmeDexHome();
    if(stubsdir==null) throw new FileNotFoundException("can't find CapeConnect directory");
    return stubsdir+File.separator+"xmlengine"+File.separator+"stubs";
  }

  /**
   * Only a null dir property raises the exception; an empty string is returned as is.
   */
  private static String getCapeStudioStubsDir(ToolModel model)
    throws FileNotFoundException
  {
    String output = (String)model.get("dir");
    if(output==null)
      throw new FileNotFoundException("can't find stubs output directory");
    return output;
  }

  /**
   * Appends ".jar" to the web service name, so "Calc" gives "Calc.jar". A null name throws
   * FileNotFoundException.
   */
  private static String getStubsName(ToolModel model)
    throws FileNotFoundException
  {
    String stubsname = (String)model.get("webservice-name");
    if(stubsname==null)
      throw new FileNotFoundException("can't find stubs jar name");
    return stubsname+".jar";
  }

}
