/*
 * Edits a WSDL port type held as a CSPortType: renames it within its existing namespace, and reads
 * or writes its documentation. The four child operations (add, remove, rename, set property) each
 * throw a WSDLManipulationException keyed MANIPULATION_NO_CHILDREN and carrying the port type's
 * QName. Callers that use the generic manipulator interface therefore get an error instead of a
 * change.
 */
package com.jalmedex.capestudio.wsdleditor.manipulation.model;

import com.jalmedex.capestudio.wsdleditor.exception.WSDLManipulationException;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSDefinition;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSPortType;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSWSDLBase;

import java.util.List;

import javax.xml.namespace.QName;

/**
 * Manipulator for a WSDL port type.
 */
public class PortTypeManipulatorImpl implements PortTypeManipulator  {

  /**
   * Keeps the current namespace URI and replaces only the local part, so {urn:a}Old becomes
   * {urn:a}newPortTypeName. The argument must be a CSPortType, or the cast throws
   * ClassCastException.
   */
  public void setName(CSWSDLBase portType, String newPortTypeName)
    throws WSDLManipulationException {

    // update the portType name
    QName qname =
      new QName(
        ((CSPortType) portType).getQName().getNamespaceURI(),
        newPortTypeName);
    ((CSPortType) portType).setQName(qname);
  }

  /**
   * Documentation is defined on CSWSDLBase, so this setter and the getter below need no cast.
   */
  public void setDocumentation(CSWSDLBase portType, String documentation) {
    portType.setDocumentation(documentation);
  }

  public String getDocumentation(CSWSDLBase portType) {
    return portType.getDocumentation();
  }

  /**
   * @return True if newPortTypeName is unique.
   */
  private boolean portTypeIsUnique(CSPortType portType, String newPortTypeName) {
    // Looks up the candidate name in the owning definition's port type map, using a QName in this
    // port type's own namespace. A null result means no port type in that namespace already has
    // the name.
    CSDefinition def = portType.getWSDLManager().getCSDefinition();
    return (
      def.getPortTypes().get(
        new QName(portType.getQName().getNamespaceURI(), newPortTypeName))
        == null);
  }

  /**
   * A PortType has no children; always throws.
   */
  public void addChild(CSWSDLBase component, List childParameters)
    throws WSDLManipulationException {
    // The QName string becomes the message argument, so the error identifies which port type the
    // caller targeted.
    throw new WSDLManipulationException(
      "MANIPULATION_NO_CHILDREN",
      new Object[] { ((CSPortType) component).getQName().toString()});
  }

  /**
   * A PortType has no children; always throws.
   */
  public void removeChild(CSWSDLBase component, List childParameters)
    throws WSDLManipulationException {
    throw new WSDLManipulationException(
      "MANIPULATION_NO_CHILDREN",
      new Object[] { ((CSPortType) component).getQName().toString()});
  }

  /**
   * A PortType has no children; always throws.
   */
  public void renameChildAt(CSWSDLBase component, List childParameters)
    throws WSDLManipulationException {
    throw new WSDLManipulationException(
      "MANIPULATION_NO_CHILDREN",
      new Object[] { ((CSPortType) component).getQName().toString()});
  }

  /**
   * A PortType has no children; always throws.
   */
  public void setChildPropertyAt(CSWSDLBase component, List childParameters)
    throws WSDLManipulationException {
    throw new WSDLManipulationException(
      "MANIPULATION_NO_CHILDREN",
      new Object[] { ((CSPortType) component).getQName().toString()});
  }

  public boolean isEqual(Object obj1, Object obj2) {
	return true;
  }
}
