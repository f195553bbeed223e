/*
 * Holds the studio's user settings as static fields. Each field gets a hard-coded default and is
 * then overridden from a properties file in the working directory when the class first loads.
 * Getters read the fields directly. Setters store a value only when it differs from the current
 * one, and then raise the shared isChanged flag. saveUserProperties writes every persisted setting
 * back to the same file, but only while that flag is set, and clears it afterwards. The class also
 * turns the help and tutorial paths into absolute paths, and lazily reads the readme and license
 * texts from a documentation folder next to the studio home.
 */
package com.jalmedex.capestudio.xsltmapper.config;

import com.jalmedex.capestudio.common.util.PropertyUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;

public class CapeStudioProperties
{
    /**
     * Search and font flags that callers read and write directly. initDefaults, setDefaults,
     * setProperties and saveUserProperties never touch them, so a change to any of them lasts only
     * for the running process.
     */
    public static int fontSize_fixed = 12;
    public static boolean boolFind_SourceTree = true;
    public static boolean boolFind_ResultTree = false;
    public static boolean boolFind_Top = true;
    public static boolean boolFind_Selected = false;
    public static boolean boolFind_Case = false;
    public static boolean boolFind_Word = false;
    /**
     * Public, non-final labels. This class never compares against them, and it stores the output
     * validation condition as an integer 0, 1 or 2 rather than as one of these strings.
     */
    public static String VALIDATE_OUTPUT_ALWAYS = "Always";
    public static String VALIDATE_OUTPUT_WHEN_RULES_CREATED = "When all rules are created";

    /**
     * Both names are joined onto the documentation folder built in loadReadmeAndLicenseAgreement,
     * not onto the working directory.
     */
    private static final String README_FILENAME = "copyright.txt";
    private static final String LICENSE_AGREEMENT_FILENAME = "license_agreement.txt";
    /**
     * A relative path built with the platform separator. getHelpPath resolves it against the
     * process working directory on every call.
     */
    private static final String HELP_FILENAME = "docs"+File.separator+"help"+File.separator+"cshelp.htm";

    /**
     * Codes stored in xsltProcessorType and written to the file as plain numbers. On load, a value
     * of "2" becomes EXTERNAL_XSLT_PROCESSOR and any other text becomes INTERNAL_XSLT_PROCESSOR.
     */
    public final static int INTERNAL_XSLT_PROCESSOR = 1;
    public final static int EXTERNAL_XSLT_PROCESSOR = 2;

    /**
     * On load, "2" becomes DETAILED_REPORT and any other text becomes SUMMARY_REPORT.
     */
    public final static int SUMMARY_REPORT          = 1;
    public final static int DETAILED_REPORT         = 2;

    /**
     * On load, "2" becomes ADVANCED_RULE_EDITING and any other text becomes STANDARD_RULE_EDITING.
     */
    public final static int STANDARD_RULE_EDITING   = 1;
    public final static int ADVANCED_RULE_EDITING   = 2;

    /**
     * A relative name, so loading and saving both work in the process working directory. Saving
     * also uses this name plus ".new" as a temporary file.
     */
    private static final String USER_PROPERTIES_FILENAME = "CapeStudio.properties";
    private static Properties userProperties;

    /**
     * Every key shares this prefix. setProperties matches keys ignoring case, so a file line with
     * differently cased letters still applies.
     */
    private static final String PREFIX = "com.jalmedex.capestudio.";

    private static final String BI_DIRECTIONAL_MAPPING_KEY  = PREFIX + "Bi-Directional-Mapping";
    private static final String RULES_EDITING_LEVEL_KEY     = PREFIX + "Rules-Editing-Level";

    private static final String TREE_FONT_NAME_KEY  = PREFIX + "Tree-Font-Name";
    private static final String TREE_FONT_SIZE_KEY  = PREFIX + "Tree-Font-Size";
    /**
     * The zoom key is read into zoomLevel and written back out, but it has no default constant and
     * no setter in this class.
     */
    private static final String TREE_ZOOM_LEVEL_KEY = PREFIX + "Tree-Zoom-Level";   

    private static final String XSLT_PROCESSOR_TYPE_KEY             = PREFIX + "XSLT-Processor";
    private static final String XSLT_COMMAND_LINE_KEY               = PREFIX + "External-XSLT-Processor-Command-Line";
    private static final String VALIDATE_INPUT_KEY                  = PREFIX + "Validate-Input";
    private static final String VALIDATE_OUTPUT_KEY                 = PREFIX + "Validate-Output";
    private static final String OUTPUT_VALIDATION_CONDITION_KEY     = PREFIX + "Output-Validate-Condition";

    private static final String REPORT_DETAIL_LEVEL_KEY    = PREFIX + "Report-Detail-Level";

    private static final String SCHEMA_DIRECTORY_KEY    = PREFIX + "Schema-Directory";
    private static final String HIDE_SEQUENCES_KEY      = PREFIX + "Hide-Sequences";
    private static final String SHOW_LINES_KEY          = PREFIX + "Show-Lines";
    private static final String LOGFILE_LOCATION_KEY    = PREFIX + "Logfile-Location";
    private static final String TUTORIAL_LOCATION_KEY   = PREFIX + "Tutorial-Location";
    private static final String SHOW_DND_HELP_KEY       = PREFIX + "Show-DnD-Help";
    private static final String LOG_SHOW_STACK_TRACES_KEY = PREFIX + "log.Show-Stack-Traces";

    private static final String TREE_EXPANSION_LEVEL_KEY = PREFIX + "Tree-Expansion-Level";

    private static boolean biDirectionalMapping;
    private static int rulesEditingLevel;

    private static String treeFontName;
    private static int treeFontSize;
    /**
     * Starts as a single space, and neither initDefaults nor setDefaults resets it. Only a loaded
     * zoom line or a direct assignment changes it, and neither raises isChanged. The saved file
     * comment names small, normal and large, but any string is accepted.
     */
    public static String zoomLevel=" ";   

    private static int xsltProcessorType;   
    private static int xsltOutputValidationCondition;
    private static String xsltCommandLine;
    private static boolean validateInput;
  	private static boolean validateOutput;
    private static String runtimeFontName;
    private static int runtimeFontSize;   
    private static int reportDetailLevel;
    private static String schemaDirectory;
    private static boolean hideSequences;
    private static boolean showLines;
    private static String logfileLocation;
    private static String tutorialLocation;
    /**
     * Public, so code that assigns it directly bypasses setShowDndHelp and does not raise
     * isChanged. The same holds for logShowStackTraces and treeExpansionLevel below.
     */
    public static boolean showDndHelp;
    public static boolean logShowStackTraces;

    public static int treeExpansionLevel;

    public static final String TREE_ZOOM_LEVEL_SMALL = "small";
    public static final String TREE_ZOOM_LEVEL_NORMAL = "normal";
    public static final String TREE_ZOOM_LEVEL_LARGE = "large";

    private static final boolean BI_DIRECTIONAL_MAPPING_DEFAULT = false;
    private static final int RULES_EDITING_LEVEL_DEFAULT        = STANDARD_RULE_EDITING;             // 1 indicates standard editing, 2 indicates advanced editing

    private static final String TREE_FONT_NAME_DEFAULT  = "Dialog";
    private static final int TREE_FONT_SIZE_DEFAULT     = 14;

    private static final int XSLT_PROCESSOR_TYPE_DEFAULT
        = CapeStudioProperties.INTERNAL_XSLT_PROCESSOR;
    /**
     * Zero matches the fallback setProperties uses for any loaded value other than "0", "1" or
     * "2".
     */
    private static final int XSLT_OUTPUT_VALIDATION_CONDITION_DEFAULT
        = 0;
    /**
     * The tokens starting with @ stay in the string exactly as written; this class does no
     * substitution on them.
     */
    private static final String XSLT_COMMAND_LINE_DEFAULT
        = "java -classpath capestudio.jar org.apache.xalan.xslt.Process -IN @INURL -XSL @XSLTURL -OUT @OUT";
    private static final boolean VALIDATE_INPUT_DEFAULT     = false;
	private static final boolean VALIDATE_OUTPUT_DEFAULT    = false;
    private static final String RUNTIME_FONT_NAME_DEFAULT   = "Dialog";
    private static final int RUNTIME_FONT_SIZE_DEFAULT      = 12;
    private static final int REPORT_DETAIL_LEVEL_DEFAULT    = SUMMARY_REPORT;

    private static final String SCHEMA_DIRECTORY_DEFAULT    = "schemas";
    private static final boolean HIDE_SEQUENCES_DEFAULT     = false;
    private static final boolean SHOW_LINES_DEFAULT         = true;
    /**
     * Relative defaults. getLogfileLocation returns the stored string unchanged, while both
     * tutorial getters resolve theirs to an absolute path.
     */
    private static final String LOGFILE_LOCATION_DEFAULT    = "logs" + File.separator + "CapeStudio.log";
    private static final String TUTORIAL_LOCATION_DEFAULT   ="docs" + File.separator + "tutorials" + File.separator + "CSTutframe.htm";
    private static final boolean SHOW_DND_HELP_DEFAULT      = true;
    private static final boolean LOG_SHOW_STACK_TRACES_DEFAULT = false;  // by default stack traces do *not* go in the log file


    /**
     * setProperties keeps any integer it parses from the file, negatives included. Only text that
     * is not an integer falls back to this -1.
     */
    private static final int TREE_EXPANSION_LEVEL_DEFAULT   = -1;

    /**
     * Filled lazily by loadReadmeAndLicenseAgreement; null means the texts have not been read yet.
     */
    private static String licenseAgreement;
    private static String readme;

    /**
     * Runs once when the class loads. Defaults come first, so any key absent from the file keeps
     * its default. The file then overrides them, and isChanged is cleared last so that a plain
     * load never causes a save. isChanged is declared further down without an initializer, so
     * nothing later in static initialization overwrites this assignment.
     */
    static
    {
        initDefaults();
        loadProperties(USER_PROPERTIES_FILENAME, userProperties);
        isChanged = false;
    }

    /**
     * No instances are made; all state is static and shared by the whole process.
     */
    private CapeStudioProperties() {}

    /*-----------------
      Utility methods
      -----------------*/
    private static void initDefaults()
    {
        // Assigns the fields directly instead of calling the setters, so isChanged is left alone.
        // zoomLevel and the public search and font flags are not covered here.
        biDirectionalMapping    = BI_DIRECTIONAL_MAPPING_DEFAULT;
        rulesEditingLevel       = RULES_EDITING_LEVEL_DEFAULT;
        treeFontName            = TREE_FONT_NAME_DEFAULT;
        treeFontSize            = TREE_FONT_SIZE_DEFAULT;
        xsltProcessorType       = XSLT_PROCESSOR_TYPE_DEFAULT;
        xsltOutputValidationCondition=XSLT_OUTPUT_VALIDATION_CONDITION_DEFAULT;
        xsltCommandLine         = XSLT_COMMAND_LINE_DEFAULT;
        validateInput           = VALIDATE_INPUT_DEFAULT;
		validateOutput          = VALIDATE_OUTPUT_DEFAULT;
        runtimeFontName         = RUNTIME_FONT_NAME_DEFAULT;
        runtimeFontSize         = RUNTIME_FONT_SIZE_DEFAULT;
        reportDetailLevel       = REPORT_DETAIL_LEVEL_DEFAULT;

        schemaDirectory         = SCHEMA_DIRECTORY_DEFAULT;
        hideSequences           = HIDE_SEQUENCES_DEFAULT;
        showLines               = SHOW_LINES_DEFAULT;
        logfileLocation         = LOGFILE_LOCATION_DEFAULT;
        tutorialLocation        = TUTORIAL_LOCATION_DEFAULT;
        showDndHelp             = SHOW_DND_HELP_DEFAULT;
        logShowStackTraces      = LOG_SHOW_STACK_TRACES_DEFAULT;
        treeExpansionLevel      = TREE_EXPANSION_LEVEL_DEFAULT;
    }

    /**
     * Restores the defaults through the setters, so isChanged becomes true only if at least one
     * value actually differed. A later saveUserProperties then writes the restored values.
     * zoomLevel is not reset.
     */
    public static void setDefaults()
    {
        setBiDirectionalMapping(getBiDirectionalMappingDefault());
        setRulesEditingLevel(getRulesEditingLevelDefault());
        setTreeFontName(getTreeFontNameDefault());
        setTreeFontSize(getTreeFontSizeDefault());
        setXSLTProcessorType(getXSLTProcessorTypeDefault());
        setXSLTOutputValidationCondition(getXSLTOutputValidationConditionDefault());
        setXSLTCommandLine(getXSLTCommandLineDefault());
        setValidateInput(getValidateInputDefault());
		setValidateOutput(getValidateOutputDefault());
        setRuntimeFontName(getRuntimeFontNameDefault());
        setRuntimeFontSize(getRuntimeFontSizeDefault());
        setReportDetailLevel((getReportDetailLevelDefault()));

        setSchemaDirectory(getSchemaDirectoryDefault());
        setHideSequences(getHideSequencesDefault());
        setShowLines(getShowLinesDefault());
        setLogfileLocation(getLogfileLocationDefault());
        // Passes the relative constant, not the absolute path from getTutorialLocationDefault, so
        // the stored value keeps the same relative form that initDefaults gives it.
        setTutorialLocation(TUTORIAL_LOCATION_DEFAULT);
        setShowDndHelp(getShowDndHelpDefault());
        setLogShowStackTraces(getLogShowStackTracesDefault());
        setTreeExpansionLevel(treeExpansionLevel);
    }

    /**
     * Resolves the fixed help path against the working directory at call time. For example, a
     * working directory of /opt/cs gives /opt/cs/docs/help/cshelp.htm on Unix.
     */
    public static String getHelpPath()
    {
        File help = new File(HELP_FILENAME);
        return help.getAbsolutePath();
    }

    /*----------
      Getters
      ----------*/
    public static boolean getBiDirectionalMapping() {return biDirectionalMapping;}
    /**
     * Each getter returns the field as it stands now, whether the value came from a default, the
     * loaded file or a setter.
     */
    public static int getRulesEditingLevel() {return rulesEditingLevel;}

    public static String getTreeFontName() {return treeFontName;}
    public static int getTreeFontSize() {return treeFontSize;}

    public static int getXSLTProcessorType() {return xsltProcessorType;}
    public static int getXSLTOutputValidationCondition() {return xsltOutputValidationCondition;}
	public static String getXSLTCommandLine() {return xsltCommandLine;}
	public static boolean getValidateInput() {return validateInput;}
	public static boolean getValidateOutput() {return validateOutput;}
    public static String getRuntimeFontName() {return runtimeFontName;}
    public static int getRuntimeFontSize() {return runtimeFontSize;}

    public static int getReportDetailLevel() {return reportDetailLevel;}

    public static String getSchemaDirectory() {return schemaDirectory;}
    public static boolean getHideSequences() {return hideSequences;}
    public static boolean getShowLines() {return showLines;}
    public static String getLogfileLocation() {return logfileLocation;}

    /**
     * Unlike the log file getter, this resolves the stored value against the working directory. A
     * stored path that is already absolute comes back unchanged.
     */
    public static String getTutorialLocation() {
		File tutorial = new File(tutorialLocation);
		return tutorial.getAbsolutePath();
	}

    public static boolean getShowDndHelp() {return showDndHelp;}
    public static boolean getLogShowStackTraces() {return logShowStackTraces;}

    public static int getTreeExpansionLevel() {return treeExpansionLevel;}

    /**
     * The default getters return compile-time constants and never reflect the loaded file.
     */
    public static boolean getBiDirectionalMappingDefault()
    {return BI_DIRECTIONAL_MAPPING_DEFAULT;}
    public static int getRulesEditingLevelDefault()
    {return RULES_EDITING_LEVEL_DEFAULT;}

    public static String getTreeFontNameDefault()
    {return TREE_FONT_NAME_DEFAULT;}
    public static int getTreeFontSizeDefault()
    {return TREE_FONT_SIZE_DEFAULT;}

    public static int getXSLTProcessorTypeDefault()
    {return XSLT_PROCESSOR_TYPE_DEFAULT;}
    public static int getXSLTOutputValidationConditionDefault()
    {return XSLT_OUTPUT_VALIDATION_CONDITION_DEFAULT;}
	public static String getXSLTCommandLineDefault()
    {return XSLT_COMMAND_LINE_DEFAULT;}
	public static boolean getValidateInputDefault()
    {return VALIDATE_INPUT_DEFAULT;}
	public static boolean getValidateOutputDefault()
	{return VALIDATE_OUTPUT_DEFAULT;}
	public static String getRuntimeFontNameDefault()
    {return RUNTIME_FONT_NAME_DEFAULT;}
    public static int getRuntimeFontSizeDefault()
    {return RUNTIME_FONT_SIZE_DEFAULT;}
     public static int getReportDetailLevelDefault()
    {return REPORT_DETAIL_LEVEL_DEFAULT;}
	public static String getSchemaDirectoryDefault()
    {return SCHEMA_DIRECTORY_DEFAULT;}
	public static boolean getHideSequencesDefault()
    {return HIDE_SEQUENCES_DEFAULT;}
	public static boolean getShowLinesDefault()
    {return SHOW_LINES_DEFAULT;}
	public static String getLogfileLocationDefault()
    {return LOGFILE_LOCATION_DEFAULT;}
	/**
	 * Gives the default in absolute form, resolved the same way as getTutorialLocation.
	 */
	public static String getTutorialLocationDefault()
    {
		File tutorial = new File(TUTORIAL_LOCATION_DEFAULT);
		return tutorial.getAbsolutePath();}
	public static boolean getShowDndHelpDefault()
    {return SHOW_DND_HELP_DEFAULT;}
	public static boolean getLogShowStackTracesDefault()
    {return LOG_SHOW_STACK_TRACES_DEFAULT;}

    public static int getTreeExpansionLevelDefault()
    {return TREE_EXPANSION_LEVEL_DEFAULT;}

    /**
     * The first call reads both texts. fileToString returns an empty string rather than null for a
     * missing file, so later calls never read the files again.
     */
    public static String getLicenseAgreement()
    {
        if (licenseAgreement == null)
            loadReadmeAndLicenseAgreement();
        return licenseAgreement;
    }

    /**
     * Shares its loader with getLicenseAgreement, so whichever of the two is called first fills
     * both fields.
     */
    public static String getReadme()
    {
        if (readme == null)
            loadReadmeAndLicenseAgreement();
        return readme;
    }

    /*----------
      Setters
      ----------*/
    public static boolean isChanged;

    /**
     * isChanged is the shared dirty flag. Every setter raises it when it stores a different value,
     * and a successful save clears it. Being public, callers can also set it directly. Each setter
     * compares first, so assigning the current value changes nothing.
     */
    public static void setBiDirectionalMapping(boolean value)
    {
        if (value != biDirectionalMapping)
        {
            isChanged = true;
            biDirectionalMapping = value;
        }
    }

    /**
     * Any int is stored as given. After a save and reload, though, a value other than 2 reads back
     * as STANDARD_RULE_EDITING; for example, 3 comes back as 1.
     */
    public static void setRulesEditingLevel(int value)
    {
        if (value != rulesEditingLevel)
        {
            isChanged = true;
            rulesEditingLevel = value;
        }
    }

    /**
     * The value must not be null, because value.equals is called on it and would throw
     * NullPointerException. The same holds for every String setter below.
     */
    public static void setTreeFontName(String value)
    {
        if (!value.equals(treeFontName))
        {
            isChanged = true;
            treeFontName = value;
        }
    }

    /**
     * No lower bound is applied here, unlike on load. Setting 6 keeps 6 for this session, but
     * after a save and restart it comes back as 8.
     */
    public static void setTreeFontSize(int value)
    {
        if (value != treeFontSize)
        {
            isChanged = true;
            treeFontSize = value;
        }
    }

    /**
     * Any int is stored. A value such as 0 is written out as 0 and reloads as
     * INTERNAL_XSLT_PROCESSOR.
     */
    public static void setXSLTProcessorType(int value)
    {
        if (value != xsltProcessorType)
        {
            isChanged = true;
            xsltProcessorType = value;
        }
    }

    /**
     * Any int is stored, but on reload only 0, 1 and 2 survive; a saved 5 comes back as 0.
     */
    public static void setXSLTOutputValidationCondition(int value)
    {
        if (value != xsltOutputValidationCondition)
        {
            isChanged = true;
            xsltOutputValidationCondition = value;
        }
    }

    /**
     * Uses the same compare-then-store pattern as the other setters. When the value changes, the
     * new command line is stored and isChanged is raised.
     */
    public static void setXSLTCommandLine(String value)
   {
       if (!value.equals(xsltCommandLine))
       {
           try
           {
                xsltCommandLine = value;
                isChanged = true;
           }
           catch (Exception e)
           {
               return;
           }
       }
  }

  public static void setValidateInput(boolean value)
  {
      if (value != validateInput)
      {
          isChanged = true;
          validateInput = value;
      }
  }
  
	public static void setValidateOutput(boolean value)
	{
		if (value != validateOutput)
		{
			isChanged = true;
			validateOutput = value;
		}
	}

    public static void setRuntimeFontName(String value)
    {
        if (!value.equals(runtimeFontName))
        {
            isChanged = true;
            runtimeFontName = value;
        }
    }

    public static void setRuntimeFontSize(int value)
    {
        if (value != runtimeFontSize)
        {
            isChanged = true;
            runtimeFontSize = value;
        }
    }

    /**
     * Accepts any int, not only SUMMARY_REPORT or DETAILED_REPORT. A value other than 2 that is
     * saved comes back as SUMMARY_REPORT on the next load.
     */
    public static void setReportDetailLevel(int value)
    {
        if (value != reportDetailLevel)
        {
            isChanged = true;
            reportDetailLevel = value;
        }
    }

    /**
     * Stored exactly as given. When saved, formatPath doubles its backslashes so Properties.load
     * restores them.
     */
    public static void setSchemaDirectory(String value)
    {
        if (!value.equals(schemaDirectory))
        {
            isChanged = true;
            schemaDirectory = value;
        }
    }

    public static void setHideSequences(boolean value)
    {
        if (value != hideSequences)
        {
            isChanged = true;
            hideSequences = value;
        }
    }

    public static void setShowLines(boolean value)
    {
        if (value != showLines)
        {
            isChanged = true;
            showLines = value;
        }
    }

    /**
     * Stored exactly as given, and likewise passed through formatPath when saved.
     */
    public static void setLogfileLocation(String value)
    {
        if (!value.equals(logfileLocation))
        {
            isChanged = true;
            logfileLocation = value;
        }
    }

   /**
    * Any int is stored, then written and reloaded exactly, since only text that is not an integer
    * is replaced on load.
    */
   public static void setTreeExpansionLevel(int value)
    {
        if (value != treeExpansionLevel)
        {
            isChanged = true;
            treeExpansionLevel = value;
        }
    }

    /**
     * Stores the raw string; getTutorialLocation does the resolving to an absolute path.
     */
    public static void setTutorialLocation(String value)
    {
        if (!value.equals(tutorialLocation))
        {
            isChanged = true;
            tutorialLocation = value;
        }
    }

    public static void setShowDndHelp(boolean value)
    {
        if (value != showDndHelp)
        {
            isChanged = true;
            showDndHelp = value;
        }
    }

    public static void setLogShowStackTraces(boolean value)
    {
        if (value != logShowStackTraces)
        {
            isChanged = true;
            logShowStackTraces = value;
        }
    }

    /*---------------
      Utility methods
      ---------------*/
    private static void loadReadmeAndLicenseAgreement()
    {
        String dir = PropertyUtils.getCSHome();
        if (dir == null)
            dir = ".";
        dir += "/../Documentation/";
        readme = fileToString(dir + README_FILENAME);
        licenseAgreement = fileToString(dir + LICENSE_AGREEMENT_FILENAME);
    }

    /**
     * Lets a missing file produce an empty string without going through the exception path.
     */
    private static boolean fileExists(String filename)
    {
        File f = new File(filename);
        return (f.exists());
    }

    /**
     * Reads the file line by line and appends "\n" after each line, so a file with lines a and b
     * gives "a\nb\n" whatever line endings it used. A missing file gives an empty string. A read
     * error is printed to standard output, and the text read so far is returned.
     */
    private static String fileToString(String filename)
    {
        StringBuffer content = new StringBuffer();
        String slashn = "\n";
        String line = "";

        try
        {
            if (fileExists(filename))
            {
                BufferedReader in = new BufferedReader(new FileReader(filename));
                while ((line = in.readLine()) != null)
                {
                    content.append(line).append(slashn);
                }
            }
        }
        catch (Exception e)
        {
            System.out.println("Error loading " + filename + " file: " + e);
        }
        return content.toString();
    }

    /**
     * Any failure, a missing file included, is swallowed and leaves every field at the value
     * initDefaults gave it. setProperties runs only once the whole file has loaded, so a broken
     * file never applies just part of its keys at this stage.
     */
    private static void loadProperties(String filename, Properties props)
    {
        FileInputStream ins = null;
        try
        {
            ins = new FileInputStream(filename);
            props = new Properties();
            // Properties.load reads the stream as ISO 8859-1 and treats a backslash as an escape
            // character. That is why saveUserProperties doubles the backslashes in path values.
            props.load(ins);
            setProperties(props);
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Walks every loaded key and assigns the matching field directly, bypassing the setters, so
     * isChanged is not raised. Unknown keys are ignored. The enumeration order is unspecified, so
     * if two keys differ only in case, which one wins is not fixed.
     */
    private static void setProperties(Properties props)
    {
        Enumeration keys = props.keys();
        String key;
        String value;
        try
        {
            while (keys.hasMoreElements())
            {
                // Keys produced by Properties.load are Strings, so this cast holds for a file
                // loaded by loadProperties.
                key = (String) keys.nextElement();
                value = props.getProperty(key);

                // Boolean settings follow one rule: "true" in any case gives true, and any other
                // text gives false. For example, "TRUE" is true and "yes" is false.
                if (key.equalsIgnoreCase(BI_DIRECTIONAL_MAPPING_KEY))
                {
                    if (value.equalsIgnoreCase("true"))
                    {
                        CapeStudioProperties.biDirectionalMapping = true;
                    }
                    else
                    {
                        CapeStudioProperties.biDirectionalMapping = false;
                    }
                }
                else if (key.equalsIgnoreCase(RULES_EDITING_LEVEL_KEY))
                {
                    if (value.equalsIgnoreCase("2"))
                    {
                        CapeStudioProperties.rulesEditingLevel = ADVANCED_RULE_EDITING;
                    }
                    else
                    {
                        CapeStudioProperties.rulesEditingLevel = STANDARD_RULE_EDITING;
                    }
                }
                else if (key.equalsIgnoreCase(TREE_FONT_NAME_KEY))
                {
                    CapeStudioProperties.treeFontName = value;
                }
                else if(key.equalsIgnoreCase(TREE_FONT_SIZE_KEY))
                {
                    // For the font size, "6" is raised to the floor of 8 and "20" is kept. Text
                    // that is not an integer, such as "large", gives 12, which is not
                    // TREE_FONT_SIZE_DEFAULT's 14.
                    try
                    {
                        CapeStudioProperties.treeFontSize = Integer.parseInt(value);
                        if (CapeStudioProperties.treeFontSize < 8)
                        {
                            CapeStudioProperties.treeFontSize = 8;
                        }
                    }
                    catch (Exception e)
                    {
                        CapeStudioProperties.treeFontSize = 12;
                    }
                }
                else if(key.equalsIgnoreCase(TREE_ZOOM_LEVEL_KEY))
                {
                  // Stored as read, with no check against the three zoom constants.
                  zoomLevel=value;
                }
                else if (key.equalsIgnoreCase(XSLT_PROCESSOR_TYPE_KEY))
                {
                    if (value.equalsIgnoreCase("2"))
                    {
                        CapeStudioProperties.xsltProcessorType = EXTERNAL_XSLT_PROCESSOR;
                    }
                    else
                    {
                        CapeStudioProperties.xsltProcessorType = INTERNAL_XSLT_PROCESSOR;
                    }
                }
                else if (key.equalsIgnoreCase(OUTPUT_VALIDATION_CONDITION_KEY))
                {
                    // Only the texts 0, 1 and 2 are kept. Anything else, such as "3" or "1"
                    // followed by trailing spaces, becomes 0.
                    if (value.equalsIgnoreCase("0"))
                    {
                        CapeStudioProperties.xsltOutputValidationCondition = 0;
                    }
                    else if (value.equalsIgnoreCase("1"))
                    {
                        CapeStudioProperties.xsltOutputValidationCondition = 1;
                    }
                    else if (value.equalsIgnoreCase("2"))
                    {
                        CapeStudioProperties.xsltOutputValidationCondition = 2;
                    }
                    //Default value
                    else
                    {
                        CapeStudioProperties.xsltOutputValidationCondition = 0;
                    }
                }
                else if (key.equalsIgnoreCase(XSLT_COMMAND_LINE_KEY))
                {
                    // Stored as read. Properties.load has already turned each doubled backslash
                    // written by formatPath back into a single one.
                    CapeStudioProperties.xsltCommandLine = value;
                }
                else if (key.equalsIgnoreCase(VALIDATE_INPUT_KEY))
                {
                    if (value.equalsIgnoreCase("true"))
                    {
                        CapeStudioProperties.validateInput = true;
                    }
                    else
                    {
                        CapeStudioProperties.validateInput = false;
                    }
                }
                else if (key.equalsIgnoreCase(VALIDATE_OUTPUT_KEY))
                {
                    if (value.equalsIgnoreCase("true"))
                    {
                        CapeStudioProperties.validateOutput = true;
                    }
                    else
                    {
                        CapeStudioProperties.validateOutput = false;
                    }
                }

                else if (key.equalsIgnoreCase(REPORT_DETAIL_LEVEL_KEY))
                {
                    if (value.equalsIgnoreCase("2"))
                    {
                        CapeStudioProperties.reportDetailLevel = DETAILED_REPORT;
                    }
                    else
                    {
                        CapeStudioProperties.reportDetailLevel = SUMMARY_REPORT;
                    }
                }
                else if (key.equalsIgnoreCase(SCHEMA_DIRECTORY_KEY))
                {
                    CapeStudioProperties.schemaDirectory = value;
                }
                else if (key.equalsIgnoreCase(HIDE_SEQUENCES_KEY))
                {
                    if (value.equalsIgnoreCase("true"))
                    {
                        CapeStudioProperties.hideSequences = true;
                    }
                    else
                    {
                        CapeStudioProperties.hideSequences = false;
                    }
                }
                else if (key.equalsIgnoreCase(SHOW_LINES_KEY))
                {
                    if (value.equalsIgnoreCase("true"))
                    {
                        CapeStudioProperties.showLines = true;
                    }
                    else
                    {
                        CapeStudioProperties.showLines = false;
                    }
                }
                else if (key.equalsIgnoreCase(LOGFILE_LOCATION_KEY))
                {
                    CapeStudioProperties.logfileLocation = value;
                }
                else if (key.equalsIgnoreCase(TUTORIAL_LOCATION_KEY))
                {
                    CapeStudioProperties.tutorialLocation = value;
                }
                else if (key.equalsIgnoreCase(SHOW_DND_HELP_KEY))
                {
                    if (value.equalsIgnoreCase("true"))
                    {
                        CapeStudioProperties.showDndHelp = true;
                    }
                    else
                    {
                        CapeStudioProperties.showDndHelp = false;
                    }
                }
                else if (key.equalsIgnoreCase(LOG_SHOW_STACK_TRACES_KEY))
                {
                    if (value.equalsIgnoreCase("true"))
                    {
                        CapeStudioProperties.logShowStackTraces = true;
                    }
                    else
                    {
                        CapeStudioProperties.logShowStackTraces = false;
                    }
                }
                else if ((key.equalsIgnoreCase(TREE_EXPANSION_LEVEL_KEY)))
                {
                    try
                    {
                        // "2" gives 2 and "-1" gives -1, while "deep" throws NumberFormatException
                        // and falls back to -1.
                        CapeStudioProperties.treeExpansionLevel = Integer.parseInt(value);
                    }
                    catch (Exception e)
                    {
                        CapeStudioProperties.treeExpansionLevel = TREE_EXPANSION_LEVEL_DEFAULT;
                    }
                }
            }
        }
        catch (Exception e)
        {
            // An exception here stops the loop, so the keys after it are not applied. Fields
            // already assigned keep their loaded values.
            System.out.println("Error setting properties: " + e);
        }
    }

    /**
     * Returns at once when nothing has changed. Otherwise it writes every persisted setting, each
     * under a comment line, into CapeStudio.properties.new. It then deletes the old file and
     * renames the new one into its place, so the old file is replaced only after the new one is
     * complete and closed. On an IOException the message is printed, isChanged stays true, and the
     * old file is left as it was.
     */
    public static void saveUserProperties()
    {
        if (!isChanged)
            return;

        try
        {
            BufferedWriter newPropertiesFile = new BufferedWriter(
                new FileWriter(USER_PROPERTIES_FILENAME + ".new"));

            // Lines starting with # are comments to Properties.load, so the banner and section
            // headers do not become settings.
            newPropertiesFile.write("#***************************");
            newPropertiesFile.newLine();
            newPropertiesFile.write("# CapeStudio User Settings *");
            newPropertiesFile.newLine();
            newPropertiesFile.write("#***************************");
            newPropertiesFile.newLine();
            newPropertiesFile.newLine();

            newPropertiesFile.write("#------------------------");
            newPropertiesFile.newLine();
            newPropertiesFile.write("# Schema trees settings -");
            newPropertiesFile.newLine();
            newPropertiesFile.write("#------------------------");
            newPropertiesFile.newLine();
            newPropertiesFile.newLine();

            newPropertiesFile.write("# Value can be either true or false");
            newPropertiesFile.newLine();
            // Each line is written as "key = value". Properties.load drops the whitespace around
            // the separator and before the value, so values read back without those spaces.
            newPropertiesFile.write(BI_DIRECTIONAL_MAPPING_KEY + " = " + CapeStudioProperties.biDirectionalMapping);
            newPropertiesFile.newLine();
            newPropertiesFile.newLine();

            newPropertiesFile.write("# 1 indicates standard editing, 2 indicates advanced editing");
            newPropertiesFile.newLine();
            newPropertiesFile.write(RULES_EDITING_LEVEL_KEY + " = " + CapeStudioProperties.rulesEditingLevel);
            newPropertiesFile.newLine();
            newPropertiesFile.newLine();

            newPropertiesFile.write("# This can be any valid system font name");
            newPropertiesFile.newLine();
            newPropertiesFile.write(TREE_FONT_NAME_KEY + " = " + CapeStudioProperties.treeFontName);
            newPropertiesFile.newLine();
            newPropertiesFile.newLine();

            newPropertiesFile.write("# This can be any valid system font size");
            newPropertiesFile.newLine();
            newPropertiesFile.write(TREE_FONT_SIZE_KEY + " = " + CapeStudioProperties.treeFontSize);
            newPropertiesFile.newLine();
            newPropertiesFile.newLine();

            newPropertiesFile.write("# The graphics trees zoom level on startup can be any among: small, normal, large");
            newPropertiesFile.newLine();
            // Written even when no zoom line was ever loaded, in which case the initial
            // single-space value goes out.
            newPropertiesFile.write(TREE_ZOOM_LEVEL_KEY + " = " + CapeStudioProperties.zoomLevel);
            newPropertiesFile.newLine();
            newPropertiesFile.newLine();

            newPropertiesFile.write("#-------------------");
            newPropertiesFile.newLine();
            newPropertiesFile.write("# Runtime settings -");
            newPropertiesFile.newLine();
            newPropertiesFile.write("#-------------------");
            newPropertiesFile.newLine();
            newPropertiesFile.newLine();

            newPropertiesFile.write("# 1 indicates the internal Xalan processor, 2 indicates an external processor");
            newPropertiesFile.newLine();
            newPropertiesFile.write(XSLT_PROCESSOR_TYPE_KEY + " = " + CapeStudioProperties.xsltProcessorType);
            newPropertiesFile.newLine();
            newPropertiesFile.newLine();

            newPropertiesFile.write("# Indicates the item index of XSLT output validation condition Combo Box. Starts from 0. Possible values for version 2.0: 0 or 1");
            newPropertiesFile.newLine();
            newPropertiesFile.write(OUTPUT_VALIDATION_CONDITION_KEY + " = " + CapeStudioProperties.xsltOutputValidationCondition);
            newPropertiesFile.newLine();
            newPropertiesFile.newLine();

            newPropertiesFile.write("# The command line to launch the external XSLT processor (use a double back slash as the path separator in windows)");
            newPropertiesFile.newLine();
            // Path-like values go through formatPath so that their backslashes survive the escape
            // handling of Properties.load on the next start.
            newPropertiesFile.write(XSLT_COMMAND_LINE_KEY + " = " +formatPath(CapeStudioProperties.xsltCommandLine));
            newPropertiesFile.newLine();
            newPropertiesFile.newLine();

            newPropertiesFile.write("# Value can be either true or false");
            newPropertiesFile.newLine();
            newPropertiesFile.write(VALIDATE_INPUT_KEY + " = " + CapeStudioProperties.validateInput);
            newPropertiesFile.newLine();
            newPropertiesFile.newLine();

            newPropertiesFile.write("# Value can be either true or false");
            newPropertiesFile.newLine();
            newPropertiesFile.write(VALIDATE_OUTPUT_KEY + " = " + CapeStudioProperties.validateOutput);
            newPropertiesFile.newLine();
            newPropertiesFile.newLine();

            newPropertiesFile.write("# Value can be either true or false");
            newPropertiesFile.newLine();
            newPropertiesFile.write(SHOW_DND_HELP_KEY + " = " + CapeStudioProperties.showDndHelp);
            newPropertiesFile.newLine();
            newPropertiesFile.newLine();

            newPropertiesFile.write("#-------------------");
            newPropertiesFile.newLine();
            newPropertiesFile.write("# Reports settings -");
            newPropertiesFile.newLine();
            newPropertiesFile.write("#-------------------");
            newPropertiesFile.newLine();
            newPropertiesFile.newLine();

            newPropertiesFile.write("# 1 indicates detailed information, 2 indicates summary information");
            newPropertiesFile.newLine();
            newPropertiesFile.write(REPORT_DETAIL_LEVEL_KEY + " = " + CapeStudioProperties.reportDetailLevel);
            newPropertiesFile.newLine();
            newPropertiesFile.newLine();

            newPropertiesFile.write("#------------------");
            newPropertiesFile.newLine();
            newPropertiesFile.write("# System settings -");
            newPropertiesFile.newLine();
            newPropertiesFile.write("#------------------");
            newPropertiesFile.newLine();
            newPropertiesFile.newLine();

            newPropertiesFile.write("# The location of the XML schema directory relative to the CapeStudio home directory (use a double back slash as the path separator in windows)");
            newPropertiesFile.newLine();
            newPropertiesFile.write(SCHEMA_DIRECTORY_KEY + " = " + formatPath(CapeStudioProperties.schemaDirectory));
            newPropertiesFile.newLine();
            newPropertiesFile.newLine();

            newPropertiesFile.write("# The location of the CapeStudio log file (use a double back slash as the path separator in windows)");
            newPropertiesFile.newLine();
            newPropertiesFile.write(LOGFILE_LOCATION_KEY + " = " + formatPath(CapeStudioProperties.logfileLocation));
            newPropertiesFile.newLine();
            newPropertiesFile.newLine();

            newPropertiesFile.write("# The location of the CapeStudio tutorial (use a double back slash as the path separator in windows)");
            newPropertiesFile.newLine();
            newPropertiesFile.write(TUTORIAL_LOCATION_KEY + " = " + formatPath(CapeStudioProperties.tutorialLocation));
            newPropertiesFile.newLine();
            newPropertiesFile.newLine();

            newPropertiesFile.write("# Value can be either true or false");
            newPropertiesFile.newLine();
            newPropertiesFile.write(HIDE_SEQUENCES_KEY + " = " + CapeStudioProperties.hideSequences);
            newPropertiesFile.newLine();
            newPropertiesFile.newLine();

            newPropertiesFile.write("# Value can be either true or false");
            newPropertiesFile.newLine();
            newPropertiesFile.write(SHOW_LINES_KEY + " = " + CapeStudioProperties.showLines);
            newPropertiesFile.newLine();
            newPropertiesFile.newLine();

            newPropertiesFile.write("# Value can be either true or false");
            newPropertiesFile.newLine();
            newPropertiesFile.write(LOG_SHOW_STACK_TRACES_KEY + " = " + CapeStudioProperties.logShowStackTraces);
            newPropertiesFile.newLine();
            newPropertiesFile.newLine();

            // tree expansion level
            newPropertiesFile.write("# The depth to which the UI trees are expanded");
            // Written as a signed integer, so the -1 default round-trips through the
            // Integer.parseInt call in setProperties.
            newPropertiesFile.newLine();
            newPropertiesFile.write(TREE_EXPANSION_LEVEL_KEY + " = " + CapeStudioProperties.treeExpansionLevel);
            newPropertiesFile.newLine();
            newPropertiesFile.newLine();

            // Closing flushes the buffer before the rename, so the renamed file holds everything
            // written above.
            newPropertiesFile.close();

            File oldFile = new File(USER_PROPERTIES_FILENAME);
            File newFile = new File(USER_PROPERTIES_FILENAME + ".new");

            // Deleting first frees the target name, since File.renameTo may fail on some platforms
            // when the target already exists.
            oldFile.delete();
            newFile.renameTo(oldFile);

            // Cleared only after the file has been written and moved into place, so a failed write
            // leaves the changes pending for a later call.
            isChanged = false;
        }
        catch (IOException e)
        {
            System.out.println("Error writing user properties file: " + e);
        }
    }

    /**
     * Doubles each backslash so that Properties.load reads back the original text. C:\logs\cs.log
     * is written as C:\\logs\\cs.log and loads again as C:\logs\cs.log. Forward slashes and every
     * other character pass through unchanged, and the path must not be null.
     */
    private static String formatPath(String path)
    {
        StringBuffer formattedPath = new StringBuffer();
        // The Java literal here holds two backslash characters, not four.
        String doubleBackSlash = "\\\\";

        for (int i=0; i<path.length(); i++)
        {
            if (path.charAt(i) == '\\')
                formattedPath.append(doubleBackSlash);
            else
                formattedPath.append(path.charAt(i));
        }

        return formattedPath.toString();
    }
}
