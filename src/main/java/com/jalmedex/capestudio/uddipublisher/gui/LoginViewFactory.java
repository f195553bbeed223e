/*
 * Builds the login panel for the tool framework: every createView overload ends in
 * createView(stm), which wraps the given model in a new LoginView and ignores key, index and
 * value.
 */
package com.jalmedex.capestudio.uddipublisher.gui;

import com.jalmedex.tools.JPanelView;
import com.jalmedex.tools.SwingToolModel;
import com.jalmedex.tools.ViewFactory;

public class LoginViewFactory implements ViewFactory {
	
	public JPanelView createView(String key, int index, SwingToolModel stm) {
		// The model entry under key must be an Object array whose element at index is a String, or
		// the casts throw ClassCastException.
		String type = (String)((Object[])stm.get(key))[index];
		return createView(key, type, stm);
	}
	/** create the view of the component */
	public JPanelView createView(String key, SwingToolModel stm) {
		return createView(stm);
	}
	
	public JPanelView createView(String key, Object value, SwingToolModel stm) {
		return createView(stm);
	}
	
	public JPanelView createView(SwingToolModel stm) {
		return new LoginView(stm);
	}
		
}
