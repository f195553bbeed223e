/*
 * Checks WSDL text for structural and cross-reference problems and records each one as an error or
 * warning in a ValidationResult instead of throwing. The public validate methods all lead to
 * validate(identifier, wsdl), which parses the text, tries to load its imports and then calls
 * validateContent. validateContent builds a javax.wsdl Definition and runs the type, part,
 * message, port type and binding/service checks in a fixed order, after which validateSchemas
 * re-reads the definition and parses its schemas. The result and schema-cache fields are replaced
 * at the start of each call and shared by every check, so one instance serves one validation at a
 * time.
 */
package com.jalmedex.capestudio.common.wsdl.validation;

import com.jalmedex.capeconnect.wsdl.CCWSDLFactoryImpl;
import com.jalmedex.capeconnect.wsdl.WSDLUtils;
import com.jalmedex.capestudio.common.util.CollectionUtils;
import com.jalmedex.capestudio.common.wsdl.extensions.XMLSchemaExtensibilityElement;
import com.jalmedex.capestudio.common.wsdl.io.WSDLReader;
import com.jalmedex.capestudio.common.wsdl.io.WSDLWriter;
import com.jalmedex.capestudio.common.xml.dom.DOMContentFactory;
import com.jalmedex.capestudio.common.xml.dom.WSDLContent;
import com.jalmedex.capestudio.common.xml.dom.XMLParseException;
import com.jalmedex.capestudio.common.xml.dom.XMLSchemaContent;
import com.jalmedex.capestudio.common.xml.io.DOMFile;
import com.jalmedex.capestudio.common.xml.io.XMLIOException;
import com.jalmedex.capestudio.common.xml.io.XMLOpener;
import com.jalmedex.capestudio.common.xml.util.Namespace;
import com.jalmedex.capestudio.common.xml.util.NamespaceManager;
import com.jalmedex.capestudio.common.xml.util.SchemaQName;
import com.jalmedex.capestudio.common.xml.util.XMLSchemaUtils;
import com.jalmedex.capestudio.common.xml.validation.ValidationError;
import com.jalmedex.capestudio.common.xml.validation.ValidationErrorType;
import com.jalmedex.capestudio.common.xml.validation.ValidationResult;
import com.jalmedex.capestudio.common.xml.validation.Validator;
import com.jalmedex.capestudio.common.xml.validation.profile.Expression;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;
import com.jalmedex.xml.schema.som.SchemaManager;

import java.io.ByteArrayOutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.wsdl.Binding;
import javax.wsdl.BindingFault;
import javax.wsdl.BindingInput;
import javax.wsdl.BindingOperation;
import javax.wsdl.BindingOutput;
import javax.wsdl.Definition;
import javax.wsdl.Fault;
import javax.wsdl.Import;
import javax.wsdl.Message;
import javax.wsdl.Operation;
import javax.wsdl.Part;
import javax.wsdl.Port;
import javax.wsdl.PortType;
import javax.wsdl.Service;
import javax.wsdl.Types;
import javax.wsdl.WSDLException;
import javax.wsdl.extensions.UnknownExtensibilityElement;
import javax.wsdl.extensions.soap.SOAPBinding;
import javax.wsdl.extensions.soap.SOAPBody;
import javax.wsdl.extensions.soap.SOAPFault;
import javax.wsdl.extensions.soap.SOAPOperation;
import javax.xml.namespace.QName;

import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.Node;
import org.dom4j.tree.DefaultAttribute;
import org.dom4j.tree.DefaultElement;

/**
 * Implements Validator by accumulating findings into the result field. Every check method adds to
 * that field instead of returning its findings, and most checks keep going after a problem so that
 * one pass reports as many issues as possible.
 */
public class WSDLValidator implements Validator {

    private static final Logger logger = LogControl.getLogger(WSDLValidator.class);

    private static final String DEFINITIONS = "definitions";
    private static final String SLASH = "/";
    /**
     * Matches schema elements by local name only, so xsd:schema, xs:schema and an unprefixed
     * schema element are all found whatever prefix the document uses.
     */
    private static final String XPATH_SCHEMA = "//*[local-name()='schema']";
    private static final String XPATH_NAME_SEARCH_OPEN = "*[@name='";
    /**
     * Used in place of the targetNamespace search when a part's QName has an empty namespace URI,
     * so that only schemas declaring no target namespace are searched.
     */
    private static final String XPATH_NOT_TARGET_NAMESPACE_SEARCH = "//*[local-name()='schema'][not(@targetNamespace)]";
    private static final String XPATH_SEARCH_CLOSE = "']";
    private static final String XPATH_TARGET_NAMESPACE_SEARCH_OPEN = "//*[local-name()='schema'][@targetNamespace='";
    /**
     * Selects element declarations that carry neither a ref nor a type attribute and have no child
     * elements, meaning declarations that give no content model at all.
     */
    private static final String XPATH_UNREFFED_ELEMENT = "//*[local-name()='element'][not(@ref) and not(@type) and count(*)=0]";
    private static final String REF = "ref";
    private static final String TYPE = "type";

    /**
     * Receives every finding from every check. It is replaced at the start of each validate call,
     * so results from an earlier call are not kept.
     */
    private ValidationResult result;

    /**
     * Caches schemas opened through xsd:import schemaLocation attributes. The key is the attribute
     * node, and the value is either the parsed XMLSchemaContent or an empty String for a location
     * that failed to open. It is reset in validate(identifier, wsdl).
     */
    private Map schemaContents;

    /**
     * Opens the URL as a DOM file and validates its serialized content under the file's system
     * identifier. Only an XMLIOException from opening the file is reported here, as
     * WSDL_FILE_DOES_NOT_EXIST. On success the delegated call builds and returns its own result
     * object.
     */
    public ValidationResult validate(URL url) {
        result = new ValidationResult();
        try {
            DOMFile file = XMLOpener.openDOMFile(url);
            return validate(file.getSystemIdentifier(), DOMContentFactory.newDOMContent(file).toString());
        } catch (XMLIOException ex) {
            // add validation error for failure to parse wsdl file
            result.add(WSDLValidationHelper
                    .createError("WSDL_FILE_DOES_NOT_EXIST", WSDLValidationErrorCodes.WSDL_FILE_DOES_NOT_EXIST, new String[] { url.toString() },
                            ValidationErrorType.ERROR));
            return result;
        }  
    }

    /**
     * Validates text with no system identifier, so the WSDL reader is given a null identifier.
     */
    public ValidationResult validate(String wsdl) {
        return validate(null, wsdl);
    }

    /**
     * Runs the stages in order: blank check, parse, import loading, content checks, schema
     * parsing. A blank or unparsable text returns right away with a single error. Import failures
     * only add a warning, and validation then goes on.
     */
    public ValidationResult validate(String identifier, String wsdl) {
        schemaContents = new HashMap();
        result = new ValidationResult();
        // Null and empty text are both reported as WSDL_TEXT_IS_BLANK without any parse attempt.
        // Text that is only whitespace passes this check.
        if (wsdl == null || wsdl.length() == 0) {
          result.add(WSDLValidationHelper.createError("WSDL_TEXT_IS_BLANK",
              WSDLValidationErrorCodes.WSDL_TEXT_IS_BLANK, ValidationErrorType.ERROR));
          return result;
        }
        WSDLContent content = null;
        try {
            content = new WSDLContent(wsdl);
            content.setSystemIdentifier(identifier);
        } catch (XMLParseException ex) {
          // An XMLParseException carries its line number and character position into the error, so
          // the reported problem can be placed in the source text. The generic catch below has no
          // position to give.
          result.add(WSDLValidationHelper.createError("WSDL_TEXT_IS_INVALID",
              WSDLValidationErrorCodes.WSDL_TEXT_IS_INVALID, new Object[]{ex.getMessage()}, ValidationErrorType.ERROR, ex.getLineNumber(),
              ex.getCharacterPosition()));
          return result;
        } catch (Exception ex) {
            // add validation error for exceptions
            result.add(WSDLValidationHelper.createError("WSDL_TEXT_IS_INVALID",
                WSDLValidationErrorCodes.WSDL_TEXT_IS_INVALID, new Object[]{ex.getMessage()}, ValidationErrorType.ERROR));
            return result;
        }
        try {
            content.loadImports();
        } catch (Exception ex) {
            // A failed import is only a WARNING. The following checks still run, and any
            // references into the missing import may then be reported as undefined.
            result.add(WSDLValidationHelper.createError("WSDL_VALIDATION_IMPORT_NOT_FOUND",
              WSDLValidationErrorCodes.IMPORT_NOT_FOUND, new Object[]{ex.getMessage()}, ValidationErrorType.WARNING));
        }
        // perform validation
      try {
        // Any exception escaping the content checks adds WSDL_TEXT_IS_INVALID and skips
        // validateSchemas. Findings added before the exception stay in the result.
        validateContent(identifier, content);
      } catch (Exception ex) {
        // add validation error for exceptions
        result.add(WSDLValidationHelper.createError("WSDL_TEXT_IS_INVALID",
            WSDLValidationErrorCodes.WSDL_TEXT_IS_INVALID, new Object[]{ex.getMessage()}, ValidationErrorType.ERROR));
        return result;
      }
        // This still runs after validateContent has reported a read failure and returned normally,
        // because those early returns do not throw.
        validateSchemas(identifier, content);
        return result;
    } 
    
    private void validateSchemas(String identifier, WSDLContent content) {
        Definition def = null;
        try {
            // Re-reads the DOM with the CCWSDLFactoryImpl reader, which is separate from the
            // WSDLReader used in validateContent. A read failure here is only logged at debug
            // level and adds nothing to the result.
            def = CCWSDLFactoryImpl.newInstance().newWSDLReader().readWSDL(identifier, content.getDOM());
        } catch (Exception ex) {
            logger.debug(ex.getMessage());
        }
        try {
            if (def != null) {
                // A fresh SchemaManager is created on every call, so schemas parsed in one
                // validation are not carried into the next.
                SchemaManager sm = SchemaManager.newInstance();
                WSDLUtils.parseSchemas(def, sm);
            }
        } catch (Exception ex) {
            // A schema parse failure is reported as an INVALID_SCHEMA WARNING whose text is the
            // exception message.
            result.add(new ValidationError(ex.getMessage(), ValidationErrorType.WARNING, WSDLValidationErrorCodes.INVALID_SCHEMA));
        }
    }
    
    private void validateContent(String identifier, WSDLContent content) {
      Definition definition = null;
      try {
        // Both branches pass the identifier along. The cast in the null branch selects the String
        // overload of readWSDL.
        if (identifier != null) {
          definition = WSDLReader.readWSDL(identifier, content.getDOM());
        } else {
          definition = WSDLReader.readWSDL((String) null, content.getDOM());
        }
      } catch (WSDLException ex) {
        // Sorts a read failure into one of three reports. If the root element's name does not end
        // in "definitions", the content is reported as not a WSDL file, quoting the root, for
        // example "<xs:schema>". A prefixed root such as wsdl:definitions passes this test.
        // Otherwise the INVALID_WSDL fault code gives the reader's own message, and any other
        // fault gives a generic content error.
        if ((content.getDOM() != null) && (content.getDOM().getDocumentElement() != null) &&
            !content.getDOM().getDocumentElement().getNodeName().endsWith(DEFINITIONS)) {
          // not a wsdl file
          result.add(WSDLValidationHelper
              .createError("WSDL_VALIDATION_CONTENT_NOT_A_WSDL_FILE", 
                        WSDLValidationErrorCodes.CONTENT_NOT_A_WSDL_FILE, new Object[]{"<" +content.getDOM().getDocumentElement().getNodeName()+">"}));
        } else if (ex.getFaultCode().compareTo("INVALID_WSDL") == 0) {
          result.add(new ValidationError(ex.getMessage(), ValidationErrorType.ERROR, WSDLValidationErrorCodes.WSDL_TEXT_IS_INVALID));
        } else {
          // report as invalid
          result.add(WSDLValidationHelper.createError("WSDL_VALIDATION_CONTENT_INCORRECT",
              WSDLValidationErrorCodes.CONTENT_INCORRECT));
        }
        return;
      } catch (Exception ex) {
        // report as invalid
        result.add(WSDLValidationHelper.createError("WSDL_VALIDATION_CONTENT_INCORRECT", WSDLValidationErrorCodes.CONTENT_INCORRECT));
        return;
      }

      // A read that succeeds but returns no definition is reported the same way as an unreadable
      // one.
      if (definition == null) {
        // content supplied is not valid wsdl
        result.add(WSDLValidationHelper.createError("WSDL_VALIDATION_CONTENT_INCORRECT", WSDLValidationErrorCodes.CONTENT_INCORRECT));
        return;
      }
     
      // The five reference checks run in this order and write only to result. None of them stops
      // the ones that follow, so a single document can collect findings from all five.
      validateTypesReferences(identifier, definition);
      
      validatePartReferences(identifier, content, definition);

      validateMessageReferences(definition);
            
      validatePortTypeReferences(definition);  
            
      validateBindingReferences(definition);
    }

    private void validateTypesReferences(String identifier, Definition definition) {
        // Check for duplicate names
      Types types = definition.getTypes();
      // A definition without a types section has no schemas, so the type reference check is
      // skipped without reporting anything.
      if (types == null) {
        // no schemas to check
        return;
      }
      // Every schema in types is processed in turn. Defined names go into reservedTypes and
      // referenced names into refSchemaTypes. Only after the last schema are the two lists
      // compared, so a reference from one inline schema to a component declared in another one
      // resolves.
      List schemas = types.getExtensibilityElements();
      if ((schemas == null) || (schemas.size() == 0)) {
        // no schemas to check
        return;
      }
      Iterator iterator = schemas.iterator();
      Object obj = null;
      XMLSchemaContent xsdContent = null;
      List dupNames = null;
      // Holds the built-in schema type QNames plus the global type and element QNames of every
      // inline schema, meaning every name a reference may resolve to.
      List reservedTypes = new ArrayList();
      // Holds every distinct type or ref QName found in any inline schema, to be checked against
      // reservedTypes after the loop.
      List refSchemaTypes = new ArrayList();
      while (iterator.hasNext()) {
        obj = iterator.next();
        // Inline schemas come either as raw DOM elements wrapped in UnknownExtensibilityElement or
        // as the project's own XMLSchemaExtensibilityElement. Any other extensibility element gets
        // a null content and is skipped.
        if (obj instanceof UnknownExtensibilityElement) {
          xsdContent = new XMLSchemaContent(((UnknownExtensibilityElement) obj).getElement());
        } else if (obj instanceof XMLSchemaExtensibilityElement) {
          xsdContent = ((XMLSchemaExtensibilityElement) obj).getContent();
        } else {
          xsdContent = null;
        }
        if (xsdContent != null) {
          xsdContent.setSystemIdentifier(identifier);
          // Each name returned by getDuplicates gets one error naming the schema's target
          // namespace, for example two global elements both named Order.
          dupNames  = CollectionUtils.getDuplicates(xsdContent.getGlobalElementNames());
          for (int i = 0; i < dupNames.size(); i++) {
            result.add(WSDLValidationHelper
              .createError("WSDL_VALIDATION_DUPLICATE_SCHEMA_ELEMENT_NAME", WSDLValidationErrorCodes.DUPLICATE_SCHEMA_ELEMENT_NAME, 
              new Object[] { xsdContent.getTargetNamespace(), dupNames.get(i) }));
          }

          dupNames  = CollectionUtils.getDuplicates(xsdContent.getGlobalTypeNames(false));
          for (int i = 0; i < dupNames.size(); i++) {
            result.add(WSDLValidationHelper
              .createError("WSDL_VALIDATION_DUPLICATE_SCHEMA_TYPE_NAME", WSDLValidationErrorCodes.DUPLICATE_SCHEMA_TYPE_NAME, 
              new Object[] { xsdContent.getTargetNamespace(), dupNames.get(i) }));
          }
          
          //create the namespace manager - and update it with the global namespaces
          NamespaceManager nsm = new NamespaceManager();
          // The schema's own namespace declarations go in first, so its prefixes take precedence
          // over those declared on the definitions element.
          Map nsTemp = xsdContent.getNamespaces();
          Iterator keySet = nsTemp.keySet().iterator();
          String key = null;
          while (keySet.hasNext()) {
            key = (String)keySet.next();
            nsm.addNamespace(new Namespace(key, (String)nsTemp.get(key)));
          }
            
          // now add all PREFIXED definitions elements to the NamespaceManager
            // this is so that we can resolve xsd's defined within the WSDL
          nsTemp = definition.getNamespaces();
          // Copies only prefixed declarations from the definitions element. A namespace that
          // already has a non-empty prefix is skipped, and a prefix is added only while the
          // manager reports it as "undefined". The result is that the first binding wins: if the
          // schema binds tns to urn:a, a definitions-level tns="urn:b" is not added.
          keySet = nsTemp.keySet().iterator();
          key = null;
          String namespaceUri = null;
          String prefix = null;
          while (keySet.hasNext()) {
            key = (String)keySet.next();
            namespaceUri = (String)nsTemp.get(key);
            
            // ignore empty and default namespaces
            if (key.length() <= 0) continue;
            
            // check if prefix already exists
            prefix =  nsm.getPrefix(namespaceUri);
            // A URI that already has a usable prefix needs no second one. This keeps two prefixes
            // for the same URI from both being added.
            if (prefix != null && prefix.length() != 0) {
              continue;
            }
            
            // check to see if the key has not already been added
            // this is to catch prefixes pointed towards the same namespace uri
            if ("undefined".equals(nsm.getNamespace(key))) {
              nsm.addNamespace(new Namespace(key, namespaceUri));
            }
          }
          
          // if there are no Reserved Namespace Qualified type, we add them to the reserve types array
          if (reservedTypes.size() == 0) {
            // The built-in schema QNames are created only once, with the namespace manager of the
            // first schema that reaches this point, because reservedTypes is empty only at that
            // moment.
            SchemaQName[] reservedSchemaTypes = XMLSchemaUtils.createSchemaQNames(nsm);
            for (int i = 0; i < reservedSchemaTypes.length; i++) {
              reservedTypes.add(reservedSchemaTypes[i]);
            }
          }

          // add valid schema type names
          XMLSchemaContent schemaContent = xsdContent;
          // This schema's global types and elements become valid targets for references from any
          // inline schema.
          Object[] refSchemaArray = XMLSchemaContent.getSchemaTypeQNames(nsm, xsdContent);
          for (int i = 0; i < refSchemaArray.length; i++) {
            reservedTypes.add(refSchemaArray[i]);
          }

          // now go through the xsd looking for type and ref references
          validateTypeReference(xsdContent, refSchemaTypes, TYPE, nsm);
          // Collects type references first and then ref references, each tagged with the kind of
          // component it points at.
          validateTypeReference(xsdContent, refSchemaTypes, REF, nsm);
            
          // now we scan the elements for ones without refs/types and content as illegal
          validateHasReference(xsdContent, result);
        }
      }
        
      // now has all XMLSchemas and can verify references are correct
      iterator = refSchemaTypes.iterator();
      // Every collected reference that matches no built-in or declared QName gets one
      // NO_SCHEMA_COMPONENT_DEFINED error. Because refSchemaTypes holds no repeats, a name
      // referenced many times is reported once.
      Object refObj = null;
      while (iterator.hasNext()) {
        refObj = iterator.next();
        if (!reservedTypes.contains(refObj)) {
          result.add(WSDLValidationHelper
            .createError("WSDL_VALIDATION_NO_SCHEMA_COMPONENT_DEFINED", WSDLValidationErrorCodes.NO_SCHEMA_COMPONENT_DEFINED, 
            new Object[] { refObj }));
        }
      }
    }
    
    /**
     * Finds element declarations carrying the given attribute ("type" or "ref"), turns each value
     * into a SchemaQName through the namespace manager, and adds it to refSchemaTypes unless an
     * equal one is already there. Only element declarations are searched; attribute declarations
     * are not. A node that fails to resolve is logged at debug level and skipped.
     */
    private void validateTypeReference(XMLSchemaContent xsdContent, List refSchemaTypes, String name, NamespaceManager nsm) {
      Document xsdJaxenDOM = WSDLValidationHelper
        .createDOMReader(xsdContent, xsdContent.getNamespaces());

      String xpathQuery = "//*[local-name()='element'][@" + name + "]";
      // The DOM reader is built with the schema's own namespace map, and the query matches
      // elements by local name, so prefixed and unprefixed xsd:element declarations are both
      // found.
      List refSchemas = xsdJaxenDOM.selectNodes(xpathQuery);
      if (refSchemas != null) {
        boolean type = true;
        // The attribute kind sets the flag on the QName: a "type" attribute names a type, and a
        // "ref" attribute names an element.
        if (REF.equals(name)) {
          type = false;
        }
        DefaultElement node = null;
        Attribute attribute = null;
        String value = null;
        SchemaQName schemaQName = null;
        StringTokenizer tokens = null;
        String prefix = null;
        String elementNamespace = null;
        String elementName = null;
        for (int i = 0; i < refSchemas.size(); i++) {
          try {
            node = (DefaultElement) refSchemas.get(i);
            attribute = node.attribute(name);
            value = attribute.getValue();
            
            // check for namespace prefixes
            tokens = new StringTokenizer(value,":");
            // A value such as "tns:Order" splits into prefix tns and local name Order, and the
            // prefix is resolved through the manager. Only the first two tokens are used, so
            // "a:b:c" becomes prefix a and name b. An unprefixed value such as "Order" takes the
            // manager's default namespace URI.
            if (tokens.countTokens() > 1) {
              prefix = (String) tokens.nextElement();
              elementNamespace = nsm.getNamespace(prefix);
              elementName = (String) tokens.nextElement();
              //qname or global element/type
              schemaQName = new SchemaQName(new QName(elementNamespace, elementName), nsm);
            } else {
              //default namespace
              schemaQName = new SchemaQName(new QName(nsm.getDefaultNamespaceURI(), value), nsm);
            }
            // ref attributes point at elements, type attributes at types
            schemaQName.setIsType(type);
            // Keeps refSchemaTypes free of repeats, so each distinct reference is checked and
            // reported only once.
            if (!refSchemaTypes.contains(schemaQName)) {
              refSchemaTypes.add(schemaQName);
            }
          } catch (Exception ex) {
            logger.debug("Unable to check imported schema : " + ex);
          }
        }
      }
    }

    private void validateHasReference(XMLSchemaContent xsdContent, ValidationResult result) {
      Document xsdJaxenDOM = WSDLValidationHelper
        .createDOMReader(xsdContent, xsdContent.getNamespaces());
      // Each element declaration with no ref, no type and no children is reported once by its name
      // attribute. A match that has no name attribute ends in the catch and is only logged.
      List elements = xsdJaxenDOM.selectNodes(XPATH_UNREFFED_ELEMENT);
      if (elements != null) {
        DefaultElement node = null;
        Attribute attribute = null;
        String value = null;
        for (int i = 0; i < elements.size(); i++) {
          try {
            node = (DefaultElement) elements.get(i);
            attribute = node.attribute("name");
            value = attribute.getValue();
            result.add(WSDLValidationHelper
              .createError("WSDL_VALIDATION_DEFAULT_REFERENCED_COMPONENT", WSDLValidationErrorCodes.DEFAULT_REFERENCED_COMPONENT, 
              new Object[] { value }));
          } catch (Exception ex) {
            logger.debug("Unable to verify has reference : " + ex);
          }
        }
      }
    }

    private void validateBindingReferences(Definition definition) {
      Map services = definition.getServices();
      // A definition without services gets one NO_SERVICE_DEFINED error, and none of the port,
      // binding or SOAP checks below run.
      if ((services == null) || (services.size() == 0)) {
        // no service to check
        result.add(WSDLValidationHelper
            .createError("WSDL_VALIDATION_NO_SERVICE_DEFINED", WSDLValidationErrorCodes.NO_SERVICE_DEFINED));
        return;
      }
      Iterator iterator = services.values().iterator();
      Service service = null;
      Map ports = null;
      Iterator portIterator = null;
      Port port = null;
      Binding binding = null;
      List bindingOperations = null;
      Iterator bindingOpIterator = null;
      BindingOperation bindOp = null;
      while (iterator.hasNext()) {
        service = (Service) iterator.next();
        ports = service.getPorts();
        // A service without ports is reported and skipped, and the remaining services are still
        // checked.
        if ((ports == null) || (ports.size() == 0)) {
          // no ports to check
          result.add(WSDLValidationHelper
              .createError("WSDL_VALIDATION_NO_PORT_DEFINED", WSDLValidationErrorCodes.NO_PORT_DEFINED, 
                  new Object[] { service }));
          continue;
        }
        // look for each port
        portIterator = ports.values().iterator();
        while (portIterator.hasNext()) {
          port = (Port) portIterator.next();
          binding = port.getBinding();
          // A port with no binding, or one whose binding is only referenced and never declared, is
          // reported and the binding checks for that port are skipped.
          if ((binding == null) || (binding.isUndefined())) {
            result.add(WSDLValidationHelper
                .createError("WSDL_VALIDATION_NO_PORT_BINDING_DEFINED", WSDLValidationErrorCodes.NO_PORT_BINDING_DEFINED, 
                    new Object[] { binding,  port, service }));
            continue;
          }
          // strictly this should never be empty
          bindingOperations = binding.getBindingOperations();
          // A binding with no operations is reported, and its SOAP body check is skipped for this
          // port.
          if ((bindingOperations == null) || (bindingOperations.size() == 0)) {
            result.add(WSDLValidationHelper
                .createError("WSDL_VALIDATION_NO_BINDING_OPERATION_DEFINED", WSDLValidationErrorCodes.NO_BINDING_OPERATION_DEFINED, 
                    new Object[] { binding }));
            continue;
          }
          // verify correct binding operations found
          bindingOpIterator = bindingOperations.iterator();
          while (bindingOpIterator.hasNext()) {
            bindOp = (BindingOperation) bindingOpIterator.next();
            // A binding operation whose port type operation is undefined is reported, and the loop
            // moves on to the next operation.
            if (bindOp.getOperation().isUndefined()) {
              result.add(WSDLValidationHelper
                  .createError("WSDL_VALIDATION_NO_BINDING_OPERATION_NAME_DEFINED", WSDLValidationErrorCodes.NO_BINDING_OPERATION_NAME_DEFINED, 
                      new Object[] { bindOp, binding }));
            }
          }
          // This runs once for each port, so a binding shared by two ports has its SOAP checks and
          // any resulting errors repeated.
          validateSOAPBindingBody(binding);
        }
      }
    }

    private void validateSOAPBindingBody(Binding binding) {
      //verify input, output and faults match operation names
      SOAPBinding soapBind = com.jalmedex.capestudio.common.wsdl.util.WSDLUtils.getSOAPBinding(binding);
      // Bindings without a soap:binding element, for example HTTP bindings, are not style/use
      // checked.
      if (soapBind == null) {
        return;
      }
      // The binding-level style is the fallback for each operation whose soap:operation gives no
      // style.
      String style = soapBind.getStyle();

      PortType portType = binding.getPortType();

      BindingInput bindInput = null;
      BindingOutput bindOutput = null;
      BindingFault bindFault = null;
      Iterator iterator1 = null;
      
      BindingOperation operation = null;
      Operation portTypeOp = null;
      SOAPOperation soapOp = null;
      String opStyle = null;
      // For each operation: find its soap:operation and style, match it to the port type
      // operation, then check the input, output and each fault body against the port type's
      // messages.
      iterator1 = binding.getBindingOperations().iterator();
      while (iterator1.hasNext()) {
        operation = (BindingOperation) iterator1.next();
        // verify the PortTypeOperations
        soapOp = com.jalmedex.capestudio.common.wsdl.util.WSDLUtils.getSOAPOperation(operation);
        // A missing soap:operation is reported, and checking continues with the style taken from
        // the fallback below.
        if (soapOp == null) {
          result.add(WSDLValidationHelper.createError("WSDL_VALIDATION_NO_SOAP_OPERATION_DEFINED",
            WSDLValidationErrorCodes.NO_SOAP_OPERATION_DEFINED, new Object[]{operation, binding}));
        } else {
          opStyle = soapOp.getStyle();
        }
        // A null or blank operation style falls back to the binding style. For example, a binding
        // with style rpc and an operation without a style is checked with the rpc rules.
        if ((opStyle == null) || (opStyle.trim().length() == 0)) {
          // default to binding style
          opStyle = style;
        }
        
        // The input and output names, when present, are passed to getOperation so that overloaded
        // operations with the same name can be told apart.
        bindInput = operation.getBindingInput();
        bindOutput = operation.getBindingOutput();
        
        String inputName = null;
        String outputName = null;
        if (bindInput != null) {
          inputName = bindInput.getName();
        }

        if (bindOutput != null) {
          outputName = bindOutput.getName();
        }
        portTypeOp = portType.getOperation(operation.getName(), inputName, outputName);

        // With no matching port type operation, the input and output checks are skipped, and every
        // fault of this binding operation is later reported as undefined.
        if (portTypeOp != null) {
          // input method 
          if (portTypeOp.getInput() != null) {
            // When the port type declares an input, the binding's soap:body is checked against
            // that input message. If the binding has no soap:body, nothing is checked.
            validateSOAPBindingBody(opStyle,
              com.jalmedex.capestudio.common.wsdl.util.WSDLUtils.getSOAPBody(bindInput), binding, operation, 
              portTypeOp.getInput().getMessage(), "input");
          } else if (bindInput != null) {
            // A binding input where the port type operation declares none is reported.
            result.add(WSDLValidationHelper.createError("WSDL_VALIDATION_NO_INPUT_METHOD_REQUIRED",
                    WSDLValidationErrorCodes.NO_INPUT_METHOD_REQUIRED, new Object[]{"input", operation, binding}));
          }
          
          // output method
          if (portTypeOp.getOutput() != null) {
            validateSOAPBindingBody(opStyle,
              com.jalmedex.capestudio.common.wsdl.util.WSDLUtils.getSOAPBody(bindOutput), binding, operation, 
              portTypeOp.getOutput().getMessage(), "output");
          } else if (bindOutput != null) {
            // A binding output where the port type operation declares none is reported.
            result.add(WSDLValidationHelper.createError("WSDL_VALIDATION_NO_OUTPUT_METHOD_REQUIRED",
                    WSDLValidationErrorCodes.NO_OUTPUT_METHOD_REQUIRED, new Object[]{"output", operation, binding}));
          }
        }
        // Faults are taken from the binding operation's map and checked by the name in their
        // soap:fault element, not by the key in the map.
        Iterator iterator2 = operation.getBindingFaults().values().iterator();
        SOAPFault soapFault = null;
        Fault portTypeFault = null;
        while(iterator2.hasNext()) {
          bindFault = (BindingFault)iterator2.next();
          // gets the <SOAPFault> used
          
          soapFault = com.jalmedex.capestudio.common.wsdl.util.WSDLUtils.getSOAPFault(bindFault);
          // Only a fault with a named soap:fault and a matched port type operation can be looked
          // up. Every other fault goes to the "no fault defined" error in the else branch.
          if (bindFault != null && soapFault != null && soapFault.getName() != null
              && portTypeOp != null) {
            // need to compare faults with names, fault names for soap is cc:faultname - so we take out the :
            // doesn't take into account names with ':'
            int index = soapFault.getName().indexOf(":");
            String faultName = soapFault.getName().substring(index + 1);
            portTypeFault = portTypeOp.getFault(faultName);
            if (portTypeFault != null) {
              validateSOAPBindingBody(opStyle,
                com.jalmedex.capestudio.common.wsdl.util.WSDLUtils.getSOAPBody(bindFault), binding, 
                operation, portTypeFault.getMessage(), "fault");
            } else {
              result.add(WSDLValidationHelper.createError("WSDL_VALIDATION_NO_FAULT_FOR_OPERATION_DEFINED",
                WSDLValidationErrorCodes.NO_FAULT_FOR_OPERATION_DEFINED, new Object[]{soapFault.getName(), operation, binding, portType}));
            }
          } else {
            // Reports a fault with no soap:fault, no fault name, or no matched port type
            // operation. When soap:fault is missing, the reported fault name is null.
            result.add(WSDLValidationHelper.createError("WSDL_VALIDATION_NO_FAULT_FOR_OPERATION_DEFINED",
              WSDLValidationErrorCodes.NO_FAULT_FOR_OPERATION_DEFINED, new Object[]{soapFault != null ? soapFault.getName() : null, operation, binding, portType}));
          }
        }
      }
    }
    
    private void validateSOAPBindingBody(String style, SOAPBody body, Binding binding, BindingOperation operation, 
      Message message, String methodType) {
      // performs final checks on the style and use .
      if (body == null) {
        // nothing to check - empty body assumes style = document and 'use' literal
        return;
      }
      // The use attribute of the soap:body decides, together with the style, which rules are
      // applied to the message parts.
      String use = body.getUse();
      validateSOAPBindingBody(style, use, binding, operation, message, methodType);
    }
    
    private void addSOAPBindingError(Binding binding, BindingOperation operation, String methodType, 
      String style, String use, String ccKey, int errorNum, String bStyle, String bUse) {
      
        // error message 
        String retMsg = WSDLValidationHelper.getErrorMessage("WSDL_VALIDATION_INCORRECT_BASE",
          new Object[]{methodType, operation, binding, style + " " + use});
        // The message joins three localized pieces: a base naming the method type, operation,
        // binding and the "style use" pair (for example "document encoded"), the rule-specific
        // text, and an ending that suggests bStyle and bUse instead.
        retMsg += WSDLValidationHelper.getErrorMessage(ccKey, null) ;
        retMsg += WSDLValidationHelper.getErrorMessage("WSDL_VALIDATION_INCORRECT_BASE_END",
          new Object[]{bStyle, bUse});

        // error object
        ValidationError ve = new ValidationError(retMsg, errorNum);
        // The operation and binding are attached as parameters, so a consumer can find the element
        // at fault without reading the message text.
        ve.setParameters(new Object[]{operation, binding});
        result.add(ve);
    }
    
    private void validateSOAPBindingBody(String style, String use, Binding binding, BindingOperation operation, 
      Message message, String methodType) {
      // performs final checks on the style and use .
      List parts = null;
      // A null message leaves parts null, and every rule below then treats the body as having no
      // parts.
      if (message != null) {
        parts = message.getOrderedParts(null);
      }
      // Rules for each style/use pair. Any pair not listed, including a null style or use, gets no
      // checks. Under document/encoded, more than one part is an error suggesting rpc/encoded, and
      // a single part that references an element is an error suggesting literal.
      if ("document".equals(style) && "encoded".equals(use)) {
        if (logger.isDebugEnabled()) {
          logger.debug("Using the style document rules with use encoded rules.");
        }
        // XMLSchema 1.0 does not support 'use encoded' - xsi:type attribute is non-compliant with schema
        
        // final verify - when style == document and use == encoded needs only one part to verify
        if ((parts != null) && (parts.size() > 0)) {
          // Only the first error is reported, because the method returns right after adding it.
          if (parts.size() > 1) {
            // error incorrect binding style and use.
            addSOAPBindingError(binding, operation, methodType, style, use, 
              "WSDL_VALIDATION_INCORRECT_DOCUMENT_ENCODED_BINDING", WSDLValidationErrorCodes.INCORRECT_DOCUMENT_ENCODED_BINDING, "rpc", "encoded");
            return;
          } else {
            // verify the input part
            Part part = (Part)parts.get(0);
            // A single part that references a type, rather than an element, is accepted under
            // document/encoded.
            if (part.getElementName() != null) {
              addSOAPBindingError(binding, operation, methodType, style, use, 
                "WSDL_VALIDATION_INCORRECT_DOCUMENT_ENCODED_BINDING", WSDLValidationErrorCodes.INCORRECT_DOCUMENT_ENCODED_BINDING, "rpc/document", "literal");
              return;
            }
          }
        }
        // no part - assume that the binding should be correcttly resolved, since only one method call allowed
        
      } else if ("document".equals(style) && "literal".equals(use)) {
 
        if (logger.isDebugEnabled()) {
          logger.debug("Using the style document rules with use literal rules.");
        }
        
        // Under document/literal, parts that reference elements pass. The first part that uses a
        // type adds a CC-specific error and the loop continues. A second type part, or an element
        // part after a type part, adds the general error and stops.
        if ((parts != null) && (parts.size() > 0)) {
          // final verify - when style == document and use == literal parts may reference elements or types
          Part part = null;
          Iterator iterator = parts.iterator();
          // can reference part types and elements - can't reference elements and types
          boolean foundType = false;
          boolean foundElement = false;
          while (iterator.hasNext()) {
            part = (Part)iterator.next();
            if (part.getTypeName() != null) {
              // Trace for parts [type, element]: the first part adds the CC error and sets
              // foundType, and the second part hits the element branch with foundType set, adds
              // the general error and returns. For [element, type], the type part finds
              // foundElement set and adds the general error.
              if (!(foundType || foundElement)) {
                // first element type found
                foundType = true;
                addSOAPBindingError(binding, operation, methodType, style, use, 
                  "WSDL_VALIDATION_INCORRECT_CC_DOCUMENT_LITERAL_BINDING", WSDLValidationErrorCodes.INCORRECT_CC_DOCUMENT_LITERAL_BINDING, 
                  "rpc", "literal");
              } else {
                // other element type or element found
                // incorrect binding style and use. 
                addSOAPBindingError(binding, operation, methodType, style, use, 
                  "WSDL_VALIDATION_INCORRECT_DOCUMENT_LITERAL_BINDING", WSDLValidationErrorCodes.INCORRECT_DOCUMENT_LITERAL_BINDING, "rpc", "literal");
                return;
              }
            } else if (part.getElementName() != null) {
              // element type
              if (!foundType) {
                // Element parts before any type part only set foundElement, so [element, element]
                // passes with no error.
                foundElement = true;
              } else {
                // incorrect binding style and use. 
                addSOAPBindingError(binding, operation, methodType, style, use, 
                  "WSDL_VALIDATION_INCORRECT_DOCUMENT_LITERAL_BINDING", WSDLValidationErrorCodes.INCORRECT_DOCUMENT_LITERAL_BINDING, "rpc", "literal");
                return;
              }
            }
          }
        }
        // no parts - assume that binding is correct - as then there must only be one method defined

      } else if ("rpc".equals(style) && "encoded".equals(use)) {
        
        if (logger.isDebugEnabled()) {
          logger.debug("Using the style rpc rules with use encoded rules.");
        }

        // final verify - when style == rpc and use == encoded cannot use elements
        if ((parts != null) && (parts.size() > 0)) {
          // Under rpc/encoded, the first part that references an element is reported, with literal
          // suggested, and the check stops there. Type parts pass.
          Part part = null;
          Iterator iterator = parts.iterator();
          while (iterator.hasNext()) {
            part = (Part)iterator.next();
            if (part.getElementName() != null) {
              // element type found
              // incorrect binding style and use. 
              addSOAPBindingError(binding, operation, methodType, style, use, 
                "WSDL_VALIDATION_INCORRECT_RPC_ENCODED_BINDING", WSDLValidationErrorCodes.INCORRECT_RPC_ENCODED_BINDING, "rpc", "literal");
              return;
            }
          }
        }
        // no parts - assume rest of binding is correct
        
      } else if ("rpc".equals(style) && "literal".equals(use)) {
        // rpc/literal adds no checks here, because the part references were already resolved by
        // validatePartReferences.
        if (logger.isDebugEnabled()) {
          logger.debug("Using the style rpc rules with use literal rules.");
        }

        // the part references have already been verified
        return;
      }
    }

    private void validateMessageReferences(Definition definition) {
      Map portTypes = definition.getPortTypes();
      if ((portTypes == null) || (portTypes.size() == 0)) {
        // no port types to check
        result.add(WSDLValidationHelper
            .createError("WSDL_VALIDATION_NO_PORT_TYPE_DEFINED", WSDLValidationErrorCodes.NO_PORT_TYPE_DEFINED));
        // A definition without port types gets one NO_PORT_TYPE_DEFINED error, and no operation
        // checks run.
        return;
      }
      // get the operations
      Iterator iterator = portTypes.values().iterator();
      PortType portType = null;
      List element = null;
      Iterator operationsIterator = null;
      Operation operation = null;

      Map faults = null;
      Iterator faultsIterator = null;
      Message message = null;
      List operationParts = null;
      while (iterator.hasNext()) {
        portType = (PortType) iterator.next();
      
        element = portType.getOperations();
        // A port type with no operations is reported, and the other port types are still checked.
        if ((element == null) || (element.size() == 0)) {
          result.add(WSDLValidationHelper
            .createError("WSDL_VALIDATION_NO_OPERATION_DEFINED", WSDLValidationErrorCodes.NO_OPERATION_DEFINED, new Object[]{portType}));
          // no operations for porttype
          continue;
        }
        // look for each operation
        operationsIterator = portType.getOperations().iterator();
        while (operationsIterator.hasNext()) {
          operation = (Operation) operationsIterator.next();
          // Operations that are only referenced and never declared are skipped, because they have
          // no input, output or faults to check.
          if (operation.isUndefined()) {
            continue;
          }
          // A new list is made for each operation and filled from its input and output messages,
          // so parameterOrder is checked only against that operation's own part names.
          operationParts = new ArrayList();
          // ensure that there is either input or output set for the operation
          if ((operation.getInput() == null) && (operation.getOutput() == null)) {
            // An operation with neither input nor output is reported, and its faults and
            // parameterOrder are still checked.
            result.add(WSDLValidationHelper
              .createError("WSDL_VALIDATION_NO_INPUT_AND_OUTPUT_MESSAGES_DEFINED", WSDLValidationErrorCodes.NO_INPUT_AND_OUTPUT_MESSAGES_DEFINED, 
                new Object[]{operation, portType}));
          }

          // The input message is checked for existence, and its part names are then added even if
          // the message is undefined. An undefined message may contribute no parts, which can lead
          // to extra parameterOrder errors.
          if (operation.getInput() != null) {
            // check message exists
            message = operation.getInput().getMessage();
            validateMessageReference(message, operation, portType, 
              "WSDL_VALIDATION_NO_INPUT_MESSAGE_NAMESPACE_DEFINED",
              "WSDL_VALIDATION_NO_INPUT_MESSAGE_DEFINED", WSDLValidationErrorCodes.NO_INPUT_MESSAGE_NAMESPACE_DEFINED, WSDLValidationErrorCodes.NO_INPUT_MESSAGE_DEFINED); 
            addPartNames(operationParts, message);
          }

          if (operation.getOutput() != null) {
            // check message exists
            message = operation.getOutput().getMessage();
            validateMessageReference(message, operation, portType, 
              "WSDL_VALIDATION_NO_OUTPUT_MESSAGE_NAMESPACE_DEFINED",
              "WSDL_VALIDATION_NO_OUTPUT_MESSAGE_DEFINED", WSDLValidationErrorCodes.NO_OUTPUT_MESSAGE_NAMESPACE_DEFINED, WSDLValidationErrorCodes.NO_OUTPUT_MESSAGE_DEFINED); 
            addPartNames(operationParts, message);
          }

          // the parameter ordering on the operation
          validateParameterOrdering(portType, operation, operationParts);

          // localName == String ... value = Fault
          faults = operation.getFaults();
          // Each fault's message is checked the same way as input and output, using the
          // fault-specific keys.
          if (faults != null) {
            faultsIterator = faults.values().iterator();
            while (faultsIterator.hasNext()) {
              validateFaultReference((Fault) faultsIterator.next(),
                  operation, portType, 
                  "WSDL_VALIDATION_NO_FAULT_MESSAGE_NAMESPACE_DEFINED",
                  "WSDL_VALIDATION_NO_FAULT_MESSAGE_DEFINED", WSDLValidationErrorCodes.NO_FAULT_MESSAGE_NAMESPACE_DEFINED, WSDLValidationErrorCodes.NO_FAULT_MESSAGE_DEFINED);
            }
          }
        }
      }
    }

    private void validateParameterOrdering(PortType portType, Operation operation, List parts) {
      if ((parts == null) || (operation == null)) {
        // either nothing to compare to, or the parts need to be set
        return;
      }
      // just verify the parameters are part of list
      // TODO may want to verify that parameters are not repeated
      List parameters = operation.getParameterOrdering();
      // A missing or empty parameterOrder is always accepted. Otherwise each listed name must be a
      // part name from the operation's input or output messages.
      if ((parameters == null) || (parameters.size() == 0)) { 
        return;
      }
      
      int partCount = parameters.size();
      for (int i = 0; i < partCount; i++) {
        // Each name is looked up on its own, so a repeated name is accepted as long as it exists.
        // For example, parameterOrder "a c" with parts a and b produces one error, for c.
        if (!CollectionUtils.contains(parts.toArray(), parameters.get(i))) {
          // generate error
          result.add(WSDLValidationHelper.createError("WSDL_VALIDATION_NO_PARAMETER_DEFINED",
            WSDLValidationErrorCodes.NO_PARAMETER_DEFINED, new Object[]{parameters.get(i), operation, portType}));
        }
      }
    }
    
    private void addPartNames(List partNames, Message message) {
      // include additional part names for message
      if ((partNames == null) || (message == null)) {
        // no parts to add
        return;
      }
      // parts
      Iterator iterator = message.getParts().values().iterator();
      while (iterator.hasNext()) {
        // Adds part names from the message's part map. Repeats are allowed here, because the list
        // is only used for membership tests.
        partNames.add(((Part)iterator.next()).getName());
      }
    }

    private void validateFaultReference(Fault fault, Operation operation,
      PortType portType, String msgNameKey, String noMsgKey, int namespaceNum, int msgNum) {
      if (fault != null) {
        // check these exist
        Message message = fault.getMessage();
        // A fault without a message, or with a message that is only referenced and never declared,
        // is reported. An empty namespace points to an unresolved prefix or missing namespace, and
        // a non-empty one points to a missing message declaration.
        if ((message == null) || (message.isUndefined())) {
          String namespaceUri = null;
          if ((message != null) && (message.getQName() != null)) {
            namespaceUri = message.getQName().getNamespaceURI();
          }
          // For example, message="Foo" with no prefix and no default namespace gives a QName with
          // an empty namespace, so the namespace-key error is used. message="tns:Foo" with tns
          // bound but no Foo declared uses the not-defined key.
          if ((namespaceUri == null) || (namespaceUri.length() == 0)) {
            result.add(WSDLValidationHelper.createError(msgNameKey, namespaceNum,
                  new Object[] { message, fault, operation, portType }));
          } else {
            result.add(WSDLValidationHelper.createError(noMsgKey, msgNum,
                  new Object[] { message, fault, operation, portType }));
          }
        }
      }
    }


    private void validateMessageReference(Message message, Operation operation,
      PortType portType, String msgNameKey, String noMsgKey, int namespaceNum, int msgNum) {

      // Same classification as the fault check: a missing message or an empty namespace gets the
      // namespace key, and a missing declaration in a known namespace gets the not-defined key.
      if ((message == null) || (message.isUndefined())) {
        String namespaceUri = null;
        if ((message != null) && (message.getQName() != null)) {
          namespaceUri = message.getQName().getNamespaceURI();
        }
        if ((namespaceUri == null) || (namespaceUri.length() == 0)) {
          result.add(WSDLValidationHelper.createError(msgNameKey, namespaceNum,
                new Object[] { message, operation, portType }));
        } else {
          result.add(WSDLValidationHelper.createError(noMsgKey, msgNum,
                new Object[] { message, operation, portType }));
        }
      }
    }

    private boolean containsBothPartTypes(Part part) {
      // checks whether part type contains both element and type references
      if ((part != null) && (part.getTypeName() != null) && (part.getElementName() != null)) {
        return true;
      }
      return false;
    }

    private void validatePartReference(String identifier, Definition definition, Message message, Part part, 
      Document xsdJaxenDOM, List foundPartNames, List nonSchemaPartNames) {
      
      QName qName = null;
      // An element reference is preferred over a type reference when choosing the QName to look
      // up. Having both is still reported just below.
      if ((part != null) && (part.getElementName() != null)) {
        qName = part.getElementName();
      } else if ((part != null) && (part.getTypeName() != null)) {
        qName = part.getTypeName();
      }
      
      // log that element and type both defined
      if (containsBothPartTypes(part)) {
        // A part that has both element and type is reported, and its element QName is still looked
        // up.
        result.add(WSDLValidationHelper.createError("WSDL_VALIDATION_PART_TYPE_AND_ELEMENT_DEFINED",
          WSDLValidationErrorCodes.PART_TYPE_AND_ELEMENT_DEFINED, new Object[] { part, message }));
      }
      
      // already found definition for Part
      if (containsPartName(foundPartNames, part)) {
        // The found and not-found lists are shared across every message, so a QName already
        // resolved for an earlier part is not searched again.
        return;
      }
      
      // imports whose namespace match the part QName
      List imports = new ArrayList();

      // A part with neither element nor type cannot be resolved and is reported at once.
      if (qName == null) {
        //qname is refering to something, if not it is an error
        result.add(WSDLValidationHelper.createError("WSDL_VALIDATION_NO_PART_TYPE_DEFINED",
            WSDLValidationErrorCodes.NO_PART_TYPE_DEFINED, new Object[] { qName, part, message }));
        return;
      } else if (containsPartName(nonSchemaPartNames, part)) {
        // part does not reference a built in type - and is still cannot be found
        result.add(WSDLValidationHelper.createError("WSDL_VALIDATION_NO_PART_TYPE_DEFINED",
            WSDLValidationErrorCodes.NO_PART_TYPE_DEFINED, new Object[] { qName, part, message }));
        return;
      } else if ("http://www.w3.org/2001/XMLSchema".equals(qName.getNamespaceURI())) {
        // check that this is correct built in type
        
        if (XMLSchemaUtils.getType(qName.getLocalPart()) == null) {
          // A name in the XML Schema namespace is checked only against the built-in types. For
          // example, xsd:string is recorded as found, while an unknown local name is reported and
          // recorded in the not-found list.
          result.add(WSDLValidationHelper.createError("WSDL_VALIDATION_NO_PART_TYPE_DEFINED",
            WSDLValidationErrorCodes.NO_PART_TYPE_DEFINED, new Object[] { qName, part, message }));
          // add to non schema part names
          addPartName(nonSchemaPartNames, part);
        } else {
          addPartName(foundPartNames, part);
        }
        return;
      }
      
      // A QName in the WSDL's target namespace, or in the namespace bound to the tns prefix, is
      // searched only in the WSDL's own DOM.
      if (((definition.getTargetNamespace() == null) && (qName.getNamespaceURI() == null)) 
        || ((definition.getTargetNamespace() != null) 
           && definition.getTargetNamespace().compareTo(qName.getNamespaceURI()) == 0) 
        || ((definition.getNamespace("tns") != null) 
           && definition.getNamespace("tns").compareTo(qName.getNamespaceURI()) == 0)) {

        // add this definition as the import to test
        imports.add(xsdJaxenDOM);
        
      } else {

        // For other namespaces, each imported WSDL definition is serialized back to a DOM, and it
        // is kept when it holds a schema whose targetNamespace equals the QName's namespace. The
        // map values are treated as Vectors of Import, and a null Vector is skipped.
        Map allImports = definition.getImports();
        Document importDoc = null;
        Vector vector = null;
        Iterator importIterator = null;
        if (allImports != null) {
          Iterator iterator = allImports.values().iterator();
          while (iterator.hasNext()) {
            vector = (Vector)iterator.next();
            if (vector == null) {
              continue;
            }
            importIterator = vector.iterator();
            while (importIterator.hasNext()) {
              importDoc = createDOMReader(((Import)importIterator.next()).getDefinition());
              // create DOM
              if (importDoc != null) {
                // A null DOM from a failed serialization is skipped, so an import that cannot be
                // written out is simply not searched.
                if (isImportForNamespace(importDoc, qName.getNamespaceURI())) {
                  imports.add(importDoc);
                }
              }
            }
          }
        }
        
        if (imports.size() == 0) {
          // may be an imported xsd document - so try and create jaxen dom to verify
          // the multiple schemas defined with same namespace are not allowed under WS-I
          List schemaElements = xsdJaxenDOM.selectNodes(XPATH_SCHEMA + SLASH + "*[local-name()='import']");
          // With no matching WSDL import, the xsd:import elements inside the WSDL's schemas are
          // tried next. An import whose namespace matches and that has a schemaLocation is opened
          // and searched. An import without a schemaLocation is ignored.
          if (schemaElements != null) {
            Node schemaNode = null;
            Object attr = null; 
            DefaultAttribute namespaceAttr = null;
            Object obj = null;
            DefaultAttribute schemaLCAttr = null;
            String namespace = null;
            for (int i = 0; i < schemaElements.size(); i++) {
              try {
                schemaNode = (Node) schemaElements.get(i);
                namespaceAttr = null;
                schemaLCAttr = null;
                // selectObject may return either a list of matches or a single attribute, so both
                // shapes are handled, and an empty list leaves the attribute null.
                attr = schemaNode.selectObject("@namespace");
                if (attr instanceof ArrayList) {
                  if (((ArrayList)attr).size() > 0) {
                    namespaceAttr = (DefaultAttribute) ((ArrayList)attr).get(0);
                  }
                } else if (attr instanceof DefaultAttribute) {
                  namespaceAttr = (DefaultAttribute) attr;
                }

                if ((namespaceAttr != null) && (namespaceAttr.getValue() != null)) {
                  namespace = namespaceAttr.getValue();
                } else {
                  namespace = null;
                }

                // find the schemalocation
                obj = schemaNode.selectObject("@schemaLocation");
                // The same two-shape handling applies to schemaLocation.
                if (obj instanceof ArrayList) {
                  if (((ArrayList)obj).size() > 0) {
                    schemaLCAttr = (DefaultAttribute) ((ArrayList)obj).get(0);
                  }
                } else if (obj instanceof DefaultAttribute) {
                  schemaLCAttr = (DefaultAttribute) obj;
                }

                // namespaceAttr and schemaLCAttr are reset for each import, so an import
                // missing one of them is treated as having none.
                if (schemaLCAttr != null) {
                  // if no namespace for qname and no namespace for import OR
                  // both namespaces the same then parse
                  if ((namespace == null && 
                    (qName.getNamespaceURI() == null || qName.getNamespaceURI().length() == 0)) 
                     || ((namespace != null) && qName.getNamespaceURI().compareTo(namespace) == 0)) {

                    // Matching works like this: for {urn:a}Foo, an import with namespace="urn:a"
                    // schemaLocation="a.xsd" is opened, and an import with no namespace matches
                    // only a QName with an empty namespace. Each location is opened once per
                    // validation and then served from schemaContents.
                    if (!schemaContents.containsKey(schemaLCAttr)) {
                      XMLSchemaContent jaxenSchemaContent = new XMLSchemaContent(
                          XMLOpener.openDOMFile(schemaLCAttr.getValue(), identifier, namespace).getDOM());
                      schemaContents.put(schemaLCAttr, jaxenSchemaContent);
                      // The freshly parsed schema is searched for this part, and the cached copy
                      // serves later parts that point at the same location.
                      imports.add(WSDLValidationHelper.createDOMReader(jaxenSchemaContent)); 
                    } else {
                      obj = schemaContents.get(schemaLCAttr);
                      // A location that failed earlier is cached as an empty String, so this
                      // instanceof test fails and the location is neither reopened nor searched.
                      if (obj instanceof XMLSchemaContent) {
                        imports.add(WSDLValidationHelper.createDOMReader(
                        (XMLSchemaContent)obj)); 
                      }
                    } 
                  }
                }
              } catch (Exception ex) {
                // A schema that cannot be opened is only logged at debug level. The cache entry
                // below stops later parts from trying the same location again.
                logger.debug("Unable to check imported schema : " + ex.getMessage());
                // remember the failed location so it is not opened again
                schemaContents.put(schemaLCAttr, new String());
              }
            }
          }

          // When no document matched the namespace at all, the search falls back to the WSDL's own
          // DOM.
          if (imports.size() == 0) {
            // no definitions matching namespace URI found - use the namespace defined in tns 
            imports.add(xsdJaxenDOM);
          }
        }
      }
      // look up the part type or element name in the schemas
      Expression expression =  new Expression();
      // The expression carries the XPath, the NO_PART_TYPE_DEFINED code and a message already
      // filled in with the QName, part and message. calculateResult receives it together with
      // result and the chosen documents.
      expression.setResult(Boolean.FALSE);
      String xpath = null;
      if ((qName.getNamespaceURI() == null) || (qName.getNamespaceURI().length() == 0)) {
        xpath = XPATH_NOT_TARGET_NAMESPACE_SEARCH + SLASH + XPATH_NAME_SEARCH_OPEN 
          + qName.getLocalPart() + XPATH_SEARCH_CLOSE;
      } else {
        xpath = XPATH_TARGET_NAMESPACE_SEARCH_OPEN + qName.getNamespaceURI() + XPATH_SEARCH_CLOSE
          + SLASH + XPATH_NAME_SEARCH_OPEN + qName.getLocalPart() + XPATH_SEARCH_CLOSE;
      }

      expression.setXpath(xpath);
      Object[] parameters = { qName, part, message };
      String errorMessage = WSDLValidationHelper.getErrorMessage(
          "WSDL_VALIDATION_NO_PART_TYPE_DEFINED", parameters);
      expression.setCode(new Integer(WSDLValidationErrorCodes.NO_PART_TYPE_DEFINED).toString());
      expression.setMessage(errorMessage);
      // The outcome is stored under the part's QName. Later parts with a found QName return early,
      // and later parts with a not-found QName are reported without another search.
      if (WSDLValidationHelper.calculateResult(expression, result, parameters, imports)) {
        addPartName(foundPartNames, part);
      } else {
        addPartName(nonSchemaPartNames, part);
      }
    }
    
    private void addPartName(List partNames, Part part) {
      // adds part Element name or part Type name
      if (part.getTypeName() != null) {
        // The type name is stored in preference to the element name, matching the order that
        // containsPartName checks.
        partNames.add(part.getTypeName());
      } else if (part.getElementName() != null) {
        partNames.add(part.getElementName());
      }
    }

    private boolean containsPartName(List partNames, Part part) {
      // checks for part Type name or part Element name
      if (part.getTypeName() != null) {
        // The lookup uses the same preference, type first and then element, that addPartName uses
        // when storing.
        return partNames.contains(part.getTypeName());
      } else if (part.getElementName() != null) {
        return partNames.contains(part.getElementName());
      }
      return false;
    }
 
    private void validatePartReferences(String identifier, WSDLContent content, Definition definition) {
        //create jaxenDOM for looking in imports xsd docs for element/type
        Document jaxenDOM = WSDLValidationHelper.createDOMReader(
            content, definition.getNamespaces());
        
      // Check for duplicate names
      Map messages = definition.getMessages();
      // These lists outlive each message, so they cache lookups across the whole definition and
      // not just within one message.
      List foundPartNames = new ArrayList();
      List nonSchemaPartNames = new ArrayList();
      // A definition without messages gets one NO_MESSAGE_DEFINED error, and no parts are checked.
      if ((messages == null) || (messages.size() == 0)) {
        // no message to check
        result.add(WSDLValidationHelper
            .createError("WSDL_VALIDATION_NO_MESSAGE_DEFINED", WSDLValidationErrorCodes.NO_MESSAGE_DEFINED));
        return;
      }
      Iterator iterator = messages.values().iterator();
      Message message = null;
      List parts = null;
      Iterator partIterator = null;
      Part part = null;
      List partNamesArray = null;

      while (iterator.hasNext()) {
        message = (Message) iterator.next();
        // Parts are taken in declared order, so an index into partNamesArray refers to the same
        // part in parts when a duplicate is reported.
        parts = message.getOrderedParts(null);
        if ((parts != null) && (parts.size() > 0)) {

          // Unique part names
          partIterator = parts.iterator();
          partNamesArray = new ArrayList();
          while (partIterator.hasNext()) {
              
            part = (Part) partIterator.next();
            
            // Every part's reference is resolved before the name-uniqueness check, and each part
            // adds its name to the list even when resolving it fails.
            validatePartReference(identifier, definition, message, part, jaxenDOM, foundPartNames, nonSchemaPartNames);
   
            partNamesArray.add(part.getName());
          }

          // Following the in-code note, a name is reported at each position where it appears again
          // later. For example, parts named [a, b, a] yield one error, for the part at index 0.
          String[] arrayPartName = new String[partNamesArray.size()];
          partNamesArray.toArray(arrayPartName);
          for (int i = 0; i < arrayPartName.length; i++) {
            // flag a name that is repeated later in the message
            if(CollectionUtils.containsLater(arrayPartName, arrayPartName[i], i)) {
              result.add(WSDLValidationHelper
                .createError("WSDL_VALIDATION_MESSAGE_PART_NAME_IS_NOT_UNIQUE", WSDLValidationErrorCodes.MESSAGE_PART_NAME_IS_NOT_UNIQUE, 
                  new Object[] { parts.get(i), message }));
            }
          }
        }
      }
    }

    private void validatePortTypeReferences(Definition definition) {
      Map bindings = definition.getBindings();
      if ((bindings == null) || (bindings.size() == 0)) {
        // no binding to check
        result.add(WSDLValidationHelper
            .createError("WSDL_VALIDATION_NO_BINDING_DEFINED", WSDLValidationErrorCodes.NO_BINDING_DEFINED));
        return;
      }
      Iterator iterator = bindings.values().iterator();
      Binding binding = null;
      PortType portType = null;
      while (iterator.hasNext()) {
        binding = (Binding) iterator.next();
        // Bindings that are only referenced and never declared are skipped, since they have no
        // portType attribute to check.
        if (binding.isUndefined()) {
          continue;
        }
        portType = binding.getPortType();
        // A binding whose port type is missing, or only referenced and never declared, is
        // reported. validateSOAPBindingBody still calls getOperation on that port type later.
        if ((portType == null) || (portType.isUndefined())) {
          result.add(WSDLValidationHelper
            .createError("WSDL_VALIDATION_NO_BINDING_PORT_TYPE_DEFINED", WSDLValidationErrorCodes.NO_BINDING_PORT_TYPE_DEFINED, 
                new Object[] {portType, binding}));
        }
      }
    }

    private Document createDOMReader(Definition definition) {
        WSDLContent wsdlContent = null;
        try {
            // Serializes the definition to an in-memory buffer and parses it back as WSDLContent.
            // toString decodes the bytes with the platform default charset.
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            WSDLWriter.writeWSDL(definition, os);
            wsdlContent = new WSDLContent(os.toString());
        } catch (Exception ex) {
            logger.debug("Unable to create dom reader.", ex);
        }
        // When serialization or parsing fails, wsdlContent is still null and is passed on to the
        // helper as it is.
        return WSDLValidationHelper.createDOMReader(wsdlContent);
    }

    private boolean isImportForNamespace(Document doc, String namespaceUri) {
        Expression expression =  new Expression();
        expression.setXpath(XPATH_TARGET_NAMESPACE_SEARCH_OPEN + namespaceUri 
          + XPATH_SEARCH_CLOSE);
        // The helper's isInvalid answer is returned as is, and validatePartReference treats true
        // as meaning the document declares a schema whose targetNamespace equals the given URI.
        expression.setResult(Boolean.TRUE); //"Should be Valid if true is set "
        return WSDLValidationHelper.isInvalid(expression, doc);

    }
    

}
