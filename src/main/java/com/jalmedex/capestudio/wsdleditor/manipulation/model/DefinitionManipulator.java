package com.jalmedex.capestudio.wsdleditor.manipulation.model;

import com.jalmedex.capestudio.wsdleditor.exception.WSDLManipulationException;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSDefinition;

/**
 * Operations on the definition element itself, mostly its prefix-to-namespace map.
 */
public interface DefinitionManipulator extends IManipulator {



	public void setTargetNamespace(CSDefinition definition, String targetNamespace) throws WSDLManipulationException;

	public String getTargetNamespace(CSDefinition definition);


	/**
	 * Add a namespace and prefix to a <wsdl:definition> element
	 * @param component CSDefinition
	 * @param prefix String
	 * @param namespaceURI String
	 * @throws WSDLManipulationException
	 */
	public void addNamespacePrefix(CSDefinition component, String prefix, String namespaceURI ) throws WSDLManipulationException;

	/**
	 * Remove a namespace and prefix from the <wsdl:definition> element
	 * @param component CSDefinition
	 * @param prefixOrDefinition String
	 * @throws WSDLManipulationException
	 */
	public void removeNamespacePrefix(CSDefinition component, String prefixOrDefinition) throws WSDLManipulationException;


	/**
	 * Remove a namespace and prefix from the <wsdl:definition> element
	 * @param component CSDefinition
	 * @param NamespacePrefixIndex int
	 * @throws WSDLManipulationException
	 */

	public void removeNamespacePrefix(CSDefinition component, int NamespacePrefixIndex) throws WSDLManipulationException;
	/**
	 * Rename a Prefix whilst keeping the namespaceURI the same
	 * @param component CSDefinition
	 * @param oldPrefix String
	 * @param newPrefix String
	 */
	public void renamePrefix(CSDefinition component, String oldPrefix, String newPrefix) throws WSDLManipulationException;

	/**
	 * Rename Prefix whilst keeping the same namespaceURI
	 * @param component CSDefinition
	 * @param NamespacePrefixIndex int
	 * @param newPrefix String
	 * @throws WSDLManipulationException
	 */
	public void renamePrefix(CSDefinition component, int NamespacePrefixIndex, String newPrefix) throws WSDLManipulationException;


	/**
	 * Set the namespace for a Prefix without changing the Prefix
	 * This function will do a search on the hashtable to find the prefix and
	 * replace/set that prefix value with the new namespace.
	 * @param component CSDefinition
	 * @param oldNamespace String
	 * @param newNamespace String
	 * @throws WSDLManipulationException
	 */
	public void setPrefixNamespace(CSDefinition component, String oldNamespace, String newNamespace) throws WSDLManipulationException;

	/**
	 * Set the new namespace for a Prefix without changing the Prefix
	 * @param component CSDefinition
	 * @param NamespacePrefixIndex int
	 * @param newNamespace String
	 * @throws WSDLManipulationException
	 */

	public void setPrefixNamespace(CSDefinition component, int NamespacePrefixIndex, String newNamespace) throws WSDLManipulationException;



}
