/*
 * Declares a flat set of public string constants named after the editor's menu actions, buttons,
 * check boxes, combo box values, labels, messages, radio buttons, table columns and text areas.
 * Every value is spelled exactly like its field name, and no two fields here share a value. The
 * class has no methods or state of its own. It only adds these names to what it inherits from
 * EditorResources, so callers can reach both sets through this subclass. Every field is a
 * compile-time constant, so javac copies the string into each class that reads it, and a changed
 * value reaches a caller only once that caller is recompiled.
 */
package com.jalmedex.capestudio.textschemaeditor.gui.resource;

import com.jalmedex.capestudio.editor.gui.resource.EditorResources;

/**
 * Static fields are inherited, so TextSchemaEditorResources.NAME also resolves to constants
 * declared in EditorResources. A field declared here with the same name as an inherited one hides
 * it rather than replacing it, so code that names EditorResources directly keeps seeing the
 * inherited value. Because the fields are constant expressions, they can also serve as case labels
 * in a switch on a String.
 */
public class TextSchemaEditorResources extends EditorResources {

	/**
	 * Each ACTION group below is made of strings sharing one prefix and ending in IMAGE,
	 * MNEMONIC_KEY, NAME and TOOLTIP. This first group, for closing all files, shows the
	 * four-suffix pattern that most later action groups repeat. A new action that gives all four
	 * suffixes the same prefix matches its neighbours.
	 */
	public final static String ACTION_FILE_CLOSE_ALL_IMAGE = "ACTION_FILE_CLOSE_ALL_IMAGE";
	public final static String ACTION_FILE_CLOSE_ALL_MNEMONIC_KEY = "ACTION_FILE_CLOSE_ALL_MNEMONIC_KEY";
	public final static String ACTION_FILE_CLOSE_ALL_NAME = "ACTION_FILE_CLOSE_ALL_NAME";
	public final static String ACTION_FILE_CLOSE_ALL_TOOLTIP = "ACTION_FILE_CLOSE_ALL_TOOLTIP";

	/**
	 * This group follows the same four-suffix pattern. Like every constant here, its value equals
	 * its field name, so renaming the field without editing the string leaves the two spelled
	 * differently.
	 */
	public final static String ACTION_FILE_IMPORT_FILE_IMAGE = "ACTION_FILE_IMPORT_FILE_IMAGE";
	public final static String ACTION_FILE_IMPORT_FILE_MNEMONIC_KEY = "ACTION_FILE_IMPORT_FILE_MNEMONIC_KEY";
	public final static String ACTION_FILE_IMPORT_FILE_NAME = "ACTION_FILE_IMPORT_FILE_NAME";
	public final static String ACTION_FILE_IMPORT_FILE_TOOLTIP = "ACTION_FILE_IMPORT_FILE_TOOLTIP";

	/**
	 * This is the four-string group for the open-sample action. Its NAME and IMAGE strings are
	 * distinct from BUTTON_TEXT_OPEN_SAMPLE further down, which names a button text with no image,
	 * mnemonic or tooltip.
	 */
	public final static String ACTION_FILE_OPEN_SAMPLE_IMAGE = "ACTION_FILE_OPEN_SAMPLE_IMAGE";
	public final static String ACTION_FILE_OPEN_SAMPLE_MNEMONIC_KEY = "ACTION_FILE_OPEN_SAMPLE_MNEMONIC_KEY";
	public final static String ACTION_FILE_OPEN_SAMPLE_NAME = "ACTION_FILE_OPEN_SAMPLE_NAME";
	public final static String ACTION_FILE_OPEN_SAMPLE_TOOLTIP = "ACTION_FILE_OPEN_SAMPLE_TOOLTIP";

	/**
	 * This is the save-all group. Its strings end in _ALL_ rather than _CURRENT_, so a text search
	 * for ACTION_FILE_SAVE_CURRENT does not match it.
	 */
	public final static String ACTION_FILE_SAVE_ALL_IMAGE = "ACTION_FILE_SAVE_ALL_IMAGE";
	public final static String ACTION_FILE_SAVE_ALL_MNEMONIC_KEY = "ACTION_FILE_SAVE_ALL_MNEMONIC_KEY";
	public final static String ACTION_FILE_SAVE_ALL_NAME = "ACTION_FILE_SAVE_ALL_NAME";
	public final static String ACTION_FILE_SAVE_ALL_TOOLTIP = "ACTION_FILE_SAVE_ALL_TOOLTIP";

	/**
	 * ACTION_FILE_SAVE_CURRENT is itself a prefix of ACTION_FILE_SAVE_CURRENT_AS. A prefix search
	 * for "ACTION_FILE_SAVE_CURRENT_" therefore matches eight constants, this group and the next,
	 * not four. A search that adds the suffix, such as "ACTION_FILE_SAVE_CURRENT_NAME", matches
	 * one.
	 */
	public final static String ACTION_FILE_SAVE_CURRENT_IMAGE = "ACTION_FILE_SAVE_CURRENT_IMAGE";
	public final static String ACTION_FILE_SAVE_CURRENT_MNEMONIC_KEY = "ACTION_FILE_SAVE_CURRENT_MNEMONIC_KEY";
	public final static String ACTION_FILE_SAVE_CURRENT_NAME = "ACTION_FILE_SAVE_CURRENT_NAME";
	public final static String ACTION_FILE_SAVE_CURRENT_TOOLTIP = "ACTION_FILE_SAVE_CURRENT_TOOLTIP";

	/**
	 * The save-as group uses the same four suffixes with _AS inserted before them.
	 */
	public final static String ACTION_FILE_SAVE_CURRENT_AS_IMAGE = "ACTION_FILE_SAVE_CURRENT_AS_IMAGE";
	public final static String ACTION_FILE_SAVE_CURRENT_AS_MNEMONIC_KEY = "ACTION_FILE_SAVE_CURRENT_AS_MNEMONIC_KEY";
	public final static String ACTION_FILE_SAVE_CURRENT_AS_NAME = "ACTION_FILE_SAVE_CURRENT_AS_NAME";
	public final static String ACTION_FILE_SAVE_CURRENT_AS_TOOLTIP = "ACTION_FILE_SAVE_CURRENT_AS_TOOLTIP";

	/**
	 * The footer and header import groups sit together with no blank line between them, four
	 * strings each, eight in all.
	 */
	public final static String ACTION_IMPORT_FOOTER_IMAGE = "ACTION_IMPORT_FOOTER_IMAGE";
	public final static String ACTION_IMPORT_FOOTER_MNEMONIC_KEY = "ACTION_IMPORT_FOOTER_MNEMONIC_KEY";
	public final static String ACTION_IMPORT_FOOTER_NAME = "ACTION_IMPORT_FOOTER_NAME";
	public final static String ACTION_IMPORT_FOOTER_TOOLTIP = "ACTION_IMPORT_FOOTER_TOOLTIP";
	public final static String ACTION_IMPORT_HEADER_IMAGE = "ACTION_IMPORT_HEADER_IMAGE";
	public final static String ACTION_IMPORT_HEADER_MNEMONIC_KEY = "ACTION_IMPORT_HEADER_MNEMONIC_KEY";
	public final static String ACTION_IMPORT_HEADER_NAME = "ACTION_IMPORT_HEADER_NAME";
	public final static String ACTION_IMPORT_HEADER_TOOLTIP = "ACTION_IMPORT_HEADER_TOOLTIP";
	public final static String ACTION_IMPORT_MENU_NAME = "ACTION_IMPORT_MENU_NAME";

	public final static String ACTION_IMPORT_MNEMONIC_KEY = "ACTION_IMPORT_MNEMONIC_KEY";
	public final static String ACTION_SCHEMA_CREATE_CHOICE_IMAGE = "ACTION_SCHEMA_CREATE_CHOICE_IMAGE";
	public final static String ACTION_SCHEMA_CREATE_CHOICE_MNEMONIC_KEY = "ACTION_SCHEMA_CREATE_CHOICE_MNEMONIC_KEY";
	public final static String ACTION_SCHEMA_CREATE_CHOICE_NAME = "ACTION_SCHEMA_CREATE_CHOICE_NAME";
	public final static String ACTION_SCHEMA_CREATE_CHOICE_TOOLTIP = "ACTION_SCHEMA_CREATE_CHOICE_TOOLTIP";
	public final static String ACTION_SCHEMA_CREATE_FIELD_IMAGE = "ACTION_SCHEMA_CREATE_FIELD_IMAGE";
	public final static String ACTION_SCHEMA_CREATE_FIELD_MNEMONIC_KEY = "ACTION_SCHEMA_CREATE_FIELD_MNEMONIC_KEY";
	public final static String ACTION_SCHEMA_CREATE_FIELD_NAME = "ACTION_SCHEMA_CREATE_FIELD_NAME";
	public final static String ACTION_SCHEMA_CREATE_FIELD_TOOLTIP = "ACTION_SCHEMA_CREATE_FIELD_TOOLTIP";
	public final static String ACTION_SCHEMA_CREATE_FIELD_WIZARD_IMAGE = "ACTION_SCHEMA_CREATE_FIELD_WIZARD_IMAGE";
	public final static String ACTION_SCHEMA_CREATE_FIELD_WIZARD_MNEMONIC_KEY = "ACTION_SCHEMA_CREATE_FIELD_WIZARD_MNEMONIC_KEY";
	public final static String ACTION_SCHEMA_CREATE_FIELD_WIZARD_NAME = "ACTION_SCHEMA_CREATE_FIELD_WIZARD_NAME";
	public final static String ACTION_SCHEMA_CREATE_FIELD_WIZARD_TOOLTIP = "ACTION_SCHEMA_CREATE_FIELD_WIZARD_TOOLTIP";
	public final static String ACTION_SCHEMA_CREATE_GLOBAL_FIELD_IMAGE = "ACTION_SCHEMA_CREATE_GLOBAL_FIELD_IMAGE";
	public final static String ACTION_SCHEMA_CREATE_GLOBAL_FIELD_MNEMONIC_KEY = "ACTION_SCHEMA_CREATE_GLOBAL_FIELD_MNEMONIC_KEY";
	public final static String ACTION_SCHEMA_CREATE_GLOBAL_FIELD_NAME = "ACTION_SCHEMA_CREATE_GLOBAL_FIELD_NAME";
	public final static String ACTION_SCHEMA_CREATE_GLOBAL_FIELD_TOOLTIP = "ACTION_SCHEMA_CREATE_GLOBAL_FIELD_TOOLTIP";
	public final static String ACTION_SCHEMA_CREATE_GROUP_WIZARD_IMAGE = "ACTION_SCHEMA_CREATE_GROUP_WIZARD_IMAGE";
	public final static String ACTION_SCHEMA_CREATE_GROUP_WIZARD_MNEMONIC_KEY = "ACTION_SCHEMA_CREATE_GROUP_WIZARD_MNEMONIC_KEY";
	public final static String ACTION_SCHEMA_CREATE_GROUP_WIZARD_NAME = "ACTION_SCHEMA_CREATE_GROUP_WIZARD_NAME";
	public final static String ACTION_SCHEMA_CREATE_GROUP_WIZARD_TOOLTIP = "ACTION_SCHEMA_CREATE_GROUP_WIZARD_TOOLTIP";
	public final static String ACTION_SCHEMA_EDIT_FIELD_IMAGE = "ACTION_SCHEMA_EDIT_FIELD_IMAGE";
	public final static String ACTION_SCHEMA_EDIT_FIELD_MNEMONIC_KEY = "ACTION_SCHEMA_EDIT_FIELD_MNEMONIC_KEY";
	public final static String ACTION_SCHEMA_EDIT_FIELD_NAME = "ACTION_SCHEMA_EDIT_FIELD_NAME";
	public final static String ACTION_SCHEMA_EDIT_FIELD_TOOLTIP = "ACTION_SCHEMA_EDIT_FIELD_TOOLTIP";
	public final static String ACTION_SCHEMA_GROUP_FIELDS_IMAGE = "ACTION_SCHEMA_GROUP_FIELDS_IMAGE";
	public final static String ACTION_SCHEMA_GROUP_FIELDS_MNEMONIC_KEY = "ACTION_SCHEMA_GROUP_FIELDS_MNEMONIC_KEY";
	public final static String ACTION_SCHEMA_GROUP_FIELDS_NAME = "ACTION_SCHEMA_GROUP_FIELDS_NAME";
	public final static String ACTION_SCHEMA_GROUP_FIELDS_TOOLTIP = "ACTION_SCHEMA_GROUP_FIELDS_TOOLTIP";
	public final static String ACTION_SCHEMA_MENU_NAME = "ACTION_SCHEMA_MENU_NAME";

	public final static String ACTION_SCHEMA_MNEMONIC_KEY = "ACTION_SCHEMA_MNEMONIC_KEY";
	/**
	 * This is the last schema action group. It keeps the four suffixes although it is separated
	 * from the other schema groups by the menu entries.
	 */
	public final static String ACTION_SCHEMA_VALIDATE_IMAGE = "ACTION_SCHEMA_VALIDATE_IMAGE";
	public final static String ACTION_SCHEMA_VALIDATE_MNEMONIC_KEY = "ACTION_SCHEMA_VALIDATE_MNEMONIC_KEY";
	public final static String ACTION_SCHEMA_VALIDATE_NAME = "ACTION_SCHEMA_VALIDATE_NAME";
	public final static String ACTION_SCHEMA_VALIDATE_TOOLTIP = "ACTION_SCHEMA_VALIDATE_TOOLTIP";
	/**
	 * The three view groups, for input, schema and XML, each carry the full four suffixes, twelve
	 * constants in all. ACTION_VIEW_SCHEMA_* and ACTION_SCHEMA_* differ only in word order, so a
	 * search for one does not find the other.
	 */
	public final static String ACTION_VIEW_INPUT_IMAGE = "ACTION_VIEW_INPUT_IMAGE";
	public final static String ACTION_VIEW_INPUT_MNEMONIC_KEY = "ACTION_VIEW_INPUT_MNEMONIC_KEY";
	public final static String ACTION_VIEW_INPUT_NAME = "ACTION_VIEW_INPUT_NAME";
	public final static String ACTION_VIEW_INPUT_TOOLTIP = "ACTION_VIEW_INPUT_TOOLTIP";
	public final static String ACTION_VIEW_SCHEMA_IMAGE = "ACTION_VIEW_SCHEMA_IMAGE";
	public final static String ACTION_VIEW_SCHEMA_MNEMONIC_KEY = "ACTION_VIEW_SCHEMA_MNEMONIC_KEY";
	public final static String ACTION_VIEW_SCHEMA_NAME = "ACTION_VIEW_SCHEMA_NAME";
	public final static String ACTION_VIEW_SCHEMA_TOOLTIP = "ACTION_VIEW_SCHEMA_TOOLTIP";
	public final static String ACTION_VIEW_XML_IMAGE = "ACTION_VIEW_XML_IMAGE";
	public final static String ACTION_VIEW_XML_MNEMONIC_KEY = "ACTION_VIEW_XML_MNEMONIC_KEY";
	public final static String ACTION_VIEW_XML_NAME = "ACTION_VIEW_XML_NAME";
	public final static String ACTION_VIEW_XML_TOOLTIP = "ACTION_VIEW_XML_TOOLTIP";

	/**
	 * The eight BUTTON_TEXT constants, from BACK to RESTORE_SIZE, carry only a text name. Unlike
	 * the ACTION groups, they have no IMAGE, MNEMONIC_KEY or TOOLTIP partners.
	 */
	public final static String BUTTON_TEXT_BACK = "BUTTON_TEXT_BACK";
	public final static String BUTTON_TEXT_EDIT = "BUTTON_TEXT_EDIT";
	public final static String BUTTON_TEXT_FINISH = "BUTTON_TEXT_FINISH";
	public final static String BUTTON_TEXT_MAXIMIZE = "BUTTON_TEXT_MAXIMIZE";

	public final static String BUTTON_TEXT_NEXT = "BUTTON_TEXT_NEXT";
	
	public final static String BUTTON_TEXT_OPEN_SAMPLE = "BUTTON_TEXT_OPEN_SAMPLE";
	public final static String BUTTON_TEXT_OPEN_SCHEMA = "BUTTON_TEXT_OPEN_SCHEMA";
	public final static String BUTTON_TEXT_RESTORE_SIZE = "BUTTON_TEXT_RESTORE_SIZE";
	public final static String CHECKBOX_COMMA = "CHECKBOX_COMMA";
	
	public final static String CHECKBOX_OTHER = "CHECKBOX_OTHER";
	public final static String CHECKBOX_SEMICOLON = "CHECKBOX_SEMICOLON";
	
	public final static String CHECKBOX_SPACE = "CHECKBOX_SPACE";
	public final static String CHECKBOX_TAB = "CHECKBOX_TAB";
	
	public final static String CHECKBOX_USE_FOOTER = "CHECKBOX_USE_FOOTER";
	/**
	 * The three alignment values are center, left and right. In the order they are declared,
	 * center comes first.
	 */
	public final static String COMBOBOX_VALUE_ALIGN_CENTER = "COMBOBOX_VALUE_ALIGN_CENTER";

	public final static String COMBOBOX_VALUE_ALIGN_LEFT = "COMBOBOX_VALUE_ALIGN_LEFT";
	public final static String COMBOBOX_VALUE_ALIGN_RIGHT = "COMBOBOX_VALUE_ALIGN_RIGHT";
	
	/**
	 * The case-sensitive pair differs only in the _TRUE and _FALSE ending, so choosing one of them
	 * amounts to choosing a boolean.
	 */
	public final static String COMBOBOX_VALUE_CASE_SENSITIVE_FALSE = "COMBOBOX_VALUE_CASE_SENSITIVE_FALSE";
	public final static String COMBOBOX_VALUE_CASE_SENSITIVE_TRUE = "COMBOBOX_VALUE_CASE_SENSITIVE_TRUE";
	/**
	 * Four occurrence values are declared here: multiple, multiple-required, optional and
	 * required. COMBOBOX_VALUE_OCCURRENCE_MULTIPLE is a prefix of the MULTIPLE_REQUIRED name, so a
	 * prefix match on the shorter name also catches the longer one.
	 */
	public final static String COMBOBOX_VALUE_OCCURRENCE_MULTIPLE = "COMBOBOX_VALUE_OCCURRENCE_MULTIPLE";
	public final static String COMBOBOX_VALUE_OCCURRENCE_MULTIPLE_REQUIRED = "COMBOBOX_VALUE_OCCURRENCE_MULTIPLE_REQUIRED";

	public final static String COMBOBOX_VALUE_OCCURRENCE_OPTIONAL = "COMBOBOX_VALUE_OCCURRENCE_OPTIONAL";
	public final static String COMBOBOX_VALUE_OCCURRENCE_REQUIRED = "COMBOBOX_VALUE_OCCURRENCE_REQUIRED";

	/**
	 * The three quoted values are always, never and optional. Blank lines separate each of them
	 * from the next.
	 */
	public final static String COMBOBOX_VALUE_QUOTED_ALWAYS = "COMBOBOX_VALUE_QUOTED_ALWAYS";

	public final static String COMBOBOX_VALUE_QUOTED_NEVER = "COMBOBOX_VALUE_QUOTED_NEVER";

	public final static String COMBOBOX_VALUE_QUOTED_OPTIONAL = "COMBOBOX_VALUE_QUOTED_OPTIONAL";
	
	/**
	 * The eight rounding values are spelled without an underscore inside compound words, for
	 * example HALFUP, HALFDOWN and HALFEVEN. NONE is one of the eight.
	 */
	public final static String COMBOBOX_VALUE_ROUNDING_CEILING = "COMBOBOX_VALUE_ROUNDING_CEILING";
	public final static String COMBOBOX_VALUE_ROUNDING_DOWN = "COMBOBOX_VALUE_ROUNDING_DOWN";
	public final static String COMBOBOX_VALUE_ROUNDING_FLOOR = "COMBOBOX_VALUE_ROUNDING_FLOOR";
	public final static String COMBOBOX_VALUE_ROUNDING_HALFDOWN = "COMBOBOX_VALUE_ROUNDING_HALFDOWN";
	public final static String COMBOBOX_VALUE_ROUNDING_HALFEVEN = "COMBOBOX_VALUE_ROUNDING_HALFEVEN";
	public final static String COMBOBOX_VALUE_ROUNDING_HALFUP = "COMBOBOX_VALUE_ROUNDING_HALFUP";
	public final static String COMBOBOX_VALUE_ROUNDING_NONE = "COMBOBOX_VALUE_ROUNDING_NONE";
	public final static String COMBOBOX_VALUE_ROUNDING_UP = "COMBOBOX_VALUE_ROUNDING_UP";

	/**
	 * The create-field and edit-field titles are separate strings, so the two dialogs can be given
	 * different titles.
	 */
	public final static String CREATE_FIELD_TITLE_TEXT = "CREATE_FIELD_TITLE_TEXT";

	public final static String EDIT_FIELD_TITLE_TEXT = "EDIT_FIELD_TITLE_TEXT";
	
	public final static String IMAGE_JPMORGAN = "IMAGE_JPMORGAN";

	/**
	 * A single wizard title is declared for import, next to the field titles above.
	 */
	public final static String IMPORT_WIZARD_TITLE_TEXT = "IMPORT_WIZARD_TITLE_TEXT";
	public final static String LABEL_ALIGN = "LABEL_ALIGN";
	public final static String LABEL_CASE_SENSITIVE = "LABEL_CASE_SENSITIVE";

	/**
	 * Three close-unsaved labels cover the sample, text schema and XML kinds of file. Each one has
	 * a TEXTAREA_CLOSE_UNSAVED counterpart with the same ending near the end of the class.
	 */
	public final static String LABEL_CLOSE_UNSAVED_SAMPLE_FILE = "LABEL_CLOSE_UNSAVED_SAMPLE_FILE";
	public final static String LABEL_CLOSE_UNSAVED_TEXT_SCHEMA_FILE = "LABEL_CLOSE_UNSAVED_TEXT_SCHEMA_FILE";
	public final static String LABEL_CLOSE_UNSAVED_XML_FILE = "LABEL_CLOSE_UNSAVED_XML_FILE";
	/**
	 * Delimit-step labels for field creation come as one base name and four variants with endings:
	 * DATE, END_TAG, QUOTED and SEPARATOR. The base name is a prefix of all four, so a prefix
	 * search on it matches five constants.
	 */
	public final static String LABEL_CREATE_FIELD_DELIMIT_STEP = "LABEL_CREATE_FIELD_DELIMIT_STEP";
	public final static String LABEL_CREATE_FIELD_DELIMIT_STEP_DATE = "LABEL_CREATE_FIELD_DELIMIT_STEP_DATE";

	public final static String LABEL_CREATE_FIELD_DELIMIT_STEP_END_TAG = "LABEL_CREATE_FIELD_DELIMIT_STEP_END_TAG";
	public final static String LABEL_CREATE_FIELD_DELIMIT_STEP_QUOTED = "LABEL_CREATE_FIELD_DELIMIT_STEP_QUOTED";
	public final static String LABEL_CREATE_FIELD_DELIMIT_STEP_SEPARATOR = "LABEL_CREATE_FIELD_DELIMIT_STEP_SEPARATOR";
	/**
	 * The identify, interpret and validate step labels for field creation mirror
	 * LABEL_STEP_IDENTIFY, LABEL_STEP_INTERPRET and LABEL_STEP_VALIDATE further down, but they are
	 * distinct strings.
	 */
	public final static String LABEL_CREATE_FIELD_IDENTIFY_STEP = "LABEL_CREATE_FIELD_IDENTIFY_STEP";
	public final static String LABEL_CREATE_FIELD_INTERPRET_STEP = "LABEL_CREATE_FIELD_INTERPRET_STEP";
	public final static String LABEL_CREATE_FIELD_VALIDATE_STEP = "LABEL_CREATE_FIELD_VALIDATE_STEP";
	public final static String LABEL_DATA_PREVIEW = "LABEL_DATA_PREVIEW";
	public final static String LABEL_DATE_FORMAT = "LABEL_DATE_FORMAT";
	public final static String LABEL_DATE_LANGUAGE = "LABEL_DATE_LANGUAGE";
	public final static String LABEL_DATE_TIME = "LABEL_DATE_TIME";
	public final static String LABEL_DECIMAL_SEPARATOR = "LABEL_DECIMAL_SEPARATOR";
	public final static String LABEL_DECIMAL_SEPARATOR_ALWAYS = "LABEL_DECIMAL_SEPARATOR_ALWAYS";
	public final static String LABEL_DEFAULT_VALUE = "LABEL_DEFAULT_VALUE";
	public final static String LABEL_DELIMITED = "LABEL_DELIMITED";
	public final static String LABEL_DELIMITED_INFO = "LABEL_DELIMITED_INFO";
	public final static String LABEL_DELIMITERS = "LABEL_DELIMITERS";
	public final static String LABEL_DETAILS = "LABEL_DETAILS";
	public final static String LABEL_END_TAG = "LABEL_END_TAG";
	public final static String LABEL_FIELD = "LABEL_FIELD";
	public final static String LABEL_FIELD_TYPE = "LABEL_FIELD_TYPE";
	public final static String LABEL_FIELDS = "LABEL_FIELDS";
	public final static String LABEL_FIXED_LENGTH = "LABEL_FIXED_LENGTH";
	public final static String LABEL_FIXED_WIDTH = "LABEL_FIXED_WIDTH";
	public final static String LABEL_FIXED_WIDTH_INFO = "LABEL_FIXED_WIDTH_INFO";
	public final static String LABEL_FORMAT = "LABEL_FORMAT";
	public final static String LABEL_GROUPING_SEPARATOR = "LABEL_GROUPING_SEPARATOR";
	/**
	 * This label's interpreted step for import is spelled INTERPRETED. It differs from
	 * LABEL_STEP_INTERPRET_IMPORT, which ends in INTERPRET_IMPORT.
	 */
	public final static String LABEL_IMPORT_INTERPRETED_STEP = "LABEL_IMPORT_INTERPRETED_STEP";
	public final static String LABEL_INPUT_DESCRIPTION = "LABEL_INPUT_DESCRIPTION";
	public final static String LABEL_INPUT_FILE = "LABEL_INPUT_FILE";
	public final static String LABEL_NAME = "LABEL_NAME";
	public final static String LABEL_NUMBER = "LABEL_NUMBER";
	public final static String LABEL_NUMBER_FORMAT = "LABEL_NUMBER_FORMAT";
	/**
	 * The occurrence separator label has a shorter _ABBREV companion. The long name is a prefix of
	 * the short one's field name.
	 */
	public final static String LABEL_OCCURRENCE_SEPARATOR = "LABEL_OCCURRENCE_SEPARATOR";
	
	public final static String LABEL_OCCURRENCE_SEPARATOR_ABBREV = "LABEL_OCCURRENCE_SEPARATOR_ABBREV";
	public final static String LABEL_OCCURS = "LABEL_OCCURS";
	public final static String LABEL_OPENING_CHOICES_DESCRIPTION = "LABEL_OPENING_CHOICES_DESCRIPTION";
	public final static String LABEL_OPENING_CHOICES_TUTORIAL = "LABEL_OPENING_CHOICES_TUTORIAL";
	public final static String LABEL_OUTPUT_FILE = "LABEL_OUTPUT_FILE";
	public final static String LABEL_PADDING = "LABEL_PADDING";
	public final static String LABEL_PADDING_TITLE = "LABEL_PADDING_TITLE";
	public final static String LABEL_PARENT_SEPARATOR = "LABEL_PARENT_SEPARATOR";
	public final static String LABEL_PATTERN_SEPARATOR = "LABEL_PATTERN_SEPARATOR";
	
	/**
	 * Five LABEL_PREFERRED constants pair with plainer labels: END_TAG, OCCURRENCE_SEPARATOR,
	 * PADDING, PARENT_SEPARATOR and START_TAG. Each plain counterpart, such as LABEL_END_TAG or
	 * LABEL_PADDING, is a separate constant.
	 */
	public final static String LABEL_PREFERRED_END_TAG = "LABEL_PREFERRED_END_TAG";
	public final static String LABEL_PREFERRED_OCCURRENCE_SEPARATOR = "LABEL_PREFERRED_OCCURRENCE_SEPARATOR";
	
	public final static String LABEL_PREFERRED_PADDING = "LABEL_PREFERRED_PADDING";
	public final static String LABEL_PREFERRED_PARENT_SEPARATOR = "LABEL_PREFERRED_PARENT_SEPARATOR";
	public final static String LABEL_PREFERRED_START_TAG = "LABEL_PREFERRED_START_TAG";

	public final static String LABEL_QUOTED = "LABEL_QUOTED";
	public final static String LABEL_ROOT_ELEMENT = "LABEL_ROOT_ELEMENT";
	public final static String LABEL_ROUNDING_METHOD = "LABEL_ROUNDING_METHOD";
	public final static String LABEL_SCALE = "LABEL_SCALE";
	public final static String LABEL_SCHEMA = "LABEL_SCHEMA";
	
	public final static String LABEL_SEPARATOR = "LABEL_SEPARATOR";
	public final static String LABEL_START_IMPORT = "LABEL_START_IMPORT";
	
	public final static String LABEL_START_TAG = "LABEL_START_TAG";
	/**
	 * Six LABEL_STEP names are declared here: delimit, delimit-import, identify, interpret,
	 * interpret-import and validate. The two import variants add _IMPORT after the step name.
	 */
	public final static String LABEL_STEP_DELIMIT = "LABEL_STEP_DELIMIT";
	public final static String LABEL_STEP_DELIMIT_IMPORT = "LABEL_STEP_DELIMIT_IMPORT";
	public final static String LABEL_STEP_IDENTIFY = "LABEL_STEP_IDENTIFY";
	public final static String LABEL_STEP_INTERPRET = "LABEL_STEP_INTERPRET";
	public final static String LABEL_STEP_INTERPRET_IMPORT = "LABEL_STEP_INTERPRET_IMPORT";
	public final static String LABEL_STEP_VALIDATE = "LABEL_STEP_VALIDATE";
	
	public final static String LABEL_TARGET_NAMESPACE = "LABEL_TARGET_NAMESPACE";
	public final static String LABEL_TAGS_SEPARATORS = "LABEL_TAGS_SEPARATORS";
	
	public final static String LABEL_TEXT_ENCODING = "LABEL_TEXT_ENCODING";
	
	public final static String LABEL_TYPE = "LABEL_TYPE";
	public final static String LABEL_XML_ENCODING = "LABEL_XML_ENCODING";
	
	public final static String LABEL_ZERO_DIGIT = "LABEL_ZERO_DIGIT";
	/**
	 * This title has no matching message constant without _TITLE.
	 * MESSAGE_FIELD_NOT_IN_SAMPLE_TEXT, MESSAGE_INVALID_SCHEMA_FILE and
	 * MESSAGE_UNABLE_TO_VALIDATE_SCHEMA, by contrast, have no _TITLE partner.
	 */
	public final static String MESSAGE_ERROR_VALIDATING_STEP_TITLE = "MESSAGE_ERROR_VALIDATING_STEP_TITLE";
	public final static String MESSAGE_FIELD_NOT_IN_SAMPLE_TEXT = "MESSAGE_FIELD_NOT_IN_SAMPLE_TEXT";
	public final static String MESSAGE_INVALID_SCHEMA_FILE = "MESSAGE_INVALID_SCHEMA_FILE";
	
	/**
	 * Several messages come in a body and _TITLE pair: overwrite model group, selected type is
	 * parent and show opening choices.
	 */
	public final static String MESSAGE_OVERWRITE_MODEL_GROUP = "MESSAGE_OVERWRITE_MODEL_GROUP";
	public final static String MESSAGE_OVERWRITE_MODEL_GROUP_TITLE = "MESSAGE_OVERWRITE_MODEL_GROUP_TITLE";
	
	public final static String MESSAGE_SELECTED_TYPE_IS_PARENT = "MESSAGE_SELECTED_TYPE_IS_PARENT";
	public final static String MESSAGE_SELECTED_TYPE_IS_PARENT_TITLE = "MESSAGE_SELECTED_TYPE_IS_PARENT_TITLE";
	public final static String MESSAGE_SHOW_OPENING_CHOICES = "MESSAGE_SHOW_OPENING_CHOICES";
	public final static String MESSAGE_SHOW_OPENING_CHOICES_TITLE = "MESSAGE_SHOW_OPENING_CHOICES_TITLE";
	
	public final static String MESSAGE_START_TAG_FOUND_ON_CHOICE_FIRST_FIELD = "MESSAGE_START_TAG_FOUND_ON_CHOICE_FIRST_FIELD";
	public final static String MESSAGE_START_TAG_FOUND_ON_GROUP_FIRST_FIELD = "MESSAGE_START_TAG_FOUND_ON_GROUP_FIRST_FIELD";
	public final static String MESSAGE_START_TAG_FOUND_ON_FIRST_FIELD_TITLE = "MESSAGE_START_TAG_FOUND_ON_FIRST_FIELD_TITLE";
	public final static String MESSAGE_UNABLE_TO_CREATE_TEXT_SCHEMA = "MESSAGE_UNABLE_TO_CREATE_TEXT_SCHEMA";
	public final static String MESSAGE_UNABLE_TO_CREATE_TEXT_SCHEMA_TITLE = "MESSAGE_UNABLE_TO_CREATE_TEXT_SCHEMA_TITLE";
	public final static String MESSAGE_UNABLE_TO_LOAD_INPUT_FILE = "MESSAGE_UNABLE_TO_LOAD_INPUT_FILE";
	public final static String MESSAGE_UNABLE_TO_LOAD_INPUT_FILE_TITLE = "MESSAGE_UNABLE_TO_LOAD_INPUT_FILE_TITLE";
	public final static String MESSAGE_UNABLE_TO_VALIDATE_SCHEMA = "MESSAGE_UNABLE_TO_VALIDATE_SCHEMA";
	
	/**
	 * The unhandled-text-choices message and its title are declared apart from the other SHOW
	 * pair. They still follow the body and _TITLE naming.
	 */
	public final static String MESSAGE_SHOW_UNHANDLED_TEXT_CHOICES = "MESSAGE_SHOW_UNHANDLED_TEXT_CHOICES";
	public final static String MESSAGE_SHOW_UNHANDLED_TEXT_CHOICES_TITLE = "MESSAGE_SHOW_UNHANDLED_TEXT_CHOICES_TITLE";
	/**
	 * Ten RADIO_BUTTON names are declared, from DELIMITED to WIZARD. DELIMITED and FIXED_WIDTH
	 * parallel LABEL_DELIMITED and LABEL_FIXED_WIDTH, but they are separate strings.
	 */
	public final static String RADIO_BUTTON_DELIMITED = "RADIO_BUTTON_DELIMITED";
	public final static String RADIO_BUTTON_FIELD_END_TAG = "RADIO_BUTTON_FIELD_END_TAG";
	public final static String RADIO_BUTTON_FIELD_SEPARATOR = "RADIO_BUTTON_FIELD_SEPARATOR";
	public final static String RADIO_BUTTON_FIELD_START_TAG = "RADIO_BUTTON_FIELD_START_TAG";
	
	public final static String RADIO_BUTTON_FIXED_WIDTH = "RADIO_BUTTON_FIXED_WIDTH";
	public final static String RADIO_BUTTON_INPUT = "RADIO_BUTTON_INPUT";
	public final static String RADIO_BUTTON_NEW_FIELD = "RADIO_BUTTON_NEW_FIELD";
	public final static String RADIO_BUTTON_NEW_SCHEMA = "RADIO_BUTTON_NEW_SCHEMA";
	public final static String RADIO_BUTTON_SCHEMA = "RADIO_BUTTON_SCHEMA";
	public final static String RADIO_BUTTON_WIZARD = "RADIO_BUTTON_WIZARD";
	
	/**
	 * Six table column names are declared. TABLE_COLUMN_FIXED_LENGTH and LABEL_FIXED_LENGTH have
	 * the same ending under different prefixes.
	 */
	public final static String TABLE_COLUMN_DATA_FORMAT = "TABLE_COLUMN_DATA_FORMAT";
	public final static String TABLE_COLUMN_FIXED_LENGTH = "TABLE_COLUMN_FIXED_LENGTH";
	public final static String TABLE_COLUMN_INDEX = "TABLE_COLUMN_INDEX";
	public final static String TABLE_COLUMN_SAMPLE_INPUT_FILES = "TABLE_COLUMN_SAMPLE_INPUT_FILES";
	public final static String TABLE_COLUMN_SCHEMA_FILES = "TABLE_COLUMN_SCHEMA_FILES";
	public final static String TABLE_COLUMN_TYPE = "TABLE_COLUMN_TYPE";
	/**
	 * These three text area names match the LABEL_CLOSE_UNSAVED trio file kind for file kind:
	 * sample, text schema and XML.
	 */
	public final static String TEXTAREA_CLOSE_UNSAVED_SAMPLE_FILE = "TEXTAREA_CLOSE_UNSAVED_SAMPLE_FILE";
	public final static String TEXTAREA_CLOSE_UNSAVED_TEXT_SCHEMA_FILE = "TEXTAREA_CLOSE_UNSAVED_TEXT_SCHEMA_FILE";
	public final static String TEXTAREA_CLOSE_UNSAVED_XML_FILE = "TEXTAREA_CLOSE_UNSAVED_XML_FILE";
	public final static String TEXTSCHEMA_EDITOR_TITLE_TEXT = "TEXTSCHEMA_EDITOR_TITLE_TEXT";
	
	/**
	 * The last three strings use a TEXTSCHEMA prefix rather than MESSAGE, so a search for MESSAGE_
	 * misses these error texts.
	 */
	public final static String TEXTSCHEMA_FIELD_NAME_MUST_NOT_BE_BLANK = "TEXTSCHEMA_FIELD_NAME_MUST_NOT_BE_BLANK";

	/**
	 * Two import failure strings close the class. One is for a failed import from a file; the
	 * other is for a from-position greater than the file's length.
	 */
	public final static String TEXTSCHEMA_IMPORT_FROM_EXCEL_FILE_FAILED = "TEXTSCHEMA_IMPORT_FROM_EXCEL_FILE_FAILED";
	public final static String TEXTSCHEMA_IMPORT_FROM_GREATER_THAN_FILE_LENGTH = "TEXTSCHEMA_IMPORT_FROM_GREATER_THAN_FILE_LENGTH";
	
}
