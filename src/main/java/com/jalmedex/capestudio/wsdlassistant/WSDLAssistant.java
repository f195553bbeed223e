/*
 * Runs a generation for a WSDLAssistantTask: a licence check, a write-permission check and
 * optional cleaning of the output directory, optional validation of the source, a check of the
 * XSLT processor version, then resolving the source as a schema or WSDL and transforming it into
 * the output directory with the task's parameters. The task supplies every input, including the
 * stylesheet, source URL, parameters and policies. I/O and transformer failures are rethrown as
 * AssistantException with GENERATION_FAILED, and AssistantException from any step passes through
 * unchanged.
 */
package com.jalmedex.capestudio.wsdlassistant;

import com.jalmedex.capestudio.common.licensing.LicenseManager;
import com.jalmedex.capestudio.common.task.TaskFileType;
import com.jalmedex.capestudio.common.wsdl.validation.WSDLRecommendationValidator;
import com.jalmedex.capestudio.common.wsdl.validation.WSDLValidator;
import com.jalmedex.capestudio.common.xml.validation.ValidationError;
import com.jalmedex.capestudio.common.xml.validation.ValidationProcess;
import com.jalmedex.capestudio.common.xml.validation.ValidationResult;
import com.jalmedex.capestudio.wsdlassistant.transform.Transformation;
import com.jalmedex.licensing.LicensingException;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;
import com.jalmedex.utils.net.SSLUtils;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.transform.TransformerException;

public class WSDLAssistant
{
    private static final Logger logger = LogControl.getLogger(WSDLAssistant.class);

    /**
     * Joined to the recommendation validator's directory, this profile is added to every
     * validation run, whatever the task.
     */
    private final static String STUDIO_VALIDATION_PROFILE = "jalmedex-studio-profile.xml";

    private static WSDLAssistantResourceBundle resourceBundle = WSDLAssistantUtils.getResources();

    public WSDLAssistant() {
        // Each instance initialises SSL once, before any generate call can fetch a source URL.
        SSLUtils.initSSL();
    }

    /**
     * Run the code generator. The code generator version and source file are specified via the task.
     */
    public void generate(WSDLAssistantTask task) throws AssistantException, LicensingException
    {
        // if there is a feature code associated with this generator type then
        // check it
        Long featureCode = task._getLicensingFeatureCode();
        // Generators that return no feature code skip the licence check entirely.
        if (featureCode != null)
            LicenseManager.getInstance().checkEnabled(featureCode);

        logger.info("Starting WSDL Assistant code generation; source file is [" + task.getWsdlFile() + "]");

        if (logger.isDebugEnabled())
            logger.debug("xslt is " + task._getXsltFile());

        Transformation transform = null;

        try
        {
            // check user has permission to write in directory here
            if (task.getOutputDirectory().exists())
            {
                logger.debug("Output directory already exists - query for write permission...");
                // A false answer from directoryExists is treated as refused permission and aborts
                // before anything is cleaned or written.
                if (task.directoryExists(task.getOutputDirectory()) == false)
                {
                    logger.warning("Not granted permission to generate into specified output directory: '"
                            + task.getOutputDirectory().getAbsolutePath() + "'");
                    logger.warning("Generation aborting because permission to generate into output directory was denied.");
                    throw new AssistantException("OUTPUT_DIR_WRITE_PERMISSION_DENIED", new String[] { task
                            .getOutputDirectory().getAbsolutePath() });
                }
                else
                {
                    logger.debug("Permission granted for generating into output directory: '"
                            + task.getOutputDirectory().getAbsolutePath() + "'");
                }

                // Cleaning happens only when the directory already existed and the permission
                // check passed.
                if (task._getOverwrite() == WSDLAssistantTask.OverwritePolicy.CLEAN)
                {
                    logger.info("cleaning output directory '" + task.getOutputDirectory() + "'...");
                    WSDLAssistantUtils.cleanDirectory(task.getOutputDirectory(), false);
                }
            }

            String sourceUrl = task._getWsdlFileUrl();

            // Validation runs before the stylesheet is loaded, so a rejected source never reaches
            // the transform.
            if (task.doPreGenerateValidation())
            {
                doPreGenerateValidation(task);
            }

            transform = new Transformation(task._getXsltFile());

            WSDLAssistantUtils.XSLTProcessorInfo processorInfo = WSDLAssistantUtils.getProcessorVersion();
            // Example: a processor reporting version 2.3 fails the second test and is rejected,
            // while 2.4 passes it; the second test checks version numbers only, not the processor
            // name.
            if((processorInfo.name == "XALAN" && processorInfo.majorVersion < 2) ||
                    (processorInfo.majorVersion == 2 && processorInfo.minorVersion < 4))
            {
                logger.error("This version of Xalan [" + processorInfo.details + "] is not supported.");
                throw new AssistantException("XALAN_VERSION_NOT_SUPPORTED", new String[] {processorInfo.details});
            }


            AssistantSourceResolver resolver = new AssistantSourceResolver();
            String transformSource;
            // Schema-sourced tasks such as GenWSDLTask use the schema resolver; all others go
            // through the WSDL resolver.
            if (task._getSourceType() == TaskFileType.SCHEMA)
                transformSource = resolver.resolveSchema(sourceUrl);
            else
                transformSource = resolver.resolveWsdl(sourceUrl);

            // do transform, writing log messages as appropriate
            transform.transform(transformSource, task.getOutputDirectory(), task._getParams(), task);

            logger.debug("WSDLAssistant transform completed");
        }
        catch (IOException ioe)
        {
            // Wraps the I/O message under GENERATION_FAILED so callers see a single error type.
            StringBuffer errorMessage = new StringBuffer();
            errorMessage.append("Generation failed.  An i/o error has occurred. Reason:");
            errorMessage.append(ioe.getMessage());

            throw new AssistantException("GENERATION_FAILED", new String[] { errorMessage.toString() });
        }
        catch (TransformerException te)
        {
            StringBuffer errorMessage = new StringBuffer();
            errorMessage.append("Generation failed.  A transformation error has occurred. Reason:");
            errorMessage.append(te.getMessage());

            throw new AssistantException("GENERATION_FAILED", new String[] { errorMessage.toString() });
        }
        catch (AssistantException e)
        {
            // Permission, version and validation failures pass through unchanged instead of being
            // wrapped as generation failures.
            throw e;
        }
        catch (OutOfMemoryError e)
        {
            // Log the error before rethrowing so the user gets to see a message.
            logger.error("ERROR. OutOfMemoryError occurred.");
            throw e;
        }
        finally
        {
            // Mark the transform instance as a candidate for garbage collection.
            transform = null;
            // Runs on every exit path, including failures, so the transform's memory can be
            // reclaimed after each generation.
            System.gc();
        }
    }

    /**
     * Perform validation of the input before running generate, using the WSDL validator, the Studio validation
     * profile and, if readable, the task's own validation configuration file.
     * 
     * If serious errors are found, generation is aborted unless the task is set to ignore validation errors; all
     * errors and warnings are still reported.
     * 
     * @param task
     */
    private void doPreGenerateValidation(WSDLAssistantTask task) throws AssistantException
    {
        try
        {
            // An absent or unreadable task file only skips that validator; the other two still
            // run.
            File validationFile = task._getValidationFile();
            String wsdlFileUrl = task._getWsdlFileUrl();

            logger.debug("Perform validation on source WSDL or Schema [" + wsdlFileUrl + "]");

            ValidationProcess process = new ValidationProcess();
            // Validators run in this order: the WSDL validator, the Studio profile, then the
            // task's own profile when it can be read.
            process.add(new WSDLValidator());

            String studioValidationFile = WSDLRecommendationValidator.DIRECTORY + File.separator
                    + STUDIO_VALIDATION_PROFILE;
            logger.debug("add Studio validation file [" + studioValidationFile + "]");
            process.add(new WSDLRecommendationValidator(studioValidationFile));

            if (validationFile != null && validationFile.exists() && validationFile.canRead())
            {
                logger.debug("add " + task._getName() + " validation file [" + validationFile.getAbsolutePath() + "]");
                process.add(new WSDLRecommendationValidator(validationFile.getAbsolutePath()));
            }

            // Building the URL here is what can raise MalformedURLException, which skips
            // validation instead of aborting generation.
            ValidationResult result = process.validate(new URL(wsdlFileUrl));

            logger.debug("validation process complete");

            // hasErrors covers warnings too; every entry is logged, but only serious errors can
            // stop generation.
            if (result != null && result.hasErrors())
            {
                logger.warning("Pre-generation validation identified the following ERRORS and WARNINGS:");

                ValidationError[] validationErrors = result.getErrors();
                for (int i = 0; i < validationErrors.length; i++)
                    logger.warning(validationErrors[i].toString());

                if (result.hasSeriousErrors())
                {
                    logger.error("Pre-generation validation identified ERRORS.");

                    // Serious errors abort generation unless the task is set to ignore validation
                    // errors, in which case generation goes on after the messages are logged.
                    if (!task.getIgnoreValidationErrors())
                    {
                        logger.error("Code generation will not proceed. Your options are as follows:");
                        logger
                                .error("(1) (recommended) edit source WSDL or Schema, and remove errors or unsupported syntax");
                        logger
                                .error("(2) set the 'ignore validation errors' option and try generating again");

                        throw new AssistantException("PRE_GENERATION_VALIDATION_ERROR");
                    }
                    else
                    {
                        logger.error("Since the 'ignore validation errors' flag is set, generation will try to proceed anyway.");
                        logger.error("However, generation may fail, or the outputs may be incorrect. ");
                    }
                }
            }
            else
                logger.info("Pre-generation validation identified no errors or warnings");

            // Reached whenever validation did not throw, including after serious errors that the
            // task chose to ignore.
            logger.info("Generation will proceed.");
        }
        // if the url is malformed, validation is skipped and generation proceeds without it
        catch (MalformedURLException e)
        {
            logger
                    .info("Validation will not be performed due to MalFormedURLException: "
                            + e);
            logger.info("Generation will proceed without validation");
        }
    }
}
