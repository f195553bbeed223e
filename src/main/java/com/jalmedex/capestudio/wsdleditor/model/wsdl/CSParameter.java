/*
 * Part extended with a parameter direction, direction tests, and access to the wrapped underlying
 * part.
 */
package com.jalmedex.capestudio.wsdleditor.model.wsdl;

public interface CSParameter extends CSPart {
	public void setDirection(CSParameterDirection direction);

	public CSParameterDirection getDirection();

	public boolean isIn();

	public boolean isOut();

	public boolean isInOut();

	public CSPart getCSPart();
}
