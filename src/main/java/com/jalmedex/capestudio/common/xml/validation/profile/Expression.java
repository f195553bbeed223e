package com.jalmedex.capestudio.common.xml.validation.profile;

import java.io.Serializable;

/**
 * One rule of a WSDL recommendation profile: an XPath, whether a match means the document breaks
 * the rule (result true) or a missing match does (result false), and the type ("Error",
 * "Warning"...), code and message reported when it is broken.
 */
public class Expression implements Serializable
{
	protected String xpath;
	/**
	 * Held as a Boolean, so it is null until set and callers must not unbox it blindly.
	 */
	protected Boolean result;
	/**
	 * Held as text; ValidationErrorType.getType turns it into a constant, case-sensitively, and
	 * gives null for any other name.
	 */
	protected String type;
	protected String code;
	protected String message;

	/**
	 * Every field starts null, and the setters fill them in one at a time.
	 */
	public Expression()
	{
	}

	public String getXpath()
	{
		return xpath;
	}

	public void setXpath(String xpath)
	{
		this.xpath = xpath;
	}

	public Boolean getResult()
	{
		return result;
	}

	public void setResult(Boolean result)
	{
		this.result = result;
	}

	public String getType()
	{
		return type;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public String getCode()
	{
		return code;
	}

	public void setCode(String code)
	{
		this.code = code;
	}

	public String getMessage()
	{
		return message;
	}

	public void setMessage(String message)
	{
		this.message = message;
	}
}
