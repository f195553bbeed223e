/*
 * Joins the javax.wsdl Fault contract with the editor's shared CSWSDLBase contract and adds no
 * members.
 */
package com.jalmedex.capestudio.wsdleditor.model.wsdl;

import javax.wsdl.Fault;

public interface CSFault extends Fault, CSWSDLBase
{
}
