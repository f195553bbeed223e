package com.jalmedex.capestudio.wsdlassistant.cmdline;

import com.jalmedex.capestudio.common.task.InvalidParameterException;
import com.jalmedex.capestudio.common.util.PropertyUtils;
import com.jalmedex.capestudio.wsdlassistant.AssistantException;
import com.jalmedex.capestudio.wsdlassistant.GenJavaTask;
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

/**
 * 
 * This application provides a basic command line interface
 * to the WSDL Assistant, for generating Java code from WSDL.
 * 
 */
public class GenJava
{
  private static final Logger logger = LogControl.getLogger(GenJava.class);

  private static Options options = new Options();

  private static CommandLineParser parser = new GnuParser();

  private static final String commandLineSyntax = "genjava -wsdl uri -d directory_name "
      + "[-overwrite behavior] [-ignorevalidationerrors] [-client] [-server] "
      + "[-p package_name] [-name appname] [-inserttestdata] [-secure]";

  /**
   * Creates the Option objects and adds them to the Options object.
   * 
   * @see Options
   */
  static {
    Option wsdlFile = new Option("wsdl", true, "uri for the WSDL document");
    wsdlFile.setRequired(true);
    options.addOption(wsdlFile);

    Option outputDir = new Option("d", true, "Specify where to place generated code");
    options.addOption(outputDir);

    Option applicationName = new Option("name", true, "Specify the application name");
    options.addOption(applicationName);

    Option packageName = new Option("p", true, "Specify the package name for the generated code");
    options.addOption(packageName);

    Option generateServer = new Option("server", false, "Generate server code");
    options.addOption(generateServer);

    Option generateClient = new Option("client", false, "Generate client code (default)");
    options.addOption(generateClient);

    Option secure = new Option("secure", false,
        "Specify whether to include support for access to secure web service");
    options.addOption(secure);

    Option overwrite = new Option("overwrite", true,
        "Specify behaviour when generation output file conflicts with existing file:"
            + "\n\t'PROMPT' means 'Prompt user for overwrite permission each time'"
            + "\n\t'KEEPIMPL' means 'Generation output will overwrite all except implementation files (i.e. server implementation classes, client mainline classes, JUnit classes, build files)'"
            + "\n\t'ALL' means 'Generation output can overwrite existing files' (default)"
            + "\n\t'CLEAN' means 'Clean output directory before generating'");
    overwrite.addValue("PROMPT");
    overwrite.addValue("KEEPIMPL");
    overwrite.addValue("ALL");
    overwrite.addValue("CLEAN");
    options.addOption(overwrite);

    Option insertTestData = new Option("inserttestdata", false,
        "Populate operation parameters with test data");
    options.addOption(insertTestData);

    Option ignoreValidationErrors = new Option(
        "ignorevalidationerrors",
        false,
        "Proceed with code generation even if validation identifies errors or unsupported syntax in WSDL");
    options.addOption(ignoreValidationErrors);
  }

  /**
   * The application entry point.
   * 
   * @param args command line arguments
   */
  public static void main(String[] args)
  {
    // Exit codes: 10 bad arguments, 11 invalid parameter, 12 assistant failure, 15 licensing, 13
    // any other failure, 14 no parsed command line, 16 home directory not resolved.
    try {
      // Resolve the JalmeDex home directory
      PropertyUtils.getJalmeDexHome();

      // Parse the arguments based on the options description
      CommandLine cmd = null;
      try {
        if (logger.isDebugEnabled()) logger.debug("parse the command line arguments");
        // A missing -wsdl option, which is marked required, or an unknown option makes this throw
        // ParseException, so the usage text is printed and the process exits with 10.
        cmd = parser.parse(options, args);
      } catch (ParseException exp) {
        logger.debug(exp.getMessage());
        // output the syntax
        HelpFormatter formatter = new HelpFormatter();
        formatter.printHelp(commandLineSyntax, options);

        // System.exit never returns, so cmd is non-null below unless the parser itself returned
        // null.
        System.exit(10);
      }

      // Create the task using those arguments
      if (cmd != null) {
        try {
          // Create a Task to be executed
          GenJavaTask task = new GenJavaTask();
          // The task is initialised before any setter runs, so the values set below are applied
          // after init has run.
          task.init();

          // Set the WSDL file name
          task.setWsdlFile(cmd.getOptionValue("wsdl"));

          // Root directory for generated code
          task.setOutputDirectory(new File(cmd.getOptionValue("d", ".")));

          // Set application name
          task.setApplicationName(cmd.getOptionValue("name"));

          // Set package name for generated code
          task.setPackageName(cmd.getOptionValue("p"));

          // Set which side of the application to generate
          task.setServer(cmd.hasOption("server"));
          // Each flag is passed as true or false; when neither -client nor -server is given, client
          // code is generated by default.
          task.setClient(cmd.hasOption("client") || !cmd.hasOption("server"));
          task.setSecure(cmd.hasOption("secure"));

          // When -overwrite is absent the behaviour is ALL, which matches the default named in the
          // option help.
          task.setOverwrite(cmd.getOptionValue("overwrite", "ALL"));
          task.setInsertTestData(cmd.hasOption("inserttestdata"));
          task.setIgnoreValidationErrors(cmd.hasOption("ignorevalidationerrors"));

          // Execute the task
          WSDLAssistant assistant = new WSDLAssistant();
          // The listener is registered before generate so that it is already in place when
          // generation runs.
          task.registerStudioTaskListener(new AssistantCommandLineListener());
          assistant.generate(task);
        } catch (InvalidParameterException exp) {
          logger.error(exp.getMessage());
          System.exit(11);
        } catch (AssistantException exp) {
          logger.error(exp.getMessage());
          System.exit(12);
        }
        catch ( LicensingException e ) {
           logger.error( "LicensingException: " + e.getMessage() );
           System.exit(15);
        }
        catch (Throwable t) {
          logger.error("Unexpected error.  Reason: " + t.getMessage());
          t.printStackTrace();

          System.exit(13);
        }
      }
      else {
        logger.error("Unexpected error.  The command line was not parsed.");
        // print out the syntax
        HelpFormatter formatter = new HelpFormatter();
        formatter.printHelp(commandLineSyntax, options);

        System.exit(14);
      }
    }
    catch (PropertyUtils.CannotResolveCCHome e) {
      logger.error("Cannot resolve jalmedex.home.");
      System.exit(16);
    }
    catch (Throwable t) {
      logger.error("Unexpected error.  Reason: " + t.getMessage());
      t.printStackTrace();
    }

    // exit OK
    System.exit(0);
  }
}
