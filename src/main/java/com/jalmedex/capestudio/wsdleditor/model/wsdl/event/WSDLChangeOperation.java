/*
 * Defines a closed set of named change kinds for the WSDL editor's data model, each a public
 * static final constant that wraps a string key handed to the ChangeOperation base class. Because
 * the only constructor is private, no other class can create further kinds, so code outside must
 * use one of the static constants declared here. The constants are created once, in declaration
 * order, when the class is first initialized. They are grouped by verb: additions, edits, moves,
 * bulk removals, single removals, setters and one schema update. The class adds no state or
 * methods beyond these constants.
 */
package com.jalmedex.capestudio.wsdleditor.model.wsdl.event;

import com.jalmedex.capestudio.common.event.ChangeOperation;

/**
 * Contains keys for all the possible WSDL data changes.
 */
public class WSDLChangeOperation extends ChangeOperation {

    /**
     * Private so that the static fields below are the only instances outside this class; a new
     * kind of change means a new constant here, not a construction at the call site. The key goes
     * straight to the superclass constructor, and this class does no checking of null or repeated
     * keys itself.
     */
    private WSDLChangeOperation(String key) {
        super(key);
    }

    // The list of possible WSDL changes
    public static final WSDLChangeOperation ADD_BINDING = new WSDLChangeOperation("OPERATION_ADD_BINDING");
    /**
     * Additions to the model. Each key here is the constant's own name with OPERATION_ in front;
     * for example, ADD_BINDING_OPERATION carries OPERATION_ADD_BINDING_OPERATION. Every key in the
     * class is currently different from every other, and a new constant should keep it that way so
     * that kinds compared by key cannot collide.
     */
    public static final WSDLChangeOperation ADD_BINDING_OPERATION = new WSDLChangeOperation("OPERATION_ADD_BINDING_OPERATION");
    public static final WSDLChangeOperation ADD_EXTENSIBILITY_ELEMENT = new WSDLChangeOperation("OPERATION_ADD_EXTENSIBILITY_ELEMENT");
    public static final WSDLChangeOperation ADD_FAULT = new WSDLChangeOperation("OPERATION_ADD_FAULT");
    public static final WSDLChangeOperation ADD_IMPORT = new WSDLChangeOperation("OPERATION_ADD_IMPORT");
    public static final WSDLChangeOperation ADD_MESSAGE = new WSDLChangeOperation("OPERATION_ADD_MESSAGE");
    public static final WSDLChangeOperation ADD_NAMESPACE = new WSDLChangeOperation("OPERATION_ADD_NAMESPACE");
    public static final WSDLChangeOperation ADD_OPERATION = new WSDLChangeOperation("OPERATION_ADD_OPERATION");
    public static final WSDLChangeOperation ADD_PARAMETER = new WSDLChangeOperation("OPERATION_ADD_PARAMETER");
    public static final WSDLChangeOperation ADD_PART = new WSDLChangeOperation("OPERATION_ADD_PART");
    public static final WSDLChangeOperation ADD_PORT = new WSDLChangeOperation("OPERATION_ADD_PORT");
    public static final WSDLChangeOperation ADD_PORT_TYPE = new WSDLChangeOperation("OPERATION_ADD_PORT_TYPE");
    /**
     * ADD_SCHEMA_TYPE and ADD_SCHEMA are separate kinds with separate keys, so adding a type
     * inside a schema and adding a whole schema never match each other.
     */
    public static final WSDLChangeOperation ADD_SCHEMA_TYPE = new WSDLChangeOperation("OPERATION_ADD_SCHEMA_TYPE");
    public static final WSDLChangeOperation ADD_SCHEMA = new WSDLChangeOperation("OPERATION_ADD_SCHEMA");
    public static final WSDLChangeOperation ADD_SERVICE = new WSDLChangeOperation("OPERATION_ADD_SERVICE");
    /**
     * Only four element kinds have an EDIT_ constant. Other changes to existing elements are
     * expressed through the SET_ constants further down.
     */
    public static final WSDLChangeOperation EDIT_BINDING = new WSDLChangeOperation("OPERATION_EDIT_BINDING");
    public static final WSDLChangeOperation EDIT_IMPORT = new WSDLChangeOperation("OPERATION_EDIT_IMPORT");
    public static final WSDLChangeOperation EDIT_MESSAGE = new WSDLChangeOperation("OPERATION_EDIT_MESSAGE");
    public static final WSDLChangeOperation EDIT_NAMESPACE = new WSDLChangeOperation("OPERATION_EDIT_NAMESPACE");
    /**
     * Reordering kinds exist only for parts and parameters; no other element has a MOVE_ constant.
     */
    public static final WSDLChangeOperation MOVE_PART = new WSDLChangeOperation("OPERATION_MOVE_PART");
    public static final WSDLChangeOperation MOVE_PARAMETER = new WSDLChangeOperation("OPERATION_MOVE_PARAMETER");
    /**
     * Bulk removals, one per collection. Each is a separate object with its own key from the
     * single-element REMOVE_ constant of the same element, such as REMOVE_ALL_MESSAGES and
     * REMOVE_MESSAGE, so code testing for one does not match the other.
     */
    public static final WSDLChangeOperation REMOVE_ALL_BINDINGS = new WSDLChangeOperation("OPERATION_REMOVE_ALL_BINDINGS");
    public static final WSDLChangeOperation REMOVE_ALL_BINDING_OPERATIONS = new WSDLChangeOperation("OPERATION_REMOVE_ALL_BINDING_OPERATIONS");
    public static final WSDLChangeOperation REMOVE_ALL_IMPORTS = new WSDLChangeOperation("OPERATION_REMOVE_ALL_IMPORTS");
    public static final WSDLChangeOperation REMOVE_ALL_MESSAGES = new WSDLChangeOperation("OPERATION_REMOVE_ALL_MESSAGES");
    public static final WSDLChangeOperation REMOVE_ALL_OPERATIONS = new WSDLChangeOperation("OPERATION_REMOVE_ALL_OPERATIONS");
    public static final WSDLChangeOperation REMOVE_ALL_PORT_TYPES = new WSDLChangeOperation("OPERATION_REMOVE_ALL_PORT_TYPES");
    public static final WSDLChangeOperation REMOVE_ALL_SCHEMAS = new WSDLChangeOperation("OPERATION_REMOVE_ALL_SCHEMAS");
    public static final WSDLChangeOperation REMOVE_ALL_SCHEMA_TYPES = new WSDLChangeOperation("OPERATION_REMOVE_ALL_SCHEMA_TYPES");
    public static final WSDLChangeOperation REMOVE_ALL_SERVICES = new WSDLChangeOperation("OPERATION_REMOVE_ALL_SERVICES");
    /**
     * Single-element removals. Each ADD_ constant above has a REMOVE_ counterpart here, except
     * ADD_EXTENSIBILITY_ELEMENT, which has none.
     */
    public static final WSDLChangeOperation REMOVE_BINDING = new WSDLChangeOperation("OPERATION_REMOVE_BINDING");
    public static final WSDLChangeOperation REMOVE_BINDING_OPERATION = new WSDLChangeOperation("OPERATION_REMOVE_BINDING_OPERATION");
    public static final WSDLChangeOperation REMOVE_FAULT = new WSDLChangeOperation("OPERATION_REMOVE_FAULT");
    public static final WSDLChangeOperation REMOVE_IMPORT = new WSDLChangeOperation("OPERATION_REMOVE_IMPORT");
    public static final WSDLChangeOperation REMOVE_MESSAGE = new WSDLChangeOperation("OPERATION_REMOVE_MESSAGE");
    public static final WSDLChangeOperation REMOVE_NAMESPACE = new WSDLChangeOperation("OPERATION_REMOVE_NAMESPACE");
    public static final WSDLChangeOperation REMOVE_OPERATION = new WSDLChangeOperation("OPERATION_REMOVE_OPERATION");
    public static final WSDLChangeOperation REMOVE_PARAMETER = new WSDLChangeOperation("OPERATION_REMOVE_PARAMETER");
    public static final WSDLChangeOperation REMOVE_PART = new WSDLChangeOperation("OPERATION_REMOVE_PART");
    public static final WSDLChangeOperation REMOVE_PORT = new WSDLChangeOperation("OPERATION_REMOVE_PORT");
    public static final WSDLChangeOperation REMOVE_PORT_TYPE = new WSDLChangeOperation("OPERATION_REMOVE_PORT_TYPE");
    public static final WSDLChangeOperation REMOVE_SCHEMA_TYPE = new WSDLChangeOperation("OPERATION_REMOVE_SCHEMA_TYPE");
    public static final WSDLChangeOperation REMOVE_SCHEMA = new WSDLChangeOperation("OPERATION_REMOVE_SCHEMA");
    public static final WSDLChangeOperation REMOVE_SERVICE = new WSDLChangeOperation("OPERATION_REMOVE_SERVICE");
    /**
     * Property setters. SET_BINDING, SET_OPERATION and SET_PORT_TYPE share element names with ADD_
     * and REMOVE_ kinds, but they are separate constants, so a setter change never equals an
     * addition or removal of the same element.
     */
    public static final WSDLChangeOperation SET_BINDING = new WSDLChangeOperation("OPERATION_SET_BINDING");
    public static final WSDLChangeOperation SET_BINDING_INPUT = new WSDLChangeOperation("OPERATION_SET_BINDING_INPUT");
    public static final WSDLChangeOperation SET_BINDING_OUTPUT = new WSDLChangeOperation("OPERATION_SET_BINDING_OUTPUT");
    public static final WSDLChangeOperation SET_DEFAULT_NAMESPACE = new WSDLChangeOperation("OPERATION_SET_DEFAULT_NAMESPACE");
    /**
     * SET_DEFINITION and SET_DOCUMENTATION are plain setters like the rest. Nothing in this class
     * links them to the other kinds or orders them relative to one another.
     */
    public static final WSDLChangeOperation SET_DEFINITION = new WSDLChangeOperation("OPERATION_SET_DEFINITION");
    public static final WSDLChangeOperation SET_DOCUMENTATION = new WSDLChangeOperation("OPERATION_SET_DOCUMENTATION");
    public static final WSDLChangeOperation SET_FAULT_MESSAGE = new WSDLChangeOperation("OPERATION_SET_FAULT_MESSAGE");
    public static final WSDLChangeOperation SET_HTTP_LOCATION_URI = new WSDLChangeOperation("OPERATION_SET_HTTP_LOCATION_URI");
    /**
     * The SET_INPUT_ kinds cover the input side: the input itself, message, parts, encoding
     * styles, use, namespace URI, SOAP headers, and HTTP and MIME details. Each has a matching
     * SET_OUTPUT_ constant below, so a change on one side is never confused with the other. These
     * are distinct from SET_BINDING_INPUT above.
     */
    public static final WSDLChangeOperation SET_INPUT = new WSDLChangeOperation("OPERATION_SET_INPUT");
    public static final WSDLChangeOperation SET_INPUT_ENCODING_STYLES = new WSDLChangeOperation("OPERATION_SET_INPUT_ENCODING_STYLES");
    public static final WSDLChangeOperation SET_INPUT_HTTP_MIME_TYPE = new WSDLChangeOperation("OPERATION_SET_INPUT_HTTP_MIME_TYPE");
    public static final WSDLChangeOperation SET_INPUT_HTTP_PART = new WSDLChangeOperation("OPERATION_SET_INPUT_HTTP_PART");
    public static final WSDLChangeOperation SET_INPUT_HTTP_TYPE = new WSDLChangeOperation("OPERATION_SET_INPUT_HTTP_TYPE");
    public static final WSDLChangeOperation SET_INPUT_MESSAGE = new WSDLChangeOperation("OPERATION_SET_INPUT_MESSAGE");
    public static final WSDLChangeOperation SET_INPUT_MIME_PARTS = new WSDLChangeOperation("SET_INPUT_MIME_PARTS");
    public static final WSDLChangeOperation SET_INPUT_NAMESPACE_URI = new WSDLChangeOperation("OPERATION_SET_INPUT_NAMESPACE_URI");
    public static final WSDLChangeOperation SET_INPUT_PARTS = new WSDLChangeOperation("OPERATION_SET_INPUT_PARTS");
    public static final WSDLChangeOperation SET_INPUT_SOAP_HEADERS = new WSDLChangeOperation("OPERATION_SET_INPUT_SOAP_HEADERS");
    public static final WSDLChangeOperation SET_INPUT_USE = new WSDLChangeOperation("OPERATION_SET_INPUT_USE");
    public static final WSDLChangeOperation SET_LOCATION_URI = new WSDLChangeOperation("OPERATION_SET_LOCATION_URI");
    public static final WSDLChangeOperation SET_NAME = new WSDLChangeOperation("OPERATION_SET_NAME");
    public static final WSDLChangeOperation SET_NAMESPACE_PREFIX = new WSDLChangeOperation("OPERATION_SET_NAMESPACE_PREFIX");
    public static final WSDLChangeOperation SET_NAMESPACE_URI = new WSDLChangeOperation("OPERATION_SET_NAMESPACE_URI");
    public static final WSDLChangeOperation SET_OPERATION = new WSDLChangeOperation("OPERATION_SET_OPERATION");
    public static final WSDLChangeOperation SET_OPERATION_STYLE = new WSDLChangeOperation("OPERATION_SET_OPERATION_STYLE");
    /**
     * Output-side counterparts, in the same order as the input list above, item for item. When a
     * new input kind is added, adding its output twin in the same position keeps the two lists
     * parallel.
     */
    public static final WSDLChangeOperation SET_OUTPUT = new WSDLChangeOperation("OPERATION_SET_OUTPUT");
    public static final WSDLChangeOperation SET_OUTPUT_ENCODING_STYLES = new WSDLChangeOperation("OPERATION_SET_OUTPUT_ENCODING_STYLES");
    public static final WSDLChangeOperation SET_OUTPUT_HTTP_MIME_TYPE = new WSDLChangeOperation("OPERATION_SET_OUTPUT_HTTP_MIME_TYPE");
    public static final WSDLChangeOperation SET_OUTPUT_HTTP_PART = new WSDLChangeOperation("OPERATION_SET_OUTPUT_HTTP_PART");
    public static final WSDLChangeOperation SET_OUTPUT_HTTP_TYPE = new WSDLChangeOperation("OPERATION_SET_OUTPUT_HTTP_TYPE");
    public static final WSDLChangeOperation SET_OUTPUT_MESSAGE = new WSDLChangeOperation("OPERATION_SET_OUTPUT_MESSAGE");
    public static final WSDLChangeOperation SET_OUTPUT_MIME_PARTS = new WSDLChangeOperation("SET_OUTPUT_MIME_PARTS");
    public static final WSDLChangeOperation SET_OUTPUT_NAMESPACE_URI = new WSDLChangeOperation("OPERATION_SET_OUTPUT_NAMESPACE_URI");
    public static final WSDLChangeOperation SET_OUTPUT_PARTS = new WSDLChangeOperation("OPERATION_SET_OUTPUT_PARTS");
    public static final WSDLChangeOperation SET_OUTPUT_SOAP_HEADERS = new WSDLChangeOperation("OPERATION_SET_OUTPUT_SOAP_HEADERS");
    public static final WSDLChangeOperation SET_OUTPUT_USE = new WSDLChangeOperation("OPERATION_SET_OUTPUT_USE");
    public static final WSDLChangeOperation SET_PORT_TYPE = new WSDLChangeOperation("OPERATION_SET_PORT_TYPE");
    /**
     * Parts have only a type setter here, while parameters have both a type and a direction
     * setter.
     */
    public static final WSDLChangeOperation SET_PART_TYPE = new WSDLChangeOperation("OPERATION_SET_PART_TYPE");
    public static final WSDLChangeOperation SET_PARAMETER_DIRECTION = new WSDLChangeOperation("OPERATION_SET_PARAMETER_DIRECTION");
    public static final WSDLChangeOperation SET_PARAMETER_TYPE = new WSDLChangeOperation("OPERATION_SET_PARAMETER_TYPE");
    /**
     * SET_QNAME is a separate kind from SET_NAME above, so a change to a qualified name and a
     * change to a plain name have different keys and can be handled differently.
     */
    public static final WSDLChangeOperation SET_QNAME = new WSDLChangeOperation("OPERATION_SET_QNAME");
    /**
     * Three SOAP-specific setters follow: the action, the endpoint and the fault list. They are
     * separate from the SET_INPUT_SOAP_HEADERS and SET_OUTPUT_SOAP_HEADERS kinds above.
     */
    public static final WSDLChangeOperation SET_SOAP_ACTION = new WSDLChangeOperation("OPERATION_SET_SOAP_ACTION");
    public static final WSDLChangeOperation SET_SOAP_ENDPOINT = new WSDLChangeOperation("OPERATION_SET_SOAP_ENDPOINT");
    public static final WSDLChangeOperation SET_SOAP_FAULTS = new WSDLChangeOperation("OPERATION_SET_SOAP_FAULTS");
    public static final WSDLChangeOperation SET_STYLE = new WSDLChangeOperation("OPERATION_SET_STYLE");
    /**
     * SET_TARGET_NAMESPACE is distinct from SET_DEFAULT_NAMESPACE and SET_NAMESPACE_URI above. All
     * three carry namespace changes, but under different keys.
     */
    public static final WSDLChangeOperation SET_TARGET_NAMESPACE = new WSDLChangeOperation("OPERATION_SET_TARGET_NAMESPACE");
    public static final WSDLChangeOperation SET_TRANSPORT = new WSDLChangeOperation("OPERATION_SET_TRANSPORT");
    public static final WSDLChangeOperation SET_VERB = new WSDLChangeOperation("OPERATION_SET_VERB");
    public static final WSDLChangeOperation SET_XML_SCHEMA = new WSDLChangeOperation("OPERATION_SET_XML_SCHEMA");
    /**
     * The only UPDATE_ kind. It is distinct from SET_XML_SCHEMA on the line above and from
     * ADD_SCHEMA, REMOVE_SCHEMA and REMOVE_ALL_SCHEMAS, so code reporting a schema change has to
     * choose among these separate constants.
     */
    public static final WSDLChangeOperation UPDATE_SCHEMA = new WSDLChangeOperation("OPERATION_UPDATE_SCHEMA");
}
