/*
 * Collects key names as public string constants on a subclass of CommonResources, adding to
 * whatever that parent declares. Every value is spelled exactly like its own constant name, so
 * writing UDDIBrowserResources.LABEL_NAME instead of the literal turns a misspelled key into a
 * compile error rather than a failed lookup at run time. The class holds no state and does no
 * work. Because each field is a static final String with a literal value, it is a compile-time
 * constant, so the value is copied into the code that refers to it.
 */
package com.jalmedex.capestudio.uddibrowser.gui.util;

import com.jalmedex.capestudio.common.gui.resource.CommonResources;

public class UDDIBrowserResources extends CommonResources {

	/**
	 * Keys for button captions. A lookup only ever sees the string value, so a changed value, not
	 * a changed constant name, is what the text for that key must be updated to match.
	 */
	public static final String BUTTON_TEXT_ADD = "BUTTON_TEXT_ADD";
	public static final String BUTTON_TEXT_BACK = "BUTTON_TEXT_BACK";
	public static final String BUTTON_TEXT_DETAILS = "BUTTON_TEXT_DETAILS";
	public static final String BUTTON_TEXT_NEXT = "BUTTON_TEXT_NEXT";
	public static final String BUTTON_TEXT_ORIGINAL_RESULTS = "BUTTON_TEXT_ORIGINAL_RESULTS";
	public static final String BUTTON_TEXT_RESET = "BUTTON_TEXT_RESET";
	public static final String BUTTON_TEXT_SELECT = "BUTTON_TEXT_SELECT";
	public static final String BUTTON_TEXT_STOP_SEARCH = "BUTTON_TEXT_STOP_SEARCH";
	/**
	 * The only DIALOG_TITLE_ key declared here, used for a dialog's title text.
	 */
	public static final String DIALOG_TITLE_DETAILS = "DIALOG_TITLE_DETAILS";
	/**
	 * Keys for field and section labels. Several pairs differ only by a suffix, for example
	 * LABEL_BINDING_TEMPLATE and LABEL_BINDING_TEMPLATES, or LABEL_IDENTIFIERS and
	 * LABEL_IDENTIFIERS_TO_MATCH_ON. Each of these is a separate key, so picking the wrong one
	 * shows different text instead of raising an error.
	 */
	public static final String LABEL_ACCESS_PATH = "LABEL_ACCESS_PATH";
	public static final String LABEL_ACCESS_POINT = "LABEL_ACCESS_POINT";
	public static final String LABEL_ADDRESS = "LABEL_ADDRESS";
	public static final String LABEL_AUTHORIZED_NAME = "LABEL_AUTHORIZED_NAME";
	public static final String LABEL_BINDING_INSTANCES = "LABEL_BINDING_INSTANCES";
	public static final String LABEL_BINDING_KEY = "LABEL_BINDING_KEY";
	public static final String LABEL_BINDING_TEMPLATE = "LABEL_BINDING_TEMPLATE";
	public static final String LABEL_BINDING_TEMPLATES = "LABEL_BINDING_TEMPLATES";
	public static final String LABEL_BUSINESS = "LABEL_BUSINESS";
	public static final String LABEL_BUSINESS_KEY = "LABEL_BUSINESS_KEY";
	public static final String LABEL_CASE_SENSITIVE = "LABEL_CASE_SENSITIVE";
	public static final String LABEL_CATEGORIES_TO_MATCH_ON = "LABEL_CATEGORIES_TO_MATCH_ON";
	public static final String LABEL_CHOICE = "LABEL_CHOICE";
	public static final String LABEL_CONTACTS = "LABEL_CONTACTS";
	public static final String LABEL_CONTAINS = "LABEL_CONTAINS";
	public static final String LABEL_CRITERIA_CHOICE = "LABEL_CRITERIA_CHOICE";
	public static final String LABEL_DESCRIPTION = "LABEL_DESCRIPTION";
	public static final String LABEL_DISCOVERY_URLS = "LABEL_DISCOVERY_URLS";
	public static final String LABEL_EMAIL_ADDRESS = "LABEL_EMAIL_ADDRESS";
	public static final String LABEL_EXACT_MATCH = "LABEL_EXACT_MATCH";
	public static final String LABEL_FROM_LIST = "LABEL_FROM_LIST";
	public static final String LABEL_IDENTIFIERS = "LABEL_IDENTIFIERS";
	public static final String LABEL_IDENTIFIERS_TO_MATCH_ON = "LABEL_IDENTIFIERS_TO_MATCH_ON";
	public static final String LABEL_INFORMATION = "LABEL_INFORMATION";
	public static final String LABEL_INSTANCE_DESCRIPTION = "LABEL_INSTANCE_DESCRIPTION";
	public static final String LABEL_INSTANCE_PARAMETERS = "LABEL_INSTANCE_PARAMETERS";
	public static final String LABEL_KEY = "LABEL_KEY";
	public static final String LABEL_MATCH_CRITERIA = "LABEL_MATCH_CRITERIA";
	public static final String LABEL_NAME = "LABEL_NAME";
	/**
	 * LABEL_NUM_ROWS_CHOICE and LABEL_NUMBER share a stem but are unrelated keys, so each needs
	 * its own text.
	 */
	public static final String LABEL_NUM_ROWS_CHOICE = "LABEL_NUM_ROWS_CHOICE";
	public static final String LABEL_NUMBER = "LABEL_NUMBER";
	public static final String LABEL_OPERATOR = "LABEL_OPERATOR";
	public static final String LABEL_OVERVIEW_DOC_DESCRIPTION = "LABEL_OVERVIEW_DOC_DESCRIPTION";
	public static final String LABEL_OVERVIEW_DOC_URL = "LABEL_OVERVIEW_DOC_URL";
	public static final String LABEL_PHONE_NUMBER = "LABEL_PHONE_NUMBER";
	public static final String LABEL_REDIRECTOR = "LABEL_REDIRECTOR";
	public static final String LABEL_REGISTERED_BUSINESSES = "LABEL_REGISTERED_BUSINESSES";
	public static final String LABEL_REGISTERED_SERVICES = "LABEL_REGISTERED_SERVICES";
	public static final String LABEL_REGISTRY = "LABEL_REGISTRY";
	public static final String LABEL_RESULTS = "LABEL_RESULTS";
	public static final String LABEL_RESULTS_CRITERIA = "LABEL_RESULTS_CRITERIA";
	/**
	 * LABEL_SEARCH_FOR and LABEL_SEARCH_FOR_BUSINESS_OR_SERVICE are distinct keys even though one
	 * name is a prefix of the other.
	 */
	public static final String LABEL_SEARCH_FOR = "LABEL_SEARCH_FOR";
	public static final String LABEL_SEARCH_FOR_BUSINESS_OR_SERVICE = "LABEL_SEARCH_FOR_BUSINESS_OR_SERVICE";
	public static final String LABEL_SEARCHING = "LABEL_SEARCHING";
	public static final String LABEL_SEARCH_REGISTRY = "LABEL_SEARCH_REGISTRY";
	public static final String LABEL_SEARCH_RESULTS = "LABEL_SEARCH_RESULTS";
	public static final String LABEL_SELECT = "LABEL_SELECT";
	public static final String LABEL_SELECTED_DETAILS = "LABEL_SELECTED_DETAILS";
	public static final String LABEL_SEPARATOR_NOTE_TEXT = "LABEL_SEPARATOR_NOTE_TEXT";
	public static final String LABEL_SERVICES = "LABEL_SERVICES";
	public static final String LABEL_SERVICE_KEY = "LABEL_SERVICE_KEY";
	public static final String LABEL_SORT_BY_CHOICE = "LABEL_SORT_BY_CHOICE";
	public static final String LABEL_SORT_CODE = "LABEL_SORT_CODE";
	public static final String LABEL_STARTS_WITH = "LABEL_STARTS_WITH";
	public static final String LABEL_TMODEL_INSTANCE = "LABEL_TMODEL_INSTANCE";
	public static final String LABEL_TMODEL_KEY = "LABEL_TMODEL_KEY";
	public static final String LABEL_TYPE_TAXONOMIES_TO_MATCH_ON = "LABEL_TYPE_TAXONOMIES_TO_MATCH_ON";
	public static final String LABEL_USE_TYPE = "LABEL_USE_TYPE";
	public static final String LABEL_VALUE = "LABEL_VALUE";
	public static final String LABEL_WILDCARD_NOTE_TEXT = "LABEL_WILDCARD_NOTE_TEXT";
	/**
	 * Keys for table column headers.
	 */
	public static final String TABLE_COLUMN_DESCRIPTION = "TABLE_COLUMN_DESCRIPTION";
	public static final String TABLE_COLUMN_NAME = "TABLE_COLUMN_NAME";
	public static final String TABLE_COLUMN_WSDL = "TABLE_COLUMN_WSDL";
	/**
	 * Keys for tooltip texts. The TOOLTIP_FIND_RESULTS_ entries share a prefix but each one is
	 * still looked up on its own.
	 */
	public static final String TOOLTIP_ADD_IDENTIFIER = "TOOLTIP_ADD_IDENTIFIER";
	public static final String TOOLTIP_EDIT_CATEGORY = "TOOLTIP_EDIT_CATEGORY";
	public static final String TOOLTIP_EDIT_TYPE_TAXONOMY = "TOOLTIP_EDIT_TYPE_TAXONOMY";
	public static final String TOOLTIP_FIND = "TOOLTIP_FIND";
	public static final String TOOLTIP_FIND_RESULTS_CASE_SENSITIVE = "TOOLTIP_FIND_RESULTS_CASE_SENSITIVE";
	public static final String TOOLTIP_FIND_RESULTS_CONTAINS = "TOOLTIP_FIND_RESULTS_CONTAINS";
	public static final String TOOLTIP_FIND_RESULTS_EXACT = "TOOLTIP_FIND_RESULTS_EXACT";
	public static final String TOOLTIP_FIND_RESULTS_STARTS = "TOOLTIP_FIND_RESULTS_STARTS";
	public static final String TOOLTIP_RESET = "TOOLTIP_RESET";
	/**
	 * Title key named in a different pattern from the DIALOG_TITLE_ key above, so a search by
	 * prefix will not find it.
	 */
	public static final String UDDIBROWSER_TITLE_TEXT = "UDDIBROWSER_TITLE_TEXT";

	/**
	 * Only calls the parent constructor. The class has no instance fields, so an instance adds
	 * nothing beyond what the CommonResources constructor sets up.
	 */
	public UDDIBrowserResources() {
		super();
	}

}
