/*
 * Lays out a panel with one check box, whose property name is SUPPRESS_SCOPING_RULES and whose
 * label is that key's resource string; createInfoBox wraps it together with the text of the _INFO
 * key. Every constructor ends in layoutView. The no-argument one first gets its bundle from
 * WsdlGenUtils.getResources(), and only the two-argument one passes a SwingToolModel to the
 * superclass.
 */
package com.jalmedex.tools.wsdlgen;

import com.jalmedex.tools.JPanelView;
import com.jalmedex.tools.SwingToolModel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ResourceBundle;

public class WsdlGenCorbaAdvancedView extends JPanelView implements WsdlGenConstants {
	public WsdlGenCorbaAdvancedView() {
		this(WsdlGenUtils.getResources());
	}

	public WsdlGenCorbaAdvancedView(ResourceBundle resources) {
		super();
		layoutView(resources);
	}

	public WsdlGenCorbaAdvancedView(SwingToolModel model, ResourceBundle resources) {
		super(model);
		layoutView(resources);
	}

	private void layoutView(ResourceBundle resources) {
		setLayout(new GridBagLayout());
		
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = gbc.NORTHWEST;
		gbc.fill = gbc.HORIZONTAL;
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1;
		gbc.weighty = 1;

		// ResourceBundle.getString throws MissingResourceException when a key is absent, so the
		// bundle must define both keys.
		add(createInfoJCheckBox(SUPPRESS_SCOPING_RULES,
				resources.getString(SUPPRESS_SCOPING_RULES),
				resources.getString(SUPPRESS_SCOPING_RULES_INFO)),gbc);

		// The size is read after the check box is added so that it includes it, then padded: a
		// preferred 200x30 becomes 250x90.
		Dimension size = getPreferredSize();
		size.width = size.width + 50;
		size.height = size.height + 60;
		setPreferredSize(size);
	}

	public Component createInfoJCheckBox(String property, String text, String info) {
		return createInfoBox(null,info,createJCheckBox(property,text));
	}

	public static void main(String[] args) {
	}
}
