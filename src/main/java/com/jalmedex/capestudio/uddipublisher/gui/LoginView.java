/*
 * Builds a one-column login form with a prompt at the top, then a label and an input for each of
 * the publish URL, the user name and the password. The two text fields come from the base view
 * with their model key and current value. The password field is built on the model's own document
 * for LABEL_PASSWORD, so whatever is typed goes straight into that document.
 */
package com.jalmedex.capestudio.uddipublisher.gui;

import com.jalmedex.capestudio.uddipublisher.gui.util.UDDIPublisherResourceBundle;
import com.jalmedex.tools.JPanelView;
import com.jalmedex.tools.SwingToolModel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPasswordField;

/**
 * The publisher's login page: publish URL, user name and password, bound to the model under
 * LABEL_PUBLISH_URL, LABEL_USERNAME and LABEL_PASSWORD (read by LoginViewValidator).
 */
public class LoginView extends JPanelView {

    public LoginView(SwingToolModel model) {
        super(model);
        UDDIPublisherResourceBundle resource = UDDIPublisherResourceBundle.getHandle();
        setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        // A top inset of 5 with a zero bottom inset keeps each label close to the field under it.
        gbc.insets = new Insets(5, 5, 0, 5);
        // Full horizontal weight with HORIZONTAL fill stretches every row to the panel's width.
        gbc.weightx = 1.0;
        gbc.gridx = 0;
        gbc.gridy = 0;
        add(new JLabel(resource.getResourceString("LABEL_LOGIN_PROMPT")), gbc);
        gbc.gridy++;
        add(createJLabel(resource.getResourceString("LABEL_PUBLISH_URL")), gbc);
        gbc.gridy++;
        add(createJTextField("LABEL_PUBLISH_URL", (String) model.get("LABEL_PUBLISH_URL")), gbc);
        gbc.gridy++;
        add(createJLabel(resource.getResourceString("LABEL_USERNAME")), gbc);
        gbc.gridy++;
        add(createJTextField("LABEL_USERNAME", (String) model.get("LABEL_USERNAME")), gbc);
        gbc.gridy++;
        add(createJLabel(resource.getResourceString("LABEL_PASSWORD")), gbc);
        gbc.gridy++;
        // Only the last row gets vertical weight, so extra height collects below the password
        // field and the rows above stay packed at the top.
        gbc.weighty = 1.0;
        add(new JPasswordField(model.getPlainDocument("LABEL_PASSWORD"), null, 0), gbc);
    }
}
