/*
 * Edits the root CSDefinition: its name, documentation, target namespace and the
 * prefix-to-namespace map returned by getNamespaces. Prefixes can be addressed by name or by
 * position; positional calls turn an index into a key with ManipulationUtils.getKeyFromIndex, so
 * an index only means something for the map's current iteration order. Adding and renaming check
 * that the target prefix is not already bound, and removal by index refuses standard prefixes that
 * carry a namespace. The generic addChild, removeChild and renameChildAt unpack their parameter
 * lists and forward to these prefix operations.
 */
package com.jalmedex.capestudio.wsdleditor.manipulation.model;

import com.jalmedex.capestudio.wsdleditor.exception.WSDLManipulationException;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSDefinition;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSWSDLBase;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

public class DefinitionManipulatorImpl implements DefinitionManipulator {
	private static final Logger logger = LogControl.getLogger(DefinitionManipulatorImpl.class);

	/**
	 * Prefixes, lower-case and capitalised, that removal by index treats as standard; matching is
	 * exact, so "WSDL" or "SOAP" are not listed.
	 */
	private static Map standardNamespaces = new HashMap();

	private static final String THISNAMESPACE_PREFIX = "tns";
	private static final String WSDLNAMESPACE_PREFIX = "wsdl";
	private static final String SOAPNAMESPACE_PREFIX = "soap";

	private static final String THISNAMESPACE_PREFIX_UP = "Tns";
	private static final String WSDLNAMESPACE_PREFIX_UP = "Wsdl";
	private static final String SOAPNAMESPACE_PREFIX_UP = "Soap";


	static{
		// tns and Tns map to null, so the null test in removal by index lets them be removed while
		// the wsdl and soap entries cannot.
		standardNamespaces.put(THISNAMESPACE_PREFIX, null);
		standardNamespaces.put(THISNAMESPACE_PREFIX_UP, null);

		standardNamespaces.put(WSDLNAMESPACE_PREFIX,"http://schemas.xmlsoap.org/wsdl/");
		standardNamespaces.put(WSDLNAMESPACE_PREFIX_UP,"http://schemas.xmlsoap.org/wsdl/");

		standardNamespaces.put(SOAPNAMESPACE_PREFIX, "http://schemas.xmlsoap.org/wsdl/soap/");
		standardNamespaces.put(SOAPNAMESPACE_PREFIX_UP, "http://schemas.xmlsoap.org/wsdl/soap/");
	}
	public DefinitionManipulatorImpl(){
	}

	public void setName(CSWSDLBase definition, String name) {
		// A null definition is logged and ignored rather than thrown.
		if (definition == null) {
			logger.error("Definition is null for setName to "+name );
			return;
		}

		// Acts only when there is no QName yet or the local part differs, so setting the current
		// name leaves the QName object as it is.
		if(((CSDefinition)definition).getQName()==null ||
				!((CSDefinition)definition).getQName().getLocalPart().equals(name)){

			// A blank name such as "  " clears the QName; any other name becomes a QName with an
			// empty namespace, and a null name reaches the QName constructor, which rejects a null
			// local part.
			if(name != null && name.trim().length()==0){
				((CSDefinition)definition).setQName(null);
			}else{
				((CSDefinition)definition).setQName(new QName(null, name));
			}
		}

	}

	public void setDocumentation(CSWSDLBase definition, String documentation) {
		if (definition == null) {
			logger.error("Definition is null for setDocumentation ");
			return;
		}

		definition.setDocumentation(documentation);
	}

	public String getDocumentation(CSWSDLBase definition) {
		return definition.getDocumentation();
	}

	public void setTargetNamespace(CSDefinition definition, String targetNamespace) throws WSDLManipulationException{
		if (definition == null) {
			logger.error("Definition is null for setTargetNamespace to "+ targetNamespace);
			return;
		}

		// The update is skipped only when a QName exists and the target namespace already equals
		// the new one; with no QName the value is written even when unchanged.
		if(definition.getQName()!=null &&
				(definition.getTargetNamespace() !=null &&
						definition.getTargetNamespace().equals(targetNamespace))){
			return;
		}else{
			definition.setTargetNamespace(targetNamespace);
		}
	}

	public String getTargetNamespace(CSDefinition definition){
		return definition.getTargetNamespace();
	}

	public void addNamespacePrefix(CSDefinition definition, String prefix, String namespaceURI) throws WSDLManipulationException{
		// A null namespace is rejected, but a null prefix skips the uniqueness check and goes
		// straight to addNamespace.
		if(namespaceURI == null){
			throw new WSDLManipulationException("MANIPULATION_MUST_SUPPLY_PREFIX_AND_NAMESPACE",
					new Object[] {definition.getQName().toString()});
		}
		// the prefix must not be in use yet
		if(prefix != null && !prefixIsUnique(definition, prefix)){
			WSDLManipulationException we =
				new WSDLManipulationException("MANIPULATION_PREFIX_MUST_BE_UNIQUE",
						new Object[] {prefix, namespaceURI, definition.getQName().toString()});
			logger.exception(we, we.getMessage());
			throw we;
		}

		definition.addNamespace(prefix, namespaceURI);
	}

	public void removeNamespacePrefix(CSDefinition definition, String prefixOrDefinition) throws WSDLManipulationException{
			// the argument may be a prefix or a namespace URI
			String namespace = definition.getNamespace(prefixOrDefinition);
			String prefix = null;
			if(namespace == null){
				prefix = definition.getPrefix(prefixOrDefinition);
				if (prefix == null){
					throw new WSDLManipulationException("MANIPULATION_NO_SUCH_PREFIX",
							new Object[]{prefixOrDefinition, definition.getQName().toString()});
				}
				prefixOrDefinition = prefix;
			}
			definition.getNamespaces().remove(prefixOrDefinition);

	}

	public void removeNamespacePrefix(CSDefinition definition, int prefixIndex) throws WSDLManipulationException{

		// An index that is negative or past the end of the map yields null and the index error.
		String prefix = getPrefixAt(definition, prefixIndex);
		if(prefix==null){
			throw new WSDLManipulationException("MANIPULATION_NO_SUCH_NAMESPACE_INDEX",
					new Object[]{new Integer(prefixIndex), definition.getQName().toString()});
		}

		// Only standard prefixes with a non-null namespace are refused, so wsdl and Soap stay
		// while tns can go.
		if(standardNamespaces.get(prefix)!=null){
			throw new WSDLManipulationException("MANIPULATION_CANNOT_REMOVE_STANDARD_NAMESPACE",
					new Object[]{prefix, definition.getQName().toString()});
		}
		definition.getNamespaces().remove(prefix);
	}

	public void renamePrefix(CSDefinition definition, String oldPrefix, String newPrefix) throws WSDLManipulationException{

		// Equal names return before any check, so renaming even an absent prefix to itself
		// succeeds; oldPrefix must not be null.
		if (oldPrefix.equals(newPrefix))return;

		if (logger.isDebugEnabled()){
			logger.debug("renaming "+oldPrefix+" to "+newPrefix);
		}

		// if oldPrefix not there
		if(definition.getNamespace(oldPrefix)==null){
			throw new WSDLManipulationException("MANIPULATION_NO_SUCH_PREFIX",
					new Object[]{oldPrefix, definition.getQName().toString()});
		}

		// do the rename removes old adds new
		_renamePrefix(definition, oldPrefix, newPrefix);

	}

	public void renamePrefix(CSDefinition definition, int prefixIndex, String newPrefix) throws WSDLManipulationException{

		// Resolves the index to a prefix, then the name-based rename applies its existence and
		// uniqueness checks.
		String prefix = getPrefixAt(definition, prefixIndex);
		if(prefix==null){
			throw new WSDLManipulationException("MANIPULATION_NO_SUCH_NAMESPACE_INDEX",
					new Object[]{new Integer(prefixIndex), definition.getQName().toString()});
		}

		renamePrefix(definition, prefix, newPrefix);
	}

	public void setPrefixNamespace(CSDefinition definition, String oldNamespace, String newNamespace) throws WSDLManipulationException{
		// Looks up the prefix bound to oldNamespace and rebinds only that prefix; newNamespace is
		// stored without checking whether another prefix already uses it.
		String prefix = definition.getPrefix(oldNamespace);
		if(prefix == null){
			throw new WSDLManipulationException("MANIPULATION_NO_SUCH_NAMESPACE",
					new Object[]{oldNamespace, definition.getQName().toString()});
		}
		Map namespaces = definition.getNamespaces();
		namespaces.put(prefix,newNamespace);
		if(logger.isDebugEnabled()){
			logger.debug("Renamed namespace " + oldNamespace + " to " + newNamespace);
		}
	}

	public void setPrefixNamespace(CSDefinition definition, int namespaceIndex, String newNamespace) throws WSDLManipulationException{
		// The index is turned into the current namespace of the prefix at that position, then the
		// namespace-based form does the rebinding.
		String oldNamespace = getNamespaceAt(definition, namespaceIndex);
		setPrefixNamespace(definition, oldNamespace, newNamespace);
	}


	/**
	 * Position follows the map's key iteration order; a negative or too large index gives null.
	 */
	private String getPrefixAt(CSDefinition definition, int prefixIndex){
		return ManipulationUtils.getKeyFromIndex(definition.getNamespaces(), prefixIndex);
	}

	private String getNamespaceAt(CSDefinition definition, int namespaceIndex){
		return definition.getNamespace(getPrefixAt(definition, namespaceIndex));
	}

	/**
	 * A prefix counts as free when getNamespace finds no namespace for it.
	 */
	private boolean prefixIsUnique(CSDefinition definition, String newPrefix){
		return definition.getNamespace(newPrefix)==null;
	}

	private void _renamePrefix(CSDefinition definition, String oldPrefix, String newPrefix) throws WSDLManipulationException{

		if(!prefixIsUnique(definition, newPrefix)){
			throw new WSDLManipulationException("MANIPULATION_PREFIX_MUST_BE_UNIQUE",
					new Object[] {newPrefix, definition.getQName().toString()});
		}

		Map namespaces = definition.getNamespaces();

		// Removal returns the old binding, which is stored under the new key: {x -> urn:x} renamed
		// to y becomes {y -> urn:x}. The moved entry may then sit at a different index.
		String oldNamespace = (String)namespaces.remove(oldPrefix);
		namespaces.put(newPrefix,oldNamespace);

		if(logger.isDebugEnabled()){
			logger.debug("Renamed prefix "+oldPrefix+" to "+newPrefix);
		}

	}

	public void addChild(CSWSDLBase component, List childParameters) throws WSDLManipulationException{
		// Expects [prefix, namespaceURI] as strings.
		addNamespacePrefix((CSDefinition)component,(String)childParameters.get(0), (String)childParameters.get(1));
	}

	public void removeChild(CSWSDLBase component, List childParameters) throws WSDLManipulationException{
		// Expects [prefix or namespace URI] as a string.
		removeNamespacePrefix((CSDefinition)component, (String)childParameters.get(0));
	}

	public void renameChildAt(CSWSDLBase component, List childParameters) throws WSDLManipulationException{
		// Expects [Integer index, new prefix string].
		renamePrefix((CSDefinition)component,((Integer)childParameters.get(0)).intValue(), (String)childParameters.get(1));
	}

	/**
	 * Definitions have no child property to set, so this does nothing.
	 */
	public void setChildPropertyAt(CSWSDLBase component, List childParameters) throws WSDLManipulationException{
	}

	public boolean isEqual(Object first, Object second){
		// Compares the arguments as strings ignoring case, so "TNS" equals "tns"; a null first
		// argument throws NullPointerException.
		return ((String)first).equalsIgnoreCase((String)second);
	}
}
