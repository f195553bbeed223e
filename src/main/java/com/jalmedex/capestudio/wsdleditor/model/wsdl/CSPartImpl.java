/*
 * Wraps a WSDL4J Part and adds two things: a namespace looked up from the part's type or element
 * name, and a SchemaQName view that joins the element and type forms of its schema reference.
 * Setting an element clears the type and vice versa, so these setters leave at most one set. Both
 * setters fire SET_PART_TYPE with the new and old SchemaQName. The owning message is found by
 * scanning the definition rather than stored.
 */
package com.jalmedex.capestudio.wsdleditor.model.wsdl;

import com.jalmedex.capestudio.common.xml.util.Namespace;
import com.jalmedex.capestudio.common.xml.util.SchemaQName;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.event.WSDLChangeOperation;
import com.ibm.wsdl.PartImpl;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.wsdl.Part;
import javax.xml.namespace.QName;

public class CSPartImpl extends CSWSDLBaseImpl implements CSPart {
	private Part _delegate;
	private Namespace _namespace;

	public CSPartImpl(WSDLManager wsdlManager) {
		this(wsdlManager, new PartImpl());
	}

	public CSPartImpl(WSDLManager wsdlManager, Part part) {
		this(wsdlManager, null, part);
	}	

	public CSPartImpl(WSDLManager wsdlManager, CSMessage parent, Part part) {
		super(wsdlManager, part.getDocumentationElement(), parent);

		_delegate = part;
		// The namespace is resolved from the raw type name and kept in _namespace; getTypeName
		// rebuilds its result from it. The element and type setters refresh it.
		setNamespace(wsdlManager.getNamespaceManager().lookupNamespace(_delegate.getTypeName()));
	}

	public Object getDelegate() {
		return _delegate;
	}

	/**
	 * Identity scan over every message's parts; returns null when no message holds this instance.
	 */
	public CSWSDLBase getParent() {
		//dig through the messages to find the one owning this part
		Map messages = _wsdlManager.getCSDefinition().getMessages();

		Iterator pIter = messages.keySet().iterator();
		while (pIter.hasNext()) {
			Object pItem = pIter.next();
			CSMessage message = (CSMessage) messages.get(pItem);

			Map parts = message.getParts();
			Iterator iter = parts.keySet().iterator();
			while (iter.hasNext()) {
				CSPart part = (CSPart) parts.get(iter.next());
				if (part == this) {
					return message;
				}
			}
		}

		return null;
	}

	public void setExtensionAttribute(QName name, QName extName) {
		_delegate.setExtensionAttribute(name, extName);
	}

	public QName getExtensionAttribute(QName name) {
		return _delegate.getExtensionAttribute(name);
	}

	public Map getExtensionAttributes() {
		return _delegate.getExtensionAttributes();
	}

	public List getNativeAttributeNames() {
		return null;
	}

	/**
	 * Inside a message, the rename goes through the message's renamePart rather than the delegate;
	 * otherwise the delegate's name is set directly.
	 */
	public void setName(String name) {
		String oldName = getName();

		if (getParent() != null && getParent() instanceof CSMessage) {
			CSMessage message = (CSMessage) getParent();
			updatePartName(name, message);
		}
		else {
			((Part) getDelegate()).setName(name);
		}

		fireChangeEvent(this, WSDLChangeOperation.SET_NAME, name, oldName);
	}

	private void setNamespace(Namespace namespace) {
		_namespace = namespace;
	}

	private void updatePartName(String newName, CSMessage message) {
		if (message == null)
			return;

		message.renamePart(this, newName);
	}

	/**
	 * Equal when name, documentation and schema qualified name all match, with a null matching
	 * only a null.
	 */
	public boolean equals(Object obj) {
		if (!(obj instanceof CSPart))
			return false;

		CSPart param = (CSPart) obj;

		if (getName() == null) {
			if (param.getName() != null)
				return false;
		}
		else {
			if (!getName().equals(param.getName()))
				return false;
		}

		if (getDocumentation() == null) {
			if (param.getDocumentation() != null)
				return false;
		}
		else {
			if (!getDocumentation().equals(param.getDocumentation()))
				return false;
		}

		if (getSchemaQName() == null) {
			if (param.getSchemaQName() != null)
				return false;
		}
		else {
			if (!getSchemaQName().equals(param.getSchemaQName()))
				return false;
		}

		return true;
	}

	public String getName() {
		return _delegate.getName();
	}

	public void setElementName(QName elementName) {
		SchemaQName oldSchemaName = getSchemaQName();

		_delegate.setElementName(elementName);
		// Clearing the type name keeps getSchemaQName on its element branch; the namespace is then
		// taken from the element name.
		_delegate.setTypeName(null);

		setNamespace(getWSDLManager().getNamespaceManager().lookupNamespace(elementName));

		fireChangeEvent(this, WSDLChangeOperation.SET_PART_TYPE, getSchemaQName(), oldSchemaName);
	}

	public QName getElementName() {
		return _delegate.getElementName();
	}

	public void setTypeName(QName typeName) {
		SchemaQName oldSchemaName = getSchemaQName();

		_delegate.setTypeName(typeName);
		_delegate.setElementName(null);

		setNamespace(getWSDLManager().getNamespaceManager().lookupNamespace(typeName));

		fireChangeEvent(this, WSDLChangeOperation.SET_PART_TYPE, getSchemaQName(), oldSchemaName);
	}

	/**
	 * Combines the stored namespace with the raw type name through the namespace manager instead
	 * of returning the delegate's QName as is.
	 */
	public QName getTypeName() {
		return _wsdlManager.getNamespaceManager().createQName(_namespace, _delegate.getTypeName());
	}

	/**
	 * Picks the branch by which name is absent. With no element name, the result wraps
	 * getTypeName() and is marked as a type. With an element name and no type name, it is marked
	 * as an element. If both are set, it returns null. For example, after setTypeName(q) the
	 * element is null, so the first branch yields a type SchemaQName around the rebuilt type name.
	 */
	public SchemaQName getSchemaQName() {
		if (getElementName() == null) {
			SchemaQName qname = new SchemaQName(getTypeName(), getWSDLManager());
			qname.setIsType(true);
			return qname;
		}

		if (getTypeName() == null) {
			SchemaQName qname;
			qname = new SchemaQName(getElementName(), getWSDLManager());
			qname.setIsType(false);
			return qname;
		}

		return null;
	}

	/**
	 * Dispatches on isType, which is called on qname directly, so qname must not be null.
	 */
	public void setSchemaQName(SchemaQName qname) {
		if (qname.isType()) {
			setTypeName(qname.getDelegate());
		}
		else {
			setElementName(qname.getDelegate());
		}
	}

	public String toString() {
		StringBuffer sb = new StringBuffer("CSPart[name=").append(getName()).append(", type=");

		if (getTypeName() == null) {
			sb.append("null");
		}
		else {
			sb.append(getTypeName().getLocalPart());
		}

		sb.append(", element=");

		if (getElementName() == null) {
			sb.append("null");
		}
		else {
			sb.append(getElementName().getLocalPart());
		}

		sb.append("]");

		return sb.toString();
	}
}
