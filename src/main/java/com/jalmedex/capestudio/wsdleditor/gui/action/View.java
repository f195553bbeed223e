/*
 * Declares the view commands: graphical, text, simplified and view switch.
 */
package com.jalmedex.capestudio.wsdleditor.gui.action;

public interface View {

	void graphical();

	void text();

	void simplified();

	void viewSwitch();

}
