package com.jalmedex.capestudio.common.util;

import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

import org.apache.tools.ant.AntClassLoader;

/**
 *  Utilities used for accessing system or Ant properties etc.
 *
 *
 */
public class PropertyUtils
{

  //logging
  private static final Logger logger = LogControl.getLogger(PropertyUtils.class);

  /**  jalmedex.home property */
  private static final String JALMEDEX_HOME = "jalmedex.home";

  /** default server directory */
  private static final String DIR_SERVER = "Server";

  /** default studio directory */
  private static final String DIR_STUDIO = "Studio";

  // tokens and their respective system properties just in case we are asked for tokens instead
  private static final String[] tokens = new String[]{"project.home", "jalmedex.home"};

  /** cached resolved jalmedex.home location */
  private static String jalmedexHome = null;

  /** static utility class - not to be instantiated */
  private PropertyUtils()
  {
  }

  /** Get the Server Home directory, in the form <installdir>/Server */
  public static String getCCHome()
  {
    // Throws CannotResolveCCHome if the install directory cannot be found.
    return getJalmeDexHome() + File.separator + DIR_SERVER;
  }

  /** Get the Studio Home directory, in the form <installdir>/Studio */
  public static String getCSHome()
  {
    return getJalmeDexHome() + File.separator + DIR_STUDIO;
  }

  /**
   * Look in the System properties to see if we know the root installation directory for this CapeConnect instance
   * @return File folder within which the Server and Studio folders live
   * @throws CannotResolveCCHome if the installation cannot be found
   */
  public static synchronized String getJalmeDexHome()
  {
    // Resolved once and then cached. The method is synchronized so concurrent callers see a single
    // result.
    if(jalmedexHome != null) return jalmedexHome;

    String capehome = null;

    logger.debug("check if " + JALMEDEX_HOME + " system property is set");
    // An explicit jalmedex.home system property is tried before any other lookup.
    capehome = isValidHomeDir(getSystemProperty(JALMEDEX_HOME));

    if(capehome == null)
    {
      logger.debug("look for location relative to capeconnect.jar classpath entry");
      // The marker jars are tried in this order: capeconnect.jar, then capeconnect-client.jar,
      // then studio.jar. The first valid candidate wins.
      String[] classpathEntries = getClassPathEntries("capeconnect.jar");
      for(int i = 0; (capehome == null) && (i < classpathEntries.length); i++)
      {
        // if we are running from a JarClassLoader then the classpathEntries are actually the
        // location of the Server directory. So we add a few extra steps on to get the Studio directory
        // which the isValidHomeDir() method also checks for.
        capehome = isValidHomeDir(classpathEntries[i] + "/../..");
      }
    }

    if(capehome == null)
    {
      logger.debug("look for location relative to capeconnect-client.jar classpath entry");
      String[] classpathEntries = getClassPathEntries("capeconnect-client.jar");
      for(int i = 0; (capehome == null) && (i < classpathEntries.length); i++)
      {
        // if we are running from a JarClassLoader then the classpathEntries are actually the
        // location of the Server directory. So we add a few extra steps on to get the Studio directory
        // which the isValidHomeDir() method also checks for.
        capehome = isValidHomeDir(classpathEntries[i] + "/../..");
      }
    }

    if(capehome == null)
    {
      logger.debug("look for location relative to studio.jar classpath entry");
      String[] classpathEntries = getClassPathEntries("studio.jar");
      for(int i = 0; (capehome == null) && (i < classpathEntries.length); i++)
      {
        // if we are running from a JarClassLoader then the classpathEntries are actually the
        // location of the Server directory. So we add a few extra steps on to get the Studio directory
        // which the isValidHomeDir() method also checks for.
        capehome = isValidHomeDir(classpathEntries[i] + "/../..");
      }
    }

    // Only after every classpath lookup fails is user.dir tried, then its parent, then its
    // grandparent.
    String currentDirectory = getSystemProperty("user.dir");

    if(capehome == null)
    {
      logger.debug("try current directory");
      capehome = isValidHomeDir(currentDirectory);
    }

    if(capehome == null)
    {
      logger.debug("try current directory's parent directory");
      capehome = isValidHomeDir(currentDirectory + "/..");
    }

    if(capehome == null)
    {
      logger.debug("try current directory's grandparent directory");
      capehome = isValidHomeDir(currentDirectory + "/../..");
    }

    if(capehome == null)
    {
      logger.fatal("Unable to resolve value for " + JALMEDEX_HOME);
      logger.fatal(" - try passing it in as a system property (i.e. -D" + JALMEDEX_HOME + "=<installation directory> )");
      throw new CannotResolveCCHome("Unable to resolve value for " + JALMEDEX_HOME);
    }

    jalmedexHome = capehome;

    // Publishes the resolved value as a system property, so later lookups of jalmedex.home see it
    // too.
    setSystemProperty(JALMEDEX_HOME, jalmedexHome);

    return jalmedexHome;
  }

  /**
   *  Reset the cached jalmedex.home location.
   * @param clearSystemProperty whether or not to clear any existing jalmedex.home system property
   */
  static void resetJalmeDexHome(boolean clearSystemProperty)
  {
    // The next getJalmeDexHome call repeats the full search.
    jalmedexHome = null;

    if(clearSystemProperty)
    {
      // Set to an empty string, which isValidHomeDir treats as absent.
      setSystemProperty(JALMEDEX_HOME, "");
    }
  }

  /**
   * Test whether or not the specified location is a valid jalmedex.home location
   */
  private static String isValidHomeDir(String candidateHomedir)
  {
    // do simple syntactic checks for now
    if( (candidateHomedir == null) || (candidateHomedir.trim().length() == 0))
    {
      // A null or blank candidate is rejected without touching the file system.
      logger.debug("candidate " + JALMEDEX_HOME + " is null or zero-length");
      return null;
    }

    String validHomedir = null;

    // we have a potentially valid home directory
    File directory = new File(candidateHomedir);

    logger.debug("checking candidate " + JALMEDEX_HOME + " [" + directory.getAbsolutePath() + "]");

    if(directory.exists() && directory.isDirectory())
    {
      // check for existence of Studio and server directories
      File serverDir = new File(directory, DIR_SERVER);
      File studioDir = new File(directory, DIR_STUDIO);

      // A candidate is valid only if it contains both a Server and a Studio subdirectory.
      if( (serverDir.exists() && serverDir.isDirectory()) && (studioDir.exists() && studioDir.isDirectory()))
      {
        // we have got Server and Studio subdirectories so home is valid
        validHomedir = FileUtils.cleanupFilepath(directory.getAbsolutePath());

        logger.debug("resolved " + JALMEDEX_HOME + " = [" + validHomedir + "]");
      }
      else
      {
        logger.debug("candidate " + JALMEDEX_HOME + " [" + directory.getAbsolutePath() + "] does not contain Studio and Server subdirectories");
      }
    }
    else
    {
      logger.debug("candidate " + JALMEDEX_HOME + " [" + directory.getAbsolutePath() + "] is not a directory");

    }

    return validHomedir;
  }

  /**
   * Return the directories of the classpath entries that end with the specified jar.
   * @param markerJar name of the jar from which the entry is to be found
   * @return String[] array of directories containing the marker jar
   */
  private static String[] getClassPathEntries(String markerJar)
  {
    // Returns the directory of each matching entry, not the path of the jar itself. The result is
    // empty, never null, when nothing is found.
    List entries = new ArrayList();

    String javaClassPath = getSystemProperty("java.class.path");

    StringTokenizer pathElements = new StringTokenizer(javaClassPath, File.pathSeparator);

    logger.debug("check system class loader for jar: " + markerJar);

    while(pathElements.hasMoreTokens())
    {
      String pathElement = pathElements.nextToken();
      // Matching is a plain suffix test on the entry name.
      if(pathElement.endsWith(markerJar))
      {
        logger.debug("found classpath entry containing marker jar [" + pathElement + "]");
        File markerJarFile = new File(pathElement);
        if(markerJarFile.exists() && markerJarFile.isFile())
        {
          logger.debug("absolute location = [" + markerJarFile.getAbsolutePath() + "]");
          entries.add(markerJarFile.getParentFile().getAbsolutePath());
        }
        else
        {
          logger.debug("classpath entry [" + pathElement + "] location does not exist");
        }
      }
    }

    // The class loader is consulted only when the system classpath yields no match.
    if(entries.size() < 1)
    {
      // the jar is not on the System classpath - look for it on the ClassLoader for this class instead
      ClassLoader loader = PropertyUtils.class.getClassLoader();

      logger.debug("jar not found in System class loader - check child loader...");
      
      /**
       * Now check for AntClassLoader
       */
      if (loader instanceof AntClassLoader)
      {
    	  logger.debug("class loaded by AntClassLoader - check its classpath...");
    	   
    	  String antLoaderClasspath = ((AntClassLoader)loader).getClasspath();
    	  StringTokenizer antCLPathElements = new StringTokenizer(antLoaderClasspath, File.pathSeparator);

    	  while(antCLPathElements.hasMoreTokens())
          {
            String pathElement = antCLPathElements.nextToken();
            if(pathElement.endsWith(markerJar))
            {
              logger.debug("found classpath entry containing marker jar [" + pathElement + "]");
              File markerJarFile = new File(pathElement);
              if(markerJarFile.exists() && markerJarFile.isFile())
              {
                logger.debug("absolute location = [" + markerJarFile.getAbsolutePath() + "]");
                entries.add(markerJarFile.getParentFile().getAbsolutePath());
              }
              else
              {
                logger.debug("classpath entry [" + pathElement + "] location does not exist");
              }
            }

          }
      }
      else if(loader instanceof URLClassLoader)
      {

    	  /**
    	   * Now check for URLClassLoader
    	   */
        logger.debug("class loaded by URLClassLoader - check its classpath entries...");
        URL[] urls = ((URLClassLoader)loader).getURLs();
        for(int i = 0; i < urls.length; i++)
        {
          // Decodes escaped characters in the URL path, keeping the raw path if it cannot be decoded.
          String urlPath = urls[i].getPath();
          try
          {
            urlPath = URLDecoder.decode(urlPath.replace("+", "%2B"), "UTF-8");
          }
          catch (Exception ex)
          {
            logger.debug("unable to decode classloader URL [" + urlPath + "]");
          }
          if(urlPath.endsWith(markerJar))
          {
            logger.debug("found classloader URL containing marker jar: [" + urlPath + "]");
            File markerJarFile = new File(urlPath);
            if(markerJarFile.exists() && markerJarFile.isFile())
            {
              logger.debug("absolute location = [" + markerJarFile.getAbsolutePath() + "]");
              entries.add(markerJarFile.getParentFile().getAbsolutePath());
            }
            else
            {
              logger.debug("classloader URL [" + urlPath + "] location does not exist");
            }
          }
        }
      }
      else
      {
    	  // don't know what class loader it is
    	logger.debug("unknown ClassLoader type used [" + loader.getClass().getName() + "]- cannot check classpath");
      }
    }

    // if we still haven't managed to find the jar, then give up
    if(entries.size() < 1)
    {
      logger.debug("failed to find classpath entry for jar [" + markerJar + "]");
    }
    
    return (String[])entries.toArray(new String[entries.size()]);
  }
 
  /**
   * Get the value of a the named System Property
   * @param name Name of the system property
   * @return Returns the value, or null if it cannot be read
   */
  public static String getSystemProperty(String name)
  {
    String property = null;

    try
    {
      // Any exception here, such as a SecurityException, is logged and reported as null.
      property = System.getProperty(name);

      if (logger.isDebugEnabled())
      {
        logger.debug("System property [" + name + "]: " + property);
      }
    }
    catch (Exception ex)
    {
      logger.debug("Unable to getSystemProperty : " + name );
      return null;
    }
    return property;
  }

  /**
   * Get the string for a system property and convert to a boolean
   * @param name Name of a system property
   * @return Boolean value of a system property
   */
  public static boolean getSystemPropertyAsBoolean(String name)
  {
    boolean value = false;
    String property = getSystemProperty(name);
    if(property != null)
    {
      try
      {
        // Any value other than "true" (case-insensitive) gives false. A missing property also
        // gives false.
        value = new Boolean(property).booleanValue();
      }
      catch (Exception ex)
      {
        logger.debug("Unable to find System Property : " + name );
      }
    }
    return value;
  }

  /**
   * Get a system property as an integer
   * @param name Name of the system property
   * @return Integer value of the system property
   */
  public static int getSystemPropertyAsInt(String name)
  {
    // A missing or non-numeric property gives -1.
    return getSystemPropertyAsInt(name, -1);
  }

  /**
   * Get a system property as an integer
   * @param name Name of the system property
   * @param defaultValue value returned if the property is missing or not an integer
   * @return Integer value of the system property
   */
  public static int getSystemPropertyAsInt(String name, int defaultValue)
  {
    int value = defaultValue;
    String property = getSystemProperty(name);
    if(property != null)
    {
      try
      {
        // A value that does not parse as an integer is logged, and the default is kept.
        value = new Integer(property).intValue();
      }
      catch (Exception ex)
      {
        logger.error("Unable to find System Property : " + name );
      }
    }
    return value;
  }

  /**
   * Never returns null. A null name, a missing stream or a load failure all give empty or partial
   * properties.
   */
  public static Properties loadProperties(String filename)
  {
    Properties props = new Properties();
    try
    {
      if (filename != null)
      {
        try (InputStream is = FileUtils.getInputStream(filename))
        {
          if (is != null)
          {
            props.load(is);
          }
        }
      }
    }
    catch (Exception ex)
    {
      logger.error("Error loading " + filename + " file", ex);
    }
    return props;
  }

  /**
   * Failures are logged and not thrown, so callers cannot tell whether the save succeeded.
   */
  public static void saveProperties(String filename, Properties props, String message)
  {
    try (FileOutputStream outs = new FileOutputStream(filename))
    {
      props.store(outs, message);
    }
    catch (Exception ex)
    {
      logger.error("Error saving " + filename + " file", ex);
    }
  }
  
  public static void setSystemProperty(String name, String value)
  {
    try
    {
      // Failures such as a SecurityException are logged and not thrown.
      System.setProperty(name, value);
    }
    catch (Exception ex)
    {
      logger.error("Unable to setSystemProperty : " + name + " with value : " + value , ex);
    }
  }

  /**
   * Tokenizes the given property value.
   * <p>
   * Occurrences of the values of the project.home and jalmedex.home system properties are
   * replaced with the ${project.home} and ${jalmedex.home} tokens respectively, unless the
   * property value already contains a name="..." attribute for that token.
   * </p>
   * <p>
   * The tokenized property can be resolved in an appropriate Ant runtime environment as:<br>
   * <li> i.e. ${project.home}/services/deploy/xxxx.xgws  </li>
   * <li> i.e. ${jalmedex.home}/services/deploy/xxxx.xgws  </li>
   * </p>
   * <p>
   * See {@link #unTokenizeProperty(String)} for the reverse operation.
   * </p>
   * @param propertyValue The property to update with tokens
   * @return The tokenized property value. The original property value if no change has been made...
   */
  public static String tokenizeProperty(String propertyValue){
     // Tokens are replaced in array order, project.home first. For example, with
     // jalmedex.home=/opt/cc, "/opt/cc/x" becomes "${jalmedex.home}/x".
     if(propertyValue != null){
        for(int i = 0; i < tokens.length ; i++){
         String token = tokens[i];
         String tokenSysProp = PropertyUtils.getSystemProperty(token);
         // If the value already contains name="<token>", that token is not substituted.
         int checkIfProperty = propertyValue.indexOf("name=\""+token+"\"");
         if(tokenSysProp != null && token != null && checkIfProperty == -1)
         {
           StringBuffer buf = new StringBuffer(propertyValue);
           StringUtils.replaceText(buf,tokenSysProp,"${"+token+"}");
           propertyValue = buf.toString();
         }
       } // for...
     }
     return propertyValue;
  }

  /**
   * UnTokenize a tokenized property value i.e.
   * ${project.home} or ${jalmedex.home} with the corresponding system property path.
   * @param propertyValue The property to "un-tokenize"
   * @return The "un-tokenized" property value
   */
  public static String unTokenizeProperty(String propertyValue){
    // A token whose system property is unset is left in place as ${...}.
    if(propertyValue != null){
      for(int i = 0; i < tokens.length ; i++){
        String token = tokens[i];
        String tokenSysProp = PropertyUtils.getSystemProperty(token);
        // Reset the token to the ${}.
        token = "${"+token+"}";
        if(tokenSysProp != null && token != null){
          StringBuffer buf = new StringBuffer(propertyValue);
          StringUtils.replaceText(buf,token,tokenSysProp);
          propertyValue = buf.toString();
        }
      } // for...
    }
    return propertyValue;  
  } 

  /**
   * Exception thrown if the jalmedex.home cannot be resolved using one of the known approaches
   */
  public static class CannotResolveCCHome extends RuntimeException
  {
    public CannotResolveCCHome(String reason)
    {
      super(reason);
    }
  }

}
