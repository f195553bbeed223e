package com.jalmedex.capestudio.wsdlassistant;

import com.jalmedex.capestudio.common.task.TaskFileType;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.xml.transform.TransformerFactory;

import org.apache.xalan.Version;

public class WSDLAssistantUtils {

  private static final Logger logger = LogControl.getLogger(WSDLAssistantUtils.class);

  /**
   * Generation type to display title; the "" key holds the generic title used for null or unknown
   * types.
   */
  private static final Map titles;
  private static final WSDLAssistantResourceBundle  bundle
    = WSDLAssistantResourceBundle.getHandle();

  static {
    Map _temp = new HashMap(9);
    _temp.put(""                 ,bundle.getResourceString("ASSISTANT_GENERIC_TITLE"));
    _temp.put("WSDL_2_JAVA_CLIENT" ,bundle.getResourceString("ASSISTANT_TITLE_WSDL_2_JAVA_CLIENT"));
    _temp.put("WSDL_2_WEB_CLIENT"  ,bundle.getResourceString("ASSISTANT_TITLE_WSDL_2_WEB_CLIENT"));

    _temp.put("WSDL_2_EJB_SERVER" ,bundle.getResourceString("ASSISTANT_TITLE_WSDL_2_EJB_SERVER"));
    _temp.put("WSDL_2_JAVA_SERVER" ,bundle.getResourceString("ASSISTANT_TITLE_WSDL_2_JAVA_SERVER"));

    // Built once at class load from the resource bundle and never modified afterwards.
    titles = Collections.unmodifiableMap(_temp);
  }

  public static WSDLAssistantResourceBundle getResources() {
      return bundle;
  }

  public static String getTitle(String generationType){
    if ( generationType == null ) {
      generationType = "";
    }
    String title = (String)titles.get(generationType);
    return ( title == null ? (String)titles.get("") : title );
  }

  /**
    This method deletes all files under the specified directory,
    recursing into subdirectories; whether the directory itself is
    deleted as well depends on deleteRoot.

   @param directory directory to clean up.
   @param deleteRoot specifies if the top of the directory (argument 'directory')
          is to be deleted or not. If deleteRoot is true then the directory
          gets deleted; if it is false then the root of the directory stays.
  */
  public static void cleanDirectory(File directory, boolean deleteRoot) {
    if (directory == null) {
      logger.warning("specified directory is null");
      return;
    } else if (directory.exists() == false || directory.isDirectory() == false) {
      logger.warning("specified directory does not exist "+ directory.getAbsolutePath());
      return;
    }

    // Members that are directories are emptied first, because File.delete fails on a non-empty
    // directory. Failures are only logged, so the clean is best effort and may leave files behind.
    File[] memberFiles = directory.listFiles();
    if (memberFiles == null) {
      logger.warning("unable to list directory " + directory.getAbsolutePath());
      memberFiles = new File[0];
    }
    for (int i = 0; i < memberFiles.length; i++) {
      if ( memberFiles[i].isDirectory() ) {
        // if a direct member is a directory, then recursively clean it
        cleanDirectory( memberFiles[i], false );
      }
      try {
        if ( ! memberFiles[i].delete() ) {
          logger.warning(
            "unable to delete file '"
            + memberFiles[i]
            + "' while cleaning directory '"
            + directory + "'");
        }
      } catch (SecurityException e) {
        logger.warning(
          "unable to delete file '"
          + memberFiles[i]
          + "' while cleaning directory '"
          + directory
          + "', reason: " + e);
      }
    }
    if (deleteRoot) {
      // Its result is ignored; the root remains if anything inside could not be deleted.
      directory.delete();
    }
  }

  /**
   * Returns the names of all files generated during the generation which match the given
   * {@link com.jalmedex.capestudio.common.task.TaskFileType}
   *
   * @param genOutputs map of files generated:
   *         - key   : full filenames of the files,
   *         - value : {@link TaskFileType} of the files.
   * @return an array containing the names of the files of the specified type.
   */
  public static String[] _getOutputsOfType(Map genOutputs, TaskFileType type) {
    ArrayList classFiles = new ArrayList();
    Set set = genOutputs.entrySet();
    Iterator iter = set.iterator();
    while (iter.hasNext()) {
      Map.Entry entry = (Map.Entry)iter.next();
      // Every value must be a TaskFileType, otherwise a ClassCastException is thrown; entries are
      // returned in the map's iteration order.
      if ( ((TaskFileType)entry.getValue()).equals(type) ) {
        classFiles.add( (String)entry.getKey() );
      }
    }
    return (String[])classFiles.toArray(new String[classFiles.size()]);
  }

  public static XSLTProcessorInfo getProcessorVersion() {

    TransformerFactory transformerFactory = TransformerFactory.newInstance();
    String tFactoryClassname = transformerFactory.getClass().getName();
    logger.debug("TransformerFactory class name is: "+ tFactoryClassname);

    XSLTProcessorInfo processorInfo = new XSLTProcessorInfo();
    // Version details come only from Xalan's own Version class, and only when it is the active
    // factory. For any other processor the version fields stay at 0 and details stays null.
    if (tFactoryClassname.equals("org.apache.xalan.processor.TransformerFactoryImpl")) {
      processorInfo.name = XSLTProcessorInfo.PROCESSOR_XALAN;
      String xalanVersion = Version.getVersion();
      logger.debug("Xalan version is ["+ xalanVersion +"]");
      processorInfo.details = xalanVersion;
      processorInfo.majorVersion = Version.getMajorVersionNum();
      processorInfo.minorVersion = Version.getReleaseVersionNum();
    } else {
      processorInfo.name = XSLTProcessorInfo.PROCESSOR_OTHER;
    }
    return processorInfo;
  }

  public static class XSLTProcessorInfo {
    protected final static String PROCESSOR_XALAN = "XALAN";
    protected final static String PROCESSOR_OTHER = "OTHER";
    /* this variable represents the XSLT Transformer, typically 'XALAN' or 'OTHER' */
    public String name;
    public String details;
    public int majorVersion;
    public int minorVersion;
    public String toString() {
      StringBuffer sb = new StringBuffer();
      sb.append("name=").append(name)
        .append("  majorVersion=").append(majorVersion)
        .append("  minorVersion=").append(minorVersion);
      return sb.toString();
    }
  }
}
