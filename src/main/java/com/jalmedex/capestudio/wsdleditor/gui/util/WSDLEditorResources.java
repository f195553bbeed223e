/*
 * Holds the string keys that the WSDL editor's user interface uses for its labels, text areas,
 * table column headings, combo box and check box captions, dialog texts, tree icons, messages,
 * tooltips and menu actions. Every constant is a public static final String whose value is exactly
 * its own field name, so the key used at runtime and the identifier written in source are the same
 * text. The class declares no methods and no instance state, and it extends EditorResources, so
 * callers can reach these keys and the superclass members through one type name. Keys are grouped
 * by the kind of widget they serve, and related keys share a stem with a suffix naming their role,
 * such as _NAME, _TOOLTIP, _IMAGE, _MNEMONIC_KEY or _TITLE.
 */
package com.jalmedex.capestudio.wsdleditor.gui.util;

import com.jalmedex.capestudio.editor.gui.resource.EditorResources;

/**
 * Every field below is a compile-time constant, so the compiler copies its string into each class
 * that refers to it; if a value is changed, every caller must be recompiled or it keeps using the
 * old key. A static field here with the same name as one in EditorResources would hide the
 * superclass field for any reference made through this class.
 */
public class WSDLEditorResources extends EditorResources {
    /* Constant definitions */

    /* Label key names */
    public static final String LABEL_ADVANCED_SETTINGS = "LABEL_ADVANCED_SETTINGS";
    /**
     * The value of each key must stay identical to its field name. If the two drift apart, for
     * example by renaming the field but not the string, code still compiles but looks up a
     * different key than the identifier suggests.
     */
    public static final String LABEL_ATTACHMENTS = "LABEL_ATTACHMENTS";
    /**
     * Five keys share the LABEL_BASIC_ stem and a _DEFINITION suffix, one each for array, complex
     * type, element, enumeration and simple type. The same five kinds reappear in the
     * NEW_..._TITLE_TEXT dialog keys and the ACTION_SCHEMA_INSERT_ menu keys, so adding a sixth
     * schema kind means adding a key in each of those groups.
     */
    public static final String LABEL_BASIC_ARRAY_DEFINITION = "LABEL_BASIC_ARRAY_DEFINITION";
    public static final String LABEL_BASIC_COMPLEX_TYPE_DEFINITION = "LABEL_BASIC_COMPLEX_TYPE_DEFINITION";
    public static final String LABEL_BASIC_ELEMENT_DEFINITION = "LABEL_BASIC_ELEMENT_DEFINITION";
    public static final String LABEL_BASIC_ENUMERATION_DEFINITION = "LABEL_BASIC_ENUMERATION_DEFINITION";
    public static final String LABEL_BASIC_SIMPLE_TYPE_DEFINITION = "LABEL_BASIC_SIMPLE_TYPE_DEFINITION";
    public static final String LABEL_CHILD_ELEMENTS = "LABEL_CHILD_ELEMENTS";
    /**
     * Pairs with TEXTAREA_CLOSE_UNSAVED_FILE further down; the LABEL_ key and the TEXTAREA_ key
     * for one topic are separate entries, so each must be defined for the pair to be complete.
     */
    public static final String LABEL_CLOSE_UNSAVED_FILE = "LABEL_CLOSE_UNSAVED_FILE";
    public static final String LABEL_CONTENT_MODEL = "LABEL_CONTENT_MODEL";
    /**
     * LABEL_DEFAULT_NAMESPACE, LABEL_NAMESPACE, LABEL_NAMESPACE_DETAILS, LABEL_NAMESPACE_URL and
     * LABEL_TARGET_NAMESPACE are five distinct keys; they differ only by suffix, so pick the exact
     * one by name rather than by the shared NAMESPACE stem.
     */
    public static final String LABEL_DEFAULT_NAMESPACE = "LABEL_DEFAULT_NAMESPACE";
    public static final String LABEL_DEFINITION = "LABEL_DEFINITION";
    public static final String LABEL_DEFINITION_TYPE = "LABEL_DEFINITION_TYPE";
    public static final String LABEL_DOCUMENTATION = "LABEL_DOCUMENTATION";
    public static final String LABEL_ELEMENT_TYPE = "LABEL_ELEMENT_TYPE";
    public static final String LABEL_ENCODING_STYLES = "LABEL_ENCODING_STYLES";
    public static final String LABEL_ENUMERATED_VALUES = "LABEL_ENUMERATED_VALUES";
    public static final String LABEL_FACETS = "LABEL_FACETS";
    public static final String LABEL_FAULTS = "LABEL_FAULTS";
    public static final String LABEL_FUNCTION = "LABEL_FUNCTION";
    /**
     * The three LABEL_FUNCTION_PREFIX_ keys match the ACCESSOR, ECHO and MUTATOR names used again
     * in the ACTION_OPERATION_GENERATION_CONTEXT_MENU_ keys, so the same three words appear in
     * both groups.
     */
    public static final String LABEL_FUNCTION_PREFIX_ACCESSOR = "LABEL_FUNCTION_PREFIX_ACCESSOR";
    public static final String LABEL_FUNCTION_PREFIX_ECHO = "LABEL_FUNCTION_PREFIX_ECHO";
    public static final String LABEL_FUNCTION_PREFIX_MUTATOR = "LABEL_FUNCTION_PREFIX_MUTATOR";
    /**
     * LABEL_HEADERS and LABEL_HEADER_FAULTS differ only by the plural S and the _FAULTS suffix;
     * the request and response variants of header faults have their own keys with a REQUEST_ or
     * RESPONSE_ prefix.
     */
    public static final String LABEL_HEADERS = "LABEL_HEADERS";
    public static final String LABEL_HEADER_FAULTS = "LABEL_HEADER_FAULTS";
    public static final String LABEL_HTTP_BINDING = "LABEL_HTTP_BINDING";
    public static final String LABEL_HTTP_BINDING_OPERATION = "LABEL_HTTP_BINDING_OPERATION";
    public static final String LABEL_IMPORT = "LABEL_IMPORT";
    /**
     * LABEL_IMPORT_COLON is a separate key from LABEL_IMPORT, so the two strings can differ in
     * punctuation; changing one does not change the other.
     */
    public static final String LABEL_IMPORT_COLON = "LABEL_IMPORT_COLON";
    public static final String LABEL_INCLUDE_ELEMENTS = "LABEL_INCLUDE_ELEMENTS";
    /**
     * The three LABEL_INFO_SCHEMA_ keys (array, complex type, simple type) each have a
     * TEXTAREA_INFO_SCHEMA_ partner of the same suffix; element and enumeration have no INFO
     * variant here.
     */
    public static final String LABEL_INFO_SCHEMA_ARRAY = "LABEL_INFO_SCHEMA_ARRAY";
    public static final String LABEL_INFO_SCHEMA_COMPLEX_TYPE = "LABEL_INFO_SCHEMA_COMPLEX_TYPE";
    public static final String LABEL_INFO_SCHEMA_SIMPLE_TYPE = "LABEL_INFO_SCHEMA_SIMPLE_TYPE";
    /**
     * The LABEL_INVALID_SCHEMA_ keys are listed in the order array, element, simple type, complex
     * type, enumeration, while their TEXTAREA_INVALID_SCHEMA_ partners are in alphabetical order;
     * matching is by suffix, not by position.
     */
    public static final String LABEL_INVALID_SCHEMA_ARRAY = "LABEL_INVALID_SCHEMA_ARRAY";
    public static final String LABEL_INVALID_SCHEMA_ELEMENT = "LABEL_INVALID_SCHEMA_ELEMENT";
    public static final String LABEL_INVALID_SCHEMA_SIMPLE_TYPE = "LABEL_INVALID_SCHEMA_SIMPLE_TYPE";
    public static final String LABEL_INVALID_SCHEMA_COMPLEX_TYPE = "LABEL_INVALID_SCHEMA_COMPLEX_TYPE";
    public static final String LABEL_INVALID_SCHEMA_ENUMERATION = "LABEL_INVALID_SCHEMA_ENUMERATION";
    /**
     * LABEL_INVALID_NAME pairs with TEXTAREA_INVALID_NAME; unlike the INVALID_SCHEMA_ keys it
     * carries no schema kind.
     */
    public static final String LABEL_INVALID_NAME = "LABEL_INVALID_NAME";
    public static final String LABEL_ITEM_NAME = "LABEL_ITEM_NAME";
    public static final String LABEL_LOCATION = "LABEL_LOCATION";
    /**
     * LABEL_MAXIMUM_NUMBER and LABEL_MINIMUM_NUMBER are split by the alphabetical ordering of this
     * block, with message keys between them.
     */
    public static final String LABEL_MAXIMUM_NUMBER = "LABEL_MAXIMUM_NUMBER";
    /**
     * LABEL_MESSAGE and LABEL_MESSAGES are separate keys differing only by the trailing S, as are
     * LABEL_PART and LABEL_PARTS below; singular and plural text is therefore set independently.
     */
    public static final String LABEL_MESSAGE = "LABEL_MESSAGE";
    public static final String LABEL_MESSAGES = "LABEL_MESSAGES";
    public static final String LABEL_MINIMUM_NUMBER = "LABEL_MINIMUM_NUMBER";
    public static final String LABEL_NAME = "LABEL_NAME";
    public static final String LABEL_NAMESPACE = "LABEL_NAMESPACE";
    public static final String LABEL_NAMESPACE_DETAILS = "LABEL_NAMESPACE_DETAILS";
    public static final String LABEL_NAMESPACE_URL = "LABEL_NAMESPACE_URL";
    public static final String LABEL_OPERATION = "LABEL_OPERATION";
    public static final String LABEL_OPERATIONS_SUMMARY = "LABEL_OPERATIONS_SUMMARY";
    public static final String LABEL_OVERWRITE_SAVED_FILE = "LABEL_OVERWRITE_SAVED_FILE";
    public static final String LABEL_PARAMETERS = "LABEL_PARAMETERS";
    public static final String LABEL_PART = "LABEL_PART";
    public static final String LABEL_PARTS = "LABEL_PARTS";
    public static final String LABEL_PORT_TYPE = "LABEL_PORT_TYPE";
    /**
     * LABEL_PORT_TYPE and LABEL_PORT_TYPE_TITLE are distinct keys; the _TITLE suffix is part of
     * the key text, not something appended at lookup.
     */
    public static final String LABEL_PORT_TYPE_TITLE = "LABEL_PORT_TYPE_TITLE";
    public static final String LABEL_PORTS = "LABEL_PORTS";
    /**
     * Request and response keys come in matching sets: LABEL_REQUEST and LABEL_RESPONSE, each with
     * _ATTACHMENTS and _HEADER_FAULTS variants, six keys in all.
     */
    public static final String LABEL_REQUEST = "LABEL_REQUEST";
    public static final String LABEL_REQUEST_ATTACHMENTS = "LABEL_REQUEST_ATTACHMENTS";
    public static final String LABEL_REQUEST_HEADER_FAULTS = "LABEL_REQUEST_HEADER_FAULTS";
    public static final String LABEL_RESPONSE = "LABEL_RESPONSE";
    public static final String LABEL_RESPONSE_ATTACHMENTS = "LABEL_RESPONSE_ATTACHMENTS";
    public static final String LABEL_RESPONSE_HEADER_FAULTS = "LABEL_RESPONSE_HEADER_FAULTS";
    /**
     * Pairs with TEXTAREA_SAVE_INVALID_FILE, in the same way as the close-unsaved and
     * overwrite-saved label keys pair with their TEXTAREA_ entries.
     */
    public static final String LABEL_SAVE_INVALID_FILE = "LABEL_SAVE_INVALID_FILE";
    public static final String LABEL_SERVICE = "LABEL_SERVICE";
    public static final String LABEL_SOAP_ACTION = "LABEL_SOAP_ACTION";
    public static final String LABEL_SOAP_BINDING = "LABEL_SOAP_BINDING";
    public static final String LABEL_SOAP_BINDING_OPERATION = "LABEL_SOAP_BINDING_OPERATION";
    public static final String LABEL_STYLE = "LABEL_STYLE";
    public static final String LABEL_TARGET_NAMESPACE = "LABEL_TARGET_NAMESPACE";
    public static final String LABEL_TRANSPORT = "LABEL_TRANSPORT";
    public static final String LABEL_TYPE = "LABEL_TYPE";
    public static final String LABEL_USE = "LABEL_USE";
    public static final String LABEL_VERB = "LABEL_VERB";
    /**
     * LABEL_WSDL_ARRAY_TYPE is a separate key from LABEL_BASIC_ARRAY_DEFINITION and the INFO and
     * INVALID array keys, so each array-related text is configured on its own.
     */
    public static final String LABEL_WSDL_ARRAY_TYPE = "LABEL_WSDL_ARRAY_TYPE";
    /**
     * These two keys break the alphabetical order of the block and sit at its end; their TEXTAREA_
     * partners appear in order in the next group.
     */
    public static final String LABEL_COMPLEX_TYPE_HAS_NO_CHILDREN = "LABEL_COMPLEX_TYPE_HAS_NO_CHILDREN";
    public static final String LABEL_ENUMERATION_HAS_NO_VALUES = "LABEL_ENUMERATION_HAS_NO_VALUES";

    /* Textarea key names */
    public static final String TEXTAREA_CLOSE_UNSAVED_FILE = "TEXTAREA_CLOSE_UNSAVED_FILE";
    /**
     * The TEXTAREA_ group holds keys whose names mirror LABEL_ keys for the same topic, for
     * example TEXTAREA_COMPLEX_TYPE_HAS_NO_CHILDREN beside LABEL_COMPLEX_TYPE_HAS_NO_CHILDREN.
     * Some TEXTAREA_ keys, such as TEXTAREA_RPC_PARAMETER, have no LABEL_ key of the same suffix.
     */
    public static final String TEXTAREA_COMPLEX_TYPE_HAS_NO_CHILDREN = "TEXTAREA_COMPLEX_TYPE_HAS_NO_CHILDREN";
    public static final String TEXTAREA_DEFINITION = "TEXTAREA_DEFINITION";
    public static final String TEXTAREA_ENUMERATION_HAS_NO_VALUES = "TEXTAREA_ENUMERATION_HAS_NO_VALUES";
    /**
     * TEXTAREA_HTTP_BINDING and TEXTAREA_HTTP_BINDING_OPERATION mirror the LABEL_HTTP_BINDING
     * pair, and the TEXTAREA_SOAP_BINDING pair at the end of this group mirrors the
     * LABEL_SOAP_BINDING pair.
     */
    public static final String TEXTAREA_HTTP_BINDING = "TEXTAREA_HTTP_BINDING";
    public static final String TEXTAREA_HTTP_BINDING_OPERATION = "TEXTAREA_HTTP_BINDING_OPERATION";
    public static final String TEXTAREA_IMPORT = "TEXTAREA_IMPORT";
    public static final String TEXTAREA_INVALID_SCHEMA_ARRAY = "TEXTAREA_INVALID_SCHEMA_ARRAY";
    public static final String TEXTAREA_INVALID_SCHEMA_COMPLEX_TYPE = "TEXTAREA_INVALID_SCHEMA_COMPLEX_TYPE";
    public static final String TEXTAREA_INVALID_SCHEMA_ELEMENT = "TEXTAREA_INVALID_SCHEMA_ELEMENT";
    public static final String TEXTAREA_INVALID_SCHEMA_ENUMERATION = "TEXTAREA_INVALID_SCHEMA_ENUMERATION";
    public static final String TEXTAREA_INVALID_SCHEMA_SIMPLE_TYPE = "TEXTAREA_INVALID_SCHEMA_SIMPLE_TYPE";
    /**
     * TEXTAREA_INVALID_NAME sits between the INVALID_SCHEMA_ and INFO_SCHEMA_ keys, so the block
     * is not strictly alphabetical; search by name rather than by position.
     */
    public static final String TEXTAREA_INVALID_NAME = "TEXTAREA_INVALID_NAME";
    public static final String TEXTAREA_INFO_SCHEMA_ARRAY = "TEXTAREA_INFO_SCHEMA_ARRAY";
    public static final String TEXTAREA_INFO_SCHEMA_COMPLEX_TYPE = "TEXTAREA_INFO_SCHEMA_COMPLEX_TYPE";
    public static final String TEXTAREA_INFO_SCHEMA_SIMPLE_TYPE = "TEXTAREA_INFO_SCHEMA_SIMPLE_TYPE";
    public static final String TEXTAREA_MESSAGE = "TEXTAREA_MESSAGE";
    public static final String TEXTAREA_OPERATION = "TEXTAREA_OPERATION";
    public static final String TEXTAREA_OVERWRITE_SAVED_FILE = "TEXTAREA_OVERWRITE_SAVED_FILE";
    public static final String TEXTAREA_PORT_TYPE = "TEXTAREA_PORT_TYPE";
    /**
     * TEXTAREA_RPC_PARAMETER has no matching LABEL_ key in this class.
     */
    public static final String TEXTAREA_RPC_PARAMETER = "TEXTAREA_RPC_PARAMETER";
    public static final String TEXTAREA_SAVE_INVALID_FILE = "TEXTAREA_SAVE_INVALID_FILE";
    public static final String TEXTAREA_SERVICE = "TEXTAREA_SERVICE";
    public static final String TEXTAREA_SOAP_BINDING = "TEXTAREA_SOAP_BINDING";
    public static final String TEXTAREA_SOAP_BINDING_OPERATION = "TEXTAREA_SOAP_BINDING_OPERATION";

    /* Table column key names */
    public static final String TABLE_COLUMN_ADDRESS = "TABLE_COLUMN_ADDRESS";
    /**
     * The TABLE_COLUMN_ keys are one per column heading; TABLE_COLUMN_TYPE and
     * TABLE_COLUMN_TYPE_NAME, and TABLE_COLUMN_PART and TABLE_COLUMN_PART_TYPE, are distinct keys
     * despite the shared stems.
     */
    public static final String TABLE_COLUMN_BINDING = "TABLE_COLUMN_BINDING";
    public static final String TABLE_COLUMN_DIRECTION = "TABLE_COLUMN_DIRECTION";
    public static final String TABLE_COLUMN_DOCUMENTATION = "TABLE_COLUMN_DOCUMENTATION";
    public static final String TABLE_COLUMN_ENCODING_STYLES = "TABLE_COLUMN_ENCODING_STYLES";
    public static final String TABLE_COLUMN_FIXED = "TABLE_COLUMN_FIXED";
    public static final String TABLE_COLUMN_HEADER = "TABLE_COLUMN_HEADER";
    public static final String TABLE_COLUMN_MESSAGE = "TABLE_COLUMN_MESSAGE";
    public static final String TABLE_COLUMN_NAMESPACE = "TABLE_COLUMN_NAMESPACE";
    public static final String TABLE_COLUMN_OCCURRENCE = "TABLE_COLUMN_OCCURRENCE";
    /**
     * TABLE_COLUMN_PREFIX is placed before TABLE_COLUMN_PART, slightly out of alphabetical order,
     * which has no effect on lookup since each key is matched by its exact text.
     */
    public static final String TABLE_COLUMN_PREFIX = "TABLE_COLUMN_PREFIX";
    public static final String TABLE_COLUMN_PART = "TABLE_COLUMN_PART";
    public static final String TABLE_COLUMN_PART_TYPE = "TABLE_COLUMN_PART_TYPE";
    public static final String TABLE_COLUMN_TYPE = "TABLE_COLUMN_TYPE";
    public static final String TABLE_COLUMN_TYPE_NAME = "TABLE_COLUMN_TYPE_NAME";
    public static final String TABLE_COLUMN_USE = "TABLE_COLUMN_USE";

    /* Combobox key names */
    public static final String COMBOBOX_OPERATION_NOTIFICATION = "COMBOBOX_OPERATION_NOTIFICATION";
    /**
     * The four COMBOBOX_OPERATION_ keys cover notification, one-way, request-response and
     * solicit-response, the four operation kinds that WSDL 1.1 defines for a port type.
     */
    public static final String COMBOBOX_OPERATION_ONEWAY = "COMBOBOX_OPERATION_ONEWAY";
    public static final String COMBOBOX_OPERATION_REQUEST_RESPONSE = "COMBOBOX_OPERATION_REQUEST_RESPONSE";
    public static final String COMBOBOX_OPERATION_SOLICIT_RESPONSE = "COMBOBOX_OPERATION_SOLICIT_RESPONSE";

    /* Checkbox key names */
    public static final String CHECKBOX_EMBEDDED_SCHEMA = "CHECKBOX_EMBEDDED_SCHEMA";
    /**
     * Four CHECKBOX_ keys cover embedded schema, port type, service and SOAP binding; each check
     * box caption has its own key.
     */
    public static final String CHECKBOX_PORT_TYPE = "CHECKBOX_PORT_TYPE";
    public static final String CHECKBOX_SERVICE = "CHECKBOX_SERVICE";
    public static final String CHECKBOX_SOAP_BINDING = "CHECKBOX_SOAP_BINDING";

    /* Dialog key names */
    public static final String BUTTON_TEXT_NEW_MESSAGE = "BUTTON_TEXT_NEW_MESSAGE";
    /**
     * This dialog group mixes a button text key, instruction keys, title keys and radio button
     * keys; the NEW_..._TITLE_TEXT keys cover array, complex type, element, enumeration, simple
     * type and WSDL.
     */
    public static final String IMPORT_INSTRUCTIONS = "IMPORT_INSTRUCTIONS";
    public static final String IMPORT_TITLE_TEXT = "IMPORT_TITLE_TEXT";
    public static final String NEW_ARRAY_TITLE_TEXT = "NEW_ARRAY_TITLE_TEXT";
    public static final String NEW_COMPLEX_TYPE_TITLE_TEXT = "NEW_COMPLEX_TYPE_TITLE_TEXT";
    public static final String NEW_ELEMENT_TITLE_TEXT = "NEW_ELEMENT_TITLE_TEXT";
    public static final String NEW_ENUMERATION_TITLE_TEXT = "NEW_ENUMERATION_TITLE_TEXT";
    public static final String NEW_SIMPLE_TYPE_TITLE_TEXT = "NEW_SIMPLE_TYPE_TITLE_TEXT";
    public static final String NEW_WSDL_TITLE_TEXT = "NEW_WSDL_TITLE_TEXT";
    /**
     * NEW_WSDL_INSTRUCTIONS and IMPORT_INSTRUCTIONS are the two instruction keys here, each next
     * to the title key of the same dialog name.
     */
    public static final String NEW_WSDL_INSTRUCTIONS = "NEW_WSDL_INSTRUCTIONS";
    public static final String RADIO_BUTTON_ALL = "RADIO_BUTTON_ALL";
    /**
     * Six RADIO_BUTTON_ keys: ALL, CHOICE and SEQUENCE share one family of captions, and
     * COMPLEX_TYPE, ELEMENT and SIMPLE_TYPE share another.
     */
    public static final String RADIO_BUTTON_CHOICE = "RADIO_BUTTON_CHOICE";
    public static final String RADIO_BUTTON_COMPLEX_TYPE = "RADIO_BUTTON_COMPLEX_TYPE";
    public static final String RADIO_BUTTON_ELEMENT = "RADIO_BUTTON_ELEMENT";
    public static final String RADIO_BUTTON_SEQUENCE = "RADIO_BUTTON_SEQUENCE";
    public static final String RADIO_BUTTON_SIMPLE_TYPE = "RADIO_BUTTON_SIMPLE_TYPE";

    /* Tree icon key names */
    public static final String TREE_BINDING_OPERATION_IMAGE = "TREE_BINDING_OPERATION_IMAGE";
    /**
     * Tree icon keys all end in _IMAGE; TREE_INVALID_IMAGE is the only one not tied to a named
     * WSDL or schema construct.
     */
    public static final String TREE_CONTAINER_IMAGE = "TREE_CONTAINER_IMAGE";
    public static final String TREE_DEFINITION_IMAGE = "TREE_DEFINITION_IMAGE";
    public static final String TREE_FAULT_IMAGE = "TREE_FAULT_IMAGE";
    public static final String TREE_HTTP_BINDING_IMAGE = "TREE_HTTP_BINDING_IMAGE";
    public static final String TREE_IMPORT_IMAGE = "TREE_IMPORT_IMAGE";
    public static final String TREE_INVALID_IMAGE = "TREE_INVALID_IMAGE";
    public static final String TREE_MESSAGE_IMAGE = "TREE_MESSAGE_IMAGE";
    public static final String TREE_OPERATION_IMAGE = "TREE_OPERATION_IMAGE";
    public static final String TREE_PORT_IMAGE = "TREE_PORT_IMAGE";
    public static final String TREE_PORTTYPE_IMAGE = "TREE_PORTTYPE_IMAGE";
    /**
     * TREE_SCHEMA_TYPE_IMAGE and TREE_SCHEMA_CONTAINER_IMAGE are distinct from the general
     * TREE_CONTAINER_IMAGE.
     */
    public static final String TREE_SCHEMA_TYPE_IMAGE = "TREE_SCHEMA_TYPE_IMAGE";
    public static final String TREE_SCHEMA_CONTAINER_IMAGE = "TREE_SCHEMA_CONTAINER_IMAGE";
    public static final String TREE_SERVICE_IMAGE = "TREE_SERVICE_IMAGE";
    public static final String TREE_SOAP_BINDING_IMAGE = "TREE_SOAP_BINDING_IMAGE";

    /* Message key names */
    public static final String MESSAGE_ADDING_MULTIPLE_SERVICES_WARNING = "MESSAGE_ADDING_MULTIPLE_SERVICES_WARNING";
    /**
     * Message keys often come as a body key and a matching key with a _TITLE suffix, but not
     * always; MESSAGE_ADDING_MULTIPLE_SERVICES_WARNING and MESSAGE_AMEND_OPERATION_STYLE_WARNING
     * have no _TITLE partner here.
     */
    public static final String MESSAGE_AMEND_OPERATION_STYLE_WARNING = "MESSAGE_AMEND_OPERATION_STYLE_WARNING";
    public static final String MESSAGE_BINDING_NAME_MUST_BE_UNIQUE_TITLE = "MESSAGE_BINDING_NAME_MUST_BE_UNIQUE_TITLE";
    public static final String MESSAGE_BINDING_NAME_MUST_BE_UNIQUE = "MESSAGE_BINDING_NAME_MUST_BE_UNIQUE";
    public static final String MESSAGE_BINDING_OPERATION_DOCUMENT_NAMESPACE_INVALID = "MESSAGE_BINDING_OPERATION_DOCUMENT_NAMESPACE_INVALID";
    /**
     * The _TITLE key and its body key do not always share the full stem: this title has no
     * LITERAL_ in it, while the body key that follows does, so matching them needs care.
     */
    public static final String MESSAGE_BINDING_OPERATION_ENCODING_STYLES_INVALID_TITLE = "MESSAGE_BINDING_OPERATION_ENCODING_STYLES_INVALID_TITLE";
    public static final String MESSAGE_BINDING_OPERATION_LITERAL_ENCODING_STYLES_INVALID = "MESSAGE_BINDING_OPERATION_LITERAL_ENCODING_STYLES_INVALID";
    public static final String MESSAGE_BINDING_OPERATION_NAMESPACE_INVALID_TITLE = "MESSAGE_BINDING_OPERATION_NAMESPACE_INVALID_TITLE";
    public static final String MESSAGE_BINDING_OPERATION_LITERAL_NAMESPACE_INVALID = "MESSAGE_BINDING_OPERATION_LITERAL_NAMESPACE_INVALID";
    public static final String MESSAGE_CANNOT_ADD_OPERATION_TITLE = "MESSAGE_CANNOT_ADD_OPERATION_TITLE";
    public static final String MESSAGE_CANNOT_ADD_OPERATION = "MESSAGE_CANNOT_ADD_OPERATION";
    /**
     * From here down to MESSAGE_IMPORTING, several keys stand alone with no _TITLE partner, among
     * them the documentation, embedding, schema-files-only and importing messages.
     */
    public static final String MESSAGE_DOCUMENTATION_DISPLAY_SAVE = "MESSAGE_DOCUMENTATION_DISPLAY_SAVE";
    public static final String MESSAGE_EMBEDDING = "MESSAGE_EMBEDDING";
    public static final String MESSAGE_IMPORT_NAMESPACE_IS_REQUIRED_TITLE = "MESSAGE_IMPORT_NAMESPACE_IS_REQUIRED_TITLE";
    public static final String MESSAGE_IMPORT_NAMESPACE_IS_REQUIRED = "MESSAGE_IMPORT_NAMESPACE_IS_REQUIRED";
    public static final String MESSAGE_IMPORT_SCHEMA_FILES_ONLY = "MESSAGE_IMPORT_SCHEMA_FILES_ONLY";
    public static final String MESSAGE_IMPORTING = "MESSAGE_IMPORTING";
    public static final String MESSAGE_MESSAGE_DEFINITION_REQUIRED_TITLE = "MESSAGE_MESSAGE_DEFINITION_REQUIRED_TITLE";
    public static final String MESSAGE_MESSAGE_DEFINITION_REQUIRED = "MESSAGE_MESSAGE_DEFINITION_REQUIRED";
    public static final String MESSAGE_MESSAGE_NAME_MUST_BE_UNIQUE_TITLE = "MESSAGE_MESSAGE_NAME_MUST_BE_UNIQUE_TITLE";
    public static final String MESSAGE_MESSAGE_NAME_MUST_BE_UNIQUE = "MESSAGE_MESSAGE_NAME_MUST_BE_UNIQUE";
    public static final String MESSAGE_MESSAGE_IS_REFERENCED_BY_OPERATION_WARNING_TITLE = "MESSAGE_MESSAGE_IS_REFERENCED_BY_OPERATION_WARNING_TITLE";
    public static final String MESSAGE_MESSAGE_IS_REFERENCED_BY_OPERATION_WARNING = "MESSAGE_MESSAGE_IS_REFERENCED_BY_OPERATION_WARNING";
    /**
     * MESSAGE_NAME_MUST_NOT_BE_BLANK and MESSAGE_NAMESPACE_PREFIX_MUST_NOT_BE_BLANK each come with
     * a _TITLE key; the _MUST_BE_UNIQUE keys below follow the same title-plus-body pattern for
     * binding, message, operation, parameter, part, port, port type, service and type names.
     */
    public static final String MESSAGE_NAME_MUST_NOT_BE_BLANK_TITLE = "MESSAGE_NAME_MUST_NOT_BE_BLANK_TITLE";
    public static final String MESSAGE_NAME_MUST_NOT_BE_BLANK = "MESSAGE_NAME_MUST_NOT_BE_BLANK";
    public static final String MESSAGE_NAMESPACE_PREFIX_MUST_NOT_BE_BLANK_TITLE = "MESSAGE_NAMESPACE_PREFIX_MUST_NOT_BE_BLANK_TITLE";
    public static final String MESSAGE_NAMESPACE_PREFIX_MUST_NOT_BE_BLANK = "MESSAGE_NAMESPACE_PREFIX_MUST_NOT_BE_BLANK";
    /**
     * Only the _TITLE form of this key is declared in this class.
     */
    public static final String MESSAGE_NO_MESSAGES_DEFINED_TITLE = "MESSAGE_NO_MESSAGES_DEFINED_TITLE";
    public static final String MESSAGE_OPERATION_NAME_MUST_BE_UNIQUE_TITLE = "MESSAGE_OPERATION_NAME_MUST_BE_UNIQUE_TITLE";
    public static final String MESSAGE_OPERATION_NAME_MUST_BE_UNIQUE = "MESSAGE_OPERATION_NAME_MUST_BE_UNIQUE";
    public static final String MESSAGE_PARAMETER_NAME_MUST_BE_UNIQUE_TITLE = "MESSAGE_PARAMETER_NAME_MUST_BE_UNIQUE_TITLE";
    public static final String MESSAGE_PARAMETER_NAME_MUST_BE_UNIQUE = "MESSAGE_PARAMETER_NAME_MUST_BE_UNIQUE";
    public static final String MESSAGE_PARAMETER_ORDERING_NOT_POSSIBLE_TITLE = "MESSAGE_PARAMETER_ORDERING_NOT_POSSIBLE_TITLE";
    public static final String MESSAGE_PARAMETER_ORDERING_NOT_POSSIBLE = "MESSAGE_PARAMETER_ORDERING_NOT_POSSIBLE";
    public static final String MESSAGE_PART_NAME_MUST_BE_UNIQUE_TITLE = "MESSAGE_PART_NAME_MUST_BE_UNIQUE_TITLE";
    public static final String MESSAGE_PART_NAME_MUST_BE_UNIQUE = "MESSAGE_PART_NAME_MUST_BE_UNIQUE";
    public static final String MESSAGE_PORT_NAME_MUST_BE_UNIQUE_TITLE = "MESSAGE_PORT_NAME_MUST_BE_UNIQUE_TITLE";
    public static final String MESSAGE_PORT_NAME_MUST_BE_UNIQUE = "MESSAGE_PORT_NAME_MUST_BE_UNIQUE";
    public static final String MESSAGE_PORTTYPE_NAME_MUST_BE_UNIQUE_TITLE = "MESSAGE_PORTTYPE_NAME_MUST_BE_UNIQUE_TITLE";
    public static final String MESSAGE_PORTTYPE_NAME_MUST_BE_UNIQUE = "MESSAGE_PORTTYPE_NAME_MUST_BE_UNIQUE";
    /**
     * The two print error keys and the schema cannot-add and cannot-update keys have no _TITLE
     * partner.
     */
    public static final String MESSAGE_PRINT_FILE_ERROR = "MESSAGE_PRINT_FILE_ERROR";
    public static final String MESSAGE_PRINT_SETUP_PAGE_ERROR = "MESSAGE_PRINT_SETUP_PAGE_ERROR";
    public static final String MESSAGE_SCHEMA_CANNOT_ADD_TYPE_TO_SCHEMA = "MESSAGE_SCHEMA_CANNOT_ADD_TYPE_TO_SCHEMA";
    public static final String MESSAGE_SCHEMA_CANNOT_UPDATE_SCHEMA = "MESSAGE_SCHEMA_CANNOT_UPDATE_SCHEMA";
    public static final String MESSAGE_SCHEMA_NOT_WELL_FORMED_TITLE = "MESSAGE_SCHEMA_NOT_WELL_FORMED_TITLE";
    public static final String MESSAGE_SCHEMA_NOT_WELL_FORMED = "MESSAGE_SCHEMA_NOT_WELL_FORMED";
    /**
     * Here the body key is declared before its _TITLE key, the reverse of most pairs in this
     * block; order within the class does not matter to lookup.
     */
    public static final String MESSAGE_SCHEMA_VALIDATION_ERROR = "MESSAGE_SCHEMA_VALIDATION_ERROR";
    public static final String MESSAGE_SCHEMA_VALIDATION_ERROR_TITLE = "MESSAGE_SCHEMA_VALIDATION_ERROR_TITLE";
    public static final String MESSAGE_SCHEMA_TYPE_IS_REFERENCED_BY_MESSAGE_WARNING_TITLE = "MESSAGE_SCHEMA_TYPE_IS_REFERENCED_BY_MESSAGE_WARNING_TITLE";
    public static final String MESSAGE_SCHEMA_TYPE_IS_REFERENCED_BY_MESSAGE_WARNING = "MESSAGE_SCHEMA_TYPE_IS_REFERENCED_BY_MESSAGE_WARNING";
    public static final String MESSAGE_SERVICE_NAME_MUST_BE_UNIQUE_TITLE = "MESSAGE_SERVICE_NAME_MUST_BE_UNIQUE_TITLE";
    public static final String MESSAGE_SERVICE_NAME_MUST_BE_UNIQUE = "MESSAGE_SERVICE_NAME_MUST_BE_UNIQUE";
    public static final String MESSAGE_TYPE_NAME_MUST_BE_UNIQUE_TITLE = "MESSAGE_TYPE_NAME_MUST_BE_UNIQUE_TITLE";
    public static final String MESSAGE_TYPE_NAME_MUST_BE_UNIQUE = "MESSAGE_TYPE_NAME_MUST_BE_UNIQUE";
    /**
     * MESSAGE_VALIDATE_OK, MESSAGE_VALIDATE_ERROR and MESSAGE_VALIDATING are three separate keys,
     * one per validation outcome or stage named.
     */
    public static final String MESSAGE_VALIDATE_OK = "MESSAGE_VALIDATE_OK";
    public static final String MESSAGE_VALIDATE_ERROR = "MESSAGE_VALIDATE_ERROR";
    public static final String MESSAGE_VALIDATING = "MESSAGE_VALIDATING";
    /**
     * The _TITLE key again follows its body key here.
     */
    public static final String MESSAGE_WSDL_TEXT_HAS_ERRORS = "MESSAGE_WSDL_TEXT_HAS_ERRORS";
    public static final String MESSAGE_WSDL_TEXT_HAS_ERRORS_TITLE = "MESSAGE_WSDL_TEXT_HAS_ERRORS_TITLE";
    /**
     * MESSAGE_WOULD_YOU_LIKE_TO_CONTINUE is a stand-alone key with no _TITLE partner.
     */
    public static final String MESSAGE_WOULD_YOU_LIKE_TO_CONTINUE = "MESSAGE_WOULD_YOU_LIKE_TO_CONTINUE";

    /* Tooltip key names */
    public static final String TOOLTIP_ADD_ATTACHMENT = "TOOLTIP_ADD_ATTACHMENT";
    /**
     * Tooltip keys mostly come in ADD and REMOVE pairs for the same target; SOAP operation part
     * and the create-message keys have only one side each in this class.
     */
    public static final String TOOLTIP_ADD_MESSAGE_PART = "TOOLTIP_ADD_MESSAGE_PART";
    public static final String TOOLTIP_ADD_NAMESPACE = "TOOLTIP_ADD_NAMESPACE";
    public static final String TOOLTIP_ADD_OPERATION_FAULT = "TOOLTIP_ADD_OPERATION_FAULT";
    public static final String TOOLTIP_ADD_OPERATION_PARAMETER = "TOOLTIP_ADD_OPERATION_PARAMETER";
    public static final String TOOLTIP_ADD_PORT = "TOOLTIP_ADD_PORT";
    public static final String TOOLTIP_ADD_SOAP_OPERATION_FAULT = "TOOLTIP_ADD_SOAP_OPERATION_FAULT";
    public static final String TOOLTIP_ADD_SOAP_OPERATION_PART = "TOOLTIP_ADD_SOAP_OPERATION_PART";
    /**
     * The header tooltips split four ways: request or response, each with a plain header key and a
     * _FAULT key, and each of those with ADD and REMOVE forms, eight keys in all.
     */
    public static final String TOOLTIP_ADD_REQUEST_MESSAGE_HEADER = "TOOLTIP_ADD_REQUEST_MESSAGE_HEADER";
    public static final String TOOLTIP_ADD_REQUEST_MESSAGE_HEADER_FAULT = "TOOLTIP_ADD_REQUEST_MESSAGE_HEADER_FAULT";
    public static final String TOOLTIP_ADD_RESPONSE_MESSAGE_HEADER = "TOOLTIP_ADD_RESPONSE_MESSAGE_HEADER";
    public static final String TOOLTIP_ADD_RESPONSE_MESSAGE_HEADER_FAULT = "TOOLTIP_ADD_RESPONSE_MESSAGE_HEADER_FAULT";
    public static final String TOOLTIP_CREATE_REQUEST_MESSAGE = "TOOLTIP_CREATE_REQUEST_MESSAGE";
    public static final String TOOLTIP_CREATE_RESPONSE_MESSAGE = "TOOLTIP_CREATE_RESPONSE_MESSAGE";
    /**
     * MOVE_DOWN and MOVE_UP exist for message parts and operation parameters only, four keys in
     * all.
     */
    public static final String TOOLTIP_MOVE_DOWN_MESSAGE_PART = "TOOLTIP_MOVE_DOWN_MESSAGE_PART";
    public static final String TOOLTIP_MOVE_DOWN_OPERATION_PARAMETER = "TOOLTIP_MOVE_DOWN_OPERATION_PARAMETER";
    public static final String TOOLTIP_MOVE_UP_MESSAGE_PART = "TOOLTIP_MOVE_UP_MESSAGE_PART";
    public static final String TOOLTIP_MOVE_UP_OPERATION_PARAMETER = "TOOLTIP_MOVE_UP_OPERATION_PARAMETER";
    public static final String TOOLTIP_REMOVE_ATTACHMENT = "TOOLTIP_REMOVE_ATTACHMENT";
    public static final String TOOLTIP_REMOVE_MESSAGE_PART = "TOOLTIP_REMOVE_MESSAGE_PART";
    public static final String TOOLTIP_REMOVE_NAMESPACE = "TOOLTIP_REMOVE_NAMESPACE";
    public static final String TOOLTIP_REMOVE_OPERATION_FAULT = "TOOLTIP_REMOVE_OPERATION_FAULT";
    public static final String TOOLTIP_REMOVE_OPERATION_PARAMETER = "TOOLTIP_REMOVE_OPERATION_PARAMETER";
    public static final String TOOLTIP_REMOVE_PORT = "TOOLTIP_REMOVE_PORT";
    public static final String TOOLTIP_REMOVE_SOAP_OPERATION_FAULT = "TOOLTIP_REMOVE_SOAP_OPERATION_FAULT";
    public static final String TOOLTIP_REMOVE_REQUEST_MESSAGE_HEADER = "TOOLTIP_REMOVE_REQUEST_MESSAGE_HEADER";
    public static final String TOOLTIP_REMOVE_REQUEST_MESSAGE_HEADER_FAULT = "TOOLTIP_REMOVE_REQUEST_MESSAGE_HEADER_FAULT";
    public static final String TOOLTIP_REMOVE_RESPONSE_MESSAGE_HEADER = "TOOLTIP_REMOVE_RESPONSE_MESSAGE_HEADER";
    public static final String TOOLTIP_REMOVE_RESPONSE_MESSAGE_HEADER_FAULT = "TOOLTIP_REMOVE_RESPONSE_MESSAGE_HEADER_FAULT";

    /* Editor view names */
    public static final String ACTION_VIEW_MENU_NAME = "ACTION_VIEW_MENU_NAME";
    /**
     * The view keys use the ACTION_ prefix with a _NAME, _TOOLTIP, _IMAGE or _MNEMONIC_KEY suffix
     * per view: SWITCH, TEXT, GRAPHICAL and SIMPLIFIED each have one of every suffix.
     */
    public static final String ACTION_VIEW_MNEMONIC_KEY = "ACTION_VIEW_MNEMONIC_KEY";
    public static final String ACTION_VIEW_SWITCH_NAME = "ACTION_VIEW_SWITCH_NAME";
    public static final String ACTION_VIEW_TEXT_NAME = "ACTION_VIEW_TEXT_NAME";
    public static final String ACTION_VIEW_GRAPHICAL_NAME = "ACTION_VIEW_GRAPHICAL_NAME";
    public static final String ACTION_VIEW_SIMPLIFIED_NAME = "ACTION_VIEW_SIMPLIFIED_NAME";
    public static final String ACTION_VIEW_SWITCH_TOOLTIP = "ACTION_VIEW_SWITCH_TOOLTIP";
    public static final String ACTION_VIEW_TEXT_TOOLTIP = "ACTION_VIEW_TEXT_TOOLTIP";
    public static final String ACTION_VIEW_GRAPHICAL_TOOLTIP = "ACTION_VIEW_GRAPHICAL_TOOLTIP";
    public static final String ACTION_VIEW_SIMPLIFIED_TOOLTIP = "ACTION_VIEW_SIMPLIFIED_TOOLTIP";
    public static final String ACTION_VIEW_SWITCH_IMAGE = "ACTION_VIEW_SWITCH_IMAGE";
    /**
     * The SWITCH view has three image keys, ACTION_VIEW_SWITCH_IMAGE plus _TEXT and _GRAPHICAL
     * variants, while TEXT, GRAPHICAL and SIMPLIFIED have one image key each.
     */
    public static final String ACTION_VIEW_SWITCH_IMAGE_TEXT = "ACTION_VIEW_SWITCH_IMAGE_TEXT";
    public static final String ACTION_VIEW_SWITCH_IMAGE_GRAPHICAL = "ACTION_VIEW_SWITCH_IMAGE_GRAPHICAL";
    public static final String ACTION_VIEW_TEXT_IMAGE = "ACTION_VIEW_TEXT_IMAGE";
    public static final String ACTION_VIEW_GRAPHICAL_IMAGE = "ACTION_VIEW_GRAPHICAL_IMAGE";
    public static final String ACTION_VIEW_SIMPLIFIED_IMAGE = "ACTION_VIEW_SIMPLIFIED_IMAGE";
    /**
     * The per-view mnemonic keys are split across this blank line: SIMPLIFIED comes before it,
     * TEXT, GRAPHICAL and SWITCH after it.
     */
    public static final String ACTION_VIEW_SIMPLIFIED_MNEMONIC_KEY= "ACTION_VIEW_SIMPLIFIED_MNEMONIC_KEY";

    public static final String ACTION_VIEW_TEXT_MNEMONIC_KEY = "ACTION_VIEW_TEXT_MNEMONIC_KEY";
    public static final String ACTION_VIEW_GRAPHICAL_MNEMONIC_KEY = "ACTION_VIEW_GRAPHICAL_MNEMONIC_KEY";
    public static final String ACTION_VIEW_SWITCH_MNEMONIC_KEY = "ACTION_VIEW_SWITCH_MNEMONIC_KEY";
    /**
     * The operation generation context menu has its own MENU_NAME and MNEMONIC_KEY, followed by
     * ACCESSOR, MUTATOR, ECHO and ALL entries, each with NAME, MNEMONIC_KEY, TOOLTIP and IMAGE
     * keys, sixteen entry keys in total.
     */
    public static final String ACTION_OPERATION_GENERATION_CONTEXT_MENU_MENU_NAME = "ACTION_OPERATION_GENERATION_CONTEXT_MENU_MENU_NAME";
    public static final String ACTION_OPERATION_GENERATION_CONTEXT_MENU_MNEMONIC_KEY = "ACTION_OPERATION_GENERATION_CONTEXT_MENU_MNEMONIC_KEY";
    public static final String ACTION_OPERATION_GENERATION_CONTEXT_MENU_ACCESSOR_NAME = "ACTION_OPERATION_GENERATION_CONTEXT_MENU_ACCESSOR_NAME";
    public static final String ACTION_OPERATION_GENERATION_CONTEXT_MENU_ACCESSOR_MNEMONIC_KEY = "ACTION_OPERATION_GENERATION_CONTEXT_MENU_ACCESSOR_MNEMONIC_KEY";
    public static final String ACTION_OPERATION_GENERATION_CONTEXT_MENU_ACCESSOR_TOOLTIP = "ACTION_OPERATION_GENERATION_CONTEXT_MENU_ACCESSOR_TOOLTIP";
    public static final String ACTION_OPERATION_GENERATION_CONTEXT_MENU_ACCESSOR_IMAGE = "ACTION_OPERATION_GENERATION_CONTEXT_MENU_ACCESSOR_IMAGE";
    public static final String ACTION_OPERATION_GENERATION_CONTEXT_MENU_MUTATOR_NAME = "ACTION_OPERATION_GENERATION_CONTEXT_MENU_MUTATOR_NAME";
    public static final String ACTION_OPERATION_GENERATION_CONTEXT_MENU_MUTATOR_MNEMONIC_KEY = "ACTION_OPERATION_GENERATION_CONTEXT_MENU_MUTATOR_MNEMONIC_KEY";
    public static final String ACTION_OPERATION_GENERATION_CONTEXT_MENU_MUTATOR_TOOLTIP = "ACTION_OPERATION_GENERATION_CONTEXT_MENU_MUTATOR_TOOLTIP";
    public static final String ACTION_OPERATION_GENERATION_CONTEXT_MENU_MUTATOR_IMAGE = "ACTION_OPERATION_GENERATION_CONTEXT_MENU_MUTATOR_IMAGE";
    public static final String ACTION_OPERATION_GENERATION_CONTEXT_MENU_ECHO_NAME = "ACTION_OPERATION_GENERATION_CONTEXT_MENU_ECHO_NAME";
    public static final String ACTION_OPERATION_GENERATION_CONTEXT_MENU_ECHO_MNEMONIC_KEY = "ACTION_OPERATION_GENERATION_CONTEXT_MENU_ECHO_MNEMONIC_KEY";
    public static final String ACTION_OPERATION_GENERATION_CONTEXT_MENU_ECHO_TOOLTIP = "ACTION_OPERATION_GENERATION_CONTEXT_MENU_ECHO_TOOLTIP";
    public static final String ACTION_OPERATION_GENERATION_CONTEXT_MENU_ECHO_IMAGE = "ACTION_OPERATION_GENERATION_CONTEXT_MENU_ECHO_IMAGE";
    /**
     * The ALL entry completes the four generation choices and has the same four suffixes as
     * ACCESSOR, MUTATOR and ECHO.
     */
    public static final String ACTION_OPERATION_GENERATION_CONTEXT_MENU_ALL_NAME = "ACTION_OPERATION_GENERATION_CONTEXT_MENU_ALL_NAME";
    public static final String ACTION_OPERATION_GENERATION_CONTEXT_MENU_ALL_MNEMONIC_KEY = "ACTION_OPERATION_GENERATION_CONTEXT_MENU_ALL_MNEMONIC_KEY";
    public static final String ACTION_OPERATION_GENERATION_CONTEXT_MENU_ALL_TOOLTIP = "ACTION_OPERATION_GENERATION_CONTEXT_MENU_ALL_TOOLTIP";
    public static final String ACTION_OPERATION_GENERATION_CONTEXT_MENU_ALL_IMAGE = "ACTION_OPERATION_GENERATION_CONTEXT_MENU_ALL_IMAGE";

    /* Editor menu names */
    public static final String ACTION_INSERTION_MENU_NAME = "ACTION_INSERTION_MENU_NAME";
    public static final String ACTION_INSERTION_MNEMONIC_KEY = "ACTION_INSERTION_MNEMONIC_KEY";
    /**
     * Each insertion entry has the same four suffixes: binding, service, port type, operation,
     * message, import, embedded schema and embedded schema from file, thirty-two entry keys plus
     * the menu name and mnemonic.
     */
    public static final String ACTION_INSERTION_ADD_BINDING_NAME = "ACTION_INSERTION_ADD_BINDING_NAME";
    public static final String ACTION_INSERTION_ADD_BINDING_MNEMONIC_KEY = "ACTION_INSERTION_ADD_BINDING_MNEMONIC_KEY";
    public static final String ACTION_INSERTION_ADD_BINDING_TOOLTIP = "ACTION_INSERTION_ADD_BINDING_TOOLTIP";
    public static final String ACTION_INSERTION_ADD_BINDING_IMAGE = "ACTION_INSERTION_ADD_BINDING_IMAGE";
    public static final String ACTION_INSERTION_ADD_SERVICE_NAME = "ACTION_INSERTION_ADD_SERVICE_NAME";
    public static final String ACTION_INSERTION_ADD_SERVICE_MNEMONIC_KEY = "ACTION_INSERTION_ADD_SERVICE_MNEMONIC_KEY";
    public static final String ACTION_INSERTION_ADD_SERVICE_TOOLTIP = "ACTION_INSERTION_ADD_SERVICE_TOOLTIP";
    public static final String ACTION_INSERTION_ADD_SERVICE_IMAGE = "ACTION_INSERTION_ADD_SERVICE_IMAGE";
    public static final String ACTION_INSERTION_ADD_PORT_TYPE_NAME = "ACTION_INSERTION_ADD_PORT_TYPE_NAME";
    public static final String ACTION_INSERTION_ADD_PORT_TYPE_MNEMONIC_KEY = "ACTION_INSERTION_ADD_PORT_TYPE_MNEMONIC_KEY";
    public static final String ACTION_INSERTION_ADD_PORT_TYPE_TOOLTIP = "ACTION_INSERTION_ADD_PORT_TYPE_TOOLTIP";
    public static final String ACTION_INSERTION_ADD_PORT_TYPE_IMAGE = "ACTION_INSERTION_ADD_PORT_TYPE_IMAGE";
    public static final String ACTION_INSERTION_ADD_OPERATION_NAME = "ACTION_INSERTION_ADD_OPERATION_NAME";
    public static final String ACTION_INSERTION_ADD_OPERATION_MNEMONIC_KEY = "ACTION_INSERTION_ADD_OPERATION_MNEMONIC_KEY";
    public static final String ACTION_INSERTION_ADD_OPERATION_TOOLTIP = "ACTION_INSERTION_ADD_OPERATION_TOOLTIP";
    public static final String ACTION_INSERTION_ADD_OPERATION_IMAGE = "ACTION_INSERTION_ADD_OPERATION_IMAGE";
    public static final String ACTION_INSERTION_ADD_MESSAGE_NAME = "ACTION_INSERTION_ADD_MESSAGE_NAME";
    public static final String ACTION_INSERTION_ADD_MESSAGE_MNEMONIC_KEY = "ACTION_INSERTION_ADD_MESSAGE_MNEMONIC_KEY";
    public static final String ACTION_INSERTION_ADD_MESSAGE_TOOLTIP = "ACTION_INSERTION_ADD_MESSAGE_TOOLTIP";
    public static final String ACTION_INSERTION_ADD_MESSAGE_IMAGE = "ACTION_INSERTION_ADD_MESSAGE_IMAGE";
    public static final String ACTION_INSERTION_ADD_IMPORT_NAME = "ACTION_INSERTION_ADD_IMPORT_NAME";
    public static final String ACTION_INSERTION_ADD_IMPORT_MNEMONIC_KEY = "ACTION_INSERTION_ADD_IMPORT_MNEMONIC_KEY";
    public static final String ACTION_INSERTION_ADD_IMPORT_TOOLTIP = "ACTION_INSERTION_ADD_IMPORT_TOOLTIP";
    public static final String ACTION_INSERTION_ADD_IMPORT_IMAGE = "ACTION_INSERTION_ADD_IMPORT_IMAGE";
    public static final String ACTION_INSERTION_ADD_EMBEDDED_SCHEMA_NAME = "ACTION_INSERTION_ADD_EMBEDDED_SCHEMA_NAME";
    public static final String ACTION_INSERTION_ADD_EMBEDDED_SCHEMA_MNEMONIC_KEY = "ACTION_INSERTION_ADD_EMBEDDED_SCHEMA_MNEMONIC_KEY";
    public static final String ACTION_INSERTION_ADD_EMBEDDED_SCHEMA_TOOLTIP = "ACTION_INSERTION_ADD_EMBEDDED_SCHEMA_TOOLTIP";
    public static final String ACTION_INSERTION_ADD_EMBEDDED_SCHEMA_IMAGE = "ACTION_INSERTION_ADD_EMBEDDED_SCHEMA_IMAGE";
    /**
     * The FROM_FILE entry has a separate key set from ADD_EMBEDDED_SCHEMA, so its text, mnemonic,
     * tooltip and image can be set independently.
     */
    public static final String ACTION_INSERTION_ADD_EMBEDDED_SCHEMA_FROM_FILE_NAME = "ACTION_INSERTION_ADD_EMBEDDED_SCHEMA_FROM_FILE_NAME";
    public static final String ACTION_INSERTION_ADD_EMBEDDED_SCHEMA_FROM_FILE_MNEMONIC_KEY = "ACTION_INSERTION_ADD_EMBEDDED_SCHEMA_FROM_FILE_MNEMONIC_KEY";
    public static final String ACTION_INSERTION_ADD_EMBEDDED_SCHEMA_FROM_FILE_TOOLTIP = "ACTION_INSERTION_ADD_EMBEDDED_SCHEMA_FROM_FILE_TOOLTIP";
    public static final String ACTION_INSERTION_ADD_EMBEDDED_SCHEMA_FROM_FILE_IMAGE = "ACTION_INSERTION_ADD_EMBEDDED_SCHEMA_FROM_FILE_IMAGE";

    /**
     * The context menu has its own MENU_NAME and MNEMONIC_KEY, separate from the operation
     * generation context menu keys above.
     */
    public static final String ACTION_CONTEXT_MENU_MENU_NAME = "ACTION_CONTEXT_MENU_MENU_NAME";
    public static final String ACTION_CONTEXT_MENU_MNEMONIC_KEY = "ACTION_CONTEXT_MENU_MNEMONIC_KEY";

    /**
     * REMOVE, RENAME, ADD and REMOVE_ALL each carry NAME, MNEMONIC_KEY, TOOLTIP and IMAGE keys,
     * grouped four at a time between blank lines.
     */
    public static final String ACTION_CONTEXT_MENU_REMOVE_NAME = "ACTION_CONTEXT_MENU_REMOVE_NAME";
    public static final String ACTION_CONTEXT_MENU_REMOVE_MNEMONIC_KEY = "ACTION_CONTEXT_MENU_REMOVE_MNEMONIC_KEY";
    public static final String ACTION_CONTEXT_MENU_REMOVE_TOOLTIP = "ACTION_CONTEXT_MENU_REMOVE_TOOLTIP";
    public static final String ACTION_CONTEXT_MENU_REMOVE_IMAGE = "ACTION_CONTEXT_MENU_REMOVE_IMAGE";

    public static final String ACTION_CONTEXT_MENU_RENAME_NAME = "ACTION_CONTEXT_MENU_RENAME_NAME";
    public static final String ACTION_CONTEXT_MENU_RENAME_MNEMONIC_KEY = "ACTION_CONTEXT_MENU_RENAME_MNEMONIC_KEY";
    public static final String ACTION_CONTEXT_MENU_RENAME_TOOLTIP = "ACTION_CONTEXT_MENU_RENAME_TOOLTIP";
    public static final String ACTION_CONTEXT_MENU_RENAME_IMAGE = "ACTION_CONTEXT_MENU_RENAME_IMAGE";

    public static final String ACTION_CONTEXT_MENU_ADD_NAME = "ACTION_CONTEXT_MENU_ADD_NAME";
    public static final String ACTION_CONTEXT_MENU_ADD_MNEMONIC_KEY = "ACTION_CONTEXT_MENU_ADD_MNEMONIC_KEY";
    public static final String ACTION_CONTEXT_MENU_ADD_TOOLTIP = "ACTION_CONTEXT_MENU_ADD_TOOLTIP";
    public static final String ACTION_CONTEXT_MENU_ADD_IMAGE = "ACTION_CONTEXT_MENU_ADD_IMAGE";

    /**
     * REMOVE_ALL and REMOVE are separate key sets; their names share the REMOVE stem but neither
     * key text is a prefix used for the other.
     */
    public static final String ACTION_CONTEXT_MENU_REMOVE_ALL_NAME = "ACTION_CONTEXT_MENU_REMOVE_ALL_NAME";
    public static final String ACTION_CONTEXT_MENU_REMOVE_ALL_MNEMONIC_KEY = "ACTION_CONTEXT_MENU_REMOVE_ALL_MNEMONIC_KEY";
    public static final String ACTION_CONTEXT_MENU_REMOVE_ALL_TOOLTIP = "ACTION_CONTEXT_MENU_REMOVE_ALL_TOOLTIP";
    public static final String ACTION_CONTEXT_MENU_REMOVE_ALL_IMAGE = "ACTION_CONTEXT_MENU_REMOVE_ALL_IMAGE";

    /* Schema menu key names */
    public static final String ACTION_SCHEMA_MENU_NAME = "ACTION_SCHEMA_MENU_NAME";
    /**
     * Seven schema entries follow, export schema plus insert import, element, simple type, array,
     * complex type and enumeration, each with the four standard suffixes.
     */
    public static final String ACTION_SCHEMA_MNEMONIC_KEY = "ACTION_SCHEMA_MNEMONIC_KEY";
    public static final String ACTION_SCHEMA_EXPORT_SCHEMA_NAME = "ACTION_SCHEMA_EXPORT_SCHEMA_NAME";
    public static final String ACTION_SCHEMA_EXPORT_SCHEMA_MNEMONIC_KEY = "ACTION_SCHEMA_EXPORT_SCHEMA_MNEMONIC_KEY";
    public static final String ACTION_SCHEMA_EXPORT_SCHEMA_TOOLTIP = "ACTION_SCHEMA_EXPORT_SCHEMA_TOOLTIP";
    public static final String ACTION_SCHEMA_EXPORT_SCHEMA_IMAGE = "ACTION_SCHEMA_EXPORT_SCHEMA_IMAGE";
    public static final String ACTION_SCHEMA_INSERT_IMPORT_NAME = "ACTION_SCHEMA_INSERT_IMPORT_NAME";
    public static final String ACTION_SCHEMA_INSERT_IMPORT_MNEMONIC_KEY = "ACTION_SCHEMA_INSERT_IMPORT_MNEMONIC_KEY";
    public static final String ACTION_SCHEMA_INSERT_IMPORT_TOOLTIP = "ACTION_SCHEMA_INSERT_IMPORT_TOOLTIP";
    public static final String ACTION_SCHEMA_INSERT_IMPORT_IMAGE = "ACTION_SCHEMA_INSERT_IMPORT_IMAGE";
    public static final String ACTION_SCHEMA_INSERT_ELEMENT_NAME = "ACTION_SCHEMA_INSERT_ELEMENT_NAME";
    public static final String ACTION_SCHEMA_INSERT_ELEMENT_MNEMONIC_KEY = "ACTION_SCHEMA_INSERT_ELEMENT_MNEMONIC_KEY";
    public static final String ACTION_SCHEMA_INSERT_ELEMENT_TOOLTIP = "ACTION_SCHEMA_INSERT_ELEMENT_TOOLTIP";
    public static final String ACTION_SCHEMA_INSERT_ELEMENT_IMAGE = "ACTION_SCHEMA_INSERT_ELEMENT_IMAGE";
    public static final String ACTION_SCHEMA_INSERT_SIMPLE_TYPE_NAME = "ACTION_SCHEMA_INSERT_SIMPLE_TYPE_NAME";
    public static final String ACTION_SCHEMA_INSERT_SIMPLE_TYPE_MNEMONIC_KEY = "ACTION_SCHEMA_INSERT_SIMPLE_TYPE_MNEMONIC_KEY";
    public static final String ACTION_SCHEMA_INSERT_SIMPLE_TYPE_TOOLTIP = "ACTION_SCHEMA_INSERT_SIMPLE_TYPE_TOOLTIP";
    public static final String ACTION_SCHEMA_INSERT_SIMPLE_TYPE_IMAGE = "ACTION_SCHEMA_INSERT_SIMPLE_TYPE_IMAGE";
    public static final String ACTION_SCHEMA_INSERT_ARRAY_NAME = "ACTION_SCHEMA_INSERT_ARRAY_NAME";
    public static final String ACTION_SCHEMA_INSERT_ARRAY_MNEMONIC_KEY = "ACTION_SCHEMA_INSERT_ARRAY_MNEMONIC_KEY";
    public static final String ACTION_SCHEMA_INSERT_ARRAY_TOOLTIP = "ACTION_SCHEMA_INSERT_ARRAY_TOOLTIP";
    public static final String ACTION_SCHEMA_INSERT_ARRAY_IMAGE = "ACTION_SCHEMA_INSERT_ARRAY_IMAGE";
    public static final String ACTION_SCHEMA_INSERT_COMPLEX_TYPE_NAME = "ACTION_SCHEMA_INSERT_COMPLEX_TYPE_NAME";
    public static final String ACTION_SCHEMA_INSERT_COMPLEX_TYPE_MNEMONIC_KEY = "ACTION_SCHEMA_INSERT_COMPLEX_TYPE_MNEMONIC_KEY";
    public static final String ACTION_SCHEMA_INSERT_COMPLEX_TYPE_TOOLTIP = "ACTION_SCHEMA_INSERT_COMPLEX_TYPE_TOOLTIP";
    public static final String ACTION_SCHEMA_INSERT_COMPLEX_TYPE_IMAGE = "ACTION_SCHEMA_INSERT_COMPLEX_TYPE_IMAGE";
    public static final String ACTION_SCHEMA_INSERT_ENUMERATION_NAME = "ACTION_SCHEMA_INSERT_ENUMERATION_NAME";
    public static final String ACTION_SCHEMA_INSERT_ENUMERATION_MNEMONIC_KEY = "ACTION_SCHEMA_INSERT_ENUMERATION_MNEMONIC_KEY";
    public static final String ACTION_SCHEMA_INSERT_ENUMERATION_TOOLTIP = "ACTION_SCHEMA_INSERT_ENUMERATION_TOOLTIP";
    public static final String ACTION_SCHEMA_INSERT_ENUMERATION_IMAGE = "ACTION_SCHEMA_INSERT_ENUMERATION_IMAGE";

    /* Tools menu key names */
    public static final String ACTION_TOOLS_MENU_NAME = "ACTION_TOOLS_MENU_NAME";
    /**
     * Three tools entries follow, WSDL assistant, mapper and WSDL doc, each with the four standard
     * suffixes.
     */
    public static final String ACTION_TOOLS_MNEMONIC_KEY = "ACTION_TOOLS_MNEMONIC_KEY";
    public static final String ACTION_TOOLS_WSDL_ASSISTANT_NAME = "ACTION_TOOLS_WSDL_ASSISTANT_NAME";
    public static final String ACTION_TOOLS_WSDL_ASSISTANT_MNEMONIC_KEY = "ACTION_TOOLS_WSDL_ASSISTANT_MNEMONIC_KEY";
    public static final String ACTION_TOOLS_WSDL_ASSISTANT_TOOLTIP = "ACTION_TOOLS_WSDL_ASSISTANT_TOOLTIP";
    public static final String ACTION_TOOLS_WSDL_ASSISTANT_IMAGE = "ACTION_TOOLS_WSDL_ASSISTANT_IMAGE";
    public static final String ACTION_TOOLS_MAPPER_NAME = "ACTION_TOOLS_MAPPER_NAME";
    public static final String ACTION_TOOLS_MAPPER_MNEMONIC_KEY = "ACTION_TOOLS_MAPPER_MNEMONIC_KEY";
    public static final String ACTION_TOOLS_MAPPER_TOOLTIP = "ACTION_TOOLS_MAPPER_TOOLTIP";
    public static final String ACTION_TOOLS_MAPPER_IMAGE = "ACTION_TOOLS_MAPPER_IMAGE";
    public static final String ACTION_TOOLS_WSDL_DOC_NAME = "ACTION_TOOLS_WSDL_DOC_NAME";
    public static final String ACTION_TOOLS_WSDL_DOC_MNEMONIC_KEY = "ACTION_TOOLS_WSDL_DOC_MNEMONIC_KEY";
    public static final String ACTION_TOOLS_WSDL_DOC_TOOLTIP = "ACTION_TOOLS_WSDL_DOC_TOOLTIP";
    /**
     * ACTION_TOOLS_WSDL_DOC_IMAGE closes the tools group.
     */
    public static final String ACTION_TOOLS_WSDL_DOC_IMAGE = "ACTION_TOOLS_WSDL_DOC_IMAGE";

    /* WSDL editor menu key names */
    public static final String ACTION_WSDL_MENU_NAME = "ACTION_WSDL_MENU_NAME";
    /**
     * Two WSDL menu entries, document and validate, each with the four standard suffixes.
     */
    public static final String ACTION_WSDL_MNEMONIC_KEY = "ACTION_WSDL_MNEMONIC_KEY";
    public static final String ACTION_WSDL_DOCUMENT_NAME = "ACTION_WSDL_DOCUMENT_NAME";
    public static final String ACTION_WSDL_DOCUMENT_MNEMONIC_KEY = "ACTION_WSDL_DOCUMENT_MNEMONIC_KEY";
    public static final String ACTION_WSDL_DOCUMENT_TOOLTIP = "ACTION_WSDL_DOCUMENT_TOOLTIP";
    public static final String ACTION_WSDL_DOCUMENT_IMAGE = "ACTION_WSDL_DOCUMENT_IMAGE";
    /**
     * The validate entry keys are separate from the MESSAGE_VALIDATE_ keys, which name the result
     * messages rather than the menu action.
     */
    public static final String ACTION_WSDL_VALIDATE_NAME = "ACTION_WSDL_VALIDATE_NAME";
    public static final String ACTION_WSDL_VALIDATE_MNEMONIC_KEY = "ACTION_WSDL_VALIDATE_MNEMONIC_KEY";
    public static final String ACTION_WSDL_VALIDATE_TOOLTIP = "ACTION_WSDL_VALIDATE_TOOLTIP";
    public static final String ACTION_WSDL_VALIDATE_IMAGE = "ACTION_WSDL_VALIDATE_IMAGE";

    /* Tree action names */
    public static final String TREE_ACTION_BINDINGS_PLURAL_NAME = "TREE_ACTION_BINDINGS_PLURAL_NAME";
    /**
     * Tree action names come in PLURAL and SINGULAR pairs for bindings, imports, messages,
     * operations, port types, schemas, services and types, sixteen keys in all.
     */
    public static final String TREE_ACTION_BINDINGS_SINGULAR_NAME = "TREE_ACTION_BINDINGS_SINGULAR_NAME";
    public static final String TREE_ACTION_IMPORTS_PLURAL_NAME = "TREE_ACTION_IMPORTS_PLURAL_NAME";
    public static final String TREE_ACTION_IMPORTS_SINGULAR_NAME = "TREE_ACTION_IMPORTS_SINGULAR_NAME";
    public static final String TREE_ACTION_MESSAGES_PLURAL_NAME = "TREE_ACTION_MESSAGES_PLURAL_NAME";
    public static final String TREE_ACTION_MESSAGES_SINGULAR_NAME = "TREE_ACTION_MESSAGES_SINGULAR_NAME";
    public static final String TREE_ACTION_OPERATIONS_PLURAL_NAME = "TREE_ACTION_OPERATIONS_PLURAL_NAME";
    public static final String TREE_ACTION_OPERATIONS_SINGULAR_NAME = "TREE_ACTION_OPERATIONS_SINGULAR_NAME";
    public static final String TREE_ACTION_PORT_TYPES_PLURAL_NAME = "TREE_ACTION_PORT_TYPES_PLURAL_NAME";
    public static final String TREE_ACTION_PORT_TYPES_SINGULAR_NAME = "TREE_ACTION_PORT_TYPES_SINGULAR_NAME";
    public static final String TREE_ACTION_SCHEMAS_PLURAL_NAME = "TREE_ACTION_SCHEMAS_PLURAL_NAME";
    public static final String TREE_ACTION_SCHEMAS_SINGULAR_NAME = "TREE_ACTION_SCHEMAS_SINGULAR_NAME";
    public static final String TREE_ACTION_SERVICES_PLURAL_NAME = "TREE_ACTION_SERVICES_PLURAL_NAME";
    public static final String TREE_ACTION_SERVICES_SINGULAR_NAME = "TREE_ACTION_SERVICES_SINGULAR_NAME";
    /**
     * TYPES closes the list of pairs; a new tree node kind would need both a _PLURAL_NAME and a
     * _SINGULAR_NAME key added here.
     */
    public static final String TREE_ACTION_TYPES_PLURAL_NAME = "TREE_ACTION_TYPES_PLURAL_NAME";
    public static final String TREE_ACTION_TYPES_SINGULAR_NAME = "TREE_ACTION_TYPES_SINGULAR_NAME";
}
