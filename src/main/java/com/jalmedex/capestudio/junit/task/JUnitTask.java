package com.jalmedex.capestudio.junit.task;

import com.jalmedex.capestudio.common.task.InvalidParameterException;
import com.jalmedex.capestudio.common.task.StudioTask;
import com.jalmedex.capestudio.common.xml.dom.XMLFragmentContent;
import com.jalmedex.capestudio.common.xml.io.XMLIOException;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.tools.ant.BuildException;
import org.w3c.dom.Node;

/**
 * Task which builds an Ant node that runs the test target found in the
 * output directory.
 *
 */
public class JUnitTask extends StudioTask {


    /** Used to write debug and error messages. */
    private static final Logger logger =
    LogControl.getLogger(JUnitTask.class); 

    /** Output Directory indicating an error.*/ 
    public static final int INVALID_ERROR_CODE_OUTPUT_DIRECTORY = 1;

    /** Invalid Output Directory error string description. */
    public static final String INVALID_ERROR_STRING_OUTPUT_DIRECTORY = 
    "Output Directory is invalid : ";

    /** Ant test target name */
    public static final String TEST_TARGET = "test";

    /** The location of the output directory. */
    protected String outputDirectory;

    /** 
     * Initialises the task; nothing to do here.
     */
    public void init() {
        // do nothing
    }

    /** 
    * Does nothing for this task.
    * 
    * @throws BuildException declared by the Ant task contract.
    */
    public void execute() throws BuildException {
    }

    /** 
    * Used to retrieve the Task parameter. 
    */
    public String getOutputDirectory() {
        return outputDirectory;
    }

    /** 
    * Used to set the Task's parameter. 
    *
    * @param outputDirectory the outputDirectory String
    *
    * @throws InvalidParameterException if the parameter is invalid; the
    * previous value is kept in that case.
    */
    public void setOutputDirectory(String outputDirectory) 
        throws InvalidParameterException {

        // The previous value is saved so a rejected value can be rolled back, leaving the task
        // unchanged when validation fails.
        String oldValue = this.outputDirectory;

        // The candidate is assigned before validation because validateOutputDirectory reads the
        // field rather than taking an argument.
        this.outputDirectory = outputDirectory;

        try {
            validateOutputDirectory();
        } catch (InvalidParameterException ex) {
            // Restores the earlier value before rethrowing, so a failed set never leaves an
            // invalid directory in place.
            this.outputDirectory = oldValue;
            throw ex;
        }
    }

    /** 
     * Validates the parameters of this task.
     * 
     * @throws InvalidParameterException if the parameter is invalid.
     */
    public void validateParameters() throws InvalidParameterException {
        validateOutputDirectory();
    }

    /**
     * Creates a JUnit task node for ant
     * @return ant task node
     */
    public Node createJUnitTaskNode() {
        Node antNode = null;
        // The directory is escaped because it is spliced into a single-quoted attribute; a quote
        // or ampersand in a path would otherwise break the fragment. If outputDirectory is null
        // the attribute text becomes dir='null'.
        String buildTaskString = 
        new String("<ant dir='" + escapeAttribute(outputDirectory) + "' " +
                   "target='" + TEST_TARGET + "' />"); 
        if (logger.isDebugEnabled()) {
            logger.debug("junit task string is: " + buildTaskString);
        }

        // A parse failure is logged and not rethrown, so callers must expect a null return.
        try {
            XMLFragmentContent frag = 
            new XMLFragmentContent(buildTaskString);
            antNode = frag.getRootElement();
            if (logger.isDebugEnabled()) {
                logger.debug("junit task node created OK");
            }
        } catch (XMLIOException e) {
            logger.error(
               "XMLIOException trying to create ant junit task node", e);
        }

        return antNode;
    }

    /**
     * Escapes a value for use inside a single-quoted XML attribute.
     */
    private static String escapeAttribute(String value) {
        // Null is passed through unchanged; the caller's string concatenation then renders it as
        // "null".
        if (value == null) {
            return null;
        }
        StringBuffer escaped = new StringBuffer();
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
            case '&':
                escaped.append("&amp;");
                break;
            case '<':
                escaped.append("&lt;");
                break;
            // Escaping the apostrophe is required because the attribute in createJUnitTaskNode is
            // delimited by single quotes; escaping the double quote keeps the value usable in
            // either quoting style.
            case '\'':
                escaped.append("&apos;");
                break;
            case '"':
                escaped.append("&quot;");
                break;
            default:
                escaped.append(c);
            }
        }
        return escaped.toString();
    }

    /**
     * Checks that the output directory is set and is either an existing
     * file or a well formed URL.
     * 
     * It is called by the JUnitTask.validateParameters() method.  
     *
     * @throws InvalidParameterException if the parameter is invalid.
     */
    private void validateOutputDirectory() throws InvalidParameterException {

        // Empty and null are both rejected before any file lookup; the message then ends with
        // "null" or with nothing.
        if (outputDirectory == null || outputDirectory.length() == 0) {
            throw new InvalidParameterException(
            INVALID_ERROR_CODE_OUTPUT_DIRECTORY,
            INVALID_ERROR_STRING_OUTPUT_DIRECTORY + outputDirectory);
        }
        File physicalFile = new File(outputDirectory);

        // A value that is not an existing path is still accepted if it parses as a URL, so a
        // remote or not yet created location can pass. For example "file:/tmp/out" passes, while a
        // missing relative path such as "out" throws.
        if (!physicalFile.exists()) {
            try {
                // only checks that the value parses as a URL
                new URL(outputDirectory);
            } catch (MalformedURLException ex) {
                throw new InvalidParameterException(
                INVALID_ERROR_CODE_OUTPUT_DIRECTORY,
                INVALID_ERROR_STRING_OUTPUT_DIRECTORY + outputDirectory); 
            }
        }
    }
}
