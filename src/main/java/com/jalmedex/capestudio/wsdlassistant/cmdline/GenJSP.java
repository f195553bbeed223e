/*
 * Command-line entry that generates a web application from a WSDL document. main checks the
 * product home and parses arguments, where -wsdl, -p and -name are required. It then copies each
 * option onto a GenJSPTask, registers the console listener for file-overwrite decisions and runs
 * WSDLAssistant.generate. The secure, defaults, clientjar and ignorevalidationerrors flags become
 * booleans by presence alone, while d, overwrite and arraysize carry values, and the first two
 * have defaults. The exit statuses are 10 for bad arguments, 11 for an invalid parameter, 12 for
 * an assistant error, 15 for licensing, 13 for any other generation error, 14 for no parsed
 * command line, 16 for an unresolved home and 0 otherwise.
 */
package com.jalmedex.capestudio.wsdlassistant.cmdline;

import com.jalmedex.capestudio.common.task.InvalidParameterException;
import com.jalmedex.capestudio.common.util.PropertyUtils;
import com.jalmedex.capestudio.wsdlassistant.AssistantException;
import com.jalmedex.capestudio.wsdlassistant.GenJSPTask;
import com.jalmedex.capestudio.wsdlassistant.WSDLAssistant;
import com.jalmedex.licensing.LicensingException;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.io.File;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.GnuParser;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Option;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;

public class GenJSP {
  private static final Logger logger = 
    LogControl.getLogger(GenJSP.class);

  private static Options options = new Options();
  private static CommandLineParser parser = new GnuParser();

  /**
   * Printed as the usage heading when parsing fails; it names the command genwebapp.
   */
  private final static String commandLineSyntax =
                                "genwebapp -wsdl uri -d directory_name "
                              + "[-overwrite behavior] [-ignorevalidationerrors] "
                              + "-name webapp_name -p package_name [-secure] "
                              + "[-arraysize num] [-defaults] [-clientjar]";

  static {

    Option wsdlFileOpt = new Option("wsdl",true, "uri for the WSDL document (absolute)");
    wsdlFileOpt.setRequired(true);
    options.addOption(wsdlFileOpt);

    Option dir = new Option("d", true, "Specify where to place generated code (absolute)");
    options.addOption( dir );

    Option pkg = new Option("p", true, "Specify the package name for the generated code");
    // -p and -name are required alongside -wsdl, and a missing one fails parsing with exit 10.
    pkg.setRequired( true );
    options.addOption(pkg);

    Option name = new Option("name",true, "Specify the name for the web application");
    name.setRequired(true);
    options.addOption(name);

    Option support = new Option("secure", false, "Specify whether to include support for access to secure web service");
    options.addOption(support);

    // Carries a value; when the option is omitted the task's own array size is left unchanged.
    Option array = new Option("arraysize", true, "Specify the default number of elements for arrays");
    options.addOption(array);

    Option formValues = new Option("defaults", false, "Specify whether default values are inserted into forms");
    options.addOption(formValues);

    Option overwriteOpt = new  Option( "overwrite", true,
      "Specify behaviour when generation output file conflicts with existing file:\n"
      +"\t'PROMPT' means 'Prompt user for overwrite permission each time'\n"
      +"\t'ALL' means 'Generation output can overwrite existing files' (default)\n"
      +"\t'CLEAN' means 'Clean output directory before generating'"
      );
    overwriteOpt.addValue("PROMPT");
    overwriteOpt.addValue("ALL");
    overwriteOpt.addValue("CLEAN");
    options.addOption( overwriteOpt );

    Option jarOpt = new Option("clientjar", false,
      "Specify whether to include the client jar in the WAR");
    options.addOption(jarOpt);

    Option ignoreValidationErrors = new Option(
    		"ignorevalidationerrors", false, "Proceed with code generation even if validation identifies errors or unsupported syntax in WSDL" );
    options.addOption( ignoreValidationErrors );

  }

  public static void main(String[] args) {

    int exitCode = 0;

    try {
     // Called only for its check; failure is caught at the end as CannotResolveCCHome and exits
     // with 16.
     PropertyUtils.getJalmeDexHome();

    CommandLine cl = null;
    try
    {
      if( logger.isDebugEnabled() ) logger.debug("parse the command line arguments");
      cl = parser.parse( options, args);
    }
    catch( ParseException exp ) {
    	logger.debug(exp.getMessage());
        HelpFormatter formatter = new HelpFormatter();
        String heading = commandLineSyntax;
        formatter.printHelp( heading, options );
    	exitCode = 10;
        System.exit(exitCode);
    }
    // Parse failures have already exited, so the else branch runs only if parse returns null; its
    // help heading is "GenJSP" rather than the usage string.
    if (cl != null) {
      try {
         GenJSPTask task = new GenJSPTask();
         task.init();

         task.setWsdlFile( cl.getOptionValue("wsdl") );
         // Without -d, output goes to the current working directory.
         task.setOutputDirectory(new File( cl.getOptionValue("d", ".")));
         task.setPackageName(cl.getOptionValue("p"));

         task.setSecure( cl.hasOption("secure") );

         task.setWebAppName( cl.getOptionValue("name") );

         if(cl.hasOption("arraysize")) {
           // A non-numeric value throws NumberFormatException, which the Throwable handler turns
           // into exit 13; "-arraysize 5" sets 5.
           task.setArraySize( Integer.valueOf( cl.getOptionValue("arraysize")).intValue() );
         }

         task.setInsertDefaults( cl.hasOption("defaults") );

         // The default ALL overwrites conflicts without asking; PROMPT sends each conflict to the
         // listener's console prompt.
         task.setOverwrite( cl.getOptionValue("overwrite","ALL") );

         task.setIncludeCapeConnectClientJar( cl.hasOption("clientjar"));

         task.setIgnoreValidationErrors( cl.hasOption("ignorevalidationerrors"));

         WSDLAssistant assistant = new WSDLAssistant();
         // Registered before generate so the file-conflict events from this run reach the console.
         task.registerStudioTaskListener( new AssistantCommandLineListener() );

         assistant.generate(task);
      }
      catch (InvalidParameterException exp) {
    	// InvalidParameterException thrown by the setters or by generation gives exit 11.
    	logger.error(exp.getMessage());
    	exitCode = 11;
        System.exit( exitCode );
      }
      catch (AssistantException exp) {
          logger.error(exp.getMessage());
    	exitCode = 12;
        System.exit( exitCode );
      }
      catch (LicensingException e){
            logger.error("LicensingException: " + e.getMessage());
            exitCode = 15;
            System.exit( exitCode );
      }
      catch( Throwable t) {
        logger.error("Unexpected error.  Reason: " + t.getMessage());
    	exitCode = 13;
        System.exit( exitCode );
      }
    } else {
        logger.error("Unexpected error.  The command line was not parsed.");
        HelpFormatter formatter = new HelpFormatter();
        formatter.printHelp( "GenJSP", options );
    	exitCode = 14;
        System.exit( exitCode );
    }

    } catch (PropertyUtils.CannotResolveCCHome e) {
   	  logger.error("Cannot resolve jalmedex.home.");
   	  exitCode = 16;
      System.exit( exitCode );
    } catch( Throwable t) {
      // Errors outside the inner handlers are logged with a stack trace and then fall through to
      // the final exit with status 0.
      logger.error("Unexpected error.  Reason: " + t.getMessage());
      t.printStackTrace();
    }

    exitCode = 0;
    System.exit( exitCode );
  }

}
