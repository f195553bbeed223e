/*
 * Wraps a javax.wsdl Definition delegate as the editable model of one WSDL document. Namespaces
 * live in the WSDL manager's namespace manager, and the manager's wrapper lookup table maps each
 * raw component to its wrapper. Each mutator turns a wrapper into its delegate, changes the
 * delegate, looks the wrapper back up and fires a change event tagged with a WSDLChangeOperation;
 * the bulk removals turn per-item events off and fire one aggregate event. The "global" lookups
 * merge bindings, messages, port types and services from imported definitions recursively, adding
 * this document's own entries last so they replace imported entries with the same key. Schema type
 * names are collected from inline schemas, from the schemas those import, and from a per-location
 * cache of names taken from imported definitions.
 */
package com.jalmedex.capestudio.wsdleditor.model.wsdl;

import com.jalmedex.capestudio.common.util.CollectionUtils;
import com.jalmedex.capestudio.common.util.PropertyUtils;
import com.jalmedex.capestudio.common.util.URLUtils;
import com.jalmedex.capestudio.common.wsdl.extensions.XMLSchemaExtensibilityElement;
import com.jalmedex.capestudio.common.wsdl.io.WSDLReader;
import com.jalmedex.capestudio.common.xml.dom.SchemaFragmentContent;
import com.jalmedex.capestudio.common.xml.dom.XMLSchemaContent;
import com.jalmedex.capestudio.common.xml.io.XMLIOException;
import com.jalmedex.capestudio.common.xml.io.XMLOpener;
import com.jalmedex.capestudio.common.xml.util.CSQName;
import com.jalmedex.capestudio.common.xml.util.Namespace;
import com.jalmedex.capestudio.common.xml.util.SchemaQName;
import com.jalmedex.capestudio.common.xml.util.XMLSchemaType;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.event.WSDLChangeOperation;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.CSPopulatedExtensionRegistry;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.soap.CSSOAPBodyImpl;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;
import com.ibm.wsdl.DefinitionImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.wsdl.Binding;
import javax.wsdl.BindingFault;
import javax.wsdl.BindingInput;
import javax.wsdl.BindingOperation;
import javax.wsdl.BindingOutput;
import javax.wsdl.Definition;
import javax.wsdl.Fault;
import javax.wsdl.Import;
import javax.wsdl.Input;
import javax.wsdl.Message;
import javax.wsdl.Operation;
import javax.wsdl.OperationType;
import javax.wsdl.Output;
import javax.wsdl.Part;
import javax.wsdl.Port;
import javax.wsdl.PortType;
import javax.wsdl.Service;
import javax.wsdl.Types;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.extensions.ExtensionRegistry;
import javax.wsdl.extensions.UnknownExtensibilityElement;
import javax.xml.namespace.QName;

public class CSDefinitionImpl extends CSWSDLBaseImpl implements CSDefinition
{
    private static final Logger logger = LogControl.getLogger(
        CSDefinitionImpl.class);

    // ----------------------------------------------
    // 
    // Instance Variables
    // 
    // ----------------------------------------------

    private static final String IMPORT_NAMESPACE_BASE_NAME = "import";
    /**
     * Base name handed to CollectionUtils.createUniqueName by createNamespaceName when it makes a
     * new prefix that is not yet taken.
     */
    private static final String NAMESPACE_BASE_NAME = "ns";

    /**
     * The underlying Definition that holds all structural data; the getters and setters here read
     * and write it, and the lookup table turns its components into wrappers.
     */
    private Definition _delegate;
    /**
     * Cache from an import identifier (the import's location URI) to a list of SchemaQName copies
     * taken from the imported definition. addImportedXMLSchemaQNames writes it and
     * getImportedXMLSchemaQNames reads it.
     */
    private HashMap _importedXMLSchemaQNames;


    // ----------------------------------------------
    // 
    // Constructor
    // 
    // ----------------------------------------------

    CSDefinitionImpl(WSDLManager wsdlManager)
    {
        // Starts from an empty DefinitionImpl delegate, so a new document has no components and no
        // declared namespaces.
        this(wsdlManager, new DefinitionImpl());
    }

    /**
     * Shares the given delegate rather than copying it, so later changes made through this wrapper
     * are visible to anyone else holding that Definition.
     */
    CSDefinitionImpl(WSDLManager wsdlManager, Definition delegate)
    {
        // The base class receives the delegate's documentation element.
        super(wsdlManager, delegate.getDocumentationElement());
        _delegate = delegate;

        _delegate.setExtensionRegistry(
            new CSPopulatedExtensionRegistry(_wsdlManager));

        // Starts empty and is filled lazily, either when an import is created or the first time
        // its imported names are asked for.
        _importedXMLSchemaQNames = new HashMap();

        setExtensionRegistry(
            new CSPopulatedExtensionRegistry(_wsdlManager));

        // Runs last because addNamespaces reads the namespace manager through getNamespace. Any
        // prefix the delegate declared when it was read ends up in the manager, which is where
        // every namespace lookup in this class goes.
        addNamespaces(delegate.getNamespaces());
    }

    /**
     * Copies prefix-to-URI pairs into the namespace manager, adding a pair only when the manager's
     * current URI for that prefix differs. Example: if the manager already maps "tns" to "urn:a"
     * and the delegate declares the same pair, nothing is added, so no duplicate entry appears; if
     * the delegate maps "tns" to "urn:b", a new Namespace("tns", "urn:b") is added.
     */
    private void addNamespaces(Map namespaces)
    {
        Iterator keys = namespaces.keySet().iterator();
        Object key = null;
        Object value = null;
        while (keys.hasNext())
        {
            key = keys.next();
            value = namespaces.get(key);

            if (getNamespace(key.toString()).compareTo(value.toString()) != 0)
            {
                getWSDLManager().getNamespaceManager().addNamespace(
                    new Namespace(key.toString(), value.toString()));
            }
        }
    }

    /**
     * Builds a map from each import's location URI to the wrapper of the Definition it imported.
     * The delegate's imports map holds one Vector of Import per namespace, so both levels are
     * walked. Imports with no registered wrapper or no location are skipped. When two imports
     * share a location, the later one in iteration order replaces the earlier one. With no imports
     * the map is empty, so every recursive global lookup stops here.
     */
    private Map getImportedDefinitions()
    {
        Map importedDefs = new HashMap();
        Iterator iterator = _delegate.getImports().values().iterator();
        Vector imports = null;
        Object value = null;
        String location = null;
        while(iterator.hasNext())
        {
            imports = (Vector)iterator.next();
            for (int i = 0; i < imports.size(); i++)
            {
                // A null result here means the imported Definition has no wrapper in the lookup
                // table; such imports are left out by the test below.
                value = _wsdlManager.getWrapperLookupTable().getWrapperObject(
                    ((Import)imports.elementAt(i)).getDefinition());

                location = ((Import)imports.elementAt(i)).getLocationURI();

                if (value != null && location != null)
                {
                    importedDefs.put(location, value);
                }
            }
        }

        return importedDefs;
    }


    // ----------------------------------------------
    // 
    // WSDLObject implementation
    // 
    // ----------------------------------------------

    public Object getDelegate()
    {
        // Hands out the raw Definition itself, not a wrapper.
        return _delegate;
    }


    // ----------------------------------------------
    // 
    // CSDefinition implementation
    // 
    // ----------------------------------------------

    //
    // Base attributes
    //

    public void setDocumentBaseURI(String documentBase)
    {
        // The base URI is kept only on the delegate; createImport passes it to WSDLReader as the
        // base for the location it is given.
        _delegate.setDocumentBaseURI(documentBase);
    }

    public String getDocumentBaseURI()
    {
        return _delegate.getDocumentBaseURI();
    }

    /**
     * The old name is read through getQName before the delegate changes, so the event carries both
     * the new and the previous value.
     */
    public void setQName(QName name)
    {
        // fire change event
        QName oldQName = getQName();
        _delegate.setQName(name);
        fireChangeEvent(
            this,
            WSDLChangeOperation.SET_QNAME,
            name,
            oldQName);
    }

    /**
     * Returns the QName of the Definition.
     * As a Definition cannot have prefix, the prefix will be the
     * same one as the targetNamespace of the wsdl document (ie the
     * default prefix).
     */
    public QName getQName()
    {
        return _wsdlManager.getNamespaceManager().createQName(
            _wsdlManager.getNamespaceManager().getTargetNamespace(),
            _delegate.getQName());
    }

    /**
     * An empty string is turned into null, so "" and null both mean "no default namespace". The
     * old value is read before the manager changes, and the schemas are updated before the event
     * fires, so listeners already see the updated schemas.
     */
    public void setDefaultNamespace(String defaultNamespace)
    {
        String oldDefaultNamespace = getDefaultNamespace();

        if (defaultNamespace != null
            && defaultNamespace.length() == 0)
        {
            defaultNamespace = null;
        }

        _wsdlManager.getNamespaceManager().
            setDefaultNamespaceURI(defaultNamespace);

        // Example: the old default is "urn:a" and the new one is "urn:b". A schema whose default
        // is "urn:a" or unset switches to "urn:b", and one whose default is "urn:c" keeps it. If
        // the old default was null, every schema receives the new value.
        updateDefaultNamespace(defaultNamespace, oldDefaultNamespace);

        fireChangeEvent(
            this,
            WSDLChangeOperation.SET_DEFAULT_NAMESPACE,
            defaultNamespace,
            oldDefaultNamespace);
    }

    /**
     * In each XMLSchemaContent, sets the default namespace to be the given
     * value if the old value of the default Namespace matches or if no 
     * default namespace is set.
     */
    private void updateDefaultNamespace(String namespace, String oldNamespace)
    {
        // Each element of the types section is cast to XMLSchemaExtensibilityElement, so only
        // schema elements are expected there at this point. getSchemaContents converts
        // UnknownExtensibilityElements into this type.
        Iterator iterator = getXMLSchemaContentsIterator();
        XMLSchemaContent content = null;
        while (iterator.hasNext())
        {
            content = ((XMLSchemaExtensibilityElement)iterator.next()).getContent();
            // A schema is updated if it has no default, if a default is being introduced where
            // there was none, or if its default equals the old value. A null oldNamespace never
            // matches a non-null default in the third test.
            if (content.getDefaultNamespace() == null
                || (oldNamespace == null && namespace != null)
                || content.getDefaultNamespace().
                    equals(oldNamespace))
            {
                content.setDefaultNamespace(namespace);
            }
        }
    }

    /**
     * Mirrors a namespace URI change into the inline schemas. Example: prefix "ns1" moves from
     * "urn:old" to "urn:new". A schema whose targetNamespace is "urn:old" gets "urn:new" as its
     * target, and every schema that already declares "ns1" has it rebound to "urn:new". Schemas
     * that do not declare "ns1" are not given a new declaration.
     */
    private void updateSchemaNamespaceURI(
        String prefix, String namespace, String oldNamespace)
    {
        XMLSchemaContent schema = null;
        Map namespaces = null;

        Iterator iterator = getXMLSchemaContentsIterator();
        while(iterator.hasNext())
        {
            schema = ((XMLSchemaExtensibilityElement)iterator.next()).getContent();

            if (schema.getTargetNamespace().equals(oldNamespace)) 
            {
                schema.setTargetNamespace(namespace);
            }

            namespaces = schema.getNamespaces();
            if (namespaces.containsKey(prefix))
            {
                schema.addNamespace(prefix, namespace);
            }
        }
    }

    /**
     * Returns an empty iterator when there is no types section, so callers loop zero times instead
     * of testing for null. Otherwise it iterates the live element list of the types section.
     */
    private Iterator getXMLSchemaContentsIterator()
    {
        if (getTypes() == null)
        {
            return Collections.EMPTY_LIST.iterator();
        }
        return getTypes().getExtensibilityElements().iterator();
    }

    /**
     * Each schema's updatePrefix receives the new prefix, the old prefix and the URI they are
     * bound to, and does the renaming itself.
     */
    private void updateSchemaPrefix(String prefix, String oldPrefix, String namespace)
    {
        Iterator iterator = getXMLSchemaContentsIterator();
        while (iterator.hasNext())
        {  
            // should change the prefix throughout the whole schema
            ((XMLSchemaExtensibilityElement)iterator.next()).getContent().
                updatePrefix(prefix, oldPrefix, namespace);
        }
    }

    /**
     * The old value comes from the delegate before anything changes. An empty string is turned
     * into null. Both the delegate and the namespace manager are updated, so getTargetNamespace
     * (which reads the delegate) and getQName (which builds through the manager) agree. Unlike
     * setNamespaceURI, this does not touch the inline schemas.
     */
    public void setTargetNamespace(String targetNamespace)
    {
        String oldTargetNamespace = _delegate.getTargetNamespace();
        
        if (
            targetNamespace != null
            && targetNamespace.length() == 0)
        {
            targetNamespace = null;
        }

        _delegate.setTargetNamespace(targetNamespace);
        _wsdlManager.getNamespaceManager().setTargetNamespaceURI(targetNamespace);

        fireChangeEvent(
            this,
            WSDLChangeOperation.SET_TARGET_NAMESPACE,
            targetNamespace,
            oldTargetNamespace);
    }

    /**
     * Read from the namespace manager, not the delegate, because setDefaultNamespace stores it
     * only in the manager.
     */
    public String getDefaultNamespace()
    {
        return _wsdlManager.getNamespaceManager().getDefaultNamespaceURI();
    }

    public String getTargetNamespace()
    {
        return _delegate.getTargetNamespace();
    }

    //
    // Namespaces
    //

    public void addNamespace(String prefix, String namespaceURI)
    {
        addNamespace(new Namespace(prefix, namespaceURI));
    }

    /**
     * The namespace is appended, so its index is the manager's count minus one after the add.
     * Example: with three namespaces already present, the event reports index 3.
     */
    public void addNamespace(Namespace namespace)
    {
        // Should be saved in the namespace Manager
        _wsdlManager.getNamespaceManager().addNamespace(namespace);

        // The count is read after addNamespace, so subtracting one gives the new entry's position.
        IndexedWSDLObject indexedNamespace =
            new IndexedWSDLObject(
                namespace,
                _wsdlManager.getNamespaceManager().getNamespaceCount() - 1);

        fireChangeEvent(
            this,
            WSDLChangeOperation.ADD_NAMESPACE,
            indexedNamespace);
    }

    /**
     * The manager inserts at the given index, and the event reports that same index, so listeners
     * can place the entry in the same spot.
     */
    public void addNamespace(int index, Namespace namespace)
   {
        // Should be saved in the namespace Manager
        // The namespace is inserted at the given index.
        _wsdlManager.getNamespaceManager().addNamespace(index, namespace);

        IndexedWSDLObject indexedNamespace =
                new IndexedWSDLObject(namespace, index);

        fireChangeEvent(
            this,
            WSDLChangeOperation.ADD_NAMESPACE,
            indexedNamespace);
    }

    /**
     * The manager returns the namespace it removed. The event carries that namespace with its
     * former index, the same pair that addNamespace(int, Namespace) accepts.
     */
    public void removeNamespace(int index)
    {
        Namespace namespace =
            _wsdlManager.getNamespaceManager().removeNamespace(index);

        IndexedWSDLObject indexedNamespace =
            new IndexedWSDLObject(namespace, index);

        fireChangeEvent(
            this,
            WSDLChangeOperation.REMOVE_NAMESPACE,
            indexedNamespace);
    }

    /**
     * Renames the prefix at an index. Returns without firing anything when the prefix is
     * unchanged, which covers both values being null. Otherwise the manager is updated, prefixed
     * names in the inline schemas are renamed, and an event with the new and old indexed prefixes
     * is fired.
     */
    public void setPrefix(int index, String prefix)
    {
        String oldPrefix = _wsdlManager.getNamespaceManager().getPrefix(index);

        if ((prefix == null && oldPrefix == null)
            || (prefix != null && prefix.equals(oldPrefix)))
        {
            return;
        }

        _wsdlManager.getNamespaceManager().setPrefix(index, prefix);

        IndexedWSDLObject newIndexedPrefix =
            new IndexedWSDLObject(prefix, index);

        IndexedWSDLObject oldIndexedPrefix =
            new IndexedWSDLObject(oldPrefix, index);

        // The URI at the index is read after setPrefix. Only the prefix changed, so the URI is
        // still the one the renamed prefix is bound to.
        updateSchemaPrefix(prefix, oldPrefix,
            _wsdlManager.getNamespaceManager().getNamespaceURI(index));

        fireChangeEvent(
            this,
            WSDLChangeOperation.SET_NAMESPACE_PREFIX,
            newIndexedPrefix, oldIndexedPrefix);
    }

    /**
     * Unlike setPrefix, this has no shortcut for an unchanged value, so an event fires even when
     * the URI is the same. The old URI is read before the manager changes. The prefix is read
     * afterwards, because only the URI at that index is replaced.
     */
    public void setNamespaceURI(int index, String namespaceURI)
    {
        String oldNamespaceURI =
            _wsdlManager.getNamespaceManager().getNamespaceURI(index);

        _wsdlManager.getNamespaceManager().setNamespaceURI(index, namespaceURI);

        IndexedWSDLObject newIndexedNamespaceURI =
            new IndexedWSDLObject(namespaceURI, index);

        IndexedWSDLObject oldIndexedNamespaceURI =
            new IndexedWSDLObject(oldNamespaceURI, index);

        updateSchemaNamespaceURI(
            _wsdlManager.getNamespaceManager().getPrefix(index),
            namespaceURI,
            oldNamespaceURI);

        fireChangeEvent(
            this,
            WSDLChangeOperation.SET_NAMESPACE_URI,
            newIndexedNamespaceURI, oldIndexedNamespaceURI);
    }

    public String getNamespace(String prefix)
    {
        return _wsdlManager.getNamespaceManager().getNamespace(prefix);
    }

    public String getPrefix(String namespaceURI)
    {
        return _wsdlManager.getNamespaceManager().getPrefix(namespaceURI);
    }

    public Namespace lookupNamespace(QName name)
    {
        return _wsdlManager.getNamespaceManager().lookupNamespace(name);
    }

    /**
     * Namespaces come back in the manager's index order, the same order used by the index-based
     * add, remove and set methods above.
     */
    public Namespace[] getOrderedNamespaces()
    {
        return _wsdlManager.getNamespaceManager().getNamespaces();
    }

    public Map getNamespaces()
    {
        // The map is built by the namespace manager. Its key set is used as the set of taken
        // prefixes by createNamespaceName and createImportNamespaceName.
        return _wsdlManager.getNamespaceManager().createMap();
    }

    //
    // Types
    //

    public void setTypes(Types types)
    {
        // Fires with the result of getSchemaContents. That call also replaces schema elements read
        // as UnknownExtensibilityElement inside the new types section.
        _delegate.setTypes(types);
        fireChangeEvent(
            this,
            WSDLChangeOperation.SET_XML_SCHEMA,
            getSchemaContents());
    }

    /**
     * Callers in this class treat a null result as "no types section yet"; addSchema creates one
     * on demand.
     */
    public Types getTypes()
    {
        return (Types)_wsdlManager.getWrapperLookupTable().getWrapperObject(
            _delegate.getTypes());
    }

    /**
     * Returns the XMLSchemaContent of each schema in the types section, in order. As a side
     * effect, any UnknownExtensibilityElement is replaced in the live list by an
     * XMLSchemaExtensibilityElement at the same position, so later calls and the casts elsewhere
     * in this class find the wrapper type. Elements of neither kind are skipped. With no types
     * section the list is empty.
     */
    public List getSchemaContents()
    {
        ArrayList schemaContents = new ArrayList();

        if (getTypes() != null)
        {
            List list = getTypes().getExtensibilityElements();

            ExtensibilityElement element = null;
            XMLSchemaExtensibilityElement schema = null;
            for (int i = 0; i < list.size(); i++)
            {
                element = ((ExtensibilityElement)list.get(i));

                if (element instanceof XMLSchemaExtensibilityElement)
                {
                    schemaContents.add(
                        ((XMLSchemaExtensibilityElement)element).getContent());
                }

                // schemas read as UnknownExtensibilityElements are wrapped
                // as XMLSchemaExtensibilityElements and replaced in the list
                if (element instanceof UnknownExtensibilityElement)
                {
                    schema = 
                        new XMLSchemaExtensibilityElement(
                            ((UnknownExtensibilityElement)element).getElement(), this);
                    schemaContents.add(schema.getContent());
                    // Removing and re-adding at index i keeps the list the same size, so the loop
                    // index and bound stay valid.
                    list.remove(i);
                    list.add(i, schema);
                }
            }
        }

        return schemaContents;
    }

    //
    // Imports
    //

    public void addImport(Import importDef)
    {
        if (importDef == null)
        {
            return;
        }

        Import deleg =
            (Import)_wsdlManager.getWrapperLookupTable().getDelegateObject(
                importDef);

        _delegate.addImport(deleg);

        CSImport wrapper = (CSImport)_wsdlManager.getWrapperLookupTable().
            getWrapperObject(deleg);

        fireChangeEvent(
            this,
            WSDLChangeOperation.ADD_IMPORT,
            wrapper);
    }

    /**
     * Only imports registered under the given namespace, converted into their wrappers.
     */
    public List getImports(String namespaceURI)
    {
        return _wsdlManager.getWrapperLookupTable().
            getWrapperList(_delegate.getImports(namespaceURI));
    }

    /**
     * Collects the namespace URI of every import across all namespaces. createImportName uses this
     * list as the taken names. If several imports share a namespace, that URI appears once per
     * import.
     */
    public List getImportNames()
    {
        Iterator iterator = _delegate.getImports().values().iterator();
        List imports = null;
        List names = new ArrayList();

        while(iterator.hasNext())
        {
            imports = (List)iterator.next();
            for (int i = 0; i < imports.size(); i++)
            {
                Import anImport = (Import)imports.get(i);
                names.add(anImport.getNamespaceURI());
            }
        }

        return names;
    }

    /**
     * Same keys as the delegate's imports map, with values converted to wrappers. removeImports
     * reads each value as a Vector of CSImport.
     */
    public Map getImports()
    {
        return _wsdlManager.getWrapperLookupTable().getWrapperMap(
            _delegate.getImports());
    }

    public void addMessage(Message message)
    {
        if (message == null)
        {
            return;
        }

        Message deleg =
            (Message)_wsdlManager.getWrapperLookupTable().
                getDelegateObject(message);

        _delegate.addMessage(deleg);

        CSMessage wrapper =
            (CSMessage)_wsdlManager.getWrapperLookupTable().
                getWrapperObject(deleg);

        fireChangeEvent(
            this,
            WSDLChangeOperation.ADD_MESSAGE,
            wrapper);
    }

    /**
     * Searches global messages, including those of imported definitions, while getMessages returns
     * only this document's own messages. getBinding, getPortType and getService follow the same
     * split.
     */
    public Message getMessage(QName qname)
    {
        return getGlobalMessage(qname);
    }

    /**
     * Only this document's messages, keyed as in the delegate and converted to wrappers.
     */
    public Map getMessages()
    {
        Map messages = _delegate.getMessages();

        return _wsdlManager.getWrapperLookupTable().getWrapperMap(messages);
    }

    public void addBinding(Binding binding)
    {
        if (binding == null)
        {
            return;
        }

        Binding deleg =
            (Binding)_wsdlManager.getWrapperLookupTable().
                getDelegateObject(binding);

        _delegate.addBinding(deleg);

        CSBinding wrapper =
            (CSBinding)_wsdlManager.getWrapperLookupTable().
                getWrapperObject(deleg);

        fireChangeEvent(
            this,
            WSDLChangeOperation.ADD_BINDING,
            wrapper);
    }

    public Binding getBinding(QName qname)
    {
        return getGlobalBinding(qname);
    }

    /**
     * Only bindings declared in this document; the global variants below also include imported
     * ones.
     */
    public Map getBindings()
    {
        Map delegateBindings = _delegate.getBindings();

        if (logger.isDebugEnabled())
        {
            logger.debug("Got delegate bindings: " + delegateBindings);
        }

        return _wsdlManager.getWrapperLookupTable().getWrapperMap(delegateBindings);
    }

    /**
     * Scans the global bindings and returns the first whose QName equals the argument, so an
     * imported binding can be returned. A null name returns null. If no binding matches, the
     * result is null.
     */
    public Binding getGlobalBinding(QName qname)
    {
        if (qname == null)
        {
            return null;
        }

        Iterator bindings = getGlobalBindings().values().iterator();

        Binding binding = null;
        while (bindings.hasNext())
        {
            binding = (Binding)bindings.next();
            if (qname.equals(binding.getQName()))
            {
                return binding;
            }
        }

        return null;
    }

    /**
     * Same content as getGlobalDelegateBindings, but with each raw binding converted to its
     * wrapper.
     */
    public Map getGlobalBindings()
    {
        Map delegateBindings = getGlobalDelegateBindings();

        if (logger.isDebugEnabled())
        {
            logger.debug("Got delegate bindings: " + delegateBindings);
        }

        return _wsdlManager.getWrapperLookupTable().getWrapperMap(delegateBindings);
    }

    /**
     * Collects raw bindings from imported definitions first, by calling the same method on each
     * imported wrapper so their own imports are included too, and then adds this document's
     * bindings. Because putAll replaces existing keys, a local binding wins over an imported one
     * under the same key. Among imports, which one wins depends on HashMap iteration order.
     */
    public Map getGlobalDelegateBindings()
    {
        Map delegateBindings = new HashMap();

        Iterator iterator = getImportedDefinitions().values().iterator();
        while(iterator.hasNext())
        {
            delegateBindings.putAll(
                ((CSDefinition)iterator.next()).getGlobalDelegateBindings());
        }

        delegateBindings.putAll(_delegate.getBindings());

        return delegateBindings;
    }

    /**
     * Returns the global binding names sorted. The first name is used as the Comparator for the
     * sort, so CSQName must implement Comparator. The length test skips sorting an empty array,
     * which has no first element to use.
     */
    public CSQName[] getBindingQNames()
    {
        Object[] bindings = CollectionUtils.toObjectArray(getGlobalBindings());
        CSQName[] names = new CSQName[bindings.length];
        for (int i = 0; i < bindings.length; i++)
        {
            names[i] = ((CSBinding)bindings[i]).getCSQName();
        }

        if (names.length > 0)
        {
            Arrays.sort(names, names[0]);
        }

        return names;
    }

    /**
     * Same as getBindingQNames, applied to the global messages.
     */
    public CSQName[] getMessageQNames()
    {
        Object[] messages = CollectionUtils.toObjectArray(getGlobalMessages());
        CSQName[] names = new CSQName[messages.length];
        for (int i = 0; i < messages.length; i++)
        {
            names[i] = ((CSMessage)messages[i]).getCSQName();
        }

        if (names.length > 0)
        {
            Arrays.sort(names, names[0]);
        }

        return names;
    }

    /**
     * Linear scan over global messages that compares each wrapper's QName with equals. A null
     * name, or no match, returns null.
     */
    public Message getGlobalMessage(QName qname)
    {
        if (qname == null)
        {
            return null;
        }

        Iterator messages = getGlobalMessages().values().iterator();

        Message message = null;
        while (messages.hasNext())
        {
            message = (Message)messages.next();
            if (qname.equals(message.getQName()))
            {
                return message;
            }
        }

        return null;
    }

    /**
     * Wraps the merged raw messages from getGlobalDelegateMessages.
     */
    public Map getGlobalMessages()
    {
        Map delegateMessages = getGlobalDelegateMessages();

        if (logger.isDebugEnabled())
        {
            logger.debug("Got delegate messages: " + delegateMessages);
        }

        return _wsdlManager.getWrapperLookupTable().getWrapperMap(delegateMessages);
    }

    /**
     * Imported messages first and local ones last, so local entries replace imported ones that
     * share a key.
     */
    public Map getGlobalDelegateMessages()
    {
        Map delegateMessages = new HashMap();

        Iterator iterator = getImportedDefinitions().values().iterator();
        while(iterator.hasNext())
        {
            delegateMessages.putAll(
                ((CSDefinition)iterator.next()).getGlobalDelegateMessages());
        }

        delegateMessages.putAll(_delegate.getMessages());

        return delegateMessages;
    }

    /**
     * Same scan as getGlobalMessage, over port types from this document and all of its imports.
     */
    public PortType getGlobalPortType(QName qname)
    {
        if (qname == null)
        {
            return null;
        }

        Iterator portTypes = getGlobalPortTypes().values().iterator();

        PortType portType = null;
        while (portTypes.hasNext())
        {
            portType = (PortType)portTypes.next();
            if (qname.equals(portType.getQName()))
            {
                return portType;
            }
        }

        return null;
    }

    public Map getGlobalPortTypes()
    {
        Map delegatePortTypes = getGlobalDelegatePortTypes();

        if (logger.isDebugEnabled())
        {
            logger.debug("Got delegate portTypes: " + delegatePortTypes);
        }

        return _wsdlManager.getWrapperLookupTable().getWrapperMap(delegatePortTypes);
    }

    /**
     * Merges port types recursively across imports, with this document's entries added last.
     */
    public Map getGlobalDelegatePortTypes()
    {
        Map delegatePortTypes = new HashMap();

        Iterator iterator = getImportedDefinitions().values().iterator();
        while(iterator.hasNext())
        {
            delegatePortTypes.putAll(
                ((CSDefinition)iterator.next()).getGlobalDelegatePortTypes());
        }

        delegatePortTypes.putAll(_delegate.getPortTypes());

        return delegatePortTypes;
    }

    /**
     * Returns the first global service whose QName equals the argument. A null argument, or no
     * match, returns null.
     */
    public Service getGlobalService(QName qname)
    {
        if (qname == null)
        {
            return null;
        }

        Iterator services = getGlobalServices().values().iterator();

        Service service = null;
        while (services.hasNext())
        {
            service = (Service)services.next();
            if (qname.equals(service.getQName()))
            {
                return service;
            }
        }

        return null;
    }

    public Map getGlobalServices()
    {
        Map delegateServices = getGlobalDelegateServices();

        if (logger.isDebugEnabled())
        {
            logger.debug("Got delegate services: " + delegateServices);
        }

        return _wsdlManager.getWrapperLookupTable().getWrapperMap(delegateServices);
    }

    /**
     * Merges services recursively across imports, with this document's entries added last.
     */
    public Map getGlobalDelegateServices()
    {
        Map delegateServices = new HashMap();

        Iterator iterator = getImportedDefinitions().values().iterator();
        while(iterator.hasNext())
        {
            delegateServices.putAll(
                ((CSDefinition)iterator.next()).getGlobalDelegateServices());
        }

        delegateServices.putAll(_delegate.getServices());

        return delegateServices;
    }
    
    /**
     * Gathers every global schema component name visible to this document, in a fixed order: names
     * cached from imported WSDL definitions, then for each inline schema its own names followed by
     * names from the schemas it imports. The imported schemas are read from disk on every call. A
     * schema that cannot be opened is logged and skipped, so the result still contains everything
     * else.
     */
    public SchemaQName[] getSchemaTypeQNames()
    {
        ArrayList types = new ArrayList();
        
        // add imported schema types first
        types.addAll(getImportedXMLSchemaQNames());
        
        if (getTypes() != null)
        {
            // number of schemas
            int size = getTypes().getExtensibilityElements().size();

            if (size > 0)
            {
                XMLSchemaContent schemaContent = null;
                List schemaContents = getSchemaContents();
                HashMap importedSchemas = null;
                Iterator iterator = null;
                String namespace = null;

                for (int i = 0; i < schemaContents.size(); i++)
                {
                    schemaContent = (XMLSchemaContent)schemaContents.get(i);
                    // A null namespace makes addSchemaTypes fall back to the schema's own
                    // targetNamespace attribute.
                    addSchemaTypes(schemaContent, types, null);
                    importedSchemas = schemaContent.getImports();

                    iterator = importedSchemas.keySet().iterator();
                    while (iterator.hasNext())
                    {
                        namespace = (String)iterator.next();
                        try 
                        {
                            // The schema's imports map is keyed by namespace and holds a location.
                            // Names from that file are given the import's namespace key rather
                            // than the file's own targetNamespace, unless the key is blank.
                            schemaContent = new XMLSchemaContent(XMLOpener.openDOMFile(
                                (String)importedSchemas.get(namespace)));
                            addSchemaTypes(schemaContent, types, namespace);
                        } 
                        catch (Exception ex) 
                        {
                            logger.error("Imported Schema Location not found.", ex);
                        }
                    }
                }
            }
        }

        SchemaQName[] names = new SchemaQName[types.size()];
        
        for (int k = 0; k < types.size(); k++)
        {
            names[k] = (SchemaQName)types.get(k);
        }

        return names;
    }

    /**
     * Turns each global name in a schema into a SchemaQName. The namespace is chosen in order: the
     * argument, then the root element's targetNamespace attribute, then this definition's target
     * namespace. Example: with a null argument and a root that has no targetNamespace, DOM
     * getAttribute returns "", so the definition's namespace is used.
     */
    private void addSchemaTypes(XMLSchemaContent schemaContent, List types, String namespace)
    {
        if (namespace == null || namespace.trim().length() == 0) 
        {
            // retrieve the targetNamespace
            namespace = schemaContent.getDOM().getDocumentElement().getAttribute("targetNamespace");
        }

        if (namespace == null || namespace.trim().length() == 0)
        {
            // if there's no target namespace, use that of the definition
            namespace = getTargetNamespace();
        }

        List innerTypes = schemaContent.getGlobalTypeNameValues();

        Iterator iterator = innerTypes.iterator();

        List innerTypesList = null;
        String fragmentName = null;
        SchemaQName schemaQName = null;
        while (iterator.hasNext())
        {
            // each entry holds the name and a Boolean telling whether it is a type
            innerTypesList = (ArrayList)iterator.next();
            // Each entry is a list whose item 0 is the component name and item 1 is a Boolean that
            // says whether it is a type; setIsType copies that flag.
            fragmentName = (String)innerTypesList.get(0);
            schemaQName = new SchemaQName(new QName(namespace, fragmentName), getWSDLManager());
            schemaQName.setIsType((Boolean)innerTypesList.get(1));
            types.add(schemaQName);
        }
    }

    /**
     * Caches the schema names of an imported definition under an identifier. A null definition
     * adds no entry. getSchemaTypeQNames is called on the imported definition, so its own imports
     * are included. Each name is copied into a new SchemaQName bound to this document's manager,
     * with the isType and duplicate flags carried over. An existing entry for the same identifier
     * is replaced.
     */
    private void addImportedXMLSchemaQNames(CSDefinition def, String identifier)
    {
        if (def == null)
            return;

        Object[] values = def.getSchemaTypeQNames();

        ArrayList tempContents = new ArrayList();
        SchemaQName oldSchemaName = null;
        SchemaQName schemaName = null;
        for (int i = 0; i < values.length; i++)
        {
            oldSchemaName = (SchemaQName)values[i];
            // Copies are built from the same delegate QName but belong to this document's WSDL
            // manager, not the imported definition's.
            schemaName = new SchemaQName(oldSchemaName.getDelegate(),
                getWSDLManager());
            schemaName.setIsType(oldSchemaName.isType());
            schemaName.setDuplicate(oldSchemaName.isDuplicate());
            tempContents.add(schemaName);
        }
        _importedXMLSchemaQNames.put(identifier, tempContents);
    }

    /**
     * Returns the imported schema names for the current imports, keyed by location. Locations not
     * yet cached are computed and stored first, and cached ones are read back. Because the loop
     * walks getImportedDefinitions, an import that is no longer present contributes nothing, even
     * if its cache entry remains.
     */
    public List getImportedXMLSchemaQNames()
    {
        List importedXMLSchemaContents = new ArrayList();
        List foundIdentifiers = new ArrayList();

        Map importedDefs = getImportedDefinitions();
        Iterator iterator = importedDefs.keySet().iterator();
        CSDefinition def = null;
        String identifier = null;
        while(iterator.hasNext())
        {
            identifier = (String)iterator.next();

            if (!_importedXMLSchemaQNames.containsKey(identifier))
            {
                if (logger.isDebugEnabled())
                {
                    logger.debug(
                        "Adding new Imported XML Schema identified by : " + identifier);
                }

                def = (CSDefinition)importedDefs.get(identifier);

                addImportedXMLSchemaQNames(def, identifier);

                importedXMLSchemaContents.addAll(
                    (List)_importedXMLSchemaQNames.get(identifier));
            }
            else
            {
                // an already cached identifier is only added once
                if (!foundIdentifiers.contains(identifier))
                {
                    foundIdentifiers.add(identifier);

                    importedXMLSchemaContents.addAll(
                        (List)_importedXMLSchemaQNames.get(identifier));
                }
                else
                {
                    if (logger.isDebugEnabled())
                    {
                        logger.debug(
                            "Found existing Imported XML Schema identified by : " + identifier);
                    }
                }
            }
        }

        return importedXMLSchemaContents;
    }

    /**
     * Besides adding the port type, this creates a SOAP binding for it. The binding's ADD_BINDING
     * event therefore fires before the ADD_PORT_TYPE event. Example: port type {urn:x}Quote gets a
     * binding named {urn:x}QuoteBinding.
     */
    public void addPortType(PortType portType)
    {
        if (portType == null)
        {
            return;
        }

        PortType deleg =
            (PortType)_wsdlManager.getWrapperLookupTable().
                getDelegateObject(portType);

        _delegate.addPortType(deleg);

        CSPortType wrapper =
            (CSPortType)_wsdlManager.getWrapperLookupTable().
                getWrapperObject(deleg);

        addSoapBinding(wrapper);

        fireChangeEvent(
            this,
            WSDLChangeOperation.ADD_PORT_TYPE,
            wrapper);
    }

    /**
     * Adds a new binding for this document.
     * <ul>
     *   <li>The name of the binding is a concatenation of the name of the
     *     portType and the word "Binding".</li>
     *   <li>The type of the binding is the portType</li>
     * </ul>
     */
    private void addSoapBinding(CSPortType portType)
    {
        // The binding's own change events are off while its name, port type and state are set, so
        // the only event for it is the one addBinding fires. This definition's undo events are off
        // around addBinding.
        CSBindingImpl binding = new CSBindingImpl(_wsdlManager);
        binding.setParent(this);

        binding.setFireChangeEvents(false);
        binding.setQName(
            new QName(
                portType.getQName().getNamespaceURI(),
                portType.getQName().getLocalPart() + "Binding"));
        binding.setPortType(portType);
        binding.setUndefined(false);
        binding.setFireChangeEvents(true);

        setFireUndoEvents(false);
        addBinding(binding);
        setFireUndoEvents(true);
    }

    /**
     * The event's source is the schema, not this definition, unlike most events fired here.
     */
    public void addSchemaType(
        XMLSchemaContent schema, SchemaFragmentContent content) throws Exception
    {
        schema.addGlobalType(content);
        fireChangeEvent(
            schema,
            WSDLChangeOperation.ADD_SCHEMA_TYPE,
            content);
    }

    public PortType getPortType(QName qname)
    {
        return getGlobalPortType(qname);
    }

    /**
     * Global port type names, sorted using the first name as the Comparator. Empty when there are
     * none.
     */
    public CSQName[] getPortTypeQNames()
    {
        Object[] portTypes = CollectionUtils.toObjectArray(getGlobalPortTypes());
        CSQName[] names = new CSQName[portTypes.length];

        for (int i = 0; i < portTypes.length; i++)
        {
            names[i] = ((CSPortType)portTypes[i]).getCSQName();
        }

        if (names.length > 0)
        {
            Arrays.sort(names, names[0]);
        }

        return names;
    }

    /**
     * Only this document's port types. createPortTypeQName and createBinding both use this local
     * view.
     */
    public Map getPortTypes()
    {
        return _wsdlManager.getWrapperLookupTable().getWrapperMap(
            _delegate.getPortTypes());
    }

    public void addService(Service service)
    {
        if (service == null)
        {
            return;
        }

        Service deleg =
            (Service)_wsdlManager.getWrapperLookupTable().
                getDelegateObject(service);

        _delegate.addService(deleg);

        CSService wrapper =
            (CSService)_wsdlManager.getWrapperLookupTable().
                getWrapperObject(deleg);

        fireChangeEvent(
            this,
            WSDLChangeOperation.ADD_SERVICE,
            wrapper);
    }

    public Service getService(QName qname)
    {
        return getGlobalService(qname);
    }

    public Map getServices()
    {
        return _wsdlManager.getWrapperLookupTable().getWrapperMap(
            _delegate.getServices());
    }

    //
    // Extensibility elements
    //

    public void addExtensibilityElement(ExtensibilityElement extElement)
    {
        // The element is added to the delegate as given, with no wrapper-to-delegate conversion,
        // unlike the component add methods.
        _delegate.addExtensibilityElement(extElement);

        fireChangeEvent(
            this,
            WSDLChangeOperation.ADD_EXTENSIBILITY_ELEMENT,
            extElement);
    }

    /**
     * Returns wrappers for the delegate's extensibility elements.
     */
    public List getExtensibilityElements()
    {
        return _wsdlManager.getWrapperLookupTable().getWrapperList(
            _delegate.getExtensibilityElements());
    }

    //
    // Wrapper objects factory
    //

    public QName createBindingQName()
    {
        // The name is unique only among this document's bindings, because getBindings leaves out
        // imported ones. createMessageQName, createPortTypeQName and createServiceQName work the
        // same way.
        return _wsdlManager.createUniqueQName(getBindings().keySet(), "Binding");
    }

    public String createImportName()
    {
        // Unique against the namespace URIs of existing imports. createImport uses it as a
        // fallback namespace URI when the imported file has none.
        return CollectionUtils.createUniqueName(
            getImportNames(), "Import");
    }

    /**
     * The system property "cs.wsdleditor.import-namespace-prefix" replaces the base name when it
     * is set and non-empty; otherwise "import" is used. The result is unique against the current
     * prefixes.
     */
    public String createImportNamespaceName()
    {
        String name = PropertyUtils.getSystemProperty(
            "cs.wsdleditor.import-namespace-prefix");

        if (name == null || name.length() == 0)
        {
            name = IMPORT_NAMESPACE_BASE_NAME;
        }

        return CollectionUtils.createUniqueName(
            getNamespaces().keySet(), name);
    }

    public QName createMessageQName()
    {
        return _wsdlManager.createUniqueQName(getMessages().keySet(), "Message");
    }

    public String createNamespaceName()
    {
        return CollectionUtils.createUniqueName(
            getNamespaces().keySet(), NAMESPACE_BASE_NAME);
    }

    public QName createPortTypeQName()
    {
        return _wsdlManager.createUniqueQName(getPortTypes().keySet(), "PortType");
    }

    /**
     * Unique within the operation's parameter names, with "arg" as the base. createPartName,
     * createPortName and createOperationName do the same within a message, service or port type.
     */
    public String createParameterName(CSOperation operation)
    {
        return CollectionUtils.createUniqueName(
            operation.getParameterNames(),
            "arg");
    }

    public String createPartName(CSMessage message)
    {
        return CollectionUtils.createUniqueName(
            message.getParts().keySet(),
            "arg");
    }

    public String createPortName(CSService service)
    {
        return CollectionUtils.createUniqueName(service.getPorts().keySet(), "Port");
    }

    public String createOperationName(CSPortType portType)
    {
        return CollectionUtils.createUniqueName(
            portType.getOperationNames(),
            "Operation");
    }


    public QName createServiceQName()
    {
        return _wsdlManager.createUniqueQName(getServices().keySet(), "Service");
    }

    /**
     * Builds a binding with a unique name, keeping its events off while configuring it. It is
     * bound to whichever local port type the map's value iterator yields first, or to none when
     * there are no port types. It is then added, which fires ADD_BINDING, and returned.
     */
    public Binding createBinding()
    {
        CSBindingImpl binding = new CSBindingImpl(_wsdlManager);
        binding.setFireUndoEvents(false);
        binding.setFireChangeEvents(false);
        binding.setQName(createBindingQName());
        binding.setUndefined(false);

        // set PortType
        Map portTypes = getPortTypes();
        if (portTypes != null && portTypes.size() > 0)
        {
            binding.setPortType((PortType)portTypes.values().iterator().next());
        }

        binding.setFireChangeEvents(true);

        addBinding(binding);

        if (logger.isDebugEnabled())
        {
            // The check uses getBinding, which searches globally, and only runs when debug logging
            // is on.
            if (getBinding(binding.getQName()) != null)
            {
                logger.debug("Binding was added");
            }
            else 
            {
                logger.debug("Binding was not added");
            }
        }

        return binding;
    }

    /**
     * Unlike createBinding, createMessage, createPortType and createService, this and the similar
     * factories below only construct the object. Nothing is added to the definition, so the caller
     * must attach the result.
     */
    public BindingFault createBindingFault()
    {
        return new CSBindingFaultImpl(_wsdlManager);
    }

    public BindingInput createBindingInput()
    {
        return new CSBindingInputImpl(_wsdlManager);
    }

    public BindingOperation createBindingOperation()
    {
        return new CSBindingOperationImpl(_wsdlManager);
    }

    public BindingOutput createBindingOutput()
    {
        return new CSBindingOutputImpl(_wsdlManager);
    }

    public Fault createFault()
    {
        return new CSFaultImpl(_wsdlManager);
    }

    public Import createImport()
    {
        // A null location skips reading any file, so the import gets a generated namespace and no
        // definition.
        return createImport(null);
    }

    /**
     * Reads the WSDL at the location, with this document's base URI when it has one. If reading
     * fails, the error is logged and the import is still created, with no definition. A missing or
     * empty target namespace is replaced by createImportName's result, which is also written into
     * the definition that was read. The import is configured with its events off, added (firing
     * ADD_IMPORT), and its schema names are then cached under the location.
     */
    public Import createImport(String location)
    {
        CSImportImpl importImpl = new CSImportImpl(_wsdlManager);
        String namespaceURI = null;
        Definition def = null;

        if (location != null && location.length() > 0)
        {
            try
            {
                String documentBase = null;
                if (getDocumentBaseURI() != null)
                {
                    documentBase = getDocumentBaseURI();
                }
                // documentBase may be null here; any exception from reading is caught below.
                def = WSDLReader.readWSDL(location, documentBase);
                namespaceURI = def.getTargetNamespace();
            }
            catch (Exception ex)
            {
                logger.error("Unable to read wsdl.", ex);
            }
        }

        if (namespaceURI == null || namespaceURI.length() == 0)
        {
            // Example: for an empty location, or a file with no target namespace, the namespace
            // becomes a name built from "Import" that differs from every existing import
            // namespace.
            namespaceURI = createImportName();

            // if a Definition was found, but with no namespaceURI defined
            // we set one here so the imported definition always has a
            // target namespace
            if (def != null)
            {
                def.setTargetNamespace(namespaceURI);
            }
        }

        importImpl.setFireChangeEvents(false);
        importImpl.setDefinition(def);
        importImpl.setNamespaceURI(namespaceURI);
        importImpl.setLocationURI(location);
        importImpl.setFireChangeEvents(true);
        
        addImport(importImpl);

        // cache the imported schema QNames under the import location
        addImportedXMLSchemaQNames(
            (CSDefinition)importImpl.getDefinition(), location);
        
        if (logger.isDebugEnabled())
        {
            if (getImports(importImpl.getNamespaceURI()) != null)
            {
                logger.debug("Import was added");
            }
            else 
            {
                logger.debug("Import was not added");
            }
        }

        return importImpl;
    }

    public Input createInput()
    {
        return new CSInputImpl(_wsdlManager);
    }

    /**
     * Unique local name, events off while it is set up, then added (firing ADD_MESSAGE) and
     * returned.
     */
    public Message createMessage()
    {
        CSMessageImpl message = new CSMessageImpl(_wsdlManager);
        message.setFireChangeEvents(false);
        message.setQName(createMessageQName());
        message.setUndefined(false);
        message.setFireChangeEvents(true);
        addMessage(message);  

        if (logger.isDebugEnabled())
        {
            if (getMessage(message.getQName()) != null)
            {
                logger.debug("Message was added");
            }
            else 
            {
                logger.debug("Message was not added");
            }
        }

        return message;
    }

    public Operation createOperation()
    {
        // Also creates a new port type through createPortType. That adds the port type, and
        // through addPortType a SOAP binding for it, before the operation is created inside it.
        return createOperation((CSPortType)createPortType());
    }

    /**
     * The operation's name is unique among the port type's operation names. Its events are off
     * while its parent and name are set, and portType.addOperation performs the add and any events
     * that go with it.
     */
    public CSOperation createOperation(CSPortType portType)
    {
        CSOperationImpl operation = new CSOperationImpl(_wsdlManager);
        operation.setFireChangeEvents(false);
        operation.setParent(portType);

        String name = createOperationName(portType);
        operation.setName(name);
        operation.setUndefined(false);

        operation.setFireChangeEvents(true);

        portType.addOperation(operation);

        if (logger.isDebugEnabled())
        {
            if (portType.getOperation(name, null, null) != null)
            {
                logger.debug("Operation was added");
            }
            else 
            {
                logger.debug("Operation was not added");
            }
        }

        return operation;
    }

    public Output createOutput()
    {
        return new CSOutputImpl(_wsdlManager);
    }

    public Part createPart()
    {
        return new CSPartImpl(_wsdlManager);
    }

    public Port createPort()
    {
        return new CSPortImpl(_wsdlManager);
    }

    /**
     * Adding the port type also creates its "Binding" companion through addPortType.
     */
    public PortType createPortType()
    {
        CSPortTypeImpl portType = new CSPortTypeImpl(_wsdlManager);
        portType.setFireChangeEvents(false);
        portType.setQName(createPortTypeQName());
        portType.setUndefined(false);
        portType.setFireChangeEvents(true);
        addPortType(portType);

        if (logger.isDebugEnabled())
        {
            if (getPortType(portType.getQName()) != null)
            {
                logger.debug("PortType was added");
            }
            else 
            {
                logger.debug("PortType was not added");
            }
        }

        return portType;
    }

    public Types createTypes()
    {
        // Returns a raw Types from the delegate. setTypes stores it, and getTypes later returns
        // its wrapper.
        return _delegate.createTypes();
    }

    /**
     * Builds an empty inline schema with a generated prefix and target namespace, registers the
     * prefix in the document, and adds the schema. The target namespace joins the stripped
     * definition target namespace, this definition's local name (toString gives "" when unnamed)
     * and the prefix. Example: with stripped part S, name "Calc" and prefix p, it becomes S +
     * "Calc." + p.
     */
    public XMLSchemaContent createSchema()
    {
        String prefix = CollectionUtils.createUniqueName(
            _wsdlManager.getNamespaceManager().getPrefixes(),
                "xsd");

        String targetNamespace =
            URLUtils.stripNamespaceEnding(getTargetNamespace()) +
            this.toString() + "." +
            prefix;

        XMLSchemaContent schema = new XMLSchemaContent();
        schema.setTargetNamespace(targetNamespace);

        // The schema declares the fixed "xsd" prefix for the XML Schema namespace, the SOAP
        // encoding namespace, and its own generated prefix for its target namespace.
        schema.addNamespace(
            "xsd",
            "http://www.w3.org/2001/XMLSchema");

        schema.addNamespace(
            "SOAP-ENC",
            "http://schemas.xmlsoap.org/soap/encoding/");

        schema.addNamespace(prefix, targetNamespace);

        // Gives the schema root element a text child, so it is not left with no children.
        schema.getDOM().getDocumentElement().
            appendChild(schema.getDOM().createTextNode(" "));

        // Undo events are off while the document-level namespace is added, so that change is not
        // recorded on its own; its change event still fires.
        setFireUndoEvents(false);
        addNamespace(new Namespace(prefix, targetNamespace));
        setFireUndoEvents(true);

        addSchema(schema);

        return schema;
    }

    /**
     * Creates a types section first when none exists, which fires SET_XML_SCHEMA before the
     * ADD_SCHEMA event. The schema is wrapped and appended at the end.
     */
    public void addSchema(XMLSchemaContent schema)
    {
        if (getTypes() == null)
        {
            setTypes(createTypes());
        }
        
        getTypes().addExtensibilityElement(
            new XMLSchemaExtensibilityElement(schema));

        fireChangeEvent(
            this,
            WSDLChangeOperation.ADD_SCHEMA,
            schema);
    }

    /**
     * Replaces any existing binding input with a new one holding a SOAP body set to the default
     * use.
     */
    public void addBindingInput(CSBindingOperation bindingOperation)
    {
        CSBindingInput input = 
            new CSBindingInputImpl(bindingOperation.getWSDLManager());
        
        // the SOAP body gets the default use
        CSSOAPBodyImpl body = 
            new CSSOAPBodyImpl(bindingOperation.getWSDLManager());
        body.setUse(CSUseType.getDefault().toString());
        input.addExtensibilityElement(body);
        
        bindingOperation.setBindingInput(input);
    }

    /**
     * Same as addBindingInput, but sets a new binding output with a default-use SOAP body.
     */
    public void addBindingOutput(CSBindingOperation bindingOperation)
    {
        CSBindingOutput output = 
            new CSBindingOutputImpl(bindingOperation.getWSDLManager());
        
        // the SOAP body gets the default use
        CSSOAPBodyImpl body = 
            new CSSOAPBodyImpl(bindingOperation.getWSDLManager());
        body.setUse(CSUseType.getDefault().toString());

        output.addExtensibilityElement(body);
        
        bindingOperation.setBindingOutput(output);
    }
    
    /**
     * Brings every binding operation that refers to the given operation in line with the
     * operation's new style, looking only at this document's bindings. Example: ONE_WAY to
     * REQUEST_RESPONSE keeps the input and adds an output. REQUEST_RESPONSE to ONE_WAY removes the
     * output. A null old style counts as having neither part, so fresh parts replace both. A style
     * outside the four cases changes nothing.
     */
    public void updateBindingOperationStyle(
                CSOperation operation, OperationType oldStyle)
    {
        if (operation == null)
            return;
            
        OperationType style = operation.getStyle();

        Iterator iterator = getBindings().values().iterator();
        List operations = null;
        CSBindingOperation bindingOperation = null;
        while (iterator.hasNext())
        {
            operations = ((CSBinding)iterator.next()).getBindingOperations();

            for (int i = 0; i < operations.size(); i++)
            {
                bindingOperation = (CSBindingOperation)operations.get(i);

                if (operation.equals(bindingOperation.getOperation()))
                {
                    if (OperationType.ONE_WAY == style)
                    {
                        if (OperationType.NOTIFICATION == oldStyle
                            || oldStyle == null)
                        {
                            // a notification had no BindingInput, so add one
                            addBindingInput(bindingOperation);
                        }
                        // A one-way operation has no output, so the output is cleared whatever the
                        // old style was.
                        bindingOperation.setBindingOutput(null);
                    }
                    else
                    if (OperationType.NOTIFICATION == style)
                    {
                        if (OperationType.ONE_WAY == oldStyle
                            || oldStyle == null)
                        {
                            // a one-way operation had no BindingOutput, so add one
                            addBindingOutput(bindingOperation);
                        }
                        bindingOperation.setBindingInput(null);
                    }
                    else 
                    if (OperationType.SOLICIT_RESPONSE == style
                        || OperationType.REQUEST_RESPONSE == style)
                    {
                        // should have both BindingInput and BindingOutput

                        if (OperationType.NOTIFICATION == oldStyle
                            || oldStyle == null)
                        {
                            // a notification had no BindingInput
                            addBindingInput(bindingOperation);
                        }
                            
                        if (OperationType.ONE_WAY == oldStyle
                            || oldStyle == null)
                        {
                            // a one-way operation had no BindingOutput
                            addBindingOutput(bindingOperation);
                        }
                    }
                }
            }
        }
    }

    /**
     * Swaps one schema for another in the same place. Each position whose content equals the old
     * schema is used as an index into the types list, where a new wrapper around the new schema
     * replaces the element. UPDATE_SCHEMA fires only when the old schema was present; otherwise
     * nothing changes.
     */
    public void updateSchema(XMLSchemaContent oldSchema, XMLSchemaContent schema)
    {
        List list = getSchemaContents();

        if (list.contains(oldSchema))
        {
            for (int i = 0; i < list.size(); i++)
            {
                if (oldSchema.equals(list.get(i)))
                {
                    getTypes().getExtensibilityElements().remove(i);
                    getTypes().getExtensibilityElements().add(i, 
                        new XMLSchemaExtensibilityElement(schema));
                }
            }
            
            fireChangeEvent(
                this,
                WSDLChangeOperation.UPDATE_SCHEMA,
                schema,
                oldSchema);
        }
    }
    

    public Service createService()
    {
        CSServiceImpl service = new CSServiceImpl(_wsdlManager);
        service.setFireChangeEvents(false);
        service.setQName(createServiceQName());
        service.setFireChangeEvents(true);
        
        addService(service);

        if (logger.isDebugEnabled())
        {
            if (getService(service.getQName()) != null)
            {
                logger.debug("Service was added");
            }
            else 
            {
                logger.debug("Service was not added");
            }
        }

        return service;
    }

    /**
     * Creates CSQNames in the given namespace for the given local names.
     * A null namespace is replaced by an empty string, meaning no namespace.
     */
    public CSQName[] createCSQNames(String namespace, String[] values)
    {
        if (values == null)
        {
            return new CSQName[0];
        }
        else if (namespace == null)
        {
            namespace = new String();
        }
        // A null namespace was replaced by an empty string above, so every name is built with a
        // non-null namespace.
        CSQName[] names = new CSQName[values.length];

        for (int i = 0; i < values.length; i++)
        {
            names[i] = new CSQName(new QName(
                namespace,
                values[i]),
                getWSDLManager());
        }

        return names;
    }

    /**
     * One SchemaQName for each type name listed by XMLSchemaType.ANY_TYPE, all in the XML Schema
     * namespace.
     */
    public SchemaQName[] createSchemaQNames()
    {
        String[] values = XMLSchemaType.ANY_TYPE.getTypeNames();
        SchemaQName[] names = new SchemaQName[values.length];

        for (int i = 0; i < values.length; i++)
        {
            names[i] = new SchemaQName(
                new QName("http://www.w3.org/2001/XMLSchema", values[i]),
                getWSDLManager());
        }

        return names;
    }

    /**
     * Both the setter and the getter go to the delegate, so the registry in use is the delegate's.
     */
    public void setExtensionRegistry(ExtensionRegistry extReg)
    {
        _delegate.setExtensionRegistry(extReg);
    }

    public ExtensionRegistry getExtensionRegistry()
    {
        return _delegate.getExtensionRegistry();
    }

    /**
     * Sorts this document's services, using the first one as the Comparator, so CSService must
     * implement Comparator. It returns the local name of the first service after sorting, or null
     * when there are no services or that service has no QName.
     */
    public String getFirstServiceName()
    {
        if (getServices().size() > 0)
        {
            Object[] services = getServices().values().toArray();
            Arrays.sort(services, (Comparator)services[0]);
            if ((CSService)services[0] != null
                && ((CSService)services[0]).getQName() != null)
            {
                return ((CSService)services[0]).getQName().getLocalPart();
            }
        }

        return null;
    }


    //
    // Remove data
    //

    public Binding removeBinding(QName qname)
    {
        // delete it
        CSBinding binding = (CSBinding) getBinding(qname);

        if (binding != null)
        {
            removeBinding(binding);
        }

        return binding;
    }

    /**
     * Removes the entry whose value is this exact delegate object, drops the wrapper's entry from
     * the lookup table, and fires REMOVE_BINDING. A null argument does nothing.
     */
    public void removeBinding(CSBinding binding)
    {
        if (binding == null)
        {
            return;
        }

        removeDelegateFromMap(_delegate.getBindings(), binding.getDelegate());
        
        // remove it from the lookup table
        _wsdlManager.getWrapperLookupTable().remove(binding.getDelegate());

        // fire the remove binding change event
        fireChangeEvent(this, WSDLChangeOperation.REMOVE_BINDING, binding);
    }

    /**
     * Each removal runs with change events off, and the collection that was iterated is then
     * reported in a single REMOVE_ALL_BINDINGS event.
     */
    public void removeBindings()
    {
        Map map = getBindings();
        Collection values = map.values();

        Iterator iterator = values.iterator();
        while(iterator.hasNext())
        {
            setFireChangeEvents(false);
            removeBinding((CSBinding)iterator.next());
            setFireChangeEvents(true);
        }

        // fire a remove all bindings change event
        fireChangeEvent(this, WSDLChangeOperation.REMOVE_ALL_BINDINGS, values);
    }

    /**
     * The whole entry for the import's namespace is removed from the delegate map. This drops
     * every import registered under that namespace, not only this one, while only this import's
     * wrapper is removed from the lookup table.
     */
    public void removeImport(CSImport importImpl)
    {
        if (importImpl == null)
        {
            return;
        }
        
        // remove it
        _delegate.getImports().
            remove(((Import)importImpl.getDelegate()).getNamespaceURI());
        
        // remove it from the lookup table
        _wsdlManager.getWrapperLookupTable().remove(importImpl.getDelegate());

        // fire the remove import change event
        fireChangeEvent(this, WSDLChangeOperation.REMOVE_IMPORT, importImpl);
    }

    /**
     * Change events stay off for the whole loop, so the removeImport calls fire nothing. Each
     * removed import is collected into a list, and that list is reported in one REMOVE_ALL_IMPORTS
     * event.
     */
    public void removeImports()
    {
        Map map = getImports();

        Collection values = map.values();
        Iterator iterator = values.iterator();
        Vector imports = null;
        Enumeration enumeration = null;
        List importList = new ArrayList();
        
        // turn off the change events
        setFireChangeEvents(false);
        
        while (iterator.hasNext())
        {
            imports = (Vector)iterator.next();
            
            enumeration = imports.elements();
            while (enumeration.hasMoreElements())
            {
                CSImport imp = (CSImport)enumeration.nextElement();
                
                removeImport(imp);
                importList.add(imp);
            }
        }
        
        setFireChangeEvents(true);
        
        // fire a remove all imports change event
        fireChangeEvent(this, WSDLChangeOperation.REMOVE_ALL_IMPORTS, importList);
    }

    public Message removeMessage(QName qname)
    {
        // delete it
        CSMessage message = (CSMessage) getMessage(qname);

        if (message != null)
        {
            removeMessage(message);  
        }
        
        return message;
    }

    /**
     * Removes the message from the definition.
     * The elements and types referenced by its parts are not removed
     * from their xml schema.
     */
    public void removeMessage(CSMessage message)
    {
        if (message == null)
        {
            return;
        }

        // remove references to this message from the operations
        List operations = message.getOperations();
        if (operations != null && operations.size() > 0)
        {
            Iterator i = operations.iterator();
            CSOperation operation = null;
            while(i.hasNext())
            {  
                operation = (CSOperation)i.next();
                operation.setFireChangeEvents(false);
                // remove any input or output messages associated with it
                if (operation.getInput()!= null
                    && operation.getInput().getMessage() == message)
                {
                    operation.setInputMessage(null);
                }

                if (operation.getOutput() != null
                    && operation.getOutput().getMessage() == message)
                {
                    operation.setOutputMessage(null);
                }
                operation.setFireChangeEvents(true);
            }
        }
        
        // remove it
        removeDelegateFromMap(_delegate.getMessages(), message.getDelegate());
        
        // remove it from the lookup table
        _wsdlManager.getWrapperLookupTable().remove(message.getDelegate());

        // fire the remove message change event
        fireChangeEvent(this, WSDLChangeOperation.REMOVE_MESSAGE, message);
    }

    /**
     * Both change and undo events are off while the messages are removed, and one
     * REMOVE_ALL_MESSAGES event reports them afterwards.
     */
    public void removeMessages()
    {
        Map map = getMessages();
        Collection values = map.values();

        Iterator iterator = values.iterator();
        setFireChangeEvents(false);
        setFireUndoEvents(false);

        while(iterator.hasNext())
        {
            removeMessage((CSMessage)iterator.next());
        }

        setFireChangeEvents(true);
        setFireUndoEvents(true);

        // fire a remove all messages change event
        fireChangeEvent(this, WSDLChangeOperation.REMOVE_ALL_MESSAGES, values);
    }

    public PortType removePortType(QName qname)
    {
        // delete it
        CSPortType portType = (CSPortType) getPortType(qname);

        if (portType != null)
        {
            removePortType(portType);
        }

        return portType;
    }

    /**
     * Bindings that reference this port type are removed first, with undo events off but change
     * events on, so each one fires REMOVE_BINDING. Undo events are turned back on whether or not
     * there were bindings. The port type is then removed by identity and REMOVE_PORT_TYPE fires.
     */
    public void removePortType(CSPortType portType)
    {
        if (portType == null)
        {
            return;
        }

        // remove bindings that depend on this portType
        Iterator i = portType.getBindings().iterator();
        while (i.hasNext())
        {
            setFireUndoEvents(false);
            removeBinding((CSBinding)i.next());
        }
        setFireUndoEvents(true);
        
        // remove it
        removeDelegateFromMap(_delegate.getPortTypes(), portType.getDelegate());

        // remove it from the lookup table
        _wsdlManager.getWrapperLookupTable().remove(portType.getDelegate());
        
        // fire the remove portType change event
        fireChangeEvent(this, WSDLChangeOperation.REMOVE_PORT_TYPE, portType);
    }

    /**
     * Change events are off for the loop. The undo switch is handled inside each removePortType,
     * and one REMOVE_ALL_PORT_TYPES event follows.
     */
    public void removePortTypes()
    {
        Map map = getPortTypes();
        Collection values = map.values();

        Iterator iterator = values.iterator();
        while(iterator.hasNext())
        {
            setFireChangeEvents(false);
            removePortType((CSPortType)iterator.next());
        }

        setFireChangeEvents(true);

        // fire a remove all portTypes change event
        fireChangeEvent(this, WSDLChangeOperation.REMOVE_ALL_PORT_TYPES, values);
    }

    public Service removeService(QName qname)
    {
        // delete it
        CSService service = (CSService)getService(qname);

        if (service != null)
        {
            removeService(service);
        }

        return service;
    }

    /**
     * Removes the service by identity from the delegate map and the lookup table, then fires
     * REMOVE_SERVICE. A null argument does nothing.
     */
    public void removeService(CSService service)
    {
        if (service == null)
        {
            return;
        }

        removeDelegateFromMap(_delegate.getServices(), service.getDelegate());

        // remove it from the lookup table
        _wsdlManager.getWrapperLookupTable().remove(service.getDelegate());

        // fire the remove service change event
        fireChangeEvent(this, WSDLChangeOperation.REMOVE_SERVICE, service);
    }

    public void removeServices()
    {
        Map map = getServices();
        Collection values = map.values();

        Iterator iterator = values.iterator();
        setFireChangeEvents(false);
        setFireUndoEvents(false);

        while(iterator.hasNext())
        {
            removeService((CSService)iterator.next());
        }

        setFireChangeEvents(true);
        setFireUndoEvents(true);

        // fire a remove all services change event
        fireChangeEvent(this, WSDLChangeOperation.REMOVE_ALL_SERVICES, values);
    }

    /**
     * Finds the object associated to delegate in delegateMap, then removes
     * that object key from delegateMap.
     */
    private void removeDelegateFromMap(Map delegateMap, Object delegate)
    {
        Iterator keys = delegateMap.keySet().iterator();

        Object key = null;
        Object delegateToCompare = null;
        while(keys.hasNext())
        {
            key = keys.next();
            delegateToCompare = delegateMap.get(key);

            if (delegateToCompare == delegate)
            {
                delegateMap.remove(key);
                // Returning right after the removal matters: advancing a HashMap key iterator
                // after the map was changed directly throws ConcurrentModificationException.
                return;
            }
        }
    }

    /**
     * The event's source is the schema, as in addSchemaType.
     */
    public void removeSchemaType(
        XMLSchemaContent schema,
        SchemaFragmentContent fragment) throws XMLIOException
    {
        schema.removeGlobalType(fragment.getName(), fragment.isType());

        fireChangeEvent(
            schema,
            WSDLChangeOperation.REMOVE_SCHEMA_TYPE,
            fragment);
    }

    /**
     * The clone is taken before any fragment is removed, so the REMOVE_ALL_SCHEMA_TYPES event
     * carries the schema's earlier state. If cloning fails, the event carries null. A fragment
     * that fails to be removed is logged, and the loop goes on with the rest.
     */
    public void removeSchemaTypes(XMLSchemaContent content)
    {
        if (content == null)
        {
            return;
        }

        // clone the content first, cos it gets modified when removing
        XMLSchemaContent clone = null;
        try
        {
            clone = (XMLSchemaContent)content.clone();
        }
        catch (CloneNotSupportedException exp)
        {
            logger.error("Error cloning XMLSchemaContent", exp);
        }

        Iterator types = content.getGlobalTypes().iterator();
        SchemaFragmentContent fragment = null;
        
        while (types.hasNext())
        {
            try
            {
                fragment = (SchemaFragmentContent)types.next();
                content.removeGlobalType(fragment.getName(), 
                    fragment.isType());
            }
            catch (Exception ex)
            {
                logger.error("Error removing fragment content.", ex);
            }
        }

        fireChangeEvent(
            content,
            WSDLChangeOperation.REMOVE_ALL_SCHEMA_TYPES,
            clone);
    }

    /**
     * Removes the first types element whose schema equals the argument and fires REMOVE_SCHEMA
     * only if one was found. The found flag stops the loop right after the local list shrinks, so
     * index i still refers to the types list as it was.
     */
    public void removeSchema(XMLSchemaContent schema)
    {
        if (getTypes().getExtensibilityElements() == null)
        {
            return;
        }

        List contents = getSchemaContents();
        boolean found = false;
        if (contents.contains(schema))
        {
            for (int i = 0; i < contents.size() && !found; i++)
            {
                if (schema.equals(contents.get(i)))
                {
                    contents.remove(schema);                    
                    getTypes().getExtensibilityElements().remove(i);
                    found = true;
                }
            }
            
            fireChangeEvent(
                this,
                WSDLChangeOperation.REMOVE_SCHEMA,
                schema);
        }
    }

    /**
     * The element list is cloned as a Vector before it is cleared, so the REMOVE_ALL_SCHEMAS event
     * holds the removed elements. An empty list returns without firing anything.
     */
    public void removeSchemas()
    {
        if (getTypes().getExtensibilityElements() == null
            || getTypes().getExtensibilityElements().size() == 0)
        {
            return;
        }

        List clonedList = (List)((Vector)
            getTypes().getExtensibilityElements()).clone();

        getTypes().getExtensibilityElements().clear();

        fireChangeEvent(
            this,
            WSDLChangeOperation.REMOVE_ALL_SCHEMAS,
            clonedList);
    }

    /**
     * createSchema builds generated schema namespaces from this value, which is "" when the
     * definition has no name.
     */
    public String toString()
    {
        QName name = getQName();
        if (name == null)
        {
            return "";
        }

        return name.getLocalPart();
    }

      /**
       * With deep set, it returns the delegate Definition's own text form instead of the short
       * local name.
       */
      public String toString(boolean deep) {
        String toStringRep="";
        if(deep){
             // Use the underlying object
          toStringRep = _delegate.toString();
        }else{
          // Use local toString()
          toStringRep = toString();
        }
        return toStringRep;
    }
}

// eof
