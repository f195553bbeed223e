package com.jalmedex.capestudio.common.xsltprocess;

import com.jalmedex.capestudio.common.exception.CSException;
import com.jalmedex.capestudio.common.xml.dom.DOMContent;
import com.jalmedex.capestudio.common.xml.dom.XMLContent;
import com.jalmedex.capestudio.common.xml.dom.XSLTContent;
import com.jalmedex.capestudio.common.xml.io.DOMFile;
import com.jalmedex.capestudio.common.xml.io.XMLIOException;
import com.jalmedex.capestudio.common.xml.io.XMLOpener;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * CommandLine class that will execute an XSLT transform using a local  XSLT processor.
 *
 * An IllegalCommandLineException will be thrown if the command line is not valid.
 *
 * If the temporary files cannot be saved or the command cannot be run, then a CSException is thrown.
 *
 * Say 'xsltproc -o @OUT @XSLT @IN' is the xsltproc command line to use. We
 * can use CommandLine as follows:
 *
 * <pre>
 * CommandLine command = null;
 *
 * String xsltproc = "xsltproc -o @OUT @XSLT @IN";
 *
 * try {
 *    command = new CommandLine(xsltproc);
 * } catch (IllegalCommandLineException e) {
 *   // throw new exception about illegal command line.
 * }
 *
 * // Now execute the command
 *
 * try {
 *  command.execute(xml, xslt);
 * } catch (CSException ex) {
 *   // print out the xsltproc (and xmllint) error
 *   System.err.println(command.getErrorString());
 * }
 * </pre>
 *
 */
public class CommandLine {

    private static final Logger logger = LogControl.getLogger(CommandLine.class);

    /** Stores the stdout from the execution of the XSLT transform. */
    private String stdout;

    /** Stores the stderr from the execution of the XSLT transform. */
    private String stderr;

    /** Reference to the string containing the xsltproc command line. */
    private String commandLine;

    /** The CommandLineParser used to do the parsing of the command line. */
    private CommandLineParser parser = null;

    /** The result output from the transformation. */
    private XMLContent resultContent;

    /**
     * Create a CommandLine from the xsltproc command line string.
     *
     * @param  xsltProc            The xsltproc command line.
     * @throws IllegalCommandLineException thrown if the command line is invalid.
     */
    public CommandLine(String xsltProc) throws IllegalCommandLineException {
        // Replaced in execute with the expanded command whose placeholders have been substituted.
        commandLine = xsltProc;

        try {
            // Temporary file names are chosen here, once per instance, so repeated execute calls
            // reuse the same files.
            parser = new CommandLineParser(commandLine);
        } catch (IllegalCommandLineException ill) {
            throw ill;
        }
    }

    /**
     * Get the output from running the transformation.
     *
     * @return stdout The XSLT stdout output text.
     */
    public String getOutputString() {
        return stdout;
    }

    /**
     * Get the error from running the transformation.
     *
     * @return stderr The XSLT stderr text.
     */
    public String getErrorString() {
        return stderr;
    }

    /**
     * Execute the generated command line, using the XMLContent and
     * XSLTContent to transform. If the process writes to stderr, no result
     * is loaded and the text is available from getErrorString().
     *
     * @param  content DOMContent to transform.
     * @param  file XSLTContent that represents the XSLT.
     * @throws CSException thrown if the temporary files cannot be saved, the command cannot be run or the result cannot be opened.
     */
    public void execute(DOMContent content, XSLTContent file) throws CSException {

        // Create the required files for processing
        File inputFile = new File(parser.getInputFilename());
        File xsltFile = new File(parser.getXSLTFilename());

        try {
            // Both temporary files must be written before the command runs, since the command
            // reads them by name.
            content.saveAs(inputFile);
            file.saveAs(xsltFile);
        } catch (XMLIOException ex) {
            throw new CSException("COMMAND_LINE_UNABLE_TO_SAVE_TEMP_FILES", new Object[] {ex.getMessage()});
        }

        // From here on commandLine holds the expanded form, which also appears in the IO error
        // message.
        commandLine = parser.getCommandLine();

        try {
            // Run as an argument list, so file paths containing spaces stay whole.
            Process proc = Runtime.getRuntime().exec(parser.getCommandArguments());
            // Waits for exit before reading any output, so a process that fills its pipe buffer
            // can block forever.
            proc.waitFor();

            InputStream isOut = proc.getInputStream();
            // available() after exit reports what is buffered, and one read may return less than
            // that; output beyond it is not captured.
            int av = isOut.available();
            byte [] out = new byte[av];
            isOut.read(out);

            if (logger.isDebugEnabled()) {
                logger.debug(" No of bytes in stdout " + av);
                logger.debug(" Output [" + new String(out) + "]");
            }

            stdout = new String(out);

            InputStream isErr = proc.getErrorStream();
            av = isErr.available();
            byte [] err = new byte[av];
            isErr.read(err);
            if (logger.isDebugEnabled()) {
                logger.debug(" No of bytes in stderr " + av);
                logger.debug(" Error [" + new String(err) + "]");
            }
            stderr = new String(err);

        } catch (IOException ioe) {
            throw new CSException("COMMAND_LINE_IO_EXCEPTION", new Object[] {commandLine});
        } catch (InterruptedException interrupt) {
            throw new CSException("COMMAND_LINE_EXCEPTION", new Object[] {interrupt.getMessage()});
        }

        // Any non-blank stderr, even a warning, counts as failure: resultContent is cleared
        // and no exception is thrown.
        if (stderr.trim().length() > 0) {
            if (logger.isDebugEnabled()) {
                logger.debug("There was an error : " + stderr);
            }
            resultContent = null;
            return;
        }

        File resultFile = null;

        try {
            resultFile = new File(parser.getOutputFilename());

            // Create resulting XML content
            DOMFile domFile = XMLOpener.openDOMFile(resultFile);
            // Replaces any result from an earlier execute on this instance.
            resultContent = new XMLContent(domFile);

        } catch (XMLIOException e) {
            throw e;
        }
    }

    /**
     * Get the result of the transformation as a String.
     *
     * @return a string representation of the transformation.
     * @throws CSException Thrown if the result is null, since the execute method has not run yet.
     */
    public String getResultAsString() throws CSException {
        if (resultContent == null) {
            // Also thrown when execute returned early because stderr had text.
            throw new CSException("COMMAND_LINE_NO_RESULT_EXCEPTION");
        }

        return resultContent.toString();
    }

}
