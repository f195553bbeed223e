/*
 * Declares string keys for shared GUI resources as public static final constants, so that code
 * names a key through a field instead of typing it as a literal. Each constant's value is a fixed
 * string, in most cases identical to the field's own name, and no constant depends on any other.
 * Because each value is a literal, Java treats it as a compile-time constant: a class that reads
 * one gets the string copied into its own class file. Changing a value here therefore only reaches
 * classes that are recompiled, while renaming a field breaks every use at compile time.
 */
package com.jalmedex.capestudio.common.gui.resource;

/**
 * To group all the common resource names as constants instead of embedding them
 * in the code as strings.
 * 
 */
public class CommonResources {
	// Action: File menu
	public static final String ACTION_FILE_NEW_IMAGE = "ACTION_FILE_NEW_IMAGE";

	/**
	 * Each File menu action has a group of keys sharing one stem, here ACTION_FILE_NEW_, followed
	 * by one of the suffixes IMAGE, MNEMONIC_KEY, NAME or TOOLTIP. A caller can build one action
	 * from the four constants of a stem. Changing one of the four leaves the other three in place.
	 */
	public static final String ACTION_FILE_NEW_MNEMONIC_KEY = "ACTION_FILE_NEW_MNEMONIC_KEY";

	/**
	 * The value repeats the field name exactly, so searching for "ACTION_FILE_NEW_NAME" finds both
	 * this declaration and any entry keyed by that same text.
	 */
	public static final String ACTION_FILE_NEW_NAME = "ACTION_FILE_NEW_NAME";

	public static final String ACTION_FILE_NEW_TOOLTIP = "ACTION_FILE_NEW_TOOLTIP";

	/**
	 * Field names and string values are only bound by this declaration. Renaming the field alone
	 * keeps the old key text working. Editing the literal alone changes which entry is looked up,
	 * and callers compiled earlier keep the old text.
	 */
	public static final String ACTION_FILE_OPEN_IMAGE = "ACTION_FILE_OPEN_IMAGE";

	public static final String ACTION_FILE_OPEN_MNEMONIC_KEY = "ACTION_FILE_OPEN_MNEMONIC_KEY";

	public static final String ACTION_FILE_OPEN_NAME = "ACTION_FILE_OPEN_NAME";

	public static final String ACTION_FILE_OPEN_TOOLTIP = "ACTION_FILE_OPEN_TOOLTIP";

	/**
	 * The Close group follows the same four-suffix pattern as New and Open. Dropping one of its
	 * constants makes every reference to it fail to compile rather than fail at run time.
	 */
	public static final String ACTION_FILE_CLOSE_IMAGE = "ACTION_FILE_CLOSE_IMAGE";

	public static final String ACTION_FILE_CLOSE_MNEMONIC_KEY = "ACTION_FILE_CLOSE_MNEMONIC_KEY";

	public static final String ACTION_FILE_CLOSE_NAME = "ACTION_FILE_CLOSE_NAME";

	public static final String ACTION_FILE_CLOSE_TOOLTIP = "ACTION_FILE_CLOSE_TOOLTIP";

	/**
	 * The stem for this action is ACTION_FILE_LOAD_FROM_URL_. It is a separate key family from
	 * LOADURL_TITLE_TEXT, LOADURL_INSTRUCTIONS and LOADURL_LABEL_OPEN further down, which share no
	 * string with it.
	 */
	public static final String ACTION_FILE_LOAD_FROM_URL_IMAGE = "ACTION_FILE_LOAD_FROM_URL_IMAGE";

	public static final String ACTION_FILE_LOAD_FROM_URL_MNEMONIC_KEY = "ACTION_FILE_LOAD_FROM_URL_MNEMONIC_KEY";

	public static final String ACTION_FILE_LOAD_FROM_URL_NAME = "ACTION_FILE_LOAD_FROM_URL_NAME";

	public static final String ACTION_FILE_LOAD_FROM_URL_TOOLTIP = "ACTION_FILE_LOAD_FROM_URL_TOOLTIP";
	
	/**
	 * A second loading action follows the same four-suffix layout as the URL one. Its stem differs
	 * only in the last segment, so copying a line from the URL group needs both the field name and
	 * the literal changed together.
	 */
	public static final String ACTION_FILE_LOAD_FROM_UDDI_IMAGE = "ACTION_FILE_LOAD_FROM_UDDI_IMAGE";

	public static final String ACTION_FILE_LOAD_FROM_UDDI_MNEMONIC_KEY = "ACTION_FILE_LOAD_FROM_UDDI_MNEMONIC_KEY";

	public static final String ACTION_FILE_LOAD_FROM_UDDI_NAME = "ACTION_FILE_LOAD_FROM_UDDI_NAME";

	public static final String ACTION_FILE_LOAD_FROM_UDDI_TOOLTIP = "ACTION_FILE_LOAD_FROM_UDDI_TOOLTIP";

	/**
	 * Menu-level keys have no action segment: ACTION_FILE_MENU_NAME and ACTION_FILE_MNEMONIC_KEY
	 * describe the menu itself. Per-item keys insert the action word, as in ACTION_FILE_SAVE_NAME.
	 */
	public static final String ACTION_FILE_MENU_NAME = "ACTION_FILE_MENU_NAME";

	/**
	 * ACTION_FILE_MNEMONIC_KEY and ACTION_FILE_NEW_MNEMONIC_KEY differ only by the NEW_ segment.
	 * Picking the wrong one compiles fine and yields the item's entry instead of the menu's, or
	 * the other way round.
	 */
	public static final String ACTION_FILE_MNEMONIC_KEY = "ACTION_FILE_MNEMONIC_KEY";

	/**
	 * Page Setup and Print are laid out with the same four suffixes. Each key is an independent
	 * constant, so one action can gain or lose a tooltip key without touching the others.
	 */
	public static final String ACTION_FILE_PAGE_SETUP_IMAGE = "ACTION_FILE_PAGE_SETUP_IMAGE";

	public static final String ACTION_FILE_PAGE_SETUP_MNEMONIC_KEY = "ACTION_FILE_PAGE_SETUP_MNEMONIC_KEY";

	public static final String ACTION_FILE_PAGE_SETUP_NAME = "ACTION_FILE_PAGE_SETUP_NAME";

	public static final String ACTION_FILE_PAGE_SETUP_TOOLTIP = "ACTION_FILE_PAGE_SETUP_TOOLTIP";

	public static final String ACTION_FILE_PRINT_IMAGE = "ACTION_FILE_PRINT_IMAGE";

	public static final String ACTION_FILE_PRINT_MNEMONIC_KEY = "ACTION_FILE_PRINT_MNEMONIC_KEY";

	public static final String ACTION_FILE_PRINT_NAME = "ACTION_FILE_PRINT_NAME";

	public static final String ACTION_FILE_PRINT_TOOLTIP = "ACTION_FILE_PRINT_TOOLTIP";

	/**
	 * The Exit group completes the four-suffix pattern for another File menu item. Declaration
	 * order here has no effect on any value.
	 */
	public static final String ACTION_FILE_EXIT_IMAGE = "ACTION_FILE_EXIT_IMAGE";

	public static final String ACTION_FILE_EXIT_MNEMONIC_KEY = "ACTION_FILE_EXIT_MNEMONIC_KEY";

	public static final String ACTION_FILE_EXIT_NAME = "ACTION_FILE_EXIT_NAME";

	public static final String ACTION_FILE_EXIT_TOOLTIP = "ACTION_FILE_EXIT_TOOLTIP";

	/**
	 * These keys belong to the menu action for recently used files.
	 * RECENTLY_USED_FILES_TITLE_TEXT, declared later, is a different string and does not start
	 * with ACTION_.
	 */
	public static final String ACTION_FILE_RECENTLY_USED_FILES_IMAGE = "ACTION_FILE_RECENTLY_USED_FILES_IMAGE";

	public static final String ACTION_FILE_RECENTLY_USED_FILES_MNEMONIC_KEY = "ACTION_FILE_RECENTLY_USED_FILES_MNEMONIC_KEY";

	public static final String ACTION_FILE_RECENTLY_USED_FILES_NAME = "ACTION_FILE_RECENTLY_USED_FILES_NAME";

	public static final String ACTION_FILE_RECENTLY_USED_FILES_TOOLTIP = "ACTION_FILE_RECENTLY_USED_FILES_TOOLTIP";

	/**
	 * The string "ACTION_FILE_SAVE_" is a prefix of every ACTION_FILE_SAVE_AS_ value as well. Any
	 * code that picks keys by prefix would match both the Save and the Save As groups.
	 */
	public static final String ACTION_FILE_SAVE_IMAGE = "ACTION_FILE_SAVE_IMAGE";

	public static final String ACTION_FILE_SAVE_MNEMONIC_KEY = "ACTION_FILE_SAVE_MNEMONIC_KEY";

	public static final String ACTION_FILE_SAVE_NAME = "ACTION_FILE_SAVE_NAME";

	public static final String ACTION_FILE_SAVE_TOOLTIP = "ACTION_FILE_SAVE_TOOLTIP";

	/**
	 * Save As keeps its own four keys. For example, ACTION_FILE_SAVE_AS_NAME and
	 * ACTION_FILE_SAVE_NAME are distinct strings, so the two items can carry different entries.
	 */
	public static final String ACTION_FILE_SAVE_AS_IMAGE = "ACTION_FILE_SAVE_AS_IMAGE";

	public static final String ACTION_FILE_SAVE_AS_MNEMONIC_KEY = "ACTION_FILE_SAVE_AS_MNEMONIC_KEY";

	public static final String ACTION_FILE_SAVE_AS_NAME = "ACTION_FILE_SAVE_AS_NAME";

	public static final String ACTION_FILE_SAVE_AS_TOOLTIP = "ACTION_FILE_SAVE_AS_TOOLTIP";

	// Action: Edit menu
	public static final String ACTION_EDIT_COPY_IMAGE = "ACTION_EDIT_COPY_IMAGE";

	/**
	 * The Edit menu follows the File menu's scheme, with stem ACTION_EDIT_ plus an action word and
	 * one of the four suffixes.
	 */
	public static final String ACTION_EDIT_COPY_MNEMONIC_KEY = "ACTION_EDIT_COPY_MNEMONIC_KEY";

	public static final String ACTION_EDIT_COPY_NAME = "ACTION_EDIT_COPY_NAME";

	public static final String ACTION_EDIT_COPY_TOOLTIP = "ACTION_EDIT_COPY_TOOLTIP";

	public static final String ACTION_EDIT_CUT_IMAGE = "ACTION_EDIT_CUT_IMAGE";

	public static final String ACTION_EDIT_CUT_MNEMONIC_KEY = "ACTION_EDIT_CUT_MNEMONIC_KEY";

	public static final String ACTION_EDIT_CUT_NAME = "ACTION_EDIT_CUT_NAME";

	public static final String ACTION_EDIT_CUT_TOOLTIP = "ACTION_EDIT_CUT_TOOLTIP";

	/**
	 * "ACTION_EDIT_FIND_" is a prefix of each ACTION_EDIT_FIND_NEXT_ value, the same overlap as
	 * Save and Save As. Exact comparisons keep the two apart; prefix tests do not.
	 */
	public static final String ACTION_EDIT_FIND_IMAGE = "ACTION_EDIT_FIND_IMAGE";

	public static final String ACTION_EDIT_FIND_MNEMONIC_KEY = "ACTION_EDIT_FIND_MNEMONIC_KEY";

	public static final String ACTION_EDIT_FIND_NAME = "ACTION_EDIT_FIND_NAME";

	public static final String ACTION_EDIT_FIND_TOOLTIP = "ACTION_EDIT_FIND_TOOLTIP";

	public static final String ACTION_EDIT_FIND_NEXT_IMAGE = "ACTION_EDIT_FIND_NEXT_IMAGE";

	public static final String ACTION_EDIT_FIND_NEXT_MNEMONIC_KEY = "ACTION_EDIT_FIND_NEXT_MNEMONIC_KEY";

	public static final String ACTION_EDIT_FIND_NEXT_NAME = "ACTION_EDIT_FIND_NEXT_NAME";

	public static final String ACTION_EDIT_FIND_NEXT_TOOLTIP = "ACTION_EDIT_FIND_NEXT_TOOLTIP";

	public static final String ACTION_EDIT_PASTE_IMAGE = "ACTION_EDIT_PASTE_IMAGE";

	public static final String ACTION_EDIT_PASTE_MNEMONIC_KEY = "ACTION_EDIT_PASTE_MNEMONIC_KEY";

	public static final String ACTION_EDIT_PASTE_NAME = "ACTION_EDIT_PASTE_NAME";

	public static final String ACTION_EDIT_PASTE_TOOLTIP = "ACTION_EDIT_PASTE_TOOLTIP";

	/**
	 * Menu-level keys for the Edit menu, with the same shape as ACTION_FILE_MENU_NAME and
	 * ACTION_FILE_MNEMONIC_KEY.
	 */
	public static final String ACTION_EDIT_MENU_NAME = "ACTION_EDIT_MENU_NAME";

	public static final String ACTION_EDIT_MNEMONIC_KEY = "ACTION_EDIT_MNEMONIC_KEY";

	public static final String ACTION_EDIT_REDO_IMAGE = "ACTION_EDIT_REDO_IMAGE";

	public static final String ACTION_EDIT_REDO_MNEMONIC_KEY = "ACTION_EDIT_REDO_MNEMONIC_KEY";

	public static final String ACTION_EDIT_REDO_NAME = "ACTION_EDIT_REDO_NAME";

	public static final String ACTION_EDIT_REDO_TOOLTIP = "ACTION_EDIT_REDO_TOOLTIP";

	public static final String ACTION_EDIT_SELECT_ALL_IMAGE = "ACTION_EDIT_SELECT_ALL_IMAGE";

	public static final String ACTION_EDIT_SELECT_ALL_MNEMONIC_KEY = "ACTION_EDIT_SELECT_ALL_MNEMONIC_KEY";

	public static final String ACTION_EDIT_SELECT_ALL_NAME = "ACTION_EDIT_SELECT_ALL_NAME";

	public static final String ACTION_EDIT_SELECT_ALL_TOOLTIP = "ACTION_EDIT_SELECT_ALL_TOOLTIP";

	/**
	 * The Settings action keys are separate from SETTINGS_TAB_TEXT and SETTINGS_TITLE_TEXT further
	 * down. A menu item and a dialog title can therefore resolve to different entries.
	 */
	public static final String ACTION_EDIT_SETTINGS_IMAGE = "ACTION_EDIT_SETTINGS_IMAGE";

	public static final String ACTION_EDIT_SETTINGS_MNEMONIC_KEY = "ACTION_EDIT_SETTINGS_MNEMONIC_KEY";

	public static final String ACTION_EDIT_SETTINGS_NAME = "ACTION_EDIT_SETTINGS_NAME";

	public static final String ACTION_EDIT_SETTINGS_TOOLTIP = "ACTION_EDIT_SETTINGS_TOOLTIP";

	/**
	 * Undo and Redo each have a full group of four keys. Neither group shares a string with the
	 * other.
	 */
	public static final String ACTION_EDIT_UNDO_IMAGE = "ACTION_EDIT_UNDO_IMAGE";

	public static final String ACTION_EDIT_UNDO_MNEMONIC_KEY = "ACTION_EDIT_UNDO_MNEMONIC_KEY";

	public static final String ACTION_EDIT_UNDO_NAME = "ACTION_EDIT_UNDO_NAME";

	public static final String ACTION_EDIT_UNDO_TOOLTIP = "ACTION_EDIT_UNDO_TOOLTIP";

	/** Action: Help menu */

	public static final String ACTION_HELP_ABOUT_IMAGE = "ACTION_HELP_ABOUT_IMAGE";

	/**
	 * Help menu actions use the stem ACTION_HELP_ with the same four suffixes as the File and Edit
	 * groups.
	 */
	public static final String ACTION_HELP_ABOUT_MNEMONIC_KEY = "ACTION_HELP_ABOUT_MNEMONIC_KEY";

	public static final String ACTION_HELP_ABOUT_NAME = "ACTION_HELP_ABOUT_NAME";

	public static final String ACTION_HELP_ABOUT_TOOLTIP = "ACTION_HELP_ABOUT_TOOLTIP";

	public static final String ACTION_HELP_FEEDBACK_IMAGE = "ACTION_HELP_FEEDBACK_IMAGE";

	public static final String ACTION_HELP_FEEDBACK_MNEMONIC_KEY = "ACTION_HELP_FEEDBACK_MNEMONIC_KEY";

	public static final String ACTION_HELP_FEEDBACK_NAME = "ACTION_HELP_FEEDBACK_NAME";

	public static final String ACTION_HELP_FEEDBACK_TOOLTIP = "ACTION_HELP_FEEDBACK_TOOLTIP";

	/**
	 * The Forum and Manuals groups each take all four suffixes, so a caller can treat every Help
	 * item alike.
	 */
	public static final String ACTION_HELP_FORUM_IMAGE = "ACTION_HELP_FORUM_IMAGE";

	public static final String ACTION_HELP_FORUM_MNEMONIC_KEY = "ACTION_HELP_FORUM_MNEMONIC_KEY";

	public static final String ACTION_HELP_FORUM_NAME = "ACTION_HELP_FORUM_NAME";

	public static final String ACTION_HELP_FORUM_TOOLTIP = "ACTION_HELP_FORUM_TOOLTIP";

	public static final String ACTION_HELP_MANUALS_IMAGE = "ACTION_HELP_MANUALS_IMAGE";

	public static final String ACTION_HELP_MANUALS_MNEMONIC_KEY = "ACTION_HELP_MANUALS_MNEMONIC_KEY";

	public static final String ACTION_HELP_MANUALS_NAME = "ACTION_HELP_MANUALS_NAME";

	public static final String ACTION_HELP_MANUALS_TOOLTIP = "ACTION_HELP_MANUALS_TOOLTIP";

	/**
	 * Menu-level keys for the Help menu, the third instance of the MENU_NAME and MNEMONIC_KEY
	 * pair.
	 */
	public static final String ACTION_HELP_MENU_NAME = "ACTION_HELP_MENU_NAME";

	public static final String ACTION_HELP_MNEMONIC_KEY = "ACTION_HELP_MNEMONIC_KEY";

	public static final String ACTION_HELP_TOPICS_IMAGE = "ACTION_HELP_TOPICS_IMAGE";

	public static final String ACTION_HELP_TOPICS_MNEMONIC_KEY = "ACTION_HELP_TOPICS_MNEMONIC_KEY";

	public static final String ACTION_HELP_TOPICS_NAME = "ACTION_HELP_TOPICS_NAME";

	public static final String ACTION_HELP_TOPICS_TOOLTIP = "ACTION_HELP_TOPICS_TOOLTIP";

	/**
	 * The Tutorial and Update groups are the last Help menu actions and follow the same pattern.
	 */
	public static final String ACTION_HELP_TUTORIAL_IMAGE = "ACTION_HELP_TUTORIAL_IMAGE";

	public static final String ACTION_HELP_TUTORIAL_MNEMONIC_KEY = "ACTION_HELP_TUTORIAL_MNEMONIC_KEY";

	public static final String ACTION_HELP_TUTORIAL_NAME = "ACTION_HELP_TUTORIAL_NAME";

	public static final String ACTION_HELP_TUTORIAL_TOOLTIP = "ACTION_HELP_TUTORIAL_TOOLTIP";

	public static final String ACTION_HELP_UPDATE_IMAGE = "ACTION_HELP_UPDATE_IMAGE";

	public static final String ACTION_HELP_UPDATE_MNEMONIC_KEY = "ACTION_HELP_UPDATE_MNEMONIC_KEY";

	public static final String ACTION_HELP_UPDATE_NAME = "ACTION_HELP_UPDATE_NAME";

	public static final String ACTION_HELP_UPDATE_TOOLTIP = "ACTION_HELP_UPDATE_TOOLTIP";

	// Button
	public static final String BUTTON_TEXT_ADD = "BUTTON_TEXT_ADD";

	/**
	 * Button keys are mostly BUTTON_TEXT_ only. BUTTON_TEXT_ALL and BUTTON_TEXT_KEEPIMPL each have
	 * a matching BUTTON_TOOLTIP_ key with the same trailing word.
	 */
	public static final String BUTTON_TEXT_ALL = "BUTTON_TEXT_ALL";

	public static final String BUTTON_TOOLTIP_ALL = "BUTTON_TOOLTIP_ALL";

	public static final String BUTTON_TEXT_BROWSE = "BUTTON_TEXT_BROWSE";

	public static final String BUTTON_TEXT_BROWSE_UDDI = "BUTTON_TEXT_BROWSE_UDDI";
	
	/**
	 * BUTTON_TEXT_BUY_NOW, LICENSE_BUYNOW_BUTTON_TEXT and LICENSE_BUY_NOW_ACTION are three
	 * unrelated strings. Editing one has no effect on the others.
	 */
	public static final String BUTTON_TEXT_BUY_NOW = "BUTTON_TEXT_BUY_NOW";

	/**
	 * BUTTON_TEXT_CANCEL is distinct from LICENSE_CANCEL_BUTTON_TEXT. Likewise BUTTON_TEXT_BROWSE
	 * is distinct from LICENSE_BROWSE_BUTTON_TEXT, so generic and license dialogs keep separate
	 * entries.
	 */
	public static final String BUTTON_TEXT_CANCEL = "BUTTON_TEXT_CANCEL";

	public static final String BUTTON_TEXT_CLOSE = "BUTTON_TEXT_CLOSE";

	public static final String BUTTON_TEXT_DOT_DOT_DOT = "BUTTON_TEXT_DOT_DOT_DOT";

	public static final String BUTTON_TEXT_EDIT = "BUTTON_TEXT_EDIT";

	public static final String BUTTON_TEXT_FIND = "BUTTON_TEXT_FIND";

	public static final String BUTTON_TEXT_GENERATE = "BUTTON_TEXT_GENERATE";

	public static final String BUTTON_TEXT_INFO = "BUTTON_TEXT_INFO";

	public static final String BUTTON_TEXT_KEEPIMPL = "BUTTON_TEXT_KEEPIMPL";

	public static final String BUTTON_TOOLTIP_KEEPIMPL = "BUTTON_TOOLTIP_KEEPIMPL";

	public static final String BUTTON_TEXT_MOVE_DOWN = "BUTTON_TEXT_MOVE_DOWN";

	public static final String BUTTON_TEXT_MOVE_UP = "BUTTON_TEXT_MOVE_UP";

	public static final String BUTTON_TEXT_NO = "BUTTON_TEXT_NO";

	/**
	 * The OK, Yes and No keys are plain strings. As compile-time constants they can also serve as
	 * case labels in a switch on a String.
	 */
	public static final String BUTTON_TEXT_OK = "BUTTON_TEXT_OK";

	public static final String BUTTON_TEXT_OPEN = "BUTTON_TEXT_OPEN";
	
	public static final String BUTTON_TEXT_REMOVE = "BUTTON_TEXT_REMOVE";

	public static final String BUTTON_TEXT_RESTORE_DEFAULT_SETTINGS = "BUTTON_TEXT_RESTORE_DEFAULT_SETTINGS";

	public static final String BUTTON_TEXT_VIEW = "BUTTON_TEXT_VIEW";

	public static final String BUTTON_TEXT_YES = "BUTTON_TEXT_YES";

	// Checkbox
	public static final String CHECKBOX_BACKWARD = "CHECKBOX_BACKWARD";

	/**
	 * Checkbox keys have a single CHECKBOX_ prefix and no text/tooltip split.
	 */
	public static final String CHECKBOX_CASE_SENSITIVE = "CHECKBOX_CASE_SENSITIVE";

	public static final String CHECKBOX_FORWARD = "CHECKBOX_FORWARD";

	public static final String CHECKBOX_FROM_START = "CHECKBOX_FROM_START";

	public static final String CHECKBOX_PATTERN_MATCH = "CHECKBOX_PATTERN_MATCH";

	public static final String CHECKBOX_SELECTED_TEXT = "CHECKBOX_SELECTED_TEXT";

	public static final String CHECKBOX_WHOLE_WORDS = "CHECKBOX_WHOLE_WORDS";

	// Color
	public static final String COLOR_EDITABLE = "COLOR_EDITABLE";

	/**
	 * Color keys are still String values. What color, if any, a key maps to is decided wherever
	 * the key is resolved, not here.
	 */
	public static final String COLOR_INFO = "COLOR_INFO";

	public static final String COLOR_MIDDLE_BLUE = "COLOR_MIDDLE_BLUE";

	// Configure Deployment Dialog
	public static final String CONFIGURE_DEPLOYMENT_TITLE_TEXT = "CONFIGURE_DEPLOYMENT_TITLE_TEXT";

	// Dialog
	public static final String DIALOG_TITLE_DOCUMENTATION = "DIALOG_TITLE_DOCUMENTATION";

	// Dialog: File
	public static final String FILE_DIALOG_DESCRIPTION_ALL_SUPPORTED_FILES = "FILE_DIALOG_DESCRIPTION_ALL_SUPPORTED_FILES";

	/**
	 * The file dialog keys come in four series for the same file types: DESCRIPTION, OPEN, SAVE_AS
	 * and SAVE. The DESCRIPTION series alone adds ALL_SUPPORTED_FILES.
	 */
	public static final String FILE_DIALOG_DESCRIPTION_BIZTALK_SCHEMAS = "FILE_DIALOG_DESCRIPTION_BIZTALK_SCHEMAS";

	public static final String FILE_DIALOG_DESCRIPTION_CONNECT_MAP_FILES = "FILE_DIALOG_DESCRIPTION_CONNECT_MAP_FILES";

	public static final String FILE_DIALOG_DESCRIPTION_CSV_FILES = "FILE_DIALOG_DESCRIPTION_CSV_FILES";

	public static final String FILE_DIALOG_DESCRIPTION_DIRECTORIES = "FILE_DIALOG_DESCRIPTION_DIRECTORIES";

	public static final String FILE_DIALOG_DESCRIPTION_DTD_FILES = "FILE_DIALOG_DESCRIPTION_DTD_FILES";

	public static final String FILE_DIALOG_DESCRIPTION_EMBEDDED_DTDS = "FILE_DIALOG_DESCRIPTION_EMBEDDED_DTDS";

	public static final String FILE_DIALOG_DESCRIPTION_EXCEL_FILES = "FILE_DIALOG_DESCRIPTION_EXCEL_FILES";

	public static final String FILE_DIALOG_DESCRIPTION_JAVA_SOURCE_FILES = "FILE_DIALOG_DESCRIPTION_JAVA_SOURCE_FILES";

	public static final String FILE_DIALOG_DESCRIPTION_LICENSE_FILES = "FILE_DIALOG_DESCRIPTION_LICENSE_FILES";
	
	/**
	 * STUDIO_PROJECT_FILES appears in each of the four series. Adding a new file type means adding
	 * one constant to each series if all four dialogs are to use it.
	 */
	public static final String FILE_DIALOG_DESCRIPTION_STUDIO_PROJECT_FILES = "FILE_DIALOG_DESCRIPTION_STUDIO_PROJECT_FILES";

	public static final String FILE_DIALOG_DESCRIPTION_TEXT_FILES = "FILE_DIALOG_DESCRIPTION_TEXT_FILES";

	public static final String FILE_DIALOG_DESCRIPTION_WAR_FILES = "FILE_DIALOG_DESCRIPTION_WAR_FILES";

	public static final String FILE_DIALOG_DESCRIPTION_WSAR_FILES = "FILE_DIALOG_DESCRIPTION_WSAR_FILES";

	public static final String FILE_DIALOG_DESCRIPTION_WSDL_FILES = "FILE_DIALOG_DESCRIPTION_WSDL_FILES";

	public static final String FILE_DIALOG_DESCRIPTION_XML_FILES = "FILE_DIALOG_DESCRIPTION_XML_FILES";

	public static final String FILE_DIALOG_DESCRIPTION_XML_SCHEMAS = "FILE_DIALOG_DESCRIPTION_XML_SCHEMAS";

	public static final String FILE_DIALOG_DESCRIPTION_XSLT_FILES = "FILE_DIALOG_DESCRIPTION_XSLT_FILES";

	/**
	 * The OPEN series mirrors the DESCRIPTION list, minus ALL_SUPPORTED_FILES. For example,
	 * FILE_DIALOG_OPEN_CSV_FILES pairs with FILE_DIALOG_DESCRIPTION_CSV_FILES.
	 */
	public static final String FILE_DIALOG_OPEN_BIZTALK_SCHEMAS = "FILE_DIALOG_OPEN_BIZTALK_SCHEMAS";

	public static final String FILE_DIALOG_OPEN_CONNECT_MAP_FILES = "FILE_DIALOG_OPEN_CONNECT_MAP_FILES";

	public static final String FILE_DIALOG_OPEN_CSV_FILES = "FILE_DIALOG_OPEN_CSV_FILES";

	public static final String FILE_DIALOG_OPEN_DIRECTORIES = "FILE_DIALOG_OPEN_DIRECTORIES";

	public static final String FILE_DIALOG_OPEN_DTD_FILES = "FILE_DIALOG_OPEN_DTD_FILES";

	public static final String FILE_DIALOG_OPEN_EMBEDDED_DTDS = "FILE_DIALOG_OPEN_EMBEDDED_DTDS";

	public static final String FILE_DIALOG_OPEN_EXCEL_FILES = "FILE_DIALOG_OPEN_EXCEL_FILES";

	public static final String FILE_DIALOG_OPEN_JAVA_SOURCE_FILES = "FILE_DIALOG_OPEN_JAVA_SOURCE_FILES";

	public static final String FILE_DIALOG_OPEN_LICENSE_FILES = "FILE_DIALOG_OPEN_LICENSE_FILES";
	
	public static final String FILE_DIALOG_OPEN_STUDIO_PROJECT_FILES = "FILE_DIALOG_OPEN_STUDIO_PROJECT_FILES";

	public static final String FILE_DIALOG_OPEN_TEXT_FILES = "FILE_DIALOG_OPEN_TEXT_FILES";

	public static final String FILE_DIALOG_OPEN_WAR_FILES = "FILE_DIALOG_OPEN_WAR_FILES";

	public static final String FILE_DIALOG_OPEN_WSAR_FILES = "FILE_DIALOG_OPEN_WSAR_FILES";

	public static final String FILE_DIALOG_OPEN_WSDL_FILES = "FILE_DIALOG_OPEN_WSDL_FILES";

	public static final String FILE_DIALOG_OPEN_XML_FILES = "FILE_DIALOG_OPEN_XML_FILES";

	public static final String FILE_DIALOG_OPEN_XML_SCHEMAS = "FILE_DIALOG_OPEN_XML_SCHEMAS";

	public static final String FILE_DIALOG_OPEN_XSLT_FILES = "FILE_DIALOG_OPEN_XSLT_FILES";

	/**
	 * The string "FILE_DIALOG_SAVE_" is a prefix of each SAVE_AS value. As with the Save actions,
	 * only an exact match separates the two series.
	 */
	public static final String FILE_DIALOG_SAVE_AS_BIZTALK_SCHEMAS = "FILE_DIALOG_SAVE_AS_BIZTALK_SCHEMAS";

	public static final String FILE_DIALOG_SAVE_AS_CONNECT_MAP_FILES = "FILE_DIALOG_SAVE_AS_CONNECT_MAP_FILES";

	public static final String FILE_DIALOG_SAVE_AS_CSV_FILES = "FILE_DIALOG_SAVE_AS_CSV_FILES";

	public static final String FILE_DIALOG_SAVE_AS_DIRECTORIES = "FILE_DIALOG_SAVE_AS_DIRECTORIES";

	public static final String FILE_DIALOG_SAVE_AS_DTD_FILES = "FILE_DIALOG_SAVE_AS_DTD_FILES";

	public static final String FILE_DIALOG_SAVE_AS_EMBEDDED_DTDS = "FILE_DIALOG_SAVE_AS_EMBEDDED_DTDS";

	public static final String FILE_DIALOG_SAVE_AS_EXCEL_FILES = "FILE_DIALOG_SAVE_AS_EXCEL_FILES";

	public static final String FILE_DIALOG_SAVE_AS_JAVA_SOURCE_FILES = "FILE_DIALOG_SAVE_AS_JAVA_SOURCE_FILES";

	public static final String FILE_DIALOG_SAVE_AS_LICENSE_FILES = "FILE_DIALOG_SAVE_AS_LICENSE_FILES";
	
	public static final String FILE_DIALOG_SAVE_AS_STUDIO_PROJECT_FILES = "FILE_DIALOG_SAVE_AS_STUDIO_PROJECT_FILES";

	public static final String FILE_DIALOG_SAVE_AS_TEXT_FILES = "FILE_DIALOG_SAVE_AS_TEXT_FILES";
	
	public static final String FILE_DIALOG_SAVE_AS_WAR_FILES = "FILE_DIALOG_SAVE_AS_WAR_FILES";

	public static final String FILE_DIALOG_SAVE_AS_WSAR_FILES = "FILE_DIALOG_SAVE_AS_WSAR_FILES";

	public static final String FILE_DIALOG_SAVE_AS_WSDL_FILES = "FILE_DIALOG_SAVE_AS_WSDL_FILES";

	public static final String FILE_DIALOG_SAVE_AS_XML_FILES = "FILE_DIALOG_SAVE_AS_XML_FILES";

	public static final String FILE_DIALOG_SAVE_AS_XML_SCHEMAS = "FILE_DIALOG_SAVE_AS_XML_SCHEMAS";

	public static final String FILE_DIALOG_SAVE_AS_XSLT_FILES = "FILE_DIALOG_SAVE_AS_XSLT_FILES";

	/**
	 * The SAVE series repeats the same file types a fourth time. Each entry is an independent
	 * literal, so the series can drift apart if one is edited by hand.
	 */
	public static final String FILE_DIALOG_SAVE_BIZTALK_SCHEMAS = "FILE_DIALOG_SAVE_BIZTALK_SCHEMAS";

	public static final String FILE_DIALOG_SAVE_CONNECT_MAP_FILES = "FILE_DIALOG_SAVE_CONNECT_MAP_FILES";

	public static final String FILE_DIALOG_SAVE_CSV_FILES = "FILE_DIALOG_SAVE_CSV_FILES";

	public static final String FILE_DIALOG_SAVE_DIRECTORIES = "FILE_DIALOG_SAVE_DIRECTORIES";

	public static final String FILE_DIALOG_SAVE_DTD_FILES = "FILE_DIALOG_SAVE_DTD_FILES";

	public static final String FILE_DIALOG_SAVE_EMBEDDED_DTDS = "FILE_DIALOG_SAVE_EMBEDDED_DTDS";

	public static final String FILE_DIALOG_SAVE_EXCEL_FILES = "FILE_DIALOG_SAVE_EXCEL_FILES";

	public static final String FILE_DIALOG_SAVE_JAVA_SOURCE_FILES = "FILE_DIALOG_SAVE_JAVA_SOURCE_FILES";

	public static final String FILE_DIALOG_SAVE_LICENSE_FILES = "FILE_DIALOG_SAVE_LICENSE_FILES";
	
	public static final String FILE_DIALOG_SAVE_STUDIO_PROJECT_FILES = "FILE_DIALOG_SAVE_STUDIO_PROJECT_FILES";

	public static final String FILE_DIALOG_SAVE_TEXT_FILES = "FILE_DIALOG_SAVE_TEXT_FILES";

	public static final String FILE_DIALOG_SAVE_WAR_FILES = "FILE_DIALOG_SAVE_WAR_FILES";

	public static final String FILE_DIALOG_SAVE_WSAR_FILES = "FILE_DIALOG_SAVE_WSAR_FILES";

	public static final String FILE_DIALOG_SAVE_WSDL_FILES = "FILE_DIALOG_SAVE_WSDL_FILES";

	public static final String FILE_DIALOG_SAVE_XML_FILES = "FILE_DIALOG_SAVE_XML_FILES";

	public static final String FILE_DIALOG_SAVE_XML_SCHEMAS = "FILE_DIALOG_SAVE_XML_SCHEMAS";

	public static final String FILE_DIALOG_SAVE_XSLT_FILES = "FILE_DIALOG_SAVE_XSLT_FILES";

	// Font
	public static final String FONT_ARIAL = "FONT_ARIAL";

	/**
	 * Font keys are strings like the rest, and FONT_DIALOG_BOLD_LARGE extends FONT_DIALOG_BOLD,
	 * which extends FONT_DIALOG. Prefix matching would again overlap.
	 */
	public static final String FONT_DIALOG = "FONT_DIALOG";

	public static final String FONT_DIALOG_BOLD = "FONT_DIALOG_BOLD";

	public static final String FONT_DIALOG_BOLD_LARGE = "FONT_DIALOG_BOLD_LARGE";

	public static final String FONT_INSTRUCTION = "FONT_INSTRUCTION";

	// Image/icons
	// Image: About
	public static final String IMAGE_ABOUT = "IMAGE_ABOUT";

	/**
	 * Keys ending in _OVER pair with the key without the suffix, for example IMAGE_ABOUT with
	 * IMAGE_ABOUT_OVER. TOOLBAR_DEFAULT_BRANDING_LOGO_OVER follows the same convention.
	 */
	public static final String IMAGE_ABOUT_OVER = "IMAGE_ABOUT_OVER";

	public static final String IMAGE_ABOUT_DESIGNCENTER = "IMAGE_ABOUT_DESIGNCENTER";

	public static final String IMAGE_ABOUT_DESIGNCENTER_OVER = "IMAGE_ABOUT_DESIGNCENTER_OVER";

	// Image: Studio
	public static final String IMAGE_CAPESTUDIO_LOGO = "IMAGE_CAPESTUDIO_LOGO";
	
	/**
	 * Each image key is only a name; which picture it stands for is not recorded in this class.
	 */
	public static final String IMAGE_CAPESTUDIO_WSDL_GENERATOR_LOGO = "IMAGE_CAPESTUDIO_WSDL_GENERATOR_LOGO";

	// Image: SplashBox
	public static final String IMAGE_SPLASHBOX = "IMAGE_SPLASHBOX";

	/**
	 * IMAGE_SPLASHBOX_CENTER extends the IMAGE_SPLASHBOX string, and the two remain separate keys.
	 */
	public static final String IMAGE_SPLASHBOX_CENTER = "IMAGE_SPLASHBOX_CENTER";

	// JUnit Dialog
	public static final String JUNIT_DIALOG_NO_TEST_CLIENT = "JUNIT_DIALOG_NO_TEST_CLIENT";

	/**
	 * The JUnit dialog has a message key and a title key, paired by the _TITLE suffix as
	 * MESSAGE_FIND_STRING_NOT_FOUND is with its own _TITLE key.
	 */
	public static final String JUNIT_DIALOG_NO_TEST_CLIENT_TITLE = "JUNIT_DIALOG_NO_TEST_CLIENT_TITLE";

	// Label
	public static final String LABEL_ACTIVATION_CONFIGURATION = "LABEL_ACTIVATION_CONFIGURATION";

	/**
	 * Label keys use the LABEL_ prefix. LABEL_NAME is a different string from TABLE_COLUMN_NAME,
	 * so a form label and a column header can differ.
	 */
	public static final String LABEL_ADAPTER = "LABEL_ADAPTER";

	public static final String LABEL_APPLICATION_DESCRIPTOR = "LABEL_APPLICATION_DESCRIPTOR";

	public static final String LABEL_ATTRIBUTE = "LABEL_ATTRIBUTE";

	public static final String LABEL_DIRECTION = "LABEL_DIRECTION";

	public static final String LABEL_FIND = "LABEL_FIND";

	public static final String LABEL_GLOBAL = "LABEL_GLOBAL";

	public static final String LABEL_INTERFACE_MAPPINGS = "LABEL_INTERFACE_MAPPINGS";

	public static final String LABEL_MAX_RETRIES = "LABEL_MAX_RETRIES";

	/**
	 * LABEL_FIND, FIND_TITLE_TEXT, FIND_INSTRUCTIONS and the ACTION_EDIT_FIND_ keys all relate to
	 * finding but share no value.
	 */
	public static final String LABEL_NAME = "LABEL_NAME";

	public static final String LABEL_OPTIONS = "LABEL_OPTIONS";

	public static final String LABEL_POLICY = "LABEL_POLICY";

	public static final String LABEL_SELECT_OUTPUT_DIRECTORY = "LABEL_SELECT_OUTPUT_DIRECTORY";

	public static final String LABEL_SELECT_SCHEMA_FILE = "LABEL_SELECT_SCHEMA_FILE";

	public static final String LABEL_TIMEOUT = "LABEL_TIMEOUT";
	
	public static final String LABEL_URL = "LABEL_URL";

	public static final String LABEL_VIEW = "LABEL_VIEW";

	public static final String LABEL_WSDL_FILE_NAME = "LABEL_WSDL_FILE_NAME";

	// License
	public static final String LICENSE_CAPESTUDIO = "LICENSE_CAPESTUDIO";

	/**
	 * These license keys differ only in their trailing segments, with the _OR_ and _AND_ forms
	 * joining two names. Each is its own literal.
	 */
	public static final String LICENSE_CAPECONNECT = "LICENSE_CAPECONNECT";

	public static final String LICENSE_CAPESTUDIO_OR_CAPECONNECT = "LICENSE_CAPESTUDIO_OR_CAPECONNECT";
	
	public static final String LICENSE_CAPESTUDIO_AND_CAPECONNECT = "LICENSE_CAPESTUDIO_AND_CAPECONNECT";

	public static final String LICENSE_BUY_EVALUATE_TEXT = "LICENSE_BUY_EVALUATE_TEXT";

	/**
	 * LICENSE_DAY and LICENSE_DAYS are separate keys, so one-day and many-day wording can come
	 * from different entries. LICENSE_DAY_TEXT is a third, unrelated string.
	 */
	public static final String LICENSE_DAY = "LICENSE_DAY";

	public static final String LICENSE_DAYS = "LICENSE_DAYS";

	public static final String LICENSE_EXPIRED_TEXT = "LICENSE_EXPIRED_TEXT";

	public static final String LICENSE_NOTEXIST_TEXT = "LICENSE_NOTEXIST_TEXT";

	public static final String LICENSE_BUY_NOW_ACTION = "LICENSE_BUY_NOW_ACTION";

	public static final String LICENSE_EVALUATE_ACTION = "LICENSE_EVALUATE_ACTION";

	public static final String LICENSE_EVALUATE_BUTTON_TEXT = "LICENSE_EVALUATE_BUTTON_TEXT";

	/**
	 * LICENSE_EVALUATION_VERSION, LICENSE_EVALUATION_EXPIRE and LICENSE_EVALUATION_HAS_EXPIRED
	 * share the stem LICENSE_EVALUATION_. LICENSE_EVALUATE_ACTION and LICENSE_EVALUATE_BUTTON_TEXT
	 * use the shorter LICENSE_EVALUATE_.
	 */
	public static final String LICENSE_EVALUATION_VERSION = "LICENSE_EVALUATION_VERSION";

	public static final String LICENSE_EVALUATION_EXPIRE = "LICENSE_EVALUATION_EXPIRE";

	public static final String LICENSE_EVALUATION_HAS_EXPIRED = "LICENSE_EVALUATION_HAS_EXPIRED";

	public static final String LICENSE_BROWSE_BUTTON_TEXT = "LICENSE_BROWSE_BUTTON_TEXT";

	/**
	 * The serial, quantity and CPU text keys follow the LICENSE_*_TEXT shape used by most entries
	 * in this group.
	 */
	public static final String LICENSE_SERIAL_TEXT = "LICENSE_SERIAL_TEXT";

	public static final String LICENSE_QUANTITY_TEXT = "LICENSE_QUANTITY_TEXT";
	
	public static final String LICENSE_CPU_TEXT = "LICENSE_CPU_TEXT";

	/**
	 * These four keys split LICENSE_EXPIRED_TEXT and LICENSE_NOTEXIST_TEXT by a two-letter
	 * segment. All six are distinct strings.
	 */
	public static final String LICENSE_CS_EXPIRED_TEXT = "LICENSE_CS_EXPIRED_TEXT";
	
	public static final String LICENSE_CC_EXPIRED_TEXT = "LICENSE_CC_EXPIRED_TEXT";
	
	public static final String LICENSE_CS_NOTEXIST_TEXT = "LICENSE_CS_NOTEXIST_TEXT";
	
	public static final String LICENSE_CC_NOTEXIST_TEXT = "LICENSE_CC_NOTEXIST_TEXT";
	
	public static final String LICENSE_EDIT_TEXT = "LICENSE_EDIT_TEXT";
	
	public static final String LICENSE_UPDATE_TEXT = "LICENSE_UPDATE_TEXT";

	public static final String LICENSE_TITLE_TEXT = "LICENSE_TITLE_TEXT";
	
	public static final String LICENSE_CANCEL_BUTTON_TEXT = "LICENSE_CANCEL_BUTTON_TEXT";

	public static final String LICENSE_UPDATE_BUTTON_TEXT = "LICENSE_UPDATE_BUTTON_TEXT";

	public static final String LICENSE_BUYNOW_BUTTON_TEXT = "LICENSE_BUYNOW_BUTTON_TEXT";
	
	public static final String LICENSE_DETAILS_TEXT = "LICENSE_DETAILS_TEXT";
	
	public static final String LICENSE_UNLIMITED_TEXT = "LICENSE_UNLIMITED_TEXT";
	
	/**
	 * The month, day and year text keys are separate, so each unit has its own entry.
	 */
	public static final String LICENSE_MONTH_TEXT = "LICENSE_MONTH_TEXT";

	public static final String LICENSE_DAY_TEXT = "LICENSE_DAY_TEXT";

	public static final String LICENSE_YEAR_TEXT = "LICENSE_YEAR_TEXT";

	/**
	 * LICENSE_INSTALLED_TITLE and LICENSE_INSTALLED_TEXT form a title/body pair, in the same way
	 * as the JUnit dialog keys.
	 */
	public static final String LICENSE_INSTALLED_TITLE = "LICENSE_INSTALLED_TITLE";

	public static final String LICENSE_INSTALLED_TEXT = "LICENSE_INSTALLED_TEXT";

	/**
	 * The invalid, error-installing and error-loading keys are independent. A caller reporting one
	 * failure case needs the matching constant by name.
	 */
	public static final String LICENSE_INVALID_TEXT = "LICENSE_INVALID_TEXT";

	public static final String LICENSE_ERROR_INSTALLING_TEXT = "LICENSE_ERROR_INSTALLING_TEXT";

	public static final String LICENSE_ERROR_LOADING_LICENSE = "LICENSE_ERROR_LOADING_LICENSE";

	public static final String LICENSE_REQUIRED = "LICENSE_REQUIRED";

	public static final String LICENSE_MUST_BE_ENTERED = "LICENSE_MUST_BE_ENTERED";
	
	/**
	 * LICENSE_CONFIRM_DELETE_LABEL and LICENSE_CONFIRM_DELETE differ only by the _LABEL suffix.
	 */
	public static final String LICENSE_CONFIRM_DELETE_LABEL = "LICENSE_CONFIRM_DELETE_LABEL";
	
	public static final String LICENSE_CONFIRM_DELETE = "LICENSE_CONFIRM_DELETE";
	
	public static final String LICENSE_ERROR_DELETE = "LICENSE_CONFIRM_DELETE_LABEL";

	// loadURL
	public static final String LOADURL_TITLE_TEXT = "LOADURL_TITLE_TEXT";
	/**
	 * LOADURL_INSTRUCTIONS and LOADURL_LABEL_OPEN sit with LOADURL_TITLE_TEXT as one small family
	 * for a single dialog.
	 */
	public static final String LOADURL_INSTRUCTIONS = "LOADURL_INSTRUCTIONS";
	public static final String LOADURL_LABEL_OPEN = "LOADURL_LABEL_OPEN";

	// Message dialog
	public static final String MESSAGE_DIALOG_DEFAULT_TITLE = "MESSAGE_DIALOG_DEFAULT_TITLE";

	/**
	 * The icon-file keys share the prefix MESSAGE_DIALOG_ and the suffix _ICON_FILE. Only the
	 * middle word tells them apart, for example INFO, ALERT or STOP.
	 */
	public static final String MESSAGE_DIALOG_INFO_ICON_FILE = "MESSAGE_DIALOG_INFO_ICON_FILE";

	public static final String MESSAGE_DIALOG_ALERT_ICON_FILE = "MESSAGE_DIALOG_ALERT_ICON_FILE";

	public static final String MESSAGE_DIALOG_HELP_ICON_FILE = "MESSAGE_DIALOG_HELP_ICON_FILE";

	public static final String MESSAGE_DIALOG_STOP_ICON_FILE = "MESSAGE_DIALOG_STOP_ICON_FILE";

	public static final String MESSAGE_DIALOG_BLACKLAMP_ICON_FILE = "MESSAGE_DIALOG_BLACKLAMP_ICON_FILE";

	/**
	 * The message dialog text keys end in _TEXT, while the icon keys end in _ICON_FILE.
	 */
	public static final String MESSAGE_DIALOG_CONTINUE_TEXT = "MESSAGE_DIALOG_CONTINUE_TEXT";

	public static final String MESSAGE_DIALOG_DEFAULT_CHECKED_TEXT = "MESSAGE_DIALOG_DEFAULT_CHECKED_TEXT";

	public static final String MESSAGE_DIALOG_ERROR_TEXT = "MESSAGE_DIALOG_ERROR_TEXT";

	public static final String MESSAGE_DIALOG_INFORMATION_TEXT = "MESSAGE_DIALOG_INFORMATION_TEXT";

	public static final String MESSAGE_DIALOG_WARNING_TEXT = "MESSAGE_DIALOG_WARNING_TEXT";

	/**
	 * This pair uses the MESSAGE_ prefix without DIALOG_, so the prefix MESSAGE_DIALOG_ does not
	 * select it.
	 */
	public static final String MESSAGE_FIND_STRING_NOT_FOUND = "MESSAGE_FIND_STRING_NOT_FOUND";

	public static final String MESSAGE_FIND_STRING_NOT_FOUND_TITLE = "MESSAGE_FIND_STRING_NOT_FOUND_TITLE";

	// Radio button
	public static final String RADIO_BUTTON_COPYRIGHT = "RADIO_BUTTON_COPYRIGHT";

	/**
	 * Radio button keys are single strings with no tooltip or mnemonic variants.
	 */
	public static final String RADIO_BUTTON_LICENSE = "RADIO_BUTTON_LICENSE";

	public static final String RADIO_BUTTON_RELEASE = "RADIO_BUTTON_RELEASE";

	/**
	 * RECENTLY_USED_FILES_TITLE_TEXT is declared under the radio button heading. Headings are
	 * plain comments and have no effect on grouping or values.
	 */
	public static final String RECENTLY_USED_FILES_TITLE_TEXT = "RECENTLY_USED_FILES_TITLE_TEXT";

	// Rename Dialog
	public static final String RENAME_INSTRUCTIONS = "RENAME_INSTRUCTIONS";

	/**
	 * The Rename dialog has an instructions key and a title key, in the same shape as the Find and
	 * load-URL families.
	 */
	public static final String RENAME_TITLE_TEXT = "RENAME_TITLE_TEXT";

	// Schema to WSDL Dialog
	public static final String SCHEMA_TO_WSDL_TITLE_TEXT = "SCHEMA_TO_WSDL_TITLE_TEXT";

	// Settings dialog
	public static final String SETTINGS_TAB_TEXT = "SETTINGS_TAB_TEXT";

	/**
	 * SETTINGS_TAB_TEXT and SETTINGS_TITLE_TEXT are kept apart from the ACTION_EDIT_SETTINGS_
	 * keys.
	 */
	public static final String SETTINGS_TITLE_TEXT = "SETTINGS_TITLE_TEXT";

	// Table columns
	public static final String TABLE_COLUMN_FILES = "TABLE_COLUMN_FILES";

	/**
	 * Table column keys use TABLE_COLUMN_ followed by the column word. TABLE_COLUMN_INTERFACE_NAME
	 * and TABLE_COLUMN_LOOKUP_NAME both end in _NAME, as TABLE_COLUMN_NAME does.
	 */
	public static final String TABLE_COLUMN_INTERFACE_NAME = "TABLE_COLUMN_INTERFACE_NAME";

	public static final String TABLE_COLUMN_LOOKUP_NAME = "TABLE_COLUMN_LOOKUP_NAME";

	public static final String TABLE_COLUMN_NAME = "TABLE_COLUMN_NAME";

	public static final String TABLE_COLUMN_VALUE = "TABLE_COLUMN_VALUE";

	// Text area
	public static final String TEXTAREA_CONFIGURE_DEPLOYMENT_AREA = "TEXTAREA_CONFIGURE_DEPLOYMENT_AREA";

	// Text field
	public static final String TEXTFIELD_DATE = "TEXTFIELD_DATE";
	
	/**
	 * Text field keys carry only a TEXTFIELD_ prefix and one word each.
	 */
	public static final String TEXTFIELD_KEY = "TEXTFIELD_KEY";

	public static final String TEXTFIELD_PRODUCT = "TEXTFIELD_PRODUCT";

	public static final String TEXTFIELD_OWNER = "TEXTFIELD_OWNER";

	// Toolbar
	public static final String TOOLBAR_DEFAULT_BRANDING_LOGO = "TOOLBAR_DEFAULT_BRANDING_LOGO";

	public static final String TOOLBAR_DEFAULT_BRANDING_LOGO_OVER = "TOOLBAR_DEFAULT_BRANDING_LOGO_OVER";

	/**
	 * TOOLBAR_DEFAULT_BRANDING_URL, like URL_CAPESTUDIO and URL_GOTO, holds only a key string. No
	 * address is stored in this class.
	 */
	public static final String TOOLBAR_DEFAULT_BRANDING_URL = "TOOLBAR_DEFAULT_BRANDING_URL";

	/**
	 * Toolbar keys come in ICON/TEXT pairs per button, separate from the ACTION_FILE_ keys for the
	 * same operations. A toolbar button and a menu item can therefore differ.
	 */
	public static final String TOOLBAR_NEW_ICON = "TOOLBAR_NEW_ICON";

	public static final String TOOLBAR_NEW_TEXT = "TOOLBAR_NEW_TEXT";

	public static final String TOOLBAR_OPEN_ICON = "TOOLBAR_OPEN_ICON";

	public static final String TOOLBAR_OPEN_TEXT = "TOOLBAR_OPEN_TEXT";

	public static final String TOOLBAR_SAVE_ICON = "TOOLBAR_SAVE_ICON";

	public static final String TOOLBAR_SAVE_TEXT = "TOOLBAR_SAVE_TEXT";

	public static final String TOOLBAR_PRINT_ICON = "TOOLBAR_PRINT_ICON";

	public static final String TOOLBAR_PRINT_TEXT = "TOOLBAR_PRINT_TEXT";

	/**
	 * The two separator size keys are Strings like every other entry. Any numeric size they stand
	 * for is resolved elsewhere and must be converted by the caller.
	 */
	public static final String TOOLBAR_BUTTON_SEP_SIZE = "TOOLBAR_BUTTON_SEP_SIZE";

	public static final String TOOLBAR_BUTTON_GROUP_SEP_SIZE = "TOOLBAR_BUTTON_GROUP_SEP_SIZE";

	// Tooltips
	public static final String TOOLTIP_BRANDING_LOGO = "TOOLTIP_BRANDING_LOGO";

	/**
	 * Both tooltip keys use the TOOLTIP_ prefix, unlike the action tooltips, which end in
	 * _TOOLTIP.
	 */
	public static final String TOOLTIP_SHOW_DOCUMENTATION_WINDOW = "TOOLTIP_SHOW_DOCUMENTATION_WINDOW";

	// URL
	public static final String URL_CAPESTUDIO = "URL_CAPESTUDIO";

	/**
	 * URL_GOTO and URL_CAPESTUDIO are key names only, and their values repeat their field names.
	 */
	public static final String URL_GOTO = "URL_GOTO";

	// XHTML Editor
	public static final String XHTML_EDITOR_BOLD_NAME = "XHTML_EDITOR_BOLD_NAME";

	/**
	 * The XHTML editor uses the same four suffixes as the actions, with stems such as
	 * XHTML_EDITOR_BOLD_, but declares them in NAME, IMAGE, TOOLTIP, MNEMONIC_KEY order. Order
	 * does not matter.
	 */
	public static final String XHTML_EDITOR_BOLD_IMAGE = "XHTML_EDITOR_BOLD_IMAGE";

	public static final String XHTML_EDITOR_BOLD_TOOLTIP = "XHTML_EDITOR_BOLD_TOOLTIP";

	public static final String XHTML_EDITOR_BOLD_MNEMONIC_KEY = "XHTML_EDITOR_BOLD_MNEMONIC_KEY";

	public static final String XHTML_EDITOR_CODE_NAME = "XHTML_EDITOR_CODE_NAME";

	public static final String XHTML_EDITOR_CODE_IMAGE = "XHTML_EDITOR_CODE_IMAGE";

	public static final String XHTML_EDITOR_CODE_TOOLTIP = "XHTML_EDITOR_CODE_TOOLTIP";

	public static final String XHTML_EDITOR_CODE_MNEMONIC_KEY = "XHTML_EDITOR_CODE_MNEMONIC_KEY";

	public static final String XHTML_EDITOR_ITALIC_NAME = "XHTML_EDITOR_ITALIC_NAME";

	public static final String XHTML_EDITOR_ITALIC_IMAGE = "XHTML_EDITOR_ITALIC_IMAGE";

	public static final String XHTML_EDITOR_ITALIC_TOOLTIP = "XHTML_EDITOR_ITALIC_TOOLTIP";

	public static final String XHTML_EDITOR_ITALIC_MNEMONIC_KEY = "XHTML_EDITOR_ITALIC_MNEMONIC_KEY";

	public static final String XHTML_EDITOR_LINK_NAME = "XHTML_EDITOR_LINK_NAME";

	public static final String XHTML_EDITOR_LINK_IMAGE = "XHTML_EDITOR_LINK_IMAGE";

	public static final String XHTML_EDITOR_LINK_TOOLTIP = "XHTML_EDITOR_LINK_TOOLTIP";

	public static final String XHTML_EDITOR_LINK_MNEMONIC_KEY = "XHTML_EDITOR_LINK_MNEMONIC_KEY";

	/**
	 * Menu-level keys for the XHTML editor mirror the ACTION_*_MENU_NAME and ACTION_*_MNEMONIC_KEY
	 * pairs.
	 */
	public static final String XHTML_EDITOR_MENU_NAME = "XHTML_EDITOR_MENU_NAME";

	public static final String XHTML_EDITOR_MNEMONIC_KEY = "XHTML_EDITOR_MNEMONIC_KEY";

	public static final String XHTML_EDITOR_UNDERLINE_NAME = "XHTML_EDITOR_UNDERLINE_NAME";

	public static final String XHTML_EDITOR_UNDERLINE_IMAGE = "XHTML_EDITOR_UNDERLINE_IMAGE";

	public static final String XHTML_EDITOR_UNDERLINE_TOOLTIP = "XHTML_EDITOR_UNDERLINE_TOOLTIP";

	public static final String XHTML_EDITOR_UNDERLINE_MNEMONIC_KEY = "XHTML_EDITOR_UNDERLINE_MNEMONIC_KEY";

	// File icons
	public static final String FILE_DIRECTORY_ICON = "FILE_DIRECTORY_ICON";

	/**
	 * FILE_DIRECTORY_ICON and FILE_FILE_ICON pair the two kinds of entry a file list can show.
	 */
	public static final String FILE_FILE_ICON = "FILE_FILE_ICON";

	public static final String FIND_TITLE_TEXT = "FIND_TITLE_TEXT";

	// Instructions
	public static final String FIND_INSTRUCTIONS = "FIND_INSTRUCTIONS";

	// About resources
	public static final String ABOUT_BUILD = "ABOUT_BUILD";

	/**
	 * The About keys use the ABOUT_ prefix and are separate from the ACTION_HELP_ABOUT_ keys and
	 * the IMAGE_ABOUT keys.
	 */
	public static final String ABOUT_TITLE_TEXT = "ABOUT_TITLE_TEXT";

	public static final String ABOUT_TOOL_TIP_LOGO = "ABOUT_TOOL_TIP_LOGO";

	public static final String ABOUT_TOOL_TIP_README = "ABOUT_TOOL_TIP_README";

	public static final String ABOUT_TOOL_TIP_CLOSE = "ABOUT_TOOL_TIP_CLOSE";

	/**
	 * ABOUT_VERSION and ABOUT_BUILD hold key names only. No version or build value is stored in
	 * this class.
	 */
	public static final String ABOUT_VERSION = "ABOUT_VERSION";
}
