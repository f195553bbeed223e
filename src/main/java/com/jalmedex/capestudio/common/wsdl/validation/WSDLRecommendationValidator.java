package com.jalmedex.capestudio.common.wsdl.validation;

import com.jalmedex.capestudio.common.util.PropertyUtils;
import com.jalmedex.capestudio.common.xml.dom.DOMContentFactory;
import com.jalmedex.capestudio.common.xml.dom.WSDLContent;
import com.jalmedex.capestudio.common.xml.dom.XMLParseException;
import com.jalmedex.capestudio.common.xml.io.XMLIOException;
import com.jalmedex.capestudio.common.xml.io.XMLOpener;
import com.jalmedex.capestudio.common.xml.validation.ValidationErrorType;
import com.jalmedex.capestudio.common.xml.validation.ValidationResult;
import com.jalmedex.capestudio.common.xml.validation.Validator;
import com.jalmedex.capestudio.common.xml.validation.profile.Expression;
import com.jalmedex.capestudio.common.xml.validation.profile.Profile;
import com.jalmedex.capestudio.common.xml.validation.profile.Profiles;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.io.File;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;

/**
 * An object for configuring and invoking a WSDL validation against the
 * XPath expressions of a set of profiles.
 */
public class WSDLRecommendationValidator implements Validator {

    private static final Logger logger = LogControl.getLogger(WSDLRecommendationValidator.class);

    /** A boolean constant to ignore errors. */
    public final static boolean IGNORE_ERRORS = true;

    /** A boolean constant to not ignore errors. */
    public final static boolean IGNORE_ERRORS_OFF = false;

    protected Profiles profiles;

    protected Map defaultPrefixes;

    protected boolean loadedCorrectly;

    protected boolean addXMLErrors;

    /** The default profiles directory: conf/profiles under the CapeStudio home. */
    public static final String DIRECTORY = new StringBuffer().append(PropertyUtils.getCSHome()).append(File.separator)
            .append("conf").append(File.separator).append("profiles").toString();

    /**
     * Create an instance of WSDLRecommendationValidator with the default
     * profiles present in the CapeStudio conf directory.
     */
    public WSDLRecommendationValidator() {
        this(DIRECTORY);
    }

    /**
     * Create an instance of WSDLRecommendationValidator with the profiles
     * present in the given directory.
     * 
     * @param directory
     *            the configuration directory to search for Profiles.
     */
    public WSDLRecommendationValidator(String directory) {
        this(directory, false, false);
    }

    /**
     * Create an instance of WSDLRecommendationValidator with the default
     * profiles present in the CapeStudio conf directory.
     * 
     * @param ignoreSerious
     *            whether to ignore errors flagged as serious.
     */
    public WSDLRecommendationValidator(boolean ignoreSerious) {
        this(DIRECTORY, false, ignoreSerious);
    }

    /**
     * Create an instance of WSDLRecommendationValidator with the profiles
     * present in the given directory.
     * 
     * @param directory
     *            the directory to search for profiles.
     * @param addXMLErrors
     *            whether to add errors returned by the XMLValidator
     */
    public WSDLRecommendationValidator(String directory, boolean addXMLErrors) {
        this(directory, addXMLErrors, false);
    }

    /**
     * Create an instance of WSDLRecommendationValidator with the profiles
     * present in the given directory.
     * 
     * @param directory
     *            the directory to search for profiles.
     * @param addXMLErrors
     *            whether to add errors returned by the XMLValidator
     * @param ignoreSerious
     *            whether to ignore errors flagged as serious.
     */
    public WSDLRecommendationValidator(String directory, boolean addXMLErrors, boolean ignoreSerious) {
        // Any failure while loading profiles or prefixes is swallowed; the instance stays usable
        // but every validate call reports NOT_LOADED_CORRECTLY instead of throwing.
        try {
            profiles = new Profiles(directory, ignoreSerious);
            defaultPrefixes = WSDLValidationHelper.getDefaultPrefixes();
            loadedCorrectly = true;
            // Set only on success, so after a failed load addXMLErrors keeps its default of false.
            this.addXMLErrors = addXMLErrors;
        } catch (Exception e) {
            loadedCorrectly = false;
        }
    }

  
    /**
     * @see com.jalmedex.capestudio.common.xml.validation.Validator#validate(java.net.URL)
     */
    public ValidationResult validate(URL url) {
        ValidationResult result = new ValidationResult();
        
        try {
           // The URL is opened and turned back into text so it goes through the same path as
           // validate(String), including the load check and parse errors.
           return validate(DOMContentFactory.newDOMContent(XMLOpener.openDOMFile(url)).toString());
        } catch (XMLIOException e) {
            // Only an open failure is reported here, always as a missing file at ERROR level,
            // regardless of addXMLErrors.
            result.add(WSDLValidationHelper.createError(
                    WSDLValidationErrorConstants.WSDL_FILE_DOES_NOT_EXIST,
                    WSDLValidationErrorCodes.WSDL_FILE_DOES_NOT_EXIST,
                    ValidationErrorType.ERROR));
            
            return result;
        }
    }

    /**
     * Validate only the given text.
     * 
     * @param text
     *            the WSDL text to validate.
     * @return a ValidationResult that contains all the validation error.
     */
    public ValidationResult validate(String text) {
        // No system ID is passed; it is not used further down in this path either way.
        return validate(null, text);
    }

    /**
     * Validate only the given text.
     * 
     * @param text
     *            the WSDL text to validate.
     * @return a ValidationResult that contains all the validation error.
     */
    public ValidationResult validate(String systemID, String text) {
        ValidationResult result = new ValidationResult();
        // Checked first so a failed profile load is always reported, even for blank or invalid
        // text.
        if (!loadedCorrectly) {
            result.add(WSDLValidationHelper.createError(WSDLValidationErrorConstants
                    .WSDL_VALIDATION_NOT_LOADED_CORRECTLY,
                    WSDLValidationErrorCodes.NOT_LOADED_CORRECTLY));
            return result;
        }
        // Blank text returns an empty result unless addXMLErrors is set, so callers without it
        // cannot tell blank input from valid input.
        if (text == null || text.length() == 0) {
            if (addXMLErrors) {
                result.add(WSDLValidationHelper.createError(WSDLValidationErrorConstants
                        .WSDL_TEXT_IS_BLANK,
                        WSDLValidationErrorCodes.WSDL_TEXT_IS_BLANK));
            }
            return result;
        } else {
            WSDLContent xmlContent = null;
            try {
                xmlContent = new WSDLContent(text);
            } catch (XMLParseException e) {
                // Parse errors carry line and character position so the error can be placed in the
                // source; other exceptions below are reported without a position.
                if (addXMLErrors) {
                    result.add(WSDLValidationHelper.createError(
                            WSDLValidationErrorConstants.WSDL_TEXT_IS_INVALID,
                            WSDLValidationErrorCodes.WSDL_TEXT_IS_INVALID,
                            new Object[] { e.getMessage()},
                            e.getLineNumber(),
                            e.getCharacterPosition()));
                }
                return result;
            } catch (Exception e) {
                if (addXMLErrors) {
                    result.add(WSDLValidationHelper.createError(
                            WSDLValidationErrorConstants.WSDL_TEXT_IS_INVALID,
                            WSDLValidationErrorCodes.WSDL_TEXT_IS_INVALID,
                            new Object[] { e.getMessage()}));
                }
                return result;
            }
            // Profile checks run only on text that parsed; a parse failure never reaches them.
            validateWithXPath(xmlContent, result);
        }
        return result;
    }

    protected void validateWithXPath(WSDLContent xmlContent, ValidationResult result) {
        Document document = WSDLValidationHelper.createDOMReader(xmlContent, defaultPrefixes);
        // A null list means no profiles and adds no errors; an empty list gives the same result.
        List profilesList = profiles.getProfiles();
        if (profilesList == null) {
            // no profiles
            return;
        }
        if (logger.isDebugEnabled()) logger.debug("Profile list size : "+profilesList.size());
        Expression[] expressions = null;
        Iterator i = profilesList.iterator();
        while (i.hasNext()) {
            expressions = ((Profile) i.next()).getExpressions();
            if (expressions != null) {
                if (logger.isDebugEnabled()) logger.debug("Expressions size : "+expressions.length);
                for (int j = 0; j < expressions.length; j++) {
                    // Each expression is guarded on its own, so one failing XPath is logged and
                    // the rest still run; that failure adds nothing to the result.
                    try {
                        if (logger.isDebugEnabled()) logger.debug("Evaluating expression : "+expressions[j].getXpath());
                        WSDLValidationHelper.calculateResult(
                                expressions[j],
                                result,
                                null,
                                document);
                    } catch (Exception e) {
                        logger.error(e.getMessage());
                    }
                }
            } else {
                if (logger.isDebugEnabled()) logger.debug("Expressions are null.");
            }
        }
    }
}
