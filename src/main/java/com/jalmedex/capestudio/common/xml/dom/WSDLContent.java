package com.jalmedex.capestudio.common.xml.dom;

import com.jalmedex.capestudio.common.util.OrderedHashtable;
import com.jalmedex.capestudio.common.xml.io.WSDLFile;
import com.jalmedex.capestudio.common.xml.io.XMLIOException;
import com.jalmedex.capestudio.common.xml.io.XMLOpener;
import com.jalmedex.capestudio.common.xml.util.DOMUtils;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * An class to manipulate WSDL file content as a DOM.
 */
public class WSDLContent extends DOMContent {
   private static final Logger logger = LogControl.getLogger(WSDLContent.class);

   /**
    * Maps binding name to its list of wsdl:operation elements, kept in insertion order so binding
    * names come back in document order.
    */
   private OrderedHashtable _bindings = new OrderedHashtable();
   // store the binding elements for encoding style retrieval
   private OrderedHashtable _bindingsElements = new OrderedHashtable();
   /**
    * Maps unprefixed binding name to the list of address locations found on ports that reference
    * it.
    */
   private Hashtable _endpoints = new Hashtable();
   private List _soapEndPoints = new ArrayList();
   /**
    * Guards loadImports so imports, bindings and services are gathered only once per instance.
    */
   private boolean isInitialised;

  
   /**
	 * Used to store the list of definitions included by this definitions
	 * document.
	 */
	private List _imports = new ArrayList();
	private List allContent = new ArrayList();

   /**
    * Constructor.
    * @param wsdlFile WSDLFile.
    */  
   public WSDLContent(WSDLFile wsdlFile) {
      super(wsdlFile);
   }

   /**
    * Constructor.
    * @param document WSDL Document.
    */
   public WSDLContent(Document document) {
      super(document);
   }

   /**
    * Constructor.
    * @param wsdl WSDL as a String.
    */
   public WSDLContent(String wsdl) throws XMLIOException {
      super(wsdl);
   }

   /**
    * Loads all imports and locates all bindings. No action will be performed
    * if the imports have already been loaded.
    * 
    * @throws XMLIOException If an error occurs loading the imports. 
    */
    public void loadImports() throws XMLIOException {
    	// load the imports if not already loaded
    	if (!isInitialised){
         // Imports must be located first: getImports and locateBindings both read the list it
         // fills, and allContent must hold this document before imported ones.
         locateImports();
         List imports = getImports();
	   	allContent.add(this);
	   	allContent.addAll(imports);
	   	// Bindings from every loaded document are gathered, but services are read only from this
	   	// document.
	   	locateBindings();
	   	locateServices();
	   	// The flag is set only after success; if an import fails, the exception escapes here and a
	   	// later call tries again, adding entries to allContent a second time.
	   	isInitialised = true;
    	}
    }

   /**
    * Returns a complete list of binding names by traversing this wsdl
    * and any imported wsdls.
    * 
    * @return A list of binding names.
    */
   public List getBindingNames() {
      return _bindings.keyList();
   }

   /**
    * Returns a list of all the binding operation names registered
    * for the given binding name.
    * 
    * @param bindingName The given binding name.
    * @return A list of binding operation names.
    */
   public List getBindingOperationNames(String bindingName) {
      // An unknown binding name gives an empty list rather than null.
      List list = (List)_bindings.get(bindingName);
      List names = new ArrayList();
   
      if (list == null) {
         return names;
      }
   
      for (Iterator it = list.iterator(); it.hasNext();) {
         Element element = (Element)it.next();
         names.add(element.getAttribute("name"));
      }
   
      return names;
   }

   /**
    * Adds a SOAP end point to the list.
    * @param endPoint Soap end point.
    */   
   public void addSoapEndPoint(String endPoint) {
      _soapEndPoints.add(endPoint);
   }

   /**
    * Returns the wsdl definitions document
    * plus any imported wsdl.
    * @return A list of wsdl content objects.
    */
   public List getAllContent() {
		return allContent;
	}

   /**
    * Returns a list of SOAP end points for the given binding
    * name, followed by any end points added explicitly.
    * @param bindingName Binding name.
    */   
   public List getSoapEndPoints(String bindingName) {
      List endPoints = new ArrayList();
   
      // End points found in the WSDL come first, then explicitly added ones with duplicates
      // dropped, e.g. WSDL [a] plus added [a, b] gives [a, b].
      if (_endpoints.containsKey(bindingName)) {
         endPoints.addAll((List)_endpoints.get(bindingName));
      }
   
      for (int i = 0; i < _soapEndPoints.size(); i++) {
         String endPoint = (String)_soapEndPoints.get(i);
      
         if (!endPoints.contains(endPoint)) {
            endPoints.add(endPoint);
         }
      }
   
      return endPoints;
   }   

   /**
    * Returns the SOAPAction for the specified operation.
    * @param bindingName Binding Name.
    * @param operationName Operation Name.
    * @return SOAP Action.
    */
   public String getSOAPAction(String bindingName, String operationName) {
      Element bindingElement = (Element)_bindingsElements.get(bindingName);
   
      if (bindingElement != null) {
         // The operation is found by name under the binding; the soap:operation child is then
         // tried under the namespace with a trailing slash, then without.
         Element operationElement = DOMUtils.findNode("operation", "http://schemas.xmlsoap.org/wsdl/", operationName, bindingElement);
      
         if (operationElement != null) {
            Element soapOperation = DOMUtils.findNode("operation", "http://schemas.xmlsoap.org/wsdl/soap/", null, operationElement);
            
            if (soapOperation == null) { // SOAP namespace without trailing slash
				   soapOperation = DOMUtils.findNode("operation", "http://schemas.xmlsoap.org/wsdl/soap", null, operationElement);
			   }
            
            if (soapOperation != null && soapOperation.hasAttribute("soapAction")) { // "soapAction" attribute is optional
               // The value is returned wrapped in double quotes, as the SOAPAction HTTP header
               // expects, e.g. urn:x becomes "urn:x"; null means there is no binding, operation or
               // soapAction attribute.
               return "\"" + soapOperation.getAttribute("soapAction") + "\"";
            }
         }
      }
   
      return null;
   }
   
   /**
	 * Locates all imports and adds to the reference list.
	 * Imports are opened from their location attribute; any
	 * failures are reported together in a single exception.
	 */
	private void locateImports() throws XMLIOException {
		Node node = _dom.getDocumentElement();		
		NodeList list = node.getChildNodes();
		// Every import is tried before failing, so one exception can report all missing imports at
		// once.
		String missingImports = new String();
	   
		
		// Iterate through all of the imports and attempt to locate DOMFiles
		for (int i = 0; i < list.getLength(); i++) {
			Node child = list.item(i);
			// Children are compared by local name only, so an import element from any namespace is
			// picked up.
			if (child.getNodeType() == Node.ELEMENT_NODE && child.getLocalName().equals("import")) {
				String namespace = ((Element)child).getAttribute("namespace");
				String location = ((Element)child).getAttribute("location");
				try {
					DOMContent domContent = DOMContentFactory.newDOMContent(XMLOpener.openDOMFile(location, getSystemIdentifier(), namespace));
					_imports.add(domContent);
				}  catch(Exception e) {
					// The import cannot be loaded so simply keep the missing
					// namespace and location where it was expected to be.
					missingImports += "Failed to import definitions for namespace " + namespace + " from location " + location + ". ";
				}
			}		
		}
	   if (missingImports.length() > 0) {
		   throw new XMLIOException("XML_IO_IMPORT_NOT_FOUND", new Object[] {missingImports});
	   }
	}
	
	/**
	 * Builds the import list recursively: direct imports first, then imports of imported WSDLs in
	 * order. Import cycles are not guarded against.
	 */
	private List getImports() throws XMLIOException {
		List list = new ArrayList();
		list.addAll(_imports);
		
		// Now load imports within imported content
		for (int i = 0; i < _imports.size(); i++) {
			DOMContent importedContent = (DOMContent)_imports.get(i);
			if (importedContent instanceof WSDLContent) {
				WSDLContent importedWSDLContent = (WSDLContent)importedContent;
				importedWSDLContent.loadImports();
				list.addAll(importedWSDLContent.getImports());
			}
		}
		return list;
	}

   /**
    * Locates the WSDL binding elements, in this wsdl and any imports, that
    * contain a binding extension element.
    */
   private void locateBindings() {
		// A later document defining the same binding name replaces the earlier entry in both maps.
		for (int n = 0; n < allContent.size(); n++) { // contains this wsdl and any imports
			DOMContent content = (DOMContent)allContent.get(n);
			if (content instanceof WSDLContent) {
				Node node = content.getDOM().getDocumentElement();
				NodeList list = node.getChildNodes();
		      
				for (int i = 0; i < list.getLength(); i++) {
					Node child = list.item(i);
					
					// Only top-level wsdl:binding elements count, and only if they hold a child
					// element with local name binding, such as soap:binding.
					if (child.getNodeType() == Node.ELEMENT_NODE && child.getLocalName().equals("binding") && "http://schemas.xmlsoap.org/wsdl/".equals(child.getNamespaceURI())) {
						String name = ((Element)child).getAttribute("name");
						
						NodeList subList = child.getChildNodes();
						for (int j = 0; j < subList.getLength(); j++) {
							Node subChild = subList.item(j);
							if (subChild.getNodeType() == Node.ELEMENT_NODE && subChild.getLocalName().equals("binding")) {
								if (logger.isDebugEnabled()) {
									logger.debug("Adding binding to list: " + name); //$JL-LOGGER$
								}
								// Both maps are updated for each matching child, so a binding with
								// several extension children is stored again each time with the
								// same values.
								_bindings.put(name, locateBindingOperations(child));
								// store the map with the binding name used as a lookup
								_bindingsElements.put(name, child);
							}
						}
					}
				}
			}
		}   	
   }

	/**
	 * Locates the binding operation element given the binding name and the binding operation name.
	 * @param bindingName
	 * @param bindingOperationName
	 * @return A DOM Element.
	 */
	public Element getBindingOperation(String bindingName, String bindingOperationName) {
		if (logger.isDebugEnabled()) {
			logger.debug("Locating binding operation: " + bindingName + "->" + bindingOperationName); //$JL-LOGGER$
		}
		List list = (List)_bindings.get(bindingName);
		
		if (list == null) {
			return null;
		}
		
		for (Iterator it = list.iterator(); it.hasNext(); ) {
			Element element = (Element)it.next();
			if (logger.isDebugEnabled()) {
				logger.debug("Checking: " + element.getAttribute("name")); //$JL-LOGGER$
			}
			// Only the first operation with a matching name is returned; overloaded operations
			// with the same name are not told apart.
			if (element.getAttribute("name").equals(bindingOperationName)) {
				return element;
			}
		}
	
		return null;
	}

   /**
    * Returns all binding operations elements for the given binding element.
    * @param binding Binding element.
    * @return A list of binding operations for the given binding element.
    */
   private List locateBindingOperations(Node binding) {
      NodeList list = binding.getChildNodes();
      List bindings = new ArrayList();
   	
      for (int i = 0; i < list.getLength(); i++) {
         Node child = list.item(i);
      
         if (child.getNodeType() == Node.ELEMENT_NODE && child.getLocalName().equals("operation")) {
            ((Element)child).getAttribute("name");
            bindings.add(child);
         }
      }
   
      return bindings;
   }

   /*
   *  Locates the service elements for the wsdl.
   */
	private void locateServices() {
	
	   Node node = _dom.getDocumentElement();
	   NodeList list = node.getChildNodes();
	      
	   for ( int i = 0; i < list.getLength(); i++ ) {
	      Node child = list.item(i);
	         
         if ( child.getNodeType() == Node.ELEMENT_NODE && child.getLocalName().equals("service")) {
            ((Element)child).getAttribute("name");
            
            locateServiceBindings(child);
         }
      }
	}
   
   /** 
    * Returns the binding names referenced by the ports of the given service
    * element, recording the SOAP end points of each port.
    * @param service Service element.
    * @return A list of binding names without namespace prefix.
    */
   private List locateServiceBindings(Node service) {
      NodeList list = service.getChildNodes();
      List bindings = new ArrayList();
   	
      for (int i = 0; i < list.getLength(); i++) {
         Node child = list.item(i);
      
         if (child.getNodeType() == Node.ELEMENT_NODE && child.getLocalName().equals("port")) {
            String binding = ((Element)child).getAttribute("binding");
         
            // Any prefix is dropped, e.g. "tns:FooBinding" becomes "FooBinding", so it matches the
            // unprefixed keys used by the binding maps.
            int pos = binding.indexOf(":");
         
            if (pos != -1) {
               binding = binding.substring(pos + 1, binding.length());
            }
         
            if (!bindings.contains(binding)) {
               bindings.add(binding);
            }
            
            locateSoapEndPoints(binding, child);
         }
      }
   
      return bindings;
   }

   /**
    * Locates all SOAP end points for the given binding name.
    * @param binding Binding name.
    * @param service Port element.
    */
   private void locateSoapEndPoints(String binding, Node service) {
      NodeList list = service.getChildNodes();
   	
      for (int i = 0; i < list.getLength(); i++) {
         Node child = list.item(i);
      
         // Any child element with local name address counts, whatever its namespace, so non-SOAP
         // addresses are recorded too.
         if (child.getNodeType() == Node.ELEMENT_NODE && child.getLocalName().equals("address")) {
            String endPoint = ((Element)child).getAttribute("location");
            List bindingEndPoints = null;
         
            if (_endpoints.containsKey(binding)) {
               bindingEndPoints = (List)_endpoints.get(binding);
            }
            else {
               bindingEndPoints = new ArrayList();
            }
         
            bindingEndPoints.add(endPoint);
            // Putting the list back covers the case where it was newly created; an existing list
            // is the same object.
            _endpoints.put(binding, bindingEndPoints);
         }
      }
   }
}
