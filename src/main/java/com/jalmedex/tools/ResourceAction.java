package com.jalmedex.tools;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.Action;

/**
 *<p>An Action that retrieves resources (name and short description) from
 * a ResourceBundle when given a property name.
 */
public class ResourceAction extends SwingToolAction {

	/**
	 * The bundle value under this key supplies the separator; only its first character is used.
	 */
	private static final String SEPERATOR_KEY = "resource_name_seperator";

	private static final
	String[] properties = { Action.NAME, Action.SHORT_DESCRIPTION };

	protected ResourceBundle resources;
	protected char sep;

	/**
	 *<p>Creates a stand-alone ResourceAction with a given name.
	 */
	public ResourceAction(String name) {
		// Index 0 of properties is Action.NAME.
		putValue(properties[0], name);
	}

	/**
	 *<p>Creates a ResourceAction that is associated with a property by
	 * default.  Use this constructor as a shorthand when there is no
	 * way to retrieve the property after the ResourceAction is
	 * initialized.
	 */
	public ResourceAction(String name, String property) {
		this(name);
		putValue(MODEL_KEY, property);
	}

	/**
	 *<p>Creates a ResourceAction that retrieves resources from a
	 * ResourceBundle when given a property name.
	 */
	public ResourceAction(String property, ResourceBundle resources) {
		this.resources = resources;
		setProperties(property, resources);
	}

	/**
	 * Keys are property + separator + action key, e.g. "open" and '.' give "open.Name". The name
	 * is required and throws MissingResourceException if absent; later entries such as the short
	 * description are optional and skipped silently.
	 */
	private void setProperties(String property, ResourceBundle resources) {
		sep = resources.getString(SEPERATOR_KEY).charAt(0);
		putValue(MODEL_KEY, property);
		putValue(properties[0],
				 resources.getString(property + sep + properties[0]));
		for (int i=1; i<properties.length; i++) {
			try {
				putValue(properties[i],
						 resources.getString(property + sep + properties[i]));
			} catch (MissingResourceException mre) {}
		}
	}
}
