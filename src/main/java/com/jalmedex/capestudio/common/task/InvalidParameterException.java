package com.jalmedex.capestudio.common.task;

import org.apache.tools.ant.BuildException;

/**
 * A studio task was given a bad parameter. Unchecked (an Ant BuildException), with an error code
 * the tool windows switch on to pick their message (0 when none was given).
 */
public class InvalidParameterException extends BuildException
{
	private int errorCode;

	public InvalidParameterException(int errorCode, String message)
	{
		super(message);
		this.errorCode = errorCode;
	}

	/**
	 * These two constructors leave errorCode at 0, which the tool windows read as no code given.
	 */
	public InvalidParameterException(String message)
	{
		super(message);
	}

	public InvalidParameterException(String message, Throwable cause)
	{
		super(message, cause);
	}

	public int getErrorCode()
	{
		return errorCode;
	}
}
