package com.jalmedex.capestudio.wsdleditor.manipulation.model;

import com.jalmedex.capestudio.wsdleditor.exception.WSDLManipulationException;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSOperation;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSParameterDirection;

import java.util.List;

import javax.wsdl.OperationType;

/**
 * Operation Element manipulator.  Provides interface for any model manipulations to a
 * model element.  Includes tests to ensure that manipulation requests are valid.
 */
public interface OperationManipulator extends IManipulator
{

	////////////////
	//// Operation
	////////////////
	/**
	 * Set the style of the operation
	 */
	public void setStyle(CSOperation operation, OperationType style);

	/**
	 * Set the style of the operation
	 * @param style the name of the style
	 */
	public void setStyle(CSOperation operation, String style)
		throws WSDLManipulationException;

	/**
	 * @return the style of the operation
	 */
	public OperationType getStyle(CSOperation operation);

	/**
	 * Add a fault to an operation
	 * @param operation the operation
	 * @param faultName the name of the fault
	 * @param faultMessageName the name of the fault message
	 * @param faultDocumentation the documentation for the fault
	 */
	public void addFault(CSOperation operation, String faultName, String faultMessageName, String faultDocumentation)
		throws WSDLManipulationException;

	/**
	 * @param operation the operation
	 * @param faultName the name of the fault
	 */
	public void removeFault(CSOperation operation, String faultName)
		throws WSDLManipulationException;

	/**
	 * @param operation the operation
	 * @param faultIndex the index of the fault
	 */
	public void removeFault(CSOperation operation, int faultIndex)
		throws WSDLManipulationException;

	/**
	 * Rename a fault
	 * @param operation the operation
	 * @param oldFaultName the old name of the fault
	 * @param newFaultName the new name of the fault
	 */
	public void renameFault(CSOperation operation, String oldFaultName, String newFaultName)
		throws WSDLManipulationException;

	/**
	 * Rename a fault
	 * @param operation the operation
	 * @param faultIndex the index of the fault
	 * @param newFaultName the new name of the fault
	 */
	public void renameFault(CSOperation operation, int faultIndex, String newFaultName)
		throws WSDLManipulationException;

	/**
	 * Set the message of a fault
	 * @param operation the operation
	 * @param faultName the name of the fault
	 * @param newFaultMessageName the new name of the fault message
	 */
	public void setFaultMessage(CSOperation operation, String faultName,
		String newFaultMessageName) throws WSDLManipulationException;

	/**
	 * Set the message of a fault
	 * @param operation the operation
	 * @param faultIndex the index of the fault
	 * @param newFaultMessageName the new name of the fault message
	 */
	public void setFaultMessage(CSOperation operation, int faultIndex,
		String newFaultMessageName) throws WSDLManipulationException;

	/**
	 * Returns the fault's message name, or whatever the implementation gives for an unknown fault;
	 * it declares no exception.
	 */
	public String getFaultMessage(CSOperation operation, String faultName);

	/**
	 * Set the fault documentation of a fault
	 * @param operation the operation
	 * @param faultName the name of the fault
	 * @param faultDocumentation the new fault documentation
	 */
	public void setFaultDocumentation(CSOperation operation, String faultName,
		String faultDocumentation) throws WSDLManipulationException;

	/**
	 * Set the fault documentation of a fault
	 * @param operation the operation
	 * @param faultIndex the index of the fault
	 * @param faultDocumentation the new fault documentation
	 */
	public void setFaultDocumentation(CSOperation operation, int faultIndex,
		String faultDocumentation) throws WSDLManipulationException;

	/**
	 * Lookup only. It declares no exception, so a missing fault has to be reported through the
	 * return value.
	 */
	public String getFaultDocumentation(CSOperation operation, String faultName);

	/*
	 * -------------------------------------------
	 * Parameters
	 * -------------------------------------------
	 */
	/**
	 * Gets the parameters that are input parameters (parameters sent from the
	 * client to the service when the operation is called)
	 * @param operation
	 * @return the parameters that are input parameters
	 */
	public List getParameters(CSOperation operation)
		throws WSDLManipulationException;

	/**
	 * Gets the parameters of the operation
	 * @param operation
	 * @param returnOutputs if true will return the output parameters otherwise
	 * output parameters not returned
	 * @return the parameters
	 */
	public List getParameters(CSOperation operation, boolean returnOutputs)
		throws WSDLManipulationException;

	/**
	 * @param operation
	 * @param parameterName
	 * @param parameterType
	 * @param parameterDirection
	 */
	public void addParameter(CSOperation operation, String parameterName,
		String parameterType, String parameterDirection)
		throws WSDLManipulationException;

	/**
	 * @param operation
	 * @param parameterName
	 */
	public void removeParameter(CSOperation operation, String parameterName)
		throws WSDLManipulationException;

	/**
	 * @param operation
	 * @param parameterIndex
	 */
	public void removeParameter(CSOperation operation, int parameterIndex)
		throws WSDLManipulationException;

	/**
	 * @param operation
	 * @param parameterName
	 * @param newParameterName
	 */
	public void setParameterName(CSOperation operation, String parameterName,
		String newParameterName)
		throws WSDLManipulationException;

	/**
	 * @param operation
	 * @param parameterIndex
	 * @param newParameterName
	 */
	public void setParameterName(CSOperation operation, int parameterIndex,
		String newParameterName)
		throws WSDLManipulationException;

	/**
	 * @param operation
	 * @param parameterName
	 * @param newPartTypeName
	 */
	public void setParameterType(CSOperation operation, String parameterName,
		String newPartTypeName)
		throws WSDLManipulationException;

	/**
	 * @param operation
	 * @param parameterIndex
	 * @param newPartTypeName
	 */
	public void setParameterType(CSOperation operation, int parameterIndex,
		String newPartTypeName)
		throws WSDLManipulationException;

	/**
	 * Change something from a 'request' parameter to a 'response' parameter
	 * @param operation
	 * @param parameterName
	 * @param direction
	 */
	public void setParameterDirection(CSOperation operation,
		String parameterName, String direction)
		throws WSDLManipulationException;

	/**
	 * Change something from a 'request' parameter to a 'response' parameter
	 * @param operation
	 * @param parameterIndex
	 * @param parameterDirection
	 */
	public void setParameterDirection(CSOperation operation,
		int parameterIndex, CSParameterDirection parameterDirection)
		throws WSDLManipulationException;

	/**
	 * @param operation
	 * @param parameterName
	 * @param documentation
	 */
	public void setParameterDocumentation(CSOperation operation,
		String parameterName, String documentation)
		throws WSDLManipulationException;

	/**
	 * @param operation
	 * @param parameterIndex
	 * @param documentation
	 */
	public void setParameterDocumentation(CSOperation operation,
		int parameterIndex, String documentation)
		throws WSDLManipulationException;

}
