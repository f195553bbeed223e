/*
 * Command-line entry that generates HTML documentation for a WSDL document. main first checks that
 * the product home resolves, then parses arguments against the static option set. It copies the
 * options onto a WSDLDocTask, registers a console listener for overwrite decisions and runs
 * WSDLAssistant.generate. Each failure kind has its own exit status: 10 bad arguments, 11 invalid
 * parameter, 12 assistant error, 15 licensing, 13 any other error during generation, 14 no parsed
 * command line and 16 unresolved home. A run that finishes normally exits with 0.
 */
package com.jalmedex.capestudio.wsdlassistant.cmdline;

import com.jalmedex.capestudio.common.task.InvalidParameterException;
import com.jalmedex.capestudio.common.util.PropertyUtils;
import com.jalmedex.capestudio.wsdlassistant.AssistantException;
import com.jalmedex.capestudio.wsdlassistant.WSDLAssistant;
import com.jalmedex.capestudio.wsdlassistant.WSDLDocTask;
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

public class GenHTML {
  private static final Logger logger = 
    LogControl.getLogger(GenHTML.class);

  /**
   * Filled once by the static block and shared by the parser and the help printer.
   */
  private static Options options = new Options();
  private static CommandLineParser parser = new GnuParser();

  private final static String commandLineSyntax =
                                "genhtml -wsdl uri -d directory_name "
                               +"[-overwrite behavior] [-ignorevalidationerrors]";


  static {

    Option wsdlFileOpt = new Option("wsdl",true, "uri for the WSDL document");
    // A missing -wsdl makes parse throw ParseException, which prints the usage and exits with 10.
    wsdlFileOpt.setRequired(true);
    options.addOption(wsdlFileOpt);

    Option dir = new Option("d", true, "Specify where to place generated code");
    options.addOption( dir );

    Option ignoreValidationErrors = new Option(
    		"ignorevalidationerrors", false, "Proceed with code generation even if validation identifies errors or unsupported syntax in WSDL" );
    options.addOption( ignoreValidationErrors );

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
  }

  public static void main(String[] args) {

    int exitCode = 0;
    try {
     // Called only for its check; its result is unused, and failure is caught at the end as
     // CannotResolveCCHome, giving exit 16.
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
        System.exit( exitCode );
    }
    // Parse failures have already exited, so the else branch runs only if parse returns null.
    if (cl != null) {
      try {
         WSDLDocTask task = new WSDLDocTask();
         task.init();

         task.setWsdlFile( cl.getOptionValue("wsdl") );
         // Without -d, output goes to the current working directory.
         task.setOutputDirectory(new File( cl.getOptionValue("d", ".")));

         // Presence of the flag alone turns it on; it takes no value.
         task.setIgnoreValidationErrors( cl.hasOption("ignorevalidationerrors") );

         // The value is passed as typed, defaulting to ALL; PROMPT makes the listener ask on the
         // console about each conflicting file.
         task.setOverwrite( cl.getOptionValue("overwrite","ALL") );

         WSDLAssistant assistant = new WSDLAssistant();
         // Registered before generate so every file event from this run reaches the console
         // listener.
         task.registerStudioTaskListener( new AssistantCommandLineListener() );
         assistant.generate(task);

      }
      catch (InvalidParameterException exp) {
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
    	// Catches anything else thrown during setup or generation, runtime exceptions included, as
    	// status 13.
    	logger.error("Unexpected error.  Reason: " + t.getMessage());
    	exitCode = 13;
        System.exit( exitCode );
      }
    } else {
        logger.error("Unexpected error.  The command line was not parsed.");
        HelpFormatter formatter = new HelpFormatter();
        String heading = commandLineSyntax;
        formatter.printHelp( heading, options );
      	exitCode = 14;
        System.exit( exitCode );
    }

    } catch (PropertyUtils.CannotResolveCCHome e) {
   	  logger.error("Cannot resolve jalmedex.home.");
   	  exitCode = 16;
      System.exit( exitCode );
    } catch( Throwable t) {
      // Errors outside the inner handlers are logged with a stack trace and then fall through to
      // the final exit below.
      logger.error("Unexpected error.  Reason: " + t.getMessage());
      t.printStackTrace();
    }

    exitCode = 0;
    System.exit( exitCode );
  }

}
