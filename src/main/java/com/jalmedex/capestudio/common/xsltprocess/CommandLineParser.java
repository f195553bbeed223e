package com.jalmedex.capestudio.common.xsltprocess;

import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;

/**
 * This is a class that makes it easier to create a command line to use a local XSLT
 * processor.
 *
 * The command line will be parsed to see if the command line is valid.
 *
 * If not then an IllegalCommandLineException will be thrown.
 *
 * <pre>
 *
 *  xsltproc -o @OUT @XSLT @IN
 *
 *  parser = new CommandLineParser("xsltproc -o @OUT @XSLT @IN");
 *
 * </pre>
 *
 *
 */
public class CommandLineParser
{

  private static final Logger logger =
    LogControl.getLogger(CommandLineParser.class);

  /** Represents the "@IN" */
  private static final String IN = "@IN";

  /** Represents the "@INURL" */
  private static final String INURL = "@INURL";

  /** Represents the "@OUT" */
  private static final String OUT = "@OUT";

  /** Represents the "@OUTURL" */
  private static final String OUTURL = "@OUTURL";

  /** Represents the "@XSLT" */
  private static final String XSLT = "@XSLT";

  /** Represents the "@XSLTURL" */
  private static final String XSLTURL = "@XSLTURL";

  /** Contains the command line string */
  private StringBuffer commandLineBuffer;

  /** Holds the command line as given, placeholders and all */
  private String commandLineTemplate;

  /** Holds the input file name used for @IN */
  private String inputFile;

  /** Holds the input file url used for @INURL */
  private String inputFileURL;

  /** Holds the output file name used for @OUT */
  private String outputFile;

  /** Holds the output file url used for @OUTURL */
  private String outputFileURL;

  /** Holds the xslt file name used for @XSLT */
  private String xsltFile;

  /** Holds the xslt file url used for @XSLTURL */
  private String xsltFileURL;

  /**
   * Create a CommandLineParser.
   *
   * @param commandLine the xsltproc command line.
   *
   * @throws IllegalCommandLineException thrown if there is an error in the xsltproc command line.
   *
   */
  public CommandLineParser(String commandLine) throws IllegalCommandLineException {

    initFileNames();
    setupFileNames();

    commandLineBuffer = new StringBuffer(commandLine);
    commandLineTemplate = commandLine;

    // The URL form contains the plain one, so this check passes if either form appears; for
    // example "@INURL" also contains "@IN".
    if (commandLine.indexOf(IN) == -1 &&
        commandLine.indexOf(INURL) == -1) {
      throw new IllegalCommandLineException("@IN or @INURL must be specified on the command line.");
    }

    if (commandLine.indexOf(OUT) == -1 &&
        commandLine.indexOf(OUTURL) == -1) {
      throw new IllegalCommandLineException("@OUT or @OUTURL must be specified on the command line.");
    }

    if (commandLine.indexOf(XSLT) == -1 &&
        commandLine.indexOf(XSLTURL) == -1) {
      throw new IllegalCommandLineException("@XSLT or @XSLTURL must be specified on the command line.");
    }

    // Replace INURL before IN since INURL looks like IN as far as command is concerned.
    replace(INURL, inputFileURL);
    // Only the first occurrence of each placeholder is replaced; a second "@IN" stays literal.
    replace(IN, inputFile);
    replace(OUTURL, outputFileURL);
    replace(OUT, outputFile);
    replace(XSLTURL, xsltFileURL);
    replace(XSLT, xsltFile);
  }

  /**
   * Set up the default temporary filenames.
   */
  private void initFileNames() {

    // Base names such as tmp/input.tmp; setupFileNames always appends at least one underscore.
    String tmp = System.getProperty("java.io.tmpdir");
    String sep = System.getProperty("file.separator");

    inputFile = tmp + sep + "input.tmp";
    outputFile = tmp + sep + "output.tmp";
    xsltFile = tmp + sep + "xslt.tmp";
  }

  /**
   * Create temporary filenames for the input, output and XSLT files.
   */
  private void setupFileNames() {

    boolean exists = true;

    // Appends "_" until an unused name is found, for example input.tmp_ and then input.tmp__ if
    // the first exists.
    while (exists) {
      inputFile = inputFile + "_";
      exists = check(inputFile);
    }

    File input = new File(inputFile);

    try {
      inputFileURL = input.toURL().toString();
    } catch (MalformedURLException e) {
      // On failure the URL stays null and any @INURL would be replaced by the text "null".
      logger.error("Unable to create input file url.", e);
    }

    exists = true;
    while (exists) {
      outputFile = outputFile + "_";
      exists = check(outputFile);
    }

    File output = new File(outputFile);

    try {
      outputFileURL = output.toURL().toString();
    } catch (MalformedURLException e) {
      logger.error("Unable to create output file url.", e);
    }

    exists = true;
    while (exists) {
      xsltFile = xsltFile + "_";
      exists = check(xsltFile);
    }

    File xslt = new File(xsltFile);

    try {
      xsltFileURL = xslt.toURL().toString();
    } catch (MalformedURLException e) {
      logger.error("Unable to create xslt file url.", e);
    }
  }

  /**
   * Check to see if the filename exists, if not then we can use it.
   *
   * @param filename is the file to check for existence.
   *
   * @return true if the file exists, false otherwise.
   */
  private boolean check(String filename) {
    File tmp = new File(filename);
    // Every candidate name checked is marked for deletion at JVM exit, including the one finally
    // used.
    tmp.deleteOnExit();
    // The name is claimed by creating an empty file atomically, so no other caller can take it.
    try {
      if (!tmp.createNewFile()) {
        return true;
      }
    } catch (IOException e) {
      logger.error("Unable to create temporary file.", e);
      return tmp.exists();
    }
    tmp.setReadable(false, false);
    tmp.setReadable(true, true);
    return false;
  }

  /**
   * Return the input filename.
   *
   * @return Returns the input filename.
   */
  String getInputFilename() {
    return inputFile;
  }

  /**
   * Return the input file url.
   *
   * @return Returns the input file url.
   */
  String getInputFileURL() {
    return inputFileURL;
  }

  /**
   * Return the output file url.
   *
   * @return Returns the output file url.
   */
  String getOutputFileURL() {
    return outputFileURL;
  }

  /**
   * Return the xslt file url.
   *
   * @return Returns the xslt file url.
   */
  String getXSLTFileURL() {
    return xsltFileURL;
  }

  /**
   * Return the output filename.
   *
   * @return Returns the output filename.
   */
  String getOutputFilename() {
    return outputFile;
  }

  /**
   * Return the XSLT filename.
   *
   * @return Returns the XSLT filename.
   */
  String getXSLTFilename() {
    return xsltFile;
  }

  /**
   * Provides access to the command line string.
   *
   * @return the entire command line string.
   */
  String getCommandLine() {
    return commandLineBuffer.toString();
  }

  /**
   * Provides the command line as an argument list, split at whitespace before the filenames go
   * in, so a filename containing spaces stays one argument. Unlike getCommandLine, every
   * occurrence of a placeholder is filled in.
   *
   * @return the command and its arguments.
   */
  String[] getCommandArguments() {
    String[] arguments = commandLineTemplate.trim().split("\\s+");
    for (int i = 0; i < arguments.length; i++) {
      arguments[i] = arguments[i].replace(INURL, inputFileURL).replace(IN, inputFile)
        .replace(OUTURL, outputFileURL).replace(OUT, outputFile)
        .replace(XSLTURL, xsltFileURL).replace(XSLT, xsltFile);
    }
    return arguments;
  }

  /**
   * Replaces @IN etc with the filenames.
   *
   * @param orig the "@IN", "@OUT" etc string to be replaced.
   * @param replacement the filename to replace with.
   */
  private void replace(String orig, String replacement) {

    int i = commandLineBuffer.toString().indexOf(orig);
    if (i != -1) {
      // Works on the buffer as already substituted, so an earlier replacement that contains the
      // placeholder text could be matched here.
      commandLineBuffer.replace(i, i + orig.length(), replacement);
    }
  }
}
