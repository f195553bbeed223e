/*
 * WSDLManager owns the WSDL document being edited, holding it as a CSDefinitionImpl wrapper over a
 * javax.wsdl Definition, and acts as its prefix manager and event hub. Loading, creating, closing
 * and replacing from text each produce a Definition that goes through init(Definition), which
 * resets the namespace manager, wraps the definition and calls init(CSDefinitionImpl); that step
 * fills the namespace manager, stores the wrapper and builds a new WrapperLookupTable. The
 * listener list is kept across every init, and change and undo events reach its listeners unless
 * the matching discard flag is set. The unique-name helpers read the target namespace of the
 * current definition, so they need one to be loaded first.
 */
package com.jalmedex.capestudio.wsdleditor.model.wsdl;

import com.jalmedex.capestudio.common.event.ChangeEvent;
import com.jalmedex.capestudio.common.event.ChangeListener;
import com.jalmedex.capestudio.common.util.PropertyUtils;
import com.jalmedex.capestudio.common.util.TypeImpl;
import com.jalmedex.capestudio.common.wsdl.io.WSDLReader;
import com.jalmedex.capestudio.common.wsdl.io.WSDLWriter;
import com.jalmedex.capestudio.common.xml.dom.WSDLContent;
import com.jalmedex.capestudio.common.xml.dom.XMLFragmentContent;
import com.jalmedex.capestudio.common.xml.io.XMLIOException;
import com.jalmedex.capestudio.common.xml.util.Namespace;
import com.jalmedex.capestudio.common.xml.util.NamespaceManager;
import com.jalmedex.capestudio.common.xml.util.PrefixManager;
import com.jalmedex.capestudio.common.xml.util.SchemaQName;
import com.jalmedex.capestudio.common.xml.util.XMLSchemaConstants;
import com.jalmedex.capestudio.wsdleditor.exception.WSDLManipulationException;
import com.jalmedex.capestudio.wsdleditor.io.FileManager;
import com.jalmedex.capestudio.wsdleditor.io.FileManipulator;
import com.jalmedex.capestudio.wsdleditor.io.FileNotFoundListener;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.event.WSDLChangeOperation;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.soap.CSSOAPAddressImpl;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.io.FileManipulatorImpl;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;
import com.ibm.wsdl.DefinitionImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.EventListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.event.EventListenerList;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.wsdl.Definition;
import javax.wsdl.OperationType;
import javax.wsdl.WSDLException;
import javax.xml.namespace.QName;

import org.w3c.dom.Element;

public class WSDLManager
	implements 
  FileManager, 
  PrefixManager {

  private static final Logger logger = LogControl.getLogger (
    WSDLManager.class);

	// maps WSDL model objects to their wrappers
	private WrapperLookupTable _wrapperLookupTable;
	/**
	 * Holds both ChangeListener and UndoableEditListener entries, told apart by their registered
	 * class.
	 */
	private EventListenerList _listenerList = new EventListenerList ();
	/**
	 * Performs the actual load and save; loadWSDL and saveWSDLAs both go through
	 * getFileManipulator.
	 */
	private FileManipulator _fileManipulator = new FileManipulatorImpl (); 
  /**
   * Current wrapped definition; null until the first init with a non-null wrapper.
   */
  private CSDefinitionImpl _csdefinition;
	/**
	 * Replaced by a fresh instance on every init(Definition), so prefixes from an earlier document
	 * do not carry over.
	 */
	private NamespaceManager _namespaceManager = new NamespaceManager ();
	/**
	 * When true, fireUndoableEditEvent drops events rather than queuing them.
	 */
	private boolean _discardUndoEvents;
	/**
	 * When true, fireChangeEvent drops events; createWSDLFile sets it while building a skeleton.
	 */
	private boolean _discardChangeEvents;

  /**
   * Prefix that createBaseName uses when no base name is given, e.g. "New" + "Operation" gives
   * "NewOperation".
   */
  public static final String DEFAULT_PREFIX_NAME = "New";
  public static final String DEFAULT_NAME = "Untitled";
  public static final String EMBEDDED_SCHEMA_BASE_NAME = "EmbeddedSchema";
  public static final String BINDING_BASE_NAME = "Binding";
  public static final String IMPORT_BASE_NAME = "Import";
  public static final String MESSAGE_BASE_NAME = "Message";
  public static final String OPERATION_BASE_NAME = "Operation";
  public static final String PORT_BASE_NAME = "Port";
  public static final String PORT_TYPE_BASE_NAME = "PortType";
  public static final String SERVICE_BASE_NAME = "Service";
  public static final String PART_BASE_NAME = "arg";
  /**
   * Fallback for createAddressString when the server-uri system property is unset or blank.
   */
  private static final String DEFAULT_SERVER_URI = "http://localhost:8000";
  /**
   * Fallback path segment for createAddressString when the soap-endpoint property is unset or
   * blank.
   */
  private static final String DEFAULT_SOAP_ENDPOINT = "ccx";
  public static final String DOCUMENTATION_TAG = "documentation";

  /**
   * Leaves the definition and the wrapper lookup table null until a create, load or setDefinition.
   */
  public WSDLManager () {}

  /**
   * The listener list, file manipulator and wrapper lookup table are shared by reference with the
   * source manager, while its namespaces are copied into this manager's own NamespaceManager. The
   * definition is not copied, so it stays null until one is set or loaded. A null source gives the
   * same state as the default constructor.
   */
  public WSDLManager (WSDLManager wsdlManager) {
		if (wsdlManager != null) {
			_discardChangeEvents = wsdlManager.getDiscardChangeEvents ();
			_discardUndoEvents = wsdlManager.getDiscardUndoEvents ();
			_fileManipulator = wsdlManager.getFileManipulator ();
			_listenerList = wsdlManager.getListenerList ();
			_wrapperLookupTable = wsdlManager.getWrapperLookupTable ();
      _namespaceManager.setTargetNamespaceURI (
        wsdlManager.getNamespaceManager ().getTargetNamespaceURI ());
      _namespaceManager.setDefaultNamespaceURI (
        wsdlManager.getNamespaceManager ().getDefaultNamespaceURI ());
      Namespace[] additionalNamespaces = wsdlManager.getNamespaceManager ().getNamespaces ();
      for (int i = 0; i < additionalNamespaces.length; i++) {
        _namespaceManager.addNamespace (additionalNamespaces[i]);
      }
		}
	}

  /**
   * Binds to the CSDefinitionImpl overload of init, so unlike loads and creates it does not reset
   * the namespace manager first; a null argument leaves everything unchanged.
   */
  public void setDefinition (CSDefinitionImpl definition) {
		init (definition);
	}
	
	/**
	 * Resets the prefix map before wrapping, so only the namespaces declared by this definition
	 * end up in the manager.
	 */
	private void init (Definition definition) {
    _namespaceManager = new NamespaceManager ();
    init (new CSDefinitionImpl (this, definition));
	}

	/**
	 * Builds a component name from a base and a suffix. For example, ("Foo", "PortType") gives
	 * "FooPortType", ("FooPortType", "PortType") is returned unchanged, and a null or empty base
	 * gives "NewPortType". With an empty suffix, any non-empty base is returned as is.
	 */
	private String createBaseName (String baseName, String qnameSuffix) {
		if (baseName == null || baseName.length () == 0) {
			return DEFAULT_PREFIX_NAME + qnameSuffix;
		}
		if (baseName.endsWith (qnameSuffix)) {
			return baseName;
		}
		return baseName + qnameSuffix; 
	}
	
	private void init (CSDefinitionImpl wsdl) {
		if (wsdl == null) {
			return;
		}
    // The namespace manager is filled before the wrapper lookup table is built, so prefixes are
    // available while the wrappers are created.
    initNamespaceManager ((Definition) wsdl.getDelegate ());
    _csdefinition = wsdl;
    _wrapperLookupTable = new WrapperLookupTable (this, _csdefinition, (Definition) wsdl.getDelegate ());
		// The existing listener list is kept, so listeners registered before a load, create or
		// close keep receiving events after each init.
		if (_listenerList == null) {
			_listenerList = new EventListenerList ();
		}
	}

  /**
   * Copies each prefix-to-URI binding declared on the definition into the namespace manager. A
   * binding is skipped when the manager already maps that prefix to the same URI.
   */
  private void initNamespaceManager (Definition definition) {
    // Initialize prefix manager
    Map namespaces = definition.getNamespaces ();
    Iterator namespacesIterator = namespaces.keySet ().iterator ();
    String prefix = null;
    Namespace namespace = null;
    while (namespacesIterator.hasNext ()) {
      prefix = (String) namespacesIterator.next ();
      namespace = new Namespace (prefix, (String) namespaces.get (prefix));
      // Only add namespaces that differ from the manager's current mapping for the prefix
      if (_namespaceManager.getNamespace (prefix).compareTo (namespace.getNamespaceURI ()) != 0) {
        _namespaceManager.addNamespace (namespace);
      }
    }
  }

	public NamespaceManager getNamespaceManager () {
    return _namespaceManager;
  }

  /**
   * Returns the first non-empty prefix bound to the WSDL namespace, with a colon appended, e.g.
   * "wsdl:". It returns "" when the namespace is not declared or only the default (empty) prefix
   * binds it. Which prefix counts as first depends on the map's iteration order.
   */
  public static String getWSDLNamespacePrefix (Definition def) {
		Map namespaceMap = def.getNamespaces ();
		String prefix = null;
		String namespace = null;

		if (namespaceMap.containsValue ("http://schemas.xmlsoap.org/wsdl/")) {
			Iterator iterator = namespaceMap.keySet ().iterator ();
			while (iterator.hasNext ()) {
				prefix = (String) iterator.next ();
				namespace = (String) namespaceMap.get (prefix);
				
				if (namespace != null &&
					"http://schemas.xmlsoap.org/wsdl/".compareToIgnoreCase (namespace) == 0)
				{
					if (prefix.length () > 0) {
						return prefix + ":";
					}
				}
			}
		}
		return "";
	}

  /**
   * Works the same way as getWSDLNamespacePrefix, but for the XML Schema namespace, e.g. "xsd:" or
   * "".
   */
  public static String getSchemaNamespacePrefix (Definition def) {
    Map namespaceMap = def.getNamespaces ();
    String prefix;

    if (namespaceMap.containsValue ("http://www.w3.org/2001/XMLSchema")) {
      Iterator iterator = namespaceMap.keySet ().iterator ();
      while (iterator.hasNext ()) {
        prefix = (String) iterator.next ();
        if ("http://www.w3.org/2001/XMLSchema".compareToIgnoreCase (
          (String) namespaceMap.get (prefix)) == 0) {

          if (prefix.length () > 0) {
            return prefix + ":";
          }
        }
      }
    }
    return "";
  }

  /**
   * Closing swaps in an empty DefinitionImpl rather than leaving no definition, so getCSDefinition
   * stays non-null afterwards.
   */
  public void closeWSDL () throws WSDLManipulationException {
		createWSDLFile (null);
	}

	/**
	 * Null settings give an empty definition, the same result as closeWSDL. Otherwise a null name
	 * falls back to "Untitled" before the skeleton is built.
	 */
	public void createWSDLFile (SkeletonWSDLSettings skeletonWSDLSettings) 
		throws WSDLManipulationException
	{
    if (skeletonWSDLSettings == null) {
      Definition def = new DefinitionImpl ();
      init (def);
      return;
    }
    if (logger.isDebugEnabled ()) {
      logger.debug ("Creating wsdl " + skeletonWSDLSettings.toString ());
    }
    String name = skeletonWSDLSettings.getName ();
    if (name == null) {
      name = DEFAULT_NAME;
    }
    createWSDLFile (name,
      skeletonWSDLSettings.getTargetNamespace (),
      skeletonWSDLSettings.getPortType (),
      skeletonWSDLSettings.getService (),
      skeletonWSDLSettings.getSchema ());
	}

	/**
	 * Builds a new definition with soap, wsdl and xsd prefixes. A tns prefix is added only for a
	 * non-empty target namespace. The schema, port type, messages, operation, binding and service
	 * are then added according to the flags.
	 */
	private void createWSDLFile (String name,
			                       String targetNamespace,
                             boolean portType,
                             boolean service,
                             boolean schema) {

    Definition def = new DefinitionImpl ();

    // setup tns prefix etc.
    def.setTargetNamespace (targetNamespace);
    def.addNamespace ("soap", "http://schemas.xmlsoap.org/wsdl/soap/");
    def.addNamespace ("wsdl", "http://schemas.xmlsoap.org/wsdl/");
    def.addNamespace ("xsd", "http://www.w3.org/2001/XMLSchema");

    if ((targetNamespace != null) && (targetNamespace.length () > 0)) {
      def.setTargetNamespace (targetNamespace);
      def.addNamespace ("tns", targetNamespace);
    }
    def.setQName (new QName (targetNamespace, name));
    // init must run before the wrapper lookup below, because it builds the table that maps def to
    // its wrapper.
    init (def);
		
		// turn off the change events while the skeleton is built
		setDiscardChangeEvents (true);
		
    CSDefinition wrapper = (CSDefinition) _wrapperLookupTable.getWrapperObject (def);
    createDefaultDocumentation (wrapper);

    if (schema) {
      wrapper.createSchema ();
    }

    CSBinding bi = null;
    if (portType) {
      // Creating a port type may also create a binding. The first binding, if there is one, is
      // renamed and later used for the service port.
      CSPortType pti = (CSPortType) wrapper.createPortType ();
      pti.setQName (new QName (targetNamespace, createBaseName (name, PORT_TYPE_BASE_NAME)));
      pti.setUndefined (false);
      List bindingList = pti.getBindings ();
      if (bindingList.size () > 0) {
        bi = (CSBinding) bindingList.get (0);
        bi.setQName (new QName (targetNamespace, createBaseName (name, BINDING_BASE_NAME)));
      }

      CSMessage msg1 = (CSMessage) wrapper.createMessage ();
      // Message names do not use the WSDL name, so they become "NewMessageRequest" and
      // "NewMessageResponse".
      msg1.setQName (new QName (targetNamespace, createBaseName (null, MESSAGE_BASE_NAME + "Request")));

      msg1.setUndefined (false);
      CSPart arg = (CSPart) wrapper.createPart ();
      arg.setName (wrapper.createPartName (msg1));
      arg.setParent (msg1);
      arg.setSchemaQName (new SchemaQName (XMLSchemaConstants.XMLQNAME_TYPE_STRING, this));
      msg1.addPart (arg);

      CSMessage msg2 = (CSMessage) wrapper.createMessage ();
      msg2.setQName (new QName (targetNamespace, createBaseName (null, MESSAGE_BASE_NAME + "Response")));
      msg2.setUndefined (false);
      CSOperation op = wrapper.createOperation (pti);

      CSInput msgRef = (CSInput) wrapper.createInput ();
      msgRef.setMessage (msg1);
      op.setInput (msgRef);

      CSOutput outputRef = (CSOutput) wrapper.createOutput ();
      outputRef.setMessage (msg2);
      op.setOutput (outputRef);
      op.setName (createBaseName (null, OPERATION_BASE_NAME));
      op.setStyle (OperationType.REQUEST_RESPONSE);
			op.setUndefined (false);
      // Each binding operation of the first binding gets SOAP input and output settings that match
      // the new request-response operation.
      Map bindings = wrapper.getBindings ();
      if (bindings != null && bindings.values ().size () > 0) {
        CSBinding binding = (CSBinding) bindings.values ().toArray ()[0];
        Iterator iterator = binding.getBindingOperations ().iterator ();
        CSBindingOperation csBindingOperation = null;
        while (iterator.hasNext ()) {
          csBindingOperation = (CSBindingOperation) iterator.next ();
          csBindingOperation.updateSOAP (op, csBindingOperation.getBindingInput ());
          csBindingOperation.updateSOAP (op, csBindingOperation.getBindingOutput ());
        }
      }
    }

    if (service) {

      // A port is added only when a binding was found above; otherwise the service has no ports.
      CSService srv = (CSService) wrapper.createService ();
      if (bi != null) {
        CSPort pt = (CSPort) wrapper.createPort ();
        pt.setBinding (bi);
        pt.setName (createBaseName (name, PORT_BASE_NAME));
        pt.setParent (srv);
  			CSSOAPAddressImpl wrapperSOAPAddress = new CSSOAPAddressImpl (wrapper.getWSDLManager ());
  			wrapperSOAPAddress.setLocationURI (createAddressString (srv));
        pt.addExtensibilityElement (wrapperSOAPAddress);
        srv.addPort (pt);
      }
      // An empty suffix means a non-empty name is used unchanged as the service local name.
      srv.setQName (new QName (targetNamespace, createBaseName (name, "")));
    }
		
		// turn the change events back on and fire a definition change event
		setDiscardChangeEvents (false);
		// Undo firing is switched off around this single SET_DEFINITION event, so listeners learn
		// of the new document without it being recorded as an undoable edit.
		_csdefinition.setFireUndoEvents (false);
		_csdefinition.fireChangeEvent (
			_csdefinition, WSDLChangeOperation.SET_DEFINITION, _csdefinition);
		_csdefinition.setFireUndoEvents (true);
		
		if (logger.isDebugEnabled ()) {
			logger.debug ("Returning new definition: " + wrapper);
		}
	}
	
	public String createAddressString (CSService wrapperService) {
		String serverUri = PropertyUtils.getSystemProperty ("cs.common.server-uri");
		if (serverUri == null || serverUri.trim ().length () == 0) {
			serverUri = DEFAULT_SERVER_URI;
		}
          
    String soapEndpoint = PropertyUtils.getSystemProperty ("cs.common.soap-endpoint");
    if (soapEndpoint == null || soapEndpoint.trim ().length () == 0) {
      soapEndpoint = DEFAULT_SOAP_ENDPOINT;
    }
    return serverUri + "/" +
           soapEndpoint + "/" +
           wrapperService.getQName ().getLocalPart ();
	}

	public void loadWSDL (String url)
		throws WSDLManipulationException, XMLIOException
	{
		loadWSDL (url, null);
	}
	
	public void loadWSDL (String wsdlURL, FileNotFoundListener fileNotFoundListener) 
		throws WSDLManipulationException, XMLIOException
	{
		// load the wsdl file
		FileManipulator fm = getFileManipulator ();
		// The loaded definition replaces the current one through init, which also resets prefixes
		// and rebuilds the wrapper lookup table.
		Definition def = fm.loadFile (wsdlURL, fileNotFoundListener);
		init (def);
	}

  public void saveWSDL ()
		throws WSDLManipulationException, XMLIOException
	{
		saveWSDLAs (null);
	}	
	
	/**
	 * A null file name comes from saveWSDL; the manipulator decides what it means. Nothing is
	 * written when no definition exists, and the encoding is always UTF-8.
	 */
	public void saveWSDLAs (String fileName) 
		throws WSDLManipulationException, XMLIOException
	{
		// save the wsdl file
		FileManipulator fm = getFileManipulator ();
		String encoding = "UTF-8";
		if (_csdefinition != null) {
			fm.saveFile (_csdefinition, encoding, fileName);
		}
	}	

	public FileManipulator getFileManipulator () {
		return _fileManipulator;
	}

  public CSDefinition getCSDefinition () {
    return _csdefinition;
  }

  public TypeImpl getSchemaTypes () {
    return getSchemaTypes (false);
  }

  /**
   * Merges the built-in XSD type names with those defined in the document, sorts them, and flags
   * names that occur more than once. With typesOnly set, the document entries whose isType is
   * false are dropped first; the built-in names are always kept.
   */
  public TypeImpl getSchemaTypes (boolean typesOnly) {

		TypeImpl types = null;
		if (_csdefinition != null) {
			// Prepare type store
			SchemaQName[] xsdSchemaTypes = _csdefinition.createSchemaQNames ();
			SchemaQName[] tnsSchemaTypes = _csdefinition.getSchemaTypeQNames ();
			if (typesOnly) {
				List tempTypes = new ArrayList ();
				for (int i = 0; i < tnsSchemaTypes.length; i++) {
					if (tnsSchemaTypes[i].isType ()) {
						tempTypes.add (tnsSchemaTypes[i]);
					}
				}
				tnsSchemaTypes = new SchemaQName[tempTypes.size()];
				tempTypes.toArray (tnsSchemaTypes);
			}
			// Merge the types into one array
			SchemaQName[] schemaTypes = new SchemaQName[xsdSchemaTypes.length + tnsSchemaTypes.length];
			System.arraycopy (xsdSchemaTypes, 0, schemaTypes, 0, xsdSchemaTypes.length);
			System.arraycopy (tnsSchemaTypes, 0, schemaTypes, xsdSchemaTypes.length, tnsSchemaTypes.length);
			// Sort using the first SchemaQName as the comparator
			if (schemaTypes.length > 0) {
				// The first element serves as the Comparator, so the sort relies on SchemaQName
				// implementing Comparator; an empty array skips sorting.
				Arrays.sort (schemaTypes, schemaTypes[0]);
			}
			types = new TypeImpl (schemaTypes);
		} else {
			// Handle the model not being created yet
			types = new TypeImpl ();
		}

		// Compares every pair of entries by delegate QName, so this is quadratic in the number of
		// types. When two distinct objects share a QName, both are flagged as duplicates. The
		// identity check keeps an entry from matching itself, and flags are only ever set here,
		// never cleared.
		Object[] array = types.getTypes ();
		for (int i = 0; i< array.length; i++) {
			SchemaQName name = (SchemaQName) array[i];
			for (int k = 0; k < array.length; k++) {
				SchemaQName name2 = (SchemaQName) array[k];
				if (name.getDelegate ().equals (name2.getDelegate ())) {
					if (name != name2) {
						name.setDuplicate (true);
						name2.setDuplicate (true);
					}	
				}
			}
		}
		return types;
	}
	
	public WrapperLookupTable getWrapperLookupTable () {
		return _wrapperLookupTable;
	}

  /**
   * Returns null when no definition exists; otherwise the current model is serialized to a DOM.
   */
  public WSDLContent getWSDLContent () throws WSDLException {
    if (_csdefinition == null) {
      return null;
    }
    return new WSDLContent (WSDLWriter.getDocument (_csdefinition));
  }

  /**
   * Any failure while parsing the string becomes a WSDLException with no message or cause, and the
   * current definition is kept.
   */
  public void setWSDLContent (String wsdlString) throws WSDLException {
    try {
      setWSDLContent (new WSDLContent (wsdlString));

    } catch (Exception ex) {
      throw new WSDLException ("INVALID_WSDL", null);
    }
  }

  /**
   * A parse failure keeps the current definition and throws a WSDLException with the cause.
   */
  public void setWSDLContent (WSDLContent wsdlContent) throws WSDLException {
    Definition def = null;
    try {
      // init runs only after a successful read, so a failed parse leaves the model and prefixes
      // untouched.
      def = WSDLReader.readWSDL ((String) null, wsdlContent.getDOM ());

    } catch (Exception ex) {
      throw new WSDLException ("INVALID_WSDL", ex.getMessage (), ex);
    }
    init (def);
  }

	/**
	 * Listeners registered before a load, create or close stay in the list through each init.
	 */
	public void addUndoableEditListener (UndoableEditListener undoableEditListener) {

		// The list now outlives each init, so a listener added again after a load is not doubled.
		_listenerList.remove (UndoableEditListener.class, undoableEditListener);
		// Only logs an error when a listener of the same class is already present; the listener is
		// still added.
		checkUniqueListener (undoableEditListener);
		_listenerList.add (UndoableEditListener.class, undoableEditListener);

		if (logger.isDebugEnabled ()) {
			logger.debug (
				"Added undoable edit listener: " +
				undoableEditListener.getClass ().getName ());
		}
	}

  private void createDefaultDocumentation (CSDefinition csdef) {
    csdef.setDocumentation ("Created using Example WSDLEditor - http://www.tools.example");
  }

  /**
   * Builds a documentation element in the WSDL namespace, using the prefix the definition binds to
   * it. For example, prefix "wsdl" and text "Hi" give
   * "<wsdl:documentation>Hi</wsdl:documentation>". The text is inserted unescaped, so it must be
   * well-formed XML content. The element is taken as the first child of the fragment document's
   * root. Returns null after logging when the fragment cannot be parsed.
   */
  public Element createDocumentation (String documentation) {
    try {
      String namespace = _csdefinition.getPrefix ("http://schemas.xmlsoap.org/wsdl/");
      String prefix = null;
      if (namespace == null || namespace.length () == 0) {
        prefix = "";
      } else {
        prefix = namespace + ":";
      }

      // Declares the prefix for the fragment parser, mapping a null or empty prefix key when the
      // WSDL namespace has no prefix.
      Map namespaces = new HashMap ();
      if (prefix != null) {
        namespaces.put (namespace, "http://schemas.xmlsoap.org/wsdl/");
      }
      String documentationDocument =
        "<" + prefix + DOCUMENTATION_TAG + ">" + documentation + "</" + prefix + DOCUMENTATION_TAG + ">";
      XMLFragmentContent content = new XMLFragmentContent (namespaces, documentationDocument);
      return (Element) content.getDOM ().getDocumentElement ().getFirstChild ();

    } catch (XMLIOException ex) {
      logger.error ("Unable to create default documentation.", ex);
    }
    return null;
  }

  /**
   * EventListenerList.getListenerList returns alternating class and listener entries and covers
   * both listener types. A listener of the same class already registered for either type triggers
   * the log message; the class entries themselves never match. Nothing is thrown.
   */
  private void checkUniqueListener (Object listener) {

		Object[] listenersArray = _listenerList.getListenerList ();
		for (int i = 0; i < listenersArray.length; i++) {
			if (listenersArray[i].getClass ().equals (listener.getClass ())) {
				logger.error (
					"Cannot add a listener of the same type more than once:  " +
					listener.getClass ().getName ());
			}
		}
	}

	public void removeUndoableEditListener (UndoableEditListener undoableEditListener) {
		_listenerList.remove (UndoableEditListener.class, undoableEditListener);

		if (logger.isDebugEnabled ()) {
			logger.debug (
				"Removed undoable edit listener: " +
				undoableEditListener.getClass ().getName ());
		}
	}

	/**
	 * Unlike addUndoableEditListener, the same instance is not removed first, so adding it twice
	 * leaves two entries that each receive every event.
	 */
	public void addChangeListener (ChangeListener changeListener) {
		checkUniqueListener (changeListener);
		_listenerList.add (ChangeListener.class, changeListener);
		if (logger.isDebugEnabled ()) {
			logger.debug (
				"Added wsdl change listener: " + changeListener.getClass ().getName ());
		}
	}
	
	public void removeChangeListener (ChangeListener changeListener) {
		_listenerList.remove (ChangeListener.class, changeListener);
		if (logger.isDebugEnabled ()) {
			logger.debug (
				"Removed wsdl change listener: " + changeListener.getClass ().getName ());
		}
	}
	
	public void setDiscardUndoEvents (boolean discard) {
		if (logger.isDebugEnabled ()) {
			logger.debug ("setting discard undo events to " + discard);
		}
		_discardUndoEvents = discard;
	}
	
	public void setDiscardChangeEvents (boolean discard) {
		if (logger.isDebugEnabled ()) {
			logger.debug ("setting discard change events to " + discard);
		}
		_discardChangeEvents = discard;
	}
	
	public boolean getDiscardUndoEvents () {
		if (logger.isDebugEnabled ()) {
			logger.debug ("getting discard undo events to " + _discardUndoEvents);
		}
		return _discardUndoEvents;
	}
	
	public boolean getDiscardChangeEvents () {
		if (logger.isDebugEnabled ()) {
			logger.debug ("getting discard change events to " + _discardChangeEvents);
		}
		return _discardChangeEvents;
	}
	
	public EventListenerList getListenerList () {
		return _listenerList;
	}
	
  /**
   * While change events are discarded they are dropped, not replayed later. Otherwise every
   * registered ChangeListener is called in list order on the calling thread.
   */
  public void fireChangeEvent (ChangeEvent changeEvent) {

		if (!_discardChangeEvents) {
			if (logger.isDebugEnabled ()) {
				logger.debug ("Firing ChangeEvent: " + changeEvent);
			}
			// guaranteed to return a non-null array 
			EventListener[] listeners = _listenerList.getListeners (ChangeListener.class);
			for (int i = 0; i < listeners.length; i++) {
				((ChangeListener)listeners[i]).changeHappened (changeEvent);
			}	
		}
	}
	
  /**
   * Works the same way as fireChangeEvent, but for undo listeners, and is governed by its own
   * discard flag.
   */
  public void fireUndoableEditEvent (UndoableEditEvent undoableEditEvent) {

		if (!_discardUndoEvents) {
			if (logger.isDebugEnabled ()) {
				logger.debug ("Firing UndoableWSDLChangeEvent: " + undoableEditEvent.getEdit ().toString ());
			}
			// guaranteed to return a non-null array 
			EventListener[] listeners = _listenerList.getListeners (UndoableEditListener.class);
			for (int i = 0; i < listeners.length; i++) {
				 ((UndoableEditListener) listeners[i]).undoableEditHappened (
					undoableEditEvent);
			}	
		}
	}	
	
	/**
	 * Tries the bare base name first and then appends 1, 2 and so on in the definition's target
	 * namespace. For example, a set holding Foo and Foo1 yields Foo2. A null set returns the bare
	 * name without any check, and the method needs a current definition.
	 */
	public QName createUniqueNonBasedQName (Set set, String baseName) {
		int count = 1;
    QName qname = new QName (_csdefinition.getTargetNamespace (), baseName);

		if (set == null) {
			return qname;
		}

		while (set.contains (qname)) {
			qname = new QName (_csdefinition.getTargetNamespace (), baseName + count++);
		}

    return qname;
  }

	/**
	 * Always appends a number, starting at 1; a set holding Msg1 yields Msg2. A null set returns
	 * base1 without any check.
	 */
	public QName createUniqueQName (Set set, String baseName) {
		int count = 1;
		QName qname = new QName (_csdefinition.getTargetNamespace (), baseName + count);

		if (set == null) {
			return qname;
		}

		while (set.contains (qname)) {
			qname = new QName (_csdefinition.getTargetNamespace (), baseName + ++count);
		}

		return qname;
	}
	
	/**
	 * Works the same way as createUniqueNonBasedQName, but on plain names with no namespace. With
	 * {arg, arg1} and base "arg" it returns "arg2".
	 */
	public String createUniqueNonBasedName (Collection collection, String baseName) {
		int count = 1;
		String name = baseName;

		if (collection == null) {
			return name;
		}

		while (collection.contains (name)) {
			name = baseName + count++;
		}

		return name;
	}

	/**
	 * Prefix lookups for PrefixManager go through the namespace manager that init fills, not
	 * through the Definition directly.
	 */
	public String getNamespace (String prefix) {
		return _namespaceManager.getNamespace (prefix);
	}

	public String getPrefix (String targetNamespace) {
		return _namespaceManager.getPrefix (targetNamespace);
	}
}
