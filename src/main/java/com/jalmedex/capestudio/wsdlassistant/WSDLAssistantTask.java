package com.jalmedex.capestudio.wsdlassistant;

import com.jalmedex.capestudio.common.launcher.LauncherCallBack;
import com.jalmedex.capestudio.common.task.InvalidParameterException;
import com.jalmedex.capestudio.common.task.StudioTask;
import com.jalmedex.capestudio.common.task.TaskFileType;
import com.jalmedex.capestudio.common.util.FileUtils;
import com.jalmedex.capestudio.common.util.PropertyUtils;
import com.jalmedex.capestudio.common.wsdl.validation.WSDLRecommendationValidator;
import com.jalmedex.capestudio.wsdlassistant.io.event.FileSeparatorListener;
import com.jalmedex.licensing.LicensingException;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;
import com.jalmedex.tools.ToolModel;
import com.jalmedex.utils.net.NetUtils;
import com.jalmedex.utils.types.EnumType;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.Target;

/**
 * Ant task that validates its XSLT, WSDL and output directory parameters and then hands itself to
 * WSDLAssistant for generation; it also listens for file events so it can record every file
 * written.
 */
public class WSDLAssistantTask extends StudioTask
 implements FileSeparatorListener {

  //
  // Logger and Properties file.
  //
  protected static Logger logger = LogControl.getLogger(WSDLAssistantTask.class);
  protected static WSDLAssistantResourceBundle resourceBundle
    = WSDLAssistantUtils.getResources();

  //
  // Error codes for InvalidParameterException
  //
  public static final int XSLT_FILE_EMPTY_ERRCODE          = 0;
  public static final int XSLT_FILE_NOT_FILE_ERRCODE       = 1;
  public static final int WSDL_FILE_EMPTY_ERRCODE          = 2;
  public static final int WSDL_FILE_NOT_FILE_ERRCODE       = 3;
  public static final int NO_OUTPUT_DIR_ERROR_DETAILS_ERRCODE = 4;
  public static final int OUTPUT_DIRECTORY_NOT_FOUND_ERRCODE = 5;

  //
  // Attributes
  //

  /**
  The XSLT File to use to generate the classes. 
  */
  protected File xsltFile = null;
  
  /**
  The WSDL File (or URL) to use.
  */
  protected String wsdlFile = null;

  /**
    The target directory to generate code into.
   */
  protected File outputDirectory = new File(System.getProperty("user.dir"));
  
  /**
    XML file defining the error and warning rules to perform.
   */
  protected File validationFile = null;

  /**
   * Flag determining whether validation errors will be ignored during generation.
   */
  protected boolean ignoreValidationErrors = false;

  private File projectBaseDir = null;

  private OverwritePolicy overwrite = null;

  private Hashtable generationOutputs = new Hashtable();

  /**
  The parameters to set in the XSLT generator task.
  */
  String[] _params = new String[0];

  //
  // Constructors
  //
  public WSDLAssistantTask() {
  }

  /**
   * Both paths are resolved against fixed roots: the XSLT file under the JalmeDex home's Studio
   * directory, the validation file under WSDLRecommendationValidator.DIRECTORY. A null argument
   * leaves that field unset.
   */
  public WSDLAssistantTask(String xsltFile, String validationFile) {
     if (xsltFile != null) {
        _setXsltFile(
         new File(  PropertyUtils.getJalmeDexHome() + File.separator
                  + "Studio" + File.separator + xsltFile));
     }
     if (validationFile != null) {
        // Goes through _setValidationFile, so a rules file that does not exist or cannot be read
        // is silently ignored and validationFile stays null.
        _setValidationFile(
         new File(  WSDLRecommendationValidator.DIRECTORY + File.separator
                   + validationFile ));
     }
  }

  //
  // Base class methods implementation.
  //

  /**
   * Specifies the actions to be performed by the Wsdl generation task.
   * @exception BuildException
   *            Invalid parameters or any other error preventing
   *            the generation of classes from continuation.
   */
  public void execute() throws BuildException {
    // Runs before any event is fired, so an invalid parameter surfaces as an
    // InvalidParameterException without a started event.
    validateParameters();

    // Called for its side effect: when no base directory was set explicitly, it is taken from the
    // owning Ant project so _getWsdlFileUrl can resolve relative WSDL names during generation.
    _getProjectBaseDir();

    // Outputs are per run; clearing here stops files from an earlier execute appearing in
    // _getGenerationOutputs.
    generationOutputs.clear();

    try {
       // The completed event only fires if generate returns normally; on an exception the caller
       // sees the started event followed by a BuildException.
       fireTaskStartedEvent();
       WSDLAssistant assistant = new WSDLAssistant();
       assistant.generate(this);
       fireTaskCompletedEvent();
    } catch(AssistantException exp) {
       // Each checked failure is wrapped in a BuildException with the original as its cause, which
       // is what Ant expects from execute.
       throw new BuildException(exp.getMessage(), exp);
    } catch(PropertyUtils.CannotResolveCCHome e) {
       throw new BuildException(e.getMessage(), e);
    } catch(LicensingException le) {
       throw new BuildException(le.getMessage(), le);
    } finally {
		logger.debug("WSDLAssistantTask.execute complete - do gc()");
	    // Runs whether generation succeeded or failed.
	    System.gc();
    }
    return;
  }

  public String[] _getParams() {
    return _params;
  }
  public void _setParams(String[] params) {
    _params = params;
  }

  /**
     Set the XSLT File to use for generating.

     @param xsltFile Absolute or relative path to the XSLT File.
   */
  public void _setXsltFile(File xsltFile) {
    this.xsltFile = xsltFile;
    return;
  }

  /**
     Get the XSLT File that the user has set.
     @return the XSLT File set by the user.
   */
  public File _getXsltFile() {
    return xsltFile;
  }

  /**
   * Set the WSDL File (filname or url) to use.
   * @param wsdlFile Absolute or relative path of the file of the WSDL to generate.
   */
  public void setWsdlFile(String wsdlFile) throws InvalidParameterException {
     // The old value is kept so that an invalid WSDL leaves the task unchanged. On success
     // validateWsdlFile may rewrite wsdlFile into a cleaned absolute path or a normalised URL.
     String oldValue = this.wsdlFile;
     this.wsdlFile = wsdlFile;
     try {
         validateWsdlFile();
     } catch(InvalidParameterException exp) {
         this.wsdlFile = oldValue;
         throw exp;
     }
     return;
  }

  /**
     Get the WSDL File (or URL) to use.
   */
  public String getWsdlFile() {
     return wsdlFile;
  }

  /**
    Set the generation target output directory.
  
    @param outputDirectory Directory that the user sets which code will be
                     generated into.
    @exception InvalidParameterException Usually the Directory does not exist
                                         or is not a Directory.
   */
  public void setOutputDirectory(File outputDirectory) throws InvalidParameterException{
    File oldValue = this.outputDirectory;
    // The path is made absolute and cleaned before validation. A null argument throws from
    // getAbsolutePath before any state changes.
    this.outputDirectory = new File(
                               FileUtils.cleanupFilepath(outputDirectory.getAbsolutePath()));
    try {
      validateOutputDirectory();
    } catch(InvalidParameterException ipe) {
      // Restores the previous directory so a rejected value never stays set.
      this.outputDirectory = oldValue;
      throw ipe;
    }
  }

  /**
     Get the generation target output directory.
  
     @return the directory that the user sets which code will be
     generated into.
   */
  public File getOutputDirectory() {
    return outputDirectory;
  }

  /**
   * Set the previous object implementation overwrite policy.
   * This method is for Ant task to use.
   * @param overwrite - the overwrite policy.
   */
 public void setOverwrite(String overwrite) throws InvalidParameterException {
   // An unknown string never fails here; fromString falls back to ALL.
   _setOverwrite(OverwritePolicy.fromString(overwrite));
 }

  /**
     Get the object implementation overwrite policy as a String.
     @see #_getOverwrite
   */
  public String getOverwrite() {
     return _getOverwrite().toString();
  }

 /**
  * Set the previous object implementation overwrite policy.
  * This method is for Java API clients of the Task.
  * @param overwrite - the overwrite policy.
  */
 public void _setOverwrite(OverwritePolicy overwrite) {
   this.overwrite = overwrite;
 }

 /**
  * Get the previous Object implementation policy.
  * This method is for Java API clients of the Task.
  *
  * @return the OverwritePolicy setting, ALL if none has been set.
  */
  public OverwritePolicy _getOverwrite() {
    // Unset means ALL, and the default is stored on first read so later calls return the same
    // instance.
    if ( overwrite == null) {
      // fall back to overwriting everything
      _setOverwrite(OverwritePolicy.ALL);
    }
    return overwrite;
  }

 /**
  * Set the validation file to use for validating before any of the generation
  * events occur. The file is only taken if it exists and is readable.
  * @param validationFile the validation rules file.
  */
  public void _setValidationFile(File validationFile) {
    // A File is never equal to a String, so the empty-string check always passes; only existence
    // and readability actually filter. A rejected file keeps the previous value rather than
    // clearing it.
    if (   validationFile != null
        && !validationFile.equals("")
        && validationFile.exists()
        && validationFile.canRead() ) 
    {
      this.validationFile = validationFile;
    }
  }

  /**
  * Get the Validation File to use for validating.
  * @return the validation rules file, or null if none is set.
  */
  public File _getValidationFile() {
    return validationFile;
  }

  public void setIgnoreValidationErrors(boolean ignoreValidationErrors) {
    this.ignoreValidationErrors = ignoreValidationErrors;
  }

  public boolean getIgnoreValidationErrors() {
    return ignoreValidationErrors;
  }

  /**
     Check that the referenced file and directory parameters exist.
   */
  public void validateParameters() throws InvalidParameterException {
    validateXsltFile();
    validateWsdlFile();
    validateOutputDirectory();
  }

  private void validateXsltFile() throws InvalidParameterException {
    // File.length() is the size on disk, so an existing but zero-byte XSLT is reported as not set.
    if ((xsltFile == null) || (xsltFile.length() == 0)) {
       logger.error("xsltFile is not set");
       throw new InvalidParameterException(XSLT_FILE_EMPTY_ERRCODE,
          resourceBundle.getResourceString("XSLT_FILE_EMPTY"));
    } else if (xsltFile.exists() == false) {
       logger.error("xsltFile does not exist: " + xsltFile.getAbsolutePath());
       throw new InvalidParameterException(XSLT_FILE_NOT_FILE_ERRCODE,
          resourceBundle.getResourceString("XSLT_FILE_NOT_FILE"));
    }
    return;
  }

  private void validateWsdlFile() throws InvalidParameterException {
    // A local file wins over a URL: only when no file exists at the path is the string parsed as a
    // URL.
    if (wsdlFile == null || wsdlFile.length() == 0) {
       logger.error("wsdlFile is not set");
       throw new InvalidParameterException(WSDL_FILE_EMPTY_ERRCODE,
          resourceBundle.getResourceString("WSDL_FILE_EMPTY"));
    } else {
       File physicalFile = new File(wsdlFile);
       logger.debug("checking WSDL file: [" + physicalFile.getAbsolutePath() + "]");
       if (physicalFile.exists() == false) {
          try {
              // Test to see if this is a URL.
              URL wsdlURL = new URL(wsdlFile.toString());
              // Side effect: validation also normalises the field, so getWsdlFile returns the
              // rewritten form afterwards.
              wsdlFile = wsdlURL.toString();
          } catch (MalformedURLException murle) {
              logger.error("WSDL url is invalid: " + wsdlFile);
              throw new InvalidParameterException(WSDL_FILE_NOT_FILE_ERRCODE,
                resourceBundle.getResourceString("WSDL_FILE_NOT_FILE"));
          }
       } else {
          // An existing file is stored as a cleaned absolute path, so relative names no longer
          // depend on the working directory once validated.
          wsdlFile = FileUtils.cleanupFilepath(physicalFile.getAbsolutePath());
       }
    }
    logger.debug("validated WSDL file: [" + wsdlFile + "]");
    return;
  }

  private void validateOutputDirectory() throws InvalidParameterException {
    if ( (outputDirectory == null)
        || (outputDirectory.getAbsolutePath().length() == 0))
    {
       logger.error("outputDir is not set");
       throw new InvalidParameterException(NO_OUTPUT_DIR_ERROR_DETAILS_ERRCODE,
          resourceBundle.getResourceString("NO_OUTPUT_DIR_ERROR_DETAILS"));
    } else if (outputDirectory.exists() && !outputDirectory.isDirectory()) {
       logger.error("outputDirectory is not a directory: " + outputDirectory);
       throw new InvalidParameterException(OUTPUT_DIRECTORY_NOT_FOUND_ERRCODE,
          resourceBundle.getResourceString("OUTPUT_DIRECTORY_NOT_FOUND"));
    }
    return;
  }

  /**
    Update the tool with the actual properties from the supplied model.
  
    @param model the data model to get fields from.
   */
  public void updateTaskWithModel(ToolModel model) {
    // Keys that are absent leave the current value alone. setWsdlFile and setOutputDirectory can
    // still throw InvalidParameterException for a value that is present but invalid.
    if (model.get("WSDL_FILE") != null) {
       this.setWsdlFile((String)model.get("WSDL_FILE"));
    }
  
    if (model.get("OUTPUT_DIRECTORY") != null) {
      this.setOutputDirectory(new File((String)model.get("OUTPUT_DIRECTORY")));
    }
  
    if (model.get("IGNORE_VALIDATION_ERRORS") != null) {
      // The model must hold a Boolean under this key; any other type throws ClassCastException.
      this.setIgnoreValidationErrors(((Boolean)model.get("IGNORE_VALIDATION_ERRORS")).booleanValue());
    }

    if (model.get("PROJECT_DIRECTORY") != null) {
      this._setProjectBaseDir((String)model.get("PROJECT_DIRECTORY"));
    }

    return;
  }
  
  /**
    Update properties in the supplied model from the actual settings
    in the tool object.
  
    @param model the data model to set fields in.
   */
  public void updateModelWithTask(ToolModel model) {
    // The WSDL is published in Studio's local-path form rather than as a file: URL. A null WSDL
    // throws a NullPointerException inside _getWsdlFileStandardFormat.
    String stdWsdlFile  = _getWsdlFileStandardFormat();
    logger.debug("set model WSDL_FILE: " + stdWsdlFile);
    logger.debug("set model OUTPUT_DIRECTORY: " + getOutputDirectory().getAbsolutePath());
    logger.debug("set model IGNORE_VALIDATION_ERRORS: " + getIgnoreValidationErrors());
    model.set("WSDL_FILE",           stdWsdlFile);
    model.set("OUTPUT_DIRECTORY",    getOutputDirectory().getAbsolutePath());
    model.set("IGNORE_VALIDATION_ERRORS", new Boolean(getIgnoreValidationErrors()));
    return;
  }

  /**
   * Returns a Map containing details of the Files produced as a result of the task
   * operations (files written,skipped,classes compiled etc). If the
   * task has not yet been run then the map will be empty. The returned map
   * cannot be modified.
   *
   *  @return a Map of the files produced, the keys are Strings (the filename)
   *          and the values are TaskFileTypes (the type of file).
   */
  public Map _getGenerationOutputs() {
    // Read-only view over the live table, so it reflects files added during a run and is emptied
    // by the next execute.
    return Collections.unmodifiableMap(generationOutputs);
  }

  public String _getName() {
    return "WSDLAssistant";
  }
  public String _getLabel() {
    return resourceBundle.getResourceString("WSDL_ASSISTANT_TASK_LABEL");
  }
  public String _getDescription() {
    return resourceBundle.getResourceString("WSDL_ASSISTANT_TASK_DESCRIPTION");
  }

  /* there is no build step */
  public String _getBuildLabel() {
    return "";
  }
  public String _getBuildDescription() {
    return "";
  }

  /**
  * Returns the name of the WSDL that is being used for the Tasks operations
  * under Studio's conventions for filename format
  * (i.e. file:/ prefix replaced with a local path).
  *
  * @return the Studio-format name or URL of the WSDL to use
  */
  public String _getWsdlFileStandardFormat() {
    String wsdlFile = getWsdlFile();
    // Strips the URL scheme. On '/' separators one slash is kept, so file:/tmp/a.wsdl becomes
    // /tmp/a.wsdl. Otherwise all six characters go, so file:/C:/a.wsdl becomes C:/a.wsdl.
    if (wsdlFile.startsWith("file:/")) {
      int offset = 6;
      if (File.separatorChar == '/') {
        offset = 5;
      }
      wsdlFile = FileUtils.cleanupFilepath(wsdlFile.substring(offset));
    }
    return wsdlFile;
  }

  /**
  *  Return a URL representation of the wsdlFilename.
  */
  protected String _getWsdlFileUrl() {
    // Relative names resolve against projectBaseDir when it is set. If no URL can be built, the
    // raw filename is returned unchanged.
    String wsdlFilename = getWsdlFile();
    String wsdlFileUrl  = wsdlFilename;
    try {
      URL projectBaseURL = null;
      if (projectBaseDir != null) {
         projectBaseURL = projectBaseDir.toURL();
      }
      if (logger.isDebugEnabled()) {
        String stringifiedProjectBaseURL  =
          (projectBaseURL==null? null : projectBaseURL.toString());
        logger.debug(
          "about to call getURL with params: " +
          "baseURL[" + stringifiedProjectBaseURL + "]" +
          "  wsdlFilename [" + wsdlFilename + "]");
      }
      wsdlFileUrl = NetUtils.getURL(projectBaseURL, wsdlFilename).toString();
    } catch (MalformedURLException e) {
      logger.warning("unable to resolve wsdlFilename as URL: ["+ wsdlFilename +"]");
    }
    logger.debug("using wsdlFileUrl = ["+ wsdlFileUrl +"]");
    return wsdlFileUrl;
  }

  public String _getGenTaskOutputFile() {
    return "";
  }

  public String _getBuildTaskSourceFile() {
    return _getGenTaskOutputFile();
  }

  public String _getBuildTaskOutputFile() {
    return "";
  }

  protected Long _getLicensingFeatureCode() {
    return null;
  }

  public void updateProjectWithTaskOutput(LauncherCallBack _project) {
  }

  public void _setProjectBaseDir(String projectBaseDir) {
    // An invalid directory is only logged; the previous base directory is kept.
    File candidateBaseDir = new File(FileUtils.cleanupFilepath(projectBaseDir));
    if (candidateBaseDir.exists() && candidateBaseDir.isDirectory()) {
      logger.debug("set projectBaseDir [" + candidateBaseDir.getAbsolutePath() +"]");
      this.projectBaseDir = candidateBaseDir;
    } else {
      logger.debug("specified candidate projectBaseDir ["+ projectBaseDir +"] is not a valid directory");
    }
  }

  protected File _getProjectBaseDir() {
    // The Ant project's base directory is used only as a fallback and is cached. An explicitly set
    // directory is never replaced by it.
    if(this.projectBaseDir==null) {
      Project project = _getAntProject();
      File projectDir = null;
      if (project != null) {
         projectDir = project.getBaseDir();
         if (projectDir != null) {
           this.projectBaseDir = new File(FileUtils.cleanupFilepath(projectDir.getAbsolutePath()));
         }
      }
      logger.debug("set projectBaseDir = [" +
        (projectBaseDir!=null? this.projectBaseDir.getAbsolutePath() : null) +"]");
    }
    return projectBaseDir;
  }

  protected Project _getAntProject() {
    Project project = null;
    Target owningTarget = getOwningTarget();
    if (owningTarget != null) {
      project = owningTarget.getProject();
    }
    if ( logger.isDebugEnabled() ) {
      if (project == null) {
        logger.debug("Task does not have an owning Ant project");
      }
    }
    return project;
  }

  // --- FileSeparatorListener implementations

 /**
  * Called to tell listeners that a file in the task's base directory is in the
  * process of being written to (generated, modified etc.).
  *
  * @param file the name of the file being written
  * @param type the {@link TaskFileType} of the file written
  */
  public void fileWrite(String file, TaskFileType type) {
    fireWritingFileEvent(file, type);
    // Recorded after listeners are notified; a repeated filename keeps only its latest type.
    generationOutputs.put(file, type);
  }

 /**
  * Called to tell listeners that an existing file in the task's base directory
  * is about to be overwritten.
  *
  * @param file the name of the file to be overwritten
  * @param type the {@link TaskFileType} of the file
  * @return the listeners' answer to the overwrite event
  */
  public boolean fileOverwrite(String file, TaskFileType type) {
    return fireOverwritingFileEvent(file, type);
  }

 /**
  * Method called to tell listeners that a directory in the tasks base directory
  * is about to be overwritten (or generally changed in some way). The listener
  * gets a chance to say that no, they would rather it left alone
  * @param directory the absolute name of the directory
  * @return true if the directory is ok to be overwritten
  */
  public boolean directoryExists(File directory) {
    return fireDirectoryExistsEvent(directory);
  }

 /**
  * Returns true if the specified filename is of the specified TaskFileType
  * AND represents an implementation of some interface
  * within the web service's definition (and not just a peripheral file
  * that also happens to be a Java source file).
  */
  public boolean isImplFile(String filename, TaskFileType filetype) {
    return false;
  }

 /**
  * The {@link TaskFileType} of the main source files for the Task.
  * @see TaskFileType
  */
  public TaskFileType _getSourceType() {
    return TaskFileType.WSDL;
  }
  public boolean supportsKeepImplOption() {
    return false;
  }
  boolean doPreGenerateValidation() {
    return true;
  }
  public boolean supportsDirectoryOverwriteOptions() {
    return true;
  }

 /**
  * Type safe enumeration class representing possible values for the overwrite
  * attribute
  */
  public static class OverwritePolicy extends EnumType {

    /**
     * Shared registry used by EnumType.fromString; it is declared before the constants so it
     * already exists when they are constructed.
     */
    private static final Map values = new HashMap(11);

    public static final OverwritePolicy CLEAN = new OverwritePolicy("CLEAN");
    public static final OverwritePolicy ALL = new OverwritePolicy("ALL");
    public static final OverwritePolicy KEEPIMPL = new OverwritePolicy("KEEPIMPL");
    public static final OverwritePolicy PROMPT = new OverwritePolicy("PROMPT");

    private OverwritePolicy(String name) {
      super(name);
    }

    private static final OverwritePolicy DEFAULT = ALL;

    protected Map getValueMap() {
      return values;
    }

    public static final OverwritePolicy fromString(String string) {
        try {
            // Tries an exact match first, then the upper-case form, so "keepimpl" resolves to
            // KEEPIMPL. Anything else falls back to ALL with only a warning, so a typo is never
            // rejected. A null string is not upper-cased but throws NullPointerException on the
            // second attempt.
            return (OverwritePolicy)fromString(OverwritePolicy.class, values, string);
        } catch(IllegalArgumentException e) {
            logger.debug("'" + string + "' is not a valid value for OverwritePolicy - try upper case...");
            try {
                return (OverwritePolicy)fromString(OverwritePolicy.class, values, string.toUpperCase());
            } catch(IllegalArgumentException e2) {
                logger.warning("'" + string + "' is not a valid value for OverwritePolicy - use default value '" +
                               ALL.toString() + "'");
                return ALL;
            }
        } 
    }
  }
}
