/*
 * Receives a ValidateEvent through one of two callbacks, one for an invalid model and one for a
 * valid model.
 */
package com.jalmedex.tools;

import java.util.EventListener;

public interface ValidateListener extends EventListener
{
	public void invalidModel( ValidateEvent e );
	public void validModel(ValidateEvent e);
}
