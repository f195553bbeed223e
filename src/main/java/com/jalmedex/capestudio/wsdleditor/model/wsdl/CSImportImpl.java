package com.jalmedex.capestudio.wsdleditor.model.wsdl;

import com.jalmedex.capestudio.common.xml.util.Namespace;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.event.WSDLChangeOperation;
import com.ibm.wsdl.ImportImpl;

import java.io.File;
import java.util.Map;

import javax.wsdl.Definition;
import javax.wsdl.Import;

/**
 * This class is a CapeStudio specific implementation of Import.
 */
public class CSImportImpl extends CSWSDLBaseImpl implements CSImport {

    private Import _delegate;
    private Namespace _namespace;

    /**
     * Constructs a new CSImportImpl.
     * 
     * @param wsdlManager  The WSDLManager parent.
     */
    public CSImportImpl(WSDLManager wsdlManager) {
        // A fresh ImportImpl has no namespace URI or definition, so the namespace steps in the
        // other constructor do nothing for it.
        this(wsdlManager, new ImportImpl());
    }

    /**
     * Constructs a new CSImportImpl.
     * 
     * @param wsdlManager  The WSDLManager parent.
     * @param delegate     The delegate imeplenentation.
     */
    public CSImportImpl(WSDLManager wsdlManager, Import delegate) {
        // The wsdlManager and delegate are used before any null check, so neither may be null.
        super(wsdlManager, delegate.getDocumentationElement());
        _delegate = delegate;

        // set the parent
        _parent = wsdlManager.getCSDefinition();

        // handle namespaces based on imported namespace
        createNamespaceURI();
        // Runs after createNamespaceURI so the import's own namespace is registered before the
        // namespaces of the imported definition.
        addImportedNamespaces();
    }

    /**
     * Performs some actions required after setting namespace URI.
     */
    private void createNamespaceURI() {
        // A null namespace URI leaves _namespace null, and getNamespaceURI then returns null even
        // if the delegate later gets a URI through another path.
        String namespaceURI = _delegate.getNamespaceURI();

        if (namespaceURI == null) {
            return;
        }

        // An existing Namespace with the same URI is shared rather than duplicated, so renaming it
        // in place would affect every user of that namespace.
        _namespace = _wsdlManager.getNamespaceManager().lookupNamespace(namespaceURI);
        if (_namespace == null) {
            // create a new namespace
            _namespace = new Namespace(
                _wsdlManager.getCSDefinition().createImportNamespaceName(),
                namespaceURI);
            _wsdlManager.getNamespaceManager().addNamespace(_namespace);
        }
    }

    /**
     * Adds imported namespaces to NamespaceManager (so that we can have a
     * list of _all_ namespaces used).
     */
    private void addImportedNamespaces() {
        // Nothing is registered until a definition is attached; setDefinition calls this again
        // once one is.
        if (_delegate.getDefinition() == null)
            return;

        Map map = _delegate.getDefinition().getNamespaces();
        if (map != null) {
            String importedNamespaceURI = null;
            Namespace namespace = null;
            // Only the URI values of the prefix map are used; the imported prefixes are discarded
            // and new import names are generated instead.
            Object[] namespaces = map.values().toArray();
            for (int i = 0; i < namespaces.length; i++) {
                importedNamespaceURI = namespaces[i].toString();

                // see if any other namespace uses the same uri
                namespace = _wsdlManager.getNamespaceManager().lookupNamespace(importedNamespaceURI);
                if (namespace == null) {
                    namespace = new Namespace(
                        _wsdlManager.getCSDefinition().createImportNamespaceName(),
                        importedNamespaceURI);
                    _wsdlManager.getNamespaceManager().addNamespace(namespace);
                }
            }
        }
    }

    /**
     * @see com.jalmedex.capestudio.wsdleditor.model.wsdl.CSWSDLBase#getDelegate()
     */
    public Object getDelegate() {
        return _delegate;
    }

    /**
     * Updates the namespace of the Import.  This namespace is the
     * same as the imported document's target namespace.  This update
     * fires a change event.
     *
     * @param namespace  The new namespace.
     */
    public void setNamespace(Namespace namespace) {
        if (namespace == null) {
            return;
        }
        
        // Stored before setNamespaceURI so that call keeps this namespace rather than creating a
        // new one.
        _namespace = namespace;

        setNamespaceURI(namespace.getNamespaceURI());
    }

    /**
     * @see com.jalmedex.capestudio.wsdleditor.model.wsdl.CSImport#setNamespaceURI(
     *      java.lang.String)
     */
    public void setNamespaceURI(String namespaceURI) {
        // The old URI is captured before the change so the change event can carry both values.
        String oldNamespaceURI = _delegate.getNamespaceURI();
        _delegate.setNamespaceURI(namespaceURI);

        if (_namespace == null || namespaceURI == null
                || !namespaceURI.equals(_namespace.getNamespaceURI())) {
            // A Namespace may be shared through the NamespaceManager, so it is replaced by the
            // one for the new URI rather than changed in place.
            _namespace = null;
            createNamespaceURI();
        }

        fireChangeEvent(this, WSDLChangeOperation.SET_NAMESPACE_URI, namespaceURI, oldNamespaceURI);
    }

    /**
     * @see com.jalmedex.capestudio.wsdleditor.model.wsdl.CSImport#getNamespaceURI()
     */
    public String getNamespaceURI() {
        if (_namespace == null)
            return null;

        return _namespace.getNamespaceURI();
    }

    /**
     * @see com.jalmedex.capestudio.wsdleditor.model.wsdl.CSImport#setLocationURI(
     *      java.lang.String)
     */
    public void setLocationURI(String locationURI) {
        String oldLocationURI = _delegate.getLocationURI();
        _delegate.setLocationURI(locationURI);

        fireChangeEvent(this, WSDLChangeOperation.SET_LOCATION_URI, locationURI, oldLocationURI);
    }

    /**
     * @see com.jalmedex.capestudio.wsdleditor.model.wsdl.CSImport#getLocationURI()
     */
    public String getLocationURI() {
        return _delegate.getLocationURI();
    }

    /**
     * @see com.jalmedex.capestudio.wsdleditor.model.wsdl.CSImport#setDefinition(
     *      javax.wsdl.Definition)
     */
    public void setDefinition(Definition definition) {
        // The result of this call is discarded.
        getDefinition();
        // The incoming definition may be a wrapper; the delegate only ever holds the unwrapped
        // object, and getDefinition wraps it again on the way out.
        definition = (Definition)
            _wsdlManager.getWrapperLookupTable().getDelegateObject(definition);
        _delegate.setDefinition(definition);

        // No change event is fired for a new definition, unlike the namespace and location
        // setters.
        createNamespaceURI();
        addImportedNamespaces();
    }

    /**
     * @see com.jalmedex.capestudio.wsdleditor.model.wsdl.CSImport#getDefinition()
     */
    public Definition getDefinition() {
        return (Definition)
            _wsdlManager.getWrapperLookupTable().getWrapperObject(_delegate.getDefinition());
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        String name = getLocationURI();
        if (name == null || name.length() == 0) {
            // With no location a generated import name is shown instead, so the label is never
            // empty.
            return _wsdlManager.getCSDefinition().createImportName();
        }
        else {
            // The platform separator is tried first, so on Windows a path with backslashes loses
            // its directory part; a name ending in a separator is shown whole. For example
            // "a/b/c.wsdl" becomes "c.wsdl".
            if (name.indexOf(File.separator) != -1 && !name.endsWith(File.separator)) {
                // show file name instead of full path
                name = name.substring(name.lastIndexOf(File.separator) + 1, name.length());
            }
            else if (name.indexOf("/") != -1 && !name.endsWith("/")) {
                // show file name instead of full url
                name = name.substring(name.lastIndexOf("/") + 1, name.length());
            }
            return name;
        }
    }
}
