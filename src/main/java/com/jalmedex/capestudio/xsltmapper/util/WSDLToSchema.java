package com.jalmedex.capestudio.xsltmapper.util;

import com.jalmedex.capestudio.common.util.OrderedHashtable;
import com.jalmedex.capestudio.common.xml.dom.DOMContent;
import com.jalmedex.capestudio.common.xml.dom.WSDLContent;
import com.jalmedex.capestudio.common.xml.dom.XMLContent;
import com.jalmedex.capestudio.common.xml.dom.XMLSchemaContent;
import com.jalmedex.capestudio.xsltmapper.exception.MapperException;
import com.jalmedex.xml.utils.XmlFormatter;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Constructs XML Schemas for the envelope component
 * and for the method component.
 */
public class WSDLToSchema {

  /** The start of the schema definition. */
  private final static String SCHEMA_START =
      "<xsd:schema\n"
      + "  elementFormDefault=\"qualified\"\n";

  /**
   * The envelope schema always targets the SOAP 1.1 envelope namespace, whatever the WSDL
   * declares.
   */
  private final static String ENVELOPE_NAMESPACE =
      "  targetNamespace=\"http://schemas.xmlsoap.org/soap/envelope/\"\n";

  /** The end of the schema definition. */
  private final static String SCHEMA_END = "</xsd:schema>\n";

  /** The start of the envelope definition. */
  private final static String ENVELOPE_START =
      "<xsd:element name=\"Envelope\">\n"
      + "  <xsd:complexType>\n"
      + "    <xsd:sequence>\n";

  /** The end of the envelope definition. */
  private final static String ENVELOPE_END =
      "    </xsd:sequence>\n"
      + "  </xsd:complexType>\n"
      + "</xsd:element>\n";

  /** The start of the header definition. */
  private final static String HEADER_START =
      "    <xsd:element name=\"Header\" minOccurs=\"0\" >\n";

  /** The end of the header definition. */
  private final static String HEADER_END =
      "    </xsd:element>\n";

  /** The start of the body definition. */
  private final static String BODY_START_1 =
      "    <xsd:element name=\"Body\" ";

  private final static String BODY_START_2 = " >\n";

  /** The end of the body definition. */
  private final static String BODY_END =
      "    </xsd:element>\n";

  /** The start of the fault definition. */
  private final static String FAULT_START =
      "<xsd:element name=\"Fault\"><xsd:complexType><xsd:sequence><xsd:element name=\"faultcode\" type=\"xsd:QName\" /><xsd:element name=\"faultstring\" type=\"xsd:string\" /> <xsd:element name=\"faultactor\" type=\"xsd:anyURI\" minOccurs=\"0\" />";

  /** The end of the fault definition. */
  private final static String FAULT_END =
      "</xsd:sequence></xsd:complexType></xsd:element>";

  /** The start of the sequence definition. */
  private final static String SEQUENCE_START =
      "<xsd:sequence>\n";

  /** The end of the sequence definition. */
  private final static String SEQUENCE_END =
      "</xsd:sequence>\n";

  /** The start of the choice definition. */
  private final static String CHOICE_START =
      "<xsd:choice>\n";

  /** The end of the choice definition. */
  private final static String CHOICE_END =
      "</xsd:choice>\n";

  /** The start of the complex type definition. */
  private final static String COMPLEXTYPE_START =
      "<xsd:complexType>\n";

  /** The end of the complex type definition. */
  private final static String COMPLEXTYPE_END =
      "</xsd:complexType>\n";

  private Element bindingOperation;

  /** Flag indicating if the envelope is for a request as opposed to a response. */
  private boolean isRequest;

  /** Table holding all the namespaces for this schema. */
  private Hashtable namespaces = new Hashtable();

  // WSDL cruft for this particular message
  private Element binding;
  private Element sOAPBinding;
  private String operationName;
  private Element portType;
  private Element portTypeOperation;
  private Element SOAPOperation;
  private Element message;
  private Vector faults = new Vector();
  private Element SOAPBody;

  private boolean isStyleRPC = false;
  private String namespace;
  private OrderedHashtable parts;
  private WSDLContent wsdlContent;
  private List allContent = new ArrayList();

  public WSDLToSchema(WSDLContent wsdlContent, Element bindingOperation, boolean isRequest)
  throws MapperException {
    this.wsdlContent = wsdlContent;
    allContent = wsdlContent.getAllContent();
    this.bindingOperation = bindingOperation;
    this.isRequest = isRequest;
    String schemaNS = getSchemaNameSpace();
    namespaces.put("xsd", schemaNS);
    namespaces.put("xsi", schemaNS + "-instance");
    namespaces.put("SOAP-ENV", "http://schemas.xmlsoap.org/soap/envelope/");

    //locate all the WSDL cruft we need
    operationName = bindingOperation.getAttribute("name");
    // The binding is taken to be the direct parent element of the binding operation.
    binding = (Element)bindingOperation.getParentNode();
    sOAPBinding = getSOAPElement(binding, "binding");
    // The prefix is dropped, so the portType is matched by local name across every WSDL document
    // in allContent.
    String portTypeName = DefinitionLocator.getUnqualifiedName(
        binding.getAttribute("type"));
    portType = findNode("portType", "http://schemas.xmlsoap.org/wsdl/",
                        portTypeName);
    if (portType == null) {
      throw new MapperException("Failed to find portType \"" + portTypeName +
                                "\" in file");
    }

    portTypeOperation = DefinitionLocator.findNode("operation",
        "http://schemas.xmlsoap.org/wsdl/",
        operationName, portType);
    if (portTypeOperation == null) {
      throw new MapperException("Failed to find operation \"" + operationName +
                                "\" in portType \"" + portTypeName + "\"");
    }

    Element messageReference = DefinitionLocator.findNode(
        (isRequest) ? "input" : "output", null, null,
        portTypeOperation);
    if (messageReference == null) {
      throw new MapperException("Failed to find the element \"" +
                                ((isRequest) ? "input" : "output") + "\" in operation \"" +
                                operationName + "\"");
    }
    String messageName = DefinitionLocator.getUnqualifiedName(
        messageReference.getAttribute("message"));
    message = findNode("message", "http://schemas.xmlsoap.org/wsdl/", messageName);
    if (message == null) {
      throw new MapperException("Failed to find message \"" + messageName +
                                "\" in file");
    }
    // Parts are keyed by name in document order; that order fixes the order of elements in both
    // generated schemas.
    parts = locateParts(message);

    // Faults are only collected for responses, so a request envelope never gets a Fault choice.
    if (!isRequest) {
      locateFaults(bindingOperation);
    }

    Element SOAPMessage = DefinitionLocator.findNode(
        (isRequest) ? "input" : "output", null, null, bindingOperation);
    SOAPBody = getSOAPElement(SOAPMessage, "body");
    namespace = SOAPBody.getAttribute("namespace");
    if (namespace != null && namespace.length() > 0) {
      namespaces.put("mns", namespace);
    }
    SOAPOperation = getSOAPElement(bindingOperation, "operation");
    // Style defaults to document; the binding's style applies first and an operation-level style
    // then overrides it.
    if (sOAPBinding.hasAttribute("style")) {
      isStyleRPC = "rpc".equals(sOAPBinding.getAttribute("style"));
    }
    if (SOAPOperation.hasAttribute("style")) {
      isStyleRPC = "rpc".equals(SOAPOperation.getAttribute("style"));
    }
  }

  /**
   * Returns the schema for the SOAP envelope in the WSDL.
   */
  public String getEnvelopeSchema() {

    StringBuffer newSchema = new StringBuffer();
    //open up the header element
    String namespace = null;
    newSchema.append(ENVELOPE_START);

    //continue processing for the header, if it exists
    if (getSOAPElement(DefinitionLocator.findNode((isRequest) ? "input" : "output",
        null, null, bindingOperation), "header") != null) {
      newSchema.append(HEADER_START);

      //end header element
      newSchema.append(HEADER_END);
    }

    // The choice lets the envelope hold either the Body element or the Fault element.
    if (!faults.isEmpty()) {
      newSchema.append(CHOICE_START);
    }

    boolean isUseLiteral = "literal".equals(SOAPBody.getAttribute("use"));
    createMessage(newSchema, "Body", isStyleRPC, operationName, isUseLiteral,
                  parts);

    if (!faults.isEmpty()) {
      // FAULT_START leaves its sequence open so the detail element built next lands inside it;
      // FAULT_END closes it.
      newSchema.append(FAULT_START); //deliberately no end border.
      //there should only be one
      Element bindingFault = (Element)faults.get(0);
      Element soapFault = DefinitionLocator.findNode("fault",
          "http://schemas.xmlsoap.org/wsdl/soap/",
          null, bindingFault);
      Element operationFault = DefinitionLocator.findNode("fault",
          "http://schemas.xmlsoap.org/wsdl/",
          soapFault.getAttribute("name"),
          portTypeOperation);
      Element messageFault = findNode("message",
                                              "http://schemas.xmlsoap.org/wsdl/"
                                              , DefinitionLocator.getUnqualifiedName(
                                                  operationFault.getAttribute("message")));
      createMessage(newSchema, "detail", false, null,
                    "literal".equals(soapFault.getAttribute("use")),
                    locateParts(messageFault));
      newSchema.append(FAULT_END);
      newSchema.append(CHOICE_END);
    }

    // end element envelope
    newSchema.append(ENVELOPE_END);

    // add namespaces
    addSchemaAndNamespaces(newSchema);
    // Each insert goes to the front, so after addSchemaAndNamespaces the final order is
    // SCHEMA_START, the targetNamespace line, the xmlns lines, then ">".
    newSchema.insert(0, ENVELOPE_NAMESPACE);
    newSchema.insert(0, SCHEMA_START);
    newSchema.append(SCHEMA_END);
    // The formatter re-indents the text, so whitespace inside the string constants does not affect
    // the output.
    return new XmlFormatter("    ", true).formatXmlText(newSchema.toString());
  }

  /*
   Build the envelope child up from a message. Given an element name,
  the parts, and the operation, put together the schema.
  */
  private void createMessage(StringBuffer newSchema, String elementName,
                             boolean isStyleRPC,
                             String operationName,
                             boolean isUseLiteral, OrderedHashtable parts) {
    newSchema.append("<xsd:element name=\"");
    newSchema.append(elementName);
    newSchema.append("\" ");
    if (isStyleRPC) {
      newSchema.append(">");
      newSchema.append(COMPLEXTYPE_START);
      newSchema.append(SEQUENCE_START);
      // RPC bodies only reference the wrapper element in the mns namespace, named operationName or
      // operationName plus "Response", which getMethodSchema defines.
      newSchema.append("<xsd:element ref=\"mns:");
      newSchema.append(operationName);
      if (!isRequest) {
        newSchema.append("Response");
      }
      newSchema.append("\" />");
      newSchema.append(SEQUENCE_END);
      newSchema.append(COMPLEXTYPE_END);
    }
    else if (isUseLiteral) {
      if (!parts.isEmpty()) {
        // The first part decides the form: if it has a type, only that type is used and the other
        // parts are dropped; otherwise every part is emitted as an element reference.
        String name = (String)parts.keys().nextElement();
        Element element = (Element)parts.get(name);
        if (element.hasAttribute("type")) {
          newSchema.append("type=\"");
          newSchema.append(addQualifiedName(element, "type"));
          newSchema.append("\"");
          newSchema.append(">");
        }
        else {
          newSchema.append(">");
          newSchema.append(COMPLEXTYPE_START);
          newSchema.append(SEQUENCE_START);
          for (Enumeration e = parts.keys(); e.hasMoreElements(); ) {
            name = (String)e.nextElement();
            element = (Element)parts.get(name);
            newSchema.append("<xsd:element ref=\"");
            newSchema.append(addQualifiedName(element, "element"));
            newSchema.append("\" />\r\n");
          }
          newSchema.append(SEQUENCE_END);
          newSchema.append(COMPLEXTYPE_END);
        }
      }
      else {
        newSchema.append(">");
      }
    }
    else {
      // Encoded document style gives each part a local unqualified element named after the part.
      newSchema.append(">");
      newSchema.append(COMPLEXTYPE_START);
      newSchema.append(SEQUENCE_START);
      for (Enumeration e = parts.keys(); e.hasMoreElements(); ) {
        String name = (String)e.nextElement();
        Element element = (Element)parts.get(name);
        newSchema.append("<xsd:element name=\"");
        newSchema.append(name);
        newSchema.append("\" form=\"unqualified\" type=\"");
        newSchema.append(addQualifiedName(element, "type"));
        newSchema.append("\" />\r\n");
      }
      newSchema.append(SEQUENCE_END);
      newSchema.append(COMPLEXTYPE_END);
    }
    newSchema.append("</xsd:element>");
  }

  /**
   * Returns the schema describing the method in the WSDL.
   */
  public String getMethodSchema() {

    // Document style has no method wrapper, so null is returned; getMethodSchemaDOM then turns the
    // resulting failure into a MapperException.
    if (isStyleRPC) { // only want the RPC style stuff here

      boolean isUseLiteral = "literal".equals(SOAPBody.getAttribute("use"));
      // begin to construct the new schema file
      StringBuffer newSchema = new StringBuffer();

      //begin building up the new schema
      newSchema.append("<xsd:element name=\"");
      newSchema.append(operationName);
      if (!isRequest) {
        newSchema.append("Response");
      }
      newSchema.append("\">");

      if (!parts.isEmpty()) {
        newSchema.append(SEQUENCE_START);

        Enumeration e = parts.keys();
        while (e.hasMoreElements()) {
          String name = (String)e.nextElement();
          Element element = (Element)parts.get(name);
          newSchema.append("<xsd:element name=\"");
          newSchema.append(name);

          newSchema.append("\" ");
          if (isUseLiteral) {
            newSchema.append("form=\"qualified\" ");
          }
          else {
            newSchema.append("form=\"unqualified\" ");
          }

          newSchema.append(" type=\"");
          newSchema.append(addQualifiedName(element, "type"));
          newSchema.append("\" ");

          // Every part is optional in the method schema.
          newSchema.append("minOccurs=\"0\" ");

          newSchema.append("/>\r\n");
        }

        newSchema.append(SEQUENCE_END);
      }

      newSchema.append("</xsd:element>");

      // This must run after the parts loop, because addQualifiedName registers new prefixes that
      // have to appear among the xmlns declarations.
      addSchemaAndNamespaces(newSchema);

      StringBuffer start = new StringBuffer();
      start.append(SCHEMA_START);
      start.append("  targetNamespace=\"");
      start.append(namespace);
      start.append("\"\r\n");
      newSchema.insert(0, start.toString());

      newSchema.append(SCHEMA_END);

      return new XmlFormatter("    ", true).formatXmlText(newSchema.toString());
    }
    else {
      return null;
    }
  }

  /**
   * Returns the envelope schema as a DOM.
   */
  public Document getEnvelopeSchemaDOM() throws MapperException {
    try {
      String newSchema = getEnvelopeSchema();
      XMLContent xmlContent = new XMLContent(newSchema);
      return xmlContent.getDOM();
    }
    catch (Exception e) {
      throw new MapperException(e.toString());
    }
  }

  /**
   * Returns the method schema as a DOM.
   */
  public Document getMethodSchemaDOM() throws MapperException {
    try {
      String newSchema = getMethodSchema();
      XMLContent xmlContent = new XMLContent(newSchema);
      return xmlContent.getDOM();
    }
    catch (Exception e) {
      throw new MapperException(e.toString());
    }
  }


  /**
   * Finds nodes in the WSDL files.
   * @param tag Tag.
   * @param namespace Namespace.
   * @param name Node name.
   * @return Element
   */
  private Element findNode(String tag, String namespace, String name) {
    Element element = null;
    // Documents are searched in allContent order and the first match wins.
    for (int i = 0; i < allContent.size() && element == null; i++) {
      DOMContent domFile = (DOMContent)allContent.get(i);
      if (domFile instanceof WSDLContent) {
        element = DefinitionLocator.findNode(tag, namespace, name,
                                             domFile.getDOM().getDocumentElement());
      }
    }
    return element;
  }

  /**
   * Adds the namespace nodes to the front of the schema
   */
  private void addSchemaAndNamespaces(StringBuffer schema) {
    // make up the start of the schema element with namespaces
    StringBuffer start = new StringBuffer();
    for (Enumeration e = namespaces.keys(); e.hasMoreElements(); ) {
      String key = (String)e.nextElement();
      String value = (String)namespaces.get(key);
      start.append("    xmlns:" + key + "=\"" + value + "\"\r\n");
    }
    start.append(">\r\n");

    schema.insert(0, start.toString());
  }

  /**
   * Add a qualified name for the schema
   */
  private String addQualifiedName(Element reference, String attribute) {
    String qName = reference.getAttribute(attribute);
    String name = DefinitionLocator.getUnqualifiedName(qName);
    String prefix = DefinitionLocator.getPrefix(qName);
    String namespace = DefinitionLocator.resolveNamespacePrefix(prefix,
        reference);

    // A namespace that cannot be resolved yields the bare local name with no prefix.
    if (namespace == null) {
      return name;
    }
    else if (namespaces.contains(namespace)) {
      // use the prefix that is already around
      for (Enumeration e = namespaces.keys(); e.hasMoreElements(); ) {
        String key = (String)e.nextElement();
        String value = (String)namespaces.get(key);
        if (value.equals(namespace)) {
          prefix = key;
          break;
        }
      }
    }
    else {
      // find an unused prefix
      int ns = 0;
      // The first free generated prefix is used, e.g. if ns0 is taken the namespace is bound to
      // ns1.
      prefix = "ns" + ns;
      while (namespaces.get(prefix) != null) {
        prefix = "ns" + (++ns);
      }
      // add the prefix namespace pair to the namespace collection
      namespaces.put(prefix, namespace);
    }

    // return the qualified name
    return prefix + ":" + name;
  }

  /**
   * Look up SOAP WSDL elements
   */
  private Element getSOAPElement(Element bindingOperation, String name) {
    Element element = DefinitionLocator.findNode(name,
        "http://schemas.xmlsoap.org/wsdl/soap/", null, bindingOperation);
    // SOAP binding namespaces are also accepted without the trailing slash.
    if (element == null) {
      // try again with the namespace minus the '/'
      element = DefinitionLocator.findNode(name,
          "http://schemas.xmlsoap.org/wsdl/soap", null, bindingOperation);
    }
    return element;
  }

  /**
   * Find the fault elements
   */
  private void locateFaults(Element bindingOperation) {
    NodeList nodeList = bindingOperation.getChildNodes();
    for (int i = 0; i < nodeList.getLength(); i++) {
      Node node = nodeList.item(i);
      if (node.getNodeType() == Node.ELEMENT_NODE &&
          node.getLocalName().equals("fault") &&
          node.getNamespaceURI().equals("http://schemas.xmlsoap.org/wsdl/")) {
        faults.add(node);
      }
    }
  }

  /**
   * Find the part elements
   */
  private OrderedHashtable locateParts(Element message) {
    // loop through the parts and create the parts hashtable
    OrderedHashtable parts = new OrderedHashtable();
    NodeList children = message.getChildNodes();
    for (int i = 0; i < children.getLength(); i++) {
      Node node = children.item(i);
      if (node.getNodeType() == Node.ELEMENT_NODE &&
          node.getLocalName().equals("part")) {
        String partName = ( (Element)node).getAttribute("name");
        parts.put(partName, node);
      }
    }
    return parts;
  }

  /**
   * Retrieve the XML schema namespace used by the WSDL content
   */
  private String getSchemaNameSpace() {

    // The first schema document, or the first WSDL that contains a schema, decides the XML Schema
    // namespace.
    for (int i = 0; i < allContent.size(); i++) {
      DOMContent file = (DOMContent)allContent.get(i);
      if (file instanceof XMLSchemaContent) {
        return file.getDOM().getDocumentElement().getNamespaceURI();
      }
      else if (file instanceof WSDLContent) {
        Element schema = DefinitionLocator.findSchemaRoot(file.getDOM());
        if (schema != null) {
          return schema.getNamespaceURI();
        }
      }
    }

    // If no content declares a schema namespace, any root xmlns declaration ending in "XMLSchema"
    // overrides the 2001 default.
    String namespace =
        "http://www.w3.org/2001/XMLSchema";
    NamedNodeMap list = wsdlContent.getDOM()
        .getDocumentElement().getAttributes();
    for (int i = 0; i < list.getLength(); i++) {
      if (list.item(i).getNodeName().startsWith("xmlns:")) {
        String tmp = list.item(i).getNodeValue();
        if (tmp.endsWith("XMLSchema")) {
          namespace = tmp;
          break;
        }
      }
    }
    return namespace;
  }
}
