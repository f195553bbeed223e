package com.jalmedex.capestudio.wsdleditor.model.wsdl;

import com.jalmedex.capestudio.common.util.FormatUtils;
import com.jalmedex.capestudio.common.util.PropertyUtils;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.event.WSDLChangeOperation;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.soap.CSSOAPBodyImpl;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.soap.CSSOAPFaultImpl;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.soap.CSSOAPHeaderFaultImpl;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.soap.CSSOAPHeaderImpl;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.soap.CSSOAPOperationImpl;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;
import com.ibm.wsdl.BindingOperationImpl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.wsdl.BindingFault;
import javax.wsdl.BindingInput;
import javax.wsdl.BindingOperation;
import javax.wsdl.BindingOutput;
import javax.wsdl.Operation;
import javax.wsdl.OperationType;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.extensions.http.HTTPOperation;
import javax.wsdl.extensions.http.HTTPUrlEncoded;
import javax.wsdl.extensions.http.HTTPUrlReplacement;
import javax.wsdl.extensions.mime.MIMEContent;
import javax.wsdl.extensions.mime.MIMEMimeXml;
import javax.wsdl.extensions.soap.SOAPBody;
import javax.wsdl.extensions.soap.SOAPFault;
import javax.wsdl.extensions.soap.SOAPOperation;

/**
 * Implemenation of <code>CSBindingOperation</code>
 * API
 *
 */
public class CSBindingOperationImpl extends CSWSDLBaseImpl implements CSBindingOperation {

    /** The delegated WSDL4J BindingOperation */
    private BindingOperation _delegate;

    private static final Logger logger = LogControl.getLogger(CSBindingOperationImpl.class);

    /**
     * Constructor
     *   
     * @param wsdlManager
     */
    public CSBindingOperationImpl(WSDLManager wsdlManager) {
        this(wsdlManager, new BindingOperationImpl());
    }
    
    /**
     * Constructor
     *   
     * @param wsdlManager
     * @param delegate The WSDL4J BindingOperation that is being wrapped
     */
    public CSBindingOperationImpl(WSDLManager wsdlManager, BindingOperation delegate) {
        this(wsdlManager, null, delegate);
    }


    public CSBindingOperationImpl(WSDLManager wsdlManager, CSBinding binding) {
        this(wsdlManager, binding, new BindingOperationImpl());
    }

    /**
     * Base constructor takes the delegate's documentation element, so the delegate must be
     * non-null here; undo events are switched off for every instance built through any
     * constructor.
     */
    public CSBindingOperationImpl(WSDLManager wsdlManager, CSBinding binding, BindingOperation delegate) {
        super(wsdlManager, delegate.getDocumentationElement(), binding);
                            
        _delegate = delegate;
        setFireUndoEvents(false);
    }

    /**
     * Get the delegate
     */
    public Object getDelegate() {
        return _delegate;
    }

    /**
     * Sets the operation name and updates the SOAPAction URI
     * 
     * @param name The WSDL 4j Name for this <code>BindingOperation</code>.
     *             
     */
    public void setName(String name) {
        // The old name is read before the delegate changes so the event carries both values; the
        // SOAPAction is then rebuilt because it ends with the operation name.
        String oldName = getName();
        _delegate.setName(name);
        fireChangeEvent(this, WSDLChangeOperation.SET_NAME, name, oldName);
        
        //update the soapActionURI
        this.setSOAPActionURI();
        
    }

    /**
     * Gets the operation name
     * 
     * @return The WSDL 4j Name for this <code>BindingOperation</code>.  
     */
    public String getName() {
        return _delegate.getName();
    }

    /**
     * Sets the Operation referenced by this Binding Operation and
     * creates the SOAP information for it
     * 
     * @param operation the Operation
     *             
     */
    public void setOperation(Operation operation) {
        // The delegate is stored in WSDL4J while listeners and the SOAP update receive the
        // wrapper; both come from the manager's lookup table.
        Operation delegate = (Operation) _wsdlManager.getWrapperLookupTable().getDelegateObject(operation);
        _delegate.setOperation(delegate);
        CSOperation wrapper = (CSOperation)_wsdlManager.getWrapperLookupTable().getWrapperObject(delegate);
        fireChangeEvent(this, WSDLChangeOperation.SET_OPERATION, wrapper);
        updateSOAPOperation(wrapper);
    }

    /**
     * Update the SOAP properties for the binding operation
     * @param operation CSOperation
     */
    public void updateSOAP(CSOperation operation) {
        //Get the Style Type(op, notification) to determine the presence of different elements
        OperationType type = operation.getStyle(); 
           
        // An input is created only when none exists and the operation is not a notification; an
        // existing input is left untouched here.
        CSBindingInputImpl input = (CSBindingInputImpl) getBindingInput();
        if(input == null && type != OperationType.NOTIFICATION) {
            if(logger.isDebugEnabled())logger.debug("Update SOAP" 
                + " Operation : " + operation);

            // Create CSBindingInput
            input = new CSBindingInputImpl(_wsdlManager); 
            input.setParent(this);
            setBindingInput(input);

            // Create the soap body, soap headers for the input message
            updateSOAP(operation, input);
        }
        
        CSBindingOutputImpl output = (CSBindingOutputImpl) getBindingOutput();
        // An output is created only when none exists and the operation is not one-way.
        if(output == null && type != OperationType.ONE_WAY) {
            if(logger.isDebugEnabled())logger.debug("Update SOAP" 
                + " Operation : " + operation);

            // Create CSBindingOutput
            output = new CSBindingOutputImpl(_wsdlManager); 
            output.setParent(this);
            setBindingOutput(output);

            // Create the soap body, soap headers for the output message
            updateSOAP(operation, output);
        }

        
        // Remove all the faults
        getBindingFaults().clear(); 
        // Create all the faults
        if(operation.getFaults()!=null && operation.getFaults().size()>0) {
             // One encoding-style list and namespace are computed once and shared by every
             // generated fault.
             List encodingStyles = createEncodingStyles();
             String namespace = createNamespace(operation);

             // Create the soap fault, soap headers for the fault messages
             Iterator i = operation.getFaults().values().iterator();
             while(i.hasNext()) {
                CSFault fault = (CSFault)i.next();
                CSSOAPFaultImpl soapFault = new CSSOAPFaultImpl(_wsdlManager);
                             
                soapFault.setName(fault.getName());
                soapFault.setEncodingStyles(encodingStyles);
                soapFault.setNamespaceURI(namespace);

                soapFault.setUse(CSUseType.getDefault().toString());
                             
                CSBindingFault bindingFault = new CSBindingFaultImpl(_wsdlManager);
                // Events are off while the fault is assembled, so the only event listeners see is
                // ADD_FAULT with the finished fault.
                bindingFault.setFireChangeEvents(false);
                bindingFault.setName(fault.getName());
                
                bindingFault.addExtensibilityElement(soapFault);
                
                bindingFault.setFireChangeEvents(true);
                addBindingFault(bindingFault);
                             
                // Create the soap body, soap headers for the fault message
                updateSOAP(operation, bindingFault);
            }
         }
    }

    /**
     * Update the SOAP Body and SOAP Headers.
     * The Body and Headers get added to the Input/Output/Fault
     * @param operation CSOperation
     * @param message <ul>
     *                <li>BindingInput</li>
     *                <li>BindingOutput</li>
     *                <li>BindingFault or CSBindingFault</li>
     *                </ul>
     * 
     */
    public void updateSOAP(CSOperation operation, Object message) {

        // Direction codes are 0 for input, 1 for output and 2 for fault; any other message type
        // returns without changes.
        int direction = -1;
        if(message instanceof CSBindingInputImpl)
            direction = 0;
        else if (message instanceof CSBindingOutputImpl)
            direction = 1;
        else if (message instanceof CSBindingFaultImpl)
            direction = 2;
        else
            return;
       
        SOAPFault soapFault = null;
        CSUseType use = null;
        if(direction==0)
            use = ((CSBindingInputImpl)message).getUse();
        else if(direction==1)
            use = ((CSBindingOutputImpl)message).getUse();
        else if(direction==2) {
            soapFault = ((CSBindingFaultImpl)message).getSOAPFault();
            // A fault without a SOAP fault element keeps use null, which updateSOAPFault turns
            // into the default use.
            if(soapFault!=null) 
                use = (CSUseType)CSUseType.getType(soapFault.getUse());
        }
        
        if(direction==0) {
            SOAPBody soapBody = ((CSBindingInputImpl)message).getSOAPBody();
            updateSOAPBody(soapBody, operation, use, direction, message);
            List soapHeaders = ((CSBindingInputImpl)message).getSOAPHeaders();
            updateSOAPHeaders(soapHeaders, operation);
        } else if(direction==1) {
            SOAPBody soapBody = ((CSBindingOutputImpl)message).getSOAPBody();
            updateSOAPBody(soapBody, operation, use, direction, message);
            List soapHeaders = ((CSBindingOutputImpl)message).getSOAPHeaders();
            updateSOAPHeaders(soapHeaders, operation);
        } else if(direction==2) {
            updateSOAPFault(soapFault, operation, use, message);
        }
    }

    /**
     * Update the SOAP Fault. CSStyleType is needed to determine 
     * if the fault namespaceURI is required or not
     * @param soapFault may be null when a SOAP Fault has to be created
     * @param operation operation that contains this fault
     * @param use encoding type
     * @param message <ul>
     *                <li>BindingInput</li>
     *                <li>BindingOutput</li>
     *                <li>BindingFault or CSBindingFault</li>
     *                </ul>
     * 
     */
    private void updateSOAPFault(SOAPFault soapFault, CSOperation operation, 
        CSUseType use, Object message) {

        // Default use if not specified
        if(use == null)
            use = CSUseType.getDefault();
       
        CSSOAPFaultImpl fault = null;
        boolean isNew = false;
        // A missing SOAP fault is created and attached to the message only at the end; a plain
        // WSDL4J fault is wrapped but not put back into the message.
        if(soapFault==null) {
            fault = new CSSOAPFaultImpl(_wsdlManager);
            isNew = true;
        } else if(soapFault instanceof CSSOAPFaultImpl) {
            fault = (CSSOAPFaultImpl)soapFault;
        } else if(soapFault instanceof SOAPFault){
            fault = new CSSOAPFaultImpl(_wsdlManager, soapFault);
        }

        // Get the style
        CSStyleType style = null; // If defined at the <soap:operation> level
        CSWSDLBase parent = getParent();
      
        List encodingStyles = null;
        String namespace = null;
        // Only encoded use keeps encodingStyles; literal use clears both encodingStyles and
        // namespace.
        if(use==CSUseType.ENCODED) {
            // Keep the existing encodingStyles
            if(fault.getEncodingStyles()==null || 
               fault.getEncodingStyles().size()==0) {
                encodingStyles = createEncodingStyles();
            } else { 
                // Keep the existing encodingStyles
                encodingStyles = fault.getEncodingStyles();
            }
            
            style = getStyle();
            // The operation's own style wins; the binding's style is used only when the operation
            // declares none. The namespace is kept only for RPC style.
            if(style==CSStyleType.RPC || 
               style==null && parent!=null && parent instanceof CSBindingImpl && 
               ((CSBindingImpl)parent).getStyle() == CSStyleType.RPC) {
                if(fault.getNamespaceURI()==null || 
                   fault.getNamespaceURI().length()==0) {
                    namespace = createNamespace(operation);
                } else { 
                    // Keep the existing namespace value
                    namespace = fault.getNamespaceURI();
                }
            }
        }
            
        fault.setEncodingStyles(encodingStyles);
        fault.setNamespaceURI(namespace);
        fault.setUse(use.toString());
            
        if(isNew)
            ((CSBindingFaultImpl)message).addExtensibilityElement(fault);
    }


    /**
     * Update the SOAP Body. CSStyleType is needed to determine 
     * if the body namespaceURI is required or not
     * @param soapBody may be null when a SOAP Body has to be created
     * @param operation operation that contains this body
     * @param use encoding type
     * @param direction <ul>
     *                  <li>0 for BindingInput</li>
     *                  <li>1 for BindingOutput</li>
     *                  </ul>
     * @param message <ul>
     *                <li>BindingInput</li>
     *                <li>BindingOutput</li>
     *                </ul>
     * 
     */
    private void updateSOAPBody(SOAPBody soapBody, CSOperation operation, 
        CSUseType use, int direction, Object message) {

        // Default use if not specified
        if(use == null)
            use = CSUseType.getDefault();
       
        CSSOAPBodyImpl body = null;
        boolean isNew = false;
        // Same handling as updateSOAPFault: a new body is attached by direction, and a wrapped
        // plain WSDL4J body is not put back into the message.
        if(soapBody==null) {
            body = new CSSOAPBodyImpl(_wsdlManager);
            isNew = true;
        } else if(soapBody instanceof CSSOAPBodyImpl) {
            body = (CSSOAPBodyImpl)soapBody;
        } else if(soapBody instanceof SOAPBody){
            body = new CSSOAPBodyImpl(_wsdlManager, soapBody);
        }

        // Get the style
        CSStyleType style = null; // If defined at the <soap:operation> level
        CSWSDLBase parent = getParent();
      
        List encodingStyles = null;
        String namespace = null;
        if(use==CSUseType.ENCODED) {
            // Keep the existing encodingStyles or Create Encoding Styles
            if(body.getEncodingStyles()==null || 
               body.getEncodingStyles().size()==0) {
                encodingStyles = createEncodingStyles();
            } else { 
                // Keep the existing encodingStyles
                encodingStyles = body.getEncodingStyles();
            }
             
            style = getStyle();
            if(style==CSStyleType.RPC || 
                style==null && parent!=null && parent instanceof CSBindingImpl && 
                ((CSBindingImpl)parent).getStyle() == CSStyleType.RPC) {
                if(body.getNamespaceURI()==null || 
                   body.getNamespaceURI().length()==0) {
                    namespace = createNamespace(operation);
                } else { 
                    // Keep the existing namespace value
                    namespace = body.getNamespaceURI();
                }
            }
        }
             
         body.setEncodingStyles(encodingStyles);
         body.setNamespaceURI(namespace);
         body.setUse(use.toString());
             
         if(isNew) {
             if(direction==0)
                 ((CSBindingInputImpl)message).addExtensibilityElement(body);
             else if(direction==1)
                 ((CSBindingOutputImpl)message).addExtensibilityElement(body);
         }
    }


    /**
     * Update the SOAP Headers
     * and the SOAP Header Faults for each SOAP Headers.
     * CSStyleType is needed to determine 
     * if the header namespaceURI is required or not
     * @param soapHeaders list of <code>CSSOAPHeaderImpl</code> elements
     * @param operation operation that contains these headers
     */
    private void updateSOAPHeaders(List soapHeaders, CSOperation operation) {
        CSSOAPHeaderImpl header = null;

        // Get the style
        CSStyleType style = null; // If defined at the <soap:operation> level
        CSWSDLBase parent = getParent();

        List encodingStyles = null;
        String namespace = null;
        CSUseType use = null;
        
        int soapHeadersLength = soapHeaders.size();
        // The use and the derived values are worked out again for each header so that one header's
        // values never carry over to the next. Every header must be a CSSOAPHeaderImpl or the cast
        // fails.
        for(int i=0 ; i<soapHeadersLength ; i++) {
            header = (CSSOAPHeaderImpl)soapHeaders.get(i);
        
            // Default use if not specified
            if(header.getUse()==null)
                use = CSUseType.getDefault();
            else
                use = (CSUseType)CSUseType.getType(header.getUse());
         
            if(use==CSUseType.ENCODED) {
                // Keep the existing encodingStyles or Create Encoding Styles
                if(header.getEncodingStyles()==null || 
                   header.getEncodingStyles().size()==0) {
                    encodingStyles = createEncodingStyles();
                } else { 
                    // Keep the existing encodingStyles
                    encodingStyles = header.getEncodingStyles();
                }
             
                style = getStyle();
                if(style==CSStyleType.RPC || 
                   style==null && parent!=null && parent instanceof CSBindingImpl && 
                   ((CSBindingImpl)parent).getStyle() == CSStyleType.RPC) {
                    if(header.getNamespaceURI()==null || 
                       header.getNamespaceURI().length()==0) {
                        namespace = createNamespace(operation);
                    } else { 
                        // Keep the existing namespace value
                        namespace = header.getNamespaceURI();
                    }
                } else {
                    namespace = null;
                }
            } else {
                encodingStyles = null;
                namespace = null;
            }
                
             header.setEncodingStyles(encodingStyles);
             header.setNamespaceURI(namespace);
             header.setUse(use.toString());

             // The header faults under each header follow the same use and style rules as the
             // header.
             updateSOAPHeaderFaults(header.getSOAPHeaderFaults(), operation);
        }
    }
    

    /**
     * Update the SOAP Header Faults
     * @param soapHeaderFaults list of <code>CSSOAPHeaderFaultImpl</code> elements
     * @param operation operation that contains this headerfault
     */
    private void updateSOAPHeaderFaults(List soapHeaderFaults, CSOperation operation) {
        CSSOAPHeaderFaultImpl headerFault = null;

        // Get the style
        CSStyleType style = null; // If defined at the <soap:operation> level
        CSWSDLBase parent = getParent();

        List encodingStyles = null;
        String namespace = null;
        CSUseType use = null;

        int soapHeaderFaultsLength = soapHeaderFaults.size();
        // The same per-entry rules as the headers; every entry must be a CSSOAPHeaderFaultImpl.
        for(int i=0 ; i<soapHeaderFaultsLength ; i++) {
            headerFault = (CSSOAPHeaderFaultImpl)soapHeaderFaults.get(i);

             // Default use if not specified
            if(headerFault.getUse()==null)
                use = CSUseType.getDefault();
            else
                use = (CSUseType)CSUseType.getType(headerFault.getUse());
         
            if(use==CSUseType.ENCODED) {
                // Keep the existing encodingStyles or Create Encoding Styles
                if(headerFault.getEncodingStyles()==null || 
                   headerFault.getEncodingStyles().size()==0) {
                    encodingStyles = createEncodingStyles();
                } else { 
                    // Keep the existing encodingStyles
                    encodingStyles = headerFault.getEncodingStyles();
                }
             
                style = getStyle();
                if(style==CSStyleType.RPC || 
                   style==null && parent!=null && parent instanceof CSBindingImpl && 
                   ((CSBindingImpl)parent).getStyle() == CSStyleType.RPC) {
                    if(headerFault.getNamespaceURI()==null || 
                       headerFault.getNamespaceURI().length()==0) {
                        namespace = createNamespace(operation);
                    } else { 
                        // Keep the existing namespace
                        namespace = headerFault.getNamespaceURI();
                    }
                } else {
                    namespace = null;
                }
            } else {
                encodingStyles = null;
                namespace = null;
            }
                
             headerFault.setEncodingStyles(encodingStyles);
             headerFault.setNamespaceURI(namespace);
             headerFault.setUse(use.toString());
        }
    }


    /**
     * Create the encoding style list. By default, only one
     * The list contains one entry: http://schemas.xmlsoap.org/soap/encoding/
     */
    private List createEncodingStyles() {
        List encodingStyles = new ArrayList();
        // The whole property value becomes one list entry; it is not split on whitespace.
        String styles = PropertyUtils.getSystemProperty("cs.wsdleditor.soap-binding-encoding-styles");
        if(styles==null || styles.length()==0) {
            styles = "http://schemas.xmlsoap.org/soap/encoding/";
        }
        encodingStyles.add(styles);
        return encodingStyles;
    }
    

    /**
     * Create a default Namespace from the system property or
     * from the namespace of the parent port type
     * @param operation Parent operation
     */
    private String createNamespace(CSOperation operation) {
       String namespace = PropertyUtils.getSystemProperty("cs.wsdleditor.soap-binding-namespace");
       if(namespace!=null && namespace.length()!=0) {
            
            // Any failure expanding the configured format is swallowed and the port-type-derived
            // namespace is used instead.
            try {
                return FormatUtils.expandFormat(namespace);
            }
            catch(Exception ex) {}
       }

       // Without a namespace system property, the namespace comes from the port type's namespace
       // with its last dot segment removed, plus "/binding"; e.g. "urn:acme.stock.v1" becomes
       // "urn:acme.stock/binding". With no port type or QName the result is just "/binding".
       CSPortType portType = (CSPortType)operation.getParent();
       if(portType==null || portType.getQName()==null) {
            namespace = "";
       } else {
            namespace = portType.getQName().getNamespaceURI();
            int lastDot = namespace.lastIndexOf(".");
            if(lastDot!=-1)
               namespace = namespace.substring(0, lastDot);
       }

       namespace += "/binding";
       return namespace;
      
    }

    /**
     * Creates the initial Binding Operation with minimal information
     * The Binding Opeation name is set to the corresponding Operation name.
     * The SOAP Opeation is created and the SOAPAction URI is set.
     * The Operation is updated with SOAP information.
     * @param operation CSOperation
     */
    private void updateSOAPOperation(CSOperation operation) {

        // Events are switched off while the name, SOAP operation and messages are filled in, so
        // only SET_OPERATION, fired by the caller, reaches listeners.
        setFireChangeEvents(false);

        // Set the same name as the Operation
        setName(operation.getName());
         
        // Update the SOAPOperation
        CSSOAPOperationImpl soapOperation = new CSSOAPOperationImpl(_wsdlManager);
        // setName above has already rebuilt the SOAPAction; at that point no SOAPOperation existed
        // yet, so this is where the SOAPAction is actually stored.
        soapOperation.setSoapActionURI(createSOAPActionURI());
        addExtensibilityElement(soapOperation);
       
        updateSOAP(operation);

        setFireChangeEvents(true);
    }

    /** 
     * Get the Service containing this <code>BindingOperation</code> 
     */
    private CSService getService()
    {
        CSService service = null;
        // The cast assumes the parent is a CSBinding; a parent of another type throws
        // ClassCastException.
        CSBinding binding = (CSBinding)getParent();
        if ( binding == null )
        {
            return service;
        }
        // Only the first port's service is used, even when ports of the binding belong to several
        // services.
        List ports = binding.getPorts();
        if( ports!=null && ports.size()>0 ) {
            // Use the service of the first port
            service =  (CSService) ((CSPort)ports.get(0)).getParent();
        }
        return service;
    }

    /**
     * Build the SOAPActionURI for this <code>BindingOperation</code>
     * from the Service, PortType and Operation names
     */
    private  String  createSOAPActionURI() {
        // SOAPAction is built as "capeconnect:" + service + ":" + portType + "#" + operation; e.g.
        // service Stock, port type StockPT and operation getQuote give
        // "capeconnect:Stock:StockPT#getQuote". Missing pieces become empty strings, so the
        // separators always appear.
        StringBuffer soapAction = new StringBuffer("capeconnect:");

        // Set the service Name
        CSService service = getService();
        // Falls back to the definition's first service name when no port of the parent binding
        // leads to a named service; if that is null too the service part stays empty.
        String serviceName = "";
        if(service == null || service.getQName() == null || service.getQName().getLocalPart() == null) {
                String name = getWSDLManager().getCSDefinition().getFirstServiceName();
                if(name != null)
                    serviceName = name;
        } else {
            serviceName = service.getQName().getLocalPart();
        }
        soapAction.append(serviceName + ":");

        // Set the portType name
        CSOperation operation = (CSOperation)getOperation();
        
        String portTypeName = "";
        String operationName = "";
        CSPortType portType = operation == null ? null : (CSPortType)operation.getParent();
        if(portType!=null && portType.getQName()!=null && portType.getQName().getLocalPart()!=null) {
            String name = portType.getQName().getLocalPart();
            if(name!=null)
                portTypeName = name;
        }
        soapAction.append(portTypeName + "#");
        

        // Set the operation name
        if(operation!=null && operation.getName()!=null) {
            String name = operation.getName();
            if(name!=null)
                operationName = name;
        }
        soapAction.append(operationName);
        

        return soapAction.toString();
    }

    /**
     * Set the SOAP Action URI
     */
    public void setSOAPActionURI() {
       setSOAPActionURI(createSOAPActionURI());
    }

    /**
     * Create the HTTP Location URI
     */
    private  String  createLocationURI() {
        StringBuffer soapAction = new StringBuffer("/");

        // Set the service Name
        CSService service = getService();
        String serviceName = "";
        if(service == null || service.getQName() == null || service.getQName().getLocalPart() == null) {
                String name = getWSDLManager().getCSDefinition().getFirstServiceName();
                if(name != null)
                    serviceName = name;
        } else {
            serviceName = service.getQName().getLocalPart();
        }
        soapAction.append(serviceName);
        
        return soapAction.toString();
    }

    /**
     * Set the HTTP Location URI
     */
    public void setLocationURI() {
       setLocationURI(createLocationURI());
    }

    /**
     * Create the MIME element name; currently always null
     */
    private String createHTTPPart() {
        return null;
    }


    /**
     * Set the MIME Response Part to the default value
     */
    public void setResponsePart() {
        setResponsePart(createHTTPPart());
    }
  
    
    /**
     * Returns the <code>CSOperation</code> Object that references this Binding Operation 
     */
    public Operation getOperation() {
        return (CSOperation)_wsdlManager.getWrapperLookupTable().getWrapperObject(_delegate.getOperation()); 
    }

    
    /**
     * Returns the encodingStyles to be used with the request message
     * (for encoded SOAP encoding styles)
     * 
     * @return encodingStyles A String containing values separated by whitespaces
     */
    public String getRequestEncodingStyles() {
        if(getBindingInput() == null)
            return null;
        return((CSBindingInput)getBindingInput()).getEncodingStyles();
    }


    /**
     * Returns the namespace to be used with the request message
     * (for encoded SOAP encoding styles)
     * 
     * @return namespace
     */
    public String getRequestNamespaceURI() {
        if(getBindingInput() == null)
            return null;
        return((CSBindingInput)getBindingInput()).getNamespaceURI();
    }


    /** 
     * For soap:body, this attribute is reserved for future use.
     *  In WSDL 1.2, values for this attribute are to be used in
     *  for document/literal binding. The value of this parts
     *  attribute is a list of message-part names, each of which
     *  reference a wsdl:part element from a child wsdl:part element
     *  of the wsdl:message element. This allows the binding to
     *  indicate by name the child wsdl:part elements of wsdl:message
     *  elements that result in SOAP parts. Parts of SOAP messages
     *  are not described in WSDL documents
     *
     * @return the value of the " parts" attribute or <code> null </code>
     * if it is unpresent
     */
    public String getRequestParts() {
        if(getBindingInput() == null)
            return null;
        return((CSBindingInput)getBindingInput()).getParts();
    }


    /** 
     * Returns the use of the request message for SOAP binding
     *
     * @return the use or <code> null </code> if there is no request message
     */
    public CSUseType getRequestUse() {
        if(getBindingInput() == null)
            return null;
        return((CSBindingInput)getBindingInput()).getUse();
    }


    /**
     * Returns the encodingStyles to be used with the response message
     * (for encoded SOAP encoding styles)
     * 
     * @return encodingStyles A String containing values separated by whitespaces
     */
    public String getResponseEncodingStyles() {
        if(getBindingOutput() == null)
            return null;
        return((CSBindingOutput)getBindingOutput()).getEncodingStyles();
    }


    /**
     * Returns the namespace to be used with the response message
     * (for encoded SOAP encoding styles)
     * 
     * @return namespace
     */
    public String getResponseNamespaceURI() {
        if(getBindingOutput() == null)
            return null;
        return((CSBindingOutput)getBindingOutput()).getNamespaceURI();
    }

    
    /** 
     * For soap:body, this attribute is reserved for future use.
     *  In WSDL 1.2, values for this attribute are to be used in
     *  for document/literal binding. The value of this parts
     *  attribute is a list of message-part names, each of which
     *  reference a wsdl:part element from a child wsdl:part element
     *  of the wsdl:message element. This allows the binding to
     *  indicate by name the child wsdl:part elements of wsdl:message
     *  elements that result in SOAP parts. Parts of SOAP messages
     *  are not described in WSDL documents
     *
     * @return the value of the " parts" attribute or <code> null </code>
     * if it is unpresent
     */
    public String getResponseParts() {
        if(getBindingOutput() == null)
            return null;
        return((CSBindingOutput)getBindingOutput()).getParts();
    }


    /** 
     * Returns the use of the response message for SOAP binding
     *
     * @return the use or <code> null </code> if there is no response message
     */
    public CSUseType getResponseUse() {
        if(getBindingOutput() == null)
            return null;
        return((CSBindingOutput)getBindingOutput()).getUse();
    }
  
    /**
     * Returns the SOAPActionURI or null if it does not exist
     * 
     * @return soapActionURI 
     * 
     */
    public String getSOAPActionURI() {
        Object value = null;
        SOAPOperation soapOperation = null;

        Iterator iterator = ((BindingOperation)getDelegate()).getExtensibilityElements().iterator();
        while( iterator.hasNext() ) {
            value = iterator.next();
            if( value instanceof SOAPOperation ) {
                soapOperation = (SOAPOperation)value;
                return soapOperation.getSoapActionURI();
            }
        }
        return null;
    }

    /**
     * Returns the HTTP Location URI or null if it does not exist
     * 
     * @return locationURI 
     * 
     */
    public String getLocationURI() {
        Object value = null;
        HTTPOperation httpOperation = null;

        Iterator iterator = ((BindingOperation)getDelegate()).getExtensibilityElements().iterator();
        while( iterator.hasNext() ) {
            value = iterator.next();
            if( value instanceof HTTPOperation ) {
                httpOperation = (HTTPOperation)value;
                return httpOperation.getLocationURI();
            }
        }
        return null;
    }

    
    /**
     * Returns the HTTP Input Extension Type or CSHTTPType.HTTP_URL_ENCODED if it does not exist
     * 
     * @return CSHTTPType 
     * 
     */
    public CSHTTPType getInputHTTPType() {
        // Throws NullPointerException when the operation has no binding input. Only the first
        // extensibility element decides the type; none means URL-encoded.
        Iterator iterator = ((BindingOperation)getDelegate()).getBindingInput().getExtensibilityElements().iterator();
        Object value;   
        if(iterator.hasNext()) {
            value = iterator.next();
        
            return getHTTPType(value);
        }
        return CSHTTPType.HTTP_URL_ENCODED;
    }
    
    /**
     * Returns the MIME Part of an HTTP Input or Output or null if it does not exist
     * @return MIME part
     */
    public String getRequestPart() {
       if(getBindingInput() == null)
            return null;
       return((CSBindingInput)getBindingInput()).getMIMEPart();
    }

    /** 
     * MIME type
     * @return mimeType
     */
    public String getRequestMimeType() {
        if(getBindingInput() == null)
            return null;
       return((CSBindingInput)getBindingInput()).getMIMEType();
    }


    /**
     * Returns the HTTP Ouput Extension Type or CSHTTPType.HTTP_URL_ENCODED if it does not exist
     * 
     * @return CSHTTPType 
     * 
     */
    public CSHTTPType getOutputHTTPType() {
        // Throws NullPointerException when the operation has no binding output; only the first
        // element is checked.
        Iterator iterator = ((BindingOperation)getDelegate()).getBindingOutput().getExtensibilityElements().iterator();
        Object value;   
        if(iterator.hasNext()) {
            value = iterator.next();
             
            return getHTTPType(value);
        }
        return CSHTTPType.HTTP_URL_ENCODED;
    }


    /**
     * Returns the MIME Part of an HTTP Input or Output or null if it does not exist
     * @return MIME part
     */
    public String getResponsePart() {
       if(getBindingOutput() == null)
            return null;
       return((CSBindingOutput)getBindingOutput()).getMIMEPart();
    }

    /** 
     * MIME type
     * @return mimeType
     */
    public String getResponseMimeType() {
        if(getBindingOutput() == null)
            return null;
       return((CSBindingOutput)getBindingOutput()).getMIMEType();
    }


    /**
     * Get the HTTPType for a MIME or HTTPUrl Type object
     * @return CSHTTPType 
     */
    private CSHTTPType getHTTPType(Object value) {
        if(value instanceof HTTPUrlEncoded)
            return CSHTTPType.HTTP_URL_ENCODED;
        else if(value instanceof HTTPUrlReplacement)
            return CSHTTPType.HTTP_URL_REPLACEMENT;
        else if(value instanceof MIMEContent)
            return CSHTTPType.MIME_CONTENT;
        else if(value instanceof MIMEMimeXml)
            return CSHTTPType.MIME_MIME_XML;
        // Unrecognised elements default to URL-encoded as well.
        return CSHTTPType.HTTP_URL_ENCODED;
    }

    /** 
     * CSStyle of the SOAP Operation Style attribute
     * @return CSStyleType or null if it does not exist
     * 
     */
    public CSStyleType getStyle() {
        Object value = null;
        SOAPOperation soapOperation = null;

        Iterator iterator = ((BindingOperation)getDelegate()).getExtensibilityElements().iterator();
        while( iterator.hasNext() ) {
            value = iterator.next();
             
            if( value instanceof SOAPOperation ) {
                soapOperation = (SOAPOperation)value;
                return (CSStyleType)CSStyleType.getType(soapOperation.getStyle());
            }
        }

        // nothing found, return null
        return null;
    }


    /**
     * Sets the encodingStyles of the request message for SOAP binding
     * @param requestEncodingStyles encodingStyles 
     */
    public void setRequestEncodingStyles(String requestEncodingStyles) {
        if(getBindingInput() != null) {
            ((CSBindingInput)getBindingInput()).setEncodingStyles(requestEncodingStyles);
        }
    }


    /**
     * Sets the namespace of the request message for SOAP binding
     * @param requestNamespace namespace 
     */
    public void setRequestNamespaceURI(String requestNamespace) {
        if(getBindingInput() != null) {
            ((CSBindingInput)getBindingInput()).setNamespaceURI(requestNamespace);
        }
    }


    /**
     * Sets the MIME Part of an HTTP Input to the default value
     */
    public void setRequestPart() {
        setRequestPart(createHTTPPart());
    }


   /**
     * Sets the MIME Part of an HTTP Input or Output
     * @param requestPart part
     */
    public void setRequestPart(String requestPart) {
        if(getBindingInput() != null) {
            ((CSBindingInput)getBindingInput()).setMIMEPart(requestPart);
        }
    }


    /** 
     * Sets the MIME type
     * @param requestMimeType
     */
    public void setRequestMimeType(String requestMimeType) {
        if(getBindingInput() != null) {
            ((CSBindingInput)getBindingInput()).setMIMEType(requestMimeType);
        }
    }

    
    /**
     * Sets the use of the parts of the request message for SOAP binding
     * @param requestParts parts
     */
    public void setRequestParts(String requestParts) {
        if(getBindingInput() != null) {
            ((CSBindingInput)getBindingInput()).setParts(requestParts);
        }
    }


    /**
     * Sets the use of the request message for SOAP binding
     * @param requestUse use
     */
    public void setRequestUse(CSUseType requestUse) {
        if(getBindingInput() != null) {
            ((CSBindingInput)getBindingInput()).setUse(requestUse);

            // Changing the use regenerates the input's body and headers, for example adding or
            // clearing encodingStyles; events are off during this.
            setFireChangeEvents(false);
            updateSOAP((CSOperation)getOperation(), getBindingInput());
            setFireChangeEvents(true);
        }
    }


    /**
     * Sets the encodingStyles of the response message for SOAP binding
     * @param responseEncodingStyles encodingStyles 
     */
    public void setResponseEncodingStyles(String responseEncodingStyles) {
        if(getBindingOutput() != null) {
            ((CSBindingOutput)getBindingOutput()).setEncodingStyles(responseEncodingStyles);
        }
    }


    /**
     * Sets the namespace of the response message for SOAP binding
     * @param responseNamespace namespace 
     */
    public void setResponseNamespaceURI(String responseNamespace) {
        if(getBindingOutput() != null) {
            ((CSBindingOutput)getBindingOutput()).setNamespaceURI(responseNamespace);
        }
    }


    /**
     * Sets the use of the parts of the response message for SOAP binding
     * @param responseParts parts
     */
    public void setResponseParts(String responseParts) {
        if(getBindingOutput() != null) {
            ((CSBindingOutput)getBindingOutput()).setParts(responseParts);
        }
    }


    /** 
     * Sets the Mime Type
     * @param requestMimeType
     */
    public void setResponseMimeType(String requestMimeType) {
        if(getBindingOutput() != null) {
            ((CSBindingOutput)getBindingOutput()).setMIMEType(requestMimeType);
        }
    }


    /**
     * Sets the use of the response message for SOAP binding
     * @param responseUse use
     */
    public void setResponseUse(CSUseType responseUse) {
        if(getBindingOutput() != null) {
            ((CSBindingOutput)getBindingOutput()).setUse(responseUse);

            // Changing the use regenerates the output's body and headers, with events off during
            // this.
            setFireChangeEvents(false);
            updateSOAP((CSOperation)getOperation(), getBindingOutput());
            setFireChangeEvents(true);
        }
    }


    /**
     * Sets the SOAPAction URI
     * @param soapActionURI 
     */
    public void setSOAPActionURI(String soapActionURI) {
        String oldSOAPActionURI = getSOAPActionURI();

        Object value = null;
        boolean soapOperationUpdated = false;

        Iterator iterator = ((BindingOperation)getDelegate()).getExtensibilityElements().iterator();
        // Only the first SOAPOperation element is updated; if there is none, nothing is stored but
        // a change event is still fired.
        while( iterator.hasNext() && !soapOperationUpdated ) {
            value = iterator.next();
             
            if( value instanceof SOAPOperation ) {
                // An empty SOAPAction is stored as null, so it is not written as an empty
                // attribute; the change event also reports the null value.
                if(soapActionURI!=null && soapActionURI.length()==0)
                    soapActionURI = null;
                ((SOAPOperation)value).setSoapActionURI(soapActionURI);
                soapOperationUpdated = true;
            }
        }

        fireChangeEvent(this, WSDLChangeOperation.SET_SOAP_ACTION, soapActionURI, oldSOAPActionURI);
    }

    /**
     * Sets the HTTP Location URI
     * @param locationURI
     */
    public void setLocationURI(String locationURI) {
        String oldLocationURI = getLocationURI();

        Object value = null;
        boolean httpLocationUpdated = false;

        Iterator iterator = ((BindingOperation)getDelegate()).getExtensibilityElements().iterator();
        // Only the first HTTPOperation element is updated; with none present, the event still
        // fires with the new value.
        while( iterator.hasNext() && !httpLocationUpdated ) {
            value = iterator.next();
             
            if( value instanceof HTTPOperation ) {
                if(locationURI!=null && locationURI.length()==0)
                    locationURI = null;
                ((HTTPOperation)value).setLocationURI(locationURI);
                httpLocationUpdated = true;
            }
        }

        fireChangeEvent(this, WSDLChangeOperation.SET_HTTP_LOCATION_URI, locationURI, oldLocationURI);
    }

    /**
     * Sets the MIME Part of an HTTP Output
     * @param responsePart part
     */
    public void setResponsePart(String responsePart) {
        if(getBindingOutput() != null) {
            ((CSBindingOutput)getBindingOutput()).setMIMEPart(responsePart);
        }
    }


    /**
     * Sets the SOAP <code>CSStyleType</code> of the Binding Operation
     * @param style CSStyleType
     */
    public void setStyle(CSStyleType style) {
        CSStyleType oldStyle = getStyle();
        Object value = null;
        boolean soapOperationUpdated = false;
        Iterator iterator = ((BindingOperation)getDelegate()).getExtensibilityElements().iterator();
        // Only the first SOAPOperation gets the style; without one the style is not stored and no
        // SOAP elements are refreshed, yet SET_STYLE is still fired.
        while( iterator.hasNext() && !soapOperationUpdated ) {
            value = iterator.next();
             
            if( value instanceof SOAPOperation ) {
                if(style==null)
                    ((SOAPOperation)value).setStyle(null);
                else
                    ((SOAPOperation)value).setStyle(style.toString());
                soapOperationUpdated = true;

                // Change events are suppressed while the bodies, headers and faults are
                // regenerated so that only the single SET_STYLE event below reaches listeners.
                setFireChangeEvents(false);

                // Creates any missing input or output and rebuilds the fault list before the
                // existing input, output and faults are refreshed for the new style.
                updateSOAP((CSOperation)getOperation());
                updateSOAP((CSOperation)getOperation(), getBindingInput());
                updateSOAP((CSOperation)getOperation(), getBindingOutput());

                // The faults are copied to an array first because updateSOAP can add extensibility
                // elements while the loop runs.
                Object[] bindingFaults = getBindingFaults().values().toArray();
                int bindindFaultLength = bindingFaults.length;
                for(int i=0 ; i<bindindFaultLength ; i++)
                    updateSOAP((CSOperation)getOperation(), (BindingFault)bindingFaults[i]);

                setFireChangeEvents(true);
            }
        }

        fireChangeEvent(this, WSDLChangeOperation.SET_STYLE, style, oldStyle);
    }


    /**
     * Sets the Input Message for the Binding Operation
     * @param bindingInput
     */
    public void setBindingInput(BindingInput bindingInput) {
        BindingInput delegate = (BindingInput) _wsdlManager.getWrapperLookupTable().getDelegateObject(bindingInput);
        _delegate.setBindingInput(delegate);
        CSBindingInput wrapper = (CSBindingInput)_wsdlManager.getWrapperLookupTable().getWrapperObject(delegate);
        fireChangeEvent(this, WSDLChangeOperation.SET_BINDING_INPUT, wrapper);
    }


    /**
     * Gets the Input Message for the Binding Operation
     * @return CSBindingInput or null if it does not exist
     */
    public BindingInput getBindingInput() {
        CSBindingInput wrapper = (CSBindingInput)_wsdlManager.getWrapperLookupTable().getWrapperObject(_delegate.getBindingInput()); 
        if (wrapper == null) 
        {
            return null;
        }
        // The wrapper's parent is reset on every read so that it always points to this operation.
        wrapper.setParent(this);
        return wrapper;
    }


    /**
     * Sets the Output Message for the Binding Operation
     * @param bindingOutput
     */
    public void setBindingOutput(BindingOutput bindingOutput) {
        BindingOutput delegate = (BindingOutput) _wsdlManager.getWrapperLookupTable().getDelegateObject(bindingOutput);
        _delegate.setBindingOutput(delegate);
        CSBindingOutput wrapper = (CSBindingOutput)_wsdlManager.getWrapperLookupTable().getWrapperObject(delegate);
        fireChangeEvent(this, WSDLChangeOperation.SET_BINDING_OUTPUT, wrapper);
    }


    /**
     * Gets the Output Message for the Binding Operation
     * @return CSBindingOutput or null if it does not exist
     */
    public BindingOutput getBindingOutput() {
        CSBindingOutput wrapper = (CSBindingOutput)_wsdlManager.getWrapperLookupTable().getWrapperObject(_delegate.getBindingOutput()); 
        if (wrapper == null) 
        {
            return null;
        }
        wrapper.setParent(this);
        return wrapper;
    }


    /**
     * Add a new Fault
     * @param bindingFault CSBindingFault
     */
    public void addBindingFault(BindingFault bindingFault) {
        BindingFault delegate = (BindingFault) _wsdlManager.getWrapperLookupTable().getDelegateObject(bindingFault);
        _delegate.addBindingFault(delegate);
        CSBindingFault wrapper = (CSBindingFault)_wsdlManager.getWrapperLookupTable().getWrapperObject(delegate);
        fireChangeEvent(this, WSDLChangeOperation.ADD_FAULT, wrapper);
    }
     

    /**
     * Get the Fault based on the fault name
     * @param name fault name
     * @return CSBindingFault or null if not found
    */
    public BindingFault getBindingFault(String name) {
        return (BindingFault)_wsdlManager.getWrapperLookupTable().getWrapperObject(_delegate.getBindingFault(name)); 
    }
   
   
    /**
     * Get the Faults
     * @return Map Map of CSBindingFault objects or an empty Map
    */
    public Map getBindingFaults() {
        // The delegate's own map is changed in place: BindingFault values are swapped for their
        // wrappers, so callers change live state. clear() on the result removes every fault.
        Map map = _delegate.getBindingFaults();

        Object value = null;
        Iterator iterator = _delegate.getBindingFaults().keySet().iterator();
        Object key = null;
        while( iterator.hasNext() ) {
            key = iterator.next();
            value = map.get(key);
            if(value instanceof BindingFault)
                map.put(key, getWSDLManager().getWrapperLookupTable().getWrapperObject(value));
        }

        return map;
    }

    
    /**
     * Add a Extensibility Element 
     * @param extElement An Extensibility Element,e.g. a SOAP or HTTP Binding Operation Element
     */
    public void addExtensibilityElement(ExtensibilityElement extElement) { 
        _delegate.addExtensibilityElement(extElement);
    }
    
    /**
     * Get the Extensibility Elements (e.g. a SOAPBinding or a HTTPBinding Operation)
     * @return List of Wrapped WSDL4J ExtensibilityElement objects or an empty List
     * or null if no ExtensibilityElement exists.
     * This method intelligently handles the Extensibilty Object wrapping for Binding Operations 
     */
    public List  getExtensibilityElements(){  
        // Every wrapped SOAPOperation is given this as its parent so it can reach the binding
        // context.
        List list = _wsdlManager.getWrapperLookupTable().getWrapperList(_delegate.getExtensibilityElements());
        if(list == null) {
            return null;
        }
        Iterator i = list.iterator();
        while(i.hasNext()) {
            Object obj = i.next();
            if(obj instanceof CSSOAPOperationImpl) {
                ((CSSOAPOperationImpl)obj).setParent(this);
            }
        }  
        return list;
    }


    /**
     * Get the CSBindingOperation Name or "". The toString()
     * method is used as the default label for the object.
     */
    public String toString() {
        // A null name is shown as an empty label.
        String name=getName();
        if(name==null)
            return "";
        return name;
    }
}
