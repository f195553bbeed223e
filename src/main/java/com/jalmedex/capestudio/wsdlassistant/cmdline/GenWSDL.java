package com.jalmedex.capestudio.wsdlassistant.cmdline;

import com.jalmedex.capestudio.common.task.InvalidParameterException;
import com.jalmedex.capestudio.common.util.PropertyUtils;
import com.jalmedex.capestudio.wsdlassistant.AssistantException;
import com.jalmedex.capestudio.wsdlassistant.GenWSDLTask;
import com.jalmedex.capestudio.wsdlassistant.WSDLAssistant;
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
 * to the WSDL Assistant, for generating WSDL from XSD.
 * 
 */
public class GenWSDL
{
  private static final Logger logger = LogControl.getLogger(GenWSDL.class);

  private static Options options = new Options();

  private static CommandLineParser parser = new GnuParser();

  private static final String commandLineSyntax = "schema2wsdl -xsd schema_uri -wsdl output_file [-overwrite] [-document] [-ignorevalidationerrors]";

  /**
   * Creates the Option objects and adds them to the Options object.
   * 
   * @see Options
   */
  static {
    Option schemaFile = new Option("xsd", true, "uri for the schema document");
    schemaFile.setRequired(true);
    options.addOption(schemaFile);

    Option wsdlFile = new Option("wsdl", true, "Specify the output filename");
    wsdlFile.setRequired(true);
    options.addOption(wsdlFile);

    Option documentStyle = new Option("document", false,
        "Create document-style binding (default style is rpc)");
    options.addOption(documentStyle);

    Option ignoreValidationErrors = new Option(
        "ignorevalidationerrors",
        false,
        "Proceed with code generation even if validation identifies errors or unsupported syntax in WSDL");
    options.addOption(ignoreValidationErrors);

    Option overwrite = new Option("overwrite", false, "overwrite output WSDL file if it exists");
    options.addOption(overwrite);
  }

  /**
   * The application entry point.
   * 
   * @param args command line arguments
   */
  public static void main(String[] args)
  {
    // Exit codes: 10 bad arguments, 11 invalid parameter, 12 assistant failure, 13 any other
    // failure, 14 no parsed command line, 16 home directory not resolved.
    try {
      // Resolve the JalmeDex home directory
      PropertyUtils.getJalmeDexHome();

      // Parse the arguments based on the options description
      CommandLine cmd = null;
      try {
        if (logger.isDebugEnabled()) logger.debug("parse the command line arguments");
        // Both -xsd and -wsdl are required, so leaving either out throws ParseException, prints
        // the usage text and exits with 10.
        cmd = parser.parse(options, args);
      } catch (ParseException exp) {
        logger.debug(exp.getMessage());
        // output the syntax
        HelpFormatter formatter = new HelpFormatter();
        formatter.printHelp(commandLineSyntax, options);

        System.exit(10);
      }

      // Create the task using those arguments
      if (cmd != null) {
        try {
          // Create a Task to be executed
          GenWSDLTask task = new GenWSDLTask();
          // The task is initialised before any setter runs, so the values set below are applied
          // after init has run.
          task.init();

          // Set the schema file name
          task.setWsdlFile(cmd.getOptionValue("xsd"));

          // Set which style of SOAP binding
          task.setSoapBindingStyle(cmd.hasOption("document")
              ? "DOCUMENT_SOAP_BINDING_STYLE"
              : "RPC_SOAP_BINDING_STYLE");

          File outputFile = new File(cmd.getOptionValue("wsdl"));
          // set the outputdirectory based on the output file; a bare file name means the current directory
          String outputParent = outputFile.getParent();
          // Example: "out/svc.wsdl" gives the directory "out" and the file name "svc.wsdl", while
          // "svc.wsdl" has a null parent and so uses ".".
          task.setOutputDirectory(new File(outputParent != null ? outputParent : "."));
          // the output filename
          task.setOutputFilename(outputFile.getName());

          task.setIgnoreValidationErrors(cmd.hasOption("ignorevalidationerrors"));

          // This -overwrite is a plain flag, unlike the one in GenJava: present means ALL, absent
          // means PROMPT.
          task.setOverwrite(cmd.hasOption("overwrite") ? "ALL"
              : "PROMPT");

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
        } catch (Throwable t) {
          logger.error("Unexpected error.  Reason: " + t.getMessage());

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
