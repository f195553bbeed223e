package com.jalmedex.capestudio.common.wsdl.util;

import com.jalmedex.capestudio.common.wsdl.io.WSDLReader;
import com.jalmedex.capestudio.common.xml.dom.WSDLContent;
import com.jalmedex.capestudio.common.xml.dom.XMLContent;
import com.jalmedex.capestudio.common.xml.validation.ValidationException;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;
import com.jalmedex.xml.utils.XmlFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.wsdl.Binding;
import javax.wsdl.BindingOperation;
import javax.wsdl.Definition;
import javax.wsdl.Fault;
import javax.wsdl.Message;
import javax.wsdl.Operation;
import javax.wsdl.Part;
import javax.wsdl.WSDLException;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.extensions.soap.SOAPBinding;
import javax.wsdl.extensions.soap.SOAPBody;
import javax.wsdl.extensions.soap.SOAPHeader;
import javax.wsdl.extensions.soap.SOAPOperation;
import javax.xml.namespace.QName;

import org.w3c.dom.Document;

/**
 * This class is used to convert a WSDL to an XML Schema that describes
 * the SOAP Envelope. Namespace definitions are created for namespaces
 * used.
 * 
 */

public class WSDL2Schema
{      
   private static final Logger logger = LogControl.getLogger(WSDL2Schema.class);

   public static final int REQUEST = 1;
   public static final int RESPONSE = 2;
   public static final int FAULT = 3; 

   /**
    * This is appended after the Envelope element. It declares the env:encodingStyle list type that
    * addEncodingStyleAttribute refers to, and it also declares a global encodingStyle attribute.
    */
   private static final String ENCODING_STYLE_TYPE = 										   												 
		   "<xsd:simpleType name=\"encodingStyle\"><xsd:annotation><xsd:documentation>" +
   		 "'encodingStyle' indicates any canonicalization conventions followed in the contents of the containing element."+ 
   		 " For example, the value 'http://schemas.xmlsoap.org/soap/encoding/' indicates the pattern described in SOAP "+ 
   		 "specification</xsd:documentation></xsd:annotation><xsd:list itemType=\"xsd:anyURI\" /></xsd:simpleType><xsd:attribute name=\"encodingStyle\"></xsd:attribute>";
   
   /**
    * FAULT_START opens an optional Fault element and its sequence but leaves both open. Callers
    * must append FAULT_END after any detail content.
    */
   private static final String FAULT_START=
       "<xsd:element name=\"Fault\" minOccurs=\"0\"><xsd:complexType>"+
       "<xsd:sequence>"+
       "<xsd:element name=\"faultcode\" type=\"xsd:QName\" form=\"unqualified\" />"+
       "<xsd:element name=\"faultstring\" type=\"xsd:string\" form=\"unqualified\" /> "+
       "<xsd:element name=\"faultactor\" type=\"xsd:anyURI\" minOccurs=\"0\" form=\"unqualified\"/>";
   
   private static final String FAULT_END=
       "</xsd:sequence>"+
       "</xsd:complexType>"+
       "</xsd:element>";
   
   /**
    * This is a self-contained detail element that accepts any content and any attributes. It is
    * used for the Fault inside the fault Header.
    */
   private static final String FAULT_DETAILS=
       "<xsd:element name=\"detail\"><xsd:complexType><xsd:sequence>"+
       "<xsd:any namespace=\"##any\" minOccurs=\"0\" maxOccurs=\"unbounded\" processContents=\"lax\" /> "+
       "</xsd:sequence>"+
       "<xsd:anyAttribute namespace=\"##any\" processContents=\"lax\" /></xsd:complexType></xsd:element>";

   
  // The WSDL this mapping object was created for.
  private Definition _definition; 
  
  // Holds the namespace prefixes used in generated schemas.
  private Map namespaces = new HashMap();

  // Holds schemas for each namespace used in the mapping.
  private Map schemas = new HashMap(); 

  /**
   * Creates a new mapping definition for the provided WSDL.
   * 
   * @param wsdlContent The WSDL.
   * 
   * @exception WSDLException Unable to read the content provided.
   */
  public WSDL2Schema(WSDLContent wsdlContent) throws WSDLException
  {
    // Set the WSDL definition.
    _definition = WSDLReader.readWSDL(wsdlContent.getSystemIdentifier(), wsdlContent.getDOM());
  }

  /**
   * Creates a new WSDL2Schema object passing the created definition object. 
   * 
   * @param definition The WSDL definition.
   */
  public WSDL2Schema(Definition definition)
  {
    _definition = definition;
  }

  /**
   * Returns a namespace qualified name based on the provided information.
   * 
   * @param name The local name.
   * @param namespace The namespace of the name.
   * @param suggestedPrefix An optional namespace prefix.
   * 
   * @return A namespace qualified name.
   */
  private String qualifiedName(String name, String namespace, String suggestedPrefix)
  {
    String prefix;

    // Return null namespace reference.
    if (namespace == null || namespace.length() == 0)
    {
      return name;
    }

    // Find the namespace declaration for the element namespace in the schema.
    prefix = (String) namespaces.get(namespace);
    
    // We get a suggested namespace prefix to associate with the namespace,
    // but first we make sure it isn't already in use and we make sure
    // we haven't assigned a prefix to this namespace before.
    if (prefix == null && suggestedPrefix != null &&
        namespaces.containsValue(suggestedPrefix) == false)
    {
      // Bind the suggested prefix to the namespace.
      prefix = suggestedPrefix;
      namespaces.put(namespace, prefix);
    }
    
    // If there is no assigned namespace prefix create one.
    if (prefix == null)
    {
      // Create a namespace prefix for the new namespace.
      for (int num = 0; true; num++)
      {
        prefix = "ns" + num;
        
        // Add the namespace prefix declaration to the schema if the
        // namespace prefix is not already in use.
        if (namespaces.containsValue(prefix) == false)
        {
          // Save the prefix so we only create one for this namespace.
          namespaces.put(namespace, prefix);
          break; // done
        }
      }
    }

    return prefix + ":" + name;
  }

  /**
   * Returns a namespace qualified name based on the provided information.
   * 
   * @param value The QName value to be qualified.
   * 
   * @return A namespace qualified name.
   */
  private String qualifiedName(QName value)
  {
    return qualifiedName(value.getLocalPart(), value.getNamespaceURI(), null);
  }

  /**
   * Adds an element reference to the StringBuffer.
   * 
   * @param buf The StringBuffer that holds the information.
   * @param elementName The local name of the referenced element.
   * @param namespace The namespace of the referenced element.
   * @param suggestedPrefix An optional namespace prefix.
   */
  private void addElementReference(StringBuffer buf, String elementName, 
                                   String namespace, String suggestedPrefix)
  {
    buf.append("<xsd:element ref=\"");
    buf.append(qualifiedName(elementName, namespace, suggestedPrefix));
    buf.append("\" />");
  }

  /**
   * Start the definition of an element.
   * 
   * @param  buf  The StringBuffer that holds the information.
   * @param  name  The name of the element being created.
   * @param  isUnqualified Indicates if the element is expected to be namespace qualified in incoming
   *                               XML.
   */
  private void startElement(StringBuffer buf, String name, boolean isUnqualified)
  {
    buf.append("<xsd:element name=\"");
    buf.append(name);
    buf.append("\"");

    if (isUnqualified)
    {
      buf.append(" form=\"unqualified\"");
    }

    buf.append("><xsd:complexType>");
  }

  /**
   * Ends the definition of an element.
   * 
   * @param buf The StringBuffer that holds the information.
   */
  private void endElement(StringBuffer buf)
  {
    buf.append("</xsd:complexType></xsd:element>");
  }

  /**
   * Adds an element to the StringBuffer.
   * 
   * @param  buf  The StringBuffer that holds the information.
   * @param  name  The name of the element being created.
   * @param  isUnqualified Indicates if the element is expected to be namespace qualified in incoming
   *                               XML.
   * @param  type The name of the type.
   */
  private void addElement(StringBuffer buf, String name, boolean isUnqualified, QName type)
  {
    buf.append("<xsd:element name=\"");
    buf.append(name);
    buf.append("\"");

    if (isUnqualified)
    {
      buf.append(" form=\"unqualified\"");
    }

    buf.append(" type=\"");
    buf.append(qualifiedName(type));
    buf.append("\"");
    buf.append(" />");
  }

  /**
   * Adds an element reference to the StringBuffer.
   * 
   * @param  buf  The StringBuffer that holds the information. 
   * @param  elementRef The QName of the element reference.
   * @param  isMinOccurrs Indicates if the element should be added with minimum occurs of 0.
   */
  private void addElementReference(StringBuffer buf, QName elementRef, boolean isMinOccurrs)
  {
    buf.append("<xsd:element ref=\"");
    buf.append(qualifiedName(elementRef));
    buf.append("\"");

    if (isMinOccurrs)
    {
      buf.append(" minOccurs=\"0\"");
    }

    buf.append(" />");
  }

  /**
   * Adds sequence tag to the StringBuffer.
   * 
   * @param  buf  The StringBuffer that holds the information.
   */
  private void startSequence(StringBuffer buf)
  {
    buf.append("<" + "xsd:sequence" + ">");
  }

  /**
   * Adds choice tag to the StringBuffer.
   * 
   * @param  buf  The StringBuffer that holds the information.
   */
  private void startChoice(StringBuffer buf)
  {
    buf.append("<" + "xsd:choice" + ">");
  }

  /**
   * Adds end tag for sequence to the StringBuffer.
   * 
   * @param  buf  The StringBuffer that holds the information.
   */
  private void endSequence(StringBuffer buf)
  {
    buf.append("</" + "xsd:sequence" + ">");
  }

  /**
   * Adds end tag for choice to the StringBuffer.
   * 
   * @param  buf  The StringBuffer that holds the information.
   */
  private void endChoice(StringBuffer buf)
  {
    buf.append("</" + "xsd:choice" + ">");
  }

  /**
   *  Adds a generic mapping for the Details portion of the SOAP Fault. 
   * 
   * @param  buf  The StringBuffer that holds the information.
   */
  private void addAnys(StringBuffer buf)
  {
    buf.append("<" + "xsd:sequence" + ">");
    buf.append("<xsd:any namespace=\"##any\" minOccurs=\"0\" maxOccurs=\"unbounded\" processContents=\"lax\" /> ");
    buf.append("</" + "xsd:sequence" + ">");
    buf.append("<xsd:anyAttribute namespace=\"##any\" processContents=\"lax\" />");
  }

  /**
   *  Adds end tag for schema to the StringBuffer.
   * 
   * @param  buf  The StringBuffer that holds the information.
   */
  private void endSchema(StringBuffer buf)
  {
    buf.append("</" + "xsd:schema" + ">");
  }

  /**
   * Returns the schema for the Mapping used for a given namespace.
   * 
   * @param  namespace The namespace for the schema.
   * 
   * @return The schema for the Mapping.
   */
  private StringBuffer getSchema(String namespace)
  {
    StringBuffer schema = (StringBuffer) schemas.get(namespace);

    // Create the schema if necessary.
    if (schema == null)
    {
      schema = new StringBuffer();
      startSchema(schema, namespace);
      schemas.put(namespace, schema);
    }

    return schema;
  }
  
  /**
   * Ends the Mappings schemas.
   */
  private void endAllSchemas()
  {
    Iterator scan = schemas.values().iterator();
    
    while (scan.hasNext())
    {
      StringBuffer buf = (StringBuffer) scan.next();
      
      endSchema(buf);
      // The namespaces are inserted only after the whole body is built, because qualifiedName
      // keeps adding prefixes while elements are written. Each schema receives every prefix known
      // at this point, not just the ones it uses.
      insertNamespaces(buf);
    }
  }

  private void initNamespaces()
  {
   // This runs on every public getSchema call so prefixes from an earlier binding are not declared
   // again. The schemas map is also cleared, so buffers from earlier calls are not reused.
   namespaces = new HashMap();
   schemas = new HashMap();
   // These fixed prefixes are reserved first so that the literal "xsd:" and "env:" text in the
   // generated markup always resolves.
   namespaces.put("http://www.w3.org/2001/XMLSchema", "xsd");
   namespaces.put("http://www.w3.org/2001/XMLSchema-instance", "xsi");
   namespaces.put("http://schemas.xmlsoap.org/soap/envelope/", "env");
  }
  
  /**
   * Inserts the namespaces used in the schema into the schema's
   * xsd:schema element tag as attributes.  
   * 
   * @param  buf  The StringBuffer that holds the information.
   */ 
 private void insertNamespaces(StringBuffer buf)
 {
   Iterator scan = namespaces.keySet().iterator();

   while (scan.hasNext())
   {
     String namespace = (String) scan.next();
     String prefix = (String) namespaces.get(namespace);
     // Offset 11 is just after "<xsd:schema".
     buf.insert(11, " xmlns:" + prefix + "=\"" + namespace + "\"");
   }
 }
  
 
  /**
   * Creates the entire schema for the soap envelope.
   * 
   * @param soapBinding The SOAP binding the WSDL operations belong to.
   * @param operations List of BindingOperation(s).
   * @param messageType Identifies if the schema is for input or output.
   * 
   * @throws ValidationException if there is an error constructing the schema.
   */
  private void createEnvelope(SOAPBinding soapBinding, List operations, 
                              int messageType) throws ValidationException
  {
   StringBuffer schemaBuffer = getSchema("http://schemas.xmlsoap.org/soap/envelope/");
   
   // This needs at least one operation whose soap:body exists for this message type. Otherwise the
   // call on the body fails with a NullPointerException.
   insertUseAttribute(schemaBuffer, operations, messageType);
   
   //Create SOAP Envelope element.
   startElement(schemaBuffer, "Envelope", false);
   startSequence(schemaBuffer);
   
   // Create SOAP Header for the request or response, these methods will throw
   // a ValidationException if there is invalid mapping data.
   createSOAPHeader(schemaBuffer, operations, messageType);
   
   // Create SOAP Body for the request or response, these methods will throw
   // a ValidationException if there is invalid mapping data.
   createSOAPBody(schemaBuffer, soapBinding, operations, messageType);
   
   endSequence(schemaBuffer);
   endElement(schemaBuffer);
   
   schemaBuffer.append(ENCODING_STYLE_TYPE); 
   
  }
  
  /**
   * Creates the entire schema for the soap envelope for a SOAP fault. All faults are 
   * being lumped together into a generic fault section of the SOAP envelope schema. 
   * 
   * @param operations List of BindingOperation(s).
   * 
   * @throws ValidationException if there is an error constructing the schema.
   */
  private void createEnvelopeForFaults(List operations)throws ValidationException
  {
   StringBuffer schemaBuffer = getSchema("http://schemas.xmlsoap.org/soap/envelope/");
   
   //Create SOAP Envelope element.
   startElement(schemaBuffer, "Envelope", false);
   startSequence(schemaBuffer);
   
   // Create the generic fault section in the SOAP Header.
   startElement(schemaBuffer, "Header", false);
   startSequence(schemaBuffer);
   schemaBuffer.append(FAULT_START);
   schemaBuffer.append(FAULT_DETAILS);
   schemaBuffer.append(FAULT_END);
   endSequence(schemaBuffer);
   endElement(schemaBuffer);
      
   
   // Create SOAP Body for the FAULTS.
   startElement(schemaBuffer, "Body", false);
   startSequence(schemaBuffer);
   schemaBuffer.append(FAULT_START);
   
   ArrayList messages = new ArrayList();
   ArrayList faults = new ArrayList();
   Iterator operationScan = operations.iterator();
   
   while(operationScan.hasNext())
   {
     BindingOperation bOperation = (BindingOperation) operationScan.next();
     Operation operation = bOperation.getOperation();
     String tag;
     
     // Examine the different faults defined for a given operation
     // creating mappings for any new fault only. A fault is considered new
     // if the associated fault message has not been previously processed.
     Map faultMap = operation.getFaults();
     Iterator faultScan = faultMap.keySet().iterator();
     
     while (faultScan.hasNext())
     {
       tag = (String) faultScan.next();
       Fault fault = (Fault) faultMap.get(tag);
       Message msg = fault.getMessage();
       
       // If we have not processed the associated message do it now.
       if (messages.contains(msg) == false)
       {
         messages.add(msg);
         faults.add(fault);
       }
     }
   }
 
   
   // If there were no faults create the generic mapping. Otherwise for
   // each type of fault generate a mapping.
   if (faults.isEmpty())
   {           
     startElement(schemaBuffer, "detail", false);
     addAnys(schemaBuffer);
     endElement(schemaBuffer);
   }
   else if (faults.size() == 1)
   {
     Message msg = (Message) messages.get(0);
     List parts = msg.getOrderedParts(null);
     
     // A single part defined by type becomes the type of the detail element.
    if (parts.size() == 1 && ((Part) parts.get(0)).getTypeName() != null) 
    {
      addElement(schemaBuffer, "detail",  false, ((Part) parts.get(0)).getTypeName());
    }
    else
    {
      startElement(schemaBuffer, "detail", false);
      createElementReferences(schemaBuffer, parts, true);
      endElement(schemaBuffer);
    }
   }
   else
   {
     // With several fault messages, each message's parts form one alternative of the choice. A
     // message with more than one part becomes an inner sequence.
     startChoice(schemaBuffer);
     for (int i =0; i < messages.size();i++)
     {
     Message msg = (Message) messages.get(i);
     
     List parts = msg.getOrderedParts(null);
   
     createElementReferences(schemaBuffer, parts, false);
     
     }
     endChoice(schemaBuffer);
   }
   
   
   // This closes the Fault opened by FAULT_START, then the Body sequence and element, then the
   // Envelope sequence and element, in that order.
   schemaBuffer.append(FAULT_END);
   endSequence(schemaBuffer);
   endElement(schemaBuffer);
         
   endSequence(schemaBuffer);
   endElement(schemaBuffer);
   
   schemaBuffer.append(ENCODING_STYLE_TYPE); 
   
  }
  
  /**
   * Creates the SOAP Header section for all the operations specified.  
   * 
   * @param buf The buffer containing the envelope schemas.
   * @param operations List of BindingOperation(s).
   * @param messageType Identifies if the schema is for input or output.
   * 
   * @throws ValidationException if there is an error constructing the entire soap and schemas.
   */ 
  private void createSOAPHeader(StringBuffer buf, List operations, int messageType) 
                                                throws ValidationException
  {
   
    List headers;
    SOAPHeader header;
    
    // Create a list of header parts so the messages can be validated.
    // This method throws an exception both where there are headers but
    // no message or part, and where multiple headers are defined and one
    // of them uses a part with a type attribute.
    ArrayList wsdlParts = new ArrayList();
    Iterator scan = operations.iterator();
    while (scan.hasNext())
    {
      BindingOperation bOperation = (BindingOperation) scan.next();
      headers = getSoapHeaders(bOperation, messageType);
     
      Iterator headerscan = headers.iterator();
     
      while (headerscan.hasNext())
      {
        header = (SOAPHeader) headerscan.next();
        Message msg = _definition.getMessage(header.getMessage());
        // The header names a message or part that the definition does not contain, so no schema
        // can be built for it.
        if (msg == null)
        {
          throw new ValidationException("Unable to find message for "+ header);
        }

        Part part = msg.getPart(header.getPart());
        if (part == null)
        {
          throw new ValidationException("Unable to find part "+ header.getPart()+ " for header in message "+ msg.getQName().getLocalPart());
        }
       
        if (!wsdlParts.contains(part))
        {
          if (part.getTypeName() != null && (wsdlParts.isEmpty() == false))
          {
            throw new ValidationException("Only headers defined using parts based " +
                                          "on elements may be used where multiple " +
                                          "headers are defined.");
          }
          
          wsdlParts.add(part);
        }
      }
    }
    
    // If there are no parts then there are no headers defined.
    if (wsdlParts.isEmpty())
    {
      startElement(buf, "Header", false);
      startSequence(buf);
      buf.append("<xsd:any namespace=\"##any\" minOccurs=\"0\" maxOccurs=\"unbounded\" processContents=\"lax\" /> ");
      endSequence(buf);             
      buf.append("<xsd:anyAttribute namespace=\"##any\" processContents=\"lax\" />");            
      endElement(buf);
    }
    else if (wsdlParts.size() == 1)
    {
      // Do we have headers that map to types? Note we only allow one
      // type only so no need to have set of definitions.
      Part part = (Part) wsdlParts.get(0);
    
      if (part.getTypeName() != null)
      {
        addElement(buf, "Header", false, part.getTypeName());     
      }
      else
      {
        // Build the header mappings.
        startElement(buf, "Header", false);
        startSequence(buf);
        
        addElementReference(buf, part.getElementName(), false);
        
        endSequence(buf);
        endElement(buf);  
      }
    }
    else // There are multiple headers defined.
    {
      // Build the header mappings.
      startElement(buf, "Header", false);
      startSequence(buf);
      
      // Now add soap headers.
      for (int i=0; i<wsdlParts.size();i++)
      {
        Part part = (Part) wsdlParts.get(i);
        
        // All parts here are based on elements.
        addElementReference(buf, part.getElementName(), false);  
      }
      
      endSequence(buf);
      endElement(buf);  
    }
  }

  /**
   * Constructs the SOAP Body portion for all the WSDL operations.
   * 
   * @param buf The schema buffer that contains information about the entire soap envelope schema.
   * @param soapBinding The SOAP Binding .
   * @param operations List of BindingOperation(s).
   * @param messageType Identifies if the schema is for input or output.
   * 
   * @throws ValidationException
   */
  
  private void createSOAPBody(StringBuffer buf, SOAPBinding soapBinding, List operations, 
                              int messageType) throws ValidationException
  {
   // Several operations become alternatives of a choice inside Body, so any one operation's
   // message validates. With one operation, operations.get(0) requires a non-empty list.
   if (operations.size() > 1) // create a choice for the operations.
   {
     startElement(buf, "Body", false);
     startChoice(buf);
     
     Iterator scan = operations.iterator();
     
     while (scan.hasNext())
     {
       BindingOperation bOperation = (BindingOperation) scan.next();
       SOAPOperation sOperation = WSDLUtils.getSOAPOperation(bOperation);
       if (isStyleRPC(soapBinding, sOperation))
       {
         createWrapperElements(buf, bOperation, messageType);
       } // end if for creating wrapper elements
       else
       {
         // get the parts.
         List parts = getParts(bOperation, messageType);
         createElementReferences(buf, parts, false);
       }
     }
     
     endChoice(buf);
     
     // This is appended after the choice closes, because attribute declarations must follow the
     // content model inside the complexType.
     addEncodingStyleAttribute(buf, operations, messageType);
     
     endElement(buf);
   }
   else  // Single operation only.
   {
     BindingOperation bOperation = 
       (BindingOperation)operations.get(0);
     
     SOAPOperation sOperation = WSDLUtils.getSOAPOperation(bOperation);
     
     if (isStyleRPC(soapBinding, sOperation))
     { 
       startElement(buf, "Body", false);
       startSequence(buf);
       createWrapperElements(buf, bOperation, messageType);
       endSequence(buf);
       
       addEncodingStyleAttribute(buf, operations, messageType);
       
       endElement(buf);
     }
     else
     {
       List parts = getParts(bOperation, messageType);
      
       // A single document part defined by type becomes the Body's type directly, and no
       // encodingStyle attribute is added in that case.
       if (parts.size() == 1 && ((Part) parts.get(0)).getTypeName() != null) 
       {
         addElement(buf, "Body", false, ((Part) parts.get(0)).getTypeName());
       }
       else
       {
         startElement(buf, "Body", false);
         createElementReferences(buf, parts, true);
         
         addEncodingStyleAttribute(buf, operations, messageType);
         
         endElement(buf);
       }
     }
   }
  }
  
  /**
   * Determines if the style of the operation is RPC.
   * 
   * @param soapBinding The WSDL binding object.
   * @param sOperation The WSDL operation being processed. 
   * 
   * @return true if its RPC else false
   */
  private boolean isStyleRPC(SOAPBinding soapBinding, SOAPOperation sOperation)
  {
    // First check the operation then the binding default, which may not
    // be defined, in which case the default is document.
    if (sOperation != null && sOperation.getStyle() != null && sOperation.getStyle().equals("") == false)
    {
      return sOperation.getStyle().equals("rpc");
    }
    
    return (soapBinding.getStyle() != null && soapBinding.getStyle().equals("rpc"));
           
  }
  
  /**
   * Creates the wrapper element of an RPC style operation and adds a reference to it
   * to the envelope schema where it has a namespace. 
   * 
   * @param  schemaBuffer  The StringBuffer that contains the envelope schema.
   * @param  operation The WSDL operation being processed. 
   * @param  messageType Indicates if this is an input or output message.  
   */
  private void createWrapperElements(StringBuffer schemaBuffer, BindingOperation operation, 
                                     int messageType) throws ValidationException
  {
    // getSoapBody returns null when the operation has no soap:body for this message type, and the
    // next use of sBody would then fail.
    SOAPBody sBody = getSoapBody(operation, messageType);
    List parts = getParts(operation, messageType);   
    // Use the operation name to start rpc/literal and rpc/encoded representations for
    // either the request or response.
    String namespace = sBody.getNamespaceURI();
    String name = operation.getName();    
    StringBuffer buf;
    boolean isUnqualified = false;
 
      
    // Treat an empty namespace as no namespace.
    if (namespace != null && namespace.length() == 0)
    {
      namespace = null;
    }
      
    // If the namespace is null then this is treated as though it's
    // part of the envelope namespace.
    if (namespace == null)
    {
      buf = getSchema("http://schemas.xmlsoap.org/soap/envelope/");
      // The element is declared locally in the envelope schema and
      // is unqualified.
      isUnqualified = true;
    }
    else
    {
      buf = getSchema(namespace);
    }
      
     if (messageType == REQUEST)
     {
       startElement(buf, name, namespace == null);
       
       // Where the wrapper element is in its own namespace the envelope
       // schema refers to it.
       if (namespace != null)
       {
         addElementReference(schemaBuffer, name, namespace, null);  
       }
    }
    else
    {
      startElement(buf, name + "Response", isUnqualified);
      
      if (namespace != null)
      {
        addElementReference(schemaBuffer, name + "Response", namespace, null);
      }
    }
    startSequence(buf);
         
   Iterator scan = parts.iterator();
     
     while (scan.hasNext())
     {
       Part part = (Part) scan.next();
       
       // Type-based parts become typed children. Element-based parts become an unqualified child
       // that wraps a reference to the element.
       if (part.getTypeName() != null)
       {
         // Each part becomes an unqualified child element of the wrapper.
         addElement(buf, part.getName(), true, part.getTypeName());  
       }
       else
       {
         startElement(buf, part.getName(), true);
         startSequence(buf);
         addElementReference(buf, part.getElementName(), false);
         endSequence(buf);
         endElement(buf);
       }
     }
   
     endSequence(buf);
     endElement(buf);  
  }

  /**
   * Creates the definitions for the elements that define the different parts.
   * 
   * @param buf The schema buffer that contains information about the entire mapping.
   * @param parts List containing Part(s).
   * @param addSequence Identifies whether xsd:sequence tag needs to be added.
   * 
   * @throws ValidationException if there is an error constructing the entire SOAP schema.
   */
  private void createElementReferences(StringBuffer buf, List parts, boolean addSequence) throws ValidationException
  {
    // Without addSequence, a single part is written bare because the caller's choice or sequence
    // already surrounds it. Two or more parts get their own sequence so that order and presence
    // are enforced.
    if (addSequence)
    {
      startSequence(buf);
    }
    else if (parts.size() > 1)
    {
      // If we have more than one element we must create a
      // sequence so we don't end up with all optional elements.
      // With a sequence you are required to have all elements
      // in the correct order. With a choice of multiple parts
      // you only end up with valid elements not guaranteed to
      // be the correct one in the correct order.
      startSequence(buf);
    }
    
    Iterator scan = parts.iterator();
    
    while (scan.hasNext())
    {
      Part part = (Part) scan.next();
      
      // An element and typeName can't both be defined.
      if (part.getElementName() != null)
      {
	    // Add an element reference for the part.
	    addElementReference(buf, part.getElementName(), false);   
      }
      else if (part.getTypeName() != null)
      {
        // Both branches throw: any type-based part reaching here is rejected, and only the message
        // differs depending on the number of parts.
        if (parts.size() > 1)
        {
          throw new ValidationException("The type attribute may not be used " +
                                        "to define a part for an operation " +
                                        "in a binding with style set to document" +
                                        " where there is more than one part in a " +
                                        "message");
        }
        
        throw new ValidationException("Creating Mapping for multiple operations where the binding has " +
                                       "a style of document and parts are defined using the type attribute " +
                                       "is not supported.");
      }
    }
    
    if (addSequence)
    {
      endSequence(buf);
    }
    else if (parts.size() > 1)
    {
      // If we have more than one element we must create a
      // sequence so we don't end up with all optional elements.
      endSequence(buf);
    }
  }
   
  /**
   * Starts the definition of a schema.
   * 
   * @param  buf  The StringBuffer that holds the schema.
   * @param  targetNamespace The targetNamespace of the schema.
   */             
  private void startSchema(StringBuffer buf, String targetNamespace)
  {
    buf.append("<" + "xsd:schema elementFormDefault=\"qualified\" ");
    buf.append("targetNamespace=\"");
    buf.append(targetNamespace);
    buf.append("\">");
  } 
    
  /**
   * Finds the binding identified by the bindingName in the list of bindings and 
   * returns it as a WSDL4J binding object.
   * 
   * @param   bindingName  The name of the binding.
   * 
   * @return  The WSDL4J binding object.
   * 
   * @throws ValidationException Cannot find binding.
   */
   private Binding getWSDL4JBinding(String bindingName) throws ValidationException
   {
     Binding binding = null;
     Iterator scan = _definition.getBindings().keySet().iterator();
    
     // Check if prefix is used in the binding name.
     int prefix= bindingName.indexOf(":");
    
     if (prefix != -1)
     {
       bindingName = bindingName.substring(prefix+1);
     }
     
     while (scan.hasNext())
     {
       QName bindingQName = (QName) scan.next();
      
       if (bindingQName.getLocalPart().equals(bindingName))
       {
         binding = _definition.getBinding(bindingQName);
         break;
       }
     }
    
     if (binding == null)
     {
       throw new ValidationException("Unable to find the definition of the binding :" +
                                      bindingName
                                    );
     }
     
     return binding;
   } 


   /**
    * Returns the input / output message parts of an operation in order.
    * 
    * @param bOperation The WSDL4J binding operation whose parts have to be retrieved.
    * @param type Identifies if the parts are for input or output.
    * 
    * @return  List containing the parts.
    * 
    * @throws ValidationException Thrown when the operation does not have the appropriate or relevant parts.
    */
   
   private List getParts(BindingOperation bOperation, int type) throws ValidationException
   {
     List parts;
     Operation operation = bOperation.getOperation();

     if (type == REQUEST)
     {
       // A missing message or part map is reported as a missing message, so an absent input fails
       // early and with its name.
       if (operation.getInput() == null || 
           operation.getInput().getMessage() == null || 
           operation.getInput().getMessage().getParts() == null)
       {
        throw new ValidationException("The operation "+operation.getName()+" does not have an input message.");
       }
      
       parts = operation.getInput().getMessage().getOrderedParts(null);
     }
     else
     {      
       if (operation.getOutput() == null || 
           operation.getOutput().getMessage() == null || 
           operation.getOutput().getMessage().getParts() == null)
       {
        throw new ValidationException("The operation "+operation.getName()+" does not have an output message.");
       }      
       
       parts = operation.getOutput().getMessage().getOrderedParts(null);
     }
     
     return parts;
   }

  /**
   * For each mapped operation, the WSDL binding operation object is obtained.
   *  
   * @param _binding The binding the WSDL operations belong to.
   * @param operations A List of String(s) of the operations names.
   * 
   * @return List of BindingOperation objects.
   * 
   * @throws ValidationException If an operation doesn't belong to the binding it's 
   *                               associated with. 
   */
   private List getWSDL4JBindingOperation(Binding _binding, List operations)
                                         throws ValidationException
   { 
     List result = new ArrayList();
     
     // For each operation referenced.
     Iterator scan = operations.iterator();
     
     while (scan.hasNext())
     {
       String opName = (String) scan.next();
     
       // Look the operation up by name only, whatever its input and output names.
       BindingOperation bOperation = 
                     _binding.getBindingOperation(opName, null, null);
     
       if (bOperation == null)
       {
         throw new ValidationException("Unable to find the operation "+opName+" "+
                                        "in the binding "+_binding.getQName().getLocalPart()
                                      );
       }
       
       result.add(bOperation);
     }
     
     return result;
   }
   
   /*
    * Utility method that returns the list of SOAP headers defined for this operation.
    * 
    * @param operation The binding operation.
    * @param messageType Whether it is for a request or response.
    * 
    * @return List of SOAP headers.
    */
   
   private List getSoapHeaders(BindingOperation operation, int messageType)
   { 
     return getOperationExtensibilityElements(messageType, operation, SOAPHeader.class);
   }
   
   private SOAPBody getSoapBody(BindingOperation operation, int messageType)
   {
     SOAPBody sb = null;
     
     List elements = getOperationExtensibilityElements(messageType, operation, SOAPBody.class);
     
     if (!elements.isEmpty())
     {
       sb = (SOAPBody) elements.get(0);
     }
     
     return sb;
   }
   
    /**
     * Returns the extensibility elements of the given class that belong to the input
     * or output of an operation. An example of use is to determine the SOAPHeaders
     * or SOAP Body for a particular input or output of an operation.
     * 
     * @param messageType Whether the input (request) or output (response) is examined.
     * @param operation The operation to retrieve the extensibility elements from.  
     * @param type The class of the extensibility elements wanted.
     * 
     * @return The list of particular extensibility elements in the operation. 
     */
   private List getOperationExtensibilityElements(int messageType, BindingOperation operation,
                                                  Class type)
   {
    List childElements = null;
    List children = new ArrayList();
    
    // A FAULT or unknown message type leaves childElements null, so an empty list is returned.
    if (messageType == REQUEST)
    {
      if (operation.getBindingInput() == null)
      {
       return children;
      }
      childElements = operation.getBindingInput().getExtensibilityElements();
    }
    else if (messageType == RESPONSE)
    {
      if (operation.getBindingOutput() == null)
      {
       return children;
      }
      childElements = operation.getBindingOutput().getExtensibilityElements();
    }
    
    if (childElements == null || childElements.size() == 0)
    {
      return children;
    }

    Iterator scan = childElements.iterator();

    while (scan.hasNext())
    {
      ExtensibilityElement child = (ExtensibilityElement) scan.next();
      
      // isAssignableFrom also matches subclasses or implementations of the requested type, so
      // extension classes are included.
      if (type.isAssignableFrom(child.getClass()))
      {
        children.add(child);
      }
    }
    
    return children;
   }
   
  /*
   * Marks the schema as encoded where the first operation's soap:body has use
   * "encoded". This method makes the following assumptions: 
   * 
   * 1. There's one soap binding per binding element.
   * 
   * 2. The same use is defined for all operations in the binding.  
   */
  private void insertUseAttribute(StringBuffer buf, List operations, int messageType)
  {
    // Only the first operation's use is checked, on the assumption that all operations in the
    // binding share it.
    BindingOperation bOperation = (BindingOperation) operations.get(0);
    SOAPBody sBody = getSoapBody(bOperation, messageType);
        
    if ("encoded".equals(sBody.getUse()))
    {
      // Offset 11 is just after "<xsd:schema".
      buf.insert(11, " encoded=\"true\"");
    }
  }
  
  /**
   * Adds an encodingStyle attribute whose default is the list of encoding styles of
   * the first operation that defines any.
   * 
   * @param buf  The StringBuffer that contains the information about the entire mapping.
   * @param operations The WSDL operations.
   * @param messageType Identifies if the message is a request or response.
   */
  private void addEncodingStyleAttribute(StringBuffer buf, List operations, int messageType)
  {
    Iterator scan = operations.iterator();
    
    while (scan.hasNext())
    {
      BindingOperation bOperation = (BindingOperation) scan.next();
      SOAPBody sb = getSoapBody(bOperation, messageType);
      
      // The body must exist for every operation checked here, or this line fails.
      List encodingStyles = sb.getEncodingStyles();
      
      if (encodingStyles != null && encodingStyles.isEmpty() == false)
      {        
        // Set the name, type and default of the attribute. The use
        // of the attribute is never prohibited so it defaults to
        // optional without needing to be defined.
        buf.append("<xsd:attribute name=\"encodingStyle\" form=\"qualified\" type=\"env:encodingStyle\" default=\"");
              
        for (int i = 0; i < encodingStyles.size(); i++)
        {
          if (i != 0)
          {
            // Encoding styles are separated by a space.
            buf.append(" ");
          }
          
          buf.append((String) encodingStyles.get(i));
        }

        buf.append("\" />");
            
        // Only the first operation with encoding styles is used.
        break;
      }
    }
  }
  
  /**
 * 
 * This method returns the envelope schema generated for the given binding and the
 * operations in it, for the given type of message.
 * 
 * @param bindingName the name of the selected binding.
 * @param operations the list of operation names.
 * @param messageType the type of message being considered.
 * @return Document the generated schema as DOM Document. 
 * @throws ValidationException
 */
  public Document getSchema(String bindingName, List operations, int messageType)
	throws ValidationException
	    {
       Binding _binding = getWSDL4JBinding(bindingName);
	     List bOperations = getWSDL4JBindingOperation(_binding, operations);
	     SOAPBinding sBinding = WSDLUtils.getSOAPBinding(_binding);
	   
	     if (sBinding == null)
	     {
	       throw new ValidationException("The binding "+
	                                    bindingName+
	                                    " is not a SOAP binding"
	                                    );
	     }
	     
	   // Get rid of any namespaces declared by previous calls.
	   initNamespaces();
	   
	   if (messageType == FAULT)
	   {
	     //Generate schema for the SOAP fault section of the envelope schema.
	     createEnvelopeForFaults(bOperations);
	   }
	   else // its a request or response
	   {
	  
	     createEnvelope(sBinding, bOperations, messageType);
	   }
	   
	   // Complete the schemas needed for the input or output envelope.
	   endAllSchemas();
	   
	   try
	   {      
     	   StringBuffer schemaBuffer = getSchema("http://schemas.xmlsoap.org/soap/envelope/");
     	   
     	   if (logger.isDebugEnabled()) {
     	   		logger.debug(
     	   			new XmlFormatter("    ", true).formatXmlText(schemaBuffer.toString()));
     	   }

     	   XMLContent result = new XMLContent(schemaBuffer.toString());
	         return result.getDOM();
	   }
	   catch (Exception e)
	   {
	     throw new ValidationException("Error occurred while parsing generated schemas: " + 
	  		 									e.toString());
	   }
	    }
  

  /**
   * This method returns the List of schemas generated in the process of generating the mapping
   * definition including the envelope schemas.   
   * 
   * @return List of schemas as DOM Document objects.
   * @throws ValidationException
   */
  public List getAdditionalSchemas() throws ValidationException
  {
    List doms = new ArrayList();
    
    try
 	   {
        StringBuffer schemaBuffer;
 	   		Iterator scan = schemas.values().iterator();
 	   		XMLContent result = null;

 	   		while(scan.hasNext())
 	   		{
 	   			schemaBuffer = (StringBuffer) scan.next();
 	   			if (logger.isDebugEnabled()) 
 	   			{
 	   			logger.debug(
 	   								new XmlFormatter("    ", true).formatXmlText(schemaBuffer.toString()));
 	   			}
 	   			result = new XMLContent(schemaBuffer.toString());
	         
 	   			doms.add(result.getDOM());
 	   		}
 	   		return doms;
 	   }
 	   	    	catch (Exception e) 
 	   		{
 	   			throw new ValidationException("Error occurred while parsing generated schemas: " + 
 	  		 									e.toString());
 	   		}
  }
  
  
}
