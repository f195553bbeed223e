/*
 * Models an operation parameter as a part that also carries a direction, and keeps the operation's
 * input and output messages in step with it. The parameter shares the raw Part delegate of the
 * CSPart it wraps. Its name and type setters push changes into the matching parts of both
 * messages, then fire a parameter-level event. A direction change copies the part into the other
 * message and removes it from a message the new direction excludes.
 */
package com.jalmedex.capestudio.wsdleditor.model.wsdl;

import com.jalmedex.capestudio.common.xml.util.SchemaQName;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.event.WSDLChangeOperation;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.util.List;

import javax.wsdl.Part;

public class CSParameterImpl extends CSPartImpl implements CSParameter {
	private static final Logger logger =
		LogControl.getLogger(CSParameterImpl.class);

	private CSParameterDirection _direction;
	private CSPart _part;

	public CSParameterImpl(WSDLManager wsdlManager) {
		this(wsdlManager, new CSPartImpl(wsdlManager));
	}

	public CSParameterImpl(WSDLManager wsdlManager, CSPart part) {
		// Passing the wrapped part's delegate to the superclass means this parameter and _part
		// read and write the same underlying Part object.
		super(wsdlManager, (Part) part.getDelegate());

		_part = part;

		if (logger.isDebugEnabled()) {
			logger.debug("Creating parameter for part: " + part);
		}
	}

	/**
	 * The first direction assigned, when the old value is null, is only stored: messages are not
	 * touched and no event fires. Later changes rebuild message contents through updateMessages
	 * before notifying listeners.
	 */
	public void setDirection(CSParameterDirection direction) {
		CSParameterDirection oldDirection = _direction;
		_direction = direction;

		if (oldDirection == null) {
			return;
		}

		updateMessages(oldDirection, direction);

		fireChangeEvent(
			this,
			WSDLChangeOperation.SET_PARAMETER_DIRECTION,
			direction,
			oldDirection);
	}

	public void setSchemaQName(SchemaQName qname) {

		SchemaQName oldSchemaQName = getSchemaQName();

		// Change events are switched off on the wrapped part and this parameter while the type is
		// applied. They are switched back on before the single SET_PARAMETER_TYPE event, which
		// carries the new and old qualified names.
		getCSPart().setFireChangeEvents(false);
		this.setFireChangeEvents(false);

		super.setSchemaQName(qname);

		// Copies the new type onto the same-named parts of the operation's input and output
		// messages, when those exist.
		if ((getParent() != null)
			&& (getParent() instanceof CSOperation)) {
			CSOperation operation = (CSOperation) getParent();
			if (operation.getInput() != null) {
				updatePartSchema(qname, (CSMessage) operation.getInput().getMessage());
			}

			if (operation.getOutput() != null) {
				updatePartSchema(qname, (CSMessage) operation.getOutput().getMessage());
			}
		}

		getCSPart().setFireChangeEvents(true);
		this.setFireChangeEvents(true);

		fireChangeEvent(
			this,
			WSDLChangeOperation.SET_PARAMETER_TYPE,
			getSchemaQName(),
			oldSchemaQName);

	}

	public CSWSDLBase getParent() {
	  return _parent;
	}

	public CSParameterDirection getDirection() {
		return _direction;
	}

	public CSPart getCSPart() {
		return _part;
	}

	public boolean isIn() {
		return _direction == CSParameterDirection.IN;
	}

	public boolean isOut() {
		return _direction == CSParameterDirection.OUT;
	}

	public boolean isInOut() {
		return _direction == CSParameterDirection.IN_OUT;
	}

	public String toString() {
		return "CSParameter[" + super.toString() + ", direction: " + _direction + ", parent: " + getParent().toString() + "]";
	}

	/**
	 * Equal when name, direction, documentation and schema qualified name all match, with a null
	 * matching only a null.
	 */
	public boolean equals(Object obj) {
		if (!(obj instanceof CSParameter))
			return false;

		CSParameter param = (CSParameter) obj;

		if (getName() == null) {
			if (param.getName() != null)
				return false;
		}
		else {
			if (!getName().equals(param.getName()))
				return false;
		}

		if (getDirection() == null) {
			if (param.getDirection() != null)
				return false;
		}
		else {
			if (!getDirection().equals(param.getDirection()))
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

	/**
	 * Under an operation, the rename goes through each message's renamePart for the wrapped part,
	 * and any existing parameter ordering is refreshed. Without an operation parent, only the
	 * delegate's name changes. Either way a SET_NAME event carries the new and old names.
	 */
	public void setName(String name) {
		String oldName = getName();

		if ((getParent() != null)
			&& (getParent() instanceof CSOperation)) {
			CSOperation operation = (CSOperation) getParent();

			if (operation.getInput() != null) {
				updatePartName(name, (CSMessage) operation.getInput().getMessage());
			}

			if (operation.getOutput() != null) {
				updatePartName(name, (CSMessage) operation.getOutput().getMessage());
			}

			if (operation.getParameterOrdering() != null) {
				operation.updateParameterOrdering();
			}
		}
		else {
			((Part) getDelegate()).setName(name);
		}

		fireChangeEvent(this, WSDLChangeOperation.SET_NAME, name, oldName);
	}

	private void updatePartName(String newName, CSMessage message) {
		if (message == null)
			return;

		message.renamePart(getCSPart(), newName);
	}

	/**
	 * Looks up the message part by this parameter's current name. A missing message or part is
	 * skipped, and that part's own events are off during the change.
	 */
	private void updatePartSchema(SchemaQName qname, CSMessage message) {
		if (message == null)
			return;

		CSPart part = (CSPart) message.getPart(getName());

		if (part == null)
			return;

		part.setFireChangeEvents(false);
		part.setSchemaQName(qname);
		part.setFireChangeEvents(true);
	}

	/**
	 * Does nothing unless the direction actually changed and the parent operation has both an
	 * input and an output message. Leaving IN or OUT always adds a fresh copy to the opposite
	 * message, and removes the original only when the new direction is the opposite one. For
	 * example, IN to IN_OUT keeps the input part and adds a copy to output, while IN to OUT also
	 * removes it from input. Leaving IN_OUT only removes the part from the message the new
	 * direction excludes.
	 */
	private void updateMessages(
		CSParameterDirection oldDirection,
		CSParameterDirection newDirection) {
		if (oldDirection == null)
			return;

		if (getParent() == null)
			return;

		if (oldDirection == newDirection)
			return;

		if (logger.isDebugEnabled()) {
			logger.debug(
				"Changing direction from: " + oldDirection + ", to " + newDirection);
		}

		CSOperation operation = (CSOperation) getParent();
		CSMessage inputMessage = (operation.getInput() == null) ? null
			: (CSMessage) operation.getInput().getMessage();
		CSMessage outputMessage = (operation.getOutput() == null) ? null
			: (CSMessage) operation.getOutput().getMessage();

		if ((inputMessage == null) || (outputMessage == null))
			return;

		if (logger.isDebugEnabled()) {
			logger.debug(
				"Input message: "
					+ inputMessage
					+ ", Output message: "
					+ outputMessage);
		}

		inputMessage.setFireChangeEvents(false);
		outputMessage.setFireChangeEvents(false);

		if (oldDirection == CSParameterDirection.IN) {
			if (newDirection == CSParameterDirection.OUT) {
				inputMessage.removePart(
					(CSPart) inputMessage.getPart(_part.getName()));
			}

			outputMessage.addPart(clonePart());
		}
		else if (oldDirection == CSParameterDirection.OUT) {
			if (newDirection == CSParameterDirection.IN) {
				outputMessage.removePart(
					(CSPart) outputMessage.getPart(_part.getName()));
			}

			inputMessage.addPart(clonePart());
		}
		else if (oldDirection == CSParameterDirection.IN_OUT) {
			if (newDirection == CSParameterDirection.IN) {
				outputMessage.removePart(
					(CSPart) outputMessage.getPart(_part.getName()));
			}

			if (newDirection.equals(CSParameterDirection.OUT)) {
				inputMessage.removePart(
					(CSPart) inputMessage.getPart(_part.getName()));
			}
		}

		inputMessage.setFireChangeEvents(true);
		outputMessage.setFireChangeEvents(true);
	}

	/**
	 * Builds a new part from the definition with the wrapped part's documentation, name and schema
	 * type, with events off so building it fires nothing.
	 */
	private CSPart clonePart() {
		CSPart clonePart =
			(CSPart) _wsdlManager.getCSDefinition().createPart();

		clonePart.setFireChangeEvents(false);
		clonePart.setDocumentation(_part.getDocumentation());
		clonePart.setName(_part.getName());
		clonePart.setSchemaQName(_part.getSchemaQName());
		clonePart.setFireChangeEvents(true);

		return clonePart;
	}

	public List getNativeAttributeNames() {
		return null;
	}
}
