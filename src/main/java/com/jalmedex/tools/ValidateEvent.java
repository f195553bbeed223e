package com.jalmedex.tools;

import java.util.EventObject;

/**
 * This class is a component of a event model that is responsible of posting and listening
 * to validate events. The event is generated when we need to or has done a recent validation
 * and the result shall be returned.
 */
public class ValidateEvent extends EventObject
{

	// the property that was invalid
	private String property;

	// the reason whyed check fail
	private String reason; 

	/**
	 * Creates a new ValidateEvent from this model
	 */
	public ValidateEvent(ToolModel model)
	{
		super(model);
	}

	/**
	 * Copies the validator's last failure at creation time; later checks do not change it.
	 */
	public ValidateEvent(ToolModel model, ToolModelValidator validator)
	{
		this(model, validator.getInvalidProperty(), validator.getInvalidReason());
	}


	public ValidateEvent(ToolModel model, String property, String reason)
	{
		// The model is the event source, so getModel relies on this cast.
		super(model);
		this.property = property;
		this.reason   = reason;
	}

	public String getInvalidReason()
	{
		return reason;
	}

	public String getInvalidProperty()
	{
		return property;
	}

	public ToolModel getModel()
	{
		return (ToolModel)getSource();
	}
	
}
