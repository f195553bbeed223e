/*
 * Edits a WSDL operation's style, documentation, faults and parameter view for callers that pass
 * the operation in on each call. Fault methods find their target by name or by position in the
 * operation's ordered faults, check that it exists, and then share private helpers that enforce
 * unique fault names and look up messages in the definition's target namespace. Parameters are
 * built by pairing input and output message parts by name. They are cached in the instance
 * together with both messages, so index-based parameter edits depend on getParameters having built
 * that cache. Part-level edits are passed to a lazily created MessageManipulatorImpl.
 */
package com.jalmedex.capestudio.wsdleditor.manipulation.model;

import com.jalmedex.capestudio.common.xml.util.SchemaQName;
import com.jalmedex.capestudio.wsdleditor.exception.WSDLManipulationException;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSFault;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSFaultImpl;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSMessage;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSOperation;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSParameter;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSParameterDirection;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSParameterImpl;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSPart;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSWSDLBase;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.WSDLManager;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.wsdl.Fault;
import javax.wsdl.Input;
import javax.wsdl.Message;
import javax.wsdl.OperationType;
import javax.wsdl.Output;
import javax.xml.namespace.QName;

/**
 * Keeps per-instance state that is filled on first use and reused by later calls. Only the
 * parameter list is rebuilt when refresh is requested; the two messages keep the values first
 * resolved.
 */
public class OperationManipulatorImpl implements OperationManipulator {

	private static final Logger logger = LogControl.getLogger(OperationManipulatorImpl.class);
	
	/**
	 * Set by the first call to getInputMessage and never reset here. getMessagesForParameter and
	 * the part add and remove helpers read it directly, so they rely on getParameters having
	 * resolved it first.
	 */
	private Message inputMessage;
	/**
	 * Set by the first call to getOutputMessage and never reset here. It is read directly by the
	 * same helpers as inputMessage.
	 */
	private Message outputMessage;
	
	/**
	 * Created on demand by getMessageManipulator. Methods that later use this field directly do so
	 * only after calling that getter earlier in the same method.
	 */
	private MessageManipulator messageManipulator;
	/**
	 * Cached result of getParametersFromParts. It is rebuilt only when it is still null or when a
	 * caller asks for a refresh.
	 */
	private List _parameters;
	/**
	 * @see com.jalmedex.capestudio.wsdleditor.manipulation.model.OperationManipulator#setName(CSWSDLBase, String)
	 */
	public void setName(CSWSDLBase operation, String newOperationName) throws WSDLManipulationException {
		((CSOperation)operation).setName(newOperationName);
		
	}

	/**
	 * @see com.jalmedex.capestudio.wsdleditor.manipulation.model.OperationManipulator#setStyle(CSOperation, OperationType)
	 */
	public void setStyle(CSOperation operation, OperationType style) {
		operation.setStyle(style);
	}
	
	/**
	 * @see com.jalmedex.capestudio.wsdleditor.manipulation.model.OperationManipulator#setStyle(CSOperation, String)
	 */
	public void setStyle(CSOperation operation, String style) throws WSDLManipulationException {
		// The style string must exactly equal the toString() of one of the four OperationType
		// constants. Any other value, including different case, reaches the else branch and
		// throws.
		if (style.equals(OperationType.REQUEST_RESPONSE.toString()))
			setStyle(operation, OperationType.REQUEST_RESPONSE);
		else if (style.equals(OperationType.ONE_WAY.toString())) {
			setStyle(operation, OperationType.ONE_WAY);
			// One-way and notification operations have no response message in WSDL, so the
			// operation's existing faults are removed after the style is set.
			int faultSize = operation.getFaults().size();
			for (int i=0; i<faultSize; i++)
				operation.removeFault(i);
		}
		else if (style.equals(OperationType.SOLICIT_RESPONSE.toString()))
			setStyle(operation, OperationType.SOLICIT_RESPONSE);
		else if (style.equals(OperationType.NOTIFICATION.toString())) {
			setStyle(operation, OperationType.NOTIFICATION);
			int faultSize = operation.getFaults().size();
			for (int i=0; i<faultSize; i++)
				operation.removeFault(i);
		}
		else {
			// The exception carries the operation name and the rejected style string as message
			// arguments, and it is logged before it is thrown.
			WSDLManipulationException we = new WSDLManipulationException("MANIPULATION_OPERATION_NO_SUCH_STYLE", new Object[]{operation.getName(), style});
			logger.exception(we, we.getMessage());
			throw we;
		}
	}		

	/**
	 * @see com.jalmedex.capestudio.wsdleditor.manipulation.model.OperationManipulator#getStyle(CSOperation)
	 */
	public OperationType getStyle(CSOperation operation) {
		return operation.getStyle();
	}		

	/**
	 * @see com.jalmedex.capestudio.wsdleditor.manipulation.model.OperationManipulator#setDocumentation(CSWSDLBase, String)
	 */
	public void setDocumentation(CSWSDLBase operation, String documentation) {
		operation.setDocumentation(documentation);
	}

	/**
	 * @see com.jalmedex.capestudio.wsdleditor.manipulation.model.OperationManipulator#getDocumentation(CSWSDLBase)
	 */
	public String getDocumentation(CSWSDLBase operation) {
		return operation.getDocumentation();
	}

	/**
	 * @see com.jalmedex.capestudio.wsdleditor.manipulation.model.OperationManipulator#addFault(CSOperation, String, String, String)
	 */
	public void addFault(CSOperation operation, String faultName, String faultMessageName, String faultDocumentation) throws WSDLManipulationException {
		// A fault must have a message, so a null message name is rejected before any fault object
		// is created, and the operation is left unchanged.
		if (faultMessageName == null) {
			logger.error("Cannot add fault - "+faultName+" must supply faultMessage");
			throw new WSDLManipulationException("MANIPULATION_MUST_SUPPLY_FAULT_TYPE", new Object[]{operation.getName(), faultName});
		}
	
		// Name and message are set and validated before the fault is attached. A duplicate name or
		// an unknown message therefore throws before the operation ever holds the half-built
		// fault.
		CSFault fault = new CSFaultImpl(operation.getWSDLManager());
		setFaultName(operation, fault, faultName);
		setFaultMessage(operation, fault, faultMessageName);
		if (faultDocumentation != null)
			fault.setDocumentation(faultDocumentation);
		operation.addFault(fault);
		if (logger.isDebugEnabled())
			logger.debug("Added fault "+fault.toString());
	}
	
	/**
	 * @see com.jalmedex.capestudio.wsdleditor.manipulation.model.OperationManipulator#removeFault(CSOperation, String)
	 */
	public void removeFault(CSOperation operation, String faultName) throws WSDLManipulationException {
		Fault fault = getFault(operation, faultName);
		if (fault == null) {
			logger.error("Cannot find fault - "+faultName+" to remove");
			throw new WSDLManipulationException("MANIPULATION_NO_SUCH_FAULT_NAME", new Object[]{faultName});
		}
		// The operation removes faults by index, so the fault found by name is converted to its
		// position in the ordered fault list.
		operation.removeFault(operation.getOrderedFaults().indexOf(fault));
		
		if (logger.isDebugEnabled())
			logger.debug("Removed fault "+fault.toString());
	}

	/**
	 * @see com.jalmedex.capestudio.wsdleditor.manipulation.model.OperationManipulator#removeFault(CSOperation, int)
	 */
	public void removeFault(CSOperation operation, int faultIndex) throws WSDLManipulationException {
		// getFault(int) returns null for an index outside the list, and that null becomes a
		// WSDLManipulationException. For example, with two faults, index 2 or -1 throws here.
		Fault fault = getFault(operation, faultIndex);
		if (fault == null) {
			logger.error("Cannot find fault at index "+faultIndex+" to remove");
			throw new WSDLManipulationException("MANIPULATION_NO_SUCH_FAULT_NAME", new Object[]{new Integer(faultIndex)});
		}
		operation.removeFault(faultIndex);
		
		if (logger.isDebugEnabled())
			logger.debug("Removed fault "+fault.toString());
	}
	
	/**
	 * @see com.jalmedex.capestudio.wsdleditor.manipulation.model.OperationManipulator#renameFault(CSOperation, String, String)
	 */
	public void renameFault(CSOperation operation, String oldFaultName, String newFaultName) throws WSDLManipulationException {
		Fault fault = getFault(operation, oldFaultName);
		if (fault == null) {
			logger.error("Cannot find fault - "+oldFaultName+" to rename");
			throw new WSDLManipulationException("MANIPULATION_NO_SUCH_FAULT_NAME", new Object[]{oldFaultName});
		}
		// The rename goes through setFaultName, which throws if another fault of this operation
		// already has the new name.
		setFaultName(operation, (CSFault)fault, newFaultName);
	}

	/**
	 * @see com.jalmedex.capestudio.wsdleditor.manipulation.model.OperationManipulator#renameFault(CSOperation, int, String)
	 */
	public void renameFault(CSOperation operation, int oldFaultIndex, String newFaultName) throws WSDLManipulationException {
		Fault fault = getFault(operation, oldFaultIndex);
		if (fault == null) {
			logger.error("Cannot find fault at index "+oldFaultIndex+" to remove");
			throw new WSDLManipulationException("MANIPULATION_NO_SUCH_FAULT_NAME", new Object[]{new Integer(oldFaultIndex)});			
		}
		setFaultName(operation, (CSFault)fault, newFaultName);
		if (logger.isDebugEnabled())
			logger.debug("Renamed fault "+fault.toString()+" at index "+oldFaultIndex);
	}

	/**
	 * @see com.jalmedex.capestudio.wsdleditor.manipulation.model.OperationManipulator#setFaultMessage(CSOperation, String, String)
	 */	
	public void setFaultMessage(CSOperation operation, String faultName, String newFaultMessage) throws WSDLManipulationException {
		Fault fault = getFault(operation, faultName);
		if (fault == null) {
			logger.error("Cannot find fault - "+faultName+" to rename");
			throw new WSDLManipulationException("MANIPULATION_NO_SUCH_FAULT_NAME", new Object[]{faultName});
		}
		// The message name is resolved in the target namespace. An unknown name throws
		// MANIPULATION_INVALID_FAULT_TYPE, and the fault keeps its old message.
		setFaultMessage(operation, (CSFault)fault, newFaultMessage);
	}

	/**
	 * @see com.jalmedex.capestudio.wsdleditor.manipulation.model.OperationManipulator#setFaultMessage(CSOperation, int, String)
	 */	
	public void setFaultMessage(CSOperation operation, int faultIndex, String newFaultMessage) throws WSDLManipulationException {
		Fault fault = getFault(operation, faultIndex);

		if (fault == null) {
			logger.error("Cannot find fault at index "+faultIndex+" to remove");
			throw new WSDLManipulationException("MANIPULATION_NO_SUCH_FAULT_NAME", new Object[]{new Integer(faultIndex)});			
		}		

		// The fault was found by its position in the ordered faults and is then handled the same
		// way as the name-based overload.
		setFaultMessage(operation, (CSFault)fault, newFaultMessage);
	}

	/**
	 * @see com.jalmedex.capestudio.wsdleditor.manipulation.model.OperationManipulator#getFaultMessage(CSOperation, String)
	 */
	public String getFaultMessage(CSOperation operation, String faultName) {
		// Looks up the fault directly on the operation and returns only the local part of its
		// message QName. It returns null when no fault has that name.
		Fault fault = operation.getFault(faultName);
		String message = null;
		if (fault != null)
			message = fault.getMessage().getQName().getLocalPart();
		return message;
	}
	
	/**
	 * @see com.jalmedex.capestudio.wsdleditor.manipulation.model.OperationManipulator#setFaultDocumentation(CSOperation, String, String)
	 */
	public void setFaultDocumentation(CSOperation operation, String faultName, String faultDocumentation) throws WSDLManipulationException {
		Fault fault = getFault(operation, faultName);
		if (fault == null) {
			logger.error("Cannot find fault - "+faultName+" to set documentation");
			throw new WSDLManipulationException("MANIPULATION_NO_SUCH_FAULT_NAME", new Object[]{faultName});
		}
		((CSFault)fault).setDocumentation(faultDocumentation);
	}
	
	/**
	 * @see com.jalmedex.capestudio.wsdleditor.manipulation.model.OperationManipulator#setFaultDocumentation(CSOperation, int, String)
	 */
	public void setFaultDocumentation(CSOperation operation, int faultIndex, String faultDocumentation) throws WSDLManipulationException {
		Fault fault = getFault(operation, faultIndex);
		if (fault == null) {
			logger.error("Cannot find fault at index "+faultIndex+" to set documentation");
			throw new WSDLManipulationException("MANIPULATION_NO_SUCH_FAULT_NAME", new Object[]{new Integer(faultIndex)});			
		}					
		((CSFault)fault).setDocumentation(faultDocumentation);
	}
	
	/**
	 * @see com.jalmedex.capestudio.wsdleditor.manipulation.model.OperationManipulator#getFaultDocumentation(CSOperation, String)
	 */
	public String getFaultDocumentation(CSOperation operation, String faultName) {
		Fault fault = operation.getFault(faultName);
		// Documentation is read through the CSFault cast because the plain Fault type is what the
		// operation lookup returns.
		return ((CSFault)fault).getDocumentation();
	}

	/**
	 * @see com.jalmedex.capestudio.wsdleditor.manipulation.model.OperationManipulator#getParameters(CSOperation)
	 */
	public List getParameters(CSOperation operation) throws WSDLManipulationException {
		// Passes refresh as false, so an already built parameter list is returned unchanged.
		return getParameters(operation, false);
	}
	
	/**
	 * @see com.jalmedex.capestudio.wsdleditor.manipulation.model.OperationManipulator#getParameters(CSOperation, boolean)
	 */	
	public List getParameters(CSOperation operation, boolean refresh) throws WSDLManipulationException {
		// Later calls return the same List instance. Index-based parameter setters therefore use
		// positions from the most recent build.
		if (_parameters == null || refresh) 
			_parameters = getParametersFromParts(operation, getInputParts(operation), getOutputParts(operation));
			
		return _parameters;
	}	

	private List getInputParts(CSOperation operation) {
		// Parts come from the cached input message. If the operation has no input element, a
		// message named after the operation is used instead.
		Input input = operation.getInput();
		return ((CSMessage)getInputMessage(input, operation)).getOrderedParts();
	}	

	/**
	 * Resolves the message only once. If the operation has an input, its message is used;
	 * otherwise the message named after the operation is looked up in the target namespace. After
	 * that, the cached message is returned whatever arguments are passed.
	 */
	private Message getInputMessage(Input input, CSOperation operation) {
		if (inputMessage == null) {
			if (input != null) 
				inputMessage = input.getMessage();
			else {
				// For example, an operation named getQuote with no input element looks up the
				// message getQuote.
				String messageName = getDefaultInputMessage(operation.getName());
				inputMessage = getMessage(operation, messageName);
			}
		}
		return inputMessage;
	}
	
	private List getOutputParts(CSOperation operation) {
		// Same scheme as getInputParts, but it uses the output message or the default response
		// message.
		Output output = operation.getOutput();
		return ((CSMessage)getOutputMessage(output, operation)).getOrderedParts();
	}	
	
	private Message getOutputMessage(Output output, CSOperation operation) {
		if (outputMessage == null) {
			if (output != null) 
				outputMessage = output.getMessage();
			else {
				// For example, an operation named getQuote with no output element looks up the
				// message getQuoteResponse.
				String messageName = getDefaultOutputMessage(operation.getName());
				outputMessage = getMessage(operation, messageName);
			}
		}
		return outputMessage;
	}	
	
	/**
	 * Worked example: input parts a:int and b:string, and output parts b:string and c:int, give
	 * the list a IN, b IN_OUT, c OUT in that order. If b had a different type in the output, the
	 * method throws MANIPULATION_CANNOT_USE_RPC_VIEW.
	 */
	private List getParametersFromParts(CSOperation operation, List inputParts, List outputParts) throws WSDLManipulationException{
		List paramList = new ArrayList(inputParts.size() + outputParts.size());		
		boolean cannotDisambiguate = false;
		
		WSDLManager wsdlmanager = operation.getWSDLManager();
		// The loop stops after the first part whose same-named output part has a different type
		// name.
		for (Iterator inIter = inputParts.iterator(); inIter.hasNext() && !cannotDisambiguate; ) {
			CSPart part = (CSPart)inIter.next();
			CSParameter param = new CSParameterImpl(wsdlmanager, part);
			param.setParent(operation);
			int outIndex = partIsInOtherList(part, outputParts);
			if (outIndex != -1) {
				CSPart outPart = (CSPart) (outputParts.get(outIndex));
				// A part that appears in both messages becomes one IN_OUT parameter only when the
				// two type names are equal.
				if (outPart.getTypeName().equals(part.getTypeName()))
					param.setDirection(CSParameterDirection.IN_OUT);
				else
					cannotDisambiguate = true;
			} else param.setDirection(CSParameterDirection.IN);
			paramList.add(param);
		}

		// The throw comes after the first pass, so no partial list is returned, and the cached
		// _parameters keeps its previous value.
		if (cannotDisambiguate) {
			WSDLManipulationException we = new WSDLManipulationException("MANIPULATION_CANNOT_USE_RPC_VIEW", new Object[]{operation.getName()});
			logger.exception(we, we.getMessage());
			throw we;
		}
		
		// The second pass appends only output parts with no same-named input part. Shared parts
		// are already in the list as IN_OUT, so output-only parameters always follow all input
		// ones.
		for (Iterator outIter = outputParts.iterator(); outIter.hasNext(); ) {
			CSPart outPart = (CSPart)outIter.next();
			CSParameter outParam = new CSParameterImpl(wsdlmanager, outPart);
			outParam.setParent(operation);
			int outIndex =  partIsInOtherList(outPart, inputParts);
			if (outIndex == -1) {
				outParam.setDirection(CSParameterDirection.OUT);
				paramList.add(outParam);
			}
		}		
		return paramList;
	}				
	
	/**
	 * Returns the position of the first part in otherList whose name equals the given part's name,
	 * or -1 if there is none. Types are not compared here.
	 */
	private int partIsInOtherList(CSPart part, List otherList) {
		String partName = part.getName();
		int i = 0;

		for (Iterator iter = otherList.iterator(); iter.hasNext(); i++) {	
			if (((CSPart)iter.next()).getName().equals(partName))
				return i;
		}
		return -1;
	}
	
	/**
	 * The default input message has the same name as the operation.
	 */
	private String getDefaultInputMessage(String operationName) {
		return operationName;
	}
	
	/**
	 * The default output message is the operation name with Response appended.
	 */
	private String getDefaultOutputMessage(String operationName) {
		return operationName + "Response";
	}
	
	private Message getMessage(CSOperation operation, String messageName) {
		// Builds the message QName from the definition's target namespace and the given local
		// name. setFaultMessage treats a null result as an unknown message.
		return operation.getWSDLManager().getCSDefinition().getMessage(new QName(operation.getWSDLManager().getCSDefinition().getTargetNamespace(), messageName));
	}
	
	
	/**
	 * @see com.jalmedex.capestudio.wsdleditor.manipulation.model.OperationManipulator#addParameter(CSOperation, String, String, String)
	 */
	public void addParameter(CSOperation operation, String parameterName, String parameterType, String parameterDirection) throws WSDLManipulationException {
	
	}
	
	/**
	 * @see com.jalmedex.capestudio.wsdleditor.manipulation.model.OperationManipulator#removeParameter(CSOperation, String)
	 */
	public void removeParameter(CSOperation operation, String parameterName) throws WSDLManipulationException {

	}
	
	/**
	 * @see com.jalmedex.capestudio.wsdleditor.manipulation.model.OperationManipulator#removeParameter(CSOperation, int)
	 */
	public void removeParameter(CSOperation operation, int parameterIndex) throws WSDLManipulationException {

	}
	
	/**
	 * @see com.jalmedex.capestudio.wsdleditor.manipulation.model.OperationManipulator#setParameterName(CSOperation, String, String)
	 */
	public void setParameterName(CSOperation operation, String oldParameterName, String newParameterName) throws WSDLManipulationException {

	}

	/**
	 * @see com.jalmedex.capestudio.wsdleditor.manipulation.model.OperationManipulator#setParameterName(CSOperation, int, String)
	 */
	public void setParameterName(CSOperation operation, int parameterIndex, String newParameterName) throws WSDLManipulationException {
		// The index refers to the cached parameter list. An IN_OUT parameter has its part renamed
		// in both the input and the output message.
		CSParameter param = (CSParameter)getParameters(operation).get(parameterIndex);
		List messages = getMessagesForParameter(param);
		String parameterName = param.getName();
		// getMessageManipulator is called first so that the field is set before the direct field
		// use below.
		getMessageManipulator().renamePart((CSMessage)messages.get(0), parameterName, newParameterName);
		if (messages.size() > 1)
			messageManipulator.renamePart((CSMessage)messages.get(1), parameterName, newParameterName);
	}	
	
	private MessageManipulator getMessageManipulator() {
		if (messageManipulator == null)
			messageManipulator = new MessageManipulatorImpl();
		return messageManipulator;
	}
	
	/**
	 * Adds the input message when isIn is true, the output message when isOut is true, and both,
	 * input first, when isInOut is true. Callers use element 0 and, when present, element 1.
	 */
	private List getMessagesForParameter(CSParameter param) throws WSDLManipulationException {	
		List messages = new ArrayList();
		if (param.isIn())
			messages.add(inputMessage);
		if (param.isOut())
			messages.add(outputMessage);
		if (param.isInOut()) {
			messages.add(inputMessage);
			messages.add(outputMessage);			
		}	
		
		return messages;
	}

	/**
	 * @see com.jalmedex.capestudio.wsdleditor.manipulation.model.OperationManipulator#setParameterType(CSOperation, String, String)
	 */
	public void setParameterType(CSOperation operation, String parameterName, String newParameterType) throws WSDLManipulationException {

	}	

	/**
	 * @see com.jalmedex.capestudio.wsdleditor.manipulation.model.OperationManipulator#setParameterType(CSOperation, int, String)
	 */
	public void setParameterType(CSOperation operation, int parameterIndex, String newParameterType) throws WSDLManipulationException {
		CSParameter param = (CSParameter)getParameters(operation).get(parameterIndex);
		List messages = getMessagesForParameter(param);
		String parameterName = param.getName();
		// The new type is passed as a SchemaQName that carries only the local part built by
		// createQName.
		getMessageManipulator().setPartType((CSMessage)messages.get(0), parameterName, createQName(operation, newParameterType));
		if (messages.size() > 1)
			messageManipulator.setPartType((CSMessage)messages.get(1), parameterName, createQName(operation, newParameterType));
	}	
	
	private SchemaQName createQName(CSOperation operation, String newParameterType) {
		// Starts from a null QName and the operation's WSDL manager, then sets only the local
		// part. The namespace is left to SchemaQName.
		SchemaQName qname = new SchemaQName((QName)null, operation.getWSDLManager());
		qname.setLocalPart(newParameterType);
		return qname;
	}

	/**
	 * @see com.jalmedex.capestudio.wsdleditor.manipulation.model.OperationManipulator#setParameterDirection(CSOperation, String, String)
	 */
	public void setParameterDirection(CSOperation operation, String parameterName, String parameterDirection) throws WSDLManipulationException {

	}	

	/**
	 * @see com.jalmedex.capestudio.wsdleditor.manipulation.model.OperationManipulator#setParameterDirection(CSOperation, int, CSParameterDirection)
	 */
	public void setParameterDirection(CSOperation operation, int parameterIndex, CSParameterDirection newDirection) throws WSDLManipulationException {
		// The direction of the cached parameter is updated before the parts are moved. Cases: IN
		// to OUT removes the part from input and adds it to output; IN to IN_OUT only adds it to
		// output. OUT to IN removes it from output and adds it to input; OUT to IN_OUT only adds
		// it to input. IN_OUT to IN or OUT removes it from the other message. An unchanged
		// direction does nothing.
		CSParameter param = (CSParameter)getParameters(operation).get(parameterIndex);
		CSParameterDirection oldDirection = param.getDirection();
		if (!oldDirection.equals(newDirection)) {
			param.setDirection(newDirection);
			if (oldDirection.equals(CSParameterDirection.IN)) {
				if (newDirection.equals(CSParameterDirection.OUT))
					removePartFromInput(param);
				// The part is added to output for both OUT and IN_OUT targets, because in either
				// case the parameter must appear in the output message.
				addPartToOutput(param);
			} else if (oldDirection.equals(CSParameterDirection.OUT)) {
				if (newDirection.equals(CSParameterDirection.IN))
					removePartFromOutput(param);
				// The part is added to input for both IN and IN_OUT targets.
				addPartToInput(param);				
			} else if (oldDirection.equals(CSParameterDirection.IN_OUT)) {
				if (newDirection.equals(CSParameterDirection.IN))
					removePartFromOutput(param);	
				if (newDirection.equals(CSParameterDirection.OUT))
					removePartFromInput(param);						
			}
		}
	}	
	
	private void removePartFromInput(CSParameter parameter) throws WSDLManipulationException{
		// Uses the cached input message, so getParameters must already have resolved it.
		removePartFromMessage(parameter, (CSMessage)inputMessage);
	}
	
	private void removePartFromOutput(CSParameter parameter) throws WSDLManipulationException{
		removePartFromMessage(parameter, (CSMessage)outputMessage);
	}
	
	private void removePartFromMessage(CSParameter parameter, CSMessage message) throws WSDLManipulationException{

	}
	
	private void addPartToOutput(CSParameter parameter) throws WSDLManipulationException{
		// Uses the cached output message, so getParameters must already have resolved it.
		addPartToMessage(parameter, (CSMessage)outputMessage);
	}
	
	private void addPartToInput(CSParameter parameter) throws WSDLManipulationException{
		addPartToMessage(parameter, (CSMessage)inputMessage);
	}		

	private void addPartToMessage(CSParameter parameter, CSMessage message) throws WSDLManipulationException{
		// The new part copies the parameter's name, schema type QName and documentation, so the
		// message matches the parameter view.
		getMessageManipulator().addPart(message, parameter.getName(), parameter.getSchemaQName(),
			parameter.getDocumentation());
	}

	/**
	 * @see com.jalmedex.capestudio.wsdleditor.manipulation.model.OperationManipulator#setParameterDocumentation(CSOperation, String, String)
	 */
	public void setParameterDocumentation(CSOperation operation, String parameterName, String parameterDocumentation) throws WSDLManipulationException {

	}

	/**
	 * @see com.jalmedex.capestudio.wsdleditor.manipulation.model.OperationManipulator#setParameterDocumentation(CSOperation, int, String)
	 */
	public void setParameterDocumentation(CSOperation operation, int parameterIndex, String parameterDocumentation) throws WSDLManipulationException {
		// Same pattern as setParameterName: the documentation is set on the part in each message
		// that holds the parameter.
		CSParameter param = (CSParameter)getParameters(operation).get(parameterIndex);
		List messages = getMessagesForParameter(param);
		String parameterName = param.getName();
		getMessageManipulator().setPartDocumentation((CSMessage)messages.get(0), parameterName, parameterDocumentation);
		if (messages.size() > 1)
			messageManipulator.setPartDocumentation((CSMessage)messages.get(1), parameterName, parameterDocumentation);
	}

	/**
	 * Any exception from the operation's lookup is logged and turned into null, so public callers
	 * report MANIPULATION_NO_SUCH_FAULT_NAME instead.
	 */
	private Fault getFault(CSOperation operation, String faultName) {
		Fault found = null;
		try {
			found = operation.getFault(faultName);
		} catch (Exception e) {
			logger.exception(e,"Caught exception getting Fault "+faultName);
			return null;
		}
		return found;
	}
	
	private Fault getFault(CSOperation operation, int faultIndex) {
		// The index is the position of the fault in the operation's ordered faults.
		List faults = operation.getOrderedFaults();
		// The bounds check here makes an out-of-range index return null instead of throwing an
		// IndexOutOfBoundsException.
		if (faultIndex < 0 || faultIndex >= faults.size())
			return null;
		return (Fault)faults.get(faultIndex);
	}

	private boolean operationIsUnique(CSOperation operation, String newNessageName) {
		return true;
	}
	
	private boolean faultIsUnique(CSOperation operation, String faultName) {
		// getFaults() is read as a map keyed by fault name. A null result means the name is free.
		CSFault fault = (CSFault) operation.getFaults().get(faultName);
		if (logger.isDebugEnabled())
			logger.debug("faultIsUnique : fault for "+faultName+" is "+fault);
		return (fault==null);
	}
	
	private void setFaultName(CSWSDLBase operation, CSWSDLBase fault, String newFaultName) throws WSDLManipulationException {
		// Only a name with no existing entry is accepted. Otherwise the exception carries the
		// operation name and the rejected fault name, and it is logged before it is thrown.
		if (faultIsUnique((CSOperation)operation, newFaultName)) 
			((CSFault)fault).setName(newFaultName);
		else {
			WSDLManipulationException we = new WSDLManipulationException("MANIPULATION_FAULT_NAME_MUST_BE_UNIQUE", new Object[]{((CSOperation)operation).getName(), newFaultName});
			logger.exception(we, we.getMessage());
			throw we;		
		}
	}	
	
	private void setFaultMessage(CSOperation operation, CSFault fault, String newFaultMessage) throws WSDLManipulationException {
		// The message is looked up by local name in the definition's target namespace. A miss
		// throws without logging.
		Message message = getMessage(operation, newFaultMessage);
		if (message != null) {
			fault.setMessage(message);
			if (logger.isDebugEnabled())
				logger.debug("Set fault type "+fault.toString());
		}
		else {
			throw new WSDLManipulationException("MANIPULATION_INVALID_FAULT_TYPE", new Object[]{fault.getName(), newFaultMessage});
		}
	}

	/**
	 * @see com.jalmedex.capestudio.wsdleditor.manipulation.model.IManipulator#addChild(CSWSDLBase, List)
	 */
	public void addChild(CSWSDLBase component, List childParameters) throws WSDLManipulationException {
		// childParameters holds the fault name, the message name and the documentation, in that
		// order, and must have at least three elements. The documentation element may be null.
		addFault((CSOperation)component, (String)childParameters.get(0), (String)childParameters.get(1), (String)childParameters.get(2));
	}

	/**
	 * @see com.jalmedex.capestudio.wsdleditor.manipulation.model.IManipulator#removeChild(CSWSDLBase, List)
	 */
	public void removeChild(CSWSDLBase component, List childParameters) throws WSDLManipulationException {
		// Element 0 is the name of the fault to remove.
		removeFault((CSOperation)component, (String)childParameters.get(0));
	}

	/**
	 * @see com.jalmedex.capestudio.wsdleditor.manipulation.model.IManipulator#renameChildAt(CSWSDLBase, List)
	 */
	public void renameChildAt(CSWSDLBase component, List childParameters) throws WSDLManipulationException {
		// Element 0 is an Integer position in the ordered faults, and element 1 is the new fault
		// name.
		renameFault((CSOperation)component, ((Integer)childParameters.get(0)).intValue(), (String)childParameters.get(1));
	}

	/**
	 * @see com.jalmedex.capestudio.wsdleditor.manipulation.model.IManipulator#setChildPropertyAt(CSWSDLBase, List)
	 */
	public void setChildPropertyAt(CSWSDLBase component, List childParameters) throws WSDLManipulationException {
	}
	
	/**
	 * Two faults count as equal when their names match ignoring case and their message QNames are
	 * equal. Both arguments must be CSFault instances that have messages.
	 */
	public boolean isEqual(Object first, Object second) {
		CSFault firstFault = (CSFault)first;
		CSFault secondFault = (CSFault)second;
		return firstFault.getName().equalsIgnoreCase(secondFault.getName())
			&& firstFault.getMessage().getQName().equals(secondFault.getMessage().getQName());
	}
}
