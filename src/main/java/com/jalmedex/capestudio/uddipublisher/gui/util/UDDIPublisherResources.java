/*
 * Defines the lookup keys for the UDDI publisher's GUI text, on top of the keys inherited from
 * CommonResources. Each constant's value is spelled exactly as its name, so a key in the bundle's
 * properties matches the constant name character for character. The keys fall into groups: window
 * title, buttons with their tooltips, a checkbox, error messages, labels and radio buttons.
 */
package com.jalmedex.capestudio.uddipublisher.gui.util;

import com.jalmedex.capestudio.common.gui.resource.CommonResources;

/**
 * Extending CommonResources lets code reach both the shared keys and these publisher keys through
 * this one class name.
 */
public class UDDIPublisherResources extends CommonResources {

    public static final String UDDIPUBLISHER_TITLE_TEXT = "UDDIPUBLISHER_TITLE_TEXT";
    /**
     * The login and publish buttons each have one text key here and one tooltip key just below.
     */
    public static final String BUTTON_TEXT_LOGIN = "BUTTON_TEXT_LOGIN";
    public static final String BUTTON_TEXT_PUBLISH = "BUTTON_TEXT_PUBLISH";
    public static final String BUTTON_TOOLTIP_LOGIN = "BUTTON_TOOLTIP_LOGIN";
    public static final String BUTTON_TOOLTIP_PUBLISH = "BUTTON_TOOLTIP_PUBLISH";

    /**
     * Key for the checkbox text about overwriting a service.
     */
    public static final String CHECKBOX_OVERWRITE_SERVICE = "CHECKBOX_OVERWRITE_SERVICE";

    /**
     * Error message keys. A constant added here needs a matching entry in the properties behind
     * the bundle before a lookup can return text for it.
     */
    public static final String ERROR_CHECK_CC_RUNNING = "ERROR_CHECK_CC_RUNNING";
    public static final String ERROR_EMPTY_BUSINESS_NAME = "ERROR_EMPTY_BUSINESS_NAME";
    public static final String ERROR_EMPTY_SOAP_ENDPOINT = "ERROR_EMPTY_SOAP_ENDPOINT";
    public static final String ERROR_EMPTY_SERVER_URI = "ERROR_EMPTY_SERVER_URI";
    public static final String ERROR_EMPTY_SERVICE_NAME = "ERROR_EMPTY_SERVICE_NAME";
    public static final String ERROR_EMPTY_TYPE = "ERROR_EMPTY_TYPE";
    public static final String ERROR_EMPTY_URI = "ERROR_EMPTY_URI";
    public static final String ERROR_EMPTY_USERNAME = "ERROR_EMPTY_USERNAME";
    public static final String ERROR_PUBLISH_GENERAL = "ERROR_PUBLISH_GENERAL";
    public static final String ERROR_PUBLISH_UDDI = "ERROR_PUBLISH_UDDI";
    public static final String ERROR_LOGGING_ON = "ERROR_LOGGING_ON";

    /**
     * Label keys. The ORGANISATION and SERVICE_TYPE groups run in parallel: each has EXISTING and
     * NEW variants, and each variant has its own NAME and DESCRIPTION keys.
     */
    public static final String LABEL_LOGIN_INSTRUCTIONS = "LABEL_LOGIN_INSTRUCTIONS";
    public static final String LABEL_LOGIN_PROMPT = "LABEL_LOGIN_PROMPT";
    public static final String LABEL_LOGIN_TITLE = "LABEL_LOGIN_TITLE";
    public static final String LABEL_PASSWORD = "LABEL_PASSWORD";
    public static final String LABEL_PUBLISH_INSTRUCTIONS = "LABEL_PUBLISH_INSTRUCTIONS";
    public static final String LABEL_PUBLISH_ORGANISATION_DESCRIPTION = "LABEL_PUBLISH_ORGANISATION_DESCRIPTION";
    public static final String LABEL_PUBLISH_ORGANISATION_EXISTING = "LABEL_PUBLISH_ORGANISATION_EXISTING";
    public static final String LABEL_PUBLISH_ORGANISATION_EXISTING_DESCRIPTION = "LABEL_PUBLISH_ORGANISATION_EXISTING_DESCRIPTION";
    public static final String LABEL_PUBLISH_ORGANISATION_EXISTING_NAME = "LABEL_PUBLISH_ORGANISATION_EXISTING_NAME";
    public static final String LABEL_PUBLISH_ORGANISATION_NEW = "LABEL_PUBLISH_ORGANISATION_NEW";
    public static final String LABEL_PUBLISH_ORGANISATION_NEW_DESCRIPTION = "LABEL_PUBLISH_ORGANISATION_NEW_DESCRIPTION";
    public static final String LABEL_PUBLISH_ORGANISATION_NEW_NAME = "LABEL_PUBLISH_ORGANISATION_NEW_NAME";
    public static final String LABEL_PUBLISH_ORGANISATION_TYPE = "LABEL_PUBLISH_ORGANISATION_TYPE";
    public static final String LABEL_PUBLISH_PROMPT = "LABEL_PUBLISH_PROMPT";
    public static final String LABEL_PUBLISH_SERVICE_TYPE_DESCRIPTION = "LABEL_PUBLISH_SERVICE_TYPE_DESCRIPTION";
    public static final String LABEL_PUBLISH_SERVICE_TYPE_EXISTING = "LABEL_PUBLISH_SERVICE_TYPE_EXISTING";
    public static final String LABEL_PUBLISH_SERVICE_TYPE_EXISTING_DESCRIPTION = "LABEL_PUBLISH_SERVICE_TYPE_EXISTING_DESCRIPTION";
    public static final String LABEL_PUBLISH_SERVICE_TYPE_EXISTING_NAME = "LABEL_PUBLISH_SERVICE_TYPE_EXISTING_NAME";
    public static final String LABEL_PUBLISH_SERVICE_TYPE_NEW = "LABEL_PUBLISH_SERVICE_TYPE_NEW";
    public static final String LABEL_PUBLISH_SERVICE_TYPE_NEW_DESCRIPTION = "LABEL_PUBLISH_SERVICE_TYPE_NEW_DESCRIPTION";
    public static final String LABEL_PUBLISH_SERVICE_TYPE_NEW_NAME = "LABEL_PUBLISH_SERVICE_TYPE_NEW_NAME";
    public static final String LABEL_PUBLISH_SERVICE_TYPE = "LABEL_PUBLISH_SERVICE_TYPE";
    public static final String LABEL_PUBLISH_SUCCESS_MESSAGE = "LABEL_PUBLISH_SUCCESS_MESSAGE";
    public static final String LABEL_PUBLISH_SUCCESS_TITLE = "LABEL_PUBLISH_SUCCESS_TITLE";
    public static final String LABEL_PUBLISH_TITLE = "LABEL_PUBLISH_TITLE";
    public static final String LABEL_PUBLISH_URL = "LABEL_PUBLISH_URL";
    public static final String LABEL_SOAP_ENDPOINT = "LABEL_SOAP_ENDPOINT";
    public static final String LABEL_SERVER_URI = "LABEL_SERVER_URI";
    public static final String LABEL_USERNAME = "LABEL_USERNAME";
    public static final String LABEL_WEB_SERVICE_NAME = "LABEL_WEB_SERVICE_NAME";

    /**
     * Keys for the radio button text for the existing and new choices.
     */
    public static final String RADIO_BUTTON_TEXT_EXISTING = "RADIO_BUTTON_TEXT_EXISTING";
    public static final String RADIO_BUTTON_TEXT_NEW = "RADIO_BUTTON_TEXT_NEW";
}
