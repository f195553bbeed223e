package com.jalmedex.capestudio.wsdleditor.model.wsdl;

import java.util.List;

import javax.wsdl.Fault;
import javax.wsdl.Operation;

/**
 * WSDL operation used by the WSDL editor model.
 */
public interface CSOperation extends Operation, CSWSDLBase
{
    /**
     * Sets the input message for this CSOperation.
     * @param inputMessage the CSMessage to set.
     */
    void setInputMessage(CSMessage inputMessage);
    /**
     * Sets the output message for this CSOperation.
     */
    void setOutputMessage(CSMessage outputMessage);
    
    /**
     * Gets a list of parameters for the operation.
     * @return a list of parameters.
     */
    List getParameters();
    
    /**
     * A list of the parameter names for this operation.
     * @return List of parameter Names.
     */
    List getParameterNames();
    
    /**
     * Adds a new parameter to the operation.
     * 
     * @param parameter the new parameter to add.
     */
    void addParameter(CSParameter parameter);
    
    /**
     * Removes a parameter from the operation.
     */
    void removeParameter(CSParameter parameter);
    
    /**
     * Move a parameter to a new location.
     */
    void moveParameter(CSParameter from, CSParameter to);
    
    /**
     * Rebuilds the parameter ordering after its message parts change; CSMessageImpl calls this
     * only when getParameterOrdering is not null.
     */
    void updateParameterOrdering();
    
    
    /**
     * Gets a ordered list of the faults for this operation.
     * @return the ordered list of faults.
     */
    List getOrderedFaults();
    
    /**
     * Adds a new fault at a numerically specified position in the ordered list of faults
     * for this operation.
     * @param fault The fault to add.
     * @param faultIndex the index where the fault should be added.
     */
    void addFault(Fault fault, int faultIndex);

    /**
     * Removes the fault at the specified index.
     * @param faultIndex
     */
    void removeFault(int faultIndex);
        
    /**
     * Gets a CSBindingOperation list for this CSOperation.
     * @return the CSBindingOperations.
     */
    List getBindingOperations();
}
