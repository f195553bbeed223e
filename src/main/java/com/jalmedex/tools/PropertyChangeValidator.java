/*
 * Keeps a pass/fail flag for each model property it watches and combines them into one overall
 * validity flag, which it reports to ValidateListeners. When a property is added, and whenever the
 * model reports a change to it, that one property is checked again through the ToolModelValidator.
 * The Boolean result is stored in a map, the map's values are combined into the overall flag, and
 * an event goes to every listener. Listener storage is created on first registration, and events
 * are sent only once at least one listener exists.
 */
package com.jalmedex.tools;

import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.event.EventListenerList;

/**
 *<p>Simple minded model validator.
 */
public class PropertyChangeValidator implements PropertyChangeListener {

	private static final Logger logger =
		LogControl.getLogger(PropertyChangeValidator.class);

	private SwingToolModel model;
	private ToolModelValidator validator;
	/**
	 * Maps each watched property name to the Boolean result of its most recent validation.
	 */
	private Map properties;
	/**
	 * Mirrors listenerList so that contains() can refuse a listener that is already registered.
	 */
	private List listeners;
	private EventListenerList listenerList;
	/**
	 * Overall result; starts false with the two-argument constructor.
	 */
	private boolean isValid;

	public PropertyChangeValidator(SwingToolModel model,
								   ToolModelValidator validator) {
		setup(model, validator, false);
	}

	public PropertyChangeValidator(SwingToolModel model,
								   ToolModelValidator validator,
								   boolean validate) throws Exception {
		// Validates the whole model once up front, and any exception from the validator propagates
		// out of this constructor.
		setup(model, validator, validator.validate(model));
	}

	private void setup(SwingToolModel model, ToolModelValidator validator,
					   boolean isValid) {
		this.model = model;
		this.validator = validator;
		this.isValid = isValid;
		this.properties = new HashMap();
	}

	public void addProperty(String property) {
		if (logger.isDebugEnabled()) {
			logger.debug("addProperty( "
						  + property + " )");
		}
		// The property is validated and the overall flag recomputed before this object subscribes,
		// so listeners hear about the property's starting state right away.
		properties.put(property, validate(property));
		checkValidation();
		model.addPropertyChangeListener(this, property);
	}

	public void removeProperty(String property) {
		// No recomputation or event happens here; the removed flag stops counting at the next
		// propertyChanged or addProperty.
		properties.remove(property);
		model.removePropertyChangeListener(this, property);
	}

	public void addValidateListener(ValidateListener l) {
		if (listenerList == null) {
			listenerList = new EventListenerList();
			listeners = new ArrayList();
		}

		if (!listeners.contains(l)) {
			listenerList.add(ValidateListener.class, l);
			listeners.add(l);
		}
	}

	public void removeValidateListener(ValidateListener l) {
		if (listenerList != null) {
			listenerList.remove(ValidateListener.class, l);
			listeners.remove(l);
		}
	}

	public ValidateListener[] getListeners() {
		// Returns null rather than an empty array when no listener has ever been added.
		if (listenerList == null)
			return null;

		return listenerList.getListeners(ValidateListener.class);
	}

	public boolean isValid() {
		return isValid;
	}

	public void propertyChanged(PropertyChangeEvent e) {
		if (logger.isDebugEnabled()) {
			logger.debug("propertyChanged( "
						  + e
						  + " )");
		}
		String property = e.getProperty();
		// Only the changed property is validated again; every other entry keeps its last result.
		properties.put(property, validate(property));
		checkValidation();
	}

	private void checkValidation() {
		boolean valid = isValid;
		// The event fires on every recomputation, even when the overall result has not changed.
		isValid = allValid();
		fireValidationEvent();
	}

	/**
	 * Gives true for an empty map and stops at the first false; for example {a=TRUE, b=FALSE}
	 * yields false.
	 */
	private boolean allValid() {
		boolean valid = true;
		for (Iterator valids=properties.values().iterator(); valids.hasNext();) {
			valid = ((Boolean) valids.next()).booleanValue();
			if (!valid) {
				break;
			}
		}
		return valid;
	}

	private Boolean validate(String property) {
		boolean valid = false;
		try {
			valid = validator.validate(model, property);
		} catch (Exception exc) {
			if (logger.isDebugEnabled()) {
				logger.debug("while validating", exc);
			}
		}
		return valid ? Boolean.TRUE : Boolean.FALSE;
	}

	public void fireValidationEvent() {
		if (listenerList == null) {
			return;
		}

		// A valid event carries only the model, while an invalid one also carries the validator.
		fireValidationEvent(isValid ? new ValidateEvent(model) :
			new ValidateEvent(model, validator));
	}

	/**
	 * Whether each listener gets validModel or invalidModel depends on the current isValid flag,
	 * not on the event passed in.
	 */
	public void fireValidationEvent(ValidateEvent e) {
		if (listenerList == null) {
			return;
		}

		// getListenerList holds (class, listener) pairs. Stepping by 2 from length-2 visits each
		// pair from last added to first; with 6 entries, i takes 4, 2 and 0.
		Object[] listeners = listenerList.getListenerList();
		// Reverse cycle through the list, looking for classes
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] != ValidateListener.class) {
				continue;
			}

			if (logger.isDebugEnabled()) {
				logger.debug("sending validation event ["
							  + isValid
							  + "] to "
							  + listeners[i + 1]
							  + ": "
							  + e);
			}
			if (isValid) {
				((ValidateListener) listeners[i + 1]).validModel(e);
			} else {
				((ValidateListener) listeners[i + 1]).invalidModel(e);
			}
		}
	}
}
